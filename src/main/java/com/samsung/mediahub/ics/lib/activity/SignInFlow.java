/*
 * Runs the sign-in handshake between this app, the external account app (package
 * com.osp.app.signin) and the content-provider server, then reports the outcome to the caller
 * through setResult codes. onCreate picks a route from the network state, installed account
 * packages, intent extras and stored tokens, then callProfileManager starts the account app or
 * sends a token broadcast. Results come back through onActivityResult and the single
 * BroadcastReceiver mContentReceiver, which matches each server response to the stored request id
 * and sends the next request in a chain: token, sign-in, domain join, optional DRM rejoin and
 * leave, device removal, device registration. Dialog handlers resume or end that chain, and every
 * terminal path calls finish.
 */
package com.samsung.mediahub.ics.lib.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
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
import android.widget.RemoteViews;
import android.widget.Toast;

import com.samsung.mediahub.ics.Config;
import com.samsung.mediahub.ics.R;
import com.samsung.mediahub.ics.common.AlertDialogHelper;
import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.contentProvider.ContentProviderHelper;
import com.samsung.mediahub.ics.contentProvider.ContentRepository;
import com.samsung.mediahub.ics.contentProvider.DESUtil;
import com.samsung.mediahub.ics.contentProvider.ErrorCode;
import com.samsung.mediahub.ics.contentProvider.RequestMessage;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.drm.DrmManager;
import com.samsung.mediahub.ics.lib.MediaHubLib;
import com.sec.msc.android.common.utils.MediaHubUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity that drives one sign-in attempt and finishes itself when done. Result 1 means signed in
 * and tokens stored. Result 2 is the default set in onCreate and is used for most failures and
 * cancels. Result 3 comes from the device-limit dialog, 4 from failed authorization, 5 from a
 * completed device removal, and 6 from a failed time check. Most of the state is instance fields
 * that the receiver and the handlers change as responses arrive, so the order of the responses
 * decides the path.
 */
public class SignInFlow extends Activity {
	private static final String TAG = "MediaHubSignIn";

	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null before creation and
	 * after destruction. When two instances overlap, the last one created wins.
	 */
	private static SignInFlow mInstance = null;
	/**
	 * Set to true in onCreate. Cleared in onDestroy, and also as soon as any activity result
	 * arrives, so it reads false while the flow waits for server responses after the account app
	 * returns.
	 */
	private static boolean mIsStartedSignInFlow = false;
	/**
	 * Tracks whether the activity is between onPause and onResume. The receiver passes it to
	 * ErrorCode.handleError for failed server responses.
	 */
	private boolean mPause =  false;

	private ContentProviderHelper mContentProviderHelper;
	private ContentProviderBase base;
	/**
	 * Each field holds the id that mContentProviderHelper.sendMessage returned for the latest
	 * request of that kind. The receiver compares every incoming response with these ids through
	 * checkReqestId, and a response that matches none of them is ignored. Resending a request
	 * overwrites its field, so a late reply to the older request no longer matches.
	 */
	private long mRequestUserToken,mRequestSignIn, mRequestIdDeviceJoinDomainsHardening,mRequestIdRemoveDevices,mRequestIdDeviceRejoinDomainsHardening,mRequestedRegisterDevice,mRequestUserTokenByRefreshToken;
	/**
	 * Auth code returned by the account app in CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN. It is sent with
	 * message 1 and kept so the request can be resent after a ClassCastException.
	 */
	private String mAuthCode = null;

	private Notification mNotification;
	private NotificationManager mNotificationManager;
	private RemoteViews mRemoteViews;

	/**
	 * Records which DRM domain operation was started last, so the receiver can route the shared
	 * EVENT_PROCESSED broadcast. JOIN leads to device registration (410), REJOIN leads to
	 * leaveDomain, and LEAVE leads to device removal (414). NONE makes EVENT_PROCESSED do nothing.
	 */
	private enum DomainState {
		DOMAIN_STATE_NONE,
		DOMAIN_STATE_JOIN,
		DOMAIN_STATE_REJOIN,
		DOMAIN_STATE_LEAVE
	}
	/**
	 * The account-app step the flow is in. A verify-only session sends the stored user token
	 * straight to sign-in. The verify-and-auth-code mode first verifies the account, then switches
	 * to the auth-code step and calls the account app a second time.
	 */
	private enum SingInCase {
		CASE_NEED_VERIFY_MODE,
		CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN,
		CASE_VERIFY_AND_AUTH_CODE_MODE
	}

	/**
	 * Reset to NONE in onCreate. Set just before each joinDomain or leaveDomain call, so the
	 * broadcast that follows is read against the operation that was really started.
	 */
	private DomainState mDomainState = DomainState.DOMAIN_STATE_NONE;
	/**
	 * Sign-in response (message 401). It is kept because the blacklist handler and the domain-join
	 * retry read mUserId and the device fields after the receiver returns.
	 */
	private CommonStructure.SignInResult mSignInResult;
	/**
	 * Last domain-join response. Entry 0 of mBeDeletedDevices is read later by the other-account
	 * handler, the DRM rejoin and leave steps and the device-removal requests, so those paths
	 * assume the list is not empty.
	 */
	private CommonStructure.DeviceDomainHardening mDeviceJoinDomainHardening = null;
	/**
	 * True when the installed account app's version is 1.3.1 or higher. It makes
	 * callProfileManager and the 4001 sign-in error use the ACCESSTOKEN_V02 broadcast instead of
	 * the AccountView activity and the refresh-token request.
	 */
	private boolean mIsNewInterface = false;
	private String mSignUpInfo = null;
	private SingInCase mSingInCase = SingInCase.CASE_VERIFY_AND_AUTH_CODE_MODE;
	/**
	 * True while the AccountView activity launched by callProfileManager is pending. onTouchEvent
	 * uses it to cancel the flow with result 2, and onActivityResult clears it.
	 */
	private boolean mIsStartedSamsungAccount = false;

	/**
	 * Four intent extras read in onCreate. Each picks a separate branch there, checked in the
	 * order remove, info, password, terms, and each of those branches skips the normal sign-in.
	 */
	private boolean mRemoveAccount = false;
	private boolean mAccountInfo = false;
	private boolean mChangePassword = false;
	private boolean mTermsAndConditions = false;
	/**
	 * Tokens and account id from this attempt. They are kept in memory and copied to base only
	 * when sign-in or device registration succeeds.
	 */
	private String mUser_Token = null,mRefresh_token = null,mAccountID = null;
	/**
	 * Looked up once in onCreate. The first null check ends the flow.
	 * mMediaHubSamsungAccountPackageInfo also decides whether the account id comes from the
	 * activity result or from the account manager, and whether autoRemoveMediaHubSamsungAccount
	 * broadcasts at all.
	 */
	private PackageInfo				mSamsungAccountPackageInfo = null, mAlternativeSamsungAccountPackageInfo = null, mMediaHubSamsungAccountPackageInfo = null;

	/**
	 * Set only after a token has been obtained with the refresh token. If the sign-in that follows
	 * fails again, the flow ends instead of asking for another refresh, which stops a refresh loop
	 * on repeated 4001 errors.
	 */
	private boolean bSecSignin = false;
	/**
	 * Started when the account app returns RESULT_OK. It is cancelled in onDestroy and before a
	 * device-limit dialog, so that dialog is not closed by the five-minute cancel.
	 */
	private Timer							mAutoCancelTimer			= null;

	/**
	 * Account name read from the account manager in onCreate. callProfileManager uses it to choose
	 * between verifying an existing account and adding a new one.
	 */
	private String mCurrentAccountFromAccountManager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored first so getInstance works for code that runs during the rest of onCreate.
		mInstance = this;

		// step1 : initialize
		base = ContentProviderBase.getInstance(this);
		mIsStartedSignInFlow = true;
		mRemoveAccount = false;

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mRemoveAccount = bundle.getBoolean("remove_account");
			mAccountInfo = bundle.getBoolean("account_info");
			mChangePassword = bundle.getBoolean("change_password");
			mTermsAndConditions = bundle.getBoolean("terms_and_conditions");
		}

		mContentProviderHelper = ContentProviderHelper.getInstance(this);

		this.mAuthCode =  null;
		mDomainState = DomainState.DOMAIN_STATE_NONE;
		// The receiver is registered before any request can be sent, so no response is missed.
		// onDestroy unregisters it, which means the flow must not finish before this line runs.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.samsung.mediahub.ics.contentProvider.RESPONSE");
		filter.addAction("com.samsung.mediahub.ics.drm.EVENT_PROCESSED");
		filter.addAction("com.samsung.mediahub.ics.drm.EVENT_NOT_PROCESSED");
		filter.addAction("com.osp.app.signin.mediahub.RemoveResponse");
		filter.addAction("com.msc.action.ACCESSTOKEN_V02_RESPONSE");
		registerReceiver(mContentReceiver, filter);

		MediaHubLib lib = MediaHubLib.initMediaHub(this);

		// If the time check fails, the flow ends right away with result 6 and sends no requests.
		if (lib.IsCheckedCurrentTime() == false) {
			setResult(6);
			finish();
		} else {
			// Default result. Any later finish that does not set its own result, such as a cancel
			// or the back key, reports 2.
			setResult(2);

			mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

			// step2 : sign in account check
			boolean bNotNeedSignin = false;
			// Compares the account stored at the last successful sign-in with the account the
			// device currently holds. A mismatch forces a full sign-in.
			String prevSigninSamsungAccount = base.getSamsungAccount();
			mCurrentAccountFromAccountManager =Utils.getCurrentSAMSUNGAccountFromAccountManager(this);

			// Account names are passed through DESUtil.encrypt before logging and are not logged
			// in plain form.
			DESUtil desUtil = new DESUtil();
			Utils.LogI(TAG, "prevSigninS******A****** == "+desUtil.encrypt("DEMAIL:"+prevSigninSamsungAccount));
			Utils.LogI(TAG, "c******A******F***A******M****** == "+desUtil.encrypt("DEMAIL:"+mCurrentAccountFromAccountManager));

			mSamsungAccountPackageInfo = Utils.getSamsungAccountPackageInfo(this);
			mAlternativeSamsungAccountPackageInfo = Utils.getAlternativeSamsungAccountPackageInfo(this);
			mMediaHubSamsungAccountPackageInfo = Utils.getMediaHubSamsungAccountPackageInfo(this);

			// The checks run in a fixed order, and the first match wins. A missing network or
			// missing shop or channel id ends the flow at once. Missing account packages and the
			// remove request show a dialog whose handler finishes. The info, password and terms
			// extras hand off to the account app. Otherwise the stored session decides the
			// SingInCase.
			if (Utils.isNetworkAvailableForBrowsering(this) == false) {
				Utils.LogI(TAG, " SIGN_IN_FLOW No Network");
				bNotNeedSignin = true;

				setResult(2);
				AlertDialogHelper.showToast(this, getText(R.string.network_not_connected), Toast.LENGTH_LONG);
				finish();
			} else if (base.getShopId() == null || base.getChannelId() == null) {
				Utils.LogI(TAG, " SIGN_IN_FLOW No shopid or No Channelid");
				bNotNeedSignin = true;

				setResult(2);
				AlertDialogHelper.showToast(this, getText(R.string.connecting_server), Toast.LENGTH_LONG);
				finish();
			} else if (mSamsungAccountPackageInfo == null) {
				Utils.LogI(TAG, " SIGN_IN_FLOW S******A****** package Not Fond");
				AlertDialogHelper.showSamsungAccountNotFound(this, mHandlerSamsungAccountNotFond);
				bNotNeedSignin = true;
			} else if (mMediaHubSamsungAccountPackageInfo == null && mAlternativeSamsungAccountPackageInfo == null
					&& mSamsungAccountPackageInfo.versionCode == 1) {
				// The account package is present, but only at versionCode 1 and with neither
				// companion package installed. This is treated like a missing account app, and the
				// stored account name is cleared first.
				Utils.LogI(TAG, " SIGN_IN_FLOW S******A****** package Not Fond 2");
				if (mMediaHubSamsungAccountPackageInfo == null) {
					base.setSamsungAccount(null);
				}
				AlertDialogHelper.showSamsungAccountNotFound(this, mHandlerSamsungAccountNotFond);
				bNotNeedSignin = true;
			} else if (mRemoveAccount) {// remove account
				Utils.LogI(TAG, " SIGN_IN_FLOW S******A****** Removed!!!");
				AlertDialogHelper.showRemoveAccount(this, mHandlerRemoveSamsungAccount);
				bNotNeedSignin = true;
			} else if (mAccountInfo) {
				Utils.LogI(TAG, " SIGN_IN_FLOW call AccountInfo");

				Intent intent1 = new Intent("com.msc.action.samsungaccount.mediahub.accountinfo");
				startActivityForResult(intent1, 2);
				bNotNeedSignin = true;
			} else if (mChangePassword) {
				Utils.LogI(TAG, " SIGN_IN_FLOW call ChangePassword");

				Intent intent1 = new Intent("com.msc.action.samsungaccount.mediahub.changepassword");
				startActivity(intent1);
				bNotNeedSignin = true;
				finish();
			} else if (mTermsAndConditions) {
				Utils.LogI(TAG, " SIGN_IN_FLOW call TermsAndConditions");

				Intent intent1 = new Intent("com.msc.action.samsungaccount.mediahub.tncs");
				startActivity(intent1);
				bNotNeedSignin = true;
				finish();
			} else if (mCurrentAccountFromAccountManager != null && prevSigninSamsungAccount != null && base.getUser_token() != null && base.getUserId() != null) {

				// A different account is now on the device. The old tokens belong to another user,
				// so they are cleared both in memory and in base before a full sign-in.
				if (!mCurrentAccountFromAccountManager.equals(prevSigninSamsungAccount)) {
					Utils.LogI(TAG, " 2.CASE_VERIFY_AND_AUTH_CODE_MODE");
					mUser_Token = null;
					mRefresh_token =null;
					base.setUser_token(null);
					base.setRefresh_token(null);
					base.setSamsungAccount(null);
					mSingInCase = SingInCase.CASE_VERIFY_AND_AUTH_CODE_MODE;

				} else {
					// Same account as before. The stored tokens are reused, and only a verify step
					// runs when base says it is due. Otherwise the flow ends as already signed in
					// with result 1.
					if (base.getNeedCheckAccountVerify()) {
						Utils.LogI(TAG, " 3.CASE_ONLY_VERIFY_MODE");
						mUser_Token = base.getUser_token();
						mRefresh_token = base.getRefresh_token();

						mSingInCase = SingInCase.CASE_NEED_VERIFY_MODE;
					} else {
						Utils.LogI(TAG, "NO_CASE");
						bNotNeedSignin = true;
						setResult(1);
						finish();
					}
				}
			} else {
				// No usable stored session, so the tokens and account name are cleared and the
				// flow runs verify, then auth code.
				Utils.LogI(TAG, " 1.CASE_VERIFY_AND_AUTH_CODE_MODE");
				mUser_Token = null;
				mRefresh_token = null;
				base.setUser_token(null);
				base.setRefresh_token(null);
				base.setSamsungAccount(null);
				mSingInCase = SingInCase.CASE_VERIFY_AND_AUTH_CODE_MODE;
			}

			// Reached only for the two SingInCase paths. Every other branch has shown a dialog,
			// handed off or finished.
			if (bNotNeedSignin == false) {
				// Samsung Account 1.3.1 and later is driven through the new interface
				try {
					PackageManager packageManager = getPackageManager();
					PackageInfo packageInfo = packageManager.getPackageInfo("com.osp.app.signin", PackageManager.GET_META_DATA);

					// Splits versionName at its first and last dots. "1.3.1" gives 1, 3 and 1, so
					// mIsNewInterface is true. "1.2.9" gives false and "2.0.0" gives true. A name
					// with one dot, such as "1.3", makes the middle substring throw, and the catch
					// leaves mIsNewInterface false.
					int firstDotindex = packageInfo.versionName.indexOf(".");
					int SecondDotindex = packageInfo.versionName.lastIndexOf(".");
					Utils.LogI(TAG, "S****** A****** V** == " + packageInfo.versionName);

					int firstVersionCode = Integer.valueOf(packageInfo.versionName.substring(0, firstDotindex));
					int secondVersionCode = Integer.valueOf(packageInfo.versionName.substring(firstDotindex + 1, SecondDotindex));
					int lastVersionCode = Integer.valueOf(packageInfo.versionName.substring(SecondDotindex + 1));

					mIsNewInterface = false;
					if (firstVersionCode > 1) {
						mIsNewInterface = true;
					} else if (firstVersionCode == 1) {
						if (secondVersionCode > 3) {
							mIsNewInterface = true;
						} else if (secondVersionCode == 3) {
							if (lastVersionCode >= 1) {
								mIsNewInterface = true;
							}
						}
					}

				} catch (Exception e) {
					// Any failure, whether a missing package, a missing dot or a non-numeric part,
					// falls back to the old AccountView interface.
					mIsNewInterface = false;
				}

				callProfileManager();
			}

			// Clears the dim behind this window.
			this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mPause = false;
	}

	/**
	 * Back is handled on key release: the flow finishes with the result already set, usually 2.
	 * The press itself still goes to super, but the release never does, so the default back
	 * handling is not run as well.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = true;
		int action = event.getAction();
		if (action == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

	@Override
	protected void onPause() {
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

	/**
	 * Cancels the auto-cancel timer and unregisters the receiver registered in onCreate, so no
	 * response or timer callback reaches this activity after it is gone.
	 */
	@Override
	protected void onDestroy() {
		mInstance = null;
		if (mAutoCancelTimer != null)
			mAutoCancelTimer.cancel();

		mIsStartedSignInFlow = false;

		unregisterReceiver(mContentReceiver);
		super.onDestroy();
	}

	/**
	 * Both flags are cleared before the request code is checked, so every result, including an
	 * unknown one, ends the "started" state.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		mIsStartedSignInFlow = false;
		mIsStartedSamsungAccount = false;
		// Result from the account app started by callProfileManager. RESULT_OK moves the
		// SingInCase forward. The other result codes end the flow, except for the password-block
		// dialog.
		if (requestCode == 1) {
			Utils.LogI(TAG, "com.profile.app.account  onActivityResult resultCode == " + resultCode);
			switch (resultCode) {
				case Activity.RESULT_OK:
					// From here the flow waits on server replies, and the timer closes it with
					// result 2 if nothing finishes it within five minutes.
					signinAutoCancelTimer();
					// When the companion package is installed, the result carries login_id. A
					// missing id ends the flow. An id that differs from the account manager's
					// account clears the stored user id, tokens and account, so nothing from the
					// old account is reused.
					if (mMediaHubSamsungAccountPackageInfo != null) {
						String currentAccountFromAccountManager = Utils.getCurrentSAMSUNGAccountFromAccountManager(this);
						mAccountID = data.getStringExtra("login_id");
						Utils.LogI(TAG, "data.getStringExtra(Constant.PROFILEMANAGER_GET_EXTRA_ACCOUNT) == " + mAccountID);
						Utils.LogI(TAG, "currentAccountFromAccountManager == " + currentAccountFromAccountManager);

						if (mAccountID == null) {
							Toast.makeText(this, getText(R.string.toast_sign_in_fail), Toast.LENGTH_LONG).show();
							finish();
						} else if (!mAccountID.equals(currentAccountFromAccountManager)) {
							base.setUserId(null);
							base.setUser_token(null);
							base.setRefresh_token(null);
							base.setSamsungAccount(null);
						}
					}

					switch (mSingInCase) {
						// Verify-only session: the stored user token is sent straight to sign-in
						// (message 401).
						case CASE_NEED_VERIFY_MODE: {
							Utils.LogI(TAG, "mRequestSignIn start !!! ");

							Bundle signInBundle = new Bundle();
							signInBundle.putString("user_token", this.mUser_Token);
							this.mRequestSignIn = mContentProviderHelper.sendMessage(401, signInBundle);
							break;
						}
						// After the account is verified, the mode switches and the account app is
						// called again, this time for an auth code or a token. The next RESULT_OK
						// lands in the case below.
						case CASE_VERIFY_AND_AUTH_CODE_MODE: {
							mSingInCase = SingInCase.CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN;
							callProfileManager();
							break;
						}
						// The auth code is exchanged for a user token (message 1). The reply is
						// matched against mRequestUserToken in the receiver.
						case CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN: {
							mAuthCode = data.getStringExtra("authcode");
							mSignUpInfo = data.getStringExtra("signUpInfo");

							if (mSignUpInfo != null) {
								DESUtil desUtil = new DESUtil();
								Utils.LogI(TAG, "mS***U*I*** == " + desUtil.encrypt(mSignUpInfo));
							}

							if (mAuthCode != null) {
								DESUtil desUtil = new DESUtil();
								Utils.LogI(TAG, "mA***C*** ==" + desUtil.encrypt(mAuthCode));

								Utils.LogI(TAG, "mRequestUserToken Start !!!!");
								Bundle bundle = new Bundle();
								bundle.putString("auth_code", mAuthCode);
								this.mRequestUserToken = mContentProviderHelper.sendMessage(1, bundle);

							} else {
								Utils.LogI(TAG, "CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN  mA***C*** == null");

								Toast.makeText(this, getText(R.string.toast_sign_in_fail), Toast.LENGTH_LONG).show();
								finish();
							}
							break;
						}
					}

					break;
				case Activity.RESULT_CANCELED:
					Utils.LogI(TAG, "mSignIn cancel !!!");
					finish();
					break;
				// Result 1 with passwordBlock set stores purchase lock state 1 and shows a dialog
				// whose handler finishes with result 2. Without the flag, the flow just finishes.
				case 1:
					if (data != null) {
						boolean passwordBlock = data.getBooleanExtra("passwordBlock", false);
						if (passwordBlock) {
							base.setPurchaseLockState(1);
							AlertDialogHelper.showErrorDialog(this, getResources().getText(R.string.purchasing_locked_title), getResources().getText(R.string.wrong_password_purchase_locked), mHandlerResultWrongPassword);
							break;
						}
					}

					Utils.LogI(TAG, "mSignIn failed !!!");
					finish();
					break;
				case 2:
					Utils.LogI(TAG, "mSignIn fail !!!");

					setResult(2);
					finish();
					break;
				default:
					Utils.LogI(TAG, "mSignIn fail !!!");
					Toast.makeText(this, getText(R.string.toast_sign_in_fail), Toast.LENGTH_LONG).show();
					setResult(2);
					finish();
					break;
			}
		} else if (requestCode == 9) {
			switch (resultCode) {
				case 1:
					Bundle bundle = new Bundle();
					bundle.putString("domain_method", "01");
					bundle.putString("domain_userid", this.mSignInResult.mUserId);
					this.mRequestIdDeviceJoinDomainsHardening = mContentProviderHelper.sendMessage(413, bundle);
					break;
				case 2:
					AlertDialogHelper.showErrorDialog(this, getText(R.string.failed_authorization), getText(R.string.sign_in_again), mHandlerFailedAuthorization);
					break;
			}

		} else if (requestCode == 2) {
			// Same password-block handling as the sign-in result above. Here, though, result 1
			// without the flag leaves the activity open, and every other result finishes it.
			if (resultCode == 1) {
				if (data != null) {
					boolean passwordBlock = data.getBooleanExtra("passwordBlock", false);
					if (passwordBlock) {
						base.setPurchaseLockState(1);
						AlertDialogHelper.showErrorDialog(this, getResources().getText(R.string.purchasing_locked_title), getResources().getText(R.string.wrong_password_purchase_locked), mHandlerResultWrongPassword);
					}
				}
			} else {
				finish();
			}
		}
	}

	/**
	 * A touch on this window while the AccountView activity is pending cancels the flow with
	 * result 2.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (mIsStartedSamsungAccount) {
			setResult(2);
			finish();
		}

		return super.onTouchEvent(event);
	}

	/**
	 * May return null; see mInstance.
	 */
	public static SignInFlow getInstance() {
		return mInstance;
	}

	/**
	 * The handlers below run when a dialog shown through AlertDialogHelper closes. Most just set
	 * result 2 and finish.
	 */
	public final Handler mHandlerResultWrongPassword = new Handler() {
		public void handleMessage(Message msg) {
			Utils.LogI(TAG, "mSignIn failed !!!");
			setResult(2);
			finish();
		}
	};

	public Handler mHandlerResultNetworkError = new Handler() {
		public void handleMessage(Message msg) {
			setResult(2);
			finish();
		}
	};

	public final Handler mHandlerResultErrorPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			setResult(2);
			finish();
		}
	};


	/**
	 * Error Dialog Handler UI event
	 *
	 * @value mHandlerNotFoundServerPopup
	 */
	public final Handler mHandlerNotFoundServerPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			setResult(2);
			finish();
		}
	};

	public final Handler mHandlerResultNotAvailableWifiPopup = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			setResult(2);
			finish();
		}
	};

	/**
	 * Device-limit dialog outcome: what 0 removes the companion account and reports 2, what 1
	 * reports 3. Any what value finishes the flow.
	 */
	public final Handler mHandlerDeviceLimit = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 0:
					autoRemoveMediaHubSamsungAccount();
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
	 * The device was last authorized under another account. Choice 0 gives up. Choice 1 either
	 * removes that account's devices directly, when domain is not supported, or handles the DRM
	 * domain first: it rejoins the old domain when DrmManager says so, or else leaves it. The
	 * EVENT_PROCESSED broadcast then continues the chain.
	 */
	public final Handler mHandlerAuthorizedOtherAccount = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 0: {
					AlertDialogHelper.showErrorDialog(SignInFlow.this, getText(R.string.failed_authorization), getText(R.string.sign_in_again), mHandlerFailedAuthorization);

					break;
				}
				case 1: {
					if (Utils.isDomainSupport(SignInFlow.this)) {
						// Rejoin request (413) under the old user id. Its reply is matched against
						// mRequestIdDeviceRejoinDomainsHardening, not the normal join id.
						if (DrmManager.isNeedToRejoinDomain(mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldServiceId, mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldAccountId)) {
							Utils.LogI(TAG, "mRequestIdDeviceRejoinDomainsHardening Start !!!");
							Bundle bundle = new Bundle();
							bundle.putString("domain_method", "01");
							bundle.putString("domain_userid", mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId);
							mRequestIdDeviceRejoinDomainsHardening = mContentProviderHelper.sendMessage(413, bundle);

						} else {
							// DOMAIN_STATE_LEAVE is set before the call so that EVENT_PROCESSED
							// goes on to device removal. A non-zero return means the leave did not
							// start, so the flow stops at the failed-authorization dialog.
							Utils.LogI("MediaHubDRM", "[DRM] Leave Domain L2");
							mDomainState = DomainState.DOMAIN_STATE_LEAVE;
							int leaveDomainResult = DrmManager.leaveDomain(mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mDeviceLeaveDomainUrl, mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldServiceId, mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldAccountId);

							Utils.LogI("MediaHubDRM", "leaveDomainResult == " + leaveDomainResult);

							if (leaveDomainResult != 0) {
								removeProgressDialog();
								AlertDialogHelper.showErrorDialog(SignInFlow.this, getText(R.string.failed_authorization), getText(R.string.sign_in_again), mHandlerFailedAuthorization);
							}
						}
					} else {
						// Without domain support, the old account's devices are removed straight
						// away (414).
						Bundle data = new Bundle();
						data.putString("delete_device_uid", null);
						data.putString("old_user_id", mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId);

						mRequestIdRemoveDevices = mContentProviderHelper.sendMessage(414, data);
					}
				}
				break;
			}
		}
	};

	/**
	 * Shared end point for authorization failures: removes the companion account and reports 4.
	 */
	public final Handler mHandlerFailedAuthorization = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			autoRemoveMediaHubSamsungAccount();
			setResult(4);
			finish();
		}
	};

	/**
	 * Before finishing, it clears the stored downloading info and the downloading notification id.
	 */
	public final Handler mHandlerSamsungAccountNotFond = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Utils.setDownloadingInfo(SignInFlow.this, null, null);
			Utils.insertMediaHubData(SignInFlow.this, "downloading_notification_id", "");
			setResult(2);
			finish();
		}
	};

	/**
	 * what 0 cancels. what 1 broadcasts the remove request and keeps the flow open until the
	 * RemoveResponse broadcast finishes it.
	 */
	public final Handler mHandlerRemoveSamsungAccount = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 0: //cancel back key
					setResult(2);
					finish();
					break;
				case 1: // ok
					Intent intent = new Intent("com.osp.app.singin.mediahub.Remove");
					sendBroadcast(intent);
			}

		}
	};

	/**
	 * Runs once the blacklist dialog closes and continues exactly as the receiver's successful
	 * sign-in branch does. Both copies must be kept in step when either one changes.
	 */
	public final Handler mHandlerBlackList = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Utils.LogI(TAG, "mRequestSignIn end !!! ");
			Utils.insertMediaHubData(SignInFlow.this, "hd_available_device", mSignInResult.mHdAvailableDevice);
			ConfigManager.setHDSupportDevices(SignInFlow.this, mSignInResult.mHDSupportDevices);

			if (mSignInResult.mDeviceRegistResult == 1) {
				Utils.LogI(TAG, "mRequestIdDeviceDomainsHardening Start !!!");
				Bundle bundle = new Bundle();
				bundle.putString("domain_method", "01");
				bundle.putString("domain_userid", mSignInResult.mUserId);
				mRequestIdDeviceJoinDomainsHardening = mContentProviderHelper.sendMessage(413, bundle);
			} else {
				base.setUser_token(mUser_Token);
				base.setRefresh_token(mRefresh_token);
				if (mMediaHubSamsungAccountPackageInfo != null) {
					base.setSamsungAccount(mAccountID);
				} else {
					base.setSamsungAccount(Utils.getCurrentSAMSUNGAccountFromAccountManager(SignInFlow.this));
				}
				// Stored together with the tokens. The RemoveResponse branch resets it to 0.
				base.setNeedCheckAccountVerify(60);

				setResult(1);

				finish();
			}
		}
	};

	/**
	 * Single entry point for server responses, DRM domain events and the account app's broadcasts.
	 * Server responses are routed by request id in the order user token, sign-in, join, rejoin,
	 * remove devices, register device, refresh token. Each branch either sends the next request,
	 * shows a dialog whose handler continues the flow, or finishes.
	 */
	private BroadcastReceiver mContentReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent != null) {
				String action = intent.getAction();
				if (action != null) {
					Bundle b = null;

					if (action.equals("com.samsung.mediahub.ics.contentProvider.RESPONSE")) {
						b = intent.getExtras();

						if (b != null) {
							RequestMessage reqMessage = mContentProviderHelper.getRequestMessage(b);

							// Any failed server response goes to ErrorCode.handleError, whatever
							// request it belongs to, with mHandlerResultNetworkError ending the
							// flow with result 2.
							if (b.getBoolean("response_msg") == false) {
								int errorCode = b.getInt("error_code");
								String errorMsg = b.getString("error_msg");

								ErrorCode.handleError(SignInFlow.this, mPause, false, errorCode, errorMsg, mHandlerResultNetworkError);

								return;
							}

							// Reply to the auth-code exchange (message 1). A usable access token
							// leads to sign-in (401). Otherwise the companion account is removed
							// and the flow reports 2.
							if (mContentProviderHelper.checkReqestId(reqMessage, mRequestUserToken)) {
								try {
									CommonStructure.AuthAccessToken authAccessToken = ((CommonStructure.AuthAccessToken) (ContentRepository.getData(reqMessage.reqId)));
									if (authAccessToken != null) {
										// At LOG_LEVEL 1 the values are logged after
										// DESUtil.encrypt. At any other level only "****" or null
										// is logged for the tokens.
										if (Config.LOG_LEVEL == 1) {
											DESUtil desUtil = new DESUtil();
											Utils.LogI(TAG, "MH_REQ_A***_A*****_T**** u***_t*** == " + desUtil.encrypt(authAccessToken.mAccess_token) + " / r******_t**** == " + desUtil.encrypt(authAccessToken.mRefresh_token));
											Utils.LogI(TAG, "Request U***T**** mE**** = " + desUtil.encrypt(authAccessToken.mError) + " / mE****_c*** = " + desUtil.encrypt(authAccessToken.mError_code) + " / mE****_d********** = " + desUtil.encrypt(authAccessToken.mError_description));
										} else {
											Utils.LogI(TAG, "MH_REQ_AUTH_ACCESS_TOKEN user_token == " + (authAccessToken.mAccess_token != null ? "****" : null) + " / refresh_token == " + (authAccessToken.mRefresh_token != null ? "****" : null));
											Utils.LogI(TAG, "Request UserToken start" + " mError = " + authAccessToken.mError + " / mError_code = " + authAccessToken.mError_code + " / mError_description = " + authAccessToken.mError_description);
										}
									} else {
										Utils.LogI(TAG, "a***A*****T**** == null");
									}

									if (authAccessToken != null && authAccessToken.mAccess_token != null) {
										mUser_Token = authAccessToken.mAccess_token;
										mRefresh_token = authAccessToken.mRefresh_token;

										Bundle signInBundle = new Bundle();
										signInBundle.putString("user_token", mUser_Token);
										mRequestSignIn = mContentProviderHelper.sendMessage(401, signInBundle);
									} else {
										autoRemoveMediaHubSamsungAccount();
										Utils.LogI(TAG, "mRequestUserToken fail !!!");
										Toast.makeText(SignInFlow.this, getText(R.string.toast_sign_in_fail), Toast.LENGTH_LONG).show();
										SignInFlow.this.setResult(2);
										finish();
									}

								} catch (ClassCastException ce) {
									// When the stored data has an unexpected type, the same auth
									// code is requested again. Each retry overwrites
									// mRequestUserToken, so only the newest reply counts.
									Bundle bundle = new Bundle();
									bundle.putString("auth_code", mAuthCode);
									mRequestUserToken = mContentProviderHelper.sendMessage(1, bundle);
								}
							} else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestSignIn)) {
								try {
									mSignInResult = ((CommonStructure.SignInResult) (ContentRepository.getData(reqMessage.reqId)));
									// Read before the result is checked. A null user id means no
									// earlier sign-in exists, so failures below also remove the
									// companion account.
									String userId =base.getUserId();
									if (mSignInResult != null) {
										// Result code 0 means sign-in succeeded. With the
										// blacklist check set, the dialog shows first and
										// mHandlerBlackList continues. Otherwise a device with
										// mDeviceRegistResult 1 goes through domain join (413),
										// and any other device stores the tokens and finishes with
										// 1.
										if (mSignInResult.mResultCode == 0) {
											if (base.getBlackListCheck() == 1) {
												AlertDialogHelper.showErrorDialog(context, context.getResources().getText(R.string.blocked), context.getResources().getText(R.string.blocked_comment), mHandlerBlackList);
											} else {
												Utils.LogI(TAG, "mRequestSignIn end !!! ");
												Utils.insertMediaHubData(SignInFlow.this, "hd_available_device", mSignInResult.mHdAvailableDevice);
												ConfigManager.setHDSupportDevices(SignInFlow.this, mSignInResult.mHDSupportDevices);
												if (mSignInResult.mDeviceRegistResult == 1) {
													Utils.LogI(TAG, "mRequestIdDeviceDomainsHardening Start !!!");

													Bundle bundle = new Bundle();
													bundle.putString("domain_method", "01");
													bundle.putString("domain_userid", mSignInResult.mUserId);
													mRequestIdDeviceJoinDomainsHardening = mContentProviderHelper.sendMessage(413, bundle);
												} else {
													base.setUser_token(mUser_Token);
													base.setRefresh_token(mRefresh_token);
													if (mMediaHubSamsungAccountPackageInfo != null) {
														base.setSamsungAccount(mAccountID);
													} else {
														base.setSamsungAccount(Utils.getCurrentSAMSUNGAccountFromAccountManager(SignInFlow.this));
													}
													base.setNeedCheckAccountVerify(60);

													SignInFlow.this.setResult(1);

													finish();
												}
											}
										} else if (bSecSignin) {
											// Second failure after a refresh-token retry: the flag
											// is reset, and the flow ends with the server's error
											// message.
											if (userId == null) {
												autoRemoveMediaHubSamsungAccount();
											}
											bSecSignin = false;

											Utils.LogI(TAG, "mRequestSignIn fail !!!");
											Toast.makeText(SignInFlow.this, Utils.getErrorMessage(context, mSignInResult.mClientMessage, mSignInResult.mResultCode), Toast.LENGTH_LONG).show();
											SignInFlow.this.setResult(2);
											finish();
										} else if (mSignInResult.mResultCode == 4001) {
											// 4001 asks for a fresh token. The old interface
											// clears the stored token and sends message 2 with the
											// refresh token. The new interface asks the account
											// app for a V02 token and passes the current token
											// along as expired.
											if (!mIsNewInterface) {
												Utils.LogI(TAG, "mRequestUserTokenByRefreshToken start !!! ");
												base.setUser_token(null);

												Bundle refreshTokenBundle = new Bundle();
												refreshTokenBundle.putString("refresh_Token", mRefresh_token);
												mRequestUserTokenByRefreshToken = mContentProviderHelper.sendMessage(2, refreshTokenBundle);
											} else {
												RequestAccessTokenToProfileManager(mUser_Token);
											}
										} else {
											// Any other result code ends the flow with the
											// server's message, and it removes the companion
											// account only when there was no earlier sign-in.
											if (userId == null) {
												autoRemoveMediaHubSamsungAccount();
											}

											Utils.LogI(TAG, "mRequestSignIn fail !!!");
											Toast.makeText(SignInFlow.this, Utils.getErrorMessage(context, mSignInResult.mClientMessage, mSignInResult.mResultCode), Toast.LENGTH_LONG).show();
											SignInFlow.this.setResult(2);
											finish();
										}
									} else {
										if (userId == null) {
											autoRemoveMediaHubSamsungAccount();
										}
										Toast.makeText(SignInFlow.this, getText(R.string.toast_sign_in_fail), Toast.LENGTH_LONG).show();
										SignInFlow.this.setResult(2);
										finish();
									}
								} catch (ClassCastException ce) {
									// Unexpected data type: the sign-in is resent with the same
									// user token.
									Bundle signInBundle = new Bundle();
									signInBundle.putString("user_token", mUser_Token);
									mRequestSignIn = mContentProviderHelper.sendMessage(401, signInBundle);
								}
							} else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdDeviceJoinDomainsHardening)) {
								// Domain-join reply. 0 joins the DRM domain, or registers the
								// device when domain is not supported. 1051 registers directly.
								// 1052 removes the old devices. 4002 shows the device limit, 4009
								// shows an error popup, and anything else fails with result 2. For
								// 0 and 1051, a non-empty old user id in entry 0 first goes
								// through the other-account dialog.
								try {
									CommonStructure.DeviceDomainHardening deviceJoinDomainHardening = ((CommonStructure.DeviceDomainHardening) (ContentRepository.getData(reqMessage.reqId)));
									if (deviceJoinDomainHardening != null) {
										mDeviceJoinDomainHardening = deviceJoinDomainHardening;
										if (mDeviceJoinDomainHardening.mResultCode == 0) {
											if (mDeviceJoinDomainHardening.mBeDeletedDevices.size() > 0 && mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId != null && !mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId.equals("")) {
												AlertDialogHelper.showAuthorizedOtherAccountDialog(SignInFlow.this, mHandlerAuthorizedOtherAccount);
											} else {
												// joinDomain returning 0 only means the join
												// started. The flow goes on when EVENT_PROCESSED
												// arrives with DOMAIN_STATE_JOIN.
												if (Utils.isDomainSupport(SignInFlow.this)) {
													Utils.LogI(TAG, "mRequestIdDeviceDomainsHardening OK !!!");
													mDomainState = DomainState.DOMAIN_STATE_JOIN;
													int joinDomainResult = DrmManager.joinDomain(mDeviceJoinDomainHardening.mDeviceJoinDomainUrl, mDeviceJoinDomainHardening.mServiceId, mDeviceJoinDomainHardening.mAccountId);

													Utils.LogI("MediaHubDRM", "joinDomainResult == " + joinDomainResult);

													if (joinDomainResult != 0) {
														autoRemoveMediaHubSamsungAccount();
														Toast.makeText(SignInFlow.this, getText(R.string.toast_sign_in_fail), Toast.LENGTH_LONG).show();
														SignInFlow.this.setResult(2);

														finish();
													}
												} else {
													Utils.LogI(TAG, "mRequestedRegisterDevice start !!! ");
													mRequestedRegisterDevice = mContentProviderHelper.sendMessage(410, null);
												}
											}
										} else if (mDeviceJoinDomainHardening.mResultCode == 1051) {
											if (mDeviceJoinDomainHardening.mBeDeletedDevices.size() > 0 && mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId != null && !mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId.equals("")) {
												AlertDialogHelper.showAuthorizedOtherAccountDialog(SignInFlow.this, mHandlerAuthorizedOtherAccount);
											} else {
												Utils.LogI(TAG, "joinDomain OK !!!");
												Utils.LogI(TAG, "mRequestedRegisterDevice start !!! ");
												mRequestedRegisterDevice = mContentProviderHelper.sendMessage(410, null);
											}
										} else if (mDeviceJoinDomainHardening.mResultCode == 1052) {
											// 1052 reads mBeDeletedDevices entry 0 without
											// checking the size.
											Bundle data = new Bundle();
											data.putString("delete_device_uid", null);
											data.putString("old_user_id", mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId);

											mRequestIdRemoveDevices = mContentProviderHelper.sendMessage(414, data);
										} else if (mDeviceJoinDomainHardening.mResultCode == 4002) {
											// The timer is stopped so the device-limit dialog can
											// stay open past five minutes.
											if (mAutoCancelTimer != null) {
												mAutoCancelTimer.cancel();
											}

											AlertDialogHelper.showDeviceLimitDialog(SignInFlow.this, mHandlerDeviceLimit);
										} else if (mDeviceJoinDomainHardening.mResultCode == 4009) {
											AlertDialogHelper.showErrorDialog(SignInFlow.this, Utils.getErrorMessage(context, mDeviceJoinDomainHardening.mClientMessage, mDeviceJoinDomainHardening.mResultCode), mHandlerResultErrorPopup);
										} else {
											autoRemoveMediaHubSamsungAccount();
											Toast.makeText(SignInFlow.this, Utils.getErrorMessage(context, mDeviceJoinDomainHardening.mClientMessage, mDeviceJoinDomainHardening.mResultCode), Toast.LENGTH_LONG).show();
											SignInFlow.this.setResult(2);

											finish();
										}
									} else {
										autoRemoveMediaHubSamsungAccount();
										Toast.makeText(SignInFlow.this, getText(R.string.could_not_find_server), Toast.LENGTH_LONG).show();
										SignInFlow.this.setResult(2);
										finish();
									}
								} catch (ClassCastException ce) {
									// Unexpected data type: the join is resent for mSignInResult's
									// user id.
									Bundle bundle = new Bundle();
									bundle.putString("domain_method", "01");
									bundle.putString("domain_userid", mSignInResult.mUserId);
									mRequestIdDeviceJoinDomainsHardening = mContentProviderHelper.sendMessage(413, bundle);
								}

							} else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdDeviceRejoinDomainsHardening)) {
								try {
									CommonStructure.DeviceDomainHardening deviceRejoinDomainHardening = ((CommonStructure.DeviceDomainHardening) (ContentRepository.getData(reqMessage.reqId)));

									if (deviceRejoinDomainHardening != null) {
										// Codes 0, 4002, 1051 and 4005 are all accepted for a
										// rejoin, and each starts joinDomain with
										// DOMAIN_STATE_REJOIN. EVENT_PROCESSED then leaves the old
										// domain.
										if (deviceRejoinDomainHardening.mResultCode == 0 || deviceRejoinDomainHardening.mResultCode == 4002 || deviceRejoinDomainHardening.mResultCode == 1051 || deviceRejoinDomainHardening.mResultCode == 4005) {
											Utils.LogI(TAG, "mRequestIdDeviceRejoinDomainsHardening OK !!!");
											mDomainState = DomainState.DOMAIN_STATE_REJOIN;
											int joinDomainResult = DrmManager.joinDomain(deviceRejoinDomainHardening.mDeviceJoinDomainUrl, deviceRejoinDomainHardening.mServiceId, deviceRejoinDomainHardening.mAccountId);

											Utils.LogI("MediaHubDRM", "joinDomainResult == " + joinDomainResult);

											if (joinDomainResult != 0) {
												removeProgressDialog();
												AlertDialogHelper.showErrorDialog(SignInFlow.this, getText(R.string.failed_authorization), getText(R.string.sign_in_again), mHandlerFailedAuthorization);
											}
										} else {
											// Any other rejoin code, or no data at all, removes
											// the companion account and ends at the
											// failed-authorization dialog.
											autoRemoveMediaHubSamsungAccount();
											removeProgressDialog();
											AlertDialogHelper.showErrorDialog(SignInFlow.this, getText(R.string.failed_authorization), getText(R.string.sign_in_again), mHandlerFailedAuthorization);
										}
									} else {
										autoRemoveMediaHubSamsungAccount();
										removeProgressDialog();
										AlertDialogHelper.showErrorDialog(SignInFlow.this, getText(R.string.failed_authorization), getText(R.string.sign_in_again), mHandlerFailedAuthorization);
									}
								} catch (ClassCastException ce) {
									// Retry uses the old user id from the earlier join reply, just
									// as the first rejoin did.
									Bundle bundle = new Bundle();
									bundle.putString("domain_method", "01");
									bundle.putString("domain_userid", mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId);
									mRequestIdDeviceRejoinDomainsHardening = mContentProviderHelper.sendMessage(413, bundle);
								}

							} else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdRemoveDevices)) {

								// Device-removal reply. Success clears the media list in the
								// database and the content folder, and reports 5. Every failure
								// ends at the failed-authorization dialog.
								try {
									CommonStructure.RemoveDevice removeDevice = ((CommonStructure.RemoveDevice) (ContentRepository.getData(reqMessage.reqId)));

									if (removeDevice != null) {
										if (removeDevice.mResultCode == 0) {
											MHDatabaseController dbController = MHDatabaseController.getInstance(SignInFlow.this);
											dbController.deleteMyMediaListAll();
											Utils.deleteContentsFolder(SignInFlow.this, true);

											removeProgressDialog();

											SignInFlow.this.setResult(5);
											finish();
										} else {
											// For 4009 and 4006 the dialog shows the server's
											// message. For other codes it shows the generic "sign
											// in again" text.
											if (removeDevice.mResultCode == 4009 || removeDevice.mResultCode == 4006) {
												autoRemoveMediaHubSamsungAccount();
												removeProgressDialog();
												AlertDialogHelper.showErrorDialog(SignInFlow.this, getText(R.string.failed_authorization), Utils.getErrorMessage(context, removeDevice.mClientMessage, removeDevice.mResultCode), mHandlerFailedAuthorization);
											} else {
												autoRemoveMediaHubSamsungAccount();
												removeProgressDialog();
												AlertDialogHelper.showErrorDialog(SignInFlow.this, getText(R.string.failed_authorization), getText(R.string.sign_in_again), mHandlerFailedAuthorization);
											}
										}
									} else {
										autoRemoveMediaHubSamsungAccount();
										removeProgressDialog();
										AlertDialogHelper.showErrorDialog(SignInFlow.this, getText(R.string.failed_authorization), getText(R.string.sign_in_again), mHandlerFailedAuthorization);
									}
								} catch (ClassCastException ce) {
									// Unexpected data type: the removal is resent for the same old
									// user id.
									Bundle data = new Bundle();
									data.putString("delete_device_uid", null);
									data.putString("old_user_id", mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId);

									mRequestIdRemoveDevices = mContentProviderHelper.sendMessage(414, data);
								}
							} else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestedRegisterDevice)) {
								// Device-registration reply, the last step of the join path. 0
								// stores the tokens and account and reports 1. 4002 shows the
								// device-limit dialog. Null data or any other code removes the
								// companion account and reports 2.
								try {
									CommonStructure.ResultCodeClientMessage resultCodeClientMessage = ((CommonStructure.ResultCodeClientMessage) (ContentRepository.getData(reqMessage.reqId)));
									if (resultCodeClientMessage == null) {
										autoRemoveMediaHubSamsungAccount();
										Utils.LogI(TAG, "mRequestedRegisterDevice fail !!!");
										Toast.makeText(SignInFlow.this, getText(R.string.toast_sign_in_fail), Toast.LENGTH_LONG).show();
										SignInFlow.this.setResult(2);
										finish();
									} else if (resultCodeClientMessage.mResultCode == 0) {
										Utils.LogI(TAG, "mRequestedRegisterDevice end !!! ");
										SignInFlow.this.setResult(1);
										base.setUser_token(mUser_Token);
										base.setRefresh_token(mRefresh_token);
										// The account name comes from login_id when the companion
										// package returned one. Otherwise it comes from the
										// account manager.
										if (mMediaHubSamsungAccountPackageInfo != null) {
											base.setSamsungAccount(mAccountID);
										} else {
											base.setSamsungAccount(Utils.getCurrentSAMSUNGAccountFromAccountManager(SignInFlow.this));
										}
										base.setNeedCheckAccountVerify(60);
										finish();
									} else if (resultCodeClientMessage.mResultCode == 4002) {
										if (mAutoCancelTimer != null) {
											mAutoCancelTimer.cancel();
										}

										AlertDialogHelper.showDeviceLimitDialog(SignInFlow.this, mHandlerDeviceLimit);
									} else {
										autoRemoveMediaHubSamsungAccount();
										Utils.LogI(TAG, "mRequestedRegisterDevice fail !!!");
										Toast.makeText(SignInFlow.this, Utils.getErrorMessage(context, resultCodeClientMessage.mClientMessage, resultCodeClientMessage.mResultCode), Toast.LENGTH_LONG).show();
										SignInFlow.this.setResult(2);
										finish();
									}
								} catch (ClassCastException ce) {
									// Unexpected data type: the registration (410) is resent.
									mRequestedRegisterDevice = mContentProviderHelper.sendMessage(410, null);
								}
							} else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestUserTokenByRefreshToken)) {
								// Refresh-token reply (message 2). A new access token sets
								// bSecSignin and resends the sign-in. No token clears both stored
								// tokens and reports 2 with an invalid-authorization toast.
								try {
									CommonStructure.AuthAccessToken authAccessToken = ((CommonStructure.AuthAccessToken) (ContentRepository.getData(reqMessage.reqId)));
									if (authAccessToken != null) {
										if (Config.LOG_LEVEL == 1) {
											DESUtil desUtil_ = new DESUtil();
											Utils.LogI(TAG, "RefreshToken MH_REQ_A***_A*****_BY_R******_T**** u***_t**** == " + desUtil_.encrypt(authAccessToken.mAccess_token) + " / r******_t**** == " + desUtil_.encrypt(authAccessToken.mRefresh_token));
											Utils.LogI(TAG, "RefreshToken Request U***T**** start mE**** = " + desUtil_.encrypt(authAccessToken.mError) + " / mE****_c*** = " + desUtil_.encrypt(authAccessToken.mError_code) + " / mE****_d********** = " + desUtil_.encrypt(authAccessToken.mError_description));
										} else {
											Utils.LogI(TAG, "RefreshToken MH_REQ_AUTH_ACCESS_BY_REFRESH_TOKEN user_token == " + (authAccessToken.mAccess_token != null ? "****" : null) + " / refresh_token == " + (authAccessToken.mRefresh_token != null ? "****" : null));
											Utils.LogI(TAG, "RefreshToken Request UserToken start" + " mError = " + authAccessToken.mError + " / mError_code = " + authAccessToken.mError_code + " / mError_description = " + authAccessToken.mError_description);
										}

									} else {
										Utils.LogI(TAG, "RefreshToken a***A*****T**** == null");
									}
									if (authAccessToken != null && authAccessToken.mAccess_token != null) {
										bSecSignin = true;
										mUser_Token = authAccessToken.mAccess_token;
										mRefresh_token = authAccessToken.mRefresh_token;
										Bundle signInBundle = new Bundle();
										signInBundle.putString("user_token", mUser_Token);
										mRequestSignIn = mContentProviderHelper.sendMessage(401, signInBundle);
									} else {
										Utils.LogI(TAG, "mRequestUserTokenByRefreshToken fail !!!");
										base.setUser_token(null);
										base.setRefresh_token(null);
										Toast.makeText(SignInFlow.this, getText(R.string.invalid_authorization), Toast.LENGTH_LONG).show();
										SignInFlow.this.setResult(2);
										finish();
									}
								} catch (ClassCastException ce) {
									Bundle refreshTokenBundle = new Bundle();
									refreshTokenBundle.putString("refresh_Token", mRefresh_token);
									mRequestUserTokenByRefreshToken = mContentProviderHelper.sendMessage(2, refreshTokenBundle);
								}
							}
						}
					} else if (action.equals("com.samsung.mediahub.ics.drm.EVENT_PROCESSED")) {
						// DRM success event. The DomainState says which operation finished: JOIN
						// moves on to registration, REJOIN starts leaving the old domain, and
						// LEAVE starts removing the old devices. NONE does nothing.
						if (mDomainState == DomainState.DOMAIN_STATE_JOIN) {
							mDomainState = DomainState.DOMAIN_STATE_NONE;

							Utils.LogI(TAG, "joinDomain OK !!!");
							Utils.LogI(TAG, "mRequestedRegisterDevice start !!! ");
							mRequestedRegisterDevice = mContentProviderHelper.sendMessage(410, null);

						} else if (mDomainState == DomainState.DOMAIN_STATE_REJOIN) {
							// The state moves to LEAVE before leaveDomain is called, so the next
							// EVENT_PROCESSED is read as the leave finishing.
							mDomainState = DomainState.DOMAIN_STATE_LEAVE;
							int leaveDomainResult = DrmManager.leaveDomain(mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mDeviceLeaveDomainUrl, mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldServiceId, mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldAccountId);

							Utils.LogI("MediaHubDRM", "leaveDomainResult == " + leaveDomainResult);

							if (leaveDomainResult != 0) {
								autoRemoveMediaHubSamsungAccount();
								removeProgressDialog();
								mDomainState = DomainState.DOMAIN_STATE_NONE;
								AlertDialogHelper.showErrorDialog(SignInFlow.this, getText(R.string.failed_authorization), getText(R.string.sign_in_again), mHandlerFailedAuthorization);
							}

						} else if (mDomainState == DomainState.DOMAIN_STATE_LEAVE) {
							mDomainState = DomainState.DOMAIN_STATE_NONE;
							Utils.LogI(TAG, "LeaveDomain OK !!!");

							Utils.LogI(TAG, "mRequestIdRemoveDevices start !!! ");
							Bundle data = new Bundle();
							data.putString("delete_device_uid", null);
							data.putString("old_user_id", mDeviceJoinDomainHardening.mBeDeletedDevices.get(0).mOldUserId);

							mRequestIdRemoveDevices = mContentProviderHelper.sendMessage(414, data);
						}
					} else if (action.equals("com.samsung.mediahub.ics.drm.EVENT_NOT_PROCESSED")) {
						// Any DRM failure removes the companion account. A failed leave or rejoin
						// ends at the failed-authorization dialog, and any other case reports 2.
						autoRemoveMediaHubSamsungAccount();

						removeProgressDialog();
						if (mDomainState == DomainState.DOMAIN_STATE_LEAVE || mDomainState == DomainState.DOMAIN_STATE_REJOIN) {
							AlertDialogHelper.showErrorDialog(SignInFlow.this, getText(R.string.failed_authorization), getText(R.string.sign_in_again), mHandlerFailedAuthorization);
						} else {
							Utils.LogI(TAG, "Drm Domain fail !!!");
							Toast.makeText(SignInFlow.this, getText(R.string.toast_sign_in_fail), Toast.LENGTH_LONG).show();
							SignInFlow.this.setResult(2);

							finish();
						}

					} else if (action.equals("com.osp.app.signin.mediahub.RemoveResponse")) {
						// Reply to the remove broadcast. On success the stored tokens and account
						// are cleared, and the verify value is reset to 0. The flow finishes in
						// both cases.
						removeProgressDialog();

						if (intent != null) {
							Utils.LogI(TAG, "intent.getBooleanExtra(remove, false) == " + intent.getBooleanExtra("remove", false));
							boolean removeResult = intent.getBooleanExtra("remove", false);
							if (removeResult) {
								base.setUser_token(null);
								base.setRefresh_token(null);
								base.setSamsungAccount(null);
								base.setNeedCheckAccountVerify(0);
							}
						}

						finish();
					} else if (action.equals("com.msc.action.ACCESSTOKEN_V02_RESPONSE")) {
						// -999 is used when the extra is missing, so a missing extra is not taken
						// as success. -1 equals Activity.RESULT_OK. A token in the reply is sent
						// to sign-in (401), and anything else finishes with a sign-in-fail toast.
						int resultCode = intent.getIntExtra("result_code", -999);
						Utils.LogI(TAG, "PROFILEMANAGER_ACCESSTOKEN_V02_RESPONSE resultCode == " + resultCode);
						if (resultCode == -1) {
							mUser_Token = intent.getStringExtra("access_token");
							if (mUser_Token != null) {
								DESUtil desUtil = new DESUtil();
								Utils.LogI(TAG, "mU***_T**** ==" + desUtil.encrypt(mUser_Token));
								Utils.LogI(TAG, "mRequestSignIn Start !!!!");
								Bundle test = new Bundle();
								test.putString("user_token", mUser_Token);
								mRequestSignIn = mContentProviderHelper.sendMessage(401, test);
							} else {
								Utils.LogI(TAG, "CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN  mU***_T**** == null");
								Toast.makeText(SignInFlow.this, getText(R.string.toast_sign_in_fail), Toast.LENGTH_LONG).show();
								finish();
							}

						} else {
							String errorMessage = intent.getStringExtra("error_message");
							Utils.LogI(TAG, "PROFILEMANAGER_ACCESSTOKEN_V02_RESPONSE errorMessage == " + errorMessage);
							Toast.makeText(SignInFlow.this, getText(R.string.toast_sign_in_fail), Toast.LENGTH_LONG).show();
							finish();
						}
					}
				}
			}
		}
	};

	/**
	 * Asks the account app, through a broadcast aimed only at its package, for an access token in
	 * background mode. The reply arrives as ACCESSTOKEN_V02_RESPONSE in mContentReceiver. If this
	 * app's own package info cannot be read, it only sets result 2 and does not finish.
	 */
	private void RequestAccessTokenToProfileManager(String expiredAccessToken) {
		PackageManager packageManager = getPackageManager();

		PackageInfo infor = null;

		try {
			infor = packageManager.getPackageInfo(this.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			Utils.LogE("MediaHubAPP", e.getMessage(), e);
		}

		if (infor == null) {
			setResult(2);
		} else {
			Utils.LogI(TAG, "SingInCase.CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN packageName == " + infor.packageName + " expiredA*****T**** == " + (expiredAccessToken != null ? "****" : null));

			Intent intent = new Intent("com.msc.action.ACCESSTOKEN_V02_REQUEST");
			intent.setPackage("com.osp.app.signin");
			intent.putExtra("client_id", MediaHubUtils.getAppId());
			intent.putExtra("client_secret", "YOUR_CLIENT_SECRET");
			intent.putExtra("mypackage", infor.packageName);
			intent.putExtra("OSP_VER", "OSP_02");
			intent.putExtra("MODE", "BACKGROUND");
			// The expired token is sent only on the 4001 retry. The first request from
			// callProfileManager passes null.
			if(expiredAccessToken != null){
				intent.putExtra("expired_access_token",expiredAccessToken);
			}
			sendBroadcast(intent);
		}
	}

	/**
	 * Starts the account step that fits mIsNewInterface and mSingInCase. The old interface always
	 * opens AccountView, in auth-code or verify mode. The new interface uses the V02 broadcast for
	 * the token step, AccountView verify when the device has an account, and ADD_SAMSUNG_ACCOUNT
	 * when it has none. All activity launches use request code 1, so onActivityResult handles them
	 * the same way.
	 */
	private void callProfileManager() {
		Utils.LogI(TAG, "S******_A****** Start !!!! " + "callProfileManager mIsNewInterface == " + mIsNewInterface);

		try {
			if (!mIsNewInterface) {
				Intent intent = new Intent();
				intent.setClassName("com.osp.app.signin", "com.osp.app.signin.AccountView");
				intent.putExtra("client_id", MediaHubUtils.getAppId());
				intent.putExtra("client_secret", "YOUR_CLIENT_SECRET");
				intent.putExtra("OSP_VER", "OSP_02");
				if (mSingInCase == SingInCase.CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN) {
					intent.putExtra("account_mode", "REQUEST_AUTHCODE");

				} else {
					intent.putExtra("account_mode", "ACCOUNT_VERIFY");
				}
				// Set before the launch, so a touch on this window while AccountView is up cancels
				// the flow.
				mIsStartedSamsungAccount = true;
				startActivityForResult(intent, 1);
			} else if (mSingInCase == SingInCase.CASE_NEED_AUTH_CODE_OR_ACCESSTOKEN) {
				// The token step under the new interface does not start an activity. Its result
				// comes back as a broadcast.
				RequestAccessTokenToProfileManager(null);
			} else if (mCurrentAccountFromAccountManager != null && !"".equals(mCurrentAccountFromAccountManager)) {
				Utils.LogI(TAG, "mCurrentAccountFromAccountManager != null");
				Intent intent = new Intent();
				intent.setClassName("com.osp.app.signin", "com.osp.app.signin.AccountView");
				intent.putExtra("client_id", MediaHubUtils.getAppId());
				intent.putExtra("client_secret", "YOUR_CLIENT_SECRET");
				intent.putExtra("OSP_VER", "OSP_02");
				intent.putExtra("account_mode", "ACCOUNT_VERIFY");
				mIsStartedSamsungAccount = true;
				startActivityForResult(intent, 1);
			} else {
				PackageManager packageManager = getPackageManager();

				PackageInfo infor = null;

				try {
					infor = packageManager.getPackageInfo(this.getPackageName(), PackageManager.GET_META_DATA);
				} catch (PackageManager.NameNotFoundException e) {
					Utils.LogE("MediaHubAPP", e.getMessage(), e);
				}

				if (infor == null) {
					setResult(2);
				} else {
					Utils.LogI(TAG, "mCurrentAccountFromAccountManager infor.packageName == " + infor.packageName);
					Intent intent = new Intent("com.osp.app.signin.action.ADD_SAMSUNG_ACCOUNT");
					intent.putExtra("client_id", MediaHubUtils.getAppId());
					intent.putExtra("client_secret", "YOUR_CLIENT_SECRET");
					intent.putExtra("mypackage", infor.packageName);
					intent.putExtra("OSP_VER", "OSP_02");
					intent.putExtra("MODE", "ADD_ACCOUNT");
					startActivityForResult(intent, 1);
				}
			}
		} catch (Exception e) {
			// Any failure to start the account step, such as the activity not being found, shows a
			// toast and ends with result 2.
			Toast.makeText(SignInFlow.this, getText(R.string.toast_sign_in_fail), Toast.LENGTH_LONG).show();
			signinAutoCancel();
		}
	}

	public static boolean isStartedSignInFlow() {
		return mIsStartedSignInFlow;
	}

	private void removeProgressDialog() {

	}

	/**
	 * Shared cancel path for the timer and for a failed launch: it always reports 2 and finishes.
	 */
	private void signinAutoCancel() {
		removeProgressDialog();
		setResult(2);
		finish();
	}

	private void signinAutoCancelTimer() {
		TimerTask mytask = new TimerTask() {

			@Override
			public void run() {
				Utils.LogI(TAG, "signinAutoCancelTimer");
				signinAutoCancel();
			}
		};

		mAutoCancelTimer = new Timer();
		// One-shot cancel 5 * 60 * 1000 = 300000 ms after the account app returns RESULT_OK. Each
		// RESULT_OK replaces the field with a new Timer.
		mAutoCancelTimer.schedule(mytask, 5 * 60 * 1000);
	}

	/**
	 * Broadcasts the companion remove action only when the companion package was found in
	 * onCreate. Otherwise it does nothing.
	 */
	private void autoRemoveMediaHubSamsungAccount() {
		if (mMediaHubSamsungAccountPackageInfo != null) {
			Intent intentRemoveAccount = new Intent("com.osp.app.singin.mediahub.Remove");
			sendBroadcast(intentRemoveAccount);
		}
	}
}
