/*
 * Both methods open the same private preferences file by name, so readBoolean returns what
 * writeBoolean last stored under that key, or defValue if the key was never written.
 */
package com.sec.msc.android.yosemite.client.manager.bigdata;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of the BigData logging, such as the log service registration result, kept in the app's
 * private shared preferences.
 */
public class BigDataSharedPrefs {

    private static final String PREFS_NAME = "BigDataPrefs";

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defValue);
    }

    public static void writeBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit writes before it returns, so a readBoolean made right after sees the new value.
        prefs.edit().putBoolean(key, value).commit();
    }
}
