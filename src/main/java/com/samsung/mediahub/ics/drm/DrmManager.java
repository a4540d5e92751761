/*
 * Static entry point to one shared DrmLicense. createDrm builds a DrmPlayReady only when the
 * platform class android.drm.DrmManagerClient can be loaded, then attaches the context, the
 * database controller and the content provider's domain-support flag. Every other method forwards
 * to that instance when it exists; otherwise it returns a fixed fallback, so callers need no null
 * check. The fallbacks are 1 for status and licence queries, 100 for next progress, 7 for check
 * indexes, ERROR_UNKNOWN for join and leave, and false, null or "" elsewhere. After release,
 * createDrm must run again before real answers return.
 */
package com.samsung.mediahub.ics.drm;

import android.content.Context;

import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.lib.MediaHubLib;

public class DrmManager {
	/* Error Code */
	protected static final int ERROR_NONE = 0;
	/**
	 * Fallback result of joinDomain and leaveDomain when no DrmLicense exists.
	 */
	protected static final int ERROR_UNKNOWN = -2000;

	/**
	 * Shared across the process. It is null until createDrm succeeds and null again after release.
	 */
	public static DrmLicense mDrmLicense = null;

	/**
	 * Builds the instance only once. A later call keeps the existing DrmPlayReady but still
	 * overwrites its context, database controller and domain flag.
	 */
	public static void createDrm(Context context) {
		Utils.LogI("MediaHubDRM", "DrmManager Create Drm");

		try {
			Class<?> drmClientClass = null;
			// Class.forName throws ClassNotFoundException instead of returning null when the class
			// is absent, so a device without platform DRM ends in that catch with mDrmLicense
			// unchanged.
			drmClientClass = Class.forName("android.drm.DrmManagerClient");
			if (drmClientClass != null) {
				if (mDrmLicense == null) {
					mDrmLicense = new DrmPlayReady(context);
				}
			}

		} catch (ClassNotFoundException e) {
			Utils.LogI("MediaHubDRM", "DrmManager ClassNotFoundException");
			e.printStackTrace();
			return;
		} catch (ExceptionInInitializerError err) {
			Utils.LogI("MediaHubDRM", "DrmManager ExceptionInInitializerError");
			err.printStackTrace();
			return;
		} catch (Throwable t) {
			Utils.LogI("MediaHubDRM", "DrmManager ExceptionInInitializerError");
			t.printStackTrace();
			return;
		}

		// Reached only after the try block succeeds, so mDrmLicense is non-null here.
		MediaHubLib mediaHubLib = MediaHubLib.initMediaHub(context);
		ContentProviderBase contentProvider = mediaHubLib.getContentProviderBase(context);

		// Without a content provider, the constructor's "N" or an earlier value stays in place.
		if (contentProvider != null) {
			mDrmLicense.mDomainSupportYn = contentProvider.getDomainSupportYn();
		}

		mDrmLicense.mContext = context;
		mDrmLicense.mDBController = MHDatabaseController.getInstance(context);

		Utils.LogI("MediaHubDRM", "DrmManager Success");
	}

	/**
	 * Does nothing before createDrm or after release.
	 */
	public static void removeDrmMgrClient() {
		if (mDrmLicense != null)
			mDrmLicense.removeDrmMgrClient();
	}

	public static void requestDrmLicense(String drmPath, long orderId) {
		if (mDrmLicense != null) {
			mDrmLicense.requestDrmLicense(drmPath, orderId);
		}
	}

	public static void requestDrmCaptionLicense(String drmPath) {
		if (mDrmLicense != null) {
			mDrmLicense.requestDrmCaptionLicense(drmPath);
		}
	}

	public static boolean isPlayReadyFile(String drmPath) {
		boolean playReadyFile = false;
		if (mDrmLicense != null) {
			playReadyFile = mDrmLicense.isPlayReadyFile(drmPath);
		}

		return playReadyFile;
	}

	/**
	 * Takes the live DRM query only once per status change: the flag is cleared before the query
	 * runs. Later calls read the cached status for validType from the database, and pfileId is not
	 * used on that path.
	 */
	public static int isLicensed(String pfileId, int validType) {
		int isLicensed;

		if (mDrmLicense != null) {
			if (mDrmLicense.getDrmStatusChanged()) {
				mDrmLicense.setDrmStatusChanged(false);
				isLicensed = mDrmLicense.isLicensed(pfileId, validType);
			} else {
				// Fetched lazily if no controller is attached, using the mContext that createDrm
				// stored.
				if (mDrmLicense.mDBController == null)
					mDrmLicense.mDBController = MHDatabaseController.getInstance(mDrmLicense.mContext);
				isLicensed = mDrmLicense.mDBController.getDrmLicenseStatus(validType);
			}

		} else {
			Utils.LogI("MediaHubAPP", "isLicensed DrmLicense Null");
			isLicensed = 1;
		}

		return isLicensed;
	}

	/**
	 * When an instance exists, this always queries the DRM engine and leaves the status-changed
	 * flag untouched.
	 */
	public static int isLicensedForce(String pfileId, int validType) {
		int isLicensed;

		if (mDrmLicense != null) {
			isLicensed = mDrmLicense.isLicensed(pfileId, validType);
			Utils.LogI("MediaHubAPP", "isLicensedForce DrmLicense = " + isLicensed);
		} else {
			Utils.LogI("MediaHubAPP", "isLicensedForce DrmLicense Null");
			isLicensed = 1;
		}

		return isLicensed;
	}

	public static boolean checkFirstplayExpiration(String orderId) {
		boolean isfirstplay = false;
		if (mDrmLicense != null) {
			isfirstplay = mDrmLicense.checkFirstplayExpiration(orderId);
		}
		return isfirstplay;
	}

	public static void acquireLicense(String drmPath, long orderId) {
		if (mDrmLicense != null) {
			mDrmLicense.acquireLicense(drmPath, orderId);
		}
	}

	public static void setRequestLicenseProcessing(boolean flag) {
		if (mDrmLicense != null) {
			mDrmLicense.setRequestLicenseProcessing(flag);
		}
	}

	public static boolean getRequestLicenseProcessing() {
		boolean requestLicenseProcessing = false;
		if (mDrmLicense != null) {
			requestLicenseProcessing = mDrmLicense.getRequestLicenseProcessing();
		}

		return requestLicenseProcessing;
	}

	public static void setRequestCaptionLicenseProcessing(boolean flag) {
		if (mDrmLicense != null) {
			mDrmLicense.setRequestCaptionLicenseProcessing(flag);
		}
	}

	public static boolean getRequestCaptionLicenseProcessing() {
		boolean requestLicenseProcessing = false;
		if (mDrmLicense != null) {
			requestLicenseProcessing = mDrmLicense.getRequestCaptionLicenseProcessing();
		}

		return requestLicenseProcessing;
	}

	public static void setNextProgressRequestLicense(int index) {
		if (mDrmLicense != null) {
			mDrmLicense.setNextProgressRequestLicense(index);
		}
	}

	/**
	 * 100, the last checkpoint in the DrmLicense table, is returned when no instance exists.
	 */
	public static int getNextProgressRequestLicense() {
		int NextProgressRequestLicense = 100;
		if (mDrmLicense != null) {
			NextProgressRequestLicense = mDrmLicense.getNextProgressRequestLicense();
		}

		return NextProgressRequestLicense;
	}

	public static void setNextProgressRequestCaptionLicense(int index) {
		if (mDrmLicense != null) {
			mDrmLicense.setNextProgressRequestCaptionLicense(index);
		}
	}

	public static int getNextProgressRequestCaptionLicense() {
		int NextProgressRequestCaptionLicense = 100;
		if (mDrmLicense != null) {
			NextProgressRequestCaptionLicense = mDrmLicense.getNextProgressRequestCaptionLicense();
		}

		return NextProgressRequestCaptionLicense;
	}

	public static int getDrmLicenseStatus(String pfileId) {
		int status = 1;

		if (mDrmLicense != null) {
			status = mDrmLicense.getDrmLicenseStatus(pfileId);
		}

		return status;
	}
	
	public static int getDrmLicenseStatus(String pfileId, int validType) {
		int status = 1;

		if (mDrmLicense != null) {
			status = mDrmLicense.getDrmLicenseStatus(pfileId, validType);
		}

		return status;
	}

	/**
	 * 7 is the fallback when no instance exists. The instance's own search returns 0 to 9.
	 */
	public static int getRequestLicenseCheckIndex(int progress) {
		int index = 7;
		if (mDrmLicense != null) {
			index = mDrmLicense.getRequestLicenseCheckIndex(progress);
		}

		return index;
	}

	public static int getRequestLicenseCaptionCheckIndex(int progress) {
		int index = 7;
		if (mDrmLicense != null) {
			index = mDrmLicense.getRequestLicenseCaptionCheckIndex(progress);
		}

		return index;
	}

	public static int queryDomain(String accessToken, String accountUri) {
		int result = 1;
		if (mDrmLicense != null) {
			result = mDrmLicense.queryDomain(accessToken, accountUri);
		}

		return result;
	}

	public static boolean isNeedToRejoinDomain(String accessToken, String accountResourceUri) {
		boolean result = false;
		if (mDrmLicense != null) {
			result = mDrmLicense.isNeedToRejoinDomain(accessToken, accountResourceUri);
		}

		return result;
	}

	public static int joinDomain(String accessToken, String accountUri, String deviceId) {
		int result = ERROR_UNKNOWN;
		if (mDrmLicense != null) {
			result = mDrmLicense.joinDomain(accessToken, accountUri, deviceId);
		}

		return result;
	}

	public static int leaveDomain(String accessToken, String accountUri, String deviceId) {
		int result = ERROR_UNKNOWN;
		if (mDrmLicense != null) {
			result = mDrmLicense.leaveDomain(accessToken, accountUri, deviceId);
		}

		return result;
	}

	public static boolean deleteLicense(String drmPath) {
		boolean result = false;
		if (mDrmLicense != null) {
			result = mDrmLicense.deleteLicense(drmPath);
		}

		return result;
	}

	public static boolean isDrmInitialized() {
		boolean result = false;
		if (mDrmLicense != null) {
			result = true;
		}

		return result;
	}

	public static void updateLicenseStatus(String drmPath, long orderId) {
		if (mDrmLicense != null) {
			mDrmLicense.updateLicenseStatus(drmPath, orderId);
		}
	}

	public static boolean isNeedToUpdateLicense() {
		boolean result = false;
		if (mDrmLicense != null) {
			result = mDrmLicense.isNeedToUpdateLicense();
		}

		return result;
	}

	public static String getDrmPackageName() {
		String result = "";
		if (mDrmLicense != null) {
			result = mDrmLicense.getDrmPackageName();
		}

		return result;
	}

	/**
	 * Reads the field directly because DrmLicense has no accessor for it.
	 */
	public static boolean getmNeedToCheckLicense() {
		boolean result = false;
		if (mDrmLicense != null) {
			result = mDrmLicense.mNeedToCheckLicense;
		}

		return result;
	}

	public static void setmNeedToCheckLicense(boolean mNeedToCheckLicense) {
		if (mDrmLicense != null) {
			mDrmLicense.mNeedToCheckLicense = mNeedToCheckLicense;
		}
	}

	public static String checkDrmExpiraryDate(String drmPath, int validType) {
		String result = null;
		if(mDrmLicense != null){
			result = mDrmLicense.checkDrmExpiraryDate(drmPath, validType);
		}
		return result;
	}
	
	/**
	 * Only drops the reference, without calling removeDrmMgrClient. Afterwards every method
	 * returns its fallback until createDrm runs again.
	 */
	public static void release() {
		mDrmLicense = null;
	}

}
