/*
 * Binds each first-level category to a tile and makes a tap select only that one: the click clears
 * the select flag on every item in the adapter's list, sets it on the tapped item and rebinds, so
 * convert repaints the blue style. The list is the one the activity passes in, so the flag set
 * here is what that activity later posts.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.store_classify;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;

import java.util.ArrayList;
import java.util.List;

public class PrimaryAdapter extends BaseQuickAdapter<PrimaryBean.ResultBean,BaseViewHolder> {
    public PrimaryAdapter( List<PrimaryBean.ResultBean> data) {
        super(R.layout.item_mine_store_classify, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PrimaryBean.ResultBean bean) {

        TextView tvTitle=helper.getView(R.id.tv_title);
        // Both branches set text colour and background, because a recycled view keeps the previous
        // item's style unless overwritten.
        if(bean.isSelect()){
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_little_blue_no_border));
        }else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_222222));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_no_border));
        }
        tvTitle.setText(bean.getName());
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<PrimaryBean.ResultBean> list= (ArrayList<PrimaryBean.ResultBean>) mData;
                for (PrimaryBean.ResultBean bean:list
                        ) {
                    bean.setSelect(false);
                }
                // getAdapterPosition is read at click time, so it points at the row's current item
                // even if the list changed after binding.
                PrimaryBean.ResultBean resultBean=list.get(helper.getAdapterPosition());
                resultBean.setSelect(true);
                setNewData(list);
                notifyDataSetChanged();
            }
        });
    }
}
