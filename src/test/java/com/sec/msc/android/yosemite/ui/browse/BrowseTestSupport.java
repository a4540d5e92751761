package com.sec.msc.android.yosemite.ui.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.testsupport.AccountTestEnv;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.stub.backend.BackendServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import standin.tv.RemoteTvServiceHost;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the browse, detail and search tests: the backend stand-in (stubs/com/sec/msc/stub/
 * backend, reached through the host names the app uses, see /tmp/tools/backend-setting.md), the
 * app's own start from its launcher screen, and waiting for answers while the main looper runs.
 */
public class BrowseTestSupport {
	static final long TIMEOUT = 30000;

	/**
	 * Starts the backend and store stand-ins on the ports the app's addresses name, with the
	 * settings the account stand-ins read, on a device connected to Wi-Fi.
	 */
	public static BackendServer startBackend() throws Exception {
		AccountTestEnv.startServers();
		return BackendServer.start(80);
	}

	/** Starts the app as the launcher does and waits until its start-up tasks are done. */
	public static HomeScreenActivity startApp() throws Exception {
		// The system side of the app's bind to its TV service.
		RemoteTvServiceHost.host();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		sScreens.clear();
		HomeScreenActivity home = show(HomeScreenActivity.class, launch);
		waitFor("start-up", new Callable<Boolean>() {
			public Boolean call() {
				return YosemiteApplication.initialized;
			}
		});
		return home;
	}

	/** Runs the main looper (advancing its clock so layout frames run) until the condition holds. */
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

	/** Picks an action-bar or drawer item on the screen, as a tap on it would. */
	public static void select(YosemiteActivity activity, YosemiteMenuManager.ActionbarResult item) {
		activity.onOptionsItemSelected(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screens shown, the front one last; the ones behind are paused as on a device. */
	private static final Deque<ActivityController<? extends Activity>> sScreens = new ArrayDeque<ActivityController<? extends Activity>>();

	/** Shows a screen in front, started with the given intent; the screen behind it is paused. */
	public static <T extends Activity> T show(Class<T> type, Intent intent) {
		if (!sScreens.isEmpty()) {
			sScreens.peekLast().pause();
		}
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		sScreens.addLast(controller);
		return controller.get();
	}

	/** Closes the front screen, as Back does, and resumes the one behind it. */
	public static void back() {
		sScreens.removeLast().pause().stop().destroy();
		sScreens.peekLast().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Shows the next screen of the given class the app started, with the intent it used. */
	public static <T extends Activity> T next(Class<T> expected) throws Exception {
		return show(expected, started(expected));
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

	/** Starts the app and signs in from its account menu with the Samsung account stand-in. */
	public static HomeScreenActivity startAppSignedIn() throws Exception {
		HomeScreenActivity home = startApp();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		while (app.getNextStartedActivity() != null) {
			// screens the start opened (such as the terms) are not followed here
		}
		AccountTestEnv.signIn(home);
		return home;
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

	/** Taps the row at the position of the list, as the list itself reports a tap. */
	public static void click(AdapterView<?> list, int position) {
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
				list.getAdapter().getItemId(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Reads a page of the backend stand-in directly (to check what it holds). */
	public static String backend(String pathAndQuery) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL("http://hub.example/" + pathAndQuery).openConnection();
		InputStream in = connection.getInputStream();
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String body = scanner.hasNext() ? scanner.next() : "";
		in.close();
		return body;
	}
}
