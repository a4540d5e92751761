/*
 * Drives the parental control switch in Settings. With no passcode set, switching it on starts
 * PasscodeActivity, which takes the new code twice, and its result is handed back to Settings by
 * hand. The preferences then hold parental code "02" and password "1234", and reopened Settings
 * show the switch on. Change passcode starts PasscodeActivity again, which must reject "9999" and
 * then accept "1234" followed by "5678" twice. Activities are built with Robolectric from the
 * intents Settings started, so results reach Settings only through returnResult.
 */
package com.sec.msc.android.yosemite.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager.ActionbarResult;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.stub.backend.BackendServer;
import com.sec.yosemite.phone.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.next;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.select;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.startApp;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings turn parental control on with a new passcode, refuse a wrong one, and change it. */
@RunWith(RobolectricTestRunner.class)
public class ParentalControlTest {
	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestEnv.startServers();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** Types a passcode and presses OK on the passcode screen. */
	private static void enter(PasscodeActivity passcode, String code) {
		((EditText) passcode.findViewById(R.id.passcode_input_editext)).setText(code);
		// Each call is one entry, so confirming a new code takes two calls.
		passcode.findViewById(R.id.passcode_ok).performClick();
	}

	/** Hands the passcode screen's result back to the settings screen that asked for it. */
	private static void returnResult(SettingsActivity settings, Intent request, Activity passcode) {
		ShadowActivity shadow = shadowOf(passcode);
		// The passcode screen must have finished, or it has no final result to pass on.
		assertTrue(passcode.isFinishing());
		// receiveResult feeds the passcode screen's result code and intent into Settings as the
		// answer to request.
		shadowOf(settings).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
	}

	@Test
	public void switchOnWithPasscodeRefuseWrongOneAndChangeIt() throws Exception {
		HomeScreenActivity home = startApp();
		ISettingPreferenceManager preferences = ManagerFactory.createSettingPreferenceManager();
		select(home, ActionbarResult.Default_Setting);
		SettingsActivity settings = next(SettingsActivity.class);

		// Switching on with no passcode yet asks to create one, entered twice.
		settings.findViewById(R.id.settings_parentalcontrol_switch).performClick();
		// started returns the intent Settings launched, and the passcode screen is built from it
		// so it sees the same extras.
		Intent request = started(PasscodeActivity.class);
		PasscodeActivity passcode = Robolectric.buildActivity(PasscodeActivity.class, request).setup().get();
		enter(passcode, "1234");
		enter(passcode, "1234");
		returnResult(settings, request, passcode);
		assertEquals("02", preferences.getParentalCode());
		assertEquals("1234", preferences.getPassword());
		// The app goes back to the screen the settings were opened from; opened again, they show the switch on.
		started(HomeScreenActivity.class);
		select(home, ActionbarResult.Default_Setting);
		settings = next(SettingsActivity.class);
		assertTrue(((Switch) settings.findViewById(R.id.settings_parentalcontrol_switch)).isChecked());

		// Changing it: a wrong current passcode is refused, the right one lets a new one be set.
		TextView change = (TextView) settings.findViewById(R.id.settings_changepassword_layout);
		// The change entry is a TextView, and its shown label is checked.
		assertEquals("Change passcode", change.getText().toString());
		change.performClick();
		request = started(PasscodeActivity.class);
		passcode = Robolectric.buildActivity(PasscodeActivity.class, request).setup().get();
		enter(passcode, "9999");
		// A wrong current code keeps the screen open and shows the error text.
		assertFalse(passcode.isFinishing());
		assertEquals("Wrong passcode.", ((TextView) passcode.findViewById(R.id.passcode_wrong)).getText().toString());
		enter(passcode, "1234");
		enter(passcode, "5678");
		enter(passcode, "5678");
		// The change finishes the screen; its result is not handed back here, yet the new password
		// must already be saved.
		assertTrue(passcode.isFinishing());
		assertEquals("5678", preferences.getPassword());
		// Changing the passcode leaves the parental code as it was.
		assertEquals("02", preferences.getParentalCode());
	}
}
