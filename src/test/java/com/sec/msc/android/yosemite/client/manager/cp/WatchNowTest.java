/*
 * Tests the watch-now flow from a title's detail to the provider choice and onward, and provides
 * the helpers WatchOnTvTest reuses. watchNow opens the detail, waits for its title, taps watch now
 * and waits for the provider list; list finds that list inside the screen's fragment; offer picks
 * a row by the price it shows; startedForResult polls an activity's for-result queue for a start
 * that resolves to a given screen. The test takes one title through an uninstalled provider, the
 * package-added broadcast, the provider's link and the sign-on request.
 */
package com.sec.msc.android.yosemite.client.manager.cp;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.ui.detailview.CPSelectionActivity;
import com.sec.msc.android.yosemite.ui.detailview.DetailviewActivity;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.yosemite.phone.R;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.launch;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.next;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.show;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.texts;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watch now lists a title's providers with their prices; the chosen provider's app opens with
 * the title's link, or its install page first when it is not installed; a provider's app gets the
 * app's sign-on answer.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchNowTest {
	/**
	 * Package of the provider behind the $12.99 offer; the test also uses it as the link scheme
	 * its player declares.
	 */
	private static final String MOVIEMART = "com.example.moviemart";

	/** Opens watch now on the title's detail and waits until the providers are listed. */
	public static CPSelectionActivity watchNow(HomeScreenActivity home, String productId) throws Exception {
		final DetailviewActivity detail = show(DetailviewActivity.class, DetailviewActivity.getLaunchIntentForMovies(home, productId));
		// A non-empty title is taken as the detail having loaded; watch now is tapped only after
		// that.
		waitFor("detail", new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) detail.findViewById(R.id.detail_title)).getText().length() > 0;
			}
		});
		detail.findViewById(R.id.detail_watchnow).performClick();
		final CPSelectionActivity choice = next(CPSelectionActivity.class);
		waitFor("providers", new Callable<Boolean>() {
			public Boolean call() {
				// list(choice) stays null until the fragment has a view, so it is checked before
				// the row count.
				return list(choice) != null && list(choice).getChildCount() > 0;
			}
		});
		return choice;
	}

	/** The providers' list, as the screen's fragment shows it. */
	static ListView list(CPSelectionActivity choice) {
		Fragment fragment = choice.getFragmentManager().findFragmentById(R.id.cpselection_frag_layout);
		// Null when the fragment is missing or has no view yet; callers treat null as not ready.
		return fragment == null || fragment.getView() == null ? null : (ListView) fragment.getView().findViewById(R.id.cpselection_list);
	}

	/** The button of the listed offer that shows the given price. */
	public static View offer(CPSelectionActivity choice, String price) {
		ListView list = list(choice);
		// getChildCount counts only rows that currently have views, so an offer scrolled out of
		// sight is not found.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(price)) {
				return list.getChildAt(i).findViewById(R.id.cpselection_watchnow);
			}
		}
		// The error lists every text in the list, so a failure shows which prices were there.
		throw new AssertionError(price + " not among " + texts(list));
	}

	/** Waits until the screen starts the given one for a result (passing over other starts); its intent. */
	public static Intent startedForResult(final Activity from, final Class<? extends Activity> type) throws Exception {
		// A one-element array lets the anonymous Callable hand back its result, since it can only
		// capture final locals.
		final Intent[] found = new Intent[1];
		waitFor(type.getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				// Each pass takes entries off the for-result queue; entries that do not match are
				// consumed, so a later call cannot see them.
				for (ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult(); next != null && found[0] == null;
						next = shadowOf(from).getNextStartedActivityForResult()) {
					ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next.intent, 0);
					// An intent that resolves to no activity or to another class leaves found[0]
					// null, and the loop moves to the next entry.
					found[0] = screen != null && type.getName().equals(screen.activityInfo.name) ? next.intent : null;
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	@Test
	public void listsProvidersAndOpensTheChosenOneOrItsInstallPage() throws Exception {
		AppTestEnv.startServers();
		HomeScreenActivity home = AppTestEnv.startAppSignedIn();
		CPSelectionActivity choice = watchNow(home, "M001");
		List<String> shown = texts(list(choice));
		// containsAll ignores order and extra texts: these three prices must be somewhere among
		// the list's texts.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("$3.99", "$12.99", "$9.99")));

		// MovieMart's app is not installed: its install page opens.
		offer(choice, "$12.99").performClick();
		// The tap starts CPManagerActivity for a result; launching that intent runs the manager,
		// which, with the package absent, starts the store page checked next.
		CPManagerActivity manager = (CPManagerActivity) launch(startedForResult(choice, CPManagerActivity.class));
		assertEquals("market://details?id=" + MOVIEMART, shadowOf(manager).getNextStartedActivity().getDataString());

		// Once it is installed, the app starts it with the title's link.
		Application app = RuntimeEnvironment.getApplication();
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = MOVIEMART;
		// Installing the package, a player activity and a VIEW filter on the MOVIEMART scheme lets
		// resolveActivity find the player for the title's link.
		pm.installPackage(info);
		ComponentName player = new ComponentName(MOVIEMART, MOVIEMART + ".Player");
		pm.addActivityIfNotPresent(player);
		IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
		links.addCategory(Intent.CATEGORY_DEFAULT);
		links.addDataScheme(MOVIEMART);
		pm.addIntentFilterForActivity(player, links);
		// A new CPManagerActivity is expected after this package-added broadcast, carrying on from
		// the install page.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + MOVIEMART)));
		manager = next(CPManagerActivity.class);
		Intent opened = shadowOf(manager).getNextStartedActivity();
		// The link uses the package as scheme with the provider's content id, and must resolve to
		// the player registered above.
		assertEquals(MOVIEMART + "://title/CA021-M001", opened.getDataString());
		assertEquals("IMMEDIATE_PLAYBACK", opened.getStringExtra("COMMAND"));
		assertEquals(player.getClassName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);

		// A provider's app asks for the sign-on service and gets the app's answer.
		Activity sso = launch(new Intent("com.netflix.mediaclient.intent.action.SSO_getExternalSsoService"));
		// The sign-on action is launched as an outside app would send it; the activity answers at
		// once with RESULT_OK and a result intent naming the integration activity.
		assertEquals(Activity.RESULT_OK, shadowOf(sso).getResultCode());
		assertEquals(NetflixIntegrationActivity.class.getName(), shadowOf(sso).getResultIntent().getComponent().getClassName());
	}
}
