package com.samsung.mediahub.ics.sp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Proxy;
import android.text.TextUtils;

import com.samsung.mediahub.ics.Config;
import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.contentProvider.DESUtil;
import com.samsung.mediahub.ics.contentProvider.NotAvailableWifiException;
import com.samsung.mediahub.ics.sp.parser.MediaHubParser;
import com.samsung.mediahub.ics.sp.request.get.GetPurchaseService;
import com.samsung.mediahub.ics.sp.request.post.PostPurchaseService;
import com.sec.msc.android.common.http.GetHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * Static entry points for the purchase operations. Each method gets a string from
 * PostPurchaseService or GetPurchaseService, turns it into a response body, and parses it with
 * MediaHubParser. Every method returns null when there is no request, no body, or a body that does
 * not start with '{'. JSONException from the parsers is passed on to the caller.
 */
public class PurchaseService {

	public static int selectposition;
	
 
	/**
	 * Handle DirectbillingAuthURL. 
	 *  
	 * Parameter 
	 * 		1) context 
	 *	 	2) contentsProvider 
	 *		3) utlStr 
	 *Return 
	 *		1) String value 
	 *Process 
	 *		Handle DirectbillingAuthURL with HttpURLConnection.
	  
	 */
	public static String responseDirectbillingAuthURL(
			Context context, ContentProviderBase contentsProvider, String utlStr)
			throws JSONException, IOException {
		// The context is used only to look up the active network type and state for the two log
		// lines that follow.
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Utils.LogE("MediaHubAPP", "connectivityManager.getActiveNetworkInfo().getTypeName() == " + connectivityManager.getActiveNetworkInfo().getTypeName());
		Utils.LogE("MediaHubAPP", "connectivityManager.getActiveNetworkInfo().getState() == " + connectivityManager.getActiveNetworkInfo().getState());
		String serverData = null;
		Utils.LogE("MediaHubReq","***********************DirectbillingAuthURL[START]***********************");
		// At LOG_LEVEL 1 the request URL is logged only after DESUtil.encrypt. At any other level
		// it is logged unchanged.
		if(Config.LOG_LEVEL == 1) {
			DESUtil aes = new DESUtil();
			Utils.LogE("MediaHubReq", aes.encrypt(utlStr));
		} else {
			Utils.LogE("MediaHubReq", utlStr);
		}
		Utils.LogE("MediaHubReq","***********************DirectbillingAuthURL[END]***********************");	
		
		try {	
			URL url = new URL( utlStr );

			// android.net.Proxy gives the device's default proxy. When its host is empty or null,
			// the connection goes direct and the port is ignored.
			String hostName = Proxy.getDefaultHost();
			int port = Proxy.getDefaultPort();
			HttpURLConnection huc = null;
			if (!TextUtils.isEmpty(hostName)) {
	                        // When a default host is set, the connection goes through it as an
	                        // HTTP proxy on the default port.
	                        java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(hostName, port));
	                        huc = (HttpURLConnection) url.openConnection(proxy);
	                } else {
				huc = (HttpURLConnection)url.openConnection();	
	                }
			huc.setRequestProperty("Connection", "close");			
			if(huc != null) {
				// Timeouts are in milliseconds: 20 seconds to connect and 60 seconds to read.
				// Exceeding either one surfaces as the IOException thrown below.
				huc.setConnectTimeout(20000);
				huc.setReadTimeout(60000);

				int response = 0;
                                response = huc.getResponseCode();
                                // Only HTTP 200 is read. Any other status gives a null return with
                                // no exception, the same as an empty body.
                                if(response == HttpURLConnection.HTTP_OK) {                                        
                                        BufferedReader br = new BufferedReader(new InputStreamReader(huc.getInputStream(), "UTF-8"));
                                        String strLine = "";
                                        // readLine strips line terminators, so the lines are
                                        // joined with no separator. For example, "{\"a\":" and
                                        // "1}" become "{\"a\":1}". A 200 response with an empty
                                        // body leaves serverData null, not "".
                                        while ((strLine = br.readLine()) != null) {
                                                if (serverData == null) {
                                                        serverData = strLine;
                                                } else {
                                                        serverData += strLine;
                                                }
                                        }
                                        br.close();						
				
				}
				// This runs for every status code that was received, not only 200. It is skipped
				// when an exception leaves the block early.
				huc.disconnect();				
			}
		} catch (Exception e) {
			throw new IOException("responseDirectbillingAuthURL RuntimeException..");
		}
		
		// serverData stays null when the server does not answer with HTTP 200
		int serverDataLength = (serverData == null) ? 0 : serverData.length();
		// When serverData is null, the string concatenation below logs the text
		// "RESPONSEDIRECTBILLING:null".
		if(Config.LOG_LEVEL == 1) {
			DESUtil aes = new DESUtil();
			Utils.LogE("MediaHubParser", "responseDirectbillingAuthURL[Start]*************************");
			Utils.LogE("MediaHubParser", "serverData.length() == " + serverDataLength);
			Utils.LogE("MediaHubParser", aes.encrypt("RESPONSEDIRECTBILLING:" + serverData));
			Utils.LogE("MediaHubParser", "responseDirectbillingAuthURL[End]***************************");
		} else {
			new DESUtil();
			Utils.LogE("MediaHubParser", "responseDirectbillingAuthURL[Start]*************************");
			Utils.LogE("MediaHubParser", "serverData.length() == " + serverDataLength);
			Utils.LogE("MediaHubParser", serverData);
			Utils.LogE("MediaHubParser", "responseDirectbillingAuthURL[End]***************************");
		}
		
		// The caller gets either the whole joined body or null. Null covers a non-200 status and
		// an empty body alike.
		return  serverData;
	}	

	/**
	 * This is implementation of the request for choosePaymentMethods operation of the PurchaseService.
	 * 
	 * Parameters: 
	 * 		1) contentsProvider
	 * 		2) productId - Represents the product id 
	 * 		3) pricingTypeCode- Represents a product pricing type code 
	 * 		
	 * Returns: PaymentMethod
	 * 		Represents payment method available to the user
	 * */
	public static CommonStructure.PaymentMethod responsechoosePaymentMethodsReq(
			ContentProviderBase contentsProvider, int productId,
			String pricingTypeCode) throws JSONException, IOException,
			NotAvailableWifiException {
		String reqServerData = null;
		CommonStructure.PaymentMethod ret = null;

		// The string built here is sent to GetHttpClient.getContent as a request. The other
		// PostPurchaseService calls in this class treat their returned string as the response body
		// itself.
		reqServerData = PostPurchaseService.makeRequestchoosePaymentMethods(
				contentsProvider, productId, pricingTypeCode);
		// A null request string ends the call before any network access, and null is returned.
		if (reqServerData == null) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responsechoosePaymentMethodsReq request is : "
							+ reqServerData);
			return ret;
		}

		String serverData = GetHttpClient.getContent(reqServerData);
		if (serverData == null) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responsechoosePaymentMethodsReq response is NULL");
		} else {
			// The body counts as JSON only when '{' is its very first character. Leading
			// whitespace, a byte-order mark or a top-level '[' array are rejected, and null is
			// returned. An empty body gives indexOf -1 and is also rejected.
			if (serverData.indexOf("{") != 0) {
				Utils.LogE("MediaHubParser",
						"[MediaHub] responsechoosePaymentMethodsReq response is : NOT JSON");
			} else {
                		ret = MediaHubParser.parserPaymentMethod(serverData);
			}
		}

		return ret;
	}

	/**
	 * This is implementation of the request for productPurchase operation of
	 * the PurchaseService.
	 * 
	 * Parameters: 
	 * 		1) purchaseRequestInfo Represents product purchase request information
	 * 		
	 * Returns: ProductPurchaseRequest 
	 * 		Represents the status of product purchase request 
	 * */
	public static CommonStructure.ProductPurchaseRequest responsePurchaseReq(
			ContentProviderBase contentsProvider,
			CommonStructure.PurchaseRequestInfo purchaseRequestInfo) throws JSONException, IOException {
		String reqServerData = null;
		CommonStructure.ProductPurchaseRequest ret = null;

		reqServerData = PostPurchaseService.makeRequestPurchase(
				contentsProvider, purchaseRequestInfo);
		// Null here means no response was produced, so nothing is parsed.
		if (reqServerData == null) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responsePurchaseReq response is NULL");
			return ret;
		}

		// The string from PostPurchaseService is used directly as the server's response body. No
		// further HTTP call is made.
		String serverData = reqServerData;
		if (serverData.indexOf("{") != 0) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responsePurchaseReq response is : NOT JSON");
		} else {
			ret = MediaHubParser.parserProductPurchaseRequest(serverData);
		}

		return ret;
	}

	/**
	 * This is implementation of the request for downloadUrl operation of the
	 * PurchaseService.
	 * 
	 * Parameters: 
	 * 		1) orderDetails Represents information to request for product download URL
	 * 		
	 * Returns: ProductDownloadUrl 
	 * 		Represents product download url 
	 * */
	public static CommonStructure.ProductDownloadUrl responseDownloadUrlReq(
			ContentProviderBase contentsProvider,
			CommonStructure.DownloadUrlRequestInfo orderDetails) throws JSONException, IOException{
		String reqServerData = null;
		CommonStructure.ProductDownloadUrl ret = null;

		reqServerData = PostPurchaseService.makeRequestDownloadUrl(
				contentsProvider, orderDetails);
		// Null here means no response was produced, so nothing is parsed.
		if (reqServerData == null) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseDownloadUrlReq response is NULL");
			return ret;
		}

		String serverData = reqServerData;
		if (serverData.indexOf("{") != 0) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseDownloadUrlReq response is : NOT JSON");
		} else {
			ret = MediaHubParser.parserProductDownloadUrl(serverData);
		}

		return ret;
	}

	/**
	 * This is implementation of the request for initDirectBilling operation of
	 * the PurchaseService.
	 * 
	 * Parameters: 
	 * 	1) initDirectBillingRequestInfo Represents the initial purchase information
	 * 		
	 * Returns: InitDirectBillingPurchaseResult 
	 * 		Represents InitDirectBilling purchase result
	 * */
	public static CommonStructure.InitDirectBillingPurchaseResult responseInitDirectBilling(
			ContentProviderBase contentsProvider,
			CommonStructure.PurchaseRequestInfo initDirectBillingRequestInfo)
			throws JSONException, IOException, NotAvailableWifiException {
		String reqServerData = null;
		CommonStructure.InitDirectBillingPurchaseResult ret = null;

		reqServerData = PostPurchaseService.makeRequestInitDirectBilling(
				contentsProvider, initDirectBillingRequestInfo);
		// Null here means no response was produced, so nothing is parsed.
		if (reqServerData == null) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseInitDirectBilling response is NULL");
			return ret;
		}

		String serverData = reqServerData;
		if (serverData.indexOf("{") != 0) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseInitDirectBilling response is : NOT JSON");
		} else {
			ret = MediaHubParser.parserDirectBillingPurchaseResult(serverData);
		}

		return ret;
	}

	/**
	 * This is implementation of the request for confirmDirectBilling operation
	 * of the PurchaseService.
	 *
	 * Parameters:
	 * 	1) orderId Represents a order id for direct billing product  
	 * 	2) initToken Represents a popup param for direct billing product
	 * 		
	 * Returns: ProductPurchaseRequest 
	 * 		Represents the status of product purchase request
	 * */
	public static CommonStructure.ProductPurchaseRequest responseConfirmDirectBilling(
			ContentProviderBase contentsProvider, long orderId, String initToken)
			throws JSONException, IOException, NotAvailableWifiException {
		String reqServerData = null;
		CommonStructure.ProductPurchaseRequest ret = null;

		reqServerData = GetPurchaseService.makeRequestConfirmDirectBilling(
				contentsProvider, orderId, initToken);
		if (reqServerData == null) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseConfirmDirectBilling request is : "
							+ reqServerData);
			return ret;
		}

		// The GetPurchaseService string is the request. Its response body comes from
		// GetHttpClient.getContent, and a null there means no usable response.
		String serverData = GetHttpClient.getContent(reqServerData);
		if (serverData == null) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseConfirmDirectBilling response is NULL");
		} else {
			if (serverData.indexOf("{") != 0) {
				Utils.LogE("MediaHubParser",
						"[MediaHub] responseConfirmDirectBilling response is : NOT JSON");
			} else {
				ret = MediaHubParser.parserProductPurchaseRequest(serverData);
			}
		}

		return ret;
	}

	/**
	 * This is implementation of the request for myPurchases operation of the
	 * PurchaseService.
	 *
	 * Parameters:
	 * 	1) startNum - first item to request
	 * 	2) endNum - last item to request
	 * 
	 * Returns: UserPurchases 
	 * 		Represents the UserPurchases
	 * */
	public static CommonStructure.UserPurchases responseMyPurchases(
			ContentProviderBase contentsProvider, int startNum, int endNum)
			throws JSONException, IOException, NotAvailableWifiException {
		String reqServerData = null;
		CommonStructure.UserPurchases ret = null;

		// startNum and endNum are passed to the request builder unchanged. This method does no
		// range or ordering check.
		reqServerData = GetPurchaseService.makeRequestMyPurchases(
				contentsProvider, startNum, endNum);
		if (reqServerData == null) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseMyPurchases request is : "
							+ reqServerData);
			return ret;
		}

		String serverData = GetHttpClient.getContent(reqServerData);
		if (serverData == null) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseMyPurchases response is NULL");
		} else {
			if (serverData.indexOf("{") != 0) {
				Utils.LogE("MediaHubParser",
						"[MediaHub] responseMyPurchases response is : NOT JSON");
			} else {
				ret = MediaHubParser.parserUserPurchases(serverData);
			}
		}

		return ret;
	}

	/**
	 * This is implementation of the request for getpurchaseInfo operation of
	 * the PurchaseService.
	 *
	 * Parameters: 
	 * 	1) orderId Represents order id
	 * 
	 * Returns: UserPurchaseProductInfo 
	 * 		Represents the UserPurchaseProductInfo
	 * */
	public static CommonStructure.UserPurchaseProductInfo responsePurchaseInfo(
			ContentProviderBase contentsProvider, long orderId)
			throws JSONException, IOException, NotAvailableWifiException {
		String reqServerData = null;
		CommonStructure.UserPurchaseProductInfo ret = null;

		// orderId is passed to the request builder as given.
		reqServerData = GetPurchaseService.makeRequestPurchaseInfo(
				contentsProvider, orderId);
		if (reqServerData == null) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responsePurchaseInfo request is : "
							+ reqServerData);
			return ret;
		}

		String serverData = GetHttpClient.getContent(reqServerData);
		if (serverData == null) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responsePurchaseInfo response is NULL");
		} else {
			if (serverData.indexOf("{") != 0) {
				Utils.LogE("MediaHubParser",
						"[MediaHub] responsePurchaseInfo response is : NOT JSON");
			} else {
				ret = MediaHubParser.parserUserPurchaseProductInfo(serverData);
			}
		}

		return ret;
	}

	/**
	 * This is implementation of the request for mymedia operation of the
	 * PurchaseService.
	 *
	 * Parameters: 
	 * 	1) groupCode - Represents group code TO look up info for mymedia
	 * 
	 * Returns: Mymedia 
	 * Represents the Mymedia
	 * */
	public static CommonStructure.Mymedia responseMyMedia(
			ContentProviderBase contentsProvider, String groupCode)
			throws JSONException, IOException, NotAvailableWifiException {
		String reqServerData = null;
		CommonStructure.Mymedia ret = null;

		// groupCode is passed to the request builder as given, including when it is null or empty.
		reqServerData = GetPurchaseService.makeRequestMyMedia(contentsProvider,
				groupCode);
		if (reqServerData == null) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseMyMedia request is : "
							+ reqServerData);
			return ret;
		}

		String serverData = GetHttpClient.getContent(reqServerData);
		if (serverData == null) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseMyMedia response is NULL");
		} else {
			if (serverData.indexOf("{") != 0) {
				Utils.LogE("MediaHubParser",
						"[MediaHub] responseMyMedia response is : NOT JSON");
			} else {
				ret = MediaHubParser.parserMymedia(serverData);
			}
		}

		return ret;
	}

	/**
	 * This is implementation of the request for archive operation of the
	 * PurchaseService.
	 *
	 * Parameters: 
	 * 	1) archiveRequestInfo - Represents the archive basic information
	 * 	2) cmd - archive command
	 * 
	 * Returns: ResultCodeClientMessage 
	 * 	Represents the result of the requested operation
	 * */
	public static CommonStructure.ResultCodeClientMessage responseArchive(
			ContentProviderBase contentsProvider, ArrayList<CommonStructure.ArchiveRequestInfo> archiveRequestInfo, String cmd)
			throws JSONException, IOException, NotAvailableWifiException {
		String reqServerData = null;
		CommonStructure.ResultCodeClientMessage ret = null;

		// archiveRequestInfo and cmd are passed to the request builder as given. An empty list is
		// not rejected here.
		reqServerData = PostPurchaseService.makeRequestArchive(contentsProvider, archiveRequestInfo, cmd);
		if (reqServerData == null) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseArchive response is NULL");
			// Null here means no response was produced, so nothing is parsed.
			return ret;
		}

		String serverData = reqServerData;
		if (serverData.indexOf("{") != 0) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseArchive response is : NOT JSON");
		} else {
			ret = MediaHubParser.parserResultCodeClientMessage(serverData);
		}

		return ret;
	}	
	
	/**
	 * 	Register PlayExpiration. 
	 *
	 * 	Parameter 
	 * 		1) contentsProvider
	 *		2) ProductPurchaseProductKey - first play expiration info of the product
	 * 	Return 
	 * 		1) ResultCodeClientMessage value 
	 * */
	public static CommonStructure.ResultCodeClientMessage responseRegisterFirstPlayExpiration(
			ContentProviderBase contentsProvider, CommonStructure.RegisterFirstPlayExpirationInfo ProductPurchaseProductKey)
			throws JSONException, IOException, NotAvailableWifiException {
		String reqServerData = null;
		CommonStructure.ResultCodeClientMessage ret = null;

		// The request is built from the RegisterFirstPlayExpirationInfo argument, and its response
		// is used directly as the body.
		reqServerData = PostPurchaseService.makeRequestRegisterFirstPlayExpiration(contentsProvider, ProductPurchaseProductKey);
		if (reqServerData == null) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseArchive response is NULL");
			return ret;
		}

		String serverData = reqServerData;
		if (serverData.indexOf("{") != 0) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseArchive response is : NOT JSON");
		} else {
			ret = MediaHubParser.parserResultCodeClientMessage(serverData);
		}

		return ret;
	}
	
	/**
	 * 	This is implementation of the request for lastPlayPosition operation of
	 *	the PurchaseService.
	 *
	 *<p>	Parameter 
	 * 		1) contentsProvider 
	 * 		2) productId - product id
	 * 	Return 
	 * 		1) LastPlayPosition value 
	 * */
	public static CommonStructure.LastPlayPosition responseLastPlayPosition(
			ContentProviderBase contentsProvider, int productId)
			throws JSONException, IOException, NotAvailableWifiException {
		String reqServerData = null;
		CommonStructure.LastPlayPosition ret = null;

		// The LastPlayPosition result is parsed from the builder's return value. No separate HTTP
		// fetch is made here.
		reqServerData = PostPurchaseService.makeRequestLastPlayPosition(contentsProvider, productId);
		if (reqServerData == null) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseLastPlayPosition response is NULL");
			return ret;
		}

		String serverData = reqServerData;
		if (serverData.indexOf("{") != 0) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseLastPlayPosition response is : NOT JSON");
		} else {
			ret = MediaHubParser.parserLastPlayPosition(serverData);
		}

		return ret;
	}
	
	/**
	 * This is implementation of the request for
	 * RegisterLastPlayPosition operation of the PurchaseService.
	 *
	 * 	Parameter 
	 * 		1) contentsProvider 
	 * 		2) productId - product id
	 * 		3) lastPlayPosition - Represents the last play position
	 *	
	 * 	Return 
	 * 	1) ResultCodeClientMessage value 
	 * */
	public static CommonStructure.ResultCodeClientMessage responseRegisterLastPlayPosition(
			ContentProviderBase contentsProvider, int productId, long lastPlayPosition)
			throws JSONException, IOException, NotAvailableWifiException {
		String reqServerData = null;
		CommonStructure.ResultCodeClientMessage ret = null;

		// lastPlayPosition is sent as given. This method does not check for negative values or
		// limit their size.
		reqServerData = PostPurchaseService.makeRequesRegisterLastPlayPosition(contentsProvider, productId, lastPlayPosition);
		if (reqServerData == null) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseRegisterLastPlayPosition response is NULL");
			return ret;
		}

		String serverData = reqServerData;
		if (serverData.indexOf("{") != 0) {
			Utils.LogE("MediaHubParser",
					"[MediaHub] responseRegisterLastPlayPosition response is : NOT JSON");
		} else {
			ret = MediaHubParser.parserResultCodeClientMessage(serverData);
		}

		return ret;
	}
	

	/**
	 * 	This is implementation of the request for paymentresult operation of
	 *	the PurchaseService.
	 *
	 *<p>	Parameter 
	 * 		1) contentsProvider 
	 * 		2) filter_cmd - payment result
	 * 		3) filter_popup - payment signature
	 * 	Return 
	 * 		1) ResultCodeClientMessage value 
	 * */
	public static CommonStructure.ResultCodeClientMessage responsePaymentResult(ContentProviderBase contentsProvider, String filter_cmd, String filter_popup)	throws JSONException, IOException, NotAvailableWifiException {
		String reqServerData = null;
		CommonStructure.ResultCodeClientMessage ret = null;

		// Unlike the other methods, there is no early return here. A null, non-JSON or parsed
		// result all reach the single return below.
		reqServerData = PostPurchaseService.makeRequestPaymentResult(contentsProvider, filter_cmd, filter_popup);
		if (reqServerData == null) {
			Utils.LogE("MediaHubParser","[Everglades] responsePaymentResult response is NULL");
		} else {
			if (reqServerData.indexOf("{") != 0) {
				Utils.LogE("MediaHubParser","[Everglades] responsePaymentResult response is : NOT JSON");
			} else {
				ret = MediaHubParser.parserResultCodeClientMessage(reqServerData);
			}
		}
		return ret;
	}
}
