/*
 * Hosts EPGSetupDialogFragment, which walks through zip code entry and then service provider
 * selection for the channel guide. The fragment reports each step back through onEPGSetup. That
 * callback stores the dialog type and requests a page of headend (service provider) items through
 * the base class's retriveMetaData. parseResponseMetaData then uses the stored dialogType to route
 * the reply: for the zip code dialog a non-empty list validates the zip code, otherwise the page
 * goes to the fragment's list. Paging shares START_NUM and END_NUM between the first request and
 * onScrollBottomReached. After a provider is chosen, the EPGSETUP_JUMPCASE intent extra decides
 * whether the flow leads to the guide, the remote control or the settings.
 */
package com.sec.msc.android.yosemite.ui.settings;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IHeadendList;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HeadendItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HeadendListMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.msc.android.yosemite.ui.common.popup.SetupInfoCommonPopup;
import com.sec.msc.android.yosemite.ui.guide.PagerGuideActivity;
import com.sec.msc.android.yosemite.ui.settings.universalremote.RemoteSetupActivity;
import com.sec.yosemite.phone.R;

import java.util.List;

public class ChannelListSetupActivity extends YosemiteActivity implements EPGSetupDialogFragment.OnEPGSetupListener, BaseLoadingAdapter.OnScrollBottomReachedListener {

	private ISettingPreferenceManager mSettingPreferenceManager;
	
	private List<HeadendItem> itemList;
	private static final String DEFAULTCOUNTRY = "US";
	
	private EPGSetupDialogFragment newFragment;

	/**
	 * Each page request asks for 20 items, for example 1..20 and then 21..40.
	 */
	private static final int DATA_LOADING_UNIT = 20; // 1 page count

	/**
	 * Dialog type codes passed to EPGSetupDialogFragment.newInstance and received back in
	 * onEPGSetup.
	 */
	private static final int ZIPCODEDIALOG = 1;
	private static final int SERVICEPROVIDERDIALOG = 2;
	private static final int ZIPCODE_VALID= 3;
	private static final int ZIPCODE_INVALID = 4;

	/**
	 * Intent extra keys and values. EPGSETUP_CATEGORY picks the first dialog, and
	 * EPGSETUP_JUMPCASE holds one of the GOTO_ values.
	 */
	public static final String EPGSETUP_CATEGORY = "category";
	public static final String EPGSETUP_ZIPCODE = "zipcode";
	public static final String EPGSETUP_ZIPCODE_INVALID = "zipcode_invalid";
	public static final String EPGSETUP_SERVICEPROVIDER = "service_provider";
	public static final String EPGSETUP_FROM_FAVORITECHANNELS = "favorite_channels";
	public static final String EPGSETUP_JUMPCASE = "jumpcase";
	public static final String GOTO_GUIDE = "goto_guide";
	public static final String GOTO_REMOCON = "goto_remocon";
	public static final String GOTO_SETTINGS = "goto_settings";

	protected int mCurPosition = 0;
	private int dialogType;
	/**
	 * Inclusive, 1-based item range of the most recent page request, sent to the server as
	 * strings.
	 */
	private int START_NUM;
	private int END_NUM;
	/**
	 * True when the server's end number equals its total count, meaning no more pages remain.
	 */
	private boolean isLastData;
	private HeadendItem serviceProviderItem;
	private boolean checkedchangelistener_switch = false;

	/**
	 * The intent carries no category extra, so onCreate opens the zip code dialog.
	 */
	public static Intent getLaunchInent(Context ctx) {
		Intent launchIntent = new Intent(ctx, ChannelListSetupActivity.class);
		return launchIntent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getActionBar().hide();
		setContentView(R.layout.settings_channellistsetup_popup_layout_a);
		
		mSettingPreferenceManager = ManagerFactory.createSettingPreferenceManager();
		serviceProviderItem = mSettingPreferenceManager.getServiceProvider();

		// After recreation the fragment manager restores the existing fragment, so a new one is
		// only created and added when none is found.
		newFragment = (EPGSetupDialogFragment) getFragmentManager().findFragmentById(R.id.layout_channellistsetup_popup);
		String category = getIntent().getStringExtra(EPGSETUP_CATEGORY);
		if (newFragment == null) {
			// A missing, empty, zipcode or unrecognised category all start with the zip code
			// dialog. The service provider dialog is seeded with the saved provider's name.
			if (category == null || category.equals("") || category.equals(EPGSETUP_ZIPCODE))
				newFragment = EPGSetupDialogFragment.newInstance(ZIPCODEDIALOG, null);
			else if (category.equals(EPGSETUP_SERVICEPROVIDER))
				newFragment = EPGSetupDialogFragment.newInstance(SERVICEPROVIDERDIALOG, mSettingPreferenceManager.getServiceProvider().getHeadendName());
			else if (category.equals(EPGSETUP_ZIPCODE_INVALID))
				newFragment = EPGSetupDialogFragment.newInstance(ZIPCODE_INVALID, null);
			else newFragment = EPGSetupDialogFragment.newInstance(ZIPCODEDIALOG, null);
			final FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.replace(R.id.layout_channellistsetup_popup, newFragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Issues the headend-list GET for the given range. The reply arrives asynchronously in
	 * parseResponseMetaData.
	 */
	protected void requestServiceProviderList(String startLen, String endLen, boolean isShowPopup) {

		IHeadendList param = DataLoadingManager.createParamHeadendList();
		param.setStartNum(startLen);
		param.setEndNum(endLen);
		
		IRequestArgument arg = new RequestArgument();
		arg.setFunction("FUNCTION_HEADENDLIST");

		arg.setHttpMethod("GET");
		arg.setMessengerId("com.sec.msc.android.common.uitlsEVENT_HANDLER_ID_HEADENDLIST");
		
		retriveMetaData(arg, param);
	}

	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {
		if(responseInfo == null) {
			dismissLoadingPopUp();
		}
		else {
			HeadendListMetaData metaData = responseInfo.getHeadendListMetaDataInc();
			itemList = metaData.getHeadendList();
			// Compares the two values as strings, so the page counts as last only when both are
			// exactly the same text.
			isLastData = responseInfo.getHeadendListMetaDataInc().getEndNum().equals(responseInfo.getHeadendListMetaDataInc().getAllCount()) ? true : false;

			// A zip code is valid when at least one service provider is returned for it
			if (dialogType == ZIPCODEDIALOG) {
				checkZipCodeValid(itemList.isEmpty() ? false : true);

			}
			else {
				// Any other dialog type passes the page and the last-page flag to the fragment,
				// which shows them in its list.
				newFragment.setArrayList(itemList, isLastData);
			}
		}
	}

	/**
	 * Dismisses the current fragment if it is visible, then shows a new instance as a dialog
	 * tagged "dialog" and makes it the target of later responses.
	 */
	private void setDialogFragment(int fragmentType, String providerName) {
		if(newFragment != null && newFragment.isVisible())
			newFragment.dismiss();
		final FragmentTransaction ft = getFragmentManager().beginTransaction();
		newFragment = EPGSetupDialogFragment.newInstance(fragmentType, providerName);
		newFragment.show(ft, "dialog");
	}

	private void checkZipCodeValid(boolean isValidZipCode) {
		newFragment.isValidZipCode(isValidZipCode);
		dismissLoadingPopUp();
	}

	@Override
	public void onEPGSetup(int dialogType, String data) {

		// Stored so that parseResponseMetaData can tell whether a reply validates a zip code or
		// fills the provider list.
		this.dialogType = dialogType;

		switch (dialogType) {
		case ZIPCODEDIALOG:
			// A null data value triggers the zip code check, which loads the first page of 20. The
			// loading popup stays up until checkZipCodeValid dismisses it. Any other value moves
			// on to the provider dialog.
			if (data == null) {
				showLoadingPopUp();
				START_NUM = 1;
				END_NUM = START_NUM + DATA_LOADING_UNIT - 1;
				requestServiceProviderList(Integer.toString(START_NUM), Integer.toString(END_NUM), true);
			}
			else {
				dismissLoadingPopUp();
				setDialogFragment(SERVICEPROVIDERDIALOG, null);
			}
			break;
		case SERVICEPROVIDERDIALOG:
			// A non-null value means a provider was chosen, and the jumpcase extra decides the
			// next screen. A null value means the provider list is needed, so the first page is
			// requested.
			if (data != null) {
				String jumpcase = this.getIntent().getStringExtra(EPGSETUP_JUMPCASE);
				if (jumpcase.equals(GOTO_GUIDE)) {
					// Without IR support the flow confirms with a toast and goes straight to the
					// guide. With IR support a popup lets the user choose between the guide and
					// remote setup.
					if(!ManagerFactory.createRemoteControlManager().isIrdaSupported()) {
						YosemiteToast.makeText(this,R.string.settings_channellistsetup_succes_popup_text_main, Toast.LENGTH_SHORT).show();
						
						Intent launchIntent = PagerGuideActivity.getLaunchIntent(this);
						startActivity(launchIntent);
						this.finish();
						
					}
					else {
						showChannelListSetupCompletePopup();
					}
				} else if (jumpcase.equals(GOTO_REMOCON)) {

					// Runs the remote setup task with a return target, then closes this screen.
					RemoteSetupActivity.getTask(this, "return_remocon_activity").run();
					this.finish();

				} else if (jumpcase.equals(GOTO_SETTINGS)) {
					RemoteSetupActivity.getTask(this, "return_settings_activity").run();
					this.finish();

				}

			}
			else {
				START_NUM = 1;
				END_NUM = START_NUM + DATA_LOADING_UNIT - 1;
				requestServiceProviderList(Integer.toString(START_NUM), Integer.toString(END_NUM), true);
			}
		}
	}

	private void showChannelListSetupCompletePopup() {

		SetupInfoCommonPopup setupDialog = new SetupInfoCommonPopup(this);

		setupDialog.setTitle(R.string.settings_channellistsetup_succes_popup_title);
		// Joins the main and secondary success texts with a single space.
		String mMessage = getResources().getString(R.string.settings_channellistsetup_succes_popup_text_main) + " " + getResources().getString(R.string.settings_channellistsetup_succes_popup_text_assi);
		setupDialog.setMessage(mMessage);
		// "Save and exit" opens the guide. "Continue" starts remote setup with the guide as its
		// return target.
		setupDialog.setNegativeButton(R.string.common_button_save_and_exit, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				Intent launchIntent = PagerGuideActivity.getLaunchIntent(ChannelListSetupActivity.this);
				startActivity(launchIntent);
				ChannelListSetupActivity.this.finish();

			}
		});

		setupDialog.setPositiveButton(R.string.common_button_continue, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				RemoteSetupActivity.getTask(ChannelListSetupActivity.this, "return_guide_activity").run();
				ChannelListSetupActivity.this.finish();
			}
		});
		setupDialog.show();

	}

	@Override
	public void onScrollBottomReached() {
		// The window moves one page forward, for example from 1..20 to 21..40.
		START_NUM = END_NUM + 1;
		END_NUM = START_NUM + DATA_LOADING_UNIT - 1;
		requestServiceProviderList(Integer.toString(START_NUM), Integer.toString(END_NUM), true);
	}
	
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clears the stored zip code when the user leaves with Back, so a partly finished setup is
		// not kept.
		mSettingPreferenceManager.setZipCode(null);
		this.finish();
	}
	
	@Override
	protected void parseResponseImageData(String url, String function, String subFunction) {
	}

	@Override
	protected void setCurrentPath() {
	}

	@Override
	protected void recoveryUnloadedImage() {
		
	}

	@Override
	protected void onLogin(String userId) {
		
	}
}
