package com.sec.msc.android.yosemite.ui.guide;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EPGProgram;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.ProgramDetailInfoMetaData;
import com.sec.msc.android.yosemite.testsupport.CalendarProviderStandIn;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager.ActionbarResult;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.android.yosemite.ui.settings.SettingsActivity;
import com.sec.msc.stub.backend.BackendServer;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.back;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.click;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.launch;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.next;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.select;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.setUpChannels;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.show;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.startApp;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * After channel set-up from Settings the guide link opens the guide with the set-up's channels;
 * the guide shows now / coming up, a time grid that moves to another
 * date and hour, and a genre; an airing's detail adds a channel favorite and a calendar event;
 * the channel's schedule opens.
 */
@RunWith(RobolectricTestRunner.class)
public class TvGuideTest {
	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus one. Calendar numbers Sunday 1, so index 0 is the
	 * Sunday button; a Wednesday (4), for example, picks index 3.
	 */
	private static final int[] WEEKDAY_BUTTONS = { R.id.setdateyear_sunday, R.id.setdateyear_monday,
			R.id.setdateyear_tuesday, R.id.setdateyear_wednesday, R.id.setdateyear_thursday,
			R.id.setdateyear_friday, R.id.setdateyear_saturday };

	/**
	 * Started in setUp; openGuideWithOwnChannels adds the own lineup to it.
	 */
	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestEnv.startServers();
		// The device's calendar app, where the detail screen adds airings.
		Robolectric.setupContentProvider(CalendarProviderStandIn.class, CalendarContract.AUTHORITY);
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Depth-first walk that collects view itself and every descendant whose id matches, in child
	 * order. It is needed because two grids share R.id.grid_guide_now and findViewById returns
	 * only one.
	 */
	private static List<View> byId(View view, int id, List<View> out) {
		if (view.getId() == id) {
			out.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				byId(((ViewGroup) view).getChildAt(i), id, out);
			}
		}
		return out;
	}

	/**
	 * Polls until the list has an adapter with at least count items; a null adapter before loading
	 * counts as not ready.
	 */
	private static void waitForItems(final String what, final AbsListView list, final int count) throws Exception {
		waitFor(what, new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() >= count;
			}
		});
	}

	/** Whether the grid's first programme is on air at the given time. */
	private static boolean onAirAt(ListView grid, Calendar time) {
		// Rows 0 and 1 are headers, so the first programme is at adapter position 2; with fewer
		// than 3 items there is none yet.
		if (grid.getAdapter().getCount() < 3) {
			return false;
		}
		EPGProgram first = (EPGProgram) grid.getAdapter().getItem(2);
		// On air means a start at or before the time and an end strictly after it. A 19:00–21:00
		// programme matches 20:00, for example, but one ending at 20:00 does not.
		return !first.getStartCalendar().after(time) && first.getEndCalendar().after(time);
	}

	/**
	 * Channel set-up from Settings with the test's own headend; the guide link then opens the
	 * guide with its channels. Returns the guide's channel list.
	 */
	private ListView openGuideWithOwnChannels(HomeScreenActivity home) throws Exception {
		// The lineup is added first, since the channel set-up below offers channels from the
		// backend.
		backend.addLineups(AppTestEnv.OWN_LINEUP);
		select(home, ActionbarResult.Default_Setting);
		setUpChannels(next(SettingsActivity.class), "30301");
		back();
		launch(new Intent(Intent.ACTION_VIEW, Uri.parse("sym://CategoryList/3")));
		return (ListView) next(GuideActivity.class).findViewById(R.id.lst_epg);
	}

	@Test
	public void guideDetailFavoriteCalendarAndChannelSchedule() throws Exception {
		// A returning user, who has accepted the terms.
		RuntimeEnvironment.getApplication().getSharedPreferences("Termsandconditions", 0).edit().putBoolean("Ispopup", true).commit();
		HomeScreenActivity home = startApp();
		final ListView channels = openGuideWithOwnChannels(home);
		waitFor("the own channels in the guide", new Callable<Boolean>() {
			public Boolean call() {
				// Rows that are not programmes add an empty name. The wait ends once both channels
				// of the own lineup appear.
				List<String> names = new ArrayList<String>();
				for (int i = 0; i < channels.getAdapter().getCount(); i++) {
					Object item = channels.getAdapter().getItem(i);
					names.add(item instanceof EPGProgram ? ((EPGProgram) item).getChannelName() : "");
				}
				return names.contains("Harbor News") && names.contains("Valley Movies");
			}
		});

		PagerGuideActivity guide = Robolectric.buildActivity(PagerGuideActivity.class,
				PagerGuideActivity.getLaunchIntent(home)).setup().get();

		// Now and coming up.
		List<View> grids = byId(guide.getWindow().getDecorView(), R.id.grid_guide_now, new ArrayList<View>());
		// The pager holds both grids at once, so exactly two views carry this id: now comes first
		// and coming up second.
		assertEquals(2, grids.size());
		waitForItems("now", (AbsListView) grids.get(0), 1);
		waitForItems("coming up", (AbsListView) grids.get(1), 1);

		// The time grid opens on the current slot: headers, then the programmes on air now.
		final ListView grid = (ListView) guide.findViewById(R.id.lst_epg);
		waitFor("programmes on air now", new Callable<Boolean>() {
			public Boolean call() {
				return onAirAt(grid, Calendar.getInstance());
			}
		});

		// Tomorrow at prime time, picked in the date-time popup.
		Gallery slots = (Gallery) guide.findViewById(R.id.gal_timeslot);
		// Clicking the selected time slot opens the date-time popup, which is then taken as the
		// latest dialog.
		slots.performItemClick(slots.getSelectedView(), slots.getSelectedItemPosition(), 0);
		Dialog picker = ShadowDialog.getLatestDialog();
		// The target is tomorrow at 20:00, the hour the prime-time button must set, as the "20 :
		// 00" check below confirms.
		final Calendar tomorrowEvening = Calendar.getInstance();
		tomorrowEvening.add(Calendar.DAY_OF_MONTH, 1);
		tomorrowEvening.set(Calendar.HOUR_OF_DAY, 20);
		tomorrowEvening.set(Calendar.MINUTE, 0);
		picker.findViewById(R.id.setdateyear_primetime).performClick();
		// Picks tomorrow through WEEKDAY_BUTTONS by its day of the week.
		picker.findViewById(WEEKDAY_BUTTONS[tomorrowEvening.get(Calendar.DAY_OF_WEEK) - 1]).performClick();
		assertEquals("20 : 00", ((TextView) picker.findViewById(R.id.setdateyear_time)).getText().toString());
		picker.findViewById(R.id.btn_ok).performClick();
		// The grid has moved to the picked date and hour once its first programme spans tomorrow
		// at 20:00.
		waitFor("programmes tomorrow at 20:00", new Callable<Boolean>() {
			public Boolean call() {
				return onAirAt(grid, tomorrowEvening);
			}
		});

		// A genre opens its programmes.
		ListView genres = (ListView) guide.findViewById(R.id.guide_list_genres_listview);
		click(genres, 13); // News
		GuideGenreActivity genre = next(GuideGenreActivity.class);
		// The action-bar title confirms that genre row 13 opened News.
		assertEquals("News", genre.getActionBar().getTitle());
		waitForItems("news programmes", (AbsListView) genre.findViewById(R.id.product_list_genres_gridview), 1);

		// An airing's detail: add the channel to the favorites and the airing to the calendar.
		final EPGProgram program = (EPGProgram) grid.getAdapter().getItem(2);
		// Position 2 is the grid's first programme, read before the click so the detail's title
		// can be compared with it.
		click(grid, 2);
		final GuideDetailActivity detail = next(GuideDetailActivity.class);
		final TextView title = (TextView) detail.findViewById(R.id.txt_title);
		waitFor("airing detail", new Callable<Boolean>() {
			public Boolean call() {
				return title.getText().toString().equals(program.getProgramTitle());
			}
		});
		final View favorite = detail.findViewById(R.id.img_favorite);
		// The favorite must start unselected, so the click below is what selects it.
		assertFalse(favorite.isSelected());
		favorite.performClick();
		waitFor("channel favorite", new Callable<Boolean>() {
			public Boolean call() {
				return favorite.isSelected();
			}
		});
		ViewGroup airings = (ViewGroup) detail.findViewById(R.id.layout_air_schedule);
		// Adds the first airing of the schedule. The button must be disabled at once, and the
		// provider registered in setUp must then hold the event.
		View add = airings.getChildAt(0).findViewById(R.id.img_add_air_schedule);
		add.performClick();
		assertFalse(add.isEnabled());
		Cursor events = detail.getContentResolver().query(CalendarContract.Events.CONTENT_URI, new String[] { "title" },
				null, null, null);
		assertTrue(events.moveToFirst());
		// The event title is the programme title, a space and the channel number.
		assertEquals(program.getProgramTitle() + " " + program.getChannelNumber(), events.getString(0));
		events.close();

		// The channel's schedule, grouped by day.
		ProgramDetailInfoMetaData airing = new ProgramDetailInfoMetaData();
		airing.setProgramId(program.getProgramId());
		airing.setChannelDeviceType(program.getChannelDeviceType());
		airing.setChannelNumber(program.getChannelNumber());
		airing.setChannelName(program.getChannelName());
		// The schedule is launched with an airing built from the programme's fields; its list must
		// reach at least two rows.
		ChannelGuideActivity channel = Robolectric.buildActivity(ChannelGuideActivity.class,
				ChannelGuideActivity.getLaunchIntent(detail, airing, program.getHeadendId(), program.getSourceId(), null))
				.setup().get();
		waitForItems("channel schedule", (AbsListView) channel.findViewById(R.id.lst_channelguide), 2);
	}

	@Test
	public void channelFavoriteRemovedElsewhereIsAddedAgain() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("Termsandconditions", 0).edit().putBoolean("Ispopup", true).commit();
		final ListView channels = openGuideWithOwnChannels(startApp());
		// A one-element array lets the Callable hand back the row it found.
		final int[] row = { -1 };
		waitFor("an airing in the guide", new Callable<Boolean>() {
			public Boolean call() {
				// Scans only rows that are both in the adapter and laid out as children, so the
				// row clicked below is on screen.
				for (int i = 0; channels.getAdapter() != null && i < channels.getAdapter().getCount() && i < channels.getChildCount(); i++) {
					if (channels.getAdapter().getItem(i) instanceof EPGProgram) {
						row[0] = i;
						return true;
					}
				}
				return false;
			}
		});
		final EPGProgram program = (EPGProgram) channels.getAdapter().getItem(row[0]);
		click(channels, row[0]);
		GuideDetailActivity detail = next(GuideDetailActivity.class);
		final TextView title = (TextView) detail.findViewById(R.id.txt_title);
		waitFor("airing detail", new Callable<Boolean>() {
			public Boolean call() {
				return title.getText().toString().equals(program.getProgramTitle());
			}
		});
		final View favorite = detail.findViewById(R.id.img_favorite);
		favorite.performClick();
		waitFor("channel favorite", new Callable<Boolean>() {
			public Boolean call() {
				return favorite.isSelected();
			}
		});

		// The same airing's detail, opened again, removes the channel from the favorites.
		final View again = show(GuideDetailActivity.class, detail.getIntent()).findViewById(R.id.img_favorite);
		waitFor("favorite in the second detail", new Callable<Boolean>() {
			public Boolean call() {
				return again.isSelected();
			}
		});
		again.performClick();
		waitFor("favorite removed", new Callable<Boolean>() {
			public Boolean call() {
				return !again.isSelected();
			}
		});

		// Back on the first detail, the channel is no favorite; a tap adds it again.
		back();
		waitFor("no favorite", new Callable<Boolean>() {
			public Boolean call() {
				return !favorite.isSelected();
			}
		});
		favorite.performClick();
		waitFor("channel favorite again", new Callable<Boolean>() {
			public Boolean call() {
				return favorite.isSelected();
			}
		});
	}
}
