package com.samsung.videohub.sp.request.get;

import android.content.Context;

import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.contentProvider.ContentProviderBase;

/**
 * The Class GetProductService.
 */
public class GetProductService {

	/**
	 * Make request main.
	 *
	 * @param ctx the context
	 * @param cp the cp
	 * @param homeTypeCode the home type code
	 * @return the string
	 */
	public static String makeRequestMain(Context ctx, ContentProviderBase cp, String homeTypeCode) {
		String QUERY = "";

		// In case of api url, use store url
		String REQ_URL = cp.getStoreUrl(false);

		QUERY = "?access_token=" + cp.getAccess_token();
		QUERY += "&shopId=" + cp.getShopId();
		QUERY += "&channelId=" + cp.getChannelId();
		QUERY += "&deviceId=" + cp.getDeviceId();
		QUERY += "&ratingLevel=" + cp.getRatingLevel();
		QUERY += "&languageCode=" + cp.getLanguageCode();
		QUERY += "&deviceUid="	 + cp.getDeviceUidForGetReq();
		
		// homeType is optional: a null or empty code leaves it out of the query.
		if( homeTypeCode!= null && !homeTypeCode.equals("") )
			QUERY += "&homeType=" + homeTypeCode;
		
		// Only a null account omits email. An empty one is sent as "&email=".
		String email_addr = cp.getCurrentSamsungAccount();
		if( email_addr != null )
			QUERY += "&email=" + email_addr;

		// MAIN is a fixed path segment, not a query parameter.
		REQ_URL += "/categories/MAIN" + QUERY;

		Utils.reqGetHttpTrace("MAIN", REQ_URL, cp, null);

		return REQ_URL;
	}

	/**
	 * Make request banner.
	 *
	 * @param ctx the context
	 * @param cp the cp
	 * @param homeTypeCode the home type code
	 * @param nowWatchingYn the now watching flag
	 * @return the string
	 */
	public static String makeRequestBanner(Context ctx, ContentProviderBase cp, String homeTypeCode, String nowWatchingYn) {

		// Read before the URL is built. While this reports a first sign-in, userId is left out of
		// the query.
		boolean isFirstSignIn = Utils.checkFirstSignIn(ctx);

		// In case of api url, use store url
		String REQ_URL = cp.getStoreUrl(false);

		String QUERY = "";
		QUERY = "?access_token=" + cp.getAccess_token();
		QUERY += "&shopId=" + cp.getShopId();
		QUERY += "&channelId=" + cp.getChannelId();
		QUERY += "&deviceId=" + cp.getDeviceId();
		QUERY += "&deviceUid="	 + cp.getDeviceUidForGetReq();
		QUERY += "&ratingLevel=" +cp.getRatingLevel();
		QUERY += "&languageCode=" + cp.getLanguageCode();
		
		if( homeTypeCode!= null && !homeTypeCode.equals("") )
			QUERY += "&homeType=" + homeTypeCode;
		
		// userId goes after the optional homeType, so it is always the last parameter when
		// present.
		if (!isFirstSignIn)
			QUERY += "&userId=" + cp.getUserId();

		REQ_URL += "/common/banner" + QUERY;

		Utils.reqGetHttpTrace("banner", REQ_URL, cp, null);
		return REQ_URL;
	}

	/**
	 * Make request category list.
	 *
	 * @param ctx the context
	 * @param cp the cp
	 * @param productTypeCode the product type code
	 * @return the string
	 */
	public static String makeRequestCategoryList(Context ctx, ContentProviderBase cp, String productTypeCode) {

		// As in the banner request, userId is sent only when this is not the first sign-in.
		boolean isFirstSignIn = Utils.checkFirstSignIn(ctx);

		String QUERY = "";
		// In case of api url, use store url
		String REQ_URL = cp.getStoreUrl(false);

		QUERY = "?access_token=" + cp.getAccess_token();
		QUERY += "&shopId=" + cp.getShopId();
		QUERY += "&channelId=" + cp.getChannelId();
		QUERY += "&deviceId=" + cp.getDeviceId();
		QUERY += "&deviceUid="	 + cp.getDeviceUidForGetReq();
		// productTypeCode is appended as given. A null value becomes the text "null" through
		// string concatenation.
		QUERY += "&productTypeCode=" + productTypeCode;
		QUERY += "&ratingLevel=" + cp.getRatingLevel();
		QUERY += "&languageCode=" + cp.getLanguageCode();

		if (!isFirstSignIn)
			QUERY += "&userId=" + cp.getUserId();

		REQ_URL += "/categories" + QUERY;

		Utils.reqGetHttpTrace("categories", REQ_URL, cp, null);
		return REQ_URL;
	}

	/**
	 * Make request category products.
	 *
	 * @param ctx the context
	 * @param cp the cp
	 * @param reqInfo the req info
	 * @return the string
	 */
	public static String makeRequestCategoryProducts(Context ctx, ContentProviderBase cp, CommonStructure.ProductsRequestInfo reqInfo) {

		// userId is again gated on the first sign-in check made here.
		boolean isFirstSignIn = Utils.checkFirstSignIn(ctx);

		String QUERY = "";
		// In case of api url, use store url
		String REQ_URL = cp.getStoreUrl(false);

		QUERY = "?access_token=" + cp.getAccess_token();
		QUERY += "&shopId=" + cp.getShopId();
		QUERY += "&channelId=" + cp.getChannelId();
		QUERY += "&deviceId=" + cp.getDeviceId();
		QUERY += "&deviceUid="	 + cp.getDeviceUidForGetReq();
		// categoryType, startNum, endNum and sort come from reqInfo, while reqInfo.categoryId goes
		// into the path below.
		QUERY += "&categoryType=" + reqInfo.categoryType;
		QUERY += "&ratingLevel=" + cp.getRatingLevel();
		QUERY += "&languageCode=" + cp.getLanguageCode();
		QUERY += "&startNum=" + reqInfo.startNum;
		QUERY += "&endNum=" + reqInfo.endNum;
		QUERY += "&sort=" + reqInfo.sort;

		if (!isFirstSignIn)
			QUERY += "&userId=" + cp.getUserId();

		// For example, categoryId 12 gives "/video/category/12/products?access_token=...".
		REQ_URL += "/video/category/" + reqInfo.categoryId + "/products" + QUERY;

		Utils.reqGetHttpTrace("products", REQ_URL, cp, null); 
		return REQ_URL;
	}

	/**
	 * Make request products.
	 *
	 * @param ctx the context
	 * @param cp the cp
	 * @param productId the product id
	 * @return the string
	 */
	public static String makeRequestProducts(Context ctx, ContentProviderBase cp, int productId) {

		boolean isFirstSignIn = Utils.checkFirstSignIn(ctx);

		String QUERY = "";
		// Unlike the other product requests here, this one passes true to getStoreUrl.
		String REQ_URL = cp.getStoreUrl(true);

		QUERY = "?access_token=" + cp.getAccess_token();
		QUERY += "&shopId=" + cp.getShopId();
		QUERY += "&channelId=" + cp.getChannelId();
		QUERY += "&deviceId=" + cp.getDeviceId();
		QUERY += "&deviceUid="	 + cp.getDeviceUidForGetReq();
		QUERY += "&ratingLevel=" + cp.getRatingLevel();
		QUERY += "&languageCode=" + cp.getLanguageCode();

		if (!isFirstSignIn)
			QUERY += "&userId=" + cp.getUserId();

		// The int productId becomes a path segment. For example, 345 gives
		// "/video/product/345?access_token=...".
		REQ_URL += "/video/product/" + productId + QUERY;

		Utils.reqGetHttpTrace("product", REQ_URL, cp, null);
		return REQ_URL;
	}

	/**
	 * Make request category featured.
	 *
	 * @param cp the cp
	 * @param categoryId the category id
	 * @param startNum the start num
	 * @param endNum the end num
	 * @return the string
	 */
	public static String makeRequestCategoryFeatured(ContentProviderBase cp, String categoryId, int startNum, int endNum){

		String QUERY = "";
		// In case of api url, use store url
		String REQ_URL = cp.getStoreUrl(false);

		// This request sends neither deviceUid nor userId, whatever the sign-in state.
		QUERY = "?access_token=" + cp.getAccess_token();
		QUERY += "&shopId=" + cp.getShopId();
		QUERY += "&channelId=" + cp.getChannelId();
		QUERY += "&deviceId=" + cp.getDeviceId();
		QUERY += "&ratingLevel=" + cp.getRatingLevel();
		QUERY += "&languageCode=" + cp.getLanguageCode();
		QUERY += "&startNum=" + startNum; 
		QUERY += "&endNum=" + endNum;

		// categoryId is a String placed in the path as given, while startNum and endNum travel in
		// the query.
		REQ_URL += "/video/category/"+categoryId+"/featured" + QUERY;

		Utils.reqGetHttpTrace("featured", REQ_URL, cp, null);
		return REQ_URL;
	}

	/**
	 * Make request product all.
	 *
	 * @param ctx the context
	 * @param cp the cp
	 * @param productTypeCode the product type code
	 * @param endNum the end num
	 * @return the string
	 */
	public static String makeRequestProductAll(Context ctx, ContentProviderBase cp, String productTypeCode, int endNum) {

		boolean isFirstSignIn = Utils.checkFirstSignIn(ctx);

		// In case of api url, use store url
		String REQ_URL = cp.getStoreUrl(false);

		String QUERY = "";
		QUERY = "?access_token=" + cp.getAccess_token();
		QUERY += "&shopId=" + cp.getShopId();
		QUERY += "&channelId=" + cp.getChannelId();
		QUERY += "&deviceId=" + cp.getDeviceId();
		QUERY += "&deviceUid="	 + cp.getDeviceUidForGetReq();
		QUERY += "&productTypeCode=" + productTypeCode;
		QUERY += "&ratingLevel=" + cp.getRatingLevel();
		QUERY += "&languageCode=" + cp.getLanguageCode();
		// Only endNum is sent here; there is no startNum parameter.
		QUERY += "&endNum=" + endNum;

		if (!isFirstSignIn)
			QUERY += "&userId=" + cp.getUserId();

		REQ_URL += "/video/products/all" + QUERY;

		Utils.reqGetHttpTrace("products/all", REQ_URL, cp, null);
		return REQ_URL;
	}

}
