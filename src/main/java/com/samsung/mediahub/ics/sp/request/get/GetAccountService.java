/*
 * Builds GET request URLs for member account queries (payment methods, devices, domain hardening)
 * and for the common card-type list. Each URL is a store base URL plus a path and a query string
 * made from the values held by the given ContentProviderBase. Every method passes the finished URL
 * to Utils.reqGetHttpTrace under a short label and returns it. None of them sends the request.
 */
package com.samsung.mediahub.ics.sp.request.get;

import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;

public class GetAccountService {

	public static String makeRequestPaymentMethods(ContentProviderBase contentProviderBase) {
		String accountRequest = null;
		// getStoreUrl is called with true here, as it is for the devices and domain-hardening
		// URLs, while the card-type URL uses false.
		accountRequest = contentProviderBase.getStoreUrl(true)
				+ "/member/myPaymentMethods?access_token="
				+ contentProviderBase.getAccess_token() + "&shopId="
				+ contentProviderBase.getShopId() + "&channelId="
				+ contentProviderBase.getChannelId() + "&deviceId="
				+ contentProviderBase.getDeviceId() + "&userId="
				+ contentProviderBase.getUserId() + "&languageCode="
				+ contentProviderBase.getLanguageCode();
		Utils.reqGetHttpTrace("myPaymentMethods", accountRequest,
				contentProviderBase, null);
		return accountRequest;
	}

	public static String makeRequestCardTypes(ContentProviderBase contentProviderBase) {
		String accountRequest = null;

		// Card types need no device or user values; only token, shop, channel and language are
		// sent.
		accountRequest = contentProviderBase.getStoreUrl(false)
				+ "/common/cardTypes?access_token="
				+ contentProviderBase.getAccess_token() + "&shopId="
				+ contentProviderBase.getShopId() + "&channelId="
				+ contentProviderBase.getChannelId() + "&languageCode="
				+ contentProviderBase.getLanguageCode();

		Utils.reqGetHttpTrace("cardTypes", accountRequest, contentProviderBase,
				null);

		return accountRequest;
	}

	public static String makeRequestDeviceInfo(ContentProviderBase contentProviderBase) {
		String accountRequest = null;

		accountRequest = contentProviderBase.getStoreUrl(true)
				+ "/member/devices?access_token="
				+ contentProviderBase.getAccess_token() + "&shopId="
				+ contentProviderBase.getShopId() + "&channelId="
				+ contentProviderBase.getChannelId() + "&deviceId="
				+ contentProviderBase.getDeviceId() + "&userId="
				+ contentProviderBase.getUserId() + "&languageCode="
				+ contentProviderBase.getLanguageCode();

		Utils.reqGetHttpTrace("devices", accountRequest, contentProviderBase,
				null);
		return accountRequest;
	}

	/**
	 * The userId query value comes from the argument rather than from the provider, so the caller
	 * decides which user is named. method and the provider's deviceUid are appended without any
	 * presence check.
	 */
	public static String makeRequestDomainHardening(ContentProviderBase contentProviderBase, String method, String userId) {
		String accountRequest = contentProviderBase.getStoreUrl(true)
				+ "/member/method/deviceDomainHardening" + "?access_token="
				+ contentProviderBase.getAccess_token() + "&shopId="
				+ contentProviderBase.getShopId() + "&channelId="
				+ contentProviderBase.getChannelId() + "&deviceId="
				+ contentProviderBase.getDeviceId() + "&userId=" + userId
				+ "&deviceUid=" + contentProviderBase.getDeviceUid()
				+ "&method=" + method + "&languageCode="
				+ contentProviderBase.getLanguageCode();

		Utils.reqGetHttpTrace("deviceDomainHardening",
				accountRequest, contentProviderBase, null);
		return accountRequest;
	}
}
