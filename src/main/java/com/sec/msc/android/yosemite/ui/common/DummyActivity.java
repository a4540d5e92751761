/*
 * A bare activity whose layout, title tab, drawer and options menu are all chosen by intent
 * extras. getLaunchIntent writes those extras, and onCreate reads them back into fields that the
 * menu callbacks and getPageNum then use.
 */
package com.sec.msc.android.yosemite.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;

public class DummyActivity extends YosemiteActivity {

	private boolean isYosemiteApplicationInitialized = false;

	private Intent callingIntent = null;
	private boolean showTitleTab = false;
	private boolean enableDrawer = false;
	private boolean enableMenu = false;
	private int layoutId = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		callingIntent = getIntent();

		layoutId = callingIntent.getIntExtra("layout", -1);
		enableDrawer = callingIntent.getBooleanExtra("drawer", false);
		enableMenu = callingIntent.getBooleanExtra("menu", false);
		showTitleTab = callingIntent.getBooleanExtra("tab", false);
		
		// The default of -1 leaves the content view unset when no layout extra was given.
		if (layoutId > 0) {
			setContentView(layoutId, showTitleTab);
		}

		// Without the drawer, the home button is turned off.
		if(!enableDrawer) {
			setHomeButtonEnable(false);
		}

	}

	/**
	 * The extra keys here must match the keys read in onCreate.
	 */
	public static Intent getLaunchIntent(Context context, int layoutId, boolean showTitleTab,
			boolean enableDrawer, boolean enableMenu) {
		Intent intent = new Intent(context, DummyActivity.class);
		intent.putExtra("layout", layoutId);
		intent.putExtra("tab", showTitleTab);
		intent.putExtra("drawer", enableDrawer);
		intent.putExtra("menu", enableMenu);
		
		return intent;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false stops the options menu from being shown when the menu is disabled.
		if(enableMenu) {
			super.onCreateOptionsMenu(menu);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if(enableMenu) {
			super.onPrepareOptionsMenu(menu);
			return true;

		} else {
			return false;
		}
	}

	@Override
	protected void recoveryUnloadedImage() {
	}

	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo, String reqName, String requestId) {
	}

	@Override
	protected void parseResponseImageData(String id, String reqName, String requestId) {
	}

	@Override
	public int getPageNum() {
		// Reports page 0 when the drawer is enabled and 1 otherwise.
		return enableDrawer?0:1;
	}
	
	@Override
	protected void setCurrentPath(){
		mWebtrendsManager.setPath("/dummy");
	}
}
