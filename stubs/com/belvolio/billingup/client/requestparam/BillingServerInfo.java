// Stand-in for the unified billing client SDK (com.belvolio.billingup.client): request data holder.
package com.belvolio.billingup.client.requestparam;

public class BillingServerInfo {
	public String serviceType;
	public String upServerURL;
}
