/*
 * Saves any Serializable object as text in a private SharedPreferences file and reads it back.
 * putObject serializes with ObjectOutputStream and Base64-encodes the bytes, getObject reverses
 * both steps, and remove drops a key. All three share one preferences file through prefs(). remove
 * takes its Context from Utils, so Utils.init must have run before it is called.
 */
package com.dorromex.lmm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.dorromex.lmm.util.currency.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Stores Serializable objects in the "sp_utils" preferences file (Java-serialized, Base64 text).
 */
public class SPUtils {

    private static final String PREFS_NAME = "sp_utils";

    /**
     * value must be Serializable, down to all its fields; otherwise writeObject throws, the
     * exception is printed and nothing is stored, so any older value under key stays.
     */
    public static void putObject(Context context, String key, Object value) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            // Closing flushes the object stream, so the byte array is complete only after this
            // line.
            oos.close();
            // apply writes to disk in the background, while reads in this process see the new text
            // at once.
            prefs(context).edit().putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object saved under key, or null when there is none (or it no longer reads).
     */
    public static Object getObject(Context context, String key) {
        String text = prefs(context).getString(key, null);
        // A missing key and an empty stored string both read as null.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            try {
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (Exception e) {
            // Bad Base64, or a stored class that is gone or no longer compatible, ends here as
            // null.
            e.printStackTrace();
            return null;
        }
    }

    public static void remove(String key) {
        prefs(Utils.getContext()).edit().remove(key).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
