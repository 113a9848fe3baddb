/*
 * Shows one time-limited activity's goods with a countdown, and lets a signed-in, certified user
 * choose a quantity and go on to order confirmation. launch passes the activity id as an extra,
 * and loadViewLayout reads it and builds the presenter and popups. processLogic needs those
 * fields: it sets up three tab pages and asks the presenter for data. The presenter answers
 * through setInfo, which keeps the bean in storeInfo, posts shop and goods content over EventBus,
 * and fills the banner, prices, buy button, timer and sales bar. Click handling reads storeInfo,
 * and onDestroy stops the timer and unregisters from EventBus.
 */
package com.dorromex.lmm.ui.dw.home.activity.seckill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.event.ConfirmStockEvent;
import com.dorromex.lmm.event.ConfirmSuccessEvent;
import com.dorromex.lmm.event.LoginSuccessEvent;
import com.dorromex.lmm.event.RefreshDataEvent;
import com.dorromex.lmm.ui.dw.home.activity.ActivityConfirmActivity;
import com.dorromex.lmm.ui.dw.home.activity.ActivityDetailBean;
import com.dorromex.lmm.ui.dw.home.activity.ActivityDetailEvent;
import com.dorromex.lmm.ui.dw.home.activity.ActivityDetailFragment;
import com.dorromex.lmm.ui.dw.home.activity.group.ActivityCountPopup;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.ui.dw.home.store.StoreInfoEvent;
import com.dorromex.lmm.ui.dw.home.store.adapter.StorePageAdapter;
import com.dorromex.lmm.ui.dw.home.store.bean.StoreInfoBean;
import com.dorromex.lmm.ui.dw.home.store.evaluate.StoreEvaluateFragment;
import com.dorromex.lmm.ui.dw.home.store.merchant.MerchantsFragment;
import com.dorromex.lmm.ui.dw.home.store.popup.SharePopup;
import com.dorromex.lmm.ui.dw.home.store.product.ProductBean;
import com.dorromex.lmm.ui.dw.mine.join.restaurant.RestaurantActivity;
import com.dorromex.lmm.ui.dw.mine.login.CodeLoginActivity;
import com.dorromex.lmm.util.LocationUtil;
import com.dorromex.lmm.util.LogoutUtil;
import com.dorromex.lmm.util.ShowImageUtil;
import com.dorromex.lmm.util.StringUtils;
import com.dorromex.lmm.util.TabLayoutIndicatorUtil;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.widget.ConfirmPopup;
import com.dorromex.lmm.widget.ForcePopup;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SeckillDetailActivity extends BaseActivity implements SeckillDetailContract.View {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.banner)
    ConvenientBanner<String> banner;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_old)
    TextView tvPriceOld;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.tv_sale)
    TextView tvSale;

    private SeckillDetailPresenter presenter;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private StorePageAdapter pageAdapter;
    private int aid = 0;
    private int count = 1;//购买数量
    private SharePopup sharePopup;
    private boolean isRefresh = false;
    private boolean isGoConfirm = false; //是否前往确认订单
    private int totalNum = 0;
    private ForcePopup forcePopup;
    private boolean isOutLimit = false;
    private ConfirmPopup confirmPopup;

    private CountDownTimer countDownTimer;

    /**
     * Starts the screen for one activity. The id travels as the "aid" extra, and a screen started
     * without it queries id 0.
     */
    public static void launch(Context context, int aid) {
        Intent intent = new Intent(context, SeckillDetailActivity.class);
        intent.putExtra("aid", aid);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_seckill_detail);
        ButterKnife.bind(this);
        aid = getIntent().getIntExtra("aid", 0);
        sharePopup =new SharePopup(this);
        // Created here because processLogic calls presenter.getInfo, so this method has to run
        // before processLogic.
        presenter = new SeckillDetailPresenter(this);
        confirmPopup = new ConfirmPopup(this);
    }

    @Override
    protected void processLogic() {
        // Paired with the unregister in onDestroy, so the subscriber methods below receive events
        // on the main thread only while the screen exists.
        EventBus.getDefault().register(this);
        // The titles and fragments lists go to StorePageAdapter together, so keep them in the same
        // order when adding or moving a tab.
        titleList.add("详情");
        titleList.add("评价");
        titleList.add("商家");
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(2)));
        TabLayoutIndicatorUtil.setTabLayoutIndicator(getBaseContext(), tabLayout);
        fragments.add(new ActivityDetailFragment());
        fragments.add(new StoreEvaluateFragment());
        fragments.add(new MerchantsFragment());
        pageAdapter = new StorePageAdapter(getSupportFragmentManager(), titleList, fragments);
        // With three pages and a limit of 3, every page stays within the limit of the current one,
        // so no fragment is destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Location is sent as strings, as SeckillDetailContract requires. The answer comes back
        // through setInfo, or through onEmpty or onNetError.
        presenter.getInfo(aid, LocationUtil.getLat(this), LocationUtil.getLng(this));
    }

    /**
     * One handler serves the five views wired in SeckillDetailActivity_ViewBinding. storeInfo
     * stays null until setInfo has run, so each branch that reads it checks it first.
     */
    @OnClick({R.id.toolbar_back, R.id.tv_store,R.id.iv_share,  R.id.tv_buy, R.id.tv_service})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                if (storeInfo == null) {
                    break;
                }
                StoreInfoBean storeInfoBean = new StoreInfoBean();
                StoreInfoBean.ShopInfo shopInfo = new StoreInfoBean.ShopInfo();
                shopInfo.setShopName(storeInfo.getGoods_info().getName());
                shopInfo.setContent(storeInfo.getGoods_info().getGoods_content());
                // firstImage gives null when the goods have no images, so the share popup may get
                // no picture.
                shopInfo.setFile(firstImage());
                shopInfo.setActivityId(storeInfo.getGoods_info().getId());
                storeInfoBean.setShopInfo(shopInfo);
                sharePopup.setStoreInfoBean(storeInfoBean);
                sharePopup.setActivityType(2);
                new XPopup.Builder(this).asCustom(sharePopup).show();
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_store:
                if (storeInfo == null) {
                    break;
                }
                StoreActivity.launch(ctx, 0, storeInfo.getGoods_info().getShop_id());
                break;
            case R.id.tv_buy:
                // A missing user or token sends the user to log in, and the identification status
                // is checked only after that.
                if (MyApplication.userBean == null || MyApplication.userBean.getToken() == null) {
                    CodeLoginActivity.launch(this);
                    break;
                }
                // Status 0 or 3 leads to certification and 1 allows buying. Any other value, for
                // example 2, only shows the under-review toast.
                if (MyApplication.identifyStatus == 0 || MyApplication.identifyStatus == 3) {
                    ToastUtils.showShortToast("您尚未认证，请先进行认证");
                    RestaurantActivity.launch(this);
                } else if (MyApplication.identifyStatus == 1) {
                    // While isRefresh is set, a tap only records isGoConfirm and opens nothing.
                    if (isRefresh) {
                        isGoConfirm = true;
                        break;
                    }
                    if (storeInfo == null) {
                        break;
                    }
                    // The quantity popup is filled with image, name, price, stock and minimum
                    // purchase from the loaded goods. The number the user picks is passed to
                    // ActivityConfirmActivity together with aid.
                    ActivityCountPopup activityCountPopup = new ActivityCountPopup(ctx);
                    ProductBean.ProductDetailBean product = new ProductBean.ProductDetailBean();
                    product.setThumb(firstImage());
                    product.setGoodsName(storeInfo.getGoods_info().getGoods_name());
                    product.setPrice(storeInfo.getGoods_info().getPrice());
                    product.setStore(storeInfo.getGoods_info().getStock());
                    product.setMinNum(storeInfo.getGoods_info().getMinimum_purchase());
                    activityCountPopup.setData(product);
                    activityCountPopup.setCallback(num -> {
                        ActivityConfirmActivity.launch(ctx, aid, 2, num, 0);
                    });
                    new XPopup.Builder(ctx).asCustom(activityCountPopup).show();
                } else {
                    ToastUtils.showLongToast("资料正在审核中，请耐心等待!");
                }
                break;
            case R.id.tv_service:
                // A null storeInfo short-circuits before any dereference, so a tap before data
                // loads shows the empty-phone toast. The share, store and buy cases skip the tap
                // instead.
                if (storeInfo == null || storeInfo.getGoods_info().getShop_id() <= 0 || TextUtils.isEmpty(storeInfo.getShop_info().getOfficePhone())) {
                    ToastUtils.showShortToast(R.string.empty_shop_phone);
                    break;
                }
                confirmPopup.setContent(getString(R.string.call_phone), getString(R.string.call_phone_unit, storeInfo.getShop_info().getOfficePhone()));
                confirmPopup.setCallback(new ConfirmPopup.Callback() {
                    @Override
                    public void onSure() {
                        // ACTION_DIAL opens the dialer with the number filled in but places no
                        // call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storeInfo.getShop_info().getOfficePhone()));
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                new XPopup.Builder(this).asCustom(confirmPopup).show();
                break;

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDataEvent noticeEvent) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfirmStockEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent successEvent) {
    }
    /**
     * Any non-null order confirmation resets totalNum to 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfirmSuccessEvent successEvent) {
        if (successEvent != null) {
            totalNum = 0;
        }
    }

    /**
     * Set only by setInfo with a non-null bean and null until then. firstImage and the click
     * branches rely on the null checks made before reading it.
     */
    private ActivityDetailBean storeInfo;

    @Override
    public void setInfo(ActivityDetailBean storeInfo) {
        // A null bean is ignored, so any earlier data and views stay as they were.
        if (storeInfo == null) {
            return;
        }
        this.storeInfo = storeInfo;
        // Plain EventBus posts reach only subscribers registered at this moment. The shop info and
        // the goods content text go out before any view here is filled.
        StoreInfoEvent storeInfoEvent = new StoreInfoEvent(storeInfo.getShop_info());
        EventBus.getDefault().post(storeInfoEvent);

        ActivityDetailEvent detailEvent = new ActivityDetailEvent(storeInfo.getGoods_info().getGoods_content());
        EventBus.getDefault().post(detailEvent);
        // The banner is set up only when at least one image exists.
        if (storeInfo.getGoods_info().getImg() != null && storeInfo.getGoods_info().getImg().size() > 0) {
            banner.setPointViewVisible(true);
            // The banner turns to the next page every 3000 ms.
            banner.startTurning(3000);
            banner.setPageIndicator(new int[]{R.drawable.bg_indicator_normal, R.drawable.bg_indicator_select})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // Each banner page is built by a new BannerHolderView and shows one image URL from the
            // list.
            banner.setPages(() -> new BannerHolderView(), storeInfo.getGoods_info().getImg());
        }
        tvPrice.setText(storeInfo.getGoods_info().getPrice());
        tvPriceOld.setText(String.format("¥%s", storeInfo.getGoods_info().getOriginal_price()));
        // setFlags replaces the paint's flags with the strike-through flag alone rather than
        // adding it.
        tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The server times are in seconds. Multiplying by the long literal 1000L makes the product
        // long, so 2,000,000,000 s becomes 2,000,000,000,000 ms without int overflow.
        long startTime = storeInfo.getGoods_info().getStart_time() * 1000L;
        long endTime = storeInfo.getGoods_info().getEnd_time() * 1000L;
        // The two checks are separate. Before the start the button is disabled as not started, and
        // after the end it is disabled as ended. In between it keeps the state and text it already
        // has.
        if (System.currentTimeMillis() < startTime) {
            tvBuy.setEnabled(false);
            tvBuy.setText("活动未开始");
            tvBuy.setBackgroundResource(R.drawable.bg_gray_6dp);
            tvBuy.setTextColor(Color.parseColor("#666666"));
        }
        if (System.currentTimeMillis() > endTime) {
            tvBuy.setEnabled(false);
            tvBuy.setText("活动已结束");
            tvBuy.setBackgroundResource(R.drawable.bg_gray_6dp);
            tvBuy.setTextColor(Color.parseColor("#666666"));
        }
        // The countdown always targets the end time, even when the activity has not started yet.
        startCountDown(endTime);
        tvName.setText(storeInfo.getGoods_info().getGoods_name());
        tvStock.setText(String.format("%s人秒杀｜库存%s", storeInfo.getGoods_info().getNum(), storeInfo.getGoods_info().getStock()));
        tvCount.setText(String.format("%s份起购", storeInfo.getGoods_info().getMinimum_purchase()));
        // The bar's maximum is stock plus sold count, and its progress is the sold count. For
        // example, 30 left and 70 sold fill it to 70 of 100.
        progressBar.setMax(storeInfo.getGoods_info().getStock() + storeInfo.getGoods_info().getNum());
        progressBar.setProgress(storeInfo.getGoods_info().getNum());
        tvSale.setText(String.format("已抢%s份", storeInfo.getGoods_info().getNum()));
    }

    /**
     * Counts down from now to endTime in one-second ticks, and shows 00:00:00 once more than one
     * second has passed since the end. Within that last second, time is zero or negative, and
     * CountDownTimer then finishes at once without a tick, so the fields keep their earlier text.
     */
    private void startCountDown(long endTime) {
        long time =  endTime - System.currentTimeMillis();
        if (System.currentTimeMillis() - endTime > 1000) {
            tvHour.setText("00");
            tvMinute.setText("00");
            tvSecond.setText("00");
        } else {
            // Without this, a second setInfo call would leave an earlier timer writing to the same
            // views.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks can still arrive while the activity is closing, before onDestroy
                    // cancels the timer.
                    if (!isFinishing()) {
                        // CountDownTimer gives the remaining time as a duration, shown in hours
                        // (not wrapped at a day), minutes and seconds. Example: with 90,000 ms
                        // left, the shown time is 00:01:30.
                        String[] time = StringUtils.changeTimerFormat(millisUntilFinished).split(":");
                        tvHour.setText(time[0]);
                        tvMinute.setText(time[1]);
                        tvSecond.setText(time[2]);
                    }
                }

                @Override
                public void onFinish() {

                }
            };
            countDownTimer.start();
        }
    }

    /**
     * An empty result hides the loading dialog and logs the user out through LogoutUtil.
     */
    @Override
    public void onEmpty() {
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
        LogoutUtil.logout(this);
    }

    /**
     * A network error only hides the loading dialog, and the screen keeps whatever it already
     * shows.
     */
    @Override
    public void onNetError() {
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    /**
     * Needs storeInfo to be non-null, since it reads it without a check. It returns the first
     * image URL, or null when the list is null or empty.
     */
    private String firstImage() {
        List<String> img = storeInfo.getGoods_info().getImg();
        return img != null && !img.isEmpty() ? img.get(0) : null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls that would write to the views of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }
    /**
     * Holds one banner page. createView makes the ImageView once, and UpdateUI loads the page's
     * URL into that same view, so UpdateUI relies on createView having run first on this holder.
     */
    private class BannerHolderView implements Holder<String> {
        private ImageView imageView;

        public BannerHolderView() {
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Loading uses the activity's context rather than the context passed in.
            XImage.loadImage(ctx, imageView, data);
            ShowImageUtil.showImage(ctx, imageView, data);
        }
    }
}
