/*
 * An activity opened from a notification that only passes its extras on. onResume reads the
 * product ids and download-finished flag, starts the purchased-content screen with them plus
 * fromNotification, and finishes straight away. overridePendingTransition(0, 0) turns off its
 * opening animation.
 */
package com.samsung.mediahub.ics.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.samsung.mediahub.ics.lib.MediaHubLib;

public class NotificationDummy extends Activity {
	private static MediaHubLib mLib;

	private int mProductId;
	private int mParentProductId;
	private boolean mDownloadFinsh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(0, 0);

		Utils.LogI("MediaHubAPP", "NotificationDummy start!!");
	}

	@Override
	protected void onResume() {
		super.onResume();

		
			Intent intent = getIntent();
			Bundle b = intent.getExtras();
			// The extras are cleared after use so resuming with the same intent does not launch
			// again; without extras the activity just finishes.
			if (b != null) {
				// -1 marks a missing id.
				mProductId = b.getInt("product_id", -1);
				mParentProductId = b.getInt("parent_product_id",-1);
				mDownloadFinsh = b.getBoolean("download_finish", false);
				this.startMyMedia();
	            b = null;
	            this.getIntent().replaceExtras(b);
			} 
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	private void startMyMedia() {
		Intent i;
		// With no MediaHubLib instance the intent carries the deep-link flag. Otherwise
		// initMediaHub is called, its names are logged, and CLEAR_TOP with SINGLE_TOP reuses an
		// existing screen.
		if (MediaHubLib.getInstance() == null) {
            i = new Intent("com.sec.msc.android.yosemite.ui.purchased.start");
            i.putExtra("DeepLinkFlag", "Y");
        } else {
        	mLib = MediaHubLib.initMediaHub(NotificationDummy.this);    
            Utils.LogI("MediaHubAPP", "StartActivity PackageName = " + mLib.mPakageName + " , ClassName = " + mLib.mClassName);
            i = new Intent("com.sec.msc.android.yosemite.ui.purchased.start");
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
		i.putExtra("fromNotification", true);
		i.putExtra("download_finish", mDownloadFinsh);
		i.putExtra("product_id", mProductId);
		i.putExtra("parent_product_id", mParentProductId);
		startActivity(i);
	}
}
