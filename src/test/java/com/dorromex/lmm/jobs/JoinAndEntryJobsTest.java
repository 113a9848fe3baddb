/*
 * Runs the app's join and entry flows end to end under Robolectric, against a backend that setUp
 * replaces before every test. Tests open screens with open, follow the intent a screen started
 * with next, and press views with tap, settling pending work after each step so that asserted text
 * and toasts reflect the server's answers. Static application state such as the user, identify
 * status, WeChat code and coordinates outlives activity instances, so each test resets or sets it
 * first. Outside callers (WeChat SDK messages, push broadcasts, browsable links, permission
 * results) enter through the intents or callbacks the platform would deliver. Results are checked
 * on the server record, on posted notifications or on the next started activity.
 */
package com.dorromex.lmm.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.TestSupport;
import com.dorromex.lmm.ui.dw.home.activity.group.GroupDetailActivity;
import com.dorromex.lmm.ui.dw.home.activity.seckill.SeckillDetailActivity;
import com.dorromex.lmm.ui.dw.home.location.LocationActivity;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.ui.dw.home.store.order.ConfirmActivity;
import com.dorromex.lmm.ui.dw.main.MainActivity;
import com.dorromex.lmm.ui.dw.mine.address.AddressActivity;
import com.dorromex.lmm.ui.dw.mine.join.JoinActivity;
import com.dorromex.lmm.ui.dw.mine.join.restaurant.RestaurantActivity;
import com.dorromex.lmm.ui.dw.mine.join.supplier.SupplierActivity;
import com.dorromex.lmm.ui.dw.mine.join.supplier.delivery.SendAreaActivity;
import com.dorromex.lmm.ui.dw.mine.join.supplier.store_classify.StoreClassifyActivity;
import com.dorromex.lmm.ui.dw.mine.login.CodeLoginActivity;
import com.dorromex.lmm.ui.dw.mine.login.SplashActivity;
import com.dorromex.lmm.util.AccountUtils;
import com.dorromex.lmm.widget.HintDialogFragment;
import com.dorromex.lmm.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import server.LmmServer;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static com.dorromex.lmm.TestSupport.post;
import static com.dorromex.lmm.TestSupport.started;
import static com.dorromex.lmm.TestSupport.text;
import static com.dorromex.lmm.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Joining as a restaurant or a supplier, and the app's entry points: WeChat, push, links, start. */
@RunWith(RobolectricTestRunner.class)
public class JoinAndEntryJobsTest {

    /**
     * Tests wait for this text on a screen as the sign that shop 1's data has arrived.
     */
    private static final String SHOP = "鲜丰蔬菜批发";
    /**
     * Replaced in every setUp, so no record from one test reaches another; tests query it for
     * reviews and submitted applications.
     */
    private LmmServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshBackend();
        // Clearing the cached user and then refreshing the in-memory bean keeps the two in step,
        // so every test starts signed out.
        AccountUtils.clearUserCache(RuntimeEnvironment.getApplication());
        MyApplication.refreshUserBean();
        // Static, so it would otherwise carry over between tests; the restaurant test waits for it
        // to turn 1 and must not see a leftover value.
        MyApplication.identifyStatus = 0;
    }

    // ---- restaurant certification ----

    @Test
    public void restaurantCertificationThenCheckout() throws Exception {
        // Gives the account an address, which the form's address picker needs as its row 0.
        newcomerWithAddress();
        // Puts 20 of goods 1001 in the cart, so the shop screen later has something to settle.
        post("/api/buyer/cart/update_cart", "gid", "1001", "number", "20");
        // The controller is kept so the test can pause and resume it after the review.
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = host.get();
        tap(main, R.id.tab_mine);
        // The Mine tab shows the account's number only after the user has loaded, so the join tap
        // comes after that.
        TestSupport.waitFor(() -> TestSupport.texts(main).contains("13800000003"));
        tap(main, R.id.ll_join);
        JoinActivity join = next(main, JoinActivity.class);
        tap(join, R.id.tv_restaurant);
        RestaurantActivity form = next(join, RestaurantActivity.class);

        type(form, R.id.et_name, "张三餐厅");
        type(form, R.id.et_contracts, "张三");
        // The phone field is prefilled from the signed-in account.
        assertEquals("13800000003", text(form, R.id.et_phone));
        tap(form, R.id.ll_address);
        TestSupport.tap(row(next(form, AddressActivity.class), R.id.rv_address, 0));
        assertEquals("厦门市软件园", text(form, R.id.tv_address));
        // A restaurant needs exactly these three photos: license, outside and inside.
        for (int slot : new int[]{R.id.iv_license, R.id.iv_out, R.id.iv_in}) {
            pickPhoto(form, slot);
        }
        // The form finishes itself only after a successful submit.
        submitSays(form, "提交成功，请耐心等待审核");
        assertTrue(form.isFinishing());

        // the platform passes the review; back on Mine the new state opens checkout
        assertTrue(server.reviewEatery("13800000003", true));
        // A pause and resume makes Main fetch the user's status again, and that status then
        // becomes 1.
        host.pause().resume();
        TestSupport.waitFor(() -> MyApplication.identifyStatus == 1);
        StoreActivity shop = open(StoreActivity.class, new Intent().putExtra("shopId", 1));
        // The tap waits until the settle button is clickable.
        TestSupport.waitFor(() -> shop.findViewById(R.id.tv_settle).isClickable());
        tap(shop, R.id.tv_settle);
        started(shop, ConfirmActivity.class);
    }

    @Test
    public void restaurantFormChecksAndJoinStates() throws Exception {
        newcomerWithAddress();
        // Status 1 in the intent shows the certified label and disables the restaurant entry.
        JoinActivity certified = open(JoinActivity.class, new Intent().putExtra("status", 1));
        assertEquals("已经认证", text(certified, R.id.tv_restaurant));
        assertFalse(certified.findViewById(R.id.tv_restaurant).isEnabled());
        // Status 2 means under review: the tap only toasts and starts no screen.
        JoinActivity waiting = open(JoinActivity.class, new Intent().putExtra("status", 2));
        tap(waiting, R.id.tv_restaurant);
        assertEquals("资料正在审核中，请耐心等待！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(waiting).getNextStartedActivity());

        RestaurantActivity form = open(RestaurantActivity.class, null);
        // The phone is prefilled, so it is cleared to let the phone check fire later.
        type(form, R.id.et_phone, "");
        // Each submit reports only the first missing field, in a fixed order: name, contact,
        // phone, address, license, store photos, then referral code.
        submitSays(form, "餐厅名称不能为空");
        type(form, R.id.et_name, "张三餐厅");
        submitSays(form, "联系人不能为空");
        type(form, R.id.et_contracts, "张三");
        submitSays(form, "联系电话不能为空");
        type(form, R.id.et_phone, "13800000003");
        submitSays(form, "请选择一个收货地址");
        tap(form, R.id.ll_address);
        TestSupport.tap(row(next(form, AddressActivity.class), R.id.rv_address, 0));
        submitSays(form, "请上传营业执照");
        pickPhoto(form, R.id.iv_license);
        pickPhoto(form, R.id.iv_out);
        // With the outside photo set but the inside one still empty, the store-photo check still
        // fails, so both photos are required.
        submitSays(form, "请上传门店照片");
        pickPhoto(form, R.id.iv_in);
        // This referral code is unknown to the backend, so the submit is refused and the form
        // stays open.
        type(form, R.id.et_recommend, "LM99999");
        submitSays(form, "推荐码不存在");
        assertFalse(form.isFinishing());
    }

    // ---- supplier application ----

    @Test
    public void supplierApplication() throws Exception {
        // A supplier needs only a login, not an address.
        TestSupport.login("13800000003", "123456");
        JoinActivity join = open(JoinActivity.class, null);
        tap(join, R.id.tv_supplier);
        SupplierActivity form = next(join, SupplierActivity.class);
        assertEquals("13800000003", text(form, R.id.tv_account));
        type(form, R.id.et_store_name, "三鲜蔬菜");

        tap(form, R.id.rl_classify);
        StoreClassifyActivity classify = next(form, StoreClassifyActivity.class);
        // The tap goes on the row's title view; primary row 1 is sent to the server as cids1 "2",
        // as asserted below.
        TestSupport.tap(row(classify, R.id.rv_primary, 1).findViewById(R.id.tv_title));
        tap(classify, R.id.tv_submit);
        assertEquals("肉禽", text(form, R.id.tv_classify));

        tap(form, R.id.rl_location);
        LocationActivity place = next(form, LocationActivity.class);
        tap(place, R.id.tv_area);
        // Three list dialogs follow one another, and idling the looper lets the next one appear;
        // indexes 0, 0 and 2 give the location text asserted below.
        for (int which : new int[]{0, 0, 2}) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
            ShadowLooper.idleMainLooper();
        }
        type(place, R.id.et_keyword, "万达广场");
        // AMap's place search is outside (a tap on search would call its host): it answers as offline
        place.onPoiSearched(null, AMapException.CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION);
        ShadowLooper.idleMainLooper();
        assertTrue(place.isFinishing());
        assertEquals("福建省厦门市湖里区", text(form, R.id.tv_location));
        type(form, R.id.et_detail_address, "仙岳路 1 号");

        tap(form, R.id.rl_send_area);
        SendAreaActivity area = next(form, SendAreaActivity.class);
        // Rows 0 and 2 are both toggled; the form joins their names with a comma, and the server
        // gets their codes as a bracketed list.
        TestSupport.tap(row(area, R.id.rv_area, 0));
        TestSupport.tap(row(area, R.id.rv_area, 2));
        tap(area, R.id.toolbar_right);
        assertEquals("思明区,湖里区", text(form, R.id.tv_send_area));

        // fields and slots are parallel by index: the i-th field must end in /upload/(i+1).jpg, so
        // the photos must be picked in exactly this order.
        String[] fields = {"logo_id", "shop_img1", "shop_img2", "b_license_img", "h_license_img", "card_img1", "card_img2"};
        int[] slots = {R.id.iv_head, R.id.iv_out, R.id.iv_in, R.id.iv_license, R.id.iv_hygiene,
                R.id.iv_identify_head, R.id.iv_identify_tail};
        for (int slot : slots) {
            pickPhoto(form, slot);
        }
        type(form, R.id.et_send_distance, "5");
        submitSays(form, "提交成功，请等待平台审核");
        assertTrue(form.isFinishing());
        // Returns what the backend stored for that account, or null when nothing was submitted.
        Map<String, Object> sent = server.supplierApplication("13800000003");
        assertEquals("2", sent.get("cids1"));
        assertEquals("福建省厦门市湖里区", sent.get("location"));
        assertEquals("[350203,350206]", sent.get("send_area"));
        for (int i = 0; i < fields.length; i++) {
            assertTrue(fields[i], sent.get(fields[i]).toString().endsWith("/upload/" + (i + 1) + ".jpg"));
        }
    }

    @Test
    public void supplierAreaAndRefusals() throws Exception {
        // Without a login, submit only asks the user to sign in, and the rider entry is not yet
        // open.
        SupplierActivity guest = open(SupplierActivity.class, null);
        tap(guest, R.id.tv_submit);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        tap(guest, R.id.ll_rider);
        assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());

        TestSupport.login("13800000003", "123456");
        SupplierActivity form = open(SupplierActivity.class, null);
        tap(form, R.id.rl_send_area);
        SendAreaActivity area = next(form, SendAreaActivity.class);
        // Area row 1 is picked, then the province switches to row 1 and row 1 is picked again;
        // only the district picked after the switch remains.
        TestSupport.tap(row(area, R.id.rv_area, 1));
        TestSupport.tap(row(area, R.id.rv_province, 1));
        TestSupport.tap(row(area, R.id.rv_area, 1));
        tap(area, R.id.toolbar_right);
        assertEquals("福田区", text(form, R.id.tv_send_area));
        // opened again, the picker starts from the saved choice
        tap(form, R.id.rl_send_area);
        // Confirming the reopened picker untouched keeps the saved choice.
        tap(next(form, SendAreaActivity.class), R.id.toolbar_right);
        assertEquals("福田区", text(form, R.id.tv_send_area));

        // The store name is the first check, so nothing reaches the server.
        submitSays(form, "请输入店铺名称");
        assertFalse(form.isFinishing());
        assertNull(server.supplierApplication("13800000003"));
    }

    // ---- WeChat entry ----

    @Test
    public void wechatAnswerSignsIn() {
        // Cleared so that a code present afterwards can only come from this answer.
        MyApplication.wxCode = null;
        CodeLoginActivity login = open(CodeLoginActivity.class, null);
        // An OK answer with a code signs in the backend's user 13800000001 and closes the login
        // screen.
        wechatAuthAnswer(BaseResp.ErrCode.ERR_OK, "demo");
        TestSupport.settle();
        assertEquals("13800000001", MyApplication.userBean.getMobile());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wechatRefusalAndMessage() {
        // A cancelled answer carries no code and must leave the earlier one untouched.
        MyApplication.wxCode = "earlier";
        wechatAuthAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("earlier", MyApplication.wxCode);

        // WeChat asks the app for a message: the app opens
        assertEquals(SplashActivity.class.getName(), fromWechat(new GetMessageFromWX.Req()).getComponent().getClassName());
    }

    // ---- push ----

    @Test
    public void goodsPushOpensTheShop() throws Exception {
        // Two goods pushes in a row; index 0 of the posted notifications is the later one.
        push("goods_push", "{\"goods_id\":2003,\"shop_id\":2}");
        push("goods_push", "{\"goods_id\":1001,\"shop_id\":1}"); // the tap opens this later push
        Notification shown = notifications().get(0);
        // Title and text come from the fixed fields that push() writes into every message.
        assertEquals("新品上架", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("上海青到货", shown.extras.getString(Notification.EXTRA_TEXT));
        // Sending the content intent starts the shop, and the goods id is read from pushvalue.
        shown.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1001, opened.getIntExtra("gid", 0));
        StoreActivity shop = open(StoreActivity.class, opened);
        TestSupport.waitFor(() -> TestSupport.texts(shop).contains(SHOP));
    }

    @Test
    public void refusePushReloadsOrdersOthersOnlyNotify() throws Exception {
        // User 1 has no orders yet, so the order list lacks the shop's name.
        TestSupport.login("13800000001", "123456");
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = host.get();
        tap(main, R.id.tab_order);
        TestSupport.settle();
        assertFalse(TestSupport.texts(main).contains(SHOP));
        // The order is made straight on the backend, so the screen learns of it only from the
        // refuse push.
        post("/api/buyer/cart/update_cart", "gid", "1001", "number", "20");
        post("/api/buyer/cart/create_order", "shop_id", "1", "address_id", "1", "require_time", "尽快送达",
                "pay_method", "cod");
        push("refuse", "");
        TestSupport.waitFor(() -> TestSupport.texts(main).contains(SHOP));
        tap(main, R.id.tab_home);
        // Tapping the notification while Home is showing delivers a new intent to the running
        // Main, which switches to the order fragment.
        notifications().get(0).contentIntent.send();
        host.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(R.id.fm_order).isShown());

        // send_begin only notifies: there is no content intent, and the channel id is the push
        // type.
        push("send_begin", "");
        assertNull(notifications().get(0).contentIntent);
        assertEquals("send_begin", notifications().get(0).getChannelId());
        // Cleared so that the empty check after the coupon push is about the coupon push alone.
        notices().cancelAll();
        push("coupon", "");
        // A coupon push posts no notification at all.
        assertTrue(notifications().isEmpty());
    }

    // ---- shared links ----

    @Test
    public void sharedLinkOpensTheShop() {
        // The link resolves to Main through its intent filter.
        Intent link = link("productId=1001&shopId=1");
        assertEquals(MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        MainActivity main = open(MainActivity.class, link);
        // Main forwards the link to the shop, with productId as the goods id.
        StoreActivity shop = next(main, StoreActivity.class);
        assertEquals(1001, shop.getIntent().getIntExtra("gid", 0));
        TestSupport.waitFor(() -> TestSupport.texts(shop).contains(SHOP));
    }

    @Test
    public void sharedLinkRoutesByActivityType() {
        // activityType 1 opens group detail and 2 opens seckill detail, with activityId passed as
        // aid.
        MainActivity group = open(MainActivity.class, link("activityType=1&activityId=2"));
        assertEquals(2, started(group, GroupDetailActivity.class).getIntExtra("aid", 0));
        // a running app gets the link as a new intent
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        running.newIntent(link("activityType=2&activityId=11"));
        assertEquals(11, started(running.get(), SeckillDetailActivity.class).getIntExtra("aid", 0));
        // a link without its goods id opens nothing
        running.newIntent(link("shopId=1"));
        assertNull(started(running.get()));
    }

    // ---- start and permissions ----

    @Test
    public void laterStartAsksPermissionsAndLocates() {
        // Both are reset so the asserts below prove this start set them.
        MyApplication.lat = null;
        MyApplication.audit = 0;
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.49);
        fix.setLongitude(118.17);
        // The last known GPS fix supplies the latitude read as "24.49".
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // When it is not the first open, the splash goes straight to Main and finishes.
        SplashActivity.isFirstOpen = false;
        SplashActivity splash = open(SplashActivity.class, null);
        assertTrue(splash.isFinishing());
        MainActivity main = next(splash, MainActivity.class);

        // The grant makes the app's own location check pass when it reads the position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The answers follow the order Main requested the permissions in; only the two denied ones
        // produce toasts.
        answerPermissions(main, PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_DENIED);
        assertTrue(ShadowToast.showedToast("拒绝读写权限") && ShadowToast.showedToast("拒绝联系人权限"));
        assertFalse(ShadowToast.showedToast("拒绝定位权限"));
        assertEquals(1, MyApplication.audit);
        assertEquals("24.49", MyApplication.lat);
    }

    @Test
    public void deniedPermissionsExplainAndBackTwiceLeaves() {
        MainActivity main = open(MainActivity.class, null);
        // With location denied, Main toasts and opens the system location settings.
        answerPermissions(main, PERMISSION_DENIED, PERMISSION_DENIED, PERMISSION_DENIED);
        assertTrue(ShadowToast.showedToast("拒绝定位权限"));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // the system answers the app's own location request: denied for good
        main.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals("定位权限被拒绝", ShadowToast.getTextOfLatestToast());
        Dialog hint = ((HintDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HintDialogFragment.class.getSimpleName())).getDialog();
        assertEquals("应用需要定位权限才能使用,请允许定位权限", ((TextView) hint.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) hint).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.dorromex.lmm", settings.getDataString());

        // The first back press only toasts and keeps Main open.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // the second press ends the process: System.exit is stopped here so the test JVM lives on
        SecurityManager before = System.getSecurityManager();
        // Throws on exit and allows every other check, so only the exit is stopped; the old
        // manager is restored in finally so the tests that follow run unchanged.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onBackPressed();
            // Reached only if the second press returned without trying to exit.
            throw new AssertionError("the app stayed");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // Main finishes before it calls exit.
        assertTrue(main.isFinishing());
    }

    // ---- helpers ----

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent is allowed; setup runs create, start and resume before the settle.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    /** Follows the activity's last started intent into that screen. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        T activity = TestSupport.next(from, type).get();
        TestSupport.settle();
        return activity;
    }

    private static void tap(Activity activity, int id) {
        TestSupport.tap(activity.findViewById(id));
    }

    private static void submitSays(Activity form, String toast) {
        tap(form, R.id.tv_submit);
        TestSupport.settle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Descends through first children until it reaches a RecyclerView, because the id may sit on a
     * wrapper around the list.
     */
    private static View row(Activity activity, int listId, int position) {
        View list = activity.findViewById(listId);
        while (!(list instanceof RecyclerView)) {
            list = ((ViewGroup) list).getChildAt(0);
        }
        RecyclerView rv = (RecyclerView) list;
        // Waits until the adapter holds more than position items, so the requested row exists.
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > position);
        // Without a measure and layout no view holders are bound and the lookup returns nothing;
        // only rows that fit in 1080 by 1920 pixels get bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a photo slot, chooses the gallery in the popup and answers with a small picture. */
    private static void pickPhoto(Activity activity, int slot) throws Exception {
        tap(activity, slot);
        // The gallery choice is looked up from the decor view, where the popup's view is found.
        activity.getWindow().getDecorView().findViewById(R.id.rl_pic).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // Every pick overwrites the same 40 by 30 PNG in the cache directory and hands it back as
        // a file URI with RESULT_OK.
        File file = new File(activity.getCacheDir(), "pick.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestSupport.settle();
    }

    /** Waits until no request is in flight and the answers have reached the screens. */
    private static void newcomerWithAddress() throws Exception {
        // Signs in and adds an address by posting straight to the backend, skipping the address
        // screen.
        TestSupport.login("13800000003", "123456");
        post("/api/buyer/address/address_update", "consignee", "张三", "mobile", "13800000003",
                "location", "厦门市软件园", "address", "1 号");
    }

    /**
     * Builds an authorization answer the way WeChat would return it; a null code goes with a
     * refusal.
     */
    private static void wechatAuthAnswer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        fromWechat(resp);
    }

    /** WeChat calls the app back with a request or an answer, as its SDK sends it; returns what the app starts. */
    private static Intent fromWechat(Object message) {
        // The SDK's own toBundle serializes the message, so the entry screen parses it exactly as
        // it would a real callback.
        Bundle bundle = new Bundle();
        if (message instanceof BaseResp) {
            ((BaseResp) message).toBundle(bundle);
        } else {
            ((BaseReq) message).toBundle(bundle);
        }
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        // The send starts an activity aimed at the app's package; the token extra marks that
        // intent as a WeChat message before the entry screen handles it.
        MMessageActV2.send(app, args);
        Intent callback = shadowOf(app).getNextStartedActivity()
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        WXEntryActivity entry = open(WXEntryActivity.class, callback);
        assertTrue(entry.isFinishing()); // each answer comes in a new instance; the app is uncovered
        ShadowLooper.idleMainLooper();
        // Whatever the entry screen started, possibly nothing, becomes the result.
        return shadowOf(entry).getNextStartedActivity();
    }

    private static void push(String type, String value) {
        // JSONObject.quote turns the value into a JSON string, so an empty value becomes "" and a
        // goods value is JSON text nested in a string.
        String extra = "{\"pushtype\":\"" + type + "\",\"pushvalue\":" + JSONObject.quote(value)
                + ",\"title\":\"新品上架\",\"content\":\"上海青到货\"}";
        Application app = RuntimeEnvironment.getApplication();
        // The category and package are both set to the app, so the app's receiver for this push
        // action gets the broadcast.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        // Idling lets the receiver post its notification or reload screens before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    private static NotificationManager notices() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static List<Notification> notifications() {
        // Lists every notification still posted, so one cancelled with cancelAll is no longer
        // included.
        return shadowOf(notices()).getAllNotifications();
    }

    private static void answerPermissions(MainActivity main, int... answers) {
        // Reuses the code and permission names of Main's last request, so the number of answers
        // must match the permissions requested.
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, answers);
        ShadowLooper.idleMainLooper();
    }

    private static Intent link(String query) {
        // A browsable VIEW intent, as a browser sends it; the query carries the ids Main routes
        // on.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-download.example/home/public/download?" + query))
                .addCategory(Intent.CATEGORY_BROWSABLE);
    }
}
