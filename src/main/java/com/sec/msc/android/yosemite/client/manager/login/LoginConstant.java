/*
 * Gathers the shared values of the login flow in one place. These are the intent actions and
 * package names used to reach the OSP account app, the error codes passed to the login manager,
 * the result codes returned by the account app, and one mutable retry flag. PACKAGE_NAME and
 * SAMSUNG_ACCOUNT_GET_ACCESSTOKEN_URL are computed once when the class loads. Every other value is
 * a literal.
 */
package com.sec.msc.android.yosemite.client.manager.login;

import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.YosemiteApplication;

public class LoginConstant {
    public static final String LOG_TAG = "LOGIN_MANAGER";

    // Login modes
    public static final int LOGIN_YOSEMITE = 0;
    /**
     * Evaluates to 1.
     */
    public static final int LOGIN_BOTH = LOGIN_YOSEMITE + 1;

    public static final String OSP_VERSION = "OSP_02";

    // OSP-related constants ***************************************************
    public final static String OSP_APP_PACKAGE_NAME = "com.osp.app.signin";
    public final static String OSP_APP_CLASS_NAME = "com.osp.app.signin.AccountView";

    /**
     * Read once at class initialization. The application instance must exist by the first use of
     * any field here that is not a compile-time constant, because those constants are inlined and
     * do not trigger initialization.
     */
    public final static String PACKAGE_NAME = YosemiteApplication.getInstance().getPackageName();

    public final static String OSP_ADD_SAMSUNG_ACCOUNT_V02 = OSP_APP_PACKAGE_NAME + ".action.ADD_SAMSUNG_ACCOUNT";
    public final static String OSP_GET_ACCESS_TOKEN_V02_REQUEST = "com.msc.action.ACCESSTOKEN_V02_REQUEST";
    public final static String OSP_GET_ACCESS_TOKEN_V02_RESPONSE = "com.msc.action.ACCESSTOKEN_V02_RESPONSE";

    public final static String OSP_BACKGROUND_SIGNIN_REQUEST_INTENT = "com.msc.action.samsungaccount.request.BackGroundSignin";
    public final static String OSP_BACKGROUND_SIGNIN_RESPONSE_INTENT = "com.msc.action.samsungaccount.response.BackGroundSignin";

    public static final String OSP_SIGNOUT_INTENT = "android.intent.action.SAMSUNGACCOUNT_SIGNOUT_COMPLETED";

    /**
     * The error codes run from 1000 to 1009. LOGIN_ERROR_USER_IS_DEACTIVATED, at 3603, lies
     * outside that range.
     */
    public static final int LOGIN_SUCCESS = 1000;
    public static final int LOGIN_CANCELED = 1001;
    public static final int LOGIN_ERROR_AUTHCODE_IS_NULL = 1002;
    public static final int LOGIN_ERROR_ACCESSTOKEN_IS_NULL = 1003;
    public static final int LOGIN_ERROR_SERVICE_SIGNIN_FAIL = 1004;
    public static final int LOGIN_ERROR_ACCESSTOKEN_IS_NOT_STORED = 1005;
    public static final int LOGIN_ERROR_NETWORK_IS_NOT_AVAILABLE = 1006;
    public static final int LOGIN_ERROR_INVALID_CASE = 1007;
    public static final int LOGIN_ERROR_USER_IS_DEACTIVATED = 3603;
    public static final int LOGIN_SAMSUNGACCOUNT_SUCCESS = 1008;
    public static final int LOGIN_REQUEST = 1009;

    /**
     * RESULT_OK (-1) and RESULT_CANCELED (0) have the same values as Activity.RESULT_OK and
     * Activity.RESULT_CANCELED, so LoginActivity's switch matches the standard results. The values
     * 1, 3 and 10 are extra codes returned by the account app.
     */
    public static final int RESULT_FAILED = 1;
    public static final int RESULT_OK = -1;
    public static final int RESULT_CANCELED = 0;
    public static final int RESULT_NETWORK_ERROR = 3;
    public static final int RESULT_UPGRADE = 10;

    public static final String KEY_BG_RESULT = "bg_result";
    public static final String KEY_BG_AUTHCODE = "authcode";

    public static final String YOSEMITE_SERVICE_SIGNIN_URI = "member/method/signIn";

    /**
     * Not final, and copied once when the class loads, so later changes to the YosemiteConfig
     * field do not show up here.
     */
    public static String SAMSUNG_ACCOUNT_GET_ACCESSTOKEN_URL = YosemiteConfig.mSamsungAccountGetAccessTokenUrl;

    /**
     * One global value shared by every user of the class. LoginActivity treats 1 as a retry: it
     * runs onResume again and attaches the expired token. Any other value is treated as a first
     * attempt.
     */
    public static int bRetryCount = 0;
}
