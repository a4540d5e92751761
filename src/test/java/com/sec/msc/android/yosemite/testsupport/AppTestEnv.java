/*
 * Sets up the host around the app for Robolectric tests and drives its screens as the system
 * would. startServers and prepareDevice come first; startApp then launches through the launcher
 * intent and waits for start-up, and startAppSignedIn adds sign-in. Screens shown through show,
 * launch and next sit on a static stack, so the front one is paused when another comes up and
 * resumed by back. started, open and runStartedForResult pick up the starts the app asked
 * Robolectric for. waitFor is the shared wait: it turns the main looper and sleeps until a
 * condition holds or TIMEOUT passes.
 */
package com.sec.msc.android.yosemite.testsupport;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.login.LoginActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.stub.backend.BackendServer;
import com.sec.msc.stub.store.InicisPaymentPage;
import com.sec.msc.stub.store.StoreServer;
import com.sec.msc.stub.store.VideoStoreServer;
import com.sec.yosemite.phone.R;

import java.io.InputStream;
import java.net.BindException;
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
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import standin.tv.RemoteTvServiceHost;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host side of the app's runs under Robolectric: the stand-in servers on the host names the
 * app uses (stubs/hosts, ports 80/443), a device on Wi-Fi, the system's part of the app's service
 * bind, the launch as the launcher or another app makes it, and the system starting the screens
 * the app asks for.
 */
public class AppTestEnv {
	/**
	 * Milliseconds of wall-clock time that waitFor allows before failing the test.
	 */
	public static final long TIMEOUT = 30000;
	public static final String ACCOUNT = "tester@example.com";

	/**
	 * Started once per JVM and kept for later tests; if the first bind throws BindException it
	 * stays null, and store() then returns null.
	 */
	private static StoreServer sStore;
	private static VideoStoreServer sVideoStore;

	/** The screens shown, the front one last; the ones behind are paused as on a device. */
	private static final Deque<ActivityController<? extends Activity>> sScreens = new ArrayDeque<ActivityController<? extends Activity>>();

	/**
	 * Starts the backend, both store and the payment page stand-ins and sets what the key holder
	 * and account stand-ins read; the device is on Wi-Fi.
	 */
	public static BackendServer startServers() throws Exception {
		// The guard makes later calls reuse the running store servers, while the backend below is
		// started on every call.
		if (sStore == null) {
			try {
				sStore = StoreServer.start(80);
				sStore.startHttps(443);
				sVideoStore = VideoStoreServer.start(80);
				sVideoStore.startHttps(443);
				InicisPaymentPage.startHttps(443);
			} catch (BindException alreadyServed) {
				// another sandbox of this JVM serves the stores already
			}
		}
		onWifi();
		// A value already given as a system property, for example on the command line, wins; these
		// defaults fill only unset keys.
		setIfUnset("samsungaccount.name", ACCOUNT);
		setIfUnset("samsungaccount.accessToken", "sa-token-" + ACCOUNT);
		setIfUnset("ymkey.ymAppId", "ym-test-app");
		setIfUnset("ymkey.ymAppSecret", "ym-test-secret");
		setIfUnset("ymkey.secureKey", "ym-test-access-key");
		return BackendServer.start(80).startHttps(443);
	}

	/** The store stand-in of the US store library (com.samsung.mediahub.ics). */
	public static StoreServer store() {
		return sStore;
	}

	/** The store stand-in of the other countries' store library (com.samsung.videohub). */
	public static VideoStoreServer videoStore() {
		return sVideoStore;
	}

	/** The start's setting start.country: the device's country as its SIM gives it ("" without a SIM). */
	public static String country() {
		return System.getProperty("start.country", "");
	}

	private static void setIfUnset(String key, String value) {
		if (System.getProperty(key) == null) {
			System.setProperty(key, value);
		}
	}

	/** The device is on a connected Wi-Fi network (the app checks the network before each call). */
	public static void onWifi() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// A device names the network's type; Robolectric's NetworkInfo leaves it unset.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		// The app reads this as the active network through ConnectivityManager.
		shadowOf(cm).setActiveNetworkInfo(wifi);
	}

	/**
	 * The device as the app expects it: on Wi-Fi, with free space for its image cache and its TV
	 * service bindable; with the setting start.country, a SIM of that country in it.
	 */
	public static void prepareDevice() {
		onWifi();
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// With start.country=US the SIM reports "us"; with no setting it reports "", which
		// ShadowPhoneConnectivityManager treats as no mobile radio.
		shadowOf(telephony).setSimCountryIso(country().toLowerCase());
		// Registers the data directory as 100000 blocks, 50000 of them free and 50000 available,
		// so free-space checks pass.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
		// startApp calls this before the launch, so the TV service is in place when the app binds
		// it.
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
		// Resolved through the package manager as any implicit intent is; a null result fails the
		// test with the intent in the message.
		ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
		assertTrue("no screen for " + intent, info != null);
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// Makes the intent explicit, so the screen reads the component the system would have set.
		intent.setClassName(app, type.getName());
		return show(type, intent);
	}

	/** Shows a screen in front, started with the given intent; the screen behind it is paused. */
	public static <T extends Activity> T show(Class<T> type, Intent intent) {
		// Only the front screen needs pausing; screens further back were paused when they left the
		// front.
		if (!sScreens.isEmpty()) {
			sScreens.peekLast().pause();
		}
		// setup takes the screen through create, start and resume to visible, so it is in front
		// and resumed on return.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		sScreens.addLast(controller);
		return controller.get();
	}

	/** Closes the front screen, as Back does, and resumes the one behind it, if any. */
	public static void back() {
		// Pause, stop, destroy, in a device's order; with no screen shown, removeLast throws
		// NoSuchElementException.
		sScreens.removeLast().pause().stop().destroy();
		if (!sScreens.isEmpty()) {
			sScreens.peekLast().resume();
		}
		// Runs the work that the close and resume queued before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Launches the app as the launcher does and waits until its start-up tasks have run (and the
	 * store session of the library StoreLibraryDevice prepared is up).
	 */
	public static HomeScreenActivity startApp() throws Exception {
		prepareDevice();
		// Drops controllers left on the static stack by an earlier start, so the new home screen
		// does not pause a screen of another run.
		sScreens.clear();
		HomeScreenActivity home = (HomeScreenActivity) launch(launcherIntent());
		waitFor("start-up", new Callable<Boolean>() {
			public Boolean call() {
				// A static flag on the application class, polled every round.
				return YosemiteApplication.initialized;
			}
		});
		// Returns only once the store session is up as well.
		StoreLibraryDevice.waitForSession();
		return home;
	}

	/** Runs the main looper (its clock moving, so frames and delays run) until the condition holds. */
	public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// The limit is wall-clock time; the looper's own clock moves 20 ms per round regardless.
		long end = System.currentTimeMillis() + TIMEOUT;
		while (true) {
			// Advances Robolectric's clock, so posted and delayed main-thread work runs before
			// each check.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			// Checked after the condition, so a condition that holds on the last round still
			// passes.
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			// Real time in which the app's background threads move on between rounds.
			Thread.sleep(20);
		}
	}

	/** Waits until the app starts the given screen (passing over the others it starts); its intent. */
	public static Intent started(final Class<? extends Activity> expected) throws Exception {
		// A one-slot array, so the anonymous Callable can hand the intent back.
		final Intent[] found = new Intent[1];
		waitFor(expected.getSimpleName() + " started", new Callable<Boolean>() {
			public Boolean call() {
				ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
				// Each call takes the start off the queue, so starts passed over here are gone for
				// later callers.
				for (Intent intent = app.getNextStartedActivity(); intent != null; intent = app.getNextStartedActivity()) {
					// The app's links name an action; the system resolves them to a screen.
					ResolveInfo info = intent.getComponent() != null ? null : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
					// An explicit intent gives its class directly; an implicit one is named by
					// what it resolves to, and gives null when nothing resolves.
					String name = info != null ? info.activityInfo.name : intent.getComponent() != null ? intent.getComponent().getClassName() : null;
					if (expected.getName().equals(name)) {
						// Made explicit so that show can build the screen from it.
						found[0] = intent.setClassName(RuntimeEnvironment.getApplication(), name);
						return true;
					}
				}
				return false;
			}
		});
		return found[0];
	}

	/** Shows the next screen of the given class the app started, with the intent it used. */
	public static <T extends Activity> T next(Class<T> expected) throws Exception {
		return show(expected, started(expected));
	}

	/** Builds the activity the app asked for last (from the given screen or the application). */
	public static <T extends Activity> T open(Activity from, Class<T> type) {
		// The screen's own starts are checked first, then starts made through the application
		// context.
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		// Only an explicit intent naming exactly this class passes; the built screen is not put on
		// the screen stack.
		assertTrue(String.valueOf(next), next != null && next.getComponent() != null
				&& type.getName().equals(next.getComponent().getClassName()));
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/**
	 * Runs the screen the caller started for a result (such as the store library's sign-in flow)
	 * until it finishes and hands its result back, the caller paused meanwhile when it is the
	 * front screen; does nothing when none was started.
	 */
	public static void runStartedForResult(Activity caller) throws Exception {
		ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		// A start recorded with a negative request code came from a plain startActivity; it is
		// dropped and the next one taken.
		while (started != null && started.requestCode < 0) {
			started = shadowOf(caller).getNextStartedActivityForResult(); // a plain start, not for a result
		}
		// An implicit start for a result is left alone, since no class can be built from it.
		if (started == null || started.intent.getComponent() == null) {
			return;
		}
		Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
		// The caller's next pending start, kept as the reference the wait compares the new
		// screen's queue head against; while they match, no nested run happens.
		final ShadowActivity.IntentForResult before = shadowOf(caller).peekNextStartedActivityForResult();
		// Only a caller that is the front of the stack is paused and later resumed; any other
		// caller is left as it is.
		ActivityController<? extends Activity> front = sScreens.isEmpty() || sScreens.peekLast().get() != caller ? null : sScreens.peekLast();
		if (front != null) {
			front.pause();
		}
		final Activity screen = Robolectric.buildActivity(type, started.intent).setup().get();
		waitFor(type.getSimpleName(), new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// When the new screen's queue head differs from that reference, the nested call
				// consumes the start and runs it, such as a second sign-in step, before this
				// screen is checked again.
				if (shadowOf(screen).peekNextStartedActivityForResult() != before) {
					runStartedForResult(screen); // a screen it started in turn (such as the account app's)
				}
				return screen.isFinishing();
			}
		});
		// Hands the finished screen's result code and intent to the caller, as onActivityResult
		// would on a device.
		shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		if (front != null) {
			front.resume();
		}
	}

	/** Sign-in from the account menu of the given screen, with the account app's account on the device. */
	public static void signIn(Activity from) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The account app and its account must be on the device before the menu click, so the
		// sign-in flow finds them.
		SamsungAccountDevice.install(app, true);
		shadowOf(from).clickMenuItem(R.id.om_sign_in);
		Intent login = started(LoginActivity.class); // the start may still open its own screens meanwhile
		// Built straight from the found intent and kept off the screen stack.
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, login).setup();
		waitFor("sign-in", new Callable<Boolean>() {
			public Boolean call() {
				// Done once the login manager reports a login.
				return ManagerFactory.createLoginManager().isLogin();
			}
		});
		// Destroyed here because it never went on the screen stack, so back would not close it.
		controller.destroy();
	}

	/** Starts the app and signs in from its account menu with the Samsung account stand-in. */
	public static HomeScreenActivity startAppSignedIn() throws Exception {
		HomeScreenActivity home = startApp();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Drains the queue, so started(LoginActivity) inside signIn sees only starts made after
		// the menu click.
		while (app.getNextStartedActivity() != null) {
			// screens the start opened (such as the terms) are not followed here
		}
		signIn(home);
		return home;
	}

	/** The options menu the screen shows now. */
	public static Menu optionsMenu(Activity activity) {
		// A fresh menu on every call, created and then prepared, as the system does before showing
		// it.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	/** Picks an action-bar or drawer item on the screen, as a tap on it would. */
	public static void select(YosemiteActivity activity, YosemiteMenuManager.ActionbarResult item) {
		activity.onOptionsItemSelected(item);
		// Runs the work that the selection posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row at the position of the list, as the list itself reports a tap. */
	public static void click(AdapterView<?> list, int position) {
		// The child index counts from the first visible row: with row 5 at the top, position 7 is
		// child 2; a row off screen gives a null view.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
				list.getAdapter().getItemId(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Reads a page of the backend stand-in directly (to check what it holds). */
	public static String backend(String pathAndQuery) throws Exception {
		// A direct plain-HTTP request, not going through the app; getInputStream throws
		// IOException on an error status.
		HttpURLConnection connection = (HttpURLConnection) new URL("http://hub.example/" + pathAndQuery).openConnection();
		InputStream in = connection.getInputStream();
		// The \A delimiter makes the whole body one token; an empty body gives "".
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String body = scanner.hasNext() ? scanner.next() : "";
		in.close();
		return body;
	}

	/** The tests' own headend (zip code 30301) and its two channels, in the backend stand-in's data form. */
	public static final String OWN_LINEUP = "{'channels': ["
			+ "{'sourceId': 'S901', 'channelName': 'Harbor News', 'programs': [{'title': 'Dock Report', 'minutes': 30, 'genreId': 'C113'},"
			+ " {'title': 'Tide Talk', 'minutes': 30, 'genreId': 'C113'}]},"
			+ " {'sourceId': 'S902', 'channelName': 'Valley Movies', 'programs': [{'title': 'Harbor Lights', 'minutes': 120, 'genreId': 'C005', 'productId': 'M001'}]}],"
			+ " 'headends': [{'headendId': 'H901', 'headendName': 'Harbor Cable', 'channelDeviceType': '01', 'serviceType': '01', 'zipCode': '30301',"
			+ " 'lineup': [{'sourceId': 'S901', 'channelNumber': '3'}, {'sourceId': 'S902', 'channelNumber': '8'}]}]}";

	/** Channel set-up on the Settings screen as a user makes it: the zip code, then the first provider listed for it. */
	public static void setUpChannels(final Activity settings, String zipCode) throws Exception {
		// Opens the zip code dialog; idling lets its fragment be added before it is looked up.
		settings.findViewById(R.id.settings_zipcode_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Found by the tag "dialog", which the provider dialog also uses, so the wait below looks
		// the fragment up afresh each round.
		View zip = ((DialogFragment) settings.getFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView();
		((EditText) zip.findViewById(R.id.settings_zipcode_input_editext)).setText(zipCode);
		zip.findViewById(R.id.settings_btn_zipcode_ok).performClick();
		final ListView[] providers = new ListView[1];
		waitFor("providers for " + zipCode, new Callable<Boolean>() {
			public Boolean call() {
				DialogFragment dialog = (DialogFragment) settings.getFragmentManager().findFragmentByTag("dialog");
				providers[0] = dialog == null || dialog.getDialog() == null ? null
						: (ListView) dialog.getDialog().findViewById(R.id.settings_serviceprovider_list);
				// Waits until provider rows are laid out, not just until the dialog exists, so
				// click finds a child view for row 0.
				return providers[0] != null && providers[0].getChildCount() > 0;
			}
		});
		// Picks the first provider in list order.
		click(providers[0], 0);
	}

	/** Texts of the visible TextViews under the view, depth first. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// A view that is not visible ends the walk for its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// EditText and Button are TextViews too, so their texts are listed; empty texts are
		// skipped.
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
