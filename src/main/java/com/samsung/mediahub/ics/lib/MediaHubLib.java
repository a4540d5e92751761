/*
 * Acts as a process-wide facade between the UI and the content provider, download, database and
 * DRM layers, with requests gated on a startup chain that must finish first. initMediaHub builds
 * the single instance and registers two receivers; the content receiver drives the chain: a READY
 * broadcast or a regained network sends message 201, its reply compares server and device time and
 * then sends 202, and that reply sets mServerLoadState to Server_Data_LoadFinish. Until then,
 * request methods return NEED_REQUEST_DATA, INCORRECT_TIME or NEED_TO_SIGNIN instead of the
 * message id from ContentProviderHelper.sendMessage. Outcomes reach the UI as broadcasts on
 * CONTENT_PROVIDER_RESULT_RESPONSE. cancel() undoes registration and releases the helpers.
 */
package com.samsung.mediahub.ics.lib;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PowerManager;

import com.samsung.mediahub.ics.R;
import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.CompareDatabase;
import com.samsung.mediahub.ics.common.PlayerControl;
import com.samsung.mediahub.ics.common.UnifiedBilling;
import com.samsung.mediahub.ics.common.UnifiedGiftCard;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.contentProvider.ContentProviderHelper;
import com.samsung.mediahub.ics.contentProvider.ContentProviderService;
import com.samsung.mediahub.ics.contentProvider.ContentRepository;
import com.samsung.mediahub.ics.contentProvider.RequestMessage;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.download.DownloadHelper;
import com.samsung.mediahub.ics.download.DownloadInfo;
import com.samsung.mediahub.ics.download.DownloadService;
import com.samsung.mediahub.ics.drm.DrmManager;
import com.belvolio.billingup.client.UnifiedPayment;
import com.belvolio.billingup.client.requestparam.GiftCardData;
import com.belvolio.billingup.client.requestparam.UnifiedPaymentData;
import com.belvolio.billingup.client.util.UnifiedPaymentException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Fields are written both by the public methods and by the two receivers' onReceive, which Android
 * runs on the main thread when registerReceiver is called without a handler, as it is here.
 */
public class MediaHubLib {

	/** base state code */
	public static final long SUCCESS = 0;
	/**
	 * Negative codes that request methods return in place of a message id; SUCCESS is returned
	 * only by the requestDownload overloads.
	 */
	public static final long ERROR1 = -1;
	/**
	 * Returned when checkMediaHubSignIn reports true, i.e. Utils.checkNeedSignIn says the user
	 * still has to sign in.
	 */
	public static final long NEED_TO_SIGNIN = -1000;
	/**
	 * Returned while mIsCheckedCurrentTime is false, meaning the device clock has not yet been
	 * accepted against server time.
	 */
	public static final long INCORRECT_TIME = -1001;
	/**
	 * Returned while mServerLoadState is not Server_Data_LoadFinish; the same call may also have
	 * started message 201.
	 */
	public static final long NEED_REQUEST_DATA = -1002;
	public static final long NOT_SERVICE_READY = -1003;

	/** Response msg */
	public static final int RESPONE_NONE = 0;
	/**
	 * Values placed under RESPONE_STATE in result broadcasts so listeners know which kind of
	 * outcome arrived.
	 */
	public static final int RESPONE_ERROR = 1;
	public static final int RESPONE_NOTIMESSAGE = 2;
	public static final int RESPONE_CLIENTMESSAGE = 3;
	public static final int RESPONE_CHECK_TIME = 4;
	public static final int RESPONE_NOT_AVAILABLE_NETWORK = 5;
	public static final int RESPONE_DE_AUTHORIZED_REMOVE_DEVICE = 6;

	/**
	 * Both sendResultBroadCast and sendCheckTimeBroadCast use this action, so listeners tell them
	 * apart by RESPONE_STATE; the field is not final and could be reassigned.
	 */
	public static String CONTENT_PROVIDER_RESULT_RESPONSE = "com.samsung.mediahub.ics.mediahublib.RESPONSE";
	public static String DOWNLOAD_RESULT_RESPONE = "com.samsung.mediahub.ics.mediahublib.DOWNLOAD_RESPONE";

	/**
	 * Extra keys used by sendResultBroadCast; sendCheckTimeBroadCast uses only RESPONE_STATE and
	 * RESPONE_POSITION plus its own "gmt" and "server_time" keys.
	 */
	public static final String RESPONE_ERROR_MSG = "respone_error_msg";
	public static final String RESPONE_ERROR_CODE = "respone_error_code";
	public static final String RESPONE_POSITION = "respone_position";
	public static final String RESPONE_RESULT = "respone_result";
	public static final String RESPONE_STATE = "respone_state";

	public static final String KEY_DEVICE_REMOVE_USER_LIST = "device_remove_user_list";

	/**
	 * Position sent with a generic failure reply, before its request id is matched to any step.
	 */
	public static final int MSG_RESULT = 0;

	/**
	 * Positions stored under RESPONE_POSITION naming the step that produced a broadcast: the 201
	 * reply, the 202 reply, the time-check reply, or the device de-authorization flow.
	 */
	public static final int LOCATION_CHECK = 1;
	public static final int STORE_DATA = 2;
	public static final int CHECK_TIME = 3;
	public static final int DE_AUTHORIZED = 4;

	public static final int REMOVE_SUCESS = 1;
	public static final int REMOVE_FAIL = 2;
	public static final int REMOVE_INCORRECT_TIME = 3;

	/**
	 * Set once by initMediaHub and cleared by cancel(); getInstance returns null outside that
	 * window.
	 */
	private static MediaHubLib mInstance = null;
	ContentProviderBase base;
	public MHDatabaseController mDBController;
	ContentProviderHelper mContentProviderHelper;
	private DownloadHelper mDownloadHelper;

	private boolean mNotFirstLocationCheck = false;
	/**
	 * Becomes true only when a 201 or time-check reply shows matching server and device time;
	 * cleared on READY, on time change and on network return so that requests fall back to
	 * INCORRECT_TIME.
	 */
	private boolean mIsCheckedCurrentTime = false;
	private boolean mLocationCheck = false;
	/**
	 * True while a 201/202 chain is in flight, so the gated request methods do not send a
	 * duplicate 201; every failure branch resets it so the next call can retry.
	 */
	private boolean mRequestInitData = false;

	/**
	 * Ids returned by sendMessage, compared with checkReqestId to route each RESPONSE broadcast to
	 * its handler; a newer send overwrites the id, so replies to older sends stop matching.
	 */
	private long mRequestIdLocationCheck;
	private long mRequestIdStoreData;
	private long mRequestCheckTime;
	/**
	 * Ids for the domain leave/rejoin requests (both message 413) and the device removal request
	 * (414) in the de-authorization flow.
	 */
	private long mRequestIdDeviceLeaveDomainsHardening;
	private long mRequestIdDeviceRejoinDomainsHardening;
	private long mRequestIdRemoveDevices;

	/**
	 * Seeded from PowerManager in the constructor and then kept current by mScreenReceiver; a time
	 * change is checked only while it is true.
	 */
	public boolean bScreenOn = true;
	/**
	 * Set when the clock changed while offline; the next connectivity broadcast with a usable
	 * network sends the deferred time check (message 4).
	 */
	private boolean mRequestServerTime = false;

	private Context mContext = null;
	/**
	 * Cached 201 and 202 replies, replaced on every matching reply and exposed through
	 * getRegionsStoreUrl and getMediaStoreData.
	 */
	private CommonStructure.RegionsStoreUrl mRegionsStoreUrl = null;
	private CommonStructure.MediaHubDataInfo mMediaHubDataInfo = null;

	public CommonStructure.StoreList mStoreList;

	/**
	 * Filled from a 202 reply whose device status is "02"; mDeviceOldUserId is the user id sent
	 * with every later 413 and 414 request.
	 */
	private String mDeviceStatus = null;
	private String mDeviceOldUserId = null;

	/**
	 * Set by setNotificationPendignIntentClass.
	 */
	public String mPakageName;
	public String mClassName;

	/**
	 * Records which DRM domain call was last made, so the next DRM EVENT_PROCESSED broadcast knows
	 * whether to remove devices or retry a leave.
	 */
	private DomainState mDomainState = DomainState.DOMAIN_STATE_NONE;
	/**
	 * Number of retries left after a rejoin completes; decremented on each retry and never reset
	 * in this class.
	 */
	private int mRetcount = 3;

	/**
	 * NONE means no domain operation is pending; REJOIN and LEAVE are set just before
	 * DrmManager.joinDomain or leaveDomain.
	 */
	private enum DomainState {
		DOMAIN_STATE_NONE, DOMAIN_STATE_REJOIN, DOMAIN_STATE_LEAVE
	}

	/**
	 * Progress of the startup chain; only Server_Data_LoadFinish opens the request gate, and
	 * Server_Data_None lets a connectivity broadcast restart the chain.
	 */
	private enum ServerDataState {
		Server_Not_Ready, Server_Data_None, Server_Data_Loading, Server_Data_LoadFinish
	}

	private ServerDataState mServerLoadState = ServerDataState.Server_Data_None;

	/**
	 * The private constructor runs once, from initMediaHub; the stored context is used for every
	 * later broadcast and for unregistering the receivers in cancel().
	 */
	private MediaHubLib(Context ctx) {
		mContext = ctx;
		// The SD card status is checked before createDirectory builds the download folder under
		// the primary storage path.
		Utils.checkSDCardMountStatus(mContext);
		createDirectory(ctx);
		Utils.setLogLevel(mContext); // Set Log Level
		Utils.printAppInfo(mContext);
		// The helpers are obtained before the receivers are registered, because the content
		// receiver calls into them as soon as broadcasts arrive.
		base = ContentProviderBase.getInstance(mContext);
		mDBController = MHDatabaseController.getInstance(mContext);
		mContentProviderHelper = ContentProviderHelper.getInstance(mContext);
		mDownloadHelper = DownloadHelper.getInstance(mContext);

		IntentFilter screenFilter = new IntentFilter();
		screenFilter.addAction(Intent.ACTION_SCREEN_ON);
		screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
		mContext.registerReceiver(mScreenReceiver, screenFilter);

		// Despite its name, this filter routes provider readiness and replies, time changes,
		// connectivity and DRM events to the single mContentReceiver.
		IntentFilter connectivityFilter = new IntentFilter();
		connectivityFilter
				.addAction("com.samsung.mediahub.ics.contentProvider.READY");
		connectivityFilter
				.addAction("com.samsung.mediahub.ics.contentProvider.RESPONSE");
		connectivityFilter.addAction("com.samsung.mediahub.ics.download.READY");
		connectivityFilter.addAction(Intent.ACTION_TIME_CHANGED);
		connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		connectivityFilter.addAction("com.samsung.mediahub.ics.drm.EVENT_PROCESSED");
		connectivityFilter.addAction("com.samsung.mediahub.ics.drm.EVENT_NOT_PROCESSED");

		mContext.registerReceiver(mContentReceiver, connectivityFilter);
		PowerManager pmm = (PowerManager) ctx
				.getSystemService(Context.POWER_SERVICE);
		// Seeds the screen state, since mScreenReceiver only learns of changes after registration.
		bScreenOn = pmm.isScreenOn();
	}

	/**
	 * Double-checked creation: only the first call's context is used, and later calls return the
	 * existing instance and ignore their argument.
	 */
	public static MediaHubLib initMediaHub(Context ctx) {
		if (mInstance == null) {
			synchronized (MediaHubLib.class) {
				if (mInstance == null) {
					mInstance = new MediaHubLib(ctx);
				}
			}
		}
		return mInstance;
	}

	public static MediaHubLib getInstance() {
		return mInstance;
	}

	/**
	 * Makes the default download folder under primary storage; File.mkdir creates only the last
	 * path segment, and its boolean result is ignored.
	 */
	private void createDirectory(Context ctx) {

		String path = Utils.getPrimaryStoragePath(ctx)
				+ Utils.getDefaultDownloadPath(ctx);

		File filePath = new File(path);
		if (!filePath.exists()) {
			filePath.mkdir();
		}
	}

	/**
	 * Records the package and class names; if the package lookup throws NameNotFoundException,
	 * mPakageName keeps its previous value, which is null on a new instance.
	 */
	public void setNotificationPendignIntentClass(Context ctx, String className) {
		PackageManager packageManager = ctx.getPackageManager();
		try {
			PackageInfo infor = packageManager.getPackageInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			if (infor != null) {
				mPakageName = infor.packageName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			Utils.LogE("MediaHubAPP", e.getMessage(), e);
		}
		mClassName = className;
		Utils.LogI("MediaHubAPP", "PackageName = " + mPakageName + " , ClassName = "
				+ mClassName);
	}

	/**
	 * Each gated request follows this shape: before the chain finishes, start 201 at most once
	 * when browsing is possible and return NEED_REQUEST_DATA; without a verified clock return
	 * INCORRECT_TIME; otherwise send the request. Unlike most others, this one skips the sign-in
	 * check.
	 */
	public long requestProductDetail(Context ctx, int productId) {
		long msgId = 0;

		if (mServerLoadState != ServerDataState.Server_Data_LoadFinish) {
			// Both conditions are needed: mRequestInitData stops a second 201 while one is
			// pending, and without a network nothing is sent but NEED_REQUEST_DATA is still
			// returned.
			if (!mRequestInitData
					&& Utils.isNetworkAvailableForBrowsering(ctx)) {
				mRequestInitData = true;
				mRequestIdLocationCheck = mContentProviderHelper
						.sendMessage(201, null);
			}
			msgId = NEED_REQUEST_DATA;
		} else if (!mIsCheckedCurrentTime) {
			msgId = INCORRECT_TIME;
		} else {
			Bundle b = new Bundle();
			b.putInt("product_id", productId);
			msgId = mContentProviderHelper.sendMessage(305, b);
		}
		return msgId;
	}

	/**
	 * Stores the access token and account under the "user_token" and "samsung_account" keys read
	 * by Utils; nothing is sent to the server here.
	 */
	public void setSamsungAccountInfo(Context ctx, String accessToken,
			String account) {

		Utils.insertMediaHubData(ctx, "user_token", accessToken);
		Utils.insertMediaHubData(ctx, "samsung_account", account);

	}

	/**
	 * True means sign-in is still required, which is why the gated methods answer NEED_TO_SIGNIN
	 * when it returns true.
	 */
	public boolean checkMediaHubSignIn(Context ctx) {
		return Utils.checkNeedSignIn(ctx);
	}

	/**
	 * Same gate as requestProductDetail plus the sign-in check, and sends message 403 with no
	 * data.
	 */
	public long requestPaymentMethod(Context ctx) {
		long msgId = 0;

		if (mServerLoadState != ServerDataState.Server_Data_LoadFinish) {
			if (!mRequestInitData
					&& Utils.isNetworkAvailableForBrowsering(ctx)) {
				if (Utils.isNetworkAvailableForBrowsering(ctx)) {
					mRequestInitData = true;
					mRequestIdLocationCheck = mContentProviderHelper
							.sendMessage(201, null);
				}
			}
			msgId = NEED_REQUEST_DATA;
		} else if (!mIsCheckedCurrentTime) {
			msgId = INCORRECT_TIME;
		} else if (checkMediaHubSignIn(ctx)) {
			msgId = NEED_TO_SIGNIN;
		} else {
			msgId = mContentProviderHelper.sendMessage(403, null);
		}

		return msgId;
	}

	/**
	 * Sends message 501 with the product id and pricing type code once the gate, the clock check
	 * and the sign-in check pass.
	 */
	public long requestPaymentMethod(Context ctx, int productId,
			String pricingTypeCode) {
		long msgId = 0;

		if (mServerLoadState != ServerDataState.Server_Data_LoadFinish) {
			if (!mRequestInitData
					&& Utils.isNetworkAvailableForBrowsering(ctx)) {
				mRequestInitData = true;
				mRequestIdLocationCheck = mContentProviderHelper
						.sendMessage(201, null);
			}
			msgId = NEED_REQUEST_DATA;
		} else if (!mIsCheckedCurrentTime) {
			msgId = INCORRECT_TIME;
		} else if (checkMediaHubSignIn(ctx)) {
			msgId = NEED_TO_SIGNIN;
		} else {
			Bundle data = new Bundle();
			data.putInt("product_id", productId);
			data.putString("price_type_code", pricingTypeCode);
			msgId = mContentProviderHelper.sendMessage(501, data);
		}

		return msgId;
	}

	public long requestRegisterVoucher(Context ctx, String redeemCode) {
		long msgId = 0;

		if (mServerLoadState != ServerDataState.Server_Data_LoadFinish) {
			if (!mRequestInitData
					&& Utils.isNetworkAvailableForBrowsering(ctx)) {
				mRequestInitData = true;
				mRequestIdLocationCheck = mContentProviderHelper
						.sendMessage(201, null);
			}
			msgId = NEED_REQUEST_DATA;
		} else if (!mIsCheckedCurrentTime) {
			msgId = INCORRECT_TIME;
		} else if (checkMediaHubSignIn(ctx)) {
			msgId = NEED_TO_SIGNIN;
		} else {
			Bundle data = new Bundle();
			// The redeem code is upper-cased with the default locale before being sent as message
			// 407.
			data.putString("redeem_id", redeemCode.toUpperCase());
			msgId = mContentProviderHelper.sendMessage(407, data);
		}

		return msgId;
	}

	/**
	 * Renames a stored payment method: sends message 406 with the method id and the new nickname.
	 */
	public long requestVoucherRename(Context ctx, int paymentMethodId,
			String newName) {
		long msgId = 0;

		if (mServerLoadState != ServerDataState.Server_Data_LoadFinish) {
			if (!mRequestInitData
					&& Utils.isNetworkAvailableForBrowsering(ctx)) {
				mRequestInitData = true;
				mRequestIdLocationCheck = mContentProviderHelper
						.sendMessage(201, null);
			}
			msgId = NEED_REQUEST_DATA;
		} else if (!mIsCheckedCurrentTime) {
			msgId = INCORRECT_TIME;
		} else if (checkMediaHubSignIn(ctx)) {
			msgId = NEED_TO_SIGNIN;
		} else {
			Bundle data = new Bundle();
			data.putInt("user_payment_method_id", paymentMethodId);
			data.putString("card_nick_name", newName);
			msgId = mContentProviderHelper.sendMessage(406, data);
		}

		return msgId;
	}

	/**
	 * Builds a PurchaseRequestInfo and sends it as message 502; the CVV, pricing code and amount
	 * list are always set, and the product fields only when productInfo is present.
	 */
	public long requestPurchase(Context ctx,
			CommonStructure.ProductInfo productInfo, String pricingTypeCode,
			String cvvCode, ArrayList<String> paymentMethodAmount) {
		long msgId = 0;

		if (mServerLoadState != ServerDataState.Server_Data_LoadFinish) {
			if (!mRequestInitData
					&& Utils.isNetworkAvailableForBrowsering(ctx)) {
				mRequestInitData = true;
				mRequestIdLocationCheck = mContentProviderHelper
						.sendMessage(201, null);
			}
			msgId = NEED_REQUEST_DATA;
		} else if (!mIsCheckedCurrentTime) {
			msgId = INCORRECT_TIME;
		} else if (checkMediaHubSignIn(ctx)) {
			msgId = NEED_TO_SIGNIN;
		} else {
			Bundle data = new Bundle();
			CommonStructure.PurchaseRequestInfo info = new CommonStructure.PurchaseRequestInfo();
			info.cvvCode = cvvCode;
			info.pricingTypeCode = pricingTypeCode;
			info.paymentMethodAmount = paymentMethodAmount;
			// When productInfo is null, the request carries no product id, re-rental flag or
			// promotion fields.
			if (productInfo != null) {
				info.productId = productInfo.mProduct.mProductId;
				// Finds the pricing entry matching pricingTypeCode; its re-rental flag and price
				// decide the promotion fields.
				CommonStructure.PricingTypeList selectPricingTypeList = Utils
						.getMediaPriceTypeList(
								productInfo.mProduct.mPricingTypeList,
								pricingTypeCode);
				info.reRentalYn = selectPricingTypeList.mReRentalYn;
				// A positive price means no promotion (promotionYn "N", id 0); a price of 0 or
				// less uses the entry's promotion id, e.g. price 0 with promotion 7 gives "Y" and
				// 7.
				if (selectPricingTypeList.mPrice > 0) {
					info.promotionYn = "N";
					info.promotionId = 0;
				} else {
					info.promotionYn = "Y";
					info.promotionId = selectPricingTypeList.mPromotionId;
				}
			}
			data.putParcelable("purchaseRequest_info", info);
			msgId = mContentProviderHelper.sendMessage(502, data);
		}

		return msgId;
	}

	/**
	 * Asks the server to refresh the purchased list with message 508, passing an empty bundle
	 * rather than null.
	 */
	public long requestRefreshMyMediaList(Context ctx) {
		long msgId = 0;

		if (mServerLoadState != ServerDataState.Server_Data_LoadFinish) {
			if (!mRequestInitData
					&& Utils.isNetworkAvailableForBrowsering(ctx)) {
				mRequestInitData = true;
				mRequestIdLocationCheck = mContentProviderHelper
						.sendMessage(201, null);
			}
			msgId = NEED_REQUEST_DATA;
		} else if (!mIsCheckedCurrentTime) {
			msgId = INCORRECT_TIME;
		} else if (checkMediaHubSignIn(ctx)) {
			msgId = NEED_TO_SIGNIN;
		} else {
			Bundle data = new Bundle();
			msgId = mContentProviderHelper.sendMessage(508, data);
		}
		return msgId;
	}

	/**
	 * Reads only the local database through sortDB with a null filter, so it works offline and
	 * bypasses the request gate.
	 */
	public ArrayList<CommonStructure.MyMediaList> requestMyMediaList(
			Context ctx, int sort) {
		ArrayList<CommonStructure.MyMediaList> myMeidaList = null;
		myMeidaList = mDBController.sortDB(ctx, null, sort);
		return myMeidaList;

	}

	/**
	 * Returns the local child rows of the given parent product in the given sort order, also
	 * without any server request.
	 */
	public ArrayList<CommonStructure.MyMediaList> requestMyMediaNestingList(
			Context context, int parentProductId, int sort) {
		ArrayList<CommonStructure.MyMediaList> mMyMeidaList = null;
		mMyMeidaList = mDBController.getMyMediaNestingList(context,
				parentProductId, null, sort);
		return mMyMeidaList;
	}

	/**
	 * Sends message 409 for the device list after the full gate, including the sign-in check.
	 */
	public long requestMyDevices(Context ctx) {
		long msgId = 0;

		if (mServerLoadState != ServerDataState.Server_Data_LoadFinish) {
			if (!mRequestInitData
					&& Utils.isNetworkAvailableForBrowsering(ctx)) {
				mRequestInitData = true;
				mRequestIdLocationCheck = mContentProviderHelper
						.sendMessage(201, null);
			}
			msgId = NEED_REQUEST_DATA;
		} else if (!mIsCheckedCurrentTime) {
			msgId = INCORRECT_TIME;
		} else if (checkMediaHubSignIn(ctx)) {
			msgId = NEED_TO_SIGNIN;
		} else {
			msgId = mContentProviderHelper.sendMessage(409, null);
		}

		return msgId;
	}

	/**
	 * Sends the same message 409 as requestMyDevices but skips the sign-in check.
	 */
	public long requestDeviceLimitMyDevices(Context ctx) {
		long msgId = 0;

		if (mServerLoadState != ServerDataState.Server_Data_LoadFinish) {
			if (!mRequestInitData
					&& Utils.isNetworkAvailableForBrowsering(ctx)) {
				mRequestInitData = true;
				mRequestIdLocationCheck = mContentProviderHelper
						.sendMessage(201, null);
			}
			msgId = NEED_REQUEST_DATA;
		} else if (!mIsCheckedCurrentTime) {
			msgId = INCORRECT_TIME;
		} else {
			msgId = mContentProviderHelper.sendMessage(409, null);
		}

		return msgId;
	}

	/**
	 * Sends message 412 with the selected device's uid and id and the new nickname; selectedDevice
	 * must not be null.
	 */
	public long requestDeviceRename(Context ctx,
			CommonStructure.UserDeviceList selectedDevice, String newName) {
		long msgId = 0;

		if (mServerLoadState != ServerDataState.Server_Data_LoadFinish) {
			if (!mRequestInitData
					&& Utils.isNetworkAvailableForBrowsering(ctx)) {
				mRequestInitData = true;
				mRequestIdLocationCheck = mContentProviderHelper
						.sendMessage(201, null);
			}
			msgId = NEED_REQUEST_DATA;
		} else if (!mIsCheckedCurrentTime) {
			msgId = INCORRECT_TIME;
		} else if (checkMediaHubSignIn(ctx)) {
			msgId = NEED_TO_SIGNIN;
		} else {
			Bundle data = new Bundle();
			data.putString("device_uid", selectedDevice.mDeviceUid);
			data.putString("device_id", selectedDevice.mDeviceId);
			data.putString("device_nickname", newName);
			msgId = mContentProviderHelper.sendMessage(412, data);
		}
		return msgId;
	}

	/**
	 * Sends message 402 with no data after the full gate.
	 */
	public long requestNewEpisodes(Context ctx) {
		long msgId = 0;

		if (mServerLoadState != ServerDataState.Server_Data_LoadFinish) {
			if (!mRequestInitData
					&& Utils.isNetworkAvailableForBrowsering(ctx)) {
				mRequestInitData = true;
				mRequestIdLocationCheck = mContentProviderHelper
						.sendMessage(201, null);
			}
			msgId = NEED_REQUEST_DATA;
		} else if (!mIsCheckedCurrentTime) {
			msgId = INCORRECT_TIME;
		} else if (checkMediaHubSignIn(ctx)) {
			msgId = NEED_TO_SIGNIN;
		} else {
			msgId = mContentProviderHelper.sendMessage(402, null);
		}

		return msgId;
	}

	/**
	 * Forwards a payment receipt and signature as message 513; the bundle key spelling
	 * "payment_receite" must match what the reader expects.
	 */
	public long requestPaymentResult(Context ctx, String paymentReceipt,
			String paymentSignature) {
		long msgId = 0;

		if (mServerLoadState != ServerDataState.Server_Data_LoadFinish) {
			if (!mRequestInitData
					&& Utils.isNetworkAvailableForBrowsering(ctx)) {
				mRequestInitData = true;
				mRequestIdLocationCheck = mContentProviderHelper
						.sendMessage(201, null);
			}
			msgId = NEED_REQUEST_DATA;
		} else if (!mIsCheckedCurrentTime) {
			msgId = INCORRECT_TIME;
		} else if (checkMediaHubSignIn(ctx)) {
			msgId = NEED_TO_SIGNIN;
		} else {
			Bundle b = new Bundle();
			b.putString("payment_receite", paymentReceipt);
			b.putString("payment_signature", paymentSignature);
			msgId = mContentProviderHelper.sendMessage(513, b);
		}

		return msgId;
	}

	/**
	 * Unlike the gated requests, this needs only a verified clock, not loaded server data or
	 * sign-in, and it returns SUCCESS whenever it gets past that check.
	 */
	public long requestDownload(Context ctx,
			CommonStructure.ProductInfo productInfo, String videoAttrTypeCode) {
		if (!mIsCheckedCurrentTime) {
			return INCORRECT_TIME;
		}

		DownloadInfo info = new DownloadInfo(ctx, productInfo, videoAttrTypeCode);

		// Only the single item currently downloading is compared; queued items are handled inside
		// DownloadHelper.
		DownloadInfo downloadingInfo = mDownloadHelper.getDownloadingProductInfo();

		if (downloadingInfo != null) {
			// Requesting the item that is already downloading acts as a toggle: a network-error
			// toast is shown and the download is cancelled with cause 1 instead of restarted.
			if (downloadingInfo.mProductId == info.mProductId
					&& downloadingInfo.mVideoAttrTypeCode.equals(info.mVideoAttrTypeCode)) {
				mDownloadHelper.showNetworkErrorToast(info.mContext, true);
				mDownloadHelper.cancelDownload(info, 1);
			} else {
				// If the item already sits in the queue and a download thread is running, the
				// current download is cancelled with cause 0 so the requested one can start at
				// once.
				boolean forceStart = mDownloadHelper.hasDownloadQueue(info.mProductId, info.mVideoAttrTypeCode);
				if (forceStart && mDownloadHelper.isExistRunningThread()) {
					mDownloadHelper.cancelDownload(downloadingInfo, 0);
				}
				// A my-media row is inserted only if none exists for this product and order id, so
				// repeated download requests do not create duplicates.
				if (!mDBController.hasItemByOrderId(
						productInfo.mProduct.mProductId,
						productInfo.mPurchaseData.mOrderId)) {
					mDBController.insertRowMyMediaList(ctx, productInfo);
				}
				mDownloadHelper.requestDownload(info, false);
			}
		} else {
			if (!mDBController.hasItemByOrderId(
					productInfo.mProduct.mProductId,
					productInfo.mPurchaseData.mOrderId)) {
				mDBController.insertRowMyMediaList(ctx, productInfo);
			}
			mDownloadHelper.requestDownload(info, false);
		}
		return SUCCESS;
	}

	/**
	 * Builds a DownloadInfo from the product and quality code so DownloadHelper can find the
	 * matching task; cancelCause is passed through unchanged.
	 */
	public void cancelDownload(Context ctx,
			CommonStructure.ProductInfo productInfo, String videoAttrTypeCode, int cancelCause) {
		DownloadInfo info = new DownloadInfo(ctx, productInfo, videoAttrTypeCode);
		mDownloadHelper.cancelDownload(info, cancelCause);
	}

	/**
	 * Cancels every download in DownloadHelper; the context argument is not used.
	 */
	public void cancelAllDownload(Context ctx) {
		mDownloadHelper.cancelAllDownload();
	}

	/**
	 * Same flow as the ProductInfo overload, but with no toast on the toggle-cancel path and no
	 * my-media row insert, since the item comes from the my-media list already.
	 */
	public long requestDownload(Context ctx,
			CommonStructure.MyMediaList myMediaList, String videoAttrTypeCode) {
		if (!mIsCheckedCurrentTime) {
			return INCORRECT_TIME;
		}

		DownloadInfo info = new DownloadInfo(ctx, myMediaList, videoAttrTypeCode);

		DownloadInfo downloadingInfo = mDownloadHelper.getDownloadingProductInfo();

		if (downloadingInfo != null) {
			if (downloadingInfo.mProductId == info.mProductId
					&& downloadingInfo.mVideoAttrTypeCode.equals(info.mVideoAttrTypeCode)) {
				mDownloadHelper.cancelDownload(info, 1);
			} else {
				boolean forceStart = mDownloadHelper.hasDownloadQueue(info.mProductId, info.mVideoAttrTypeCode);
				if (forceStart && mDownloadHelper.isExistRunningThread()) {
					mDownloadHelper.cancelDownload(downloadingInfo, 0);
				}
				mDownloadHelper.requestDownload(info, false);
			}
		} else {
			mDownloadHelper.requestDownload(info, false);
		}
		return SUCCESS;
	}

	public void cancelDownload(Context ctx,
			CommonStructure.MyMediaList myMediaList, String videoAttrTypeCode, int cancelCause) {
		DownloadInfo info = new DownloadInfo(ctx, myMediaList, videoAttrTypeCode);
		mDownloadHelper.cancelDownload(info, cancelCause);
	}

	/**
	 * Passes the trailer URL and title straight to PlayerControl.
	 */
	public void playTrailer(Context ctx, String trailerUrl, String productTitle) {
		PlayerControl.playTrailer(ctx, trailerUrl, productTitle);
	}

	/**
	 * Convenience overload that reads the trailer URL and title from the product.
	 */
	public void playTrailer(Context ctx,
			CommonStructure.ProductInfo productInfo) {
		PlayerControl.playTrailer(ctx, productInfo.mProduct.mTrailerUrl, productInfo.mProduct.mProductTitle);
	}

	/**
	 * Both public playContent overloads unpack their source into the private method and always
	 * pass isWidget as false.
	 */
	public void playContent(Context ctx,
			CommonStructure.ProductInfo productInfo, String videoAttrTypeCode) {
		playContent(ctx, videoAttrTypeCode, productInfo.mProduct.mProductId,
				productInfo.mProduct.mProductTitle,
				productInfo.mPurchaseData.mOrderId,
				productInfo.mPurchaseData.mOrderItemId,
				productInfo.mPurchaseData.mPricingTypeCode,
				productInfo.mProduct.mSaffronUserLicenseId,
				productInfo.mProduct.mSaffronItemId, false);
	}

	public void playContent(Context ctx,
			CommonStructure.MyMediaList myMediaList, String videoAttrTypeCode) {
		playContent(ctx, videoAttrTypeCode, myMediaList.mProductId,
				myMediaList.mProductTitle, myMediaList.mOrderId,
				myMediaList.mOrderItemId, myMediaList.mPricingTypeCode,
				myMediaList.mSaffronUserLicenseId, myMediaList.mSaffronItemId,
				false);
	}

	/**
	 * Plays only if the product has a my-media row and its download folder exists; any other case
	 * returns silently, apart from log lines.
	 */
	private void playContent(Context context, String videoAttrTypeCode,
			int productId, String productTitle, long orderId, long orderItemId,
			String pricingTypeCode, int saffronUserLicenseId,
			int saffronItemId, boolean isWidget) {

		MHDatabaseController dBController = MHDatabaseController.getInstance(context);
		// Uses a fresh getInstance lookup rather than mDBController, so it does not rely on that
		// field.
		CommonStructure.MyMediaList myMediaList = dBController.getMyMediaList(productId);
		if (myMediaList != null) {

			String pathFile = Utils.getFileDownloadPath(context, videoAttrTypeCode, productId, productTitle);

			if (pathFile != null) {

				File path = new File(pathFile);
				if (path.exists() && path.isDirectory()) {

					String fileName = null;
					// Takes the first file with a .pyv, .pya, .wmv or .mp4 extension in listFiles
					// order, which the File API leaves unspecified; if none matches, nothing plays
					// but the "file exists = true" logs still print.
					for (File file : path.listFiles()) {
						if (file.getName().endsWith(".pyv")
								|| file.getName().endsWith(".pya")
								|| file.getName().endsWith(".wmv")
								|| file.getName().endsWith(".mp4")) {
							fileName = file.getName();
							break;
						}
					}

					if (fileName != null) {

						PlayerControl.playContent(context, productId, videoAttrTypeCode,
								productTitle, orderId, orderItemId,
								pricingTypeCode, pathFile + "/" + fileName,
								false);

					}

					Utils.LogI("MediaHubAPP", "playContent file exists = true");
					Utils.LogI("MediaHubAPP", "playContent productId = " + productId);
					Utils.LogI("MediaHubAPP", "playContent productTitle = "
							+ productTitle);
					Utils.LogI("MediaHubAPP", "playContent File Path = " + pathFile);

				} else {
					Utils.LogI("MediaHubAPP", "playContent file exists = false");
					Utils.LogI("MediaHubAPP", "playContent productId = " + productId);
					Utils.LogI("MediaHubAPP", "playContent productTitle = "
							+ productTitle);
					Utils.LogI("MediaHubAPP", "playContent File Path = " + pathFile);
				}
			}
		}
	}

	/**
	 * Writes the order id into the downloaded file's path and, when DrmManager reports that
	 * licenses need updating, updates the DRM license status for that path.
	 */
	public void updatePurchasedDrmLicenseStatus(Context ctx, CommonStructure.Product product, long orderId,
												String videoAttrTypeCode) {

		String filePath = Utils.makeFileDownloadPath(ctx, product.mProductId, product.mProductTitle, videoAttrTypeCode);
		if (filePath != null) {
			Utils.updateProductOrderId(filePath, orderId);
			if (DrmManager.isNeedToUpdateLicense()) {
				DrmManager.updateLicenseStatus(filePath, orderId);
			}
		}
	}

	/**
	 * Records a completed purchase locally: inserts the my-media rows, stamps the last-update
	 * date, marks the DRM license status as 1 and ties the downloaded file to the new order.
	 */
	public void updatePurchasedContentInfoToDB(Context ctx,
			CommonStructure.ProductPurchaseRequest productPurchaseRequest,
			CommonStructure.ProductInfo productInfo) {

		String productTypeCode = productInfo.mProduct.mProductType;

		String reqVideoAttrTypeCode;
		// Pricing types "01" and "02" map to video attribute "01" and every other type to "02";
		// this value only chooses the file path used below.
		if (productInfo.mPurchaseData.mPricingTypeCode.equals("01")
				|| productInfo.mPurchaseData.mPricingTypeCode.equals("02")) {
			reqVideoAttrTypeCode = "01";
		} else {
			reqVideoAttrTypeCode = "02";
		}

		// Product type "04" is stored as one row per relevant product, each with the parent title;
		// every other type gets a single row.
		if (!productInfo.mProduct.mProductType.equals("04")) {
			CommonStructure.MyMediaList myMediaList = new CommonStructure.MyMediaList(
					productInfo.mProduct, productPurchaseRequest,
					productTypeCode,
					productInfo.mPurchaseData.mRentDays);
			mDBController.insertRow(ctx, myMediaList, null);
		} else {
			// The "key_re_fresh_db_yn" flag is set to "re_fresh_db_y" before the rows are
			// inserted; updateMyMediaList later sets it back to "re_fresh_db_n".
			Utils.insertMediaHubData(ctx, "key_re_fresh_db_yn", "re_fresh_db_y");
			for (int i = 0; i < productInfo.mRelevantProductList.mRelevantList.size(); i++) {
				CommonStructure.MyMediaList myMediaList = new CommonStructure.MyMediaList(
						productInfo.mRelevantProductList.mRelevantList.get(i),
						productPurchaseRequest,
						productInfo.mProduct.mProductTitle,
						productInfo.mPurchaseData.mRentDays);
				mDBController.insertRow(ctx, myMediaList, null);
			}
		}

		// The last-update date is stamped after the inserts so it covers them.
		base.setlastUpdatedDate();

		String filePath = Utils.makeFileDownloadPath(ctx, productInfo.mProduct.mProductId, productInfo.mProduct.mProductTitle, reqVideoAttrTypeCode);

		// The license status is set in the database even when no download path exists; the
		// file-level order and DRM updates below happen only when a path is returned.
		mDBController.updateDrmLicenseStatus(productInfo.mProduct.mProductId, 1);
		if (filePath != null) {
			Utils.updateProductOrderId(filePath, productPurchaseRequest.mOrderId);
			if (DrmManager.isNeedToUpdateLicense()) {
				DrmManager.updateLicenseStatus(filePath, productPurchaseRequest.mOrderId);
			}
		}
	}

	/**
	 * Syncs from the external provider first, then inserts the server list and sets the update
	 * flag to y and the refresh flag to n.
	 */
	public void updateMyMediaList(Context ctx, CommonStructure.Mymedia myMedia) {
		compareDBAndRefreshDB(ctx);
		mDBController.insertAll(ctx, myMedia.mMyMediaList);
		Utils.insertMediaHubData(ctx, "key_update_db_yn", "update_db_y");
		Utils.insertMediaHubData(ctx, "key_re_fresh_db_yn", "re_fresh_db_n");
		base.setlastUpdatedDate();
	}

	/**
	 * Uses the product PlayerControl last played; the forced license check runs only while
	 * DrmManager still flags that a check is needed.
	 */
	public String updateDRMLicenseStatusAfterPlay(Context ctx) {

		// A forced check result of 0 clears the flag so later calls skip the check, and sets the
		// first-play expiration time through Utils.
		if (DrmManager.getmNeedToCheckLicense()) {
			int drmStatus = DrmManager.isLicensedForce(Utils.makeFileDownloadPath(ctx, PlayerControl.getPlayedProductId(), PlayerControl.getPlayedProductTitle(), PlayerControl.getPlayedVideoAttrTypeCode()), PlayerControl.getPlayedProductId());
			Utils.LogI("MediaHubAPP", "drmStatus = " + drmStatus);
			if (drmStatus == 0) {
				DrmManager.setmNeedToCheckLicense(false);
				Utils.updateFirstPlayExpirationTime(ctx, mDBController, mContentProviderHelper);
			}
		}

		// A due date is returned only for pricing types "02" and "04"; any other type, or no
		// recorded play, gives null.
		String pricingTypeCode = PlayerControl.getPlayedPricingTypeCode();
		String dueData = null;
		if (pricingTypeCode != null) {
			if (pricingTypeCode.equals("02")
					|| pricingTypeCode.equals("04")) {
				dueData = mDBController.getDueData(PlayerControl.getPlayedProductId());
				Utils.LogI("MediaHubAPP", "Return getDueData = " + dueData);
			}
		}
		return dueData;
	}

	/**
	 * Same as the no-argument overload, but the product, title, quality and pricing type come from
	 * the caller instead of PlayerControl.
	 */
	public String updateDRMLicenseStatusAfterPlay(Context ctx, int productId, String productTitle,
												  String videoAttrTypeCode, String pricingTypeCode) {

		if (DrmManager.getmNeedToCheckLicense()) {
			int drmStatus = DrmManager.isLicensedForce(Utils.makeFileDownloadPath(ctx, productId, productTitle, videoAttrTypeCode), productId);
			Utils.LogI("MediaHubAPP", "drmStatus = " + drmStatus);
			if (drmStatus == 0) {
				DrmManager.setmNeedToCheckLicense(false);
				Utils.updateFirstPlayExpirationTime(ctx, mDBController, mContentProviderHelper);
			}
		}

		String dueData = null;
		if (pricingTypeCode != null) {
			if (pricingTypeCode.equals("02")
					|| pricingTypeCode.equals("04")) {
				dueData = mDBController.getDueData(productId);
				Utils.LogI("MediaHubAPP", "Return getDueData = " + dueData);
			}
		}
		return dueData;
	}

	/**
	 * Deletes the downloaded files and resets the row's file status and paused position; a product
	 * with no my-media row is ignored.
	 */
	public void deleteContentFile(Context ctx, int productId, String videoAttrTypeCode) {
		CommonStructure.MyMediaList myMediaList = mDBController.getMyMediaList(productId);
		if (myMediaList != null) {
			int storage = Utils.getFileDownloadedStorage(ctx, productId, myMediaList.mProductTitle, videoAttrTypeCode);
			// Builds the path from the storage where the file was saved plus the default download
			// path, "contents/" and the product id, e.g. product 123 gives ".../contents/123".
			String downloadPath = Utils.getStoragePath(ctx, storage) + Utils.getDefaultDownloadPath(ctx) + "contents/" + productId;

			Utils.deleteDir(downloadPath);
			Utils.checkAndDeleteProductIdFolder(downloadPath, productId);
			// For pricing types "02", "04" and "06" the row becomes "Downloadable" only while a
			// license remains and the due date has not passed, otherwise "Expired"; all other
			// types always become "Downloadable".
			if (myMediaList.mPricingTypeCode.equals("02")
					|| myMediaList.mPricingTypeCode.equals("04")
					|| myMediaList.mPricingTypeCode.equals("06")) {
				if (myMediaList.mLicense > 0 && !Utils.checkDueDateExpired(ctx, myMediaList.mDueDate)) {
					mDBController.updateFileStatus(ctx, productId, "Downloadable");
				} else {
					mDBController.updateFileStatus(ctx, productId, "Expired");
				}
			} else {
				mDBController.updateFileStatus(ctx, productId, "Downloadable");
			}
			// Resets the resume position so a later download starts playback from the beginning.
			mDBController.updatePausedPosition(productId, 0L);
		}
	}

	/**
	 * Re-acquires the database controller when cancel() has released it, so this works after
	 * teardown.
	 */
	public String getDRMLicenseDueDate(Context ctx, int productId) {

		if (mDBController == null) {
			mDBController = MHDatabaseController.getInstance(ctx);
		}
		return mDBController.getDueData(productId);
	}

	/**
	 * Queries DrmManager directly for the file's license, ignoring the status stored in the
	 * database.
	 */
	public int checkDRMLicenseStatus(Context ctx, int productId, String productTitle, String videoAttrTypeCode) {

		Utils.LogI("MediaHubAPP", "checkDRMLicenseStatus");
		return DrmManager.isLicensed(Utils.makeFileDownloadPath(ctx, productId, productTitle, videoAttrTypeCode), productId);
	}


	public String checkDrmExpiraryDate(Context ctx, int productId, String productTitle, String videoAttrTypeCode) {

		Utils.LogI("MediaHubAPP", "checkDrmExpiraryDate");
		return DrmManager.checkDrmExpiraryDate(Utils.makeFileDownloadPath(ctx, productId, productTitle, videoAttrTypeCode), productId);
	}

	/**
	 * True only when the given item is the one downloading now and the network does not allow
	 * downloads, i.e. the download is stalled rather than cancelled.
	 */
	public boolean checkDownloadSuspend(Context ctx, int productId, String videoAttrTypeCode) {

		DownloadInfo downloadingInfo = mDownloadHelper.getDownloadingProductInfo();

		if (downloadingInfo != null
				&& downloadingInfo.mProductId == productId
				&& downloadingInfo.mVideoAttrTypeCode.equals(videoAttrTypeCode)
				&& !ConfigManager.isNetworkAvailableForDownload(ctx)) {
			return true;
		}
		return false;
	}

	/**
	 * True when the given product and quality are the item DownloadHelper reports as downloading
	 * now, regardless of network state.
	 */
	public boolean checkDownloadThreadExist(Context ctx, int productId, String videoAttrTypeCode) {

		DownloadInfo downloadingInfo = mDownloadHelper.getDownloadingProductInfo();

		if (downloadingInfo != null
				&& downloadingInfo.mProductId == productId
				&& downloadingInfo.mVideoAttrTypeCode.equals(videoAttrTypeCode)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns false without checking the file when no "download_storage" value has been stored.
	 */
	public boolean checkDownloadFile(Context ctx, CommonStructure.ProductInfo productInfo, String videoAttrTypeCode) {
		boolean idDownloadedFile = false;
		String downloadStorage = Utils.getMediaHubData(ctx, "download_storage");
		if (downloadStorage != null) {
			idDownloadedFile = Utils.checkDownloadFile(ctx, productInfo.mProduct.mProductId, productInfo.mProduct.mProductTitle, videoAttrTypeCode, downloadStorage);
		}
		return idDownloadedFile;
	}

	/**
	 * Combines the DRM status, a download status code and a playable flag; like
	 * getDRMLicenseDueDate, it re-acquires the database controller when it is null.
	 */
	public CommonStructure.ContentStatus checkContentStatus(Context ctx, int productId, String productTitle, String videoAttrTypeCode) {

		if (mDBController == null) {
			mDBController = MHDatabaseController.getInstance(ctx);
		}

		CommonStructure.ContentStatus status = new CommonStructure.ContentStatus();
		status.mDrmStatus = mDBController.getDrmLicenseStatus(productId);

		// A stored status of 0 is trusted as is; any other value is re-checked against the file
		// through DrmManager.isLicensed.
		if (status.mDrmStatus != 0) {
			status.mDrmStatus = DrmManager.isLicensed(Utils.makeFileDownloadPath(ctx, productId, productTitle, videoAttrTypeCode), productId);
		}

		CommonStructure.MyMediaList myMediaList = mDBController.getMyMediaList(productId);
		if (myMediaList != null) {

			// Maps file status text to codes: Downloading 1, Downloadable 2, Downloaded 3, Expired
			// 4, Archive 5; any other text leaves the field at its default.
			if (myMediaList.mFileStatus.equals("Downloaded")) {
				status.mDownloadStatus = 3;
			} else if (myMediaList.mFileStatus.equals("Downloadable")) {
				status.mDownloadStatus = 2;
			} else if (myMediaList.mFileStatus.equals("Downloading")) {
				status.mDownloadStatus = 1;
			} else if (myMediaList.mFileStatus.equals("Archive")) {
				status.mDownloadStatus = 5;
			} else if (myMediaList.mFileStatus.equals("Expired")) {
				status.mDownloadStatus = 4;
			}

			// A percentage is computed only while downloading, from the size listed for the
			// selected quality.
			if (status.mDownloadStatus == 1) {
				status.mDownLoadPercent = getDownloadPercent(ctx, productId, productTitle, myMediaList.mFormatList, videoAttrTypeCode);
			}
		} else {
			// A product with no my-media row is reported as downloadable.
			status.mDownloadStatus = 2;
			status.mDownloadStatus = 2;
		}

		// Playable means more than 2,097,152 bytes (2 MiB) are on disk, e.g. a 1.5 MiB partial
		// file reports mPlayStatus false.
		long downloadedFileSize = Utils.getDownloadedFileSize(ctx, productId, productTitle, videoAttrTypeCode);
		if (downloadedFileSize > 2097152L) {
			status.mPlayStatus = true;
		} else {
			status.mPlayStatus = false;
		}

		return status;
	}

	/**
	 * Looks up the expected file size for the quality in the format list, then lets Utils compare
	 * it with the bytes on disk.
	 */
	private int getDownloadPercent(Context ctx, int productId, String productTitle, ArrayList<CommonStructure.FormatList> list, String videoAttrTypeCode) {
		long fileSize = Utils.getFileSize(list, videoAttrTypeCode);
		return Utils.getDownloadPercent(ctx, productId, productTitle, fileSize, videoAttrTypeCode);
	}

	public boolean getHDSupport(Context ctx) {
		return ConfigManager.getHdAvailableDevice(ctx);
	}

	public ArrayList<CommonStructure.HDSupportDevices> getHDSupportDevices(Context ctx) {
		return ConfigManager.getHDSupportDevices(ctx);
	}

	/**
	 * Returns the index of the first entry whose uid matches this device, or -1 when there is
	 * none; entries with a null uid are skipped.
	 */
	public int getMyDeviceIndex(Context ctx, ArrayList<CommonStructure.UserDeviceList> deviceList) {

		for (int i = 0; i < deviceList.size(); i++) {
			CommonStructure.UserDeviceList item = deviceList.get(i);
			if (item.mDeviceUid != null) {
				// Only the common prefix is compared, e.g. "ABC123" against a local "ABC" compares
				// three characters and matches; an empty uid gives length 0 and therefore matches.
				int stringNumLimit = Math.min(item.mDeviceUid.length(), base.getDeviceUid().length());
				if (item.mDeviceUid.substring(0, stringNumLimit).equals(base.getDeviceUid().substring(0, stringNumLimit))) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Only 0 and 1 are stored as given; any other value is stored as 0, e.g. 5 becomes "0".
	 */
	public void selectMyStorage(Context ctx, int storage) {
		int downloadStorage = 0;
		if (storage == 0 || storage == 1) {
			downloadStorage = storage;
		}
		Utils.insertMediaHubData(ctx, "my_storage",
				Integer.toString(downloadStorage));
	}

	/**
	 * With nothing stored, 0 is written back as the default; a stored value outside 0 or 1 is
	 * returned as 0 but left in storage.
	 */
	public int getMyStorage(Context ctx) {
		String strStorage = Utils.getMediaHubData(ctx, "my_storage");
		int storage = 0;
		if (strStorage != null) {
			storage = Integer.parseInt(strStorage);
		} else {
			Utils.insertMediaHubData(ctx, "my_storage",
					Integer.toString(storage));
		}
		if (storage != 0 && storage != 1) {
			storage = 0;
		}
		return storage;
	}

	/**
	 * Reads the external provider's last-update time and refreshes the local database from that
	 * provider only when it is positive; any exception is logged and reported as false.
	 */
	public boolean compareDBAndRefreshDB(Context ctx) {

		boolean bResult = false;

		CompareDatabase cDatabase = new CompareDatabase(ctx);

		try {

			long DBupdateTime = cDatabase.isUpdate(
					"content://com.samsung.videohub/tb_mediahub_data/mymedia_last_updated",
					"mediahub_data_vaule");

			if (DBupdateTime > 0) {
				cDatabase.reFreshDatabase("content://com.samsung.videohub",
						DBupdateTime);
				bResult = true;
			}
		} catch (Exception e) {
			// Failures are swallowed so updateMyMediaList still goes on to insert the server list.
			Utils.LogE("MediaHubAPP", "Compare DB ERROR");
			Utils.LogE("MediaHubAPP", "error msg = " + e.getMessage());
		}

		return bResult;

	}

	/**
	 * These three pass through to ContentProviderBase and return values stored by its most recent
	 * signed request.
	 */
	public String getLastSignature(Context ctx) {
		return ContentProviderBase.getInstance(ctx).getLastSignature();
	}

	public String getLastTimeStamp(Context ctx) {
		return ContentProviderBase.getInstance(ctx).getLastTimeStamp();
	}

	public String getLastBaseString(Context ctx) {
		return ContentProviderBase.getInstance(ctx).getLastBaseString();
	}

	/**
	 * Lets callers check the clock gate before starting a download or a gated request.
	 */
	public boolean IsCheckedCurrentTime() {
		return mIsCheckedCurrentTime;
	}

	public long getRequestIdStoreData() {
		return mRequestIdStoreData;
	}

	/**
	 * Returns the shared base, which is null after cancel(); the argument is not used.
	 */
	public ContentProviderBase getContentProviderBase(Context con) {
		return base;
	}

	public ContentProviderHelper getContentProviderHelper() {
		return mContentProviderHelper;
	}

	/**
	 * Both readiness checks are static on the helper classes and do not depend on this instance.
	 */
	public boolean IsContentProviderHelperReady() {
		return ContentProviderHelper.IsReady();
	}

	public boolean IsDownloadHelperReady() {
		return DownloadHelper.IsReady();
	}

	/**
	 * Tracks screen on and off only, so that time-change broadcasts can be ignored while the
	 * screen is off.
	 */
	private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent != null) {
				String action = intent.getAction();
				if (action.equals(Intent.ACTION_SCREEN_ON)) {
					bScreenOn = true;

				} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
					bScreenOn = false;

				}
			}

		}
	};

	/**
	 * Drives the startup chain, the clock check, and the device de-authorization flow through DRM
	 * domain leave, rejoin and device removal; each RESPONSE is routed by comparing its request id
	 * with the stored ids.
	 */
	private BroadcastReceiver mContentReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {

			if (intent != null) {
				String action = intent.getAction();
				if (action != null) {

					if (action
							.equals("com.samsung.mediahub.ics.contentProvider.READY")) {
						// A READY broadcast restarts the chain from scratch: state is reset, 201
						// is sent whether or not one is pending, and the clock must be verified
						// again.
						mServerLoadState = ServerDataState.Server_Data_None;
						if (mContentProviderHelper != null) {
								mRequestInitData = true;
								mRequestIdLocationCheck = mContentProviderHelper
										.sendMessage(201, null);
						}

						mIsCheckedCurrentTime = false;
						mNotFirstLocationCheck = true;

					} else if (action
							.equals("com.samsung.mediahub.ics.contentProvider.RESPONSE")) {

						// A RESPONSE without extras, or arriving after cancel() has released the
						// helper, is ignored.
						Bundle b = intent.getExtras();
						if (b != null && mContentProviderHelper != null) {
							RequestMessage reqMessage = mContentProviderHelper.getRequestMessage(b);
							boolean success = b.getBoolean("response_msg");
							// Any failed reply clears mRequestInitData and is broadcast with
							// position MSG_RESULT, before the request id is examined.
							if ( success == false) {
								mRequestInitData = false;
								int errorCode = b.getInt("error_code");
								String errorMsg = b.getString("error_msg");
								sendResultBroadCast(RESPONE_ERROR, MSG_RESULT, errorCode, errorMsg, false);
							} else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdLocationCheck)) {

								// A ClassCastException means the stored data for this id was not
								// the expected type; the catch below resends the same request.
								try {
									mRegionsStoreUrl = (CommonStructure.RegionsStoreUrl) ContentRepository.getData(reqMessage.reqId);

									// A null reply is reported as the could-not-find-server error
									// and resets the chain so the next gated call can start it
									// again.
									if (mRegionsStoreUrl != null) {
										if (mRegionsStoreUrl.mResultCode == 0) {

											mRegionsStoreUrl.svTime = null;
											mRegionsStoreUrl.myTime = null;

											// At least 14 characters are needed before
											// convertCurrentToGMT is called; a shorter or missing
											// time is reported as the invalid-server-time error.
											if (mRegionsStoreUrl.mCurrentTime != null && mRegionsStoreUrl.mCurrentTime.length() >= 14) {

												Date myDate = new Date();
												Date svDate = Utils.convertCurrentToGMT(mRegionsStoreUrl.mCurrentTime);

												// Utils decides whether device and server time
												// agree; only then are the clock flag, the download
												// restart and the 202 request allowed.
												boolean isSameTime = Utils.checkServerAndDeviceTime(myDate, svDate);

												if (isSameTime) {
													
													// The server time is saved and download UIs are told
													// to refresh before the flag changes, so gated calls
													// succeed from here on.
													Utils.setServerAndDeviceTime(context, svDate);													
													mContext.sendBroadcast(new Intent("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_UI_UPDATE"));
													mIsCheckedCurrentTime = true;
													
													if (mRegionsStoreUrl.mNoticeMessage != null && !mRegionsStoreUrl.mNoticeMessage.equals("")) {
														sendResultBroadCast(RESPONE_NOTIMESSAGE, LOCATION_CHECK, -1, mRegionsStoreUrl.mNoticeMessage, true);
													}
													
													// Downloads interrupted while the clock was
													// unverified are restarted here.
													DownloadHelper downloadHelper = DownloadHelper.getInstance(mContext);
													downloadHelper.downloadReStart(mContext);

													// mRequestInitData stays true while 202 is in
													// flight, keeping the gated methods from sending
													// another 201.
													mRequestInitData = true;
													mRequestIdStoreData = mContentProviderHelper.sendMessage(202, null);
												} else {

													// On a mismatch, both times are formatted as
													// "yyyy-MM-dd HH:mm:ss" and sent with the device
													// offset so the UI can ask the user to fix the
													// clock.
													SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

													mRegionsStoreUrl.myTime = df.format(myDate).toString();
													mRegionsStoreUrl.svTime = df.format(svDate).toString();

													SimpleDateFormat df1 = new SimpleDateFormat("Z");
													// The "Z" pattern gives an offset such as "+0900",
													// which is split into "+09" and "00" and joined as
													// "+09:00" after the gmt string resource.
													mRegionsStoreUrl.myGMT = context.getText(R.string.gmt) + df1.format(myDate).toString().substring(0, 3) + ":" + df1.format(myDate).toString().substring(3, 5);
													mRequestInitData = false;
													sendCheckTimeBroadCast(RESPONE_CHECK_TIME, LOCATION_CHECK, mRegionsStoreUrl.myGMT, mRegionsStoreUrl.svTime);
												}
												// DRM is created on every reply with a usable time,
												// whether or not the clocks agree.
												DrmManager.createDrm(mContext);
											} else {
												mRequestInitData = false;
												sendResultBroadCast(RESPONE_ERROR, LOCATION_CHECK, -1, context.getText(R.string.invalid_server_time).toString(), false);
											}
											// Runs for every successful 201 reply, after whichever
											// time branch was taken.
											Utils.checkDidStatus(mContext, mDBController);
										} else {
											// A non-zero result shows the notice message as an
											// error if one is present, and otherwise forwards the
											// result code and client message.
											mServerLoadState = ServerDataState.Server_Data_None;
											mRequestInitData = false;
											if (mRegionsStoreUrl.mNoticeMessage != null && !mRegionsStoreUrl.mNoticeMessage.equals("")) {
												sendResultBroadCast(RESPONE_ERROR, LOCATION_CHECK, -1, mRegionsStoreUrl.mNoticeMessage, false);
											} else {
												sendResultBroadCast(RESPONE_CLIENTMESSAGE, LOCATION_CHECK, mRegionsStoreUrl.mResultCode, mRegionsStoreUrl.mClientMessage, false);
											}
										}
									} else {
										mServerLoadState = ServerDataState.Server_Data_None;
										mRequestInitData = false;
										sendResultBroadCast(RESPONE_ERROR, LOCATION_CHECK, -1, mContext.getText(R.string.could_not_find_server).toString(), false);
									}

								} catch (ClassCastException e) {
									// Resends 201 and keeps mRequestInitData true so the chain
									// continues.
									mRequestInitData = true;
									mRequestIdLocationCheck = mContentProviderHelper.sendMessage(
											201, null);
								}

							} else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdStoreData)) {

								try {
									mMediaHubDataInfo = (CommonStructure.MediaHubDataInfo) ContentRepository.getData(reqMessage.reqId);
									// The store data counts only when a 201 reply has already been
									// cached; otherwise it is reported as could-not-find-server.
									if (mRegionsStoreUrl != null && mMediaHubDataInfo != null) {
										if (mMediaHubDataInfo.mResultCode == 0) {
											// This is the only place that opens the request gate.
											mServerLoadState = ServerDataState.Server_Data_LoadFinish;
											mRequestInitData = false;
											// Device status "02" clears the user id and starts the
											// de-authorization flow with a domain leave request
											// (method "02") for the previous user.
											if (mMediaHubDataInfo.mDeviceStatus.equals("02")) {
												
												base.setUserId(null);

												mDeviceStatus = mMediaHubDataInfo.mDeviceStatus;
												mDeviceOldUserId = mMediaHubDataInfo.mDeviceOldUserId;

												Bundle bundle = new Bundle();
												bundle.putString("domain_method", "02");
												bundle.putString("domain_userid", mDeviceOldUserId);

												mRequestIdDeviceLeaveDomainsHardening = mContentProviderHelper.sendMessage(413, bundle);
											}

											// The controller may have been released by cancel(),
											// so it is fetched again before the currency updates.
											if (mDBController == null) {
												mDBController = MHDatabaseController.getInstance(context);
											}

											mDBController.updateCurrencySymbol(mMediaHubDataInfo.mCurrencySymbol);
											mDBController.updateCurrencySymbolPosition(mMediaHubDataInfo.mCurrencyPosition);
											sendResultBroadCast(RESPONE_NONE, STORE_DATA, -1, null, true);
										} else {
											// The state is reset so the chain can restart, but the
											// broadcast still carries result true with the
											// server's code and client message.
											mServerLoadState = ServerDataState.Server_Data_None;
											mRequestInitData = false;
											sendResultBroadCast(RESPONE_CLIENTMESSAGE, STORE_DATA,mMediaHubDataInfo.mResultCode,mMediaHubDataInfo.mClientMessage, true);
										}
									} else {
										mServerLoadState = ServerDataState.Server_Data_None;
										mRequestInitData = false;
										sendResultBroadCast(RESPONE_ERROR, STORE_DATA, -1, mContext.getText(R.string.could_not_find_server).toString(), false);
									}
								} catch (ClassCastException e) {
									mRequestInitData = true;
									mRequestIdStoreData = mContentProviderHelper.sendMessage(202, null);
								}
							} else if (mContentProviderHelper.checkReqestId(
									reqMessage, mRequestCheckTime)) {

								// Handles the standalone time check (message 4) sent after a clock
								// change or a regained network.
								try {
									CommonStructure.CheckTime checkTime = (CommonStructure.CheckTime) ContentRepository
											.getData(reqMessage.reqId);

									if (checkTime != null) {
										if (checkTime.mResultCode == 0) {

											checkTime.svTime = null;
											checkTime.myTime = null;

											// Unlike the 201 path, a short time string here also
											// resets mServerLoadState, forcing the whole chain to
											// run again.
											if (checkTime.mCurrentTime != null && checkTime.mCurrentTime.length() >= 14) {

												Date myDate = new Date();
												Date SvDate = Utils.convertCurrentToGMT(checkTime.mCurrentTime);
												boolean isSameTime = Utils.checkServerAndDeviceTime(myDate, SvDate);
												if (isSameTime) {
													mIsCheckedCurrentTime = true;
													Utils.setServerAndDeviceTime(context, SvDate);

													// A verified clock restarts the 201 chain if data
													// has not loaded and no chain is in flight, e.g.
													// after a time change while offline.
													if (mServerLoadState != ServerDataState.Server_Data_LoadFinish
															&& !mRequestInitData) {
														mRequestInitData = true;
														mRequestIdLocationCheck = mContentProviderHelper
																.sendMessage(201, null);
													}
													context.sendBroadcast(new Intent("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_UI_UPDATE"));
												} else {
													// Same formatting as the 201 mismatch branch, but
													// reported with position CHECK_TIME.
													SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

													checkTime.myTime = df.format(myDate).toString();
													checkTime.svTime = df.format(SvDate).toString();

													SimpleDateFormat df1 = new SimpleDateFormat("Z");
													checkTime.myGMT = context.getText(R.string.gmt)
															+ df1.format(myDate)
															.toString()
															.substring(0, 3)
															+ ":"
															+ df1.format(myDate)
															.toString()
															.substring(3, 5);
													mRequestInitData = false;
													sendCheckTimeBroadCast(
															RESPONE_CHECK_TIME,
															CHECK_TIME,
															checkTime.myGMT, checkTime.svTime);
												}
											} else {
												mServerLoadState = ServerDataState.Server_Data_None;
												mRequestInitData = false;
												sendResultBroadCast(
														RESPONE_ERROR,
														CHECK_TIME,
														-1,
														context.getText(
																R.string.invalid_server_time)
																.toString(),
														false);
											}

										} else {
											mServerLoadState = ServerDataState.Server_Data_None;
											mRequestInitData = false;
											sendResultBroadCast(RESPONE_ERROR, CHECK_TIME, -1, null, false);
										}
									} else {
										mServerLoadState = ServerDataState.Server_Data_None;
										mRequestInitData = false;
										sendResultBroadCast(
												RESPONE_ERROR,
												CHECK_TIME,
												-1,
												mContext.getText(
														R.string.could_not_find_server)
														.toString(), false);
									}

								} catch (ClassCastException e) {
									// Resends the time check; unlike the other catches,
									// mRequestInitData is left unchanged.
									mRequestCheckTime = mContentProviderHelper
											.sendMessage(4, null);
								}

							} else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdDeviceLeaveDomainsHardening)) {

								// Reply to a domain leave request; result 0 either asks for a
								// rejoin or performs the DRM leave, and the outcome arrives later
								// as a DRM broadcast.
								try {
									CommonStructure.DeviceDomainHardening deviceLeaveDomainHardening = (CommonStructure.DeviceDomainHardening) ContentRepository.getData(reqMessage.reqId);

									if (deviceLeaveDomainHardening != null) {
										if (deviceLeaveDomainHardening.mResultCode == 0) {
											// When DrmManager says the domain must be rejoined, a
											// rejoin request (method "01") is sent instead of
											// leaving now.
											if (DrmManager.isNeedToRejoinDomain(deviceLeaveDomainHardening.mServiceId, deviceLeaveDomainHardening.mAccountId)) {
												Bundle bundle = new Bundle();
												bundle.putString("domain_method", "01");
												bundle.putString("domain_userid", mDeviceOldUserId);

												mRequestIdDeviceRejoinDomainsHardening = mContentProviderHelper.sendMessage(413, bundle);
											} else {
												Utils.LogI("MediaHubDRM","[DRM] Leave Domain L1");
												mDomainState = DomainState.DOMAIN_STATE_LEAVE;
												// The state is set before leaveDomain so the
												// EVENT_PROCESSED broadcast that follows leads to
												// device removal; only the first entry in
												// mBeDeletedDevices supplies the leave URL.
												int leaveDomainResult = DrmManager.leaveDomain(deviceLeaveDomainHardening.mBeDeletedDevices.get(0).mDeviceLeaveDomainUrl, deviceLeaveDomainHardening.mServiceId, deviceLeaveDomainHardening.mAccountId);
												Utils.LogI("MediaHubDRM","leaveDomainResult == " + leaveDomainResult);
												if (leaveDomainResult != 0) {
													sendResultBroadCast(RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
												}
											}
										}
										// Server asks to rejoin the domain: 1052
										else if (deviceLeaveDomainHardening.mResultCode == 1052) {
											// Sends the device removal request with a null device
											// uid and the previous user id.
											Bundle data = new Bundle();
											data.putString("delete_device_uid", null);
											data.putString("old_user_id", mDeviceOldUserId);

											mRequestIdRemoveDevices = mContentProviderHelper.sendMessage(414, data);
										} 
										else {
											// Any other result ends the flow by asking the user to
											// sign in again.
											sendResultBroadCast(RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
										}
									} else {
										sendResultBroadCast(RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
									}

								} catch (ClassCastException e) {
									// Resends the leave request with the same method and user id.
									Bundle bundle = new Bundle();
									bundle.putString("domain_method", "02");
									bundle.putString("domain_userid", mDeviceOldUserId);

									mRequestIdDeviceLeaveDomainsHardening = mContentProviderHelper.sendMessage(413, bundle);
								}
							} else if (mContentProviderHelper.checkReqestId( reqMessage, mRequestIdDeviceRejoinDomainsHardening)) {

								// Reply to a rejoin request; results 0, 4002, 1051 and 4005 all
								// lead to a DRM join, and any other result ends in the
								// sign-in-again broadcast.
								try {
									CommonStructure.DeviceDomainHardening deviceRejoinDomainHardening = (CommonStructure.DeviceDomainHardening) ContentRepository.getData(reqMessage.reqId);

									if (deviceRejoinDomainHardening != null) {
										if (deviceRejoinDomainHardening.mResultCode == 0
												|| deviceRejoinDomainHardening.mResultCode == 4002
												|| deviceRejoinDomainHardening.mResultCode == 1051
												|| deviceRejoinDomainHardening.mResultCode == 4005)
										{
											Utils.LogI("MediaHubDRM","###### index J1");
											// The state is set before joinDomain so the
											// EVENT_PROCESSED broadcast that follows triggers
											// another leave attempt while mRetcount lasts.
											mDomainState = DomainState.DOMAIN_STATE_REJOIN;
											int joinDomainResult = DrmManager.joinDomain(deviceRejoinDomainHardening.mDeviceJoinDomainUrl, deviceRejoinDomainHardening.mServiceId, deviceRejoinDomainHardening.mAccountId);
											Utils.LogI("MediaHubDRM", "joinDomainResult == " + joinDomainResult);
											if (joinDomainResult != 0) {
												sendResultBroadCast(RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
											}
										} else {
											sendResultBroadCast(RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
										}
									} else {
										sendResultBroadCast(RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
									}
								} catch (ClassCastException e) {
									// Resends the rejoin request with the same method and user id.
									Bundle bundle = new Bundle();
									bundle.putString("domain_method", "01");
									bundle.putString("domain_userid", mDeviceOldUserId);

									mRequestIdDeviceRejoinDomainsHardening = mContentProviderHelper.sendMessage(413, bundle);
								}
							} else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdRemoveDevices)) {

								// Last step of the flow: a result of 0 wipes all my-media rows and
								// the downloaded contents folder.
								try {

									CommonStructure.RemoveDevice removeDevice = (CommonStructure.RemoveDevice) ContentRepository.getData(reqMessage.reqId);

									if (removeDevice != null) {
										if (removeDevice.mResultCode == 0) {
											MHDatabaseController.getInstance(mContext).deleteMyMediaListAll();
											Utils.deleteContentsFolder(context, true);
										} else {
											sendResultBroadCast(RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
										}
									} else {
										sendResultBroadCast(RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
									}
								} catch (ClassCastException e) {
									Bundle data = new Bundle();
									data.putString("delete_device_uid", null);
									data.putString("old_user_id", mDeviceOldUserId);

									mRequestIdRemoveDevices = mContentProviderHelper.sendMessage(414, data);
								}
							}
						}
					} else if (action.equals("android.intent.action.TIME_SET")) {

						// The action string equals Intent.ACTION_TIME_CHANGED, the action
						// registered in the constructor; it is handled only while the screen is
						// on.
						if (bScreenOn) {
							if (mContentProviderHelper != null) {

								// Online, the clock is invalidated and rechecked at once; offline,
								// the check waits for mRequestServerTime to be acted on by the
								// connectivity handler.
								if (Utils.isNetworkAvailableForBrowsering(context)) {
									mIsCheckedCurrentTime = false;
									mRequestCheckTime = mContentProviderHelper.sendMessage(4,
											null);
								} else {
									mRequestServerTime = true;
								}
							}
						}
					} else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

						// Acts only when an active network is connected, browsing is allowed, the
						// helper exists and primary storage is available.
						ConnectivityManager connectivity = (ConnectivityManager) context
								.getSystemService(Context.CONNECTIVITY_SERVICE);

						NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
						if (networkInfo != null) {

							if (networkInfo.isConnected()
									&& Utils.isNetworkAvailableForBrowsering(context)) {
								if (mContentProviderHelper != null) {

									if (Utils.getPrimaryStoragePath(mContext) != null) {
										// A chain that is not running or has failed is restarted
										// first; otherwise a deferred time check is sent if the
										// clock changed while offline.
										if (mServerLoadState == ServerDataState.Server_Data_None) {
												mIsCheckedCurrentTime = false;
												mRequestInitData = true;
												mRequestIdLocationCheck = mContentProviderHelper
														.sendMessage(201, null);
										} else if (mRequestServerTime) {
											// The flag is cleared before sending, so a later
											// connectivity broadcast does not repeat the check.
											mRequestServerTime = false;
											mIsCheckedCurrentTime = false;
												mRequestCheckTime = mContentProviderHelper
														.sendMessage(4, null);
										}
									}
								}

							}
						}
					}
					// DRM
					else if (action.equals("com.samsung.mediahub.ics.drm.EVENT_PROCESSED")) {
						// After a rejoin completes, another leave is tried while retries remain;
						// once mRetcount reaches 0 the user is told to sign in again.
						if (mDomainState == DomainState.DOMAIN_STATE_REJOIN) {
							if(mRetcount <= 0)
							{
								sendResultBroadCast(RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
							}
							else{
								mRetcount--;
								Bundle bundle = new Bundle();
								bundle.putString("domain_method", "02");
								bundle.putString("domain_userid", mDeviceOldUserId);
	
								mRequestIdDeviceLeaveDomainsHardening = mContentProviderHelper.sendMessage(413, bundle);
							}
						} else if (mDomainState == DomainState.DOMAIN_STATE_LEAVE) {
							// After a leave completes, the device removal request finishes the
							// flow.
							Bundle data = new Bundle();
							data.putString("delete_device_uid", null);
							data.putString("old_user_id", mDeviceOldUserId);

							mRequestIdRemoveDevices = mContentProviderHelper.sendMessage(414, data);
						}

						// Reset for every processed event, so an event with no pending domain
						// operation does nothing.
						mDomainState = DomainState.DOMAIN_STATE_NONE;
					} else if (action.equals("com.samsung.mediahub.ics.drm.EVENT_NOT_PROCESSED")) {
						// Any DRM event that was not processed ends the flow with the
						// sign-in-again broadcast.
						sendResultBroadCast(RESPONE_DE_AUTHORIZED_REMOVE_DEVICE, DE_AUTHORIZED, -1, context.getText(R.string.sign_in_again).toString(), false);
					}
				}
			}
		}
	};

	/**
	 * Carries the device offset and the server time shown when the clocks differ; listeners read
	 * them under "gmt" and "server_time".
	 */
	private void sendCheckTimeBroadCast(int state, int current, String gmt,
			String svTime) {
		Intent i = new Intent(CONTENT_PROVIDER_RESULT_RESPONSE);
		Bundle bun = new Bundle();
		bun.putInt(RESPONE_STATE, state);
		bun.putInt(RESPONE_POSITION, current);
		bun.putString("gmt", gmt);
		bun.putString("server_time", svTime);
		i.putExtras(bun);
		mContext.sendBroadcast(i);
	}

	/**
	 * Carries the state, the position, an error code (-1 where none applies), a message that may
	 * be null, and a success flag.
	 */
	private void sendResultBroadCast(int state, int current, int code,
			String msg, boolean result) {
		Intent i = new Intent(CONTENT_PROVIDER_RESULT_RESPONSE);
		Bundle bun = new Bundle();
		bun.putInt(RESPONE_STATE, state);
		bun.putInt(RESPONE_POSITION, current);
		bun.putInt(RESPONE_ERROR_CODE, code);
		bun.putString(RESPONE_ERROR_MSG, msg);
		bun.putBoolean(RESPONE_RESULT, result);
		i.putExtras(bun);
		mContext.sendBroadcast(i);
	}

	/**
	 * Returns the last 201 reply or null; its svTime and myTime fields are filled only after a
	 * clock mismatch.
	 */
	public CommonStructure.RegionsStoreUrl getRegionsStoreUrl() {
		return mRegionsStoreUrl;
	}

	public CommonStructure.MediaHubDataInfo getMediaStoreData() {
		return mMediaHubDataInfo;
	}

	/**
	 * Tears the facade down: the singleton is cleared first so initMediaHub can build a new one,
	 * then the receivers are unregistered and the helpers, services and database are released.
	 */
	public void cancel() {

		mInstance = null;

		// The receivers are always non-null here; unregistering twice would throw, so cancel()
		// must be called once per instance.
		if (mContentReceiver != null) {
			mContext.unregisterReceiver(mContentReceiver);
		}

		if (mScreenReceiver != null) {
			mContext.unregisterReceiver(mScreenReceiver);
		}

		// Falls back to the helper's static instance when the field was already cleared.
		if (mContentProviderHelper == null) {
			mContentProviderHelper = ContentProviderHelper.getInstance();
		}

		if (mContentProviderHelper != null) {

			// Cancels the 201, 202 and time-check requests before disconnecting and stopping the
			// provider service.
			mContentProviderHelper.cancelMessage(mRequestIdLocationCheck);
			mContentProviderHelper.cancelMessage(mRequestIdStoreData);
			mContentProviderHelper.cancelMessage(mRequestCheckTime);

			mContentProviderHelper.disconnect();
			mContentProviderHelper = null;

			Intent intent = new Intent(mContext, ContentProviderService.class);
			mContext.stopService(intent);
		}

		// The same fallback and stop sequence is applied to the download helper and its service.
		if (mDownloadHelper == null) {
			mDownloadHelper = DownloadHelper.getInstance();
		}

		if (mDownloadHelper != null) {

			mDownloadHelper.disconnect();
			mDownloadHelper = null;

			Intent intent = new Intent(mContext, DownloadService.class);
			mContext.stopService(intent);

		}

		// Clearing base makes getContentProviderBase return null from now on.
		base = null;

		// Fetching the controller just to release it ensures its release runs even if the field
		// was already null.
		if (mDBController == null) {
			mDBController = MHDatabaseController.getInstance(mContext);
		}

		if (mDBController != null) {
			mDBController.release();
			mDBController = null;
		}
	}

	/**
	 * The context must be an Activity because the gift card screen is started for a result with
	 * request code 22; nothing starts when the card data cannot be built.
	 */
	public void registUnifiedGiftCard(Context context) {
			
		GiftCardData cardData = new GiftCardData();
		if (UnifiedGiftCard.getUnifiedGiftCardData(context, cardData)) {

			Intent unifiedGiftCardIntent = null;
			// A failure to build the intent is logged and the method returns without starting any
			// activity.
			try {
				unifiedGiftCardIntent = UnifiedPayment.makeGiftCardIntent(cardData, context);
			} catch (UnifiedPaymentException e) {
				Utils.LogE("MediaHubAPP", "Movie Detail - UnifiedPaymentException - " + e.getMessage());
				return;
			}
			((Activity) context).startActivityForResult(unifiedGiftCardIntent, 22);
		}
	}
	
	/**
	 * The pricing and quality pair selects the billing code: pricing 0 gives "01" for quality "01"
	 * and "03" for "02"; any other pricing gives "02" and "04"; any other quality leaves the
	 * result false.
	 */
	public boolean purchaseUnifiedPayment(Context context, CommonStructure.ProductInfo product, int pricingTypeCode, String qualityType) {

		boolean result = false;
		UnifiedPaymentData newPayment = new UnifiedPaymentData();

		if (pricingTypeCode == 0) {
			if (qualityType.equals("01")) {
				result = UnifiedBilling.getUnifiedPaymentData(context, newPayment, product.mProduct, "01");
			} else if (qualityType.equals("02")) {
				result = UnifiedBilling.getUnifiedPaymentData(context, newPayment, product.mProduct, "03");
			}
		} else {
			if (qualityType.equals("01")) {
				result = UnifiedBilling.getUnifiedPaymentData(context, newPayment, product.mProduct, "02");
			} else if (qualityType.equals("02")) {
				result = UnifiedBilling.getUnifiedPaymentData(context, newPayment, product.mProduct, "04");
			}
		}

		// Checkout is started for a result with request code 20, which requires an Activity
		// context.
		if (result) {
			Intent unifiedPaymentIntent = null;
			try {
				unifiedPaymentIntent = UnifiedPayment.checkout(
						newPayment, context);
			} catch (UnifiedPaymentException e) {
				Utils.LogE("MediaHubAPP",
						"Movie Detail - UnifiedPaymentException - "
								+ e.getMessage());
				// The return value reports only that payment data was built, so this path returns
				// true even though no checkout screen was opened.
				return result;
			}
			((Activity) context).startActivityForResult(unifiedPaymentIntent, 20);
		}
		return result;
	}
}
