/*
 * Wraps the Android DrmManagerClient to check, fetch, renew and delete licenses for protected
 * video files, and to join, leave and query a license domain, sharing progress and status fields
 * with its DrmLicense base class. The request methods read the rights status and then either call
 * acquireRights or mark the request finished. The outcome of acquireRights arrives later through
 * onEvent or onError, which clear the matching pending flag, set the status-changed flag and, when
 * mDomainSupportYn is "Y", send a broadcast. Status queries such as isLicensed turn the rights
 * status and the PLAY constraint dates into an integer code and record the dates in the database.
 * A single isCaptionLicenseReq flag decides whether a completion belongs to the caption request or
 * the main one, so only one kind of request should be outstanding at a time.
 */
package com.samsung.videohub.drm;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.drm.DrmErrorEvent;
import android.drm.DrmEvent;
import android.drm.DrmInfo;
import android.drm.DrmInfoRequest;
import android.drm.DrmManagerClient;
import android.drm.DrmStore;
import android.drm.DrmStore.RightsStatus;

import com.samsung.videohub.Config;
import com.samsung.videohub.PALWrapper;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.contentProvider.DESUtil;
import com.samsung.videohub.database.MHDatabaseController;
import com.sec.msc.android.common.utils.MediaHubUtils;

import java.util.Scanner;

public class DrmPlayReady extends DrmLicense implements DrmManagerClient.OnEventListener, DrmManagerClient.OnErrorListener
{
    
    /**
     * The one platform client used by every method. removeDrmMgrClient releases it and sets it to
     * null, and the other methods then dereference it without a null check, so none of them may be
     * called after release.
     */
    private DrmManagerClient mDrmManagerClient = null;
    /**
     * Context passed to the constructor, kept for database and content-provider lookups and for
     * sending broadcasts; the DRM client itself is built from the application context.
     */
    private Context mContext;
    /**
     * True from the moment acquireLicenseForCaption submits a request until the next onEvent or
     * onError. Those callbacks use it to clear mRequestCaptionLicenseProcessing instead of
     * mRequestLicenseProcessing, and then reset it.
     */
    private boolean isCaptionLicenseReq = false;

    /**
     * Creates the client on the application context and registers this object for both its event
     * and error callbacks. It then marks both the main and the caption license requests as pending
     * and resets the main progress step and iterator to 0; the caption iterator and progress keep
     * their inherited values.
     */
    public DrmPlayReady(Context context) {
        
        if(mDrmManagerClient != null) {
            PALWrapper.drmRelease(mDrmManagerClient);
            mDrmManagerClient = null;
        }
        mDrmManagerClient = new DrmManagerClient(context.getApplicationContext());
        if(mDrmManagerClient != null) {
            mDrmManagerClient.setOnEventListener(this);
            mDrmManagerClient.setOnErrorListener(this);
        }
        mContext = context;
        mRequestLicenseProcessing = true;
        mRequestCaptionLicenseProcessing = true;
        mNextProgressRequestLicense = 0;
        mDrmCheckIterator = 0;
	    Utils.LogI("VideoHubDRM", "DrmPlayReady");
    }

    /**
     * Releases the client through PALWrapper and drops the reference; a second call does nothing
     * because of the null check.
     */
    @Override
    public void removeDrmMgrClient()
    {
        if(mDrmManagerClient != null) {
            PALWrapper.drmRelease(mDrmManagerClient);
            mDrmManagerClient = null;
        }
    }

    /**
     * Handles completion of client operations. Only TYPE_DRM_INFO_PROCESSED changes request state
     * and switches the broadcast action to the processed one. Every other event type, including
     * all-rights-removed, still sets the status-changed flag and broadcasts the not-processed
     * action when domain support is on.
     */
    @Override
    public void onEvent(DrmManagerClient client, DrmEvent event) {
        String action = "com.samsung.videohub.drm.EVENT_NOT_PROCESSED";
        String message = null;

        switch (event.getType()) {
            case DrmEvent.TYPE_DRM_INFO_PROCESSED:
                action = "com.samsung.videohub.drm.EVENT_PROCESSED";
                message = "TYPE_DRM_INFO_PROCESSED";
                // The caption flag decides which pending flag this completion finishes. The
                // progress step and iterator reset below are the main request's, even when the
                // caption flag is the one cleared, so the next main request starts again from
                // index 1 of mDrmCheckPercentage.
                if(isCaptionLicenseReq)
                    mRequestCaptionLicenseProcessing = false;
                else
                    mRequestLicenseProcessing = false;
                mNextProgressRequestLicense = 0;
                mDrmCheckIterator = 0;
                break;

            case DrmEvent.TYPE_ALL_RIGHTS_REMOVED:
                message = "TYPE_ALL_RIGHTS_REMOVED";
                break;
        }
        
        Utils.LogI("VideoHubDRM", "[DRM] DrmPlayReady onEvent() DrmEvent( " + event.getType() + " ) : " + message);
        Utils.LogI("VideoHubDRM", "[DRM] DrmPlayReady onEvent() DrmEvent() mDomainSupportYn == " + mDomainSupportYn);
        // Set for every event type, so code that watches the status flag sees a change even when
        // nothing was processed.
        setDrmStatusChanged(true);
        // mDomainSupportYn comes from the base class and must equal "Y" exactly, case included,
        // for a broadcast to go out; with domains off, the status flag is the only signal.
        if(mDomainSupportYn.equals("Y"))
        {
            Intent intent = new Intent();
            intent.setAction(action);
            mContext.sendBroadcast(intent);
        }
        // Cleared after routing, so the following completion is treated as belonging to the main
        // license request.
        if(isCaptionLicenseReq)
            isCaptionLicenseReq = false;
}

    /**
     * Logs a named reason for a failed client operation and signals it the way onEvent does, but
     * the broadcast action is always the not-processed one. No pending flag is cleared, so
     * mRequestLicenseProcessing and mRequestCaptionLicenseProcessing keep their values.
     */
    @Override
    public void onError(DrmManagerClient client, DrmErrorEvent event) {
        String action = "com.samsung.videohub.drm.EVENT_NOT_PROCESSED";
        String message = null;
        int type = event.getType();
        // PlayReady specific errors are reported above this offset
        if(type > 3500) {
            Utils.LogI("VideoHubDRM", "[DRM] DrmPlayReady onError() type = " + type);
            // Example: a raw type of 3503 becomes 3 before the switch, while the log line after
            // the switch still prints the raw value from event.getType(). A type with no matching
            // case leaves message null, and the log shows "null".
            type -= 3500;
        }
        switch (type) {
            case DrmErrorEvent.TYPE_RIGHTS_NOT_INSTALLED:
                message = "TYPE_RIGHTS_NOT_INSTALLED";
                break;

            case DrmErrorEvent.TYPE_RIGHTS_RENEWAL_NOT_ALLOWED:
                message = "TYPE_RIGHTS_RENEWAL_NOT_ALLOWED";
                break;

            case DrmErrorEvent.TYPE_NOT_SUPPORTED:
                message = "TYPE_NOT_SUPPORTED";
                break;

            case DrmErrorEvent.TYPE_OUT_OF_MEMORY:
                message = "TYPE_OUT_OF_MEMORY";
                break;

            case DrmErrorEvent.TYPE_NO_INTERNET_CONNECTION:
                message = "TYPE_NO_INTERNET_CONNECTION";
                break;

            case DrmErrorEvent.TYPE_PROCESS_DRM_INFO_FAILED:
                message = "TYPE_PROCESS_DRM_INFO_FAILED";
                break;

            case DrmErrorEvent.TYPE_REMOVE_ALL_RIGHTS_FAILED:
                message = "TYPE_REMOVE_ALL_RIGHTS_FAILED";
                break;

            case DrmErrorEvent.TYPE_ACQUIRE_DRM_INFO_FAILED:
                message = "TYPE_ACQUIRE_DRM_INFO_FAILED";
                break;

            // Internal use
            case 3502:
                message = "TYPE_GENERAL";
                break;

            case 3503:
                message = "TYPE_DRM_E_LICENSENOTFOUND";
                break;

            case 3504:
                message = "TYPE_DRM_E_LICENSEEXPIRED";
                break;

            case 3505:
                message = "TYPE_DRM_E_DOMAIN_NOT_FOUND";
                break;

            case 3506:
                message = "TYPE_DRM_E_DEVCERT_REVOKED";
                break;

            case 3507:
                message = "TYPE_DRM_E_SERVER_INTERNAL_ERROR";
                break;

            case 3508:
                message = "TYPE_DRM_E_SERVER_INTERNAL_ERROR";
                break;

            case 3509:
                message = "TYPE_DRM_E_SERVER_SERVICE_SPECIFIC";
                break;

            case 3510:
                message = "TYPE_DRM_E_SERVER_DOMAIN_REQUIRED";
                break;

            case 3511:
                message = "TYPE_DRM_E_SERVER_NOT_A_MEMBER";
                break;

            case 3512:
                message = "TYPE_DRM_E_SERVER_UNKNOWN_ACCOUNTID";
                break;

            case 3513:
                message = "TYPE_DRM_E_SERVER_DEVICE_LIMIT_REACHED";
                break;

            case 3514:
                message = "TYPE_DRM_E_SERVER_PROTOCOL_VERSION_MISMATCH";
                break;

            case 3515:
                message = "TYPE_DRM_E_SERVER_PROTOCOL_REDIRECT";
                break;

            case 3516:
                message = "TYPE_DRM_E_INVALIDARG";
                break;

            case 3517:
                message = "TYPE_DRM_E_METERING_NOT_SUPPORTED";
                break;

            case 3518:
                message = "TYPE_DRM_E_BUFFERTOOSMALL";
                break;

            case 3519:
                message = "TYPE_DRM_E_DEVCERTREADERROR";
                break;

            case 3520:
                message = "TYPE_DRM_E_INVALIDDEVICECERTIFICATETEMPLATE";
                break;

            case 3521:
                message = "TYPE_DRM_E_INVALIDDEVICECERTIFICATE";
                break;

            case 3522:
                message = "TYPE_DRM_E_INVALIDLICENSESTORE";
                break;

            case 3523:
                message = "TYPE_DRM_E_CLK_INVALID_DATE";
                break;

            case 3524:
                message = "TYPE_DRM_E_DEVCERTEXCEEDSIZELIMIT";
                break;

            case 3525:
                message = "TYPE_DRM_E_DOMAIN_INVALID_CUSTOM_DATA";
                break;

            case 3526:
                message = "TYPE_DRM_E_DOMAIN_INVALID_CUSTOM_DATA_TYPE";
                break;

            case 3527:
                message = "TYPE_DRM_S_MORE_DATA";
                break;

            case 3528:
                message = "TYPE_DRM_E_SOAPXML_XML_FORMAT";
                break;

            case 3529:
                message = "TYPE_DRM_E_XMLNOTFOUND";
                break;

            case 3530:
                message = "TYPE_DRM_E_DOMAIN_STORE_DELETE_DATA";
                break;

            case 3531:
                message = "TYPE_DRM_E_NOMORE";
                break;

            case 3532:
                message = "TYPE_DRM_E_DRMNOTINIT";
                break;

            case 3533:
                message = "TYPE_DRM_E_INVALID_METERCERT_SIGNATURE";
                break;

            case 3534:
                message = "TYPE_DRM_E_METERSTORE_DATA_NOT_FOUND";
                break;

            case 3535:
                message = "TYPE_DRM_E_METERING_INVALID_COMMAND";
                break;

            case 3536:
                message = "TYPE_DRM_E_INVALID_METERRESPONSE_SIGNATURE";
                break;
        }
        Utils.LogI("VideoHubDRM", "[DRM] DrmPlayReady onError() DrmErrorEvent( " + event.getType() + " ) : " + message);
        Utils.LogI("VideoHubDRM", "[DRM] DrmPlayReady onError() DrmErrorEvent() mDomainSupportYn == " + mDomainSupportYn);
        setDrmStatusChanged(true);
        if(mDomainSupportYn.equals("Y"))
        {
            Intent intent = new Intent();
            intent.setAction(action);
            mContext.sendBroadcast(intent);
        }
        // Reset here too, so that after a failed caption request the next completion is credited
        // to the main request.
        if(isCaptionLicenseReq)
            isCaptionLicenseReq = false;
    }

    /**
     * Reads the rights status and the PLAY constraints for the file, derives a status code, writes
     * the dates and the code to the database under contentsId, and returns the code. A null path
     * returns 1 without touching the database. Any status other than RIGHTS_VALID gives 1, valid
     * rights with no start time give 5, and valid rights with a start time give 0.
     */
    @Override
    public int isLicensed(String filePath, int contentsId) {
        int drmStatus = 1;
        if(filePath == null)
            return drmStatus;
        // With LOG_LEVEL at 1 or below, the path is logged only after passing through
        // DESUtil.encrypt with a prefix; otherwise it is logged as is. The other methods follow
        // the same pattern.
        if(Config.LOG_LEVEL <= 1)
        {
             DESUtil desUtil = new DESUtil();
             Utils.LogI("VideoHubDRM", "isLicensed - f***P*** = " + desUtil.encrypt("CONTENTPATH:" + filePath));
        }
        else
            Utils.LogI("VideoHubDRM", "isLicensed - filePath = " + filePath);
        // The database controller is created lazily here. This is the only place in the class that
        // assigns it, and the two-argument getDrmLicenseStatus uses it too.
        if(mDBController == null)
            mDBController = MHDatabaseController.getInstance(mContext);
        String startDate = null;
        String expiryDate = null;
        String endDate = null;

        int licenseStatus = mDrmManagerClient.checkRightsStatus(filePath);
        ContentValues constraints = mDrmManagerClient.getConstraints(filePath, DrmStore.Action.PLAY);
        // A null constraints object leaves both dates null, which puts valid rights in the
        // status-5 branch.
        if (constraints != null) {
            startDate = constraints.getAsString(DrmStore.ConstraintsColumns.LICENSE_START_TIME);
            expiryDate = constraints.getAsString(DrmStore.ConstraintsColumns.LICENSE_EXPIRY_TIME);
            }


        Utils.LogI("VideoHubDRM", "isLicensed - licenseStatus = " + licenseStatus);
        Utils.LogI("VideoHubDRM", "isLicensed - Start time = " + startDate + ", GMT-0 = " + Utils.getGMTZeroTime(startDate));
        Utils.LogI("VideoHubDRM", "isLicensed - Expiry time = " + expiryDate + ", GMT-0 = " + Utils.getGMTZeroTime(expiryDate));
        endDate = expiryDate;

        switch (licenseStatus)
        {
            case RightsStatus.RIGHTS_VALID:                
            {
                // Both alternatives require startDate == null, so the test comes down to that. For
                // example, no start time with an expiry time stores the due date and returns 5,
                // while no start time and no expiry time stores nothing and also returns 5.
                if((startDate == null && endDate != null) || (startDate == null && endDate == null))
                {
                    if (endDate != null)
                        mDBController.updateDueDate(contentsId, Utils.getGMTZeroTime(endDate));

                    drmStatus = 5;
                } else {

                    // With a start time, the licensed date and, if present, the due date are
                    // stored after conversion by Utils.getGMTZeroTime, and the status is 0.
                    if (startDate != null)
                        mDBController.updateLicensedDate(contentsId, Utils.getGMTZeroTime(startDate));
                    if (endDate != null)
                            mDBController.updateDueDate(contentsId, Utils.getGMTZeroTime(endDate));
                    drmStatus = 0;
                }

            }
            break;

            default:
                // An expired license with no expiry time blanks the stored due date with an empty
                // string; other non-valid states leave the stored dates alone.
                if(licenseStatus == RightsStatus.RIGHTS_EXPIRED && endDate == null)
                    mDBController.updateDueDate(contentsId, "");
                drmStatus = 1;
                break;
        }
        // The code is persisted on every path with a non-null file path, including the default
        // branch.
        mDBController.updateDrmLicenseStatus(contentsId, drmStatus);
        return drmStatus;
    }

    /**
     * Returns true only when the PLAY-action rights for a non-null path are reported expired;
     * rights that are not acquired or are invalid give false.
     */
    @Override
    public boolean checkFirstplayExpiration(String filePath) {

        if(filePath != null) {
            if(mDrmManagerClient.checkRightsStatus(filePath, DrmStore.Action.PLAY) == RightsStatus.RIGHTS_EXPIRED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares getFileType's result with "playready" exactly, so a null path, a null type or
     * different letter case gives false.
     */
    @Override
    public boolean isPlayReadyFile(String contentPath) {
        boolean isPlayReady = false;
        if(contentPath != null) {
            String drmType = getFileType(contentPath);
            if(drmType != null && drmType.equals("playready")) {
                isPlayReady = true;
            }
        }
        return isPlayReady;
    }

    /**
     * Builds a rights-acquisition request for the file and submits it. Nothing is sent for a null
     * path, although the logging block above still runs with it.
     */
    @Override
    public void acquireLicense(String filePath, long orderID) {
        if(Config.LOG_LEVEL <= 1)
        {
            DESUtil desUtil = new DESUtil();
		    Utils.LogI("VideoHubDRM", "[DRM] TYPE_RIGHTS_ACQUISITION_INFO start");
	        Utils.LogI("VideoHubDRM", "[DRM] f***P*** = " + desUtil.encrypt("CONTENTPATH:" + filePath));
	        Utils.LogI("VideoHubDRM", "[DRM] MEDIA_HUB = Media_hub");
	        Utils.LogI("VideoHubDRM", "[DRM] MediaHub.getContentProviderBase().getUserId() = " + ContentProviderBase.getInstance(mContext).getUserId());
	        Utils.LogI("VideoHubDRM", "[DRM] Constant.APPLICATION_ID = " + MediaHubUtils.getAppId());
	        Utils.LogI("VideoHubDRM", "[DRM] MediaHub.getContentProviderBase().getD*****Uid() = " + desUtil.encrypt("DEVICEUID:" + ContentProviderBase.getInstance(mContext).getDeviceUid()));
	        Utils.LogI("VideoHubDRM", "[DRM] Long.toString(mOrderID) = " + Long.toString(orderID));
	        Utils.LogI("VideoHubDRM", "[DRM] TYPE_RIGHTS_ACQUISITION_INFO end");
        }
        else
        {
            Utils.LogI("VideoHubDRM", "[DRM] TYPE_RIGHTS_ACQUISITION_INFO start");
	        Utils.LogI("VideoHubDRM", "[DRM] filePath = " + filePath);
	        Utils.LogI("VideoHubDRM", "[DRM] MEDIA_HUB = Media_hub");
	        Utils.LogI("VideoHubDRM", "[DRM] MediaHub.getContentProviderBase().getUserId() = " + ContentProviderBase.getInstance(mContext).getUserId());
	        Utils.LogI("VideoHubDRM", "[DRM] Constant.APPLICATION_ID = " + MediaHubUtils.getAppId());
	        Utils.LogI("VideoHubDRM", "[DRM] MediaHub.getContentProviderBase().getDeviceUid() = " + ContentProviderBase.getInstance(mContext).getDeviceUid());
	        Utils.LogI("VideoHubDRM", "[DRM] Long.toString(mOrderID) = " + Long.toString(orderID));
	        Utils.LogI("VideoHubDRM", "[DRM] TYPE_RIGHTS_ACQUISITION_INFO end");
        }

        if(filePath != null) {
            DrmInfoRequest drmInfoRequest = new MHDrmInfoRequest(DrmInfoRequest.TYPE_RIGHTS_ACQUISITION_INFO, getDrmMimeType(filePath));
            drmInfoRequest.put("drm_path", filePath);
            // Only with domain support does the request carry the user, application, device, order
            // and server fields; otherwise it holds only the path.
            if(mDomainSupportYn.equals("Y"))
            {
                drmInfoRequest.put("media_hub", "Media_hub");
                drmInfoRequest.put("user_guid", ContentProviderBase.getInstance(mContext).getUserId());

                // When mSupportUPS is set, service types 0 and 1 use getAppId and type 2 uses
                // EG_APP_ID; any other service type leaves app_Id out of the request.
                if(true == MediaHubUtils.mSupportUPS){  //UPS
                    switch(MediaHubUtils.getSrvType()){
                        case 0:
                        case 1:
                            drmInfoRequest.put("app_Id", MediaHubUtils.getAppId());
                            break;
                        case 2:
                            drmInfoRequest.put("app_Id", MediaHubUtils.EG_APP_ID);
                            break;
                    }
                } else {    //NO UPS
                    drmInfoRequest.put("app_Id", MediaHubUtils.getAppId());
                }

                drmInfoRequest.put("imei", ContentProviderBase.getInstance(mContext).getDeviceUid());
                // The order ID is zero-padded to 11 characters, so 42 becomes "00000000042".
                // Longer values are kept whole, and a negative value keeps its minus sign within
                // the width, so -42 becomes "-0000000042".
                drmInfoRequest.put("orderId", String.format("%011d", orderID));
                drmInfoRequest.put("mv_id", "V");
                if(Config.STG_SERVER_TEST)
                    drmInfoRequest.put("svr_id", "STG");
                else
                    drmInfoRequest.put("svr_id", "PRD");
            }
            // The platform reports the outcome through onEvent or onError, and
            // mRequestLicenseProcessing stays true until onEvent clears it.
            mDrmManagerClient.acquireRights(drmInfoRequest);
        }
    }

    /**
     * Submits a path-only acquisition request, without the domain fields acquireLicense adds. Only
     * after acquireRights returns does it set isCaptionLicenseReq, so that the completion callback
     * clears the caption pending flag.
     */
    private void acquireLicenseForCaption(String filePath) {
        DrmInfoRequest mDrminfoRequest_DLA = null;
        mDrminfoRequest_DLA = new DrmInfoRequest(DrmInfoRequest.TYPE_RIGHTS_ACQUISITION_INFO, getDrmMimeType(filePath));
	    mDrminfoRequest_DLA.put("drm_path", filePath);
	    mDrmManagerClient.acquireRights(mDrminfoRequest_DLA);
        isCaptionLicenseReq = true;
    }

    /**
     * Advances the main progress step, reads the rights status and acts on it. Not-acquired rights
     * trigger acquireLicense, expired rights are deleted and then acquired again, and valid rights
     * end the request and set the status-changed flag; invalid and any other status are only
     * logged. Unlike the caption variant, it runs whether or not mRequestLicenseProcessing is
     * still true.
     */
    @Override
    public void requestDrmLicense(String filePath, long orderID) {
        int licenseStatus;
        
        if(filePath != null) {         
            // Clamps the iterator so the pre-increment below reads at most the last element of
            // mDrmCheckPercentage. For example, with 5 entries an iterator of 4 is set to 3, so
            // index 4 is read again on every later call, while a fresh iterator of 0 reads index 1
            // first.
            if(mDrmCheckIterator >= mDrmCheckPercentage.length -1)
                mDrmCheckIterator = mDrmCheckPercentage.length - 2;

            mNextProgressRequestLicense = mDrmCheckPercentage[++mDrmCheckIterator];
            licenseStatus = mDrmManagerClient.checkRightsStatus(filePath);

        if(Config.LOG_LEVEL <= 1)
        {
            DESUtil desUtil = new DESUtil();
            Utils.LogI("VideoHubDRM", "requestDrmLicense - f***P*** = " + desUtil.encrypt("CONTENTPATH:" + filePath));
            Utils.LogI("VideoHubDRM", "requestDrmLicense - mNextProgressRequestLicense = " + mNextProgressRequestLicense);
        }
        else
        {
            Utils.LogI("VideoHubDRM", "requestDrmLicense - filePath = " + filePath);
            Utils.LogI("VideoHubDRM", "requestDrmLicense - mNextProgressRequestLicense = " + mNextProgressRequestLicense);
        }


            switch(licenseStatus) {
                case RightsStatus.RIGHTS_NOT_ACQUIRED:
                    Utils.LogI("VideoHubDRM", "[DRM] requestDrmLicense- RightsStatus.RIGHTS_NOT_ACQUIRED");
                    break;

                case RightsStatus.RIGHTS_EXPIRED:
                    Utils.LogI("VideoHubDRM", "[DRM] requestDrmLicense - RightsStatus.RIGHTS_EXPIRED");
                    break;

                case RightsStatus.RIGHTS_INVALID:
                    Utils.LogI("VideoHubDRM", "[DRM] requestDrmLicense - RightsStatus.RIGHTS_INVALID");
                    break;

                default:
                    Utils.LogI("VideoHubDRM", "[DRM] requestDrmLicense - licenseStatus = " + licenseStatus);
                    break;
            }

            // Acquisition is attempted only for files isPlayReadyFile accepts. For other files the
            // request stays open, and each later call advances the progress step again.
            if(licenseStatus == RightsStatus.RIGHTS_NOT_ACQUIRED) {
                if(isPlayReadyFile(filePath))
                    acquireLicense(filePath, orderID);
            } else if(licenseStatus == RightsStatus.RIGHTS_EXPIRED) {
                if(isPlayReadyFile(filePath)) {
                    // Drop the expired license before acquiring a new one
                    deleteLicense(filePath);
                    acquireLicense(filePath, orderID);
                }
            } else if(licenseStatus == RightsStatus.RIGHTS_VALID) {
                mRequestLicenseProcessing = false;
                mNextProgressRequestLicense = 0;
                mDrmCheckIterator = 0;
                setDrmStatusChanged(true);
            }
        }
    }

    /**
     * Caption counterpart of requestDrmLicense, with its own iterator and progress field. It does
     * nothing once mRequestCaptionLicenseProcessing is false, and it does not check the file type
     * before acquiring. On valid rights it clears its state without setting the status-changed
     * flag.
     */
    @Override
    public void requestDrmCaptionLicense(String filePath) {
        int licenseStatus;
        
        if(filePath != null && mRequestCaptionLicenseProcessing == true) {
            // Same clamping as in requestDrmLicense, applied to mDrmCaptionCheckIterator over the
            // shared mDrmCheckPercentage table.
            if(mDrmCaptionCheckIterator >= mDrmCheckPercentage.length - 1)
                mDrmCaptionCheckIterator = mDrmCheckPercentage.length - 2;

            mNextProgressRequestCaptionLicense = mDrmCheckPercentage[++mDrmCaptionCheckIterator];
            licenseStatus = mDrmManagerClient.checkRightsStatus(filePath);

            if(Config.LOG_LEVEL <= 1)
            {
                 DESUtil desUtil = new DESUtil();
                Utils.LogI("VideoHubDRM", "requestDrmCaptionLicense - f***P*** = " + desUtil.encrypt("CONTENTPATH:" + filePath));
                Utils.LogI("VideoHubDRM", "requestDrmCaptionLicense - mNextProgressRequestCaptionLicense = " + mNextProgressRequestCaptionLicense);
            }
            else
            {
                Utils.LogI("VideoHubDRM", "requestDrmCaptionLicense - filePath = " + filePath);
                Utils.LogI("VideoHubDRM", "requestDrmCaptionLicense - mNextProgressRequestCaptionLicense = " + mNextProgressRequestCaptionLicense);
            }
            switch(licenseStatus) {
                case RightsStatus.RIGHTS_NOT_ACQUIRED:
                    Utils.LogI("VideoHubDRM", "[DRM] requestDrmCaptionLicense - RightsStatus.RIGHTS_NOT_ACQUIRED");
                    break;

                case RightsStatus.RIGHTS_EXPIRED:
                    Utils.LogI("VideoHubDRM", "[DRM] requestDrmCaptionLicense - RightsStatus.RIGHTS_EXPIRED");
                    break;

                case RightsStatus.RIGHTS_INVALID:
                    Utils.LogI("VideoHubDRM", "[DRM] requestDrmCaptionLicense - RightsStatus.RIGHTS_INVALID");
                    break;

                default:
                    Utils.LogI("VideoHubDRM", "[DRM] requestDrmCaptionLicense - licenseStatus = " + licenseStatus);
                    break;
            }

            if(licenseStatus == RightsStatus.RIGHTS_NOT_ACQUIRED) {
                acquireLicenseForCaption(filePath);
            } else if(licenseStatus == RightsStatus.RIGHTS_EXPIRED) {
                // deleteLicense's result is not checked, so acquisition goes ahead whether or not
                // the removal succeeded.
                deleteLicense(filePath);
                acquireLicenseForCaption(filePath);
            } else if(licenseStatus == RightsStatus.RIGHTS_VALID) {
                mRequestCaptionLicenseProcessing = false;
                mNextProgressRequestCaptionLicense = 0;
                mDrmCaptionCheckIterator = 0;
            }
        }
    }

    /**
     * Computes status codes like isLicensed, but without logging or database writes and with a
     * narrower rule for 5, which needs a missing start time and a present expiry time. With
     * neither date, or with no constraints at all, valid rights give 0. A null path or any
     * non-valid status gives 1.
     */
    @Override
    public int getDrmLicenseStatus(String filePath) {
        int drmStatus = 1;
        if(filePath == null) {
            return drmStatus;
        }
        int licenseStatus = mDrmManagerClient.checkRightsStatus(filePath);
        String startDate = null;
        String expiryDate = null;
        String endDate = null;
        ContentValues constraints = mDrmManagerClient.getConstraints(filePath,DrmStore.Action.PLAY);
        if (constraints != null) {
            startDate = constraints.getAsString(DrmStore.ConstraintsColumns.LICENSE_START_TIME);
            expiryDate= constraints.getAsString(DrmStore.ConstraintsColumns.LICENSE_EXPIRY_TIME);
            endDate = expiryDate;
        }
        switch(licenseStatus) {
            case RightsStatus.RIGHTS_VALID: {
                if(startDate == null && endDate != null) {
                    drmStatus = 5;
                } else {
                    drmStatus = 0;
                }
                break;
            }
            default:
                drmStatus = 1;
                break;
        }
        return drmStatus;

    }
    
    /**
     * Sends info type 32, labelled join-domain in the log, through processDrmInfo with the
     * controller URL, service ID and account ID, and returns processDrmInfo's result code
     * unchanged.
     */
    @Override
    public int joinDomain(String domainControllerURL, String serviceId, String accountId) {
        // A fixed four-byte array fills DrmInfo's required data argument; the request content is
        // carried in the key-value pairs added below.
        byte[] requestType = {'J', 'U', 'N', 'K'}; 
    
        Utils.LogI("VideoHubDRM", "[DRM] joinDomain, TYPE_JOIN_DOMAIN(32) = 32"); 
        if(Config.LOG_LEVEL <= 1)
        {
             DESUtil desUtil = new DESUtil();
	        Utils.LogI("VideoHubDRM", "[DRM] d*****C********* == " + desUtil.encrypt(domainControllerURL));
        }
        else
	        Utils.LogI("VideoHubDRM", "[DRM] domainController == " + domainControllerURL);
        // serviceId and accountId are logged as is at every log level, unlike the controller URL.
        Utils.LogI("VideoHubDRM", "[DRM] serviceId == " + serviceId);
        Utils.LogI("VideoHubDRM", "[DRM] accountId == " + accountId);
        
        DrmInfo drmInfo = new DrmInfo(32, requestType, "video/vnd.ms-playready.media.pyv");
        drmInfo.put("domain_controller", domainControllerURL);
        drmInfo.put("service_id", serviceId);
        drmInfo.put("account_id", accountId);

        int result = mDrmManagerClient.processDrmInfo(drmInfo);

        return result;
        
    }
    
    /**
     * Same as joinDomain, but with info type 33, which the log labels leave-domain.
     */
    @Override
    public int leaveDomain(String domainControllerURL, String serviceId, String accountId) {
        byte[] requestType = {'J', 'U', 'N', 'K'}; 
    
        Utils.LogI("VideoHubDRM", "[DRM] leaveDomain, TYPE_LEAVE_DOMAIN(33) = 33");
        
        // Both branches use the same unmasked label; only the logged value differs.
        if(Config.LOG_LEVEL <= 1)
        {
            DESUtil desUtil = new DESUtil();
	        Utils.LogI("VideoHubDRM", "[DRM] domainController == " + desUtil.encrypt(domainControllerURL));
        }
        else
	        Utils.LogI("VideoHubDRM", "[DRM] domainController == " + domainControllerURL);
        Utils.LogI("VideoHubDRM", "[DRM] serviceId == " + serviceId);
        Utils.LogI("VideoHubDRM", "[DRM] accountId == " + accountId);
        DrmInfo drmInfo = new DrmInfo(33, requestType, "video/vnd.ms-playready.media.pyv");
        drmInfo.put("domain_controller", domainControllerURL);
        drmInfo.put("service_id", serviceId);
        drmInfo.put("account_id", accountId);

        int result = mDrmManagerClient.processDrmInfo(drmInfo);

        return result;
        
    }

    /**
     * Asks the client for domain info of type 31 and reads the first whitespace-separated token of
     * the returned data as an integer; isNeedToRejoinDomain treats 1 as membership. It returns 2
     * when no info comes back, when the data is empty, or when the first token is not an integer.
     */
    @Override
    public int queryDomain(String serviceId, String accountId) {
        DrmInfo drmInfo = null;
        DrmInfoRequest requestDrminfo = null;
        String queryDomainResult = null;
        int resultCode = 2;
        Utils.LogI("VideoHubDRM", "[DRM] queryDomain, TYPE_QUERY_DOMAIN(31) = 31");
        Utils.LogI("VideoHubDRM", "[DRM] serviceId == " + serviceId);
        Utils.LogI("VideoHubDRM", "[DRM] accountId == " + accountId);
        Utils.LogI("VideoHubDRM", "[DRM] REVISION == 0");

        requestDrminfo = new MHDrmInfoRequest(31, "video/vnd.ms-playready.media.pyv");
        requestDrminfo.put("service_id", serviceId);
        requestDrminfo.put("account_id", accountId);
        requestDrminfo.put("revision", "0");
        drmInfo = PALWrapper.acquireDrmInfo(mDrmManagerClient, requestDrminfo);
        
        if(drmInfo == null) {
            Utils.LogI("VideoHubDRM", "queryDomain drmInfo == null");
        } else {
            // The bytes are decoded with the platform default charset. For example, data "1 ok"
            // yields 1, while "ok 1" makes nextInt throw and the result falls back to 2.
            queryDomainResult = new String(drmInfo.getData());
            Scanner scanResult = new Scanner(queryDomainResult);
            try {
                if(scanResult.hasNext()) {
                    resultCode = scanResult.nextInt();
                    Utils.LogI("VideoHubDRM", "[DRM] Query domain status code: " + resultCode);
                }
                    
            } catch (Exception e) {
                 // getData() returns a byte array, so this line logs the array's identity rather
                 // than its contents; the next line logs the decoded text.
                 Utils.LogI("VideoHubDRM", "queryDomain Scanner Exception - drmInfo.getData() = " + drmInfo.getData());
                 Utils.LogI("VideoHubDRM", "queryDomain Scanner Exception - statusCodeString = " + queryDomainResult);
                 resultCode = 2;
            }
            scanResult.close();
        }
        return resultCode;      
    }

    /**
     * Returns false only when queryDomain reports 1. Any other code, including the fallback 2 for
     * a missing or unreadable reply, means the domain must be rejoined.
     */
    @Override
    public boolean isNeedToRejoinDomain(String serviceId, String accountId) {
        int resultCode = queryDomain(serviceId, accountId);

        Utils.LogI("VideoHubDRM", "isNeedToRejoinDomain queryDomainResult == " + resultCode);
        
        if(resultCode != 1)
        {
            return true;
        }
        return false;
    }

    /**
     * Removes all rights for the path and returns true only when removeRights returns 0, the
     * platform's no-error code; a null path returns false without touching the client.
     */
    @Override
    public boolean deleteLicense(String filePath) {
        boolean result = false;
        
        if(filePath != null) { 
            int removeResult = mDrmManagerClient.removeRights(filePath);

            if(Config.LOG_LEVEL <= 1)
            {
                DESUtil desUtil = new DESUtil();
                Utils.LogI("VideoHubDRM", "deleteLicense - f***P*** = " + desUtil.encrypt("CONTENTPATH:" + filePath));
                Utils.LogI("VideoHubDRM", "deleteLicense - result = " + removeResult);
            }
            else
            {
                // In this branch the path is logged in clear text despite the masked label.
                Utils.LogI("VideoHubDRM", "deleteLicense - f***P*** = " + filePath);
                Utils.LogI("VideoHubDRM", "deleteLicense - result = " + removeResult);
            }

            if(removeResult == 0)
                result = true;

        }
        return result;
    }

    /**
     * Removes the existing rights and, for files isPlayReadyFile accepts, requests a new license.
     * The status read first is only logged and does not change the outcome. Other file types are
     * left without rights, and the removal result is logged only after acquireLicense has been
     * called.
     */
    @Override
    public void updateLicenseStatus(String filePath, long orderID) {
        int licenseStatus;
        if(filePath != null) {
            licenseStatus = mDrmManagerClient.checkRightsStatus(filePath);

            if(Config.LOG_LEVEL <= 1)
            {
                DESUtil desUtil = new DESUtil();
                Utils.LogI("VideoHubDRM", "updateLicenseStatus - f***P*** = " + desUtil.encrypt("CONTENTPATH:" + filePath));
                Utils.LogI("VideoHubDRM", "updateLicenseStatus - licenseStatus = " + licenseStatus);
            }
            else
            {
                Utils.LogI("VideoHubDRM", "updateLicenseStatus - filePath = " + filePath);
                Utils.LogI("VideoHubDRM", "updateLicenseStatus - licenseStatus = " + licenseStatus);
            }

            int removeResult = mDrmManagerClient.removeRights(filePath);
            
            if(isPlayReadyFile(filePath))
                acquireLicense(filePath, orderID);
            
            Utils.LogI("VideoHubDRM", "updateLicenseStatus - License remove result = " + removeResult);
        }
    }

    /**
     * Returns true unconditionally; no file or state is consulted.
     */
    @Override
    public boolean isNeedToUpdateLicense() {
        return true;
    }

    /**
     * Returns the fully qualified name of the platform client class, not an installed package
     * name.
     */
    @Override
    public String getDrmPackageName() {        
        String packageName = "android.drm.DrmManagerClient";
        return packageName;
    }

    /**
     * Like the one-argument overload, but with isLicensed's rule: valid rights with no start time
     * give 5 whatever the expiry. With a start time it stores the licensed date for contentsId,
     * but not the due date, and gives 0. Constraints are read only for valid rights. mDBController
     * must already exist, and in this class that happens only after isLicensed has run.
     */
    @Override
    public int getDrmLicenseStatus(String filePath, int contentsId) {
        int licenseStatus;
        int drmStatus = 1;
        
        if(filePath == null) {            
            return drmStatus;
        }        
        licenseStatus = mDrmManagerClient.checkRightsStatus(filePath);

        switch(licenseStatus) {
            case RightsStatus.RIGHTS_VALID: {
                String startDate = null;
                String expiryDate = null;
                String endDate = null;

                ContentValues constraints = mDrmManagerClient.getConstraints(filePath,DrmStore.Action.PLAY);
                if (constraints != null) {
                    startDate = constraints.getAsString(DrmStore.ConstraintsColumns.LICENSE_START_TIME);
                    expiryDate= constraints.getAsString(DrmStore.ConstraintsColumns.LICENSE_EXPIRY_TIME);

                }
                endDate = expiryDate;
                if((startDate == null && endDate != null) || (startDate == null && endDate == null)) {
                    
                        drmStatus = 5;
                } else {
                    if (startDate != null)
                        mDBController.updateLicensedDate(contentsId, Utils.getGMTZeroTime(startDate));
                    drmStatus = 0;
                }
                break;
            }
            default:
                drmStatus = 1;
                break;
        }        
        return drmStatus;         
    }

    /**
     * Returns the expiry time converted by Utils.getGMTZeroTime only when the rights are valid and
     * both start and expiry times are present. In every other case, including a null path, it
     * returns null. contentsId is not used.
     */
    @Override
    public String checkDrmExpiraryDate(String filePath, int contentsId) {
        int licenseStatus;
        String validDate = null;

        if(filePath == null) {            
            return validDate;
        }        
        licenseStatus = mDrmManagerClient.checkRightsStatus(filePath);

        switch(licenseStatus) {
            case RightsStatus.RIGHTS_VALID: {
                String startDate = null;
                String expiryDate = null;
                String endDate = null;

                ContentValues constraints = mDrmManagerClient.getConstraints(filePath,DrmStore.Action.PLAY);
                if (constraints != null) {
                    startDate = constraints.getAsString(DrmStore.ConstraintsColumns.LICENSE_START_TIME);
                    expiryDate= constraints.getAsString(DrmStore.ConstraintsColumns.LICENSE_EXPIRY_TIME);                   
                }                
                Utils.LogI("VideoHubDRM", "checkDrmExpiraryDate - licenseStatus = " + licenseStatus);
                Utils.LogI("VideoHubDRM", "checkDrmExpiraryDate - Start time = " + startDate + ", GMT-0 = " + Utils.getGMTZeroTime(startDate));
                Utils.LogI("VideoHubDRM", "checkDrmExpiraryDate - Expiry time = " + expiryDate + ", GMT-0 = " + Utils.getGMTZeroTime(expiryDate));
                endDate = expiryDate;
                if((startDate == null && endDate != null) || (startDate == null && endDate == null)) {                    
                        validDate = null;
                } else {
                    // With a start time but no expiry time, validDate stays null.
                    if (endDate != null)
                        validDate = Utils.getGMTZeroTime(endDate);                    
                }
                break;
            }
            default:
                break;
        }        
        return validDate;  
       
    }
}
