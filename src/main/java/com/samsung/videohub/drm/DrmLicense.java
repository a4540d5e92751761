/*
 * Base for DRM helpers: subclasses implement the license, domain and status operations, while this
 * class maps file extensions to a DRM type and a mime type and keeps a progress-based schedule for
 * rechecking licenses. A caller turns a playback percentage into an index with
 * getRequestLicenseCheckIndex, passes it to setNextProgressRequestLicense, and reads the resulting
 * threshold back with getNextProgressRequestLicense. The caption methods run the same schedule on
 * separate fields. DrmManager creates the subclass and then fills in its context, database
 * controller and domain flag.
 */
package com.samsung.videohub.drm;

import android.content.Context;

import com.samsung.videohub.database.MHDatabaseController;

/**
 * Extend this class to implement your own DRM helper class
 * Enhance it to support other DRM systems if necessary
 *
 */
public abstract class DrmLicense {
    protected static final String FILE_TYPE_DIVX = "divx";
    protected static final String FILE_TYPE_OMA = "omadrm";
    protected static final String FILE_TYPE_PLAYREADY = "playready";

    /**
     * Playback progress percentages at which the license is checked again.
     */
    protected final int[] mDrmCheckPercentage = {
            1,
            1,
            3,
            5,
            20,
            40,
            60,
            80,
            100,
            100
    };
    /**
     * Table index of the current main-license check point, set by setNextProgressRequestLicense
     * together with mNextProgressRequestLicense.
     */
    protected int mDrmCheckIterator = 0;
    protected int mDrmCaptionCheckIterator = 0;
    /**
     * When true, DrmManager.isLicensed asks the subclass instead of the database and clears this
     * flag before doing so.
     */
    protected boolean mDrmStatusChanged = false;
    /**
     * Read and written directly by DrmManager.getmNeedToCheckLicense and setmNeedToCheckLicense;
     * nothing in this class acts on it.
     */
    protected boolean mNeedToCheckLicense = false;
    /**
     * Starts as "N"; DrmManager.createDrm overwrites it with the content provider's value when a
     * provider instance is available.
     */
    protected String mDomainSupportYn = "N";
    /**
     * Context and database controller are assigned by DrmManager.createDrm after the subclass
     * constructor returns, so they are still null while that constructor runs.
     */
    protected Context mContext;
    protected MHDatabaseController mDBController;
    /**
     * This class only stores and returns these request-in-progress flags for the main and caption
     * licenses; it never reads them itself.
     */
    protected boolean mRequestLicenseProcessing;
    protected boolean mRequestCaptionLicenseProcessing;
    /**
     * Progress percentages at which the next main and caption checks are due, taken from
     * mDrmCheckPercentage; they are 0 until first set.
     */
    protected int mNextProgressRequestLicense;
    protected int mNextProgressRequestCaptionLicense;


    public abstract String getDrmPackageName();

    public abstract boolean isNeedToUpdateLicense();

    public abstract boolean isPlayReadyFile(final String filePathAndName);

    public abstract int joinDomain(final String urlAddress, final String userId, final String domainId);

    public abstract int leaveDomain(final String urlAddress, final String userId, final String domainId);

    public abstract void requestDrmLicense(final String filePathAndName, final long cid);

    public abstract int queryDomain(final String userId, final String domainId);

    public abstract boolean isNeedToRejoinDomain(final String userId, final String domainId);

    public abstract void removeDrmMgrClient();

    public abstract void requestDrmCaptionLicense(final String strFullPath);

    public abstract boolean checkFirstplayExpiration(String strFullPath);

    public abstract int isLicensed(String filePathAndName, int contentId);

    public abstract String checkDrmExpiraryDate(String filePathAndName, int contentId);

    public abstract void acquireLicense(final String filePathAndName, final long orderId);

    public abstract boolean deleteLicense(String filePathAndName);

    public abstract void updateLicenseStatus(String filePathAndName, long contentId);

    public abstract int getDrmLicenseStatus(String strFullPath);

    public abstract int getDrmLicenseStatus(String strFullPath, int nContentId);

    /**
     * Returns the DRM type of a file from its extension, or null if it is not a DRM file.
     */
    protected String getFileType(String drmFileName) {
        // Suffix checks are case-sensitive, so "movie.AVI" returns null, and a null name throws
        // NullPointerException. Here .mp4 maps to the playready type, while .pye is known to
        // getDrmMimeType but returns null here.
        if (drmFileName.endsWith(".dcf"))
            return FILE_TYPE_OMA;
        if (drmFileName.endsWith(".avi") || drmFileName.endsWith(".mkv") || drmFileName.endsWith(".divx"))
            return FILE_TYPE_DIVX;
        if (drmFileName.endsWith(".pyv") || drmFileName.endsWith(".pya") || drmFileName.endsWith(".wmv")
                || drmFileName.endsWith(".wma") || drmFileName.endsWith(".mp4"))
            return FILE_TYPE_PLAYREADY;
        return null;
    }

    /**
     * Returns the mime type of a DRM file from its extension, or an empty string if unknown.
     */
    protected String getDrmMimeType(String drmFileName) {
        // Unknown extensions, including upper-case ones, give "" rather than null.
        if (drmFileName.endsWith(".dcf"))
            return "application/vnd.oma.drm.content";
        if (drmFileName.endsWith(".avi"))
            return "video/mux/AVI";
        if (drmFileName.endsWith(".mkv"))
            return "video/mux/MKV";
        if (drmFileName.endsWith(".divx"))
            return "video/mux/DivX";
        if (drmFileName.endsWith(".pyv"))
            return "video/vnd.ms-playready.media.pyv";
        if (drmFileName.endsWith(".pya"))
            return "audio/vnd.ms-playready.media.pya";
        if (drmFileName.endsWith(".wmv"))
            return "video/x-ms-wmv";
        if (drmFileName.endsWith(".wma"))
            return "audio/x-ms-wma";
        if (drmFileName.endsWith(".pye"))
            return "video/vnd.ms-playready.media.pye";
        if (drmFileName.endsWith(".mp4"))
            return "video/mp4";
        return "";
    }

    public void setRequestLicenseProcessing(boolean bRequest) {
        mRequestLicenseProcessing = bRequest;
    }


    public boolean getRequestLicenseProcessing() {
        return mRequestLicenseProcessing;
    }

    public void setRequestCaptionLicenseProcessing(boolean bRequest) {
        mRequestCaptionLicenseProcessing = bRequest;
    }

    public boolean getRequestCaptionLicenseProcessing() {
        return mRequestCaptionLicenseProcessing;
    }

    /**
     * Sets the next license check point; iIndex is one past the check table index.
     */
    public void setNextProgressRequestLicense(int iIndex) {
        // Converts the one-based index to a table index. For example, 4 becomes 3 and stores 5,
        // while 0 stays 0 and stores 1. Valid inputs are 0 to 10; any other value throws
        // ArrayIndexOutOfBoundsException.
        if (iIndex > 0)
            iIndex--;
        mNextProgressRequestLicense = mDrmCheckPercentage[iIndex];
        mDrmCheckIterator = iIndex;
    }

    /**
     * Get the next DRM check percentage
     */
    public int getNextProgressRequestLicense() {
        return mNextProgressRequestLicense;
    }


    /**
     * Same conversion as setNextProgressRequestLicense but on the caption fields, so the two
     * schedules advance independently.
     */
    public void setNextProgressRequestCaptionLicense(int iIndex) {
        if (iIndex > 0)
            iIndex--;
        mNextProgressRequestCaptionLicense = mDrmCheckPercentage[iIndex];
        mDrmCaptionCheckIterator = iIndex;
    }

    public int getNextProgressRequestCaptionLicense() {
        return mNextProgressRequestCaptionLicense;
    }

    public boolean getDrmStatusChanged() {
        return mDrmStatusChanged;
    }

    public void setDrmStatusChanged(boolean bFlag) {
        mDrmStatusChanged = bFlag;
    }

    /**
     * Returns the index of the first entry strictly greater than iPercentage. For example, 0 gives
     * 0, 1 gives 2 (skipping the duplicate 1), 10 gives 4 and 45 gives 6. From 100 upward no entry
     * is greater, so the loop ends and 0 is returned.
     */
    public int getRequestLicenseCheckIndex(int iPercentage) {
        int iRet = 0;
        for (int i = 0; i < mDrmCheckPercentage.length; i++) {
            if (iPercentage < mDrmCheckPercentage[i]) {
                iRet = i;
                break;
            }
        }

        return iRet;
    }


    /**
     * Same search over the same table as getRequestLicenseCheckIndex, so equal percentages give
     * equal indexes for both schedules.
     */
    public int getRequestLicenseCaptionCheckIndex(int iPercentage) {
        int iRet = 0;
        for (int i = 0; i < mDrmCheckPercentage.length; i++) {
            if (iPercentage < mDrmCheckPercentage[i]) {
                iRet = i;
                break;
            }
        }

        return iRet;
    }

}
