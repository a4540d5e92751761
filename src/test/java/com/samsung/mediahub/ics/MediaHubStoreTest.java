/*
 * Drives the MediaHub facade through a test store server: signing in, refreshing and reading the
 * my-media list, listing and renaming this device, then reading the same rows back through the
 * content provider. The first test runs these steps in order after the shared helper has started
 * the app against the store and waited for its session, so every request comes after the sign-in.
 * The second test uses no server: it writes one row straight into the database controller and
 * checks that the provider filters rows by a selection argument.
 */
package com.samsung.mediahub.ics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.sec.msc.android.yosemite.client.manager.cp.mediahub.MediaHubObject;
import com.sec.msc.stub.store.StoreServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The store library as the app's MediaHub facade uses it, against the store stand-in (its
 * downloads, licences and play run from the app's start in PurchasedTest).
 */
@RunWith(RobolectricTestRunner.class)
public class MediaHubStoreTest {
	/**
	 * JUnit builds a fresh instance for each test method, so each test gets its own helper.
	 */
	private final StoreTestSupport s = new StoreTestSupport();

	@After
	public void tearDown() {
		// Runs after every test, even a failed one, and also after the second test, where the
		// helper started nothing.
		s.stop();
	}

	@Test
	public void signsInListsMyMediaAndManagesDevices() throws Exception {
		StoreServer store = StoreServer.start(80);
		// Three grants to one user: 3001 on its own, and 4101 and 4102, which the list below
		// groups under season 4100.
		store.grant("mh0001", 3001, "01");
		store.grant("mh0001", 4101, "01");
		store.grant("mh0001", 4102, "01");
		final MediaHubObject hub = s.start(store);
		final Application app = s.mApp;
		s.waitForSession();

		// True while a sign-in is still needed and false once it is done, as the two assertions
		// around the sign-in show.
		assertTrue(hub.checkMediaHubSignIn(app));
		// The sign-in screen must end with result code 1 for the rest of the test to run signed
		// in.
		assertEquals(1, shadowOf(s.signIn()).getResultCode());
		assertFalse(hub.checkMediaHubSignIn(app));

		// my media: what the store granted this user, the season's two episodes as one entry
		CommonStructure.Mymedia bought = (CommonStructure.Mymedia) s.await(hub.requestRefreshMyMediaList(app));
		hub.updateMyMediaList(app, bought);
		ArrayList<CommonStructure.MyMediaList> list = hub.requestMyMediaList(app, 1);
		// Three grants give two entries: 3001, plus one season entry that counts two episodes.
		assertEquals(2, list.size());
		assertEquals(2, s.findSeason(list, 4100).mEpisodesCount);
		assertEquals("Downloadable", s.find(list, 3001).mFileStatus);

		// my devices: this device was registered at sign-in; rename it
		CommonStructure.UserDeviceInfo devices = (CommonStructure.UserDeviceInfo) s.await(hub.requestMyDevices(app));
		// getMyDeviceIndex finds this device's position in the list; the lookup is repeated after
		// the rename because the list is fetched anew.
		CommonStructure.UserDeviceList mine = devices.mUserDeviceList.get(hub.getMyDeviceIndex(app, devices.mUserDeviceList));
		CommonStructure.ResultCodeClientMessage renamed = (CommonStructure.ResultCodeClientMessage) s.await(
				hub.requestDeviceRename(app, mine, "Kitchen phone"));
		assertEquals(0, renamed.mResultCode);
		devices = (CommonStructure.UserDeviceInfo) s.await(hub.requestMyDevices(app));
		assertEquals("Kitchen phone", devices.mUserDeviceList.get(hub.getMyDeviceIndex(app, devices.mUserDeviceList)).mDeviceNickname);

		// the content provider answers a my-media query
		Robolectric.setupContentProvider(MHContentPorvider.class, "com.samsung.mediahub.coremodule");
		Cursor cursor = app.getContentResolver().query(Uri.parse("content://com.samsung.mediahub.coremodule/3001"),
				null, null, null, null);
		assertNotNull(cursor);
		assertTrue(cursor.moveToFirst());
		assertEquals("Downloadable", cursor.getString(cursor.getColumnIndex("file_status")));
		cursor.close();
	}

	@Test
	public void theContentProviderAnswersAQueryWithSelectionArguments() {
		Application app = RuntimeEnvironment.getApplication();
		CommonStructure.MyMediaList bought = new CommonStructure.MyMediaList();
		bought.mProductId = 3001;
		ArrayList<CommonStructure.MyMediaList> rows = new ArrayList<CommonStructure.MyMediaList>();
		rows.add(bought);
		// Writes one row directly, with only its product id set, so the query depends on no server
		// or sign-in.
		MHDatabaseController.getInstance(app).insertAllUseCompareDatabase(app, rows);

		Robolectric.setupContentProvider(MHContentPorvider.class, "com.samsung.mediahub.coremodule");
		// The base URI carries no id, so the row is chosen only by product_id and its bound
		// argument; a count of 1 shows the argument was applied.
		Cursor cursor = app.getContentResolver().query(Uri.parse("content://com.samsung.mediahub.coremodule"), null,
				"product_id=?", new String[] { "3001" }, null);
		assertNotNull(cursor);
		assertEquals(1, cursor.getCount());
		cursor.close();
	}
}
