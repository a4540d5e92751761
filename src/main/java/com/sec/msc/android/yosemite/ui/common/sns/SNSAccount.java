/*
 * Plain value holder for one social-network account: its service, an int icon value, the account
 * id and an expiry time kept as text. The three-argument constructor leaves serviceIcon at 0 until
 * setServiceIcon is called, and the empty constructor leaves every field at its default.
 */
package com.sec.msc.android.yosemite.ui.common.sns;

public class SNSAccount {
	private SERVICE serviceName;
	private int serviceIcon;
	private String accountId;
	private String expireTime;

	// Constructor
	public SNSAccount(SERVICE serviceName, String accountId, String expireTime) {
		this.serviceName = serviceName;
		this.accountId = accountId;
		this.expireTime = expireTime;
	}

	public SNSAccount() {
	}

	// getter & setter
	public SERVICE getServiceName() {
		return serviceName;
	}

	public void setServiceName(SERVICE serviceName) {
		this.serviceName = serviceName;
	}

	public int getServiceIcon() {
		return serviceIcon;
	}

	public void setServiceIcon(int serviceIcon) {
		this.serviceIcon = serviceIcon;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}
	// end getter & setter
}
