// Stand-in for the unified billing client SDK (com.belvolio.billingup.client): request data holder.
package com.belvolio.billingup.client.requestparam;

public class DetailProductInfos {
	public String productID;
	public String parentProductID;
	public String productName;
	public String optional1;
	public String optional2;
	public String amount;
	public String promotionID;
	public String reRentalYN;
	public String tax;
	public String pricingTypeCode;
	public String subscriptionDate;
	public String promotionYN;
	public String taxFreeYN;
	public String validityPeriod;
	public ThumbnailImageURL thumbnailImageURL;
}
