/*
 * Static, process-wide holder for the app's version name and code, package name and model name,
 * plus a shared list of notification episode ids. Values stay until a setter replaces them or
 * release runs. release clears the three strings but leaves the version code and the list
 * untouched.
 */
package com.samsung.mediahub.ics.common;

import java.util.ArrayList;

public class CommonValue {
    private static String mVersionName = null;
    /**
     * -1 marks a version code that has not been set.
     */
    private static int mVersionCode = -1;
    private static String mPackageName = null;
    private static String mModelName = null;

    public static String getmVersionName() {
        return mVersionName;
    }
    
    public static void setmVersionName(String mVersionName) {
        CommonValue.mVersionName = mVersionName;
    }
    
    public static int getmVersionCode() {
        return mVersionCode;
    }
    
    public static void setmVersionCode(int setmVersionCode) {
        CommonValue.mVersionCode = setmVersionCode;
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
    
    public static void release()
    {
    	mVersionName=null;
    	mPackageName=null;
    	mModelName=null;
    }
    
	public static ArrayList<Integer> mNotificationNewEpisodeId = new ArrayList<Integer>();
}
