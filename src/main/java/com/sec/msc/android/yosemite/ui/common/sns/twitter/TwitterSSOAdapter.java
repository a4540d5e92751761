/*
 * Signs in by opening the system add-account screen for one account type in place of
 * TwitterAdapter's own doAuthentication. Everything else is inherited from TwitterAdapter.
 */
package com.sec.msc.android.yosemite.ui.common.sns.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.sec.msc.android.yosemite.ui.common.sns.AccountManagerImpl;
import com.sec.msc.android.yosemite.ui.common.sns.SNSServiceINFO;

/**
 * Twitter through the account the phone's SNS app keeps. Signing in adds that account through the
 * system's add-account screen (result TW_REQUEST_CODE, which AccountManagerImpl.onActivityResult
 * checks); the tweets use the client AccountManagerImpl rebuilt from the SNS app's tokens.
 */
public class TwitterSSOAdapter extends TwitterAdapter {

	public TwitterSSOAdapter(Context context, AccountManagerImpl.CompleteListener listener) {
		super(context, listener);
	}

	@Override
	public void doAuthentication() {
		// EXTRA_ACCOUNT_TYPES limits the screen to the single SAMSUNG_TW_ACCOUNT_TYPE. The screen
		// is started for a result so the hosting activity receives TW_REQUEST_CODE, which means
		// mContext must be an Activity or the cast below throws ClassCastException.
		Intent intent = new Intent(Settings.ACTION_ADD_ACCOUNT);
		intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[] { SNSServiceINFO.SAMSUNG_TW_ACCOUNT_TYPE });
		((Activity) mContext).startActivityForResult(intent, SNSServiceINFO.TW_REQUEST_CODE);
	}
}
