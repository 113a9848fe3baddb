/*
 * Result of the un-collect request, holding one collect id; the presenter parses it but never
 * reads it.
 */
package com.dorromex.lmm.ui.dw.mine.collect;

public class MasterCollectBean {
    private int collect_id;

    public int getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(int collect_id) {
        this.collect_id = collect_id;
    }
}
