/*
 * Binds each evaluation order row: the store logo through Glide, shop name, creation time, amount
 * with a yen prefix and goods name, plus a button that opens CommentActivity for that order
 * number. The divider is hidden only on the last row.
 */
package com.dorromex.lmm.ui.dw.mine.evaluate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.order.comment.CommentActivity;

import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter<EvaluateBean.ListBean, BaseViewHolder> {
    public EvaluateAdapter(List<EvaluateBean.ListBean> data) {
        super(R.layout.item_evaluate_order, data);
    }

    @Override
    protected void convert( BaseViewHolder holder, EvaluateBean.ListBean item) {
        View line= holder.getView(R.id.line);
        TextView tv_evaluate=holder.getView(R.id.tv_evaluate);
        // Checked on every bind because a recycled holder keeps the visibility it was last given;
        // with 5 items, position 4 hides the divider and positions 0 to 3 show it.
        if (holder.getAdapterPosition() == mData.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        ImageView iv_store=holder.getView(R.id.iv_store);
        Glide.with(mContext).load(item.getLogo()).into(iv_store);


        holder.setText(R.id.tv_store,item.getShop_name());
        holder.setText(R.id.tv_time,item.getCreated_at());
        holder.setText(R.id.tv_money,"¥ "+item.getOrder_amount());
        holder.setText(R.id.tv_content,item.getGoods_name());

        // A new listener on each bind replaces the old one, so a recycled view always launches for
        // the item it currently shows.
        tv_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentActivity.launch(mContext, item.getOrder_sn());
            }
        });

    }


}
