/*
 * Renders the refundable goods, each row with a select icon and a count stepper held in the item's
 * mark, which ranges from 1 up to the ordered number. Taps change the item objects in place and
 * report money changes to the Callback, so the activity can keep its total; setAllChoose,
 * cancelAllChoose and getAllTotalMoney act on every row at once. A callback must be set before any
 * row is tapped.
 */
package com.dorromex.lmm.ui.dw.order.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.util.XImage;

import java.util.List;

public class RefundProductAdapter extends BaseQuickAdapter<ServiceInfoBean.Good, BaseViewHolder> {

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public RefundProductAdapter(List<ServiceInfoBean.Good> data) {
        super(R.layout.item_order_refund_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceInfoBean.Good item) {
        ImageView ivSelect = helper.getView(R.id.iv_select);
        ImageView ivProductLogo = helper.getView(R.id.iv_product);
        TextView tvSkuName = helper.getView(R.id.tv_sku);
        ImageView imgAdd = helper.getView(R.id.img_add);
        ImageView imgSub = helper.getView(R.id.img_sub);
        TextView tvCount = helper.getView(R.id.tv_count);
        XImage.loadImage(mContext, ivProductLogo, item.getFile());
        helper.setText(R.id.tv_name, item.getGoodsName());
        // A sku value of "0" is shown as blank.
        if(!item.getSkuValue().equals("0")){
        tvSkuName.setText(item.getSkuValue());}else{
            tvSkuName.setText("");
        }
        tvCount.setText(String.valueOf(item.getMark()));
        helper.setText(R.id.tv_money, mContext.getString(R.string.price_unit, item.getPrice()));
        if (item.isSelect()) {
            ivSelect.setImageResource(R.mipmap.order_cancel_sel_on);
        } else {
            ivSelect.setImageResource(R.mipmap.order_cancel_sel);
        }
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row amount at the moment of the tap, price times current mark. For example,
                // price "12.5" with mark 2 gives 25.0, which is added to or removed from the
                // activity's total.
                double totalMoney = Double.valueOf(item.getPrice()) * item.getMark();
                if (item.isSelect()) {
                    item.setSelect(false);
                    ivSelect.setImageResource(R.mipmap.order_cancel_sel);
                    callback.OnItemSelect(false, totalMoney);
                } else {
                    item.setSelect(true);
                    ivSelect.setImageResource(R.mipmap.order_cancel_sel_on);
                    callback.OnItemSelect(true, totalMoney);
                }
            }
        });

        imgAdd.setOnClickListener(v -> {
            // The count can't exceed the ordered number. On a selected row each step reports one
            // unit price, for example 12.5, so the total follows the count; on an unselected row
            // only the count changes.
            if(item.getMark()<item.getNumber()) {
                item.setMark(item.getMark() + 1);
                tvCount.setText(String.valueOf(item.getMark()));
                if (item.isSelect()) {
                    callback.onAdd(Double.valueOf(item.getPrice()));
                }
            }
        });
        imgSub.setOnClickListener(v -> {
            // The count stops at 1, so a selected row never refunds zero units.
            if(item.getMark()>1) {
                item.setMark(item.getMark() - 1);
                tvCount.setText(String.valueOf(item.getMark()));
                if (item.isSelect()) {
                    callback.onSub(Double.valueOf(item.getPrice()));
                }
            }
        });
    }

    public void setAllChoose() {
        for (ServiceInfoBean.Good good : mData) {
            good.setSelect(true);
        }
        notifyDataSetChanged();
    }

    public void cancelAllChoose() {
        for (ServiceInfoBean.Good good : mData) {
            good.setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Sums mark times price over every row regardless of selection; the activity calls it right
     * after setAllChoose, when all rows are selected.
     */
    public double getAllTotalMoney() {
        double totalMoney = 0;
        for (ServiceInfoBean.Good good : mData) {
            totalMoney += good.getMark()*Double.valueOf(good.getPrice());
        }
        return totalMoney;
    }

    /**
     * Receives money changes: OnItemSelect gets the whole row amount, while onAdd and onSub get a
     * single unit price.
     */
    public interface Callback {

        void OnItemSelect(boolean isSelect, double money);

        void onAdd(double money);

        void onSub(double money);
    }
}
