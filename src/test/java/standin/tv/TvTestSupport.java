// Helpers for the TV tests: the stand-in TV, the app's bound RemoteTvService and a connected TV.
package standin.tv;

import android.content.Intent;
import android.os.Looper;

import com.sec.msc.android.yosemite.client.helper.RemoteTvServiceHelper;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.connection.IConnectionManager;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.TvBroadcastAction;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;

import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TvTestSupport {
	/**
	 * In milliseconds, so 20 seconds, as passed to waitFor.
	 */
	public static final int TIMEOUT = 20000;

	/** Runs the main looper until the condition holds, failing after timeoutMs. */
	public static void waitFor(String what, Callable<Boolean> condition, long timeoutMs) throws Exception {
		// The deadline is by wall clock. With TIMEOUT, the loop runs until 20 s have passed, at 50
		// ms of sleep plus idle time per round. With a timeout of 0, the condition is checked once
		// and the wait fails unless it already holds.
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			// Idling first runs main-looper work before each check, including callbacks that
			// background threads have posted.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			// Sleeping gives background threads time to progress between rounds.
			Thread.sleep(50);
		}
	}

	/** Binds the app to its TV service (once per process, as the app does) and loads the TV middleware. */
	public static IConnectionManager bindAndInitialize() throws Exception {
		// The helper is a process-wide instance, so its bound state carries over between tests run
		// in the same process.
		final RemoteTvServiceHelper helper = RemoteTvServiceHelper.getInstance();
		if (!helper.isBinded()) {
			// The host is set up first so that the bind below finds the registered binder.
			RemoteTvServiceHost.host();
			helper.bindService();
			// isBinded may turn true only after main-looper work has run, and waitFor idles that
			// looper between checks.
			waitFor("service bound", new Callable<Boolean>() {
				public Boolean call() {
					return helper.isBinded();
				}
			}, TIMEOUT);
		}
		IConnectionManager connectionManager = ManagerFactory.createConnectionManager();
		// Runs on every call, even when an earlier test already bound the service.
		connectionManager.initializeYosemiteLibrary();
		return connectionManager;
	}

	/** The stand-in TV among the devices the app lists, or null. */
	public static Device find(List<Device> devices, StandInTv tv) {
		// A null list gives null, the same as no match.
		if (devices != null) {
			for (Device device : devices) {
				// Called on the TV's MAC, so a listed device with a null MAC is skipped instead of
				// throwing; the TV's own MAC must not be null.
				if (tv.getMac().equals(device.getMacAddress())) {
					return device;
				}
			}
		}
		return null;
	}

	/**
	 * Finds the stand-in TV and connects to it through the app's connection manager; returns once
	 * the app has announced the connection (TV_CONNECTED), which comes after isConnected turns true.
	 */
	public static Device connect(final IConnectionManager connectionManager, StandInTv tv) throws Exception {
		Device device = find(connectionManager.getDeviceList(), tv);
		// Fails at once when the TV is not listed, before any connect is tried.
		assertTrue("stand-in TV not listed", device != null);
		connectionManager.connect(device);
		waitFor("TV connected", new Callable<Boolean>() {
			public Boolean call() {
				// lastBroadcast searches every broadcast recorded so far, so a TV_CONNECTED left
				// over from an earlier connect in the same test also satisfies this wait.
				return connectionManager.isConnected() && lastBroadcast(TvBroadcastAction.TV_CONNECTED) != null;
			}
		}, TIMEOUT);
		return device;
	}

	/** Disconnects as the user would and waits until the app is disconnected. */
	public static void disconnect(final IConnectionManager connectionManager) throws Exception {
		// When the app is already disconnected, this returns at once without calling disconnect.
		if (connectionManager.isConnected()) {
			connectionManager.disconnect();
			waitFor("TV disconnected", new Callable<Boolean>() {
				public Boolean call() {
					return !connectionManager.isConnected();
				}
			}, TIMEOUT);
		}
	}

	/** The last broadcast the app sent with this action, or null. */
	public static Intent lastBroadcast(String action) {
		List<Intent> intents = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// Walks from newest to oldest, so the most recent match is returned.
		for (int i = intents.size() - 1; i >= 0; i--) {
			if (action.equals(intents.get(i).getAction())) {
				return intents.get(i);
			}
		}
		return null;
	}
}
