/*
 * Registers the account app's package, its two screens, the add-account filter and the token
 * receiver with Robolectric's package manager and the application, then optionally adds an
 * account. signIn calls it just before its menu click.
 */
package com.sec.msc.android.yosemite.testsupport;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.osp.app.signin.AccessTokenReceiver;
import com.osp.app.signin.AccountView;
import com.osp.app.signin.AddAccountActivity;
import com.osp.app.signin.SamsungAccountApp;

import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Installs the Samsung account app stand-in (stubs/com/osp/app/signin) on the Robolectric device:
 * its package with the version the sign-in code accepts, its access-token receiver, its
 * add-account screen and its account screen; optionally with the configured account already
 * signed in on the device.
 */
public class SamsungAccountDevice {

	/**
	 * May run more than once; the two activities are added only when absent.
	 */
	public static void install(Application app, boolean withAccount) throws Exception {
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = SamsungAccountApp.PACKAGE_NAME;
		info.versionName = SamsungAccountApp.VERSION_NAME;
		pm.installPackage(info);
		ComponentName addAccount = new ComponentName(SamsungAccountApp.PACKAGE_NAME, AddAccountActivity.class.getName());
		pm.addActivityIfNotPresent(addAccount);
		IntentFilter addFilter = new IntentFilter(SamsungAccountApp.ACTION_ADD_SAMSUNG_ACCOUNT);
		addFilter.addCategory("android.intent.category.DEFAULT");
		// Implicit activity starts match only filters that carry the DEFAULT category, so without
		// it the add-account action would not resolve.
		pm.addIntentFilterForActivity(addAccount, addFilter);
		pm.addActivityIfNotPresent(new ComponentName(SamsungAccountApp.PACKAGE_NAME, AccountView.class.getName()));
		// Registered on the application itself, so a token request broadcast in this process
		// reaches it.
		app.registerReceiver(new AccessTokenReceiver(), new IntentFilter(SamsungAccountApp.ACTION_ACCESSTOKEN_V02_REQUEST));
		if (withAccount) {
			// Without withAccount, no account is put on the device.
			SamsungAccountApp.addAccount(app);
		}
	}
}
