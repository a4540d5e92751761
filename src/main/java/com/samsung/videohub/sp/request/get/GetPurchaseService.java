package com.samsung.videohub.sp.request.get;

import com.samsung.videohub.common.Utils;
import com.samsung.videohub.contentProvider.ContentProviderBase;

/**
 * The Class GetPurchaseService.
 */
public class GetPurchaseService {

	/**
	 * Make request my purchases.
	 *
	 * @param cp the cp
	 * @param startNum the start num
	 * @param endNum the end num
	 * @return the string
	 */
	public static String makeRequestMyPurchases(ContentProviderBase cp, int startNum, int endNum){

		String QUERY = "";
		// In case of api url, use store url
		String REQ_URL = cp.getStoreUrl(true);

		QUERY = "?access_token=" + cp.getAccess_token();
		QUERY += "&shopId=" + cp.getShopId();
		QUERY += "&channelId=" + cp.getChannelId();
		// userId is always sent here, with no first sign-in check as in the product requests.
		QUERY += "&userId=" + cp.getUserId();
		QUERY += "&deviceId=" + cp.getDeviceId();
		QUERY += "&deviceUid="	 + cp.getDeviceUidForGetReq();
		QUERY += "&ratingLevel=" + cp.getRatingLevel();
		QUERY += "&languageCode=" + cp.getLanguageCode();
		// startNum and endNum are passed through as given.
		QUERY += "&startNum=" + startNum; 
		QUERY += "&endNum=" + endNum;

		REQ_URL += "/member/myPurchases" + QUERY;

		Utils.reqGetHttpTrace("myPurchases", REQ_URL, cp, null);
		return REQ_URL;
	}

	/**
	 * Make request purchase info.
	 *
	 * @param cp the cp
	 * @param mOrderId the order id
	 * @return the string
	 */
	public static String makeRequestPurchaseInfo(ContentProviderBase cp, long mOrderId){

		String QUERY = "";
		// In case of api url, use store url
		String REQ_URL = cp.getStoreUrl(true);

		QUERY = "?access_token=" + cp.getAccess_token();
		QUERY += "&shopId=" + cp.getShopId();
		QUERY += "&channelId=" + cp.getChannelId();
		QUERY += "&userId=" + cp.getUserId();
		QUERY += "&deviceId=" + cp.getDeviceId();
		QUERY += "&deviceUid="	 + cp.getDeviceUidForGetReq();
		QUERY += "&ratingLevel=" + cp.getRatingLevel();
		QUERY += "&languageCode=" + cp.getLanguageCode();

		// The long order id is a path segment. For example, 1001 gives
		// "/member/myPurchase/1001?access_token=...".
		REQ_URL += "/member/myPurchase/"+mOrderId + QUERY;

		Utils.reqGetHttpTrace("myPurchase", REQ_URL, cp, null);
		return REQ_URL;
	}

	/**
	 * Make request my media.
	 *
	 * @param cp the cp
	 * @param groupCode the group code
	 * @return the string
	 */
	public static String makeRequestMyMedia(ContentProviderBase cp, String groupCode) {

		// In case of api url, use store url
		String REQ_URL = cp.getStoreUrl(true);

		String QUERY = "";
		QUERY = "?access_token=" + cp.getAccess_token();
		QUERY += "&shopId=" + cp.getShopId();
		QUERY += "&channelId=" + cp.getChannelId();
		QUERY += "&deviceId=" + cp.getDeviceId();
		QUERY += "&deviceUid="	 + cp.getDeviceUidForGetReq();
		QUERY += "&userId=" + cp.getUserId();
		QUERY += "&ratingLevel=" + cp.getRatingLevel();
		QUERY += "&languageCode=" + cp.getLanguageCode();
		
		// groupCode is optional: null or empty leaves it out of the query.
		if( groupCode != null && !groupCode.equals("") )
			QUERY += "&groupCode=" + groupCode;
		
		REQ_URL += "/member/myMedia" + QUERY;

		Utils.reqGetHttpTrace("myMedia", REQ_URL, cp, null);
		return REQ_URL;
	}

}
