package com.sec.msc.android.yosemite.testsupport;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Menu;

import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.login.LoginActivity;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.stub.backend.BackendServer;
import com.sec.msc.stub.store.StoreServer;
import com.sec.yosemite.phone.R;

import java.net.BindException;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the sign-in, my page, payment and purchase tests: the backend and store
 * stand-ins on the host names the app uses (jdk.net.hosts.file, ports 80/443), the settings the
 * Samsung account stand-in and the key holder stand-in read, the app's start, and sign-in from the
 * account menu through the Samsung account stand-in.
 */
public class AccountTestEnv {
	public static final String ACCOUNT = "tester@example.com";
	private static StoreServer sStore;

	public static void startServers() throws Exception {
		BackendServer.start(80).startHttps(443);
		if (sStore == null) {
			try {
				sStore = StoreServer.start(80);
				sStore.startHttps(443);
			} catch (BindException alreadyServed) {
				// another test of this JVM serves the store already
			}
		}
		onWifi();
		setIfUnset("samsungaccount.name", ACCOUNT);
		setIfUnset("samsungaccount.accessToken", "sa-token-" + ACCOUNT);
		setIfUnset("ymkey.ymAppId", "ym-test-app");
		setIfUnset("ymkey.ymAppSecret", "ym-test-secret");
		setIfUnset("ymkey.secureKey", "ym-test-access-key");
	}

	/** The test device is on a connected Wi-Fi network (the app checks the network before each call). */
	public static void onWifi() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	private static void setIfUnset(String key, String value) {
		if (System.getProperty(key) == null) {
			System.setProperty(key, value);
		}
	}

	/** Runs the main looper (and lets the app's worker threads run) until the condition holds. */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Launches the app as the launcher does and waits until its start-up tasks have run. */
	public static HomeScreenActivity startApp() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), HomeScreenActivity.class);
		HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, launch).setup().get();
		waitFor("app start", new Callable<Boolean>() {
			public Boolean call() {
				return YosemiteApplication.initialized;
			}
		});
		return home;
	}

	/** Sign-in from the account menu of the given screen, with the account app's account on the device. */
	public static void signIn(Activity from) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SamsungAccountDevice.install(app, true);
		shadowOf(from).clickMenuItem(R.id.om_sign_in);
		Intent login = shadowOf(app).getNextStartedActivity();
		assertTrue(String.valueOf(login), login != null && LoginActivity.class.getName().equals(login.getComponent().getClassName()));
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, login).setup();
		waitFor("sign-in", new Callable<Boolean>() {
			public Boolean call() {
				return ManagerFactory.createLoginManager().isLogin();
			}
		});
		controller.destroy();
	}

	/** The options menu the screen shows now. */
	public static Menu optionsMenu(Activity activity) {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	/**
	 * Runs the screen the caller started for a result (such as the store library's sign-in flow)
	 * until it finishes and hands its result back; does nothing when none was started.
	 */
	public static void runStartedForResult(Activity caller) throws Exception {
		// Plain startActivity calls are recorded with request code -1; they are not waited for.
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		while (started != null && started.requestCode < 0) {
			started = shadowOf(caller).getNextStartedActivityForResult();
		}
		if (started == null || started.intent.getComponent() == null) {
			return;
		}
		Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
		final Activity screen = Robolectric.buildActivity(type, started.intent).setup().get();
		waitFor(type.getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** Builds the activity the app asked for last (from the given screen or the application). */
	public static <T extends Activity> T open(Activity from, Class<T> type) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertTrue(String.valueOf(next), next != null && next.getComponent() != null
				&& type.getName().equals(next.getComponent().getClassName()));
		return Robolectric.buildActivity(type, next).setup().get();
	}
}
