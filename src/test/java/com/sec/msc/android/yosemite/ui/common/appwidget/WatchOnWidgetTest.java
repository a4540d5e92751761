/*
 * Drives the home-screen widget through Robolectric's app-widget host: it creates a widget, sends
 * it update broadcasts, reads its inflated views and clicks its buttons, then follows the intents
 * they start into the app. tapped clicks a view, drains the main looper so the click's queued work
 * runs, and takes the next started activity; tap keeps only that intent's data string. update
 * idles the looper after its broadcast, so the widget's receiver has run before its views are
 * read. All steps share one widget id and view, and they must run in order because the channel
 * set-up changes what the next update shows.
 */
package com.sec.msc.android.yosemite.ui.common.appwidget;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sec.android.yosemite.client.manager.deeplink.YosemiteDeepLinkParser;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.ui.guide.GuideDetailActivity;
import com.sec.msc.android.yosemite.ui.settings.SettingsActivity;
import com.sec.msc.stub.backend.BackendServer;
import com.sec.yosemite.common.R;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowStatFs;

import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.launch;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.next;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.setUpChannels;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.startApp;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The widget asks for the channel set-up until it is made; then, updated by its host, it shows
 * what is on the set-up's channels now and the home titles; its buttons open the app's links, and
 * the app opens what they name: Settings, search, the remote, as far as an airing's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchOnWidgetTest {
	/**
	 * Created before each test and stopped after it, so the backend does not carry over between
	 * tests.
	 */
	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestEnv.startServers();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Assumes the id names a TextView; any other view type fails with a ClassCastException.
	 */
	private static String text(View widget, int id) {
		return ((TextView) widget.findViewById(id)).getText().toString();
	}

	/** Taps a widget button and returns the link of the screen the app opens for it. */
	private static String tap(View widget, int id) {
		return tapped(widget, id).getDataString();
	}

	private static Intent tapped(View widget, int id) {
		widget.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStartedActivity removes the intent it returns, so each tap sees only what its own
		// click started; it returns null if nothing was started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void update(Application app, int id) {
		// The component limits the broadcast to WatchOnWidget, and the ids extra names the single
		// widget to refresh.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
				.setComponent(new ComponentName(app, WatchOnWidget.class))
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id }));
		// Idling after the broadcast lets the update run on the main looper before the caller
		// reads the widget's views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void hostUpdateShowsOnTvAndHomeTitlesAndButtonsOpenLinks() throws Exception {
		// The device's data partition has room, so the image cache keeps what it saves.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
		// A returning user, who has accepted the terms; the backend has the test's own headend.
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("Termsandconditions", 0).edit().putBoolean("Ispopup", true).commit();
		startApp();
		backend.addLineups(AppTestEnv.OWN_LINEUP);

		// Before the channel set-up the widget asks for it, and its link opens Settings, where it is made.
		ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));
		// createWidget inflates the given layout for the widget class and returns the id that
		// update and getViewFor take.
		final int id = host.createWidget(WatchOnWidget.class, R.layout.watchon_widget_layout);
		update(app, id);
		// The later checks read this same view after further updates, relying on the host to apply
		// each update to it.
		final View widget = host.getViewFor(id);
		assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_no_setting_rl).getVisibility());
		Intent setUp = tapped(widget, R.id.widget_no_setting_rl);
		assertEquals("sym://MainPage/Settings", setUp.getDataString());
		launch(setUp);
		// The set-up is made on the Settings screen that the widget's link opened, and the next
		// update depends on it.
		setUpChannels(next(SettingsActivity.class), "30301");

		// The host's next update shows what is on the set-up's channels, and the home titles.
		update(app, id);
		// Polled because the on-TV and home titles load after update returns; both first slots
		// must be non-empty.
		waitFor("on TV and home titles", new Callable<Boolean>() {
			public Boolean call() {
				return text(widget, R.id.watchon_widget_now_title1).length() > 0
						&& text(widget, R.id.watchon_widget_vod_title1).length() > 0;
			}
		});
		assertEquals("TV GUIDE", text(widget, R.id.txt_widget_main_title));
		// The airing's time is shown as a range joined by a tilde.
		assertTrue(text(widget, R.id.watchon_widget_now_time1).contains("~"));
		// Any of the three airings may be listed first, so the check accepts each of them.
		assertTrue(Arrays.asList("Dock Report", "Tide Talk", "Harbor Lights").contains(text(widget, R.id.watchon_widget_now_title1)));

		// Search focuses the app's search field; Remote opens the remote app.
		Intent search = tapped(widget, R.id.watchon_search);
		assertEquals("sym://MainPage/Search", search.getDataString());
		// The search field's id comes from the phone R class, while the widget's ids above come
		// from the common one.
		final View field = launch(search).findViewById(com.sec.yosemite.phone.R.id.search_edittext);
		waitFor("search field", new Callable<Boolean>() {
			public Boolean call() {
				return field.isFocused();
			}
		});
		Intent remote = tapped(widget, R.id.watchon_remocon);
		assertEquals("sym://MainPage/Remote", remote.getDataString());
		launch(remote);
		waitFor("remote app", new Callable<Boolean>() {
			public Boolean call() {
				// Each poll consumes one started intent, so the wait ends only when the intent
				// taken is the remote link.
				Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return opened != null && "peel://remote".equals(opened.getDataString());
			}
		});
		assertEquals("sym://MainPage", tap(widget, R.id.txt_widget_main_title));
		assertTrue(tap(widget, R.id.watchon_vod_thumbnail_layout01).startsWith("sym://ProductDetail/2/"));
		String onTv = tap(widget, R.id.watchon_ontv_thumbnail_layout01);
		// The link is passed as the failure message, so a wrong prefix is shown in the report; the
		// same link is parsed below.
		assertTrue(onTv, onTv.startsWith("sym://ProductDetail/3/"));

		// The app's link parser takes the on-TV link to that airing's detail.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		YosemiteDeepLinkParser.getInstance(from, Uri.parse(onTv)).doDeepLinking(false);
		Intent link = shadowOf(from).getNextStartedActivity();
		// Resolving through the package manager checks that the manifest routes the parsed link to
		// GuideDetailActivity, not only that some intent was started.
		assertEquals(GuideDetailActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
		GuideDetailActivity detail = Robolectric.buildActivity(GuideDetailActivity.class, link).setup().get();
		final TextView title = (TextView) detail.findViewById(com.sec.yosemite.phone.R.id.txt_title);
		// The detail title is compared with the widget's first on-air title, so the screen must
		// show the airing the widget lists first.
		final String onAir = text(widget, R.id.watchon_widget_now_title1);
		waitFor("airing detail", new Callable<Boolean>() {
			public Boolean call() {
				return title.getText().toString().equals(onAir);
			}
		});
	}
}
