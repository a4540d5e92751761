/*
 * Runs account sign-in for the app through the OSP account app. On creation it takes a login
 * manager and registers LoginReceiver for the access-token response action. On resume it either
 * sends a background token request or opens the account app's add-account screen, depending on
 * whether the device already has an account. A successful add-account result leads to the same
 * token request. Every other result closes the screen, and most of them first record
 * LOGIN_CANCELED on the manager. The static mActivity lets setFinish close the screen from
 * elsewhere.
 */
package com.sec.msc.android.yosemite.client.manager.login;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Toast;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.infrastructure.common.nativelibloader.YosemiteKeyMgr;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.yosemite.common.R;

/**
 * Activity for SA login
 */
public class LoginActivity extends Activity {
    private ILoginManager mLoginManager;
    /**
     * Sent with startActivityForResult and checked again in onActivityResult, so that only this
     * screen's own request is handled there.
     */
    private static int REQUEST_ADD_SAMSUNG_ACCOUNT = 2001;
    /**
     * Registered in onCreate and unregistered in onDestroy, so each instance pairs one
     * registration with one removal.
     */
    private LoginReceiver mLoginRecevier = new LoginReceiver();

    /**
     * Stops onResume from sending a second request when the screen comes back to the front. For
     * example, on return from the add-account screen, onActivityResult runs first and sends the
     * token request, and the later onResume then does nothing while bRetryCount is not 1.
     */
    private boolean isFirstTime = true;

    /**
     * Holds the most recently created instance. It is set in onCreate and read by setFinish and by
     * the network-error toast.
     */
    private static LoginActivity mActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoginManager = ManagerFactory.createLoginManager();
        mActivity = this;

        IntentFilter filter = new IntentFilter();
        filter.addAction(LoginConstant.OSP_GET_ACCESS_TOKEN_V02_RESPONSE);
        // onCreate always runs before onResume, so the receiver is already in place when onResume
        // sends the token request and the response broadcast cannot arrive unheard.
        registerReceiver(mLoginRecevier, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (getIntent() != null) {
            // Only run on the first resume, or again when a retry was requested.
            if(isFirstTime || LoginConstant.bRetryCount == 1) {
                isFirstTime = false;
                SLog.d(LoginConstant.LOG_TAG, "LoginActivity.onResume()");

                // The account name on the device decides the path: a non-null name goes straight
                // to the token request, and null goes to the add-account screen.
                if (mLoginManager.getAccountNameOnDevice() != null) {
                    SLog.d(LoginConstant.LOG_TAG, "getAccountNameOnDevice is not null");
                    getAccessTokenV02();
                } else {
                    SLog.d(LoginConstant.LOG_TAG, "getAccountNameOnDevice is null");
                    addSamsungAccount();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mLoginRecevier) {
            unregisterReceiver(mLoginRecevier);
        }
    }

    /**
     * Opens the account app's add-account screen with the app ID and secret from YosemiteKeyMgr.
     * setPackage limits the intent to OSP_APP_PACKAGE_NAME, and the result comes back to
     * onActivityResult under REQUEST_ADD_SAMSUNG_ACCOUNT.
     */
    private void addSamsungAccount() {
        Intent intent = new Intent(LoginConstant.OSP_ADD_SAMSUNG_ACCOUNT_V02);
        intent.setPackage(LoginConstant.OSP_APP_PACKAGE_NAME);
        intent.putExtra("client_id", YosemiteKeyMgr.getYMAppId());
        intent.putExtra("client_secret", YosemiteKeyMgr.getYMAppSecret());
        intent.putExtra("mypackage", LoginConstant.PACKAGE_NAME);
        intent.putExtra("OSP_VER", LoginConstant.OSP_VERSION);
        intent.putExtra("MODE", "ADD_ACCOUNT");

        this.startActivityForResult(intent, REQUEST_ADD_SAMSUNG_ACCOUNT);

        // The log lines repeat every extra except client_secret.
        SLog.d(LoginConstant.LOG_TAG, "new Intent(" + LoginConstant.OSP_ADD_SAMSUNG_ACCOUNT_V02 + ")");
        SLog.d(LoginConstant.LOG_TAG, "client_id:" + intent.getStringExtra("client_id"));
        SLog.d(LoginConstant.LOG_TAG, "mypackage:" + intent.getStringExtra("mypackage"));
        SLog.d(LoginConstant.LOG_TAG, "OSP_VER:" + intent.getStringExtra("OSP_VER"));
        SLog.d(LoginConstant.LOG_TAG, "MODE:" + intent.getStringExtra("MODE"));
        SLog.d(LoginConstant.LOG_TAG, "startActivityForResult(" + intent + ", " + REQUEST_ADD_SAMSUNG_ACCOUNT + ")");
    }

    /**
     * Asks for a token by broadcast, in MODE BACKGROUND, rather than by opening a screen. The
     * answer arrives later as the response action handled by the receiver registered in onCreate.
     */
    private void getAccessTokenV02() {
        SLog.d(LoginConstant.LOG_TAG, "getAccessTokenV02 - bRetryCount=" + LoginConstant.bRetryCount);
        Intent requestAccessTokenIntent = new Intent(LoginConstant.OSP_GET_ACCESS_TOKEN_V02_REQUEST);
        requestAccessTokenIntent.setPackage(LoginConstant.OSP_APP_PACKAGE_NAME);
        requestAccessTokenIntent.putExtra("client_id", YosemiteKeyMgr.getYMAppId());
        requestAccessTokenIntent.putExtra("client_secret", YosemiteKeyMgr.getYMAppSecret());
        requestAccessTokenIntent.putExtra("mypackage", LoginConstant.PACKAGE_NAME);
        requestAccessTokenIntent.putExtra("OSP_VER", LoginConstant.OSP_VERSION);
        requestAccessTokenIntent.putExtra("MODE", "BACKGROUND");

        // On a retry (bRetryCount 1), the manager's current token is sent as expired_access_token.
        // On a first attempt (0) this extra is left out.
        if (LoginConstant.bRetryCount == 1) {
            requestAccessTokenIntent.putExtra("expired_access_token", mLoginManager.getAccessToken());
        }

        // setPackage above means this broadcast goes only to the account app.
        sendBroadcast(requestAccessTokenIntent);

        SLog.d(LoginConstant.LOG_TAG, "new Intent(" + LoginConstant.OSP_GET_ACCESS_TOKEN_V02_REQUEST + ")");
        SLog.d(LoginConstant.LOG_TAG, "client_id:" + requestAccessTokenIntent.getStringExtra("client_id"));
        SLog.d(LoginConstant.LOG_TAG, "mypackage:" + requestAccessTokenIntent.getStringExtra("mypackage"));
        SLog.d(LoginConstant.LOG_TAG, "OSP_VER:" + requestAccessTokenIntent.getStringExtra("OSP_VER"));
        SLog.d(LoginConstant.LOG_TAG, "MODE:" + requestAccessTokenIntent.getStringExtra("MODE"));
        SLog.d(LoginConstant.LOG_TAG, "sendBroadcast(" + requestAccessTokenIntent + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code get only the default handling in super.
        if (REQUEST_ADD_SAMSUNG_ACCOUNT == requestCode) {
            switch (resultCode) {
                case LoginConstant.RESULT_CANCELED:
                    SLog.d(LoginConstant.LOG_TAG, "RESULT_CANCELED");
                    mLoginManager.setErrorCode(LoginConstant.LOGIN_CANCELED);
                    finish();
                    break;

                // An account now exists, so the screen stays open and asks for the token in the
                // same way as the path where an account is already on the device.
                case LoginConstant.RESULT_OK:
                    SLog.d(LoginConstant.LOG_TAG, "RESULT_OK");
                    getAccessTokenV02();

                    break;

                case LoginConstant.RESULT_NETWORK_ERROR:
                    // Shows the sign-in failure message, with the app name filled into
                    // common_msg_signin_fail. The outcome is then recorded as LOGIN_CANCELED, the
                    // same as a user cancel.
                    YosemiteToast.makeText
                            (LoginActivity.mActivity,
                                    LoginActivity.mActivity.getResources().getString(R.string.common_msg_signin_fail, LoginActivity.mActivity.getResources().getString(R.string.app_name)), Toast.LENGTH_SHORT).show();
                    mLoginManager.setErrorCode(LoginConstant.LOGIN_CANCELED);
                    SLog.d(LoginConstant.LOG_TAG, "RESULT_NETWORK_ERROR");

                    finish();
                    break;

                case LoginConstant.RESULT_FAILED:
                    SLog.d(LoginConstant.LOG_TAG, "RESULT_FAILED");
                    finish();
                    break;

                // An upgrade result is handled like a cancel.
                case LoginConstant.RESULT_UPGRADE :
                    SLog.d(LoginConstant.LOG_TAG, "RESULT_UPGRADE");
                    mLoginManager.setErrorCode(LoginConstant.LOGIN_CANCELED);
                    finish();
                    break;

                // Any other code, such as 2, is also recorded as LOGIN_CANCELED.
                default:
                    mLoginManager.setErrorCode(LoginConstant.LOGIN_CANCELED);
                    finish();
                    break;

            }
        }
    }

    /**
     * Finishes the last instance created in onCreate. Does nothing if none has been created yet.
     */
    public static void setFinish() {
        if(mActivity != null) {
            mActivity.finish();
        }
    }

}
