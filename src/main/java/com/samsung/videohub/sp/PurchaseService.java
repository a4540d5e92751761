/*
 * Sends purchase-side requests to the server and turns each JSON reply into a result object. There
 * are two request styles: the GetPurchaseService builders and makeRequestchoosePaymentMethods
 * return a request string that GetHttpClient.getContent then fetches, while the other
 * PostPurchaseService builders return the reply body themselves. In both styles the body must
 * begin with '{' before a MediaHubParser method converts it. A null or non-JSON body is logged and
 * gives null, and exceptions from the builders, the fetch or the parsers reach the caller
 * unchanged. The only state is the static selectposition field.
 */
package com.samsung.videohub.sp;

import android.content.Context;

import com.samsung.videohub.common.CommonStructure.ArchiveRequestInfo;
import com.samsung.videohub.common.CommonStructure.DownloadUrlRequestInfo;
import com.samsung.videohub.common.CommonStructure.InitInicisPurchaseResult;
import com.samsung.videohub.common.CommonStructure.Mymedia;
import com.samsung.videohub.common.CommonStructure.PaymentMethod;
import com.samsung.videohub.common.CommonStructure.ProductDownloadUrl;
import com.samsung.videohub.common.CommonStructure.ProductPurchaseRequest;
import com.samsung.videohub.common.CommonStructure.PurchaseRequestInfo;
import com.samsung.videohub.common.CommonStructure.RegisterFirstPlayExpirationInfo;
import com.samsung.videohub.common.CommonStructure.ResultCodeClientMessage;
import com.samsung.videohub.common.CommonStructure.UserPurchaseProductInfo;
import com.samsung.videohub.common.CommonStructure.UserPurchases;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.samsung.videohub.contentProvider.NotAvailableWifiException;
import com.samsung.videohub.sp.parser.MediaHubParser;
import com.samsung.videohub.sp.request.get.GetPurchaseService;
import com.samsung.videohub.sp.request.post.PostPurchaseService;
import com.sec.msc.android.common.http.GetHttpClient;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class PurchaseService {
	/**
	 * Public and static, so one value is shared by every caller in the process and any class can
	 * change it. It starts at 0.
	 */
	public static int selectposition = 0;

	/**
	 * PAYMENTItemList
	 * 
	 * @param context
	 * @param store
	 * @param productId
	 * @param pricingCode
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 * @throws NotAvailableWifiException
	 */
	public static PaymentMethod responsechoosePaymentMethodsReq(Context context, ContentProviderBase store, int productId, String pricingCode) throws JSONException, IOException,
			NotAvailableWifiException {
		PaymentMethod responsePaymentMethod = null;

		// This builder comes from PostPurchaseService, yet it returns a request string that is
		// then fetched with getContent, as the Get* methods do. A null string ends the call with
		// null before any fetch.
		String request = PostPurchaseService.makeRequestchoosePaymentMethods(context, store, productId, pricingCode);
		if (request == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responsechoosePaymentMethodsReq request is : " + request);
			return responsePaymentMethod;
		}
		String response = GetHttpClient.getContent(request);
		if (response == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responsechoosePaymentMethodsReq response is NULL");
			return responsePaymentMethod;
		}
		// Only a body whose first character is '{' is parsed. For example, "{…}" gives 0 and
		// passes, while "" gives -1, " {…}" gives 1 and "[{…}]" gives 1, and each of those returns
		// null.
		if (response.indexOf("{") != 0) {
			Utils.LogE("VideoHubParser", "[MediaHub] responsechoosePaymentMethodsReq response is : NOT JSON");
			return responsePaymentMethod;
		}

		responsePaymentMethod = MediaHubParser.parserPaymentMethod(response);
		return responsePaymentMethod;
	}

	/**
	 * Post Purchase Product
	 * 
	 * @param context
	 * @param store
	 * @param reqInfo
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 */
	public static ProductPurchaseRequest responsePurchaseReq(Context context, ContentProviderBase store, PurchaseRequestInfo reqInfo) throws JSONException, IOException {
		ProductPurchaseRequest responseInfo = null;

		// makeRequestPurchase itself produces the reply body, so there is no separate fetch.
		// Whatever causes a null inside the builder, it is logged here as a null response.
		String response = PostPurchaseService.makeRequestPurchase(context, store, reqInfo);
		if (response == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responsePurchaseReq response is NULL");
			return responseInfo;
		}
		if (response.indexOf("{") != 0) {
			Utils.LogE("VideoHubParser", "[MediaHub] responsePurchaseReq response is : NOT JSON");
			return responseInfo;
		}

		// responseConfirmInicisPurchase uses the same parser and result type, so both calls return
		// a ProductPurchaseRequest.
		responseInfo = MediaHubParser.parserProductPurchaseRequest(response);
		return responseInfo;
	}

	/**
	 * getMyPurchasesList
	 * 
	 * @param store
	 * @param startNum
	 * @param endNum
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 * @throws NotAvailableWifiException
	 */
	public static UserPurchases responseMyPurchases(ContentProviderBase store, int startNum, int endNum) throws JSONException, IOException, NotAvailableWifiException {
		UserPurchases responsePurchases = null;

		// This method, responsePurchaseInfo and responseMyMedia take no Context. startNum and
		// endNum go to the builder unchanged.
		String request = GetPurchaseService.makeRequestMyPurchases(store, startNum, endNum);
		if (request == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseMyPurchases request is : " + request);
			return responsePurchases;
		}
		String response = GetHttpClient.getContent(request);
		if (response == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseMyPurchases response is NULL");
			return responsePurchases;
		}
		if (response.indexOf("{") != 0) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseMyPurchases response is : NOT JSON");
			return responsePurchases;
		}

		// The start and end numbers only shape the request; the parsed reply is a UserPurchases.
		responsePurchases = MediaHubParser.parserUserPurchases(response);
		return responsePurchases;
	}

	/**
	 * getPurchasesInfo
	 * 
	 * @param store
	 * @param userPurchasesId
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 * @throws NotAvailableWifiException
	 */
	public static UserPurchaseProductInfo responsePurchaseInfo(ContentProviderBase store, long userPurchasesId) throws JSONException, IOException, NotAvailableWifiException {
		UserPurchaseProductInfo responseInfo = null;

		// userPurchasesId is a long, unlike the int productId used for product lookups.
		String request = GetPurchaseService.makeRequestPurchaseInfo(store, userPurchasesId);
		if (request == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responsePurchaseInfo request is : " + request);
			return responseInfo;
		}
		String response = GetHttpClient.getContent(request);
		if (response == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responsePurchaseInfo response is NULL");
			return responseInfo;
		}
		if (response.indexOf("{") != 0) {
			Utils.LogE("VideoHubParser", "[MediaHub] responsePurchaseInfo response is : NOT JSON");
			return responseInfo;
		}

		responseInfo = MediaHubParser.parserUserPurchaseProductInfo(response);
		return responseInfo;
	}

	/**
	 * Download
	 * 
	 * @param store
	 * @param info
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 */
	public static ProductDownloadUrl responseDownloadUrlReq(ContentProviderBase store, DownloadUrlRequestInfo info) throws JSONException, IOException {
		ProductDownloadUrl downloadUrl = null;

		// The builder posts the request and returns the reply body, which is then parsed into a
		// ProductDownloadUrl.
		String response = PostPurchaseService.makeRequestDownloadUrl(store, info);
		if (response == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseDownloadUrlReq response is NULL");
			return downloadUrl;
		}
		if (response.indexOf("{") != 0) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseDownloadUrlReq response is : NOT JSON");
			return downloadUrl;
		}

		downloadUrl = MediaHubParser.parserProductDownloadUrl(response);
		return downloadUrl;
	}

	/**
	 * INIPurchase
	 * 
	 * @param context
	 * @param store
	 * @param reqInfo
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 * @throws NotAvailableWifiException
	 */
	public static InitInicisPurchaseResult responseInitInicisPurchase(Context context, ContentProviderBase store, PurchaseRequestInfo reqInfo) throws JSONException, IOException,
			NotAvailableWifiException {
		InitInicisPurchaseResult responseInfo = null;

		// Like responsePurchaseReq it takes a PurchaseRequestInfo, but
		// parserInitInicisPurchaseRequest turns the reply into an InitInicisPurchaseResult.
		String response = PostPurchaseService.makeRequestInitInicisPurchase(context, store, reqInfo);
		if (response == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseInitInicisPurchase response is NULL");
			return responseInfo;
		}
		if (response.indexOf("{") != 0) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseInitInicisPurchase response is : NOT JSON");
			return responseInfo;
		}

		responseInfo = MediaHubParser.parserInitInicisPurchaseRequest(response);
		return responseInfo;
	}

	/**
	 * confirmPurchase
	 * 
	 * @param store
	 * @param purchaseId
	 * @param inicisToken
	 * @param inicisConfirmUrl
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 * @throws NotAvailableWifiException
	 */
	public static ProductPurchaseRequest responseConfirmInicisPurchase(ContentProviderBase store, long purchaseId, String inicisToken, String inicisConfirmUrl) throws JSONException, IOException,
			NotAvailableWifiException {
		ProductPurchaseRequest responseInfo = null;

		// All four inputs go straight to the builder, and a null inicisToken or inicisConfirmUrl
		// is not caught here.
		String response = PostPurchaseService.makeRequestConfirmInicisPurchase(store, purchaseId, inicisToken, inicisConfirmUrl);
		if (response == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseConfirmInicisPurchase response is NULL");
			return responseInfo;
		}
		if (response.indexOf("{") != 0) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseConfirmInicisPurchase response is : NOT JSON");
			return responseInfo;
		}

		responseInfo = MediaHubParser.parserProductPurchaseRequest(response);
		return responseInfo;
	}

	/**
	 * My Media
	 * 
	 * @param store
	 * @param groupCode
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 * @throws NotAvailableWifiException
	 */
	public static Mymedia responseMyMedia(ContentProviderBase store, String groupCode) throws JSONException, IOException, NotAvailableWifiException {
		Mymedia mymedia = null;

		// groupCode is forwarded as-is, and parserMymedia turns the fetched body into a Mymedia.
		String request = GetPurchaseService.makeRequestMyMedia(store, groupCode);
		if (request == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseMyMedia request is : " + request);
			return mymedia;
		}
		String response = GetHttpClient.getContent(request);
		if (response == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseMyMedia response is NULL");
			return mymedia;
		}
		if (response.indexOf("{") != 0) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseMyMedia response is : NOT JSON");
			return mymedia;
		}

		mymedia = MediaHubParser.parserMymedia(response);
		return mymedia;
	}

	/**
	 * archivePurchase
	 * 
	 * @param store
	 * @param archiveList
	 * @param archiveCmd
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 * @throws NotAvailableWifiException
	 */
	public static ResultCodeClientMessage responseArchive(ContentProviderBase store, ArrayList<ArchiveRequestInfo> archiveList, String archiveCmd) throws JSONException, IOException,
			NotAvailableWifiException {
		ResultCodeClientMessage responseInfo = null;

		// The whole archiveList goes out in one request with a single archiveCmd. An empty list is
		// passed on, not rejected here.
		String response = PostPurchaseService.makeRequestArchive(store, archiveList, archiveCmd);
		if (response == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseArchive response is NULL");
			return responseInfo;
		}
		if (response.indexOf("{") != 0) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseArchive response is : NOT JSON");
			return responseInfo;
		}

		// Archive, first-play expiration and payment result replies all use
		// parserResultCodeClientMessage, so all three return a ResultCodeClientMessage.
		responseInfo = MediaHubParser.parserResultCodeClientMessage(response);
		return responseInfo;
	}

	/**
	 * registerFirstViewPurchase
	 * 
	 * @param store
	 * @param reqInfo
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 * @throws NotAvailableWifiException
	 */
	public static ResultCodeClientMessage responseRegisterFirstPlayExpiration(ContentProviderBase store, RegisterFirstPlayExpirationInfo reqInfo) throws JSONException, IOException,
			NotAvailableWifiException {
		ResultCodeClientMessage responseInfo = null;

		// The RegisterFirstPlayExpirationInfo is sent in one post, and the reply comes back as the
		// body to be checked.
		String response = PostPurchaseService.makeRequestRegisterFirstPlayExpiration(store, reqInfo);
		if (response == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseArchive response is NULL");
			return responseInfo;
		}
		if (response.indexOf("{") != 0) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseArchive response is : NOT JSON");
			return responseInfo;
		}

		responseInfo = MediaHubParser.parserResultCodeClientMessage(response);
		return responseInfo;
	}

	/**
	 * Payment Result
	 * 
	 * @param store
	 * @param payresult
	 * @param impsignature
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 * @throws NotAvailableWifiException
	 */
	public static ResultCodeClientMessage responsePaymentResult(ContentProviderBase store, String payresult, String impsignature) throws JSONException, IOException, NotAvailableWifiException {
		ResultCodeClientMessage responseInfo = null;

		// payresult and impsignature are passed to the builder unchanged, and this method does not
		// check them.
		String response = PostPurchaseService.makeRequestPaymentResult(store, payresult, impsignature);
		if (response == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responsePaymentResult response is NULL");
			return responseInfo;
		}
		if (response.indexOf("{") != 0) {
			Utils.LogE("VideoHubParser", "[MediaHub] responsePaymentResult response is : NOT JSON");
			return responseInfo;
		}

		responseInfo = MediaHubParser.parserResultCodeClientMessage(response);
		return responseInfo;
	}

}
