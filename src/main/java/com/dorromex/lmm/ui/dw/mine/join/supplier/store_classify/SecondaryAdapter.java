/*
 * Same single-choice tile grid as the first-level adapter, here for SecondaryBean items labelled
 * by their title: a tap clears every item's select flag, marks the tapped item and rebinds the
 * list.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.store_classify;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;

import java.util.List;

public class SecondaryAdapter extends BaseQuickAdapter<SecondaryBean,BaseViewHolder> {
    public SecondaryAdapter( List<SecondaryBean> data) {
        super(R.layout.item_mine_store_classify, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SecondaryBean bean) {

        TextView tvTitle=helper.getView(R.id.tv_title);
        if(bean.isSelect()){
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_little_blue_no_border));
        }else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_no_border));
        }
        tvTitle.setText(bean.getTitle());
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works on the adapter's own list in place, so the flags changed here are visible
                // to whoever holds the list given to the constructor.
                List<SecondaryBean> list= mData;
                for (SecondaryBean bean:list
                     ) {
                    bean.setSelect(false);
                }
                // The position is read when the click happens rather than captured at bind time,
                // so the right item is marked after the list changed.
                SecondaryBean resultBean=list.get(helper.getAdapterPosition());
                resultBean.setSelect(true);
                setNewData(list);
                notifyDataSetChanged();
            }
        });
    }
}
