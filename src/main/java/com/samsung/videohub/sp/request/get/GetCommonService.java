package com.samsung.videohub.sp.request.get;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.samsung.videohub.common.Utils;
import com.samsung.videohub.config.ConfigManager;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.sec.msc.android.common.util.YosemiteConfig;

/**
 * The Class GetCommonService.
 */
public class GetCommonService {

	/**
	 * Make request location media store.
	 *
	 * @param ctx the context
	 * @param cp the cp
	 * @return the string
	 */
	public static String makeRequestLocationMediaStore(Context ctx, ContentProviderBase cp) {

		// Does not require Authorization
		String REQ_URL = cp.getRootUrl();

		// This request has no access_token, so deviceId opens the query with "?".
		REQ_URL += "?deviceId=" + cp.getDeviceId();
		REQ_URL += "&deviceUid=" + cp.getDeviceUidForGetReq();

		// The package's versionCode feeds clientVer, which is built as
		// versionCode_Android_release. For example, versionCode 120 on release 4.4.2 gives
		// clientVer=120_Android_4.4.2.
		String appName = ctx.getPackageName();
		PackageManager pm = ctx.getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(appName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			Utils.LogE("VideoHubAPP",e.getMessage());
		}
		// To insert vc
		REQ_URL += "&clientVer=" + pi.versionCode + "_" + "Android" + "_" + Build.VERSION.RELEASE;
		REQ_URL += "&deviceLanguageCode=" + cp.getCurrentMobilelanguageCode();
        REQ_URL += "&countryRoutingMethod=02";
		
		// Only a null account skips the email parameter. An empty string is still appended as
		// "&email=".
		String email_addr = cp.getCurrentSamsungAccount();
		
		if( email_addr != null )
			REQ_URL += "&email=" + email_addr;

		// mcc and mnc are sent only when a SIM is inserted now or dev mode is on. They are also
		// sent only as a pair: if either is null or empty, neither is added.
		if(ConfigManager.checkNowInsertedSIMCard(ctx) || YosemiteConfig.isDevMode){
			if (cp.getMcc() != null && !cp.getMcc().equals("") && cp.getMnc() != null && !cp.getMnc().equals("")) {
				REQ_URL += "&mcc=" + cp.getMcc();
				REQ_URL += "&mnc=" + cp.getMnc();
			}	
		}
	

		// csc does not depend on the SIM check and is added whenever it is non-null and non-empty.
		if (cp.getCsc() != null && !cp.getCsc().equals("")) {
			REQ_URL += "&csc=" + cp.getCsc();
		}
		Utils.reqGetHttpTrace("LocationMediaStore", REQ_URL, cp, null);
		
		return REQ_URL;
	}

	/**
	 * Make request store data.
	 *
	 * @param cp the cp
	 * @return the string
	 */
	public static String makeRequestStoreData(ContentProviderBase cp){

		String QUERY = "";
		
		// In case of api url, use store url
		String REQ_URL = cp.getStoreUrl(false);

		// Unlike the location request, this goes to the store URL and starts with access_token.
		QUERY = "?access_token=" + cp.getAccess_token();
		QUERY += "&shopId=" + cp.getShopId();
		QUERY += "&channelId=" + cp.getChannelId();
		QUERY += "&deviceId=" + cp.getDeviceId();
		QUERY += "&deviceUid="	 + cp.getDeviceUidForGetReq();
		QUERY += "&languageCode=" + cp.getLanguageCode();

		REQ_URL += "/common/storeData" + QUERY;

		Utils.reqGetHttpTrace("storeData", REQ_URL, cp, null);
		return REQ_URL;
	}

	/**
	 * Make request eula.
	 *
	 * @param cp the cp
	 * @param typecode the typecode
	 * @return the string
	 */
	public static String makeRequestEula(ContentProviderBase cp, String typecode){

		String QUERY = "";
		// In case of api url, use store url
		String REQ_URL = cp.getStoreUrl(false);

		QUERY = "?access_token=" + cp.getAccess_token();
		QUERY += "&shopId=" + cp.getShopId();
		QUERY += "&channelId=" + cp.getChannelId();
		// typecode is appended as given. A null value becomes the text "null" through string
		// concatenation.
		QUERY += "&typeCode=" + typecode;
		QUERY += "&languageCode=" + cp.getLanguageCode();

		REQ_URL += "/common/eula" + QUERY;

		Utils.reqGetHttpTrace("eula", REQ_URL, cp, null);
		return REQ_URL;
	}

	/**
	 * Make request help.
	 *
	 * @param cp the cp
	 * @param screenId the screen id
	 * @return the string
	 */
	public static String makeRequestHelp(ContentProviderBase cp, String screenId){

		String QUERY = "";
		// In case of api url, use store url
		String REQ_URL = cp.getStoreUrl(false);

		QUERY = "?access_token=" + cp.getAccess_token();
		QUERY += "&shopId=" + cp.getShopId();
		QUERY += "&channelId=" + cp.getChannelId();
		// screenId is appended as given, so a null becomes the text "null".
		QUERY += "&screenId=" + screenId;
		QUERY += "&languageCode=" + cp.getLanguageCode();

		REQ_URL += "/common/help" + QUERY;

		Utils.reqGetHttpTrace("help", REQ_URL, cp, null);
		return REQ_URL;
	}

}
