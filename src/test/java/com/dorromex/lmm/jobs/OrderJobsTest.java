/*
 * Drives the order screens end to end under Robolectric. Each test resets the backend, signs in
 * the buyer and creates orders through the same HTTP calls the app makes. It moves those orders on
 * with the backend's shop-side methods (shipOrder, acceptOrder, markPaid, settleService), then
 * builds MainActivity or an order screen, taps shown text or view ids and waits for the answers.
 * Helpers find views by their exact shown text in depth-first layout order and climb to the view
 * or list row that takes the tap. Assertions check both the screen and the order read back from
 * the backend, so the two must agree.
 */
package com.dorromex.lmm.jobs;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.TestSupport;
import com.dorromex.lmm.ui.dw.home.activity.ActivityConfirmActivity;
import com.dorromex.lmm.ui.dw.home.activity.group.GroupActivity;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.ui.dw.main.MainActivity;
import com.dorromex.lmm.ui.dw.mine.login.CodeLoginActivity;
import com.dorromex.lmm.ui.dw.mine.login.LoginActivity;
import com.dorromex.lmm.ui.dw.order.cancel.CancelOrderActivity;
import com.dorromex.lmm.ui.dw.order.comment.CommentActivity;
import com.dorromex.lmm.ui.dw.order.detail.OrderDetailActivity;
import com.dorromex.lmm.ui.dw.order.detail.OrderGroupDetailActivity;
import com.dorromex.lmm.ui.dw.order.pay.OnlinePayActivity;
import com.dorromex.lmm.ui.dw.order.refund.RefundActivity;
import com.dorromex.lmm.ui.dw.order.refund.process.RefundProcessActivity;
import com.dorromex.lmm.util.AccountUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.function.Predicate;

import static com.dorromex.lmm.TestSupport.texts;
import static com.dorromex.lmm.TestSupport.waitFor;
import static com.dorromex.lmm.TestSupport.waitForToast;
import static com.dorromex.lmm.TestSupport.waitNext;
import static com.dorromex.lmm.TestSupport.waitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders from the app's start: the Order tab, an order's detail and every action on it,
 * with orders made and moved on through the backend stand-in as the app and the shop would.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * freshBackend must run before login, because the session is created on the new backend; every
     * test therefore starts with no orders and one signed-in buyer.
     */
    @Before
    public void setUp() {
        TestSupport.freshBackend();
        TestSupport.login("13800000001", "123456");
    }

    /** The test's screens stay (answers still on the way reach them) but stop hearing events. */
    @After
    public void tearDown() {
        TestSupport.freshEventBus();
    }

    // ---- helpers ----

    static <T extends Activity> T build(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; the controller is not kept,
        // so screens built here are never destroyed by the test.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Posts to the backend as the signed-in user, as the app's presenters do. */
    static JsonObject post(String path, String... kv) throws Exception {
        // TestSupport.post returns the raw body, which is parsed as a JSON object, so a reply that
        // is not an object fails the test right here.
        return JsonParser.parseString(TestSupport.post(path, kv)).getAsJsonObject();
    }

    /** n of goods 1001 (3.50) from shop 1 put in the cart and ordered with pay_method pay; answers order_sn. */
    static String order(String pay, int n) throws Exception {
        // The cart line is set to n of goods 1001 at 3.50 each, so n = 20 gives the 70.00 total
        // that the list and detail tests expect.
        post("/api/buyer/cart/update_cart", "gid", "1001", "number", "" + n, "sku_id", "0");
        // create_order turns shop 1's cart into an order; the order_sn under Result is the key the
        // other helpers and assertions use to read the order back.
        return post("/api/buyer/cart/create_order", "shop_id", "1", "address_id", "1", "require_time", "隔天 08:00-10:00",
                "pay_method", pay, "order_type", "0").getAsJsonObject("Result").get("order_sn").getAsString();
    }

    /** A group-buy order of 5 in a new group of activity 2 (2.80 each), left unpaid; answers order_sn. */
    static String groupOrder() throws Exception {
        // Five at 2.80 each come to 14.00, the total the group detail test checks.
        return post("/api/buyer/activity/assemble_create", "activity_id", "2", "count", "5", "shop_id", "1", "address_id", "1",
                "require_time", "隔天 08:00-10:00", "pay_method", "weixin", "order_type", "0")
                .getAsJsonObject("Result").get("order_sn").getAsString();
    }

    static JsonObject info(String sn) throws Exception {
        // Reads the order back from the backend, so tests can check its state apart from whatever
        // the screen shows.
        return post("/api/buyer/order/order_info", "order_sn", sn).getAsJsonObject("Result").getAsJsonObject("order_info");
    }

    static String status(String sn) throws Exception {
        // status_name is display text, so statuses are compared as the same strings the list
        // shows, such as "待付款" or "已取消".
        return info(sn).get("status_name").getAsString();
    }

    /** The main screen with the Order tab tapped, once text shows. */
    static MainActivity orderTab(String text) {
        // The activity is built with no intent, like a cold start; tapping the order tab loads the
        // list, and waitText blocks until the given text appears.
        MainActivity main = build(MainActivity.class, null);
        TestSupport.tap(main.findViewById(R.id.tab_order));
        waitText(main, text);
        return main;
    }

    static void waitText(Activity a, String text) {
        // On a timeout the failure is rethrown with every shown text and the latest toast, so the
        // message reports what the screen actually did show.
        try {
            TestSupport.waitForText(a, text);
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + texts(a) + ", toast " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Waits until the list shows text and not gone. */
    static void shows(Activity a, String text, String gone) {
        // Both conditions are re-read on every poll, so the wait lasts until a reload has finished
        // instead of stopping on a frame that still holds the old rows.
        waitFor(() -> texts(a).contains(text) && !texts(a).contains(gone));
    }

    static void has(Activity a, String... text) {
        // The failure message lists every shown text, which makes the missing one easy to spot.
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList(text)));
    }

    static void toast(String text) {
        // Only the latest toast is read, so this must follow the action that shows it with no
        // other toast in between.
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the shown text (the first in layout order), i.e. the view around it that takes taps. */
    static void tap(Activity a, String text) {
        // Text usually sits in a TextView with no listener of its own; climbing the parents
        // reaches the enclosing view that holds the OnClickListener.
        View v = find(a.getWindow().getDecorView(), text);
        assertTrue("no " + text + " in " + texts(a), v != null);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        TestSupport.tap(v);
    }

    /** Taps the list row that shows text. */
    static void tapRow(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        // Stops at the RecyclerView's direct child, which is the item view for the row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        TestSupport.tap(v);
    }

    private static View find(View v, String text) {
        // An invisible or gone view prunes its whole subtree, so hidden rows and closed popups
        // never match.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        // Searches depth-first with children in index order and returns the first hit; the loop
        // guard also serves as the ViewGroup check, so leaf views skip the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    static void tap(Activity a, int id) {
        TestSupport.tap(a.findViewById(id));
    }

    /** Taps id in the popup shown last over a's window. */
    static void tapPopup(Activity a, int id) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // The decor view's last child is taken as the popup shown last, and id is looked up only
        // inside it, so a view with the same id on the screen beneath is not hit.
        TestSupport.tap(decor.getChildAt(decor.getChildCount() - 1).findViewById(id));
    }

    /** The next started activity that is wanted (others, e.g. permission requests, are passed over). */
    static Intent started(Predicate<Intent> wanted) {
        // A one-element array lets the lambda store the hit, since locals captured by a lambda
        // must be effectively final.
        Intent[] hit = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Each poll drains the application's started-activity queue; intents the predicate
            // rejects are consumed and cannot be checked afterwards.
            while (hit[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                hit[0] = wanted.test(i) ? i : null;
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    /** Confirms the ConfirmPopup asking question and checks the dialer opens with the shop's number. */
    static void dialShop(Activity a) {
        // The popup's question carries the shop's number; confirming with tv_sure must then start
        // ACTION_DIAL with that same number as a tel: Uri.
        has(a, "您确定拨打：0592-5550001");
        tap(a, R.id.tv_sure);
        assertEquals("tel:0592-5550001", started(i -> Intent.ACTION_DIAL.equals(i.getAction())).getData().toString());
    }

    /** Picks a picture from the gallery through the screen's photo popup. */
    static void pickPhoto(Activity a) throws Exception {
        tap(a, R.id.iv_photo);
        tapPopup(a, R.id.rl_pic);
        // An 8×8 PNG in the cache directory gives the screen a real, decodable file to upload.
        File f = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult pick;
        // Other requests for a result are popped until the ACTION_PICK one, which then gets the
        // file Uri back as if the gallery had answered.
        do {
            pick = shadowOf(a).getNextStartedActivityForResult();
        } while (!Intent.ACTION_PICK.equals(pick.intent.getAction()));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    // ---- order list ----

    @Test
    public void orderTabAsksForLoginThenListsMyOrders() throws Exception {
        // The order is made while signed in, so it already exists on the backend before the app
        // logs out.
        order("AlipayOpen", 20);
        // Clearing the cached user and refreshing userBean logs the app out while the backend
        // keeps the order.
        AccountUtils.clearUserCache(RuntimeEnvironment.getApplication());
        MyApplication.refreshUserBean();
        MainActivity main = build(MainActivity.class, null);
        tap(main, R.id.tab_order);
        // The order tab opens the code login first; tv_login_title switches it to the password
        // login screen.
        tap(waitNext(CodeLoginActivity.class), R.id.tv_login_title);
        LoginActivity login = waitNext(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_user)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        tap(login, R.id.tv_login);
        // The login screen finishing marks the sign-in as done; the tab is then tapped again so
        // the list loads for the signed-in user.
        waitFor(login::isFinishing);
        tap(main, R.id.tab_order);
        waitText(main, "上海青，共20件商品");
        // 20 × 3.50 gives the ¥70.00 shown on the row.
        has(main, "鲜丰蔬菜批发", "待付款", "¥70.00", "取消订单", "去支付");
    }

    /**
     * The tall screen lets the RecyclerView lay out all five order rows at once; rows scrolled off
     * screen have no views and would not appear in texts.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void filtersAndTabsPickTheOrdersShown() throws Exception {
        // Orders with three different pay_method values, one of them shipped, plus a group order,
        // so every filter and tab has rows to keep and rows to drop.
        order("AlipayOpen", 20);
        order("score", 21);
        order("cod", 22);
        TestSupport.backend().shipOrder(order("score", 23));
        groupOrder();
        MainActivity main = orderTab("上海青，共23件商品");
        has(main, "上海青，共20件商品", "上海青，共21件商品", "上海青，共22件商品");
        // "x5" appears only on the group order's row, which the default list leaves out.
        assertFalse(texts(main).contains("x5"));
        assertFalse(main.findViewById(R.id.order_tab_bar).isShown());

        // This filter brings up the tab bar that was hidden; the AlipayOpen order stays and the
        // score order goes.
        tap(main, "线上支付");
        assertTrue(main.findViewById(R.id.order_tab_bar).isShown());
        shows(main, "上海青，共20件商品", "上海青，共21件商品");
        tap(main, "待接单");
        // "待接单" keeps the unshipped score order; the cod order appears under none of these tabs.
        shows(main, "上海青，共21件商品", "上海青，共20件商品");
        assertFalse(texts(main).contains("上海青，共22件商品"));
        tap(main, "待收货");
        // The shipped score order is listed under "待收货".
        shows(main, "上海青，共23件商品", "上海青，共21件商品");

        tap(main, "现金券支付");
        // This filter lists the group order and hides the plain ones; its own status tabs and the
        // group row's actions replace the refund area.
        shows(main, "x5", "上海青，共23件商品");
        assertFalse(main.findViewById(R.id.rl_refund_service).isShown());
        has(main, "拼团中", "拼团成功", "拼团失败", "待支付", "邀请好友", "再次拼团");
        // The unpaid group order is dropped under "拼团成功" and comes back under "拼团中".
        tap(main, "拼团成功");
        waitFor(() -> !texts(main).contains("x5"));
        tap(main, "拼团中");
        waitText(main, "x5");
        // "邀请好友" opens the share choices, and "取消" closes them before the next tap.
        tap(main, "邀请好友");
        has(main, "微信好友");
        tap(main, "取消");
        tap(main, "再次拼团");
        waitStarted(GroupActivity.class);

        // "全部" brings plain and group orders back into one list.
        tap(main, "全部");
        shows(main, "上海青，共20件商品", "x5");
    }

    @Test
    public void expiredSessionOnTheListLogsOut() {
        // A second fresh backend drops the session setUp made, so the stored token is unknown and
        // the list call reports an expired login, which also clears userBean.
        TestSupport.freshBackend();
        tap(build(MainActivity.class, null), R.id.tab_order);
        waitForToast("登录已过期，请重新登录");
        waitStarted(CodeLoginActivity.class);
        assertTrue(MyApplication.userBean == null);
    }

    // ---- detail ----

    @Test
    public void rowOpensTheOrderDetail() throws Exception {
        String sn = order("AlipayOpen", 20);
        MainActivity main = orderTab("上海青，共20件商品");
        tapRow(main, "上海青，共20件商品");
        OrderDetailActivity d = waitNext(OrderDetailActivity.class);
        waitText(d, sn);
        // Goods at 20 × 3.50 = 70.00 with a "-¥5.00" line also shown; the AlipayOpen pay method is
        // displayed as "支付宝".
        has(d, "待付款", "上海青", "x20", "-¥5.00", "70.00", "王先生 13800000001", "普通配送 隔天 08:00-10:00", "支付宝", "取消订单", "去支付");
        // "复制" puts the order_sn on the clipboard, read back below.
        tap(d, "复制");
        ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sn, cm.getPrimaryClip().getItemAt(0).getText().toString());
        tap(d, "联系商家");
        dialShop(d);
        // an action here refreshes the detail and the list behind it
        tap(d, "取消订单");
        tap(d, R.id.tv_sure);
        waitForToast("取消订单成功");
        waitText(d, "已取消");
        waitText(main, "已取消");
    }

    // ---- pay later ----

    @Test
    public void payLaterStaysUnpaidUntilThePaymentIsMade() throws Exception {
        String sn = order("AlipayOpen", 20);
        // "去支付" on the unpaid row opens the pay screen.
        tap(orderTab("去支付"), "去支付");
        OnlinePayActivity pay = waitNext(OnlinePayActivity.class);
        String left = ((TextView) pay.findViewById(R.id.tv_surplus_time)).getText().toString();
        // The remaining-time text must match 10:00 to 14:59.
        assertTrue(left, left.matches("1[0-4]:\\d\\d"));
        has(pay, "鲜丰蔬菜批发", "¥70.00");
        // With the default method the payment ends in the "支付失败" toast; the screen then starts
        // MainActivity with index 2 and the order stays unpaid.
        tap(pay, "确认支付");
        waitForToast("支付失败");
        assertEquals(2, waitStarted(MainActivity.class).getIntExtra("index", 0));
        assertEquals("待付款", status(sn));

        // The first pay screen has already moved on, so a new one is built from its intent to try
        // again.
        OnlinePayActivity wx = build(OnlinePayActivity.class, pay.getIntent());
        tap(wx, "微信支付");
        tap(wx, "确认支付");
        // Choosing WeChat only changes pay_method; the order stays unpaid until the backend marks
        // it paid, after which it moves to "待接单".
        waitFor(() -> "微信支付".equals(info(sn).get("pay_method").getAsString()));
        assertEquals("待付款", status(sn));
        assertTrue(TestSupport.backend().markPaid(sn));
        assertEquals("待接单", status(sn));
    }

    @Test
    public void payAfterTheDeadlineIsRefused() {
        // endTime is in epoch seconds and 60 s in the past, so the screen opens already expired.
        Intent late = new Intent(RuntimeEnvironment.getApplication(), OnlinePayActivity.class).putExtra("orderId", "1")
                .putExtra("endTime", System.currentTimeMillis() / 1000 - 60).putExtra("shopName", "鲜丰蔬菜批发").putExtra("price", "70.00");
        OnlinePayActivity pay = build(OnlinePayActivity.class, late);
        has(pay, "支付超时， 订单已取消");
        assertFalse(pay.findViewById(R.id.tv_confirm_pay).isEnabled());
    }

    // ---- cancel an unpaid order ----

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        String sn = order("AlipayOpen", 20);
        MainActivity main = orderTab("取消订单");
        tap(main, "取消订单");
        // "取消" only dismisses the confirm popup, and the order is left unpaid.
        has(main, "确定取消该订单吗？");
        tap(main, "取消");
        assertEquals("待付款", status(sn));
        tap(main, "取消订单");
        tap(main, R.id.tv_sure);
        waitForToast("取消订单成功");
        waitText(main, "已取消");
        assertEquals("已取消", status(sn));
    }

    // ---- ask to cancel a paid order ----

    @Test
    public void askToCancelAPaidOrderWithReasonAndPhoto() throws Exception {
        // Paying by score takes 70.00 from the balance; the refund below brings it back, 130.00 +
        // 70.00 = 200.00.
        String sn = order("score", 20);
        assertEquals("130.00", TestSupport.backend().balance("13800000001"));
        MainActivity main = orderTab("催单");
        // On a paid order "取消订单" opens a request screen instead of a confirm popup.
        tap(main, "取消订单");
        CancelOrderActivity c = waitNext(CancelOrderActivity.class);
        waitText(c, "商家缺货");
        // Submit checks the reason first and then the description, so each missing field gives its
        // own toast in that order.
        tap(c, R.id.tv_submit);
        toast("请选择退款原因");
        tap(c, "商家缺货");
        tap(c, R.id.tv_submit);
        toast("请简单描述您的具体原因");
        ((EditText) c.findViewById(R.id.et_reason)).setText("店里临时停业");
        pickPhoto(c);
        tap(c, R.id.tv_submit);
        waitForToast("已将取消订单请求发送给商家");
        assertTrue(c.isFinishing());
        waitText(main, "取消中");
        // settleService(sn, true) has the shop agree, which cancels the order and returns the
        // money to the balance.
        assertTrue(TestSupport.backend().settleService(sn, true));
        assertEquals("已取消", status(sn));
        assertEquals("200.00", TestSupport.backend().balance("13800000001"));
    }

    // ---- refund and its progress ----

    @Test
    public void applyForARefundAndFollowItsProgress() throws Exception {
        String sn = order("score", 20);
        // Once the order is shipped, its row offers "申请退款".
        TestSupport.backend().shipOrder(sn);
        MainActivity main = orderTab("申请退款");
        tap(main, "申请退款");
        RefundActivity r = waitNext(RefundActivity.class);
        waitText(r, "数量不足");
        tap(r, R.id.tv_submit);
        toast("请选择要退款的商品");
        // Selecting the only line refunds all 20 at 3.50 = 70.0; one minus leaves 19 × 3.50 =
        // 66.5.
        tap(r, R.id.iv_select);
        has(r, "70.0");
        tap(r, R.id.img_sub);
        has(r, "66.5", "19");
        tap(r, R.id.tv_submit);
        toast("请选择退款原因");
        tap(r, "数量不足");
        tap(r, R.id.tv_submit);
        toast("请简单描述您的退款具体原因");
        ((EditText) r.findViewById(R.id.et_reason)).setText("少了一斤");
        pickPhoto(r);
        tap(r, R.id.tv_submit);
        waitForToast("您的退款申请已发送给商家");
        // The backend already holds the refund request before the list shows "退款进度".
        assertEquals("退款中", status(sn));

        waitText(main, "退款进度");
        tap(main, "退款进度");
        RefundProcessActivity p = waitNext(RefundProcessActivity.class);
        waitText(p, "等待商家处理");
        has(p, "¥66.50", "数量不足", "x19", "提交退款申请");
        // Once the shop agrees, a new progress screen built from the same intent loads the settled
        // refund; 130.00 + 66.50 = 196.50.
        assertTrue(TestSupport.backend().settleService(sn, true));
        RefundProcessActivity done = build(RefundProcessActivity.class, p.getIntent());
        waitText(done, "退款成功");
        has(done, "¥66.50 已退回钱包");
        assertEquals("196.50", TestSupport.backend().balance("13800000001"));
    }

    // ---- urge ----

    @Test
    public void urgeThenCallTheShop() throws Exception {
        order("score", 20);
        MainActivity main = orderTab("催单");
        tap(main, "催单");
        waitForToast("已将催单请求发送给商家，请耐心等待");
        // The first urge is accepted, and a second one right after is refused with its own toast.
        tap(main, "催单");
        waitForToast("您已催过单了，请稍后再试");
        tap(main, "联系商家");
        dialShop(main);
    }

    // ---- confirm receipt ----

    @Test
    public void confirmReceipt() throws Exception {
        String sn = order("score", 20);
        // The order is accepted and then shipped, the state in which "确认收货" is offered.
        TestSupport.backend().acceptOrder(sn);
        TestSupport.backend().shipOrder(sn);
        MainActivity main = orderTab("确认收货");
        tap(main, "确认收货");
        has(main, "是否确认收货？");
        tap(main, R.id.tv_sure);
        waitForToast("已成功确认收货");
        waitText(main, "已完成");
        assertEquals("已完成", status(sn));
    }

    // ---- reorder ----

    @Test
    public void reorderRefillsTheShopCartAndOpensIt() throws Exception {
        // The order is cancelled straight at the backend; "再来一单" then refills shop 1's cart with
        // the same 20 goods, so the store shows 20 × 3.50 = 70.00.
        post("/api/buyer/order/cancel_order", "order_sn", order("AlipayOpen", 20));
        tap(orderTab("再来一单"), "再来一单");
        StoreActivity store = waitNext(StoreActivity.class);
        assertEquals(1, store.getIntent().getIntExtra("shopId", 0));
        waitText(store, "合计¥70.00");
    }

    // ---- comment ----

    @Test
    public void commentAnOrderWithStarsTextAndPhoto() throws Exception {
        String sn = order("score", 20);
        TestSupport.backend().shipOrder(sn);
        // Receipt is confirmed through the API so the order is complete and offers "评价".
        post("/api/buyer/order/order_receive", "order_sn", sn);
        MainActivity main = orderTab("评价");
        tap(main, "评价");
        CommentActivity c = waitNext(CommentActivity.class);
        LinearLayout goods = c.findViewById(R.id.ll_product);
        // The goods rows are added to ll_product after the order loads, so the test waits for its
        // single row.
        waitFor(() -> goods.getChildCount() == 1);
        // iv_three on the goods row gives three stars and iv_four on rating_send gives four; the
        // saved shop comment's score of 3.0 is the goods row's value.
        TestSupport.tap(goods.getChildAt(0).findViewById(R.id.iv_three));
        TestSupport.tap(c.findViewById(R.id.rating_send).findViewById(R.id.iv_four));
        ((EditText) c.findViewById(R.id.et_comment)).setText("青菜很嫩");
        pickPhoto(c);
        tap(c, R.id.tv_submit);
        waitForToast("评价成功");
        // Page 1 of shop 1's comments is read, and its first entry must be the comment just made.
        JsonObject first = post("/api/buyer/shop/shop_comment", "shop_id", "1", "page", "1", "pagesize", "10")
                .getAsJsonObject("Result").getAsJsonArray("comment_list").get(0).getAsJsonObject();
        assertEquals("青菜很嫩", first.get("content").getAsString());
        assertEquals(3.0, first.get("score").getAsDouble(), 0);
        assertTrue(first.get("img").getAsString().contains("/upload/"));
        // Once reviewed, the row no longer offers "评价".
        waitFor(() -> !texts(main).contains("评价"));
    }

    // ---- group-buy order ----

    @Test
    public void groupOrderDetailAndItsCancelAfterAFailedPayment() throws Exception {
        String sn = groupOrder();
        // "订单" is used only to wait until the tab has loaded.
        MainActivity main = orderTab("订单");
        tap(main, "现金券支付");
        waitText(main, "x5");
        tapRow(main, "x5");
        OrderGroupDetailActivity d = waitNext(OrderGroupDetailActivity.class);
        waitText(d, sn);
        has(d, "待支付", "支付后即可参团", "鲜丰蔬菜批发", "上海青", "x5", "14.00");

        // another group purchase whose WeChat payment is given up: the order tab cancels it
        ActivityConfirmActivity buy = build(ActivityConfirmActivity.class,
                new Intent(main, ActivityConfirmActivity.class).putExtra("aid", 2).putExtra("type", 1).putExtra("count", 5));
        // A purchase of 5 in activity 2 with type 1; the wait lasts until the goods title shows.
        waitText(buy, "上海青 2 人团");
        // The steps are: pick a delivery time in its popup, confirm it, submit, choose WeChat in
        // the pay popup and submit again.
        tap(buy, R.id.rl_time);
        tapPopup(buy, R.id.tv_confirm);
        tap(buy, R.id.tv_submit);
        tapPopup(buy, R.id.rl_wechat);
        tapPopup(buy, R.id.tv_submit);
        // lastPaySn is set once the backend gets the pay request, and it holds the new order's sn,
        // not sn.
        waitFor(() -> TestSupport.backend().lastPaySn() != null);
        String given = TestSupport.backend().lastPaySn();
        // The screen listens for this broadcast as WeChat's answer; with response -2 it cancels
        // the order, as the toast and the backend status show.
        buy.sendBroadcast(new Intent("com.dorromex.wxpay").putExtra("response", -2));
        waitForToast("取消订单成功");
        assertEquals("已取消", status(given));
        waitText(main, "已取消");
    }
}
