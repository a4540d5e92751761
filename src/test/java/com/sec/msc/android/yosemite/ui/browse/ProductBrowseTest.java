/*
 * Walks the movies screen of an app started without sign-in: its category tabs, the genre tab and
 * one genre's grid, that grid's sort, editing the genre list, and a sign-in from the menu. The
 * sort and the sign-in both restart their screen, so the test checks the finishing activity and
 * the newly started one. find() locates the edit dialog's list by type, searching the dialog's
 * view tree.
 */
package com.sec.msc.android.yosemite.ui.browse;

import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.TVShowMovieProduct;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager.ActionbarResult;
import com.sec.msc.android.yosemite.ui.common.pager.extentions.SwipeyTabsView;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.android.yosemite.ui.product.GenresActivity;
import com.sec.msc.android.yosemite.ui.product.ProductListPagerActivity;
import com.sec.msc.stub.backend.BackendServer;
import com.sec.yosemite.phone.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.click;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.next;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.select;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.startApp;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.texts;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Movies by category, one genre sorted and re-sorted, editing the genre list. */
// A sandbox of its own: the app keeps process-wide state (its start, sign-in, managers) in statics.
@RunWith(RobolectricTestRunner.class)
public class ProductBrowseTest {
	private BackendServer backend;

	/**
	 * Each test gets its own backend stub, stopped in tearDown().
	 */
	@Before
	public void setUp() throws Exception {
		backend = AppTestEnv.startServers();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void moviesCategoriesGenreSortAndGenreEdit() throws Exception {
		HomeScreenActivity home = startApp();
		select(home, ActionbarResult.DRAWER_MENU_MOVIES);
		final ProductListPagerActivity movies = next(ProductListPagerActivity.class);
		final ViewPager pager = (ViewPager) movies.findViewById(R.id.product_list_viewpager);
		final SwipeyTabsView tabs = (SwipeyTabsView) movies.findViewById(R.id.product_list_swipey_tabs);
		waitFor("category tabs", new Callable<Boolean>() {
			public Boolean call() {
				// Four pages, four tab views and the first page's titles loaded; all three must
				// hold before the tab labels are read.
				return pager.getAdapter().getCount() == 4 && tabs.getChildCount() == 4
						&& texts(pager).contains("Harbor Lights");
			}
		});
		assertEquals("[Recommended, What's new, Most popular, Genres]", texts(tabs).toString());

		// The genre tab lists the movie genres; a tap opens that genre sorted by release date.
		pager.setCurrentItem(3);
		waitFor("genre list", new Callable<Boolean>() {
			public Boolean call() {
				ListView list = (ListView) movies.findViewById(R.id.product_list_genres_listview);
				return list != null && list.getChildCount() > 0;
			}
		});
		ListView genres = (ListView) movies.findViewById(R.id.product_list_genres_listview);
		// Twelve genres; the edit dialog below lists the same twelve.
		assertEquals(12, genres.getAdapter().getCount());
		assertTrue(texts(genres).toString(), texts(genres).get(0).startsWith("Action"));
		click(genres, 0);
		GenresActivity genre = next(GenresActivity.class);
		final GridView grid = (GridView) genre.findViewById(R.id.product_list_genres_gridview);
		waitFor("genre products", new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
			}
		});
		// The genre opens in release-date order, in which Iron Canyon comes first.
		assertEquals("Iron Canyon", ((TVShowMovieProduct) grid.getAdapter().getItem(0)).getProductTitle());

		// Sorting by popularity relaunches the genre with the new order.
		select(genre, ActionbarResult.Sort);
		Dialog sort = ShadowDialog.getLatestDialog();
		// Choosing the option finishes this screen and starts a new one; idling the main looper
		// runs that posted work before the checks.
		sort.findViewById(R.id.tv_layout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(genre.isFinishing());
		// started() gives the intent of the relaunched genre screen, whose sort_by is 02 for
		// popularity.
		assertEquals("02", AppTestEnv.started(GenresActivity.class).getStringExtra("sort_by"));
		// Returns to the movies screen for the genre edit.
		AppTestEnv.back();

		// Editing the genres: unchecking the first one and applying drops it from the tab and saves it.
		select(movies, ActionbarResult.Genre_Edit);
		AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog's list is found by type in its decor view.
		ListView editList = find(edit.getWindow().getDecorView());
		assertEquals(12, editList.getAdapter().getCount());
		// Clicking row 0 unchecks the first genre.
		click(editList, 0);
		edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The genre list read earlier now has 11 entries, one fewer than the 12 before.
		assertEquals(11, genres.getAdapter().getCount());
		// Check_0 must be stored as false; the default of true makes a missing key fail this
		// check.
		assertFalse(movies.getSharedPreferences("movie_genre_list_preference", Context.MODE_PRIVATE).getBoolean("Check_0", true));

		// Signing in here restarts the screen, which shows the movies again.
		AppTestEnv.optionsMenu(movies);
		AppTestEnv.signIn(movies);
		// Signing in starts a fresh movies screen; its action bar title confirms it shows movies.
		ProductListPagerActivity again = next(ProductListPagerActivity.class);
		assertEquals(again.getString(R.string.common_title_movies), again.getActionBar().getTitle());
	}

	/**
	 * Depth-first search that includes the view itself and returns the first ListView found, or
	 * null when the tree has none.
	 */
	private static ListView find(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
