/*
 * Holds static switches for release or test mode, log level, staging server, proxy and DRM
 * behaviour. The only computed value is TEST_CONFIG, which the static block sets once from RELEASE
 * when the class is first loaded.
 */
package com.samsung.mediahub.ics;

import com.sec.msc.android.common.util.YosemiteConfig;

public class Config {

	// log messages vs level
	public static final int LOG_LEVEL_NO_LOG = 0; // do nothing
	public static final int LOG_LEVEL_PRIVACY = 1; // only essentional
	public static final int LOG_LEVEL_FULL = 2; // everything

	public final static boolean DRM_FIRST_PLAY_EXPIRATION = true;

	/******************************************************
	 * editable item
	 ******************************************************/
	/**
	 * release mark
	 */
	public static boolean RELEASE = true;
	public static boolean TEST_CONFIG = false;
	/**
	 * Takes the YosemiteConfig value once, at class initialization; later changes to that source
	 * are not seen here.
	 */
	public static boolean STG_SERVER_TEST = YosemiteConfig.isStgServerTest;

	/**
	 * log level 0 : no logging, 1 : limited logging, 2 : full logging
	 */
	public static int LOG_LEVEL = LOG_LEVEL_NO_LOG;
	public static boolean USE_PROXY = false;

	/******************************************************
	 * editable item end
	 ******************************************************/

	static {
		// Runs after the field initializers, so it overrides the false given above. With RELEASE
		// true, TEST_CONFIG stays false, and setting RELEASE later at runtime does not run this
		// again.
		if (RELEASE)
			TEST_CONFIG = false;
		else
			TEST_CONFIG = true;
	}

	/**
	 * code for strict mode
	 */
	public final static boolean ENABLE_STRICT_MODE = true;

	/**
	 * code for test case editability
	 */
	public final static boolean TEST_CONFIG_EDIT = false;
}
