/*
 * Activity that only asks about download charges: on creation it either shows the charge dialog or
 * reports choice 1 to the shared DownloadHelper at once, then finishes after a choice is handled.
 * The dialog's answer arrives as msg.what on the handler, which forwards it to
 * chargePopupHandling. The current instance is kept statically for getInstance and cleared on
 * destroy.
 */
package com.samsung.mediahub.ics.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.download.DownloadHelper;
import com.samsung.videohub.common.AlertDialogHelper;

public class ShowChargeDialog extends Activity {

	private static ShowChargeDialog mInstance = null;
	private DownloadHelper mDownloadHelper;
	private MHDatabaseController mDBController;

	int mProductId;
	String mVideoAttrTypeCode;

	/**
	 * Any message finishes the activity after its what value is forwarded, whatever that value is.
	 */
	public final Handler mHandlerChargesPopup = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (mDownloadHelper != null) {
				mDownloadHelper.chargePopupHandling(msg.what);
			}
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInstance = this;

		mDownloadHelper = DownloadHelper.getInstance();
		mDBController = MHDatabaseController.getInstance(this);
		
		int showFlag = ConfigManager.isDisplayChargePopupForDownload(this);
		
		// The dialog shows only for flags 0, 1, 2 or above 3; a negative flag or 3 skips it and
		// proceeds as choice 1.
		if( (showFlag > -1) && (showFlag != 3 )){
            AlertDialogHelper rtn = AlertDialogHelper.showChargesDialog(this, mHandlerChargesPopup);
            // A null return is handled like the skip path: choice 1, then finish.
            if(rtn==null){
        		if (mDownloadHelper != null) {
        			mDownloadHelper.chargePopupHandling(1);
        		}
        		
        		finish();
            }
        }
		else {
			if (mDownloadHelper != null) {
				mDownloadHelper.chargePopupHandling(1);
			}
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Cleared first, so getInstance returns null once the activity is being destroyed.
		mInstance = null;
		super.onDestroy();
	}

	public static ShowChargeDialog getInstance() {
		return mInstance;
	}
}
