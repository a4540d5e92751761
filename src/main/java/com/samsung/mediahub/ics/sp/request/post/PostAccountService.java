/*
 * Sends account and store-member requests as URL-encoded POST forms and returns each reply body as
 * a string. Every store method starts from commonPairs, which fills the caller's access token,
 * shop, channel, device and language, and usually the user id. The method then appends its own
 * fields and passes the list to postStore. postStore builds the store URL, writes a trace entry
 * and calls post, where the HTTP exchange happens. The two token methods skip commonPairs and
 * postStore and call post directly with the account token URL. The class keeps no state; all
 * session values are read from the ContentProviderBase given to each call.
 */
package com.samsung.mediahub.ics.sp.request.post;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.sec.msc.android.common.http.HttpClientPoolManager;
import com.sec.msc.android.common.utils.MediaHubUtils;
import com.sec.msc.android.common.util.YosemiteConfig;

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
 * POST a form to the store and return the reply body. makepopupNotShowConfirm only builds the
 * GET URL, which the caller fetches.
 */
public class PostAccountService {

	/**
	 * Exchanges the account app's authorization code for an access token.
	 */
	public static String makeRequestAuthAccessToken(String regUid) throws IOException {
		// regUid is sent unchanged as the authorization code. The whole reply from the token URL
		// comes back unparsed, so the caller reads the token out of it.
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("grant_type", "authorization_code"));
		nameValuePairs.add(new BasicNameValuePair("code", regUid));
		nameValuePairs.add(new BasicNameValuePair("client_id", MediaHubUtils.getAppId()));
		nameValuePairs.add(new BasicNameValuePair("client_secret", "YOUR_CLIENT_SECRET"));

		// Only the target URL is logged; the form fields, including the code, do not appear in the
		// log line.
		Utils.LogI("MediaHubParser", "makeRequestAuthAccessToken " + YosemiteConfig.mSamsungAccountGetAccessTokenUrl);
		return post(YosemiteConfig.mSamsungAccountGetAccessTokenUrl, nameValuePairs);
	}

	/**
	 * Posts to the same token URL as makeRequestAuthAccessToken. It differs only in grant_type
	 * "refresh_token" and in carrying the earlier refresh token where the other carries a code.
	 */
	public static String makeRequestAuthAccessTokenAndRefreshToken(ContentProviderBase contentProviderBase,
			String refresh_Token) throws IOException {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("grant_type", "refresh_token"));
		nameValuePairs.add(new BasicNameValuePair("refresh_token", refresh_Token));
		nameValuePairs.add(new BasicNameValuePair("client_id", MediaHubUtils.getAppId()));
		nameValuePairs.add(new BasicNameValuePair("client_secret", "YOUR_CLIENT_SECRET"));

		Utils.LogI("MediaHubParser", "makeRequestAuthAccessTokenAndRefreshToken " + YosemiteConfig.mSamsungAccountGetAccessTokenUrl);
		return post(YosemiteConfig.mSamsungAccountGetAccessTokenUrl, nameValuePairs);
	}

	public static String makepopupNotShowConfirm(ContentProviderBase contentProviderBase, int popupID) {
		// The query fields follow the order of commonPairs with the user id, then popupId is
		// added. The values are joined by plain string concatenation. The URL is recorded as a GET
		// trace and returned without being fetched here.
		String accountRequest = contentProviderBase.getStoreUrl(true)
				+ "/member/method/popupNotShowConfirm?access_token="
				+ contentProviderBase.getAccess_token() + "&shopId="
				+ contentProviderBase.getShopId() + "&channelId="
				+ contentProviderBase.getChannelId() + "&deviceId="
				+ contentProviderBase.getDeviceId() + "&userId="
				+ contentProviderBase.getUserId() + "&popupId=" + popupID
				+ "&languageCode=" + contentProviderBase.getLanguageCode();
		Utils.reqGetHttpTrace("popupNotShowConfirm", accountRequest, contentProviderBase, null);
		return accountRequest;
	}

	/**
	 * Signs the user in to the store with the account access token.
	 */
	public static String makeRequestSignIn(ContentProviderBase contentProviderBase, String user_Token) throws IOException {
		// withUserId is false, so the form has no userId. The user is instead carried by
		// userToken, next to the device uid and the OS and app versions.
		List<NameValuePair> nameValuePairs = commonPairs(contentProviderBase, false);
		nameValuePairs.add(new BasicNameValuePair("deviceUid", contentProviderBase.getDeviceUid()));
		nameValuePairs.add(new BasicNameValuePair("userToken", user_Token));
		nameValuePairs.add(new BasicNameValuePair("osVersion", contentProviderBase.getOsVersion()));
		nameValuePairs.add(new BasicNameValuePair("appVersion", contentProviderBase.getAppVersion()));
		return postStore(contentProviderBase, "/member/method/signIn", nameValuePairs);
	}

	public static String makeRequestCheckNewEpisode(ContentProviderBase contentProviderBase) throws IOException {
		// The common fields, user id included, are the whole request body.
		return postStore(contentProviderBase, "/member/method/checkNewEpisode", commonPairs(contentProviderBase, true));
	}

	public static String makeRequestRegisterCard(ContentProviderBase contentProviderBase,
			CommonStructure.CardRequestInfo uiData) throws IOException {
		// Every card field is copied from uiData as it is. paymentMethodId is the only number and
		// is sent as its decimal string, so 3 becomes "3".
		List<NameValuePair> nameValuePairs = commonPairs(contentProviderBase, true);
		nameValuePairs.add(new BasicNameValuePair("paymentMethodId", Integer.toString(uiData.paymentMethodId)));
		nameValuePairs.add(new BasicNameValuePair("cardTypeCode", uiData.cardTypeCode));
		nameValuePairs.add(new BasicNameValuePair("cardNumber", uiData.cardNumber));
		nameValuePairs.add(new BasicNameValuePair("expiryMonth", uiData.expiryMonth));
		nameValuePairs.add(new BasicNameValuePair("expiryYear", uiData.expiryYear));
		nameValuePairs.add(new BasicNameValuePair("nameOnCard", uiData.nameOnCard));
		nameValuePairs.add(new BasicNameValuePair("address", uiData.address));
		nameValuePairs.add(new BasicNameValuePair("city", uiData.city));
		nameValuePairs.add(new BasicNameValuePair("state", uiData.state));
		nameValuePairs.add(new BasicNameValuePair("zipCode", uiData.zipCode));
		return postStore(contentProviderBase, "/member/method/registerCard", nameValuePairs);
	}

	/**
	 * Registers a voucher (redeem id), optionally for the product being bought.
	 */
	public static String makeRequestRegisterGiftCard(ContentProviderBase contentProviderBase, String redeemId,
			int productId, String pricingTypeCode) throws IOException {
		// productId and pricingTypeCode are always added to the form, whatever values the caller
		// passes.
		List<NameValuePair> nameValuePairs = commonPairs(contentProviderBase, true);
		nameValuePairs.add(new BasicNameValuePair("redeemId", redeemId));
		nameValuePairs.add(new BasicNameValuePair("productId", Integer.toString(productId)));
		nameValuePairs.add(new BasicNameValuePair("pricingTypeCode", pricingTypeCode));
		return postStore(contentProviderBase, "/member/method/registerGiftCard", nameValuePairs);
	}

	public static String makeRequestEditCard(ContentProviderBase contentProviderBase, String useNickName,
			int userPayId) throws IOException {
		List<NameValuePair> nameValuePairs = commonPairs(contentProviderBase, true);
		// userPayId identifies the stored payment method. editCard and deletePaymentMethod both
		// name it through the same userPaymentMethodId field.
		nameValuePairs.add(new BasicNameValuePair("userPaymentMethodId", Integer.toString(userPayId)));
		nameValuePairs.add(new BasicNameValuePair("nickName", useNickName));
		return postStore(contentProviderBase, "/member/method/editCard", nameValuePairs);
	}

	public static String makeRequestDeletePaymentMethods(ContentProviderBase contentProviderBase, int userPayId)
			throws IOException {
		List<NameValuePair> nameValuePairs = commonPairs(contentProviderBase, true);
		nameValuePairs.add(new BasicNameValuePair("userPaymentMethodId", Integer.toString(userPayId)));
		return postStore(contentProviderBase, "/member/method/deletePaymentMethod", nameValuePairs);
	}

	/**
	 * Removes the device targetDeviceId (a device uid) from the account regUid.
	 */
	public static String makeRequestRemoveDeviceInfo(ContentProviderBase contentProviderBase, String targetDeviceId,
			String regUid) throws IOException {
		// withUserId is false because userId is added on the next line from regUid. This way the
		// form carries the field once, with the account given by the caller.
		List<NameValuePair> nameValuePairs = commonPairs(contentProviderBase, false);
		nameValuePairs.add(new BasicNameValuePair("userId", regUid));
		nameValuePairs.add(new BasicNameValuePair("deviceUid", contentProviderBase.getDeviceUid()));
		nameValuePairs.add(new BasicNameValuePair("targetDeviceUid", targetDeviceId));
		return postStore(contentProviderBase, "/member/method/removeDevice", nameValuePairs);
	}

	public static String makeRequestRegisterDevice(ContentProviderBase contentProviderBase) throws IOException {
		// Registers the calling device itself; its own deviceUid is the only field added to the
		// common ones.
		List<NameValuePair> nameValuePairs = commonPairs(contentProviderBase, true);
		nameValuePairs.add(new BasicNameValuePair("deviceUid", contentProviderBase.getDeviceUid()));
		return postStore(contentProviderBase, "/member/method/registerDevice", nameValuePairs);
	}

	/**
	 * Renames the device oDu (device uid) of model dname to nickname.
	 */
	public static String makeRequestEditDeviceInfo(ContentProviderBase contentProviderBase, String oDu,
			String dname, String nickname) throws IOException {
		List<NameValuePair> nameValuePairs = commonPairs(contentProviderBase, true);
		// oDu goes to targetDeviceUid and dname to targetDeviceId. The nickname is the new name
		// for that device.
		nameValuePairs.add(new BasicNameValuePair("targetDeviceUid", oDu));
		nameValuePairs.add(new BasicNameValuePair("targetDeviceId", dname));
		nameValuePairs.add(new BasicNameValuePair("deviceNickname", nickname));
		return postStore(contentProviderBase, "/member/method/editDevice", nameValuePairs);
	}

	/**
	 * Builds a new mutable list on every call, so each caller can append its own fields without
	 * affecting other requests. The fields are added in a fixed order, and userId comes last only
	 * when withUserId is true.
	 */
	private static List<NameValuePair> commonPairs(ContentProviderBase contentProviderBase, boolean withUserId) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("access_token", contentProviderBase.getAccess_token()));
		nameValuePairs.add(new BasicNameValuePair("shopId", contentProviderBase.getShopId()));
		nameValuePairs.add(new BasicNameValuePair("channelId", contentProviderBase.getChannelId()));
		nameValuePairs.add(new BasicNameValuePair("deviceId", contentProviderBase.getDeviceId()));
		nameValuePairs.add(new BasicNameValuePair("languageCode", contentProviderBase.getLanguageCode()));
		if (withUserId) {
			nameValuePairs.add(new BasicNameValuePair("userId", contentProviderBase.getUserId()));
		}
		return nameValuePairs;
	}

	private static String postStore(ContentProviderBase contentProviderBase, String path,
			List<NameValuePair> nameValuePairs) throws IOException {
		String url = contentProviderBase.getStoreUrl(true) + path;
		// The trace is named after the last path segment, so "/member/method/signIn" is logged as
		// "signIn".
		Utils.reqGetHttpTrace(path.substring(path.lastIndexOf('/') + 1), url, contentProviderBase, null);
		return post(url, nameValuePairs);
	}

	private static String post(String url, List<NameValuePair> nameValuePairs) throws IOException {
		// A new client is created for every request; only the default header group is shared
		// through HttpClientPoolManager.
		HttpClient httpclient = new DefaultHttpClient();

		// 60 * 1000 ms is 60 seconds. The same limit applies to opening the connection and to each
		// wait for reply data.
		HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), 60 * 1000);
		HttpConnectionParams.setSoTimeout(httpclient.getParams(), 60 * 1000);

		HttpPost httppost = new HttpPost(url);
		// Fields are form-encoded as UTF-8, so non-ASCII names or addresses reach the server
		// intact and a space is sent as "+".
		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
		httppost.setHeaders(HttpClientPoolManager.getInstance().getDefaultHeaderGroupMediaHubPost().getAllHeaders());

		// Blocks until the reply arrives. A connection failure or timeout surfaces as an
		// IOException to the caller. The status code is not inspected, so an error reply's body is
		// returned like any other.
		HttpResponse response = httpclient.execute(httppost);
		HttpEntity entityResponse = response.getEntity();
		InputStream is = entityResponse.getContent();

		// Utils.convertIsToString turns the reply body stream into the string that every public
		// method returns.
		return Utils.convertIsToString(is);
	}
}
