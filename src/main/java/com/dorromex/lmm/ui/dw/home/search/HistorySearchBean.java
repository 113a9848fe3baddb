/*
 * Serializable holder of one account's keyword list; the constructor and setter keep the given
 * list itself, and that list must be serializable too for the object to be written.
 */
package com.dorromex.lmm.ui.dw.home.search;

import java.io.Serializable;
import java.util.List;

/**
 * Search keywords of one account, kept on the device (Java-serialised), newest use first.
 */
public class HistorySearchBean implements Serializable {
    /**
     * Fixed so stored copies stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private List<String> list;

    public HistorySearchBean(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
