/*
 * Shows the detail screen for one TV guide program and lets the user tune the TV to its channel,
 * mark the channel as a favorite and add upcoming airings to the device calendar. A caller builds
 * the launch intent with getLaunchIntent, and onCreate copies its extras into fields and wires the
 * buttons. Every onResume sends a program-detail request and an EPG schedule request through the
 * inherited retriveMetaData. Replies arrive in parseResponseMetaData, which branches on the
 * function name to fill the views, record the favorite state, or report the result of a favorite
 * update. The favorite button posts an update, and mIsFavorite only flips once the server reports
 * result code "0".
 */
package com.sec.msc.android.yosemite.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.client.manager.remotecontrol.IRemoteControlManager;
import com.sec.msc.android.yosemite.infrastructure.calendar.CalendarInfo;
import com.sec.msc.android.yosemite.infrastructure.calendar.CalendarManager;
import com.sec.msc.android.yosemite.infrastructure.calendar.CommonCalendar;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.UniversalRemoconError;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IEpgSchedule;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IFavoriteUpdate;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IProgramDetail;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EPGScheduleMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteUpdateMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.ProgramDetailInfoMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.ProgramDetailNextSchedule;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.msc.android.yosemite.ui.common.remocon.UniversalRemoconErrorMessageHandler;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.yosemite.phone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Detail screen built on BaseGuideActivity, which calls back into the overridden hooks for
 * responses, time zones and the hour format.
 */
public class GuideDetailActivity extends BaseGuideActivity {
	/**
	 * Log TAG
	 */
	private static final String LOG_TAG = GuideDetailActivity.class
			.getSimpleName();
	/**
	 * 12 hour formatter
	 */
	private static final SimpleDateFormat DateFormatAirTime12 = new SimpleDateFormat(
			"hh:mma");
	/**
	 * 24 hour formatter
	 */
	private static final SimpleDateFormat DateFormatAirTime24 = new SimpleDateFormat(
			"HH:mm");
	/**
	 * default date formatter
	 */
	private static final SimpleDateFormat DateFormatAirDate = new SimpleDateFormat(
			"MMMd, yyyy");
	/**
	 * weekday and date formatter for the air schedule
	 */
	private static final SimpleDateFormat DateFormatAirDates = new SimpleDateFormat(
			"EEE, MMM d");
	/**
	 * duration formatter
	 */
	private static final SimpleDateFormat DateFormatDuration = new SimpleDateFormat(
			"h:mm:ss");

	/**
	 * Points at DateFormatAirTime12 or DateFormatAirTime24, as chosen by
	 * setDateFormatterByHourFormat. It must be set before a program-detail response is parsed,
	 * because that parsing formats the start time with it.
	 */
	private SimpleDateFormat currentAirTimeFormatter = null;
	/**
	 * Set by the program-detail response. The favorite and calendar actions read the program id,
	 * title and channel from it, so they depend on that response having arrived.
	 */
	private ProgramDetailInfoMetaData detailInfo = null;
	/**
	 * Starts true, so the first tap on the more-info bar collapses the section.
	 */
	private boolean mMoreInfoOpen = true;
	/**
	 * Copied from the ChannelNumber extra in requestProgramDetailInfo. Watch on TV is ignored
	 * while it is null.
	 */
	private String mChannelNumber = null;
	private IRemoteControlManager mRemoteControlManager = ManagerFactory
			.createRemoteControlManager();

	private ISettingPreferenceManager mSettingPreferenceManager = ManagerFactory
			.createSettingPreferenceManager();

	/**
	 * Cleared after the first schedule list is drawn, so later resumes do not append the same rows
	 * a second time.
	 */
	private boolean mSchedulePrint = true;
	private boolean isNowBrocasting = true;

	/**
	 * Mirrors the server's favorite flag. requestFavoritesUpdate reads it to decide whether to
	 * send a remove or an add.
	 */
	private boolean mIsFavorite = false;
	/**
	 * Ensures the EPG channel selection is reported to Webtrends only once per activity instance,
	 * even though each resume reloads the details.
	 */
	private boolean mWebtrendsFlag = false;
	private ImageView img_favorite;
	private View guide_watchnow_bg;
	/**
	 * Static, so it is shared across instances. It holds the last EPG schedule reply, whose
	 * favorite flag is rewritten after a successful add or remove.
	 */
	private static EPGScheduleMetaData mFavoriteData = null;
	/*
	 * IEpgSchedule
	 */
	private String mHeadendId = null;
	private String mSourceId = null;
	private String mStandardTime = null;
	private String mChannelDeviceName = null;
	/**
	 * Its rotation is passed along with every tune command.
	 */
	private Display display = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_detail_layout_a);
		getActionBar().setTitle(R.string.common_title_tvguide);
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		// The display is captured once here and queried for its rotation at tune time.
		display = wm.getDefaultDisplay();

		mHeadendId = this.getIntent().getStringExtra("HeadendId");
		mSourceId = this.getIntent().getStringExtra("SourceId");
		mStandardTime = this.getIntent().getStringExtra("StandardTime");
		mChannelDeviceName = this.getIntent().getStringExtra("ChannelDeviceType");
		//Add whole channel guide page Favorite, channel guide, watchontv
		getWebImageDispatcher();
		createFavoriteButton();
		createChannelGuideButton();
		// All three buttons must exist before onResume, because the responses update the selection
		// and enabled state of their views.
		createWatchOnTvButton();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The detail request runs first because it stores mChannelNumber, which request() then
		// puts into the EPG schedule parameters.
		requestProgramDetailInfo();
		request();
	}
	
	private void createFavoriteButton(){
		img_favorite = (ImageView) findViewById(R.id.img_favorite);		
		img_favorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateFavorite();

			}
		});
	}

	private void createChannelGuideButton(){
		View mVodButton = this.findViewById(R.id.guide_vod_bg);
		// The button is disabled and its click handler does nothing.
		mVodButton.setEnabled(false); // channel guide is disabled
		mVodButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}
	
	private void createWatchOnTvButton(){
		guide_watchnow_bg = findViewById(R.id.guide_watchnow_bg);		
		guide_watchnow_bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// With no channel number the tap does nothing.
				SLog.d("TAG", "channel "+mChannelNumber);
				if (mChannelNumber != null) {
					UniversalRemoconError errorCode = UniversalRemoconError.SUCCESS;					
					if ("OTA".equals(mSettingPreferenceManager
							.getServiceProvider().getServiceType())) {
						// Sends a tune command for the default room with the current screen
						// rotation. Any result other than SUCCESS goes to the shared error
						// handler, which tells the user.
						errorCode = mRemoteControlManager.tune(
							ManagerFactory.createRoomSetupManager()
									.getDefaultRoomId(), mChannelNumber,
									display.getRotation());
					} else {
						errorCode = mRemoteControlManager.tune(
								ManagerFactory.createRoomSetupManager()
										.getDefaultRoomId(), mChannelNumber,
										display.getRotation());
					}				
					if (!UniversalRemoconError.SUCCESS.equals(errorCode)) {
						UniversalRemoconErrorMessageHandler.handleErrorCode(errorCode, GuideDetailActivity.this);
					}
				}
			}
		});
	}

	/**
	 * The add and remove paths differ only in the Webtrends label they report.
	 * requestFavoritesUpdate decides again from mIsFavorite what to send.
	 */
	private void updateFavorite() {
		if (mIsFavorite)
			removeProgramFavorite();
		else
			addProgramFavorite();
	}


	
	/**
	 * add favorite program
	 */
	public void addProgramFavorite() {
		// Reads the program id from detailInfo, so it needs a program-detail response to have been
		// parsed already.
		ArrayList<String> mediaIDList = new ArrayList<String>();
		mediaIDList.add(detailInfo.getProgramId());

		// Reports the action to analytics before the server update is sent, whatever the update's
		// outcome.
		ManagerFactory.createWebtrendsManager().setUnsetFavorite("Favorite", mediaIDList);
		
		requestFavoritesUpdate();
	}

	/**
	 * remove favorite program
	 */
	public void removeProgramFavorite() {

		ArrayList<String> mediaIDList = new ArrayList<String>();
		mediaIDList.add(detailInfo.getProgramId());

		ManagerFactory.createWebtrendsManager().setUnsetFavorite("UnFavorite", mediaIDList);
		
		requestFavoritesUpdate();
	}

	/**
	 * Asks for a single EPG schedule entry (start 1, end 1) for this channel.
	 * parseResponseMetaData reads only the favorite flag from the reply.
	 */
	private void request() {

		showLoadingPopUp();
		String func = "FUNCTION_EPGSCHEDULE";
		IEpgSchedule param = (IEpgSchedule) DataLoadingManager
				.createParamEpgSchedule();
		 param.setChannelDeviceType(mChannelDeviceName);
		 // The channel id is taken from the programId extra.
		 param.setChannelId(getIntent().getStringExtra("programId"));
		 param.setChannelNumber(mChannelNumber);
		 param.setEndNum("1");
		 param.setStartNum("1");		 
		 param.setHeadendId(mHeadendId);
		 param.setSourceId(mSourceId);
		 param.setStandardTime(mStandardTime);

		IRequestArgument arg = new RequestArgument();
		arg.setFunction(func);
		arg.setHttpMethod("GET");

		retriveMetaData(arg, param);
	}

	/**
	 * Builds a POST whose subcategory becomes the subFunction seen in parseResponseMetaData, which
	 * uses it to choose the success or failure handler.
	 */
	private void requestFavoritesUpdate() {
		showLoadingPopUp();
		String func = "FUNCTION_FAVORITES_UPDATE";

		IFavoriteUpdate param = (IFavoriteUpdate) DataLoadingManager
				.createParamFavoriteUpdate();
		 param.setChannelDeviceType(mChannelDeviceName);
		 param.setHeadendId(mHeadendId);

		IRequestArgument arg = new RequestArgument();
		arg.setFunction(func);
		arg.setHttpMethod("POST");
		// A remove sends list-shaped parameters (channel numbers and source ids), while an add
		// sends single values.
		if (mIsFavorite) {
			param.setSubcategory("removeFavoriteChannel");
			ArrayList<String> channelNumber = new ArrayList<String>();
			ArrayList<String> removeList = new ArrayList<String>();
			channelNumber.add(this.mChannelNumber);
			removeList.add(mSourceId);
			param.setChannelNumberList(channelNumber);
			param.setRemoveList(removeList);
		} else {
			param.setSubcategory("addFavoriteChannel");
			param.setChannelNumber(mChannelNumber);
			param.setSourceId(mSourceId);
		}

		retriveMetaData(arg, param);
	}

	public void requestProgramDetailInfo() {
		Intent launchIntent = getIntent();
		// Reads the extras written by getLaunchIntent. If the activity was started without them,
		// these values are null.
		String programId = launchIntent.getStringExtra("programId");
		String channelDeviceType = launchIntent
				.getStringExtra("ChannelDeviceType");
		String channelNumber = launchIntent
				.getStringExtra("ChannelNumber");

		mChannelNumber = channelNumber;

		IProgramDetail param = (IProgramDetail) DataLoadingManager
				.createParamProgramDetail();

		param.setProgramId(programId);
		param.setStandardTime(mStandardTime);
		param.setHeadendId(mHeadendId);
		param.setSourceId(mSourceId);
		param.setChannelDeviceType(channelDeviceType);
		param.setChannelNumber(channelNumber);
		param.setStartNum("1");
		// Asks for entries 1 through 100, and the air-schedule list is built from the reply.
		param.setEndNum("100");

		IRequestArgument arg = new RequestArgument();
		arg.setFunction("FUNCTION_PROGRAMDETAILINFO");
		arg.setHttpMethod("GET");
		// The "MetaData Only" request type is set on the argument, separate from the HTTP method.
		arg.setmRequestType("MetaData Only");

		retriveMetaData(arg, param);
		// The loading popup is shown after the request is issued, and each response branch
		// dismisses it.
		showLoadingPopUp();

	}

	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo,
			String function, String subFunction) {
		// A reply missing any of the three values only closes the loading popup.
		if (responseInfo == null || function == null || subFunction == null) {
			dismissLoadingPopUp();
			return;
		}

		if (function.equals("FUNCTION_PROGRAMDETAILINFO")) {
			detailInfo = responseInfo.getProgramDetailInfoMetaDataInc();
			// Reports the channel selection once, using the channel name and start time from this
			// first reply.
			if (mWebtrendsFlag == false) {
				ManagerFactory.createWebtrendsManager().selectEPGChannel(detailInfo.getChannelName(),
						getIntent().getStringExtra("programId"),detailInfo.getStartTime(), false);
				mWebtrendsFlag = true;
			}

			TextView txt_title = (TextView) findViewById(R.id.txt_title);
			txt_title.setText(detailInfo.getProgramTitle());
			txt_title.setSelected(true);

			TextView txt_channel = (TextView) findViewById(R.id.txt_channel);
			TextView txt_air_date1 = (TextView) findViewById(R.id.txt_air_date1);
			TextView txt_air_date2 = (TextView) findViewById(R.id.txt_air_date2);
			TextView txt_duration = (TextView) findViewById(R.id.txt_duration);
			ImageView bg = (ImageView) findViewById(R.id.programimage_background_imageview);
			WebImageView img_program = (WebImageView) findViewById(R.id.programimage_imageview);
			TextView txt_description = (TextView) findViewById(R.id.txt_description);
			TextView txt_director = (TextView) findViewById(R.id.txt_director);
			TextView txt_writer = (TextView) findViewById(R.id.txt_writer);
			TextView txt_cast = (TextView) findViewById(R.id.txt_cast);

			final LinearLayout detailMoreInfo = (LinearLayout) findViewById(R.id.detail_moreinfo_sector);
			RelativeLayout moreinfo_bar = (RelativeLayout) findViewById(R.id.guide_moreinfo_bar);
			final ImageView img_moreinfo = (ImageView) findViewById(R.id.img_down);

			// The listener is installed again on every detail reply, replacing the previous one.
			// Collapsing sets the section to the fixed guidedetail_moreinfo_height, and expanding
			// restores WRAP_CONTENT.
			moreinfo_bar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mMoreInfoOpen) {
						mMoreInfoOpen = false;
						detailMoreInfo
								.setLayoutParams(new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										(int) getResources()
												.getDimension(
														R.dimen.guidedetail_moreinfo_height)));
						detailMoreInfo.requestLayout();
						img_moreinfo
								.setImageResource(R.drawable.tw_expandable_open_01_holo_dark);
					} else {
						mMoreInfoOpen = true;
						detailMoreInfo
								.setLayoutParams(new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										LinearLayout.LayoutParams.WRAP_CONTENT));
						detailMoreInfo.requestLayout();
						img_moreinfo
								.setImageResource(R.drawable.tw_expandable_close_01_holo_dark);
					}
				}
			});

			txt_channel.setText(detailInfo.getChannelName());
			// The start time is shown twice: in the 12- or 24-hour format and as a date, for
			// example "09:00PM" and "Jan5, 2024".
			txt_air_date1.setText(currentAirTimeFormatter.format(detailInfo
					.getStartCalendar().getTime()));
			txt_air_date2.setText(DateFormatAirDate.format(detailInfo
					.getStartCalendar().getTime()));
			txt_duration.setText(detailInfo.getDuration());
			// Director, writer and cast appear only when non-empty. Each value is wrapped in <b>
			// after its label and rendered through Html.fromHtml.
			if (detailInfo.getDirector() != null
					&& detailInfo.getDirector().length() != 0) {
				txt_director.setVisibility(View.VISIBLE);
				txt_director
						.setText(Html.fromHtml(getResources().getString(
								R.string.common_attribute_director)
								+ " <b>" + detailInfo.getDirector() + "</b>"));
			}

			if (detailInfo.getWriter() != null
					&& detailInfo.getWriter().length() != 0) {
				txt_writer.setVisibility(View.VISIBLE);
				txt_writer.setText(Html.fromHtml(getResources().getString(
						R.string.detailview_writer)
						+ " <b>" + detailInfo.getWriter() + "</b>"));
			}

			if (detailInfo.getCastPeople() != null
					&& detailInfo.getCastPeople().length() != 0) {
				txt_cast.setVisibility(View.VISIBLE);
				txt_cast.setText(Html.fromHtml(getResources().getString(
						R.string.common_title_cast_and_crew)
						+ " <b>" + detailInfo.getCastPeople() + "</b>"));
			}

			if (detailInfo.getProgramDescription() != null
					&& detailInfo.getProgramDescription().length() != 0) {
				txt_description
						.setText(Html.fromHtml(getResources().getString(
								R.string.common_attribute_synopsis)
								+ " <b>" + detailInfo.getProgramDescription()
								+ "</b>"));

			} else {
				// Unlike the other fields, an empty description hides its view outright.
				txt_description.setVisibility(View.GONE);
			}

			// Watch on TV is enabled only while the program is on air
			if (CommonCalendar.isCurrentTimeBetweenStartEndTime(
					detailInfo.getStartCalendar(), detailInfo.getEndCalendar())) {
				isNowBrocasting = true;
				guide_watchnow_bg.setClickable(isNowBrocasting);
				guide_watchnow_bg.setEnabled(isNowBrocasting);
			} else {
				isNowBrocasting = false;
				guide_watchnow_bg.setClickable(isNowBrocasting);
				guide_watchnow_bg.setEnabled(isNowBrocasting);
			}

			img_program.setImageSrc(detailInfo.getProgramImageUrl());
			dispatchWebImageView(img_program, bg);

			// Schedule rows are added only while mSchedulePrint is true, so only the first reply's
			// schedule is drawn. A later reload still rebinds the calendar buttons inside the
			// loop, but those rows are then discarded.
			List<ProgramDetailNextSchedule> nextScheduleList = detailInfo
					.getProgramDetailnextScheduleList();
			if (nextScheduleList.size() > 0) {

				ViewGroup layout_air_schedule = (ViewGroup) findViewById(R.id.layout_air_schedule);
				layout_air_schedule.setVisibility(View.VISIBLE);

				for (final ProgramDetailNextSchedule nextSchedule : nextScheduleList) {
					View nextScheduleView = getLayoutInflater().inflate(
							R.layout.guide_detail_layout_air_schedule_i, null);
					TextView txt_air_schedule_time = (TextView) nextScheduleView
							.findViewById(R.id.txt_air_schedule_time);
					TextView txt_air_schedule_date = (TextView) nextScheduleView
							.findViewById(R.id.txt_air_schedule_date);
					ImageView img_live = (ImageView) nextScheduleView
							.findViewById(R.id.img_live);
					final ImageView img_add_air_schedule = (ImageView) nextScheduleView
							.findViewById(R.id.img_add_air_schedule);
					// An airing already found in the calendar gets a disabled button with no
					// listener. Otherwise each tap adds the airing and then checks the calendar
					// again, and the button is disabled only if the entry is now found.
					if (isSavedChannelInCalendar(detailInfo, nextSchedule)) {
						img_add_air_schedule.setEnabled(false);
						img_add_air_schedule.setOnClickListener(null);
					} else {
						img_add_air_schedule.setEnabled(true);
						img_add_air_schedule
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										addChannelToCalendar(detailInfo,
												nextSchedule);
										if (isSavedChannelInCalendar(
												detailInfo, nextSchedule)) {
											img_add_air_schedule
													.setEnabled(false);
											img_add_air_schedule
													.setOnClickListener(null);

										}
									}
								});
					}

					if (mSchedulePrint) {
						Calendar startCalendar = nextSchedule
								.getStartCalendar();
						Calendar endCalendar = nextSchedule.getEndCalendar();
						String airScheduleTimeString = getAirScheduleTimeString(
								startCalendar, endCalendar);
						String airScheduleDateString = getAirScheduleDateString(
								startCalendar, endCalendar);
						// The live icon is shown only for the airing that is on air right now.
						if (CommonCalendar.isCurrentTimeBetweenStartEndTime(
								startCalendar, endCalendar)) {
							txt_air_schedule_time.setTextColor(rs
									.getColor(R.color.RGB_100_5_5_5));
							txt_air_schedule_date.setTextColor(rs
									.getColor(R.color.RGB_100_5_5_5));
							img_live.setVisibility(View.VISIBLE);
						} else {
							txt_air_schedule_time.setTextColor(rs
									.getColor(R.color.RGB_100_5_5_5));
							txt_air_schedule_date.setTextColor(rs
									.getColor(R.color.RGB_100_5_5_5));
							img_live.setVisibility(View.GONE);
						}
						txt_air_schedule_time.setText(airScheduleTimeString);
						txt_air_schedule_date.setText(airScheduleDateString);
						layout_air_schedule.addView(nextScheduleView);
					}
				}// END For loop
				// Set after the loop, so the first non-empty list is the only one ever drawn.
				mSchedulePrint = false;
			}
			dismissLoadingPopUp();
		} else if (function.equals("FUNCTION_FAVORITES_UPDATE")) {
			FavoriteUpdateMetaData favoriteResult = responseInfo
					.getFavoriteUpdateMetaDataInc();
			// A reply without a result code shows no toast and leaves the favorite state
			// unchanged. Only "0" counts as success.
			if (favoriteResult.getResultCode() != null) {
				String resultCode = favoriteResult.getResultCode();
				SLog.d(LOG_TAG, "add favorite responseCode = " + resultCode);
				if (resultCode.equals("0")) { // success case
					if (subFunction.equals("addFavoriteChannel")) {
						processAddFavoriteSuccess();
					} else if (subFunction.equals("removeFavoriteChannel")) {
						//remove case
						processRemoveFavoriteSuccess();
					}
				} else {
					if (subFunction.equals("addFavoriteChannel")) {
						processAddFavoriteFailure();
					} else if (subFunction.equals("removeFavoriteChannel")) {
						processRemoveFavoriteFailure();
					}
				}
			}
			dismissLoadingPopUp();
		} else if (function.equals("FUNCTION_EPGSCHEDULE")) {
			// The reply is kept in the shared static field so the favorite handlers can rewrite
			// its flag later. Only "Y" counts as a favorite.
			mFavoriteData = responseInfo.getEPGScheduleMetaDataInc();
			if (mFavoriteData.getFavoriteFlag().equals("Y")) {
				mIsFavorite = true;
				img_favorite.setSelected(true);
			} else {
				mIsFavorite = false;
				img_favorite.setSelected(false);
			}
			dismissLoadingPopUp();
		}
	}

	/**
	 * Joins both times with a dash and a trailing space. For example, 21:00 to 22:30 in 12-hour
	 * mode gives "09:00PM-10:30PM ".
	 */
	private String getAirScheduleTimeString(Calendar startCalendar,
			Calendar endCalendar) {
		String startTime = currentAirTimeFormatter.format(startCalendar
				.getTime());
		String endTime = currentAirTimeFormatter
				.format(endCalendar.getTime());
		return startTime + "-" + endTime + " ";
	}

	/**
	 * Airings that stay within one day show one date, such as "Mon, Jan 5". Those that cross
	 * midnight show both, such as "Mon, Jan 5-Tue, Jan 6".
	 */
	private String getAirScheduleDateString(Calendar startCalendar,
			Calendar endCalendar) {
		String airScheduleDateString;
		String startDate = DateFormatAirDates.format(startCalendar.getTime());
		String endDate = DateFormatAirDates.format(endCalendar.getTime());
		if (startDate.equals(endDate))
			airScheduleDateString = startDate;
		else
			airScheduleDateString = startDate + "-" + endDate;
		return airScheduleDateString;
	}

	/**
	 * Updates the field, the button and the stored EPG flag together, so the next toggle sends a
	 * remove.
	 */
	private void processAddFavoriteSuccess() {
		YosemiteToast.makeText(this,
				R.string.common_msg_add_favorites_success, Toast.LENGTH_SHORT)
				.show();
		mIsFavorite = true;
		img_favorite.setSelected(true);
		mFavoriteData.setFavoriteFlag("Y");		
	}

	/**
	 * Shows a toast only and leaves the favorite state as it was.
	 */
	private void processAddFavoriteFailure() {
		YosemiteToast.makeText(this,
				R.string.common_msg_remove_favorites_fail, Toast.LENGTH_SHORT)
				.show();
	}

	private void processRemoveFavoriteSuccess() {
		YosemiteToast.makeText(this,
				R.string.common_msg_remove_favorites_success,
				Toast.LENGTH_SHORT).show();
		mIsFavorite = false;
		img_favorite.setSelected(false);
		mFavoriteData.setFavoriteFlag("N");
	}

	private void processRemoveFavoriteFailure() {
		YosemiteToast.makeText(this,
				R.string.common_msg_remove_favorites_fail, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	protected void parseResponseImageData(String url, String function,
			String subFunction) {
	}

	@Override
	protected void updateDateFormatTimeZone() {
		// Copies the device's default time zone into the four display formatters used for air
		// times and dates.
		Calendar cal = Calendar.getInstance();

		TimeZone timeZone = cal.getTimeZone();
		DateFormatAirTime12.setTimeZone(timeZone);
		DateFormatAirTime24.setTimeZone(timeZone);
		DateFormatAirDate.setTimeZone(timeZone);
		DateFormatAirDates.setTimeZone(timeZone);
	}

	@Override
	protected void setCurrentPath() {
	}

	@Override
	protected void setDateFormatterByHourFormat() {
		// isHourFormat12 comes from the base class. The formatter chosen here is used for the
		// detail start time and for every schedule row.
		boolean isHourFormat12 = isHourFormat12();
		currentAirTimeFormatter = isHourFormat12 ? DateFormatAirTime12
				: DateFormatAirTime24;
	}

	/**
	 * Returns null unless programId, headendId, channelDeviceType, channelNumber and sourceId are
	 * all non-null. standardTime may be null and is still stored.
	 */
	public static Intent getLaunchIntent(Context ctx, String programId,
			String headendId, String channelDeviceType, String channelNumber,
			String sourceId, String standardTime) {

		Intent launchIntent = new Intent(ctx, GuideDetailActivity.class);
		if (programId != null && headendId != null && channelDeviceType != null
				&& channelNumber != null && sourceId != null) {
			launchIntent.putExtra("programId", programId);
			launchIntent.putExtra("HeadendId", headendId);
			launchIntent.putExtra("ChannelDeviceType", channelDeviceType);
			launchIntent.putExtra("ChannelNumber", channelNumber);
			launchIntent.putExtra("SourceId", sourceId);
			launchIntent.putExtra("StandardTime", standardTime);
		} else {
			launchIntent = null;
		}
		return launchIntent;
	}

	@Override
	protected void recoveryUnloadedImage() {
	}

	@Override
	protected void onLogin(String userId) {
	}

	/**
	 * Keeps the first character and drops the next two. For example, "#FF112233" becomes
	 * "#112233". A string shorter than three characters makes substring throw.
	 */
	private String removeAlphaValue(String colorValue) {
		StringBuilder sb = new StringBuilder();

		sb.append(colorValue.substring(0, 1)).append(colorValue.substring(3));
		return sb.toString();
	}

	/**
	 * The title is the program title followed by a space and the channel number when present, for
	 * example "News 7". It must match the title addChannelToCalendar writes, or saved airings will
	 * not be found.
	 */
	private boolean isSavedChannelInCalendar(
			ProgramDetailInfoMetaData item, ProgramDetailNextSchedule nextSchedule) {

		String title = item.getTitle();
		if (item.getChannelNumber() != null) {
			title += " " + item.getChannelNumber();
		}

		CalendarManager calendarManager = new CalendarManager(
				GuideDetailActivity.this);
		CalendarInfo calendarInfo = new CalendarInfo(title,
				item.getProgramDescription(), nextSchedule.getStartCalendar()
						.getTimeInMillis(), nextSchedule.getEndCalendar()
						.getTimeInMillis());

		// The lookup uses the title, the description and the start and end times in milliseconds,
		// exactly as an entry is added.
		return calendarManager.getCalendarInfo(calendarInfo);
	}

	private void addChannelToCalendar(ProgramDetailInfoMetaData item,
			ProgramDetailNextSchedule nextSchedule) {
		CalendarManager calendarManager = new CalendarManager(
				GuideDetailActivity.this);
		String title = item.getTitle();
		if (item.getChannelNumber() != null) {
			title += " " + item.getChannelNumber();
		}
		CalendarInfo calendarInfo = new CalendarInfo(title,
				item.getProgramDescription(), nextSchedule.getStartCalendar()
						.getTimeInMillis(), nextSchedule.getEndCalendar()
						.getTimeInMillis());
		// A confirmation toast appears only when the calendar reports the add succeeded, and a
		// failure is silent.
		if (calendarManager.addToCalendar(calendarInfo)) {
			YosemiteToast.makeText(GuideDetailActivity.this,
					"Added to Calendar", Toast.LENGTH_SHORT).show();
		}

	}

}
