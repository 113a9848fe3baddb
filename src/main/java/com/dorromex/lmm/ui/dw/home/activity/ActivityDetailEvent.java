/*
 * Wraps the activity's goods description so it can be posted to the detail tab. content is fixed
 * at construction and has no setter.
 */
package com.dorromex.lmm.ui.dw.home.activity;

/**
 * Carries the goods description of an activity (group-buy or flash sale) to the detail tab.
 */
public class ActivityDetailEvent {
    private String content;

    public ActivityDetailEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
