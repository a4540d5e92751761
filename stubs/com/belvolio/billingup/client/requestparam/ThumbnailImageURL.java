// Stand-in for the unified billing client SDK (com.belvolio.billingup.client): request data holder.
package com.belvolio.billingup.client.requestparam;

public class ThumbnailImageURL {
	public String mdpi;
	public String xhdpi;
	public String xxhdpi;
}
