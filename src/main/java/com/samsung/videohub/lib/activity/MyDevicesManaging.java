/*
 * Removes one registered device from the user's account behind a progress layout and reports the
 * outcome through the activity result. onCreate either sends the removal request (412) directly
 * or, when this device itself is being removed with domain hardening on, first runs a DRM domain
 * sequence: a 411 request with method "02", an optional 411 rejoin with method "01" followed by
 * joinDomain, then leaveDomain, each DRM step confirmed by a DRM_EVENT_PROCESSED broadcast.
 * mContentReceiver routes every server reply by comparing its request id with the three stored
 * ids, and mDomainState tells it which step a DRM event completes. The result is preset to 2 so
 * any early finish reports failure; only a successful removal sets 1, and an unchecked clock sets
 * 3.
 */
package com.samsung.videohub.lib.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.videohub.R;
import com.samsung.videohub.common.AlertDialogHelper;
import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.contentProvider.ContentProviderHelper;
import com.samsung.videohub.contentProvider.ContentRepository;
import com.samsung.videohub.contentProvider.ErrorCode;
import com.samsung.videohub.contentProvider.RequestMessage;
import com.samsung.videohub.database.MHDatabaseController;
import com.samsung.videohub.download.DownloadHelper;
import com.samsung.videohub.download.DownloadInfo;
import com.samsung.videohub.drm.DrmManager;
import com.samsung.videohub.lib.VideoHubLib;

public class MyDevicesManaging extends Activity {
	/**
	 * All three actions are registered together in onCreate and dispatched in mContentReceiver by
	 * exact string match.
	 */
	private static final String BROADCAST_CONTENT_RESPONSE = "com.samsung.videohub.contentProvider.RESPONSE";
	private static final String BROADCAST_DRM_EVENT_PROCESSED = "com.samsung.videohub.drm.EVENT_PROCESSED";
	private static final String BROADCAST_DRM_EVENT_NOT_PROCESSED = "com.samsung.videohub.drm.EVENT_NOT_PROCESSED";
	TextView tvProgress;
	private VideoHubLib Main;
	private ContentProviderHelper mContentProviderHelper;
	private MHDatabaseController mDBController;
	private int mProductId;
	/**
	 * Request id of the latest 411 request with method "02"; a reply whose id matches it is
	 * handled as a leave-domain result.
	 */
	private long mRequestIdDeviceLeaveDomainsHardening;

	private RequestState mRequestState = RequestState.Not_Request;
	/**
	 * Which DRM call is waiting for its DRM_EVENT_PROCESSED broadcast; reset to NONE after each
	 * such event, so an event arriving while NONE ends the activity with result 2.
	 */
	private DomainState mDomainState = DomainState.DOMAIN_STATE_NONE;
	/**
	 * Request id of the latest 411 request with method "01"; its reply leads to joinDomain.
	 */
	private long mRequestIdDeviceRejoinDomainsHardening;
	/**
	 * Device chosen for removal, read from the launching intent's device_remove_user_list extra;
	 * comparing its UID with this device's UID decides both the DRM path and whether local content
	 * is wiped after removal.
	 */
	private CommonStructure.UserDeviceList mRemoveUserDivice = null;
	/**
	 * Request id of the latest 412 removal request; a successful reply finishes with result 1.
	 */
	private long mRequestIdRemoveDevices;

	/**
	 * Mirrors Utils.isDomainSupport and gates the DRM leave path in onCreate.
	 */
	private boolean mIsDomainManagementCompleted = false;
	private DownloadHelper mDownloadHelper;
	/**
	 * True between onPause and onResume; passed to ErrorCode.handleError with each failed
	 * response.
	 */
	private boolean mPause = false;

	/**
	 * Created with the activity, so it is bound to the main thread's looper; deleteAllContents can
	 * post to it from a worker thread and the toast still appears on the UI thread.
	 */
	public final Handler mHandlerResultProgressPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			AlertDialogHelper.showToast(MyDevicesManaging.this,
					getString(R.string.toast_deleting_done),
					Toast.LENGTH_SHORT);
		}
	};

	private void ShowToast(CharSequence msg) {
		Toast.makeText(MyDevicesManaging.this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reacts only to cancellation broadcasts for mProductId whose cause is 2 or 4, cancelling
	 * every download and deleting all local contents on a new thread.
	 */
	private BroadcastReceiver mDownloadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if (action != null) {
					if (action
							.equals("com.samsung.videohub.download.ACTION_DOWNLOAD_CANCELED")) {
						Bundle b = intent.getExtras();
						int cause = b
								.getInt("com.samsung.videohub.download.cause");
						int productId = b
								.getInt("com.samsung.videohub.download.cancel_productId");
						if (productId == mProductId) {
							switch (cause) {
							case 2:
							case 4:
								new Thread(new Runnable() {
									@Override
									public void run() {
										// Looper.prepare gives the worker thread a message queue
										// so code on it that creates a Handler or Toast does not
										// throw; Looper.loop then keeps the thread serving that
										// queue.
										Looper.prepare();

										mDownloadHelper.cancelAllDownload();
										deleteAllContents();

										Looper.loop();
									}
								}).start();
								break;
							}
						}
					}
				}
			}
		}
	};

	/**
	 * Receives outcomes from ErrorCode.handleError: arg1 0 to 2 forward msg.what to
	 * mHandlerResultErrorPopup, which closes only when what is 1; arg1 9 finishes with result 2 at
	 * once; other values are ignored.
	 */
	public Handler mHandlerResultNetworkError = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case 0:
			case 1:
			case 2: {
				mHandlerResultErrorPopup.sendEmptyMessage(msg.what);
			}
				break;
			case 9: {
				setResult(2);
				finish();
			}
				break;
			}
		}
	};

	/**
	 * Finishes with result 2 when msg.what is 1; any other message leaves the activity open.
	 */
	public final Handler mHandlerNotFoundServerPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 1:

				setResult(2);
				finish();

				break;
			}
		}
	};

	public final Handler mHandlerResultErrorPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 1:

				setResult(2);
				finish();

				break;
			}
		}
	};

	/**
	 * A reply with response_msg false goes to ErrorCode.handleError; a true reply is matched
	 * against the leave, rejoin and remove request ids in that order, and a reply matching none of
	 * them is dropped.
	 */
	private BroadcastReceiver mContentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if (action != null) {

					if (action.equals(BROADCAST_CONTENT_RESPONSE)) {
						Bundle b = intent.getExtras();
						if (b != null) {
							RequestMessage reqMessage = mContentProviderHelper
									.getRequestMessage(b);

							if (!b
									.getBoolean("response_msg")) {

								int errorCode = b
										.getInt("error_code");
								String errorMsg = b
										.getString("error_msg");

								ErrorCode.handleError(MyDevicesManaging.this,
										mPause, false, errorCode, errorMsg,
										mHandlerResultNetworkError);
							} else {
								// Leave-domain reply: result 0 either requests a rejoin first,
								// when DrmManager says one is needed, or calls leaveDomain on the
								// URL of the first entry in mBeDeletedDevices; 1052 skips DRM and
								// sends the removal request; any other code shows its message and
								// finishes.
								if (mContentProviderHelper.checkReqestId(
										reqMessage,
										mRequestIdDeviceLeaveDomainsHardening)) {
									try {
										// If the stored data is not a DeviceDomainHardening, the
										// catch below resends the same 411 "02" request under a
										// new id and the reply is awaited again.
										CommonStructure.DeviceDomainHardening data = (CommonStructure.DeviceDomainHardening) ContentRepository
												.getData(reqMessage.reqId);
										if (data != null) {
											switch (data.mResultCode) {
											case 0: {
												if (DrmManager
														.isNeedToRejoinDomain(
																data.mServiceId,
																data.mAccountId)) {
													Bundle bundle = new Bundle();
													bundle
															.putString(
																	"domain_method",
																	"01");
													bundle
															.putString(
																	"domain_userid",
																	Main
																			.getContentProviderBase(
																					MyDevicesManaging.this)
																			.getUserId());

													mRequestIdDeviceRejoinDomainsHardening = mContentProviderHelper
															.sendMessage(
																	411,
																	bundle);
												} else {
													Utils
															.LogI("VideoHubDRM",
																	"[DRM] Leave Domain L3");
													// Set before leaveDomain so the DRM_EVENT_PROCESSED
													// broadcast that follows triggers the 412 removal.
													mDomainState = DomainState.DOMAIN_STATE_LEAVE;

													int leaveDomainResult = DrmManager
															.leaveDomain(
																	data.mBeDeletedDevices
																			.get(0).mDeviceLeaveDomainUrl,
																	data.mServiceId,
																	data.mAccountId);
													Utils
															.LogI(
																	"VideoHubDRM",
																	"leaveDomainResult == "
																			+ leaveDomainResult);

													// A nonzero return ends the activity with result 2
													// instead of waiting for a DRM event.
													if (leaveDomainResult != 0) {
														errorHandler("delete fail");
													}
												}
											}
												break;
											case 1052: {
												Bundle bundle = new Bundle();
												bundle.putString(
														"delete_device_uid",
														null);
												bundle.putString(
														"old_user_id",
														null);

												mRequestIdRemoveDevices = mContentProviderHelper
														.sendMessage(
																412,
																bundle);
											}
												break;
											default: {
												CharSequence errorMessage = Utils
														.getErrorMessage(
																context,
																data
																		.mClientMessage,
																data
																		.mResultCode);
												errorHandler(errorMessage);
											}
												break;
											}
										} else {
											// A missing repository entry for the reply is reported
											// as server not found and ends with result 2.
											CharSequence errorMessage = getText(R.string.could_not_find_server_videohub);
											errorHandler(errorMessage);
										}
									} catch (ClassCastException e) {
										Bundle bundle = new Bundle();
										bundle
												.putString(
														"domain_method",
														"02");
										bundle
												.putString(
														"domain_userid",
														Main
																.getContentProviderBase(
																		MyDevicesManaging.this)
																.getUserId());
										mRequestIdDeviceLeaveDomainsHardening = mContentProviderHelper
												.sendMessage(
														411,
														bundle);
									}
								} else if (mContentProviderHelper
										.checkReqestId(
												reqMessage,
												mRequestIdDeviceRejoinDomainsHardening)) {
									// Rejoin reply: codes 0, 4002, 1051 and 4005 all proceed to
									// joinDomain under DOMAIN_STATE_REJOIN, whose
									// DRM_EVENT_PROCESSED then sends the leave request again; a
									// ClassCastException resends the 411 "01" request.
									try {
										CommonStructure.DeviceDomainHardening data = (CommonStructure.DeviceDomainHardening) ContentRepository
												.getData(reqMessage.reqId);
										if (data != null) {
											switch (data.mResultCode) {
											case 0:
											case 4002:
											case 1051:
											case 4005: {
												Utils
														.LogI("VideoHubDRM",
																"###### index J1");
												mDomainState = DomainState.DOMAIN_STATE_REJOIN;

												int joinDomainResult = DrmManager
														.joinDomain(
																data.mDeviceJoinDomainUrl,
																data.mServiceId,
																data.mAccountId);
												Utils
														.LogI(
																"VideoHubDRM",
																"joinDomainResult == "
																		+ joinDomainResult);

												if (joinDomainResult != 0) {
													errorHandler("delete fail");
												}
											}
												break;
											default: {
												CharSequence errorMessage = Utils
														.getErrorMessage(
																context,
																data
																		.mClientMessage,
																data
																		.mResultCode);
												errorHandler(errorMessage);
											}
												break;
											}
										} else {
											CharSequence errorMessage = getText(R.string.could_not_find_server_videohub);
											errorHandler(errorMessage);
										}
									} catch (ClassCastException e) {
										Bundle bundle = new Bundle();
										bundle
												.putString(
														"domain_method",
														"01");
										bundle
												.putString(
														"domain_userid",
														Main
																.getContentProviderBase(
																		MyDevicesManaging.this)
																.getUserId());
										mRequestIdDeviceRejoinDomainsHardening = mContentProviderHelper
												.sendMessage(
														411,
														bundle);
									}
								} else if (mContentProviderHelper
										.checkReqestId(reqMessage,
												mRequestIdRemoveDevices)) {
									// Removal reply: on 0, if the removed device is this one, the
									// local media list, downloaded contents and account-verify
									// flag are cleared before finishing with result 1; a
									// ClassCastException resends 412.
									try {
										CommonStructure.RemoveDevice data = (CommonStructure.RemoveDevice) ContentRepository
												.getData(reqMessage.reqId);
										if (data != null) {
											switch (data.mResultCode) {
											case 0: {
												// Delete all contents in local
												// mini hub
												if (Main
														.getContentProviderBase(
																MyDevicesManaging.this)
														.getDeviceUid()
														.equals(
																mRemoveUserDivice.mDeviceUid)) {
													mDBController
															.deleteMyMediaListAll();
													Utils
															.deleteAllContents(
																	MyDevicesManaging.this,
																	true);
													Main
															.getContentProviderBase(
																	MyDevicesManaging.this)
															.setNeedCheckAccountVerify(
																	0);
												}
												MyDevicesManaging.this.setResult(1);
												finish();
											}
												break;
											default: {
												CharSequence errorMessage = Utils
														.getErrorMessage(
																context,
																data
																		.mClientMessage,
																data
																		.mResultCode);
												errorHandler(errorMessage);
											}
												break;
											}
										} else {
											CharSequence errorMessage = getText(R.string.could_not_find_server_videohub);
											errorHandler(errorMessage);
										}
									} catch (ClassCastException e) {
										Bundle bundle = new Bundle();
										bundle.putString(
												"delete_device_uid",
												null);
										bundle.putString(
												"old_user_id", null);

										mRequestIdRemoveDevices = mContentProviderHelper
												.sendMessage(
														412,
														bundle);
									}
								}
							}
						}
					} else if (action.equals(BROADCAST_DRM_EVENT_PROCESSED)) {
						// Completion of the pending DRM call picks the next step: after a rejoin
						// the leave request goes out, after a leave the removal request goes out,
						// and an event with nothing pending finishes with result 2.
						if (mDomainState == DomainState.DOMAIN_STATE_REJOIN) {
							Bundle bundle = new Bundle();
							bundle.putString("domain_method",
									"02");
							bundle.putString("domain_userid", Main
									.getContentProviderBase(
											MyDevicesManaging.this).getUserId());

							mRequestIdDeviceLeaveDomainsHardening = mContentProviderHelper
									.sendMessage(
											411,
											bundle);
						} else if (mDomainState == DomainState.DOMAIN_STATE_LEAVE) {
							Bundle bundle = new Bundle();
							bundle.putString("delete_device_uid", null);
							bundle.putString("old_user_id", null);

							mRequestIdRemoveDevices = mContentProviderHelper
									.sendMessage(
											412,
											bundle);
						} else {
							//error
							MyDevicesManaging.this.setResult(2);
							finish();
						}

						// Cleared after every processed event, so a repeated event for the same
						// step finds NONE and ends the activity.
						mDomainState = DomainState.DOMAIN_STATE_NONE;
					} else if (action.equals(BROADCAST_DRM_EVENT_NOT_PROCESSED)) {
						// A NOT_PROCESSED broadcast at any DRM step toasts and finishes with
						// result 2.
						errorHandler("delete fail");
					}

				}

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_progress_white);
		// Clears FLAG_DIM_BEHIND so whatever lies under this window is not darkened while the
		// progress layout shows.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		// Check domain mangement completed
		if (Utils.isDomainSupport(this)) {
			mIsDomainManagementCompleted = true;
		} else {
			mIsDomainManagementCompleted = false;
		}

		setViews();

		Main = VideoHubLib.initVideoHub(this);
		mContentProviderHelper = ContentProviderHelper.getInstance(this);
		mRequestState = RequestState.Not_Request;
		mRemoveUserDivice = null;
		mDownloadHelper = DownloadHelper.getInstance(this);
		mDBController = MHDatabaseController.getInstance(this);

		// Both receivers are registered before any request is sent below, so a reply cannot arrive
		// before mContentReceiver listens.
		IntentFilter downloadFilter = new IntentFilter();
		downloadFilter
				.addAction("com.samsung.videohub.download.ACTION_DOWNLOAD_CANCELED");
		// On Android 13 and later the download receiver is registered RECEIVER_NOT_EXPORTED, so
		// only this app's broadcasts reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mDownloadReceiver, downloadFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mDownloadReceiver, downloadFilter);
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction(BROADCAST_CONTENT_RESPONSE);
		filter.addAction(BROADCAST_DRM_EVENT_PROCESSED);
		filter.addAction(BROADCAST_DRM_EVENT_NOT_PROCESSED);
		registerReceiver(mContentReceiver, filter);

		// Without a checked current time no request is sent and the result is 3.
		if (!Main.IsCheckedCurrentTime()) {
			setResult(3);
			finish();
		} else {
			Bundle bundle = getIntent().getExtras();
			// Preset failure result; only a successful removal reply replaces it with 1.
			setResult(2);

			if (bundle != null) {
				mRemoveUserDivice = bundle
						.getParcelable("device_remove_user_list");

				// The DRM path runs only when domain support is on, the target's
				// mDomainHardeningYn is "Y" and its UID equals this device's UID; removing another
				// device goes straight to 412 with that device's UID.
				if (mIsDomainManagementCompleted
						&& mRemoveUserDivice.mDomainHardeningYn.equals("Y")
						&& Main.getContentProviderBase(this).getDeviceUid()
								.equals(mRemoveUserDivice.mDeviceUid)) {
					Bundle bun = new Bundle();
					bun.putString("type",
							mRemoveUserDivice.mDeviceTypeCode);
					bun.putString("domain_method",
							"02");
					bun.putString("domain_userid", Main
							.getContentProviderBase(this).getUserId());

					mRequestIdDeviceLeaveDomainsHardening = mContentProviderHelper
							.sendMessage(
									411,
									bun);
				} else {
					Bundle bun = new Bundle();
					bun.putString("type",
							mRemoveUserDivice.mDeviceTypeCode);
					bun.putString("delete_device_uid",
							mRemoveUserDivice.mDeviceUid);
					bun.putString("old_user_id", null);

					mRequestIdRemoveDevices = mContentProviderHelper
							.sendMessage(
									412,
									bun);
				}

			} else {
				// Without extras there is no target device, so the activity ends at once with
				// result 2.
				setResult(2);
				finish();
			}
		}
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mPause = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mPause = true;
	}

	@Override
	protected void onDestroy() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; swallowing it lets onDestroy still reach super.onDestroy.
		try {
			unregisterReceiver(mDownloadReceiver);
			unregisterReceiver(mContentReceiver);
		} catch (IllegalArgumentException e) {			
		}

		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:

				break;
			default:
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void setViews() {
		tvProgress = (TextView) findViewById(R.id.progress_text);
	}

	/**
	 * Swaps visibility between a progress view and a content view; a null argument is left alone.
	 */
	private void showLoading(View progress, View content) {
		if (progress != null) {
			progress.setVisibility(View.VISIBLE);
		}

		if (content != null) {
			content.setVisibility(View.GONE);
		}
	}

	/**
	 * Reverse of showLoading with the same null handling.
	 */
	private void hideLoading(View progress, View content) {
		if (progress != null) {
			progress.setVisibility(View.GONE);
		}

		if (content != null) {
			content.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Polls every 3000 ms: while DownloadHelper still has a running thread it cancels the download
	 * for mProductId with cause 2 and schedules itself again; once none runs it deletes all
	 * contents. The Handler binds to the calling thread's looper, so that thread needs one.
	 */
	public void checkDeleteAll(final String productTitle,
			final String videoAttrTypeCode) {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mDownloadHelper.isExistRunningThread()) {
					mDownloadHelper
							.cancelDownload(
									new DownloadInfo(mProductId,
											productTitle, videoAttrTypeCode),
									2);
					checkDeleteAll(productTitle, videoAttrTypeCode);
				} else {
					deleteAllContents();

				}
			}
		}, 3000);
	}

	/**
	 * Cancels all downloads, deletes local contents and updates the database as all deleted, then
	 * posts the completion toast through mHandlerResultProgressPopup so it shows on the main
	 * thread even when called from the worker thread in mDownloadReceiver.
	 */
	private void deleteAllContents() {
		mDownloadHelper.cancelAllDownload();
		Utils.deleteAllContents(this, true);
		mDBController.updateDBDeleteAll(this);
		mHandlerResultProgressPopup.sendMessage(mHandlerResultProgressPopup
				.obtainMessage());
	}

	/**
	 * Shared failure exit used by every reply and DRM error path.
	 */
	private void errorHandler(CharSequence message) {
		// Show error message.
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

		setResult(2);
		finish();
	}

	/**
	 * DRM step waiting for its completion broadcast; see mDomainState.
	 */
	private enum DomainState {
		DOMAIN_STATE_NONE, DOMAIN_STATE_REJOIN, DOMAIN_STATE_LEAVE;
	}

	private enum RequestState {
		Not_Request, Request_Devices, Request_Remove_Devices, Request_Edit_Devices, Request_My_Media;
	}
}
