/*
 * Contract for a component that is given a listener for purchased-data requests, started with a
 * purchased item, fed metadata responses to parse, and asked to jump to a product on a target
 * device.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.cp;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.purchased_de.common.IRequestPurchasedDataListener;

public interface IPurchasedCPManager {
	void setRequestPurchasedDataListener(IRequestPurchasedDataListener purchasedDataListener);
	void startCPManager(final PurchasedCPItem purchasedCPItem);
	void requestCPJump(String productID, String seasonProductID, PurchasedCPItem cpItem, PurchasedCPManagerImpl.TARGET_DEVICES device);
	void parseReponseMetaDataOnCPManager(IResponseInfo metaDataResponseInfo);
}
