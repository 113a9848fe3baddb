/*
 * Converts between epoch milliseconds and date-time text with SimpleDateFormat, using the default
 * locale and time zone. A new formatter is made on every call, so calls on different threads share
 * no formatter state.
 */
package com.dorromex.lmm.util.currency;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date/time conversions in the device's time zone.
 */
public class TimeUtils {

    /** Pattern of the server's date-times, e.g. "2010-10-01 12:30:00". */
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    /**
     * Formats epoch milliseconds with the given pattern.
     */
    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" time to epoch milliseconds; -1 if it does not parse.
     */
    public static long string2Millis(String time) {
        try {
            // parse may stop before the end of the text, so trailing characters after the seconds
            // are ignored. A missing field throws and gives -1.
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
