/*
 * Parses the text of an Alipay payment into three strings. It searches for each key's "key={"
 * opening and then for the matching end of that part. toString rebuilds the same form. Null input
 * leaves all three fields at their initial values.
 */
package com.dorromex.lmm.util.payali;

/**
 * Result of an Alipay payment, parsed from the text that PayTask.pay() returns:
 * {@code resultStatus={9000};memo={...};result={...}}. resultStatus "9000" means paid, "8000"
 * still being confirmed, anything else failed. A part that is missing reads as "" (never null,
 * because the status is logged).
 */
public class PayResult {
    private static final String[] KEYS = {"resultStatus", "result", "memo"};

    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
        memo = getValue(rawResult, "memo");
    }

    /**
     * The text between {@code key={} and the closing brace of that part. A part ends at a "};"
     * that is followed by the next known key, or at the last "}" of the text, so braces and
     * semicolons inside a value (the result is JSON) are kept.
     */
    private static String getValue(String raw, String key) {
        String prefix = key + "={";
        int start = -1;
        // A key counts only at the very start or right after a ";", so the same text inside
        // another part's value is not taken as a start.
        if (raw.startsWith(prefix)) {
            start = prefix.length();
        } else {
            int at = raw.indexOf(";" + prefix);
            if (at >= 0) {
                start = at + 1 + prefix.length();
            }
        }
        if (start < 0) {
            return "";
        }
        // Trace for "resultStatus={9000};memo={...": start is 14, and the first "};" is at 18 and
        // is followed by "memo={", so the value is substring(14, 18) = "9000".
        int end = raw.indexOf("};", start);
        // A "};" not followed by a known key belongs to the value, so the search moves past it.
        while (end >= 0 && !startsWithKey(raw, end + 2)) {
            end = raw.indexOf("};", end + 1);
        }
        if (end < 0) {
            // The last part has no "};" after it, so it ends at the final "}" of the text.
            end = raw.lastIndexOf('}');
        }
        // An empty part gives end == start and so "". A part with no closing brace after start
        // also gives "".
        return end >= start ? raw.substring(start, end) : "";
    }

    private static boolean startsWithKey(String raw, int from) {
        for (String key : KEYS) {
            if (raw.startsWith(key + "={", from)) {
                return true;
            }
        }
        return false;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
