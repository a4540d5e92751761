/*
 * Holds the state behind a purchased-content screen and merges two sources into one list of
 * MyContentsItem rows: local media reported by MediaHub, and pages of server purchase history or
 * episodes. Callers set a category and filter flags, then load sources through initIntent,
 * getCategoryDataList, setPurchaseHistoryDataSet or setPurchaseEpisodesDataSet. Rows are built
 * with setContentData and setContentYosemiteData and ordered with sortMixedcontent. Row builds
 * store a Bundle snapshot in gStateArray, which refresh and reset calls drop. Download, delete,
 * DRM and playback requests find the matching local entry in the cached myMediaCurrentList and
 * pass it to MediaHub, or launch CPManagerActivity with request code CPJUMP_REQUEST.
 */
package com.sec.msc.android.yosemite.ui.purchased;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.samsung.mediahub.ics.common.CommonStructure.ContentStatus;
import com.samsung.mediahub.ics.common.CommonStructure.MyMediaList;
import com.samsung.mediahub.ics.common.CommonStructure.NewEpisode;
import com.samsung.mediahub.ics.common.CommonStructure.NewEpisodeList;
import com.samsung.mediahub.ics.common.CommonStructure.ProductInfo;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.cp.IMediaHubResponse;
import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPSelectionMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.DetailEpisodesMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EpisodeItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PurchaseHistoryItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PurchaseHistoryMetaData;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteAlertDialog;
import com.sec.msc.android.yosemite.ui.detailview.DetailviewActivity;
import com.sec.msc.android.yosemite.ui.purchased.common.MyContentsItem;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedUtil;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class PurchasedDataMngrFacade {
	/**
	 * Used by every SLog call in this class except the CP launch logs, which log under
	 * "CP_MANAGER".
	 */
	private String TAG = "PurchasedFragment";

	/**
	 * Playback and detail-view requests cast this to Activity, so those calls need an Activity
	 * here; the rest only read resources and the runtime class name from it.
	 */
	private Context mContext;
	private MediaHub mediahub = null;
	/**
	 * Passed with every CPManagerActivity launch, so the caller's onActivityResult receives 100
	 * for these results.
	 */
	private static final int CPJUMP_REQUEST = 100;
	/**
	 * Category code: 100 keeps everything, 101 and 103 filter by product type "02" and "01"
	 * respectively, and 102 narrows to the one parent product held in mParentProductId.
	 */
	private int mCategory;
	private String mProductId;
	private String mParentProductId;
	private String mSeasonTitle;
	/**
	 * Product id that getOrderingFromFileStatus ranks first (ordering 1); startDownloadContent
	 * clears it, together with mDownloadingProductRes, once the download is queued.
	 */
	private String mDownloadingProductId = null;
	private String mDownloadingProductRes = null;
	private int mBeforeCategory = 0;
	private boolean mIsNewIntent = true;
	private boolean mFromSplash = false;
	private boolean mFromNotification = false;
	private boolean mFromApp = false;
	private boolean bMHLogin = false;
	private int mPlayFrom = 0;
	/**
	 * Set from the return value of refreshMyMedia in requestMediaHubMetaData; callers can reset it
	 * with setisMediaHubRefreshing.
	 */
	private boolean isMediaHubRefreshing = false;
	/**
	 * Set from the launching intent's "request_download_list"; initIntent never sets it back to
	 * false, so only setIsExistPendinDownloadItem clears it.
	 */
	private boolean mIsExistPendinDownloadItem = false;

	private ArrayList<ProductInfo> mPendingDownloadList;
	private String mPendinDownloadItemReqVidoeAttr;

	/**
	 * Snapshot of mMyContentItemArrayList taken by checkState after a row build; null means no
	 * snapshot is held, which needContentRefresh reports as false.
	 */
	private Bundle gStateArray = null;

	/**
	 * Cache of local media for the current category; getProducInfo and getMyMediaList search it
	 * before asking MediaHub again.
	 */
	private ArrayList<MyMediaList> myMediaCurrentList = null;
	private ArrayList<MyContentsItem> mMyContentItemArrayList;
	private ArrayList<PurchaseHistoryItem> mPurchasedListItem = null;
	private ArrayList<EpisodeItem> mEpisodesListItem = null;
	/**
	 * Keyed by product id; setCPList keeps only the first entry stored for each key.
	 */
	private HashMap<String, CPSelectionMetaData> CPSelectList = new HashMap<String, CPSelectionMetaData>();
	/**
	 * CP name to logo URL, used by getCPImgURL when the CP manager returns no URL.
	 */
	private HashMap<String, String> CPImgList = new HashMap<String, String>();

	private boolean misCheckedPurchasedOnly;
	private boolean misCheckedRentOnly;
	private boolean misCheckedMoviesOnly;
	private boolean misCheckedTvshowsOnly;
	private MyContentsItem playContent = null;
	private String mTvLicenseAvailabilityFlag;

	/**
	 * Registers the given handler for MediaHub responses and gives MediaHub the fully qualified
	 * class name of the context, which it uses for its notification pending intent.
	 */
	public PurchasedDataMngrFacade(Context pContext,
			IMediaHubResponse pPurchasedActivity) {

		mContext = pContext;
		mediahub = MediaHub.getInstance(mContext.getApplicationContext());
		mediahub.setMediaHubResponseHandler(pPurchasedActivity);
		mediahub.setNotificationPendignIntentClass(getClassName(mContext));

	}

	/**
	 * Resets state for a fresh screen: category and play source go to 100 and the flags go to
	 * false. The lists are emptied in place, or created if absent, so references handed out
	 * earlier see the emptied lists.
	 */
	public void initDataList() {
		gStateArray = null;
		mParentProductId = null;
		mProductId = "";
		mSeasonTitle = "";
		mDownloadingProductId = null;
		mCategory = 100;
		mBeforeCategory = 0;
		mIsNewIntent = true;
		mFromSplash = false;
		mFromNotification = false;
		mFromApp = false;
		bMHLogin = false;
		isMediaHubRefreshing = false;

		if (myMediaCurrentList == null) {
			myMediaCurrentList = new ArrayList<MyMediaList>();
		} else {
			myMediaCurrentList.clear();
		}

		if (mMyContentItemArrayList == null) {
			mMyContentItemArrayList = new ArrayList<MyContentsItem>();
		} else {
			mMyContentItemArrayList.clear();
		}

		mPlayFrom = 100;
		playContent = null;

		if (mPurchasedListItem == null) {
			mPurchasedListItem = new ArrayList<PurchaseHistoryItem>();
		} else {
			mPurchasedListItem.clear();
		}

		if (mEpisodesListItem == null) {
			mEpisodesListItem = new ArrayList<EpisodeItem>();
		} else {
			mEpisodesListItem.clear();
		}

		CPSelectList.clear();
		CPImgList.clear();
		misCheckedPurchasedOnly = false;
		misCheckedRentOnly = false;
		
	}

    public void setCategory(int pCategory){
        mCategory = pCategory;
    }

    public int getCategory(){
        return mCategory;
    }

    public void setSeasonTitle(String pSeasonTitle){
        mSeasonTitle = pSeasonTitle;
    }

    public String getSeasonTitle(){
        return mSeasonTitle;
    }

    public String getProductID(){
        return mProductId;
    }

    public void setParentProductID(String pParentID){
        mParentProductId = pParentID;
    }

    public String getParentProductID(){
        return mParentProductId;
    }

    public boolean getFromNotification(){
        return mFromNotification;
    }

    public boolean getFromSplash(){
        return mFromSplash;
    }

    
    public void setBeforeCategory(int pBeforeCategory){
        mBeforeCategory = pBeforeCategory;
    }

    public int getBeforeCategory(){
        return mBeforeCategory;
    }
    
	public String getDownloadingProductId() {
		return mDownloadingProductId;
	}

	public void setDownloadingProductId(String pDownloadingProductId) {
		mDownloadingProductId = pDownloadingProductId;
	}

	public String getDownloadingProductRes() {
		return mDownloadingProductRes;
	}

	public void setDownloadingProductRes(String pDownloadingProductRes) {
		mDownloadingProductRes = pDownloadingProductRes;
	}

	  public void setIsNewIntent(boolean NewIntent){
        mIsNewIntent = NewIntent;
    }

	public void setRequestPlay(int from) {
		mPlayFrom = from;
	}

	public int getRequestPlay() {
		return mPlayFrom;
	}

	public void setTvLicenseAvailabilityFlag(String flag) {
		mTvLicenseAvailabilityFlag = flag;
	}

	public String getTvLicenseAvailabilityFlag() {
		return mTvLicenseAvailabilityFlag;
	}

	public void setRequestPlayContent(MyContentsItem myContentsItem) {

		playContent = myContentsItem;
	}

	public MyContentsItem getRequestPlayContent() {

		return playContent;
	}

    public void setMHLogin(boolean isLogin) {
        bMHLogin = isLogin;
    }

    public boolean getMHLogin() {
        return bMHLogin;
    }

    public ArrayList<MyMediaList> getMediaCurrentList() {
        return myMediaCurrentList;
    }

    /**
     * Whether the list is new or cleared, addAll starts from an empty list, so the cache ends up
     * holding exactly the current local media.
     */
    public synchronized void setMediaCurrentList() {
        if( myMediaCurrentList == null || myMediaCurrentList.size() == 0 ) {
            myMediaCurrentList = new ArrayList<MyMediaList>();
        } else {
            myMediaCurrentList.clear();
        }

        myMediaCurrentList.addAll(mediahub.getMyLocalMedia());
    }

    public synchronized void clearMediaCurrentList() {

        if ( myMediaCurrentList == null || myMediaCurrentList.size() == 0 ) {
            myMediaCurrentList = new ArrayList<MyMediaList>();
        } else {
            myMediaCurrentList.clear();
        }
    }

    /**
     * The first call keeps the caller's list object itself; later calls copy its items into that
     * held list.
     */
    public void setYosemiteList(ArrayList<PurchaseHistoryItem> myYosemite) {
        if ( mPurchasedListItem == null ) {
            mPurchasedListItem = myYosemite;
        } else {
            mPurchasedListItem.clear();
            mPurchasedListItem.addAll(myYosemite);
        }
    }

    public ArrayList<PurchaseHistoryItem> getYosemiteList() {
        return mPurchasedListItem;
    }

    public ArrayList<MyContentsItem> getAllContentArrayList() {
        if ( mMyContentItemArrayList == null ) {
            mMyContentItemArrayList = new ArrayList<MyContentsItem>();
        }

        return mMyContentItemArrayList;
    }

    public HashMap<String,CPSelectionMetaData> getCPList() {
        return CPSelectList;
    }

    /**
     * Null CP names are skipped and the first URL seen for a name is kept; later lists never
     * overwrite it.
     */
    public void setCPImgList(List<CPItem> mCPItemList) {
        if ( mCPItemList == null || mCPItemList.size() == 0 ) {
            return;
        }

        for ( CPItem mCPItem : mCPItemList ) {
            if ( mCPItem.getCpName() != null && CPImgList.get(mCPItem.getCpName()) == null ) {
                CPImgList.put(mCPItem.getCpName(), mCPItem.getCpLogImageUrl());
            }
        }
    }

    /**
     * The CP manager's URL wins; the URL cached by setCPImgList is used only when the manager
     * returns null or an empty string. A null name returns null.
     */
    public String getCPImgURL(String CPname) {
        String CPImgURL;

        if (CPname == null)
            return null;

        CPImgURL = ManagerFactory.createCPManager().getCPLogoImageUrl(CPname);

        if (CPImgURL == null || CPImgURL.equalsIgnoreCase("")) {
            CPImgURL = CPImgList.get(CPname);
        }

        return CPImgURL;
    }

    public void setCPList(String ProductID, CPSelectionMetaData CpListItem) {
        if ( CPSelectList.get(ProductID) == null ){
            CPSelectList.put(ProductID, CpListItem);
        }
    }

    public boolean getPurchasedOnly() {
        return misCheckedPurchasedOnly;
    }

    public boolean getRentOnly() {
        return misCheckedRentOnly;
    }

    public void setPurchasedOnly(boolean isCheckedPurchasedOnly) {
        misCheckedPurchasedOnly = isCheckedPurchasedOnly;
    }

    public void setRentOnly(boolean isCheckedRentOnly) {
        misCheckedRentOnly = isCheckedRentOnly;
    }


    public boolean getMoviesOnly() {
        return misCheckedMoviesOnly;
    }

    public boolean getTvshowsOnly() {
        return misCheckedTvshowsOnly;
    }

    public void setMoviesOnly(boolean isCheckedMoviesOnly) {
        misCheckedMoviesOnly = isCheckedMoviesOnly;
    }

    public void setTvshowsOnly(boolean isCheckedTvshowsOnly) {
        misCheckedTvshowsOnly = isCheckedTvshowsOnly;
    }
    /**
     * For onSaveInstanceState(...)
     *
     * @param outState
     */
    public void saveInstanceState(Bundle outState) {
        // Keys must match those read in restoreInstanceState; filter flags, content lists, the
        // play request and pending downloads are not saved.
        outState.putInt("mCategory", mCategory);
		outState.putString("mProductId", mProductId);
		outState.putString("mParentProductId", mParentProductId);
      outState.putString("mSeasonTitle", mSeasonTitle);
      outState.putString("mDownloadingProductId", mDownloadingProductId);
      outState.putBoolean("mFromNotification", mFromNotification);
      outState.putBoolean("mFromApp", mFromApp);
      outState.putInt("mBeforeCategory", mBeforeCategory);
      outState.putBoolean("mFromSplash", mFromSplash);
      outState.putBoolean("bMHLogin", bMHLogin);
    }

    /**
     * For onRestoreInstanceState(...)
     *
     * @param outState
     */
    public void restoreInstanceState(Bundle outState){
        // Bundle getters return 0, false or null for missing keys, so restoring from a Bundle not
        // filled by saveInstanceState resets these fields.
        mCategory = outState.getInt("mCategory");
        mProductId = outState.getString("mProductId");
        mParentProductId = outState.getString("mParentProductId");
        mSeasonTitle = outState.getString("mSeasonTitle");
        mDownloadingProductId = outState.getString("mDownloadingProductId");
        mFromNotification = outState.getBoolean("mFromNotification");
        mFromApp = outState.getBoolean("mFromApp");
        mBeforeCategory = outState.getInt("mBeforeCategory");
        mFromSplash = outState.getBoolean("mFromSplash");
        bMHLogin = outState.getBoolean("bMHLogin");

    }

    /**
     * Reads launch extras into state, and for launches from a notification or the splash screen,
     * or category 102 without a season title, derives the category from local media.
     */
    public synchronized void initIntent(Intent intent) {
        if( intent != null ) {
            
            // Dropping the cached local media makes the next getCategoryDataList reload it for the
            // new category.
            if(myMediaCurrentList != null)
                myMediaCurrentList.clear();

            gStateArray = null;

            mCategory = intent.getIntExtra("Category", 100);
            mProductId = intent.getStringExtra("ProductId");

            // The "ProductId" string extra wins; the int "product_id" extra is read only when it
            // is absent, and its -1 default leaves mProductId null.
            if (mProductId == null) {
                int productID = intent.getIntExtra("product_id", -1);
                if (productID != -1) {
                    mProductId = Integer.toString(productID);
                }
            }

            // The parent id may arrive as an int or a string extra under one key. A string extra
            // reads as the -1 default through getIntExtra, so when the int form gives "-1" or "0",
            // the string extra replaces it if present.
            mParentProductId = Integer.toString(intent.getIntExtra("parent_product_id", -1));
            if (mParentProductId.equalsIgnoreCase("-1") || mParentProductId.equalsIgnoreCase("0")) {
                String tmpParentProduct = intent.getStringExtra("parent_product_id");
                if( tmpParentProduct != null )
                    mParentProductId = tmpParentProduct;

            }
            mSeasonTitle = intent.getStringExtra("SeasonTitle");
            mFromSplash = intent.getBooleanExtra("from_splashactivity", false);
            mFromNotification = intent.getBooleanExtra("fromNotification", false);
            mFromApp = intent.getBooleanExtra("FromAnotherApp", false);
 
            // Example: a notification launch with parent "57" whose local media lists 3 entries
            // becomes category 102, titled from the first entry's parent title; with 1 entry it
            // becomes 101; with no usable parent id it becomes 103.
            if( mFromNotification == true || mFromSplash == true ||
                    (mCategory == 102 && mSeasonTitle == null)) {
                if(( mParentProductId != null ) &&
                        (mParentProductId.equalsIgnoreCase("-1") == false ) &&
                        (mParentProductId.equalsIgnoreCase("0") == false ) )
                {
                    // The return value is not used; only the parent-filtered list fetched next
                    // decides the category.
                    mediahub.getMyLocalMedia();

                    ArrayList<MyMediaList> tmpMedia = mediahub.getMyLocalMedia(Integer.parseInt(mParentProductId));

                    if (tmpMedia != null && tmpMedia.size() > 1) {
                        mCategory = 102;
                        if (mSeasonTitle == null) {
                            mSeasonTitle = tmpMedia.get(0).mParentProductTitle;
                        }
                    } else {
                        mCategory = 101;
                    }

                } else
                    mCategory = 103;

            }

            // Category 102 records 101 as the previous category; every other category records 0.
            if( mCategory == 102 ) {
                mBeforeCategory = 101;
            } else {
                mBeforeCategory = 0;
            }

            mIsNewIntent = false;

            // On the phone UI an offline launch shows an informational dialog whose OK listener
            // has no action of its own.
            if (PurchasedUtil.getUIType().equalsIgnoreCase("PhoneType")) {
                boolean isOffine = intent.getBooleanExtra("offline", false);
                SLog.d(TAG, "isOffine (" + isOffine + ")");

                if (isOffine) {
                    YosemiteAlertDialog.Builder builder = new YosemiteAlertDialog.Builder(mContext);

                    builder.setTitle(mContext.getResources().getString(R.string.om_purchased));
                    builder.setMessage(mContext.getResources().getString(R.string.offline_mode_message));
                    builder.setNeutralButton(R.string.ok,
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                }

                            });

                    builder.show();

                }
            }
        }

        // Category 100 leaves both type flags as they were.
        if (mCategory == 101 || mCategory == 102) {
            setTvshowsOnly(true);
            setMoviesOnly(false);
        } else if (mCategory == 103) {
            setTvshowsOnly(false);
            setMoviesOnly(true);
        }

        // A non-empty list marks a pending download and records the requested video quality; an
        // empty or missing list leaves the earlier pending state in place.
        mPendingDownloadList = intent.getParcelableArrayListExtra("request_download_list");
        if( mPendingDownloadList != null && mPendingDownloadList.size() != 0) {
            mIsExistPendinDownloadItem = true;
            mPendinDownloadItemReqVidoeAttr = intent.getStringExtra("request_content_video_quality");
        }
        
        if(mProductId != null )
            SLog.d(TAG, "mCategory(" + mCategory + ") mProductId(" + mProductId + ") mParentProductId(" + mParentProductId + ") mSeasonTitle(" + mSeasonTitle
                + ") mFromSplash(" + mFromSplash + ") mFromNotification(" + mFromNotification + ") mFromApp(" + mFromApp + ")");
        else
            SLog.d(TAG, "mCategory(" + mCategory + ") mProductId(NULL) mParentProductId(" + mParentProductId + ") mSeasonTitle(" + mSeasonTitle
                + ") mFromSplash(" + mFromSplash + ") mFromNotification(" + mFromNotification + ") mFromApp(" + mFromApp + ")");
    }

    public void setMediaHubResponseHandler(IMediaHubResponse iMediaHub) {
        mediahub.setMediaHubResponseHandler(iMediaHub);
    }

    public synchronized void clear() {
        gStateArray = null;
        if ( myMediaCurrentList != null )
            myMediaCurrentList.clear();
        if( mMyContentItemArrayList != null )
            mMyContentItemArrayList.clear();
    }

    /**
     * Starts a login only when MediaHub does not already report one.
     */
    public void requestMediaHubLogin() {
        if( mediahub.isLogin() != true ) {
            mediahub.login(mContext);
        }
    }

    public boolean istMediaHubLogin() {
        return mediahub.isLogin();
    }

    public boolean isMediaHubSupport() {
        return mediahub.isSupport();
    }

    /**
     * Refreshes when MediaHub reports a login or bMHLogin was set earlier; otherwise starts a
     * login instead. A refresh drops the snapshot and sets bMHLogin, so later calls refresh even
     * if isLogin turns false.
     */
    public void requestMediaHubMetaData() {

        if( ( mediahub.isLogin() == true ) ||
                (bMHLogin == true) ) {
            long ret = mediahub.refreshMyMedia();
            gStateArray = null;
            bMHLogin = true;
            SLog.d(TAG, "requestPurchasedMetaData mediahub.refreshMyMedia Ret => " + ret);
            // A positive return from refreshMyMedia marks a refresh as running; zero or a negative
            // value clears the mark.
            if ( ret > 0 )
                isMediaHubRefreshing = true;
            else
                isMediaHubRefreshing = false;
        } else {
            mediahub.login(mContext);
        }
    }

    public void setisMediaHubRefreshing(boolean pisMediaHubRefreshing) {
        isMediaHubRefreshing = pisMediaHubRefreshing;
    }

    public boolean getisMediaHubRefreshing() {
        return isMediaHubRefreshing;
    }

    public void setIsExistPendinDownloadItem( boolean isExistPendinDownloadItem){
        mIsExistPendinDownloadItem = isExistPendinDownloadItem;
    }

    public boolean getIsExistPendinDownloadItem (){
        return mIsExistPendinDownloadItem;
    }

    public String getPendinDownloadItemReqVidoeAttr (){
        return mPendinDownloadItemReqVidoeAttr;
    }

    public ArrayList<ProductInfo> getPendingDownloadList(){
        return mPendingDownloadList;
    }

    /**
     * With PullNewList the cached local media is emptied so the next getCategoryDataList reloads
     * it; the snapshot is dropped in every case.
     */
    public synchronized void getNewPurchasedListRefresh(boolean PullNewList) {
       if ( PullNewList && myMediaCurrentList != null ) {
           myMediaCurrentList.clear();
           if( 102 == mCategory ) {
               mediahub.getMyLocalMedia();
           }
       }
        gStateArray = null;
    }

    /**
     * Class.toString() yields "class " followed by the fully qualified name, so the second word is
     * that name.
     */
    private String getClassName(Context pContext) {
        String[] tmpArray = pContext.getClass().toString().split(" ");
        return tmpArray[1];
    }

    /**
     * Filters server purchase history by category into a new list. When MediaHub is supported,
     * items whose CP name contains either hub name are left out. Category 102 keeps items whose
     * season product id equals mParentProductId, ignoring case. Empty or null history yields an
     * empty list.
     */
    public ArrayList<PurchaseHistoryItem> getCategoryYosemiteDataList() {
        ArrayList<PurchaseHistoryItem> dataList = new ArrayList<PurchaseHistoryItem>();

        if (mPurchasedListItem != null && mPurchasedListItem.size() > 0) {
            for (PurchaseHistoryItem tmpPruchasedHistoryItem : mPurchasedListItem) {
            	if(isMediaHubSupport() && 
                    		(tmpPruchasedHistoryItem.getCpName().contains("MediaHub") ||
                    				tmpPruchasedHistoryItem.getCpName().contains("VideoHub")))
                    		continue;
            	if( 103 == mCategory &&
                        PurchasedUtil.getTransedProductTypeCode(tmpPruchasedHistoryItem).equalsIgnoreCase("01")) {
                    dataList.add(tmpPruchasedHistoryItem);
                } else if (101 == mCategory &&
                        PurchasedUtil.getTransedProductTypeCode(tmpPruchasedHistoryItem).equalsIgnoreCase("02")) {
                    dataList.add(tmpPruchasedHistoryItem);
                } else if (100 == mCategory) {
                    dataList.add(tmpPruchasedHistoryItem);
                } else if (102 == mCategory &&
                        mParentProductId.equalsIgnoreCase(tmpPruchasedHistoryItem.getSeasonProductId())) {
                    dataList.add(tmpPruchasedHistoryItem);
                }

            }

        } else {
            dataList = new ArrayList<PurchaseHistoryItem>();
        }

        return dataList;
    }

    /**
     * Returns the cached local media unchanged when it is non-empty; otherwise it reloads.
     * Category 102 loads the media under mParentProductId; the other categories load all local
     * media and keep type "01" for 103 or "02" for 101.
     */
    public synchronized ArrayList<MyMediaList> getCategoryDataList() {

        ArrayList<MyMediaList> dataList = new ArrayList<MyMediaList>();

        if ( myMediaCurrentList != null &&  myMediaCurrentList.size() > 0) {
            dataList = myMediaCurrentList;
        } else if (102 == mCategory) {

            // Launches from a notification, the splash screen or another app first call
            // getMyLocalMedia with no argument; its return value is not used.
            if ( mFromNotification == true || mFromSplash == true || mFromApp == true )
            {
            	mediahub.getMyLocalMedia();
            }
                
           ArrayList<MyMediaList> tmpdataList = mediahub.getMyLocalMedia(Integer.parseInt(mParentProductId));

            if( tmpdataList == null || tmpdataList.size() == 0 ) {
                tmpdataList = new ArrayList<MyMediaList>();
            }

            if ( myMediaCurrentList == null ) {
                myMediaCurrentList = tmpdataList;
            } else {
                myMediaCurrentList.clear();
                myMediaCurrentList.addAll(tmpdataList);

            }

            dataList = myMediaCurrentList;

        } else {

            if ( myMediaCurrentList == null ) {
                myMediaCurrentList = new ArrayList<MyMediaList>();
            } else {
                myMediaCurrentList.clear();
            }

            myMediaCurrentList.addAll(mediahub.getMyLocalMedia());

            dataList.clear();

            if( myMediaCurrentList.size() != 0 ) {

                // For category 100 the result is the cache itself; for 101 and 103 it is a
                // separate list with the same items as the filtered cache. Example: 5 local items,
                // 2 of them type "01", category 103: both lists end with those 2.
                if ( 100 == mCategory ) {
                    dataList = myMediaCurrentList;

                } else {

                    for ( MyMediaList mDataList : myMediaCurrentList ) {

                        if ( 103 == mCategory && mDataList.mProductTypeCode.equals("01")) {
                            dataList.add(mDataList);

                        } else if ( 101 == mCategory && mDataList.mProductTypeCode.equals("02")) {
                            dataList.add(mDataList);
                        }

                    }
                    myMediaCurrentList.clear();
                    myMediaCurrentList.addAll(dataList);
                }
            }
        }

        return dataList;
    }

    /**
     * Wraps the local entry whose product id matches the row and whose pricing type code equals
     * the row's getmVideoAttrTypeCode; getMyMediaList matches on the requested video attribute
     * instead. When the cache is null, getCategoryDataList fills it first. Returns null when
     * nothing matches.
     */
    public synchronized ProductInfo getProducInfo(MyContentsItem myContentsItem) {
        ProductInfo productInfo = null;

        ArrayList<MyMediaList> dataList;

        if ( myMediaCurrentList != null ) {
            dataList = myMediaCurrentList;
        } else {
            dataList = getCategoryDataList();
        }

        if ( dataList != null && myContentsItem != null) {

            for ( MyMediaList mDataList : dataList ) {

                // The row id is read with Integer.parseInt, which throws NumberFormatException for
                // a non-numeric id.
                if ( mDataList.mProductId == Integer.parseInt(myContentsItem.getmProductId()) &&
                        mDataList.mPricingTypeCode != null &&
                        mDataList.mPricingTypeCode.equalsIgnoreCase(myContentsItem.getmVideoAttrTypeCode()) ) {
                    productInfo = new ProductInfo(mDataList);
                    break;
                }
            }

            if(productInfo == null) {
                SLog.d(TAG, "Title(" + myContentsItem.getmProductTitle() + ") VideoAttrTypeCode(" + myContentsItem.getmReqVideoAttrTypeCode() + ")" );

            }
        }

        return productInfo;
    }

    /**
     * Starts a download without the queue checks and downloading-id reset done by
     * startDownloadContent; returns false when no matching local entry exists.
     */
    public boolean startDownloadContentWithNotrefresh(MyContentsItem myContentsItem) {

        boolean ret = false;
        ProductInfo productInfo = getProducInfo(myContentsItem);

        if( productInfo == null || myContentsItem == null ) {
            SLog.d(TAG, "Download is fail");
        } else {
            ret = mediahub.download(mContext, productInfo, myContentsItem.getmReqVideoAttrTypeCode());
        }

        return ret;
    }

    /**
     * True while a snapshot is held; row builds store one and the refresh and reset calls drop it.
     */
    public boolean needContentRefresh() {
        return (gStateArray != null);
    }

    public void setneedContentRefresh() {
        gStateArray = null;
    }

    public Bundle checkState() {
        Bundle outState = new Bundle();
        outState.putParcelableArrayList("mMyContentItemArrayList", mMyContentItemArrayList);
        return outState;
    }

    /**
     * Replaces only the row list with the snapshot's list; the cached local media and the filters
     * are left as they are.
     */
    public void restoreActivityState() {
        if (gStateArray != null) {
            mMyContentItemArrayList = gStateArray.getParcelableArrayList("mMyContentItemArrayList");
        }
    }

    /**
     * PurchasedComparator reads mCategory when it runs, so the current category picks between
     * episode-number and purchase-date ordering.
     */
    public void sortMixedcontent() {
        Collections.sort(mMyContentItemArrayList, PurchasedComparator);
    }

    /**
     * With isYosemiteonly the rows are emptied first; otherwise server rows are appended after the
     * existing rows, such as local rows from setContentData. A snapshot is taken only when the
     * list had items.
     */
    public synchronized void setContentYosemiteData(ArrayList<PurchaseHistoryItem> list,
            boolean isRemovedMode, boolean isYosemiteonly) {

        if (isYosemiteonly)
            mMyContentItemArrayList.clear();

        if (list != null && list.size() > 0) {
            for (PurchaseHistoryItem mPurchaseHistoryItem : list) {
                setContentArrayList(mPurchaseHistoryItem, isRemovedMode);
            }
            gStateArray = checkState();
        }
    }

    /**
     * Rebuilds the rows from the stored episode list alone, storing a snapshot only when episodes
     * exist.
     */
    public synchronized void setEpisodesYosemiteData(boolean isRemovedMode) {
        mMyContentItemArrayList.clear();

        if (mEpisodesListItem != null && mEpisodesListItem.size() > 0) {
            for (EpisodeItem episode : mEpisodesListItem) {
                setContentArrayList(episode, isRemovedMode);
            }

            gStateArray = checkState();
        }
    }

    /**
     * Rebuilds the rows from local media. Returns true, with a snapshot stored, outside removal
     * mode, and in removal mode only if at least one row was kept. A null list returns false and
     * leaves the rows untouched.
     */
    public boolean setContentData(ArrayList<MyMediaList> list, boolean isRemovedMode) {
        MyMediaList data;
        boolean result = false;
        if (list != null) {
            mMyContentItemArrayList.clear();
            // The DRM license update runs before the rows are built, and the rows then read due
            // dates through getDRMLicenseDueDate.
            mediahub.updateDRMLicense();
            for( int i = 0; i < list.size(); i++)
            {
                data = list.get(i);

                // Outside category 102, a non-"01" entry with a parent id above 1 and an episode
                // count of 1 gets the count of local entries under that parent. getProductTitle
                // and getDrmStatus then treat it as grouped when that count exceeds 1. Example: 4
                // local entries under parent 57 give count 4, and the row shows the parent title.
                if(mCategory != 102 &&
                		(data.mParentProductId > 1) &&
                		!data.mProductTypeCode.equals("01") &&
                        (data.mEpisodesCount == 1)) {
                	data.mEpisodesCount = getCntSeasonUnderNotSeasonList(data);
                }
                // An empty requested video attribute defaults to "01" for HD content and "02"
                // otherwise; the value is written back into the MyMediaList entry itself.
                if(data.mReqVideoAttrTypeCode == null
                		|| data.mReqVideoAttrTypeCode.equals("")) {

                	if(PurchasedUtil.isHDContent(data.mFormatList, data.mPricingTypeCode)) {
                		data.mReqVideoAttrTypeCode =  "01";
                	} else {
                		data.mReqVideoAttrTypeCode =  "02";
                	}

                }

                setContentArrayList(data, isRemovedMode);
            }
            SLog.d(TAG, "isRemovedMode :" + isRemovedMode + " mMyContentItemArrayList.size()" + mMyContentItemArrayList.size());
            if ((!isRemovedMode) || (isRemovedMode && mMyContentItemArrayList.size() != 0)) {
                gStateArray = checkState();
                result = true;
            }
        }
		return result;
    }

    /**
     * Rows sort by lower mOrdering first. On a tie, rows whose status equals the localized
     * downloading text come first. Then category 102 compares the episode number in each title's
     * second word, while other categories put newer purchase dates first, with the
     * case-insensitive title as the last tie-break.
     */
    private final Comparator<MyContentsItem> PurchasedComparator = new Comparator<MyContentsItem>() {
        @Override
        public int compare(MyContentsItem object1, MyContentsItem object2) {
            int ret = 0;
            // Example: orderings 2 and 5 return -1, so the row with ordering 2 leads.
            if (object1.getmOrdering() > object2.getmOrdering()) {
                ret = 1;
            } else if (object1.getmOrdering() == object2.getmOrdering()) {

                String downloading = mContext.getApplicationContext().getResources()
                        .getString(R.string.purchased_downloading);
                boolean isDownloading1 = object1.getmDownLoadingStatus().equals(downloading);
                if (isDownloading1 != object2.getmDownLoadingStatus().equals(downloading)) {
                    ret = isDownloading1 ? -1 : 1;
                } else {
                        String tmp1 = object1.getmProductTitle();
                        String tmp2 = object2.getmProductTitle();

                        // Example: "Episode 3" against "Episode 10" compares 3 with 10 and returns
                        // -1; "Episode 3" against "Pilot" fails to parse, and the numbered title
                        // goes first.
                        if ( 102 == mCategory ) {
                            // episode titles carry their number as the second word
                            String[] resultTmp1 = tmp1.split(" ");
                            String[] resultTmp2 = tmp2.split(" ");

                            try {

                                int result = Integer.parseInt(resultTmp1[1]);
                                int result2 = Integer.parseInt(resultTmp2[1]);

                                // Equal episode numbers leave ret at 0.
                                if ( result > result2 )
                                    ret = 1;
                                else if ( result < result2 )
                                    ret = -1;
                            } catch(Exception e) {
                                e.printStackTrace();
                                // Numbered titles go before unnumbered ones, and two
                                // unnumbered titles compare by title ignoring case.
                                boolean isNo1 = isEpisodeNo(resultTmp1);
                                if (isNo1 != isEpisodeNo(resultTmp2))
                                    ret = isNo1 ? -1 : 1;
                                else
                                    ret = tmp1.compareToIgnoreCase(tmp2);
                            }
                            
                        } else {

                            // Both purchase dates are compared as milliseconds from the calendars
                            // PurchasedUtil builds; the later time returns -1 and sorts first.
                            Calendar ObjectCalendar1 = PurchasedUtil
                                    .getZeroTimeZoneFormat(object1.getmPurchaseDate());

                            Calendar ObjectCalendar2 = PurchasedUtil
                                    .getZeroTimeZoneFormat(object2.getmPurchaseDate());

                            if (ObjectCalendar1.getTime().getTime() != ObjectCalendar2
                                    .getTime().getTime()) {

                                if (ObjectCalendar1.getTime().getTime() < ObjectCalendar2
                                        .getTime().getTime())
                                    ret = 1;
                                else
                                    ret = -1;
                            } else {
                                ret = tmp1.compareToIgnoreCase(tmp2);
                            }
                        }
                }
            } else {
                ret = -1;
            }
            return ret;
        }
    };

    /**
     * True when the second space-separated word parses as an int; fewer than two words or a
     * non-number give false, for example ["Episode","7"] is true and ["Pilot"] is false.
     */
    public static boolean isEpisodeNo(String[] words) {
        try {
            Integer.parseInt(words[1]);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Ranks a row for sorting, tested in this order: episode title item 3, forced downloading
     * product 1, downloading 2 (5 at 100 percent), downloaded 5, expired 6, downloadable 4 (5 at
     * 100 percent), anything else 7. Because the tests run in order, an episode title item ranks 3
     * even when it is the forced product, and a downloaded row with a past due date still ranks 5.
     */
    private int getOrderingFromFileStatus(MyMediaList data, ContentStatus tmpContentSatus) {

        int ordering;

        if( PurchasedUtil.isTVEpisodeTitleItem(data) ) {
            ordering = 3;
        }
        else if (mDownloadingProductId != null
                && mDownloadingProductId.equalsIgnoreCase(
                Integer.toString(data.mProductId))) {
            ordering = 1;

        } else if ( data.mFileStatus.equals("Downloading") ||
                data.mFileStatus.equalsIgnoreCase(mContext.getResources()
                        .getString(
                                com.samsung.videohub.R.string.category_downloading)) ||
                      tmpContentSatus.mDownloadStatus == 1) {

            if (tmpContentSatus.mDownLoadPercent == 100) {
                ordering = 5;
            } else {
                ordering = 2;
            }

        } else if ( data.mFileStatus.equals("Downloaded") ||
                    tmpContentSatus.mDownloadStatus == 3 ) {

            ordering = 5;

        } else if ( data.mFileStatus.equalsIgnoreCase("Expired") ||
                            tmpContentSatus.mDownloadStatus == 4 ||
                            PurchasedUtil.getMediaHubExpired(data.mDueDate) ) {
                ordering = 6;
        } else if ( data.mFileStatus.equals("Downloadable") ||
                    tmpContentSatus.mDownloadStatus == 2 ) {
                if( tmpContentSatus.mDownLoadPercent == 100 ) {
                    ordering = 5;
                }
                else {
                    ordering = 4;
                }
        } else {
                ordering = 7;
        }

        return  ordering;

    }


    /**
     * Outside category 102, type "02" entries with more than one episode show the parent product
     * title so that one row can stand for the group.
     */
    private String getProductTitle( MyMediaList data ) {
        String tmpProductTitle;
        if(102 == mCategory) {
            tmpProductTitle = data.mProductTitle;
        }
        else
        {
            if ( data.mProductTypeCode.equals("02") && data.mEpisodesCount > 1 )
                tmpProductTitle = data.mParentProductTitle;
            else
                tmpProductTitle = data.mProductTitle;
        }

        return tmpProductTitle;
    }


    /**
     * Grouped entries (parent id above 1, type other than "01", more than one episode) report -1
     * instead of the content's DRM status.
     */
    private int getDrmStatus ( MyMediaList data, ContentStatus pContentSatus ) {
    	int mDrmLicenseStatus = data.mDrmLicenseStatus;

        int tmpContentSatus;

        if((data.mParentProductId > 1) &&
                !data.mProductTypeCode.equals("01") &&
                (data.mEpisodesCount > 1)) {
                        tmpContentSatus = -1;
        } else {
                        tmpContentSatus = pContentSatus.mDrmStatus;
        }

        return tmpContentSatus;
    }


    /**
     * Queries MediaHub on every call; the result is the size of the local list under the parent
     * id.
     */
    private synchronized int getCntSeasonUnderNotSeasonList(MyMediaList data) {
        int cntSeason = mediahub.getMyLocalMedia(data.mParentProductId).size();

        return cntSeason;
    }

    /**
     * Compares the entry's parent id, turned into a string, with each row's parent id ignoring
     * case. Example: parent 57 becomes "57". Rows built from episodes carry "" and never match.
     */
    private boolean isArrayContainSameSeason(MyMediaList data) {
        boolean result = false;

        for ( MyContentsItem tmpMyContentItem: mMyContentItemArrayList) {
            String tmpParentProductID = data.mParentProductId + "";

            if( tmpMyContentItem.getmParentProductId().equalsIgnoreCase(tmpParentProductID) ) {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Builds a server-history row, adding nothing in removal mode. With a pricing filter on, only
     * translated pricing type "03" passes purchased-only and "04" passes rent-only. Rows are fixed
     * as downloadable with ordering 4 and download status 2.
     */
    private void setContentArrayList(PurchaseHistoryItem PurchasedItem, boolean isRemovedMode) {
        if (!isRemovedMode) {

            if (mMyContentItemArrayList == null) {
                mMyContentItemArrayList = new ArrayList<MyContentsItem>();
            }

            if (misCheckedPurchasedOnly) {
                if (!PurchasedUtil.getTransedCheckPricingType(mContext, PurchasedItem).equalsIgnoreCase("03"))
                    return;
            } else if (misCheckedRentOnly) {
                if (!PurchasedUtil.getTransedCheckPricingType(mContext, PurchasedItem).equalsIgnoreCase("04"))
                    return;
            }

            String productId;

            // Hub CP items are keyed by their CA product id; getMyContentItemFromList and the
            // download lookups parse the id of hub rows as an int product id.
            if (PurchasedItem.getCpName().contains("MediaHub") ||
                PurchasedItem.getCpName().contains("VideoHub")) {
                productId = PurchasedItem.getCaProductId();
            } else {
                productId = PurchasedItem.getProductId();
            }

            mMyContentItemArrayList.add(new MyContentsItem(
                    productId, // mProductId
                    PurchasedUtil.makeSubTitle(mContext, PurchasedItem), // mSubTitle
                    PurchasedUtil.getProductTitle(PurchasedItem), // mProductTitle
                    PurchasedUtil.getTransedCheckPricingType(mContext, PurchasedItem), // mPricingTypeCode
                    "Downloadable", // mFileStatus
                    PurchasedItem.getProductImageUrl(), // mThumbnailUrl
                    null, // thumbnail bitmap
                    4, // mOrdering
                    PurchasedUtil.getTransedProductTypeCode(PurchasedItem), // mProductTypeCode
                    PurchasedUtil.convertDataFormat(PurchasedItem.getProductDueDate()), // mDueDate day for expired
                    0, // mDrmLicenseStatus
                    PurchasedItem.getSeasonProductId(), // mParentProductID
                    PurchasedUtil.getProductTitle(PurchasedItem), // mParentProductTitle
                    PurchasedItem.getPurchaseDate(), // mPurchaseDate
                    PurchasedUtil.getTransedReqVideoAttrTypeCode(PurchasedItem), // mReqVideoAttrTypeCode
                    "", // mEpisodeTitle
                    PurchasedItem.getEpisodeCount(), // mEpisodesCount
                    PurchasedItem.getSeasonNumber(), // mSeasonEpisodeNo
                    "N", // mLastEpisodeYn
                    0, // mDrmStatus
                    2, // mDownloadStatus
                    0, // mDownLoadPercent
                    true, // mPlayStatus
                    PurchasedUtil.makeExpiredInfo(mContext, null, PurchasedItem, null), // mAddonInfo
                    PurchasedItem.getCpName(), //mCPName
                    0L, //mTotalFileSize
                    0L, //mDownloadFileSize
                    PurchasedItem.getCaPartyId(), //mCaPartyId
                    null //mGroupId
            ));
        }

    }

    /**
     * Same as the history overload, but for stored episodes: the id is the CA product id, the type
     * is fixed to "02" and the parent fields are empty.
     */
    private void setContentArrayList(EpisodeItem episode, boolean isRemovedMode) {

        if (!isRemovedMode) {

            if (mMyContentItemArrayList == null) {
                mMyContentItemArrayList = new ArrayList<MyContentsItem>();
            }

            if (misCheckedPurchasedOnly) {
                if (!PurchasedUtil.getTransedCheckPricingType(mContext, episode).equalsIgnoreCase("03"))
                    return;
            } else if (misCheckedRentOnly) {
                if (!PurchasedUtil.getTransedCheckPricingType(mContext, episode).equalsIgnoreCase("04"))
                    return;
            }

            mMyContentItemArrayList.add(new MyContentsItem(
                    episode.getCaProductId(), // mProductId
                    PurchasedUtil.makeSubTitle(mContext, episode), // mSubTitle
                    episode.getEpisodeTitle(), // mProductTitle
                    PurchasedUtil.getTransedCheckPricingType(mContext, episode), // mPricingTypeCode
                    "Downloadable", // mFileStatus
                    episode.getEpisodeImageUrl(), // mThumbnailUrl
                    null, // thumbnail bitmap
                    4, // mOrdering
                    "02", // mProductTypeCode  Episode is only TVSHOWS type
                    episode.getProductDueDate(), // mDueDate
                    0, // mDrmLicenseStatus
                    "", // mParentProductID
                    "", // mParentProductTitle
                    episode.getPurchaseDate(), // mPurchaseDate
                    episode.getPurchaseResolutionType(), // mReqVideoAttrTypeCode
                    "", // mEpisodeTitle
                    "0", // mEpisodesCount
                    "0", // mSeasonEpisodeNo
                    "N", // mLastEpisodeYn
                    0, // mDrmStatus
                    2, // mDownloadStatus
                    0, // mDownLoadPercent
                    true, // mPlayStatus
                    PurchasedUtil.makeExpiredInfo(mContext, null, null, episode), // mAddonInfo
                    episode.getCpName(), //mCPName
                    0L, //mTotalFileSize
                    0L, //mDownloadFileSize
                    episode.getCaPartyId(),   //mCaPartyId
                    null // group ID
            ));
        }
    }


    private void setContentArrayList(MyMediaList data, boolean isRemovedMode) {
        // Hub type 1 picks the first hub name and any other value the second; the name becomes the
        // row's CP name and is passed to getDownloadedFileSize.
        String tmpHub = (1 == mediahub.getHubType()) ? "MediaHub" : "VideoHub";

        long downloadSize = PurchasedUtil.getDownloadedFileSize(mContext, tmpHub,
                data);

        ContentStatus tmpContentSatus = mediahub.checkContentStatus(data, data.mReqVideoAttrTypeCode);

        int downloadStatus = PurchasedUtil.getDownloadStatus( mContext, data, tmpContentSatus );

        // When the parental code is "02", entries whose MPAA rating contains "18" or equals one of
        // the listed ratings (ignoring case) produce no row at all.
        String parentCode = ManagerFactory.createSettingPreferenceManager().getParentalCode();

        // adult-rated content is skipped when parental code "02" is set
        if(!(parentCode.equals("02") && 
        		(data.mMpaaRating.contains("18") || 
        		data.mMpaaRating.equalsIgnoreCase("Tous") ||
        		data.mMpaaRating.equalsIgnoreCase("R") || 
        		data.mMpaaRating.equalsIgnoreCase("NC-17")))){

        	if(mediahub.hasDownloadQueue(
                	data.mProductId,
                	data.mReqVideoAttrTypeCode)) {

                // A queued download sets both statuses to 1, so getOrderingFromFileStatus ranks
                // the row as downloading (2) and the row records status 1.
                downloadStatus = 1;
                tmpContentSatus.mDownloadStatus = 1;
            }

            
            // A status-2 entry that already has bytes on disk is marked 1 in the content status,
            // which the row's file status, ordering and percent are computed from.
            if( downloadStatus == 2 ){
                if( downloadSize > 0)
                    tmpContentSatus.mDownloadStatus = 1;
            }

            // Outside removal mode every entry passes the first test; in removal mode an entry
            // needs a status other than 2, must not be an episode title item, and with status 4
            // must have bytes on disk. The second test keeps everything in category 102 and every
            // type "01" entry; otherwise only the first entry per parent is added, so a group
            // shows as one row.
            if (((!isRemovedMode)
                    || ((downloadStatus != 2)
                            && !PurchasedUtil.isTVEpisodeTitleItem(data)
                            && ((downloadStatus != 4)
                                    || ( PurchasedUtil.getDownloadedFileSize(mContext, tmpHub, data) != 0 ))))
                    && ((102 == mCategory)
                            || data.mProductTypeCode.equals("01")
                            || !isArrayContainSameSeason(data))) {

                String PricingTypecode = PurchasedUtil
                        .checkPricingType(mContext, data.mPricingTypeCode);

                // Purchased-only keeps entries whose localized pricing text equals the purchased
                // label or is null; rent-only does the same with the rent label.
                if (misCheckedPurchasedOnly) {
                    if ((PricingTypecode == null) || (PricingTypecode
                            .equalsIgnoreCase(mContext.getResources().getString(R.string.om_purchased)))) {


                    } else
                        return;
                } else if (misCheckedRentOnly) {
                    if ((PricingTypecode == null) || (PricingTypecode
                            .equalsIgnoreCase(mContext.getResources().getString(R.string.purchased_rent)))) {


                    } else
                        return;
                }

                // Pricing types "02" and "04" take their due date from the DRM license,
                // overwriting the entry's own field before the row copies it.
                if (data.mPricingTypeCode.equals("02")
                        || data.mPricingTypeCode.equals("04")) {
                    data.mDueDate = mediahub.getDRMLicenseDueDate(data.mProductId);
                }

                // The same HD default as in setContentData, but kept in a local variable so the
                // entry is not changed here.
                String videoAttrTypeCode = data.mReqVideoAttrTypeCode;
                if(data.mReqVideoAttrTypeCode == null
                		|| data.mReqVideoAttrTypeCode.equals("")) {

                	if(PurchasedUtil.isHDContent(data.mFormatList, data.mPricingTypeCode)) {
                		videoAttrTypeCode =  "01";
                	} else {
                		videoAttrTypeCode =  "02";
                	}

                }

                mMyContentItemArrayList.add(new MyContentsItem(
                        String.valueOf(data.mProductId), // mProductId
                        PurchasedUtil.makeSubTitle(mContext, data), // mSubTitle
                        getProductTitle(data), // mProductTitle
                        data.mPricingTypeCode, // mPricingTypeCode
                        PurchasedUtil.getFileStatus(mContext, data, tmpContentSatus), // mFileStatus
                        data.mThumbnailUrl, // mThumbnailUrl
                        null, //thumbnail bitmap
                        getOrderingFromFileStatus(data, tmpContentSatus), // mOrdering
                        data.mProductTypeCode, // mProductTypeCode
                        data.mDueDate, // mDueDate day for expired
                        data.mDrmLicenseStatus, // mDrmLicenseStatus
                        Integer.toString(data.mParentProductId), // mParentProductID
                        data.mParentProductTitle, // mParentProductTitle
                        data.mPurchaseDate, // mPurchaseDate
                        videoAttrTypeCode, //ex:"01" mReqVideoAttrTypeCode
                        data.mEpisodeTitle, // mEpisodeTitle
                        Integer.toString(data.mEpisodesCount), // mEpisodesCount
                        Integer.toString(data.mSeasonEpisodeNo), // mSeasonEpisodeNo
                        data.mLastEpisodeYn, // mLastEpisodeYn
                        getDrmStatus(data, tmpContentSatus), // mDrmStatus
                        PurchasedUtil.getDownloadStatus(mContext,data,tmpContentSatus), // mDownloadStatus
                        PurchasedUtil.getDownloadPerStatus(data, tmpContentSatus), // mDownLoadPercent
                        PurchasedUtil.getPlayStatus(data, tmpContentSatus), // mPlayStatus
                        PurchasedUtil.makeExpiredInfo(mContext, data, null, null), // mAddonInfo
                        tmpHub, //mCPName
                        PurchasedUtil.getDownloadedTotalSize(data), //mTotalFileSize
                        downloadSize, //mDownloadFileSize
                        "", //mCaPartyId
                        data.mFormatList // group ID
                ));
            }//end of if
        }
    }
    
    /**
     * Deletes each row's local content by int product id and requested video attribute; every id
     * must be numeric.
     */
    public void requestMyContentDelete(ArrayList<MyContentsItem> contentIdList){

        for(int i=0;i < contentIdList.size(); i++){

        	mediahub.deleteContent(Integer.parseInt(contentIdList.get(i).getmProductId()), contentIdList.get(i).getmReqVideoAttrTypeCode());
        }
    }

    /**
     * Searches all local media, not the cache, for the first entry with the row's product id and
     * returns its status for the given attribute. A null local list returns null; when no entry
     * matches, null is passed to checkContentStatus.
     */
    public ContentStatus checkDownloadingStatus(MyContentsItem myContentsItem, String videoAttrTypeCode) {

   	 MyMediaList data = null;
   	 ArrayList<MyMediaList> dataList = mediahub.getMyLocalMedia();
		
   	 if(dataList == null) {
   		return null;
   	 }
   	
        for(int y = 0; y < dataList.size(); y++){

             if (dataList.get(y).mProductId == Integer
                     .parseInt(myContentsItem.getmProductId()))
             {

             	data = dataList.get(y);
                 break;
             }
         }
        return mediahub.checkContentStatus(data, videoAttrTypeCode);
   }

    /**
     * Queues a download and returns whether MediaHub holds it in the queue afterwards. The queue
     * and download-file state are read before the request, and the forced downloading id and
     * resolution are cleared when this call newly queued the item or checkDownloadFile had
     * reported true.
     */
    public boolean startDownloadContent(ProductInfo productInfo, String reqVideoAttr) {
        boolean result = false;

    	if( productInfo == null ) {
            SLog.d(TAG, "Download is fail");

        } else {
            
            int productIdtoDownload = productInfo.mProduct.mProductId;
            String videoQualtoDownload = reqVideoAttr;

            boolean hasDownloadQueue = mediahub.hasDownloadQueue(productIdtoDownload, videoQualtoDownload);
            boolean hasDownloadPath  = mediahub.checkDownloadFile(mContext, productInfo, videoQualtoDownload);

            SLog.d(TAG, "startDownloadContent ProductID :(" + productIdtoDownload + ") ProductTitle (" + productInfo.mProduct.mProductTitle
            + ") VideoAttrCode" + videoQualtoDownload + ")" );
            mediahub.download(mContext, productInfo, reqVideoAttr);

            if( mediahub.hasDownloadQueue(productIdtoDownload, videoQualtoDownload ) ){
                // clear for first entry only
                if( !hasDownloadQueue || 
                    hasDownloadPath ) {
                    
                    SLog.i(TAG, "clear isForceDownload ");
                    setDownloadingProductId(null);
                    setDownloadingProductRes(null);

                }
                result = true;
            }

        }
        
        return result;
    }

    public boolean hasDownloadQueue(int productID, String reqVideoAttrType) {
        return mediahub.hasDownloadQueue(productID, reqVideoAttrType);
    }

    /**
     * A null product info only logs; otherwise the cause code is passed through to MediaHub
     * unchanged.
     */
    public void cancelDownloadContent(ProductInfo productInfo, String reqVideoAttrType, int CancelCause) {
           SLog.d(TAG, "cancelDownloadContent Cause => " + CancelCause);

           if(productInfo == null){
               SLog.d(TAG, "Cancel is fail");

           } else {
               mediahub.cancelDownload(productInfo, reqVideoAttrType, CancelCause);
           }
    }

    public String getEpisodeTitle() {
    	if(mCategory == 102)
    		return mSeasonTitle;
    	else
    		return null;
    }

    /**
     * Returns 0 when no local entry matches; both the lookup and the check use the row's requested
     * video attribute.
     */
    public int checkDRMLicense(MyContentsItem myContentsItem, String videoAttrTypeCode) {
        MyMediaList mMYMediaList = getMyMediaList(myContentsItem);
        
        if(mMYMediaList == null ){
            return 0;
        } else{
            return mediahub.checkDRMLicense(mMYMediaList, myContentsItem.getmReqVideoAttrTypeCode());
        }
    }

    public String checkDrmExpiraryDate(MyContentsItem myContentsItem, String videoAttrTypeCode) {
        MyMediaList mMYMediaList = getMyMediaList(myContentsItem);

        if(mMYMediaList == null){
            return null;
        } else{
            return mediahub.checkDrmExpiraryDate(mMYMediaList, myContentsItem.getmReqVideoAttrTypeCode());
        }
    }

    /**
     * Like getProducInfo, but matches the requested video attribute code and returns the local
     * entry itself rather than a ProductInfo.
     */
    public synchronized MyMediaList getMyMediaList(MyContentsItem myContentsItem) {
        MyMediaList pDataList = null;
        ArrayList<MyMediaList> dataList;

        if ( myMediaCurrentList != null ) {
            dataList = myMediaCurrentList;
        } else {
            dataList = getCategoryDataList();
        }

        if ( dataList != null && myContentsItem != null) {
            for ( MyMediaList mDataList : dataList ) {

                if ( mDataList.mProductId == Integer.parseInt(myContentsItem.getmProductId()) &&
                        mDataList.mReqVideoAttrTypeCode != null &&
                        mDataList.mReqVideoAttrTypeCode.equalsIgnoreCase(myContentsItem.getmReqVideoAttrTypeCode()) ) {
                    pDataList = mDataList;
                    break;
                }
            }
        }

        return pDataList;
    }
 
    /**
     * Restarts the first hub row that MediaHub has queued by passing it to startDownloadContent;
     * at most one row is restarted per call.
     */
    public void notifyResultofDownloadRequest(){

        for (MyContentsItem mMyContentItem : mMyContentItemArrayList ) {
           if(  (mMyContentItem.getmCPName().contains("MediaHub") ||
        		mMyContentItem.getmCPName().contains("VideoHub"))
        		&& 
        		(mediahub.hasDownloadQueue(Integer.parseInt(mMyContentItem.getmProductId()),mMyContentItem.getmReqVideoAttrTypeCode())) )
            {
               SLog.d(TAG, "restart Title(" + mMyContentItem.getmProductTitle() + ")");

               ProductInfo info = getProducInfo(mMyContentItem);
               startDownloadContent(info, mMyContentItem.getmReqVideoAttrTypeCode());
               break;
            }
        }

    }

    public void notifyStatusofDownload(int status, int extra, int productId, String videoType) {
           SLog.d(TAG, "notifyStatusofDownload staus(" + status + ") extra(" + extra + ") productID (" + productId + ") VideoType (" + videoType + ")");
           mediahub.updateDRMLicense();
    }
    
    /**
     * Downloads each row not already queued, in list order. It stops at the first failure, such as
     * a row with no matching local entry, and returns false. It returns true when all succeed or
     * nothing needed queuing.
     */
    public boolean donwloadAllByOrder() {
        boolean result = true;

        for (MyContentsItem tmpMyContentItem : mMyContentItemArrayList) {
            if (!mediahub.hasDownloadQueue(Integer.parseInt(tmpMyContentItem.getmProductId()), tmpMyContentItem.getmReqVideoAttrTypeCode())) {
                
                result = startDownloadContentWithNotrefresh(tmpMyContentItem);

                if (!result) {
                    return result;
                }
            } // end if
        }// end for

        return result;
    }

	
	
    /**
     * Products with several resolutions use the requested attribute; others use the type code of
     * the last mFormatList entry, so a two-entry format list takes the second entry's code. An
     * empty product list returns true.
     */
    public boolean donwloadAllByOrder(ArrayList<ProductInfo> productInfoList, String reqVideoAttr) {
        boolean result = true;

        for (ProductInfo info : productInfoList) {
            int productId;
			String videoAttr;
			if (PurchasedUtil.hasVariousResType(info)) {
				SLog.d(TAG, "donwloadAllByOrder hasVariousResType true");
				productId = info.mProduct.mProductId;
				videoAttr = reqVideoAttr;
			} else {
				SLog.d(TAG, "donwloadAllByOrder hasVariousResType false");
				productId = info.mProduct.mProductId;
	        	videoAttr = info.mProduct.mFormatList.get(info.mProduct.mFormatList.size() - 1).mTypeCode;
			}
			
			SLog.d(TAG, "donwloadAllByOrder ProductID :(" + productId + ") ProductTitle (" + info.mProduct.mProductTitle
	            + ") VideoAttrCode" + videoAttr + ")" );
            if (!mediahub.hasDownloadQueue(productId, videoAttr)) {
                
                result = startDownloadContent(info, videoAttr);

                if (!result) {
                    return result;
                }
            } // end if
        }// end for

        return result;
    }
    
    /**
     * Returns the requested video attribute of the hub row for this product when its download
     * status is 1 or 3, otherwise null.
     */
    public String getDownloadingContentType(int productId) {
    	MyContentsItem contentItem = getMyContentItemFromList(productId);
    	
    	if (contentItem != null && (contentItem.getmDownloadStatus() == 1 
    			|| contentItem.getmDownloadStatus() == 3)) {
    		return contentItem.getmReqVideoAttrTypeCode();
    	} 
    	return null;
    }

    /**
     * For each pending product, every local entry with the same product id is downloaded at that
     * entry's requested video attribute. The passed list is then emptied, so a second call with it
     * issues nothing.
     */
    public void startPendingDownloadContent(ArrayList<MyMediaList> dataList, ArrayList<ProductInfo> downloadList) {

        for ( ProductInfo info : downloadList ) {

            for ( MyMediaList media : dataList ) {
                if ( info.mProduct.mProductId == media.mProductId ) {

                   mediahub.download( mContext, info, media.mReqVideoAttrTypeCode);
                }
            }

        }

        downloadList.clear();
    }

    /**
     * Launches CPManagerActivity for playback on this device with FLAG_ACTIVITY_NO_HISTORY. The
     * product id extra is added only when one is given, and tv_licenseYN comes from
     * setTvLicenseAvailabilityFlag.
     */
    public void requestMobilePlay(MyContentsItem myContentsItem, String YosemiteProductID) {

        Intent i = new Intent();
        SLog.d("CP_MANAGER", "FLAG_ACTIVITY_NO_HISTORY");
        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.setComponent(new ComponentName(
                YosemiteApplication.getInstance().getPackageName(),
                "com.sec.msc.android.yosemite.client.manager.cp.CPManagerActivity"));
        i.putExtra("device_type", "mobile");
        i.putExtra("cp_name", myContentsItem.getmCPName());
        i.putExtra("contents_id", myContentsItem.getmProductId());
        i.putExtra("contents_type", myContentsItem.getmProductTypeCode());
        i.putExtra("videoAttr_code", myContentsItem.getmReqVideoAttrTypeCode());
        i.putExtra("command", "IMMEDIATE_PLAYBACK");
        if (YosemiteProductID != null) {
            i.putExtra("product_id", YosemiteProductID);
        }

        // The service type is derived from the row's video attribute code by
        // MediaHub.translateServiceType.
        i.putExtra("service_type", MediaHub.translateServiceType(myContentsItem.getmVideoAttrTypeCode()));
        i.putExtra("tv_licenseYN", getTvLicenseAvailabilityFlag());

        ((Activity)mContext).startActivityForResult(i, CPJUMP_REQUEST);

    }

    /**
     * Does nothing for a null CP item. The video attribute sent is "01" when the CP's HD flag is
     * "Y" and "02" otherwise.
     */
    public void requestMobilePlayForYosemiteAfterRequestServer(String mCpProductId, String mCpProductType, CPItem mCPItem) {
        if( mCPItem != null ) {

            Intent i = new Intent();
            SLog.d("CP_MANAGER", "FLAG_ACTIVITY_NO_HISTORY");
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            i.setComponent(new ComponentName(
                    YosemiteApplication.getInstance().getPackageName(),
                    "com.sec.msc.android.yosemite.client.manager.cp.CPManagerActivity"));
            i.putExtra("device_type", "mobile");
            i.putExtra("cp_name", mCPItem.getCpName());
            i.putExtra("product_id", mCpProductId);
            i.putExtra("command", "IMMEDIATE_PLAYBACK");
            String videoType="";
            if ( mCPItem.getHdResolutionAvailabilityFlag().equals("Y") ) {
                videoType="01";
            } else {
                videoType="02";
            }
            i.putExtra("videoAttr_code", videoType);

            i.putExtra("service_type", mCPItem.getServiceType());

            SLog.d(TAG,"CaProductId : " + mCPItem.getCaProductId());
            i.putExtra("contents_id", mCPItem.getCaProductId());

            SLog.d(TAG,"ProductLinkUrl : " + mCPItem.getProductLinkUrl());
            i.putExtra("product_link_url", mCPItem.getProductLinkUrl());

            SLog.d(TAG,"ProductLinkUrlTV : " + mCPItem.getmProductLinkUrlTV());
            i.putExtra("product_link_url_tv", mCPItem.getmProductLinkUrlTV());

            // For hub CPs, product type "01" is sent as contents type "05" and "02" as "01", and
            // any other type sends no contents_type; other CPs pass the type through.
            if ( mCPItem.getCpName().contains("MediaHub") ||
                    mCPItem.getCpName().contains("VideoHub") ) {
                if( "01".equals(mCpProductType) ){
                    i.putExtra("contents_type", "05");
                } else if ( "02".equals(mCpProductType) ) {
                    i.putExtra("contents_type", "01");
                }
            } else {
                i.putExtra("contents_type", mCpProductType);
            }

            i.putExtra("tv_licenseYN", mCPItem.getTvLicenseAvailabilityFlag());

            ((Activity)mContext).startActivityForResult(i, CPJUMP_REQUEST);
        }
    }

    /**
     * TV variant of the server-data launch; a null CP item only logs. The resume time is fixed at
     * "5", and the purchase status is translated from the row's video attribute code.
     */
    public void requestTVPlayForYosemiteAfterRequestServer(MyContentsItem myContentsItem, String mCpProductId, String mCpProductType, CPItem mCPItem) {
        if ( mCPItem == null ) {
            SLog.d("CP_MANAGER", "mCPItem is null");
            return;

        } else {

            Intent i = new Intent();
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            i.setComponent(new ComponentName(
                    YosemiteApplication.getInstance().getPackageName(),
                    "com.sec.msc.android.yosemite.client.manager.cp.CPManagerActivity"));

            i.putExtra("device_type", "tv");
            i.putExtra("cp_name",  mCPItem.getCpName());
            i.putExtra("command", "IMMEDIATE_PLAYBACK");
            // For CP names containing this string, contents_id carries the product link URL; every
            // other CP sends its CA product id.
            if ( mCPItem.getCpName().contains("Blockbuster") ) {
                i.putExtra("contents_id",  mCPItem.getProductLinkUrl());
                SLog.d("CP_MANAGER","bb contentsId: " + mCPItem.getProductLinkUrl());
            } else {
                i.putExtra("contents_id",  mCPItem.getCaProductId());
            }

            i.putExtra("product_id", mCpProductId);

            if ( mCPItem.getCpName().contains("MediaHub") ||
                    mCPItem.getCpName().contains("VideoHub")) {
                if( "01".equals(mCpProductType) ){
                    i.putExtra("contents_type", "05");
                } else if ( "02".equals(mCpProductType) ){
                    i.putExtra("contents_type", "01");
                }
            } else {
                i.putExtra("contents_type", mCpProductType);
            }
            i.putExtra("resume_time", "5");
            i.putExtra("content_purchased_status", PurchasedUtil.transePricingType(myContentsItem.getmVideoAttrTypeCode()));
            i.putExtra("tv_licenseYN", mCPItem.getTvLicenseAvailabilityFlag());

            ((Activity)mContext).startActivityForResult(i, CPJUMP_REQUEST);
        }
    }

    /**
     * TV playback for an existing row. Hub rows resume from MediaHub's paused position, with 0
     * replaced by 5, while other CPs always send "5"; tv_licenseYN is fixed at "Y".
     */
    public void requestTVPlay(MyContentsItem myContentsItem, String YosemiteProductID) {

        Intent i = new Intent();

        i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        i.setComponent(new ComponentName(
                YosemiteApplication.getInstance().getPackageName(),
                "com.sec.msc.android.yosemite.client.manager.cp.CPManagerActivity"));
        i.putExtra("device_type", "tv");
        i.putExtra("cp_name", myContentsItem.getmCPName());
        i.putExtra("contents_id", myContentsItem.getmProductId());
        i.putExtra("contents_type", myContentsItem.getmProductTypeCode());
        i.putExtra("command", "IMMEDIATE_PLAYBACK");

        if(myContentsItem.getmCPName().contains("MediaHub") ||
        		myContentsItem.getmCPName().contains("VideoHub")){
            long pausedPostion = mediahub.getPausedPosition(myContentsItem.getmProductId(),myContentsItem.getmReqVideoAttrTypeCode());
            if( 0 == pausedPostion ) {
                pausedPostion = 5;
            }
            i.putExtra("resume_time", String.valueOf(pausedPostion));
            
        } else {
            i.putExtra("resume_time", "5");
        }

        i.putExtra("product_id", YosemiteProductID);
        i.putExtra("content_purchased_status", PurchasedUtil.transePricingType(myContentsItem.getmVideoAttrTypeCode()));
        i.putExtra("tv_licenseYN", "Y");

        ((Activity)mContext).startActivityForResult(i, CPJUMP_REQUEST);
    }
    
    /**
     * Only the phone UI opens the detail screen; category "01" opens the movie view and any other
     * code opens the TV show view.
     */
    public void requestDetailView(String DetailViewCategory, String YosemiteProductID) {

        if (PurchasedUtil.getUIType().equals("PhoneType")) {

        	Intent launchIntent;
        	
        	if(DetailViewCategory.equalsIgnoreCase("01") ) {
        		launchIntent = DetailviewActivity.getLaunchIntentForMovies(mContext, YosemiteProductID);
            }
        	else {
        		launchIntent = DetailviewActivity.getLaunchIntentForTVshows(mContext, YosemiteProductID);
        	}
 
            ((Activity)mContext).startActivity(launchIntent);
        }

    }

    public List<PurchaseHistoryItem> getPurchaseHistoryDataSet() {
        return mPurchasedListItem;
    }

    /**
     * Merges one page of server purchase history into mPurchasedListItem and returns the page
     * size. An existence flag of "Y" merges the page, "N" merges nothing and returns 0, and any
     * other value returns 0 at once. startNum is the page's 1-based position: items past the
     * current end are appended, and earlier ones overwrite in place.
     */
    public int setPurchaseHistoryDataSet(PurchaseHistoryMetaData instance) {
        PurchaseHistoryItem item;
        List<PurchaseHistoryItem> itemList = null;
        int count = 0;

        if (instance.getPurchaseConentExistYn().equals("Y")){
            itemList = instance.getPurchaseHistoryItemList();
        } else if( !instance.getPurchaseConentExistYn().equals("N") ){
            return count;
        }

        PurchaseHistoryItem lastItem;

        int startNum = Integer.parseInt(instance.getStartNum());

        if ( itemList != null ) {
	        for (int i = 0; i < itemList.size(); i++) {
	            item = itemList.get(i);
	
	            // Get Last item
	            if (mPurchasedListItem.size() > 0) {
	                lastItem = mPurchasedListItem.get(mPurchasedListItem.size() - 1);
	
	                // A trailing item whose image URL, id and title are all null is dropped before
	                // each insert, so the real item takes its place.
	                if (lastItem != null &&
	                        lastItem.getProductImageUrl() == null &&
	                        lastItem.getProductId() == null &&
	                        lastItem.getProductTitle() == null) {
	                    mPurchasedListItem.remove(mPurchasedListItem.size() - 1);
	                }
	            }
	
	            // Example: with 20 items held, a 10-item page starting at 21 exceeds the size at
	            // each step, so all 10 are appended for 30. A page re-fetched from 1 overwrites
	            // indices 0 to 9.
	            if (startNum + i > mPurchasedListItem.size()) {
	                mPurchasedListItem.add(item);
	            } else {
	                mPurchasedListItem.set(startNum + i - 1, item);
	            }
	
	            SLog.d(TAG, "mPurchasedListItem, size : " + mPurchasedListItem.size());
	        }
	
	        count = (itemList == null) ? 0 : itemList.size();
        }

        return count;
    }

    public List<EpisodeItem> getPurchaseEpisodesDataSet() {
        return mEpisodesListItem;
    }

    public void clearPurchaseEpisodesData() {
        if ( mEpisodesListItem == null )
            mEpisodesListItem = new ArrayList<EpisodeItem>();
        else
            mEpisodesListItem.clear();
    }

    /**
     * The same paging merge for episodes, with no existence flag; here the dropped trailing item
     * is one with a null product id and episode title.
     */
    public int setPurchaseEpisodesDataSet(DetailEpisodesMetaData instance) {
        EpisodeItem item;
        List<EpisodeItem> itemList = instance.getEpisodeItemList();

        EpisodeItem lastItem;

        int startNum = Integer.parseInt(instance.getStartNum());
        int count = 0;
        if (itemList != null) {
            for (int i = 0; i < itemList.size(); i++) {
                item = itemList.get(i);

                // Get Last item
                if (mEpisodesListItem.size() > 0) {
                    lastItem = mEpisodesListItem.get(mEpisodesListItem.size() - 1);

                    if (lastItem != null &&
                            lastItem.getProductId() == null &&
                            lastItem.getEpisodeTitle() == null) {
                        mEpisodesListItem.remove(mEpisodesListItem.size() - 1);
                    }
                }

                if (startNum + i > mEpisodesListItem.size()) {
                    mEpisodesListItem.add(item);
                } else {
                    mEpisodesListItem.set(startNum + i - 1, item);
                }

                SLog.d(TAG, "mPurchasedListItem, size : " + mEpisodesListItem.size());
            }

            count = (itemList == null) ? 0 : itemList.size();
        }

        return count;
    }

    public int getCountCheckedItem() {

        int mChecked =  0;
        for (MyContentsItem mMyContentsItem : mMyContentItemArrayList) {

            if ( mMyContentsItem.getmIsChecked() )
                mChecked++;

        }

        return mChecked;
    }

    /**
     * True when some hub row that is not an episode title item has download status 3 or 1, or
     * status 4 with bytes on disk; it returns on the first such row.
     */
    public boolean isExistRemoveContent() {
        boolean result = true;

        for (MyContentsItem mMyContentsItem : mMyContentItemArrayList) {

            if (  (mMyContentsItem.getmCPName().contains("MediaHub") ||
                    mMyContentsItem.getmCPName().contains("VideoHub")) &&
                  ( PurchasedUtil.isTVEpisodeTitleItem(mMyContentsItem) != true ) &&
                  ( (mMyContentsItem.getmDownloadStatus() == 3 ) ||
                    (mMyContentsItem.getmDownloadStatus() == 1 ) ||
                    (( mMyContentsItem.getmDownloadStatus() == 4 ) &&
                    (PurchasedUtil.getDownloadedFileSize(mContext, mMyContentsItem) > 0 )))
                ) {
                return result;
            }

        }
        
        result = false;
        return result;
    }

    /**
     * Requests new episodes when logged in; otherwise it only starts a login and does not send the
     * request.
     */
    public void checkNewEpisode() {
        if( mediahub.isLogin() == true) {
            mediahub.requestNewEpisodes();

        } else {
            mediahub.login(mContext);
        }
    }

    /**
     * Builds a NewEpisode from local episode title items, using each item's parent title and
     * episode count as the new-episode count. The local variable shadows the field, so the cache
     * is left untouched.
     */
    public synchronized NewEpisode maketestvoucher() {

        NewEpisode testEpisode = new NewEpisode();
        ArrayList<MyMediaList> myMediaCurrentList = mediahub.getMyLocalMedia();
        for ( MyMediaList tmpMyMedia : myMediaCurrentList ) {

            if (PurchasedUtil.isTVEpisodeTitleItem( tmpMyMedia )) {

                NewEpisodeList TestNewEpisode = new NewEpisodeList();

                TestNewEpisode.mProductId = tmpMyMedia.mProductId;
                TestNewEpisode.mProductTitle = tmpMyMedia.mParentProductTitle;
                TestNewEpisode.mThumbnailUrl = tmpMyMedia.mThumbnailUrl;
                TestNewEpisode.mNewEpCnt = tmpMyMedia.mEpisodesCount;

                testEpisode.mNewEpisodeList.add(TestNewEpisode);
            }
        }

        return testEpisode;
    }

    /**
     * Returns false without a context or a MediaHub login; otherwise it returns MediaHub's result.
     */
    public boolean compareDBAndRefreshDB( Context pContext ) {
        if ( pContext != null && mediahub.isLogin() == true ) {
        	return mediahub.compareDBAndRefreshDB(pContext);
        } 
        else
        	return false;
    }
    
    public boolean checkDownloadThreadExist(Context ctx, int productId, String videoReqAttrTypeCode) {
    	if(ctx == null)
    		return false;
    	    	
		return mediahub.checkDownloadThreadExist(ctx, productId, videoReqAttrTypeCode );
    }
    
    /**
     * Returns the first hub row with this product id and requested video attribute (attribute
     * compared ignoring case); rows from other CPs are never matched and their ids are not parsed.
     */
    public MyContentsItem getMyContentItemFromList(int productId, String videoType){

	for(Iterator<MyContentsItem> iterator = mMyContentItemArrayList.iterator(); iterator.hasNext();) {
	    MyContentsItem item = iterator.next();
	    if (item.getmCPName().contains("MediaHub") ||
		    item.getmCPName().contains("VideoHub")) {
		
		if(productId == Integer.parseInt(item.getmProductId()) && 
			item.getmReqVideoAttrTypeCode().equalsIgnoreCase(videoType)){
		    return item;
		}
	    }
	 }
	
	return null;
    }
    
    /**
     * Same lookup without the video attribute, so the first hub row for the product wins whatever
     * its resolution.
     */
    public MyContentsItem getMyContentItemFromList(int productId) {
    	for(Iterator<MyContentsItem> iterator = mMyContentItemArrayList.iterator(); iterator.hasNext();) {
    	    MyContentsItem item = iterator.next();
    	    if (item.getmCPName().contains("MediaHub") ||
    		    item.getmCPName().contains("VideoHub")) {
    		
    		if(productId == Integer.parseInt(item.getmProductId()) ) {
    		    return item;
    		}
    	    }
    	 }
    	
    	return null;
        }

    /**
     * Reports a CP jump to the analytics manager. The media type is "TV Show" when a CA season
     * product id is present, else "Movies". The jump type is "Play" whenever the purchase status
     * is not "", null included; otherwise service type "01", "02" or "03" picks it, and any other
     * service type sends null.
     */
    public void requestWebTrends(CPItem item, String productId) {

        String mediaType;
        if ((item.getCaSeasonProductId() != null) && !item.getCaSeasonProductId().equals("")) {
            mediaType = "TV Show";
        } else {
            mediaType = "Movies";
        }
        String jumpType=null;

        if(!"".equals(item.getPurchaseStatus())){
        	jumpType="Play";
        }else if("01".equals(item.getServiceType())){
        	jumpType="Subscription";
        }else if("02".equals(item.getServiceType())){
        	jumpType="Rent";
        }else if("03".equals(item.getServiceType())){
        	jumpType="Buy";
        }

        ManagerFactory.createWebtrendsManager().contentsProviderJump("ContentProviderJump", item.getCpName(), productId, mediaType, "VOD", jumpType);
    }


}
