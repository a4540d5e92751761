/*
 * Shows a TV program guide as a horizontal strip of 30-minute time slots above one list split into
 * a favorites section and an all-channels section. Selecting a slot clears the list, resets paging
 * and requests the first page of schedules at that slot's time, plus favorite schedules when
 * logged in. Responses return through parseResponseMetaData, which routes them by sub-function
 * into the two adapters. Reaching the bottom of the channel list requests the next page for the
 * same slot, and a broadcast listener flags favorite changes so onResume reloads. The static
 * getTask decides whether to open the guide or first prompt for remote-control or channel-list
 * setup.
 */
package com.sec.msc.android.yosemite.ui.guide;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.client.manager.remotecontrol.IRemoteControlManager;
import com.sec.msc.android.yosemite.infrastructure.calendar.CommonCalendar;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.BroadcastCatcherFactory;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.change.ChangeBroadcastCatcher;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.change.listener.ChangeFavoriteUpdatedListener;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IEpgView;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EPGProgram;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EPGViewMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HeadendItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.CombineCategoryAdapter;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingListAdapter;
import com.sec.msc.android.yosemite.ui.common.popup.SetupInfoCommonPopup;
import com.sec.msc.android.yosemite.ui.settings.ChannelListSetupActivity;
import com.sec.msc.android.yosemite.ui.settings.universalremote.RemoteSetupActivity;
import com.sec.yosemite.phone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;
import java.util.TimeZone;

public class GuideActivity extends BaseGuideActivity {

	/**
	 * Sort-type codes sent as the EPG sort parameter; sortType starts as channel order and nothing
	 * in this class assigns it again.
	 */
	protected static final String REQUEST_GUIDE_SORTTYPE_CHANNEL = "01";
	protected static final String REQUEST_GUIDE_SORTTYPE_ALPAHBETICAL = "02";
	/**
	 * Slot times are built by adding the millisecond constant and located by dividing by it, so it
	 * must stay equal to this minute value × 60 × 1000.
	 */
	private static final int TIME_SLOT_INTERVAL_IN_MINUTE = 30;
	private static final int TIME_SLOT_INTERVAL_IN_MILLISECOND = 1800000; // TIME_SLOT_INTERVAL_IN_MINUTE *
																			// 60 * 1000
	private static final long TWO_WEEKS_MILLISECOND = 1123200000L; // 13day
	// 14 days of 30-minute slots
	private static final int GALLARY_SLOT_SIZE = 672;

	private static final String LOG_TAG = GuideActivity.class.getSimpleName();
	/**
	 * These formatters are static, so every instance of this activity shares them.
	 * updateDateFormatTimeZone resets their zone, and setDateFormatterByHourFormat copies the 12-
	 * or 24-hour pair into the two fields below.
	 */
	private static final SimpleDateFormat DateFormatGallery12 = new SimpleDateFormat("h:mm a E d MMM");
	private static final SimpleDateFormat DateFormatGallery24 = new SimpleDateFormat("HH:mm");
	private static final SimpleDateFormat DateFormatProgram12 = new SimpleDateFormat("hh:mma");
	private static final SimpleDateFormat DateFormatProgram24 = new SimpleDateFormat("HH:mm");
	private static final SimpleDateFormat DateFormatMonth = new SimpleDateFormat("MMM");
	private static final SimpleDateFormat DateFormatDate = new SimpleDateFormat("d");

	/**
	 * onCreate assigns these before any view is inflated, because slot labels and program rows
	 * format times through them.
	 */
	private SimpleDateFormat currentGalleryDateFormatter = null;
	private SimpleDateFormat currentProgramDateFormatter = null;

	/**
	 * Checked on every page request to decide whether favorite schedules are fetched as well.
	 */
	private ILoginManager loginManager = ManagerFactory.createLoginManager();

	/**
	 * Set by changeFavoriteUpdatedListener and read and cleared in onResume.
	 */
	private boolean isFavoriteOutsideUpdated = false;
	private ChangeBroadcastCatcher changeBroadcastCatcher = BroadcastCatcherFactory
			.createChangeBroadcastCatcher();

	/**
	 * Collects every page of the all-channels response, so the adapter is always handed the full
	 * list and the header can show its first and last channel numbers.
	 */
	private List<EPGProgram> normalEpgProgramList = new ArrayList<EPGProgram>();
	private EpgListBaseLoadingAdapter epgListAdapter = null;
	private EpgListBaseLoadingAdapter favoriteEpgListAdapter = null;
	private TimeSlotAdapter timeSlotAdapter = null;
	private CombineCategoryAdapter combineAdapter = null;
	private String sortType = REQUEST_GUIDE_SORTTYPE_CHANNEL;
	/**
	 * Midnight of the day the activity was created; slot 0 starts here and getNowGalleryPosition
	 * measures from it.
	 */
	private Calendar baseTime = null;

	private TextView txt_month = null;
	private TextView txt_day = null;
	private Gallery gal_timeslot = null;
	private ImageView img_gallery_selected = null;
	private TextView txt_now = null;
	private ListView lst_epg = null;
	private View layout_now = null;
	private TextView txt_epgCategory = null;

	/**
	 * Last page requested; zero means none yet, so the next requestNextEpgList call asks for page
	 * 1.
	 */
	private int currentPage = 0;
	private int itemCountPerPage = 20;
	/**
	 * Start time of the selected slot, kept so the scroll-bottom listener requests further pages
	 * for that same time.
	 */
	private Calendar currentCalendar = null;

	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
			baseTime.getTime();
			long baseTimeMillis = baseTime.getTimeInMillis();
			Calendar changedCalendar = (Calendar) getTimeSlotSelectedCalendar().clone();
			changedCalendar.set(Calendar.YEAR, year);
			changedCalendar.set(Calendar.MONTH, monthOfYear);
			changedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			long selectedTimeMillis = changedCalendar.getTimeInMillis();
			long deltaMillis = baseTimeMillis - selectedTimeMillis;
			if (Math.abs(deltaMillis) < TWO_WEEKS_MILLISECOND) {
				int position = getTimeSlotPosition(changedCalendar);
				if (position != -1) {
					gal_timeslot.setSelection(position);
				}
			}
		}
	};

	private ChangeFavoriteUpdatedListener changeFavoriteUpdatedListener = new ChangeFavoriteUpdatedListener() {

		@Override
		public void onChannelFavoriteUpdated(String headendId, String channelDeviceType, String sourceId,
				String channelNumber, boolean isFavorite) {
			SLog.d(LOG_TAG, "onChannelFavoriteUpdated " + headendId + " " + channelDeviceType);
			// The flag is set only for the set-up provider's headend id and device type, whose
			// channels this guide shows. Every other favorite change is ignored. onResume consumes
			// the flag.
			HeadendItem serviceProvider = ManagerFactory.createSettingPreferenceManager().getServiceProvider();
			if (serviceProvider != null && headendId.equals(serviceProvider.getHeadendId())
					&& channelDeviceType.equals(serviceProvider.getChannelDeviceType())) {
				isFavoriteOutsideUpdated = true;
			}
		}
	};

	/**
	 * The order matters. baseTime must exist before createTimeSlot builds the slot array from it,
	 * and the formatters must be set before any slot label is drawn. The now views and the EPG
	 * list must exist before createTimeSlot, whose selection listener uses lst_epg, combineAdapter
	 * and the now views. The favorite listener registered here is removed in onDestroy.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		changeBroadcastCatcher.registerChangeFavoriteUpdatedListener(changeFavoriteUpdatedListener);
		initializeBaseTime();
		setDateFormatterByHourFormat();

		setContentView(R.layout.guide_layout_a);

		createNowIndicator();
		createEpgList();
		createTimeSlot();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		changeBroadcastCatcher.unregisterChangeFavoriteUpdatedListener(changeFavoriteUpdatedListener);
	}

	/**
	 * Adds the default actions plus the TV-guide category entry to the action bar through the
	 * shared menu manager.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return getYosemiteMenuManager().registerMenu(menu,
				EnumSet.of(YosemiteMenuManager.ActionbarMenu.DefaultMenu, YosemiteMenuManager.ActionbarMenu.TvGuideCategory));
	}

	/**
	 * Finds the slot whose start equals cal's date combined with the selected slot's hour and
	 * minute, by a linear scan over all GALLARY_SLOT_SIZE slots. Matching compares exact
	 * milliseconds, so seconds or milliseconds left in cal prevent a match. Returns -1 when the
	 * date lies outside the strip.
	 */
	public int getTimeSlotPosition(Calendar cal) {
		Calendar source = (Calendar) cal.clone();
		Calendar timeSlotSelectedTime = getTimeSlotSelectedCalendar();
		source.set(Calendar.HOUR_OF_DAY, timeSlotSelectedTime.get(Calendar.HOUR_OF_DAY));
		source.set(Calendar.MINUTE, timeSlotSelectedTime.get(Calendar.MINUTE));
		for (int i = 0; i < GALLARY_SLOT_SIZE; i++) {
			Calendar slotTime = (Calendar) gal_timeslot.getItemAtPosition(i);
			if (source.compareTo(slotTime) == 0) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The now views start out selected. Tapping the now area jumps the strip back to the slot that
	 * holds the current time.
	 */
	private void createNowIndicator() {
		txt_now = (TextView) findViewById(R.id.txt_now);
		txt_now.setSelected(true);
		layout_now = findViewById(R.id.layout_now);
		layout_now.setSelected(true);
		layout_now.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gal_timeslot.setSelection(getNowGalleryPosition());
			}
		});
	}

	/**
	 * Highlights the now views when the current time falls between the start of the slot at cal
	 * and 30 minutes later, and clears them otherwise. Only a clone is advanced, so cal itself
	 * stays unchanged.
	 */
	private void updateNowIndicator(final Calendar cal) {
		Calendar fromTime = cal;
		Calendar endTime = (Calendar) cal.clone();
		endTime.add(Calendar.MINUTE, TIME_SLOT_INTERVAL_IN_MINUTE);
		boolean isBetween = CommonCalendar.isCurrentTimeBetweenStartEndTime(fromTime, endTime);
		if (isBetween) {
			nowSignOn();
		} else {
			nowSignOff();
		}
	}

	/**
	 * Builds one ListView from two header-plus-adapter pairs joined by CombineCategoryAdapter,
	 * favorites first and then all channels. The loading popup shown here is dismissed in
	 * parseResponseMetaData once a response is handled. Only the all-channels adapter gets a
	 * scroll-bottom listener that loads more pages.
	 */
	private void createEpgList() {

		showLoadingPopUp();
		lst_epg = (ListView) findViewById(R.id.lst_epg);
		lst_epg.setClickable(false);
		combineAdapter = new CombineCategoryAdapter(this);

		// 1. Favorite section
		favoriteEpgListAdapter = new EpgListBaseLoadingAdapter(this, R.layout.guide_layout_epg_list_i, null);
		View favoriteCategory = getLayoutInflater().inflate(R.layout.common_category_list_item, null);
		TextView txtCategory = (TextView) favoriteCategory.findViewById(R.id.txt_categorystring);
		txtCategory.setText(rs.getString(R.string.common_title_favorites));
		combineAdapter.addCategoryAndAdapter(favoriteCategory, favoriteEpgListAdapter);

		// 2. All channels section
		epgListAdapter = new EpgListBaseLoadingAdapter(this, R.layout.guide_layout_epg_list_i, null);
		View epgCategory = getLayoutInflater().inflate(R.layout.common_category_list_item, null);
		// The all-channels header is kept so parseResponseMetaData can write the loaded
		// channel-number range into it.
		txt_epgCategory = (TextView) epgCategory.findViewById(R.id.txt_categorystring);
		epgListAdapter.setOnScrollBottomReachedListener(new BaseLoadingAdapter.OnScrollBottomReachedListener() {

			@Override
			public void onScrollBottomReached() {
				requestNextEpgList(currentCalendar);
			}
		});
		combineAdapter.addCategoryAndAdapter(epgCategory, epgListAdapter);

		lst_epg.setAdapter(combineAdapter);
		lst_epg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Positions also count header rows, so taps on headers are filtered out and
				// getItem is cast to EPGProgram only for program rows. The detail screen receives
				// the program, channel and source identifiers plus the start time in the standard
				// string form used for requests.
				if (!combineAdapter.isCategory(arg2)) {
					EPGProgram program = (EPGProgram) combineAdapter.getItem(arg2);
					if (program != null) {
						Intent launchIntent = GuideDetailActivity.getLaunchIntent(GuideActivity.this,
								program.getProgramId(), program.getHeadendId(), program.getChannelDeviceType(),
								program.getChannelNumber(), program.getSourceId(),
								CommonCalendar.makeStandardTimeString(program.getStartCalendar()));
						if (launchIntent != null) {
							startActivity(launchIntent);
						}
					}
				}
			}
		});
	}

	/**
	 * Sets up the slot strip and preselects the slot holding the current time. Fling callbacks are
	 * off, so a fling reports only the slot it settles on, not each slot passed. Each reported
	 * slot clears the list and fires a new request.
	 */
	private void createTimeSlot() {

		gal_timeslot = (Gallery) findViewById(R.id.gal_timeslot);
		img_gallery_selected = (ImageView) findViewById(R.id.gallery_selected);
		img_gallery_selected.setSelected(true);
		gal_timeslot.setCallbackDuringFling(false);
		timeSlotAdapter = new TimeSlotAdapter(this);
		gal_timeslot.setAdapter(timeSlotAdapter);
		gal_timeslot.setSelection(getNowGalleryPosition());
		gal_timeslot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView< ? > parent, View view, int position, long id) {
				SLog.d(LOG_TAG, "onItemSelected " + position);
				combineAdapter.clearItems();
				currentPage = 0;
				showLoadingPopUp();
				lst_epg.setSelection(0);
				Calendar selectedCalendar = timeSlotAdapter.gallerySlotTimeArray[position];
				currentCalendar = selectedCalendar;
				updateGuideElement(currentCalendar);
			}

			@Override
			public void onNothingSelected(AdapterView< ? > parent) {
				SLog.d(LOG_TAG, "onNothingSelected");
			}
		});
	}

	private void updateGuideElement(Calendar selectedCalendar) {
		updateNowIndicator(selectedCalendar);
		requestNextEpgList(selectedCalendar);
	}

	/**
	 * Returns the selected slot's own Calendar, not a copy, so callers that change fields must
	 * clone it first, as onDateSet does.
	 */
	private Calendar getTimeSlotSelectedCalendar() {
		return (Calendar) gal_timeslot.getSelectedItem();
	}

	/**
	 * Supplies the strip from an array of GALLARY_SLOT_SIZE calendars computed once from baseTime.
	 * Each item is the slot's Calendar, and its view shows the start time in the current gallery
	 * format. getView reuses convertView and only rewrites the text.
	 */
	public class TimeSlotAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private Calendar[] gallerySlotTimeArray;

		public TimeSlotAdapter(Context ctx) {
			inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			gallerySlotTimeArray = initGalleryTimeSlotArray(baseTime);
		}

		@Override
		public int getCount() {
			return gallerySlotTimeArray.length;
		}

		@Override
		public Object getItem(int position) {
			return gallerySlotTimeArray[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.guide_layout_timeslot_galley_i, parent, false);
			}

			String galleryTime = currentGalleryDateFormatter.format(gallerySlotTimeArray[position].getTime());

			TextView txt_timeslot = (TextView) convertView.findViewById(R.id.txt_timeslot);
			txt_timeslot.setText(galleryTime);
			return convertView;
		}

		/**
		 * Steps through absolute milliseconds rather than calendar fields, so slot i starts
		 * exactly i × 1,800,000 ms after baseTime. Example: slot 29 begins 52,200,000 ms after
		 * midnight, which is 14:30 on a day without a clock change.
		 */
		private Calendar[] initGalleryTimeSlotArray(Calendar baseTime) {
			long timeMilli = baseTime.getTimeInMillis();
			Calendar[] returnCalendarArray = new Calendar[GALLARY_SLOT_SIZE];
			for (int i = 0; i < GALLARY_SLOT_SIZE; i++) {
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(timeMilli);
				returnCalendarArray[i] = cal;
				timeMilli = timeMilli + TIME_SLOT_INTERVAL_IN_MILLISECOND;
			}
			return returnCalendarArray;
		}

		protected void setGallerySlotTimeArray(Calendar[] gallerySlotTimeArray) {
			this.gallerySlotTimeArray = gallerySlotTimeArray;
		}
	}

	/**
	 * Today's date at 00:00:00.000 in the default time zone, taken at the moment of the call.
	 */
	private Calendar makeBaseTime() {

		Calendar baseTime = Calendar.getInstance();

		baseTime.set(Calendar.HOUR_OF_DAY, 0);
		baseTime.set(Calendar.MINUTE, 0);
		baseTime.set(Calendar.SECOND, 0);
		baseTime.set(Calendar.MILLISECOND, 0);
		return baseTime;
	}

	private void initializeBaseTime() {
		baseTime = makeBaseTime();
	}

	/**
	 * Index of the slot holding the current time, found by integer division of the time elapsed
	 * since baseTime. Example: at 14:45, 53,100,000 / 1,800,000 = 29.5, which truncates to 29, the
	 * 14:30 slot.
	 */
	private int getNowGalleryPosition() {

		Calendar currentTime = Calendar.getInstance();
		return (int) ((currentTime.getTimeInMillis() - baseTime.getTimeInMillis()) / TIME_SLOT_INTERVAL_IN_MILLISECOND);
	}

	/**
	 * Points every shared formatter at the default time zone reported by Calendar.getInstance at
	 * the time of the call.
	 */
	@Override
	protected void updateDateFormatTimeZone() {

		Calendar cal = Calendar.getInstance();
		TimeZone timeZone = cal.getTimeZone();
		DateFormatGallery12.setTimeZone(timeZone);
		DateFormatGallery24.setTimeZone(timeZone);
		DateFormatProgram12.setTimeZone(timeZone);
		DateFormatProgram24.setTimeZone(timeZone);
		DateFormatMonth.setTimeZone(timeZone);
		DateFormatDate.setTimeZone(timeZone);
	}

	/**
	 * Requests data again for the selected slot only when a favorite change for the set-up
	 * provider arrived while the screen was away. The flag is cleared after the request is issued.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (isFavoriteOutsideUpdated) {
			SLog.d(LOG_TAG, "isFavoriteOutsideUpdated " + isFavoriteOutsideUpdated);
			requestNextEpgList(getTimeSlotSelectedCalendar());
			isFavoriteOutsideUpdated = false;
		}
	}

	/**
	 * Advances to the next page and requests its range, where page n covers items (n − 1) × 20 + 1
	 * through n × 20. For example, page 2 is 21–40. Favorite schedules use the same range and are
	 * requested only when logged in; schedules are requested every time.
	 */
	public void requestNextEpgList(Calendar standardCalendar) {
		currentPage++;
		final int startNum = (currentPage * itemCountPerPage - itemCountPerPage) + 1;
		final int endNum = (currentPage * itemCountPerPage);

		String standardTime = CommonCalendar.makeStandardTimeString(standardCalendar);

		if (loginManager.isLogin()) {
			request("favoriteSchedules", standardTime, sortType, String.valueOf(startNum),
					String.valueOf(endNum));
		}

		request("schedules", standardTime, sortType, String.valueOf(startNum), String.valueOf(endNum));
	}

	/**
	 * Wraps one EPG-view query as a GET for FUNCTION_EPGVIEW, with subFunction set as the
	 * subcategory. parseResponseMetaData branches on the same two values, "favoriteSchedules" and
	 * "schedules", that callers pass here.
	 */
	public void request(String subFunction, String standardTime, String sortType, String startNum, String endNum) {

		String func = "FUNCTION_EPGVIEW";
		IEpgView param = DataLoadingManager.createParamEpgView();
		param.setSubcategory(subFunction);
		param.setStandardTime(standardTime);
		param.setEpgSortType(sortType);
		param.setStartNum(startNum);
		param.setEndNum(endNum);

		IRequestArgument arg = new RequestArgument();
		arg.setFunction(func);
		arg.setHttpMethod("GET");
		retriveMetaData(arg, param);
	}

	/**
	 * A favorites result with a positive count replaces the favorites adapter's data. A schedules
	 * result is appended to normalEpgProgramList, and the header then shows the channels title
	 * followed by a range such as "2 - 45". The second setDataList argument becomes true once the
	 * accumulated size equals the server's all-count. Any exception, including
	 * NumberFormatException from a non-numeric count, is only logged, and the notify and dismiss
	 * steps are skipped.
	 */
	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {

		try {
			if (subFunction.equals("favoriteSchedules")) {
				EPGViewMetaData favoriteMetadata = responseInfo.getEPGViewMetaDataInc();
				String totalCountString = favoriteMetadata.getTotalCount();
				int totalCount = Integer.parseInt(totalCountString);
				if (totalCount > 0) {
					favoriteEpgListAdapter.setDataList(favoriteMetadata.getFavoriteChannelProgramList(), true);
				}
			} else if (subFunction.equals("schedules")) {
				EPGViewMetaData normalMetadata = responseInfo.getEPGViewMetaDataInc();

				String totalCountString = normalMetadata.getTotalCount();
				String AllCountString = normalMetadata.getAllCount();

				int totalCountInt = Integer.parseInt(totalCountString);
				int normalAllCount = Integer.parseInt(AllCountString);

				if (totalCountInt > 0) {
					normalEpgProgramList.addAll(normalMetadata.getChannelProgramList());

					int normalEpgProgramListSize = normalEpgProgramList.size();
					String channelBounds = "";
					// When only one program is held, the header shows just its channel number
					// instead of a range.
					if (normalEpgProgramListSize > 1) {
						String startNumber = normalEpgProgramList.get(0).getChannelNumber();
						String endNumber = normalEpgProgramList.get(normalEpgProgramListSize - 1).getChannelNumber();
						channelBounds = startNumber + " - " + endNumber;
					} else {
						channelBounds = normalEpgProgramList.get(0).getChannelNumber();
					}

					txt_epgCategory.setText(rs.getString(R.string.common_title_channels) + " " + channelBounds);
					if (normalAllCount == normalEpgProgramListSize) {
						// 마지막 페이지 도달
						epgListAdapter.setDataList(normalEpgProgramList, true);
					} else {
						epgListAdapter.setDataList(normalEpgProgramList, false);
					}
				}
			}

			combineAdapter.notifyDataSetChanged();
			dismissLoadingPopUp();
		} catch (Exception e) {
			SLog.d(LOG_TAG, Log.getStackTraceString(e));
		}

	}

	/**
	 * Every finished image load refreshes the combined list so its rows are drawn again.
	 */
	@Override
	protected void parseResponseImageData(String url, String function, String subFunction) {
		combineAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onLogin(String userId) {
	}

	@Override
	protected void onImageLoadingFinished(String function, String subFunction) {
	}

	/**
	 * Picks the 12- or 24-hour formatters for program times and slot labels together, based on
	 * isHourFormat12.
	 */
	@Override
	protected void setDateFormatterByHourFormat() {
		boolean isHourFormat12 = isHourFormat12();
		currentProgramDateFormatter = isHourFormat12 ? DateFormatProgram12 : DateFormatProgram24;
		currentGalleryDateFormatter = isHourFormat12 ? DateFormatGallery12 : DateFormatGallery24;
	}

	/**
	 * These two methods set the selected state of all three now views together, as decided by
	 * updateNowIndicator.
	 */
	private void nowSignOff() {
		img_gallery_selected.setSelected(false);
		txt_now.setSelected(false);
		layout_now.setSelected(false);
	}

	private void nowSignOn() {
		img_gallery_selected.setSelected(true);
		txt_now.setSelected(true);
		layout_now.setSelected(true);
	}

	@Override
	protected void setCurrentPath() {
	}

	@Override
	protected void recoveryUnloadedImage() {
	}

	@Override
	public int getPageNum() {
		return 0;
	}

	/**
	 * Draws one program row: the title, start and end times in the current program format, the
	 * channel number and the cached channel logo. When the HD flag is set, the title gets a
	 * trailing " /", and an ImageSpan over that last character shows the HD tag at fixed 56 × 30
	 * bounds.
	 */
	private class EpgListBaseLoadingAdapter extends BaseLoadingListAdapter<EPGProgram> {

		public EpgListBaseLoadingAdapter(Context ctx, int layoutId, List<EPGProgram> dataList) {
			super(ctx, layoutId, dataList);
		}

		@Override
		protected void drawItemView(int position, View convertView, ViewGroup parent) {

			EPGProgram program = dataList.get(position);

			convertView.findViewById(R.id.layout_program);
			TextView txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			TextView txt_schedule = (TextView) convertView.findViewById(R.id.txt_schedule);

			boolean isHD = false;
			// A flag other than Y or y leaves isHD false.
			if (program.getHdResolutionAvailabilityFlag().equals("Y")
					|| program.getHdResolutionAvailabilityFlag().equals("y")) {
				isHD = true;
			} else if (program.getHdResolutionAvailabilityFlag().equals("N")
					|| program.getHdResolutionAvailabilityFlag().equals("n")) {
				isHD = false;
			}

			if (isHD) {

				Drawable hd_tag = getResources().getDrawable(R.drawable.tag_hd);
				hd_tag.setBounds(0, 0, 56, 30);
				SpannableString text = new SpannableString(program.getProgramTitle() + " /");
				ImageSpan span = new ImageSpan(hd_tag, ImageSpan.ALIGN_BASELINE);
				text.setSpan(span, text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				txt_title.setText(text);
			} else {
				txt_title.setText(program.getProgramTitle());
			}

			String startTime = currentProgramDateFormatter.format(program.getStartCalendar().getTime());
			String endTime = currentProgramDateFormatter.format(program.getEndCalendar().getTime());

			txt_schedule.setText(startTime + " ~ " + endTime);

			convertView.findViewById(R.id.layout_channel);
			TextView txt_channel_number = (TextView) convertView.findViewById(R.id.txt_channel_number);
			ImageView img_channel_logo = (ImageView) convertView.findViewById(R.id.img_channel_logo);

			txt_channel_number.setText(program.getChannelNumber());
			img_channel_logo.setImageDrawable(getCachedDrawable(program.getChannelLogoImageUrl()));
		}
	}

	/**
	 * Returns a plain intent for this activity, with no extras.
	 */
	public static Intent getLaunchIntent(Context ctx) {
		ManagerFactory.createSettingPreferenceManager();

		Intent launchIntent = new Intent(ctx, GuideActivity.class);
		return launchIntent;
	}

	/**
	 * Returns a Runnable that checks setup before opening the guide. If the default room has no
	 * remote set up and no service provider is stored, it offers remote setup, and Skip falls
	 * through to the channel-list prompt. Otherwise a missing zip code, provider or headend name
	 * shows the channel-list prompt, and the guide opens only when all three are present. The
	 * managers are fetched when the task is made; the checks run on each run() call.
	 */
	public static Runnable getTask(final Activity activity) {
		// 리모컨 설정 체크.
		final ISettingPreferenceManager mSettingPreferenceManager = ManagerFactory.createSettingPreferenceManager();
		final IRemoteControlManager mRemoteContMgr = ManagerFactory.createRemoteControlManager();

		return new Runnable() {

			// Setup opens ChannelListSetupActivity with category "zipcode" and jumpcase
			// "goto_guide" extras; cancel only closes the dialog.
			private void showChannelListSetupPopup() {
				SetupInfoCommonPopup setupDialog = new SetupInfoCommonPopup(activity);
				setupDialog.setTitle(R.string.common_title_channel_list_setup);
				setupDialog.setMessage(R.string.common_msg_channel_list_setup_recommend);
				setupDialog.setNegativeButton(R.string.common_button_cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int arg1) {
						dialog.dismiss();
					}

				});
				setupDialog.setPositiveButton(R.string.common_button_setup, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(final DialogInterface dialog, final int arg1) {
						dialog.dismiss();
						Intent launchIntent = new Intent(activity, ChannelListSetupActivity.class);
						launchIntent.putExtra("category", "zipcode");
						launchIntent.putExtra("jumpcase", "goto_guide");
						activity.startActivity(launchIntent);
					}
				});
				setupDialog.show();
			}

			@Override
			public void run() {
				// checkRemoteSetup
				if (!mRemoteContMgr.isRemoteControlSetuped(ManagerFactory.createRoomSetupManager()
						.getDefaultRoomId())
						&& mSettingPreferenceManager.getServiceProvider() == null) {
					SetupInfoCommonPopup setupDialog = new SetupInfoCommonPopup(activity);
					setupDialog.setTitle(R.string.common_title_remote_control_setup);
					setupDialog.setMessage(activity.getString(R.string.watchontv_tv_proceed_universalremote_mobile,
							activity.getString(R.string.common_button_setup)));
					setupDialog.setNegativeButton(R.string.common_button_cancel,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int arg1) {
									dialog.dismiss();
								}

							});
					setupDialog.setNeutralButton(R.string.common_button_skip, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int arg1) {
							dialog.dismiss();
							showChannelListSetupPopup();
						}

					});
					// Opens RemoteSetupActivity with a return_activity extra that names the guide.
					setupDialog.setPositiveButton(R.string.common_button_setup, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(final DialogInterface dialog, final int arg1) {
							dialog.dismiss();
							Intent launchIntent = new Intent(activity, RemoteSetupActivity.class);
							launchIntent.putExtra("return_activity", "return_guide_activity");
							activity.startActivity(launchIntent);
						}
					});

					setupDialog.show();
				} else {
					// checkServiceProviderSetup
					if (mSettingPreferenceManager.getZipCode() == null
							|| mSettingPreferenceManager.getServiceProvider() == null
							|| mSettingPreferenceManager.getServiceProvider().getHeadendName() == null) {
						// service provider is not setup
						showChannelListSetupPopup();
					} else {
						// Reached when the remote is set up or a provider is stored, and the zip
						// code, provider and headend name are all present.
						Intent launchIntent = new Intent(activity, GuideActivity.class);
						activity.startActivity(launchIntent);
					}
				}
			}

		};
	}
}
