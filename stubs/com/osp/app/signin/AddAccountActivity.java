// Stand-in for the Samsung account app's add-account screen (com.osp.app.signin, action
// com.osp.app.signin.action.ADD_SAMSUNG_ACCOUNT): adds the configured account to the device and
// returns RESULT_OK, or RESULT_CANCELED when no account is configured.
package com.osp.app.signin;

import android.app.Activity;
import android.os.Bundle;

public class AddAccountActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(SamsungAccountApp.addAccount(this) ? RESULT_OK : RESULT_CANCELED);
		finish();
	}
}
