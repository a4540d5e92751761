/*
 * Process-wide flags and time bases. RELEASE and WIFI_LOCATION are compile-time constants, while
 * every other field is a mutable static that any code may change at run time.
 */
package com.sec.msc.android.common.utils;

public class Config {
	public static final boolean RELEASE = true;
	public static final boolean WIFI_LOCATION = true;
	public static boolean BYPASS_PROXY = false;
	
	public static boolean TEST_MODE = false;

	public static boolean ENABLE_STRICT_MODE = true;
	
	public static boolean LOCAL_UMS_CHECK = false;
	
	public static boolean VERSION_UP_CHECK = false;
	
	public static long BASE_SERVER_TIME = 0;
	public static long BASE_SYSTEM_TIME = 0;
}
