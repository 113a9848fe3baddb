/*
 * Binds both invitation lists to one row layout, item_invitation. The isTeam flag decides what
 * tv_title and tv_right show, and tv_time always shows created_at.
 */
package com.dorromex.lmm.ui.dw.mine.invite;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;

import java.util.List;

/**
 * Rows of either list: a team member (nickname, masked mobile) or a commission (what, amount),
 * each with its date.
 */
public class InvitationAdapter extends BaseQuickAdapter<InvitationListBean.Item, BaseViewHolder> {

    /** True while the rows are team members, false while they are commissions. */
    private boolean isTeam = true;

    public InvitationAdapter(List<InvitationListBean.Item> data) {
        super(R.layout.item_invitation, data);
    }

    /**
     * Applies to every row on its next bind, so it must match the data handed over with
     * setNewData. The screen sets it just before doing so.
     */
    public void setTeam(boolean isTeam) {
        this.isTeam = isTeam;
    }

    @Override
    protected void convert(BaseViewHolder holder, InvitationListBean.Item item) {
        if (isTeam) {
            holder.setText(R.id.tv_title, item.getNickname());
            holder.setText(R.id.tv_right, item.getMobile());
        } else {
            holder.setText(R.id.tv_title, item.getObject_name());
            // The amount stays as the server's text and is placed into the price_unit string
            // resource.
            holder.setText(R.id.tv_right, mContext.getString(R.string.price_unit, item.getAmount()));
        }
        holder.setText(R.id.tv_time, item.getCreated_at());
    }
}
