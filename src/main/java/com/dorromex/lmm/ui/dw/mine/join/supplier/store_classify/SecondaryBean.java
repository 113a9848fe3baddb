/*
 * Pairs a category title with a selection flag for one row of the second-level list; it has no id,
 * so rows are told apart only by title or position.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.store_classify;

/**
 * A second-level shop category in the category picker.
 */
public class SecondaryBean {
    private String title;
    private boolean isSelect;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
