/* Stand-in for ImagePicker (com.lzy.imagepicker), which Maven Central does not serve: only the members
 * this app calls, written from its callers. */
package com.lzy.imagepicker.util;

import android.content.Context;
import android.util.TypedValue;

public class Utils {

    /**
     * dp to pixels for the context's display density.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal,
                context.getResources().getDisplayMetrics());
    }
}
