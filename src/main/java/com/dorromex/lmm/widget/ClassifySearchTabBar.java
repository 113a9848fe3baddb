/*
 * Adds no behaviour of its own. Each constructor only forwards to the matching SearchTabBar
 * constructor, so inflation, taps and callbacks all run in the parent class.
 */
package com.dorromex.lmm.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * The filter bar of the classify search screen: the same four-tab bar as {@link SearchTabBar}
 * (same layout, callback and setters), under the name that screen's layout uses.
 */
public class ClassifySearchTabBar extends SearchTabBar {
    public ClassifySearchTabBar(Context context) {
        super(context);
    }

    /**
     * This two-argument form is the one the layout inflater calls for a view declared in XML.
     */
    public ClassifySearchTabBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassifySearchTabBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
