/*
 * Acts as the client for a bound download service. getInstance(Context) binds the service through
 * a static ServiceConnection, and once connected, each request goes over the IDownload binder
 * interface. Before requestDownload forwards a new download, it checks the network policy and the
 * free space on the chosen storage (phone memory or SD card) and records that choice; if a check
 * fails it shows a dialog or sends a failure broadcast instead. The last request is kept in
 * instance fields so the dialog Handlers and changeDownloadStorage can retry it on the SD card.
 * Service state lives in static fields shared by all callers; disconnect() unbinds and init()
 * clears them.
 */
package com.samsung.mediahub.ics.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.StatFs;
import android.widget.Toast;

import com.samsung.mediahub.ics.R;
import com.samsung.mediahub.ics.common.AlertDialogHelper;
import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.lib.MediaHubLib;

import java.util.ArrayList;

public class DownloadHelper {
    
    /**
     * Error code put into the failure broadcast that requestDownload sends when the current
     * network is not allowed for downloads.
     */
    public static final int FAIL_TO_SEND_MESSAGE = -1;
    
    /**
     * Set by getInstance(Context) and cleared by init(); getInstance() with no arguments returns
     * null until the first getInstance(Context) call.
     */
    private static DownloadHelper mInstance = null;
    
    /**
     * Context from the first getInstance(Context) call, used for binding, broadcasts and storage
     * paths and by the static connection callbacks.
     */
    private static Context mContext = null;
    /**
     * Binder proxy set in onServiceConnected and nulled on disconnect; the forwarding methods test
     * it for null and fall back to a default result.
     */
    private static IDownload mDownloadService = null;
    /**
     * True from onServiceConnected until onServiceDisconnected or init(); getInstance(Context)
     * binds only while it is false.
     */
    private static boolean mIsReady = false;
    
    /**
     * Last request given to requestDownload, together with mAddQueue; the dialog Handlers and
     * changeDownloadStorage resend both, so they need requestDownload to have run first.
     */
    private DownloadInfo mDownloadInfo = null;
    private boolean mAddQueue = false;
    
    private ContentProviderBase base = null;
    
    /**
     * Private so that instances come only from getInstance(Context), which sets mContext before
     * calling this.
     */
    private DownloadHelper() {
        base = ContentProviderBase.getInstance(mContext);
    	
        Utils.printAppInfo(mContext);
    }
    
    public static DownloadHelper getInstance() {
        return mInstance;
    }
    
    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test keeps two threads from both creating an instance and binding twice. Binding is
     * asynchronous, so the returned instance may have no service until onServiceConnected runs;
     * callers can wait for the READY broadcast or check IsReady().
     */
    public static DownloadHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (DownloadHelper.class) {
                if (mInstance == null) {
                    mContext = context;
                    mInstance = new DownloadHelper();
                    
                    if (!mIsReady) {
                        Intent intent = new Intent(context, DownloadService.class);
                        // Binds through the application context, so the binding is not tied to the
                        // calling component; BIND_AUTO_CREATE starts the service if it is not
                        // already running.
                        context.getApplicationContext().bindService(intent, mSrvConn, Context.BIND_AUTO_CREATE);
                    }
                }
            }
        }
        
        return mInstance;
    }
    
    /**
     * Returns 1 when the request was forwarded and 0 when a space or SD card check showed a dialog
     * instead. Returns -1 when the network is not allowed, the service is not bound, or the binder
     * call throws.
     */
    public long requestDownload(DownloadInfo downloadInfo, boolean addQueue) {
        boolean isBooleanReturn = false;
        // Saved before any check so that a dialog shown below can retry this same request through
        // its Handler.
        mDownloadInfo = downloadInfo;
        mAddQueue = addQueue;
        
        if (ConfigManager.isNetworkAvailableForDownload(downloadInfo.mContext)) {
            try {
                if (mDownloadService != null) {
                    if (!Utils.checkNeedSignIn(mContext)) {
                        // Called with 60 only when Utils.checkNeedSignIn reports false.
                        base.setNeedCheckAccountVerify(60);
                    }
                    // A stored storage choice of "0" selects path index 0; any other value,
                    // including a different string, takes the SD card branch.
                    if (Utils.getMyStorage(downloadInfo.mContext).equals("0")) { //phone memory
                        StatFs statFs = new StatFs(Utils.getStoragePath(mContext, 0));
                        // Both factors are widened to long before multiplying so large volumes do
                        // not overflow int: 1,000,000 blocks of 4096 bytes give 4,096,000,000
                        // bytes, above Integer.MAX_VALUE.
                        long availableSpace = (long) statFs.getAvailableBlocks() * (long) statFs.getBlockSize();
                        // The bytes still needed are the file size minus what is already
                        // downloaded, so a resumed download only needs room for the rest; the test
                        // is strict, so free space exactly equal to the need fails.
                        if (availableSpace > (downloadInfo.mContentFileSize - downloadInfo.mDownloadedSize)) {
                            // Store the chosen download storage
                            Utils.insertMediaHubData(downloadInfo.mContext, "download_storage", "0");
                            mDownloadService.requestDownload(downloadInfo, addQueue);
                            isBooleanReturn = true;
                        }
                        else {
                            // Shortfall in megabytes as a fraction: 314,572,800 missing bytes give
                            // 300.0, which is formatted into the not_enough_space text.
                            double ReqAdditionalFreeSpace = (double) ((downloadInfo.mContentFileSize - downloadInfo.mDownloadedSize - availableSpace) / (1024.0 * 1024.0));
                            String magDialog = String.format(downloadInfo.mContext.getText(R.string.not_enough_space).toString(), ReqAdditionalFreeSpace);
                            // The answer to this dialog arrives at mHandlerChangeStoragePopup,
                            // which retries the saved mDownloadInfo on the SD card.
                            AlertDialogHelper.showChangeStorageDialog(downloadInfo.mContext, downloadInfo.mContext.getText(R.string.app_name), magDialog, mHandlerChangeStoragePopup);
                        }
                    }
                    else { //sd card
                        // The SD card path is used only when the mount status is exactly 2; any
                        // other status leads to the insert-card dialog.
                        if (Utils.getSDCardMountStatus(mContext) == 2) {
                            StatFs statFs = new StatFs(Utils.getStoragePath(mContext, 1));
                            long availableSpace = (long) statFs.getAvailableBlocks() * (long) statFs.getBlockSize();
                            if (availableSpace > (downloadInfo.mContentFileSize - downloadInfo.mDownloadedSize)) {
                                // Store the chosen download storage
                                Utils.insertMediaHubData(downloadInfo.mContext, "download_storage", "1");
                                mDownloadService.requestDownload(downloadInfo, addQueue);
                                isBooleanReturn = true;
                            }
                            else {
                                // Truncated to whole megabytes but raised to at least 1, so a
                                // shortfall of 524,288 bytes (0.5 MB) is shown as 1 rather than 0.
                                int ReqAdditionalFreeSpace = (int) ((downloadInfo.mContentFileSize - downloadInfo.mDownloadedSize - availableSpace) / (1024.0 * 1024.0));
                                if (ReqAdditionalFreeSpace == 0) {
                                    ReqAdditionalFreeSpace = 1;
                                }
                                String magDialog = String.format(downloadInfo.mContext.getText(R.string.unable_to_download).toString(), ReqAdditionalFreeSpace);
                                // No handler is passed, so this dialog only informs and no retry
                                // follows.
                                AlertDialogHelper.showPositiveButtonDialog(downloadInfo.mContext, downloadInfo.mContext.getText(R.string.app_name), magDialog, null);
                            }
                        }
                        else {
                            String magDialog = downloadInfo.mContext.getText(R.string.insert_sd_card).toString();
                            AlertDialogHelper.showChangeStorageDialog(downloadInfo.mContext, downloadInfo.mContext.getText(R.string.app_name), magDialog, mHandlerInsertSDCardPopup);
                        }
                    }
                    
                    // Reached only with a bound service; an unbound service or a RemoteException
                    // falls through to -1 below.
                    return (isBooleanReturn ? 1 : 0);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        else {
            String popupString;
            // The popup text follows the stored network preference: null or "03" gives the
            // Wi-Fi-only message, and any other value gives the Wi-Fi-or-4G one.
            String inputstring = Utils.getMediaHubData(downloadInfo.mContext, "download_network");
            if (inputstring != null && !"03".equals(inputstring)) {
                popupString = downloadInfo.mContext.getString(R.string.connect_to_wifi_or_4g_popup);
            }
            else {
                popupString = downloadInfo.mContext.getString(R.string.connect_to_wifi_popup);
            }
            
            // The failure goes out as a broadcast, not a dialog: state 5, result false, error code
            // FAIL_TO_SEND_MESSAGE, and the chosen popup text as the message.
            Intent sendIntent = new Intent(MediaHubLib.DOWNLOAD_RESULT_RESPONE);
            Bundle b = new Bundle();
            b.putInt("respone_state", 5);
            b.putBoolean("respone_result", false);
            b.putInt("respone_error_code", FAIL_TO_SEND_MESSAGE);
            b.putString("respone_error_msg", popupString);
            sendIntent.putExtras(b);
            downloadInfo.mContext.sendBroadcast(sendIntent);
        }
        
        return (long) -1;
    }
    
    /**
     * This and the following proxies forward one call to the service. They fall back to -1, null
     * or false when the service is not bound or the binder call throws, so callers cannot tell
     * those cases from a real -1, null or false answer.
     */
    public int getDownloadingProductId() {
        try {
            if (mDownloadService != null) {
                return mDownloadService.getDownloadingProductId();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }
    
    public String getDownloadAttrTypeCode(int productId)
    {
        try {
            if (mDownloadService != null) {
                return mDownloadService.getDownloadAttrTypeCode(productId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
        return null;
    }
    
    public String getDownloadingProductVideoAttrTypeCode() {
        try {
            if (mDownloadService != null) {
                return mDownloadService.getDownloadingProductVideoAttrTypeCode();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public DownloadInfo getDownloadingProductInfo() {
        try {
            if (mDownloadService != null) {
                return mDownloadService.getDownloadingProductInfo();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    public long getDownloadedFileLength() {
        try {
            if (mDownloadService != null) {
                return mDownloadService.getDownloadedFileLength();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }
    
    /**
     * Returns false both when the pair is not queued and when the service cannot be asked.
     */
    public boolean hasDownloadQueue(int productId, String videoAttrTypeCode) {
        boolean isBooleanReturn = false;
        try {
            if (mDownloadService != null) {
                isBooleanReturn = mDownloadService.hasDownloadQueue(productId, videoAttrTypeCode);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
        return isBooleanReturn;
    }
    
    /**
     * Also false when the service is unbound, which downloadReStart then treats as no running
     * download.
     */
    public boolean isExistRunningThread() {
        boolean isBooleanReturn = false;
        try {
            if (mDownloadService != null) {
                isBooleanReturn = mDownloadService.isExistRunningThread();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        
        return isBooleanReturn;
    }
    
    public void cancelDownload(DownloadInfo downloadInfo, int reason) {
        try {
            if (mDownloadService != null) {
                mDownloadService.cancelDownload(downloadInfo, reason);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    public void cancelAllDownload() {
        try {
            if (mDownloadService != null) {
                mDownloadService.cancelAllDownload();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    public void removeRequestQueque(int productId, String videoAttrTypeCode) {
        try {
            if (mDownloadService != null) {
                mDownloadService.removeRequestQueue(productId, videoAttrTypeCode);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    public void removeRequestAllQueque() {
        try {
            if (mDownloadService != null) {
                mDownloadService.removeRequestAllQueque();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    public void reorderDownload(ArrayList<DownloadInfo> downloadInfoList) {
        
    }
    
    /**
     * Passes the popup id unchanged to the service's chagePopupHandling.
     */
    public void chargePopupHandling(int popupId) {
        try {
            if (mDownloadService != null) {
                mDownloadService.chagePopupHandling(popupId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Static so that bindService and unbindService always get the same connection object, as
     * unbinding requires. Both callbacks announce the change by broadcast through mContext, so
     * mContext must still be set when they run.
     */
    private static ServiceConnection mSrvConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Utils.LogI("MediaHubAPP", "DownloadHelper.mSrvConn.onServiceConnected()");
            // asInterface wraps the binder in a proxy, or returns the local object when the
            // service runs in the same process.
            mDownloadService = IDownload.Stub.asInterface(service);
            mIsReady = true;
            // Listeners can wait for this broadcast before calling methods that need the service.
            mContext.sendBroadcast(new Intent("com.samsung.mediahub.ics.download.READY"));
        }
        
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Utils.LogI("MediaHubAPP", "DownloadHelper.mSrvConn.onServiceDisconnected()");
            // Called when the service's process stops unexpectedly; the binding stays registered,
            // so the system may call onServiceConnected again later.
            mDownloadService = null;
            mIsReady = false;
            mContext.sendBroadcast(new Intent("com.samsung.mediahub.ics.download.DISCONNECTED"));
        }
    };
    
    /**
     * Unbinds and sends DISCONNECTED itself, because onServiceDisconnected is not called for a
     * deliberate unbind, then clears all static state. Any exception, such as one from unbinding a
     * connection that is not bound, is only printed.
     */
    public void disconnect() {
        try {
            if (mContext != null) {
                mContext.getApplicationContext().unbindService(mSrvConn);
                mContext.sendBroadcast(new Intent("com.samsung.mediahub.ics.download.DISCONNECTED"));
                
                init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean IsReady() {
        return mIsReady;
    }
    
    /**
     * Clears every static field so the next getInstance(Context) builds a new instance and binds
     * again; the old instance's saved request and Handlers are left as they are.
     */
    public static void init() {
        mIsReady = false;
        mInstance = null;
        mContext = null;
        mDownloadService = null;
    }
    
    /**
     * Resumes an interrupted download when no download thread is running. It reads the product id
     * and video attribute code saved under downloading_product_id and
     * downloading_video_attr_type_code, rebuilds the request from the database entry, and sends it
     * as a non-queued request. Nothing happens if either value is missing, the product is not
     * found, or the network is not allowed, and no space check is made.
     */
    public void downloadReStart(Context context)
    {
        if (!isExistRunningThread()) { // not exist RunningThread
            int nProductId;
            String videoAttrTypeCode; 
            
            MHDatabaseController dbController = MHDatabaseController.getInstance(context);
            String downloadingProductIdString = Utils.getMediaHubData(context, "downloading_product_id");
            String downloadingVideoAttrTypeCodeString = Utils.getMediaHubData(context, "downloading_video_attr_type_code");
                        
            if (downloadingProductIdString != null && downloadingVideoAttrTypeCodeString != null) {
            	// Integer.valueOf throws NumberFormatException if the stored id is not a decimal
            	// integer; nothing here catches it.
            	nProductId = Integer.valueOf(downloadingProductIdString);
                videoAttrTypeCode = downloadingVideoAttrTypeCodeString;

                CommonStructure.MyMediaList myMediaList = dbController.getMyMediaList(nProductId);
                if (myMediaList != null) {
                	DownloadInfo downloadInfo = new DownloadInfo(context, myMediaList, videoAttrTypeCode);
                	Utils.LogI("MediaHubAPP", "Download ReStart - productId = " + myMediaList.mProductId + " / VideoAttrTypeCode = " + myMediaList.mReqVideoAttrTypeCode);
                	if (ConfigManager.isNetworkAvailableForDownload(downloadInfo.mContext)) {
                		try {
                            if (mDownloadService != null) {
                                mDownloadService.requestDownload(downloadInfo, false);
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                	}
                }
            }
        }    
    }
    
    /**
     * Retries the saved request on the SD card with the same space check as requestDownload, so
     * mDownloadInfo must have been set by an earlier requestDownload call.
     */
    public void changeDownloadStorage() {
        if (Utils.getSDCardMountStatus(mContext) == 2) {
            StatFs statFs = new StatFs(Utils.getStoragePath(mContext, 1));
            long availableSpace = (long) statFs.getAvailableBlocks() * (long) statFs.getBlockSize();
            if (availableSpace > (mDownloadInfo.mContentFileSize - mDownloadInfo.mDownloadedSize)) {
                try {
                    // Store the chosen download storage
                    Utils.insertMediaHubData(mDownloadInfo.mContext, "download_storage", "1");
                    mDownloadService.requestDownload(mDownloadInfo, mAddQueue);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            else {
                // Truncated toward zero, so a shortfall of 1.9 MB is shown as 1.
                int ReqAdditionalFreeSpace = (int) ((mDownloadInfo.mContentFileSize - mDownloadInfo.mDownloadedSize - availableSpace) / (1024.0 * 1024.0));
                String magDialog = String.format(mDownloadInfo.mContext.getText(R.string.unable_to_download).toString(), ReqAdditionalFreeSpace);
                AlertDialogHelper.showPositiveButtonDialog(mDownloadInfo.mContext, mDownloadInfo.mContext.getText(R.string.app_name), magDialog, null);
            }
        }
        else {
            String magDialog = mDownloadInfo.mContext.getText(R.string.insert_sd_card).toString();
            AlertDialogHelper.showChangeStorageDialog(mDownloadInfo.mContext, mDownloadInfo.mContext.getText(R.string.app_name), magDialog, mHandlerInsertSDCardPopup);
        }
    }
    
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * created the instance, and that thread must have one. A message with what == 1 retries the
     * saved request on the SD card; other values do nothing.
     */
    public final Handler mHandlerChangeStoragePopup = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
            {
                // Retry the download on the sd card
                if (Utils.getSDCardMountStatus(mContext) == 2) {
                    StatFs statFs = new StatFs(Utils.getStoragePath(mContext, 1));
                    long availableSpace = (long) statFs.getAvailableBlocks() * (long) statFs.getBlockSize();
                    if (availableSpace > (mDownloadInfo.mContentFileSize - mDownloadInfo.mDownloadedSize)) {
                        try {
                            // Store the chosen download storage
                            Utils.insertMediaHubData(mDownloadInfo.mContext, "download_storage", "1");
                            mDownloadService.requestDownload(mDownloadInfo, mAddQueue);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        // Here the shortfall stays fractional, e.g. 0.5 for 524,288 bytes, whereas
                        // the SD branch of requestDownload rounds it to whole megabytes with a
                        // minimum of 1.
                        double ReqAdditionalFreeSpace = (double) ((mDownloadInfo.mContentFileSize - mDownloadInfo.mDownloadedSize - availableSpace) / (1024.0 * 1024.0));
                        String magDialog = String.format(mDownloadInfo.mContext.getText(R.string.unable_to_download).toString(), ReqAdditionalFreeSpace);
                        AlertDialogHelper.showPositiveButtonDialog(mDownloadInfo.mContext, mDownloadInfo.mContext.getText(R.string.app_name), magDialog, null);
                    }
                } else {
                    String magDialog = mDownloadInfo.mContext.getText(R.string.insert_sd_card).toString();
                    // If the card is still not mounted, the next dialog is answered by
                    // mHandlerInsertSDCardPopup, so the user can insert a card and retry.
                    AlertDialogHelper.showDefaultDialog(mDownloadInfo.mContext, mDownloadInfo.mContext.getText(R.string.app_name), magDialog, mHandlerInsertSDCardPopup);
                }
            }
            default:
                break;
            }
        }
    };
    
    /**
     * Runs the same SD card retry after the insert-card dialog; when the card is still not
     * mounted, it shows that dialog again with itself as handler, so each positive answer without
     * a card repeats the prompt.
     */
    public final Handler mHandlerInsertSDCardPopup = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
            {
                // Retry the download on the sd card
                if (Utils.getSDCardMountStatus(mContext) == 2) {
                    StatFs statFs = new StatFs(Utils.getStoragePath(mContext, 1));
                    long availableSpace = (long) statFs.getAvailableBlocks() * (long) statFs.getBlockSize();
                    if (availableSpace > (mDownloadInfo.mContentFileSize - mDownloadInfo.mDownloadedSize)) {
                        try {
                            // Store the chosen download storage
                            Utils.insertMediaHubData(mDownloadInfo.mContext, "download_storage", "1");
                            mDownloadService.requestDownload(mDownloadInfo, mAddQueue);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        double ReqAdditionalFreeSpace = (double) ((mDownloadInfo.mContentFileSize - mDownloadInfo.mDownloadedSize - availableSpace) / (1024.0 * 1024.0));
                        String magDialog = String.format(mDownloadInfo.mContext.getText(R.string.unable_to_download).toString(), ReqAdditionalFreeSpace);
                        AlertDialogHelper.showPositiveButtonDialog(mDownloadInfo.mContext, mDownloadInfo.mContext.getText(R.string.app_name), magDialog, null);
                    }
                } else {
                    String magDialog = mDownloadInfo.mContext.getText(R.string.insert_sd_card).toString();
                    AlertDialogHelper.showDefaultDialog(mDownloadInfo.mContext, mDownloadInfo.mContext.getText(R.string.app_name), magDialog, mHandlerInsertSDCardPopup);
                }
            }
            default:
                break;
            }
        }
    };
    
    /**
     * Shows why a download cannot start. With no active network it shows the disconnected toast.
     * With a network that ConfigManager rejects, the toast follows download_network: "03" or unset
     * gives Wi-Fi only, "02" gives Wi-Fi or 4G, and any other value gives no toast. When mbSend is
     * true, a UI update broadcast follows only in that rejected-network case.
     */
    public void showNetworkErrorToast(Context ct,boolean mbSend)
    {
        ConnectivityManager connManager= (ConnectivityManager)ct.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            AlertDialogHelper.showToast(ct, ct.getText(R.string.network_disconnected), Toast.LENGTH_LONG);
        }
        else {
            if (!ConfigManager.isNetworkAvailableForDownload(ct)) {
                String inputstring = Utils.getMediaHubData(ct, "download_network");
                if ("03".equals(inputstring) || inputstring == null) {
                    Utils.LogI("MediaHubDownload", "show wifi only error toast");
                    AlertDialogHelper.showToast(ct, ct.getText(R.string.connect_to_wifi_popup), Toast.LENGTH_LONG);
                }
                else if ("02".equals(inputstring)) {
                    Utils.LogI("MediaHubDownload", "show wifi or 4g error toast");
                    AlertDialogHelper.showToast(ct, ct.getText(R.string.connect_to_wifi_or_4g_popup), Toast.LENGTH_LONG);
                }
                
                if (mbSend == true) {
                    ct.sendBroadcast(new Intent("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_UI_UPDATE"));
                }
            }
        }
    }
}
