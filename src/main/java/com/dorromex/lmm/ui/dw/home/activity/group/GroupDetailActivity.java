/*
 * Shows the detail screen for one group-buy activity whose id arrives as the "aid" intent extra.
 * It builds three tabs backed by fragments, then asks GroupDetailPresenter for the details along
 * with the device's current latitude and longitude. The presenter answers through setInfo, which
 * stores the bean, posts the shop info and goods content on EventBus, and fills the banner, price,
 * stock and open-group list. Until that answer arrives, storeInfo is null and most click actions
 * do nothing. The activity registers with EventBus in processLogic and unregisters in onDestroy,
 * so the @Subscribe handlers only run between those two calls.
 */
package com.dorromex.lmm.ui.dw.home.activity.group;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorromex.lmm.ui.dw.home.activity.GroupListPopup;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.ui.dw.home.store.StoreInfoEvent;
import com.dorromex.lmm.ui.dw.home.store.adapter.StorePageAdapter;
import com.dorromex.lmm.ui.dw.home.store.bean.StoreInfoBean;
import com.dorromex.lmm.ui.dw.home.store.evaluate.StoreEvaluateFragment;
import com.dorromex.lmm.ui.dw.home.store.merchant.MerchantsFragment;
import com.dorromex.lmm.ui.dw.home.store.popup.SharePopup;
import com.dorromex.lmm.ui.dw.home.store.product.ProductBean;
import com.dorromex.lmm.ui.dw.home.store.product.detail.ProductDetailActivity;
import com.dorromex.lmm.ui.dw.mine.join.restaurant.RestaurantActivity;
import com.dorromex.lmm.ui.dw.mine.login.CodeLoginActivity;
import com.dorromex.lmm.util.LocationUtil;
import com.dorromex.lmm.util.LogoutUtil;
import com.dorromex.lmm.util.ShowImageUtil;
import com.dorromex.lmm.util.TabLayoutIndicatorUtil;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.widget.ConfirmPopup;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract's View side, so the presenter reports results through setInfo, onEmpty
 * and onNetError.
 */
public class GroupDetailActivity extends BaseActivity implements GroupDetailContract.View {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_old)
    TextView tvPriceOld;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_buy_alone)
    TextView tvBuyAlone;
    @BindView(R.id.tv_buy_group)
    TextView tvBuyGroup;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_more_group)
    LinearLayout llMoreGroup;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.banner)
    ConvenientBanner<String> banner;

    /**
     * Parallel to fragments: the title at index i labels the fragment at index i, and
     * StorePageAdapter receives both lists.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private StorePageAdapter pageAdapter;
    private SharePopup sharePopup;
    private GroupDetailPresenter presenter;
    /**
     * Activity id read from the intent, or 0 when the extra is missing. It is sent to the
     * presenter and to ActivityConfirmActivity.
     */
    private int aid = 0;
    /**
     * Stays null until setInfo receives a non-null bean. Every data-dependent click branch checks
     * it first.
     */
    private ActivityDetailBean storeInfo;
    /**
     * count holds the goods' minimum purchase once setInfo runs, and the more-groups popup uses it
     * as the quantity.
     */
    private int collectId = 0, count;
    private ConfirmPopup confirmPopup;

    /**
     * While isRefresh is true, a group-buy tap only sets isGoConfirm and returns without opening
     * the quantity popup.
     */
    private boolean isRefresh = false, isGoConfirm = false;
    /**
     * Reset to 0 whenever a ConfirmSuccessEvent arrives.
     */
    private int totalNum = 0;

    /**
     * Stores the id under "aid", the same key loadViewLayout reads back.
     */
    public static void launch(Context context, int id) {
        Intent intent = new Intent(context, GroupDetailActivity.class);
        intent.putExtra("aid", id);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_group_detail);
        ButterKnife.bind(this);
        // A missing extra falls back to 0, which is then passed on to the presenter unchanged.
        aid = getIntent().getIntExtra("aid", 0);
        sharePopup = new SharePopup(this);
        presenter = new GroupDetailPresenter(this);
        confirmPopup = new ConfirmPopup(this);
    }

    @Override
    protected void processLogic() {
        // Paired with the unregister in onDestroy. Without it, none of the @Subscribe methods
        // below would receive events.
        EventBus.getDefault().register(this);

        titleList.add("详情");
        titleList.add("评价");
        titleList.add("商家");
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(2)));

        TabLayoutIndicatorUtil.setTabLayoutIndicator(getBaseContext(), tabLayout);

        // Added in the same order as titleList, so tab positions line up with fragments.
        fragments.add(new ActivityDetailFragment());
        fragments.add(new StoreEvaluateFragment());
        fragments.add(new MerchantsFragment());

        pageAdapter = new StorePageAdapter(getSupportFragmentManager(), titleList, fragments);
        // With only three pages, a limit of 3 keeps every fragment alive, so switching tabs never
        // destroys one.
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

        // processLogic relies on views bound in loadViewLayout, so it must run after it. The
        // response comes back through setInfo, onEmpty or onNetError.
        presenter.getInfo(aid, LocationUtil.getLat(this), LocationUtil.getLng(this));
    }

    /**
     * Handles clicks for the six view ids that the ViewBinding wires to this method, dispatching
     * on the view id.
     */
    @OnClick({R.id.iv_share, R.id.toolbar_back, R.id.tv_store, R.id.tv_service, R.id.tv_buy_alone, R.id.tv_buy_group})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Sharing needs the loaded goods data, so a tap before setInfo is ignored.
                if (storeInfo == null) {
                    break;
                }
                StoreInfoBean storeInfoBean = new StoreInfoBean();
                StoreInfoBean.ShopInfo shopInfo = new StoreInfoBean.ShopInfo();
                shopInfo.setShopName(storeInfo.getGoods_info().getName());
                shopInfo.setContent(storeInfo.getGoods_info().getGoods_content());
                // Uses the first image as the share picture, if there is one.
                shopInfo.setFile(firstImage());
                // The share popup receives the goods id as its activity id.
                shopInfo.setActivityId(storeInfo.getGoods_info().getId());
                storeInfoBean.setShopInfo(shopInfo);

                sharePopup.setStoreInfoBean(storeInfoBean);
                sharePopup.setActivityType(1);
                new XPopup.Builder(this).asCustom(sharePopup).show();
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_store:
                if (storeInfo != null) {
                    StoreActivity.launch(ctx, 0, storeInfo.getGoods_info().getShop_id());
                }
                break;
            case R.id.tv_service:
                // Dialling needs loaded data, a positive shop id and a non-empty office phone.
                // Failing any of these, the user gets a toast instead.
                if (storeInfo != null && storeInfo.getGoods_info().getShop_id()>0 && !TextUtils.isEmpty(storeInfo.getShop_info().getOfficePhone())) {
                    confirmPopup.setContent(getString(R.string.call_phone), getString(R.string.call_phone_unit, storeInfo.getShop_info().getOfficePhone()));
                    confirmPopup.setCallback(new ConfirmPopup.Callback() {
                        @Override
                        public void onSure() {
                            // ACTION_DIAL only opens the dialer with the number filled in; it does
                            // not place the call itself.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storeInfo.getShop_info().getOfficePhone()));
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    new XPopup.Builder(this).asCustom(confirmPopup).show();
                } else {
                    ToastUtils.showShortToast(R.string.empty_shop_phone);
                }


                break;
            case R.id.tv_buy_alone:
                if (storeInfo != null) {
                    // Buying alone opens the ordinary product page, passing the goods id, shop id
                    // and the shop's minimum send amount.
                    ProductDetailActivity.launch(ctx, storeInfo.getGoods_info().getGoods_id(), storeInfo.getGoods_info().getShop_id(), storeInfo.getShop_info().getSendMin());
                }
                break;
            case R.id.tv_buy_group:

                // Without a user or a token, the user is sent to login and the purchase stops
                // here.
                if (MyApplication.userBean == null || MyApplication.userBean.getToken() == null) {
                    CodeLoginActivity.launch(this);
                    return;
                }
                // Only status 1 gets past these checks. For example, status 0 or 3 shows a toast
                // and opens RestaurantActivity, while status 2 shows the under-review toast and
                // returns.
                if (MyApplication.identifyStatus == 0 || MyApplication.identifyStatus == 3) {
                    ToastUtils.showShortToast("您尚未认证，请先进行认证");
                    RestaurantActivity.launch(this);
                    return;
                }
                if (MyApplication.identifyStatus != 1) {
                    ToastUtils.showLongToast("资料正在审核中，请耐心等待!");
                    return;
                }
                if (isRefresh) {
                    isGoConfirm = true;
                    return;
                }
                if (storeInfo == null) {
                    return;
                }
                // The chosen quantity goes to ActivityConfirmActivity with 0 as the last argument.
                // Joining an existing group passes that group's id instead.
                ActivityCountPopup popup = new ActivityCountPopup(ctx);
                ProductBean.ProductDetailBean bean = new ProductBean.ProductDetailBean();
                bean.setThumb(firstImage());
                bean.setGoodsName(storeInfo.getGoods_info().getGoods_name());
                bean.setPrice(storeInfo.getGoods_info().getPrice());
                bean.setStore(storeInfo.getGoods_info().getStock());
                bean.setMinNum(storeInfo.getGoods_info().getMinimum_purchase());
                popup.setData(bean);
                popup.setCallback(num -> ActivityConfirmActivity.launch(ctx, aid, 1, num, 0));
                new XPopup.Builder(ctx).asCustom(popup).show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfirmStockEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDataEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfirmSuccessEvent event) {
        if (event != null) {
            // Only a non-null event resets the counter.
            totalNum = 0;
        }
    }

    @Override
    public void setInfo(ActivityDetailBean storeInfo) {
        if (storeInfo != null) {
            this.storeInfo = storeInfo;
            // Caches the minimum purchase so the more-groups popup can use it later without
            // re-reading the bean.
            count = storeInfo.getGoods_info().getMinimum_purchase();
            // Shop info and goods content are posted as events instead of being set on the
            // fragments directly.
            StoreInfoEvent event = new StoreInfoEvent(storeInfo.getShop_info());
            EventBus.getDefault().post(event);
            EventBus.getDefault().post(new ActivityDetailEvent(storeInfo.getGoods_info().getGoods_content()));
            //设置轮播图
            if (storeInfo.getGoods_info().getImg() != null && storeInfo.getGoods_info().getImg().size() > 0) {
                banner.setPointViewVisible(true);
                // Turns the banner page every 3000 ms.
                banner.startTurning(3000);
                banner.setPageIndicator(new int[]{R.drawable.bg_indicator_normal, R.drawable.bg_indicator_select}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                //设置自定义holder
                banner.setPages(() -> {
                    return new BannerHolderView();
                }, storeInfo.getGoods_info().getImg());
            }

            // Appends a per-piece suffix to the price; for example, a price of 9.9 shows as
            // "9.9/件".
            tvPrice.setText(String.format("%s/件", storeInfo.getGoods_info().getPrice()));
            tvPriceOld.setText(storeInfo.getGoods_info().getOriginal_price());
            // The strike-through paint flag marks this value as the old price.
            tvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvName.setText(storeInfo.getGoods_info().getGoods_name());
            // Fills the sold count and the stock into one line; for example, num 12 and stock 50
            // yield "12人秒杀｜库存50".
            tvStock.setText(String.format("%s人秒杀｜库存%s", storeInfo.getGoods_info().getNum(), storeInfo.getGoods_info().getStock()));
            tvCount.setText(String.format("%s份起购", storeInfo.getGoods_info().getMinimum_purchase()));
            tvPeople.setText(String.format("%s人团", storeInfo.getGoods_info().getParticipate_num()));
            //判断拼团数量
            if (storeInfo.getAssemble().size() > 0) {

                List<ActivityDetailBean.AssembleBean> list = storeInfo.getAssemble();
                int num = 0;
                for (ActivityDetailBean.AssembleBean bean : list) {
                    num += bean.getCurrent_num();
                }
                tvGroupNum.setText(String.format("%s人在拼团，可直接参与", num));
                recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
                GroupWaitAdapter adapter = new GroupWaitAdapter(list);
                adapter.bindToRecyclerView(recyclerView);
                // Tapping a group row opens the quantity popup, then passes the chosen quantity
                // and that row's group id to the confirm screen.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    ActivityCountPopup popup = new ActivityCountPopup(ctx);
                    ProductBean.ProductDetailBean bean = new ProductBean.ProductDetailBean();
                    bean.setThumb(this.storeInfo.getGoods_info().getImg().get(0));
                    bean.setGoodsName(this.storeInfo.getGoods_info().getGoods_name());
                    bean.setPrice(this.storeInfo.getGoods_info().getPrice());
                    bean.setStore(this.storeInfo.getGoods_info().getStock());
                    bean.setMinNum(this.storeInfo.getGoods_info().getMinimum_purchase());
                    popup.setData(bean);
                    popup.setCallback(selected -> ActivityConfirmActivity.launch(ctx, aid, 1, selected, list.get(position).getId()));
                    new XPopup.Builder(ctx).asCustom(popup).show();
                });
                // Choosing a group from the full list skips the quantity popup and uses count, the
                // minimum purchase, as the quantity.
                llMoreGroup.setOnClickListener(view -> {
                    GroupListPopup popup = new GroupListPopup(ctx, list);
                    popup.setCallback(id -> ActivityConfirmActivity.launch(ctx, aid, 1, count, id));
                    new XPopup.Builder(ctx).asCustom(popup).show();
                });
            } else {
                llMoreGroup.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEmpty() {
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
        LogoutUtil.logout(GroupDetailActivity.this);
    }

    @Override
    public void onNetError() {
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in processLogic, so a destroyed activity no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
    }

    /**
     * Requires storeInfo to be non-null. Returns null when the image list is null or empty, and
     * the first URL otherwise.
     */
    private String firstImage() {
        List<String> img = storeInfo.getGoods_info().getImg();
        return img != null && !img.isEmpty() ? img.get(0) : null;
    }

    /**
     * Holds the single ImageView of one banner page. createView must run before UpdateUI, because
     * UpdateUI loads into that field.
     */
    private class BannerHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            XImage.loadImage(ctx, imageView, data);
            ShowImageUtil.showImage(ctx, imageView, data);
        }
    }
}
