/*
 * Static front for the single DrmLicense instance shared by the app. createDrm must run first: it
 * checks by reflection that the platform DRM client class exists, builds the concrete helper, then
 * gives it the domain flag, context and database controller. Every other method forwards to that
 * instance when it exists and otherwise returns a fixed fallback: 1 for license status and domain
 * queries, 100 for the next check percentage, 7 for a check index, ERROR_UNKNOWN for domain join
 * or leave, and false for yes/no queries. release drops the instance, so the fallbacks apply again
 * until createDrm runs.
 */
package com.samsung.videohub.drm;

import android.content.Context;

import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.samsung.videohub.database.MHDatabaseController;

public class DrmManager {
    /**
     * Null until createDrm succeeds and again after release; every forwarding method tests it
     * before use.
     */
    public static DrmLicense mDrmLicense = null;
    protected static final int ERROR_NONE = 0;
    protected static final int ERROR_UNKNOWN = -2000;

    /**
     * Call this to create DrmLicense
     */
    public static void createDrm(Context context) {
        try {
            // Throws ClassNotFoundException when the platform lacks this DRM framework class. Any
            // throwable from this line or from the constructor is printed and the method returns
            // early, so the field keeps its previous value and the setup below is skipped.
            Class.forName("android.drm.DrmManagerClient");
            mDrmLicense = new DrmPlayReady(context);
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }catch (ExceptionInInitializerError e) {
            e.printStackTrace();
            return;
        }catch (Throwable e) {
            e.printStackTrace();
            return;
        }

        // Reached only after construction succeeded; if the content provider instance is null, the
        // helper keeps its default "N" domain flag.
        ContentProviderBase contentProviderBase = ContentProviderBase.getInstance(context);
        if (contentProviderBase != null) {
            mDrmLicense.mDomainSupportYn = contentProviderBase.getDomainSupportYn();
        }
        ((DrmLicense) mDrmLicense).mContext = context;
        // If this leaves the controller null, isLicensed fetches it again before reading from it.
        mDrmLicense.mDBController = MHDatabaseController.getInstance(context);
    }

    /**
     * This method remove DrmManagerClient
     */
    public static void removeDrmMgrClient() {
        if (mDrmLicense != null) {
            mDrmLicense.removeDrmMgrClient();
        }
    }

    public static void requestDrmLicense(final String filePathAndName, final long cid) {
        if (mDrmLicense != null)
            mDrmLicense.requestDrmLicense(filePathAndName, cid);
    }

    public static void requestDrmCaptionLicense(final String strFullPath) {
        if (mDrmLicense != null)
            mDrmLicense.requestDrmCaptionLicense(strFullPath);
    }

    public static boolean isPlayReadyFile(String filePathAndName) {
        return mDrmLicense != null ? mDrmLicense.isPlayReadyFile(filePathAndName) : false;
    }

    /**
     * Asks the DRM module only when the status changed, otherwise returns the status stored in the DB.
     */
    public static int isLicensed(String filePathAndName, int contentId) {
        // By default the status comes from the database by contentId, and filePathAndName is
        // ignored. Only when the status-changed flag is set is the helper asked, and the flag is
        // cleared first, so only the first call after a change reaches the DRM module. Without a
        // helper the result is 1.
        int iStatus;
        if (mDrmLicense != null) {
            if (mDrmLicense.getDrmStatusChanged()){
                mDrmLicense.setDrmStatusChanged(false);
                iStatus = mDrmLicense.isLicensed(filePathAndName, contentId);
            } else {
                if (mDrmLicense.mDBController == null){
                    mDrmLicense.mDBController = MHDatabaseController.getInstance(((DrmLicense)mDrmLicense).mContext);
                }
                iStatus = mDrmLicense.mDBController.getDrmLicenseStatus(contentId);
            }
        } else {
            iStatus = 1;
        }
        return iStatus;
    }

    /**
     * Always asks the helper, bypassing the database, and leaves the status-changed flag
     * unchanged.
     */
    public static int isLicensedForce(String filePathAndName, int contentId) {
        return mDrmLicense != null ? mDrmLicense.isLicensed(filePathAndName, contentId) : 1;
    }

    public static boolean checkFirstplayExpiration(String filePathAndName) {
        return mDrmLicense != null ? mDrmLicense.checkFirstplayExpiration(filePathAndName) : false;
    }

    public static void acquireLicense(final String filePathAndName,final long orderId) {
        if (mDrmLicense != null)
            mDrmLicense.acquireLicense(filePathAndName, orderId);
    }

    public static void setRequestLicenseProcessing(boolean bRequest) {
        if (mDrmLicense != null)
            mDrmLicense.setRequestLicenseProcessing(bRequest);
    }

    public static boolean getRequestLicenseProcessing() {
        return mDrmLicense != null ? mDrmLicense.getRequestLicenseProcessing() : false;
    }

    public static void setRequestCaptionLicenseProcessing(boolean bRequest) {
        if (mDrmLicense != null)
            mDrmLicense.setRequestCaptionLicenseProcessing(bRequest);
    }

    public static boolean getRequestCaptionLicenseProcessing() {
        return mDrmLicense != null ? mDrmLicense.getRequestCaptionLicenseProcessing() : false;
    }

    public static void setNextProgressRequestLicense(int iIndex) {
        if (mDrmLicense != null)
            mDrmLicense.setNextProgressRequestLicense(iIndex);
    }

    /**
     * Without a helper the result is 100, the last value in the check table.
     */
    public static int getNextProgressRequestLicense() {
        return mDrmLicense != null ? mDrmLicense.getNextProgressRequestLicense() : 100;
    }


    public static void setNextProgressRequestCaptionLicense(int iIndex) {
        if (mDrmLicense != null)
            mDrmLicense.setNextProgressRequestCaptionLicense(iIndex);
    }

    public static int getNextProgressRequestCaptionLicense() {
        return mDrmLicense != null ? mDrmLicense.getNextProgressRequestCaptionLicense() : 100;
    }

    public static int getDrmLicenseStatus(String strFullPath) {
        return mDrmLicense != null ? mDrmLicense.getDrmLicenseStatus(strFullPath) : 1;
    }

    public static int getDrmLicenseStatus(String strFullPath, int nContentId){
        return mDrmLicense != null ? mDrmLicense.getDrmLicenseStatus(strFullPath, nContentId) : 1;
    }



    /**
     * Without a helper both index methods return 7 instead of searching the table.
     */
    public static int getRequestLicenseCheckIndex(int iPercentage) {
        return mDrmLicense != null ? mDrmLicense.getRequestLicenseCheckIndex(iPercentage) : 7;
    }

    public static int getRequestLicenseCaptionCheckIndex(int iPercentage) {
        return mDrmLicense != null ? mDrmLicense.getRequestLicenseCaptionCheckIndex(iPercentage) : 7;
    }

    /**
     * Query Domain
     */
    public static int queryDomain(final String userId,final String domainId) {
        return mDrmLicense != null ? mDrmLicense.queryDomain(userId, domainId) : 1;
    }

    public static boolean isNeedToRejoinDomain(final String userId, final String domainId) {
        return mDrmLicense != null ? mDrmLicense.isNeedToRejoinDomain(userId, domainId) : false;
    }

    public static int joinDomain(final String urlAddress,final String userId, final String domainId) {
        return mDrmLicense != null ? mDrmLicense.joinDomain(urlAddress, userId, domainId) : ERROR_UNKNOWN;
    }


    /**
     * Arguments are forwarded by position, so this method's first parameter fills the helper's
     * urlAddress slot and its second fills the userId slot.
     */
    public static int leaveDomain(final String userId,final String urlAddress, final String domainId) {
        return mDrmLicense != null ? mDrmLicense.leaveDomain(userId, urlAddress, domainId) : ERROR_UNKNOWN;
    }

    public static boolean deleteLicense(String filePathAndName) {
        return mDrmLicense != null ? mDrmLicense.deleteLicense(filePathAndName) : false;
    }

    public static boolean isDrmInitialized() {
        return mDrmLicense != null;
    }

    /**
     * orderId is passed in the helper's contentId position.
     */
    public static void updateLicenseStatus(String filePathAndName, long orderId) {
        if (mDrmLicense != null)
            mDrmLicense.updateLicenseStatus(filePathAndName, orderId);

    }

    public static boolean isNeedToUpdateLicense() {
        return mDrmLicense != null ? mDrmLicense.isNeedToUpdateLicense() : false;
    }

    public static String getDrmPackageName() {
        return mDrmLicense != null ? mDrmLicense.getDrmPackageName() : "";
    }

    /**
     * These two methods access the helper's field directly; setting it without a helper does
     * nothing, and reading it returns false.
     */
    public static boolean getmNeedToCheckLicense() {
        return mDrmLicense != null ? mDrmLicense.mNeedToCheckLicense : false;
    }

    public static void setmNeedToCheckLicense(boolean bNeed) {
        if (mDrmLicense != null) {
            mDrmLicense.mNeedToCheckLicense = bNeed;
        }
    }

    /**
     * Returns null, not an empty string, when no helper exists.
     */
    public static String checkDrmExpiraryDate(String strFullPath, int contentId) {
        return mDrmLicense != null ? mDrmLicense.checkDrmExpiraryDate(strFullPath, contentId) : null;
    }


    /**
     * Only clears the reference; it does not call removeDrmMgrClient on the helper, and a later
     * createDrm builds a new instance.
     */
    public static void release() {
        mDrmLicense = null;
    }
}
