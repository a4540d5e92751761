/*
 * Lets the user confirm download charges before a download continues, and reports the choice to
 * DownloadHelper.chargePopupHandling. The config value from ConfigManager decides whether the
 * popup is shown. When it is not shown, or the dialog cannot be created, code 1 is reported
 * immediately. The activity finishes after any outcome, and it exposes the live instance through a
 * static reference set in onCreate and cleared in onDestroy.
 */
package com.samsung.videohub.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.samsung.videohub.config.ConfigManager;
import com.samsung.videohub.download.DownloadHelper;

public class ShowChargeDialog extends Activity {

    private DownloadHelper mDownloadHelper;

    private static ShowChargeDialog mInstance = null;

    /**
     * The message's what value is forwarded unchanged, so the codes the dialog sends are the codes
     * DownloadHelper receives.
     */
    public final Handler mHandlerChargesPopup = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Utils.LogI("VideoHubDownload", "ShowChargeDialog - mHandlerChargesPopup - msg.what" + msg.what);  

            if(mDownloadHelper != null) {
                mDownloadHelper.chargePopupHandling(msg.what);            
            }

            // After the user selects any option, dismiss the ShowChargeDialog activity..
            ShowChargeDialog.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.LogI("VideoHubDownload", "ShowChargeDialog - onCreate");

        mInstance = this;

        int mDisplayChage = ConfigManager.isDisplayChargePopupForDownload(this);
        mDownloadHelper = DownloadHelper.getInstance(this);

        Utils.LogI("VideoHubDownload", "ShowChargeDialog - mDisplayChage = " + mDisplayChage);

        // Display Charges popup, based on this flag option..
        if(mDisplayChage > -1 && mDisplayChage != 3) {

            AlertDialogHelper dialog = AlertDialogHelper.showChargesDialog(this, mHandlerChargesPopup);

            if(dialog == null){
                if(mDownloadHelper != null) {
                    mDownloadHelper.chargePopupHandling(1);    
                }
                ShowChargeDialog.this.finish();
            }

        } else {

            if(mDownloadHelper != null) {
                mDownloadHelper.chargePopupHandling(1);
            }
            ShowChargeDialog.this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();        
        Utils.LogI("VideoHubDownload", "ShowChargeDialog - onResume");    
    }
    

    @Override
    protected void onPause() {

        Utils.LogI("VideoHubDownload", "ShowChargeDialog - onPause"); 
        super.onPause();
    }
    
    @Override
    protected void onStop() {
        
        Utils.LogI("VideoHubDownload", "ShowChargeDialog - onStop"); 
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        Utils.LogI("VideoHubDownload", "ShowChargeDialog - onDestory"); 

        mInstance = null;
        super.onDestroy();
    }

    /**
     * Returns null when no instance has been created yet, or after the last one was destroyed.
     */
    public static ShowChargeDialog getInstance() {

        Utils.LogI("VideoHubDownload", "ShowChargeDialog - getInstance"); 

        return mInstance;

    }

    @Override
    public void onBackPressed() {

        Utils.LogI("VideoHubDownload", "ShowChargeDialog - onBackPressed"); 

        super.onBackPressed();        
    }

}
