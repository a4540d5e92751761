// Stand-in for the unified billing client SDK (com.belvolio.billingup.client): request data holder.
package com.belvolio.billingup.client.requestparam;

public class ServiceStoreInfo {
	public String country;
	public String telNoForCS;
	public String serviceURL;
	public BillingInterfaceURL billingInterfaceURL;
}
