/*
 * Converts dp values to pixel sizes.
 */
package com.dorromex.lmm.util;

import android.content.Context;

public class UiUtils {

    /**
     * dp to whole pixels for the screen's density.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: density 2.0 and 10.3dp give 20.6 + 0.5 =
        // 21.1, so 21.
        return (int) (dpValue * scale + 0.5f);
    }
}
