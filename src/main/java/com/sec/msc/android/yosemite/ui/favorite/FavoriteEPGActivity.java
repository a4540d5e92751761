/*
 * Shows the program schedule of one favorite channel. getLaunchIntent packs the logo URL and the
 * channel identifiers as extras. onCreate shows the logo and attaches an EpgAdapter over an empty
 * list, and onResume, while the adapter has no rows, copies the identifiers into fields and
 * requests the schedule. parseResponseMetaData receives the reply, inserts a date header before
 * each run of programs that share a start date, and hands the new list to the adapter. Each
 * program row shows its title, its start-end time in the system's 12- or 24-hour style and its
 * start day; tapping a row opens the guide detail screen using the stored identifiers.
 */
package com.sec.msc.android.yosemite.ui.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.calendar.CommonCalendar;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IEpgSchedule;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EPGChannelSchedule;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EPGScheduleMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.adapter.category.BaseCategoryListAdapter;
import com.sec.msc.android.yosemite.ui.guide.GuideDetailActivity;
import com.sec.yosemite.phone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FavoriteEPGActivity extends YosemiteActivity {

	public static final String LOG_TAG = FavoriteEPGActivity.class.getSimpleName();

	private static final String TIME_12 = "12";

	/**
	 * Formatters shared by all instances: program times in 12- and 24-hour style, the row day
	 * label, the header text used to group programs by date, and the request time stamp.
	 */
	private static final SimpleDateFormat DateFormatProgram12 = new SimpleDateFormat("hh:mma");
	private static final SimpleDateFormat DateFormatProgram24 = new SimpleDateFormat("HH:mm");
	private static final SimpleDateFormat DateFormatProgram = new SimpleDateFormat("EEE.MMM.dd");
	private static final SimpleDateFormat DateFormatTitleBar = new SimpleDateFormat("MMM. dd. yyyy");
	private static final SimpleDateFormat DateFormatRequest = new SimpleDateFormat("yyyyMMddHHmmss");

	/**
	 * Channel identifiers copied from the intent in onResume; the row click listener reads them
	 * when launching the detail screen.
	 */
	private String mHeadendId;
	private String mSourceId;
	private String mChannelDeviceType;
	private String mChannelNumber;

	/**
	 * Extra keys written by getLaunchIntent and read back in initialize and onResume.
	 */
	private static final String EXTRA_IMAGE_URL = "imageUrl";
	private static final String EXTRA_HEADEND_ID = "headendId";
	private static final String EXTRA_SOURCE_ID = "sourceId";
	private static final String EXTRA_CHANNELDEVICE_TYPE = "channelDevyceType";
	private static final String EXTRA_CHANNEL_NUMBER = "channelNumber";
	
	private EpgAdapter mEpgAdapter;
	/**
	 * The empty list given to the adapter at creation; setDataList later swaps in a new list
	 * rather than filling this one.
	 */
	private List<EPGChannelSchedule> EpgScheculeList = new ArrayList<EPGChannelSchedule>();

	/**
	 * The url extra is used only for the logo; the other four feed requestEPGData and the detail
	 * launch.
	 */
	public static Intent getLaunchIntent(Context context, String url, String headendId, String sourceId, String channelDeviceType, String channelNumber) {
		
		Intent launchIntent = new Intent(context, FavoriteEPGActivity.class);
		launchIntent.putExtra(EXTRA_IMAGE_URL, url);
		launchIntent.putExtra(EXTRA_HEADEND_ID, headendId);
		launchIntent.putExtra(EXTRA_SOURCE_ID, sourceId);
		launchIntent.putExtra(EXTRA_CHANNELDEVICE_TYPE, channelDeviceType);
		launchIntent.putExtra(EXTRA_CHANNEL_NUMBER, channelNumber);
		
		return launchIntent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_detail_fragment_epg_layout_f);

		// Must run after setContentView so that the logo view can be found.
		initialize();

		ListView listView = (ListView) findViewById(R.id.favorite_epg_list);
		mEpgAdapter = new EpgAdapter(this, R.layout.favorite_detail_fragment_epg_i,
				R.layout.favorite_detail_fragment_epg_datebar_i, EpgScheculeList);
		listView.setAdapter(mEpgAdapter);
	}

	private void initialize() {
		// With no intent the screen finishes; otherwise the logo is the cached drawable for the
		// url extra.
		if (getIntent() != null) {
			ImageView channelLogo = (ImageView) findViewById(R.id.favorite_epg_logo_img);
			channelLogo.setImageDrawable(getCachedDrawable(getIntent().getStringExtra(EXTRA_IMAGE_URL)));
		} else {
			SLog.d(LOG_TAG, "Intent is null");
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Requests only while getCount is zero, so resuming after rows have loaded does not
		// reload, while a reply that leaves the adapter empty causes another request on the next
		// resume.
		if (mEpgAdapter != null && mEpgAdapter.getCount() == 0) {
			mHeadendId = getIntent().getStringExtra(EXTRA_HEADEND_ID);
			mSourceId = getIntent().getStringExtra(EXTRA_SOURCE_ID);
			mChannelDeviceType = getIntent().getStringExtra(EXTRA_CHANNELDEVICE_TYPE);
			mChannelNumber = getIntent().getStringExtra(EXTRA_CHANNEL_NUMBER);
			requestEPGData(mHeadendId, mSourceId, mChannelDeviceType, mChannelNumber);
		}
	}

	@Override
	protected void setCurrentPath() {

	}

	public void requestEPGData(String headendId, String sourceId, String channelDeviceType, String channelName) {

		// The loading popup stays up until parseResponseMetaData dismisses it, on the null,
		// success and error paths alike.
		showLoadingPopUp();

		// Param
		IEpgSchedule param = DataLoadingManager.createParamEpgSchedule();
		// The schedule is requested from the current local time, formatted as yyyyMMddHHmmss, for
		// result positions 1 to 99.
		param.setStandardTime(DateFormatRequest.format(Calendar.getInstance().getTime()));
		param.setStartNum("1");
		param.setEndNum("99");
		param.setHeadendId(headendId);
		param.setSourceId(sourceId);
		// The parameter named channelName carries the channel number passed in from onResume.
		param.setChannelNumber(channelName);
		param.setChannelDeviceType(channelDeviceType);

		// Data
		IRequestArgument arg = new RequestArgument();
		arg.setFunction("FUNCTION_EPGSCHEDULE");
		arg.setHttpMethod("GET");

		// Sent through the inherited retriveMetaData; parseResponseMetaData handles replies whose
		// main category matches this function name.
		retriveMetaData(arg, param);
	}

	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {

		// A null reply only dismisses the popup; no error is shown.
		if (responseInfo == null) {
			dismissLoadingPopUp();
			return;
		}

		if (responseInfo.getMainCategory().equals("FUNCTION_EPGSCHEDULE")) {
			String categoryTime = "";

			EPGScheduleMetaData instance = responseInfo.getEPGScheduleMetaDataInc();
			String resultCode = instance.getResultCode();

			if (resultCode != null && resultCode.equals("0")) {
				SLog.d(LOG_TAG, "SUBFUNCTION_FAVORITES : " + subFunction);

				List<EPGChannelSchedule> scheduleList = new ArrayList<EPGChannelSchedule>();
				// A header is inserted whenever a program's formatted start date differs from the
				// previous program's. Dates A, A, B give header A, two programs, header B, one
				// program, and a date that reappears later gets a second header.
				for (EPGChannelSchedule schedule : instance.getEPGChannelScheduleList()) {
					String startTime = DateFormatTitleBar.format(CommonCalendar.CalendarFromString(schedule
							.getStartTime()).getTime());
					if (!categoryTime.equals(startTime)) {
						categoryTime = startTime;

						EPGChannelSchedule categoryItem = new EPGChannelSchedule();
						categoryItem.setCategoryItem(true);
						categoryItem.setCategoryObject(categoryTime);
						scheduleList.add(categoryItem);

					}
					scheduleList.add(schedule);
				}

				// Replaces the adapter's list and refreshes the list view in one step.
				mEpgAdapter.setDataList(scheduleList);
				dismissLoadingPopUp();
			} else {
				dismissLoadingPopUp();

				// A non-zero code is handed to the global error handler as an integer, so it must
				// be numeric; a null code only closes the popup.
				if (resultCode != null) {
					String resultMessage = instance.getResultMessage();
					SLog.d(LOG_TAG, "SUBFUNCTION_EPG : ErrorCode" + resultCode + "Message : " + resultMessage);
					GlobalErrorHandler.handleServerError(FavoriteEPGActivity.this, Integer.parseInt(resultCode),
							resultMessage);
				}
			}
		}
	}

	@Override
	protected void parseResponseImageData(String url, String function, String subFunction) {
		
	}

	@Override
	protected void recoveryUnloadedImage() {
		
	}

	/**
	 * Category adapter over schedule items; the header items built in parseResponseMetaData carry
	 * their date text as the category object, and drawItemView binds a program row.
	 */
	public class EpgAdapter extends BaseCategoryListAdapter<EPGChannelSchedule> {

		public EpgAdapter(Context ctx, int itemLayoutId, int categoryLayoutId, List<EPGChannelSchedule> dataList) {
			super(ctx, itemLayoutId, categoryLayoutId, dataList);
		}

		public void setDataList(List<EPGChannelSchedule> dataList) {
			this.dataList = dataList;
			notifyDataSetChanged();
		}

		class ViewHolder {
			LinearLayout layout_port = null;
			TextView epg_title = null;
			TextView epg_start_time = null;
			TextView epg_start_day = null;
		}

		/**
		 * Per-row scratch values; the time strings stay empty when either calendar is null, so the
		 * row then shows just "~".
		 */
		class EPGVarHolder {
			String startTime = "";
			String endTime = "";
			Calendar startCalendar = null;
			Calendar endCalendar = null;
			String clockType = "";
			String startTimeStr = "";
			String endTimeStr = "";
		}

		@Override
		protected void drawItemView(int position, View returnView, ViewGroup parent) {

			EPGChannelSchedule item = dataList.get(position);

			EPGVarHolder varHolder = new EPGVarHolder();
			varHolder.startTime = item.getStartTime();
			varHolder.startCalendar = CommonCalendar.CalendarFromString(varHolder.startTime);
			varHolder.endTime = item.getEndTime();
			varHolder.endCalendar = CommonCalendar.CalendarFromString(varHolder.endTime);
			// An exact "12" setting selects hh:mma; any other value, including null when the
			// setting is unset, uses HH:mm.
			varHolder.clockType = Settings.System.getString(getContentResolver(),
					Settings.System.TIME_12_24);
			if (varHolder.endCalendar != null && varHolder.startCalendar != null) {
				if (TIME_12.equals(varHolder.clockType)) {
					varHolder.startTimeStr = DateFormatProgram12.format(varHolder.startCalendar.getTime());
					varHolder.endTimeStr = DateFormatProgram12.format(varHolder.endCalendar.getTime());
				} else {
					varHolder.startTimeStr = DateFormatProgram24.format(varHolder.startCalendar.getTime());
					varHolder.endTimeStr = DateFormatProgram24.format(varHolder.endCalendar.getTime());
				}
			}

			ViewHolder viewHolder = new ViewHolder();
			viewHolder.layout_port = (LinearLayout) returnView.findViewById(R.id.favorite_epg_textview_time_portrait);
			viewHolder.epg_title = (TextView) returnView.findViewById(R.id.favorite_epg_textview_title);
			viewHolder.layout_port.setVisibility(View.VISIBLE);

			viewHolder.epg_start_time = (TextView) returnView.findViewById(R.id.favorite_epg_textview_time_start_port);
			viewHolder.epg_start_day = (TextView) returnView.findViewById(R.id.favorite_epg_textview_time_date_port);

			viewHolder.epg_title.setText(item.getProgramTitle());
			viewHolder.epg_start_time.setText(varHolder.startTimeStr + "~" + varHolder.endTimeStr);
			// The day label is left as it is when the start time has no calendar.
			if (varHolder.startCalendar != null) {
				viewHolder.epg_start_day.setText(DateFormatProgram.format(varHolder.startCalendar.getTime()));
			}
			// The listener captures this row's item, so a tap opens the detail screen for the
			// program drawn here, passing its start calendar as a standard time string.
			returnView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent launchIntent = GuideDetailActivity
							.getLaunchIntent(FavoriteEPGActivity.this, item.getProgramId(), mHeadendId,
									mChannelDeviceType, mChannelNumber, mSourceId, CommonCalendar.makeStandardTimeString(item.getStartCaneldar()));
					startActivity(launchIntent);
				}
			});

		}

	}

}
