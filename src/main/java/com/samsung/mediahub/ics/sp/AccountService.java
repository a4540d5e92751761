/*
 * Wraps the account, payment-card and device calls to the MediaHub service. Each static method
 * asks PostAccountService or GetAccountService for a result string, checks it, and hands it to one
 * MediaHubParser method that builds a CommonStructure object. Most POST helpers return a string
 * that is parsed directly as the body. The strings from the GET helpers and from
 * makepopupNotShowConfirm are first passed to GetHttpClient.getContent, and that call's result is
 * the body. A null string, or a body that does not start with '{', is logged under the
 * MediaHubParser tag and the method returns null; checked exceptions from the helpers and parser
 * are not caught here.
 */
package com.samsung.mediahub.ics.sp;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.contentProvider.NotAvailableWifiException;
import com.samsung.mediahub.ics.sp.parser.MediaHubParser;
import com.samsung.mediahub.ics.sp.request.get.GetAccountService;
import com.samsung.mediahub.ics.sp.request.post.PostAccountService;
import com.sec.msc.android.common.http.GetHttpClient;

import java.io.IOException;

import org.json.JSONException;

/**
 * Has no fields, so nothing is carried between calls inside this class; every input arrives
 * through method arguments.
 */
public class AccountService {

	/**
	 * Requests an access token with regUid alone, without a content provider, and reads the body
	 * with parserAuthAccessToken, the same parser responseAuthAccessTokenAndRefreshToken uses, so
	 * both return the same type.
	 */
	public static CommonStructure.AuthAccessToken responseAuthAccessToken(
			String regUid) throws JSONException, IOException
	{

		CommonStructure.AuthAccessToken authToken = null;

		// The POST helper's return value is taken as the response body itself; a null is reported
		// to the caller as a null result rather than as an exception.
		String postResult = PostAccountService.makeRequestAuthAccessToken(regUid);
		if (postResult == null)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseAuthAccessToken response is NULL");
			return null;
		}

		// The JSON check is a plain prefix test: '{"a":1}' gives index 0 and passes, ' {"a":1}'
		// with a leading space gives 1, a body starting with '[' gives -1 or more, and an empty
		// string gives -1, so each of those returns null before parsing.
		if (postResult.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseAuthAccessToken response is NOT JSON");
			return null;
		}

		authToken = MediaHubParser.parserAuthAccessToken(postResult);
		return authToken;
	}

	/**
	 * Same flow as responseAuthAccessToken, but sends refresh_Token together with the content
	 * provider and reuses parserAuthAccessToken on the body.
	 */
	public static CommonStructure.AuthAccessToken responseAuthAccessTokenAndRefreshToken(
			ContentProviderBase contentProvider, String refresh_Token)
			throws JSONException, IOException
	{

		CommonStructure.AuthAccessToken authToken = null;

		String postResult = PostAccountService.makeRequestAuthAccessTokenAndRefreshToken(contentProvider,
				refresh_Token);
		if (postResult == null)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseAuthAccessTokenAndRefreshToken response is NULL");
			return null;
		}

		if (postResult.indexOf("{") != 0)
		{
			Utils.LogE(
					"MediaHubParser",
					"[MediaHub] responseAuthAccessTokenAndRefreshToken response is NOT JSON");
			return null;
		}

		authToken = MediaHubParser.parserAuthAccessToken(postResult);

		return authToken;
	}

	/**
	 * Unlike the other POST-based methods, the string from makepopupNotShowConfirm is not parsed
	 * directly: it goes through GetHttpClient.getContent, and only that call's result is checked
	 * and parsed.
	 */
	public static CommonStructure.ResultCodeClientMessage responsepopupNotShowConfirm(
			ContentProviderBase contentProvider, int popupID)
			throws JSONException, IOException, NotAvailableWifiException
	{

		CommonStructure.ResultCodeClientMessage result = null;

		String postResult = PostAccountService.makepopupNotShowConfirm(contentProvider,
				popupID);
		if (postResult == null)
		{
			// This branch runs only when postResult is null, so the concatenation logs the literal
			// text null.
			Utils.LogE("MediaHubParser",
					"[MediaHub] responsepopupNotShowConfirm request is : " + postResult);
			return null;
		}

		String getResult = GetHttpClient.getContent(postResult);
		if (getResult == null)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responsepopupNotShowConfirm response is NULL");
			return null;
		}

		// The prefix check runs on getResult, the fetched content, not on postResult.
		if (getResult.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responsepopupNotShowConfirm response is : NOT JSON");
			return null;
		}

		result = MediaHubParser.parserResultCodeClientMessage(getResult);

		return result;
	}

	/**
	 * Posts user_Token through the content provider and parses the body with parserSignInResult; a
	 * null return covers both a missing body and a non-JSON one, so a caller cannot tell the two
	 * apart from the result.
	 */
	public static CommonStructure.SignInResult responseSignIn(
			ContentProviderBase contentProvider, String user_Token)
			throws JSONException, IOException
	{

		CommonStructure.SignInResult signInResult = null;

		String postResult = PostAccountService.makeRequestSignIn(contentProvider, user_Token);
		if (postResult == null)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseSignIn response is NULL");
			return null;
		}

		if (postResult.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseSignIn response is : NOT JSON");
			return null;
		}

		signInResult = MediaHubParser.parserSignInResult(postResult);
		return signInResult;
	}

	/**
	 * Takes only the content provider; the POST body goes straight to parserNewEpisode once it
	 * passes the null and '{' checks.
	 */
	public static CommonStructure.NewEpisode responseCheckNewEpisode(
			ContentProviderBase contentProvider) throws JSONException, IOException
	{

		CommonStructure.NewEpisode newEpisode = null;

		String postResult = PostAccountService.makeRequestCheckNewEpisode(contentProvider);
		if (postResult == null)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseCheckNewEpisode response is NULL");
			return null;
		}

		if (postResult.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseCheckNewEpisode response is : NOT JSON");
			return null;
		}

		newEpisode = MediaHubParser.parserNewEpisode(postResult);

		return newEpisode;
	}

	/**
	 * GET flow: makeRequestPaymentMethods yields a string, GetHttpClient.getContent turns it into
	 * the body, and parserPaymentMethod builds the result; a null at either step ends the call
	 * early with null.
	 */
	public static CommonStructure.PaymentMethod responseMyPaymetMethods(
			ContentProviderBase contentProvider) throws JSONException, IOException,
			NotAvailableWifiException
	{

		CommonStructure.PaymentMethod paymentMethod = null;

		String getResult = GetAccountService.makeRequestPaymentMethods(contentProvider);
		if (getResult == null)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseMyPaymetMethods request is : " + getResult);
			return null;
		}

		// Both null checks are needed: the first guards the request string before it is passed on,
		// and the second guards the fetched content, since calling indexOf on a null would throw
		// NullPointerException.
		String getResultMessage = GetHttpClient.getContent(getResult);
		if (getResultMessage == null)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseMyPaymetMethods response is NULL");
			return null;
		}

		if (getResultMessage.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseMyPaymetMethods response is : NOT JSON");
			return null;
		}

		paymentMethod = MediaHubParser.parserPaymentMethod(getResultMessage);

		return paymentMethod;
	}

	/**
	 * Same GET flow as responseMyPaymetMethods, ending in parserSystemSupportCardType instead.
	 */
	public static CommonStructure.SystemSupportCardType responseCardTypes(
			ContentProviderBase contentProvider) throws JSONException, IOException,
			NotAvailableWifiException
	{

		CommonStructure.SystemSupportCardType systemSupportCardType = null;

		String getResult = GetAccountService.makeRequestCardTypes(contentProvider);
		if (getResult == null)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseCardTypes request is : " + getResult);
			return null;
		}

		String getResultMessage = GetHttpClient.getContent(getResult);
		if (getResultMessage == null)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseCardTypes response is NULL");
			return null;
		}

		if (getResultMessage.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseCardTypes response is : NOT JSON");
			return null;
		}

		systemSupportCardType = MediaHubParser.parserSystemSupportCardType(getResultMessage);

		return systemSupportCardType;
	}

	/**
	 * Sends the uiData card details through the POST path and reads the reply with
	 * parserResultCodeClientMessage, the parser shared by the popup, register, edit and delete
	 * methods here.
	 */
	public static CommonStructure.ResultCodeClientMessage responseRegisterCard(
			ContentProviderBase contentProvider, CommonStructure.CardRequestInfo uiData)
			throws JSONException, IOException, NotAvailableWifiException
	{

		CommonStructure.ResultCodeClientMessage result = null;

		String postResult = PostAccountService.makeRequestRegisterCard(contentProvider, uiData);
		if (postResult == null)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseRegisterCard response is NULL");
			return null;
		}

		if (postResult.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseRegisterCard response is : NOT JSON");
			return null;
		}

		result = MediaHubParser.parserResultCodeClientMessage(postResult);

		return result;
	}

	/**
	 * Passes redeemId, productId and pricingTypeCode unchanged to the POST helper; no argument is
	 * checked here, so null strings reach the helper as they are.
	 */
	public static CommonStructure.ResultCodeClientMessage responseRegisterGiftCard(
			ContentProviderBase contentProvider, String redeemId, int productId,
			String pricingTypeCode) throws JSONException, IOException,
			NotAvailableWifiException
	{

		CommonStructure.ResultCodeClientMessage result = null;

		String postResult = PostAccountService.makeRequestRegisterGiftCard(contentProvider,
				redeemId, productId, pricingTypeCode);
		if (postResult == null)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseRegisterGiftCard response is NULL");
			return null;
		}

		if (postResult.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseRegisterGiftCard response is : NOT JSON");
			return null;
		}

		result = MediaHubParser.parserResultCodeClientMessage(postResult);

		return result;
	}

	/**
	 * useNickName and userPayId are forwarded in that order to makeRequestEditCard, and the POST
	 * body is parsed directly.
	 */
	public static CommonStructure.ResultCodeClientMessage responseEditCard(
			ContentProviderBase contentProvider, String useNickName, int userPayId)
			throws JSONException, IOException, NotAvailableWifiException
	{

		CommonStructure.ResultCodeClientMessage result = null;

		String postResult = PostAccountService.makeRequestEditCard(contentProvider, useNickName,
				userPayId);

		if (postResult == null)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseEditCard response is NULL");
			return null;
		}

		if (postResult.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseEditCard response is : NOT JSON");
			return null;
		}

		result = MediaHubParser.parserResultCodeClientMessage(postResult);

		return result;
	}

	/**
	 * Deletes by userPayId through the POST path; the result object comes from
	 * parserResultCodeClientMessage.
	 */
	public static CommonStructure.ResultCodeClientMessage responseDeletePaymentMethods(
			ContentProviderBase contentProvider, int userPayId) throws JSONException,
			IOException, NotAvailableWifiException
	{

		CommonStructure.ResultCodeClientMessage result = null;

		String postResult = PostAccountService.makeRequestDeletePaymentMethods(contentProvider,
				userPayId);

		if (postResult == null)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseDeletePaymentMethods response is NULL");
			return null;
		}

		if (postResult.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseDeletePaymentMethods response is : NOT JSON");
			return null;
		}

		result = MediaHubParser.parserResultCodeClientMessage(postResult);

		return result;
	}

	/**
	 * GET flow: the request string goes through GetHttpClient.getContent, and the content is
	 * parsed by parserUserDeviceInfo.
	 */
	public static CommonStructure.UserDeviceInfo responseDeviceInfo(
			ContentProviderBase contentProvider) throws JSONException, IOException,
			NotAvailableWifiException
	{

		CommonStructure.UserDeviceInfo deviceInfo = null;

		String getResult = GetAccountService.makeRequestDeviceInfo(contentProvider);

		if (getResult == null)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseDeviceInfo request is : " + getResult);
			return null;
		}

		String getResultMessage = GetHttpClient.getContent(getResult);
		if (getResultMessage == null)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseDeviceInfo response is NULL");
			return null;
		}

		if (getResultMessage.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseDeviceInfo response is : NOT JSON");
			return null;
		}

		deviceInfo = MediaHubParser.parserUserDeviceInfo(getResultMessage);

		return deviceInfo;
	}

	/**
	 * Forwards targetDeviceId and regUid to the POST helper and parses with parserRemoveDevice; it
	 * is the only method here that returns a RemoveDevice.
	 */
	public static CommonStructure.RemoveDevice responseRemoveDeviceInfo(
			ContentProviderBase contentProvider, String targetDeviceId,
			String regUid) throws JSONException, IOException, NotAvailableWifiException
	{

		CommonStructure.RemoveDevice removeDevice = null;

		String postResult = PostAccountService.makeRequestRemoveDeviceInfo(contentProvider,
				targetDeviceId,regUid);
		if (postResult == null)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseRemoveDeviceInfo response is NULL");
			return null;
		}

		if (postResult.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseRemoveDeviceInfo response is : NOT JSON");
			return null;
		}

		removeDevice = MediaHubParser.parserRemoveDevice(postResult);
		return removeDevice;
	}

	/**
	 * method and userID are forwarded to makeRequestDomainHardening, and its string goes through
	 * GetHttpClient.getContent before the '{' check and parserDeviceDomainHardening.
	 */
	public static CommonStructure.DeviceDomainHardening responseDeviceDomainHardening(
			ContentProviderBase contentProvider, String method, String userID)
			throws JSONException, IOException, NotAvailableWifiException
	{

		CommonStructure.DeviceDomainHardening deviceDomainHardening = null;

		String getResult = GetAccountService.makeRequestDomainHardening(contentProvider,
				method,userID);
		if (getResult == null)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseDeviceDomainHardening request is : " + getResult);
			return null;
		}

		String getResultMessage = GetHttpClient.getContent(getResult);
		if (getResultMessage == null)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseDeviceDomainHardening response is NULL");
			return null;
		}

		if (getResultMessage.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseDeviceDomainHardening response is : NOT JSON");
			return null;
		}
		deviceDomainHardening = MediaHubParser.parserDeviceDomainHardening(getResultMessage);

		return deviceDomainHardening;
	}

	/**
	 * Takes only the content provider; the POST body is parsed with parserResultCodeClientMessage.
	 */
	public static CommonStructure.ResultCodeClientMessage responseRegisterDevice(
			ContentProviderBase contentProvider) throws JSONException, IOException,
			NotAvailableWifiException
	{

		CommonStructure.ResultCodeClientMessage result = null;

		String postResult = PostAccountService.makeRequestRegisterDevice(contentProvider);
		if (postResult == null)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseRegisterDevice response is NULL");
			return null;
		}

		if (postResult.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseRegisterDevice response is : NOT JSON");
			return null;
		}

		result = MediaHubParser.parserResultCodeClientMessage(postResult);

		return result;
	}

	/**
	 * oDu, dname and nickname are forwarded unchanged and in that order to
	 * makeRequestEditDeviceInfo; none of them is checked here.
	 */
	public static CommonStructure.ResultCodeClientMessage responseEditDeviceInfo(
			ContentProviderBase contentProvider, String oDu,
			String dname, String nickname) throws JSONException, IOException,
			NotAvailableWifiException
	{

		CommonStructure.ResultCodeClientMessage result = null;

		String postResult = PostAccountService.makeRequestEditDeviceInfo(contentProvider, oDu,
				dname, nickname);
		if (postResult == null)
		{
			Utils.LogE("MediaHubParser", "[MediaHub] responseEditDeviceInfo response is NULL");
			return null;
		}

		if (postResult.indexOf("{") != 0)
		{
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseEditDeviceInfo response is : NOT JSON");
			return null;
		}

		result = MediaHubParser.parserResultCodeClientMessage(postResult);

		return result;
	}

}
