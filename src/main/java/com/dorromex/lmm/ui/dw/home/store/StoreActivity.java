/*
 * Shows one store's page: a header built from store info, three tabbed pages in a ViewPager, and a
 * bottom cart bar that opens a bottom-sheet cart list. On start it asks StorePresenter for the
 * store info. setStoreInfo then requests the cart when a user token exists, and setCartList stores
 * the result in carData, copies its rows into passCarData and redraws the bar. Quantity edits,
 * removals and clearing in the sheet change carData and passCarData and set isRefresh, and
 * updateCart sends passCarData as JSON. updateCartSuccess clears the flag, reloads the cart and
 * may open ConfirmActivity, while EventBus events from elsewhere push cart data or trigger reloads
 * until onDestroy posts a StoreCloseEvent and unregisters.
 */
package com.dorromex.lmm.ui.dw.home.store;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.event.AddShopCarEvent;
import com.dorromex.lmm.event.ClearShopCarEvent;
import com.dorromex.lmm.event.ConfirmStockEvent;
import com.dorromex.lmm.event.ConfirmSuccessEvent;
import com.dorromex.lmm.event.LoginSuccessEvent;
import com.dorromex.lmm.event.RefreshDataEvent;
import com.dorromex.lmm.event.StoreCloseEvent;
import com.dorromex.lmm.ui.dw.bean.Coupon;
import com.dorromex.lmm.ui.dw.bean.UpdateCollectBean;
import com.dorromex.lmm.ui.dw.home.store.adapter.CarAdapter;
import com.dorromex.lmm.ui.dw.home.store.adapter.StorePageAdapter;
import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;
import com.dorromex.lmm.ui.dw.home.store.bean.StoreInfoBean;
import com.dorromex.lmm.ui.dw.home.store.evaluate.StoreEvaluateFragment;
import com.dorromex.lmm.ui.dw.home.store.merchant.MerchantsFragment;
import com.dorromex.lmm.ui.dw.home.store.order.ConfirmActivity;
import com.dorromex.lmm.ui.dw.home.store.popup.SharePopup;
import com.dorromex.lmm.ui.dw.home.store.product.ProductFragment;
import com.dorromex.lmm.ui.dw.home.store.search.StoreSearchActivity;
import com.dorromex.lmm.ui.dw.mine.join.restaurant.RestaurantActivity;
import com.dorromex.lmm.ui.dw.mine.login.CodeLoginActivity;
import com.dorromex.lmm.util.LocationUtil;
import com.dorromex.lmm.util.LogoutUtil;
import com.dorromex.lmm.util.TabLayoutIndicatorUtil;
import com.dorromex.lmm.util.VerifyUtil;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.widget.ConfirmPopup;
import com.dorromex.lmm.widget.ForcePopup;
import com.lxj.xpopup.XPopup;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements StoreContract.View so StorePresenter can hand store info, cart lists and update
 * results back through the overridden callbacks below.
 */
public class StoreActivity extends BaseActivity implements StoreContract.View {

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_store_bar)
    LinearLayout llStoreBar;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_content)
    TextView tvStoreContent;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.bottomSheet)
    BottomSheetLayout bottomSheet;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_send_tag)
    TextView tvSendTag;
    @BindView(R.id.tv_settle)
    TextView tvSettle;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_rest)
    TextView tvRest;
    @BindView(R.id.fb_tag)
    FlexboxLayout fbTag;
    @BindView(R.id.iv_shop_phone)
    ImageView ivShopPhone;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_cod)
    TextView tvCod;

    /**
     * Created only when the cart sheet is first built, so it stays null until then; setCartList
     * checks for that before refilling it.
     */
    private CarAdapter carAdapter;
    /**
     * Last store info from the presenter; it is null until the first load arrives, which is why
     * share, search, phone and settle text check or rely on it.
     */
    private StoreInfoBean storeInfo;

    /**
     * Tab titles in page order; the three tabs and the page adapter read them by index 0 to 2.
     */
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private StorePresenter presenter;
    private ProductFragment productFragment;
    private StorePageAdapter pageAdapter;
    /**
     * Latest cart as received from the presenter or an AddShopCarEvent; it feeds the adapter and
     * the bottom bar, and the sheet callbacks edit its list in place.
     */
    private CartBean carData;
    private SharePopup sharePopup;
    private int gid = 0; // 类别ID
    private int shopId; // 商家id
    /**
     * Sent with collectStore and replaced by the id the server returns, so each tap toggles from
     * whatever state was last reported.
     */
    private int collectId = 0; // 收藏id
    private RecyclerView rvCar; // 购物车recyclerView
    private View carBottomView; // 购物车列表view
    /**
     * True while passCarData holds edits that the server has not yet accepted; updateCart sends
     * only while it is set, and updateCartSuccess clears it.
     */
    private boolean isRefresh = false;
    /**
     * Set when settle is tapped with unsent edits, so updateCartSuccess opens ConfirmActivity once
     * that upload finishes.
     */
    private boolean isGoConfirm = false;
    /**
     * The cart as it is uploaded. Its list is a separate ArrayList from carData's but holds the
     * same Cart objects, so a number set through one list shows through the other; rows removed
     * from carData stay here with number 0.
     */
    private CartBean passCarData;
    /**
     * Sum of item units shown on the cart badge; reset on ConfirmSuccessEvent and posted with
     * StoreCloseEvent when the screen is destroyed.
     */
    private int totalNum = 0;
    private boolean isOutLimit = false; // 商品是否超出限购数量
    private ConfirmPopup confirmPopup;
    private ForcePopup forcePopup;

    /**
     * Both extras are read back in loadViewLayout with 0 as the default, so a caller that omits
     * one ends up with id 0.
     */
    public static void launch(Context context, int gid, int shopId) {
        Intent intent = new Intent(context, StoreActivity.class);
        intent.putExtra("gid", gid);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_store);
        ButterKnife.bind(this);
        llStoreBar.setVisibility(View.VISIBLE);
        // These ids are sent with every getStoreInfo call; shopId also goes to the cart, collect
        // and confirm requests.
        gid = getIntent().getIntExtra("gid", 0);
        shopId = getIntent().getIntExtra("shopId", 0);
        // Must exist before any cart arrives, since setCartList and the sheet callbacks replace
        // its list.
        passCarData = new CartBean();
        sharePopup = new SharePopup(this);
        presenter = new StorePresenter(this);
        confirmPopup = new ConfirmPopup(this);

        // Turns the phone icon one full turn around its vertical axis over 1200 ms, once, when the
        // screen is built.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivShopPhone, "rotationY", 0.0f, 360.0f);
        animator.setDuration(1200);
        animator.start();
    }

    @Override
    protected void processLogic() {
        // Registered here and unregistered in onDestroy; the @Subscribe methods below receive
        // events only in between.
        EventBus.getDefault().register(this);
        titleList.add("进货");
        // Only a placeholder; setStoreInfo replaces tab 1's text with the comment count once store
        // info arrives.
        titleList.add("评价       ");
        titleList.add("商家");
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(2)));
        TabLayoutIndicatorUtil.setTabLayoutIndicator(getBaseContext(), tabLayout);

        productFragment = new ProductFragment();
        fragments.add(productFragment);
        fragments.add(new StoreEvaluateFragment());
        fragments.add(new MerchantsFragment());
        pageAdapter = new StorePageAdapter(getSupportFragmentManager(), titleList, fragments);
        // A limit of 3 keeps the other two pages alive whichever page is shown, so none of the
        // three fragments is destroyed while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the product page at position 0 shows the cart and bottom bar; the other two
                // pages hide both with GONE so they take no layout space.
                switch (position) {
                    case 0:
                        llBottom.setVisibility(View.VISIBLE);
                        rlCar.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                    case 2:
                        llBottom.setVisibility(View.GONE);
                        rlCar.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The product fragment is registered as an offset listener, so it is told each time the
        // app bar collapses or expands.
        appBarLayout.addOnOffsetChangedListener(productFragment);
        // First store load, sent with the location from LocationUtil; the answer arrives in
        // setStoreInfo.
        presenter.getStoreInfo(gid, shopId, LocationUtil.getLat(this), LocationUtil.getLng(this));
    }

    @OnClick({R.id.toolbar_back, R.id.rl_car, R.id.tv_settle, R.id.iv_collect, R.id.iv_share, R.id.iv_search, R.id.iv_shop_phone})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.rl_car:
                showBottomSheetCartList();
                break;
            case R.id.iv_collect:
                // A null user or token is treated as logged out, and the login screen opens
                // instead of the collect request.
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                    presenter.collectStore(collectId, shopId);
                } else {
                    CodeLoginActivity.launch(this);
                }
                break;
            case R.id.iv_share:
                if (storeInfo != null) {
                    sharePopup.setStoreInfoBean(storeInfo);
                    new XPopup.Builder(this)
                            .asCustom(sharePopup)
                            .show();
                } else {
                    ToastUtils.showShortToast("未知错误，请稍候再试");
                }
                break;
            case R.id.iv_search:
                // Like share and phone, this branch needs the store info to be loaded.
                if (storeInfo != null) {
                    StoreSearchActivity.launch(this, storeInfo.getShopInfo().getSendMin(), shopId);
                } else {
                    ToastUtils.showShortToast("未知错误，请稍候再试");
                }
                break;
            case R.id.tv_settle:
                // Settling needs a login first; then identifyStatus 0 or 3 sends the user to
                // RestaurantActivity, 1 proceeds, and any other value only shows a waiting toast.
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                    if (MyApplication.identifyStatus == 0 || MyApplication.identifyStatus == 3) {
                        ToastUtils.showShortToast("您尚未认证，请先进行认证");
                        RestaurantActivity.launch(this);
                    } else if (MyApplication.identifyStatus == 1) {
                        // With unsent edits the cart is uploaded first and ConfirmActivity opens
                        // from updateCartSuccess; this path serializes passCarData directly,
                        // without the row merging done in updateCart. Without edits the confirm
                        // screen opens at once.
                        if (isRefresh) {
                            isGoConfirm = true;
                            Gson gson = new Gson();
                            String passCartData = gson.toJson(passCarData);
                            presenter.updateCart(passCartData);
                        } else {
                            ConfirmActivity.launch(this, shopId);
                        }
                    } else {
                        ToastUtils.showLongToast("资料正在审核中，请耐心等待!");
                    }
                } else {
                    CodeLoginActivity.launch(this);
                }
                break;
            case R.id.iv_shop_phone:
                // The number must be non-empty; ACTION_DIAL only opens the dialer with the number
                // filled in and does not place the call.
                if (storeInfo != null && storeInfo.getShopInfo().getOfficePhone() != null && !TextUtils.isEmpty(storeInfo.getShopInfo().getOfficePhone())) {
                    confirmPopup.setContent(getString(R.string.call_phone), getString(R.string.call_phone_unit, storeInfo.getShopInfo().getOfficePhone()));
                    confirmPopup.setCallback(new ConfirmPopup.Callback() {
                        @Override
                        public void onSure() {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storeInfo.getShopInfo().getOfficePhone()));
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    new XPopup.Builder(this)
                            .asCustom(confirmPopup)
                            .show();
                } else {
                    ToastUtils.showShortToast(R.string.empty_shop_phone);
                }
                break;
        }
    }

    private void showBottomSheetCartList() {
        // Nothing opens for a missing or empty cart, so the code below can assume at least one
        // row.
        if (carData == null || carData.getCartList().size() <= 0) {
            return;
        }
        // Tapping the cart toggles the sheet; dismissing it also fires the dismissal listener
        // added below, and through it updateCart.
        if (bottomSheet.isSheetShowing()) {
            bottomSheet.dismissSheet();
        } else {
            // The sheet view is built once and kept in carBottomView; later openings only refill
            // the adapter with carData's current rows.
            if (carBottomView != null) {
                carAdapter.setNewData(carData.getCartList());
                carAdapter.notifyDataSetChanged();
                bottomSheet.showWithSheetView(carBottomView);
            } else {
                carBottomView = LayoutInflater.from(this).inflate(R.layout.item_store_product_car, bottomSheet, false);
                LinearLayout llClear = carBottomView.findViewById(R.id.ll_clear);
                rvCar = carBottomView.findViewById(R.id.rv_car);
                carAdapter = new CarAdapter(carData.getCartList());
                if (rvCar != null) {
                    rvCar.setLayoutManager(new LinearLayoutManager(this));
                    carAdapter.bindToRecyclerView(rvCar);
                }
                // Seeds passCarData with the current rows so edits made in the sheet have a list
                // to upload.
                List<CartBean.Cart> list = new ArrayList<>(carData.getCartList());
                passCarData.setCartList(list);
                carAdapter.setCallback(new CarAdapter.OnNumChangeCallback() {

                    @Override
                    public void onChangeNum(int position, int number, String limit) {
                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                        isRefresh = true;
                        // The list is copied before the number is set, but the copy shares the
                        // Cart objects, so the new number also shows in passCarData.
                        List<CartBean.Cart> list = new ArrayList<>(carData.getCartList());
                        passCarData.setCartList(list);
                        carData.getCartList().get(position).setNumber(number);
                        // 计算总金额
                        double totalMoney = 0;
                        for (CartBean.Cart cart : carData.getCartList()) {
                            // The total is rebuilt from every row rather than adjusted by the
                            // change; for example rows of 3 × 1.5 and 2 × 2.25 give 9.0.
                            totalMoney += cart.getNumber() * Double.valueOf(cart.getPrice());
                        }
                        // The pattern "#.##" with US symbols keeps at most two decimals and a '.'
                        // separator, so parseDouble can read the text back on any device locale;
                        // 9.0 formats as "9" and is stored as "9.0".
                        DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                        totalMoney = Double.parseDouble(decimalFormat.format(totalMoney));
                        carData.setCartAmount(String.valueOf(totalMoney));
                        // A limit of 0 skips the check; with limit 5 and number 6 the toast
                        // appears, and the new number is still kept and uploaded.
                        if (number > list.get(position).getLimit() && list.get(position).getLimit() != 0) {
                            ToastUtils.showShortToast(getString(R.string.limit_discount_tag_unit, list.get(position).getLimit()));
                        }
                        // Uploads at once, since isRefresh was just set.
                        updateCart();
                    }

                    @Override
                    public void onRemove(int position) {
                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                        isRefresh = true;
                        List<CartBean.Cart> list = new ArrayList<>(carData.getCartList());
                        passCarData.setCartList(list);
                        // The row is zeroed through passCarData before it is removed from carData;
                        // because both lists hold the same object, the upload carries the item
                        // with number 0 while the sheet no longer lists it.
                        passCarData.getCartList().get(position).setNumber(0);
                        // remove(int) removes by index, so position has to match the adapter row.
                        carData.getCartList().remove(position);
                        // 计算总金额
                        double totalMoney = 0;
                        for (CartBean.Cart cart : carData.getCartList()) {
                            totalMoney += cart.getNumber() * Double.valueOf(cart.getPrice());
                        }
                        DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                        totalMoney = Double.parseDouble(decimalFormat.format(totalMoney));
                        carData.setCartAmount(String.valueOf(totalMoney));
                        carAdapter.notifyDataSetChanged();
                        // Closes the sheet once no rows remain.
                        if (carData.getCartList().size() == 0) {
                            bottomSheet.dismissSheet();
                        }
                        updateCart();
                    }
                });
                bottomSheet.showWithSheetView(carBottomView);
                // Added only here, on first build, so later openings do not stack extra dividers.
                DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.bg_rv_divider));
                rvCar.addItemDecoration(itemDecoration);

                llClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clearing zeroes every row in passCarData and leaves carData untouched;
                        // the zeroed cart is sent when the dismissal below triggers updateCart,
                        // and the emptied list comes back through setCartList.
                        for (int i = 0; i < passCarData.getCartList().size(); i++) {
                            passCarData.getCartList().get(i).setNumber(0);
                        }
                        isRefresh = true;
                        // The settle button returns to the minimum-order text and grey colours at
                        // once, without waiting for the server reply; an empty sendMin shows as 0.
                        if (storeInfo.getShopInfo().getSendMin() != null && !TextUtils.isEmpty(storeInfo.getShopInfo().getSendMin())) {
                            tvSettle.setText(getString(R.string.desc_min_send_unit, storeInfo.getShopInfo().getSendMin()));
                        } else {
                            tvSettle.setText(getString(R.string.desc_min_send_unit, "0"));
                        }
                        tvSettle.setTextColor(getResources().getColor(R.color.color_AAAAAA));
                        tvSettle.setBackgroundColor(getResources().getColor(R.color.color_535356));
                        bottomSheet.dismissSheet();
                    }
                });
                // Added once, when the sheet view is first built. It calls updateCart, which does
                // nothing unless isRefresh is set.
                bottomSheet.addOnSheetDismissedListener(new OnSheetDismissedListener() {
                    @Override
                    public void onDismissed(BottomSheetLayout bottomSheetLayout) {
                        updateCart();
                    }
                });
            }
        }
    }

    /**
     * Sends the pending cart only when isRefresh is set, so sheet dismissals and
     * quantity changes cause no upload until something has changed. updateCartSuccess clears the
     * flag again.
     */
    private void updateCart() {
        if (isRefresh) {
            Gson gson = new Gson();
            // Rows that share goodsId and skuId are merged: the first row gets the summed number
            // and the later row is left out. For example, rows holding 2 and 3 of the same SKU are
            // sent as one row of 5.
            for (int i = 0; i < passCarData.getCartList().size(); i++) {
                for (int j = i + 1; j < passCarData.getCartList().size(); j++) {
                    if (passCarData.getCartList().get(i).getGoodsId() == passCarData.getCartList().get(j).getGoodsId()
                            && passCarData.getCartList().get(i).getSkuId() == passCarData.getCartList().get(j).getSkuId()) {
                        int n = passCarData.getCartList().get(i).getNumber() + passCarData.getCartList().get(j).getNumber();
                        passCarData.getCartList().get(i).setNumber(n);
                        // After a removal, j-- keeps the inner loop on the row that shifted into
                        // index j, so that row is checked rather than skipped.
                        passCarData.getCartList().remove(j--);
                    }
                }
            }
            // Rows with number 0 are sent as well, which is how removed and cleared items reach
            // the server.
            String passCartData = gson.toJson(passCarData);
            presenter.updateCart(passCartData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddShopCarEvent event) {
        if (event != null) {
            // The event's cart is handled exactly as if the presenter had returned it.
            setCartList(event.getCartBean());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDataEvent event) {
        if (event != null) {
            // Reloads store info, which in turn reloads the cart when a token exists.
            presenter.getStoreInfo(gid, shopId, LocationUtil.getLat(this), LocationUtil.getLng(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent event) {
        if (event != null) {
            // After login, the reload lets setStoreInfo find the new token and fetch this user's
            // cart and collect state.
            presenter.getStoreInfo(gid, shopId, LocationUtil.getLat(this), LocationUtil.getLng(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfirmStockEvent event) {
        if (event != null) {
            presenter.getStoreInfo(gid, shopId, LocationUtil.getLat(this), LocationUtil.getLng(this));
            // The sheet is toggled with the cart held before the reload; the reloaded cart reaches
            // the adapter later through setCartList.
            showBottomSheetCartList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfirmSuccessEvent event) {
        if (event != null) {
            // Only the count is reset; the badge text stays until the next setBottomView.
            totalNum = 0;
        }
    }

    @Override
    public void setStoreInfo(StoreInfoBean bean) {
        if (bean != null) {
            // Stored first because setBottomView and the click handlers read sendMin and the phone
            // number from it.
            storeInfo = bean;
            collectId = bean.getShopInfo().getCollectId();
            // A collectId of 0 shows the plain icon, any other value the highlighted one.
            if (bean.getShopInfo().getCollectId() == 0) {
                ivCollect.setImageResource(R.mipmap.shop_top_collect);
            } else {
                ivCollect.setImageResource(R.mipmap.shop_top_collect_on);
            }
            if (VerifyUtil.verifyIsEmpty(bean.getShopInfo().getTagName())) {
                ivBrand.setVisibility(View.GONE);
            } else {
                ivBrand.setVisibility(View.VISIBLE);
                // Only the exact tag text "新店" picks the new-store label; any other non-empty tag
                // shows the brand label.
                if (bean.getShopInfo().getTagName().equals("新店")) {
                    ivBrand.setImageResource(R.mipmap.label_new);
                } else {
                    ivBrand.setImageResource(R.mipmap.label_brand);
                }
            }
            XImage.loadImage(this, ivStore, bean.getShopInfo().getFile());
            tvStoreName.setText(bean.getShopInfo().getShopName());
            tvStoreContent.setText(bean.getShopInfo().getContent());
            // Replaces tab 1's placeholder title with the comment count formatted by
            // evaluate_unit.
            tabLayout.getTabAt(1).setText(getString(R.string.evaluate_unit, bean.getCommentInfo().getCount()));
            // Status 0 shows the rest banner with the store notice, or a default text when the
            // notice is empty; any other status hides it.
            if (bean.getShopInfo().getStatus() == 0) {
                tvRest.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(bean.getShopInfo().getNotice())) {
                    tvRest.setText(bean.getShopInfo().getNotice());
                } else {
                    tvRest.setText("本店已休息");
                }
            } else {
                tvRest.setVisibility(View.GONE);
            }
            // Cleared first so repeated loads, such as after a RefreshDataEvent, do not add the
            // coupon tags twice.
            fbTag.removeAllViews();
            for (int i = 0; i < bean.getShopInfo().getCouponList().size(); i++) {
                Coupon coupon = bean.getShopInfo().getCouponList().get(i);
                View view = View.inflate(this, R.layout.item_search_tag, null);
                TextView tvTag = view.findViewById(R.id.tv_tag);
                tvTag.setText(coupon.getName());
                // Coupons of type 3 are drawn purple, every other type orange.
                if (coupon.getType() == 3) {
                    tvTag.setTextColor(getResources().getColor(R.color.color_C282E5));
                    tvTag.setBackgroundResource(R.drawable.bg_purple_border);
                } else {
                    tvTag.setTextColor(getResources().getColor(R.color.color_F9463A));
                    tvTag.setBackgroundResource(R.drawable.bg_orange_border);
                }
                fbTag.addView(view);
            }
            if (TextUtils.isEmpty(bean.getShopInfo().getCateName())) {
                tvClassify.setVisibility(View.GONE);
            } else {
                tvClassify.setVisibility(View.VISIBLE);
                tvClassify.setText(bean.getShopInfo().getCateName());
            }
            if (bean.getShopInfo().getCodStatus() == 0) {
                tvCod.setVisibility(View.GONE);
            } else {
                tvCod.setVisibility(View.VISIBLE);
            }

            // An empty sendMin is shown as 0, the same fallback setBottomView uses.
            if (bean.getShopInfo().getSendMin() != null && !TextUtils.isEmpty(bean.getShopInfo().getSendMin())) {
                tvSettle.setText(getString(R.string.desc_min_send_unit, bean.getShopInfo().getSendMin()));
            } else {
                tvSettle.setText(getString(R.string.desc_min_send_unit, "0"));
            }
            // Loading the cart needs a token; a guest sees only the minimum-order text on the
            // settle button.
            if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                presenter.getCartList(shopId);
            }
            // Shares the store info and category id with any subscriber on each load.
            StoreInfoEvent event = new StoreInfoEvent(bean, gid);
            EventBus.getDefault().post(event);

            // 区域限制
            if (bean.getNotInDistrict() == 1) {
                forcePopup = new ForcePopup(this);
                forcePopup.setCallback(new ForcePopup.Callback() {
                    @Override
                    public void onSure() {
                        forcePopup.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                new XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .asCustom(forcePopup)
                        .show();
            }
        }
    }

    /**
     * The progress dialog is hidden first so a failed or null result does not leave it showing.
     * The adapter is then refilled from carData, the list that onRemove edits.
     */
    @Override
    public void setCartList(CartBean cartBean) {
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
        if (cartBean != null) {
            carData = cartBean;
            List<CartBean.Cart> list = new ArrayList<>(carData.getCartList());
            // passCarData gets its own list of the new rows, so it starts each server round in
            // step with the cart just received.
            passCarData.setCartList(list);
            setBottomView();
        }
        if (carAdapter != null) {
            carAdapter.setNewData(carData.getCartList());
            carAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateCartSuccess() {
        // Cleared here so later sheet dismissals upload nothing until a new edit sets the flag
        // again.
        isRefresh = false;
        if (isGoConfirm) {
            isGoConfirm = false;
            ConfirmActivity.launch(this, shopId);
        }
        // With a token the cart is fetched again and the store info re-posted so subscribers can
        // refresh; without one, the success is followed by logout.
        if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
            presenter.getCartList(shopId);
            StoreInfoEvent event = new StoreInfoEvent(storeInfo, gid);
            EventBus.getDefault().post(event);
        } else {
            LogoutUtil.logout(this);
        }
    }

    @Override
    public void setCollectStore(UpdateCollectBean bean) {
        // The server's collectId replaces the local one; 0 means the plain icon and a removal
        // toast, anything else the highlighted icon.
        collectId = bean.getCollectId();
        if (bean.getCollectId() == 0) {
            ivCollect.setImageResource(R.mipmap.shop_top_collect);
            ToastUtils.showShortToast("取消收藏成功");
        } else {
            ivCollect.setImageResource(R.mipmap.shop_top_collect_on);
            ToastUtils.showShortToast("收藏成功");
        }
    }

    @Override
    public void clearCartSuccess() {
        // Only broadcasts the event; this screen has no subscriber for ClearShopCarEvent.
        EventBus.getDefault().post(new ClearShopCarEvent());
    }

    /**
     * Redraws the bottom bar from carData and reads sendMin from storeInfo, so it expects store
     * info to be loaded.
     */
    private void setBottomView() {
        // The cart's activity text shows as a tag on the bar; empty text hides the tag.
        if (!TextUtils.isEmpty(carData.getActivity())) {
            tvSendTag.setText(carData.getActivity());
            tvSendTag.setVisibility(View.VISIBLE);
        } else {
            tvSendTag.setText("");
            tvSendTag.setVisibility(View.GONE);
        }
        // An empty or missing list disables both the settle button and the cart icon and resets
        // the badge count.
        if (carData.getCartList() == null || carData.getCartList().size() == 0) {
            tvCarNum.setVisibility(View.GONE);
            ivCart.setImageResource(R.mipmap.shop_cart_none);
            tvTotalMoney.setText(getString(R.string.total_money_unit, carData.getCartAmount()));
            if (storeInfo.getShopInfo().getSendMin() != null && !TextUtils.isEmpty(storeInfo.getShopInfo().getSendMin())) {
                tvSettle.setText(getString(R.string.desc_min_send_unit, storeInfo.getShopInfo().getSendMin()));
            } else {
                tvSettle.setText(getString(R.string.desc_min_send_unit, "0"));
            }
            tvSettle.setTextColor(getResources().getColor(R.color.color_AAAAAA));
            tvSettle.setBackgroundColor(getResources().getColor(R.color.color_535356));
            tvSettle.setClickable(false);
            totalNum = 0;
            rlCar.setClickable(false);
        } else {
            tvCarNum.setVisibility(View.VISIBLE);
            ivCart.setImageResource(R.mipmap.shop_cart);
            totalNum = 0;
            // The badge counts units, not rows, read from passCarData, which setCartList has just
            // filled with the same rows; rows of 2 and 3 show 5.
            for (CartBean.Cart cart : passCarData.getCartList()) {
                totalNum += cart.getNumber();
            }
            // Counts above 99 use a smaller text size so three digits fit in the badge.
            if (totalNum > 99) {
                tvCarNum.setTextSize(9f);
            } else {
                tvCarNum.setTextSize(11f);
            }
            tvCarNum.setText(String.valueOf(totalNum));
            rlCar.setClickable(true);
            tvTotalMoney.setText(getString(R.string.total_money_unit, carData.getCartAmount()));
            double total = Double.valueOf(carData.getCartAmount());
            // 未设置起送价时按0处理
            String sendMin = storeInfo.getShopInfo().getSendMin();
            double min = TextUtils.isEmpty(sendMin) ? 0 : Double.valueOf(sendMin);
            // Settling is enabled once the amount reaches the minimum; for example amount 45.5
            // against a minimum of 50 leaves 4.5, shown in the minimum-order text.
            if (total >= min) {
                tvSettle.setText(R.string.go_settle);
                tvSettle.setTextColor(getResources().getColor(R.color.white));
                tvSettle.setBackgroundColor(getResources().getColor(R.color.color_23A3FF));
                tvSettle.setClickable(true);
            } else {
                // The shortfall is rounded to two decimals in the same way as the cart total, so a
                // raw difference such as 0.30000000000000004 shows as 0.3.
                DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                double dis = min - total;
                dis = Double.parseDouble(decimalFormat.format(dis));
                tvSettle.setText(getString(R.string.desc_min_send_unit, String.valueOf(dis)));
                tvSettle.setTextColor(getResources().getColor(R.color.color_AAAAAA));
                tvSettle.setBackgroundColor(getResources().getColor(R.color.color_535356));
                tvSettle.setClickable(false);
            }
        }
    }

    @Override
    public void onEmpty() {
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
        // An empty result is handled as a lost session: the dialog is hidden and the user is
        // logged out.
        LogoutUtil.logout(this);
    }

    @Override
    public void onNetError() {
        // Network errors only hide the dialog; the screen keeps the data it last showed.
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted before unregistering, with the last badge count, so subscribers elsewhere can
        // update for this shop.
        EventBus.getDefault().post(new StoreCloseEvent(shopId, totalNum));
        EventBus.getDefault().unregister(this);
    }
}
