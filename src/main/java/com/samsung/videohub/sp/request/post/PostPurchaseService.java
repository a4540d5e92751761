/*
 * Builds and sends the store's order and member HTTP calls: payment method choice, purchase,
 * download URL, a two-step Inicis purchase, archiving, first-play expiration registration and
 * payment result delivery. Each method reads session and device fields from the
 * ContentProviderBase passed in, assembles request values, and writes a separate trace string
 * through Utils.reqGetHttpTrace before anything is sent. The choosePaymentMethods method only
 * returns a GET URL; the others post with a new DefaultHttpClient using the shared 60 second
 * timeout and return the response body as text from Utils.convertIsToString. Nothing is shared
 * between calls beyond that static constant, and IOExceptions are passed to the caller.
 */
package com.samsung.videohub.sp.request.post;

import android.content.Context;

import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.config.ConfigManager;
import com.samsung.videohub.contentProvider.ContentProviderBase;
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
 * All members are static, so callers use them without creating an instance.
 */
public class PostPurchaseService {

	/**
	 * Returns the GET URL for the choose-payment-methods call instead of sending it; the caller
	 * performs the request. Values are concatenated into the query as they are, productId is
	 * written in decimal, and the base comes from getStoreUrl(true).
	 */
	public static String makeRequestchoosePaymentMethods(Context applicationContext, ContentProviderBase store, int productId, String pricingTypeCode)
	{
		String urlString = store.getStoreUrl(true) + "/member/choosePaymentMethods?access_token=" + store.getAccess_token()
				+ "&shopId=" + store.getShopId() + "&channelId=" + store.getChannelId() + "&deviceId=" + store.getDeviceId() + "&deviceUid=" + store.getDeviceUidForGetReq()
				+ "&userId=" + store.getUserId() + "&productId=" + productId + "&pricingTypeCode=" + pricingTypeCode + "&languageCode=" + store.getLanguageCode();
		
		// mcc/mnc are only sent while a SIM card is inserted
		if(ConfigManager.checkNowInsertedSIMCard(applicationContext) && store.getMcc() != null && !store.getMcc().equals("")
				&& store.getMnc() != null && !store.getMnc().equals(""))
		{
			// Both codes are added together or not at all, so a store with an mcc but an empty mnc
			// sends neither.
			urlString += "&mcc=" +  store.getMcc();
			urlString += "&mnc=" +  store.getMnc();
		}
		
		// csc does not depend on the SIM check; a null or empty value is left out.
		if(store.getCsc() != null && !store.getCsc().equals(""))
			urlString += "&csc=" + store.getCsc();
		
		// The URL is traced before it is returned, so the entry exists even if the caller never
		// sends it.
		Utils.reqGetHttpTrace("choosePaymentMethods", urlString, store, null);
		
		return urlString;
	}
	
	/**
	 * Posts the purchase order as a URL-encoded form and returns the response body. The base
	 * session fields always go in; promotion, card, SIM, identity, phone and token fields are
	 * added only when present, and the trace string repeats the same fields with some values
	 * encrypted.
	 */
	public static String makeRequestPurchase(Context applicationContext, ContentProviderBase store, CommonStructure.PurchaseRequestInfo requestInfo) throws IOException
	{
		String resultInfo;
		// A new client is made for each call, and the timeouts set below apply only to it: 60000
		// ms to connect and 60000 ms of socket inactivity.
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), HTTP_CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(client.getParams(), HTTP_CONNECTION_TIMEOUT);
		
		HttpPost postRequest = new HttpPost(store.getStoreUrl(true) + "/order/method/purchase");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("access_token",	store.getAccess_token()));
		params.add(new BasicNameValuePair("shopId", 		store.getShopId()));
		params.add(new BasicNameValuePair("channelId", 		store.getChannelId()));							
		params.add(new BasicNameValuePair("deviceId", 		store.getDeviceId()));
		params.add(new BasicNameValuePair("deviceUid", 		store.getDeviceUidForPostReq()));	
		params.add(new BasicNameValuePair("osVersion", 		store.getOsVersion()));
		params.add(new BasicNameValuePair("appVersion",		store.getAppVersion()));
		params.add(new BasicNameValuePair("userAgent", 		store.getUserAgent()));
		params.add(new BasicNameValuePair("userId", 		store.getUserId()));					
		params.add(new BasicNameValuePair("productId", 		Integer.toString(requestInfo.productId)));
		params.add(new BasicNameValuePair("pricingTypeCode", 	requestInfo.pricingTypeCode));
		// promotionYn is added even when null; its value then selects between the amount list and
		// the promotion id below.
		params.add(new BasicNameValuePair("promotionYn",		requestInfo.promotionYn));
		params.add(new BasicNameValuePair("languageCode",	store.getLanguageCode()));
		
		// With promotionYn null neither branch runs. "N" sends every paymentMethodAmount entry
		// under the same repeated name in list order, so ["A","B"] becomes paymentMethodAmount=A
		// and paymentMethodAmount=B; any other value sends promotionId instead. The list is read
		// without a null check, so callers passing "N" must supply one.
		if(requestInfo.promotionYn != null){
			if(requestInfo.promotionYn.equals("N")){
				if(requestInfo.paymentMethodAmount.size() > 0)
				{
					for(int i=0; i<requestInfo.paymentMethodAmount.size(); i++)
					{
						params.add(new BasicNameValuePair("paymentMethodAmount",	requestInfo.paymentMethodAmount.get(i)));
					}
				}
			}else{
				params.add(new BasicNameValuePair("promotionId", 		Integer.toString(requestInfo.promotionId)));
			}
		}
		
		// cvvCode is sent only when non-empty; its trace entry below carries an encrypted value.
		if(requestInfo.cvvCode != null && !requestInfo.cvvCode.equals(""))
			params.add(new BasicNameValuePair("cvvCode", 		requestInfo.cvvCode));
		
		// reRentalYn is sent only when it is exactly "Y"; "N", empty or null leaves the field out.
		if(requestInfo.reRentalYn != null && requestInfo.reRentalYn.equals("Y"))
			params.add(new BasicNameValuePair("reRentalYn", 		requestInfo.reRentalYn));
			
		// These locals outlive the form building so the trace below reuses the same values;
		// setMsisdn holds the rewritten phone number.
		String mcc = null;
		String mnc = null;
		String csc = null;
		String setMsisdn = null;
		
		// mcc and mnc stay null when no SIM is inserted, which keeps them out of both the form and
		// the trace.
		if(ConfigManager.checkNowInsertedSIMCard(applicationContext))
		{		
			mcc = store.getMcc();
			mnc = store.getMnc();
			
			// Both codes must be non-empty for either to be sent.
			if(mcc != null && !mcc.equals("") && mnc != null && !mnc.equals(""))
			{
				params.add(new BasicNameValuePair("mcc", 		mcc));	
				params.add(new BasicNameValuePair("mnc", 		mnc));	
			}
		}

		csc = store.getCsc();
		if(csc != null && !csc.equals(""))
		{
			params.add(new BasicNameValuePair("csc", 		csc));	
		}
		
		// juminNo is sent only when non-empty, and the trace records it encrypted.
		if(requestInfo.juminNo != null && !requestInfo.juminNo.equals(""))
			params.add(new BasicNameValuePair("juminNo",		requestInfo.juminNo));
			
		if(requestInfo.msisdn != null && !requestInfo.msisdn.equals(""))
		{
			// String.replace rewrites every occurrence of "+82", not only a leading one; for
			// example "+821011112222" becomes "01011112222".
			setMsisdn = requestInfo.msisdn.replace("+82", "0");
			params.add(new BasicNameValuePair("msisdn", 		setMsisdn));	
		}	
		
		if(requestInfo.carrierType != null && !requestInfo.carrierType.equals(""))
			params.add(new BasicNameValuePair("carrierType", 		requestInfo.carrierType));
			
		if(requestInfo.usimType != null && !requestInfo.usimType.equals(""))
			params.add(new BasicNameValuePair("usimType", 		requestInfo.usimType));	
			
		// otpNo is sent only when non-empty, and the trace records it encrypted.
		if(requestInfo.otpNo != null && !requestInfo.otpNo.equals(""))
			params.add(new BasicNameValuePair("otpNo", 		requestInfo.otpNo));	
			
		if(requestInfo.tokenId != null && !requestInfo.tokenId.equals(""))
			params.add(new BasicNameValuePair("tokenId", 		requestInfo.tokenId));

		// reqAppTypeCode is always "03" here, the same value the Inicis calls send.
		params.add(new BasicNameValuePair("reqAppTypeCode",	"03"));
		
		// sensitive values are encrypted before being traced
		DESUtil desUtil = new DESUtil();
		// The trace lists the same fields joined by ";" and " = ". The user agent, cvvCode,
		// juminNo and otpNo appear only as DESUtil.encrypt output under masked labels, while the
		// form body above carries them as the caller gave them.
		String urlString = store.getStoreUrl(true) + "/order/method/purchase;access_token = " + store.getAccess_token()
				+ ";shopId = " + store.getShopId() + ";channelId = " + store.getChannelId() + ";deviceId = " + store.getDeviceId() + ";deviceUid = " + store.getDeviceUidForPostReq()
				+ ";osVersion = " + store.getOsVersion() + ";appVersion = " + store.getAppVersion() + ";u***A**** = " + desUtil.encrypt(store.getUserAgent())  + ";userId = " + store.getUserId() 
				+ ";productId = " + Integer.toString(requestInfo.productId) + ";pricingTypeCode = " + requestInfo.pricingTypeCode + ";promotionYn = " + requestInfo.promotionYn + ";languageCode = " + store.getLanguageCode();
		
		// Repeats the promotion choice so the trace lists the same amounts or promotion id as the
		// form.
		if(requestInfo.promotionYn != null) {
			if(requestInfo.promotionYn.equals("N")) {
				if(requestInfo.paymentMethodAmount.size() > 0)
				{
					for(int i=0; i<requestInfo.paymentMethodAmount.size(); i++)
					{
						urlString += ";" + "paymentMethodAmount = " + requestInfo.paymentMethodAmount.get(i);
					}
				}
			}else{
				urlString += ";" + "promotionId = " + requestInfo.promotionId;
			}
		}

		if(requestInfo.cvvCode != null && !requestInfo.cvvCode.equals(""))
			urlString += ";" + "c**C*** = " + desUtil.encrypt(requestInfo.cvvCode);
		
		if(requestInfo.reRentalYn != null && !requestInfo.reRentalYn.equals(""))			
			urlString += ";" + "reRentalYn = " + requestInfo.reRentalYn;
		
		// mcc and mnc are checked one at a time here; each can be non-null only after the SIM
		// check above succeeded.
		if(mcc != null && !mcc.equals(""))
			urlString += ";" + "mcc = " + mcc;
		
		if(mnc != null && !mnc.equals(""))
			urlString += ";" + "mnc = " + mnc;

		if(csc != null && !csc.equals(""))
			urlString += ";" + "csc = " + csc;
		
		if(requestInfo.juminNo != null && !requestInfo.juminNo.equals(""))
			urlString += ";" + "juminNo* = " + desUtil.encrypt(requestInfo.juminNo);
		
		// Uses the rewritten number, so the trace shows the value actually sent.
		if(setMsisdn != null && !setMsisdn.equals(""))
			urlString += ";" + "msisdn = " + setMsisdn;
		
		if(requestInfo.carrierType != null && !requestInfo.carrierType.equals(""))
			urlString += ";" + "carrierType = " + requestInfo.carrierType;
		
		if(requestInfo.usimType != null && !requestInfo.usimType.equals(""))
			urlString += ";" + "usimType = " + requestInfo.usimType;
		
		if(requestInfo.otpNo != null && !requestInfo.otpNo.equals(""))
			urlString += ";" + "otpNo = " + desUtil.encrypt(requestInfo.otpNo);
		
		if(requestInfo.tokenId != null && !requestInfo.tokenId.equals(""))
			urlString += ";" + "tokenId = " + requestInfo.tokenId;
		
		// Traced before sending, so the entry is written even when execute later throws.
		Utils.reqGetHttpTrace("purchase", urlString, store, null);

		// The form is encoded from params in insertion order, keeping each repeated
		// paymentMethodAmount entry.
		UrlEncodedFormEntity httpBody = new UrlEncodedFormEntity(params);
		postRequest.setEntity(httpBody);
		
		HttpClientPoolManager clientManager = HttpClientPoolManager.getInstance();
		// setHeaders replaces any headers on the request with the default MediaHub post headers
		// from the pool manager.
		HeaderGroup headerGroup = clientManager.getDefaultHeaderGroupMediaHubPost();
		postRequest.setHeaders(headerGroup.getAllHeaders());

		// Network failures surface as IOException to the caller; there is no catch here.
		HttpResponse resp = client.execute(postRequest);

		// The body is returned as text without this method inspecting the HTTP status.
		resultInfo = Utils.convertIsToString(resp.getEntity().getContent());

		return resultInfo;
	}

	/**
	 * Asks the server for a download URL for one purchased item and returns the response body.
	 * Unlike purchase it has no optional fields, and it adds an X-Remote-Address header taken from
	 * the store.
	 */
	public static String makeRequestDownloadUrl(ContentProviderBase store, CommonStructure.DownloadUrlRequestInfo requestInfo) throws IOException
	{
		String resultInfo;
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), HTTP_CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(client.getParams(), HTTP_CONNECTION_TIMEOUT);

		HttpPost postRequest = new HttpPost(store.getStoreUrl(true) + "/order/method/downloadUrl");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("access_token",	store.getAccess_token()));
		params.add(new BasicNameValuePair("shopId", 		store.getShopId()));
		params.add(new BasicNameValuePair("channelId", 		store.getChannelId()));							
		params.add(new BasicNameValuePair("deviceId", 		store.getDeviceId()));
		params.add(new BasicNameValuePair("deviceUid", 		store.getDeviceUidForPostReq()));	
		params.add(new BasicNameValuePair("userId", 		store.getUserId()));	
		// orderId and orderItemId are longs written in decimal; productId is an int.
		params.add(new BasicNameValuePair("orderId", 		Long.toString(requestInfo.orderId)));
		params.add(new BasicNameValuePair("orderItemId", 	Long.toString(requestInfo.orderItemId)));
		params.add(new BasicNameValuePair("productId", 		Integer.toString(requestInfo.productId)));
		
		// playTypeCode is the download type zero-padded to at least two digits: 1 becomes "01", 12
		// stays "12", and 123 is sent as "123" because %02d sets only a minimum width.
		params.add(new BasicNameValuePair("playTypeCode", 	String.format("%02d", requestInfo.downloadType)));
		
		params.add(new BasicNameValuePair("videoAttrTypeCode", 	requestInfo.videoAttrTypeCode));
		params.add(new BasicNameValuePair("languageCode",	store.getLanguageCode()));
		
		// Besides the form fields, the trace records the X-Remote-Address value that is added as a
		// header below.
		String urlString = store.getStoreUrl(true) + "/order/method/downloadUrl;access_token = " + store.getAccess_token()+ ";shopId = " + store.getShopId() 
				+ ";channelId = " + store.getChannelId() + ";deviceId = " + store.getDeviceId() + ";deviceUid = " + store.getDeviceUidForPostReq()
				+ ";userId = " + store.getUserId() + ";orderId = " + requestInfo.orderId + ";orderItemId = " + requestInfo.orderItemId 
				+ ";productId = " + Integer.toString(requestInfo.productId) + ";languageCode = " + store.getLanguageCode() + ";playTypeCode = " + String.format("%02d", requestInfo.downloadType) +";videoAttrTypeCode = " + requestInfo.videoAttrTypeCode
				+ ";addHeader::X-Remote-Address = " + store.getXRemoteAddress();
		Utils.reqGetHttpTrace("downloadUrl", urlString, store, null);

		UrlEncodedFormEntity httpBody = new UrlEncodedFormEntity(params);
		postRequest.setEntity(httpBody);

		// default MediaHub headers plus X-Remote-Address
		HttpClientPoolManager clientManager = HttpClientPoolManager.getInstance();
		HeaderGroup headerGroup = clientManager.getDefaultHeaderGroupMediaHubPost();
		// The header goes into the group before getAllHeaders copies its contents onto the
		// request, so adding it after setHeaders would leave it off this request.
		headerGroup.addHeader(new BasicHeader("X-Remote-Address", store.getXRemoteAddress()));
		postRequest.setHeaders(headerGroup.getAllHeaders());

		HttpResponse resp = client.execute(postRequest);

		HttpEntity entityResponse = resp.getEntity();
		InputStream is = entityResponse.getContent();

		resultInfo = Utils.convertIsToString(is);

		return resultInfo;
	}
	
	/**
	 * Starts an Inicis purchase: posts the core purchase fields plus paymentType, without the
	 * card, identity, phone or token fields, and returns the response body. Its headers are built
	 * locally rather than taken from the pool manager.
	 */
	public static String makeRequestInitInicisPurchase(Context applicationContext, ContentProviderBase store, CommonStructure.PurchaseRequestInfo requestInfo) throws IOException
	{
		String resultInfo;
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), HTTP_CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(client.getParams(), HTTP_CONNECTION_TIMEOUT);
		
		HttpPost postRequest = new HttpPost(store.getStoreUrl(true) + "/order/method/initInicisPurchase");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("access_token",	store.getAccess_token()));
		params.add(new BasicNameValuePair("shopId", 		store.getShopId()));
		params.add(new BasicNameValuePair("channelId", 		store.getChannelId()));							
		params.add(new BasicNameValuePair("deviceId", 		store.getDeviceId()));
		params.add(new BasicNameValuePair("deviceUid", 		store.getDeviceUidForPostReq()));	
		params.add(new BasicNameValuePair("osVersion",		store.getOsVersion()));
		params.add(new BasicNameValuePair("appVersion",		store.getAppVersion()));
		params.add(new BasicNameValuePair("userAgent",		store.getUserAgent()));
		params.add(new BasicNameValuePair("userId", 		store.getUserId()));					
		params.add(new BasicNameValuePair("paymentType", 	requestInfo.paymentType));
		params.add(new BasicNameValuePair("productId", 		Integer.toString(requestInfo.productId)));
		params.add(new BasicNameValuePair("pricingTypeCode", requestInfo.pricingTypeCode));
		params.add(new BasicNameValuePair("promotionYn",	requestInfo.promotionYn));
		params.add(new BasicNameValuePair("languageCode",	store.getLanguageCode()));
		
		if(requestInfo.promotionYn != null){
			if(requestInfo.promotionYn.equals("N")){
				if(requestInfo.paymentMethodAmount.size() > 0)
				{
					for(int i=0; i<requestInfo.paymentMethodAmount.size(); i++)
					{
						params.add(new BasicNameValuePair("paymentMethodAmount",	requestInfo.paymentMethodAmount.get(i)));
					}
				}
			}else{
				params.add(new BasicNameValuePair("promotionId", 		Integer.toString(requestInfo.promotionId)));
			}
		}

		// As in makeRequestPurchase, reRentalYn is included only for "Y".
		if(requestInfo.reRentalYn != null && requestInfo.reRentalYn.equals("Y"))
			params.add(new BasicNameValuePair("reRentalYn", 		requestInfo.reRentalYn));
		
		String mcc = null;
		String mnc = null;
		String csc = null;
		
		if(ConfigManager.checkNowInsertedSIMCard(applicationContext))
		{		
			mcc = store.getMcc();
			mnc = store.getMnc();
			
			if(mcc != null && !mcc.equals("") && mnc != null && !mnc.equals(""))
			{
				params.add(new BasicNameValuePair("mcc", 		mcc));	
				params.add(new BasicNameValuePair("mnc", 		mnc));	
			}
		}

		csc = store.getCsc();
		if(csc != null && !csc.equals(""))
		{
			params.add(new BasicNameValuePair("csc", 		csc));	
		}
		params.add(new BasicNameValuePair("reqAppTypeCode",	"03"));
		
		// This trace mostly uses "=" without spaces and records userAgent as it is, without
		// encryption.
		String urlString = store.getStoreUrl(true) + "/order/method/initInicisPurchase;access_token="+store.getAccess_token()+";shopId="+store.getShopId()+";channelId="+store.getChannelId()+";deviceId="+store.getDeviceId()+";deviceUid="+store.getDeviceUidForPostReq()
				+";osVersion="+store.getOsVersion()+";appVersion="+store.getAppVersion()+";userAgent="+store.getUserAgent()+";userId="+store.getUserId()
				+";paymentType="+requestInfo.paymentType+";productId="+requestInfo.productId+";pricingTypeCode="+requestInfo.pricingTypeCode
				+";promotionYn="+requestInfo.promotionYn+";languageCode= "+ store.getLanguageCode();
		
		if(requestInfo.promotionYn != null){
			if(requestInfo.promotionYn.equals("N")){
				if(requestInfo.paymentMethodAmount.size() > 0)
				{
					for(int i=0; i<requestInfo.paymentMethodAmount.size(); i++)
					{
						urlString += ";paymentMethodAmount = " + requestInfo.paymentMethodAmount.get(i);
					}
				}
			}else{
				urlString += ";promotionId=" + requestInfo.promotionId;
			}
		}
		
		if(requestInfo.reRentalYn != null && requestInfo.reRentalYn.equals("Y"))
			urlString += ";reRentalYn = " + requestInfo.reRentalYn;
		
		// The trace applies the same both-present rule for mcc and mnc as the form.
		if(mcc != null && !mcc.equals("") && mnc != null && !mnc.equals(""))
		{
			urlString += ";mcc = " + mcc;	
			urlString += ";mnc = " + mnc;		
		}

		if(csc != null && !csc.equals(""))
		{
			urlString += ";csc = " + csc;
		}
		Utils.reqGetHttpTrace("initInicisPurchase", urlString, store, null);

		UrlEncodedFormEntity httpBody = new UrlEncodedFormEntity(params);
		postRequest.setEntity(httpBody);
		
		HeaderGroup headerGroup = new HeaderGroup();
		headerGroup.addHeader(new BasicHeader("User-Agent", HttpClientPoolManager.getUAString()));
		headerGroup.addHeader(new BasicHeader("Accept", "*/*"));
		postRequest.setHeaders(headerGroup.getAllHeaders());

		HttpResponse resp = client.execute(postRequest);

		HttpEntity entityResponse = resp.getEntity();
		InputStream is = entityResponse.getContent();

		resultInfo = Utils.convertIsToString(is);

		return resultInfo;
	}
	/**
	 * Confirms an Inicis order by orderId and returns the response body. It sends no deviceUid and
	 * uses the same two locally built headers as the init call.
	 */
	public static String makeRequestConfirmInicisPurchase(ContentProviderBase store, long orderId, String initToken, String completeUrl) throws IOException
	{
		String resultInfo;
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), HTTP_CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(client.getParams(), HTTP_CONNECTION_TIMEOUT);
		
		HttpPost postRequest = new HttpPost(store.getStoreUrl(true) + "/order/method/confirmInicisPurchase");
				
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("access_token",	store.getAccess_token()));
		params.add(new BasicNameValuePair("shopId", 		store.getShopId()));
		params.add(new BasicNameValuePair("channelId", 		store.getChannelId()));							
		params.add(new BasicNameValuePair("deviceId", 		store.getDeviceId()));
		params.add(new BasicNameValuePair("userId", 		store.getUserId()));					
		params.add(new BasicNameValuePair("orderId", 		Long.toString(orderId)));
		params.add(new BasicNameValuePair("languageCode",	store.getLanguageCode()));
		
		// A null or empty token or URL leaves that field out of the form instead of sending it
		// blank.
		if(initToken != null && !initToken.equals(""))
			params.add(new BasicNameValuePair("initToken", 		initToken));
		if(completeUrl != null && !completeUrl.equals(""))
			params.add(new BasicNameValuePair("completeUrl", 		completeUrl));

		params.add(new BasicNameValuePair("reqAppTypeCode",	"03"));
		
		String urlString = store.getStoreUrl(true) + "/order/method/confirmInicisPurchase;access_token="+store.getAccess_token()+";shopId="+store.getShopId()+";channelId="+store.getChannelId()+";deviceId="+store.getDeviceId()
				+";userId="+store.getUserId()+";orderId="+orderId+";languageCode="+ store.getLanguageCode();
		
		if(initToken != null && !initToken.equals(""))
			urlString += ";initToken = " + initToken;
	
		if(completeUrl != null && !completeUrl.equals(""))
			urlString += ";completeUrl = " + completeUrl;

		Utils.reqGetHttpTrace("confirmInicisPurchase", urlString, store, null);

		UrlEncodedFormEntity httpBody = new UrlEncodedFormEntity(params);
		postRequest.setEntity(httpBody);

		HeaderGroup headerGroup = new HeaderGroup();
		headerGroup.addHeader(new BasicHeader("User-Agent", HttpClientPoolManager.getUAString()));
		headerGroup.addHeader(new BasicHeader("Accept", "*/*"));
		postRequest.setHeaders(headerGroup.getAllHeaders());

		HttpResponse resp = client.execute(postRequest);

		HttpEntity entityResponse = resp.getEntity();
		InputStream is = entityResponse.getContent();

		resultInfo = Utils.convertIsToString(is);

		return resultInfo;
	}
	
	/**
	 * Sends one archive command for several items at once and returns the response body. The item
	 * list is flattened into three comma-separated strings whose positions line up, so the nth
	 * value in each string comes from the nth info entry.
	 */
	public static String makeRequestArchive(ContentProviderBase store, ArrayList<CommonStructure.ArchiveRequestInfo> info, String archiveCmd) throws IOException 
	{
		String resultInfo;
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), HTTP_CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(client.getParams(), HTTP_CONNECTION_TIMEOUT);
		
		HttpPost postRequest = new HttpPost(store.getStoreUrl(true) + "/member/archive");
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		String orderIds = "";
		String orderItemIds = "";
		String productIds = "";
		
		// Only the last entry gets no trailing comma: entries with orderIds 11 and 12 give "11,"
		// then "11,12". An empty list leaves all three strings empty, and they are still sent.
		for(int idx=0; idx<info.size(); idx++)
		{
			if(idx == info.size() - 1) {
				orderIds += info.get(idx).orderId;
				orderItemIds += info.get(idx).orderItemId;
				productIds += info.get(idx).productId;
			}
			else {
				orderIds += info.get(idx).orderId + ",";
				orderItemIds += info.get(idx).orderItemId + ",";
				productIds += info.get(idx).productId + ",";
			}
		}
		
		params.add(new BasicNameValuePair("access_token",	store.getAccess_token()));
		params.add(new BasicNameValuePair("shopId", 		store.getShopId()));
		params.add(new BasicNameValuePair("channelId", 		store.getChannelId()));								
		params.add(new BasicNameValuePair("userId", 		store.getUserId()));					
		// archiveCmd is passed through unchanged; this method does not check its value.
		params.add(new BasicNameValuePair("archiveCmd", 	archiveCmd));
		params.add(new BasicNameValuePair("orderId", 		orderIds));
		params.add(new BasicNameValuePair("orderItemId", 	orderItemIds));
		params.add(new BasicNameValuePair("productId", 		productIds));
		params.add(new BasicNameValuePair("languageCode",	store.getLanguageCode()));
		
		String urlString = store.getStoreUrl(true) + "/order/member/archive;access_token = " + store.getAccess_token()
				+";shopId = "+store.getShopId()+";channelId = "+store.getChannelId()+";userId = "+store.getUserId()
				+";archiveCmd = " + archiveCmd + ";orderId = " + orderIds 
				+";orderItemId = " + orderItemIds + ";productId = " + productIds 
				+";languageCode = "+ store.getLanguageCode();
		
		Utils.reqGetHttpTrace("archive", urlString, store, null);

		UrlEncodedFormEntity httpBody = new UrlEncodedFormEntity(params);
		postRequest.setEntity(httpBody);
		
		HttpClientPoolManager clientManager = HttpClientPoolManager.getInstance();
		HeaderGroup headerGroup = clientManager.getDefaultHeaderGroupMediaHubPost();
		postRequest.setHeaders(headerGroup.getAllHeaders());

		HttpResponse resp = client.execute(postRequest);

		HttpEntity entityResponse = resp.getEntity();
		InputStream is = entityResponse.getContent();

		resultInfo = Utils.convertIsToString(is);

		return resultInfo;
	}
	
	/**
	 * Registers the license due date for an item's first play and returns the response body. It
	 * passes false to getStoreUrl where the order calls above pass true, and sends no channelId.
	 */
	public static String makeRequestRegisterFirstPlayExpiration(ContentProviderBase store, CommonStructure.RegisterFirstPlayExpirationInfo requestInfo) throws IOException {
		String resultInfo;
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), HTTP_CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(client.getParams(), HTTP_CONNECTION_TIMEOUT);
		
		HttpPost postRequest = new HttpPost(store.getStoreUrl(false) + "/order/registerFirstPlayExpiration");
				
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("access_token",		store.getAccess_token()));
		params.add(new BasicNameValuePair("shopId", 			store.getShopId()));
		params.add(new BasicNameValuePair("deviceId", 			store.getDeviceId()));
		params.add(new BasicNameValuePair("deviceUid", 			store.getDeviceUidForPostReq()));
		params.add(new BasicNameValuePair("userId", 			store.getUserId()));					
		params.add(new BasicNameValuePair("orderId", 			Long.toString(requestInfo.orderId)));
		params.add(new BasicNameValuePair("orderItemId", 		Long.toString(requestInfo.orderItemId)));
		params.add(new BasicNameValuePair("productId", 			Integer.toString(requestInfo.productId)));
		params.add(new BasicNameValuePair("videoAttrTypeCode", 	requestInfo.videoAttrTypeCode));
		// licenseDueDate is sent as the caller's string; no date formatting happens here.
		params.add(new BasicNameValuePair("licenseDueDate",		requestInfo.licenseDueDate));
		params.add(new BasicNameValuePair("languageCode",		store.getLanguageCode()));
		
		String urlString = store.getStoreUrl(false) + "/order/registerFirstPlayExpiration;access_token = "+store.getAccess_token()+";shopId = "+store.getShopId()+";deviceId = "+store.getDeviceId()+ 
		";deviceUid = "+store.getDeviceUidForPostReq()+";userId = "+store.getUserId()+";orderId = "+Long.toString(requestInfo.orderId) + ";orderItemId = "+Long.toString(requestInfo.orderItemId)
		+";productId = "+requestInfo.productId+";videoAttrTypeCode = "+requestInfo.videoAttrTypeCode+";licenseDueDate = "+requestInfo.licenseDueDate+";languageCode = "+store.getLanguageCode();
		
		// Traced under the method's own name rather than the short endpoint name the other calls
		// use.
		Utils.reqGetHttpTrace("makeRequestRegisterFirstPlayExpiration", urlString, store, null);

		UrlEncodedFormEntity httpBody = new UrlEncodedFormEntity(params);
		postRequest.setEntity(httpBody);

		HttpClientPoolManager clientManager = HttpClientPoolManager.getInstance();
		HeaderGroup headerGroup = clientManager.getDefaultHeaderGroupMediaHubPost();
		postRequest.setHeaders(headerGroup.getAllHeaders());
		
		HttpResponse resp = client.execute(postRequest);

		HttpEntity entityResponse = resp.getEntity();
		InputStream is = entityResponse.getContent();

		resultInfo = Utils.convertIsToString(is);
		return resultInfo;
	}

	/**
	 * 결제 결과 전송 
	 * 결제 결과를 서버에 전달한다.
	 * @param paymentResult 결제 결과 정보
	 * @param paymentSignature 결제 결과 서명
	 * @return 서버 응답 본문
	 * @throws IOException 
	 */
	public static String makeRequestPaymentResult(ContentProviderBase store, String paymentResult, String paymentSignature) throws IOException {
	    String resultInfo;
		
		HttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), HTTP_CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(client.getParams(), HTTP_CONNECTION_TIMEOUT);
		
	    // Like registerFirstPlayExpiration, the base comes from getStoreUrl(false).
	    HttpPost postRequest = new HttpPost(store.getStoreUrl(false) + "/order/method/paymentResult");
        
        // The trace appends the whole paymentResult text after the path, joined by ";".
        String urlString = store.getStoreUrl(false) + "/order/method/paymentResult;" + paymentResult;
        
		Utils.reqGetHttpTrace("makeRequestPaymentResult", urlString, store, null);
		
        // The body is one UTF-8 text entity, not form fields, so no parameter encoding is applied.
        StringEntity httpBody = new StringEntity(paymentResult, "UTF-8");	// 단말에서 받은 그대로 전달한다.
        postRequest.setEntity(httpBody);

        HttpClientPoolManager clientManager = HttpClientPoolManager.getInstance();
		// The signature is passed to getDefaultHeaderGroupPaymentResult with a fixed second
		// argument, and the request carries only the headers that group returns instead of the
		// MediaHub post defaults.
		HeaderGroup headerGroup = clientManager.getDefaultHeaderGroupPaymentResult(paymentSignature, "YOUR_PAYMENT_DEVICE_ID");
		postRequest.setHeaders(headerGroup.getAllHeaders());

        HttpResponse resp = client.execute(postRequest);

		HttpEntity entityResponse = resp.getEntity();
		InputStream is = entityResponse.getContent();
		resultInfo = Utils.convertIsToString(is);

		return resultInfo;
	}
	
	/**
	 * Value in milliseconds, used for both connect and socket timeouts.
	 */
	private static final int HTTP_CONNECTION_TIMEOUT = 60000;
}
