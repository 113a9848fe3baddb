/*
 * Drives the app's checkout screens under Robolectric against a fresh local backend, covering a
 * shop cart, cash on delivery, the wallet, external payment, group buy and seckill. Each test
 * signs in first, which builds the main screen, then fills the cart or opens an activity screen
 * through the backend. It walks the UI from screen to screen by reading the intent each one
 * started, and checks toasts, on-screen texts and the server's records. Every screen built is kept
 * in one list so tearDown can wait for pending requests and destroy the screens newest first.
 */
package com.dorromex.lmm.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.TestSupport;
import com.dorromex.lmm.ui.dw.home.activity.ActivityConfirmActivity;
import com.dorromex.lmm.ui.dw.home.activity.group.ActivityCountPopup;
import com.dorromex.lmm.ui.dw.home.activity.group.GroupActivity;
import com.dorromex.lmm.ui.dw.home.activity.group.GroupDetailActivity;
import com.dorromex.lmm.ui.dw.home.activity.seckill.SeckillActivity;
import com.dorromex.lmm.ui.dw.home.activity.seckill.SeckillDetailActivity;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.ui.dw.home.store.order.ConfirmActivity;
import com.dorromex.lmm.ui.dw.home.store.order.popup.PayPopup;
import com.dorromex.lmm.ui.dw.home.store.order.popup.TimePickerMorePopup;
import com.dorromex.lmm.ui.dw.home.store.order.popup.TimePickerPopup;
import com.dorromex.lmm.ui.dw.home.store.order.popup.TipPopup;
import com.dorromex.lmm.ui.dw.main.MainActivity;
import com.dorromex.lmm.ui.dw.mine.address.AddressActivity;
import com.dorromex.lmm.wxapi.WXPayEntryActivity;
import com.dorromex.lmm.widget.ConfirmPopup;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import server.LmmServer;

import static com.dorromex.lmm.TestSupport.text;
import static com.dorromex.lmm.TestSupport.waitForText;
import static com.dorromex.lmm.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checkout and payment: a shop cart through ConfirmActivity, the wallet, cash on
 * delivery, Alipay / WeChat Pay (which stay unpaid here unless the test pays), group buy, seckill.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

    /**
     * Every controller built by this test, in the order opened; tearDown destroys them from the
     * end.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * The default zone at construction, put back in tearDown because the seckill test switches to
     * UTC.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private LmmServer server;
    private ActivityController<MainActivity> main;
    /**
     * Token of the user whose requests post() sends; the stock test swaps it between two buyers.
     */
    private String token;

    @Before
    public void setUp() {
        server = TestSupport.freshBackend();
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        // answers still under way would reach the next test's screens
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        // Polls until OkGo's dispatcher has no running or queued call, then idles the main looper
        // so the replies' callbacks run while their screens still exist.
        TestSupport.waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        ShadowLooper.idleMainLooper();
        // Reverse order destroys a screen before the one that opened it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        TimeZone.setDefault(zone);
    }

    // ---- helpers ----

    /** Signs in (certified; personal as MineFragment would copy it) and opens the main screen. */
    private void loginAs(String phone, int personal) {
        token = TestSupport.login(phone, "123456").getToken();
        // Sets the static certification state before MainActivity is built, so the main screen
        // sees it from its first layout.
        MyApplication.identifyStatus = 1;
        MyApplication.personal = personal;
        // main must exist before toOrderTab, which delivers the order-tab intent to this
        // controller.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        screens.add(main);
    }

    /** Posts to the backend as the signed-in user; answers the reply text. */
    private String post(String path, String... fields) throws Exception {
        String body = TestSupport.postAs(token, path, fields);
        // Any reply not starting with ReturnCode 100 fails the test, with the body as the message.
        assertTrue(body, body.startsWith("{\"ReturnCode\":100"));
        return body;
    }

    private void addToCart(String goodsId, String number) throws Exception {
        // sku_id 0 with a fixed gid; number sets the line's quantity.
        post("/api/buyer/cart/update_cart", "gid", goodsId, "number", number, "sku_id", "0");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the full create-start-resume sequence; the controller is recorded so
        // tearDown destroys it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Opens the screen that from started last, checking its class. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so calling follow twice on one
        // screen reads two different starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    private <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** ConfirmActivity as the settle button opens it, with its data; shop 1's reservation tip closed. */
    private ConfirmActivity openConfirm(int shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmActivity.class).putExtra("shopId", shopId);
        ConfirmActivity confirm = open(ConfirmActivity.class, intent);
        // The total text is filled only once the confirm data arrives from the backend, so waiting
        // on it avoids reading an empty screen.
        TestSupport.waitFor(() -> text(confirm, R.id.tv_total).length() > 0);
        if (shopId == 1) {
            // Only shop 1 shows the reservation tip; it must be closed first or later taps would
            // hit views under it.
            tap(popup(confirm, TipPopup.class).findViewById(R.id.iv_close));
        }
        return confirm;
    }

    private static void tap(View view) {
        // Fails on a hidden view so a test cannot tap something a user could not reach.
        assertTrue(view.isShown());
        TestSupport.tap(view);
    }

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The topmost popup of this type over the activity's window. */
    private static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Scans the decor's children from last to first, so the most recently added popup of that
        // type wins; throws if there is none.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Picks the first delivery slot offered ("隔天 06:00-08:00" for normal delivery). */
    private static void pickTime(Activity activity, Class<? extends View> picker) {
        tap(activity, R.id.rl_time);
        // Confirming without scrolling takes the picker's first slot.
        tap(popup(activity, picker).findViewById(R.id.tv_confirm));
    }

    /** Submits, picks a pay row of PayPopup (null keeps Alipay) and confirms it. */
    private static void pay(Activity activity, Integer row) {
        tap(activity, R.id.tv_submit);
        PayPopup payPopup = popup(activity, PayPopup.class);
        if (row != null) {
            // Tapping a row selects that payment method before the popup's own submit.
            tap(payPopup.findViewById(row));
        }
        tap(payPopup.findViewById(R.id.tv_submit));
    }

    /** The pay screen sent the user to the order tab of the main screen; shows it. */
    private MainActivity toOrderTab(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The pay screen asks for tab index 2; getIntExtra defaults to 0, so a missing extra fails
        // here.
        assertEquals(2, next.getIntExtra("index", 0));
        // Delivers the intent to the existing main screen as onNewIntent, then idles so the tab
        // switch is applied before the fragment check.
        main.newIntent(next);
        ShadowLooper.idleMainLooper();
        MainActivity activity = main.get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fm_order).isVisible());
        return activity;
    }

    /** WeChat hands its pay result to WXPayEntryActivity, which forwards it to the waiting pay screen. */
    private void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, new Intent());
        // Calls onResp directly in place of the WeChat app, then idles so the forwarded result
        // reaches the waiting pay screen before the finishing check.
        entry.onResp(resp);
        ShadowLooper.idleMainLooper();
        assertTrue(entry.isFinishing());
    }

    // ---- checkout ----

    @Test
    public void cartCheckoutWithCashOnDeliveryEndsOnOrderTab() throws Exception {
        loginAs("13800000001", 2);
        // Adds a second address through the backend so the address screen has one to pick.
        post("/api/buyer/address/address_update", "consignee", "赵六", "mobile", "13800000009",
                "location", "福建省厦门市思明区 观音山", "address", "8 号楼");
        addToCart("1001", "30");
        // gid 0 opens the shop with no goods preselected.
        StoreActivity store = open(StoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class)
                .putExtra("gid", 0).putExtra("shopId", 1));
        // 30 units total 105; waiting for both the enabled button and the total keeps the tap from
        // racing the cart load.
        TestSupport.waitFor(() -> store.findViewById(R.id.tv_settle).isEnabled() && text(store, R.id.tv_total_money).contains("105"));
        tap(store, R.id.tv_settle);
        ConfirmActivity confirm = follow(store, ConfirmActivity.class);
        // 105 less the two discounts shown below, 10 and 5, gives the 95.00 to pay.
        waitForText(confirm, "95.00");
        // shop 1 takes reservations at 9.8折: a tip suggests them
        TipPopup tip = popup(confirm, TipPopup.class);
        assertTrue(TestSupport.texts(confirm).contains("建议您选择预约下单"));
        tap(tip.findViewById(R.id.iv_close));
        assertTrue(TestSupport.texts(confirm).containsAll(java.util.Arrays.asList(
                "王先生 13800000001", "上海青", "×30", "-¥10.00", "-¥5.00", "已优惠¥15.00", "¥95.00")));

        tap(confirm, R.id.rl_address);
        AddressActivity addresses = follow(confirm, AddressActivity.class);
        // actionType 1 is the extra the address screen is opened with from here; tapping a row
        // then returns it and finishes.
        assertEquals(1, addresses.getIntent().getIntExtra("actionType", 0));
        waitForText(addresses, "赵六");
        tap(row(addresses.getWindow().getDecorView(), "赵六"));
        assertTrue(addresses.isFinishing());
        assertEquals("赵六 13800000009", text(confirm, R.id.tv_contact));

        pickTime(confirm, TimePickerPopup.class);
        assertEquals("隔天 06:00-08:00", text(confirm, R.id.tv_time));
        ((EditText) confirm.findViewById(R.id.et_remark)).setText("放门口");
        // The counter counts characters: the three-character remark gives 3 of 50.
        assertEquals("3/50个字", text(confirm, R.id.tv_remark));
        pay(confirm, R.id.rl_delivery);

        waitForToast("提交订单成功");
        MainActivity orders = toOrderTab(confirm);
        waitForText(orders, "货到付款，等待商家接单");
        assertTrue(TestSupport.texts(orders).contains("鲜丰蔬菜批发"));
        // The lazy match stops at the first LM order code in the list and replaceAll keeps only
        // that group; with no match the whole body stays and order_info fails.
        String sn = post("/api/buyer/order/order_list", "page", "1", "pagesize", "10", "pay_type", "0", "list_type", "0")
                .replaceAll("(?s).*?\"order_code\":\"(LM\\d+)\".*", "$1");
        String info = post("/api/buyer/order/order_info", "order_sn", sn);
        // Normal delivery stores the slot as its label, the date from DateUtil.getTimeMD(1) and
        // the hour range.
        assertTrue(info, info.contains("\"consignee\":\"赵六\"") && info.contains("\"remark\":\"放门口\"")
                && info.contains("普通配送 " + com.dorromex.lmm.util.DateUtil.getTimeMD(1) + " 06:00-08:00"));
    }

    // ---- rules: amounts, reservation, address, time, stock ----

    @Test
    public void walletIsClampedToBalanceAndReservationRepricesTheOrder() throws Exception {
        loginAs("13800000002", 2); // wallet 50
        addToCart("1001", "30");
        ConfirmActivity confirm = openConfirm(1);
        assertEquals("95.00", text(confirm, R.id.tv_total));
        EditText wallet = confirm.findViewById(R.id.et_wallet);
        // Setting the text fires the field's watcher, which clamps and rewrites the value before
        // the assertions read it.
        wallet.setText("80");
        assertEquals("钱包余额不够, 已调整到最大值", ShadowToast.getTextOfLatestToast());
        assertEquals("50.0", wallet.getText().toString());
        // 95 to pay less the 50 clamped from the wallet leaves 45.
        assertEquals("45.0", text(confirm, R.id.tv_total));

        // reservation: 2% of the goods (105) off, and its own time, still empty
        tap(confirm, R.id.ll_appointment);
        // 2% of 105 is 2.10.
        assertEquals("-¥2.10", text(confirm, R.id.tv_book));
        // The earlier 15 plus 2.10 gives 17.10 off.
        assertEquals("已优惠¥17.10", text(confirm, R.id.tv_discount));
        // 95 − 2.10 − 50 = 42.9.
        assertEquals("42.9", text(confirm, R.id.tv_total));
        tap(confirm, R.id.tv_submit);
        // Switching to reservation clears the chosen time, so submitting before picking one is
        // refused with a toast.
        assertEquals(confirm.getString(R.string.please_choose_time), ShadowToast.getTextOfLatestToast());
        pickTime(confirm, TimePickerMorePopup.class);
        assertTrue(text(confirm, R.id.tv_time).endsWith(" 06:00-08:00"));
        pay(confirm, R.id.rl_delivery);

        waitForToast("提交订单成功");
        // The order list shows the amount before the wallet: 42.90 + 50 = 92.90, and the 50 spent
        // empties the wallet.
        waitForText(toOrderTab(confirm), "¥92.90");
        assertEquals("0.00", server.balance("13800000002"));
    }

    @Test
    public void submitNeedsAnAddress() throws Exception {
        loginAs("13800000003", 1); // no address yet
        addToCart("2001", "4");
        ConfirmActivity confirm = openConfirm(2);
        assertTrue(confirm.findViewById(R.id.tv_add_address).isShown());
        // Checks that the reservation choice is hidden for shop 2.
        assertTrue(!confirm.findViewById(R.id.ll_appointment).isShown()); // shop 2 takes no reservations
        pickTime(confirm, TimePickerPopup.class);
        tap(confirm, R.id.tv_submit);
        // The time is picked first so the only missing field is the address, and its toast is the
        // one checked.
        assertEquals(confirm.getString(R.string.please_choose_address), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stockRefusalShowsTheTipAndClosesTheScreen() throws Exception {
        // another buyer takes the last 3 carrots after this cart was filled
        loginAs("13800000002", 2);
        addToCart("1004", "3");
        addToCart("1001", "15");
        // Both buyers fill the same cart; the confirm screen is opened for 13800000001, then the
        // other buyer's order is placed directly through the backend.
        String buyer2 = token;
        token = TestSupport.login("13800000001", "123456").getToken();
        addToCart("1004", "3");
        addToCart("1001", "15");
        ConfirmActivity confirm = openConfirm(1);
        String mine = token;
        token = buyer2;
        post("/api/buyer/cart/create_order", "shop_id", "1", "require_time", "隔天 06:00-08:00", "address_id", "2",
                "order_type", "0", "pay_method", "cod", "remark", "", "from_user_score", "0");
        // Restores the token so later requests run as the buyer on the confirm screen.
        token = mine;

        pickTime(confirm, TimePickerPopup.class);
        pay(confirm, R.id.rl_delivery);
        // The server refuses the submit for stock, and the screen shows a tip naming the item and
        // what is left.
        waitForText(confirm, "库存不足");
        assertTrue(TestSupport.texts(confirm).contains("胡萝卜 仅剩0斤，请修改数量后再提交"));
        tap(popup(confirm, TipPopup.class).findViewById(R.id.iv_close));
        // Closing that tip finishes the whole confirm screen.
        assertTrue(confirm.isFinishing());
    }

    // ---- wallet ----

    @Test
    public void walletPaysTheWholeOrder() throws Exception {
        loginAs("13800000001", 2); // wallet 200
        addToCart("1001", "30");
        ConfirmActivity confirm = openConfirm(1);
        pickTime(confirm, TimePickerPopup.class);
        EditText wallet = confirm.findViewById(R.id.et_wallet);
        // A wallet amount over what is due is clamped to the due amount, not to the balance: 200
        // becomes 95 and nothing is left to pay.
        wallet.setText("200");
        assertEquals("钱包金额付款不能多于实付金额", ShadowToast.getTextOfLatestToast());
        assertEquals("95.0", wallet.getText().toString());
        assertEquals("0.0", text(confirm, R.id.tv_total));

        tap(confirm, R.id.tv_submit);
        // With nothing left to pay, submit asks for confirmation in place of the pay popup.
        ConfirmPopup sure = popup(confirm, ConfirmPopup.class);
        assertTrue(TestSupport.texts(confirm).contains("您确定要提交订单吗？"));
        tap(sure.findViewById(R.id.tv_sure));
        TestSupport.waitFor(confirm::isFinishing);
        waitForText(toOrderTab(confirm), "等待商家接单");
        // 200 − 95 = 105; no pay serial means no external payment was requested.
        assertEquals("105.00", server.balance("13800000001"));
        assertNull(server.lastPaySn());
    }

    // ---- Alipay / WeChat Pay ----

    @Test
    public void alipayWithoutThePaymentAppLeavesTheOrderUnpaid() throws Exception {
        loginAs("13800000001", 2);
        addToCart("1001", "30");
        ConfirmActivity confirm = openConfirm(1);
        pickTime(confirm, TimePickerPopup.class);
        ((EditText) confirm.findViewById(R.id.et_wallet)).setText("20");
        // null leaves the default Alipay row chosen.
        pay(confirm, null);

        // With no payment app in the test the pay step fails, yet the order exists and waits to be
        // paid.
        waitForToast("支付失败");
        MainActivity orders = toOrderTab(confirm);
        waitForText(orders, "待付款");
        assertTrue(TestSupport.texts(orders).contains("去支付"));
        assertNotNull(server.lastPaySn());
        // The 20 from the wallet is already taken: 200 − 20 = 180.
        assertEquals("180.00", server.balance("13800000001"));
    }

    // ---- group buy ----

    @Test
    public void joiningAnOpenGroupAndCancellingWeChatPayCancelsTheGroupOrder() throws Exception {
        loginAs("13800000001", 2);
        GroupActivity groups = open(GroupActivity.class);
        waitForText(groups, "精选五花肉");
        tap(row(groups.getWindow().getDecorView(), "精选五花肉"));
        GroupDetailActivity detail = follow(groups, GroupDetailActivity.class);
        waitForText(detail, "1人在拼团，可直接参与");
        // Joining the open group that still needs two people, not starting a new one.
        tap(row(detail.getWindow().getDecorView(), "还差2人成团"));
        tap(popup(detail, ActivityCountPopup.class).findViewById(R.id.tv_ok));
        ActivityConfirmActivity confirm = follow(detail, ActivityConfirmActivity.class);
        // A non-zero groupId marks joining an existing group.
        assertTrue(confirm.getIntent().getIntExtra("groupId", 0) != 0);
        waitForText(confirm, "39.80");
        pickTime(confirm, TimePickerPopup.class);
        tap(confirm, R.id.tv_submit);
        // Cash on delivery is hidden in the pay popup for a group order.
        assertTrue(!popup(confirm, PayPopup.class).findViewById(R.id.rl_delivery).isShown());
        tap(popup(confirm, PayPopup.class).findViewById(R.id.rl_wechat));
        tap(popup(confirm, PayPopup.class).findViewById(R.id.tv_submit));
        // Waits for the server to hand out a pay serial, which shows the WeChat request was made.
        TestSupport.waitFor(() -> server.lastPaySn() != null);

        // The test follows -2 with the cancellation toast, after which the order is cancelled and
        // the group entry is marked cancelled.
        weChatAnswers(-2);
        assertTrue(ShadowToast.showedToast("支付取消"));
        toOrderTab(confirm);
        waitForToast("取消订单成功");
        String mine = post("/api/buyer/activity/my_assemble", "page", "1", "pagesize", "10", "type", "0");
        assertTrue(mine, mine.contains("\"assemble_status_text\":\"已取消\""));
    }

    @Test
    public void newGroupWithCashOnDelivery() throws Exception {
        loginAs("13800000002", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("aid", 2);
        GroupDetailActivity detail = open(GroupDetailActivity.class, intent);
        waitForText(detail, "2人团");
        tap(detail, R.id.tv_buy_group);
        tap(popup(detail, ActivityCountPopup.class).findViewById(R.id.tv_ok));
        ActivityConfirmActivity confirm = follow(detail, ActivityConfirmActivity.class);
        // The -1 default makes a missing extra fail; 0 means a new group is opened.
        assertEquals(0, confirm.getIntent().getIntExtra("groupId", -1));
        waitForText(confirm, "14.00");
        pickTime(confirm, TimePickerPopup.class);
        pay(confirm, R.id.rl_delivery);
        waitForToast("提交订单成功");
        MainActivity orders = toOrderTab(confirm);
        // The group order appears under the ll_cash list of the order tab.
        tap(orders, R.id.ll_cash);
        waitForText(orders, "拼团中");
    }

    // ---- seckill ----

    @Test
    public void seckillPaidByWeChatEndsOnOrderTab() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")); // the countdown holds in any zone
        loginAs("13800000001", 2);
        SeckillActivity seckill = open(SeckillActivity.class);
        waitForText(seckill, "本场秒杀剩余时间"); // the running slot is chosen
        View slots = seckill.findViewById(R.id.recyclerViewTime);
        // Picks a slot that is not running, ended if one is listed, else one not yet started, and
        // checks the header text changes.
        View other = row(slots, "已结束") != null ? row(slots, "已结束") : row(slots, "未开始");
        tap(other);
        List<String> shown = TestSupport.texts(seckill);
        assertTrue(shown.contains("本场秒杀已结束") || shown.contains("本场秒杀未开始"));
        tap(row(slots, "秒杀中"));
        assertTrue(TestSupport.texts(seckill).contains("本场秒杀剩余时间"));
        // The first goods row showing a price.
        tap(row(seckill.findViewById(R.id.recyclerView), "¥"));
        SeckillDetailActivity detail = follow(seckill, SeckillDetailActivity.class);
        // setInfo fills the stock line itself (the detail tab hears of it only if it is already up)
        TestSupport.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_stock)).getText().toString().contains("人秒杀"));
        // Waits until the countdown has been filled with a non-zero time.
        TestSupport.waitFor(() -> !"000000".equals(text(detail, R.id.tv_hour) + text(detail, R.id.tv_minute) + text(detail, R.id.tv_second)));
        assertTrue(Integer.parseInt(text(detail, R.id.tv_hour)) < 8); // no slot runs longer
        tap(detail, R.id.tv_buy);
        tap(popup(detail, ActivityCountPopup.class).findViewById(R.id.tv_ok));
        ActivityConfirmActivity confirm = follow(detail, ActivityConfirmActivity.class);
        // type 2 is what the seckill detail puts in the intent to the activity confirm screen.
        assertEquals(2, confirm.getIntent().getIntExtra("type", 0));
        TestSupport.waitFor(() -> !text(confirm, R.id.tv_store_name).isEmpty()); // its data is in
        pickTime(confirm, TimePickerPopup.class);
        pay(confirm, R.id.rl_wechat);
        TestSupport.waitFor(() -> server.lastPaySn() != null);

        // nothing is paid until the provider says so; here the test pays, then WeChat reports success
        assertTrue(server.markPaid(server.lastPaySn()));
        weChatAnswers(0);
        assertTrue(ShadowToast.showedToast("支付成功"));
        waitForText(toOrderTab(confirm), "等待商家接单");
    }

    /** The list row (a RecyclerView child) under root that shows text. */
    private static View row(View root, String text) {
        // Depth-first: the first view whose parent is a RecyclerView and that holds the text
        // anywhere under it; null when no row matches.
        if (root.getParent() instanceof android.support.v7.widget.RecyclerView && hasText(root, text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean hasText(View view, String text) {
        // Matches by substring, so "¥" finds any row with a price.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
