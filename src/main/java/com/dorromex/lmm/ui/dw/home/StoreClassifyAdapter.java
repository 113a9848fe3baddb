/*
 * Renders each category bean as a row with its name, and marks the row whose bean is flagged as
 * selected with a visible icon and a highlight text colour.
 */
package com.dorromex.lmm.ui.dw.home;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.classify.bean.ClassifyFirstBean;

import java.util.List;

public class StoreClassifyAdapter extends BaseQuickAdapter<ClassifyFirstBean, BaseViewHolder> {
    public StoreClassifyAdapter(@Nullable List<ClassifyFirstBean> data) {
        super(R.layout.item_popup_store_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyFirstBean item) {
        ImageView ivClassify = helper.getView(R.id.iv_classify);
        TextView tvClassify = helper.getView(R.id.tv_classify);
        tvClassify.setText(item.getName());
        // Every row sets both the icon visibility and the text colour, so a recycled row never
        // keeps the look of the row it showed before.
        if (item.isSelect()) {
            ivClassify.setVisibility(View.VISIBLE);
            tvClassify.setTextColor(mContext.getResources().getColor(R.color.color_23A3FF));
        } else {
            ivClassify.setVisibility(View.GONE);
            tvClassify.setTextColor(mContext.getResources().getColor(R.color.color_222222));
        }
    }
}
