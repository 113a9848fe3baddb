/*
 * Binds one search-result shop to a list row: its coupon tags, its brand or new-store badge, logo,
 * name, score, sales, minimum order, distance and category, an overlay for a shop that is not
 * open, and a preview of its goods. The preview shows at most two goods; when there are more, a
 * toggle row swaps the preview between every good and the first two. The toggle's listener keeps
 * its state in the shop's more flag, which convert resets to false on each bind of a shop with
 * over two goods. Each click on the store area or on a good opens StoreActivity, with goods id 0
 * for the store area.
 */
package com.dorromex.lmm.ui.dw.home.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.bean.Coupon;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.util.ShowImageUtil;
import com.dorromex.lmm.util.XImage;

import java.util.List;

/**
 * Rows come from the BaseQuickAdapter base class, which calls convert once for each shop a
 * recycled holder shows.
 */
public class ProductAdapter extends BaseQuickAdapter<SearchBean.Shop, BaseViewHolder> {

    public ProductAdapter(List<SearchBean.Shop> data) {
        // Every shop row uses the same item layout; the tags and goods inside it are inflated per
        // bind in convert.
        super(R.layout.item_search_product, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchBean.Shop item) {

        LinearLayout llProduct = holder.getView(R.id.ll_product);
        RelativeLayout rlMore = holder.getView(R.id.rl_more);
        TextView tvMore = holder.getView(R.id.tv_more);
        ImageView iv_more = holder.getView(R.id.iv_more);
        ImageView ivStore = holder.getView(R.id.iv_store);
        ImageView ivStatus = holder.getView(R.id.iv_status);
        TextView tvStore = holder.getView(R.id.tv_store);
        TextView tvClassify = holder.getView(R.id.tv_classify);
        TextView tvRest = holder.getView(R.id.tv_rest);
        TextView tvEvaluate = holder.getView(R.id.tv_evaluate);
        TextView tvMonthSale = holder.getView(R.id.tv_month_sales);
        TextView tvSend = holder.getView(R.id.tv_send);
        TextView tvDistance = holder.getView(R.id.tv_distance);
        View maskView = holder.getView(R.id.mask_view);
        LinearLayout ll_tag = holder.getView(R.id.ll_tag);
        LinearLayout ll_store = holder.getView(R.id.ll_store);
        // Without this clear, a reused row would keep the coupon tags of the shop it showed before
        // and add the new ones after them.
        ll_tag.removeAllViews();
        for (Coupon couponList : item.getCouponList()) {
            View view = View.inflate(mContext, R.layout.item_search_tag, null);
            TextView tvTag = view.findViewById(R.id.tv_tag);
            tvTag.setText(couponList.getName());
            // Coupons of type 3 get purple text and a purple border; every other type gets the
            // orange style.
            if (couponList.getType() == 3) {
                tvTag.setTextColor(mContext.getResources().getColor(R.color.color_C282E5));
                tvTag.setBackgroundResource(R.drawable.bg_purple_border);
            } else {
                tvTag.setTextColor(mContext.getResources().getColor(R.color.color_F9463A));
                tvTag.setBackgroundResource(R.drawable.bg_orange_border);

            }
            ll_tag.addView(view);
        }
        // Only these two exact tag names show a badge; any other value hides it, so no badge from
        // a previous shop stays visible.
        if (item.getTagName().equals("品牌")) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.label_brand);
        } else if (item.getTagName().equals("新店")) {
            ivStatus.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.mipmap.label_new);
        } else {
            ivStatus.setVisibility(View.GONE);

        }
        // The store area passes 0 as the goods id, while the goods rows below pass their own goods
        // id with the same shop id.
        ll_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转门店详情
                StoreActivity.launch(mContext, 0, item.getId());
            }
        });
        XImage.loadImage(mContext, ivStore, item.getLogo());
        tvStore.setText(item.getShopName());
        tvEvaluate.setText(String.valueOf(item.getScore()));
        tvMonthSale.setText(mContext.getString(R.string.month_sale_unit, item.getSales()));
        tvSend.setText(mContext.getString(R.string.send_min_money_unit, item.getSendMin()));
        // Distance and unit are joined with no separator, so a distance of 1.2 with unit km shows
        // as 1.2km.
        tvDistance.setText(item.getDistance() + item.getUnit());
        // The category text is still set when hidden, so an empty name leaves an empty, gone view.
        if(TextUtils.isEmpty(item.getCateName())){
            tvClassify.setVisibility(View.GONE);
        }else{
            tvClassify.setVisibility(View.VISIBLE);
        }
        tvClassify.setText(item.getCateName());
        //1营业中，0打烊
        if (item.getStatus() == 1) {
            tvRest.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
        } else {
            tvRest.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.VISIBLE);
        }
        // Goods rows and the toggle are reset before rebuilding, so an empty goods list leaves the
        // row with no goods and no toggle.
        llProduct.removeAllViews();
        rlMore.setVisibility(View.GONE);
        if (item.getGoodsList().size() > 0) {

            int itemCount = 0;
            // The preview is capped at two: with 5 goods, itemCount is 2 and the toggle shows the
            // see-more text; with 2 goods, itemCount is 2 and the toggle stays hidden.
            if (item.getGoodsList().size() > 2) {
                itemCount = 2;
                rlMore.setVisibility(View.VISIBLE);
                // Resetting the flag keeps the toggle in step with the two rows just built, even
                // if the shop was left expanded before the row was recycled.
                item.setMore(false);
                tvMore.setText(R.string.see_more);
                iv_more.setImageResource(R.mipmap.shrink_open);
            } else {
                rlMore.setVisibility(View.GONE);
                itemCount = item.getGoodsList().size();
            }
            for (int i = 0; i < itemCount; i++) {
                // The click listener needs a final copy of the index, since the loop variable
                // changes.
                final int temp = i;
                View view = View.inflate(mContext, R.layout.item_search_product_item, null);
                View line = view.findViewById(R.id.line);
                // With no toggle, the last row drops its divider; with 2 goods and no toggle, row
                // 0 keeps its divider and row 1 hides it. When the toggle is shown, every row
                // keeps a divider above it.
                if (rlMore.getVisibility() == View.GONE) {
                    if (i == itemCount - 1) {
                        line.setVisibility(View.GONE);
                    } else {
                        line.setVisibility(View.VISIBLE);
                    }
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                ImageView ivImage = view.findViewById(R.id.iv_product);
                TextView tvProductName = view.findViewById(R.id.tv_product_name);
                TextView tvMoney = view.findViewById(R.id.tv_product_money);
                TextView tvDesc = view.findViewById(R.id.tv_desc);
                TextView tvProductSale = view.findViewById(R.id.tv_product_sales);
                // Both image helpers get the same thumbnail for the same view.
                XImage.loadImage(mContext, ivImage, item.getGoodsList().get(i).getThumb());
                ShowImageUtil.showImage(mContext, ivImage, item.getGoodsList().get(i).getThumb());
                tvProductName.setText(item.getGoodsList().get(i).getGoodsName());
                tvMoney.setText(String.valueOf(item.getGoodsList().get(i).getPrice()));
                tvProductSale.setText(mContext.getString(R.string.month_sale_unit, item.getGoodsList().get(i).getSaleNum()));
                // The description view is shown only when the price tag equals down exactly.
                if (item.getGoodsList().get(i).getPriceTag().equals("down")) {
                    tvDesc.setVisibility(View.VISIBLE);
                } else {
                    tvDesc.setVisibility(View.GONE);
                }
                // Opening the store with this good's id lets StoreActivity receive the chosen good
                // along with its shop.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转门店详情
                        StoreActivity.launch(mContext, item.getGoodsList().get(temp).getGoodsId(), item.getId());
                    }
                });
                llProduct.addView(view);
            }
            // The listener is attached whenever there are goods, but the toggle row is visible
            // only when there are more than two, so it can only be clicked then.
            rlMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click rebuilds the goods rows from scratch rather than adding or
                    // removing only the extra ones.
                    llProduct.removeAllViews();
                    // A false flag means the row is collapsed, so this click expands it and flips
                    // the flag before building every good.
                    if (!item.isMore()) {
                        item.setMore(true);
                        // This loop walks the whole goods list, so 5 goods give 5 rows.
                        for (int i = 0; i < item.getGoodsList().size(); i++) {
                            final int temp = i;
                            View view = View.inflate(mContext, R.layout.item_search_product_item, null);
                            ImageView ivImage = view.findViewById(R.id.iv_product);
                            TextView tvProductName = view.findViewById(R.id.tv_product_name);
                            TextView tvMoney = view.findViewById(R.id.tv_product_money);
                            TextView tvDesc = view.findViewById(R.id.tv_desc);
                            TextView tvMonthSale = view.findViewById(R.id.tv_product_sales);
                            XImage.loadImage(mContext, ivImage, item.getGoodsList().get(i).getThumb());
                            ShowImageUtil.showImage(mContext, ivImage, item.getGoodsList().get(i).getThumb());
                            tvProductName.setText(item.getGoodsList().get(i).getGoodsName());
                            tvMoney.setText(String.valueOf(item.getGoodsList().get(i).getPrice()));
                            tvMonthSale.setText(mContext.getString(R.string.month_sale_unit, item.getGoodsList().get(i).getSaleNum()));
                            if (item.getGoodsList().get(i).getPriceTag().equals("down")) {
                                tvDesc.setVisibility(View.VISIBLE);
                            } else {
                                tvDesc.setVisibility(View.GONE);
                            }
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转门店详情
                                    StoreActivity.launch(mContext, item.getGoodsList().get(temp).getGoodsId(), item.getId());
                                }
                            });
                            llProduct.addView(view);
                        }
                        // After expanding, the toggle reads as retract and shows the close icon,
                        // until the next click collapses it.
                        tvMore.setText(R.string.retract);
                        iv_more.setImageResource(R.mipmap.shrink_close);
                    } else {
                        // Collapsing rebuilds only the first two goods, which exist because the
                        // toggle appears only for lists longer than two.
                        item.setMore(false);
                        // These two rebuilt rows match the preview convert built, except that
                        // their dividers keep the layout default.
                        for (int i = 0; i < 2; i++) {
                            final int temp = i;
                            View view = View.inflate(mContext, R.layout.item_search_product_item, null);
                            ImageView ivImage = view.findViewById(R.id.iv_product);
                            TextView tvProductName = view.findViewById(R.id.tv_product_name);
                            TextView tvMoney = view.findViewById(R.id.tv_product_money);
                            TextView tvDesc = view.findViewById(R.id.tv_desc);
                            TextView tvMonthSale = view.findViewById(R.id.tv_product_sales);
                            XImage.loadImage(mContext, ivImage, item.getGoodsList().get(i).getThumb());
                            ShowImageUtil.showImage(mContext, ivImage, item.getGoodsList().get(i).getThumb());
                            tvProductName.setText(item.getGoodsList().get(i).getGoodsName());
                            tvMoney.setText(String.valueOf(item.getGoodsList().get(i).getPrice()));
                            tvMonthSale.setText(mContext.getString(R.string.month_sale_unit, item.getGoodsList().get(i).getSaleNum()));
                            if (item.getGoodsList().get(i).getPriceTag().equals("down")) {
                                tvDesc.setVisibility(View.VISIBLE);
                            } else {
                                tvDesc.setVisibility(View.GONE);
                            }
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转门店详情
                                    StoreActivity.launch(mContext, item.getGoodsList().get(temp).getGoodsId(), item.getId());
                                }
                            });
                            llProduct.addView(view);
                        }
                        // The label and icon return to the same see-more state that convert sets
                        // on bind.
                        tvMore.setText(R.string.see_more);
                        iv_more.setImageResource(R.mipmap.shrink_open);
                    }
                }
            });
        }
    }
}
