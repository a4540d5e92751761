/*
 * Sets up the phone and the video store library as StoreTestSupport does for the MediaHub one, but
 * joins it through VideoHubCP and registers both services' binders before either is created. start
 * must run first. It resets the library's singletons, picks the staging store, gives the phone an
 * IMEI, Wi-Fi and mounted storage, installs the account app with one account and creates the
 * facade. waitForSession, signIn and await then drive the library's asynchronous requests; stop
 * ends the store and clears the singletons again.
 */
package com.samsung.videohub;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.samsung.videohub.contentProvider.ContentProviderHelper;
import com.samsung.videohub.contentProvider.ContentProviderService;
import com.samsung.videohub.contentProvider.ContentRepository;
import com.samsung.videohub.contentProvider.RequestMessage;
import com.samsung.videohub.database.MHDatabaseController;
import com.samsung.videohub.download.DownloadHelper;
import com.samsung.videohub.download.DownloadService;
import com.samsung.videohub.drm.DrmManager;
import com.samsung.videohub.lib.VideoHubLib;
import com.samsung.videohub.lib.activity.SignInFlow;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.client.manager.cp.mediahub.MediaHubObject;
import com.sec.msc.android.yosemite.client.manager.cp.mediahub.VideoHubCP;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.stub.store.VideoStoreServer;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Test set-up for the store library com.samsung.videohub: the video store stand-in on the
 * library's store host (jdk.net.hosts.file maps stg.mediastore.example to this machine; port
 * 80), the library's two services bound the way Android binds them, the Samsung account app
 * installed with one account, and the library joined to the app as client.manager.cp.MediaHub
 * joins it outside the US (VideoHubCP.initHub).
 */
public class VideoHubTestSupport {
	public static final String ACCOUNT = "viewer@example.com";
	/** This phone's IMEI, the library's device uid. */
	public static final String DEVICE_UID = "355000000000099";

	/**
	 * Tests read its data to find the orders the library placed for a user.
	 */
	public VideoStoreServer mStore;
	public Application mApp;
	public MediaHubObject mHub;

	/**
	 * The reset comes first and initHub last, so the facade is built only once the phone, services
	 * and account are in place.
	 */
	public MediaHubObject start(VideoStoreServer store) throws Exception {
		mApp = RuntimeEnvironment.getApplication();
		resetLibrary();
		// The app's ym.prop staging choice: the library then uses the staging store.
		YosemiteConfig.isStgServerTest = true;
		Config.STG_SERVER_TEST = true;
		mStore = store;
		shadowOf((TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_UID);
		// the phone is on Wi-Fi
		AppTestEnv.onWifi();
		// the phone's storage is mounted and has room for the downloads
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		// Registers block counts for the external storage directory, so StatFs queries on that
		// path return them.
		ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
		bindServices();

		PackageInfo account = new PackageInfo();
		account.packageName = "com.osp.app.signin";
		account.versionName = "1.4.0";
		account.versionCode = 140;
		shadowOf(mApp.getPackageManager()).installPackage(account);
		shadowOf(AccountManager.get(mApp)).addAccount(new Account(ACCOUNT, "com.osp.app.signin"));

		// VideoHubCP.initHub yields the same MediaHubObject facade the MediaHub tests use, so both
		// sets of tests make the same calls.
		mHub = VideoHubCP.initHub(mApp);
		return mHub;
	}

	public void stop() {
		if (mStore != null) {
			mStore.stop();
		}
		resetLibrary();
	}

	/**
	 * Both services' binders are known before either service is created: each one's onCreate
	 * already binds the other.
	 */
	private void bindServices() {
		ServiceController<ContentProviderService> contentProvider = register(ContentProviderService.class);
		ServiceController<DownloadService> download = register(DownloadService.class);
		contentProvider.create();
		download.create();
	}

	/**
	 * Unlike StoreTestSupport.bind, this returns the controller without calling create, leaving
	 * that step to bindServices.
	 */
	private <T extends android.app.Service> ServiceController<T> register(Class<T> serviceClass) {
		Intent intent = new Intent(mApp, serviceClass);
		ServiceController<T> controller = Robolectric.buildService(serviceClass, intent);
		shadowOf(mApp).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(mApp, serviceClass),
				controller.get().onBind(intent));
		return controller;
	}

	/**
	 * Location, store data and the time check are done; until then a request starts the session
	 * and is refused.
	 */
	public void waitForSession() throws Exception {
		AppTestEnv.waitFor("store session", new Callable<Boolean>() {
			public Boolean call() {
				// Product 5002 is the one the purchase tests buy; a refused request returns an id
				// of 0 or less, and here the time check is read from the facade itself.
				long requestId = mHub.requestProductDetail(mApp, 5002);
				return mHub.isCheckedCurrentTime() && requestId > 0;
			}
		});
	}

	/**
	 * The library's sign-in screen as the app starts it; this test plays the Samsung account app:
	 * it confirms the account and answers the token request with a token.
	 */
	public Activity signIn() throws Exception {
		// The nanoTime suffix makes the token differ between calls.
		final String token = "token-" + System.nanoTime();
		BroadcastReceiver accountApp = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Intent answer = new Intent("com.msc.action.ACCESSTOKEN_V02_RESPONSE");
				// -1 is the value of Activity.RESULT_OK, sent with the token made above.
				answer.putExtra("result_code", -1);
				answer.putExtra("access_token", token);
				context.sendBroadcast(answer);
			}
		};
		mApp.registerReceiver(accountApp, new IntentFilter("com.msc.action.ACCESSTOKEN_V02_REQUEST"));
		final SignInFlow activity = Robolectric.buildActivity(SignInFlow.class).setup().get();
		ShadowActivity shadow = shadowOf(activity);
		// If the screen started the account confirmation for a result, it is answered with
		// RESULT_OK so the flow can go on.
		ShadowActivity.IntentForResult verify = shadow.getNextStartedActivityForResult();
		if (verify != null) {
			shadow.receiveResult(verify.intent, Activity.RESULT_OK, new Intent());
		}
		AppTestEnv.waitFor("sign-in screen", new Callable<Boolean>() {
			public Boolean call() {
				// Only finishing ends this wait, so a sign-in that ends on a dialog never
				// satisfies it, unlike the MediaHub helper.
				return activity.isFinishing();
			}
		});
		// Unregistered so that a later signIn's receiver is the only one answering token requests.
		mApp.unregisterReceiver(accountApp);
		return activity;
	}

	/** The reply the library put in ContentRepository for the request. */
	public Object await(final long requestId) throws Exception {
		// A refused request never gets a reply, so it fails at once instead of waiting.
		if (requestId <= 0) {
			throw new AssertionError("request refused: " + requestId);
		}
		final Object[] reply = new Object[1];
		final boolean[] done = new boolean[1];
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// All responses share one action; the request id in req_message picks out this
				// request, and the reply is read from ContentRepository.
				RequestMessage message = intent.getExtras().getParcelable("req_message");
				if (message != null && message.reqId == requestId) {
					reply[0] = ContentRepository.getData(requestId);
					done[0] = true;
				}
			}
		};
		// This library's own response action; the finally block unregisters the receiver even when
		// the wait throws.
		mApp.registerReceiver(receiver, new IntentFilter("com.samsung.videohub.contentProvider.RESPONSE"));
		try {
			AppTestEnv.waitFor("reply to request " + requestId, new Callable<Boolean>() {
				public Boolean call() {
					return done[0];
				}
			});
		} finally {
			mApp.unregisterReceiver(receiver);
		}
		return reply[0];
	}

	/** The library keeps its state in singletons; a new test starts from none. */
	private void resetLibrary() {
		// The helpers and DRM are reset before the database, whose getInstance may throw when none
		// exists yet.
		ContentProviderHelper.init();
		DownloadHelper.init();
		DrmManager.release();
		try {
			MHDatabaseController.getInstance(RuntimeEnvironment.getApplication()).release();
		} catch (Exception e) {
			// no database yet
		}
		// The facade's field here is mVideoHubInstance rather than mMediaHubInstance; a wrong name
		// makes clear fail the test.
		clear(VideoHubLib.class, "mInstance");
		clear(ContentProviderBase.class, "mInstance");
		clear(VideoHubCP.class, "mVideoHubInstance");
	}

	private static void clear(Class<?> owner, String field) {
		try {
			// Sets the static field to null through reflection; any failure is rethrown as an
			// AssertionError.
			Field f = owner.getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, null);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
