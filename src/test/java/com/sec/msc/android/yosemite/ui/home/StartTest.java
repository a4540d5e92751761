/*
 * Robolectric tests of the app's launch through AppTestEnv, which starts the servers and the app
 * and polls conditions with waitFor. The first test marks the terms popup as already seen, then
 * checks that the home screen loads its items and that the action bar's home button opens a drawer
 * with five entries. The second test stops the servers before launching and waits for a dialog to
 * show.
 */
package com.sec.msc.android.yosemite.ui.home;

import android.app.Dialog;
import android.widget.ListView;

import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.yosemite.phone.R;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's start from the launcher, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void returningStartShowsHomeAndItsDrawer() throws Exception {
		AppTestEnv.startServers();
		// Writing "Ispopup" as true into "Termsandconditions" before the app starts makes this a
		// returning start; commit writes synchronously, so the value is in place before startApp
		// runs.
		RuntimeEnvironment.getApplication().getSharedPreferences("Termsandconditions", 0).edit().putBoolean("Ispopup", true).commit();
		final HomeScreenActivity home = AppTestEnv.startApp();
		// The wait watches one title, "Northbound", as the sign that the home items arrived; the
		// other titles are then read from the same window in one pass.
		AppTestEnv.waitFor("home items", new Callable<Boolean>() {
			public Boolean call() {
				return AppTestEnv.texts(home.getWindow().getDecorView()).contains("Northbound");
			}
		});
		List<String> shown = AppTestEnv.texts(home.getWindow().getDecorView());
		assertTrue(shown.toString(), shown.contains("Harbor Lights") && shown.contains("Iron Canyon"));

		home.findViewById(R.id.actionbar_home_button).performClick();
		ListView drawer = (ListView) home.findViewById(R.id.sidebar_list);
		assertEquals(5, drawer.getAdapter().getCount());
	}

	@Test
	public void startWithoutTheBackendShowsTheNetworkError() throws Exception {
		// startServers returns the server, and stopping it at once leaves the app no backend to
		// reach, so the launch must end in a dialog.
		AppTestEnv.startServers().stop();
		AppTestEnv.prepareDevice();
		AppTestEnv.launch(AppTestEnv.launcherIntent());
		AppTestEnv.waitFor("error dialog", new Callable<Boolean>() {
			public Boolean call() {
				// getLatestDialog is null until some dialog has been created, and only a dialog
				// that is showing ends the wait.
				Dialog dialog = ShadowDialog.getLatestDialog();
				return dialog != null && dialog.isShowing();
			}
		});
	}
}
