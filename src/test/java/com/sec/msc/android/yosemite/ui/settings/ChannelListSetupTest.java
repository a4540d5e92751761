/*
 * Starts channel set-up the way the guide's prompt does, enters zip code 10001, waits for the
 * provider dialog to list two providers and picks the first. After that, the setting preferences
 * must hold the zip code and the chosen provider, the guide pager must be started and set-up must
 * finish. The room set-up manager must also report a default room with the same zip code and
 * headend id. The server is started in setUp and stopped in tearDown.
 */
package com.sec.msc.android.yosemite.ui.settings;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.client.manager.roomsetup.IRoomSetupManager;
import com.sec.msc.android.yosemite.client.manager.roomsetup.RoomSetupSetting;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.ui.guide.PagerGuideActivity;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.stub.backend.BackendServer;
import com.sec.yosemite.phone.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.click;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.startApp;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.started;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Channel set-up takes a zip code, lists the providers for it, saves one and makes it the room's. */
@RunWith(RobolectricTestRunner.class)
public class ChannelListSetupTest {
	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestEnv.startServers();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void zipCodeProvidersSavedAsRoom() throws Exception {
		HomeScreenActivity home = startApp();
		// As the guide's set-up prompt starts it.
		Intent launch = new Intent(home, ChannelListSetupActivity.class).putExtra("category", "zipcode")
				.putExtra("jumpcase", "goto_guide");
		final ChannelListSetupActivity setup = Robolectric.buildActivity(ChannelListSetupActivity.class, launch).setup().get();
		((EditText) setup.findViewById(R.id.settings_zipcode_input_editext)).setText("10001");
		setup.findViewById(R.id.settings_btn_zipcode_ok).performClick();

		// A one-element array lets the anonymous Callable hand the found fragment back, because an
		// inner class cannot assign to a local variable.
		final DialogFragment[] providers = new DialogFragment[1];
		waitFor("provider list", new Callable<Boolean>() {
			public Boolean call() {
				providers[0] = (DialogFragment) setup.getFragmentManager().findFragmentByTag("dialog");
				// The fragment can exist before its dialog has been created, so both must be
				// present before the list is read.
				if (providers[0] == null || providers[0].getDialog() == null) {
					return false;
				}
				ListView list = (ListView) providers[0].getDialog().findViewById(R.id.settings_serviceprovider_list);
				// Exactly two providers for the zip code, and at least one row laid out before the
				// click.
				return list.getAdapter().getCount() == 2 && list.getChildCount() > 0;
			}
		});
		ListView list = (ListView) providers[0].getDialog().findViewById(R.id.settings_serviceprovider_list);
		// The first item's string is kept as the headend name the saved provider must carry.
		String chosen = (String) list.getAdapter().getItem(0);
		click(list, 0);

		// Read through ManagerFactory after the click, so the click alone must have saved these
		// values.
		ISettingPreferenceManager preferences = ManagerFactory.createSettingPreferenceManager();
		assertEquals("10001", preferences.getZipCode());
		assertEquals(chosen, preferences.getServiceProvider().getHeadendName());
		// started checks that the guide pager was launched, and set-up must then be finishing.
		started(PagerGuideActivity.class);
		assertTrue(setup.isFinishing());

		IRoomSetupManager rooms = ManagerFactory.createRoomSetupManager();
		assertTrue(rooms.isRoomSetuped());
		// The default room must hold the same zip code and headend id as the preferences.
		RoomSetupSetting room = rooms.getRoomSetting(rooms.getDefaultRoomId());
		assertEquals("10001", room.getZipCode());
		assertEquals(preferences.getServiceProvider().getHeadendId(), room.getServiceProvider().getHeadendId());
	}
}
