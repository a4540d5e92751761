/*
 * Runs PurchasedTest's voucher purchase and its download, play and delete flow with the
 * "start.country" system property set to "KR". The titles are granted from the video store, and
 * the purchase uses another product and voucher. tearDown clears the property after each test, so
 * later tests start without it.
 */
package com.sec.msc.android.yosemite.ui.purchased;

import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.testsupport.StoreLibraryDevice;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start with a Korean SIM, down the other countries' store library: a
 * purchase is answered unpaid; the titles the test's own call grants list on Purchased, one
 * downloads, plays without a licence and is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchasedOtherCountryTest {

	@After
	public void tearDown() {
		System.clearProperty("start.country");
	}

	@Test
	public void unpaidPurchaseAndGrantedTitlesListDownloadPlayUnlicensedAndDelete() throws Exception {
		// Set before the servers and the app start; the @After method clears it even when the test
		// fails.
		System.setProperty("start.country", "KR");
		AppTestEnv.startServers();
		AppTestEnv.videoStore().grant("vh0001", 5001, "01");
		AppTestEnv.videoStore().grant("vh0001", 5002, "02");
		StoreLibraryDevice.prepare();
		HomeScreenActivity home = AppTestEnv.startApp();
		AppTestEnv.signIn(home);
		PurchasedTest.buyWithVoucher(home, "6101", "First Shift", "03", "HELLO5000");
		// The expected file size is product 5001's fileSize in the video store's data.
		PurchasedTest.downloadPlayAndDelete(home, "Harbor Lights", "Winter Market",
				AppTestEnv.videoStore().getData().mProducts.get(5001).getLong("fileSize"));
	}
}
