/*
 * Builds the account-related form POSTs and returns each reply body as a string. Every store
 * request starts from commonPairs, which puts the shared fields first and can add the user id. The
 * caller then appends its own fields, and postStore adds the store base url, logs a trace named
 * after the last path segment and hands off to post. The two token requests skip commonPairs and
 * postStore and call post directly with the token endpoint. No state is shared: each call builds
 * its own list and its own HTTP client, so the methods can run in any order, and each blocks until
 * the reply has been read.
 */
package com.samsung.videohub.sp.request.post;

import android.content.Context;

import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.config.ConfigManager;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.sec.msc.android.common.http.HttpClientPoolManager;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.common.utils.MediaHubUtils;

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
 * Account requests. The token requests go to the account server's token endpoint; the others
 * POST a form to the store and return the reply body. The device uid travels in its encrypted
 * form (ContentProviderBase.getDeviceUidForPostReq).
 */
public class PostAccountService {

	/**
	 * Exchanges the account app's authorization code for an access token.
	 */
	public static String makeRequestAuthAccessToken(String authCode) throws IOException {
		// The four fields follow the OAuth 2.0 authorization-code grant: grant_type, code,
		// client_id and client_secret.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("grant_type", "authorization_code"));
		nameValuePairs.add(new BasicNameValuePair("code", authCode));
		nameValuePairs.add(new BasicNameValuePair("client_id", MediaHubUtils.getAppId()));
		nameValuePairs.add(new BasicNameValuePair("client_secret", "YOUR_CLIENT_SECRET"));

		Utils.LogI("VideoHubParser", "makeRequestAuthAccessToken " + YosemiteConfig.mSamsungAccountGetAccessTokenUrl);
		// This request is not traced through Utils.reqGetHttpTrace, because it bypasses postStore;
		// only the endpoint url is logged.
		return post(YosemiteConfig.mSamsungAccountGetAccessTokenUrl, nameValuePairs);
	}

	/**
	 * Uses the OAuth 2.0 refresh_token grant against the same endpoint and the same client fields
	 * as makeRequestAuthAccessToken.
	 */
	public static String makeRequestAuthAccessTokenAndRefreshToken(ContentProviderBase src, String refresh_Token)
			throws IOException {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("grant_type", "refresh_token"));
		nameValuePairs.add(new BasicNameValuePair("refresh_token", refresh_Token));
		nameValuePairs.add(new BasicNameValuePair("client_id", MediaHubUtils.getAppId()));
		nameValuePairs.add(new BasicNameValuePair("client_secret", "YOUR_CLIENT_SECRET"));

		Utils.LogI("VideoHubParser", "makeRequestAuthAccessTokenAndRefreshToken " + YosemiteConfig.mSamsungAccountGetAccessTokenUrl);
		return post(YosemiteConfig.mSamsungAccountGetAccessTokenUrl, nameValuePairs);
	}

	/**
	 * Signs the user in to the store with the account access token; mcc/mnc go along while a SIM
	 * is inserted.
	 */
	public static String makeRequestSignIn(Context context, ContentProviderBase src, String user_Token) throws IOException {
		// Called without userId, so the account is named in this form only by the userToken field.
		List<NameValuePair> nameValuePairs = commonPairs(src, false);
		nameValuePairs.add(new BasicNameValuePair("deviceUid", src.getDeviceUidForPostReq()));
		nameValuePairs.add(new BasicNameValuePair("userToken", user_Token));
		nameValuePairs.add(new BasicNameValuePair("osVersion", src.getOsVersion()));
		nameValuePairs.add(new BasicNameValuePair("appVersion", src.getAppVersion()));
		// addMccMnc appends mcc and mnc only under its own conditions, so the form may end right
		// after appVersion.
		addMccMnc(context, src, nameValuePairs);
		// Traced under the name "signIn", the text after the last slash of the path.
		return postStore(src, "/member/method/signIn", nameValuePairs);
	}

	public static String makeRequestCheckNewEpisode(ContentProviderBase src) throws IOException {
		// Sends only the common fields, userId included, and nothing specific to the request.
		return postStore(src, "/member/method/checkNewEpisode", commonPairs(src, true));
	}

	public static String makeRequestRegisterCard(ContentProviderBase src, CommonStructure.CardRequestInfo uiData)
			throws IOException {
		List<NameValuePair> nameValuePairs = commonPairs(src, true);
		// paymentMethodId is an int and is sent as decimal text; the other card fields are added
		// exactly as they are held in uiData.
		nameValuePairs.add(new BasicNameValuePair("paymentMethodId", Integer.toString(uiData.paymentMethodId)));
		nameValuePairs.add(new BasicNameValuePair("cardTypeCode", uiData.cardTypeCode));
		nameValuePairs.add(new BasicNameValuePair("cardNumber", uiData.cardNumber));
		nameValuePairs.add(new BasicNameValuePair("expiryMonth", uiData.expiryMonth));
		nameValuePairs.add(new BasicNameValuePair("expiryYear", uiData.expiryYear));
		nameValuePairs.add(new BasicNameValuePair("cvvCode", uiData.cvvCode));
		nameValuePairs.add(new BasicNameValuePair("nameOnCard", uiData.nameOnCard));
		nameValuePairs.add(new BasicNameValuePair("address", uiData.address));
		nameValuePairs.add(new BasicNameValuePair("city", uiData.city));
		nameValuePairs.add(new BasicNameValuePair("state", uiData.state));
		nameValuePairs.add(new BasicNameValuePair("zipCode", uiData.zipCode));
		return postStore(src, "/member/method/registerCard", nameValuePairs);
	}

	/**
	 * Registers a voucher (redeem id), optionally for the product being bought.
	 */
	public static String makeRequestRegisterGiftCard(ContentProviderBase src, String redeemId, int productId,
			String pricingTypeCode) throws IOException {
		List<NameValuePair> nameValuePairs = commonPairs(src, true);
		nameValuePairs.add(new BasicNameValuePair("redeemId", redeemId));
		// No branch drops a field: productId and pricingTypeCode are sent in every call, so any
		// "no product" case rests entirely on the values the caller passes.
		nameValuePairs.add(new BasicNameValuePair("productId", Integer.toString(productId)));
		nameValuePairs.add(new BasicNameValuePair("pricingTypeCode", pricingTypeCode));
		return postStore(src, "/member/method/registerGiftCard", nameValuePairs);
	}

	public static String makeRequestDeletePaymentMethods(ContentProviderBase src, long userPaymentMethodId,
			String promotionId) throws IOException {
		List<NameValuePair> nameValuePairs = commonPairs(src, true);
		// The id is a long and is sent as decimal text, for example 1234567890123 becomes
		// "1234567890123".
		nameValuePairs.add(new BasicNameValuePair("userPaymentMethodId", Long.toString(userPaymentMethodId)));
		// promotionId is the only optional field in this class: when it is null the pair is left
		// out entirely rather than sent empty.
		if (promotionId != null) {
			nameValuePairs.add(new BasicNameValuePair("promotionId", promotionId));
		}
		return postStore(src, "/member/method/deletePaymentMethod", nameValuePairs);
	}

	/**
	 * Registers this device to the signed-in user.
	 */
	public static String makeRequestRegisterDevice(Context context, ContentProviderBase src) throws IOException {
		List<NameValuePair> nameValuePairs = commonPairs(src, true);
		// The device is identified by both the common deviceId and the encrypted uid, and the SIM
		// rule of sign-in applies to mcc and mnc.
		nameValuePairs.add(new BasicNameValuePair("deviceUid", src.getDeviceUidForPostReq()));
		addMccMnc(context, src, nameValuePairs);
		return postStore(src, "/member/method/registerDevice", nameValuePairs);
	}

	/**
	 * Renames the device deviceUid (model deviceId) to deviceNickname.
	 */
	public static String makeRequestEditDeviceInfo(ContentProviderBase src, String deviceType, String deviceUid,
			String deviceId, String deviceNickname) throws IOException {
		List<NameValuePair> nameValuePairs = commonPairs(src, true);
		// The device being edited is named by the target* fields, while the common deviceId still
		// comes from src.
		nameValuePairs.add(new BasicNameValuePair("deviceTypeCode", deviceType));
		nameValuePairs.add(new BasicNameValuePair("targetDeviceUid", deviceUid));
		nameValuePairs.add(new BasicNameValuePair("targetDeviceId", deviceId));
		nameValuePairs.add(new BasicNameValuePair("deviceNickname", deviceNickname));
		return postStore(src, "/member/method/editDevice", nameValuePairs);
	}

	/**
	 * Removes the device deleteDeviceUid from the account oldUserID.
	 */
	public static String makeRequestRemoveDeviceInfo(ContentProviderBase src, String deviceType, String deleteDeviceUid,
			String oldUserID) throws IOException {
		// commonPairs is asked for no userId so that the next line can add oldUserID instead; the
		// form then carries exactly one userId, the caller's, not src's.
		List<NameValuePair> nameValuePairs = commonPairs(src, false);
		nameValuePairs.add(new BasicNameValuePair("userId", oldUserID));
		nameValuePairs.add(new BasicNameValuePair("deviceUid", src.getDeviceUidForPostReq()));
		nameValuePairs.add(new BasicNameValuePair("deviceTypeCode", deviceType));
		nameValuePairs.add(new BasicNameValuePair("targetDeviceUid", deleteDeviceUid));
		return postStore(src, "/member/method/removeDevice", nameValuePairs);
	}

	/**
	 * The store's notices for this user and device.
	 */
	public static String makeRequestGetNotification(Context context, ContentProviderBase src) throws IOException {
		// userId is sent unless Utils.checkFirstSignIn(context) returns true; on true the form
		// carries only the common fields without userId, plus deviceUid.
		List<NameValuePair> nameValuePairs = commonPairs(src, !Utils.checkFirstSignIn(context));
		nameValuePairs.add(new BasicNameValuePair("deviceUid", src.getDeviceUidForPostReq()));
		return postStore(src, "/member/method/getNotification", nameValuePairs);
	}

	/**
	 * Returns a new mutable list on each call so callers can append to it. The order is
	 * access_token, shopId, channelId, deviceId, languageCode, then userId when withUserId is
	 * true, and every value is read from src at call time.
	 */
	private static List<NameValuePair> commonPairs(ContentProviderBase src, boolean withUserId) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("access_token", src.getAccess_token()));
		nameValuePairs.add(new BasicNameValuePair("shopId", src.getShopId()));
		nameValuePairs.add(new BasicNameValuePair("channelId", src.getChannelId()));
		nameValuePairs.add(new BasicNameValuePair("deviceId", src.getDeviceId()));
		nameValuePairs.add(new BasicNameValuePair("languageCode", src.getLanguageCode()));
		if (withUserId) {
			nameValuePairs.add(new BasicNameValuePair("userId", src.getUserId()));
		}
		return nameValuePairs;
	}

	/**
	 * Adds nothing unless ConfigManager.checkNowInsertedSIMCard returns true.
	 */
	private static void addMccMnc(Context context, ContentProviderBase src, List<NameValuePair> nameValuePairs) {
		if (ConfigManager.checkNowInsertedSIMCard(context)) {
			String mcc = src.getMcc();
			String mnc = src.getMnc();
			// Both values must be non-null and non-empty, or neither is added, so the store never
			// receives mcc without mnc.
			if (mcc != null && !mcc.equals("") && mnc != null && !mnc.equals("")) {
				nameValuePairs.add(new BasicNameValuePair("mcc", mcc));
				nameValuePairs.add(new BasicNameValuePair("mnc", mnc));
			}
		}
	}

	private static String postStore(ContentProviderBase src, String path, List<NameValuePair> nameValuePairs)
			throws IOException {
		// The path is joined to the base url without a separator, so every path passed in begins
		// with "/".
		String url = src.getStoreUrl(true) + path;
		// The trace name is the text after the last slash, for example
		// "/member/method/registerCard" gives "registerCard".
		Utils.reqGetHttpTrace(path.substring(path.lastIndexOf('/') + 1), url, src, null);
		return post(url, nameValuePairs);
	}

	private static String post(String url, List<NameValuePair> nameValuePairs) throws IOException {
		// A new client is made for every request, with 60000 ms for both the connect timeout and
		// the read timeout.
		HttpClient httpclient = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 60000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 60000);

		HttpPost httpPost = new HttpPost(url);
		// The pairs are form-encoded as UTF-8 in the order the list was built.
		httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		// setHeaders replaces any headers already on the request with the shared default POST
		// header group.
		httpPost.setHeaders(HttpClientPoolManager.getInstance().getDefaultHeaderGroupMediaHubPost().getAllHeaders());

		// A network failure or timeout raises IOException to the caller. The HTTP status is not
		// examined, so the body of an error reply is returned just like the body of a successful
		// one.
		HttpResponse response = httpclient.execute(httpPost);
		HttpEntity entityResponse = response.getEntity();
		InputStream is = entityResponse.getContent();
		return Utils.convertIsToString(is);
	}
}
