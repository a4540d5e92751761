/*
 * Drives one user flow end to end against the local servers. The SNS server configuration, the
 * servers, the store library preparation and the SNS app with one signed-in account are all put in
 * place before the app starts signed in, because prepare() must run before the app's start and the
 * first listing should already hold that account. The test then opens account settings from My
 * page and adds a second account through the add-account result flow. Finally it opts out,
 * checking the backend's agreement record before and after.
 */
package com.sec.msc.android.yosemite.ui.accountsettings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.sec.android.app.sns3.SnsAccountService;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.testsupport.SnsAppDevice;
import com.sec.msc.android.yosemite.testsupport.StoreLibraryDevice;
import com.sec.msc.android.yosemite.ui.common.sns.SNSServiceINFO;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.android.yosemite.ui.mypage.MypageListMenuActivity;
import com.sec.yosemite.phone.R;

import java.net.URLEncoder;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import snsserver.SnsReplacementServer;

import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.backend;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.texts;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My page's account settings list the SNS accounts of the phone's SNS app; adding Facebook
 * goes through the SNS app's sign-in; opting out revokes the device's agreements at the backend
 * and sends the app home to clear its data.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

	@Test
	public void linkFacebookThenOptOut() throws Exception {
		SnsReplacementServer.configure();
		AppTestEnv.startServers();
		StoreLibraryDevice.prepare();
		Application app = RuntimeEnvironment.getApplication();
		SnsAppDevice.install(app);
		// Signed in before the app starts, so the settings screen's first listing already contains
		// this account.
		SnsAccountService.signIn(app, SNSServiceINFO.SAMSUNG_TW_ACCOUNT_TYPE, "samlee");
		HomeScreenActivity home = AppTestEnv.startAppSignedIn();

		shadowOf(home).clickMenuItem(R.id.om_mypage);
		MypageListMenuActivity mypage = AppTestEnv.next(MypageListMenuActivity.class);
		ExpandableListView groups = (ExpandableListView) mypage.findViewById(R.id.mypage_list_fragment_expandablelistview);
		AppTestEnv.click(groups, groups.getExpandableListAdapter().getGroupCount() - 1); // Account, the last entry
		final AccountSettingsActivity settings = AppTestEnv.next(AccountSettingsActivity.class);
		final ListView accounts = (ListView) settings.findViewById(R.id.accountsettings_listview);
		// Each account adds its service name and then its account name to the list's texts, so one
		// account yields two entries.
		waitFor("Twitter account listed", new Callable<Boolean>() {
			public Boolean call() {
				return texts(accounts).toString().equals("[Twitter, samlee]");
			}
		});

		// Add: the services not linked yet; Facebook opens the SNS app's add-account screen.
		settings.findViewById(R.id.accountsettings_add_button).performClick();
		waitFor("add popup", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
			}
		});
		Dialog add = ShadowDialog.getLatestDialog();
		ListView services = (ListView) add.findViewById(R.id.accontsettings_popup_list);
		// Only services not linked yet are offered, so the already linked Twitter is absent.
		assertEquals("[Facebook]", texts(services).toString());
		AppTestEnv.click(services, 0);
		// The click starts the add-account screen for a result. The test plays the SNS app's part
		// itself: it signs the new account in, then hands back RESULT_OK, after which the settings
		// screen lists accounts again.
		ShadowActivity.IntentForResult addAccount = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(SNSServiceINFO.SAMSUNG_FB_ACCOUNT_TYPE, addAccount.intent.getStringArrayExtra(Settings.EXTRA_ACCOUNT_TYPES)[0]);
		SnsAccountService.signIn(app, SNSServiceINFO.SAMSUNG_FB_ACCOUNT_TYPE, "Alex Kim");
		shadowOf(settings).receiveResult(addAccount.intent, Activity.RESULT_OK, null);
		// The newly linked account appears ahead of the one linked before the start.
		waitFor("both accounts listed", new Callable<Boolean>() {
			public Boolean call() {
				return texts(accounts).toString().equals("[Facebook, Alex Kim, Twitter, samlee]");
			}
		});

		// Opt out: the backend drops the device's agreements; the app goes home to clear its data.
		String device = URLEncoder.encode(ManagerFactory.createMobileCodeManager().getDeviceID(), "UTF-8");
		String check = "common/agreementCheck?agreementType=01&deviceUniqueKey=" + device;
		// The device agreed to the terms earlier (the start's terms screen is not followed here).
		backend("common/agreementConfirm?agreementType=01&agreeYn=Y&version=1.0&deviceUniqueKey=" + device);
		// Sets up the precondition the opt-out must undo: a registered version of 1.0 at the
		// backend.
		assertTrue(backend(check).contains("\"regVersion\":\"1.0\""));
		// Drains the started-activity queue so that the next started activity inspected is the one
		// the opt-out launches.
		while (shadowOf(app).getNextStartedActivity() != null) {
			// screens started before (such as the home screens of the start) are not followed here
		}
		shadowOf(settings).clickMenuItem(R.id.om_menu_optout);
		// Confirms the opt-out dialog through its positive button; the cancel path is not
		// exercised.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent optOut = AppTestEnv.started(HomeScreenActivity.class);
		// The home screen is started with OPT_OUT set to true, and the settings screen finishes
		// itself.
		assertTrue(optOut.getBooleanExtra("OPT_OUT", false));
		assertTrue(settings.isFinishing());
		// An empty regVersion at the backend shows the agreement was revoked.
		assertTrue(backend(check).contains("\"regVersion\":\"\""));
	}
}
