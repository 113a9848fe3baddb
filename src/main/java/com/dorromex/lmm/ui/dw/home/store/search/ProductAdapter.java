/*
 * Lists in-store search results using the store's product row adapter, with an empty header list
 * so no category headers appear. setNewData swaps in each result by refilling the list handed to
 * the parent.
 */
package com.dorromex.lmm.ui.dw.home.store.search;

import android.support.annotation.Nullable;

import com.dorromex.lmm.ui.dw.home.store.product.ProductAndHeadAdapter;
import com.dorromex.lmm.ui.dw.home.store.product.ProductBean;
import com.dorromex.lmm.ui.dw.home.store.product.ProductFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Product rows of the in-store search: the store's product rows (same item layout, stepper and
 * spec popup, same Callback) without the sticky category headers.
 */
public class ProductAdapter extends ProductAndHeadAdapter {

    public ProductAdapter(List<ProductBean.ProductDetailBean> data) {
        // With an empty HeadInfo list, every position is a product row.
        super(data, new ArrayList<ProductFragment.HeadInfo>());
    }

    /**
     * The parent reads rows by position from the list given to the constructor, so a new result
     * is copied into that list instead of replacing it.
     */
    @Override
    public void setNewData(@Nullable List<ProductBean.ProductDetailBean> data) {
        List<ProductBean.ProductDetailBean> rows = getData();
        // If the caller passes the adapter's own list, clearing it would empty the source before
        // the copy, so the copy is skipped. A null result empties the list.
        if (data != rows) {
            rows.clear();
            if (data != null) {
                rows.addAll(data);
            }
        }
        // This runs even when the list was unchanged, so in-place edits by the caller still
        // redraw.
        notifyDataSetChanged();
    }
}
