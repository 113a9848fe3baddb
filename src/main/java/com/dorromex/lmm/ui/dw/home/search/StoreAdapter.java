/*
 * Binds each SearchBean.Shop from a search result to one item_search_store row and opens that
 * store's page when the row is tapped. convert fills the row's badge, logo, name, score, monthly
 * sales, minimum order, distance and category from the item.
 */
package com.dorromex.lmm.ui.dw.home.search;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.util.XImage;

import java.util.List;

public class StoreAdapter extends BaseQuickAdapter<SearchBean.Shop, BaseViewHolder> {

    public StoreAdapter(@Nullable List<SearchBean.Shop> data) {
        super(R.layout.item_search_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.Shop item) {
        ImageView ivStatus = helper.getView(R.id.iv_status);
        RoundCornerImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvStore = helper.getView(R.id.tv_store);
        TextView tvClassify = helper.getView(R.id.tv_classify);
        TextView tvEvaluate = helper.getView(R.id.tv_evaluate);
        TextView tvSale = helper.getView(R.id.tv_sale);
        ImageView ivSend = helper.getView(R.id.iv_send);
        TextView tvSend = helper.getView(R.id.tv_send);
        TextView tvSendTag = helper.getView(R.id.tv_send_tag);
        TextView tvDistance = helper.getView(R.id.tv_distance);
        // Only these two fixed tag texts show a badge, each with its own image. In every other
        // case the badge is set GONE, so a recycled row never keeps a previous shop's badge.
        if (item.getTagName().equals("品牌")) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.label_brand);
        } else if (item.getTagName().equals("新店")) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.label_new);
        } else ivStatus.setVisibility(View.GONE);
        XImage.loadImage(mContext, ivImg, item.getLogo());
        tvStore.setText(item.getShopName());
        tvEvaluate.setText(String.valueOf(item.getScore()));
        // Sales and minimum order are formatted through string resources with one argument each,
        // so the wording and units come from the resource files.
        tvSale.setText(mContext.getString(R.string.month_sale_unit, item.getSales()));
        tvSend.setText(mContext.getString(R.string.send_min_money_unit, item.getSendMin()));
        // Distance and unit are joined with no space between them: 1.2 and "km" give "1.2km".
        tvDistance.setText(item.getDistance() + item.getUnit());
        // Visibility is set in both branches because rows are reused. TextUtils.isEmpty hides the
        // label for both a null and an empty category.
        if (TextUtils.isEmpty(item.getCateName())) {
            tvClassify.setVisibility(View.GONE);
        } else {
            tvClassify.setVisibility(View.VISIBLE);
        }
        tvClassify.setText(item.getCateName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes 0 and the shop's id. The listener is replaced on every bind, so it always
                // carries the item currently shown in the row.
                StoreActivity.launch(mContext, 0, item.getId());
            }
        });
    }
}
