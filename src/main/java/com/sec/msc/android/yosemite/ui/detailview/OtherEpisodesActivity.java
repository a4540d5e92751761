/*
 * Shows the episode list for one season of a TV product, with the season image, a title and
 * subtitle, director and writer, and action bar entries to step between seasons. Extras from the
 * launch intent seed the product, season and episode, and each resume first asks the server for
 * the product's seasons. The seasons response picks the current season index and chains a request
 * for that season's episodes in pages of 100. Episode responses fill two lists kept in step, one
 * for clicks and one for display, then redraw the header and rebuild the options menu. Scrolling
 * to the progress row fetches the next page.
 */
package com.sec.msc.android.yosemite.ui.detailview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IDetailView;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.DetailEpisodesMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.DetailSeasonsMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EpisodeItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.SeasonItem;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.seasonalfavorites.DetailviewListItem;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class OtherEpisodesActivity extends YosemiteActivity {

	/**
	 * Intent extra keys, written by getLaunchIntent and read back by loadLaunchIntent, so the two
	 * must stay identical.
	 */
	private static final String EXTRA_PRODUCT_TITLE = "ProductTitle";
	private static final String EXTRA_PRODUCT_ID = "ProductId";
	private static final String EXTRA_SEASON_NUM = "SeasonNum";
	private static final String EXTRA_EPISODE_NUM = "EpisodeNum";
	private static final String EXTRA_DIRECTOR = "Director";
	private static final String EXTRA_WRITER = "Writer";

	private String mProductId;
	private String mProductTitle;
	private String mSeasonNum;
	private String mDirector;
	private String mWriter;
	/**
	 * Sentinel meaning no episodes response has been handled yet; the first response swaps it for
	 * the episode number from the intent.
	 */
	private String mLastEpisodeNum = "not from detailview";
	private String mEpisodeNumFromDetailview;
	
	private List<SeasonItem> mSeasonItemList;
	private DetailSeasonsMetaData seasonInstance;
	private DetailEpisodesMetaData episodesInstance;
	private ArrayList<EpisodeStringData> mEpisodeStringList = new ArrayList<EpisodeStringData>();

	/**
	 * Inclusive paging window sent to the server; each further page shifts both ends by 100, so
	 * 1–100 becomes 101–200.
	 */
	private int mOtherEpisodesStartNum = 1;
	private int mOtherEpisodesEndNum = 100;

	/**
	 * Position labels for the current season: index 0 is labelled LAST_SEASON and the highest
	 * index FIRST_SEASON, and the menu logic relies on that mapping.
	 */
	private final int FIRST_SEASON = 0;
	private final int NORMAL_SEASON = 1;
	private final int LAST_SEASON = 2;
	private final int SOLE_SEASON = 3;

	private int mSeasonType = FIRST_SEASON;
	private int mCurrentSeasonIndex = 0;

	/**
	 * Stays false until the first episodes response, so the menu is not built before the season
	 * data and season type exist.
	 */
	private boolean mRequestFinished = false;

	private WebImageView mMainImage;
	private TextView mTitle;
	private TextView mSubTitle;
	private ListView mEpisodeList;
	private TextView mDirectorName;
	private TextView mWriterName;
	private LinearLayout mDirectorSector;
	private LinearLayout mWriterSector;

	private EpisodeListAdapter mEpisodeAdapter;
	/**
	 * Raw episode items in list order; mEpisodeStringList is appended in the same order, so a list
	 * position maps to the same episode in both.
	 */
	private ArrayList<EpisodeItem> mEpisodeItemList = new ArrayList<EpisodeItem>();
	/**
	 * Season rows built from the seasons response, in the same order as mSeasonItemList, so one
	 * index addresses both lists.
	 */
	private ArrayList<DetailviewListItem> mSeasonList = new ArrayList<DetailviewListItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otherepisode_layout_a);
		
		// The popup stays up until parseResponseMetaData handles an episodes response or a failed
		// response.
		showLoadingPopUp();
		// Must run before createEpisodesList, which reads the director and writer loaded here.
		loadLaunchIntent();
		createEpisodesList();

		getActionBar().setTitle(R.string.detailview_oepisodes);
		
		getWebImageDispatcher();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resets to the first page so the episodes request chained from the seasons response
		// replaces the list instead of appending to it.
		mOtherEpisodesStartNum = 1;
		mOtherEpisodesEndNum = 100;
		// Starts the chain on every resume: seasons first, and that response requests the
		// episodes; the season product id is null here.
		requestToServer("FUNCTION_TVPRODUCTDETAIL", "seasons", mProductId, mOtherEpisodesStartNum, mOtherEpisodesEndNum, null);
	}
	
	@Override
	protected void setCurrentPath() {
		mWebtrendsManager.setPath("/video/tvshows/detail/otherepisode");
	}

	private void loadLaunchIntent() {
		Intent launchIntent = getIntent();
		if (launchIntent != null) {
			mProductTitle = launchIntent.getStringExtra(EXTRA_PRODUCT_TITLE);
			mProductId = launchIntent.getStringExtra(EXTRA_PRODUCT_ID);
			mSeasonNum = launchIntent.getStringExtra(EXTRA_SEASON_NUM);
			mDirector = launchIntent.getStringExtra(EXTRA_DIRECTOR);
			mWriter = launchIntent.getStringExtra(EXTRA_WRITER);
			mEpisodeNumFromDetailview = launchIntent.getStringExtra(EXTRA_EPISODE_NUM);
		}
	}

	private void createEpisodesList() {
		
		mMainImage = (WebImageView)findViewById(R.id.otherepisode_mainimage);
		mTitle = (TextView)findViewById(R.id.otherepisode_title);
		mSubTitle = (TextView)findViewById(R.id.otherepisode_subtitle);
		mDirectorName = (TextView)findViewById(R.id.otherepisode_director);
		mWriterName = (TextView)findViewById(R.id.otherepisode_writer);
		mEpisodeList = (ListView)findViewById(R.id.otherepisode_list);		

		mDirectorSector = (LinearLayout)findViewById(R.id.otherepisode_director_sector);
		mWriterSector = (LinearLayout)findViewById(R.id.otherepisode_writer_sector);

		// Positions at or past the loaded items belong to the progress row, so those clicks are
		// ignored; other clicks open the episode's own detail view.
		mEpisodeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int pos, long l) {
				if (pos >= mEpisodeItemList.size()) {
					return;
				}
				ManagerFactory.createWebtrendsManager().browseContent("Browsing", mEpisodeItemList.get(pos).getProductId());
				Intent launchIntent = DetailviewActivity.getLaunchIntentForTVshows(OtherEpisodesActivity.this,mEpisodeItemList.get(pos).getProductId());
				startActivity(launchIntent);
			}
		});

		mEpisodeAdapter = new EpisodeListAdapter(this, R.layout.otherepisode_list_item, null);
		// Moves the window one page forward and requests it for the current season; the response
		// appends because the start number is no longer 1.
		mEpisodeAdapter.setOnScrollBottomReachedListener(new BaseLoadingAdapter.OnScrollBottomReachedListener() {
			
			@Override
			public void onScrollBottomReached() {
				mOtherEpisodesStartNum += 100;
				mOtherEpisodesEndNum += 100;
				requestToServer("FUNCTION_TVPRODUCTDETAIL", "episodes", mProductId, mOtherEpisodesStartNum, mOtherEpisodesEndNum, mSeasonList.get(mCurrentSeasonIndex).mProductId);
			}
		});
		
		mEpisodeList.setAdapter(mEpisodeAdapter);

		// A null or empty director or writer hides its whole row rather than showing an empty
		// label.
		if (mDirector != null && mDirector.length() != 0) {
			mDirectorName.setText(": " + mDirector);
		} else {
			mDirectorSector.setVisibility(View.GONE);
		}

		if (mWriter != null && mWriter.length() != 0) {
			mWriterName.setText(" : " + mWriter);
		} else {
			mWriterSector.setVisibility(View.GONE);
		}

	}

	/**
	 * Builds the detail parameters and a GET request argument, then hands both to retriveMetaData;
	 * the reply arrives in parseResponseMetaData with the same function and subfunction. The last
	 * argument is stored as the season product id and is null for the seasons request.
	 */
	private void requestToServer(String function, String subfunction, String productid, int startnum, int endnum, String seasonnum) {

		IDetailView param = DataLoadingManager.createParamDetail();

		param.setSubcategory(subfunction);
		param.setProductId(productid);
		param.setProductType("01");
		param.setStartNum(Integer.toString(startnum));
		param.setEndNum(Integer.toString(endnum));
		param.setSeasonProductId(seasonnum);

		IRequestArgument arg = new RequestArgument();

		arg.setFunction(function);
		arg.setHttpMethod("GET");
		String id = "com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_OTHER_EPISODES";
		arg.setRequestId(id);
		// The messenger id is derived from the fixed request id through the data loading manager,
		// which makes it unique per call.
		arg.setMessengerId(DataLoadingManager.getInstance(this).makeUniqueHandleId(id));
		arg.setmRequestType("meta data only");
		retriveMetaData(arg, param);

	}

	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {
		// Anything other than a non-null response with both function names falls to the else
		// branch at the end.
		if (responseInfo != null && function != null && subFunction != null) {
			if ("FUNCTION_TVPRODUCTDETAIL".equals(function) || "FUNCTION_MOVIEPRODUCTDETAIL".equals(function)) {
				if ("episodes".equals(subFunction)) {
					episodesInstance = responseInfo.getDetailEpisodesMetaDataInc();
					if (episodesInstance.getEpisodeItemList() != null && episodesInstance.getEpisodeItemList().size() != 0) {
						
						// Start number 1 means a first page, after a resume or a season change, so
						// earlier episodes are dropped; later pages append.
						if(mOtherEpisodesStartNum == 1) {
							mEpisodeItemList.clear();
							mEpisodeStringList.clear();
						}
						
						mEpisodeItemList.addAll(episodesInstance.getEpisodeItemList());

						for (int i = 0; i < episodesInstance.getEpisodeItemList().size(); i++) {
							// An empty episode title is shown as a fallback resource string so the
							// row is never blank.
							if ("".equals(episodesInstance.getEpisodeItemList().get(i).getEpisodeTitle())) {
								EpisodeStringData episodeData = new EpisodeStringData(episodesInstance.getEpisodeItemList().get(i).getEpisodeNumber(), getResources().getString(R.string.common_title_no_episodes));
								mEpisodeStringList.add(episodeData);
							} else {
								EpisodeStringData episodeData = new EpisodeStringData(episodesInstance.getEpisodeItemList().get(i).getEpisodeNumber(), episodesInstance.getEpisodeItemList().get(i).getEpisodeTitle());
								mEpisodeStringList.add(episodeData);
							}
						}
						
						// When the server's total equals the number gathered so far, true is
						// passed to the adapter; any other count passes false. Example: a total of
						// 230 after two pages gives 200, so false, and the third page brings it to
						// 230, so true.
						if(Integer.parseInt(episodesInstance.getAllCount()) == mEpisodeStringList.size()) {
							mEpisodeAdapter.setDataList(mEpisodeStringList, true);
						} else {
							mEpisodeAdapter.setDataList(mEpisodeStringList, false);
						}
						
						mEpisodeAdapter.notifyDataSetChanged();
					}
	
					// The first response uses the episode number passed in the intent; every later
					// response uses the first episode of the loaded list, when there is one.
					if ("not from detailview".equals(mLastEpisodeNum)) {
						mLastEpisodeNum = mEpisodeNumFromDetailview;
					} else if(mEpisodeItemList.size()!=0){
						mLastEpisodeNum = mEpisodeItemList.get(0).getEpisodeNumber();
					}
	
					// The header is drawn only when the index points into the season list; with no
					// seasons it is skipped.
					if (mCurrentSeasonIndex >= 0 && mCurrentSeasonIndex < mSeasonList.size()) {
						if (mSeasonList.get(mCurrentSeasonIndex).getmProductImageurl() != null && mSeasonList.get(mCurrentSeasonIndex).getmProductImageurl().length() != 0) {
							mMainImage.setImageSrc(mSeasonList.get(mCurrentSeasonIndex).getmProductImageurl());
							ImageView mMainImageBackground = (ImageView)findViewById(R.id.otherepisode_mainimage_background);
							dispatchWebImageView(mMainImage,mMainImageBackground);
						} else {
							mMainImage.setVisibility(View.GONE);
						}
	
						// A null, "0" or empty season number shows the bare product title;
						// otherwise the season label and number are appended, as in the title
						// followed by the season label and 2.
						if (mSeasonNum == null || mSeasonNum.equals("0") || mSeasonNum.equals("")) {
							mTitle.setText(mProductTitle);
						} else {
							mTitle.setText(mProductTitle + " " + getResources().getString(R.string.detailview_oepisodes_season) + " " + mSeasonNum);
						}
						mTitle.setSelected(true);
	
						// For season "2" and episode "5" the subtitle carries both season and
						// episode; season "0" shows only the episode, and an episode of "0" or
						// empty shows only the season.
						if (mSeasonNum != null && mSeasonNum.length() != 0) {
							if ("0".equals(mSeasonNum) || "".equals(mSeasonNum)) {
								mSubTitle.setText(getResources().getString(R.string.detailview_episode) + "  " + mLastEpisodeNum);
							} else if ("0".equals(mLastEpisodeNum) || "".equals(mLastEpisodeNum)) { 
								mSubTitle.setText(getResources().getString(R.string.detailview_oepisodes_season) + "  " + mSeasonNum);
							} else {
								mSubTitle.setText(getResources().getString(R.string.detailview_oepisodes_season) + "  " + mSeasonNum + ",  " + getResources().getString(R.string.detailview_episode) + "  " + mLastEpisodeNum);
							}
						} else {
							mSubTitle.setText(getResources().getString(R.string.detailview_episode) + "  " + mLastEpisodeNum);
						}
	
						// Example with three seasons: index 0 gives LAST_SEASON, index 2 gives
						// FIRST_SEASON, index 1 gives NORMAL_SEASON; a single season always gives
						// SOLE_SEASON.
						if (mSeasonList.size() == 1) {
							mSeasonType = SOLE_SEASON;
						} else if (mCurrentSeasonIndex == 0) {
							mSeasonType = LAST_SEASON;
						} else if (mCurrentSeasonIndex == (mSeasonList.size() - 1)) {
							mSeasonType = FIRST_SEASON;
						} else {
							mSeasonType = NORMAL_SEASON;
						}
					}
	
					mRequestFinished = true;
					// Forces onCreateOptionsMenu to run again so the season entries match the new
					// index and type.
					invalidateOptionsMenu();
					dismissLoadingPopUp();
				} else if ("seasons".equals(subFunction)) {
					seasonInstance = responseInfo.getDetailSeasonsMetaDataInc();
	
					// Each seasons response rebuilds the season rows from scratch.
					mSeasonList.clear();
					mSeasonItemList = seasonInstance.getSeasonItemList();
	
					for (int i = 0; i < mSeasonItemList.size(); i++) {
						SeasonItem item = mSeasonItemList.get(i);
						DetailviewListItem seasonItem = new DetailviewListItem();
						
						seasonItem.mProductId = item.getProductId();
						seasonItem.mProductNumber = item.getSeasonNumber();
						seasonItem.mTitleName = item.getSeasonTitle();
						seasonItem.setmProductImageUrl(item.getSeasonImageUrl());
						seasonItem.mDirector = item.getDirector();
						seasonItem.mWriter = item.getWriter();
						mSeasonList.add(seasonItem);
					}
	
					// Picks the row whose season number matches the requested one; with several
					// matches the last wins, and with none the index keeps its previous value,
					// which starts at 0.
					for (int i = 0; i < mSeasonList.size(); i++) {
						if (mSeasonList.get(i).mProductNumber.equals(mSeasonNum)) {
							mCurrentSeasonIndex = i;
						}
					}
	
					// Chains the episodes request for the chosen season using the current paging
					// window.
					requestToServer("FUNCTION_TVPRODUCTDETAIL", "episodes", mProductId, mOtherEpisodesStartNum, mOtherEpisodesEndNum, mSeasonList.get(mCurrentSeasonIndex).mProductId);
				}
			} 
		} else {
			// Failed or incomplete response: the title is only set after an episodes response, so
			// an empty title means nothing was ever shown and the screen closes; otherwise the
			// loaded content stays.
			if("".equals(mTitle.getText().toString())) {
				this.finish();
			} else {
				dismissLoadingPopUp();
			}		
		}
	}

	@Override
	protected void parseResponseImageData(String url, String function, String subFunction) {
		// Called when an image download completes; it sets the current season's image from the
		// cache, guarded the same way as the header.
		if (mMainImage != null && mCurrentSeasonIndex >= 0 && mCurrentSeasonIndex < mSeasonList.size()) {
			mMainImage.setImageDrawable(getCachedDrawable(mSeasonList.get(mCurrentSeasonIndex).getmProductImageurl()));
		}
	}

	@Override
	protected void recoveryUnloadedImage() {
		
	}

	@Override
	public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult item) {
		
		// Any season change starts again from the first page so the new season's list replaces the
		// old one.
		mOtherEpisodesStartNum = 1;
		mOtherEpisodesEndNum = 100;
		
		switch (item) {
			case Prev_Season:
				showLoadingPopUp();
				// Prev_Season moves to a higher index, clamped at the end: with three seasons at
				// index 2 the index stays 2 and the same season is requested again.
				mCurrentSeasonIndex++;
				if (mCurrentSeasonIndex >= mSeasonItemList.size()) {
					mCurrentSeasonIndex--;
				}
	
				// The season number is refreshed so the title and subtitle show the newly chosen
				// season.
				mSeasonNum = mSeasonItemList.get(mCurrentSeasonIndex).getSeasonNumber();
				requestToServer("FUNCTION_TVPRODUCTDETAIL", "episodes", mProductId, mOtherEpisodesStartNum, mOtherEpisodesEndNum, mSeasonList.get(mCurrentSeasonIndex).mProductId);
				break;
			case Next_Season:
				showLoadingPopUp();
				// Next_Season moves to a lower index, clamped at 0.
				mCurrentSeasonIndex--;
				if (mCurrentSeasonIndex < 0) {
					mCurrentSeasonIndex++;
				}
	
				mSeasonNum = mSeasonItemList.get(mCurrentSeasonIndex).getSeasonNumber();
				requestToServer("FUNCTION_TVPRODUCTDETAIL", "episodes", mProductId, mOtherEpisodesStartNum, mOtherEpisodesEndNum, mSeasonList.get(mCurrentSeasonIndex).mProductId);
				break;
			default:
				// Other items still go to the superclass, but this method then reports them as
				// unhandled.
				super.onOptionsItemSelected(item);
				return false;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Season entries are registered only after both the seasons and the first episodes
		// response have been handled.
		if (mSeasonItemList != null && mRequestFinished) {
			
			// The third argument of registerSeasonMenu names the season at index+1, which
			// Prev_Season moves to; the fourth names index-1, which Next_Season moves to. A sole
			// season registers neither.
			if (mSeasonType != SOLE_SEASON) {
				
				if (mSeasonType == FIRST_SEASON) {
					// The bounds checks keep the label lookup inside the season list; the
					// NORMAL_SEASON branch relies on having neighbours on both sides.
					if ((mCurrentSeasonIndex - 1) >= 0)
						getYosemiteMenuManager().registerSeasonMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.OptionMenu), null , getResources().getString(R.string.detailview_oepisodes_season) + mSeasonItemList.get(mCurrentSeasonIndex - 1).getSeasonNumber());
				} else if (mSeasonType == LAST_SEASON) {
					if ((mCurrentSeasonIndex + 1) < mSeasonItemList.size())
						getYosemiteMenuManager().registerSeasonMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.OptionMenu), getResources().getString(R.string.detailview_oepisodes_season) + mSeasonItemList.get(mCurrentSeasonIndex + 1).getSeasonNumber() ,null);
				} else {
					getYosemiteMenuManager().registerSeasonMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.OptionMenu), getResources().getString(R.string.detailview_oepisodes_season) + mSeasonItemList.get(mCurrentSeasonIndex + 1).getSeasonNumber() , getResources().getString(R.string.detailview_oepisodes_season) + mSeasonItemList.get(mCurrentSeasonIndex - 1).getSeasonNumber());
				}
				
			} else {
				getYosemiteMenuManager().registerSeasonMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.OptionMenu), null , null);
			}
			
		}

		return true;
	}

	/**
	 * Packs every value read by loadLaunchIntent; the episode number is the one shown in the
	 * subtitle until a later episodes response replaces it.
	 */
	public static Intent getLaunchIntent(Context ctx, String productId, String productTitle, String seasonNum, String episodeNum, String director, String writer) {

		Intent launchIntent = new Intent(ctx, OtherEpisodesActivity.class);
		launchIntent.putExtra(EXTRA_PRODUCT_TITLE, productTitle);
		launchIntent.putExtra(EXTRA_PRODUCT_ID, productId);
		launchIntent.putExtra(EXTRA_SEASON_NUM, seasonNum);
		launchIntent.putExtra(EXTRA_EPISODE_NUM, episodeNum);
		launchIntent.putExtra(EXTRA_DIRECTOR, director);
		launchIntent.putExtra(EXTRA_WRITER, writer);
		return launchIntent;
	}

	/**
	 * Display pair for one list row: the episode number and the title, with an empty server title
	 * already replaced by the fallback text.
	 */
	private class EpisodeStringData {
		private String mEpisodeNumber;
		private String mEpisodeTitle;

		public EpisodeStringData(String episodeNumber, String episodeTitle) {
			mEpisodeNumber = episodeNumber;
			mEpisodeTitle = episodeTitle;
		}

		public String getEpisodeNumber() {
			return mEpisodeNumber;
		}

		public String getEpisodeTitle() {
			return mEpisodeTitle;
		}

		public void setEpisodeTitle(String mEpisodeTitle) {
			this.mEpisodeTitle = mEpisodeTitle;
		}
	}
	
	/**
	 * Binds EpisodeStringData rows and, past the end of the data, a spinning progress row that
	 * triggers loading of the next page.
	 */
	private class EpisodeListAdapter extends BaseLoadingAdapter<EpisodeStringData> {

		private Context context;

		public EpisodeListAdapter(Context ctx, int itemLayoutId, List<EpisodeStringData> dataList) {
			super(ctx, itemLayoutId, dataList);
			context = ctx;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A recycled view is reused only when its id matches the item layout id; otherwise a
			// new row is inflated.
			if (position < dataList.size()) {
				if (convertView == null
						|| convertView.getId() != itemLayoutId) {
					convertView = inflater.inflate(itemLayoutId, null);
				}
				drawItemView(position, convertView, parent);
			} else {
				if (convertView == null
						|| convertView.getId() != R.layout.common_grid_item_progress) {
					convertView = inflater.inflate(
							R.layout.common_grid_item_progress, null);
				}
				
				// Past the loaded items: request the next page once
				if (isOnScrollBottomReachedEnabled &&onScrollBottomReachedListener != null ) {
					// The flag is cleared before the callback so later getView calls for the same
					// progress row do not request the page again.
					isOnScrollBottomReachedEnabled = false;
					onScrollBottomReachedListener.onScrollBottomReached();
				}
				ImageView progress = (ImageView) convertView.findViewById(R.id.progress_image);
				progress.startAnimation(AnimationUtils.loadAnimation(
						mContext, R.anim.common_animation_thumbnail_loading_rotate));
			}
			return convertView;
		}
		
		/**
		 * Fills the number text as the episode label, two spaces, the number and a colon, and the
		 * title text with the stored title.
		 */
		@Override
		protected void drawItemView(int position, View convertView,
				ViewGroup parent) {
			if (dataList.get(position) instanceof EpisodeStringData) {
				EpisodeStringData item = dataList.get(position);
				TextView episodeNumber = (TextView) convertView.findViewById(R.id.otherepisode_number);
				TextView episodeTitle = (TextView) convertView.findViewById(R.id.otherepisode_title);
				episodeNumber.setText(OtherEpisodesActivity.this.getResources().getString(R.string.detailview_episode) + "  " + item.mEpisodeNumber + ":");
				episodeTitle.setText(item.mEpisodeTitle);
			}
		}

	}
	
}
