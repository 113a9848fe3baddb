/*
 * Saves the signed-in UserBean as Gson JSON under one key in a private preferences file named
 * "account", reads it back, or removes it on logout. A missing or empty entry means nobody is
 * signed in. Each call creates a new Gson instance and fetches the preferences afresh.
 */
package com.dorromex.lmm.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorromex.lmm.ui.dw.mine.login.UserBean;
import com.google.gson.Gson;

/**
 * Keeps the signed-in user on the device (as JSON in its own preferences file), so the session
 * survives restarts. MyApplication.refreshUserBean() reloads it after every change.
 */
public class AccountUtils {

    private static final String PREFS_NAME = "account";
    private static final String KEY_USER = "user";

    public static void saveUserCache(Context context, UserBean user) {
        // apply() writes to disk asynchronously, but the in-memory preferences see the new value
        // at once, so an immediate getUser returns it.
        prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public static void clearUserCache(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
    }

    /**
     * The saved user, or null when nobody is signed in.
     */
    public static UserBean getUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        // A null default for a missing key and an empty string both count as signed out.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Fields present in the saved JSON but absent from UserBean are ignored, so an older saved
        // user still loads.
        return new Gson().fromJson(json, UserBean.class);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
