// Stand-in for the unified billing client SDK's payment screen (com.belvolio.billingup.client).
// It takes no payment: it returns the stand-in's answer (by default "unpaid") to the caller and
// closes.
package com.belvolio.billingup.client;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class UnifiedPaymentActivity extends Activity {
	private static final String TAG = "UnifiedPaymentStandIn";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "request " + getIntent().getStringExtra(UnifiedPayment.EXTRA_KIND) + " product "
				+ getIntent().getStringExtra(UnifiedPayment.EXTRA_PRODUCT_ID) + " -> result "
				+ UnifiedPayment.getAnswerCode());
		if (UnifiedPayment.getAnswerData() != null) {
			setResult(UnifiedPayment.getAnswerCode(), UnifiedPayment.getAnswerData());
		} else {
			setResult(UnifiedPayment.getAnswerCode());
		}
		finish();
	}
}
