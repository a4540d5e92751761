/*
 * Opens the payment library's credit-card screen. showUnifiedCreditCard fills a CreditCardData
 * through UnifiedCreditCard, asks UnifiedPayment for an intent and starts it for a result.
 * getInstance hands out one lazily created shared instance.
 */
package com.sec.msc.android.yosemite.client.manager.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belvolio.billingup.client.UnifiedPayment;
import com.belvolio.billingup.client.requestparam.CreditCardData;
import com.belvolio.billingup.client.util.UnifiedPaymentException;
import com.sec.msc.android.common.log.SLog;

public class BillingManagerImpl implements IBillingManager
{
    private static final String LOG_TAG = BillingManagerImpl.class.getSimpleName();

    private static IBillingManager instance = null;

    public static IBillingManager getInstance()
    {
        if (instance == null) {
            instance = new BillingManagerImpl();
        }
        return instance;
    }

    private BillingManagerImpl()
    {
        // make private
    }

    /**
     * The context must be an Activity, because the intent is launched from it for a result with
     * request code 21, which comes back to that activity's onActivityResult.
     */
    @Override
    public void showUnifiedCreditCard(Context context)
    {
        Intent unifiedCreditCardIntent;
        CreditCardData cardData = new CreditCardData();
        // Nothing is shown unless every data section was filled correctly; a false return ends the
        // call without any message.
        if (UnifiedCreditCard.getUnifiedCreditCardData(context, cardData)) {
            try {
                unifiedCreditCardIntent = UnifiedPayment.makeCreditCardIntent(cardData, context);
            } catch (UnifiedPaymentException e) {
                SLog.d(LOG_TAG, "Movie Detail - UnifiedPaymentException - " + e.getMessage());
                // On a library exception the error is only logged and no screen opens.
                return;
            }
            ((Activity)context).startActivityForResult(unifiedCreditCardIntent, 21);
        }
    }
}
