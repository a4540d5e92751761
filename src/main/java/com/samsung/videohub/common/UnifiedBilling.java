/*
 * Builds the request object for a unified billing purchase of one video product, and parses the
 * receipt returned after payment. getUnifiedPaymentData creates a store request ID, then calls the
 * set* methods in a fixed order. Each of them replaces one section of the shared
 * UnifiedPaymentData with values from ContentProviderBase, MediaHubUtils and the device, and
 * reports whether its required values were present. setProductInfo reads the country written by
 * setStoreInfo, and setSignatureInfo reads the device info written by setDeviceInfo, so each pair
 * must run in that order. parserPaymentReceipt turns the receipt JSON into a PaymentReceipt, or
 * into null on any parse error.
 */
package com.samsung.videohub.common;

import android.content.Context;
import android.os.Build;

import com.samsung.videohub.Config;
import com.samsung.videohub.config.ConfigManager;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.belvolio.billingup.client.requestparam.BillingInterfaceURL;
import com.belvolio.billingup.client.requestparam.BillingServerInfo;
import com.belvolio.billingup.client.requestparam.DetailProductInfos;
import com.belvolio.billingup.client.requestparam.DeviceInfo;
import com.belvolio.billingup.client.requestparam.PaymentInfo;
import com.belvolio.billingup.client.requestparam.ProductInfo;
import com.belvolio.billingup.client.requestparam.ServiceStoreInfo;
import com.belvolio.billingup.client.requestparam.SignatureInfo;
import com.belvolio.billingup.client.requestparam.ThumbnailImageURL;
import com.belvolio.billingup.client.requestparam.UnifiedPaymentData;
import com.belvolio.billingup.client.requestparam.UserInfo;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.common.utils.MediaHubUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnifiedBilling {
	/**
	 * Sent as deviceInfo.displayType; the tablet or mobile value is chosen from
	 * YosemiteConfig.isTablet.
	 */
	private static final String DISPLAY_TYPE_MOBILE = "M";
	private static final String DISPLAY_TYPE_TABLET = "T";
	/**
	 * usimType values: "1" when ConfigManager reports an inserted SIM card, "0" otherwise.
	 */
	private static final String USIM_TYPE_NONE = "0";
	private static final String USIM_TYPE_SINGLE_EXIST = "1";
	
	/**
	 * Value for paymentInfo.paymentType; setPaymentInfo always sends the one-time type.
	 */
	private static final String PAYMENT_ONE_TIME = "1";
	private static final String PAYMENT_SUBSCRIPTION = "2";
	private static final String PAYMETN_SUBSCRIPTION_WITH_TRIAL = "3";
	/**
	 * Fallback for mnc and mcc when the provider returns null.
	 */
	private static final String DEFAULT_MOBILE_CODE = "000";
	
	// The store request ID is the UTC time stamp followed by the app ID
    public static boolean getUnifiedPaymentData(Context ctx, UnifiedPaymentData paymentData, CommonStructure.Product product, String pricingTypeCode) {
    	// The steps are combined with &=, which does not short-circuit, so every section is built
    	// and logged even after an earlier one fails. The caller gets true only if every checked
    	// section succeeded.
    	boolean isSucess = true;
    	// yyyyMMddHHmmssSSS gives a 17-digit timestamp down to milliseconds; fixing the zone to
    	// UTC keeps the ID independent of the device time zone.
    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    	dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    	String storeRequestID = dateFormat.format(new Date());
    	
    	paymentData.appServiceID = MediaHubUtils.VH_APP_ID;
    	paymentData.storeRequestID = storeRequestID + MediaHubUtils.VH_APP_ID; 
    	paymentData.timeOffset = Utils.getTimeOffset();
    	
    	// Must run before setProductInfo, which reads serviceStoreInfo.country and would otherwise
    	// find no serviceStoreInfo object.
    	isSucess &= UnifiedBilling.setStoreInfo(ctx, paymentData);
    	isSucess &= UnifiedBilling.setProductInfo(ctx, paymentData, product, pricingTypeCode);
    	isSucess &= UnifiedBilling.setUserInfo(ctx, paymentData);
    	isSucess &= UnifiedBilling.setBillingServerInfo(ctx, paymentData);
    	// Must run before setSignatureInfo, which reads deviceInfo.deviceUID.
    	isSucess &= UnifiedBilling.setDeviceInfo(ctx, paymentData);
    	// Returns void, so the payment section never affects the result.
    	UnifiedBilling.setPaymentInfo(ctx, paymentData);
    	isSucess &= UnifiedBilling.setSignatureInfo(ctx, paymentData, product);
    	
    	return isSucess;
    }
    
    /**
     * Fills a single DetailProductInfos entry and the product totals from the product and the
     * pricing entry selected by pricingTypeCode. A null pricing entry or an absent currency makes
     * the result false, but the remaining fields are still filled. Requires setStoreInfo to have
     * set serviceStoreInfo first.
     */
    public static boolean setProductInfo(Context ctx, UnifiedPaymentData paymentData, CommonStructure.Product product, String pricingTypeCode){	
    	boolean isSucess = true;
    	// A null result here is treated as failure below; the amount, promotion and re-rental
    	// fields are then left unset.
    	CommonStructure.PricingTypeList selectedPricingTypeList = Utils.getMediaPriceTypeList(product.mPricingTypeList, pricingTypeCode); 
    	
    	paymentData.productInfo = new ProductInfo();
    	// Each request carries exactly one product, so the array always has a single element.
    	paymentData.productInfo.detailProductInfos = new DetailProductInfos[1];
    	paymentData.productInfo.detailProductInfos[0] = new DetailProductInfos();
    	paymentData.productInfo.detailProductInfos[0].parentProductID = Integer.toString(product.mParentProductId);
    	paymentData.productInfo.detailProductInfos[0].productID = Integer.toString(product.mProductId);
    	paymentData.productInfo.detailProductInfos[0].productName = product.mProductTitle;	
    	
    	paymentData.productInfo.detailProductInfos[0].optional1 = "";
    	paymentData.productInfo.detailProductInfos[0].optional2 = "";
    	
    	if(selectedPricingTypeList != null){
    		// Countries listed in isExistPointInPrice get the price truncated to an int, e.g. 4.99
    		// for KOR becomes "4". Others get two decimals, e.g. 4.5 becomes "4.50". Locale.UK
    		// fixes the decimal separator to a dot whatever the device locale.
    		if (isExistPointInPrice(paymentData.serviceStoreInfo.country) == false) {
    			paymentData.productInfo.detailProductInfos[0].amount = String.valueOf((int)selectedPricingTypeList.mPrice);
    		}
    		else {
    			paymentData.productInfo.detailProductInfos[0].amount = String.format(Locale.UK, "%.2f",selectedPricingTypeList.mPrice);
    		}
	    	paymentData.productInfo.detailProductInfos[0].promotionID = Integer.toString(selectedPricingTypeList.mPromotionId);
	    	paymentData.productInfo.detailProductInfos[0].reRentalYN = selectedPricingTypeList.mReRentalYn;
    	}else{
    		Utils.LogI("VideoHubAPP", "UnifiedBilling - setProductInfo - selectedPricingTypeList = " + selectedPricingTypeList);
    		isSucess = false;
    	}
    	
    	// Tax is always "0", promotion and tax-free flags are always "N", and the totals below are
    	// likewise marked tax-free and not tax-included.
    	paymentData.productInfo.detailProductInfos[0].tax = "0";
    	paymentData.productInfo.detailProductInfos[0].pricingTypeCode = pricingTypeCode;
    	paymentData.productInfo.detailProductInfos[0].subscriptionDate = "";
    	paymentData.productInfo.detailProductInfos[0].promotionYN = "N";
    	paymentData.productInfo.detailProductInfos[0].taxFreeYN = "N";
    	
    	// Subscription pricing types carry a validity period
    	if(selectedPricingTypeList != null && ("02".equals(selectedPricingTypeList.mPricingTypeCode) ||
    			"04".equals(selectedPricingTypeList.mPricingTypeCode) ||
    			"06".equals(selectedPricingTypeList.mPricingTypeCode))){
    		paymentData.productInfo.detailProductInfos[0].validityPeriod = Utils.getProductValidityPeriod();
    	}
    	
    	// The mdpi slot gets the small thumbnail, while xhdpi and xxhdpi both get the large poster
    	// URL.
    	paymentData.productInfo.detailProductInfos[0].thumbnailImageURL = new ThumbnailImageURL();
    	paymentData.productInfo.detailProductInfos[0].thumbnailImageURL.mdpi = product.mThumbnailUrl;
    	paymentData.productInfo.detailProductInfos[0].thumbnailImageURL.xhdpi = product.mLargePosterUrl;
    	paymentData.productInfo.detailProductInfos[0].thumbnailImageURL.xxhdpi = product.mLargePosterUrl;
    	if(selectedPricingTypeList != null){
    		// Same formatting rule as the line item, so totalAmount equals the single item's
    		// amount.
    		if (isExistPointInPrice(paymentData.serviceStoreInfo.country) == false) {
    			paymentData.productInfo.totalAmount = String.valueOf((int)selectedPricingTypeList.mPrice);
    		}
    		else {
    			paymentData.productInfo.totalAmount = String.format(Locale.UK, "%.2f",selectedPricingTypeList.mPrice);
    		}
    	}
    	paymentData.productInfo.tax = "0";
    	paymentData.productInfo.taxIncluded = "N";
    	
    	// An absent or empty currency fails the section, but the field keeps whatever value the
    	// provider returned.
    	paymentData.productInfo.currency = ContentProviderBase.getInstance(ctx).getCurrencyUnit();
    	if(paymentData.productInfo.currency == null || paymentData.productInfo.currency.length() <=0){
    		isSucess = false;
    		Utils.LogI("VideoHubAPP", "UnifiedBilling - setProductInfo - paymentData.productInfo.currency = " + paymentData.productInfo.currency);
    	}
    	
    	return isSucess;
    }
    
    /**
     * Copies the account ID, account email and user token. Each of the three is checked
     * separately, so every missing one is logged, and any null or empty value makes the result
     * false. userName is always empty.
     */
    public static boolean setUserInfo(Context ctx, UnifiedPaymentData paymentData) {   
    	boolean isSucess = true;
    	String userID = ContentProviderBase.getInstance(ctx).getUserId();
    	String userEmail = Utils.getCurrentSAMSUNGAccountFromAccountManager(ctx);
    	String accessToken = ContentProviderBase.getInstance(ctx).getUser_token();
    	String authAppID = MediaHubUtils.VH_APP_ID;
    	
    	paymentData.userInfo = new UserInfo();
    	
    	paymentData.userInfo.userID = userID;
    	paymentData.userInfo.userName = "";
    	paymentData.userInfo.userEmail = userEmail;
    	paymentData.userInfo.accessToken = accessToken; 
    	paymentData.userInfo.authAppID = authAppID;
    	
    	if (paymentData.userInfo.userID == null || (paymentData.userInfo.userID != null && paymentData.userInfo.userID.length() <= 0)) {
    		isSucess = false;
    		Utils.LogI("VideoHubAPP", "UnifiedBilling - setUserInfo - paymentData.userInfo.userID = " + paymentData.userInfo.userID);
    		
    	}
    	if (paymentData.userInfo.userEmail == null || (paymentData.userInfo.userEmail != null && paymentData.userInfo.userEmail.length() <= 0)) {
    		isSucess = false;
    		Utils.LogI("VideoHubAPP", "UnifiedBilling - setUserInfo - paymentData.userInfo.userEmail = " + paymentData.userInfo.userEmail);
    	}
    	if (paymentData.userInfo.accessToken == null || (paymentData.userInfo.accessToken != null && paymentData.userInfo.accessToken.length() <= 0)) {
    		isSucess = false;
    		Utils.LogI("VideoHubAPP", "UnifiedBilling - setUserInfo - paymentData.userInfo.accessToken = " + paymentData.userInfo.accessToken);
    	}
    	
    	return isSucess;
    }
    
    /**
     * Chooses between the staging service type with its URL and production with an empty URL,
     * based on Config.STG_SERVER_TEST. No check can fail, so it always returns true.
     */
    public static boolean setBillingServerInfo(Context ctx, UnifiedPaymentData paymentData) {
    	boolean isSucess = true;
    	
    	paymentData.billingServerInfo = new BillingServerInfo();
    	if(Config.STG_SERVER_TEST) {// STG server testing
    		paymentData.billingServerInfo.serviceType = "STG2";    
    		paymentData.billingServerInfo.upServerURL = "https://stg-api.billing.example";
    	}
    	else {
    		paymentData.billingServerInfo.serviceType = "PRD";
    		paymentData.billingServerInfo.upServerURL = "";
    	}
    	
    	return isSucess;
    }
    
    /**
     * Derives the store country from the provider's language code and builds the store endpoint
     * URLs from the store base URL. A null language code fails the section and leaves
     * serviceStoreInfo with only its newly constructed defaults.
     */
    public static boolean setStoreInfo(Context ctx, UnifiedPaymentData paymentData) {
    	boolean isSucess = true;
    	Locale locale;
    	String country = "";
    	paymentData.serviceStoreInfo = new ServiceStoreInfo();
    	String languageCode = ContentProviderBase.getInstance(ctx).getLanguageCode();
    	if(languageCode!=null){
    	    // The code must have the form language_COUNTRY: "en_GB" gives parts[1] = "GB", which
    	    // getISO3Country turns into "GBR".
    	    String[] parts = languageCode.split("_"); 
    	    locale = new Locale("", parts[1]);
    	    country = locale.getISO3Country();

    	    // country as ISO 3166-1 alpha-3
    	    paymentData.serviceStoreInfo.country = country;
    	    paymentData.serviceStoreInfo.telNoForCS = "";
    	    paymentData.serviceStoreInfo.serviceURL = "";
    	    if(paymentData.serviceStoreInfo.country == null || paymentData.serviceStoreInfo.country.length() <=0){
    	    	isSucess = false;
    	    	Utils.LogI("VideoHubAPP", "UnifiedBilling - setStoreInfo - paymentData.serviceStoreInfo.country = " + paymentData.serviceStoreInfo.country);
    	    }
    	    
    	    // An absent or empty store URL fails the section and leaves billingInterfaceURL unset.
    	    // Otherwise four endpoints are formed by appending fixed paths to the same base, e.g.
    	    // base + "/order/method/requestOrder".
    	    if(ContentProviderBase.getInstance(ctx).getStoreUrl(false) == null || 
    	    		(ContentProviderBase.getInstance(ctx).getStoreUrl(false) != null && ContentProviderBase.getInstance(ctx).getStoreUrl(false).length() <= 0) ){
    	    	isSucess = false;
    	    	Utils.LogI("VideoHubAPP", "UnifiedBilling - setStoreInfo - ContentProviderBase.getInstance(ctx).getStoreUrl(false) = " + ContentProviderBase.getInstance(ctx).getStoreUrl(false));
    	    }
    	    else {
    	    	paymentData.serviceStoreInfo.billingInterfaceURL = new BillingInterfaceURL();
    	    	paymentData.serviceStoreInfo.billingInterfaceURL.getGiftCardnCouponURL = ContentProviderBase.getInstance(ctx).getStoreUrl(false) + "/member/method/getGiftCardnCouponList";
    	    	paymentData.serviceStoreInfo.billingInterfaceURL.addGiftCardnCouponURL = ContentProviderBase.getInstance(ctx).getStoreUrl(false) + "/member/method/addGiftCardnCouponList";
    	    	paymentData.serviceStoreInfo.billingInterfaceURL.requestOrderURL = ContentProviderBase.getInstance(ctx).getStoreUrl(false) + "/order/method/requestOrder";
    	    	paymentData.serviceStoreInfo.billingInterfaceURL.notiPaymentResultURL = ContentProviderBase.getInstance(ctx).getStoreUrl(false) + "/order/method/paymentResult";
    	    }
    	}
    	else {
    		isSucess = false;
    	}
    	return isSucess;
    	
    }
    
    /**
     * Collects device, carrier and app identifiers. Only a null or empty device UID makes the
     * result false; the other values are copied as returned.
     */
    public static boolean setDeviceInfo(Context ctx, UnifiedPaymentData paymentData) {
    	boolean isSucess = true;
    	
    	paymentData.deviceInfo = new DeviceInfo();
    	paymentData.deviceInfo.shopID = ContentProviderBase.getInstance(ctx).getShopId();
    	paymentData.deviceInfo.channelID = ContentProviderBase.getInstance(ctx).getChannelId();
    	paymentData.deviceInfo.deviceID = android.os.Build.MODEL;
    	paymentData.deviceInfo.deviceUID = ContentProviderBase.getInstance(ctx).getDeviceUidForPostReq(); 
    	if(paymentData.deviceInfo.deviceUID == null || paymentData.deviceInfo.deviceUID.length() <= 0){
    		isSucess = false;
    		Utils.LogI("VideoHubAPP", "UnifiedBilling - setDeviceInfo - paymentData.deviceInfo.deviceUID = " + paymentData.deviceInfo.deviceUID);
    	}
    	
    	if(YosemiteConfig.isTablet) {
			paymentData.deviceInfo.displayType = DISPLAY_TYPE_TABLET;
		} else {
			paymentData.deviceInfo.displayType = DISPLAY_TYPE_MOBILE;
		}
    	
		// Taken from the default Locale rather than from the provider's language code used for the
		// country, e.g. "en" and "GB" give "en_GB".
		String local = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();	// system language
		paymentData.deviceInfo.language = local;
    	// A null mnc or mcc becomes "000"; an empty string is kept as returned.
    	paymentData.deviceInfo.mnc = ContentProviderBase.getInstance(ctx).getMnc() == null ? DEFAULT_MOBILE_CODE : ContentProviderBase.getInstance(ctx).getMnc();
    	paymentData.deviceInfo.mcc = ContentProviderBase.getInstance(ctx).getMcc() == null ? DEFAULT_MOBILE_CODE : ContentProviderBase.getInstance(ctx).getMcc();
    	paymentData.deviceInfo.csc = ContentProviderBase.getInstance(ctx).getCsc();
    	
    	if(ConfigManager.checkNowInsertedSIMCard(ctx)){
    		paymentData.deviceInfo.usimType = USIM_TYPE_SINGLE_EXIST;
    	}else{
    		paymentData.deviceInfo.usimType = USIM_TYPE_NONE;
    	}
    	paymentData.deviceInfo.msisdn = ContentProviderBase.getInstance(ctx).getMsisdn();
    	paymentData.deviceInfo.osVersion = ContentProviderBase.getInstance(ctx).getOsVersion();
    	paymentData.deviceInfo.appVersion = ContentProviderBase.getInstance(ctx).getAppVersion();
    	paymentData.deviceInfo.userAgent = ContentProviderBase.getInstance(ctx).getUserAgent();
    	
    	return isSucess;
    }
    
    /**
     * Always requests a one-time payment with three empty method slots, an empty offer type and no
     * excluded methods, so there is nothing to validate.
     */
    public static void setPaymentInfo(Context ctx, UnifiedPaymentData paymentData) {
    	paymentData.paymentInfo  = new PaymentInfo();
    	paymentData.paymentInfo.paymentType = PAYMENT_ONE_TIME;
    	paymentData.paymentInfo.paymentMethods = new String[3];
    	paymentData.paymentInfo.paymentMethods[0] = "";
    	paymentData.paymentInfo.paymentMethods[1] = "";
    	paymentData.paymentInfo.paymentMethods[2] = "";
    	paymentData.paymentInfo.offerType = "";
    	paymentData.paymentInfo.exceptionPaymentMethods = "";
    }

    public static boolean setSignatureInfo(Context ctx, UnifiedPaymentData paymentData, CommonStructure.Product product) {
    	boolean isSucess = true;
    	paymentData.signatureInfo = new SignatureInfo();
    	
    	// Reuse the signature of the last request
		String timeStamp = MediaHubUtils.getLastTimeStamp();
		String baseString = MediaHubUtils.getLastBaseString();
		String signature = MediaHubUtils.getLastSignature();
    	paymentData.signatureInfo.timeStamp = timeStamp;
    	paymentData.signatureInfo.baseString = baseString;
    	paymentData.signatureInfo.signature = signature;
    	
    	// This check reads deviceInfo, so setDeviceInfo must have run first. It fails when the
    	// device UID is null or the signature is an empty string.
    	if(paymentData.deviceInfo.deviceUID == null || (paymentData.signatureInfo.signature != null && paymentData.signatureInfo.signature.length() <= 0)){
    		isSucess = false;
    		Utils.LogI("VideoHubAPP", "UnifiedBilling - setSignatureInfo - paymentData.signatureInfo.signature = " + paymentData.signatureInfo.signature);
    	}
    	
    	return isSucess;
    }
    
    /**
     * Takes the ISO 3166-1 alpha-3 code set by setStoreInfo. Any code not listed, including null
     * or empty, falls through to true, so two decimals are used.
     */
    private static boolean isExistPointInPrice(String country) {
    	// true if prices in this country have decimal places
    	if ("SWE".equals(country) || "MEX".equals(country) || "CHL".equals(country) || "CZE".equals(country) || "BLR".equals(country) || "ISL".equals(country) || "HKG".equals(country))
    		return false;
    	else if ("TWN".equals(country) || "PHL".equals(country) || "VNM".equals(country) || "IDN".equals(country) || "IND".equals(country) || "SCG".equals(country) || "KAZ".equals(country))
    		return false;
    	else if ("JPN".equals(country) || "UZB".equals(country) || "KOR".equals(country) || "IRN".equals(country))
    		return false;
    	else
    		return true;
    }
    
    /**
     * Fields read by parserPaymentReceipt; productInfoList starts as an empty list, so a returned
     * receipt never has it null.
     */
    public static class PaymentReceipt {
		public double giftCardAmount;
		public String paymentMethod;
		public ArrayList<ProductInfoList> productInfoList = new ArrayList<ProductInfoList>();
	}
	
	public static class ProductInfoList {
		public String pricingTypeCode;
	}	
	
	/**
	 * A missing pricingTypeCode leaves the field null instead of failing, so one incomplete entry
	 * does not discard the whole receipt.
	 */
	private static ProductInfoList parserProductInfoList(JSONObject productInfoListJObject) throws JSONException {
		ProductInfoList productInfoList = new ProductInfoList();
		try {
			productInfoList.pricingTypeCode = productInfoListJObject.getString("pricingTypeCode");	
		}
		catch( Exception e ) {
			productInfoList.pricingTypeCode = null;
		}
		return productInfoList;
	}
	
	/**
	 * Any missing key, wrong type or malformed JSON makes the whole result null, so callers must
	 * check for null. An empty productInfoList array gives an empty list.
	 */
	public static PaymentReceipt parserPaymentReceipt(String paymentReceiptStr) {
		PaymentReceipt paymentReceipt = new PaymentReceipt();
		
		try {
			JSONObject jObject = new JSONObject(paymentReceiptStr);
			
			paymentReceipt.giftCardAmount = jObject.getDouble("giftCardAmount");
			paymentReceipt.paymentMethod = jObject.getString("paymentMethod");
			
			JSONArray productInfoListJArr = jObject.getJSONArray("productInfoList");
			for (int productInfoListIndex = 0; productInfoListIndex < productInfoListJArr.length(); productInfoListIndex++) {
				JSONObject productInfoListJObject = productInfoListJArr.getJSONObject(productInfoListIndex);
				paymentReceipt.productInfoList.add(parserProductInfoList(productInfoListJObject));
			}
		}
		catch( Exception e ) {
			paymentReceipt = null;
		}
		
		return paymentReceipt; 
	}
}
