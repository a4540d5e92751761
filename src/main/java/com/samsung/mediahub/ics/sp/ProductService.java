/*
 * Fetches store data such as store lists, categories, product details, search results and
 * favorites from a remote service, and turns each JSON body into a CommonStructure object. Every
 * static method follows one sequence: obtain a body, reject a missing or non-JSON body by
 * returning null, then hand the text to one MediaHubParser method. GET methods first build a
 * request string with GetProductService and fetch it through GetHttpClient.getContent; POST
 * methods get the body straight from PostProductService. No state is shared between calls, so
 * callers must treat null as failure, while the declared checked exceptions reach them unchanged.
 */
package com.samsung.mediahub.ics.sp;

import android.content.Context;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.contentProvider.NotAvailableWifiException;
import com.samsung.mediahub.ics.sp.parser.MediaHubParser;
import com.samsung.mediahub.ics.sp.request.get.GetProductService;
import com.samsung.mediahub.ics.sp.request.post.PostProductService;
import com.sec.msc.android.common.http.DefaultHttpResponseHandler;
import com.sec.msc.android.common.http.GetHttpClient;

import java.io.IOException;

import org.json.JSONException;

/**
 * Holds only static methods and no fields, so the methods can be called in any order and from
 * separate callers without setup.
 */
public class ProductService {
    // main store list
    public static CommonStructure.StoreList responseMain(Context context, ContentProviderBase provider, String productTypeCode) throws JSONException, IOException, NotAvailableWifiException {
        // Starts as null so that each early return below hands the caller null rather than a
        // partial object.
        CommonStructure.StoreList resObj = null;
        // A null request string means no request could be built from the provider and type code,
        // and the method stops before any network call.
        String reqString = GetProductService.makeRequestMain(provider, productTypeCode);
        if (reqString == null) {
            // The concatenated value is always null on this path, so the log line ends in the text
            // "null".
            Utils.LogE("MediaHubParser", "[MediaHub] responseMain request is : " + reqString);
            return resObj;
        }
        // The body comes back as one String; a null body is treated like a failed fetch.
        String response = GetHttpClient.getContent(reqString);
        if (response == null) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseMain response is NULL");
            return resObj;
        }

        // substring(0) yields text equal to the response, so the check below tests the body
        // exactly as received.
        String status = response.substring(0);
        // Only a body whose very first character is an opening brace passes. For example, " {...}"
        // gives index 1 and "[...]" or "" give a value other than 0, so each of these is rejected
        // with null.
        if(status.indexOf("{") != 0) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseMain response is : NOT JSON");
            return resObj;
        }

        // Of the two flags, the first is true only here; the category, featured and search lists
        // below pass false, false to the same parser.
        resObj = MediaHubParser.parserStoreList(context, response, true, false);

        return resObj;
    }

    // category list
    public static CommonStructure.StoreCategory responseCategoryList(ContentProviderBase provider, String productTypeCode)
            throws JSONException, IOException, NotAvailableWifiException {
        // Same sequence as the main list, but the product type code selects a category listing and
        // the result type is StoreCategory.
        CommonStructure.StoreCategory resObj = null;
        String reqString = GetProductService.makeRequestCategoryList(provider, productTypeCode);
        if (reqString == null) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseCategoryList request is : " + reqString);
            return resObj;
        }
        String response = GetHttpClient.getContent(reqString);
        if (response == null) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseCategoryList response is NULL");
            return resObj;
        }

        String status = response.substring(0);
        if(status.indexOf("{") != 0) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseCategoryList response is : NOT JSON");
            return resObj;
        }

        // Unlike the list parsers, parserStoreCategory is called without a Context.
        resObj = MediaHubParser.parserStoreCategory(response);

        return resObj;
    }

    public static CommonStructure.StoreList responseCategoryProducts(Context context, ContentProviderBase provider, CommonStructure.ProductsRequestInfo info) throws JSONException, IOException, NotAvailableWifiException {
        CommonStructure.StoreList resObj = null;
        // The whole ProductsRequestInfo object goes to the request builder, which decides what
        // goes into the request.
        String reqString = GetProductService.makeRequestCategoryProducts(provider, info);
        if (reqString == null) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseCategoryProducts request is : " + reqString);
            return resObj;
        }
        String response = GetHttpClient.getContent(reqString);
        if (response == null) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseCategoryProducts response is NULL");
            return resObj;
        }

        String status = response.substring(0);
        if(status.indexOf("{") != 0) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseCategoryProducts response is : NOT JSON");
            return resObj;
        }

        // Parsed with the same flag pair as featured and search results, so all three produce
        // StoreList objects the same way.
        resObj = MediaHubParser.parserStoreList(context, response, false, false);

        return resObj;
    }

    // product information
    public static CommonStructure.ProductInfo responseProducts(Context context, ContentProviderBase provider, int prodId)
            throws JSONException, IOException, NotAvailableWifiException {
        CommonStructure.ProductInfo resObj = null;
        // Of the GET request builders here, only makeRequestProducts receives the Context along
        // with the numeric product id.
        String reqString = GetProductService.makeRequestProducts(context, provider, prodId);
        if (reqString == null) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseProducts request is : " + reqString);
            return resObj;
        }
        DefaultHttpResponseHandler responseHandler = new DefaultHttpResponseHandler();
        responseHandler.setContext(context);
        String response = GetHttpClient.getContent(reqString);
        if (response == null) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseProducts response is NULL");
            return resObj;
        }

        String status = response.substring(0);
        if(status.indexOf("{") != 0) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseProducts response is : NOT JSON");
            return resObj;
        }

        // The body is read as a single product's details rather than as a list.
        resObj = MediaHubParser.parserProductInfo(response);
        return resObj;
    }

    public static CommonStructure.StoreList responseCategoryFeatured(Context context, ContentProviderBase provider, String categoryId, int startNum, int endNum)
            throws JSONException, IOException, NotAvailableWifiException {
        CommonStructure.StoreList resObj = null;
        // startNum and endNum are passed through without range checks here; any bounds are left to
        // the request builder and the server.
        String reqString = GetProductService.makeRequestCategoryFeatured(provider, categoryId, startNum, endNum);
        if (reqString == null) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseCategoryFeatured request is : " + reqString);
            return resObj;
        }
        String response = GetHttpClient.getContent(reqString);
        if (response == null) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseCategoryFeatured response is NULL");
            return resObj;
        }

        String status = response.substring(0);
        if(status.indexOf("{") != 0) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseCategoryFeatured response is : NOT JSON");
            return resObj;
        }

        resObj = MediaHubParser.parserStoreList(context, response, false, false);
        return resObj;
    }

    public static CommonStructure.StoreList responseSearchResult(Context context, ContentProviderBase provider, CommonStructure.SearchRequestInfo info)
            throws JSONException, IOException {
        CommonStructure.StoreList resObj = null;
        // For POST calls the builder performs the request and returns the body itself, so there is
        // no separate request-string check, and this method does not declare
        // NotAvailableWifiException.
        String response = PostProductService.makeRequestSearchResult(provider, info);
        if (response == null) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseSearchResult response is NULL");
            return resObj;
        }

        String status = response.substring(0);
        if(status.indexOf("{") != 0) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseSearchResult response is : NOT JSON");
            return resObj;
        }

        // Search results reuse the store-list parser with the same flags as category products.
        resObj = MediaHubParser.parserStoreList(context, response, false, false);
        return resObj;
    }

    public static CommonStructure.ProductAllInfo responseProductAll(ContentProviderBase provider, String productTypeCode, int endNum)
            throws JSONException, IOException, NotAvailableWifiException {
        CommonStructure.ProductAllInfo resObj = null;
        // endNum is forwarded as given, and the body is parsed into ProductAllInfo rather than a
        // StoreList.
        String reqString = GetProductService.makeRequestProductAll(provider, productTypeCode, endNum);
        if (reqString == null) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseProductAll request is : " + reqString);
            return resObj;
        }
        String response = GetHttpClient.getContent(reqString);
        if (response == null) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseProductAll response is NULL");
            return resObj;
        }

        String status = response.substring(0);
        if(status.indexOf("{") != 0) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseProductAll response is : NOT JSON");
            return resObj;
        }

        resObj = MediaHubParser.parserProductAllInfo(response);
        return resObj;
    }

    public static CommonStructure.StoreList responseOspSearchResult(Context context, ContentProviderBase provider, CommonStructure.SearchRequestInfo info)
            throws JSONException, IOException {
        CommonStructure.StoreList resObj = null;
        // Posted through a separate builder from the plain search above, although the request info
        // type is the same.
        String response = PostProductService.makeRequestOspSearchResult(provider, info);
        if (response == null) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseOspSearchResult response is NULL");
            return resObj;
        }

        String status = response.substring(0);
        if(status.indexOf("{") != 0) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseOspSearchResult response is : NOT JSON");
            return resObj;
        }

        // Uses parserOspSearch instead of parserStoreList, yet still returns a StoreList.
        resObj = MediaHubParser.parserOspSearch(context, response);
        return resObj;
    }

    // favorites command
    public static CommonStructure.ResultCodeClientMessage responseFavoriteCmd(Context context, ContentProviderBase provider, int prodId, String cmd)
            throws JSONException, IOException {
        CommonStructure.ResultCodeClientMessage resObj = null;
        // cmd is forwarded unchecked with the product id, and the reply carries a result code and
        // client message rather than product data.
        String response = PostProductService.makeRequestFavoriteCmd(provider, prodId, cmd);
        if (response == null) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseFavoriteCmd response is NULL");
            return resObj;
        }

        String status = response.substring(0);
        if(status.indexOf("{") != 0) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseFavoriteCmd response is : NOT JSON");
            return resObj;
        }

        // A null return means the body was missing or not JSON. Whether the command itself
        // succeeded has to be read from the parsed result.
        resObj = MediaHubParser.parserResultCodeClientMessage(response);
        return resObj;
    }

    // get favorites list
    public static CommonStructure.FavoritesList responseFavoritesList(Context context, ContentProviderBase provider, int startNum, int endNum)
            throws JSONException, IOException, NotAvailableWifiException {
        CommonStructure.FavoritesList resObj = null;
        // Despite the builder's name, its return value is used as the request string for the GET
        // below.
        String reqString = GetProductService.makeResponseFavoritesList(provider, startNum, endNum);
        if (reqString == null) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseFavoritesList request is : " + reqString);
            return resObj;
        }
        String response = GetHttpClient.getContent(reqString);
        if (response == null) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseFavoritesList response is NULL");
            return resObj;
        }

        String status = response.substring(0);
        if(status.indexOf("{") != 0) {
            Utils.LogE("MediaHubParser", "[MediaHub] responseFavoritesList response is : NOT JSON");
            return resObj;
        }

        // The favorites parser takes the Context along with the JSON text and produces a
        // FavoritesList.
        resObj = MediaHubParser.parserFavoritesList(context, response);
        return resObj;
    }

}
