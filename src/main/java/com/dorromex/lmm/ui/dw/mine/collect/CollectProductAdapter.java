/*
 * Draws one row per collected product: image, name, remark, price, shop name and a price-change
 * label. It also wires two actions. The "more" icon opens a popup whose delete action passes the
 * collect id and goods id to the callback. Clicking the row opens the product's StoreActivity.
 */
package com.dorromex.lmm.ui.dw.mine.collect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.ui.dw.mine.footprints.FootPrintsPopup;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.List;
import java.util.Objects;

public class CollectProductAdapter extends BaseQuickAdapter<CollectBean.CollectListBean, BaseViewHolder> {

    /**
     * This context is used only for Glide image loading; other calls use the adapter's mContext.
     */
    private Context context;
    private CallBack callBack;

    public CollectProductAdapter(Context context, List<CollectBean.CollectListBean> data) {
        super(R.layout.item_collect_product, data);
        this.context = context;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, CollectBean.CollectListBean item) {
        View viewById = helper.getView(R.id.line);
        ImageView productImage = helper.getView(R.id.iv_product);
        // The divider is hidden on the last row only, e.g. with 5 items the row at position 4 has
        // no line.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            viewById.setVisibility(View.GONE);
        } else {
            viewById.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(item.getThumb()).into(productImage);
        helper.setText(R.id.tv_name, item.getGoods_name());
        helper.setText(R.id.tv_content, item.getRemark());
        helper.setText(R.id.tv_price, item.getPrice());
        helper.setText(R.id.tv_store, item.getShop_name());
        helper.setText(R.id.tv_content, item.getRemark());
        // A price_variation of 1 shows a red "price up" label and -1 a green "price down" label;
        // any other value hides it, since setGone's flag true means visible.
        if (item.getPrice_variation() == 1) {
            helper.setGone(R.id.tv_state, true);
            helper.setText(R.id.tv_state, "涨价");
            helper.setBackgroundRes(R.id.tv_state, R.color.color_F00D27);
        } else if (item.getPrice_variation() == -1) {
            helper.setGone(R.id.tv_state, true);
            helper.setText(R.id.tv_state, "降价");
            helper.setBackgroundRes(R.id.tv_state, R.color.color_24AA42);
        } else {
            helper.setGone(R.id.tv_state, false);
        }
        ImageView moreImage = helper.getView(R.id.iv_more);
        // A new popup is built on every bind, so its delete action always refers to the item now
        // shown in this row.
        FootPrintsPopup footPrintsPopup = new FootPrintsPopup(Objects.requireNonNull(mContext));
        footPrintsPopup.setOnPopupListener(new FootPrintsPopup.OnPopupListener() {
            @Override
            public void onDelete() {
                //取消收藏
                if(callBack!=null){
                    callBack.delete(item.getId(),item.getGoods_id());
                }
            }
        });
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is placed at the more icon, centered horizontally, with no shadow
                // behind it.
                new XPopup.Builder(mContext).popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                        .isCenterHorizontal(true)
                        .atView(moreImage)
                        .hasShadowBg(false)
                        .asCustom(footPrintsPopup)
                        .show();
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row passes both the goods id and the shop id, so the opened page gets the
                // product together with its shop.
                StoreActivity.launch(mContext, item.getGoods_id(),item.getShop_id());
            }
        });

    }
    public interface CallBack{
        public void delete(int sid,int pid);
    }
}
