/*
 * Checks the account menu across a sign-in and a sign-out done in the account app. The login
 * manager from ManagerFactory is read before and after each step, and the options menu is fetched
 * afresh after each one, so item visibility is checked against the current login state.
 */
package com.sec.msc.android.yosemite.client.manager.login;

import android.view.Menu;

import com.osp.app.signin.SamsungAccountApp;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.yosemite.phone.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Sign in from the account menu through the Samsung account app, then sign out. */
@RunWith(RobolectricTestRunner.class)
public class SignInOutTest {

	@Test
	public void signInChangesTheMenuAndSignOutClearsIt() throws Exception {
		AppTestEnv.startServers();
		HomeScreenActivity home = AppTestEnv.startApp();
		final ILoginManager login = ManagerFactory.createLoginManager();
		// AppTestEnv.startApp leaves the user signed out, unlike startAppSignedIn.
		assertFalse(login.isLogin());

		AppTestEnv.signIn(home);
		assertEquals(AppTestEnv.ACCOUNT, login.getAccountName());
		assertNotNull(login.getUserID());
		Menu menu = AppTestEnv.optionsMenu(home);
		assertFalse(menu.findItem(R.id.om_sign_in).isVisible());
		assertTrue(menu.findItem(R.id.om_mypage).isVisible());

		// The user removes the account in the account app; the app hears it and signs out.
		SamsungAccountApp.signOut(RuntimeEnvironment.getApplication());
		// Sign-out reaches the app in its own time, so isLogin is polled instead of checked once.
		AppTestEnv.waitFor("sign-out", new Callable<Boolean>() {
			public Boolean call() {
				return !login.isLogin();
			}
		});
		// The menu is fetched again rather than reusing the one built before sign-out.
		menu = AppTestEnv.optionsMenu(home);
		assertTrue(menu.findItem(R.id.om_sign_in).isVisible());
		assertFalse(menu.findItem(R.id.om_mypage).isVisible());
	}
}
