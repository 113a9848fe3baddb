/*
 * Wraps one store as a list item for BaseQuickAdapter multi-type lists. getItemType returns the
 * type fixed at construction, VIEW_TYPE_STANDARD or VIEW_TYPE_FOOTER, and the store is attached
 * later through setStore.
 */
package com.dorromex.lmm.ui.dw.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BrandMultiItemBean implements MultiItemEntity{
    public static final int VIEW_TYPE_STANDARD = 0;
    public static final int VIEW_TYPE_FOOTER = 1;
    private int itemType;

    private HomeStoreBean.Store store;

    public HomeStoreBean.Store getStore() {
        return store;
    }

    public void setStore(HomeStoreBean.Store store) {
        this.store = store;
    }

    public BrandMultiItemBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
