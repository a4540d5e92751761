/*
 * Follows watch now's store offer for title "M001" to checkout. Clicking the "$9.99" offer starts
 * activities for a result, AppTestEnv runs them, and the intent for the billing client is checked
 * for the store's product id. The billing activity is then built from that intent, and whatever
 * result it sets is fed back into the selection screen. After that, the user's local media must
 * not contain the product. WatchNowTest supplies the helpers that open the selection screen and
 * find the offer and the started intents.
 */
package com.sec.msc.android.yosemite.ui.payment;

import android.content.Intent;

import com.belvolio.billingup.client.UnifiedPaymentActivity;
import com.samsung.mediahub.ics.common.CommonStructure;
import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.client.manager.cp.WatchNowTest;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.testsupport.StoreLibraryDevice;
import com.sec.msc.android.yosemite.ui.detailview.CPSelectionActivity;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watch now's store offer of a title goes on, after the store library's sign-in, to payment
 * (the billing client, as unified billing is on); it answers unpaid and nothing is bought.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	@Test
	public void unpaidCheckoutLeavesTheTitleUnpurchased() throws Exception {
		AppTestEnv.startServers();
		StoreLibraryDevice.prepare();
		HomeScreenActivity home = AppTestEnv.startAppSignedIn();
		CPSelectionActivity choice = WatchNowTest.watchNow(home, "M001");

		// The store's offer: the store library signs in, then the order goes to the billing client.
		WatchNowTest.offer(choice, "$9.99").performClick();
		// Runs the activities the offer started for a result, the store library's sign-in among
		// them, after which the checkout intent has been started.
		AppTestEnv.runStartedForResult(choice);
		Intent checkout = WatchNowTest.startedForResult(choice, UnifiedPaymentActivity.class);
		// The order is for the store's own product of the title.
		assertEquals("3004", checkout.getStringExtra("UNIFIED_PAYMENT_PRODUCT_ID"));
		// setup() drives the billing activity through create, start and resume, so it has set its
		// result code and intent before they are read.
		UnifiedPaymentActivity billing = Robolectric.buildActivity(UnifiedPaymentActivity.class, checkout).setup().get();
		// Handing the billing result back with the same checkout intent lets the selection screen
		// take it as the answer to its own request.
		shadowOf(choice).receiveResult(checkout, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());

		// Nothing was bought: the title is not among the user's media.
		ArrayList<CommonStructure.MyMediaList> owned = MediaHub.getInstance(choice).getMyLocalMedia();
		// A null media list counts as owning nothing; the guard checks null before size.
		for (int i = 0; owned != null && i < owned.size(); i++) {
			// The product title is the failure message, so a wrongly owned title is named in the
			// report.
			assertFalse(owned.get(i).mProductTitle, owned.get(i).mProductId == 3004);
		}
	}
}
