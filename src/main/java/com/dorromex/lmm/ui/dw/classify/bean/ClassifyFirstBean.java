/*
 * Top node of the three-level category tree parsed from the server. children holds
 * ClassifySecondBean entries, which in turn hold ClassifyThirdBean leaves. The screen marks the
 * chosen entry through isSelect.
 */
package com.dorromex.lmm.ui.dw.classify.bean;

import java.util.List;

/**
 * A first-level goods category with its second-level children.
 */
public class ClassifyFirstBean {
    /**
     * A primitive, so an entry built on the client without an id reads as 0 (no filter).
     */
    private int cid;
    private String name;
    /**
     * Second-level categories; Gson leaves this null when the key is absent.
     */
    private List<ClassifySecondBean> children;
    /**
     * Client-side selection flag; never sent by the server.
     */
    private boolean isSelect;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ClassifySecondBean> getChildren() {
        return children;
    }

    public void setChildren(List<ClassifySecondBean> children) {
        this.children = children;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Only flips the flag on this entry; clearing the flag on the other entries is up to the
     * caller.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
