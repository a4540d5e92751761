/*
 * Declares the contract for an event-reporting manager. It holds a large table of String
 * constants: screen paths, view styles, transfer directions, content types, provider names, jump
 * and search kinds, event names, per-action key names and one-letter flag values. It also declares
 * accessors for four shared string properties and one method per reported user action.
 * onOffLogStatus takes a String-to-String map and a brand number. The action methods take Strings,
 * booleans, a list, an ErrorCode or a Context and return nothing, so callers never see an outcome.
 * Implementations hold the state behind the getters and setters, while the interface itself fixes
 * only spelling and signatures.
 */
package com.sec.msc.android.yosemite.client.manager.webtrends;

import android.content.Context;

import com.sec.msc.android.yosemite.infrastructure.common.error.ErrorCode;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This interface is Web Trends.
 *
 */
public interface IWebtrendsManager
{
    /**
     * The enumeration of pathes
     *
     */
    public static final String SETTINGS =                   "/settings";
    /**
     * Interface fields are implicitly public static final, so every implementer and caller shares
     * these exact strings. Each settings child repeats the SETTINGS value and appends segments, so
     * a prefix test on /settings selects all of its sub-screens.
     */
    public static final String SETTINGS_REMOTECONTROL =     "/settings/remotecontrol";
    public static final String SETTINGS_CHANNELLIST =       "/settings/channellist";
    public static final String SETTINGS_MYDEVICES =         "/settings/mydevices";
    public static final String SETTINGS_MYSTORAGE =         "/settings/mystorage";
    public static final String SETTINGS_ABOUT =             "/settings/about";
    public static final String SETTINGS_ABOUT_PRIVACYPOLICY =      "/settings/about/privacypolicy";
    public static final String SETTINGS_ABOUT_OPENSOURCELICENSE =   "/settings/about/opensourcelicense";

    public static final String REMOCON =    "/remocon";

    public static final String PRIVACYNOTICE =  "/privacynotice";

    public static final String MYPAGE =                             "/video/mypage";
    /**
     * The account, payment and purchased paths share the /mypage prefix, and the three payment
     * entries nest one segment under MYPAGE_PAYMENTMETHOD's value.
     */
    public static final String MYPAGE_ACCOUNT =                     "/mypage/account";
    public static final String MYPAGE_PAYMENTMETHOD =               "/mypage/paymentmethod";
    public static final String MYPAGE_PAYMENTMETHOD_CREDITCARD =    "/mypage/paymentmethod/creitcard";
    public static final String MYPAGE_PAYMENTMETHOD_GIFTCARD =      "/mypage/paymentmethod/giftcard";
    public static final String MYPAGE_PAYMENTMETHOD_COUPONS =       "/mypage/paymentmethod/coupons";
    public static final String MYPAGE_PURCHASED =                   "/mypage/purchased";

    /**
     * The video tree is the deepest here. Movies and TV shows each have genre, detail,
     * most-popular, recommended and what's-new pages, and each detail page has children of its
     * own, reaching four segments.
     */
    public static final String VIDEO =                          "/video";
    public static final String VIDEO_HOME =                     "/video/home";
    public static final String VIDEO_FEATURED =                 "/video/featured";
    /**
     * Featured has one movies child and one tvshows child, mirroring the two content families
     * below.
     */
    public static final String VIDEO_FEATURED_MOVIES =          "/video/featured/movies";
    public static final String VIDEO_FEATURED_TVSHOWS =         "/video/featured/tvshows";
    public static final String VIDEO_MOVIES =                   "/video/movies";
    public static final String VIDEO_MOVIES_GENRE =             "/video/movies/genre";
    /**
     * Movie and TV detail share the cpselection child name but differ in their second child
     * (rottentomatoes versus otherepisode), so the two families' detail strings are not
     * interchangeable.
     */
    public static final String VIDEO_MOVIES_DETAIL =            "/video/movies/detail";
    public static final String VIDEO_MOVIES_DETAIL_CPSELECTION =    "/video/movies/detail/cpselection";
    public static final String VIDEO_MOVIES_DETAIL_ROTTENTOMATOES = "/video/movies/detail/rottentomatoes";
    public static final String VIDEO_MOVIES_MOSTPOPULAR =       "/video/movies/mostpopular";
    public static final String VIDEO_MOVIES_RECOMMENDED =       "/video/movies/recommended";
    public static final String VIDEO_MOVIES_WHATSNEW =          "/video/movies/whatsnew";
    public static final String VIDEO_TVSHOWS =                  "/video/tvshows";
    public static final String VIDEO_TVSHOWS_GENRE =            "/video/tvshows/genre";
    public static final String VIDEO_TVSHOWS_DETAIL =           "/video/tvshows/detail";
    public static final String VIDEO_TVSHOWS_DETAIL_CPSELECTION =    "/video/tvshows/detail/cpselection";
    public static final String VIDEO_TVSHOWS_DETAIL_OTHEREPISODE =   "/video/tvshows/detail/otherepisode";
    public static final String VIDEO_TVSHOWS_MOSTPOPULAR =      "/video/tvshows/mostpopular";
    public static final String VIDEO_TVSHOWS_RECOMMENDED =      "/video/tvshows/recommended";
    public static final String VIDEO_TVSHOWS_WHATSNEW =         "/video/tvshows/whatsnew";
    /**
     * A second-level video path with no children, unlike movies and tvshows.
     */
    public static final String VIDEO_BIOGRAPHY =                "/video/biography";


    /**
     * The on-TV branch is flat: every child sits exactly one segment under ONTV's value.
     */
    public static final String ONTV =                   "/ontv";
    public static final String ONTV_HOME =              "/ontv/home";
    public static final String ONTV_GUIDE =             "/ontv/guide";
    public static final String ONTV_GENRE =             "/ontv/genre";
    public static final String ONTV_TIMELINE =          "/ontv/timeline";
    public static final String ONTV_DETAIL =            "/ontv/detail";

    /**
     * Simple and advanced search are separate top-level paths, not parent and child, so a prefix
     * test on /search does not match /advancedsearch.
     */
    public static final String SEARCH =                         "/search";
    public static final String ADVANCEDSEARCH =                 "/advancedsearch";

    /**
     * Favorites split into three kinds, each one segment under FAVORITE's value.
     */
    public static final String FAVORITE =                       "/favorite";
    public static final String FAVORITE_CHANNELS =              "/favorite/channels";
    public static final String FAVORITE_MOVIES =                "/favorite/movies";
    public static final String FAVORITE_TVSHOWS =               "/favorite/tvshows";

    public static final String BRINGFROMTV =                    "/bringfromtv";
    public static final String HELP =                           "/help";
    public static final String QUICKSETUP =                     "/quicksetup";
    public static final String QUICKSETUP_CREDITCARD =          "/quicksetup/creditcard";

    public static final String DUMMY =                          "/dummy";

    /**
     * The enumeration of ViewStyle
     *
     */
    public static final String VIEWSTYLE_THUMBNAIL =            "ThumbnailView";
    /**
     * Unlike the path constants, this group and every group below it carry no leading slash; they
     * are label values rather than paths.
     */
    public static final String VIEWSTYLE_LIST =                 "ListView";


    /**
     * The enumeration of Direction
     *
     */
    public static final String DIRECTION_TV_2_MOBILE =          "TV_2_Mobile";
    /**
     * Each value names its source and then its target, so the two constants describe opposite
     * flows and must not be swapped.
     */
    public static final String DIRECTION_MOBILE_2_TV =          "Mobile_2_TV";

    /**
     * The enumeration of Content Type
     *
     */
    public static final String CONTENT_TYPE_LiveTV =          "Live TV";
    /**
     * Content-type values contain spaces and mixed case, so any equality test must use these
     * constants rather than a retyped literal.
     */
    public static final String CONTENT_TYPE_WEB =             "Web Free content";
    public static final String CONTENT_TYPE_VOD =             "VOD";


    /**
     * The enumeration of Content Provider
     *
     */
    public static final String CONTENTSPROVIDER_YOUTUBE =         "YouTube";
    /**
     * The first provider constant is spelled CONTENTSPROVIDER and the rest CONTENSPROVIDER, so
     * search for both spellings when looking up usages.
     */
    public static final String CONTENSPROVIDER_REELZ =            "Reelz";
    public static final String CONTENSPROVIDER_NETFLIX =          "Netflix";
    public static final String CONTENSPROVIDER_VUDU =             "Vudu";
    public static final String CONTENSPROVIDER_BLOCKBUSTER =      "Blockbuster";
    public static final String CONTENSPROVIDER_MEDIAHUB =         "MediaHub";



    /**
     * The action methods below take plain String arguments, so nothing in their types restricts
     * callers to these jump values or to any other group here.
     */
    public static final String JUMP_PLAY =                      "Play";
    public static final String JUMP_RENT =                      "Rent";
    public static final String JUMP_BUY =                       "Buy";
    public static final String JUMP_SUBSCRIPTION =                  "Subscription";


    /**
     * The two search-mode values come first, followed by five search-scope values starting at
     * SEARCH_ALL; a mode and a scope are separate strings.
     */
    public static final String SEARCH_SIMPLE =                  "Simple";
    public static final String SEARCH_ADVANCED =                "Advanced";

    public static final String SEARCH_ALL =                     "All";
    public static final String SEARCH_TITLE =                   "Title";
    public static final String SEARCH_CAST =                    "Cast";
    public static final String SEARCH_DIRECTOR =                "Director";
    public static final String SEARCH_YEAR =                    "Year";


    /**
     * Event-name values begin here. Several differ from their constant names:
     * EVENT_DEVICESEARCHING holds AlternativeDeviceList, EVENT_EGP_SETUP holds EPGSetup and
     * EVENT_RETURNFROMCP holds End. Search by value as well as by name.
     */
    public static final String EVENT_SELECTFAVORITE =                       "SelectFavorite";

    public static final String EVENT_FAVORITE =                             "Favorite";
    public static final String EVENT_UNFAVORITE =                           "UnFavorite";

    /**
     * One share event per social network; adding a network means adding a constant here.
     */
    public static final String EVENT_SHAREONTWITTER =                       "ShareOnTwitter";
    public static final String EVENT_SHAREONFACEBOOK =                      "ShareOnFacebook";



    public static final String EVENT_DEVICESEARCHING =                      "AlternativeDeviceList";
    public static final String EVENT_DEVICECONNECT =                        "DevicePairing";
    public static final String EVENT_DEVICERENDERING =                      "RenderOnSecondScreen";
    public static final String EVENT_EGP_SETUP=                             "EPGSetup";
    public static final String EVENT_OPT_OUT =                              "OptOut";

    public static final String EVENT_TVCONTROLACTION =                      "TVControlAction";

    public static final String EVENT_START =                                "Start";
    public static final String EVENT_RETURNFROMCP =                         "End";
    public static final String EVENT_SELECT_WATCH_NOW =                     "Select_Watch_Now";
    public static final String EVENT_SELECT_EPG_CHANNEL =                   "Select_EPG_Channel";
    public static final String EVENT_CONTENTPROVIDERJUMP =                  "ContentProviderJump";
    public static final String EVENT_PAUSEANDRESUMEPLAY =                   "PauseAndResume";
    public static final String EVENT_SEARCHRESULT =                         "SearchResult";



    /**
     * Like and unlike form a pair, just as Favorite and UnFavorite do above.
     */
    public static final String EVENT_LIKEACTION =                           "LikeAction";
    public static final String EVENT_UNLIKEACTION =                         "UnLikeAction";


    public static final String EVENT_ERRORREPORTING =                       "ExpectableErrorReport";


    public static final String EVENT_BROWSING =				"Browsing";
    public static final String EVENT_SEARCH =				"Search";

    /**
     * Most keys in this block are the name of a method in this interface with Yn appended, for
     * example likeActionYn for likeAction and crossSiloSearchYn for crossSiloSearch. The
     * exceptions are zipcodeMSOYn, forcedUpdateYn, notifyYosemiteLogLevel and selectFavoriesYn.
     */
    public static final String LOG_YOSEMITESTARTUP_YN =         "yosemiteStartUpYn";
    public static final String LOG_ZIPCODEMSO_YN =              "zipcodeMSOYn";
    public static final String LOG_FORCEDUPDATEYN =             "forcedUpdateYn";
    /**
     * The only key in this block without the Yn suffix.
     */
    public static final String LOG_NOTIFYYOSEMITELOGLEVEL =     "notifyYosemiteLogLevel";
    public static final String LOG_LIKEACTION_YN =              "likeActionYn";

    public static final String LOG_SETUNSETFAVORITE_YN =        "setUnsetFavoriteYn";
    public static final String LOG_POSTINGSNS_YN =              "postingSNSYn";

    public static final String LOG_RENDERONSECONDSCREEN_YN =    "renderOnSecondScreenYn";
    public static final String LOG_DEVICEMANAGEMENT_YN =        "deviceManagementYn";
    public static final String LOG_TVCONTROLACTIONS_YN =        "tvControlActionsYn";

    public static final String LOG_RETURNFROMCP_YN =            "returnFromCpYn";
    public static final String LOG_CONTENTSPROVIDERJUMP_YN =    "contentsProviderJumpYn";
    public static final String LOG_PAUSEANDRESUMEPLAY_YN =      "pauseAndResumePlayYn";

    public static final String LOG_BROWSECONTENT_YN =           "browseContentYn";
    public static final String LOG_SELECTEPGCHANNEL_YN =        "selectEPGChannelYn";
    public static final String LOG_SELECTFAVORIES_YN =          "selectFavoriesYn";
    public static final String LOG_SELECTWATCHNOW_YN =          "selectWatchNowYn";

    public static final String LOG_CROSSSILOSEARCH_YN =         "crossSiloSearchYn";
    public static final String LOG_ACTIONSONSEARCHRESULTS_YN =  "actionsOnSearchResultsYn";

    /**
     * Three one-letter flag values. The constant names pair S with SPP only, Y with the other
     * channel only and N with the all-or-none case, so compare against these constants rather than
     * a literal letter.
     */
    public static final String LOG_ENABLE_SPPONLY =             "S";
    public static final String LOG_ENABLE_WEBTRENDONLY =        "Y";
    public static final String LOG_ENABLE_ALL_NONE =            "N";

    /**
     * Three more key names. The last two share their spelling with the callNumber and csWebPage
     * properties that the getters and setters below expose.
     */
    public static final String LOG_CURRENTLATESTVERSION =       "currentLatestVersion";
    public static final String LOG_CALLNUMBER =                 "callNumber";
    public static final String LOG_CSWEBPAGE =                  "csWebPage";

    /**
     * The only int constant in the interface; every other constant here is a String.
     */
    public static final int NUMBER_OF_WEBTRENDS_API = 14;


    /**
     * Get path
     * @return path
     */
    String getPath();

    /**
     * Set path
     *
     * @param value
     */
    void setPath(String value);

    /**
     * Get favorite path
     * @return path
     */
    String getFavoritePath();

    /**
     * Set favorite path
     *
     * @param value
     */
    void setFavoritePath(String value);

    /**
     * Call number
     * @return call number
     */
    String getCallNumber();

    /**
     * Call number
     *
     * @param value
     */
    void setCallNumber(String value);

    /**
     * Get csWebPage
     * @return csWebPage
     */
    String getCsWebPage();

    /**
     * Set csWebPage
     *
     * @param value
     */
    void setCsWebPage(String value);


    /**
     * SPPServiceStatus Payload on/off and SPP Resolver Address Setting by Notify
     *
     * @param value
     * @param brandNumber
     */
    void onOffLogStatus(HashMap<String, String> value, int brandNumber);

    /**
     * Setup search from select in app
     * @param contentType   1
     * @param contentId     2
     * @param mainTitle     3
     * @param subTitle      4
     * @param vantageCode   5
     */
    void crossSiloSearch(String contentType, String contentId, String mainTitle, String subTitle, String vantageCode, boolean result, String viewStyle);

    /**
     * Set action button on search result.
     * @param   searchKeyword   1
     * @param   jumpResult      2
     */
    void actionsOnSearchResults(String searchKeyword, String jumpResult);


    /**
     * Set Favorites Browse from select in app
     * @param action        1
     * @param arrayFavorite 2
     */
    void setUnsetFavorite(String action, ArrayList<String> arrayFavorite);


    /**
     * send Social message on sns
     * @param type       1
     * @param subject    2
     */
    void postingSNS(String type, String subject);


    /**
     * Select favorites.
     * @param   type        1
     * @param   contentId   2
     * @param   favorite    3
     */
    void selectFavorites(String type, String contentId, String favorite);


    /**
     * push event the screen address rendering by content also if list view or thumbnail view or poster view
     * @param eventType 1
     * @param contentId 2
     */
    void renderOnSecondScreen(String eventType, String contentId);

    /**
     * device Management analysis
     * @param eventType 1
     */
    void deviceManagement(String eventType);



    /**
     * What kind of Action was when use to remocon for event
     * @param eventType 1
     */
    void tvControlActions(String eventType);


    /**
     * pause and Resume play
     * @param type 1
     * @param description 2
     * @param actionTime 3
     * @param resultType 4
     */
    void pauseAndResumePlay(String type, String description, String actionTime, String resultType);



    /**
     * action select button
     * @param channelName 1
     * @param channelNumber 2
     * @param watchNow 3
     */
    void selectEPGChannel(String channelName, String channelNumber, String watchNow, boolean result);



    /**
     * select watchnow button
     * @param programName 1
     */
    void selectWatchNow(String programName);



    /**
     * When jump taken content provider, start hit
     * @param eventType 1
     * @param cpName 2
     * @param videoName 3
     */
    void contentsProviderJump(String eventType, String cpName, String videoName, String duration, String resultType, String mediaDirection);



    /**
     * Get back from content provider after jump
     * @param eventType 1
     * @param description 2
     * @param actionTime 3
     */
    void returnFromCp(String eventType, String description, String actionTime);



    /**
     * action button events in detail view
     * @param eventType 1
     * @param contentId 2
     */
    void browseContent(String eventType, String contentId);



    /**
     * Like or unlike action
     * @param likeYN 1
     * @param contentType 2
     */
    void likeAction(String likeYN, String contentType);



    /**
     * Product Launch Style Analysis
     *
     * @param yosemiteStartUp
     */
    void yosemiteStartUp(Context context, String yosemiteStartUp);


    /**
     * Error report
     *
     * @param errorType
     * @param errorCode
     * @param context
     */
    void notifyYosemiteError(String errorType, ErrorCode errorCode, Context context);



    /**
     *
     * @param actionYN
     * @param selectMSO
     */
    void setZipcodeAndserviceProvider(String actionYN, String selectMSO, Context context);


    /**
     * Set Device Unique ID.
     * @param uuId 1
     */
    void setUUID(String uuId);


    /**
     * OptOut Analysis
     *
     * @param context
     */
    void optOut(Context context);


}
