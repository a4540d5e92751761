/*
 * Holds build-wide static switches and constants that other code reads directly. The static
 * initializer sets TEST_CONFIG from RELEASE when the class loads.
 */
package com.samsung.videohub;

import com.sec.msc.android.common.util.YosemiteConfig;

public class Config {
    /************************** RELEASE Setting **************************/
    public static boolean RELEASE = false;

    public static boolean IFA = false;

    /************************** Test configurable Setting **************************/
    public static boolean TEST_CONFIG = false;

    public static final boolean TEST_CONFIG_EDIT = true;

    // STG server for yosemite
    public static boolean STG_SERVER_TEST = YosemiteConfig.isStgServerTest;

    public static final int LOG_LEVEL_NO_LOG = 0;
    public static final int LOG_LEVEL_PRIVACY = 1;
    public static final int LOG_LEVEL_FULL = 2;

    /**
     * Expected to hold one of the three LOG_LEVEL constants above, and it starts at no logging.
     */
    public static int LOG_LEVEL = LOG_LEVEL_NO_LOG;

    public static final boolean ENABLE_STRICT_MODE = true;

    public static final boolean DRM_FIRST_PLAY_EXPIRATION = true;

    public static boolean USE_PROXY = false;

    static {
        // Runs once at class load and overwrites TEST_CONFIG's initializer, so it becomes the
        // opposite of RELEASE's value at that moment. Changing RELEASE later does not update it.
        if (RELEASE == true) {
            TEST_CONFIG = false;
        } else {
            TEST_CONFIG = true;
        }
    }
}
