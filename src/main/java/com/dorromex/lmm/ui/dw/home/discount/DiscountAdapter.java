/*
 * Binds each discounted product to an item_home_discount row: image, name, price and description,
 * an optional original price, a discount badge while the discount is not closed, and a pay button
 * that opens the store page. Rows are recycled, so each view whose visibility or listener varies
 * is set on both branches every bind.
 */
package com.dorromex.lmm.ui.dw.home.discount;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.Constant;
import com.dorromex.lmm.ui.dw.classify.search.ClassifySearchBean;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.util.XImage;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<ClassifySearchBean.Goods, BaseViewHolder> {

    public DiscountAdapter(@Nullable List<ClassifySearchBean.Goods> data) {
        super(R.layout.item_home_discount, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifySearchBean.Goods item) {
        View line = helper.getView(R.id.line);
        TextView tvDiscount = helper.getView(R.id.tv_discount);
        TextView tvDiscountTag = helper.getView(R.id.tv_discount_tag);
        TextView tvGoPay = helper.getView(R.id.tv_go_pay);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price);

        // Hides the divider under the last row only. With 5 items, position 4 hides it and
        // positions 0 to 3 show it.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        XImage.loadImage(mContext, (ImageView) helper.getView(R.id.iv_product), item.getThumb());
        helper.setText(R.id.tv_name, item.getGoodsName())
                .setText(R.id.tv_money, String.valueOf(item.getPrice()))
                .setText(R.id.tv_content,item.getContent());

        // TextUtils.isEmpty also treats null as empty. Either way, a null or empty original price
        // hides the view.
        if (item.getOriginalPrice() != null && !TextUtils.isEmpty(item.getOriginalPrice())) {
            tvOldPrice.setVisibility(View.VISIBLE);
            tvOldPrice.setText(mContext.getString(R.string.price_unit, item.getOriginalPrice()));
        } else {
            tvOldPrice.setVisibility(View.GONE);
        }

        // getActivity and getDiscount are dereferenced without checks, so every item must carry a
        // discount. When its status equals DISCOUNT_TYPE_CLOSE, both badge views hide. Otherwise
        // the rate is shown with the 折 suffix (rate 8 gives 8折), and limit fills the
        // discount_tag_unit string.
        if (item.getActivity().getDiscount().getStatus() == Constant.DISCOUNT_TYPE_CLOSE) {
            tvDiscount.setVisibility(View.GONE);
            tvDiscountTag.setVisibility(View.GONE);
        } else {
            tvDiscount.setVisibility(View.VISIBLE);
            tvDiscountTag.setVisibility(View.VISIBLE);
            tvDiscount.setText(String.valueOf(item.getActivity().getDiscount().getRate() + "折"));
            tvDiscountTag.setText(mContext.getString(R.string.discount_tag_unit,item.getActivity().getDiscount().getLimit()));
        }

        // The listener is replaced on every bind, so a recycled row opens the item now bound to
        // it. It passes that item's goods id and shop id to StoreActivity.
        tvGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoreActivity.launch(mContext, item.getGoodsId(), item.getShopId());
            }
        });
    }
}
