/*
 * Runs the home screen: a pull-to-refresh list of nearby stores, with a scrolling header that
 * holds the banner, hot search keys, a category grid, four promotion entry images, a brand strip
 * and a row of sort and category tabs. Data arrives through HomePresenter, which calls back into
 * the set... methods of HomeContract.View, and each callback fills one part of the header or the
 * list. Every store-list request reads the shared fields lat, lng, cid, sortType and page. So the
 * tab listeners, the pull-to-refresh and load-more listeners and the EventBus handlers all change
 * those fields first and then request again. getLayout must run before processLogic, because
 * processLogic uses the adapter and views that getLayout creates and binds.
 */
package com.dorromex.lmm.ui.dw.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseFragment;
import com.dorromex.lmm.base.MyCaptureActivity;
import com.dorromex.lmm.event.GoClassifyEvent;
import com.dorromex.lmm.event.LoginSuccessEvent;
import com.dorromex.lmm.event.RefreshHomeDataEvent;
import com.dorromex.lmm.event.StoreCloseEvent;
import com.dorromex.lmm.ui.dw.classify.bean.ClassifyFirstBean;
import com.dorromex.lmm.ui.dw.home.activity.group.GroupActivity;
import com.dorromex.lmm.ui.dw.home.activity.seckill.SeckillActivity;
import com.dorromex.lmm.ui.dw.home.adapter.ActivityAdapter;
import com.dorromex.lmm.ui.dw.home.adapter.BrandAdapter;
import com.dorromex.lmm.ui.dw.home.adapter.ClassifyAdapter;
import com.dorromex.lmm.ui.dw.home.adapter.HomeAdapter;
import com.dorromex.lmm.ui.dw.home.bean.BrandMultiItemBean;
import com.dorromex.lmm.ui.dw.home.bean.HomeBean;
import com.dorromex.lmm.ui.dw.home.bean.HomeStoreBean;
import com.dorromex.lmm.ui.dw.home.bean.QrBean;
import com.dorromex.lmm.ui.dw.home.discount.DiscountActivity;
import com.dorromex.lmm.ui.dw.home.location.HomeLocationActivity;
import com.dorromex.lmm.ui.dw.home.message.MessageActivity;
import com.dorromex.lmm.ui.dw.home.minus.FullMinusActivity;
import com.dorromex.lmm.ui.dw.home.search.SearchActivity;
import com.dorromex.lmm.ui.dw.home.search.SearchHotKeyBean;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.ui.dw.home.version.VersionBean;
import com.dorromex.lmm.ui.dw.home.version.VersionPopup;
import com.dorromex.lmm.ui.dw.main.MainActivity;
import com.dorromex.lmm.util.Constants;
import com.dorromex.lmm.util.GolbeParam;
import com.dorromex.lmm.util.LocationUtil;
import com.dorromex.lmm.util.LogoutUtil;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.widget.CustomPartShadowPopupView;
import com.dorromex.lmm.widget.PublishInfoPopup;
import com.dorromex.lmm.widget.RoundImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Used as HomeContract.View by the presenter created in processLogic, whose responses arrive in
 * the set... callbacks below.
 */
public class HomeFragment extends BaseFragment implements HomeContract.View {

    /**
     * ButterKnife fills these bound views in getLayout, and they stay null until then.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    /**
     * Released in onDestroy.
     */
    Unbinder unbinder;
    View rootView;

    /**
     * Milliseconds that finishRefresh and finishLoadMore wait before closing the header and
     * footer.
     */
    private final static int REFRESH_DELAY_TIME = 500; //下拉刷新和上拉加载的延时

    /**
     * Default coordinates, sent with every request until setLocation replaces them with the stored
     * location.
     */
    private double lat = 24.517197;
    private double lng = 118.156564;
    /**
     * Category filter for the store list. Each sort tab sets it to 0, and a choice in the category
     * popup sets it to that entry's getCid().
     */
    private int cid = 0;
    private LinearLayout llBrand;
    private ImageView ivJoinGroup;
    private ImageView ivSecKill;
    private ImageView ivDiscount;
    private ImageView ivFullminus;
    private RecyclerView gridView;
    private RecyclerView brandView;
    private HomePresenter presenter;
    private HomeAdapter adapter;
    private BrandAdapter brandAdapter;
    private ClassifyAdapter classifyAdapter;
    private ActivityAdapter activityAdapter;
    /**
     * The same list object is given to HomeAdapter, and setNearShopList clears it and appends to
     * it. The item click listener reads it by position, so it must stay the adapter's data.
     */
    private List<HomeStoreBean.Store> storeList = new ArrayList<>();
    /**
     * Rebuilt in setClassifyData with a synthetic first entry. While it is empty, the category tab
     * does not open its popup.
     */
    private List<ClassifyFirstBean> storeClassifyList = new ArrayList<>();
    private ConvenientBanner<HomeBean.Banner> banner;
    private FlexboxLayout fbHot;
    private View headView;
    private VersionPopup versionPopup;
    private TextView tvComprehensiveTag, tvDistanceTag, tvSaleTag, tvClassifyTag;
    private LinearLayout llTagBar;
    private CustomPartShadowPopupView tabWindow;
    private StoreClassifyPopup storeClassifyPopup;
    /**
     * Set to true by each sort tab. On the next category-tab click, while it is true, the popup's
     * default selection is restored once and the flag is cleared, so later openings keep the
     * user's pick.
     */
    private boolean isNewShow = true;
    private BasePopupView popupView, storePopupView;
    /**
     * Sort key passed to getShopList. An empty string is the comprehensive order, and the
     * listeners below also use "comment", "min", "focus", "distance" and "sales".
     */
    private String sortType = "";
    private List<String> hotList = new ArrayList<>();
    /**
     * Set on the first location error, so the fallback loads in the ON_ERROR branch run only once.
     */
    private boolean errorLoadData;


    @Override
    public View getLayout(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Subscribes the @Subscribe handlers below, and onDestroy unregisters them.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeAdapter(storeList, getActivity());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setAutoLoadMoreSize(1);
        // Turns the adapter's own load-more off while the first page does not fill the screen.
        // Paging is driven by smartRefresh's listener in initRefreshView.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the clicked store by its id, passing 0 as the first argument.
                StoreActivity.launch(context, 0, storeList.get(position).getId());
            }
        });
        return rootView;
    }

    @Override
    protected void processLogic() {
        Log.d(TAG, "processLogic: " + LocationUtil.getLat(context) + "  " + LocationUtil.getLng(context) + "  " + LocationUtil.getShortAddress(context));
        initRefreshView();
        addHeadView();
        presenter = new HomePresenter(this);
        presenter.getHotKey();
        presenter.getHomeData(lat, lng);
        presenter.getPublishInfo();
        presenter.getClassifyData();
        presenter.getVersionInfo();
    }

    /**
     * 请求列表
     *
     * @param type
     */
    private void sendShopListPresenter(String type) {
        // Starts a fresh first page under the current cid. currentDataSize is set to pagesize so
        // that the load-more check (currentDataSize < pagesize) cannot stop paging before the new
        // page arrives.
        page = 1;
        if (smartRefresh != null)
            smartRefresh.setNoMoreData(false);
        currentDataSize = pagesize;
        sortType = type;
        presenter.getShopList(cid, lat, lng, page, pagesize, sortType, 0);
    }


    private void addHeadView() {
        headView = View.inflate(getActivity(), R.layout.item_home_head, null);
        fbHot = headView.findViewById(R.id.fb_hot);
        banner = headView.findViewById(R.id.banner);
        ivJoinGroup = headView.findViewById(R.id.iv_join_group);
        ivSecKill = headView.findViewById(R.id.iv_seckill);
        ivDiscount = headView.findViewById(R.id.iv_discount);
        ivFullminus = headView.findViewById(R.id.iv_fullminus);
        gridView = headView.findViewById(R.id.gridView);
        brandView = headView.findViewById(R.id.brandView);
        tvComprehensiveTag = headView.findViewById(R.id.tv_comprehensive_tag);
        tvDistanceTag = headView.findViewById(R.id.tv_distance_tag);
        tvSaleTag = headView.findViewById(R.id.tv_sale_tag);
        tvClassifyTag = headView.findViewById(R.id.tv_classify_tag);
        llTagBar = headView.findViewById(R.id.ll_tag_bar);
        llBrand = headView.findViewById(R.id.ll_brand);
        // Popup holding the comprehensive-sort options. Its listener sets the tab label and sends
        // the matching sort key, and an unmatched type does nothing.
        tabWindow = new CustomPartShadowPopupView(Objects.requireNonNull(getActivity()));
        tabWindow.setListener(selectType -> {
            if (selectType.equals(GolbeParam.Home_select_type_all)) {
                tvComprehensiveTag.setText(getString(R.string.comprehensive_sort));
                sendShopListPresenter("");
            } else if (selectType.equals(GolbeParam.Home_select_type_praise)) {
                tvComprehensiveTag.setText(getString(R.string.good_comment_first));
                sendShopListPresenter("comment");
            } else if (selectType.equals(GolbeParam.Home_select_type_sendprice)) {
                tvComprehensiveTag.setText(getString(R.string.send_price_low));
                sendShopListPresenter("min");
            } else if (selectType.equals(GolbeParam.Home_select_type_focus)) {
                tvComprehensiveTag.setText(getString(R.string.most_follow));
                sendShopListPresenter("focus");
            }
        });
        // Built once and anchored under the tag bar, then shown again on each comprehensive tab
        // click.
        popupView = new XPopup.Builder(getContext()).atView(llTagBar).asCustom(tabWindow);
        // Each of the three sort tabs highlights itself, greys the others and clears the category
        // filter (cid = 0). This tab only opens the option popup, and the request is sent when an
        // option is picked.
        tvComprehensiveTag.setOnClickListener(v -> {
            tvComprehensiveTag.setTextColor(getResources().getColor(R.color.color_23A3FF));
            tvDistanceTag.setTextColor(getResources().getColor(R.color.color_222222));
            tvSaleTag.setTextColor(getResources().getColor(R.color.color_222222));
            tvClassifyTag.setTextColor(getResources().getColor(R.color.color_222222));
            isNewShow = true;
            cid = 0;
            popupView.show();
        });
        tvDistanceTag.setOnClickListener(v -> {
            tvComprehensiveTag.setTextColor(getResources().getColor(R.color.color_222222));
            tvDistanceTag.setTextColor(getResources().getColor(R.color.color_23A3FF));
            tvSaleTag.setTextColor(getResources().getColor(R.color.color_222222));
            tvClassifyTag.setTextColor(getResources().getColor(R.color.color_222222));
            isNewShow = true;
            cid = 0;
            sendShopListPresenter("distance");
        });
        tvSaleTag.setOnClickListener(v -> {
            tvComprehensiveTag.setTextColor(getResources().getColor(R.color.color_222222));
            tvDistanceTag.setTextColor(getResources().getColor(R.color.color_222222));
            tvSaleTag.setTextColor(getResources().getColor(R.color.color_23A3FF));
            tvClassifyTag.setTextColor(getResources().getColor(R.color.color_222222));
            isNewShow = true;
            cid = 0;
            sendShopListPresenter("sales");
        });
        // storePopupView and storeClassifyPopup are created in setClassifyData. The size check
        // keeps clicks from opening the popup before category data has arrived.
        tvClassifyTag.setOnClickListener(v -> {
            if (storeClassifyList.size() > 0) {
                if (isNewShow) {
                    isNewShow = false;
                    storeClassifyPopup.setDefaultSelect();
                }
                storePopupView.show();
            }
        });
        ivJoinGroup.setOnClickListener(v -> GroupActivity.launch(getContext()));
        ivSecKill.setOnClickListener(v -> SeckillActivity.launch(getContext()));
        ivDiscount.setOnClickListener(v -> DiscountActivity.launch(getContext()));
        ivFullminus.setOnClickListener(v -> FullMinusActivity.launch(getContext()));
        // Added as the adapter's header, so it scrolls together with the store list.
        adapter.addHeaderView(headView);
    }

    /**
     * Bound by ButterKnife to four views inside rootView.
     */
    @OnClick({R.id.rl_location, R.id.ll_search, R.id.iv_scan, R.id.iv_message})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_location:
                HomeLocationActivity.launch(getContext());
                break;
            case R.id.ll_search:
                SearchActivity.launch(getContext(), "");
                break;
            case R.id.iv_scan:
                // Starts the barcode scanner with MyCaptureActivity, and its result comes back to
                // onActivityResult below.
                IntentIntegrator.forSupportFragment(this).setCaptureActivity(MyCaptureActivity.class).initiateScan();
                break;
            case R.id.iv_message:
                MessageActivity.launch(getContext());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that are not the scanner's, such as
        // the location-settings request 1315. Those results are passed on to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                Log.d(TAG, "onActivityResult: cancel");
            } else {
                Log.d(TAG, "onActivityResult: Scanned " + result.getContents());
                // The scanned text must be JSON carrying a shop id. Content that is not valid JSON
                // or is empty opens nothing.
                QrBean bean = null;
                try {
                    bean = new Gson().fromJson(result.getContents(), QrBean.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                if (bean != null)
                    StoreActivity.launch(context, 0, bean.getShop_id());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Adds one inflated chip per hot key to fbHot. Chips already in fbHot stay, so the new chips
     * are added after them.
     */
    private void initHotData() {
        for (int i = 0; i < hotList.size(); i++) {
            LinearLayout itemView = (LinearLayout) View.inflate(context, R.layout.item_home_hot_key, null);
            TextView textView = itemView.findViewById(R.id.tv_name);
            textView.setText(hotList.get(i));
            // The search text is read from the clicked view itself, so the lambda does not need
            // the loop index.
            textView.setOnClickListener(v -> SearchActivity.launch(context, ((TextView) v).getText().toString()));
            fbHot.addView(itemView);
        }
    }

    @Override
    public void setHotKey(SearchHotKeyBean bean) {
        hotList = bean.getHotKeyList();
        initHotData();
    }

    @Override
    public void setHomeData(HomeBean data) {
        // Each header part is updated only when its list is non-empty, so an empty list leaves the
        // earlier content in place.
        if (data != null) {
            if (data.getBannerList() != null && data.getBannerList().size() > 0) {
                banner.setPointViewVisible(true);
                // Pages turn automatically every 3000 ms.
                banner.startTurning(3000);
                banner.setPageIndicator(new int[]{R.drawable.bg_indicator_normal, R.drawable.bg_indicator_select}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                // Each banner page gets its own BannerHolderView, made through the constructor
                // reference.
                banner.setPages(BannerHolderView::new, data.getBannerList());
            }
            if (data.getCateList() != null && data.getCateList().size() > 0) {
                // Five columns with at most ten categories, so at most two rows. For example, 13
                // categories show the first 10, and 7 categories show one full row plus a row of
                // two.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
                gridView.setHasFixedSize(true);
                gridView.setLayoutManager(gridLayoutManager);
                List<HomeBean.Cate> results = new ArrayList<>();
                if (data.getCateList() != null) {
                    if (data.getCateList().size() <= 10) {
                        results = data.getCateList();
                    } else {
                        results = data.getCateList().subList(0, 10);
                    }
                }
                classifyAdapter = new ClassifyAdapter(results);
                gridView.setAdapter(classifyAdapter);
                classifyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the id from data.getCateList() at the clicked position. results is
                        // the leading part of that same list, so the positions match. Then
                        // MainActivity is opened with the extra "index" set to 1.
                        EventBus.getDefault().post(new GoClassifyEvent(data.getCateList().get(position).getId()));
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("index", 1);
                        startActivity(intent);
                    }
                });
            }
            // Each activity type loads its image into the matching entry view, and any other type
            // is ignored.
            for (HomeBean.Exercise exercise : data.getActList()) {
                switch (exercise.getType()) {
                    case "assemble":    //拼团
                        XImage.loadImage(context, ivJoinGroup, exercise.getFile());
                        break;
                    case "seckill":     //秒杀
                        XImage.loadImage(context, ivSecKill, exercise.getFile());
                        break;
                    case "discount":    //打折
                        XImage.loadImage(context, ivDiscount, exercise.getFile());
                        break;
                    case "fullminus":   //满减
                        XImage.loadImage(context, ivFullminus, exercise.getFile());
                        break;
                }
            }
            // Kept in a static field of MyApplication rather than in the fragment.
            MyApplication.shareAdv = data.getShareAdv();
        }
    }

    @Override
    public void setBrandList(HomeStoreBean bean) {
        // Both indicators are closed, since this response can follow either a pull-to-refresh or a
        // load-more.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(REFRESH_DELAY_TIME);
            smartRefresh.finishLoadMore(REFRESH_DELAY_TIME);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        brandView.setLayoutManager(linearLayoutManager);
        List<BrandMultiItemBean> list = new ArrayList<>();
        // Builds one type-0 item per store followed by a single type-1 item, so 3 stores give 4
        // items. A null bean or an empty store list hides the brand block and sets an empty
        // adapter.
        if (bean != null && bean.getStoreList().size() > 0) {
            llBrand.setVisibility(View.VISIBLE);
            for (HomeStoreBean.Store store : bean.getStoreList()) {
                BrandMultiItemBean bean1 = new BrandMultiItemBean(0);
                bean1.setStore(store);
                list.add(bean1);
            }
            list.add(new BrandMultiItemBean(1));
        } else llBrand.setVisibility(View.GONE);

        brandAdapter = new BrandAdapter(list);
        brandView.setAdapter(brandAdapter);
    }

    @Override
    public void setNearShopList(HomeStoreBean bean) {
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(REFRESH_DELAY_TIME);
            smartRefresh.finishLoadMore(REFRESH_DELAY_TIME);
        }
        // A first-page response replaces the list; any later page is appended.
        if (page == 1) {
            storeList.clear();
            adapter.setNewData(storeList);
        }
        // Records how many stores this page returned for the load-more check. For example, if
        // pagesize is 10 and 7 stores arrive, the next pull-up reports no more data without making
        // a request.
        if (bean != null && bean.getStoreList().size() > 0) {
            currentDataSize = bean.getStoreList().size();
            adapter.addData(bean.getStoreList());
            adapter.notifyDataSetChanged();
        } else {
            // An empty page marks the footer as having no more data.
            if (smartRefresh != null)
                smartRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void setVersionInfo(VersionBean bean) {
        // Shows the update popup only when the server's appCode is greater than the installed
        // versionCode, for example 12 against 11. An equal or lower code shows nothing.
        if (bean != null && bean.getVersionInfo() != null) {
            try {
                if (getActivity() != null) {
                    int versionCode = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
                    if (bean.getVersionInfo().getAppCode() > versionCode) {
                        versionPopup = new VersionPopup(context);
                        // Confirming the popup opens the server's download URL with an ACTION_VIEW
                        // intent.
                        versionPopup.setCallback(() -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getVersionInfo().getUrl()))));
                        // With isForce 0 the popup can be dismissed normally. Any other value
                        // blocks dismissal by an outside touch or by the back key.
                        if (bean.getVersionInfo().getIsForce() == 0) {
                            versionPopup.setContent(bean.getVersionInfo().getContent(), false);
                            new XPopup.Builder(context).asCustom(versionPopup).show();
                        } else {
                            versionPopup.setContent(bean.getVersionInfo().getContent(), true);
                            new XPopup.Builder(context)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asCustom(versionPopup).show();
                        }
                    }
                }

            } catch (PackageManager.NameNotFoundException e) {
                // getPackageInfo declares this checked exception, and here it is only logged.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setClassifyData(List<ClassifyFirstBean> list) {
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(REFRESH_DELAY_TIME);
            smartRefresh.finishLoadMore(REFRESH_DELAY_TIME);
        }
        // The list is cleared first. A null or empty response leaves it empty, which then keeps
        // the category tab from opening its popup.
        storeClassifyList.clear();
        if (list != null && list.size() > 0) {
            // Synthetic "all categories" entry placed first. Only its name is set.
            ClassifyFirstBean classify = new ClassifyFirstBean();
            classify.setName("全部分类");
            storeClassifyList.add(classify);

            for (ClassifyFirstBean bean : list) {
                storeClassifyList.add(bean);
            }
            // With the synthetic entry always present, this branch depends only on getContext()
            // being non-null. Without a context the tab is hidden.
            if (storeClassifyList.size() > 0 && getContext() != null) {
                tvClassifyTag.setVisibility(View.VISIBLE);
                storeClassifyPopup = new StoreClassifyPopup(getContext(), storeClassifyList);
                storeClassifyPopup.setCallback(new StoreClassifyPopup.Callback() {
                    @Override
                    public void onClick(ClassifyFirstBean bean) {
                        tvComprehensiveTag.setTextColor(getResources().getColor(R.color.color_222222));
                        tvDistanceTag.setTextColor(getResources().getColor(R.color.color_222222));
                        tvSaleTag.setTextColor(getResources().getColor(R.color.color_222222));
                        tvClassifyTag.setTextColor(getResources().getColor(R.color.color_23A3FF));
                        // Picking a category highlights the category tab, applies its cid and
                        // sends the comprehensive order ("").
                        cid = bean.getCid();
                        sendShopListPresenter("");
                        storePopupView.dismiss();
                    }
                });
                // Both the popup and its XPopup wrapper are rebuilt each time category data
                // arrives.
                storePopupView = new XPopup.Builder(getContext()).atView(llTagBar).asCustom(storeClassifyPopup);
            } else {
                tvClassifyTag.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setPublishInfo(PublishInfoBean.ResultBean resultBean) {
        // Shows a popup with the published image. On confirm, the action depends on getObject(),
        // and any other value does nothing.
        if (resultBean != null && getContext() != null) {
            PublishInfoPopup publishInfoPopup = new PublishInfoPopup(getContext(), resultBean.getFile());
            publishInfoPopup.setCallback(new PublishInfoPopup.Callback() {
                @Override
                public void onSure() {
                    if ("url".equals(resultBean.getObject())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(resultBean.getObject_value()));
                        // NEW_TASK flag added to the browser intent that opens the "url" target.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if ("goods".equals(resultBean.getObject())) {
                        // For "goods" and "shop", getObject_value() must be a decimal integer
                        // string, since Integer.valueOf parses it. Both open StoreActivity.
                        StoreActivity.launch(getContext(), 0, Integer.valueOf(resultBean.getObject_value()));
                    } else if ("shop".equals(resultBean.getObject())) {
                        StoreActivity.launch(getContext(), 0, Integer.valueOf(resultBean.getObject_value()));
                    }
                }
            });

            new XPopup.Builder(getContext()).asCustom(publishInfoPopup).show();
        }
    }

    private void initRefreshView() {
        // Needs smartRefresh, which ButterKnife binds in getLayout.
        smartRefresh.setRefreshHeader(new ClassicsHeader(Objects.requireNonNull(getContext())));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (currentDataSize < pagesize) {   //当前数据已经少于一页数量，说明无法请求下一页数据
                    smartRefresh.finishLoadMoreWithNoMoreData();
                    return;
                }
                // The page number advances before the request, so setNearShopList sees page > 1
                // and appends rather than replaces.
                page++;
                presenter.getShopList(cid, lat, lng, page, pagesize, sortType, 0);
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the first page, the brand strip, the header data and the
                // categories.
                refreshData();
            }
        });
    }

    /**
     * 更新位置
     *
     * @param lat
     * @param lng
     * @param address
     */
    private void setLocation(String lat, String lng, String address) {
        // The strings must be numeric, because Double.valueOf throws on anything else, including
        // null.
        this.lat = Double.valueOf(lat);
        this.lng = Double.valueOf(lng);
        tvLocation.setText(address);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Constants.LOCATION_REQUEST result) {
        // Location results arrive on the main thread. Each branch resets paging and sends two list
        // requests: a fixed page 1, size 10, unsorted request with trailing flag 1, and the paged
        // list with trailing flag 0.
        switch (result) {
            case ON_RESULT:
                // Reads the stored coordinates and short address into the fields before
                // requesting.
                setLocation(LocationUtil.getLat(context), LocationUtil.getLng(context), LocationUtil.getShortAddress(context));
                page = 1;
                if (smartRefresh != null)
                    smartRefresh.setNoMoreData(false);

                presenter.getShopList(cid, lat, lng, 1, 10, "", 1);
                presenter.getShopList(cid, lat, lng, page, pagesize, sortType, 0);
                break;

            // Opens the system location settings under request code 1315, and that result reaches
            // super.onActivityResult. The settings screen opens on every error, but the loads
            // below, which use the current coordinates and an empty sort key, run only on the
            // first error.
            case ON_ERROR:
                Intent locationIntent = new Intent();
                locationIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(locationIntent, 1315);
                page = 1;
                if (smartRefresh != null)
                    smartRefresh.setNoMoreData(false);

                if (errorLoadData) return;
                errorLoadData = true;
                presenter.getShopList(cid, lat, lng, 1, 10, "", 1);
                presenter.getShopList(cid, lat, lng, page, pagesize, "", 0);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoreCloseEvent event) {
        // Updates the select count on the first store whose id matches, then redraws the whole
        // list. With no match, nothing changes.
        if (event != null) {
            for (int i = 0; i < storeList.size(); i++) {
                if (event.getShopId() == storeList.get(i).getId()) {
                    storeList.get(i).setSelectCount(event.getNumber());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        if (event != null) {
            setLocation(LocationUtil.getLat(context), LocationUtil.getLng(context), LocationUtil.getShortAddress(context));
            refreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshHomeDataEvent event) {
        if (event != null) {
            setLocation(LocationUtil.getLat(context), LocationUtil.getLng(context), LocationUtil.getShortAddress(context));
            refreshData();
        }
    }

    /**
     * Resets paging and repeats the list, brand, header and category requests. Hot keys, the
     * publish popup and the version check are not requested again. currentDataSize keeps its last
     * value until the new first page arrives.
     */
    private void refreshData() {
        page = 1;
        if (smartRefresh != null)
            smartRefresh.setNoMoreData(false);

        presenter.getShopList(cid, lat, lng, page, pagesize, sortType, 0);
        presenter.getShopList(cid, lat, lng, 1, 10, "", 1);
        presenter.getHomeData(lat, lng);
        presenter.getClassifyData();
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {
        LogoutUtil.logout(getActivity());
    }

    /**
     * One holder per banner page. createView builds a rounded, center-cropped image with radius 5,
     * and UpdateUI loads the banner image and sets its click action.
     */
    private class BannerHolderView implements Holder<HomeBean.Banner> {
        private RoundImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new RoundImageView(context);
            imageView.setRound(5.f);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeBean.Banner data) {
            XImage.loadImage(getContext(), imageView, data.getFile());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A banner with an empty object or object_value does nothing when clicked.
                    if (TextUtils.isEmpty(data.getObject()) || TextUtils.isEmpty(data.getObject_value()))
                        return;
                    // For "shop" and "goods", object_value is parsed as an integer id and opens
                    // StoreActivity.
                    if (data.getObject().equals("shop")) {
                        StoreActivity.launch(getActivity(), 0, Integer.valueOf(data.getObject_value()));
                    } else if (data.getObject().equals("goods")) {
                        StoreActivity.launch(getActivity(), 0, Integer.valueOf(data.getObject_value()));
                    } else if (data.getObject().equals("url")) {
                        Intent intent_url = new Intent();
                        intent_url.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(data.getObject_value());
                        intent_url.setData(content_url);
                        startActivity(intent_url);
                    } else if (data.getObject().equals("page")) {
                        String values = data.getObject_value();
                        try {
                            Class netClass = Class.forName(values);
                            final Intent intent = new Intent();
                            intent.setClass(Objects.requireNonNull(getActivity()), netClass);
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Undoes the ButterKnife binding and the EventBus registration made in getLayout, and drops
     * both popup wrappers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        popupView = null;
        storePopupView = null;
    }
}
