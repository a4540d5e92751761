/*
 * Sets up the phone state the store library reads: a device id, mounted external storage with
 * registered free space, and the staging-server flags of both library packages. It also registers
 * which library's request and download services are created on bind, chosen by the test country.
 * prepare() records in a static flag that it ran. waitForSession(), called after the app starts,
 * consumes that flag once and blocks until the chosen hub reports its time check, so a second
 * call, or a call without prepare(), returns at once.
 */
package com.sec.msc.android.yosemite.testsupport;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.samsung.mediahub.ics.Config;
import com.samsung.mediahub.ics.contentProvider.ContentProviderService;
import com.samsung.mediahub.ics.download.DownloadService;
import com.sec.msc.android.yosemite.client.manager.cp.mediahub.MediaHubCP;
import com.sec.msc.android.yosemite.client.manager.cp.mediahub.MediaHubObject;
import com.sec.msc.android.yosemite.client.manager.cp.mediahub.VideoHubCP;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone as the store library expects it: an IMEI (the library's device uid), its storage
 * mounted with free space for downloads, and the request and download services of the library the
 * app uses in the device's country (com.samsung.videohub outside the US, AppTestEnv.country()),
 * created when the library binds them, as the system does. The library talks to the staging store
 * (plain http), as in the store library's own tests: under Robolectric, android-all's old
 * org.apache.http.conn.ssl.SSLSocketFactory hides httpclient 4.5's, so the library's
 * DefaultHttpClient cannot open the release store's https. Call before the app's start.
 */
public class StoreLibraryDevice {
	/**
	 * Set by prepare() and cleared by the first waitForSession(), so each preparation is waited on
	 * at most once.
	 */
	private static boolean sPrepared;

	public static void prepare() {
		sPrepared = true;
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("350000000000011");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// ShadowStatFs takes these as total, free and available block counts for the external
		// storage directory, so a free-space query on that directory sees available blocks instead
		// of none.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 131072, 131072);
		// Each library package has its own Config; setting both keeps the staging server selected
		// whichever library the country picks.
		Config.STG_SERVER_TEST = true;
		com.samsung.videohub.Config.STG_SERVER_TEST = true;
		// Must agree with the inUs() choice in waitForSession(): the services created here belong
		// to the same library whose hub is initialised there.
		if (inUs()) {
			ShadowOldContextImpl.createOnBind(ContentProviderService.class);
			ShadowOldContextImpl.createOnBind(DownloadService.class);
		} else {
			ShadowOldContextImpl.createOnBind(com.samsung.videohub.contentProvider.ContentProviderService.class);
			ShadowOldContextImpl.createOnBind(com.samsung.videohub.download.DownloadService.class);
		}
	}

	/**
	 * An empty country counts as the US, so a test that sets no country gets the mediahub classes;
	 * the comparison ignores case, so "us" selects them too.
	 */
	private static boolean inUs() {
		return AppTestEnv.country().length() == 0 || AppTestEnv.country().equalsIgnoreCase("US");
	}

	/**
	 * After the app's start: waits until the library it started has its store session (location,
	 * store data, time check), as a user's first store screen finds it. Nothing when not prepared.
	 */
	static void waitForSession() throws Exception {
		if (sPrepared) {
			// Cleared before waiting, so even if the wait throws, a later call does nothing.
			sPrepared = false;
			Application app = RuntimeEnvironment.getApplication();
			// Picks the hub of the same library whose services prepare() registered.
			final MediaHubObject hub = inUs() ? MediaHubCP.initHub(app) : VideoHubCP.initHub(app);
			AppTestEnv.waitFor("store session", new Callable<Boolean>() {
				public Boolean call() {
					// The session counts as ready only once the hub has checked the current time.
					return hub.isCheckedCurrentTime();
				}
			});
		}
	}
}
