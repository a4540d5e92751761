package com.sec.msc.android.yosemite.ui.payment;

import android.content.Intent;
import android.widget.TextView;

import com.belvolio.billingup.client.UnifiedPaymentActivity;
import com.samsung.mediahub.ics.common.CommonStructure;
import com.sec.msc.android.yosemite.client.manager.cp.MediaHub;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.testsupport.StoreLibraryDevice;
import com.sec.msc.android.yosemite.ui.home.HomeScreenActivity;
import com.sec.yosemite.phone.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21: paying for a title reaches the store library; the billing stand-in answers unpaid and nothing is bought. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private static final String PRODUCT = "3003";

	@Test
	public void unpaidCheckoutLeavesTheTitleUnpurchased() throws Exception {
		AppTestEnv.startServers();
		StoreLibraryDevice.prepare();
		HomeScreenActivity home = AppTestEnv.startApp();
		AppTestEnv.signIn(home);

		PaymentMethodPopupItem item = new PaymentMethodPopupItem(PRODUCT, null, "0", "N", "Title", "", "03", "", "0",
				"$", "", "03", "N", "");
		item.setResolutionType("02");
		item.setSeasonPassFlag("N");
		final PaymentMethodActivity pay = Robolectric.buildActivity(PaymentMethodActivity.class,
				PaymentMethodActivity.getLaunchIntent(home, item)).setup().get();
		AppTestEnv.runStartedForResult(pay);
		// The price comes from the store's product detail, through the store library.
		AppTestEnv.waitFor("store price", new Callable<Boolean>() {
			public Boolean call() {
				TextView total = (TextView) pay.findViewById(R.id.popup_payment_method_total_price_textview);
				return total != null && total.getText().length() > 0;
			}
		});
		Field field = PaymentMethodActivity.class.getDeclaredField("mMediaHubProductInfo");
		field.setAccessible(true);
		CommonStructure.ProductInfo info = (CommonStructure.ProductInfo) field.get(pay);

		// Unified checkout: the store library hands the order to the billing client.
		MediaHub mediaHub = MediaHub.getInstance(pay);
		int owned = count(mediaHub.getMyLocalMedia());
		assertTrue(mediaHub.purchaseUnifiedPayment(pay, info, "03", "N"));
		Intent checkout = shadowOf(pay).getNextStartedActivityForResult().intent;
		assertEquals(UnifiedPaymentActivity.class.getName(), checkout.getComponent().getClassName());
		ActivityController<UnifiedPaymentActivity> billing = Robolectric.buildActivity(UnifiedPaymentActivity.class, checkout).setup();
		assertTrue(billing.get().isFinishing());
		assertEquals(2, shadowOf(billing.get()).getResultCode());
		shadowOf(pay).receiveResult(checkout, shadowOf(billing.get()).getResultCode(), null);

		// Nothing was bought: the user's media are as before.
		assertEquals(owned, count(mediaHub.getMyLocalMedia()));
	}

	private static int count(ArrayList<CommonStructure.MyMediaList> media) {
		return media == null ? 0 : media.size();
	}
}
