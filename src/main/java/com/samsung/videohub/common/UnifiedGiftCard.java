/*
 * Builds the request object for gift card operations of the unified billing client.
 * getUnifiedGiftCardData sets the app ID and time offset, then fills the user, server URL, country
 * and device sections of a GiftCardData. Each step reads only the provider, configuration and
 * device, so unlike the purchase path their order does not matter. The steps are joined with &=,
 * so all of them run and log even after a failure, and the result is true only when every check
 * passed.
 */
package com.samsung.videohub.common;

import android.content.Context;
import android.os.Build;

import com.samsung.videohub.Config;
import com.samsung.videohub.config.ConfigManager;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.belvolio.billingup.client.requestparam.DeviceInfo;
import com.belvolio.billingup.client.requestparam.GiftCardData;
import com.belvolio.billingup.client.requestparam.UserInfo;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.common.utils.MediaHubUtils;

import java.util.Locale;

public class UnifiedGiftCard {
	
	/**
	 * Same display, SIM, payment and carrier fallback values as the purchase request uses.
	 */
	private static final String DISPLAY_TYPE_MOBILE = "M";
	private static final String DISPLAY_TYPE_TABLET = "T";
	private static final String USIM_TYPE_NONE = "0";
	private static final String USIM_TYPE_SINGLE_EXIST = "1";
	
	private static final String PAYMENT_ONE_TIME = "1";
	private static final String PAYMENT_SUBSCRIPTION = "2";
	private static final String PAYMETN_SUBSCRIPTION_WITH_TRIAL = "3";
	private static final String DEFAULT_MOBILE_CODE = "000";
	
    public static boolean getUnifiedGiftCardData(Context ctx, GiftCardData giftCardData) {
    	boolean isSucess = true;
    	
    	giftCardData.appServiceID = MediaHubUtils.VH_APP_ID;
    	giftCardData.timeOffset = Utils.getTimeOffset();
    	
    	isSucess &= setUserInfo(ctx, giftCardData);
    	isSucess &= setBillingServerInfo(giftCardData);
    	isSucess &= setStoreInfo(ctx, giftCardData);
    	isSucess &= setDeviceInfo(ctx, giftCardData);
    	
    	return isSucess;
    }
    
    /**
     * Requires a non-empty account ID, account email and user token. Each is checked and logged
     * separately, so several failures are all reported, and userName is always empty.
     */
    public static boolean setUserInfo(Context ctx, GiftCardData giftCardData) {   
    	boolean isSucess = true;
    	String userID = ContentProviderBase.getInstance(ctx).getUserId();
    	String userEmail = Utils.getCurrentSAMSUNGAccountFromAccountManager(ctx);
    	String accessToken = ContentProviderBase.getInstance(ctx).getUser_token();
    	String authAppID = MediaHubUtils.VH_APP_ID;
    	
    	giftCardData.userInfo = new UserInfo();
    	
    	giftCardData.userInfo.userID = userID;
    	giftCardData.userInfo.userName = "";
    	giftCardData.userInfo.userEmail = userEmail;
    	giftCardData.userInfo.accessToken = accessToken; 
    	giftCardData.userInfo.authAppID = authAppID;
    	
    	if (giftCardData.userInfo.userID == null || (giftCardData.userInfo.userID != null && giftCardData.userInfo.userID.length() <= 0)) {
    		isSucess = false;
    		Utils.LogI("VideoHubAPP", "UnifiedBilling - setUserInfo - cardData.userInfo.userID = " + giftCardData.userInfo.userID);
    		
    	}
    	if (giftCardData.userInfo.userEmail == null || (giftCardData.userInfo.userEmail != null && giftCardData.userInfo.userEmail.length() <= 0)) {
    		isSucess = false;
    		Utils.LogI("VideoHubAPP", "UnifiedBilling - setUserInfo - cardData.userInfo.userEmail = " + giftCardData.userInfo.userEmail);
    	}
    	if (giftCardData.userInfo.accessToken == null || (giftCardData.userInfo.accessToken != null && giftCardData.userInfo.accessToken.length() <= 0)) {
    		isSucess = false;
    		Utils.LogI("VideoHubAPP", "UnifiedBilling - setUserInfo - cardData.userInfo.accessToken = " + giftCardData.userInfo.accessToken);
    	}
    	
    	return isSucess;
    }
    
    /**
     * Sets only the server URL, the staging address or empty for production, selected by
     * Config.STG_SERVER_TEST. Nothing here can fail.
     */
    public static boolean setBillingServerInfo(GiftCardData giftCardData) {
    	boolean isSucess = true;
    	
    	if(Config.STG_SERVER_TEST) {// STG server testing
    		giftCardData.upServerURL = "https://stg-api.billing.example";
    	}
    	else {  
    		giftCardData.upServerURL = "";
    	}
    	
    	return isSucess;
    }
    
    /**
     * Sets only the ISO 3166-1 alpha-3 country, e.g. "en_GB" gives "GBR". The language code must
     * contain an underscore before the country. A null code fails the section, while an empty
     * resulting country is not checked here.
     */
    public static boolean setStoreInfo(Context ctx, GiftCardData giftCardData) {
    	boolean isSucess = true;
    	
    	Locale locale;
    	String languageCode = ContentProviderBase.getInstance(ctx).getLanguageCode();
    	if(languageCode!=null){
    		String[] parts = languageCode.split("_"); 
    		locale = new Locale("", parts[1]);
    		giftCardData.country = locale.getISO3Country();
    	}
    	else {
    		isSucess = false;
    	}
    	
    	return isSucess;
    }
    
    /**
     * Builds the same device section as the purchase request. Only a null or empty device UID
     * fails; a null mnc or mcc becomes "000", and usimType is "1" when a SIM card is inserted.
     */
    public static boolean setDeviceInfo(Context ctx, GiftCardData giftCardData) {
    	boolean isSucess = true;
    	
    	giftCardData.deviceInfo = new DeviceInfo();
    	giftCardData.deviceInfo.shopID = ContentProviderBase.getInstance(ctx).getShopId();
    	giftCardData.deviceInfo.channelID = ContentProviderBase.getInstance(ctx).getChannelId();
    	giftCardData.deviceInfo.deviceID = android.os.Build.MODEL;
    	giftCardData.deviceInfo.deviceUID = ContentProviderBase.getInstance(ctx).getDeviceUidForPostReq();  
    	if(giftCardData.deviceInfo.deviceUID == null || giftCardData.deviceInfo.deviceUID.length() <= 0){
    		isSucess = false;
    		Utils.LogI("VideoHubAPP", "UnifiedBilling - setDeviceInfo - cardData.deviceInfo.deviceUID = " + giftCardData.deviceInfo.deviceUID);
    	}
    	
    	if(YosemiteConfig.isTablet) {
    		giftCardData.deviceInfo.displayType = DISPLAY_TYPE_TABLET;
		} else {
			giftCardData.deviceInfo.displayType = DISPLAY_TYPE_MOBILE;
		}
    	
		// Taken from the default Locale, not from the provider's language code that supplies the
		// country.
		String local = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();	// system language
    	
		giftCardData.deviceInfo.language = local;
    	giftCardData.deviceInfo.mnc = ContentProviderBase.getInstance(ctx).getMnc() == null ? DEFAULT_MOBILE_CODE : ContentProviderBase.getInstance(ctx).getMnc();
    	giftCardData.deviceInfo.mcc = ContentProviderBase.getInstance(ctx).getMcc() == null ? DEFAULT_MOBILE_CODE : ContentProviderBase.getInstance(ctx).getMcc();
    	giftCardData.deviceInfo.csc = ContentProviderBase.getInstance(ctx).getCsc();
    	
    	if(ConfigManager.checkNowInsertedSIMCard(ctx)){
    		giftCardData.deviceInfo.usimType = USIM_TYPE_SINGLE_EXIST;
    	}else{
    		giftCardData.deviceInfo.usimType = USIM_TYPE_NONE;
    	}
    	giftCardData.deviceInfo.msisdn = ContentProviderBase.getInstance(ctx).getMsisdn();
    	giftCardData.deviceInfo.osVersion = ContentProviderBase.getInstance(ctx).getOsVersion();
    	giftCardData.deviceInfo.appVersion = ContentProviderBase.getInstance(ctx).getAppVersion();
    	giftCardData.deviceInfo.userAgent = ContentProviderBase.getInstance(ctx).getUserAgent();
    	
    	return isSucess;
    }
}
