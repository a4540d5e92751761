/*
 * Wraps a bound download service behind a process-wide singleton, forwarding download, query,
 * cancel and queue calls over the service's binder interface. The first getInstance(Context)
 * stores the context and binds the service, and the connection callback later fills
 * mDownloadService, sets mIsReady and broadcasts READY. Until then, and after init() clears the
 * static state, every forwarding method returns its default (-1, null or false) or does nothing.
 * requestDownload checks network policy and free space before forwarding. It remembers the request
 * so that changeDownloadStorage and the two dialog Handlers can retry it on storage index 1.
 */
package com.samsung.videohub.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.StatFs;
import android.widget.Toast;

import com.samsung.videohub.R;
import com.samsung.videohub.common.AlertDialogHelper;
import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.config.ConfigManager;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.samsung.videohub.database.MHDatabaseController;

import java.util.ArrayList;

public class DownloadHelper {
	/**
	 * Static state shared by every caller: set by the connection callbacks and getInstance, and
	 * cleared only by init().
	 */
	private static boolean mIsReady = false;
	private static IDownload mDownloadService;
	private static DownloadHelper mInstance = null;
	private static Context mContext = null;
	/**
	 * Last request and queue flag passed to requestDownload, replayed by changeDownloadStorage and
	 * the popup Handlers; null until requestDownload has run once.
	 */
	private boolean mAddQueue = false;
	private DownloadInfo mDownloadInfo;

	public static final int FAIL_TO_SEND_MESSAGE = -1;

	private static ServiceConnection mSrvConn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName cn, IBinder b) {
			Utils.LogI("VideoHubAPP", "DownloadHelper.mSrvConn.onServiceConnected()");
			// Converts the raw binder into the interface proxy; all later calls through it may
			// throw RemoteException, which each method catches and logs.
			mDownloadService = IDownload.Stub.asInterface(b);
			mIsReady = true;
			// Listeners can wait for this broadcast instead of polling IsReady(), since binding
			// completes asynchronously after getInstance(Context) returns.
			mContext.sendBroadcast(new Intent("com.samsung.videohub.download.READY"));
		}

		@Override
		public void onServiceDisconnected(ComponentName cn) {
			Utils.LogI("VideoHubAPP", "DownloadHelper.mSrvConn.onServiceDisconnected()");
			mDownloadService = null;
			mIsReady = false;
			mContext.sendBroadcast(new Intent("com.samsung.videohub.download.DISCONNECTED"));
		}
	};

	private DownloadHelper() {
	}

	/**
	 * Returns null until getInstance(Context) has created the instance, and again after init().
	 */
	public static DownloadHelper getInstance() {
		return mInstance;
	}

	/**
	 * Double-checked creation. Only the first caller's context is kept, and binding goes through
	 * the application context rather than the caller itself.
	 */
	public static DownloadHelper getInstance(Context ctx) {
		if (mInstance == null) {
			synchronized (DownloadHelper.class) {
				if (mInstance == null) {
					mContext = ctx;
					mInstance = new DownloadHelper();

					if (!mIsReady) {
						Intent downloadService = new Intent(ctx, DownloadService.class);
						ctx.getApplicationContext().bindService(downloadService, mSrvConn, Context.BIND_AUTO_CREATE);
					}
				}
			}
		}

		return mInstance;
	}

	/**
	 * Returns the service's result when the request is forwarded and 0 when a space or SD card
	 * dialog is shown instead. It returns -1 when the network policy disallows downloading, when
	 * the service is not bound yet, or when the remote call fails. The request is saved first so
	 * the dialog Handlers can replay it.
	 */
	public long requestDownload(DownloadInfo info, boolean addQueue) {
		long result = 0;
		mDownloadInfo = info;
		mAddQueue = addQueue;
		if (ConfigManager.isNetworkAvailableForDownload(info.mContext)) {
			try {
				if (mDownloadService != null) {
					if (!Utils.checkNeedSignIn(mContext))
						ContentProviderBase.getInstance(mContext).setNeedCheckAccountVerify(60);

					if (Utils.getMyStorage(info.mContext).equals("0")) {
						StatFs stat = new StatFs(Utils.getStoragePath(mContext, 0));
						// The long cast makes the product 64-bit; for example 1,000,000 blocks of
						// 4096 bytes is 4,096,000,000, which would overflow an int.
						long freeSize = stat.getAvailableBlocks() * (long) stat.getBlockSize();

						// Compares free space with the bytes still to fetch. Free space exactly
						// equal to the remainder counts as not enough, because the check is
						// strictly greater.
						if (freeSize > (info.mContentFileSize - info.mDownloadedSize)) {
							Utils.insertVideoHubData(info.mContext, "download_storage", "0");
							result = mDownloadService.requestDownload(info, addQueue);
						} else {
							// Shortfall in MB, for example a 500 MB file with 200 MB already
							// downloaded and 100 MB free gives (500 − 200 − 100) = 200.0.
							double calSize = (double) (info.mContentFileSize - info.mDownloadedSize - freeSize) / 1024 / 1024;
							String messageStr = String.format(info.mContext.getText(R.string.not_enough_space).toString(), calSize);
							AlertDialogHelper.showChangeStorageDialog(info.mContext,
									info.mContext.getText(R.string.app_name_videohub), messageStr, mHandlerChangeStoragePopup);
						}
					} else { // Download Storage = SD Card
						// Mount status 2 takes the path at storage index 1; any other status goes
						// to the insert-card dialog below.
						if (Utils.getSDCardMountStatus(mContext) == 2) {
							StatFs stat = new StatFs(Utils.getStoragePath(mContext, 1));
							long freeSize = stat.getAvailableBlocks() * (long) stat.getBlockSize();

							if (freeSize > (info.mContentFileSize - info.mDownloadedSize)) {
								Utils.insertVideoHubData(info.mContext, "download_storage", "1");
								result = mDownloadService.requestDownload(info, addQueue);
							} else {
								double calSize = (double) (info.mContentFileSize - info.mDownloadedSize - freeSize) / 1024 / 1024;
								// Show at least 1 MB as missing space
								int tempCalSize = (int) calSize;
								// A shortfall under 1 MB, such as 0.4, truncates to 0, so it is
								// raised to 1 to avoid showing zero missing space.
								if (tempCalSize == 0)
									tempCalSize = 1;

								String messageStr = String.format(
										info.mContext.getText(R.string.unable_to_download).toString(), tempCalSize);
								AlertDialogHelper.showPositiveButtonDialog(info.mContext,
										info.mContext.getText(R.string.app_name_videohub), messageStr, null);
							}
						} else { // SD Card not inserted.
							String messageStr = info.mContext.getText(R.string.insert_sd_card).toString();
							AlertDialogHelper.showChangeStorageDialog(info.mContext,
									info.mContext.getText(R.string.app_name_videohub), messageStr, mHandlerInsertSDCardPopup);
						}
					}
					// Reached with the service bound, so the result is either the forwarded value
					// or 0 when a dialog was shown.
					return result;
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			String downloadNetwork = Utils.getVideoHubData(info.mContext, "download_network");

			// 다운로드 조건에 맞지 않는 경우 체크
			if ("03".equals(downloadNetwork) || (downloadNetwork == null)) { // WIFI 미접속인 경우
				// A missing "download_network" setting shows the same Wi-Fi-only toast as "03";
				// any other value shows no toast, and the method still returns -1.
				Utils.LogI("VideoHubDownload", "show wifi only error toast");
				AlertDialogHelper.showToast(info.mContext, info.mContext.getText(R.string.connect_to_wifi_popup), Toast.LENGTH_SHORT);
			} else if ("02".equals(downloadNetwork)) {

				Utils.LogI("VideoHubDownload", "show wifi or 4g error toast");
				AlertDialogHelper
						.showToast(info.mContext, info.mContext.getText(R.string.connect_to_wifi_or_4g_popup), Toast.LENGTH_SHORT);
			}
		}

		return -1L;
	}

	/**
	 * Like the query methods below, this returns the initial default (-1 here) when the service is
	 * unbound or the remote call fails.
	 */
	public int getDownloadingProductId() {
		int result = -1;

		try {
			if (mDownloadService != null) {
				result = mDownloadService.getDownloadingProductId();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return result;
	}

	public String getDownloadAttrTypeCode(int productId) {
		String videoAttrTypeCode = null;

		try {
			if (mDownloadService != null) {
				videoAttrTypeCode = mDownloadService.getDownloadAttrTypeCode(productId);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return videoAttrTypeCode;
	}

	public String getDownloadingProductVideoAttrTypeCode() {
		String typeCode = null;
		try {
			if (mDownloadService != null) {
				typeCode = mDownloadService.getDownloadingProductVideoAttrTypeCode();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return typeCode;
	}

	public DownloadInfo getDownloadingProductInfo() {
		DownloadInfo downloadInfo = null;

		try {
			if (mDownloadService != null) {
				downloadInfo = mDownloadService.getDownloadingProductInfo();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return downloadInfo;
	}

	public long getDownloadedFileLength() {
		// -1 signals that the length could not be obtained, distinct from a real 0-byte download.
		long downloadedLength = -1;
		try {
			if (mDownloadService != null) {
				downloadedLength = mDownloadService.getDownloadedFileLength();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return downloadedLength;
	}

	public boolean hasDownloadQueue(int productId, String videoAttrTypeCode) {
		boolean result = false;
		try {
			if (mDownloadService != null) {
				result = mDownloadService.hasDownloadQueue(productId, videoAttrTypeCode);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return result;
	}

	public boolean isExistRunningThread() {
		boolean result = false;

		try {
			if (mDownloadService != null) {
				result = mDownloadService.isExistRunningThread();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * rangeType is passed to the service unchanged; this class does not interpret it.
	 */
	public void cancelDownload(DownloadInfo info, int rangeType) {
		try {
			if (mDownloadService != null) {
				mDownloadService.cancelDownload(info, rangeType);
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
				mDownloadService.removeRequestQueque(productId, videoAttrTypeCode);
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

	public void chargePopupHandling(int type) {
		try {
			if (mDownloadService != null) {
				mDownloadService.chagePopupHandling(type);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void reorderDownload(ArrayList<DownloadInfo> downloadInfoList) {
	}

	/**
	 * Unbinds, tells listeners the service is gone, then resets all static state so the next
	 * getInstance(Context) binds again. Any exception, such as unbinding a service that was never
	 * bound, is caught and printed.
	 */
	public void disconnect() {
		try {
			// False when mContext is null, so calling this before getInstance(Context) or after
			// init() does nothing.
			if (mContext instanceof Context) {
				mContext.getApplicationContext().unbindService(mSrvConn);
				mContext.sendBroadcast(new Intent("com.samsung.videohub.download.DISCONNECTED"));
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
	 * Clears only the static fields; an existing DownloadHelper reference keeps its own
	 * mDownloadInfo and Handlers but can no longer reach the service.
	 */
	public static void init() {
		mIsReady = false;
		mInstance = null;
		mContext = null;
		mDownloadService = null;
	}

	/**
	 * Restart downloading: 1. D/L state check -> stop return 2. get D/L
	 * info 3. D/L start
	 * @param context
	 */
	public void downloadReStart(Context context) {
		// Restart is skipped while the service reports a running download thread, or when the
		// service is unbound, since isExistRunningThread then returns false and the later call is
		// skipped too.
		if (!isExistRunningThread()) {

			MHDatabaseController mhDb = MHDatabaseController.getInstance(context);
			// The stored product id must be numeric, otherwise Integer.valueOf throws
			// NumberFormatException.
			String downloadingProductId = Utils.getVideoHubData(context, "downloading_product_id");
			String downloadingVideoAttrTypeCode = Utils.getVideoHubData(context, "downloading_video_attr_type_code");

			if (downloadingProductId != null && downloadingVideoAttrTypeCode != null) {
				CommonStructure.MyMediaList downloadingProductInfo = mhDb.getMyMediaList(context, Integer.valueOf(downloadingProductId));

				if (downloadingProductInfo != null) {
					DownloadInfo info = new DownloadInfo(context, downloadingProductInfo, downloadingVideoAttrTypeCode);

					Utils.LogI("VideoHubAPP",
							"Download ReStart - productId = " + downloadingProductInfo.mProductId + " / VideoAttrTypeCode = "
									+ downloadingProductInfo.mReqVideoAttrTypeCode);

					if (ConfigManager.isNetworkAvailableForDownload(info.mContext)) {
						try {
							if (mDownloadService != null) {
								mDownloadService.requestDownload(info, false);
							}
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					} else {
						// Clears the stored downloading id and type code when the network policy
						// forbids the restart, so a later restart finds nothing to resume.
						Utils.setDownloadingInfo(context, null, null);
					}
				} else {
					// No media list record for the stored id, so the stale downloading info is
					// cleared.
					Utils.setDownloadingInfo(context, null, null);
				}
			}
		}
	}

	/**
	 * Retries the last request from requestDownload on storage index 1; it needs that earlier
	 * call, because mDownloadInfo is read without a null check.
	 */
	public void changeDownloadStorage() {
		if (Utils.getSDCardMountStatus(mContext) == 2) {
			StatFs stat = new StatFs(Utils.getStoragePath(mContext, 1));
			long freeSize = stat.getAvailableBlocks() * (long) stat.getBlockSize();

			if (freeSize > (mDownloadInfo.mContentFileSize - mDownloadInfo.mDownloadedSize)) {
				try {
					Utils.insertVideoHubData(mDownloadInfo.mContext, "download_storage", "1");
					mDownloadService.requestDownload(mDownloadInfo, mAddQueue);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} else {
				double calSize = (double) (mDownloadInfo.mContentFileSize - mDownloadInfo.mDownloadedSize - freeSize) / 1024 / 1024;
				String messageStr = String
						.format(mDownloadInfo.mContext.getText(R.string.unable_to_download).toString(), (int) calSize);
				AlertDialogHelper.showPositiveButtonDialog(mDownloadInfo.mContext,
						mDownloadInfo.mContext.getText(R.string.app_name_videohub), messageStr, null);
			}
		} else { // SD Card not inserted.
			String messageStr = mDownloadInfo.mContext.getText(R.string.insert_sd_card).toString();
			AlertDialogHelper.showChangeStorageDialog(mDownloadInfo.mContext,
					mDownloadInfo.mContext.getText(R.string.app_name_videohub), messageStr, mHandlerInsertSDCardPopup);
		}
	}

	/**
	 * Acts only on message code 1, where it retries the saved request on storage index 1 after the
	 * same free-space check; other codes are ignored.
	 */
	public final Handler mHandlerChangeStoragePopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (Utils.getSDCardMountStatus(mContext) == 2) {
					StatFs stat = new StatFs(Utils.getStoragePath(mContext, 1));
					long sdFreeSize = stat.getAvailableBlocks() * (long) stat.getBlockSize();

					if (sdFreeSize > (mDownloadInfo.mContentFileSize - mDownloadInfo.mDownloadedSize)) {
						try {
							Utils.insertVideoHubData(mDownloadInfo.mContext, "download_storage", "1");
							mDownloadService.requestDownload(mDownloadInfo, mAddQueue);
						} catch (RemoteException e) {
							e.printStackTrace();
						}

					} else {
						double calSize = (double) (mDownloadInfo.mContentFileSize - mDownloadInfo.mDownloadedSize - sdFreeSize)
								/ 1024 / 1024;
						String messageStr = String.format(mDownloadInfo.mContext.getText(R.string.unable_to_download).toString(),
								calSize);

						AlertDialogHelper.showPositiveButtonDialog(mDownloadInfo.mContext,
								mDownloadInfo.mContext.getText(R.string.app_name_videohub), messageStr, null);
					}
				} else {
					String messageStr = mDownloadInfo.mContext.getText(R.string.insert_sd_card).toString();
					// Still no card: a default dialog is shown with mHandlerInsertSDCardPopup, so
					// the next confirmation re-checks the card.
					AlertDialogHelper.showDefaultDialog(mDownloadInfo.mContext,
							mDownloadInfo.mContext.getText(R.string.app_name_videohub), messageStr, mHandlerInsertSDCardPopup);

				}
				break;
			}
		}
	};

	/**
	 * Same retry as mHandlerChangeStoragePopup; when the card is still missing it passes itself to
	 * the dialog again, so each confirmation repeats the check.
	 */
	public final Handler mHandlerInsertSDCardPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (Utils.getSDCardMountStatus(mContext) == 2) {
					StatFs stat = new StatFs(Utils.getStoragePath(mContext, 1));
					long sdFreeSize = stat.getAvailableBlocks() * (long) stat.getBlockSize();

					if (sdFreeSize > (mDownloadInfo.mContentFileSize - mDownloadInfo.mDownloadedSize)) {
						try {
							Utils.insertVideoHubData(mDownloadInfo.mContext, "download_storage", "1");
							mDownloadService.requestDownload(mDownloadInfo, mAddQueue);
						} catch (RemoteException e) {
							e.printStackTrace();
						}

					} else {
						double calSize = (double) (mDownloadInfo.mContentFileSize - mDownloadInfo.mDownloadedSize - sdFreeSize)
								/ 1024 / 1024;
						String messageStr = String.format(mDownloadInfo.mContext.getText(R.string.unable_to_download).toString(),
								calSize);

						AlertDialogHelper.showPositiveButtonDialog(mDownloadInfo.mContext,
								mDownloadInfo.mContext.getText(R.string.app_name_videohub), messageStr, null);
					}
				} else {
					String messageStr = mDownloadInfo.mContext.getText(R.string.insert_sd_card).toString();
					AlertDialogHelper.showDefaultDialog(mDownloadInfo.mContext,
							mDownloadInfo.mContext.getText(R.string.app_name_videohub), messageStr, mHandlerInsertSDCardPopup);

				}
				break;
			}
		}
	};

	/**
	 * Wifi 미접속 시 동영상 다운로드시 Toast 메시지 출력용 함수
	 * @param ctx
	 *            Activity's context
	 * @param isReceivedBroadcast
	 *            whether to broadcast a download UI update
	 */
	public void showNetworkErrorToast(Context ctx, boolean isReceivedBroadcast) {
		// 접속이 되어있는지 체크
		ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network means no connection at all, which gets the generic disconnected
		// toast rather than a policy message.
		NetworkInfo activeNetwork = manager.getActiveNetworkInfo();

		if (activeNetwork == null) {
			AlertDialogHelper.showToast(ctx, ctx.getText(R.string.network_disconnected), Toast.LENGTH_LONG);

		} else {
			// 다운로드 조건에 맞지 않는 경우 체크
			if (!ConfigManager.isNetworkAvailableForDownload(ctx)) {

				String downloadNetwork = Utils.getVideoHubData(ctx, "download_network");

				if ("03".equals(downloadNetwork) || (downloadNetwork == null)) {
					Utils.LogI("VideoHubDownload", "show wifi only error toast");
					AlertDialogHelper.showToast(ctx, ctx.getText(R.string.connect_to_wifi_popup), Toast.LENGTH_LONG);
				} else if ("02".equals(downloadNetwork)) {
					Utils.LogI("VideoHubDownload", "show wifi or 4g error toast");
					AlertDialogHelper.showToast(ctx, ctx.getText(R.string.connect_to_wifi_or_4g_popup), Toast.LENGTH_LONG);
				}

				// The UI update broadcast is sent only in the policy-rejected case and only when
				// the caller asks for it.
				if (isReceivedBroadcast)
					ctx.sendBroadcast(new Intent("com.samsung.videohub.download.ACTION_DOWNLOAD_UI_UPDATE"));
			}

		}
	}
}
