/*
 * Registers the SNS package with Robolectric's package manager and maps the bind intents of the
 * two token interfaces to binders from SnsAccountService, so the app can bind them by action
 * without any service being created.
 */
package com.sec.msc.android.yosemite.testsupport;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.sec.android.app.sns3.SnsAccountService;
import com.sec.android.app.sns3.svc.sp.facebook.auth.api.ISnsFacebookForAuthToken;
import com.sec.android.app.sns3.svc.sp.twitter.auth.api.ISnsTwitterForAuthToken;
import com.sec.msc.android.yosemite.ui.common.sns.SNSServiceINFO;

import static org.robolectric.Shadows.shadowOf;

/**
 * Installs the SNS app stand-in (stubs/com/sec/android/app/sns3) on the Robolectric device: its
 * package in a version with Facebook and Twitter sign-in, and its two token services bound as the
 * system binds them.
 */
public class SnsAppDevice {

	public static void install(Application app) {
		PackageInfo sns = new PackageInfo();
		sns.packageName = "com.sec.android.app.sns3";
		// Set to the constant the app's SNS check reads, so that check sees exactly this version.
		sns.versionCode = SNSServiceINFO.TWITTER_SSO_SUPPORT_MIN_VERSION;
		sns.applicationInfo = new ApplicationInfo();
		sns.applicationInfo.packageName = sns.packageName;
		shadowOf(app.getPackageManager()).installPackage(sns);
		ComponentName snsService = new ComponentName(sns.packageName, SnsAccountService.class.getName());
		// The intent carries only the interface name as its action; a bind with an equal intent is
		// answered with this component and binder.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(ISnsFacebookForAuthToken.class.getName()),
				snsService, SnsAccountService.newFacebookBinder(app));
		// Same component, its own binder, so each interface gets its own instance.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(ISnsTwitterForAuthToken.class.getName()),
				snsService, SnsAccountService.newTwitterBinder(app));
	}
}
