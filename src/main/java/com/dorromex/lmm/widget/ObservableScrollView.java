/*
 * Extends ScrollView only to pass each scroll position change, with its new and old origins, on to
 * one optional listener.
 */
package com.dorromex.lmm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll position change to a listener (the product detail screen
 * fades its header with it).
 */
public class ObservableScrollView extends ScrollView {

    private OnObservableScrollViewListener onObservableScrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Holds a single listener: a later call replaces the earlier one, and null stops the reports.
     */
    public void setOnObservableScrollViewListener(OnObservableScrollViewListener onObservableScrollViewListener) {
        this.onObservableScrollViewListener = onObservableScrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the view's own scroll handling is done before the listener
        // hears of it; with no listener set, nothing else happens.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onObservableScrollViewListener != null) {
            onObservableScrollViewListener.onObservableScrollViewListener(l, t, oldl, oldt);
        }
    }

    public interface OnObservableScrollViewListener {
        /**
         * @param l    current horizontal scroll origin
         * @param t    current vertical scroll origin
         * @param oldl previous horizontal scroll origin
         * @param oldt previous vertical scroll origin
         */
        void onObservableScrollViewListener(int l, int t, int oldl, int oldt);
    }
}
