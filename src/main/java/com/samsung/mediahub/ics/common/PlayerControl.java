/*
 * Launches external video player activities for trailers, purchased content and streams, and
 * records in static fields which product was last handed to a player so other code can read it
 * back through the getters. The three content paths each read the saved resume position from a
 * lazily created shared database controller before building the intent. The two non-streaming
 * content paths also raise a DRM license recheck when the stored license status is nonzero. When
 * the content provider reports domain support, and always for streaming, the intent also carries
 * user, app and device identifiers. All state is static and unsynchronized, and release clears
 * only the string fields.
 */
package com.samsung.mediahub.ics.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.samsung.mediahub.ics.Config;
import com.samsung.mediahub.ics.R;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.download.DownloadInfo;
import com.samsung.mediahub.ics.drm.DrmManager;
import com.samsung.mediahub.ics.lib.MediaHubLib;
import com.sec.msc.android.common.utils.MediaHubUtils;

import java.util.Locale;

public class PlayerControl {
	/**
	 * Set by all three content play methods but not by playTrailer.
	 */
	private static int mPlayedProductId;
	/**
	 * Order, item, title and pricing fields are set only by playContent and playContentWidget, so
	 * after playStreaming they still hold values from an earlier play.
	 */
	private static long mPlayedOrderId;
	private static long mPlayedOrderItemId;
	private static String mPlayedProductTitle;
	private static String mPlayedPricingTypeCode;
	private static String mPlayedVideoAttrTypeCode=null;
	
	/**
	 * Created from the first context passed to a play method and reused on every later call.
	 */
	private static MHDatabaseController mDBController=null;
	
	/**
	 * Set true only by playContent; the widget and streaming paths leave it as it was, and only
	 * setmIsPlaying sets it false.
	 */
	private static boolean mIsPlaying = false;
	
	/**
	 * Lowest player version accepted by isMHSupportedVideoPlayer, compared as a double.
	 */
	private static final double BASEVERSION = 1.1;

	/**
	 * Plays a trailer in the video player.
	 * @param context
	 * @param trailerUrl
	 * @param productTitle
	 */
	public static void playTrailer(Context context, String trailerUrl, String productTitle) {
		// A null or empty URL shows an error dialog instead of launching anything.
		if (trailerUrl != null && !trailerUrl.equals("")) {
			try {
				// Uses a custom action, so only an activity registered for it can receive the
				// intent; if none is found the exception is caught and only logged, and the user
				// sees no message.
				Intent intent = new Intent("com.sec.msc.andorid.yosemite.VIEW"); 				
				intent.setDataAndType(Uri.parse(trailerUrl), "video/*");
				intent.putExtra("title_of_movie", productTitle);
				intent.putExtra("PauseAndResume", "Y");
				// Identifiers are attached only when the flag is exactly "Y"; initMediaHub is
				// called again for each value rather than kept in a local.
				String domainSupportYn = MediaHubLib.initMediaHub(context).getContentProviderBase(context).getDomainSupportYn();
				if(domainSupportYn!=null && domainSupportYn.equals("Y")){
					intent.putExtra("user_guid", MediaHubLib.initMediaHub(context).getContentProviderBase(context).getUserId());
					
					// With UPS support, service types 0 and 1 send getAppId, type 2 sends
					// EG_APP_ID, and any other type sends no appId at all; without UPS, getAppId
					// is always sent.
					if (true == MediaHubUtils.mSupportUPS ) {
						switch (MediaHubUtils.getSrvType()) {
							case 0 :
							case 1 :
								intent.putExtra("appId", MediaHubUtils.getAppId());
								break;
							case 2 :
								intent.putExtra("appId", MediaHubUtils.EG_APP_ID);
								break;
							default : 
								break;
						}
					} else {
						intent.putExtra("appId", MediaHubUtils.getAppId());
					}
				    
					intent.putExtra("deviceUid", MediaHubLib.initMediaHub(context).getContentProviderBase(context).getDeviceUid());
				}
				context.startActivity(intent);	
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			AlertDialogHelper.showNeutralButtonDialog(context, context.getText(R.string.error), context.getText(
					R.string.cannot_access_and_retrieve_trailer).toString());
		}
	}
	/**
	 * Returns true when the player's versionName parses to at least BASEVERSION, and also when
	 * lookup or parsing fails, since the version then stays at BASEVERSION. For example 1.0 gives
	 * false, 2.0 gives true, and 1.1.3 throws NumberFormatException and so gives true.
	 */
	private static boolean isMHSupportedVideoPlayer(Context context)
	{
		PackageManager packageManager = context.getPackageManager();
		// Assumed supported when the version cannot be read
		double version = BASEVERSION;

		try {
			PackageInfo packageInfo = packageManager.getPackageInfo("com.sec.android.app.videoplayer", 0);

			version = Double.parseDouble(packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NullPointerException npe){
			npe.printStackTrace();
		}catch (NumberFormatException nfe){
			nfe.printStackTrace();
		}catch (Exception e){
			e.printStackTrace();
		}

		// Written as not-less-than, so a version equal to BASEVERSION passes.
		return !(version < BASEVERSION);
	}

	/**
	 * Starts video playback.
	 * @param context
	 * @param productId
	 * @param videoAttrTypeCode
	 * @param productTitle
	 * @param orderId
	 * @param orderItemId
	 * @param pricingTypeCode
	 * @param url : Drm Converted File Url
	 * @param isSaffron
	 */
	public static void playContent(Context context, int productId, String videoAttrTypeCode, String productTitle, long orderId, long orderItemId, String pricingTypeCode, String url, boolean isSaffron) {

		//Check Paused Position;
		if(mDBController==null)
			mDBController = MHDatabaseController.getInstance(context);

		// Saved resume point for this product, passed on as paused_position.
		long pausedPosition = mDBController.getPausedPosition(productId);

		mPlayedProductId = productId;
		mPlayedProductTitle = productTitle;
		mPlayedOrderId = orderId;
		mPlayedOrderItemId = orderItemId;
		mPlayedPricingTypeCode = pricingTypeCode;
		mPlayedVideoAttrTypeCode = videoAttrTypeCode;
		mIsPlaying = true;

		Utils.LogI("MediaHubAPP", "PlayerControl Content productId = "+mPlayedProductId);
		Utils.LogI("MediaHubAPP", "PlayerControl Content DmPlayedProductTitle = "+mPlayedProductTitle);
		Utils.LogI("MediaHubAPP", "PlayerControl Content DrmLicenseStatus = "+mDBController.getDrmLicenseStatus(productId));

		// Any nonzero stored status asks DrmManager to recheck the license; a zero status leaves
		// that flag as it was rather than clearing it.
		if (mDBController.getDrmLicenseStatus(productId) != 0) {
			DrmManager.setmNeedToCheckLicense(true);
		}

		try {
			// The generic VIEW action with a video MIME type lets the system pick any matching
			// player; the URL goes both in the url extra and as the intent data.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.putExtra("url", url);
			// Set Title
			intent.putExtra("title_of_movie", productTitle);
			intent.putExtra("paused_position", pausedPosition);
			intent.putExtra("PauseAndResume", "Y");
			Utils.LogI("MediaHubAPP", "playContent - pausedPosition = "+pausedPosition);
			String domainSupportYn = MediaHubLib.initMediaHub(context).getContentProviderBase(context).getDomainSupportYn();
			if(domainSupportYn!=null && domainSupportYn.equals("Y")){
				intent.putExtra("user_guid", MediaHubLib.initMediaHub(context).getContentProviderBase(context).getUserId());

				if (true == MediaHubUtils.mSupportUPS ) {
					switch (MediaHubUtils.getSrvType()) {
						case 0 :
						case 1 :
							intent.putExtra("appId", MediaHubUtils.getAppId());
							break;
						case 2 :
							intent.putExtra("appId", MediaHubUtils.EG_APP_ID);
							break;
						default : 
							break;
					}
				} else {
					intent.putExtra("appId", MediaHubUtils.getAppId());
				}
				
				intent.putExtra("deviceUid", MediaHubLib.initMediaHub(context).getContentProviderBase(context).getDeviceUid());
				// Zero-padded to 11 digits with the US locale so the digits stay ASCII; for
				// example 12345 becomes 00000012345, and a longer value is kept in full, not cut.
				intent.putExtra("order_id", String.format(Locale.US, "%011d", orderId));
				intent.putExtra("mv_id", "M");
				// STG is sent when Config.STG_SERVER_TEST is set, otherwise PRD.
				if(Config.STG_SERVER_TEST == true){
					intent.putExtra("svr_id", "STG");
				}else{
					intent.putExtra("svr_id", "PRD");
				}
			}
			intent.setDataAndType(Uri.parse(url), "video/*");
			// Started without NEW_TASK, which works from an Activity context; the widget variant
			// adds that flag for other contexts.
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}

	}

	/** Checks whether the content may be played, then starts playback in a new task. */
	public static void playContentWidget(Context context, int productId, String videoAttrTypeCode, String productTitle, long orderId, long orderItemId, String pricingTypeCode, String url, boolean isSaffron) {

		// The check runs only when isSaffron is false. Pricing codes 01 and 03 accept idCheck
		// results 0 or 1, codes 02 and 04 accept only 0, and any other code skips the check. A
		// rejection shows the cannot-play dialog and returns before any state is recorded.
		if (!isSaffron) {
			int idCheck = Utils.checkIdOnContent(context, url);

			// pricingTypeCode must be non-null when isSaffron is false, or equals throws.
			if (pricingTypeCode.equals("01") || pricingTypeCode.equals("03")) {
				if (idCheck != 0 && idCheck != 1) {
					AlertDialogHelper.showCannotPlayDialog(context, context.getText(R.string.cannot_play), url, new DownloadInfo(productId, productTitle, videoAttrTypeCode));
					return;
				}
			} else if (pricingTypeCode.equals("02") || pricingTypeCode.equals("04")) {
				if (idCheck != 0) {
					AlertDialogHelper.showCannotPlayDialog(context, context.getText(R.string.cannot_play), url, new DownloadInfo(productId, productTitle, videoAttrTypeCode));
					return;
				}
			}
		}

		//Check Paused Position;
		
		if(mDBController==null)
			mDBController = MHDatabaseController.getInstance(context);

		long pausedPosition = mDBController.getPausedPosition(productId);

		// Unlike playContent, this path does not set mIsPlaying.
		mPlayedProductId = productId;
		mPlayedProductTitle = productTitle;
		mPlayedOrderId = orderId;
		mPlayedOrderItemId = orderItemId;
		mPlayedPricingTypeCode = pricingTypeCode;
		mPlayedVideoAttrTypeCode = videoAttrTypeCode;

		Utils.LogI("MediaHubAPP", "PlayerControl Widget productId = "+mPlayedProductId);
		Utils.LogI("MediaHubAPP", "PlayerControl Widget DmPlayedProductTitle = "+mPlayedProductTitle);
		Utils.LogI("MediaHubAPP", "PlayerControl Widget DrmLicenseStatus = "+mDBController.getDrmLicenseStatus(productId));

		if (mDBController.getDrmLicenseStatus(productId) != 0) {
			DrmManager.setmNeedToCheckLicense(true);
		}

		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.putExtra("url", url);
			// Set Title
			intent.putExtra("title_of_movie", productTitle);
			intent.putExtra("paused_position", pausedPosition);
			intent.putExtra("PauseAndResume", "Y");
			Utils.LogI("MediaHubAPP", "playContent - pausedPosition = "+pausedPosition);
			String domainSupportYn = MediaHubLib.initMediaHub(context).getContentProviderBase(context).getDomainSupportYn();
			if(domainSupportYn!=null && domainSupportYn.equals("Y")){
				intent.putExtra("user_guid", MediaHubLib.initMediaHub(context).getContentProviderBase(context).getUserId());
				if (true == MediaHubUtils.mSupportUPS ) {
					switch (MediaHubUtils.getSrvType()) {
						case 0 :
						case 1 :
							intent.putExtra("appId", MediaHubUtils.getAppId());
							break;
						case 2 :
							intent.putExtra("appId", MediaHubUtils.EG_APP_ID);
							break;
						default : 
							break;
					}
				} else {
					intent.putExtra("appId", MediaHubUtils.getAppId());
				}
				intent.putExtra("deviceUid", MediaHubLib.initMediaHub(context).getContentProviderBase(context).getDeviceUid());
				intent.putExtra("order_id", String.format(Locale.US, "%011d", orderId));
				intent.putExtra("mv_id", "M");
				if(Config.STG_SERVER_TEST == true){
					intent.putExtra("svr_id", "STG");
				}else{
					intent.putExtra("svr_id", "PRD");
				}
			}
			intent.setDataAndType(Uri.parse(url), "video/*");
			// NEW_TASK lets a context that is not an Activity start the player.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent); 
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the custom action and always attaches the user, app and device identifiers without
	 * checking domain support. It records only the product id and the video attribute code.
	 */
	public static void playStreaming(Context context, int productId, String videoAttrTypeCode, String productTitle, long orderId, String url) {
		//Check Paused Position;
		
		if(mDBController==null)
			mDBController = MHDatabaseController.getInstance(context);

		long pausedPosition = mDBController.getPausedPosition(productId);
		
		mPlayedProductId = productId;
		mPlayedVideoAttrTypeCode = videoAttrTypeCode;
		try {
			Intent intent = new Intent("com.sec.msc.andorid.yosemite.VIEW"); 
			intent.setDataAndType(Uri.parse(url), "video/*");
			intent.putExtra("url", url);
			intent.putExtra("user_guid", MediaHubLib.initMediaHub(context).getContentProviderBase(context).getUserId());
			
			if (true == MediaHubUtils.mSupportUPS ) {
				switch (MediaHubUtils.getSrvType()) {
					case 0 :
				    case 1 :
				    	intent.putExtra("appId", MediaHubUtils.getAppId());
				    	break;
				    case 2 :
				    	intent.putExtra("appId", MediaHubUtils.EG_APP_ID);
				    	break;
				    default : 
				    	break;
				}
			} else {
				intent.putExtra("appId", MediaHubUtils.getAppId());
			}

			intent.putExtra("title_of_movie", productTitle);
			intent.putExtra("paused_position", pausedPosition);
			intent.putExtra("deviceUid", MediaHubLib.initMediaHub(context).getContentProviderBase(context).getDeviceUid());
			// Same 11-digit US-locale padding as the other content paths.
			intent.putExtra("order_id", String.format(Locale.US, "%011d", orderId));
			intent.putExtra("PauseAndResume", "Y");
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static int getPlayedProductId() {
		return mPlayedProductId;
	}

	public static String getPlayedProductTitle() {
		return mPlayedProductTitle;
	}

	public static long getPlayedOrderId() {
		return mPlayedOrderId;
	}

	public static long getPlayedOrderItemId() {
		return mPlayedOrderItemId;
	}

	public static String getPlayedPricingTypeCode() {
		return mPlayedPricingTypeCode;
	}

	public static String getPlayedVideoAttrTypeCode() {
		return mPlayedVideoAttrTypeCode;
	}

	/**
	 * Reflects only what playContent and setmIsPlaying have written.
	 */
	public static boolean ismIsPlaying() {
		return mIsPlaying;
	}

	public static void setmIsPlaying(boolean ismIsPlaying) {
		mIsPlaying = ismIsPlaying;
	}
	/**
	 * Clears only the string fields; the numeric ids, the playing flag and the database controller
	 * keep their values.
	 */
	public static void release()
	{
		mPlayedProductTitle=null;
		mPlayedPricingTypeCode=null;
		mPlayedVideoAttrTypeCode=null;
	}
}
