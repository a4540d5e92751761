/*
 * Static, process-wide settings for a hub client. They hold the hub type with its app id, the
 * server type, the host URL, billing and payment flags, an enable flag, and the last signature,
 * timestamp and base string stored for later reads. Nothing is per instance, so a value set by any
 * caller is seen by all.
 */
package com.sec.msc.android.common.utils;

public class MediaHubUtils {
	
	public static final int HUBTYPE_MEDIA = 0;
	public static final int HUBTYPE_VIDEO = 1;
	
	public static final int SRVTYPE_PRD = 0;
	public static final int SRVTYPE_STG = 1;
	public static final int SRVTYPE_EGSTG = 2;
	
	/**
	 * appId copies one of these values only when setHubType runs, or MH_APP_ID at class load.
	 * Reassigning these fields later does not change appId until setHubType is called again.
	 */
	public static String MH_APP_ID = "YOUR_MH_APP_ID";
	public static String VH_APP_ID = "YOUR_VH_APP_ID";
	public static String EG_APP_ID = "YOUR_EG_APP_ID";
	
	private static String appId = MH_APP_ID;
	
	private static int hubType = HUBTYPE_MEDIA;
	private static int srvType = SRVTYPE_PRD;
	
	/**
	 * These three start as empty strings, while mHostUrl starts as null.
	 */
	private static String mLastSignature = "";
	private static String mLastTimeStamp = "";
	private static String mLastBaseString = "";
	public static boolean mSupportUPS = true;
	
	private static boolean mSupportUnifiedPaymentMethod = false;
	private static boolean mSupportUnifiedBilling = false;
	private static String mHostUrl = null;
	
	private static boolean mIsEnable = true;
	
	public static void setHubType(int type) {
		hubType = type;
		// hubType always stores the given value. appId changes only for the two hub constants, so
		// any other type keeps the previous app id, and EG_APP_ID is never chosen here.
		switch(hubType) {
			case HUBTYPE_MEDIA:
				appId = MH_APP_ID;
				break;
			case HUBTYPE_VIDEO:
				appId =  VH_APP_ID;
				break;
		}
	}
	
	public static int getHubType() {
		return hubType;
	}
	
	public static String getAppId() {
		return appId;
	}
	
	public static void setLastSignature(String signature) {
		mLastSignature = signature;
	}
	
	public static String getLastSignature() {
		return mLastSignature;
	}
	
	/**
	 * The value stored is the timestamp, even though the parameter is named signature.
	 */
	public static void setLastTimeStamp(String signature) {
		mLastTimeStamp = signature;
	}
	
	public static String getLastTimeStamp() {
		return mLastTimeStamp;
	}
	
	public static void setLastBaseString(String signature) {
		mLastBaseString = signature;
	}
	
	public static String getLastBaseString() {
		return mLastBaseString;
	}

	public static void setSupportUnifiedBilling(boolean  flag) {
		mSupportUnifiedBilling = flag;
	}
	
	public static boolean getSupportUnifiedBilling() {
		return mSupportUnifiedBilling;
	}	
	
	public static void setSupportUnifiedPaymentMethod(boolean  flag) {
		mSupportUnifiedPaymentMethod = flag;
	}
	
	public static boolean getSupportUnifiedPaymentMethod() {
		return mSupportUnifiedPaymentMethod;
	}
	
	public static void setHostUrl(String url) {
		mHostUrl = url;
	}
	
	public static String getHostUrl() {
		return mHostUrl;
	}
	
	/**
	 * Any int is accepted without checking it against the SRVTYPE constants.
	 */
	public static void setSrvType(int type) {		
		srvType = type;
	}
	
	public static int getSrvType() {
		return srvType;
	}
	
	public static void setEnable(boolean flag) {		
		mIsEnable = flag;
	}
	
	public static boolean getEnable() {
		return mIsEnable;
	}
}
