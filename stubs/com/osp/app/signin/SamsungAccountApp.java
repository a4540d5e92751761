// Stand-in for the Samsung account app (package com.osp.app.signin) that the sign-in code talks
// to; that app is not available here. A plain stand-in: it keeps the signed-in account in the
// device's AccountManager (type com.osp.app.signin) and hands out, for it, the access token that
// the local backend stand-in accepts, read from a setting: the JVM system properties
// samsungaccount.name (the account added by the add-account screen) and
// samsungaccount.accessToken (the token it issues). It is installed on the Robolectric device by
// the host (package info with VERSION_NAME, AccessTokenReceiver registered for
// ACTION_ACCESSTOKEN_V02_REQUEST).
package com.osp.app.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

public class SamsungAccountApp {
	public static final String PACKAGE_NAME = "com.osp.app.signin";
	/**
	 * The sign-in code reads the version from the third character on ("4.001"); versions after
	 * 3.001 are asked for tokens by broadcast.
	 */
	public static final String VERSION_NAME = "1.4.001";
	public static final String ACCOUNT_TYPE = "com.osp.app.signin";

	public static final String ACTION_ADD_SAMSUNG_ACCOUNT = "com.osp.app.signin.action.ADD_SAMSUNG_ACCOUNT";
	public static final String ACTION_ACCESSTOKEN_V02_REQUEST = "com.msc.action.ACCESSTOKEN_V02_REQUEST";
	public static final String ACTION_ACCESSTOKEN_V02_RESPONSE = "com.msc.action.ACCESSTOKEN_V02_RESPONSE";
	public static final String ACTION_SIGNOUT_COMPLETED = "android.intent.action.SAMSUNGACCOUNT_SIGNOUT_COMPLETED";

	public static String getConfiguredAccountName() {
		return System.getProperty("samsungaccount.name");
	}

	public static String getConfiguredAccessToken() {
		return System.getProperty("samsungaccount.accessToken");
	}

	/** The Samsung account signed in on the device, or null. */
	public static Account getAccount(Context context) {
		Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
		return accounts.length == 0 ? null : accounts[0];
	}

	/** Adds the configured account to the device; false when none is configured. */
	public static boolean addAccount(Context context) {
		String name = getConfiguredAccountName();
		if (name == null || name.length() == 0) {
			return false;
		}
		if (getAccount(context) == null) {
			AccountManager.get(context).addAccountExplicitly(new Account(name, ACCOUNT_TYPE), null, null);
		}
		return true;
	}

	/**
	 * What the account app does when the user removes the account (in the sync settings the app
	 * opens for sign-out): the account leaves the device and apps are told.
	 */
	public static void signOut(Context context) {
		Account account = getAccount(context);
		if (account != null) {
			AccountManager.get(context).removeAccountExplicitly(account);
		}
		context.sendBroadcast(new Intent(ACTION_SIGNOUT_COMPLETED));
	}
}
