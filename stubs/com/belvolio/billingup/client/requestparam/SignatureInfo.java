// Stand-in for the unified billing client SDK (com.belvolio.billingup.client): request data holder.
package com.belvolio.billingup.client.requestparam;

public class SignatureInfo {
	public String timeStamp;
	public String baseString;
	public String signature;
}
