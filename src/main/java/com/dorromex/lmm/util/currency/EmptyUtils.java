/*
 * Tells whether a value holds anything. Text, collections and maps are judged by their size, and
 * any other non-null object counts as present.
 */
package com.dorromex.lmm.util.currency;

import java.util.Collection;
import java.util.Map;

public class EmptyUtils {

    private EmptyUtils() {
    }

    /**
     * False for null, an empty string, an empty collection or an empty map.
     */
    public static boolean isNotEmpty(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() > 0;
        }
        if (obj instanceof Collection) {
            return !((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return !((Map) obj).isEmpty();
        }
        // Any other type counts as not empty, for example an Integer 0 or an empty array.
        return true;
    }
}
