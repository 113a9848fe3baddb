/*
 * Shows shopping-cart rows with the goods name, the spec text, the price and a quantity stepper,
 * and passes each stepper change to one optional owner callback. When the stepper reaches zero the
 * owner gets a remove request. Any other value becomes a quantity change that also carries the
 * item's price string. Until setCallback is called, stepper changes are ignored.
 */
package com.dorromex.lmm.ui.dw.home.store.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;
import com.dorromex.lmm.util.CircleAddAndSubView;

import java.util.List;

public class CarAdapter extends BaseQuickAdapter<CartBean.Cart, BaseViewHolder> {
    /**
     * Set from outside through setCallback and read only inside the stepper listener, so it can be
     * registered or replaced after rows are bound.
     */
    private OnNumChangeCallback callback;

    public CarAdapter(List<CartBean.Cart> data) {
        super(R.layout.item_store_product_shop_car_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CartBean.Cart item) {
        helper.setText(R.id.tv_name, item.getGoodsName());
        // A spec value of exactly "0" means the item has no spec, so the label is cleared instead
        // of showing "0".
        if (item.getSkuValue().equals("0")){
            helper.setText(R.id.tv_sku, "");
        }else {
            helper.setText(R.id.tv_sku, item.getSkuValue());
        }
        helper.setText(R.id.tv_price, String.valueOf("￥" + item.getPrice()));
        CircleAddAndSubView view = helper.getView(R.id.btn_add_sub);
        view.setNum(item.getNumber(), true);
        // The listener reads the position from the holder when the change happens, so it reports
        // the row the view shows at that moment.
        view.setOnNumChangeListener(new CircleAddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int oldNum, int newNum) {
                if (callback != null) {
                    // Zero is never stored as a quantity: going from 1 to 0 calls
                    // onRemove(position), while 2 to 3 calls onChangeNum(position, 3, price).
                    if (newNum == 0) {
                        callback.onRemove(helper.getPosition());
                    } else {
                        callback.onChangeNum( helper.getPosition(), newNum, item.getPrice());
                    }
                }
            }
        });
    }

    public interface OnNumChangeCallback {
        void onChangeNum(int position, int num, String price);

        void onRemove(int position);
    }

    public void setCallback(OnNumChangeCallback callback) {
        this.callback = callback;
    }
}
