/*
 * Drives the remote set-up wizard end to end on a device that has an "irda" system service. It
 * registers that service, stores a zip code and a cable service provider, opens the wizard from
 * Settings, picks a TV brand and a set-top box brand, and runs each power test. It then reads the
 * saved devices straight from the database and checks that tuning and the quick-panel notification
 * send IR keys through IRBlaster. IRBlaster's record of sends is cleared before each phase, so
 * every assertion sees only that phase's codes. The helpers reach the wizard only through its
 * views and the main looper, which they idle after each tap.
 */
package com.sec.msc.android.yosemite.ui.settings.universalremote;

import android.app.Application;
import android.app.Dialog;
import android.app.IrdaManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.remotecontrol.IRemoteControlManager;
import com.sec.msc.android.yosemite.infrastructure.common.util.RotationChecker;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HeadendItem;
import com.sec.msc.android.yosemite.ui.settings.SettingsActivity;
import com.sec.yosemite.phone.R;
import com.uei.control.IRBlaster;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.tv.TvTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The universal remote on a phone with an IR blaster (the "irda" service and the UEI stand-in): the set-up wizard
 * from Settings, tuning a channel, the quick-panel remote.
 */
@RunWith(RobolectricTestRunner.class)
public class UniversalRemoteTest {

	@Test
	public void wizardSetsUpTvAndSetTopBoxThenTuneAndQuickPanelSendIr() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Registered before anything builds SettingsActivity, so the app sees a device with an IR
		// blaster; UniversalRemoteNoIrTest leaves this out.
		shadowOf(app).setSystemService("irda", new IrdaManager());
		TvTestSupport.bindAndInitialize();
		HeadendItem provider = new HeadendItem();
		provider.setHeadendId("CA04956");
		provider.setHeadendName("Comcast");
		provider.setChannelDeviceType("X");
		provider.setServiceType(HeadendItem.TYPE_CATV);
		// The zip code and the provider are stored before the wizard opens; the set-top box step
		// later picks the provider's name from its brand list.
		ManagerFactory.createSettingPreferenceManager().setZipCode("10001");
		ManagerFactory.createSettingPreferenceManager().setServiceProvider(provider);
		// Starts the test with an empty record of sends.
		IRBlaster.clear();

		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.getLaunchInent(app))
				.setup().get();
		// Robolectric only records the started activity, so the wizard is built here from the
		// recorded intent once its target class has been checked.
		settings.findViewById(R.id.settings_remote_button).performClick();
		Intent wizardIntent = shadowOf(settings).getNextStartedActivity();
		assertEquals(RemoteSetupActivity.class.getName(), wizardIntent.getComponent().getClassName());
		RemoteSetupActivity wizard = Robolectric.buildActivity(RemoteSetupActivity.class, wizardIntent).setup().get();

		// The TV step's list must include these four brands; next() then opens that step's power
		// test.
		assertTrue(pickBrand(wizard, "Sony").containsAll(Arrays.asList("Samsung", "LG", "Sony", "Vizio")));
		wizard.next();
		// Exactly one send, carrying the TV codeset T0000; the popup's Next then leads on to the
		// set-top box brand step.
		assertEquals(Arrays.asList("T0000:10"), powerTestThenNext(wizard));
		assertTrue(pickBrand(wizard, "Comcast").contains("DirecTV"));
		wizard.next();
		// The same check for the set-top box, whose codeset S1376 is the one that tuning uses
		// below.
		assertEquals(Arrays.asList("S1376:10"), powerTestThenNext(wizard));
		wizard.next();
		// The dialog shown after the last next() is answered with its skip button before the
		// stored rows are read.
		latestDialog().findViewById(R.id.btn_skip).performClick();

		// The settings are in the app's database, where a restart finds them.
		String room = ManagerFactory.createRoomSetupManager().getDefaultRoomId();
		// Opening the database file directly and read-only checks what actually reached disk, not
		// what a manager holds in memory.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("RemoteControlSetup.db").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		// ORDER BY DEVICETYPE puts "STB" before "TV", so the list comparison below does not depend
		// on insertion order.
		Cursor cursor = db.rawQuery("SELECT DEVICETYPE, BRAND, CODESET FROM TBL_DEVICE WHERE ROOMID = ? ORDER BY DEVICETYPE",
				new String[] { room });
		List<String> rows = new ArrayList<String>();
		while (cursor.moveToNext()) {
			rows.add(cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(2));
		}
		cursor.close();
		db.close();
		// Each row is type, brand and codeset joined by spaces; the codesets match the ones the
		// power tests sent.
		assertEquals(Arrays.asList("STB Comcast S1376", "TV Sony T0000"), rows);

		// Tuning goes to the set-top box: the digits, then OK.
		IRemoteControlManager remote = ManagerFactory.createRemoteControlManager();
		IRBlaster.clear();
		// "105" becomes one send per digit with the set-top box codeset, followed by key 24 for
		// OK, as asserted next.
		remote.tune(room, "105", RotationChecker.getIrLedPosition());
		assertEquals(Arrays.asList("S1376:1", "S1376:0", "S1376:5", "S1376:24"), IRBlaster.getSent());

		// The quick-panel remote: its Source key reaches the TV.
		IRBlaster.clear();
		remote.showQuickpanelRemocon(app, true);
		// Runs the work that showQuickpanelRemocon queued on the main thread, so the notification
		// is posted before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> notifications = shadowOf(nm).getAllNotifications();
		assertEquals(1, notifications.size());
		// Sending the first action's PendingIntent acts as a tap on that button; the idle that
		// follows delivers it.
		notifications.get(0).actions[0].actionIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		// The Source key goes out with the TV codeset, not the set-top box one.
		assertEquals(Arrays.asList("T0000:33"), IRBlaster.getSent());
	}

	/** Waits for the brand step's list, taps the brand and returns the listed brands. */
	private static List<String> pickBrand(RemoteSetupActivity wizard, String brand) throws Exception {
		// The anonymous Callable needs a final reference, and the parameter is not declared final.
		final RemoteSetupActivity w = wizard;
		// The brand list fills asynchronously, so this waits for a list view whose adapter holds
		// at least one item, idling the main looper between tries.
		TvTestSupport.waitFor("brand list", new Callable<Boolean>() {
			public Boolean call() {
				ListView list = (ListView) w.findViewById(R.id.lstview);
				return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
			}
		}, TvTestSupport.TIMEOUT);
		ListView list = (ListView) wizard.findViewById(R.id.lstview);
		ListAdapter adapter = list.getAdapter();
		List<String> brands = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Assumes the adapter's items are the brand strings.
			brands.add((String) adapter.getItem(i));
		}
		// Builds the row view for the chosen brand and clicks it; the brand must be in the list,
		// since indexOf gives -1 otherwise.
		adapter.getView(brands.indexOf(brand), null, list).performClick();
		// Lets the work queued by the click run before the next step starts.
		shadowOf(Looper.getMainLooper()).idle();
		return brands;
	}

	/** Taps the power test, returns what the blaster sent, then answers the popup with Next. */
	private static List<String> powerTestThenNext(RemoteSetupActivity wizard) {
		// Runs pending main-thread work so the power test button is in place.
		shadowOf(Looper.getMainLooper()).idle();
		// Cleared here so that the record holds only what this tap sends.
		IRBlaster.clear();
		wizard.findViewById(R.id.turnon).performClick();
		// Read right after the tap, before the popup is handled.
		List<String> sent = IRBlaster.getSent();
		// Advances the looper clock by two seconds, so work posted with a delay of up to two
		// seconds runs before the dialog is looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Clicks in the latest shown dialog, so the popup must be the most recent dialog.
		latestDialog().findViewById(R.id.btn_setup).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return sent;
	}

	private static Dialog latestDialog() {
		// The most recently shown dialog as Robolectric tracks it; earlier dialogs cannot be
		// reached through this helper.
		return ShadowDialog.getLatestDialog();
	}
}
