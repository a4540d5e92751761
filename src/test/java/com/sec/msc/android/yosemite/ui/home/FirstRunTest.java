/*
 * Walks a first start from the terms to the home screen. It waits for the terms text, agrees,
 * signs in from quick setup through the account app's add-account screen, and skips billing. It
 * then checks the flags that decide what the next start shows. The account app is installed with
 * no account signed in, so quick setup has to go through sign-in. Each screen is taken with next
 * or started as the previous step opens it, so the steps only work in this order.
 */
package com.sec.msc.android.yosemite.ui.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.login.LoginActivity;
import com.sec.msc.android.yosemite.infrastructure.initialize.AgreementChecker;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.testsupport.SamsungAccountDevice;
import com.sec.msc.stub.backend.BackendServer;
import com.sec.yosemite.phone.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.startApp;
import static com.sec.msc.android.yosemite.testsupport.AppTestEnv.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A first start shows the terms; agreeing goes on through quick setup (sign-in) and the
 * billing set-up to the home screen; the next start needs neither terms nor quick setup.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

	@Before
	public void setUp() throws Exception {
		AppTestEnv.startServers();
	}

	@After
	public void tearDown() throws Exception {
		BackendServer.start(80).stop();
	}

	@Test
	public void termsQuickSetupBillingThenHome() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The account app is on the device, with no account signed in yet.
		SamsungAccountDevice.install(app, false);
		startApp();
		// The start-up tasks end on their own thread by opening the terms.
		TermsandConditionsActivity terms = AppTestEnv.next(TermsandConditionsActivity.class);
		final TextView text = (TextView) terms.findViewById(R.id.terms_text);
		waitFor("terms text", new Callable<Boolean>() {
			public Boolean call() {
				return text.getText().toString().startsWith("Terms and Conditions");
			}
		});
		// Confirm stays disabled until the checkbox is ticked, so the checkbox click has to come
		// first.
		assertFalse(terms.findViewById(R.id.terms_confirm).isEnabled());
		terms.findViewById(R.id.terms_checkbox).performClick();
		terms.findViewById(R.id.terms_confirm).performClick();
		waitFor("agreement confirmed", new Callable<Boolean>() {
			public Boolean call() {
				// Polled because the agreement is recorded only after the confirm click returns.
				return !AgreementChecker.isBlockingCheckNeeded();
			}
		});

		// Quick setup: sign in, adding the account on the device.
		QuickSetupActivity quickSetup = AppTestEnv.next(QuickSetupActivity.class);
		quickSetup.findViewById(R.id.quicksetup_signin).performClick();
		// LoginActivity is built from the intent the sign-in click started, so it gets that
		// intent's extras.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, AppTestEnv.started(LoginActivity.class)).setup().get();
		// The account app's add-account screen, which LoginActivity opens by its action.
		ShadowActivity.IntentForResult add = shadowOf(login).getNextStartedActivityForResult();
		// The add-account screen is found by resolving the result intent through the package
		// manager, because LoginActivity names it only by its action.
		ActivityInfo screen = app.getPackageManager().resolveActivity(add.intent, 0).activityInfo;
		Activity addAccount = Robolectric.buildActivity(Class.forName(screen.name).asSubclass(Activity.class),
				new Intent(add.intent)).setup().get();
		// Hands the add-account screen's result code back to LoginActivity as that request's
		// result, with no data intent.
		shadowOf(login).receiveResult(add.intent, shadowOf(addAccount).getResultCode(), null);
		waitFor("sign-in", new Callable<Boolean>() {
			public Boolean call() {
				// Polled because sign-in completes only after the result has been delivered.
				return ManagerFactory.createLoginManager().isLogin();
			}
		});

		// No payment method yet: the billing set-up, skipped, leads home.
		BillingActivity billing = AppTestEnv.next(BillingActivity.class);
		billing.findViewById(R.id.skip).performClick();
		// Skipping billing must start the home screen.
		AppTestEnv.started(HomeScreenActivity.class);

		// The next start: no terms and no quick setup.
		assertFalse(AgreementChecker.isBlockingCheckNeeded());
		assertFalse(QuickSetupActivity.isNeedQuickSetup(app));
		// The billing screen finishes itself after skip, so it does not stay behind the home
		// screen.
		assertTrue(billing.isFinishing());
	}
}
