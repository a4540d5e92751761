/*
 * Sets up the phone and the store library for the MediaHub tests, and gives them helpers that wait
 * on the library's asynchronous work. start must run first. It clears the library's singletons,
 * chooses the staging store, fakes a phone with an IMEI, mounted storage and Wi-Fi, binds the
 * library's two services by hand, installs the account app with one account and then creates the
 * facade. The other helpers rely on mApp and mHub set there, and waitForSession must succeed
 * before signIn or await get answers. stop ends the store and clears the singletons again, so no
 * state crosses from one test to the next.
 */
package com.samsung.mediahub.ics;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.contentProvider.ContentRepository;
import com.samsung.mediahub.ics.contentProvider.RequestMessage;
import com.samsung.mediahub.ics.contentProvider.ContentProviderHelper;
import com.samsung.mediahub.ics.contentProvider.ContentProviderService;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.download.DownloadHelper;
import com.samsung.mediahub.ics.download.DownloadService;
import com.samsung.mediahub.ics.drm.DrmManager;
import com.samsung.mediahub.ics.lib.MediaHubLib;
import com.samsung.mediahub.ics.lib.activity.SignInFlow;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.client.manager.cp.mediahub.MediaHubCP;
import com.sec.msc.android.yosemite.client.manager.cp.mediahub.MediaHubObject;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.stub.store.StoreServer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Test set-up for the store library: the store stand-in on the store's host (jdk.net.hosts.file
 * maps staging.contentstore.example to this machine; port 80), the library's two services bound
 * the way Android binds them, the Samsung account app installed with one account, and the
 * library joined to the app as client.manager.cp.MediaHub joins it (MediaHubCP.initHub).
 */
public class StoreTestSupport {
	public static final String ACCOUNT = "viewer@example.com";
	public static final String DEVICE_UID = "350000000000099";

	/**
	 * The server passed to start; stop stops it, and tests read its data to check what the library
	 * stored there.
	 */
	public StoreServer mStore;
	public Application mApp;
	public MediaHubObject mHub;

	/**
	 * The reset comes first so no singleton left by an earlier test sees this test's settings;
	 * initHub comes last, once the phone, services and account are in place.
	 */
	public MediaHubObject start(StoreServer store) throws Exception {
		mApp = RuntimeEnvironment.getApplication();
		resetLibrary();
		// The app's ym.prop "server.type" staging choice: the library then uses the staging store.
		YosemiteConfig.isStgServerTest = true;
		Config.STG_SERVER_TEST = true;
		mStore = store;
		// This phone: an IMEI, its storage mounted, on Wi-Fi.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers block counts for the external storage directory, so StatFs queries on that
		// path return these figures.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 131072, 131072);
		shadowOf((TelephonyManager) mApp.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_UID);
		AppTestEnv.onWifi();
		// Both services get their binders registered before initHub, so when the library binds to
		// them it is connected to these instances.
		bind(ContentProviderService.class);
		bind(DownloadService.class);

		// The account app is registered as installed, with a version, next to an account of its
		// type.
		PackageInfo account = new PackageInfo();
		account.packageName = "com.osp.app.signin";
		account.versionName = "1.4.0";
		account.versionCode = 140;
		shadowOf(mApp.getPackageManager()).installPackage(account);
		shadowOf(AccountManager.get(mApp)).addAccount(new Account(ACCOUNT, "com.osp.app.signin"));

		mHub = MediaHubCP.initHub(mApp);
		return mHub;
	}

	public void stop() {
		// The null check covers a start that failed before mStore was set; the reset runs either
		// way.
		if (mStore != null) {
			mStore.stop();
		}
		resetLibrary();
	}

	/**
	 * Robolectric connects a bindService call only when a binder has been registered for that
	 * intent. This builds the service, registers the binder from its onBind for an equal intent
	 * and component, and only then runs onCreate.
	 */
	private void bind(Class<?> serviceClass) {
		Intent intent = new Intent(mApp, serviceClass);
		ServiceController<? extends Service> controller = Robolectric.buildService(serviceClass.asSubclass(Service.class), intent);
		shadowOf(mApp).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(mApp, serviceClass),
				controller.get().onBind(intent));
		controller.create();
	}

	/**
	 * Location, store data and the time check are done; until then a request starts the session
	 * again (after a failed location check) and is refused.
	 */
	public void waitForSession() throws Exception {
		AppTestEnv.waitFor("store session", new Callable<Boolean>() {
			public Boolean call() {
				// Each poll sends a real request. A refused one returns an id of 0 or less and
				// sets the session going again; the session counts as ready once the time has been
				// checked and a request gets a positive id.
				long requestId = mHub.requestProductDetail(mApp, 3001);
				return MediaHubLib.initMediaHub(mApp).IsCheckedCurrentTime() && requestId > 0;
			}
		});
	}

	/**
	 * The library's sign-in screen as the app starts it; this test plays the Samsung account app:
	 * it confirms the account and answers the token request with a token. Returns when the screen
	 * has finished or shows a dialog.
	 */
	public Activity signIn() throws Exception {
		// The nanoTime suffix makes the token differ between calls, so two sign-ins in one run
		// never share a value.
		final String token = "token-" + System.nanoTime();
		BroadcastReceiver accountApp = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Answers every token request with result_code -1, the value of
				// Activity.RESULT_OK, and the token made above.
				Intent answer = new Intent("com.msc.action.ACCESSTOKEN_V02_RESPONSE");
				answer.putExtra("result_code", -1);
				answer.putExtra("access_token", token);
				context.sendBroadcast(answer);
			}
		};
		mApp.registerReceiver(accountApp, new IntentFilter("com.msc.action.ACCESSTOKEN_V02_REQUEST"));
		// setup takes the screen through create, start and resume, which is where it asks for the
		// account to be confirmed.
		ActivityController<SignInFlow> controller = Robolectric.buildActivity(SignInFlow.class).setup();
		final SignInFlow activity = controller.get();
		ShadowActivity shadow = shadowOf(activity);
		// If the screen started an activity for a result (the account confirmation), it is
		// answered with RESULT_OK; otherwise the screen would get no answer.
		ShadowActivity.IntentForResult verify = shadow.getNextStartedActivityForResult();
		if (verify != null) {
			shadow.receiveResult(verify.intent, Activity.RESULT_OK, new Intent());
		}
		// Either end stops the wait, because a refused sign-in, such as the device limit in
		// MediaHubStoreRulesTest, shows a dialog instead of finishing.
		AppTestEnv.waitFor("sign-in screen", new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				return activity.isFinishing() || (dialog != null && dialog.isShowing());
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
		// One-element arrays let the anonymous receiver hand the reply and the done flag back to
		// the waiting poll.
		final Object[] reply = new Object[1];
		final boolean[] done = new boolean[1];
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// All library responses share one action, so the request id in the req_message
				// extra picks out this request's reply; the reply itself is read from
				// ContentRepository, not from the intent.
				RequestMessage message = intent.getExtras().getParcelable("req_message");
				if (message != null && message.reqId == requestId) {
					reply[0] = ContentRepository.getData(requestId);
					done[0] = true;
				}
			}
		};
		mApp.registerReceiver(receiver, new IntentFilter("com.samsung.mediahub.ics.contentProvider.RESPONSE"));
		// The finally block unregisters the receiver even when waitFor throws, so a timed-out wait
		// leaves no listener behind.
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

	/**
	 * Returns the first item with this product id, or null when there is none; a season entry is
	 * found through its parent id instead, with findSeason.
	 */
	public static CommonStructure.MyMediaList find(List<CommonStructure.MyMediaList> list, int productId) {
		for (CommonStructure.MyMediaList item : list) {
			if (item.mProductId == productId) {
				return item;
			}
		}
		return null;
	}

	/**
	 * The grouped season entry in the my-media list carries its season's id in mParentProductId,
	 * so it is found by that id rather than by an episode id.
	 */
	public static CommonStructure.MyMediaList findSeason(List<CommonStructure.MyMediaList> list, int parentProductId) {
		for (CommonStructure.MyMediaList item : list) {
			if (item.mParentProductId == parentProductId) {
				return item;
			}
		}
		return null;
	}

	public ContentProviderBase base() {
		// Reaches the base through initMediaHub, the same singleton that resetLibrary clears.
		return MediaHubLib.initMediaHub(mApp).getContentProviderBase(mApp);
	}

	/** The library keeps its state in singletons; a new test starts from none. */
	private void resetLibrary() {
		ContentProviderHelper.init();
		DownloadHelper.init();
		DrmManager.release();
		try {
			MHDatabaseController.getInstance(RuntimeEnvironment.getApplication()).release();
		} catch (Exception e) {
			// no database yet
		}
		// Nulls the static instance fields, so the next lookup in the library builds new objects;
		// the field names must match the library's, or clear fails the test.
		clear(MediaHubLib.class, "mInstance");
		clear(ContentProviderBase.class, "mInstance");
		clear(MediaHubCP.class, "mMediaHubInstance");
	}

	/**
	 * Any reflection failure, such as a renamed field, is rethrown as an AssertionError, so the
	 * test fails instead of running on stale state.
	 */
	private static void clear(Class<?> owner, String field) {
		try {
			Field f = owner.getDeclaredField(field);
			f.setAccessible(true);
			f.set(null, null);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
