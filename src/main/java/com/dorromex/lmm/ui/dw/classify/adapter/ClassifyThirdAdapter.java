/*
 * Draws each third-level category cell in the grid built by the second-level adapter, setting the
 * cell's name text and loading the item's logo into its image view through XImage.
 */
package com.dorromex.lmm.ui.dw.classify.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.classify.bean.ClassifyThirdBean;
import com.dorromex.lmm.util.XImage;

import java.util.List;

/**
 * Describe: 分类第三级适配器
 */

public class ClassifyThirdAdapter extends BaseQuickAdapter<ClassifyThirdBean, BaseViewHolder> {

    public ClassifyThirdAdapter(@Nullable List<ClassifyThirdBean> data) {
        super(R.layout.item_classify_third, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyThirdBean item) {
        ImageView ivProduct = helper.getView(R.id.iv_product);
        helper.setText(R.id.tv_product, item.getName());
        XImage.loadImage(mContext,ivProduct,item.getLogo());
    }
}
