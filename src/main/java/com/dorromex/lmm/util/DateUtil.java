/*
 * Formats dates relative to today using the device's default time zone and locale.
 */
package com.dorromex.lmm.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

    /**
     * Month and day ("MM-dd") of today plus dayOffset days; getTimeMD(1) is tomorrow.
     */
    public static String getTimeMD(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        // Calendar carries over months and years, so on Dec 31 an offset of 1 gives "01-01".
        // Negative offsets go back in time.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return new SimpleDateFormat("MM-dd", Locale.getDefault()).format(calendar.getTime());
    }
}
