/*
 * Fills a billing client's UnifiedPaymentData request for a one-time purchase of a single product,
 * and parses the JSON receipt that comes back. getUnifiedPaymentData stamps the request ID and
 * then calls the section setters in a fixed order. Each setter creates its sub-object and returns
 * false when a required value is missing, and the results are ANDed so every setter still runs.
 * setProductInfo depends on setStoreInfo having already filled serviceStoreInfo, because the price
 * format is chosen by the three-letter country code. Values come from the ContentProviderBase
 * singleton, the account manager, device build data and the last signature kept by MediaHubUtils,
 * and parserPaymentReceipt with its helper turns the receipt string into PaymentReceipt and
 * ProductInfoList objects.
 */
package com.samsung.mediahub.ics.common;

import android.content.Context;
import android.os.Build;

import com.samsung.mediahub.ics.Config;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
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
	 * Codes sent as deviceInfo.usimType: "0" when checkNowInsertedSIMCard reports no SIM card, "1"
	 * when it reports one.
	 */
	private static final String USIM_TYPE_NONE = "0";
	private static final String USIM_TYPE_SINGLE_EXIST = "1";

	private static final String PAYMENT_ONE_TIME = "1";
	private static final String PAYMENT_SUBSCRIPTION = "2";
	private static final String PAYMETN_SUBSCRIPTION_WITH_TRIAL = "3";

	/**
	 * Sent as deviceInfo.displayType, chosen by YosemiteConfig.isTablet.
	 */
	private static final String DISPLAY_TYPE_MOBILE = "M";
	private static final String DISPLAY_TYPE_TABLET = "T";

	/**
	 * Fallback for mnc and mcc when the content provider returns null for either of them.
	 */
	private static final String DEFAULT_MOBILE_CODE = "000";

	/**
	 * @param ctx
	 * @param paymentData
	 * @return true only all values are correct
	 */
	public static boolean getUnifiedPaymentData(Context ctx,
			UnifiedPaymentData paymentData, CommonStructure.Product product,
			String pricingTypeCode) {
		// Starts true and is ANDed with each setter's result. Because &= does not short-circuit, a
		// failing setter does not stop later ones from filling their sections. setPaymentInfo
		// returns nothing, so it cannot fail the result.
		boolean result = true;
		// The request ID is a 17-digit UTC timestamp down to the millisecond, followed by the app
		// ID, so two requests made in the same millisecond get the same ID.
		SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		sdfDate.setTimeZone(TimeZone.getTimeZone("UTC"));
		String strDate = sdfDate.format(new Date());

		paymentData.appServiceID = MediaHubUtils.MH_APP_ID;
		paymentData.storeRequestID = strDate + MediaHubUtils.MH_APP_ID;
		paymentData.timeOffset = Utils.getTimeOffset();

		// Must run before setProductInfo, which reads serviceStoreInfo.country to pick the price
		// format. Calling them the other way round would dereference a null serviceStoreInfo.
		result &= setStoreInfo(ctx, paymentData);
		result &= setProductInfo(ctx, paymentData, product, pricingTypeCode);
		result &= setUserInfo(ctx, paymentData);
		result &= setBillingServerInfo(ctx, paymentData);
		result &= setDeviceInfo(ctx, paymentData);
		setPaymentInfo(ctx, paymentData);
		// Runs last, but it only copies the signature values that MediaHubUtils kept from its
		// latest signing; it does not sign this request.
		result &= setSignatureInfo(ctx, paymentData, product);

		return result;
	}

	/**
	 * Product Info
	 */
	public static boolean setProductInfo(Context ctx,
			UnifiedPaymentData paymentData, CommonStructure.Product product,
			String pricingTypeCode) {
		// Builds a product list with a single item. A missing pricing entry for pricingTypeCode,
		// or an empty currency, makes the result false, but the rest of the item is still filled.
		// When no pricing entry matched, amount, promotionID, reRentalYN and totalAmount are left
		// unset.
		boolean result = true;
		CommonStructure.PricingTypeList selectedPricingTypeList = Utils
				.getMediaPriceTypeList(product.mPricingTypeList,
						pricingTypeCode);
		paymentData.productInfo = new ProductInfo();
		paymentData.productInfo.detailProductInfos = new DetailProductInfos[1];
		paymentData.productInfo.detailProductInfos[0] = new DetailProductInfos();
		paymentData.productInfo.detailProductInfos[0].parentProductID = Integer
				.toString(product.mParentProductId);
		paymentData.productInfo.detailProductInfos[0].productID = Integer
				.toString(product.mProductId);
		paymentData.productInfo.detailProductInfos[0].productName = product.mProductTitle;
		paymentData.productInfo.detailProductInfos[0].optional1 = "";
		paymentData.productInfo.detailProductInfos[0].optional2 = "";

		// The price format depends on the store country. For the countries listed in
		// isExistPointInPrice the price is truncated to a whole number, so 4.99 becomes "4".
		// Elsewhere it keeps two decimals, giving "4.99". Locale.UK forces a dot as the decimal
		// separator whatever the device locale is.
		if (selectedPricingTypeList != null) {
			if (!isExistPointInPrice(paymentData.serviceStoreInfo.country)) {
				paymentData.productInfo.detailProductInfos[0].amount = String
						.valueOf((int) selectedPricingTypeList.mPrice);
			} else {
				paymentData.productInfo.detailProductInfos[0].amount = String
						.format(Locale.UK, "%.2f",
								selectedPricingTypeList.mPrice);
			}
			paymentData.productInfo.detailProductInfos[0].promotionID = Integer
					.toString(selectedPricingTypeList.mPromotionId);
			paymentData.productInfo.detailProductInfos[0].reRentalYN = selectedPricingTypeList.mReRentalYn;

		} else {
			Utils.LogI("MediaHubAPP", "UnifiedBilling - setProductInfo - selectedPricingTypeList = "
							+ selectedPricingTypeList);
			result = false;
		}
		paymentData.productInfo.detailProductInfos[0].tax = "0";
		paymentData.productInfo.detailProductInfos[0].pricingTypeCode = pricingTypeCode;
		paymentData.productInfo.detailProductInfos[0].subscriptionDate = "";
		paymentData.productInfo.detailProductInfos[0].promotionYN = "N";
		paymentData.productInfo.detailProductInfos[0].taxFreeYN = "N";
		// validityPeriod is set only when the matched entry's own code is "02", "04" or "06";
		// otherwise it is left unset.
		if (selectedPricingTypeList != null
				&& ("02".equals(selectedPricingTypeList.mPricingTypeCode)
				|| "04".equals(selectedPricingTypeList.mPricingTypeCode)
				|| "06".equals(selectedPricingTypeList.mPricingTypeCode))) {
			paymentData.productInfo.detailProductInfos[0].validityPeriod = Utils
					.getProductValidityPeriod();
		}
		paymentData.productInfo.detailProductInfos[0].thumbnailImageURL = new ThumbnailImageURL();
		// The large poster URL fills both the xhdpi and xxhdpi slots.
		paymentData.productInfo.detailProductInfos[0].thumbnailImageURL.mdpi = product.mThumbnailUrl;
		paymentData.productInfo.detailProductInfos[0].thumbnailImageURL.xhdpi = product.mLargePosterUrl;
		paymentData.productInfo.detailProductInfos[0].thumbnailImageURL.xxhdpi = product.mLargePosterUrl;

		// totalAmount repeats the single item's amount with the same country-based format, since
		// the request carries one item and tax is fixed at zero.
		if (selectedPricingTypeList != null) {
			if (!isExistPointInPrice(paymentData.serviceStoreInfo.country)) {
				paymentData.productInfo.totalAmount = String
						.valueOf((int) selectedPricingTypeList.mPrice);
			} else {
				paymentData.productInfo.totalAmount = String.format(
						Locale.UK, "%.2f", selectedPricingTypeList.mPrice);
			}
		}

		paymentData.productInfo.tax = "0";
		paymentData.productInfo.taxIncluded = "N";
		// The currency comes from the content provider, not from the pricing entry. A null or
		// empty currency marks the request invalid.
		paymentData.productInfo.currency = ContentProviderBase.getInstance(ctx)
				.getCurrencyUnit();

		if (paymentData.productInfo.currency == null
				|| paymentData.productInfo.currency.length() <= 0) {
			Utils.LogI("MediaHubAPP", "UnifiedBilling - setProductInfo - paymentData.productInfo.currency = "
							+ paymentData.productInfo.currency);
			result = false;
		}

		return result;
	}

	public static boolean setUserInfo(Context ctx,
			UnifiedPaymentData paymentData) {
		// User ID, account email and access token are each required. Any one that is missing or
		// empty is logged and makes the result false, while userName is always sent empty.
		boolean result = true;
		paymentData.userInfo = new UserInfo();
		paymentData.userInfo.userID = ContentProviderBase.getInstance(ctx)
				.getUserId();
		paymentData.userInfo.userName = "";
		paymentData.userInfo.userEmail = Utils
				.getCurrentSAMSUNGAccountFromAccountManager(ctx);
		paymentData.userInfo.accessToken = ContentProviderBase.getInstance(ctx)
				.getUser_token();
		paymentData.userInfo.authAppID = MediaHubUtils.MH_APP_ID;

		if (paymentData.userInfo.userID == null
				|| paymentData.userInfo.userID.length() <= 0) {
			Utils.LogI("MediaHubAPP",
					"UnifiedBilling - setUserInfo - paymentData.userInfo.userID = "
							+ paymentData.userInfo.userID);
			result = false;
		}
		if (paymentData.userInfo.userEmail == null
				|| paymentData.userInfo.userEmail.length() <= 0) {
			Utils.LogI("MediaHubAPP",
					"UnifiedBilling - setUserInfo - paymentData.userInfo.userEmail = "
							+ paymentData.userInfo.userEmail);
			result = false;
		}
		if (paymentData.userInfo.accessToken == null
				|| paymentData.userInfo.accessToken.length() <= 0) {
			Utils.LogI("MediaHubAPP",
					"UnifiedBilling - setUserInfo - paymentData.userInfo.accessToken = "
							+ paymentData.userInfo.accessToken);
			result = false;
		}
		return result;
	}

	public static boolean setBillingServerInfo(Context ctx,
			UnifiedPaymentData paymentData) {
		boolean result = true;
		// Staging builds point at the staging server with service type STG2. Other builds send
		// service type PRD with an empty server URL. This method always returns true.
		paymentData.billingServerInfo = new BillingServerInfo();
		if (Config.STG_SERVER_TEST) {
			paymentData.billingServerInfo.serviceType = "STG2";
			paymentData.billingServerInfo.upServerURL = "https://stg-api.belvolio.com";
		} else {
			paymentData.billingServerInfo.serviceType = "PRD";
			paymentData.billingServerInfo.upServerURL = "";

		}
		return result;
	}

	public static boolean setStoreInfo(Context ctx,
			UnifiedPaymentData paymentData) {
		boolean result = true;
		// The stored two-letter country code is converted to its ISO three-letter form, so "SE"
		// gives "SWE", which is what isExistPointInPrice compares against. A code with no
		// three-letter form makes getISO3Country throw MissingResourceException, and that
		// exception propagates to the caller.
		paymentData.serviceStoreInfo = new ServiceStoreInfo();
		Locale locale = new Locale("", ContentProviderBase.getInstance(ctx)
				.getCountryCode());
		paymentData.serviceStoreInfo.country = locale.getISO3Country();
		paymentData.serviceStoreInfo.telNoForCS = "";
		paymentData.serviceStoreInfo.serviceURL = "";

		if (paymentData.serviceStoreInfo.country == null
				|| (paymentData.serviceStoreInfo.country != null && paymentData.serviceStoreInfo.country
						.length() <= 0)) {
			Utils.LogI("MediaHubAPP",
					"UnifiedBilling - setStoreInfo - paymentData.serviceStoreInfo.country = "
							+ paymentData.serviceStoreInfo.country);
			result = false;
		}

		// The store URL is the base for all five billing interface URLs, each built by appending a
		// fixed path. When the store URL is null or empty, the result is false and
		// billingInterfaceURL stays null.
		if (ContentProviderBase.getInstance(ctx).getStoreUrl(false) == null
				|| (ContentProviderBase.getInstance(ctx).getStoreUrl(false) != null && ContentProviderBase
						.getInstance(ctx).getStoreUrl(false).length() <= 0)) {

			Utils.LogI("MediaHubAPP",
					"UnifiedBilling - setStoreInfo - ContentProviderBase.getInstance(ctx).getStoreUrl(false) = "
							+ ContentProviderBase.getInstance(ctx).getStoreUrl(
									false));
			result = false;
		} else {
			paymentData.serviceStoreInfo.billingInterfaceURL = new BillingInterfaceURL();
			paymentData.serviceStoreInfo.billingInterfaceURL.getGiftCardnCouponURL = ContentProviderBase
					.getInstance(ctx).getStoreUrl(false)
					+ "/member/method/getGiftCardnCouponList";
			paymentData.serviceStoreInfo.billingInterfaceURL.addGiftCardnCouponURL = ContentProviderBase
					.getInstance(ctx).getStoreUrl(false)
					+ "/member/method/addGiftCardnCouponList";
			paymentData.serviceStoreInfo.billingInterfaceURL.requestOrderURL = ContentProviderBase
					.getInstance(ctx).getStoreUrl(false)
					+ "/order/method/requestOrder";
			paymentData.serviceStoreInfo.billingInterfaceURL.notiPaymentResultURL = ContentProviderBase
					.getInstance(ctx).getStoreUrl(false)
					+ "/order/method/paymentResult";
			paymentData.serviceStoreInfo.billingInterfaceURL.getTaxInfoURL = ContentProviderBase
					.getInstance(ctx).getStoreUrl(false)
					+ "/member/method/retrieveTax";
		}
		return result;
	}

	public static boolean setDeviceInfo(Context ctx,
			UnifiedPaymentData paymentData) {
		// Only deviceUID is checked. The other device fields are copied as returned, except that
		// mnc and mcc fall back to "000" when null.
		boolean result = true;
		paymentData.deviceInfo = new DeviceInfo();
		paymentData.deviceInfo.shopID = ContentProviderBase.getInstance(ctx)
				.getShopId();
		paymentData.deviceInfo.channelID = ContentProviderBase.getInstance(ctx)
				.getChannelId();
		paymentData.deviceInfo.deviceID = Build.MODEL;
		paymentData.deviceInfo.deviceUID = ContentProviderBase
				.getInstance(ctx).getDeviceUid();
		if (paymentData.deviceInfo.deviceUID == null
				|| paymentData.deviceInfo.deviceUID.length() <= 0) {
			Utils.LogI("MediaHubAPP",
					"UnifiedBilling - setDeviceInfo - paymentData.deviceInfo.deviceUID = "
							+ paymentData.deviceInfo.deviceUID);
			result = false;
		}
		if (YosemiteConfig.isTablet) {
			paymentData.deviceInfo.displayType = DISPLAY_TYPE_TABLET; // M : mobile
																// , T : tablet
		} else {
			paymentData.deviceInfo.displayType = DISPLAY_TYPE_MOBILE; // M : mobile
																// , T : tablet
		}
		// The language is the default locale written as language_country, for example "en_US". A
		// locale without a country gives "en_".
		paymentData.deviceInfo.language = Locale.getDefault().getLanguage()
				+ "_" + Locale.getDefault().getCountry();
		paymentData.deviceInfo.mnc = ContentProviderBase
				.getInstance(ctx).getMnc() == null ? DEFAULT_MOBILE_CODE
				: ContentProviderBase.getInstance(ctx).getMnc();
		paymentData.deviceInfo.mcc = ContentProviderBase
				.getInstance(ctx).getMcc() == null ? DEFAULT_MOBILE_CODE
				: ContentProviderBase.getInstance(ctx).getMcc();
		paymentData.deviceInfo.csc = ContentProviderBase.getInstance(ctx)
				.getCsc();
		boolean cardOn = ConfigManager.checkNowInsertedSIMCard(ctx);
		if (cardOn) {
			paymentData.deviceInfo.usimType = USIM_TYPE_SINGLE_EXIST;
		} else {
			paymentData.deviceInfo.usimType = USIM_TYPE_NONE;
		}
		paymentData.deviceInfo.msisdn = ContentProviderBase
				.getInstance(ctx).getMsisdn();
		paymentData.deviceInfo.osVersion = ContentProviderBase
				.getInstance(ctx).getOsVersion();
		paymentData.deviceInfo.appVersion = ContentProviderBase
				.getInstance(ctx).getAppVersion();
		paymentData.deviceInfo.userAgent = ContentProviderBase.getInstance(
				ctx).getUserAgent();
		return result;
	}

	public static void setPaymentInfo(Context ctx,
			UnifiedPaymentData paymentData) {
		// Always a one-time payment, with three empty payment-method slots and empty offer and
		// excluded-method values.
		paymentData.paymentInfo = new PaymentInfo();
		paymentData.paymentInfo.paymentType = PAYMENT_ONE_TIME;
		paymentData.paymentInfo.paymentMethods = new String[3];
		paymentData.paymentInfo.paymentMethods[0] = "";
		paymentData.paymentInfo.paymentMethods[1] = "";
		paymentData.paymentInfo.paymentMethods[2] = "";
		paymentData.paymentInfo.offerType = "";
		paymentData.paymentInfo.exceptionPaymentMethods = "";
	}

	public static boolean setSignatureInfo(Context ctx,
			UnifiedPaymentData paymentData, CommonStructure.Product product) {
		boolean result = true;
		// timeStamp, baseString and signature are read from the values MediaHubUtils kept from its
		// last signing. Only the signature is checked, and a null or empty one makes the result
		// false.
		paymentData.signatureInfo = new SignatureInfo();
		paymentData.signatureInfo.timeStamp = MediaHubUtils.getLastTimeStamp();

		paymentData.signatureInfo.baseString = MediaHubUtils.getLastBaseString();
		paymentData.signatureInfo.signature = MediaHubUtils.getLastSignature();
		if (paymentData.signatureInfo.signature == null
				|| (paymentData.signatureInfo.signature != null && paymentData.signatureInfo.signature
						.length() <= 0)) {
			Utils.LogI("MediaHubAPP",
					"UnifiedBilling - setSignatureInfo - paymentData.signatureInfo.signature = "
							+ paymentData.signatureInfo.signature);
			result = false;
		}

		return result;
	}

	/**
	 * Parsed form of one product entry in the receipt; only pricingTypeCode is kept.
	 */
	public static class ProductInfoList {
		public String pricingTypeCode;
	}

	/**
	 * Parsed receipt returned by parserPaymentReceipt. productInfoList keeps the order of the JSON
	 * array.
	 */
	public static class PaymentReceipt {
		public double giftCardAmount;
		public String paymentMethod;
		public ArrayList<ProductInfoList> productInfoList = new ArrayList<ProductInfoList>();
	}

	/**
	 * Returns false for the listed ISO three-letter codes, which makes setProductInfo send
	 * whole-number amounts there. It returns true for any other code, including null, and those
	 * countries get two decimals.
	 */
	private static boolean isExistPointInPrice(String strCountryCode) {
		if ("SWE".equals(strCountryCode) || "MEX".equals(strCountryCode)
				|| "CHL".equals(strCountryCode) || "CZE".equals(strCountryCode)
				|| "BLR".equals(strCountryCode) || "ISL".equals(strCountryCode)
				|| "HKG".equals(strCountryCode) || "TWN".equals(strCountryCode)
				|| "PHL".equals(strCountryCode) || "VNM".equals(strCountryCode)
				|| "IDN".equals(strCountryCode) || "IND".equals(strCountryCode)
				|| "SCG".equals(strCountryCode) || "KAZ".equals(strCountryCode)
				|| "JPN".equals(strCountryCode) || "UZB".equals(strCountryCode)
				|| "KOR".equals(strCountryCode) || "IRN".equals(strCountryCode)) {
			return false;
		}
		return true;
	}

	private static ProductInfoList parserProductInfoList(
			JSONObject ProductInfoListJObject) throws JSONException
	{
		// A missing pricingTypeCode sets the field to null instead of failing the whole receipt.
		ProductInfoList productInfoList = new ProductInfoList();
		
		try
		{
			productInfoList.pricingTypeCode = ProductInfoListJObject.getString("pricingTypeCode");
		}
		catch ( Exception ex )
		{
			productInfoList.pricingTypeCode = null;
		}
		
		return productInfoList;
	}  
	
	public static PaymentReceipt parserPaymentReceipt(String paymentReceiptStr) {
		// Returns null if anything fails, such as a malformed string or a missing giftCardAmount,
		// paymentMethod or productInfoList. An element of productInfoList that is not an object
		// also discards the whole receipt, while an element lacking pricingTypeCode is kept with a
		// null code.
		PaymentReceipt paymentReceipt = new PaymentReceipt();
		JSONObject jObject;
		JSONObject productInfoListJObject;
		JSONArray productInfoListJArr;

		try {
			jObject = new JSONObject(paymentReceiptStr);

			paymentReceipt.giftCardAmount = jObject.getDouble("giftCardAmount");
			paymentReceipt.paymentMethod = jObject.getString("paymentMethod");

			productInfoListJArr = jObject.getJSONArray("productInfoList");
			for (int productInfoIndex = 0; productInfoIndex < productInfoListJArr
					.length(); productInfoIndex++) {
				productInfoListJObject = productInfoListJArr
						.getJSONObject(productInfoIndex);
				paymentReceipt.productInfoList
						.add(parserProductInfoList(productInfoListJObject));
			}
		} catch (Exception JSONException) {
			paymentReceipt = null;
		}

		return paymentReceipt;
	}
}
