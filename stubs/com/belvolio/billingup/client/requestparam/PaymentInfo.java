// Stand-in for the unified billing client SDK (com.belvolio.billingup.client): request data holder.
package com.belvolio.billingup.client.requestparam;

public class PaymentInfo {
	public String paymentType;
	public String[] paymentMethods;
	public String offerType;
	public String exceptionPaymentMethods;
}
