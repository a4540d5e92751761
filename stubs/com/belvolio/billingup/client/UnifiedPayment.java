// Stand-in for the unified billing client SDK (com.belvolio.billingup.client), which is not
// available here. It builds the intents the app starts for a checkout, a credit card and a gift
// card; the screen they open (UnifiedPaymentActivity) answers "unpaid" (result 2, nothing paid or
// registered). Only a test's own call to setAnswerForTest may make it answer otherwise.
package com.belvolio.billingup.client;

import android.content.Context;
import android.content.Intent;

import com.belvolio.billingup.client.requestparam.CreditCardData;
import com.belvolio.billingup.client.requestparam.GiftCardData;
import com.belvolio.billingup.client.requestparam.UnifiedPaymentData;
import com.belvolio.billingup.client.util.UnifiedPaymentException;

public class UnifiedPayment {
	/** Result codes the app reads: 1 paid, 2 cancelled (unpaid), 3 failure, 4 pending. */
	public static final int RESULT_UNPAID = 2;

	static final String EXTRA_KIND = "UNIFIED_PAYMENT_KIND";
	static final String EXTRA_PRODUCT_ID = "UNIFIED_PAYMENT_PRODUCT_ID";
	static final String EXTRA_AMOUNT = "UNIFIED_PAYMENT_AMOUNT";

	private static int sAnswerCode = RESULT_UNPAID;
	private static Intent sAnswerData = null;

	public static Intent checkout(UnifiedPaymentData data, Context context) throws UnifiedPaymentException {
		if (data == null || data.productInfo == null || data.productInfo.detailProductInfos == null
				|| data.productInfo.detailProductInfos.length == 0 || data.userInfo == null) {
			throw new UnifiedPaymentException("checkout: incomplete payment data");
		}
		Intent intent = makeIntent(context, "checkout");
		intent.putExtra(EXTRA_PRODUCT_ID, data.productInfo.detailProductInfos[0].productID);
		intent.putExtra(EXTRA_AMOUNT, data.productInfo.totalAmount);
		return intent;
	}

	public static Intent makeCreditCardIntent(CreditCardData data, Context context) throws UnifiedPaymentException {
		if (data == null || data.userInfo == null || data.deviceInfo == null) {
			throw new UnifiedPaymentException("makeCreditCardIntent: incomplete card data");
		}
		return makeIntent(context, "creditcard");
	}

	public static Intent makeGiftCardIntent(GiftCardData data, Context context) throws UnifiedPaymentException {
		if (data == null || data.userInfo == null || data.deviceInfo == null) {
			throw new UnifiedPaymentException("makeGiftCardIntent: incomplete gift card data");
		}
		return makeIntent(context, "giftcard");
	}

	/** For tests only: the result the next billing screens give back (default RESULT_UNPAID). */
	public static void setAnswerForTest(int resultCode, Intent data) {
		sAnswerCode = resultCode;
		sAnswerData = data;
	}

	static int getAnswerCode() {
		return sAnswerCode;
	}

	static Intent getAnswerData() {
		return sAnswerData;
	}

	private static Intent makeIntent(Context context, String kind) throws UnifiedPaymentException {
		if (context == null) {
			throw new UnifiedPaymentException(kind + ": no context");
		}
		Intent intent = new Intent(context, UnifiedPaymentActivity.class);
		intent.putExtra(EXTRA_KIND, kind);
		return intent;
	}
}
