/*
 * Draws each tab in the search screen's subcategory strip, showing the name. A tab whose select
 * flag is set gets blue text on a light blue background; any other tab gets grey text on grey. The
 * selection lives in the beans, so the activity sets the flags and refreshes this adapter to move
 * the highlight.
 */
package com.dorromex.lmm.ui.dw.classify.search;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.classify.bean.ClassifyThirdBean;

import java.util.List;

public class ClassifySearchTitleAdapter extends BaseQuickAdapter<ClassifyThirdBean,BaseViewHolder> {
    public ClassifySearchTitleAdapter(@Nullable List<ClassifyThirdBean> data) {
        super(R.layout.item_classify_search_title,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyThirdBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Both branches set the text color and the background, so a recycled tab never keeps the
        // previous item's look.
        if (item.isSelect()) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_little_blue_no_border));
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            tvTitle.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray_no_border));
        }
        tvTitle.setText(item.getName());
    }
}
