/*
 * Runs one network request on its own thread and reports the outcome to a Handler. The constructor
 * keeps the request message and the Handler. run() copies the current access token into the shared
 * ContentProviderBase singleton, flags some requests for account verification, then switches on
 * the message id to call an AccountService, CommonService, ProductService or PurchaseService
 * method. Each parsed result is stored in ContentRepository under the request id, while a Bundle
 * collects the success flag, error code, error text and retry id. Some responses also write
 * settings back into ContentProviderBase or ConfigManager before the single reply Message is sent.
 */
package com.samsung.videohub.contentProvider;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.samsung.videohub.R;
import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.config.ConfigManager;
import com.samsung.videohub.sp.AccountService;
import com.samsung.videohub.sp.CommonService;
import com.samsung.videohub.sp.ProductService;
import com.samsung.videohub.sp.PurchaseService;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * One instance serves exactly one RequestMessage; a Java Thread can be started only once, so each
 * request needs a new instance.
 */
public class ContentProviderThread extends Thread {

	/**
	 * Put into Message.what whenever cancel() was not seen; whether the request itself succeeded
	 * travels separately in the Bundle's response_msg flag, so SUCCESS does not imply a usable
	 * result.
	 */
	public static final int SUCCESS = 0;
	/**
	 * Put into Message.what when mCanceled is true at the end of run(), even if the request was
	 * fully carried out and its data stored.
	 */
	public static final int CANCELED = -1;

	private Context mContext;
	private RequestMessage mMessage;
	/**
	 * Receives exactly one Message per run(), delivered on whatever thread this Handler is bound
	 * to.
	 */
	private Handler mFinishHandler;

	/**
	 * Read once before dispatch and again when the reply is built; only cancel() sets it, and
	 * nothing resets it.
	 */
	private boolean mCanceled;

	/**
	 * Stores references only; no network work happens until start() runs run() on the new thread.
	 */
	public ContentProviderThread(Context context, RequestMessage message,
			Handler finishHandler) {
		mContext = context;
		mMessage = message;
		mFinishHandler = finishHandler;

		mCanceled = false;
	}

	public RequestMessage getRequestMessage() {
		return mMessage;
	}

	/**
	 * This id is the key used for ContentRepository.putData below, so a receiver can fetch the
	 * stored result with it or with the req_message parcel in the reply.
	 */
	public long getRequestId() {
		return mMessage.reqId;
	}

	@Override
	public void run() {

		// Reply bundle: req_message is always present; response_msg is added once the request is
		// handled, and failures add error_code, error_msg and retry_carrire_billing as set below.
		Bundle b = new Bundle();

		// May be null; cases that need parameters check it and answer response_msg false with
		// error_code 2 instead of calling a service.
		Bundle data = mMessage.data;

		b.putParcelable("req_message", mMessage);

		// A cancel before start skips all network work, but the reply is still sent, holding only
		// req_message, with what set to CANCELED.
		if (mCanceled == false) {
			try {
				// The token is copied into the shared singleton before every request, so each
				// service call below sees the token current at dispatch time.
				ContentProviderBase.getInstance(mContext).setAccess_token(
						Utils.getAccess_token());

				// Runs before the switch, so the verification value is set for the listed ids even
				// when the request then fails or throws.
				updateNeedCheckAccountVerify(mMessage.messageId);

				// Each case stores its result, possibly null, with ContentRepository.putData and
				// then sets response_msg true; a service call that throws skips both, because it
				// runs as the putData argument, and control goes to the catch blocks.
				switch (mMessage.messageId) {
				// Account
				case 1:
					if (data != null) {
						String authCode = data.getString("auth_code");
						ContentRepository.putData(mMessage.reqId,
								AccountService.responseAuthAccessToken(authCode));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				case 2:
					if (data != null) {
						// A missing refresh_Token key reads as null and is passed on as is.
						String refresh_Token = data.getString("refresh_Token");
						ContentRepository.putData(
								mMessage.reqId,
								AccountService
										.responseAuthAccessTokenAndRefreshToken(
												ContentProviderBase
														.getInstance(mContext),
												refresh_Token));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				// Common
				case 3:
					// Same service call as 201, but here the result is only stored; no store
					// settings are written to the singleton.
					ContentRepository.putData(
							mMessage.reqId,
							CommonService.responseMediaStore(mContext,
									ContentProviderBase
											.getInstance(mContext)));
					b.putBoolean("response_msg", true);
					break;
				case 201:
					CommonStructure.RegionsStoreUrl storeUrl = CommonService
							.responseMediaStore(mContext, ContentProviderBase
									.getInstance(mContext));
					ContentRepository.putData(mMessage.reqId, storeUrl);
					// Settings are applied only for a non-null result with mResultCode 0;
					// otherwise the result is still stored and response_msg is still true, so the
					// receiver must inspect mResultCode itself.
					if (storeUrl != null && storeUrl.mResultCode == 0) {
						// A single trailing slash is removed before saving, e.g. a URL ending in
						// "abc/" is saved ending in "abc"; only the last character is checked, so
						// "abc//" becomes "abc/".
						int storeUrlLastIndex = storeUrl.mStoreUrl.length() - 1;
						String lastChar = String.valueOf(storeUrl.mStoreUrl
								.charAt(storeUrlLastIndex));
						if (lastChar.equals("/")) {
							ContentProviderBase.getInstance(mContext)
									.setStoreUrl(
											storeUrl.mStoreUrl.substring(0,
													storeUrlLastIndex));
						} else {
							ContentProviderBase.getInstance(mContext)
									.setStoreUrl(storeUrl.mStoreUrl);
						}
						ContentProviderBase.getInstance(mContext).setShopId(
								storeUrl.mShopId);
						ContentProviderBase.getInstance(mContext).setChannelId(
								storeUrl.mChannelId);
						ContentProviderBase.getInstance(mContext)
								.setRatingLevel(storeUrl.mRatingLevel);
						ContentProviderBase.getInstance(mContext)
								.setForceUpgradeYn(storeUrl.mForceUpgradeYn);
						ContentProviderBase.getInstance(mContext)
								.SetUpgradeMarket(storeUrl.mUpgradeMarket);
						ContentProviderBase
								.getInstance(mContext)
								.setTrailerDownloadNetwork(
										storeUrl.mTrailerDownloadNetwork);
						// When Utils.isCurrentNetworkTIM reports true, the download network is set
						// to the fixed value "03" instead of the server's value.
						if (Utils.isCurrentNetworkTIM(mContext)) {
							ContentProviderBase.getInstance(mContext)
									.setDownloadNetwork("03");
						} else {
							ContentProviderBase
									.getInstance(mContext)
									.setDownloadNetwork(
											storeUrl.mDownloadNetwork);
						}
						// Empty or missing values fall back to "N" here and to the localized
						// charge_for_trailer_view text below, so this case never passes null or an
						// empty string for these two settings.
						if (storeUrl.mTrailerPopupYn != null && !storeUrl.mTrailerPopupYn.isEmpty()) {
							ContentProviderBase.getInstance(mContext).setTrailerPopupYn(storeUrl.mTrailerPopupYn);
						} else {
							ContentProviderBase.getInstance(mContext).setTrailerPopupYn("N");
						}
						if (storeUrl.mTrailerPopupMessage != null && !storeUrl.mTrailerPopupMessage.isEmpty()) {
							ContentProviderBase.getInstance(mContext).setTrailerPopupMsg(storeUrl.mTrailerPopupMessage);
						} else {
							ContentProviderBase.getInstance(mContext).setTrailerPopupMsg(mContext.getText(R.string.charge_for_trailer_view).toString());
						}
						// Utils.getLanguageCode picks the code from the server's language list
						// together with the context.
						ContentProviderBase
								.getInstance(mContext)
								.setLanguageCode(
										Utils.getLanguageCode(mContext,
												storeUrl.mLanguageList));
						ContentProviderBase.getInstance(mContext)
								.setDomainSupportYn(storeUrl.mDomainSupportYn);
					}
					b.putBoolean("response_msg", true);
					break;
				case 202: {
					CommonStructure.MediaHubDataInfo mediaHubDataInfo = CommonService
							.responseStoreData(ContentProviderBase
									.getInstance(mContext));
					// Store data is applied only for a non-null result with mResultCode 0, while
					// putData runs after the check in every case, so a failed result is still
					// stored.
					if (mediaHubDataInfo != null
							&& mediaHubDataInfo.mResultCode == 0) {
						ContentProviderBase.getInstance(mContext)
								.setCurrencyUnit(mediaHubDataInfo.mCurrencyUnit);
						ContentProviderBase.getInstance(mContext)
								.setCountryCode(mediaHubDataInfo.mCountryCode);
						ContentProviderBase.getInstance(mContext)
								.setShopTimeZone(mediaHubDataInfo.mShopTimeZone);
						ContentProviderBase.getInstance(mContext).setLocale(
								mediaHubDataInfo.mLocale);
					}
					ContentRepository.putData(mMessage.reqId, mediaHubDataInfo);
					b.putBoolean("response_msg", true);
				}
					break;
				case 203: {
					if (data != null) {
						String eulaTypeCode = data.getString("eula_typecode");
						ContentRepository
								.putData(
										mMessage.reqId,
										CommonService
												.responseMediaHubEula(
														ContentProviderBase
																.getInstance(mContext),
														eulaTypeCode));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 204: {
					if (data != null) {
						String screenId = data.getString("screen_id");
						ContentRepository.putData(mMessage.reqId, CommonService.responseHelp(ContentProviderBase.getInstance(mContext), screenId));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 205: {
					if (data != null) {
						String eventTypeCode = data.getString("event_type_code");
						String logMessage = data.getString("log_message");
						ContentRepository.putData(
									mMessage.reqId,
										CommonService.responseDeviceEventLog(mContext, ContentProviderBase
														.getInstance(mContext), eventTypeCode, logMessage));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 206: {
					if (data != null) {
						String eventTypeCode = data.getString("event_type_code");
						// A missing product_id reads as 0, the Bundle default for getInt.
						int productId = data.getInt("product_id");
						ContentRepository.putData(
									mMessage.reqId,
										CommonService.responseViewLog(ContentProviderBase
														.getInstance(mContext), eventTypeCode, productId));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				// Product
				case 301: {
					// homeType is always null here; no request parameter feeds it.
					String homeType = null;
					ContentRepository.putData(mMessage.reqId, ProductService
							.responseMain(mContext,
									ContentProviderBase.getInstance(mContext),
									homeType));
					b.putBoolean("response_msg", true);
				}
					break;
				case 303: {
					if (data != null) {
						String productTypeCode = data
								.getString("product_Type_Code");
						ContentRepository.putData(mMessage.reqId,
								ProductService.responseCategoryList(mContext,
										ContentProviderBase
												.getInstance(mContext),
										productTypeCode));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 304: {
					if (data != null) {
						// getParcelable yields null for a missing key, and that null is passed to
						// the service unchanged.
						CommonStructure.ProductsRequestInfo reqInfo = data
								.getParcelable("productsRequest_info");
						ContentRepository.putData(mMessage.reqId,
								ProductService.responseCategoryProducts(
										mContext, ContentProviderBase
												.getInstance(mContext),
										reqInfo));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 305: {
					if (data != null) {
						int productId = data.getInt("product_id");

						CommonStructure.ProductInfo productInfo = ProductService
								.responseProducts(mContext,
										ContentProviderBase
												.getInstance(mContext), productId);
						// The HD-capable device list is saved in ConfigManager only for a
						// successful product response; the result is stored either way.
						if (productInfo != null
								&& productInfo.mResultCode == 0) {
							ConfigManager.setHDSupportDevices(mContext,
									productInfo.mHDSupportDevices);
						}
						ContentRepository.putData(mMessage.reqId, productInfo);
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 306: {
					if (data != null) {
						String categoryId = data.getString("category_id");
						// Missing bounds default to -1 and are passed to the service unchanged.
						int startNum = data.getInt("start_num", -1);
						int endNum = data.getInt("end_num", -1);
						ContentRepository.putData(mMessage.reqId,
								ProductService.responseCategoryFeatured(
										mContext, ContentProviderBase
												.getInstance(mContext),
										categoryId, startNum, endNum));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 307: {
					if (data != null) {
						String productTypeCode = data
								.getString("product_Type_Code");
						// Unlike 306 and 507, a missing end_num reads as 0, the Bundle default.
						int endNum = data.getInt("end_num");
						ContentRepository.putData(mMessage.reqId,
								ProductService.responseProductAll(mContext,
										ContentProviderBase
												.getInstance(mContext),
										productTypeCode, endNum));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 308: {
					if (data != null) {
						CommonStructure.SearchRequestInfo reqInfo = data
								.getParcelable("search_info");
						ContentRepository.putData(mMessage.reqId,
								ProductService.responseOspSearchResult(mContext,
										ContentProviderBase
												.getInstance(mContext),
										reqInfo));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				// Account
				case 401: {
					if (data != null) {
						String user_Token = data.getString("user_token");
						CommonStructure.SignInResult signInResult = AccountService
								.responseSignIn(mContext, ContentProviderBase
										.getInstance(mContext), user_Token);
						// On success the singleton gets the user id and blacklist flag,
						// ConfigManager gets the HD device list, and hd_available_device is saved
						// through Utils.insertVideoHubData.
						if (signInResult != null
								&& signInResult.mResultCode == 0) {
							ContentProviderBase.getInstance(mContext)
									.setUserId(signInResult.mUserId);
							ContentProviderBase.getInstance(mContext)
									.setBlackListCheck(
											signInResult.mBlackListCheck);
							ConfigManager.setHDSupportDevices(mContext,
									signInResult.mHDSupportDevices);
							// A rating level of -1 leaves the value set earlier, for example by
							// case 201, unchanged.
							if (signInResult.mRatingLevel != -1)
								ContentProviderBase.getInstance(mContext)
										.setRatingLevel(
												signInResult.mRatingLevel);
							Utils.insertVideoHubData(mContext,
									"hd_available_device",
									signInResult.mHdAvailableDevice);
						}
						ContentRepository.putData(mMessage.reqId, signInResult);
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 402: {
					ContentRepository.putData(mMessage.reqId, AccountService
							.responseCheckNewEpisode(ContentProviderBase
									.getInstance(mContext)));
					b.putBoolean("response_msg", true);
				}
					break;
				case 403: {
					ContentRepository.putData(mMessage.reqId, AccountService
							.responseMyPaymetMethods(ContentProviderBase
									.getInstance(mContext)));
					b.putBoolean("response_msg", true);
				}
					break;
				case 404: {
					ContentRepository.putData(mMessage.reqId, AccountService
							.responseCardTypes(ContentProviderBase
									.getInstance(mContext)));
					b.putBoolean("response_msg", true);
				}
					break;
				case 405: {
					if (data != null) {
						// The explicit cast matches the declared type; a missing card_id key gives
						// null.
						CommonStructure.CardRequestInfo reqInfo = (CommonStructure.CardRequestInfo) data
								.getParcelable("card_id");
						ContentRepository.putData(mMessage.reqId,
								AccountService.responseRegisterCard(
										ContentProviderBase
												.getInstance(mContext),
										reqInfo));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 406: {
					if (data != null) {
						String redeemId = data.getString("redeem_id");
						int productId = data.getInt("product_id");
						String pricingTypeCode = data
								.getString("price_type_code");
						ContentRepository.putData(mMessage.reqId,
								AccountService.responseRegisterGiftCard(
										ContentProviderBase
												.getInstance(mContext),
										redeemId, productId, pricingTypeCode));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 407: {
					if (data != null) {
						long userPaymentMethodId = data
								.getLong("user_payment_method_id");
						// An explicit null default is given for promotion_Id, so an absent key
						// reaches the service as null.
						String promotionId = data.getString("promotion_Id",
								null);
						ContentRepository.putData(mMessage.reqId,
								AccountService.responseDeletePaymentMethods(
										ContentProviderBase
												.getInstance(mContext),
										userPaymentMethodId, promotionId));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 408: {
					ContentRepository.putData(mMessage.reqId, AccountService
							.responseDeviceInfo(ContentProviderBase
									.getInstance(mContext)));
					b.putBoolean("response_msg", true);
				}
					break;
				case 409: {
					ContentRepository.putData(mMessage.reqId, AccountService
							.responseRegisterDevice(mContext,
									ContentProviderBase.getInstance(mContext)));
					b.putBoolean("response_msg", true);
				}
					break;
				case 410: {
					if (data != null) {
						String deviceType = data.getString("type");
						String deviceUid = data.getString("device_uid");
						String deviceId = data.getString("device_id");
						String deviceNickname = data.getString("device_nickname");

						ContentRepository.putData(mMessage.reqId,
								AccountService.responseEditDeviceInfo(
										ContentProviderBase
												.getInstance(mContext),
										deviceType, deviceUid, deviceId,
										deviceNickname));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 411: {
					if (data != null) {
						String method = data.getString("domain_method");
						String userId = data.getString("domain_userid");
						ContentRepository.putData(mMessage.reqId,
								AccountService.responseDeviceDomainHardening(
										ContentProviderBase
												.getInstance(mContext),
										method, userId));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 412: {
					if (data != null) {
						String deviceType = data.getString("type");
						String deviceUid = data.getString("delete_device_uid");
						String oldUserID = data.getString("old_user_id");
						CommonStructure.RemoveDevice removeDevice = AccountService
								.responseRemoveDeviceInfo(
										ContentProviderBase
												.getInstance(mContext),
										deviceType, deviceUid, oldUserID);
						if (removeDevice != null
								&& removeDevice.mResultCode == 0) {
							ConfigManager.setHDSupportDevices(mContext,
									removeDevice.mHDSupportDevices);
						}
						ContentRepository.putData(mMessage.reqId,
								removeDevice);
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				// Purchase
				case 501: {
					if (data != null) {
						int productId = data.getInt("product_id");
						String pricingTypeCode = data
								.getString("price_type_code");
						// productId and pricingTypeCode default to 0 and null when their keys are
						// absent.
						ContentRepository.putData(mMessage.reqId,
								PurchaseService
										.responsechoosePaymentMethodsReq(
												mContext, ContentProviderBase
														.getInstance(mContext),
												productId, pricingTypeCode));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 502: {
					if (data != null) {
						CommonStructure.PurchaseRequestInfo reqInfo = data
								.getParcelable("purchaseRequest_info");

						CommonStructure.ProductPurchaseRequest productPurchaseRequest = PurchaseService
								.responsePurchaseReq(
										mContext,
										ContentProviderBase
												.getInstance(mContext),
										reqInfo);

						// A result code of 5001 clears the user id and account in the singleton;
						// the same check follows cases 503, 504 and 505.
						if (productPurchaseRequest.mResultCode == 5001) {
							ContentProviderBase.getInstance(mContext)
									.setUserId(null);
							ContentProviderBase.getInstance(mContext)
									.setSamsungAccount(null);
						}

						ContentRepository.putData(mMessage.reqId,
								productPurchaseRequest);
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 503: {
					if (data != null) {
						// Unlike the other purchase cases, the request object is filled field by
						// field from separate Bundle keys; absent keys give 0 or null.
						CommonStructure.DownloadUrlRequestInfo reqInfo = new CommonStructure.DownloadUrlRequestInfo();
						reqInfo.orderId = data.getLong("order_id");
						reqInfo.orderItemId = data.getLong("order_Item_Id");
						reqInfo.productId = data.getInt("product_id");
						reqInfo.videoAttrTypeCode = data
								.getString("video_attr_type_code");
						reqInfo.downloadType = data.getInt("download_type");

						CommonStructure.ProductDownloadUrl productDownloadUrl = PurchaseService
								.responseDownloadUrlReq(
										ContentProviderBase
												.getInstance(mContext), reqInfo);

						if (productDownloadUrl.mResultCode == 5001) {
							ContentProviderBase.getInstance(mContext)
									.setUserId(null);
							ContentProviderBase.getInstance(mContext)
									.setSamsungAccount(null);
						}

						ContentRepository.putData(mMessage.reqId,
								productDownloadUrl);
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 504: {
					if (data != null) {
						CommonStructure.PurchaseRequestInfo purchaseRequestInfo = (CommonStructure.PurchaseRequestInfo) data
								.getParcelable("inicis_purchase_reqeust_info");
						CommonStructure.InitInicisPurchaseResult initInicisPurchaseResult = PurchaseService
								.responseInitInicisPurchase(
										mContext,
										ContentProviderBase
												.getInstance(mContext),
										purchaseRequestInfo);
						ContentRepository.putData(mMessage.reqId,
								initInicisPurchaseResult);
						// Here the result is stored before the 5001 check; the order does not
						// change what is stored, because the check only touches the singleton.
						if (initInicisPurchaseResult.mResultCode == 5001) {
							ContentProviderBase.getInstance(mContext)
									.setUserId(null);
							ContentProviderBase.getInstance(mContext)
									.setSamsungAccount(null);
						}
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 505: {
					if (data != null) {
						long orderId = data.getLong("order_id");
						String initToken = data
								.getString("inicis_purchase_init_token");
						String compelteUrl = data
								.getString("inicis_puarchse_complete_url");
						CommonStructure.ProductPurchaseRequest productPurchaseRequest = PurchaseService
								.responseConfirmInicisPurchase(
										ContentProviderBase
												.getInstance(mContext),
										orderId, initToken, compelteUrl);

						if (productPurchaseRequest.mResultCode == 5001) {
							ContentProviderBase.getInstance(mContext)
									.setUserId(null);
							ContentProviderBase.getInstance(mContext)
									.setSamsungAccount(null);
						}

						ContentRepository.putData(mMessage.reqId,
								productPurchaseRequest);
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 507: {
					if (data != null) {
						int startNum = data.getInt("start_num", -1);
						int endNum = data.getInt("end_num", -1);
						ContentRepository.putData(mMessage.reqId,
								PurchaseService.responseMyPurchases(
										ContentProviderBase
												.getInstance(mContext),
										startNum, endNum));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 508: {

					if (data != null) {
						long orderId = data.getLong("order_id");
						ContentRepository.putData(mMessage.reqId,
								PurchaseService.responsePurchaseInfo(
										ContentProviderBase
												.getInstance(mContext),
										orderId));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 509: {
					// groupCode starts as an empty string so the call proceeds when data is null;
					// a Bundle without group_id still yields null from getString.
					String groupCode = "";
					if (data != null) {
						groupCode = data.getString("group_id");
					}
					ContentRepository.putData(mMessage.reqId,
							PurchaseService.responseMyMedia(ContentProviderBase
									.getInstance(mContext), groupCode));
					b.putBoolean("response_msg", true);
				}
					break;
				case 510: {
					if (data != null) {
						ArrayList<CommonStructure.ArchiveRequestInfo> reqInfo = data
								.getParcelableArrayList("archive_info");
						// A null bundle and a missing archive_info list both end with error_code 2
						// and no stored result.
						if (reqInfo != null) {
							String archiveCmd = data.getString("archive_cmd");
							ContentRepository.putData(mMessage.reqId,
									PurchaseService.responseArchive(
											ContentProviderBase
													.getInstance(mContext),
											reqInfo, archiveCmd));
							b.putBoolean("response_msg", true);
						} else {
							b.putBoolean("response_msg", false);
							b.putInt("error_code", 2);
						}
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 511: {
					if (data != null) {
						// A missing register_first_play_expiration_info key gives null, which is
						// sent to the service unchanged.
						CommonStructure.RegisterFirstPlayExpirationInfo reqInfo = (CommonStructure.RegisterFirstPlayExpirationInfo) data
								.getParcelable("register_first_play_expiration_info");
						ContentRepository.putData(
								mMessage.reqId,
								PurchaseService
										.responseRegisterFirstPlayExpiration(
												ContentProviderBase
														.getInstance(mContext),
												reqInfo));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 512: {
					if (data != null) {
						String paymentResult = data
								.getString("payment_receite");
						String paymentSignature = data
								.getString("payment_signature");
						ContentRepository.putData(
								mMessage.reqId,
								PurchaseService.responsePaymentResult(
										ContentProviderBase
												.getInstance(mContext),
										paymentResult, paymentSignature));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				// Unknown message ids are rejected with error_code 2 and leave no
				// ContentRepository entry.
				default:
					b.putBoolean("response_msg", false);
					b.putInt("error_code", 2);
					break;
				}
			} catch (NotAvailableWifiException e) {
				// Every catch block sets retry_carrire_billing to the message id, so the receiver
				// knows which request to reissue.
				e.printStackTrace();
				b.putBoolean("response_msg", false);
				b.putInt("error_code", 9);
				b.putInt("retry_carrire_billing", mMessage.messageId);
			} catch (SocketException e) {
				e.printStackTrace();
				b.putBoolean("response_msg", false);
				// An error_code (11) is written only when Utils.isCurrentNetworkSFR is true;
				// otherwise this reply carries no error_code key at all, and the same holds for
				// the timeout case below.
				if (Utils.isCurrentNetworkSFR(mContext) == true)
					b.putInt("error_code", 11);
				b.putInt("retry_carrire_billing", mMessage.messageId);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				b.putBoolean("response_msg", false);
				if (Utils.isCurrentNetworkSFR(mContext) == true)
					b.putInt("error_code", 11);
				b.putInt("retry_carrire_billing", mMessage.messageId);
			} catch (UnknownHostException e) {
				// UnknownHostException and the two socket exceptions are subclasses of
				// IOException, so they must be caught above it to get their own codes and texts.
				e.printStackTrace();
				b.putBoolean("response_msg", false);
				b.putInt("error_code", 1);
				b.putString("error_msg",
						mContext.getString(R.string.network_or_server_unstable));
				b.putInt("retry_carrire_billing", mMessage.messageId);
			} catch (IOException e) {
				e.printStackTrace();
				b.putBoolean("response_msg", false);
				b.putInt("retry_carrire_billing", mMessage.messageId);

				// Error 10 is chosen when no store URL is known yet and the request is not 201,
				// the case that fetches that URL; e.g. a failing 301 before any successful 201
				// gets 10, while a failing 201 itself gets 1.
				if ((ContentProviderBase.getInstance(mContext).getStoreUrl(false) == null)
						&& (mMessage.messageId != 201)) {

					b.putInt("error_code", 10);
					b.putString(
							"error_msg",
							mContext.getResources()
									.getText(R.string.not_enough_server_Info)
									.toString());

				} else {
					b.putInt("error_code", 1);
					b.putString(
							"error_msg",
							mContext.getString(R.string.network_or_server_unstable));
				}
			} catch (JSONException e) {
				// JSON parse failures are logged through Utils.LogE under the VideoHubAPP tag
				// instead of printing the stack trace.
				Utils.LogE("VideoHubAPP", e.getMessage(), e);
				b.putBoolean("response_msg", false);
				b.putInt("error_code", 8);
				b.putString("error_msg",
						mContext.getString(R.string.network_or_server_unstable));
				b.putInt("retry_carrire_billing", mMessage.messageId);
			} catch (IllegalStateException e) {
				// IllegalStateException is caught apart from the general Exception so it can show
				// the connecting_server_videohub text, still with error_code 0.
				e.printStackTrace();
				b.putBoolean("response_msg", false);
				b.putInt("error_code", 0);
				b.putString("error_msg",
						mContext.getString(R.string.connecting_server_videohub));
				b.putInt("retry_carrire_billing", mMessage.messageId);
			} catch (Exception e) {
				// Any other exception, runtime ones from the services included, gets error_code 0
				// and the unstable-network text.
				e.printStackTrace();
				b.putBoolean("response_msg", false);
				b.putInt("error_code", 0);
				b.putString("error_msg",
						mContext.getString(R.string.network_or_server_unstable));
				b.putInt("retry_carrire_billing", mMessage.messageId);
			}
		}

		// The reply is built and sent on every path, canceled or not, so the Handler gets exactly
		// one Message per run().
		Message msg = new Message();
		// mCanceled is read again here, so a cancel() during the request marks a finished result
		// CANCELED even though ContentRepository may already hold its data.
		msg.what = mCanceled ? CANCELED : SUCCESS;
		msg.setData(b);
		mFinishHandler.sendMessage(msg);
	}

	/**
	 * Only sets the flag; a network call already in progress is not interrupted and runs to its
	 * end.
	 */
	public void cancel() {
		mCanceled = true;
	}

	/**
	 * For the listed account and purchase ids, when Utils.checkNeedSignIn returns false the
	 * singleton's account-verify value is set to 60; any other id leaves it unchanged.
	 */
	private void updateNeedCheckAccountVerify(int messageId) {
		switch (messageId) {
		// Account
		case 403:
		case 405:
		case 406:
		case 407:
		case 408:
		case 410:
		case 412:
			// Purchase
		case 502:
		case 504:
		case 505:
		case 507:
		case 508:
		case 509:
		case 510:
			// When sign-in is still needed, the value is left as it was rather than cleared.
			if (Utils.checkNeedSignIn(mContext) == false) {
				ContentProviderBase.getInstance(mContext)
						.setNeedCheckAccountVerify(60);
			}
			break;
		default:
			break;
		}

	}
}
