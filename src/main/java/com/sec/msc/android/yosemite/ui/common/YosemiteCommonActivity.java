/*
 * Base activity that sets up a YosemiteMenuManager in onCreate and routes action bar item
 * selections through it by item id. It refreshes the search word list on resume and closes the
 * manager's drop-down on configuration changes. It also holds at most one loading ProgressDialog,
 * which the show methods create and dismissLoadingPopUp releases. Subclasses must let onCreate run
 * before onResume or menu events, because both use the manager.
 */
package com.sec.msc.android.yosemite.ui.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import com.sec.yosemite.phone.R;

public class YosemiteCommonActivity extends Activity implements IActionbarResponse{
	protected YosemiteMenuManager mYosemiteMenuManager = null;
	protected ProgressDialog mProgressPopup = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This activity is passed as both the host activity and the action bar response callback.
		mYosemiteMenuManager = new YosemiteMenuManager(this, this);
	}

	@Override
	public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {
		// Returning false leaves the selection to the normal menu handling.
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mYosemiteMenuManager.setSearchWordList();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		mYosemiteMenuManager.dismissDropDownPopup();
		// The options menu is rebuilt only when the peel tab is enabled.
		if(mYosemiteMenuManager.isPeelTabEnabled()) {
			invalidateOptionsMenu();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		return mYosemiteMenuManager.onItemSelected(item.getItemId());
	}
	
	protected void showLoadingPopUp(){
		// By default, a touch outside cancels the popup, and no cancel listener is set.
		showLoadingPopUp(true, null);
	}
	
	protected void showLoadingPopUp(boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener){
		// A new dialog is created only when none is showing, so repeated calls don't stack popups.
		if((mProgressPopup == null) || !mProgressPopup.isShowing()){
			try{
				// The dialog is shown first, and then its layout is swapped for the custom
				// progress view. Any exception raised while building it is caught and ignored.
				mProgressPopup = ProgressDialog.show(this, null, null, true, true);
				mProgressPopup.setContentView(R.layout.common_yosemite_progress);
				
				mProgressPopup.setCanceledOnTouchOutside(canceledOnTouchOutside);
				mProgressPopup.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				if(onCancelListener != null){
					mProgressPopup.setOnCancelListener(onCancelListener);
				}
				mProgressPopup.show();
			}catch(Exception e){
				
			}
		}
	}

	/**
	 * This overload has no try/catch and leaves cancel-on-touch-outside at the dialog's default.
	 */
	protected void showLoadingPopUp(boolean indeterminate, boolean cancalable){	
		if((mProgressPopup == null) || !mProgressPopup.isShowing()){
			mProgressPopup = ProgressDialog.show(this, null, null, indeterminate, cancalable);
			mProgressPopup.setContentView(R.layout.common_yosemite_progress);
			mProgressPopup.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			mProgressPopup.show();
		}
	}
	
	protected boolean isShowingLoadingPopup(){
		boolean isShowing = false;
		if(mProgressPopup != null){
			isShowing = mProgressPopup.isShowing();
		}else{
			isShowing = false;
		}
		return isShowing;
	}

	protected void dismissLoadingPopUp(){
		if((mProgressPopup != null) && mProgressPopup.isShowing()){
			mProgressPopup.dismiss();
			// The reference is cleared, so the next show call builds a fresh dialog.
			mProgressPopup = null;
		}
	}

	@Override
	public void setRunnableObject(Runnable mClosePeelMenuRunnable) {
		
	}
	protected void launchRemocon() {
		Intent intent = new Intent();
		intent.setData(Uri.parse("peel://remote"));
		// FLAG_INCLUDE_STOPPED_PACKAGES lets the remote URI resolve to apps that are still in the
		// stopped state.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		startActivity(intent);
	}
}
