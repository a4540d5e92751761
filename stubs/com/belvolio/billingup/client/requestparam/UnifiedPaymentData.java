// Stand-in for the unified billing client SDK (com.belvolio.billingup.client): request data holder.
package com.belvolio.billingup.client.requestparam;

public class UnifiedPaymentData {
	public String appServiceID;
	public String storeRequestID;
	public String timeOffset;
	public ServiceStoreInfo serviceStoreInfo;
	public ProductInfo productInfo;
	public UserInfo userInfo;
	public BillingServerInfo billingServerInfo;
	public DeviceInfo deviceInfo;
	public PaymentInfo paymentInfo;
	public SignatureInfo signatureInfo;
}
