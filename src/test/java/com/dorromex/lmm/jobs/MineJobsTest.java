/*
 * Robolectric tests drive the Mine tab of MainActivity and each screen it opens, against an
 * LmmServer backend that TestSupport starts fresh for every test. Each test signs in through
 * TestSupport, taps views by id, follows the started intent into the next screen and then waits
 * with TestSupport.waitFor before asserting on texts, toasts, dialogs or server state. Work that
 * other jobs would do first, such as orders, uploads and goods views, is sent straight to the
 * backend over HTTP. WeChat, the gallery and AMap are played by app broadcasts, activity results
 * and EventBus posts. The tests share static state in MyApplication and SplashActivity, which
 * setUp resets.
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
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.TestSupport;
import com.dorromex.lmm.event.SetAddressEvent;
import com.dorromex.lmm.net.LmmUrl;
import com.dorromex.lmm.ui.dw.home.location.LocationActivity;
import com.dorromex.lmm.ui.dw.home.message.MessageActivity;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.ui.dw.main.MainActivity;
import com.dorromex.lmm.ui.dw.mine.address.AddressActivity;
import com.dorromex.lmm.ui.dw.mine.address.SetAddressActivity;
import com.dorromex.lmm.ui.dw.mine.collect.CollectActivity;
import com.dorromex.lmm.ui.dw.mine.evaluate.EvaluateActivity;
import com.dorromex.lmm.ui.dw.mine.follow.FollowActivity;
import com.dorromex.lmm.ui.dw.mine.footprints.FootPrintsActivity;
import com.dorromex.lmm.ui.dw.mine.help.HelpActivity;
import com.dorromex.lmm.ui.dw.mine.help.HelpDetailActivity;
import com.dorromex.lmm.ui.dw.mine.invite.InvitationActivity;
import com.dorromex.lmm.ui.dw.mine.join.JoinActivity;
import com.dorromex.lmm.ui.dw.mine.join.restaurant.RestaurantActivity;
import com.dorromex.lmm.ui.dw.mine.level.LevelDetailActivity;
import com.dorromex.lmm.ui.dw.mine.login.CodeLoginActivity;
import com.dorromex.lmm.ui.dw.mine.login.SplashActivity;
import com.dorromex.lmm.ui.dw.mine.personal.PersonalActivity;
import com.dorromex.lmm.ui.dw.mine.personal.edit.EditNameActivity;
import com.dorromex.lmm.ui.dw.mine.setting.AboutActivity;
import com.dorromex.lmm.ui.dw.mine.setting.FeedbackActivity;
import com.dorromex.lmm.ui.dw.mine.setting.ModifyPwdActivity;
import com.dorromex.lmm.ui.dw.mine.setting.SettingActivity;
import com.dorromex.lmm.ui.dw.mine.wallet.MyWalletActivity;
import com.dorromex.lmm.ui.dw.mine.wallet.WalletActivity;
import com.dorromex.lmm.ui.dw.order.comment.CommentActivity;
import com.dorromex.lmm.util.AccountUtils;
import com.dorromex.lmm.util.PullLoadMoreRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.LmmServer;

import static com.dorromex.lmm.TestSupport.started;
import static com.dorromex.lmm.TestSupport.text;
import static com.dorromex.lmm.TestSupport.type;
import static com.dorromex.lmm.TestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's jobs (its entries, footprints, invitation), each reached from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * The backend of the running test; tests also drive it directly (shipping orders, reviewing
     * applications, marking payments) and read state the screens don't show, such as avatar and
     * balance.
     */
    private LmmServer server;

    @Before
    public void setUp() {
        // Static fields live as long as the JVM and so can carry over from one test to the next,
        // so each one the screens read is reset before every test.
        server = TestSupport.freshBackend();
        SplashActivity.isFirstOpen = false;
        // Clearing the cached user and then reloading userBean leaves every test signed out until
        // it logs in itself.
        AccountUtils.clearUserCache(RuntimeEnvironment.getApplication());
        MyApplication.refreshUserBean();
        // Tests that wait for identifyStatus 2 or 3 rely on this reset, so that they only see a
        // value loaded during their own run.
        MyApplication.identifyStatus = 0;
    }

    /** The main screen on its Mine tab, signed in as phone (null = signed out), profile shown. */
    private static MainActivity mine(String phone) {
        // Logging in before the activity is built means MainActivity sees a signed-in user from
        // its first lifecycle call.
        if (phone != null) {
            TestSupport.login(phone, "123456");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tab_mine);
        if (phone != null) {
            // The profile header shows the phone number, so waiting for it means the profile
            // request has come back before any assertion runs.
            waitForText(main, phone);
        }
        return main;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The condition is true at once, so the only effect is whatever settling
        // TestSupport.waitFor does before it checks, which gives the click's queued work a turn.
        TestSupport.waitFor(() -> true);
    }

    private static void assertStarted(Activity from, Class<?> cls) {
        // Compares class names of the component in the intent the activity started, so it checks
        // only which screen opened, not its extras.
        assertEquals(cls.getName(), started(from).getComponent().getClassName());
    }

    /** The screen `from` started next, which must be a cls, shown. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        // Keeping the controller lets a caller drive the lifecycle later, as the address and
        // avatar tests do with pause, resume and destroy.
        ActivityController<T> controller = TestSupport.next(from, cls);
        TestSupport.waitFor(() -> true);
        return controller;
    }

    private static boolean shows(Activity activity, String text) {
        // Match on a whole view text, not a substring: "3 号楼" is found only because the list row
        // shows the door number as its own text.
        return TestSupport.texts(activity).contains(text);
    }

    private static void waitToast(String text) {
        // Polls until a toast with exactly this text has been shown; unlike getTextOfLatestToast,
        // it still passes if a later toast came after it.
        TestSupport.waitFor(() -> ShadowToast.showedToast(text));
    }

    /** The views with this id in the window (e.g. one per list row). */
    private static List<View> all(Activity activity, int id) {
        List<View> out = new ArrayList<>();
        // Starts at the decor view so the search also reaches views outside the activity's content
        // layout.
        collect(activity.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        // The instanceof test in the loop condition gives leaf views zero iterations; the
        // pre-order, depth-first walk returns matches in layout order, so get(0) is the top row of
        // a list.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, out);
        }
    }

    /** The list row that holds this view. */
    private static View row(View view) {
        // Precondition: the view must sit inside a RecyclerView item; the loop climbs parents
        // until the next one up is the list, and returns that item view so clicking it fires the
        // row's click handler.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Shows another tab, then Mine again (which reloads the profile). */
    private static void reshow(MainActivity main) {
        // Leaving the tab and coming back is what makes the Mine tab reload the profile, and with
        // it MyApplication.identifyStatus.
        tap(main, R.id.tab_home);
        tap(main, R.id.tab_mine);
    }

    /** The signed-in user's request straight to the backend, for what other jobs do first. */
    private static String post(String path, RequestBody body) throws Exception {
        // Unlike TestSupport.post, which takes name and value pairs, this sends a body built by
        // the caller, here a multipart upload, so the caller puts the token into the body.
        Request request = new Request.Builder().url(LmmUrl.BASE_URL + path).post(body).build();
        // Returns the raw response text without checking the status, so the caller parses it with
        // a regex.
        return new OkHttpClient().newCall(request).execute().body().string();
    }
    /** A received cash-on-delivery order of the signed-in user at shop 1; answers its order_sn. */
    private String finishedOrder(String addressId) throws Exception {
        // Puts 20 units of goods 1001 into the cart; the evaluation list later shows this count as
        // "共20件商品".
        TestSupport.post("/api/buyer/cart/update_cart", "gid", "1001", "sku_id", "0", "number", "20");
        String answer = TestSupport.post("/api/buyer/cart/create_order", "shop_id", "1", "address_id", addressId,
                "require_time", "08:00-10:00", "pay_method", "cod");
        // Pulls the order_sn out of the JSON; for {"order_sn":"A1"} the result is "A1". If the key
        // is missing, replaceAll returns the whole answer, shipOrder then fails, and the assertion
        // message shows the answer.
        String sn = answer.replaceAll(".*\"order_sn\":\"(\\w+)\".*", "$1");
        // The order must be shipped on the server before the buyer can confirm receipt at the next
        // step.
        assertTrue(answer, server.shipOrder(sn));
        // Posts as whoever last logged in through TestSupport, so callers sign in as the buyer
        // before calling this method.
        TestSupport.post("/api/buyer/order/order_receive", "order_sn", sn);
        return sn;
    }

    // ---- account centre ----

    @Test
    public void accountCentreShowsProfileAndOpensEachRow() {
        // Seed user 1 is a certified member with a balance of 200.00, and its shop name, level and
        // credit appear in the header.
        MainActivity main = mine("13800000001");
        for (String text : new String[]{"老王餐馆", "银牌会员", "小马信用95%", "200.00"}) {
            assertTrue(text, shows(main, text));
        }
        // A certified account hides the identity badge, and the profile sets identifyStatus to 1.
        assertEquals(View.GONE, main.findViewById(R.id.iv_identify).getVisibility());
        assertEquals(1, MyApplication.identifyStatus);
        // The rows and targets arrays are parallel, 13 each: tapping rows[i] must start
        // targets[i], so both must stay the same length and in the same order.
        int[] rows = {R.id.rl_login, R.id.iv_set, R.id.iv_message, R.id.ll_follow, R.id.ll_collect, R.id.ll_foot,
                R.id.ll_join, R.id.ll_evaluate, R.id.ll_help, R.id.ll_invite, R.id.ll_address, R.id.ll_wallet, R.id.ll_level};
        Class<?>[] targets = {PersonalActivity.class, SettingActivity.class, MessageActivity.class, FollowActivity.class,
                CollectActivity.class, FootPrintsActivity.class, JoinActivity.class, EvaluateActivity.class, HelpActivity.class,
                InvitationActivity.class, AddressActivity.class, MyWalletActivity.class, LevelDetailActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            assertStarted(main, targets[i]);
        }
        // The loans row opens no screen and only shows the loans_tag toast.
        tap(main, R.id.ll_loans);
        assertEquals(main.getString(R.string.loans_tag), ShadowToast.getTextOfLatestToast());
        tap(main, R.id.ll_service);
        // The service phone from the backend is formatted into call_phone_unit, and the resulting
        // text is expected on screen as a dialog.
        assertTrue(shows(main, main.getString(R.string.call_phone_unit, "400-800-1234")));
    }

    @Test
    public void identityBadgeFollowsCertificationState() throws Exception {
        // Seed user 3 has no certification, so after settling the badge is visible and tapping it
        // opens the application screen.
        MainActivity main = mine("13800000003");
        TestSupport.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_identify).getVisibility());
        tap(main, R.id.iv_identify);
        assertStarted(main, RestaurantActivity.class);

        // an application is sent: under review (2), then rejected (3)
        String fid = post("/api/buyer/index/img_upload", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", MyApplication.userBean.getToken())
                .addFormDataPart("file", "p.png", RequestBody.create(MediaType.parse("image/png"), new byte[]{1})).build())
                .replaceAll(".*\"fid\":(\\d+).*", "$1");
        TestSupport.post("/api/buyer/login/user_verify", "shop_name", "张三小馆", "real_name", "张三", "phone", "13800000003",
                "b_license", fid, "imgs", fid);
        // The application changes only server state, so the tab is shown again to reload the
        // profile before waiting for status 2.
        reshow(main);
        TestSupport.waitFor(() -> MyApplication.identifyStatus == 2);
        tap(main, R.id.iv_identify);
        assertEquals("资料正在审核中，请耐心等待！", ShadowToast.getTextOfLatestToast());
        // While the application is under review, tapping the badge only shows a toast and starts
        // no screen.
        assertNull(started(main));

        // Rejecting the application gives status 3, after which the badge opens the application
        // form again.
        server.reviewEatery("13800000003", false);
        reshow(main);
        TestSupport.waitFor(() -> MyApplication.identifyStatus == 3);
        tap(main, R.id.iv_identify);
        assertStarted(main, RestaurantActivity.class);
    }

    @Test
    public void serviceCallAndRowsSignedOut() {
        // With an empty service number the service row shows the empty_service_phone toast instead
        // of offering a call.
        server.setServiceMobile("");
        MainActivity main = mine("13800000002");
        tap(main, R.id.ll_service);
        assertEquals(main.getString(R.string.empty_service_phone), ShadowToast.getTextOfLatestToast());

        // Signs out without the settings screen; a second MainActivity is then built, which shows
        // the signed-out header.
        AccountUtils.clearUserCache(main);
        MyApplication.refreshUserBean();
        MainActivity signedOut = mine(null);
        // Both the not-signed-in header and the wallet row lead to CodeLoginActivity while no user
        // is cached.
        tap(signedOut, R.id.rl_not_login);
        assertStarted(signedOut, CodeLoginActivity.class);
        tap(signedOut, R.id.ll_wallet);
        assertStarted(signedOut, CodeLoginActivity.class);
    }

    // ---- personal info ----

    private static PersonalActivity personal(MainActivity main) {
        tap(main, R.id.rl_login);
        return next(main, PersonalActivity.class).get();
    }

    private static void weChatAnswers(Activity activity, int errCode) {
        // The WeChat reply reaches the screen as this app broadcast, with errCode in the
        // "response" extra; the tests send 0 and get the success path.
        activity.sendBroadcast(new Intent("com.dorromex.wxbind").putExtra("response", errCode));
    }

    /** Picks a new avatar from the gallery, which uploads it and then sets it. */
    private static void pickAvatar(PersonalActivity personal) throws Exception {
        // The head row opens a choice, and rl_pic takes the gallery branch, which starts an
        // ACTION_PICK intent.
        tap(personal, R.id.rl_head);
        tap(personal, R.id.rl_pic);
        // A real 40x40 PNG is written into the cache so that the upload has an image file to read
        // behind the returned Uri.
        File picture = new File(personal.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(personal).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick intent with RESULT_OK and the file's Uri, as a gallery would; the
        // upload and avatar update start from this result.
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void personalInfoChangesAvatarNicknameAndBindsWeChat() throws Exception {
        MainActivity main = mine("13800000003");
        PersonalActivity personal = personal(main);
        pickAvatar(personal);
        // The server's avatar path contains "/upload/" only after the upload and the avatar update
        // have both gone through.
        TestSupport.waitFor(() -> server.avatar("13800000003").contains("/upload/"));

        tap(personal, R.id.rl_nick);
        EditNameActivity edit = next(personal, EditNameActivity.class).get();
        type(edit, R.id.et_name, "张三的店");
        tap(edit, R.id.tv_submit);
        // The edit screen finishes only after the server accepts the name; the personal screen
        // and, later, the Mine tab then show it.
        TestSupport.waitFor(edit::isFinishing);
        assertEquals("张三的店", text(personal, R.id.tv_name));
        waitForText(main, "张三的店");

        // WeChat is not installed here; what it answers reaches the screen as the app's broadcast
        assertEquals("未绑定", text(personal, R.id.tv_wx));
        tap(personal, R.id.rl_wx);
        // With no WeChat installed, tapping the row only shows the install toast; the bind itself
        // is driven by the broadcast below.
        assertEquals("请先安装微信客户端!", ShadowToast.getTextOfLatestToast());
        // The code the bind sends is read from MyApplication.wxCode, so setting it plays the part
        // of WeChat's login answer.
        MyApplication.wxCode = "zhangsan";
        weChatAnswers(personal, 0);
        waitToast("恭喜您，绑定成功");
        assertEquals("已绑定", text(personal, R.id.tv_wx));
    }

    @Test
    public void avatarIsStillSetWhenTheScreenClosesBeforeTheReply() throws Exception {
        MainActivity main = mine("13800000003");
        tap(main, R.id.rl_login);
        ActivityController<PersonalActivity> screen = next(main, PersonalActivity.class);
        pickAvatar(screen.get());
        // The screen is destroyed after the pick but before the server replies; the avatar must
        // still reach the server.
        screen.pause().stop().destroy();
        TestSupport.waitFor(() -> server.avatar("13800000003").contains("/upload/"));
        // Lets the remaining replies arrive while the screen is already destroyed.
        TestSupport.settle();
    }

    @Test
    public void personalInfoRefusals() {
        PersonalActivity personal = personal(mine("13800000003"));
        MyApplication.wxCode = "demo"; // the WeChat of 13800000001
        weChatAnswers(personal, 0);
        waitToast("该微信已绑定其他账号");
        // An empty code gets the "no information" toast, and after both refusals the row still
        // reads unbound.
        MyApplication.wxCode = "";
        weChatAnswers(personal, 0);
        waitToast("未获取到相关信息，请稍候再试");
        assertEquals("未绑定", text(personal, R.id.tv_wx));

        tap(personal, R.id.rl_nick);
        EditNameActivity edit = next(personal, EditNameActivity.class).get();
        // Submitting an empty name shows screens_input_name and keeps the edit screen open.
        tap(edit, R.id.tv_submit);
        assertEquals(edit.getString(R.string.screens_input_name), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    // ---- addresses ----

    /** The place LocationActivity would answer (AMap's place service is outside). */
    private static SetAddressEvent picked() {
        // PoiItem takes an id, position, title and snippet; the address form shows the snippet
        // followed by the title, "福建省厦门市思明区" + "万达广场".
        PoiItem poi = new PoiItem("", new LatLonPoint(24.48, 118.18), "万达广场", "福建省厦门市思明区");
        // The province, city and district codes are set as well, so the event carries full region
        // codes along with the title and snippet.
        poi.setProvinceCode("350000");
        poi.setCityCode("350200");
        poi.setAdCode("350203");
        return new SetAddressEvent(poi);
    }

    @Test
    public void addressesAddEditAndDelete() {
        MainActivity main = mine("13800000001");
        tap(main, R.id.ll_address);
        // The controller is kept so that pause() and resume() can make the list reload after each
        // save.
        ActivityController<AddressActivity> list = next(main, AddressActivity.class);
        AddressActivity addresses = list.get();
        waitForText(addresses, "观日路 24 号 101 室");

        tap(addresses, R.id.tv_add_address);
        SetAddressActivity add = next(addresses, SetAddressActivity.class).get();
        // A new address starts with the signed-in user's phone filled in.
        assertEquals("13800000001", text(add, R.id.et_phone));
        type(add, R.id.et_name, "王太太");
        tap(add, R.id.rl_address);
        assertStarted(add, LocationActivity.class);
        // Posting the event fills the address at once, since the next line asserts it without
        // waiting.
        EventBus.getDefault().post(picked());
        assertEquals("福建省厦门市思明区万达广场", text(add, R.id.tv_address));
        type(add, R.id.et_door, "3 号楼");
        tap(add, R.id.tv_submit);
        TestSupport.waitFor(add::isFinishing);
        list.pause().resume();
        waitForText(addresses, "3 号楼");

        // The address just added is listed first, so get(0) edits it, not the seed address.
        all(addresses, R.id.iv_edit).get(0).performClick();
        SetAddressActivity edit = next(addresses, SetAddressActivity.class).get();
        assertEquals("王太太", text(edit, R.id.et_name));
        type(edit, R.id.et_door, "5 号楼");
        tap(edit, R.id.tv_submit);
        TestSupport.waitFor(edit::isFinishing);
        list.pause().resume();
        waitForText(addresses, "5 号楼");
        assertFalse(shows(addresses, "3 号楼"));

        // Deleting asks for confirmation first, and only tv_sure sends the request; the seed
        // address remains afterwards.
        all(addresses, R.id.iv_delete).get(0).performClick();
        assertTrue(shows(addresses, "确定删除该地址吗？"));
        tap(addresses, R.id.tv_sure);
        waitToast(addresses.getString(R.string.delete_address_success));
        TestSupport.waitFor(() -> !shows(addresses, "5 号楼"));
        assertTrue(shows(addresses, "观日路 24 号 101 室"));
    }

    @Test
    public void addressFieldChecks() {
        TestSupport.login("13800000001", "123456");
        // Opened directly with an empty dataJson extra, as a new address with no list screen
        // behind it.
        SetAddressActivity add = Robolectric.buildActivity(SetAddressActivity.class,
                new Intent().putExtra("dataJson", "")).setup().get();
        // Each step is a name, a phone and the name of the expected string resource; each step
        // fills the earlier fields, so the checks run in the order name, phone, length, address.
        // "1380000" has 7 digits and so gets the length message.
        String[][] steps = {{"", "13800000001", "set_address_name_not_empty"}, {"王太太", "", "set_address_phone_not_empty"},
                {"王太太", "1380000", "set_address_phone_length"}, {"王太太", "13800000001", "set_address_address_not_empty"}};
        for (String[] step : steps) {
            type(add, R.id.et_name, step[0]);
            type(add, R.id.et_phone, step[1]);
            tap(add, R.id.tv_submit);
            // Resolves the resource name to its id at run time, so the table can hold plain names.
            int res = add.getResources().getIdentifier(step[2], "string", add.getPackageName());
            assertEquals(add.getString(res), ShadowToast.getTextOfLatestToast());
        }
        // Once a place is picked, the door number is the only empty field left, so the form
        // reports it and does not finish.
        EventBus.getDefault().post(picked());
        tap(add, R.id.tv_submit);
        assertEquals(add.getString(R.string.set_address_detail_not_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    // ---- evaluations ----

    @Test
    public void evaluationsListReceivedOrders() throws Exception {
        TestSupport.login("13800000001", "123456");
        // Address 1 belongs to user 1, who has just logged in, so the received order shows up in
        // that user's evaluation list.
        String sn = finishedOrder("1");
        MainActivity main = mine("13800000001");
        tap(main, R.id.ll_evaluate);
        EvaluateActivity evaluate = next(main, EvaluateActivity.class).get();
        waitForText(evaluate, "鲜丰蔬菜批发");
        assertTrue(shows(evaluate, "上海青，共20件商品"));
        tap(evaluate, R.id.tv_evaluate);
        Intent comment = started(evaluate);
        assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
        // The comment screen gets the order_sn among its extras, and the test finds it in the
        // Bundle's string form.
        assertTrue(comment.getExtras().toString().contains(sn));

        // a next page that the server refuses still ends the loading
        MyApplication.userBean.setToken("expired");
        ((PullLoadMoreRecyclerView) evaluate.findViewById(R.id.rv_order)).loadMore();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- wallet ----

    @Test
    public void walletRechargeIsPaidOnlyByThePaymentAndShowsInDetail() {
        MainActivity main = mine("13800000001");
        tap(main, R.id.ll_wallet);
        MyWalletActivity wallet = next(main, MyWalletActivity.class).get();
        // The seed balance is 200.00, and it only changes once the payment is marked paid.
        TestSupport.waitFor(() -> "200.00".equals(text(wallet, R.id.tv_money)));
        List<View> recharge = all(wallet, R.id.tv_recharge); // the presets' texts have the button's id too
        // The last preset is the one tapped; together with the 300.00 and "+100.00" below, it is a
        // recharge of 100.
        recharge.get(recharge.size() - 1).performClick();
        tap(wallet, R.id.rl_wechat);
        tap(wallet, R.id.tv_submit);
        TestSupport.waitFor(() -> server.lastPaySn() != null);
        // Submitting only creates a payment on the server, recorded as lastPaySn; the balance
        // stays at 200.00 until it is paid.
        assertEquals("200.00", server.balance("13800000001"));

        // the test pays, then WeChat reports back
        assertTrue(server.markPaid(server.lastPaySn()));
        // WeChat's result reaches the app as this broadcast, and errCode 0 makes the wallet
        // refresh; 200.00 + 100.00 gives the 300.00 expected here and on the Mine tab.
        wallet.sendBroadcast(new Intent("com.dorromex.wxpay").putExtra("response", 0));
        waitToast("恭喜您，充值成功");
        TestSupport.waitFor(() -> "300.00".equals(text(wallet, R.id.tv_money)));
        waitForText(main, "300.00");

        tap(wallet, R.id.tv_detail);
        WalletActivity detail = next(wallet, WalletActivity.class).get();
        waitForText(detail, "+100.00");
        assertTrue(shows(detail, "钱包充值"));
    }

    // ---- level ----

    @Test
    public void levelShowsProgressAndTable() {
        MainActivity main = mine("13800000001");
        tap(main, R.id.ll_level);
        LevelDetailActivity level = next(main, LevelDetailActivity.class).get();
        waitForText(level, "银牌会员");
        assertEquals("150", text(level, R.id.tv_level));
        assertEquals(12, ((ProgressBar) level.findViewById(R.id.progress)).getProgress());
        List<String> texts = TestSupport.texts(level);
        // The level table lists each name followed by its range; lastIndexOf skips the earlier
        // "银牌会员" in the header, so the next text is the silver range "100-499".
        assertEquals("100-499", texts.get(texts.lastIndexOf("银牌会员") + 1));
    }

    // ---- help ----

    @Test
    public void helpListOpensArticle() {
        // Help works signed out, so no login is made.
        MainActivity main = mine(null);
        tap(main, R.id.ll_help);
        HelpActivity help = next(main, HelpActivity.class).get();
        waitForText(help, "如何申请退款？");
        // Clicks the row holding the second title; the detail screen loads the article as HTML
        // through loadDataWithBaseURL, which the shadow records.
        row(all(help, R.id.tv_title).get(1)).performClick();
        WebView web = next(help, HelpDetailActivity.class).get().findViewById(R.id.wv);
        TestSupport.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("选择商品和原因后提交"));
    }

    // ---- settings ----

    @Test
    public void settingsClearCacheFeedbackAboutAndLogout() throws Exception {
        MainActivity main = mine("13800000001");
        // A 4096-byte file in the cache makes sure clearing has something to remove.
        File junk = new File(main.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        tap(main, R.id.iv_set);
        SettingActivity settings = next(main, SettingActivity.class).get();
        tap(settings, R.id.tv_clear);
        tap(settings, R.id.tv_sure);
        // After confirming, the file is gone and the size label reads "0K".
        assertFalse(junk.exists());
        assertEquals("0K", text(settings, R.id.tv_cash));

        tap(settings, R.id.rl_about);
        AboutActivity about = next(settings, AboutActivity.class).get();
        waitForText(about, "我们为餐厅提供食材采购服务。");
        assertTrue(shows(about, "联系我们：400-800-1234"));

        tap(settings, R.id.rl_feedback);
        FeedbackActivity feedback = next(settings, FeedbackActivity.class).get();
        // Empty feedback is refused with a toast first; after typing, the same tap sends it and
        // the screen closes.
        tap(feedback, R.id.tv_submit);
        assertEquals(feedback.getString(R.string.screens_input_feedback), ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_content, "希望增加夜间配送");
        tap(feedback, R.id.tv_submit);
        waitToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());

        // Logging out clears userBean, opens the code login, closes settings and switches the Mine
        // tab back to its signed-out header.
        tap(settings, R.id.tv_logout);
        assertStarted(settings, CodeLoginActivity.class);
        assertTrue(settings.isFinishing());
        assertNull(MyApplication.userBean);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_not_login).getVisibility());
    }

    @Test
    public void modifyPasswordWithSmsCode() {
        MainActivity main = mine("13800000001");
        tap(main, R.id.iv_set);
        SettingActivity settings = next(main, SettingActivity.class).get();
        tap(settings, R.id.rl_modify);
        ModifyPwdActivity modify = next(settings, ModifyPwdActivity.class).get();
        tap(modify, R.id.btn_resend);
        waitToast(modify.getString(R.string.send_code_success));
        // The code is read from the server's record of the last SMS sent to this phone, so the
        // send must succeed first.
        type(modify, R.id.et_code, LmmServer.lastCode("13800000001"));
        type(modify, R.id.et_pwd, "654321");
        type(modify, R.id.et_confirm, "654321");
        tap(modify, R.id.tv_submit);
        waitToast(modify.getString(R.string.screens_modify_pwd_success));
        assertTrue(modify.isFinishing());
        // Logging in with the new password proves the server saved it.
        assertTrue(TestSupport.login("13800000001", "654321").getToken() != null);
    }

    // ---- footprints ----

    @Test
    public void footprintsListOpenAndDelete() throws Exception {
        TestSupport.login("13800000001", "123456");
        // Viewing goods details records footprints; 1001 is 上海青, seen first, and the later-viewed
        // 2001's 精选五花肉 is listed above it.
        TestSupport.post("/api/buyer/shop/goods_info", "gid", "1001");
        TestSupport.post("/api/buyer/shop/goods_info", "gid", "2001");
        MainActivity main = mine("13800000001");
        tap(main, R.id.ll_foot);
        FootPrintsActivity foot = next(main, FootPrintsActivity.class).get();
        waitForText(foot, "精选五花肉");
        assertTrue(shows(foot, "上海青"));
        // Clicking the second row, 上海青, opens its store.
        row(all(foot, R.id.tv_name).get(1)).performClick();
        assertStarted(foot, StoreActivity.class);

        // The first row's menu offers delete; removing it leaves only 上海青.
        all(foot, R.id.iv_more).get(0).performClick();
        tap(foot, R.id.tv_delete);
        TestSupport.waitFor(() -> !shows(foot, "精选五花肉"));
        assertTrue(shows(foot, "上海青"));
    }

    // ---- invitation ----

    @Test
    public void invitationShowsCodeTeamAndCommissions() throws Exception {
        TestSupport.login("13800000002", "123456"); // invited by 13800000001
        // The order by the invited user 2, at address 2, earns user 1 a commission that names the
        // friend and the order_sn.
        String sn = finishedOrder("2");
        MainActivity main = mine("13800000001");
        tap(main, R.id.ll_invite);
        InvitationActivity invite = next(main, InvitationActivity.class).get();
        waitForText(invite, "小李快餐");
        waitForText(invite, "我的邀请码：LM10001");
        // The team counts the one invitee, whose phone is shown masked.
        assertTrue(shows(invite, "团队人数：1"));
        assertTrue(shows(invite, "138****0002"));

        tap(invite, R.id.tv_commission_list);
        waitForText(invite, "好友 小李快餐 完成订单 " + sn);
        tap(invite, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the invite code on the clipboard as the primary clip's only item.
        assertEquals("LM10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
