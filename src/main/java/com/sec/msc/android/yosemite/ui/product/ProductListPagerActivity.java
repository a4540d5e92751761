/*
 * Shows the TV show or movie catalogue as a four-tab pager, with the type taken from the
 * PRODUCT_TYPE intent extra ("01" titles the screen as TV shows, anything else as movies). On
 * resume it sends four metadata requests, one per subcategory, and keeps each response in its own
 * list; when the fourth arrives, initAdaptor adds the four tabs. Each tab fragment calls
 * onFragmentAttached, which hands back its list and keeps the fragment as a listener, so later
 * resumes, menu clicks and orientation changes can reach it. When the BigData flag is on, resume,
 * page changes and pause log analytics events keyed by tab page IDs, and every page change also
 * updates the current path.
 */
package com.sec.msc.android.yosemite.ui.product;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.client.manager.bigdata.BigDataEventManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ITVShowsMovies;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.TVShowMovieMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.TVShowMovieProduct;
import com.sec.msc.android.yosemite.ui.common.MenuRunnableFactory;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.pager.extentions.SwipeyTabsView;
import com.sec.yosemite.phone.R;

import java.util.EnumSet;
import java.util.List;

public class ProductListPagerActivity extends YosemiteActivity implements ProductListFragment.OnFragmentAttachedListener,
        ProductListPagerAdapter.OnPageSelectedListener {
    /**
     * Tag string for this screen; the log calls in this class pass the literal "PRODUCT" instead.
     */
    public static final String LOG_TAG = "PRODUCT_LIST";
    // GridView columns
    public static final int mPortTVShowColumnNum = 3;
    /**
     * Grid column counts that onConfigurationChanged applies to the three grid tabs: 3 in portrait
     * and 5 in landscape, for both product types.
     */
    public static final int mLandTVShowColumnNum = 5;
    public static final int mPortMovieColumnNum = 3;
    public static final int mLandMovieColumnNum = 5;

    /**
     * Intent extra key whose value becomes mCurrentProductType: "01" from
     * getLaunchIntentForTVshows, "02" from getLaunchIntentForMovie.
     */
    public static final String PRODUCT_TYPE = "product_type";
    /**
     * Adapter for the viewpager of product
     */
    private ProductListPagerAdapter mProductListAdapter;

    /**
     * Looked up in onResume together with the adapter; its current item (0 to 3) drives the menu,
     * page IDs and path.
     */
    private ViewPager mViewPager;

    /**
     * Counts the metadata responses of the current round. requestMeataData is preceded by a reset
     * to 0, reaching 4 builds the tabs, and the count is then bumped to 5.
     */
    private int mResponseCount = 0;
    /**
     * Product type code read from the launch intent on every resume, and passed on to requests,
     * tab arguments and the relaunch in onLogin.
     */
    private String mCurrentProductType;
    /**
     * One list per tab, filled by parseResponseMetaData. A null list means "not loaded", and
     * onResume then starts a new round of four requests.
     */
    private List<TVShowMovieProduct> mRecommendedList = null;
    private List<TVShowMovieProduct> mWhatsNewList = null;
    private List<TVShowMovieProduct> mPopularList = null;
    private List<TVShowMovieProduct> mGenreList = null;

    /**
     * Set by the three grid fragments when they attach. onResume calls them to refresh, and
     * onConfigurationChanged casts them to ProductListFragment to change their columns.
     */
    private OnImageReceivedListener mRecommendedOnImageReceivedListener;
    private OnImageReceivedListener mWhatsNewOnImageReceivedListener;
    private OnImageReceivedListener mPopularOnImageReceivedListener;
    /**
     * The genre tab fragment, set when the "genres" fragment attaches; it receives Genre_Edit menu
     * clicks.
     */
    private OnOptionsItemSelected mOptionsItemSelectedListener;

    /**
     * Initialize activity. Sets the content view; the adapter is created in onResume().
     * 
     * @param savedInstanceState
     *            saved instance information
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.product_list_layout_a);

        // The null is the flag that onResume checks before it creates the pager adapter.
        mProductListAdapter = null;

    }

    /**
     * Callback that the genre tab fragment implements, so the activity can pass it the Genre_Edit
     * action bar result.
     */
    public interface OnOptionsItemSelected {
        public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult aResult);

    }

    /**
     * Returns true for the cases handled here. Choosing the drawer entry of the other product type
     * queues a runnable that opens it, and choosing the current type only closes the drawer. For
     * example, with type "01", DRAWER_MENU_TVSHOWS closes the drawer and DRAWER_MENU_MOVIES opens
     * movies. Other results go to the superclass, but false is returned whatever it does.
     */
    @Override
    public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult aResult) {
        switch (aResult) {
            case DRAWER_MENU_TVSHOWS:
                if (!mCurrentProductType.equals("01"))
                    setRunnableObject(MenuRunnableFactory.createTvShowsRunnable(this));
                else
                    setRunnableObject(MenuRunnableFactory.closeDrawerMenuRunnable());
                break;

            case DRAWER_MENU_MOVIES:
                if (!mCurrentProductType.equals("02"))
                    setRunnableObject(MenuRunnableFactory.createMoviesRunnable(this));
                else
                    setRunnableObject(MenuRunnableFactory.closeDrawerMenuRunnable());
                break;

            case Genre_Edit:
                // Genre_Edit is registered only while page 3 is shown. The listener is set when
                // the genre fragment attaches, and that fragment holds page 3.
                mOptionsItemSelectedListener.onOptionsItemSelected(aResult);
                break;

            default:
                super.onOptionsItemSelected(aResult);
                return false;
        }
        return true;
    }

    /**
     * Index of the page on screen, 0 to 3 in tab order: recommended, what's new, popular, genres.
     */
    @Override
    public int getPageNum() {
        return mViewPager.getCurrentItem();
    }

    /**
     * Runs on every return to the screen. It builds the pager once, rereads the product type,
     * records analytics entry data, sets the title, then either requests the lists or refreshes
     * the fragments that are already built.
     */
    @Override
    protected void onResume() {

        super.onResume();

        if(YosemiteConfig.isBigDataEnabled){
            // get entry time to calculate time on screen in pause()
            BigDataEventManager.getInstance().setEntryTime();
        }
       
        // True on the first resume and again after onLogin nulls the adapter, so the adapter and
        // its tabs survive ordinary pause and resume.
        if (mProductListAdapter == null) {
            mViewPager = (ViewPager) findViewById(R.id.product_list_viewpager);
            mProductListAdapter = new ProductListPagerAdapter(this, mViewPager);
        }

        Intent intent = getIntent();

        if (intent != null) {
            mCurrentProductType = intent.getStringExtra(PRODUCT_TYPE);
            sProductType = mCurrentProductType;
        }
        
      //For BigData Analytics to set PageId for each Tab---------------------------------------------------
        if(YosemiteConfig.isBigDataEnabled){
            
            // Turns the current page into a page ID that BigDataEventManager keeps as the previous
            // page. For "01", page 3 gives "1024", 2 gives "1023", 1 gives "1022" and 0 gives
            // "1021". Any other type uses "1014" down to "1011" in the same way. onPageSelection
            // and onPause then read these IDs back through PREV_PAGE_ID.
            if (mCurrentProductType.equals("01")) {
               
                if (mViewPager.getCurrentItem() == 3) {
                    BigDataEventManager.getInstance().setPreviousPageId("1024");
                } else if (mViewPager.getCurrentItem() == 2) {
                    BigDataEventManager.getInstance().setPreviousPageId("1023");
                } else if (mViewPager.getCurrentItem() == 1) {
                    BigDataEventManager.getInstance().setPreviousPageId("1022");
                } else {
                    BigDataEventManager.getInstance().setPreviousPageId("1021");
                }
            
            }else{
                
                if (mViewPager.getCurrentItem() == 3) {
                    BigDataEventManager.getInstance().setPreviousPageId("1014");
                } else if (mViewPager.getCurrentItem() == 2) {
                    BigDataEventManager.getInstance().setPreviousPageId("1013");
                } else if (mViewPager.getCurrentItem() == 1) {
                    BigDataEventManager.getInstance().setPreviousPageId("1012");
                } else {
                    BigDataEventManager.getInstance().setPreviousPageId("1011");
                }
            }
            
            
        }
      //---------------------------------------------------------------------------------------------------

        if ("01".equals(mCurrentProductType)) {
            getActionBar().setTitle(R.string.common_title_tvshows);
        } else {
            getActionBar().setTitle(R.string.common_title_movies);
        }

        // If any of the four lists is missing, the counter is reset and all four are fetched
        // again. Otherwise the data is still current, and the grid fragments are only told to
        // refresh, with a null image.
        if (mRecommendedList == null || mWhatsNewList == null || mPopularList == null || mGenreList == null) {
            mResponseCount = 0;
            requestMeataData();
        } else {
            // These listeners are null until the grid fragments have attached, so the refresh is
            // skipped if the tabs have not been built yet.
            if (this.mRecommendedOnImageReceivedListener != null
                    && this.mWhatsNewOnImageReceivedListener != null
                    && this.mPopularOnImageReceivedListener != null) {

                SLog.d("PRODUCT", "PLF FRAGMENT REFRESH");

                this.mRecommendedOnImageReceivedListener.onImageReceived(null);
                this.mWhatsNewOnImageReceivedListener.onImageReceived(null);
                this.mPopularOnImageReceivedListener.onImageReceived(null);

            }
        }

        refreshDevice();
        
        setCurrentPath();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the genre page (index 3) gets the Genre_Edit menu. onPageSelection invalidates the
        // menu, so this check runs again on each page change.
        if (getPageNum() == 3) {
            getYosemiteMenuManager().registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.Genre_Edit));
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Queues four metadata requests that differ only in subcategory, in tab order: home,
     * newreleases, bestsellers, genres. Each request gets new argument and parameter objects.
     * Responses come back through parseResponseMetaData, matched by subcategory, so their order of
     * arrival does not matter.
     */
    private void requestMeataData() {
        // recommend
        // new release
        // popular
        // genre
        for (int i = 0; i < 4; i++) {

            IRequestArgument requestArgument = new RequestArgument();
            // The function name depends on the type: "01" asks for TV show categories, any other
            // value for movie categories.
            if ("01".equals(mCurrentProductType)) {
                requestArgument.setFunction("FUNCTION_TVSHOWCATEGORY");
            } else {
                requestArgument.setFunction("FUNCTION_MOVIECATEGORY");
            }
            requestArgument.setHttpMethod("GET");
            requestArgument.setmRequestType("meta data only");

            ITVShowsMovies param = DataLoadingManager.createParamTVShowsMovies();
            param.setProductType(mCurrentProductType);
            // Asks for items 1 through 20 of each subcategory, passed as strings.
            param.setStartNum(String.valueOf(1));
            param.setEndNum(String.valueOf(20));

            switch (i) {
                case 0: {
                    param.setSubcategory("home");
                    retriveMetaData(requestArgument, param);
                    break;
                }
                case 1: {
                    param.setSubcategory("newreleases");
                    retriveMetaData(requestArgument, param);
                    break;
                }
                case 2: {
                    param.setSubcategory("bestsellers");
                    retriveMetaData(requestArgument, param);
                    break;
                }
                case 3: {
                    param.setSubcategory("genres");
                    retriveMetaData(requestArgument, param);
                    break;
                }
            }
        }

        // One loading popup covers all four requests. parseResponseMetaData dismisses it when the
        // fourth response is in, or on a null response.
        showLoadingPopUp();

    }

    /**
     * Stores each response in the list whose subcategory matches aSubFunction and counts it. A
     * null responseInfo only dismisses the popup and is not counted, so in that round the count
     * can't reach 4 and no tabs are built.
     */
    @Override
    protected void parseResponseMetaData(IResponseInfo responseInfo, String aFunction, String aSubFunction) {
        SLog.d("PRODUCT", "parseResponseMetaData !!!");

        if (responseInfo != null) {
            TVShowMovieMetaData tvShowMovieMetaData = responseInfo.getTVShowMovieMetaDataInc();

            if ("home".equals(aSubFunction)) {

                mResponseCount++;
                mRecommendedList = tvShowMovieMetaData.getTVShowMovieProductList();

            } else if ("newreleases".equals(aSubFunction)) {

                mResponseCount++;
                mWhatsNewList = tvShowMovieMetaData.getTVShowMovieProductList();

            } else if ("bestsellers".equals(aSubFunction)) {

                mResponseCount++;
                mPopularList = tvShowMovieMetaData.getTVShowMovieProductList();

            } else if ("genres".equals(aSubFunction)) {

                mResponseCount++;
                mGenreList = tvShowMovieMetaData.getTVShowMovieProductList();

            }

            // all four lists received: build the tabs once
            if (mResponseCount == 4) {
                // Raising the count past 4 keeps any later response in this round from reaching
                // this branch, so initAdaptor cannot add a second set of tabs to the same adapter.
                mResponseCount++;

                initAdaptor();
                dismissLoadingPopUp();
            }

        } else {
            dismissLoadingPopUp();
        }
    }

    /**
     * Adds the four tabs in the order that page indexes assume everywhere else (0 recommended, 1
     * what's new, 2 popular, 3 genres). Each tab's Bundle carries a title, the product type and a
     * "subfunction" string. That string is the same as the request subcategory, and
     * onFragmentAttached uses it to hand each fragment its list.
     */
    private void initAdaptor() {

        // The orientation is read only for the debug log; the layout doesn't use it.
        int screenOrientation = getWindow().getAttributes().screenOrientation;
        SLog.d("PRODUCT", "orientation" + screenOrientation);

        Bundle recommendArgs = new Bundle();
        recommendArgs.putString("tabTitle", getResources().getString(R.string.common_title_recommended));
        recommendArgs.putString("type", mCurrentProductType);
        recommendArgs.putString("subfunction", "home");

        Bundle newReleaseArgs = new Bundle();
        newReleaseArgs.putString("tabTitle", getResources().getString(R.string.common_title_whatsnew));
        newReleaseArgs.putString("type", mCurrentProductType);
        newReleaseArgs.putString("subfunction", "newreleases");

        Bundle popularArgs = new Bundle();
        popularArgs.putString("tabTitle", getResources().getString(R.string.common_title_most_popular));
        popularArgs.putString("type", mCurrentProductType);
        popularArgs.putString("subfunction", "bestsellers");

        Bundle genreArgs = new Bundle();
        genreArgs.putString("tabTitle", getResources().getString(R.string.common_title_genres));
        genreArgs.putString("type", mCurrentProductType);
        genreArgs.putString("subfunction", "genres");

        mProductListAdapter.addTab(ProductListFragment.class, recommendArgs);
        mProductListAdapter.addTab(ProductListFragment.class, newReleaseArgs);
        mProductListAdapter.addTab(ProductListFragment.class, popularArgs);
        // The genre tab needs its own fragment class for each type. For a type other than "01" or
        // "02", no fourth tab is added.
        if (mCurrentProductType.equals("01")) {
            mProductListAdapter.addTab(TvshowGenreListFragment.class, genreArgs);

        } else if (mCurrentProductType.equals("02")) {

            mProductListAdapter.addTab(MovieGenreListFragment.class, genreArgs);
        }
        // The swipey tab strip is attached after all the tabs are added. The notify call then
        // makes the pager show them.
        mProductListAdapter.setSwipeyAdapter((SwipeyTabsView) findViewById(R.id.product_list_swipey_tabs));
        mProductListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void parseResponseImageData(String filePathName, String function, String subFunction) {

    }

    @Override
    protected void recoveryUnloadedImage() {

    }

    /**
     * Intent that opens this screen on movies (type "02"). Callers use this rather than setting
     * PRODUCT_TYPE themselves.
     */
    public static Intent getLaunchIntentForMovie(Context context) {

        Intent launchIntent = new Intent(context, ProductListPagerActivity.class);
        launchIntent.putExtra(ProductListPagerActivity.PRODUCT_TYPE, "02");

        return launchIntent;
    }

    /**
     * Intent that opens this screen on TV shows (type "01").
     */
    public static Intent getLaunchIntentForTVshows(Context context) {
        Intent launchIntent = new Intent(context, ProductListPagerActivity.class);
        launchIntent.putExtra(ProductListPagerActivity.PRODUCT_TYPE, "01");

        return launchIntent;
    }

    /**
     * Called by a fragment once it is attached, to register it as listener and get its data.
     * 
     * @param aSubFunction
     *            sub function of the tab (home, newreleases, bestsellers or genres)
     * @param aFragment
     *            the attached fragment
     * @return List of TVShowMovieProduct, or null for an unknown sub function
     */
    @Override
    public List<TVShowMovieProduct> onFragmentAttached(String aSubFunction, Fragment aFragment) {
        // The three grid tabs must implement OnImageReceivedListener and the genre tab
        // OnOptionsItemSelected; a fragment that doesn't throws ClassCastException on the cast.
        // initAdaptor adds tabs only after all four lists are stored, so fragments created from
        // those tabs get the list objects that are already filled.
        List<TVShowMovieProduct> TVShowMovieProductList;

        if ("home".equals(aSubFunction)) {

            mRecommendedOnImageReceivedListener = (OnImageReceivedListener) aFragment;
            TVShowMovieProductList = mRecommendedList;

        } else if ("newreleases".equals(aSubFunction)) {

            mWhatsNewOnImageReceivedListener = (OnImageReceivedListener) aFragment;
            TVShowMovieProductList = mWhatsNewList;

        } else if ("bestsellers".equals(aSubFunction)) {

            mPopularOnImageReceivedListener = (OnImageReceivedListener) aFragment;
            TVShowMovieProductList = mPopularList;

        } else if ("genres".equals(aSubFunction)) {

            mOptionsItemSelectedListener = (OnOptionsItemSelected) aFragment;
            TVShowMovieProductList = mGenreList;

        } else {
            TVShowMovieProductList = null;
        }

        return TVShowMovieProductList;
    }

    /**
     * implement the interface OnPageSelectedListener, call this method when a page is selected.
     * 
     * @param position
     *            position of selected page
     */
    @Override
    public void onPageSelection(int position) {
        
        // When BigData is on, logs the move between tabs. The first ID passed is the one found in
        // PREV_PAGE_ID, "1101" is fixed, and the third is the ID of the new position (same mapping
        // as onResume). For example, for TV shows, moving to position 0 while PREV_PAGE_ID holds
        // "1023" logs from "1023" to "1021" with TV_SHOW_ACTIVITY_MOST_POPULAR. If PREV_PAGE_ID
        // holds none of the IDs listed for that position, nothing is logged.
        if(YosemiteConfig.isBigDataEnabled){
            if (mCurrentProductType.equals("01")) {

                if (position == 0) {
                    if(BigDataEventManager.PREV_PAGE_ID == "1023"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1023", "1101",
                                "1021", "TV_SHOW_ACTIVITY_MOST_POPULAR");
                    }else if(BigDataEventManager.PREV_PAGE_ID == "1022"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1022", "1101",
                                "1021", "TV_SHOW_ACTIVITY_WHATS_NEW");
                    }else if(BigDataEventManager.PREV_PAGE_ID == "1024"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1024", "1101",
                                "1021", "TV_SHOW_ACTIVITY_GENRE");
                    }
                } else if (position == 1) {
                    if(BigDataEventManager.PREV_PAGE_ID == "1023"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1023", "1101",
                                "1022", "TV_SHOW_ACTIVITY_MOST_POPULAR");
                    }else if(BigDataEventManager.PREV_PAGE_ID == "1021"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1021", "1101",
                                "1022", "TV_SHOW_ACTIVITY_WHATS_NEW");
                    }else if(BigDataEventManager.PREV_PAGE_ID == "1024"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1024", "1101",
                                "1022", "TV_SHOW_ACTIVITY_GENRE");
                    }
                } else if (position == 2) {
                    if(BigDataEventManager.PREV_PAGE_ID == "1022"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1022", "1101",
                                "1023", "TV_SHOW_ACTIVITY_MOST_POPULAR");
                    }else if(BigDataEventManager.PREV_PAGE_ID == "1021"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1021", "1101",
                                "1023", "TV_SHOW_ACTIVITY_WHATS_NEW");
                    }else if(BigDataEventManager.PREV_PAGE_ID == "1024"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1024", "1101",
                                "1023", "TV_SHOW_ACTIVITY_GENRE");
                    }
                } else if (position == 3) {
                    if(BigDataEventManager.PREV_PAGE_ID == "1022"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1022", "1101",
                                "1024", "TV_SHOW_ACTIVITY_MOST_POPULAR");
                    }else if(BigDataEventManager.PREV_PAGE_ID == "1021"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1021", "1101",
                                "1024", "TV_SHOW_ACTIVITY_WHATS_NEW");
                    }else if(BigDataEventManager.PREV_PAGE_ID == "1023"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1023", "1101",
                                "1024", "TV_SHOW_ACTIVITY_GENRE");
                    }
             
                }
            } else {
                // The movie branch mirrors the TV branch, with IDs "1011" to "1014" for positions
                // 0 to 3 and labels starting with MOVIE_ACTIVITY.
                if (position == 0) {
                    //recommended
                    if(BigDataEventManager.PREV_PAGE_ID == "1013"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1013", "1101",
                                "1011", "MOVIE_ACTIVITY_MOST_POPULAR");
                    }else if(BigDataEventManager.PREV_PAGE_ID == "1012"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1012", "1101",
                                "1011", "MOVIE_ACTIVITY_WHATS_NEW");
                    }else if(BigDataEventManager.PREV_PAGE_ID == "1014"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1014", "1101",
                                "1011", "MOVIE_ACTIVITY_GENRE");
                    }
                } else if (position == 1) {
                    if(BigDataEventManager.PREV_PAGE_ID == "1013"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1013", "1101",
                                "1012", "MOVIE_ACTIVITY_MOST_POPULAR");
                    }else if(BigDataEventManager.PREV_PAGE_ID == "1011"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1011", "1101",
                                "1012", "MOVIE_ACTIVITY_WHATS_NEW");
                    }else if(BigDataEventManager.PREV_PAGE_ID == "1014"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1014", "1101",
                                "1012", "MOVIE_ACTIVITY_GENRE");
                    }
                } else if (position == 2) {
                    if(BigDataEventManager.PREV_PAGE_ID == "1012"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1012", "1101",
                                "1013", "MOVIE_ACTIVITY_MOST_POPULAR");
                    }else if(BigDataEventManager.PREV_PAGE_ID == "1011"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1011", "1101",
                                "1013", "MOVIE_ACTIVITY_WHATS_NEW");
                    }else if(BigDataEventManager.PREV_PAGE_ID == "1014"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1014", "1101",
                                "1013", "MOVIE_ACTIVITY_GENRE");
                    }
                } else if (position == 3) {
                    if(BigDataEventManager.PREV_PAGE_ID == "1012"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1012", "1101",
                                "1014", "MOVIE_ACTIVITY_MOST_POPULAR");
                    }else if(BigDataEventManager.PREV_PAGE_ID == "1011"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1011", "1101",
                                "1014", "MOVIE_ACTIVITY_WHATS_NEW");
                    }else if(BigDataEventManager.PREV_PAGE_ID == "1013"){
                        BigDataEventManager.getInstance().createDbLogForTabs(mContext, "1013", "1101",
                                "1014", "MOVIE_ACTIVITY_GENRE");
                    }
                }
            }
        }

        // Rebuilds the options menu so Genre_Edit appears only on the genre page, then updates the
        // path for the new tab.
        invalidateOptionsMenu();
        setCurrentPath();
    }

    /**
     * Android calls this only when the activity handles configuration changes itself. Only the
     * three grid tabs get new column counts; the genre tab is left alone. For example, a TV show
     * screen turned to landscape sets 5 columns on each grid fragment that has attached. An
     * orientation that is neither landscape nor portrait changes nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            if ("01".equals(mCurrentProductType)) {
                if (mRecommendedOnImageReceivedListener != null)
                    ((ProductListFragment) mRecommendedOnImageReceivedListener).setGridViewColumns(mLandTVShowColumnNum);
                if (mWhatsNewOnImageReceivedListener != null)
                    ((ProductListFragment) mWhatsNewOnImageReceivedListener).setGridViewColumns(mLandTVShowColumnNum);
                if (mPopularOnImageReceivedListener != null)
                    ((ProductListFragment) mPopularOnImageReceivedListener).setGridViewColumns(mLandTVShowColumnNum);

            } else {
                if (mRecommendedOnImageReceivedListener != null)
                    ((ProductListFragment) mRecommendedOnImageReceivedListener).setGridViewColumns(mLandMovieColumnNum);
                if (mWhatsNewOnImageReceivedListener != null)
                    ((ProductListFragment) mWhatsNewOnImageReceivedListener).setGridViewColumns(mLandMovieColumnNum);
                if (mPopularOnImageReceivedListener != null)
                    ((ProductListFragment) mPopularOnImageReceivedListener).setGridViewColumns(mLandMovieColumnNum);

            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            if ("01".equals(mCurrentProductType)) {

                if (mRecommendedOnImageReceivedListener != null)
                    ((ProductListFragment) mRecommendedOnImageReceivedListener).setGridViewColumns(mPortTVShowColumnNum);
                if (mWhatsNewOnImageReceivedListener != null)
                    ((ProductListFragment) mWhatsNewOnImageReceivedListener).setGridViewColumns(mPortTVShowColumnNum);
                if (mPopularOnImageReceivedListener != null)
                    ((ProductListFragment) mPopularOnImageReceivedListener).setGridViewColumns(mPortTVShowColumnNum);
            } else {

                if (mRecommendedOnImageReceivedListener != null)
                    ((ProductListFragment) mRecommendedOnImageReceivedListener).setGridViewColumns(mPortMovieColumnNum);
                if (mWhatsNewOnImageReceivedListener != null)
                    ((ProductListFragment) mWhatsNewOnImageReceivedListener).setGridViewColumns(mPortMovieColumnNum);
                if (mPopularOnImageReceivedListener != null)
                    ((ProductListFragment) mPopularOnImageReceivedListener).setGridViewColumns(mPortMovieColumnNum);
            }
        }
    }

    /**
     * After a login, drops all four lists, and the adapter with them, then starts this activity
     * again with the same type. The lists are cleared in place, and they are the same objects that
     * onFragmentAttached gave the fragments. The next onResume sees null lists and a null adapter,
     * so it builds a new adapter and fetches everything again.
     */
    @Override
    protected void onLogin(String aLoginID) {
        if (mRecommendedList != null) {
            mRecommendedList.clear();
            mRecommendedList = null;
        }
        if (mWhatsNewList != null) {
            mWhatsNewList.clear();
            mWhatsNewList = null;
        }
        if (mPopularList != null) {
            mPopularList.clear();
            mPopularList = null;
        }
        if (mGenreList != null) {
            mGenreList.clear();
            mGenreList = null;
        }

        // With the adapter null, onResume looks up the pager again and creates a new adapter, so
        // initAdaptor adds tabs to an empty adapter rather than the old one.
        mProductListAdapter = null;

        Intent intent = new Intent(this,ProductListPagerActivity.class);
        intent.putExtra(PRODUCT_TYPE, mCurrentProductType);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // reuse the activity if it is already on top
        startActivity(intent);
    }
    


    /**
     * Sets the path for the visible tab, for example type "01" on page 2 gives
     * "/video/tvshows/mostpopular". The null check covers calls made before onResume has looked up
     * the pager; page indexes outside 0 to 3 leave the path unchanged.
     */
    @Override
    protected void setCurrentPath() {
        if (this.mViewPager != null) {
            if ("01".equals(mCurrentProductType)) {
                if (mViewPager.getCurrentItem() == 0) {
                    mWebtrendsManager.setPath("/video/tvshows/recommended");
                } else if (mViewPager.getCurrentItem() == 1) {
                    mWebtrendsManager.setPath("/video/tvshows/whatsnew");
                } else if (mViewPager.getCurrentItem() == 2) {
                    mWebtrendsManager.setPath("/video/tvshows/mostpopular");
                } else if (mViewPager.getCurrentItem() == 3) {
                    mWebtrendsManager.setPath("/video/tvshows/genre");
                }
            } else {
                if (mViewPager.getCurrentItem() == 0) {
                    mWebtrendsManager.setPath("/video/movies/recommended");
                } else if (mViewPager.getCurrentItem() == 1) {
                    mWebtrendsManager.setPath("/video/movies/whatsnew");
                } else if (mViewPager.getCurrentItem() == 2) {
                    mWebtrendsManager.setPath("/video/movies/mostpopular");
                } else if (mViewPager.getCurrentItem() == 3) {
                    mWebtrendsManager.setPath("/video/movies/genre");
                }
            }
        }
    }
    

    /**
     * When BigData is on, logs the time spent on the tab before leaving, paired with the entry
     * time set in onResume. The tab ID is chosen from PREV_PAGE_ID, and if it matches none of the
     * listed IDs the recommended tab is assumed ("1021" for TV shows, "1011" for movies). The
     * logging happens before super.onPause.
     */
    @Override
    protected void onPause() {
        
        if(YosemiteConfig.isBigDataEnabled){
            if (mCurrentProductType.equals("01")) {
                if(BigDataEventManager.PREV_PAGE_ID == "1023"){
                    BigDataEventManager.getInstance().createDbLog(mContext, "1023", "1101","TV_SHOW_ACTIVITY_MOST_POPULAR");
                }else if(BigDataEventManager.PREV_PAGE_ID == "1022"){
                    BigDataEventManager.getInstance().createDbLog(mContext, "1022", "1101","TV_SHOW_ACTIVITY_WHATS_NEW");
                }else if(BigDataEventManager.PREV_PAGE_ID == "1024"){
                    BigDataEventManager.getInstance().createDbLog(mContext, "1024", "1101","TV_SHOW_ACTIVITY_GENRE");
                }else{
                    BigDataEventManager.getInstance().createDbLog(mContext, "1021", "1101","TV_SHOW_ACTIVITY_RECOMENDED");
                }
                
            } else {
                if(BigDataEventManager.PREV_PAGE_ID == "1013"){
                    BigDataEventManager.getInstance().createDbLog(mContext, "1013", "1101","MOVIE_ACTIVITY_MOST_POPULAR");
                }else if(BigDataEventManager.PREV_PAGE_ID == "1012"){
                    BigDataEventManager.getInstance().createDbLog(mContext, "1012", "1101","MOVIE_ACTIVITY_WHATS_NEW");
                }else if(BigDataEventManager.PREV_PAGE_ID == "1014"){
                    BigDataEventManager.getInstance().createDbLog(mContext, "1014", "1101","MOVIE_ACTIVITY_GENRE");
                }else{
                    BigDataEventManager.getInstance().createDbLog(mContext, "1011", "1101","MOVIE_ACTIVITY_RECOMENDED");
                }
            }
        }
        
        super.onPause();
    }
}
