/*
 * Shows home-page activity banners and opens the matching screen on tap; the item's type string
 * decides whether the discount or the full-minus activity is launched.
 */
package com.dorromex.lmm.ui.dw.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.home.bean.HomeBean;
import com.dorromex.lmm.ui.dw.home.discount.DiscountActivity;
import com.dorromex.lmm.ui.dw.home.minus.FullMinusActivity;
import com.dorromex.lmm.util.XImage;

import java.util.List;

public class ActivityAdapter extends BaseQuickAdapter<HomeBean.Exercise, BaseViewHolder> {

    public ActivityAdapter(@Nullable List<HomeBean.Exercise> data) {
        super(R.layout.item_home_exercise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.Exercise item) {
        ImageView iv_activity = helper.getView(R.id.iv_activity);
        XImage.loadImage(mContext, iv_activity, item.getFile());
        // The listener captures this item and is replaced on each bind, so a recycled row opens
        // the screen for its current item. Types other than the two cases do nothing on tap, and a
        // null type throws when the switch runs.
        helper.itemView.setOnClickListener(v -> {
            switch (item.getType()) {
                case "discount":
                    DiscountActivity.launch(mContext);
                    break;
                case "fullminus":
                    FullMinusActivity.launch(mContext);
                    break;
            }
        });
    }
}
