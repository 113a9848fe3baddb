/*
 * Writes a download's progress into the private "setting" preferences file, keyed by the file's
 * name.
 */
package com.dorromex.lmm.util;

import android.content.Context;

/**
 * Settings kept in the "setting" preferences file.
 */
public class SettingPrefUtil {

    private static final String PREFS_NAME = "setting";

    /**
     * Saves how far (percent) the download of fileName has got.
     */
    public static void setDownProgress(Context context, String fileName, int progress) {
        // A second call for the same fileName overwrites the value, and apply saves
        // asynchronously.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(fileName, progress).apply();
    }
}
