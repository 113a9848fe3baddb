/*
 * Draws each second-level category row by showing its name and filling the row's nested
 * RecyclerView with a three-column grid of its third-level children, using a fresh
 * ClassifyThirdAdapter on each bind. Tapping a child opens ClassifySearchActivity with this row's
 * cid, all of its children serialized to JSON, and the tapped position plus one.
 */
package com.dorromex.lmm.ui.dw.classify.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.classify.bean.ClassifySecondBean;
import com.dorromex.lmm.ui.dw.classify.search.ClassifySearchActivity;
import com.dorromex.lmm.util.JsonUtil;

import java.util.List;

/**
 * Describe: 分类第二级适配器
 */

public class ClassifySecondAdapter extends BaseQuickAdapter<ClassifySecondBean, BaseViewHolder> {

    public ClassifySecondAdapter(@Nullable List<ClassifySecondBean> data) {
        super(R.layout.item_classify_second, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ClassifySecondBean item) {
        helper.setText(R.id.tv_name, item.getName());
        RecyclerView rvProduct = helper.getView(R.id.rv_product);
        final ClassifyThirdAdapter adapter = new ClassifyThirdAdapter(item.getChildren());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String classifyJson = JsonUtil.changeListToJson(item.getChildren());
                // Plus one because the search screen puts an all entry at index 0 of the list it
                // rebuilds from this JSON. Tapping the first child (position 0) sends 1, which is
                // that same child there.
                ClassifySearchActivity.launch(mContext, item.getCid(), classifyJson,position + 1);
            }
        });
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rvProduct.setHasFixedSize(true);
        rvProduct.setLayoutManager(manager);
        rvProduct.setAdapter(adapter);
    }
}
