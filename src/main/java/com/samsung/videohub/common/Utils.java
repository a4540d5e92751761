package com.samsung.videohub.common;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.samsung.videohub.Config;
import com.samsung.videohub.R;
import com.samsung.videohub.config.ConfigManager;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.samsung.videohub.contentProvider.ContentProviderHelper;
import com.samsung.videohub.database.MHDatabaseController;
import com.samsung.videohub.download.DownloadHelper;
import com.samsung.videohub.lib.VideoHubLib;
import com.samsung.mediahub.ics.contentProvider.DESUtil;
import com.sec.msc.android.common.utils.MediaHubUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The video hub's helpers. Every helper that does the same thing in both store libraries is the
 * media hub's (com.samsung.mediahub.ics.common.Utils, inherited here). Declared here are the
 * helpers only this library has, and those that must read this library's own state: its
 * database (video_hub.db), session (VideoHubLib / ContentProviderBase), download queue and
 * structures.
 */
public class Utils extends com.samsung.mediahub.ics.common.Utils {

	/**
	 * Told when a Korean purchase (PurchaseFlowKor) has completed.
	 */
	public interface PurchaseKorListener {
		void onComplete(CommonStructure.ProductPurchaseRequest r);
	}

	private static PurchaseKorListener mPurchaseKorListener = null;

	public static void setPurchaseKorListener(PurchaseKorListener listener) {
		mPurchaseKorListener = listener;
	}

	public static void onPurchaseKorComplete(CommonStructure.ProductPurchaseRequest r) {
		if (mPurchaseKorListener != null) {
			mPurchaseKorListener.onComplete(r);
		}
	}

	/*
	 * tb_mediahub_data of video_hub.db
	 */

	public static void insertVideoHubData(Context context, String key, String data) {
		MHDatabaseController videoHubSQLite = MHDatabaseController.getInstance(context);

		if (videoHubSQLite != null) {
			// One row per key: the old row goes before the insert. A disk I/O failure shows the
			// exit dialog instead of throwing.
			try {
				videoHubSQLite.deleteVideoHubDataRow(key);
				videoHubSQLite.insertVideoHubData(key, data);
			} catch (SQLiteDiskIOException e) {
				com.samsung.mediahub.ics.common.AlertDialogHelper.showExitVideoHubDialog(context);
			}
		}
	}

	/**
	 * A stored empty string is reported as null, the same as a missing key.
	 */
	public static String getVideoHubData(Context context, String key) {
		try {
			String data = MHDatabaseController.getInstance(context).getVideoHubData(key);
			if (data == null || !data.equals("")) {
				return data;
			}
		} catch (Exception e) {
			LogE("VideoHubAPP", "getVideoHubData - " + key, e);
		}
		return null;
	}

	/**
	 * True until the user's purchases were first written to the database after signing in
	 * ("key_update_db_yn"); until then requests go without the userId.
	 */
	public static boolean checkFirstSignIn(Context context) {
		String updateDb = getVideoHubData(context, "key_update_db_yn");
		return updateDb == null || updateDb.equals("update_db_n");
	}

	/**
	 * The store's country, as its store data gave it.
	 */
	public static boolean isCurrentCountryKorea() {
		ContentProviderBase base = ContentProviderBase.getInstance();
		return base != null && "KR".equalsIgnoreCase(base.getCountryCode());
	}

	public static String getSimOperatorName(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null ? null : tm.getSimOperatorName();
	}

	/*
	 * Session and sign-in of this library
	 */

	public static String getCurrentSAMSUNGAccountFromAccountManager(Context context) {
		// With the media hub account package the account kept by the library is used.
		if (getMediaHubSamsungAccountPackageInfo(context) != null) {
			return VideoHubLib.initVideoHub(context).getContentProviderBase(context).getSamsungAccount();
		}
		Account[] accts = AccountManager.get(context).getAccountsByType("com.osp.app.signin");
		return (accts == null || accts.length == 0) ? null : accts[0].name;
	}

	public static boolean checkNeedSignIn(Context context) {
		ContentProviderBase base = VideoHubLib.initVideoHub(context).getContentProviderBase(context);
		android.content.pm.PackageInfo samsungSAInfo = getSamsungAccountPackageInfo(context);
		String prevSamsungAccount = base.getSamsungAccount();
		String currentAccountFromAM = getCurrentSAMSUNGAccountFromAccountManager(context);

		return samsungSAInfo == null
				|| (getMediaHubSamsungAccountPackageInfo(context) == null
						&& getAlternativeSamsungAccountPackageInfo(context) == null && samsungSAInfo.versionCode == 1)
				|| currentAccountFromAM == null || prevSamsungAccount == null
				|| !currentAccountFromAM.equals(prevSamsungAccount) || base.getUser_token() == null
				|| base.getUserId() == null || base.getNeedCheckAccountVerify();
	}

	public static boolean isDomainSupport(Context context) {
		return "Y".equals(VideoHubLib.initVideoHub(context).getContentProviderBase(context).getDomainSupportYn());
	}

	public static boolean isCurrentNetworkSFR(Context context) {
		if (context == null) {
			return false;
		}
		String mcc = ContentProviderBase.getInstance(context).getMcc();
		String mnc = ContentProviderBase.getInstance(context).getMnc();
		return "208".equals(mcc) && ("10".equals(mnc) || "11".equals(mnc));
	}

	public static boolean isCurrentNetworkTIM(Context ctx) {
		return "222".equals(ContentProviderBase.getInstance(ctx).getMcc())
				&& "01".equals(ContentProviderBase.getInstance(ctx).getMnc());
	}

	/**
	 * The media hub's request trace, masking this library's store host and device identifiers.
	 */
	public static void reqGetHttpTrace(String apiName, String strReqURL, ContentProviderBase cpb, String keyword) {
		DESUtil desUtil = new DESUtil();
		if (com.samsung.mediahub.ics.Config.LOG_LEVEL == 1 && cpb != null) {
			String storeurl = cpb.getStoreUrl(false);
			if (storeurl == null) {
				storeurl = cpb.getRootUrl();
			}
			if (storeurl != null) {
				strReqURL = strReqURL.replace(storeurl.replace("http://", ""), "*******************************");
			}
			if (cpb.getMsisdn() != null && !cpb.getMsisdn().equals("")) {
				strReqURL = strReqURL.replace(cpb.getMsisdn(), desUtil.encrypt("MSISDN:" + cpb.getMsisdn()));
			}
			if (cpb.getDeviceUid() != null && !cpb.getDeviceUid().equals("")) {
				strReqURL = strReqURL.replace(cpb.getDeviceUid(), desUtil.encrypt("DEVICEUID:" + cpb.getDeviceUid()));
			}
			if (cpb.getDeviceId() != null && !cpb.getDeviceId().equals("")) {
				strReqURL = strReqURL.replace(cpb.getDeviceId(), desUtil.encrypt("DEVICEID:" + cpb.getDeviceId()));
			}
		}
		com.samsung.mediahub.ics.common.Utils.reqGetHttpTrace(apiName, strReqURL, null, keyword);
	}

	/*
	 * This library's structures; the media hub does the work on a copy of the formats.
	 */

	private static ArrayList<com.samsung.mediahub.ics.common.CommonStructure.FormatList> toMediaHubFormats(
			List<CommonStructure.FormatList> formatList) {
		ArrayList<com.samsung.mediahub.ics.common.CommonStructure.FormatList> formats = new ArrayList<com.samsung.mediahub.ics.common.CommonStructure.FormatList>();
		for (CommonStructure.FormatList item : formatList) {
			com.samsung.mediahub.ics.common.CommonStructure.FormatList format = new com.samsung.mediahub.ics.common.CommonStructure.FormatList();
			format.mTypeName = item.mTypeName;
			format.mTypeCode = item.mTypeCode;
			format.mFileSize = item.mFileSize;
			formats.add(format);
		}
		return formats;
	}

	public static long getFileSize(List<CommonStructure.FormatList> formatList, String downloadQuality) {
		return getFileSize(toMediaHubFormats(formatList), downloadQuality);
	}

	public static int getSupportMediaTypeByFormatList(List<CommonStructure.FormatList> data) {
		return getSupportMediaTypeByFormatList(toMediaHubFormats(data));
	}

	public static int getDownloadPlayTypeCode(String videoAttrTypeCode, List<CommonStructure.FormatList> formatList) {
		return getDownloadPlayTypeCode(videoAttrTypeCode, toMediaHubFormats(formatList));
	}

	/**
	 * The first entry with a matching code, or null.
	 */
	public static CommonStructure.PricingTypeList getMediaPriceTypeList(List<CommonStructure.PricingTypeList> pricingTypeList,
			String pricingTypeCode) {
		for (CommonStructure.PricingTypeList item : pricingTypeList) {
			if (item.mPricingTypeCode.equals(pricingTypeCode)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * The device language if the store offers it, else the store's first language.
	 */
	public static String getLanguageCode(Context context, List<CommonStructure.LanguageList> languageList) {
		Locale locale = context.getResources().getConfiguration().locale;
		for (CommonStructure.LanguageList item : languageList) {
			if (item.mLanguageCode.equalsIgnoreCase(locale.getLanguage())) {
				return item.mLanguageCode;
			}
		}
		return languageList.get(0).mLanguageCode;
	}

	/*
	 * Server time, kept in this library's database
	 */

	public static void setServerAndDeviceTime(Context ctx, Date SvDate) {
		Date myDate = new Date();
		insertVideoHubData(ctx, "server_time", String.format("%s", SvDate.getTime()));
		insertVideoHubData(ctx, "device_time", String.format("%s", myDate.getTime()));
	}

	/**
	 * Server time minus device time in milliseconds at the last setServerAndDeviceTime, or 0.
	 */
	public static long getServerAndDeviceTimeDiff(Context ctx) {
		String st = getVideoHubData(ctx, "server_time");
		String mt = getVideoHubData(ctx, "device_time");
		if (st == null || mt == null) {
			return 0;
		}
		return Long.parseLong(st) - Long.parseLong(mt);
	}

	/**
	 * A null, empty or unparsable due time counts as expired.
	 */
	public static boolean checkDueDateExpired(Context c, String strDueTime) {
		if (strDueTime == null || strDueTime.equals("")) {
			return true;
		}
		Date svDate;
		try {
			svDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(strDueTime);
		} catch (ParseException e) {
			return true;
		}
		return (svDate.getTime() - getGMTZeroTime() - getServerAndDeviceTimeDiff(c)) / 1000 < 0;
	}

	/*
	 * Downloads of this library
	 */

	public static void setDownloadingInfo(Context context, String productId, String videoAttrTypeCode) {
		insertVideoHubData(context, "downloading_product_id", productId);
		insertVideoHubData(context, "downloading_video_attr_type_code", videoAttrTypeCode);
	}

	/**
	 * "0" internal, "1" SD card; back to "0" whenever no card is mounted.
	 */
	public static String getMyStorage(Context context) {
		String storage = getVideoHubData(context, "my_storage");
		if (storage == null) storage = "0";

		if (!checkStorageSizeAvailable()) {
			storage = "1";
			insertVideoHubData(context, "my_storage", storage);
		} else if (getSDCardMountStatus(context) != 2) {
			storage = "0";
			insertVideoHubData(context, "my_storage", storage);
		}
		return storage;
	}

	/**
	 * With no attribute code, the quality folder that holds a media file decides.
	 */
	public static long getDownloadedFileSize(Context ctx, int productID, String productTitle, String attrcode) {
		if (attrcode == null) {
			attrcode = getDownloadedFileAttrCode(ctx, productID, productTitle);
			if (attrcode == null)
				return 0L;
		}
		String pathFile = getFileDownloadPath(ctx, attrcode, productID, productTitle);
		if (pathFile == null)
			return 0L;
		File folder = new File(pathFile);
		if (folder.exists() && folder.isDirectory()) {
			for (File file : folder.listFiles()) {
				if (file.getName().endsWith(".pyv") || file.getName().endsWith(".pya")
						|| file.getName().endsWith(".wmv") || file.getName().endsWith(".mp4")) {
					return file.length();
				}
			}
		}
		return 0L;
	}

	public static int getDownloadPercent(Context ctx, int productId, String productTitle, long totalSize,
			String videoAttrTypeCode) {
		long nDownSize = getDownloadedFileSize(ctx, productId, productTitle, videoAttrTypeCode);
		return nDownSize > 0 ? (int) (((double) nDownSize / totalSize) * 100) : 0;
	}

	/**
	 * path ends in "/HD" or "/SD": the product folder goes when the other quality is neither
	 * queued in this library's downloads nor holds a non-empty file.
	 */
	public static void checkAndDeleteProductIdFolder(String path, int productId) {
		if (path == null) {
			return;
		}
		String other;
		if (path.endsWith("/SD")) {
			other = "01";
		} else if (path.endsWith("/HD")) {
			other = "02";
		} else {
			return;
		}
		String productPath = path.substring(0, path.length() - 3);
		if (DownloadHelper.getInstance().hasDownloadQueue(productId, other)) {
			return;
		}
		File[] otherFiles = new File(productPath + (other.equals("01") ? "/HD" : "/SD")).listFiles();
		if (otherFiles != null) {
			for (File file : otherFiles) {
				if (file.length() > 0) {
					return;
				}
			}
		}
		deleteDir(productPath);
	}

	public static void deleteAllContents(Context context, boolean bDisplayToast) {
		deleteContentsFolder(context, false);
		MHDatabaseController.getInstance(context).updateDBDeleteAll(context);
		if (bDisplayToast)
			AlertDialogHelper.showToast(context, context.getText(R.string.toast_deleting_done), 0);
	}

	public static void printLogNetworkStatus(Context context, String tag) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		LogI(tag, "printLogNetworkStatus - availableNetwork = " + getVideoHubData(context, "download_network"));
		if (activeNetwork != null) {
			LogI(tag, "printLogNetworkStatus - type = " + activeNetwork.getTypeName() + " isConnected = "
					+ activeNetwork.isConnected());
		}
		LogI(tag, "printLogNetworkStatus - isNetworkAvailable = " + ConfigManager.isNetworkAvailableForDownload(context));
	}

	/**
	 * The MUID written into a downloaded file: app id, user id, device uid and order id, each
	 * left-padded with '-', every byte inverted, Base64. null without a user, device uid or order.
	 */
	public static byte[] makeEncodedMUID(Context context, long orderIdLong) {
		ContentProviderBase cpb = VideoHubLib.initVideoHub(context).getContentProviderBase(context);
		String appId = MediaHubUtils.getAppId();
		String userId = cpb.getUserId();
		String deviceUid = cpb.getDeviceUid();
		String orderId = Long.toString(orderIdLong);

		if (userId == null) {
			cpb.setUserId(getVideoHubData(context, "user_id"), true);
			userId = cpb.getUserId();
			if (userId == null) {
				return null;
			}
		}
		if (deviceUid == null) {
			return null;
		}
		while (appId.length() < 20) appId = "-" + appId;
		while (userId.length() < 30) userId = "-" + userId;
		while (deviceUid.length() < 30) deviceUid = "-" + deviceUid;
		while (orderId.length() < 20) orderId = "-" + orderId;
		String muid = appId + ":" + userId + ":" + deviceUid + ":" + orderId;

		byte[] encoded = new byte[muid.length()];
		for (int i = 0; i < muid.length(); i++) {
			encoded[i] = (byte) (muid.charAt(i) ^ (byte) 0xff);
		}
		return Base64.encode(encoded, Base64.NO_WRAP);
	}

	/*
	 * First play of a rental (pricing types 02, 04, 06): its licence due date goes to the server
	 * (request 511), or waits in the first-play table while offline.
	 */

	public static void updateFirstPlayExpirationTime(Context context, MHDatabaseController dbController,
			ContentProviderHelper contentProviderHelper) {
		String pricingTypeCode = PlayerControl.getPlayedPricingTypeCode();
		if (!"02".equals(pricingTypeCode) && !"04".equals(pricingTypeCode) && !"06".equals(pricingTypeCode)) {
			return;
		}
		CommonStructure.RegisterFirstPlayExpirationInfo info = new CommonStructure.RegisterFirstPlayExpirationInfo();
		info.licenseDueDate = dbController.getDueData(PlayerControl.getPlayedProductId()).replaceAll("-", "")
				.replaceAll("\\p{space}", "").replaceAll(":", "");
		info.orderId = PlayerControl.getPlayedOrderId();
		info.orderItemId = PlayerControl.getPlayedOrderItemId();
		info.productId = PlayerControl.getPlayedProductId();
		info.videoAttrTypeCode = PlayerControl.getPlayedVideoAttrTypeCode();

		if (isNetworkAvailableForBrowsering(context)) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("register_first_play_expiration_info", info);
			contentProviderHelper.sendMessage(511, bundle);
		} else if (!dbController.hasFirstPlayList(info.productId)) {
			dbController.insertFirstPlayList(info.productId, info.videoAttrTypeCode);
		}
	}

	/**
	 * Sends a waiting first play once online and takes it off the first-play table. A null
	 * videoAttrTypeCode takes the one the product was bought in.
	 */
	public static void updateFirstPlayExpirationTime(Context context, int productId, String videoAttrTypeCode) {
		if (!isNetworkAvailableForBrowsering(context)) {
			return;
		}
		MHDatabaseController dbController = MHDatabaseController.getInstance(context);
		CommonStructure.MyMediaList mediaItem = dbController.getMyMediaList(productId);
		if (mediaItem == null) {
			return;
		}
		CommonStructure.RegisterFirstPlayExpirationInfo info = new CommonStructure.RegisterFirstPlayExpirationInfo();
		info.licenseDueDate = dbController.getDueData(productId).replaceAll("-", "").replaceAll("\\p{space}", "")
				.replaceAll(":", "");
		info.orderId = mediaItem.mOrderId;
		info.orderItemId = mediaItem.mOrderItemId;
		info.productId = productId;
		info.videoAttrTypeCode = videoAttrTypeCode != null ? videoAttrTypeCode : mediaItem.mReqVideoAttrTypeCode;

		Bundle bundle = new Bundle();
		bundle.putParcelable("register_first_play_expiration_info", info);
		ContentProviderHelper.getInstance(context).sendMessage(511, bundle);
		dbController.deleteFirstPlayList(productId);
	}

	/**
	 * The media hub's, then the level goes to this library's Config as well.
	 */
	public static void setLogLevel(Context ctx) {
		com.samsung.mediahub.ics.common.Utils.setLogLevel(ctx);
		Config.LOG_LEVEL = com.samsung.mediahub.ics.Config.LOG_LEVEL;
	}
}
