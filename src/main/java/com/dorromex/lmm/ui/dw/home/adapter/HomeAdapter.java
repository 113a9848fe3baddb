/*
 * Binds each store row on the home list. convert loads the logo and text fields, then shows or
 * hides optional views from the item's values: the category, the cash-on-delivery badge, the
 * selected-count bubble, the brand or new-store label, and the closed overlay. Coupon tags are
 * rebuilt on each bind by inflating one tag view per coupon into a FlexboxLayout, coloured by
 * coupon type.
 */
package com.dorromex.lmm.ui.dw.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.bean.Coupon;
import com.dorromex.lmm.ui.dw.home.bean.HomeStoreBean;
import com.dorromex.lmm.util.XImage;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeStoreBean.Store, BaseViewHolder> {

    /**
     * Kept from the constructor, but convert uses the adapter's mContext.
     */
    private Context context;

    public HomeAdapter(List<HomeStoreBean.Store> data, Context context) {
        super(R.layout.item_home_store, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeStoreBean.Store item) {
        ImageView iv_brand = helper.getView(R.id.iv_brand);
        TextView tv_num = helper.getView(R.id.tv_choose_num);
        TextView tv_rest = helper.getView(R.id.tv_rest);
        ImageView iv_send = helper.getView(R.id.iv_send);
        View shadow = helper.getView(R.id.shadow);
        FlexboxLayout fb_tag = helper.getView(R.id.fb_tag);
        TextView tv_classify = helper.getView(R.id.tv_classify);
        TextView tv_cod = helper.getView(R.id.tv_cod);
        ImageView iv_store = helper.getView(R.id.iv_store);
        XImage.loadImage(mContext, iv_store, item.getLogo());
        helper.setText(R.id.tv_store_name, item.getShopName());
        helper.setText(R.id.tv_score, String.valueOf(item.getScore()));
        helper.setText(R.id.tv_sell_num, "销量" + item.getSales());
        helper.setText(R.id.tv_send_money, mContext.getString(R.string.send_min_money_unit, item.getSendMin()));
        // Distance and unit are joined as text before valueOf; for example, 1.2 and "km" give
        // "1.2km".
        helper.setText(R.id.tv_distance, String.valueOf(item.getDistance() + item.getUnit()));
        if (item.getCategoryName() == null || TextUtils.isEmpty(item.getCategoryName())) {
            tv_classify.setVisibility(View.GONE);
        } else {
            tv_classify.setVisibility(View.VISIBLE);
            tv_classify.setText(item.getCategoryName());
        }
        // Any codStatus other than 0 shows the cash-on-delivery badge.
        if (item.getCodStatus() == 0) {
            tv_cod.setVisibility(View.GONE);
        } else {
            tv_cod.setVisibility(View.VISIBLE);
        }
        // A count of 0 hides the bubble, but its text is still set below.
        if (item.getSelectCount() == 0) {
            tv_num.setVisibility(View.GONE);
        } else {
            tv_num.setVisibility(View.VISIBLE);
        }
        // Counts above 99, that is three digits or more, drop to a 9sp font, while 99 and below
        // use 11sp. For example, 120 shows at 9sp and 99 at 11sp.
        if (item.getSelectCount() > 99) {
            tv_num.setTextSize(9f);
        } else {
            tv_num.setTextSize(11);
        }
        tv_num.setText(String.valueOf(item.getSelectCount()));
        // Only the exact tag names 品牌 and 新店 show a label image, and any other name hides it.
        // getTagName must not return null, since equals is called on it.
        if (item.getTagName().equals("品牌")) {
            iv_brand.setVisibility(View.VISIBLE);
            iv_brand.setImageResource(R.mipmap.label_brand);
        } else if (item.getTagName().equals("新店")) {
            iv_brand.setVisibility(View.VISIBLE);
            iv_brand.setImageResource(R.mipmap.label_new);
        } else {
            iv_brand.setVisibility(View.GONE);
        }
        // Status 0 shows the rest label and the shadow overlay, and any other status hides both.
        // Both views are set either way because rows are recycled.
        if (item.getStatus() == 0) {
            tv_rest.setVisibility(View.VISIBLE);
            shadow.setVisibility(View.VISIBLE);
        } else {
            tv_rest.setVisibility(View.GONE);
            shadow.setVisibility(View.GONE);
        }
        // Tags from the previous bind are removed first; otherwise a recycled row would keep the
        // last store's coupons and add these after them.
        fb_tag.removeAllViews();
        for (Coupon coupon : item.getCouponList()) {
            View view = View.inflate(mContext, R.layout.item_search_tag, null);
            TextView tv_tag = view.findViewById(R.id.tv_tag);
            tv_tag.setText(coupon.getName());
            // Coupon type 3 gets purple text and a purple border, and any other type gets the
            // orange pair.
            if (coupon.getType() == 3) {
                tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_C282E5));
                tv_tag.setBackgroundResource(R.drawable.bg_purple_border);
            } else {
                tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_F9463A));
                tv_tag.setBackgroundResource(R.drawable.bg_orange_border);
            }
            fb_tag.addView(view);
        }
    }
}
