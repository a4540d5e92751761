/*
 * Stand-in for the app's native key holder (a native library that hands out the app's access key,
 * app ids and secrets, and derives the device unique id). It decodes nothing and holds no keys:
 * it hands out the test values of the local stand-in servers, read from a setting, the JVM system
 * properties ymkey.secureKey, ymkey.ymAppId, ymkey.ymAppSecret, ymkey.fbAppId,
 * ymkey.twConsumerKey and ymkey.twConsumerSecret (null when unset).
 */
package com.sec.msc.android.yosemite.infrastructure.common.nativelibloader;

import com.sec.msc.android.common.log.SLog;

public class YosemiteKeyMgr {

	private static final String LOG_TAG = YosemiteKeyMgr.class.getSimpleName();
	private static final String PREFIX = "ymkey.";

	private static boolean mIsInitialized = false;

	public static synchronized void initialize() {
		mIsInitialized = true;
		SLog.d(LOG_TAG, "initialize : stand-in keys from system properties");
	}

	public static boolean isInitialized() {
		return mIsInitialized;
	}

	public static String getSecureKey() {
		return System.getProperty(PREFIX + "secureKey");
	}

	/** The device unique id is the raw identifier as given. */
	public static String getDUID(String deviceId) {
		return deviceId;
	}

	public static String getYMAppId() {
		return System.getProperty(PREFIX + "ymAppId");
	}

	public static String getYMAppSecret() {
		return System.getProperty(PREFIX + "ymAppSecret");
	}

	public static String getFBAppId() {
		return System.getProperty(PREFIX + "fbAppId");
	}

	public static String getTWConsumerKey() {
		return System.getProperty(PREFIX + "twConsumerKey");
	}

	public static String getTWConsumerSecret() {
		return System.getProperty(PREFIX + "twConsumerSecret");
	}
}
