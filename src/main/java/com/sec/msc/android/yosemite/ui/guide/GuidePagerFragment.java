/*
 * Shows a programme guide for one half-hour time slot at a time, chosen from a horizontal gallery
 * of slots that starts at midnight of the day the view was created. Selecting a slot clears the
 * combined list, resets paging and asks for the first page of favourite-channel schedules (only
 * when logged in) and of all schedules. The replies come back through parseResponseMetaData, which
 * fills the two list adapters shown under their category headers. Reaching the bottom of the
 * channel list requests the next page for the same slot. The now button jumps between the slot
 * holding the current time and the slot viewed before it, and a tap on a slot opens a date-time
 * popup whose choice rebuilds the gallery and reloads the list.
 */
package com.sec.msc.android.yosemite.ui.guide;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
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
import com.sec.msc.android.yosemite.ui.common.pager.PagerFragment;
import com.sec.yosemite.phone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GuidePagerFragment extends PagerFragment {
	private static final String LOG_TAG = GuidePagerFragment.class.getSimpleName();

	/**
	 * 672 slots of 30 minutes cover 20160 minutes, that is 14 days from the base midnight.
	 */
	private static final int GALLARY_SLOT_SIZE = 672;
	private static final int TIME_SLOT_INTERVAL_IN_MINUTE = 30;
	/**
	 * 30 * 60 * 1000 = 1,800,000 ms, the step between neighbouring slots and the divisor that
	 * turns an elapsed time into a slot index.
	 */
	private static final int TIME_SLOT_INTERVAL_IN_MILLISECOND = TIME_SLOT_INTERVAL_IN_MINUTE * 60 * 1000;

	protected static final String REQUEST_GUIDE_SORTTYPE_CHANNEL = "01";
	protected static final String REQUEST_GUIDE_SORTTYPE_ALPAHBETICAL = "02";

	public static final String GALLERYDATEFORMATTER = "currentGalleryDateFormatter";
	public static final String PROGRAMDATEFORMATTER = "currentProgramDateFormatter";

	private static final SimpleDateFormat mDateFormatGalleryNoDate = new SimpleDateFormat("h:mm a");

	private SetDateTimePopup mSetDateTimePopup;
	private SimpleDateFormat currentGalleryDateFormatter = null;
	private SimpleDateFormat currentProgramDateFormatter = null;

	private ILoginManager loginManager = ManagerFactory.createLoginManager();

	private ChangeBroadcastCatcher changeBroadcastCatcher = BroadcastCatcherFactory.createChangeBroadcastCatcher();

	private EpgListBaseLoadingAdapter epgListAdapter = null;
	private EpgListBaseLoadingAdapter favoriteEpgListAdapter = null;

	private TimeSlotAdapter timeSlotAdapter = null;

	private boolean mPopupClick = false;

	private CombineCategoryAdapter combineAdapter = null;

	/**
	 * Sent unchanged with every request; it starts as the channel order and nothing in this class
	 * changes it.
	 */
	private String sortType = REQUEST_GUIDE_SORTTYPE_CHANNEL;

	/**
	 * Filter codes for the request: requestNextEpgList sends "00" for the full schedule and "01"
	 * for favourites.
	 */
	final private String EPG_SORT_FILTER_ALL = "00";
	final private String EPG_SORT_FILTER_FAVORITE = "01";
	final private String EPG_SORT_FILTER_HD = "03";

	/**
	 * Midnight, local time, of the day onCreateView ran; the slot array and the now position are
	 * both measured from it, so it must be set before createTimeSlot.
	 */
	private Calendar baseTime = null;

	private Gallery gal_timeslot = null;
	private ImageView img_gallery_selected = null;
	private TextView txt_now = null;
	private ListView lst_epg = null;
	private View layout_now = null;

	/**
	 * Number of the last page requested; requestNextEpgList increments it before use, so it is
	 * reset to 0 whenever a new slot is loaded and the next request then fetches items 1 to 20.
	 */
	private int currentPage = 0;
	private int itemCountPerPage = 20;

	/**
	 * Slot the user was on before the now button jumped to the current slot, so a second press can
	 * return to it; a clone is kept so it stays independent of the gallery's own Calendar objects.
	 */
	private Calendar mBeforeNowCalendar = Calendar.getInstance();

	/**
	 * True while the selected slot contains the current time; it decides which way the now button
	 * jumps.
	 */
	private boolean mNowSwitch = true;

	/**
	 * Start of the slot whose list is shown; paging requests and the skip check in onItemSelected
	 * both use it.
	 */
	private Calendar currentCalendar = null;

	private View mView = null;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only the framework's state is saved; on recreation onCreateView selects the current-time
		// slot again.
		super.onSaveInstanceState(outState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.guide_layout_a, null);
		// The listener is removed in onDestroy, so favourite changes made while another screen is
		// on top still set the reload flag.
		changeBroadcastCatcher.registerChangeFavoriteUpdatedListener(changeFavoriteUpdatedListener); // for favorite

		// Both formatters must be passed in the arguments under these keys; a missing one is null
		// and fails later when a slot label or a programme time is formatted.
		currentGalleryDateFormatter = (SimpleDateFormat) getArguments().get(GALLERYDATEFORMATTER);
		currentProgramDateFormatter = (SimpleDateFormat) getArguments().get(PROGRAMDATEFORMATTER);

		// The order matters: the slot adapter and the now position use baseTime, and createEpgList
		// must run before createTimeSlot because selecting the now slot there can call
		// onItemSelected, which uses combineAdapter and lst_epg.
		initializeBaseTime();

		createNowIndicator();

		createEpgList();

		createTimeSlot();

		return mView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		changeBroadcastCatcher.unregisterChangeFavoriteUpdatedListener(changeFavoriteUpdatedListener);
	}

	private void initializeBaseTime() {
		baseTime = makeBaseTime();
	}

	private Calendar getTimeSlotSelectedCalendar() {
		// Returns the slot's own Calendar from the adapter array, not a copy, which is why the now
		// button clones it before keeping it.
		return (Calendar) gal_timeslot.getSelectedItem();
	}

	private void createNowIndicator() {
		txt_now = (TextView) mView.findViewById(R.id.txt_now);
		txt_now.setSelected(true);

		layout_now = mView.findViewById(R.id.layout_now);
		layout_now.setSelected(true);
		layout_now.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When mNowSwitch is true the now slot is shown, so the press returns to the
				// remembered slot; otherwise the current slot is remembered and the gallery moves
				// to the now slot. Each setSelection leads to onItemSelected, which loads the
				// list.
				if (mNowSwitch) {
					gal_timeslot.setSelection(getTimeSlotPosition(mBeforeNowCalendar));
				} else {
					mBeforeNowCalendar = (Calendar) getTimeSlotSelectedCalendar().clone();
					gal_timeslot.setSelection(getNowGalleryPosition());
				}
			}
		});
	}

	private void createTimeSlot() {
		gal_timeslot = (Gallery) mView.findViewById(R.id.gal_timeslot);
		img_gallery_selected = (ImageView) mView.findViewById(R.id.gallery_selected);
		img_gallery_selected.setSelected(true);

		// Selection callbacks wait until a fling stops, so a fast swipe loads only the slot it
		// lands on instead of every slot it passes.
		gal_timeslot.setCallbackDuringFling(false);

		timeSlotAdapter = new TimeSlotAdapter(getActivity());
		gal_timeslot.setAdapter(timeSlotAdapter);
		// Selecting the now slot here triggers the first list load through onItemSelected.
		gal_timeslot.setSelection(getNowGalleryPosition());

		gal_timeslot.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("unused")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// One popup is kept while it is open; the dismiss listener and onCancel set it
				// back to null so the next tap builds a fresh popup starting at the selected slot.
				if (mSetDateTimePopup == null) {
					mPopupClick = true;
					mSetDateTimePopup = new SetDateTimePopup(getActivity(),
							R.style.Transparent_Dialog, getTimeSlotSelectedCalendar());

					mSetDateTimePopup.setOnDismissListener(dismissListener);
					mSetDateTimePopup.setOnSetDateTimeListener(new SetDateTimePopup.OnSetDateTimeListener() {

						@Override
						public void onOk(Calendar popupreturnCalendar) {
							// A new adapter rebuilds the slot array from baseTime, then the
							// gallery moves to the slot equal to the chosen time;
							// getTimeSlotPosition gives -1 when the time is not exactly on a slot
							// start.
							timeSlotAdapter = new TimeSlotAdapter(getActivity());
							gal_timeslot.setAdapter(timeSlotAdapter);
							int newPosition = getTimeSlotPosition(popupreturnCalendar);
							gal_timeslot.setSelection(newPosition);

							// Same reset as in onItemSelected: clear both lists, restart paging at
							// 0 and scroll to the top before requesting page one for the chosen
							// time.
							combineAdapter.clearItems();
							currentPage = 0;
							showLoadingPopUp();
							lst_epg.setSelection(0);

							currentCalendar = popupreturnCalendar;
							updateGuideElement(currentCalendar);
						}

						@Override
						public void onCancel() {
							mSetDateTimePopup = null;

						}
					});
				}
				mSetDateTimePopup.show();
			}

		});

		gal_timeslot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				SLog.d(LOG_TAG, "onItemSelected " + position);

				// The popup's OK handler has already requested the first page for this slot.
				if (currentCalendar != null
						&& timeSlotAdapter.gallerySlotTimeArray[position].compareTo(currentCalendar) == 0) {
					return;
				}

				// Clearing the items and setting currentPage to 0 makes the following request ask
				// for items 1 to 20 of the new slot rather than appending to the previous slot's
				// pages.
				combineAdapter.clearItems();
				currentPage = 0;
				showLoadingPopUp();
				lst_epg.setSelection(0);

				Calendar selectedCalendar = timeSlotAdapter.gallerySlotTimeArray[position];
				// A clone is stored so currentCalendar stays independent of the slot array entry.
				currentCalendar = (Calendar) selectedCalendar.clone();

				updateGuideElement(currentCalendar);
			}

			public void onNothingSelected(AdapterView<?> parent) {
				SLog.d(LOG_TAG, "onNothingSelected");
			}

		});

	}

	private void updateGuideElement(Calendar selectedCalendar) {
		// The indicator is refreshed together with the request, so the button state always matches
		// the slot being loaded.
		updateNowIndicator(selectedCalendar);
		requestNextEpgList(selectedCalendar);
	}

	private void updateNowIndicator(Calendar cal) {
		Calendar fromTime = cal;
		Calendar endTime = (Calendar) cal.clone();
		// The slot covers cal to cal + 30 minutes; for a slot at 14:30 and a current time of 14:45
		// the check holds, the indicator is lit and mNowSwitch is set.
		endTime.add(Calendar.MINUTE, TIME_SLOT_INTERVAL_IN_MINUTE);

		boolean isBetween = CommonCalendar.isCurrentTimeBetweenStartEndTime(fromTime, endTime);

		if (isBetween) {
			mNowSwitch = true;
			nowSignOn();
		} else {
			mNowSwitch = false;
			nowSignOff();
		}
	}

	/**
	 * Set by the favourite listener while this fragment may not be showing; onResume acts on it
	 * once and clears it.
	 */
	private boolean isFavoriteOutsideUpdated = false;
	@Override
	public void onResume() {
		super.onResume();

		if (isFavoriteOutsideUpdated) {
			SLog.d(LOG_TAG, "isFavoriteOutsideUpdated " + isFavoriteOutsideUpdated);
			// The request uses the selected slot and continues from currentPage, so it asks for
			// the page after the last one loaded.
			requestNextEpgList(getTimeSlotSelectedCalendar());
			isFavoriteOutsideUpdated = false;
		}
	}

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

	private int getNowGalleryPosition() {
		Calendar currentTime = Calendar.getInstance();

		// Counts whole slots elapsed since baseTime; integer division truncates, so 14:45 gives
		// 885 / 30 = 29, the slot starting 14:30.
		return (int) ((currentTime.getTimeInMillis() - baseTime.getTimeInMillis()) / TIME_SLOT_INTERVAL_IN_MILLISECOND);
	}

	private void createEpgList() {
		// The loading popup is shown before the first request and dismissed by
		// parseResponseMetaData once a reply has been handled.
		showLoadingPopUp();
		lst_epg = (ListView) mView.findViewById(R.id.lst_epg);
		lst_epg.setClickable(false);

		// combineAdapter joins the favourites adapter and the channel adapter behind their header
		// views, favourites first, so list positions cover the headers and the items of both.
		combineAdapter = new CombineCategoryAdapter(getActivity());

		favoriteEpgListAdapter = new EpgListBaseLoadingAdapter(getActivity(), R.layout.guide_layout_epg_list_i, null);

		View favoriteCategory = getActivity().getLayoutInflater().inflate(R.layout.common_category_list_item, null);
		TextView txtCategory = (TextView) favoriteCategory.findViewById(R.id.txt_categorystring);
		txtCategory.setText(getResources().getString(R.string.common_title_favorites));
		combineAdapter.addCategoryAndAdapter(favoriteCategory, favoriteEpgListAdapter);

		epgListAdapter = new EpgListBaseLoadingAdapter(getActivity(), R.layout.guide_layout_epg_list_i, null);

		View epgCategory = getActivity().getLayoutInflater().inflate(R.layout.common_category_list_item, null);
		txt_epgCategory = (TextView) epgCategory.findViewById(R.id.txt_categorystring); // shows the loaded channel number range

		// Only the channel list pages; the favourites adapter has no bottom listener, and its next
		// page is requested together with the channel list's next page.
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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Header rows are skipped; an item row opens the detail screen with the
				// programme's ids, channel and start time, and nothing starts if no intent is
				// returned.
				if (!combineAdapter.isCategory(position)) {
					EPGProgram program = (EPGProgram) combineAdapter.getItem(position);
					if (program != null) {
						Intent launchIntent = GuideDetailActivity.getLaunchIntent(getActivity(),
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

	public void requestNextEpgList(Calendar standardCalendar) {
		currentPage++;

		// Page n asks for items (n-1)*20+1 to n*20: the first call after a reset gives 1 to 20,
		// the next 21 to 40. Favourites use the same range and are requested only when logged in.
		int startNum = (currentPage * itemCountPerPage) - itemCountPerPage + 1;
		int endNum = currentPage * itemCountPerPage;

		String standardTime = CommonCalendar.makeStandardTimeString(standardCalendar);

		if (loginManager.isLogin()) {
			request("favoriteSchedules", standardTime, sortType,
					EPG_SORT_FILTER_FAVORITE, String.valueOf(startNum), String.valueOf(endNum));
		}
		request("schedules", standardTime, sortType, EPG_SORT_FILTER_ALL,
				String.valueOf(startNum), String.valueOf(endNum));
	}

	public void request(String subFunction, String standardTime, String sortType, String filter, String startNum,
			String endNum) {
		// Builds an EPG view GET request and hands it to requestMetaData; the subcategory set here
		// is the name parseResponseMetaData branches on.
		String func = "FUNCTION_EPGVIEW";
		IEpgView param = DataLoadingManager.createParamEpgView();
		param.setSubcategory(subFunction);
		param.setStandardTime(standardTime);
		param.setEpgSortType(sortType);
		param.setFilter(filter);
		param.setStartNum(startNum);
		param.setEndNum(endNum);

		IRequestArgument arg = new RequestArgument();
		arg.setFunction(func);
		arg.setHttpMethod("GET");

		requestMetaData(arg, param);
	}

	public int getTimeSlotPosition(Calendar cal) {
		// Linear scan over the gallery's items comparing exact instants with compareTo; returns -1
		// when no slot starts at exactly that time.
		for (int i = 0; i < GALLARY_SLOT_SIZE; i++) {
			Calendar slotTime = (Calendar) gal_timeslot.getItemAtPosition(i);

			if (cal.compareTo(slotTime) == 0) {
				return i;
			}
		}

		return -1;
	}

	private Calendar makeBaseTime() {

		// Today at 00:00:00.000 in the default time zone.
		Calendar baseTime = Calendar.getInstance();
		baseTime.set(Calendar.HOUR_OF_DAY, 0);
		baseTime.set(Calendar.MINUTE, 0);
		baseTime.set(Calendar.SECOND, 0);
		baseTime.set(Calendar.MILLISECOND, 0);

		return baseTime;
	}

	/**
	 * Accumulates the channel pages across replies; the header range and the completeness check
	 * both read the whole list.
	 */
	private List<EPGProgram> normalEpgProgramList = new ArrayList<EPGProgram>();

	private TextView txt_epgCategory = null;

	@Override
	public void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {
		// Any exception here, such as a count string that is not a number, is caught and logged,
		// and the loading popup is then left showing.
		try{
			if (subFunction.equals("favoriteSchedules")) {
				EPGViewMetaData favoriteMetadata = responseInfo.getEPGViewMetaDataInc();

				String totalCountString = favoriteMetadata.getTotalCount();

				int totalCount = Integer.parseInt(totalCountString);

				// A zero count leaves the favourites adapter as it was; true is the same flag the
				// channel branch passes only when every item is loaded.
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
					// Each page is appended, so the list grows with every scroll-bottom request.
					normalEpgProgramList.addAll(normalMetadata.getChannelProgramList());	

					int normalEpgProgramListSize = normalEpgProgramList.size();

					String channelBounds = "";

					// The header shows the first and last loaded channel numbers, for example "2 -
					// 65" after a page running from channel 2 to channel 65; with one item only
					// its number is shown.
					if (normalEpgProgramListSize > 1) {	
						String startNumber = normalEpgProgramList.get(0).getChannelNumber();
						String endNumber = normalEpgProgramList.get(normalEpgProgramListSize-1).getChannelNumber();
						channelBounds = String.valueOf(startNumber) + " - " + String.valueOf(endNumber);
					} else {
						channelBounds = normalEpgProgramList.get(0).getChannelNumber();
					}

					txt_epgCategory.setText(getResources().getString(R.string.common_title_channels)+" "+channelBounds);


					// true is passed only once the loaded count equals the server's all-count, for
					// example 40 loaded of 40; with 40 of 120, false is passed.
					if (normalAllCount == normalEpgProgramListSize) {
						epgListAdapter.setDataList(normalEpgProgramList, true);
					} else {
						epgListAdapter.setDataList(normalEpgProgramList, false);
					}
				}

			} 

			// Redraws both categories after either reply.
			combineAdapter.notifyDataSetChanged();

			dismissLoadingPopUp();
		} catch (Exception e) {
			SLog.d(LOG_TAG, Log.getStackTraceString(e));
		}
	}

	@Override
	public void parseResponseImageData(String url, String function, String subFunction) {
		// Rows are redrawn when an image reply arrives, so drawItemView can show the channel logo
		// through getCachedDrawable.
		combineAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {
		return false;
	}

	@Override
	public void refresh() {
	}

	/**
	 * Adapter over the fixed array of slot start times built from baseTime; getItem returns the
	 * stored Calendar itself.
	 */
	public class TimeSlotAdapter extends BaseAdapter {

		private Calendar[] gallerySlotTimeArray;
		private LayoutInflater inflater = null;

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
				// Slot views are recycled and only their label text is replaced.
				convertView = inflater.inflate(R.layout.guide_layout_timeslot_galley_i, parent, false);
			}

			String galleryTime;

			// Compares day of month with baseTime: equal gives "Today", one more gives "Tomorrow",
			// anything else the gallery formatter; if baseTime is the 31st, the next day is the
			// 1st and gets the formatted date.
			if (gallerySlotTimeArray[position].get(Calendar.DATE) == baseTime.get(Calendar.DATE)) {
				galleryTime = mDateFormatGalleryNoDate.format(gallerySlotTimeArray[position].getTime()) + " Today";
			} else if (gallerySlotTimeArray[position].get(Calendar.DATE) == baseTime.get(Calendar.DATE) + 1) {
				galleryTime = mDateFormatGalleryNoDate.format(gallerySlotTimeArray[position].getTime()) + " Tomorrow";
			} else {
				galleryTime = currentGalleryDateFormatter.format(gallerySlotTimeArray[position].getTime());
			}

			TextView txt_timeslot = (TextView) convertView.findViewById(R.id.txt_timeslot);
			txt_timeslot.setText(galleryTime);

			return convertView;
		}

		/**
		 * Each slot is a separate Calendar at baseTime + i × 30 minutes: index 0 is midnight, 1 is
		 * 00:30 and 671 is 23:30 on the fourteenth day.
		 */
		private Calendar[] initGalleryTimeSlotArray(Calendar baseTime) {
			long timeMilli = baseTime.getTimeInMillis();

			Calendar[] returnCalendarArray = new Calendar[GALLARY_SLOT_SIZE];

			for (int i = 0; i < GALLARY_SLOT_SIZE; i++) {
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(timeMilli);

				returnCalendarArray[i] = cal;

				timeMilli += TIME_SLOT_INTERVAL_IN_MILLISECOND;
			}

			return returnCalendarArray;

		}

		protected void setGallerySlotTimeArray(Calendar[] gallerySlotTimeArray) {
			this.gallerySlotTimeArray = gallerySlotTimeArray;
		}
	}

	private class EpgListBaseLoadingAdapter extends BaseLoadingListAdapter<EPGProgram> {

		public EpgListBaseLoadingAdapter(Context ctx, int layoutId, List<EPGProgram> dataList) {
			super(ctx, layoutId, dataList);
		}

		@Override
		protected void drawItemView(int position, View convertView, ViewGroup parent) {
			EPGProgram program = dataList.get(position);

			View layout_program = convertView.findViewById(R.id.layout_program);

			TextView txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			TextView txt_schedule = (TextView) convertView.findViewById(R.id.txt_schedule);
			boolean isHD = false;

			// Only Y or y marks a programme as HD; N, n or any other value leaves the plain title.
			if (program.getHdResolutionAvailabilityFlag().equals("Y")
					|| program.getHdResolutionAvailabilityFlag().equals("y")) {
				isHD = true;
			} else if (program.getHdResolutionAvailabilityFlag().equals("N")
					|| program.getHdResolutionAvailabilityFlag().equals("n")) {
				isHD = false;
			}

			if (isHD) {
				Drawable hd_tag = getResources().getDrawable(R.drawable.tag_hd);

				// An ImageSpan drawable needs bounds; here they come from the HD tag dimension
				// resources.
				hd_tag.setBounds(0, 0, (int)getResources().getDimension(R.dimen.guide_hdtag_width),
						(int)getResources().getDimension(R.dimen.guide_hdtag_height));

				// the trailing "/" is replaced by the HD tag image
				SpannableString text = new SpannableString(program.getProgramTitle() + " /");
				ImageSpan span = new ImageSpan(hd_tag, ImageSpan.ALIGN_BASELINE);
				text.setSpan(span, text.length()-1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				txt_title.setText(text);
			} else {
				txt_title.setText(program.getProgramTitle());
			}

			// Both times use the programme formatter taken from the fragment arguments.
			String startTime = currentProgramDateFormatter.format(program.getStartCalendar().getTime());
			String endTime = currentProgramDateFormatter.format(program.getEndCalendar().getTime());

			txt_schedule.setText(startTime + " ~ " + endTime);

			TextView txt_channel_number = (TextView) convertView.findViewById(R.id.txt_channel_number);
			ImageView img_channel_logo = (ImageView) convertView.findViewById(R.id.img_channel_logo);

			// The logo background colour is set only when the URL does not contain "noImg".
			if (!program.getChannelLogoImageUrl().contains("noImg")) {
				img_channel_logo.setBackgroundColor(getResources().getColor(
						R.color.RGB_100_255_255_255));
			}

			boolean bIsFavoriteChannel = program.isFavoriteChannel();

			txt_channel_number.setText(program.getChannelNumber());

			img_channel_logo.setImageDrawable(getCachedDrawable(program.getChannelLogoImageUrl()));
		}

	}

	/**
	 * Clears the stored popup on dismissal so the next tap on a slot creates a new one.
	 */
	private android.content.DialogInterface.OnDismissListener dismissListener = new android.content.DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface arg0) {
			mSetDateTimePopup = null;
		}
	};

	/**
	 * Registered in onCreateView and removed in onDestroy.
	 */
	private ChangeFavoriteUpdatedListener changeFavoriteUpdatedListener = new ChangeFavoriteUpdatedListener() {

		@Override
		public void onChannelFavoriteUpdated(String headendId, String channelDeviceType, String sourceId,
				String channelNumber, boolean isFavorite) {
			SLog.d(LOG_TAG, "onChannelFavoriteUpdated " + headendId + " " + channelDeviceType);
			// Only updates for the set-up provider's headend and device type, whose channels this
			// guide shows, set the flag; all other updates are ignored.
			HeadendItem serviceProvider = ManagerFactory.createSettingPreferenceManager().getServiceProvider();
			if (serviceProvider != null && headendId.equals(serviceProvider.getHeadendId())
					&& channelDeviceType.equals(serviceProvider.getChannelDeviceType())) {
				// the list is reloaded in onResume
				isFavoriteOutsideUpdated = true;
			}
		}
	};
}
