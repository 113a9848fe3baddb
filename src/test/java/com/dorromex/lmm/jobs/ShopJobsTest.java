/*
 * Drives the shop page and the screens it leads to under Robolectric, against a fresh backend in
 * each test. Each test starts StoreActivity the way a home shop row does, waits for the shop info,
 * then works through the cart, goods detail, search, follow, reviews, report and share. Screens go
 * through start(), which records their controllers so tearDown can pause, stop and destroy them
 * newest first. Cart state is checked both on screen and at the backend with inCart, and some
 * carts are filled over HTTP before the page opens. Started intents are popped one at a time from
 * Robolectric's queue and checked by class, while popups are found among the decor view's
 * children.
 */
package com.dorromex.lmm.jobs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.TestSupport;
import com.dorromex.lmm.event.LoginSuccessEvent;
import com.dorromex.lmm.net.LmmUrl;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.ui.dw.home.store.merchant.QualificationActivity;
import com.dorromex.lmm.ui.dw.home.store.merchant.ReportActivity;
import com.dorromex.lmm.ui.dw.home.store.order.ConfirmActivity;
import com.dorromex.lmm.ui.dw.home.store.popup.SharePopup;
import com.dorromex.lmm.ui.dw.home.store.product.detail.ProductDetailActivity;
import com.dorromex.lmm.ui.dw.home.store.product.spec.SpecPopup;
import com.dorromex.lmm.ui.dw.home.store.search.StoreSearchActivity;
import com.dorromex.lmm.ui.dw.mine.collect.CollectActivity;
import com.dorromex.lmm.ui.dw.mine.follow.FollowActivity;
import com.dorromex.lmm.ui.dw.mine.join.restaurant.RestaurantActivity;
import com.dorromex.lmm.ui.dw.mine.login.CodeLoginActivity;
import com.dorromex.lmm.widget.ConfirmPopup;
import com.dorromex.lmm.widget.ForcePopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.LmmServer;

import static com.dorromex.lmm.TestSupport.settle;
import static com.dorromex.lmm.TestSupport.tap;
import static com.dorromex.lmm.TestSupport.text;
import static com.dorromex.lmm.TestSupport.texts;
import static com.dorromex.lmm.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop page opened from a home shop row, its cart, goods, search, follow, reviews, report and share. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * The buyer that logIn signs in, and whose cart inCart is asked about.
     */
    private static final String BUYER = "13800000001";
    private LmmServer server;
    /**
     * Newest first, because start() inserts at index 0.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // Kept so tests can query the backend's cart and complaint records directly.
        server = TestSupport.freshBackend();
        // These static fields outlive a single test, so each test starts with no location, no
        // share data and identifyStatus 0.
        MyApplication.lat = null;
        MyApplication.lng = null;
        MyApplication.shareAdv = null;
        MyApplication.identifyStatus = 0;
    }

    @After
    public void tearDown() {
        // Screens from one test are taken down so they do not stay resumed into the next.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    // ---- shop page ----

    @Test
    public void shopPageShowsTabsCallsShopAndOpensQualification() {
        // The tabs, the discount, the full 50.00 still missing with an empty cart and the opening
        // hours all come from shop 1's info.
        StoreActivity shop = openShop(1, "鲜丰蔬菜批发");
        waitFor(() -> find(shop, "上海青") != null && find(shop, "土豆个头大") != null);
        List<String> screen = texts(shop);
        assertTrue(screen.containsAll(Arrays.asList("进货", "评价(2)", "商家", "满100减10", "差¥50.00起送",
                "厦门市思明区莲前西路 1 号", "05:30-20:00")));
        // tv_rest stays gone for a shop that is open.
        assertEquals(View.GONE, shop.findViewById(R.id.tv_rest).getVisibility());

        tap(shop.findViewById(R.id.iv_shop_phone));
        ConfirmPopup call = popup(shop, ConfirmPopup.class);
        assertTrue(texts(shop).contains("您确定拨打：0592-5550001"));
        tap(call.findViewById(R.id.tv_sure));
        // Confirming the call popup starts ACTION_DIAL, the next intent in the shop's queue.
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0592-5550001", dial.getDataString());

        ((TabLayout) shop.findViewById(R.id.tabLayout)).getTabAt(2).select();
        tap(shop.findViewById(R.id.rl_qualification));
        Intent next = opened(shop, QualificationActivity.class);
        assertTrue(next.getStringExtra("blicenseImg").endsWith("/img/shop1-lic.png"));
        QualificationActivity qualification = start(QualificationActivity.class, next);
        assertTrue(texts(qualification).contains("店铺资质"));
    }

    @Test
    public void closedShopNoticeNoPhoneAndOutOfDistrictPopup() {
        // Shop 3 shows a rest notice, and with no phone number the call button only toasts.
        StoreActivity closed = openShop(3, "金穗粮油");
        TextView rest = closed.findViewById(R.id.tv_rest);
        assertEquals(View.VISIBLE, rest.getVisibility());
        assertEquals("本店周日休息", rest.getText().toString());
        tap(closed.findViewById(R.id.iv_shop_phone));
        assertEquals("暂无商家电话", ShadowToast.getTextOfLatestToast());

        // A location outside shop 1's delivery range brings up a ForcePopup, and its sure button
        // closes the page.
        MyApplication.lat = "26.08";
        MyApplication.lng = "119.30";
        StoreActivity far = openShop(1, "鲜丰蔬菜批发");
        waitFor(() -> texts(far).contains("您当前的收货地址不在该店铺的配送范围内"));
        tap(popup(far, ForcePopup.class).findViewById(R.id.tv_sure));
        assertTrue(far.isFinishing());
    }

    // ---- cart ----

    @Test
    public void addGoodsWithSkuFromMenuThenSettle() {
        logIn();
        // identifyStatus 1 lets settle open ConfirmActivity instead of asking for certification.
        MyApplication.identifyStatus = 1;
        StoreActivity shop = openShop(1, "鲜丰蔬菜批发");
        waitFor(() -> find(shop, "上海青") != null);
        // One 上海青 at 3.50 leaves 50.00 − 3.50 = 46.5 to reach the sending minimum.
        plus(row(find(shop, "上海青")));
        waitFor(() -> "合计¥3.50".equals(text(shop, R.id.tv_total_money)));
        assertEquals("差¥46.5起送", text(shop, R.id.tv_settle));

        // the category list scrolls the menu to 根茎; goods with SKUs open the spec picker
        ListView classify = shop.findViewById(R.id.lv_classify);
        // Position 3 of the category list scrolls the menu to that category.
        classify.performItemClick(null, 3, 3);
        waitFor(() -> find(shop, "黄心土豆") != null);
        plus(row(find(shop, "黄心土豆")));
        // Goods with specs open SpecPopup instead of being added straight away.
        SpecPopup spec = popup(shop, SpecPopup.class);
        waitFor(() -> find(spec, "25斤装") != null);
        tap(find(spec, "25斤装"));
        assertTrue(find(spec, "¥45.00") != null);
        // Two of the 25斤装 spec at 45.00: 3.50 + 45.00 = 48.50, then 93.50; inCart confirms both
        // went to sku 2 and none to sku 1.
        plus(spec);
        waitFor(() -> "合计¥48.50".equals(text(shop, R.id.tv_total_money)));
        plus(spec);
        waitFor(() -> "合计¥93.50".equals(text(shop, R.id.tv_total_money)));
        assertEquals(2, server.inCart(BUYER, 1003, 2));
        assertEquals(0, server.inCart(BUYER, 1003, 1));
        tap(spec.findViewById(R.id.tv_close));
        // The badge counts items, 1 + 2 = 3.
        assertEquals("3", text(shop, R.id.tv_car_num));

        assertEquals("去结算", text(shop, R.id.tv_settle));
        tap(shop.findViewById(R.id.tv_settle));
        // 93.50 passes the 50.00 minimum, so settle opens ConfirmActivity for shop 1.
        assertEquals(1, opened(shop, ConfirmActivity.class).getIntExtra("shopId", 0));
    }

    @Test
    public void cartSheetEditsRemovesAndClears() {
        String token = logIn();
        // These lines total 27.00: 2 × 3.50 = 7.00, leaving 20.00 for one 10斤装.
        putInCart(token, 1001, 0, 2);
        putInCart(token, 1003, 1, 1);
        StoreActivity shop = openShop(1, "鲜丰蔬菜批发");
        waitFor(() -> "合计¥27.00".equals(text(shop, R.id.tv_total_money)));

        tap(shop.findViewById(R.id.rl_car));
        View sheet = shop.findViewById(R.id.rv_car);
        assertTrue(texts(shop).contains("10斤装"));
        // One more 上海青 raises the total to 30.50.
        plus(row(find(sheet, "上海青")));
        waitFor(() -> "合计¥30.50".equals(text(shop, R.id.tv_total_money)));
        assertEquals(3, server.inCart(BUYER, 1001, 0));
        // performClick runs the listener right away, so the next line sees the adapter before the
        // backend answers; afterwards 30.50 − 20.00 = 10.50.
        row(find(sheet, "黄心土豆")).findViewById(R.id.tv_add_sub_minus).performClick();
        assertEquals(1, ((RecyclerView) sheet).getAdapter().getItemCount()); // the row goes at once
        waitFor(() -> server.inCart(BUYER, 1003, 1) == 0 && "合计¥10.50".equals(text(shop, R.id.tv_total_money)));

        // Clearing empties the backend cart, hides the badge and restores the full 50.00 missing.
        tap(shop.findViewById(R.id.ll_clear));
        waitFor(() -> server.inCart(BUYER, 1001, 0) == 0 && "合计¥0.00".equals(text(shop, R.id.tv_total_money)));
        assertEquals(View.GONE, shop.findViewById(R.id.tv_car_num).getVisibility());
        assertEquals("差¥50.00起送", text(shop, R.id.tv_settle));
    }

    @Test
    public void settleOpensOnlyFromSendMinAndDiscountLimitChargesTheRestInFull() {
        String token = logIn();
        // 10 × 4.00 discounted + 2 × 3.50 = 47.00, so 50.00 − 47.00 = 3.0 is still missing and
        // settle cannot be tapped.
        putInCart(token, 1002, 0, 10);
        putInCart(token, 1001, 0, 2);
        StoreActivity shop = openShop(1, "鲜丰蔬菜批发");
        waitFor(() -> "合计¥47.00".equals(text(shop, R.id.tv_total_money)));
        assertEquals("差¥3.0起送", text(shop, R.id.tv_settle));
        assertFalse(shop.findViewById(R.id.tv_settle).isClickable());

        tap(shop.findViewById(R.id.rl_car));
        // The 11th 球生菜 passes the limit of 10 discounted: the toast shows and 47.00 + 5.00 = 52.00
        // meets the minimum.
        plus(row(find(shop.findViewById(R.id.rv_car), "球生菜")));
        assertEquals("折扣商品限购10份，超出部分按原价计算", ShadowToast.getTextOfLatestToast());
        // the 11th costs the full 5.00, not the discounted 4.00
        waitFor(() -> "合计¥52.00".equals(text(shop, R.id.tv_total_money)));
        assertEquals(11, server.inCart(BUYER, 1002, 0));
        assertEquals("去结算", text(shop, R.id.tv_settle));
        assertTrue(shop.findViewById(R.id.tv_settle).isClickable());
    }

    @Test
    public void cartAndSettleAskForLoginThenCertification() {
        // As a guest, both the add button and settle open the login screen.
        StoreActivity guest = openShop(1, "鲜丰蔬菜批发");
        waitFor(() -> find(guest, "上海青") != null);
        tap(row(find(guest, "上海青")).findViewById(R.id.btn_add_sub));
        opened(guest, CodeLoginActivity.class);
        tap(guest.findViewById(R.id.tv_settle));
        opened(guest, CodeLoginActivity.class);

        // A second buyer, still at identifyStatus 0 from setUp; 2 × 45.00 = 90.00 passes the
        // minimum.
        String token = TestSupport.login("13800000003", "123456").getToken();
        putInCart(token, 1003, 2, 2);
        StoreActivity shop = openShop(1, "鲜丰蔬菜批发");
        waitFor(() -> "去结算".equals(text(shop, R.id.tv_settle)));
        tap(shop.findViewById(R.id.tv_settle));
        assertEquals("您尚未认证，请先进行认证", ShadowToast.getTextOfLatestToast());
        // With status 0 settle toasts and opens RestaurantActivity; with status 2 it only toasts
        // and starts nothing.
        opened(shop, RestaurantActivity.class);
        MyApplication.identifyStatus = 2;
        tap(shop.findViewById(R.id.tv_settle));
        assertEquals("资料正在审核中，请耐心等待!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shop).getNextStartedActivity());
    }

    // ---- goods detail and favourites ----

    @Test
    public void goodsDetailCollectsGoodsIntoFavouritesThenDeletes() {
        logIn();
        StoreActivity shop = openShop(1, "鲜丰蔬菜批发");
        waitFor(() -> find(shop, "上海青") != null);
        tap(row(find(shop, "上海青")));
        // A row tap opens the goods detail with the goods id in gid.
        Intent next = opened(shop, ProductDetailActivity.class);
        assertEquals(1001, next.getIntExtra("gid", 0));
        ProductDetailActivity detail = start(ProductDetailActivity.class, next);
        waitFor(() -> "上海青".equals(text(detail, R.id.tv_name)));
        assertEquals("3.50", text(detail, R.id.tv_price));
        // Once signed in, collecting succeeds, and the favourites screen lists the goods under
        // "全部" and under its category "蔬菜".
        tap(detail.findViewById(R.id.iv_collect));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        CollectActivity favourites = start(CollectActivity.class, new Intent(detail, CollectActivity.class));
        waitFor(() -> find(favourites, "上海青") != null);
        assertTrue(texts(favourites).containsAll(Arrays.asList("全部", "蔬菜", "鲜丰蔬菜批发")));
        tap(find(favourites, "蔬菜"));
        waitFor(() -> find(favourites, "上海青") != null);
        // iv_more opens the row's menu, whose "删除" removes the favourite.
        tap(row(find(favourites, "上海青")).findViewById(R.id.iv_more));
        tap(find(favourites, "删除"));
        waitFor(() -> find(favourites, "上海青") == null);
    }

    @Test
    public void goodsDetailSendsTheChosenSkuAndSendsGuestsToLogin() {
        // Opened directly with shopId 1 and sendMin "50.00" as detailIntent builds them; a guest's
        // collect tap opens the login screen.
        ProductDetailActivity guest = start(ProductDetailActivity.class, detailIntent(1003));
        waitFor(() -> "黄心土豆".equals(text(guest, R.id.tv_name)));
        tap(guest.findViewById(R.id.iv_collect));
        opened(guest, CodeLoginActivity.class);

        logIn();
        ProductDetailActivity detail = start(ProductDetailActivity.class, detailIntent(1003));
        waitFor(() -> find(detail, "25斤装") != null);
        settle(); // the page's own cart load answers first, as it does for a user
        // Picking 25斤装 sets the price to 45.00, and the stepper then adds that spec, not sku 1.
        tap(find(detail, "25斤装"));
        assertEquals("45.00", text(detail, R.id.tv_price));
        plus(detail.findViewById(R.id.edit_add_sub));
        waitFor(() -> "合计¥45.00".equals(text(detail, R.id.tv_total_money)));
        assertEquals(1, server.inCart(BUYER, 1003, 2));
        assertEquals(0, server.inCart(BUYER, 1003, 1));
    }

    // ---- search in a shop ----

    @Test
    public void searchInsideShopFindsGoodsAddsThemAndOpensDetail() {
        logIn();
        StoreActivity shop = openShop(1, "鲜丰蔬菜批发");
        tap(shop.findViewById(R.id.iv_search));
        StoreSearchActivity search = start(StoreSearchActivity.class, opened(shop, StoreSearchActivity.class));
        settle();
        // Searching with an empty keyword only toasts.
        tap(search.findViewById(R.id.tv_search));
        assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());

        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("青");
        // The keyboard's search action starts the search just as tv_search does.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> find(search, "上海青") != null);
        // Only names containing "青" are listed.
        assertNull(find(search, "球生菜"));
        plus(row(find(search, "上海青")));
        waitFor(() -> "1".equals(text(search, R.id.tv_car_num)));
        assertEquals(1, server.inCart(BUYER, 1001, 0));

        tap(row(find(search, "上海青")));
        assertEquals(1001, opened(search, ProductDetailActivity.class).getIntExtra("gid", 0));
    }

    // ---- follow a shop ----

    @Test
    public void followShopAppearsInFollowedListAndIsRemoved() {
        StoreActivity shop = openShop(1, "鲜丰蔬菜批发");
        // As a guest, follow opens the login screen; once signed in, each tap toggles the follow,
        // ending in the followed state.
        tap(shop.findViewById(R.id.iv_collect));
        opened(shop, CodeLoginActivity.class);

        logIn();
        tap(shop.findViewById(R.id.iv_collect));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(shop.findViewById(R.id.iv_collect));
        waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(shop.findViewById(R.id.iv_collect));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        FollowActivity follow = start(FollowActivity.class, new Intent(shop, FollowActivity.class));
        waitFor(() -> find(follow, "鲜丰蔬菜批发") != null);
        assertTrue(texts(follow).contains("新客立减5"));
        tap(row(find(follow, "鲜丰蔬菜批发")));
        assertEquals(1, opened(follow, StoreActivity.class).getIntExtra("shopId", 0));
        // img_del and then "删除" unfollow the shop, and its row goes.
        tap(row(find(follow, "鲜丰蔬菜批发")).findViewById(R.id.img_del));
        tap(find(follow, "删除"));
        waitFor(() -> find(follow, "鲜丰蔬菜批发") == null);
    }

    // ---- reviews ----

    @Test
    public void reviewsTabListsNewestFirstWithReplies() {
        StoreActivity shop = openShop(1, "鲜丰蔬菜批发");
        ((TabLayout) shop.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(() -> find(shop, "菜很新鲜，送货准时") != null);
        List<String> screen = texts(shop);
        // Newest review first: "土豆个头大" is listed above "菜很新鲜，送货准时".
        assertTrue(screen.indexOf("土豆个头大") < screen.indexOf("菜很新鲜，送货准时"));
        assertTrue(screen.containsAll(Arrays.asList("评价(2)", "4.8", "商家回复：感谢支持！")));

        // after a login the shop page sends its info again: the list starts again from page 1
        logIn();
        EventBus.getDefault().post(new LoginSuccessEvent());
        settle(); // the shop's info, which sends the event
        settle(); // the reviews it asks for
        RecyclerView reviews = shop.findViewById(R.id.rv_evaluate);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) reviews.getAdapter()).getData().size()); // each review once
    }

    // ---- report ----

    @Test
    public void reportShopWithGalleryPhoto() throws Exception {
        StoreActivity shop = openShop(1, "鲜丰蔬菜批发");
        ((TabLayout) shop.findViewById(R.id.tabLayout)).getTabAt(2).select();
        tap(shop.findViewById(R.id.tv_report));
        opened(shop, CodeLoginActivity.class);

        logIn();
        tap(shop.findViewById(R.id.tv_report));
        ReportActivity report = start(ReportActivity.class, opened(shop, ReportActivity.class));
        assertEquals("鲜丰蔬菜批发", text(report, R.id.tv_store));
        tap(report.findViewById(R.id.tv_submit));
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());

        // img_add opens the photo popup, and rl_pic starts ACTION_PICK.
        tap(report.findViewById(R.id.img_add));
        tap(popup(report, BasePopupView.class).findViewById(R.id.rl_pic));
        Intent pick = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(report.getCacheDir(), "picked.png");
        // A 40×30 PNG written with ImageIO gives the screen a real image file to upload.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "png", photo);
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Once a photo is attached, img_add is disabled.
        assertFalse(report.findViewById(R.id.img_add).isEnabled());

        ((EditText) report.findViewById(R.id.et_store)).setText("送来的菜不新鲜");
        tap(report.findViewById(R.id.tv_submit));
        waitFor(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The backend's complaints for shop 1 record the text and the uploaded image path.
        List<Map<String, Object>> complaints = server.complaints(1);
        assertEquals(1, complaints.size());
        assertEquals("送来的菜不新鲜", complaints.get(0).get("content"));
        assertTrue(((String) complaints.get(0).get("img")).contains("/upload/"));
    }

    // ---- share ----

    @Test
    public void shareShopAndGoodsReachWeChatWhichIsNotInstalled() throws Exception {
        StoreActivity shop = openShop(1, "鲜丰蔬菜批发");
        tap(shop.findViewById(R.id.iv_share));
        SendMessageToWX.Req req = shareToFriends(popup(shop, SharePopup.class));
        assertEquals("鲜丰蔬菜批发", req.message.title);
        assertEquals("每日凌晨产地直采，当天送达", req.message.description);
        // A shop share carries productId 0 and shopId 1, while a goods share carries productId
        // 1001.
        assertEquals("http://app-download.example/home/public/download?productId=0&shopId=1",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        ProductDetailActivity detail = start(ProductDetailActivity.class, detailIntent(1001));
        waitFor(() -> "上海青".equals(text(detail, R.id.tv_name)));
        // Tapping the detail's header image opens the same SharePopup for the goods.
        tap(detail.findViewById(R.id.iv_header_img));
        req = shareToFriends(popup(detail, SharePopup.class));
        assertEquals("上海青", req.message.title);
        assertEquals("http://app-download.example/home/public/download?productId=1001&shopId=1",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    /** Taps "WeChat friends"; returns what reached the WeChat SDK, which refuses it (WeChat is not installed). */
    private static SendMessageToWX.Req shareToFriends(SharePopup popup) throws Exception {
        // wxApi is private, so it is swapped by reflection for a proxy that forwards every call to
        // the real SDK object and records the request and return value of sendReq.
        Field field = SharePopup.class.getDeclaredField("wxApi");
        field.setAccessible(true);
        IWXAPI sdk = (IWXAPI) field.get(popup);
        List<Object[]> sent = new ArrayList<>();
        field.set(popup, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, method, args) -> {
            Object answer = method.invoke(sdk, args);
            if (method.getName().equals("sendReq")) {
                sent.add(new Object[]{args[0], answer});
            }
            return answer;
        }));
        tap(popup.findViewById(R.id.ll_we_chat));
        // The tap may send later, so the test waits until the proxy has recorded a call.
        waitFor(() -> !sent.isEmpty());
        assertEquals(Boolean.FALSE, sent.get(0)[1]);
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0)[0];
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        return req;
    }

    // ---- helpers ----

    private static String logIn() {
        return TestSupport.login(BUYER, "123456").getToken();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() brings the activity to resumed; the controller is kept for tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(0, controller);
        return controller.get();
    }

    /** The shop page as a home shop row opens it (StoreActivity.launch(ctx, 0, id)). */
    private StoreActivity openShop(int shopId, String name) {
        // gid 0 and the shop id are the extras a home row passes; the wait and settle let the shop
        // info and the loads it starts finish.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class)
                .putExtra("gid", 0).putExtra("shopId", shopId);
        StoreActivity shop = start(StoreActivity.class, intent);
        waitFor(() -> name.equals(text(shop, R.id.tv_store_name)));
        settle(); // the cart and menu loads that the shop's info starts
        return shop;
    }

    private static Intent detailIntent(int goodsId) {
        return new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("gid", goodsId).putExtra("shopId", 1).putExtra("sendMin", "50.00");
    }

    /** Sets a cart line straight at the backend, as an earlier visit would have left it. */
    private static void putInCart(String token, int goodsId, int skuId, int number) {
        try {
            // The token goes in the form, so the line belongs to that signed-in buyer.
            FormBody form = new FormBody.Builder().add("gid", "" + goodsId).add("sku_id", "" + skuId)
                    .add("number", "" + number).add("token", token).build();
            String body = new OkHttpClient().newCall(new Request.Builder().url(LmmUrl.addShopCar).post(form).build())
                    .execute().body().string();
            // ReturnCode 100 counts as success; any other reply fails with the body as the
            // message.
            assertTrue(body, body.contains("\"ReturnCode\":100"));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen the activity opened last, checked to be of that class. */
    private static Intent opened(Activity from, Class<?> screen) {
        // Pops only the next intent, so each started screen must be checked in the order it was
        // started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void plus(View stepper) {
        // Steppers share the tv_add_sub_plus id, so one helper works for list rows, SpecPopup and
        // the detail's edit_add_sub.
        tap(stepper.findViewById(R.id.tv_add_sub_plus));
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The first shown TextView under root with exactly this text, or null. */
    private static View find(View root, String text) {
        // An invisible or gone view prunes its whole subtree, so hidden screens and closed popups
        // never match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View hit = find(((ViewGroup) root).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The list row that holds a view. */
    private static View row(View inRow) {
        View v = inRow;
        // Climbs to the RecyclerView's direct child, which is the row's item view.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The topmost popup of that type over the activity. */
    private static <T extends BasePopupView> T popup(Activity activity, Class<T> type) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Scans from the last child backward, so the most recently added popup of that type wins.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(decor.getChildAt(i))) {
                return type.cast(decor.getChildAt(i));
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
