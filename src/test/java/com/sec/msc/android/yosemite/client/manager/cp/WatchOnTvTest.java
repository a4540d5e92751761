package com.sec.msc.android.yosemite.client.manager.cp;

import android.app.AlertDialog;
import android.net.Uri;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.connection.IConnectionManager;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.ui.detailview.CPSelectionActivity;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;

import java.util.concurrent.Callable;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.tv.StandInTv;
import standin.tv.TvTestSupport;

import static com.sec.msc.android.yosemite.client.manager.cp.WatchNowTest.offer;
import static com.sec.msc.android.yosemite.client.manager.cp.WatchNowTest.startedForResult;
import static com.sec.msc.android.yosemite.client.manager.cp.WatchNowTest.watchNow;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.launch;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watch now on the TV starts the provider's app on the connected TV with the title's TV
 * link; for a provider without a TV app the app says it cannot.
 */
// A class of its own: the app keeps process-wide state (its start, sign-in, managers) in statics.
@RunWith(RobolectricTestRunner.class)
public class WatchOnTvTest {
	private static final String MOVIEMART = "com.example.moviemart";

	@Test
	public void onTvTheProviderAppStartsOnTheTvOrTheAppSaysItCannot() throws Exception {
		AppTestEnv.startServers();
		final StandInTv tv = StandInTv.start();
		HomeScreenActivity home = AppTestEnv.startAppSignedIn();
		IConnectionManager connection = TvTestSupport.bindAndInitialize();
		try {
			TvTestSupport.connect(connection, tv);
			CPSelectionActivity choice = watchNow(home, "M001");

			// MovieMart has a TV app: asked where to watch, the user picks the TV.
			offer(choice, "$12.99").performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// The latest dialog is cast to AlertDialog to reach its positive button, taken as the
			// TV choice; the tap then starts the manager for a result.
			final CPManagerActivity manager = (CPManagerActivity) launch(startedForResult(choice, CPManagerActivity.class));
			// The manager finishing itself is the sign the TV launch is done; its result code,
			// 201, is checked only after that.
			waitFor("launch on the TV", new Callable<Boolean>() {
				public Boolean call() {
					return manager.isFinishing();
				}
			});
			assertEquals(201, shadowOf(manager).getResultCode());
			// The launch carries the title's TV link: "<app id> <url-encoded JSON>".
			String body = Uri.decode(tv.getLaunches().get(0).substring(MOVIEMART.length() + 1));
			assertEquals(MOVIEMART + "://tv/title/CA021-M001", new JSONObject(body).getString("contentid"));

			// StreamBox has none: asked to play on the TV, the app says it cannot.
			launch(CPManagerActivity.getLaunchIntent("StreamBox", "tv", "IMMEDIATE_PLAYBACK",
					"CA018-M001", "com.example.streambox://title/CA018-M001", "", "02", "5", "M001", "01", "02", "N", null));
			// This manager is launched straight from getLaunchIntent, not through the provider
			// list.
			assertEquals("This content cannot be played on the TV.",
					((TextView) ShadowDialog.getLatestDialog().findViewById(com.sec.yosemite.common.R.id.alertdialog_message)).getText().toString());
			// Still one launch: the refused request never reached the TV.
			assertEquals(1, tv.getLaunches().size());
		} finally {
			TvTestSupport.disconnect(connection);
			StandInTv.stop();
		}
	}
}
