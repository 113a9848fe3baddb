/*
 * Tells whether a RecyclerView has no more content below its visible part, using its vertical
 * scroll metrics.
 */
package com.dorromex.lmm.util;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtil {

    /**
     * True when the list is scrolled to its very end.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // Offset plus extent reaches the range at the end. Extent 500 + offset 1500 >= range 2000
        // gives true, and a list too short to scroll also gives true.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }
}
