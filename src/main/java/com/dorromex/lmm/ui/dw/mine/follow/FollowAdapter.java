/*
 * Renders each followed shop: its name, logo, an optional tag badge, a row of coupon tags and a
 * divider hidden on the last row. Tapping the row opens StoreActivity for the shop. Tapping the
 * delete icon shows a FootPrintsPopup anchored to it, and confirming there reports the collect id
 * and shop id through CallBack. The adapter never removes rows itself; its owner reloads after a
 * delete.
 */
package com.dorromex.lmm.ui.dw.mine.follow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.ui.dw.mine.footprints.FootPrintsPopup;
import com.dorromex.lmm.util.XImage;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.List;

public class FollowAdapter extends BaseQuickAdapter<FollowBean.CollectListBean, BaseViewHolder> {
    /**
     * Set through setCallBack. It must be set before any delete is confirmed, because onDelete
     * calls it without a null check.
     */
    private CallBack callBack;

    public FollowAdapter(List<FollowBean.CollectListBean> data) {
        super(R.layout.item_follow, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowBean.CollectListBean item) {
        holder.setText(R.id.tv_name, item.getShop_name());
        LinearLayout ll_tag = holder.getView(R.id.ll_tag);
        ImageView iv_store = holder.getView(R.id.iv_store);
        XImage.loadImage(mContext, iv_store, item.getLogo());
        // Only the two exact tag names choose a badge image, passing true to setGone; any other
        // value, null included, passes false, and equals on the literal never throws.
        if ("新店".equals(item.getTag_name())) {
            holder.setGone(R.id.iv_status, true);
            holder.setBackgroundRes(R.id.iv_status, R.mipmap.label_new);
        } else if ("品牌".equals(item.getTag_name())) {
            holder.setGone(R.id.iv_status, true);
            holder.setBackgroundRes(R.id.iv_status, R.mipmap.label_brand);
        } else {
            holder.setGone(R.id.iv_status, false);
        }

        // Cleared first because a recycled row still holds the tags of its previous item; without
        // this, tags would pile up across binds.
        ll_tag.removeAllViews();
        // Adds one inflated tag view per coupon; an empty coupon list adds none.
        for (FollowBean.CollectListBean.CouponList couponList : item.getCoupon_list()) {
            View view = View.inflate(mContext, R.layout.item_search_tag, null);
            TextView tv_tag =  view.findViewById(R.id.tv_tag);
            tv_tag.setText(couponList.getName() );
            // Type 3 gets the purple text and border, and every other type gets the orange pair.
            if (couponList.getType()==3){
                tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_C282E5));
               tv_tag.setBackgroundResource(R.drawable.bg_purple_border); }else {
                tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_F9463A));
                tv_tag.setBackgroundResource(R.drawable.bg_orange_border);
            }

            ll_tag.addView(view);
        }

        View line = holder.getView(R.id.line);
        // Recycled holders keep the visibility they were last given, so both branches must set it;
        // with 3 items only position 2 hides the divider.
        if (holder.getAdapterPosition() == mData.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // Built anew on each bind, so its onDelete captures this row's item; when the row is
        // recycled, the next bind builds a new popup for the new item.
        FootPrintsPopup footPrintsPopup = new FootPrintsPopup(mContext);
        footPrintsPopup.setOnPopupListener(new FootPrintsPopup.OnPopupListener() {
            @Override
            public void onDelete() {
                callBack.onDelete(item.getId(), item.getShop_id());
            }
        });
        ImageView imageView = holder.getView(R.id.img_del);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(mContext)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                        .isCenterHorizontal(true)
                        .atView(imageView)
                        .hasShadowBg(false)
                        .asCustom(footPrintsPopup)
                        .show();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 0 as the second argument and the shop id as the third.
                StoreActivity.launch(mContext, 0, item.getShop_id());
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onDelete(int id, int shop_id);
    }
}
