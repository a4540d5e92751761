/*
 * On the account app's sign-out broadcast, clears the user ID both in the login manager and in the
 * preference cache, then broadcasts the app's own YosemiteBroadCastReceiver action with message 8.
 * Other actions are ignored.
 */
package com.sec.msc.android.yosemite.client.manager.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.client.manager.webtrends.IWebtrendsManager;

/*
 * Clears the cached user on a Samsung account sign-out and notifies the app.
 */
public class LogoutReceiver extends BroadcastReceiver {

	private ILoginManager loginManager;
	private IWebtrendsManager webtrendsManager;
	private ISettingPreferenceManager settingPreferenceManager;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// The managers are taken when a broadcast arrives, after the application has set them up;
		// a receiver declared in the manifest can be instantiated before that.
		loginManager = ManagerFactory.createLoginManager();
		webtrendsManager = ManagerFactory.createWebtrendsManager();
		settingPreferenceManager = ManagerFactory.createSettingPreferenceManager();
		SLog.d("lifecycle", "LogoutReceiver received " + intent);
		if (intent != null) {
			if (intent.getAction().equals("android.intent.action.SAMSUNGACCOUNT_SIGNOUT_COMPLETED")) {
				loginManager.setUserID(null);
				// Clearing the cache as well stops the login manager's constructor from restoring
				// this user on the next start. The stored token is left alone here and is wiped by
				// getAccessToken() once no device account matches the stored name.
				settingPreferenceManager.setUserIDForCache(null);

				Intent broadcastIntent = new Intent();
				broadcastIntent.setAction("com.sec.msc.android.yosemite.YosemiteBroadCastReceiver");
				broadcastIntent.putExtra("YOSEMITE_BROADCAST_MESSAGE", 8);
				context.sendBroadcast(broadcastIntent);

				SLog.d("lifecycle", "LogoutReceiver broadcasted " + broadcastIntent);
			}
		}
	}

}
