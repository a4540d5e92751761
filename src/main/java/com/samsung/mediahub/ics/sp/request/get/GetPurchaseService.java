/*
 * Builds GET request URLs for order confirmation and for a member's purchases and media library.
 * All of them use getStoreUrl(true) with token, shop, channel, device and user values from the
 * ContentProviderBase. Only groupCode in the media URL is optional. Every other value is
 * concatenated unconditionally, so a null getter result appears as the text "null". Each URL is
 * traced through Utils.reqGetHttpTrace under its label and returned without being sent.
 */
package com.samsung.mediahub.ics.sp.request.get;

import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;

public class GetPurchaseService {

    public static String makeRequestConfirmDirectBilling(ContentProviderBase contentProviderBase, long ordered, String initToken) {
        // ordered is written as the orderId query value, and initToken as initToken, both without
        // checks.
        String accountRequest = contentProviderBase.getStoreUrl(true) + "/order/method/confirmDirectBilling?access_token=" + contentProviderBase.getAccess_token()
                + "&shopId=" + contentProviderBase.getShopId()
                + "&channelId=" + contentProviderBase.getChannelId()
                + "&deviceId=" + contentProviderBase.getDeviceId()
                + "&userId=" + contentProviderBase.getUserId()
                + "&orderId=" + ordered
                + "&initToken=" + initToken
                + "&languageCode=" + contentProviderBase.getLanguageCode();

        Utils.reqGetHttpTrace("confirmDirectBilling", accountRequest, contentProviderBase, null);
        return accountRequest;
    }

	public static String makeRequestMyPurchases(ContentProviderBase contentProviderBase, int startNum, int endNum) {
		// startNum and endNum come last; for example, 0 and 9 add "&startNum=0&endNum=9".
		String productRequest = contentProviderBase.getStoreUrl(true)
				+ "/member/myPurchases" 
				+ "?access_token=" + contentProviderBase.getAccess_token()
				+ "&shopId=" + contentProviderBase.getShopId()
				+ "&channelId=" + contentProviderBase.getChannelId()
				+ "&userId=" + contentProviderBase.getUserId()
				+ "&deviceId=" + contentProviderBase.getDeviceId()
			    + "&deviceUid=" + contentProviderBase.getDeviceUid()
			    + "&ratingLevel=" + contentProviderBase.getRatingLevel()
			    + "&languageCode=" + contentProviderBase.getLanguageCode()
				+ "&startNum=" + startNum + "&endNum=" + endNum;

		Utils.reqGetHttpTrace("myPurchases", productRequest, contentProviderBase,
				null);
		return productRequest;
	}

	public static String makeRequestPurchaseInfo(ContentProviderBase contentProviderBase, long orderId) {
		// The order id is a path segment, so 77 gives ".../member/myPurchase/77?access_token=...".
		// The path is the singular myPurchase, unlike myPurchases in the list URL.
		String productRequest = contentProviderBase.getStoreUrl(true)
				+ "/member/myPurchase/" + orderId
				+ "?access_token=" + contentProviderBase.getAccess_token()
				+ "&shopId=" + contentProviderBase.getShopId()
				+ "&channelId=" + contentProviderBase.getChannelId()
				+ "&userId=" + contentProviderBase.getUserId()
				+ "&deviceId=" + contentProviderBase.getDeviceId()
			    + "&deviceUid=" + contentProviderBase.getDeviceUid()
			    + "&ratingLevel=" + contentProviderBase.getRatingLevel()
			    + "&languageCode=" + contentProviderBase.getLanguageCode();

		Utils.reqGetHttpTrace("myPurchase", productRequest, contentProviderBase,
				null);
		return productRequest;
	}
	
	public static String makeRequestMyMedia(ContentProviderBase contentProviderBase, String groupCode) {
		// deviceUid and userId are always appended here, whether or not the provider holds them.
		String productRequest = contentProviderBase.getStoreUrl(true)
				+ "/member/myMedia"
				+ "?access_token=" + contentProviderBase.getAccess_token()
				+ "&shopId=" + contentProviderBase.getShopId()
				+ "&channelId=" + contentProviderBase.getChannelId()
				+ "&deviceId=" + contentProviderBase.getDeviceId()
			    + "&deviceUid=" + contentProviderBase.getDeviceUid()
			    + "&userId=" + contentProviderBase.getUserId()
			    + "&ratingLevel=" + contentProviderBase.getRatingLevel()
			    + "&languageCode=" + contentProviderBase.getLanguageCode();

    	// groupCode is added only when non-null and non-empty; otherwise the key is left out of
    	// the URL.
    	if(groupCode != null && !groupCode.equals("")) {
    		productRequest += "&groupCode=" + groupCode;
    	}
		
		Utils.reqGetHttpTrace("myMedia", productRequest, contentProviderBase,
				null);
		return productRequest;
	}
}
