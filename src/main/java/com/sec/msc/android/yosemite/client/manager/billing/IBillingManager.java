/*
 * Contract for opening the credit-card payment screen from a given context.
 */
package com.sec.msc.android.yosemite.client.manager.billing;

import android.content.Context;

public interface IBillingManager
{
    void showUnifiedCreditCard(Context context);
}
