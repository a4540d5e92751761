/*
 * Wraps account, payment, device and notification calls in static methods that each return a
 * parsed result or null. Each method takes one of two paths. On the first, a PostAccountService
 * builder's returned String is treated as the server reply. On the second, a GetAccountService
 * builder returns a URL that GetHttpClient.getContent then fetches. The reply reaches a
 * MediaHubParser method only when its first character is an opening brace; a null builder result,
 * a null reply or non-object text is logged under the VideoHubParser tag and yields null. No state
 * is kept between calls, and JSON and IO exceptions from builders, fetcher or parsers propagate to
 * the caller.
 */
package com.samsung.videohub.sp;

import android.content.Context;

import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.samsung.videohub.contentProvider.NotAvailableWifiException;
import com.samsung.videohub.sp.parser.MediaHubParser;
import com.samsung.videohub.sp.request.get.GetAccountService;
import com.samsung.videohub.sp.request.post.PostAccountService;
import com.sec.msc.android.common.http.GetHttpClient;

import java.io.IOException;

import org.json.JSONException;

/**
 * Stateless holder of static methods. Callers must treat a null return as a failed request, since
 * no method here throws for a null or non-JSON reply.
 */
public class AccountService {

	/**
	 * Sends the authorization code through PostAccountService and parses the reply into an
	 * AuthAccessToken. Returns null when the reply is missing or does not start with a brace.
	 */
	public static CommonStructure.AuthAccessToken responseAuthAccessToken(String authCode) throws JSONException, IOException{
		CommonStructure.AuthAccessToken result = null;
		String response = null;
		response = PostAccountService.makeRequestAuthAccessToken(authCode);
        if (response == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseAuthAccessToken response is NULL");
        } else if (response.indexOf("{") != 0) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseAuthAccessToken response is NOT JSON");
        } else {
        	// Only this branch assigns result, so a JSONException thrown by the parser propagates
        	// instead of being turned into a null return.
        	result = MediaHubParser.parserAuthAccessToken(response);
        }

        return result;
	}//responseAuthAccessToken
	
	/**
	 * Same flow as responseAuthAccessToken, but the request is built from the refresh token and
	 * the content provider. Both replies go through parserAuthAccessToken, so both methods return
	 * the same AuthAccessToken type.
	 */
	public static CommonStructure.AuthAccessToken responseAuthAccessTokenAndRefreshToken(ContentProviderBase mContentProviderBase,
			String refresh_Token) throws JSONException, IOException{
		CommonStructure.AuthAccessToken result = null;
		String response = null;
		response = PostAccountService.makeRequestAuthAccessTokenAndRefreshToken(mContentProviderBase, refresh_Token);
        if (response == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseAuthAccessTokenAndRefreshToken response is NULL");
        } else if (response.indexOf("{") != 0) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseAuthAccessTokenAndRefreshToken response is NOT JSON");
        } else {
        	result = MediaHubParser.parserAuthAccessToken(response);
        }

        return result;	
	}//responseAuthAccessTokenAndRefreshToken
	
	/**
	 * Signs in with the user token. The Context is passed only to the request builder and is not
	 * used in this method itself.
	 */
	public static CommonStructure.SignInResult responseSignIn(Context context, ContentProviderBase mContentProviderBase,
			String user_Token) throws JSONException, IOException{
		CommonStructure.SignInResult result = null;
		String response = null;
		response =  PostAccountService.makeRequestSignIn(context, mContentProviderBase, user_Token);
        if (response == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseSignIn response is NULL");
        } else if (response.indexOf("{") != 0) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseSignIn response is : NOT JSON");
        } else {
        	result = MediaHubParser.parserSignInResult(response);
        }

        return result;	
	}//responseSignIn
	
	/**
	 * Builds the new-episode request from the content provider alone; a null return means no
	 * usable reply came back.
	 */
	public static CommonStructure.NewEpisode responseCheckNewEpisode(ContentProviderBase mContentProviderBase)
			throws JSONException, IOException{
		CommonStructure.NewEpisode result = null;
		String response = null;
		response =  PostAccountService.makeRequestCheckNewEpisode(mContentProviderBase);
        if (response == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseCheckNewEpisode response is NULL");
        } else if (response.indexOf("{") != 0) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseCheckNewEpisode response is : NOT JSON");
        } else {
        	result = MediaHubParser.parserNewEpisode(response);
        }

        return result;	
	}//responseCheckNewEpisode
	
	/**
	 * Uses the GET path: first a request URL is obtained from GetAccountService, then it is
	 * fetched. That gives two points where null can stop the flow before parsing.
	 */
	public static CommonStructure.PaymentMethod responseMyPaymetMethods(ContentProviderBase mContentProviderBase)
			throws JSONException, IOException, NotAvailableWifiException{
		CommonStructure.PaymentMethod result = null;
		String requestUrl = null;
		requestUrl = GetAccountService.makeRequestPaymentMethods(mContentProviderBase);
        if (requestUrl == null) {
        	// requestUrl is always null in this branch, so the concatenation logs the literal text
        	// "null".
        	Utils.LogE("VideoHubParser", "[MediaHub] responseMyPaymetMethods request is : " + requestUrl);
        } else {
    		String response = null;
        	// The fetch runs only with a non-null URL, and an IOException from getContent
        	// propagates out of this method.
        	response =  GetHttpClient.getContent(requestUrl);
            if (response == null) {
            	Utils.LogE("VideoHubParser", "[MediaHub] responseMyPaymetMethods response is NULL");
            } else if (response.indexOf("{") != 0) {
            	Utils.LogE("VideoHubParser", "[MediaHub] responseMyPaymetMethods response is : NOT JSON");
            } else {
            	result = MediaHubParser.parserPaymentMethod(response);
            }
        }//if
        return result;
	}//responseMyPaymetMethods
	
	/**
	 * Fetches the supported card types through the same build-URL, fetch, brace-check and parse
	 * sequence as responseMyPaymetMethods.
	 */
	public static CommonStructure.SystemSupportCardType responseCardTypes(ContentProviderBase mContentProviderBase)
			throws JSONException, IOException, NotAvailableWifiException{
		CommonStructure.SystemSupportCardType result = null;
		String requestUrl = null;
		requestUrl = GetAccountService.makeRequestCardTypes(mContentProviderBase);
        if (requestUrl == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseCardTypes request is : " + requestUrl);
        } else {
    		String response = null;
    		response =  GetHttpClient.getContent(requestUrl);
            if (response == null) {
            	Utils.LogE("VideoHubParser", "[MediaHub] responseCardTypes response is NULL");
            } else if (response.indexOf("{") != 0) {
            	Utils.LogE("VideoHubParser", "[MediaHub] responseCardTypes response is : NOT JSON");
            } else {
            	result = MediaHubParser.parserSystemSupportCardType(response);
            }
        }//if
        return result;
	}//responseCardTypes
	
	/**
	 * Passes the card details in reqInfo to the builder and parses the reply as a result code and
	 * client message. A non-null return only means the reply began with a brace and parsed; any
	 * outcome code is inside the returned object.
	 */
	public static CommonStructure.ResultCodeClientMessage responseRegisterCard(ContentProviderBase mContentProviderBase,
			CommonStructure.CardRequestInfo reqInfo) throws JSONException, IOException, NotAvailableWifiException{
		CommonStructure.ResultCodeClientMessage result = null;
		String response = null;
		response =  PostAccountService.makeRequestRegisterCard(mContentProviderBase, reqInfo);
        if (response == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseRegisterCard response is NULL");
        } else if (response.indexOf("{") != 0) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseRegisterCard response is : NOT JSON");
        } else {
        	result = MediaHubParser.parserResultCodeClientMessage(response);
        }
        return result;	
	}//responseRegisterCard
	
	/**
	 * Registers a gift card from the redeem id, product id and pricing type code. It shares
	 * parserResultCodeClientMessage with the card registration, payment deletion and device edit
	 * calls in this class.
	 */
	public static CommonStructure.ResultCodeClientMessage responseRegisterGiftCard(ContentProviderBase mContentProviderBase,
			String redeemId, int productId, String pricingTypeCode) throws JSONException, IOException, NotAvailableWifiException{
		CommonStructure.ResultCodeClientMessage result = null;
		String response = null;
		response =  PostAccountService.makeRequestRegisterGiftCard(mContentProviderBase, redeemId, productId, pricingTypeCode);
        if (response == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseRegisterGiftCard response is NULL");
        } else if (response.indexOf("{") != 0) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseRegisterGiftCard response is : NOT JSON");
        } else {
        	result = MediaHubParser.parserResultCodeClientMessage(response);
        }
        return result;	
	}//responseRegisterGiftCard
	
	/**
	 * Identifies the payment method by userPaymentMethodId together with promotionId, both passed
	 * to the builder as given.
	 */
	public static CommonStructure.ResultCodeClientMessage responseDeletePaymentMethods(ContentProviderBase mContentProviderBase,
			long userPaymentMethodId, String promotionId) throws JSONException, IOException, NotAvailableWifiException{
		CommonStructure.ResultCodeClientMessage result = null;
		String response = null;
		response =  PostAccountService.makeRequestDeletePaymentMethods(mContentProviderBase, userPaymentMethodId, promotionId);
        if (response == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseDeletePaymentMethods response is NULL");
        } else if (response.indexOf("{") != 0) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseDeletePaymentMethods response is : NOT JSON");
        } else {
        	result = MediaHubParser.parserResultCodeClientMessage(response);
        }
        return result;	
	}//responseDeletePaymentMethods
	
	/**
	 * Reads device information through the GET path: URL builder, getContent, brace check, then
	 * parserUserDeviceInfo.
	 */
	public static CommonStructure.UserDeviceInfo responseDeviceInfo(ContentProviderBase mContentProviderBase)
			throws JSONException, IOException, NotAvailableWifiException{
		CommonStructure.UserDeviceInfo result = null;
		String requestUrl = null;
		
		requestUrl = GetAccountService.makeRequestDeviceInfo(mContentProviderBase);
        if (requestUrl == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseDeviceInfo request is : " + requestUrl);
        } else {
    		String response = null;
        	response =  GetHttpClient.getContent(requestUrl);
            if (response == null) {
            	Utils.LogE("VideoHubParser", "[MediaHub] responseDeviceInfo response is NULL");
            } else if (response.indexOf("{") != 0) {
            	Utils.LogE("VideoHubParser", "[MediaHub] responseDeviceInfo response is : NOT JSON");
            } else {
            	result = MediaHubParser.parserUserDeviceInfo(response);
            }
        }//if
        return result;
	}//responseDeviceInfo
	
	/**
	 * The builder's return here is the reply body itself, even though it is held in requestUrl. It
	 * is brace-checked and handed straight to parserRegisterDevice, with no getContent fetch.
	 */
	public static CommonStructure.RegisterDevice responseRegisterDevice(Context context, ContentProviderBase mContentProviderBase) 
			throws JSONException, IOException, NotAvailableWifiException{
		CommonStructure.RegisterDevice result = null;
		String requestUrl = null;
		
		requestUrl = PostAccountService.makeRequestRegisterDevice(context, mContentProviderBase);
        if (requestUrl == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseRegisterDevice response is NULL");
        } else if (requestUrl.indexOf("{") != 0) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseRegisterDevice response is : NOT JSON");
        } else {
        	result = MediaHubParser.parserRegisterDevice(requestUrl);
        }

		return result;
	}//responseRegisterDevice

	
	/**
	 * Sends the device type, IMEI, id and nickname in one edit request; all four strings go to the
	 * builder as given.
	 */
	public static CommonStructure.ResultCodeClientMessage responseEditDeviceInfo(ContentProviderBase mContentProviderBase,
			String deviceType, String deviceImei, String deviceId, String deviceNickname)
			throws JSONException, IOException, NotAvailableWifiException {
		CommonStructure.ResultCodeClientMessage result = null;
		String response = null;
		
		response =  PostAccountService.makeRequestEditDeviceInfo(mContentProviderBase, deviceType, deviceImei, deviceId, deviceNickname);
        if (response == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseEditDeviceInfo response is NULL");
        } else if (response.indexOf("{") != 0) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseEditDeviceInfo response is : NOT JSON");
        } else {
        	result = MediaHubParser.parserResultCodeClientMessage(response);
        }
        return result;	
	}//responseEditDeviceInfo
	
	/**
	 * Builds a URL from method and userId, fetches it and parses a DeviceDomainHardening, under
	 * the same null and brace rules as the other GET-path calls.
	 */
	public static CommonStructure.DeviceDomainHardening responseDeviceDomainHardening(ContentProviderBase mContentProviderBase,
			String method, String userId)
			throws JSONException, IOException, NotAvailableWifiException{

		CommonStructure.DeviceDomainHardening result = null;
		String requestUrl = null;
		requestUrl = GetAccountService.makeRequestDomainHardening(mContentProviderBase, method, userId);
        if (requestUrl == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseDeviceDomainHardening request is : " + requestUrl);
        } else {
    		String response = null;
        	response =  GetHttpClient.getContent(requestUrl);
            if (response == null) {
            	Utils.LogE("VideoHubParser", "[MediaHub] responseDeviceDomainHardening response is NULL");
            } else if (response.indexOf("{") != 0) {
            	Utils.LogE("VideoHubParser", "[MediaHub] responseDeviceDomainHardening response is : NOT JSON");
            } else {
            	result = MediaHubParser.parserDeviceDomainHardening(response);
            }
        }//if
        return result;	
	
	}//responseDeviceDomainHardening
	
	/**
	 * Removes the device named by deleteDeviceUid for oldUserID. The reply goes to
	 * parserRemoveDevice rather than the shared result-code parser, so it yields a RemoveDevice
	 * object.
	 */
	public static CommonStructure.RemoveDevice responseRemoveDeviceInfo(ContentProviderBase mContentProviderBase,
			String deviceType, String deleteDeviceUid, String oldUserID) 
			throws JSONException, IOException, NotAvailableWifiException{
		
		CommonStructure.RemoveDevice result = null;
		String response = null;
		response =  PostAccountService.makeRequestRemoveDeviceInfo(mContentProviderBase, deviceType, deleteDeviceUid, oldUserID);
        if (response == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseRemoveDeviceInfo response is NULL");
        } else if (response.indexOf("{") != 0) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseRemoveDeviceInfo response is : NOT JSON");
        } else {
        	result = MediaHubParser.parserRemoveDevice(response);
        }
        return result;	
	
	}//responseRemoveDeviceInfo
	
	/**
	 * Requests notifications with the Context and content provider, and parses the reply with
	 * parserGetNotification under the usual null and brace checks.
	 */
	public static CommonStructure.GetNotification responseGetNotification(Context context, ContentProviderBase mContentProviderBase)
			throws JSONException, IOException, NotAvailableWifiException{
		CommonStructure.GetNotification result = null;
		String response = null;
		response =  PostAccountService.makeRequestGetNotification(context, mContentProviderBase);
        if (response == null) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseGetNotification response is NULL");
        } else if (response.indexOf("{") != 0) {
        	Utils.LogE("VideoHubParser", "[MediaHub] responseGetNotification response is : NOT JSON");
        } else {
        	result = MediaHubParser.parserGetNotification(response);
        }
        return result;	
	
	}//responseGetNotification
	
	
}//Class
