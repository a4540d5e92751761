/*
 * Base for the DRM license handlers. It maps a media file's extension to a DRM scheme and a MIME
 * type, and holds the request-in-progress flags, the status-changed flag and the progress
 * checkpoints that DrmManager reads and writes. It also declares the license, domain and expiry
 * operations that a concrete scheme must supply. DrmManager.createDrm sets mContext, mDBController
 * and mDomainSupportYn only after the subclass is constructed, so those fields are not yet set
 * inside a subclass constructor.
 */
package com.samsung.mediahub.ics.drm;

import android.content.Context;

import com.samsung.mediahub.ics.database.MHDatabaseController;

public abstract class DrmLicense {
	protected static final String FILE_TYPE_OMA = "omadrm";
	protected static final String FILE_TYPE_PLAYREADY = "playready";
	protected static final String FILE_TYPE_DIVX = "divx";

	/**
	 * Starts as "N". createDrm replaces it with the content provider's value when a provider is
	 * available.
	 */
	protected String mDomainSupportYn;

	protected boolean mRequestLicenseProcessing;
	protected boolean mRequestCaptionLicenseProcessing;

	protected int mNextProgressRequestLicense;
	protected int mNextProgressRequestCaptionLicense;

	/**
	 * Progress checkpoints in percent. The check-index methods search this table and the
	 * set-next-progress methods read from it, so valid positions run from 0 to 9.
	 */
	protected final int[] mDrmCheckPercentage = { 1, 1, 3, 5, 20, 40, 60, 80, 100, 100 };
	/**
	 * Position last chosen in mDrmCheckPercentage. Both set-next-progress methods write it.
	 */
	protected int mDrmCheckIterator = 0;
	protected int mDrmCaptionCheckIterator = 0;

	/**
	 * DrmManager.isLicensed clears this flag and then asks the DRM engine directly instead of
	 * reading the cached status from the database.
	 */
	protected boolean mDrmStatusChanged = false;

	/**
	 * DrmManager.getmNeedToCheckLicense and setmNeedToCheckLicense read and write this field
	 * directly.
	 */
	protected boolean mNeedToCheckLicense = false;
	
	protected Context mContext;
	protected MHDatabaseController mDBController;

	public DrmLicense() {
		mDomainSupportYn = "N";
	}

	/**
	 * Matches on the suffix only and is case-sensitive, so "x.MP4" gives null, and a null fileUrl
	 * throws NullPointerException. Unknown suffixes return null, so callers must check the result
	 * before comparing it with the FILE_TYPE constants.
	 */
	protected String getFileType(String fileUrl) {
		String fileType;

		if (fileUrl.endsWith(".dcf")) {
			fileType = FILE_TYPE_OMA;
		} else if (fileUrl.endsWith(".avi") || fileUrl.endsWith(".mkv") || fileUrl.endsWith(".divx")) {
			fileType = FILE_TYPE_DIVX;
		} else if (fileUrl.endsWith(".pyv") || fileUrl.endsWith(".pya") || fileUrl.endsWith(".wmv") || fileUrl.endsWith(".wma") || fileUrl.endsWith(".mp4")) {
			fileType = FILE_TYPE_PLAYREADY;
		} else {
			fileType = null;
		}

		return fileType;
	}

	/**
	 * Unlike getFileType, this also recognises ".pye". It returns an empty string rather than null
	 * for unknown suffixes, so "clip.mp3" gives "".
	 */
	protected String getDrmMimeType(String filePathAndName) {
		String mimeType;

		if (filePathAndName.endsWith(".dcf")) {
			mimeType = "application/vnd.oma.drm.content";
		} else if (filePathAndName.endsWith(".avi")) {
			mimeType = "video/mux/AVI";
		} else if (filePathAndName.endsWith(".mkv")) {
			mimeType = "video/mux/MKV";
		} else if (filePathAndName.endsWith(".divx")) {
			mimeType = "video/mux/DivX";
		} else if (filePathAndName.endsWith(".pyv")) {
			mimeType = "video/vnd.ms-playready.media.pyv";
		} else if (filePathAndName.endsWith(".pya")) {
			mimeType = "audio/vnd.ms-playready.media.pya";
		} else if (filePathAndName.endsWith(".wmv")) {
			mimeType = "video/x-ms-wmv";
		} else if (filePathAndName.endsWith(".wma")) {
			mimeType = "audio/x-ms-wma";
		} else if (filePathAndName.endsWith(".pye")) {
			mimeType = "video/vnd.ms-playready.media.pye";
		} else if (filePathAndName.endsWith(".mp4")) {
			mimeType = "video/mp4";
		} else {
			mimeType = "";
		}

		return mimeType;
	}

	public void setRequestLicenseProcessing(boolean flag) {
		mRequestLicenseProcessing = flag;
	}

	public boolean getRequestLicenseProcessing() {
		return mRequestLicenseProcessing;
	}

	public void setRequestCaptionLicenseProcessing(boolean flag) {
		mRequestCaptionLicenseProcessing = flag;
	}

	public boolean getRequestCaptionLicenseProcessing() {
		return mRequestCaptionLicenseProcessing;
	}

	/**
	 * Steps index back by one before reading the table, so 0 and 1 both select 1 percent and 5
	 * selects 20. The index must be 0 to 10, or the array read throws.
	 */
	public void setNextProgressRequestLicense(int index) {
		if (index > 0)
			index = index - 1;
		mNextProgressRequestLicense = mDrmCheckPercentage[index];
		mDrmCheckIterator = index;
	}

	public int getNextProgressRequestLicense() {
		return mNextProgressRequestLicense;
	}

	/**
	 * Uses the same table and the same back-step as setNextProgressRequestLicense, but stores the
	 * value in the caption progress field.
	 */
	public void setNextProgressRequestCaptionLicense(int index) {
		if (index > 0)
			index = index - 1;
		mNextProgressRequestCaptionLicense = mDrmCheckPercentage[index];
		mDrmCheckIterator = index;
	}

	public int getNextProgressRequestCaptionLicense() {
		return mNextProgressRequestCaptionLicense;
	}

	public boolean getDrmStatusChanged() {
		return mDrmStatusChanged;
	}

	public void setDrmStatusChanged(boolean flag) {
		mDrmStatusChanged = flag;
	}

	/**
	 * Returns the first position whose checkpoint is greater than progress. Progress 0 gives 0, 10
	 * gives 4 (the first value above 10 is 20), and 80 gives 8. At 100 or more no entry is larger,
	 * so the result falls back to 0.
	 */
	public int getRequestLicenseCheckIndex(int progress) {
		int index = 0;
		for (int i = 0; i < mDrmCheckPercentage.length; i++) {
			if (progress < mDrmCheckPercentage[i]) {
				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * Runs the same search over the same table as getRequestLicenseCheckIndex, kept as a separate
	 * method for the caption license.
	 */
	public int getRequestLicenseCaptionCheckIndex(int progress) {
		int index = 0;
		for (int i = 0; i < mDrmCheckPercentage.length; i++) {
			if (progress < mDrmCheckPercentage[i]) {
				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * These are the operations a concrete DRM scheme supplies. DrmManager forwards its static
	 * calls to them when an instance exists.
	 */
	public abstract void acquireLicense(String filePathAndName, long orderId);

	public abstract String checkDrmExpiraryDate(String drmPath, int validType);

	public abstract boolean checkFirstplayExpiration(String orderId);

	public abstract boolean deleteLicense(String drmPath);

	public abstract int getDrmLicenseStatus(String pfileId);
	
	public abstract int getDrmLicenseStatus(String pfileId, int validType);

	public abstract String getDrmPackageName();

	public abstract int isLicensed(String filePathAndName, int validType);

	public abstract boolean isNeedToRejoinDomain(String accessToken, String accountResourceUri);

	public abstract boolean isNeedToUpdateLicense();

	public abstract boolean isPlayReadyFile(String filePathAndName);

	public abstract int joinDomain(String accessToken, String accountResourceUri, String deviceId);

	public abstract int leaveDomain(String accessToken, String accountResourceUri, String deviceId);

	public abstract int queryDomain(String accessToken, String accountResourceUri);

	public abstract void removeDrmMgrClient();

	public abstract void requestDrmCaptionLicense(String pfileId);

	public abstract void requestDrmLicense(String filePathAndName, long orderId);

	public abstract void updateLicenseStatus(String filePathAndName, long orderId);
}
