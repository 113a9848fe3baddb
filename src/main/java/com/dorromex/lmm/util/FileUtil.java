/*
 * Builds paths under the external storage root for saving files.
 */
package com.dorromex.lmm.util;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    /**
     * Root of the external storage, ending with a separator so file names can be appended.
     */
    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
