/*
 * Acts as an invisible relay for notification taps: it reads the tapped notification's extras,
 * starts the purchased-content screen by action with those values, and finishes at once.
 * Transition animations are turned off in onCreate so the pass-through does not show.
 */
package com.samsung.videohub.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.samsung.videohub.lib.VideoHubLib;

public class NotificationDummy extends Activity {

	private boolean mDownloadFinsh;
	private int mProductId;
	private int mParentProductId;
	private String mPackageName = null;
	private String mClassName = null;

	static private VideoHubLib mLib;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        overridePendingTransition(0, 0); 

		Utils.LogI("VideoHubAPP", "NotificationDummy start!!");
	}

	@Override
	protected void onResume() {
		super.onResume();

		Intent intent = getIntent();	
		Bundle b = intent.getExtras();

		// Without extras nothing is launched and the activity just finishes. Missing ids default
		// to -1 and the finish flag defaults to false.
		if (b != null) {
			mProductId = b.getInt("product_id", -1);
			mParentProductId = b.getInt("parent_product_id", -1);
			mDownloadFinsh = b.getBoolean("download_finish", false);
			mPackageName = b.getString("package_name");
			mClassName = b.getString("class_name");

			startMyMedia();
			
			// The extras are cleared after the launch, so a later onResume with the same Intent
			// finds a null bundle and does not start the screen a second time.
			Bundle bEmpty = null;
            getIntent().replaceExtras(bEmpty);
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
		Intent intent = null;
		
		// Without a VideoHubLib instance the screen starts with DeepLinkFlag "Y" and no flags.
		// Otherwise CLEAR_TOP plus SINGLE_TOP reuse a running screen instance.
		if(VideoHubLib.getInstance() == null){
			intent = new Intent("com.sec.msc.android.yosemite.ui.purchased.start");
			intent.putExtra("DeepLinkFlag", "Y");	
		}else{
			mLib = VideoHubLib.initVideoHub(this);
			Utils.LogI("VideoHubAPP", "StartActivity PackageName = " + mLib.mPakageName + " , ClassName = " + mLib.mClassName);
			intent = new Intent("com.sec.msc.android.yosemite.ui.purchased.start");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		intent.putExtra("fromNotification", true);
		intent.putExtra("download_finish", mDownloadFinsh);
		intent.putExtra("product_id", mProductId);
		intent.putExtra("parent_product_id", mParentProductId);
		startActivity(intent);
	}
}
