/*
 * Runs queued video downloads one at a time as a bound, sticky service. A call to requestDownload
 * puts a request into mRequestQueue. runRequestProcess then creates a DownloadThread and sends a
 * download-URL request through mContentProviderHelper. When mContentReceiver gets the matching
 * response, doWork names the file and starts the thread. The thread reports its end to
 * mHandlerWorkFinish, which updates the database, broadcasts the outcome and then retries or moves
 * to the next entry, while receivers for connectivity, player pauses, progress and sign-out work
 * on the same queue, thread list and static flags.
 */
package com.samsung.mediahub.ics.download;

import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.widget.Toast;

import com.samsung.mediahub.ics.R;
import com.samsung.videohub.common.AlertDialogHelper;
import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.PlayerControl;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.constant.Constant;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.contentProvider.ContentProviderHelper;
import com.samsung.mediahub.ics.contentProvider.ContentRepository;
import com.samsung.mediahub.ics.contentProvider.RequestMessage;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.drm.DrmManager;
import com.samsung.mediahub.ics.lib.MediaHubLib;

import java.io.File;
import java.util.ArrayList;

public class DownloadService extends Service {
	public static final String TAG = "MediaHubDownload";
	
	/**
	 * Upper bound on restarts scheduled by the msg.what == 2 branch of mHandlerWorkFinish; once
	 * mDownloadRetryCount reaches it, the whole queue is dropped instead of retried.
	 */
	private final int DOWNLOAD_RETRY_LIMIT = 10;
	/**
	 * Progress threshold written back into DrmManager whenever a new download starts, so the first
	 * progress update of that download can request a license again.
	 */
	private final int FIRST_DRM_CHECK = 0;
	
	private ContentProviderHelper mContentProviderHelper;
	/**
	 * Index 0 is the entry being downloaded or about to be, and the getDownloading* binder calls
	 * read it. Entries are matched on product id plus video attribute code, so one product can be
	 * queued twice with different codes.
	 */
	private ArrayList<DownloadInfo> mRequestQueue = new ArrayList<DownloadInfo>(); //save the requested queue
	/**
	 * Holds the thread created for the queue head; most code treats index 0 as the running thread
	 * and removes it once it finishes or is cancelled.
	 */
	private ArrayList<DownloadThread> mDownloadThread = new ArrayList<DownloadThread>();
	private DownloadHelper mDownloadHelper;
	/**
	 * The entry whose download URL was last requested; mContentReceiver fills in its URLs from the
	 * response, and doWork and the finish handler work on it.
	 */
	private DownloadInfo mDownloadInfo;
	private NetworkConnectivityReceiver mNetworkConnectivityReceiver;
	private VideoPlayerReceiver mVideoPlayerReceiver;
	private MHDatabaseController mDBController;
	/**
	 * Network value from ConfigManager, compared with the previous value on each connectivity
	 * change so that repeated events can be skipped.
	 */
	private static int mCurrentActiveNetwork = -1;
	private static int mCurrentActiveMobileNetwork = -1;
	/**
	 * Request id returned by sendMessage(503, ...). Responses are matched against it, and it is
	 * set to 0 once answered or cancelled, which cancelDownload checks before starting the next
	 * entry.
	 */
	private long mRequestDownloadUrl;
	private long mRequestIdPurchase;
	/**
	 * Set from the active DownloadInfo in doWork and cleared in onDestroy; the finish handler uses
	 * it for toasts and stored downloading info.
	 */
	private static Context mContext;
	/**
	 * Order id of the download started by doWork. The binder's requestDrmLicense passes it with
	 * each license request, and every finish message resets it to 0.
	 */
	private static long mOrderID = 0;
	/**
	 * Index of the newest thread, set in runRequestProcess; doWork and getDownloadedFileLength
	 * read the thread at this index.
	 */
	private static int mActiveThreadIndex = -1;
	/**
	 * Counts restarts after msg.what == 2. It is reset to 0 on completion, on a new request and on
	 * every terminal failure.
	 */
	private static int mDownloadRetryCount = 0;
	/**
	 * Set when the network drops or changes during a download. The next connected event then
	 * restarts the queue head, and the finish handler skips its own retry while this is set.
	 */
	private static boolean mIsReStartDownload = false;
	/**
	 * True from doWork until the download ends. It stays set across a scheduled retry, and the
	 * connectivity receiver turns it into mIsReStartDownload.
	 */
	private static boolean mIsStartedDownload = false;
	/**
	 * Compared with the running thread's downloaded byte count in the update_downloading branch to
	 * trigger one extra license request.
	 */
	private static final double FIRST_CHECK_SIZE = 2*1024*1024; //2MB
	/**
	 * Allows that one extra license request; doWork sets it again whenever the file on disk is
	 * empty or missing.
	 */
	private boolean checkDrmLicense = true;
	/**
	 * Cause of the current cancel, -1 when none. cancelDownload records it before the thread
	 * reports back, and mHandlerWorkFinish reads it and resets it to -1.
	 */
	private static int mCancelCause = -1;
	/**
	 * Set by the shutdown broadcast; while it is true, the finish handler keeps the stored
	 * downloading info instead of clearing it.
	 */
	private boolean mCheckDevicePowerOff = false;
	/**
	 * True while the charge dialog opened by runRequestProcess is showing; chargesPopupHandling
	 * clears it.
	 */
	private boolean mChargesDialog;
	/**
	 * True while runRequestProcess waits for store settings. During that time cancelDownload
	 * routes its cancel through the finish handler and does not start the next entry.
	 */
	private boolean mIsReTryRequestDownloadUrl = false;
	/**
	 * Last connectivity result seen by NetworkConnectivityReceiver; the cancel branch of the
	 * finish handler reads it.
	 */
	private boolean mIsConnectionDownloadNetwork = false;
	private AlertDialogHelper mAlertDialogHelper = null;

    /**
     * Handle returned by the init call in onCreate, used to fetch the ContentProviderBase that
     * holds the store settings.
     */
    private MediaHubLib Main;
	
	/** Constructor */
	public DownloadService(){
		super();
	}	
	
	@Override
	public IBinder onBind(Intent intent) {
		// Every client gets the same IDownload stub, so all callers share this service's queue and
		// threads.
		return mBinder;
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
	
	@Override
	public void onCreate() {
	    
		super.onCreate();
		// The helper, database controller and content-provider helper are singletons obtained with
		// this service as their context; they must exist before any binder call or receiver runs.
		mDownloadHelper = DownloadHelper.getInstance(this);
		mDBController = MHDatabaseController.getInstance(this);
		mContentProviderHelper = ContentProviderHelper.getInstance(this);
		Main=MediaHubLib.initMediaHub(this);
		// The current network is recorded only when downloading is allowed, so
		// mCurrentActiveNetwork stays -1 otherwise.
		if (ConfigManager.isNetworkAvailableForDownload(this)) {
			mCurrentActiveNetwork = ConfigManager.getmCurrentActiveNetwork();
		}

		//Init drm checking
		DrmManager.setRequestLicenseProcessing(true);
		DrmManager.setRequestCaptionLicenseProcessing(true);
		DrmManager.setNextProgressRequestLicense(FIRST_DRM_CHECK);
		DrmManager.setNextProgressRequestCaptionLicense(FIRST_DRM_CHECK);

		// Receivers registered this way run on the main thread, which also serves the Handlers
		// created as fields, so receivers and handlers take turns on the shared lists.
		mNetworkConnectivityReceiver = new NetworkConnectivityReceiver();
        IntentFilter networkConnectivityRecevierIntentFilter = new IntentFilter();
        networkConnectivityRecevierIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkConnectivityReceiver, networkConnectivityRecevierIntentFilter);
        
        // Only the two paused-position actions are acted on; the status and progress actions reach
        // onReceive but match no branch.
        mVideoPlayerReceiver = new VideoPlayerReceiver();
        IntentFilter videoPlayerReceiverIntentFilter = new IntentFilter();
        videoPlayerReceiverIntentFilter.addAction("com.sec.android.app.videoplayer.ACTION_MEDIA_HUB_STATUS");
        videoPlayerReceiverIntentFilter.addAction("com.sec.android.app.videoplayer.ACTION_MEDIA_HUB_PROGRESS");
        videoPlayerReceiverIntentFilter.addAction("com.sdgtl.stamhubb.PAUSED_POSITION");
        videoPlayerReceiverIntentFilter.addAction("com.sec.android.app.videoplayer.PAUSED_POSITION");
        registerReceiver(mVideoPlayerReceiver, videoPlayerReceiverIntentFilter);
		// Server responses, sign-out, progress updates from the download and system shutdown all
		// arrive at mContentReceiver.
		IntentFilter filter = new IntentFilter();
	        filter.addAction("com.samsung.mediahub.ics.contentProvider.RESPONSE");
	        filter.addAction("com.samsung.mediahub.ics.contentProvider.RESPONSE_IMAGE_UPDATED");
	        filter.addAction("osp.signin.SAMSUNG_ACCOUNT_SIGNOUT");
		filter.addAction("android.intent.action.SAMSUNGACCOUNT_SIGNOUT_COMPLETED");
	        filter.addAction("android.intent.action.REGISTRATION_CANCELED");
	        filter.addAction("update_downloading");
	        filter.addAction(Intent.ACTION_SHUTDOWN);
	        registerReceiver(mContentReceiver, filter);
	}
	@Override
	public void onDestroy() {		
		// Each receiver is set to null after it is unregistered, so a second onDestroy skips it.
		if(mNetworkConnectivityReceiver!=null){
			unregisterReceiver(mNetworkConnectivityReceiver);
			mNetworkConnectivityReceiver = null;
		}
		
		if(mVideoPlayerReceiver!=null){
			unregisterReceiver(mVideoPlayerReceiver);
			mVideoPlayerReceiver = null;
		}
		
		// DownloadHelper.init() runs only when the helper reports that it is ready.
		if( DownloadHelper.IsReady() == true) {
			DownloadHelper.init();
		}
		
		mContext = null;
		
		unregisterReceiver(mContentReceiver);
		
		super.onDestroy();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {		
		// START_STICKY makes the system recreate the service after it is killed. The intent is
		// ignored, because all work arrives through the binder.
		return START_STICKY;
	}
	
	
	/**
	 * Remove product in requestQueue
	 */
	private void removeRequest(int product_id)
	{
		// Removes only the first entry with this product id, whatever its attribute code; the
		// URL-failure path in mContentReceiver uses it.
		for(int i = 0 ; i < mRequestQueue.size() ; i++){
			if(product_id == mRequestQueue.get(i).mProductId){
				mRequestQueue.remove(i);
				break;
			}
		}
	}

	private void removeRequest(int product_id, String attrTypeCode)
	{
		// Only the first entry matching both product id and attribute code is removed, and a
		// missing entry leaves the queue unchanged. attrTypeCode may be null, since it is the
		// argument of equals.
		for(int i = 0 ; i < mRequestQueue.size() ; i++){
			if(mRequestQueue.get(i).mProductId == product_id  
					&& (mRequestQueue.get(i).mVideoAttrTypeCode.equals(attrTypeCode))){
				mRequestQueue.remove(i);
				break;
			}
		}
	}	
	
	/**
	 * Remove all request
	 */
	private void removeRequestAll()
	{
		mRequestQueue.clear();
	}
	
	/**
	 * Check whether request was downloading or wait downloading queue
	 * @param product_id
	 * @param attrCode
	 * @return index of the request in the queue, or -1 if it is not queued
	 */
	public int hasRequestQueue(int product_id, String attrCode)
	{
		// Linear scan in queue order; a result of 0 means the item is at the head.
		for(int i = 0 ; i < mRequestQueue.size() ; i++){
			if(mRequestQueue.get(i).mProductId == product_id   
				&& (mRequestQueue.get(i).mVideoAttrTypeCode.equals(attrCode))){
				return i;
			}
		}
		
		return -1;
	}
	
	
	/**
	 * Execute request process
	 */
	private void runRequestProcess()
	{
		// Only the head is started, and an empty queue does nothing.
		if(mRequestQueue.size() > 0)
			runRequestProcess(mRequestQueue.get(0));
	}
	
	/**
	 * Check wheter already exist thread or not
	 */
	public int hasDownloadThread(int product_id, String attrCode)
	{
		// Returns the index of the thread whose DownloadInfo has this product and attribute code,
		// or -1; runRequestProcess uses it to avoid a duplicate thread.
		for(int i = 0 ; i < mDownloadThread.size() ; i++){
			if(mDownloadThread.get(i).getDownloadInfo().mProductId == product_id
					&& (mDownloadThread.get(i).getDownloadInfo().mVideoAttrTypeCode.equals(attrCode)))
				return i;
		}
		return -1;
	}
	
	/**
	 * Works in three stages: it skips info that already has a thread, waits and retries while
	 * store settings are missing, then either shows the charge dialog or creates the thread and
	 * requests its download URL. The thread is not started here; doWork starts it when the URL
	 * response arrives.
	 */
	private void runRequestProcess(final DownloadInfo info)
	{   
		int index = hasDownloadThread(info.mProductId, info.mVideoAttrTypeCode);
		if(index >= 0){
			Utils.LogI(TAG, "Service - runRequestProcess return - info.mProductId = " + info.mProductId);
			return;
		}
		
		ContentProviderBase cp = Main.getContentProviderBase(info.mContext);
		// A URL request needs every store setting. If any of them is null, the same info is tried
		// again after 3000 ms.
		if(cp == null || cp.getStoreUrl(true) == null || cp.getShopId() == null
			|| cp.getChannelId() == null || cp.getLanguageCode() == null) {
			// store information is not ready yet, retry later
			mIsReTryRequestDownloadUrl = true;
			Handler handler = new Handler(); 
			handler.postDelayed(new Runnable() {
			    public void run() {			    	
			    	// The retry runs only if nothing has started meanwhile and the queue head is
			    	// still this product, so a cancelled or overtaken request does not come back.
			    	if(mDownloadThread.size() <= 0 && mRequestQueue.size() > 0){
			    		if(mRequestQueue.get(0).mProductId == info.mProductId){
			    			runRequestProcess(info);
			    		}
			    	}
			    }
			}, 3000);
			
			return;
		}
		
		// Any type above -1 other than 3 needs the charge dialog, while -1 or 3 go straight to the
		// URL request. The dialog's answer comes back through mHandlerChargesPopup to
		// chargesPopupHandling.
		int type = ConfigManager.isDisplayChargePopupForDownload(this);
		Utils.LogI(TAG,"runRequestProcess mChargesDialog = "+mChargesDialog);
		Utils.LogI(TAG,"runRequestProcess ConfigManager.isDisplayChargePopupForDownload(DownloadService.this) = "+type);
		if(type > -1 && type != 3){  
			Utils.LogI(TAG,"runRequestProcess Show ChargePopup");
			// A dialog that is already showing is not opened again. If showChargesDialog gives no
			// visible dialog, the helper's chargePopupHandling(1) is called instead.
			if(mAlertDialogHelper == null || mAlertDialogHelper.isShowing() == false) {
				mAlertDialogHelper = AlertDialogHelper.showChargesDialog(info.mContext, mHandlerChargesPopup);
				if( mAlertDialogHelper != null && mAlertDialogHelper.isShowing() == true) {
					mChargesDialog = true;
				}
				else {
					if( mDownloadHelper != null ) {
						mDownloadHelper.chargePopupHandling(1);
					}
				}
			}
		}	
		else{
			Utils.LogI(TAG,"runRequestProcess request Download ");
			mIsReTryRequestDownloadUrl = false;
			// The database status is set before the thread exists, so the item already reads as
			// Downloading while its URL is fetched.
			mDBController.updateFileStatus(this, info.mProductId, "Downloading");
			mDBController.updateVideoAttrTypeCode(this, info.mProductId, info.mVideoAttrTypeCode);
			
			mDownloadThread.add(new DownloadThread(this,info));
			// The new thread is the last element; its index is recorded for doWork and
			// getDownloadedFileLength.
			mActiveThreadIndex = mDownloadThread.size() - 1;
			mDownloadThread.get(0).setCanceled();
			mDownloadInfo = info;
			mDownloadThread.get(0).setName("Product ID - "+Integer.toString(mDownloadInfo.mProductId));
			mDownloadThread.get(0).setDownloadCancelCause(-1);
			Utils.LogI(TAG, "Service - runRequestProcess - info.mProductId = " + info.mProductId);
			
			Bundle data = new Bundle();
			data.putLong("order_id",info.mOrderId);
			data.putLong("order_Item_Id",info.mOrderItemId);
			data.putInt("product_id",info.mProductId);
			data.putString("video_attr_type_code",info.mVideoAttrTypeCode);
			// The download type comes from the product's format list matched against the attribute
			// code, and it is 1 when the list is null or empty.
			ArrayList<CommonStructure.FormatList> list = mDBController.getFormatList(this, info.mProductId);
			if(list != null && list.size() > 0){
				info.mDownloadType = Utils.getDownloadPlayTypeCode(info.mVideoAttrTypeCode, list);
			}
			else{
				info.mDownloadType = 1;
			}
			
			data.putInt("download_type",info.mDownloadType);
			// The returned id is kept so that mContentReceiver can pick this response out of all
			// contentProvider responses.
			mRequestDownloadUrl = mContentProviderHelper.sendMessage(503,data);
		}
	}	

	/**
	 * Maps the integer code carried in msg.arg2 back to the queue's string form: 1 gives "01", 2
	 * gives "02", and any other value gives null.
	 */
	private String changeToStringVideoAttrTypeCode(int videoAttrTypeCode)
	{
		if(videoAttrTypeCode == 1){
			return "01";
		}
		else if(videoAttrTypeCode == 2){
			return "02";
		}

		return null;

	}

	/**
	 * Starts the download thread for the current download info
	 */
	private void doWork()
	{
		// Called from mContentReceiver after a successful URL response, and returns at once unless
		// there is a current info, a queued entry and a created thread.
		if(mDownloadInfo == null || mRequestQueue.size()==0 || mDownloadThread.size() == 0)
			return;
		
		mContext = mDownloadInfo.mContext;
		mOrderID = mDownloadInfo.mOrderId;
		
		String fileName = null;
		String subTitleFileName = null;
		String fileNameTemp = mDownloadInfo.mProductTitle;
		String pathFile = Utils.getFileDownloadPath(this, mDownloadInfo.mVideoAttrTypeCode, mDownloadInfo.mProductId, fileNameTemp);
		long fileSize = 0;
		if(pathFile  != null) {
			File downloadfile = new File(pathFile);
			// The first file with one of the four media extensions is taken as an earlier partial
			// download. Its name is reused, and its size decides whether DRM checking starts over.
			if(downloadfile.exists() && downloadfile.isDirectory()) {
				File[] childFileList = downloadfile.listFiles();
	            for(File childFile : childFileList) {
	                if(childFile.getName().endsWith(".pyv") || childFile.getName().endsWith(".pya") || childFile.getName().endsWith(".wmv") ||childFile.getName().endsWith(".mp4")) {
	                	fileName = childFile.getName();
	                	fileSize = childFile.length();
	                	break;
	                }
	            }
			}
		}
		
		// An empty or missing file means the download starts from zero, so the one-time license
		// check after FIRST_CHECK_SIZE is armed again.
		if(fileSize == 0)
			checkDrmLicense = true;
		
		if(fileName == null){
			// Without an earlier file, the name is built from the title with the extension taken
			// from the content URL appended as it is.
			fileName = Utils.makeDownloadFileName(mDownloadInfo.mProductTitle);
			fileName += Utils.getFileNameExtensionFromUrl(mDownloadInfo.mUrl);
		}
		
		if(mDownloadInfo.mSubtitleDownloadUrl != null && mDownloadInfo.mSubtitleDownloadUrl.length() > 0){
			// The subtitle shares the video's base name: with "movie.mp4" and a subtitle extension
			// of ".smi", subTitleFileName becomes "movie.smi".
			subTitleFileName = fileName.substring(0,fileName.lastIndexOf("."));
			subTitleFileName += Utils.getFileNameExtensionFromUrl(mDownloadInfo.mSubtitleDownloadUrl);
		}
		
		
		try {
			// A Java thread can be started only once, so it is configured and started only while
			// it is still in state NEW; a thread that is already running keeps going.
			if(mDownloadThread.get(mActiveThreadIndex).getState() == Thread.State.NEW ) {
				mDownloadThread.get(mActiveThreadIndex).setFinishHandler(mHandlerWorkFinish);
				mDownloadThread.get(mActiveThreadIndex).setDownloadInfo(mDownloadInfo);
				mDownloadThread.get(mActiveThreadIndex).setDefaultDownloadPath(mDownloadInfo.mDownloadPath);
				mDownloadThread.get(mActiveThreadIndex).setTargetFolder(mDownloadInfo.mTargetFolder);
				mDownloadThread.get(mActiveThreadIndex).setFileName(fileName);
				mDownloadThread.get(mActiveThreadIndex).setSubTitleFileName(subTitleFileName);
				mDownloadThread.get(mActiveThreadIndex).start();
			}
		}catch (IndexOutOfBoundsException e){
			// Reached when mActiveThreadIndex no longer points into the list; the first thread is
			// then configured and started instead.
			if(mDownloadThread.get(0).getState() == Thread.State.NEW ) {
				mDownloadThread.get(0).setFinishHandler(mHandlerWorkFinish);
				mDownloadThread.get(0).setDownloadInfo(mDownloadInfo);
				mDownloadThread.get(0).setDefaultDownloadPath(mDownloadInfo.mDownloadPath);
				mDownloadThread.get(0).setTargetFolder(mDownloadInfo.mTargetFolder);
				mDownloadThread.get(0).setFileName(fileName);
				mDownloadThread.get(0).setSubTitleFileName(subTitleFileName);
				mDownloadThread.get(0).start();
			}
		}

		// The start broadcast carries the full file path, which is also written to the database
		// for later lookups.
		Intent intent = new Intent("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_START");
		Bundle bun = new Bundle();
		bun.putInt("com.samsung.mediahub.ics.download.cancel_productId", mDownloadInfo.mProductId);
		bun.putString("com.samsung.mediahub.ics.download.attr_type", mDownloadInfo.mVideoAttrTypeCode);
		bun.putString("file_path", pathFile+"/"+fileName);
		intent.putExtras(bun);
		sendBroadcast(intent);
		mDBController.updateFilePath(mDownloadInfo.mProductId, pathFile+"/"+fileName);		
		
		
		// Marks a live download, so that a connectivity change can turn it into a pending restart.
		mIsStartedDownload = true;
		mIsReStartDownload = false;
	}
	
	/**
	 * Handles the result of a finished download thread
	 */
	public Handler mHandlerWorkFinish = new Handler() {
		// msg.what selects the outcome. 0 is completion; 1 is a cancel or failure, with msg.obj as
		// the error text; 2 is a stop that may be retried; 3 is a stop that ends with a storage
		// toast. msg.arg1 is the product id and msg.arg2 the integer attribute code.
		@Override
		public void handleMessage(Message msg) {
		    	// Notification ids are the product id and attribute code joined as decimal text:
		    	// product 123 with "01" gives "12301", which parses to 12301.
		    	NotificationManager notificationManager = (NotificationManager)DownloadService.this.getSystemService(NOTIFICATION_SERVICE);
			String errorMsg = null;			
													
			errorMsg = (String)msg.obj;
			int productId = msg.arg1;
			String attrTypeCode = changeToStringVideoAttrTypeCode(msg.arg2);
						
			
			Utils.LogI(DownloadService.TAG, "Service - mHandlerWorkFinish - productId = " + productId);
			Utils.LogI(DownloadService.TAG, "Service - mHandlerWorkFinish - msg.what = " + msg.what);
			Utils.LogI(DownloadService.TAG, "Service - mHandlerWorkFinish - videoAttrTypeCode = " + attrTypeCode);
			Utils.LogI(DownloadService.TAG, "Service - mHandlerWorkFinish - errorMsg = " + errorMsg);
				
			// The file path is read from the thread before the thread is removed, then sent with
			// the completion broadcast.
			if(msg.what == 0){
				String targetFile = null;
				if(mDownloadThread.size() > 0){
					DownloadInfo info = mDownloadThread.get(0).getDownloadInfo();
					String threadTargetFileName = mDownloadThread.get(0).getFileName();
					if(info != null && threadTargetFileName != null){
						targetFile = info.mDownloadPath + "/" + threadTargetFileName;
					}
					mDownloadThread.remove(0);
				}
				
				Bundle b = new Bundle();
				
				Intent i = new Intent();
				i.setAction("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_COMPLETE");
				b.putInt("com.samsung.mediahub.ics.download.cancel_productId", productId);
				b.putString("com.samsung.mediahub.ics.download.attr_type", attrTypeCode);
				b.putString("file_path", targetFile);
				i.putExtras(b);
				sendBroadcast(i);
				
				// Removing the finished entry makes the next queue entry the head.
				if(mRequestQueue.size() > 0){
					removeRequest(productId, attrTypeCode);
				}
				
				mDBController.updateFileStatus(DownloadService.this, mDownloadInfo.mProductId, "Downloaded");	
				mDBController.updateVideoAttrTypeCode(DownloadService.this, mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode);
				mDownloadRetryCount = 0;
				// With the product id set to 0, hasRequestQueue in mContentReceiver no longer
				// finds this info unless some queue entry has product id 0.
				mDownloadInfo.mProductId = 0;
				
				// The next entry starts only when no other thread remains, and the DRM thresholds
				// go back to FIRST_DRM_CHECK for it.
				if(mDownloadThread.size() <= 0){
					runRequestProcess();
					DrmManager.setRequestLicenseProcessing(true);
					DrmManager.setRequestCaptionLicenseProcessing(true);
					DrmManager.setNextProgressRequestLicense(FIRST_DRM_CHECK);
					DrmManager.setNextProgressRequestCaptionLicense(FIRST_DRM_CHECK);
				}
				
				// Clears the stored downloading info and notification id, then asks the widget to
				// refresh.
				Utils.setDownloadingInfo(mContext,null,null);
				Utils.insertMediaHubData(mContext, "downloading_notification_id", "");
				sendBroadcast(new Intent("com.samsung.mediahub.ics.widget.update"));
				
			}
			else if(msg.what == 1){
				Utils.LogI(DownloadService.TAG, "Service - mHandlerWorkFinish - cancelCause = " + mCancelCause);
				String fileStatus = mDBController.getFileStatus(productId);
				// A cancel with no recorded cause and no error text is ignored. For example, the
				// message cancelDownload posts during a store retry carries null error text, so it
				// is handled only if mCancelCause was set.
				if(mCancelCause < 0 && errorMsg == null){
					return;
				} else{
					// An item whose stored status equals the archive string only loses its
					// notification.
					if(fileStatus.equals(getBaseContext().getResources().getString(R.string.archive))){
						mDownloadRetryCount = 0;
						notificationManager.cancel(Integer.parseInt(String.format("%d%s", productId, attrTypeCode)));
						return;
					}
					
					// Stored downloading info is cleared only when the device is not shutting
					// down, the download network is up and the error is not "IOException"; an
					// IOException keeps the info.
					if(mCheckDevicePowerOff == false && mIsConnectionDownloadNetwork == true){
						if(errorMsg == null || errorMsg.equals("IOException") == false){
							Utils.setDownloadingInfo(mContext, null, null);
							Utils.insertMediaHubData(mContext, "downloading_notification_id", "");
						}
					}
					// With error text, the thread is removed and the product folder is deleted on
					// storage 0, and also on storage 1 when the SD mount status is 2. The item
					// then returns to Downloadable at position 0.
					if(errorMsg != null){
						if(mDownloadThread.size() > 0){
							mDownloadThread.remove(0);
						}
						String downloadPath = Utils.getFileDownloadPathByStorage(DownloadService.this,0,attrTypeCode,productId);
						Utils.deleteDir(downloadPath);
						Utils.checkAndDeleteProductIdFolder(downloadPath,productId);

						if(Utils.getSDCardMountStatus(mContext) == 2)
						{
							downloadPath = Utils.getFileDownloadPathByStorage(DownloadService.this,1,attrTypeCode,productId);
							Utils.deleteDir(downloadPath);
							Utils.checkAndDeleteProductIdFolder(downloadPath,productId);
						}
						mDBController.updateFileStatus(DownloadService.this, productId, "Downloadable");
						mDBController.updatePausedPosition(productId,0);
						mDBController.updateVideoAttrTypeCode(DownloadService.this, productId, null);
						removeRequest(productId, attrTypeCode);
						
						// The error text decides the broadcast cause: corrupt content or a removed
						// file gives 2, and anything else gives 4.
						if(errorMsg.equals(Constant.CORRUPT_CONTENT_FILE)){
							mCancelCause = 2;
							AlertDialogHelper.showToast(mContext,getText(R.string.corrupt_content_file),Toast.LENGTH_LONG);
						}
						else if(errorMsg.equals("DownloadFileNotExistException") == true) {
							AlertDialogHelper.showToast(mContext, mContext.getText(R.string.downloading_file_removed),Toast.LENGTH_LONG);
							mCancelCause = 2;
						}
						else {
							AlertDialogHelper.showToast(mContext, mContext.getText(R.string.failed_to_download),Toast.LENGTH_LONG);
							mCancelCause = 4;
						}
					}
					
					// The cancel broadcast carries whichever cause was recorded, including one set
					// by cancelDownload when there was no error.
					Bundle b = new Bundle();
					b.putInt("com.samsung.mediahub.ics.download.cause", mCancelCause);
					b.putInt("com.samsung.mediahub.ics.download.cancel_productId", productId);
					b.putString("com.samsung.mediahub.ics.download.attr_type", attrTypeCode);
					Intent i = new Intent();
					i.setAction("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_CANCELED");
					i.putExtras(b);
					sendBroadcast(i);
					mDownloadRetryCount = 0;
					
					notificationManager.cancel(Integer.parseInt(String.format("%d%s", productId, attrTypeCode)));
					
					// The next entry starts only when no thread is left, the cause is not 0 and
					// sign-in is not needed. Cause 0 is what requestDownload sets when it replaces
					// the running item, and requestDownload starts the new head itself.
					if(mDownloadThread.size() <= 0 && mCancelCause != 0 && (!Utils.checkNeedSignIn(DownloadService.this)) ){
						runRequestProcess();
						DrmManager.setRequestLicenseProcessing(true);
						DrmManager.setRequestCaptionLicenseProcessing(true);
						DrmManager.setNextProgressRequestLicense(FIRST_DRM_CHECK);
						DrmManager.setNextProgressRequestCaptionLicense(FIRST_DRM_CHECK);
					}
					
					// Reset so that the next thread report does not inherit this cause.
					mCancelCause = -1;
				}
				
			} 
			else if(msg.what == 2){
				// If the thread asks for it, the retry counter starts over before the thread is
				// dropped.
				if(mDownloadThread.size() > 0){
					if(mDownloadThread.get(0).getmResetRetry()){
						mDownloadRetryCount = 0;
					}
					mDownloadThread.remove(0);
				}
				
				notificationManager.cancel(Integer.parseInt(String.format("%d%s", productId, attrTypeCode)));
				
				Utils.LogI(TAG, "Service - mHandlerWorkFinish - cancelCause = "+mCancelCause+", mIsReStartDownload = " + mIsReStartDownload
						+ ", mDownloadRetryCount = " + mDownloadRetryCount);
				// A pending restart is left to NetworkConnectivityReceiver. Without a download
				// network nothing is retried either, and both cases wait for the next connectivity
				// event.
				if(mIsReStartDownload == true){
					return;
				}
				
				if(ConfigManager.isNetworkAvailableForDownload(DownloadService.this) == false)
					return;
				
				// Storage setting "0" is assumed when none is stored.
				String downloadStorage = Utils.getMediaHubData(mContext, "download_storage");
				if (downloadStorage == null) {
					downloadStorage = "0";
				}
				long sdFreeSize = Utils.getStorageTotalSpace(mContext, Integer.parseInt(downloadStorage));
				
				// Retries while fewer than DOWNLOAD_RETRY_LIMIT restarts have run, unless storage
				// "1" is selected and its space reads 0 or less. For example, count 3 on storage
				// "0" posts a retry, while count 10 goes to the failure branch.
				if(mDownloadRetryCount < DOWNLOAD_RETRY_LIMIT && !(downloadStorage.equals("1") && sdFreeSize <= 0)){
					long retryMills = 0;
					// No cause and no error mean a plain stop, which is retried at once with the
					// counter reset; otherwise the retry waits 30000 ms.
					if(mCancelCause < 0 && errorMsg == null){
						retryMills = 0;
						mDownloadRetryCount = 0;
					}else{
						retryMills = 30000;
					}
					Handler retry = new Handler();
					retry.postDelayed(new Runnable() {
						public void run() {
							// The retry does nothing unless the helper is ready, and it starts the
							// head only if no thread exists. The counter rises only when the
							// helper is ready.
							if (DownloadHelper.IsReady() == true) {
								if(mDownloadThread.size() <= 0){
									runRequestProcess();
								}
								mDownloadRetryCount ++;
							}
						}
					}, retryMills);
					
				}else{
					// When retrying stops, the toast reports either a removed storage card or low
					// memory. If nothing was written, the item is reset and its folder deleted.
					mDownloadRetryCount = 0;
					
					if (        downloadStorage.equals("1") &&
                                sdFreeSize <= 0) {
                        DownloadService.this.showToast(mContext, getText(R.string.downloading_file_removed));
                    } else {
                        DownloadService.this.showToast(mContext, getText(R.string.not_enough_memory));
                    }
					long downloadSize = Utils.getDownloadedFileSize(DownloadService.this, mDownloadInfo.mProductId, mDownloadInfo.mProductTitle, mDownloadInfo.mVideoAttrTypeCode);
					if(downloadSize <= 0){
						mDBController.updateFileStatus(DownloadService.this, mDownloadInfo.mProductId, "Downloadable");
						mDBController.updatePausedPosition(mDownloadInfo.mProductId, 0);
						mDBController.updateVideoAttrTypeCode(DownloadService.this, mDownloadInfo.mProductId, null);
						Utils.deleteDir(mDownloadInfo.mDownloadPath);
						Utils.checkAndDeleteProductIdFolder(mDownloadInfo.mDownloadPath,mDownloadInfo.mProductId);
					}
					
					// After this cause-2 broadcast, every remaining download is dropped: threads,
					// the whole queue and all notifications.
					Bundle b = new Bundle();
					b.putInt("com.samsung.mediahub.ics.download.cause", 2);
					b.putInt("com.samsung.mediahub.ics.download.cancel_productId", productId);
					b.putString("com.samsung.mediahub.ics.download.attr_type", attrTypeCode);
					Intent i = new Intent();
					i.setAction("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_CANCELED");
					i.putExtras(b);
					sendBroadcast(i);
					
					for(int j = 0; j < mDownloadThread.size(); j++){
						mDownloadThread.remove(j);
					}
					removeRequestAll();
										
					notificationManager.cancelAll();
					if(mCheckDevicePowerOff == false){
						Utils.setDownloadingInfo(mContext, null, null);
						Utils.insertMediaHubData(mContext, "downloading_notification_id", "");
					}
					
					// The thresholds are reset here too, so the next request begins with a fresh
					// license check.
					DrmManager.setRequestLicenseProcessing(true);
					DrmManager.setRequestCaptionLicenseProcessing(true);
					DrmManager.setNextProgressRequestLicense(FIRST_DRM_CHECK);
					DrmManager.setNextProgressRequestCaptionLicense(FIRST_DRM_CHECK);
				}
			}
			else if(msg.what == 3){
				mDownloadRetryCount = 0;
				
				// A storage failure gets the same teardown as exhausted retries, with no retry.
				// The parse runs only after the "1" check, so a null setting leads to the memory
				// toast.
				String downloadStorage = Utils.getMediaHubData(mContext, "download_storage");

            if ("1".equals(downloadStorage) && Utils.getStorageTotalSpace(mContext, Integer.parseInt(downloadStorage)) <= 0) {
                DownloadService.this.showToast(mContext, getText(R.string.downloading_file_removed));
			}else{
                DownloadService.this.showToast(mContext, getText(R.string.not_enough_memory));
            }

				long downloadSize = Utils.getDownloadedFileSize(DownloadService.this, mDownloadInfo.mProductId, mDownloadInfo.mProductTitle, mDownloadInfo.mVideoAttrTypeCode);
				if(downloadSize <= 0){
					mDBController.updateFileStatus(DownloadService.this, mDownloadInfo.mProductId, "Downloadable");
					mDBController.updatePausedPosition(mDownloadInfo.mProductId, 0);
					mDBController.updateVideoAttrTypeCode(DownloadService.this, mDownloadInfo.mProductId, null);
					Utils.deleteDir(mDownloadInfo.mDownloadPath);
					Utils.checkAndDeleteProductIdFolder(mDownloadInfo.mDownloadPath,mDownloadInfo.mProductId);
				}
				
				Bundle b = new Bundle();
				b.putInt("com.samsung.mediahub.ics.download.cause", 2);
				b.putInt("com.samsung.mediahub.ics.download.cancel_productId", productId);
				b.putString("com.samsung.mediahub.ics.download.attr_type", attrTypeCode);
				Intent i = new Intent();
				i.setAction("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_CANCELED");
				i.putExtras(b);
				sendBroadcast(i);
				
				for(int j = 0; j < mDownloadThread.size(); j++){
					mDownloadThread.remove(j);
				}
				removeRequestAll();
									
				notificationManager.cancelAll();
				if(mCheckDevicePowerOff == false){
					Utils.setDownloadingInfo(mContext, null, null);
					Utils.insertMediaHubData(mContext, "downloading_notification_id", "");
				}
				
				DrmManager.setRequestLicenseProcessing(true);
				DrmManager.setRequestCaptionLicenseProcessing(true);
				DrmManager.setNextProgressRequestLicense(FIRST_DRM_CHECK);
				DrmManager.setNextProgressRequestCaptionLicense(FIRST_DRM_CHECK);
				
			}
			
			// Every outcome clears the order id used for license requests.
			mOrderID = 0;

			// The started flag survives only a msg.what == 2 that still has retries left, so a
			// connectivity change during the wait still schedules a restart.
			if (msg.what != 2 || (msg.what == 2 && mDownloadRetryCount >= DOWNLOAD_RETRY_LIMIT)) {
                mIsStartedDownload = false;
            }
		}
	};
	
	/**
	 * Stores the player's paused position for the product that PlayerControl last recorded as
	 * played. Only the two paused-position actions are handled, and only when the intent has
	 * extras.
	 */
	class VideoPlayerReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Bundle data = intent.getExtras();
			if(action != null && data != null){
				if(action.equals("com.sdgtl.stamhubb.PAUSED_POSITION")
						|| action.equals("com.sec.android.app.videoplayer.PAUSED_POSITION")){
					int	productId	= PlayerControl.getPlayedProductId();
					long orderId	= PlayerControl.getPlayedOrderId();
					String videoAttrTypeCode = PlayerControl.getPlayedVideoAttrTypeCode();
					// A missing "paused_position" extra reads as 0 from the Bundle.
					long pausedPosition = data.getLong("paused_position");
					
					// The last-updated date is touched before the position is written. Clearing
					// the playing flag afterwards lets update_downloading broadcasts request
					// licenses again.
					ContentProviderBase cp = ContentProviderBase.getInstance(context);
					cp.setlastUpdatedDate();
					mDBController.updatePausedPosition(productId,pausedPosition);
					Utils.LogI("MediaHubAPP", "VideoPlayerReceiver - paused position = " + pausedPosition);
					
					PlayerControl.setmIsPlaying(false);
				}
			}
		}
	}
	
	/**
	 * On each connectivity change, refreshes first-play expiry times when browsing is possible and
	 * asks the UI to refresh. It then stops or restarts the running download, depending on whether
	 * a download network is now connected.
	 */
	class NetworkConnectivityReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = cm.getActiveNetworkInfo();
				
				// Expiry is recomputed for every product in the first-play list while a browsing
				// network is up.
				if(Utils.isNetworkAvailableForBrowsering(DownloadService.this) == true){
					ArrayList<CommonStructure.FristPlayList> firstPlayList = mDBController.getFirstPlayList();
					if(firstPlayList != null){
						for(int i = 0; i < firstPlayList.size(); i++){
							int productId = firstPlayList.get(i).mProductId;
							Utils.updateFirstPlayExpirationTime(DownloadService.this,productId);
						}
					}
				}
				
				sendBroadcast(new Intent("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_UI_UPDATE"));
				
				// Both the configured download rule and the active NetworkInfo must report a
				// connection.
				if (ConfigManager.isNetworkAvailableForDownload(DownloadService.this) == true && info != null && info.isConnected()) {
					mIsConnectionDownloadNetwork = true;
					
					// The previous value is kept so that a change of network can be detected.
					int preActiveNetwork = mCurrentActiveNetwork;
					mCurrentActiveNetwork = ConfigManager.getmCurrentActiveNetwork();
					// A restart pending from an earlier drop or change cancels and removes any
					// leftover thread, then starts the queue head with fresh DRM thresholds.
					if(mIsReStartDownload == true){
						if(mDownloadThread.size() > 0){
							mDownloadThread.get(0).setCanceled(true);
							mDownloadThread.remove(0);
						}
						
						mIsReStartDownload = false;
						if(mDownloadThread.size() <= 0){
							runRequestProcess();
							DrmManager.setRequestLicenseProcessing(true);
							DrmManager.setRequestCaptionLicenseProcessing(true);
							DrmManager.setNextProgressRequestLicense(FIRST_DRM_CHECK);
							DrmManager.setNextProgressRequestCaptionLicense(FIRST_DRM_CHECK);
						}
					}else{
						// A repeat event for network value 1 with no change is ignored. Any other
						// value, or a change, stops the current download with cause 1.
						if(mCurrentActiveNetwork == 1 && preActiveNetwork == mCurrentActiveNetwork)
							return;
						
						// A running download becomes a pending restart, which the next connected
						// event performs.
						if(mIsStartedDownload == true){
							mIsReStartDownload = true;
							mIsStartedDownload = false;
						}
						if(mDownloadInfo != null)
						{
						    NotificationManager notificationManager = (NotificationManager)DownloadService.this.getSystemService(NOTIFICATION_SERVICE);
						    
						    notificationManager.cancel(Integer.parseInt(String.format("%d%s", mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode)));
						    Bundle b = new Bundle();
    							b.putInt("com.samsung.mediahub.ics.download.cause", 1);
    							b.putInt("com.samsung.mediahub.ics.download.cancel_productId", mDownloadInfo.mProductId);
						    // Unlike the disconnect broadcast below, this cancel carries no
						    // attribute code.
						    b.putBundle("com.samsung.mediahub.ics.download.playinfo", null);
    							Intent i = new Intent();
    							i.setAction("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_CANCELED");
    							i.putExtras(b);
    							sendBroadcast(i);
						}
					}
				} else {
					// Without a download network, a running download is marked for restart, its
					// threads are cancelled, a network toast is shown and a cause-1 cancel is
					// broadcast.
					mIsConnectionDownloadNetwork = false;
					
					if(mIsStartedDownload == true){
						mIsStartedDownload = false;
						mIsReStartDownload = true;
					}
					
					if (mDownloadInfo != null) {
						for(int i = 0; i < mDownloadThread.size(); i++){
							mDownloadThread.get(i).setCanceled(true);
							mDownloadThread.remove(i);
						}
						
						mDownloadHelper.showNetworkErrorToast(DownloadService.this,false);
						
						NotificationManager notificationManager = (NotificationManager)DownloadService.this.getSystemService(NOTIFICATION_SERVICE);
						notificationManager.cancel(Integer.parseInt(String.format("%d%s", mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode)));
						Bundle b = new Bundle();
						b.putInt("com.samsung.mediahub.ics.download.cause", 1);
						b.putInt("com.samsung.mediahub.ics.download.cancel_productId", mDownloadInfo.mProductId);
						b.putString("com.samsung.mediahub.ics.download.attr_type", mDownloadInfo.mVideoAttrTypeCode);
						b.putBundle("com.samsung.mediahub.ics.download.playinfo", null);
						Intent i = new Intent();
						i.setAction("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_CANCELED");
						i.putExtras(b);
						sendBroadcast(i);
					}
					
				}
				Utils.printLogNetworkStatus(DownloadService.this,TAG);
			}
		}
		
	}
	

	/**
	 * Empties the queue from the head: an entry with nothing written is reset in the database, the
	 * running thread is cancelled if it belongs to that entry, and the entry's notification is
	 * removed. i stays 0, so every pass reads the new head.
	 */
	public void cancelAllDownload(){
		NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		
		int i = 0;
		while(mRequestQueue.size() > 0){		
			long downloadSize = Utils.getDownloadedFileSize(mContext,mRequestQueue.get(i).mProductId,mRequestQueue.get(i).mProductTitle,mRequestQueue.get(i).mVideoAttrTypeCode);
			if(downloadSize <= 0){
					mDBController.updateFileStatus(this, mRequestQueue.get(i).mProductId, "Downloadable");
					mDBController.updatePausedPosition(mRequestQueue.get(i).mProductId, 0);
					mDBController.updateVideoAttrTypeCode(DownloadService.this, mRequestQueue.get(i).mProductId, null);
			}
			
			if(mDownloadThread.size() > 0){
				if(mDownloadThread.get(0).getDownloadInfo().mProductId == mRequestQueue.get(i).mProductId){
					mDownloadThread.get(0).setCanceled(true);
				}
			}
			notificationManager.cancel(Integer.parseInt(String.format("%d%s", mRequestQueue.get(i).mProductId, mRequestQueue.get(i).mVideoAttrTypeCode)));
			mRequestQueue.remove(i);
		}
		
		runRequestProcess();
		DrmManager.setRequestLicenseProcessing(true);
		DrmManager.setRequestCaptionLicenseProcessing(true);
		DrmManager.setNextProgressRequestLicense(FIRST_DRM_CHECK);
		DrmManager.setNextProgressRequestCaptionLicense(FIRST_DRM_CHECK);
	}
	
	/**
	 * The IDownload interface that clients use to queue, cancel and query downloads; every method
	 * works on the same queue and thread list as the handlers.
	 */
	private IDownload.Stub mBinder = new IDownload.Stub() {
		// Queues info, prepares its download folder and starts it when nothing is running. If
		// another download is running, it preempts that download when info becomes the new head.
		@Override
		public void requestDownload(DownloadInfo info, boolean downPlay) throws RemoteException {
			
			// A request that is already queued moves to the head. A new one goes to the head when
			// its file is already on disk and downPlay is false, and to the tail otherwise.
			int index = hasRequestQueue(info.mProductId, info.mVideoAttrTypeCode);
			String downloadStorage = Utils.getMediaHubData(DownloadService.this, "download_storage");

			boolean isDirectPlay = Utils.checkDownloadFile(DownloadService.this,info.mProductId,info.mProductTitle,info.mVideoAttrTypeCode,downloadStorage);
			// Clearing the playing flag lets update_downloading broadcasts request licenses again.
			PlayerControl.setmIsPlaying(false);
			
			
			if(index >= 0){
				mRequestQueue.remove(index);
				mRequestQueue.add(0, info);
			}
			else{
			    if(isDirectPlay && downPlay == false){
                    mRequestQueue.add(0,info);
                }
                else{
                    mRequestQueue.add(info);
                }
			}
			
			for(int i = 0; i < mRequestQueue.size(); i++){
				Utils.LogI(TAG, "Service - requestDownload - index = " + i+ ", productId = "+mRequestQueue.get(i).mProductId);
			}
			
			// A new request gives retries a fresh budget.
			mDownloadRetryCount = 0;
			// Storage 0 is used when the setting is missing or "0", and storage 1 for any other
			// value. The path and its folder are prepared before any thread starts.
			int storageType = 1;
			if(downloadStorage == null || downloadStorage.equals("0"))
			{
				storageType = 0;
			}
			info.mDownloadPath = Utils.getFileDownloadPathByStorage(DownloadService.this, storageType, info.mVideoAttrTypeCode, info.mProductId);
			info.mTargetFolder = Utils.mkDirIfNecessary(info.mDownloadPath);
			
			Utils.LogI(TAG, "Service - requestDownload - mDownloadThread.size() = " + mDownloadThread.size());
			// With no thread running, this info is started directly, whatever its position in the
			// queue.
			if(mDownloadThread.size() <= 0){
				mDBController.updateFileStatus(DownloadService.this, info.mProductId, "Downloading");
				mDBController.updateVideoAttrTypeCode(DownloadService.this, info.mProductId, info.mVideoAttrTypeCode);
				runRequestProcess(info);
				
				DrmManager.setRequestLicenseProcessing(true);
				DrmManager.setRequestCaptionLicenseProcessing(true);
				DrmManager.setNextProgressRequestLicense(FIRST_DRM_CHECK);
				DrmManager.setNextProgressRequestCaptionLicense(FIRST_DRM_CHECK);	
			}
			else if(mDownloadThread.size() > 0 && mRequestQueue.size() > 0) {
				mDBController.updateFileStatus(DownloadService.this, info.mProductId, "Downloading");
				mDBController.updateVideoAttrTypeCode(DownloadService.this, info.mProductId, info.mVideoAttrTypeCode);
				// With a thread running, a head that differs from the running product preempts it:
				// the thread is cancelled with cause 0 and removed, and the new head starts. Only
				// the license threshold is reset here, not the caption one.
				if(mRequestQueue.get(0).mProductId != mDownloadThread.get(0).getDownloadInfo().mProductId) {
					mDownloadThread.get(0).setCanceled(true);
					mDownloadThread.get(0).setDownloadCancelCause(0);
					mDownloadThread.remove(0);
					runRequestProcess();
					DrmManager.setRequestLicenseProcessing(true);
					DrmManager.setNextProgressRequestLicense(FIRST_DRM_CHECK);
				}
			}
			// Clients refresh their lists on this broadcast after every request.
			sendBroadcast(new Intent("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_UI_UPDATE"));
		}
		
		// When a thread exists, the cancel targets the running product, and the thread's report to
		// mHandlerWorkFinish completes it. Otherwise files and database state are reset here
		// directly. Cause 0 keeps the entry queued, cause 2 always deletes files, and cause 1
		// resets only an item with nothing written.
		@Override
		public void cancelDownload(final DownloadInfo info, int cause) throws RemoteException {
			NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
			
			Utils.LogI(TAG, "Service - cancelDownload - cause = " + cause);
			
			if(mDownloadThread.size() > 0){
				
				int productId = mDownloadThread.get(0).getProductId();
				String productVideoAttrTypeCode = mDownloadThread.get(0).getProductVideoAttrTypeCode();
				// Recorded before the thread reports, so that the finish handler can tell this
				// cancel from an error.
				mCancelCause = cause;
				
				switch (cause) {
				case 0:
				case 1:
				case 5:
					// Cancels unless the thread is already cancelled with a cause set, so a
					// repeated cancel is not applied twice.
					if(mDownloadThread.get(0).isCanceled() != true || mDownloadThread.get(0).getDownloadCancelCause() == -1){
						mDownloadThread.get(0).setCanceled(true);
						mDownloadThread.get(0).setDownloadCancelCause(cause);
						notificationManager.cancel(Integer.parseInt(String.format("%d%s", productId, productVideoAttrTypeCode)));
						// Any URL request still in flight is dropped and its id zeroed, so a late
						// response is ignored.
						mContentProviderHelper.cancelMessage(mRequestDownloadUrl);
						mRequestDownloadUrl = 0;
						
						// Cause 5 marks the product with the expired status string and clears its
						// attribute code.
						if(cause == 5){
							mDBController.updateFileStatus(DownloadService.this, info.mProductId, getBaseContext().getResources().getString(R.string.my_media_expired));
							mDBController.updateVideoAttrTypeCode(DownloadService.this, info.mProductId, null);							
						}
					}
					break;
					
				// For the running product, cause 2 stops its thread and forgets mDownloadInfo. For
				// a queued product, it deletes that product's folders on both storages and
				// broadcasts the cancel at once.
				case 2:
				{
					// download cancelled
					// remove downloaded data 
					if (productId == info.mProductId
					        && productVideoAttrTypeCode.equals(info.mVideoAttrTypeCode)) {
						mDownloadThread.get(0).setCanceled(true);
						mDownloadThread.get(0).setDownloadCancelCause(cause);
						notificationManager.cancel(Integer.parseInt(String.format("%d%s", productId, productVideoAttrTypeCode)));
						mContentProviderHelper.cancelMessage(mRequestDownloadUrl);
						mRequestDownloadUrl = 0;
						mDownloadInfo = null;
					} 
					else {
					    
						String downloadPath = Utils.getFileDownloadPathByStorage(DownloadService.this,0,info.mVideoAttrTypeCode,info.mProductId);
						Utils.deleteDir(downloadPath);
						Utils.checkAndDeleteProductIdFolder(downloadPath,info.mProductId);

						if(Utils.getSDCardMountStatus(info.mContext) == 2)
						{
							downloadPath = Utils.getFileDownloadPathByStorage(DownloadService.this,1,info.mVideoAttrTypeCode,info.mProductId);
							Utils.deleteDir(downloadPath);
							Utils.checkAndDeleteProductIdFolder(downloadPath,info.mProductId);
						}

						// dequeue dummy request data from download queue
						mDBController.updateFileStatus(DownloadService.this, info.mProductId, "Downloadable");
						mDBController.updatePausedPosition(info.mProductId, 0);
						mDBController.updateVideoAttrTypeCode(DownloadService.this, info.mProductId, null);
						removeRequest(info.mProductId, info.mVideoAttrTypeCode);
						
						Bundle b = new Bundle();
						b.putInt("com.samsung.mediahub.ics.download.cause", cause);
						b.putInt("com.samsung.mediahub.ics.download.cancel_productId", info.mProductId);
						b.putString("com.samsung.mediahub.ics.download.attr_type", info.mVideoAttrTypeCode);
						Intent i = new Intent();
						i.setAction("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_CANCELED");
						i.putExtras(b);
						sendBroadcast(i);
					}
				}
				break;
				
				default:
					break;	
				}		
				
			} else if(mIsReTryRequestDownloadUrl) {
				// While the store retry is pending there is no thread to report, so a cancel
				// message with null error text is posted to mHandlerWorkFinish.
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = info.mProductId;
				msg.arg2 = Utils.changeToIntegerVideoAttrTypeCode(info.mVideoAttrTypeCode);
				msg.obj = null;
				if(mHandlerWorkFinish!=null)
					mHandlerWorkFinish.sendMessage(msg);
			} else {			
				// With no thread and no retry, every cause except 5 resets the item, deletes its
				// folder and broadcasts the cancel now.
				if (cause != 5)
				{
					
					String downloadPath = Utils.getFileDownloadPath(DownloadService.this, info.mVideoAttrTypeCode, info.mProductId, info.mProductTitle);
					Utils.deleteDir(downloadPath);
					Utils.checkAndDeleteProductIdFolder(downloadPath,info.mProductId);
					
					// dequeue dummy request data from download queue
					mDBController.updateFileStatus(DownloadService.this, info.mProductId, "Downloadable");
					mDBController.updatePausedPosition(info.mProductId, 0);
					mDBController.updateVideoAttrTypeCode(DownloadService.this, info.mProductId, null);
					removeRequest(info.mProductId, info.mVideoAttrTypeCode);
					notificationManager.cancel(Integer.parseInt(String.format("%d%s", info.mProductId, info.mVideoAttrTypeCode)));
					
					Bundle b = new Bundle();
					b.putInt("com.samsung.mediahub.ics.download.cause", cause);
					b.putInt("com.samsung.mediahub.ics.download.cancel_productId", info.mProductId);
					b.putString("com.samsung.mediahub.ics.download.attr_type", info.mVideoAttrTypeCode);
					Intent i = new Intent();
					i.setAction("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_CANCELED");
					i.putExtras(b);
					sendBroadcast(i);	
					
				}
			}
			
			// The running thread is removed for any cause but 2. For cause 2 it is removed only if
			// it is the cancelled product, so deleting a queued item leaves the running download
			// alone.
			if(mDownloadThread.size() > 0){
				int activieProductId = mDownloadThread.get(0).getProductId();
				String activeProductVideoAttrTypeCode = mDownloadThread.get(0).getProductVideoAttrTypeCode();
				
				if( (cause != 2) || 
						activieProductId == info.mProductId && activeProductVideoAttrTypeCode.equals(info.mVideoAttrTypeCode)){
					mDownloadThread.remove(0);	
				}
			} 
			
			// remove the content data from the device
			if (cause == 2) 
			{						
				// Cause 2 deletes the folders on both storages again and resets the database,
				// which also covers the running product.
				String downloadPath = Utils.getFileDownloadPathByStorage(DownloadService.this,0,info.mVideoAttrTypeCode,info.mProductId);
				Utils.deleteDir(downloadPath);
				Utils.checkAndDeleteProductIdFolder(downloadPath,info.mProductId);

				if(Utils.getSDCardMountStatus(info.mContext) == 2)
				{
					downloadPath = Utils.getFileDownloadPathByStorage(DownloadService.this,1,info.mVideoAttrTypeCode,info.mProductId);
					Utils.deleteDir(downloadPath);
					Utils.checkAndDeleteProductIdFolder(downloadPath,info.mProductId);
				}
				
				// dequeue dummy request data from download queue
				mDBController.updateFileStatus(DownloadService.this, info.mProductId, "Downloadable");
				mDBController.updatePausedPosition(info.mProductId, 0);
				mDBController.updateVideoAttrTypeCode(DownloadService.this, info.mProductId, null);
			}
			else if(cause == 1)
			{	
				// Cause 1 keeps a partial file and its status; an item with nothing written is
				// reset and its folder removed.
				long downloadSize = Utils.getDownloadedFileSize(DownloadService.this, info.mProductId, info.mProductTitle, info.mVideoAttrTypeCode);
				if(downloadSize <= 0)
				{
					mDBController.updateFileStatus(DownloadService.this, info.mProductId, "Downloadable");
					mDBController.updatePausedPosition(info.mProductId, 0);
					mDBController.updateVideoAttrTypeCode(DownloadService.this, info.mProductId, null);
					Utils.deleteDir(info.mDownloadPath);
					Utils.checkAndDeleteProductIdFolder(info.mDownloadPath,info.mProductId);
				}	
			}
			
			// Cause 0 leaves the entry queued so it can start again later, for example after
			// requestDownload has preempted it.
			if (cause != 0) {
				removeRequest(info.mProductId, info.mVideoAttrTypeCode);
			
			}
			
			notificationManager.cancel(Integer.parseInt(String.format("%d%s", info.mProductId, info.mVideoAttrTypeCode)));
			
			sendBroadcast(new Intent("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_UI_UPDATE"));
			
			// The next entry starts only for causes 1 and 2, and only when no store retry, URL
			// request or thread is pending.
			if (mIsReTryRequestDownloadUrl == false && mRequestDownloadUrl == 0 && mDownloadThread.size() <= 0
					&& (cause == 1 || cause == 2)) 
			{
				runRequestProcess();
				DrmManager.setRequestLicenseProcessing(true);
				DrmManager.setRequestCaptionLicenseProcessing(true);
				DrmManager.setNextProgressRequestLicense(FIRST_DRM_CHECK);
				DrmManager.setNextProgressRequestCaptionLicense(FIRST_DRM_CHECK);
			}
			
			// Any pending store retry is abandoned.
			mIsReTryRequestDownloadUrl = false;
			
		}


		// Cancels and drops every thread, all notifications and the whole queue at once. Unlike
		// the service's own cancelAllDownload, it leaves database statuses unchanged.
		@Override
		public void cancelAllDownload() throws RemoteException {
			NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
			
			for(int i = 0; i < mDownloadThread.size(); i++){
				mDownloadThread.get(i).setCanceled(true);
			}
			mDownloadThread.clear();
			notificationManager.cancelAll();
			removeRequestAll();
		}
		
		@Override
		public boolean isExistRunningThread() {
			if(mDownloadThread == null || mDownloadThread.size() <= 0)
				return false;			
			return true;
		}
		
		@Override
		public void removeRequestQueue(int product_id, String attrCode) throws RemoteException {
			removeRequest(product_id, attrCode);
		}
		
		@Override
		public void removeRequestAllQueque() throws RemoteException {
			removeRequestAll();
		}
		
		// A null attrCode matches any attribute code for the product.
		@Override
		public boolean hasDownloadQueue(int product_id, String attrCode) throws RemoteException {
			for(int i = 0; i < mRequestQueue.size() ; i++){
				if(mRequestQueue.get(i).mProductId == product_id &&
						(attrCode == null || mRequestQueue.get(i).mVideoAttrTypeCode.equals(attrCode)))
					return true;
			}
			return false;
		}
		
		// Asks for a license only after progress reaches DrmManager's next threshold and only
		// while license requests are enabled, using the order id stored by doWork.
		@Override
		public void requestDrmLicense(String filePath, int currentProgress) throws RemoteException {
		    
			if(currentProgress >= DrmManager.getNextProgressRequestLicense()){
				if(DrmManager.getRequestLicenseProcessing()){
					DrmManager.requestDrmLicense(filePath, mOrderID);			
				}
			}
		}		
		
		// Returns the attribute code of the first queued entry for the product, "99" when a second
		// entry for it is queued too, or null when there is none. For example, entries (7,"01")
		// and (7,"02") give "99", while (7,"02") alone gives "02".
		@Override
		public String getDownloadAttrTypeCode(int product_id) {
			String firstAttrCode = null;
			String secondAttrCode = null;
			boolean isFind = false;
			for(int i = 0; i < mRequestQueue.size(); i++){
				if(firstAttrCode == null && mRequestQueue.get(i).mProductId == product_id){
					firstAttrCode = mRequestQueue.get(i).mVideoAttrTypeCode;
				}
				else if(isFind == false && mRequestQueue.get(i).mProductId == product_id){
					secondAttrCode = mRequestQueue.get(i).mVideoAttrTypeCode;
					break;
				}
			}
			
			if(firstAttrCode != null && secondAttrCode != null){
				firstAttrCode = "99";
			}

			return firstAttrCode;
		}


		// Returns the queue head even before its thread exists, and null for an empty queue.
		@Override
		public DownloadInfo getDownloadingProductInfo() throws RemoteException {
			if(mRequestQueue.size() > 0)
				return mRequestQueue.get(0);
			
			return null;
		}
		
		// Gives -1 unless a thread exists and the queue is not empty.
		@Override
		public int getDownloadingProductId() throws RemoteException {
			if(mDownloadThread.size() <= 0 || mRequestQueue.size() <= 0)
				return -1;
			return mRequestQueue.get(0).mProductId;
		}
		
		@Override
		public String getDownloadingProductVideoAttrTypeCode() throws RemoteException {
			if(mDownloadThread.size() <= 0 || mRequestQueue.size() <= 0)
				return null;
			return mRequestQueue.get(0).mVideoAttrTypeCode;
		}
		
		
		// Returns the active thread's byte count only when its product is the one the helper
		// reports as downloading; every other case, including 0 bytes, gives -1.
		@Override
		public long getDownloadedFileLength() throws RemoteException {
			
			long downloadedSize = -1;
			if(mDownloadThread.size() > mActiveThreadIndex && mActiveThreadIndex >= 0){
				DownloadThread downloadThread = mDownloadThread.get(mActiveThreadIndex);
				DownloadInfo downloadInfo = downloadThread.getDownloadInfo();
				if(downloadInfo != null && mDownloadHelper.getDownloadingProductId() == downloadInfo.mProductId) 
				{
					downloadedSize = downloadThread.getDownloadedSize();
				}
				
				if(downloadedSize == 0){
					downloadedSize = -1;
				}
			}
			
			return downloadedSize;
		}


		// Routes a client's answer to the charge dialog into the same handling as
		// mHandlerChargesPopup.
		@Override
		public void chagePopupHandling(int state) throws RemoteException {
			
			
			chargesPopupHandling(state);
		}
	};
	
	/**
	 * Shows msg as a short toast unless type is -1; callers in this class pass 10.
	 */
	private void showErrorDialog(int type, Context context, CharSequence msg, Handler handler){
		if(type != -1){
			showToast(context, msg);
		}
	}
	
	private void showToast(Context context, CharSequence msg){
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Receives the charge dialog's answer in msg.what.
	 */
	public final Handler mHandlerChargesPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			chargesPopupHandling(msg.what);
		}
	}; 
	
	/**
	 * State 0 drops the head entry and tries the next one. State 1 goes ahead with the head,
	 * creating its thread and sending the URL request as runRequestProcess does, while any other
	 * state changes only the flags. In every case the dialog references and the restart flag are
	 * cleared and the UI is told to refresh.
	 */
	public void chargesPopupHandling(int state) {
		mChargesDialog = false;
		mAlertDialogHelper = null;
		switch(state)
		{
			case 0:
			{
				Utils.setDownloadingInfo(mContext, null, null);
				if(mRequestQueue.size() > 0){
					removeRequest(mRequestQueue.get(0).mProductId, mRequestQueue.get(0).mVideoAttrTypeCode);
					runRequestProcess();
				}
			}				
			break;
			
			case 1:
			{
			    Utils.setDownloadingInfo(mContext, null, null);
				if(mRequestQueue.size() > 0){
					mIsReTryRequestDownloadUrl = false;
					mDBController.updateFileStatus(this, mRequestQueue.get(0).mProductId, "Downloading");
					mDBController.updateVideoAttrTypeCode(this, mRequestQueue.get(0).mProductId, mRequestQueue.get(0).mVideoAttrTypeCode);
					// The thread is created but not started; doWork starts it once
					// mContentReceiver gets the response for mRequestDownloadUrl.
					mDownloadThread.add(new DownloadThread(this,mRequestQueue.get(0)));	
					mDownloadThread.get(0).setCanceled();
					mDownloadInfo = mRequestQueue.get(0);
					mDownloadThread.get(0).setName("Product ID - "+Integer.toString(mDownloadInfo.mProductId));
					mDownloadThread.get(0).setDownloadCancelCause(-1);
					Utils.LogI(TAG, "Service - chargesPopupHandling - info.mProductId = " + mRequestQueue.get(0).mProductId);				
					Bundle data = new Bundle();
					data.putLong("order_id",mRequestQueue.get(0).mOrderId);
					data.putLong("order_Item_Id",mRequestQueue.get(0).mOrderItemId);
					data.putInt("product_id",mRequestQueue.get(0).mProductId);
					data.putString("video_attr_type_code",mRequestQueue.get(0).mVideoAttrTypeCode);
					ArrayList<CommonStructure.FormatList> list = mDBController.getFormatList(this, mRequestQueue.get(0).mProductId);
					if(list != null && list.size() > 0){
						mRequestQueue.get(0).mDownloadType = Utils.getDownloadPlayTypeCode(mRequestQueue.get(0).mVideoAttrTypeCode, list);
					}
					else{
						mRequestQueue.get(0).mDownloadType = 1;
					}					
					data.putInt("download_type",mRequestQueue.get(0).mDownloadType);
					mRequestDownloadUrl = mContentProviderHelper.sendMessage(503,data);
				}
			}
			break;
			
			default:
			break;
		}
		
		mIsReStartDownload = false;
		sendBroadcast(new Intent("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_UI_UPDATE"));
	}
	
	/**
	 * Every message falls to the default case and is ignored; it is passed as the handler for
	 * server result errors.
	 */
	public final Handler mHandlerResultErrorPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				default:
					break;
			}
		}
	};
	
	/**
	 * Like mHandlerResultErrorPopup, but for the server-not-found case.
	 */
	public final Handler mHandlerNotFoundServerPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				default:
					break;
			}
		}
	};
	/**
	 * What 1 starts the queue head with fresh DRM thresholds if no thread is running; other values
	 * are ignored.
	 */
	public final Handler mHandlerResultPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			 case 1:
			 {
		        if(mDownloadThread.size() <= 0){
		        	runRequestProcess();
		        	DrmManager.setRequestLicenseProcessing(true);
					DrmManager.setRequestCaptionLicenseProcessing(true);
					DrmManager.setNextProgressRequestLicense(FIRST_DRM_CHECK);
					DrmManager.setNextProgressRequestCaptionLicense(FIRST_DRM_CHECK);
		        }
			}
			break;
			default:
			break;
			}
		}
	};
	
	/**
	 * Dispatches the broadcasts registered in onCreate: URL and purchase responses, sign-out,
	 * progress updates and shutdown.
	 */
	private BroadcastReceiver mContentReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {

			if (intent == null)
				return;
			
			String action = intent.getAction();
			if (action == null)
				return;
			
			if(action.equals("com.samsung.mediahub.ics.contentProvider.RESPONSE")) {
				
				Bundle data = intent.getExtras();
				if(data != null){
					RequestMessage  mRequestMsg = mContentProviderHelper.getRequestMessage(data);
					// Only the response to the pending URL request is handled here; other
					// responses are matched against the purchase request or ignored.
					if(mContentProviderHelper.checkReqestId(mRequestMsg,mRequestDownloadUrl)){// for DOWNLOAD_URL Request
						try{
							CommonStructure.ProductDownloadUrl result = (CommonStructure.ProductDownloadUrl) ContentRepository.getData(mRequestDownloadUrl);
							Intent downLoadIntent = new Intent(MediaHubLib.DOWNLOAD_RESULT_RESPONE);
							// A response for an item no longer queued, for example one cancelled
							// meanwhile, starts nothing and leaves the request id unchanged.
							if(hasRequestQueue(mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode) >= 0){
								// Result code 0 carries the content, index and caption URLs and
								// the file size. They are stored on the info and in the database
								// before doWork starts the thread.
								if(result != null && result.mResultCode == 0){
									mDownloadInfo.mUrl = result.mDownloadURL;
									mDownloadInfo.mIndexUrl = result.mIndexURL;
									mDownloadInfo.mContentFileSize = result.mFileSize;
									mDownloadInfo.mSubtitleDownloadUrl = result.mCaptionUrl;
									
									MHDatabaseController db = MHDatabaseController.getInstance(mContext);
									if(db != null){
										db.updateFileSize(mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode, mDownloadInfo.mContentFileSize);
									}	
									doWork();
									// The success broadcast uses state 0, result true and error
									// code -1.
									Bundle bun = new Bundle();
									bun.putInt("respone_state", 0);
									bun.putBoolean("respone_result", true);
									bun.putInt("respone_error_code", -1);
									bun.putString("respone_error_msg",null);
									downLoadIntent.putExtras(bun);
									Utils.LogI(TAG, "DOWNLOAD Success SendBroadcast");
									sendBroadcast(downLoadIntent);
								}
								else{
									// Any other result fails this item: threads are cancelled, the
									// product's first queue entry is removed, and an item with
									// nothing written is reset and its folder deleted.
									Bundle bun = new Bundle();
									for(int i = 0; i < mDownloadThread.size(); i++){
										mDownloadThread.get(i).setCanceled(true);
										mDownloadThread.remove(i);
									}

									if (mRequestQueue.size() > 0) {
										removeRequest(mDownloadInfo.mProductId);
									}

									long downloadSize = Utils.getDownloadedFileSize(DownloadService.this, mDownloadInfo.mProductId, mDownloadInfo.mProductTitle, mDownloadInfo.mVideoAttrTypeCode);
									Utils.LogI(DownloadService.TAG, "DownloadRequest fail downloadSize = "+downloadSize);
									if(downloadSize <= 0){
										mDBController.updateFileStatus(DownloadService.this, mDownloadInfo.mProductId, "Downloadable");
										mDBController.updatePausedPosition(mDownloadInfo.mProductId, 0);
										mDBController.updateVideoAttrTypeCode(DownloadService.this, mDownloadInfo.mProductId, null);
										Utils.deleteDir(mDownloadInfo.mDownloadPath);
										Utils.checkAndDeleteProductIdFolder(mDownloadInfo.mDownloadPath,mDownloadInfo.mProductId);
									}

									sendBroadcast(new Intent("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_UI_UPDATE"));
									CharSequence reqErrorMsg = null;
									int reqErrorDialog = -1;
									Handler reqErrorHandler = null;
									// A returned result gives state 3 with the server's code and
									// message, while no result at all gives state 1 with the
									// server-not-found text.
									if(result != null){
										reqErrorDialog = 10;
										reqErrorMsg = Utils.getErrorMessage(context,result.mClientMessage,result.mResultCode);
										reqErrorHandler = mHandlerResultErrorPopup;
										bun.putInt("respone_state", 3);
										bun.putInt("respone_error_code", result.mResultCode);
										bun.putString("respone_error_msg",result.mClientMessage);
									}
									else{
										reqErrorDialog = 10;
										reqErrorMsg = getText(R.string.could_not_find_server);
										reqErrorHandler = mHandlerNotFoundServerPopup;
										bun.putInt("respone_state", 1);
										bun.putInt("respone_error_code", -1);
										bun.putString("respone_error_msg",getString(R.string.could_not_find_server));
									}
									
									// The queue moves on to the next entry before the failure is
									// broadcast and shown as a toast.
									if(mDownloadThread.size() <= 0){
										Utils.LogI(TAG, "DownloadRequest runRequestProcess");
										runRequestProcess();
										DrmManager.setRequestLicenseProcessing(true);
										DrmManager.setRequestCaptionLicenseProcessing(true);
										DrmManager.setNextProgressRequestLicense(FIRST_DRM_CHECK);
										DrmManager.setNextProgressRequestCaptionLicense(FIRST_DRM_CHECK);
									}
								
									NotificationManager notificationManager = (NotificationManager)DownloadService.this.getSystemService(NOTIFICATION_SERVICE);
									notificationManager.cancel(Integer.parseInt(String.format("%d%s", mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode)));
									bun.putBoolean("respone_result", false);
									downLoadIntent.putExtras(bun);
									Utils.LogI(TAG,"DOWNLOAD Fail reqErrorMsg = "+reqErrorMsg);
									sendBroadcast(downLoadIntent);
									showErrorDialog(reqErrorDialog, mDownloadInfo.mContext, reqErrorMsg, reqErrorHandler);
								}
								mRequestDownloadUrl = 0;
							}
						}
						catch(ClassCastException e){
							// If the repository holds another type under this id, the same URL
							// request is sent again and its new id is kept.
							Bundle bun = new Bundle();
							bun.putLong("order_id",mDownloadInfo.mOrderId);
							bun.putLong("order_Item_Id",mDownloadInfo.mOrderItemId);
							bun.putInt("product_id",mDownloadInfo.mProductId);
							bun.putString("video_attr_type_code",mDownloadInfo.mVideoAttrTypeCode);
							bun.putInt("download_type",mDownloadInfo.mDownloadType);
							mRequestDownloadUrl = mContentProviderHelper.sendMessage(503,bun);
						}
					}
					else if(mContentProviderHelper.checkReqestId(mRequestMsg,mRequestIdPurchase)){// for purchase info request
						// On success, the due date of the product that PlayerControl last recorded
						// as played is saved.
						try{
							CommonStructure.UserPurchaseProductInfo result = (CommonStructure.UserPurchaseProductInfo) ContentRepository.getData(mRequestMsg.reqId);
							int reqErrorDialog = -1;
							CharSequence reqErrorMsg = null;
							Handler reqErrorHandler = null;
							if(result != null){
								if(result.mResultCode == 0){
									mDBController.updateDueDate(PlayerControl.getPlayedProductId(),result.mDueDate);
								}
								else{
									reqErrorMsg = Utils.getErrorMessage(context,result.mClientMessage,result.mResultCode);
									reqErrorDialog = 10;
									reqErrorHandler = mHandlerResultErrorPopup;
								}								
							}
							else{
								reqErrorDialog = 10;
								reqErrorMsg = getText(R.string.could_not_find_server);
								reqErrorHandler = mHandlerNotFoundServerPopup;
							}
						}
						catch(ClassCastException e){
							// A type mismatch sends the purchase request again for the played
							// order id.
							Bundle data1 = new Bundle();
							data1.putLong("order_id",PlayerControl.getPlayedOrderId());
							mRequestIdPurchase = mContentProviderHelper.sendMessage(507, data1);
						}
					} 
					
				}
			}
			else if(action.equals("com.samsung.mediahub.ics.contentProvider.RESPONSE_IMAGE_UPDATED")) {
				// nothing to do
			}
			else if (action.equals("android.intent.action.SAMSUNGACCOUNT_SIGNOUT_COMPLETED")) {
				// The provider is signed out and all downloads are cancelled only when no account
				// remains after sign-out.
				String accountId = Utils.getCurrentSAMSUNGAccountFromAccountManager(context);
				if(accountId == null){
					ContentProviderBase cp = Main.getContentProviderBase(DownloadService.this);
					cp.setSignOut();
					mDownloadHelper.cancelAllDownload();
				}

			} else if (action.equals("osp.signin.SAMSUNG_ACCOUNT_SIGNOUT")) {}
			else if(action.equals("android.intent.action.REGISTRATION_CANCELED"))   {}
			else if(action.equals("update_downloading"))
			{	
				// Progress updates from the download drive the DRM license requests. They are
				// skipped while the player is playing or when no thread exists.
				Bundle b = intent.getExtras();
				if(b != null && mDownloadThread != null){
					try {
						if(mDownloadThread.size() > 0 && PlayerControl.ismIsPlaying() != true){
							File targetFile = mDownloadThread.get(0).getTargetFile();
							File subTitlefile = mDownloadThread.get(0).getSubTileFile();
							DownloadInfo downloadingProductInfo = mDownloadHelper.getDownloadingProductInfo();
							String subtitleDownloadUrl = downloadingProductInfo.mSubtitleDownloadUrl;
							long order_id = b.getLong("order_id");
							String pricingTypeCode = b.getString("pricing_type_code");
							long downloadedSize = b.getLong("current");
							long contentFilieSize = b.getLong("total");
							// Converts "current" and "total" to a percentage: 5242880 of 20971520
							// bytes gives 25. A total of 0 makes the division non-finite, so the
							// int cast gives Integer.MAX_VALUE for a nonzero current and 0 for 0
							// of 0.
							int currentProgress = Math.max(-1, (int) (downloadedSize * 100.0 / contentFilieSize));

							if(targetFile != null){
								ContentProviderBase cp = Main.getContentProviderBase(DownloadService.this);
								if(cp != null){
									cp.getDomainSupportYn();
								}

								if(currentProgress >= DrmManager.getNextProgressRequestLicense()){
										// The license is requested while DrmManager still allows
										// requests. It is also requested once when the first check
										// is armed and more than FIRST_CHECK_SIZE bytes are on
										// disk. Clearing checkDrmLicense limits that size-based
										// request to once per start.
										if(DrmManager.getRequestLicenseProcessing() || (checkDrmLicense == true && mDownloadThread.get(0).getDownloadedSize() > FIRST_CHECK_SIZE) ){
											DrmManager.requestDrmLicense(targetFile.getAbsolutePath(), order_id);
											checkDrmLicense = false;
									}
									
										// A caption license is requested only for a non-empty
										// subtitle URL whose extension is not ".smi", once
										// progress passes the caption threshold, while caption
										// requests are enabled and the subtitle file exists.
										if (subtitleDownloadUrl != null && !subtitleDownloadUrl.isEmpty()) {
											if (currentProgress >= DrmManager.getNextProgressRequestCaptionLicense()) {
												if (!".smi".equals(Utils.getFileNameExtensionFromUrl(subtitleDownloadUrl))) {
													if (DrmManager.getRequestCaptionLicenseProcessing()) {
														if (subTitlefile != null) {
															DrmManager.requestDrmCaptionLicense(subTitlefile.getAbsolutePath());
														}
													}
												}
											}
										}
								}
							}

						}
					}
					catch(Exception e){
						// Any exception in this chain is logged, and only this one update is lost.
						Utils.LogE("MediaHubAPP", "REQUEST_LICENSE error",e);
					}					
				}
			}  else if(action.equals(Intent.ACTION_SHUTDOWN)){
				// Recorded so that the finish handler keeps the stored downloading info while the
				// device shuts down.
				mCheckDevicePowerOff = true;
			}

		}
	};
}
