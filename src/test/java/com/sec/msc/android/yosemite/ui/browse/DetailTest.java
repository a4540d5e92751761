/*
 * Robolectric tests of a title's detail screen and the screens it opens, run against a
 * BackendServer that setUp starts and tearDown stops. The main test opens movie M001 as a
 * signed-in user and waits for the title, cast and related lists to fill. It then checks like and
 * favorite both on screen and by querying the backend for that user. It walks on to the biography,
 * critic reviews and a TV show's other episodes, using back() between steps. Every check polls
 * through waitFor with a Callable, since the screens fill in asynchronously, and a second test
 * measures ExpandableTextViewInList alone.
 */
package com.sec.msc.android.yosemite.ui.browse;

import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.ui.common.view.HorizontalListAdapterView;
import com.sec.msc.android.yosemite.ui.detailview.BiographyActivity;
import com.sec.msc.android.yosemite.ui.detailview.DetailviewActivity;
import com.sec.msc.android.yosemite.ui.detailview.ExpandableTextViewInList;
import com.sec.msc.android.yosemite.ui.detailview.OtherEpisodesActivity;
import com.sec.msc.android.yosemite.ui.detailview.RottenTomatoesActivity;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.stub.backend.BackendServer;
import com.sec.yosemite.phone.R;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.back;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.backend;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.click;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.next;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.show;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.startAppSignedIn;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.texts;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A title's detail (synopsis, cast, related titles, airings), like and favorite kept by the backend,
 * and the biography, critic reviews and other episodes opened from it.
 */
// A sandbox of its own: the app keeps process-wide state (its start, sign-in, managers) in statics.
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
	/**
	 * Returned by AppTestEnv.startServers and kept so tearDown can stop it; the test also queries
	 * it directly.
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
	 * Builds a poll condition that turns true once the view with this id exists and shows exactly
	 * this text. A missing view or other text gives false, so waitFor keeps polling instead of
	 * failing.
	 */
	private static Callable<Boolean> shows(final android.app.Activity screen, final int id, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				TextView view = (TextView) screen.findViewById(id);
				return view != null && text.equals(view.getText().toString());
			}
		};
	}

	@Test
	public void detailLikeFavoriteAndItsPages() throws Exception {
		HomeScreenActivity home = startAppSignedIn();
		// The signed-in user's id is read back so the backend queries below check the records
		// stored for this user.
		String user = ManagerFactory.createLoginManager().getUserID();
		final DetailviewActivity detail = show(DetailviewActivity.class, DetailviewActivity.getLaunchIntentForMovies(home, "M001"));
		waitFor("title", shows(detail, R.id.detail_title, "Harbor Lights"));
		final HorizontalListAdapterView cast = (HorizontalListAdapterView) detail.findViewById(R.id.detail_castandcrew_list);
		final HorizontalListAdapterView related = (HorizontalListAdapterView) detail.findViewById(R.id.detail_relatedcontents_list);
		// Both horizontal lists need children before the related titles are read and cast item 0
		// is clicked later.
		waitFor("cast and related titles", new Callable<Boolean>() {
			public Boolean call() {
				return cast.getChildCount() > 0 && related.getChildCount() > 0;
			}
		});
		assertTrue(((TextView) detail.findViewById(R.id.detail_synopsis)).getText().toString()
				.contains("A lighthouse keeper's daughter returns to the coast town she left."));
		assertTrue(texts(related).toString(), texts(related).contains("The Silent Glacier"));
		// Airings on the default lineup (Drama One shows it every four hours).
		ViewGroup airings = (ViewGroup) detail.findViewById(R.id.detail_schedule);
		// isShown together with more than one child means the schedule is visible and lists
		// several airings.
		assertTrue(airings.isShown() && airings.getChildCount() > 1);

		// Like and favorite are sent for the signed-in user and kept by the backend.
		detail.findViewById(R.id.detail_like).performClick();
		// The count text is polled until it reads 121, because it changes only after the like is
		// handled.
		waitFor("like count", shows(detail, R.id.detail_like_text, "121"));
		// Queries the backend directly: a preferenceType of 01 in this user's product record shows
		// the like was stored and not only displayed.
		assertTrue(backend("product/M001?userId=" + user).contains("\"preferenceType\":\"01\""));
		detail.findViewById(R.id.detail_favorite).performClick();
		waitFor("favorite", new Callable<Boolean>() {
			public Boolean call() {
				return detail.findViewById(R.id.detail_favorite).isActivated();
			}
		});
		// The favorites list for product type 02 must now include the title.
		assertTrue(backend("member/favorites?userId=" + user + "&productType=02").contains("Harbor Lights"));

		// A cast member opens the biography.
		click(cast, 0);
		// next is given the class expected from the cast click; back() afterwards returns to the
		// detail.
		BiographyActivity biography = next(BiographyActivity.class);
		waitFor("biography", shows(biography, R.id.biography_name, "Ava Marlowe"));
		back();

		// Critic reviews.
		detail.findViewById(R.id.detail_rottentomatoes).performClick();
		final RottenTomatoesActivity reviews = next(RottenTomatoesActivity.class);
		waitFor("reviews", new Callable<Boolean>() {
			public Boolean call() {
				ListView list = (ListView) reviews.findViewById(R.id.rottentomatoes_list);
				// Exactly two rows must appear. The later check reads the adapter count, which
				// would exceed 2 if the reviews were fetched and appended again.
				return list.getChildCount() == 2;
			}
		});
		assertTrue(texts(reviews.findViewById(R.id.rottentomatoes_list)).containsAll(Arrays.asList("Dana Cole", "09/20/2011")));
		// The user leaves the app and comes back: the reviews are kept, not fetched and added again.
		show(android.app.Activity.class, new android.content.Intent());
		back();
		// Waits one real second so any reload set off by the return has time to run before the
		// count is checked.
		final long away = System.currentTimeMillis() + 1000;
		waitFor("a second", new Callable<Boolean>() {
			public Boolean call() {
				return System.currentTimeMillis() > away;
			}
		});
		assertEquals(2, ((ListView) reviews.findViewById(R.id.rottentomatoes_list)).getAdapter().getCount());
		back();

		// A TV show's other episodes.
		final DetailviewActivity show = show(DetailviewActivity.class, DetailviewActivity.getLaunchIntentForTVshows(home, "T001"));
		waitFor("show title", shows(show, R.id.detail_title, "Northbound"));
		show.findViewById(R.id.detail_otherepisode_arrow).performClick();
		final OtherEpisodesActivity episodes = next(OtherEpisodesActivity.class);
		waitFor("episodes", new Callable<Boolean>() {
			public Boolean call() {
				ListView list = (ListView) episodes.findViewById(R.id.otherepisode_list);
				// The adapter is null until the episodes load, so it is null-checked before its
				// count must reach three.
				return list.getAdapter() != null && list.getAdapter().getCount() >= 3;
			}
		});
		// startsWith allows more text after the show's name in the episode header.
		assertTrue(((TextView) episodes.findViewById(R.id.otherepisode_title)).getText().toString().startsWith("Northbound"));
	}

	@Test
	public void expandableTextShowsItsText() {
		// Built from the application context alone, outside any activity.
		ExpandableTextViewInList review = new ExpandableTextViewInList(RuntimeEnvironment.getApplication());
		review.setText("A quiet, well-made drama.");
		// Measured twice with the same specs, 480 px exactly wide and unspecified height; the
		// assert needs only a positive measured height after the passes.
		for (int pass = 0; pass < 2; pass++) {
			review.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		}
		assertTrue(review.getMeasuredHeight() > 0);
	}
}
