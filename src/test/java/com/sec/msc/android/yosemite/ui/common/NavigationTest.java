/*
 * Robolectric tests that the drawer and the options menu reach their screens, and that About still
 * shows its data when it is paused and resumed before the backend answers. Both tests start the
 * backend servers and set the terms preference before the app starts.
 */
package com.sec.msc.android.yosemite.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.ui.favorite.FavoritePagerActivity;
import com.sec.msc.android.yosemite.ui.featured.FeaturedActivity;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.android.yosemite.ui.product.ProductListPagerActivity;
import com.sec.msc.android.yosemite.ui.settings.AboutActivity;
import com.sec.msc.android.yosemite.ui.settings.SettingsActivity;
import com.sec.msc.stub.backend.BackendServer;
import com.sec.yosemite.phone.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's entries and the action-bar menu reach their screens. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@Test
	public void drawerAndMenuReachTheirScreens() throws Exception {
		AppTestEnv.startServers();
		// Writing Ispopup=true to the Termsandconditions preferences marks the terms as accepted
		// before the home screen starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("Termsandconditions", 0).edit().putBoolean("Ispopup", true).commit();
		HomeScreenActivity home = AppTestEnv.startAppSignedIn();
		ListView drawer = (ListView) home.findViewById(R.id.sidebar_list);
		// Indexed by drawer row. Row 0 is the home screen itself, so the loop starts at row 1, and
		// rows 3 and 4 both open ProductListPagerActivity.
		Class<?>[] screens = { HomeScreenActivity.class, FavoritePagerActivity.class, FeaturedActivity.class,
				ProductListPagerActivity.class, ProductListPagerActivity.class };
		for (int row = 1; row < screens.length; row++) {
			// Opens the drawer again from the home button before each row click.
			home.findViewById(R.id.actionbar_home_button).performClick();
			AppTestEnv.click(drawer, row);
			// started checks that an activity of this class was launched; asSubclass narrows the
			// Class<?> taken from the array.
			AppTestEnv.started(screens[row].asSubclass(Activity.class));
		}
		shadowOf(home).clickMenuItem(R.id.om_settings);
		assertEquals(SettingsActivity.class.getName(), AppTestEnv.started(SettingsActivity.class).getComponent().getClassName());
	}

	@Test
	public void screenLeftWhileLoadingLoadsOnReturn() throws Exception {
		BackendServer backend = AppTestEnv.startServers();
		RuntimeEnvironment.getApplication().getSharedPreferences("Termsandconditions", 0).edit().putBoolean("Ispopup", true).commit();
		HomeScreenActivity home = AppTestEnv.startApp();
		ActivityController<AboutActivity> about;
		// The backend answers slowly: the user leaves About before its answer comes, then returns.
		synchronized (backend) {
			about = Robolectric.buildActivity(AboutActivity.class, new Intent(home, AboutActivity.class)).setup();
			about.pause();
		}
		// Resumed after the lock is released; the latest-version text must then appear on the
		// resumed screen.
		about.resume();
		final TextView latest = (TextView) about.get().findViewById(R.id.about_Latest_version);
		AppTestEnv.waitFor("latest version", new Callable<Boolean>() {
			public Boolean call() {
				return latest.getText().toString().equals("Latest version: 1.0");
			}
		});
	}
}
