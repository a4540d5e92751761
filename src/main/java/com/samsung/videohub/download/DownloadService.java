/*
 * Queues video download requests that clients send through the IDownload binder, and runs them one
 * at a time, normally taking the head of mRequestQueue. runRequestProcess may first show a charges
 * dialog. It then creates a DownloadThread and sends request 503 through ContentProviderHelper.
 * The matching RESPONSE broadcast fills in the URLs and calls doWork, which starts the thread. The
 * thread reports back through mHandlerWorkFinish, which updates the database, notifications and
 * broadcasts, then starts the next queued item or schedules a retry. Receivers react to
 * connectivity changes, paused positions, progress updates that drive DRM license requests,
 * account sign-out and shutdown.
 */
package com.samsung.videohub.download;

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

import com.samsung.videohub.R;
import com.samsung.videohub.common.AlertDialogHelper;
import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.PlayerControl;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.config.ConfigManager;
import com.samsung.videohub.constant.Constant;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.samsung.videohub.contentProvider.ContentProviderHelper;
import com.samsung.videohub.contentProvider.ContentRepository;
import com.samsung.videohub.contentProvider.RequestMessage;
import com.samsung.videohub.database.MHDatabaseController;
import com.samsung.videohub.drm.DrmManager;

import java.io.File;
import java.util.ArrayList;

public class DownloadService extends Service {
	/**
	 * Binder methods work directly on mRequestQueue, mDownloadThread and the static flags, which
	 * are the same state the finish handler and the receivers change. Any new method has to keep
	 * the same rule: a download is live only while its DownloadThread is in mDownloadThread.
	 */
	private IDownload.Stub mBinder = new IDownload.Stub() {
		// Returns 1 on every path. An entry already queued for the same product and attribute code
		// moves to index 0. A new entry goes to index 0 only when a file already exists and
		// addQueue is false; otherwise it is appended. With no thread, this request starts. With a
		// thread, the running download is replaced when the queue head has a different product id.
		@Override
		public long requestDownload(final DownloadInfo info, final boolean addQueue) throws RemoteException {
			// queue에 있는지 확인
            int index = hasRequestQueue(info.mProductId, info.mVideoAttrTypeCode);
            String downloadStorage = Utils.getVideoHubData(DownloadService.this, "download_storage");
            boolean isDownloaded = Utils.checkDownloadFile(DownloadService.this, info.mProductId, info.mProductTitle,
                    info.mVideoAttrTypeCode, downloadStorage);
            // The update_downloading branch of mContentReceiver skips DRM license requests while
            // the playing flag is set, so clearing it here lets license checks run for the new
            // download.
            PlayerControl.setmIsPlaying(false);

            if (index >= 0) {
				// queue에 있으면 맨 앞으로 옮긴다
                mRequestQueue.remove(index);
                mRequestQueue.add(0, info);
            } else {
			    // 받은 파일이 있고 대기열 추가 요청이 아니면 맨 앞에 넣는다
                if (isDownloaded && !addQueue) {
                    mRequestQueue.add(0, info);
                } else {
                    mRequestQueue.add(info);
                }
            }

            for (int i = 0; i < mRequestQueue.size(); i++) {
                Utils.LogI("VideoHubDownload", "Service - requestDownload - index = " + i + ", productId = "
                        + mRequestQueue.get(i).mProductId);
            }

			// A fresh request restarts the retry budget that the message-2 path of
			// mHandlerWorkFinish counts up to 10.
			mDownloadRetryCount = 0;

            boolean isSdCardMounted = false;

            // A missing or "0" download_storage value selects storage 0; any other value selects
            // storage 1. info.mDownloadPath set here is later read by the success branch to build
            // the broadcast file_path, and by the reset paths to delete partial files.
            if (downloadStorage == null || downloadStorage.equals("0")) {
                isSdCardMounted = false;
            } else {
                isSdCardMounted = true;
            }

            info.mDownloadPath = Utils.getFileDownloadPathByStorage(DownloadService.this, isSdCardMounted ? 1 : 0,
                    info.mVideoAttrTypeCode, info.mProductId);
            info.mTargetFolder = Utils.mkDirIfNecessary(info.mDownloadPath);

			Utils.LogI("VideoHubDownload", "Service - requestDownload - mDownloadThread.size() = " + mDownloadThread.size());
            // With no thread, this request is started directly even when it was appended behind
            // other entries, so the running item can differ from mRequestQueue.get(0).
            if (mDownloadThread.size() <= 0) {
                mDBController.updateFileStatus(DownloadService.this, info.mProductId, "Downloading");
                mDBController.updateVideoAttrTypeCode(info.mProductId, info.mVideoAttrTypeCode);
                runRequestProcess(info);
                // Turning license processing on and moving both progress thresholds back to 0
                // makes the first progress update of the new download request its licenses. The
                // same four calls follow every place that starts a new download.
                DrmManager.setRequestLicenseProcessing(true);
                DrmManager.setRequestCaptionLicenseProcessing(true);
                DrmManager.setNextProgressRequestLicense(0);
                DrmManager.setNextProgressRequestCaptionLicense(0);
            } else if (mDownloadThread.size() > 0
                    && mRequestQueue.size() > 0) {
                mDBController.updateFileStatus(DownloadService.this, info.mProductId, "Downloading");
                mDBController.updateVideoAttrTypeCode(info.mProductId, info.mVideoAttrTypeCode);
                // 맨 앞의 요청이 받는 중인 것과 다르면 지금 받는 것을 멈추고 새로 시작한다
                if (mRequestQueue.get(0).mProductId != mDownloadThread.get(0).getDownloadInfo().mProductId) {
                    // Cause 0 is recorded on the old thread. It is removed from the list before
                    // runRequestProcess so that index 0, which the finish handler reads, refers to
                    // the new thread.
                    mDownloadThread.get(0).setCanceled(true);
                    mDownloadThread.get(0).setDownloadCancelCause(0);
                    mDownloadThread.remove(0);
                    runRequestProcess();
                    DrmManager.setRequestLicenseProcessing(true);
                    DrmManager.setNextProgressRequestLicense(0);
                }
            }

            sendBroadcast(new Intent("com.samsung.videohub.download.ACTION_DOWNLOAD_UI_UPDATE"));
			return 1;
		}

		@Override
		public void cancelDownload(final DownloadInfo info, int cause) throws RemoteException {

			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			Intent intentDownloadCanceled = null;
			Bundle bundleDownloadCanceled = new Bundle();

			Utils.LogI("VideoHubDownload", "Service - cancelDownload - cause = " + cause);
			
			if (mDownloadThread.size() > 0 ) {
				int productId_ = mDownloadThread.get(0).getProductId();
				String attrType = mDownloadThread.get(0).getProductVideoAttrTypeCode();
				// Kept in the static mCancelCause so that mHandlerWorkFinish, when the cancelled
				// thread reports back, puts this cause in its canceled broadcast; the handler sets
				// it back to -1.
				mCancelCause = cause;

				switch (cause) {
				case 0:
				case 1:
				case 5:
				    // runRequestProcess gives each new thread cause -1, so a thread that was never
				    // cancelled with a cause passes even if its cancelled flag reads true. A
				    // second cancel of a thread that already holds a cause is ignored.
				    if (!mDownloadThread.get(0).isCanceled() || mDownloadThread.get(0).getDownloadCancelCause() == -1) {
	                    mDownloadThread.get(0).setCanceled(true);
	                    mDownloadThread.get(0).setDownloadCancelCause(cause);
						// remove : Notification
						notificationManager.cancel(Integer.parseInt(String.format("%d%s", productId_, attrType)));
						// Abandons the outstanding request 503. Zero means no request is pending,
						// which the restart check near the end of this method requires.
						mContentProviderHelper.cancelMessage(mRequestDownloadUrl);
						mRequestDownloadUrl = 0;
						if (cause == 5) {
	                        mDBController.updateFileStatus(DownloadService.this, info.mProductId, "Expired");
	                        mDBController.updateVideoAttrTypeCode(info.mProductId, null);
						}
					}
					break;
				case 2:
					// Cause 2 matches on both product id and attribute code, so cancelling one
					// attribute code of the running product leaves the thread alone.
					if (productId_ == info.mProductId && attrType.equals(info.mVideoAttrTypeCode)) {
	                    mDownloadThread.get(0).setCanceled(true);
	                    mDownloadThread.get(0).setDownloadCancelCause(cause);
						// remove : Notification
						notificationManager.cancel(Integer.parseInt(String.format("%d%s", productId_, attrType)));
						mContentProviderHelper.cancelMessage(mRequestDownloadUrl);
						mRequestDownloadUrl = 0;
					} else {
						// 받는 중이 아닌 항목은 받은 파일을 삭제한다
						String downloadPath = Utils.getFileDownloadPathByStorage(DownloadService.this, 0, info.mVideoAttrTypeCode, info.mProductId);
						Utils.deleteDir(downloadPath);
						Utils.checkAndDeleteProductIdFolder(downloadPath, info.mProductId);
						if (Utils.getSDCardMountStatus(info.mContext) == 2) {
							downloadPath = Utils.getFileDownloadPathByStorage(DownloadService.this, 1, info.mVideoAttrTypeCode, info.mProductId);
							Utils.deleteDir(downloadPath);
							Utils.checkAndDeleteProductIdFolder(downloadPath, info.mProductId);
						}
                        mDBController.updateFileStatus(DownloadService.this, info.mProductId, "Downloadable");
                        mDBController.updatePausedPosition(info.mProductId, 0);
                        mDBController.updateVideoAttrTypeCode(info.mProductId, null);
						removeRequest(info.mProductId, info.mVideoAttrTypeCode);

						bundleDownloadCanceled.putInt("com.samsung.videohub.download.cause", cause);
						bundleDownloadCanceled.putInt("com.samsung.videohub.download.cancel_productId", info.mProductId);
						bundleDownloadCanceled.putString("com.samsung.videohub.download.attr_type", info.mVideoAttrTypeCode);
						intentDownloadCanceled = new Intent();
						intentDownloadCanceled.setAction("com.samsung.videohub.download.ACTION_DOWNLOAD_CANCELED");
						intentDownloadCanceled.putExtras(bundleDownloadCanceled);
						sendBroadcast(intentDownloadCanceled);
					}
					break;
				default:
					break;
				}
			} else if (mIsReTryRequestDownloadUrl) {
			    Message msg = new Message();
			    msg.what = 1;
                msg.arg1 = info.mProductId;
                msg.arg2 = Utils.changeToIntegerVideoAttrTypeCode(info.mVideoAttrTypeCode);
                msg.obj = null;
                if (mHandlerWorkFinish != null) {
                    mHandlerWorkFinish.sendMessage(msg);
                }
            } else if (cause != 5) {
				String downloadPath = Utils.getFileDownloadPath(DownloadService.this, info.mVideoAttrTypeCode, info.mProductId, info.mProductTitle);
				Utils.deleteDir(downloadPath);
				Utils.checkAndDeleteProductIdFolder(downloadPath, info.mProductId);
                mDBController.updateFileStatus(DownloadService.this, info.mProductId, "Downloadable");
                mDBController.updateVideoAttrTypeCode(info.mProductId, null);
				mDBController.updatePausedPosition(info.mProductId, 0);
				removeRequest(info.mProductId, info.mVideoAttrTypeCode);
				notificationManager.cancel(Integer.parseInt(String.format("%d%s", info.mProductId, info.mVideoAttrTypeCode)));

				bundleDownloadCanceled.putInt("com.samsung.videohub.download.cause", cause);
				bundleDownloadCanceled.putInt("com.samsung.videohub.download.cancel_productId", info.mProductId);
				bundleDownloadCanceled.putString("com.samsung.videohub.download.attr_type", info.mVideoAttrTypeCode);

				intentDownloadCanceled = new Intent();
				intentDownloadCanceled.setAction("com.samsung.videohub.download.ACTION_DOWNLOAD_CANCELED");
				intentDownloadCanceled.putExtras(bundleDownloadCanceled);
				sendBroadcast(intentDownloadCanceled);
			}

			// The thread stays only when cause 2 named a different item than the one running.
			if (mDownloadThread.size() > 0 ) {
				int productId_ = mDownloadThread.get(0).getProductId();
				String attrType = mDownloadThread.get(0).getProductVideoAttrTypeCode();
				if (cause != 2 || (productId_ == info.mProductId && attrType.equals(info.mVideoAttrTypeCode))) {
					mDownloadThread.remove(0);
				}
			}

			// Cause 2 always ends with the named item's files gone on both storages, and its row
			// Downloadable with paused position 0, whichever branch ran above.
			if (cause == 2) {
				String downloadPath = Utils.getFileDownloadPathByStorage(DownloadService.this, 0, info.mVideoAttrTypeCode, info.mProductId);
				Utils.deleteDir(downloadPath);
				Utils.checkAndDeleteProductIdFolder(downloadPath, info.mProductId);
				if (Utils.getSDCardMountStatus(mContext) == 2) {
					downloadPath = Utils.getFileDownloadPathByStorage(DownloadService.this, 1, info.mVideoAttrTypeCode, info.mProductId);
					Utils.deleteDir(downloadPath);
					Utils.checkAndDeleteProductIdFolder(downloadPath, info.mProductId);
				}
				mDBController.updateFileStatus(DownloadService.this, info.mProductId, "Downloadable");
				mDBController.updatePausedPosition(info.mProductId, 0);
				mDBController.updateVideoAttrTypeCode(info.mProductId, null);
            } else if (cause == 1 && Utils.getDownloadedFileSize(DownloadService.this, info.mProductId,
                    info.mProductTitle, info.mVideoAttrTypeCode) <= 0) {
                mDBController.updateFileStatus(DownloadService.this, info.mProductId, "Downloadable");
                mDBController.updatePausedPosition(info.mProductId, 0);
                mDBController.updateVideoAttrTypeCode(info.mProductId, null);
                Utils.deleteDir(info.mDownloadPath);
                Utils.checkAndDeleteProductIdFolder(info.mDownloadPath, info.mProductId);
            }

			// Cause 0 keeps the request queued; every other cause removes it.
			if (cause != 0) {
				removeRequest(info.mProductId, info.mVideoAttrTypeCode);
			}
			notificationManager.cancel(Integer.parseInt(String.format("%d%s", info.mProductId, info.mVideoAttrTypeCode)));

			sendBroadcast(new Intent("com.samsung.videohub.download.ACTION_DOWNLOAD_UI_UPDATE"));
            // The next item starts only when no URL retry is waiting, no request 503 is
            // outstanding, no thread exists, and the cause is 1 or 2.
            if (!mIsReTryRequestDownloadUrl && mRequestDownloadUrl == 0 && mDownloadThread.size() <= 0
                    && (cause == 1
                    || cause == 2 ))
            {
                    runRequestProcess();

                    DrmManager.setRequestLicenseProcessing(true);
                    DrmManager.setRequestCaptionLicenseProcessing(true);
                    DrmManager.setNextProgressRequestLicense(0);
                    DrmManager.setNextProgressRequestCaptionLicense(0);
            }
            // The 3 s runnable scheduled in runRequestProcess does not read this flag. It decides
            // by the thread list and the queue head, which removeRequest above may already have
            // changed.
            mIsReTryRequestDownloadUrl = false;
		}

		@Override
		public void cancelAllDownload() throws RemoteException {
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			for (int i = 0; i < mDownloadThread.size(); i++) {
				mDownloadThread.get(i).setCanceled(true);
			}

			mDownloadThread.clear();

			notificationManager.cancelAll();

			removeRequestAll();
		}

		@Override
		public boolean isExistRunningThread() {
			if (mDownloadThread != null && mDownloadThread.size() > 0)
				return true;
			else
				return false;
		}

		@Override
		public boolean hasDownloadQueue(int productId, String videoAttrTypeCode) throws RemoteException {
			for (int i = 0; i < mRequestQueue.size(); i++) {
				if (mRequestQueue.get(i).mProductId == productId
						&& (videoAttrTypeCode == null || mRequestQueue.get(i).mVideoAttrTypeCode.equals(videoAttrTypeCode))) {
					return true;
				}
			}

			return false;
		}

		@Override
		public void removeRequestQueque(int productId, String videoAttrTypeCode) throws RemoteException {
			removeRequest(productId, videoAttrTypeCode);
		}

		@Override
		public void removeRequestAllQueque() throws RemoteException {
			removeRequestAll();
		}
		
		@Override
		public void requestDrmLicense(String downloadPath, final int current) throws RemoteException {
			if (current >= DrmManager.getNextProgressRequestLicense() && DrmManager.getRequestLicenseProcessing()) {
				DrmManager.requestDrmLicense(downloadPath, mOrderID);
			}
		}

		@Override
		public String getDownloadAttrTypeCode(int productId) {
			String type1 = null;
			String type2 = null;
			for (int i = 0; i < mRequestQueue.size(); i++) {
				if (type1 == null && mRequestQueue.get(i).mProductId == productId) {
					type1 = mRequestQueue.get(i).mVideoAttrTypeCode;
				} else if (type2 == null && mRequestQueue.get(i).mProductId == productId) {
					type2 = mRequestQueue.get(i).mVideoAttrTypeCode;
					break;
				}
			}
			/**
             *  모두 다 받는 경우
             */
			if (type1 != null && type2 != null) {
				return "99";
			}
			
			return type1;
		}
		
		@Override
		public DownloadInfo getDownloadingProductInfo() throws RemoteException {
			if (mRequestQueue.size() > 0) {
				return mRequestQueue.get(0);
			}
			return null;
		}
		
		@Override
		public int getDownloadingProductId() throws RemoteException {
			if (mDownloadThread.size() > 0 && mRequestQueue.size() > 0) {
				return mRequestQueue.get(0).mProductId;
			}
			return -1;
		}
		
		@Override
		public String getDownloadingProductVideoAttrTypeCode() throws RemoteException {
			if (mDownloadThread.size() > 0 && mRequestQueue.size() > 0) {
				return mRequestQueue.get(0).mVideoAttrTypeCode;
			}
			return null;
		}

        /**
         * 현재 다운로드 중인 파일의 다운로드된 크기를 리턴한다
         *
         */
        @Override
        public long getDownloadedFileLength() throws RemoteException {
            // Returns -1 in several cases: when mActiveThreadIndex is outside the list, when the
            // thread has no info, or when DownloadHelper reports a different downloading product.
            // A size of 0 is also reported as -1, so callers cannot tell "not started" from "no
            // bytes yet".
            if (mDownloadThread.size() > mActiveThreadIndex && mActiveThreadIndex >= 0) {
                DownloadThread downloadThread = mDownloadThread.get(mActiveThreadIndex);
                DownloadInfo downloadInfo = downloadThread.getDownloadInfo();

                if (downloadInfo == null || mDownloadHelper.getDownloadingProductId() != downloadInfo.mProductId) {
                    return -1;
                } else {
                    long downloadedSize = downloadThread.getDownloadedSize();
                    return downloadedSize == 0 ? -1 : downloadedSize;
                }
            }
            return -1;
        }
        
        @Override
        public void chagePopupHandling(int index) throws RemoteException {
        	chargesPopupHandling(index);
        }
	};

	public DownloadService() {
	}

	// ====================================================================
	@Override
	public IBinder onBind(Intent arg0) {
		// Every client receives the same binder, so all clients share one queue.
		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	// ====================================================================
	@Override
	public void onCreate() {
		super.onCreate();
        // The helpers are fetched before any receiver is registered, because the receivers and
        // binder methods use them without null checks.
        mDownloadHelper = DownloadHelper.getInstance(this);
		mDBController = MHDatabaseController.getInstance(this);
		mContentProviderHelper = ContentProviderHelper.getInstance(this);

        // When no download network exists at creation, mCurrentActiveNetwork stays -1. The first
        // connectivity event therefore never takes the unchanged-Wi-Fi early return.
        if (ConfigManager.isNetworkAvailableForDownload(this)) {
            mCurrentActiveNetwork = ConfigManager.getmCurrentActiveNetwork();
		}

		DrmManager.setRequestLicenseProcessing(true);
		DrmManager.setRequestCaptionLicenseProcessing(true);
		DrmManager.setNextProgressRequestLicense(0);
		DrmManager.setNextProgressRequestCaptionLicense(0);
		
		mNetworkConnectivityReceiver = new NetworkConnectivityReceiver();
		IntentFilter networkConnectivityRecevierIntentFilter = new IntentFilter();
		networkConnectivityRecevierIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Connectivity changes drive the pause and restart of downloads handled in
		// NetworkConnectivityReceiver.
		registerReceiver(mNetworkConnectivityReceiver, networkConnectivityRecevierIntentFilter);

		mVideoPlayerReceiver = new VideoPlayerReceiver();
		IntentFilter videoPlayerReceiverIntentFilter = new IntentFilter();
		videoPlayerReceiverIntentFilter.addAction("com.sec.android.app.videoplayer.ACTION_MEDIA_HUB_STATUS");
		videoPlayerReceiverIntentFilter.addAction("com.sec.android.app.videoplayer.ACTION_MEDIA_HUB_PROGRESS");
		videoPlayerReceiverIntentFilter.addAction("com.sdgtl.stamhubb.PAUSED_POSITION");
		videoPlayerReceiverIntentFilter.addAction("com.sec.android.app.videoplayer.PAUSED_POSITION");
		// Paused-position broadcasts from the video player are saved to the database by
		// VideoPlayerReceiver.
		registerReceiver(mVideoPlayerReceiver, videoPlayerReceiverIntentFilter);
		IntentFilter filter = new IntentFilter("com.samsung.videohub.contentProvider.RESPONSE");
		filter.addAction("com.samsung.videohub.contentProvider.RESPONSE_IMAGE_UPDATED");
		filter.addAction("osp.signin.SAMSUNG_ACCOUNT_SIGNOUT");
		filter.addAction("android.intent.action.SAMSUNGACCOUNT_SIGNOUT_COMPLETED");
		filter.addAction("android.intent.action.REGISTRATION_CANCELED");
		filter.addAction("update_downloading");
		filter.addAction(Intent.ACTION_SHUTDOWN);
		// mContentReceiver is a field initialised inline, so it is always registered here; this is
		// why onDestroy unregisters it without a null check.
		registerReceiver(mContentReceiver, filter);
	}

	// ====================================================================
	@Override
	public void onDestroy() {
		if (mNetworkConnectivityReceiver != null) {
			unregisterReceiver(mNetworkConnectivityReceiver);
			mNetworkConnectivityReceiver = null;
		}

		if (mVideoPlayerReceiver != null) {
			unregisterReceiver(mVideoPlayerReceiver);
			mVideoPlayerReceiver = null;
		}

		if (DownloadHelper.IsReady()) {
			DownloadHelper.init();
		}

		// mContext is static, so it is shared across instances and cleared here; doWork sets it
		// again from the next DownloadInfo.
		mContext = null;
		
		unregisterReceiver(mContentReceiver);
		
		super.onDestroy();
	}

	// ====================================================================
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY makes the system recreate the service after its process is killed, but the
		// queue lives only in instance fields.
		return Service.START_STICKY;
	}

	// ====================================================================
	private void removeRequest(int productId) {
		for (int i = 0; i < mRequestQueue.size(); i++) {
			if (productId == mRequestQueue.get(i).mProductId) {
				mRequestQueue.remove(i);
				break;
			}
		}
	}

	/**
	 * Calls equals on each queued entry's attribute code, so queued entries need a non-null code;
	 * a null argument matches nothing.
	 */
	private void removeRequest(int productId, String videoAttrTypeCode) {
		for (int i = 0; i < mRequestQueue.size(); i++) {
			if (mRequestQueue.get(i).mProductId == productId && mRequestQueue.get(i).mVideoAttrTypeCode.equals(videoAttrTypeCode)) {
				mRequestQueue.remove(i);
				break;
			}
		}
	}

	private void removeRequestAll() {
		mRequestQueue.clear();
	}

	/**
	 * Returns the queue position of the product and attribute pair, or -1; requestDownload uses it
	 * to move an existing request to the front.
	 */
	public int hasRequestQueue(int productId, String videoAttrTypeCode) {
		for (int i = 0; i < mRequestQueue.size(); i++) {
			if (mRequestQueue.get(i).mProductId == productId && mRequestQueue.get(i).mVideoAttrTypeCode.equals(videoAttrTypeCode)) {
				return i;
			}
		}

		return -1;
	}

	// ====================================================================
	private void runRequestProcess() {
		if (mRequestQueue.size() > 0) {
			runRequestProcess(mRequestQueue.get(0));
		}
	}

	/**
	 * Returns the index of the thread already working on this pair, or -1; runRequestProcess uses
	 * it to avoid creating a second thread.
	 */
	public int hasDownloadThread(int productId, String videoAttrTypeCode) {

		for (int i = 0; i < mDownloadThread.size(); i++) {
			DownloadInfo downloadInfo = mDownloadThread.get(i).getDownloadInfo();
			if (downloadInfo.mProductId == productId && downloadInfo.mVideoAttrTypeCode.equals(videoAttrTypeCode)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Prepares a download for info, or defers it. It is skipped when a thread for the pair exists
	 * or a charges dialog is open. It waits 3 s and retries when the server settings are not
	 * ready. It shows the charges dialog when the setting asks for one. Otherwise it creates an
	 * unstarted thread and sends request 503; the response later reaches doWork.
	 */
	private void runRequestProcess(final DownloadInfo info) {
		int index = hasDownloadThread(info.mProductId, info.mVideoAttrTypeCode);

		if (index < 0 && !mChargesDialog) {
			ContentProviderBase contentProviderBase = ContentProviderBase.getInstance(info.mContext);
	        // Store URL, shop id, channel id and language code must all be loaded before request
	        // 503 can be built.
	        if(contentProviderBase != null && contentProviderBase.getStoreUrl(true) != null && contentProviderBase.getShopId() != null && contentProviderBase.getChannelId() != null && contentProviderBase.getLanguageCode() != null) {
	        	int chargesDownloadSetting = ConfigManager.isDisplayChargePopupForDownload(this);
				Utils.LogI("VideoHubDownload", "runRequestProcess mChargesDialog = " + mChargesDialog);
				Utils.LogI("VideoHubDownload", "runRequestProcess ConfigManager.isDisplayChargePopupForDownload(DownloadService.this) = " + chargesDownloadSetting);
		        // Settings other than -1 and 3 ask the user first. Nothing is created, and the
		        // answer arrives through mHandlerChargesPopup. If the dialog could not be shown,
		        // the start choice 1 is handed to DownloadHelper.
		        if (chargesDownloadSetting > -1 && chargesDownloadSetting != 3) {
			        Utils.LogI("VideoHubDownload", "runRequestProcess Show ChargePopup");
		        	if (mAlertDialogHelper == null || !mAlertDialogHelper.isShowing()) {
			        	mAlertDialogHelper = AlertDialogHelper.showChargesDialog(info.mContext, mHandlerChargesPopup);
			        	if (mAlertDialogHelper == null || !mAlertDialogHelper.isShowing()) {
			        		if (mDownloadHelper != null) {
			        			mDownloadHelper.chargePopupHandling(1);
			        		}
			        	} else {
			        		// While set, runRequestProcess returns early; chargesPopupHandling
			        		// clears it.
			        		mChargesDialog = true;
			        	}
			        }
		        	return;
		        }

				Utils.LogI("VideoHubDownload", "runRequestProcess request Download ");

				// Clearing the retry flag tells cancelDownload that no 3 s URL retry is pending
				// for this request.
				mIsReTryRequestDownloadUrl = false;
				mDBController.updateFileStatus(this, info.mProductId, "Downloading");
				mDBController.updateVideoAttrTypeCode(info.mProductId, info.mVideoAttrTypeCode);
				// The thread is created but not started; doWork starts it once the URLs arrive.
				// mActiveThreadIndex points at the newly added thread.
				mDownloadThread.add(new DownloadThread(this, info));
				mActiveThreadIndex = mDownloadThread.size() -1;
				// These calls configure index 0, which is the new thread only when the list was
				// empty before the add.
				mDownloadThread.get(0).setCanceled();
				// mDownloadInfo is the shared current item that doWork, the response receiver and
				// the finish handler read. It is the queue entry object itself, so changes to it
				// also change the queued entry.
				mDownloadInfo = info;
				mDownloadThread.get(0).setName("Product ID - " + Integer.toString(mDownloadInfo.mProductId));
				mDownloadThread.get(0).setDownloadCancelCause(-1);
				Utils.LogI("VideoHubDownload", "Service - runRequestProcess - info.mProductId = " + info.mProductId);
				Bundle data = new Bundle();
				data.putLong("order_id", info.mOrderId);
				data.putLong("order_Item_Id", info.mOrderItemId);
				data.putInt("product_id", info.mProductId);
				data.putString("video_attr_type_code", info.mVideoAttrTypeCode);
				// The download type comes from the product's format list, with 1 as the default
				// when no formats are stored.
				ArrayList<CommonStructure.FormatList> formatList = mDBController.getFormatList(this, info.mProductId);
				if (formatList != null && formatList.size() > 0) {
					info.mDownloadType = Utils.getDownloadPlayTypeCode(info.mVideoAttrTypeCode, formatList);
				} else {
					info.mDownloadType = 1;
				}
				data.putInt("download_type", info.mDownloadType);

				// The returned id lets mContentReceiver match the RESPONSE broadcast to this
				// request.
				mRequestDownloadUrl = mContentProviderHelper.sendMessage(503, data);
	        } else {
	        	// 서버 정보가 아직 준비되지 않았으면 3초 후에 다시 요청한다
	        	mIsReTryRequestDownloadUrl = true;
	        	Handler handler = new Handler();
	        	handler.postDelayed(new Runnable() {
	        		@Override
	        		public void run() {
	        			if (mDownloadThread.size() <= 0 && mRequestQueue.size() > 0
	        					&& mRequestQueue.get(0).mProductId == info.mProductId) {
	        				runRequestProcess(info);
	        			}
	        		}
	        	}, 3000);
	        }
		} else {
			Utils.LogI("VideoHubDownload", "Service - runRequestProcess return - info.mProductId = " + info.mProductId);
		}
	}

    /**
     * Turns the integer attribute code from a finish message back into its string form: 1 gives
     * "01", 2 gives "02", and any other value gives null, which then matches no queue entry in
     * removeRequest.
     */
    private String changeToStringVideoAttrTypeCode(int videoAttrTypeCode) {
        if (videoAttrTypeCode == 1) {
            return "01";
        } else if (videoAttrTypeCode == 2) {
            return "02";
        }
        return null;
    }

	// ====================================================================
	private void doWork() {
		if (mDownloadInfo == null || mRequestQueue.size() == 0 || mDownloadThread.size() == 0) {
			return;
		}
		
		// Stored in static fields: mContext is used by the finish handler, and mOrderID by
		// requestDrmLicense, until the finish handler resets it to 0.
		mContext = mDownloadInfo.mContext;
		mOrderID = mDownloadInfo.mOrderId;

		String downloadFileName = null;
		String downloadFileNameForSubTitle = null;
		long downloadedFileSize = 0;
		String mProductTitle = mDownloadInfo.mProductTitle;

        String downloadPath = Utils.getFileDownloadPath(this, mDownloadInfo.mVideoAttrTypeCode, mDownloadInfo.mProductId,
                mProductTitle);

		// To resume, the first file with a .pyv, .pya, .wmv or .mp4 extension in the product
		// folder supplies the file name and the downloaded size.
		if (downloadPath != null) {
			// 이미 받아 둔 파일이 있으면 이어서 받는다
			File downloadfile = new File(downloadPath);
			if (downloadfile.exists() && downloadfile.isDirectory()) {

				File downloadedFileList[] = downloadfile.listFiles();

				for (File file : downloadedFileList) {
					if(file.getName().endsWith(".pyv")
							|| file.getName().endsWith(".pya")
							|| file.getName().endsWith(".wmv")
							|| file.getName().endsWith(".mp4")) {
						downloadFileName = file.getName();
						downloadedFileSize = file.length();
						break;
					}
				}
			}
        } else {
            boolean isSdCardMounted = false;
            String tmp = Utils.getVideoHubData(DownloadService.this, "download_storage");
            if (tmp == null || tmp.equals("0")) {
                isSdCardMounted = false;
            } else {
                isSdCardMounted = true;
            }
            downloadPath = Utils.getFileDownloadPathByStorage(this, isSdCardMounted ? 1 : 0, mDownloadInfo.mVideoAttrTypeCode,
                    mDownloadInfo.mProductId);
        }

		// A fresh download sets checkDrmLicense, so the progress branch requests a license once
		// more than FIRST_CHECK_SIZE bytes exist.
		if (downloadedFileSize == 0)
			checkDrmLicense = true;

		if (downloadFileName == null) {
			// A new file name is the title-derived name plus the extension taken from the content
			// URL.
			downloadFileName = Utils.makeDownloadFileName(mDownloadInfo.mProductTitle) + Utils.getFileNameExtensionFromUrl(mDownloadInfo.mUrl);
		}

		if (mDownloadInfo.mSubtitleDownloadUrl != null && mDownloadInfo.mSubtitleDownloadUrl.length() > 0) {
			// The subtitle keeps the content file's base name with the caption URL's extension:
			// "movie.mp4" with a ".smi" caption gives "movie.smi".
			downloadFileNameForSubTitle = downloadFileName.substring(0, downloadFileName.lastIndexOf("."));
			downloadFileNameForSubTitle = downloadFileNameForSubTitle + Utils.getFileNameExtensionFromUrl(mDownloadInfo.mSubtitleDownloadUrl);
		}

		try {
			// Only a thread still in state NEW is configured and started. A repeated response
			// therefore cannot call start twice, which would throw IllegalThreadStateException.
			if (mDownloadThread.get(mActiveThreadIndex).getState() == Thread.State.NEW) {
				mDownloadThread.get(mActiveThreadIndex).setFinishHandler(mHandlerWorkFinish);
				mDownloadThread.get(mActiveThreadIndex).setDownloadInfo(mDownloadInfo);
				mDownloadThread.get(mActiveThreadIndex).setDefaultDownloadPath(mDownloadInfo.mDownloadPath);
				mDownloadThread.get(mActiveThreadIndex).setTargetFolder(mDownloadInfo.mTargetFolder);
				mDownloadThread.get(mActiveThreadIndex).setFileName(downloadFileName);
				mDownloadThread.get(mActiveThreadIndex).setSubTitleFileName(downloadFileNameForSubTitle);
				mDownloadThread.get(mActiveThreadIndex).start();
			}
		} catch (IndexOutOfBoundsException e) {
			if (mDownloadThread.get(0).getState() == Thread.State.NEW) {
				mDownloadThread.get(0).setFinishHandler(mHandlerWorkFinish);
				mDownloadThread.get(0).setDownloadInfo(mDownloadInfo);
				mDownloadThread.get(0).setDefaultDownloadPath(mDownloadInfo.mDownloadPath);
				mDownloadThread.get(0).setTargetFolder(mDownloadInfo.mTargetFolder);
				mDownloadThread.get(0).setFileName(downloadFileName);
				mDownloadThread.get(0).setSubTitleFileName(downloadFileNameForSubTitle);
				mDownloadThread.get(0).start();
			}
		}

		Intent intent = new Intent("com.samsung.videohub.download.ACTION_DOWNLOAD_START");
		Bundle bun = new Bundle();
		bun.putInt("com.samsung.videohub.download.cancel_productId", mDownloadInfo.mProductId);
		bun.putString("com.samsung.videohub.download.attr_type", mDownloadInfo.mVideoAttrTypeCode);
		// Listeners get the full file path; it is also saved in the database below.
		bun.putString("file_path", downloadPath + "/" + downloadFileName);

		intent.putExtras(bun);
		sendBroadcast(intent);

		mDBController.updateFilePath(mDownloadInfo.mProductId, downloadPath + "/" + downloadFileName);
        // mIsStartedDownload tells the connectivity receiver that a transfer is running, so a
        // network change turns it into a pending restart.
        mIsStartedDownload = true;
        mIsReStartDownload = false;
	}

	// ====================================================================
    public void cancelAllDownload() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        int index = 0;
        while (mRequestQueue.size() > 0) {
            if (Utils.getDownloadedFileSize(mContext, mRequestQueue.get(index).mProductId,
                    mRequestQueue.get(index).mProductTitle, mRequestQueue.get(index).mVideoAttrTypeCode) <= 0) {
                mDBController.updateFileStatus(DownloadService.this, mRequestQueue.get(index).mProductId,
                        "Downloadable");
                mDBController.updateVideoAttrTypeCode(mRequestQueue.get(index).mProductId, null);
            }
            if (mDownloadThread.size() > 0
                    && mDownloadThread.get(0).getDownloadInfo().mProductId == mRequestQueue.get(index).mProductId ) {
                mDownloadThread.get(0).setCanceled(true);
            }
            notificationManager.cancel(Integer.parseInt(String.format("%d%s",
                    mRequestQueue.get(index).mProductId, mRequestQueue.get(index).mVideoAttrTypeCode)));
            mRequestQueue.remove(index--);
            index++;
        }
    }

	/**
	 * A toast is shown for any errorDialog other than -1; the handler argument is not used.
	 */
	private void showErrorDialog(int errorDialog, Context context, CharSequence msg, Handler handler) {
		if (errorDialog != -1) {
			showToast(context, msg);
		}
	}

	private void showToast(Context context, CharSequence msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	// Handler mHandlerWorkFinish
	//====================================================================

	public Handler mHandlerWorkFinish = new Handler() {
		@Override
		public void handleMessage(Message message) {
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			String error = (String) message.obj;
			int productId = message.arg1;
			String videoAttrTypeCode = changeToStringVideoAttrTypeCode(message.arg2);
			Utils.LogI("VideoHubDownload", "Service - mHandlerWorkFinish - productId = "+ productId);

			Utils.LogI("VideoHubDownload", "Service - mHandlerWorkFinish - msg.what = "+ message.what);

            // The saved downloading info is kept during shutdown, without a download network, or
            // after an IOException; in all other cases it is cleared.
            if (!mCheckDevicePowerOff && mIsConnectionDownloadNetwork && !(error != null && error.equals("IOException"))) {
                Utils.setDownloadingInfo(mContext, null, null);
                Utils.insertVideoHubData(mContext, "downloading_notification_id", "");
            }

			if (message.what == 0) { // work success
                String filePath = null;
                if (mDownloadThread.size() > 0) {
                    DownloadInfo downloadInfo = mDownloadThread.get(0).getDownloadInfo();
                    String targetFileName = mDownloadThread.get(0).getFileName();
                    if (downloadInfo != null && targetFileName != null) {
                        // The completed file path is built from the thread's own info and file
                        // name before the thread leaves the list.
                        filePath = downloadInfo.mDownloadPath + "/"
                                + targetFileName;
                    }
                    mDownloadThread.remove(0);
                }
				
				Intent intentDownloadComplete = null;
				Bundle bundleDownloadComplete = new Bundle();
				intentDownloadComplete = new Intent();
				intentDownloadComplete.setAction("com.samsung.videohub.download.ACTION_DOWNLOAD_COMPLETE");
	
				bundleDownloadComplete.putInt("com.samsung.videohub.download.cancel_productId",productId);
				bundleDownloadComplete.putString("com.samsung.videohub.download.attr_type", videoAttrTypeCode);
				bundleDownloadComplete.putString("file_path", filePath);

				intentDownloadComplete.putExtras(bundleDownloadComplete);
				sendBroadcast(intentDownloadComplete);

                if (mRequestQueue.size() > 0) {
                    removeRequest(productId, videoAttrTypeCode);
                }

                mDBController.updateFileStatus(DownloadService.this, mDownloadInfo.mProductId,
                        "Downloaded");
                mDBController.updateVideoAttrTypeCode(mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode);
				mDownloadRetryCount = 0;
				// Zeroing the product id on the shared item makes a late RESPONSE fail the
				// hasRequestQueue check, so the finished item cannot be started again.
				mDownloadInfo.mProductId = 0;

				// Starts the next queued item only when no thread remains.
				if (mDownloadThread.size() <= 0) {
					runRequestProcess();
                    DrmManager.setRequestLicenseProcessing(true);
                    DrmManager.setRequestCaptionLicenseProcessing(true);
                    DrmManager.setNextProgressRequestLicense(0);
                    DrmManager.setNextProgressRequestCaptionLicense(0);
				}

				Utils.setDownloadingInfo(mContext, null, null);
				Utils.insertVideoHubData(mContext, "downloading_notification_id", "");
				sendBroadcast(new Intent("com.samsung.videohub.widget.update"));

			} else if (message.what == 1) { // error
				String fileStatus = mDBController.getFileStatus(productId);
				// A null error with no recorded cause comes from the URL-retry message in
				// cancelDownload, and ends here. An item whose status equals the archive text only
				// has its notification removed.
				if (mCancelCause < 0 && error == null) {
					return;
				} else if (fileStatus.equals(getText(R.string.archive).toString())) {
                    mDownloadRetryCount = 0;
                    notificationManager.cancel(Integer.parseInt(String.format("%d%s", productId,
                            videoAttrTypeCode)));
                    return;
                }

                if (!mCheckDevicePowerOff && mIsConnectionDownloadNetwork && !(error != null && error.equals("IOException"))) {
                    Utils.setDownloadingInfo(mContext, null, null);
                    Utils.insertVideoHubData(mContext, "downloading_notification_id", "");
                }
				// delete content at error
				if (error != null) {
                    if (mDownloadThread.size() > 0) {
                        mDownloadThread.remove(0);
                    }

                    String downloadPath = Utils.getFileDownloadPathByStorage(DownloadService.this,
                            0, videoAttrTypeCode, productId);
                    Utils.deleteDir(downloadPath);
                    Utils.checkAndDeleteProductIdFolder(downloadPath, productId);
                    if (Utils.getSDCardMountStatus(mContext) == 2) {
                        downloadPath = Utils.getFileDownloadPathByStorage(DownloadService.this,
                                1, videoAttrTypeCode, productId);
                        Utils.deleteDir(downloadPath);
                        Utils.checkAndDeleteProductIdFolder(downloadPath, productId);
                    }

                    mDBController.updateFileStatus(DownloadService.this, productId, "Downloadable");
                    mDBController.updatePausedPosition(productId, 0);
                    mDBController.updateVideoAttrTypeCode(productId, null);
                    removeRequest(productId, videoAttrTypeCode);
                }

				if (error != null) {
					// Corrupt-content and missing-file errors set cause 2; any other error string
					// sets cause 4. With a null error the cause recorded by cancelDownload is
					// kept.
					if (error.equals(Constant.CORRUPT_CONTENT_FILE)) {
						mCancelCause = 2;
						AlertDialogHelper.showToast(mContext, getText(R.string.corrupt_content_file), Toast.LENGTH_LONG);
					}else if (error.equals("DownloadFileNotExistException")) {
						// 다운로드 파일이 삭제된 경우
						AlertDialogHelper.showToast(mContext, mContext.getText(R.string.downloading_file_removed), Toast.LENGTH_LONG);
						mCancelCause = 2;
					} else {
						AlertDialogHelper.showToast(mContext, mContext.getText(R.string.failed_to_download),Toast.LENGTH_LONG);
						mCancelCause = 4;
					}
				}

				Bundle bundleDownloadCanceled = new Bundle();
				bundleDownloadCanceled.putInt("com.samsung.videohub.download.cause", mCancelCause);
				bundleDownloadCanceled.putInt("com.samsung.videohub.download.cancel_productId", productId);
				bundleDownloadCanceled.putString("com.samsung.videohub.download.attr_type",videoAttrTypeCode);

				Intent intentDownloadCanceled = null;
				intentDownloadCanceled = new Intent();
				intentDownloadCanceled.setAction("com.samsung.videohub.download.ACTION_DOWNLOAD_CANCELED");
				intentDownloadCanceled.putExtras(bundleDownloadCanceled);
				sendBroadcast(intentDownloadCanceled);

				mDownloadRetryCount = 0;

				notificationManager.cancel(Integer.parseInt(String.format("%d%s", productId,
						videoAttrTypeCode)));

                // Cause 0 does not start anything here, because requestDownload already started
                // the replacement. Nothing starts either while checkFirstSignIn is true.
                if (mDownloadThread.size() <= 0 && mCancelCause != 0
                        && !Utils.checkFirstSignIn(DownloadService.this)) {
					runRequestProcess();
                    DrmManager.setRequestLicenseProcessing(true);
                    DrmManager.setRequestCaptionLicenseProcessing(true);
                    DrmManager.setNextProgressRequestLicense(0);
                    DrmManager.setNextProgressRequestCaptionLicense(0);
				}

				// Resetting to -1 marks that no cancel is recorded for the next thread.
				mCancelCause = -1;
			} else if (message.what == 2) {
				if (mDownloadThread.size() > 0) {
	                // The thread can ask for the retry count to be reset before it is removed.
	                if (mDownloadThread.get(0).getmResetRetry()) {
	                    mDownloadRetryCount = 0;
	                }
	                mDownloadThread.remove(0);
				}
				notificationManager.cancel(Integer.parseInt(String.format("%d%s", productId, videoAttrTypeCode)));
				
				Utils.LogI("VideoHubDownload", "Service - mHandlerWorkFinish - cancelCause = " + mCancelCause + ", mIsReStartDownload = " + mIsReStartDownload + ", mDownloadRetryCount = " + mDownloadRetryCount);
				// A pending restart is left to the connectivity receiver, and with no download
				// network no retry is scheduled.
				if (mIsReStartDownload || !ConfigManager.isNetworkAvailableForDownload(DownloadService.this)) {
					return;
				}

                String tmp = Utils.getVideoHubData(mContext, "download_storage");
                if (tmp == null) {
                    tmp = "0";
                }
				// A missing storage setting is treated as "0". Storage 1 must report total space
				// above 0 to be retried.
				long memSize = Utils.getStorageTotalSpace(mContext, Integer.parseInt(tmp));
				// 최대 10회까지 30초 간격으로 다시 시도한다
				if (mDownloadRetryCount < 10 && (!tmp.equals("1") || memSize > 0)) {
					long ratryTime = 30000;
					
					if (mCancelCause < 0 && error == null) {
						ratryTime = 0;
						mDownloadRetryCount = 0;
					}

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (DownloadHelper.IsReady()) {
								if (mDownloadThread.size() <= 0) {
									runRequestProcess();
								}
								mDownloadRetryCount++;				
							}
						}
					}, ratryTime);
				} else {
					// Giving up shows a toast and resets the item if nothing was written, here
					// keeping its attribute code. It then broadcasts cause 4, empties the queue
					// and clears all notifications.
					mDownloadRetryCount = 0;
					if (tmp.equals("1") && memSize <= 0) {
						AlertDialogHelper.showToast(mContext, getText(R.string.downloading_file_removed), Toast.LENGTH_LONG);
					} else {
						AlertDialogHelper.showToast(mContext, getText(R.string.not_enough_memory), Toast.LENGTH_LONG);
					}

					if (Utils.getDownloadedFileSize(DownloadService.this, mDownloadInfo.mProductId, mDownloadInfo.mProductTitle, mDownloadInfo.mVideoAttrTypeCode) <= 0) {
						mDBController.updateFileStatus(DownloadService.this,mDownloadInfo.mProductId,"Downloadable");
						mDBController.updatePausedPosition(mDownloadInfo.mProductId, 0);
						mDBController.updateVideoAttrTypeCode(mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode);
						Utils.deleteDir(mDownloadInfo.mDownloadPath);
						Utils.checkAndDeleteProductIdFolder(mDownloadInfo.mDownloadPath, mDownloadInfo.mProductId);
					}

					Bundle b = new Bundle();
					b.putInt("com.samsung.videohub.download.cause", 4);
					b.putInt("com.samsung.videohub.download.cancel_productId", productId);
					b.putString("com.samsung.videohub.download.attr_type", videoAttrTypeCode);
					b.putBundle("com.samsung.videohub.download.playinfo", null );
					Intent i1 = new Intent();
					i1.setAction("com.samsung.videohub.download.ACTION_DOWNLOAD_CANCELED");
					i1.putExtras(b);
					sendBroadcast(i1);

					for (int i = 0; i < mDownloadThread.size(); i++) {
						mDownloadThread.remove(i);
					}
					removeRequestAll();						
					notificationManager.cancelAll();
					
					if (!mCheckDevicePowerOff) {
                        Utils.setDownloadingInfo(mContext, null, null);
                        Utils.insertVideoHubData(mContext, "downloading_notification_id", "");
					}
                    DrmManager.setRequestLicenseProcessing(true);
                    DrmManager.setRequestCaptionLicenseProcessing(true);
                    DrmManager.setNextProgressRequestLicense(0);
                    DrmManager.setNextProgressRequestCaptionLicense(0);
				}
			} else if (message.what == 3) {
                mDownloadRetryCount = 0;
                String tmp = Utils.getVideoHubData(mContext, "download_storage");
                if ("1".equals(tmp) && Utils.getStorageTotalSpace(mContext, Integer.parseInt(tmp)) <= 0) {
                    showToast(mContext, getText(R.string.downloading_file_removed));
                } else {
                    showToast(mContext, getText(R.string.not_enough_memory));
                }

                if (Utils.getDownloadedFileSize(DownloadService.this, mDownloadInfo.mProductId, mDownloadInfo.mProductTitle,
                        mDownloadInfo.mVideoAttrTypeCode) <= 0) {
                    mDBController.updateFileStatus(DownloadService.this, mDownloadInfo.mProductId,
                            "Downloadable");
                    Utils.deleteDir(mDownloadInfo.mDownloadPath);
                    Utils.checkAndDeleteProductIdFolder(mDownloadInfo.mDownloadPath, mDownloadInfo.mProductId);
				}

				Intent intentDownloadCanceled = null;
				Bundle bundleDownloadCanceled = new Bundle();
				intentDownloadCanceled = new Intent();
				intentDownloadCanceled.setAction("com.samsung.videohub.download.ACTION_DOWNLOAD_CANCELED");
				bundleDownloadCanceled.putInt("com.samsung.videohub.download.cause", 2);
				bundleDownloadCanceled.putInt("com.samsung.videohub.download.cancel_productId", productId);
				bundleDownloadCanceled.putString("com.samsung.videohub.download.attr_type", videoAttrTypeCode);
				intentDownloadCanceled.putExtras(bundleDownloadCanceled);
				sendBroadcast(intentDownloadCanceled);

				for (int i = 0; i < mDownloadThread.size(); i++) {
					mDownloadThread.remove(i);
				}
                removeRequestAll();
                notificationManager.cancelAll();

                if (!mCheckDevicePowerOff) {
                    Utils.setDownloadingInfo(mContext, null, null);
                    Utils.insertVideoHubData(mContext, "downloading_notification_id", "");
                }
                DrmManager.setRequestLicenseProcessing(true);
                DrmManager.setRequestCaptionLicenseProcessing(true);
                DrmManager.setNextProgressRequestLicense(0);
                DrmManager.setNextProgressRequestCaptionLicense(0);

            }			
			
            // mIsStartedDownload stays true only during a message-2 retry with fewer than 10
            // attempts, so a network change can still turn that download into a pending restart.
            mOrderID = 0;
            if (message.what != 2 || (message.what == 2 && mDownloadRetryCount >= 10)) {
                mIsStartedDownload = false;
            }
		}
	};

	/**
	 * Handles content-provider responses for request 503 and the purchase request, account
	 * sign-out, progress updates and shutdown.
	 */
	private BroadcastReceiver mContentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) return;

			final String mAction = intent.getAction();
			if (mAction == null) return;
			Bundle data ;

			if (mAction.equals("com.samsung.videohub.contentProvider.RESPONSE")) {

				data = intent.getExtras();
				if (data == null)
					return;
				RequestMessage reqMessage;

				reqMessage = mContentProviderHelper.getRequestMessage(data);
				// Only the response to the current request 503 is handled; responses to other ids
				// fall through.
				if (mContentProviderHelper.checkReqestId(reqMessage, mRequestDownloadUrl)) {
					try {
						CommonStructure.ProductDownloadUrl productDownloadUrl = (CommonStructure.ProductDownloadUrl) ContentRepository
								.getData(mRequestDownloadUrl);
						// The response is used only while the current item is still queued. A
						// cancelled or completed item, whose product id was zeroed, no longer
						// matches.
						if (hasRequestQueue(mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode) >= 0) {
							// Result code 0 carries the content, index and caption URLs and the
							// file size, which doWork needs to start the thread.
							if (productDownloadUrl != null && productDownloadUrl.mResultCode == 0) {
								mDownloadInfo.mUrl = productDownloadUrl.mDownloadURL;
                                mDownloadInfo.mIndexUrl = productDownloadUrl.mIndexURL;

								mDownloadInfo.mContentFileSize = productDownloadUrl.mFileSize;
								mDownloadInfo.mSubtitleDownloadUrl = productDownloadUrl.mCaptionUrl;
								
								MHDatabaseController mh = MHDatabaseController.getInstance(mContext);
								if (mh != null) {
									mh.updateFileSize(mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode, mDownloadInfo.mContentFileSize);
								}
								doWork();
							} else {
								// On a failed result, threads are cancelled and the product's
								// first queue entry is removed. Its row resets if nothing was
								// written, the next item starts, and an error toast is shown.
								for (int i = 0; i < mDownloadThread.size(); i++) {
									mDownloadThread.get(i).setCanceled(true);
									mDownloadThread.remove(i);
								}
                                if (mRequestQueue.size() > 0) {
                                    removeRequest(mDownloadInfo.mProductId);
                                }

                                if (Utils.getDownloadedFileSize(DownloadService.this, mDownloadInfo.mProductId,
                                        mDownloadInfo.mProductTitle, mDownloadInfo.mVideoAttrTypeCode) <= 0) {
                                    mDBController.updateFileStatus(DownloadService.this, mDownloadInfo.mProductId,
                                            "Downloadable");
                                    mDBController.updatePausedPosition(mDownloadInfo.mProductId, 0);
                                    mDBController.updateVideoAttrTypeCode(mDownloadInfo.mProductId, null);
                                    Utils.deleteDir(mDownloadInfo.mDownloadPath);
                                    Utils.checkAndDeleteProductIdFolder(mDownloadInfo.mDownloadPath, mDownloadInfo.mProductId);
                                }

                                sendBroadcast(new Intent("com.samsung.videohub.download.ACTION_DOWNLOAD_UI_UPDATE"));

                                int errorDialog;
                                CharSequence errorMsg;
                                Handler errorHandler;
                                if (productDownloadUrl != null) {
                                    // Both cases set errorDialog to 10, so showErrorDialog always
                                    // shows the toast; only the message differs.
                                    errorDialog = 10;
                                    errorHandler = mHandlerResultErrorPopup;
                                    errorMsg = Utils.getErrorMessage(context, productDownloadUrl.mClientMessage, productDownloadUrl.mResultCode);
                                } else {
                                    errorDialog = 10;
                                    errorHandler = mHandlerNotFoundServerPopup;
                                    errorMsg = getText(R.string.could_not_find_server_videohub);
                                }
                                if (mDownloadThread.size() <= 0) {
                                    runRequestProcess();
                                    DrmManager.setRequestLicenseProcessing(true);
                                    DrmManager.setRequestCaptionLicenseProcessing(true);
                                    DrmManager.setNextProgressRequestLicense(0);
                                    DrmManager.setNextProgressRequestCaptionLicense(0);
                                }
                                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                notificationManager.cancel(Integer.parseInt(String.format("%d%s", mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode)));

								showErrorDialog(errorDialog, mDownloadInfo.mContext, errorMsg, errorHandler);
                                Utils.setDownloadingInfo(mContext, null, null);
							}
							// Clearing the id marks no request 503 as pending, which
							// cancelDownload checks before starting the next item.
							mRequestDownloadUrl = 0;
						}

					} catch (ClassCastException e) {
						Bundle inputData = new Bundle();
						inputData.putLong("order_id", mDownloadInfo.mOrderId);
						inputData.putLong("order_Item_Id", mDownloadInfo.mOrderItemId);
						inputData.putInt("product_id", mDownloadInfo.mProductId);
						inputData.putString("video_attr_type_code", mDownloadInfo.mVideoAttrTypeCode);
						inputData.putInt("download_type", mDownloadInfo.mDownloadType);

						mRequestDownloadUrl = mContentProviderHelper.sendMessage(503,	inputData);
					}

				} else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdPurchase)) {
					try {
						CommonStructure.UserPurchaseProductInfo pinfo = (CommonStructure.UserPurchaseProductInfo) ContentRepository.getData(reqMessage.reqId);
				        if(pinfo != null) {
				        	// On success, the due date of the product PlayerControl last played is
				        	// updated.
				        	if (pinfo.mResultCode == 0) {
			    				mDBController.updateDueDate(PlayerControl.getPlayedProductId(), pinfo.mDueDate);
				        	} else {
			    				Utils.getErrorMessage(context, pinfo.mClientMessage, pinfo.mResultCode);
			    				Handler handler = mHandlerResultErrorPopup;
				        	}
				        } else {
				        	getText(R.string.could_not_find_server_videohub);
				        	Handler handler = mHandlerNotFoundServerPopup;
				        }
					} catch (ClassCastException e) {
						Bundle inputData = new Bundle();
			        	inputData.putLong("order_id", PlayerControl.getPlayedOrderId());
			        	mRequestIdPurchase = mContentProviderHelper.sendMessage(508, inputData);
			        }
				}
			}
        else if (mAction.equals("android.intent.action.SAMSUNGACCOUNT_SIGNOUT_COMPLETED")) {
            		String mAccount = Utils.getCurrentSAMSUNGAccountFromAccountManager(context);
                // Downloads are cancelled only when no account remains after the sign-out.
                if (mAccount == null) {
                    ContentProviderBase.getInstance(DownloadService.this).setSignOut();
                    mDownloadHelper.cancelAllDownload();
                }
            }
        else if (mAction.equals("update_downloading")) {
        	data = intent.getExtras();
        	if (data != null && mDownloadThread != null) {
        		try {
            		if (mDownloadThread.size() > 0) {
            			// Skipped while the player is marked as playing; requestDownload and
            			// VideoPlayerReceiver clear that mark.
            			if (!PlayerControl.ismIsPlaying()) {
                			File targetFile = mDownloadThread.get(0).getTargetFile();
                			File subTileFile = mDownloadThread.get(0).getSubTileFile();
                			String subTitleUrl = mDownloadHelper.getDownloadingProductInfo().mSubtitleDownloadUrl;
                			long orderID = data.getLong("order_id");
                			String pricingTypeCode = data.getString("pricing_type_code");
                			long current = data.getLong("current");
                			long total = data.getLong("total");
                			int mProgress = -1;
                			// Percentage from the extras: current 1048576 of total 4194304 gives
                			// 25. A total of 0 makes the double Infinity, cast to
                			// Integer.MAX_VALUE, or NaN when current is also 0, cast to 0.
                			int progress = (int)((current * 100.0) / total);
                			if (progress > mProgress) mProgress = progress;
                			if (targetFile != null) {
                				ContentProviderBase cpb = ContentProviderBase.getInstance(DownloadService.this);
                				if (cpb != null) {
                					cpb.getDomainSupportYn();
                				}
								if (mProgress >= DrmManager.getNextProgressRequestLicense()) {
									// A license is requested when processing is on, or once during
									// a fresh download after more than 2 MiB has arrived.
									if (DrmManager.getRequestLicenseProcessing() || (checkDrmLicense && mDownloadThread.get(0).getDownloadedSize() > FIRST_CHECK_SIZE)) {
										DrmManager.requestDrmLicense(targetFile.getAbsolutePath(), orderID);
										checkDrmLicense = false;
									}
									// The caption license is requested only for a non-.smi caption
									// once progress reaches its own threshold.
									if (subTitleUrl != null && !subTitleUrl.isEmpty() && mProgress >= DrmManager.getNextProgressRequestCaptionLicense() && !".smi".equals(Utils.getFileNameExtensionFromUrl(subTitleUrl))) {
	                    				if (DrmManager.getRequestCaptionLicenseProcessing() && subTileFile != null) {
	                    					DrmManager.requestDrmCaptionLicense(subTileFile.getAbsolutePath());
	                    				}
	                    			}
								}
                			}
            			}
            		}
        		} catch (Exception e) {
        			// Any failure in the license steps is logged and swallowed, so one bad
        			// progress update does not stop later ones.
        			Utils.LogE("VideoHubAPP", "REQUEST_LICENSE error", e);
        		}
        	}
        } else if (mAction.equals(Intent.ACTION_SHUTDOWN)) {
        	// Once set, the finish handler stops clearing the saved downloading info; nothing here
        	// sets it back to false.
        	mCheckDevicePowerOff = true;
        }
		}
	};
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, compared with the thread's downloaded size before the
     * first license check.
     */
    private static final double FIRST_CHECK_SIZE = 2 * 1024 * 1024; // 2 M
    /**
     * True while a download started from zero bytes still needs its first size-based license
     * check.
     */
    private boolean checkDrmLicense = true;
    private boolean mCheckDevicePowerOff = false;

    public final Handler mHandlerResultErrorPopup = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            default:
                break;
            }
        }
    };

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
     * On what 1, starts the queue head and resets license state when no thread exists.
     */
    public final Handler mHandlerResultPopup = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (mDownloadThread.size() <= 0) {
                        runRequestProcess();

                        DrmManager.setRequestLicenseProcessing(true);
                        DrmManager.setRequestCaptionLicenseProcessing(true);
                        DrmManager.setNextProgressRequestLicense(0);
                        DrmManager.setNextProgressRequestCaptionLicense(0);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The charges dialog reports the user's choice here as msg.what.
     */
    public final Handler mHandlerChargesPopup = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            chargesPopupHandling(msg.what);
        }
    };

	/**
	 * True while the 3 s retry for missing server settings is scheduled; cancelDownload reads it
	 * to choose its no-thread path.
	 */
	private boolean mIsReTryRequestDownloadUrl = false;
    /**
     * Set when the network changes during a started download. The next connectivity event then
     * restarts the head item, and the message-2 path skips its own retry.
     */
    private static boolean mIsReStartDownload = false;
    private static boolean mIsStartedDownload = false;
    /**
     * Network type seen by the last connectivity event, or -1 before the first one.
     */
    private static int mCurrentActiveNetwork = -1;
    private static int mCurrentActiveMobileNetwork = -1;
    private static long mOrderID = 0;
    private static Context mContext;
    /**
     * Index of the thread most recently added, read by doWork and getDownloadedFileLength; -1
     * means none has been added yet.
     */
    private static int mActiveThreadIndex = -1;
    /**
     * True while a download-capable network is connected; the finish handler clears the saved
     * downloading info only while it is true.
     */
    private boolean mIsConnectionDownloadNetwork = false;
    /**
     * Retries used by the message-2 path; 10 makes the handler give up.
     */
    private static int mDownloadRetryCount = 0;    
    /**
     * Cause recorded by cancelDownload or by an error, or -1 when none is recorded.
     */
    private static int mCancelCause = -1;

    private NetworkConnectivityReceiver mNetworkConnectivityReceiver;
    private VideoPlayerReceiver mVideoPlayerReceiver;
   
    /**
     * Saves the paused position for the product PlayerControl last played, not one named in the
     * intent, and clears the playing mark.
     */
    class VideoPlayerReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			
			String action = intent.getAction();
			Bundle data = intent.getExtras();
			
			if (action == null || data == null) {
				return;
			}
			
			if (action.equals("com.sdgtl.stamhubb.PAUSED_POSITION") || action.equals("com.sec.android.app.videoplayer.PAUSED_POSITION")) {
				int playedProductID = PlayerControl.getPlayedProductId();
				long playedOrderID = PlayerControl.getPlayedOrderId();
				String playedProductVideoAttrTypeCode = PlayerControl.getPlayedVideoAttrTypeCode();
				long pausedPosition = data.getLong("paused_position");

				ContentProviderBase contentProviderBase = ContentProviderBase.getInstance(context);
				contentProviderBase.setlastUpdatedDate();
	
				mDBController.updatePausedPosition(playedProductID, pausedPosition);
				Utils.LogI("VideoHubAPP", "VideoPlayerReceiver - paused position = " + pausedPosition);
				PlayerControl.setmIsPlaying(false);
			}
		}
	}

	/**
	 * Pauses and restarts downloads as connectivity changes, and refreshes first-play expiration
	 * times whenever browsing is possible.
	 */
	class NetworkConnectivityReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String intentAction = intent.getAction();
			if (intentAction != null && intentAction.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();

				if(Utils.isNetworkAvailableForBrowsering(DownloadService.this)) {
					ArrayList<CommonStructure.FristPlayList> fristPlayLists = mDBController.getFirstPlayList();
					if(fristPlayLists != null) {
						for(int i = 0; i < fristPlayLists.size(); i++) {
							Utils.updateFirstPlayExpirationTime(DownloadService.this, fristPlayLists.get(i).mProductId, fristPlayLists.get(i).mVideoAttrTypeCode);
						}
					}
				}
				
				if (ConfigManager.isNetworkAvailableForDownload(DownloadService.this) && activeNetInfo != null
						&& activeNetInfo.isConnected()) {
					mIsConnectionDownloadNetwork = true;

					int preActiveNetwork = mCurrentActiveNetwork;
					mCurrentActiveNetwork = ConfigManager.getmCurrentActiveNetwork();

					// restart restart download
					if (mIsReStartDownload) {
						if (mDownloadThread.size() > 0) {
							mDownloadThread.get(0).setCanceled(true);
							mDownloadThread.remove(0);
						}
						mIsReStartDownload = false;

						if (mDownloadThread.size() <= 0) {
							runRequestProcess();
                            DrmManager.setRequestLicenseProcessing(true);
                            DrmManager.setRequestCaptionLicenseProcessing(true);
                            DrmManager.setNextProgressRequestLicense(0);
                            DrmManager.setNextProgressRequestCaptionLicense(0);
						}

					} else {
						// Staying on the same Wi-Fi network changes nothing, and no UI update is
						// sent.
						if (mCurrentActiveNetwork == ConnectivityManager.TYPE_WIFI
								&& preActiveNetwork == mCurrentActiveNetwork) {
							return;
						}

						// On any other network change, a running download is only marked for
						// restart and a cause-1 cancel is broadcast. The thread itself is
						// cancelled on the next connectivity event.
						if (mIsStartedDownload) {
							mIsReStartDownload = true;
							mIsStartedDownload = false;
						}

						if (mDownloadInfo != null) {
							NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

							notificationManager.cancel(Integer.parseInt(String.format("%d%s",
									mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode)));

							Bundle b = new Bundle();
							b.putInt("com.samsung.videohub.download.cause", 1);
							b.putInt("com.samsung.videohub.download.cancel_productId", mDownloadInfo.mProductId);
							b.putString("com.samsung.videohub.download.attr_type", mDownloadInfo.mVideoAttrTypeCode);
							b.putBundle("com.samsung.videohub.download.playinfo", null );
							Intent i1 = new Intent();
							i1.setAction("com.samsung.videohub.download.ACTION_DOWNLOAD_CANCELED");
							i1.putExtras(b);
							sendBroadcast(i1);
						}
					}
					sendBroadcast(new Intent("com.samsung.videohub.download.ACTION_DOWNLOAD_UI_UPDATE"));
				} else {
					// With no download network, started downloads are marked for restart, threads
					// are cancelled and dropped, and a cause-1 cancel is broadcast.
					mIsConnectionDownloadNetwork = false;
					if (mIsStartedDownload) {
						mIsReStartDownload = true;
						mIsStartedDownload = false;
					}

                    if (mDownloadInfo != null) {
						mDownloadHelper.showNetworkErrorToast(DownloadService.this, false);
						for (int i = 0; i < mDownloadThread.size(); i++) {
							mDownloadThread.get(i).setCanceled(true);
							mDownloadThread.remove(i);
						}
						NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	
						notificationManager.cancel(Integer.parseInt(String.format("%d%s",
								mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode)));
	
						Bundle b = new Bundle();
						b.putInt("com.samsung.videohub.download.cause", 1);
						b.putInt("com.samsung.videohub.download.cancel_productId", mDownloadInfo.mProductId);
						b.putString("com.samsung.videohub.download.attr_type", mDownloadInfo.mVideoAttrTypeCode);
						b.putBundle("com.samsung.videohub.download.playinfo", null );
						Intent i = new Intent();
						i.setAction("com.samsung.videohub.download.ACTION_DOWNLOAD_CANCELED");
						i.putExtras(b);
						sendBroadcast(i);
					}
					sendBroadcast(new Intent("com.samsung.videohub.download.ACTION_DOWNLOAD_UI_UPDATE"));
				}
				Utils.printLogNetworkStatus(DownloadService.this, "VideoHubDownload");
			}
		}
	}

    /**
     * Pending and current requests, normally with the active one at index 0. Lookups call equals
     * on each entry's attribute code, so entries need a non-null code.
     */
    private ArrayList<DownloadInfo> mRequestQueue = new ArrayList<DownloadInfo>();
    private DownloadHelper mDownloadHelper;
    private MHDatabaseController mDBController;
    private ContentProviderHelper mContentProviderHelper;
    /**
     * Download threads; the finish handler and cancel paths treat index 0 as the current one.
     */
    private ArrayList<DownloadThread> mDownloadThread = new ArrayList<DownloadThread>();

    private DownloadInfo mDownloadInfo;

    private AlertDialogHelper mAlertDialogHelper = null;
    /**
     * True while the charges dialog is open; it blocks runRequestProcess.
     */
    private boolean mChargesDialog;
    
	/**
	 * Id of the outstanding request 503, or 0 when none is pending.
	 */
	private long mRequestDownloadUrl;
	private long mRequestIdPurchase;

	/**
	 * Dialog state is cleared first so runRequestProcess is no longer blocked. Choice 0 drops the
	 * queue head and starts the next item, which may show the dialog again. Choice 1 repeats the
	 * thread set-up and request 503 of runRequestProcess for the queue head, without the dialog
	 * and server checks.
	 */
	public void chargesPopupHandling(int index) {
		mChargesDialog = false;
		mAlertDialogHelper = null;

		switch (index) {
		case 0:
			// Cancel
			Utils.setDownloadingInfo(mContext, null, null);
			if (mRequestQueue.size() > 0) {
				removeRequest(mRequestQueue.get(0).mProductId, mRequestQueue.get(0).mVideoAttrTypeCode);
				runRequestProcess();
			}
			break;
		case 1:
			// Start
			Utils.setDownloadingInfo(mContext, null, null);
			if (mRequestQueue.size() > 0) {
				mIsReTryRequestDownloadUrl = false;
				mDBController.updateFileStatus(this, mRequestQueue.get(0).mProductId, "Downloading");
				mDBController.updateVideoAttrTypeCode(mRequestQueue.get(0).mProductId, mRequestQueue.get(0).mVideoAttrTypeCode);
			    mDownloadThread.add(new DownloadThread(this, mRequestQueue.get(0)));
				mActiveThreadIndex = mDownloadThread.size() -1;
				mDownloadThread.get(0).setCanceled();
				mDownloadInfo = mRequestQueue.get(0);
				mDownloadThread.get(0).setName("Product ID - " + Integer.toString(mDownloadInfo.mProductId));
				mDownloadThread.get(0).setDownloadCancelCause(-1);
				Utils.LogI("VideoHubDownload", "Service - chargesPopupHandling - info.mProductId = " + mRequestQueue.get(0).mProductId);
				Bundle data = new Bundle();
				data.putLong("order_id", mRequestQueue.get(0).mOrderId);
				data.putLong("order_Item_Id", mRequestQueue.get(0).mOrderItemId);
				data.putInt("product_id", mRequestQueue.get(0).mProductId);
				data.putString("video_attr_type_code", mRequestQueue.get(0).mVideoAttrTypeCode);
				ArrayList<CommonStructure.FormatList> formatList = mDBController.getFormatList(this, mRequestQueue.get(0).mProductId);
				if (formatList != null && formatList.size() > 0) {
					mRequestQueue.get(0).mDownloadType = Utils.getDownloadPlayTypeCode(mRequestQueue.get(0).mVideoAttrTypeCode, formatList);
				} else {
					mRequestQueue.get(0).mDownloadType = 1;
				}
				data.putInt("download_type", mRequestQueue.get(0).mDownloadType);

				mRequestDownloadUrl = mContentProviderHelper.sendMessage(503, data);
			}

			break;
		default:
			break;
		}
		// A fresh choice discards any restart that was pending.
		mIsReStartDownload = false;
		sendBroadcast(new Intent("com.samsung.videohub.download.ACTION_DOWNLOAD_UI_UPDATE"));
	}
}
