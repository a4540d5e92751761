// Stand-in for the Samsung account app (com.osp.app.signin): answers an app's access-token
// request (com.msc.action.ACCESSTOKEN_V02_REQUEST) with com.msc.action.ACCESSTOKEN_V02_RESPONSE
// to the requesting package. result_code is RESULT_OK with access_token when a Samsung account is
// on the device, a client_id was given and a token is configured; otherwise 1 (failed) with an
// error_message.
package com.osp.app.signin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AccessTokenReceiver extends BroadcastReceiver {
	private static final String TAG = "SamsungAccountStandIn";
	private static final int RESULT_FAILED = 1;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!SamsungAccountApp.ACTION_ACCESSTOKEN_V02_REQUEST.equals(intent.getAction())) {
			return;
		}
		Intent response = new Intent(SamsungAccountApp.ACTION_ACCESSTOKEN_V02_RESPONSE);
		String requester = intent.getStringExtra("mypackage");
		if (requester != null) {
			response.setPackage(requester);
		}
		String token = SamsungAccountApp.getConfiguredAccessToken();
		if (intent.getStringExtra("client_id") == null) {
			response.putExtra("result_code", RESULT_FAILED);
			response.putExtra("error_message", "client_id missing");
		} else if (SamsungAccountApp.getAccount(context) == null) {
			response.putExtra("result_code", RESULT_FAILED);
			response.putExtra("error_message", "no Samsung account on the device");
		} else if (token == null || token.length() == 0) {
			response.putExtra("result_code", RESULT_FAILED);
			response.putExtra("error_message", "no access token available");
		} else {
			response.putExtra("result_code", Activity.RESULT_OK);
			response.putExtra("access_token", token);
		}
		Log.d(TAG, "access token request from " + requester + " -> " + response.getIntExtra("result_code", 0));
		context.sendBroadcast(response);
	}
}
