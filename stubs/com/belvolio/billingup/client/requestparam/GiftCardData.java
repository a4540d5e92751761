// Stand-in for the unified billing client SDK (com.belvolio.billingup.client): request data holder.
package com.belvolio.billingup.client.requestparam;

public class GiftCardData {
	public String appServiceID;
	public String timeOffset;
	public String upServerURL;
	public String country;
	public UserInfo userInfo;
	public DeviceInfo deviceInfo;
}
