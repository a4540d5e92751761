/*
 * Opens the featured screen from the drawer of an app started without sign-in, with a backend stub
 * started before and stopped after each test. It checks that the screen builds one page and one
 * navigation button per promotion the backend returns. It then follows the first promotion into
 * its seasonal favorites and checks the movies listed there.
 */
package com.sec.msc.android.yosemite.ui.browse;

import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager.ActionbarResult;
import com.sec.msc.android.yosemite.ui.common.pager.extentions.SwipeyPager;
import com.sec.msc.android.yosemite.ui.featured.FeaturedActivity;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.android.yosemite.ui.seasonalfavorites.SeasonalFavoritesActivity;
import com.sec.msc.stub.backend.BackendServer;
import com.sec.yosemite.phone.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.next;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.select;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.startApp;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.texts;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The featured promotions, and one promotion's seasonal favorites. */
// A sandbox of its own: the app keeps process-wide state (its start, sign-in, managers) in statics.
@RunWith(RobolectricTestRunner.class)
public class FeaturedTest {
	/**
	 * Started in setUp() and stopped in tearDown(), so each test gets a new stub.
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

	@Test
	public void promotionsOpenTheirSeasonalFavorites() throws Exception {
		HomeScreenActivity home = startApp();
		select(home, ActionbarResult.DRAWER_MENU_FEATURED);
		final FeaturedActivity featured = next(FeaturedActivity.class);
		final SwipeyPager pager = (SwipeyPager) featured.findViewById(R.id.featured_viewpager);
		waitFor("promotions", new Callable<Boolean>() {
			public Boolean call() {
				// Waits for both the adapter and an inflated item layout, since the click below
				// needs a page's item view.
				return pager.getAdapter() != null && featured.findViewById(R.id.featured_item_layout) != null;
			}
		});
		// One page and one navigation button per promotion of the stand-in.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, ((LinearLayout) featured.findViewById(R.id.featured_scroll_button_layout)).getChildCount());

		// findViewById returns the first item layout in the tree, which the next assertion shows
		// belongs to promotion P01.
		featured.findViewById(R.id.featured_item_layout).performClick();
		final SeasonalFavoritesActivity seasonal = next(SeasonalFavoritesActivity.class);
		// The promotion id reaches the seasonal screen as an intent extra.
		assertEquals("P01", seasonal.getIntent().getStringExtra(SeasonalFavoritesActivity.EXTRA_PROMOTION_ID));
		waitFor("seasonal movies", new Callable<Boolean>() {
			public Boolean call() {
				GridView grid = (GridView) seasonal.findViewById(R.id.product_list_gridview);
				// The grid may not be inflated yet, so null counts as not loaded.
				return grid != null && grid.getChildCount() > 0;
			}
		});
		GridView movies = (GridView) seasonal.findViewById(R.id.product_list_gridview);
		// Exactly two movies, each then checked by title; texts() is passed as the failure message
		// so a failure shows what was listed.
		assertEquals(2, movies.getAdapter().getCount());
		assertTrue(texts(movies).toString(), texts(movies).contains("Harbor Lights"));
		assertTrue(texts(movies).toString(), texts(movies).contains("The Silent Glacier"));
	}
}
