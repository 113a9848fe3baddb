/*
 * Middle level of the category tree, between ClassifyFirstBean and the ClassifyThirdBean leaves.
 * Unlike the other two levels it carries no selection flag.
 */
package com.dorromex.lmm.ui.dw.classify.bean;

import java.util.List;

/**
 * A second-level goods category with its third-level children.
 */
public class ClassifySecondBean {
    private int cid;
    private String name;
    /**
     * Null when the server sends no children key.
     */
    private List<ClassifyThirdBean> children;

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

    public List<ClassifyThirdBean> getChildren() {
        return children;
    }

    public void setChildren(List<ClassifyThirdBean> children) {
        this.children = children;
    }
}
