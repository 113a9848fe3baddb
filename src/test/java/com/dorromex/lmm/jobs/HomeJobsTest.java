/*
 * Drives the app from its splash screen under Robolectric against a fresh local backend, covering
 * the home shop list, location choice, the launch advert, the version popup, scanning, notices,
 * search, categories and promotion lists. setUp clears the static location fields and places a GPS
 * fix; start() tears down earlier screens and launches the app as a user would, granting its
 * permission request. The helpers then find views by their shown text, tap them and wait for all
 * network calls to finish, so each check reads the screen after the replies have landed. Screens
 * opened from others are built from the intents they started and destroyed in tearDown.
 */
package com.dorromex.lmm.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.TestSupport;
import com.dorromex.lmm.base.MyCaptureActivity;
import com.dorromex.lmm.ui.dw.classify.search.ClassifySearchActivity;
import com.dorromex.lmm.ui.dw.home.StoreClassifyPopup;
import com.dorromex.lmm.ui.dw.home.brand.BrandActivity;
import com.dorromex.lmm.ui.dw.home.discount.DiscountActivity;
import com.dorromex.lmm.ui.dw.home.location.HomeLocationActivity;
import com.dorromex.lmm.ui.dw.home.location.LocationActivity;
import com.dorromex.lmm.ui.dw.home.message.MessageActivity;
import com.dorromex.lmm.ui.dw.home.minus.FullMinusActivity;
import com.dorromex.lmm.ui.dw.home.search.SearchActivity;
import com.dorromex.lmm.ui.dw.home.search.SearchPopupView;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.ui.dw.home.version.VersionPopup;
import com.dorromex.lmm.ui.dw.main.MainActivity;
import com.dorromex.lmm.ui.dw.mine.login.SplashActivity;
import com.dorromex.lmm.widget.CustomPartShadowPopupView;
import com.dorromex.lmm.widget.PublishInfoPopup;
import com.google.zxing.client.android.Intents;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home, location, launch advert, version check, shop QR scan, notices, search, categories and
 * promotion lists, from the app's start. The screen is tall so the home list's rows are
 * laid out below its header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeJobsTest {

    /**
     * Shop names as the backend serves them; the tests compare list order against these.
     */
    private static final String VEG = "鲜丰蔬菜批发", MEAT = "好味肉禽档", GRAIN = "金穗粮油";
    private ActivityController<MainActivity> main;
    /** Other screens shown, destroyed at the end (some stay on the process-wide EventBus till then). */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        // Every static location field is cleared so no place chosen in an earlier test carries
        // into this one.
        TestSupport.freshBackend();
        MyApplication.lat = null;
        MyApplication.lng = null;
        MyApplication.customAddress = null;
        MyApplication.customDetailAddress = null;
        deviceAt(24.517197, 118.156564);
    }

    @After
    public void tearDown() {
        // Destroys screens opened during the test before the main screen; start() calls this too,
        // so each restart begins from nothing.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
    }

    /** The device's last GPS fix. */
    private static void deviceAt(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // A current time keeps the fix from looking old to the code that reads it.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Starts the app from its launcher and allows what the permission dialog asks. */
    private MainActivity start() {
        tearDown();
        // Marks the launch as a first open, then advances the looper 2.1 s so the splash has
        // started its next screen by the time it is read.
        SplashActivity.isFirstOpen = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        ShadowActivity.PermissionsRequest ask = shadowOf(main.get()).getLastRequestedPermission();
        // Drops the started intent left by the permission request so later getNextStartedActivity
        // calls see only the app's own starts.
        shadowOf(main.get()).clearNextStartedActivities(); // the system's permission dialog
        if (ask == null) { // answered at an earlier start
            return main.get();
        }
        // Grants in the shadow application first, so permission checks made while handling the
        // result pass.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        main.get().onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[ask.requestedPermissions.length]); // all PERMISSION_GRANTED
        ShadowLooper.idleMainLooper();
        return main.get();
    }

    /** Waits until the home list shows these shops, in this order. */
    private static void assertShops(MainActivity activity, String... expected) {
        // Reads laid-out children, not the adapter, so only rows placed on screen count; the tall
        // screen in @Config puts all rows there.
        RecyclerView list = activity.findViewById(R.id.fm_home).findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        try {
            TestSupport.waitFor(() -> {
                // Cleared on each poll so names holds only the latest pass.
                names.clear();
                for (int i = 1; i < list.getChildCount(); i++) { // 0 is the header
                    TextView name = list.getChildAt(i).findViewById(R.id.tv_store_name);
                    if (name != null) {
                        names.add(name.getText().toString());
                    }
                }
                return names.equals(Arrays.asList(expected));
            });
        } catch (AssertionError e) {
            // On timeout, rethrows as an equality failure showing the names last seen.
            assertEquals(Arrays.asList(expected), names);
        }
    }

    /** How many views with this id are shown under root. */
    private static int shown(View root, int id) {
        // Counts this view when it has the id and is shown, plus every match in its subtree; a
        // hidden parent makes its children not shown.
        int n = root.getId() == id && root.isShown() ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            n += shown(((ViewGroup) root).getChildAt(i), id);
        }
        return n;
    }

    /** The shown popup of that kind over the activity, or null. */
    private static <T extends View> T popupOrNull(Activity activity, Class<T> kind) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Scans from the first child, so with several of a kind the oldest is returned.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (kind.isInstance(decor.getChildAt(i))) {
                return kind.cast(decor.getChildAt(i));
            }
        }
        return null;
    }

    private static <T extends View> T popup(Activity activity, Class<T> kind) {
        // Waits for the popup, then looks it up again; the wait fails the test if it never shows.
        TestSupport.waitFor(() -> popupOrNull(activity, kind) != null);
        return popupOrNull(activity, kind);
    }

    /** The first shown TextView under root with this text, or null. */
    private static View withText(View root, String text) {
        // A view not VISIBLE hides its whole subtree, so nothing under it is matched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact equality, unlike a substring match: "肉" does not match "五花肉".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        View found = null;
        for (int i = 0; root instanceof ViewGroup && found == null && i < ((ViewGroup) root).getChildCount(); i++) {
            found = withText(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    private static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /**
     * Taps the shown text under root (its row when the text itself takes no taps), then waits for
     * the requests it sent to be answered, so that answers to successive taps do not cross.
     */
    private static void tap(View root, String text) {
        TestSupport.waitFor(() -> withText(root, text) != null);
        View view = withText(root, text);
        // Climbs to the nearest ancestor with a click listener; if none has one the walk stops at
        // the top view, which is clicked anyway.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Waits for the dispatcher to drain, then idles so the reply handlers have updated the
        // screen before the next step.
        TestSupport.waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    private static void assertOpensShop(Activity from, int gid, int shopId) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), next.getComponent().getClassName());
        // -1 defaults make a missing extra fail; gid 0 opens the shop without a preselected goods
        // item.
        assertEquals(gid, next.getIntExtra("gid", -1));
        assertEquals(shopId, next.getIntExtra("shopId", -1));
    }

    /** The screen the activity started last, built and shown. */
    private <T extends Activity> T open(Activity from, Class<T> kind) {
        // Consumes the started intent, so each call reads the next start of from.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(kind.getName(), next.getComponent().getClassName());
        return show(kind, next);
    }

    private <T extends Activity> T show(Class<T> kind, Intent intent) {
        // Recorded in screens so tearDown destroys it.
        ActivityController<T> screen = Robolectric.buildActivity(kind, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Waits for these texts on screen, in this order. */
    private static void assertShows(Activity activity, String... inOrder) {
        try {
            TestSupport.waitFor(() -> {
                List<String> screen = TestSupport.texts(activity);
                int at = 0;
                for (String text : inOrder) {
                    // Searches only after the previous match. Example: screen [A, B, C] with
                    // inOrder [A, C]: A is at 0, so at = 1; C is at 1 in [B, C], so at = 3 and the
                    // texts are in order.
                    int i = screen.subList(at, screen.size()).indexOf(text);
                    if (i < 0) {
                        return false;
                    }
                    at += i + 1;
                }
                return true;
            });
        } catch (AssertionError e) {
            // Replaces the timeout error with one listing the wanted texts and what the screen
            // showed.
            throw new AssertionError(Arrays.toString(inOrder) + " not in " + TestSupport.texts(activity));
        }
    }

    private static void searchFor(SearchActivity search, String keyword) {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        // Fires the search key action, which runs the search after the text was set.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void homeListsShopsAroundTheDeviceAndOpensOne() {
        // The fix is at the first shop, so its distance shows as 0m and the others follow by
        // distance.
        deviceAt(24.49, 118.17); // at the vegetable wholesaler
        MainActivity activity = start();
        assertShops(activity, VEG, MEAT, GRAIN);
        // The fix is stored as a string in MyApplication.lat.
        assertEquals("24.49", MyApplication.lat);
        assertShows(activity, "土豆", "蔬菜", "大牌精选", VEG, "查看更多", "0m", "2.4km", "15.0km");
        // Tapping a shop row starts StoreActivity for shop 2 with no goods preselected.
        tap(activity, MEAT);
        assertOpensShop(activity, 0, 2);
    }

    @Test
    public void withoutAFixTheListSortsAndFiltersAroundTheDefaultPlace() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With no fix, lat stays null and the app opens the location source settings.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null); // no fix yet
        MainActivity activity = start();
        assertNull(MyApplication.lat);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // The list is then ordered around a default place, which puts MEAT first.
        assertShops(activity, MEAT, VEG, GRAIN);
        tap(activity, "销量最高");
        assertShops(activity, VEG, MEAT, GRAIN);
        tap(activity, "距离最近");
        assertShops(activity, MEAT, VEG, GRAIN);
        tap(activity, "全部分类");
        // The category popup keeps only the grain shop.
        tap(popup(activity, StoreClassifyPopup.class), "粮油");
        assertShops(activity, GRAIN);
        SmartRefreshLayout refresh = activity.findViewById(R.id.fm_home).findViewById(R.id.smartRefresh);
        // One shop fits in a short page, so loading more marks the list as having no more data.
        refresh.autoLoadMore(); // a short page was the last
        assertTrue(refresh.isNoMoreData());
        refresh.autoRefresh(); // keeps the category
        TestSupport.waitFor(() -> {
            // Advances the looper 100 ms per poll so the refresh animation can end.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return !refresh.isRefreshing();
        });
        assertShops(activity, GRAIN);
        tap(activity, "综合排序");
        // Sorting by lowest minimum order puts VEG first.
        tap(popup(activity, CustomPartShadowPopupView.class), "起送价最低");
        assertShops(activity, VEG, MEAT, GRAIN);
    }

    @Test
    public void aChosenPlaceThenRelocatingMovesTheHomeList() {
        deviceAt(24.49, 118.17);
        MainActivity activity = start();
        assertShops(activity, VEG, MEAT, GRAIN);
        activity.findViewById(R.id.rl_location).performClick();
        HomeLocationActivity place = open(activity, HomeLocationActivity.class);
        assertTrue(TestSupport.texts(place).contains("福建省厦门市湖里区"));
        tap(place, "搜索地址");
        LocationActivity search = open(place, LocationActivity.class);
        // the map's place search is a service that is not here: its answer is handed in
        ArrayList<PoiItem> found = new ArrayList<>();
        found.add(new PoiItem("p1", new LatLonPoint(24.58, 118.06), "粮油市场", "厦门市集美区"));
        // Hands a one-item place search result straight to the screen's callback, since the map
        // search service is not present.
        search.onPoiSearched(PoiResult.createPagedResult(null, null, null, null, 1, 1, found), AMapException.CODE_AMAP_SUCCESS);
        ((ListView) search.findViewById(R.id.lv_poi)).performItemClick(null, 0, 0);
        // Picking the place finishes both location screens and moves the home list to that place.
        assertTrue(search.isFinishing() && place.isFinishing());
        assertShows(activity, "粮油市场");
        assertShops(activity, MEAT, VEG, GRAIN);
        // Distances are now measured from the chosen place: 14.4km, 15.0km and 0m.
        assertShows(activity, "14.4km", "15.0km", "0m");

        // A new place screen shows the chosen place; relocating returns to the device fix and its
        // ordering.
        HomeLocationActivity again = show(HomeLocationActivity.class, null);
        assertTrue(TestSupport.texts(again).contains("厦门市集美区粮油市场"));
        tap(again, "重新定位");
        assertShows(activity, "福建省厦门市湖里区");
        assertEquals("24.49", MyApplication.lat);
        assertShops(activity, VEG, MEAT, GRAIN);
        assertShows(activity, "0m", "2.4km");
    }

    @Test
    public void launchAdvertOpensItsShopAndItsCrossClosesIt() {
        MainActivity activity = start();
        PublishInfoPopup advert = popup(activity, PublishInfoPopup.class);
        // The cross closes the advert without opening any screen.
        tap(advert, "×");
        assertFalse(advert.isShow());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity = start();
        // After a restart, tapping the advert image opens shop 1 and the popup closes.
        popup(activity, PublishInfoPopup.class).findViewById(R.id.img).performClick();
        assertOpensShop(activity, 0, 1);
        assertNull(popupOrNull(activity, PublishInfoPopup.class));
    }

    @Test
    public void versionPopupOffersTheUpdateAndBlocksBackWhenForced() {
        MainActivity activity = start();
        popup(activity, PublishInfoPopup.class);
        // The served version matches the installed one, so no update popup shows.
        assertNull(popupOrNull(activity, VersionPopup.class)); // same code as installed
        // Version 2 not forced: the popup offers a later option that closes it.
        TestSupport.backend().setVersion(2, false);
        activity = start();
        tap(popup(activity, VersionPopup.class), "以后再说");
        assertNull(popupOrNull(activity, VersionPopup.class));
        TestSupport.backend().setVersion(2, true);
        activity = start();
        VersionPopup update = popup(activity, VersionPopup.class);
        // A forced update hides the later option.
        assertTrue(TestSupport.texts(activity).contains("修复已知问题") && withText(update, "以后再说") == null);
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The back key does not dismiss a forced update.
        assertTrue(update.isShow());
        tap(update, "立即更新");
        // The update button opens the download link with ACTION_VIEW.
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.example.com/app.apk", download.getDataString());
    }

    @Test
    public void scannedShopCodeOpensTheShop() {
        MainActivity activity = start();
        tap(activity, "扫码");
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // the camera is not here: the capture screen's answer is handed back
        shadowOf(activity).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // a code that is not a shop's JSON, such as a web link, opens nothing
        tap(activity, "扫码");
        scan = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "http://example.com/"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        tap(activity, "扫码");
        scan = shadowOf(activity).getNextStartedActivity();
        // A JSON code with shop_id 3 opens shop 3.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "{\"shop_id\": 3}"));
        assertOpensShop(activity, 0, 3);
    }

    @Test
    public void noticesShowNewestFirstAndUnreadOnce() {
        // Logs in before start so the notice list is the user's.
        TestSupport.login("13800000001", "123456");
        MainActivity activity = start();
        tap(activity, "消息");
        MessageActivity first = open(activity, MessageActivity.class);
        assertShows(first, "消息中心", "端午配送安排", "平台上线");
        // Both notices show an unread mark on the first visit.
        assertEquals(2, shown(first.getWindow().getDecorView(), R.id.iv_circle)); // unread
        MessageActivity second = show(MessageActivity.class, null);
        assertShows(second, "端午配送安排", "平台上线");
        // The first visit marked them read, so the second visit shows no marks.
        assertEquals(0, shown(second.getWindow().getDecorView(), R.id.iv_circle));
    }

    @Test
    public void searchFindsGoodsOrShopsSortedAndKeepsHistory() {
        MainActivity activity = start();
        tap(activity, "搜索商品或店铺");
        SearchActivity search = open(activity, SearchActivity.class);
        assertShows(search, "历史搜索", "热门搜索", "土豆", "五花肉", "分类", "肉禽");
        // A blank keyword is refused with a toast.
        searchFor(search, " ");
        assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());
        searchFor(search, "菜");
        assertShows(search, VEG, "上海青", "球生菜");
        tap(search, "价格");
        // The first price tap sorts lowest first, the second flips to highest first, so 球生菜 moves
        // ahead of 上海青.
        tap(search, "价格"); // now highest first
        assertShows(search, VEG, "球生菜", "上海青");
        tap(search, "球生菜");
        // Tapping a goods row opens its shop with that goods id, 1002.
        assertOpensShop(search, 1002, 1);
        tap(search, "商品");
        // Switches the search from goods to shops; the price sort is not offered for shops.
        tap(popup(search, SearchPopupView.class), "店铺");
        searchFor(search, "肉");
        assertShows(search, MEAT);
        assertFalse(TestSupport.texts(search).contains("价格")); // no sorting of shops
        tap(search, MEAT);
        assertOpensShop(search, 0, 2);

        SearchActivity again = show(SearchActivity.class, null);
        // Both keywords are kept in history and shown on a new search screen; tapping one searches
        // again.
        assertShows(again, "历史搜索", "菜", "肉", "热门搜索");
        tap(again, "肉");
        assertShows(again, MEAT, "精选五花肉");
    }

    @Test
    public void categoriesOpenTheirGoodsFromTheTabOrTheHomeGrid() {
        MainActivity activity = start();
        RecyclerView firstLevel = activity.findViewById(R.id.fm_classify).findViewById(R.id.rv_title);
        // Waits for four first-level categories before tapping the home grid.
        TestSupport.waitFor(() -> firstLevel.getAdapter().getItemCount() == 4);
        tap(activity, "肉禽"); // in the home grid
        // The grid tap starts an intent for the main screen; delivering it to the running
        // controller switches to the category tab.
        main.newIntent(shadowOf(activity).getNextStartedActivity());
        assertShows(activity, "猪肉", "五花肉", "排骨", "禽类", "鸡");
        tap(activity, "粮油");
        assertShows(activity, "米面", "大米", "面粉", "食用油", "花生油");
        tap(activity, "肉禽");
        tap(activity, "排骨");
        // A second-level entry opens a goods list filtered to it, so goods of other entries are
        // absent until "全部" is chosen.
        ClassifySearchActivity goods = open(activity, ClassifySearchActivity.class);
        assertShows(goods, "全部", "五花肉", "排骨", "猪肋排");
        assertFalse(TestSupport.texts(goods).contains("精选五花肉"));
        tap(goods, "全部"); // the whole second level, by sales
        assertShows(goods, "精选五花肉", "猪肋排");
        tap(goods, "价格");
        // Two price taps give highest first, putting 猪肋排 ahead of 精选五花肉.
        tap(goods, "价格");
        assertShows(goods, "猪肋排", "精选五花肉");
        tap(goods, "猪肋排");
        // The goods row opens shop 2 with gid 2002.
        assertOpensShop(goods, 2002, 2);
    }

    @Test
    public void promotionListsShowBrandFullMinusAndDiscountOffers() {
        MainActivity activity = start();
        tap(activity, "查看更多");
        BrandActivity brands = open(activity, BrandActivity.class);
        // The brand list holds only VEG, and its row opens shop 1.
        assertShows(brands, "大牌精选", VEG);
        assertFalse(TestSupport.texts(brands).contains(MEAT));
        tap(brands, VEG);
        assertOpensShop(brands, 0, 1);
        activity.findViewById(R.id.iv_fullminus).performClick();
        FullMinusActivity minus = open(activity, FullMinusActivity.class);
        // Full-minus offers list each shop with its rule; GRAIN has none and is absent.
        assertShows(minus, MEAT, "满150减15", VEG, "满100减10");
        assertFalse(TestSupport.texts(minus).contains(GRAIN));
        activity.findViewById(R.id.iv_discount).performClick();
        DiscountActivity discount = open(activity, DiscountActivity.class);
        assertShows(discount, "球生菜", "8.0折");
        assertFalse(TestSupport.texts(discount).contains("上海青"));
        // The discount row's buy button opens shop 1 with gid 1002.
        tap(discount, "去抢购");
        assertOpensShop(discount, 1002, 1);
    }
}
