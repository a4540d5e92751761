// Stand-in for the Samsung account app's account screen (com.osp.app.signin.AccountView) that the
// store libraries' sign-in flows start with account_mode ACCOUNT_VERIFY: it confirms the Samsung
// account signed in on the device and returns RESULT_OK with its name as login_id, or
// RESULT_CANCELED when no account is on the device.
package com.osp.app.signin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AccountView extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Account account = SamsungAccountApp.getAccount(this);
		if (account == null) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("login_id", account.name));
		}
		finish();
	}
}
