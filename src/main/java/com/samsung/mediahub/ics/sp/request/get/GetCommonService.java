/*
 * Builds GET request URLs for the location lookup and for the store's common endpoints: EULA,
 * store data, banners and help. The location URL starts from getRootUrl and adds only the
 * identifiers that are present. The others start from getStoreUrl(false) and add token, shop,
 * channel and language. Optional values are added only when they are non-null and non-empty, so an
 * absent value drops its key entirely. Each URL is passed to Utils.reqGetHttpTrace with a label
 * and then returned.
 */
package com.samsung.mediahub.ics.sp.request.get;

import android.content.Context;

import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.sec.msc.android.common.util.YosemiteConfig;

public class GetCommonService {

	public static String makeRequestLocationMediaStore(Context context, ContentProviderBase contentProviderBase) {
		// deviceId is the one parameter that is always present, so every later addition can begin
		// with an ampersand.
		String locationMediaStoreRequest = contentProviderBase.getRootUrl()
				+ "?deviceId=" + contentProviderBase.getDeviceId();
       
        // mcc/mnc are only sent when a SIM card is inserted (or in dev mode)
        if ( (ConfigManager.checkNowInsertedSIMCard(context) || YosemiteConfig.isDevMode) && (contentProviderBase.getMcc() != null && !contentProviderBase.getMcc().equals(""))
			&& (contentProviderBase.getMnc() != null && !contentProviderBase.getMnc().equals("")) ) {
        	// Both codes must be non-empty together; for example, mcc "450" with an empty mnc adds
        	// neither key.
        	locationMediaStoreRequest += "&mcc=" + contentProviderBase.getMcc();
			locationMediaStoreRequest += "&mnc=" + contentProviderBase.getMnc();
		}   
		
		// msisdn and deviceUid are checked independently of the SIM condition and of each other.
		if((contentProviderBase.getMsisdn() != null && !contentProviderBase.getMsisdn().equals(""))  ) {
		    locationMediaStoreRequest += "&msisdn=" + contentProviderBase.getMsisdn();
        }
		
		if( (contentProviderBase.getDeviceUid() != null && !contentProviderBase.getDeviceUid().equals(""))  ) {
			locationMediaStoreRequest +="&deviceUid=" + contentProviderBase.getDeviceUid();
        }
		Utils.reqGetHttpTrace("LocationMediaStore",
				locationMediaStoreRequest, contentProviderBase, null);
		return locationMediaStoreRequest;
	}
	
	public static String makeRequestEula(ContentProviderBase contentProviderBase, String eulaTypeCode) {
		String strCommonRequest = null;
		// typeCode is taken from eulaTypeCode as given, with no presence check, unlike the
		// optional values in the banner URL.
		strCommonRequest = contentProviderBase.getStoreUrl(false)
				+ "/common/eula?access_token="
				+ contentProviderBase.getAccess_token() 
				+ "&shopId="+ contentProviderBase.getShopId()
				+ "&channelId=" + contentProviderBase.getChannelId() 
				+ "&typeCode="+ eulaTypeCode 
				+ "&languageCode="+ contentProviderBase.getLanguageCode();
		
		Utils.reqGetHttpTrace("eula", strCommonRequest, contentProviderBase, null);
		return strCommonRequest;
	}
	
	public static String makeRequestStoreData(ContentProviderBase contentProviderBase) {
		String strCommonRequest = null;
		// Store data is the only common URL here that always carries both deviceId and deviceUid.
		strCommonRequest = contentProviderBase.getStoreUrl(false)
				+ "/common/storeData?access_token="
				+ contentProviderBase.getAccess_token()
				+ "&shopId="
				+ contentProviderBase.getShopId()
				+ "&channelId="
				+ contentProviderBase.getChannelId()
				+ "&deviceId="
				+ contentProviderBase.getDeviceId()
				+ "&deviceUid=" + contentProviderBase.getDeviceUid()
				+ "&languageCode="
				+ contentProviderBase.getLanguageCode();

		Utils.reqGetHttpTrace("storeData", strCommonRequest, contentProviderBase, null);
		return strCommonRequest;
	}
	
	public static String makeRequestBanner(ContentProviderBase contentProviderBase, String homeType, String nowWatchingYn) {
		String strCommonRequest = null;
		strCommonRequest = contentProviderBase.getStoreUrl(false)
				+ "/common/banner?access_token="
				+ contentProviderBase.getAccess_token() 
				+ "&shopId=" + contentProviderBase.getShopId()
				+ "&channelId=" + contentProviderBase.getChannelId() 
				+ "&ratingLevel=" + contentProviderBase.getRatingLevel()
				+ "&languageCode=" + contentProviderBase.getLanguageCode();

		// Four optional values follow, each added only if non-null and non-empty. For example,
		// homeType "" and nowWatchingYn "Y" give only "&nowWatchingYn=Y" from those two, plus
		// userId and deviceUid when the provider has them.
		if(homeType != null && !homeType.equals("")) {
			strCommonRequest += "&homeType=" + homeType;
		}

        if(contentProviderBase.getDeviceUid() != null && !contentProviderBase.getDeviceUid().equals("")) {
            strCommonRequest += "&deviceUid=" + contentProviderBase.getDeviceUid();
        }

		if(contentProviderBase.getUserId() != null && !contentProviderBase.getUserId().equals("")) {
    		strCommonRequest += "&userId=" + contentProviderBase.getUserId();
    	}

		if(nowWatchingYn != null && !nowWatchingYn.equals("")) {
    		strCommonRequest += "&nowWatchingYn=" + nowWatchingYn;
    	}

		Utils.reqGetHttpTrace("banner", strCommonRequest, contentProviderBase, null);
		
		return strCommonRequest;
	}
	
	public static String makeRequestHelp(ContentProviderBase contentProviderBase, String screenId) {
		String strCommonRequest = null;
		// screenId is appended unchecked, between channelId and languageCode.
		strCommonRequest = contentProviderBase.getStoreUrl(false)
				+ "/common/help?access_token="
				+ contentProviderBase.getAccess_token() 
				+ "&shopId=" + contentProviderBase.getShopId()
				+ "&channelId=" + contentProviderBase.getChannelId()
				+ "&screenId=" + screenId 
				+ "&languageCode=" + contentProviderBase.getLanguageCode();
		
		Utils.reqGetHttpTrace("help", strCommonRequest, contentProviderBase, null);
		return strCommonRequest;
	}
}
