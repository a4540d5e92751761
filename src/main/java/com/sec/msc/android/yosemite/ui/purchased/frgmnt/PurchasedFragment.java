/*
 * Shows the user's purchased videos in one list that merges two sources: a hub content list built
 * on a background thread and a paged server purchase history fetched through the host page's
 * metadata loader. Server answers come back through parseResponseMetaData, keyed by function name.
 * The request-play code stored in the data facade tells that callback which follow-up to run after
 * a product-id lookup: detail view, phone play, TV play, CP image or season episodes. Hub events
 * such as login, download progress, download status and new episodes enter through
 * responseOfMediaHub and update the matching rows. Each path ends in refreshActiviy, which either
 * redraws the adapter or reruns onResume to rebuild the list. The facade from setMediaHubResponse
 * has to exist before the fragment resumes, and the view helpers need the four layout controllers
 * that onCreateView builds.
 */
package com.sec.msc.android.yosemite.ui.purchased.frgmnt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.samsung.mediahub.ics.common.CommonStructure.ContentStatus;
import com.samsung.mediahub.ics.common.CommonStructure.MyMediaList;
import com.samsung.mediahub.ics.common.CommonStructure.Mymedia;
import com.samsung.mediahub.ics.common.CommonStructure.NewEpisode;
import com.samsung.mediahub.ics.common.CommonStructure.NewEpisodeList;
import com.samsung.mediahub.ics.common.CommonStructure.PaymentMethod;
import com.samsung.mediahub.ics.common.CommonStructure.ProductInfo;
import com.samsung.mediahub.ics.common.CommonStructure.ProductPurchaseRequest;
import com.samsung.mediahub.ics.common.CommonStructure.ResultCodeClientMessage;
import com.samsung.mediahub.ics.common.CommonStructure.UserDeviceInfo;
import com.samsung.videohub.R;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.client.manager.cp.IMediaHubResponse;
import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.client.manager.login.LoginListener;
import com.sec.msc.android.yosemite.client.manager.preference.IViewStylePreferenceManager;
import com.sec.msc.android.yosemite.infrastructure.common.error.ErrorCode;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IAddCPJumpCount;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICPSelection;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IDetailView;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IGetProductId;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IPurchaseHistory;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.AddCPJumpCountMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPSelectionMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.DetailEpisodesMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.GetProductIdMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PurchaseHistoryItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PurchaseHistoryMetaData;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager.ActionbarResult;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter.OnScrollBottomReachedListener;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteAlertDialog;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.msc.android.yosemite.ui.common.view.web.WebImageView;
import com.sec.msc.android.yosemite.ui.purchased.PurchasedDataMngrFacade;
import com.sec.msc.android.yosemite.ui.purchased.adapt.ActiveBar;
import com.sec.msc.android.yosemite.ui.purchased.adapt.MyPageFrgUnit;
import com.sec.msc.android.yosemite.ui.purchased.common.MyContentsItem;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedFrgUILayoutCtrl;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedResMngr;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedUtil;
import com.sec.msc.android.yosemite.ui.purchased.popup.IPurchasedSeasonPassUpdateListener;
import com.sec.msc.android.yosemite.ui.purchased.popup.PurchasedChooseResPopup;
import com.sec.msc.android.yosemite.ui.purchased.popup.PurchasedChooseResPopup.IPurchasedChooseResListener;
import com.sec.msc.android.yosemite.ui.purchased.popup.PurchasedSeasonPassUpdatePopup;
import com.sec.msc.android.yosemite.ui.purchased_de.common.IRequestPurchasedDataListener;
import com.sec.msc.android.yosemite.ui.purchased_de.cp.PurchasedCPItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * List rows, popups, login, hub callbacks and the adapter's bottom-of-list signal all call back
 * into this one class. List contents, the current and previous category and the pending
 * request-play code live in the data facade, while this class sends the requests and decides when
 * to redraw or reload.
 */
public class PurchasedFragment extends MyPageFrgUnit implements IMediaHubResponse,
        IPurchasedListAdpaterListener, LoginListener,
        IPurchasedSeasonPassUpdateListener,
        IPurchasedChooseResListener,
        OnScrollBottomReachedListener {
    /*
     * define
     */
    private final static String TAG ="PurchasedFragment";
    /*
     * variables
     */
    private static Context mContext;
    /**
     * Static, so every instance shares one value. It is true from onResume until onDestroyView or
     * the next onAttach, and refreshActiviy and setSeasonEpisodeTitle(boolean) leave the views
     * alone while it is false.
     */
    private static boolean mIsCreatedView = false;
    /**
     * Set by MakeListThread after the offline database comparison, so that comparison runs at most
     * once until onPause or onDestroyView clears the flag again.
     */
    private boolean mIsExternalDBSync = false;
    /**
     * Remove mode. While true, taps on hub rows toggle their check mark instead of opening a
     * detail view, and notifyAllViewChanged refreshes the action bar notice instead of the season
     * title.
     */
    private boolean mIsRemoveMenu = false;
    /**
     * Mirrors whether the category is the season episode view (102); setSeasonEpisodeTitle()
     * brings it back in step on every notifyAllViewChanged outside remove mode.
     */
    private boolean mIsSeason = false;
    /**
     * Kept up to date by the list's scroll listener; notifyAllViewChanged skips
     * notifyDataSetChanged while a touch scroll or fling is in progress, so rows are not rebuilt
     * while the list moves.
     */
    private boolean isScrolling = false;
    /**
     * Keeps getCPitemList from sending more than one CP selection request while no CP list is
     * stored; a successful CP selection response clears it.
     */
    private boolean isReqCPSelect = false;
    /**
     * Lets onResume fetch the server purchase history once while the server list is empty. It is
     * cleared after that fetch or after a successful history response, and set again by the
     * init-list handler in setOnFragmentSelected.
     */
    private boolean isFirstYosemiteSelect = true;
    /**
     * True from sending a playable purchase-history request until its response is parsed, whatever
     * the result; requestPurchasedMetaData and onUserIDReceived send nothing new while it is set.
     */
    private boolean isYosemiteReq = false;
    private boolean isUpdateforUI = false;
    private int startNum = 1;
    private int endNum = 20;
    /**
     * Total item count from the last successful history or episode response; a count that does not
     * parse as an int makes the handler return before the page is stored.
     */
    private int mAllCount = 0;

    private MyContentsItem requestMyContentsItem;
    /**
     * Product type code saved by requestDetailView and used when the product-id lookup answers
     * under request code 100.
     */
    private String mDetailViewCategory;
    /**
     * Hub product id saved by requestDetailView and requestYMProductIDForMHImage; the product-id
     * response pairs it with the server id through PurchasedUtil.registerYMProductID.
     */
    private String mMHProductId;
    /**
     * Server product id from the latest product-id lookup response; a null id there is reported
     * through GlobalErrorHandler instead of running any follow-up.
     */
    private String mYMProductId;

    private PurchasedActionBarMngr mPurchasedActionBarMngr;
    private PurchasedSeasonPassUpdatePopup mPurchasedSeasonPassUpdatePopup;
    /**
     * Set to mContext in onCreate and used for resources and pricing checks in the download-status
     * helpers.
     */
    private Context mPurchasedCtx = null;
    private IViewStylePreferenceManager viewStylePrefManager;

    private ListView mListView;
    private int mCategory;

    /*
     * class
     */
    private PurchasedFrgListAdapter mListViewAdapter = null;
    /**
     * Created by setMediaHubResponse. It holds the content lists, the current and previous
     * category, the request-play code with its content item and the tracked downloading product,
     * and many methods here read it without a null check.
     */
    private PurchasedDataMngrFacade mPurchasedContentMngr;
    /**
     * Singleton taken in onCreate; it supplies the CP party id for product-id lookups and the
     * paused positions passed to the CP manager.
     */
    private MediaHub mediaHub = null;
    private PurchasedFrgUIFactory mPurchasedFrgUIFactory;
    /**
     * These four controllers are created in onCreateView, bound to the adapter in
     * onActivityCreated, redrawn in notifyAllViewChanged and released in releaseResource;
     * setCategory, setRemoveMenu and releaseResource use them without null checks.
     */
    private PurchasedFrgUILayoutCtrl mPurchasedDeleteLayout;
    private PurchasedFrgUILayoutCtrl mPurchasedLayoutUINoContent;
    private PurchasedFrgUILayoutCtrl mPurchasedLayoutUISeasonTitle;
    private PurchasedFrgUILayoutCtrl mPurchasedLayoutUIEtc;
    private View mContentView;

    /**
     * Row taps. Episode title rows open the season view, rows in remove mode toggle selection, and
     * other rows open a detail view by one of two paths, depending on whether the row comes from
     * the hub or from the server.
     */
    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
            String mDetailViewType = null;
            MyContentsItem tmpMyItem = (MyContentsItem) mListViewAdapter.getItem(position);
            // The adapter can return null for a position; the tap is then ignored.
            if (tmpMyItem == null) {
                return;
            } else if (PurchasedUtil.isTVEpisodeTitleItem(tmpMyItem)) {
                requestSeasonData(tmpMyItem.getmParentProductId(),tmpMyItem.getmParentProductTitle());
                return;
            }
            // In remove mode only hub rows, whose CP name contains one of the two hub marker
            // strings, can be checked. Server rows ignore the tap, and notifyAllViewChanged on the
            // adapter repaints the check marks.
            if (getRemoveMenu()) {
                if (tmpMyItem.getmCPName().contains("MediaHub") || tmpMyItem.getmCPName().contains("VideoHub")) {
                    if (tmpMyItem.getmIsChecked()){
                        tmpMyItem.setmIsChecked(false);
                    } else {
                        tmpMyItem.setmIsChecked(true);
                    }
                    mListViewAdapter.notifyAllViewChanged();
                }
            } else {
                // Server rows already carry the server product id, so the facade can request the
                // detail view directly. Type code "01" is passed on as "01" and any other code as
                // "02", and the request below runs after either choice.
                if (!tmpMyItem.getmCPName().contains("MediaHub") && !tmpMyItem.getmCPName().contains("VideoHub")) {
                    if(tmpMyItem.getmProductTypeCode().equals("01"))
                        mDetailViewType ="01";
                    else
                        mDetailViewType ="02";
                        mPurchasedContentMngr.requestDetailView(mDetailViewType, tmpMyItem.getmProductId());
                } else {
                    // Hub rows first need the server product id, so requestDetailView starts a
                    // product-id lookup; its response, under request code 100, opens the detail
                    // view.
                    requestDetailView(tmpMyItem.getmProductId(), tmpMyItem.getmProductTypeCode());
                }
            }
        }
    };

    /**
     * The context goes into a static field shared by all instances, and the category is kept in
     * the arguments bundle so onCreate can read it back after the fragment is re-created.
     */
    public static PurchasedFragment newInstance(Context pContext, int category) {
        mContext = pContext;
        PurchasedFragment f = new PurchasedFragment();
        Bundle args = new Bundle();
        args.putInt("category", category);
        f.setArguments(args);
        return f;
    }

    /**
     * Builds a fresh facade on each call and resets remove mode, season mode and the database-sync
     * flag. It must run before onResume, which uses the facade without a null check, and before
     * onCreateView if the action bar manager is to get this facade.
     */
    public void setMediaHubResponse(IMediaHubResponse pPurchasedActivity) {
        mPurchasedContentMngr = new PurchasedDataMngrFacade(mContext, pPurchasedActivity);
        mPurchasedContentMngr.initDataList();
        mIsRemoveMenu = false;
        mIsSeason = false;
        mIsExternalDBSync = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Clearing the shared created-view flag here stops refreshes that arrive before onResume
        // from touching views that do not exist yet.
        mIsCreatedView = false;
        viewStylePrefManager = ManagerFactory.createViewStylePreferenceManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the category that newInstance put in the arguments. If the fragment was created
        // some other way the static context may be null, so the activity is used instead.
        mCategory = getArguments().getInt("category");
        if (mContext == null)
            mContext = this.getActivity();
        mPurchasedCtx = mContext;
        mediaHub = MediaHub.getInstance(mContext);
        // The UI factory must exist before onCreateView, which asks it for the four layout
        // controllers.
        initUICtrlFactory();
        SLog.d(TAG, "PurchasedDetailListFragment onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        SLog.d(TAG, "Fragment onCreateView");

        mContentView = inflater.inflate(PurchasedResMngr.getContentViewFragment(), container, false);
        mListView = (ListView)mContentView.findViewById(PurchasedResMngr.getListViewFragment());
        // Each controller is built against the inflated content view so it can find its own child
        // views.
        mPurchasedDeleteLayout = mPurchasedFrgUIFactory.createLayoutUIDelete(mContentView);
        mPurchasedLayoutUINoContent = mPurchasedFrgUIFactory.createLayoutUINoContent(mContentView);
        mPurchasedLayoutUISeasonTitle = mPurchasedFrgUIFactory.createLayoutUISeasonTitle(mContentView);
        mPurchasedLayoutUIEtc = mPurchasedFrgUIFactory.createLayoutUIEtc(mContentView);
        // The manager receives whatever facade reference is held at this moment, so
        // setMediaHubResponse has to have run earlier for the action bar to work on the same list
        // state.
        mPurchasedActionBarMngr = new PurchasedActionBarMngr(this, mPurchasedContentMngr, mContext);
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a facade there is no content list to bind, so the adapter, the listeners and the
        // controller setup are all skipped.
        if(mPurchasedContentMngr!=null){
            // The adapter is built on the list returned by getAllContentArrayList and receives
            // this fragment as its listener for status checks, downloads and images.
            mListViewAdapter = new PurchasedFrgListAdapter(getActivity(), 
			        PurchasedResMngr.getListAdapterViewFragment(),
			        mPurchasedContentMngr.getAllContentArrayList(),
			        mPurchasedFrgUIFactory,this);

            mListView.setAdapter(mListViewAdapter);
            mListView.setOnItemClickListener(mOnItemClickListener);
            mListView.setOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Touch scroll and fling set isScrolling and idle clears it;
                    // notifyAllViewChanged reads the flag to hold back adapter redraws while the
                    // list moves.
                    switch (scrollState) {
                        case OnScrollListener.SCROLL_STATE_IDLE:
                            if (isScrolling)
                                isScrolling = false;
                            break;
                        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        case OnScrollListener.SCROLL_STATE_FLING:
                            isScrolling = true;
                            break;
                    }
                }

                @Override
                public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {

                }
            });
            // The adapter calls onScrollBottomReached when the bottom is reached, which fetches
            // the next page of history or episodes.
            mListViewAdapter.setOnScrollBottomReachedListener(this);

            mListView.setClickable(true);

            // Controllers are bound to the adapter and list here, before any updateUI call from
            // notifyAllViewChanged can reach them.
            mPurchasedDeleteLayout.initUI(mListViewAdapter,mListView);
            mPurchasedLayoutUINoContent.initUI(mListViewAdapter,mListView);
            mPurchasedLayoutUISeasonTitle.initUI(mListViewAdapter,mListView);
            mPurchasedLayoutUIEtc.initUI(mListViewAdapter,mListView);
            // The host page is optional here; when it is present, its action bar object is passed
            // on to the action bar manager.
            if (mIMyPageFrgUnit != null) {
                setActiveBar(mIMyPageFrgUnit.myPageGetActionBar());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        // Also called directly by refreshActiviy for reload modes 500 and 501, so this method
        // doubles as the list rebuild routine and can run many times while the fragment is
        // resumed.
        SLog.d(TAG, "Fragment onResume");
        mIsCreatedView = true;

        if (mPurchasedActionBarMngr != null) {
            mPurchasedActionBarMngr.onReFresh();
        }
        // With hub support and hub login, and with no init thread or hub refresh in progress, the
        // merged list is rebuilt on MakeListThread; the other branches rebuild from server data
        // alone.
        if (isMediaHubSupport() && !isInitialThreadrunning && mPurchasedContentMngr.istMediaHubLogin()
                && !mPurchasedContentMngr.getisMediaHubRefreshing()) {
            setCategoryDataList();
        } else if(mPurchasedContentMngr.getCategory() != 102 && mPurchasedContentMngr.getYosemiteList() != null && mPurchasedContentMngr.getYosemiteList().size() != 0){
            setCategoryYosemiteDataList(true);
            notifyAllViewChanged();
        } else if(!isMediaHubSupport() && mPurchasedContentMngr.getCategory() == 102){
            mPurchasedContentMngr.setEpisodesYosemiteData(getRemoveMenu());
            notifyAllViewChanged();
        }
        super.onResume();

        // After the rebuild, an empty server list triggers one server history fetch (argument 2
        // selects the server path in requestPurchasedMetaData). Clearing isFirstYosemiteSelect
        // keeps the repeated reload calls from refreshActiviy from sending it again.
        if ((((mPurchasedContentMngr.getYosemiteList() == null) || mPurchasedContentMngr.getYosemiteList().size() == 0)&& isFirstYosemiteSelect) && !isInitialThreadrunning && mPurchasedContentMngr.istMediaHubLogin()
                && !mPurchasedContentMngr.getisMediaHubRefreshing()) {
            requestPurchasedMetaData(2);
            isFirstYosemiteSelect = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the sync flag lets the next list build made while offline compare the database
        // again.
        mIsExternalDBSync = false;
    }

    @Override
    public void onDestroyView() {
        // The adapter and controllers are released before the flag is cleared and the view torn
        // down; with the flag false, refreshActiviy stops touching the released views.
        releaseResource();
        mIsCreatedView = false;
        mIsExternalDBSync = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Dispatches server answers by function name. The product-id, history, episode and CP
     * selection branches each check result code "0" before using the data and hand other codes to
     * GlobalErrorHandler.
     */
    @Override
    public void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {
        // The request-play code set by the caller decides the follow-up: 100 comes from
        // requestDetailView, 101 from playContentToMobile, 102 from playContentToTV, 103 from
        // requestYMProductIDForMHImage and 104 from requestSeasonData. Example:
        // requestDetailView("123", "02") stores "123" and code 100; a response with server id "X"
        // then requests the detail view for ("02", "X") and registers "123" to "X".
        if(function.equals("FUNCTION_GET_PRODUCTID")) {
            GetProductIdMetaData productId = responseInfo.getGetProductIdMetaDataInc();

            if(productId == null) {
                SLog.d(TAG, "productId is not normal");
            } else {
                SLog.d(TAG, "productId : "+ productId.getYsmtProductId());
                mYMProductId = productId.getYsmtProductId();

                if(mYMProductId == null){
                    GlobalErrorHandler.handleError(mContext, ErrorCode.CT_YM_SC_0011, productId.getResultCode());
                } else if(mPurchasedContentMngr.getRequestPlay() == 100) {
                    mPurchasedContentMngr.requestDetailView(mDetailViewCategory, mYMProductId);
                        PurchasedUtil.registerYMProductID(mMHProductId, mYMProductId);
                } else if(mPurchasedContentMngr.getRequestPlay() == 101) {
                    // For phone play the jump count is recorded with the hub product id and the
                    // server id. With hub support, playback was already started in
                    // playContentToMobile, so the CP selection request is sent only without it.
                    requestCPJumpCount(mPurchasedContentMngr.getRequestPlayContent().getmProductId(),mYMProductId);
                    PurchasedUtil.registerYMProductID(mPurchasedContentMngr.getRequestPlayContent().getmProductId(), mYMProductId);
                    if(!isMediaHubSupport()){
                        requestCPSelection(mYMProductId);
                    }
                } else if(mPurchasedContentMngr.getRequestPlay() == 102) {
                    requestCPJumpCount(mPurchasedContentMngr.getRequestPlayContent().getmProductId(),mYMProductId);
                    mPurchasedContentMngr.requestTVPlay(mPurchasedContentMngr.getRequestPlayContent(),mYMProductId);
                    PurchasedUtil.registerYMProductID(mPurchasedContentMngr.getRequestPlayContent().getmProductId(), mYMProductId);
                } else if(mPurchasedContentMngr.getRequestPlay() == 103) {
                    requestCPSelection(mYMProductId);
                    PurchasedUtil.registerYMProductID(mMHProductId, mYMProductId);
                } else if(mPurchasedContentMngr.getRequestPlay() == 104) {
                    // The season lookup passes the server id as both the product id and the season
                    // id of the episode request.
                    requestSeasonEpisodes(mYMProductId, mYMProductId);
                }
            }
        }else if(function.equals("FUNCTION_PURCHASE_HISTORY") || function.equals("FUNCTION_PLAYABLE_PURCHASE_HISTORY")) {
            // Both history functions share this path. isYosemiteReq is cleared before the result
            // check, so a failed request does not block the next one.
            mIMyPageFrgUnit.myPageDismissLoadingPopUp();
            PurchaseHistoryMetaData instance = responseInfo.getPurchaseHistoryMetaDataInc();
            String resultCode = instance.getResultCode();

            SLog.d(TAG, "ResultCode : " + instance.getResultCode() + ", ResultMessage : " + instance.getResultMessage());
            isYosemiteReq = false;
            if (resultCode.equals("0")) {
                try{
                    mAllCount = Integer.parseInt(instance.getAllCount());
                } catch (Exception e) {
                    mIMyPageFrgUnit.myPageDismissLoadingPopUp();
                    return;
                }
                // The end of the data is marked by comparing the count and end strings: count "35"
                // with end "35" marks all data received, while "35" with "20" does not.
                mListViewAdapter.setReceivedAllData(instance.getAllCount().equalsIgnoreCase(instance.getEndNum()));
                mPurchasedContentMngr.setPurchaseHistoryDataSet(instance);
                SLog.d(TAG, "Purchased History AllCount(" + mAllCount + ")StartNum(" + instance.getStartNum() + ") EndNum(" + instance.getEndNum() + ")");
                isFirstYosemiteSelect = false;
                mIMyPageFrgUnit.myPageDismissLoadingPopUp();
            } else {
                GlobalErrorHandler.handleServerError(mContext, Integer.parseInt(resultCode), instance.getResultMessage());
            }
            // The view is refreshed after success and after an error alike. With hub support a
            // full reload merges both sources; otherwise rows are rebuilt from the server list
            // only.
            if(isMediaHubSupport())
                refreshActiviy(500);
            else{
                mPurchasedContentMngr.setContentYosemiteData(mPurchasedContentMngr.getCategoryYosemiteDataList(), getRemoveMenu(), true);
                notifyAllViewChanged();
            }
        }else if (function.equals("FUNCTION_TVPRODUCTDETAIL")) {
            // Season episode pages follow the same pattern as history pages, but the rows are
            // always rebuilt from the stored episodes afterwards, even when the result code
            // reported an error.
            mIMyPageFrgUnit.myPageDismissLoadingPopUp();
            DetailEpisodesMetaData episodesInstance = responseInfo.getDetailEpisodesMetaDataInc();
            String resultCode = episodesInstance.getResultCode();

            SLog.d(TAG, "ResultCode : " + episodesInstance.getResultCode() + ", ResultMessage : " + episodesInstance.getResultMessage());
            isYosemiteReq = false;
            if (resultCode.equals("0")) {
                try {
                mAllCount = Integer.parseInt(episodesInstance.getAllCount());
                } catch (Exception e) {
                    mIMyPageFrgUnit.myPageDismissLoadingPopUp();
                    return;
                }
                mPurchasedContentMngr.setPurchaseEpisodesDataSet(episodesInstance);
                mListViewAdapter.setReceivedAllData(episodesInstance.getAllCount().equalsIgnoreCase(episodesInstance.getEndNum()));
                SLog.d(TAG, "Purchased History AllCount(" + mAllCount + ")StartNum(" + startNum + ") EndNum(" + endNum + ")");
            } else {
                GlobalErrorHandler.handleServerError(mContext, Integer.parseInt(resultCode), episodesInstance.getResultMessage());
            }
            mPurchasedContentMngr.setEpisodesYosemiteData(getRemoveMenu());
            notifyAllViewChanged();
        } else if(function.equals("FUNCTION_CPSELECTION")) {
            CPSelectionMetaData metaData = responseInfo.getCPSelectionMetaDataInc();
            String resultCode = metaData.getResultCode();

            if (!resultCode.equals("0")) {
                String resultMessage = metaData.getResultMessage();
                Integer errorCode = Integer.parseInt(resultCode);
                GlobalErrorHandler.handleServerError(mContext, errorCode, resultMessage);
            } else {
                // CP lists are stored per server product id, which is the key getCPitemList looks
                // up, and the CP images feed getCPImageURL.
                mPurchasedContentMngr.setCPList(metaData.getProductId(), metaData);
                mPurchasedContentMngr.setCPImgList(metaData.getCPItemList());
                isReqCPSelect = false;
                // A pending phone or TV play (codes 101 and 102) resets the code to 100 and clears
                // the stored item before playing, so a later CP selection response only redraws
                // instead of starting playback again.
                if (101 == mPurchasedContentMngr.getRequestPlay()) {
                    final MyContentsItem myContentsItem = mPurchasedContentMngr.getRequestPlayContent();
                    final List<CPItem> mCPItemList     = metaData.getCPItemList();
                    mPurchasedContentMngr.setRequestPlay(100);
                    mPurchasedContentMngr.setRequestPlayContent(null);

                    // Picks the CP entry matching the item's CP name, pricing type and video
                    // attribute; the play request receives null when none matches.
                    CPItem cpItem = getCPItemFromMyContentsItem(mCPItemList, myContentsItem);
                    requestCPJumpCount(metaData.getProductId(), myContentsItem.getmProductId());
                    mPurchasedContentMngr.requestMobilePlayForYosemiteAfterRequestServer(metaData.getProductId(), metaData.getProductType(), cpItem);
                } else if (102 == mPurchasedContentMngr.getRequestPlay()) {
                    final MyContentsItem myContentsItem = mPurchasedContentMngr.getRequestPlayContent();
                    final List<CPItem> mCPItemList     = metaData.getCPItemList();
                    mPurchasedContentMngr.setRequestPlay(100);
                    mPurchasedContentMngr.setRequestPlayContent(null);
                    
                    requestCPJumpCount(metaData.getProductId(), myContentsItem.getmProductId());
                    mPurchasedContentMngr.requestTVPlayForYosemiteAfterRequestServer(myContentsItem, metaData.getProductId(), metaData.getProductType(), getCPItemFromMyContentsItem(mCPItemList, myContentsItem));
                } else {
                    // CP selections not tied to a play request only redraw the list so that new CP
                    // images can show.
                    refreshActiviy(503);
                }
            }
        } else if(responseInfo.getMainCategory().equals("FUNCTION_ADDCPJUMPCOUNT")) {
            AddCPJumpCountMetaData instance = responseInfo.getAddCPJumpCountMetaDataInc();
            String resultCode = instance.getResultCode();

            if (!resultCode.equals("0")) {
                String resultMessage = instance.getResultMessage();
                Integer errorCode = Integer.parseInt(resultCode);
                GlobalErrorHandler.handleServerError(mContext, errorCode, resultMessage);
            }
        } else {
            SLog.d(TAG, "parseResponseMetaData");
            // Any other function only redraws the current list.
            refreshActiviy(503);
        }
    }

    /**
     * Returns the first CP entry whose name equals the item's CP name ignoring case, whose pricing
     * type matches the one derived from the item's video attribute code, and whose converted video
     * attribute equals the item's requested one. Returns null when nothing matches or the list is
     * empty.
     */
    public CPItem getCPItemFromMyContentsItem(final List<CPItem> mCPItemList, final  MyContentsItem myContentsItem) {
        CPItem item = null;
        for (Iterator<CPItem> iterator = mCPItemList.iterator(); iterator.hasNext();) {
            item = iterator.next();
            if(item.getCpName().equalsIgnoreCase(myContentsItem.getmCPName())) {
                if (PurchasedUtil.checkPricingType(mPurchasedCtx, item).equalsIgnoreCase(
                        PurchasedUtil.checkPricingType(mContext, myContentsItem.getmVideoAttrTypeCode()))) {
                    if (PurchasedUtil.getTransedReqVideoAttrTypeCode(item).equalsIgnoreCase(
                            myContentsItem.getmReqVideoAttrTypeCode())) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void parseResponseImageData(String url, String function, String subFunction) {
    }

    protected void recoveryUnloadedImage() {
    }

    @Override
    public void responseofDetailView(ProductInfo info) {
        SLog.d(TAG, "responseofDetailView");
    }

    @Override
    public void responseofPaymentMethod(PaymentMethod method) {
        SLog.d(TAG, "responseofPaymentMethod");
    }

    @Override
    public void responseofRegisterVoucher(ResultCodeClientMessage voucher) {
        SLog.d(TAG, "responseofRegisterVoucher");
    }

    @Override
    public void responseofPurchase(ProductPurchaseRequest purchase) {
        SLog.d(TAG, "responseofPurchase");
    }

    @Override
    public void responseofRefreshMyMediaList(Mymedia media) {
        SLog.d(TAG, "responseofRefreshMyMediaList");
        // The refreshing flag is cleared first because onResume only rebuilds the hub list while
        // no hub refresh is in progress.
        mPurchasedContentMngr.setisMediaHubRefreshing(false);
        mIMyPageFrgUnit.myPageDismissLoadingPopUp();

        // A non-null result also restarts the server history fetch; in both cases a full reload
        // follows.
        if (media != null) {
            requestPurchasedMetaData(2);
            if (media.mResultCode == 0) {
                SLog.d(TAG, "responseofRefreshMyMediaList Result Code is 0");
            }
            refreshActiviy(500);

        } else {
            SLog.e(TAG, "responseofRefreshMyMediaList Data is null");
            refreshActiviy(500);
        }
    }

    @Override
    public void responseofMyDevices(UserDeviceInfo device) {
        SLog.d(TAG, "responseofMyDevices productId");
    }

    @Override
    public void notifyDownloadStatus(int productId, long current, long total, int progress, String videoType) {
        // A true result means the progress event started tracking a new download or came from the
        // first HD download tap, which needs a full reload; other progress events only redraw
        // rows.
        boolean isFirstData = setUpdateDownloadStatus(productId, current, total, progress, videoType);

        if (!isFirstData) {
            refreshActiviy(503);
        } else {
            refreshActiviy(500);
        }
    }

    @Override
    public void notifyDownloadUIUpdate() {
        // Hub requests for a UI update always end in a full reload through mode 500.
        isUpdateforUI = true;
        refreshActiviy(500);
    }

    @Override
    public void responseofRenameVoucher(ResultCodeClientMessage voucher) {
        SLog.d(TAG, "responseofRenameVoucher productId");
    }

    @Override
    public void responseofRenameDeviceName(ResultCodeClientMessage voucher) {
        SLog.d(TAG, "responseofRenameDeviceName productId");
    }

    @Override
    public void responseofNewEpisode(NewEpisode voucher) {
        SLog.d(TAG, "responseofNewEpisode ");
        NewEpisode mNewEpisode    = voucher;

        // A null result or an empty new-episode list shows nothing.
        if (mNewEpisode != null && mNewEpisode.mNewEpisodeList.size() != 0) {
            ArrayList<String> mThumImgArray = new ArrayList<String>();
            ArrayList<MyContentsItem> mNewEpisodeArrayList = new ArrayList<MyContentsItem>();;
            ArrayList<Integer> mNewEpisodeCnt = new ArrayList<Integer>();

            SLog.d(TAG, "PurchasedActivity voucher.mNewEpisodeList.size() is not 0");
            int i =0;
            for(i =0; i < mNewEpisode.mNewEpisodeList.size();i++) {
                // Each new episode becomes a lightweight row holding only the product id as text,
                // the title and the thumbnail URL; the count list stays index-aligned with these
                // rows for the popup.
                MyContentsItem item = new MyContentsItem();
                NewEpisodeList epList = mNewEpisode.mNewEpisodeList.get(i);
                String productId = epList.mProductId + "";

                item.setmProductId(productId);
                item.setmProductTitle(epList.mProductTitle);
                item.setmThumbnailUrl(epList.mThumbnailUrl);
                mThumImgArray.add(epList.mThumbnailUrl);
                mNewEpisodeArrayList.add(item);
                mNewEpisodeCnt.add(new Integer(epList.mNewEpCnt));
            }

            IRequestArgument arg = new RequestArgument();
            // Only non-phone layouts route the response through the host's data-loading handler
            // with the page request id; phone requests go out without them, and the same rule
            // recurs in every request built in this class.
            if (!PurchasedUtil.getUIType().equalsIgnoreCase("PhoneType")) {
                arg.setMessengerId(mIMyPageFrgUnit.myPageGetDataLoadingHanlderID());
                arg.setRequestId("REQUEST_ID_MY_PAGE");
            }
            arg.setmRequestType("MetaData Only");
            mIMyPageFrgUnit.myPageRetriveImageData(mThumImgArray, arg);

            // Any popup already on screen is dismissed first, so a second notice replaces it
            // instead of stacking on top.
            if (mPurchasedSeasonPassUpdatePopup != null) {
                mPurchasedSeasonPassUpdatePopup.dismiss();
            }

            mPurchasedSeasonPassUpdatePopup = new PurchasedSeasonPassUpdatePopup(mContext, this, mNewEpisodeArrayList, mNewEpisodeCnt);
            mPurchasedSeasonPassUpdatePopup.show();
        } else {
            SLog.d(TAG, "PurchasedActivity voucher.mNewEpisodeList.size() is 0");
        }
    }

    @Override
    public void notifyResultofDownloadRequest() {
        SLog.d(TAG, "notifyResultofDownloadRequest");
        // Without hub login the result is not applied; a hub login is requested instead.
        if (!mPurchasedContentMngr.istMediaHubLogin()) {
            mPurchasedContentMngr.requestMediaHubLogin();
        }else {
            // Clearing the tracked downloading id makes the next progress event count as a new
            // download in setUpdateDownloadStatus, which then looks for its download thread again.
            mPurchasedContentMngr.setDownloadingProductId(null);
            mPurchasedContentMngr.notifyResultofDownloadRequest();
            refreshActiviy(501);
        }
    }

    @Override
    public void notifyStatusofDownload(int status, int extra, int productId, String videoType) {
        SLog.d(TAG, "notifyStatusofDownload staus(" + status + ") extra(" + extra + ") productID (" + productId + ") VideoType (" + videoType + ")");
        // The tracked id is stored as decimal text, so it is compared with the event's id
        // converted the same way; tracking ends only for the product this event is about.
        if (mPurchasedContentMngr.getDownloadingProductId() != null
                && mPurchasedContentMngr.getDownloadingProductId().equalsIgnoreCase(Integer.toString(productId))) {
            mPurchasedContentMngr.setDownloadingProductId(null);
            mPurchasedContentMngr.setDownloadingProductRes(null);
        }
        mPurchasedContentMngr.notifyStatusofDownload(status, extra, productId, videoType);

        // status 1: completed, 0: cancelled; extra 2: cancelled with a content refresh needed
        if (status == 1) {
            // A completed download redraws rows. A cancellation with extra 2 also marks the facade
            // for a content refresh and reloads fully, while other cancellations only redraw.
            setCompleteDownload(productId, videoType);
            refreshActiviy(503);
        } else if (status == 0) {
            setDownloadCancel(status, extra, productId, videoType);
            if (extra == 2) {
                mPurchasedContentMngr.setneedContentRefresh();
                refreshActiviy(500);
            } else {
                refreshActiviy(503);
            }
        }
    }

    @Override
    public void launchCPManagerActivity(MyContentsItem myContentsItem) {
        // Opens the CP manager through the host activity, which must implement
        // IRequestPurchasedDataListener; the TV license flag stays "N" when no server purchase
        // matches.
        boolean isResumeAvailable = true;

        // Server rows are matched in the server list by product id, and resume is offered only in
        // the season view.
        if (!myContentsItem.getmCPName().contains("MediaHub") && !myContentsItem.getmCPName().contains("VideoHub")) {
            String tvLicenseAvailabilityFlag = "N";
            for (PurchaseHistoryItem item : mPurchasedContentMngr.getYosemiteList()) {
                if (item.getProductId().equals(myContentsItem.getmProductId())) {
                    tvLicenseAvailabilityFlag = item.getTvLicenseAvailabilityFlag();
                    break;
                }
            }
            isResumeAvailable = (mPurchasedContentMngr.getCategory() == 102) ? true : false;
            ((IRequestPurchasedDataListener)getActivity()).jumpToCPManager( new PurchasedCPItem.Builder(myContentsItem, isResumeAvailable)
                    .TvLicenseAvailabilityFlag(tvLicenseAvailabilityFlag)
                    .build());

        } else {
            String tvLicenseAvailabilityFlag = "N";
            // Hub rows outside the season view are matched in the server list by CA product id,
            // take the CP party id and paused position from the hub, and are flagged valid with
            // resume off.
            if (mPurchasedContentMngr.getCategory() != 102) {
                for (PurchaseHistoryItem item : mPurchasedContentMngr.getYosemiteList()) {
                    if (item.getCaProductId().equals(myContentsItem.getmProductId())) {
                        tvLicenseAvailabilityFlag = item.getTvLicenseAvailabilityFlag();
                        break;
                    }
                }

                myContentsItem.setmCaPartyId(mediaHub.getCPPartyId());
                long pausedPostion = mediaHub.getPausedPosition(myContentsItem.getmProductId(), myContentsItem.getmReqVideoAttrTypeCode());
                ((IRequestPurchasedDataListener)getActivity()).jumpToCPManager( new PurchasedCPItem.Builder(myContentsItem, false)
                        .TvLicenseAvailabilityFlag(tvLicenseAvailabilityFlag)
                        .ResuemTime(pausedPostion)
                        .isValidItem(true)
                        .build());

            } else {
                // In the season view, hub rows skip the license lookup, allow resume, and pass the
                // parent product id as the season product id.
                myContentsItem.setmCaPartyId(mediaHub.getCPPartyId());
                long pausedPostion = mediaHub.getPausedPosition(myContentsItem.getmProductId(), myContentsItem.getmReqVideoAttrTypeCode());
                ((IRequestPurchasedDataListener)getActivity()).jumpToCPManager(new PurchasedCPItem.Builder(myContentsItem, true)
                        .ResuemTime(pausedPostion)
                        .CaSeasonProductId(myContentsItem.getmParentProductId())
                        .build());
            }
        }
    }

    private boolean isCPTvResumeAvailable(String cpName) {
        return ManagerFactory.createCPManager().isCPTvResumeAvailable(cpName);
    }

    @Override
    public void requestSeasonData(String parentProductId, String parentProductTitle) {
        SLog.d(TAG, " parentProductTitle (" + parentProductTitle + ") parentProductId(" + parentProductId + ")");
        // Enters the season view: the current category is saved as the before-category so
        // onBackPressed can return to it, and category 102 is applied to both the facade and this
        // fragment.
        mPurchasedContentMngr.setBeforeCategory(mPurchasedContentMngr.getCategory());
        mPurchasedContentMngr.setCategory(102);
        setCategory(mPurchasedContentMngr.getCategory());
        mPurchasedContentMngr.setParentProductID(parentProductId);
        mPurchasedContentMngr.setSeasonTitle(parentProductTitle);
        // With hub support the view reloads at once and a product-id lookup under code 104
        // follows; its response requests the episodes. The lookup is sent only while the network
        // is available.
        if(isMediaHubSupport()){
            refreshActiviy(500);

            IGetProductId param = DataLoadingManager.createParamGetProductId();
            param.setMHProductId(parentProductId);
            param.setCAPartyId(mediaHub.getCPPartyId());
            IRequestArgument arg = new RequestArgument();
            arg.setFunction("FUNCTION_GET_PRODUCTID");
            arg.setHttpMethod("GET");
            if (!PurchasedUtil.getUIType().equalsIgnoreCase("PhoneType")) {
                arg.setMessengerId(mIMyPageFrgUnit.myPageGetDataLoadingHanlderID());
                arg.setRequestId("REQUEST_ID_MY_PAGE");
            }
            arg.setmRequestType("MetaData Only");
            mPurchasedContentMngr.setRequestPlay(104);

            if (NetworkStatusMonitor.isNetworkAvaible(getActivity())) {
                mIMyPageFrgUnit.myPageRetriveMetaData(arg, param);
            }
        } else{
            // Without hub support the old rows and episodes are cleared and an empty list is drawn
            // before the first episode page is requested, so rows from the previous category do
            // not show under the season title.
            mPurchasedContentMngr.clear();
            mPurchasedContentMngr.clearPurchaseEpisodesData();
            notifyAllViewChanged();
            requestSeasonEpisodes(parentProductId,parentProductId);
        }
        // The phone layout rebuilds its options menu for the season view.
        if (PurchasedUtil.getUIType().equals("PhoneType")) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void requestDetailView(String productId, String categoryType) {
        // Saved before any check so the product-id response under code 100 can use them.
        mDetailViewCategory = categoryType;
        mMHProductId = productId;
        // Offline shows a toast, no login only writes a log line, and remove mode sends nothing;
        // only the remaining case starts the lookup.
        if (!NetworkStatusMonitor.isNetworkAvaible(mContext)) {
            YosemiteToast.makeText(mContext, R.string.network_not_connected, Toast.LENGTH_SHORT).show();

        } else {
            if (!ManagerFactory.createLoginManager().isLogin()) {
                SLog.d(TAG, "requestCPJumpCount Yosemite not login");

            } else if(getRemoveMenu()){

            } else {
                IGetProductId param = DataLoadingManager.createParamGetProductId();
                param.setMHProductId(productId);
                param.setCAPartyId(mediaHub.getCPPartyId());
                IRequestArgument arg = new RequestArgument();
                arg.setFunction("FUNCTION_GET_PRODUCTID");
                arg.setHttpMethod("GET");
                if (!PurchasedUtil.getUIType().equalsIgnoreCase("PhoneType")) {
                    arg.setMessengerId(mIMyPageFrgUnit.myPageGetDataLoadingHanlderID());
                    arg.setRequestId("REQUEST_ID_MY_PAGE");
                }
                arg.setmRequestType("MetaData Only");
                mPurchasedContentMngr.setRequestPlay(100);
                mIMyPageFrgUnit.myPageRetriveMetaData(arg, param);
            }
        }
    }

    @Override
    public ContentStatus checkDownloadingStatus(MyContentsItem myContentsItem, String videoAttrTypeCode) {
        return mPurchasedContentMngr.checkDownloadingStatus(myContentsItem, videoAttrTypeCode);
    }

    @Override
    public void startDownloadContent(MyContentsItem myContentsItem, boolean isNeedtoChooseRes) {
        PurchasedChooseResPopup chooseResPopup;
        ProductInfo productInfo = mPurchasedContentMngr.getProducInfo(myContentsItem);
        // The resolution popup appears only when the caller asks for it and the product offers
        // more than one resolution; otherwise the row's requested video attribute is downloaded
        // directly.
        if (isNeedtoChooseRes && PurchasedUtil.hasVariousResType(productInfo)) {
            chooseResPopup = PurchasedChooseResPopup.newInstance(PurchasedChooseResPopup.PURCHASED_POPUP_TYPE.DOWNLOAD_CONTENT, productInfo);
            chooseResPopup.setOnPurchasedChooseResListener(this);
            chooseResPopup.show(this.getFragmentManager(), "purchase_dialog");
        } else {
            downloadContent(productInfo, myContentsItem.getmReqVideoAttrTypeCode());
        }
    }

    @Override
    public void downloadContent(ProductInfo productInfo, String reqVideoAttr) { 
        // A refused download forces a 501 reload so the row shows its real state again.
        if (!mPurchasedContentMngr.startDownloadContent(productInfo, reqVideoAttr)) {
            SLog.d(TAG, "Download is unable");
            refreshActiviy(501);
        } 
    }

    @Override
    public void startDownloadAllContents() {
        // Offline shows a toast; otherwise confirmation dialog 199 asks first, and its positive
        // button calls startDownloadAllContents(false).
        if (!NetworkStatusMonitor.isNetworkAvaible(mContext)) {
            YosemiteToast.makeText(mContext, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
        } else {
            showAlertDialog(199, null);
        }
    }

    public void startDownloadAllContents(boolean isForPendingData) {
        // Collects the products to download, then chooses between a resolution popup, a
        // quality-change prompt and a direct download.
        ArrayList<ProductInfo> targetList = new ArrayList<ProductInfo>();
        String pendingContentsReqVideoAttr = "";
        String videoTypeforChecking;
        boolean isNeedtoChooseRes = false;

        // Pending data uses the facade's stored queue and its stored video attribute. Otherwise
        // every row in download status 2 is collected, the state setDownloadCancel leaves after
        // cancel cause 2.
        if (isForPendingData) {
            targetList = mPurchasedContentMngr.getPendingDownloadList();
            pendingContentsReqVideoAttr = mPurchasedContentMngr.getPendinDownloadItemReqVidoeAttr();
        } else {
            for (MyContentsItem contentItem : mPurchasedContentMngr.getAllContentArrayList()) {
                if (contentItem.getmDownloadStatus() == 2) {
                    targetList.add(mPurchasedContentMngr.getProducInfo(contentItem));
                }
            }
        }

        for (ProductInfo tmpProductInfo : targetList) {
            if (PurchasedUtil.hasVariousResType(tmpProductInfo)) {
                isNeedtoChooseRes = true;
                break;
            }
        }

        // No stored attribute with at least one multi-resolution product opens the resolution
        // popup. A stored attribute downloads directly unless the first product is already
        // downloading in some type; for example, stored "01" while "02" downloads leads to the
        // quality-change prompt for "02". Otherwise everything downloads as "02".
        if (pendingContentsReqVideoAttr.isEmpty() && isNeedtoChooseRes) {
            showSelectDownloadPopup(targetList, null);
        } else if (!pendingContentsReqVideoAttr.isEmpty()) {
            videoTypeforChecking = mPurchasedContentMngr.getDownloadingContentType(targetList.get(0).mProduct.mProductId);
            if (videoTypeforChecking == null) {
                downloadAllContents(targetList, pendingContentsReqVideoAttr);
            } else {
                showSelectDownloadPopup(targetList, videoTypeforChecking);
            }
        } else {
            downloadAllContents(targetList, "02");
        }
    }

    @Override
    public void downloadAllContents(ArrayList<ProductInfo> productInfoList, String reqVideoAttr) {
        // The facade queues the products in order, all with one shared video attribute.
        mPurchasedContentMngr.donwloadAllByOrder(productInfoList, reqVideoAttr);
    }

    private void showSelectDownloadPopup(final ArrayList<ProductInfo> list, String videoTypeforChecking) {
        PurchasedChooseResPopup chooseResPopup;
        // A single product already downloading in a known type gets a prompt offering the other
        // type: "02" offers "01", and any other type offers "02". OK hands the target type to
        // changeOtherQualityandDownlaod, and cancel does nothing.
        if (list.size() == 1 && videoTypeforChecking != null) {
            YosemiteAlertDialog.Builder builder = new YosemiteAlertDialog.Builder(this.getActivity());
            final String videoTypetoDownload;
            String targetVideoType;
            builder.setTitle(com.sec.yosemite.phone.R.string.common_title_change_quality);

            if (videoTypeforChecking.equals("02")) {
                targetVideoType = "01";
                builder.setMessage(getString(com.sec.yosemite.phone.R.string.purchased_downloading_hd_qulity));
            } else {
                targetVideoType = "02";
                builder.setMessage(getString(com.sec.yosemite.phone.R.string.purchased_downloading_sd_qulity));
            }
            videoTypetoDownload = targetVideoType;

            builder.setPositiveButton(getString(com.sec.yosemite.phone.R.string.common_button_ok), new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    changeOtherQualityandDownlaod(list.get(0), videoTypetoDownload);
                }
            });
            builder.setNegativeButton(getString(com.sec.yosemite.phone.R.string.common_button_cancel), new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                }
            });

            builder.show();
        } else if(list.size() == 1){
        // A single product without a known downloading type gets the single-item resolution popup,
        // and several products get the download-all popup; each popup reports back through
        // IPurchasedChooseResListener.
        chooseResPopup = PurchasedChooseResPopup.newInstance(PurchasedChooseResPopup.PURCHASED_POPUP_TYPE.DOWNLOAD_CONTENT, list.get(0));
        chooseResPopup.setOnPurchasedChooseResListener(this);
        chooseResPopup.show(this.getFragmentManager(), "purchase_dialog");

        } else {
            chooseResPopup = PurchasedChooseResPopup.newInstance(PurchasedChooseResPopup.PURCHASED_POPUP_TYPE.DOWNLOAD_ALL_CONTENTS, list);
            chooseResPopup.setOnPurchasedChooseResListener(this);
            chooseResPopup.show(this.getFragmentManager(), "purchase_all_dialog");
        }
    }

    public void changeOtherQualityandDownlaod(ProductInfo productInfo, String videoAttrType) {
        // Cancels the opposite type with cause 2, then starts the requested one: "01" cancels "02"
        // and downloads "01", and anything else cancels "01" and downloads the requested type.
        // Cause 2 makes setDownloadCancel reset that row to status 2.
        String reqVideoAttrType;
        if (videoAttrType.equalsIgnoreCase("01")) {
            reqVideoAttrType = "02";
        } else {
            reqVideoAttrType = "01";
        }
        mPurchasedContentMngr.cancelDownloadContent(productInfo, reqVideoAttrType, 2);
        downloadContent(productInfo, videoAttrType);
    }

    @Override
    public void cancelDownloadContent(MyContentsItem myContentsItem, int CancelCause) {
        // Cancels the type the row was requesting; the cause value decides in setDownloadCancel
        // whether the row shows as paused or is reset.
        ProductInfo productInfo = mPurchasedContentMngr.getProducInfo(myContentsItem);

        mPurchasedContentMngr.cancelDownloadContent(productInfo, myContentsItem.getmReqVideoAttrTypeCode(), CancelCause);
    }

    @Override
    public void deleteExpiredContent(ArrayList<MyContentsItem> contentIdList) {
        // An empty list sends no delete request.
        if (contentIdList.size() != 0){
            mPurchasedContentMngr.requestMyContentDelete(contentIdList);
        }
    }

    @Override
    public String getEpisodeTitle() {
        return mPurchasedContentMngr.getEpisodeTitle();
    }

    @Override
    public boolean isMediaHubSupport() {
        return mPurchasedContentMngr.isMediaHubSupport();
    }

    @Override
    public int checkDRMLicense(MyContentsItem myContentsItem, String videoAttrTypeCode) {
        return mPurchasedContentMngr.checkDRMLicense(myContentsItem, videoAttrTypeCode);
    }

    @Override
    public void refreshNewList() {
        refreshActiviy(500);
    }

    @Override
    public void setWebThumbnailImg(WebImageView mWebView, ImageView bg) {
        mIMyPageFrgUnit.myPageGetWebView(mWebView, bg);
    }

    @Override
    public Drawable getWebThumbnailImg(String URL) {
        return mIMyPageFrgUnit.myPageGetDrawable(URL);
    }

    @Override
    public boolean isRemoveMenuMode() {
        return mIsRemoveMenu;
    }

    @Override
    public void refreshDRMlicenseandList() {
    }

    @Override
    public int getFragmentCategory() {
        return mCategory;
    }

    @Override
    public boolean getSeasonEpisodeTitle() {
        return mIsSeason;
    }

    @Override
    public boolean isLayoutScrolling() {
        return isScrolling;
    }

    @Override
    public ArrayList<CPItem> getCPitemList(String YosemiteProductID) {
        // Once any CP list is stored, returns the stored entries for this server product id. With
        // none stored and no request pending, one CP selection request is sent and null returned,
        // so callers see null until the response arrives. A null id returns null.
        ArrayList<CPItem> list = null;

        if(YosemiteProductID != null){
            if((mPurchasedContentMngr.getCPList() != null) && (mPurchasedContentMngr.getCPList().size() != 0)){
                list = (ArrayList<CPItem>) mPurchasedContentMngr.getCPList().get(YosemiteProductID).getCPItemList();
            }else if (!isReqCPSelect) {
                if (YosemiteProductID != null) {
                    requestCPSelection(YosemiteProductID);
                    isReqCPSelect  = true;
                }
            }
        }
        return list;
    }

    @Override
    public void requestYMProductIDForMHImage(String MHProductID) {
        // Without login only a log line is written; otherwise the hub id is saved and a lookup
        // under code 103 is sent, whose response requests the CP selection for the server id.
        if (!ManagerFactory.createLoginManager().isLogin()) {
            SLog.d(TAG, "requestYMProductIDForMHImage Yosemite not login");
        } else {
            IGetProductId param = DataLoadingManager.createParamGetProductId();
            param.setMHProductId(MHProductID);
            param.setCAPartyId(mediaHub.getCPPartyId());
            IRequestArgument arg = new RequestArgument();
            arg.setFunction("FUNCTION_GET_PRODUCTID");
            arg.setHttpMethod("GET");
            if (!PurchasedUtil.getUIType().equalsIgnoreCase("PhoneType")) {
                arg.setMessengerId(mIMyPageFrgUnit.myPageGetDataLoadingHanlderID());
                arg.setRequestId("REQUEST_ID_MY_PAGE");
            }
            arg.setmRequestType("MetaData Only");
            mMHProductId = MHProductID;
            mPurchasedContentMngr.setRequestPlay(103);
            mIMyPageFrgUnit.myPageRetriveMetaData(arg, param);
        }
    }

    @Override
    public void requestCPImage(String YMProductID) {
        requestCPSelection(YMProductID);
    }

    @Override
    public String getCPImageURL(String CPName) {
        // A null CP name returns null without asking the facade.
        return (CPName == null) ? null : mPurchasedContentMngr.getCPImgURL(CPName);
    }

    @Override
    public void requestFilteredList(boolean isCheckedPurchasedOnly, boolean isCheckedRentOnly) {
        // The filter flags go to the facade, and a 501 reload rebuilds the list under them.
        mPurchasedContentMngr.setPurchasedOnly(isCheckedPurchasedOnly);
        mPurchasedContentMngr.setRentOnly(isCheckedRentOnly);
        refreshActiviy(501);
    }

    @Override
    public void notifyAllViewChanged() {
        SLog.d(TAG, "Fragment notifyAllViewChanged");
        // The action bar is refreshed even when the controllers do not exist yet.
        if (mPurchasedActionBarMngr != null) {
            mPurchasedActionBarMngr.onReFresh();
        }
        // Until onCreateView has built all four controllers, nothing else is updated.
        if ((mPurchasedLayoutUINoContent == null) || (mPurchasedLayoutUIEtc == null) || (mPurchasedDeleteLayout == null) || (mPurchasedLayoutUISeasonTitle == null)) {
        } else {
            // Remove mode refreshes the action bar notice; otherwise the season flag is recomputed
            // from the category before the controllers read it.
            if (getRemoveMenu()) {
                if (mPurchasedActionBarMngr != null) {
                    mPurchasedActionBarMngr.setActionBarNotify();
                }
            } else {
                setSeasonEpisodeTitle();
            }
            mPurchasedLayoutUINoContent.updateUI(mListViewAdapter,mListView);
            mPurchasedLayoutUIEtc.updateUI(mListViewAdapter,mListView);
            mPurchasedDeleteLayout.updateUI(mListViewAdapter,mListView);
            mPurchasedLayoutUISeasonTitle.updateUI(mListViewAdapter,mListView);
            if (mListViewAdapter != null) {
                // Adapter redraws are held back while the list scrolls, and the rows keep their
                // content until a later notify.
                if (!isScrolling) {
                    mListViewAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public String getCurrentDownloadingProductID() {
        return mPurchasedContentMngr.getDownloadingProductId();
    }

    @Override
    public String getCurrentDownloadingProductRes() {
        return mPurchasedContentMngr.getDownloadingProductRes();
    }

    @Override
    public boolean checkDownloadThreadExist(Context ctx, int productId, String videoReqAttrTypeCode) {
        return mPurchasedContentMngr.checkDownloadThreadExist(ctx, productId, videoReqAttrTypeCode);
    }

    @Override
    public boolean hasDownloadQueue(int productID, String reqVideoAttrType) {
        return mPurchasedContentMngr.hasDownloadQueue(productID, reqVideoAttrType);
    }

    @Override
    public void showPopup(int mPopupType, int paramter) {
    }

    @Override
    public void notifyDataSetChanged(int mDataType, Object paramter, boolean isShowNoContent) {
        // Only data type 2001 is handled, by redrawing the adapter; other types are ignored.
        switch(mDataType) {
        case 2001 :
            mListViewAdapter.notifyDataSetChanged();
            break;
        }
    }

    @Override
    public void updateImage(String url, Drawable image) {
    }

    @Override
    public void responseofCompleteOrder(ResultCodeClientMessage message) {
    }

    @Override
    public void errorHandler(int errorCode, String message) {
    }

    @Override
    public void responseOfMediaHub(String resMHType, Object resMHObj) {
        // Most hub events are handled only while the host reports this page as its last fragment
        // (index 0); new-episode and UI-update events are handled in any state.
        SLog.d(TAG, "Fragment responseOfMediaHub resMHType(" + resMHType + ")");
        // Login success marks the hub login and fetches with argument 1, which selects hub data
        // when hub support is on; failure marks the login off and fetches server history only with
        // argument 2.
        if ("MediaHubLoginSuccess".equals(resMHType)) {
            if (mIMyPageFrgUnit.myPagegetLastFragment() == 0) {
                mPurchasedContentMngr.setMHLogin(true);
                mIMyPageFrgUnit.myPageDismissLoadingPopUp();
                requestPurchasedMetaData(1);
            }
        } else if ("MediaHubLoginFailure".equals(resMHType)) {
            if (mIMyPageFrgUnit.myPagegetLastFragment() == 0) {
                mPurchasedContentMngr.setMHLogin(false);
                requestPurchasedMetaData(2);
            }
        } else if ("responseofRefreshMyMediaList".equals(resMHType)) {
            if (mIMyPageFrgUnit.myPagegetLastFragment() == 0) {
                responseofRefreshMyMediaList((Mymedia) resMHObj);
            }
        } else if ("notifyDownloadStatus".equals(resMHType)) {
            if (mIMyPageFrgUnit.myPagegetLastFragment() == 0) {
                // Download events arrive as a Bundle with fixed keys and are unpacked into the
                // same calls a direct listener would receive; the action bar is refreshed after
                // result and status events.
                Bundle Object = (Bundle) resMHObj;
                int productId = Object.getInt("productId");
                long current = Object.getLong("current");
                long total = Object.getLong("total");
                int progress = Object.getInt("progress");
                String videoType = Object.getString("videoType");
                notifyDownloadStatus(productId, current, total, progress, videoType);
            }
        } else if ("notifyResultofDownloadRequest".equals(resMHType)) {
            if (mIMyPageFrgUnit.myPagegetLastFragment() == 0) {
                notifyResultofDownloadRequest();
                if (mPurchasedActionBarMngr != null) {
                    mPurchasedActionBarMngr.onReFresh();
                }
            }
        } else if ("notifyStatusofDownload".equals(resMHType)) {
            if (mIMyPageFrgUnit.myPagegetLastFragment() == 0) {
                Bundle Object = (Bundle) resMHObj;
                int status = Object.getInt("status");
                int extra = Object.getInt("extra");
                int productId = Object.getInt("productId");
                String videoType = Object.getString("videoType");
                notifyStatusofDownload(status, extra, productId, videoType);
                if (mPurchasedActionBarMngr != null) {
                    mPurchasedActionBarMngr.onReFresh();
                }
            }
        } else if ("responseofNewEpisode".equals(resMHType)) {
            responseofNewEpisode((NewEpisode) resMHObj);
        }else if ("notifyDownloadUIUpdate".equals(resMHType)) {
            notifyDownloadUIUpdate();
        }
    }

    @Override
    public void requestYosemite(String resMHType, Object resMHObj) {
    }

    @Override
    public void requestMediaHub(String resMHType, Object resMHObj) {
    }

    public void refreshActiviy(int RefeshMode) {
        // Mode 500 is dropped while HandlerBlock is set, so reloads requested during a list build
        // are skipped instead of stacked. Both reload modes tell the facade to refresh first (true
        // for 500, false for 501) and then rerun onResume. Other modes check the adapter's own
        // scrolling state before redrawing.
        SLog.d(TAG, "Fragment refreshActiviy RefeshMode(" + RefeshMode +")");
        // 500: refresh the list, 501: force a refresh, otherwise only redraw the list
        if (mIsCreatedView) {
            if (500 == RefeshMode) {
                    if (!HandlerBlock) {
                        mPurchasedContentMngr.getNewPurchasedListRefresh(true);
                        onResume();
                    }
            } else if (501 == RefeshMode) {
                mPurchasedContentMngr.getNewPurchasedListRefresh(false);
                onResume();
            } else {
                if (mListViewAdapter != null) {
                    if (!mListViewAdapter.isLayoutScrolling()) {
                        mListViewAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when the press was handled here and false to let the host handle it.
        SLog.d(TAG, "Fragment onBackPressed");
        mIMyPageFrgUnit.myPageDismissLoadingPopUp();
        if (!PurchasedUtil.getUIType().equals("PhoneType")) {

        }

        // Leaving remove mode shows the loader, restores the page title, reloads and rebuilds the
        // options menu.
        if (getRemoveMenu()) {
            mIMyPageFrgUnit.myPageShowLoadingPopUp();
            setRemoveMenu(false);
            mPurchasedActionBarMngr.setTitle(mPurchasedCtx.getResources().getString(com.sec.yosemite.phone.R.string.common_title_my_page));
            refreshActiviy(500);
            getActivity().invalidateOptionsMenu();
        } else {
            // With no saved before-category, only the season view (102) handles back, by returning
            // to TV shows (101); any other category returns false.
            if (mPurchasedContentMngr.getBeforeCategory() == 0) {
                if (102 == mPurchasedContentMngr.getCategory()) {
                    mPurchasedContentMngr.setCategory(101);
                    setCategory(mPurchasedContentMngr.getCategory());
                    mPurchasedActionBarMngr.setTitle(mPurchasedCtx.getResources().getString(com.sec.yosemite.phone.R.string.common_title_my_page));
                    refreshActiviy(500);
                } else {
                    return false;
                }
            } else {
                // A saved before-category is restored and then cleared to 0. For example, entering
                // the season view from all contents (100) saves 100, and back restores 100.
                mPurchasedContentMngr.setCategory(mPurchasedContentMngr.getBeforeCategory());
                setCategory(mPurchasedContentMngr.getCategory());
                mPurchasedContentMngr.setBeforeCategory(0);
                refreshActiviy(500);
                getActivity().invalidateOptionsMenu();
            }
        }
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        mPurchasedContentMngr.initIntent(intent);
    }

    @Override
    public void setFlag(String FlagType, int TypeValue) {
    }

    @Override
    public void onUserIDReceived(String userID, int resultCode) {
        // Only a login success fetches the playable history, and only when none is pending. A
        // sign-in failure shows a toast, a service sign-in failure goes to GlobalErrorHandler, and
        // the other codes are only logged.
        mIMyPageFrgUnit.myPageDismissLoadingPopUp();
        if (resultCode == 1000) {
            SLog.d(TAG, "LoginConstant.LOGIN_SUCCESS");
            if (!isYosemiteReq) {
                requestPlayablePurchaseHistory();
            }
        } else if (resultCode == 1002) {
            SLog.d(TAG, "LoginConstant.LOGIN_ERROR_AUTHCODE_IS_NULL");
        } else if (resultCode == 1003) {
            YosemiteToast.makeText(getActivity(), getActivity().getString(com.sec.yosemite.phone.R.string.common_msg_signin_fail, getActivity().getString(com.sec.yosemite.phone.R.string.common_title_samsung_account)), Toast.LENGTH_SHORT).show();
        } else if (resultCode == 1005) {
            SLog.d(TAG, "LoginConstant.LOGIN_ERROR_ACCESSTOKEN_IS_NOT_STORED");
        } else if (resultCode == 1004) {
            SLog.d(TAG, "LoginConstant.LOGIN_ERROR_SERVICE_SIGNIN_FAIL");
            GlobalErrorHandler.handleError(mContext, ErrorCode.CT_YM_SI_0006);
        } else if (resultCode == 1009) {
            SLog.d(TAG, "LoginConstant.LOGIN_REQUEST");
        }else if(resultCode == 1008) {
            SLog.d(TAG, "LoginConstant.LOGIN_SAMSUNGACCOUNT_SUCCESS");
        }else {
            SLog.d(TAG, "LoginConstant Not Implemented");
        }
    }

    @Override
    public void setActiveBar(Object activeBar) {
        // The phone layout passes a menu manager and other layouts an ActiveBar, so the host must
        // pass the type that matches PurchasedUtil.getUIType().
        if (mPurchasedActionBarMngr != null) {
            if (PurchasedUtil.getUIType().equalsIgnoreCase("PhoneType")) {
                mPurchasedActionBarMngr.setPhoneActiveBar((YosemiteMenuManager) activeBar);
            } else {
                mPurchasedActionBarMngr.setTabletActiveBar((ActiveBar) activeBar);
            }
            mPurchasedActionBarMngr.setOriginalActionBar(getActivity().getActionBar());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu) {
        mPurchasedActionBarMngr.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(ActionbarResult result) {
        return mPurchasedActionBarMngr.onOptionsItemSelected(result);
    }

    @Override
    public String getOptionsItemSelected() {
        // Purchased-only wins when both flags are set.
        return (mPurchasedContentMngr.getPurchasedOnly()) ? "purchasedonly" :
            (mPurchasedContentMngr.getRentOnly()) ? "rentonly" : "none";
    }

    @Override
    public String getOptionsViewSelected() {
        return (mPurchasedContentMngr.getMoviesOnly()) ? "movies" :
            (mPurchasedContentMngr.getTvshowsOnly()) ? "tvshows" : "none";
    }

    @Override
    public synchronized void setOnFragmentSelected(String pCategory) {
        setOnFragmentSelected(pCategory, false);
    }

    /**
     * Set when MakeListThread starts and cleared when its handler finishes, or just before that
     * handler calls onBackPressed so the reload there can run; it blocks overlapping list builds
     * and 500 reloads.
     */
    private boolean HandlerBlock = false;
    @Override
    public synchronized void setOnFragmentSelected(String pCategory, boolean isFromIntent) {
        SLog.d(TAG, "Fragment setOnFragmentSelected pCategory(" + pCategory + ")");
        // setFramgmentCategory returns false when the name matched a category; an unknown name
        // changes nothing and sends nothing.
        if (!setFramgmentCategory(pCategory, isFromIntent)) {
            if(!isRemoveMenuMode())
            getActivity().invalidateOptionsMenu();

            // With hub support, hub login and a created view, the hub current list is prepared on
            // MakeInitListThread. Without a view, or without hub support or login, the fetch is
            // requested directly.
            if (mPurchasedContentMngr.isMediaHubSupport() && mPurchasedContentMngr.istMediaHubLogin()) {
                if (mIsCreatedView) {
                    // Created on the calling thread, so the message runs on that thread's looper
                    // rather than on the worker thread.
                    Handler mHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if ((mPurchasedContentMngr.getMediaCurrentList() != null) && (mPurchasedContentMngr.getMediaCurrentList().size() != 0)) {
                                // Re-allowing the first server fetch lets the reload below request
                                // server history when that list is still empty; new episodes are
                                // then checked.
                                isFirstYosemiteSelect = true;
                                isInitialThreadrunning = false;
                                if (mIsCreatedView) {
                                    refreshActiviy(500);
                                }
                                mPurchasedContentMngr.checkNewEpisode();
                            } else {
                                // An empty hub current list falls back to a hub data fetch, and
                                // the running flag is cleared on this path too.
                                mIMyPageFrgUnit.myPageDismissLoadingPopUp();
                                requestPurchasedMetaData(1);
                                isInitialThreadrunning = false;
                            }
                        }
                    };
                    // Only one init thread runs at a time, and the flag also stops onResume from
                    // building the list until the handler clears it.
                    if (!isInitialThreadrunning) {
                        mIMyPageFrgUnit.myPageShowLoadingPopUp();
                        new MakeInitListThread(mHandler).start();
                        isInitialThreadrunning = true;
                    }
                } else {
                    // Without a created view the fetch is sent at once; the list itself is built
                    // when onResume runs.
                    requestPurchasedMetaData(1);
                }
            } else {
                requestPurchasedMetaData(1);
            }
        }
    }
    
    /**
     * Offline, nothing is sent. Argument 1 with hub support fetches hub data; any other case
     * replaces the stored server list with an empty one and fetches server history, unless a
     * history request is still pending.
     */
    public void requestPurchasedMetaData(int isRequestFromMediaHub) {
        if (NetworkStatusMonitor.isNetworkAvaible(mContext)) {
            if (isMediaHubSupport() && (isRequestFromMediaHub == 1)) {
                mPurchasedContentMngr.requestMediaHubMetaData();
                mIMyPageFrgUnit.myPageShowLoadingPopUp();
            } else if (!isYosemiteReq) {
                mPurchasedContentMngr.setYosemiteList(new ArrayList<PurchaseHistoryItem>());
                requestPlayablePurchaseHistory();
                mIMyPageFrgUnit.myPageShowLoadingPopUp();
            }
        } else {
            return;
        }
    }

    /**
     * Maps a category display name to a code: all contents to 100, TV shows to 101 and movies to
     * 103. TV shows while already in the season view (102) stays in 102 with 101 saved as the
     * before-category. Returns true for an unrecognised name, leaving everything as it was, and
     * false after applying a category.
     */
    private boolean setFramgmentCategory(String pCategory, boolean isFromIntent) {
        SLog.d(TAG, "Fragment setFramgmentCategory pCategory(" + pCategory + ")");
        // On phones, a selection driven by an intent replaces the name with the one for the
        // current category, so the category in effect is kept: 100 gives all contents, 101 or 102
        // TV shows, and anything else movies.
        if (isFromIntent && PurchasedUtil.getUIType().equalsIgnoreCase("PhoneType")) {
            if (mPurchasedContentMngr.getCategory() == 100) {
                pCategory = mContext.getResources().getString(com.sec.yosemite.phone.R.string.purchased_all_contnents);
            } else if ((mPurchasedContentMngr.getCategory() == 101) || (mPurchasedContentMngr.getCategory() == 102)) {
                pCategory = mContext.getResources().getString(com.sec.yosemite.phone.R.string.common_title_tvshows);
            } else {
                pCategory = mContext.getResources().getString(com.sec.yosemite.phone.R.string.common_title_movies);
            }
        }
        if (pCategory.equalsIgnoreCase(mContext.getResources().getString(com.sec.yosemite.phone.R.string.purchased_all_contnents))) {
            mPurchasedContentMngr.setCategory(100);
            mPurchasedContentMngr.setBeforeCategory(0);
            mCategory = 100;
        } else if (pCategory.equalsIgnoreCase(mContext.getResources().getString(com.sec.yosemite.phone.R.string.common_title_tvshows))) {
            if (mPurchasedContentMngr.getCategory() != 102) {
                mPurchasedContentMngr.setCategory(101);
                mPurchasedContentMngr.setBeforeCategory(0);
                mCategory = 101;
            } else {
                mPurchasedContentMngr.setCategory(102);
                mPurchasedContentMngr.setBeforeCategory(101);
                mCategory = 102;
            }
        } else if (pCategory.equalsIgnoreCase(mContext.getResources().getString(com.sec.yosemite.phone.R.string.common_title_movies))) {
            mPurchasedContentMngr.setCategory(103);
            mPurchasedContentMngr.setBeforeCategory(0);
            mCategory = 103;
        } else {
            return true;
        }
        return false;
    }

    private void requestPlayablePurchaseHistory() {
        SLog.d(TAG, "requestPurchaseHistory");

        // Without login nothing is sent and isYosemiteReq stays as it was.
        if (!ManagerFactory.createLoginManager().isLogin()) {
            SLog.d(TAG, "requestPurchaseHistory Yosemite not login");
        } else {
            isYosemiteReq = true;
            // The product type derived from the current category is sent as both the product type
            // and the purchase type.
            String productType = PurchasedUtil.getProductType(mPurchasedContentMngr.getCategory());
            IPurchaseHistory param = DataLoadingManager.createParamPurchaseHistory();

            // Pages by the number of server items already held: 40 items give start "41" and end
            // "60". With hub support the end becomes 1000, asking for "41" to "1000" in one
            // request. Zero items give "1" to "20".
            int startNum = mPurchasedContentMngr.getCategoryYosemiteDataList().size();
            int endNum = startNum + 20;

            if (isMediaHubSupport()) {
                endNum = 1000;
            }

            param.setStartNum(Integer.toString(startNum + 1));
            param.setEndNum(Integer.toString(endNum));
            param.setProductType(productType);
            param.setPurchaseType(productType);

            IRequestArgument arg = new RequestArgument();
            arg.setFunction("FUNCTION_PLAYABLE_PURCHASE_HISTORY");
            arg.setHttpMethod("GET");
            if (!PurchasedUtil.getUIType().equalsIgnoreCase("PhoneType")) {
                arg.setMessengerId(mIMyPageFrgUnit.myPageGetDataLoadingHanlderID());
                arg.setRequestId("REQUEST_ID_MY_PAGE");
            }
            arg.setmRequestType("MetaData Only");

            mIMyPageFrgUnit.myPageRetriveMetaData(arg, param);
        }
    }

    private void requestPurchaseHistory(String productType) {
        SLog.d(TAG, "requestPurchaseHistory");

        if (!ManagerFactory.createLoginManager().isLogin()) {
            SLog.d(TAG, "requestPurchaseHistory Yosemite not login");
        } else {
            IPurchaseHistory param = DataLoadingManager.createParamPurchaseHistory();

            param.setStartNum(Integer.toString(startNum));
            param.setEndNum(Integer.toString(endNum));
            param.setProductType(productType);
            param.setPurchaseType(productType);

            IRequestArgument arg = new RequestArgument();
            arg.setFunction("FUNCTION_PURCHASE_HISTORY");
            arg.setHttpMethod("GET");
            if (!PurchasedUtil.getUIType().equalsIgnoreCase("PhoneType")) {
                arg.setMessengerId(mIMyPageFrgUnit.myPageGetDataLoadingHanlderID());
                arg.setRequestId("REQUEST_ID_MY_PAGE");
            }
            arg.setmRequestType("MetaData Only");

            mIMyPageFrgUnit.myPageRetriveMetaData(arg, param);
        }
    }

    private void requestSeasonEpisodes(final String productId, final String seasonId) {
        
        // Episode paging uses the stored episode count the same way: 0 held gives "1" to "20", and
        // with hub support the end is 1000.
        int startNum = mPurchasedContentMngr.getPurchaseEpisodesDataSet().size();
        int endNum = startNum + 20;
        if (isMediaHubSupport()) {
            endNum = 1000;
        }

        IDetailView param = DataLoadingManager.createParamDetail();
        param.setProductId(productId);
        // Product type "01" and sort type "02" are sent as fixed values for every episode request.
        param.setProductType("01");
        param.setPurchaseSortType("02");
        
        param.setStartNum(Integer.toString(startNum + 1));
        param.setEndNum(Integer.toString(endNum));
        param.setSeasonProductId(seasonId);
        param.setSubcategory("purchased_episodes");

        IRequestArgument arg = new RequestArgument();
        arg.setFunction("FUNCTION_TVPRODUCTDETAIL");
        arg.setHttpMethod("GET");
        if (!PurchasedUtil.getUIType().equalsIgnoreCase("PhoneType")) {
            arg.setMessengerId(mIMyPageFrgUnit.myPageGetDataLoadingHanlderID());
            arg.setRequestId("REQUEST_ID_MY_PAGE");
        }
        arg.setmRequestType("MetaData Only");

        mIMyPageFrgUnit.myPageRetriveMetaData(arg, param);
    }

    private void requestCPSelection(final String YosemiteProductID) {
        if (!ManagerFactory.createLoginManager().isLogin()) {
            SLog.d(TAG, "requestCPSelection Yosemite not login");
        } else {
            ICPSelection param = DataLoadingManager.createParamCPSelection();

            param.setProductId(YosemiteProductID);
            // Asks for the first 40 CP entries of the product; there is no further paging.
            param.setStartNum("1");
            param.setEndNum("40");

            IRequestArgument arg = new RequestArgument();
            arg.setFunction("FUNCTION_CPSELECTION");
            arg.setHttpMethod("GET");
            if (!PurchasedUtil.getUIType().equalsIgnoreCase("PhoneType")) {
                arg.setMessengerId(mIMyPageFrgUnit.myPageGetDataLoadingHanlderID());
                arg.setRequestId("REQUEST_ID_MY_PAGE");
            }
            arg.setmRequestType("MetaData Only");

            mIMyPageFrgUnit.myPageRetriveMetaData(arg, param);
        }
    }

    /**
     * Posts the CA product id together with the server product id; the response is only checked
     * for errors in parseResponseMetaData.
     */
    private void requestCPJumpCount(final String caProductID, final String yosemiteProductID) {
        if (!ManagerFactory.createLoginManager().isLogin()) {
            SLog.d(TAG, "requestCPJumpCount Yosemite not login");
        } else {
            IAddCPJumpCount param = DataLoadingManager.createParamAddCPJumpCount();
            ManagerFactory.createCPManager();

            param.setCAProductId(caProductID);
            param.setProductId(yosemiteProductID);

            IRequestArgument arg = new RequestArgument();
            arg.setFunction("FUNCTION_ADDCPJUMPCOUNT");
            arg.setHttpMethod("POST");
            if (!PurchasedUtil.getUIType().equalsIgnoreCase("PhoneType")) {
                arg.setMessengerId(mIMyPageFrgUnit.myPageGetDataLoadingHanlderID());
                arg.setRequestId("REQUEST_ID_MY_PAGE");
            }
            arg.setmRequestType("MetaData only");

            mIMyPageFrgUnit.myPageRetriveMetaData(arg, param);
        }
    }

    public boolean isExistRemoveContent() {
        return mPurchasedContentMngr.isExistRemoveContent();
    }

    private void testNewEpisode () {
        NewEpisode voucher = mPurchasedContentMngr.maketestvoucher();
        responseofNewEpisode(voucher);
    }

    private void initUICtrlFactory() {
        mPurchasedFrgUIFactory = new PurchasedFrgUIFactory();
    }

    public void releaseResource() {
        // The adapter may be missing when no facade was set, but the four controllers are used
        // unchecked, so onCreateView must have run.
        if (mListViewAdapter != null) {
            mListViewAdapter.releaseResourceUI();
            mListViewAdapter.clearItems();
        }
        mPurchasedDeleteLayout.releaseResourceUI();
        mPurchasedLayoutUINoContent.releaseResourceUI();
        mPurchasedLayoutUISeasonTitle.releaseResourceUI();
        mPurchasedLayoutUIEtc.releaseResourceUI();
    }

    public void startFragment() {
    }

    public void setCategory(int Category) {
        // Only the miscellaneous controller is redrawn for the new category.
        mCategory = Category;
        mPurchasedLayoutUIEtc.updateUI(mListViewAdapter,mListView);
    }

    public void removeAllView() {
        mListView.removeAllViews();
    }

    public boolean deleteCheckedItem() {
        // Checked rows in download status 1 or 3 are cancelled with cause 2, checked rows in
        // status 4 are collected and deleted in one request, and any other checked rows are only
        // counted.
        int deletedContentCount = 0;
        ArrayList<MyContentsItem> DeletedContentList = new ArrayList<MyContentsItem>();
        MyContentsItem tmpMyContentItem = null;
        for (int nIndex = 0; nIndex < mListViewAdapter.getCount(); nIndex++) {
            tmpMyContentItem = (MyContentsItem) mListViewAdapter.getItem(nIndex);
            if (tmpMyContentItem.getmIsChecked()) {
                if ((tmpMyContentItem.getmDownloadStatus() == 1)
                        || (tmpMyContentItem.getmDownloadStatus() == 3)) {
                    cancelDownloadContent(tmpMyContentItem, 2);
                } else if (tmpMyContentItem.getmDownloadStatus() == 4) {
                    DeletedContentList.add(tmpMyContentItem);
                }
                deletedContentCount++;
            }
        }
        if (DeletedContentList.size() != 0){
            deleteExpiredContent(DeletedContentList);
        }
        // True when every row was checked: 5 rows with 5 checked returns true, while 4 checked
        // returns false. An empty adapter returns true because 0 equals 0.
        if ( deletedContentCount == mListViewAdapter.getCount()) {
            return true;
        } else {
            return false;
        }
    }

    public void setRemoveMenu(boolean setRemove) {
        mIsRemoveMenu = setRemove;
        mPurchasedDeleteLayout.updateUI(mListViewAdapter,mListView);
        mPurchasedLayoutUIEtc.updateUI(mListViewAdapter,mListView);
        // The host's left menu is disabled while remove mode is on and enabled again when it ends.
        mIMyPageFrgUnit.myPageSetLeftMenuEnable(!setRemove);
    }

    public boolean getRemoveMenu(){
        return mIsRemoveMenu;
    }

    public boolean getSeasonEpisode(){
        return mIsSeason;
    }

    public void setSeasonEpisodeTitle(boolean setEpisode){
        // The flag is stored at once, but the title and miscellaneous controllers redraw only
        // while the view is created.
        mIsSeason = setEpisode;
        if (mIsCreatedView) {
            if (mPurchasedLayoutUISeasonTitle != null) {
                mPurchasedLayoutUISeasonTitle.updateUI(mListViewAdapter, mListView);
            }
            if(mPurchasedLayoutUIEtc != null){
                mPurchasedLayoutUIEtc.updateUI(mListViewAdapter,mListView);
            }
        }
    }

    public void setSeasonEpisodeTitle() {
        if (102 == mPurchasedContentMngr.getCategory()) {
            setSeasonEpisodeTitle(true);
        } else {
            setSeasonEpisodeTitle(false);
        }
    }

    /**
     * Searches only hub rows. Each row's product id text is parsed as an int and compared, and the
     * video type is matched ignoring case; returns null when no row matches.
     */
    public MyContentsItem getMyContentItemFromListAdapter(int productId, String videoType) {
        MyContentsItem item;

        for (int nIndex = 0; nIndex < mListViewAdapter.getCount(); nIndex++) {
            item = (MyContentsItem) mListViewAdapter.getItem(nIndex);
            if(item.getmCPName().contains("MediaHub") || item.getmCPName().contains("VideoHub")) {
                if ((productId == Integer.parseInt(item.getmProductId()))
                        && (item.getmReqVideoAttrTypeCode().equalsIgnoreCase(videoType))) {
                    return item;
                }
            }
        }
        return null;
    }

    private boolean setCategoryYosemiteDataList(boolean isYosemiteOnly) {
        // A null or empty server list is passed on as a new empty list, so the facade always
        // receives a non-null list; the method always returns true.
        final ArrayList<PurchaseHistoryItem> dataList = mPurchasedContentMngr.getCategoryYosemiteDataList();

        if ((dataList == null) || (dataList.size() == 0)) {
            setContentData(null, new ArrayList<PurchaseHistoryItem>(), isYosemiteOnly);
        } else {
            setContentData(null, dataList, isYosemiteOnly);
        }

        return true;
    }

    /**
     * True while MakeInitListThread prepares the hub current list; onResume neither builds the
     * list nor fetches server history during that time.
     */
    private boolean isInitialThreadrunning = false;
    /**
     * Builds the merged list off the main thread. MakeListThread posts the hub category list to
     * the handler below, which applies it together with the server list, redraws, and then
     * dismisses the loader.
     */
    private synchronized boolean setCategoryDataList() {
        boolean result = true;
        SLog.d(TAG, "Fragment setCategoryDataList");
        Handler mHandler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                ArrayList<MyMediaList> dataList = (ArrayList<MyMediaList>) msg.obj;
                // A null list still shows the server rows, alongside an empty hub list.
                if (dataList == null) {
                    setContentData(new ArrayList<MyMediaList>(), null, false);
                    setCategoryYosemiteDataList(false);
                    notifyAllViewChanged();
                } else if (mPurchasedContentMngr.getFromSplash()) {
                    setContentData(dataList, null, false);
                    setCategoryYosemiteDataList(false);
                    notifyAllViewChanged();
                } else if (!getRemoveMenu() && (mPurchasedContentMngr.getCategory() == 102) && (mPurchasedContentMngr.getMediaCurrentList().size() < 2)) {
                    HandlerBlock = false;
                    onBackPressed();
                    notifyAllViewChanged();
                    return;
                } else {
                    setContentData(dataList, null, false);
                    setCategoryYosemiteDataList(false);
                    notifyAllViewChanged();
                }

                mIMyPageFrgUnit.myPageDismissLoadingPopUp();

                // A pending download saved earlier starts once the list exists; its flag is
                // cleared first, so it runs only once.
                if(mPurchasedContentMngr.getIsExistPendinDownloadItem()) {
                    mPurchasedContentMngr.setIsExistPendinDownloadItem(false);
                    startDownloadAllContents(true);
                    notifyAllViewChanged();
                }
                HandlerBlock = false;
            }
        };

        // If a build is already in progress this call does nothing; the method returns true either
        // way.
        if (!HandlerBlock) {
            HandlerBlock = true;
            new MakeListThread(mHandler).start();
            mIMyPageFrgUnit.myPageShowLoadingPopUp();
        }
        return result;
    }

    public void setContentData(ArrayList<MyMediaList> list, ArrayList<PurchaseHistoryItem> pYosemiteList, boolean isYosemiteOnly) {
        SLog.d(TAG, "Fragment setContentData");
        // If the facade rejects the hub list, the page backs out, with HandlerBlock cleared first
        // so the reload in onBackPressed runs.
        if((list!=null)&&(!mPurchasedContentMngr.setContentData(list, getRemoveMenu()))){
            HandlerBlock = false;
            onBackPressed();
        }
        if (pYosemiteList != null) {
            mPurchasedContentMngr.setContentYosemiteData(pYosemiteList, getRemoveMenu(), isYosemiteOnly);
        }

        // With hub support, both sources are sorted together after they are stored.
        if(isMediaHubSupport())
            mPurchasedContentMngr.sortMixedcontent();
    }

    private void setNotifyListViewArray() {
        setSeasonEpisodeTitle();
        refreshActiviy(503);
    }

    /**
     * Worker thread for setCategoryDataList; it reads the list off the main thread and hands it to
     * the handler passed in.
     */
    public class MakeListThread extends Thread {
        Handler mHandler = null;

        public MakeListThread(Handler pHandler) {
            mHandler = pHandler;
        }
        @Override
        public void run() {
            super.run();
            Message msg = new Message();

                // While offline and not yet synced, the stored media database is compared and
                // refreshed. A true result is logged as a failure and clears the hub current list,
                // and the sync flag then keeps the comparison from repeating.
                if ((!mIsExternalDBSync) && (!NetworkStatusMonitor.isNetworkAvaible(mContext))) {
                if (mPurchasedContentMngr.compareDBAndRefreshDB(mContext)) {
                    SLog.d(TAG, "compareDBAndRefreshDB Fail");
                    mPurchasedContentMngr.clearMediaCurrentList();
                } else {
                    SLog.d(TAG, "compareDBAndRefreshDB Success");
                }
                mIsExternalDBSync = true;
            }
            // The category list is read on this background thread and sent to the handler, which
            // applies it on the handler's own thread.
            final ArrayList<MyMediaList> dataList = mPurchasedContentMngr.getCategoryDataList();
            msg.obj = dataList;
            mHandler.sendMessage(msg);
        }
    }

    private class MakeInitListThread extends Thread {
        Handler mHandler = null;

        public MakeInitListThread(Handler pHandler) {
            mHandler = pHandler;
        }

        @Override
        public void run() {
            super.run();
            Message msg = new Message();

            // Fills the hub current list only when it is empty, then posts an empty message so the
            // handler can inspect the result.
            if ((mPurchasedContentMngr.getMediaCurrentList() == null) || (mPurchasedContentMngr.getMediaCurrentList().size() == 0)) {
                mPurchasedContentMngr.setMediaCurrentList();
            }

            mHandler.sendMessage(msg);
        }
    }

    public boolean setUpdateDownloadStatus(int productId, long current, long total, int progress, String videoType) {
        boolean HD_First_Clicked = false;

        // Finds the row for this product and video type; if there is no such row, nothing changes
        // and false is returned.
        MyContentsItem tmpMyContent = mPurchasedContentMngr.getMyContentItemFromList(productId, videoType);

        if (tmpMyContent != null) {
            tmpMyContent.setmTotalSize(total);
            tmpMyContent.setmTotalSizeTxt(PurchasedUtil.makeTotalSize(mPurchasedCtx, total, current, progress));
            tmpMyContent.setmCurrentSize(current);

            // A download counts as newly reported when none is tracked, or when the id or
            // resolution differs: tracked "42"/"02" against event 42/"01" differs. Tracking starts
            // only if a download thread exists for it, and then the result is true.
            if ((mPurchasedContentMngr.getDownloadingProductId() == null)
                    || (productId != Integer.parseInt(mPurchasedContentMngr.getDownloadingProductId()))
                    || (!mPurchasedContentMngr.getDownloadingProductRes().equalsIgnoreCase(videoType))) {
                SLog.d(TAG, "setUpdateDownloadStatus productId(" + productId + ") quality(" + videoType + ")");

                if (checkDownloadThreadExist(this.getActivity(), productId, videoType)) {
                    mPurchasedContentMngr.setDownloadingProductId(Integer.toString(productId));
                    mPurchasedContentMngr.setDownloadingProductRes(videoType);
                    HD_First_Clicked = true;
                }

                tmpMyContent.setmDownLoadingStatus(mPurchasedCtx.getResources().getString(com.sec.yosemite.phone.R.string.purchased_downloading));
                tmpMyContent.setmDownLoadingTxt(mPurchasedCtx.getResources().getString(com.sec.yosemite.phone.R.string.purchased_downloading));
                tmpMyContent.setmOrdering(1);
            }

            // Rows with a non-zero DRM status get a fresh license check, and a rental whose check
            // returns 0 also gets expiry text from its DRM expiry date; the cancel and complete
            // helpers repeat this check.
            if (tmpMyContent.getmDrmStatus() != 0) {
                int currDRMStatus = mPurchasedContentMngr.checkDRMLicense(tmpMyContent, tmpMyContent.getmReqVideoAttrTypeCode());
                String mPriceTypecode = PurchasedUtil.checkPricingType(mContext,tmpMyContent.getmVideoAttrTypeCode());
                if((currDRMStatus == 0) && (mPriceTypecode != null)){
                    if(mContext.getResources().getString(com.sec.yosemite.phone.R.string.purchased_rent).equalsIgnoreCase(mPriceTypecode)) {
                        String currDRMExpireDate = mPurchasedContentMngr.checkDrmExpiraryDate(tmpMyContent,tmpMyContent.getmReqVideoAttrTypeCode());
                        if(currDRMExpireDate != null)
                            tmpMyContent.setmExpiredStatus(PurchasedUtil.makeExpiredInfo(mContext, currDRMExpireDate));
                    }
                }
                tmpMyContent.setmDrmStatus(currDRMStatus);
            }

            // Every progress event sets status 1, the percent and playability, whatever the
            // tracking check decided.
            tmpMyContent.setmDownloadStatus(1);
            tmpMyContent.setmDownLoadPercent(progress);
            tmpMyContent.setmPlayStatus(PurchasedUtil.isContentsPlayable(tmpMyContent));

            // A progress event for HD ("01") right after the download button was tapped also
            // returns true, which forces a full reload.
            if (videoType != null && videoType.equals("01") && tmpMyContent.getmIsDownloadBtnClicked()) {
                HD_First_Clicked = true;
            }
            // The button flags are consumed by this event: the action bar is refreshed when any of
            // them was set, then all three are cleared.
            if(tmpMyContent.getmIsDownloadBtnClicked() || tmpMyContent.getmIsPauseBtnClicked() || tmpMyContent.getmIsStopBtnClicked()) {
                mPurchasedActionBarMngr.onReFresh();
            }
            tmpMyContent.setmIsDownloadBtnClicked(false);
            tmpMyContent.setmIsPauseBtnClicked(false);
            tmpMyContent.setmIsStopBtnClicked(false);
        }

        return HD_First_Clicked;
    }

    public void setDownloadCancel(int status, int CancelCause, int productId, String videoType) {
        MyContentsItem tmpMyContent = mPurchasedContentMngr.getMyContentItemFromList(productId, videoType);

        if (tmpMyContent != null) {
            // Any cause other than 2 shows the row as paused, with ordering 2, status 1 and the
            // check mark removed. Cause 2 clears the size and texts and resets the row to status 2
            // at 0 percent, with ordering 4.
            if (CancelCause != 2) {
                tmpMyContent.setmDownLoadingStatus(mPurchasedCtx.getResources().getString(com.sec.yosemite.phone.R.string.purchased_download_paused));
                tmpMyContent.setmDownLoadingTxt(mPurchasedCtx.getResources().getString(com.sec.yosemite.phone.R.string.purchased_download_paused));
                tmpMyContent.setmOrdering(2);
                if (tmpMyContent.getmDrmStatus() != 0) {
                    int currDRMStatus = mPurchasedContentMngr.checkDRMLicense(tmpMyContent, tmpMyContent.getmReqVideoAttrTypeCode());
                    String mPriceTypecode = PurchasedUtil.checkPricingType(mContext,tmpMyContent.getmVideoAttrTypeCode());

                    if((currDRMStatus == 0) && (mPriceTypecode != null)){
                        if(mContext.getResources().getString(com.sec.yosemite.phone.R.string.purchased_rent).equalsIgnoreCase(mPriceTypecode)) {
                            String currDRMExpireDate = mPurchasedContentMngr.checkDrmExpiraryDate(tmpMyContent,tmpMyContent.getmReqVideoAttrTypeCode());
                            if(currDRMExpireDate != null)
                                tmpMyContent.setmExpiredStatus(PurchasedUtil.makeExpiredInfo(mContext, currDRMExpireDate));
                        }
                    }
                    tmpMyContent.setmDrmStatus(currDRMStatus);
                }

                tmpMyContent.setmDownloadStatus(1);
                tmpMyContent.setmPlayStatus(PurchasedUtil.isContentsPlayable(tmpMyContent));

                tmpMyContent.setmIsChecked(false);
            } else {
                tmpMyContent.setmTotalSizeTxt("");
                tmpMyContent.setmCurrentSize(0L);

                tmpMyContent.setmDownLoadingStatus("");
                tmpMyContent.setmDownLoadingTxt("");

                tmpMyContent.setmOrdering(4);
                if (tmpMyContent.getmDrmStatus() != 0) {
                    int currDRMStatus = mPurchasedContentMngr.checkDRMLicense(tmpMyContent, tmpMyContent.getmReqVideoAttrTypeCode());
                    String mPriceTypecode = PurchasedUtil.checkPricingType(mContext,tmpMyContent.getmVideoAttrTypeCode());
                    if((currDRMStatus == 0) && (mPriceTypecode != null)){
                        if(mContext.getResources().getString(com.sec.yosemite.phone.R.string.purchased_rent).equalsIgnoreCase(mPriceTypecode)) {
                            String currDRMExpireDate = mPurchasedContentMngr.checkDrmExpiraryDate(tmpMyContent,tmpMyContent.getmReqVideoAttrTypeCode());
                            if(currDRMExpireDate != null)
                                tmpMyContent.setmExpiredStatus(PurchasedUtil.makeExpiredInfo(mContext, currDRMExpireDate));
                        }
                    }
                    tmpMyContent.setmDrmStatus(currDRMStatus);
                }

                tmpMyContent.setmDownloadStatus(2);
                tmpMyContent.setmDownLoadPercent(0);
                tmpMyContent.setmPlayStatus(PurchasedUtil.isContentsPlayable(tmpMyContent));

                // Stopping an HD download with the stop button also requests a full reload through
                // refreshNewList.
                if (videoType != null && videoType.equals("01") && tmpMyContent.getmIsStopBtnClicked()) {
                    refreshNewList();
                }
            }
            // The button flags are cleared in both cases.
            tmpMyContent.setmIsDownloadBtnClicked(false);
            tmpMyContent.setmIsPauseBtnClicked(false);
            tmpMyContent.setmIsStopBtnClicked(false);
        }
    }

    public void setCompleteDownload(int productId, String videoType) {
        MyContentsItem tmpMyContent = mPurchasedContentMngr.getMyContentItemFromList(productId, videoType);

        if (tmpMyContent != null) {
            // Completion copies the total size into the current size and sets ordering 5, status 3
            // and 100 percent.
            tmpMyContent.setmTotalSizeTxt("");
            tmpMyContent.setmCurrentSize(tmpMyContent.getmTotalSize());

            tmpMyContent.setmDownLoadingStatus("");
            tmpMyContent.setmDownLoadingTxt("");

            tmpMyContent.setmOrdering(5);
            if(tmpMyContent.getmDrmStatus() != 0){
                int currDRMStatus = mPurchasedContentMngr.checkDRMLicense(tmpMyContent, tmpMyContent.getmReqVideoAttrTypeCode());
                String mPriceTypecode = PurchasedUtil.checkPricingType(mContext,tmpMyContent.getmVideoAttrTypeCode());
                if((currDRMStatus == 0) && (mPriceTypecode != null)){
                    if(mContext.getResources().getString(com.sec.yosemite.phone.R.string.purchased_rent).equalsIgnoreCase(mPriceTypecode)) {
                    String currDRMExpireDate = mPurchasedContentMngr.checkDrmExpiraryDate(tmpMyContent,tmpMyContent.getmReqVideoAttrTypeCode());
                        if(currDRMExpireDate != null)
                            tmpMyContent.setmExpiredStatus(PurchasedUtil.makeExpiredInfo(mContext, currDRMExpireDate));
                    }
                }
                tmpMyContent.setmDrmStatus (currDRMStatus);
            }

            tmpMyContent.setmDownloadStatus(3);
            tmpMyContent.setmDownLoadPercent(100);
            tmpMyContent.setmPlayStatus(PurchasedUtil.isContentsPlayable(tmpMyContent));
        }
    }

    public void playContentToMobile(MyContentsItem myContentsItem) {
        // Server rows already have the server id, so the item and code 101 are stored and a CP
        // selection is requested; its response picks the CP and starts playback.
        if (!myContentsItem.getmCPName().contains("MediaHub") && !myContentsItem.getmCPName().contains("VideoHub")) {
            mPurchasedContentMngr.setRequestPlayContent(myContentsItem);
            mPurchasedContentMngr.setRequestPlay(101);
            requestCPSelection(myContentsItem.getmProductId());
        } else {
            // Hub rows start hub playback at once when hub support is on. Then, when online and
            // logged in, they look up the server id under code 101, and that response records the
            // jump count and registers the id pair.
            if(isMediaHubSupport())
                mPurchasedContentMngr.requestMobilePlay(myContentsItem, null);

            if (!NetworkStatusMonitor.isNetworkAvaible(mContext)) {
            } else {
                if (!ManagerFactory.createLoginManager().isLogin()) {
                    SLog.d(TAG, "playContentToMobile Yosemite not login");
                } else {
                    IGetProductId param = DataLoadingManager.createParamGetProductId();
                    param.setMHProductId(myContentsItem.getmProductId());
                    param.setCAPartyId(mediaHub.getCPPartyId());
                    IRequestArgument arg = new RequestArgument();
                    arg.setFunction("FUNCTION_GET_PRODUCTID");
                    arg.setHttpMethod("GET");
                    if (!PurchasedUtil.getUIType().equalsIgnoreCase("PhoneType")) {
                        arg.setMessengerId(mIMyPageFrgUnit.myPageGetDataLoadingHanlderID());
                        arg.setRequestId("REQUEST_ID_MY_PAGE");
                    }
                    arg.setmRequestType("MetaData Only");

                    mPurchasedContentMngr.setRequestPlayContent(myContentsItem);
                    mPurchasedContentMngr.setRequestPlay(101);
                    mIMyPageFrgUnit.myPageRetriveMetaData(arg, param);
                }
            }
        }
    }

    public void playContentToTV(MyContentsItem myContentsItem) {
        // Works like phone play but under code 102 and without a network check; for hub rows, the
        // product-id response starts TV play with the server id.
        if (!myContentsItem.getmCPName().contains("MediaHub") && !myContentsItem.getmCPName().contains("VideoHub")) {
            mPurchasedContentMngr.setRequestPlayContent(myContentsItem);
            mPurchasedContentMngr.setRequestPlay(102);
            requestCPSelection(myContentsItem.getmProductId());
        } else {
            if (!ManagerFactory.createLoginManager().isLogin()) {
                SLog.d(TAG, "playContentToTV Yosemite not login");
            } else {
                IGetProductId param = DataLoadingManager.createParamGetProductId();
                param.setMHProductId(myContentsItem.getmProductId());
                param.setCAPartyId(mediaHub.getCPPartyId());
                IRequestArgument arg = new RequestArgument();
                arg.setFunction("FUNCTION_GET_PRODUCTID");
                arg.setHttpMethod("GET");
                if (!PurchasedUtil.getUIType().equalsIgnoreCase("PhoneType")) {
                    arg.setMessengerId(mIMyPageFrgUnit.myPageGetDataLoadingHanlderID());
                    arg.setRequestId("REQUEST_ID_MY_PAGE");
                }
                arg.setmRequestType("MetaData Only");

                mPurchasedContentMngr.setRequestPlayContent(myContentsItem);
                mPurchasedContentMngr.setRequestPlay(102);
                mIMyPageFrgUnit.myPageRetriveMetaData(arg, param);
            }
        }
    }

    public void showAlertDialog(final int type, final Handler resultHandler) {
        // The result handler is optional; when given, it receives RESULT_OK or RESULT_CANCELED
        // from the dialog's buttons.
        YosemiteAlertDialog.Builder builder = new YosemiteAlertDialog.Builder(mContext);
        // 199: download all, 200: initial notice, 203: device selection, 204: remove failure
        switch (type) {
        case 200: {
            builder.setTitle(mContext.getResources().getString(com.sec.yosemite.phone.R.string.om_purchased));
            builder.setMessage(mContext.getResources().getString(com.sec.yosemite.phone.R.string.purchased_initial_message));
            builder.setNeutralButton(com.sec.yosemite.phone.R.string.ok, new OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(resultHandler!=null){
                        resultHandler.sendEmptyMessage(getActivity().RESULT_OK);
                    }
                    // Confirming the initial notice records it in the view-style preferences and
                    // starts a fetch with argument 1.
                    ManagerFactory.createViewStylePreferenceManager().setMyContentsPopup(true);
                    requestPurchasedMetaData(1);
                }});
            break;
        }
        case 199: {
            builder.setTitle(mContext.getResources().getString(com.sec.yosemite.phone.R.string.common_title_download_all));
            builder.setMessage(mContext.getResources().getString(com.sec.yosemite.phone.R.string.purchased_download_all_episode));
            builder.setNegativeButton(com.sec.yosemite.phone.R.string.common_button_cancel, new OnClickListener(){
                @Override
                public void onClick(View v) {
                }});
            builder.setPositiveButton(com.sec.yosemite.phone.R.string.common_button_download, new OnClickListener(){
                @Override
                public void onClick(View v) {
                    startDownloadAllContents(false);
                }});
            break;
        }
        case 204: {
            builder.setTitle(mContext.getResources().getString(com.sec.yosemite.phone.R.string.common_button_remove));
            builder.setMessage(mContext.getResources().getString(com.sec.yosemite.phone.R.string.mycontents_no_remove_message));
            builder.setNeutralButton(com.sec.yosemite.phone.R.string.ok, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(resultHandler!=null){
                        resultHandler.sendEmptyMessage(getActivity().RESULT_OK);
                    }
                }
            });
            break;
        }
        case 203: {
            // The left button names this device, phone or tablet depending on the layout, and
            // reports RESULT_OK; the TV button reports RESULT_CANCELED.
            int DeviceNameID;
            if (PurchasedUtil.getUIType().equalsIgnoreCase("PhoneType")) {
                DeviceNameID = com.sec.yosemite.phone.R.string.cpselection_mobile;
            } else {
                DeviceNameID = com.sec.yosemite.phone.R.string.detailview_cplist_tablet;
            }

            builder.setTitle(com.sec.yosemite.phone.R.string.detailview_cplist_select_device);
            builder.setMessage(com.sec.yosemite.phone.R.string.cpselection_device_selection_question);
            builder.setNegativeButton(DeviceNameID, new OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(resultHandler!=null){
                        resultHandler.sendEmptyMessage(getActivity().RESULT_OK);
                    }
                }});
            builder.setPositiveButton(com.sec.yosemite.phone.R.string.common_text_tv, new OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(resultHandler!=null){
                        resultHandler.sendEmptyMessage(getActivity().RESULT_CANCELED);
                    }
                }});
            break;
        }
        default:
            break;
        }
        builder.show();
    }

    @Override
    public void onScrollBottomReached() {
        // In the season view, the next episode page is fetched for the parent product; otherwise
        // the next server history page is fetched. Each request takes its start offset from the
        // number of items already held.
        if (mPurchasedContentMngr.getCategory() == 102) {
            requestSeasonEpisodes(mPurchasedContentMngr.getParentProductID(), mPurchasedContentMngr.getParentProductID());
        } else {
            requestPlayablePurchaseHistory();
        }
    }
}
