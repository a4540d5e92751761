package com.sec.msc.android.yosemite.ui.common.sns;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.sec.android.app.sns3.SnsAccountService;
import com.sec.msc.android.yosemite.testsupport.SnsAppDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import snsserver.SnsReplacementServer;
import standin.tv.TvTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J18 (sharing) on a phone with the SNS app: accounts through its stand-in, posts to the local SNS
 * replacement server. Its own sandbox, so twitter4j reads the server's address on first use.
 * (J17, linking accounts in account settings, is AccountSettingsTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = { "snsserver" })
public class SnsAccountsAndSharingTest {
	private Application app;
	private SnsReplacementServer server;
	private Activity host;
	private final List<String> events = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		server = SnsReplacementServer.configure();
		app = RuntimeEnvironment.getApplication();
		SnsAppDevice.install(app);
		host = Robolectric.buildActivity(Activity.class).setup().get();
		AccountManagerImpl.registerLoginCompleteListener(new AccountManagerListener.LoginCompleteListener() {
			public void onLoginSucceed(SERVICE name, int snsVersion) {
				events.add("login " + name);
			}
		});
		AccountManagerImpl.registerPostingCompleteListener(new AccountManagerListener.PostingCompleteListener() {
			public void onPostingSucceed() {
				events.add("posted");
			}
		});
	}

	@Test
	public void shareToTwitterAndFacebookAndAnEmptyMessageIsRefused() throws Exception {
		SnsAccountService.signIn(app, SNSServiceINFO.SAMSUNG_FB_ACCOUNT_TYPE, "Alex Kim");
		SnsAccountService.signIn(app, SNSServiceINFO.SAMSUNG_TW_ACCOUNT_TYPE, "samlee");
		AccountManagerImpl accounts = AccountManagerImpl.getInstance(host);
		final int before = server.getPosts().size();

		Bundle tweet = new Bundle();
		tweet.putString("message", "Watching Nature Now");
		accounts.doUpdateStatus(SERVICE.TWITTER, tweet);
		Bundle post = new Bundle();
		post.putString("message", "Watching Nature Now");
		accounts.doUpdateStatus(SERVICE.FACEBOOK, post);
		TvTestSupport.waitFor("both posted", new Callable<Boolean>() {
			public Boolean call() {
				return server.getPosts().size() == before + 2 && events.size() == 2;
			}
		}, TvTestSupport.TIMEOUT);
		List<String> posts = new ArrayList<String>();
		for (String[] p : server.getPosts().subList(before, before + 2)) {
			posts.add(p[0] + " " + p[1] + " " + p[2]);
		}
		assertTrue(posts.toString(), posts.contains("twitter Sam Lee Watching Nature Now"));
		assertTrue(posts.toString(), posts.contains("facebook Alex Kim Watching Nature Now"));

		Bundle empty = new Bundle();
		empty.putString("message", "");
		accounts.doUpdateStatus(SERVICE.TWITTER, empty);
		// Twitter answers the empty tweet with an error: nothing is kept, no "posted".
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before + 2, server.getPosts().size());
		assertEquals("[posted, posted]", events.toString());
	}
}
