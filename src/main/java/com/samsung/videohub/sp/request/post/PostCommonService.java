/*
 * Sends two kinds of analytics event to the store server as form-encoded HTTP POSTs and returns
 * the raw response body as text. Each method builds its own client with 60-second limits and
 * gathers account, device and locale fields from the ContentProviderBase. It stamps the event with
 * the current UTC time and writes a trace line through Utils.reqGetHttpTrace before posting and
 * reading the reply. The trace string is assembled apart from the form list, so a field added to
 * one has to be added to the other by hand.
 */
package com.samsung.videohub.sp.request.post;

import android.content.Context;

import com.samsung.videohub.common.Utils;
import com.samsung.videohub.config.ConfigManager;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.sec.msc.android.common.http.HttpClientPoolManager;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;

public class PostCommonService {
	
	/**
	 * Analytics용 로그 전송
	 * @param context
	 * @param src
	 * @param eventTypeCode
	 * @param logMessage
	 * @return
	 * @throws IOException
	 */
	public static String makeRequestDeviceEventLog(Context context, ContentProviderBase src, String eventTypeCode, String logMessage) throws IOException{
		// A new client is created on every call, so each event goes out on its own connection.
		HttpClient httpclient = new DefaultHttpClient();
		// Both values are milliseconds: the connect wait and the wait for data on the socket are
		// each capped at 60 seconds, and running out of either reaches the caller as an
		// IOException.
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 60000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 60000);
		HttpPost httpPost;
		httpPost = new HttpPost(src.getStoreUrl(false) + "/common/deviceEventLog");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		String eventDateTime;
		// Yields a 14-digit stamp with a four-digit year, then month, day, 24-hour hour, minute
		// and second, all zero-padded. The zone is forced to UTC, so devices in any time zone
		// report the same clock.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		eventDateTime = formatter.format(new Date());
		
		// These fields go in unconditionally, whatever src returns, unlike the guarded userId,
		// mcc, mnc and csc below.
		nameValuePairs.add(new BasicNameValuePair("access_token", src.getAccess_token()));
		nameValuePairs.add(new BasicNameValuePair("shopId", src.getShopId()));
		nameValuePairs.add(new BasicNameValuePair("channelId", src.getChannelId()));
		nameValuePairs.add(new BasicNameValuePair("deviceId", src.getDeviceId()));
		nameValuePairs.add(new BasicNameValuePair("deviceUid", src.getDeviceUidForPostReq()));
		nameValuePairs.add(new BasicNameValuePair("eventTypeCode", eventTypeCode));
		nameValuePairs.add(new BasicNameValuePair("eventDateTime", eventDateTime));
		nameValuePairs.add(new BasicNameValuePair("logMessage", logMessage));
		nameValuePairs.add(new BasicNameValuePair("languageCode", src.getLanguageCode()));
		// userId is sent only when Utils.checkFirstSignIn returns false.
		if(!Utils.checkFirstSignIn(context))
			nameValuePairs.add(new BasicNameValuePair("userId", src.getUserId()));
		String mcc = null;
		String mnc = null;
		// The mcc and mnc are sent as a pair or not at all. Both must be non-null and non-empty,
		// so an mcc with an empty mnc sends neither. When no SIM is reported, both stay null, and
		// the same test in the trace section below then skips them too.
		if(ConfigManager.checkNowInsertedSIMCard(context) == true){
			mcc = src.getMcc();
			mnc = src.getMnc();
			if(mcc!=null && !mcc.equals("") && mnc!=null && !mnc.equals("")){
				nameValuePairs.add(new BasicNameValuePair("mcc", mcc));
				nameValuePairs.add(new BasicNameValuePair("mnc", mnc));
			}
		}
		// csc is read whether or not a SIM is present, and an empty value is left out.
		String csc = src.getCsc();
		if(csc!=null && !csc.equals("")){
			nameValuePairs.add(new BasicNameValuePair("csc", csc));
		}
		// trace & log write
		String traceURL = src.getStoreUrl(true) + "/common/deviceEventLog;" +
				"access_token = ****;" +
				"shopId = " + src.getShopId() + ";" + 
				"channelId = " + src.getChannelId() + ";" +
				"deviceId = " + src.getDeviceId() + ";" +
				"deviceUid = " + src.getDeviceUidForPostReq() + ";" +
				"eventTypeCode = " + eventTypeCode + ";" +
				"eventDateTime = " + eventDateTime + ";" +
				"logMessage = " + logMessage + ";" +
				"languageCode = " + src.getLanguageCode();
		// Repeats the optional-field tests so the trace lists the same optional fields that the
		// form carries.
		if(!Utils.checkFirstSignIn(context))
			traceURL += ";userId = " + src.getUserId();
		if(mcc!=null && !mcc.equals("") && mnc!=null && !mnc.equals("")){
			traceURL += ";mcc = " + mcc;
			traceURL += ";mnc = " + mnc;
		}
		if(csc!=null && !csc.equals("")){
			traceURL += ";csc = " + csc;
		}	
		// The trace shows the token only as a fixed mask, never its value.
		Utils.reqGetHttpTrace("deviceEventLog", traceURL, src, null);
		
		httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		
		// setHeaders replaces any headers already on the request, so the default POST header group
		// becomes its whole header set.
		httpPost.setHeaders(HttpClientPoolManager.getInstance().getDefaultHeaderGroupMediaHubPost()
				.getAllHeaders());
		HttpResponse response;
		// execute returns for any HTTP status, so an error reply comes back as an ordinary body
		// string, not as an exception.
		response = httpclient.execute(httpPost);
		
		HttpEntity entityResponse = response.getEntity();
		InputStream is = entityResponse.getContent();
		// The whole body is read into one string, and the caller has to parse it.
		String body = Utils.convertIsToString(is);
		return body;
	}
	
	/**
	 * Analytics용 로그 전송
	 * @param src
	 * @param eventTypeCode
	 * @param productId
	 * @return
	 * @throws IOException
	 */
	public static String makeRequestViewLog(ContentProviderBase src, String eventTypeCode, int productId) throws IOException{
		// Same flow as makeRequestDeviceEventLog, but with no Context, so it never adds userId,
		// mcc, mnc or csc. productId goes out as a decimal string, so 1234 becomes "1234".
		HttpClient httpclient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 60000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 60000);
		HttpPost httpPost;
		httpPost = new HttpPost(src.getStoreUrl(false) + "/common/viewLog");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		String eventDateTime;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		eventDateTime = formatter.format(new Date());
		
		nameValuePairs.add(new BasicNameValuePair("access_token", src.getAccess_token()));
		nameValuePairs.add(new BasicNameValuePair("shopId", src.getShopId()));
		nameValuePairs.add(new BasicNameValuePair("channelId", src.getChannelId()));
		nameValuePairs.add(new BasicNameValuePair("deviceId", src.getDeviceId()));
		nameValuePairs.add(new BasicNameValuePair("deviceUid", src.getDeviceUidForPostReq()));
		nameValuePairs.add(new BasicNameValuePair("eventTypeCode", eventTypeCode));
		nameValuePairs.add(new BasicNameValuePair("eventDateTime", eventDateTime));
		nameValuePairs.add(new BasicNameValuePair("productId", Integer.toString(productId)));
		nameValuePairs.add(new BasicNameValuePair("languageCode", src.getLanguageCode()));
		
		// trace & log write
		String traceURL = src.getStoreUrl(true) + "/common/viewLog;" +
				"access_token = ****;" +
				"shopId = " + src.getShopId() + ";" + 
				"channelId = " + src.getChannelId() + ";" +
				"deviceId = " + src.getDeviceId() + ";" +
				"deviceUid = " + src.getDeviceUidForPostReq() + ";" +
				"eventTypeCode = " + eventTypeCode + ";" +	
				"eventDateTime = " + eventDateTime + ";" +
				"productId = " + productId + ";" +
				"languageCode = " + src.getLanguageCode();
		Utils.reqGetHttpTrace("viewLog", traceURL, src, null);
		
		httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		
		httpPost.setHeaders(HttpClientPoolManager.getInstance().getDefaultHeaderGroupMediaHubPost()
				.getAllHeaders());
		HttpResponse response;
		response = httpclient.execute(httpPost);
		
		HttpEntity entityResponse = response.getEntity();
		InputStream is = entityResponse.getContent();
		String body = Utils.convertIsToString(is);
		return body;
	}

}
