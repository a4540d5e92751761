/*
 * Shows one category of search results (live TV, TV shows, movies, YouTube or AOL) as a list that
 * grows page by page. The caller builds the launch intent with one of the two static factories,
 * passing the first page of results and the total count. initialize reads those extras, fills the
 * adapter and titles the screen. When the list is scrolled to the bottom, updateList increments
 * page and sends a request for the next block of 20 through retriveMetaData. parseResponseMetaData
 * then appends the returned items to the shared mlst, decides whether that was the final page and
 * hands the list back to the adapter.
 */
package com.sec.msc.android.yosemite.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICommonParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ISearchProducts;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IYoutube;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.RequestParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IProductInformation;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.yosemite.phone.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.EnumSet;

public class SearchMoreActivity extends YosemiteActivity {
    /**
     * Page size, used both for the request ranges and for counting YouTube pages.
     */
    private final int countPerPage = 20;
    /**
     * Number of the last page already in the list. It starts at 1 because the intent delivers the
     * first page, so the first scroll load asks for page 2.
     */
    private int page = 1;

    /**
     * Accumulated results. It starts as the list from the intent, and each response is appended to
     * this same list before it is passed to the adapter again.
     */
    private ArrayList<IProductInformation> mlst = null;
    private String mQuery = null;
    private String mSearchType = null;
    private SearchAdapter<IProductInformation> mAdapter = null;
    private String mSearchMode = null;
    private boolean mIsAdvancedSearch = false;

    // sub category
    private String mProductType = null;

    /**
     * Counts at or above this value are shown as "1,000,000+" in the title.
     */
    private static final int MAX_COUNT = 1000000;
    /**
     * YouTube page count. It is -1 until the first YouTube response computes it and is not
     * recomputed afterwards.
     */
    private int mTotalPageCount = -1;
    private DecimalFormat mDecimalFormat = new DecimalFormat("#,###");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchmore_layout_a);

        initialize();
    }

    /**
     * The autocomplete subscription is held only while the activity is in the foreground; onPause
     * releases it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        mYosemiteMenuManager.subscribeAutocompleteHandleEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();

        mYosemiteMenuManager.unSubscribeAutocompleteHandleEvent();
    }

    /**
     * Reads the launch extras and sets up the list and the title. The extras "allcount" and
     * "searchmode" are required: Integer.valueOf throws NumberFormatException on a null or
     * non-numeric count, and compareTo throws on a null mode.
     */
    private void initialize() {
        Intent intent = getIntent();

        this.mQuery = intent.getStringExtra("query");
        this.mSearchType = intent.getStringExtra("searchType");

        @SuppressWarnings("unchecked")
        ArrayList<IProductInformation> lst = (ArrayList<IProductInformation>) intent.getSerializableExtra("lst");

        this.mlst = lst;

        // getBoolean yields false when the key is absent, so an intent without this flag is
        // treated as a simple search.
        mIsAdvancedSearch = intent.getExtras().getBoolean("isAdvancedSearch"); // advanced
                                                                               // search

        String allcount = intent.getStringExtra("allcount");

        String header1 = intent.getStringExtra("header1");
        String header2 = intent.getStringExtra("header2");
        String header3 = intent.getStringExtra("header3");
        mProductType = intent.getStringExtra("productType");

        mAdapter = new SearchAdapter<IProductInformation>(this, R.layout.search_layout_content_i, null, header1, header2,
                header3, mQuery);

        // The second argument tells the adapter whether the list is already complete. For example,
        // allcount "12" with 12 items marks it finished, while "45" with 20 items leaves it open
        // for more loads.
        if (Integer.valueOf(allcount) == lst.size()) {
            mAdapter.setDataList(lst, true);
        } else {
            mAdapter.setDataList(lst, false);
        }

        // Each time the adapter reports that the bottom was reached, the next page is requested.
        mAdapter.setOnScrollBottomReachedListener(new BaseLoadingAdapter.OnScrollBottomReachedListener() {
            @Override
            public void onScrollBottomReached() {
                updateList();
            }
        });

        ListView view = (ListView) findViewById(R.id.lst_search);
        TextView category = (TextView) findViewById(R.id.txt_category);

        view.setAdapter(mAdapter);

        mSearchMode = intent.getStringExtra("searchmode");

        // Only the AOL title carries no count; the other titles show the total, formatted and
        // capped by makeSearchCount.
        if (mSearchMode.compareTo("livetv") == 0) {
            category.setText(getResources().getString(R.string.common_title_livetv) + " (" + makeSearchCount(allcount) + ")");
        } else if (mSearchMode.compareTo("tvshow") == 0) {
            category.setText(getResources().getString(R.string.common_title_tvshows) + " (" + makeSearchCount(allcount) + ")");
        } else if (mSearchMode.compareTo("movie") == 0) {
            category.setText(getResources().getString(R.string.common_title_movies) + " (" + makeSearchCount(allcount) + ")");
        } else if (mSearchMode.compareTo("youtube") == 0) {
            // YouTube result count is capped at 1000
            if (Integer.valueOf(allcount) > 1000) {
                // The string is capped before it is formatted, so a total of 5000 is titled
                // "1,000".
                allcount = "1000";
            }
            category.setText(getResources().getString(R.string.common_servicename_youtube) + " ("
                    + makeSearchCount(allcount) + ")");
        } else if (mSearchMode.compareTo("aol") == 0) {
            category.setText(getResources().getString(R.string.common_servicename_aol));
        }
    }

    /**
     * Builds and sends the request for the next page according to mSearchMode. Nothing is added to
     * the list here; the items arrive in parseResponseMetaData. Page 2, for instance, gives
     * startNum 2*20-19 = 21 and endNum 40.
     */
    private void updateList() {
        page++;
        int startNum = page * countPerPage - (countPerPage - 1);
        int endNum = page * countPerPage;

        if (mSearchMode.compareTo("youtube") == 0) {
            IYoutube youtubeParam = DataLoadingManager.createParamYoutube();
            youtubeParam.setKeyWord(mQuery);

            IYoutube mYoutubeParam = youtubeParam;
            IRequestArgument mYoutubeArg = new RequestArgument();

            mYoutubeArg.setFunction("FUNCTION_YOUTUBE_REQUEST");
            mYoutubeArg.setHttpMethod("GET");
            mYoutubeArg.setMessengerId(DataLoadingManager.getInstance(this).makeUniqueHandleId(
                    "com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_SEARCH"));
            mYoutubeArg.setRequestId("REQUEST_ID_YOUTUBE_SEARCH");

            mYoutubeParam.setStartNum(String.valueOf(startNum));
            // The YouTube request takes the page size, 20, as its end value, while the AOL and
            // product requests below take endNum.
            mYoutubeParam.setEndNum(String.valueOf(countPerPage));

            retriveMetaData(mYoutubeArg, mYoutubeParam);
        } else if (mSearchMode.compareTo("aol") == 0) {
            IYoutube youtubeParam = DataLoadingManager.createParamYoutube();
            youtubeParam.setKeyWord(mQuery);

            IYoutube mYoutubeParam = youtubeParam;
            IRequestArgument mYoutubeArg = new RequestArgument();

            // AOL reuses the YouTube parameter type but sets its own function and request ids.
            mYoutubeArg.setFunction("FUNCTION_AOL_REQUEST");
            mYoutubeArg.setHttpMethod("GET");
            mYoutubeArg.setMessengerId(DataLoadingManager.getInstance(this).makeUniqueHandleId(
                    "com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_SEARCH"));
            mYoutubeArg.setRequestId("REQUEST_ID_AOL_SEARCH");

            mYoutubeParam.setStartNum(String.valueOf(startNum));
            mYoutubeParam.setEndNum(String.valueOf(endNum));

            retriveMetaData(mYoutubeArg, mYoutubeParam);
        } else {
            IRequestArgument mArg = new RequestArgument();
            ICommonParameter param;

            // Live TV, TV show and movie modes share this branch. Simple search sends the keyword.
            // Advanced search sends no keyword and instead re-reads its filter extras from the
            // launch intent for every page.
            if (!mIsAdvancedSearch) {
                ISearchProducts mParam = DataLoadingManager.createParamSearchProducts();
                mParam.setSearchType("00");
                mParam.setProductType(mProductType);
                mParam.setKeyWord(mQuery);
                mParam.setStartNum(String.valueOf(startNum));
                mParam.setEndNum(String.valueOf(endNum));
                mParam.setInputMethod("more"); // input method
                param = mParam;

                mArg.setFunction("FUNCTION_SEARCHPRODUCTS");
            } else {
                RequestParameter.AdvancedSearch mParam = DataLoadingManager.createParamAdvancedSearch();
                mParam.setProductType(mProductType);
                mParam.setStartNum(String.valueOf(startNum));
                mParam.setEndNum(String.valueOf(endNum));
                mParam.setProductTitle(getIntent().getStringExtra("productTitle"));
                mParam.setCastName(getIntent().getStringExtra("castName"));
                mParam.setReleaseFromDate(getIntent().getStringExtra("releaseFromDate"));
                mParam.setReleaseToDate(getIntent().getStringExtra("releaseToDate"));
                mParam.setRunTimeCode(getIntent().getStringExtra("runtimeCode"));
                mParam.setVideoQuality(getIntent().getStringExtra("videoQuality"));
                mParam.setCpId(getIntent().getStringExtra("cpId"));
                mParam.setInputMethod("more"); // input method
                param = mParam;

                mArg.setFunction("FUNCTION_ADVANCEDSEARCH");
            }
            // Unlike the YouTube and AOL requests, this one sets no messenger id or request id.
            mArg.setHttpMethod("GET");

            retriveMetaData(mArg, param);
        }
    }

    /**
     * Appends the new page to mlst and decides isLast with a rule that depends on the mode. For
     * the product modes, the list is complete once its size equals the server's all-count. YouTube
     * compares the page number with a computed page count. AOL ends on the first page whose size
     * is not 20. A null responseInfo leaves the list untouched.
     */
    @Override
    protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {
        if (responseInfo != null) {
            boolean isLast = false;

            if (mSearchMode.compareTo("livetv") == 0) {
                mlst.addAll(responseInfo.getSearchMetaDataInc().getSearchLiveTVProductList());

                // Example: with an all-count of 45, the list stays open after 20 and 40 items and
                // ends at 45.
                if (mlst.size() == Integer.valueOf(responseInfo.getSearchMetaDataInc().getLiveTVAllCount())) {
                    isLast = true;
                }
            } else if (mSearchMode.compareTo("tvshow") == 0) {
                mlst.addAll(responseInfo.getSearchMetaDataInc().getTVShowProductList());

                if (mlst.size() == Integer.valueOf(responseInfo.getSearchMetaDataInc().getTVShowsAllCount())) {
                    isLast = true;
                }
            } else if (mSearchMode.compareTo("movie") == 0) {
                mlst.addAll(responseInfo.getSearchMetaDataInc().getMovieProductList());

                if (mlst.size() == Integer.valueOf(responseInfo.getSearchMetaDataInc().getMoviesAllCount())) {
                    isLast = true;
                }
            } else if (mSearchMode.compareTo("youtube") == 0) {
                mlst.addAll(responseInfo.getYoutubeMetaDataInc().getYoutubeEntryList());

                // Computed once, from the first YouTube response. Above 1000 results it is 1000/20
                // = 50 pages; otherwise it is the count rounded up to whole pages.
                if (mTotalPageCount == -1) {
                    if (Integer.valueOf(responseInfo.getYoutubeMetaDataInc().getAllCount()) > 1000) {
                        mTotalPageCount = 1000 / countPerPage;
                    } else {
                        int allCount = Integer.valueOf(responseInfo.getYoutubeMetaDataInc().getAllCount());

                        if ((allCount % countPerPage) == 0) {
                            mTotalPageCount = allCount / countPerPage;
                        } else {
                            // Example: 45 results give 45/20 + 1 = 3 pages, while 40 results give
                            // exactly 2.
                            mTotalPageCount = (allCount / countPerPage) + 1;
                        }
                    }
                }

                // page was already advanced by updateList, so with 3 pages the flag is set on the
                // response to the second scroll load.
                if (page == mTotalPageCount) {
                    isLast = true;
                }
            } else if (mSearchMode.compareTo("aol") == 0) {
                mlst.addAll(responseInfo.getAolMetadata().getmAOLList());

                // A short page, for example 7 items, marks the end; a full page of 20 keeps
                // loading on.
                if (responseInfo.getAolMetadata().getmAOLList().size() != countPerPage) {
                    isLast = true;
                }
            }

            // Re-sets the same list together with the end flag, then redraws the list view.
            mAdapter.setDataList(mlst, isLast);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows only the Search action and pre-fills it with the current query.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mYosemiteMenuManager.registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.Search));
        mYosemiteMenuManager.setSearchTextAs(mQuery);
        return true;
    }

    @Override
    protected void parseResponseImageData(String url, String function, String subFunction) {
    }

    /**
     * Builds the intent for a simple keyword search; the keys must match those read in initialize.
     * lst goes in as a Serializable extra and is read back as ArrayList<IProductInformation>, so
     * its items must be serializable.
     */
    public static Intent getLaunchIntentForSimpleSearch(Context ctx, String searchType, String query, String header1,
            String header2, String header3, ArrayList lst, String allcount, String searchMode, String productType,
            String inputMethod) {

        Intent launchIntent = new Intent(ctx, SearchMoreActivity.class);
        launchIntent.putExtra("isAdvancedSearch", false); // common
                                                          // search
        launchIntent.putExtra("searchType", searchType);
        launchIntent.putExtra("header1", header1);
        launchIntent.putExtra("header2", header2);
        launchIntent.putExtra("header3", header3);
        launchIntent.putExtra("query", query);
        launchIntent.putExtra("lst", lst);
        launchIntent.putExtra("allcount", allcount);
        launchIntent.putExtra("searchmode", searchMode);
        launchIntent.putExtra("productType", productType);
        launchIntent.putExtra("inputMethod", inputMethod); // input method

        return launchIntent;
    }

    /**
     * Same as the simple factory, but flags an advanced search and adds the filter values that
     * updateList sends as search criteria for every later page.
     */
    public static Intent getLaunchIntentForAdvancedSearch(Context ctx, String searchType, String query, String header1,
            String header2, String header3, ArrayList lst, String allcount, String searchMode, String productTitle,
            String castName, String releaseFromDate, String releaseToDate, String productType, String runtimeCode,
            String videoQuality, String cpId) {

        Intent launchIntent = new Intent(ctx, SearchMoreActivity.class);
        launchIntent.putExtra("isAdvancedSearch", true); // advanced
                                                         // search
        launchIntent.putExtra("searchType", searchType);
        launchIntent.putExtra("query", query);
        launchIntent.putExtra("header1", header1);
        launchIntent.putExtra("header2", header2);
        launchIntent.putExtra("header3", header3);
        launchIntent.putExtra("lst", lst);
        launchIntent.putExtra("allcount", allcount);
        launchIntent.putExtra("searchmode", searchMode);
        launchIntent.putExtra("productTitle", productTitle);
        launchIntent.putExtra("castName", castName);
        launchIntent.putExtra("releaseFromDate", releaseFromDate);
        launchIntent.putExtra("releaseToDate", releaseToDate);
        launchIntent.putExtra("productType", productType);
        launchIntent.putExtra("runtimeCode", runtimeCode);
        launchIntent.putExtra("videoQuality", videoQuality);
        launchIntent.putExtra("cpId", cpId);

        return launchIntent;
    }

    @Override
    protected void recoveryUnloadedImage() {
    }

    /**
     * Parses the count and formats it with thousands grouping. For example, "4321" gives "4,321"
     * and "2500000" gives "1,000,000+". Like initialize, it throws on a non-numeric string.
     */
    private String makeSearchCount(String count) {
        int iCount = Integer.valueOf(count);
        return (iCount >= MAX_COUNT) ? mDecimalFormat.format(MAX_COUNT) + "+" : mDecimalFormat.format(iCount);
    }

    @Override
    protected void setCurrentPath() {
        mWebtrendsManager.setPath("/search");
    }
}
