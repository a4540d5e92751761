/*
 * Wraps the Android DrmManagerClient to check, acquire, remove and renew content licenses, and to
 * join, leave or query a rights domain. The constructor creates the client and registers this
 * object as both its event and error listener. License requests go out asynchronously; onEvent and
 * onError later clear the processing flags, mark the DRM status as changed and, when domain
 * support is "Y", broadcast a processed or not-processed intent. Status methods map the rights
 * status and PLAY constraints to integer codes (0, 5 or 1), and some of them write dates through
 * the database controller. removeDrmMgrClient releases the client, so every other method must be
 * called before it.
 */
package com.samsung.mediahub.ics.drm;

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

import com.samsung.mediahub.ics.Config;
import com.samsung.mediahub.ics.PALWrapper;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.contentProvider.DESUtil;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.lib.MediaHubLib;
import com.sec.msc.android.common.utils.MediaHubUtils;

import java.util.Scanner;

/**
 * Works as both the request side and the callback side of the client. The processing flags,
 * progress counters, mDomainSupportYn and mDBController are inherited, and they are shared between
 * the request methods and the two listener callbacks.
 */
public class DrmPlayReady extends DrmLicense implements DrmManagerClient.OnEventListener,
		DrmManagerClient.OnErrorListener {
	/**
	 * Used by every license and domain method. It is released through PALWrapper.drmRelease and
	 * set back to null in removeDrmMgrClient.
	 */
	private DrmManagerClient mDrmManagerClient = null;
	private Context mContext;
	/**
	 * Set by acquireLicenseForCaption right after it sends the request. It is cleared at the end
	 * of onEvent or onError, so exactly one callback is treated as the caption reply.
	 */
	private boolean isCaptionLicenseReq = false;
	
	
	public DrmPlayReady(Context context) {
		super();
		
		if (mDrmManagerClient != null) {
			PALWrapper.drmRelease(mDrmManagerClient);
			mDrmManagerClient = null ;			
		}

		// The client is built from the application context. mContext keeps the context that was
		// passed in, and that context is used for broadcasts and the database controller.
		mDrmManagerClient = new DrmManagerClient(context.getApplicationContext());
		if (mDrmManagerClient != null) {
			mDrmManagerClient.setOnEventListener(this);
			mDrmManagerClient.setOnErrorListener(this);
		}

		mContext = context;
		// Both processing flags start true, so repeated request calls keep going until a processed
		// event or a RIGHTS_VALID check clears them. The progress index also starts at the first
		// slot.
		mRequestLicenseProcessing  = true ;
		mRequestCaptionLicenseProcessing = true;
		mNextProgressRequestLicense = 0;
		mDrmCheckIterator = 0;
		Utils.LogI("MediaHubDRM", "DrmPlayReady");
	}

	@Override
	public void removeDrmMgrClient() {
		if(mDrmManagerClient != null) {
			PALWrapper.drmRelease(mDrmManagerClient);
			mDrmManagerClient = null;
		}
	}
	
	@Override
	public void onEvent(DrmManagerClient client, DrmEvent event) {
		// This stays the not-processed action for every event type except TYPE_DRM_INFO_PROCESSED.
		String strEvent = "com.samsung.mediahub.ics.drm.EVENT_NOT_PROCESSED";
		String strDrmEvent = null;

		switch (event.getType()) {
		case DrmEvent.TYPE_ALL_RIGHTS_REMOVED:
			strDrmEvent = "TYPE_ALL_RIGHTS_REMOVED";
			break;

		case DrmEvent.TYPE_DRM_INFO_PROCESSED:
			// The caption flag decides which of the two processing flags this reply clears. The
			// main license flag is left alone when the reply belongs to a caption request.
			if(isCaptionLicenseReq){
				mRequestCaptionLicenseProcessing = false;
			}else{
				mRequestLicenseProcessing  = false ;
			}
		    // Resetting the main progress index means the next requestDrmLicense sequence starts
		    // again from the first percentage slot.
		    mNextProgressRequestLicense=0;
			mDrmCheckIterator=0;
			strEvent = "com.samsung.mediahub.ics.drm.EVENT_PROCESSED";
			strDrmEvent = "TYPE_DRM_INFO_PROCESSED";
			break;

		default:
			break;
		}
		Utils.LogI("MediaHubDRM", "[DRM] DrmPlayReady onEvent() DrmEvent( " + event.getType() + " ) : "
				+ strDrmEvent);
		Utils.LogI("MediaHubDRM", "[DRM] DrmPlayReady onEvent() DrmEvent() mDomainSupportYn == "
						+ mDomainSupportYn);
		// The status is marked changed for every event, including types that are only logged, such
		// as the all-rights-removed event and unknown ones.
		setDrmStatusChanged(true);
		// mDomainSupportYn must be non-null here. The intent is only broadcast when it equals "Y"
		// exactly, so "y" or "N" suppresses it.
		if(mDomainSupportYn.equals("Y")) {
		Intent intent = new Intent();
		intent.setAction(strEvent);
		mContext.sendBroadcast(intent);
		}
		// The flag is cleared after the broadcast, so the next callback is again treated as
		// belonging to the main license request.
		if (isCaptionLicenseReq) {
			isCaptionLicenseReq = false;
		}
	}

	
	@Override
	public void onError(DrmManagerClient client, DrmErrorEvent event) {
		// onError never changes this action string, so an error always broadcasts the
		// not-processed action (when domain support is "Y").
		String strEvent = "com.samsung.mediahub.ics.drm.EVENT_NOT_PROCESSED";
		String strDrmErrorEvent = null;
		
		// Types above 3500 have the offset subtracted before the switch. For example, 3503 becomes
		// 3, while exactly 3500 is left as it is because the test is strictly greater.
		int DRM_ERROR_MS_UNKNOWN_OFFSET = 3500;
		int DRMErrorEvent = event.getType();
		
		// Vendor specific error types are reported with an offset
		if (DRMErrorEvent > DRM_ERROR_MS_UNKNOWN_OFFSET) {
			Utils.LogI("MediaHubDRM", "[DRM] DrmPlayReady onError() type = " + DRMErrorEvent);
			DRMErrorEvent = DRMErrorEvent - DRM_ERROR_MS_UNKNOWN_OFFSET;
		}
		
		// The name found here is used only for logging. Values that match no case leave it null,
		// and the method then goes on the same way.
		switch (DRMErrorEvent)
		{		
		case DrmErrorEvent.TYPE_RIGHTS_NOT_INSTALLED:
			strDrmErrorEvent = "TYPE_RIGHTS_NOT_INSTALLED";
			break;
		case DrmErrorEvent.TYPE_RIGHTS_RENEWAL_NOT_ALLOWED:
			strDrmErrorEvent = "TYPE_RIGHTS_RENEWAL_NOT_ALLOWED";
			break;
		case DrmErrorEvent.TYPE_NOT_SUPPORTED:
			strDrmErrorEvent = "TYPE_NOT_SUPPORTED";
			break;
		case DrmErrorEvent.TYPE_OUT_OF_MEMORY:
			strDrmErrorEvent = "TYPE_OUT_OF_MEMORY";
			break;
		case DrmErrorEvent.TYPE_NO_INTERNET_CONNECTION:
			strDrmErrorEvent = "TYPE_NO_INTERNET_CONNECTION";
			break;
		case DrmErrorEvent.TYPE_PROCESS_DRM_INFO_FAILED:
			strDrmErrorEvent = "TYPE_PROCESS_DRM_INFO_FAILED";
			break;
		case DrmErrorEvent.TYPE_REMOVE_ALL_RIGHTS_FAILED:
			strDrmErrorEvent = "TYPE_REMOVE_ALL_RIGHTS_FAILED";
			break;
		case DrmErrorEvent.TYPE_ACQUIRE_DRM_INFO_FAILED:
			strDrmErrorEvent = "TYPE_ACQUIRE_DRM_INFO_FAILED";
			break;
		case 3502:
			strDrmErrorEvent = "TYPE_GENERAL";
			break;
		case 3503:
			strDrmErrorEvent = "TYPE_DRM_E_LICENSENOTFOUND";
			break;
		case 3504:
			strDrmErrorEvent = "TYPE_DRM_E_LICENSEEXPIRED";
			break;
		case 3505:
			strDrmErrorEvent = "TYPE_DRM_E_DOMAIN_NOT_FOUND";
			break;
		case 3506:
			strDrmErrorEvent = "TYPE_DRM_E_DEVCERT_REVOKED";
			break;
		case 3507:
			strDrmErrorEvent = "TYPE_DRM_E_SERVER_INTERNAL_ERROR";
			break;
		case 3508:
			strDrmErrorEvent = "TYPE_DRM_E_SERVER_INTERNAL_ERROR";
			break;
		case 3509:
			strDrmErrorEvent = "TYPE_DRM_E_SERVER_SERVICE_SPECIFIC";
			break;
		case 3510:
			strDrmErrorEvent = "TYPE_DRM_E_SERVER_DOMAIN_REQUIRED";
			break;
		case 3511:
			strDrmErrorEvent = "TYPE_DRM_E_SERVER_NOT_A_MEMBER";
			break;
		case 3512:
			strDrmErrorEvent = "TYPE_DRM_E_SERVER_UNKNOWN_ACCOUNTID";
			break;
		case 3513:
			strDrmErrorEvent = "TYPE_DRM_E_SERVER_DEVICE_LIMIT_REACHED";
			break;
		case 3514:
			strDrmErrorEvent = "TYPE_DRM_E_SERVER_PROTOCOL_VERSION_MISMATCH";
			break;
		case 3515:
			strDrmErrorEvent = "TYPE_DRM_E_SERVER_PROTOCOL_REDIRECT";
			break;
		case 3516:
			strDrmErrorEvent = "TYPE_DRM_E_INVALIDARG";
			break;
		case 3517:
			strDrmErrorEvent = "TYPE_DRM_E_METERING_NOT_SUPPORTED";
			break;
		case 3518:
			strDrmErrorEvent = "TYPE_DRM_E_BUFFERTOOSMALL";
			break;
		case 3519:
			strDrmErrorEvent = "TYPE_DRM_E_DEVCERTREADERROR";
			break;
		case 3520:
			strDrmErrorEvent = "TYPE_DRM_E_INVALIDDEVICECERTIFICATETEMPLATE";
			break;
		case 3521:
			strDrmErrorEvent = "TYPE_DRM_E_INVALIDDEVICECERTIFICATE";
			break;
		case 3522:
			strDrmErrorEvent = "TYPE_DRM_E_INVALIDLICENSESTORE";
			break;
		case 3523:
			strDrmErrorEvent = "TYPE_DRM_E_CLK_INVALID_DATE";
			break;
		case 3524:
			strDrmErrorEvent = "TYPE_DRM_E_DEVCERTEXCEEDSIZELIMIT";
			break;
		case 3525:
			strDrmErrorEvent = "TYPE_DRM_E_DOMAIN_INVALID_CUSTOM_DATA";
			break;
		case 3526:
			strDrmErrorEvent = "TYPE_DRM_E_DOMAIN_INVALID_CUSTOM_DATA_TYPE";
			break;
		case 3527:
			strDrmErrorEvent = "TYPE_DRM_S_MORE_DATA";
			break;
		case 3528:
			strDrmErrorEvent = "TYPE_DRM_E_SOAPXML_XML_FORMAT";
			break;
		case 3529:
			strDrmErrorEvent = "TYPE_DRM_E_XMLNOTFOUND";
			break;
		case 3530:
			strDrmErrorEvent = "TYPE_DRM_E_DOMAIN_STORE_DELETE_DATA";
			break;
		case 3531:
			strDrmErrorEvent = "TYPE_DRM_E_NOMORE";
			break;
		case 3532:
			strDrmErrorEvent = "TYPE_DRM_E_DRMNOTINIT";
			break;
		case 3533:
			strDrmErrorEvent = "TYPE_DRM_E_INVALID_METERCERT_SIGNATURE";
			break;
		case 3534:
			strDrmErrorEvent = "TYPE_DRM_E_METERSTORE_DATA_NOT_FOUND";
			break;
		case 3535:
			strDrmErrorEvent = "TYPE_DRM_E_METERING_INVALID_COMMAND";
			break;
		case 3536:
			strDrmErrorEvent = "TYPE_DRM_E_INVALID_METERRESPONSE_SIGNATURE";
			break;
		default:
			break;
		}

		Utils.LogI("MediaHubDRM", "[DRM] DrmPlayReady onError() DrmErrorEvent( " + event.getType() + " ) : "
				+ strDrmErrorEvent);
		Utils.LogI("MediaHubDRM","[DRM] DrmPlayReady onError() DrmErrorEvent() mDomainSupportYn == "
						+ mDomainSupportYn);

		// The status is marked changed on errors as well, so anything that polls for a status
		// change wakes up on failure just as it does on success.
		setDrmStatusChanged(true);
		if(mDomainSupportYn.equals("Y")) {
		Intent intent = new Intent();
		intent.setAction(strEvent);
		mContext.sendBroadcast(intent);
		}
		if (isCaptionLicenseReq) {
			isCaptionLicenseReq = false;
		}
	}


	/**
	 * Returns 1 for a null path without touching the database. Otherwise it reads the rights
	 * status and the PLAY constraints, writes the dates and the resulting code for mMediaId to the
	 * database, and returns 0 (valid with a start time), 5 (valid without a start time) or 1 (any
	 * other status).
	 */
	@Override
	public int isLicensed(String filePath, int mMediaId) {
		int drmStatus;
		if (filePath == null) {
			drmStatus = 1;
		} else {
			// At log level 1 or lower the path is passed through DESUtil.encrypt before it is
			// logged. At higher levels the plain path is written.
			if(Config.LOG_LEVEL <=1){
				DESUtil desUtil = new DESUtil();
				Utils.LogI("MediaHubDRM", "isLicensed - f***P*** = " + desUtil.encrypt("CONTENTPATH:"
							+ filePath));
		}else{
			Utils.LogI("MediaHubDRM", "isLicensed - filePath = " + filePath);
		}
			
		// The singleton controller is fetched lazily on first use. Later calls, including
		// getDrmLicenseStatus with a media id, reuse the stored field.
		if (mDBController == null) {
			mDBController = MHDatabaseController.getInstance(mContext);
		}

		int LicenseStatus = mDrmManagerClient.checkRightsStatus(filePath);
		String Licensed_Date = null;
		String Due_Date = null;
		// getConstraints may return null. Both dates then stay null, which sends a valid license
		// down the code-5 path.
		ContentValues value = mDrmManagerClient.getConstraints(filePath, DrmStore.Action.PLAY);
		if (value != null) {
			Licensed_Date =value.getAsString(DrmStore.ConstraintsColumns.LICENSE_START_TIME);
			Due_Date =value.getAsString(DrmStore.ConstraintsColumns.LICENSE_EXPIRY_TIME);
		}
		Utils.LogI("MediaHubDRM", "isLicensed - licenseStatus = " + LicenseStatus);
		Utils.LogI("MediaHubDRM", "isLicensed - Start time = " + Licensed_Date 
				+ ", GMT-0 = "  + Utils.getGMTZeroTime(Licensed_Date));
		Utils.LogI("MediaHubDRM", "isLicensed - Expiry time = " + Due_Date 
				+ ", GMT-0 = "  + Utils.getGMTZeroTime(Due_Date));
		
		switch (LicenseStatus) {
		case RightsStatus.RIGHTS_VALID:
			// The two alternatives together reduce to Licensed_Date being null. Example: a null
			// start with an expiry stores only the due date and gives 5; a start with a null
			// expiry stores only the licensed date and gives 0.
			if((Licensed_Date == null && Due_Date != null)
					|| (Licensed_Date == null && Due_Date == null))
			{
				if (Due_Date != null) {
					mDBController.updateDueDate(mMediaId,Utils.getGMTZeroTime(Due_Date));
				}
				drmStatus = 5;
			} else {
				if (Licensed_Date != null) {
					mDBController.updateLicensedDate(mMediaId, Utils.getGMTZeroTime(Licensed_Date));
				}
				if (Due_Date != null) {
					mDBController.updateDueDate(mMediaId,Utils.getGMTZeroTime(Due_Date));
				}
				drmStatus = 0;
			}		
			break;	
			
		default:
			// An expired license with no expiry constraint clears the stored due date to an empty
			// string. Other non-valid statuses keep whatever due date is already stored.
			if (LicenseStatus == RightsStatus.RIGHTS_EXPIRED && Due_Date == null) {
				mDBController.updateDueDate(mMediaId, "");
			}
			drmStatus = 1;
			break;
		}
		// The final code is written for every non-null path, whichever branch was taken.
		mDBController.updateDrmLicenseStatus(mMediaId, drmStatus);
		}
		return drmStatus;
	}

	@Override
	public boolean checkFirstplayExpiration(String filePath){
		boolean isExist = false;
		if(filePath!=null){
			int licenseStatus = mDrmManagerClient.checkRightsStatus(filePath, DrmStore.Action.PLAY);
			if(licenseStatus == RightsStatus.RIGHTS_EXPIRED){
				isExist=true;
			}
		}
		return isExist;
	}
	
	
	@Override
	public boolean isPlayReadyFile(String filePath) {
		boolean check = false;
		if (filePath != null){
			String fileType = getFileType(filePath);
			
			if (fileType != null)
			{
				if (fileType.equals("playready")){
					check = true;
				} 
			}
		}
		
		return check;
	}
	
	   /**
	    * Logs the request fields, then sends one asynchronous rights-acquisition request. Its
	    * outcome arrives later through onEvent or onError. A null path is still logged, but no
	    * request is built.
	    */
	   @Override
	   public void acquireLicense(String filePath, long mOrderID) {
		if (Config.LOG_LEVEL <= 1){
		   		DESUtil desUtil = new DESUtil();
		   		 Utils.LogI("MediaHubDRM", "[DRM] TYPE_RIGHTS_ACQUISITION_INFO start");
				 Utils.LogI("MediaHubDRM", "[DRM] f***P*** = " + desUtil.encrypt("CONTENTPATH:"+ filePath));
				 Utils.LogI("MediaHubDRM", "[DRM] MEDIA_HUB = Media_hub");
				 Utils.LogI("MediaHubDRM", "[DRM] MediaHub.getContentProviderBase().getUserId() = " + 
						 MediaHubLib.initMediaHub(mContext).getContentProviderBase(mContext).getUserId());
				 Utils.LogI("MediaHubDRM", "[DRM] Constant.APPLICATION_ID = " + MediaHubUtils.getAppId());
				 Utils.LogI("MediaHubDRM", "[DRM] MediaHub.getContentProviderBase().getD*****Uid() = " +
				 
				desUtil.encrypt("DEVICEUID:" + MediaHubLib.initMediaHub(mContext).
						getContentProviderBase(mContext).getDeviceUid()));
				 Utils.LogI("MediaHubDRM", "[DRM] Long.toString(mOrderID) = " +
						 Long.toString(mOrderID));
				 Utils.LogI("MediaHubDRM", "[DRM] TYPE_RIGHTS_ACQUISITION_INFO end");
		   }else{
			   Utils.LogI("MediaHubDRM", "[DRM] TYPE_RIGHTS_ACQUISITION_INFO start");
			   Utils.LogI("MediaHubDRM", "[DRM] filePath = " + filePath);
			   Utils.LogI("MediaHubDRM", "[DRM] MEDIA_HUB = Media_hub");
			   Utils.LogI("MediaHubDRM", "[DRM] MediaHub.getContentProviderBase().getUserId() = " + 
					   MediaHubLib.initMediaHub(mContext).getContentProviderBase(mContext).getUserId());
			   Utils.LogI("MediaHubDRM", "[DRM] Constant.APPLICATION_ID = " + MediaHubUtils.getAppId());
			   Utils.LogI("MediaHubDRM", "[DRM] MediaHub.getContentProviderBase().getDeviceUid() = " +
					   MediaHubLib.initMediaHub(mContext).getContentProviderBase(mContext).getDeviceUid());
			   Utils.LogI("MediaHubDRM", "[DRM] Long.toString(mOrderID) = " +
					   Long.toString(mOrderID));
			   Utils.LogI("MediaHubDRM", "[DRM] TYPE_RIGHTS_ACQUISITION_INFO end");
		   }
		
		if (filePath != null) {
			// Every request carries the content path. The MIME type comes from getDrmMimeType for
			// that path.
			DrmInfoRequest mDrminfoRequest_DLA = new MHDrmInfoRequest(DrmInfoRequest.TYPE_RIGHTS_ACQUISITION_INFO, getDrmMimeType(filePath));
			mDrminfoRequest_DLA.put("drm_path", filePath);
			
			// The account, app, device, order and server fields are added only when domain support
			// is "Y". Otherwise the request holds only drm_path.
			if(mDomainSupportYn.equals("Y")) {			
				mDrminfoRequest_DLA.put("media_hub",  "Media_hub");
				mDrminfoRequest_DLA.put("user_guid",  
						MediaHubLib.initMediaHub(mContext).getContentProviderBase(mContext).getUserId());
				// With UPS support on, server types 0 and 1 use getAppId and type 2 uses
				// EG_APP_ID. Any other type adds no app_Id key at all. Without UPS support,
				// getAppId is always used.
				if( true == MediaHubUtils.mSupportUPS){
					switch(MediaHubUtils.getSrvType()){
						case 0:	
						case 1:
							mDrminfoRequest_DLA.put("app_Id",  MediaHubUtils.getAppId());
							break;
						case 2:
							mDrminfoRequest_DLA.put("app_Id",  MediaHubUtils.EG_APP_ID);
							break;
						default:
							break;
					}
				}else{
					mDrminfoRequest_DLA.put("app_Id",  MediaHubUtils.getAppId());
				}				
				mDrminfoRequest_DLA.put("imei",
						MediaHubLib.initMediaHub(mContext).getContentProviderBase(mContext).getDeviceUid());
				// The order id is zero-padded to at least 11 digits: 12345 becomes "00000012345".
				// Ids that are already longer are written in full.
				mDrminfoRequest_DLA.put("orderId",  String.format("%011d", mOrderID));
				mDrminfoRequest_DLA.put("mv_id",  "M");
				// Config.STG_SERVER_TEST picks the server tag sent with the request.
				if(Config.STG_SERVER_TEST) {
					mDrminfoRequest_DLA.put("svr_id",  "STG");
				}else {
					mDrminfoRequest_DLA.put("svr_id", "PRD");
				}
			}		
				
		    mDrmManagerClient.acquireRights(mDrminfoRequest_DLA);
		}
	}	
	   /**
	    * Sends a rights-acquisition request that holds only drm_path, with no domain fields, even
	    * when domain support is on. The caption flag is set afterwards so the matching callback
	    * clears the caption processing flag.
	    */
	   private void acquireLicenseForCaption(String filePath) {
		   DrmInfoRequest mDrminfoRequest_DLA = new DrmInfoRequest(
				   DrmInfoRequest.TYPE_RIGHTS_ACQUISITION_INFO,
				   getDrmMimeType(filePath));
		   mDrminfoRequest_DLA.put("drm_path",
				   filePath);
		   mDrmManagerClient.acquireRights(mDrminfoRequest_DLA);
		   isCaptionLicenseReq = true;
	   }

	
	/**
	 * Each call moves the progress percentage one slot forward, then acts on the current rights
	 * status. A missing license is acquired, an expired one is deleted and acquired again, and a
	 * valid one ends the sequence. Any other status, such as RIGHTS_INVALID, is only logged.
	 */
	@Override
	public void requestDrmLicense(String filePath, long mOrderID)
	{
		if (filePath != null) {
			
			// The index is clamped to length-2 before the pre-increment, so it never goes past the
			// last slot. With 5 slots: index 0 reads slot 1, while index 4 is clamped to 3 and
			// reads slot 4 again on every later call.
			if (mDrmCheckIterator >= mDrmCheckPercentage.length-1) {
				mDrmCheckIterator = mDrmCheckPercentage.length-2;
			}
			mNextProgressRequestLicense = mDrmCheckPercentage[++mDrmCheckIterator];
			int licenseStatus = mDrmManagerClient.checkRightsStatus(filePath);
			if (Config.LOG_LEVEL <= 1)
			{
				DESUtil desUtil = new DESUtil();
				Utils.LogI("MediaHubDRM", "requestDrmLicense - f***P*** = " + desUtil.encrypt("CONTENTPATH:"
								+ filePath));
				Utils.LogI("MediaHubDRM", "requestDrmLicense - mNextProgressRequestLicense = " + 
					mNextProgressRequestLicense);
			
			}
			else {
				Utils.LogI("MediaHubDRM", "requestDrmLicense - filePath = " + filePath);
				Utils.LogI("MediaHubDRM", "requestDrmLicense - mNextProgressRequestLicense = " +
						mNextProgressRequestLicense);
			}
			
			if (licenseStatus == RightsStatus.RIGHTS_NOT_ACQUIRED) {
				
				Utils.LogI("MediaHubDRM", "[DRM] requestDrmLicense"
						+ "- RightsStatus.RIGHTS_NOT_ACQUIRED");
			} else if (licenseStatus == RightsStatus.RIGHTS_EXPIRED) {
				
				Utils.LogI("MediaHubDRM", "[DRM] requestDrmLicense"
						+ " - RightsStatus.RIGHTS_EXPIRED");
			} else if (licenseStatus == RightsStatus.RIGHTS_INVALID) {
				
				Utils.LogI("MediaHubDRM", "[DRM] requestDrmLicense"
						+ " - RightsStatus.RIGHTS_INVALID");
			} else {
				
				Utils.LogI("MediaHubDRM", "[DRM] requestDrmLicense"
						+ " - licenseStatus = " + licenseStatus);
			}
			
			// A new license is acquired only when the file type is "playready". Other files are
			// left without a request, and the flag stays set.
			if (licenseStatus == RightsStatus.RIGHTS_NOT_ACQUIRED) {
				if (isPlayReadyFile(filePath)) {
					acquireLicense(filePath, mOrderID);
				}
			} else if (licenseStatus == RightsStatus.RIGHTS_EXPIRED) {
				if (isPlayReadyFile(filePath)) {
					// The expired license is removed first, and its result is ignored; the new
					// acquisition is sent whether or not the removal worked.
					deleteLicense(filePath);
					acquireLicense(filePath, mOrderID);
				}
			} else if (licenseStatus == RightsStatus.RIGHTS_VALID) {
				// A valid license ends the request loop right here without waiting for a callback,
				// and resets the progress index for the next content.
				mRequestLicenseProcessing  = false ;
				mNextProgressRequestLicense=0;
				mDrmCheckIterator=0;

				setDrmStatusChanged(true);
			}
		}
	}
	

	/**
	 * Caption counterpart of requestDrmLicense, with its own progress index. It returns at once
	 * when the caption flag is already cleared. It does not check the file type, and it does not
	 * mark the DRM status changed.
	 */
	@Override
	public void requestDrmCaptionLicense(String filePath)
	{
		if (filePath != null) {
			if (!mRequestCaptionLicenseProcessing)
				return;

			// Uses the same clamp-then-increment stepping over mDrmCheckPercentage as the main
			// request, so the index stays within 1 to length-1.
			if (mDrmCaptionCheckIterator >= mDrmCheckPercentage.length - 1)
				mDrmCaptionCheckIterator = mDrmCheckPercentage.length - 2;

			mNextProgressRequestCaptionLicense = mDrmCheckPercentage[++mDrmCaptionCheckIterator];
			int licenseStatus = mDrmManagerClient.checkRightsStatus(filePath);
			if (Config.LOG_LEVEL <= 1)
			{
				DESUtil desUtil = new DESUtil();
				Utils.LogI("MediaHubDRM", "requestDrmCaptionLicense - f***P*** = "
						+ desUtil.encrypt("CONTENTPATH:"+ filePath));
				Utils.LogI("MediaHubDRM", "requestDrmCaptionLicense - mNextProgressRequestCaptionLicense = "
								+ mNextProgressRequestCaptionLicense);

			} else {
				Utils.LogI("MediaHubDRM", "requestDrmCaptionLicense - filePath = "
						+ filePath);
				Utils.LogI(
						"MediaHubDRM",
						"requestDrmCaptionLicense - mNextProgressRequestCaptionLicense = "
								+ mNextProgressRequestCaptionLicense);
			}

			if (licenseStatus == RightsStatus.RIGHTS_NOT_ACQUIRED)
			{
				
				Utils.LogI("MediaHubDRM", "[DRM] requestDrmCaptionLicense"
						+ " - RightsStatus.RIGHTS_NOT_ACQUIRED");
			} else if (licenseStatus == RightsStatus.RIGHTS_EXPIRED)
			{
				
				Utils.LogI("MediaHubDRM", "[DRM] requestDrmCaptionLicense"
						+ " - RightsStatus.RIGHTS_EXPIRED");
			} else if (licenseStatus == RightsStatus.RIGHTS_INVALID)
			{
				
				Utils.LogI("MediaHubDRM", "[DRM] requestDrmCaptionLicense"
						+ " - RightsStatus.RIGHTS_INVALID");
			} else
			{
				
				Utils.LogI("MediaHubDRM", "[DRM] requestDrmCaptionLicense"
						+ " - licenseStatus = " + licenseStatus);
			}

			if (licenseStatus == RightsStatus.RIGHTS_NOT_ACQUIRED)
			{
				acquireLicenseForCaption(filePath);
			} else if (licenseStatus == RightsStatus.RIGHTS_EXPIRED)
			{
				deleteLicense(filePath);
				acquireLicenseForCaption(filePath);
			} else if (licenseStatus == RightsStatus.RIGHTS_VALID)
			{
				// A valid caption license clears only the caption flag and index. The main license
				// state is left unchanged.
				mRequestCaptionLicenseProcessing = false; 
				mNextProgressRequestCaptionLicense = 0; 
				mDrmCaptionCheckIterator = 0;
			}
		}
	}

	
	/**
	 * Read-only mapping with no database writes. A valid license gives 5 only when the start time
	 * is null and the expiry is set. When both are null it gives 0, which differs from isLicensed,
	 * where that case gives 5.
	 */
	@Override
	public int getDrmLicenseStatus(String filePath) {
		int drmStatus;
		if (filePath == null) {
			drmStatus = 1;
		} else {			
			int LicenseStatus = mDrmManagerClient.checkRightsStatus(filePath);
			String Licensed_Date = null;
			String Due_Date = null;
			ContentValues value = mDrmManagerClient.getConstraints(filePath, DrmStore.Action.PLAY);
			if (value != null) {
				Licensed_Date =value.getAsString(DrmStore.ConstraintsColumns.LICENSE_START_TIME);
				Due_Date =value.getAsString(DrmStore.ConstraintsColumns.LICENSE_EXPIRY_TIME);
			}
		
		switch (LicenseStatus) {
		case RightsStatus.RIGHTS_VALID:
			if(Licensed_Date == null && Due_Date != null)
			{
				drmStatus = 5;
			} else {
				drmStatus = 0;
			}
			break;
		default:
			drmStatus = 1;
			break;
		}	
		}
		return drmStatus;
	}
	
	/**
	 * Sends a synchronous domain request through processDrmInfo and returns the client's status
	 * code. The type is 32 (as the log names it), with a fixed four-byte buffer, a fixed MIME type
	 * and three string keys.
	 */
	@Override
	public int joinDomain(String domainController, String serviceId, String accountId)
	{
		
		byte[] buffer = {0x4a,0x55,0x4e,0x4b};
		Utils.LogI("MediaHubDRM", "[DRM] joinDomain, TYPE_JOIN_DOMAIN(32) = 32");
		// In the low-level log branch only the domain controller is encrypted. The service and
		// account ids are logged as plain text in both branches.
		if (Config.LOG_LEVEL <= 1) {
			DESUtil desUtil = new DESUtil();
			 Utils.LogI("MediaHubDRM", "[DRM] d*****C********* == " + desUtil.encrypt(domainController));
			 Utils.LogI("MediaHubDRM", "[DRM] serviceId == " + serviceId);
			 Utils.LogI("MediaHubDRM", "[DRM] accountId == " + accountId);
		}else {
			 Utils.LogI("MediaHubDRM", "[DRM] domainController == " + domainController);
			 Utils.LogI("MediaHubDRM", "[DRM] serviceId == " + serviceId);
 			 Utils.LogI("MediaHubDRM", "[DRM] accountId == " + accountId);
		}
			
		DrmInfo mDminfo_JoinDomain = new DrmInfo(32, buffer, "video/vnd.ms-playready.media.pyv");
		mDminfo_JoinDomain.put("domain_controller",domainController);
		mDminfo_JoinDomain.put("service_id",serviceId);
		mDminfo_JoinDomain.put("account_id",accountId);
		return mDrmManagerClient.processDrmInfo(mDminfo_JoinDomain);
	}
	
	/**
	 * Identical to joinDomain apart from the info type 33. It returns the synchronous code from
	 * processDrmInfo.
	 */
	@Override
	public int leaveDomain(String domainController, String serviceId, String accountId)
	{
		
		byte[] buffer = {0x4a,0x55,0x4e,0x4b};
		Utils.LogI("MediaHubDRM", "[DRM] leaveDomain, TYPE_LEAVE_DOMAIN(33) = 33");
		if (Config.LOG_LEVEL <= 1) {
			DESUtil desUtil = new DESUtil();
			 Utils.LogI("MediaHubDRM", "[DRM] domainController == " + desUtil.encrypt(domainController));
			 Utils.LogI("MediaHubDRM", "[DRM] serviceId == " + serviceId);
			 Utils.LogI("MediaHubDRM", "[DRM] accountId == " + accountId);
		}else {
			 Utils.LogI("MediaHubDRM", "[DRM] domainController == " + domainController);
			 Utils.LogI("MediaHubDRM", "[DRM] serviceId == " + serviceId);
			 Utils.LogI("MediaHubDRM", "[DRM] accountId == " + accountId);
		}
			
		 DrmInfo mDminfo_LeaveDomain = new DrmInfo(33, buffer, "video/vnd.ms-playready.media.pyv");
		 mDminfo_LeaveDomain.put("domain_controller",domainController);
		 mDminfo_LeaveDomain.put("service_id",serviceId);
		 mDminfo_LeaveDomain.put("account_id",accountId);
		 return mDrmManagerClient.processDrmInfo(mDminfo_LeaveDomain);
	}
	
	/**
	 * Sends request type 31 with revision "0" through PALWrapper.acquireDrmInfo and reads the
	 * reply data as text. The first integer token becomes the status. It returns 2 when there is
	 * no reply, the reply is empty, or the first token is not an integer.
	 */
	@Override
	public int queryDomain(String serviceId, String accountId)
	{
		Utils.LogI("MediaHubDRM", "[DRM] queryDomain, TYPE_QUERY_DOMAIN(31) = 31");
			Utils.LogI("MediaHubDRM", "[DRM] serviceId == " + serviceId);
			Utils.LogI("MediaHubDRM", "[DRM] accountId == " + accountId);
			Utils.LogI("MediaHubDRM", "[DRM] REVISION == 0");

		String Revision = "0";
		int status = 2;

		DrmInfoRequest mDminfoReq_QueryDomain = new MHDrmInfoRequest(31, "video/vnd.ms-playready.media.pyv");
		mDminfoReq_QueryDomain.put("service_id",serviceId);
		mDminfoReq_QueryDomain.put("account_id",accountId);
		mDminfoReq_QueryDomain.put("revision",Revision);

		DrmInfo drmInfo = PALWrapper.acquireDrmInfo(mDrmManagerClient, mDminfoReq_QueryDomain);

		if (drmInfo == null) {
			Utils.LogI("MediaHubDRM", "queryDomain drmInfo == null");
		} else {
		    // The reply bytes are decoded with the platform default charset before they are
		    // scanned.
		    String tempdata = new String(drmInfo.getData());
			
	        Scanner myScanner = new Scanner(tempdata);
	        try {
	            	if(myScanner.hasNext()) {
	            		// Only the first whitespace-separated token is read. For example, data "1
	            		// OK" yields 1.
	            		status = myScanner.nextInt();
	            		Utils.LogI("MediaHubDRM", "[DRM] Query domain status code: " + status);
	            	}
	            } catch(Exception e) {
	    	        // A first token that is not an integer makes nextInt throw. The status is then
	    	        // reset to 2 and the raw text is logged.
	    	        status = 2;
	    	        Utils.LogI("MediaHubDRM", "queryDomain Scanner Exception - drmInfo.getData() = " + drmInfo.getData());
	    			Utils.LogI("MediaHubDRM", "queryDomain Scanner Exception - statusCodeString = " + tempdata);
	            }          
            myScanner.close();            
		}
		return status;		
	}
	
	/**
	 * Returns false only when queryDomain returns exactly 1. The default 2 and any other code ask
	 * for a rejoin.
	 */
	@Override
	public boolean isNeedToRejoinDomain(String serviceId, String accountId)
	{
		boolean result = true;
		
		int checkLevel = queryDomain(serviceId, accountId);
		Utils.LogI("MediaHubDRM", "isNeedToRejoinDomain queryDomainResult == " + checkLevel);

		if (checkLevel == 1) {
			result = false;
		}
		return result;
	}
	
    /**
     * Removes the rights for the path and returns true only when the client reports ERROR_NONE. A
     * null path returns false without calling the client.
     */
    @Override
    public boolean deleteLicense(String filePath) {
    	boolean isDeleted = false;
    	
    	if (filePath != null) {
			
			int result = mDrmManagerClient.removeRights(filePath);
			
			if (Config.LOG_LEVEL <= 1) {
				DESUtil desUtil = new DESUtil();
				 Utils.LogI("MediaHubDRM", "deleteLicense - f***P*** = " + desUtil.encrypt("CONTENTPATH:"
						+ filePath));
				 Utils.LogI("MediaHubDRM", "deleteLicense - result = " + result);
			}else {
				 Utils.LogI("MediaHubDRM", "deleteLicense - f***P*** = " + filePath);
				 Utils.LogI("MediaHubDRM", "deleteLicense - result = " + result);
			}
			
			if (result == DrmManagerClient.ERROR_NONE) {
				isDeleted = true;
			}
		}
		return isDeleted;
	}
		
	/**
	 * The status read here is only logged. The rights are always removed, and a new acquisition is
	 * sent for "playready" files whatever the status was. The removal result is logged after the
	 * acquisition has been queued.
	 */
	@Override
	public void updateLicenseStatus(String filePath, long mOrderID)
	{
		if (filePath != null) {
			int licenseStatus = mDrmManagerClient.checkRightsStatus(filePath);
			if (Config.LOG_LEVEL <= 1) {
				DESUtil desUtil = new DESUtil();
				 Utils.LogI("MediaHubDRM", "updateLicenseStatus - f***P*** = " 
						 + desUtil.encrypt("CONTENTPATH:" + filePath));
				 Utils.LogI("MediaHubDRM", "updateLicenseStatus - licenseStatus = " + licenseStatus);
			}else {
				 Utils.LogI("MediaHubDRM", "updateLicenseStatus - filePath = " 
						 + filePath);
				 Utils.LogI("MediaHubDRM", "updateLicenseStatus - licenseStatus = " + licenseStatus);
			}
			int result = mDrmManagerClient.removeRights(filePath);
			if (isPlayReadyFile(filePath)) {
				acquireLicense(filePath, mOrderID);
			} 
			 Utils.LogI("MediaHubDRM", "updateLicenseStatus - License remove result = " + result);
		}
	}

	/**
	 * Always true, so callers that ask always go on to update the license.
	 */
	@Override
	public boolean isNeedToUpdateLicense() {
		return true;
	}
	
	@Override
	public String getDrmPackageName() {
		return "android.drm.DrmManagerClient";
	}

	/**
	 * Reads the constraints only for a valid license. A null start time gives 5 whatever the
	 * expiry; otherwise the start time is stored and the result is 0. The due date is never
	 * written here. mDBController must already be set, for example by an earlier isLicensed call.
	 */
	@Override
	public int getDrmLicenseStatus(String filePath, int mMediaId) {
		int drmStatus;
		if (filePath == null) {
			drmStatus = 1;
		} else {			
			int LicenseStatus = mDrmManagerClient.checkRightsStatus(filePath);

			switch (LicenseStatus) {
			case RightsStatus.RIGHTS_VALID:
				String Licensed_Date = null;
				String Due_Date = null;
				ContentValues value = mDrmManagerClient.getConstraints(filePath, DrmStore.Action.PLAY);
				if (value != null) {
					Licensed_Date =value.getAsString(DrmStore.ConstraintsColumns.LICENSE_START_TIME);
					Due_Date =value.getAsString(DrmStore.ConstraintsColumns.LICENSE_EXPIRY_TIME);
				}
				if((Licensed_Date == null && Due_Date != null)
						|| (Licensed_Date == null && Due_Date == null)) {
					drmStatus = 5;
				} else {
					if (Licensed_Date != null)
						mDBController.updateLicensedDate(mMediaId, Utils.getGMTZeroTime(Licensed_Date));
					drmStatus = 0;
				}
				break;
			default:
				drmStatus = 1;
				break;
			}	
		}
		return drmStatus;
	}
	
	/**
	 * Returns the GMT-zero expiry only for a valid license that has both a start time and an
	 * expiry. A null path, a non-valid status, or a missing start time returns null.
	 */
	@Override
	public String checkDrmExpiraryDate(String filePath, int mMediaId) {
		String Due_Date = null;
		if (filePath == null) {	
			Due_Date = null;
		} else {			
			int LicenseStatus = mDrmManagerClient.checkRightsStatus(filePath);
		
		switch (LicenseStatus) {
		case RightsStatus.RIGHTS_VALID:
			String Licensed_Date = null;
			ContentValues value = mDrmManagerClient.getConstraints(filePath, DrmStore.Action.PLAY);
			if (value != null) {
				Licensed_Date =value.getAsString(DrmStore.ConstraintsColumns.LICENSE_START_TIME);
				Due_Date =value.getAsString(DrmStore.ConstraintsColumns.LICENSE_EXPIRY_TIME);
			}
			
		Utils.LogI("MediaHubDRM", "checkDrmExpiraryDate - licenseStatus = " + LicenseStatus);
		Utils.LogI("MediaHubDRM", "checkDrmExpiraryDate - Start time = " + Licensed_Date 
			+ ", GMT-0 = "  + Utils.getGMTZeroTime(Licensed_Date));
		Utils.LogI("MediaHubDRM", "checkDrmExpiraryDate - Expiry time = " + Due_Date 
				+ ", GMT-0 = "  + Utils.getGMTZeroTime(Due_Date));
			
			// The same null-start test as isLicensed. When it holds, any expiry that was read is
			// discarded and null is returned.
			if((Licensed_Date == null && Due_Date != null)
					|| (Licensed_Date == null && Due_Date == null))
			{				
				Due_Date = null;
			} else {
				if (Due_Date != null)
					Due_Date = Utils.getGMTZeroTime(Due_Date);
			}
			break;
		default:
			
			Due_Date = null;
			break;
		}
		}
		return Due_Date;
	}	
}
