/*
 * Shows the app's About screen with an open-source licenses link, a privacy policy link and the
 * current and latest app versions. Both links open their screens only when NetworkStatusMonitor
 * reports a network, and otherwise show a long toast. On the first onResume the activity requests
 * store data through the base class's retriveMetaData and shows a loading popup. It also fills in
 * the installed version name. The base class then delivers the response to parseResponseMetaData,
 * which fills in the latest version, shows or hides the update button and dismisses the popup.
 */
package com.sec.msc.android.yosemite.ui.settings;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.client.manager.mobilecode.IMobileCodeManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IStoreData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.StoreDataMetaData;
import com.sec.msc.android.yosemite.infrastructure.initialize.INITTASKRESULT;
import com.sec.msc.android.yosemite.infrastructure.initialize.IYosemiteTask;
import com.sec.msc.android.yosemite.infrastructure.initialize.LogStatusGetter;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteAlertDialog;
import com.sec.msc.android.yosemite.ui.help.LicenseDetailActivity;
import com.sec.yosemite.phone.R;

public class AboutActivity extends YosemiteActivity implements IYosemiteTask.ICallbackAfterUI{

	/**
	 * Set on the first onResume, so the store-data request and the version lookup run once per
	 * activity instance rather than on every return to the screen.
	 */
	private boolean initialized = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_about_layout_a);
		getActionBar().setTitle(R.string.settings_version);
		
		TextView opensource = (TextView) findViewById(R.id.about_opensource);
		opensource.setText(Html
					.fromHtml("<u>"+getString(R.string.common_title_open_source_licenses)
							+"</u>"));
		
		opensource.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				if(!NetworkStatusMonitor.isNetworkAvaible(mContext)) {
					Toast.makeText(AboutActivity.this,
							getString(R.string.CT_YM_NW_0001),
							Toast.LENGTH_LONG).show();
					return;
				} else {
					startActivity(LicenseDetailActivity.getLaunchIntent(AboutActivity.this));
				}
			}
		});
		
		// Mode 0 is Context.MODE_PRIVATE. The "" default means a missing PrivacyPolicyUrl key
		// hides the link just as an empty stored URL does.
		SharedPreferences sp = getSharedPreferences("Termsandconditions", 0);
		final String url = sp.getString("PrivacyPolicyUrl","");
		
		TextView about_policy = (TextView) findViewById(R.id.about_policy);
		about_policy.setText(Html
				.fromHtml("<u>"+getString(R.string.termsandconditions_policy)
						+"</u>"));
		about_policy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (!NetworkStatusMonitor.isNetworkAvaible(mContext))
				{
					Toast.makeText(AboutActivity.this, getString(R.string.CT_YM_NW_0001),
							Toast.LENGTH_LONG).show();
					return;
				}
				else
				{
					startActivity(PrivacyPolicyActivity.getLaunchIntent(AboutActivity.this));
				}
				
			}
		});
		
		// Hide the privacy policy link when no policy URL is stored
		if(url.compareTo("") == 0)
		{
			about_policy.setVisibility(View.GONE);			
		}
		
		
		LinearLayout roviLayout = (LinearLayout) findViewById(R.id.setting_about_rovi_layout);
		IMobileCodeManager mobileManager = ManagerFactory.createMobileCodeManager();
		// compareTo is case-sensitive, so only the exact EPG country code "KR" hides this layout.
		if(mobileManager.getCountryCodeEpg().compareTo("KR") == 0){
			roviLayout.setVisibility(View.GONE);
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if(initialized == false) {
			initialized  = true;
			request();
			initCurrentVersion();
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added, so the screen shows no option items.
		return true;
	}
	
	private void initCurrentVersion() {
		try {
			// Flag 0 asks for basic package info only. If the app's own package is not found, the
			// exception is printed and the version text stays as the layout defines it.
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			String version = pi.versionName;
			TextView current = (TextView) findViewById(R.id.about_current_version);
			current.setText( getString(R.string.setting_about_currentversion) + " " + version );
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	private void request() {
		String func = "FUNCTION_STORE_DATA";
		
		IStoreData param = DataLoadingManager.createParamStoreData();
		IRequestArgument arg = new RequestArgument();
		arg.setFunction(func);
		arg.setHttpMethod("GET");
		
		retriveMetaData(arg, param);
		
		showLoadingPopUp();
	}

	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {

		// A null response still dismisses the loading popup shown by request(). The latest version
		// text and the update button then keep their layout defaults.
		if(responseInfo == null) {
			dismissLoadingPopUp();
			return;
		}

		// Only the store-data response is handled here.
		if("FUNCTION_STORE_DATA".equals(function)) {
			StoreDataMetaData md = responseInfo.getStoreDataMetaDataInc();
			
			// This version string feeds both the label and the compareVersion checks below, which
			// is why it is final for the click listener.
			final String version = md.getLogConfigList().getCurrentLatestVerstion();
			
			TextView latest = (TextView) findViewById(R.id.about_Latest_version);
			latest.setText( getString(R.string.setting_about_latestversion) + " " + version );
			
			Button btn = (Button) findViewById(R.id.about_update);
			
			final IMobileCodeManager mobileManager = ManagerFactory.createMobileCodeManager();
			
			// Show the update button only when a newer version is available
			if(mobileManager.compareVersion(version) < 0) {
				
				btn.setVisibility(View.VISIBLE);
			} else {
				btn.setVisibility(View.GONE);
			}
			
			
			btn.setOnClickListener(new View.OnClickListener() {
				
				private Dialog mDialog = null;
				
				@Override
				public void onClick(View v) {
					
					// Repeats the comparison at click time before building the update dialog from
					// LogStatusGetter.makeUpdateDialog.
					if(mobileManager.compareVersion(version) < 0) {
						YosemiteAlertDialog.Builder dialog = LogStatusGetter.makeUpdateDialog(AboutActivity.this , false, AboutActivity.this);
						dialog.setMessage(R.string.updatecheck_optional_update);
						dialog.setNegativeButton(R.string.common_button_close, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(mDialog != null) {
									mDialog.dismiss();
								}
							}
						});
						
						dialog.show();
					}
				}
			});
			
			dismissLoadingPopUp();
		}
	}
	
	
	@Override
	protected void parseResponseImageData(String url, String function, String subFunction) {
		
	}
	
	@Override
	protected void recoveryUnloadedImage() {
	}

	@Override
	protected void setCurrentPath() {
		// Reports this screen's path to the base class's mWebtrendsManager.
		mWebtrendsManager.setPath("/settings/about");
	}
	
	@Override
	public void callBackResult(INITTASKRESULT result) {

	}
}
