// Stand-in for the unified billing client SDK (com.belvolio.billingup.client): request data holder.
package com.belvolio.billingup.client.requestparam;

public class UserInfo {
	public String userID;
	public String userName;
	public String userEmail;
	public String accessToken;
	public String authAppID;
}
