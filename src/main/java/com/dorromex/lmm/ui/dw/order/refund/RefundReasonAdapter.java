/*
 * Shows refund reasons as single-choice chips: a tap clears every item's select flag, marks the
 * tapped item and redraws. getSelectedReason reads the choice back for validation and submission.
 */
package com.dorromex.lmm.ui.dw.order.refund;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;

import java.util.List;

public class RefundReasonAdapter extends BaseQuickAdapter<RefundReasonBean, BaseViewHolder> {

    public RefundReasonAdapter(List<RefundReasonBean> data) {
        super(R.layout.item_order_cancel_reason, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundReasonBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Selected chips get blue text on a light blue background, the rest dark text on gray.
        if (item.isSelect()) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_little_blue_no_border));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_no_border));
        }
        tvTitle.setText(item.getReason());
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (RefundReasonBean bean : mData) {
                    bean.setSelect(false);
                }
                // Uses the holder's current adapter position, so the tap marks the right item even
                // after rebinds.
                mData.get(helper.getAdapterPosition()).setSelect(true);
                setNewData(mData);
                notifyDataSetChanged();
            }
        });
    }

    public String getSelectedReason() {
        // Returns an empty string when nothing is selected, which RefundActivity treats as no
        // reason chosen.
        String reason = "";
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isSelect()) {
                reason = mData.get(i).getReason();
            }
        }
        return reason;
    }
}
