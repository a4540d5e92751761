/*
 * Shows the TV-guide programs of one genre in a paged thumbnail grid and opens a program's detail
 * screen when a cell is tapped. The genre id and name arrive as intent extras built by
 * getLaunchIntentForGenre and are read on the first onResume. That first onResume also builds the
 * adapter over the shared mProductList and asks for items 1 to 30. Each response is appended to
 * that list, and reaching the grid's bottom asks for the next 30, with mIsRequesting keeping one
 * page in flight. mStartNum and mEndNum hold the range last asked for and are rolled back when a
 * response comes back null.
 */
package com.sec.msc.android.yosemite.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.calendar.CommonCalendar;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ITvGuideGenre;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.TVShowMovieProduct;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.TvGuideGenreMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.TvGuideGenreProduct;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingGridAdapter;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingListAdapter;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.yosemite.phone.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GuideGenreActivity extends YosemiteActivity {

	/**
	 * Column counts for portrait and landscape; setViews and onConfigurationChanged choose between
	 * them by the current orientation.
	 */
	public static final int mPortTVShowColumnNum = 3;
	public static final int mLandTVShowColumnNum = 5;

	private static final int GRID = 0;
	private static final int LIST = 1;

	/**
	 * onCreate sets this to GRID, the only mode setViews builds, and parseResponseImageData
	 * redraws only in that mode.
	 */
	private int mCurrentViewType;

	private static final String EXTRA_GENRE_ID = "genre_id";
	private static final String EXTRA_GENRE_NAME = "genre_name";

	private GridView mGridView;

	private BaseLoadingAdapter<TvGuideGenreProduct> mAdapter = null;

	/**
	 * Backing list shared with the adapter. Responses are appended to it and it is handed back
	 * through setDataList, so in this code it only grows while the activity lives.
	 */
	private ArrayList<TvGuideGenreProduct> mProductList = new ArrayList<TvGuideGenreProduct>();

	private String mGenreId;
	private String mGenreName;

	/* pagination */
	public static final int CONTENTS_LIMIT = 300;
	/**
	 * Range of the page last requested, starting at 1. Both ends move by mLoadingCount per page,
	 * e.g. 1-30, then 31-60.
	 */
	private int mStartNum;
	private int mEndNum;
	private int mLoadingCount = 0;
	/**
	 * True from sending a request until its response is parsed. The scroll listener checks it so a
	 * second page is not asked for while one is pending.
	 */
	private boolean mIsRequesting = false;

	//for standardTime
	private SimpleDateFormat
	DateFormatNormal = new SimpleDateFormat ("yyyyMMddHHmmss");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.product_list_genres_layout_a);

		mCurrentViewType = 0;

		getWebImageDispatcher();

		// Standard times sent to the server and to the detail screen are formatted in the GMT+0
		// zone rather than the device zone, so one instant gives one string on any device.
		DateFormatNormal.setTimeZone(CommonCalendar.getGmtZeroTimeZone());
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Cleared on every resume so a request still flagged across a pause cannot block further
		// paging.
		mIsRequesting = false;
		HomeScreenActivity.mIsFromGenresActivity = true;

		Intent intent = getIntent();
		if (intent != null) {
			// The adapter doubles as a first-run marker: setup and the first page request happen
			// once, and later resumes only redraw what is already loaded.
			if (mAdapter == null) {
				mGenreId = intent.getStringExtra(EXTRA_GENRE_ID);
				mGenreName = intent.getStringExtra(EXTRA_GENRE_NAME);
				mAdapter = new GenresActivityGridAdapter(this, R.layout.product_list_tvshow_thumbnail_i, mProductList);
				mAdapter.setOnScrollBottomReachedListener(onScrollBottomReachedListener);
				getActionBar().setTitle(mGenreName);

				// Page size; it must be set before the range below, since mEndNum and every later
				// page step use it.
				mLoadingCount = 30;
				setViews(mCurrentViewType);

				mStartNum = 1;
				mEndNum = mLoadingCount;		

				requestMetaData(mStartNum, mEndNum);
			} else {
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Builds the genre query for the given range, stamps it with the current time, marks a request
	 * in flight and hands it to retriveMetaData. The answer comes back through
	 * parseResponseMetaData.
	 */
	private void requestMetaData(int startNum, int endNum) {

		ITvGuideGenre param = DataLoadingManager.createParamTvGuideGenre();
		param.setGenreId(mGenreId);
		param.setStartNum(String.valueOf(startNum));
		param.setEndNum(String.valueOf(endNum));
		param.setSubcategory("genreProgramList");
		param.setMomentType("03");
		param.setProductType("04");
		String mRequestStandardTime  = DateFormatNormal.format(Calendar.getInstance().getTime());
		param.setStandardTime(mRequestStandardTime);
		IRequestArgument arg = new RequestArgument();

		arg.setFunction("FUNCTION_TV_GUIDE_GENRE");
		arg.setRequestId("REQUEST_ID_TV_GUIDE_GENRE");
		arg.setHttpMethod("GET");
		arg.setmRequestType("MetaData Only");

		mIsRequesting = true;
		retriveMetaData(arg, param);
		// The blocking popup appears only for the first page, while later pages load behind the
		// grid. This checks the field, which both callers set equal to startNum beforehand.
		if(mStartNum == 1) {
			showLoadingPopUp();
		}
	}

	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo, String function,
			String subFunction) {
		// Cleared before anything else so even a null response lets the next bottom-reached event
		// request again.
		mIsRequesting = false;
		if (responseInfo != null) {
			TvGuideGenreMetaData tvGuideGenreMetaData = responseInfo.getTvGuideGenreMetaDataInc();
			mProductList.addAll(tvGuideGenreMetaData.getTvGuideGenreProductList());

			/* pagination */
			String allCount = tvGuideGenreMetaData.getAllCount();

			int count = Integer.parseInt(allCount);

			// The server's total is capped at CONTENTS_LIMIT, so paging treats 300 items as the
			// end even if more exist.
			if(count > CONTENTS_LIMIT) {
				count = CONTENTS_LIMIT;
			}
			SLog.d("PRODUCT", "all count: " + allCount + " count: " + count);
			SLog.d("PRODUCT", "productList size: " + mProductList.size());

			// An empty first page swaps the grid for the no-content image; an empty later page
			// falls through to the else branch.
			if(mStartNum == 1 && count == 0 ) {
				findViewById(R.id.product_list_genres_gridview).setVisibility(View.GONE);

				RelativeLayout layout = (RelativeLayout) findViewById(R.id.product_list_genres_nocontent_layout);
				layout.setVisibility(View.VISIBLE);

				ImageView image = (ImageView) findViewById(R.id.product_list_genres_nocontent_image);
				image.setImageResource(R.drawable.yosemite_nocontents_tvshows);
			}
			else {
				// Passes false while the capped total exceeds what has loaded and true once it is
				// reached. With allCount 45, page one gives 45 > 30, so false; page two gives 45 >
				// 45 failing, so true. With allCount 500 the cap makes item 300 the last.
				if(count > mProductList.size()) {
					mAdapter.setDataList(mProductList, false);
				}
				else {
					mAdapter.setDataList(mProductList, true);
				}
				mAdapter.notifyDataSetChanged();
			}
			dismissLoadingPopUp();
		}else {
			// A null page rolls the range back by one page so the next bottom-reached event asks
			// for the same items again, e.g. 31-60 returns to 1-30 and then steps to 31-60. A null
			// first page stays at 1-30.
			if (mStartNum > 1) {
				mStartNum = mStartNum - mLoadingCount;
				mEndNum = mEndNum - mLoadingCount;
			}
			dismissLoadingPopUp();
		}
	}

	@Override
	protected void parseResponseImageData(String url, String function,
			String subFunction) {
		// Each arriving image triggers a full redraw so cells waiting on it pick it up.
		if (mCurrentViewType == GRID) {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void setCurrentPath() {

	}

	private void setViews(int viewType) {
		if (viewType == GRID) {
			mGridView = (GridView) findViewById(R.id.product_list_genres_gridview);
			mGridView.setAdapter(mAdapter);
			mGridView.setOnItemClickListener(onItemClickListener);
			Configuration config = getResources().getConfiguration();
			if(config.orientation == Configuration.ORIENTATION_LANDSCAPE ){	
				mGridView.setNumColumns(mLandTVShowColumnNum);
			}else{
				mGridView.setNumColumns(mPortTVShowColumnNum);
			}
		}
	}

	@Override
	protected void recoveryUnloadedImage() {

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	/**
	 * Builds the intent that onResume reads; the extra keys are the same constants onResume uses.
	 */
	public static Intent getLaunchIntentForGenre(Context ctx, String genreId, String genreName) {
		Intent intent = new Intent(ctx, GuideGenreActivity.class);
		intent.putExtra(EXTRA_GENRE_ID, genreId);
		intent.putExtra(EXTRA_GENRE_NAME, genreName);
		return intent;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Remembers the first visible item, changes the column count, then scrolls back to it so
		// rotation keeps the same items in view. mGridView must already be set by setViews.
		int position = mGridView.getFirstVisiblePosition();
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ){	
			mGridView.setNumColumns(mLandTVShowColumnNum);
		}else{
			mGridView.setNumColumns(mPortTVShowColumnNum);
		}
		mGridView.setSelection(position);
	}

	private BaseLoadingAdapter.OnScrollBottomReachedListener onScrollBottomReachedListener = new BaseLoadingAdapter.OnScrollBottomReachedListener() {

		@Override
		public void onScrollBottomReached() {
			// Ignored while a page is pending; otherwise the range steps forward one page, e.g.
			// 1-30 to 31-60.
			if(!mIsRequesting) {
				SLog.d("PRODUCT", "onScrollBottomReached");
				mStartNum = mStartNum + mLoadingCount;
				mEndNum = mEndNum + mLoadingCount;
				requestMetaData(mStartNum, mEndNum);
			}
		}
	};

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {

			// The detail screen receives the current time in GMT+0 as its standard time, not the
			// program's start time.
			String mRequestStandardTime  = DateFormatNormal.format(Calendar.getInstance().getTime());

			Intent intent = GuideDetailActivity.getLaunchIntent(GuideGenreActivity.this, 
					((TvGuideGenreProduct)mAdapter.getItem(position)).getProgramId(),
					((TvGuideGenreProduct)mAdapter.getItem(position)).getHeadendId(),
					((TvGuideGenreProduct)mAdapter.getItem(position)).getChannelDeviceType(),
					((TvGuideGenreProduct)mAdapter.getItem(position)).getChannelNumber(),
					((TvGuideGenreProduct)mAdapter.getItem(position)).getSourceId(), mRequestStandardTime);
			startActivity(intent);
		}
	};

	static class ViewHolder {
		ImageView imageView;
		TextView textView;
		int position;
		String url;
	}

	public class GenresActivityGridAdapter extends BaseLoadingGridAdapter<TvGuideGenreProduct> {

		public GenresActivityGridAdapter(Context ctx, int layoutId, List<TvGuideGenreProduct> dataList) {
			super(ctx, layoutId, dataList);
		}

		@Override
		protected void drawItemView(int position, View v, ViewGroup parent) {
			// Fills a cell with the program title, then sets the image URL on the WebImageView and
			// hands it with the background view to dispatchWebImageView. Images arriving later
			// redraw the grid via parseResponseImageData.
			TvGuideGenreProduct product = (TvGuideGenreProduct) getItem(position);
						
			TextView textView = (TextView)v.findViewById(R.id.product_list_tvshow_thumbnail_textview);
			textView.setText(product.getProgramTitle());
			
			ImageView mBgImageView = (ImageView)v.findViewById(R.id.product_list_tvshow_thumbnail_background_imageview);
			WebImageView imageView = (WebImageView)v.findViewById(R.id.product_list_tvshow_thumbnail_imageview);
			imageView.setImageSrc(product.getProgramImageUrl());
			dispatchWebImageView(imageView, mBgImageView);

		}
	}

	public class GenresActivityListAdapter extends BaseLoadingListAdapter<TVShowMovieProduct> {

		public GenresActivityListAdapter(Context ctx, int layoutId, List<TVShowMovieProduct> dataList) {
			super(ctx, layoutId, dataList);
		}

		@Override
		protected void drawItemView(int position, View v, ViewGroup parent) {
		}

	}
}
