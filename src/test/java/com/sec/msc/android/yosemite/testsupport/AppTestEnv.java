package com.sec.msc.android.yosemite.testsupport;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.stub.backend.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.tv.RemoteTvServiceHost;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host side of the app's runs under Robolectric: the stand-in servers on the host names the
 * app uses (stubs/hosts, ports 80/443), a device on Wi-Fi, the system's part of the app's service
 * bind, the launch as the launcher or another app makes it, and the system starting the screens
 * the app asks for.
 */
public class AppTestEnv {
	public static final long TIMEOUT = 30000;
	public static final String ACCOUNT = "tester@example.com";

	/** Starts the backend stand-in and sets what the key holder and account stand-ins read. */
	public static BackendServer startServers() throws Exception {
		setIfUnset("samsungaccount.name", ACCOUNT);
		setIfUnset("samsungaccount.accessToken", "sa-token-" + ACCOUNT);
		setIfUnset("ymkey.ymAppId", "ym-test-app");
		setIfUnset("ymkey.ymAppSecret", "ym-test-secret");
		setIfUnset("ymkey.secureKey", "ym-test-access-key");
		return BackendServer.start(80).startHttps(443);
	}

	private static void setIfUnset(String key, String value) {
		if (System.getProperty(key) == null) {
			System.setProperty(key, value);
		}
	}

	/** The device as the app expects it: on Wi-Fi, with its TV service bindable. */
	public static void prepareDevice() {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		RemoteTvServiceHost.host();
	}

	/** The launcher's intent for the app. */
	public static Intent launcherIntent() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
	}

	/** Starts the screen the system resolves the intent to, as the system would. */
	public static Activity launch(Intent intent) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		assertTrue("no screen for " + intent, info != null);
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		intent.setClassName(app, type.getName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Launches the app as the launcher does and waits until its start-up tasks have run. */
	public static HomeScreenActivity startApp() throws Exception {
		prepareDevice();
		HomeScreenActivity home = (HomeScreenActivity) launch(launcherIntent());
		waitFor("start-up", new Callable<Boolean>() {
			public Boolean call() {
				return YosemiteApplication.initialized;
			}
		});
		return home;
	}

	/** Runs the main looper (its clock moving, so frames and delays run) until the condition holds. */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** The next intent the app started for the given screen; intents for other screens are passed over. */
	public static Intent started(Class<? extends Activity> expected) {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		for (Intent intent = app.getNextStartedActivity(); intent != null; intent = app.getNextStartedActivity()) {
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(expected.getName())) {
				return intent;
			}
		}
		fail("the app started no " + expected.getSimpleName());
		return null;
	}

	/** Builds the next screen of the given class the app started, with the intent it used. */
	public static <T extends Activity> T next(Class<T> expected) {
		return Robolectric.buildActivity(expected, started(expected)).setup().get();
	}

	/** Texts of the visible TextViews under the view, depth first. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
