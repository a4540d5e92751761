/*
 * Fetches store, EULA and help data and posts device-event and view logs, returning each reply
 * parsed by MediaHubParser or null. The read calls get a URL from GetCommonService and fetch it
 * with GetHttpClient.getContent. The log calls take their reply directly from PostCommonService. A
 * reply is parsed only if its first character is '{'; otherwise the method logs under the
 * VideoHubParser tag and returns null, except responseMediaHubEula, which returns null without
 * logging. All methods are static and keep no state.
 */
package com.samsung.videohub.sp;

import android.content.Context;

import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.samsung.videohub.contentProvider.NotAvailableWifiException;
import com.samsung.videohub.sp.parser.MediaHubParser;
import com.samsung.videohub.sp.request.get.GetCommonService;
import com.samsung.videohub.sp.request.post.PostCommonService;
import com.sec.msc.android.common.http.GetHttpClient;

import java.io.IOException;

import org.json.JSONException;

public class CommonService {
	
	
	/**
	 * Fetches and parses a RegionsStoreUrl. The Context goes only to the URL builder.
	 */
	public static CommonStructure.RegionsStoreUrl responseMediaStore(Context context, ContentProviderBase mContentProviderBase) 
			throws JSONException, IOException, NotAvailableWifiException{
		CommonStructure.RegionsStoreUrl result = null;
		String requestUrl = null;
		requestUrl = GetCommonService.makeRequestLocationMediaStore(context, mContentProviderBase);
        if (requestUrl == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseMediaStore request is : " + requestUrl);
        } else {
    		String response = null;
    		response =  GetHttpClient.getContent(requestUrl);
            if (response == null) {
            	Utils.LogE("VideoHubParser", "[MediaHub] responseMediaStore response is NULL");
            } else if (response.indexOf("{") != 0) {
            	Utils.LogE("VideoHubParser", "[MediaHub] responseMediaStore response is : NOT JSON");
            } else {
            	result = MediaHubParser.parserRegionsStoreUrl(response);
            }
        }//if
        return result;
	}//responseMediaStore
	
	/**
	 * Fetches store data using only the content provider. A null URL is logged with the literal
	 * text null and the method returns null.
	 */
	public static CommonStructure.MediaHubDataInfo responseStoreData(ContentProviderBase mContentProviderBase)
			throws JSONException, IOException, NotAvailableWifiException{
		CommonStructure.MediaHubDataInfo result = null;
		String requestUrl = null;
		requestUrl = GetCommonService.makeRequestStoreData(mContentProviderBase);
        if (requestUrl == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseStoreData request is : " + requestUrl);
        } else {
    		String response = null;
    		response =  GetHttpClient.getContent(requestUrl);
            if (response == null) {
            	Utils.LogE("VideoHubParser", "[MediaHub] responseStoreData response is NULL");
            } else if (response.indexOf("{") != 0) {
            	Utils.LogE("VideoHubParser", "[MediaHub] responseStoreData response is : NOT JSON");
            } else {
            	result = MediaHubParser.parserMediaHubDataInfo(response);
            }
        }//if
        return result;	
	}//responseStoreData
	
	/**
	 * Nested checks replace the else-if chain used elsewhere. A null URL, a null reply or a reply
	 * not starting with '{' all fall through to a null return, so nothing about the failure
	 * reaches the log.
	 */
	public static CommonStructure.MediaHubEula responseMediaHubEula(ContentProviderBase mContentProviderBase, String eulaTypeCode)
			throws JSONException, IOException, NotAvailableWifiException{
		CommonStructure.MediaHubEula result = null;
		String requestUrl = null;
		requestUrl = GetCommonService.makeRequestEula(mContentProviderBase, eulaTypeCode);
        if (requestUrl != null) {
    		String response = null;
    		response =  GetHttpClient.getContent(requestUrl);
            if (response != null) {
            	// == 0 accepts only a reply whose very first character is '{'. Leading whitespace
            	// or an empty string (index -1) fails the check.
            	if(response.indexOf("{") == 0){
            		result = MediaHubParser.parserMediaHubEula(response);
            	}
            }
        }//if
        return result;	
	}//responseMediaHubEula
	
	/**
	 * Fetches the help message for screenId through the same URL-build, fetch, brace-check and
	 * parse sequence.
	 */
	public static CommonStructure.HelpMessage responseHelp(ContentProviderBase mContentProviderBase, String screenId)
			throws JSONException, IOException, NotAvailableWifiException{
		CommonStructure.HelpMessage result = null;
		String requestUrl = null;
		requestUrl = GetCommonService.makeRequestHelp(mContentProviderBase, screenId);
        if (requestUrl == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseHelp request is : " + requestUrl);
        } else {
    		String response = null;
    		response =  GetHttpClient.getContent(requestUrl);
            if (response == null) {
            	Utils.LogE("VideoHubParser", "[MediaHub] responseHelp response is NULL");
            } else if (response.indexOf("{") != 0) {
            	Utils.LogE("VideoHubParser", "[MediaHub] responseHelp response is : NOT JSON");
            } else {
            	result = MediaHubParser.parserHelpMessage(response);
            }
        }//if
        return result;	
	}//responseHelp
	
	/**
	 * Posts an event type code and log message. The builder's return is treated as the reply and
	 * parsed into a result code and client message.
	 */
	public static CommonStructure.ResultCodeClientMessage responseDeviceEventLog(Context context, ContentProviderBase mContentProviderBase, String eventTypeCode, String logMessage)
			throws JSONException, IOException{
		CommonStructure.ResultCodeClientMessage result = null;
		String response = null;
		response =  PostCommonService.makeRequestDeviceEventLog(context, mContentProviderBase, eventTypeCode, logMessage);
        if (response == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseViewLog response is NULL");
        } else if (response.indexOf("{") != 0) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseViewLog response is : NOT JSON");
        } else {
        	result = MediaHubParser.parserResultCodeClientMessage(response);
        }
        return result;	
	}//responseDeviceEventLog
	
	
	/**
	 * Posts a view event for productId. It declares only JSON and IO exceptions, unlike the fetch
	 * methods here, which also declare NotAvailableWifiException.
	 */
	public static CommonStructure.ResultCodeClientMessage responseViewLog(ContentProviderBase mContentProviderBase,
			String eventTypeCode, int productId) 
			throws JSONException, IOException{
		CommonStructure.ResultCodeClientMessage result = null;
		String response = null;
		response =  PostCommonService.makeRequestViewLog(mContentProviderBase, eventTypeCode, productId);
        if (response == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseViewLog response is NULL");
        } else if (response.indexOf("{") != 0) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseViewLog response is : NOT JSON");
        } else {
        	// Uses the same result-code parser as responseDeviceEventLog, so both log calls return
        	// the same type.
        	result = MediaHubParser.parserResultCodeClientMessage(response);
        }
        return result;	
	}//responseViewLog
	
}//Class
