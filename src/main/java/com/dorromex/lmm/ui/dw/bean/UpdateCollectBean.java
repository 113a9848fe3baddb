/*
 * Gson-filled reply whose single id gives the new collect state of the item, so no separate flag
 * is needed.
 */
package com.dorromex.lmm.ui.dw.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a collect/uncollect toggle: the collect record id, 0 when the item is no longer
 * collected.
 */
public class UpdateCollectBean {
    @SerializedName("collect_id")
    private int collectId;

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }
}
