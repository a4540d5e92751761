/*
 * Shared base for purchased-content list fragments. It keeps the loaded items in one growing list
 * and uses the host activity, as IRequestPurchasedDataListener, to hold the current purchase, sort
 * and category filters. Every filter change goes through requestRefresh, which empties the list
 * and asks the subclass for the first page. Subclasses supply requestPurchaseHistory to send a
 * page request, setDataList to turn a response into items, and setNoContent for the empty state.
 * Parsed pages are appended by setPurchasedContentList, which then notifies the view with whether
 * the last page has arrived.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.widget.ListView;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.purchased_de.PurchasedContentActivity;
import com.sec.msc.android.yosemite.ui.purchased_de.common.IRequestPurchasedDataListener;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePurchasedFragment<E> extends Fragment implements IPurchasedListFragment {
    private static final String LOG_TAG = BasePurchasedFragment.class.getSimpleName();
    protected static final String PURCHASED_ARG_CATEGORY_TYPE = "purchased_category_type";
    private boolean mIsNoContent;
    private ListView mPurchasedList;
    private List<E> mPurchasedContentList = new ArrayList<E>();
    protected IRequestPurchasedDataListener mFragmentListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        SLog.d(LOG_TAG, "Fragment attached");
        try {
            // The host activity becomes the listener used by every requestMetaData overload and by
            // subclasses; if the cast fails, the field stays null on first attach.
            this.mFragmentListener = (IRequestPurchasedDataListener) activity;
        } catch (ClassCastException e) {
            SLog.d(LOG_TAG, "Activity should implement onProductAdapterAttachedListener");
        }
    }

    /**
     * Empties the loaded items and clears the empty-state flag through the subclass, then notifies
     * with isLastData true, so the next page request starts again from item one.
     */
    protected void clearPurchasedDataList() {
        this.mPurchasedContentList.clear();
        this.setNoContent(false);
        this.notifyDataSetChanged(true);
    }

    protected int measurePurchasedDataListSize() {
        return this.mPurchasedContentList.size();
    }

    protected int getCurrentPosition() {
        // Returns -1 until a ListView has been registered through setPurchasedList.
        return this.mPurchasedList != null ? this.mPurchasedList.getFirstVisiblePosition() : -1;
    }

    protected void setCurrentPosition(int currentPosition) {
        if (this.mPurchasedList != null) {
            this.mPurchasedList.setSelection(currentPosition);
        }
    }

    protected boolean isNoContent() {
        return this.mIsNoContent;
    }

    protected List<E> getPurchasedContentList() {
        return this.mPurchasedContentList;
    }

    protected void setPurchasedList(final ListView list) {
        this.mPurchasedList = list;
    }

    protected void setIsNoContent(final boolean isNoContent) {
        this.mIsNoContent = isNoContent;
    }

    protected void setPurchasedContentList(final List<E> dataList, final boolean isLastData) {
        // Appends rather than replaces, so each page response extends the list and the list size
        // becomes the next page's offset.
        this.mPurchasedContentList.addAll(dataList);
        this.notifyDataSetChanged(isLastData);
    }

    protected void requestMetaData(final PurchasedContentActivity.PURCHASED_TYPE purchaseType) {
        // Unlike the sort and category overloads, a purchase-type change always refreshes, even
        // when the type equals the current one.
        this.mFragmentListener.setCurrentPurchseType(purchaseType);
        requestRefresh();
    }

    protected void requestMetaData(final PurchasedContentActivity.SORT_TYPE purchaseSortType) {
        // Only a change of sort type updates the subtitle and reloads; choosing the current sort
        // does nothing.
        if (this.mFragmentListener.getCurrentSortType() != purchaseSortType) {
            this.mFragmentListener.setCurrentSortType(purchaseSortType);
            this.changeSubTitle(R.string.purchased_sorted_by_date);
            requestRefresh();
        }
    }

    protected void requestMetaData(final PurchasedContentActivity.CATEGORY_TYPE categoryType) {
        if (this.mFragmentListener.getCurrentCategoryType() != categoryType) {
            this.mFragmentListener.setCurrentCategoryType(categoryType);
            requestRefresh();
        }
    }

    @Override
    public void requestRefresh() {
        // Clearing must come first because the subclass computes the next page offset from the
        // list size, so after clearing it requests from the start.
        this.clearPurchasedDataList();
        requestMetaData();
    }

    @Override
    public void parseReponseMetaDataOnFragment(IResponseInfo responseInfo) {
        this.setDataList(responseInfo);
    }

    protected void requestMetaData() {
        requestPurchaseHistory();
    }

    protected abstract void requestPurchaseHistory();

    protected abstract void setDataList(final IResponseInfo data);

    protected abstract void setNoContent(final boolean isNoContent);
}
