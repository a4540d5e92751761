package com.sec.msc.android.yosemite.testsupport;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.samsung.mediahub.ics.Config;
import com.samsung.mediahub.ics.contentProvider.ContentProviderService;
import com.samsung.mediahub.ics.download.DownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone as the store library expects it: an IMEI (the library's device uid), its storage
 * mounted with free space for downloads, and the library's request and download services bound
 * as the system binds them (Robolectric creates no service on bindService, so this creates them
 * and hands their binders to ContentProviderHelper and DownloadHelper). The library talks to the
 * staging store (plain http), as in the store library's own tests: under Robolectric, android-all's
 * old org.apache.http.conn.ssl.SSLSocketFactory hides httpclient 4.5's, so the library's
 * DefaultHttpClient cannot open the release store's https. Call before the app's start.
 */
public class StoreLibraryDevice {

	public static void prepare() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("350000000000011");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 131072, 131072);
		Config.STG_SERVER_TEST = true;
		bind(ContentProviderService.class);
		bind(DownloadService.class);
	}

	private static void bind(Class<? extends Service> type) {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, type);
		ServiceController<? extends Service> controller = Robolectric.buildService(type, intent);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type),
				controller.get().onBind(intent));
		controller.create();
	}
}
