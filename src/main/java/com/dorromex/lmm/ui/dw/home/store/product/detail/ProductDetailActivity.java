/*
 * Shows one product of a shop, with an image banner, price, stock, a spec picker, a quantity
 * stepper and a cart bar whose bottom sheet lists the cart lines. loadViewLayout reads the ids
 * from the intent, processLogic creates the presenter and registers for EventBus, and onResume
 * asks for the product info; the presenter answers through setGoodInfo, setCartList,
 * addShopCarSuccess and updateCartSuccess. Edits made in the sheet change cartData in place, set
 * isRefresh and go to the server as passCarData in JSON. Stepper changes go through addShopCar,
 * whose result is posted as an AddShopCarEvent that this screen also receives to redraw its cart
 * bar.
 */
package com.dorromex.lmm.ui.dw.home.store.product.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;
import com.google.gson.Gson;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseSecondActivity;
import com.dorromex.lmm.event.AddShopCarEvent;
import com.dorromex.lmm.event.RefreshDataEvent;
import com.dorromex.lmm.ui.dw.bean.Sku;
import com.dorromex.lmm.ui.dw.bean.UpdateCollectBean;
import com.dorromex.lmm.ui.dw.home.store.adapter.CarAdapter;
import com.dorromex.lmm.ui.dw.home.store.adapter.SpecAdapter;
import com.dorromex.lmm.ui.dw.home.store.adapter.SpecProductDetailAdapter;
import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;
import com.dorromex.lmm.ui.dw.home.store.bean.StoreInfoBean;
import com.dorromex.lmm.ui.dw.home.store.order.ConfirmActivity;
import com.dorromex.lmm.ui.dw.home.store.popup.SharePopup;
import com.dorromex.lmm.ui.dw.home.store.product.ProductBean;
import com.dorromex.lmm.ui.dw.mine.join.restaurant.RestaurantActivity;
import com.dorromex.lmm.ui.dw.mine.login.CodeLoginActivity;
import com.dorromex.lmm.util.ShowImageUtil;
import com.dorromex.lmm.util.StatusbarUtils;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.util.currency.Utils;
import com.dorromex.lmm.widget.EditAddAndSubView;
import com.dorromex.lmm.widget.FlowLayoutManager;
import com.dorromex.lmm.widget.ObservableScrollView;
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
 * Serves both as the scroll listener that fades the header and as the view the presenter reports
 * to.
 */
public class ProductDetailActivity extends BaseSecondActivity implements ObservableScrollView.OnObservableScrollViewListener, ProductDetailContract.View {


    @BindView(R.id.banner)
    ConvenientBanner<String> banner;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.iv_header_img)
    ImageView mIvHeaderImg;
    @BindView(R.id.ll_header_content)
    LinearLayout mLlHeaderContent;
    @BindView(R.id.sv_main_content)
    ObservableScrollView mSvMainContent;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    //banner高度减去标题栏高度，用于计算标题栏透明度
    private int mHeight;
    /**
     * Created in processLogic; onResume, the click handlers and every callback use it, so they
     * rely on processLogic having run first.
     */
    private ProductDetailPresenter presenter;
    /**
     * Stays null until setGoodInfo gets a non-null bean, which is why the share and collect taps
     * check it.
     */
    private ProductDetailBean productDetail;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.edit_add_sub)
    EditAddAndSubView editAddAndSubView;
    @BindView(R.id.rv_spec)
    RecyclerView rvSpec;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_settle)
    TextView tvSettle;
    @BindView(R.id.tv_send_tag)
    TextView tvSendTag;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.bottomSheet)
    BottomSheetLayout bottomSheet;
    /**
     * Built on the first tap of the cart bar and reused after; once it is non-null, carAdapter and
     * rvCar have been set up too.
     */
    private View carBottomView;
    private RecyclerView rvCar;
    private CarAdapter carAdapter;
    private SpecProductDetailAdapter specAdapter;
    /**
     * Replaced by the product's sku list in setGoodInfo and handed to the spec adapter, so an
     * adapter position indexes this list directly.
     */
    private List<Sku> specList = new ArrayList<>();
    /**
     * Latest cart from setCartList; the sheet callbacks change its lines and its amount in place
     * before the server answers.
     */
    private CartBean cartData;
    private int shopId;
    private SharePopup sharePopup;
    /**
     * 0 until a spec is tapped; sent with addShopCar and matched against the skuId of each
     * selectInfo entry.
     */
    private int skuId = 0;
    /**
     * Quantity for the current skuId, as shown by the stepper and sent to addShopCar.
     */
    private int currentNum;
    /**
     * Set by each local edit in the sheet; updateCart sends only while it is true, and only
     * updateCartSuccess clears it.
     */
    private boolean isRefresh = false;
    /**
     * Payload for updateCart; its list is a new ArrayList over the same Cart objects as cartData's
     * list, so a setNumber on one is seen through the other.
     */
    private CartBean passCarData;
    /**
     * Passed to collectProduct; setCollectProduct stores 0 there after an un-collect and the new
     * id after a collect.
     */
    private int collectId;
    /**
     * Set when settle is tapped with unsent edits, so updateCartSuccess opens the confirm screen
     * once the cart is saved.
     */
    private boolean isGoConfirm = false;
    private int gid; //商品ID
    /**
     * Sum of the line numbers for the badge, recomputed from zero each time setBottomView runs.
     */
    private int totalNum = 0;
    private AddShopCarEvent event;
    /**
     * Spec index marked selected whenever product info loads; it keeps the last tapped spec across
     * the reloads from onResume and RefreshDataEvent.
     */
    private int selectPosition = 0;
    /**
     * Minimum order amount; setBottomView parses it with Double.valueOf, so it must be numeric
     * once the cart has lines.
     */
    private String sendMin;

    /**
     * Packs the ids under the keys that loadViewLayout reads back; a missing int extra reads as 0
     * there.
     */
    public static void launch(Context context, int goodId, int shopId, String sendMin) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("gid", goodId);
        intent.putExtra("shopId", shopId);
        intent.putExtra("sendMin", sendMin);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_shops_detail);
        ButterKnife.bind(this);
        gid = getIntent().getIntExtra("gid", 0);
        shopId = getIntent().getIntExtra("shopId", 0);
        sendMin = getIntent().getStringExtra("sendMin");
        // Made up front so setCartList and the sheet can set its list before any cart has arrived.
        passCarData = new CartBean();
        sharePopup = new SharePopup(this);
        initUI();
    }

    /**
     * The banner's height is known only after layout, so the scroll listener is attached from the
     * first layout pass and not here.
     */
    private void initUI() {
        StatusbarUtils.enableTranslucentStatusBar(this);

        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                // Removing itself on the first call computes mHeight once; the removal method
                // needs API 16, hence the annotation above.
                banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // For example a 600 px banner under a 150 px header gives 450, the scroll distance
                // over which the header turns fully white.
                mHeight = banner.getHeight() - mLlHeaderContent.getHeight();
                // Attached only after mHeight is set, so scroll callbacks never read it before it
                // has its value.
                mSvMainContent.setOnObservableScrollViewListener(ProductDetailActivity.this);
            }
        });
    }

    @Override
    protected void processLogic() {
        presenter = new ProductDetailPresenter(this);
        EventBus.getDefault().register(this);
        // The cart is fetched only when a user with a token is logged in.
        if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
            presenter.getCartList(shopId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the product each time the screen comes back, so the quantities and collect state
        // shown stay current.
        presenter.getGoodInfo(gid);
    }

    /**
     * Turns the vertical offset t into the alpha of a white header background. With mHeight 450, t
     * 225 gives scale 0.5 and alpha 127, and light icons stay; t 300 gives scale about 0.67 and
     * alpha 170, with dark icons and light status bar flags.
     */
    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        if (t <= 0) {
            mLlHeaderContent.setBackgroundColor(Color.argb((int) 0, 255, 255, 255));
        } else if (t > 0 && t < mHeight) {
            float scale = (float) t / mHeight;
            float alpha = 255 * scale;
            mLlHeaderContent.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            // Past the halfway point the header is mostly white, so dark icons and dark status bar
            // content are used; below it the light icons return.
            if (scale > 0.5) {
                mIvHeaderImg.setImageResource(R.mipmap.shop_top_share);
                mIvHeaderLeft.setImageResource(R.mipmap.top_back);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                mIvHeaderImg.setImageResource(R.mipmap.shop_top_share2);
                mIvHeaderLeft.setImageResource(R.mipmap.shop_top_back);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else {
            // Beyond mHeight the header is fully opaque; the icons keep whatever the middle band
            // last set.
            mLlHeaderContent.setBackgroundColor(Color.argb((int) 255, 255, 255, 255));
        }
    }

    @OnClick({R.id.iv_header_left, R.id.iv_header_img, R.id.rl_car, R.id.tv_settle, R.id.iv_collect})
    public void onViewClicked(View view) {
        // One handler serves the back, share, cart bar, settle and collect views.
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            // Uses the first image of the product, if there is one. A tap before the product has
            // loaded does nothing.
            case R.id.iv_header_img:
                //分享弹框，传入标题、内容和图片
                if (productDetail == null) break;
                // The share popup takes a shop info bean, so the product's name, content and first
                // image go into its fields along with the shop id.
                StoreInfoBean bean = new StoreInfoBean();
                StoreInfoBean.ShopInfo shopInfo = new StoreInfoBean.ShopInfo();
                shopInfo.setShopName(productDetail.getGoodInfo().getName());
                shopInfo.setContent(productDetail.getGoodInfo().getContent());
                List<String> files = productDetail.getGoodInfo().getFile();
                shopInfo.setFile(files != null && !files.isEmpty() ? files.get(0) : null);
                shopInfo.setShopId(String.valueOf(shopId));
                bean.setShopInfo(shopInfo);
                sharePopup.setStoreInfoBean(bean);
                sharePopup.setProductId(gid);
                new XPopup.Builder(this)
                        .asCustom(sharePopup)
                        .show();
                break;
            case R.id.rl_car:
                // The cart bar reacts only when the cart has at least one line; a tap while the
                // sheet is showing closes it.
                if (cartData != null && cartData.getCartList().size() > 0) {
                    if (bottomSheet.isSheetShowing()) bottomSheet.dismissSheet();
                    else {
                        if (carBottomView != null) {
                            // Reopening reuses the sheet and gives the adapter the current cart
                            // list.
                            carAdapter.setNewData(cartData.getCartList());
                            carAdapter.notifyDataSetChanged();
                            bottomSheet.showWithSheetView(carBottomView);
                        } else {
                            // First opening inflates the sheet and wires its adapter, item
                            // callbacks, clear button and dismiss listener, all of them once.
                            carBottomView = LayoutInflater.from(this).inflate(R.layout.item_store_product_car, bottomSheet, false);
                            LinearLayout ll_clear = carBottomView.findViewById(R.id.ll_clear);
                            rvCar = carBottomView.findViewById(R.id.rv_car);
                            carAdapter = new CarAdapter(cartData.getCartList());
                            if (rvCar != null) {
                                rvCar.setLayoutManager(new LinearLayoutManager(this));
                                carAdapter.bindToRecyclerView(rvCar);
                            }
                            // The list is copied, but its Cart objects are shared with cartData.
                            List<CartBean.Cart> carList = new ArrayList<>(cartData.getCartList());

                            passCarData.setCartList(carList);
                            carAdapter.setCallback(new CarAdapter.OnNumChangeCallback() {
                                @Override
                                public void onChangeNum(int position, int num, String id) {
                                    if (progressDialog != null) {
                                        progressDialog.show();
                                    }
                                    isRefresh = true;
                                    List<CartBean.Cart> carList = new ArrayList<>(cartData.getCartList());
                                    passCarData.setCartList(carList);
                                    // Because the Cart objects are shared, this number also lands
                                    // in passCarData.
                                    cartData.getCartList().get(position).setNumber(num);
                                    double totalMoney = 0.0;
                                    for (CartBean.Cart cart : cartData.getCartList()) {
                                        totalMoney += cart.getNumber() * Double.valueOf(cart.getPrice());
                                    }
                                    cartData.setCartAmount(String.valueOf(totalMoney));

                                    // A limit of 0 skips the toast; otherwise a quantity above the
                                    // limit shows it, but the quantity is still sent.
                                    if (num > carList.get(position).getLimit() && carList.get(position).getLimit() != 0) {
                                        ToastUtils.showShortToast(getString(R.string.limit_discount_tag_unit, carList.get(position).getLimit()));
                                    }
                                    // Stepper edits in the sheet are sent at once, not when the
                                    // sheet closes.
                                    updateCart();
                                }

                                @Override
                                public void onRemove(int position) {
                                    if (progressDialog != null) {
                                        progressDialog.show();
                                    }
                                    isRefresh = true;
                                    // The copy is taken before the removal, so the removed line
                                    // stays in the payload with number 0 while cartData drops it
                                    // from its list and its total.
                                    List<CartBean.Cart> carList = new ArrayList<>(cartData.getCartList());
                                    passCarData.setCartList(carList);
                                    passCarData.getCartList().get(position).setNumber(0);
                                    cartData.getCartList().remove(position);
                                    double totalMoney = 0.0;
                                    for (CartBean.Cart cart : cartData.getCartList()) {
                                        totalMoney += cart.getNumber() * Double.valueOf(cart.getPrice());
                                    }
                                    cartData.setCartAmount(String.valueOf(totalMoney));
                                    carAdapter.notifyDataSetChanged();
                                    // Emptying the cart closes the sheet, and the dismiss listener
                                    // then runs updateCart as well.
                                    if (cartData.getCartList().size() == 0) {
                                        bottomSheet.dismissSheet();
                                    }
                                    updateCart();
                                }
                            });


                            bottomSheet.showWithSheetView(carBottomView);
                            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                                    this, DividerItemDecoration.VERTICAL);
                            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.bg_rv_divider));
                            rvCar.addItemDecoration(dividerItemDecoration);
                            // Clear sets every line of passCarData to 0 (the same objects as
                            // cartData's lines), resets the settle button and closes the sheet;
                            // the dismiss listener then sends the cleared cart.
                            ll_clear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    for (int i = 0; i < passCarData.getCartList().size(); i++) {
                                        passCarData.getCartList().get(i).setNumber(0);
                                    }
                                    isRefresh = true;
                                    tvSettle.setText(getString(R.string.desc_min_send_unit, sendMin));
                                    tvSettle.setTextColor(getResources().getColor(R.color.color_AAAAAA));
                                    tvSettle.setBackgroundColor(getResources().getColor(R.color.color_535356));
                                    bottomSheet.dismissSheet();
                                }
                            });

                            // The listener is added once, when the sheet view is first built. It
                            // sends only while isRefresh is set.
                            bottomSheet.addOnSheetDismissedListener(new OnSheetDismissedListener() {
                                @Override
                                public void onDismissed(BottomSheetLayout bottomSheetLayout) {
                                    updateCart();
                                }
                            });
                        }

                    }
                }
                break;
            case R.id.tv_settle:
                // Without a logged-in user the login screen opens. identifyStatus 0 or 3 shows a
                // toast and opens RestaurantActivity, 1 goes on to settle, and any other value
                // only shows a toast.
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                    if (MyApplication.identifyStatus == 0 || MyApplication.identifyStatus == 3) {
                        ToastUtils.showShortToast("您尚未认证，请先进行认证");
                        RestaurantActivity.launch(this);
                    } else if (MyApplication.identifyStatus == 1) {
                        // Unsent edits are saved first, and ConfirmActivity opens from
                        // updateCartSuccess, so the confirm screen sees the saved cart.
                        if (isRefresh) {
                            isGoConfirm = true;
                            Gson gson = new Gson();
                            String json = gson.toJson(passCarData);
                            presenter.updateCart(json);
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
            case R.id.iv_collect:
                if (productDetail != null) {
                    if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                        // Sends the current collectId with the product id; the answer comes back
                        // in setCollectProduct.
                        presenter.collectProduct(collectId, productDetail.getGoodInfo().getId());
                    } else {
                        CodeLoginActivity.launch(this);
                    }

                }
                break;
        }
    }

    @Override
    public void setGoodInfo(ProductDetailBean bean) {
        if (bean != null) {
            productDetail = bean;
            // The banner is set up only when the product has images, turning pages every 3000 ms.
            if (productDetail.getGoodInfo().getFile() != null && productDetail.getGoodInfo().getFile().size() > 0) {
                banner.setPointViewVisible(true);
                banner.startTurning(3000);
                banner.setPageIndicator(new int[]{R.drawable.bg_indicator_normal, R.drawable.bg_indicator_select})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                banner.setPages(() -> new BannerHolderView(),
                        bean.getGoodInfo().getFile());
            }

            collectId = bean.getGoodInfo().getCollectId();
            if (bean.getGoodInfo().getIsCollect() == 0) {
                ivCollect.setImageResource(R.mipmap.shop_follow);
            } else {
                ivCollect.setImageResource(R.mipmap.shop_following);
            }
            if (productDetail.getGoodInfo().getSelectInfo() != null && productDetail.getGoodInfo().getSelectInfo().size() > 0) {
                // An entry with skuId 0 holds the quantity of the product without a spec; only the
                // first entry is checked here.
                if (productDetail.getGoodInfo().getSelectInfo().get(0).getSkuId() == 0) {
                    currentNum = productDetail.getGoodInfo().getSelectInfo().get(0).getNumber();
                    editAddAndSubView.setNum(currentNum);
                }

            }
            // The stepper's third argument becomes currentNum and is sent with the current skuId;
            // without a logged-in user the login screen opens.
            editAddAndSubView.setOnNumChangeListener(new EditAddAndSubView.OnNumChangeListener() {

                @Override
                public void onNumChange(View view, int num, int position) {
                    if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                        currentNum = position;
                        presenter.addShopCar(gid, currentNum, skuId);
                    } else {
                        CodeLoginActivity.launch(ProductDetailActivity.this);
                    }
                }
            });
            // A stock of 0 hides the stepper.
            if (productDetail.getGoodInfo().getStore() == 0) {
                editAddAndSubView.setVisibility(View.GONE);
            } else {
                editAddAndSubView.setVisibility(View.VISIBLE);
            }
            tvStock.setText(getString(R.string.stock_unit, productDetail.getGoodInfo().getStore()));
            tvPrice.setText(productDetail.getGoodInfo().getPrice());
            // Shows "unitPrice/unit", such as "2.5/kg", in the price_unit string; a missing or
            // empty unit clears the text.
            if (productDetail.getGoodInfo().getUnit() != null && !TextUtils.isEmpty(productDetail.getGoodInfo().getUnit())) {
                String priceUnit = productDetail.getGoodInfo().getUnitPrice() + "/" + productDetail.getGoodInfo().getUnit();
                tvUnitPrice.setText(getString(R.string.price_unit, priceUnit));
            } else {
                tvUnitPrice.setText("");
            }
            tvName.setText(productDetail.getGoodInfo().getName());
            tvSale.setText(getString(R.string.month_sale_unit, productDetail.getGoodInfo().getMonthSales()));
            // A non-zero skuStatus means the product has specs; the one at selectPosition is
            // marked selected before the adapter is built.
            if (productDetail.getGoodInfo().getSkuStatus() != 0) {
                if (productDetail.getGoodInfo().getSku() != null && productDetail.getGoodInfo().getSku().size() > 0) {
                    productDetail.getGoodInfo().getSku().get(selectPosition).setIsSelected(1);
                    specList = productDetail.getGoodInfo().getSku();
                    specAdapter = new SpecProductDetailAdapter(specList);
                    FlowLayoutManager layoutManager = new FlowLayoutManager(this, true);
                    rvSpec.setLayoutManager(layoutManager);
                    rvSpec.setAdapter(specAdapter);
                    specAdapter.setCallback(new SpecAdapter.SpecCallback() {
                        @Override
                        public void onSelect(int position) {
                            selectPosition = position;
                            tvStock.setText(getString(R.string.stock_unit, specList.get(position).getStore()));
                            skuId = productDetail.getGoodInfo().getSku().get(position).getId();
                            tvPrice.setText(specList.get(position).getPrice());
                            if (specList.get(position).getUnit() != null && !TextUtils.isEmpty(specList.get(position).getUnit())) {
                                String priceUnit = specList.get(position).getUnitPrice() + "/" + specList.get(position).getUnit();
                                tvUnitPrice.setText(getString(R.string.price_unit, priceUnit));
                            } else {
                                tvUnitPrice.setText("");
                            }
                            currentNum = 0;
                            if (productDetail.getGoodInfo().getSelectInfo() != null && productDetail.getGoodInfo().getSelectInfo().size() > 0) {
                                for (int i = 0; i < productDetail.getGoodInfo().getSelectInfo().size(); i++) {
                                    if (skuId == productDetail.getGoodInfo().getSelectInfo().get(i).getSkuId()) {
                                        currentNum = productDetail.getGoodInfo().getSelectInfo().get(i).getNumber();
                                    }
                                }
                                editAddAndSubView.setNum(currentNum);
                            }
                            editAddAndSubView.setLimitNum(specList.get(position).getStore());
                        }

                    });
                }
            } else {
                tvStock.setText(getString(R.string.stock_unit, productDetail.getGoodInfo().getStore()));
            }

            // The divider above the description shows only when there is description text.
            if (productDetail.getGoodInfo().getContent() != null && !TextUtils.isEmpty(productDetail.getGoodInfo().getContent())) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
            tvContent.setText(productDetail.getGoodInfo().getContent());
        }
    }

    @Override
    public void setCollectProduct(UpdateCollectBean bean) {
        collectId = bean.getCollectId();
        if (bean.getCollectId() == 0) {
            ivCollect.setImageResource(R.mipmap.shop_follow);
            ToastUtils.showShortToast("取消收藏成功");
        } else {
            ivCollect.setImageResource(R.mipmap.shop_following);
            ToastUtils.showShortToast("收藏成功");
        }
    }

    @Override
    public void setCartList(CartBean bean) {
        // Hides the dialog that the sheet callbacks showed before sending their change.
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
        // Replaces cartData, gives passCarData a fresh copy of its list and redraws the bar. It
        // runs for presenter answers and for each AddShopCarEvent.
        if (bean != null) {
            cartData = bean;
            List<CartBean.Cart> carList = new ArrayList<>(cartData.getCartList());
            passCarData.setCartList(carList);
            setBottomView();
        }

        // The adapter then shows cartData's list, the one onRemove edits.
        if (carAdapter != null) {
            carAdapter.setNewData(cartData.getCartList());
            carAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Sends passCarData only while isRefresh is set. First it merges lines with the same goods id
     * and sku id: each such pair's numbers are summed and written to both, so numbers 1 and 3 for
     * goods 7, sku 2 both become 4.
     */
    private void updateCart() {
        if (isRefresh) {
            Gson gson = new Gson();
            for (int i = 0; i < passCarData.getCartList().size(); i++) {
                for (int j = i + 1; j < passCarData.getCartList().size(); j++) {
                    if (passCarData.getCartList().get(i).getGoodsId() == passCarData.getCartList().get(j).getGoodsId() && passCarData.getCartList().get(i).getSkuId() == passCarData.getCartList().get(j).getSkuId()) {
                        int number = passCarData.getCartList().get(i).getNumber() + passCarData.getCartList().get(j).getNumber();
                        passCarData.getCartList().get(i).setNumber(number);
                        passCarData.getCartList().get(j).setNumber(number);
                    }
                }
            }
            // isRefresh stays true until updateCartSuccess, so a further call before that sends
            // the cart again.
            String json = gson.toJson(passCarData);
            presenter.updateCart(json);

        }
    }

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

    @Override
    public void addShopCarSuccess(CartBean bean) {
        event = new AddShopCarEvent(bean);
        if (productDetail.getGoodInfo().getSelectInfo() != null && productDetail.getGoodInfo().getSelectInfo().size() != 0) {
            boolean isNew = true;
            for (int i = 0; i < productDetail.getGoodInfo().getSelectInfo().size(); i++) {
                if (productDetail.getGoodInfo().getSelectInfo().get(i).getSkuId() == skuId) {
                    isNew = false;
                    productDetail.getGoodInfo().getSelectInfo().get(i).setNumber(currentNum);
                }
            }
            if (isNew) {
                ProductBean.ProductDetailBean.SelectInfo selectInfo = new ProductBean.ProductDetailBean.SelectInfo();
                selectInfo.setSkuId(skuId);
                selectInfo.setNumber(currentNum);
                productDetail.getGoodInfo().getSelectInfo().add(selectInfo);
            }
        } else {
            ProductBean.ProductDetailBean.SelectInfo selectInfo = new ProductBean.ProductDetailBean.SelectInfo();
            selectInfo.setSkuId(skuId);
            selectInfo.setNumber(currentNum);
            // Fires when selectInfo is empty or missing; a missing list is created first.
            if (productDetail.getGoodInfo().getSelectInfo() == null) {
                productDetail.getGoodInfo().setSelectInfo(new ArrayList<>());
            }
            productDetail.getGoodInfo().getSelectInfo().add(selectInfo);
        }
        event.setChangeData(productDetail.getGoodInfo().getSelectInfo(),
                currentNum,
                skuId,
                productDetail.getGoodInfo().getId(), productDetail.getGoodInfo().getCid());
        EventBus.getDefault().post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddShopCarEvent addShopCarEvent) {
        if (addShopCarEvent != null) {
            setCartList(addShopCarEvent.getCartBean());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDataEvent event) {
        if (event != null) {
            //调接口
            presenter.getGoodInfo(gid);
        }
    }

    /**
     * Draws the cart bar from cartData, with the badge summed from passCarData. An empty cart
     * disables both the bar and settle. Otherwise settle turns on once the amount reaches sendMin,
     * or shows the shortfall.
     */
    private void setBottomView() {
        if (!TextUtils.isEmpty(cartData.getActivity())) {
            tvSendTag.setText(cartData.getActivity());
            tvSendTag.setVisibility(View.VISIBLE);
        } else {
            tvSendTag.setText("");
            tvSendTag.setVisibility(View.GONE);
        }
        if (cartData.getCartList() == null || cartData.getCartList().size() == 0) {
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

            for (CartBean.Cart cart : passCarData.getCartList()) {
                totalNum += cart.getNumber();
            }
            // Above 99 items the badge text shrinks from 11 to 9 so the count fits.
            if (totalNum > 99) {
                tvCarNum.setTextSize(9);
            } else {
                tvCarNum.setTextSize(11);
            }
            tvCarNum.setText(String.valueOf(totalNum));
            rlCar.setClickable(true);
            tvTotalMoney.setText(getString(R.string.total_money_unit, cartData.getCartAmount()));
            // Both values are strings parsed here; an amount equal to sendMin already enables
            // settle.
            if (Double.valueOf(cartData.getCartAmount()) >= Double.valueOf(sendMin)) {
                tvSettle.setText(R.string.go_settle);
                tvSettle.setTextColor(getResources().getColor(R.color.white));
                tvSettle.setBackgroundColor(getResources().getColor(R.color.color_23A3FF));
                tvSettle.setClickable(true);
            } else {
                // With sendMin "15" and amount "12.35" the raw difference is about
                // 2.6500000000000004; formatting to at most two decimals gives "2.65". Locale.US
                // keeps a dot separator so parseDouble can read the text back.
                DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                double subMoney = Double.valueOf(sendMin) - Double.valueOf(cartData.getCartAmount());
                subMoney = Double.parseDouble(df.format(subMoney));
                tvSettle.setText(getString(R.string.desc_min_send_unit, String.valueOf(subMoney)));
                tvSettle.setTextColor(getResources().getColor(R.color.color_AAAAAA));
                tvSettle.setBackgroundColor(getResources().getColor(R.color.color_535356));
                tvSettle.setClickable(false);
            }
        }
    }

    /**
     * 轮播图
     */
    private class BannerHolderView implements Holder<String> {
        /**
         * Each banner page gets one ImageView from createView, which UpdateUI then fills from the
         * page's image string.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String mediaInfo) {
            // Both the XImage call and the ShowImageUtil call get the same view and image string.
            XImage.loadImage(Utils.getContext(), imageView, mediaInfo);
            ShowImageUtil.showImage(ProductDetailActivity.this, imageView, mediaInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Left empty: an empty answer changes nothing on screen.
     */
    @Override
    public void onEmpty() {

    }

    /**
     * Left empty: a network error changes nothing on screen.
     */
    @Override
    public void onNetError() {

    }


}
