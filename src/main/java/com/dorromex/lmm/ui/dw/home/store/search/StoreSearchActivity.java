/*
 * Searches one shop's products by keyword, shows the results with quantity controls, and keeps a
 * bottom cart bar and a pop-up cart sheet in step with the server through StoreSearchPresenter. A
 * search goes to presenter.shopSearch and comes back in setShopSearch. A quantity change in the
 * results goes to presenter.addShopCar, and getShopCar then posts an AddShopCarEvent that
 * onMessageEvent here also receives. Edits made in the cart sheet change carData and passCarData
 * locally and set isRefresh; updateCart then sends passCarData as JSON. updateCartSuccess reloads
 * the cart, so setCartList overwrites both copies with the server's state.
 */
package com.dorromex.lmm.ui.dw.home.store.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.google.gson.Gson;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.event.AddShopCarEvent;
import com.dorromex.lmm.event.RefreshDataEvent;
import com.dorromex.lmm.ui.dw.home.store.adapter.CarAdapter;
import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;
import com.dorromex.lmm.ui.dw.home.store.order.ConfirmActivity;
import com.dorromex.lmm.ui.dw.home.store.product.ProductAndHeadAdapter;
import com.dorromex.lmm.ui.dw.home.store.product.ProductBean;
import com.dorromex.lmm.ui.dw.home.store.product.detail.ProductDetailActivity;
import com.dorromex.lmm.ui.dw.mine.join.restaurant.RestaurantActivity;
import com.dorromex.lmm.ui.dw.mine.login.CodeLoginActivity;
import com.dorromex.lmm.util.PullLoadMoreRecyclerView;
import com.dorromex.lmm.util.VerifyUtil;
import com.dorromex.lmm.util.currency.ToastUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View half of the search contract; the presenter calls back into the
 * set/update/getShopCar methods below.
 */
public class StoreSearchActivity extends BaseActivity implements StoreSearchContract.View {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_choose)
    RelativeLayout rlChoose;
    @BindView(R.id.rv_product)
    PullLoadMoreRecyclerView rvProduct;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    @BindView(R.id.tv_send_tag)
    TextView tvSendTag;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_settle)
    TextView tvSettle;
    @BindView(R.id.bottomSheet)
    BottomSheetLayout bottomSheet;
    /**
     * Holds the current search results; setShopSearch replaces the whole list, and adapter
     * positions index straight into it.
     */
    private List<ProductBean.ProductDetailBean> searchList = new ArrayList<>();
    private StoreSearchPresenter presenter;
    /**
     * Minimum order amount as text; setBottomView parses it with Double.valueOf, so it must be a
     * decimal number.
     */
    private String sendMin;
    /**
     * Falls back to 0 when the launching intent has no shopId extra.
     */
    private int shopId;
    private ProductAdapter productAdapter;
    /**
     * Last cart received from the server; stays null until the first non-null setCartList, and the
     * cart icon does nothing while it is null.
     */
    private CartBean carData;
    /**
     * Created together with contentView on the first opening of the sheet, so it is null before
     * that; setCartList only refreshes it when it exists.
     */
    private CarAdapter carAdapter;
    private RecyclerView rvCar;
    /**
     * Sum of item quantities shown on the cart badge, recomputed from passCarData in
     * setBottomView.
     */
    private int totalNum = 0;
    /**
     * True while local cart edits have not yet been sent; updateCart only sends when it is set,
     * and updateCartSuccess clears it.
     */
    private boolean isRefresh = false;
    /**
     * Set when the settle button has to push pending edits first, so updateCartSuccess knows to
     * open the confirm page afterwards.
     */
    private boolean isGoConfirm = false;//是否跳到下一页面
    /**
     * Sheet view inflated once on the first cart tap and reused on later taps.
     */
    private View contentView;
    /**
     * Cart payload serialised by Gson for updateCart; its list is a fresh ArrayList, but the Cart
     * objects in it are the same ones held by carData.
     */
    private CartBean passCarData;

    /**
     * Starts this screen with the shop's minimum order amount and id as intent extras, which
     * loadViewLayout reads back.
     */
    public static void launch(Context context, String sendMin, int shopId) {
        Intent intent = new Intent(context, StoreSearchActivity.class);
        intent.putExtra("sendMin", sendMin);
        intent.putExtra("shopId", shopId);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_store_search);
        ButterKnife.bind(this);
        //不显示搜索框
        rlChoose.setVisibility(View.GONE);
        //显示搜索图标
        ivSearch.setVisibility(View.VISIBLE);
        sendMin = getIntent().getStringExtra("sendMin");
        shopId = getIntent().getIntExtra("shopId", 0);
        passCarData = new CartBean();
        productAdapter = new ProductAdapter(searchList);
        // Both pull-to-refresh and load-more are turned off, so each search shows a single page of
        // results.
        rvProduct.setLinearLayout();
        rvProduct.setColorSchemeResources(R.color.color_23A3FF);
        rvProduct.setPullRefreshEnable(false);
        rvProduct.setPushRefreshEnable(false);
        rvProduct.setAdapter(productAdapter);
        tvSettle.setText(getString(R.string.desc_min_send_unit, String.valueOf(sendMin)));
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductDetailActivity.launch(StoreSearchActivity.this, searchList.get(position).getGoodsId(), shopId, sendMin);
            }
        });
        productAdapter.setCallback(new ProductAndHeadAdapter.Callback() {
            @Override
            public void onNumChange(int position, int number) {
                // Answered by getShopCar, which receives the same position to update that row's
                // selection.
                presenter.addShopCar(searchList.get(position).getGoodsId(), number, 0, position);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, and
                // any other action falls through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Whitespace-only input is rejected, but the untrimmed text is what gets sent
                    // to the search.
                    if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        ToastUtils.showShortToast(R.string.keyword_is_not_empty);
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                        presenter.shopSearch(shopId, etSearch.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void processLogic() {
        // Registered here and unregistered in onDestroy; the registration is what lets
        // AddShopCarEvent reach onMessageEvent.
        EventBus.getDefault().register(this);
        // The presenter is created only here, so the listeners set up in loadViewLayout depend on
        // this having run before the user taps.
        presenter = new StoreSearchPresenter(this);
        // The cart is only fetched for a logged-in user with a token; otherwise carData stays null
        // and the cart bar keeps its initial state.
        if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
            presenter.getCartList(shopId);
        }
    }


    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }

    @OnClick({R.id.toolbar_back, R.id.tv_search, R.id.tv_settle, R.id.rl_car})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_car:
                // The sheet opens only when a cart is loaded and holds at least one item; a second
                // tap while it is showing closes it.
                if (carData != null) {
                    if (carData.getCartList().size() > 0) {
                        if (bottomSheet.isSheetShowing()) {
                            bottomSheet.dismissSheet();
                        } else {
                            if (contentView != null) {
                                // On later openings the existing sheet is reused and just given
                                // the current cart items.
                                carAdapter.setNewData(carData.getCartList());
                                carAdapter.notifyDataSetChanged();
                                bottomSheet.showWithSheetView(contentView);
                            } else {
                                // First opening: inflate the sheet and wire its adapter, clear
                                // button and dismiss listener a single time.
                                contentView = LayoutInflater.from(this).inflate(R.layout.item_store_product_car, bottomSheet, false);
                                LinearLayout llClear = contentView.findViewById(R.id.ll_clear);
                                rvCar = contentView.findViewById(R.id.rv_car);
                                carAdapter = new CarAdapter(carData.getCartList());
                                if (rvCar != null) {
                                    rvCar.setLayoutManager(new LinearLayoutManager(this));
                                    carAdapter.bindToRecyclerView(rvCar);
                                }
                                // Takes a snapshot of carData's items so that passCarData matches
                                // what the sheet shows before any edit.
                                List<CartBean.Cart> oldCarList = new ArrayList<>(carData.getCartList());
                                passCarData.setCartList(oldCarList);
                                carAdapter.setCallback(new CarAdapter.OnNumChangeCallback() {
                                    @Override
                                    public void onChangeNum(int position, int count, String price) {

                                        if (progressDialog != null) {
                                            progressDialog.show();
                                        }
                                        isRefresh = true;
                                        // Because the copied list shares its Cart objects, the
                                        // setNumber below changes the item in both carData and
                                        // passCarData.
                                        List<CartBean.Cart> oldCarList = new ArrayList<>(carData.getCartList());
                                        passCarData.setCartList(oldCarList);
                                        carData.getCartList().get(position).setNumber(count);
                                        //计算总价
                                        double total = 0;
                                        // Recomputes the cart total from the unit prices, e.g. 2 ×
                                        // "3.5" plus 1 × "4" gives 11.0, stored as "11.0".
                                        for (CartBean.Cart is : carData.getCartList()) {
                                            total += (is.getNumber() * Double.valueOf(is.getPrice()));
                                        }
                                        carData.setCartAmount(String.valueOf(total));

                                        // A limit of 0 means no limit; going over a non-zero limit
                                        // only shows a toast, and the new count is still sent.
                                        if (count > oldCarList.get(position).getLimit() && oldCarList.get(position).getLimit() != 0) {
                                            ToastUtils.showShortToast(getString(R.string.limit_discount_tag_unit, oldCarList.get(position).getLimit()));
                                        }
                                        updateCart();
                                    }

                                    @Override
                                    public void onRemove(int position) {

                                        if (progressDialog != null) {
                                            progressDialog.show();
                                        }
                                        isRefresh = true;
                                        // The removed item stays in passCarData with quantity 0 so
                                        // the server is told to drop it, while carData loses it so
                                        // the sheet list shrinks.
                                        List<CartBean.Cart> oldCarList = new ArrayList<>(carData.getCartList());
                                        passCarData.setCartList(oldCarList);
                                        (passCarData.getCartList()).get(position).setNumber(0);
                                        carData.getCartList().remove(position);
                                        //计算总价
                                        double total = 0;
                                        for (CartBean.Cart is : carData.getCartList()) {
                                            total += (is.getNumber() * Double.valueOf(is.getPrice()));
                                        }
                                        carData.setCartAmount(String.valueOf(total));
                                        carAdapter.notifyDataSetChanged();
                                        // Removing the last item closes the sheet, and the dismiss
                                        // listener registered below then fires as well.
                                        if (carData.getCartList().size() == 0) {
                                            bottomSheet.dismissSheet();
                                        }
                                        updateCart();
                                    }
                                });

                                bottomSheet.showWithSheetView(contentView);
                                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_rv_divider);//分割线
                                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
                                dividerItemDecoration.setDrawable(drawable);
                                rvCar.addItemDecoration(dividerItemDecoration);

                                llClear.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // Clearing only zeroes the quantities in passCarData;
                                        // nothing is sent here, because dismissing the sheet
                                        // triggers the dismiss listener, which calls updateCart
                                        // with isRefresh now set.
                                        for (int i = 0; i < passCarData.getCartList().size(); i++) {
                                            (passCarData.getCartList()).get(i).setNumber(0);
                                        }
                                        isRefresh = true;
                                        tvSettle.setText(getString(R.string.desc_min_send_unit, sendMin));
                                        tvSettle.setTextColor(getResources().getColor(R.color.color_AAAAAA));
                                        tvSettle.setBackgroundColor(getResources().getColor(R.color.color_535356));
                                        bottomSheet.dismissSheet();
                                    }
                                });
                                // Added only on the first opening, so each later dismissal still
                                // pushes any pending edits through updateCart.
                                bottomSheet.addOnSheetDismissedListener(new OnSheetDismissedListener() {
                                    @Override
                                    public void onDismissed(BottomSheetLayout bottomSheetLayout) {
                                        updateCart();
                                    }
                                });
                            }
                        }
                    }
                }
                break;
            case R.id.tv_settle:
                // Settling needs a logged-in user; without a token the login screen opens instead.
                if (MyApplication.userBean == null || MyApplication.userBean.getToken() == null) {
                    CodeLoginActivity.launch(this);
                } else {
                    // Status 0 or 3 sends the user to verification, 1 allows settling, and any
                    // other value shows an under-review message.
                    if (MyApplication.identifyStatus == 0 || MyApplication.identifyStatus == 3) {
                        ToastUtils.showShortToast("您尚未认证，请先进行认证");
                        RestaurantActivity.launch(this);
                    } else if (MyApplication.identifyStatus == 1) {
                        // Pending sheet edits are sent first, and the confirm page then opens from
                        // updateCartSuccess rather than here.
                        if (isRefresh) {
                            isGoConfirm = true;
                            Gson gson = new Gson();
                            String cartItem = gson.toJson(passCarData);
                            presenter.updateCart(cartItem);
                        } else {
                            ConfirmActivity.launch(this, shopId);
                        }
                    } else {
                        ToastUtils.showLongToast("资料正在审核中，请耐心等待!");
                    }
                }
                break;
            case R.id.tv_search:
                // Unlike the keyboard path, this button checks the text through VerifyUtil and
                // hides the keyboard using the tapped view's window token.
                if (!VerifyUtil.verifyIsEmpty(etSearch.getText().toString())) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
                    presenter.shopSearch(shopId, etSearch.getText().toString());
                } else {
                    ToastUtils.showShortToast(R.string.keyword_is_not_empty);
                }
                break;
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    //更新购物车
    private void updateCart() {
        // Does nothing unless there are unsent edits.
        if (isRefresh) {
            Gson gson = new Gson();
            // Entries with the same goods and SKU ids are merged by setting both to their sum;
            // e.g. two entries for goods 5, SKU 0 with 2 and 3 both become 5.
            for (int i = 0; i < passCarData.getCartList().size(); i++) {
                for (int j = i + 1; j < passCarData.getCartList().size(); j++) {
                    if (passCarData.getCartList().get(i).getGoodsId() == passCarData.getCartList().get(j).getGoodsId() &&
                            passCarData.getCartList().get(i).getSkuId() == passCarData.getCartList().get(j).getSkuId()
                    ) {
                        int total = passCarData.getCartList().get(i).getNumber() + passCarData.getCartList().get(j).getNumber();
                        passCarData.getCartList().get(i).setNumber(total);
                        passCarData.getCartList().get(j).setNumber(total);
                    }
                }
            }
            String cartItem = gson.toJson(passCarData);
            presenter.updateCart(cartItem);
        }
    }

    /**
     * A null result is ignored, so the previous results stay on screen.
     */
    @Override
    public void setShopSearch(List<ProductBean.ProductDetailBean> bean) {
        if (bean != null) {
            searchList = bean;
            productAdapter.setNewData(searchList);
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCartList(CartBean bean) {
        // Closes the progress dialog opened by the sheet callbacks once the server's cart arrives.
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
        // A null bean keeps the previous carData; otherwise both carData and passCarData are reset
        // to the server's list, discarding local edits.
        if (bean != null) {
            carData = bean;
            List<CartBean.Cart> oldCarList = new ArrayList<>(bean.getCartList());
            passCarData.setCartList(oldCarList);
            setBottomView();
        }
        if (carAdapter != null) {
            carAdapter.setNewData(carData.getCartList());
            carAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called after a successful cart upload; it notifies other screens through RefreshDataEvent
     * and reloads the cart so both local copies match the server.
     */
    @Override
    public void updateCartSuccess() {
        isRefresh = false;
        if (isGoConfirm) {
            isGoConfirm = false;
            ConfirmActivity.launch(this, shopId);
        }
        EventBus.getDefault().post(new RefreshDataEvent());
        presenter.getCartList(shopId);
    }

    /**
     * Writes the new count into the product's first SelectInfo, or adds a SKU-0 entry when it has
     * none, so the row shows the quantity right away.
     */
    @Override
    public void getShopCar(CartBean bean, int itemPosition, int changeNum) {
        AddShopCarEvent event = new AddShopCarEvent(bean);
        if (searchList.get(itemPosition).getSelectInfo() != null && searchList.get(itemPosition).getSelectInfo().size() != 0) {
            searchList.get(itemPosition).getSelectInfo().get(0).setNumber(changeNum);
        } else {
            ProductBean.ProductDetailBean.SelectInfo info = new ProductBean.ProductDetailBean.SelectInfo();
            info.setSkuId(0);
            info.setNumber(changeNum);
            if (searchList.get(itemPosition).getSelectInfo() == null) {
                searchList.get(itemPosition).setSelectInfo(new ArrayList<>());
            }
            searchList.get(itemPosition).getSelectInfo().add(info);
        }
        // This activity is also subscribed to AddShopCarEvent, so the event posted next reaches
        // onMessageEvent here as well as any other subscribers.
        event.setChangeData(searchList.get(itemPosition).getSelectInfo(), changeNum, 0, searchList.get(itemPosition).getGoodsId(), searchList.get(itemPosition).getCategoryId());
        //修改数据
        EventBus.getDefault().post(event);
        productAdapter.notifyDataSetChanged();
    }

    //底部购物车布局
    private void setBottomView() {
        // Shows the cart's activity tag only when it is non-empty.
        if (!TextUtils.isEmpty(carData.getActivity())) {
            tvSendTag.setText(carData.getActivity());
            tvSendTag.setVisibility(View.VISIBLE);
        } else {
            tvSendTag.setText("");
            tvSendTag.setVisibility(View.GONE);
        }
        // An empty or missing cart resets the bar: empty icon, total 0, the full minimum as the
        // shortfall, and both the settle button and the cart icon become unclickable.
        if (carData.getCartList() == null || carData.getCartList().size() == 0) {
            tvCarNum.setVisibility(View.GONE);
            ivCart.setImageResource(R.mipmap.shop_cart_none);
            tvTotalMoney.setText(getString(R.string.total_money_unit, "0"));
            tvSettle.setText(getString(R.string.desc_min_send_unit, sendMin));
            tvSettle.setTextColor(getResources().getColor(R.color.color_AAAAAA));
            tvSettle.setBackgroundColor(getResources().getColor(R.color.color_535356));
            tvSettle.setClickable(false);
            rlCar.setClickable(false);
            totalNum = 0;
        } else {
            tvCarNum.setVisibility(View.VISIBLE);
            ivCart.setImageResource(R.mipmap.shop_cart);
            totalNum = 0;
            // The badge counts quantities from passCarData, not carData; above 99 the text shrinks
            // from size 11 to 9.
            for (CartBean.Cart ct : passCarData.getCartList()) {
                totalNum += ct.getNumber();
            }
            if (totalNum > 99) {
                tvCarNum.setTextSize(9);
            } else {
                tvCarNum.setTextSize(11);
            }
            tvCarNum.setText(String.valueOf(totalNum));
            rlCar.setClickable(true);
            tvTotalMoney.setText(getString(R.string.total_money_unit, carData.getCartAmount()));
            double total = Double.valueOf(carData.getCartAmount());
            double minSendMoney = Double.valueOf(sendMin);
            // Settling is enabled once the total reaches the minimum, e.g. total 25.0 against
            // minimum 20.
            if (total >= minSendMoney) {
                tvSettle.setText(R.string.go_settle);
                tvSettle.setTextColor(getResources().getColor(R.color.white));
                tvSettle.setBackgroundColor(getResources().getColor(R.color.color_23A3FF));
                tvSettle.setClickable(true);
            } else {
                // Otherwise the shortfall is shown, rounded to at most two decimals; US symbols
                // keep the dot so parseDouble can read it back, e.g. 20 − 12.5 shows 7.5.
                DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                double diffPrice = minSendMoney - total;
                double decimal = Double.parseDouble(decimalFormat.format(diffPrice));
                tvSettle.setText(getString(R.string.desc_min_send_unit, String.valueOf(decimal)));
                tvSettle.setTextColor(getResources().getColor(R.color.color_AAAAAA));
                tvSettle.setBackgroundColor(getResources().getColor(R.color.color_535356));
                tvSettle.setClickable(false);
            }

        }

    }

    /**
     * Delivered on the main thread, both for events posted by getShopCar here and for events
     * posted by other screens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddShopCarEvent event) {
        if (event != null) {
            setCartList(event.getCartBean());
            // Copies the new selection onto every search result with the event's goods id, so the
            // list matches quantities changed elsewhere.
            for (int i = 0; i < searchList.size(); i++) {
                if (event.getGoodsId() == searchList.get(i).getGoodsId()) {
                    searchList.get(i).setSelectInfo(event.getSelectInfo());
                }
            }
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in processLogic so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
