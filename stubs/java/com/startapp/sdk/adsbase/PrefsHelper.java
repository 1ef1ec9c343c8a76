// Stand-in for the StartApp SDK (not served here): typed access to the SDK's SharedPreferences.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes typed values in the private SharedPreferences file com.startapp.sdk; getBoolean
 * gives defValue only when the key is absent, and each put saves with apply().
 */
public final class PrefsHelper {

    static final String PREFS_NAME = "com.startapp.sdk";

    private PrefsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static Boolean getBoolean(Context context, String key, Boolean defValue) {
        SharedPreferences p = prefs(context);
        return p.contains(key) ? Boolean.valueOf(p.getBoolean(key, false)) : defValue;
    }

    public static void put(Context context, String key, Integer value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, Long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void put(Context context, String key, Boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
