/*
 * Robolectric tests of the settings information screens and of the app's version comparison. The
 * first test goes from the home menu to Settings and About, waits for each text to load and checks
 * its content, then builds Help directly. It then selects Information from the menu and fetches
 * the started browser intent's URL over HTTP from the backend started in setUp. The second test
 * sets the installed version name to 1.9 on the shadow package manager, checks compareVersion
 * against 1.10, 1.9 and 1.8, and then clears the manager instance.
 */
package com.sec.msc.android.yosemite.ui.settings;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.mobilecode.IMobileCodeManager;
import com.sec.msc.android.yosemite.client.manager.mobilecode.MobileCodeManagerImpl;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.ui.common.YosemiteMenuManager.ActionbarResult;
import com.sec.msc.android.yosemite.ui.help.HelpActivity;
import com.sec.msc.android.yosemite.ui.help.LicenseDetailActivity;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.msc.stub.backend.BackendServer;
import com.sec.yosemite.phone.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.next;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.select;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.startApp;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About (versions), open-source licences, privacy policy and help show their texts; Help opens the support page. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndHelpTest {
	/**
	 * Started in setUp and stopped in tearDown; the support page fetched at the end of the first
	 * test comes from it.
	 */
	private BackendServer backend;

	@Before
	public void setUp() throws Exception {
		backend = AppTestEnv.startServers();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Waits until the view holds any text; the resource entry name labels the wait so a timeout
	 * names the view.
	 */
	private static void waitForText(final TextView view) throws Exception {
		waitFor("text of " + view.getResources().getResourceEntryName(view.getId()), new Callable<Boolean>() {
			public Boolean call() {
				return view.getText().length() > 0;
			}
		});
	}

	@Test
	public void aboutLicencesPrivacyPolicyAndHelp() throws Exception {
		HomeScreenActivity home = startApp();
		select(home, ActionbarResult.Default_Setting);
		SettingsActivity settings = next(SettingsActivity.class);
		settings.findViewById(R.id.settings_about_layout).performClick();
		AboutActivity about = next(AboutActivity.class);
		TextView latest = (TextView) about.findViewById(R.id.about_Latest_version);
		waitForText(latest);
		assertEquals("Latest version: 1.0", latest.getText().toString());

		about.findViewById(R.id.about_opensource).performClick();
		LicenseDetailActivity licences = next(LicenseDetailActivity.class);
		TextView licenceText = (TextView) licences.findViewById(R.id.information_open_source_licenses);
		waitForText(licenceText);
		String licence = licenceText.getText().toString();
		// The text must mention a license and must not contain resultCode; the failure message
		// prints the text itself.
		assertTrue(licence, licence.toLowerCase().contains("license") && !licence.contains("resultCode"));

		about.findViewById(R.id.about_policy).performClick();
		PrivacyPolicyActivity policy = next(PrivacyPolicyActivity.class);
		TextView policyText = (TextView) policy.findViewById(R.id.accountsettings_terms);
		waitForText(policyText);
		assertTrue(policyText.getText().toString(), policyText.getText().toString().startsWith("Terms and Conditions"));

		// Built directly from its launch intent rather than reached through the menu.
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, HelpActivity.getLaunchIntent(home)).setup().get();
		assertEquals("1-800-555-0100", ((TextView) help.findViewById(R.id.help_callus_phonenumber)).getText().toString());
		assertTrue(((TextView) help.findViewById(R.id.help_webpage_description)).getText().toString().endsWith("/help"));

		// Help from the menu opens the browser at the backend's support page.
		select(home, ActionbarResult.Information);
		// Information opens no screen of the app; it starts an ACTION_VIEW intent, which is read
		// back from the shadow.
		Intent browser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// Opens the intent's URL with a plain HttpURLConnection, so the backend must answer it
		// with status 200 and HTML.
		HttpURLConnection page = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
		assertEquals(200, page.getResponseCode());
		assertTrue(page.getContentType(), page.getContentType().startsWith("text/html"));
		// With \\A as delimiter, Scanner returns the whole stream as one token.
		String body = new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		assertTrue(body, body.contains("Call us: 1-800-555-0100") && body.contains("Country: US"));
	}

	@Test
	public void aLatestVersionWithATwoDigitPartIsNewer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Installed 1.9; the latest version is 1.10.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
		try {
			IMobileCodeManager mobileManager = MobileCodeManagerImpl.getNewInstance(app);
			// A negative result marks the given version as newer. The expected signs need each
			// part compared as a number (10 > 9), whereas comparing the strings would put 1.10
			// before 1.9.
			assertTrue(mobileManager.compareVersion("1.10") < 0);
			assertTrue(mobileManager.compareVersion("1.9") == 0 && mobileManager.compareVersion("1.8") > 0);
		} finally {
			// Runs in finally so the instance built with 1.9 is dropped even when an assert fails.
			MobileCodeManagerImpl.clearInstance();
		}
	}
}
