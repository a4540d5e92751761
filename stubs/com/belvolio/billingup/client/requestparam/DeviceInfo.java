// Stand-in for the unified billing client SDK (com.belvolio.billingup.client): request data holder.
package com.belvolio.billingup.client.requestparam;

public class DeviceInfo {
	public String shopID;
	public String channelID;
	public String deviceID;
	public String deviceUID;
	public String displayType;
	public String language;
	public String mnc;
	public String mcc;
	public String csc;
	public String usimType;
	public String msisdn;
	public String osVersion;
	public String appVersion;
	public String userAgent;
}
