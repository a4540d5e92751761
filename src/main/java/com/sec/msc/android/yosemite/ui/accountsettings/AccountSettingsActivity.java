/*
 * Hosts the account settings screens and picks the content from intent extras written by the
 * static launch-intent builders. onCreate calls initialize to read those extras and register with
 * AccountManagerImpl for login and posting callbacks. It then calls initView to set the action bar
 * title, and initFragment, which places the linked-account (signed-in or signed-out), privacy
 * notice or opt-out page in the content frame. initFragment also adds an extra opt-out fragment,
 * which handles the opt-out request and its response. The action bar's OptOut item opens a
 * confirmation popup, and ADD_ADD opens AccountSettingAlertDialog, which gets the shared account
 * manager through getAccImpl. Activity results for request codes 2201 and 2202 are forwarded to
 * that manager.
 */
package com.sec.msc.android.yosemite.ui.accountsettings;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.client.manager.login.LoginListener;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICommonParameter;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.ui.common.YosemiteActivity;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteAlertDialog;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;
import com.sec.msc.android.yosemite.ui.common.sns.AccountManagerImpl;
import com.sec.msc.android.yosemite.ui.common.sns.AccountManagerListener;
import com.sec.msc.android.yosemite.ui.common.sns.SERVICE;
import com.sec.msc.android.yosemite.ui.common.sns.SNSAccount;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.EnumSet;

public class AccountSettingsActivity extends YosemiteActivity implements
		LoginListener , AccountManagerListener.LoginCompleteListener, AccountManagerListener.PostingCompleteListener,
		IAccountSettingOptOutFragment,
		AccountSettingsSignedInFragment.IGetAccountManagerImple{
	private static final String LOG_TAG = AccountSettingsActivity.class.getSimpleName();

	private AccountSettingsSignedInFragment mSignInFragment;
	private AccountSettingsSignedOutFragment mSignOutFragment;
	private AccountSettingsPrivacyNoticeFragment mPrivacyNoticeFragment;
	private AccountSettingsOptOutFragment mOptOutFragment;
	/**
	 * Added to android.R.id.content on every initFragment call, whatever page is chosen; the
	 * opt-out popup and agreement-revocation responses use this instance, not mOptOutFragment.
	 */
	private AccountSettingsOptOutFragment mAccountSettingsOptOutFragment;

	/**
	 * Values for the menu_position extra; the page itself is chosen by the menu_id string instead.
	 */
	public static final int LINKED_ACCOUNT = 0;
	public static final int PRIVACY_NOTICE = 1;
	public static final int OPT_OUT = 2;

	private int mSelectedMenuPosition;
	private String mSelectedMenuId;
	/**
	 * initView compares this against localized titles to choose the action bar title.
	 */
	private String mSelectedMenuText;
	private ILoginManager mLoginManager;
	private AccountManagerImpl mAccImpl;
	/**
	 * Filled when ADD_ADD is selected; an empty list means the add dialog is not shown.
	 */
	private ArrayList<SNSAccount> mAccountItem;

	/**
	 * getLaunchIntent and getLinkedAccountLaunchIntent build identical intents that open the
	 * linked account page.
	 */
	public static Intent getLaunchIntent(Context ctx) {
		Intent launchIntent = new Intent(ctx, AccountSettingsActivity.class);
		launchIntent.putExtra("menu_position", LINKED_ACCOUNT);
		launchIntent.putExtra("menu_id", "linked_account");
		launchIntent.putExtra("menu_text", ctx.getString(R.string.common_title_account));
		return launchIntent;
	}

	public static Intent getLinkedAccountLaunchIntent(Context ctx) {
		Intent launchIntent = new Intent(ctx, AccountSettingsActivity.class);
		launchIntent.putExtra("menu_position", LINKED_ACCOUNT);
		launchIntent.putExtra("menu_id", "linked_account");
		launchIntent.putExtra("menu_text", ctx.getString(R.string.common_title_account));
		return launchIntent;
	}


	public static Intent getPrivacyNoticeLaunchIntent(Context ctx) {
		Intent launchIntent = new Intent(ctx, AccountSettingsActivity.class);
		launchIntent.putExtra("menu_position", PRIVACY_NOTICE);
		launchIntent.putExtra("menu_id", "privacy_notice");
		launchIntent.putExtra("menu_text", ctx.getString(R.string.common_title_privacy_notice));
		return launchIntent;
	}

	public static Intent getOptOutLaunchIntent(Context ctx) {
		Intent launchIntent = new Intent(ctx, AccountSettingsActivity.class);
		launchIntent.putExtra("menu_position", OPT_OUT);
		launchIntent.putExtra("menu_id", "opt_out");
		launchIntent.putExtra("menu_text", ctx.getString(R.string.common_button_opt_out));
		return launchIntent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: initialize reads the extras that initView and initFragment depend on.
		setContentView(R.layout.accountsettings_layout_a);

		initialize();
		initView();
		initFragment(mSelectedMenuId);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Registers the opt-out action and the option menu, then hides the settings entry if the
		// menu contains one.
		mYosemiteMenuManager.registerMenu(menu,EnumSet.of(YosemiteMenuManager.ActionbarMenu.OptOut));
		mYosemiteMenuManager.registerMenu(menu,EnumSet.of(YosemiteMenuManager.ActionbarMenu.OptionMenu));
		MenuItem settingsMenu = menu.findItem(R.id.om_settings);
		if(settingsMenu != null){
			settingsMenu.setVisible(false);
		}
		return true;
	}


	private void initialize() {
		SLog.d(LOG_TAG, "initialize");
		Intent intent = getIntent();

		if(intent == null) {
			finish();
		} else {
			// The login manager decides signed-in versus signed-out in initFragment; the account
			// manager is later shared with dialogs through getAccImpl.
			mLoginManager = ManagerFactory.createLoginManager();
			mAccImpl = AccountManagerImpl.getInstance(this);

			AccountManagerImpl.registerLoginCompleteListener(this);
			AccountManagerImpl.registerPostingCompleteListener(this);
			// A missing menu_position defaults to -1.
			mSelectedMenuPosition = intent.getIntExtra("menu_position", -1);
			mSelectedMenuId = intent.getStringExtra("menu_id");
			mSelectedMenuText = intent.getStringExtra("menu_text");

		}
	}

	private void initView() {
		SLog.d(LOG_TAG, "initView");
		// Any menu_text other than the account or privacy title gets the opt-out title, formatted
		// with the app name.
		if( mSelectedMenuText.equals( getText(R.string.common_title_account) ) ) {
			getActionBar().setTitle(getString(R.string.common_title_account));
		} else if( mSelectedMenuText.equals( getText(R.string.common_title_privacy_notice) ) ) {
			getActionBar().setTitle(getString(R.string.common_title_privacy_notice));
		} else {
			getActionBar().setTitle(getString(R.string.accountsettings_opt_out_popup_title, getString(com.facebook.android.R.string.app_name)));
		}
	}

	private void initFragment(String fragmentType) {
		SLog.d(LOG_TAG, "initFragment");
		FragmentTransaction ft = getFragmentManager().beginTransaction();

		// menu_id is matched ignoring case; an id that matches none of the three leaves the
		// content frame unchanged, but the opt-out helper is still added.
		if( fragmentType.equalsIgnoreCase("linked_account") ) {
			// A non-null account name counts as signed in; otherwise the signed-out page is shown.
			if( mLoginManager.getAccountName() != null ) {
				mSignInFragment = AccountSettingsSignedInFragment.newInstance(getYosemiteMenuManager());
				ft.replace(R.id.accountsettings_content_frag_layout, mSignInFragment);
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			} else {
				mSignOutFragment = AccountSettingsSignedOutFragment.newInstance();
				ft.replace(R.id.accountsettings_content_frag_layout, mSignOutFragment);
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			}
		} else if( fragmentType.equalsIgnoreCase("privacy_notice") ) {
			mPrivacyNoticeFragment = AccountSettingsPrivacyNoticeFragment.newInstance();
			ft.replace(R.id.accountsettings_content_frag_layout, mPrivacyNoticeFragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		}else if( fragmentType.equalsIgnoreCase("opt_out") ) {
			mOptOutFragment = AccountSettingsOptOutFragment.newInstance();
			ft.replace(R.id.accountsettings_content_frag_layout, mOptOutFragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		}
		// A new helper fragment is added on each call; it supplies reqOptOut and parses the
		// opt-out response.
		mAccountSettingsOptOutFragment = new AccountSettingsOptOutFragment();
		ft.add(android.R.id.content, mAccountSettingsOptOutFragment);
		ft.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onUserIDReceived(String userID, int resultCode) {
		// Result code 1000 replaces the current page with the signed-in fragment; any other code
		// leaves the page as it is.
		if(resultCode == 1000) {

			mSignInFragment = AccountSettingsSignedInFragment.newInstance(getYosemiteMenuManager());
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.replace(R.id.accountsettings_content_frag_layout, mSignInFragment);
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			ft.commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
		super.onActivityResult(requestCode, resultCode, resultIntent);

		// Only request codes 2201 and 2202 are handed to the account manager, tagged with 1201;
		// other results stay with the superclass.
		if (requestCode == 2201
				|| requestCode == 2202) {
			mAccImpl.onActivityResult(requestCode, resultCode, resultIntent,
					1201);
		}
	}

	@Override
	public void onLoginSucceed(SERVICE svc, int resultCode) {
		switch (resultCode) {
			case 1201:
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
					}

				});

				break;
		}
	}
	@Override
	public void onPostingSucceed() {
		// The toast is posted through runOnUiThread, so this callback can be invoked from any
		// thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				YosemiteToast.makeText(AccountSettingsActivity.this, R.string.detailview_sns_shared_on,
						Toast.LENGTH_LONG).show();
			}

		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removes the two listeners that initialize registered.
		AccountManagerImpl.unRegisterLoginCompleteListener(this);
		AccountManagerImpl.unRegisterPostingCompleteListener(this);
	}

	void login() {
		// Logs in with code 1 and this activity as the LoginListener, so the result arrives in
		// onUserIDReceived.
		mLoginManager.login(1, this);
	}

	void facebookPostingTest() {
		// Uses code 1202, unlike the 1201 passed by the settings dialogs; the Twitter variant
		// below does the same.
		mAccImpl.doAuthentication(SERVICE.FACEBOOK, 1202);
	}

	void twitterPostingTest() {
		mAccImpl.doAuthentication(SERVICE.TWITTER, 1202);
	}

	View.OnClickListener btnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only the SSO button starts a login; clicks from any other view id are ignored.
			if (v.getId() == R.id.accountsettings_sso_button) {
				login();
			}
		}
	};

	private void createOptOutPopup() {

		// The app name fills both placeholders in the message.
		String message =  getString(R.string.accountsettings_opt_out_info_text,getString(com.facebook.android.R.string.app_name),getString (com.facebook.android.R.string.app_name));
		YosemiteAlertDialog.Builder builder = new YosemiteAlertDialog.Builder(AccountSettingsActivity.this);
		builder.setTitle(String.format(getString(R.string.accountsettings_opt_out_popup_title),getString(com.facebook.android.R.string.app_name)));
		builder.setMessage(message);
		builder.setPositiveButton(getString(R.string.common_button_opt_out), new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sends the opt-out request through the helper fragment and shows loading; the
				// reply comes back through parseResponseMetaData.
				mAccountSettingsOptOutFragment.reqOptOut();
				showLoadingPopUp();

			}
		});

		builder.setNegativeButton(getString(R.string.common_button_cancel), new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});

		builder.show();
	}
	/**
	 * Called when user select a item on option menu or actionbar
	 *
	 *
	 * @param result
	 *
	 * @return If return is true the menu item is consumed here.
	 *
	 */
	@Override
	public boolean onOptionsItemSelected(YosemiteMenuManager.ActionbarResult result) {
		// Items handled here return true; anything else goes to the superclass and returns false.
		switch( result ) {
		case Home:
			onBackPressed();
			break;
		case OptOut:
			createOptOutPopup();
			break;
		case ADD_ADD:
			mAccountItem = mAccImpl.getServiceAccountList(false);
			// The add dialog opens only when at least one service can be added; otherwise nothing
			// is shown.
			if (mAccountItem.size() != 0) {

				AccountSettingAlertDialog newFragment =
						AccountSettingAlertDialog.newInstance(AccountSettingAlertDialog.ACCOUNT_SETTING.ADD);

				newFragment.show(getFragmentManager(), "dialog");

			}
			break;
		default:
			super.onOptionsItemSelected(result);
			return false;
		}

		return true;
	}
	@Override
	protected void parseResponseMetaData(IResponseInfo responseInfo, String function, String subFunction) {
		// A null response or function is only logged; of the rest, only agreement-revocation
		// results are forwarded, to the opt-out helper.
		if (responseInfo == null || function == null) {
			SLog.i(LOG_TAG, "parseResponseMetaData Parameter is invaild");
		} else {
			SLog.d(LOG_TAG, "parseResponseMetaData " + function);
			if (function.equalsIgnoreCase("FUNCTION_AGREEMENT_REVOCATION")) {
				mAccountSettingsOptOutFragment.parseResponseMetaData(responseInfo, function,subFunction);
			}
		}
	}
	@Override
	protected void parseResponseImageData(String url, String function, String subFunction) {

	}
	@Override
	protected void recoveryUnloadedImage() {
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the account manager's Facebook service binding when the activity is destroyed.
		mAccImpl.unbindFacebookService();
	}
	@Override
	public void accountSettingRetriveMetaData(IRequestArgument arg, Object param) {
		// Lets the fragments issue requests through the activity; param must be an
		// ICommonParameter, or the cast throws ClassCastException.
		retriveMetaData(arg, (ICommonParameter)param);
	}

	@Override
	public void dismissLoadingPopUp() {
		// Public overrides that simply delegate to the superclass loading popup.
		super.dismissLoadingPopUp();
	}

	@Override
	public void showLoadingPopUp() {
		super.showLoadingPopUp();
	}

	@Override
	public AccountManagerImpl getAccImpl() {
		return mAccImpl;
	}
	@Override
	protected void setCurrentPath() {
		// Sets this screen's path on the inherited manager.
		mWebtrendsManager.setPath("/mypage/account");
	}

}
