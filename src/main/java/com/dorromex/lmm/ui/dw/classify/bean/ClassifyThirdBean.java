/*
 * Leaf of the category tree. It has a logo image in addition to its id and name.
 */
package com.dorromex.lmm.ui.dw.classify.bean;

/**
 * A third-level goods category (leaf). Also passed between screens as JSON.
 */
public class ClassifyThirdBean {
    private int cid;
    private String name;
    private String logo;
    /**
     * Client-side selection flag (the picked tab).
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
