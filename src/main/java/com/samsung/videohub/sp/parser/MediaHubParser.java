/*
 * Turns the JSON bodies returned by the video store server into CommonStructure objects, with one
 * public static parser per response type. Most public parsers build a JSONObject from the text,
 * read the resultCode, clientMessage and clientMessageDetail envelope first, and read the payload
 * only for an accepted result code. They hand nested objects and array elements to private helpers
 * such as parserContentsList, parserFormatList and parserPricingTypeList. Keys come from the names
 * of the private TOKEN constants, and most reads use the throwing org.json getters, so a missing
 * required key aborts the whole call with JSONException; a few optional fields fall back to 0, -1
 * or null instead. The class keeps no fields, and SetPurchaseLockStateJSON works the other way,
 * turning a lock state into JSON text.
 */
package com.samsung.videohub.sp.parser;

import android.content.Context;
import android.util.Base64;

import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.contentProvider.MCrypt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class keeps no fields of its own. Each call takes the raw response text and returns a newly
 * built CommonStructure object, so calls do not depend on each other beyond what Utils does for
 * logging and for the cache write in parserStoreList.
 */
public class MediaHubParser {
    // Logs the server response in chunks of 1000 characters.
    private static void showServerData(String _json, String _msg) {
        String tempJson = "";

        // The START and End markers carry _msg, which each parser sets to a label for itself, so
        // every logged block can be matched to the parser that wrote it.
        Utils.LogI("VideoHubParser", "***********************"+_msg+"[START]***********************");


        try {
            // The index moves forward by 1000 after each slice, and the last slice takes whatever
            // is left. A 2,500-character body is logged as [0,1000), [1000,2000) and [2000,2500),
            // while an empty body logs only the two markers.
            for (int i = 0; i < _json.length();) {
                // The test uses strict less-than, so a body of exactly 1000 characters takes the
                // else branch and is logged with a single substring(0); i then becomes 1000 and
                // the loop stops.
                if (i+1000 < _json.length()) {
                    tempJson =  _json.substring(i, i+1000);
                } else {
                    tempJson =  _json.substring(i);
                }
                Utils.LogI("VideoHubParser", tempJson);

                i+=1000;
            }
        } catch (Exception e) {
            // A null body throws on _json.length() and ends up here, so only the exception message
            // is logged between the markers, with no chunks.
            Utils.LogI("VideoHubParser", e.getMessage());
        }
        // The end marker is written after the try, so it appears even when chunking failed
        // partway.
        Utils.LogI("VideoHubParser", "***********************"+_msg+"[End]***********************");
    }

    /**
     * Works like showServerData but writes to the VideoHubErrorParser tag. The public parsers send
     * a body here when its result code is not one they accept, so failed responses end up under
     * their own tag.
     */
    private static void showServerErrorData(String _json, String _msg) {
        String tempJson = "";

        Utils.LogI("VideoHubErrorParser", "***********************"+_msg+"[START]***********************");


        try {
            // Uses the same slicing as showServerData: a 1,001-character error body is logged as
            // one 1000-character slice followed by a one-character tail.
            for (int i = 0; i < _json.length();) {
                if (i+1000 < _json.length()) {
                    tempJson =  _json.substring(i, i+1000);
                } else {
                    tempJson =  _json.substring(i);
                }
                Utils.LogI("VideoHubErrorParser", tempJson);

                i+=1000;
            }
        } catch (Exception e) {
            Utils.LogI("VideoHubErrorParser", e.getMessage());
        }
        Utils.LogI("VideoHubErrorParser", "***********************"+_msg+"[End]***********************");
    }

    /**
     * Builds one format entry. typeName and typeCode are required, and none of the callers catch a
     * failure here, so a format entry without them makes the enclosing public parser throw
     * JSONException.
     */
    private static CommonStructure.FormatList parserFormatList(JSONObject _jOjbect, boolean bLoadCaching) throws JSONException {
        CommonStructure.FormatList formatList = new CommonStructure.FormatList();

        formatList.mTypeName  = _jOjbect.getString(TOKEN.typeName.toString());
        formatList.mTypeCode  = _jOjbect.getString(TOKEN.typeCode.toString());

        // fileSize is optional. A missing key, or a value that getLong cannot convert, leaves
        // mFileSize at 0 instead of stopping the entry.
        try {
            formatList.mFileSize  = _jOjbect.getLong(TOKEN.fileSize.toString());
        } catch (Exception e) {
            formatList.mFileSize  = 0;
        }

        return formatList;
    }

    /**
     * Reads one pricing option, and every key is required. The content, product and my-media
     * parsers call this without a guard, so a missing key here makes the whole response fail.
     */
    private static CommonStructure.PricingTypeList parserPricingTypeList(JSONObject _jOjbect, boolean bLoadCaching) throws JSONException {
        CommonStructure.PricingTypeList pricingTypeList = new CommonStructure.PricingTypeList();

        pricingTypeList.mPricingTypeCode = _jOjbect.getString(TOKEN.pricingTypeCode.toString());
        pricingTypeList.mTypeName = _jOjbect.getString(TOKEN.typeName.toString());
        pricingTypeList.mReRentalYn = _jOjbect.getString(TOKEN.reRentalYn.toString());
        // promotionId is read as an int here, while parserPaymentMethodsList reads the same key as
        // a string. org.json's getInt also accepts numeric text such as "7".
        pricingTypeList.mPromotionId = _jOjbect.getInt(TOKEN.promotionId.toString());
        pricingTypeList.mQualityCode = _jOjbect.getString(TOKEN.qualityCode.toString());
        pricingTypeList.mPrice = _jOjbect.getDouble(TOKEN.discountPrice.toString());
        pricingTypeList.mDisplayPrice = _jOjbect.getString(TOKEN.displayPrice.toString());
        pricingTypeList.mDiscountPrice = _jOjbect.getDouble(TOKEN.discountPrice.toString());
        // getInt truncates a fractional number, so a rentDays of 2.5 would come back as 2.
        pricingTypeList.mRentDays = _jOjbect.getInt(TOKEN.rentDays.toString());

        return pricingTypeList;
    }

    /**
     * Read errors never get out of this method. A missing code or language sets both fields to
     * null, so callers always receive an entry, and the subtitle joins skip it because its
     * language is null.
     */
    private static CommonStructure.CaptionLanguageList parserCaptionLanguageList(JSONObject _jOjbect, boolean bLoadCaching) throws JSONException {
        CommonStructure.CaptionLanguageList CaptionLanguageList = new CommonStructure.CaptionLanguageList();
        try {
            CaptionLanguageList.mCaptionLanguageCode  = _jOjbect.getString(TOKEN.captionLanguageCode.toString());
            CaptionLanguageList.mCaptionLanguage = _jOjbect.getString(TOKEN.captionLanguage.toString());

        } catch (Exception e) {
        	CaptionLanguageList.mCaptionLanguageCode = null;
        	CaptionLanguageList.mCaptionLanguage = null;
        }
        return CaptionLanguageList;
    }

    // 특정 Store의 URL검색
    public static CommonStructure.RegionsStoreUrl parserRegionsStoreUrl(String _json) throws JSONException {
        // Parses the store lookup response. The envelope here also requires noticeMessage, so even
        // a failed response must contain that key, or the call throws before the result code is
        // checked.
        CommonStructure.RegionsStoreUrl regionsStoreUrl = new CommonStructure.RegionsStoreUrl();

        // Text that is not valid JSON makes this constructor throw JSONException before any field
        // is set. The same holds for every public parser in this class.
        JSONObject jObject = new JSONObject(_json);//전체 데이터
        regionsStoreUrl.mResultCode           = jObject.getInt(TOKEN.resultCode.toString());
        regionsStoreUrl.mClientMessage        = jObject.getString(TOKEN.clientMessage.toString());
        regionsStoreUrl.mClientMessageDetail  = jObject.getString(TOKEN.clientMessageDetail.toString());
        regionsStoreUrl.mNoticeMessage        = jObject.getString(TOKEN.noticeMessage.toString());

        // Only resultCode 0 fills the store fields. Any other code logs the body under the error
        // tag and returns an object with just the four envelope fields set.
        if(regionsStoreUrl.mResultCode == 0) {
            showServerData(_json, "parserRegionsStoreUrl");
            regionsStoreUrl.mStoreUrl             = jObject.getString(TOKEN.storeUrl.toString());
            regionsStoreUrl.mShopId               = jObject.getString(TOKEN.shopId.toString());
            regionsStoreUrl.mChannelId            = jObject.getString(TOKEN.channelId.toString());
            // ratingLevel and clientVer are read as ints. The flags and URLs around them are kept
            // as the text the server sent.
            regionsStoreUrl.mRatingLevel          = jObject.getInt(TOKEN.ratingLevel.toString());
            regionsStoreUrl.mVoucherAvailableYn   = jObject.getString(TOKEN.voucherAvailableYn.toString());
            regionsStoreUrl.mEulaVersion          = jObject.getString(TOKEN.eulaVersion.toString());
            regionsStoreUrl.mClientVer            = jObject.getInt(TOKEN.clientVer.toString());

            regionsStoreUrl.mForceUpgradeYn       = jObject.getString(TOKEN.forceUpgradeYn.toString());
            regionsStoreUrl.mUpgradeMarket        = jObject.getString(TOKEN.upgradeMarket.toString());
            regionsStoreUrl.mDownloadNetwork      = jObject.getString(TOKEN.downloadNetwork.toString());
            regionsStoreUrl.mTrailerDownloadNetwork = jObject.getString(TOKEN.trailerDownloadNetwork.toString());
            regionsStoreUrl.mTrailerPopupYn       = jObject.getString(TOKEN.trailerPopupYn.toString());
            regionsStoreUrl.mTrailerPopupMessage  = jObject.getString(TOKEN.trailerPopupMessage.toString());
            regionsStoreUrl.mDomainSupportYn      = jObject.getString(TOKEN.domainSupportYn.toString());

            // currentTime is not kept as sent. Its text goes through Utils.getCurrentTimeZoneTime,
            // and only the result is stored.
            regionsStoreUrl.mCurrentTime = Utils.getCurrentTimeZoneTime(jObject.getString(TOKEN.currentTime.toString()));
            // The language codes come from the generic list array. Each element must be an object
            // with a languageCode key, which languageCodeArr reads, and an empty array adds
            // nothing to mLanguageList.
            JSONArray languageCodeArr = jObject.getJSONArray(TOKEN.list.toString());
            for (int i = 0; i < languageCodeArr.length(); i++) {
                JSONObject languageCodeJObject = languageCodeArr.getJSONObject(i);
                regionsStoreUrl.mLanguageList.add(languageCodeArr(languageCodeJObject));
            }

            // tvShowYn is read after the language list, so a malformed list element throws before
            // this field is reached.
            regionsStoreUrl.mTvShowYn             = jObject.getString(TOKEN.tvShowYn.toString());
        } else {
            showServerErrorData(_json, "parserRegionsStoreUrl");
        }
        return regionsStoreUrl;
    }

    /**
     * Builds a catalogue item for the store list, related-products and all-products parsers. The
     * scalar fields and the pricingTypeList and formatList arrays are required, and only
     * captionLanguageList is optional. bLoadCaching is passed to the pricing and format helpers,
     * while captions are always parsed with false.
     */
    private static CommonStructure.ContentsList parserContentsList(JSONObject _jOjbect, boolean bLoadCaching) throws JSONException {
        CommonStructure.ContentsList contentsList = new CommonStructure.ContentsList();

        // productId, parentProductId, userRating and seasonEpisodeNo are the four int reads in
        // this item. Every other scalar is kept as text.
        contentsList.mProductId  = _jOjbect.getInt(TOKEN.productId.toString());
        contentsList.mProductTitle  = _jOjbect.getString(TOKEN.productTitle.toString());
        contentsList.mEpisodeTitle  = _jOjbect.getString(TOKEN.episodeTitle.toString());
        contentsList.mTitleDuplicateYn  = _jOjbect.getString(TOKEN.titleDuplicateYn.toString());
        contentsList.mParentProductId  = _jOjbect.getInt(TOKEN.parentProductId.toString());
        contentsList.mParentProductTitle  = _jOjbect.getString(TOKEN.parentProductTitle.toString());
        contentsList.mThumbnailUrl  = _jOjbect.getString(TOKEN.thumbnailUrl.toString());
        contentsList.mPromoUrl  = _jOjbect.getString(TOKEN.promoUrl.toString());
        contentsList.mLargePosterUrl  = _jOjbect.getString(TOKEN.largePosterUrl.toString());
        contentsList.mLandscapeImageUrl  = _jOjbect.getString(TOKEN.landscapeImageUrl.toString());
        contentsList.mLandscapeImageUrl2  = _jOjbect.getString(TOKEN.landscapeImageUrl2.toString());
        contentsList.mTrailerUrl  = _jOjbect.getString(TOKEN.trailerUrl.toString());
        contentsList.mReleaseDate  = _jOjbect.getString(TOKEN.releaseDate.toString());
        contentsList.mSynopsis  = _jOjbect.getString(TOKEN.synopsis.toString());
        contentsList.mMpaaRating  = _jOjbect.getString(TOKEN.mpaaRating.toString());
        contentsList.mRatingImageUrl  = _jOjbect.getString(TOKEN.ratingImageUrl.toString());
        contentsList.mUserRating  = _jOjbect.getInt(TOKEN.userRating.toString());
        contentsList.mRunningTime  = _jOjbect.getString(TOKEN.runningTime.toString());
        contentsList.mActor  = _jOjbect.getString(TOKEN.actor.toString());
        contentsList.mDirector  = _jOjbect.getString(TOKEN.director.toString());
        contentsList.mGenre  = _jOjbect.getString(TOKEN.genre.toString());
        contentsList.mProductType  = _jOjbect.getString(TOKEN.productType.toString());
        contentsList.mSeasonEpisodeNo  = _jOjbect.getInt(TOKEN.seasonEpisodeNo.toString());
        contentsList.mLastEpisodeYn  = _jOjbect.getString(TOKEN.lastEpisodeYn.toString());
        contentsList.mLeafProductFg  = _jOjbect.getString(TOKEN.leafProductFg.toString());
        contentsList.mAvailability  = _jOjbect.getString(TOKEN.availability.toString());
        contentsList.mHdmiYn  = _jOjbect.getString(TOKEN.hdmiYn.toString());
        contentsList.mWfdYn  = _jOjbect.getString(TOKEN.wfdYn.toString());
        contentsList.mAudioLanguage  = _jOjbect.getString(TOKEN.audioLanguage.toString());
        contentsList.mFocusedYn  = _jOjbect.getString(TOKEN.focusedYn.toString());

        // Pricing entries are added in server order. An empty array is allowed and adds none, but
        // a missing array throws.
        JSONArray pricingTypeListJArr = _jOjbect.getJSONArray(TOKEN.pricingTypeList.toString());
        for(int j =0; j<pricingTypeListJArr.length(); j++) {
            JSONObject pricingTypeListJObject = pricingTypeListJArr.getJSONObject(j);
            contentsList.mPricingTypeList.add(parserPricingTypeList(pricingTypeListJObject, bLoadCaching));
        }

        // mSubTitles is set to empty text before the caption loop, so the join below can spot the
        // first language with equals("").
        contentsList.mSubTitles = "";

        // Captions are optional. A missing array, or an element that is not an object, lands in
        // the catch, which sets mCaptionLanguageList to null. Anything already joined into
        // mSubTitles stays, so callers should test the list for null rather than rely on
        // mSubTitles being empty.
        try {
            JSONArray captionLanguageListJArr = _jOjbect.getJSONArray(TOKEN.captionLanguageList.toString());

            for(int k =0; k<captionLanguageListJArr.length(); k++) {
                JSONObject captionLanguageListJObject = captionLanguageListJArr.getJSONObject(k);
                contentsList.mCaptionLanguageList.add(parserCaptionLanguageList(captionLanguageListJObject, false));
                // get(k) returns the entry just added, which lines up only if the list started
                // empty. An entry whose language is null or empty stays in the list but is left
                // out of the joined text.
                String tempCaption = contentsList.mCaptionLanguageList.get(k).mCaptionLanguage;
                if (tempCaption != null && !tempCaption.equals("")) {
                    // The first non-empty language starts the text and later ones follow after a
                    // comma. Languages English, empty and Korean give "English,Korean", while the
                    // list still holds three entries.
                    if (contentsList.mSubTitles.equals("")) {
                        contentsList.mSubTitles = tempCaption;
                    } else {
                        contentsList.mSubTitles = contentsList.mSubTitles + ","+tempCaption;
                    }
                }
            }
        } catch (Exception e) {
            contentsList.mCaptionLanguageList = null;
        }


        // formatList is required and is parsed after captions. A caption failure never blocks
        // format parsing, but a missing formatList throws and discards the whole item.
        JSONArray formatListJArr = _jOjbect.getJSONArray(TOKEN.formatList.toString());
        for(int k =0; k<formatListJArr.length(); k++) {
            JSONObject formatListJObject = formatListJArr.getJSONObject(k);
            contentsList.mFormatList.add(parserFormatList(formatListJObject, bLoadCaching));
        }
        return contentsList;
    }
    /**
     * Reads one pop-up notice, and all fifteen keys are required. The two parent product ids are
     * ints and everything else is kept as text. Any failure goes back to parserStoreList, whose
     * notice try block then sets the whole notice list to null.
     */
    private static CommonStructure.NoticeList parserNoticeList(JSONObject _jOjbect, boolean bLoadCaching) throws JSONException {
        CommonStructure.NoticeList noticeList = new CommonStructure.NoticeList();

        noticeList.mNoticeId = _jOjbect.getString(TOKEN.noticeId.toString());
        noticeList.mNoticeTitle  = _jOjbect.getString(TOKEN.noticeTitle.toString());
        noticeList.mNoticeMessage  = _jOjbect.getString(TOKEN.noticeMessage.toString());
        noticeList.mNoticeImageUrl  = _jOjbect.getString(TOKEN.noticeImageUrl.toString());
        noticeList.mImageLinkTypeCode  = _jOjbect.getString(TOKEN.imageLinkTypeCode.toString());
        noticeList.mImageLinkProductType  = _jOjbect.getString(TOKEN.imageLinkProductType.toString());
        noticeList.mImageLinkParentProductId  = _jOjbect.getInt(TOKEN.imageLinkParentProductId.toString());
        noticeList.mImageLink  = _jOjbect.getString(TOKEN.imageLink.toString());
        noticeList.mButtonLinkTypeCode  = _jOjbect.getString(TOKEN.buttonLinkTypeCode.toString());
        noticeList.mButtonLinkProductType  = _jOjbect.getString(TOKEN.buttonLinkProductType.toString());
        noticeList.mbuttonLinkParentProductId  = _jOjbect.getInt(TOKEN.buttonLinkParentProductId.toString());
        noticeList.mButtonLink = _jOjbect.getString(TOKEN.buttonLink.toString());
        noticeList.mNoticeRepititionOption  = _jOjbect.getString(TOKEN.noticeRepititionOption.toString());
        noticeList.mNoticeRepititionDays  = _jOjbect.getString(TOKEN.noticeRepititionDays.toString());
        noticeList.mNoticeButtonOption  = _jOjbect.getString(TOKEN.noticeButtonOption.toString());

        return noticeList;
    }

    /**
     * Reads the related-products block of a product detail response: three paging counters and an
     * array of items. Each item goes through parserContentsList with bLoadCaching false, so it
     * must meet every rule of a catalogue item.
     */
    private static CommonStructure.RelevantProductList parserRelevantProductList(JSONObject jObjectRelevantProductList) throws JSONException {
        CommonStructure.RelevantProductList RelevantProductList = new CommonStructure.RelevantProductList();

        // The three counters are required ints, copied as sent. Nothing compares them with the
        // array length.
        RelevantProductList.mRelevantTotalCount     = jObjectRelevantProductList.getInt(TOKEN.relevantTotalCount.toString     ());
        RelevantProductList.mRelevantStartNum       = jObjectRelevantProductList.getInt(TOKEN.relevantStartNum.toString       ());
        RelevantProductList.mRelevantEndNum         = jObjectRelevantProductList.getInt(TOKEN.relevantEndNum.toString         ());

        JSONArray jArrayRelevantProducts = jObjectRelevantProductList.getJSONArray(TOKEN.relevantProducts.toString());
        for(int i=0; i<jArrayRelevantProducts.length(); i++){
            JSONObject jObjectRelevantProducts = jArrayRelevantProducts.getJSONObject(i);
            RelevantProductList.mRelevantList.add(parserContentsList(jObjectRelevantProducts, false));
        }

        return RelevantProductList;
    }


    /**
     * Builds the full product record for the detail response. Compared with parserContentsList it
     * also reads ratingDesc, studio, archiveYn, categoryId and the disclaimer fields, and it
     * passes false to every list helper.
     */
    private static CommonStructure.Product parserProduct(JSONObject jObjectProduct) throws JSONException {
        CommonStructure.Product product = new CommonStructure.Product();


        product.mProductId                = jObjectProduct.getInt(TOKEN.productId.toString()); //==== productId 정보
        // The two saffron ids are optional and share one try. A failure on the first skips the
        // second, and whichever one was not read keeps the value the new Product started with.
        try {
            product.mSaffronItemId            = jObjectProduct.getInt(TOKEN.saffronItemId.toString());
            product.mSaffronUserLicenseId     = jObjectProduct.getInt(TOKEN.saffronUserLicenseId.toString());
        } catch (Exception e) {
        }

        product.mProductTitle             = jObjectProduct.getString(TOKEN.productTitle.toString());
        product.mEpisodeTitle             = jObjectProduct.getString(TOKEN.episodeTitle.toString());
        product.mParentProductId          = jObjectProduct.getInt(TOKEN.parentProductId.toString());
        product.mParentProductTitle       = jObjectProduct.getString(TOKEN.parentProductTitle.toString());
        product.mProductType              = jObjectProduct.getString(TOKEN.productType.toString());
        product.mSeasonEpisodeNo          = jObjectProduct.getInt(TOKEN.seasonEpisodeNo.toString());
        product.mAvailability             = jObjectProduct.getString(TOKEN.availability.toString());
        product.mHdmiYn                   = jObjectProduct.getString(TOKEN.hdmiYn.toString());
        product.mWfdYn                    = jObjectProduct.getString(TOKEN.wfdYn.toString());
        product.mLastEpisodeYn            = jObjectProduct.getString(TOKEN.lastEpisodeYn.toString());
        product.mReleaseDate              = jObjectProduct.getString(TOKEN.releaseDate.toString());
        product.mThumbnailUrl             = jObjectProduct.getString(TOKEN.thumbnailUrl.toString());
        product.mPromoUrl                 = jObjectProduct.getString(TOKEN.promoUrl.toString());
        product.mLargePosterUrl           = jObjectProduct.getString(TOKEN.largePosterUrl.toString());
        product.mTrailerUrl               = jObjectProduct.getString(TOKEN.trailerUrl.toString());
        product.mUserRating               = jObjectProduct.getInt(TOKEN.userRating.toString());
        product.mMpaaRating               = jObjectProduct.getString(TOKEN.mpaaRating.toString());
        product.mRatingImageUrl           = jObjectProduct.getString(TOKEN.ratingImageUrl.toString());
        product.mRatingDesc               = jObjectProduct.getString(TOKEN.ratingDesc.toString());
        product.mRunningTime              = jObjectProduct.getString(TOKEN.runningTime.toString());
        product.mGenre                    = jObjectProduct.getString(TOKEN.genre.toString());

        product.mSynopsis                 = jObjectProduct.getString(TOKEN.synopsis.toString());
        product.mActor                    = jObjectProduct.getString(TOKEN.actor.toString());
        product.mDirector                 = jObjectProduct.getString(TOKEN.director.toString());
        product.mStudio                   = jObjectProduct.getString(TOKEN.studio.toString());
        product.mArchiveYn                = jObjectProduct.getString(TOKEN.archiveYn.toString());
        product.mAudioLanguage            = jObjectProduct.getString(TOKEN.audioLanguage.toString());

        // categoryId is an int here, while parserStoreCategoryList, parserProductAllList and
        // parserOspSearchList read the same key as text.
        product.mCategoryId               = jObjectProduct.getInt(TOKEN.categoryId.toString());

        product.mDisclaimerConfirmYn      = jObjectProduct.getString(TOKEN.disclaimerConfirmYn.toString());
        product.mDisclaimerConfirmMessage = jObjectProduct.getString(TOKEN.disclaimerConfirmMessage.toString());

        //formatList
        JSONArray jArrayformatList = jObjectProduct.getJSONArray(TOKEN.formatList.toString());
        // Formats and then pricing options are required arrays. Each element goes through its
        // shared helper and is added in order.
        for(int j =0; j<jArrayformatList.length(); j++) {
            JSONObject jObjectformatList = jArrayformatList.getJSONObject(j);
            product.mFormatList.add(parserFormatList(jObjectformatList, false));
        }

        //pricingTypeList
        JSONArray jApricingTypeList = jObjectProduct.getJSONArray(TOKEN.pricingTypeList.toString());
        for(int j=0; j<jApricingTypeList.length(); j++) {
            JSONObject pricingTypeListJObject = jApricingTypeList.getJSONObject(j);
            product.mPricingTypeList.add(parserPricingTypeList(pricingTypeListJObject, false));
        }

        // Captions are handled as in parserContentsList. A missing array sets mCaptionLanguageList
        // to null, and mSubTitles then stays as empty text.
        product.mSubTitles = "";
        //captionLanguageList
        try {
            JSONArray captionLanguageListJArr = jObjectProduct.getJSONArray(TOKEN.captionLanguageList.toString());
            for(int j =0; j<captionLanguageListJArr.length(); j++) {
                JSONObject captionLanguageListJObject = captionLanguageListJArr.getJSONObject(j);
                product.mCaptionLanguageList.add(parserCaptionLanguageList(captionLanguageListJObject, false));
                String tempCaption = product.mCaptionLanguageList.get(j).mCaptionLanguage;
                if (tempCaption != null && !tempCaption.equals("")) {
                    if (product.mSubTitles.equals("")) {
                        product.mSubTitles = tempCaption;
                    } else {
                        product.mSubTitles = product.mSubTitles + ","+tempCaption;
                    }
                }
            }
        } catch (Exception e) {
            product.mCaptionLanguageList = null;
        }
        return product;
    }

    /**
     * Parses the EULA response. On resultCode 0 it adds the description, URL and version;
     * otherwise only the three envelope fields are set.
     */
    public static CommonStructure.MediaHubEula parserMediaHubEula(String _json) throws JSONException {
        CommonStructure.MediaHubEula regionsStoreUrl = new CommonStructure.MediaHubEula();

        JSONObject jObject = new JSONObject(_json);//전체 데이터

        regionsStoreUrl.mResultCode             = jObject.getInt    (TOKEN.resultCode.toString());
        regionsStoreUrl.mClientMessage          = jObject.getString (TOKEN.clientMessage.toString());
        regionsStoreUrl.mClientMessageDetail    = jObject.getString (TOKEN.clientMessageDetail.toString());

        if(regionsStoreUrl.mResultCode == 0) {
            showServerData(_json, "parserMediaHubEula");
            regionsStoreUrl.mEulaDescription        = jObject.getString (TOKEN.eulaDescription.toString());
            regionsStoreUrl.mEulaURL                = jObject.getString (TOKEN.eulaURL.toString());
            regionsStoreUrl.mEulaVersion            = jObject.getString (TOKEN.eulaVersion.toString());
        } else {
            showServerErrorData(_json, "parserMediaHubEula");
        }
        return regionsStoreUrl;
    }

    /**
     * Reads the account's regional settings: country, currency unit, symbol and position, shop
     * time zone, device status, previous user id and locale. currencyPosition is the only int in
     * this payload.
     */
    public static CommonStructure.MediaHubDataInfo parserMediaHubDataInfo(String _json) throws JSONException {
    	CommonStructure.MediaHubDataInfo regionsStoreUrl = new CommonStructure.MediaHubDataInfo();

        JSONObject jObject = new JSONObject(_json);//전체 데이터

        regionsStoreUrl.mResultCode             = jObject.getInt    (TOKEN.resultCode.toString());
        regionsStoreUrl.mClientMessage          = jObject.getString (TOKEN.clientMessage.toString());
        regionsStoreUrl.mClientMessageDetail    = jObject.getString (TOKEN.clientMessageDetail.toString());

        if(regionsStoreUrl.mResultCode == 0) {
            showServerData(_json, "parserMediaHubDataInfo");
            regionsStoreUrl.mCountryCode        = jObject.getString (TOKEN.countryCode.toString());
            regionsStoreUrl.mCurrencyUnit       = jObject.getString (TOKEN.currencyUnit.toString());
            regionsStoreUrl.mCurrencySymbol     = jObject.getString (TOKEN.currencySymbol.toString());
            regionsStoreUrl.mCurrencyPosition   = jObject.getInt    (TOKEN.currencyPosition.toString());
            regionsStoreUrl.mShopTimeZone       = jObject.getString (TOKEN.shopTimeZone.toString());
            regionsStoreUrl.mDeviceStatus       = jObject.getString (TOKEN.deviceStatus.toString());
            regionsStoreUrl.mDeviceOldUserId    = jObject.getString (TOKEN.deviceOldUserId.toString());
            regionsStoreUrl.mLocale             = jObject.getString (TOKEN.locale.toString());
        } else {
            showServerErrorData(_json, "parserMediaHubDataInfo");
        }
        return regionsStoreUrl;
    }

    /**
     * Wraps one languageCode string. It is called once for each element of the store response's
     * list array.
     */
    private static CommonStructure.LanguageList languageCodeArr(JSONObject languageCodeJObject) throws JSONException {
    	CommonStructure.LanguageList languageCodeList = new CommonStructure.LanguageList();

        //=== languageList
        languageCodeList.mLanguageCode = languageCodeJObject.getString(TOKEN.languageCode.toString());

        return languageCodeList;
    }

    // Store의 Category별 Contents List 검색
    public static CommonStructure.StoreList parserStoreList(Context _context, String _json, boolean _isMain, boolean _isLoadCaching) throws JSONException {
        // Parses one category's content page. _isMain together with _context decides whether the
        // raw body is saved through Utils. _isLoadCaching turns off logging of a successful body
        // and is also passed down to the item parsers.
        CommonStructure.StoreList storeList = new CommonStructure.StoreList();

        JSONObject jObjectTotal = new JSONObject(_json);

        storeList.mResultCode           = jObjectTotal.getInt    (TOKEN.resultCode.toString());
        storeList.mClientMessage        = jObjectTotal.getString (TOKEN.clientMessage.toString());
        storeList.mClientMessageDetail  = jObjectTotal.getString (TOKEN.clientMessageDetail.toString());

        if(storeList.mResultCode == 0) {
            // A successful body is logged only when _isLoadCaching is false. An error body is
            // logged either way.
            if (_isLoadCaching == false) {
                showServerData(_json, "parserStoreList");
            }

            // Main Category의 List Data인 경우 캐시 데이터로 저장한다.
            if (_isMain == true && _context != null) {
                // The whole unparsed body is stored under the main_caching_data key before
                // listTitle and the list are read, so the text is saved even if a later read in
                // this call throws. A null context skips the save instead of failing.
                Utils.insertVideoHubData(_context, "main_caching_data", _json);
            }

            // totalCount, startNum and endNum are copied as sent and are not checked against the
            // number of items that follow.
            storeList.mListTitle           = jObjectTotal.getString (TOKEN.listTitle.toString());
            storeList.mTotalCount          = jObjectTotal.getInt    (TOKEN.totalCount.toString());
            storeList.mStartNum            = jObjectTotal.getInt    (TOKEN.startNum.toString());
            storeList.mEndNum              = jObjectTotal.getInt    (TOKEN.endNum.toString());


            //====

            JSONArray contentsListJArr = jObjectTotal.getJSONArray(TOKEN.list.toString());

            // Each content item must parse completely. One bad item throws, and no StoreList is
            // returned.
            for (int i = 0; i < contentsListJArr.length(); i++) {
                JSONObject contentsListJObject = contentsListJArr.getJSONObject(i);
                storeList.mContentsList.add(parserContentsList(contentsListJObject, _isLoadCaching));
            }

            //====
            try {
                // Notices are optional. A missing noticeList key, or a failure in any notice, sets
                // mNoticeList to null and drops notices already added, so consumers must handle
                // null as well as empty.
                JSONArray noticeListJArr = jObjectTotal.getJSONArray(TOKEN.noticeList.toString());

                for (int i = 0; i < noticeListJArr.length(); i++) {
                    JSONObject noticeListJObject = noticeListJArr.getJSONObject(i);
                    storeList.mNoticeList.add(parserNoticeList(noticeListJObject, _isLoadCaching));
                }
            } catch (Exception e) {
                storeList.mNoticeList = null;
            }

        } else {
            showServerErrorData(_json, "parserStoreList");
        }
        return storeList;
    }

    /**
     * Builds a banner entry, with productId read as text. captionLanguageList is required here,
     * and unlike the product parsers its languages are not joined into a subtitle string.
     */
    private static CommonStructure.BannerProduct BannerProductList(JSONObject contentsListJObject, boolean bLoadCaching) throws JSONException {
    	CommonStructure.BannerProduct productList = new CommonStructure.BannerProduct();

        productList.mProductId        = contentsListJObject.getString(TOKEN.productId.toString());
        productList.mProductTypeCode  = contentsListJObject.getString(TOKEN.productTypeCode.toString());
        productList.mProductType      = contentsListJObject.getString(TOKEN.productType.toString());
        productList.mProductTitle     = contentsListJObject.getString(TOKEN.productTitle.toString());
        productList.mImgUrl 	      = contentsListJObject.getString(TOKEN.imgUrl.toString());
        productList.mLargePosterUrl   = contentsListJObject.getString(TOKEN.largePosterUrl.toString());
        productList.mLandscapeImageUrl = contentsListJObject.getString(TOKEN.landscapeImageUrl.toString());
        productList.mLandscapeImageUrl2 = contentsListJObject.getString(TOKEN.landscapeImageUrl2.toString());
        productList.mGenre     		  = contentsListJObject.getString(TOKEN.genre.toString());
        productList.mMpaaRating	      = contentsListJObject.getString(TOKEN.mpaaRating.toString());
        productList.mRatingImageUrl   = contentsListJObject.getString(TOKEN.ratingImageUrl.toString());

        productList.mReleaseDate 	  = contentsListJObject.getString(TOKEN.releaseDate.toString());

        productList.mAudioLanguage    = contentsListJObject.getString(TOKEN.audioLanguage.toString());
        
        JSONArray captionLanguageListJArr = contentsListJObject.getJSONArray(TOKEN.captionLanguageList.toString());
        
        for(int k =0; k<captionLanguageListJArr.length(); k++) {
            JSONObject captionLanguageListJObject = captionLanguageListJArr.getJSONObject(k);
            productList.mCaptionLanguageList.add(parserCaptionLanguageList(captionLanguageListJObject, bLoadCaching));
        }

        
        return productList;
    } 

    /**
     * Parses the help text response: the envelope, plus helpDescription when resultCode is 0.
     */
    public static CommonStructure.HelpMessage parserHelpMessage(String _json)  throws JSONException {
    	CommonStructure.HelpMessage helpMessage = new CommonStructure.HelpMessage();

         JSONObject jObjectTotal = new JSONObject(_json);

         helpMessage.mResultCode  = jObjectTotal.getInt(TOKEN.resultCode.toString());
         helpMessage.mClientMessage  = jObjectTotal.getString(TOKEN.clientMessage.toString());
         helpMessage.mClientMessageDetail  = jObjectTotal.getString(TOKEN.clientMessageDetail.toString());

         if(helpMessage.mResultCode == 0) {
             showServerData(_json, "parserHelpMessage");
             helpMessage.mHelpDescription  = jObjectTotal.getString(TOKEN.helpDescription.toString());
         } else {
             showServerErrorData(_json, "parserHelpMessage");
         }

        return helpMessage;
    }

    /**
     * Parses the category list: paging counters and one CategoryList for each element of list.
     */
    public static CommonStructure.StoreCategory parserStoreCategory(String _json)  throws JSONException {
    	CommonStructure.StoreCategory storeCategory = new CommonStructure.StoreCategory();

        JSONObject jObjectTotal = new JSONObject(_json);

        storeCategory.mResultCode  = jObjectTotal.getInt(TOKEN.resultCode.toString());
        storeCategory.mClientMessage  = jObjectTotal.getString(TOKEN.clientMessage.toString());
        storeCategory.mClientMessageDetail  = jObjectTotal.getString(TOKEN.clientMessageDetail.toString());

        if(storeCategory.mResultCode == 0) {
            showServerData(_json, "parserStoreCategory");
            storeCategory.mTotalCount  = jObjectTotal.getInt(TOKEN.totalCount.toString());
            storeCategory.mStartNum  = jObjectTotal.getInt(TOKEN.startNum.toString());
            storeCategory.mEndNum  = jObjectTotal.getInt(TOKEN.endNum.toString());


            //====

            JSONArray categoryListJArr = jObjectTotal.getJSONArray(TOKEN.list.toString());

            for (int i = 0; i < categoryListJArr.length(); i++) {
                JSONObject categoryListJObject = categoryListJArr.getJSONObject(i);

                storeCategory.mCategoryList.add(parserStoreCategoryList(categoryListJObject));
            }
        } else {
            showServerErrorData(_json, "parserStoreCategory");
        }

        return storeCategory;
    }

    /**
     * Reads one category, and every key is required. categoryId is kept as text and
     * focusedProductId must be an int.
     */
    private static CommonStructure.CategoryList parserStoreCategoryList(JSONObject contentsListJObject) throws JSONException {
    	CommonStructure.CategoryList productList = new CommonStructure.CategoryList();

        productList.mCategoryId             = contentsListJObject.getString(TOKEN.categoryId.toString());
        productList.mCategoryName           = contentsListJObject.getString(TOKEN.categoryName.toString());
        productList.mCategoryType           = contentsListJObject.getString(TOKEN.categoryType.toString());
        productList.mCategoryImageUrl       = contentsListJObject.getString(TOKEN.categoryImageUrl.toString());

        productList.mFocusedYn              = contentsListJObject.getString(TOKEN.focusedYn.toString());
        productList.mFocusedProductId       =  contentsListJObject.getInt(TOKEN.focusedProductId.toString());

        return productList;
    }

    /**
     * Parses product detail. On success four parts are required: purchaseData, product,
     * relevantProductList and the hdSupportDevices array. Each goes to its helper in that order,
     * so the first missing part throws and the rest are not read.
     */
    public static CommonStructure.ProductInfo parserProductInfo(String _json)  throws JSONException {
    	CommonStructure.ProductInfo productInfo = new CommonStructure.ProductInfo();

        JSONObject jObject = new JSONObject(_json);//전체 데이터
        productInfo.mResultCode          = jObject.getInt      (TOKEN.resultCode.toString());
        productInfo.mClientMessage       = jObject.getString   (TOKEN.clientMessage.toString());
        productInfo.mClientMessageDetail = jObject.getString   (TOKEN.clientMessageDetail.toString());

        if(productInfo.mResultCode == 0) {
            showServerData(_json, "parserProductInfo");

            // purchaseData must be a JSON object. If the key holds JSON null, getJSONObject throws
            // instead of returning an empty record.
            JSONObject purchaseDataJObject = jObject.getJSONObject(TOKEN.purchaseData.toString());
            productInfo.mPurchaseData = parserPurchaseData(purchaseDataJObject);

            JSONObject productJObject = jObject.getJSONObject(TOKEN.product.toString());
            productInfo.mProduct      = parserProduct(productJObject);

            JSONObject relevantProductListJObject  = jObject.getJSONObject(TOKEN.relevantProductList.toString());
            productInfo.mRelevantProductList = parserRelevantProductList(relevantProductListJObject);


            JSONArray HDSupportDevicesJObjectJArr = jObject.getJSONArray(TOKEN.hdSupportDevices.toString());

            // HD device entries are added in order, and an empty array adds none.
            for (int i = 0; i < HDSupportDevicesJObjectJArr.length(); i++) {
                JSONObject HDDeviceListJObject = HDSupportDevicesJObjectJArr.getJSONObject(i);
                productInfo.mHDSupportDevices.add(parserHDSupportDevices(HDDeviceListJObject));
            }

        } else {
            showServerErrorData(_json, "parserProductInfo");
        }

        return productInfo;
    }
    
    /**
     * Parses the all-categories view: categoryCount and one ProductAllList for each element of
     * list. A successful body is not logged here; only non-zero result codes reach the error log.
     */
    public static CommonStructure.ProductAllInfo parserProductAllInfo(String _json) throws JSONException {
    	CommonStructure.ProductAllInfo productAllInfo = new CommonStructure.ProductAllInfo();

        JSONObject jObjectTotal = new JSONObject(_json); // whole data
        productAllInfo.mResultCode = jObjectTotal.getInt(TOKEN.resultCode.toString());
        productAllInfo.mClientMessage = jObjectTotal.getString (TOKEN.clientMessage.toString());
        productAllInfo.mClientMessageDetail = jObjectTotal.getString (TOKEN.clientMessageDetail.toString());

        if (productAllInfo.mResultCode == 0) {
        	productAllInfo.mCategoryCount = jObjectTotal.getInt(TOKEN.categoryCount.toString());

            JSONArray productAllListJArr = jObjectTotal.getJSONArray(TOKEN.list.toString());

            for (int i = 0; i < productAllListJArr.length(); i++) {
                JSONObject productAllJObject = productAllListJArr.getJSONObject(i);
                productAllInfo.mProductAllList.add(parserProductAllList(productAllJObject));
            }

        } else {
            showServerErrorData(_json, "parserProductAllInfo");
        }

        return productAllInfo;
    }
    
    /**
     * Reads one category with its products. The products go through parserContentsList with
     * bLoadCaching true, so they follow the full catalogue item rules: optional captions, and
     * required pricing and format arrays.
     */
    private static CommonStructure.ProductAllList parserProductAllList(JSONObject jProductAll) throws JSONException {
    	CommonStructure.ProductAllList productAllList = new CommonStructure.ProductAllList();

    	productAllList.mCategoryId = jProductAll.getString(TOKEN.categoryId.toString());
    	productAllList.mCategoryName = jProductAll.getString(TOKEN.categoryName.toString());
    	productAllList.mCategoryType = jProductAll.getString(TOKEN.categoryType.toString());
    	productAllList.mProductTypeCode = jProductAll.getString(TOKEN.productTypeCode.toString());
    	productAllList.mCategoryImageUrl = jProductAll.getString(TOKEN.categoryImageUrl.toString());
    	productAllList.mFocusedYn = jProductAll.getString(TOKEN.focusedYn.toString());
    	productAllList.mFocusedProductId = jProductAll.getInt(TOKEN.focusedProductId.toString());

    	JSONArray productListJArr = jProductAll.getJSONArray(TOKEN.productList.toString());
        for (int i = 0; i < productListJArr.length(); i++) {
           JSONObject productAllJObject = productListJArr.getJSONObject(i);
           productAllList.mProductList.add(parserContentsList(productAllJObject, true));
        }

        return productAllList;
    }
 
    /**
     * Parses search results into a StoreList, reusing the store list container but filling
     * mContentsList through parserOspSearchList. listTitle and mNoticeList are not set by this
     * method.
     */
    public static CommonStructure.StoreList parserOspSearch(Context _context, String _json)  throws JSONException {
    	CommonStructure.StoreList ospSearch = new CommonStructure.StoreList();

        JSONObject jObjectTotal = new JSONObject(_json);

        ospSearch.mResultCode  = jObjectTotal.getInt(TOKEN.resultCode.toString());
        ospSearch.mClientMessage  = jObjectTotal.getString(TOKEN.clientMessage.toString());
        ospSearch.mClientMessageDetail  = jObjectTotal.getString(TOKEN.clientMessageDetail.toString());

        if(ospSearch.mResultCode == 0) {
            showServerData(_json, "parserOspSearch");
            ospSearch.mTotalCount  = jObjectTotal.getInt(TOKEN.totalCount.toString());
            ospSearch.mStartNum            = jObjectTotal.getInt    (TOKEN.startNum.toString());
            ospSearch.mEndNum              = jObjectTotal.getInt    (TOKEN.endNum.toString());


            //====

            JSONArray ospSearchListJArr = jObjectTotal.getJSONArray(TOKEN.list.toString());

            for (int i = 0; i < ospSearchListJArr.length(); i++) {
                JSONObject ospSearchListJObject = ospSearchListJArr.getJSONObject(i);

                ospSearch.mContentsList.add(parserOspSearchList(ospSearchListJObject));

            }
        } else {
            showServerErrorData(_json, "parserOspSearch");
        }

        return ospSearch;
    }

    /**
     * Builds a search hit as a lighter ContentsList with iconUrl, a text categoryId and a required
     * formatList. Pricing and caption lists are not read, so they keep whatever the new
     * ContentsList holds.
     */
    private static CommonStructure.ContentsList parserOspSearchList(JSONObject ospSearchListSubJObject) throws JSONException {
    	CommonStructure.ContentsList ospSearchList = new CommonStructure.ContentsList();

        ospSearchList.mProductId         =  ospSearchListSubJObject.getInt(TOKEN.productId.toString());
        ospSearchList.mProductTitle      = ospSearchListSubJObject.getString(TOKEN.productTitle.toString());
        ospSearchList.mReleaseDate       = ospSearchListSubJObject.getString(TOKEN.releaseDate.toString());
        ospSearchList.mThumbnailUrl      = ospSearchListSubJObject.getString(TOKEN.thumbnailUrl.toString());
        ospSearchList.mIconUrl           = ospSearchListSubJObject.getString(TOKEN.iconUrl.toString());
        ospSearchList.mGenre             = ospSearchListSubJObject.getString(TOKEN.genre.toString());
        ospSearchList.mActor             = ospSearchListSubJObject.getString(TOKEN.actor.toString());
        ospSearchList.mDirector          = ospSearchListSubJObject.getString(TOKEN.director.toString());
        ospSearchList.mMpaaRating        = ospSearchListSubJObject.getString(TOKEN.mpaaRating.toString());
        ospSearchList.mRatingImageUrl    = ospSearchListSubJObject.getString(TOKEN.ratingImageUrl.toString());
        ospSearchList.mHdmiYn            = ospSearchListSubJObject.getString(TOKEN.hdmiYn.toString());
        ospSearchList.mCategoryId        = ospSearchListSubJObject.getString(TOKEN.categoryId.toString());
        ospSearchList.mWfdYn             = ospSearchListSubJObject.getString(TOKEN.wfdYn.toString());
        ospSearchList.mProductType       = ospSearchListSubJObject.getString(TOKEN.productType.toString());
        ospSearchList.mTrailerUrl         = ospSearchListSubJObject.getString(TOKEN.trailerUrl.toString());

        JSONArray formatListJArr = ospSearchListSubJObject.getJSONArray(TOKEN.formatList.toString());
        for(int j =0; j<formatListJArr.length(); j++) {
            JSONObject formatListJObject = formatListJArr.getJSONObject(j);
            ospSearchList.mFormatList.add(parserFormatList(formatListJObject, false));
        }


        return ospSearchList;
    }

    /**
     * Reads the purchase block of product detail. orderId and orderItemId are longs, rentDays is
     * an int, and dueDate stays as unconverted text.
     */
    private static CommonStructure.PurchaseData parserPurchaseData(JSONObject purchaseDataSubJObject) throws JSONException {
        CommonStructure.PurchaseData purchaseData = new CommonStructure.PurchaseData();


        purchaseData.mOrderId = purchaseDataSubJObject.getLong(TOKEN.orderId.toString());
        purchaseData.mOrderItemId = purchaseDataSubJObject.getLong(TOKEN.orderItemId.toString());
        purchaseData.mPricingTypeCode = purchaseDataSubJObject.getString(TOKEN.pricingTypeCode.toString());
        purchaseData.mDueDate = purchaseDataSubJObject.getString(TOKEN.dueDate.toString());
        purchaseData.mRentDays = purchaseDataSubJObject.getInt(TOKEN.rentDays.toString());

        return purchaseData;
    }

    /**
     * Parses a purchase result. Every payload key is required on success, including the list of
     * payment lines.
     */
    public static CommonStructure.ProductPurchaseRequest parserProductPurchaseRequest(String _json)  throws JSONException {
    	CommonStructure.ProductPurchaseRequest productPurchaseRequest = new CommonStructure.ProductPurchaseRequest();

        JSONObject jObject = new JSONObject(_json);//전체 데이터

        productPurchaseRequest.mResultCode          = jObject.getInt    (TOKEN.resultCode.toString());
        productPurchaseRequest.mClientMessage       = jObject.getString (TOKEN.clientMessage.toString());
        productPurchaseRequest.mClientMessageDetail = jObject.getString (TOKEN.clientMessageDetail.toString());

        if(productPurchaseRequest.mResultCode == 0) {
            showServerData(_json, "parserProductPurchaseRequest");
            productPurchaseRequest.mOrderId                 = jObject.getLong   (TOKEN.orderId.toString());
            productPurchaseRequest.mOrderItemId             = jObject.getLong   (TOKEN.orderItemId.toString());
            productPurchaseRequest.mOrderStatus             = jObject.getString (TOKEN.orderStatus.toString());
            productPurchaseRequest.mProductId               = jObject.getInt    (TOKEN.productId.toString());
            productPurchaseRequest.mPricingTypeCode         = jObject.getString (TOKEN.pricingTypeCode.toString());

            // purchaseDate is read twice. The raw text goes to mPurchaseDateGMT, and the value
            // returned by Utils.getCurrentTimeZoneTime goes to mPurchaseDate, so both forms are
            // kept.
            productPurchaseRequest.mPurchaseDateGMT         = jObject.getString (TOKEN.purchaseDate.toString());
            productPurchaseRequest.mPurchaseDate            = Utils.getCurrentTimeZoneTime(jObject.getString (TOKEN.purchaseDate.toString()));
            // The amounts are read as doubles, so an integral 1200 from the server comes back as
            // 1200.0.
            productPurchaseRequest.mNetPrice                = jObject.getDouble (TOKEN.netPrice.toString());
            productPurchaseRequest.mTaxPrice                = jObject.getDouble (TOKEN.taxPrice.toString());
            productPurchaseRequest.mGrossPrice              = jObject.getDouble (TOKEN.grossPrice.toString());
            productPurchaseRequest.mCostAmount              = jObject.getDouble (TOKEN.costAmount.toString());
            productPurchaseRequest.mAdditionalCostSeq       = jObject.getDouble (TOKEN.additionalCostSeq.toString());
            productPurchaseRequest.mDueDate                 = jObject.getString (TOKEN.dueDate.toString());
            productPurchaseRequest.mMessage                 = jObject.getString (TOKEN.message.toString());

            // Each payment line becomes a ProductPurchaseList holding the method, amount and card
            // number.
            JSONArray productPurchaseListJArr = jObject.getJSONArray(TOKEN.list.toString());
            for (int i = 0; i < productPurchaseListJArr.length(); i++) {
                JSONObject productPurchaseListJObject = productPurchaseListJArr.getJSONObject(i);
                productPurchaseRequest.mProductPurchaseList.add(parserProductPurchaseList(productPurchaseListJObject));
            }
        } else {
            showServerErrorData(_json, "parserProductPurchaseRequest");
        }

        return productPurchaseRequest;
    }

    /**
     * Reads one payment line. paymentAmount is a double, and the other two keys are kept as text.
     */
    private static CommonStructure.ProductPurchaseList parserProductPurchaseList(JSONObject productPurchaseListJObject) throws JSONException {
    	CommonStructure.ProductPurchaseList productPurchaseList = new CommonStructure.ProductPurchaseList();

        productPurchaseList.mPaymentMethod          = productPurchaseListJObject.getString  (TOKEN.paymentMethod.toString());
        productPurchaseList.mPaymentAmount          = productPurchaseListJObject.getDouble  (TOKEN.paymentAmount.toString());
        productPurchaseList.mCardNumber             = productPurchaseListJObject.getString  (TOKEN.cardNumber.toString());

        return productPurchaseList;
    }

    /**
     * Parses the download location response. fileSize is required here and read as a long, unlike
     * the optional fileSize in parserFormatList, which falls back to 0.
     */
    public static CommonStructure.ProductDownloadUrl parserProductDownloadUrl(String _json)  throws JSONException {
    	CommonStructure.ProductDownloadUrl productDownloadUrl = new CommonStructure.ProductDownloadUrl();

        JSONObject jObject = new JSONObject(_json);//전체 데이터

        productDownloadUrl.mResultCode          = jObject.getInt    (TOKEN.resultCode.toString());
        productDownloadUrl.mClientMessage       = jObject.getString (TOKEN.clientMessage.toString());
        productDownloadUrl.mClientMessageDetail = jObject.getString (TOKEN.clientMessageDetail.toString());

        if(productDownloadUrl.mResultCode == 0) {
            showServerData(_json, "parserProductDownloadUrl");
            productDownloadUrl.mContentId           = jObject.getString   (TOKEN.contentId.toString());
            productDownloadUrl.mDownloadURL         = jObject.getString   (TOKEN.downloadURL.toString());
            productDownloadUrl.mIndexURL            = jObject.getString   (TOKEN.indexURL.toString());
            productDownloadUrl.mCaptionUrl          = jObject.getString   (TOKEN.captionUrl.toString());
            productDownloadUrl.mFileSize            = jObject.getLong  (TOKEN.fileSize.toString());

        } else {
            showServerErrorData(_json, "parserProductDownloadUrl");
        }

        return productDownloadUrl;
    }

    /**
     * Parses the sign-in result. On success the coupon issue and coupon notice arrays are read
     * first, then the user and device fields, then hdSupportDevices. Each array is required, even
     * when empty.
     */
    public static CommonStructure.SignInResult parserSignInResult(String _json)  throws JSONException {
        CommonStructure.SignInResult signInResult = new CommonStructure.SignInResult();

        JSONObject jObject = new JSONObject(_json);//전체 데이터

        signInResult.mResultCode          = jObject.getInt    (TOKEN.resultCode.toString());
        signInResult.mClientMessage       = jObject.getString (TOKEN.clientMessage.toString());
        signInResult.mClientMessageDetail = jObject.getString (TOKEN.clientMessageDetail.toString());

        if(signInResult.mResultCode == 0) {
            showServerData(_json, "parserSignInResult");

            JSONArray couponIssueMessagesJArr = jObject.getJSONArray(TOKEN.couponIssueMessages.toString());
            for (int i = 0; i < couponIssueMessagesJArr.length(); i++) {
                JSONObject couponIssueMessagesJObject = couponIssueMessagesJArr.getJSONObject(i);
                signInResult.mCouponIssueMessages.add(parserCouponIssueMessages(couponIssueMessagesJObject));
            }

            JSONArray couponNoticeMessagesJArr = jObject.getJSONArray(TOKEN.couponNoticeMessages.toString());
            for (int i = 0; i < couponNoticeMessagesJArr.length(); i++) {
                JSONObject couponNoticeMessagesJObject = couponNoticeMessagesJArr.getJSONObject(i);
                signInResult.mCouponNoticeMessages.add(parserCouponNoticeMessages(couponNoticeMessagesJObject));
            }

            signInResult.mUserId                = jObject.getString (TOKEN.userId.toString());

            // blackListCheck, deviceRegistResult and ratingLevel are ints, while hdAvailableDevice
            // is kept as text.
            signInResult.mBlackListCheck        = jObject.getInt(TOKEN.blackListCheck.toString());
            signInResult.mDeviceRegistResult    = jObject.getInt(TOKEN.deviceRegistResult.toString());
            signInResult.mHdAvailableDevice     = jObject.getString(TOKEN.hdAvailableDevice.toString());
            signInResult.mRatingLevel           = jObject.getInt(TOKEN.ratingLevel.toString());


            JSONArray HDSupportDevicesJObjectJArr = jObject.getJSONArray(TOKEN.hdSupportDevices.toString());
            for (int i = 0; i < HDSupportDevicesJObjectJArr.length(); i++) {
                JSONObject HDDeviceListJObject = HDSupportDevicesJObjectJArr.getJSONObject(i);
                signInResult.mHDSupportDevices.add(parserHDSupportDevices(HDDeviceListJObject));
            }

        } else {
            showServerErrorData(_json, "parserSignInResult");
        }

        return signInResult;
    } 
    
    /**
     * Wraps one coupon notice string. Sign-in and notification parsing both use it.
     */
    private static CommonStructure.CouponNoticeMessages parserCouponNoticeMessages(JSONObject couponNoticeMessagesJObject) throws JSONException {
    	CommonStructure.CouponNoticeMessages couponNoticeMessages = new CommonStructure.CouponNoticeMessages();

        couponNoticeMessages.mCouponNoticeMessage          = couponNoticeMessagesJObject.getString  (TOKEN.couponNoticeMessage.toString());

        return couponNoticeMessages;
    }

    /**
     * Reads one coupon issue message with its transaction type and an int availableCount. Sign-in,
     * device registration and notification parsing all use it.
     */
    private static CommonStructure.CouponIssueMessages parserCouponIssueMessages(JSONObject couponIssueMessagesJObject) throws JSONException {
    	CommonStructure.CouponIssueMessages couponIssueMessages = new CommonStructure.CouponIssueMessages();

        couponIssueMessages.mCouponIssueMessage          = couponIssueMessagesJObject.getString  (TOKEN.couponIssueMessage.toString());
        couponIssueMessages.mTransactionType          = couponIssueMessagesJObject.getString  (TOKEN.transactionType.toString());
        couponIssueMessages.mAvailableCount          = couponIssueMessagesJObject.getInt  (TOKEN.availableCount.toString());

        return couponIssueMessages;
    }
    
    /**
     * Reads one HD-capable device, and all three string keys are required. Product detail, sign-in
     * and device removal all use it.
     */
    private static CommonStructure.HDSupportDevices parserHDSupportDevices(JSONObject hDSupportDevicesJObject) throws JSONException {
    	CommonStructure.HDSupportDevices hdSupportDevices = new CommonStructure.HDSupportDevices();

         hdSupportDevices.mDeviceNickname      =  hDSupportDevicesJObject.getString  (TOKEN.deviceNickname.toString());
         hdSupportDevices.mDeviceId            =  hDSupportDevicesJObject.getString  (TOKEN.deviceId.toString());
         hdSupportDevices.mTzSupportYn         =  hDSupportDevicesJObject.getString  (TOKEN.tzSupportYn.toString());

        return hdSupportDevices;
    }

    /**
     * Parses the new-episode feed: paging counters and a list of entries, each read by
     * parserNewEpisodeList.
     */
    public static CommonStructure.NewEpisode parserNewEpisode(String _json)  throws JSONException {
    	CommonStructure.NewEpisode newEpisode = new CommonStructure.NewEpisode();

        JSONObject jObject = new JSONObject(_json);
        newEpisode.mResultCode          = jObject.getInt    (TOKEN.resultCode.toString());
        newEpisode.mClientMessage       = jObject.getString (TOKEN.clientMessage.toString());
        newEpisode.mClientMessageDetail = jObject.getString (TOKEN.clientMessageDetail.toString());

        if(newEpisode.mResultCode == 0) {
            showServerData(_json, "parserNewEpisode");
            newEpisode.mTotalCount          = jObject.getInt    (TOKEN.totalCount.toString());
            newEpisode.mStartNum            = jObject.getInt    (TOKEN.startNum.toString());
            newEpisode.mEndNum              = jObject.getInt    (TOKEN.endNum.toString());

            JSONArray newEpisodeListJObjectJArr = jObject.getJSONArray(TOKEN.list.toString());
            for (int i = 0; i < newEpisodeListJObjectJArr.length(); i++) {
                JSONObject newEpisodeListJObject = newEpisodeListJObjectJArr.getJSONObject(i);
                newEpisode.mNewEpisodeList.add(parserNewEpisodeList(newEpisodeListJObject));
            }
        } else {
            showServerErrorData(_json, "parserNewEpisode");
        }

        return newEpisode;
    }

    /**
     * Reads one entry with its int newEpCnt. parserGetNotification reuses it.
     */
    private static CommonStructure.NewEpisodeList parserNewEpisodeList(JSONObject newEpisodeListJObject) throws JSONException {
    	CommonStructure.NewEpisodeList newEpisodeList = new CommonStructure.NewEpisodeList();

        newEpisodeList.mProductId               = newEpisodeListJObject.getInt  (TOKEN.productId.toString());
        newEpisodeList.mProductTitle            = newEpisodeListJObject.getString   (TOKEN.productTitle.toString());
        newEpisodeList.mThumbnailUrl            = newEpisodeListJObject.getString   (TOKEN.thumbnailUrl.toString());
        newEpisodeList.mNewEpCnt                 = newEpisodeListJObject.getInt (TOKEN.newEpCnt.toString());

        return newEpisodeList;
    }

    /**
     * Parses the user's registered payment methods. Each element of list becomes a
     * PaymentMethodsList.
     */
    public static CommonStructure.PaymentMethod parserPaymentMethod(String _json)  throws JSONException {
    	CommonStructure.PaymentMethod paymentMethod = new CommonStructure.PaymentMethod();

        JSONObject jObject = new JSONObject(_json);
        paymentMethod.mResultCode               = jObject.getInt    (TOKEN.resultCode.toString());
        paymentMethod.mClientMessage            = jObject.getString (TOKEN.clientMessage.toString());
        paymentMethod.mClientMessageDetail      = jObject.getString (TOKEN.clientMessageDetail.toString());

        if(paymentMethod.mResultCode == 0) {
            showServerData(_json, "parserPaymentMethod");
            paymentMethod.mTotalCount               = jObject.getInt    (TOKEN.totalCount.toString());
            paymentMethod.mStartNum                 = jObject.getInt    (TOKEN.startNum.toString());
            paymentMethod.mEndNum                   = jObject.getInt    (TOKEN.endNum.toString());

            JSONArray userRegisteredPaymentListJArr = jObject.getJSONArray(TOKEN.list.toString());
            for (int i = 0; i < userRegisteredPaymentListJArr.length(); i++) {
                JSONObject newEpisodeListJObject = userRegisteredPaymentListJArr.getJSONObject(i);
                paymentMethod.mPaymentMethodsList.add(parserPaymentMethodsList(newEpisodeListJObject));
            }
        } else {
            showServerErrorData(_json, "parserPaymentMethod");
        }

        return paymentMethod;
    }

    /**
     * Reads one registered payment method. userPaymentMethodId is a long; availableMethodYn and
     * minAmount are ints; balance is a double. promotionId is read as text, unlike the int read in
     * parserPricingTypeList.
     */
    private static CommonStructure.PaymentMethodsList parserPaymentMethodsList(JSONObject PaymentMethodsListJObject)  throws JSONException {
    	CommonStructure.PaymentMethodsList paymentMethodsList = new CommonStructure.PaymentMethodsList();

        paymentMethodsList.mUserPaymentMethodId      = PaymentMethodsListJObject.getLong  (TOKEN.userPaymentMethodId.toString());
        paymentMethodsList.mPaymentMethod            = PaymentMethodsListJObject.getString    (TOKEN.paymentMethod.toString());
        paymentMethodsList.mAvailableMethodYn        = PaymentMethodsListJObject.getInt (TOKEN.availableMethodYn.toString());
        paymentMethodsList.mImageUrl                 = PaymentMethodsListJObject.getString   (TOKEN.imageUrl.toString());
        paymentMethodsList.mCardTypeCode             = PaymentMethodsListJObject.getString  (TOKEN.cardTypeCode.toString());
        paymentMethodsList.mCardNumber               = PaymentMethodsListJObject.getString    (TOKEN.cardNumber.toString());
        paymentMethodsList.mNewCardYn                = PaymentMethodsListJObject.getString    (TOKEN.newCardYn.toString());
        paymentMethodsList.mBalance                  = PaymentMethodsListJObject.getDouble   (TOKEN.balance.toString());
        // expirationDate is kept only in the form returned by Utils.getCurrentTimeZoneTime, and
        // the raw text is not stored.
        paymentMethodsList.mExpirationDate           = Utils.getCurrentTimeZoneTime(PaymentMethodsListJObject.getString    (TOKEN.expirationDate.toString()));
        paymentMethodsList.mFakeCardYn               = PaymentMethodsListJObject.getString    (TOKEN.fakeCardYn.toString());
        paymentMethodsList.mPromotionId              = PaymentMethodsListJObject.getString   (TOKEN.promotionId.toString());
        paymentMethodsList.mPromotionName            = PaymentMethodsListJObject.getString    (TOKEN.promotionName.toString());
        paymentMethodsList.mPromotionDesc            = PaymentMethodsListJObject.getString    (TOKEN.promotionDesc.toString());
        paymentMethodsList.mMinAmount                = PaymentMethodsListJObject.getInt (TOKEN.minAmount.toString());
        paymentMethodsList.mTransactionType          = PaymentMethodsListJObject.getString (TOKEN.transactionType.toString());
        return paymentMethodsList;
    }

    /**
     * Parses the supported card types. paymentMethodId and the paging counters are required ints.
     */
    public static CommonStructure.SystemSupportCardType parserSystemSupportCardType(String _json)  throws JSONException {
    	CommonStructure.SystemSupportCardType systemSupportCardType = new CommonStructure.SystemSupportCardType();

        JSONObject jObject = new JSONObject(_json);
        systemSupportCardType.mResultCode               = jObject.getInt    (TOKEN.resultCode.toString());
        systemSupportCardType.mClientMessage            = jObject.getString (TOKEN.clientMessage.toString());
        systemSupportCardType.mClientMessageDetail      = jObject.getString (TOKEN.clientMessageDetail.toString());

        if(systemSupportCardType.mResultCode == 0) {
            showServerData(_json, "parserSystemSupportCardType");
            systemSupportCardType.mPaymentMethodId          = jObject.getInt    (TOKEN.paymentMethodId.toString());
            systemSupportCardType.mTotalCount               = jObject.getInt    (TOKEN.totalCount.toString());
            systemSupportCardType.mStartNum                 = jObject.getInt    (TOKEN.startNum.toString());
            systemSupportCardType.mEndNum                   = jObject.getInt    (TOKEN.endNum.toString());

            // The list is read only when totalCount is positive. With totalCount 0 the list field
            // is set to null even if a list array is present, so callers must treat null as no
            // card types.
            if (systemSupportCardType.mTotalCount > 0) {
                JSONArray systemSupportCardListJArr = jObject.getJSONArray(TOKEN.list.toString());

                for (int i = 0; i < systemSupportCardListJArr.length(); i++) {
                    JSONObject systemSupportPaymentListJObject = systemSupportCardListJArr.getJSONObject(i);
                    systemSupportCardType.mSystemSupportCardList.add(parserSystemSupportCardList(systemSupportPaymentListJObject));
                }
            } else {
                systemSupportCardType.mSystemSupportCardList = null;
            }
        } else {
            showServerErrorData(_json, "parserSystemSupportCardType");
        }

        return systemSupportCardType;
    }

    /**
     * Reads one card type: code, display name and image URL, all required text.
     */
    private static CommonStructure.SystemSupportCardList parserSystemSupportCardList(JSONObject systemSupportCardListJObject) throws JSONException {
    	CommonStructure.SystemSupportCardList systemSupportCardList = new CommonStructure.SystemSupportCardList();

        systemSupportCardList.mCardTypeCode         = systemSupportCardListJObject.getString   (TOKEN.cardTypeCode.toString());
        systemSupportCardList.mCardName             = systemSupportCardListJObject.getString   (TOKEN.cardName.toString());
        systemSupportCardList.mImageUrl             = systemSupportCardListJObject.getString   (TOKEN.imageUrl.toString());

        return systemSupportCardList;
    }  

    /**
     * Parses the response that starts an external purchase. Order and item ids are longs,
     * paymentId and merchantId are text, productId and retryCount are ints, and pHubUrl is kept as
     * sent.
     */
    public static CommonStructure.InitInicisPurchaseResult parserInitInicisPurchaseRequest(String _json)  throws JSONException {
        CommonStructure.InitInicisPurchaseResult inicisPurchaseResult = new CommonStructure.InitInicisPurchaseResult();

        JSONObject jObject = new JSONObject(_json);//전체 데이터

        inicisPurchaseResult.mResultCode              = jObject.getInt    (TOKEN.resultCode.toString());
        inicisPurchaseResult.mClientMessage           = jObject.getString (TOKEN.clientMessage.toString());
        inicisPurchaseResult.mClientMessageDetail     = jObject.getString (TOKEN.clientMessageDetail.toString());

        if(inicisPurchaseResult.mResultCode == 0) {
            showServerData(_json, "pserserInicisPurchaseResult");
            inicisPurchaseResult.mOrderId                 = jObject.getLong   (TOKEN.orderId.toString());
            inicisPurchaseResult.mOrderItemId             = jObject.getLong   (TOKEN.orderItemId.toString());
            inicisPurchaseResult.mPaymentId               = jObject.getString (TOKEN.paymentId.toString());
            inicisPurchaseResult.mProductId               = jObject.getInt    (TOKEN.productId.toString());
            inicisPurchaseResult.mMerchantId              = jObject.getString (TOKEN.merchantId.toString());
            inicisPurchaseResult.mPHubUrl                 = jObject.getString (TOKEN.pHubUrl.toString());
            inicisPurchaseResult.mRetryCount              = jObject.getInt    (TOKEN.retryCount.toString());
        } else {
            showServerErrorData(_json, "pserserInicisPurchaseResult");
        }

        return inicisPurchaseResult;
    }

    /**
     * Parses the purchase history page. Each element of list becomes a UserPurchasesList.
     */
    public static CommonStructure.UserPurchases parserUserPurchases(String _json)  throws JSONException {
    	CommonStructure.UserPurchases userPurchases = new CommonStructure.UserPurchases();

        JSONObject jObject = new JSONObject(_json);//전체 데이터
        userPurchases.mResultCode               = jObject.getInt    (TOKEN.resultCode.toString());
        userPurchases.mClientMessage            = jObject.getString (TOKEN.clientMessage.toString());
        userPurchases.mClientMessageDetail      = jObject.getString (TOKEN.clientMessageDetail.toString());

        if(userPurchases.mResultCode == 0) {
            showServerData(_json, "parserUserPurchases");
            userPurchases.mTotalCount               = jObject.getInt    (TOKEN.totalCount.toString());
            userPurchases.mStartNum                 = jObject.getInt    (TOKEN.startNum.toString());
            userPurchases.mEndNum                   = jObject.getInt    (TOKEN.endNum.toString());

            JSONArray userPurchasesListJArr = jObject.getJSONArray(TOKEN.list.toString());
            for (int i = 0; i < userPurchasesListJArr.length(); i++) {
                JSONObject userPurchasesListJObject = userPurchasesListJArr.getJSONObject(i);
                userPurchases.mUserPurchasesList.add(parserUserPurchasesList(userPurchasesListJObject));
            }
        } else {
            showServerErrorData(_json, "parserUserPurchases");
        }
        return userPurchases;
    }

    /**
     * Reads one purchase history row. userRating is read with getString here, so a numeric rating
     * of 4 becomes the text "4", whereas parserContentsList reads it as an int.
     */
    private static CommonStructure.UserPurchasesList parserUserPurchasesList(JSONObject userPurchasesListJObject)  throws JSONException {
    	CommonStructure.UserPurchasesList userPurchasesList = new CommonStructure.UserPurchasesList();

        userPurchasesList.mOrderId                  = userPurchasesListJObject.getLong  (TOKEN.orderId.toString());
        userPurchasesList.mOrderItemId              = userPurchasesListJObject.getLong  (TOKEN.orderItemId.toString());
        userPurchasesList.mOrderStatus              = userPurchasesListJObject.getString    (TOKEN.orderStatus.toString());
        userPurchasesList.mLicense                  = userPurchasesListJObject.getInt  (TOKEN.license.toString());
        userPurchasesList.mPaymentMethod            = userPurchasesListJObject.getString    (TOKEN.paymentMethod.toString());
        userPurchasesList.mCardNumber               = userPurchasesListJObject.getString    (TOKEN.cardNumber.toString());
        userPurchasesList.mNetPrice                 = userPurchasesListJObject.getDouble    (TOKEN.netPrice.toString());
        userPurchasesList.mTaxPrice                 = userPurchasesListJObject.getDouble    (TOKEN.taxPrice.toString());
        userPurchasesList.mGrossPrice               = userPurchasesListJObject.getDouble    (TOKEN.grossPrice.toString());
        userPurchasesList.mPricingTypeCode          = userPurchasesListJObject.getString   (TOKEN.pricingTypeCode.toString());
        userPurchasesList.mProductId                = userPurchasesListJObject.getInt      (TOKEN.productId.toString());
        userPurchasesList.mProductTitle             = userPurchasesListJObject.getString   (TOKEN.productTitle.toString());
        userPurchasesList.mParentProductId          = userPurchasesListJObject.getInt      (TOKEN.parentProductId.toString());
        userPurchasesList.mParentProductTitle       = userPurchasesListJObject.getString   (TOKEN.parentProductTitle.toString());
        userPurchasesList.mLastEpisodeYn            = userPurchasesListJObject.getString   (TOKEN.lastEpisodeYn.toString());
        userPurchasesList.mReleaseDate              = userPurchasesListJObject.getString   (TOKEN.releaseDate.toString());
        userPurchasesList.mThumbnailUrl             = userPurchasesListJObject.getString   (TOKEN.thumbnailUrl.toString());
        userPurchasesList.mPromoUrl                 = userPurchasesListJObject.getString   (TOKEN.promoUrl.toString());
        userPurchasesList.mLargePosterUrl           = userPurchasesListJObject.getString    (TOKEN.largePosterUrl.toString());
        userPurchasesList.mMpaaRating               = userPurchasesListJObject.getString    (TOKEN.mpaaRating.toString());
        userPurchasesList.mRatingImageUrl           = userPurchasesListJObject.getString   (TOKEN.ratingImageUrl.toString());
        userPurchasesList.mUserRating               = userPurchasesListJObject.getString   (TOKEN.userRating.toString());
        userPurchasesList.mRunningTime              = userPurchasesListJObject.getString  (TOKEN.runningTime.toString());
        userPurchasesList.mSynopsis                 = userPurchasesListJObject.getString(TOKEN.synopsis.toString());
        userPurchasesList.mActor                    = userPurchasesListJObject.getString (TOKEN.actor.toString());
        userPurchasesList.mDirector                 = userPurchasesListJObject.getString (TOKEN.director.toString());
        userPurchasesList.mGenre                    = userPurchasesListJObject.getString     (TOKEN.genre.toString());
        // As in the purchase result, purchaseDate is kept both raw and converted through
        // Utils.getCurrentTimeZoneTime, while dueDate is kept raw.
        userPurchasesList.mPurchaseDateGMT          = userPurchasesListJObject.getString    (TOKEN.purchaseDate.toString());
        userPurchasesList.mPurchaseDate             = Utils.getCurrentTimeZoneTime(userPurchasesListJObject.getString    (TOKEN.purchaseDate.toString()));
        userPurchasesList.mDueDate                  = userPurchasesListJObject.getString    (TOKEN.dueDate.toString());

        // formatList is required. Each format goes through parserFormatList, so its fileSize may
        // fall back to 0.
        JSONArray formatListJArr = userPurchasesListJObject.getJSONArray(TOKEN.formatList.toString());
        for (int j = 0; j < formatListJArr.length(); j++) {
            JSONObject formatListJObject = formatListJArr.getJSONObject(j);
            userPurchasesList.mFormatList.add(parserFormatList(formatListJObject, false));
        }

        return userPurchasesList;
    }

    /**
     * Parses the owned-media page. Each element of list becomes a MyMediaList through
     * parserMymediasList.
     */
    public static CommonStructure.Mymedia parserMymedia(String _json)  throws JSONException {
    	CommonStructure.Mymedia mymedia = new CommonStructure.Mymedia();

        JSONObject jObject = new JSONObject(_json);//전체 데이터
        mymedia.mResultCode             = jObject.getInt    (TOKEN.resultCode.toString());
        mymedia.mClientMessage          = jObject.getString (TOKEN.clientMessage.toString());
        mymedia.mClientMessageDetail    = jObject.getString (TOKEN.clientMessageDetail.toString());

        if (mymedia.mResultCode == 0)
        {
            showServerData(_json, "parserMymedia");
            mymedia.mTotalCount             = jObject.getInt    (TOKEN.totalCount.toString());
            mymedia.mStartNum               = jObject.getInt    (TOKEN.startNum.toString());
            mymedia.mEndNum                 = jObject.getInt    (TOKEN.endNum.toString());

            JSONArray userPurchasesListJArr = jObject.getJSONArray(TOKEN.list.toString());
            for (int i = 0; i < userPurchasesListJArr.length(); i++) {
                JSONObject userPurchasesListJObject = userPurchasesListJArr.getJSONObject(i);
                mymedia.mMyMediaList.add(parserMymediasList(userPurchasesListJObject));
            }
        }
        else
        {
            showServerErrorData(_json, "parserMymedia");
        }

        return mymedia;
    }

    /**
     * Reads one owned title with its license, pricing, format and caption data. Required fields
     * throw when missing, while the two saffron ids and the captions are optional.
     */
    private static CommonStructure.MyMediaList parserMymediasList(JSONObject myMediaListJObject)  throws JSONException {
    	CommonStructure.MyMediaList myMediaList = new CommonStructure.MyMediaList();

        myMediaList.mOrderId                    = myMediaListJObject.getLong  (TOKEN.orderId.toString());
        myMediaList.mOrderItemId                = myMediaListJObject.getLong  (TOKEN.orderItemId.toString());
        myMediaList.mLicense                    = myMediaListJObject.getInt  (TOKEN.license.toString());
        myMediaList.mPricingTypeCode            = myMediaListJObject.getString    (TOKEN.pricingTypeCode.toString());
        myMediaList.mProductId                  = myMediaListJObject.getInt  (TOKEN.productId.toString());
        // Each optional id has its own try, so one missing id does not stop the other from being
        // read. A missing or non-int value becomes -1 instead of stopping the row.
        try {
            myMediaList.mSaffronItemId              = myMediaListJObject.getInt  (TOKEN.saffronItemId.toString());
        } catch (Exception e) {
            myMediaList.mSaffronItemId = -1;
        }

        try {
            myMediaList.mSaffronUserLicenseId       = myMediaListJObject.getInt  (TOKEN.saffronUserLicenseId.toString());
        } catch (Exception e) {
            myMediaList.mSaffronUserLicenseId = -1;
        }

        myMediaList.mProductTitle               = myMediaListJObject.getString    (TOKEN.productTitle.toString());
        myMediaList.mProductTypeCode            = myMediaListJObject.getString    (TOKEN.productTypeCode.toString());
        myMediaList.mEpisodeTitle               = myMediaListJObject.getString    (TOKEN.episodeTitle.toString());
        myMediaList.mParentProductId            = myMediaListJObject.getInt  (TOKEN.parentProductId.toString());
        myMediaList.mParentProductTitle         = myMediaListJObject.getString    (TOKEN.parentProductTitle.toString());
        myMediaList.mParentThumbnailUrl         = myMediaListJObject.getString    (TOKEN.parentThumbnailUrl.toString());
        myMediaList.mSeasonEpisodeNo            = myMediaListJObject.getInt  (TOKEN.seasonEpisodeNo.toString());
        myMediaList.mLastEpisodeYn              = myMediaListJObject.getString    (TOKEN.lastEpisodeYn.toString());
        myMediaList.mReleaseDate                = myMediaListJObject.getString    (TOKEN.releaseDate.toString());
        myMediaList.mPurchaseDateGMT            = myMediaListJObject.getString    (TOKEN.purchaseDate.toString());
        myMediaList.mPurchaseDate               = Utils.getCurrentTimeZoneTime(myMediaListJObject.getString    (TOKEN.purchaseDate.toString()));
        myMediaList.mThumbnailUrl               = myMediaListJObject.getString    (TOKEN.thumbnailUrl.toString());
        myMediaList.mPromoUrl                   = myMediaListJObject.getString    (TOKEN.promoUrl.toString());
        myMediaList.mLargePosterUrl             = myMediaListJObject.getString    (TOKEN.largePosterUrl.toString());
        myMediaList.mMpaaRating                 = myMediaListJObject.getString    (TOKEN.mpaaRating.toString());
        myMediaList.mRatingImageUrl             = myMediaListJObject.getString    (TOKEN.ratingImageUrl.toString());
        myMediaList.mUserRating                 = myMediaListJObject.getString    (TOKEN.userRating.toString());
        myMediaList.mRunningTime                = myMediaListJObject.getString    (TOKEN.runningTime.toString());
        myMediaList.mActor                      = myMediaListJObject.getString    (TOKEN.actor.toString());
        myMediaList.mDirector                   = myMediaListJObject.getString    (TOKEN.director.toString());
        myMediaList.mGenre                      = myMediaListJObject.getString    (TOKEN.genre.toString());
        myMediaList.mSynopsis                   = myMediaListJObject.getString    (TOKEN.synopsis.toString());
        myMediaList.mDueDate                    = myMediaListJObject.getString    (TOKEN.dueDate.toString());
        myMediaList.mRentDays                   = myMediaListJObject.getInt   (TOKEN.rentDays.toString());
        myMediaList.mVideoAttrTypeCode          = myMediaListJObject.getString  (TOKEN.videoAttrTypeCode.toString());
        myMediaList.mAvailability               = myMediaListJObject.getString    (TOKEN.availability.toString());
        myMediaList.mHdmiYn                     = myMediaListJObject.getString    (TOKEN.hdmiYn.toString());
        myMediaList.mWfdYn                      = myMediaListJObject.getString    (TOKEN.wfdYn.toString());
        // The audioLanguage key fills the field named mAudio on this type.
        myMediaList.mAudio                      = myMediaListJObject.getString    (TOKEN.audioLanguage.toString());
        myMediaList.mArchiveYn                  = myMediaListJObject.getString    (TOKEN.archiveYn.toString());

        //pricingTypeList
        JSONArray pricingTypeListJArr = myMediaListJObject.getJSONArray(TOKEN.pricingTypeList.toString());
        // The pricing and format arrays are both required and are parsed before captions.
        for(int j=0; j<pricingTypeListJArr.length(); j++) {
            JSONObject pricingTypeListJObject = pricingTypeListJArr.getJSONObject(j);
            myMediaList.mPricingTypeList.add(parserPricingTypeList(pricingTypeListJObject, false));
        }

        JSONArray formatListJArr = myMediaListJObject.getJSONArray(TOKEN.formatList.toString());
        for (int l = 0; l < formatListJArr.length(); l++) {
            JSONObject formatListJObject = formatListJArr.getJSONObject(l);
            myMediaList.mFormatList.add(parserFormatList(formatListJObject, false));
        }

        // Captions are handled as in parserContentsList: non-empty languages are comma-joined into
        // mSubTitles, and the list becomes null when the array is missing or an element fails.
        myMediaList.mSubTitles = "";

        try {
            //captionLanguageList
            JSONArray captionLanguageListJArr = myMediaListJObject.getJSONArray(TOKEN.captionLanguageList.toString());
            for(int k=0; k<captionLanguageListJArr.length(); k++) {
                JSONObject captionLanguageListJObject = captionLanguageListJArr.getJSONObject(k);
                myMediaList.mCaptionLanguageList.add(parserCaptionLanguageList(captionLanguageListJObject, false));

                String tempCaption = myMediaList.mCaptionLanguageList.get(k).mCaptionLanguage;
                if (tempCaption != null && !tempCaption.equals("")) {
                    if (myMediaList.mSubTitles.equals("")) {
                        myMediaList.mSubTitles = tempCaption;
                    } else {
                        myMediaList.mSubTitles = myMediaList.mSubTitles + ","+tempCaption;
                    }
                }
            }
        } catch (Exception e) {
            myMediaList.mCaptionLanguageList = null;
        }

        return myMediaList;
    }

    /**
     * Parses the detail of a single purchase. The order fields, amounts and payment info sit at
     * the top level and the purchased product under the product key, and all are required on
     * success.
     */
    public static CommonStructure.UserPurchaseProductInfo parserUserPurchaseProductInfo(String _json)  throws JSONException {
    	CommonStructure.UserPurchaseProductInfo userPurchaseProductInfo = new CommonStructure.UserPurchaseProductInfo();

        JSONObject jObject = new JSONObject(_json);//전체 데이터

        userPurchaseProductInfo.mResultCode         = jObject.getInt    (TOKEN.resultCode.toString());
        userPurchaseProductInfo.mClientMessage      = jObject.getString (TOKEN.clientMessage.toString());
        userPurchaseProductInfo.mClientMessageDetail= jObject.getString (TOKEN.clientMessageDetail.toString());

        if(userPurchaseProductInfo.mResultCode == 0) {
            showServerData(_json, "parserUserPurchaseProductInfo");

            userPurchaseProductInfo.mOrderId = jObject.getLong(TOKEN.orderId.toString());
            userPurchaseProductInfo.mOrderItemId = jObject.getLong(TOKEN.orderItemId.toString());
            userPurchaseProductInfo.mOrderStatus = jObject.getString(TOKEN.orderStatus.toString());
            userPurchaseProductInfo.mLicense = jObject.getInt(TOKEN.license.toString());
            userPurchaseProductInfo.mPricingTypeCode = jObject.getString(TOKEN.pricingTypeCode.toString());
            userPurchaseProductInfo.mNetPrice = jObject.getDouble(TOKEN.netPrice.toString());
            userPurchaseProductInfo.mTaxPrice = jObject.getDouble(TOKEN.taxPrice.toString());
            userPurchaseProductInfo.mGrossPrice = jObject.getDouble(TOKEN.grossPrice.toString());

            userPurchaseProductInfo.mCostAmount = jObject.getDouble(TOKEN.costAmount.toString());
            userPurchaseProductInfo.mAdditionalCostSeq = jObject.getDouble(TOKEN.additionalCostSeq.toString());
            
            userPurchaseProductInfo.mDueDate = jObject.getString(TOKEN.dueDate.toString());
            userPurchaseProductInfo.mPaymentMethod = jObject.getString(TOKEN.paymentMethod.toString());
            userPurchaseProductInfo.mRentDays = jObject.getInt(TOKEN.rentDays.toString());
            userPurchaseProductInfo.mCardNumber = jObject.getString(TOKEN.cardNumber.toString());

            // The product object is parsed last. A failure there throws after all order fields
            // were read into an object the caller never receives.
            JSONObject userPurchaseProductJObject = jObject.getJSONObject(TOKEN.product.toString());
            userPurchaseProductInfo.mUserPurchaseProduct = parserUserPurchaseProduct(userPurchaseProductJObject);
        } else {
            showServerErrorData(_json, "parserUserPurchaseProductInfo");
        }

        return userPurchaseProductInfo;
    }

    /**
     * Reads the product inside a purchase detail. Unlike the other product parsers,
     * captionLanguageList is required here, so a missing array makes the whole response fail.
     */
    private static CommonStructure.UserPurchaseProduct parserUserPurchaseProduct(JSONObject userPurchaseProductJObject) throws JSONException {
    	CommonStructure.UserPurchaseProduct userPurchaseProduct = new CommonStructure.UserPurchaseProduct();

        userPurchaseProduct.mProductId              =  userPurchaseProductJObject.getInt   (TOKEN.productId.toString());
        userPurchaseProduct.mProductTitle           =  userPurchaseProductJObject.getString(TOKEN.productTitle.toString());
        userPurchaseProduct.mEpisodeTitle           =  userPurchaseProductJObject.getString(TOKEN.episodeTitle.toString());
        userPurchaseProduct.mReleaseDate            =  userPurchaseProductJObject.getString   (TOKEN.releaseDate.toString());
        userPurchaseProduct.mActor                  =  userPurchaseProductJObject.getString (TOKEN.actor.toString());
        userPurchaseProduct.mDirector               =  userPurchaseProductJObject.getString (TOKEN.director.toString());
        userPurchaseProduct.mGenre                  =  userPurchaseProductJObject.getString    (TOKEN.genre.toString());
        userPurchaseProduct.mMpaaRating             =  userPurchaseProductJObject.getString   (TOKEN.mpaaRating.toString());
        userPurchaseProduct.mRatingImageUrl         =  userPurchaseProductJObject.getString   (TOKEN.ratingImageUrl.toString());
        userPurchaseProduct.mUserRating             =  userPurchaseProductJObject.getInt   (TOKEN.userRating.toString());
        userPurchaseProduct.mProductType            =  userPurchaseProductJObject.getString (TOKEN.productType.toString());
        userPurchaseProduct.mRunningTime            =  userPurchaseProductJObject.getString   (TOKEN.runningTime.toString());
        userPurchaseProduct.mAvailability           =  userPurchaseProductJObject.getString   (TOKEN.availability.toString());
        userPurchaseProduct.mHdmiYn                 =  userPurchaseProductJObject.getString   (TOKEN.hdmiYn.toString());
        // wfdYn is the only optional field in this record and becomes null when it cannot be read.
        try {
            userPurchaseProduct.mWfdYn                  =  userPurchaseProductJObject.getString   (TOKEN.wfdYn.toString());
        } catch (Exception e) {
            userPurchaseProduct.mWfdYn = null;
        }
        userPurchaseProduct.mSynopsis               =  userPurchaseProductJObject.getString   (TOKEN.synopsis.toString());
        userPurchaseProduct.mThumbnailUrl           =  userPurchaseProductJObject.getString   (TOKEN.thumbnailUrl.toString());
        userPurchaseProduct.mPromoUrl               =  userPurchaseProductJObject.getString   (TOKEN.promoUrl.toString());
        userPurchaseProduct.mLargePosterUrl         =  userPurchaseProductJObject.getString   (TOKEN.largePosterUrl.toString());
        // purchaseDate is stored both raw and converted, as in the purchase history row.
        userPurchaseProduct.mPurchaseDateGMT        =  userPurchaseProductJObject.getString   (TOKEN.purchaseDate.toString());
        userPurchaseProduct.mPurchaseDate        =  Utils.getCurrentTimeZoneTime(userPurchaseProductJObject.getString   (TOKEN.purchaseDate.toString()));
        userPurchaseProduct.mPurchasePrice          =  userPurchaseProductJObject.getInt   (TOKEN.purchasePrice.toString());
        userPurchaseProduct.mAudioLanguage          =  userPurchaseProductJObject.getString   (TOKEN.audioLanguage.toString());

        JSONArray formatListJArr = userPurchaseProductJObject.getJSONArray(TOKEN.formatList.toString());
        for(int k =0; k<formatListJArr.length(); k++) {
            JSONObject formatListJObject = formatListJArr.getJSONObject(k);
            userPurchaseProduct.mFormatList.add(parserFormatList(formatListJObject, false));
        }

        userPurchaseProduct.mSubTitles = "";

        // Subtitle text is joined the same way as elsewhere: non-empty languages in order,
        // separated by commas.
        JSONArray captionLanguageListJArr = userPurchaseProductJObject.getJSONArray(TOKEN.captionLanguageList.toString());
        for(int l =0; l<captionLanguageListJArr.length(); l++) {
            JSONObject captionLaunguageListJObject = captionLanguageListJArr.getJSONObject(l);
            userPurchaseProduct.mCaptionLanguageList.add(parserCaptionLanguageList(captionLaunguageListJObject, false));

            String tempCaption = userPurchaseProduct.mCaptionLanguageList.get(l).mCaptionLanguage;
            if (tempCaption != null && !tempCaption.equals("")) {
                if (userPurchaseProduct.mSubTitles.equals("")) {
                    userPurchaseProduct.mSubTitles = tempCaption;
                } else {
                    userPurchaseProduct.mSubTitles = userPurchaseProduct.mSubTitles + ","+tempCaption;
                }
            }
        }

        return userPurchaseProduct;
    }

    /**
     * Parses the registered device list: deletePeriod, a converted lastRemovalDate, paging
     * counters and one UserDeviceList for each element of list.
     */
    public static CommonStructure.UserDeviceInfo parserUserDeviceInfo(String _json)  throws JSONException {
    	CommonStructure.UserDeviceInfo userDeviceInfo = new CommonStructure.UserDeviceInfo();

        JSONObject jObject = new JSONObject(_json);//전체 데이터

        userDeviceInfo.mResultCode          = jObject.getInt    (TOKEN.resultCode.toString());
        userDeviceInfo.mClientMessage       = jObject.getString (TOKEN.clientMessage.toString());
        userDeviceInfo.mClientMessageDetail = jObject.getString (TOKEN.clientMessageDetail.toString());

        if(userDeviceInfo.mResultCode == 0) {
            showServerData(_json, "parserUserDeviceInfo");

            userDeviceInfo.mDeletePeriod        = jObject.getInt    (TOKEN.deletePeriod.toString());

            userDeviceInfo.mLastRemovalDate = Utils.getCurrentTimeZoneTime(jObject.getString (TOKEN.lastRemovalDate.toString()));
            userDeviceInfo.mTotalCount          = jObject.getInt    (TOKEN.totalCount.toString());
            userDeviceInfo.mStartNum            = jObject.getInt    (TOKEN.startNum.toString());
            userDeviceInfo.mEndNum              = jObject.getInt    (TOKEN.endNum.toString());

            JSONArray userDeviceListJArr = jObject.getJSONArray(TOKEN.list.toString());
            for (int i = 0; i < userDeviceListJArr.length(); i++) {
                JSONObject formatListJObject = userDeviceListJArr.getJSONObject(i);
                userDeviceInfo.mUserDeviceList.add(parserUserDeviceList(formatListJObject));
            }
        } else {
            showServerErrorData(_json, "parserUserDeviceInfo");
        }

        return userDeviceInfo;
    }

    /**
     * Reads one registered device. Only the deviceUid step is guarded; the other keys are
     * required, and regDate is stored in its converted form.
     */
    private static CommonStructure.UserDeviceList parserUserDeviceList(JSONObject userDeviceListJObject) throws JSONException {
    	CommonStructure.UserDeviceList userDeviceList = new CommonStructure.UserDeviceList();

    	userDeviceList.mDeviceNickname  = userDeviceListJObject.getString   (TOKEN.deviceNickname.toString());
    	userDeviceList.mDeviceId        = userDeviceListJObject.getString   (TOKEN.deviceId.toString());
         // The device UID is delivered encrypted; fall back to the raw value if decryption fails.
         try {
             // The deviceUid text is Base64-decoded without line wrapping, the bytes are turned
             // into a string by MCrypt.bytesToHex, and that string is passed to decrypt. The
             // decrypted bytes become a String with whitespace trimmed from both ends.
             MCrypt mcrypt = new MCrypt();
             String temp = MCrypt.bytesToHex(Base64.decode(userDeviceListJObject.getString(TOKEN.deviceUid.toString()), Base64.NO_WRAP));
             try {
                 temp = new String(mcrypt.decrypt(temp)).trim();
             } catch (Exception e) {
                 e.printStackTrace();
                 // When decrypt throws, the deviceUid text is used exactly as sent.
                 temp = userDeviceListJObject.getString(TOKEN.deviceUid.toString());
             }
             userDeviceList.mDeviceUid = temp;
         } catch (Exception e) {
             // If the key is missing or Base64 decoding fails, mDeviceUid is never assigned.
             // Parsing goes on with the next field, and the field keeps the value the new
             // UserDeviceList held.
             e.printStackTrace();
         }
    	 userDeviceList.mConnectedYn     = userDeviceListJObject.getString (TOKEN.connectedYn.toString());
	     userDeviceList.mDeviceStatus    = userDeviceListJObject.getString   (TOKEN.deviceStatus.toString());
	     userDeviceList.mDeviceTypeCode  = userDeviceListJObject.getString    (TOKEN.deviceTypeCode.toString());
	     userDeviceList.mDomainHardeningYn = userDeviceListJObject.getString    (TOKEN.domainHardeningYn.toString());
	     userDeviceList.mRegDate         = Utils.getCurrentTimeZoneTime(userDeviceListJObject.getString    (TOKEN.regDate.toString()));

        return userDeviceList;
    }

    /**
     * Reads only the shared envelope, for calls whose response has no payload. The body is logged
     * before parsing, always under the normal tag, whatever the result code.
     */
    public static CommonStructure.ResultCodeClientMessage parserResultCodeClientMessage(String _json) throws JSONException {
        showServerData(_json, "parserResultCodeClientMessage");

        CommonStructure.ResultCodeClientMessage resultCodeClientMessage = new CommonStructure.ResultCodeClientMessage();
        JSONObject jObject = new JSONObject(_json);//전체 데이터

        resultCodeClientMessage.mResultCode             = jObject.getInt(TOKEN.resultCode.toString());
        resultCodeClientMessage.mClientMessage          = jObject.getString(TOKEN.clientMessage.toString());
        resultCodeClientMessage.mClientMessageDetail    = jObject.getString(TOKEN.clientMessageDetail.toString());
        return resultCodeClientMessage;
    }
	

	/**
	 * Parses device registration: required coupon issue messages, then voucherIssuedYn and
	 * voucherAmount, with the amount kept as text.
	 */
	public static CommonStructure.RegisterDevice parserRegisterDevice(String _json)  throws JSONException {
		CommonStructure.RegisterDevice registerDevice = new CommonStructure.RegisterDevice();
   
        JSONObject jObject = new JSONObject(_json);//전체 데이터

        registerDevice.mResultCode          = jObject.getInt    (TOKEN.resultCode.toString());
        registerDevice.mClientMessage       = jObject.getString (TOKEN.clientMessage.toString());
        registerDevice.mClientMessageDetail = jObject.getString (TOKEN.clientMessageDetail.toString());

        if(registerDevice.mResultCode == 0) {
            showServerData(_json, "parserRegisterDevice");

            // couponIssueMessages must be present on success, even as an empty array.
            JSONArray couponIssueMessagesJArr = jObject.getJSONArray(TOKEN.couponIssueMessages.toString());
            for (int i = 0; i < couponIssueMessagesJArr.length(); i++) {
                JSONObject couponIssueMessagesJObject = couponIssueMessagesJArr.getJSONObject(i);
                registerDevice.mCouponIssueMessages.add(parserCouponIssueMessages(couponIssueMessagesJObject));
            }

        	registerDevice.mVoucherIssuedYn         = jObject.getString (TOKEN.voucherIssuedYn.toString());
        	registerDevice.mVoucherAmount           = jObject.getString (TOKEN.voucherAmount.toString());
        } else {
            showServerErrorData(_json, "parserRegisterDevice");
        }

        return registerDevice;
    }

	/**
	 * Parses device removal, whose payload is the updated hdSupportDevices array.
	 */
	public static CommonStructure.RemoveDevice parserRemoveDevice(String _json)  throws JSONException {
        CommonStructure.RemoveDevice removeDevice = new CommonStructure.RemoveDevice();

        JSONObject jObject = new JSONObject(_json);//전체 데이터

        removeDevice.mResultCode          = jObject.getInt    (TOKEN.resultCode.toString());
        removeDevice.mClientMessage       = jObject.getString (TOKEN.clientMessage.toString());
        removeDevice.mClientMessageDetail = jObject.getString (TOKEN.clientMessageDetail.toString());

        if(removeDevice.mResultCode == 0) {
            showServerData(_json, "parserRemoveDevice");

            JSONArray HDSupportDevicesJObjectJArr = jObject.getJSONArray(TOKEN.hdSupportDevices.toString());
            for (int i = 0; i < HDSupportDevicesJObjectJArr.length(); i++) {
                JSONObject HDDeviceListJObject = HDSupportDevicesJObjectJArr.getJSONObject(i);
                removeDevice.mHDSupportDevices.add(parserHDSupportDevices(HDDeviceListJObject));
            }

        } else {
            showServerErrorData(_json, "parserRemoveDevice");
        }

        return removeDevice;
    }

	/**
	 * Parses the device domain response. Four result codes carry a payload and are logged as data.
	 * Any other code goes to the error log, with only the envelope set.
	 */
	public static CommonStructure.DeviceDomainHardening parserDeviceDomainHardening(String _json)  throws JSONException {
        CommonStructure.DeviceDomainHardening deviceDomainHardening = new CommonStructure.DeviceDomainHardening();

        JSONObject jObject = new JSONObject(_json);//전체 데이터

        deviceDomainHardening.mResultCode          = jObject.getInt    (TOKEN.resultCode.toString());
        deviceDomainHardening.mClientMessage       = jObject.getString (TOKEN.clientMessage.toString());
        deviceDomainHardening.mClientMessageDetail = jObject.getString (TOKEN.clientMessageDetail.toString());

        // Codes 0, 4002, 1051 and 4005 are all treated as carrying a payload. Changing this set
        // changes which responses have their service and account ids read.
        if (deviceDomainHardening.mResultCode == 0 || deviceDomainHardening.mResultCode == 4002 || deviceDomainHardening.mResultCode == 1051 || deviceDomainHardening.mResultCode == 4005) {

            showServerData(_json, "parserDeviceDomainHardening");

            // The payload is optional. Any failure sets all four payload fields to null, including
            // the device list, so entries parsed before the failure are dropped and callers see
            // null rather than a partial list.
            try {
                deviceDomainHardening.mServiceId            =  jObject.getString (TOKEN.serviceId.toString());
                deviceDomainHardening.mAccountId            =  jObject.getString (TOKEN.accountId.toString());
                deviceDomainHardening.mDeviceJoinDomainUrl  =  jObject.getString (TOKEN.deviceJoinDomainUrl.toString());

                JSONArray beDeletedDevicesJArr = jObject.getJSONArray(TOKEN.beDeletedDevices.toString());
                for (int i = 0; i < beDeletedDevicesJArr.length(); i++) {
                    JSONObject formatListJObject = beDeletedDevicesJArr.getJSONObject(i);
                    deviceDomainHardening.mBeDeletedDevices.add(parserBeDeletedDevices(formatListJObject));
                }
            } catch (Exception e) {
                deviceDomainHardening.mServiceId            =  null;
                deviceDomainHardening.mAccountId            =  null;
                deviceDomainHardening.mDeviceJoinDomainUrl  =  null;
                deviceDomainHardening.mBeDeletedDevices      = null;
            }

        } else {
            showServerErrorData(_json, "parserDeviceDomainHardening");
        }

        return deviceDomainHardening;
    }

	/**
	 * Reads one device that has to leave its old domain. All four keys are required, and a failure
	 * is caught by the try in parserDeviceDomainHardening.
	 */
	private static CommonStructure.BeDeletedDevices parserBeDeletedDevices(JSONObject beDeletedDevicesJObject) throws JSONException {
		CommonStructure.BeDeletedDevices beDeletedDevices = new CommonStructure.BeDeletedDevices();

		beDeletedDevices.mOldUserId           = beDeletedDevicesJObject.getString  ( TOKEN.oldUserId.toString           ());
		beDeletedDevices.mDeviceLeaveDomainUrl = beDeletedDevicesJObject.getString  ( TOKEN.deviceLeaveDomainUrl.toString ());
		beDeletedDevices.mOldServiceId        = beDeletedDevicesJObject.getString  ( TOKEN.oldServiceId.toString        ());
		beDeletedDevices.mOldAccountId        = beDeletedDevicesJObject.getString  ( TOKEN.oldAccountId.toString        ());

		return beDeletedDevices;
	}

    /**
     * Parses the notification feed: paging counters, new episodes, coupon issue messages and
     * coupon notice messages. Each array is required and they are parsed in that order.
     */
    public static CommonStructure.GetNotification parserGetNotification(String _json)  throws JSONException {
        CommonStructure.GetNotification getNotification = new CommonStructure.GetNotification();

        JSONObject jObject = new JSONObject(_json);//전체 데이터

        getNotification.mResultCode          = jObject.getInt    (TOKEN.resultCode.toString());
        getNotification.mClientMessage       = jObject.getString (TOKEN.clientMessage.toString());
        getNotification.mClientMessageDetail = jObject.getString (TOKEN.clientMessageDetail.toString());

        if(getNotification.mResultCode == 0) {
            showServerData(_json, "parserGetNotification");

            getNotification.mTotalCount          = jObject.getInt    (TOKEN.totalCount.toString());
            getNotification.mStartNum            = jObject.getInt    (TOKEN.startNum.toString());
            getNotification.mEndNum              = jObject.getInt    (TOKEN.endNum.toString());

            // The episode array uses the list key and the same row parser as parserNewEpisode.
            JSONArray newEpisodeListJObjectJArr = jObject.getJSONArray(TOKEN.list.toString());
            for (int i = 0; i < newEpisodeListJObjectJArr.length(); i++) {
                JSONObject newEpisodeListJObject = newEpisodeListJObjectJArr.getJSONObject(i);
                getNotification.mNewEpisodeList.add(parserNewEpisodeList(newEpisodeListJObject));
            }

            JSONArray couponIssueMessagesJArr = jObject.getJSONArray(TOKEN.couponIssueMessages.toString());
            for (int i = 0; i < couponIssueMessagesJArr.length(); i++) {
                JSONObject couponIssueMessagesJObject = couponIssueMessagesJArr.getJSONObject(i);
                getNotification.mCouponIssueMessages.add(parserCouponIssueMessages(couponIssueMessagesJObject));
            }

            JSONArray couponNoticeMessagesJArr = jObject.getJSONArray(TOKEN.couponNoticeMessages.toString());
            for (int i = 0; i < couponNoticeMessagesJArr.length(); i++) {
                JSONObject couponNoticeMessagesJObject = couponNoticeMessagesJArr.getJSONObject(i);
                getNotification.mCouponNoticeMessages.add(parserCouponNoticeMessages(couponNoticeMessagesJObject));
            }
        } else {
            showServerErrorData(_json, "parserGetNotification");
        }

        return getNotification;
    }

	/**
	 * Parses an access-token response, which has no resultCode envelope. Success and error are
	 * told apart by whether all four token keys can be read.
	 */
	public static CommonStructure.AuthAccessToken parserAuthAccessToken(String _json)  throws JSONException {
		CommonStructure.AuthAccessToken authAccessToken = new CommonStructure.AuthAccessToken();
   
        JSONObject jObject = new JSONObject(_json);//전체 데이터
        
        // The error fields start as null, so a successful parse returns them null.
        authAccessToken.mError = null;
        authAccessToken.mError_code = null;
        authAccessToken.mError_description = null;

        try {
	        // If any of these four reads fails, the catch resets all four. A body that has
	        // expires_in but no access_token therefore still ends with expires_in at -1.
	        authAccessToken.mExpires_in          = jObject.getInt    (TOKEN.expires_in.toString());
	        authAccessToken.mToken_type          = jObject.getString (TOKEN.token_type.toString());
	        authAccessToken.mRefresh_token       = jObject.getString (TOKEN.refresh_token.toString());
	        authAccessToken.mAccess_token        = jObject.getString (TOKEN.access_token.toString());
		} catch (Exception e) { 
			authAccessToken.mExpires_in          = -1;
			authAccessToken.mToken_type          = null;
			authAccessToken.mRefresh_token       = null;
			authAccessToken.mAccess_token        = null;
			// The error keys are read with no further guard. A body with neither the token keys
			// nor error, error_code and error_description makes JSONException reach the caller.
			authAccessToken.mError         = jObject.getString (TOKEN.error.toString());
			authAccessToken.mError_code        = jObject.getString (TOKEN.error_code.toString());
			authAccessToken.mError_description = jObject.getString (TOKEN.error_description.toString());
		}
        return authAccessToken;
	}

	/**
	 * Parses the purchase lock state, with state as an int and period as a long. The body is
	 * logged before the JSONObject is built, so even text that cannot be parsed is logged.
	 */
	public static CommonStructure.PurchaseLockState parserApplicationInfo(String _json)  throws JSONException {
		showServerData(_json, "parserApplicationInfo");
        CommonStructure.PurchaseLockState purchaseLockState = new CommonStructure.PurchaseLockState();
        JSONObject jObject = new JSONObject(_json);
        
        purchaseLockState.mState = jObject.getInt(TOKEN.state.toString());
        purchaseLockState.mPeriod = jObject.getLong(TOKEN.period.toString());
        
		return purchaseLockState;
	}
 
	/**
	 * Turns a lock state back into JSON, the reverse of parserApplicationInfo. The template
	 * already holds both keys at 0, and put replaces each value, so state 1 and period 3600
	 * produce text with state 1 and period 3600 and no other keys.
	 */
	public static String SetPurchaseLockStateJSON(CommonStructure.PurchaseLockState purchaseLockState) throws JSONException {		
		String tempString = "{\"state\":0,\"period\":0}";
		JSONObject jObject = new JSONObject(tempString);

        jObject.put(TOKEN.state.toString(), purchaseLockState.mState);
        jObject.put(TOKEN.period.toString(), purchaseLockState.mPeriod);
        
		// The built JSON is logged under the normal tag before it is returned.
		showServerData(jObject.toString(), "SetPurchaseLockStateJSON");
		return jObject.toString();
	}
	
	
    /**
     * Key names for every read above. Each constant's name is its JSON key, because toString on an
     * enum constant returns its name. Renaming a constant changes the key that is looked up, so
     * the names must match the server's spelling exactly, including case.
     */
    private enum TOKEN {
        /**
         * In each envelope parser, resultCode decides whether the payload is read.
         */
        resultCode,
        clientVer,
        listTitle,
        totalCount,
        startNum,
        endNum,
        /**
         * Many responses use list as the name of their main item array, so the element type
         * depends on which parser reads it.
         */
        list,
        noticeList,
        noticeId,
        noticeTitle,
        noticeImageUrl,
        imageLinkTypeCode,
        imageLinkProductType,
        imageLinkParentProductId,
        imageLink,
        buttonLinkTypeCode,
        buttonLinkProductType,
        buttonLinkParentProductId,
        buttonLink,
        noticeRepititionOption,
        noticeRepititionDays,
        noticeButtonOption,
        /**
         * productId is read as an int in most item parsers but as text by BannerProductList.
         */
        productId,
        saffronItemId,
        saffronUserLicenseId,
        productTypeCode,
        productTitle,
        episodeTitle,
        titleDuplicateYn,
        parentProductId,
        parentProductTitle,
        parentThumbnailUrl,
        seasonEpisodeNo,
        lastEpisodeYn,
        filmCompany,
        imageUrl,
        thumbnailUrl,
        trailerUrl,
        promoUrl,
        largePosterUrl,
        availability,
        hdmiYn,
        wfdYn,
        landscapeImageUrl,
        landscapeImageUrl2,
        releaseDate,
        iconUrl,
        /**
         * fileSize is optional in format entries but required in the download URL response.
         */
        fileSize,
        mpaaRating,
        ratingImageUrl,
        ratingDesc,
        userRating,
        runningTime,
        actor,
        director,
        disclaimerConfirmYn,
        disclaimerConfirmMessage,
        audioLanguage,
        leafProductFg,
        productType,
        pricingTypeList,
        captionLanguageList,
        pricingTypeCode,
        cardNumber,
        newCardYn,
        netPrice,
        taxPrice,
        grossPrice,
        costAmount,
        additionalCostSeq,
        typeName,
        promotionId,
        promotionName,
        promotionDesc,
        minAmount,
        couponNoticeMessage,
        couponIssueMessage,
        transactionType,
        availableCount,
        qualityCode,
        rentDays,
        videoAttrTypeCode,
        dueDate,
        archiveYn,
        formatList,
        typeCode,
        bannerName,
        bannerType,
        bannerId,
        imgUrl,
        landscapeImgUrl,
        storeUrl,
        noticeMessage,
        shopId,
        channelId,
        eulaVersion,
        eulaDescription,
        eulaURL,
        helpDescription,
        categoryId,
        categoryName,
        categoryType,
        categoryImageUrl,
        focusedYn,
        focusedProductId,
        inhibitDetailYn,
        product,
        genre,
        synopsis,
        purchaseData,
        orderId,
        orderItemId,
        orderStatus,
        license,
        relevantProducts,
        userId,
        downloadURL,
        indexURL,
        captionUrl,
        pricingTypeDescription,
        purchaseDate,
        purchasePrice,
        oldUserId,
        oldServiceId,
        oldAccountId,
        countryCode,
        currencyUnit,
        currencySymbol,
        currencyPosition,
        shopTimeZone,
        relevantProductList,
        blackListCheck,
        blackListReason,
        migrationYn,
        deviceRegistResult,
        deviceJoinDomainUrl,
        hdAvailableDevice,
        beDeletedDevices,
        newEpCnt,

        paymentMethod,
        paymentAmount,
        message,
        nickname,
        userPaymentMethodId,
        availableMethodYn,
        balance,
        fakeCardYn,
        expirationDate,
        cardTypeCode,
        cardName,
        paymentMethodId,

        deletePeriod,
        lastRemovalDate,
        deviceSeq,
        deviceNickname,
        deviceId,
        tzSupportYn,
        /**
         * deviceUid names the encoded value that parserUserDeviceList decodes and passes to
         * MCrypt.
         */
        deviceUid,
        connectedYn,
        deviceStatus,
        deviceOldUserId,
        deviceTypeCode,
        locale,
        regDate,
        relevantTotalCount,
        relevantStartNum,
        relevantEndNum,
        
        /**
         * clientMessage and clientMessageDetail are read right after resultCode in every envelope,
         * so they are required even in failed responses.
         */
        clientMessage,
        clientMessageDetail,
        voucherIssuedYn,
        voucherAmount,
        ratingLevel,
        voucherAvailableYn,
        languageCode,
        serviceId,
        accountId,
        deviceLeaveDomainUrl,
        
        /**
         * These snake_case keys belong to the token response, which is read without the envelope.
         * The constants keep the underscores so toString matches.
         */
        expires_in,
        token_type,
        refresh_token,
        access_token,
        error,
        error_code,
        error_description,
        
        currentTime,
        
        /**
         * reRentalYn, discountPrice and displayPrice come from each pricing entry, and
         * captionLanguageCode and captionLanguage from each caption entry.
         */
        reRentalYn,
        discountPrice,
        displayPrice,
        captionLanguageCode,
        captionLanguage,
        /**
         * parserApplicationInfo reads state and period, and SetPurchaseLockStateJSON writes them;
         * its template text uses the same spellings.
         */
        state,
		period,
		
		hdSupportDevices,
		couponIssueMessages,
		couponNoticeMessages,
		domainHardeningYn,
		
        contentId,
        
        forceUpgradeYn,
        downloadNetwork,
        trailerDownloadNetwork,
        trailerPopupYn,
        trailerPopupMessage,
        domainSupportYn,
        upgradeMarket,
        
        /**
         * categoryCount and productList are read only by the all-products parsers.
         */
        categoryCount,
        productList,
        merchantId,
        pHubUrl,
        retryCount,
        studio,
        tokenId,
        paymentId,
        tvShowYn

    }	

}
