/*
 * Runs a product search on the store server. One static method turns a SearchRequestInfo plus
 * account and locale fields from the ContentProviderBase into a UTF-8 form POST. It writes a trace
 * line, passing the keyword to Utils.reqGetHttpTrace as its own argument, and returns the raw
 * response body for the caller to parse.
 */
package com.samsung.videohub.sp.request.post;

import android.content.Context;

import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.sec.msc.android.common.http.HttpClientPoolManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;

public class PostProductService {
	
	/**
	 * 검색 응답 요청
	 * @param context
	 * @param src
	 * @param info
	 * @return
	 * @throws IOException
	 */
	public static String makeRequestOspSearchResult(Context context, ContentProviderBase src, CommonStructure.SearchRequestInfo info) throws IOException{
		// A fresh client per search, with connect and socket-read waits each capped at 60000 ms; a
		// timeout reaches the caller as an IOException.
		HttpClient httpclient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 60000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 60000);
		HttpPost httpPost;
		httpPost = new HttpPost(src.getStoreUrl(false) + "/video/products/method/ospsearch");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		
		nameValuePairs.add(new BasicNameValuePair("access_token", src.getAccess_token()));
		nameValuePairs.add(new BasicNameValuePair("shopId", src.getShopId()));
		nameValuePairs.add(new BasicNameValuePair("channelId", src.getChannelId()));
		nameValuePairs.add(new BasicNameValuePair("deviceId", src.getDeviceId()));
		// The query fields come straight from info with no checks.
		nameValuePairs.add(new BasicNameValuePair("productTypeCode", info.productTypeCode));
		nameValuePairs.add(new BasicNameValuePair("keyword", info.keyword));
		nameValuePairs.add(new BasicNameValuePair("sort", info.sort));
		nameValuePairs.add(new BasicNameValuePair("searchType", info.searchType));
		// ratingLevel comes from src, not info, so the filter follows the provider's current
		// setting.
		nameValuePairs.add(new BasicNameValuePair("ratingLevel", Integer.toString(src.getRatingLevel())));
		nameValuePairs.add(new BasicNameValuePair("languageCode", src.getLanguageCode()));
		// The range bounds go out as decimal strings, so startNum 1 and endNum 20 are sent as "1"
		// and "20".
		nameValuePairs.add(new BasicNameValuePair("startNum", Integer.toString(info.startNum)));
		nameValuePairs.add(new BasicNameValuePair("endNum", Integer.toString(info.endNum)));
				
		// trace & log write
		String traceURL = src.getStoreUrl(false) + "/products/method/ospsearch;" +
				"access_token = ****;" +
				"shopId = " + src.getShopId() + ";" + 
				"channelId = " + src.getChannelId() + ";" +
				"deviceId = " + src.getDeviceId() + ";" +				
				"productTypeCode = " + info.productTypeCode + ";" +
				"keyword = " + info.keyword + ";" +
				"sort = " + info.sort + ";" +
				"searchType = " + info.searchType + ";" +
				"ratingLevel = " + Integer.toString(src.getRatingLevel()) + ";" +				
				"languageCode = " + src.getLanguageCode() + ";" +
				"startNum = " + Integer.toString(info.startNum) + ";" +
				"endNum = " + Integer.toString(info.endNum);
		// 자세한 로그 레벨인 경우 keyword도 보낸다.
		Utils.reqGetHttpTrace("ospsearch", traceURL, src, info.keyword);
				
		// The explicit UTF-8 charset percent-encodes non-ASCII keywords as UTF-8 bytes, so "é" is
		// sent as "%C3%A9".
		UrlEncodedFormEntity ent=new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
		httpPost.setEntity(ent);
				
		httpPost.setHeaders(HttpClientPoolManager.getInstance().getDefaultHeaderGroupMediaHubPost()
				.getAllHeaders());
		HttpResponse response;
		// Any HTTP status comes back as a response, so the caller receives error bodies as plain
		// text.
		response = httpclient.execute(httpPost);
				
		HttpEntity entityResponse = response.getEntity();
		InputStream is = entityResponse.getContent();
		// stream to string
		String body = Utils.convertIsToString(is);
		// The returned string is the unparsed server reply.
		return body;	
	}
}
