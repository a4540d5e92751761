/*
 * Drives one CP jump for a purchased item. An item already valid goes straight to the device
 * check. Otherwise startCPManager sends metadata requests, and parseReponseMetaDataOnCPManager
 * handles their responses by main category, filling the stored item and then running the device
 * check. The device check shows a device-choice popup when a TV can take the content, and
 * otherwise jumps to mobile. Every instance wraps the one shared PurchasedCPManager, so the
 * listener set through any instance applies to all of them.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.cp;

import android.app.Activity;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.connection.IConnectionManager;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPSelectionMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.DetailEpisodesMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EpisodeItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.GetProductIdMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.purchased_de.common.IRequestPurchasedDataListener;
import com.sec.msc.android.yosemite.ui.purchased_de.common.PurchasedUtils;
import com.sec.msc.android.yosemite.ui.purchased_de.popup.PurchasedChooseDevicePopup;

import java.util.List;

public class PurchasedCPManagerImpl implements IPurchasedCPManager {
	public enum TARGET_DEVICES {
		MOBILE, TV
	};

	private static final String LOG_TAG = PurchasedCPManagerImpl.class.getSimpleName();
	private static PurchasedCPManagerImpl mInstance;
	private PurchasedCPManager mPurchasedCPManager;
	private Activity mActivity;
	/**
	 * Stays null until startCPManager takes the request path; the response handler reads it to
	 * know which item to update.
	 */
	private PurchasedCPItem mRequestCPItem;

	private PurchasedCPManagerImpl(Activity aActivity) {
		mActivity = aActivity;
		mPurchasedCPManager = PurchasedCPManager.getInstance();
	}

	public static IPurchasedCPManager getInstance(Activity aActivity) {
		// Each call builds a fresh object and overwrites the static field, so earlier instances
		// keep their own activity and pending item.
		mInstance = new PurchasedCPManagerImpl(aActivity);
		return mInstance;
	}

	@Override
	public void setRequestPurchasedDataListener(IRequestPurchasedDataListener listener) {
		mPurchasedCPManager.setRequestPurchasedDataListener(listener);
	}

	private Activity getActivity() {
		return mActivity;
	}

	private PurchasedCPItem getPurchasedCPItem() {
		return mRequestCPItem;
	}

	@Override
	public void startCPManager(PurchasedCPItem item) {
		SLog.d(LOG_TAG, "startCPManager is called productId :" + item.getProductId());
		// A valid item already has its link and license data, so no requests are sent.
		if (item.isValidItem()) {
			checkAvailableLicenseToTV(item);
		} else {
			boolean isNetworkAvailable = NetworkStatusMonitor.isNetworkAvaible(getActivity());
			if (!isNetworkAvailable) {
				// Without a network, episodes go through the product-id lookup using the CA season
				// id, and other items request the playable purchase history.
				if (item.isEpisodeItem()) {
					mPurchasedCPManager.requestSwitchingProductId(item.getCaSeasonProductId(), item.getCaPartyId());
				} else {
					mPurchasedCPManager.requestPlayablePurchasedHistory(item.getProductType());
				}
			} else{
				// With a network, a missing product id is first resolved from the CA product id;
				// otherwise the CP selection is requested directly.
				if(PurchasedUtils.isNotValidString(item.getProductId()))
					mPurchasedCPManager.requestSwitchingProductId(item.getCaProductId(), item.getCaPartyId());
				else
					mPurchasedCPManager.requestCPSelection(item.getProductId());
			}
			// Stored so the responses handled below update this same item.
			mRequestCPItem = item;
		}
	}

	private void checkAvailableLicenseToTV(PurchasedCPItem item) {
		if (item == null) {
			SLog.d(LOG_TAG, "can not find matched cpItem");
		} else if (isAvailableLicenseToTV(item)) {
			PurchasedChooseDevicePopup chooseDevicePopup = PurchasedChooseDevicePopup.newInstance(item.getProductId(), item.getProductType(), item);
			// Registers this object as the popup's request listener.
			chooseDevicePopup.setOnRequestListener(this);
			chooseDevicePopup.show(getActivity().getFragmentManager(), "devicePopup");
		} else {
			// When the TV option is not offered, the jump goes straight to the mobile target.
			requestCPJump(item.getProductId(), item.getProductType(), item, TARGET_DEVICES.MOBILE);
		}
	}

	/**
	 * Returns true only when a TV is connected, the license flag is not "N", and the per-CP checks
	 * pass. Hub CPs are rejected for service type "02" or when TV resume is unavailable, one named
	 * CP is always rejected, and all others need TV resume.
	 */
	private boolean isAvailableLicenseToTV(PurchasedCPItem item) {
		boolean isNeedToShow = false;
		SLog.d(LOG_TAG, "check isAvailableLicenseToTV CP :" + item.getCpName());
		IConnectionManager connectionManager = ManagerFactory.createConnectionManager();
		if (!connectionManager.isConnected()) {
			SLog.d(LOG_TAG, "TV is not connected");
		} else if (item.getTvLicenseAvailabilityFlag().equals("N")) {
			SLog.d(LOG_TAG, "TvLicenseAvailabilityFlag is N");
		} else  {
			if ("MediaHub".contains(item.getCpName())|| "VideoHub".contains(item.getCpName())) {
				if (item.getServiceType().equals("02")) {
					SLog.d(LOG_TAG, "Not satisfied condition for MEDIAHUB CP");
					return isNeedToShow;
				} else if(!isCPTvResumeAvailable(item.getCpName())){
					SLog.d(LOG_TAG, "Not satisfied condition for MEDIAHUB CP");
					return isNeedToShow;
				}
			} else if ("Acetrax".equals(item.getCpName())) {
				SLog.d(LOG_TAG, "Not satisfied condition for ACETRAX CP");
				return isNeedToShow;
			} else if(!isCPTvResumeAvailable(item.getCpName())){
				SLog.d(LOG_TAG, "Not satisfied condition for ELSE CP");
				return isNeedToShow;
			}
			SLog.d(LOG_TAG, "Need to show up choose device selection popup");
			isNeedToShow = true;
		}
		return isNeedToShow;
	}

	private boolean isCPTvResumeAvailable(String cpName) {
		return ManagerFactory.createCPManager().isCPTvResumeAvailable(cpName);
	}

	/**
	 * A response whose main category matches none of the three branches is ignored.
	 */
	@Override
	public void parseReponseMetaDataOnCPManager(IResponseInfo response) {
		final PurchasedCPItem requestCPItem = getPurchasedCPItem();
		if(response.getMainCategory().equals("FUNCTION_CPSELECTION")) {
			final CPSelectionMetaData metaData = response.getCPSelectionMetaDataInc();
			final List<CPItem> cpItemList = metaData.getCPItemList();
			mPurchasedCPManager.updateCPItemFromCpSelectionList(requestCPItem, cpItemList);
			checkAvailableLicenseToTV(requestCPItem);
		} else if(response.getMainCategory().equals("FUNCTION_GET_PRODUCTID")) {
			final GetProductIdMetaData metaData = response.getGetProductIdMetaDataInc();
			// The network is checked again when the response arrives. When online, the returned id
			// becomes the item's product id and the CP selection is requested. When offline, the
			// returned id is used as the season id for the episode request.
			final boolean isNetworkAvaible = NetworkStatusMonitor.isNetworkAvaible(getActivity());
			if (isNetworkAvaible) {
				requestCPItem.setProductId(metaData.getYsmtProductId());
				mPurchasedCPManager.requestCPSelection(requestCPItem.getProductId());
			} else {
				mPurchasedCPManager.requestPurchasedEpisodes(metaData.getYsmtProductId());
			}
		} else if(response.getMainCategory().equals("FUNCTION_TVPRODUCTDETAIL")) {
			final DetailEpisodesMetaData metaData = response.getDetailEpisodesMetaDataInc();
			final List<EpisodeItem> episodeItemList = metaData.getEpisodeItemList();
			mPurchasedCPManager.updateCPItemFromEpisodeList(requestCPItem, episodeItemList);
			checkAvailableLicenseToTV(requestCPItem);
		}
	}

	@Override
	public void requestCPJump(String productId, String productType, PurchasedCPItem item, TARGET_DEVICES device) {
		// The jump count is requested before the launch, using the item's CA product id and the
		// given product id.
		mPurchasedCPManager.requestCPJumpCount(item.getCaProductId(), productId);
		mPurchasedCPManager.jumpToCPManager(getActivity(), productId, productType, item, device);
	}
}
