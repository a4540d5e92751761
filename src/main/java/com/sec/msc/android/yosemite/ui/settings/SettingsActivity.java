/*
 * Builds the settings screen, which has these sections: parental-control switch and passcode
 * entry, universal remote setup, program-guide zip code and provider choice, my devices, storage
 * choice and an about entry. Every section is rebuilt from preferences and managers in onResume,
 * and one click listener routes taps to passcode, setup and info screens or popups. Zip code and
 * provider choices go through EPGSetupDialogFragment, which calls back onEPGSetup. That callback
 * triggers paged headend-list requests whose responses parseResponseMetaData routes using the
 * stored dialogType. The parental switch opens PasscodeActivity, and its new state is saved only
 * when onActivityResult receives a success code.
 */
package com.sec.msc.android.yosemite.ui.settings;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.client.manager.remotecontrol.IRemoteControlManager;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.DataLoadingManager;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.RequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IHeadendList;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HeadendItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HeadendListMetaData;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.adapter.loading.BaseLoadingAdapter;
import com.sec.msc.android.yosemite.ui.common.popup.MyStoragePopup;
import com.sec.msc.android.yosemite.ui.common.popup.RadioButtonPopup;
import com.sec.msc.android.yosemite.ui.mypage.MypageListMenuActivity;
import com.sec.msc.android.yosemite.ui.settings.universalremote.RemoteSetupActivity;
import com.sec.yosemite.phone.R;

import java.util.List;

/**
 * Implements three callbacks: onEPGSetup from the EPG dialog, onScrollBottomReached to load the
 * next provider page, and onStorageSelect from the storage popup.
 */
public class SettingsActivity extends YosemiteActivity implements
		EPGSetupDialogFragment.OnEPGSetupListener, BaseLoadingAdapter.OnScrollBottomReachedListener,
		MyStoragePopup.OnStorageSelectListener {

	/**
	 * Dialog types passed to EPGSetupDialogFragment and echoed back through onEPGSetup; dialogType
	 * keeps the latest one to route responses.
	 */
	private static final int ZIPCODEDIALOG = 1;
	private static final int SERVICEPROVIDERDIALOG = 2;
	private static final int ZIPCODE_VALID = 3;
	private static final int ZIPCODE_INVALID = 4;
	private static final String DEFAULTCOUNTRY = "US";
	/**
	 * Stored parental codes: onResume checks the switch for "02" and unchecks it for "01"; any
	 * other stored value leaves the switch as it is.
	 */
	private static final String PARENTALCODEONVALUE = "02";
	private static final String PARENTALCODEOFFVALUE = "01";

	private LinearLayout remotecontrolsetup_layout;
	private LinearLayout channellistsetup_layout;
	private RelativeLayout remotecontrol_setup;
	private Button remotecontrol_button;
	private RelativeLayout preferred_layout;
	private Button preferred_button;
	private TextView remotecontrol_text;
	private TextView preferred_text;
	/**
	 * Static, so it is created once when the class loads and shared by every instance of this
	 * activity.
	 */
	public static IRemoteControlManager mRemoteContMgr = ManagerFactory.createRemoteControlManager();

	private LinearLayout zipCode;
	private LinearLayout serviceProvider;

	private TextView zipCodeNumber;
	private TextView serviceProviderName;
	private HeadendItem serviceProviderItem;
	private RelativeLayout parentalControl;
	private Switch parentalSwitch;
	private TextView mParentalControlCaution;
	private View mAboutLayout;
	/**
	 * Extra key that carries CREATEPASSCODE, VERIFYPASSCODE or CHANGEPASSCODE to PasscodeActivity.
	 */
	private static final String PASSCODETYPE = "passcodetype";
	private static final int CREATEPASSCODE = 10;
	private static final int VERIFYPASSCODE = 11;
	private static final int CHANGEPASSCODE = 12;
	/**
	 * Result codes handled for REQUESTCODESWITCH: RESULTSUCCESS saves the switch's current state,
	 * RESULTSUCCESSFIRST turns parental control on.
	 */
	private static final int RESULTSUCCESS = 31;
	private static final int RESULTSUCCESSFIRST = 32;
	/**
	 * REQUESTCODESWITCH tags a passcode check started by the switch; REQUESTCODE tags a create or
	 * change started from the passcode text and has no case in onActivityResult.
	 */
	private static final int REQUESTCODESWITCH = 21;
	private static final int REQUESTCODE = 22;
	private static final int REQUESTUNIVERSAL = 23;
	public static final String EPGSETUP_ZIPCODE = "zipcode";
	public static final String EPGSETUP_SERVICEPROVIDER = "service_provider";
	/**
	 * Page size of headend requests; pages span START_NUM..END_NUM inclusive, so the first is 1..5
	 * and the next 6..10.
	 */
	private static final int DATA_LOADING_UNIT = 5;

	private ISettingPreferenceManager mSettingPreferenceManager;

	/**
	 * Inclusive 1-based bounds of the last requested headend page, reset to 1..5 by onEPGSetup and
	 * advanced by onScrollBottomReached.
	 */
	private int END_NUM;
	private int START_NUM;
	/**
	 * The EPG dialog currently shown; responses are delivered to this instance, so
	 * setDialogFragment replaces it before each new dialog.
	 */
	private EPGSetupDialogFragment newFragment;
	private List<HeadendItem> itemList;
	private LinearLayout myDevices;
	private RelativeLayout myStorageLayout;
	private TextView myStorageSubText;
	private Button myStorageButton;
	private MyStoragePopup mStoragePopup;
	private MediaHub mMediaHub = null;

	protected int mCurPosition = 0;

	/**
	 * Gates the switch listener: a passcode check starts only while this and isLoaded are both
	 * true, and the listener clears it after launching, so the next change event only re-arms it.
	 */
	private boolean checkedchangelistener_switch = false;

	/**
	 * False while onResume rebuilds the screen, so setChecked calls made there do not open the
	 * passcode screen.
	 */
	private boolean isLoaded = false;

	/**
	 * Type of the last dialog reported to onEPGSetup; parseResponseMetaData uses it to decide
	 * whether a response validates a zip code or fills the provider list.
	 */
	private int dialogType;

	/**
	 * True when the last response's end number equals its total count, which tells the provider
	 * dialog that no more pages follow.
	 */
	private boolean isLastData;
	private TextView changePasscode;

	/**
	 * Plain explicit intent for this activity; the preferred-device popup adds
	 * FLAG_ACTIVITY_SINGLE_TOP to it.
	 */
	public static Intent getLaunchInent(Context ctx) {
		Intent launchIntent = new Intent(ctx, SettingsActivity.class);
		return launchIntent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The device broadcast receiver is registered only where MediaHub is supported, so SD-card
		// broadcasts arrive only when the storage section is wired up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_layout_a);
		getActionBar().setTitle(R.string.common_title_settings);
		mSettingPreferenceManager = ManagerFactory.createSettingPreferenceManager();

		if (MediaHub.getInstance(getApplicationContext()).isSupport()) {
			registerDeviceBroadCastReceiver();
		}
		mMediaHub = MediaHub.getInstance(getApplicationContext());

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every section is rebuilt on each resume so that changes made in child screens show up
		// here. isLoaded stays false during the rebuild so the listener absorbs the setChecked
		// calls below.
		isLoaded = false;
		initSecuritySetting();
		initUniversialRemoteSetting();
		initEPGSetting();
		initMyDevicesSetting();
		initMyStorageSetting();
		initAboutSetting();

		// A switch change made here fires the listener, which only re-arms its flag because
		// isLoaded is still false; afterwards the flag is forced true so the next user toggle
		// starts a check.
		String parentalcode = mSettingPreferenceManager.getParentalCode();
		if (parentalcode.equals(PARENTALCODEONVALUE)) {
			parentalSwitch.setChecked(true);
			changePasscode.setClickable(true);
		} else if (parentalcode.equals(PARENTALCODEOFFVALUE)) {
			parentalSwitch.setChecked(false);
		}
		checkedchangelistener_switch = true;
		isLoaded = true;
	}
	
	private void initAboutSetting() {
		mAboutLayout = findViewById(R.id.settings_about_layout);
		mAboutLayout.setOnClickListener(clickListener);
	}

	private void initSecuritySetting() {
		parentalControl = (RelativeLayout) findViewById(R.id.settings_parentalcontrol_layout);
		parentalSwitch = (Switch) findViewById(R.id.settings_parentalcontrol_switch);
		parentalSwitch.setTextAppearance(this, R.style.settings_thumbtext);
		// The caution text is filled in only when a parental control value is configured; that
		// value is formatted into the description string.
		if (YosemiteConfig.getParentalControl() != null) {
			mParentalControlCaution = (TextView) findViewById(R.id.settings_parentalcontrol_caution);
			mParentalControlCaution.setText(getResources().getString(R.string.settings_parental_control_description, YosemiteConfig
					.getParentalControl()));
		}
		changePasscode = (TextView) findViewById(R.id.settings_changepassword_layout);
		// The "create" label shows when no password is stored and "change" otherwise; the click
		// handler makes the same test to pick CREATEPASSCODE or CHANGEPASSCODE.
		if (mSettingPreferenceManager.getPassword() == null) {
			changePasscode.setVisibility(View.VISIBLE);
			changePasscode.setText(getResources().getString(R.string.settings_createpassword));
		} else {
			changePasscode.setVisibility(View.VISIBLE);
			changePasscode.setText(getResources().getString(R.string.settings_changepasscode));
		}
		parentalSwitch.setOnCheckedChangeListener(mCheckedChangeListenter);
		parentalControl.setOnClickListener(clickListener);
		changePasscode.setOnClickListener(clickListener);
		changePasscode.setClickable(true);
	}

	private void initUniversialRemoteSetting() {
		remotecontrolsetup_layout = (LinearLayout) findViewById(R.id.settings_remotecontrolsetup_layout);
		// Without IR support the whole remote section is hidden and none of its views are looked
		// up.
		if (mRemoteContMgr.isIrdaSupported() == false) {
			remotecontrolsetup_layout.setVisibility(View.GONE);
		} else {

			remotecontrol_setup = (RelativeLayout) findViewById(R.id.settings_remotecontrol_layout);
			remotecontrol_button = (Button) findViewById(R.id.settings_remote_button);
			remotecontrol_text = (TextView) findViewById(R.id.settings_remote_text);
			preferred_text = (TextView) findViewById(R.id.settings_preferred_text);
			preferred_layout = (RelativeLayout) findViewById(R.id.settings_preferreddevice_layout);
			preferred_button = (Button) findViewById(R.id.settings_preferred_button);

			remotecontrol_button.setOnClickListener(clickListener);
			preferred_layout.setVisibility(View.VISIBLE);
			preferred_layout.setOnClickListener(clickListener);
			
			// The button reads Start and switches to Reset only when a TV remote is saved, so a
			// saved STB alone keeps Start. The text shows the TV brand, or both brands joined by "
			// /\n" (brands A and B give "A /" above "B"), or the STB brand alone, or a caution
			// with the preferred-device row hidden.
			remotecontrol_button.setText(R.string.common_button_start);
			String brand;
			// Settings are looked up for the default room only.
			String roomId = ManagerFactory.createRoomSetupManager().getDefaultRoomId();
			if (mRemoteContMgr.getRemoteControlSetting(roomId, RemoteControlDeviceType.TV) != null) {
				remotecontrol_button.setText(R.string.common_button_reset);
				brand = mRemoteContMgr.getRemoteControlSetting(roomId, RemoteControlDeviceType.TV).getBrandName();
				if (mRemoteContMgr.getRemoteControlSetting(roomId, RemoteControlDeviceType.STB) != null) {
					brand += " /\n" + mRemoteContMgr.getRemoteControlSetting(roomId, RemoteControlDeviceType.STB).getBrandName();
				}
			}
			else if (mRemoteContMgr.getRemoteControlSetting(roomId, RemoteControlDeviceType.STB) != null) {
				brand = mRemoteContMgr.getRemoteControlSetting(roomId, RemoteControlDeviceType.STB).getBrandName();
			}
			else {
				brand = getResources().getString(R.string.settings_remotecontrolsetup_caution);
				preferred_layout.setVisibility(View.GONE);
			}
			remotecontrol_text.setText(brand);
		}
	}

	private void initEPGSetting() {
		channellistsetup_layout = (LinearLayout) findViewById(R.id.settings_channellistsetup_layout);
		zipCode = (LinearLayout) findViewById(R.id.settings_zipcode_layout);
		serviceProvider = (LinearLayout) findViewById(R.id.settings_serviceprovider_layout);

		zipCodeNumber = (TextView) findViewById(R.id.settings_zipcode_textview);
		serviceProviderName = (TextView) findViewById(R.id.settings_serviceprovider_textview);
		zipCode.setOnClickListener(clickListener);
		serviceProvider.setOnClickListener(clickListener);

		String zipcode = mSettingPreferenceManager.getZipCode();
		// The zip code and provider are shown only when a zip code is stored; a stored provider
		// without a zip code stays hidden.
		if (zipcode != null) {
			zipCodeNumber.setVisibility(View.VISIBLE);
			zipCodeNumber.setText(zipcode);
			serviceProviderItem = mSettingPreferenceManager.getServiceProvider();
			if (serviceProviderItem != null) {
				serviceProviderName.setVisibility(View.VISIBLE);
				serviceProviderName.setText(serviceProviderItem.getHeadendName());
			}

		} else {
			zipCodeNumber.setVisibility(View.GONE);
			serviceProviderName.setVisibility(View.GONE);
		}
	}

	private void initMyDevicesSetting() {
		myDevices = (LinearLayout) findViewById(R.id.settings_mydevices_layout);
		// Without MediaHub support, the section, its category bar and its divider are all hidden,
		// and no click listener is set.
		if (mMediaHub.isSupport() == false) {
			myDevices.setVisibility(View.GONE);
			TextView myDeviceCategory = (TextView) findViewById(R.id.settings_mydevices_bar_category);
			myDeviceCategory.setVisibility(View.GONE);
			View divider = findViewById(R.id.settings_mydevices_divider);
			divider.setVisibility(View.GONE);
		} else {
			myDevices.setOnClickListener(clickListener);
		}

	}

	private void initMyStorageSetting() {
		// Cleared so that an SD-card removal broadcast only dismisses a popup opened since this
		// resume.
		mStoragePopup = null;
		myStorageLayout = (RelativeLayout) findViewById(R.id.settings_mystorage_layout);
		if (mMediaHub.isSupport() == false) {
			myStorageLayout.setVisibility(View.GONE);
		} else {
			myStorageLayout.setOnClickListener(clickListener);
			myStorageSubText = (TextView) findViewById(R.id.settings_mystorage_subtext);
			myStorageButton = (Button) findViewById(R.id.settings_mystorage_button);
			myStorageButton.setOnClickListener(clickListener);

			// storage choice is only enabled while the SD card reports status 2
			if (2 != mMediaHub.getSDCardMountStatus()) {
				// displayMyStorage(0) also writes phone storage back to MediaHub, so a saved
				// memory-card choice becomes phone whenever the card status is not 2.
				myStorageLayout.setEnabled(false);
				myStorageButton.setEnabled(false);
				displayMyStorage(0);
			} else {
				myStorageLayout.setEnabled(true);
				myStorageButton.setEnabled(true);
				// Shows the stored choice; a value other than 0 or 1 leaves the subtext unchanged.
				displayMyStorage(mMediaHub.getMyStorage(this));
			}
		}
	}

	/**
	 * When both gates are true, a toggle opens PasscodeActivity to create a passcode if none is
	 * stored, or to verify it otherwise; the new state is saved only in onActivityResult. Any
	 * other event just re-arms the flag, so right after a launch one event is swallowed and the
	 * following one triggers again.
	 */
	private CompoundButton.OnCheckedChangeListener mCheckedChangeListenter = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (checkedchangelistener_switch == true && isLoaded == true) {
				Intent intent = new Intent(SettingsActivity.this, PasscodeActivity.class);
				if (mSettingPreferenceManager.getPassword() == null) {
					intent.putExtra(PASSCODETYPE, CREATEPASSCODE);
				} else {
					intent.putExtra(PASSCODETYPE, VERIFYPASSCODE);
				}
				startActivityForResult(intent, REQUESTCODESWITCH);
				checkedchangelistener_switch = false;

			} else {
				checkedchangelistener_switch = true;
				return;
			}
		}

	};

	/**
	 * One handler for all clickable rows and buttons, dispatched on view id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// onActivityResult has no case for REQUESTCODE; the create or change label is
			// refreshed by initSecuritySetting when this activity resumes.
			if (v.getId() == R.id.settings_changepassword_layout) {
				Intent intent = new Intent(SettingsActivity.this, PasscodeActivity.class);
				if (mSettingPreferenceManager.getPassword() == null) {
					intent.putExtra(PASSCODETYPE, CREATEPASSCODE);
				} else {
					intent.putExtra(PASSCODETYPE, CHANGEPASSCODE);
				}
				startActivityForResult(intent, REQUESTCODE);
			}

			else if (v.getId() == R.id.settings_remote_button) {
				RemoteSetupActivity.getTask(SettingsActivity.this, "finish").run();
			}

			else if (v.getId() == R.id.settings_preferreddevice_layout) {
				// Both popup items dismiss the dialog and relaunch this activity with
				// FLAG_ACTIVITY_SINGLE_TOP, which reuses this instance when it is on top of the
				// task instead of stacking a new one.
				RadioButtonPopup radioButtonPopup = new RadioButtonPopup(SettingsActivity.this, RadioButtonPopup.PopupType.Settings);
				radioButtonPopup.setFirstItemListener(new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int arg1) {
						dialog.dismiss();
						Intent intent = getLaunchInent(SettingsActivity.this);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
					}
				});

				radioButtonPopup.setSecondItemListener(new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int arg1) {
						dialog.dismiss();
						Intent intent = getLaunchInent(SettingsActivity.this);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						
						startActivity(intent);
					}
				});
				radioButtonPopup.show();
			}

			else if (v.getId() == R.id.settings_zipcode_layout) {
				
				setDialogFragment(ZIPCODEDIALOG, null);
			}

			else if (v.getId() == R.id.settings_serviceprovider_layout) {
				// Without a stored zip code, the provider row opens the zip code dialog first;
				// otherwise the provider dialog opens with the stored provider's name, or null if
				// none is stored.
				if (mSettingPreferenceManager.getZipCode() == null) {
					setDialogFragment(ZIPCODEDIALOG, null);
					
				} else {
					HeadendItem provider = mSettingPreferenceManager.getServiceProvider();
					setDialogFragment(SERVICEPROVIDERDIALOG, provider != null ? provider.getHeadendName() : null);
				}
			}

			else if (v.getId() == R.id.settings_mydevices_layout) {
				
				// My devices needs a logged-in user; otherwise requestLogin is called instead.
				if (true == isLogin()) {
					Intent launchIntent = MypageListMenuActivity.getMyDevicesLuanchIntent(SettingsActivity.this);
					startActivity(launchIntent);
				} else {
					requestLogin();
				}
			}

			else if (v.getId() == R.id.settings_mystorage_layout || v.getId() == R.id.settings_mystorage_button) {
				
				// Kept in mStoragePopup so that an SD-card removal broadcast can dismiss it; the
				// choice comes back through onStorageSelect.
				mStoragePopup = MyStoragePopup.newInstance();
				mStoragePopup.show(getFragmentManager(), "myStorage");
			}
			else if (v.getId() == R.id.settings_parentalcontrol_layout) {
				Intent intent = new Intent(SettingsActivity.this, ParentalControlActivity.class);
				startActivity(intent);
			}
			else if (v.getId() == R.id.settings_about_layout) {
				Intent intent = new Intent(SettingsActivity.this, AboutActivity.class);
				startActivity(intent);
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only REQUESTCODESWITCH is handled. For any other result code nothing is saved, and
		// onResume resets the switch from the stored code.
		switch (requestCode) {
		case REQUESTCODESWITCH:
			if (resultCode == RESULTSUCCESS) {
				
				
				// Saves whatever state the user toggled the switch to, now that the passcode check
				// has succeeded.
				if (parentalSwitch.isChecked() == false) {
					mSettingPreferenceManager.setParentalCode(false);
				} else {
					mSettingPreferenceManager.setParentalCode(true);
				}
				
				// Restarts the activity class of the inherited sLastContext with
				// FLAG_ACTIVITY_CLEAR_TOP, which brings an existing instance forward and closes
				// those above it. It passes product_type when that is non-empty, then finishes
				// that context.
				Context mContext = sLastContext;
				Intent intent = new Intent(this, sLastContext.getClass());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if(!sProductType.equals("")) intent.putExtra("product_type", sProductType);
				startActivity(intent);
				((Activity)mContext).finish();
			} else if (resultCode == RESULTSUCCESSFIRST) {
				// Returned after a first passcode is created, so parental control is turned on
				// regardless of the switch state.
				mSettingPreferenceManager.setParentalCode(true);
				// Right after the launch the listener flag is false, so if this fires the listener
				// it only re-arms the flag and does not start another check.
				parentalSwitch.setChecked(true);
				
				
				
				Context mContext = sLastContext;
				Intent intent = new Intent(this, sLastContext.getClass());
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				if(!sProductType.equals("")) intent.putExtra("product_type", sProductType);
				startActivity(intent);
				((Activity)mContext).finish();
			}
			break;

		default:
			break;

		}
	}

	/**
	 * Requests one page of the headend list for the inclusive range startLen..endLen, with both
	 * bounds passed as strings; parseResponseMetaData below reads headend list responses.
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
		// A null response only dismisses the loading popup and leaves itemList and isLastData as
		// they were.
		if (responseInfo == null) {
			dismissLoadingPopUp();
		} else {
			HeadendListMetaData metaData = responseInfo.getHeadendListMetaDataInc();
			itemList = metaData.getHeadendList();

			// Compared as strings, so both being "10" marks the last page.
			isLastData = responseInfo.getHeadendListMetaDataInc().getEndNum()
					.equals(responseInfo.getHeadendListMetaDataInc().getAllCount());
			// After a zip code lookup, a non-empty first page marks the zip code valid; otherwise
			// the page is handed to the provider dialog along with the last-page flag.
			if (dialogType == ZIPCODEDIALOG) {
				checkZipCodeValid(itemList.isEmpty() ? false : true);
			} else {
				newFragment.setArrayList(itemList, isLastData);
			}
		}
	}

	private void setDialogFragment(int fragmentType, String providerName) {
		// Dismisses a visible earlier EPG dialog so only one is shown, then shows a new one with
		// the given type and preselected provider name.
		if (newFragment != null && newFragment.isVisible()) {
			newFragment.dismiss();
		}
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		newFragment = EPGSetupDialogFragment.newInstance(fragmentType, providerName);
		newFragment.show(ft, "dialog");
	}

	private void checkZipCodeValid(boolean isValidZipCode) {		
		dismissLoadingPopUp();
		// An invalid zip code clears the provider name and disables its row; onEPGSetup re-enables
		// the row when a provider is picked. The result is then passed to the dialog.
		if (!isValidZipCode) {			
			serviceProviderName.setText(null);
			serviceProvider.setEnabled(false);
			serviceProvider.setClickable(false);
		}
		newFragment.isValidZipCode(isValidZipCode);
	}

	@Override
	public void onEPGSetup(int dialogType, String data) {
		// Stored before any request so the response routing in parseResponseMetaData matches this
		// dialog.
		this.dialogType = dialogType; 
		switch (dialogType) {

		case ZIPCODEDIALOG:
			// Null data asks for validation: fetch page 1..5 and judge the zip code by whether any
			// provider comes back. Non-null data means the zip code was accepted; the shown value
			// is read from preferences rather than from data, and the provider dialog opens next.
			if (data == null) {
				showLoadingPopUp();
				START_NUM = 1;
				END_NUM = START_NUM + DATA_LOADING_UNIT - 1;
				requestServiceProviderList(Integer.toString(START_NUM), Integer.toString(END_NUM), true);
			} else {
				zipCodeNumber.setText(mSettingPreferenceManager.getZipCode());
				serviceProvider.setOnClickListener(clickListener);
				zipCodeNumber.setVisibility(View.VISIBLE);
				setDialogFragment(SERVICEPROVIDERDIALOG, null);
			}
			break;
		case SERVICEPROVIDERDIALOG:
			// A name means a provider was picked, so it is shown and its row re-enabled. Null asks
			// for the first page of providers to fill the list.
			if (data != null) {
				serviceProviderName.setVisibility(View.VISIBLE);
				serviceProvider.setEnabled(true);
				serviceProvider.setClickable(true);
				serviceProviderName.setText(data);
			} else {
				START_NUM = 1;
				END_NUM = START_NUM + DATA_LOADING_UNIT - 1;
				requestServiceProviderList(Integer.toString(START_NUM), Integer.toString(END_NUM), true);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onScrollBottomReached() {
		// Moves to the next page after the last one, for example from 1..5 to 6..10, then 11..15.
		START_NUM = END_NUM + 1;
		END_NUM = START_NUM + DATA_LOADING_UNIT - 1;
		requestServiceProviderList(Integer.toString(START_NUM), Integer.toString(END_NUM), true);
	}
	

	@Override
	protected void recoveryUnloadedImage() {		
	}

	@Override
	protected void onLogin(final String responseString) {
	}

	@Override
	protected void parseResponseImageData(String url, String function, String subFunction) {
	}

	@Override
	public void onYosemiteBroadCastReceived(int broadcastMessage) {
		super.onYosemiteBroadCastReceived(broadcastMessage);
		switch (broadcastMessage) {
		// SD card became available
		case 12:
			// Storage becomes selectable but is reset to phone (0), which is also written back to
			// MediaHub.
			myStorageLayout.setEnabled(true);
			myStorageButton.setEnabled(true);
			displayMyStorage(0);

			break;

		// SD card is being removed
		case 13:
			// Resets to phone, disables the controls and dismisses any storage popup opened since
			// the last resume.
			myStorageLayout.setEnabled(false);
			myStorageButton.setEnabled(false);
			displayMyStorage(0);
			if(mStoragePopup != null) {
				mStoragePopup.dismiss();
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onStorageSelect(int storage) {
		// Shows and saves the storage chosen in MyStoragePopup through displayMyStorage.
		displayMyStorage(storage);
	}

	public void displayMyStorage(int storage) {
		// 0 shows phone and 1 shows memory card, and each is also saved to MediaHub; any other
		// value changes neither the text nor the stored choice.
		switch (storage) {
		case 0:
			myStorageSubText.setText(R.string.mypage_mystorage_popuplist_phone);
			mMediaHub.setMyStorage(this, 0);
			break;
		case 1:
			myStorageSubText.setText(R.string.mypage_mystorage_popuplist_memcard);
			mMediaHub.setMyStorage(this, 1);
			break;

		default:
			break;
		}
		

	}

	@Override
	protected void setCurrentPath() {
		// Reports "/settings" as this screen's path to the inherited tracking manager.
		mWebtrendsManager.setPath("/settings");
	}

}
