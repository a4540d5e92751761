/*
 * Drives a four-digit passcode screen in one of three modes taken from the launching intent:
 * creating a passcode, verifying it against the stored one, or changing it. initialize builds the
 * views and sets the prompt for the mode. A shared click listener then advances a small state
 * machine held in type and password. Creating needs two matching entries before the passcode is
 * saved through the setting preference manager, and changing first checks the old passcode and
 * then switches type to the create flow. The keyboard Done key reuses the same click path, and
 * each success is reported to the caller through setResult before finishing.
 */
package com.sec.msc.android.yosemite.ui.settings;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.yosemite.phone.R;

public class PasscodeActivity extends Activity {

	private final static int PASSCODESIZE = 4;

	/**
	 * Result codes passed to setResult: 31 after a successful verify, 32 after a new passcode is
	 * saved by the create or change flow.
	 */
	private final static int RESULTSUCCESS = 31;
	/**
	 * Mode values read from the intent extra named by PASSCODETYPE; a missing extra falls back to
	 * CREATEPASSCODE.
	 */
	private final static int CREATEPASSCODE = 10;
	private final static int VERIFYPASSCODE = 11;
	private final static int CHANGEPASSCODE = 12;
	private final static int RESULTSUCCESSFIRST = 32;
	private final static String PASSCODETYPE = "passcodetype";

	/**
	 * Holds -1 until onCreate reads the intent; the CHANGEPASSCODE branch rewrites it to
	 * CREATEPASSCODE once the old passcode is confirmed.
	 */
	private int type = -1;

	private EditText mPassCodeEditText;
	private Button passcode_ok;
	private Button passcode_cancel;
	private TextView passcode_noti;
	private TextView passcode_wrong;
	/**
	 * In the create flow, null means the first entry is still expected, and a non-null value is
	 * that first entry waiting for confirmation.
	 */
	private String password = null;

	private Activity mActivity;
	private ISettingPreferenceManager mSettingPreferenceManager;

	private final static int PASSCODE_LENGTH = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mActivity = this;

		type = getIntent().getIntExtra(PASSCODETYPE, CREATEPASSCODE);

		mSettingPreferenceManager = ManagerFactory
				.createSettingPreferenceManager();

		initialize();
	}

	/**
	 * Handles both buttons; cancel finishes without calling setResult, so the caller receives
	 * Android's default canceled result.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.passcode_cancel) {
				finish();

			} else if (v.getId() == R.id.passcode_ok) {

				// Disabled at once so one entry is not submitted twice; clearing the field keeps
				// it off until the text watcher sees four characters again.
				passcode_ok.setEnabled(false);

				switch (type) {
				case CREATEPASSCODE: {

					// First entry: keep it and clear the field for confirmation, e.g. typing 1234
					// stores "1234" and the prompt asks for it again.
					if (password == null) {
						passcode_noti
								.setText(getResources()
										.getString(
												R.string.passcode_input_noti_checkagain));
						passcode_wrong.setVisibility(View.INVISIBLE);
						passcode_ok
								.setText(R.string.common_button_ok);

						password = mPassCodeEditText.getText().toString();
						clearScreen();

					} else {
						// Only an exact match is saved. On a mismatch password keeps the first
						// entry, so the next try is compared against it again instead of
						// restarting.
						if (password.equals(mPassCodeEditText.getText()
								.toString())) {

							mSettingPreferenceManager.setPassword(password);
							setResult(RESULTSUCCESSFIRST);
							mActivity.finish();

						} else {
							passcode_noti
									.setText(getResources()
											.getString(
													R.string.passcode_input_noti_checkagain));
							passcode_ok
									.setText(R.string.common_button_ok);
							passcode_wrong.setVisibility(View.VISIBLE);
							passcode_wrong
									.setText(R.string.passcode_input_noti_not_match);
							clearScreen();
						}
					}
				}
					break;
				case VERIFYPASSCODE: {

					password = mPassCodeEditText.getText().toString();
					if (password.equals(mSettingPreferenceManager.getPassword())) {

						setResult(RESULTSUCCESS);
						mActivity.finish();

					} else {
						passcode_noti
								.setText(R.string.passcode_input_noti_checkagain);
						passcode_wrong.setVisibility(View.VISIBLE);
						passcode_wrong
								.setText(R.string.passcode_input_noti_wrong);
						password = null;
						clearScreen();
					}

				}
					break;
				case CHANGEPASSCODE: {

					password = mPassCodeEditText.getText().toString();
					if (password.equals(mSettingPreferenceManager.getPassword())) {

						passcode_noti
								.setText(getResources()
										.getString(
												R.string.passcode_input_noti_change));
						passcode_ok.setText(R.string.common_button_continue);
						passcode_wrong.setVisibility(View.INVISIBLE);
						password = null;
						clearScreen();
						// From here the next two entries run through the CREATEPASSCODE branch:
						// the first is kept, the second must match, then it is saved and 32 is
						// returned.
						type = CREATEPASSCODE;

					} else {
						passcode_noti
								.setText(R.string.passcode_input_noti_checkagain);
						passcode_wrong.setVisibility(View.VISIBLE);
						passcode_wrong
								.setText(R.string.passcode_input_noti_wrong);
						password = null;
						clearScreen();

					}

				}
					break;
				default:
					break;
				}

			}

		}
	};
	/**
	 * Lets the keyboard's Done key submit, but only when exactly four characters are present; the
	 * action counts as handled either way.
	 */
	final TextView.OnEditorActionListener editActionListener = new TextView.OnEditorActionListener() {
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			boolean handled = false;
			if ((actionId == EditorInfo.IME_ACTION_DONE)
					&& (v.getId() == R.id.passcode_input_editext)) {

				if (v.getText().toString().length() == PASSCODE_LENGTH) {
					onClickListener.onClick(passcode_ok);
				}

				handled = true;
			}
			return handled;
		}

	};

	/**
	 * Returns true when the input consists of exactly PASSCODESIZE digits.
	 */
	private boolean checkInputEditText() {

		String temp = mPassCodeEditText.getText().toString();
		if (temp == null) {
			return false;
		} else {
			if (temp.length() == PASSCODESIZE) {
				for (int i = 0; i < temp.length(); i++) {
					if (temp.charAt(i) < '0' || temp.charAt(i) > '9') {
						return false;
					}
				}
			} else {
				return false;
			}
		}

		return true;
	}

	private void clearScreen() {

		mPassCodeEditText.setText("");
		mPassCodeEditText.requestFocus();
	}

	private void initialize() {
		setContentView(R.layout.passcode_layout_a);

		passcode_noti = (TextView) findViewById(R.id.passcode_noti);
		passcode_wrong = (TextView) findViewById(R.id.passcode_wrong);

		mPassCodeEditText = (EditText) findViewById(R.id.passcode_input_editext);
		mPassCodeEditText.requestFocus();
		mPassCodeEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Enabling depends only on the length being four; the characters themselves are
				// not checked here.
				passcode_ok.requestFocus();
				if (s.length() == PASSCODESIZE) {
					passcode_ok.setEnabled(true);
				} else {
					passcode_ok.setEnabled(false);
				}
			}
		});

		passcode_ok = (Button) findViewById(R.id.passcode_ok);
		passcode_ok.setEnabled(false);
		passcode_cancel = (Button) findViewById(R.id.passcode_cancel);

		// Verify labels the button OK because one entry finishes it, while create and change say
		// continue because more entries follow.
		switch (type) {
		case CREATEPASSCODE:

			passcode_noti.setText(getResources().getString(
					R.string.passcode_input_noti_first, PASSCODESIZE));
			passcode_ok.setText(R.string.common_button_continue);
			passcode_wrong.setVisibility(View.INVISIBLE);

			break;
		case VERIFYPASSCODE:

			passcode_noti
					.setText(getResources().getString(R.string.passcode_input_noti_secondover));
			passcode_ok.setText(R.string.common_button_ok);
			passcode_wrong.setVisibility(View.INVISIBLE);

			break;

		case CHANGEPASSCODE:

			passcode_noti
					.setText(getResources().getString(R.string.passcode_input_noti_secondover));
			passcode_ok.setText(R.string.common_button_continue);
			passcode_wrong.setVisibility(View.INVISIBLE);

			break;

		default:
			break;
		}

		passcode_ok.setOnClickListener(onClickListener);
		passcode_cancel.setOnClickListener(onClickListener);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
