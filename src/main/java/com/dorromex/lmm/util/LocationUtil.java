/*
 * Provides the current latitude, longitude and two address strings. Each getter uses the value on
 * MyApplication when it is non-empty. Otherwise it reads a saved preference, which falls back to a
 * fixed default when that key is absent.
 */
package com.dorromex.lmm.util;

import android.content.Context;
import android.text.TextUtils;

import com.dorromex.lmm.MyApplication;

public class LocationUtil {

    public static String getLat(Context context) {
        String lat = "";
        // TextUtils.isEmpty treats both null and "" as unset, so either case goes to preferences.
        if (TextUtils.isEmpty(MyApplication.lat)) {
            lat = PreferencesUtils.getString(context, "Lat", "24.517197");
        } else {
            lat = MyApplication.lat;
        }
        return lat;
    }

    public static String getLng(Context context) {
        String lng = "";
        if (TextUtils.isEmpty(MyApplication.lng)) {
            lng = PreferencesUtils.getString(context, "Lng", "118.156564");
        } else {
            lng = MyApplication.lng;
        }
        return lng;
    }

    public static String getShortAddress(Context context) {
        String shortAddress = "";
        // The short and detail address getters read the custom address fields and share the same
        // default text.
        if (TextUtils.isEmpty(MyApplication.customAddress)) {
            shortAddress = PreferencesUtils.getString(context, "ShortAddress", "福建省厦门市湖里区");
        } else {
            shortAddress = MyApplication.customAddress;
        }
        return shortAddress;
    }

    public static String getDetailAddress(Context context) {
        String detailAddress = "";
        if (TextUtils.isEmpty(MyApplication.customDetailAddress)) {
            detailAddress = PreferencesUtils.getString(context, "DetailAddress", "福建省厦门市湖里区");
        } else {
            detailAddress = MyApplication.customDetailAddress;
        }
        return detailAddress;
    }

    /**
     * Returns the same fixed value that getLat uses as its preference default, and ignores the
     * context.
     */
    public static String getTestLat(Context context) {
        return "24.517197";
    }

    public static String getTestLng(Context context) {
        return "118.156564";
    }
}
