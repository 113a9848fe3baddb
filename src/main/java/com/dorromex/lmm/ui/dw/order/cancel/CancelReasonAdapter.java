/*
 * Shows the cancel reasons as tappable tiles and keeps at most one of them selected, using each
 * item's select flag as the only record of the selection.
 */
package com.dorromex.lmm.ui.dw.order.cancel;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;

import java.util.List;

public class CancelReasonAdapter extends BaseQuickAdapter<CancelReasonBean, BaseViewHolder> {

    public CancelReasonAdapter(List<CancelReasonBean> data) {
        super(R.layout.item_order_cancel_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CancelReasonBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Selected tiles get blue text and background and the rest get gray; both branches set
        // both, so a recycled view never keeps an old style.
        if (item.isSelect()) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_little_blue_no_border));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_no_border));
        }
        tvTitle.setText(item.getReason());
        // A tap clears every flag and then sets the tapped item's flag, so choosing one reason
        // deselects the one chosen before.
        tvTitle.setOnClickListener(view -> {
            List<CancelReasonBean> list = mData;
            for (CancelReasonBean bean : list) {
                bean.setSelect(false);
            }
            list.get(helper.getAdapterPosition()).setSelect(true);
            setNewData(list);
            notifyDataSetChanged();
        });
    }

    /**
     * Returns the reason of the last selected item, or an empty string when none is selected,
     * which the activity treats as no choice.
     */
    public String getSelectedReason() {
        String selectReason = "";
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelect()) {
                selectReason = mData.get(i).getReason();
            }
        }
        return selectReason;
    }

}
