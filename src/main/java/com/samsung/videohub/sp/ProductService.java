/*
 * Fetches data from the server and turns each JSON reply into a result object. Most methods follow
 * one path: a GetProductService builder returns a request string, GetHttpClient.getContent fetches
 * the body for it, the body is accepted only if it begins with '{', and a MediaHubParser method
 * builds the result. Search differs because its PostProductService builder returns the reply body
 * itself, so there is no separate fetch. A null request, a null body or a non-JSON body is logged
 * and gives null, so callers must check for null. Exceptions from the builders, the fetch or the
 * parsers pass straight through to the caller.
 */
package com.samsung.videohub.sp;

import android.content.Context;

import com.samsung.videohub.common.CommonStructure.ProductAllInfo;
import com.samsung.videohub.common.CommonStructure.ProductInfo;
import com.samsung.videohub.common.CommonStructure.ProductsRequestInfo;
import com.samsung.videohub.common.CommonStructure.SearchRequestInfo;
import com.samsung.videohub.common.CommonStructure.StoreCategory;
import com.samsung.videohub.common.CommonStructure.StoreList;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.samsung.videohub.contentProvider.NotAvailableWifiException;
import com.samsung.videohub.sp.parser.MediaHubParser;
import com.samsung.videohub.sp.request.get.GetProductService;
import com.samsung.videohub.sp.request.post.PostProductService;
import com.sec.msc.android.common.http.DefaultHttpResponseHandler;
import com.sec.msc.android.common.http.GetHttpClient;

import java.io.IOException;

import org.json.JSONException;

/**
 * The class has no fields, so its calls do not depend on one another or on the order they are made
 * in.
 */
public class ProductService {
	
	/**
	 * get main
	 * 
	 * @param context
	 * @param store
	 * @param homeType
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 * @throws NotAvailableWifiException
	 */
	public static StoreList responseMain(Context context, ContentProviderBase store, String homeType) throws JSONException, IOException, NotAvailableWifiException {
		StoreList responseList = null;

		// A null request string means the builder did not form a request. The method then logs and
		// returns null without fetching anything. Because the log concatenates the null value, the
		// message reads "request is : null".
		String request = GetProductService.makeRequestMain(context, store, homeType);
		if (request == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseMain request is : " + request);
			return responseList;
		}
		// A null body counts as a failure, not as an empty result, and the method returns null.
		String response = GetHttpClient.getContent(request);
		if (response == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseMain response is NULL");
			return responseList;
		}
		// indexOf("{") is 0 only when the very first character is '{'. For example, "{\"a\":1}"
		// gives 0 and is parsed. " {…}" with a leading space gives 1, "[{…}]" gives 1 and an empty
		// body gives -1, and all of these return null, so the parser only ever sees text that
		// starts as an object.
		if (response.indexOf("{") != 0) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseMain response is : NOT JSON");
			return responseList;
		}

		// responseMain is the only caller here that passes true as the third parser argument.
		// Category products and featured lists pass false, false.
		responseList = MediaHubParser.parserStoreList(context, response, true, false);
		return responseList;
	}

	/**
	 * get category
	 * 
	 * @param context
	 * @param store
	 * @param productTypeCode
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 * @throws NotAvailableWifiException
	 */
	public static StoreCategory responseCategoryList(Context context, ContentProviderBase store, String productTypeCode) throws JSONException, IOException, NotAvailableWifiException {
		StoreCategory responseCategoryList = null;

		// The request, fetch and '{' check match responseMain, but the body goes to
		// parserStoreCategory, which takes no Context.
		String request = GetProductService.makeRequestCategoryList(context, store, productTypeCode);
		if (request == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseCategoryList request is : " + request);
			return responseCategoryList;
		}
		String response = GetHttpClient.getContent(request);
		if (response == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseCategoryList response is NULL");
			return responseCategoryList;
		}
		if (response.indexOf("{") != 0) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseCategoryList response is : NOT JSON");
			return responseCategoryList;
		}

		responseCategoryList = MediaHubParser.parserStoreCategory(response);
		return responseCategoryList;
	}

	/**
	 * getproductsList
	 * 
	 * @param context
	 * @param store
	 * @param reqInfo
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 * @throws NotAvailableWifiException
	 */
	public static StoreList responseCategoryProducts(Context context, ContentProviderBase store, ProductsRequestInfo reqInfo) throws JSONException, IOException, NotAvailableWifiException {
		StoreList responseList = null;

		// reqInfo carries all the request parameters into the builder. The result is a StoreList
		// like the one responseMain returns, but both parser flags are false.
		String request = GetProductService.makeRequestCategoryProducts(context, store, reqInfo);
		if (request == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseCategoryProducts request is : " + request);
			return responseList;
		}
		String response = GetHttpClient.getContent(request);
		if (response == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseCategoryProducts response is NULL");
			return responseList;
		}
		if (response.indexOf("{") != 0) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseCategoryProducts response is : NOT JSON");
			return responseList;
		}

		responseList = MediaHubParser.parserStoreList(context, response, false, false);
		return responseList;
	}

	/**
	 * getproductDetail
	 * 
	 * @param context
	 * @param store
	 * @param productId
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 * @throws NotAvailableWifiException
	 */
	public static ProductInfo responseProducts(Context context, ContentProviderBase store, int productId) throws JSONException, IOException, NotAvailableWifiException {
		ProductInfo responseInfo = null;

		// productId is passed to the builder as-is, and the reply is parsed into a single
		// ProductInfo rather than a list.
		String request = GetProductService.makeRequestProducts(context, store, productId);
		if (request == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseProducts request is : " + request);
			return responseInfo;
		}
		DefaultHttpResponseHandler myhandler = new DefaultHttpResponseHandler();
		myhandler.setContext(context);
		String response = GetHttpClient.getContent(request);
		if (response == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseProducts response is NULL");
			return responseInfo;
		}
		if (response.indexOf("{") != 0) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseProducts response is : NOT JSON");
			return responseInfo;
		}

		responseInfo = MediaHubParser.parserProductInfo(response);
		return responseInfo;
	}

	/**
	 * getFeaturedList
	 * 
	 * @param context
	 * @param store
	 * @param productCategoryCode
	 * @param startNum
	 * @param endNum
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 * @throws NotAvailableWifiException
	 */
	public static StoreList responseCategoryFeatured(Context context, ContentProviderBase store, String productCategoryCode, int startNum, int endNum) throws JSONException, IOException,
			NotAvailableWifiException {
		StoreList responseList = null;

		// This builder takes no Context, but context is still needed below for parserStoreList.
		// startNum and endNum are forwarded unchanged, and this method does not check them.
		String request = GetProductService.makeRequestCategoryFeatured(store, productCategoryCode, startNum, endNum);
		if (request == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseCategoryFeatured request is : " + request);
			return responseList;
		}
		String response = GetHttpClient.getContent(request);
		if (response == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseCategoryFeatured response is NULL");
			return responseList;
		}
		if (response.indexOf("{") != 0) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseCategoryFeatured response is : NOT JSON");
			return responseList;
		}

		responseList = MediaHubParser.parserStoreList(context, response, false, false);
		return responseList;
	}

	/**
	 * getFeaturedAllList
	 * 
	 * @param context
	 * @param store
	 * @param productTypeCode
	 * @param endNum
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 * @throws NotAvailableWifiException
	 */
	public static ProductAllInfo responseProductAll(Context context, ContentProviderBase store, String productTypeCode, int endNum) throws JSONException, IOException, NotAvailableWifiException {
		ProductAllInfo responseInfo = null;

		// Only an end number is given, with no start. The reply becomes a ProductAllInfo through
		// parserProductAllInfo.
		String request = GetProductService.makeRequestProductAll(context, store, productTypeCode, endNum);
		if (request == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseProductAll request is : " + request);
			return responseInfo;
		}
		String response = GetHttpClient.getContent(request);
		if (response == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseProductAll response is NULL");
			return responseInfo;
		}
		if (response.indexOf("{") != 0) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseProductAll response is : NOT JSON");
			return responseInfo;
		}

		responseInfo = MediaHubParser.parserProductAllInfo(response);
		return responseInfo;
	}

	/**
	 * responseOspSearchResult
	 * 
	 * @param context
	 * @param store
	 * @param reqInfo
	 * @return
	 * @throws JSONException
	 * @throws IOException
	 */
	public static StoreList responseOspSearchResult(Context context, ContentProviderBase store, SearchRequestInfo reqInfo) throws JSONException, IOException {
		StoreList responseList = null;

		// The Post builder returns the reply body directly, so there is no null-request check and
		// no getContent call here. A null from the builder is logged as a null response. This
		// method also declares no NotAvailableWifiException.
		String response = PostProductService.makeRequestOspSearchResult(context, store, reqInfo);
		if (response == null) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseOspSearchResult response is NULL");
			return responseList;
		}
		if (response.indexOf("{") != 0) {
			Utils.LogE("VideoHubParser", "[MediaHub] responseOspSearchResult response is : NOT JSON");
			return responseList;
		}

		// Search replies have their own parser, parserOspSearch, which also takes the Context.
		responseList = MediaHubParser.parserOspSearch(context, response);
		return responseList;
	}

}
