/*
 * Shows a DRM error dialog after cancelling every download, and when the dialog replies it opens
 * the optional error URL in a viewer and closes itself. The URL comes from the bundle returned by
 * NaviManager.getData and stays in mDrmErrorUrl until the handler runs.
 */
package com.samsung.videohub.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.samsung.videohub.NaviManager;
import com.samsung.videohub.download.DownloadHelper;

public class DrmErrorFlow extends Activity{

    private String mDrmErrorUrl;

    public final Handler mHandlerDrmErrorFlow = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            Utils.LogI("VideoHubAPP", "DrmErrorFlow mHandlerDrmErrorFlow");

            // Any message takes this path, whatever its what value. A null or empty URL skips the
            // viewer, and an ActivityNotFoundException is only logged, so finish is reached in
            // every case.
            if(mDrmErrorUrl != null && !mDrmErrorUrl.isEmpty()){
                try{
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(mDrmErrorUrl));
                    startActivity(i);
                }catch(ActivityNotFoundException e){
                    Utils.LogI("VideoHubDRM", "DrmErrorFlow mHandlerDrmErrorFlow ActivityNotFoundException - mDrmErrorUrl = " + mDrmErrorUrl);
                }
            }

            DrmErrorFlow.this.finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.LogI("VideoHubDRM", "DrmErrorFlow onCreate");

        DownloadHelper downloadHelper = DownloadHelper.getInstance(this);
        // Downloads are cancelled before the dialog appears.
        downloadHelper.cancelAllDownload();

        // get Drm Error URL
        mDrmErrorUrl = null;
        Bundle b = NaviManager.getData(this);
        if(b != null){
            mDrmErrorUrl = b.getString("drm_error_url");
        }

        // display DRM error Dialog..
        AlertDialogHelper.showDrmErrorDialog(this, mHandlerDrmErrorFlow);
    }
}
