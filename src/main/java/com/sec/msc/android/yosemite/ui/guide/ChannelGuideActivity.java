/*
 * Shows one channel's programme schedule grouped by day, and lets a logged-in user add the channel
 * to favorites or remove it. The channel identifiers arrive as intent extras, written by
 * getLaunchIntent, and are kept in fields. Both requests reuse these fields, and so does the
 * detail-screen launch. Each resume sends a GET schedule request. parseResponseMetaData splits the
 * answer into day groups with sortByDate and adds one date header plus one horizontal list per day
 * to a combined adapter. The response's favorite flag and the action-bar toggle both set
 * mIsFavorite and invalidate the menu, so onCreateOptionsMenu redraws the matching icon.
 */
package com.sec.msc.android.yosemite.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IEpgSchedule;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IFavoriteUpdate;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EPGChannelSchedule;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EPGScheduleMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.ProgramDetailInfoMetaData;
import com.sec.msc.android.yosemite.ui.common.CombineCategoryAdapter;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.adapter.BaseCommonAdapter;
import com.sec.msc.android.yosemite.ui.common.view.HorizontalListAdapterView;
import com.sec.yosemite.phone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;

public class ChannelGuideActivity extends BaseGuideActivity {

	protected static final String EXTRA_CHANNEL_NAME = "channelname";
	/**
	 * Formats each day-group header as abbreviated month, two-digit day and four-digit year, using
	 * the default locale and time zone.
	 */
	private final SimpleDateFormat sdFormat = new SimpleDateFormat("MMM dd, yyyy");
	private ListView mChannelGuide = null;
	private String mHeadendId=null;
	private String mChannelDeviceType=null;
	private String mChannelNumber=null;
	private String mSourceId=null;
	private String mStandardTime =null;
	/**
	 * Chooses which favorite icon the menu shows. The toggle sets it before the server answers,
	 * and the schedule response can only set it to true.
	 */
	private boolean mIsFavorite=false;	
	private CombineCategoryAdapter combineAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_channelguide_layout_a);

		mChannelGuide = (ListView) findViewById(R.id.lst_channelguide);
		combineAdapter = new CombineCategoryAdapter(this);
		combineAdapter.setHideCategoryWhenEmpty(false);
		mChannelGuide.setAdapter(combineAdapter);
		// These extra keys must match the ones written in getLaunchIntent. The "programId" extra
		// is not cached; request() reads it again on every call.
		mHeadendId = getIntent().getStringExtra("HeadendId");
		mChannelDeviceType = getIntent().getStringExtra("ChannelDeviceType");
		mChannelNumber = getIntent().getStringExtra("ChannelNumber");
		mSourceId = getIntent().getStringExtra("SourceId");
		mStandardTime = getIntent().getStringExtra("StandardTime");
	}

	@Override
	protected void setCurrentPath() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from the detail screen reloads the schedule.
		// parseResponseMetaData clears the adapter first, so the day groups are replaced, not
		// duplicated.
		request();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// When not logged in, no menu items are registered and login is requested instead. The
		// method returns true in both cases.
		if (isLogin()) {
			if (mIsFavorite) {
				getYosemiteMenuManager().registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.Favorite_Selected));
			} else {
				getYosemiteMenuManager().registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.Favorite));
			}
		} else {
			requestLogin();
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {
		super.onOptionsItemSelected(result);
		// Only the two favorite results send a request. Every other result is handled only by the
		// superclass call above.
		if(result == YosemiteMenuManager.ActionbarResult.Favorite_Selected || result == YosemiteMenuManager.ActionbarResult.Favorite_NotSelected)
		{		
			showLoadingPopUp();

			String func = "FUNCTION_FAVORITES_UPDATE";  
			IFavoriteUpdate param = DataLoadingManager.createParamFavoriteUpdate();				
			param.setChannelDeviceType(mChannelDeviceType);
			param.setHeadendId(mHeadendId);				

			IRequestArgument arg = new RequestArgument();
			arg.setFunction(func);        
			arg.setHttpMethod("POST");

			// Adding sends the channel number and source id as single values. Removing sends them
			// as one-element lists.
			if(result == YosemiteMenuManager.ActionbarResult.Favorite_Selected) //check to favorite.
			{				
				param.setSubcategory("addFavoriteChannel");
				param.setChannelNumber(mChannelNumber);
				param.setSourceId(mSourceId);				
				// The state flips before the server replies. invalidateOptionsMenu below then
				// redraws the icon at once.
				mIsFavorite=true;
			}
			else //uncheck from favorite								
			{
				param.setSubcategory("removeFavoriteChannel");

				ArrayList<String> channelNumber = new ArrayList<String>();
				ArrayList<String> removeList = new ArrayList<String>();
				channelNumber.add(mChannelNumber);
				removeList.add(mSourceId);
				param.setChannelNumberList(channelNumber);
				param.setRemoveList(removeList);
				mIsFavorite=false;
			}

			// The reply to this request reaches parseResponseMetaData. There it only dismisses the
			// loading popup, because only the schedule function is parsed.
			retriveMetaData(arg, param);
			invalidateOptionsMenu();
		}

		return true;
	}

	private void request() {

		showLoadingPopUp();

		String func = "FUNCTION_EPGSCHEDULE";  
		IEpgSchedule param = DataLoadingManager.createParamEpgSchedule();				

		param.setChannelDeviceType(mChannelDeviceType);
		// The channel id comes from the "programId" extra, which getLaunchIntent fills with the
		// program id of the detail info.
		param.setChannelId(getIntent().getStringExtra("programId"));
		param.setChannelNumber(mChannelNumber);	
		// Items are numbered 1 to 99 and passed as strings, so at most 99 schedule entries are
		// requested.
		param.setEndNum("99");
		param.setStartNum("1");
		param.setHeadendId(mHeadendId);
		param.setSourceId(mSourceId);
		param.setStandardTime(mStandardTime);

		IRequestArgument arg = new RequestArgument();
		arg.setFunction(func);        
		arg.setHttpMethod("GET");

		retriveMetaData(arg, param);
	}

	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {
		// Runs for every response, including the favorites update, so the popup shown by either
		// request is closed.
		dismissLoadingPopUp();
		if ("FUNCTION_EPGSCHEDULE".equals(function)) {						
			// Empties the combined adapter so each reload rebuilds the day groups from scratch.
			combineAdapter.clear();
			
			
			EPGScheduleMetaData data = responseInfo.getEPGScheduleMetaDataInc();
			List<EPGChannelSchedule> lstSchedule = data.getEPGChannelScheduleList();		
			
			List<List<EPGChannelSchedule>> sortedschedule = sortByDate(lstSchedule);
			for(int i=0;i<sortedschedule.size();i++)
			{
				View layout = getLayoutInflater().inflate(R.layout.common_horizontaladapterview_layout_a, null);
				HorizontalListAdapterView horizontalAdapterView = (HorizontalListAdapterView)layout.findViewById(R.id.lst_horizontal);
				ChannelGuideAdapter adapter = new ChannelGuideAdapter(sortedschedule.get(i));
				horizontalAdapterView.setAdapter(adapter);
				horizontalAdapterView.setOnItemClickListener(mEPGChannelScheduleItemClickListener);
				
				View category = getLayoutInflater().inflate(R.layout.common_category_list_item, null);				
				// The header uses the start time of the group's first item. This is always
				// present, because sortByDate adds an item to every group it opens.
				String title = sdFormat.format(sortedschedule.get(i).get(0).getStartCaneldar().getTime());							
				((TextView)category.findViewById(R.id.txt_categorystring)).setText(title);
	        	
	        	// Each day's horizontal list is wrapped in a one-item adapter, so the combined
	        	// adapter treats it as the body of that day's category.
	        	SingleViewContainerAdapter singleContainerAdapter = new SingleViewContainerAdapter(this, layout);	          			
	        	combineAdapter.addCategoryAndAdapter(category, singleContainerAdapter);	        	
			}			
			
	        // Only an exact "Y" marks the channel as a favorite. Any other value leaves
	        // mIsFavorite as it was instead of clearing it.
	        if(data.getFavoriteFlag().compareTo("Y") == 0)
	        {
	        	mIsFavorite = true;
				invalidateOptionsMenu();
	        }
			// Notifies once, after all day categories have been added.
			combineAdapter.notifyDataSetChanged();
		}
	}
	
	// Groups consecutive schedules that start on the same day of the month.
	private List<List<EPGChannelSchedule>> sortByDate(List<EPGChannelSchedule> schedule)
	{
		// Starts at 0, which DAY_OF_MONTH (1 to 31) never returns, so the first item always opens
		// a new group.
		int currentday=0;
		List<EPGChannelSchedule> currentList = null;
		List<List<EPGChannelSchedule>> list = new ArrayList<List<EPGChannelSchedule>>();
		for(EPGChannelSchedule item:schedule)
		{
			// Only neighbouring items are compared. Days 5, 5, 6, 5 give three groups: [5,5], [6],
			// [5]. Two neighbours on the same day number in different months would fall into one
			// group.
			if(item.getStartCaneldar().get(Calendar.DAY_OF_MONTH)!=currentday)
			{
				if(currentList != null)
				{
					list.add(currentList);
				}
				currentday = item.getStartCaneldar().get(Calendar.DAY_OF_MONTH);
				currentList = new ArrayList<EPGChannelSchedule>();
			}			
			currentList.add(item);
		}
		
		// Adds the last open group. An empty input leaves currentList null, so the result is an
		// empty list.
		if(currentList != null)
			list.add(currentList);
		return list;
	}
	
	/**
	 * Left empty, so the base class's resume step changes nothing here and sdFormat keeps its
	 * default time zone.
	 */
	@Override
	protected void updateDateFormatTimeZone() {
			
	}

	@Override
	protected void setDateFormatterByHourFormat() {
		
	}
	
	/**
	 * Opens the detail screen for the tapped programme. The adapter's getItem supplies the
	 * EPGChannelSchedule, and the channel fields are passed on unchanged.
	 */
	AdapterView.OnItemClickListener mEPGChannelScheduleItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view,int position, long id)
		{
			EPGChannelSchedule schedule = (EPGChannelSchedule)parent.getItemAtPosition(position);
			startActivity(GuideDetailActivity.getLaunchIntent(ChannelGuideActivity.this,
					schedule.getProgramId(),
					mHeadendId,
					mChannelDeviceType,
					mChannelNumber,
					mSourceId,
					mStandardTime));
		}		
	};
	
	/**
	 * When an image finishes loading, the combined adapter is notified so visible rows rebind and
	 * can pick up the cached drawable.
	 */
	@Override
	protected void parseResponseImageData(String url, String function, String subFunction) {
		combineAdapter.notifyDataSetChanged();
	}

	@Override
	protected void recoveryUnloadedImage() {
		
	}


	/**
	 * Adapter for one day's horizontal list. Each row shows a thumbnail from the drawable cache,
	 * the title, and "start~end" as the subtitle.
	 */
	private class ChannelGuideAdapter extends BaseAdapter
	{

		private List<EPGChannelSchedule> mSchedules = null;

		public ChannelGuideAdapter(List<EPGChannelSchedule> scheldules)
		{
			mSchedules = scheldules;
		}

		@Override
		public int getCount() {		
			return mSchedules.size();
		}

		@Override
		public Object getItem(int position) {

			return mSchedules.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {


			// Reuses convertView when one is given and inflates a new row only when it is null.
			if(convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.guide_channelguide_list_i, null);

			((ImageView)convertView.findViewById(R.id.img_thumbnail)).setImageDrawable(getCachedDrawable(mSchedules.get(position).getProgramImageUrl()));					
			((TextView)convertView.findViewById(R.id.txt_title)).setText(mSchedules.get(position).getProgramTitle());
			((TextView)convertView.findViewById(R.id.txt_subtitle)).setText(mSchedules.get(position).getStartTime() + "~" + mSchedules.get(position).getEndTime());
			return convertView;
		}
		public List<EPGChannelSchedule> getSchedules() {
			return mSchedules;
		}

		public void setSchedules(List<EPGChannelSchedule> mSchedules) {
			this.mSchedules = mSchedules;
		}

	}
	
	/**
	 * The keys must match the ones onCreate and request() read. detailInfo supplies the program id
	 * and the channel fields, and the caller passes the rest.
	 */
	public static Intent getLaunchIntent(Context ctx, ProgramDetailInfoMetaData detailInfo, String headendid, String sourceId, String standardtime)
	{
		Intent intent = new Intent(ctx, ChannelGuideActivity.class);		
		intent.putExtra("programId", detailInfo.getProgramId());		
		intent.putExtra("StandardTime", standardtime);
		intent.putExtra("HeadendId", headendid);		
		intent.putExtra("SourceId", sourceId);
		intent.putExtra("ChannelDeviceType", detailInfo.getChannelDeviceType());
				
		intent.putExtra("ChannelNumber", detailInfo.getChannelNumber());
		intent.putExtra("ChannelName", detailInfo.getChannelName());
		return intent;
	}
	
	//***************************************************************************
	// Private Classes
	//***************************************************************************	
	private class SingleViewContainerAdapter extends BaseCommonAdapter
	{
		/**
		 * Exactly one item: the wrapped view, which getView returns every time, whatever
		 * convertView is.
		 */
		private View mView = null;
		
		public SingleViewContainerAdapter(Context context, View view)
		{
			// The layout id is 0 and there is no data list, because the count, item and view all
			// come from the overrides below.
			super(context, 0, null);
			mView = view;
		}

		@Override
		public int getCount() {		
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return mView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return mView;
		}
		
		@Override
		protected void drawItemView(int position, View convertView, ViewGroup parent)
		{
			
		}
	}
}
