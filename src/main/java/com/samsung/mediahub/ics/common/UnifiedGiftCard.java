/*
 * Fills a GiftCardData request with the app ID, time offset, user, server, country and device
 * values. It follows the matching steps in UnifiedBilling but writes the server URL and country
 * directly on the request. getUnifiedGiftCardData ANDs the setters' results without
 * short-circuiting, so each setter runs even after a failure. Only a missing user ID, email,
 * access token or device UID makes the result false. Data comes from the ContentProviderBase
 * singleton, the account manager, device build data and the current SIM state.
 */
package com.samsung.mediahub.ics.common;

import android.content.Context;
import android.os.Build;

import com.samsung.mediahub.ics.Config;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.belvolio.billingup.client.requestparam.DeviceInfo;
import com.belvolio.billingup.client.requestparam.GiftCardData;
import com.belvolio.billingup.client.requestparam.UserInfo;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.common.utils.MediaHubUtils;

import java.util.Locale;

public class UnifiedGiftCard {
	private static final String USIM_TYPE_NONE = "0";
	private static final String USIM_TYPE_SINGLE_EXIST = "1";

	private static final String PAYMENT_ONE_TIME = "1";
	private static final String PAYMENT_SUBSCRIPTION = "2";
	private static final String PAYMETN_SUBSCRIPTION_WITH_TRIAL = "3";

	private static final String DISPLAY_TYPE_MOBILE = "M";
	private static final String DISPLAY_TYPE_TABLET = "T";

	private static final String DEFAULT_MOBILE_CODE = "000";

	public static boolean getUnifiedGiftCardData(Context ctx,
			GiftCardData giftCardData) {
		// The call order does not matter here, since no setter reads another's output.
		// setBillingServerInfo and setStoreInfo always return true.
		boolean result = true;
		giftCardData.appServiceID = MediaHubUtils.MH_APP_ID;
		giftCardData.timeOffset = Utils.getTimeOffset();

		result &= setUserInfo(ctx, giftCardData);
		result &= setBillingServerInfo(giftCardData);
		result &= setStoreInfo(ctx, giftCardData);
		result &= setDeviceInfo(ctx, giftCardData);

		return result;
	}

	public static boolean setUserInfo(Context ctx, GiftCardData giftCardData) {
		boolean result = true;
		giftCardData.userInfo = new UserInfo();
		giftCardData.userInfo.userID = ContentProviderBase.getInstance(ctx)
				.getUserId();
		giftCardData.userInfo.userName = "";
		giftCardData.userInfo.userEmail = Utils.getCurrentSAMSUNGAccountFromAccountManager(ctx);
		giftCardData.userInfo.accessToken = ContentProviderBase
				.getInstance(ctx).getUser_token();
		giftCardData.userInfo.authAppID = MediaHubUtils.MH_APP_ID;

		// User ID, email and access token are each required. A null or empty one is logged and
		// makes the result false, but the remaining fields are still filled.
		if (giftCardData.userInfo.userID == null
				|| (giftCardData.userInfo.userID != null && giftCardData.userInfo.userID
						.length() <= 0)) {
			Utils.LogI("MediaHubAPP",
					"UnifiedBilling - setUserInfo - paymentData.userInfo.userID = "
							+ giftCardData.userInfo.userID);
			result = false;
		}
		if (giftCardData.userInfo.userEmail == null
				|| (giftCardData.userInfo.userEmail != null && giftCardData.userInfo.userEmail
						.length() <= 0)) {
			Utils.LogI("MediaHubAPP",
					"UnifiedBilling - setUserInfo - paymentData.userInfo.userEmail = "
							+ giftCardData.userInfo.userEmail);
			result = false;
		}
		if (giftCardData.userInfo.accessToken == null
				|| (giftCardData.userInfo.accessToken != null && giftCardData.userInfo.accessToken
						.length() <= 0)) {
			Utils.LogI("MediaHubAPP",
					"UnifiedBilling - setUserInfo - paymentData.userInfo.accessToken = "
							+ giftCardData.userInfo.accessToken);
			result = false;
		}

		return result;
	}

	public static boolean setBillingServerInfo(GiftCardData giftCardData) {
		boolean result = true;

		// Staging builds get the staging server URL; other builds send an empty URL.
		if (Config.STG_SERVER_TEST) {
			giftCardData.upServerURL = "https://stg-api.belvolio.com";
		} else {
			giftCardData.upServerURL = "";
		}
		return result;
	}

	public static boolean setStoreInfo(Context ctx,
			GiftCardData giftCardData) {
		boolean result = true;
		// Converts the stored two-letter country code to its ISO three-letter form, so "SE" gives
		// "SWE". Unlike the billing version, an empty result is not checked, though a code with no
		// three-letter form still makes getISO3Country throw MissingResourceException.
		Locale locale = new Locale("", ContentProviderBase.getInstance(ctx)
				.getCountryCode());
		giftCardData.country = locale.getISO3Country();

		return result;
	}

	public static boolean setDeviceInfo(Context ctx,
			GiftCardData giftCardData) {
		boolean result = true;
		giftCardData.deviceInfo = new DeviceInfo();
		giftCardData.deviceInfo.shopID = ContentProviderBase.getInstance(ctx)
				.getShopId();
		giftCardData.deviceInfo.channelID = ContentProviderBase.getInstance(
				ctx).getChannelId();
		giftCardData.deviceInfo.deviceID = Build.MODEL;
		giftCardData.deviceInfo.deviceUID = ContentProviderBase.getInstance(
				ctx).getDeviceUid();
		// deviceUID is the only device field checked. mnc and mcc fall back to "000" when null,
		// and the other values are copied as returned.
		if (giftCardData.deviceInfo.deviceUID == null
				|| giftCardData.deviceInfo.deviceUID.length() <= 0) {
			Utils.LogI("MediaHubAPP",
					"UnifiedBilling - setDeviceInfo - paymentData.deviceInfo.deviceUID = "
							+ giftCardData.deviceInfo.deviceUID);
			result = false;
		}
		if (YosemiteConfig.isTablet) {
			giftCardData.deviceInfo.displayType = DISPLAY_TYPE_TABLET; // M :
																		// mobile
																		// ,
																		// T :
																		// tablet
		} else {
			giftCardData.deviceInfo.displayType = DISPLAY_TYPE_MOBILE; // M :
																		// mobile
																		// ,
																		// T :
																		// tablet
		}
		giftCardData.deviceInfo.language = Locale.getDefault().getLanguage()
				+ "_" + Locale.getDefault().getCountry();
		giftCardData.deviceInfo.mnc = ContentProviderBase.getInstance(ctx)
				.getMnc() == null ? DEFAULT_MOBILE_CODE : ContentProviderBase
				.getInstance(ctx).getMnc();
		giftCardData.deviceInfo.mcc = ContentProviderBase.getInstance(ctx)
				.getMcc() == null ? DEFAULT_MOBILE_CODE : ContentProviderBase
				.getInstance(ctx).getMcc();
		giftCardData.deviceInfo.csc = ContentProviderBase.getInstance(ctx)
				.getCsc();
		// usimType is "1" when a SIM card is detected at call time, and "0" otherwise.
		boolean cardOn = ConfigManager.checkNowInsertedSIMCard(ctx);
		if (cardOn) {
			giftCardData.deviceInfo.usimType = USIM_TYPE_SINGLE_EXIST;
		} else {
			giftCardData.deviceInfo.usimType = USIM_TYPE_NONE;
		}
		giftCardData.deviceInfo.msisdn = ContentProviderBase.getInstance(ctx)
				.getMsisdn();
		giftCardData.deviceInfo.osVersion = ContentProviderBase.getInstance(
				ctx).getOsVersion();
		giftCardData.deviceInfo.appVersion = ContentProviderBase.getInstance(
				ctx).getAppVersion();
		giftCardData.deviceInfo.userAgent = ContentProviderBase.getInstance(
				ctx).getUserAgent();
		return result;
	}
}
