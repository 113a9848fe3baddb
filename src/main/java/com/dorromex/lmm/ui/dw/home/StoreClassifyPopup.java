/*
 * Shows a category list in a partial-shadow popup and lets the user pick one entry. A click clears
 * every bean's selection flag, flags the clicked bean, redraws the list and reports the bean to
 * the optional Callback. The selection lives in the beans of the list given to the constructor, so
 * the same objects the caller passed in carry the flags.
 */
package com.dorromex.lmm.ui.dw.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.classify.bean.ClassifyFirstBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.List;

public class StoreClassifyPopup extends PartShadowPopupView {
    private RecyclerView rvClassify;
    private List<ClassifyFirstBean> dataList;
    private StoreClassifyAdapter adapter;
    /**
     * Optional; when it is null, a click still updates the selection but reports nothing.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public StoreClassifyPopup(@NonNull Context context, List<ClassifyFirstBean> dataList) {
        super(context);
        // The list is kept by reference, so the selection flags set here change the caller's
        // beans.
        this.dataList = dataList;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rvClassify = findViewById(R.id.rv_classify);
        adapter = new StoreClassifyAdapter(dataList);
        rvClassify.setLayoutManager(new LinearLayoutManager(getContext()));
        rvClassify.setHasFixedSize(true);
        rvClassify.setAdapter(adapter);
        // The click listener is installed only when the list has entries at creation time.
        if (dataList != null && dataList.size() > 0) {
            adapter.setOnItemClickListener(new BaseQuickAdapter
                    .OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clearing all flags before setting one keeps at most one bean selected.
                    setDefaultSelect();
                    dataList.get(position).setSelect(true);
                    // The adapter parameter is the adapter that fired the click and shadows the
                    // field of the same name.
                    adapter.notifyDataSetChanged();
                    if (callback != null) {
                        callback.onClick(dataList.get(position));
                    }
                }
            });
        }
    }

    /**
     * Clears every bean's selection flag, and redraws the list only once onCreate has built the
     * adapter; before that, only the flags change.
     */
    public void setDefaultSelect() {
        for (ClassifyFirstBean bean : dataList) {
            bean.setSelect(false);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_store_classify;
    }

    public interface Callback {
        void onClick(ClassifyFirstBean bean);
    }
}
