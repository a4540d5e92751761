/*
 * Hosts the purchased-content screen: it picks a list fragment for a category taken from the
 * launch intent, sends the fragment's metadata requests through the base activity, and routes each
 * server reply back to the fragment or to the CP manager by its main category. The sort, purchase
 * and category state lives here, and fragments and popups read and change it through the listener
 * methods. Opening a TV season pushes a detail fragment onto the back stack, and back navigation
 * restores the earlier category and fragment. A video-player receiver is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.sec.msc.android.yosemite.ui.purchased_de;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICommonParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.AddCPJumpCountMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPSelectionMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.DetailEpisodesMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PurchaseHistoryItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PurchaseHistoryMetaData;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.detailview.DetailviewActivity;
import com.sec.msc.android.yosemite.ui.purchased_de.common.IPurchasedReceiver;
import com.sec.msc.android.yosemite.ui.purchased_de.common.IRequestPurchasedDataListener;
import com.sec.msc.android.yosemite.ui.purchased_de.common.PurchasedVideoPlayerReceiver;
import com.sec.msc.android.yosemite.ui.purchased_de.cp.IPurchasedCPManager;
import com.sec.msc.android.yosemite.ui.purchased_de.cp.PurchasedCPItem;
import com.sec.msc.android.yosemite.ui.purchased_de.cp.PurchasedCPManagerImpl;
import com.sec.msc.android.yosemite.ui.purchased_de.fragment.IPurchasedListFragment;
import com.sec.msc.android.yosemite.ui.purchased_de.fragment.PurchasedFragFactory;
import com.sec.msc.android.yosemite.ui.purchased_de.popup.PurchasedChooseSortTypePopup;
import com.sec.msc.android.yosemite.ui.purchased_de.popup.PurchasedChooseViewTypePopup;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.EnumSet;

public class PurchasedContentActivity extends YosemiteActivity implements IRequestPurchasedDataListener {

    private static final String LOG_TAG = PurchasedContentActivity.class.getSimpleName();

    /**
     * Category codes sent to the server; toString returns the code, which is also the fragment tag
     * in initFragment. TVSHOWS_ONLY and TVSHOWS_SEASON_DETAIL share "01", so they print, and tag
     * their fragments, the same.
     */
    public enum CATEGORY_TYPE {
        ALL_CONTENTS("00"), TVSHOWS_ONLY("01"), MOVIES_ONLY("02"), TVSHOWS_SEASON_DETAIL("01");
        private String code;

        private CATEGORY_TYPE(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return code;
        }
    }

    /**
     * Sort codes returned by toString; RECENTLY_ADDED is the default set in initValues.
     */
    public enum SORT_TYPE {
        RECENTLY_ADDED("02"), ALPHABETICALLY("03");
        private String code;

        private SORT_TYPE(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return code;
        }
    }

    /**
     * Purchase filter codes returned by toString; ALL_CONTENTS is the default set in initValues.
     */
    public enum PURCHASED_TYPE {
        ALL_CONTENTS("00"), PURCHASED_ONLY("01"), RENTED_ONLY("02");
        private String code;

        private PURCHASED_TYPE(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return code;
        }
    }

    private CATEGORY_TYPE mCurrentCategoryType;
    private PURCHASED_TYPE mCurrentPurchseType;
    private SORT_TYPE mCurrentSortType;

    private IPurchasedCPManager mPurchasedCPManager;
    private IPurchasedReceiver mReceiver;
    private IPurchasedListFragment mFrag;

    /**
     * Item whose season the detail fragment shows; built from intent extras in initValues or
     * passed in by showSeasonDetailFrag, and read back through getSelectedItem.
     */
    private PurchaseHistoryItem mSelectedItem;

    /**
     * Category in use before showSeasonDetailFrag switched to season detail, restored by
     * onBackPressed.
     */
    private CATEGORY_TYPE mBeforeCategoryType;

    /**
     * Opens the full purchased list; the flag is stored under "from_splashactivity" for the
     * receiving side.
     */
    public static Intent getLaunchIntentForAll(Context context, boolean fromSplashActivity) {
        Intent i = new Intent(context, PurchasedContentActivity.class);
        i.putExtra("LAUNCH", "PURCHASED");
        i.putExtra("Category", CATEGORY_TYPE.ALL_CONTENTS);
        i.putExtra("from_splashactivity", fromSplashActivity);
        return i;
    }

    /**
     * Returns null instead of an Intent when productId is null, so callers must check before
     * starting the activity.
     */
    public static Intent getLaunchIntentForTvShows(Context context, String productId, String seasonTitle) {
        Intent i = new Intent(context, PurchasedContentActivity.class);
        if (productId != null) {
            i.putExtra("LAUNCH", "PURCHASED");
            i.putExtra("Category", CATEGORY_TYPE.TVSHOWS_ONLY);
            i.putExtra("ProductId", productId);
            i.putExtra("SeasonTitle", seasonTitle);
        } else {
            i = null;
        }
        return i;
    }

    public static Intent getLaunchIntentForMovies(Context context) {
        Intent i = new Intent(context, PurchasedContentActivity.class);
        i.putExtra("LAUNCH", "PURCHASED");
        i.putExtra("Category", CATEGORY_TYPE.MOVIES_ONLY);
        return i;
    }

    /**
     * Returns null when ParentProductId is null. The parent id and season title go under the
     * "ProductId" and "SeasonTitle" keys that initValues reads.
     */
    public static Intent getLaunchIntentForSeason(Context context, String ParentProductId, String seasonTitle,
        ArrayList<CommonStructure.ProductInfo> requestDownloadList, String reqViedoAttr) {
        Intent i = new Intent(context, PurchasedContentActivity.class);
        if (ParentProductId != null) {
            i.putExtra("LAUNCH", "PURCHASED");
            i.putExtra("Category", CATEGORY_TYPE.TVSHOWS_SEASON_DETAIL);
            i.putExtra("ProductId", ParentProductId);
            i.putExtra("SeasonTitle", seasonTitle);
        } else {
            i = null;
        }
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchased_de_content_a);

        initValues();
        initFragment();
        mReceiver.registerVideoPlayerReceiver(this);
    }

    /**
     * The category is read back from the "Category" extra as a Serializable, so it is one of the
     * CATEGORY_TYPE constants put there by the getLaunchIntentFor methods.
     */
    private void initValues() {
        if (getIntent() == null) {
            SLog.d(LOG_TAG, "intnet is null");
            finish();
        } else {
            mCurrentSortType = SORT_TYPE.RECENTLY_ADDED;
            mCurrentPurchseType = PURCHASED_TYPE.ALL_CONTENTS;
            mCurrentCategoryType = (CATEGORY_TYPE) getIntent().getSerializableExtra("Category");

            // season detail
            if (mCurrentCategoryType == CATEGORY_TYPE.TVSHOWS_SEASON_DETAIL) {
                // The "SeasonTitle" extra is stored as the item's season product id, which the
                // season detail fragment receives through getSelectedItem.
                String productId = getIntent().getStringExtra("ProductId");
                String seaonId = getIntent().getStringExtra("SeasonTitle");
                mSelectedItem = new PurchaseHistoryItem();
                mSelectedItem.setProductId(productId);
                mSelectedItem.setSeasonProductId(seaonId);
            }

            // Registers this activity as the CP manager's listener, so CP results and jumps come
            // back through the IRequestPurchasedDataListener methods.
            mPurchasedCPManager = PurchasedCPManagerImpl.getInstance(this);
            mPurchasedCPManager.setRequestPurchasedDataListener(this);
            mReceiver = PurchasedVideoPlayerReceiver.getInstance();

            SLog.d(LOG_TAG, "Setting as mCurrentSortType(" + mCurrentSortType + ") mCurrentPurchseType("
                + mCurrentPurchseType + ") mCurrentCategoryType(" + mCurrentCategoryType + ")");
        }

    }

    /**
     * Called from onCreate and from showSeasonDetailFrag; the factory builds the fragment type for
     * mCurrentCategoryType, and replace swaps out whatever fragment is in the container.
     */
    public void initFragment() {
        mFrag = PurchasedFragFactory.createFragment(mCurrentCategoryType);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.purchased_frag, (Fragment) mFrag, mCurrentCategoryType.toString());
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Only the season detail transaction goes on the back stack, so pressing back pops it and
        // brings back the list fragment it replaced.
        if (mCurrentCategoryType == CATEGORY_TYPE.TVSHOWS_SEASON_DETAIL)
            ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Season detail omits the Sort and Purchased_View entries, so those popups can only be
        // opened from a list view; invalidateOptionsMenu rebuilds the menu when the category
        // changes.
        if (this.mCurrentCategoryType == CATEGORY_TYPE.TVSHOWS_SEASON_DETAIL) {
            getYosemiteMenuManager().registerMenu(
                menu,
                EnumSet.of(YosemiteMenuManager.ActionbarMenu.DualTvRemocon,
                    YosemiteMenuManager.ActionbarMenu.Refresh, YosemiteMenuManager.ActionbarMenu.TV_Connection));
        } else {
            getYosemiteMenuManager().registerMenu(
                menu,
                EnumSet.of(YosemiteMenuManager.ActionbarMenu.DualTvRemocon,
                    YosemiteMenuManager.ActionbarMenu.Refresh, YosemiteMenuManager.ActionbarMenu.TV_Connection,
                    YosemiteMenuManager.ActionbarMenu.Sort, YosemiteMenuManager.ActionbarMenu.Purchased_View));
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mReceiver.unRegisterVideoPlayerReceiver(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        mFrag.requestRefresh();
    }

    /**
     * Called by the fragments and CP manager to fetch data; the reply comes back asynchronously
     * through parseResponseMetaData, which also dismisses the loading popup shown here.
     */
    @Override
    public void purchasedRetriveMetaData(IRequestArgument arg, ICommonParameter reqCommonParam,
        boolean isNeedtoShowPopup) {
        if (isNeedtoShowPopup) {
            this.showLoadingPopUp();
        }

        retriveMetaData(arg, reqCommonParam);
    }

    @Override
    public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult aResult) {
        // Sort and Purchased_View open popups seeded with the current setting, Refresh_Refresh
        // asks the current fragment to reload, and any other result goes to the base class.
        boolean ret = false;

        SLog.d(LOG_TAG, "onOptionsItemSelected is called result :" + aResult);

        if (aResult == YosemiteMenuManager.ActionbarResult.Sort) {
            PurchasedChooseSortTypePopup p = PurchasedChooseSortTypePopup.newInstance(mCurrentSortType);
            p.show(getFragmentManager(), "sortPopup");
            ret = true;
        } else if (aResult == YosemiteMenuManager.ActionbarResult.Purchased_View) {
            PurchasedChooseViewTypePopup p = PurchasedChooseViewTypePopup.newInstance(mCurrentCategoryType);
            p.show(getFragmentManager(), "viewPopup");
            ret = true;
        } else if (aResult == YosemiteMenuManager.ActionbarResult.Refresh_Refresh) {
            ret = true;
            onRefresh();
        } else {
            ret = super.onOptionsItemSelected(aResult);
        }

        return ret;
    }

    @Override
    public void parseResponseMetaData(IResponseInfo aResponseInfo, String mainCategory, String subCategory) {
        if (aResponseInfo != null) {
            SLog.d(LOG_TAG, aResponseInfo.toString());

            if (mainCategory.equals("FUNCTION_PLAYABLE_PURCHASE_HISTORY")) {
                PurchaseHistoryMetaData mPurchaseHistoryMetaData = aResponseInfo.getPurchaseHistoryMetaDataInc();
                String responseCode = mPurchaseHistoryMetaData.getResultCode();
                if (responseCode != null && responseCode.equals("0")) {
                    mFrag.parseReponseMetaDataOnFragment(aResponseInfo);
                    this.dismissLoadingPopUp();
                } else {
                    this.dismissLoadingPopUp();
                    if (responseCode != null) {
                        String msg = mPurchaseHistoryMetaData.getResultMessage();
                        SLog.d(LOG_TAG, "FUNCTION_PLAYABLE_PURCHASE_HISTORY : ErrorCode" + responseCode + "Message : "
                            + msg);
                        // The purchase history branch passes mContext while the other branches
                        // pass this.
                        GlobalErrorHandler.handleServerError(mContext, Integer.parseInt(responseCode),
                            mPurchaseHistoryMetaData.getResultMessage());
                    }
                }

            } else if (aResponseInfo.getMainCategory().equals("FUNCTION_TVPRODUCTDETAIL")) {

                DetailEpisodesMetaData mDetailEpiMetaData = aResponseInfo.getDetailEpisodesMetaDataInc();
                String responseCode = mDetailEpiMetaData.getResultCode();
                if (responseCode != null && responseCode.equals("0")) {
                    mFrag.parseReponseMetaDataOnFragment(aResponseInfo);
                    this.dismissLoadingPopUp();
                } else {
                    this.dismissLoadingPopUp();
                    if (responseCode != null) {
                        String msg = mDetailEpiMetaData.getResultMessage();
                        SLog.d(LOG_TAG, "FUNCTION_TVPRODUCTDETAIL : ErrorCode" + responseCode + "Message : " + msg);
                        GlobalErrorHandler.handleServerError(this, Integer.parseInt(responseCode), msg);
                    }

                }

                // go into cp manager
            } else if (mainCategory.equals("FUNCTION_CPSELECTION")) {
                CPSelectionMetaData mCPSelectionMetaData = aResponseInfo.getCPSelectionMetaDataInc();
                String responseCode = mCPSelectionMetaData.getResultCode();
                // Here the popup is dismissed before the CP manager handles the reply, because the
                // manager may start its own flow from it.
                if (responseCode != null && responseCode.equals("0")) {
                    this.dismissLoadingPopUp();
                    mPurchasedCPManager.parseReponseMetaDataOnCPManager(aResponseInfo);
                } else {
                    this.dismissLoadingPopUp();
                    if (responseCode != null) {
                        String msg = mCPSelectionMetaData.getResultMessage();
                        SLog.d(LOG_TAG, "FUNCTION_CPSELECTION : ErrorCode" + responseCode + "Message : " + msg);
                        GlobalErrorHandler.handleServerError(this, Integer.parseInt(responseCode), msg);
                    }
                }

            } else if (aResponseInfo.getMainCategory().equals("FUNCTION_ADDCPJUMPCOUNT")) {

                AddCPJumpCountMetaData mAddCPJumpCountMetaData = aResponseInfo.getAddCPJumpCountMetaDataInc();
                String responseCode = mAddCPJumpCountMetaData.getResultCode();
                // on success the loading popup is left as it is
                if (!responseCode.equals("0")) {
                    this.dismissLoadingPopUp();
                    String msg = mAddCPJumpCountMetaData.getResultMessage();
                    SLog.d(LOG_TAG, "FUNCTION_ADDCPJUMPCOUNT : ErrorCode" + responseCode + "Message : " + msg);
                    GlobalErrorHandler.handleServerError(this, Integer.parseInt(responseCode), msg);
                }
            }
        } else {
            this.dismissLoadingPopUp();
        }
    }

    @Override
    protected void parseResponseImageData(String file, String mainCategory, String subCategory) {
        if (file.equals("null_FINISH")) {
        }
    }

    @Override
    protected void recoveryUnloadedImage() {
    }

    @Override
    protected void onImageLoadingFinished(String mainCategory, String subCategory) {
        super.onImageLoadingFinished(mainCategory, subCategory);
    }

    /**
     * Path reported to the analytics manager for this screen.
     */
    @Override
    protected void setCurrentPath() {
        mWebtrendsManager.setPath("/mypage/purchased");
    }

    @Override
    public void onBackPressed() {
        SLog.d(LOG_TAG, "onBackPressed is called");
        super.onBackPressed();

        if (mCurrentCategoryType == CATEGORY_TYPE.TVSHOWS_SEASON_DETAIL) {
            // The list fragment is looked up by the ALL_CONTENTS tag "00", so mFrag points at the
            // list fragment that replace took out of the container, as long as it was created with
            // that tag.
            mCurrentCategoryType = mBeforeCategoryType;
            mFrag = (IPurchasedListFragment) getFragmentManager().findFragmentByTag(
                CATEGORY_TYPE.ALL_CONTENTS.toString());

            this.invalidateOptionsMenu();

            getFragmentManager().beginTransaction().disallowAddToBackStack();
        }
    }

    @Override
    public void showSeasonDetailFrag(PurchaseHistoryItem selectedItem) {
        SLog.d(LOG_TAG, "showSeasonDetailFrag is called productId(" + selectedItem.getProductId() + ") seasonId("
            + selectedItem.getSeasonProductId() + ")");
        mBeforeCategoryType = mCurrentCategoryType;
        mCurrentCategoryType = CATEGORY_TYPE.TVSHOWS_SEASON_DETAIL;
        mSelectedItem = selectedItem;

        this.invalidateOptionsMenu();
        initFragment();
    }

    @Override
    public void jumpToCPManager(PurchasedCPItem selectedCPItem) {
        SLog.d(LOG_TAG, "requestCPListToJump is called productId : " + selectedCPItem.getProductId());

        mPurchasedCPManager.startCPManager(selectedCPItem);
    }

    @Override
    public void jumpToDetailView(String productTypeCode, String productId) {
        SLog.d(LOG_TAG, "jumpToDetailView productTypeCode(" + productTypeCode + ") productId(" + productId + ")");
        Intent i = null;
        // "02" matches the MOVIES_ONLY code; every other type code, including null-safe mismatches
        // such as "01", opens the TV show detail view. A null productTypeCode would throw here.
        if (productTypeCode.equals("02")) {
            i = DetailviewActivity.getLaunchIntentForMovies(this, productId);
        } else {
            i = DetailviewActivity.getLaunchIntentForTVshows(this, productId);
        }
        startActivity(i);
    }

    @Override
    public PurchaseHistoryItem getSelectedItem() {
        return mSelectedItem;
    }

    @Override
    public SORT_TYPE getCurrentSortType() {
        return mCurrentSortType;
    }

    /**
     * Setters only store the value; a changed sort, purchase filter or category takes effect when
     * the fragment next builds a request and reads it back through the getters.
     */
    @Override
    public void setCurrentSortType(SORT_TYPE mCurrentSortType) {
        this.mCurrentSortType = mCurrentSortType;
    }

    @Override
    public PURCHASED_TYPE getCurrentPurchseType() {
        return mCurrentPurchseType;
    }

    @Override
    public void setCurrentPurchseType(PURCHASED_TYPE mCurrentPurchseType) {
        this.mCurrentPurchseType = mCurrentPurchseType;
    }

    @Override
    public CATEGORY_TYPE getCurrentCategoryType() {
        return mCurrentCategoryType;
    }

    /**
     * Changing the category here does not replace the fragment or rebuild the menu; only
     * showSeasonDetailFrag and onBackPressed do that.
     */
    @Override
    public void setCurrentCategoryType(CATEGORY_TYPE mCurrentCategoryType) {
        this.mCurrentCategoryType = mCurrentCategoryType;
    }

}
