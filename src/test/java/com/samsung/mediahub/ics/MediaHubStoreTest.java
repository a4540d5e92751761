package com.samsung.mediahub.ics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.lib.MediaHubLib;
import com.sec.msc.android.yosemite.client.manager.cp.mediahub.MediaHubObject;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.stub.store.StoreServer;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J23: the store library as the app's MediaHub facade uses it, against the store stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaHubStoreTest {
	private final StoreTestSupport s = new StoreTestSupport();

	@After
	public void tearDown() {
		s.stop();
	}

	@Test
	public void signsInListsMyMediaDownloadsPlaysAndManagesDevices() throws Exception {
		final MediaHubObject hub = s.start(StoreServer.start(80));
		final Application app = s.mApp;
		s.waitForSession();

		assertTrue(hub.checkMediaHubSignIn(app));
		assertEquals(1, shadowOf(s.signIn()).getResultCode());
		assertFalse(hub.checkMediaHubSignIn(app));

		// my media: the stand-in's purchases of this user, the season's two episodes as one entry
		CommonStructure.Mymedia bought = (CommonStructure.Mymedia) s.await(hub.requestRefreshMyMediaList(app));
		hub.updateMyMediaList(app, bought);
		ArrayList<CommonStructure.MyMediaList> list = hub.requestMyMediaList(app, 1);
		CommonStructure.MyMediaList movie = s.find(list, 3001);
		assertEquals(4, list.size());
		assertEquals(2, s.findSeason(list, 4100).mEpisodesCount);
		assertEquals("Downloadable", movie.mFileStatus);

		// download runs to a file, its licence is acquired on the way, and it plays
		assertEquals(MediaHubLib.SUCCESS, hub.requestDownload(app, movie, "01"));
		AppTestEnv.waitFor("download", new Callable<Boolean>() {
			public Boolean call() {
				return hub.checkContentStatus(app, 3001, "River Crossing", "01").mDownloadStatus == 3;
			}
		});
		AppTestEnv.waitFor("licence", new Callable<Boolean>() {
			public Boolean call() {
				return hub.checkDRMLicenseStatus(app, 3001, "River Crossing", "01") == 0;
			}
		});
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		hub.playContent(screen, s.find(hub.requestMyMediaList(app, 1), 3001), "01");
		Intent player = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, player.getAction());
		assertTrue(player.getStringExtra("url").endsWith(".pyv"));
		assertEquals(s.mStore.getData().mProducts.get(3001).getLong("fileSize"),
				new java.io.File(player.getStringExtra("url")).length());

		// my devices: this device was registered at sign-in; rename it
		CommonStructure.UserDeviceInfo devices = (CommonStructure.UserDeviceInfo) s.await(hub.requestMyDevices(app));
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
		assertEquals("Downloaded", cursor.getString(cursor.getColumnIndex("file_status")));
		cursor.close();
	}
}
