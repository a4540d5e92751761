/*
 * Runs a keyword or advanced search and shows the results as category sections in one list. The
 * launching intent's extras are read into fields. The first time the options menu is created (or
 * on a resume after a new intent) the requests are sent: product search, YouTube and optionally
 * AOL for a simple search, or advanced search plus optional YouTube. Each response comes back
 * through parseResponseMetaData. That method builds a header view and a row-capped adapter per
 * non-empty category and adds them to one CombineCategoryAdapter. Shared flags decide when the
 * loading popup closes and when the no-content view appears.
 */
package com.sec.msc.android.yosemite.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICommonParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ISearchProducts;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IYoutube;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.RequestParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.AOLEntry;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.AOLMetadata;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.SearchLiveTVProduct;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.SearchMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.SearchTVShowMovieProduct;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.YoutubeEntry;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.YoutubeMetaData;
import com.sec.msc.android.yosemite.ui.common.CombineCategoryAdapter;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.yosemite.phone.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.EnumSet;

public class SearchActivity extends YosemiteActivity {

    /**
     * Search-type codes sent with a simple search; getSearchType turns the intent's "searchType"
     * text into one of these.
     */
    public static final String SEARCH_OPTION_ALL = "00";
    public static final String SEARCH_OPTION_TITLE = "01";
    public static final String SEARCH_OPTION_CAST = "02";
    public static final String SEARCH_OPTION_DIRECTOR = "03";
    public static final String SEARCH_OPTION_YEAR = "04";
    /**
     * Product-type codes; the same literals mark TV show, movie and live TV categories in the
     * server's category order and in the advanced-search product type string.
     */
    public static final String SEARCH_PRODUCTTYPE_TVSHOW = "01";
    public static final String SEARCH_PRODUCTTYPE_MOVIES = "02";
    public static final String SEARCH_PRODUCTTYPE_GUIDE = "03";

    /**
     * Upper bound for counts shown in category titles; makeSearchCount prints 1000 for any larger
     * count.
     */
    private final static int MAX_COUNT = 1000;
    /**
     * Rows shown per category in the combined list; a category whose count is at or below its
     * limit also hides its more button.
     */
    private final static int MAX_LIVE_TV_ITEM = 2;
    private final static int MAX_MOVIES_ITEM = 5;
    private final static int MAX_TV_SHOW_ITEM = 5;
    private final static int MAX_YOUTUBE_ITEM = 2;
    private final static int MAX_AOL_ITEM = 2;
    
    private RelativeLayout mNoContentsLayout;
	
	private YosemiteMenuManager mYosemiteMenuManager;
    
    /**
     * One adapter per category, each replaced whenever its category is rebuilt from a response.
     */
    private SearchAdapter<SearchLiveTVProduct> mliveTvAdapter = null;
    private SearchAdapter<SearchTVShowMovieProduct> mMovieAdapter = null;
    private SearchAdapter<SearchTVShowMovieProduct> mTvshowAdapter = null;
    private SearchAdapter<YoutubeEntry> mYoutubeAdapter = null;
	private SearchAdapter<AOLEntry> mAOLAdapter = null;
    private ListView mSearchList = null;

    /**
     * Request arguments kept after sending; the YouTube fields are reused and overwritten by the
     * AOL request when it is sent.
     */
    private IRequestArgument mArg = null;
    private IYoutube mYoutubeParam = null;
    private IRequestArgument mYoutubeArg = null;

    /**
     * Holds every category header view with its adapter, and is the single adapter of the search
     * list.
     */
    CombineCategoryAdapter mCombineCategoryAdapter = null;
    
    /**
     * Keeps setSearchMenu from re-sending requests for the same intent; onNewIntent clears it so
     * the next resume searches again.
     */
    private boolean mIsUpdated = false;

    private boolean mIsAdvancedSearch = false;
    
    private String mQuery = null;
    private String mSearchType = null;
    
    private String mProductType = null;
    private String mProductTitle = null;
    private String mVideoQuality = null;
    
    private String mCastName = null;
    private String mCpId = null;
    private String mRuntimeCode = null;
    private String mReleaseFromDate = null;
    private String mReleaseToDate = null;
    private String mInputMethod = null;
    
    /**
     * Whether an advanced search asked for YouTube results; only the advanced branch of
     * initializeParameters assigns it.
     */
    private boolean mYoutube = false;
	/**
	 * Per-source emptiness flags, combined at the end of parseResponseMetaData to decide on the
	 * no-content view.
	 */
	private boolean isDataEmpty = false;
	private boolean isYoutubeEmpty = false;
	private boolean isAolEmpty = false;
	
	/**
	 * Product side and YouTube/AOL side readiness; loadingPopupDismiss closes the popup only once
	 * both are true.
	 */
	private boolean mIsSearchListCreated = false;
	private boolean mIsYoutubeListCreated = false;
	
	/**
	 * The first search waits for the menu, because setSearchMenu writes the query into the menu's
	 * search box.
	 */
	private boolean mCreatedOptionsMenu = false;
	
	/**
	 * Groups thousands, so 1234 prints as "1,234".
	 */
	private DecimalFormat mDecimalFormat = new DecimalFormat("#,###");
	
	/**
	 * Insert position for the next category section; createSearchList resets it and bumps it per
	 * added product category, and AOL is inserted at its current value.
	 */
	int mOrder = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The combined adapter must be attached before any response arrives, since each create
        // method adds to it.
        setContentView(R.layout.search_layout_a);

        mCombineCategoryAdapter = new CombineCategoryAdapter(this);
        mSearchList = (ListView) findViewById(R.id.lst_search);
        mSearchList.setAdapter(mCombineCategoryAdapter);
        
        mNoContentsLayout = (RelativeLayout) findViewById(R.id.search_nocontent_layout);
        
        // Needs the intent to carry extras, as built by the two static launch-intent factories
        // below.
        initializeParameters();
        
        // Kept for the autocomplete subscription in onResume/onPause and for menu registration.
        mYosemiteMenuManager = super.getYosemiteMenuManager();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
		// Replaces the stored intent so initializeParameters reads the new extras instead of the
		// ones from the first launch.
		setIntent(intent);
    	initializeParameters();
    	
    	// Clearing these lets the following onResume run a fresh search and re-judge emptiness for
    	// the new query.
    	mIsUpdated = false;
    	isDataEmpty = false;
    	isYoutubeEmpty = false;
    	isAolEmpty = false;
    	// Hides the no-content view left over from the previous query.
    	mNoContentsLayout.setVisibility(View.INVISIBLE);
    }
    
    private void initializeParameters() {
    	Bundle extras = getIntent().getExtras();
    	// A missing flag reads as false, so the simple-search branch is taken.
    	mIsAdvancedSearch = extras.getBoolean("isAdvancedSearch");
    	mInputMethod = extras.getString("inputMethod");
    	
    	// Advanced extras that the intent does not carry become null fields.
    	if (mIsAdvancedSearch) {
            mProductType = extras.getString("productType");
            mProductTitle = extras.getString("productTitle");
            mVideoQuality = extras.getString("videoQuality");
            mCastName = extras.getString("castName");
            mCpId = extras.getString("cpId");
            mRuntimeCode = extras.getString("runtimeCode");
            mReleaseFromDate = extras.getString("releaseFromDate");
            mReleaseToDate = extras.getString("releaseToDate");
            mYoutube = extras.getBoolean("youtube");
            mQuery = extras.getString("query");
    	} else {
    		// An empty product type marks a simple search; createAolList and createYoutubeList
    		// pass it on to the more screen.
    		mProductType = ""; 
            mQuery = extras.getString("query");
            mSearchType = getSearchType(extras.getString("searchType"));  
    	}
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // Before the menu exists, onCreateOptionsMenu starts the search instead; afterwards a
        // resume triggers it, and setSearchMenu skips it unless the intent changed.
        if (mCreatedOptionsMenu) {
        	setSearchMenu();
        }
        
        // Autocomplete events are received only while visible and are released in onPause.
        mYosemiteMenuManager.subscribeAutocompleteHandleEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        
        mYosemiteMenuManager.unSubscribeAutocompleteHandleEvent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Shows only the search and advanced-search action bar items.
    	mYosemiteMenuManager.registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.Search,
    			YosemiteMenuManager.ActionbarMenu.AdvancedSearch));
    	
    	// Only the first menu creation starts the search; later recreations of the menu do not
    	// repeat it.
    	if (!mCreatedOptionsMenu) {
    		setSearchMenu();
    		mCreatedOptionsMenu = true;
    	}
    	
        return true;
    }

    /**
     * The advanced search item opens AdvancedSearchActivity with the current query as its title.
     */
    @Override
    public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {
    	if (result == YosemiteMenuManager.ActionbarResult.AdvancedSearch) {
    		Intent intent = new Intent(this, AdvancedSearchActivity.class);
    		intent.putExtra(AdvancedSearchActivity.ADVANCED_SEARCH_QUERY, mQuery);
    		startActivity(intent);
    		return true;
    	}
    	// Any other action bar result goes to the base class.
    	return super.onOptionsItemSelected(result);
    }
    
    private void setSearchMenu() {
    	// Runs once per intent: puts the query in the search box, drops the previous categories
    	// and sends new requests.
    	if (mIsUpdated == false) {
        	mYosemiteMenuManager.setSearchTextAs(mQuery);
        	
        	mCombineCategoryAdapter.clear();

            requestSearchMetaData();

            mIsUpdated = true;
        }
    }
    
    private void requestSearchMetaData() {
        // The popup stays until parseResponseMetaData sees both sides answered, a server error, a
        // null response or an all-empty result.
        showLoadingPopUp();
        
        // Simple search asks for all three product types, results 1 to 20, with the interpreted
        // search type.
        if(!mIsAdvancedSearch){
        	// SimpleSearch
        	ISearchProducts param = null;
        	param = DataLoadingManager.createParamSearchProducts();
        	param.setSearchType(mSearchType);
        	param.setProductType("01|02|03");
        	param.setKeyWord(mQuery);
        	param.setStartNum("1");
        	param.setEndNum("20");
        	param.setInputMethod(mInputMethod);
        	mArg = new RequestArgument();
        	mArg.setFunction("FUNCTION_SEARCHPRODUCTS");
        	mArg.setHttpMethod("GET");
        	mArg.setmRequestType("MetaData");
        	// The response is handled in parseResponseMetaData, which looks at whichever metadata
        	// the response carries.
        	retriveMetaData(mArg, param);
        	
        	// YouTube uses the same keyword and range; its own messenger and request ids keep its
        	// response apart from the product search.
        	mYoutubeParam = DataLoadingManager.createParamYoutube();
        	mYoutubeParam.setKeyWord(mQuery);
        	mYoutubeParam.setStartNum("1");
        	mYoutubeParam.setEndNum("20");
        	ICommonParameter youtubeObject = mYoutubeParam;
        	mYoutubeArg = new RequestArgument();
        	mYoutubeArg.setFunction("FUNCTION_YOUTUBE_REQUEST");
        	mYoutubeArg.setHttpMethod("GET");
        	mYoutubeArg.setmRequestType("MetaData");
        	mYoutubeArg.setMessengerId(DataLoadingManager.getInstance(SearchActivity.this).makeUniqueHandleId("com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_SEARCH"));
        	mYoutubeArg.setRequestId("REQUEST_ID_YOUTUBE_SEARCH");
        	retriveMetaData(mYoutubeArg, youtubeObject);
        	
        	
        	// AOL is requested only when the config flag is on, again through the YouTube
        	// parameter class with a different function name.
        	if(YosemiteConfig.showAolResult){
        		mYoutubeParam = DataLoadingManager.createParamYoutube();
        		mYoutubeParam.setKeyWord(mQuery);
        		mYoutubeParam.setStartNum("1");
        		mYoutubeParam.setEndNum("20");
        		ICommonParameter aolObject = mYoutubeParam;
        		mYoutubeArg = new RequestArgument();
        		mYoutubeArg.setFunction("FUNCTION_AOL_REQUEST");
        		mYoutubeArg.setHttpMethod("GET");
        		mYoutubeArg.setmRequestType("MetaData");
        		mYoutubeArg.setMessengerId(DataLoadingManager.getInstance(SearchActivity.this).makeUniqueHandleId("com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_SEARCH"));
        		mYoutubeArg.setRequestId("REQUEST_ID_AOL_SEARCH");
        		retriveMetaData(mYoutubeArg, aolObject);
        	}
        }else{
        	// AdvancedSearch
        	if(mProductType.compareTo("") != 0){
        		RequestParameter.AdvancedSearch param = null;
        		param = DataLoadingManager.createParamAdvancedSearch();
        		
        		param.setCastName(mCastName);
        		param.setCpId(mCpId);
        		param.setStartNum("1");
        		param.setEndNum("20");
        		param.setProductTitle(mProductTitle);
        		param.setReleaseFromDate(mReleaseFromDate);
        		param.setReleaseToDate(mReleaseToDate);
        		param.setRunTimeCode(mRuntimeCode);
        		param.setVideoQuality(mVideoQuality);
        		param.setProductType(mProductType);
        		param.setInputMethod(mInputMethod);
        		mArg = new RequestArgument();
        		mArg.setFunction("FUNCTION_ADVANCEDSEARCH");
        		mArg.setHttpMethod("GET");
        		retriveMetaData(mArg, param);
        	}
        	
        	// Advanced YouTube search uses the entered product title as keyword, not the query.
        	if(mYoutube){
        		mYoutubeParam = DataLoadingManager.createParamYoutube();
        		mYoutubeParam.setKeyWord(mProductTitle);
        		mYoutubeParam.setStartNum("1");
        		mYoutubeParam.setEndNum("20");
        		ICommonParameter youtubeObject = mYoutubeParam;
        		mYoutubeArg = new RequestArgument();
        		mYoutubeArg.setFunction("FUNCTION_YOUTUBE_REQUEST");
        		mYoutubeArg.setHttpMethod("GET");
        		mYoutubeArg.setMessengerId(DataLoadingManager.getInstance(SearchActivity.this).makeUniqueHandleId("com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_SEARCH"));
        		mYoutubeArg.setRequestId("REQUEST_ID_YOUTUBE_SEARCH");
        		retriveMetaData(mYoutubeArg, youtubeObject);
        	}
        }
    }
            
    @Override
    protected void parseResponseMetaData(IResponseInfo iResponseInfo, String function, String requestId) {
    	// A null response only closes the popup; no flags change.
    	if (iResponseInfo == null) {
            dismissLoadingPopUp();
    	} else {
    		// One response may carry product, YouTube or AOL data, each handled in turn below.
    		SearchMetaData searchData = iResponseInfo.getSearchMetaDataInc();
    		YoutubeMetaData youtubeData = iResponseInfo.getYoutubeMetaDataInc();
    		AOLMetadata aolData = iResponseInfo.getAolMetadata();
    		
    		if (searchData != null) {
    			// A result code other than "0" is a server error; the code is parsed as an int,
    			// and the return skips the YouTube and AOL sections for this response.
    			if(!searchData.getResultCode().equals("0")) {
    				dismissLoadingPopUp();
    				String resultMessage = searchData.getResultMessage();
    				int errorCode = Integer.parseInt(searchData.getResultCode());
    				GlobalErrorHandler.handleServerError(SearchActivity.this, errorCode, resultMessage);
    				return;
    			} else {
    				if (createSearchList(searchData)) {
                        isDataEmpty = false;
                    } else {
                        isDataEmpty = true;
                    }
    				
    				// Marks the product side done; the popup closes only if the YouTube side is
    				// done too.
    				mIsSearchListCreated = true;
    				loadingPopupDismiss();
    			}
    		}

    		if (youtubeData != null) {
    			if (createYoutubeList(youtubeData)) {
    				isYoutubeEmpty = false;
    			} else {
    				isYoutubeEmpty = true;
    			}
    			
    			mIsYoutubeListCreated = true;
    			loadingPopupDismiss();
    		} else {
    			// When no YouTube search was asked for in advanced mode (mYoutube is also false in
    			// simple search), a response without YouTube data after the product list exists
    			// marks the YouTube side done so the popup can close.
    			if (mIsSearchListCreated && !mYoutube) {
    				mIsYoutubeListCreated = true;
    				loadingPopupDismiss();
    			}
    		}
    		
    		// AOL results share the YouTube readiness flag, so either response completes that
    		// side.
    		if(aolData != null){
    			if(createAolList(aolData)){
    				isAolEmpty = false;
    			}else{
    				isAolEmpty = true;
    			}
    			
    			mIsYoutubeListCreated = true;
    			loadingPopupDismiss();
    		}
    		
    		// Advanced search with no product type sends only the YouTube request, so
    		// mIsSearchListCreated never turns true and loadingPopupDismiss cannot fire. The popup
    		// is closed here instead, once YouTube has answered, showing the no-content view if it
    		// was empty.
    		if (mProductType.equals("") && youtubeData != null && mYoutube && mIsAdvancedSearch) {
    			if (isYoutubeEmpty) {
    				mNoContentsLayout.setVisibility(View.VISIBLE);
    			}
    			dismissLoadingPopUp();
    		}

            // With AOL enabled, the no-content view needs all three sources empty; an advanced
            // search without YouTube needs only empty products. For example, a simple search with
            // no products but three YouTube entries leaves isYoutubeEmpty false, so the view stays
            // hidden. The flags start false, so a source that has not answered never counts as
            // empty.
            if(YosemiteConfig.showAolResult){
            	if ((isDataEmpty && isYoutubeEmpty && isAolEmpty) || (isDataEmpty && !mYoutube && mIsAdvancedSearch)) {
            		mNoContentsLayout.setVisibility(View.VISIBLE);
            		dismissLoadingPopUp();
            	}
            }else{
            	if ((isDataEmpty && isYoutubeEmpty) || (isDataEmpty && !mYoutube && mIsAdvancedSearch)) {
            		mNoContentsLayout.setVisibility(View.VISIBLE);
            		dismissLoadingPopUp();
            	}
            }
    	}
    }
    
	private boolean createAolList(AOLMetadata aolData) {

		boolean hasValue = false;

		// An empty list adds no section but still refreshes the list.
		if (aolData.getmAOLList().size() != 0) {
			hasValue = true;

			// Unlike the other sections, the AOL title has no count.
			String title = getResources()
					.getString(R.string.common_servicename_aol);

			View category = getLayoutInflater().inflate(
					R.layout.search_layout_category_i, null);

			((TextView) category.findViewById(R.id.txt_category)).setText(title);

			View moreBtn = category.findViewById(R.id.btn_more);
			
			// With 2 entries the more button is hidden; with 3 it shows.
			if(Integer.valueOf(aolData.getmAOLList().size()).intValue() <= MAX_AOL_ITEM)
				moreBtn.setVisibility(View.GONE);

			// The more screen gets the already loaded entries with a fixed count of "100000" and
			// the "aol" tag; advanced searches pass the product title, simple ones the query.
			moreBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i;
                    if (mIsAdvancedSearch) {
                    	i = SearchMoreActivity.getLaunchIntentForSimpleSearch(SearchActivity.this,
								mSearchType, mProductTitle, "", getString(R.string.search_viewcount), "", 
								(ArrayList)  aolData.getmAOLList(), "100000", "aol", mProductType, null);
                    } else {
	                	i = SearchMoreActivity.getLaunchIntentForSimpleSearch(SearchActivity.this,
								mSearchType, mQuery, "", getString(R.string.search_viewcount), "", 
								(ArrayList) aolData.getmAOLList(), "100000", "aol", mProductType, null);
                    }
                    startActivity(i);
				}
			});

			// The adapter holds the full list but setMaxCount limits the rows shown to
			// MAX_AOL_ITEM.
			mAOLAdapter = new SearchAdapter<AOLEntry>(this,
			 		R.layout.search_layout_content_i,
			 		aolData.getmAOLList(), "", getString(R.string.search_viewcount), "", mQuery);
			mAOLAdapter.setMaxCount(MAX_AOL_ITEM);
			// Inserted at mOrder, that is after the product categories added by the last product
			// response.
			mCombineCategoryAdapter.addCategoryAndAdapter(mOrder, category, mAOLAdapter);
		}
		mCombineCategoryAdapter.notifyDataSetChanged();

		return hasValue;
	}
    
    @Override
    protected void parseResponseImageData(String webImgUrl, String requestId, String function) {
        // Refreshes the rows so a downloaded image shows up.
        mCombineCategoryAdapter.notifyDataSetChanged();
    }
    
    @Override
    protected void recoveryUnloadedImage() {
}

	@Override
	protected void onImageLoadingFinished(String function, String subFunction) {
		
	}
    
	private boolean createSearchList(SearchMetaData searchData) {
		boolean hasValue = false;

		// Restarting at 0 inserts the product sections from the top, in server order.
		mOrder = 0;

		// The server's category order decides the order of sections; codes other than "01", "02"
		// and "03" are ignored.
		for (int i = 0; i < searchData.getCategoryOrder().length; i++) {
			if (searchData.getCategoryOrder()[i].equals("03")) {// live tv
				// A missing or "0" total count skips the section entirely.
				if (searchData.getLiveTVTotalCount() != null && (searchData.getLiveTVTotalCount()).compareTo("0") != 0) {
                    
                    hasValue = true;
                    
					// The title shows the all-count capped by makeSearchCount, e.g. 1500 becomes
					// "(1,000)", while the more button uses the total count.
					String title = getResources().getString(R.string.common_title_livetv) + " (" + makeSearchCount(searchData.getLiveTVAllCount()) + ")";
					
					View category = getLayoutInflater().inflate(R.layout.search_layout_category_i, null);

                    ((TextView) category.findViewById(R.id.txt_category)).setText(title);
					
					View moreBtn = category.findViewById(R.id.btn_more);
					// At most 2 live TV rows are shown, so the more button is hidden when there
					// are no more than 2.
					if(Integer.valueOf(searchData.getLiveTVTotalCount()).intValue() <= MAX_LIVE_TV_ITEM){
						moreBtn.setVisibility(View.GONE);
					}
					// The more screen receives the loaded list, the all-count, the "livetv" tag
					// and product code "03"; advanced searches also pass every filter so further
					// pages use the same criteria.
					moreBtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
                            Intent i;
                            if (mIsAdvancedSearch) {
                            	i = SearchMoreActivity.getLaunchIntentForAdvancedSearch(SearchActivity.this,
            							mSearchType, mQuery, "", "", "", 
            							(ArrayList) searchData.getSearchLiveTVProductList(),
            							searchData.getLiveTVAllCount(), "livetv", 
            							mProductTitle, mCastName, mReleaseFromDate, mReleaseToDate, 
            							"03", mRuntimeCode, 
            							mVideoQuality, mCpId);
                            } else {
            					i = SearchMoreActivity.getLaunchIntentForSimpleSearch(SearchActivity.this,
                							mSearchType, mQuery, "", "", "", 
                							(ArrayList) searchData.getSearchLiveTVProductList(), 
                							searchData.getLiveTVAllCount(), "livetv", "03", mInputMethod);
                            }
                            startActivity(i);
						}
					});
                    
					mliveTvAdapter = new SearchAdapter<SearchLiveTVProduct>(this, R.layout.search_layout_content_i, 
                    		searchData.getSearchLiveTVProductList(), "", "", "", mQuery);
                    mliveTvAdapter.setMaxCount(MAX_LIVE_TV_ITEM);
					// Adding at mOrder and then incrementing keeps sections in the order they were
					// met.
					mCombineCategoryAdapter.addCategoryAndAdapter(mOrder, category, mliveTvAdapter);
					mOrder++;
				}
			} else if (searchData.getCategoryOrder()[i].equals("02")) {// movies
				// Same handling as live TV, with a limit of 5 rows, the "movie" tag and code "02".
				if (searchData.getMoviesTotalCount() != null && (searchData.getMoviesTotalCount()).compareTo("0") != 0) {
                    hasValue = true;
                    
					String title = getResources().getString(R.string.common_title_movies) + " (" + makeSearchCount(searchData.getMoviesAllCount()) + ")";
					
					View category = getLayoutInflater().inflate(R.layout.search_layout_category_i, null);

                    ((TextView) category.findViewById(R.id.txt_category)).setText(title);
					
					View moreBtn = category.findViewById(R.id.btn_more);
					if(Integer.valueOf(searchData.getMoviesTotalCount()).intValue() <= MAX_MOVIES_ITEM){
						moreBtn.setVisibility(View.GONE);
					}					
					// Opens the full movie list with the same arguments as the other categories,
					// except for the list, count, tag and code.
					moreBtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
                            Intent i;
                            if (mIsAdvancedSearch) {
	                            i = SearchMoreActivity.getLaunchIntentForAdvancedSearch(SearchActivity.this,
            							mSearchType, mQuery, "", "", "", 
            							(ArrayList) searchData.getMovieProductList(),
            							searchData.getMoviesAllCount(), "movie", 
            							mProductTitle, mCastName, mReleaseFromDate, mReleaseToDate, 
            							"02", mRuntimeCode, 
            							mVideoQuality, mCpId);
                            } else {
            					i = SearchMoreActivity.getLaunchIntentForSimpleSearch(SearchActivity.this,
                							mSearchType, mQuery, "", "", "", 
                							(ArrayList) searchData.getMovieProductList(), 
                							searchData.getMoviesAllCount(), "movie", "02", mInputMethod);
                            }
                            startActivity(i);
						}
					});
                    
					mMovieAdapter = new SearchAdapter<SearchTVShowMovieProduct>(this, R.layout.search_layout_content_i, 
                    		searchData.getMovieProductList(), "", "", "", mQuery);
                    mMovieAdapter.setMaxCount(MAX_MOVIES_ITEM);
					mCombineCategoryAdapter.addCategoryAndAdapter(mOrder, category, mMovieAdapter);
					mOrder++;
				}
			} else if (searchData.getCategoryOrder()[i].equals("01")) {// tv shows
                // Same handling again for TV shows, with a limit of 5, the "tvshow" tag and code
                // "01".
                if (searchData.getTVShowsTotalCount() != null && (searchData.getTVShowsTotalCount()).compareTo("0") != 0) {
                    hasValue = true;
                    
					String title = getResources().getString(R.string.common_title_tvshows) + " (" + makeSearchCount(searchData.getTVShowsAllCount()) + ")";
					
					View category = getLayoutInflater().inflate(R.layout.search_layout_category_i, null);

                    ((TextView) category.findViewById(R.id.txt_category)).setText(title);
					
					View moreBtn = category.findViewById(R.id.btn_more);
					if(Integer.valueOf(searchData.getTVShowsTotalCount()).intValue() <= MAX_TV_SHOW_ITEM){
						moreBtn.setVisibility(View.GONE);
					}
					moreBtn.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
                            Intent i;
                            if (mIsAdvancedSearch) {
            					i = SearchMoreActivity.getLaunchIntentForAdvancedSearch(SearchActivity.this,
            							mSearchType, mQuery, "", "", "", 
            							(ArrayList) searchData.getTVShowProductList(),
            							searchData.getTVShowsAllCount(), "tvshow", 
            							mProductTitle, mCastName, mReleaseFromDate, mReleaseToDate, 
            							"01", mRuntimeCode, 
            							mVideoQuality, mCpId);
                            } else {
            					i = SearchMoreActivity.getLaunchIntentForSimpleSearch(SearchActivity.this,
                							mSearchType, mQuery, "", "", "", 
                							(ArrayList) searchData.getTVShowProductList(), 
                							searchData.getTVShowsAllCount(), "tvshow", "01", mInputMethod);
                            }
        					startActivity(i);
						}
					});
                    
					mTvshowAdapter = new SearchAdapter<SearchTVShowMovieProduct>(this, R.layout.search_layout_content_i,
                            searchData.getTVShowProductList(), "", "", "", mQuery);
                    mTvshowAdapter.setMaxCount(MAX_TV_SHOW_ITEM);
					mCombineCategoryAdapter.addCategoryAndAdapter(mOrder, category, mTvshowAdapter);
					mOrder++;
				}
			}
		}
		mCombineCategoryAdapter.notifyDataSetChanged();
		
		
		// Reports the search to the analytics manager with the sum of the three total counts; each
		// must be a numeric string here, or parseInt throws NumberFormatException.
		ManagerFactory.createWebtrendsManager().crossSiloSearch("Search", mQuery, null, "" + 
				(Integer.parseInt(searchData.getLiveTVTotalCount()) + 
				Integer.parseInt(searchData.getTVShowsTotalCount()) + 
				Integer.parseInt(searchData.getMoviesTotalCount())), mProductType, mIsAdvancedSearch, "ListView");

		return hasValue;
	}
	
	private String makeSearchCount(String count) {
		// The count must be a numeric string, or valueOf throws NumberFormatException.
		int c = Integer.valueOf(count).intValue();
		
		String result;
		// 999 prints "999" and 2500 prints "1,000", keeping titles short.
		if (c >= MAX_COUNT) {
			result = mDecimalFormat.format(MAX_COUNT) + "";
		} else {
			result = mDecimalFormat.format(c);
		}
		
		return result;
	}

    private boolean createYoutubeList(YoutubeMetaData youtubeData) {
        boolean hasValue = false;
        // An entry count of "0" means nothing came back; the comparison is on the string, so it
        // must be non-null.
        if (youtubeData.getEntryCount().compareTo("0") != 0) {
        	hasValue = true;
        	// As with products, the title uses the all-count, while the more-button check uses the
        	// entry count.
        	String title = getResources().getString(R.string.common_servicename_youtube) + " (" + makeSearchCount(youtubeData.getAllCount()) + ")";

    		View category = getLayoutInflater().inflate(R.layout.search_layout_category_i, null);

            ((TextView) category.findViewById(R.id.txt_category)).setText(title);
    		
    		View moreBtn = category.findViewById(R.id.btn_more);
    		
    		// The button shows only with more than 2 entries, matching the 2 rows shown.
    		if(Integer.valueOf(youtubeData.getEntryCount()).intValue() <= MAX_YOUTUBE_ITEM)
    			moreBtn.setVisibility(View.GONE);
    		
    		moreBtn.setOnClickListener(new View.OnClickListener() {

    			@Override
    			public void onClick(View v) {
                    Intent i;
                    if (mIsAdvancedSearch) {
	                    // Advanced searches open the more screen with the product title, which was
	                    // the YouTube keyword, and simple ones with the query.
	                    i = SearchMoreActivity.getLaunchIntentForSimpleSearch(SearchActivity.this,
								mSearchType, mProductTitle, "", getString(R.string.search_viewcount), "", 
								(ArrayList) youtubeData.getYoutubeEntryList(), youtubeData.getAllCount(), "youtube", mProductType, null);
                    } else {
	                	i = SearchMoreActivity.getLaunchIntentForSimpleSearch(SearchActivity.this,
								mSearchType, mQuery, "", getString(R.string.search_viewcount), "", 
								(ArrayList) youtubeData.getYoutubeEntryList(), youtubeData.getAllCount(), "youtube", mProductType, null);
                    }
                    startActivity(i);
    			}
    		});
            mYoutubeAdapter = new SearchAdapter<YoutubeEntry>(this,
                    R.layout.search_layout_content_i,
                    youtubeData.getYoutubeEntryList(), "", getString(R.string.search_viewcount), "", mQuery);
            mYoutubeAdapter.setMaxCount(MAX_YOUTUBE_ITEM);
            // Uses the overload without a position, unlike the product and AOL sections.
            mCombineCategoryAdapter.addCategoryAndAdapter(category, mYoutubeAdapter);
        }
        mCombineCategoryAdapter.notifyDataSetChanged();
        
        return hasValue;
    }
    
    /**
     * Builds the extras read by the simple branch of initializeParameters; searchType must be
     * non-null, since getSearchType compares it directly.
     */
    public static Intent getLaunchIntentForSimpleSearch(final Context ctx, final String searchType, final String searchWord, final String inputMethod) {
    	Intent launchIntent = new Intent(ctx, SearchActivity.class);
    	launchIntent.putExtra("isAdvancedSearch", false);
    	launchIntent.putExtra("searchType", searchType);
    	launchIntent.putExtra("query", searchWord);
    	launchIntent.putExtra("inputMethod", inputMethod);
    	
    	return launchIntent;
    }
    
    /**
     * Builds the extras read by the advanced branch of initializeParameters, folding the check
     * boxes into code strings.
     */
    public static Intent getLaunchIntentForAdvancedSearch(final Context ctx, 
    	final String title, final String cast, String releaseFromDate, String releaseToDate, 
    	boolean TVShow, boolean Movies, boolean LiveTV, boolean Youtube, 
    	String runtime, boolean HD_video, boolean SD_video, String channel, String userQuery) {

    	Intent launchIntent = new Intent(ctx, SearchActivity.class);

    	// AutoComplete
    	launchIntent.putExtra("query", userQuery);

    	// AdvancedSearch
    	launchIntent.putExtra("isAdvancedSearch", true);
    	launchIntent.putExtra("productTitle", title);
    	launchIntent.putExtra("castName", cast);
    	launchIntent.putExtra("releaseFromDate", releaseFromDate);
    	launchIntent.putExtra("releaseToDate", releaseToDate);
    	// Advanced searches always report the fixed input method "iqry".
    	launchIntent.putExtra("inputMethod", "iqry");
    	// Ticked types join with "|", e.g. TV show and live TV give "01|03"; none ticked gives "",
    	// which skips the product request.
    	StringBuilder strbProductType = new StringBuilder();

        if (TVShow) {
            strbProductType.append("01");
        }
        if (Movies) {
            // A separator is added only when a code is already present, so there is never a
            // leading "|".
            strbProductType.append(strbProductType.length() != 0 ? "|" : "");
            strbProductType.append("02");
        }
        if (LiveTV) {
            strbProductType.append(strbProductType.length() != 0 ? "|" : "");
            strbProductType.append("03");
        }

    	launchIntent.putExtra("productType", strbProductType.toString());
    	launchIntent.putExtra("youtube", Youtube);
    	launchIntent.putExtra("runtimeCode", runtime);
    	// HD is "01" and SD is "02"; both give "01|02", neither gives "".
    	StringBuilder strbVideoQuality = new StringBuilder();

        if (HD_video) {
            strbVideoQuality.append("01");
        }
        if (SD_video) {
            strbVideoQuality.append(strbVideoQuality.length() != 0 ? "|" : "");
            strbVideoQuality.append("02");
        }

    	launchIntent.putExtra("videoQuality", strbVideoQuality.toString());
    	launchIntent.putExtra("cpId", channel);
    	
    	return launchIntent;
    }
    
    /**
     * Only the four listed texts are recognised; any other text, "Year" included, yields a null
     * search type.
     */
    private String getSearchType(String type) {
    	if(type.compareTo("All") == 0) {
    		return SearchActivity.SEARCH_OPTION_ALL;
    	} else if (type.compareTo("Title") == 0) {
    		return SearchActivity.SEARCH_OPTION_TITLE;
    	} else if (type.compareTo("Cast") == 0){
    		return SearchActivity.SEARCH_OPTION_CAST;
    	} else if (type.compareTo("Director") == 0) {
    		return SearchActivity.SEARCH_OPTION_DIRECTOR;
    	}
    	
		return null;
    }
    
    private void loadingPopupDismiss() {
    	// Both sides must be done, so whichever response arrives last closes the popup.
    	if (mIsSearchListCreated && mIsYoutubeListCreated) {
    		dismissLoadingPopUp();
    	}
    }

	@Override
	protected void setCurrentPath() {
		// Sets the analytics path for this screen to "/search".
		mWebtrendsManager.setPath("/search");
	}
}
