/*
 * Holds process-wide values in static fields, so every caller reads whatever the last setter
 * stored and nothing is kept per instance. The strings start as null and the version code as -1
 * until set, and release resets the three string fields to null.
 */
package com.samsung.videohub.common;

import java.util.ArrayList;

public class CommonValue {
    private static String mVersionName = null;
    private static int mVersionCode = -1;
    private static String mPackageName = null;
    private static String mModelName = null;

    /**
     * This list is public and mutable, so any code can add or remove ids directly, and release
     * leaves it as it is.
     */
    public static ArrayList<Integer> mNotificationNewEpisodeId = new ArrayList<Integer>();

    public static String getmVersionName() {
        return mVersionName;
    }

    public static void setmVersionName(String mVersionName) {
        CommonValue.mVersionName = mVersionName;
    }

    public static int getmVersionCode() {
        return mVersionCode;
    }

    public static void setmVersionCode(int mVersionCode) {
        CommonValue.mVersionCode = mVersionCode;
    }

    public static String getmPackageName() {
        return mPackageName;
    }

    public static void setmPackageName(String mPackageName) {
        CommonValue.mPackageName = mPackageName;
    }

    public static String getmModelName() {
        return mModelName;
    }

    public static void setmModelName(String mModelName) {
        CommonValue.mModelName = mModelName;
    }
    
    public static void release(){
        mVersionName = null;
        mPackageName = null;
        mModelName = null;
    }
}
