/*
 * Static helpers for null-tolerant string checks, two-decimal number formatting, an 11-digit
 * mobile-number pattern and unescaping a fixed set of HTML entities. Others turn clock times and
 * Unix-second timestamps into remaining durations or formatted text. The methods are independent
 * of each other. The duration helpers read the current clock, so repeated calls give different
 * results, and two of them print their hour/minute/second breakdown to standard output.
 */
package com.dorromex.lmm.util;

import android.text.Html;
import android.text.Spanned;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {

    public static boolean equals(CharSequence a, CharSequence b) {
        // Two nulls count as equal, and a null never equals a non-null. Otherwise the result rests
        // on a's own equals, so a String and a StringBuilder holding the same characters are not
        // equal.
        return (a != null) ? a.equals(b) : b == null;
    }

    public static String getFormatValue(Double data) {
        String str = "";
        if (data != null) {
            // String.format uses the default locale, so the decimal separator can be a comma. For
            // example, 3.14159 gives "3.14", and null gives "".
            str = String.format("%.2f", data);
        }
        return str;
    }

    public static boolean isMobileNO(String str) {
        if (isEmpty(str)) {
            return false;
        }
        // matches() requires the whole string to fit: a leading 1, then 3, 4, 5, 7 or 8, then nine
        // more digits. For example, "13812345678" passes and "12812345678" fails.
        String str1 = "[1][34578]\\d{9}";
        if (str.matches(str1)) {
            return true;
        } else {
            return false;
        }


    }

    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }


    public static boolean isBlank(CharSequence str) {
        // Unlike isEmpty, this also treats a string made only of whitespace, such as "  \t", as
        // blank.
        int strLen;
        if (str == null || (strLen = str.length()) == 0)
            return true;
        for (int i = 0; i < strLen; i++) {
            if ((Character.isWhitespace(str.charAt(i)) == false))
                return false;
        }
        return true;
    }

    public static String replaceEscapeCharactar(String html) {
        // Only these ten entities are decoded and anything else is left as is. html must not be
        // null.
        html = html.replaceAll("&quot;", "\"");
        html = html.replaceAll("&dot;", "'");
        html = html.replaceAll("&lt;", "<");
        html = html.replaceAll("&gt;", ">");
        html = html.replaceAll("&#123;", "{");
        html = html.replaceAll("&#125;", "}");
        html = html.replaceAll("&#91;", "[");
        html = html.replaceAll("&#93;", "]");

        html = html.replaceAll("&#13;", "\r");
        html = html.replaceAll("&#10;", "\n");
        return html;
    }

    public static String getFormatValue(String data) {
        String str = "";
        if (isNotEmpty(data)) {
            // Double.valueOf throws NumberFormatException for text that is not a number. For
            // example, "2.5" becomes "2.50".
            str = String.format("%.2f", Double.valueOf(data));
        }
        return str;
    }


    /**
     * 计算两个时间差，返回的是毫秒ms
     */
    public static long getLeftTime(String time) {
        // The time argument is read as "HH:mm:ss" on today's date. For example, at 10:00:00 a time
        // of "12:30:15" gives 2 h 30 m 15 s, which is returned as 9015000 ms.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        String dateStr = df.format(new Date()); // new Date()为获取当前系统时间
        Date d1 = new Date();
        Date d2 = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            d2 = format.parse(dateStr + " " + time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //秒s
        long diff = (d2.getTime() - d1.getTime()) / 1000;

        // The modulo by one day drops whole days. A time already past gives a negative difference,
        // so every part comes out negative.
        long hours = diff % (24 * 60 * 60) / (60 * 60);
        long minutes = diff % (60 * 60) / (60);
        long second = diff % (60);
        System.out.println(hours + "小时" + minutes + "分" + second + "秒");
        long time2 = hours * 3600 + minutes * 60 + second;
        return time2 * 1000;
    }

    /**
     * 计算两个时间差，返回字符串
     */
    public static Spanned getEndTime(String endTime) {
        // endTime is a Unix timestamp in seconds and is scaled to milliseconds before now is
        // subtracted. Hours are taken modulo 24, so 26 hours left shows as 2 hours.
        long duration = Long.valueOf(endTime) * 1000 - new Date().getTime();
        long hours = duration / 1000 % (24 * 60 * 60) / (60 * 60);
        long minutes = duration / 1000 % (60 * 60) / (60);
        long second = duration / 1000 % (60);

        String h = "<font color=\"#b2001a\">" + hours + "</font>";
        String m = "<font color=\"#b2001a\">" + minutes + "</font>";
        String s = "<font color=\"#b2001a\">" + second + "</font>";

        Spanned spanned = Html.fromHtml(h + "<font color=\"#010101\">小时</font>" + m + "<font color=\"#010101\">分</font>" + s + "<font color=\"#010101\">秒" + "</font>");
        return spanned;
    }

    /**
     * 计算两个时间差，返回long
     */
    public static long getEndLongTime(String endTime) {
        // Returned as milliseconds; unlike getEndTime, whole days are kept in the hours.
        long duration = Long.valueOf(endTime) * 1000 - new Date().getTime();
        long hours = duration / 1000 / (60 * 60);
        long minutes = duration / 1000 % (60 * 60) / (60);
        long second = duration / 1000 % (60);

        System.out.println(hours + "小时" + minutes + "分" + second + "秒");
        // The result is the remaining time cut down to whole seconds. For example, 5400700 ms left
        // gives 1 h 30 m 0 s, returned as 5400000.
        long longTime = hours * 3600 + minutes * 60 + second;
        return longTime * 1000;
    }


    /**
     * 时间毫秒数转为时分秒
     */
    public static String changeTimerFormat(long ms) {
        // Hours are not wrapped at 24, and each field below 10 gets a leading zero. For example,
        // 3725000 ms gives "01:02:05".
        long hour = ms / (60 * 60 * 1000);
        long minute = ms % (60 * 60 * 1000) / (60 * 1000);
        long second = ms % (60 * 1000) / 1000;


        String hourS = String.valueOf(hour);
        if (hour < 10) {
            hourS = "0" + String.valueOf(hour);
        }
        String minuteS = String.valueOf(minute);
        if (minute < 10) {
            minuteS = "0" + String.valueOf(minute);
        }
        String secondS = String.valueOf(second);
        if (second < 10) {
            secondS = "0" + String.valueOf(second);
        }

        return hourS + ":" + minuteS + ":" + secondS;
    }




    /**
     * 把时间戳变成带格式的时间
     */
    public static String getStrTime(String timeStamp, String format) {
        // timeStamp is in seconds and is multiplied by 1000 for Date. Formatting uses the device's
        // default time zone, and a non-numeric timeStamp throws NumberFormatException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        long time = Long.valueOf(timeStamp);
        String re_StrTime = sdf.format(new Date(time * 1000L));
        return re_StrTime;
    }
}
