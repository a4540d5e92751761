/*
 * Builds the store's order, playback and member requests and, for all but one of them, sends them
 * and returns the server's reply. Each static method reads session and device values from the
 * ContentProviderBase argument and collects form fields. It writes a semicolon-separated trace
 * line through Utils.reqGetHttpTrace, then POSTs with a new client that has 60-second timeouts,
 * and returns the whole response body as a string. choosePaymentMethods is the exception: it only
 * builds and traces a URL with a query string and returns it for the caller to fetch. No state is
 * kept between calls; shared context comes only from ContentProviderBase and from the default
 * header groups in HttpClientPoolManager.
 */
package com.samsung.mediahub.ics.sp.request.post;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.contentProvider.DESUtil;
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
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.message.HeaderGroup;
import org.apache.http.params.HttpConnectionParams;

/**
 * Has no fields and only static methods, so concurrent calls share nothing here beyond what the
 * ContentProviderBase and HttpClientPoolManager objects hold.
 */
public class PostPurchaseService {
	
	/**
	 * Makes no network call. It returns the full choosePaymentMethods URL, built from the session
	 * values in mContentProviderBase plus the product and pricing arguments, and fetching it is
	 * left to the caller.
	 */
	public static String	makeRequestchoosePaymentMethods(ContentProviderBase mContentProviderBase, int productId, 
			String pricingTypeCode){
		
		// The empty initial value is overwritten straight away by the base URL.
		String str = "";
		
		// Values are joined into the query as the getters return them, and this method does no
		// encoding of its own. A null getter result therefore appears as the text "null".
		str = mContentProviderBase.getStoreUrl(true) + "/member/choosePaymentMethods?access_token=" + mContentProviderBase.getAccess_token()
			+ "&shopId=" + mContentProviderBase.getShopId()
			+ "&channelId=" + mContentProviderBase.getChannelId()
			+ "&deviceId=" + mContentProviderBase.getDeviceId()
			+ "&userId=" + mContentProviderBase.getUserId()
			+ "&productId=" + productId
			+ "&pricingTypeCode=" + pricingTypeCode
			+ "&languageCode=" + mContentProviderBase.getLanguageCode();
		
		// mcc and mnc are added as a pair, and only when both are non-null and non-empty. If the
		// mcc is set but the mnc is empty, neither parameter is added.
		if(mContentProviderBase.getMcc() != null && !mContentProviderBase.getMcc().equals("")){
			if(mContentProviderBase.getMnc() != null && !mContentProviderBase.getMnc().equals("")){
				str = str + "&mcc=" + mContentProviderBase.getMcc();
				str = str + "&mnc=" + mContentProviderBase.getMnc();
			}
		}
		
		// csc is independent of the mcc/mnc pair and is appended whenever it is non-empty.
		if(mContentProviderBase.getCsc() != null && !mContentProviderBase.getCsc().equals("")){
			str = str + "&csc=" + mContentProviderBase.getCsc();
		}
		
		// The traced string is exactly the URL that is returned, including the access token.
		Utils.reqGetHttpTrace("choosePaymentMethods", str,mContentProviderBase, null);
		
		return str;
	}

	/**
	 * Sends /order/method/purchase. reqInfo.promotionYn must not be null, because .equals is
	 * called on it directly. When it is "N", reqInfo.paymentMethodAmount must not be null either.
	 */
	public static String makeRequestPurchase(ContentProviderBase mContentProviderBase, CommonStructure.PurchaseRequestInfo reqInfo) throws IOException{
		HttpClient httpclient = new DefaultHttpClient(); 
		
		// Both the connect timeout and the socket read timeout are 60*1000 = 60000 ms, so each
		// stage waits at most 60 seconds before failing with an IOException.
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 60*1000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 60*1000);
		
		HttpPost httppost = new HttpPost(mContentProviderBase.getStoreUrl(true) + "/order/method/purchase");

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("access_token", mContentProviderBase.getAccess_token()));
		nameValuePairs.add(new BasicNameValuePair("shopId", mContentProviderBase.getShopId()));
		nameValuePairs.add(new BasicNameValuePair("channelId", mContentProviderBase.getChannelId()));
		nameValuePairs.add(new BasicNameValuePair("deviceId", mContentProviderBase.getDeviceId()));
		nameValuePairs.add(new BasicNameValuePair("deviceUid", mContentProviderBase.getDeviceUid()));
		nameValuePairs.add(new BasicNameValuePair("osVersion", mContentProviderBase.getOsVersion()));
		nameValuePairs.add(new BasicNameValuePair("appVersion", mContentProviderBase.getAppVersion()));
		nameValuePairs.add(new BasicNameValuePair("userAgent", mContentProviderBase.getUserAgent()));
		nameValuePairs.add(new BasicNameValuePair("userId", mContentProviderBase.getUserId()));
		nameValuePairs.add(new BasicNameValuePair("productId", Integer.toString(reqInfo.productId)));
		nameValuePairs.add(new BasicNameValuePair("pricingTypeCode", reqInfo.pricingTypeCode));
		nameValuePairs.add(new BasicNameValuePair("promotionYn", reqInfo.promotionYn));
		nameValuePairs.add(new BasicNameValuePair("languageCode", mContentProviderBase.getLanguageCode()));
		// Only the exact value "N" takes the payment-amount branch. Any other value, such as "Y"
		// or a lower-case "n", sends promotionId instead and ignores paymentMethodAmount.
		if(reqInfo.promotionYn.equals("N")){
			if(reqInfo.paymentMethodAmount.size() > 0){
				for(int i=0; i < reqInfo.paymentMethodAmount.size(); i++){
					// Each list entry becomes its own form field under the same name. For example,
					// two entries give two paymentMethodAmount fields in list order rather than
					// one joined value.
					nameValuePairs.add(new BasicNameValuePair("paymentMethodAmount", reqInfo.paymentMethodAmount.get(i)));
				}
			}
		}else{
			nameValuePairs.add(new BasicNameValuePair("promotionId", Integer.toString(reqInfo.promotionId)));
		}
		
		// The CVV field is left out entirely when it is null or empty, so the server gets no
		// cvvCode key at all rather than a blank one.
		if(reqInfo.cvvCode != null && !reqInfo.cvvCode.equals("")){
			nameValuePairs.add(new BasicNameValuePair("cvvCode", reqInfo.cvvCode));
		}
		
		// reRentalYn is sent only when it is exactly "Y". For "N", null or anything else, the
		// field is omitted.
		if(reqInfo.reRentalYn != null && reqInfo.reRentalYn.equals("Y")){
			nameValuePairs.add(new BasicNameValuePair("reRentalYn", reqInfo.reRentalYn));
		}
		
		// The same fixed reqAppTypeCode value is sent by initDirectBilling as well.
		nameValuePairs.add(new BasicNameValuePair("reqAppTypeCode", "03"));
		
		// u***A**** 정보는 암호화해서 trace 에 남김
		DESUtil mDesUtil = new DESUtil();
		
		// The trace repeats the form fields in the same order as name = value pairs separated by
		// semicolons. The user agent goes through DESUtil.encrypt here, while the form field still
		// carries the plain value.
		String traceURL= 
				mContentProviderBase.getStoreUrl(true) + "/order/method/purchase;" +
				"access_token = " + mContentProviderBase.getAccess_token() + ";" +
				"shopId = " + mContentProviderBase.getShopId() + ";" +
				"channelId = " + mContentProviderBase.getChannelId() + ";" +
				"deviceId = " + mContentProviderBase.getDeviceId() + ";" +
				"deviceUid = " + mContentProviderBase.getDeviceUid() + ";" +
				"osVersion = " + mContentProviderBase.getOsVersion() + ";" +
				"appVersion = " + mContentProviderBase.getAppVersion() + ";" +
				"u***A**** = " + mDesUtil.encrypt(mContentProviderBase.getUserAgent()) + ";" +
				"userId = " + mContentProviderBase.getUserId() + ";" +
				"productId = " + Integer.toString(reqInfo.productId) + ";" +
				"pricingTypeCode = " + reqInfo.pricingTypeCode + ";" +
				"promotionYn = " + reqInfo.promotionYn + ";"+
				"languageCode = " + mContentProviderBase.getLanguageCode();
		
		// Uses the same promotionYn test as the form fields, so the trace shows either the payment
		// amounts or the promotionId, matching what was sent.
		if(reqInfo.promotionYn.equals("N")){
			if(reqInfo.paymentMethodAmount.size() > 0){
				for(int i=0; i < reqInfo.paymentMethodAmount.size(); i++){
					traceURL = traceURL + ";paymentMethodAmount = " + reqInfo.paymentMethodAmount.get(i);
				}
			}
		}else{
			traceURL = traceURL + ";promotionId = " + reqInfo.promotionId;
		}
		
		if(reqInfo.cvvCode != null && !reqInfo.cvvCode.equals("")){
			// The CVV reaches the trace only in its DESUtil-encrypted form, and only under the
			// same non-empty condition used for the form field.
			traceURL = traceURL + ";c**C*** = " + mDesUtil.encrypt(reqInfo.cvvCode);
		}
		
		// The trace shows reRentalYn whenever it is non-empty, which is broader than the "Y"-only
		// rule for the form field. A value of "N" therefore appears in the trace but is not sent.
		if(reqInfo.reRentalYn != null && !reqInfo.reRentalYn.equals("")){
			traceURL = traceURL + ";reRentalYn = " + reqInfo.reRentalYn;
		}
		Utils.reqGetHttpTrace("purchase", traceURL,mContentProviderBase, null);
		
		
		// The form fields are sent URL-encoded in the request body, so this endpoint never sees
		// them in the URL.
		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		
		// setHeaders replaces every header on the request with the default POST group, so any
		// header added to httppost before this point would be lost.
		httppost.setHeaders(HttpClientPoolManager.getInstance().getDefaultHeaderGroupMediaHubPost().getAllHeaders());
		
		// Network failures and timeouts leave this method as IOException. No retry is made.
		HttpResponse response = httpclient.execute(httppost);

		HttpEntity entityResponse = response.getEntity();

		InputStream is = entityResponse.getContent();

		// The HTTP status is not checked, so an error page from the server comes back through the
		// same return path as a success body.
		String body = Utils.convertIsToString(is);
		
		return body;
	}
	
	/**
	 * Requests a download URL for an existing order item. It uses the same client setup as
	 * purchase and adds an X-Remote-Address header.
	 */
	public static String	makeRequestDownloadUrl(ContentProviderBase mContentProviderBase, CommonStructure.DownloadUrlRequestInfo reqInfo) throws IOException {
		HttpClient httpclient = new DefaultHttpClient(); 
		
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 60*1000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 60*1000);
		
		HttpPost httppost = new HttpPost(mContentProviderBase.getStoreUrl(true) + "/order/method/downloadUrl");

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("access_token", mContentProviderBase.getAccess_token()));
		nameValuePairs.add(new BasicNameValuePair("shopId", mContentProviderBase.getShopId()));
		nameValuePairs.add(new BasicNameValuePair("channelId", mContentProviderBase.getChannelId()));
		nameValuePairs.add(new BasicNameValuePair("deviceId", mContentProviderBase.getDeviceId()));
		nameValuePairs.add(new BasicNameValuePair("deviceUid", mContentProviderBase.getDeviceUid()));
		nameValuePairs.add(new BasicNameValuePair("userId", mContentProviderBase.getUserId()));
		// orderId and orderItemId are longs and are written in decimal, while productId is an int.
		nameValuePairs.add(new BasicNameValuePair("orderId", Long.toString(reqInfo.orderId)));
		nameValuePairs.add(new BasicNameValuePair("orderItemId", Long.toString(reqInfo.orderItemId)));
		nameValuePairs.add(new BasicNameValuePair("productId", Integer.toString(reqInfo.productId)));
		nameValuePairs.add(new BasicNameValuePair("videoAttrTypeCode", reqInfo.videoAttrTypeCode));
		nameValuePairs.add(new BasicNameValuePair("languageCode", mContentProviderBase.getLanguageCode()));
		// The download type is zero-padded to at least two digits. For example 1 becomes "01" and
		// 12 stays "12", while 123 becomes "123" because padding never truncates.
		nameValuePairs.add(new BasicNameValuePair("playTypeCode", String.format("%02d", reqInfo.downloadType)));
		
		// Besides the form fields, the trace records captionLanguage and the X-Remote-Address
		// header value. captionLanguage is not among the fields sent.
		String traceURL =
				mContentProviderBase.getStoreUrl(true) + "/order/method/downloadUrl;" +
				"access_token = " + mContentProviderBase.getAccess_token() + ";" +
				"shopId = " + mContentProviderBase.getShopId() + ";" +
				"channelId = " + mContentProviderBase.getChannelId() + ";" +
				"deviceId = " + mContentProviderBase.getDeviceId() + ";" +
				"deviceUid = " + mContentProviderBase.getDeviceUid() + ";" +
				"userId = " + mContentProviderBase.getUserId() + ";" +
				"orderId = " + reqInfo.orderId + ";" +
				"orderItemId = " + reqInfo.orderItemId + ";" +
				"productId = " + Integer.toString(reqInfo.productId) + ";" +
				"languageCode = " + mContentProviderBase.getLanguageCode() + ";" +
				"videoAttrTypeCode = " + reqInfo.videoAttrTypeCode + ";" +
				"captionLanguage = " + reqInfo.captionLanguage + ";" +
				"playTypeCode = " + String.format("%02d", reqInfo.downloadType) +
				";addHeader::X-Remote-Address = " + mContentProviderBase.getXRemoteAddress();
		Utils.reqGetHttpTrace("downloadUrl", traceURL,mContentProviderBase, null);
		
		HeaderGroup headerGroup = null;
		
		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		
		// The extra header is added to the group returned by the pool manager before that group's
		// headers are copied onto the request. This keeps the default headers and adds
		// X-Remote-Address to them.
		headerGroup = HttpClientPoolManager.getInstance().getDefaultHeaderGroupMediaHubPost();
		headerGroup.addHeader(new BasicHeader("X-Remote-Address", mContentProviderBase.getXRemoteAddress()));
		httppost.setHeaders(headerGroup.getAllHeaders());
		
		HttpResponse response = httpclient.execute(httppost);

		HttpEntity entityResponse = response.getEntity();

		InputStream is = entityResponse.getContent();

		String body = Utils.convertIsToString(is);
		
		return body;
	}
	
	/**
	 * Starts direct billing for a purchase. It reuses PurchaseRequestInfo but ignores promotionYn,
	 * promotionId and cvvCode. reqInfo.paymentMethodAmount must not be null.
	 */
	public static String	makeRequestInitDirectBilling(ContentProviderBase mContentProviderBase, CommonStructure.PurchaseRequestInfo reqInfo) throws IOException{
		HttpClient httpclient = new DefaultHttpClient(); 
		
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 60*1000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 60*1000);
		
		HttpPost httppost = new HttpPost(mContentProviderBase.getStoreUrl(true) + "/order/method/initDirectBilling");

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("access_token", mContentProviderBase.getAccess_token()));
		nameValuePairs.add(new BasicNameValuePair("shopId", mContentProviderBase.getShopId()));
		nameValuePairs.add(new BasicNameValuePair("channelId", mContentProviderBase.getChannelId()));
		nameValuePairs.add(new BasicNameValuePair("deviceId", mContentProviderBase.getDeviceId()));
		nameValuePairs.add(new BasicNameValuePair("deviceUid", mContentProviderBase.getDeviceUid()));
		nameValuePairs.add(new BasicNameValuePair("osVersion", mContentProviderBase.getOsVersion()));
		nameValuePairs.add(new BasicNameValuePair("appVersion", mContentProviderBase.getAppVersion()));
		nameValuePairs.add(new BasicNameValuePair("userAgent", mContentProviderBase.getUserAgent()));
		nameValuePairs.add(new BasicNameValuePair("userId", mContentProviderBase.getUserId()));
		nameValuePairs.add(new BasicNameValuePair("productId", Integer.toString(reqInfo.productId)));
		nameValuePairs.add(new BasicNameValuePair("pricingTypeCode", reqInfo.pricingTypeCode));
		// Unlike choosePaymentMethods, mcc and mnc are always added here, even when empty or null.
		nameValuePairs.add(new BasicNameValuePair("mcc", mContentProviderBase.getMcc()));
		nameValuePairs.add(new BasicNameValuePair("mnc", mContentProviderBase.getMnc()));
		nameValuePairs.add(new BasicNameValuePair("languageCode", mContentProviderBase.getLanguageCode()));
		
		if(reqInfo.reRentalYn != null && reqInfo.reRentalYn.equals("Y")){
			nameValuePairs.add(new BasicNameValuePair("reRentalYn", reqInfo.reRentalYn));
		}
		
		// Payment amounts are sent in every case, as one repeated field per entry. The promotion
		// test that purchase uses is not applied here.
		if(reqInfo.paymentMethodAmount.size() > 0){
			for(int i=0; i < reqInfo.paymentMethodAmount.size(); i++){
				nameValuePairs.add(new BasicNameValuePair("paymentMethodAmount", reqInfo.paymentMethodAmount.get(i)));
			}
		}
		
		nameValuePairs.add(new BasicNameValuePair("reqAppTypeCode", "03"));
		
		// u***A**** 정보는 암호화해서 trace 에 남김
		DESUtil mDesUtil = new DESUtil();
		
		// The trace has no languageCode and ends with a semicolon, so each optional entry appended
		// below follows an empty segment.
		String traceURL = 
				mContentProviderBase.getStoreUrl(true) + "/order/method/initDirectBilling;" +
				"access_token = " + mContentProviderBase.getAccess_token() + ";" +
				"shopId = " + mContentProviderBase.getShopId() + ";" +
				"channelId = " + mContentProviderBase.getChannelId() + ";" +
				"deviceId = " + mContentProviderBase.getDeviceId() + ";" +
				"deviceUid = " + mContentProviderBase.getDeviceUid() + ";" +
				"osVersion = " + mContentProviderBase.getOsVersion() + ";" +
				"appVersion = " + mContentProviderBase.getAppVersion() + ";" +
				"u***A**** = " + mDesUtil.encrypt(mContentProviderBase.getUserAgent()) + ";" +
				"userId = " + mContentProviderBase.getUserId() + ";" +
				"productId = " + Integer.toString(reqInfo.productId) + ";" +
				"pricingTypeCode = " + reqInfo.pricingTypeCode + ";" +
				"mcc = " + mContentProviderBase.getMcc() + ";" +
				"mnc = " + mContentProviderBase.getMnc() + ";";
				
				// Uses the same "Y"-only rule for reRentalYn as the form fields, so trace and
				// request agree here.
				if(reqInfo.reRentalYn != null && reqInfo.reRentalYn.equals("Y")){
					traceURL = traceURL + ";reRentalYn = " + reqInfo.reRentalYn;
				}
				if(reqInfo.paymentMethodAmount.size() > 0){
					for(int i=0; i < reqInfo.paymentMethodAmount.size(); i++){
						traceURL = traceURL + ";paymentMethodAmount = " + reqInfo.paymentMethodAmount.get(i);
					}
				}
				
		Utils.reqGetHttpTrace("initDirectBilling", traceURL,mContentProviderBase, null);
		
		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		
		httppost.setHeaders(HttpClientPoolManager.getInstance().getDefaultHeaderGroupMediaHubPost().getAllHeaders());
		
		HttpResponse response = httpclient.execute(httppost);

		HttpEntity entityResponse = response.getEntity();

		InputStream is = entityResponse.getContent();

		String body = Utils.convertIsToString(is);
		
		return body;
	}
	
	/**
	 * Sends one archive command for several order items at once. The three id lists are joined by
	 * index, so each position across orderId, orderItemId and productId describes the same item.
	 */
	public static String	makeRequestArchive(ContentProviderBase mContentProviderBase, ArrayList<CommonStructure.ArchiveRequestInfo> info, String archiveCmd) throws IOException {
		HttpClient httpclient = new DefaultHttpClient(); 
		
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 60*1000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 60*1000);
		
		HttpPost httppost = new HttpPost(mContentProviderBase.getStoreUrl(true) + "/member/archive");

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		
		// These start empty, so an empty info list sends all three fields with empty values
		// instead of omitting them.
		String orderIds = "";
		String orderItemIds = "";
		String productIds = "";
		 
		 // 쉼표로 구분된 목록을 만든다 (마지막 항목 뒤에는 쉼표 없음)
		 for(int i=0; i<info.size(); i++){
			 // Only the last element skips the trailing comma. For example, items with orderIds 10
			 // and 11 produce "10,11", and a single item produces just "10".
			 if(i == (info.size()-1)){
				 orderIds = orderIds + info.get(i).orderId;
				 orderItemIds = orderItemIds + info.get(i).orderItemId;
				 productIds = productIds + info.get(i).productId;
			 }else{
				 orderIds = orderIds + info.get(i).orderId + ",";
				 orderItemIds = orderItemIds + info.get(i).orderItemId + ",";
				 productIds = productIds + info.get(i).productId + ",";
			 }
		 }
		
		// This call sends no device fields. The server receives only session, command and the
		// joined id lists.
		nameValuePairs.add(new BasicNameValuePair("access_token", mContentProviderBase.getAccess_token()));
		nameValuePairs.add(new BasicNameValuePair("shopId", mContentProviderBase.getShopId()));
		nameValuePairs.add(new BasicNameValuePair("channelId", mContentProviderBase.getChannelId()));
		nameValuePairs.add(new BasicNameValuePair("userId", mContentProviderBase.getUserId()));
		nameValuePairs.add(new BasicNameValuePair("archiveCmd", archiveCmd));
		nameValuePairs.add(new BasicNameValuePair("orderId", orderIds));
		nameValuePairs.add(new BasicNameValuePair("orderItemId", orderItemIds));
		nameValuePairs.add(new BasicNameValuePair("productId", productIds));	
		nameValuePairs.add(new BasicNameValuePair("languageCode", mContentProviderBase.getLanguageCode()));
		
		// The path written into this trace line differs from the path actually posted to.
		String traceURL = 
				mContentProviderBase.getStoreUrl(true) + "/order/member/archive;" +
				"access_token = " + mContentProviderBase.getAccess_token() + ";" +
				"shopId = " + mContentProviderBase.getShopId() + ";" +
				"channelId = " + mContentProviderBase.getChannelId() + ";" +
				"userId = " + mContentProviderBase.getUserId() + ";" +
				"archiveCmd = " + archiveCmd + ";" +
				"orderId = " + orderIds + ";" +
				"orderItemId = " + orderItemIds + ";" +
				"productId = " + productIds + ";" +
				"languageCode = " + mContentProviderBase.getLanguageCode();
		
		Utils.reqGetHttpTrace("archive", traceURL,mContentProviderBase, null);
		
		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		
		httppost.setHeaders(HttpClientPoolManager.getInstance().getDefaultHeaderGroupMediaHubPost().getAllHeaders());
		
		HttpResponse response = httpclient.execute(httppost);

		HttpEntity entityResponse = response.getEntity();

		InputStream is = entityResponse.getContent();

		String body = Utils.convertIsToString(is);
		
		return body;
	}
	
	/**
	 * Reports the expiry set on first play of an order item. It uses getStoreUrl(false), as do the
	 * other playback calls below.
	 */
	public static String makeRequestRegisterFirstPlayExpiration(ContentProviderBase mContentProviderBase, CommonStructure.RegisterFirstPlayExpirationInfo reqInfo) throws IOException{
		HttpClient httpclient = new DefaultHttpClient(); 
		
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 60*1000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 60*1000);
		
		HttpPost httppost = new HttpPost(mContentProviderBase.getStoreUrl(false) + "/order/registerFirstPlayExpiration");

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    	nameValuePairs.add(new BasicNameValuePair("access_token", mContentProviderBase.getAccess_token()));
    	nameValuePairs.add(new BasicNameValuePair("shopId", mContentProviderBase.getShopId()));
		nameValuePairs.add(new BasicNameValuePair("deviceId", mContentProviderBase.getDeviceId()));
		nameValuePairs.add(new BasicNameValuePair("deviceUid", mContentProviderBase.getDeviceUid()));
		nameValuePairs.add(new BasicNameValuePair("userId", mContentProviderBase.getUserId()));
		nameValuePairs.add(new BasicNameValuePair("orderId", Long.toString(reqInfo.orderId)));
		nameValuePairs.add(new BasicNameValuePair("orderItemId", Long.toString(reqInfo.orderItemId)));
		nameValuePairs.add(new BasicNameValuePair("productId", Integer.toString(reqInfo.productId)));
		nameValuePairs.add(new BasicNameValuePair("videoAttrTypeCode", reqInfo.videoAttrTypeCode));
		// licenseDueDate is passed through exactly as the caller formatted it. No parsing or
		// checking happens here.
		nameValuePairs.add(new BasicNameValuePair("licenseDueDate", reqInfo.licenseDueDate));

		String traceURL =
				mContentProviderBase.getStoreUrl(false) + "/order/registerFirstPlayExpiration;" +
				"access_token = " + mContentProviderBase.getAccess_token() +
				";shopId = " + mContentProviderBase.getShopId() +
				";deviceId = " + mContentProviderBase.getDeviceId() + 
				";deviceUid = " + mContentProviderBase.getDeviceUid() + 
				";userId = " + mContentProviderBase.getUserId() +
				";orderId = " + Long.toString(reqInfo.orderId) +
				";orderItemId = " + Long.toString(reqInfo.orderItemId) +
				";productId = " + reqInfo.productId +
				";videoAttrTypeCode = " + reqInfo.videoAttrTypeCode +
				";licenseDueDate = " + reqInfo.licenseDueDate; 
		// The trace label here is the method name, unlike the earlier calls, which use the
		// endpoint name.
		Utils.reqGetHttpTrace("makeRequestRegisterFirstPlayExpiration", traceURL,mContentProviderBase, null);
		
		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		
		httppost.setHeaders(HttpClientPoolManager.getInstance().getDefaultHeaderGroupMediaHubPost().getAllHeaders());
		
		HttpResponse response = httpclient.execute(httppost);

		HttpEntity entityResponse = response.getEntity();

		InputStream is = entityResponse.getContent();

		String body = Utils.convertIsToString(is);
		
		return body;
	}
	
	/**
	 * Asks the server for the stored playback position of one product for this user and device,
	 * and returns the raw response body for the caller to parse.
	 */
	public static String makeRequestLastPlayPosition(ContentProviderBase mContentProviderBase, int productId) throws IOException{
		HttpClient httpclient = new DefaultHttpClient(); 
		
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 60*1000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 60*1000);
		
		HttpPost httppost = new HttpPost(mContentProviderBase.getStoreUrl(false) + "/order/lastPlayPosition");

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    	nameValuePairs.add(new BasicNameValuePair("access_token", mContentProviderBase.getAccess_token()));
    	nameValuePairs.add(new BasicNameValuePair("shopId", mContentProviderBase.getShopId()));
    	nameValuePairs.add(new BasicNameValuePair("deviceId", mContentProviderBase.getDeviceId()));
    	nameValuePairs.add(new BasicNameValuePair("userId", mContentProviderBase.getUserId()));
    	nameValuePairs.add(new BasicNameValuePair("productId", Integer.toString(productId)));

		String traceURL =
				mContentProviderBase.getStoreUrl(false) + "/order/lastPlayPosition;" +
				"access_token = " + mContentProviderBase.getAccess_token() +
				";shopId = " + mContentProviderBase.getShopId() +
				";deviceId = " + mContentProviderBase.getDeviceId() +
				";userId = " + mContentProviderBase.getUserId() +
				";productId = " + productId; 
		Utils.reqGetHttpTrace("makeRequestLastPlayPosition", traceURL,mContentProviderBase, null);
		
		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		
		httppost.setHeaders(HttpClientPoolManager.getInstance().getDefaultHeaderGroupMediaHubPost().getAllHeaders());
		
		HttpResponse response = httpclient.execute(httppost);

		HttpEntity entityResponse = response.getEntity();

		InputStream is = entityResponse.getContent();

		String body = Utils.convertIsToString(is);
		
		return body;
	}
	
	/**
	 * Stores a playback position for one product. The position is sent as the decimal text of the
	 * long, with no unit conversion in this method.
	 */
	public static String makeRequesRegisterLastPlayPosition(ContentProviderBase mContentProviderBase, int productId, long lastPlayPosition) throws IOException{
		HttpClient httpclient = new DefaultHttpClient(); 
		
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 60*1000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 60*1000);
		
		HttpPost httppost = new HttpPost(mContentProviderBase.getStoreUrl(false) + "/order/registerLastPlayPosition");

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
    	nameValuePairs.add(new BasicNameValuePair("access_token", mContentProviderBase.getAccess_token()));
    	nameValuePairs.add(new BasicNameValuePair("shopId", mContentProviderBase.getShopId()));
    	nameValuePairs.add(new BasicNameValuePair("deviceId", mContentProviderBase.getDeviceId()));
    	nameValuePairs.add(new BasicNameValuePair("userId", mContentProviderBase.getUserId()));
    	nameValuePairs.add(new BasicNameValuePair("productId", Integer.toString(productId)));
    	// For example, a lastPlayPosition of 90500 is sent as "90500".
    	nameValuePairs.add(new BasicNameValuePair("lastPlayPosition", Long.toString(lastPlayPosition)));

		String traceURL =
				mContentProviderBase.getStoreUrl(false) + "/order/registerLastPlayPosition;" +
				"access_token = " + mContentProviderBase.getAccess_token() +
				";shopId = " + mContentProviderBase.getShopId() +
				";deviceId = " + mContentProviderBase.getDeviceId() +
				";userId = " + mContentProviderBase.getUserId() +
				";productId = " + productId + 
				";lastPlayPosition = " + lastPlayPosition;
		Utils.reqGetHttpTrace("makeRequesRegisterLastPlayPosition", traceURL,mContentProviderBase, null);
		
		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
		
		httppost.setHeaders(HttpClientPoolManager.getInstance().getDefaultHeaderGroupMediaHubPost().getAllHeaders());
		
		HttpResponse response = httpclient.execute(httppost);

		HttpEntity entityResponse = response.getEntity();

		InputStream is = entityResponse.getContent();

		String body = Utils.convertIsToString(is);
		
		return body;
	}
	
	/**
	 * Forwards a payment result string unchanged as the raw request body, with no form encoding,
	 * together with a signature that goes only into the headers.
	 */
	public static String makeRequestPaymentResult(ContentProviderBase mContentProviderBase, String paymentResult, String paymentSignature) throws IOException{
		HttpClient httpclient = new DefaultHttpClient(); 
		
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 60*1000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 60*1000);
		
		HttpPost httppost = new HttpPost(mContentProviderBase.getStoreUrl(false) + "/order/method/paymentResult");
		
		// The trace holds the whole paymentResult body, appended after the URL and one semicolon.
		String traceURL =
				mContentProviderBase.getStoreUrl(false) + "/order/method/paymentResult;" +
				paymentResult;
		Utils.reqGetHttpTrace("makeRequestPaymentResult", traceURL,mContentProviderBase, null);
		
		// The body is encoded as UTF-8, so non-ASCII characters in paymentResult reach the server
		// intact.
		StringEntity strEntity = new StringEntity(paymentResult, "UTF-8");
		
		httppost.setEntity(strEntity);
		
		// This call uses a separate header group built from paymentSignature and a fixed second
		// argument, not the default POST group used by every other request here.
		httppost.setHeaders(HttpClientPoolManager.getInstance().getDefaultHeaderGroupPaymentResult(paymentSignature, "DEVICE_KEY_PLACEHOLDER").getAllHeaders());
		
		HttpResponse response = httpclient.execute(httppost);

		HttpEntity entityResponse = response.getEntity();

		InputStream is = entityResponse.getContent();

		String body = Utils.convertIsToString(is);
		
		return body;
	}
}
