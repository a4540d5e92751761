/*
 * Replaces Facebook's own login with the device account flow. doAuthentication either sends the
 * user to the store for the Facebook app or opens the system add-account screen for the SNS
 * account type. Its result comes back later through the activity. All other actions are inherited
 * from FacebookAdapter unchanged.
 */
package com.sec.msc.android.yosemite.ui.common.sns.facebook;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.ui.common.sns.AccountManagerImpl;
import com.sec.msc.android.yosemite.ui.common.sns.SNSServiceINFO;

/**
 * Facebook through the account the phone's SNS app keeps. Signing in adds that account through the
 * system's add-account screen (result FB_REQUEST_CODE, which AccountManagerImpl.onActivityResult
 * checks); the posts use the client AccountManagerImpl rebuilt from the SNS app's token. Below
 * FACEBOOK_WEBVIEW_SSO_SUPPORT_MIN_VERSION the SNS app signs in through the Facebook app, so that
 * app is offered for install when missing.
 */
public class FacebookSSOAdapter extends FacebookAdapter {

	private static final String LOG_TAG = FacebookSSOAdapter.class.getSimpleName();

	/**
	 * Version of the SNS app, compared against the web-view minimum to decide whether the Facebook
	 * app is needed.
	 */
	private int mSnsVersion;

	public FacebookSSOAdapter(Activity activity, AccountManagerImpl.CompleteListener listener, int snsVersion) {
		super(activity, listener);
		mSnsVersion = snsVersion;
	}

	@Override
	public void doAuthentication() {
		// Both conditions must hold to divert to the store. An old SNS app with the Facebook app
		// present, or any newer SNS app, goes to the add-account screen.
		if (mSnsVersion < SNSServiceINFO.FACEBOOK_WEBVIEW_SSO_SUPPORT_MIN_VERSION && !isFacebookAppInstalled()) {
			installFacebookApp();
			// No completion is reported here, so sign-in starts again only when doAuthentication
			// is called anew.
			return;
		}
		Intent intent = new Intent(Settings.ACTION_ADD_ACCOUNT);
		intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[] { SNSServiceINFO.SAMSUNG_FB_ACCOUNT_TYPE });
		mActivity.startActivityForResult(intent, SNSServiceINFO.FB_REQUEST_CODE);
	}

	private boolean isFacebookAppInstalled() {
		try {
			// Flag 0 asks for basic package info only. A missing package throws
			// NameNotFoundException, which counts as not installed.
			mActivity.getPackageManager().getPackageInfo(SNSServiceINFO.FACEBOOK_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Public, so callers can open the store page directly. If no app handles the link,
	 * startActivity throws ActivityNotFoundException.
	 */
	public void installFacebookApp() {
		SLog.d(LOG_TAG, "installFacebookApp");
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SNSServiceINFO.FACEBOOK_MARKET_URL));
		mActivity.startActivity(intent);
	}
}
