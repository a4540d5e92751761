/*
 * Reacts to three broadcast actions. DLC availability starts the BigDataAidlConnector service, and
 * DLC unavailability stops it. The log-service registration result is mirrored into the
 * "registerResult" shared preference.
 */
package com.sec.msc.android.yosemite.client.manager.bigdata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LogBroadcastReceiver extends BroadcastReceiver {
	
	private static final String TAG = LogBroadcastReceiver.class.getSimpleName();
	
	public static final int ACTION_START_URGENT_LOG = 1;
	public static final int ACTION_STOP_URGENT_LOG = 2;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if (intent.getAction().equals("com.sec.spp.push.DLC_AVAILABLE")) {
			// The connector's lifetime follows these two broadcasts: started on availability,
			// stopped on unavailability.
			Intent i = new Intent(context.getApplicationContext(), BigDataAidlConnector.class);
			context.startService(i);
		} else if (intent.getAction().equals("com.sec.spp.push.DLC_UNAVAILABLE")) {
			Intent i = new Intent(context.getApplicationContext(), BigDataAidlConnector.class);
			context.stopService(i);
		} else if(intent.getAction().equals("com.sec.yosemite.tab.logservicereg")){
			Bundle bundle = intent.getExtras();
			boolean isregistered;
			if (bundle != null) {
				// Defaulting the action to "" keeps equalsIgnoreCase from failing when the extra
				// is missing; result is compared from the constant side, so a null result counts
				// as failure.
				String action = bundle.getString("EXTRA_STR_ACTION", "");
				bundle.getInt("EXTRA_RESUlT_CODE");
				String result = bundle.getString("EXTRA_STR");
				isregistered = BigDataSharedPrefs.readBoolean(context.getApplicationContext(), "registerResult", false);

				// The flag is true only for a register action whose result is RESULT_SUCCESS; any
				// other action or result clears it. The preference is written only when the stored
				// value would change.
				if (action.equalsIgnoreCase("ACTION_RESUlT_REGISTER") && "RESULT_SUCCESS".equalsIgnoreCase(result)) {
					if (!isregistered) {
						BigDataSharedPrefs.writeBoolean(context.getApplicationContext(), "registerResult", true);
					}
				} else {
					if (isregistered) {
						BigDataSharedPrefs.writeBoolean(context.getApplicationContext(), "registerResult", false);
					}
				}
			}
		}
	}
}
