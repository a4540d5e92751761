/*
 * Static helpers that write info and error entries through Android's Log, using the tag
 * "ATP-DEBUG" whenever the caller passes a null or empty tag.
 */
package com.sec.android.app.atp.hdmi;

import android.util.Log;

public class DEBUG2 {
    public static void SHOW_DEBUG(String vTag, String vMessage) {
        String LOG_TAG = vTag;
        if (LOG_TAG == null || LOG_TAG.length() == 0) {
            LOG_TAG = "ATP-DEBUG";
        }
        Log.i(LOG_TAG, vMessage);
    }

    public static void SHOW_ERROR(String vTag, String vMessage) {
        String LOG_TAG = vTag;
        if (LOG_TAG == null || LOG_TAG.length() == 0) {
            LOG_TAG = "ATP-DEBUG";
        }
        Log.e(LOG_TAG, vMessage);
    }

    /**
     * Logs a fixed row of tildes at info level; isTVOutSupport logs one before and one after its
     * property message.
     */
    public static void SHOW_DEBUG_BREAKLINE(String vTag) {
        String LOG_TAG = vTag;
        if (LOG_TAG == null || LOG_TAG.length() == 0) {
            LOG_TAG = "ATP-DEBUG";
        }
        Log.i(LOG_TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
    }
}
