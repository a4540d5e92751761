/*
 * Turns JSON response text from the server into the result structures declared in CommonStructure,
 * and turns a purchase-lock state back into JSON text. Most public parsers build a JSONObject from
 * the text, read resultCode and clientMessage, and read the payload only when resultCode is 0;
 * nested objects and arrays go to private helpers such as parserContentsList,
 * parserPricingTypeList and parserFormatList, which several top-level parsers reuse. JSON keys
 * come from the TOKEN enum, whose constant names are the keys themselves. Required keys use
 * throwing getters, so one missing key ends the whole parse with JSONException, while optional
 * keys fall back to null, 0 or "N" inside try blocks. Config.LOG_LEVEL picks the logging: 1 writes
 * parsed fields, 2 writes the raw text, and most parsers dump the raw text on a non-zero
 * resultCode at any level.
 */
package com.samsung.mediahub.ics.sp.parser;

import android.content.Context;

import com.samsung.mediahub.ics.Config;
import com.samsung.mediahub.ics.common.CommonStructure.*;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.contentProvider.DESUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the class keeps no fields, so the parsers need no instance and do not
 * depend on the order in which they are called; the only shared setting they read is the static
 * Config.LOG_LEVEL.
 */
public class MediaHubParser {

	/**
	 * Writes serverData to the log between START and End banner lines labelled with method, cut
	 * into pieces of at most strLen characters. A 2500-character body is logged as characters
	 * 0-999, 1000-1999 and 2000-2499, three lines in all; an empty string logs just the two
	 * banners. serverData must not be null, because length() is called on it. Parsers use this for
	 * raw dumps at level 2 and for failure results.
	 */
	private static void showServerData(String serverData, String method) {
		Utils.LogI("MediaHubParser", "***********************" + method + "[START]***********************");
		String tempServerData;
		int strLen = 1000;
		// i advances one whole piece per pass. For a 2000-character body the second pass has i =
		// 1000, the test 2000 < 2000 is false, and substring(1000) takes the tail, so the last
		// piece is never padded or split further.
		for (int i = 0; i < serverData.length(); i += strLen) {
			if (i + strLen < serverData.length())
				tempServerData = serverData.substring(i, i + strLen);
			else
				tempServerData = serverData.substring(i);
			Utils.LogI("MediaHubParser", tempServerData);
		}
		Utils.LogI("MediaHubParser", "***********************" + method + "[End]***********************");
	}

	/**
	 * Parser formatList Data from the received data from Server
	 *
	 *
	 * @param formatListJObject  JSONObject Get FormatList from the received data
	 * @param isLoadCashingData  flag to check this process is parsing Data in order to load CashingData.
	 *
	 * @return formatList Structure include Data in Contents FormatList
	 */
	private static FormatList parserFormatList(JSONObject formatListJObject, boolean isLoadCashingData)
			throws JSONException {
		// typeName and typeCode are required: if either key is missing, getString throws
		// JSONException, which leaves this helper and, since no caller wraps its format loop in a
		// try, fails the whole enclosing entry.
		FormatList formatList = new FormatList();

		formatList.mTypeName = formatListJObject.getString(TOKEN.typeName.toString());
		formatList.mTypeCode = formatListJObject.getString(TOKEN.typeCode.toString());
		// fileSize is the one optional key here. A missing key, or a value getLong cannot read as
		// a number, leaves mFileSize at 0 instead of failing the format entry, so a size of 0 can
		// mean either "zero bytes" or "not sent".
		try {
			formatList.mFileSize = formatListJObject.getLong(TOKEN.fileSize.toString());
		} catch (Exception e) {
			formatList.mFileSize = 0;
		}

		// isLoadCashingData only silences this level-1 log line; the parsed values are identical
		// whichever way the flag is set. The same rule holds for the other helpers that take the
		// flag.
		if (Config.LOG_LEVEL == 1 && !isLoadCashingData) {
			Utils.LogI("MediaHubParser", "formatList : typeName:" + formatList.mTypeName + ", typeCode:"
					+ formatList.mTypeCode + ", fileSize:" + formatList.mFileSize);
		}

		return formatList;
	}

	/**
	 * Parser pricingTypeList Data from the received data from Server
	 *
	 *
	 * @param pricingTypeListJObject  JSONObject Get PricingTypeList from the received data
	 * @param isLoadCashingData  flag to check this process is parsing Data in order to load CashingData.
	 *
	 * @return pricingTypeList Structure include Data in Contents PricingTypeList
	 */
	private static PricingTypeList parserPricingTypeList(JSONObject pricingTypeListJObject, boolean isLoadCashingData)
			throws JSONException {
		// Every key read here is required. One missing field, or a promotionId or rentDays that
		// getInt cannot read as a number, throws JSONException; most callers loop over the pricing
		// array without a catch, so the whole content, product or media entry holding this price
		// then fails.
		PricingTypeList pricingTypeList = new PricingTypeList();

		pricingTypeList.mPricingTypeCode = pricingTypeListJObject.getString(TOKEN.pricingTypeCode.toString());
		pricingTypeList.mTypeName = pricingTypeListJObject.getString(TOKEN.typeName.toString());
		pricingTypeList.mReRentalYn = pricingTypeListJObject.getString(TOKEN.reRentalYn.toString());
		pricingTypeList.mPromotionId = pricingTypeListJObject.getInt(TOKEN.promotionId.toString());
		pricingTypeList.mDisplayPromotion = pricingTypeListJObject.getString(TOKEN.displayPromotion.toString());
		pricingTypeList.mQualityCode = pricingTypeListJObject.getString(TOKEN.qualityCode.toString());
		// mPrice is filled from the discountPrice key through getDouble; no other price key is
		// read in this helper, so a change to which price the client shows belongs here.
		pricingTypeList.mPrice = pricingTypeListJObject.getDouble(TOKEN.discountPrice.toString());
		pricingTypeList.mDesc = pricingTypeListJObject.getString(TOKEN.desc.toString());
		pricingTypeList.mRentDays = pricingTypeListJObject.getInt(TOKEN.rentDays.toString());

		// The level-1 line leaves out displayPromotion and rentDays; use a level-2 raw dump to see
		// those values.
		if (Config.LOG_LEVEL == 1 && !isLoadCashingData) {
			Utils.LogI("MediaHubParser", "pricingTypeList : pricingTypeCode:" + pricingTypeList.mPricingTypeCode
					+ ", typeName:" + pricingTypeList.mTypeName + ", reRentalYn:" + pricingTypeList.mReRentalYn
					+ ", promotionId:" + pricingTypeList.mPromotionId + ", qualityCode:" + pricingTypeList.mQualityCode
					+ ", price:" + pricingTypeList.mPrice + ", desc:" + pricingTypeList.mDesc);
		}

		return pricingTypeList;
	}

	/**
	 * Parser captionLanguageList Data from the received data from Server
	 *
	 *
	 * @param captionLanguageListJObject  JSONObject Get captionLanguageList from the received data
	 * @param isLoadCashingData  flag to check this process is parsing Data in order to load CashingData.
	 *
	 * @return captionLanguageList Structure include Data in Contents captionLanguageList
	 */
	private static CaptionLanguageList parserCaptionLanguageList(JSONObject captionLanguageListJObject,
			boolean isLoadCashingData) throws JSONException {
		// Both caption keys are required. Each caller wraps its caption loop in a try block, so a
		// missing key here turns that caller's whole caption list into null instead of failing the
		// content or product entry.
		CaptionLanguageList captionLanguageList = new CaptionLanguageList();

		captionLanguageList.mCaptionLanguageCode = captionLanguageListJObject
				.getString(TOKEN.captionLanguageCode.toString());
		captionLanguageList.mCaptionLanguage = captionLanguageListJObject.getString(TOKEN.captionLanguage.toString());

		if (Config.LOG_LEVEL == 1 && !isLoadCashingData) {
			Utils.LogI("MediaHubParser",
					"captionLanguageList : mCaptionLanguageCode:" + captionLanguageList.mCaptionLanguageCode
							+ ",captionLanguageList : mCaptionLanguage + " + captionLanguageList.mCaptionLanguage);
		}

		return captionLanguageList;
	}

	/**
	 * Parser RegionsStoreUrl Data from the received Data from Server
	 *
	 *
	 * @param receivedData  RegionsStoreUrlData from the received Data
	 *
	 * @return RegionsStoreUrl Structure include Data in Contents RegionsStoreUrl
	 */
	public static RegionsStoreUrl parserRegionsStoreUrl(String receivedData) throws JSONException {

		// Parses the store URL response. resultCode, clientMessage and noticeMessage are read for
		// every result, so a failure response that lacks noticeMessage throws JSONException before
		// the raw dump at the end can run.
		RegionsStoreUrl regionStoreUrl = new RegionsStoreUrl();
		// The JSONObject constructor throws JSONException when the text is not a JSON object, so
		// malformed input fails here before any field is set.
		JSONObject jObject = new JSONObject(receivedData);

		regionStoreUrl.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		regionStoreUrl.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		regionStoreUrl.mNoticeMessage = jObject.getString(TOKEN.noticeMessage.toString());
		// Only a zero resultCode fills the store fields. Any other code returns an object holding
		// just resultCode and the two messages, after the raw text is dumped.
		if (regionStoreUrl.mResultCode == 0) {
			regionStoreUrl.mStoreUrl = jObject.getString(TOKEN.storeUrl.toString());
			regionStoreUrl.mShopId = jObject.getString(TOKEN.shopId.toString());
			regionStoreUrl.mChannelId = jObject.getString(TOKEN.channelId.toString());
			regionStoreUrl.mRatingLevel = jObject.getInt(TOKEN.ratingLevel.toString());
			regionStoreUrl.mRatingMark = jObject.getString(TOKEN.ratingMark.toString());
			regionStoreUrl.mRatingRequest = jObject.getString(TOKEN.ratingRequest.toString());
			regionStoreUrl.mEulaVersion = jObject.getString(TOKEN.eulaVersion.toString());
			regionStoreUrl.mClientVer = jObject.getInt(TOKEN.clientVer.toString());
			regionStoreUrl.mForceUpgradeYn = jObject.getString(TOKEN.forceUpgradeYn.toString());
			regionStoreUrl.mDownloadNetwork = jObject.getString(TOKEN.downloadNetwork.toString());
			regionStoreUrl.mDomainSupportYn = jObject.getString(TOKEN.domainSupportYn.toString());
			// currentTime is passed through Utils.getCurrentTimeZoneTime before it is stored, so
			// mCurrentTime holds that method's result rather than the server's text.
			regionStoreUrl.mCurrentTime = Utils
					.getCurrentTimeZoneTime(jObject.getString(TOKEN.currentTime.toString()));
			// The 3DSupportYn key is written as a string literal because a Java enum constant
			// cannot begin with a digit, so TOKEN cannot hold it. When the key is absent the value
			// falls back to "N".
			try{
				regionStoreUrl.m3DSupportYn = jObject.getString("3DSupportYn");
			}catch(Exception e){
				regionStoreUrl.m3DSupportYn = "N";
			}

			// The language list is read as text and parsed again, which accepts a nested JSON
			// array as well as a string holding array text. It is required, so a success response
			// without it throws.
			JSONArray languageCodeArr = new JSONArray(jObject.getString(TOKEN.list.toString()));
			for (int i = 0; i < languageCodeArr.length(); i++) {
				JSONObject languageCodeJObject = languageCodeArr.getJSONObject(i);
				// Languages are appended in the order the server sends them.
				regionStoreUrl.mLanguageList.add(parserLanguageCodeArr(languageCodeJObject));
			}
			// smartPopup is optional. A missing object, or any required field inside it that
			// parserSmartPopup cannot read, is caught here and leaves mSmartPopup null, so callers
			// must check for null before using it.
			try{
				JSONObject smartPopupJObject = jObject.getJSONObject(TOKEN.smartPopup.toString());
				regionStoreUrl.mSmartPopup = parserSmartPopup(smartPopupJObject);
			}catch(Exception e){
				regionStoreUrl.mSmartPopup = null;
			}


			if (Config.LOG_LEVEL == 1) {
				// The language codes are joined with no separator for the log line only, so codes
				// en and fr appear as enfr.
				String languageList = "";
				for (int i = 0; i < regionStoreUrl.mLanguageList.size(); i++) {
					languageList = languageList + regionStoreUrl.mLanguageList.get(i).mLanguageCode;
				}

				Utils.LogI("MediaHubParser",
						"***********************parserRegionsStoreUrl[START]***********************");
				Utils.LogI("MediaHubParser",
						"regionStoreUrl : resultCode:" + regionStoreUrl.mResultCode + ", clientMessage:"
								+ regionStoreUrl.mClientMessage + ", shopId:" + regionStoreUrl.mShopId
								+ ", channelId:" + regionStoreUrl.mChannelId + ", domainSupportYn:"
								+ regionStoreUrl.mDomainSupportYn + ", downloadNetwork:"
								+ regionStoreUrl.mDownloadNetwork + ", ratingLevel:" + regionStoreUrl.mRatingLevel
								+ ", ratingMark:" + regionStoreUrl.mRatingMark + ", ratingRequest:"
								+ regionStoreUrl.mRatingRequest + ", eulaVersion:" + regionStoreUrl.mEulaVersion
								+ ", clientVer:" + regionStoreUrl.mClientVer + ", forceUpgradeYn:"
								+ regionStoreUrl.mForceUpgradeYn + ", mCurrenttime:" + regionStoreUrl.mCurrentTime
								+ ", languageList:" + languageList);

				// A second START/End pair under the MediaHubDRM tag repeats domainSupportYn, so
				// the value shows up when the log is filtered by that tag.
				Utils.LogI("MediaHubDRM",
						"***********************parserRegionsStoreUrl[START]***********************");
				Utils.LogI("MediaHubDRM",
						"regionStoreUrl : domainSupportYn = " + regionStoreUrl.mDomainSupportYn);
				Utils.LogI("MediaHubDRM",
						"***********************parserRegionsStoreUrl[End]***********************");

				Utils.LogI("MediaHubParser", "***********************parserRegionsStoreUrl[End]***********************");
			}
			// The level checks use equality, so levels 1 and 2 are exclusive: level 1 writes the
			// field summary above and level 2 writes the raw text instead.
			if (Config.LOG_LEVEL == 2) {
				showServerData(receivedData, "parserRegionsStoreUrl");
			}
		} else {
			// A non-zero resultCode is dumped with no level check, so failure bodies reach the log
			// even at level 0.
			showServerData(receivedData, "parserRegionsStoreUrl");
		}

		return regionStoreUrl;
	}

	/**
	 * Parser Contents Data from the received data from Server
	 *
	 *
	 * @param contentsListJObject  JSONObject Get Contents from the received data
	 * @param isLoadCashingData  flag to check this process is parsing Data in order to load CashingData.
	 *
	 * @return contentsList Structure include Data in Contents
	 */
	private static ContentsList parserContentsList(JSONObject contentsListJObject, boolean isLoadCashingData)
			throws JSONException {

		// Builds one content entry; store lists, favorites, related products and the per-category
		// lists of parserProductAllList all use it. Every scalar from productId to wfdYn is
		// required and read with throwing getters, so one missing key fails the entry and, through
		// the caller's loop, the whole page.
		ContentsList contentsList = new ContentsList();

		// productId, parentProductId, userRating and seasonEpisodeNo are read with getInt;
		// org.json also accepts a numeric string such as "12", but text that is not a number
		// throws.
		contentsList.mProductId = contentsListJObject.getInt(TOKEN.productId.toString());
		contentsList.mProductTitle = contentsListJObject.getString(TOKEN.productTitle.toString());
		contentsList.mEpisodeTitle = contentsListJObject.getString(TOKEN.episodeTitle.toString());
		contentsList.mTitleDuplicateYn = contentsListJObject.getString(TOKEN.titleDuplicateYn.toString());
		contentsList.mParentProductId = contentsListJObject.getInt(TOKEN.parentProductId.toString());
		contentsList.mParentProductTitle = contentsListJObject.getString(TOKEN.parentProductTitle.toString());
		contentsList.mFilmCompany = contentsListJObject.getString(TOKEN.filmCompany.toString());
		contentsList.mThumbnailUrl = contentsListJObject.getString(TOKEN.thumbnailUrl.toString());
		contentsList.mPromoUrl = contentsListJObject.getString(TOKEN.promoUrl.toString());
		contentsList.mLargePosterUrl = contentsListJObject.getString(TOKEN.largePosterUrl.toString());
		contentsList.mLandscapeImageUrl = contentsListJObject.getString(TOKEN.landscapeImageUrl.toString());
		contentsList.mLandscapeImageUrl2 = contentsListJObject.getString(TOKEN.landscapeImageUrl2.toString());
		contentsList.mTrailerUrl = contentsListJObject.getString(TOKEN.trailerUrl.toString());
		contentsList.mReleaseDate = contentsListJObject.getString(TOKEN.releaseDate.toString());
		contentsList.mSynopsis = contentsListJObject.getString(TOKEN.synopsis.toString());
		contentsList.mMpaaRating = contentsListJObject.getString(TOKEN.mpaaRating.toString());
		contentsList.mUserRating = contentsListJObject.getInt(TOKEN.userRating.toString());
		contentsList.mRunningTime = contentsListJObject.getString(TOKEN.runningTime.toString());
		contentsList.mActor = contentsListJObject.getString(TOKEN.actor.toString());
		contentsList.mDirector = contentsListJObject.getString(TOKEN.director.toString());
		contentsList.mGenre = contentsListJObject.getString(TOKEN.genre.toString());
		contentsList.mProductType = contentsListJObject.getString(TOKEN.productType.toString());
		contentsList.mSeasonEpisodeNo = contentsListJObject.getInt(TOKEN.seasonEpisodeNo.toString());
		contentsList.mLastEpisodeYn = contentsListJObject.getString(TOKEN.lastEpisodeYn.toString());
		contentsList.mLeafProductFg = contentsListJObject.getString(TOKEN.leafProductFg.toString());
		contentsList.mAvailability = contentsListJObject.getString(TOKEN.availability.toString());
		contentsList.mHdmiYn = contentsListJObject.getString(TOKEN.hdmiYn.toString());
		contentsList.mWfdYn = contentsListJObject.getString(TOKEN.wfdYn.toString());

		// audioLanguage is optional and becomes null when absent, so code that reads
		// mAudioLanguage must allow null.
		try {
			contentsList.mAudioLanguage = contentsListJObject.getString(TOKEN.audioLanguage.toString());
		} catch (Exception e) {
			contentsList.mAudioLanguage = null;
		}

		contentsList.mFocusedYn = contentsListJObject.getString(TOKEN.focusedYn.toString());
		
		// favoriteYn is optional and becomes null when absent here, whereas parserProduct uses "N"
		// for the same missing key; code shared by both structures must handle both defaults.
		try{
			contentsList.mFavoriteYn =contentsListJObject.getString(TOKEN.favoriteYn.toString());
		} catch (Exception e) {
			contentsList.mFavoriteYn = null;
		}

		
		// Skipped while loading cached data. The line also leaves out the image, promo and trailer
		// URLs, wfdYn, audioLanguage and favoriteYn.
		if (Config.LOG_LEVEL == 1 && !isLoadCashingData) {
			Utils.LogI("MediaHubParser",
					"contentList : productId:" + contentsList.mProductId + ", productTitle:"
							+ contentsList.mProductTitle + ", episodeTitle:" + contentsList.mEpisodeTitle
							+ ", titleDuplicateYn:" + contentsList.mTitleDuplicateYn + ", parentProductId:"
							+ contentsList.mParentProductId + ", parentProductTitle:"
							+ contentsList.mParentProductTitle + ", filmCompany:" + contentsList.mFilmCompany
							+ ", releaseDate:" + contentsList.mReleaseDate + ", synopsis:"
							+ contentsList.mSynopsis + ", mpaaRating:" + contentsList.mMpaaRating
							+ ", userRating:" + contentsList.mUserRating + ", runningtime:"
							+ contentsList.mRunningTime + ", actor:" + contentsList.mActor + ", director:"
							+ contentsList.mDirector + ", genre:" + contentsList.mGenre + ", productType:"
							+ contentsList.mProductType + ", seasonEpisodeNo:" + contentsList.mSeasonEpisodeNo
							+ ", lastEpisodeYn:" + contentsList.mLastEpisodeYn + ", leafProductFg:"
							+ contentsList.mLeafProductFg + ", availability:" + contentsList.mAvailability
							+ ", hdmiYn:" + contentsList.mHdmiYn + ", focusedYn:" + contentsList.mFocusedYn);
		}

		/* PricingTypeList */
		JSONArray pricingTypeListJArr = new JSONArray(contentsListJObject.getString(TOKEN.pricingTypeList.toString()));
		// pricingTypeList is required: a missing key or a bad entry throws out of this method and
		// fails the caller's whole list. The entries inherit isLoadCashingData, so cache loads
		// stay quiet for prices too.
		for (int i = 0; i < pricingTypeListJArr.length(); i++) {
			JSONObject pricingTypeListJObject = pricingTypeListJArr.getJSONObject(i);
			contentsList.mPricingTypeList.add(parserPricingTypeList(pricingTypeListJObject, isLoadCashingData));
		}

		/* CaptionLanguageList */
		contentsList.mSubTitles = "";
		String mSubtitle;
		// mSubTitles is set to "" just before this block, so it remains a non-null string even
		// when the caption list is missing and the catch below runs.
		try {
			JSONArray captionLanguageListJArr = new JSONArray(
					contentsListJObject.getString(TOKEN.captionLanguageList.toString()));
			// Captions are parsed with isLoadCashingData fixed at false, so their level-1 log
			// lines appear even while cached data is being loaded.
			for (int i = 0; i < captionLanguageListJArr.length(); i++) {
				JSONObject captionLanguageListJObject = captionLanguageListJArr.getJSONObject(i);
				contentsList.mCaptionLanguageList.add(parserCaptionLanguageList(captionLanguageListJObject, false));

				// get(i) is the entry added on the line above as long as mCaptionLanguageList was
				// empty when the loop began; the join depends on list index and loop index staying
				// in step.
				mSubtitle = contentsList.mCaptionLanguageList.get(i).mCaptionLanguage;

				// Null and empty names are skipped and later names follow a comma: captions
				// "English", "" and "French" give mSubTitles "English,French", while a list
				// holding only "" leaves it "".
				if (mSubtitle != null && !mSubtitle.equals("")) {
					if (contentsList.mSubTitles.equals("")) {
						contentsList.mSubTitles = mSubtitle;
					} else {
						contentsList.mSubTitles = contentsList.mSubTitles + "," + mSubtitle;
					}
				}
			}
		} catch (Exception e) {
			// Any failure, including a missing captionLanguageList key, sets the list to null but
			// keeps what mSubTitles had joined so far: a bad third entry leaves the first two
			// names in mSubTitles next to a null list.
			contentsList.mCaptionLanguageList = null;
		}

		/* FormatList */
		JSONArray formatListJArr = new JSONArray(contentsListJObject.getString(TOKEN.formatList.toString()));
		// formatList is required and read last, so a failure here discards the entry even when the
		// caption block above failed softly.
		for (int i = 0; i < formatListJArr.length(); i++) {
			JSONObject formatListJObject = formatListJArr.getJSONObject(i);
			contentsList.mFormatList.add(parserFormatList(formatListJObject, isLoadCashingData));
		}

		return contentsList;
	}

	/**
	 * Parser Widget List Data from the received data from Server
	 *
	 *
	 * @param widgetListSubJObject  JSONObject Get Widget List from the received data
	 * @param isLoadCashingData  flag to check this process is parsing Data in order to load CashingData.
	 *
	 * @return widgetList Structure include Data in WidgetList
	 */
	private static WidgetList parserWidgetList(JSONObject widgetListSubJObject, boolean isLoadCashingData)
			throws JSONException {
		// Every key read here is required; a missing one throws, and parserStoreList catches that
		// and sets its whole widget list to null, dropping widgets that had already parsed.
		WidgetList widgetList = new WidgetList();

		widgetList.mWidgetTitle = widgetListSubJObject.getString(TOKEN.widgetTitle.toString());
		widgetList.mProductId = widgetListSubJObject.getInt(TOKEN.productId.toString());
		widgetList.mProductTitle = widgetListSubJObject.getString(TOKEN.productTitle.toString());
		widgetList.mEpisodeTitle = widgetListSubJObject.getString(TOKEN.episodeTitle.toString());
		widgetList.mTitleDuplicateYn = widgetListSubJObject.getString(TOKEN.titleDuplicateYn.toString());
		widgetList.mParentProductId = widgetListSubJObject.getInt(TOKEN.parentProductId.toString());
		widgetList.mParentProductTitle = widgetListSubJObject.getString(TOKEN.parentProductTitle.toString());
		widgetList.mThumbnailUrl = widgetListSubJObject.getString(TOKEN.thumbnailUrl.toString());
		widgetList.mPromoUrl = widgetListSubJObject.getString(TOKEN.promoUrl.toString());
		widgetList.mLargePosterUrl = widgetListSubJObject.getString(TOKEN.largePosterUrl.toString());
		widgetList.mLandscapeImageUrl = widgetListSubJObject.getString(TOKEN.landscapeImageUrl.toString());
		widgetList.mLandscapeImageUrl2 = widgetListSubJObject.getString(TOKEN.landscapeImageUrl2.toString());
		widgetList.mSynopsis = widgetListSubJObject.getString(TOKEN.synopsis.toString());
		widgetList.mProductType = widgetListSubJObject.getString(TOKEN.productType.toString());
		widgetList.mSeasonEpisodeNo = widgetListSubJObject.getInt(TOKEN.seasonEpisodeNo.toString());
		widgetList.mLastEpisodeYn = widgetListSubJObject.getString(TOKEN.lastEpisodeYn.toString());

		// Skipped while loading cached data; the image and promo URLs are not part of the line.
		if (Config.LOG_LEVEL == 1 && !isLoadCashingData) {
			Utils.LogI("MediaHubParser",
					"widgetList: widgetTitle" + widgetList.mWidgetTitle + ",widgetList: mProductId"
							+ widgetList.mProductId + ",widgetList: mProductTitle"
							+ widgetList.mProductTitle + ",widgetList: mEpisodeTitle"
							+ widgetList.mEpisodeTitle + ",widgetList: mTitleDuplicateYn"
							+ widgetList.mTitleDuplicateYn + ",widgetList: mParentProductId"
							+ widgetList.mParentProductId + ",widgetList: mParentProductTitle"
							+ widgetList.mParentProductTitle + ",widgetList: mSynopsis"
							+ widgetList.mSynopsis + ",widgetList: mProductType"
							+ widgetList.mProductType + ",widgetList: mSeasonEpisodeNo"
							+ widgetList.mSeasonEpisodeNo + ",widgetList: mLastEpisodeYn"
							+ widgetList.mLastEpisodeYn);
		}

		return widgetList;
	}

	/**
	 * Parser Relevant Product List Data from the received data from Server
	 *
	 *
	 * @param relevantProductListSubJObject  JSONObject Get Relevant Product List from the received data
	 *
	 * @return relevantProductList Structure include Data in RelevantProductList
	 */
	private static RelevantProductList parserRelevantProductList(JSONObject relevantProductListSubJObject)
			throws JSONException {
		// The three counters are required and read before the list, so a missing counter fails the
		// product-info parse before any related product is read.
		RelevantProductList relevantProductList = new RelevantProductList();

		relevantProductList.mRelevantTotalCount = relevantProductListSubJObject
				.getInt(TOKEN.relevantTotalCount.toString());
		relevantProductList.mRelevantStartNum = relevantProductListSubJObject.getInt(TOKEN.relevantStartNum.toString());
		relevantProductList.mRelevantEndNum = relevantProductListSubJObject.getInt(TOKEN.relevantEndNum.toString());

		// This helper takes no cache flag, so at level 1 the counters are logged on every call.
		if (Config.LOG_LEVEL == 1) {
			Utils.LogI("MediaHubParser",
					"relevantProductList : relevantTotalCount:"
							+ relevantProductList.mRelevantTotalCount + ", relevantStartNum:"
							+ relevantProductList.mRelevantStartNum + ", relevantEndNum:"
							+ relevantProductList.mRelevantEndNum);
		}

		// relevantProducts is read as text and parsed again, so a nested array or a string holding
		// array text both work; the key is required.
		JSONArray relevantListJArr = new JSONArray(relevantProductListSubJObject.getString(TOKEN.relevantProducts.toString()));
		for (int i = 0; i < relevantListJArr.length(); i++) {
			JSONObject relevantListSubJObject = relevantListJArr.getJSONObject(i);
			// Each related product goes through parserContentsList with isLoadCashingData false,
			// so each one writes its full level-1 log line.
			relevantProductList.mRelevantList.add(parserContentsList(relevantListSubJObject, false));
		}

		return relevantProductList;
	}

	/**
	 * Parser Product Data from the received data from Server
	 *
	 *
	 * @param parserProductJObject  JSONObject Get Product from the received data
	 *
	 * @return product Structure include Data in Product
	 */
	private static Product parserProduct(JSONObject parserProductJObject) throws JSONException {

		// Almost every scalar here is required; only favoriteYn and audioLanguage have fallbacks,
		// so a product response missing, for example, director fails the whole parserProductInfo
		// call.
		Product product = new Product();

		product.mProductId = parserProductJObject.getInt(TOKEN.productId.toString());
		product.mSaffronItemId = parserProductJObject.getInt(TOKEN.saffronItemId.toString());
		product.mSaffronUserLicenseId = parserProductJObject.getInt(TOKEN.saffronUserLicenseId.toString());
		product.mCategoryId = parserProductJObject.getInt(TOKEN.categoryId.toString());
		product.mProductTitle = parserProductJObject.getString(TOKEN.productTitle.toString());
		product.mEpisodeTitle = parserProductJObject.getString(TOKEN.episodeTitle.toString());
		product.mParentProductId = parserProductJObject.getInt(TOKEN.parentProductId.toString());
		product.mParentProductTitle = parserProductJObject.getString(TOKEN.parentProductTitle.toString());
		product.mProductType = parserProductJObject.getString(TOKEN.productType.toString());
		product.mSeasonEpisodeNo = parserProductJObject.getInt(TOKEN.seasonEpisodeNo.toString());
		product.mAvailability = parserProductJObject.getString(TOKEN.availability.toString());
		product.mHdmiYn = parserProductJObject.getString(TOKEN.hdmiYn.toString());
		product.mWfdYn = parserProductJObject.getString(TOKEN.wfdYn.toString());
		product.mLastEpisodeYn = parserProductJObject.getString(TOKEN.lastEpisodeYn.toString());
		product.mReleaseDate = parserProductJObject.getString(TOKEN.releaseDate.toString());
		product.mFilmCompany = parserProductJObject.getString(TOKEN.filmCompany.toString());
		product.mThumbnailUrl = parserProductJObject.getString(TOKEN.thumbnailUrl.toString());
		product.mPromoUrl = parserProductJObject.getString(TOKEN.promoUrl.toString());
		product.mLargePosterUrl = parserProductJObject.getString(TOKEN.largePosterUrl.toString());
		product.mTrailerUrl = parserProductJObject.getString(TOKEN.trailerUrl.toString());
		product.mUserRating = parserProductJObject.getInt(TOKEN.userRating.toString());
		product.mMpaaRating = parserProductJObject.getString(TOKEN.mpaaRating.toString());
		product.mRunningTime = parserProductJObject.getString(TOKEN.runningTime.toString());
		product.mGenre = parserProductJObject.getString(TOKEN.genre.toString());
		product.mSynopsis = parserProductJObject.getString(TOKEN.synopsis.toString());
		product.mActor = parserProductJObject.getString(TOKEN.actor.toString());
		product.mDirector = parserProductJObject.getString(TOKEN.director.toString());
		// favoriteYn falls back to "N" here, unlike the null used by parserContentsList and
		// BannerProductList for the same missing key.
		try{
			product.mFavoriteYn = parserProductJObject.getString(TOKEN.favoriteYn.toString());
		}catch(Exception e){
			product.mFavoriteYn = "N";
		}
		// archiveYn is required even though it sits between the two guarded reads; moving it
		// inside a try would change the failure behaviour of the whole product.
		product.mArchiveYn = parserProductJObject.getString(TOKEN.archiveYn.toString());
		
		try {
			// audioLanguage is optional and becomes null when absent.
			product.mAudioLanguage = parserProductJObject.getString(TOKEN.audioLanguage.toString());
		} catch (Exception e) {
			product.mAudioLanguage = null;
		}

		// parserProduct has no cache flag, so this level-1 line is written on every call while
		// level 1 is set.
		if (Config.LOG_LEVEL == 1) {
			Utils.LogI("MediaHubParser",
					"product : productId:" + product.mProductId + ", saffronItemId:"
							+ product.mSaffronItemId + ", saffronUserLiceseId:"
							+ product.mSaffronUserLicenseId + ", categoryId:" + product.mCategoryId
							+ ", productTitle:" + product.mProductTitle + ", episodeTitle:"
							+ product.mEpisodeTitle + ", parentProductId:" + product.mParentProductId
							+ ", parentProductTitle:" + product.mParentProductTitle + ", productType:"
							+ product.mProductType + ", seasonEpisodeNo:" + product.mSeasonEpisodeNo
							+ ", availability:" + product.mAvailability + ", hdmiYn:" + product.mHdmiYn
							+ ", lastEpisodeYn:" + product.mLastEpisodeYn + ", releaseDate:"
							+ product.mReleaseDate + ", fileCompany:" + product.mFilmCompany + ", mpaaRating:"
							+ product.mMpaaRating + ", userRating:" + product.mUserRating + ", runningtime:"
							+ product.mRunningTime + ", genre:" + product.mGenre + ", synopsis:"
							+ product.mSynopsis + ", actor:" + product.mActor + ", director:"
							+ product.mDirector + ", archiveYn:" + product.mArchiveYn + ", autidoLanguage:" + product.mAudioLanguage);
		}

		/*
		 * formatList
		 */
		JSONArray formatListJArr = new JSONArray(parserProductJObject.getString(TOKEN.formatList.toString()));
		// formatList, then pricingTypeList, are required and read before captions; their entries
		// pass false for the cache flag, so each entry also logs at level 1.
		for (int i = 0; i < formatListJArr.length(); i++) {
			JSONObject formatListJObject = formatListJArr.getJSONObject(i);
			product.mFormatList.add(parserFormatList(formatListJObject, false));
		}

		/*
		 * pricingTypeList
		 */
		JSONArray pricingTypeListJArr = new JSONArray(parserProductJObject.getString(TOKEN.pricingTypeList.toString()));
		for (int i = 0; i < pricingTypeListJArr.length(); i++) {
			JSONObject pricingTypeListJObject = pricingTypeListJArr.getJSONObject(i);
			product.mPricingTypeList.add(parserPricingTypeList(pricingTypeListJObject, false));
		}

		/*
		 * captionLanguageList
		 */
		product.mSubTitles = "";
		String mSubtitle;
		// The caption block repeats the parserContentsList join: null or empty names are skipped,
		// others are comma-joined into mSubTitles, and any failure nulls mCaptionLanguageList
		// while keeping the names joined so far.
		try {
			JSONArray captionLanguageListJArr = new JSONArray(
					parserProductJObject.getString(TOKEN.captionLanguageList.toString()));
			for (int i = 0; i < captionLanguageListJArr.length(); i++) {
				JSONObject captionLanguageListJObject = captionLanguageListJArr.getJSONObject(i);
				product.mCaptionLanguageList.add(parserCaptionLanguageList(captionLanguageListJObject, false));
				mSubtitle = product.mCaptionLanguageList.get(i).mCaptionLanguage;

				if (mSubtitle != null && !mSubtitle.equals("")) {
					if (product.mSubTitles.equals("")) {
						product.mSubTitles = mSubtitle;
					} else {
						product.mSubTitles = product.mSubTitles + "," + mSubtitle;
					}
				}
			}
		} catch (Exception e) {
			product.mCaptionLanguageList = null;
		}

		return product;
	}

	/**
	 * Parser Mediahub Eula Data from the received data from Server
	 *
	 *
	 * @param receivedData  MediahubEula Data from the received Data
	 *
	 * @return MediaHubEula Structure include Data in MediaHubEula
	 */
	public static MediaHubEula parserMediaHubEula(String receivedData) throws JSONException {

		// Parses the EULA response. No raw text is dumped here for any resultCode, so a failure is
		// seen only through mResultCode and mClientMessage.
		MediaHubEula mediaHubEula = new MediaHubEula();
		JSONObject jObject = new JSONObject(receivedData);

		mediaHubEula.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		mediaHubEula.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		// eulaDescription and eulaVersion are read only on success and are both required then.
		if (mediaHubEula.mResultCode == 0) {
			mediaHubEula.mEulaDescription = jObject.getString(TOKEN.eulaDescription.toString());
			mediaHubEula.mEulaVersion = jObject.getString(TOKEN.eulaVersion.toString());
		}

		return mediaHubEula;
	}

	/**
	 * Parser MediaHubDataInfo Data from the received Data from Server
	 *
	 *
	 * @param receivedData  MediaHubDataInfo Data from the received Data
	 *
	 * @return MediaHubDataInfo Structure include Data in MediaHubDataInfo
	 */
	public static MediaHubDataInfo parserMediaHubDataInfo(String receivedData) throws JSONException {
		// The raw text is dumped first, before any parsing, so it reaches the log even when the
		// JSON is malformed or a key is missing.
		showServerData(receivedData, "parserMediaHubDataInfo");
		MediaHubDataInfo mediaHubDataInfo = new MediaHubDataInfo();
		JSONObject jObject = new JSONObject(receivedData);

		mediaHubDataInfo.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		mediaHubDataInfo.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		// On success all seven fields are required; currencyPosition is read as an int, the others
		// as strings.
		if (mediaHubDataInfo.mResultCode == 0) {
			mediaHubDataInfo.mCountryCode = jObject.getString(TOKEN.countryCode.toString());
			mediaHubDataInfo.mCurrencyUnit = jObject.getString(TOKEN.currencyUnit.toString());
			mediaHubDataInfo.mCurrencySymbol = jObject.getString(TOKEN.currencySymbol.toString());
			mediaHubDataInfo.mCurrencyPosition = jObject.getInt(TOKEN.currencyPosition.toString());
			mediaHubDataInfo.mShopTimeZone = jObject.getString(TOKEN.shopTimeZone.toString());
			mediaHubDataInfo.mDeviceStatus = jObject.getString(TOKEN.deviceStatus.toString());
			mediaHubDataInfo.mDeviceOldUserId = jObject.getString(TOKEN.deviceOldUserId.toString());
		}

		return mediaHubDataInfo;
	}

	/**
	 * Parser SmartPopup Data from the received data from Server
	 *
	 *
	 * @param smartPopupJObject  JSONObject Get SmartPopup from the received data
	 *
	 * @return smartPopup Structure include Data in SmartPopup
	 */
	public static SmartPopup parserSmartPopup(JSONObject smartPopupJObject) throws JSONException {

		// Works on an already extracted JSONObject. Within this class parserRegionsStoreUrl calls
		// it inside a try, so there any exception here ends as a null popup rather than a failed
		// region parse.
		SmartPopup smartPopup = new SmartPopup();

		smartPopup.mPopupId = smartPopupJObject.getInt(TOKEN.popupId.toString());
		smartPopup.mPopupTitle = smartPopupJObject.getString(TOKEN.popupTitle.toString());
		smartPopup.mPopupMessage = smartPopupJObject.getString(TOKEN.popupMessage.toString());

		smartPopup.mProductId = smartPopupJObject.getInt(TOKEN.productId.toString());
		smartPopup.mSaffronItemId = smartPopupJObject.getInt(TOKEN.saffronItemId.toString());
		// saffronUserLicenseId is optional and falls back to 0 when missing or not numeric.
		try {
			smartPopup.mSaffronUserLicenseId = smartPopupJObject.getInt(TOKEN.saffronUserLicenseId.toString());
		}catch(Exception e){
			smartPopup.mSaffronUserLicenseId = 0;
		}
		smartPopup.mProductTitle = smartPopupJObject.getString(TOKEN.productTitle.toString());
		smartPopup.mEpisodeTitle = smartPopupJObject.getString(TOKEN.episodeTitle.toString());
		smartPopup.mParentProductId = smartPopupJObject.getInt(TOKEN.parentProductId.toString());
		smartPopup.mParentProductTitle = smartPopupJObject.getString(TOKEN.parentProductTitle.toString());
		smartPopup.mProductType = smartPopupJObject.getString(TOKEN.productType.toString());
		// seasonEpisodeNo is read with getString here, whereas the other parsers use getInt;
		// org.json returns the text of a number, so an episode number of 3 is stored as "3".
		smartPopup.mSeasonEpisodeNo = smartPopupJObject.getString(TOKEN.seasonEpisodeNo.toString());
		smartPopup.mAvailability = smartPopupJObject.getString(TOKEN.availability.toString());
		smartPopup.mHdmiYn = smartPopupJObject.getString(TOKEN.hdmiYn.toString());
		smartPopup.mWfdYn = smartPopupJObject.getString(TOKEN.wfdYn.toString());
		smartPopup.mLastEpisodeYn = smartPopupJObject.getString(TOKEN.lastEpisodeYn.toString());
		smartPopup.mReleaseDate = smartPopupJObject.getString(TOKEN.releaseDate.toString());
		smartPopup.mFilmCompany = smartPopupJObject.getString(TOKEN.filmCompany.toString());
		smartPopup.mThumbnailUrl = smartPopupJObject.getString(TOKEN.thumbnailUrl.toString());
		smartPopup.mPromoUrl = smartPopupJObject.getString(TOKEN.promoUrl.toString());
		smartPopup.mLargePosterUrl = smartPopupJObject.getString(TOKEN.largePosterUrl.toString());
		smartPopup.mTrailerUrl = smartPopupJObject.getString(TOKEN.trailerUrl.toString());
		smartPopup.mUserRating = smartPopupJObject.getInt(TOKEN.userRating.toString());
		smartPopup.mMpaaRating = smartPopupJObject.getString(TOKEN.mpaaRating.toString());
		smartPopup.mRunningTime = smartPopupJObject.getString(TOKEN.runningTime.toString());
		smartPopup.mGenre = smartPopupJObject.getString(TOKEN.genre.toString());
		smartPopup.mSynopsis = smartPopupJObject.getString(TOKEN.synopsis.toString());
		smartPopup.mActor = smartPopupJObject.getString(TOKEN.actor.toString());
		smartPopup.mDirector = smartPopupJObject.getString(TOKEN.director.toString());

		/*
		 * formatList
		 */
		JSONArray formatListJArr = new JSONArray(smartPopupJObject.getString(TOKEN.formatList.toString()));
		// formatList and then pricingTypeList are required; captions are not read for a popup.
		for (int i = 0; i < formatListJArr.length(); i++) {
			JSONObject formatListJObject = formatListJArr.getJSONObject(i);
			smartPopup.mFormatList.add(parserFormatList(formatListJObject, false));
		}

		/*
		 * pricingTypeList
		 */
		JSONArray pricingTypeListJArr = new JSONArray(smartPopupJObject.getString(TOKEN.pricingTypeList.toString()));
		for (int i = 0; i < pricingTypeListJArr.length(); i++) {
			JSONObject pricingTypeListJObject = pricingTypeListJArr.getJSONObject(i);
			smartPopup.mPricingTypeList.add(parserPricingTypeList(pricingTypeListJObject, false));
		}

		return smartPopup;
	}

	/**
	 * Parser LanguageCode Data from the received data from Server
	 *
	 *
	 * @param languageCodeJObject  JSONObject Get LanguageCode from the received data
	 *
	 * @return languageCode Structure include Data in LanguageCode
	 */
	public static LanguageList parserLanguageCodeArr(JSONObject languageCodeJObject) throws JSONException {
		// Reads one element of the language array and keeps only its required languageCode.
		LanguageList languageList = new LanguageList();

		languageList.mLanguageCode = languageCodeJObject.getString(TOKEN.languageCode.toString());

		return languageList;
	}

	/**
	 * Parser StoreList Data from the received data from Server
	 *
	 *
	 * @param context  Context used to store the main list data
	 * @param strStoreList  StoreList Data from the received Data
	 * @param isMainStoreList  flag to check the received data is the main store list
	 * @param isLoadCashingData  flag to check this process is parsing Data in order to load CashingData.
	 *
	 * @return StoreList Structure include Data in StoreList
	 */
	public static StoreList parserStoreList(Context context, String strStoreList, boolean isMainStoreList,
			boolean isLoadCashingData) throws JSONException {
		// Parses a store list page. resultCode and clientMessage are required for every result;
		// the widget counters follow before the success check, so they are set on failure
		// responses too when present.
		StoreList storeList = new StoreList();
		JSONObject jObject = new JSONObject(strStoreList);

		storeList.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		storeList.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		// The three widget counters are optional as a group: with widgetTotalCount 7 and
		// widgetStartNum missing, the catch resets all three to 0, including the total already
		// read.
		try {
			storeList.mWidgetTotalCount = jObject.getInt(TOKEN.widgetTotalCount.toString());
			storeList.mWidgetStartNum = jObject.getInt(TOKEN.widgetStartNum.toString());
			storeList.mWidgetEndNum = jObject.getInt(TOKEN.widgetEndNum.toString());
		} catch (Exception e) {
			storeList.mWidgetTotalCount = 0;
			storeList.mWidgetStartNum = 0;
			storeList.mWidgetEndNum = 0;
		}

		if (storeList.mResultCode == 0) {
			// The raw text is stored under "main_caching_data" through Utils.insertMediaHubData
			// before listTitle and the lists are read, so it is stored even if a later key is
			// missing and this method then throws. A null context skips the write without error.
			if (isMainStoreList && context != null) {
				/* Insert Table */
				Utils.insertMediaHubData(context, "main_caching_data", strStoreList);
			}

			// listTitle and the three page counters are required on success.
			storeList.mListTitle = jObject.getString(TOKEN.listTitle.toString());
			storeList.mTotalCount = jObject.getInt(TOKEN.totalCount.toString());
			storeList.mStartNum = jObject.getInt(TOKEN.startNum.toString());
			storeList.mEndNum = jObject.getInt(TOKEN.endNum.toString());

			if (Config.LOG_LEVEL == 1 && !isLoadCashingData) {
				Utils.LogI("MediaHubParser", "***********************parserStoreList[START]***********************");
				Utils.LogI("MediaHubParser",
						"storeList : resultCode:" + storeList.mResultCode + ", clientMessage:"
								+ storeList.mClientMessage + ", listTitle:" + storeList.mListTitle
								+ ", totalCount:" + storeList.mTotalCount + ", startNum:" + storeList.mStartNum
								+ ", endNum:" + storeList.mEndNum);
			}

			// list is fetched with getJSONArray, which accepts only a real JSON array; a string
			// holding array text, which the getString-and-parse reads elsewhere in this class
			// accept, throws here.
			JSONArray contentsListJArr = jObject.getJSONArray(TOKEN.list.toString());
			for (int i = 0; i < contentsListJArr.length(); i++) {
				JSONObject contentsListJObject = contentsListJArr.getJSONObject(i);
				// isLoadCashingData is handed down so that cached pages parse quietly through the
				// content, pricing and format helpers.
				storeList.mContentsList.add(parserContentsList(contentsListJObject, isLoadCashingData));
			}
			// widgetList is optional. A missing key or any bad widget replaces the list with null,
			// which also drops widgets parsed before the failure, so callers must check
			// mWidgetList for null.
			try {
				JSONArray widgetListJArr = jObject.getJSONArray(TOKEN.widgetList.toString());
				for (int i = 0; i < widgetListJArr.length(); i++) {
					JSONObject widgetListJObject = widgetListJArr.getJSONObject(i);
					storeList.mWidgetList.add(parserWidgetList(widgetListJObject, isLoadCashingData));
				}
			} catch (Exception e) {
				storeList.mWidgetList = null;
			}
			if (Config.LOG_LEVEL == 1 && !isLoadCashingData) {
				Utils.LogI("MediaHubParser", "***********************parserStoreList[End]***********************");
			}
			// A successful page is dumped at level 2 unless cached data is being loaded; a failure
			// result is dumped in the else branch whatever the flag or level.
			if (Config.LOG_LEVEL == 2 && !isLoadCashingData) {
				showServerData(strStoreList, "parserStoreList");
			}
		} else {
			showServerData(strStoreList, "parserStoreList");
		}

		return storeList;
	}

	/**
	 * Parser Favorites List Data from the received data from Server
	 *
	 *
	 * @param strStoreList  Favorites List Data from the received Data
	 *
	 * @return FavoritesList Structure include Data in FavoritesList
	 */
	public static FavoritesList parserFavoritesList(Context context, String strStoreList)
			throws JSONException {
		// Parses a favorites page: the same counters and content list as a store page, without
		// listTitle, widgets or caching.
		FavoritesList favoritesList = new FavoritesList();
		JSONObject jObject = new JSONObject(strStoreList);

		favoritesList.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		favoritesList.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());

		if (favoritesList.mResultCode == 0) {

			favoritesList.mTotalCount = jObject.getInt(TOKEN.totalCount.toString());
			favoritesList.mStartNum = jObject.getInt(TOKEN.startNum.toString());
			favoritesList.mEndNum = jObject.getInt(TOKEN.endNum.toString());

			// list must be a real JSON array, since getJSONArray is used; each item is parsed with
			// the cache flag false, so items log at level 1.
			JSONArray contentsListJArr = jObject.getJSONArray(TOKEN.list.toString());
			for (int i = 0; i < contentsListJArr.length(); i++) {
				JSONObject contentsListJObject = contentsListJArr.getJSONObject(i);
				favoritesList.mContentsList.add(parserContentsList(contentsListJObject, false));
			}
			// Level 2 dumps the raw text on success; failures are dumped in the else branch at any
			// level.
			if (Config.LOG_LEVEL == 2) {
				showServerData(strStoreList, "parserFavoritesList");
			}
		} else {
			showServerData(strStoreList, "parserFavoritesList");
		}

		return favoritesList;
	}

	/**
	 * Parser Banner Product Data from the received data from Server
	 *
	 *
	 * @param productListJObject  JSONObject Get Banner ProductList from the received data
	 * @param isLoadCashingData  flag to check this process is parsing Data in order to load CashingData.
	 *
	 * @return BannerProduct Structure include Data in BannerProduct
	 */
	private static BannerProduct BannerProductList(JSONObject productListJObject, boolean isLoadCashingData)
			throws JSONException {

		// Builds one banner entry. productId is read as a string here, unlike the int read by
		// parserContentsList, so banner ids and content ids are compared as different types.
		BannerProduct productList = new BannerProduct();

		productList.mProductId = productListJObject.getString(TOKEN.productId.toString());
		productList.mProductTypeCode = productListJObject.getString(TOKEN.productTypeCode.toString());
		productList.mProductType = productListJObject.getString(TOKEN.productType.toString());
		productList.mProductTitle = productListJObject.getString(TOKEN.productTitle.toString());
		productList.mImgUrl = productListJObject.getString(TOKEN.imgUrl.toString());
		productList.mLargePosterUrl = productListJObject.getString(TOKEN.largePosterUrl.toString());
		productList.mLandscapeImageUrl = productListJObject.getString(TOKEN.landscapeImageUrl.toString());
		productList.mLandscapeImageUrl2 = productListJObject.getString(TOKEN.landscapeImageUrl2.toString());

		// releaseDate, favoriteYn and audioLanguage are each optional on their own and become null
		// when absent; the eight keys above are required.
		try {
			productList.mReleaseDate = productListJObject.getString(TOKEN.releaseDate.toString());
		} catch (Exception e) {
			productList.mReleaseDate = null;
		}
		try {
			productList.mFavoriteYn = productListJObject.getString(TOKEN.favoriteYn.toString());
		} catch (Exception e) {
			productList.mFavoriteYn = null;
		}
		try {
			productList.mAudioLanguage = productListJObject.getString(TOKEN.audioLanguage.toString());
		} catch (Exception e) {
			productList.mAudioLanguage = null;
		}
		// Captions are optional; any failure nulls mCaptionLanguageList. No mSubTitles string is
		// built for banners, and the entries get the caller's isLoadCashingData rather than false.
		try {
			JSONArray captionLanguageListJArr = new JSONArray(
					productListJObject.getString(TOKEN.captionLanguageList.toString()));
			for (int i = 0; i < captionLanguageListJArr.length(); i++) {
				JSONObject captionLanguageListJObject = captionLanguageListJArr.getJSONObject(i);
				productList.mCaptionLanguageList.add(parserCaptionLanguageList(captionLanguageListJObject, isLoadCashingData));
			}
		} catch (Exception e) {
			productList.mCaptionLanguageList = null;
		}

		return productList;
	}

	/**
	 * Parser Help Message Data from the received data from Server
	 *
	 *
	 * @param strStoreList  Help Message Data from the received Data
	 *
	 * @return HelpMessage Structure include Data in HelpMessage
	 */
	public static HelpMessage parserHelpMessage(String strStoreList) throws JSONException {
		// The raw text is dumped first, before parsing, so it is logged whatever the result; there
		// is no separate failure dump.
		showServerData(strStoreList, "parserHelpMessage");
		HelpMessage helpMessage = new HelpMessage();
		JSONObject jObject = new JSONObject(strStoreList);

		helpMessage.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		helpMessage.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		// helpDescription is read only on success and is required then.
		if (helpMessage.mResultCode == 0) {

			helpMessage.mHelpDescription = jObject.getString(TOKEN.helpDescription.toString());
		}

		return helpMessage;
	}

	/**
	 * Parser StoreCategory Data from the received data from Server
	 *
	 *
	 * @param strStoreList  StoreCategory Data from the received Data
	 *
	 * @return StoreCategory Structure include Data in StoreCategory
	 */
	public static StoreCategory parserStoreCategory(String strStoreList) throws JSONException {
		// Parses a category page; the counters and list are required on success and failures are
		// dumped in the else branch.
		StoreCategory storeCategory = new StoreCategory();
		JSONObject jObject = new JSONObject(strStoreList);

		storeCategory.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		storeCategory.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		if (storeCategory.mResultCode == 0) {

			storeCategory.mTotalCount = jObject.getInt(TOKEN.totalCount.toString());
			storeCategory.mStartNum = jObject.getInt(TOKEN.startNum.toString());
			storeCategory.mEndNum = jObject.getInt(TOKEN.endNum.toString());

			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser", "***********************parserStoreCategory[START]***********************");
				Utils.LogI("MediaHubParser",
						"storeCategory : resultCode:" + storeCategory.mResultCode + ", clientMessage:"
								+ storeCategory.mClientMessage + ", totalNum:" + storeCategory.mTotalCount + ", startNum:"
								+ storeCategory.mStartNum + ", endNum:" + storeCategory.mEndNum);
			}

			// list must be a real JSON array here because getJSONArray is used.
			JSONArray categoryListJArr = jObject.getJSONArray(TOKEN.list.toString());
			for (int i = 0; i < categoryListJArr.length(); i++) {
				JSONObject categoryListJObject = categoryListJArr.getJSONObject(i);
				storeCategory.mCategoryList.add(parserStoreCategoryList(categoryListJObject));
			}
			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser", "***********************parserStoreCategory[End]***********************");
			}

			if (Config.LOG_LEVEL == 2) {
				showServerData(strStoreList, "parserStoreCategory");
			}
		} else {
			showServerData(strStoreList, "parserStoreCategory");
		}

		return storeCategory;
	}

	/**
	 * Parser StoreCategory List Data from the received data from Server
	 *
	 *
	 * @param productListJObject  JSONObject Get StoreCategory from the received data
	 *
	 * @return storecategoryList Structure include Data in StoreCategory
	 */
	private static CategoryList parserStoreCategoryList(JSONObject productListJObject) throws JSONException {

		// Builds one category. categoryId is read as a string here, while parserProduct reads the
		// same key as an int.
		CategoryList productList = new CategoryList();

		productList.mCategoryId = productListJObject.getString(TOKEN.categoryId.toString());
		productList.mCategoryName = productListJObject.getString(TOKEN.categoryName.toString());
		productList.mCategoryType = productListJObject.getString(TOKEN.categoryType.toString());
		productList.mCategoryImageUrl = productListJObject.getString(TOKEN.categoryImageUrl.toString());
		productList.mFocusedYn = productListJObject.getString(TOKEN.focusedYn.toString());
		// focusedProductId is optional and falls back to 0 when missing or not numeric; the five
		// strings above are required.
		try {
			productList.mFocusedProductId = productListJObject.getInt(TOKEN.focusedProductId.toString());
		} catch (Exception e) {
			productList.mFocusedProductId = 0;
		}

		// categoryImageUrl is parsed but not part of this log line.
		if (Config.LOG_LEVEL == 1) {
			Utils.LogI("MediaHubParser",
					"storeCategoryList : categoryId:" + productList.mCategoryId + ", categoryName:"
							+ productList.mCategoryName + ", categoryType:" + productList.mCategoryType
							+ ", focusedYn:" + productList.mFocusedYn + ", forucedProductId:"
							+ productList.mFocusedProductId);
		}

		return productList;
	}

	/**
	 * Parser ProductInfo Data from the received data from Server
	 *
	 *
	 * @param strStoreList  JSONObject Get ProductInfo from the received data
	 *
	 * @return ProductInfo Structure include Data in ProductInfo
	 */
	public static ProductInfo parserProductInfo(String strStoreList) throws JSONException {
		// Parses the product detail response into three nested parts; all are required on success
		// and are read in a fixed order.
		ProductInfo productInfo = new ProductInfo();
		JSONObject jObject = new JSONObject(strStoreList);

		productInfo.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		productInfo.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		if (productInfo.mResultCode == 0) {
			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser", "***********************parserProductInfo[START]***********************");
				Utils.LogI("MediaHubParser",
						"productInfo : resultCode:" + productInfo.mResultCode + ", clientMessage:"
								+ productInfo.mClientMessage);
			}

			/*
			 * PurchaseData
			 */
			JSONObject purchaseDataJObject = jObject.getJSONObject(TOKEN.purchaseData.toString());
			// purchaseData, product and relevantProductList are required objects read in that
			// order; if product is missing, mPurchaseData is already set but the JSONException
			// discards the whole result for the caller.
			productInfo.mPurchaseData = parserPurchaseData(purchaseDataJObject);

			/*
			 * Product
			 */
			JSONObject productJObject = jObject.getJSONObject(TOKEN.product.toString());
			productInfo.mProduct = parserProduct(productJObject);

			/*
			 * RelevantProductList
			 */
			JSONObject relevantProductListJObject = jObject.getJSONObject(TOKEN.relevantProductList.toString());
			productInfo.mRelevantProductList = parserRelevantProductList(relevantProductListJObject);

			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser", "***********************parserProductInfo[End]***********************");
			}
			if (Config.LOG_LEVEL == 2) {
				showServerData(strStoreList, "parserProductInfo");
			}
		} else {
			showServerData(strStoreList, "parserProductInfo");
		}

		return productInfo;
	}

	/**
	 * Parser ProductAllInfo Data from the received data from Server
	 *
	 *
	 * @param strStoreList  JSONObject Get ProductAllInfo from the received data
	 *
	 * @return productList Structure include Data in ProductAllInfo
	 */
	public static ProductAllInfo parserProductAllInfo(String strStoreList) throws JSONException {
		// Parses the all-categories response. Nothing is logged or dumped here, for success or
		// failure.
		ProductAllInfo productAllInfo = new ProductAllInfo();
		JSONObject jObject = new JSONObject(strStoreList);

		productAllInfo.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		productAllInfo.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		if (productAllInfo.mResultCode == 0) {

			// categoryCount is read separately from the list and is not checked against the number
			// of list elements.
			productAllInfo.mCategoryCount = jObject.getInt(TOKEN.categoryCount.toString());

			// list must be a real JSON array here because getJSONArray is used.
			JSONArray productAllListJArr = jObject.getJSONArray(TOKEN.list.toString());
			for (int i = 0; i < productAllListJArr.length(); i++) {
				JSONObject productAllJObject = productAllListJArr.getJSONObject(i);
				productAllInfo.mProductAllList.add(parserProductAllList(productAllJObject));
			}
		}
		return productAllInfo;
	}

	/**
	 * Parser ProductAllList Data from the received data from Server
	 *
	 *
	 * @param parserProductAllJObject  JSONObject Get ProductAllList from the received data
	 *
	 * @return ProductAllList Structure include Data in ProductAllList
	 */
	private static ProductAllList parserProductAllList(JSONObject parserProductAllJObject) throws JSONException {
		// Builds one category with its products; the five category strings and the productList
		// array are all required.
		ProductAllList productAllList = new ProductAllList();

		productAllList.mCategoryId = parserProductAllJObject.getString(TOKEN.categoryId.toString());
		productAllList.mCategoryName = parserProductAllJObject.getString(TOKEN.categoryName.toString());
		productAllList.mCategoryType = parserProductAllJObject.getString(TOKEN.categoryType.toString());
		productAllList.mProductTypeCode = parserProductAllJObject.getString(TOKEN.productTypeCode.toString());
		productAllList.mCategoryImageUrl = parserProductAllJObject.getString(TOKEN.categoryImageUrl.toString());

		// productList must be a real JSON array here because getJSONArray is used.
		JSONArray productListJArr = parserProductAllJObject.getJSONArray(TOKEN.productList.toString());
		for (int i = 0; i < productListJArr.length(); i++) {
			JSONObject productListJObject = productListJArr.getJSONObject(i);
			// Products pass true for isLoadCashingData, which silences their level-1 lines and
			// those of their pricing and format entries; caption entries still log, since
			// parserContentsList passes them false.
			productAllList.mProductList.add(parserContentsList(productListJObject, true));
		}

		return productAllList;
	}

	/**
	 * Parser OspSearch Data from the received data from Server
	 *
	 *
	 * @param strStoreList  JSONObject Get OspSearch from the received data
	 *
	 * @return storeList Structure include Data in StoreList
	 */
	public static StoreList parserOspSearch(Context context, String strStoreList) throws JSONException {
		// Parses a search response into a StoreList. listTitle and the widget counters are not
		// read, so they keep whatever values the StoreList constructor gives them.
		StoreList ospSearch = new StoreList();
		JSONObject jObject = new JSONObject(strStoreList);

		ospSearch.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		ospSearch.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());

		if (ospSearch.mResultCode == 0) {

			ospSearch.mTotalCount = jObject.getInt(TOKEN.totalCount.toString());
			ospSearch.mStartNum = jObject.getInt(TOKEN.startNum.toString());
			ospSearch.mEndNum = jObject.getInt(TOKEN.endNum.toString());

			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser", "***********************parserOspSearch[START]***********************");
				Utils.LogI("MediaHubParser",
						"ospSearch : resultCode:" + ospSearch.mResultCode + ", clientMessage:"
								+ ospSearch.mClientMessage + ", totalNum:" + ospSearch.mTotalCount + ", startNum:"
								+ ospSearch.mStartNum + ", endNum:" + ospSearch.mEndNum);
			}

			JSONArray ospSearchListJArr = jObject.getJSONArray(TOKEN.list.toString());
			for (int i = 0; i < ospSearchListJArr.length(); i++) {
				JSONObject ospSearchListJObject = ospSearchListJArr.getJSONObject(i);
				// Search items go through parserOspSearchList, not parserContentsList, so they
				// carry only a subset of content fields.
				ospSearch.mContentsList.add(parserOspSearchList(ospSearchListJObject));
			}
			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser", "***********************parserOspSearch[End]***********************");
			}

			if (Config.LOG_LEVEL == 2) {
				showServerData(strStoreList, "parserOspSearch");
			}
		} else {
			showServerData(strStoreList, "parserOspSearch");
		}

		return ospSearch;
	}

	/**
	 * Parser OspSearchList Data from the received data from Server
	 *
	 *
	 * @param ospSearchListSubJObject  JSONObject Get Contents from the received data
	 *
	 * @return contentsList Structure include Data in ContentsList
	 */
	private static ContentsList parserOspSearchList(JSONObject ospSearchListSubJObject) throws JSONException {

		// Fills a ContentsList from a search result. iconUrl is set only here, and pricing,
		// caption and many descriptive fields are left as constructed; every key read is required.
		ContentsList ospSearchList = new ContentsList();

		ospSearchList.mProductId = ospSearchListSubJObject.getInt(TOKEN.productId.toString());
		ospSearchList.mProductTitle = ospSearchListSubJObject.getString(TOKEN.productTitle.toString());
		ospSearchList.mReleaseDate = ospSearchListSubJObject.getString(TOKEN.releaseDate.toString());
		ospSearchList.mThumbnailUrl = ospSearchListSubJObject.getString(TOKEN.thumbnailUrl.toString());
		ospSearchList.mIconUrl = ospSearchListSubJObject.getString(TOKEN.iconUrl.toString());
		ospSearchList.mGenre = ospSearchListSubJObject.getString(TOKEN.genre.toString());
		ospSearchList.mActor = ospSearchListSubJObject.getString(TOKEN.actor.toString());
		ospSearchList.mDirector = ospSearchListSubJObject.getString(TOKEN.director.toString());
		ospSearchList.mMpaaRating = ospSearchListSubJObject.getString(TOKEN.mpaaRating.toString());
		ospSearchList.mHdmiYn = ospSearchListSubJObject.getString(TOKEN.hdmiYn.toString());
		ospSearchList.mWfdYn = ospSearchListSubJObject.getString(TOKEN.wfdYn.toString());

		if (Config.LOG_LEVEL == 1) {
			Utils.LogI("MediaHubParser",
					"ospSearchList : productId:" + ospSearchList.mProductId + ", productTitle:"
							+ ospSearchList.mProductTitle + ", releaseDate:" + ospSearchList.mReleaseDate
							+ ", genre:" + ospSearchList.mGenre + ", actor:" + ospSearchList.mActor
							+ ", director:" + ospSearchList.mDirector + ", mpaaRating:"
							+ ospSearchList.mMpaaRating + ", hdmiYn:" + ospSearchList.mHdmiYn);
		}

		// formatList is required and read as text, then parsed again; its entries pass false for
		// the cache flag.
		JSONArray formatListJArr = new JSONArray(ospSearchListSubJObject.getString(TOKEN.formatList.toString()));
		for (int i = 0; i < formatListJArr.length(); i++) {
			JSONObject formatListJObject = formatListJArr.getJSONObject(i);
			ospSearchList.mFormatList.add(parserFormatList(formatListJObject, false));
		}

		return ospSearchList;
	}

	/**
	 * Parser PurchaseData Data from the received data from Server
	 *
	 *
	 * @param purchaseDataSubJObject  JSONObject Get PurchaseData from the received data
	 *
	 * @return PurchaseData Structure include Data in PurchaseData
	 */
	private static PurchaseData parserPurchaseData(JSONObject purchaseDataSubJObject) throws JSONException {
		// orderId and orderItemId are read as long values; all five keys are required.
		PurchaseData purchaseData = new PurchaseData();

		purchaseData.mOrderId = purchaseDataSubJObject.getLong(TOKEN.orderId.toString());
		purchaseData.mOrderItemId = purchaseDataSubJObject.getLong(TOKEN.orderItemId.toString());
		purchaseData.mPricingTypeCode = purchaseDataSubJObject.getString(TOKEN.pricingTypeCode.toString());
		purchaseData.mDueDate = purchaseDataSubJObject.getString(TOKEN.dueDate.toString());
		purchaseData.mRentDays = purchaseDataSubJObject.getInt(TOKEN.rentDays.toString());

		if (Config.LOG_LEVEL == 1) {
			Utils.LogI("MediaHubParser",
					"purchaseData : orderId:" + purchaseData.mOrderId + ", orderItemId:"
							+ purchaseData.mOrderItemId + ", pricingTypeCode:" + purchaseData.mPricingTypeCode
							+ ", dueDate:" + purchaseData.mDueDate + ", rentDays:" + purchaseData.mRentDays);
		}

		return purchaseData;
	}

	/**
	 * Parser ProductPurchaseRequest Data from the received data from Server
	 *
	 *
	 * @param strStoreList  JSONObject Get ProductPurchaseRequest from the received data
	 *
	 * @return ProductPurchaseRequest Structure include Data in ProductPurchaseRequest
	 */
	public static ProductPurchaseRequest parserProductPurchaseRequest(String strStoreList) throws JSONException {
		// Parses the purchase result; on success every field below is required, including the
		// payment list.
		ProductPurchaseRequest productPurchaseRequest = new ProductPurchaseRequest();
		JSONObject jObject = new JSONObject(strStoreList);

		productPurchaseRequest.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		productPurchaseRequest.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		if (productPurchaseRequest.mResultCode == 0) {

			productPurchaseRequest.mOrderId = jObject.getLong(TOKEN.orderId.toString());
			productPurchaseRequest.mOrderItemId = jObject.getLong(TOKEN.orderItemId.toString());
			productPurchaseRequest.mOrderStatus = jObject.getString(TOKEN.orderStatus.toString());
			productPurchaseRequest.mProductId = jObject.getInt(TOKEN.productId.toString());
			productPurchaseRequest.mPricingTypeCode = jObject.getString(TOKEN.pricingTypeCode.toString());
			// The purchaseDate key is read twice: mPurchaseDateGMT keeps the server's text and
			// mPurchaseDate holds the result of Utils.getCurrentTimeZoneTime on the same text.
			productPurchaseRequest.mPurchaseDateGMT = jObject.getString(TOKEN.purchaseDate.toString());
			productPurchaseRequest.mPurchaseDate = Utils.getCurrentTimeZoneTime(jObject.getString(TOKEN.purchaseDate
					.toString()));
			// The five amounts, additionalCostSeq among them, are read with getDouble, so an
			// integer value such as 5 becomes 5.0.
			productPurchaseRequest.mNetPrice = jObject.getDouble(TOKEN.netPrice.toString());
			productPurchaseRequest.mTaxPrice = jObject.getDouble(TOKEN.taxPrice.toString());
			productPurchaseRequest.mGrossPrice = jObject.getDouble(TOKEN.grossPrice.toString());
			productPurchaseRequest.mCostAmount = jObject.getDouble(TOKEN.costAmount.toString());
			productPurchaseRequest.mAdditionalCostSeq = jObject.getDouble(TOKEN.additionalCostSeq.toString());
			productPurchaseRequest.mDueDate = jObject.getString(TOKEN.dueDate.toString());
			productPurchaseRequest.mMessage = jObject.getString(TOKEN.message.toString());

			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser",
						"***********************parserProductPurchaseRequest[START]***********************");
				Utils.LogI("MediaHubParser",
						"productPurchaseResult : resultCode:" + productPurchaseRequest.mResultCode
								+ ", clientMessage:" + productPurchaseRequest.mClientMessage + ", orderId:"
								+ productPurchaseRequest.mOrderId + ", orderItemId:"
								+ productPurchaseRequest.mOrderItemId + ", orderStatus:"
								+ productPurchaseRequest.mOrderStatus + ", productId:"
								+ productPurchaseRequest.mProductId + ", pricingTypeCode:"
								+ productPurchaseRequest.mPricingTypeCode + ", purchaseDate:"
								+ productPurchaseRequest.mPurchaseDate + ", purchaseDateGMT:"
								+ productPurchaseRequest.mPurchaseDateGMT + ", netPrice:"
								+ productPurchaseRequest.mNetPrice + ", taxPrice:"
								+ productPurchaseRequest.mTaxPrice + ", grossPrice:"
								+ productPurchaseRequest.mGrossPrice + ", costAmount:"
								+ productPurchaseRequest.mCostAmount + ", additonalCostSeq:"
								+ productPurchaseRequest.mAdditionalCostSeq + ", dueDate:"
								+ productPurchaseRequest.mDueDate + ", message:"
								+ productPurchaseRequest.mMessage);
			}

			// list must be a real JSON array because getJSONArray is used; its items are parsed
			// after the level-1 summary is written.
			JSONArray productPurchaseListJArr = jObject.getJSONArray(TOKEN.list.toString());
			for (int i = 0; i < productPurchaseListJArr.length(); i++) {
				JSONObject productPurchaseListJObject = productPurchaseListJArr.getJSONObject(i);
				productPurchaseRequest.mProductPurchaseList.add(parserProductPurchaseList(productPurchaseListJObject));
			}
			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser",
						"***********************parserProductPurchaseRequest[End]***********************");
			}
			if (Config.LOG_LEVEL == 2) {
				showServerData(strStoreList, "parserProductPurchaseRequest");
			}
		} else {
			showServerData(strStoreList, "parserProductPurchaseRequest");
		}

		return productPurchaseRequest;
	}

	/**
	 * Parser ProductPurchaseList Data from the received data from Server
	 *
	 *
	 * @param productPurchaseListJObject  JSONObject Get ProductPurchaseList from the received data
	 *
	 * @return ProductPurchaseList Structure include Data in ProductPurchaseList
	 */
	private static ProductPurchaseList parserProductPurchaseList(JSONObject productPurchaseListJObject)
			throws JSONException {
		// paymentMethod, paymentAmount and cardNumber are all required; paymentAmount is read with
		// getDouble.
		ProductPurchaseList productPurchaseList = new ProductPurchaseList();

		productPurchaseList.mPaymentMethod = productPurchaseListJObject.getString(TOKEN.paymentMethod.toString());
		productPurchaseList.mPaymentAmount = productPurchaseListJObject.getDouble(TOKEN.paymentAmount.toString());
		productPurchaseList.mCardNumber = productPurchaseListJObject.getString(TOKEN.cardNumber.toString());

		if (Config.LOG_LEVEL == 1) {
			// At level 1 the card number is written only as the output of desUtil.encrypt, not as
			// the field itself.
			DESUtil desUtil = new DESUtil();
			Utils.LogI("MediaHubParser",
					"productPurchaseList : paymentMethod:" + productPurchaseList.mPaymentMethod
							+ ", paymentAmount:" + productPurchaseList.mPaymentAmount + ", c***N*****:"
							+ desUtil.encrypt(productPurchaseList.mCardNumber));
		}

		return productPurchaseList;
	}

	/**
	 * Parser ProductDownloadUrl Data from the received data from Server
	 *
	 *
	 * @param strStoreList  JSONObject Get ProductDownloadUrl from the received data
	 *
	 * @return ProductDownloadUrl Structure include Data in ProductDownloadUrl
	 */
	public static ProductDownloadUrl parserProductDownloadUrl(String strStoreList) throws JSONException {
		// Parses the download URL response; serviceId, contentId, downloadURL, indexURL and
		// fileSize are required on success.
		ProductDownloadUrl productDownloadUrl = new ProductDownloadUrl();
		JSONObject jObject = new JSONObject(strStoreList);

		productDownloadUrl.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		productDownloadUrl.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		if (productDownloadUrl.mResultCode == 0) {

			productDownloadUrl.mServiceId = jObject.getString(TOKEN.serviceId.toString());
			productDownloadUrl.mContentId = jObject.getString(TOKEN.contentId.toString());
			productDownloadUrl.mDownloadURL = jObject.getString(TOKEN.downloadURL.toString());
			productDownloadUrl.mIndexURL = jObject.getString(TOKEN.indexURL.toString());
			// captionUrl is optional and becomes null when absent.
			try {
				productDownloadUrl.mCaptionUrl = jObject.getString(TOKEN.captionUrl.toString());
			} catch (Exception e) {
				productDownloadUrl.mCaptionUrl = null;
			}
			// lastPlayPosition is optional and falls back to 0 when missing or not numeric.
			try {
				productDownloadUrl.mLastPlayPosition = jObject.getLong(TOKEN.lastPlayPosition.toString());
			} catch (Exception e) {
				productDownloadUrl.mLastPlayPosition = 0;
			}
			// fileSize is required and read after the optional fields, so a response missing it
			// throws even though captionUrl and lastPlayPosition were already set.
			productDownloadUrl.mFileSize = jObject.getLong(TOKEN.fileSize.toString());

			// The level-1 line leaves out the URLs and lastPlayPosition; a level-2 dump shows
			// them.
			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser",
						"***********************parserProductDownloadUrl[START]***********************");
				Utils.LogI("MediaHubParser",
						"productDownloadUrl : resultCode:" + productDownloadUrl.mResultCode
								+ ", clientMessage:" + productDownloadUrl.mClientMessage + ", serviceId:"
								+ productDownloadUrl.mServiceId + ", contentId:"
								+ productDownloadUrl.mContentId + ", fileSize:"
								+ productDownloadUrl.mFileSize);

				Utils.LogI("MediaHubParser",
						"***********************parserProductDownloadUrl[End]***********************");
			}
			if (Config.LOG_LEVEL == 2) {
				showServerData(strStoreList, "parserProductDownloadUrl");
			}
		} else {
			showServerData(strStoreList, "parserProductDownloadUrl");
		}

		return productDownloadUrl;
	}

	/**
	 * Parser SignInResult Data from the received data from Server
	 *
	 *
	 * @param strStoreList  JSONObject Get SignInResult from the received data
	 *
	 * @return SignInResult Structure include Data in SignInResult
	 */
	public static SignInResult parserSignInResult(String strStoreList) throws JSONException {
		// Parses the sign-in response; on success the six scalars and the hdSupportDevices array
		// are required.
		SignInResult signInResult = new SignInResult();
		JSONObject jObject = new JSONObject(strStoreList);

		signInResult.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		signInResult.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		if (signInResult.mResultCode == 0) {

			signInResult.mUserId = jObject.getString(TOKEN.userId.toString());
			// blackListCheck and deviceRegistResult are read as ints, the other sign-in fields as
			// strings.
			signInResult.mBlackListCheck = jObject.getInt(TOKEN.blackListCheck.toString());
			signInResult.mBlackListReason = jObject.getString(TOKEN.blackListReason.toString());
			signInResult.mDeviceRegistResult = jObject.getInt(TOKEN.deviceRegistResult.toString());
			signInResult.mHdAvailableDevice = jObject.getString(TOKEN.hdAvailableDevice.toString());
			signInResult.mMigrationYn = jObject.getString(TOKEN.migrationYn.toString());

			// hdSupportDevices must be a real JSON array because getJSONArray is used; an empty
			// array leaves the device list empty.
			JSONArray HDSupportDevicesJObjectJArr = jObject.getJSONArray(TOKEN.hdSupportDevices.toString());
			for (int i = 0; i < HDSupportDevicesJObjectJArr.length(); i++) {
				JSONObject HDDeviceListJObject = HDSupportDevicesJObjectJArr.getJSONObject(i);
				signInResult.mHDSupportDevices.add(parserHDSupportDevices(HDDeviceListJObject));
			}

			if (Config.LOG_LEVEL == 1) {
				// One DESUtil instance serves the whole block. blackListReason and each device
				// nickname and id are written only as desUtil.encrypt output, and the nickname and
				// id get a DEVICENICKNAME: or DEVICEID: prefix before encryption.
				DESUtil desUtil = new DESUtil();
				Utils.LogI("MediaHubParser", "***********************parserSignInResult[START]***********************");
				Utils.LogI("MediaHubParser", "mResultCode : " + signInResult.mResultCode);
				Utils.LogI("MediaHubParser", "mClientMessage : " + signInResult.mClientMessage);
				Utils.LogI("MediaHubParser", "mUserId : " + signInResult.mUserId);
				Utils.LogI("MediaHubParser", "mBlackListCheck : " + signInResult.mBlackListCheck);
				Utils.LogI("MediaHubParser", "m*********R*****"
						+ " : " + desUtil.encrypt(signInResult.mBlackListReason));
				Utils.LogI("MediaHubParser", "mDeviceRegistResult : " + signInResult.mDeviceRegistResult);
				Utils.LogI("MediaHubParser", "mHdAvailableDevice : " + signInResult.mHdAvailableDevice);
				Utils.LogI("MediaHubParser", "mMigrationYn : " + signInResult.mMigrationYn);
				for (int i = 0; i < signInResult.mHDSupportDevices.size(); i++) {
					HDSupportDevices hdSupportDevices = signInResult.mHDSupportDevices.get(i);
					Utils.LogI("MediaHubParser", "d*****N***n*** : "
							+ desUtil.encrypt("DEVICENICKNAME:" + hdSupportDevices.mDeviceNickname));
					Utils.LogI("MediaHubParser",
							"d*****Id : " + desUtil.encrypt("DEVICEID:" + hdSupportDevices.mDeviceId));
				}
				Utils.LogI("MediaHubParser", "***********************parserSignInResult[End]***********************");
			}
			if (Config.LOG_LEVEL == 2) {
				showServerData(strStoreList, "parserSignInResult");
			}
		} else {
			showServerData(strStoreList, "parserSignInResult");
		}

		return signInResult;
	}

	/**
	 * Parser HDSupportDevices Data from the received data from Server
	 *
	 *
	 * @param signInResulListJObject  JSONObject Get signInResultList from the received data
	 *
	 * @return HDSupportDevices Structure include Data in HDSupportDevices
	 */
	private static HDSupportDevices parserHDSupportDevices(JSONObject signInResulListJObject) throws JSONException {
		// Reads one device's nickname and id, both required; parserSignInResult and
		// parserRemoveDevice both use it.
		HDSupportDevices hdSupportDevices = new HDSupportDevices();

		hdSupportDevices.mDeviceNickname = signInResulListJObject.getString(TOKEN.deviceNickname.toString());
		hdSupportDevices.mDeviceId = signInResulListJObject.getString(TOKEN.deviceId.toString());

		return hdSupportDevices;
	}

	/**
	 * Parser NewEpisode Data from the received data from Server
	 *
	 *
	 * @param strStoreList  JSONObject Get NewEpisode from the received data
	 *
	 * @return NewEpisode Structure include Data in NewEpisode
	 */
	public static NewEpisode parserNewEpisode(String strStoreList) throws JSONException {
		// Parses the new-episode response; counters and list are required on success and failures
		// are dumped in the else branch.
		NewEpisode newEpisode = new NewEpisode();
		JSONObject jObject = new JSONObject(strStoreList);

		newEpisode.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		newEpisode.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		if (newEpisode.mResultCode == 0) {

			newEpisode.mTotalCount = jObject.getInt(TOKEN.totalCount.toString());
			newEpisode.mStartNum = jObject.getInt(TOKEN.startNum.toString());
			newEpisode.mEndNum = jObject.getInt(TOKEN.endNum.toString());

			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser", "***********************parserNewEpisode[START]***********************");
				Utils.LogI("MediaHubParser", "newEpisode : resultCode:" + newEpisode.mResultCode + ", clientMessage:"
						+ newEpisode.mClientMessage + ", totalCount:" + newEpisode.mTotalCount + ", startNum:"
						+ newEpisode.mStartNum + ", endNum:" + newEpisode.mEndNum);
			}

			// list must be a real JSON array because getJSONArray is used.
			JSONArray newEpisodeListJObjectJArr = jObject.getJSONArray(TOKEN.list.toString());
			for (int i = 0; i < newEpisodeListJObjectJArr.length(); i++) {
				JSONObject newEpisodeListJObject = newEpisodeListJObjectJArr.getJSONObject(i);
				newEpisode.mNewEpisodeList.add(parserNewEpisodeList(newEpisodeListJObject));
			}
			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser", "***********************parserNewEpisode[End]***********************");
			}

			if (Config.LOG_LEVEL == 2) {
				showServerData(strStoreList, "parserNewEpisode");
			}
		} else {
			showServerData(strStoreList, "parserNewEpisode");
		}

		return newEpisode;
	}

	/**
	 * Parser newEpisodeList Data from the received data from Server
	 *
	 *
	 * @param newEpisodeListJObject  JSONObject Get newEpisodeList from the received data
	 *
	 * @return newEpisodeList Structure include Data in NewEpisodeList
	 */
	private static NewEpisodeList parserNewEpisodeList(JSONObject newEpisodeListJObject) throws JSONException {
		// productId, productTitle, thumbnailUrl and newEpCnt are all required; productId and
		// newEpCnt are ints.
		NewEpisodeList newEpisodeList = new NewEpisodeList();

		newEpisodeList.mProductId = newEpisodeListJObject.getInt(TOKEN.productId.toString());
		newEpisodeList.mProductTitle = newEpisodeListJObject.getString(TOKEN.productTitle.toString());
		newEpisodeList.mThumbnailUrl = newEpisodeListJObject.getString(TOKEN.thumbnailUrl.toString());
		newEpisodeList.mNewEpCnt = newEpisodeListJObject.getInt(TOKEN.newEpCnt.toString());

		if (Config.LOG_LEVEL == 1) {
			Utils.LogI("MediaHubParser",
					"newEpisodeList : productId:" + newEpisodeList.mProductId + ", productTitle:"
							+ newEpisodeList.mProductTitle + ", newEpCnt:" + newEpisodeList.mNewEpCnt);
		}

		return newEpisodeList;
	}

	/**
	 * Parser PaymentMethod Data from the received data from Server
	 *
	 *
	 * @param strStoreList  JSONObject Get PaymentMethod from the received data
	 *
	 * @return PaymentMethod Structure include Data in PaymentMethod
	 */
	public static PaymentMethod parserPaymentMethod(String strStoreList) throws JSONException {
		// Parses the saved payment methods response; here the list is parsed before logging, so
		// the level-1 block can walk the parsed items.
		PaymentMethod paymentMethod = new PaymentMethod();
		JSONObject jObject = new JSONObject(strStoreList);

		paymentMethod.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		paymentMethod.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		if (paymentMethod.mResultCode == 0) {
			paymentMethod.mTotalCount = jObject.getInt(TOKEN.totalCount.toString());
			paymentMethod.mStartNum = jObject.getInt(TOKEN.startNum.toString());
			paymentMethod.mEndNum = jObject.getInt(TOKEN.endNum.toString());

			// list must be a real JSON array because getJSONArray is used.
			JSONArray userRegisteredPaymentListJArr = jObject.getJSONArray(TOKEN.list.toString());
			for (int i = 0; i < userRegisteredPaymentListJArr.length(); i++) {
				JSONObject newEpisodeListJObject = userRegisteredPaymentListJArr.getJSONObject(i);
				paymentMethod.mPaymentMethodsList.add(parserPaymentMethodsList(newEpisodeListJObject));
			}

			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser", "***********************parserPaymentMethod[START]***********************");
				Utils.LogI("MediaHubParser", "mResultCode : " + paymentMethod.mResultCode);
				Utils.LogI("MediaHubParser", "mClientMessage : " + paymentMethod.mClientMessage);
				Utils.LogI("MediaHubParser", "mTotalCount : " + paymentMethod.mTotalCount);
				Utils.LogI("MediaHubParser", "mStartNum : " + paymentMethod.mStartNum);
				Utils.LogI("MediaHubParser", "mEndNum : " + paymentMethod.mEndNum);

				for (int i = 0; i < paymentMethod.mPaymentMethodsList.size(); i++) {
					PaymentMethodsList paymentMethodsList = paymentMethod.mPaymentMethodsList.get(i);

					Utils.LogI("MediaHubParser",
							"mUserPaymentMethodId : " + paymentMethodsList.mUserPaymentMethodId);
					Utils.LogI("MediaHubParser", "mPaymentMethod : " + paymentMethodsList.mPaymentMethod);
					Utils.LogI("MediaHubParser",
							"mAvailableMethodYn : " + paymentMethodsList.mAvailableMethodYn);

					// A new DESUtil is created for each item; nickname and card number are written
					// only as its encrypt output.
					DESUtil desUtil = new DESUtil();

					Utils.LogI("MediaHubParser", "mN***n*** : " + desUtil.encrypt(paymentMethodsList.mNickname));
					Utils.LogI("MediaHubParser",
							"mC***N***** : " + desUtil.encrypt(paymentMethodsList.mCardNumber));
					Utils.LogI("MediaHubParser", "mCardTypeCode : " + paymentMethodsList.mCardTypeCode);
					Utils.LogI("MediaHubParser", "mNewCardYn : " + paymentMethodsList.mNewCardYn);
					Utils.LogI("MediaHubParser", "mBalance : " + paymentMethodsList.mBalance);
					Utils.LogI("MediaHubParser", "mExpirationDate : " + paymentMethodsList.mExpirationDate);

				}
				Utils.LogI("MediaHubParser", "***********************parserPaymentMethod[End]***********************");
			}
			if (Config.LOG_LEVEL == 2) {
				showServerData(strStoreList, "parserPaymentMethod");
			}
		} else {
			showServerData(strStoreList, "parserPaymentMethod");
		}

		return paymentMethod;
	}

	/**
	 * Parser PaymentMethodsList Data from the received data from Server
	 *
	 *
	 * @param PaymentMethodsListJObject  JSONObject Get PaymentMethodsList from the received data
	 *
	 * @return PaymentMethodsList Structure include Data in PaymentMethodsList
	 */
	private static PaymentMethodsList parserPaymentMethodsList(JSONObject PaymentMethodsListJObject)
			throws JSONException {
		// Every key here is required. availableMethodYn is read with getInt, balance with
		// getDouble, and expirationDate is passed through Utils.getCurrentTimeZoneTime before it
		// is stored.
		PaymentMethodsList paymentMethodsList = new PaymentMethodsList();

		paymentMethodsList.mUserPaymentMethodId = PaymentMethodsListJObject
				.getInt(TOKEN.userPaymentMethodId.toString());
		paymentMethodsList.mNickname = PaymentMethodsListJObject.getString(TOKEN.nickname.toString());
		paymentMethodsList.mPaymentMethod = PaymentMethodsListJObject.getString(TOKEN.paymentMethod.toString());
		paymentMethodsList.mAvailableMethodYn = PaymentMethodsListJObject
				.getInt(TOKEN.availableMethodYn.toString());
		paymentMethodsList.mImageUrl = PaymentMethodsListJObject.getString(TOKEN.imageUrl.toString());
		paymentMethodsList.mCardTypeCode = PaymentMethodsListJObject.getString(TOKEN.cardTypeCode.toString());
		paymentMethodsList.mCardNumber = PaymentMethodsListJObject.getString(TOKEN.cardNumber.toString());
		paymentMethodsList.mNewCardYn = PaymentMethodsListJObject.getString(TOKEN.newCardYn.toString());
		paymentMethodsList.mBalance = PaymentMethodsListJObject.getDouble(TOKEN.balance.toString());
		paymentMethodsList.mExpirationDate = Utils
				.getCurrentTimeZoneTime(PaymentMethodsListJObject.getString(TOKEN.expirationDate.toString()));

		return paymentMethodsList;
	}

	/**
	 * Parser SystemSupportCardType Data from the received data from Server
	 *
	 *
	 * @param strStoreList  JSONObject Get SystemSupportCardType from the received data
	 *
	 * @return systemSupportCardType Structure include Data in SystemSupportCardType
	 */
	public static SystemSupportCardType parserSystemSupportCardType(String strStoreList) throws JSONException {
		// Parses the supported card types response; paymentMethodId, the counters and the list are
		// required on success.
		SystemSupportCardType systemSupportCardType = new SystemSupportCardType();
		JSONObject jObject = new JSONObject(strStoreList);

		systemSupportCardType.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		systemSupportCardType.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		if (systemSupportCardType.mResultCode == 0) {

			systemSupportCardType.mPaymentMethodId = jObject.getInt(TOKEN.paymentMethodId.toString());
			systemSupportCardType.mTotalCount = jObject.getInt(TOKEN.totalCount.toString());
			systemSupportCardType.mStartNum = jObject.getInt(TOKEN.startNum.toString());
			systemSupportCardType.mEndNum = jObject.getInt(TOKEN.endNum.toString());

			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser",
						"***********************parserSystemSupportCardType[START]***********************");
				Utils.LogI("MediaHubParser",
						"systemSupportCardType : resultCode:" + systemSupportCardType.mResultCode
								+ ", clientMessage:" + systemSupportCardType.mClientMessage
								+ ", paymentMethodId:" + systemSupportCardType.mPaymentMethodId
								+ ", totalCount:" + systemSupportCardType.mTotalCount + ", startNum:"
								+ systemSupportCardType.mStartNum + ", endNum:" + systemSupportCardType.mEndNum);
			}

			// list must be a real JSON array because getJSONArray is used.
			JSONArray systemSupportCardListJArr = jObject.getJSONArray(TOKEN.list.toString());
			for (int i = 0; i < systemSupportCardListJArr.length(); i++) {
				JSONObject systemSupportPaymentListJObject = systemSupportCardListJArr.getJSONObject(i);
				systemSupportCardType.mSystemSupportCardList
						.add(parserSystemSupportCardList(systemSupportPaymentListJObject));
			}

			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser",
						"***********************parserSystemSupportCardType[End]***********************");
			}
			if (Config.LOG_LEVEL == 2) {
				showServerData(strStoreList, "parserSystemSupportCardType");
			}
		} else {
			showServerData(strStoreList, "parserSystemSupportCardType");
		}

		return systemSupportCardType;
	}

	/**
	 * Parser systemSupportCardList Data from the received data from Server
	 *
	 *
	 * @param systemSupportCardListJObject  JSONObject Get systemSupportCardList from the received data
	 *
	 * @return systemSupportCardList Structure include Data in systemSupportCardList
	 */
	private static SystemSupportCardList parserSystemSupportCardList(JSONObject systemSupportCardListJObject)
			throws JSONException {
		// cardTypeCode, cardName and imageUrl are all required; imageUrl is parsed but not part of
		// the log line.
		SystemSupportCardList systemSupportCardList = new SystemSupportCardList();

		systemSupportCardList.mCardTypeCode = systemSupportCardListJObject.getString(TOKEN.cardTypeCode.toString());
		systemSupportCardList.mCardName = systemSupportCardListJObject.getString(TOKEN.cardName.toString());
		systemSupportCardList.mImageUrl = systemSupportCardListJObject.getString(TOKEN.imageUrl.toString());

		if (Config.LOG_LEVEL == 1) {
			Utils.LogI("MediaHubParser",
					"systemSupportCardList : cardTypeCode:" + systemSupportCardList.mCardTypeCode
							+ ", cardName:" + systemSupportCardList.mCardName);
		}

		return systemSupportCardList;
	}

	/**
	 * Parser DirectBillingPurchaseResult Data from the received data from Server
	 *
	 *
	 * @param strStoreList  JSONObject Get DirectBillingPurchaseResult from the received data
	 *
	 * @return directBillingPurchaseResult Structure include Data in
	 * directBillingPurchaseResult
	 */
	public static InitDirectBillingPurchaseResult parserDirectBillingPurchaseResult(String strStoreList)
			throws JSONException {
		// Parses the response that starts a direct billing purchase; on success the ids, initToken
		// and authUrl are required.
		InitDirectBillingPurchaseResult directBillingPurchaseResult = new InitDirectBillingPurchaseResult();
		JSONObject jObject = new JSONObject(strStoreList);

		directBillingPurchaseResult.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		directBillingPurchaseResult.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		if (directBillingPurchaseResult.mResultCode == 0) {

			directBillingPurchaseResult.mOrderId = jObject.getLong(TOKEN.orderId.toString());
			directBillingPurchaseResult.mOrderItemId = jObject.getLong(TOKEN.orderItemId.toString());
			directBillingPurchaseResult.mProductId = jObject.getInt(TOKEN.productId.toString());
			directBillingPurchaseResult.mInitToken = jObject.getString(TOKEN.initToken.toString());
			directBillingPurchaseResult.mAuthUrl = jObject.getString(TOKEN.authUrl.toString());

			// initToken and authUrl are read but kept out of the level-1 line.
			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser",
						"***********************parserDirectBillingPurchaseResult[START]***********************");
				Utils.LogI("MediaHubParser", "directBillingPurchaseResult : resultCode:"
						+ directBillingPurchaseResult.mResultCode + ", clientMessage:"
						+ directBillingPurchaseResult.mClientMessage + ", orderId:"
						+ directBillingPurchaseResult.mOrderId + ", orderItemId:"
						+ directBillingPurchaseResult.mOrderItemId + ", productId:"
						+ directBillingPurchaseResult.mProductId);
				Utils.LogI("MediaHubParser",
						"***********************parserDirectBillingPurchaseResult[End]***********************");
			}
			if (Config.LOG_LEVEL == 2) {
				showServerData(strStoreList, "parserDirectBillingPurchaseResult");
			}
		} else {
			showServerData(strStoreList, "parserDirectBillingPurchaseResult");
		}

		return directBillingPurchaseResult;
	}

	/**
	 * Parser userPurchases Data from the received data from Server
	 *
	 *
	 * @param strStoreList  JSONObject Get UserPurchases from the received data
	 *
	 * @return userPurchases Structure include Data in UserPurchases
	 */
	public static UserPurchases parserUserPurchases(String strStoreList) throws JSONException {
		// Parses the purchase history response; counters and list are required on success and
		// failures are dumped in the else branch.
		UserPurchases userPurchases = new UserPurchases();
		JSONObject jObject = new JSONObject(strStoreList);

		userPurchases.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		userPurchases.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		if (userPurchases.mResultCode == 0) {

			userPurchases.mTotalCount = jObject.getInt(TOKEN.totalCount.toString());
			userPurchases.mStartNum = jObject.getInt(TOKEN.startNum.toString());
			userPurchases.mEndNum = jObject.getInt(TOKEN.endNum.toString());
			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser", "***********************parserUserPurchases[START]***********************");
				Utils.LogI("MediaHubParser",
						"userPurchases : resultCode:" + userPurchases.mResultCode + ", clientMessage:"
								+ userPurchases.mClientMessage + ", totalCount:" + userPurchases.mTotalCount
								+ ", startNum:" + userPurchases.mStartNum + ", endNum:" + userPurchases.mEndNum);
			}

			// list must be a real JSON array because getJSONArray is used.
			JSONArray userPurchasesListJArr = jObject.getJSONArray(TOKEN.list.toString());
			for (int i = 0; i < userPurchasesListJArr.length(); i++) {
				JSONObject userPurchasesListJObject = userPurchasesListJArr.getJSONObject(i);
				userPurchases.mUserPurchasesList.add(parserUserPurchasesList(userPurchasesListJObject));
			}
			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser", "***********************parserUserPurchases[End]***********************");
			}
			if (Config.LOG_LEVEL == 2) {
				showServerData(strStoreList, "parserUserPurchases");
			}
		} else {
			showServerData(strStoreList, "parserUserPurchases");
		}

		return userPurchases;
	}

	/**
	 * Parser userPurchasesList Data from the received data from Server
	 *
	 *
	 * @param userPurchasesListJObject  JSONObject Get userPurchasesList from the received data
	 *
	 * @return userPurchasesList Structure include Data in UserPurchasesList
	 */
	private static UserPurchasesList parserUserPurchasesList(JSONObject userPurchasesListJObject)
			throws JSONException {
		// Every key read here is required. userRating is read as a string in this helper, whereas
		// parserContentsList and parserProduct read it as an int.
		UserPurchasesList userPurchasesList = new UserPurchasesList();

		userPurchasesList.mOrderId = userPurchasesListJObject.getLong(TOKEN.orderId.toString());
		userPurchasesList.mOrderItemId = userPurchasesListJObject.getLong(TOKEN.orderItemId.toString());
		userPurchasesList.mOrderStatus = userPurchasesListJObject.getString(TOKEN.orderStatus.toString());
		userPurchasesList.mLicense = userPurchasesListJObject.getInt(TOKEN.license.toString());
		userPurchasesList.mPaymentMethod = userPurchasesListJObject.getString(TOKEN.paymentMethod.toString());
		userPurchasesList.mCardNumber = userPurchasesListJObject.getString(TOKEN.cardNumber.toString());
		userPurchasesList.mNetPrice = userPurchasesListJObject.getDouble(TOKEN.netPrice.toString());
		userPurchasesList.mTaxPrice = userPurchasesListJObject.getDouble(TOKEN.taxPrice.toString());
		userPurchasesList.mGrossPrice = userPurchasesListJObject.getDouble(TOKEN.grossPrice.toString());
		userPurchasesList.mPricingTypeCode = userPurchasesListJObject.getString(TOKEN.pricingTypeCode.toString());
		userPurchasesList.mPricingTypeDescription = userPurchasesListJObject
				.getString(TOKEN.pricingTypeDescription.toString());
		userPurchasesList.mProductId = userPurchasesListJObject.getInt(TOKEN.productId.toString());
		userPurchasesList.mProductTitle = userPurchasesListJObject.getString(TOKEN.productTitle.toString());
		userPurchasesList.mParentProductId = userPurchasesListJObject.getInt(TOKEN.parentProductId.toString());
		userPurchasesList.mParentProductTitle = userPurchasesListJObject
				.getString(TOKEN.parentProductTitle.toString());
		userPurchasesList.mLastEpisodeYn = userPurchasesListJObject.getString(TOKEN.lastEpisodeYn.toString());
		userPurchasesList.mReleaseDate = userPurchasesListJObject.getString(TOKEN.releaseDate.toString());
		userPurchasesList.mThumbnailUrl = userPurchasesListJObject.getString(TOKEN.thumbnailUrl.toString());
		userPurchasesList.mPromoUrl = userPurchasesListJObject.getString(TOKEN.promoUrl.toString());
		userPurchasesList.mLargePosterUrl = userPurchasesListJObject.getString(TOKEN.largePosterUrl.toString());
		userPurchasesList.mMpaaRating = userPurchasesListJObject.getString(TOKEN.mpaaRating.toString());
		userPurchasesList.mUserRating = userPurchasesListJObject.getString(TOKEN.userRating.toString());
		userPurchasesList.mRunningTime = userPurchasesListJObject.getString(TOKEN.runningTime.toString());
		userPurchasesList.mSynopsis = userPurchasesListJObject.getString(TOKEN.synopsis.toString());
		userPurchasesList.mActor = userPurchasesListJObject.getString(TOKEN.actor.toString());
		userPurchasesList.mDirector = userPurchasesListJObject.getString(TOKEN.director.toString());
		userPurchasesList.mGenre = userPurchasesListJObject.getString(TOKEN.genre.toString());
		// purchaseDate is kept twice, as the server's text in mPurchaseDateGMT and as the
		// Utils.getCurrentTimeZoneTime result in mPurchaseDate.
		userPurchasesList.mPurchaseDateGMT = userPurchasesListJObject.getString(TOKEN.purchaseDate.toString());
		userPurchasesList.mPurchaseDate = Utils.getCurrentTimeZoneTime(userPurchasesListJObject.getString(TOKEN.purchaseDate
				.toString()));
		userPurchasesList.mDueDate = userPurchasesListJObject.getString(TOKEN.dueDate.toString());
		


		if (Config.LOG_LEVEL == 1) {
			// The card number is written only as desUtil.encrypt output; the other purchase fields
			// are logged as parsed.
			DESUtil desUtil = new DESUtil();
			Utils.LogI("MediaHubParser",
					"userPurchaseList : orderId:" + userPurchasesList.mOrderId + ", orderIdItem:"
							+ userPurchasesList.mOrderItemId + ", orderStatus:" + userPurchasesList.mOrderStatus
							+ ", license:" + userPurchasesList.mLicense + ", paymentMethod:"
							+ userPurchasesList.mPaymentMethod + ", c***N*****:"
							+ desUtil.encrypt(userPurchasesList.mCardNumber) + ", netPrice:"
							+ userPurchasesList.mNetPrice + ", taxPrice:" + userPurchasesList.mTaxPrice
							+ ", grossPrice:" + userPurchasesList.mGrossPrice + ", pricingTypeCode:"
							+ userPurchasesList.mPricingTypeCode + ", pricingTypeDescription:"
							+ userPurchasesList.mPricingTypeDescription + ", productId:"
							+ userPurchasesList.mProductId + ", productTitle:" + userPurchasesList.mProductTitle
							+ ", parentProductId:" + userPurchasesList.mParentProductId
							+ ", parentProductTitle:" + userPurchasesList.mParentProductTitle
							+ ", lastEpisodeYn:" + userPurchasesList.mLastEpisodeYn + ", releaseDate:"
							+ userPurchasesList.mReleaseDate + ", mpaaRating:" + userPurchasesList.mMpaaRating
							+ ", userRating:" + userPurchasesList.mUserRating + ", runningTime:"
							+ userPurchasesList.mRunningTime + ", synopsis:" + userPurchasesList.mSynopsis
							+ ", actor:" + userPurchasesList.mActor + ", director:"
							+ userPurchasesList.mDirector + ", genre:" + userPurchasesList.mGenre
							+ ", purchaseDate:" + userPurchasesList.mPurchaseDate + ", purchaseDateGMT:"
							+ userPurchasesList.mPurchaseDateGMT + ", dueDate:" + userPurchasesList.mDueDate);
		}

		// formatList is required and read last, so a missing list fails the item after every
		// scalar has been set.
		JSONArray formatListJArr = new JSONArray(userPurchasesListJObject.getString(TOKEN.formatList.toString()));
		for (int i = 0; i < formatListJArr.length(); i++) {
			JSONObject formatListJObject = formatListJArr.getJSONObject(i);
			userPurchasesList.mFormatList.add(parserFormatList(formatListJObject, false));
		}

		return userPurchasesList;
	}

	/**
	 * Parser myMedia Data from the received data from Server
	 *
	 *
	 * @param strStoreList  JSONObject Get myMedia from the received data
	 *
	 * @return myMedia Structure include Data in myMedia
	 */
	public static Mymedia parserMymedia(String strStoreList) throws JSONException {
		// Parses the owned media response; counters and list are required on success and failures
		// are dumped in the else branch.
		Mymedia myMedia = new Mymedia();
		JSONObject jObject = new JSONObject(strStoreList);

		myMedia.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		myMedia.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		if (myMedia.mResultCode == 0) {
			myMedia.mTotalCount = jObject.getInt(TOKEN.totalCount.toString());
			myMedia.mStartNum = jObject.getInt(TOKEN.startNum.toString());
			myMedia.mEndNum = jObject.getInt(TOKEN.endNum.toString());

			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser", "***********************parserMymedia[START]***********************");
				Utils.LogI("MediaHubParser",
						"myMedia : resultCode:" + myMedia.mResultCode + ", clientMessage:"
								+ myMedia.mClientMessage + ", totalCount:" + myMedia.mTotalCount
								+ ", startNum:" + myMedia.mStartNum + ", endNum:" + myMedia.mEndNum);
			}

			// list must be a real JSON array because getJSONArray is used.
			JSONArray userPurchasesListJArr = jObject.getJSONArray(TOKEN.list.toString());
			for (int i = 0; i < userPurchasesListJArr.length(); i++) {
				JSONObject userPurchasesListJObject = userPurchasesListJArr.getJSONObject(i);
				myMedia.mMyMediaList.add(parserMymediasList(userPurchasesListJObject));
			}

			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser", "***********************parserMymedia[End]***********************");
			}
			if (Config.LOG_LEVEL == 2) {
				showServerData(strStoreList, "parserMymedia");
			}
		} else {
			showServerData(strStoreList, "parserMymedia");
		}

		return myMedia;
	}

	/**
	 * Parser myMediaList Data from the received data from Server
	 *
	 *
	 * @param myMediaListJObject  JSONObject Get myMediaList from the received data
	 *
	 * @return myMediaList Structure include Data in myMediaList
	 */
	private static MyMediaList parserMymediasList(JSONObject myMediaListJObject) throws JSONException {
		// Builds one owned item; every scalar is required except audioLanguage, which is stored in
		// mAudio rather than a field named after the key.
		MyMediaList myMediaList = new MyMediaList();

		myMediaList.mOrderId = myMediaListJObject.getLong(TOKEN.orderId.toString());
		myMediaList.mOrderItemId = myMediaListJObject.getLong(TOKEN.orderItemId.toString());
		myMediaList.mLicense = myMediaListJObject.getInt(TOKEN.license.toString());
		myMediaList.mPricingTypeCode = myMediaListJObject.getString(TOKEN.pricingTypeCode.toString());
		myMediaList.mProductId = myMediaListJObject.getInt(TOKEN.productId.toString());
		myMediaList.mSaffronItemId = myMediaListJObject.getInt(TOKEN.saffronItemId.toString());
		myMediaList.mSaffronUserLicenseId = myMediaListJObject.getInt(TOKEN.saffronUserLicenseId.toString());
		myMediaList.mProductTitle = myMediaListJObject.getString(TOKEN.productTitle.toString());
		myMediaList.mProductTypeCode = myMediaListJObject.getString(TOKEN.productTypeCode.toString());
		myMediaList.mEpisodeTitle = myMediaListJObject.getString(TOKEN.episodeTitle.toString());
		myMediaList.mParentProductId = myMediaListJObject.getInt(TOKEN.parentProductId.toString());
		myMediaList.mParentProductTitle = myMediaListJObject.getString(TOKEN.parentProductTitle.toString());
		myMediaList.mParentThumbnailUrl = myMediaListJObject.getString(TOKEN.parentThumbnailUrl.toString());
		myMediaList.mSeasonEpisodeNo = myMediaListJObject.getInt(TOKEN.seasonEpisodeNo.toString());
		myMediaList.mLastEpisodeYn = myMediaListJObject.getString(TOKEN.lastEpisodeYn.toString());
		myMediaList.mReleaseDate = myMediaListJObject.getString(TOKEN.releaseDate.toString());
		// purchaseDate is kept as the server's text in mPurchaseDateGMT and as the
		// Utils.getCurrentTimeZoneTime result in mPurchaseDate.
		myMediaList.mPurchaseDateGMT = myMediaListJObject.getString(TOKEN.purchaseDate.toString());
		myMediaList.mPurchaseDate = Utils.getCurrentTimeZoneTime(myMediaListJObject.getString(TOKEN.purchaseDate
				.toString()));
		myMediaList.mThumbnailUrl = myMediaListJObject.getString(TOKEN.thumbnailUrl.toString());
		myMediaList.mPromoUrl = myMediaListJObject.getString(TOKEN.promoUrl.toString());
		myMediaList.mLargePosterUrl = myMediaListJObject.getString(TOKEN.largePosterUrl.toString());
		myMediaList.mMpaaRating = myMediaListJObject.getString(TOKEN.mpaaRating.toString());
		myMediaList.mUserRating = myMediaListJObject.getString(TOKEN.userRating.toString());
		myMediaList.mRunningTime = myMediaListJObject.getString(TOKEN.runningTime.toString());
		myMediaList.mActor = myMediaListJObject.getString(TOKEN.actor.toString());
		myMediaList.mDirector = myMediaListJObject.getString(TOKEN.director.toString());
		myMediaList.mGenre = myMediaListJObject.getString(TOKEN.genre.toString());
		myMediaList.mSynopsis = myMediaListJObject.getString(TOKEN.synopsis.toString());
		myMediaList.mDueDate = myMediaListJObject.getString(TOKEN.dueDate.toString());
		myMediaList.mRentDays = myMediaListJObject.getInt(TOKEN.rentDays.toString());
		myMediaList.mVideoAttrTypeCode = myMediaListJObject.getString(TOKEN.videoAttrTypeCode.toString());
		myMediaList.mAvailability = myMediaListJObject.getString(TOKEN.availability.toString());
		myMediaList.mHdmiYn = myMediaListJObject.getString(TOKEN.hdmiYn.toString());
		myMediaList.mWfdYn = myMediaListJObject.getString(TOKEN.wfdYn.toString());
		myMediaList.mArchiveYn = myMediaListJObject.getString(TOKEN.archiveYn.toString());
		// audioLanguage is optional and leaves mAudio null when absent.
		try {
			myMediaList.mAudio = myMediaListJObject.getString(TOKEN.audioLanguage.toString());
		} catch (Exception e) {
			myMediaList.mAudio = null;
		}
		if (Config.LOG_LEVEL == 1) {
			Utils.LogI("MediaHubParser",
					"myMediaList : orderId:" + myMediaList.mOrderId + ", orderIdItem:"
							+ myMediaList.mOrderItemId + ", license:" + myMediaList.mLicense
							+ ", pricingTypeCode:" + myMediaList.mPricingTypeCode + ", productId:"
							+ myMediaList.mProductId + ", saffronItemId:" + myMediaList.mSaffronItemId
							+ ", saffronUserLicenseId:" + myMediaList.mSaffronUserLicenseId
							+ ", productTitle:" + myMediaList.mProductTitle + ", productTypeCode:"
							+ myMediaList.mProductTypeCode + ", episodeTitle:" + myMediaList.mEpisodeTitle
							+ ", parentProductTitle:" + myMediaList.mParentProductTitle + ", seasonEpisodeNo:"
							+ myMediaList.mSeasonEpisodeNo + ", lastEpisodeYn:" + myMediaList.mLastEpisodeYn
							+ ", releaseDate:" + myMediaList.mReleaseDate + ", purchaseDate:"
							+ myMediaList.mPurchaseDate + ", purchaseDateGMT:" + myMediaList.mPurchaseDateGMT
							+ ", mpaaRating:" + myMediaList.mMpaaRating + ", userRating:"
							+ myMediaList.mUserRating + ", runningTime:" + myMediaList.mRunningTime
							+ ", actor:" + myMediaList.mActor + ", director:" + myMediaList.mDirector
							+ ", genre:" + myMediaList.mGenre + ", synopsis:" + myMediaList.mSynopsis
							+ ", dueDate:" + myMediaList.mDueDate + ", rentDays:" + myMediaList.mRentDays
							+ ", vidoeAttrTypeCode:" + myMediaList.mVideoAttrTypeCode + ", availability:"
							+ myMediaList.mAvailability + ", hdmiYn:" + myMediaList.mHdmiYn + ", archiveYn:"
							+ myMediaList.mArchiveYn);
		}

		// pricingTypeList and then formatList are required; a missing one fails the item and,
		// through parserMymedia's loop, the whole response.
		JSONArray pricingTypeListJArr = new JSONArray(myMediaListJObject.getString(TOKEN.pricingTypeList
				.toString()));
		for (int i = 0; i < pricingTypeListJArr.length(); i++) {
			JSONObject pricingTypeListJObject = pricingTypeListJArr.getJSONObject(i);
			myMediaList.mPricingTypeList.add(parserPricingTypeList(pricingTypeListJObject, false));
		}

		JSONArray formatListJArr = new JSONArray(myMediaListJObject.getString(TOKEN.formatList.toString()));
		for (int i = 0; i < formatListJArr.length(); i++) {
			JSONObject formatListJObject = formatListJArr.getJSONObject(i);
			myMediaList.mFormatList.add(parserFormatList(formatListJObject, false));
		}

		/*
		 * captionLanguageList
		 */
		myMediaList.mSubTitles = "";
		String mSubtitle;
		// The caption block follows the same rules as parserContentsList: names are comma-joined
		// into mSubTitles, empty ones skipped, and any failure nulls mCaptionLanguageList while
		// keeping the names joined so far.
		try {
			JSONArray captionLanguageListJArr = new JSONArray(myMediaListJObject.getString(TOKEN.captionLanguageList
					.toString()));
			for (int i = 0; i < captionLanguageListJArr.length(); i++) {
				JSONObject captionLanguageListJObject = captionLanguageListJArr.getJSONObject(i);
				myMediaList.mCaptionLanguageList.add(parserCaptionLanguageList(captionLanguageListJObject, false));
				mSubtitle = myMediaList.mCaptionLanguageList.get(i).mCaptionLanguage;

				if (mSubtitle != null && !mSubtitle.equals("")) {
					if (myMediaList.mSubTitles.equals("")) {
						myMediaList.mSubTitles = mSubtitle;
					} else {
						myMediaList.mSubTitles = myMediaList.mSubTitles + "," + mSubtitle;
					}
				}
			}
		} catch (Exception e) {
			myMediaList.mCaptionLanguageList = null;
		}

		return myMediaList;
	}

	/**
	 * Parser UserPurchaseProductInfo Data from the received data from Server
	 *
	 *
	 * @param strStoreList  JSONObject Get UserPurchaseProductInfo from the received data
	 *
	 * @return userPurchaseProductInfo Structure include Data in
	 * userPurchaseProductInfo
	 */
	public static UserPurchaseProductInfo parserUserPurchaseProductInfo(String strStoreList) throws JSONException {
		// Parses the detail of one purchase; on success every scalar below and the nested product
		// object are required.
		UserPurchaseProductInfo userPurchaseProductInfo = new UserPurchaseProductInfo();
		JSONObject jObject = new JSONObject(strStoreList);

		userPurchaseProductInfo.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		userPurchaseProductInfo.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		if (userPurchaseProductInfo.mResultCode == 0) {
			userPurchaseProductInfo.mOrderId = jObject.getLong(TOKEN.orderId.toString());
			userPurchaseProductInfo.mOrderItemId = jObject.getLong(TOKEN.orderItemId.toString());
			userPurchaseProductInfo.mOrderStatus = jObject.getString(TOKEN.orderStatus.toString());
			userPurchaseProductInfo.mLicense = jObject.getInt(TOKEN.license.toString());
			userPurchaseProductInfo.mPricingTypeCode = jObject.getString(TOKEN.pricingTypeCode.toString());
			userPurchaseProductInfo.mPricingTypeDescription = jObject.getString(TOKEN.pricingTypeDescription
					.toString());
			userPurchaseProductInfo.mNetPrice = jObject.getDouble(TOKEN.netPrice.toString());
			userPurchaseProductInfo.mTaxPrice = jObject.getDouble(TOKEN.taxPrice.toString());
			userPurchaseProductInfo.mGrossPrice = jObject.getDouble(TOKEN.grossPrice.toString());
			userPurchaseProductInfo.mCostAmount = jObject.getDouble(TOKEN.costAmount.toString());
			userPurchaseProductInfo.mAdditionalCostSeq = jObject.getDouble(TOKEN.additionalCostSeq.toString());
			userPurchaseProductInfo.mDueDate = jObject.getString(TOKEN.dueDate.toString());
			userPurchaseProductInfo.mPaymentMethod = jObject.getString(TOKEN.paymentMethod.toString());
			userPurchaseProductInfo.mRentDays = jObject.getInt(TOKEN.rentDays.toString());
			userPurchaseProductInfo.mCardNumber = jObject.getString(TOKEN.cardNumber.toString());

			if (Config.LOG_LEVEL == 1) {
				// The card number is written only as desUtil.encrypt output; orderId and
				// orderItemId appear twice in this line.
				DESUtil desUtil = new DESUtil();
				Utils.LogI("MediaHubParser",
						"***********************parserUserPurchaseProductInfo[START]***********************");
				Utils.LogI("MediaHubParser", "userPurchaseProductInfo : orderId:"
						+ userPurchaseProductInfo.mOrderId + ", orderIdItem:" + userPurchaseProductInfo.mOrderItemId
						+ ", orderId:" + userPurchaseProductInfo.mOrderId + ", orderItemId:"
						+ userPurchaseProductInfo.mOrderItemId + ", orderStatus:"
						+ userPurchaseProductInfo.mOrderStatus + ", license:" + userPurchaseProductInfo.mLicense
						+ ", pricingTypeCode:" + userPurchaseProductInfo.mPricingTypeCode
						+ ", pricingTypeDescription:" + userPurchaseProductInfo.mPricingTypeDescription
						+ ", netPrice:" + userPurchaseProductInfo.mNetPrice + ", taxPrice:"
						+ userPurchaseProductInfo.mTaxPrice + ", grossPrice:"
						+ userPurchaseProductInfo.mGrossPrice + "costAmount:"
						+ userPurchaseProductInfo.mCostAmount + ", additionalCostSeq:"
						+ userPurchaseProductInfo.mAdditionalCostSeq + ", dueDate:"
						+ userPurchaseProductInfo.mDueDate + ", paymentMethod:"
						+ userPurchaseProductInfo.mPaymentMethod + ", rentDays:"
						+ userPurchaseProductInfo.mRentDays + ", c***N*****:"
						+ desUtil.encrypt(userPurchaseProductInfo.mCardNumber));
			}

			// The product object is required and parsed after the purchase scalars, so a missing
			// product discards a result whose scalars had already parsed.
			JSONObject userPurchaseProductJObject = jObject.getJSONObject(TOKEN.product.toString());
			userPurchaseProductInfo.mUserPurchaseProduct = parserUserPurchaseProduct(userPurchaseProductJObject);

			if (Config.LOG_LEVEL == 1) {
				Utils.LogI("MediaHubParser",
						"***********************parserUserPurchaseProductInfo[End]***********************");
			}

			if (Config.LOG_LEVEL == 2) {
				showServerData(strStoreList, "parserUserPurchaseProductInfo");
			}
		} else {
			showServerData(strStoreList, "parserUserPurchaseProductInfo");
		}

		return userPurchaseProductInfo;
	}

	/**
	 * Parser userPurchaseProduct Data from the received data from Server
	 *
	 *
	 * @param userPurchaseProductJObject  JSONObject Get UserPurchaseProduct from the received data
	 *
	 * @return userPurchaseProduct Structure include Data in UserPurchaseProduct
	 */
	private static UserPurchaseProduct parserUserPurchaseProduct(JSONObject userPurchaseProductJObject)
			throws JSONException {
		// Every key is required. userRating and purchasePrice are read with getInt here.
		UserPurchaseProduct userPurchaseProduct = new UserPurchaseProduct();

		userPurchaseProduct.mProductId = userPurchaseProductJObject.getInt(TOKEN.productId.toString());
		userPurchaseProduct.mProductTitle = userPurchaseProductJObject.getString(TOKEN.productTitle.toString());
		userPurchaseProduct.mEpisodeTitle = userPurchaseProductJObject.getString(TOKEN.episodeTitle.toString());
		userPurchaseProduct.mReleaseDate = userPurchaseProductJObject.getString(TOKEN.releaseDate.toString());
		userPurchaseProduct.mFilmCompany = userPurchaseProductJObject.getString(TOKEN.filmCompany.toString());
		userPurchaseProduct.mActor = userPurchaseProductJObject.getString(TOKEN.actor.toString());
		userPurchaseProduct.mDirector = userPurchaseProductJObject.getString(TOKEN.director.toString());
		userPurchaseProduct.mGenre = userPurchaseProductJObject.getString(TOKEN.genre.toString());
		userPurchaseProduct.mMpaaRating = userPurchaseProductJObject.getString(TOKEN.mpaaRating.toString());
		userPurchaseProduct.mUserRating = userPurchaseProductJObject.getInt(TOKEN.userRating.toString());
		userPurchaseProduct.mProductType = userPurchaseProductJObject.getString(TOKEN.productType.toString());
		userPurchaseProduct.mRunningTime = userPurchaseProductJObject.getString(TOKEN.runningTime.toString());
		userPurchaseProduct.mAvailability = userPurchaseProductJObject.getString(TOKEN.availability.toString());
		userPurchaseProduct.mHdmiYn = userPurchaseProductJObject.getString(TOKEN.hdmiYn.toString());
		userPurchaseProduct.mWfdYn = userPurchaseProductJObject.getString(TOKEN.wfdYn.toString());
		userPurchaseProduct.mSynopsis = userPurchaseProductJObject.getString(TOKEN.synopsis.toString());
		userPurchaseProduct.mThumbnailUrl = userPurchaseProductJObject.getString(TOKEN.thumbnailUrl.toString());
		userPurchaseProduct.mPromoUrl = userPurchaseProductJObject.getString(TOKEN.promoUrl.toString());
		userPurchaseProduct.mLargePosterUrl = userPurchaseProductJObject.getString(TOKEN.largePosterUrl.toString());
		// purchaseDate is kept as server text in mPurchaseDateGMT and as the
		// Utils.getCurrentTimeZoneTime result in mPurchaseDate.
		userPurchaseProduct.mPurchaseDateGMT = userPurchaseProductJObject.getString(TOKEN.purchaseDate.toString());
		userPurchaseProduct.mPurchaseDate = Utils.getCurrentTimeZoneTime(userPurchaseProductJObject
				.getString(TOKEN.purchaseDate.toString()));
		userPurchaseProduct.mPurchasePrice = userPurchaseProductJObject.getInt(TOKEN.purchasePrice.toString());

		if (Config.LOG_LEVEL == 1) {
			Utils.LogI("MediaHubParser",
					"userPurchaseProduct : productId:" + userPurchaseProduct.mProductId
							+ ", productTitle:" + userPurchaseProduct.mProductTitle + ", episodeTitle:"
							+ userPurchaseProduct.mEpisodeTitle + ", releaseDate:" + userPurchaseProduct.mReleaseDate
							+ ", studio:" + userPurchaseProduct.mFilmCompany + ", actor:"
							+ userPurchaseProduct.mActor + ", director:" + userPurchaseProduct.mDirector
							+ ", genre:" + userPurchaseProduct.mGenre + ", mpaaRating:"
							+ userPurchaseProduct.mMpaaRating + ", userRating:" + userPurchaseProduct.mUserRating
							+ ", productType:" + userPurchaseProduct.mProductType + ", runningTime:"
							+ userPurchaseProduct.mRunningTime + ", availability:" + userPurchaseProduct.mAvailability
							+ ", hdmiYn:" + userPurchaseProduct.mHdmiYn + ", synopsis:"
							+ userPurchaseProduct.mSynopsis + ", purchaseDate:" + userPurchaseProduct.mPurchaseDate
							+ ", purchaseDateGMT:" + userPurchaseProduct.mPurchaseDateGMT + ", purchasePrice:"
							+ userPurchaseProduct.mPurchasePrice);
		}

		// formatList is required and read last.
		JSONArray formatListJArr = new JSONArray(userPurchaseProductJObject.getString(TOKEN.formatList.toString()));
		for (int i = 0; i < formatListJArr.length(); i++) {
			JSONObject formatListJObject = formatListJArr.getJSONObject(i);
			userPurchaseProduct.mFormatList.add(parserFormatList(formatListJObject, false));
		}

		return userPurchaseProduct;
	}

	/**
	 * Parser userDeviceInfo Data from the received data from Server
	 *
	 *
	 * @param strStoreList  JSONObject Get UserDeviceInfo from the received data
	 *
	 * @return userDeviceInfo Structure include Data in UserDeviceInfo
	 */
	public static UserDeviceInfo parserUserDeviceInfo(String strStoreList) throws JSONException {
		// Parses the registered devices response; on success deletePeriod, lastRemovalDate, the
		// counters and the list are required.
		UserDeviceInfo userDeviceInfo = new UserDeviceInfo();
		JSONObject jObject = new JSONObject(strStoreList);

		userDeviceInfo.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		userDeviceInfo.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		if (userDeviceInfo.mResultCode == 0) {

			userDeviceInfo.mDeletePeriod = jObject.getInt(TOKEN.deletePeriod.toString());
			// lastRemovalDate is stored as the result of Utils.getCurrentTimeZoneTime, not as the
			// server's text.
			userDeviceInfo.mLastRemovalDate = Utils.getCurrentTimeZoneTime(jObject.getString(TOKEN.lastRemovalDate
					.toString()));
			userDeviceInfo.mTotalCount = jObject.getInt(TOKEN.totalCount.toString());
			userDeviceInfo.mStartNum = jObject.getInt(TOKEN.startNum.toString());
			userDeviceInfo.mEndNum = jObject.getInt(TOKEN.endNum.toString());

			// The device list is read as text and parsed again, so a nested array or a string
			// holding array text both work.
			JSONArray userDeviceListJArr = new JSONArray(jObject.getString(TOKEN.list.toString()));
			for (int i = 0; i < userDeviceListJArr.length(); i++) {
				JSONObject formatListJObject = userDeviceListJArr.getJSONObject(i);
				userDeviceInfo.mUserDeviceList.add(parserUserDeviceList(formatListJObject));
			}

			if (Config.LOG_LEVEL == 1) {
				DESUtil desUtil = new DESUtil();
				Utils.LogI("MediaHubParser", "***********************parserUserDeviceInfo[START]***********************");
				Utils.LogI("MediaHubParser", "resultCode : " + userDeviceInfo.mResultCode);
				Utils.LogI("MediaHubParser", "clientMessage : " + userDeviceInfo.mClientMessage);
				Utils.LogI("MediaHubParser", "deletePeriod : " + userDeviceInfo.mDeletePeriod);
				Utils.LogI("MediaHubParser", "lastRemovalDate : " + userDeviceInfo.mLastRemovalDate);
				Utils.LogI("MediaHubParser", "totalCount : " + userDeviceInfo.mTotalCount);
				Utils.LogI("MediaHubParser", "startNum : " + userDeviceInfo.mStartNum);
				Utils.LogI("MediaHubParser", "endNum : " + userDeviceInfo.mEndNum);
				for (int i = 0; i < userDeviceInfo.mUserDeviceList.size(); i++) {
					// Nickname and id are encrypted with a DEVICENICKNAME: or DEVICEID: prefix,
					// while deviceUid is encrypted without one; status, type, hardening flag and
					// registration date are logged as parsed.
					UserDeviceList userDeviceList = userDeviceInfo.mUserDeviceList.get(i);
					Utils.LogI("MediaHubParser", "d*****N***n*** : "
							+ desUtil.encrypt("DEVICENICKNAME:" + userDeviceList.mDeviceNickname));
					Utils.LogI("MediaHubParser",
							"d*****Id : " + desUtil.encrypt("DEVICEID:" + userDeviceList.mDeviceId));
					Utils.LogI("MediaHubParser", "d*****Uid : " + desUtil.encrypt(userDeviceList.mDeviceUid));
					Utils.LogI("MediaHubParser", "deviceStatus : " + userDeviceList.mDeviceStatus);
					Utils.LogI("MediaHubParser", "deviceTypeCode : " + userDeviceList.mDeviceTypeCode);
					Utils.LogI("MediaHubParser", "domainHardeningYn : " + userDeviceList.mDomainHardeningYn);
					Utils.LogI("MediaHubParser", "regDate : " + userDeviceList.mRegDate);
				}
				Utils.LogI("MediaHubParser", "***********************parserUserDeviceInfo[End]***********************");
			}
			if (Config.LOG_LEVEL == 2) {
				showServerData(strStoreList, "parserUserDeviceInfo");
			}
		} else {
			showServerData(strStoreList, "parserUserDeviceInfo");
		}

		return userDeviceInfo;

	}

	/**
	 * Parser userDeviceList Data from the received data from Server
	 *
	 *
	 * @param userDeviceListJObject  JSONObject Get userDevice List from the received data
	 *
	 * @return userDeviceList Structure include Data in UserDeviceList
	 */
	private static UserDeviceList parserUserDeviceList(JSONObject userDeviceListJObject) throws JSONException {
		// All seven keys are required; regDate is passed through Utils.getCurrentTimeZoneTime
		// before it is stored.
		UserDeviceList userDeviceList = new UserDeviceList();

		userDeviceList.mDeviceNickname = userDeviceListJObject.getString(TOKEN.deviceNickname.toString());
		userDeviceList.mDeviceId = userDeviceListJObject.getString(TOKEN.deviceId.toString());
		userDeviceList.mDeviceUid = userDeviceListJObject.getString(TOKEN.deviceUid.toString());
		userDeviceList.mDeviceStatus = userDeviceListJObject.getString(TOKEN.deviceStatus.toString());
		userDeviceList.mDeviceTypeCode = userDeviceListJObject.getString(TOKEN.deviceTypeCode.toString());
		userDeviceList.mDomainHardeningYn = userDeviceListJObject.getString(TOKEN.domainHardeningYn.toString());
		userDeviceList.mRegDate = Utils.getCurrentTimeZoneTime(userDeviceListJObject.getString(TOKEN.regDate
				.toString()));

		return userDeviceList;
	}

	/**
	 * Parser ResultCodeClientMessage Data from the received data from Server
	 *
	 *
	 * @param strStoreList  JSONObject Get ResultCodeClientMessage from the received data
	 *
	 * @return ResultCodeClientMessage Structure include Data in
	 * ResultCodeClientMessage
	 */
	public static ResultCodeClientMessage parserResultCodeClientMessage(String strStoreList) throws JSONException {
		// The raw text is dumped before parsing. clientMessage is read only when resultCode is not
		// 0, the opposite of the other parsers: a success leaves mClientMessage as constructed,
		// and a failure without clientMessage throws.
		showServerData(strStoreList, "parserResultCodeClientMessage");
		ResultCodeClientMessage resultCodeClientMessage = new ResultCodeClientMessage();
		JSONObject jObject = new JSONObject(strStoreList);

		resultCodeClientMessage.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		if (resultCodeClientMessage.mResultCode != 0) {
			resultCodeClientMessage.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		}

		return resultCodeClientMessage;
	}

	/**
	 * Parser LastPlayPosition Data from the received data from Server
	 *
	 *
	 * @param strStoreList  JSONObject Get LastPlayPosition from the received data
	 *
	 * @return LastPlayPosition Structure include Data in LastPlayPosition
	 */
	public static LastPlayPosition parserLastPlayPosition(String strStoreList) throws JSONException {
		// The dump label is "parsermLastPlayPosition", so search the log for that spelling.
		showServerData(strStoreList, "parsermLastPlayPosition");
		LastPlayPosition lastPlayPosition = new LastPlayPosition();
		JSONObject jObject = new JSONObject(strStoreList);

		lastPlayPosition.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		lastPlayPosition.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		// lastPlayPosition is read with getLong and is required on success.
		if (lastPlayPosition.mResultCode == 0) {
			lastPlayPosition.mLastPlayPosition = jObject.getLong(TOKEN.lastPlayPosition.toString());
		}

		return lastPlayPosition;
	}

	/**
	 * Parser RemoveDevice Data from the received data from Server
	 *
	 *
	 * @param strStoreList  JSONObject Get RemoveDevice from the received data
	 *
	 * @return RemoveDevice Structure include Data in RemoveDevice
	 */
	public static RemoveDevice parserRemoveDevice(String strStoreList) throws JSONException {
		// Parses the remove-device response; on success only the hdSupportDevices array is read,
		// and it is required.
		RemoveDevice removeDevice = new RemoveDevice();
		JSONObject jObject = new JSONObject(strStoreList);

		removeDevice.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		removeDevice.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		if (removeDevice.mResultCode == 0) {

			// hdSupportDevices must be a real JSON array because getJSONArray is used.
			JSONArray HDSupportDevicesJObjectJArr = jObject.getJSONArray(TOKEN.hdSupportDevices.toString());
			for (int i = 0; i < HDSupportDevicesJObjectJArr.length(); i++) {
				JSONObject HDDeviceListJObject = HDSupportDevicesJObjectJArr.getJSONObject(i);
				removeDevice.mHDSupportDevices.add(parserHDSupportDevices(HDDeviceListJObject));
			}

			if (Config.LOG_LEVEL == 1) {
				DESUtil desUtil = new DESUtil();
				Utils.LogI("MediaHubParser", "***********************parserRemoveDevice[START]***********************");
				Utils.LogI("MediaHubParser", "mResultCode : " + removeDevice.mResultCode);
				Utils.LogI("MediaHubParser", "mClientMessage : " + removeDevice.mClientMessage);
				for (int i = 0; i < removeDevice.mHDSupportDevices.size(); i++) {
					HDSupportDevices hdSupportDevices = removeDevice.mHDSupportDevices.get(i);
					Utils.LogI("MediaHubParser", "d*****N***n*** : "
							+ desUtil.encrypt("DEVICENICKNAME:" + hdSupportDevices.mDeviceNickname));
					Utils.LogI("MediaHubParser",
							"d*****Id : " + desUtil.encrypt("DEVICEID:" + hdSupportDevices.mDeviceId));
				}
				Utils.LogI("MediaHubParser", "***********************parserRemoveDevice[End]***********************");
			}
			if (Config.LOG_LEVEL == 2) {
				showServerData(strStoreList, "parserRemoveDevice");
			}
		} else {
			showServerData(strStoreList, "parserRemoveDevice");
		}

		return removeDevice;
	}

	/*
	 * Parser DeviceDomainHardening Data from the received data from Server
	 * 
	 * @param strStoreList JSONObject Get DeviceDomainHardening from the received data
	 * 
	 * @return DeviceDomainHardening Structure include Data in
	 *         DeviceDomainHardening
	 */
	public static DeviceDomainHardening parserDeviceDomainHardening(String strStoreList) throws JSONException {
		// Parses the domain hardening response. Unlike the other parsers it reads its payload for
		// four result codes, and it swallows payload errors instead of throwing.
		DeviceDomainHardening deviceDomainHardening = new DeviceDomainHardening();
		JSONObject jObject = new JSONObject(strStoreList);

		deviceDomainHardening.mResultCode = jObject.getInt(TOKEN.resultCode.toString());
		deviceDomainHardening.mClientMessage = jObject.getString(TOKEN.clientMessage.toString());
		// Result codes 0, 4002, 1051 and 4005 all carry the payload below; any other code gets
		// only the raw dump.
		if (deviceDomainHardening.mResultCode == 0 || deviceDomainHardening.mResultCode == 4002
				|| deviceDomainHardening.mResultCode == 1051 || deviceDomainHardening.mResultCode == 4005) {

			// Any failure in this block is caught and sets all four payload fields to null, even
			// those already read: resultCode 4002 without beDeletedDevices still returns normally,
			// with mServiceId, mAccountId, mDeviceJoinDomainUrl and mBeDeletedDevices null.
			try {
				deviceDomainHardening.mServiceId = jObject.getString(TOKEN.serviceId.toString());
				deviceDomainHardening.mAccountId = jObject.getString(TOKEN.accountId.toString());
				deviceDomainHardening.mDeviceJoinDomainUrl = (jObject.getString(TOKEN.deviceJoinDomainUrl.toString()));
				if (Config.LOG_LEVEL == 1) {
					Utils.LogI("MediaHubParser", "***********************parserDeviceDomainHardening[START]***********************");
					// serviceId and accountId are written only as desUtil.encrypt output;
					// mDeviceJoinDomainUrl is not logged.
					DESUtil desUtil = new DESUtil();
					Utils.LogI("MediaHubParser",
							"deviceDomainHardening : resultCode:" + deviceDomainHardening.mResultCode
									+ ", clientMessage:" + deviceDomainHardening.mClientMessage
									+ ", s******Id:" + desUtil.encrypt(deviceDomainHardening.mServiceId)
									+ ", a******Id:" + desUtil.encrypt(deviceDomainHardening.mAccountId));
				}
				// beDeletedDevices is read as text and parsed again; it is required inside the
				// try, so its absence triggers the reset above.
				JSONArray beDeletedDevicesJArr = new JSONArray(jObject.getString(TOKEN.beDeletedDevices.toString()));
				for (int i = 0; i < beDeletedDevicesJArr.length(); i++) {
					JSONObject formatListJObject = beDeletedDevicesJArr.getJSONObject(i);
					deviceDomainHardening.mBeDeletedDevices.add(parserBeDeletedDevices(formatListJObject));
				}

				if (Config.LOG_LEVEL == 1) {
					Utils.LogI("MediaHubParser", "***********************parserDeviceDomainHardening[End]***********************");
				}
				// This level-2 dump sits inside the try, so a payload failure skips it; accepted
				// codes are then not dumped at all.
				if (Config.LOG_LEVEL == 2) {
					showServerData(strStoreList, "parserDeviceDomainHardening");
				}
			} catch (Exception e) {
				deviceDomainHardening.mServiceId = null;
				deviceDomainHardening.mAccountId = null;
				deviceDomainHardening.mDeviceJoinDomainUrl = null;
				deviceDomainHardening.mBeDeletedDevices = null;
			}

		} else {
			// Result codes outside the four accepted ones are dumped at any log level.
			showServerData(strStoreList, "parserDeviceDomainHardening");
		}

		return deviceDomainHardening;
	}

	/**
	 * Parser BeDeletedDevices Data from the received data from Server
	 *
	 *
	 * @param beDeletedDevicesJObject
	 *            JSONObject Get BeDeletedDevices List from the received data
	 *
	 * @return beDeletedDevices Structure include Data in BeDeletedDevices
	 */
	private static BeDeletedDevices parserBeDeletedDevices(JSONObject beDeletedDevicesJObject) throws JSONException {
		// Reads one device to be removed; all four keys are required.
		BeDeletedDevices beDeletedDevices = new BeDeletedDevices();

		/*
		 * "oldUserId": "String", "deviceLeaveDomainUrl": "String",
		 * "oldServiceId": "String", "oldAccountId": "String"
		 */

		beDeletedDevices.mOldUserId = beDeletedDevicesJObject.getString(TOKEN.oldUserId.toString());
		beDeletedDevices.mDeviceLeaveDomainUrl = beDeletedDevicesJObject.getString(TOKEN.deviceLeaveDomainUrl
				.toString());
		beDeletedDevices.mOldServiceId = beDeletedDevicesJObject.getString(TOKEN.oldServiceId.toString());
		beDeletedDevices.mOldAccountId = beDeletedDevicesJObject.getString(TOKEN.oldAccountId.toString());

		if (Config.LOG_LEVEL == 1) {
			// oldUserId is logged as parsed, while the old service and account ids are written
			// only as desUtil.encrypt output.
			DESUtil desUtil = new DESUtil();
			Utils.LogI("MediaHubParser",
					"beDeletedDevices : oldUserId:" + beDeletedDevices.mOldUserId
							+ ", oldS******Id:" + desUtil.encrypt(beDeletedDevices.mOldServiceId)
							+ ", oldA******Id:" + desUtil.encrypt(beDeletedDevices.mOldAccountId));
		}

		return beDeletedDevices;
	}

	/**
	 * Parses a token response, which carries no resultCode. The error fields are cleared first so
	 * that a success result has all three as null.
	 */
	public static AuthAccessToken parserAuthAccessToken(String receivedData) throws JSONException {
		AuthAccessToken accessToken = new AuthAccessToken();
		JSONObject jObject = new JSONObject(receivedData);

		accessToken.mError = null;
		accessToken.mError_code = null;
		accessToken.mError_description = null;

		// The four token keys are required together: if refresh_token is missing, the expires_in
		// and token_type already read are reset to -1 and null in the catch.
		try {
			accessToken.mExpires_in = jObject.getInt(TOKEN.expires_in.toString());
			accessToken.mToken_type = jObject.getString(TOKEN.token_type.toString());
			accessToken.mRefresh_token = jObject.getString(TOKEN.refresh_token.toString());
			accessToken.mAccess_token = jObject.getString(TOKEN.access_token.toString());
		} catch (Exception e) {
			accessToken.mExpires_in = -1;
			accessToken.mToken_type = null;
			accessToken.mRefresh_token = null;
			accessToken.mAccess_token = null;

			// The error keys are read inside the catch; if they are missing as well, that
			// JSONException leaves the catch block and reaches the caller, so input with neither
			// token nor error fields throws.
			accessToken.mError = jObject.getString(TOKEN.error.toString());
			accessToken.mError_code = jObject.getString(TOKEN.error_code.toString());
			accessToken.mError_description = jObject.getString(TOKEN.error_description.toString());
		}

		return accessToken;
	}

	/**
	 * Parser application info Data from the received Data
	 *
	 *
	 * @param receivedData
	 *            JSON input data
	 *
	 * @return it returns application info values.
	 */
	public static PurchaseLockState parserApplicationInfo(String receivedData) throws JSONException {
		// The raw text is dumped before parsing. There is no resultCode here; state (int) and
		// period (long) are both required.
		showServerData(receivedData, "parserApplicationInfo");
		PurchaseLockState purchaseLockState = new PurchaseLockState();
		JSONObject jObject = new JSONObject(receivedData);

		purchaseLockState.mState = jObject.getInt(TOKEN.state.toString());
		purchaseLockState.mPeriod = jObject.getLong(TOKEN.period.toString());

		return purchaseLockState;
	}

	/**
	 * Builds JSON text for a purchase-lock state. The template supplies both keys as 0 and put
	 * overwrites them, so state 1 with period 3600 gives {"state":1,"period":3600}; the TOKEN
	 * names state and period match the template keys. The result is logged through showServerData
	 * at every level.
	 */
	public static String SetPurchaseLockStateJSON(PurchaseLockState purchaseLockState) throws JSONException {

		String strJsonData = "{\"state\":0,\"period\":0}";
		JSONObject jObject = new JSONObject(strJsonData);

		jObject.put(TOKEN.state.toString(), purchaseLockState.mState);
		jObject.put(TOKEN.period.toString(), purchaseLockState.mPeriod);

		showServerData(jObject.toString(), "SetPurchaseLockStateJSON");

		return jObject.toString();
	}

	/**
	 * Parser checktime Data from the received data from Server
	 *
	 *
	 * @param strStoreList  JSONObject Get checktime from the received data
	 *
	 * @return CheckTime Structure include Data in CheckTime
	 */
	public static CheckTime parserCheckTime(String strStoreList) throws JSONException {
		// The raw text is dumped before parsing. Only resultCode and, on success, currentTime are
		// read; there is no clientMessage for this response.
		showServerData(strStoreList, "parserCheckTime");
		CheckTime checkTime = new CheckTime();
		JSONObject jObject = new JSONObject(strStoreList);

		checkTime.mResultCode = jObject.getInt(TOKEN.resultCode.toString());

		if (checkTime.mResultCode == 0) {
			// currentTime is required on success and stored as the result of
			// Utils.getCurrentTimeZoneTime.
			checkTime.mCurrentTime = Utils.getCurrentTimeZoneTime(jObject.getString(TOKEN.currentTime.toString()));
		}

		return checkTime;
	}

	/**
	 * Keys are looked up with toString() on these constants, which the enum does not override, so
	 * each constant's spelling is the JSON key exactly; renaming a constant changes the key the
	 * server text must use. Keys that are not valid Java identifiers, such as 3DSupportYn, are
	 * written as string literals instead.
	 */
	private enum TOKEN {
		resultCode, clientVer, listTitle, totalCount, startNum, endNum, list, 
		smartPopup, popupId, popupTitle, popupMessage, 
		productId, saffronItemId, saffronUserLicenseId, productTypeCode, productTitle, episodeTitle, titleDuplicateYn, parentProductId, parentProductTitle, parentThumbnailUrl, seasonEpisodeNo, 
		lastEpisodeYn, filmCompany, imageUrl, thumbnailUrl, trailerUrl, promoUrl, largePosterUrl, availability, hdmiYn, wfdYn, landscapeImageUrl, landscapeImageUrl2, 
		releaseDate, iconUrl, fileSize, mpaaRating, userRating, runningTime, actor, director, audioLanguage, leafProductFg, productType, 
		pricingTypeList, captionLanguageList, pricingTypeCode, cardNumber, newCardYn, netPrice, taxPrice, grossPrice, costAmount, additionalCostSeq,
		typeName, promotionId, displayPromotion, qualityCode, desc, rentDays, videoAttrTypeCode, dueDate, archiveYn, formatList, typeCode, 
		bannerName, bannerType, bannerId, imgUrl, landscapeImgUrl, 
		storeUrl, noticeMessage, shopId, channelId, eulaVersion, eulaDescription, helpDescription, 
		categoryId, categoryName, categoryType, categoryImageUrl, focusedYn,favoriteYn, focusedProductId, 
		product, genre, synopsis, purchaseData, orderId, orderItemId, orderStatus, license, relevantProducts, 
		userId, downloadURL, indexURL, captionUrl, lastPlayPosition, pricingTypeDescription, purchaseDate, purchasePrice, 
		oldUserId, oldServiceId, oldAccountId, countryCode, currencyUnit, currencySymbol, currencyPosition, shopTimeZone, 
		relevantProductList, blackListCheck, blackListReason, migrationYn, deviceRegistResult, deviceJoinDomainUrl, 
		hdAvailableDevice,beDeletedDevices, newEpCnt, paymentMethod, paymentAmount, message, nickname, userPaymentMethodId, availableMethodYn, 
		balance, expirationDate, cardTypeCode, cardName, paymentMethodId, deletePeriod, 
		lastRemovalDate, deviceSeq, deviceNickname, deviceId, deviceUid, deviceStatus, 
		deviceOldUserId, deviceTypeCode, regDate, relevantTotalCount, relevantStartNum, 
		relevantEndNum, clientMessage, ratingLevel, ratingMark, ratingRequest, languageCode, 
		serviceId, accountId, deviceLeaveDomainUrl,expires_in, token_type, refresh_token, access_token, 
		error, error_code, error_description, currentTime, reRentalYn, discountPrice, 
		captionLanguageCode, captionLanguage, state, period, initToken, authUrl, hdSupportDevices, domainHardeningYn, contentId, forceUpgradeYn, 
		downloadNetwork, domainSupportYn, result, categoryCount, productList,
		widgetList, widgetTotalCount, widgetStartNum, widgetEndNum, widgetTitle;
	}

}
