/*
 * Boots the whole app and follows it screen to screen until nothing changes. The loop pumps the
 * main looper, launches each activity the app starts when the manifest resolves it, and
 * fingerprints the current screen as its class name plus the texts of the top view. Each change
 * pushes the settle deadline SETTLE_MS ahead, and the loop ends once the screen has stayed the
 * same that long or AppTestEnv.TIMEOUT runs out. top prefers a showing dialog over the activity,
 * so the printed texts and the picture follow what is in front.
 */
package com.sec.msc.android.yosemite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.testsupport.SamsungAccountDevice;
import com.sec.msc.android.yosemite.testsupport.SnsAppDevice;
import com.sec.msc.android.yosemite.testsupport.StoreLibraryDevice;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import snsserver.SnsReplacementServer;
import standin.tv.StandInTv;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, the host (README): starts the stand-in servers and the
 * stand-in TV, installs the account and SNS apps' stand-ins on the device, readies the store
 * library's services and puts a SIM of the country in -Dstart.country in the device, launches the
 * app as the launcher does, or as another app does with the URI in -Dstart.uri, starts each screen
 * the app asks for, runs the main looper until the screen settles, then prints the texts it shows
 * and saves a picture of it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	/**
	 * How long the fingerprint must stay unchanged to count as settled; each change in class name
	 * or texts restarts this wait.
	 */
	private static final long SETTLE_MS = 3000;

	@Test
	public void start() throws Exception {
		AppTestEnv.startServers();
		SnsReplacementServer.configure();
		StandInTv.start();
		SamsungAccountDevice.install(RuntimeEnvironment.getApplication(), false);
		SnsAppDevice.install(RuntimeEnvironment.getApplication());
		// With -Dstart.agreed set, the Ispopup flag in the Termsandconditions preferences is
		// stored as true before launch, the same mark UsageLoggingTest uses for terms already
		// accepted.
		if (Boolean.getBoolean("start.agreed")) {
			RuntimeEnvironment.getApplication().getSharedPreferences("Termsandconditions", 0).edit().putBoolean("Ispopup", true).commit();
		}
		StoreLibraryDevice.prepare();
		AppTestEnv.prepareDevice();
		String uri = System.getProperty("start.uri", "");
		// An unset or empty start.uri means a launcher start; any other value becomes an
		// ACTION_VIEW intent, as another app would send it.
		Intent intent = uri.isEmpty() ? AppTestEnv.launcherIntent() : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		Activity screen = AppTestEnv.launch(intent);
		long end = System.currentTimeMillis() + AppTestEnv.TIMEOUT;
		long settledAt = System.currentTimeMillis() + SETTLE_MS;
		String last = "";
		// The loop stops at whichever comes first, the hard limit or the settle deadline. Example:
		// with SETTLE_MS at 3000, a screen whose texts last changed at 1200 ms ends the loop at
		// about 4200 ms, unless TIMEOUT is reached earlier.
		while (System.currentTimeMillis() < Math.min(end, settledAt)) {
			// A condition that is already true makes this a single pass through waitFor, used to
			// give the app a frame between checks.
			AppTestEnv.waitFor("a frame", () -> true);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// Only intents the manifest resolves are launched; one aimed at another app's screen
			// has already been taken off the queue, so it is dropped and the current screen stays.
			if (next != null && RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0) != null) {
				screen = AppTestEnv.launch(next);
			}
			// Class name plus texts is the fingerprint, so the same screen with new text still
			// counts as a change.
			String now = screen.getLocalClassName() + AppTestEnv.texts(top(screen));
			if (!now.equals(last)) {
				last = now;
				settledAt = System.currentTimeMillis() + SETTLE_MS;
			}
			Thread.sleep(50);
		}
		View view = top(screen);
		System.out.println("SCREEN " + screen.getClass().getName());
		for (String text : AppTestEnv.texts(view)) {
			System.out.println("  " + text);
		}
		// Math.max(1, ...) keeps the bitmap at least 1x1, since createBitmap rejects a zero width
		// or height, which a view that was never laid out reports.
		Bitmap picture = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(picture));
		File file = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("PICTURE " + file.getAbsolutePath());
	}

	/** The dialog the screen shows, else the screen itself. */
	private static View top(Activity screen) {
		// The latest dialog may already be dismissed, so it is used only while it is showing and
		// has a window.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
			return dialog.getWindow().getDecorView();
		}
		return screen.getWindow().getDecorView();
	}
}
