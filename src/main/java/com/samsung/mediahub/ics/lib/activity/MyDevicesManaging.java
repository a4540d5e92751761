/*
 * Removes one registered device from the user's account, then returns 1 on success, 2 on failure
 * or cancel, or 3 when the current-time check fails. onCreate reads the device from the launching
 * intent. A plain removal sends request 414. A domain-hardened removal of this same device first
 * leaves the DRM domain with request 413. The content-provider response broadcast and the DRM
 * event broadcasts then drive a small state machine, using the stored request ids and
 * mDomainState. It can rejoin the domain, call DrmManager, leave again, and finally send the
 * removal request. A separate receiver wipes downloaded content when a matching download is
 * cancelled.
 */
package com.samsung.mediahub.ics.lib.activity;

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

import com.samsung.mediahub.ics.R;
import com.samsung.mediahub.ics.common.AlertDialogHelper;
import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.contentProvider.ContentProviderHelper;
import com.samsung.mediahub.ics.contentProvider.ContentRepository;
import com.samsung.mediahub.ics.contentProvider.ErrorCode;
import com.samsung.mediahub.ics.contentProvider.RequestMessage;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.download.DownloadHelper;
import com.samsung.mediahub.ics.download.DownloadInfo;
import com.samsung.mediahub.ics.drm.DrmManager;
import com.samsung.mediahub.ics.lib.MediaHubLib;

/**
 * Shows only a progress screen; every exit goes through setResult then finish, so the caller
 * learns the outcome solely from the result code.
 */
public class MyDevicesManaging extends Activity {

    private static enum RequestState {
        Not_Request,
        Request_Devices,
        Request_Remove_Devices,
        Request_Edit_Devices,
        Request_My_Media
    };

    /**
     * Records which DrmManager call was started last, so the EVENT_PROCESSED broadcast knows
     * whether to send a leave request next, send the removal request, or give up; it is reset to
     * NONE after each such event.
     */
    private static enum DomainState {
        DOMAIN_STATE_NONE,
        DOMAIN_STATE_REJOIN,
        DOMAIN_STATE_LEAVE
    }

    private RequestState mRequestState = RequestState.Not_Request;
    private ContentProviderHelper mContentProviderHelper;

    /**
     * Device chosen for removal, taken from the intent extra; its uid and mDomainHardeningYn flag
     * decide between the domain path and direct removal, and its uid is checked again on success
     * to decide whether local content must be wiped.
     */
    private CommonStructure.UserDeviceList mRemoveUserDivice = null;

    private MediaHubLib Main;

    /**
     * Compared with the product id carried by download-cancel broadcasts, and used to build the
     * DownloadInfo in checkDeleteAll.
     */
    private int mProductId;
    /**
     * Mirrors Utils.isDomainSupport; when false the domain-leave path is never taken, even for a
     * hardened device.
     */
    private boolean mIsDomainManagementCompleted = false;

    private DownloadHelper mDownloadHelper;
    private MHDatabaseController mDBController;

    private DomainState mDomainState = DomainState.DOMAIN_STATE_NONE; // Not
                                                                      // request
                                                                      // DRM
                                                                      // Domain
                                                                      // state

    private long mRequestIdDeviceLeaveDomainsHardening;
    /**
     * Ids returned by sendMessage for the leave (413 with "02"), rejoin (413 with "01") and
     * removal (414) requests; mContentReceiver matches each response against them, so each must be
     * overwritten whenever its request is re-sent.
     */
    private long mRequestIdDeviceRejoinDomainsHardening;
    private long mRequestIdRemoveDevices;

    /**
     * Passed to ErrorCode.handleError so error handling can tell whether the activity is in the
     * foreground.
     */
    private boolean mPause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a progress layout is inflated; setViews depends on it for progress_text.
        setContentView(R.layout.common_progress_white);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Evaluated once here; a later change in domain support does not affect this activity
        // instance.
        if (Utils.isDomainSupport(this)) {
            mIsDomainManagementCompleted = true;
        }
        else {
            mIsDomainManagementCompleted = false;
        }

        setViews();

        // Main must be set before the time check and before any getContentProviderBase call below.
        Main = MediaHubLib.initMediaHub(this);
        mContentProviderHelper = ContentProviderHelper.getInstance(this);

        mRequestState = RequestState.Not_Request;

        mRemoveUserDivice = null;

        mDownloadHelper = DownloadHelper.getInstance(this);
        mDBController = MHDatabaseController.getInstance(this);

        // BroadCast Receiver
        IntentFilter downloadFilter = new IntentFilter();
        // Download-cancel broadcasts are needed to clear content when the tracked product's
        // download is cancelled.
        downloadFilter.addAction("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_CANCELED");
        // From Android 13 an export flag is passed, keeping the download receiver to broadcasts
        // from this app; older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mDownloadReceiver, downloadFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mDownloadReceiver, downloadFilter);
        }

        // Responses to the 413/414 requests arrive as RESPONSE, and the outcome of DrmManager join
        // or leave arrives as EVENT_PROCESSED or EVENT_NOT_PROCESSED.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.mediahub.ics.contentProvider.RESPONSE");
        filter.addAction("com.samsung.mediahub.ics.drm.EVENT_PROCESSED");
        filter.addAction("com.samsung.mediahub.ics.drm.EVENT_NOT_PROCESSED");
        registerReceiver(mContentReceiver, filter);

        // Without a checked current time no request is sent and the caller gets result 3.
        if (!Main.IsCheckedCurrentTime()) {
            setResult(3);
            finish();
        }
        else {

            Bundle bundle = getIntent().getExtras();
            // Result 2 is the default outcome; it changes to 1 only after a successful removal
            // response.
            setResult(2);

            // With no extras there is nothing to remove, so the activity closes with result 2.
            if (bundle != null) {
                mRemoveUserDivice = (CommonStructure.UserDeviceList) bundle.getParcelable("device_remove_user_list");
                // Removing this device from a hardened domain: leave the DRM domain ("02") first
                if (mIsDomainManagementCompleted && mRemoveUserDivice.mDomainHardeningYn.equals("Y")
                        && compareDeviceUid(Main.getContentProviderBase(this).getDeviceUid(),
                                mRemoveUserDivice.mDeviceUid)) {
                    Bundle bun = new Bundle();
                    bun.putString("domain_method", "02");
                    bun.putString("domain_userid", Main.getContentProviderBase(this)
                            .getUserId());
                    // The response is routed by this id in mContentReceiver; the removal itself is
                    // sent only after the domain steps finish.
                    mRequestIdDeviceLeaveDomainsHardening = mContentProviderHelper.sendMessage(
                            413, bun);
                }
                else {
                    // Any other device, a non-hardened one, or no domain support: remove it
                    // directly by uid.
                    Bundle bun = new Bundle();
                    bun.putString("delete_device_uid", mRemoveUserDivice.mDeviceUid);
                    bun.putString("old_user_id", null);
                    mRequestIdRemoveDevices = mContentProviderHelper.sendMessage(414, bun);
                }
            }
            else {
                setResult(2);
                finish();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared on resume and set on pause so error handling sees the current foreground state.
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
        // registered; it is swallowed so destroy always reaches super.onDestroy.
        try {
            unregisterReceiver(mDownloadReceiver);
            unregisterReceiver(mContentReceiver);
        } catch (IllegalArgumentException e) {
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A released back key gets no special handling and falls through to default dispatch,
        // which finishes with the current result.
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // -----------------------------------------------------------------------
    // Views
    // -----------------------------------------------------------------------

    TextView tvProgress;

    /**
     * Requires setContentView to have run first, otherwise findViewById returns null.
     */
    private void setViews() {
        tvProgress = (TextView) findViewById(R.id.progress_text);
    }

    /**
     * Either view may be null; only the non-null ones change visibility.
     */
    private void showLoading(View progress, View content) {
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        if (content != null) {
            content.setVisibility(View.GONE);
        }
    }

    private void hideLoading(View progress, View content) {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reacts only to cancellations of the product in mProductId with cause 2 or 4, wiping all
     * downloads and content.
     */
    private BroadcastReceiver mDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                final String action = intent.getAction();
                if (action != null && action.equals("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_CANCELED")) {
                    Bundle b = intent.getExtras();
                    // Reads the extras without a null check, so the cancel broadcast is expected
                    // to carry them.
                    int cancelCause = b.getInt("com.samsung.mediahub.ics.download.cause");
                    int cancelProductId = b.getInt("com.samsung.mediahub.ics.download.cancel_productId");

                    if (cancelProductId == mProductId) {
                        switch (cancelCause) {
                        case 2:
                        case 4:
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The worker thread gets its own Looper so code it calls that
                                    // needs one can run there; Looper.loop then keeps the thread
                                    // alive processing messages after the deletion.
                                    Looper.prepare();

                                    mDownloadHelper.cancelAllDownload();
                                    deleteAllContents();

                                    Looper.loop();
                                }
                            }).start();
                            break;
                        default:
                            break;
                        }
                    }
                }
            }
        }

    };

    /**
     * Polls every 3000 ms: while a download thread still runs it cancels the product's download
     * with cause 2 and re-schedules itself, and once none runs it deletes all content. The Handler
     * binds to the calling thread's Looper, so this must be called from a thread that has one.
     */
    public void checkDeleteAll(final String productTitle, final String videoAttrTypeCode) {
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (mDownloadHelper.isExistRunningThread()) {
                    mDownloadHelper.cancelDownload(new DownloadInfo(mProductId, productTitle, videoAttrTypeCode),
                            2);
                    checkDeleteAll(productTitle, videoAttrTypeCode);
                }
                else {
                    deleteAllContents();
                }
            }
        }, 3000);

    }

    /**
     * Cancels downloads before deleting files and clearing the database, then posts to the
     * main-thread handler so the "deleting done" toast shows on the UI thread even when called
     * from the worker thread.
     */
    private void deleteAllContents() {
        mDownloadHelper.cancelAllDownload();
        Utils.deleteAllContents(this, true);
        mDBController.updateDBDeleteAll(this);
        mHandlerResultProgressPopup.sendMessage(mHandlerResultProgressPopup.obtainMessage());
    }

    /**
     * Created on the main thread with the field initializers, so its messages run on the UI thread
     * whatever thread posts them.
     */
    public final Handler mHandlerResultProgressPopup = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AlertDialogHelper.showToast(MyDevicesManaging.this, getString(R.string.toast_deleting_done),
                    Toast.LENGTH_SHORT);
        }
    };

    /**
     * Shows the message, then finishes with result 2.
     */
    private void errorHandler(CharSequence message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        setResult(2);
        finish();
    }

    public Handler mHandlerResultNetworkError = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For arg1 0, 1 or 2 the message's what is forwarded to mHandlerResultErrorPopup,
            // which finishes only when what is 1; arg1 9 finishes at once with result 2; other
            // values leave the activity open.
            switch (msg.arg1) {
            case 0:
            case 1:
            case 2:
                mHandlerResultErrorPopup.sendEmptyMessage(msg.what);
                break;
            case 9:
                setResult(2);
                finish();
                break;
            default:
                break;
            }
        }
    };

    /**
     * what 1 finishes with result 2; other values are ignored.
     */
    public final Handler mHandlerNotFoundServerPopup = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                setResult(2);
                finish();
                break;
            default:
                break;
            }
        }
    };

    /**
     * Receives forwarded what values from mHandlerResultNetworkError; only 1 closes the activity.
     */
    public final Handler mHandlerResultErrorPopup = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                setResult(2);
                finish();
                break;
            default:
                break;
            }
        }
    };

    /**
     * Routes each broadcast by action and, for RESPONSE, by matching the request id against the
     * three stored ids; a response matching none of them is ignored.
     */
    private BroadcastReceiver mContentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                final String action = intent.getAction();
                if (action != null) {
                    if (action.equals("com.samsung.mediahub.ics.contentProvider.RESPONSE")) {
                        Bundle b = intent.getExtras();
                        if (b != null) {
                            RequestMessage reqMessage = mContentProviderHelper.getRequestMessage(b);
                            // A failed transport response is handed to ErrorCode with the
                            // network-error handler, whichever request it belongs to.
                            if (!b.getBoolean("response_msg")) {
                                int errorCode = b.getInt("error_code");
                                String errorMsg = b.getString("error_msg");
                                ErrorCode.handleError(MyDevicesManaging.this, mPause, false, errorCode, errorMsg,
                                        mHandlerResultNetworkError);
                            }
                            else {
                                if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdDeviceLeaveDomainsHardening)) {
                                    try {
                                        // ContentRepository holds the parsed response under the
                                        // request id; a different type there raises
                                        // ClassCastException, handled below by re-sending the
                                        // leave request.
                                        CommonStructure.DeviceDomainHardening deviceLeaveDomainHardening = (CommonStructure.DeviceDomainHardening) ContentRepository
                                                .getData(reqMessage.reqId);

                                        if (deviceLeaveDomainHardening != null) {
                                            if (deviceLeaveDomainHardening.mResultCode == 0) {
                                                // If DrmManager says the domain must be rejoined, a
                                                // rejoin (413 "01") is requested first; the leave is
                                                // repeated after that join completes.
                                                if (DrmManager.isNeedToRejoinDomain(
                                                        deviceLeaveDomainHardening.mServiceId,
                                                        deviceLeaveDomainHardening.mAccountId)) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("domain_method",
                                                            "01");
                                                    bundle.putString("domain_userid", Main
                                                            .getContentProviderBase(MyDevicesManaging.this).getUserId());
                                                    mRequestIdDeviceRejoinDomainsHardening = mContentProviderHelper
                                                            .sendMessage(413,
                                                                    bundle);
                                                }
                                                else {
                                                    Utils.LogI("MediaHubDRM", "[DRM] Leave Domain L3");
                                                    mDomainState = DomainState.DOMAIN_STATE_LEAVE;
                                                    // The state is set before leaveDomain so the
                                                    // EVENT_PROCESSED broadcast for this call sends the
                                                    // removal request; only the first entry of
                                                    // mBeDeletedDevices supplies the leave URL.
                                                    int leaveDomainResult = DrmManager.leaveDomain(
                                                            deviceLeaveDomainHardening.mBeDeletedDevices.get(0).mDeviceLeaveDomainUrl,
                                                            deviceLeaveDomainHardening.mServiceId,
                                                            deviceLeaveDomainHardening.mAccountId);
                                                    Utils.LogI("MediaHubDRM", "leaveDomainResult == "
                                                            + leaveDomainResult);
                                                    
                                                    // A non-zero return means the DRM leave did not
                                                    // start, so the flow stops with "delete fail".
                                                    if (leaveDomainResult != 0) { 
                                                        errorHandler("delete fail");
                                                    }
                                                }
                                            }
                                            else if (deviceLeaveDomainHardening.mResultCode == 1052) {
                                                Bundle data = new Bundle();
                                                data.putString("delete_device_uid", null);
                                                data.putString("old_user_id", null);
                                                mRequestIdRemoveDevices = mContentProviderHelper.sendMessage(
                                                        414, data);
                                            }
                                            else {
                                                // Other result codes are turned into a message from
                                                // the server text and code, and the activity closes.
                                                CharSequence errorMsg = Utils.getErrorMessage(context,
                                                        deviceLeaveDomainHardening.mClientMessage,
                                                        deviceLeaveDomainHardening.mResultCode);
                                                errorHandler(errorMsg);
                                            }
                                        }
                                        else {
                                            errorHandler(getText(R.string.could_not_find_server));
                                        }
                                    } catch (ClassCastException e) {
                                        // Response was not a DeviceDomainHardening, so the leave
                                        // request is sent again with a new id.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("domain_method",
                                                "02");
                                        bundle.putString("domain_userid", Main
                                                .getContentProviderBase(MyDevicesManaging.this).getUserId());
                                        mRequestIdDeviceLeaveDomainsHardening = mContentProviderHelper.sendMessage(
                                                413, bundle);
                                    }
                                }
                                else if (mContentProviderHelper.checkReqestId(reqMessage,
                                        mRequestIdDeviceRejoinDomainsHardening)) {
                                    try {
                                        CommonStructure.DeviceDomainHardening deviceRejoinDomainHardening = (CommonStructure.DeviceDomainHardening) ContentRepository
                                                .getData(reqMessage.reqId);
                                        if (deviceRejoinDomainHardening != null) {
                                            // Result codes 0, 4002, 1051 and 4005 all allow the
                                            // join to proceed; any other code ends with an error
                                            // message.
                                            if (deviceRejoinDomainHardening.mResultCode == 0
                                                    || deviceRejoinDomainHardening.mResultCode == 4002
                                                    || deviceRejoinDomainHardening.mResultCode == 1051
                                                    || deviceRejoinDomainHardening.mResultCode == 4005) {
                                                
                                                Utils.LogI("MediaHubDRM", "###### index J1");
                                                // REJOIN makes the next EVENT_PROCESSED send a fresh
                                                // leave request, so the sequence is leave, rejoin,
                                                // join, leave, DRM leave, remove.
                                                mDomainState = DomainState.DOMAIN_STATE_REJOIN;
                                                int joinDomainResult = DrmManager.joinDomain(deviceRejoinDomainHardening.mDeviceJoinDomainUrl,
                                                        deviceRejoinDomainHardening.mServiceId,
                                                        deviceRejoinDomainHardening.mAccountId);
                                                Utils.LogI("MediaHubDRM", "joinDomainResult == " + joinDomainResult);
                                                if (joinDomainResult != 0) { 
                                                    errorHandler("delete fail");
                                                }
                                            }
                                            else {
                                                CharSequence errorMsg = Utils.getErrorMessage(context,
                                                        deviceRejoinDomainHardening.mClientMessage,
                                                        deviceRejoinDomainHardening.mResultCode);
                                                errorHandler(errorMsg);
                                            }
                                        }
                                        else {
                                            errorHandler(getText(R.string.could_not_find_server));
                                        }
                                    } catch (ClassCastException e) {
                                        // Rejoin response had the wrong type, so the rejoin
                                        // request is sent again.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("domain_method",
                                                "01");
                                        bundle.putString("domain_userid", Main
                                                .getContentProviderBase(MyDevicesManaging.this).getUserId());
                                        mRequestIdDeviceRejoinDomainsHardening = mContentProviderHelper.sendMessage(
                                                413, bundle);
                                    }
                                }
                                else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdRemoveDevices)) {

                                    try {
                                        // Only this response finishes successfully, with result 1;
                                        // every other branch ends with 2 or sends another request.
                                        CommonStructure.RemoveDevice res = (CommonStructure.RemoveDevice) ContentRepository.getData(reqMessage.reqId);
                                        if (res != null){
                                            if (res.mResultCode == 0) {
                                                // When the removed device is this one, its media
                                                // list, downloaded contents and account-verify flag
                                                // are cleared, because the device no longer belongs
                                                // to the account.
                                                if (compareDeviceUid(Main.getContentProviderBase(MyDevicesManaging.this)
                                                        .getDeviceUid(), mRemoveUserDivice.mDeviceUid)) {
    
                                                    mDBController.deleteMyMediaListAll();
    
                                                    Utils.deleteAllContents(MyDevicesManaging.this, true);
    
                                                    Main.getContentProviderBase(MyDevicesManaging.this)
                                                            .setNeedCheckAccountVerify(0);
    
                                                }
    
                                                MyDevicesManaging.this.setResult(1);
                                                finish();
                                            }
                                            else {
                                                CharSequence errorMsg = Utils.getErrorMessage(context, res.mClientMessage,
                                                        res.mResultCode);
                                                errorHandler(errorMsg);
                                            }
                                        }
                                        else{
                                            errorHandler(getText(R.string.could_not_find_server));
                                        }
                                    } catch(ClassCastException e){
                                        // Removal response had the wrong type, so removal is
                                        // requested again with a null uid, as in the other
                                        // domain-path removals.
                                        Bundle data = new Bundle();
                                        data.putString("delete_device_uid", null);
                                        data.putString("old_user_id", null);
                                        mRequestIdRemoveDevices = mContentProviderHelper.sendMessage(
                                                414, data);
                                    }
                                }
                            }
                        }
                    } else if (action.equals("com.samsung.mediahub.ics.drm.EVENT_PROCESSED")) {
                        // REJOIN means a join just completed, so the domain is left again; LEAVE
                        // means the DRM leave completed, so the device can now be removed.
                        if (mDomainState == DomainState.DOMAIN_STATE_REJOIN) {
                            Bundle bundle = new Bundle();
                            bundle.putString("domain_method", "02");
                            bundle.putString("domain_userid", Main.getContentProviderBase(
                                    MyDevicesManaging.this).getUserId());
                            mRequestIdDeviceLeaveDomainsHardening = mContentProviderHelper.sendMessage(
                                    413, bundle);
                        } else if (mDomainState == DomainState.DOMAIN_STATE_LEAVE) {
                            Bundle data = new Bundle();
                            data.putString("delete_device_uid", null);
                            data.putString("old_user_id", null);
                            mRequestIdRemoveDevices = mContentProviderHelper.sendMessage(414,
                                    data);
                        } else {
                            // An event arriving with no DRM call started closes the activity with
                            // result 2.
                            MyDevicesManaging.this.setResult(2);
                            finish();
                        }
                        // Cleared after each event so a repeated broadcast falls into the NONE
                        // branch.
                        mDomainState = DomainState.DOMAIN_STATE_NONE;
                    } else if (action.equals("com.samsung.mediahub.ics.drm.EVENT_NOT_PROCESSED")) {
                        // Any failed DRM event ends the flow, whatever step was running.
                        errorHandler("delete fail");
                    }
                }
            }
        } // onReceive

    };

    /**
     * Compares only the shared prefix of both uids, so uids of different lengths match when the
     * shorter is a prefix of the longer.
     */
    private boolean compareDeviceUid(String src, String dest) {
        boolean result = false;
        // Example: "ABC123" and "ABC" give a limit of 3, both substrings are "ABC", and the result
        // is true; an empty uid matches any other.
        int stringNumLimit = Math.min(src.length(), dest.length());
        result = src.substring(0, stringNumLimit).equals(dest.substring(0, stringNumLimit));
        return result;
    }

    /**
     * Shows a short toast without changing the result or finishing.
     */
    private void ShowToast(CharSequence msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

}
