/*
 * Wraps a list of PrimaryBean.ResultBean entries, set through the constructor or setList and read
 * back with getList. The list reference is stored exactly as passed in.
 */
package com.dorromex.lmm.ui.dw.mine.collect;

import com.dorromex.lmm.ui.dw.mine.join.supplier.store_classify.PrimaryBean;

import java.util.ArrayList;

public class StoreClassifyEvent {

    private ArrayList<PrimaryBean.ResultBean> list;

    public ArrayList<PrimaryBean.ResultBean> getList() {
        return list;
    }

    public void setList(ArrayList<PrimaryBean.ResultBean> list) {
        this.list = list;
    }

    public StoreClassifyEvent(ArrayList<PrimaryBean.ResultBean> list) {
        this.list = list;
    }
}
