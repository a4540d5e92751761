// Stand-in for the unified billing client SDK (com.belvolio.billingup.client): request data holder.
package com.belvolio.billingup.client.requestparam;

public class ProductInfo {
	public DetailProductInfos[] detailProductInfos;
	public String totalAmount;
	public String tax;
	public String taxIncluded;
	public String currency;
}
