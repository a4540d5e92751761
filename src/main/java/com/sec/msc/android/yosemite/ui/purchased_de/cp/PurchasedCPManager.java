/*
 * Builds and launches the explicit intent that opens CPManagerActivity for a purchased item, and
 * issues the metadata requests whose responses fill that item in. jumpToCPManager picks one of
 * four intent builders from the item's download support and the target device. Each builder
 * launches with startActivityForResult, so the context must be an Activity. The request methods
 * each build a parameter object and a RequestArgument and hand both to the listener given to
 * setRequestPurchasedDataListener. The update methods copy link and license fields from the last
 * matching list entry into the requested item and mark it valid.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.cp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IAddCPJumpCount;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICPSelection;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IDetailView;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IGetProductId;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IPurchaseHistory;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EpisodeItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.StoreDataItem;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedUtil;
import com.sec.msc.android.yosemite.ui.purchased_de.common.IRequestPurchasedDataListener;
import com.sec.msc.android.yosemite.ui.purchased_de.common.PurchasedUtils;

import java.util.List;

public class PurchasedCPManager {

	private static final String LOG_TAG = PurchasedCPManager.class.getSimpleName();
	/**
	 * Held by the single shared instance, so the listener set last receives the requests of every
	 * caller; it must be set before any request method runs, or the call on it throws
	 * NullPointerException.
	 */
	private IRequestPurchasedDataListener purchasedDataListener;
	private static PurchasedCPManager mInstance;

	static {
		// Created eagerly in the static initializer, so getInstance never returns null and needs
		// no locking.
		mInstance = new PurchasedCPManager();
	}

	private PurchasedCPManager() {
	}

	static PurchasedCPManager getInstance() {
		return mInstance;
	}

	/**
	 * The direct builders are used only when the item supports download and isDownloadableCP
	 * accepts its CP name; otherwise the regular builders run. A null device makes the switch
	 * throw NullPointerException.
	 */
	protected void jumpToCPManager(Context ctx, String productId, String productType, PurchasedCPItem cpItem, PurchasedCPManagerImpl.TARGET_DEVICES device) {
		if (cpItem.isDownloadSupport() && PurchasedUtils.isDownloadableCP(cpItem.getCpName())) {
			switch (device) {
			case MOBILE:
				directJumpToMobile(ctx, cpItem);
				break;
			case TV:
				directJumpToTV(ctx, cpItem);
				break;
			default:
				break;
			}
		} else {
			switch (device) {
			case MOBILE:
				jumpToMobile(ctx, cpItem);
				break;
			case TV:
				jumpToTV(ctx, cpItem);
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Matches on CP name, resolution type and service type together; the loop does not stop, so
	 * when several entries match, the last one wins. With no match or an empty list the item is
	 * left untouched and keeps its validity.
	 */
	protected void updateCPItemFromCpSelectionList(PurchasedCPItem requestedItem, List<CPItem> list) {
		SLog.d(LOG_TAG, "updateCPItemFromCpSelectionList is called");
		CPItem syncedCPItem = null;
		for (CPItem item : list) {
			if (item.getCpName().equals(requestedItem.getCpName())
					&& item.getResolutionType().equals(requestedItem.getResolutionTypeForYM())
					&& item.getServiceType().equals(requestedItem.getServiceType()))
			{
				syncedCPItem = item;
			}
		}
		if (syncedCPItem != null) {
			/* Keep an existing CaProductId; only fill it in when it is missing. */
			if (PurchasedUtils.isNotValidString(requestedItem.getCaProductId())) {
				requestedItem.setCaProductId(syncedCPItem.getCaProductId());
			}
			// Unlike CaProductId, these fields are overwritten even when the matched entry holds
			// null for them.
			requestedItem.setTvLicenseAvailabilityFlag(syncedCPItem.getTvLicenseAvailabilityFlag());
			requestedItem.setProductLinkUrl(syncedCPItem.getProductLinkUrl());
			requestedItem.setProductLinkUrlTV(syncedCPItem.getmProductLinkUrlTV());
			requestedItem.setIsValidItem(true);
		}
	}

	/**
	 * Matches on CA product id alone, and the last match wins. Here the product id is overwritten
	 * from the episode, while the CA product id used for matching stays as it was.
	 */
	protected void updateCPItemFromEpisodeList(PurchasedCPItem requestedItem, List<EpisodeItem> list) {
		SLog.d(LOG_TAG, "updateCPItemFromEpisodeList is called");
		EpisodeItem syncedCPItem = null;
		for (EpisodeItem item : list) {
			if (item.getCaProductId().equals(requestedItem.getCaProductId())) {
				syncedCPItem = item;
			}
		}
		if (syncedCPItem != null) {
			requestedItem.setProductId(syncedCPItem.getProductId());
			requestedItem.setTvLicenseAvailabilityFlag(syncedCPItem.getTvLicenseAvailabilityFlag());
			requestedItem.setProductLinkUrl(syncedCPItem.getProductLinkUrl());
			requestedItem.setProductLinkUrlTV(syncedCPItem.getProductLinkUrlTV());
			requestedItem.setIsValidItem(true);
		}
	}

	/**
	 * Returns the last entry whose CP id equals productID, or null for an empty list or no match,
	 * so callers must check for null.
	 */
	protected StoreDataItem chooseStoreDateItemFromList(String productID, List<StoreDataItem> list) {
		SLog.d(LOG_TAG, "chooseStoreDateItemFromList is called");
		StoreDataItem syncedCPItem = null;
		for (StoreDataItem item : list) {
			if (item.getCpId().equals(productID)) {
				if (item.getCpId().equals(productID)) {
					syncedCPItem = item;
				}
			}
		}
		return syncedCPItem;
	}

	private void jumpToMobile(Context ctx, PurchasedCPItem cpItem) {
		SLog.d(LOG_TAG, "jumpToCPManager is called");
		if (cpItem != null) {
			Intent intent = new Intent();
			SLog.d("CP_MANAGER", "FLAG_ACTIVITY_NO_HISTORY");
			// FLAG_ACTIVITY_NO_HISTORY keeps the launched activity out of the back stack once the
			// user leaves it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.setComponent(new ComponentName(YosemiteApplication
					.getInstance().getPackageName(),
					"com.sec.msc.android.yosemite.client.manager.cp.CPManagerActivity"));
			intent.putExtra("device_type", "mobile");
			intent.putExtra("cp_name", cpItem.getCpName());
			intent.putExtra("product_id", cpItem.getProductId());
			intent.putExtra("command", "IMMEDIATE_PLAYBACK");
			// Inverts the code: a resolution type of "02" sends "01", and any other value, "01"
			// included, sends "02". A null resolution type throws NullPointerException here.
			final String videoType = cpItem.getResolutionTypeForYM().equals("02") ? "01" : "02";
			intent.putExtra("videoAttr_code", videoType);
			intent.putExtra("service_type", cpItem.getServiceType());
			intent.putExtra("contents_id", cpItem.getCaProductId());
			intent.putExtra("product_link_url", cpItem.getProductLinkUrl());
			intent.putExtra("product_link_url_tv", cpItem.getProductLinkUrlTV());
			// For CP names containing either hub marker, the product type is remapped below
			// instead of passed through.
			if (cpItem.getCpName().contains("MediaHub") || cpItem.getCpName().contains("VideoHub")) {
				final MediaHub mediaHub = MediaHub.getInstance(ctx);
				// When MediaHub is not stand-alone, the decoupling link replaces the product link
				if (!mediaHub.isStandAlone()) {
					final String  decouplingProductId = "com.samsung.everglades.WATCHON_DECOUPLING";
					intent.putExtra("product_link_url", decouplingProductId);
				}

				// "01" becomes "05" and "02" becomes "01"; any other product type leaves
				// contents_type unset for these CPs.
				if ("01".equals(cpItem.getProductType())) {
					intent.putExtra("contents_type", "05");
				} else if ("02".equals(cpItem.getProductType())){
					intent.putExtra("contents_type", "01");
				}
			}
			else {
				intent.putExtra("contents_type", cpItem.getProductType());
			}
			// The launch below casts ctx to Activity, so a non-Activity context throws
			// ClassCastException.
			intent.putExtra("tv_licenseYN", cpItem.getTvLicenseAvailabilityFlag());
			((Activity) ctx).startActivityForResult(intent, 1983);
		}
	}

	/**
	 * Unlike the mobile builder, this one adds no link URLs and no video attribute, sends a fixed
	 * resume time, and applies no decoupling override.
	 */
	private void jumpToTV(Context ctx, PurchasedCPItem cpItem) {
		if (cpItem == null) {
			SLog.d("CP_MANAGER", "mCPItem is null");
		} else {
			Intent intent = new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.setComponent(new ComponentName(YosemiteApplication
					.getInstance().getPackageName(),
					"com.sec.msc.android.yosemite.client.manager.cp.CPManagerActivity"));
			intent.putExtra("device_type", "tv");
			intent.putExtra("cp_name", cpItem.getCpName());
			intent.putExtra("command", "IMMEDIATE_PLAYBACK");
			// For CP names containing this marker the product link URL is sent as the contents id
			// instead of the CA product id.
			if (cpItem.getCpName().contains("Blockbuster")) {
				intent.putExtra("contents_id", cpItem.getProductLinkUrl());
				SLog.d("CP_MANAGER", "bb contentsId: " + cpItem.getProductLinkUrl());
			} else {
				intent.putExtra("contents_id", cpItem.getCaProductId());
			}
			intent.putExtra("product_id", cpItem.getProductId());
			if (cpItem.getCpName().contains("MediaHub") || cpItem.getCpName().contains("VideoHub")) {
				if ("01".equals(cpItem.getProductType())) {
					intent.putExtra("contents_type", "05");
				} else if ("02".equals(cpItem.getProductType())){
					intent.putExtra("contents_type", "01");
				}
			}
			else {
				intent.putExtra("contents_type", cpItem.getProductType());
			}
			intent.putExtra("resume_time", "5");
			// The item's service type travels under the purchased-status key for the TV target.
			intent.putExtra("content_purchased_status", cpItem.getServiceType());
			intent.putExtra("tv_licenseYN", cpItem.getTvLicenseAvailabilityFlag());
			((Activity) ctx).startActivityForResult(intent,	1983);
		}
	}

	/**
	 * Has no null check, unlike jumpToMobile; it sends the raw resolution type as videoAttr_code
	 * without the inversion done there, and sends no product id or link URLs.
	 */
	private void directJumpToMobile(Context ctx, PurchasedCPItem cpItem) {
		Intent intent = new Intent();
		SLog.d("CP_MANAGER", "FLAG_ACTIVITY_NO_HISTORY");
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.setComponent(new ComponentName(YosemiteApplication.getInstance().getPackageName(), "com.sec.msc.android.yosemite.client.manager.cp.CPManagerActivity"));
		intent.putExtra("device_type", "mobile");
		intent.putExtra("cp_name", cpItem.getCpName());
		intent.putExtra("contents_id", cpItem.getCaProductId());
		intent.putExtra("contents_type", cpItem.getProductType());
		intent.putExtra("videoAttr_code", cpItem.getResolutionType());
		intent.putExtra("command", "IMMEDIATE_PLAYBACK");
		intent.putExtra("service_type", cpItem.getServiceType());
		intent.putExtra("tv_licenseYN", cpItem.getTvLicenseAvailabilityFlag());
		((Activity) ctx).startActivityForResult(intent, 1983);
	}

	private void directJumpToTV(Context ctx, PurchasedCPItem cpItem) {		
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.setComponent(new ComponentName(YosemiteApplication.getInstance().getPackageName(), "com.sec.msc.android.yosemite.client.manager.cp.CPManagerActivity"));
		intent.putExtra("device_type", "tv");
		intent.putExtra("cp_name", cpItem.getCpName());
		intent.putExtra("contents_id", cpItem.getCaProductId());
		intent.putExtra("contents_type", cpItem.getProductType());
		intent.putExtra("command", "IMMEDIATE_PLAYBACK");
		if (PurchasedUtils.isDownloadableCP(cpItem.getCpName())) {
			long pausedPostion = cpItem.getResuemTime();
			// A stored position of 0 becomes 5, so 120 is sent as "120" and 0 is sent as "5".
			if (0 == pausedPostion) {
				pausedPostion = 5;
			}
			intent.putExtra("resume_time", String.valueOf(pausedPostion));
		} else {
			intent.putExtra("resume_time", "5");
		}
		intent.putExtra("product_id", cpItem.getProductId());
		// The purchased status is derived from the resolution type, not from the service type used
		// by jumpToTV.
		intent.putExtra("content_purchased_status", PurchasedUtil.transePricingType(cpItem.getResolutionType()));
		// The TV license flag is always sent as "Y", whatever the item holds.
		intent.putExtra("tv_licenseYN", "Y");
		((Activity) ctx).startActivityForResult(intent,	1983);
	}

	/**
	 * Asks for entries 1 through 40 only. The third argument is true here and in the history and
	 * episode requests, and false in the jump-count and product-id requests.
	 */
	protected void requestCPSelection(String productId) {
		SLog.d(LOG_TAG, "requestCPSelection productId(" + productId + ")");
		ICPSelection param = DataLoadingManager.createParamCPSelection();
		param.setProductId(productId);
		param.setStartNum("1");
		param.setEndNum("40");
		IRequestArgument arg = new RequestArgument();
		arg.setFunction("FUNCTION_CPSELECTION");
		arg.setHttpMethod("GET");
		arg.setmRequestType("MetaData Only");
		purchasedDataListener.purchasedRetriveMetaData(arg, param, true);
	}

	protected void requestPlayablePurchasedHistory(String productType) {
		SLog.d(LOG_TAG, "requestPlayablePurchasedHistory productType(" + productType + ")");
		IPurchaseHistory param = DataLoadingManager.createParamPurchaseHistory();
		param.setStartNum("1");
		// Fetches entries 1 through 1000, filtered by the given product type.
		param.setEndNum("1000");
		param.setProductType(productType);
		param.setPurchaseType("00");
		param.setPurchaseSortType("02");
		IRequestArgument arg = new RequestArgument();
		arg.setFunction("FUNCTION_PLAYABLE_PURCHASE_HISTORY");
		arg.setHttpMethod("GET");
		arg.setmRequestType("MetaData Only");
		purchasedDataListener.purchasedRetriveMetaData(arg, param, true);
	}

	protected void requestPurchasedEpisodes(String seasonProductId) {
		SLog.d(LOG_TAG, "requestPurchasedEpisodes seasonProductId(" + seasonProductId + ")");
		IDetailView param = DataLoadingManager.createParamDetail();
		// The product id is left empty; the season id set below selects which episodes are
		// returned.
		param.setProductId("");
		param.setPurchaseSortType("02");
		param.setProductType("01");
		param.setStartNum("1");
		param.setEndNum("1000");
		param.setSeasonProductId(seasonProductId);
		param.setSubcategory("purchased_episodes");
		IRequestArgument arg = new RequestArgument();
		arg.setFunction("FUNCTION_TVPRODUCTDETAIL");
		arg.setHttpMethod("GET");
		arg.setmRequestType("MetaData Only");
		purchasedDataListener.purchasedRetriveMetaData(arg, param, true);
	}

	protected void requestCPJumpCount(String caProductID, String productId) {
		SLog.d(LOG_TAG, "requestCPJumpCount caProductID(" + caProductID + ") productId(" + productId + ")");
		IAddCPJumpCount param = DataLoadingManager.createParamAddCPJumpCount();
		param.setCAProductId(caProductID);
		param.setProductId(productId);
		IRequestArgument arg = new RequestArgument();
		arg.setFunction("FUNCTION_ADDCPJUMPCOUNT");
		// Uses POST, unlike the other requests, which all use GET.
		arg.setHttpMethod("POST");
		arg.setmRequestType("MetaData only");
		purchasedDataListener.purchasedRetriveMetaData(arg, param, false);
	}

	protected void requestSwitchingProductId(String caProductId, String caPartyId) {
		SLog.d(LOG_TAG, "requestSwitchingProductId caProductId(" + caProductId + ") caPartyId(" + caPartyId + ")");
		IGetProductId param = DataLoadingManager.createParamGetProductId();
		param.setSubcategory("purchasedcpmanager");
		// The CA product id is sent in the MH product id field; the response's product id is read
		// in PurchasedCPManagerImpl.
		param.setMHProductId(caProductId);
		param.setCAPartyId(caPartyId);
		IRequestArgument arg = new RequestArgument();
		arg.setFunction("FUNCTION_GET_PRODUCTID");
		arg.setHttpMethod("GET");
		arg.setmRequestType("MetaData Only");
		purchasedDataListener.purchasedRetriveMetaData(arg, param, false);
	}

	protected void requestWebTrends(String productId, CPItem item) {
		String mediaType = null;
		// A non-empty season id marks the item as a TV show; a null or empty one marks it as a
		// movie.
		if (item.getCaSeasonProductId() != null && !item.getCaSeasonProductId().equals(""))
			mediaType = "TV Show";
		else
			mediaType = "Movies";
		String jumpType = null;
		// A null purchase status also counts as non-empty here, because "".equals(null) is false,
		// so it yields "Play".
		if (!"".equals(item.getPurchaseStatus())) {
			jumpType = "Play";
		} else {
			// Service types "01", "02" and "03" map to Subscription, Rent and Buy; any other value
			// leaves jumpType null.
			if ("01".equals(item.getServiceType())) {
				jumpType = "Subscription";
			} else if ("02".equals(item.getServiceType())) {
				jumpType = "Rent";
			} else if ("03".equals(item.getServiceType())) {
				jumpType = "Buy";
			}
		}
		ManagerFactory.createWebtrendsManager().contentsProviderJump("ContentProviderJump",
							item.getCpName(), productId, mediaType, "VOD", jumpType);
	}

	protected void setRequestPurchasedDataListener(IRequestPurchasedDataListener listener) {
		this.purchasedDataListener = listener;
	}
}
