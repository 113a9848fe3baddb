/*
 * Draws each first-level category row by setting its name and styling it from the item's select
 * flag. A selected row shows the indicator line and uses bold dark text on white. An unselected
 * row hides the line with INVISIBLE, which keeps its space so text does not shift, and uses normal
 * grey text on light grey. Changing a select flag has no visible effect until the adapter is
 * refreshed.
 */
package com.dorromex.lmm.ui.dw.classify.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.classify.bean.ClassifyFirstBean;

import java.util.List;

/**
 * Describe: 分类第一级适配器
 */

public class ClassifyFirstAdapter extends BaseQuickAdapter<ClassifyFirstBean, BaseViewHolder> {
    public ClassifyFirstAdapter(@Nullable List<ClassifyFirstBean> data) {
        super(R.layout.item_classify_first, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyFirstBean item) {
        // A null item is skipped, so a recycled row keeps the text and styling it last had.
        if (item != null) {
            helper.setText(R.id.tv_classify, item.getName());
            TextView textView = helper.getView(R.id.tv_classify);
            View line = helper.getView(R.id.line);
            if (item.isSelect()) {
                line.setVisibility(View.VISIBLE);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                line.setVisibility(View.INVISIBLE);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setBackgroundColor(mContext.getResources().getColor(R.color.color_F5F5F5));
            }
        }
    }
}
