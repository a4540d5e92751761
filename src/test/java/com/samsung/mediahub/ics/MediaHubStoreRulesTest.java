/*
 * Checks the store library's guards as seen through its request methods. A request made before the
 * session is ready returns NEED_REQUEST_DATA, and a download after the time check found the
 * store's clock off returns INCORRECT_TIME. Signing in as a user whose device list the store
 * already holds at its limit ends on the limit dialog. Each test starts the library through
 * StoreTestSupport with its own server. tearDown stops that server, resets the library's
 * singletons and clears the store.user system property that the second test sets.
 */
package com.samsung.mediahub.ics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.lib.MediaHubLib;
import com.sec.msc.android.yosemite.client.manager.cp.mediahub.MediaHubObject;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.stub.store.StoreData;
import com.sec.msc.stub.store.StoreServer;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The store library's rules: no store calls before the session is up or when the clocks
 * disagree, and a device past the account's limit is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaHubStoreRulesTest {
	/**
	 * JUnit builds a new test object for each test method, so every test gets its own support
	 * object and server reference.
	 */
	private final StoreTestSupport s = new StoreTestSupport();

	@After
	public void tearDown() {
		// System properties outlive a test, so the user chosen by the device-limit test must not
		// reach the next test that starts a store.
		System.clearProperty("store.user");
		s.stop();
	}

	/** A store whose clock is three hours ahead of this phone. */
	static class SkewedStore extends StoreServer {
		@Override
		protected JSONObject location(Request r) throws JSONException {
			// Keeps the usual location answer and replaces only its currentTime with a time three
			// hours on, with every dash, space and colon removed; this is what makes the library's
			// time check fail.
			JSONObject answer = super.location(r);
			long ahead = System.currentTimeMillis() + 3 * 60 * 60 * 1000L;
			return answer.put("currentTime", StoreData.gmt(ahead).replaceAll("[- :]", ""));
		}
	}

	@Test
	public void refusesStoreCallsBeforeTheSessionAndWhenTheClocksDisagree() throws Exception {
		SkewedStore store = new SkewedStore();
		final MediaHubObject hub = s.start(store);
		// The skewed store is built but not yet listening (open comes later), so no session can
		// exist and the library refuses the call.
		assertEquals(MediaHubLib.NEED_REQUEST_DATA, hub.requestRefreshMyMediaList(s.mApp));

		final Bundle[] timeCheck = new Bundle[1];
		// Keeps only the result broadcast whose state is RESPONE_CHECK_TIME; the one-element array
		// lets the anonymous receiver hand the extras back to the test.
		s.mApp.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getIntExtra(MediaHubLib.RESPONE_STATE, -1) == MediaHubLib.RESPONE_CHECK_TIME) {
					timeCheck[0] = intent.getExtras();
				}
			}
		}, new IntentFilter(MediaHubLib.CONTENT_PROVIDER_RESULT_RESPONSE));
		// Only from here does the store accept connections on port 80, so the library's session
		// set-up, including its time check, can reach it.
		store.open(80);
		AppTestEnv.waitFor("time check", new Callable<Boolean>() {
			public Boolean call() {
				// Each poll issues a request, because a request is what starts the session again;
				// polling ends once the time-check broadcast has been caught.
				hub.requestMyDevices(s.mApp);
				return timeCheck[0] != null;
			}
		});
		assertNotNull(timeCheck[0].getString("server_time"));
		// Even after the time check the session is still refused, and a download is turned away
		// with INCORRECT_TIME because the two clocks are three hours apart.
		assertEquals(MediaHubLib.NEED_REQUEST_DATA, hub.requestRefreshMyMediaList(s.mApp));
		assertEquals(MediaHubLib.INCORRECT_TIME, hub.requestDownload(s.mApp, new CommonStructure.MyMediaList(), "01"));
	}

	@Test
	public void refusesADevicePastTheAccountsLimit() throws Exception {
		System.setProperty("store.user", "mh0002");
		// Unlike the skewed store above, StoreServer.start(80) listens at once, so the session can
		// come up before sign-in.
		MediaHubObject hub = s.start(StoreServer.start(80));
		s.waitForSession();
		s.signIn();

		// Here the sign-in screen ends on a dialog rather than finishing, which signIn also
		// accepts as an end; the dialog text must be the maximum-number-of-devices string.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals(s.mApp.getText(R.string.maximum_number_of_devices).toString(),
				org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
		// Still true, the value it has before any sign-in in MediaHubStoreTest, so the refused
		// device leaves the user signed out.
		assertTrue(hub.checkMediaHubSignIn(s.mApp));
		// The user's device list still has three entries, so this phone was not added to it.
		assertEquals(3, s.mStore.getData().mUsers.get("mh0002").mDevices.size());
	}
}
