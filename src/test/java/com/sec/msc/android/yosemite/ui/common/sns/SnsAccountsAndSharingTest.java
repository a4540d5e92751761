/*
 * Shares one movie's detail screen to Facebook and then Twitter with messages typed by the user,
 * then checks what the SNS replacement server received and which toasts were shown, and finally
 * that an empty tweet is neither kept nor announced. share runs the dialog sequence: the share
 * button, the service choice, then the posting editor, whose prefilled text it returns after
 * replacing it and sending. The counts of posts and toasts are taken before any sharing, so every
 * check compares against those starting totals.
 */
package com.sec.msc.android.yosemite.ui.common.sns;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Build;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sec.android.app.sns3.SnsAccountService;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.testsupport.SnsAppDevice;
import com.sec.msc.android.yosemite.ui.detailview.DetailviewActivity;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.stub.backend.BackendServer;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import snsserver.SnsReplacementServer;

import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A title shared from its detail screen to Facebook and Twitter through the SNS app's
 * accounts: the posting editor opens with the app's text, the user's own message reaches the SNS
 * replacement server. Its own sandbox, so twitter4j reads the server's address on first use.
 * (Linking accounts in account settings is AccountSettingsTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = { "snsserver" })
public class SnsAccountsAndSharingTest {
	// Set in the test body after the SNS server is configured, and stopped in tearDown.
	private BackendServer backend;

	@After
	public void tearDown() {
		backend.stop();
	}

	/** Share, the service, then the editor: its text is replaced by the message and sent. */
	private static String share(DetailviewActivity detail, int service, String message) throws Exception {
		// The dialog that is latest before the share button is pressed is remembered, so the wait
		// below accepts only a newer dialog as the editor.
		final Dialog select = ShadowDialog.getLatestDialog();
		detail.findViewById(R.id.detail_sns).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The latest dialog at this point is the service chooser opened by the share button;
		// service is the id of its Facebook or Twitter entry.
		ShadowDialog.getLatestDialog().findViewById(service).performClick();
		waitFor("posting editor", new Callable<Boolean>() {
			public Boolean call() {
				Dialog editor = ShadowDialog.getLatestDialog();
				// The editor is recognised by its posting field, and it must be a showing dialog
				// other than the one captured on entry.
				return editor != select && editor.isShowing() && editor.findViewById(R.id.sns_posting_content_edittext) != null;
			}
		});
		AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText text = (EditText) editor.findViewById(R.id.sns_posting_content_edittext);
		// Read before setText, so the caller gets the text the app offered, not the message.
		String offered = text.getText().toString();
		text.setText(message);
		// The positive button sends the post, and idling lets the click's main-thread work run
		// before the caller checks the server.
		editor.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return offered;
	}

	@Test
	public void shareATitleToFacebookAndTwitterWithOwnMessage() throws Exception {
		final SnsReplacementServer server = SnsReplacementServer.configure();
		backend = AppTestEnv.startServers();
		Application app = RuntimeEnvironment.getApplication();
		SnsAppDevice.install(app);
		// Both accounts are signed in on the device before the app starts, so both services can be
		// chosen from the detail screen.
		SnsAccountService.signIn(app, SNSServiceINFO.SAMSUNG_FB_ACCOUNT_TYPE, "Alex Kim");
		SnsAccountService.signIn(app, SNSServiceINFO.SAMSUNG_TW_ACCOUNT_TYPE, "samlee");
		HomeScreenActivity home = AppTestEnv.startAppSignedIn();
		final DetailviewActivity detail = AppTestEnv.show(DetailviewActivity.class,
				DetailviewActivity.getLaunchIntentForMovies(home, "M001"));
		waitFor("title", new Callable<Boolean>() {
			public Boolean call() {
				return "Harbor Lights".equals(((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
			}
		});
		// Baselines for posts and toasts, so the later counts measure only this test's shares.
		final int before = server.getPosts().size();
		final int toasts = ShadowToast.shownToastCount();

		String offered = share(detail, R.id.facebook, "Harbor Lights is worth a look");
		// Only the prefix up to the opening parenthesis and the ending with the device's
		// Build.MODEL are fixed; the text between them is not checked.
		assertTrue(offered, offered.startsWith("I discovered Harbor Lights(") && offered.endsWith(" with TV Guide on my " + Build.MODEL + "."));
		waitFor("Facebook post", new Callable<Boolean>() {
			public Boolean call() {
				return server.getPosts().size() == before + 1;
			}
		});
		share(detail, R.id.twitter, "Watching Harbor Lights tonight");
		waitFor("tweet", new Callable<Boolean>() {
			public Boolean call() {
				return server.getPosts().size() == before + 2;
			}
		});
		List<String> posts = new ArrayList<String>();
		// Only the two posts made here are taken, and the first three entries of each post's array
		// are joined with spaces to compare against one expected string.
		for (String[] p : server.getPosts().subList(before, before + 2)) {
			posts.add(p[0] + " " + p[1] + " " + p[2]);
		}
		assertEquals("[facebook Alex Kim Harbor Lights is worth a look, twitter Sam Lee Watching Harbor Lights tonight]", posts.toString());
		waitFor("shared toast", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.shownToastCount() == toasts + 2;
			}
		});
		// The latest toast belongs to Twitter because it was shared second.
		assertEquals("Shared on Twitter.", ShadowToast.getTextOfLatestToast());

		// Twitter refuses an empty tweet: nothing is kept and the app tells of no share.
		share(detail, R.id.twitter, "");
		// A fixed wait is used instead of waitFor, because the expected outcome is that nothing
		// happens; the idle then runs any main-thread work queued in the meantime before the
		// counts are checked.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before + 2, server.getPosts().size());
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
	}
}
