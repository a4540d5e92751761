/*
 * Runs one long flow against a backend stub started fresh for each test. First comes channel
 * set-up with an extra lineup, then a channel favorite made from the guide, then two movie
 * favorites added straight at the backend. After that the test exercises the favorites screen's
 * sort, list mode and removal, and ends on the Channels tab. All favorites are created before the
 * favorites screen opens, and the Channels tab is only inspected at the end. titles() reads
 * product titles from whichever grid or list adapter shows the favorites.
 */
package com.sec.msc.android.yosemite.ui.browse;

import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import android.app.Fragment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EPGProgram;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteChannelProduct;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteProduct;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager.ActionbarResult;
import com.sec.msc.android.yosemite.ui.favorite.FavoriteEPGActivity;
import com.sec.msc.android.yosemite.ui.favorite.FavoritePagerActivity;
import com.sec.msc.android.yosemite.ui.guide.GuideDetailActivity;
import com.sec.msc.android.yosemite.ui.guide.PagerGuideActivity;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.android.yosemite.ui.settings.SettingsActivity;
import com.sec.msc.stub.backend.BackendServer;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.backend;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.click;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.next;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.select;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.setUpChannels;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.show;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.startAppSignedIn;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Favorites listed, sorted, shown as a list, and one removed at the backend; after the channel
 * set-up, a channel favorited from an airing's detail is on the Channels tab and opens its schedule.
 */
// A sandbox of its own: the app keeps process-wide state (its start, sign-in, managers) in statics.
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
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

	/**
	 * Reads titles from the adapter rather than from laid-out views, so it returns every item in
	 * adapter order. Each item must be a FavoriteProduct or the cast fails.
	 */
	private static List<String> titles(AbsListView view) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			titles.add(((FavoriteProduct) view.getAdapter().getItem(i)).getProductTitle());
		}
		return titles;
	}

	@Test
	public void listSortSwitchToListAndRemove() throws Exception {
		// Favorites need a signed-in user; it has two movie favorites, Harbor Lights added first.
		HomeScreenActivity home = startAppSignedIn();
		final String user = ManagerFactory.createLoginManager().getUserID();
		// After the channel set-up from Settings (the test's own headend), a channel is made a
		// favorite from an airing's detail in the guide.
		backend.addLineups(AppTestEnv.OWN_LINEUP);
		select(home, ActionbarResult.Default_Setting);
		setUpChannels(next(SettingsActivity.class), "30301");
		// The guide is opened from its launch intent once channel set-up has finished.
		final ListView guide = (ListView) show(PagerGuideActivity.class, PagerGuideActivity.getLaunchIntent(home)).findViewById(R.id.lst_epg);
		waitFor("the guide's channels", new Callable<Boolean>() {
			public Boolean call() {
				// Both the adapter count and the child count must exceed 2, so the row at position
				// 2 exists in the adapter and is laid out for the click.
				return guide.getAdapter().getCount() > 2 && guide.getChildCount() > 2;
			}
		});
		// Taken from the adapter before the click, so the detail screen can be checked against the
		// same airing.
		final String airing = ((EPGProgram) guide.getAdapter().getItem(2)).getProgramTitle();
		click(guide, 2);
		final GuideDetailActivity detail = next(GuideDetailActivity.class);
		waitFor("airing detail", new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) detail.findViewById(R.id.txt_title)).getText().toString().equals(airing);
			}
		});
		final View favorite = detail.findViewById(R.id.img_favorite);
		favorite.performClick();
		waitFor("channel favorite", new Callable<Boolean>() {
			public Boolean call() {
				// The icon's selected state is the UI's sign that the favorite request finished.
				return favorite.isSelected();
			}
		});
		// Added in this order, so newest-first puts M003's title ahead of M001's in the grid.
		backend("member/addFavorite?userId=" + user + "&productId=M001&productType=02&path=test");
		backend("member/addFavorite?userId=" + user + "&productId=M003&productType=02&path=test");
		select(home, ActionbarResult.DRAWER_MENU_FAVORITES);
		final FavoritePagerActivity favorites = next(FavoritePagerActivity.class);
		// The movies tab comes first; newest favorite first.
		final GridView grid = (GridView) favorites.findViewById(R.id.favorite_common_grid);
		waitFor("movie favorites", new Callable<Boolean>() {
			public Boolean call() {
				// Two laid-out cells, matching the two favorites just added.
				return grid.getAdapter() != null && grid.getChildCount() == 2;
			}
		});
		assertEquals("[Rocket Summer, Harbor Lights]", titles(grid).toString());

		select(favorites, ActionbarResult.Sort);
		// The option clicked orders by name, which moves Harbor Lights to the top.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_layout).performClick();
		waitFor("sorted by name", new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter().getCount() == 2 && "Harbor Lights".equals(titles(grid).get(0));
			}
		});

		select(favorites, ActionbarResult.GridOrList_List);
		final ListView list = (ListView) favorites.findViewById(R.id.favorite_common_list);
		waitFor("list view", new Callable<Boolean>() {
			public Boolean call() {
				return list.isShown() && list.getChildCount() == 2;
			}
		});
		// Switching to the list hides the grid.
		assertFalse(grid.isShown());

		// Remove mode: pick Harbor Lights and confirm.
		select(favorites, ActionbarResult.Remove_Remove);
		// In remove mode a click marks the row instead of opening it; row 0 is Harbor Lights after
		// the name sort.
		click(list, 0);
		select(favorites, ActionbarResult.CancelDone_Done);
		// Polls the backend itself, because the removal reaches it only after Done.
		waitFor("removed at the backend", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return !backend("member/favorites?userId=" + user + "&productType=02").contains("Harbor Lights");
			}
		});
		// Only the picked favorite is gone; the other is still there.
		assertTrue(backend("member/favorites?userId=" + user + "&productType=02").contains("Rocket Summer"));

		// The screen's list then reloads to a single row.
		waitFor("movies reloaded", new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() == 1;
			}
		});

		// The channel is on the Channels tab and opens its schedule.
		((ViewPager) favorites.findViewById(R.id.favorite_content_viewpager)).setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		View tab = null;
		for (Fragment fragment : favorites.getFragmentManager().getFragments()) {
			// Keeps the view of the fragment whose subFunction argument is favoriteChannels; the
			// loop visits every fragment, so the last match wins.
			tab = "favoriteChannels".equals(fragment.getArguments().getString("subFunction")) ? fragment.getView() : tab;
		}
		final ListView channels = (ListView) tab.findViewById(R.id.favorite_common_list);
		waitFor("favorite channel", new Callable<Boolean>() {
			public Boolean call() {
				return channels.getChildCount() == 1;
			}
		});
		// The channel favorited earlier from the guide's airing detail.
		assertEquals("Harbor News", ((FavoriteChannelProduct) channels.getAdapter().getItem(0)).getChannelName());
		click(channels, 0);
		final ListView schedule = (ListView) next(FavoriteEPGActivity.class).findViewById(R.id.favorite_epg_list);
		waitFor("channel schedule", new Callable<Boolean>() {
			public Boolean call() {
				// The schedule must have more than one airing.
				return schedule.getAdapter().getCount() > 1;
			}
		});
	}
}
