/*
 * Keeps one application-wide Context in a static field for helpers that are not given one.
 */
package com.dorromex.lmm.util.currency;

import android.content.Context;

/**
 * Holds the application context for the helpers that take no Context argument. MyApplication
 * calls init once at start-up.
 */
public class Utils {

    private static Context context;

    private Utils() {
    }

    public static void init(Context context) {
        // Only the application context is kept, so no activity is held past its life.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        // Returns null until init has run.
        return context;
    }
}
