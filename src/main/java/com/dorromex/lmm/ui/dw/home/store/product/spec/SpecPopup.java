/*
 * Bottom sheet that lets the user pick one spec of a product and change that spec's cart quantity.
 * onCreate fills the header from the product, makes sure one spec is marked selected, and wires
 * SpecAdapter and the stepper. Choosing a spec goes through selectSku, which sets currentSku and
 * loads that spec's stored quantity into the stepper. Each stepper change calls updateCart for
 * currentSku. The reply either records the new quantity in the product's selectInfo list or puts
 * the stepper back.
 */
package com.dorromex.lmm.ui.dw.home.store.product.spec;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorromex.lmm.R;
import com.dorromex.lmm.event.AddShopCarEvent;
import com.dorromex.lmm.net.BaseResponse;
import com.dorromex.lmm.net.JsonCallback;
import com.dorromex.lmm.net.LmmUrl;
import com.dorromex.lmm.ui.dw.bean.Sku;
import com.dorromex.lmm.ui.dw.home.store.adapter.SpecAdapter;
import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;
import com.dorromex.lmm.ui.dw.home.store.product.ProductBean;
import com.dorromex.lmm.util.CircleAddAndSubView;
import com.dorromex.lmm.util.EncryptionUtil;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.widget.FlowLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Spec picker of a store product row: choose a spec, then set its quantity with the stepper.
 * Every change is sent to the cart at once (update_cart with the spec's sku_id); on success the
 * product's per-spec quantities are updated, the callback gets the product's new total over all
 * specs, and an AddShopCarEvent tells the store screens about the new cart.
 */
public class SpecPopup extends BottomPopupView {

    /**
     * The caller's own product object. Its selectInfo list is changed in place, so anyone holding
     * the same object sees the new per-spec quantities without reloading.
     */
    private ProductBean.ProductDetailBean data;
    private SpecCallback callback;
    /**
     * The spec shown now. It is null until SpecAdapter first reports a selection, and is replaced
     * on every later selection.
     */
    private Sku currentSku;
    private TextView tvPrice;
    private TextView tvStock;
    private CircleAddAndSubView btnAddSub;

    public SpecPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Must be called before the popup is shown; the product must have specs.
     */
    public void setData(ProductBean.ProductDetailBean data) {
        this.data = data;
    }

    public void setCallback(SpecCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivProduct = findViewById(R.id.iv_product);
        TextView tvName = findViewById(R.id.tv_name);
        RecyclerView rvSpec = findViewById(R.id.rv_spec);
        tvPrice = findViewById(R.id.tv_price);
        tvStock = findViewById(R.id.tv_stock);
        btnAddSub = findViewById(R.id.btn_add_sub);
        findViewById(R.id.tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        XImage.loadImage(getContext(), ivProduct, data.getThumb());
        tvName.setText(data.getGoodsName());
        // selectInfo may arrive null. An empty list lets getSkuNumber, setSkuNumber and the total
        // in updateCart loop over it without null checks.
        if (data.getSelectInfo() == null) {
            data.setSelectInfo(new ArrayList<ProductBean.ProductDetailBean.SelectInfo>());
        }
        final List<Sku> skuList = data.getSku();
        // As on the product detail screen, the first spec is chosen when none is marked selected.
        boolean hasSelected = false;
        for (Sku sku : skuList) {
            // Any non-zero value counts as selected, not just 1.
            if (sku.isSelected() != 0) {
                hasSelected = true;
                break;
            }
        }
        if (!hasSelected) {
            // Example: specs with selected values 0, 0, 0 become 1, 0, 0. An empty sku list throws
            // IndexOutOfBoundsException here, which is why setData requires specs.
            skuList.get(0).setSelected(1);
        }
        // Changes go out for whichever spec is current when they happen. oldNum is kept so a
        // refused or failed request can put the stepper back.
        btnAddSub.setOnNumChangeListener(new CircleAddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int oldNum, int newNum) {
                updateCart(currentSku, oldNum, newNum);
            }
        });
        SpecAdapter adapter = new SpecAdapter(skuList);
        rvSpec.setLayoutManager(new FlowLayoutManager(getContext(), true));
        rvSpec.setAdapter(adapter);
        // SpecAdapter reports the preselected spec as soon as the callback is set.
        adapter.setCallback(new SpecAdapter.SpecCallback() {
            @Override
            public void onSelect(int position) {
                // position indexes the same skuList the adapter was built with.
                selectSku(skuList.get(position));
            }
        });
    }

    private void selectSku(Sku sku) {
        // Switching specs reloads the price, the stock, the stepper limit and the quantity already
        // in the cart for that spec, so each spec keeps its own count.
        currentSku = sku;
        tvPrice.setText(getContext().getString(R.string.price_unit, sku.getPrice()));
        tvStock.setText(getContext().getString(R.string.stock_unit, sku.getStore()));
        btnAddSub.setLimitNum(sku.getStore());
        btnAddSub.setNum(getSkuNumber(sku.getId()), true);
    }

    /**
     * Quantity of the given spec already in the cart, 0 if none.
     */
    private int getSkuNumber(int skuId) {
        // Linear search by skuId. If the list holds duplicate entries, the first one wins.
        for (ProductBean.ProductDetailBean.SelectInfo info : data.getSelectInfo()) {
            if (info.getSkuId() == skuId) {
                return info.getNumber();
            }
        }
        return 0;
    }

    /**
     * Updates the first entry for skuId, or appends a new one, so a spec written here has exactly
     * one entry. Example: with entries {7:2}, a call (9, 1) gives {7:2, 9:1}, and a later call (7,
     * 0) gives {7:0, 9:1}.
     */
    private void setSkuNumber(int skuId, int number) {
        for (ProductBean.ProductDetailBean.SelectInfo info : data.getSelectInfo()) {
            if (info.getSkuId() == skuId) {
                info.setNumber(number);
                return;
            }
        }
        // Reached when this spec had no cart quantity yet.
        ProductBean.ProductDetailBean.SelectInfo info = new ProductBean.ProductDetailBean.SelectInfo();
        info.setSkuId(skuId);
        info.setNumber(number);
        data.getSelectInfo().add(info);
    }

    /**
     * newNum is the absolute quantity for the spec, not a delta. Stepping from 2 to 3 sends number
     * 3.
     */
    private void updateCart(final Sku sku, final int oldNum, final int newNum) {
        Map<String, String> map = new HashMap<>();
        // The values are sent as strings, and EncryptionUtil.encryption turns the map into the
        // request params.
        map.put("gid", "" + data.getGoodsId());
        map.put("number", "" + newNum);
        map.put("sku_id", "" + sku.getId());
        OkGo.<BaseResponse<CartBean>>post(LmmUrl.addShopCar)
                .params(EncryptionUtil.encryption(map))
                .execute(new JsonCallback<BaseResponse<CartBean>>(new TypeToken<BaseResponse<CartBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<CartBean>> response) {
                        // 100 is the only success code. Local quantities change only after the
                        // server agrees, so a refusal leaves selectInfo untouched.
                        if (response.body().getReturnCode() == 100) {
                            setSkuNumber(sku.getId(), newNum);
                            // The total is taken over every spec of the product. Example: spec 7
                            // at 2 and spec 9 just set to 1 give the callback 3.
                            int total = 0;
                            for (ProductBean.ProductDetailBean.SelectInfo info : data.getSelectInfo()) {
                                total += info.getNumber();
                            }
                            if (callback != null) {
                                callback.OnChangeNum(total);
                            }
                            // The event carries the server's cart plus the changed spec, its new
                            // count, the goods id and the category id.
                            AddShopCarEvent event = new AddShopCarEvent(response.body().getResult());
                            event.setChangeData(data.getSelectInfo(), newNum, sku.getId(), data.getGoodsId(),
                                    data.getCategoryId());
                            EventBus.getDefault().post(event);
                        } else {
                            ToastUtils.showShortToast(response.body().getReturnMsg());
                            restore(sku, oldNum);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<CartBean>> response) {
                        super.onError(response);
                        // A network failure is treated like a refusal.
                        restore(sku, oldNum);
                    }
                });
    }

    /**
     * A refused or failed change puts the stepper back, if that spec is still the shown one.
     */
    private void restore(Sku sku, int oldNum) {
        // This is a reference check. If the user switched specs while the request was pending, the
        // stepper is showing another spec's count and is left alone.
        if (sku == currentSku) {
            btnAddSub.setNum(oldNum, true);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.own_popup_spec;
    }

    public interface SpecCallback {
        /**
         * @param num the product's new cart quantity, summed over all its specs
         */
        void OnChangeNum(int num);
    }
}
