/*
 * Builds and sends form-encoded HTTP POST requests to the store server for product search, for the
 * ospsearch endpoint and for favorite commands, and returns each raw response body as a string.
 * Every static method follows the same path. It creates a fresh client with 60-second timeouts and
 * gathers session values from the ContentProviderBase and request values from its arguments into
 * name/value pairs. It then hands a semicolon-joined description to Utils.reqGetHttpTrace, encodes
 * the pairs as a UTF-8 form body, applies the shared MediaHub POST headers, executes the request
 * and reads the entity into a string. No state is kept between calls; all session data comes from
 * the ContentProviderBase passed in.
 */
package com.samsung.mediahub.ics.sp.request.post;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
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

/**
 * Holds only static request builders, so callers need no instance.
 */
public class PostProductService {
	public PostProductService() {
	}

	/**
	 * Posts a product search built from session fields and the SearchRequestInfo, and returns the
	 * body whatever the HTTP status. Encoding, protocol and read failures surface as IOException,
	 * including ClientProtocolException and UnsupportedEncodingException, which are subclasses of
	 * it.
	 */
	public static String makeRequestSearchResult(ContentProviderBase contentProviderBase, CommonStructure.SearchRequestInfo reqInfo) throws IOException {
		HttpClient client = new DefaultHttpClient();
		
		// Both limits are 60 * 1000 = 60000 ms: the first bounds connection setup, the second
		// bounds each wait for response data on the socket.
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 60 * 1000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 60 * 1000); 
		
		// getStoreUrl(false) supplies the base, and the endpoint path is appended to it.
		HttpPost post = new HttpPost(contentProviderBase.getStoreUrl(false) + "/products/method/search");  
		
		// The pairs are sent in this order as the form body; ints such as startNum 1 and endNum 20
		// become the strings "1" and "20".
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("access_token", contentProviderBase.getAccess_token()));
		nameValuePairs.add(new BasicNameValuePair("shopId", contentProviderBase.getShopId()));
		nameValuePairs.add(new BasicNameValuePair("channelId", contentProviderBase.getChannelId()));
		nameValuePairs.add(new BasicNameValuePair("deviceId", contentProviderBase.getDeviceId()));		
		nameValuePairs.add(new BasicNameValuePair("productTypeCode", reqInfo.productTypeCode));		
		nameValuePairs.add(new BasicNameValuePair("keyword", reqInfo.keyword));
		nameValuePairs.add(new BasicNameValuePair("sort", reqInfo.sort));		
		nameValuePairs.add(new BasicNameValuePair("searchType", reqInfo.searchType));
		nameValuePairs.add(new BasicNameValuePair("ratingLevel", Integer.toString(contentProviderBase.getRatingLevel())));
		nameValuePairs.add(new BasicNameValuePair("languageCode", contentProviderBase.getLanguageCode()));
		nameValuePairs.add(new BasicNameValuePair("startNum", Integer.toString(reqInfo.startNum)));
		nameValuePairs.add(new BasicNameValuePair("endNum", Integer.toString(reqInfo.endNum)));
		
		// userId is sent only for a non-null, non-empty value, so anonymous searches omit the
		// field entirely.
		if((contentProviderBase.getUserId() != null) && !contentProviderBase.getUserId().equals(""))
			nameValuePairs.add(new BasicNameValuePair("userId", contentProviderBase.getUserId()));
				
		// This string is not the request target; it only describes the parameters for the trace
		// call below, while the real values travel in the form body.
		String searchUrl = contentProviderBase.getStoreUrl(false) + "/products/method/search;" +
			"access_token = " +  contentProviderBase.getAccess_token() +
			";shopId = " + contentProviderBase.getShopId() +
			";channelId = " + contentProviderBase.getChannelId() +
			";deviceId = " + contentProviderBase.getDeviceId() +
			";productTypeCode = " + reqInfo.productTypeCode +
			";keyword = " + reqInfo.keyword +
			";sort = " + reqInfo.sort +
			";searchType = " + reqInfo.searchType +
			";ratingLevel = " + Integer.toString(contentProviderBase.getRatingLevel()) +
			";languageCode = " + contentProviderBase.getLanguageCode() + 
			";startNum = " + Integer.toString(reqInfo.startNum) +
			";endNum = " + Integer.toString(reqInfo.endNum);
		if((contentProviderBase.getUserId() != null) && !contentProviderBase.getUserId().equals(""))
			searchUrl += "userId = "  + contentProviderBase.getUserId();
				
		// Tracing happens before the request is sent, so it is recorded even when execute later
		// throws.
		Utils.reqGetHttpTrace("search", searchUrl, contentProviderBase,  reqInfo.keyword);

		// The pairs are URL-encoded as UTF-8, so non-ASCII keywords are sent as percent-encoded
		// bytes.
		UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
		post.setEntity(entity);
		
		// setHeaders replaces any headers already on the request with the shared MediaHub POST
		// header group.
		post.setHeaders(HttpClientPoolManager.getInstance().getDefaultHeaderGroupMediaHubPost().getAllHeaders());
		
		HttpResponse response = null; 
		// A new DefaultHttpClient is created per call, so no connection state is shared between
		// requests.
		response = client.execute(post);
		
		// The response stream is turned into a string by Utils.convertIsToString without any
		// status-code check.
		HttpEntity responseEntity = response.getEntity();		
		InputStream is = responseEntity.getContent();	
		
		String body = Utils.convertIsToString(is);
		
		return body;
	}
	
	/**
	 * Same flow as makeRequestSearchResult but against the ospsearch endpoint, and userId is never
	 * added to the form or to the trace string.
	 */
	public static String makeRequestOspSearchResult(ContentProviderBase contentProviderBase, CommonStructure.SearchRequestInfo reqInfo) throws IOException {
		HttpClient client = new DefaultHttpClient();
		
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 60 * 1000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 60 * 1000); 
		
		HttpPost post = new HttpPost(contentProviderBase.getStoreUrl(false) + "/products/method/ospsearch");  
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("access_token", contentProviderBase.getAccess_token()));
		nameValuePairs.add(new BasicNameValuePair("shopId", contentProviderBase.getShopId()));
		nameValuePairs.add(new BasicNameValuePair("channelId", contentProviderBase.getChannelId()));
		nameValuePairs.add(new BasicNameValuePair("deviceId", contentProviderBase.getDeviceId()));		
		nameValuePairs.add(new BasicNameValuePair("productTypeCode", reqInfo.productTypeCode));		
		nameValuePairs.add(new BasicNameValuePair("keyword", reqInfo.keyword));
		nameValuePairs.add(new BasicNameValuePair("sort", reqInfo.sort));		
		nameValuePairs.add(new BasicNameValuePair("searchType", reqInfo.searchType));
		nameValuePairs.add(new BasicNameValuePair("ratingLevel", Integer.toString(contentProviderBase.getRatingLevel())));
		nameValuePairs.add(new BasicNameValuePair("languageCode", contentProviderBase.getLanguageCode()));
		nameValuePairs.add(new BasicNameValuePair("startNum", Integer.toString(reqInfo.startNum)));
		nameValuePairs.add(new BasicNameValuePair("endNum", Integer.toString(reqInfo.endNum)));
				
		String searchUrl = contentProviderBase.getStoreUrl(false) + "/products/method/ospsearch;" +
			"access_token = " +  contentProviderBase.getAccess_token() +
			";shopId = " + contentProviderBase.getShopId() +
			";channelId = " + contentProviderBase.getChannelId() +
			";deviceId = " + contentProviderBase.getDeviceId() +
			";productTypeCode = " + reqInfo.productTypeCode +
			";keyword = " + reqInfo.keyword +
			";sort = " + reqInfo.sort +
			";searchType = " + reqInfo.searchType +
			";ratingLevel = " + Integer.toString(contentProviderBase.getRatingLevel()) +
			";languageCode = " + contentProviderBase.getLanguageCode() + 
			";startNum = " + Integer.toString(reqInfo.startNum) +
			";endNum = " + Integer.toString(reqInfo.endNum);
				
		// The trace is tagged "ospsearch" and carries the keyword, as in the plain search.
		Utils.reqGetHttpTrace("ospsearch", searchUrl, contentProviderBase,  reqInfo.keyword);

		UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
		post.setEntity(entity);
		
		post.setHeaders(HttpClientPoolManager.getInstance().getDefaultHeaderGroupMediaHubPost().getAllHeaders());
		
		HttpResponse response = null; 
		response = client.execute(post);
		
		HttpEntity responseEntity = response.getEntity();		
		InputStream is = responseEntity.getContent();	
		
		String body = Utils.convertIsToString(is);
		
		return body;
	}
	
	/**
	 * Posts favoriteCmd for one productId on behalf of the session user and returns the raw
	 * response body; the same 60-second timeouts and IOException behaviour apply.
	 */
	public static String makeRequestFavoriteCmd(ContentProviderBase contentProviderBase, int productId, String favoriteCmd) throws IOException {
		HttpClient client = new DefaultHttpClient();
		
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 60 * 1000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 60 * 1000); 
		
		HttpPost post = new HttpPost(contentProviderBase.getStoreUrl(false) + "/products/favorite");  
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("access_token", contentProviderBase.getAccess_token()));
		nameValuePairs.add(new BasicNameValuePair("shopId", contentProviderBase.getShopId()));
		nameValuePairs.add(new BasicNameValuePair("channelId", contentProviderBase.getChannelId()));
		nameValuePairs.add(new BasicNameValuePair("deviceId", contentProviderBase.getDeviceId()));		
		nameValuePairs.add(new BasicNameValuePair("productId", Integer.toString(productId)));
		// Unlike search, userId is always added here, with no null or empty check.
		nameValuePairs.add(new BasicNameValuePair("userId", contentProviderBase.getUserId()));
		nameValuePairs.add(new BasicNameValuePair("favoriteCmd", favoriteCmd));
		
		
		String searchUrl = contentProviderBase.getStoreUrl(false) + "/products/favorite;" +
			"access_token = " +  contentProviderBase.getAccess_token() +
			";shopId = " + contentProviderBase.getShopId() +
			";channelId = " + contentProviderBase.getChannelId() +
			";deviceId = " + contentProviderBase.getDeviceId() +
			";productId = " + productId + 	
			";userId = " + contentProviderBase.getUserId() +
			";favoriteCmd = " + favoriteCmd;
			
		// No keyword applies to a favorite command, so null is passed as the last trace argument.
		Utils.reqGetHttpTrace("favoriteCmd", searchUrl, contentProviderBase, null);

		UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
		post.setEntity(entity);
		
		post.setHeaders(HttpClientPoolManager.getInstance().getDefaultHeaderGroupMediaHubPost().getAllHeaders());
		
		HttpResponse response = null; 
		response = client.execute(post);
		
		HttpEntity responseEntity = response.getEntity();		
		InputStream is = responseEntity.getContent();	
		
		String body = Utils.convertIsToString(is);
		
		return body;
	}
}
