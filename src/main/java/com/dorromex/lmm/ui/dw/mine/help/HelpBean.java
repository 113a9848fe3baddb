/*
 * Data holder for one help topic in the list: its id, kept as text, and its title.
 */
package com.dorromex.lmm.ui.dw.mine.help;

/**
 * One help topic of the list.
 */
public class HelpBean {
    /**
     * A String, unlike the int ids used by the footprint and follow rows.
     */
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
