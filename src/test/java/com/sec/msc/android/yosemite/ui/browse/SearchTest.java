/*
 * Drives the app's search from the home screen's search field through the results screen, its
 * typed suggestions, the empty-query refusal, a section's "more" screen and two advanced searches,
 * all against a backend started before the test and stopped after it. Each step acts on the screen
 * that the step before it opened, obtained with next, so the steps only work in the order written.
 * waitFor polls a Callable until an asynchronously loaded list or view reaches the expected state,
 * and listed builds such a Callable that looks for a title in a list's rendered text.
 */
package com.sec.msc.android.yosemite.ui.browse;

import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager.ActionbarResult;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.android.yosemite.ui.search.AdvancedSearchActivity;
import com.sec.msc.android.yosemite.ui.search.SearchActivity;
import com.sec.msc.android.yosemite.ui.search.SearchMoreActivity;
import com.sec.msc.stub.backend.BackendServer;
import com.sec.yosemite.phone.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.next;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.select;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.startApp;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.texts;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Action-bar search with suggestions, results by section, "more", and advanced search. */
// A sandbox of its own: the app keeps process-wide state (its start, sign-in, managers) in statics.
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	/**
	 * Started in setUp and stopped in tearDown, so the backend never outlives the test method.
	 */
	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestEnv.startServers();
	}

	@After
	public void tearDown() {
		// JUnit runs @After even when an assertion fails, so the backend is stopped on every
		// outcome.
		backend.stop();
	}

	/**
	 * Returns a condition for waitFor rather than checking once, because the list fills only after
	 * the search response arrives; it matches a substring of the string form of texts(list), so a
	 * title inside a longer row still counts.
	 */
	private static Callable<Boolean> listed(final ListView list, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return texts(list).toString().contains(text);
			}
		};
	}

	@Test
	public void searchSuggestMoreAndAdvanced() throws Exception {
		// A returning user: no terms screen opens while the search is checked for starting nothing.
		RuntimeEnvironment.getApplication().getSharedPreferences("Termsandconditions", 0).edit().putBoolean("Ispopup", true).commit();
		HomeScreenActivity home = startApp();
		AutoCompleteTextView field = (AutoCompleteTextView) home.findViewById(R.id.search_edittext);
		field.setText("er");
		// Submitting through the IME search action on the home field is what opens the results
		// screen taken by next below.
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		final SearchActivity search = next(SearchActivity.class);
		final ListView results = (ListView) search.findViewById(R.id.lst_search);
		waitFor("results", listed(results, "Rocket Summer"));

		// Typing suggests titles; an empty field is refused with a hint.
		final AutoCompleteTextView box = (AutoCompleteTextView) search.findViewById(R.id.search_edittext);
		box.setText("roc");
		waitFor("suggestion", new Callable<Boolean>() {
			public Boolean call() {
				// The count is checked before getItem(0), so an adapter that has not loaded any
				// suggestions yet yields false instead of throwing.
				return box.getAdapter().getCount() > 0 && box.getAdapter().getItem(0).toString().equals("Rocket Summer");
			}
		});
		box.setText("");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.activebar_search_more_character), ShadowToast.getTextOfLatestToast());
		// peekNextStartedActivity looks without consuming, so a null here shows the empty query
		// started nothing, and later calls to next still see the screens opened afterwards.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

		// Three trailers match but the section shows two: its "more" opens the rest.
		ListAdapter sections = results.getAdapter();
		// Each section row is rendered through the adapter instead of being looked up in the list,
		// because the ListView may not have laid out every row; rows without a category label are
		// skipped by the null check, and only a row whose label starts with YouTube has its more
		// button clicked.
		for (int i = 0; i < sections.getCount(); i++) {
			View row = sections.getView(i, null, results);
			TextView category = (TextView) row.findViewById(R.id.txt_category);
			if (category != null && category.getText().toString().startsWith("YouTube")) {
				row.findViewById(R.id.btn_more).performClick();
			}
		}
		final SearchMoreActivity more = next(SearchMoreActivity.class);
		waitFor("more", new Callable<Boolean>() {
			public Boolean call() {
				ListView list = (ListView) more.findViewById(R.id.lst_search);
				// At least three items, since the section on the results screen showed only two of
				// the three matching trailers.
				return list.getAdapter() != null && list.getAdapter().getCount() >= 3;
			}
		});
		// Returns to the results screen so that the action-bar selection below is made from the
		// search screen.
		AppTestEnv.back();

		// Advanced search: movies titled "harbor" from 2010 on, in HD, from the first provider.
		select(search, ActionbarResult.AdvancedSearch);
		final AdvancedSearchActivity advanced = next(AdvancedSearchActivity.class);
		waitFor("providers", new Callable<Boolean>() {
			public Boolean call() {
				return advanced.findViewById(R.id.contentsprovider1).getVisibility() == View.VISIBLE;
			}
		});
		((EditText) advanced.findViewById(R.id.advanced_title)).setText("harbor");
		((Button) advanced.findViewById(R.id.advanced_releasefrom)).setText("2010");
		// Each click toggles a checkbox that starts unticked, so one click per box selects movies,
		// HD and the first provider.
		advanced.findViewById(R.id.advanced_categorymovies_checkbox).performClick();
		advanced.findViewById(R.id.advanced_qualityhd_checkbox).performClick();
		// The provider row was waited on above until visible, so this click reaches a shown
		// checkbox.
		advanced.findViewById(R.id.contentsprovider1_checkbox).performClick();
		select(advanced, ActionbarResult.AdvancedSearch);
		SearchActivity found = next(SearchActivity.class);
		// The intent extra defaults to false here, so the assertion passes only if the advanced
		// search set the flag on the results screen it opened.
		assertTrue(found.getIntent().getBooleanExtra("isAdvancedSearch", false));
		ListView foundList = (ListView) found.findViewById(R.id.lst_search);
		waitFor("advanced results", listed(foundList, "Harbor Lights"));

		// YouTube alone, for a title with no trailer: the screen says there is nothing.
		select(found, ActionbarResult.AdvancedSearch);
		AdvancedSearchActivity youtubeOnly = next(AdvancedSearchActivity.class);
		((EditText) youtubeOnly.findViewById(R.id.advanced_title)).setText("quokka");
		// Only the YouTube category is ticked, so with the title quokka the query matches nothing
		// and the screen must show its no-content layout instead of a list.
		youtubeOnly.findViewById(R.id.advanced_categoryyoutube_checkbox).performClick();
		select(youtubeOnly, ActionbarResult.AdvancedSearch);
		final SearchActivity none = next(SearchActivity.class);
		waitFor("no results", new Callable<Boolean>() {
			public Boolean call() {
				return none.findViewById(R.id.search_nocontent_layout).getVisibility() == View.VISIBLE;
			}
		});
	}
}
