package com.samsung.videohub.sp.request.get;

import com.samsung.videohub.common.Utils;
import com.samsung.videohub.contentProvider.ContentProviderBase;

/**
 * The Class GetAccountService.
 */
public class GetAccountService {

	/**
	 * Make request payment methods.
	 *
	 * @param cp the cp
	 * @return the string
	 */
	public static String makeRequestPaymentMethods(ContentProviderBase cp) {
		String QUERY = "";
		
		// Passes true to getStoreUrl, as the other /member requests in these classes do. The card
		// types request below passes false.
		String REQ_URL = cp.getStoreUrl(true);

		// The first parameter opens the query with "?" and each later one joins with "&", so no
		// parameter may be placed ahead of access_token.
		QUERY = "?access_token=" + cp.getAccess_token();
		QUERY += "&shopId=" + cp.getShopId();
		QUERY += "&channelId=" + cp.getChannelId();
		QUERY += "&deviceId=" + cp.getDeviceId();
		QUERY += "&userId=" + cp.getUserId();
		QUERY += "&languageCode=" + cp.getLanguageCode();

		REQ_URL += "/member/myPaymentMethods" + QUERY;

		// The trace runs only after the path and query are joined, so it carries the same URL that
		// is returned.
		Utils.reqGetHttpTrace("myPaymentMethods", REQ_URL, cp, null);
		return REQ_URL;
	}

	/**
	 * Make request card types.
	 *
	 * @param cp the cp
	 * @return the string
	 */
	public static String makeRequestCardTypes(ContentProviderBase cp) {
		String QUERY = "";
		
		// In case of api url, use store url
		String REQ_URL = cp.getStoreUrl(false);

		QUERY = "?access_token=" + cp.getAccess_token();
		QUERY += "&shopId=" + cp.getShopId();
		QUERY += "&channelId=" + cp.getChannelId();
		QUERY += "&languageCode=" + cp.getLanguageCode();

		REQ_URL += "/common/cardTypes" + QUERY;

		Utils.reqGetHttpTrace("cardTypes", REQ_URL, cp, null);
		return REQ_URL;
	}

	/**
	 * Make request device info.
	 *
	 * @param cp the cp
	 * @return the string
	 */
	public static String makeRequestDeviceInfo(ContentProviderBase cp) {
		String QUERY = "";
		
		String REQ_URL = cp.getStoreUrl(true);

		QUERY = "?access_token=" + cp.getAccess_token();
		QUERY += "&shopId=" + cp.getShopId();
		QUERY += "&channelId=" + cp.getChannelId();
		QUERY += "&deviceId=" + cp.getDeviceId();
		// deviceUid comes from getDeviceUidForGetReq, the same getter every other request here
		// uses for this parameter.
		QUERY += "&deviceUid="	 + cp.getDeviceUidForGetReq();
		QUERY += "&userId=" + cp.getUserId();
		QUERY += "&languageCode=" + cp.getLanguageCode();

		REQ_URL += "/member/devices" + QUERY;

		Utils.reqGetHttpTrace("devices", REQ_URL, cp, null);

		return REQ_URL;
	}

	/**
	 * Make request domain hardening.
	 *
	 * @param cp the cp
	 * @param query the method
	 * @param userIdAlt the user id
	 * @return the string
	 */
	public static String makeRequestDomainHardening(ContentProviderBase cp, String query, String userIdAlt) {

		String QUERY = "";
		
		String REQ_URL = cp.getStoreUrl(true);

		QUERY = "?access_token=" + cp.getAccess_token();
		QUERY += "&shopId=" + cp.getShopId();
		QUERY += "&channelId=" + cp.getChannelId();
		QUERY += "&deviceId=" + cp.getDeviceId();
		// userId comes from userIdAlt, not from cp, so the caller picks which user this request
		// names.
		QUERY += "&userId=" + userIdAlt;
		QUERY += "&deviceUid=" + cp.getDeviceUidForGetReq();
		// The query argument is sent as the method parameter. It is not a query string of its own.
		QUERY += "&method=" + query;
		QUERY += "&languageCode=" + cp.getLanguageCode();

		REQ_URL += "/member/method/deviceDomainHardening" + QUERY;

		Utils.reqGetHttpTrace("deviceDomainHardening", REQ_URL, cp, null);
		return REQ_URL;
	}

}
