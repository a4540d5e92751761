/*
 * Runs an account sign-in for the app, then registers this device and, where the device supports
 * it, joins a DRM domain, reporting the outcome to the caller through the activity result code.
 * onCreate picks a SingInCase from the stored tokens and the account manager's current account.
 * callProfileManager then either starts the com.osp.app.signin AccountView or add-account
 * activity, or broadcasts an access-token request. Replies come back through onActivityResult and
 * mContentReceiver, which matches each content-provider response against the id saved in one of
 * the mRequest fields and sends the next request. DRM domain joins and leaves complete through
 * later broadcasts, so mDomainState records which operation is pending. Tokens reach
 * ContentProviderBase only on success paths, right before result 1.
 */
package com.samsung.videohub.lib.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.Toast;

import com.samsung.videohub.R;
import com.samsung.videohub.common.AlertDialogHelper;
import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.config.ConfigManager;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.samsung.videohub.contentProvider.ContentProviderHelper;
import com.samsung.videohub.contentProvider.ContentRepository;
import com.samsung.mediahub.ics.contentProvider.DESUtil;
import com.samsung.videohub.contentProvider.ErrorCode;
import com.samsung.videohub.contentProvider.RequestMessage;
import com.samsung.videohub.database.MHDatabaseController;
import com.samsung.videohub.drm.DrmManager;
import com.samsung.videohub.lib.VideoHubLib;
import com.sec.msc.android.common.utils.MediaHubUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * SignIn flow
 * 
 * Handle start activity for sign in process
 */

public class SignInFlow extends Activity {

    /**
     * Set in onPause and cleared in onResume. Passed as-is to ErrorCode.handleError whenever a
     * content-provider response reports failure.
     */
    private boolean mPause = false;

    /**
     * True from the moment callProfileManager launches AccountView until onActivityResult runs.
     * While it is true, onTouchEvent turns any touch the views don't consume into result 2 and
     * finish.
     */
    private boolean mIsStartedSamsungAccount = false;

    /**
     * sendMessage returns an id for each request, and the receiver hands that id to checkReqestId
     * to decide which branch a response belongs to.
     */
    private ContentProviderHelper mContentProviderHelper;

    /**
     * Static, so it is shared by every instance and can be read through isStartedSignInFlow
     * without one. Set true in onCreate, and cleared by the first onActivityResult and by
     * onDestroy.
     */
    private static boolean mIsStartedSignInFlow = false;

    /**
     * Holds the auth code returned by AccountView in CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN. It stays
     * in the field so the token request can be resent with the same code when its reply fails the
     * cast.
     */
    private String mAuthCode = null;

    /**
     * Taken from the same AccountView result as the auth code; here it is only logged after
     * passing through DESUtil.encrypt.
     */
    private String mSignUpInfo = null;

    /**
     * Which account step comes next. onCreate sets it, and onActivityResult advances
     * CASE_VERIFY_AND_AUTH_CODE_MODE to CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN once verification
     * returns RESULT_OK.
     */
    private SingInCase mSingInCase = SingInCase.CASE_VERIFY_AND_AUTH_CODE_MODE;

    /**
     * The DRM domain operation now waiting for EVENT_PROCESSED or EVENT_NOT_PROCESSED. Those
     * broadcasts are handled without reading which call they answer, so the receiver branches on
     * this field instead.
     */
    private DomainState mDomainState = DomainState.DOMAIN_STATE_NONE;

    /**
     * Id of the latest auth-code-to-token request, type 1. Like every mRequest field it is
     * overwritten on each resend, so only the newest send's reply matches its branch.
     */
    private long mRequestUserToken;

    /**
     * Id of the refresh-token request, type 2. It is sent only on the old interface, after a
     * sign-in reply with code 4001.
     */
    private long mRequestUserTokenByRefreshToken;

    /**
     * Id of the sign-in request, type 401, which carries mUser_Token. It can be sent after
     * verification, after any token reply, or as a retry.
     */
    private long mRequestSignIn;

    /**
     * Id of the type-411 domain request sent with mSignInResult.mUserId. Its reply can lead to a
     * DRM join, device registration, device removal or the other-account dialog.
     */
    private long mRequestIdDeviceJoinDomainsHardening;

    /**
     * Id of the type-411 request sent when the sign-in reply's mDeviceRegistResult is not 1 and
     * domains are supported. Its reply decides whether a DRM rejoin is needed before success.
     */
    private long mRequestIdDeviceJoinDomainsHardeningCheck;

    /**
     * Id of the type-411 request sent with the old user id of the first entry in
     * mBeDeletedDevices. It is the first step of moving the device away from another account.
     */
    private long mRequestIdDeviceRejoinDomainsHardening;

    /**
     * Id of the type-412 removal request. A reply with code 0 wipes local media data and ends with
     * result 5.
     */
    private long mRequestIdRemoveDevices;

    /**
     * Id of the type-409 registration request, sent with no arguments. A reply with code 0 is the
     * main success exit.
     */
    private long mRequestedRegisterDevice;

    /**
     * The latest sign-in reply. Its mUserId feeds every later type-411 request, including the
     * requestCode 8 result and the cast-failure retries, so those paths need a sign-in reply
     * first.
     */
    private CommonStructure.SignInResult mSignInResult;

    /**
     * Kept from the last join reply. The other-account handler, the rejoin retry and the REJOIN
     * and LEAVE DRM events all read mBeDeletedDevices.get(0) from it.
     */
    private CommonStructure.DeviceDomainHardening mDeviceJoinDomainHardening = null;

    /**
     * The user token stays in memory during the flow and is written to base only on success paths.
     * onCreate loads it from base only in CASE_NEED_VERIFY_MODE.
     */
    private String mUser_Token = null;

    /**
     * Refresh token paired with mUser_Token. The access-token broadcast reply replaces only
     * mUser_Token and leaves this value as it was.
     */
    private String mRefresh_token = null;

    /**
     * Set true when a refresh-token reply triggers a new sign-in. If that sign-in returns any code
     * other than 0, 4028 or 4029, the flow ends with result 2 instead of refreshing again, so it
     * retries at most once.
     */
    private boolean bSecSignin = false;

    /**
     * Created on every RESULT_OK from the account app. It is cancelled in onDestroy and before the
     * device-limit dialog, so the dialog is not closed by the auto-cancel.
     */
    private Timer mAutoCancelTimer = null;

    /**
     * Shared store for tokens, the account name, the user id, shop and channel ids and the
     * verify-recheck value. onCreate reads it, and it is written on success, on removal and on a
     * failed refresh.
     */
    ContentProviderBase base;

    /**
     * Read once in onCreate. It is compared with the stored account to choose the case, and
     * callProfileManager uses it to pick between verify and add-account. Success paths read the
     * account manager again rather than this value.
     */
    String mCurrentAccountFromAccountManager = null;

    /**
     * True for any instance between its onCreate and its first activity result or destroy.
     */
    public static boolean isStartedSignInFlow() {
        return mIsStartedSignInFlow;
    }

    /**
     * Chosen in onCreate from the com.osp.app.signin version. When false, AccountView serves both
     * the verify and the auth-code steps, and a 4001 sign-in reply uses the refresh token. When
     * true, tokens come through the access-token broadcast.
     */
    private boolean mIsNewInterface = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shared singletons are fetched before anything else, because even the early-exit paths
        // below read base.
        base = ContentProviderBase.getInstance(this);

        mIsStartedSignInFlow = true;

        mContentProviderHelper = ContentProviderHelper.getInstance(this);
        mAuthCode = null;
        mDomainState = DomainState.DOMAIN_STATE_NONE;

        // The receiver is registered before the time check, so every exit, including the early
        // return, leaves a registration for onDestroy to unregister.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.videohub.contentProvider.RESPONSE");
        intentFilter.addAction("com.samsung.videohub.drm.EVENT_PROCESSED");
        intentFilter.addAction("com.samsung.videohub.drm.EVENT_NOT_PROCESSED");
        intentFilter.addAction("com.osp.app.signin.mediahub.RemoveResponse");
        intentFilter.addAction("com.msc.action.ACCESSTOKEN_V02_RESPONSE");
        registerReceiver(mContentReceiver, intentFilter);

        VideoHubLib mVideoHubLib = VideoHubLib.initVideoHub(this);
        // If the current-time check fails, the activity ends at once with result 6 and never shows
        // a layout or contacts the account app.
        if (!mVideoHubLib.IsCheckedCurrentTime()) {
            setResult(6);
            finish();
            return;
        } else {
            // Result 2 is the default. Any finish that is not preceded by another setResult, such
            // as the back key or a cancelled account screen, reports 2.
            setResult(2);
            setContentView(R.layout.common_progress_white);

            // The account name saved at the last successful sign-in, compared below with the
            // account manager's current one.
            String prevSigninSamsungAccount = base.getSamsungAccount();

            // Set by every branch that already finished. It keeps the version check and
            // callProfileManager from running, because finish() does not stop the rest of
            // onCreate.
            boolean bNotNeedSignin = false;

            mCurrentAccountFromAccountManager = Utils.getCurrentSAMSUNGAccountFromAccountManager(this);
            DESUtil desUtil = new DESUtil();
            // Both account names pass through DESUtil.encrypt before they are logged, as every
            // token and code logged later in this class does.
            Utils.LogI("VideoHubSignIn", "prevSigninS******A****** == " + desUtil.encrypt("DEMAIL:" + prevSigninSamsungAccount));
            Utils.LogI("VideoHubSignIn",
                    "c******A******F***A******M****** == " + desUtil.encrypt("DEMAIL:" + mCurrentAccountFromAccountManager));

            // Check networking
            if (!Utils.isNetworkAvailableForBrowsering(SignInFlow.this)) {
                Utils.LogI("VideoHubSignIn", " SIGN_IN_FLOW No Network");
                bNotNeedSignin = true;
                setResult(2);
                AlertDialogHelper.showToast(SignInFlow.this, getText(R.string.network_disconnected), Toast.LENGTH_LONG);
                finish();
            } else if (base.getShopId() == null || base.getChannelId() == null) {
                Utils.LogI("VideoHubSignIn", " SIGN_IN_FLOW No shopid or No Channelid");
                bNotNeedSignin = true;
                setResult(2);
                AlertDialogHelper.showToast(SignInFlow.this, getText(R.string.connecting_server_videohub),
                        Toast.LENGTH_LONG);
                finish();
            } else if (mCurrentAccountFromAccountManager == null || prevSigninSamsungAccount == null
                    || base.getUser_token() == null || base.getUserId() == null) {
                // Missing any of the current account, the stored account, the user token or the
                // user id wipes the stored tokens and account and asks for both verification and
                // an auth code.
                Utils.LogI("VideoHubSignIn", " 1.CASE_VERIFY_AND_AUTH_CODE_MODE");
                mUser_Token = null;
                mRefresh_token = null;
                base.setUser_token(null);
                base.setRefresh_token(null);
                base.setSamsungAccount(null);
                mSingInCase = SingInCase.CASE_VERIFY_AND_AUTH_CODE_MODE;

            } else if (!mCurrentAccountFromAccountManager.equals(prevSigninSamsungAccount)) {
                // The signed-in account differs from the stored one, so the same wipe happens and
                // the old account's tokens are never sent for the new one.
                Utils.LogI("VideoHubSignIn", " 2.CASE_VERIFY_AND_AUTH_CODE_MODE");
                mUser_Token = null;
                mRefresh_token = null;
                base.setUser_token(null);
                base.setRefresh_token(null);
                base.setSamsungAccount(null);
                mSingInCase = SingInCase.CASE_VERIFY_AND_AUTH_CODE_MODE;

            } else if (base.getNeedCheckAccountVerify()) {
                // Same account with tokens, and base asks for a recheck: the stored tokens are
                // kept, and after verification sign-in is retried with the stored user token.
                Utils.LogI("VideoHubSignIn", " 3.CASE_ONLY_VERIFY_MODE");
                mUser_Token = base.getUser_token();
                mRefresh_token = base.getRefresh_token();
                mSingInCase = SingInCase.CASE_NEED_VERIFY_MODE;
            } else {
                // Nothing needs doing, so the activity ends with result 1 without contacting the
                // account app.
                Utils.LogI("VideoHubSignIn", "NO_CASE");
                bNotNeedSignin = true;
                setResult(1);
                finish();
            }
            if (!bNotNeedSignin) {
                // Newer sign-in app versions (1.3.1 and up) use the new interface
                try {
                    // Example: "1.3.1" has its first dot at 1 and its last at 3, which gives 1, 3,
                    // 1 and the new interface. "1.3.0" gives the old one, while "1.10.2" and
                    // "2.0.0" give the new one. A name that is not three dot-separated integers,
                    // such as "1.3", makes substring or valueOf throw, and a missing package does
                    // too; the catch then selects the old interface.
                    PackageInfo packageInfo = getPackageManager().getPackageInfo("com.osp.app.signin",
                            PackageManager.GET_META_DATA);
                    int mFirstDotindex = packageInfo.versionName.indexOf(".");
                    int mSecondDotindex = packageInfo.versionName.lastIndexOf(".");

                    Utils.LogI("VideoHubSignIn", "S****** A****** V** == " + packageInfo.versionName);
                    int mFirstVersionCode = Integer.valueOf(packageInfo.versionName.substring(0, mFirstDotindex));
                    int mSecondVersionCode = Integer.valueOf(packageInfo.versionName.substring(mFirstDotindex + 1,
                            mSecondDotindex));
                    int mLastVersionCode = Integer.valueOf(packageInfo.versionName.substring(mSecondDotindex + 1));

                    mIsNewInterface = false;

                    if (mFirstVersionCode > 1) {
                        mIsNewInterface = true;
                    } else if (mFirstVersionCode == 1) {
                        if (mSecondVersionCode > 3) {
                            mIsNewInterface = true;
                        } else if (mSecondVersionCode == 3 && mLastVersionCode >= 1) {
                            mIsNewInterface = true;
                        }
                    }

                } catch (Exception e) {
                    mIsNewInterface = false;
                }
                // Starts the first account step. Its outcome arrives in onActivityResult or, for
                // the broadcast path, in mContentReceiver.
                callProfileManager();

            }

            // Clearing the dim flag leaves whatever is behind the progress layout undimmed.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPause = false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only the back key's release is handled. It finishes without calling setResult, so the
        // caller gets the last result set, normally 2 from onCreate. Presses and all other keys go
        // to the default dispatch.
        final int action = event.getAction();

        final int keyCode = event.getKeyCode();

        if (action == KeyEvent.ACTION_UP) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {

                finish();

                return true;

            } else {

                return super.dispatchKeyEvent(event);

            }
        } else {

            return super.dispatchKeyEvent(event);

        }
    }

    @Override
    protected void onPause() {
        // mPause is set before super.onPause, so an error response handled during the pause
        // already sees true.
        mPause = true;
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first, so a pending auto-cancel cannot call finish on a destroyed
        // activity. Unregistering matches the registration in onCreate, which every path reaches.
        if (mAutoCancelTimer != null) {
            mAutoCancelTimer.cancel();
        }
        mIsStartedSignInFlow = false;
        unregisterReceiver(mContentReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any returning result clears the static flag and the touch-cancel flag, even when another
        // account step follows. callProfileManager sets the touch flag again only if it relaunches
        // AccountView.
        mIsStartedSignInFlow = false;
        mIsStartedSamsungAccount = false;
        // Every startActivityForResult in callProfileManager uses request code 1, for both the
        // verify and the auth-code steps.
        if (requestCode == 1) {
            Utils.LogI("VideoHubSignIn", "com.profile.app.account  onActivityResult resultCode == " + resultCode);
            switch (resultCode) {
            case RESULT_OK:
                // Each successful account step schedules the auto-cancel. signinAutoCancel then
                // ends with result 2 if the flow hasn't finished by then.
                signinAutoCancelTimer();
                switch (mSingInCase) {
                // Verification succeeded, so the step moves to the auth code. On the old interface
                // callProfileManager relaunches AccountView with REQUEST_AUTHCODE; on the new one
                // it broadcasts a token request instead.
                case CASE_VERIFY_AND_AUTH_CODE_MODE:
                    mSingInCase = SingInCase.CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN;
                    callProfileManager();
                    break;
                // After verification the stored user token goes straight to sign-in. The reply is
                // handled at mRequestSignIn, where code 4001 starts the token refresh.
                case CASE_NEED_VERIFY_MODE:
                    Utils.LogI("VideoHubSignIn", "mRequestSignIn start !!! ");
                    Bundle args2 = new Bundle();
                    args2.putString("user_token", mUser_Token);
                    mRequestSignIn = mContentProviderHelper
                    .sendMessage(401, args2);
                    break;
                case CASE_NEED_ONLY_VERIFY_MODE:
                    setResult(1);
                    base.setNeedCheckAccountVerify(60);
                    finish();
                    break;
                // Reached only after an old-interface AccountView launch with REQUEST_AUTHCODE.
                // The new interface fetches tokens by broadcast and never returns here in this
                // step.
                case CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN:
                    // get authcode
                    mAuthCode = intent.getStringExtra("authcode");
                    mSignUpInfo = intent.getStringExtra("signUpInfo");
                    if (mSignUpInfo != null) {
                        DESUtil desUtil = new DESUtil();
                        Utils.LogI("VideoHubSignIn", "mS***U*I*** == " + desUtil.encrypt(mSignUpInfo));
                    }
                    // The auth code is exchanged for tokens with request type 1, and the reply is
                    // handled at mRequestUserToken. Without a code the activity shows a fail toast
                    // and finishes with the last result, normally 2.
                    if (mAuthCode != null) {
                        DESUtil desUtil = new DESUtil();
                        Utils.LogI("VideoHubSignIn", "mA***C*** ==" + desUtil.encrypt(mAuthCode));
                        Utils.LogI("VideoHubSignIn", "mRequestUserToken Start !!!!");
                        Bundle args = new Bundle();
                        args.putString("auth_code", mAuthCode);
                        mRequestUserToken = mContentProviderHelper
                        .sendMessage(1, args);
                    } else {
                        Utils.LogI("VideoHubSignIn", "CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN  mA***C*** == null");
                        Toast.makeText(SignInFlow.this, getText(R.string.toast_sign_in_fail), 1).show();
                        finish();
                    }
                    break;
                }
                break;

            // A cancelled account screen finishes without setResult, so the caller keeps the
            // default 2.
            case RESULT_CANCELED:
                Utils.LogI("VideoHubSignIn", "mSignIn cancel !!!");
                finish();
                break;

            // When the extras report a password block, purchases are locked and a dialog is shown.
            // The break skips finish, so the activity stays until mHandlerResultWrongPassword sets
            // result 2.
            case 1:
                if (intent != null) {
                    boolean mPasswordBlock = intent.getBooleanExtra("passwordBlock", false);
                    if (mPasswordBlock) {
                        base.setPurchaseLockState(1);
                        AlertDialogHelper.showErrorDialog(SignInFlow.this,
                                getResources().getText(R.string.purchasing_locked_title), getResources().getText(
                                        R.string.wrong_password_purchase_locked), mHandlerResultWrongPassword);
                        break;
                    }
                }
                Utils.LogI("VideoHubSignIn", "mSignIn failed !!!");
                finish();
                break;

            case 2:
                Utils.LogI("VideoHubSignIn", "mSignIn fail !!!");
                setResult(2);
                finish();
                break;
            // Codes 3 to 6 all end the same way: a sign-in failure toast and result 2.
            case 3:
            case 4:
            case 5:
            case 6:
                Utils.LogI("VideoHubSignIn", "mSignIn fail !!!");
                Toast.makeText(SignInFlow.this, getText(R.string.toast_sign_in_fail), 1).show();
                setResult(2);
                finish();
                break;
            }
        } else if (requestCode == 8) {
            switch (resultCode) {
            case 1:
                Bundle args = new Bundle();
                args.putString("domain_method", "01");
                args.putString("domain_userid",
                        mSignInResult.mUserId);
                mRequestIdDeviceJoinDomainsHardening = mContentProviderHelper.sendMessage(
                        411, args);
                break;
            case 2:
                AlertDialogHelper.showErrorDialog(SignInFlow.this, getText(R.string.failed_authorization),
                        getText(R.string.sign_in_again), mHandlerFailedAuthorization);
                break;
            default:
                break;
            }
        } else if (requestCode == 2) {
            if (resultCode == 1) {
                if (intent != null) {
                    boolean mPasswordBlock = intent.getBooleanExtra("passwordBlock", false);
                    if (mPasswordBlock) {
                        base.setPurchaseLockState(1);
                        AlertDialogHelper.showErrorDialog(SignInFlow.this, getResources().getText(
                                R.string.purchasing_locked_title), getResources().getText(
                                R.string.wrong_password_purchase_locked), mHandlerResultWrongPassword);
                    }
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Like the other plain handlers below, it is passed to a dialog helper and, on any message,
     * sets result 2 and finishes.
     */
    public final Handler mHandlerResultWrongPassword = new Handler() {
        public void handleMessage(Message msg) {
            setResult(2);
            finish();
        }
    };

    /**
     * Not final, unlike the others, and passed to ErrorCode.handleError for every failed
     * content-provider response. It then sets result 2 and finishes.
     */
    public Handler mHandlerResultNetworkError = new Handler() {
        public void handleMessage(Message msg) {
            setResult(2);
            finish();
        }
    };

    public final Handler mHandlerResultErrorPopup = new Handler() {
        public void handleMessage(Message msg) {
            setResult(2);
            finish();
        }
    };

    public final Handler mHandlerNotFoundServerPopup = new Handler() {
        public void handleMessage(Message msg) {
            setResult(2);
            finish();
        }
    };

    public final Handler mHandlerResultNotAvailableWifiPopup = new Handler() {
        public void handleMessage(Message msg) {
            setResult(2);
            finish();
        }
    };

    /**
     * Message what 0 gives result 2 and 1 gives result 3. Any other value keeps the last result,
     * and the activity finishes in all cases.
     */
    public final Handler mHandlerDeviceLimit = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                setResult(2);
                break;
            case 1:
                setResult(3);
                break;
            }
            finish();
        }
    };

    /**
     * Answers the dialog shown when a join reply lists a device with a non-empty old user id. what
     * 0 leads to the failed-authorization dialog. what 1 moves the device: with domain support it
     * rejoins or leaves the old domain, and without it sends the type-412 removal directly.
     */
    public final Handler mHandlerAuthorizedOtherAccount = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                AlertDialogHelper.showErrorDialog(SignInFlow.this, getText(R.string.failed_authorization),
                        getText(R.string.sign_in_again), mHandlerFailedAuthorization);
                break;
            case 1:
                if (Utils.isDomainSupport(SignInFlow.this))
                {
                    // Chain when a rejoin is needed: type-411 rejoin request, then joinDomain in
                    // REJOIN state, then EVENT_PROCESSED, then leaveDomain in LEAVE state, then
                    // EVENT_PROCESSED, then type-412 removal, which ends with result 5 on code 0.
                    boolean isNeedToRejoinDomain = DrmManager.isNeedToRejoinDomain(
                            mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldServiceId,
                            mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldAccountId);
                    if (isNeedToRejoinDomain) {
                        Utils.LogI("VideoHubSignIn", "mRequestIdDeviceRejoinDomainsHardening Start !!!");
                        Bundle args = new Bundle();
                        args.putString("domain_method", "01");
                        args.putString("domain_userid",
                                mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId);
                        mRequestIdDeviceRejoinDomainsHardening = mContentProviderHelper
                        .sendMessage(
                                411,
                                args);
                    } else {
                        Utils.LogI("VideoHubDRM", "[DRM] Leave Domain L2");
                        // LEAVE is set before leaveDomain, so the EVENT_PROCESSED that follows
                        // goes to the removal branch. Only a nonzero return is handled here, by
                        // the failed-authorization dialog.
                        mDomainState = DomainState.DOMAIN_STATE_LEAVE;
                        int leaveDomainResult = DrmManager.leaveDomain(
                                mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mDeviceLeaveDomainUrl,
                                mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldServiceId,
                                mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldAccountId);

                        Utils.LogI("VideoHubDRM", "leaveDomainResult == " + leaveDomainResult);

                        if (leaveDomainResult != 0) {
                            removeProgressDialog();
                            AlertDialogHelper.showErrorDialog(SignInFlow.this, getText(R.string.failed_authorization),
                                    getText(R.string.sign_in_again), mHandlerFailedAuthorization);
                        }
                    }

                } else
                {
                    // Without domain support no DRM leave is needed, so the removal for the old
                    // user id is sent at once.
                    Bundle args3 = new Bundle();
                    args3.putString("delete_device_uid", null);
                    args3.putString("old_user_id", mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId);
                    mRequestIdRemoveDevices = mContentProviderHelper
                    .sendMessage(
                            412,
                            args3);
                }
                break;
            }
        }
    };

    /**
     * Every failed-authorization dialog in this class ends here with result 4.
     */
    public final Handler mHandlerFailedAuthorization = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setResult(4);
            finish();
        }
    };

    /**
     * Clears the stored downloading info and notification id before the result 2 exit.
     */
    public final Handler mHandlerSamsungAccountNotFond = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Utils.setDownloadingInfo(SignInFlow.this, null, null);
            Utils.insertVideoHubData(SignInFlow.this, "downloading_notification_id", "");
            setResult(2);
            finish();
        }
    };

    /**
     * One receiver serves all five actions registered in onCreate. Content-provider responses are
     * told apart by request id, and DRM events by mDomainState.
     */
    private BroadcastReceiver mContentReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals("com.samsung.videohub.contentProvider.RESPONSE")) {
                        Bundle extras = intent.getExtras();
                        if (extras != null) {
                            // The request message is read from the extras before any check, so its
                            // id can be compared with each stored mRequest field below.
                            RequestMessage reqMessage = mContentProviderHelper.getRequestMessage(extras);
                            // A failed response for any request goes to ErrorCode.handleError and
                            // returns before ids are compared. None of the per-request branches
                            // below ever see a failure.
                            if (extras.getBoolean("response_msg") == false) {
                                int mErrorCode = extras.getInt("error_code");
                                String mErrorMsg = extras.getString("error_msg");
                                ErrorCode.handleError(SignInFlow.this, mPause, false, mErrorCode, mErrorMsg,
                                        mHandlerResultNetworkError);
                                return;
                            }
                            // Ids are compared in this fixed order, and the first stored id that
                            // matches the response picks the branch.
                            if (mContentProviderHelper.checkReqestId(reqMessage, mRequestUserToken)) {
                                try {
                                    // A cached result that isn't the expected type throws
                                    // ClassCastException. The catch then resends the same request
                                    // and stores the new id, so the retry's reply matches this
                                    // branch again.
                                    CommonStructure.AuthAccessToken mToken = ((CommonStructure.AuthAccessToken) ContentRepository
                                            .getData(reqMessage.reqId));
                                    if (mToken != null) {
                                        DESUtil desUtil = new DESUtil();
                                        Utils.LogI("VideoHubSignIn", "MH_REQ_A***_A*****_T**** u***_t*** == "
                                                + desUtil.encrypt(mToken.mAccess_token) + " / r******_t**** == "
                                                + desUtil.encrypt(mToken.mRefresh_token));
                                        Utils.LogI("VideoHubSignIn", "Request U***T**** mE**** = "
                                                + desUtil.encrypt(mToken.mError) + " / mE****_c*** = "
                                                + desUtil.encrypt(mToken.mError_code) + " / mE****_d********** = "
                                                + desUtil.encrypt(mToken.mError_description));
                                    } else {
                                        Utils.LogI("VideoHubSignIn", "a***A*****T**** == null");
                                    }
                                    // A reply with an access token keeps both tokens in memory
                                    // only and sends sign-in with type 401. A reply without one
                                    // ends with a fail toast and result 2.
                                    if (mToken != null && mToken.mAccess_token != null) {
                                        mUser_Token = mToken.mAccess_token;
                                        mRefresh_token = mToken.mRefresh_token;
                                        Bundle args2 = new Bundle();
                                        args2.putString("user_token", mUser_Token);
                                        mRequestSignIn = mContentProviderHelper
                                        .sendMessage(
                                                401,
                                                args2);
                                    } else {
                                        Utils.LogI("VideoHubSignIn", "mRequestUserToken fail !!!");
                                        Toast.makeText(SignInFlow.this, getText(R.string.toast_sign_in_fail), 1).show();
                                        SignInFlow.this.setResult(2);
                                        finish();
                                    }
                                } catch (ClassCastException e) {
                                    Bundle args = new Bundle();
                                    args.putString("auth_code", mAuthCode);
                                    mRequestUserToken = mContentProviderHelper
                                    .sendMessage(
                                            1,
                                            args);
                                }
                            } else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestSignIn)) {
                                try {
                                    // Sign-in reply codes: 0 continues to device setup; 4028 shows
                                    // the country-mismatch dialog (result 7 or 2); 4029 shows the
                                    // deleted-device dialog (result 8); after one refresh any
                                    // other code ends with result 2; 4001 refreshes once; anything
                                    // else ends with result 2. A null reply shows the
                                    // server-not-found dialog.
                                    mSignInResult = ((CommonStructure.SignInResult) ContentRepository.getData(reqMessage.reqId));
                                    if (mSignInResult != null) {

                                        if (mSignInResult.mResultCode == 0) {
                                            // A blacklist value of 1 shows the blocked dialog.
                                            // mHandlerBlackList then runs the same steps as the
                                            // else branch, so the flow still continues after the
                                            // dialog.
                                            if (base.getBlackListCheck() == 1) {
                                                AlertDialogHelper.showErrorDialog(
                                                        context,
                                                        context.getResources().getText(R.string.blocked),
                                                        context.getResources().getText(R.string.blocked_comment_videohub),
                                                        mHandlerBlackList);
                                            } else {
                                                Utils.LogI("VideoHubSignIn", "mRequestSignIn end !!! ");
                                                // The HD availability from the reply is saved before
                                                // any device step, so it is stored even if a later
                                                // step fails.
                                                Utils.insertVideoHubData(SignInFlow.this,
                                                        "hd_available_device",
                                                        mSignInResult.mHdAvailableDevice);
                                                ConfigManager.setHDSupportDevices(SignInFlow.this,
                                                        mSignInResult.mHDSupportDevices);
                                                // When mDeviceRegistResult is 1, the full domain
                                                // request follows, which may register the device.
                                                // Otherwise domain-supporting devices send the check
                                                // variant, and all other devices succeed at once.
                                                if (mSignInResult.mDeviceRegistResult == 1) {
                                                    Utils.LogI("VideoHubSignIn", "mRequestIdDeviceDomainsHardening Start !!!");
                                                    Bundle args = new Bundle();
                                                    args.putString(
                                                            "domain_method",
                                                            "01");
                                                    args.putString(
                                                            "domain_userid",
                                                            mSignInResult.mUserId);
                                                    mRequestIdDeviceJoinDomainsHardening = mContentProviderHelper
                                                    .sendMessage(
                                                            411,
                                                            args);
                                                } else {
                                                    if (Utils.isDomainSupport(SignInFlow.this))
                                                    {
                                                        Utils.LogI("VideoHubSignIn",
                                                                "mRequestIdDeviceJoinDomainsHardeningCheck Start !!!");
                                                        Bundle args = new Bundle();
                                                        args.putString(
                                                                "domain_method",
                                                                "01");
                                                        args.putString(
                                                                "domain_userid",
                                                                mSignInResult.mUserId);
                                                        mRequestIdDeviceJoinDomainsHardeningCheck = mContentProviderHelper
                                                        .sendMessage(
                                                                411,
                                                                args);
                                                    } else
                                                    {

                                                        // Success without any DRM step: tokens and the
                                                        // current account are stored, the verify recheck is
                                                        // set with 60, and the result is 1.
                                                        base.setUser_token(mUser_Token);
                                                        base.setRefresh_token(mRefresh_token);
                                                        base.setSamsungAccount(Utils
                                                                .getCurrentSAMSUNGAccountFromAccountManager(SignInFlow.this));
                                                        base.setNeedCheckAccountVerify(60);
                                                        SignInFlow.this.setResult(1);
                                                        finish();
                                                    }
                                                }
                                            }
                                        } else if (mSignInResult.mResultCode == 4028) {
                                            // Mismatch handler: message what 1 gives result 7 and
                                            // anything else gives result 2.
                                            AlertDialogHelper.showCountryMismatchErrorDialog(SignInFlow.this,
                                                    mHandlerCountryMismatch);
                                        } else if (mSignInResult.mResultCode == 4029) {
                                            AlertDialogHelper.showErrorDialog(SignInFlow.this,
                                                    mSignInResult.mClientMessage, mHandlerDeletedDevice);
                                        } else if (bSecSignin == true) {
                                            // Cleared before exiting, although the activity
                                            // finishes here anyway.
                                            bSecSignin = false;
                                            Utils.LogI("VideoHubSignIn", "mRequestSignIn fail !!!");
                                            Toast.makeText(
                                                    SignInFlow.this,
                                                    Utils.getErrorMessage(context, mSignInResult.mClientMessage,
                                                            mSignInResult.mResultCode), 1).show();
                                            SignInFlow.this.setResult(2);
                                            finish();
                                        } else if (mSignInResult.mResultCode == 4001) {
                                            // First 4001 reply. On the old interface the stored
                                            // user token is cleared and a type-2 refresh request
                                            // is sent. On the new interface the account app is
                                            // asked for a fresh token, with the expired one passed
                                            // along.
                                            if (mIsNewInterface == false) {
                                                Utils.LogI("VideoHubSignIn", "mRequestUserTokenByRefreshToken start !!! ");
                                                base.setUser_token(null);
                                                Bundle args = new Bundle();
                                                args.putString("refresh_Token", mRefresh_token);
                                                mRequestUserTokenByRefreshToken = mContentProviderHelper
                                                .sendMessage(
                                                        2,
                                                        args);
                                            } else {
                                                RequestAccessTokenToProfileManager(mUser_Token);
                                            }
                                        } else {
                                            Utils.LogI("VideoHubSignIn", "mRequestSignIn fail !!!");
                                            Toast.makeText(
                                                    SignInFlow.this,
                                                    Utils.getErrorMessage(context, mSignInResult.mClientMessage,
                                                            mSignInResult.mResultCode), 1).show();
                                            SignInFlow.this.setResult(2);
                                            finish();
                                        }
                                    } else {
                                        // A reply with no result object means the server response
                                        // couldn't be read. The dialog handler then sets result 2.
                                        AlertDialogHelper.showResultCodeErrorDialog(SignInFlow.this,
                                                getText(R.string.could_not_find_server_videohub),
                                                mHandlerNotFoundServerPopup);
                                    }
                                } catch (ClassCastException e) {
                                    Bundle args2 = new Bundle();
                                    args2.putString("user_token", mUser_Token);
                                    mRequestSignIn = mContentProviderHelper
                                    .sendMessage(
                                            401,
                                            args2);
                                }
                            } else if (mContentProviderHelper.checkReqestId(reqMessage,
                                    mRequestIdDeviceJoinDomainsHardening)) {
                                try {
                                    // Join reply codes: 0 or 1051 with a deleted device that has
                                    // an old user id opens the other-account dialog. Otherwise, 0
                                    // joins the DRM domain or registers directly, and 1051
                                    // registers without joining. 1052 removes the device, 4002
                                    // shows the device limit, 4009 shows an error dialog, and
                                    // anything else ends with result 2.
                                    CommonStructure.DeviceDomainHardening mDeviceDomainHardening = ((CommonStructure.DeviceDomainHardening) ContentRepository
                                            .getData(reqMessage.reqId));
                                    if (mDeviceDomainHardening != null) {
                                        // Stored in the field before branching, because the
                                        // other-account handler and the later DRM events read
                                        // mBeDeletedDevices from it.
                                        mDeviceJoinDomainHardening = mDeviceDomainHardening;
                                        if (mDeviceJoinDomainHardening.mResultCode == 0)
                                        {
                                            // The old-user test needs a non-empty list whose first
                                            // entry has a non-null, non-empty mOldUserId. For
                                            // example, an empty list goes straight to the join or
                                            // register path.
                                            if (mDeviceJoinDomainHardening.mBeDeletedDevices.size() > 0
                                                    && null != mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId
                                                    && !mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId.equals("")) {
                                                AlertDialogHelper.showAuthorizedOtherAccountDialog(SignInFlow.this,
                                                        mHandlerAuthorizedOtherAccount);
                                            } else {
                                                if (Utils.isDomainSupport(SignInFlow.this))
                                                {
                                                    Utils.LogI("VideoHubSignIn", "mRequestIdDeviceDomainsHardening OK !!!");
                                                    mDomainState = DomainState.DOMAIN_STATE_JOIN;
                                                    // Only a nonzero return is handled here, ending with
                                                    // result 2. On zero the flow waits for the DRM
                                                    // broadcast, which the JOIN state routes to device
                                                    // registration.
                                                    int joinDomainResult = DrmManager.joinDomain(
                                                            mDeviceJoinDomainHardening.mDeviceJoinDomainUrl,
                                                            mDeviceJoinDomainHardening.mServiceId,
                                                            mDeviceJoinDomainHardening.mAccountId);

                                                    Utils.LogI("VideoHubDRM", "joinDomainResult == " + joinDomainResult);

                                                    if (joinDomainResult != 0) {
                                                        Toast.makeText(SignInFlow.this,
                                                                getText(R.string.toast_sign_in_fail), 1).show();
                                                        SignInFlow.this.setResult(2);
                                                        finish();
                                                    }
                                                } else {
                                                    // Without domain support no DRM join happens, so
                                                    // registration follows immediately.
                                                    Utils.LogI("VideoHubSignIn", "mRequestedRegisterDevice start !!! ");
                                                    mRequestedRegisterDevice = mContentProviderHelper
                                                    .sendMessage(
                                                            409,
                                                            null);
                                                }
                                            }
                                        } else if (mDeviceJoinDomainHardening.mResultCode == 1051)
                                        {
                                            if (mDeviceJoinDomainHardening.mBeDeletedDevices.size() > 0
                                                    && null != mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId
                                                    && !mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId.equals("")) {
                                                AlertDialogHelper.showAuthorizedOtherAccountDialog(SignInFlow.this,
                                                        mHandlerAuthorizedOtherAccount);
                                            } else {
                                                Utils.LogI("VideoHubSignIn", "joinDomain OK !!!");
                                                Utils.LogI("VideoHubSignIn", "mRequestedRegisterDevice start !!! ");
                                                mRequestedRegisterDevice = mContentProviderHelper
                                                .sendMessage(
                                                        409,
                                                        null);
                                            }
                                        } else if (mDeviceJoinDomainHardening.mResultCode == 1052)
                                        {
                                            // Code 1052 sends the removal for the first listed
                                            // device's old user id, skipping the other-account
                                            // dialog.
                                            Bundle args = new Bundle();
                                            args.putString("delete_device_uid", null);
                                            args.putString("old_user_id",
                                                    mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId);
                                            mRequestIdRemoveDevices = mContentProviderHelper
                                            .sendMessage(
                                                    412,
                                                    args);
                                        } else if (mDeviceJoinDomainHardening.mResultCode == 4002) {
                                            // The auto-cancel is stopped so the device-limit
                                            // dialog stays until the user answers; its handler
                                            // then sets result 2 or 3.
                                            if (mAutoCancelTimer != null) {
                                                mAutoCancelTimer.cancel();
                                            }
                                            AlertDialogHelper.showDeviceLimitDialog(SignInFlow.this, mHandlerDeviceLimit);
                                        } else if (mDeviceJoinDomainHardening.mResultCode == 4009) {
                                            AlertDialogHelper.showErrorDialog(
                                                    SignInFlow.this,
                                                    Utils.getErrorMessage(context, mDeviceJoinDomainHardening.mClientMessage,
                                                            mDeviceJoinDomainHardening.mResultCode),
                                                    mHandlerResultErrorPopup);
                                        } else {
                                            Toast.makeText(
                                                    SignInFlow.this,
                                                    Utils.getErrorMessage(context, mDeviceJoinDomainHardening.mClientMessage,
                                                            mDeviceJoinDomainHardening.mResultCode), 1).show();
                                            SignInFlow.this.setResult(2);
                                            finish();
                                        }
                                    } else {
                                        Toast.makeText(SignInFlow.this,
                                                getText(R.string.could_not_find_server_videohub), 1).show();
                                        SignInFlow.this.setResult(2);
                                        finish();
                                    }
                                } catch (ClassCastException e) {
                                    // The cast-failure retry always uses mSignInResult.mUserId,
                                    // including when the original request came from the
                                    // requestCode 8 path.
                                    Bundle args3 = new Bundle();
                                    args3.putString("domain_method",
                                            "01");
                                    args3.putString("domain_userid",
                                            mSignInResult.mUserId);
                                    mRequestIdDeviceJoinDomainsHardening = mContentProviderHelper
                                    .sendMessage(
                                            411,
                                            args3);
                                }
                            } else if (mContentProviderHelper.checkReqestId(reqMessage,
                                    mRequestIdDeviceRejoinDomainsHardening)) {
                                try {
                                    CommonStructure.DeviceDomainHardening mDeviceDomainHardening = ((CommonStructure.DeviceDomainHardening) ContentRepository
                                            .getData(reqMessage.reqId));
                                    if (mDeviceDomainHardening != null) {
                                        // Rejoin reply codes 0, 4002, 1051 and 4005 all allow the
                                        // join. The REJOIN state makes the following
                                        // EVENT_PROCESSED leave the old domain. Any other code or
                                        // a null reply shows the failed-authorization dialog.
                                        if (mDeviceDomainHardening.mResultCode == 0
                                                || mDeviceDomainHardening.mResultCode == 4002
                                                || mDeviceDomainHardening.mResultCode == 1051
                                                || mDeviceDomainHardening.mResultCode == 4005) {
                                            Utils.LogI("VideoHubSignIn", "mRequestIdDeviceRejoinDomainsHardening OK !!!");
                                            mDomainState = DomainState.DOMAIN_STATE_REJOIN;
                                            int joinDomainResult = DrmManager.joinDomain(
                                                    mDeviceDomainHardening.mDeviceJoinDomainUrl,
                                                    mDeviceDomainHardening.mServiceId, mDeviceDomainHardening.mAccountId);

                                            Utils.LogI("VideoHubDRM", "joinDomainResult == " + joinDomainResult);

                                            if (joinDomainResult != 0) {
                                                removeProgressDialog();
                                                AlertDialogHelper.showErrorDialog(SignInFlow.this,
                                                        getText(R.string.failed_authorization),
                                                        getText(R.string.sign_in_again), mHandlerFailedAuthorization);
                                            }
                                        } else {
                                            removeProgressDialog();
                                            AlertDialogHelper.showErrorDialog(SignInFlow.this,
                                                    getText(R.string.failed_authorization),
                                                    getText(R.string.sign_in_again), mHandlerFailedAuthorization);
                                        }
                                    } else {
                                        removeProgressDialog();
                                        AlertDialogHelper.showErrorDialog(SignInFlow.this,
                                                getText(R.string.failed_authorization), getText(R.string.sign_in_again),
                                                mHandlerFailedAuthorization);
                                    }
                                } catch (ClassCastException e) {
                                    // The retry uses the old user id of the first listed device,
                                    // the same id the handler sent originally.
                                    Bundle args3 = new Bundle();
                                    args3.putString("domain_method",
                                            "01");
                                    args3.putString("domain_userid",
                                            mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId);
                                    mRequestIdDeviceRejoinDomainsHardening = mContentProviderHelper
                                    .sendMessage(
                                            411,
                                            args3);
                                }
                            } else if (mContentProviderHelper.checkReqestId(reqMessage,
                                    mRequestIdDeviceJoinDomainsHardeningCheck)) {
                                try {
                                    CommonStructure.DeviceDomainHardening mDeviceDomainHardening = ((CommonStructure.DeviceDomainHardening) ContentRepository
                                            .getData(reqMessage.reqId));
                                    // Check reply: a null reply, or an empty or null account id,
                                    // service id or join URL, ends with a server toast and result
                                    // 2. When all three are present, DrmManager decides whether to
                                    // rejoin before success.
                                    if (mDeviceDomainHardening == null) {
                                        Utils.LogI("VideoHubSignIn", "mRequestIdDeviceJoinDomainsHardeningCheck fail !!!");

                                        Toast.makeText(SignInFlow.this,
                                                getText(R.string.could_not_find_server_videohub), Toast.LENGTH_LONG)
                                                .show();
                                        SignInFlow.this.setResult(2);
                                        finish();
                                    } else if (mDeviceDomainHardening.mAccountId != null
                                            && !mDeviceDomainHardening.mAccountId.equals("")
                                            && mDeviceDomainHardening.mServiceId != null
                                            && !mDeviceDomainHardening.mServiceId.equals("")
                                            && mDeviceDomainHardening.mDeviceJoinDomainUrl != null
                                            && !mDeviceDomainHardening.mDeviceJoinDomainUrl.equals("")) {
                                        Utils.LogI("VideoHubSignIn", "mRequestIdDeviceJoinDomainsHardeningCheck OK !!!");
                                        boolean isNeedToRejoinDomain = DrmManager.isNeedToRejoinDomain(
                                                mDeviceDomainHardening.mServiceId, mDeviceDomainHardening.mAccountId);
                                        if (isNeedToRejoinDomain) {
                                            Utils.LogI("VideoHubSignIn",
                                                    "mRequestIdDeviceJoinDomainsHardeningCheck isNeedToRejoinDomain true ");
                                            // JOIN_CHECK makes the following EVENT_PROCESSED store
                                            // the tokens and finish with result 1, instead of
                                            // registering the device.
                                            mDomainState = DomainState.DOMAIN_STATE_JOIN_CHECK;
                                            int joinDomainResult = DrmManager.joinDomain(
                                                    mDeviceDomainHardening.mDeviceJoinDomainUrl,
                                                    mDeviceDomainHardening.mServiceId, mDeviceDomainHardening.mAccountId);

                                            Utils.LogI("VideoHubDRM", "joinDomainResult == " + joinDomainResult);

                                            if (joinDomainResult != 0) {
                                                Toast.makeText(SignInFlow.this,
                                                        getText(R.string.toast_sign_in_fail), 1).show();
                                                SignInFlow.this.setResult(2);
                                                finish();
                                            }
                                        }
                                        else
                                        {
                                            // No rejoin needed, so the success steps run here
                                            // directly: tokens and account are stored, the recheck
                                            // is set with 60, and the result is 1.
                                            Utils.LogI("VideoHubSignIn",
                                                    "mRequestIdDeviceJoinDomainsHardeningCheck isNeedToRejoinDomain false ");
                                            base.setUser_token(mUser_Token);
                                            base.setRefresh_token(mRefresh_token);
                                            base.setSamsungAccount(Utils.getCurrentSAMSUNGAccountFromAccountManager(SignInFlow.this));
                                            base.setNeedCheckAccountVerify(60);
                                            SignInFlow.this.setResult(1);
                                            finish(); 
                                        }
                                    } else {
                                        Utils.LogI("VideoHubSignIn", "mRequestIdDeviceJoinDomainsHardeningCheck fail !!!");

                                        Toast.makeText(SignInFlow.this,
                                                getText(R.string.could_not_find_server_videohub), Toast.LENGTH_LONG)
                                                .show();
                                        SignInFlow.this.setResult(2);
                                        finish();
                                    }
                                } catch (ClassCastException e) {
                                    Bundle args3 = new Bundle();
                                    args3.putString("domain_method",
                                            "01");
                                    args3.putString("domain_userid",
                                            mSignInResult.mUserId);
                                    mRequestIdDeviceJoinDomainsHardeningCheck = mContentProviderHelper
                                    .sendMessage(
                                            411,
                                            args3);
                                }
                            } else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdRemoveDevices)) {
                                try {
                                    CommonStructure.RemoveDevice mRemoveDevice = ((CommonStructure.RemoveDevice) ContentRepository
                                            .getData(reqMessage.reqId));
                                    if (mRemoveDevice != null) {
                                        // A successful removal deletes the whole media list and
                                        // the contents folder, then clears the stored user id and
                                        // account and ends with result 5. The stored tokens are
                                        // not touched here.
                                        if (mRemoveDevice.mResultCode == 0) {
                                            MHDatabaseController dBController = MHDatabaseController
                                                    .getInstance(SignInFlow.this);
                                            dBController.deleteMyMediaListAll();
                                            Utils.deleteContentsFolder(SignInFlow.this, true);
                                            removeProgressDialog();
                                            base.setUserId(null);
                                            base.setSamsungAccount(null);
                                            SignInFlow.this.setResult(5);
                                            finish();
                                        } else if (mRemoveDevice.mResultCode == 4009
                                                || mRemoveDevice.mResultCode == 4006) {
                                            // Codes 4009 and 4006 show the server's message, and
                                            // every other code shows a generic text. Both dialogs
                                            // go to mHandlerFailedAuthorization and result 4.
                                            removeProgressDialog();
                                            AlertDialogHelper.showErrorDialog(
                                                    SignInFlow.this,
                                                    getText(R.string.failed_authorization),
                                                    Utils.getErrorMessage(context, mRemoveDevice.mClientMessage,
                                                            mRemoveDevice.mResultCode), mHandlerFailedAuthorization);
                                        } else {
                                            removeProgressDialog();
                                            AlertDialogHelper.showErrorDialog(SignInFlow.this,
                                                    getText(R.string.failed_authorization),
                                                    getText(R.string.sign_in_again), mHandlerFailedAuthorization);
                                        }
                                    } else {
                                        removeProgressDialog();
                                        AlertDialogHelper.showErrorDialog(SignInFlow.this,
                                                getText(R.string.failed_authorization), getText(R.string.sign_in_again),
                                                mHandlerFailedAuthorization);
                                    }
                                } catch (ClassCastException e) {
                                    Bundle args3 = new Bundle();
                                    args3.putString("delete_device_uid", null);
                                    args3.putString("old_user_id",
                                            mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId);
                                    mRequestIdRemoveDevices = mContentProviderHelper
                                    .sendMessage(
                                            412,
                                            args3);
                                }
                            } else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestedRegisterDevice)) {
                                try {
                                    // Registration reply: null or an unlisted code ends with
                                    // result 2, 4002 opens the device-limit dialog, and 0 is
                                    // success.
                                    CommonStructure.RegisterDevice mRegisterDevice = ((CommonStructure.RegisterDevice) ContentRepository
                                            .getData(reqMessage.reqId));
                                    if (mRegisterDevice == null) {
                                        Utils.LogI("VideoHubSignIn", "mRequestedRegisterDevice fail !!!");
                                        Toast.makeText(SignInFlow.this, getText(R.string.toast_sign_in_fail), 1).show();
                                        SignInFlow.this.setResult(2);
                                        finish();
                                    } else if (mRegisterDevice.mResultCode == 0)
                                    {

                                        Utils.LogI("VideoHubSignIn", "mRequestedRegisterDevice end !!! ");
                                        // finish() only marks the activity to close after this
                                        // callback returns, so the token writes below and the
                                        // voucher dialog still run.
                                        SignInFlow.this.setResult(1);
                                        finish();
                                        base.setUser_token(mUser_Token);
                                        base.setRefresh_token(mRefresh_token);
                                        base.setSamsungAccount(Utils.getCurrentSAMSUNGAccountFromAccountManager(SignInFlow.this));
                                        base.setNeedCheckAccountVerify(60);
                                        // When the voucher flag is "Y", the welcome dialog is
                                        // shown. Its handler sets result 1 again and finishes.
                                        if (mRegisterDevice.mVoucherIssuedYn.equals("Y")) {
                                            AlertDialogHelper.showWelcomeVoucherDialog(SignInFlow.this,
                                                    mRegisterDevice.mVoucherAmount, mHandlerShowWelcomeVoucherDialog);
                                        }
                                    } else if (mRegisterDevice.mResultCode == 4002) {
                                        if (mAutoCancelTimer != null) {
                                            mAutoCancelTimer.cancel();
                                        }
                                        AlertDialogHelper.showDeviceLimitDialog(SignInFlow.this, mHandlerDeviceLimit);
                                    } else {
                                        Utils.LogI("VideoHubSignIn", "mRequestedRegisterDevice fail !!!");
                                        Toast.makeText(
                                                SignInFlow.this,
                                                Utils.getErrorMessage(context, mRegisterDevice.mClientMessage,
                                                        mRegisterDevice.mResultCode), 1).show();
                                        SignInFlow.this.setResult(2);
                                        finish();
                                    }
                                } catch (ClassCastException e) {
                                    mRequestedRegisterDevice = mContentProviderHelper
                                    .sendMessage(
                                            409,
                                            null);
                                }
                            } else if (mContentProviderHelper.checkReqestId(reqMessage,
                                    mRequestUserTokenByRefreshToken)) {
                                try {
                                    // Refresh-token reply, handled like the auth-code reply except
                                    // for the retry flag and the failure cleanup.
                                    CommonStructure.AuthAccessToken mToken = ((CommonStructure.AuthAccessToken) ContentRepository
                                            .getData(reqMessage.reqId));
                                    if (mToken != null) {
                                        DESUtil desUtil = new DESUtil();
                                        Utils.LogI("VideoHubSignIn",
                                                "RefreshToken MH_REQ_A***_A*****_BY_R******_T**** u***_t**** == "
                                                        + desUtil.encrypt(mToken.mAccess_token)
                                                        + " / r******_t**** == "
                                                        + desUtil.encrypt(mToken.mRefresh_token));
                                        Utils.LogI("VideoHubSignIn", "RefreshToken Request U***T**** start mE**** = "
                                                + desUtil.encrypt(mToken.mError) + " / mE****_c*** = "
                                                + desUtil.encrypt(mToken.mError_code) + " / mE****_d********** = "
                                                + desUtil.encrypt(mToken.mError_description));
                                    } else {
                                        Utils.LogI("VideoHubSignIn", "RefreshToken a***A*****T**** == null");
                                    }
                                    if (mToken != null && mToken.mAccess_token != null) {
                                        // The flag is set before the new sign-in, so a second
                                        // non-success reply ends the flow rather than refreshing
                                        // again.
                                        bSecSignin = true;
                                        mUser_Token = mToken.mAccess_token;
                                        mRefresh_token = mToken.mRefresh_token;
                                        Bundle args2 = new Bundle();
                                        args2.putString("user_token", mUser_Token);
                                        mRequestSignIn = mContentProviderHelper
                                        .sendMessage(
                                                401,
                                                args2);
                                    } else {
                                        // A failed refresh clears both stored tokens. Example: on
                                        // the next launch getUser_token() is null, so onCreate
                                        // picks CASE_VERIFY_AND_AUTH_CODE_MODE and asks for a new
                                        // auth code.
                                        Utils.LogI("VideoHubSignIn", "mRequestUserTokenByRefreshToken fail !!!");
                                        base.setUser_token(null);
                                        base.setRefresh_token(null);
                                        Toast.makeText(SignInFlow.this, getText(R.string.invalid_authorization), 1)
                                                .show();
                                        SignInFlow.this.setResult(2);
                                        finish();
                                    }
                                } catch (ClassCastException e) {
                                    // The retry resends the same refresh token, since
                                    // mRefresh_token is unchanged at this point.
                                    Bundle args = new Bundle();
                                    args.putString("refresh_Token", mRefresh_token);
                                    mRequestUserTokenByRefreshToken = mContentProviderHelper
                                    .sendMessage(
                                            2,
                                            args);
                                }
                            }
                        }
                    } else if (action.equals("com.samsung.videohub.drm.EVENT_PROCESSED")) {
                        // Routes the DRM completion by mDomainState. Each state sends the next
                        // step, and the NONE state ignores the event.
                        if (mDomainState == DomainState.DOMAIN_STATE_JOIN) {
                            // Reset before registering, so a later EVENT_PROCESSED matches none of
                            // the branches.
                            mDomainState = DomainState.DOMAIN_STATE_NONE;
                            Utils.LogI("VideoHubSignIn", "joinDomain OK !!!");
                            Utils.LogI("VideoHubSignIn", "mRequestedRegisterDevice start !!! ");
                            mRequestedRegisterDevice = mContentProviderHelper
                            .sendMessage(
                                    409,
                                    null);
                        }
                        else if (mDomainState == DomainState.DOMAIN_STATE_JOIN_CHECK)
                        {
                            // A join from the check path completes sign-in with the same token
                            // writes and result 1 as the other success paths.
                            base.setUser_token(mUser_Token);
                            base.setRefresh_token(mRefresh_token);
                            base.setSamsungAccount(Utils.getCurrentSAMSUNGAccountFromAccountManager(SignInFlow.this));
                            base.setNeedCheckAccountVerify(60);
                            SignInFlow.this.setResult(1);
                            finish();
                        }
                        else if (mDomainState == DomainState.DOMAIN_STATE_REJOIN) {
                            // The rejoin of the old domain finished, so the device now leaves it.
                            // LEAVE routes the next EVENT_PROCESSED to the removal request.
                            mDomainState = DomainState.DOMAIN_STATE_LEAVE;
                            int leaveDomainResult = DrmManager.leaveDomain(
                                    mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mDeviceLeaveDomainUrl,
                                    mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldServiceId,
                                    mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldAccountId);

                            Utils.LogI("VideoHubDRM", "leaveDomainResult == " + leaveDomainResult);

                            // A nonzero leave return resets the state to NONE, so no later event
                            // acts, and shows the failed-authorization dialog.
                            if (leaveDomainResult != 0) {
                                removeProgressDialog();
                                mDomainState = DomainState.DOMAIN_STATE_NONE;
                                AlertDialogHelper.showErrorDialog(SignInFlow.this, getText(R.string.failed_authorization),
                                        getText(R.string.sign_in_again), mHandlerFailedAuthorization);
                            }
                        } else if (mDomainState == DomainState.DOMAIN_STATE_LEAVE) {
                            // The leave finished, so the device is removed for the old user id. A
                            // code-0 reply then wipes local data and ends with result 5.
                            Utils.LogI("VideoHubSignIn", "LeaveDomain OK !!!");
                            Utils.LogI("VideoHubSignIn", "mRequestIdRemoveDevices start !!! ");
                            mDomainState = DomainState.DOMAIN_STATE_NONE;
                            Bundle args3 = new Bundle();
                            args3.putString("delete_device_uid", null);
                            args3.putString("old_user_id", mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId);
                            mRequestIdRemoveDevices = mContentProviderHelper
                            .sendMessage(
                                    412,
                                    args3);
                        }
                    } else if (action.equals("com.samsung.videohub.drm.EVENT_NOT_PROCESSED")) {
                        // DRM failure: after a leave or rejoin it shows the failed-authorization
                        // dialog with result 4, and after a join, a check join or no pending state
                        // it shows a toast with result 2.
                        removeProgressDialog();
                        if (mDomainState == DomainState.DOMAIN_STATE_LEAVE || mDomainState == DomainState.DOMAIN_STATE_REJOIN) {
                            AlertDialogHelper.showErrorDialog(SignInFlow.this, getText(R.string.failed_authorization),
                                    getText(R.string.sign_in_again), mHandlerFailedAuthorization);
                        } else {
                            Utils.LogI("VideoHubSignIn", "Drm Domain fail !!!");
                            Toast.makeText(SignInFlow.this, getText(R.string.toast_sign_in_fail), 1).show();
                            SignInFlow.this.setResult(2);
                            finish();
                        }
                    } else if (action.equals("com.osp.app.signin.mediahub.RemoveResponse")) {
                        // Reply from the account app's remove action. When remove is true the
                        // stored tokens and account are wiped and the recheck is set with 0. In
                        // every case the activity finishes with the last result.
                        removeProgressDialog();
                        if (intent != null) {
                            Utils.LogI("VideoHubSignIn", "intent.getBooleanExtra(remove, false) == "
                                    + intent.getBooleanExtra("remove", false));
                            boolean mRemove = intent.getBooleanExtra("remove", false);
                            if (mRemove) {
                                base.setUser_token(null);
                                base.setRefresh_token(null);
                                base.setSamsungAccount(null);
                                base.setNeedCheckAccountVerify(0);
                            }
                        }
                        finish();
                    } else if (action.equals("com.msc.action.ACCESSTOKEN_V02_RESPONSE")) {

                        // A result of -1, the value of Activity.RESULT_OK, means success. When the
                        // extra is missing the default -999 goes to the failure branch.
                        int iResultCode = intent.getIntExtra("result_code", -999);

                        Utils.LogI("VideoHubSignIn",
                                "PROFILEMANAGER_ACCESSTOKEN_V02_RESPONSE resultCode == " + iResultCode);

                        if (iResultCode == -1) {
                            // Only the access token is taken from this reply, so mRefresh_token
                            // keeps its earlier value for the later token write.
                            mUser_Token = intent.getStringExtra("access_token");
                            if (mUser_Token != null) {
                                DESUtil desUtil = new DESUtil();
                                Utils.LogI("VideoHubSignIn", "mU***_T**** ==" + desUtil.encrypt(mUser_Token));
                                Utils.LogI("VideoHubSignIn", "mRequestSignIn Start !!!!");
                                Bundle test = new Bundle();
                                test.putString("user_token", mUser_Token);
                                mRequestSignIn = mContentProviderHelper
                                .sendMessage(
                                        401,
                                        test);
                            } else {
                                Utils.LogI("VideoHubSignIn",
                                        "CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN  mU***_T**** == null");
                                Toast.makeText(SignInFlow.this, getText(R.string.toast_sign_in_fail), 1).show();
                                finish();
                            }
                        } else {
                            // On failure the error message is only logged. The activity shows a
                            // fail toast and finishes with the last result set.
                            String strErrorMsg = intent.getStringExtra("error_message");
                            Utils.LogI("VideoHubSignIn", "PROFILEMANAGER_ACCESSTOKEN_V02_RESPONSE errorMessage == "
                                    + strErrorMsg);

                            Toast.makeText(SignInFlow.this, getText(R.string.toast_sign_in_fail), 1).show();
                            finish();
                        }
                    }
                }
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Active only while AccountView is pending. A touch no view consumes cancels the flow with
        // result 2.
        if (mIsStartedSamsungAccount == true) {
            setResult(2);
            finish();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Runs after the blocked dialog and repeats the non-blacklisted success steps of the sign-in
     * reply. It reads mSignInResult, which was set just before the dialog was shown.
     */
    public final Handler mHandlerBlackList = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Utils.LogI("VideoHubSignIn", "mRequestSignIn end !!! ");
            Utils.insertVideoHubData(SignInFlow.this, "hd_available_device",
                    mSignInResult.mHdAvailableDevice);
            ConfigManager.setHDSupportDevices(SignInFlow.this, mSignInResult.mHDSupportDevices);
            if (mSignInResult.mDeviceRegistResult == 1) {
                Utils.LogI("VideoHubSignIn", "mRequestIdDeviceDomainsHardening Start !!!");
                Bundle args = new Bundle();
                args.putString("domain_method", "01");
                args.putString("domain_userid",
                        mSignInResult.mUserId);
                mRequestIdDeviceJoinDomainsHardening = mContentProviderHelper
                .sendMessage(
                        411, args);
            } else {
                if (Utils.isDomainSupport(SignInFlow.this))
                {
                    Utils.LogI("VideoHubSignIn", "mRequestIdDeviceJoinDomainsHardeningCheck Start !!!");
                    Bundle args = new Bundle();
                    args.putString("domain_method", "01");
                    args.putString("domain_userid",
                            mSignInResult.mUserId);
                    mRequestIdDeviceJoinDomainsHardeningCheck = mContentProviderHelper
                    .sendMessage(
                            411, args);
                } else
                {
                    base.setUser_token(mUser_Token);
                    base.setRefresh_token(mRefresh_token);
                    base.setSamsungAccount(Utils.getCurrentSAMSUNGAccountFromAccountManager(SignInFlow.this));
                    base.setNeedCheckAccountVerify(60);
                    setResult(1);
                    finish();
                }
            }
        }
    };

    /**
     * Broadcasts a background access-token request to the com.osp.app.signin package, and the
     * reply returns as ACCESSTOKEN_V02_RESPONSE to mContentReceiver. After a 4001 reply the
     * expired token is passed; on a first fetch it is null and left out.
     */
    private void RequestAccessTokenToProfileManager(String access_token) {
        String strPackageName = null;

        PackageManager mPackageManager = getPackageManager();
        PackageInfo mPackageInfo = null;
        try {
            // Looks up this app's own package info only to read its package name. If the lookup
            // fails, the activity ends with result 2.
            mPackageInfo = mPackageManager.getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Utils.LogE("VideoHubAPP", e.getMessage(), e);
        }
        if (null == mPackageInfo) {
            setResult(2);
            finish();
            return;
        }

        strPackageName = mPackageInfo.packageName;
        Utils.LogI("VideoHubSignIn", "SingInCase.CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN packageName == "
                + strPackageName + "expiredA*****T**** == " + (access_token == null ? "null" : "****"));

        Intent mIntent = new Intent(
                "com.msc.action.ACCESSTOKEN_V02_REQUEST");
        // setPackage limits delivery to the com.osp.app.signin package.
        mIntent.setPackage("com.osp.app.signin");

        mIntent.putExtra("client_id",
                MediaHubUtils.getAppId());
        mIntent.putExtra("client_secret",
                "YOUR_CLIENT_SECRET");
        mIntent.putExtra("mypackage", strPackageName);
        mIntent.putExtra("OSP_VER", "OSP_02");
        mIntent.putExtra("MODE", "BACKGROUND");

        // The expired token goes into the intent only when one is given.
        if (access_token != null) {
            mIntent.putExtra("expired_access_token", access_token);
        }
        sendBroadcast(mIntent);
    }

    /**
     * Picks the next account step. On the old interface, AccountView handles both verify and auth
     * code through account_mode. On the new interface the auth code is fetched by broadcast,
     * verify uses AccountView when an account is known, and add-account is used otherwise. Launch
     * errors end through signinAutoCancel with result 2.
     */
    private void callProfileManager() {
        Utils.LogI("VideoHubSignIn", "S******_A****** Start !!!! callProfileManager mIsNewInterface == "
                + mIsNewInterface);

        try {
            if (mIsNewInterface == false) {
                Intent i = new Intent();
                i.setClassName("com.osp.app.signin", "com.osp.app.signin.AccountView");

                /* client_id : Application ID issued to Partner */
                i.putExtra("client_id",
                        MediaHubUtils.getAppId());
                /* client_secret : Secret Code issued to Partner */
                i.putExtra("client_secret",
                        "YOUR_CLIENT_SECRET");
                i.putExtra("OSP_VER", "OSP_02");

                // account_mode asks AccountView for an auth code in the auth-code step, and for
                // verification in every other case.
                if (mSingInCase == SingInCase.CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN) {
                    i.putExtra("account_mode",
                            "REQUEST_AUTHCODE");
                } else {
                    i.putExtra("account_mode",
                            "ACCOUNT_VERIFY");
                }
                // Set before launching, so touches become cancellation while the screen is
                // pending. The add-account launch below doesn't set it.
                mIsStartedSamsungAccount = true;
                startActivityForResult(i, 1);
            } else {
                if (mSingInCase == SingInCase.CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN) {
                    RequestAccessTokenToProfileManager(null);
                } else {
                    // A known account only needs verifying. An empty or null account gets the
                    // add-account screen, which also returns under request code 1.
                    if (mCurrentAccountFromAccountManager != null && !mCurrentAccountFromAccountManager.equals("")) {
                        Utils.LogI("VideoHubSignIn", "mCurrentAccountFromAccountManager != null");
                        Intent i = new Intent();
                        i.setClassName("com.osp.app.signin", "com.osp.app.signin.AccountView");

                        /* client_id : Application ID issued to Partner */
                        i.putExtra("client_id",
                                MediaHubUtils.getAppId());
                        /* client_secret : Secret Code issued to Partner */
                        i.putExtra("client_secret",
                                "YOUR_CLIENT_SECRET");
                        i.putExtra("OSP_VER", "OSP_02");
                        i.putExtra("account_mode",
                                "ACCOUNT_VERIFY");

                        mIsStartedSamsungAccount = true;
                        startActivityForResult(i, 1);
                    } else {
                        String strPackageName = null;

                        PackageManager mPackageManager = getPackageManager();
                        PackageInfo mPackageInfo = null;
                        try {
                            mPackageInfo = mPackageManager.getPackageInfo(getPackageName(),
                                    PackageManager.GET_META_DATA);
                        } catch (PackageManager.NameNotFoundException e) {
                            Utils.LogE("VideoHubAPP", e.getMessage(), e);
                        }
                        if (null == mPackageInfo) {
                            setResult(2);
                            finish();
                            return;
                        }
                        strPackageName = mPackageInfo.packageName;

                        Utils.LogI("VideoHubSignIn", "mCurrentAccountFromAccountManager infor.packageName == "
                                + strPackageName);

                        Intent mIntent = new Intent(
                                "com.osp.app.signin.action.ADD_SAMSUNG_ACCOUNT");

                        mIntent.putExtra("client_id",
                                MediaHubUtils.getAppId());
                        mIntent.putExtra("client_secret",
                                "YOUR_CLIENT_SECRET");
                        mIntent.putExtra("mypackage", strPackageName);
                        mIntent.putExtra("OSP_VER", "OSP_02");
                        // ADD_ACCOUNT mode. A RESULT_OK here advances
                        // CASE_VERIFY_AND_AUTH_CODE_MODE to the auth-code step, the same as a
                        // verify result.
                        mIntent.putExtra("MODE", "ADD_ACCOUNT");
                        startActivityForResult(mIntent, 1);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception from building or launching, such as a missing activity, shows a fail
            // toast and ends with result 2.
            Toast.makeText(SignInFlow.this, getText(R.string.toast_sign_in_fail), 1).show();
            signinAutoCancel();
        }
    }

    private void removeProgressDialog() {
    }

    /**
     * DRM states: JOIN returns to NONE once registration starts. REJOIN moves to LEAVE, and LEAVE
     * returns to NONE after removal starts. JOIN_CHECK stays set until the activity finishes.
     */
    private enum DomainState {
        DOMAIN_STATE_NONE,
        DOMAIN_STATE_JOIN,
        DOMAIN_STATE_JOIN_CHECK,
        DOMAIN_STATE_REJOIN,
        DOMAIN_STATE_LEAVE,
    }

    /**
     * CASE_VERIFY_AND_AUTH_CODE_MODE moves to CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN after a
     * successful verify, while CASE_NEED_VERIFY_MODE goes from verify straight to sign-in with the
     * stored token.
     */
    private enum SingInCase {
        CASE_NEED_ONLY_VERIFY_MODE, // 0
        CASE_NEED_VERIFY_MODE, // 1
        CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN, // 2
        CASE_VERIFY_AND_AUTH_CODE_MODE, // 3
    }

    /**
     * Common failure exit with result 2, used by the callProfileManager catch and the auto-cancel
     * task.
     */
    private void signinAutoCancel() {
        removeProgressDialog();
        setResult(2);
        finish();
    }

    /**
     * The task calls signinAutoCancel after the delay unless mAutoCancelTimer is cancelled first.
     */
    private void signinAutoCancelTimer() {
        TimerTask mytask = new TimerTask() {
            public void run() {
                Utils.LogI("VideoHubSignIn", "signinAutoCancelTimer");
                signinAutoCancel();
            }
        };
        // Stored in the field so onDestroy and the device-limit branches can cancel it.
        mAutoCancelTimer = new Timer();
        // Cancel the sign-in after five minutes
        mAutoCancelTimer.schedule(mytask, 300000L);
    }

    /**
     * Message what 1 gives result 7, and any other value gives result 2.
     */
    public final Handler mHandlerCountryMismatch = new Handler() {
        public void handleMessage(Message msg) {
            if (1 == msg.what) {
                setResult(7);
            } else {
                setResult(2);
            }
            finish();
        }
    };

    /**
     * The deleted-device dialog for sign-in code 4029 always ends with result 8.
     */
    public final Handler mHandlerDeletedDevice = new Handler() {
        public void handleMessage(Message msg) {
            setResult(8);
            finish();
        }
    };
    /**
     * Closes after the welcome voucher dialog. Result 1 was already set by the registration
     * success branch.
     */
    public final Handler mHandlerShowWelcomeVoucherDialog = new Handler() {
        public void handleMessage(Message msg) {
            setResult(1);
            finish();
        }
    };
}
