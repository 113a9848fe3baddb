/*
 * Fills each row of the group-buy list from a GroupBean.ListBean: the image, the name, the group
 * size and the minimum purchase with its unit. It also shows the current price and the original
 * price with a strikethrough.
 */
package com.dorromex.lmm.ui.dw.home.activity.group;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.util.XImage;

import java.util.List;

public class GroupAdapter extends BaseQuickAdapter<GroupBean.ListBean, BaseViewHolder> {

  public GroupAdapter(@Nullable List<GroupBean.ListBean> data) {
    super(R.layout.item_group, data);
  }

  @Override protected void convert(BaseViewHolder helper, GroupBean.ListBean item) {
    XImage.loadImage(mContext, (ImageView) helper.getView(R.id.img_pic),
        item.getGoods_img());

    helper.setText(R.id.tv_name, item.getGoods_name());
    // Texts are built by concatenation; participate_num 3 gives "3人团", and a minimum of 5 with
    // unit "kg" gives "5kg起购".
    helper.setText(R.id.tv_people, item.getParticipate_num() + "人团");
    helper.setText(R.id.tv_count,
        item.getMinimum_purchase() + item.getUnit() + "起购");
    helper.setText(R.id.tv_price, String.format("¥%s", item.getPrice()));
    helper.setText(R.id.tv_price_old,
        String.format("¥%s", item.getOriginal_price()));

    TextView tv=helper.getView(R.id.tv_price_old);
        // The strikethrough is applied on every bind because row views are reused between items.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
  }
}
