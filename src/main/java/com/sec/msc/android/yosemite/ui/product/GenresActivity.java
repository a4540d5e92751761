/*
 * Shows one genre's products as a paged grid, using the genre, product type, sort and title passed
 * in intent extras. On the first resume, onResume reads the extras, builds a grid adapter for type
 * "01" or "02", sets the column count for the current orientation and requests items 1 to 30. Each
 * response appends to mProductList and tells the adapter whether more items remain. Reaching the
 * bottom of the grid shifts the window by one page and requests again, with mIsRequesting keeping
 * requests from overlapping. Picking a different sort finishes this activity and relaunches it
 * with that sort, so paging restarts from item 1.
 */
package com.sec.msc.android.yosemite.ui.product;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.infrastructure.common.error.ErrorCode;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ITVShowsMovies;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.TVShowMovieMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.TVShowMovieProduct;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingGridAdapter;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingListAdapter;
import com.sec.msc.android.yosemite.ui.common.popup.RadioButtonPopup;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.detailview.DetailviewActivity;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class GenresActivity extends YosemiteActivity {

	/**
	 * The only view type setViews handles; any other value leaves the grid unbound.
	 */
	private static final int GRID = 0;

	/**
	 * getLaunchIntentForGenre writes these keys and onResume reads them, so both must change
	 * together.
	 */
	private static final String EXTRA_GENRE_ID = "genre_id";
	private static final String EXTRA_PRODUCT_TYPE = "product_type";
	private static final String EXTRA_GENRE_SORT_BY = "sort_by";
	private static final String EXTRA_GENRE_NAME = "genre_name";

	/**
	 * Stays null unless the product type is "01" or "02"; once set, it also marks that onResume
	 * has already read the extras and started the first request.
	 */
	private BaseLoadingAdapter<TVShowMovieProduct> mAdapter = null;
	private GridView mGridView;

	private int mCurrentViewType;

	/**
	 * Collects every page received so far; the adapter is given this same list when it is built
	 * and again through setDataList.
	 */
	private ArrayList<TVShowMovieProduct> mProductList = new ArrayList<TVShowMovieProduct>();

	private String mGenreId;
	private String mProductType; // 01: TVShow, 02: movie
	private String mSortType; // 01, 02, 03
	private String mGenreName;

	/**
	 * Current request window: the first page is 1..30, each bottom-reached event adds
	 * mLoadingCount to both ends (31..60 next), and a failed later page subtracts it again.
	 */
	private int mStartNum;
	private int mEndNum;
	/**
	 * Page size: 0 until onResume picks an adapter, then 30.
	 */
	private int mLoadingCount;
	/**
	 * Set in requestMetaData and cleared when the response is parsed, so scroll events cannot
	 * request the same window twice.
	 */
	private boolean mIsRequesting = false;
	/**
	 * Grid columns: 3 in portrait and 5 in landscape for both product types; read by setViews and
	 * onConfigurationChanged.
	 */
	public static final int mPortTVShowColumnNum = 3;
	public static final int mPortMovieColumnNum = 3;
	public static final int mLandTVShowColumnNum = 5;
	public static final int mLandMovieColumnNum = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_list_genres_layout_a);
		mLoadingCount = 0;
		mCurrentViewType = GRID;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Cleared on every resume, so a later bottom-reached event can request again even if an
		// earlier request never answered.
		mIsRequesting = false;
		HomeScreenActivity.mIsFromGenresActivity = true;

		Intent intent = getIntent();

		if (intent != null) {
			// Only the first resume loads data; later resumes keep the list and window and just
			// redraw.
			if (mAdapter == null) {
				mGenreId = intent.getStringExtra(EXTRA_GENRE_ID);
				mProductType = intent.getStringExtra(EXTRA_PRODUCT_TYPE);
				mSortType = intent.getStringExtra(EXTRA_GENRE_SORT_BY);

				mGenreName = intent.getStringExtra(EXTRA_GENRE_NAME);

				// Defaults used when the launcher passed no genre id or sort: genre "144" and sort
				// "01".
				if (mGenreId == null) {
					mGenreId = "144";
				}

				if (mSortType == null) {
					mSortType = "01";
				}

				SLog.d("PRODUCT", "GENREID: " + mGenreId + " PRODUCTTYPE: " + mProductType);

				// Only "01" and "02" get an adapter and a page size; any other type leaves
				// mAdapter null and mLoadingCount 0.
				if ("01".equals(mProductType)) {
					mAdapter = new GenresActivityGridAdapter(this, R.layout.product_list_tvshow_thumbnail_i, mProductList);
					mAdapter.setOnScrollBottomReachedListener(onScrollBottomReachedListener);
					mLoadingCount = 30;
				} else if ("02".equals(mProductType)) {
					mAdapter = new GenresActivityGridAdapter(this, R.layout.product_list_movie_thumbnail_i, mProductList);
					mAdapter.setOnScrollBottomReachedListener(onScrollBottomReachedListener);
					mLoadingCount = 30;
				}

				getActionBar().setTitle(mGenreName);

				// Must run after the adapter exists so the grid is bound to it.
				setViews(mCurrentViewType); // set views for last type

				// First window runs from 1 to the page size, for example 1..30.
				mStartNum = 1;
				mEndNum = mLoadingCount;

				requestMetaData(mStartNum, mEndNum);
			} else {
				mAdapter.notifyDataSetChanged();
			}
		}

	}

	/**
	 * Sends start and end as strings with the genre, type and sort. Type "01" selects the TV show
	 * category function and any other type the movie one. The flag is set before dispatch, and the
	 * answer comes back through parseResponseMetaData. The popup test reads the field mStartNum,
	 * which matches the argument because every caller passes the fields.
	 */
	private void requestMetaData(int startNum, int endNum) {
		ITVShowsMovies parameter = DataLoadingManager.createParamTVShowsMovies();
		parameter.setProductType(mProductType);
		parameter.setGenreId(mGenreId);
		parameter.setStartNum(String.valueOf(startNum));
		parameter.setEndNum(String.valueOf(endNum));
		parameter.setSubcategory("productbygenre");
		parameter.setSortType(mSortType);

		IRequestArgument argument = new RequestArgument();
		if ("01".equals(mProductType)) {
			argument.setFunction("FUNCTION_TVSHOWCATEGORY");
		} else {
			argument.setFunction("FUNCTION_MOVIECATEGORY");
		}

		argument.setHttpMethod("GET");
		argument.setmRequestType("MetaData");

		mIsRequesting = true;

		retriveMetaData(argument, parameter);

		if (mStartNum == 1) {
			showLoadingPopUp();
		}
	}

	/**
	 * Appends the page and compares the server's total with the list size: with a total of 75, the
	 * list holds 30 after page one, so false is passed (more to load); at 75 it passes true. A
	 * zero total on the first page shows the empty view instead. A null response on page one shows
	 * the empty view. On a later page it reports the error and steps the window back one page
	 * (61..90 to 31..60), so the next bottom-reached event asks for 61..90 again. The loading
	 * popup is dismissed on every path.
	 */
	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {
		mIsRequesting = false;
		if (responseInfo != null) {
			TVShowMovieMetaData aResult = responseInfo.getTVShowMovieMetaDataInc();

			mProductList.addAll(aResult.getTVShowMovieProductList());
			String strAllCount = aResult.getAllCount();
			int allCount = Integer.parseInt(strAllCount);

			SLog.d("PRODUCT", "all count: " + strAllCount + " count: " + allCount);

			SLog.d("PRODUCT", "productList size: " + mProductList.size());

			// An empty genre is detected only on the first page.
			if (mStartNum == 1 && allCount == 0) {
				showNoContentsView();
			} else {
				if (allCount > mProductList.size()) {
					mAdapter.setDataList(mProductList, false);
				} else {
					mAdapter.setDataList(mProductList, true);
				}
				mAdapter.notifyDataSetChanged();
			}
		} else {
			SLog.d("PRODUCT", "responseInfo is null");
			if (mStartNum == 1) {
				showNoContentsView();
			} else {
				GlobalErrorHandler.handleError(this, ErrorCode.CT_YM_SC_0002);
				mStartNum = mStartNum - mLoadingCount;
				mEndNum = mEndNum - mLoadingCount;
			}
		}
		dismissLoadingPopUp();
	}

	/**
	 * Hides the grid and shows the no-content layout; both product types use the same image.
	 */
	public void showNoContentsView() {
		findViewById(R.id.product_list_genres_gridview).setVisibility(View.GONE);
		((RelativeLayout) findViewById(R.id.product_list_genres_nocontent_layout)).setVisibility(View.VISIBLE);
		ImageView mNoContentsImage = (ImageView) findViewById(R.id.product_list_genres_nocontent_image);
		if ("01".equals(mProductType)) {
			mNoContentsImage.setImageResource(R.drawable.app_logo);
		} else {
			mNoContentsImage.setImageResource(R.drawable.app_logo);
		}
	}

	@Override
	protected void parseResponseImageData(String url, String function, String subFunction) {
	}

	@Override
	protected void recoveryUnloadedImage() {
	}

	/**
	 * Binds the adapter and click listener, then sets the columns from the orientation and type; a
	 * type other than "01" or "02" keeps the layout's own column count.
	 */
	private void setViews(int viewType) {
		switch (viewType) {
		case GRID:
			mGridView = (GridView) findViewById(R.id.product_list_genres_gridview);
			mGridView.setAdapter(mAdapter);
			mGridView.setOnItemClickListener(onItemClickListener);

			Configuration config = getResources().getConfiguration();
			if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				if ("01".equals(mProductType)) {//tvshows
					mGridView.setNumColumns(mLandTVShowColumnNum);
				} else if("02".equals(mProductType)){//movies
					mGridView.setNumColumns(mLandMovieColumnNum);
				}
			} else {//PORTRAIT
				if ("01".equals(mProductType)) {//tvshows
					mGridView.setNumColumns(mPortTVShowColumnNum);
				} else if("02".equals(mProductType)){//movies
					mGridView.setNumColumns(mPortMovieColumnNum);
				}
			}
			
			break;
		}
	}

	/**
	 * Opens the detail screen for the tapped item's product id with the launcher that matches the
	 * type. It then reports a browse event for the id whatever the type.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = null;
			if ("01".equals(mProductType)) {
				intent = DetailviewActivity.getLaunchIntentForTVshows(GenresActivity.this, mAdapter.getItem(position).getProductId());
				startActivity(intent);
			} else if ("02".equals(mProductType)) {
				intent = DetailviewActivity.getLaunchIntentForMovies(GenresActivity.this, mAdapter.getItem(position).getProductId());
				startActivity(intent);
			}
			
			//Webtrends Analytics
			ManagerFactory.createWebtrendsManager().browseContent("Browsing", mAdapter.getItem(position).getProductId());
		}
	};

	/**
	 * Builds the intent that onResume reads, with SINGLE_TOP set; a null genre id or sort falls
	 * back to onResume's defaults.
	 */
	public static Intent getLaunchIntentForGenre(Context context, String genreId, String productType, String sortBy, String genreName) {
		Intent intent = new Intent(context, GenresActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra(EXTRA_GENRE_ID, genreId);
		intent.putExtra(EXTRA_PRODUCT_TYPE, productType);
		intent.putExtra(EXTRA_GENRE_SORT_BY, sortBy);
		intent.putExtra(EXTRA_GENRE_NAME, genreName);

		return intent;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Ignored while a request is in flight; otherwise it moves both window ends forward by one
	 * page and requests that page.
	 */
	private BaseLoadingAdapter.OnScrollBottomReachedListener onScrollBottomReachedListener = new BaseLoadingAdapter.OnScrollBottomReachedListener() {
		@Override
		public void onScrollBottomReached() {
			if (!mIsRequesting) {
				SLog.d("PRODUCT", "onScrollBottomReached");
				mStartNum = mStartNum + mLoadingCount;
				mEndNum = mEndNum + mLoadingCount;

				requestMetaData(mStartNum, mEndNum);
			}
		}
	};

	/**
	 * Draws nothing; onResume only ever builds the grid adapter.
	 */
	public class GenresActivityListAdapter extends BaseLoadingListAdapter<TVShowMovieProduct> {
		public GenresActivityListAdapter(Context context, int itemLayoutId, List<TVShowMovieProduct> dataList) {
			super(context, itemLayoutId, dataList);
		}

		@Override
		protected void drawItemView(int position, View convertView, ViewGroup parent) {
		}
	}

	/**
	 * Picks the TV show or movie view ids by type. It sets the title and image URL, turns off the
	 * hard cache and passes the thumbnail and its background to dispatchWebImageView. Other types
	 * leave the recycled view unchanged.
	 */
	public class GenresActivityGridAdapter extends BaseLoadingGridAdapter<TVShowMovieProduct> {
		public GenresActivityGridAdapter(Context context, int itemLayoutId, List<TVShowMovieProduct> dataList) {
			super(context, itemLayoutId, dataList);
		}

		@Override
		protected void drawItemView(final int position, View convertView, ViewGroup parent) {
			TVShowMovieProduct aItem = getItem(position);
			if ("01".equals(mProductType)) {
				TextView titleTextView = (TextView) convertView.findViewById(R.id.product_list_tvshow_thumbnail_textview);
				titleTextView.setText(aItem.getProductTitle());

				ImageView backgroundImageView = (ImageView) convertView.findViewById(R.id.product_list_tvshow_thumbnail_background_imageview);
				WebImageView thumbnail = (WebImageView) convertView.findViewById(R.id.product_list_tvshow_thumbnail_imageview);
				thumbnail.setImageSrc(aItem.getProductImageUrl());
				thumbnail.disableHardCache();
				dispatchWebImageView(thumbnail, backgroundImageView);
			} else if ("02".equals(mProductType)) {
				TextView titleTextView = (TextView) convertView.findViewById(R.id.product_list_movie_thumbnail_textview);
				titleTextView.setText(aItem.getProductTitle());

				ImageView backgroundImageView = (ImageView) convertView.findViewById(R.id.product_list_movie_thumbnail_background_imageview);
				WebImageView thumbnail = (WebImageView) convertView.findViewById(R.id.product_list_movie_thumbnail_imageview);
				thumbnail.setImageSrc(aItem.getProductImageUrl());
				thumbnail.disableHardCache();
				dispatchWebImageView(thumbnail, backgroundImageView);
			}
		}
	}

	static class ViewHolder {
		ImageView imageView;
		TextView textView;
		String url;
		int position;
	}

	/**
	 * Keeps the first visible position, resets the column count for the new orientation and
	 * scrolls back to that position. Unlike setViews, any type other than "01" gets the movie
	 * counts here.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int index = mGridView.getFirstVisiblePosition();

		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if ("01".equals(mProductType)) {//tvshows
				mGridView.setNumColumns(mLandTVShowColumnNum);
			} else {//movies
				mGridView.setNumColumns(mLandMovieColumnNum);
			}
		} else {//PORTRAIT
			if ("01".equals(mProductType)) {//tvshows
				mGridView.setNumColumns(mPortTVShowColumnNum);
			} else {//movies
				mGridView.setNumColumns(mPortMovieColumnNum);
			}
		}

		mGridView.setSelection(index);

	}
	
	/**
	 * Adds the TV connection, sort and option items to the action bar.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		YosemiteMenuManager yosemiteMenuManager = getYosemiteMenuManager();
		yosemiteMenuManager.registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.TV_Connection));
		yosemiteMenuManager.registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.Sort));
		yosemiteMenuManager.registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.OptionMenu));
		return true;
	}

	/**
	 * Only Sort is handled here and returns true; other results go to the superclass, but false is
	 * returned for them.
	 */
	@Override
	public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {
		boolean resultValue = false;
		switch (result) {
		case Sort:
			showSortByPopup();
			resultValue = true;
			break;
		default:
			super.onOptionsItemSelected(result);
			break;
		}
		return resultValue;
	}
	
	/**
	 * Preselects the current sort, and any value other than "01" or "02" preselects "03". Choosing
	 * the sort already in use just closes the popup. Choosing another finishes this activity and
	 * starts a new one with that sort, because the extras are read only while mAdapter is null, so
	 * this instance cannot change sort in place.
	 */
	private void showSortByPopup() {
		RadioButtonPopup popup;
		
		if(mSortType.equals("01")){
			popup = new RadioButtonPopup(GenresActivity.this, RadioButtonPopup.PopupType.SortGenre, "01");
		}else if(mSortType.equals("02")){
			popup = new RadioButtonPopup(GenresActivity.this, RadioButtonPopup.PopupType.SortGenre, "02");
		}else{
			popup = new RadioButtonPopup(GenresActivity.this, RadioButtonPopup.PopupType.SortGenre, "03");
		}

		popup.setFirstItemListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				popup.dismiss();
				if (!mSortType.equals("01")) {
					finish();
					Intent intent = getLaunchIntentForGenre(mContext, mGenreId, mProductType, "01", mGenreName);
					startActivity(intent);
				}
			}
		});
		popup.setSecondItemListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				popup.dismiss();
				if (!mSortType.equals("02")) {
					finish();
					Intent intent = getLaunchIntentForGenre(mContext, mGenreId, mProductType, "02", mGenreName);
					startActivity(intent);
				}
			}
		});
		popup.setThirdItemListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				popup.dismiss();
				if (!mSortType.equals("03")) {
					finish();
					Intent intent = getLaunchIntentForGenre(mContext, mGenreId, mProductType, "03", mGenreName);
					startActivity(intent);
				}
			}
		});
		popup.show();
	}
	

	/**
	 * Sets the analytics path by type; other types set no path.
	 */
	@Override
	protected void setCurrentPath() {
		if("01".equals(mProductType)){
			mWebtrendsManager.setPath("/video/tvshows/genre");
		} else if("02".equals(mProductType)){
			mWebtrendsManager.setPath("/video/movies/genre");
		}
		
	}
	
}
