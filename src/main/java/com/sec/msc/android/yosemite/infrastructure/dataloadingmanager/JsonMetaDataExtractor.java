/*
 * Turns a server reply string into an IResponseInfo by choosing a MakeViewData builder from the
 * request's function name. jsonParser parses the text into a JSONObject, except for the sentence
 * request, which hands over raw text. It calls the matching builder and, in most branches, copies
 * the request's messenger id onto the result. The list handed to builders for image entries is
 * rebuilt on each call and exposed by getImageUri, so callers read it after jsonParser and before
 * the next jsonParser call on the same instance. Parse failures, unknown functions and unmatched
 * subcategories all yield null.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager;

import com.sec.msc.android.common.cache.CommonStructure;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.argument.IRequestArgument;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IBugReport;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ICastDetail;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IDetailView;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IEpgView;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IFavoriteMenu;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IFavoriteUpdate;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IGetProductId;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IPromotions;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ISeasonalFavorite;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ITVShowsMovies;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ITvGuideGenre;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ITvGuideRecommended;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.ITvGuideTimeline;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter.IYoutube;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.IResponseInfo;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.MakeViewData;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance keeps only the image list of its latest jsonParser call, so two overlapping calls on
 * the same instance would replace each other's list.
 */
public class JsonMetaDataExtractor {

    /**
     * Image entries gathered during the current reply; null until the first jsonParser call, then
     * replaced by a new empty list at the start of every call.
     */
    private ArrayList<CommonStructure.IWebImage> mImageUriArray;

    /**
     * No setup is needed here because jsonParser creates the image list itself each time it runs.
     */
    public JsonMetaDataExtractor() {
    }

    /**
     * Returns the list object from the most recent jsonParser call, not a copy, so changes by the
     * caller affect that same list. It is null if jsonParser has never run. It stays empty after
     * functions whose builder is given null or no list, such as the jump counts, credit cards and
     * agreements, because nothing else fills it.
     */
    public ArrayList<CommonStructure.IWebImage> getImageUri() {
        return mImageUriArray;
    }

    /**
     * Dispatches on requestArgument.getFunction() using exact, case-sensitive matches, so function
     * must not be null. requestPrameter must implement the parameter interface cast in the chosen
     * branch, for example IPromotions for FUNCTION_PROMOTIONS or IDetailView for product detail.
     * Any other type throws ClassCastException, which escapes because only JSONException is
     * caught. Returns null for unknown functions and for the branches that build nothing (trailer
     * URL, edit credit card, purchase now), even though those still parse the reply.
     */
    public IResponseInfo jsonParser(String receiveMessage, IRequestArgument requestArgument,
            Object requestPrameter) {
        IResponseInfo oResponseInfo = null;
        String ingerMessengerId;
        String function = requestArgument.getFunction();
        // Created before any branching, so the raw-text path and the null-returning paths also
        // reset the list, and getImageUri never mixes images from two replies.
        mImageUriArray = new ArrayList<CommonStructure.IWebImage>();

        // The sentence reply goes to its builder as raw text, so no JSONException can arise on
        // this path and malformed JSON is not rejected here.
        if (function.equals("FUNCTION_GET_SENTENCE")) {
            // Every building branch makes its own MakeViewData, so no builder instance is reused
            // between replies.
            MakeViewData makeEulaViewData = new MakeViewData();
            oResponseInfo = makeEulaViewData.makeEulaSentenceResponseInfo(
                    receiveMessage, function);
            // The request's messenger id is copied onto the response after building. Nearly every
            // branch below repeats this step, so a new branch that leaves it out returns a
            // response without a messenger id set by this method.
            ingerMessengerId = requestArgument.getMessengerId();
            oResponseInfo.setMessengerId(ingerMessengerId);
        } else {
            try {
                String subcategory;
                // Parsed once for all remaining functions. Malformed text throws JSONException
                // here and jumps to the catch, so the method returns null even for branches that
                // would never have used the object.
                JSONObject jsonObject = new JSONObject(receiveMessage);
                if (function.equals("FUNCTION_HOME")) {
                    // Call Home Response
                    MakeViewData makeViewData = new MakeViewData();
                    // Functions that read no request parameter pass an empty string as the
                    // subcategory argument.
                    oResponseInfo = makeViewData.makeHomeResponseInfo(jsonObject, mImageUriArray,
                            function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_PROMOTIONS")) {
                    // Call Promotions Response
                    IPromotions sub_category_request = (IPromotions) requestPrameter;
                    // The subcategory comes from the typed request parameter. A null
                    // requestPrameter passes the cast but throws NullPointerException on this
                    // call.
                    subcategory = sub_category_request.getSubcategory();
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makePromotionsResponseInfo(jsonObject,
                            mImageUriArray, function, subcategory);
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_SEASONALFAVORITE")) {
                    // Call Seasonal Favorite Response
                    ISeasonalFavorite sub_category_request = (ISeasonalFavorite) requestPrameter;
                    subcategory = sub_category_request.getSubcategory();
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makeSeasonalFavoriteResponseInfo(jsonObject,
                            mImageUriArray, function, subcategory);
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_TVSHOWCATEGORY")
                        || function.equals("FUNCTION_MOVIECATEGORY")) {
                    // Call TV_ShowMovie Response
                    ITVShowsMovies sub_category_request = (ITVShowsMovies) requestPrameter;
                    // TV-show and movie category requests share one builder. The function string
                    // passed along carries which of the two was asked for.
                    subcategory = sub_category_request.getSubcategory();

                    MakeViewData makeViewData = new MakeViewData();
                    // This branch passes the image list, so image entries the builder adds are
                    // visible through getImageUri afterwards.
                    oResponseInfo = makeViewData.makeTVShowMovieResponseInfo(jsonObject,
                            mImageUriArray, function, subcategory);

                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_TVPRODUCTDETAIL")
                        || function.equals("FUNCTION_MOVIEPRODUCTDETAIL")) {
                    // Call Product Detail Response

                    IDetailView sub_category_request = (IDetailView) requestPrameter;
                    // The messenger id is read before the sub-branches because each of them
                    // attaches it. A subcategory matching none of the four tests leaves
                    // oResponseInfo null. A null subcategory throws NullPointerException at the
                    // first equals call.
                    subcategory = sub_category_request.getSubcategory();
                    ingerMessengerId = requestArgument.getMessengerId();
                    if (subcategory.equals("description")
                            || subcategory.equals("description")) {
                        MakeViewData makeViewData = new MakeViewData();
                        oResponseInfo = makeViewData.makeDetailDescResponseInfo(jsonObject,
                                mImageUriArray, function, subcategory);
                        oResponseInfo.setMessengerId(ingerMessengerId);
                    } else if (subcategory.equals("seasons")) {
                        MakeViewData makeViewData = new MakeViewData();
                        oResponseInfo = makeViewData.makeDetailTVSeasonsResponseInfo(jsonObject,
                                mImageUriArray, function, subcategory);
                        oResponseInfo.setMessengerId(ingerMessengerId);
                    } else if (subcategory.equals("episodes")
                            || subcategory.equals("purchased_episodes")) {
                        // Both episodes and purchased_episodes use the episodes builder. The
                        // subcategory string passed in is what differs between those two requests.
                        MakeViewData makeViewData = new MakeViewData();
                        oResponseInfo = makeViewData.makeDetailTVEpisodesResponseInfo(jsonObject,
                                mImageUriArray, function, subcategory);
                        oResponseInfo.setMessengerId(ingerMessengerId);
                    } else if (subcategory.equals("casts")
                            || subcategory.equals("casts")) {
                        MakeViewData makeViewData = new MakeViewData();
                        oResponseInfo = makeViewData.makeDetailCastsResponseInfo(jsonObject,
                                mImageUriArray, function, subcategory);
                        oResponseInfo.setMessengerId(ingerMessengerId);
                    }
                } else if (function.equals("FUNCTION_CASTDETAIL")) {
                    ICastDetail sub_category_request = (ICastDetail) requestPrameter;
                    subcategory = sub_category_request.getSubcategory();
                    // The product type is read for every cast-detail request, but only the
                    // castRelated builder receives it.
                    String getProduct = sub_category_request.getProductType();
                    ingerMessengerId = requestArgument.getMessengerId();
                    // Only the exact values cast and castRelated build a response; any other
                    // subcategory returns null.
                    if (subcategory.equals("cast")) {
                        MakeViewData makeViewData = new MakeViewData();
                        oResponseInfo = makeViewData.makeCastDetailDescResponseInfo(jsonObject,
                                mImageUriArray, function, subcategory);
                        oResponseInfo.setMessengerId(ingerMessengerId);
                    } else if (subcategory.equals("castRelated")) {
                        MakeViewData makeViewData = new MakeViewData();
                        oResponseInfo = makeViewData.makeCastRelatedTvShowsMoviesResponseInfo(
                                jsonObject, mImageUriArray, function, subcategory, getProduct);
                        oResponseInfo.setMessengerId(ingerMessengerId);
                    }
                } else if (function.equals("FUNCTION_ROTTENTOMATOES")) {
                    // Call RTP Category Response
                    MakeViewData makeViewData = new MakeViewData();
                    // This builder and the others with an empty subcategory depend only on the
                    // parsed reply, the image list and the function string.
                    oResponseInfo = makeViewData.makeRottenTomatoesResponseInfo(jsonObject,
                            mImageUriArray, function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_CPSELECTION")) {
                    // Call CpSelection Category Response
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makeCpSelectionResponseInfo(jsonObject,
                            mImageUriArray, function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_ADDCPJUMPCOUNT")) {
                    // Call addCpJump Response
                    MakeViewData makeViewData = new MakeViewData();
                    // The jump-count builders get null instead of the image list, so getImageUri
                    // returns an empty list after these calls.
                    oResponseInfo = makeViewData.makeAddCpJumpCountResponseInfo(jsonObject, null,
                            function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_ADDTVJUMPCOUNT")) {
                    // Call addTvJump Response
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makeAddTvJumpCountResponseInfo(jsonObject, null,
                            function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_ADDPREFERENCE")) {
                    // Call addPreference Response
                    MakeViewData makeViewData = new MakeViewData();
                    // Adding a preference does pass the image list, unlike the jump-count calls
                    // just above.
                    oResponseInfo = makeViewData.makeAddPreferenceResponseInfo(jsonObject,
                            mImageUriArray, function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_GETTRAILERURL")) {
                    // no response info is built for this function
                } else if (function.equals("FUNCTION_STORE_DATA")
                        || function.equals("FUNCTION_WIDGET_LIST")) {
                    MakeViewData makeViewData = new MakeViewData();
                    // The store-data and widget-list functions share one builder. The function
                    // string is what lets the two calls differ.
                    oResponseInfo = makeViewData.makeStoreDataResponseInfo(jsonObject,
                            mImageUriArray, function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_SEARCHPRODUCTS")) {
                    // Call Search Response
                    MakeViewData makeViewData = new MakeViewData();
                    // The basic search and the advanced search below call the same
                    // makeSearchResponseInfo with identical arguments, apart from the function
                    // string.
                    oResponseInfo = makeViewData.makeSearchResponseInfo(jsonObject, mImageUriArray,
                            function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);

                } else if (function.equals("FUNCTION_ADVANCEDSEARCH")) {

                    // Call Advanced Search Response
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makeSearchResponseInfo(jsonObject, mImageUriArray,
                            function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);

                } else if (function.equals("FUNCTION_AUTOCOMPLETE")) {
                    // Call Search Suggest Response
                    MakeViewData makeViewData = new MakeViewData();
                    // The autocomplete reply has its own builder, but it is still given the image
                    // list and an empty subcategory.
                    oResponseInfo = makeViewData.makeSearchAutoCompleteResponseInfo(jsonObject,
                            mImageUriArray, function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);

                } else if (function.equals("FUNCTION_EPGVIEW")) {
                    // Call EpgView Response
                    IEpgView sub_category_request = (IEpgView) requestPrameter;
                    subcategory = sub_category_request.getSubcategory();
                    ingerMessengerId = requestArgument.getMessengerId();
                    // Only favoriteSchedules and schedules are handled; any other subcategory
                    // returns null, and a null one throws NullPointerException here.
                    if (subcategory.equals("favoriteSchedules")) {
                        MakeViewData makeViewData = new MakeViewData();
                        oResponseInfo = makeViewData.makeLiveTVScheduleFavoriteResponseInfo(
                                jsonObject, mImageUriArray, function, subcategory);
                        oResponseInfo.setMessengerId(ingerMessengerId);
                    } else if (subcategory.equals("schedules")) {
                        MakeViewData makeViewData = new MakeViewData();
                        oResponseInfo = makeViewData.makeLiveTVScheduleResponseInfo(jsonObject,
                                mImageUriArray, function, subcategory);
                        oResponseInfo.setMessengerId(ingerMessengerId);
                    }

                } else if (function.equals("FUNCTION_EPGSCHEDULE")) {
                    // Call EpgView Schedule Response
                    MakeViewData makeViewData = new MakeViewData();
                    // The channel schedule request reads no request parameter, even though the EPG
                    // view branch above does.
                    oResponseInfo = makeViewData.makeChannelScheduleResponseInfo(jsonObject,
                            mImageUriArray, function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_EPGCHANNELS")) {
                    // Call EpgChannelView all Response
                    MakeViewData makeViewData = new MakeViewData();
                    // The all-channels reply is built with the image list, so channel images end
                    // up in getImageUri if the builder adds them.
                    oResponseInfo = makeViewData.makeEpgChannelsResponseInfo(jsonObject,
                            mImageUriArray, function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);

                } else if (function.equals("FUNCTION_PROGRAMDETAILINFO")) {
                    // Call programDetailInfo
                    MakeViewData makeViewData = new MakeViewData();
                    // Program detail reads nothing from requestPrameter, so any parameter object,
                    // or null, is accepted for this function.
                    oResponseInfo = makeViewData.makeProgramDetailInfoResponseInfo(jsonObject,
                            mImageUriArray, function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);

                } else if (function.equals("FUNCTION_HEADENDLIST")) {
                    // Call Headendlist
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makeHeadendListResponseInfo(jsonObject,
                            mImageUriArray, function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);

                } else if (function.equals("FUNCTION_DISTRICTLIST")) {
                    // Call Districtlist
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makeDistrictListResponseInfo(jsonObject,
                            mImageUriArray, function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);

                } else if (function.equals("FUNCTION_FAVORITE")) {
                    // Call Favorite Response
                    IFavoriteMenu sub_category_request = (IFavoriteMenu) requestPrameter;
                    // The subcategory from IFavoriteMenu is forwarded unchanged to the favorite
                    // builder.
                    subcategory = sub_category_request.getSubcategory();
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makeFavoriteResponseInfo(jsonObject,
                            mImageUriArray, function, subcategory);
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);

                } else if (function.equals("FUNCTION_FAVORITES_UPDATE")) {
                    // Call Favorite Update Response
                    IFavoriteUpdate sub_category_request = (IFavoriteUpdate) requestPrameter;
                    subcategory = sub_category_request.getSubcategory();
                    MakeViewData makeViewData = new MakeViewData();
                    // Favorite updates forward the subcategory from IFavoriteUpdate but give the
                    // builder null for images.
                    oResponseInfo = makeViewData.makeFavoriteUpdateResponseInfo(jsonObject, null,
                            function, subcategory);
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_PAYMENT_METHODS")) {
                    MakeViewData makeViewData = new MakeViewData();
                    // Payment-method replies take no image list and no subcategory; only the
                    // parsed object and the function string reach the builder.
                    oResponseInfo = makeViewData.makePaymentsMethodResponseInfo(jsonObject, null,
                            function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_PURCHASE_HISTORY")) {
                    MakeViewData makeViewData = new MakeViewData();
                    // The purchase history and the playable purchase history below use different
                    // builders, but both are given the image list.
                    oResponseInfo = makeViewData.makePurchaseHistoryResponseInfo(jsonObject,
                            mImageUriArray, function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_PLAYABLE_PURCHASE_HISTORY")) {

                    MakeViewData makeViewData = new MakeViewData();
                    // Same argument shape as the purchase history above, routed to a separate
                    // builder for the playable variant.
                    oResponseInfo = makeViewData.makePlayablePurchaseHistoryResponseInfo(
                            jsonObject, mImageUriArray, function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_REGISTER_CREDITCARD")) {
                    MakeViewData makeViewData = new MakeViewData();
                    // The credit-card, state-list and agreement builders from here down all
                    // receive null for images and an empty subcategory.
                    oResponseInfo = makeViewData.makeRegisterCreditCardResponseInfo(jsonObject,
                            null, function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);

                } else if (function.equals("FUNCTION_REMOVE_CREDITCARD")) {
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makeRemoveCreditCardResponseInfo(jsonObject, null,
                            function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_EDIT_CREDITCARD")) {
                    // no response info is built for this function
                } else if (function.equals("FUNCTION_STATE_LIST")) {
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makeStateListResponseInfo(jsonObject, null,
                            function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_PURCHASE_NOW")) {
                    // no response info is built for this function
                } else if (function.equals("FUNCTION_AGREEMENT_TERMS")) {
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makeAgreementTermsResponseInfo(jsonObject, null,
                            function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_AGREEMENT_CHECK")) {
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makeAgreementCheckResponseInfo(jsonObject, null,
                            function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_AGREEMENT_CONFIRM")) {
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makeAgreementConfirmResponseInfo(jsonObject, null,
                            function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_AGREEMENT_REVOCATION")) {
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makeAgreementRevocationResponseInfo(jsonObject,
                            null, function, "");
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_GET_PRODUCTID")) {
                    IGetProductId sub_category_request = (IGetProductId) requestPrameter;
                    subcategory = sub_category_request.getSubcategory();
                    MakeViewData makeViewData = new MakeViewData();
                    // The product-id request forwards the subcategory from IGetProductId and
                    // passes no image list.
                    oResponseInfo = makeViewData.makeGetProductIdResponseInfo(jsonObject, null,
                            function, subcategory);
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_GET_IR_DUMP_COUNT")) {
                    MakeViewData makeViewData = new MakeViewData();
                    // This branch and the next one do not call setMessengerId, so their response
                    // carries only what the builder itself set.
                    oResponseInfo = makeViewData.makeGetIRDumpCountResponseInfo(jsonObject, null,
                            function, "");
                } else if (function.equals("FUNCTION_ADD_IR_DUMP_COUNT")) {
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makeAddIRDumpCountResponseInfo(jsonObject, null,
                            function, "");
                } else if (function.equals("FUNCTION_TV_GUIDE_RECOMMENDED_NOW")
                        || function
                                .equals("FUNCTION_TV_GUIDE_RECOMMENDED_COMINGUP")) {
                    // The recommended-now and coming-up functions share one builder; the function
                    // string passed in is the part that differs.
                    ITvGuideRecommended sub_category_request = (ITvGuideRecommended) requestPrameter;
                    subcategory = sub_category_request.getSubcategory();
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makeTvGuideRecommendResponseInfo(jsonObject,
                            mImageUriArray, function, subcategory);
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_TV_GUIDE_TIMELINE")) {
                    // The timeline and genre branches follow the same pattern: a typed parameter
                    // supplies the subcategory, and the image list is passed through.
                    ITvGuideTimeline sub_category_request = (ITvGuideTimeline) requestPrameter;
                    subcategory = sub_category_request.getSubcategory();
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makeTvGuideTimelineResponseInfo(jsonObject,
                            mImageUriArray, function, subcategory);
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_TV_GUIDE_GENRE")) {
                    ITvGuideGenre sub_category_request = (ITvGuideGenre) requestPrameter;
                    subcategory = sub_category_request.getSubcategory();
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makeTvGuideGenreResponseInfo(jsonObject,
                            mImageUriArray, function, subcategory);
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_REMOTE_SETUP_BUGREPORT")) {
                    IBugReport sub_category_request = (IBugReport) requestPrameter;
                    MakeViewData makeViewData = new MakeViewData();
                    // The bug-report and AOL builders take no image list parameter at all, so
                    // getImageUri stays empty after them.
                    oResponseInfo = makeViewData.makeBugReportResponseInfo(jsonObject, function,
                            sub_category_request.getSubcategory());
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                } else if (function.equals("FUNCTION_AOL_REQUEST")) {
                    // The AOL request's parameter must implement IYoutube, or the cast throws
                    // ClassCastException. Only its subcategory is read.
                    IYoutube sub_category_request = (IYoutube) requestPrameter;
                    MakeViewData makeViewData = new MakeViewData();
                    oResponseInfo = makeViewData.makeAOLResponseInfo(jsonObject, function,
                            sub_category_request.getSubcategory());
                    ingerMessengerId = requestArgument.getMessengerId();
                    oResponseInfo.setMessengerId(ingerMessengerId);
                }

            } catch (JSONException e) {
                // Any JSONException inside the try, from parsing or from a builder, is printed and
                // swallowed. Since each path assigns oResponseInfo only from its builder call, the
                // caller gets null rather than the exception.
                e.printStackTrace();
            }

        }

        // Null covers unknown functions, unmatched subcategories, the branches that build nothing
        // and JSON errors, so callers must check for it before use.
        return oResponseInfo;
    }

}
