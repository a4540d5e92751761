/*
 * Runs the sign-out clean-up after a device is reported as de-authorized, and finishes with result
 * 1 on success or 2 on failure or back. onCreate reads the device status and old user id from the
 * intent extras; for status "02" it clears the user id and shows a dialog whose handler starts the
 * chain. Each step sends a request through ContentProviderHelper, and the broadcast receiver
 * matches the reply against the stored request ids and sends the next request. A domain leave
 * request (413, "02") can lead to a rejoin (413, "01") plus a DRM join, or to a DRM leave and then
 * a device removal (414). When removal succeeds, the local media list and content folder are
 * deleted. DRM results arrive as separate broadcasts and are routed by mDomainState.
 */
package com.samsung.mediahub.ics.lib.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.mediahub.ics.R;
import com.samsung.mediahub.ics.common.AlertDialogHelper;
import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.contentProvider.ContentProviderHelper;
import com.samsung.mediahub.ics.contentProvider.ContentRepository;
import com.samsung.mediahub.ics.contentProvider.ErrorCode;
import com.samsung.mediahub.ics.contentProvider.RequestMessage;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.drm.DrmManager;

public class DeAuthorizedRemoveDevice extends Activity {
	
	private ProgressDialog mProgressDialog;
	/**
	 * Records which DRM call was started last, because the EVENT_PROCESSED and EVENT_NOT_PROCESSED
	 * broadcasts are handled without any request id.
	 */
	private enum DomainState
	{
		DOMAIN_STATE_NONE,
		DOMAIN_STATE_REJOIN,
		DOMAIN_STATE_LEAVE
	};

	private LinearLayout mProgress;

	private String mDeviceStatus;
	/**
	 * Sent as "domain_userid" or "old_user_id" in every request. It stays null when the extras
	 * lack it.
	 */
	private String mDeviceOldUserId;	
	
	ContentProviderBase base;
    private ContentProviderHelper mContentProviderHelper;
	/**
	 * Each send overwrites these ids, so the receiver acts only on a reply whose id matches the
	 * most recent request of that kind.
	 */
	private long mRequestIdDeviceRejoinDomainsHardening;
	private long mRequestIdDeviceLeaveDomainsHardening;
	/**
	 * Set in onPause and cleared in onResume. It is passed to ErrorCode.handleError when a request
	 * fails.
	 */
	private boolean mPause = false;
	
	private DomainState mDomainState = DomainState.DOMAIN_STATE_NONE;
	
    /**
     * Limits how many times a finished rejoin leads back into another leave request. It is reset
     * to 3 in onCreate.
     */
    private int mRetcount = 3;	
	
	private long mRequestIdRemoveDevices;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_progress_white);        
        mRetcount = 3;
        base = ContentProviderBase.getInstance(this);
        
		mProgress = (LinearLayout) findViewById(R.id.ll_progress);
		mProgress.setVisibility(View.VISIBLE);
		
		if (ConfigManager.getPhoneOrTabletStyle(this) == 1)
		{
			mProgress.setBackgroundDrawable(null);
		}

        // Helper initialize
        mContentProviderHelper = ContentProviderHelper.getInstance(this);

        // Get device status and old user id
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
        	mDeviceStatus = bundle.getString("device_status");
        	mDeviceOldUserId = bundle.getString("device_old_user_id");
        	
        }   

        // Device de-authorized
		if (null != mDeviceStatus) {
			// Only status "02" starts the flow. With no extras or any other status, nothing is
			// sent, and the screen stays on its progress view until the user presses back.
			if (mDeviceStatus.equals("02")) {// DeAuth
				base.setUserId(null);
	            AlertDialogHelper.showErrorDialog(this, getText(R.string.de_authorization), getText(R.string.de_authorized).toString(),
		                mHandlerRemoveToBeDeleted);				
			}
		}
        
        // Registered here and unregistered in onDestroy, so replies are handled only while this
        // activity exists, including while it is paused.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("com.samsung.mediahub.ics.contentProvider.RESPONSE");
        iFilter.addAction("com.samsung.mediahub.ics.drm.EVENT_PROCESSED");
        iFilter.addAction("com.samsung.mediahub.ics.drm.EVENT_NOT_PROCESSED");
        registerReceiver(mContentReceiver, iFilter);        
        
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog before the window goes away. The dialog exists only after the
        // de-authorization dialog's handler has run.
        if (mProgressDialog != null){
            mProgressDialog.dismiss();
        }    	
    	
        unregisterReceiver(mContentReceiver);
        super.onDestroy();
    }
    
    @Override  
    	public boolean dispatchKeyEvent(KeyEvent event) {
    	boolean ret = true;  
    	   // Back is acted on at key up. It sets result 2 and finishes without passing the event
    	   // on. Back key down and all other keys go to the default dispatch.
    	   switch (event.getAction()) {  
    			case KeyEvent.ACTION_DOWN:
    			   break;  
    			case KeyEvent.ACTION_UP:  
    				switch (event.getKeyCode()) {  

    				case KeyEvent.KEYCODE_BACK:
				        setResult(2);
				        finish();    					    					
			            return ret;
    				}
    			break;  
    			default:
    			   break;
			}
    	ret = super.dispatchKeyEvent(event);
    	
    	   return ret;  
    	}      
    @Override
    protected void onResume() {
        mPause = false;
        super.onResume();    	
    }

    @Override
    protected void onPause() {
        mPause = true;
        super.onPause();
    }
    
    @Override
    protected void onRestart() {
    	super.onRestart();
    }

    @Override
    protected void onStart() {    
    	super.onStart();
    }

    @Override
    protected void onStop() {
    	super.onStop();	    
    }
    
    private BroadcastReceiver mContentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent i) {
			
			if (null != i) {
				String action = i.getAction();
				if (null != action) {
					if (action.equals("com.samsung.mediahub.ics.contentProvider.RESPONSE")) {
						// Process response from the content provider.
						Bundle b = i.getExtras();
						if (null != b) {
							RequestMessage reqMessage = mContentProviderHelper.getRequestMessage(b);

							// A failed reply is handed to ErrorCode.handleError whichever request
							// it answers. Its outcome comes back through
							// mHandlerResultNetworkError, and no further step is sent.
							if (!b.getBoolean("response_msg")) {
								int errorCode = b.getInt("error_code");
								String errorMsg = b.getString("error_msg");
								ErrorCode.handleError(DeAuthorizedRemoveDevice.this, mPause, false, errorCode, errorMsg, mHandlerResultNetworkError);
								return;
							} else {
								if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdDeviceLeaveDomainsHardening)) {
								    try {
										CommonStructure.DeviceDomainHardening deviceLeaveDomainHardening = 
												(CommonStructure.DeviceDomainHardening) ContentRepository.getData(reqMessage.reqId);
										if (null != deviceLeaveDomainHardening) {
										    if (deviceLeaveDomainHardening.mResultCode == 0){
										    	// With result code 0, the DRM check decides between
										    	// sending a rejoin request with method "01" and
										    	// leaving the domain directly on the device.
										    	if (DrmManager.isNeedToRejoinDomain(deviceLeaveDomainHardening.mServiceId, 
										    			deviceLeaveDomainHardening.mAccountId)){
													Bundle data = new Bundle();
													// "01" : Rejoin, "02" : LeaveDomain
													data.putString("domain_method", "01");
													data.putString("domain_userid", 
															mDeviceOldUserId);
								                    mRequestIdDeviceRejoinDomainsHardening = 
								                    		mContentProviderHelper.sendMessage(413, 
								                    				data);										    		
										    	}else{
													Utils.LogI("MediaHubDRM", "[DRM] Leave Domain L1");
				                                    mDomainState = DomainState.DOMAIN_STATE_LEAVE;										    		
													// Uses the leave URL of the first entry in
													// mBeDeletedDevices. A zero return means the result
													// will come later as a DRM broadcast, and
													// mDomainState is already LEAVE for it.
													int leaveDomainResult = DrmManager.leaveDomain(
															deviceLeaveDomainHardening.mBeDeletedDevices.get(0).mDeviceLeaveDomainUrl, 
															deviceLeaveDomainHardening.mServiceId,
															deviceLeaveDomainHardening.mAccountId);
													Utils.LogI("MediaHubDRM",
															"leaveDomainResult == " + leaveDomainResult);
													if (leaveDomainResult != 0) {
														hideLoading();
														AlertDialogHelper.showErrorDialog(DeAuthorizedRemoveDevice.this, 
																getText(R.string.failed_authorization),
																getText(R.string.sign_in_again), mHandlerFailedAuthorization);													
													}
										    	}
										    }else if (deviceLeaveDomainHardening.mResultCode == 1052){
												// Result code 1052 skips the DRM leave and goes
												// straight to the removal request. The uid is null
												// and only the old user id is given.
												Bundle data = new Bundle();
                                                data.putString("delete_device_uid", null);
												data.putString("old_user_id", mDeviceOldUserId);
												mRequestIdRemoveDevices = 
							                    		mContentProviderHelper.sendMessage(414, data);										    	
										    }else{
												hideLoading();
												AlertDialogHelper.showErrorDialog(DeAuthorizedRemoveDevice.this, getText(R.string.failed_authorization),
														getText(R.string.sign_in_again), mHandlerFailedAuthorization);
										    }
								 	    
										}else{
											hideLoading();
											AlertDialogHelper.showErrorDialog(DeAuthorizedRemoveDevice.this, getText(R.string.failed_authorization),
													getText(R.string.sign_in_again), mHandlerFailedAuthorization);
										}
										
									} catch (ClassCastException e) {
										// When the stored data is not a DeviceDomainHardening, the
										// same leave request is sent again, and its new id
										// replaces the old one.
										Bundle data = new Bundle();
										data.putString("domain_method", "02"); // 02
										data.putString("domain_userid", mDeviceOldUserId);
					                    mRequestIdDeviceLeaveDomainsHardening
					                        = mContentProviderHelper.sendMessage(413, data);										
									}
								} else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdDeviceRejoinDomainsHardening)) {
									// Rejoin Domain
								    try {
										CommonStructure.DeviceDomainHardening deviceRejoinDomainHardening = 
												(CommonStructure.DeviceDomainHardening) ContentRepository.getData(reqMessage.reqId);
										if (null != deviceRejoinDomainHardening) {
										    // Any of these four result codes leads to a DRM join
										    // with the returned join URL. Every other code shows
										    // the failed-authorization dialog.
										    if (deviceRejoinDomainHardening.mResultCode == 0 
										    		|| deviceRejoinDomainHardening.mResultCode == 4002
									    		|| deviceRejoinDomainHardening.mResultCode == 1051
									    		|| deviceRejoinDomainHardening.mResultCode == 4005){
												Utils.LogI("MediaHubDRM", "###### index J1");
                                                mDomainState = DomainState.DOMAIN_STATE_REJOIN;
												int joinDomainResult = DrmManager.joinDomain(
														deviceRejoinDomainHardening.mDeviceJoinDomainUrl, 
														deviceRejoinDomainHardening.mServiceId,
														deviceRejoinDomainHardening.mAccountId);
												Utils.LogI("MediaHubDRM",
														"joinDomainResult == " + joinDomainResult);
												if (joinDomainResult != 0) {
													hideLoading();
													AlertDialogHelper.showErrorDialog(DeAuthorizedRemoveDevice.this, 
															getText(R.string.failed_authorization),
															getText(R.string.sign_in_again), mHandlerFailedAuthorization);													
												}
										    }else{
												hideLoading();
												AlertDialogHelper.showErrorDialog(DeAuthorizedRemoveDevice.this, getText(R.string.failed_authorization),
														getText(R.string.sign_in_again), mHandlerFailedAuthorization);
										    }
								 	    
										}else{
											hideLoading();
											AlertDialogHelper.showErrorDialog(DeAuthorizedRemoveDevice.this, getText(R.string.failed_authorization),
													getText(R.string.sign_in_again), mHandlerFailedAuthorization);
										}
										
									} catch (ClassCastException e) {
										// On a type mismatch, the rejoin request is resent with
										// method "01", so the reply is again routed to this
										// branch.
										Bundle data = new Bundle();
										data.putString("domain_method", "01");
										data.putString("domain_userid", mDeviceOldUserId);
					                    mRequestIdDeviceRejoinDomainsHardening
					                        = mContentProviderHelper.sendMessage(413, data);										
									}
								}else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdRemoveDevices)) {
								    try {
								    	CommonStructure.RemoveDevice removeDevice = (CommonStructure.RemoveDevice) ContentRepository.getData(reqMessage.reqId);
								    	// Hides the inline progress view before the result is
								    	// checked, on success and on failure alike.
								    	hideLoading();
								    	if (null != removeDevice){
										    if (removeDevice.mResultCode == 0){
										    	// On success, the local list is cleared and the
										    	// content folder deleted before result 1 is set, so
										    	// the caller finds no media of the removed account.
										    	MHDatabaseController dbController = MHDatabaseController.getInstance(DeAuthorizedRemoveDevice.this);
								                dbController.deleteMyMediaListAll();
										    	Utils.deleteContentsFolder(DeAuthorizedRemoveDevice.this, true );
												if (mProgressDialog != null) {
													mProgressDialog.dismiss();
												}
												DeAuthorizedRemoveDevice.this.setResult(1);
												finish();  										    	
										    } else {
								            	AlertDialogHelper.showErrorDialog(DeAuthorizedRemoveDevice.this, 
								            			getText(R.string.failed_authorization), getText(R.string.sign_in_again),
								            			mHandlerFailedAuthorization);										    
										    }
									    } else {
							            	AlertDialogHelper.showErrorDialog(DeAuthorizedRemoveDevice.this,
							            			getText(R.string.failed_authorization), getText(R.string.sign_in_again),
							            			mHandlerFailedAuthorization);
								    	}
								    } catch (ClassCastException e) {
										Bundle data = new Bundle();
										data.putString("delete_device_uid", null);
										data.putString("old_user_id", mDeviceOldUserId);
										mRequestIdRemoveDevices = 
					                    		mContentProviderHelper.sendMessage(414, data);										
								    }									
								}
							}
						}
					}else if (action.equals("com.samsung.mediahub.ics.drm.EVENT_PROCESSED")){
						
						// A finished rejoin sends the leave request again while retries remain.
						// Starting from 3, the first three such events each resend the leave
						// request and decrement the count to 2, 1 and 0. A fourth finished rejoin
						// shows the failure dialog.
						if (mDomainState == DomainState.DOMAIN_STATE_REJOIN){
							if ( mRetcount > 0 ){
									Bundle data = new Bundle();
									data.putString("domain_method", "02"); // 02
									data.putString("domain_userid", mDeviceOldUserId);
					                    mRequestIdDeviceLeaveDomainsHardening
						                        = mContentProviderHelper.sendMessage(413, data);										
		                            mRetcount--;
							} else {
							    	hideLoading();
									AlertDialogHelper.showErrorDialog(DeAuthorizedRemoveDevice.this, getText(R.string.failed_authorization),
											getText(R.string.sign_in_again), mHandlerFailedAuthorization);
							}
						}else if (mDomainState == DomainState.DOMAIN_STATE_LEAVE){
                            
							// A finished DRM leave triggers the removal request, whose reply is
							// handled in the mRequestIdRemoveDevices branch.
							Bundle data = new Bundle();
							data.putString("delete_device_uid", null);
							data.putString("old_user_id", mDeviceOldUserId);
							mRequestIdRemoveDevices = 
		                    		mContentProviderHelper.sendMessage(414, data);										
						}
						// Reset after every processed event, so a repeated broadcast without a new
						// DRM call changes nothing.
						mDomainState = DomainState.DOMAIN_STATE_NONE; 
					}else if (action.equals("com.samsung.mediahub.ics.drm.EVENT_NOT_PROCESSED")){
						// Any unprocessed DRM event ends the flow with the failed-authorization
						// dialog, whatever mDomainState is.
						hideLoading();
							AlertDialogHelper.showErrorDialog(DeAuthorizedRemoveDevice.this, getText(R.string.failed_authorization),
									getText(R.string.sign_in_again), mHandlerFailedAuthorization);
					}
				}
			}
        }
    };       	   
    
    /**
     * Always sets result 2 first. The activity finishes only when msg.what is 1; other values
     * leave it open.
     */
    public final Handler mHandlerResultErrorPopup = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {

    		setResult(2);
    		switch (msg.what) {

    		case 1:
    			finish();

    		default:
    			break;
    		}
    	}
    };  
    
    /**
     * Routes by msg.arg1 and forwards msg.what unchanged. Values 0 to 2 go to the error popup
     * handler and 9 to the Wi-Fi popup handler. Any other value is ignored, and the activity stays
     * open.
     */
    public Handler mHandlerResultNetworkError = new Handler() {
    	public void handleMessage(Message msg) {
    		
    		switch(msg.arg1) {  		

    		case 0:
    		case 1:
    		case 2:
    			mHandlerResultErrorPopup.sendEmptyMessage(msg.what);
    			break;   			
    		case 9:			
    			mHandlerResultNotAvailableWifiPopup.sendEmptyMessage(msg.what);
    			break;
    		}
    	}
    };
    /**
     * When msg.what is 1, it opens a web page with an ACTION_VIEW intent. It does not finish the
     * activity or set a result.
     */
    public final Handler mHandlerResultNotAvailableWifiPopup = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		
    		switch (msg.what) {

    		case 1:
    			startActivity(new Intent("android.intent.action.VIEW",
    					Uri.parse("http://www.google.com")));
    			break;
    		default:
    			break;
    		}
    	}
    }; 
    
    /**
     * Sets result 2 for any message. The activity finishes only when msg.what is 1.
     */
    public final Handler mHandlerNotFoundServerPopup = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {

            setResult(2);
    		switch (msg.what) {

    		case 1:
				// popup is closed
    			finish();
    			break;
            default:
                break;
    		}
    	}
    };    
    
    /**
     * Used by every failure dialog in the flow. Whatever the message, the caller gets result 2 and
     * the activity closes.
     */
    public final Handler mHandlerFailedAuthorization = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {

			setResult(2);
		    finish();  
    	}
    }; 
    
    /**
     * Runs when the de-authorization dialog reports back. It shows a blocking progress dialog and
     * sends the first leave request (413 with method "02"), whose reply enters the leave branch of
     * the receiver.
     */
    public final Handler mHandlerRemoveToBeDeleted = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
            //===============================
            // Show a loading progress
            //===============================
            mProgressDialog = ProgressDialog.show(DeAuthorizedRemoveDevice.this, "" , 
            		getText(R.string.deleting), true, false);
            // Consuming every key makes the progress dialog impossible to dismiss by key. It
            // closes only through onDestroy or a successful removal.
            mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            	@Override
            	public boolean onKey(DialogInterface dialog, int keyCode,
            			KeyEvent event) {
            		return true;
            	}
            });
    			
			Bundle data = new Bundle();
			data.putString("domain_method", "02"); // 02
			data.putString("domain_userid", mDeviceOldUserId);
            mRequestIdDeviceLeaveDomainsHardening
                = mContentProviderHelper.sendMessage(413, data);
	
    	}
    }; 
    
    /**
     * Hides only the inline progress view from the layout. The ProgressDialog is dismissed
     * separately.
     */
    private void hideLoading(){
		if(mProgress != null)
			mProgress.setVisibility(View.GONE);
	}    
    
	/**
	 * Chooses the dialog by code: 10 shows the result-code dialog, 0 the plain error dialog, and
	 * -1 or any other value shows nothing.
	 */
	private void showErrorDialog(int errorDialog,
			CharSequence errorMsg, Handler errorHandler) {
		if (errorDialog != -1) {
			if (errorDialog == 10) {
				AlertDialogHelper.showResultCodeErrorDialog(this, errorMsg, errorHandler);
			} else if (errorDialog == 0) {
				AlertDialogHelper.showErrorDialog(this, errorMsg, errorHandler);
			}
		}
	}        
}
