/*
 * Simple checks of form fields: emptiness, phone length, password length and equality of two
 * entries.
 */
package com.dorromex.lmm.util;

import android.text.TextUtils;

/**
 * Input checks of the forms. Nothing is trimmed: callers trim where they want to.
 */
public class VerifyUtil {

    /**
     * True when the text is null or empty.
     */
    public static boolean verifyIsEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * A mobile number is 11 characters long.
     */
    public static boolean verifyPhoneLengthIsRight(String phone) {
        // Counts characters, not digits, so any 11-character text passes; null fails.
        return phone != null && phone.length() == 11;
    }

    /**
     * A password has 6 to 16 characters.
     */
    public static boolean verifyPwdLengthIsRight(String pwd) {
        // Both bounds are inclusive: 6 and 16 characters pass, 5 and 17 fail.
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 16;
    }

    public static boolean verifyIsEqual(String first, String second) {
        // Two nulls count as equal, but null and "" do not.
        return TextUtils.equals(first, second);
    }
}
