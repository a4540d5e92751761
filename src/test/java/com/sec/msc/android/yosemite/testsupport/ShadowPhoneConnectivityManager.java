/*
 * Answers isNetworkSupported from the device's setup: Wi-Fi always, and mobile only while the SIM
 * reports a country, which prepareDevice sets from start.country; every other type is unsupported.
 */
package com.sec.msc.android.yosemite.testsupport;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * The device's radios: Wi-Fi, and mobile networks when a SIM gives the device a country (the
 * start's setting start.country). Robolectric's connectivity service supports no network type, so
 * without this every device is Wi-Fi only and the app never reads its SIM.
 */
@Implements(ConnectivityManager.class)
public class ShadowPhoneConnectivityManager extends ShadowConnectivityManager {
	@Implementation
	protected boolean isNetworkSupported(int networkType) {
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// With start.country unset, the SIM country is "" and mobile counts as unsupported.
		return networkType == ConnectivityManager.TYPE_WIFI
				|| (networkType == ConnectivityManager.TYPE_MOBILE && telephony.getSimCountryIso().length() > 0);
	}
}
