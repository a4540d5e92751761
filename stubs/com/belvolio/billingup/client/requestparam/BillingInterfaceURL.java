// Stand-in for the unified billing client SDK (com.belvolio.billingup.client): request data holder.
package com.belvolio.billingup.client.requestparam;

public class BillingInterfaceURL {
	public String getGiftCardnCouponURL;
	public String addGiftCardnCouponURL;
	public String requestOrderURL;
	public String notiPaymentResultURL;
	public String getTaxInfoURL;
}
