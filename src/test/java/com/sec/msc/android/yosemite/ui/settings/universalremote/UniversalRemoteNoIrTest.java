/*
 * Checks that Settings hides its remote set-up layout when no "irda" system service has been
 * registered. The app is first bound to its TV service and initialised, then SettingsActivity is
 * created from its own launch intent, and the layout's visibility must be GONE.
 */
package com.sec.msc.android.yosemite.ui.settings.universalremote;

import android.view.View;

import com.sec.msc.android.yosemite.ui.settings.SettingsActivity;
import com.sec.yosemite.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.tv.TvTestSupport;

import static org.junit.Assert.assertEquals;

/** The universal remote on a phone without an IR blaster (no "irda" service): Settings offers no remote set-up. */
@RunWith(RobolectricTestRunner.class)
public class UniversalRemoteNoIrTest {

	@Test
	public void settingsHidesRemoteSetupWithoutIrBlaster() throws Exception {
		TvTestSupport.bindAndInitialize();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
				SettingsActivity.getLaunchInent(RuntimeEnvironment.getApplication())).setup().get();
		// GONE is required, not INVISIBLE, so a layout that is hidden but still takes up space
		// fails this check.
		assertEquals(View.GONE, settings.findViewById(R.id.settings_remotecontrolsetup_layout).getVisibility());
	}
}
