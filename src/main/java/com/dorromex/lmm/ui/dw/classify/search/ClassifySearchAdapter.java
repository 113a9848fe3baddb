/*
 * Draws each goods row in the category results: thumbnail, name, monthly sales, stock, price, shop
 * name and content text. The divider is hidden on the last row only, and the price-drop label
 * shows only when priceTag is down. Tapping a row opens StoreActivity with that goods id and shop
 * id.
 */
package com.dorromex.lmm.ui.dw.classify.search;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.util.XImage;

import java.util.List;

public class ClassifySearchAdapter extends BaseQuickAdapter<ClassifySearchBean.Goods,BaseViewHolder> {
    public ClassifySearchAdapter(@Nullable List<ClassifySearchBean.Goods> data) {
        super(R.layout.item_classify_search_product,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassifySearchBean.Goods item) {
        View line = helper.getView(R.id.line);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView tvContent = helper.getView(R.id.tv_content);
        // Example: with 10 items, the row at position 9 has no divider. When more items are
        // appended, that row gets its divider back only when it is bound again.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        XImage.loadImage(mContext,(ImageView) helper.getView(R.id.iv_product),item.getThumb());
        helper.setText(R.id.tv_name,item.getGoodsName());
        helper.setText(R.id.tv_sale,mContext.getString(R.string.month_sale_unit,item.getSaleNum()));
        helper.setText(R.id.tv_stock,mContext.getString(R.string.stock_unit,item.getStore()));
        helper.setText(R.id.tv_money,String.valueOf(item.getPrice()));
        helper.setText(R.id.tv_store,item.getShopName());
        helper.setText(R.id.tv_content,item.getContent());
        if (item.getPriceTag().equals("down")) {
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so rows line up whether or not
            // the label shows.
            tvDesc.setVisibility(View.INVISIBLE);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreActivity.launch(mContext, item.getGoodsId(), item.getShopId());
            }
        });
    }
}
