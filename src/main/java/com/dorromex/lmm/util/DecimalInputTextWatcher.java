/*
 * Watches a money EditText and corrects its text after each edit. The corrections add a zero
 * before a leading dot, remove a leading zero not followed by a dot, and truncate beyond two
 * decimals. Each correction edits the Editable, which triggers this watcher again, so one rule per
 * pass is enough.
 */
package com.dorromex.lmm.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a money field a valid amount with at most two decimals: a leading "." becomes "0.",
 * extra leading zeros are dropped and digits past the second decimal are cut.
 */
public class DecimalInputTextWatcher implements TextWatcher {

    private static final int DECIMAL_DIGITS = 2;

    private final EditText editText;

    public DecimalInputTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            // The insert re-enters afterTextChanged with ".5" changed to "0.5", so returning here
            // avoids working on stale text.
            s.insert(0, "0");
            return;
        }
        if (text.length() > 1 && text.startsWith("0") && text.charAt(1) != '.') {
            // Only one zero is removed per pass. The re-entrant call handles the rest, so "007"
            // becomes "07" and then "7".
            s.delete(0, 1);
            return;
        }
        int dot = text.indexOf('.');
        if (dot >= 0 && text.length() - dot - 1 > DECIMAL_DIGITS) {
            // Truncation, not rounding: "12.345" becomes "12.34".
            s.delete(dot + DECIMAL_DIGITS + 1, s.length());
            // The cursor goes to the end, because deleting trailing digits could leave it past the
            // text.
            editText.setSelection(s.length());
        }
    }
}
