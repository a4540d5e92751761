/*
 * Declares, as abstract methods with no shared implementation, the operations a hub back end must
 * supply: sign-in, purchase and payment, owned media lists, devices, downloads, playback and DRM
 * license checks. Code holding a MediaHubObject, such as the instance returned by
 * MediaHubCP.initHub, calls these without knowing the concrete class. It can call getType to tell
 * back ends apart. Every method is abstract, so a subclass must override all of them before it can
 * be instantiated.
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

import java.util.ArrayList;

public abstract class MediaHubObject {
	/**
	 * These are the values getType reports to identify the back end; MediaHubCP reports
	 * HUB_TYPE_MEDIA. They are compile-time constants, so callers that compare against them inline
	 * the numbers and must be recompiled if the values change.
	 */
	public static final int HUB_TYPE_MEDIA = 1;
	public static final int HUB_TYPE_VIDEO = 2;
	
	public abstract int getType();

	public abstract void setNotificationPendignIntentClass(Context context, String name);
	
	public abstract void setSamsungAccountInfo(Context context,String uid,String mail);
	
	public abstract long requestProductDetail(Context context, int productId);

	public abstract boolean checkMediaHubSignIn(Context context);

	public abstract long requestInitInicisPurchase(Context context,
			ProductInfo product, String pricing, ArrayList<String> proInfo);

	public abstract long requestConfirmInicisPurchase(Context context,
			long productId, String productAmount, String oneClickUrl);

	/**
	 * Comes in two overloads: one takes only a context, the other adds a country id and a country
	 * name. An implementation must override both.
	 */
	public abstract long requestPaymentMethod(Context context);

	public abstract long requestPaymentMethod(Context context, int countryId,
			String countryName);

	public abstract long requestRegisterVoucher(Context context, String pinNumber);

	public abstract long requestVoucherRename(Context context, int id, String name);

	public abstract long requestPurchase(Context context, ProductInfo product,
			String propertyId, String requestId,
			ArrayList<String> paymentMethodAmount);

	/**
	 * Methods returning long hand back whatever the implementation produces. MediaHubCP passes the
	 * library's long straight through, so MediaHubLib defines what the number means.
	 */
	public abstract long requestRefreshMyMediaList(Context context);

	public abstract ArrayList<MyMediaList> requestMyMediaList(Context context,
			int type);

	public abstract ArrayList<MyMediaList> requestMyMediaNestingList(
			Context context, int type, int episodeId);

	public abstract long requestMyDevices(Context context);

	public abstract long requestDeviceLimitMyDevices(Context context);

	public abstract long requestDeviceRename(Context context, UserDeviceList device,
			String name);

	public abstract long requestNewEpisodes(Context context);

	/**
	 * The download, cancel and play operations each come in a ProductInfo form and a MyMediaList
	 * form. Overload resolution picks one from the argument's static type, so passing a bare null
	 * needs a cast to pick a form.
	 */
	public abstract long requestDownload(Context context, ProductInfo product,
			String title);

	public abstract void cancelDownload(Context context, ProductInfo product,
			String title, int type);

	public abstract void cancelAllDownload(Context context);
	
	public abstract long requestDownload(Context context, MyMediaList myMedia,
			String title);

	public abstract void cancelDownload(Context context, MyMediaList myMedia,
			String title, int type);

	public abstract void playTrailer(Context context, String url, String title);

	public abstract void playTrailer(Context context, ProductInfo product);

	public abstract void playContent(Context context, ProductInfo product,
			String title);

	public abstract void playContent(Context context, MyMediaList myMedia,
			String title);

	public abstract void updatePurchasedDrmLicenseStatus(Context context,
			Product product, long diff, String title);

	public abstract void updatePurchasedContentInfoToDB(Context context,
			ProductPurchaseRequest request, ProductInfo product);

	public abstract void updateMyMediaList(Context context, Mymedia myMedia);

	public abstract String updateDRMLicenseStatusAfterPlay(Context context);

	public abstract String updateDRMLicenseStatusAfterPlay(Context context,
			int productId, String title, String collectionId, String tid);

	public abstract void deleteContentFile(Context context, int productId,
			String title);

	public abstract String getDRMLicenseDueDate(Context context, int productId);

	/**
	 * These checks identify content by product id, title and tid, while getDRMLicenseDueDate takes
	 * only the product id.
	 */
	public abstract int checkDRMLicenseStatus(Context context, int productId,
			String title, String tid);

	public abstract String checkDrmExpiraryDate(Context context, int productId,
			String title, String tid);

	public abstract boolean checkDownloadSuspend(Context context, int productId,
			String title);

	public abstract ContentStatus checkContentStatus(Context context,
			int productId, String title, String tid);

	public abstract boolean getHDSupport(Context context);

	public abstract ArrayList<HDSupportDevices> getHDSupportDevices(Context context);

	public abstract int getMyDeviceIndex(Context context,
			ArrayList<UserDeviceList> userDeviceLists);

	public abstract void selectMyStorage(Context context, int index);

	public abstract int getMyStorage(Context context);

	/**
	 * Unlike most methods here, these status accessors take no Context, so implementations must
	 * answer from state they already hold.
	 */
	public abstract boolean isCheckedCurrentTime();

	public abstract long getRequestIdStoreData();

	public abstract boolean isContentProviderHelperReady();

	public abstract boolean isDownloadHelperReady();

	public abstract RegionsStoreUrl getRegionsStoreUrl();

	public abstract MediaHubDataInfo getMediaStoreData();

	public abstract void cancel();

	/**
	 * Both return Class objects rather than instances. Declaring Class<?> lets a subclass narrow
	 * the type, as MediaHubCP does with its sign-in dialog class.
	 */
	public abstract Class<?> getInicisActivity();

	public abstract Class<?> getSigninFlowDialog();

	public abstract void requestKorPurchase(Context context, ProductInfo product,
			String pricing, ArrayList<String> proInfo, String name, int amount);

	/**
	 * MediaHubCP returns false when this context is null, so a caller sees the same result for a
	 * null context as for a false answer from the library.
	 */
	public abstract boolean compareDBAndRefreshDB(Context mContext);

	public abstract boolean purchaseUnifiedPayment(Context context, ProductInfo product,
			int paymentCode, String qualityCode);

	public abstract void registUnifiedGiftCard(Context context);

	public abstract long requestPaymentResult(Context context, String responseUrl,
			String extraFullData);
	/**
	 * Both download checks answer a yes-or-no question. The first keys on product id and title,
	 * the second on a full ProductInfo plus title.
	 */
	public abstract boolean checkDownloadThreadExist(Context mContext, int mProductID, String mTitle );
	public abstract boolean checkDownloadFile(Context context,
			ProductInfo product, String title);

}
