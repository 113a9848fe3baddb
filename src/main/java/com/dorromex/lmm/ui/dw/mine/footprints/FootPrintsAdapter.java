/*
 * Binds each viewed-goods row: image, goods name, shop name, price and viewing time. Each bind
 * also wires two taps. The more icon opens a FootPrintsPopup whose delete reports the row's
 * footprint id through CallBack. A tap on the row itself opens StoreActivity for that goods and
 * shop.
 */
package com.dorromex.lmm.ui.dw.mine.footprints;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.util.XImage;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.List;

/**
 * Rows of viewed goods; the more button opens the FootPrintsPopup delete menu and a tap opens the
 * goods in its shop.
 */
public class FootPrintsAdapter extends BaseQuickAdapter<FootPrintsBean.FootPrint, BaseViewHolder> {
    /**
     * Set by the screen. The popup's delete calls it without a null check, so it must be set
     * before a user can tap delete.
     */
    private CallBack callBack;

    public FootPrintsAdapter(List<FootPrintsBean.FootPrint> data) {
        super(R.layout.item_foot_print, data);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, final FootPrintsBean.FootPrint item) {
        // The price stays as the server's text and is placed into the price_unit string resource.
        XImage.loadImage(mContext, (ImageView) holder.getView(R.id.iv_product), item.getThumb());
        holder.setText(R.id.tv_name, item.getGoods_name());
        holder.setText(R.id.tv_store, item.getShop_name());
        holder.setText(R.id.tv_price, mContext.getString(R.string.price_unit, item.getPrice()));
        holder.setText(R.id.tv_time, item.getCreated_at());

        // A new popup is created on every bind. Its delete reports the footprint's own id (getId),
        // not goods_id, because that is the id the delete request takes.
        FootPrintsPopup footPrintsPopup = new FootPrintsPopup(mContext);
        footPrintsPopup.setOnPopupListener(new FootPrintsPopup.OnPopupListener() {
            @Override
            public void onDelete() {
                callBack.onDelete(item.getId());
            }
        });
        final ImageView moreImage = holder.getView(R.id.iv_more);
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to this row's more icon. It scales in from the top right,
                // is centred horizontally and has no shadow behind it.
                new XPopup.Builder(mContext)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                        .isCenterHorizontal(true)
                        .atView(moreImage)
                        .hasShadowBg(false)
                        .asCustom(footPrintsPopup)
                        .show();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the goods in its shop, passing goods_id first and shop_id second.
                StoreActivity.launch(mContext, item.getGoods_id(), item.getShop_id());
            }
        });
    }

    /**
     * Implemented by the screen, which sends the id to the presenter's delete request.
     */
    public interface CallBack {
        void onDelete(int id);
    }
}
