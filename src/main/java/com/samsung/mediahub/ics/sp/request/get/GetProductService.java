/*
 * Builds GET request URLs for product browsing: the MAIN category, category lists, a category's
 * products or featured items, a single product, all products of a type, and the favorites list.
 * Each URL starts from getStoreUrl, with true used only for the single-product URL, then adds
 * token, shop and channel, plus device, rating and language values where the endpoint uses them.
 * Paging numbers and identifiers such as categoryId or productId go into the path or query
 * unchanged. In most builders userId is appended only when non-empty, but the favorites URL always
 * carries it. Each URL is traced through Utils.reqGetHttpTrace with a label and returned.
 */
package com.samsung.mediahub.ics.sp.request.get;

import android.content.Context;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;

public class GetProductService {

	public static String makeRequestMain(ContentProviderBase contentProviderBase, String homeType) {
		String productRequest = null;

		// The category path segment is the fixed text MAIN rather than an argument. homeType and
		// userId below are added only when non-empty.
		productRequest = contentProviderBase.getStoreUrl(false)
				+ "/categories/MAIN?access_token="
				+ contentProviderBase.getAccess_token()
				+ "&shopId="
				+ contentProviderBase.getShopId()
				+ "&channelId="
				+ contentProviderBase.getChannelId()
				+ "&deviceId="
				+ contentProviderBase.getDeviceId()
				+ "&ratingLevel=" + contentProviderBase.getRatingLevel()
				+ "&languageCode=" + contentProviderBase.getLanguageCode();
    	if(homeType != null && !homeType.equals("")) {
    		productRequest += "&homeType=" + homeType;
    	}
    	if(contentProviderBase.getUserId() != null && !contentProviderBase.getUserId().equals("")) {
    		productRequest += "&userId=" + contentProviderBase.getUserId();
    	}
		Utils.reqGetHttpTrace("MAIN", productRequest, contentProviderBase,
				null);
		return productRequest;
	}
    
	public static String makeRequestCategoryList(ContentProviderBase contentProviderBase, String productTypeCode) {
       // Besides the shared values, the category list sends only productTypeCode; it has no
       // deviceId or userId.
       String productRequest = contentProviderBase.getStoreUrl(false)
				+ "/categories"
				+ "?access_token=" + contentProviderBase.getAccess_token()
				+ "&shopId=" + contentProviderBase.getShopId()
				+ "&channelId=" + contentProviderBase.getChannelId()
				+ "&productTypeCode=" + productTypeCode
				+ "&ratingLevel=" + contentProviderBase.getRatingLevel()
				+ "&languageCode=" + contentProviderBase.getLanguageCode();
       
		Utils.reqGetHttpTrace("categories", productRequest, contentProviderBase,
				null);
		return productRequest;
	}

	public static String makeRequestCategoryProducts(ContentProviderBase contentProviderBase, CommonStructure.ProductsRequestInfo reqInfo) {
		
		// reqInfo supplies the path's categoryId and the categoryType, startNum, endNum and sort
		// query values. Its fields are read directly, so reqInfo must not be null.
		String productRequest = contentProviderBase.getStoreUrl(false)
				+ "/category/"
				+ reqInfo.categoryId
				+ "/products"
				+ "?access_token=" + contentProviderBase.getAccess_token()
				+ "&shopId=" + contentProviderBase.getShopId()
				+ "&channelId=" + contentProviderBase.getChannelId()
				+ "&deviceId=" + contentProviderBase.getDeviceId()
				+ "&categoryType=" + reqInfo.categoryType
				+ "&ratingLevel=" + contentProviderBase.getRatingLevel()
				+ "&languageCode=" + contentProviderBase.getLanguageCode()
				+ "&startNum=" + reqInfo.startNum + "&endNum=" + reqInfo.endNum
				+ "&sort=" + reqInfo.sort;
		if(contentProviderBase.getUserId() != null && !contentProviderBase.getUserId().equals("")) {
    		productRequest += "&userId=" + contentProviderBase.getUserId();
    	}
		Utils.reqGetHttpTrace("products", productRequest, contentProviderBase, null);
		return productRequest;
	}

	public static String makeRequestProducts(Context context, ContentProviderBase contentProviderBase, int productId) {
		// This is the only product URL built on getStoreUrl(true). productId goes into the path,
		// so 1234 gives ".../product/1234?access_token=...".
		String productRequest = contentProviderBase.getStoreUrl(true)
				+ "/product/" + productId 
				+ "?access_token=" + contentProviderBase.getAccess_token()
				+ "&shopId=" + contentProviderBase.getShopId()
				+ "&channelId=" + contentProviderBase.getChannelId()
				+ "&deviceId=" + contentProviderBase.getDeviceId()
				+ "&ratingLevel=" + contentProviderBase.getRatingLevel()
				+ "&languageCode=" + contentProviderBase.getLanguageCode();

		if (contentProviderBase.getUserId() != null && !contentProviderBase.getUserId().equals(""))
			productRequest += "&userId=" + contentProviderBase.getUserId();
		
		// deviceUid is checked only for null, so an empty value still adds "&deviceUid=" with
		// nothing after it, whereas userId needs a non-empty value.
		if (contentProviderBase.getDeviceUid() != null )
			productRequest += "&deviceUid=" + contentProviderBase.getDeviceUid();

		Utils.reqGetHttpTrace("product", productRequest, contentProviderBase, null);
		
		return productRequest;
	}
	
	public static String makeRequestCategoryFeatured(ContentProviderBase contentProviderBase, String categoryId, int startNum, int endNum) {
		// categoryId goes into the path as given, and startNum and endNum are appended unchanged;
		// for example, 1 and 20 give "&startNum=1&endNum=20".
		String productRequest = contentProviderBase.getStoreUrl(false)
				+ "/category/" + categoryId
				+ "/featured" 
				+ "?access_token=" + contentProviderBase.getAccess_token()
				+ "&shopId=" + contentProviderBase.getShopId()
				+ "&channelId=" + contentProviderBase.getChannelId()
				+ "&deviceId=" + contentProviderBase.getDeviceId()
				+ "&ratingLevel=" + contentProviderBase.getRatingLevel()
				+ "&languageCode=" + contentProviderBase.getLanguageCode()
				+ "&startNum=" + startNum + "&endNum=" + endNum;

		if (contentProviderBase.getUserId() != null && !contentProviderBase.getUserId().equals("")) {
			productRequest += "&userId=" + contentProviderBase.getUserId();
		}
		
		Utils.reqGetHttpTrace("featured", productRequest, contentProviderBase, null);
		
		return productRequest;
	}
	
	public static String makeRequestProductAll(ContentProviderBase contentProviderBase, String productTypeCode, int endNum) {
		// Only endNum is sent here; there is no startNum.
		String productRequest = contentProviderBase.getStoreUrl(false)
				+ "/products/all" 
				+ "?access_token=" + contentProviderBase.getAccess_token()
				+ "&shopId=" + contentProviderBase.getShopId()
				+ "&channelId=" + contentProviderBase.getChannelId()
				+ "&deviceId=" + contentProviderBase.getDeviceId()
				+ "&productTypeCode=" + productTypeCode
				+ "&ratingLevel=" + contentProviderBase.getRatingLevel()
				+ "&languageCode=" + contentProviderBase.getLanguageCode()
				+ "&endNum=" + endNum;
      
		Utils.reqGetHttpTrace("products/all", productRequest, contentProviderBase, null);
		
		return productRequest;
	}

	public static String makeResponseFavoritesList(ContentProviderBase contentProviderBase, int startNum, int endNum) {
		// userId is appended without a presence check, so a null value from the provider appears
		// as the text "null". This URL ends with ratingLevel and carries no languageCode.
		String productRequest = contentProviderBase.getStoreUrl(false)
				+ "/products/favorites" 
				+ "?access_token=" + contentProviderBase.getAccess_token()
				+ "&shopId=" + contentProviderBase.getShopId()
				+ "&channelId=" + contentProviderBase.getChannelId()
				+ "&deviceId=" + contentProviderBase.getDeviceId()
				+ "&userId=" + contentProviderBase.getUserId()
				+ "&startNum=" + startNum + "&endNum=" + endNum
				+ "&ratingLevel=" + contentProviderBase.getRatingLevel();
		Utils.reqGetHttpTrace("FavoritesList", productRequest, contentProviderBase,
				null);
		return productRequest;
	}
}
