/*
 * Shows the user's favorites in a swipeable pager with a movies tab, a TV shows tab and, when the
 * room is set up, a channels tab, each backed by a FavoriteDetailFragment. As the adapter reports
 * each fragment, it is stored in mFavoriteFragMap under its subFunction string and its first page
 * is requested. parseResponseMetaData sends each paged response back to the matching fragment and
 * updates its item index and empty flag. It also shows or hides the Remove menu for the visible
 * tab. A remove mode locks the pager and swaps the action bar layouts; a successful remove, a sort
 * change or a pending refresh flag clears tabs and reloads them from the first item. The methods
 * share mIsDeleteMode, mIsNoContent, mCurrentSortType and mScreenViewType.
 */
package com.sec.msc.android.yosemite.ui.favorite;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.bigdata.BigDataEventManager;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.client.manager.preference.IViewStylePreferenceManager;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.common.util.Null;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IFavoriteMenu;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IFavoriteUpdate;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteChannelProduct;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteEntity;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteProduct;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.FavoriteUpdateMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.MenuRunnableFactory;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.pager.extentions.SwipeyPager;
import com.sec.msc.android.yosemite.ui.common.pager.extentions.SwipeyTabsView;
import com.sec.msc.android.yosemite.ui.common.popup.RadioButtonPopup;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

public class FavoritePagerActivity extends YosemiteActivity implements
        FavoriteDetailFragment.OnRequestListener, FavoritePagerAdapter.FragmentAddedListener, ViewPager.OnPageChangeListener,
        FavoriteDetailFragment.OnUpdateRemoveModeListener, FavoriteDetailFragment.OnRefreshDataListener
{

    private static final String          LOG_TAG                  = FavoritePagerActivity.class.getSimpleName();

    /**
     * Bundle keys for each tab's arguments, written by setBundle and read back through the
     * fragment's getArguments, for example to route responses by subFunction and to pick the
     * product type for requests.
     */
    public static final String           FAVORITE_TAB_TITLE       = "tabTitle";
    public static final String           FAVORITE_SUBFUNCTION     = "subFunction";
    public static final String           FAVORITE_PRODUCT_TYPE    = "productType";

    /**
     * Tab indices must match the order in which initAdapter adds tabs. Movies is added first (0),
     * TV shows second (1) and, once the channels are set up, channels third (2).
     * getCurrentSubFunction and setCurrentPath both map pager positions through these values.
     */
    private final int                    TAB_TVSHOWS              = 1;
    private final int                    TAB_MOVIES               = 0;
    private final int                    TAB_CHANNELS             = 2;

    /**
     * Sort codes sent to the server as the sort type; date is the default set in initialize, and
     * the current code is passed to RadioButtonPopup to mark the selected choice.
     */
    private final String                 REQUEST_FAVORITE_SORTTYPE_ALPAHBETICAL = "02";
    private final String                 REQUEST_FAVORITE_SORTTYPE_DATE = "01";

    /**
     * View style values; the chosen one is saved under the "favorite" key in onPause, but
     * initialize always starts in grid view.
     */
    public static final int              FAVORITE_GRID_VIEW       = 0;
    public static final int              FAVORITE_LIST_VIEW       = 1;
    /**
     * The normal layout and the remove layout are alternated by setDeleteMode, so exactly one of
     * them is visible at a time.
     */
    private RelativeLayout               mActionBarNormalLayout;
    private RelativeLayout               mActionBarRemoveLayout;
    private String                       mActionBarTitle, mCurrentSortType;
    private TextView                     mTitleTextView;

    private ImageButton                  mCancelButton, mDoneButton;
    private SwipeyPager                  mViewPager;
    private SwipeyTabsView               mSwipeyTab;
    private FavoritePagerAdapter         mPagerAdapter;
    private YosemiteMenuManager          mMenuManager;
    private IViewStylePreferenceManager  mPrefManager;

    /**
     * mIsLastData is shared by all tabs and is overwritten by each metadata response, so it only
     * describes the response being handled.
     */
    private boolean                      mIsLastData              = false;
    private boolean                      mIsDeleteMode            = false;
    /**
     * mIsNoContent describes the visible tab only; it drives whether checkContentsIsExist shows
     * the Remove menu.
     */
    private boolean                      mIsNoContent             = false;
    /**
     * Set by checkRefreshData or by certain broadcasts, and consumed and cleared by the next
     * onResume.
     */
    private boolean                      mIsNeedRefreshData;
    /**
     * Keyed by subFunction ("favoriteMovies", "favoriteTvshows", "favoriteChannels"); every
     * request and response lookup goes through this map, so a tab's fragment must be registered
     * before its data is requested.
     */
    private HashMap<String, IFavoriteDetailFragment> mFavoriteFragMap = new HashMap<String, IFavoriteDetailFragment>();
    public int                           mAdapterCount            = 0;
    public int                           mScreenViewType;

    /**
     * Builds an explicit intent for this activity with no extras; tabs and sort order are set up
     * inside the activity itself.
     */
    public static Intent getLaunchIntent(Context ctx)
    {
        Intent launchIntent = new Intent(ctx, FavoritePagerActivity.class);
        return launchIntent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        SLog.d(LOG_TAG, "onCreate Started");
        // initialize must run before initView, and the pager adapter is only built later in
        // onResume, so the fragments and their requests start after onCreate returns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_content_pager_a);
        initialize();
        initView();
    }

    private void initialize()
    {
        mPrefManager = ManagerFactory.createViewStylePreferenceManager();
        mScreenViewType = FAVORITE_GRID_VIEW;
        mCurrentSortType = REQUEST_FAVORITE_SORTTYPE_DATE;
    }

    /**
     * The first resume builds the adapter, and data then arrives through onFragmentAddedListener.
     * Later resumes reload only when the refresh flag is set: the TV show and movie tabs are
     * emptied and their index is reset to 0, so the next request starts at item 1. The channels
     * tab is not reloaded here.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        if (mPagerAdapter == null || mPagerAdapter.getCount() == 0)
        {
            SLog.d(LOG_TAG, "On Resume : initAdapter ");
            initAdapter();
        }
        else
        {
            if (mIsNeedRefreshData)
            {
                showLoadingPopUp();
                SLog.d(LOG_TAG, "On onRestart : request again");
                mIsNeedRefreshData = false;
                mFavoriteFragMap.get("favoriteTvshows").clearFavoriteDataList();
                mFavoriteFragMap.get("favoriteTvshows").setLastItemIndex(0);
                mFavoriteFragMap.get("favoriteMovies").clearFavoriteDataList();
                mFavoriteFragMap.get("favoriteMovies").setLastItemIndex(0);
                requestMetaData("favoriteTvshows");
                requestMetaData("favoriteMovies");
            }
        }
        setCurrentPath();
    }

    @Override
    public int getPageNum()
    {
        // While removing, this reports page 1 whatever the pager position is; otherwise it reports
        // the pager's current index.
        return mIsDeleteMode ? 1 : mViewPager.getCurrentItem();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        SLog.d(LOG_TAG, "onCreateOptionsMenu is called");

        mMenuManager = getYosemiteMenuManager();

        // In remove mode the title falls back to the select-contents text only until
        // updateRemoveItem has supplied a count title, so an existing count is not overwritten on
        // invalidate.
        if (mIsDeleteMode)
        {
            if (mActionBarTitle == null)
            {
                mTitleTextView.setText(R.string.favorite_select_contents);
            }
        }
        else
        {
            // mMenuManager must be assigned above before checkContentsIsExist runs, because that
            // method uses it to show or hide the Remove item for the visible tab.
            mTitleTextView.setText(R.string.favorite_select_contents);
            mMenuManager.registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.TV_Connection));
            mMenuManager.registerMenu(menu, EnumSet.of(YosemiteMenuManager.ActionbarMenu.Sort,
                    YosemiteMenuManager.ActionbarMenu.Remove, YosemiteMenuManager.ActionbarMenu.OptionMenu));
            mMenuManager.registerMenu(menu, EnumSet.of(mScreenViewType == FAVORITE_GRID_VIEW
                    ? YosemiteMenuManager.ActionbarMenu.GridOrList_ShowGrid : YosemiteMenuManager.ActionbarMenu.GridOrList));
            checkContentsIsExist();
        }
        return true;
    }

    /**
     * Adds the tabs in the order the TAB_ constants expect, each with the product type code ("02"
     * movies, "01" TV shows, "04" channels) that requestRemove later checks. A loading popup is
     * shown first; it is dismissed when the metadata responses come back.
     */
    private void initAdapter()
    {
        SLog.d(LOG_TAG, "Add Tab info to FavoritePagerAdapter");
        showLoadingPopUp();

        mViewPager = (SwipeyPager) findViewById(R.id.favorite_content_viewpager);
        mSwipeyTab = (SwipeyTabsView) findViewById(R.id.favorite_swipey_tabs);
        mPagerAdapter = new FavoritePagerAdapter(this, mViewPager);
        mPagerAdapter.addTab(FavoriteDetailFragment.class,
                setBundle(R.string.common_title_movies, "favoriteMovies", "02"));
        mPagerAdapter.addTab(FavoriteDetailFragment.class,
                setBundle(R.string.common_title_tvshows, "favoriteTvshows", "01"));
        if (ManagerFactory.createRoomSetupManager().isRoomSetuped())
        {
            mPagerAdapter.addTab(FavoriteDetailFragment.class,
                    setBundle(R.string.common_title_channels, "favoriteChannels", "04"));
        }
        mPagerAdapter.setSwipeyAdapter(mSwipeyTab);

    }

    /**
     * Packs the localized tab title, the subFunction key and the product type code into the
     * arguments bundle for one tab.
     */
    private Bundle setBundle(int id, String subFunction, String productType)
    {
        Bundle bundle = new Bundle();
        bundle.putString(FAVORITE_TAB_TITLE, getResources().getString(id));
        bundle.putString(FAVORITE_SUBFUNCTION, subFunction);
        bundle.putString(FAVORITE_PRODUCT_TYPE, productType);

        return bundle;
    }

    @Override
    public void onPause()
    {
        // When big-data logging is enabled, records an event before pausing; the current grid or
        // list choice is then saved through the preference manager.
        if (YosemiteConfig.isBigDataEnabled)
        {
            BigDataEventManager.getInstance().createDbLog(mContext, "0001", "1100", "");
        }
        SLog.d(LOG_TAG, "onPause is called");
        super.onPause();
        mPrefManager.setScreenView("favorite", mScreenViewType);
    }

    /**
     * Called by the adapter for each fragment it creates. Registering under the fragment's own
     * subFunction argument replaces any earlier fragment with that key, and the request that
     * follows uses that fragment's last item index.
     */
    @Override
    public void onFragmentAddedListener(Fragment fragment)
    {
        SLog.d(LOG_TAG, mAdapterCount + " onProductAdapterAttached.");
        IFavoriteDetailFragment frag = (IFavoriteDetailFragment) fragment;
        String subFunction = frag.getArguments(FAVORITE_SUBFUNCTION);
        mFavoriteFragMap.put(subFunction, frag);
        requestMetaData(subFunction);
    }

    @Override
    public void requestMetaData(String subFunction)
    {
        requestMetaData(subFunction, mCurrentSortType);
    }

    /**
     * Requests the next window of 30 items after the fragment's last item index. For example, a
     * last index of 30 gives startNum 30 and endNum 60, which the next overload sends as items 31
     * to 60. The movies branch assigns the same value.
     */
    private void requestMetaData(String subFunction, String sort)
    {
        int startNum = mFavoriteFragMap.get(subFunction).getLastItemIndex();
        int endNum = startNum + 30;

        if (null != subFunction && subFunction.equals("favoriteMovies"))
        {
            endNum = startNum + 30;
        }

        requestMetaData(subFunction, mFavoriteFragMap.get(subFunction).getArguments(FAVORITE_PRODUCT_TYPE),
                sort, startNum, endNum);
    }

    /**
     * The server range is 1-based and inclusive, hence startNum + 1. The GET request is a
     * metadata-only request, and its response comes back through parseResponseMetaData with
     * function FUNCTION_FAVORITE and this subFunction.
     */
    private void requestMetaData(String subFunction, String productType, String sort, int startNum, int endNum)
    {
        SLog.d(LOG_TAG, "subFunction : " + Null.NVL(subFunction) + "sort : " + sort);
        IFavoriteMenu param = DataLoadingManager.createParamFavoriteMenu();
        param.setSubcategory(subFunction);
        param.setProductType(productType);
        param.setSortType(sort);
        param.setStartNum(Integer.toString(startNum + 1));
        param.setEndNum(Integer.toString(endNum));

        IRequestArgument arg = new RequestArgument();
        arg.setFunction("FUNCTION_FAVORITE");
        arg.setHttpMethod("GET");
        arg.setmRequestType("MetaData Only");

        retriveMetaData(arg, param);
    }

    /**
     * Builds one POST update removing every selected item. TV show and movie items ("01", "02")
     * are identified by product ID, and channel items ("04") by source ID, with their channel
     * numbers kept in a parallel list. Items of any other type are skipped.
     */
    private void requestRemove(String subFunction, String category, List<FavoriteEntity> removeList)
    {
        showLoadingPopUp();
        SLog.d(LOG_TAG, "subFunction : " + subFunction);
        ArrayList<String> productIdList = new ArrayList<String>();
        ArrayList<String> channelNumberList = new ArrayList<String>();
        IFavoriteUpdate param = DataLoadingManager.createParamFavoriteUpdate();

        for(FavoriteEntity removeItem : removeList)
        {
            if(removeItem.getProductType().equals("01")
                    || removeItem.getProductType().equals("02"))
            {
                productIdList.add(((FavoriteProduct) removeItem).getProductId());
            }
            else if(removeItem.getProductType().equals("04"))
            {
                productIdList.add(((FavoriteChannelProduct) removeItem).getSourceId());
                channelNumberList.add(((FavoriteChannelProduct) removeItem).getChannelNumber());
            }
        }

        // For channels, the headend and device type are read from the first item only, so all
        // items in the list are expected to share them; removeFavoriteItem only calls this with a
        // non-empty list.
        if (category.equals("04"))
        {
            param.setHeadendId(((FavoriteChannelProduct) removeList.get(0)).getHeadendId());
            param.setChannelDeviceType(((FavoriteChannelProduct) removeList.get(0)).getChannelDeviceType());
            param.setChannelNumberList(channelNumberList);
        }
        param.setSubcategory(subFunction);
        param.setProductType(category);
        param.setAddProductId("temp");
        param.setRemoveList(productIdList);

        IRequestArgument arg = new RequestArgument();
        arg.setFunction("FUNCTION_FAVORITES_UPDATE");
        arg.setHttpMethod("POST");
        // The removed IDs are reported to the Webtrends manager before the request is sent.
        ManagerFactory.createWebtrendsManager().setUnsetFavorite("UnFavorite", productIdList);
        retriveMetaData(arg, param);
    }

    /**
     * Routes on the function name for list responses and on the main category for update
     * responses. A null response only dismisses the loading popup.
     */
    @Override
    protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction)
    {
        if (responseInfo != null)
        {
            SLog.d(LOG_TAG, responseInfo.toString());
            if (function.equals("FUNCTION_FAVORITE"))
            {
                FavoriteMetaData instance = responseInfo.getFavoriteMetaDataInc();
                String resultCode = instance.getResultCode();

                // A result code of "0" means success. An all-count of "0" marks the tab empty and
                // hands it an empty list flagged as last. The menu is only refreshed when that tab
                // is the one on screen.
                if (resultCode != null && resultCode.equals("0"))
                {
                    String allCount = instance.getAllCount();
                    if (allCount.equals("0"))
                    {
                        dismissLoadingPopUp();
                        mFavoriteFragMap.get(subFunction).setNoContent(true);
                        if (subFunction.equals(getCurrentSubFunction()))
                        {
                            mIsNoContent = true;
                            invalidateOptionsMenu();
                        }
                        
                        mFavoriteFragMap.get(subFunction).setDataList(new ArrayList<FavoriteEntity>(), true);
                    }
                    else
                    {
                        // Exact string comparison decides whether the end of the list was reached;
                        // for example, endNum "60" with allCount "60" sets mIsLastData, while "30"
                        // against "60" leaves more pages to fetch.
                        String endNum = instance.getEndNum();
                        mIsLastData = endNum.equals(allCount);
                        List<FavoriteProduct> productList = null;
                        // Channel lists are handed over unfiltered, and the fragment's last item
                        // index is not advanced on this path.
                        if (subFunction.equals("favoriteChannels"))
                        {
                            mFavoriteFragMap.get(subFunction).setDataList(instance.getFavoriteChannelProductList(), mIsLastData);
                            if (mIsNoContent && subFunction.equals(getCurrentSubFunction()))
                            {
                                mIsNoContent = false;
                                invalidateOptionsMenu();
                            }
                        }
                        else
                        {
                            // Products of type "03" are filtered out. If nothing remains and the
                            // fragment holds no earlier items, the tab is marked empty even though
                            // the server's count was non-zero.
                            productList = new ArrayList<FavoriteProduct>();
                            List<FavoriteProduct> favoriteProList = instance.getFavoriteProductList();
                            for (FavoriteProduct product : favoriteProList)
                            {
                                if (!product.getProductType().equals("03"))
                                {
                                    productList.add(product);
                                }
                            }

                            if (productList.size() == 0
                                    && mFavoriteFragMap.get(subFunction).measureFavoriteDataListSize() == 0)
                            {
                                mFavoriteFragMap.get(subFunction).setNoContent(true);
                                if (subFunction.equals(getCurrentSubFunction()))
                                {
                                    mIsNoContent = true;
                                    invalidateOptionsMenu();
                                }
                            }
                            else
                            {
                                mFavoriteFragMap.get(subFunction).setNoContent(false);
                                if (mIsNoContent && subFunction.equals(getCurrentSubFunction()))
                                {
                                    mIsNoContent = false;
                                    invalidateOptionsMenu();
                                }
                            }
                            // Storing the server's end number as the last item index makes the
                            // next requestMetaData continue right after it. For example, after end
                            // "30" the next call asks for items 31 to 60. parseInt throws if the
                            // end number is not numeric.
                            mFavoriteFragMap.get(subFunction).setLastItemIndex(Integer.parseInt(instance.getEndNum()));
                            mFavoriteFragMap.get(subFunction).setDataList(productList, mIsLastData);
                        }
                        
                        dismissLoadingPopUp();
                        
                        SLog.d(LOG_TAG, "SUBFUNCTION_FAVORITES : " + subFunction);

                    }
                }
                else
                {
                    // On failure, a non-null result code is parsed as an integer and passed with
                    // the message to the global error handler; a null code only dismisses the
                    // popup.
                    dismissLoadingPopUp();
                    if (resultCode != null)
                    {
                        String resultMessage = instance.getResultMessage();
                        SLog.d(LOG_TAG, "SUBFUNCTION_FAVORITES : ErrorCode" + resultCode + "Message : " + resultMessage);
                        GlobalErrorHandler.handleServerError(this, Integer.parseInt(resultCode), resultMessage);
                    }
                }
            }
            else if (responseInfo.getMainCategory().equals("FUNCTION_FAVORITES_UPDATE"))
            {
                // Remove mode is left whatever the outcome. On success, the visible tab is
                // emptied, reset to index 0 and requested again, and the loading popup from
                // requestRemove stays up until that metadata response dismisses it.
                setDeleteMode(false);
                FavoriteUpdateMetaData instance = responseInfo.getFavoriteUpdateMetaDataInc();
                String resultCode = instance.getResultCode();
                if (resultCode != null && resultCode.equals("0"))
                {
                    mSwipeyTab.setVisibility(View.VISIBLE);
                    mPagerAdapter.registerPageChangeListener(true);
                    mFavoriteFragMap.get(getCurrentSubFunction()).clearFavoriteDataList();
                    mFavoriteFragMap.get(getCurrentSubFunction()).setLastItemIndex(0);
                    requestMetaData(getCurrentSubFunction());
                    SLog.d(LOG_TAG, "FUNCTION_FAVORITES_UPDATE : " + getCurrentSubFunction());
                }
                else
                {
                    dismissLoadingPopUp();
                    if (resultCode != null)
                    {
                        String resultMessage = instance.getResultMessage();
                        SLog.d(LOG_TAG, "SUBFUNCTION_UPDATE : ErrorCode" + resultCode + "Message : " + resultMessage);
                        GlobalErrorHandler.handleServerError(this, Integer.parseInt(resultCode), resultMessage);
                    }
                }
            }
        }
        else
        {
            dismissLoadingPopUp();
        }
    }

    @Override
    protected void parseResponseImageData(String url, String function, String subFunction)
    {
    }

    @Override
    protected void onImageLoadingFinished(String function, String subFunction)
    {
    }

    @Override
    protected void recoveryUnloadedImage()
    {
    }

    /**
     * Only grid view depends on orientation, so each fragment recomputes its column count, given
     * its own key, after a configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (mScreenViewType == FAVORITE_GRID_VIEW)
        {
            for (String key : mFavoriteFragMap.keySet())
            {
                mFavoriteFragMap.get(key).setColumnNum(key);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back first leaves remove mode and only closes the activity when not removing.
        if (mIsDeleteMode)
        {
            setDeleteMode(false);

        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A long press of the menu key is consumed while removing; every other key goes to the
        // default handling.
        if (mIsDeleteMode)
        {
            if (keyCode == KeyEvent.KEYCODE_MENU && event.isLongPress())
            {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Maps the pager position through the TAB_ constants; any position outside 0 to 2 yields null.
     */
    private String getCurrentSubFunction()
    {
        String subFunction = null;
        SLog.d(LOG_TAG, "getCurrentItem" + mViewPager.getCurrentItem());
        switch (mViewPager.getCurrentItem())
        {
        case TAB_CHANNELS:
            subFunction = "favoriteChannels";
            break;
        case TAB_MOVIES:
            subFunction = "favoriteMovies";
            break;
        case TAB_TVSHOWS:
            subFunction = "favoriteTvshows";
            break;
        }

        return subFunction;
    }

    /**
     * Returns true for each case handled here. The default branch, which Home also reaches outside
     * remove mode, calls the superclass and then returns false whatever the superclass did. Remove
     * and the drawer item are handed to setRunnableObject instead of being run directly.
     */
    @Override
    public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result)
    {
        boolean handled = false;
        switch (result)
        {
        case GridOrList_Grid:
            setViewType(FAVORITE_GRID_VIEW);
            break;
        case GridOrList_List:
            setViewType(FAVORITE_LIST_VIEW);
            break;
        case Remove_Remove:
        	setRunnableObject(new Runnable() {
				
				@Override
				public void run() {
					setDeleteMode(true);
				}
			});
            break;
        case CancelDone_Done:
            removeFavoriteItem();
            break;
        case CancelDone_Cancel:
            setDeleteMode(false);
            break;
        case Sort:
            showSortPopup();
            break;
        case DRAWER_MENU_FAVORITES:
        	setRunnableObject(MenuRunnableFactory.closeDrawerMenuRunnable());
        	break;
        case Home:
        	if(mIsDeleteMode)
        	{
        		setDeleteMode(false);
        		break;
        	}
        	// outside remove mode, Home falls through to the default handling
        default:
            super.onOptionsItemSelected(result);
            return handled;
        }
        return true;
    }

    /**
     * Stores the type so onPause can save it, and switches the adapter in every registered
     * fragment.
     */
    private void setViewType(int viewType)
    {
        mScreenViewType = viewType;
        for (String key : mFavoriteFragMap.keySet())
        {
            mFavoriteFragMap.get(key).setTargetAdapter(viewType);
        }
    }

    /**
     * Sets the new sort code, then restarts the TV show and movie tabs from index 0. Both requests
     * use the new code, while the channels tab keeps its current list.
     */
    private void setSortType(String sortTyep)
    {
        showLoadingPopUp();
        mCurrentSortType = sortTyep;
        mFavoriteFragMap.get("favoriteTvshows").clearFavoriteDataList();
        mFavoriteFragMap.get("favoriteTvshows").setLastItemIndex(0);
        mFavoriteFragMap.get("favoriteMovies").clearFavoriteDataList();
        mFavoriteFragMap.get("favoriteMovies").setLastItemIndex(0);
        requestMetaData("favoriteTvshows", mCurrentSortType);
        requestMetaData("favoriteMovies", mCurrentSortType);
    }

    /**
     * Entering remove mode disables paging and the page change listener, so the visible tab, and
     * thus getCurrentSubFunction, stays fixed while items are selected. Invalidating the menu
     * makes onCreateOptionsMenu take its remove-mode branch. Leaving disables Done again, so the
     * next entry starts disabled until updateRemoveItem enables it.
     */
    private void setDeleteMode(boolean setMode)
    {
    	SLog.d(LOG_TAG, "set delete mode :" + setMode );
        mIsDeleteMode = setMode;
        mViewPager.setPagingEnabled(!setMode);
        mPagerAdapter.registerPageChangeListener(!setMode);
        invalidateOptionsMenu();
        mFavoriteFragMap.get(getCurrentSubFunction()).setRemoveMode(setMode);
        getActionBar().setDisplayHomeAsUpEnabled(!setMode);
        getActionBar().setHomeButtonEnabled(!setMode);
        if (setMode)
        {
            mActionBarRemoveLayout.setVisibility(View.VISIBLE);
            mActionBarNormalLayout.setVisibility(View.GONE);
            mSwipeyTab.setVisibility(View.GONE);
        }
        else
        {
            mActionBarNormalLayout.setVisibility(View.VISIBLE);
            mActionBarRemoveLayout.setVisibility(View.GONE);
            mDoneButton.setEnabled(false);
            mSwipeyTab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The removal works on the visible tab's selected items. Channels use the
     * "removeFavoriteChannel" subfunction and other tabs use "removeFavorite", with the tab's
     * product type code sent as the category. No request is sent when nothing is selected.
     */
    private void removeFavoriteItem()
    {
        showLoadingPopUp();

        List<FavoriteEntity> removeList = mFavoriteFragMap.get(getCurrentSubFunction()).getRemoveList();
        String subFunction = getCurrentSubFunction();
        if (removeList != null && removeList.size() > 0)
        {
            String removeSubFunction;
            if (subFunction != null && subFunction.equals("favoriteChannels"))
            {
                removeSubFunction = "removeFavoriteChannel";
            }
            else
            {
                removeSubFunction = "removeFavorite";
            }

            requestRemove(removeSubFunction, mFavoriteFragMap.get(getCurrentSubFunction()).getArguments(FAVORITE_PRODUCT_TYPE),
                    removeList);
        }
    }

    /**
     * Called by the fragment as its selection changes. The count title is kept in mActionBarTitle,
     * so onCreateOptionsMenu keeps it instead of the default text in remove mode.
     */
    @Override
    public void updateRemoveItem(String countTitle, boolean haveRemovableItem)
    {
        mActionBarTitle = countTitle;
        mDoneButton.setEnabled(haveRemovableItem);
        mTitleTextView.setText(mActionBarTitle);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        SLog.d(LOG_TAG, "onPageScrollStateChanged");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        SLog.d(LOG_TAG, "onPageScrolled");
    }

    /**
     * A tab with no data that is not yet flagged empty shows the loading popup while the network
     * is available, waiting on its pending response. Otherwise the shared empty flag is synced to
     * the new tab and the Remove menu updated. The analytics path follows the new position.
     */
    @Override
    public void onPageSelected(int position)
    {
        SLog.d(LOG_TAG, "onPageSelected :" + position);
        if (mFavoriteFragMap.get(getCurrentSubFunction()).measureFavoriteDataListSize() == 0 &&
            !mFavoriteFragMap.get(getCurrentSubFunction()).isNoContent() &&
            NetworkStatusMonitor.isNetworkAvaible(mContext))
        {
            showLoadingPopUp();
        } 
        else
        {
            mIsNoContent = mFavoriteFragMap.get(getCurrentSubFunction()).isNoContent();
            checkContentsIsExist();
        }
        setCurrentPath();
    }

    /**
     * The first choice selects date order and the second alphabetical order. Picking the order
     * already in use only closes the popup; a different one defers setSortType through
     * setRunnableObject.
     */
    private void showSortPopup()
    {
        final RadioButtonPopup radioButtonPopup = new RadioButtonPopup(this, RadioButtonPopup.PopupType.Sort, mCurrentSortType);
        radioButtonPopup.setFirstItemListener(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                radioButtonPopup.dismiss();
                if (!mCurrentSortType.equals(REQUEST_FAVORITE_SORTTYPE_DATE))
                {
                	setRunnableObject(new Runnable() {
						
						@Override
						public void run() {
							setSortType(REQUEST_FAVORITE_SORTTYPE_DATE);
						}
					});
                }
            }
        });
        radioButtonPopup.setSecondItemListener(new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                radioButtonPopup.dismiss();
                if (!mCurrentSortType.equals(REQUEST_FAVORITE_SORTTYPE_ALPAHBETICAL))
                {
                	setRunnableObject(new Runnable() {
						
						@Override
						public void run() {
							setSortType(REQUEST_FAVORITE_SORTTYPE_ALPAHBETICAL);
						}
					});
                }
            }
        });
        radioButtonPopup.show();
    }

    /**
     * The views are looked up in the action bar's custom view. Done starts disabled and is only
     * enabled when updateRemoveItem reports a removable selection.
     */
    private void initView()
    {
        View actionBarView = getActionBar().getCustomView();

        mActionBarNormalLayout = (RelativeLayout) actionBarView.findViewById(R.id.actionbar_favorite_normal_layout);
        mActionBarRemoveLayout = (RelativeLayout) actionBarView.findViewById(R.id.actionbar_favorite_remove_layout);

        mTitleTextView = (TextView) actionBarView.findViewById(R.id.actionbar_favorite_remove_title);

        mCancelButton = (ImageButton) actionBarView.findViewById(R.id.om_menu_cancel);
        mDoneButton = (ImageButton) actionBarView.findViewById(R.id.om_menu_done);

        mDoneButton.setEnabled(false);

        mCancelButton.setOnLongClickListener(mLongClickToastPopup);
        mDoneButton.setOnLongClickListener(mLongClickToastPopup);

        mCancelButton.setOnClickListener(mActionBarClickListener);
        mDoneButton.setOnClickListener(mActionBarClickListener);

    }
    /**
     * Lets a fragment ask for the TV show and movie tabs to reload on the next onResume.
     */
    @Override
    public void checkRefreshData(boolean IsNeedReFresh)
    {
        mIsNeedRefreshData = IsNeedReFresh;
    }

    /**
     * Broadcast values 1, 2 and 5 each schedule the same reload for the next resume; other values
     * only get the superclass handling.
     */
    @Override
    public void onYosemiteBroadCastReceived(int broadcastMessage)
    {
        super.onYosemiteBroadCastReceived(broadcastMessage);
        switch (broadcastMessage)
        {
        case 1:
            mIsNeedRefreshData = true;
            break;
        case 2:
            mIsNeedRefreshData = true;
            break;
        case 5:
            mIsNeedRefreshData = true;
            break;
        default:
            break;
        }
    }
    /**
     * Sets the analytics path for positions 0 and 1; the channels position sets no path here.
     */
    @Override
    protected void setCurrentPath()
    {
        if (mViewPager != null)
        {
            if (mViewPager.getCurrentItem() == 0)
            {
                mWebtrendsManager.setPath("/favorite/movies");
            }
            else if (mViewPager.getCurrentItem() == 1)
            {

                mWebtrendsManager.setPath("/favorite/tvshows");
            }   
        }
    }
    
    /**
     * Shows the Remove menu only when the visible tab has content, based on mIsNoContent.
     */
    private void checkContentsIsExist() 
    {
        mMenuManager.showRemoveMenu(!mIsNoContent);
    }
}
