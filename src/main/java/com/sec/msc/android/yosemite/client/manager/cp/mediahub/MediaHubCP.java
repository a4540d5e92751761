/*
 * Adapts the MediaHubLib library to the MediaHubObject contract. initHub lazily builds one shared
 * instance, and the constructor obtains the library handle that almost every override then uses.
 * Those overrides hand their arguments to the library method of the same name and return its
 * result untouched. initHub records the hub type before creating the instance, so code that calls
 * the public constructor directly skips that step. The state shared across calls is the static
 * instance and the library handle it holds; a few overrides answer locally instead of forwarding.
 */
package com.sec.msc.android.yosemite.client.manager.cp.mediahub;

import android.content.Context;

import com.samsung.mediahub.ics.common.CommonStructure.ContentStatus;
import com.samsung.mediahub.ics.common.CommonStructure.HDSupportDevices;
import com.samsung.mediahub.ics.common.CommonStructure.MediaHubDataInfo;
import com.samsung.mediahub.ics.common.CommonStructure.MyMediaList;
import com.samsung.mediahub.ics.common.CommonStructure.Mymedia;
import com.samsung.mediahub.ics.common.CommonStructure.Product;
import com.samsung.mediahub.ics.common.CommonStructure.ProductInfo;
import com.samsung.mediahub.ics.common.CommonStructure.ProductPurchaseRequest;
import com.samsung.mediahub.ics.common.CommonStructure.RegionsStoreUrl;
import com.samsung.mediahub.ics.common.CommonStructure.UserDeviceList;
import com.samsung.mediahub.ics.lib.MediaHubLib;
import com.samsung.mediahub.ics.lib.activity.SignInFlowDialog;
import com.sec.msc.android.common.utils.MediaHubUtils;

import java.util.ArrayList;

public class MediaHubCP extends MediaHubObject {
	/**
	 * Holds the instance that initHub hands out. It is static and package-visible, so it lives as
	 * long as the class is loaded, and nothing here ever clears it.
	 */
	static MediaHubCP mMediaHubInstance = null;

	/**
	 * Assigned once by the constructor and never reassigned. Every forwarding method dereferences
	 * it, so a null handle from the library would fail on the first forwarded call.
	 */
	private MediaHubLib mMediaHubLib = null;

	/**
	 * When an instance is already cached it is returned as is, so the context passed on later
	 * calls is ignored. For example, initHub(a) followed by initHub(b) yields the same object,
	 * built from context a.
	 */
	public static MediaHubObject initHub(Context context) {
		if (mMediaHubInstance == null) {
			// The hub type is set only on the first call, before the constructor runs
			// MediaHubLib.initMediaHub, so the value is already in place when the library is
			// initialised.
			MediaHubUtils.setHubType(0);
			mMediaHubInstance = new MediaHubCP(context);
		}

		return mMediaHubInstance;
	}

	/**
	 * Because the constructor is public, callers can build extra instances that bypass initHub.
	 * Such instances skip the hub-type call, and each one asks MediaHubLib.initMediaHub for its
	 * own handle.
	 */
	public MediaHubCP(Context context) {
		mMediaHubLib = MediaHubLib.initMediaHub(context);
	}

	
	/**
	 * No argument checks or error handling happen in this layer for the forwarding overrides, so
	 * null or out-of-range arguments reach the library unchanged.
	 */
	@Override
	public void setNotificationPendignIntentClass(Context context, String name)
	{
		mMediaHubLib.setNotificationPendignIntentClass(context,name);
	}
	
	@Override
	public long requestProductDetail(Context context, int productId) {
		return mMediaHubLib.requestProductDetail(context, productId);
	}
	
	@Override
	public void setSamsungAccountInfo(Context context,String uid,String mail)
	{
		mMediaHubLib.setSamsungAccountInfo(context, uid, mail);
	}

	@Override
	public boolean checkMediaHubSignIn(Context context) {
		return mMediaHubLib.checkMediaHubSignIn(context);
	}

	@Override
	public long requestInitInicisPurchase(Context context, ProductInfo product,
			String pricing, ArrayList<String> proInfo) {
		return 0;
	}

	@Override
	public long requestConfirmInicisPurchase(Context context, long productId,
			String productAmount, String oneClickUrl) {
		return 0;
	}

	@Override
	public long requestPaymentMethod(Context context) {
		return mMediaHubLib.requestPaymentMethod(context);
	}

	@Override
	public long requestPaymentMethod(Context context, int countryId,
			String countryName) {
		return mMediaHubLib.requestPaymentMethod(context, countryId, countryName);
	}	

	@Override
	public long requestRegisterVoucher(Context context, String pinNumber) {
		return mMediaHubLib.requestRegisterVoucher(context, pinNumber);
	}

	@Override
	public long requestVoucherRename(Context context, int id, String name) {
		return mMediaHubLib.requestVoucherRename(context, id, name);
	}

	/**
	 * The two string ids and the payment amount list reach the library in the order received; this
	 * method neither copies nor inspects the list.
	 */
	@Override
	public long requestPurchase(Context context, ProductInfo product,
			String propertyId, String requestId,
			ArrayList<String> paymentMethodAmount) {
		return mMediaHubLib.requestPurchase(context, product, propertyId, requestId, paymentMethodAmount);
	}

	@Override
	public long requestRefreshMyMediaList(Context context) {
		return mMediaHubLib.requestRefreshMyMediaList(context);
	}

	@Override
	public ArrayList<MyMediaList> requestMyMediaList(Context context, int type) {
		return mMediaHubLib.requestMyMediaList(context, type);
	}

	@Override
	public ArrayList<MyMediaList> requestMyMediaNestingList(Context context,
			int type, int episodeId) {
		return mMediaHubLib.requestMyMediaNestingList(context, type, episodeId);
	}	

	@Override
	public long requestMyDevices(Context context) {
		return mMediaHubLib.requestMyDevices(context);
	}

	@Override
	public long requestDeviceLimitMyDevices(Context context) {
		return mMediaHubLib.requestDeviceLimitMyDevices(context);
	}	

	@Override
	public long requestDeviceRename(Context context, UserDeviceList device,
			String name) {
		return mMediaHubLib.requestDeviceRename(context, device, name);
	}

	@Override
	public long requestNewEpisodes(Context context) {
		return mMediaHubLib.requestNewEpisodes(context);
	}

	/**
	 * Both overloads required by the base class exist here, one for a ProductInfo and one for a
	 * MyMediaList entry. Each maps onto the matching library overload, chosen at compile time from
	 * the argument's static type.
	 */
	@Override
	public long requestDownload(Context context, ProductInfo product,
			String title) {
		return mMediaHubLib.requestDownload(context, product, title);
	}

	@Override
	public void cancelDownload(Context context, ProductInfo product,
			String title, int type) {
		mMediaHubLib.cancelDownload(context, product, title, type);
	}

	@Override
	public void cancelAllDownload(Context context) {
		mMediaHubLib.cancelAllDownload(context);
	}

	@Override
	public long requestDownload(Context context, MyMediaList myMedia, String title) {
		return mMediaHubLib.requestDownload(context, myMedia, title);	
	}

	@Override
	public void cancelDownload(Context context, MyMediaList myMedia, String title, int type) {
		mMediaHubLib.cancelDownload(context, myMedia, title, type);	
	}

	@Override
	public void playTrailer(Context context, String url, String title) {
		mMediaHubLib.playTrailer(context, url, title);
	}

	@Override
	public void playTrailer(Context context, ProductInfo product) {
		mMediaHubLib.playTrailer(context, product);
	}

	@Override
	public void playContent(Context context, ProductInfo product,
			String title) {
		mMediaHubLib.playContent(context, product, title);
	}

	@Override
	public void playContent(Context context, MyMediaList myMedia, String title) {
		mMediaHubLib.playContent(context, myMedia, title);
	}

	@Override
	public void updatePurchasedDrmLicenseStatus(Context context,
			Product product, long diff, String title) {
		mMediaHubLib.updatePurchasedDrmLicenseStatus(context, product, diff, title);
	}

	@Override
	public void updatePurchasedContentInfoToDB(Context context,
			ProductPurchaseRequest request, ProductInfo product) {
		mMediaHubLib.updatePurchasedContentInfoToDB(context, request, product);
	}

	@Override
	public void updateMyMediaList(Context context, Mymedia myMedia) {
		mMediaHubLib.updateMyMediaList(context, myMedia);
	}

	@Override
	public String updateDRMLicenseStatusAfterPlay(Context context) {
		return mMediaHubLib.updateDRMLicenseStatusAfterPlay(context);
	}

	@Override
	public String updateDRMLicenseStatusAfterPlay(Context context, int productId,
			String title, String collectionId, String tid) {
		return mMediaHubLib.updateDRMLicenseStatusAfterPlay(context, productId, title, collectionId, tid);
	}

	@Override
	public void deleteContentFile(Context context, int productId, String title) {
		mMediaHubLib.deleteContentFile(context, productId, title);
	}

	@Override
	public String getDRMLicenseDueDate(Context context, int productId) {
		return mMediaHubLib.getDRMLicenseDueDate(context, productId);
	}

	/**
	 * These DRM queries identify content by product id, title and tid. The int status and the
	 * expiry string come back exactly as the library produces them.
	 */
	@Override
	public int checkDRMLicenseStatus(Context context, int productId,
			String title, String tid) {
		return mMediaHubLib.checkDRMLicenseStatus(context, productId, title, tid);
	}

	@Override
	public String checkDrmExpiraryDate(Context context, int productId,
			String title, String tid) {
		return mMediaHubLib.checkDrmExpiraryDate(context, productId, title, tid);
	}

	@Override
	public boolean checkDownloadSuspend(Context context, int productId,
			String title) {
		return mMediaHubLib.checkDownloadSuspend(context, productId, title);
	}

	@Override
	public ContentStatus checkContentStatus(Context context, int productId,
			String title, String tid) {
		return mMediaHubLib.checkContentStatus(context, productId, title, tid);
	}

	@Override
	public boolean getHDSupport(Context context) {
		return mMediaHubLib.getHDSupport(context);
	}

	@Override
	public ArrayList<HDSupportDevices> getHDSupportDevices(Context context) {
		return mMediaHubLib.getHDSupportDevices(context);
	}

	@Override
	public int getMyDeviceIndex(Context context,
			ArrayList<UserDeviceList> userDeviceLists) {
		return mMediaHubLib.getMyDeviceIndex(context, userDeviceLists);
	}

	@Override
	public void selectMyStorage(Context context, int index) {
		mMediaHubLib.selectMyStorage(context, index);
	}

	@Override
	public int getMyStorage(Context context) {
		return mMediaHubLib.getMyStorage(context);
	}

	/**
	 * The library spells this check and the two helper-readiness checks with a capital I; these
	 * overrides expose them under the base class's lower-case names.
	 */
	@Override
	public boolean isCheckedCurrentTime() {
		return mMediaHubLib.IsCheckedCurrentTime();
	}

	@Override
	public long getRequestIdStoreData() {
		return mMediaHubLib.getRequestIdStoreData();
	}

	@Override
	public boolean isContentProviderHelperReady() {
		return mMediaHubLib.IsContentProviderHelperReady();
	}

	@Override
	public boolean isDownloadHelperReady() {
		return mMediaHubLib.IsDownloadHelperReady();
	}

	@Override
	public RegionsStoreUrl getRegionsStoreUrl() {
		return mMediaHubLib.getRegionsStoreUrl();
	}

	@Override
	public MediaHubDataInfo getMediaStoreData() {
		return mMediaHubLib.getMediaStoreData();
	}

	@Override
	public void cancel() {
		mMediaHubLib.cancel();
	}

	@Override
	public Class<?> getInicisActivity() {
		return null;
	}

	/**
	 * Returns the class object itself, not an instance. As a covariant override, it narrows the
	 * base's Class<?> return type to Class<SignInFlowDialog>.
	 */
	@Override
	public Class<SignInFlowDialog> getSigninFlowDialog() {
		return SignInFlowDialog.class;
	}

	@Override
	public int getType() {
		// Reports the base constant HUB_TYPE_MEDIA, which is 1. This value is independent of the 0
		// that initHub passes to MediaHubUtils.setHubType.
		return HUB_TYPE_MEDIA;
	}

	@Override
	public void requestKorPurchase(Context mContext, ProductInfo product, String pricing,
			ArrayList<String> proInfo, String name, int amount) {
		
	}
	
	/**
	 * This is the only forwarder that checks its context. A null context yields false without
	 * touching the library; otherwise the library's boolean is returned unchanged.
	 */
	@Override
	public boolean compareDBAndRefreshDB(Context mContext) {
		boolean result = false;
		
		if (mContext != null)
			result = mMediaHubLib.compareDBAndRefreshDB(mContext);
		
		return result;
	}

	@Override
	public boolean purchaseUnifiedPayment(Context context, ProductInfo product,
			int paymentCode, String qualityCode) {
		return mMediaHubLib.purchaseUnifiedPayment(context, product, paymentCode, qualityCode);
	}

	@Override
	public void registUnifiedGiftCard(Context context) {
		mMediaHubLib.registUnifiedGiftCard(context);
	}

	@Override
	public long requestPaymentResult(Context context, String responseUrl,
			String extraFullData) {
		return mMediaHubLib.requestPaymentResult(context, responseUrl, extraFullData);
	}
	/**
	 * Takes a product id and title rather than a ProductInfo, unlike checkDownloadFile below,
	 * which receives the whole product object; both answer straight from the library.
	 */
	@Override
	public boolean checkDownloadThreadExist(Context mContext, int mProductID, String mTitle )
	{
		return mMediaHubLib.checkDownloadThreadExist(mContext, mProductID, mTitle);
		
	
	}
	@Override
	public boolean checkDownloadFile(Context context, ProductInfo product,
			String title) {
		return mMediaHubLib.checkDownloadFile(context, product, title);
	}
}
