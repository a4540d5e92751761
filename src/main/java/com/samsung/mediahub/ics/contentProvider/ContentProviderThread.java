/*
 * Runs one request on its own thread and reports the outcome to a Handler. run() copies the
 * current access token onto the shared ContentProviderBase singleton, flags account verification
 * for some message ids, then switches on the message id to call one AccountService, CommonService,
 * ProductService or PurchaseService method. That method's result is stored in ContentRepository
 * under the request id, while a Bundle describing success or failure travels back in the finish
 * Message. A few cases also copy fields of a successful result onto the singleton or into
 * ConfigManager, so later requests on any thread see them. cancel() only sets a flag that run()
 * reads before the work and again when it builds the finish Message.
 */
package com.samsung.mediahub.ics.contentProvider;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.samsung.mediahub.ics.R;
import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.sp.AccountService;
import com.samsung.mediahub.ics.sp.CommonService;
import com.samsung.mediahub.ics.sp.ProductService;
import com.samsung.mediahub.ics.sp.PurchaseService;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.json.JSONException;

public class ContentProviderThread extends Thread {

	/**
	 * Value of Message.what when the flag set by cancel() is still false at send time; CANCELED is
	 * used otherwise.
	 */
	public static final int SUCCESS = 0;
	public static final int CANCELED = -1;

	/**
	 * Used for the service calls, for network checks and for the error strings placed in the
	 * result Bundle.
	 */
	private Context mContext = null;
	/**
	 * Carries messageId (which branch runs), reqId (the ContentRepository key) and an optional
	 * data Bundle of arguments.
	 */
	private RequestMessage mMessage = null;
	private Handler mFinishHandler = null;
	/**
	 * Set only by cancel(); read once before dispatch and once when the finish Message is built.
	 */
	private boolean mCanceled = false;

	/**
	 * Process-wide singleton shared with every other ContentProviderThread, so its setters affect
	 * all later requests.
	 */
	private ContentProviderBase base;

	/**
	 * Only stores the arguments and looks up the singleton; no request work happens until the
	 * thread is started.
	 */
	public ContentProviderThread(Context context, RequestMessage message,
			Handler finishHandler) {
		mContext = context;
		mMessage = message;
		mFinishHandler = finishHandler;
		mCanceled = false;

		base = ContentProviderBase.getInstance(mContext);
	}

	public RequestMessage getRequestMessage() {
		return mMessage;
	}

	/**
	 * The same id is the key under which run() stores the service result in ContentRepository, so
	 * callers use it to fetch the data after the finish Message arrives.
	 */
	public long getRequestId() {
		return mMessage.reqId;
	}

	@Override
	public void run() {
		Bundle data = null;
		Bundle b = new Bundle();
		data = mMessage.data;
		// Echoing the request lets the finish handler match the reply to its request, even when
		// the thread was canceled and nothing else is added.
		b.putParcelable("req_message", mMessage);
		// A cancel() that happens before this check skips all network work; the Bundle then holds
		// only req_message.
		if (!mCanceled) {
			try {
				// Refreshed before every request so the service call uses the token current at run
				// time rather than at construction.
				base.setAccess_token(Utils.getAccess_token());

				// Message ids that need an account check are listed in updateNeedCheckAccountVerify.
				updateNeedCheckAccountVerify(mMessage.messageId);

				// Dispatch the request by message id; error code 2 marks missing request data.
				switch (mMessage.messageId) {
				// Exchanges an auth code for an access token; the code is read from the
				// "auth_code" key of the data Bundle.
				case 1: {
					if (null != data) {
						String authCode = data.getString("auth_code");
						// Get access token.
						ContentRepository.putData(mMessage.reqId,
								AccountService.responseAuthAccessToken(authCode));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);

					}

					break;
				}
				// The argument key is the mixed-case "refresh_Token", which callers must match
				// exactly.
				case 2: {
					if (null != data) {
						String refresh_Token = data.getString("refresh_Token");
						ContentRepository.putData(mMessage.reqId,
								AccountService.responseAuthAccessTokenAndRefreshToken(base, refresh_Token));
						b.putBoolean("response_msg", true);

					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);

					}

					break;
				}
				// Reads the URL under "directBilling_auth_url" and passes it together with the
				// context and the singleton.
				case 3: {
					if (null != data) {

						String directbillingAuthURL = data
								.getString("directBilling_auth_url");

						ContentRepository
								.putData(mMessage.reqId,
										PurchaseService
												.responseDirectbillingAuthURL(
														mContext, base,
														directbillingAuthURL));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				
				// Needs no data Bundle, so it can never return error_code 2.
				case 4: {
					ContentRepository.putData(mMessage.reqId, CommonService.responseCheckTime(mContext, base));
					b.putBoolean("response_msg", true);
					break;
				}
				// The result is stored even when it is null or failed; the singleton is updated
				// only when mResultCode is 0.
				case 201: {
					CommonStructure.RegionsStoreUrl storeUrl = CommonService
							.responseMediaStore(mContext, base);
					ContentRepository.putData(mMessage.reqId, storeUrl);

					if (storeUrl != null
							&& storeUrl.mResultCode == 0) {
						// Strips one trailing slash: for "a/b/" the last index is 3, charAt(3) is
						// '/', and "a/b" is stored. An empty mStoreUrl makes the index -1, charAt
						// throws, and the final catch reports error_code 0 after the result has
						// already been stored.
						int storeUrlLastIndex = storeUrl.mStoreUrl.length() - 1;
						String lastChar = String.valueOf(storeUrl.mStoreUrl
								.charAt(storeUrlLastIndex));

						if (lastChar.equals("/")) {
							base.setStoreUrl(storeUrl.mStoreUrl.substring(0,
									storeUrlLastIndex));
						} else {
							base.setStoreUrl(storeUrl.mStoreUrl);
						}

						base.setShopId(storeUrl.mShopId);
						base.setChannelId(storeUrl.mChannelId);
						base.setRatingLevel(storeUrl.mRatingLevel);
						base.setRatingMark(storeUrl.mRatingMark);
						base.setRatingRequest(storeUrl.mRatingRequest);
						base.setForceUpgradeYn(storeUrl.mForceUpgradeYn);
						// Check if TIM network.
						if (Utils.isCurrentNetworkTIM(mContext)) {
							// On a TIM network the fixed value "03" replaces the server-supplied
							// download network.
							base.setDownloadNetwork("03");
						} else {
							base.setDownloadNetwork(storeUrl.mDownloadNetwork);
						}

						// Utils picks the language code from the list the server returned, using
						// the device context.
						base.setLanguageCode(Utils.getLanguageCode(mContext,
								storeUrl.mLanguageList));
						base.setDomainSupportYn(storeUrl.mDomainSupportYn);
					}
					b.putBoolean("response_msg", true);
					break;
				}
				// Same pattern as 201: the currency unit, country code and shop time zone reach
				// the singleton only on result code 0, but the result is stored either way.
				case 202: {
					CommonStructure.MediaHubDataInfo mediaHubDataInfo = CommonService
							.responseStoreData(base);
					if (mediaHubDataInfo != null
							&& mediaHubDataInfo.mResultCode == 0) {
						base.setCurrencyUnit(mediaHubDataInfo.mCurrencyUnit);
						base.setCountryCode(mediaHubDataInfo.mCountryCode);
						base.setShopTimeZone(mediaHubDataInfo.mShopTimeZone);
					}

					ContentRepository.putData(mMessage.reqId,
							mediaHubDataInfo);
					b.putBoolean("response_msg", true);
					break;
				}
				case 203: {
					if (null != data) {
						String eulaTypeCode = data.getString("eula_typeCode");
						ContentRepository.putData(mMessage.reqId,
								CommonService.responseMediaHubEula(base,
										eulaTypeCode));
						b.putBoolean("response_msg", true);

					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);

					}
					break;
				}
				case 204: {
					if (null != data) {
						String screenId = data.getString("screen_id");
						ContentRepository.putData(mMessage.reqId,
								CommonService.responseHelp(base, screenId));
						b.putBoolean("response_msg", true);

					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);

					}
					break;
				}
				// homeType is always null here; no data Bundle is read.
				case 301: {
					String homeType = null;

					ContentRepository.putData(mMessage.reqId,
							ProductService.responseMain(mContext, base,
									homeType));
					b.putBoolean("response_msg", true);
					break;
				}
				case 303: {
					if (null != data) {
						String productTypeCode = data
								.getString("product_Type_Code");
						ContentRepository.putData(mMessage.reqId,
								ProductService.responseCategoryList(base,
										productTypeCode));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				// getParcelable returns null when the key is absent, and that null is passed on to
				// the service unchanged.
				case 304: {
					if (null != data) {
						CommonStructure.ProductsRequestInfo info = (CommonStructure.ProductsRequestInfo) data
								.getParcelable("productsRequest_info");
						ContentRepository
								.putData(mMessage.reqId, ProductService
										.responseCategoryProducts(mContext,
												base, info));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 305: {
					if (null != data) {
						int productId = data.getInt("product_id");
						ContentRepository
								.putData(mMessage.reqId,
										ProductService.responseProducts(
												mContext, base, productId));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 306: {
					if (null != data) {
						String categoryId = data.getString("category_id");
						// Missing bounds default to -1. In 308 below, getInt without a default
						// gives 0 for a missing end_num.
						int startNum = data.getInt("start_num", -1);
						int endNum = data.getInt("end_num", -1);
						ContentRepository
								.putData(mMessage.reqId,
										ProductService.responseCategoryFeatured(
												mContext, base, categoryId,
												startNum, endNum));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 307: {
					if (null != data) {
						// 307 and 310 read the same "search_info" parcel but call different search
						// methods.
						CommonStructure.SearchRequestInfo info = (CommonStructure.SearchRequestInfo) data
								.getParcelable("search_info");
						ContentRepository
								.putData(mMessage.reqId,
										ProductService.responseSearchResult(
												mContext, base, info));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 308: {
					if (null != data) {
						String productTypeCode = data
								.getString("product_Type_Code");
						int endNum = data.getInt("end_num");
						ContentRepository.putData(mMessage.reqId,
								ProductService.responseProductAll(base,
										productTypeCode, endNum));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}

				case 310: {
					if (null != data) {
						CommonStructure.SearchRequestInfo info = (CommonStructure.SearchRequestInfo) data
								.getParcelable("search_info");
						ContentRepository.putData(mMessage.reqId, ProductService
										.responseOspSearchResult(mContext,
												base, info));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				// On a successful sign-in, the user id, blacklist fields and migration flag go to
				// the singleton. The HD support devices go to ConfigManager, and
				// hd_available_device is written through Utils, so later requests and screens see
				// the signed-in state.
				case 401: {
					if (null != data) {
						String user_Token = data.getString("user_token");
						CommonStructure.SignInResult signInResult = AccountService
								.responseSignIn(base, user_Token);
						if (signInResult != null
								&& signInResult.mResultCode == 0) {
							base.setUserId(signInResult.mUserId);
							base.setBlackListCheck(signInResult.mBlackListCheck);
							base.setBlackListReason(signInResult.mBlackListReason);
							base.setMigrationYn(signInResult.mMigrationYn);
							ConfigManager.setHDSupportDevices(mContext , signInResult.mHDSupportDevices);
							Utils.insertMediaHubData(mContext,
									"hd_available_device",
									signInResult.mHdAvailableDevice);
						}

						ContentRepository.putData(mMessage.reqId,
								signInResult);
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);

					}
					break;
				}
				case 402: {
					ContentRepository.putData(mMessage.reqId,
							AccountService.responseCheckNewEpisode(base));
					b.putBoolean("response_msg", true);
					break;
				}
				// 403 and 404 read no arguments; the singleton supplies the request context.
				case 403: {
					ContentRepository.putData(mMessage.reqId,
							AccountService.responseMyPaymetMethods(base));
					b.putBoolean("response_msg", true);
					break;
				}
				case 404: {
					ContentRepository.putData(mMessage.reqId,
							AccountService.responseCardTypes(base));
					b.putBoolean("response_msg", true);
					break;
				}
				// The CardRequestInfo parcel is stored under the key "card_id", not under a key
				// named after the type.
				case 405: {
					if (null != data) {
						CommonStructure.CardRequestInfo info = (CommonStructure.CardRequestInfo) data
								.getParcelable("card_id");

						ContentRepository.putData(mMessage.reqId,
								AccountService.responseRegisterCard(base, info));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 406: {
					if (null != data) {
						String nickname = data.getString("card_nick_name");
						// getInt returns 0 when user_payment_method_id is missing, so the service
						// receives 0 rather than an error.
						int userPaymentMethodId = data
								.getInt("user_payment_method_id");

						ContentRepository.putData(mMessage.reqId,
								AccountService.responseEditCard(base, nickname,
										userPaymentMethodId));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				// Combines a redeem id, product id and pricing type code read from three keys of
				// the data Bundle.
				case 407: {
					if (null != data) {
						String redeemId = data.getString("redeem_id");
						int productId = data.getInt("product_id");
						String pricingTypeCode = data
								.getString("price_type_code");

						ContentRepository.putData(
								mMessage.reqId,
								AccountService.responseRegisterGiftCard(base,
										redeemId, productId, pricingTypeCode));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 408: {
					if (null != data) {
						int userPaymentMethodId = data
								.getInt("user_payment_method_id");
						ContentRepository.putData(mMessage.reqId,
								AccountService.responseDeletePaymentMethods(
										base, userPaymentMethodId));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 409: {
					ContentRepository.putData(mMessage.reqId,
							AccountService.responseDeviceInfo(base));
					b.putBoolean("response_msg", true);
					break;
				}
				case 410: {
					ContentRepository.putData(mMessage.reqId,
							AccountService.responseRegisterDevice(base));
					b.putBoolean("response_msg", true);
					break;
				}
				// Three string keys are read; any missing one reaches the service as null.
				case 412: {
					if (null != data) {
						String deviceUid = data.getString("device_uid");
						String deviceId = data.getString("device_id");
						String deviceNickname = data
								.getString("device_nickname");
						ContentRepository.putData(mMessage.reqId,
								AccountService.responseEditDeviceInfo(base,
										deviceUid, deviceId, deviceNickname));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 413: {
					if (null != data) {
						String method = data.getString("domain_method");
						String userId = data.getString("domain_userid");
						ContentRepository.putData(mMessage.reqId,
								AccountService.responseDeviceDomainHardening(
										base, method, userId));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				// Only a successful removal updates the HD support device list in ConfigManager;
				// the result is stored regardless.
				case 414: {
					if (null != data) {
						String deleteDeviceUid = data.getString("delete_device_uid");
						String oldUserID = data.getString("old_user_id");
						
						CommonStructure.RemoveDevice removeDevice = AccountService.responseRemoveDeviceInfo(base, deleteDeviceUid, oldUserID);
						if (removeDevice != null
								&& removeDevice.mResultCode == 0) {
							ConfigManager.setHDSupportDevices(mContext , removeDevice.mHDSupportDevices);
						}
						
						ContentRepository.putData(mMessage.reqId, removeDevice);
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 501: {
					if (null != data) {
						int productId = data.getInt("product_id");
						String pricingTypeCode = data
								.getString("price_type_code");
						ContentRepository.putData(mMessage.reqId,
								PurchaseService
										.responsechoosePaymentMethodsReq(base,
												productId, pricingTypeCode));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 502: {
					if (null != data) {
						CommonStructure.PurchaseRequestInfo info = (CommonStructure.PurchaseRequestInfo) data
								.getParcelable("purchaseRequest_info");
						ContentRepository.putData(mMessage.reqId,
								PurchaseService.responsePurchaseReq(base, info));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}

				case 503: {
					if (null != data) {
						CommonStructure.DownloadUrlRequestInfo dInfo = new CommonStructure.DownloadUrlRequestInfo();

						dInfo.orderId = data.getLong("order_id");
						dInfo.orderItemId = data.getLong("order_Item_Id");
						dInfo.productId = data.getInt("product_id");
						dInfo.videoAttrTypeCode = data
								.getString("video_attr_type_code");
						dInfo.downloadType = data.getInt("download_type");

						CommonStructure.ProductDownloadUrl productDownloadUrl = PurchaseService
								.responseDownloadUrlReq(base, dInfo);
						if (productDownloadUrl != null
								&& productDownloadUrl.mResultCode == 0) {
							base.setServiceId(productDownloadUrl.mServiceId);
						}
						ContentRepository
								.putData(mMessage.reqId, productDownloadUrl);
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 504: {
					if (null != data) {

						CommonStructure.PurchaseRequestInfo info = (CommonStructure.PurchaseRequestInfo) data
								.getParcelable("purchaseRequest_info");

						ContentRepository.putData(mMessage.reqId,
								PurchaseService.responseInitDirectBilling(base,
										info));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 505: {
					if (null != data) {
						// The order id and init token from the matching 504 init call are passed
						// back to confirm the direct billing.
						long orderd = data.getLong("order_id");
						String initToken = data
								.getString("directBilling_init_token");
						ContentRepository.putData(mMessage.reqId,
								PurchaseService.responseConfirmDirectBilling(
										base, orderd, initToken));
						b.putBoolean("response_msg", true);

					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);

					}
					break;
				}
				case 506: {
					// Both bounds default to -1 when absent, as in 306.
					if (null != data) {
						int startNum = data.getInt("start_num", -1);
						int endNum = data.getInt("end_num", -1);
						ContentRepository
								.putData(mMessage.reqId, PurchaseService
										.responseMyPurchases(base, startNum,
												endNum));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 507: {
					if (null != data) {
						long orderId = data.getLong("order_id");
						ContentRepository.putData(mMessage.reqId,
								PurchaseService.responsePurchaseInfo(base,
										orderId));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				case 508: {
					// Unlike the other cases, a missing data Bundle is not an error here; the
					// group code then stays empty. A data Bundle without "group_id" yields null
					// instead.
					String groupCode = "";
					if (null != data) {
						groupCode = data.getString("group_id");
					}

					ContentRepository.putData(mMessage.reqId, PurchaseService
							.responseMyMedia(base, groupCode));
					b.putBoolean("response_msg", true);
					break;
				}
				
				// Needs both the data Bundle and a non-null "archive_info" list; either one
				// missing gives error_code 2.
				case 509: {
					if (null != data) {
						ArrayList<CommonStructure.ArchiveRequestInfo> info = data
								.getParcelableArrayList("archive_info");
						if(info != null)
						{
							String archiveCmd = data.getString("archive_cmd");
							ContentRepository
							.putData(mMessage.reqId, PurchaseService
										.responseArchive(base,info,archiveCmd));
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
				// The parcel may be null if the key is absent, and it is forwarded as is.
				case 510: {
					if (null != data) {
						CommonStructure.RegisterFirstPlayExpirationInfo info = data
								.getParcelable("register_first_play_expiration_info");
						ContentRepository
								.putData(mMessage.reqId, PurchaseService
										.responseRegisterFirstPlayExpiration(
												base, info));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}

				case 511: {
					if (null != data) {
						int productId = data.getInt("product_id");
						ContentRepository
								.putData(mMessage.reqId, PurchaseService
										.responseLastPlayPosition(base,
												productId));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}

				case 512: {
					if (null != data) {
						int productId = data.getInt("product_id");
						long lastPlayPosition = data
								.getLong("last_play_position");
						ContentRepository.putData(mMessage.reqId,
								PurchaseService.responseRegisterLastPlayPosition(
										base, productId, lastPlayPosition));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}

				// The result string is read from the key spelled "payment_receite", which callers
				// must match exactly.
				case 513: {
					if (null != data) {
						String paymentResult = data
								.getString("payment_receite");
						String paymentSignature = data
								.getString("payment_signature");
						ContentRepository.putData(mMessage.reqId,
								PurchaseService.responsePaymentResult(base,
										paymentResult, paymentSignature));
						b.putBoolean("response_msg", true);
					} else {
						b.putBoolean("response_msg", false);
						b.putInt("error_code", 2);
					}
					break;
				}
				// An id with no branch is reported like missing data, as error_code 2.
				default:
					b.putBoolean("response_msg", false);
					b.putInt("error_code", 2);
					break;
				}
			} catch (NotAvailableWifiException e) {
				e.printStackTrace();
				b.putBoolean("response_msg", false);
				b.putInt("error_code", 9);
				b.putInt("retry_carrire_billing", mMessage.messageId);
			}  catch (SocketException e) {
				e.printStackTrace();
				b.putBoolean("response_msg", false);
				if(Utils.isCurrentNetworkSFR(mContext)) {
					b.putInt("error_code", 11);
				}
				b.putInt("retry_carrire_billing", mMessage.messageId);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				b.putBoolean("response_msg", false);
				if(Utils.isCurrentNetworkSFR(mContext)) {
					b.putInt("error_code", 11);
				}
				b.putInt("retry_carrire_billing", mMessage.messageId);
			} catch (UnknownHostException e) {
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
				// Check if store url is valid.
				if (base.getStoreUrl(false) == null && mMessage.messageId != 201) {
					b.putInt("error_code", 10);
					b.putString("error_msg", mContext.getResources().getText(R.string.not_enough_server_Info).toString());
				} else {
					b.putInt("error_code", 1);
					b.putString("error_msg",
							mContext.getString(R.string.network_or_server_unstable));
				}
			} catch (JSONException e) {
				Utils.LogE("MediaHubAPP", e.getMessage(), e);
				b.putBoolean("response_msg", false);
				b.putInt("error_code", 8);
				b.putString("error_msg",
						mContext.getString(R.string.network_or_server_unstable));
				b.putInt("retry_carrire_billing", mMessage.messageId);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				b.putBoolean("response_msg", false);
				b.putInt("error_code", 0);
				b.putString("error_msg",
						mContext.getString(R.string.connecting_server));
				b.putInt("retry_carrire_billing", mMessage.messageId);
			} catch (Exception e) {
				e.printStackTrace();
				b.putBoolean("response_msg", false);
				b.putInt("error_code", 0);
				b.putString("error_msg",
						mContext.getString(R.string.network_or_server_unstable));
				b.putInt("retry_carrire_billing", mMessage.messageId);
			}
		}

		// The finish Message is always sent, even after a cancel. what reflects the flag at send
		// time, so a cancel during the call yields CANCELED with a full Bundle while the result
		// stays stored in ContentRepository.
		Message msg = new Message();
		msg.what = (mCanceled ? CANCELED : SUCCESS);
		msg.setData(b);
		mFinishHandler.sendMessage(msg);
	}

	/**
	 * Only sets the flag: it neither interrupts a request in progress nor removes stored data, and
	 * the finish Message is still sent.
	 */
	public void cancel() {
		mCanceled = true;
	}
	
	// Requests account verification for account and purchase related messages when signed in.
	private void updateNeedCheckAccountVerify(int msgId){
		switch (msgId){
		case 403:
		case 405:
		case 406:
		case 407:
		case 408:
		case 409:
		case 412:
		case 414:
		case 501:
		case 502:
		case 504:
		case 505:
		case 506:
		case 508:
		case 509:
			// Only when Utils.checkNeedSignIn returns false is 60 passed to the singleton; ids not
			// listed here, and listed ids in the other case, leave it unchanged.
			if (!Utils.checkNeedSignIn(mContext)){
				base.setNeedCheckAccountVerify(60);
			}
		break;
		default:
		break;
		}
	}
	
}
