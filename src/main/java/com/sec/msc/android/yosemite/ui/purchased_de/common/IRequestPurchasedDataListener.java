/*
 * Callbacks that a host offers to the purchased-content screens. They cover requesting metadata
 * with a request argument and common parameters; opening a detail view, a season's detail or the
 * CP manager; refreshing; and reading or changing the current purchase type, category and sort
 * order.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.common;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICommonParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PurchaseHistoryItem;
import com.sec.msc.android.yosemite.ui.purchased_de.PurchasedContentActivity;
import com.sec.msc.android.yosemite.ui.purchased_de.cp.PurchasedCPItem;

public interface IRequestPurchasedDataListener {
    void purchasedRetriveMetaData(IRequestArgument requestArgument,
            ICommonParameter commonParameter, boolean option);

    void jumpToDetailView(String contentId, String contentType);

    void showSeasonDetailFrag(PurchaseHistoryItem purchaseItem);

    void jumpToCPManager(PurchasedCPItem item);

    void onRefresh();

    PurchasedContentActivity.PURCHASED_TYPE getCurrentPurchseType();

    PurchasedContentActivity.CATEGORY_TYPE getCurrentCategoryType();

    PurchasedContentActivity.SORT_TYPE getCurrentSortType();

    PurchaseHistoryItem getSelectedItem();

    /**
     * Each setter pairs with the getter of the same type above, so the current selection is read
     * and changed through one host.
     */
    void setCurrentPurchseType(PurchasedContentActivity.PURCHASED_TYPE purchasedType);

    void setCurrentCategoryType(
            PurchasedContentActivity.CATEGORY_TYPE categoryType);

    void setCurrentSortType(PurchasedContentActivity.SORT_TYPE sortType);
}
