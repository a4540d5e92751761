/*
 * Shared constants for the content-provider layer: a broadcast action, result-code strings,
 * provider names, MediaHub service, pricing and sign-in codes, intent component names, request
 * codes, and My Media category and DRM status codes. The only value computed at run time is
 * YOSEMITE_PACKAGE_NAME, which is taken from the application singleton when the class is
 * initialized. Java inlines the literal String and int constants into callers at compile time, so
 * reading them does not initialize this class. Reading YOSEMITE_PACKAGE_NAME does initialize it,
 * and so runs that singleton call.
 */
package com.sec.msc.android.yosemite.client.manager.cp;

import com.sec.msc.android.yosemite.YosemiteApplication;

public class CPConstant {
    // Service provider : Yosemite
    public static final String YOSEMIET                     = "Yosemite";
    // Broadcast CPManager actions
    public static final String CPMANAGER_ACTION             = "com.sec.msc.android.yosemite.intent.action.cpmanager";
    // Result Codes
    public static final String RESULT_TV_APP_CREATED        = "result.TV_APP_CREATED";
    /**
     * Each value is result. followed by the constant's name without its RESULT_ prefix; for
     * example RESULT_TV_APP_NOTFOUND holds result.TV_APP_NOTFOUND. Code that compares these as
     * strings must use the constants, since any change to a value stops it from matching.
     */
    public static final String RESULT_TV_APP_NOTFOUND       = "result.TV_APP_NOTFOUND";
    public static final String RESULT_TV_APP_TIMEOUT        = "result.TV_APP_TIMEOUT";
    public static final String RESULT_TV_APP_INTERNAL_ERROR = "result.TV_APP_INTERNAL_ERROR";
    public static final String RESULT_TV_APP_MAXIMUM_LIMIT  = "result.TV_APP_MAXIMUM_LIMIT";
    public static final String RESULT_TV_APP_UNAVAILABLE    = "result.TV_APP_UNAVAILABLE";
    public static final String RESULT_TV_IS_NOT_CONNECTED   = "result.TV_IS_NOT_CONNECTED";
    public static final String RESULT_WIDGET_INFO_INCOMPLETE = "result.WIDGET_INFO_INCOMPLETE";

    public static final String RESULT_TV_MEDIAHUB_YOSEMITE_NOTLOGINED = "result.TV_MEDIAHUB_YOSEMITE_NOTLOGINED";
    public static final String RESULT_TV_MEDIAHUB_IS_MOBILE_LICENSE            = "result.TV_MEDIAHUB_IS_MOBILE_LICENSE";

    public static final String RESULT_TV_MEDIAHUB_IS_RENTED_VIDEO = "result.TV_MEDIAHUB_IS_RENTED_VIDEO";
    public static final String RESULT_MOBILE_APP_STORE_LAUNCH_SUCCESS = "result.MOBILE_APP_STORE_LAUNCH_SUCCESS";
    public static final String RESULT_MOBILE_APP_STORE_LAUNCH_FAIL = "result.MOBILE_APP_STORE_LAUNCH_FAIL";
    public static final String RESULT_MOBILE_APP_LAUNCH_SUCCESS = "result.MOBILE_APP_LAUNCH_SUCCESS";
    public static final String RESULT_MOBILE_APP_LAUNCH_FAIL = "result.MOBILE_APP_LAUNCH_FAIL";
    public static final String RESULT_MOBILE_APP_DOWNLOAD = "result.MOBILE_APP_DOWNLOAD";

    public static final String RESULT_PAUSE_AND_RESUME_COMMON_ERROR = "result.PAUSE_AND_RESUME_COMMON_ERROR";

    /**
     * This one breaks the pattern above: its value keeps RESULT_ after the result. prefix, so a
     * value rebuilt from the constant's name would not equal it.
     */
    public static final String RESULT_TV_RESUME_UNAVAILABLE = "result.RESULT_TV_RESUME_UNAVAILABLE";

    public static final String NSCREEN_BLOCKBUSTER_APP_ID  = "Blockbuster";

    // CP names
    public static final String NETFLIX                      = "Netflix";
    public static final String YOUTUBE                      = "YouTube";
    public static final String VUDU                         = "Vudu";
    public static final String AOL                          = "AOL On";
    public static final String REELZ                        = "Reelz";

    public static final String APPLICATION_ID_FOR_NETFLIX_INTEGRATION = "SamsungMediaHub";
    /**
     * The same text as the literal prefix that switches CPManagerImpl.isCpNameMatch from exact to
     * substring matching.
     */
    public static final String VIDEOHUB                     = "VideoHub";
    public static final String MEDIAHUB                     = "MediaHub";
    public static final String BLOCKBUSTER                  = "Blockbuster";
    public static final String BLOCKBUSTER_CLASS_NAME       = "YosemiteActivity";
    public static final String ACETRAX                      = "Acetrax";
    public static final String HULU                         = "Hulu";
    public static final String HULU_ACTION                  = "hulu.intent.action.LAUNCH_VIDEO_ID";

    /**
     * This is not a compile-time constant, so it is not copied into callers. It is set once, when
     * the class is initialized, and nothing here reads it again after that.
     */
    public static final String YOSEMITE_PACKAGE_NAME        = YosemiteApplication.getInstance().getPackageName();

    public static final String TV                           = "tv";
    public static final String MOBILE                       = "mobile";

    public static final String LOG_TAG                      = "CP_MANAGER";

    public static final String COMMAND_PAUSE_AND_RESUME     = "PAUSE_AND_RESUME";
    public static final String COMMAND_IMMEDIATE_PLAYBACK   = "IMMEDIATE_PLAYBACK";

    public static final String SAMSUNG_APPS_URI = "samsungapps://ProductDetail/";
    public static final String GOOGLE_PLAY_URI = "market://details?id=";

    public static final String MEDIAHUB_PARENTID = "ParentId";
    public static final String MEDIAHUB_PRODUCTID = "ProductId";
    public static final String MEDIAHUB_SEASONTITLE = "SeasonTitle";
    public static final String MEDIAHUB_CATEGORY = "Category";

    // Content video types
    public static final String MYMEDIA_VIDEOTYPE_HD = "01";
    /**
     * Codes from different groups share values: 02 is also PRICING_TYPE_CODE_HD_RENT, and 03
     * (MYMEDIA_VIDEOTYPE_3D) is also PRICING_TYPE_CODE_SD_BUY and MEDIAHUB_SEASON_PASS. A code
     * only has meaning together with the field it came from.
     */
    public static final String MYMEDIA_VIDEOTYPE_SD = "02";

    // For Mediahub
    public static final int    MEDIAHUB_SIGNIN_RESULT_OK                = 1;
    /**
     * Sign-in outcomes take the values 1 through 6 and none is 0, so an int field left at its
     * default of 0 matches none of them.
     */
    public static final int    MEDIAHUB_SIGNIN_RESULT_DEVICE_FULL_CANCEL = 2;
    public static final int    MEDIAHUB_SIGNIN_RESULT_DEVICE_FULL_OK     = 3;
    public static final int    MEDIAHUB_SIGNIN_RESULT_DE_AUTH_CANCEL     = 4;
    public static final int    MEDIAHUB_SIGNIN_RESULT_DE_AUTH_OK         = 5;
    public static final int    MEDIAHUB_SIGNIN_RESULT_INCORRECT_TIME     = 6;

    public static final String MEDIAHUB_SERVICETYPE_HD_BUY               = "HD_Buy";
    public static final String MEDIAHUB_SERVICETYPE_HD_RENTAL            = "HD_Rental";

    public static final String MEDIAHUB_SERVICETYPE_SD_BUY               = "SD_Buy";
    public static final String MEDIAHUB_SERVICETYPE_SD_RENTAL            = "SD_Rental";

    public static final String MEDIAHUB_SERVICETYPE_SEASONPASS            = "Season pass";

    // Mediahub intent components
    public static final String MEDIAHUB_MOVIE_DETAIL_COMPONENT           = "com.samsung.mediahub.ics.screen.MovieStoreDetailDialog";
    public static final String MEDIAHUB_TV_EPISODE_COMPONENT           = "com.samsung.mediahub.ics.screen.TvStoreEpisodeDialog";
    public static final String MEDIAHUB_TV_SEASON_COMPONENT =           "com.samsung.mediahub.ics.screen.TvStoreSeasonDetail";

    public static final int MEDIAHUB_BILLINGPROCESS_REQUEST = 200;
    public static final int MEDIAHUB_DOWNLOAD_REQUEST = 201;

    /**
     * Two-digit string codes from 01 to 06, in buy/rent pairs for HD, SD and 3D. Compare them as
     * strings, since 01 does not equal 1.
     */
    public static final String PRICING_TYPE_CODE_HD_BUY = "01";
    public static final String PRICING_TYPE_CODE_HD_RENT = "02";
    public static final String PRICING_TYPE_CODE_SD_BUY = "03";
    public static final String PRICING_TYPE_CODE_SD_RENT = "04";
    public static final String PRICING_TYPE_CODE_3D_BUY = "05";
    public static final String PRICING_TYPE_CODE_3D_RENT = "06";

    public static final String MEDIAHUB_SEASON_PASS = "03";

    // Content Video Type Identification constants
    public static final String  MYMEDIA_VIDEOTYPE_3D    = "03";

    //My Media tab constants
    public static final int     MYMEDIA_CATEGORY_ALL_MEDIA  = 0;
    public static final int     MYMEDIA_CATEGORY_DOWNLOADING= 1;
    public static final int     MYMEDIA_CATEGORY_DOWNLOADABLE= 2;
    public static final int     MYMEDIA_CATEGORY_DOWNLOADED= 3;
    public static final int     MYMEDIA_CATEGORY_EXPIRED= 4;
    public static final int     MYMEDIA_CATEGORY_ARCHIVE= 5;

    //DRM status constants
    public static final int     MYMEDIA_DRMSTATUS_VALID= 0;
    /**
     * The DRM status values have a gap: nothing here uses 3 or 4, and NOT_ACTIVATE is 5. VALID
     * shares 0 with an unset int, as MYMEDIA_CATEGORY_ALL_MEDIA does among the gap-free category
     * codes 0 to 5.
     */
    public static final int     MYMEDIA_DRMSTATUS_INVALID= 1;
    public static final int     MYMEDIA_DRMSTATUS_EXPIRED= 2;
    public static final int     MYMEDIA_DRMSTATUS_NOT_ACTIVATE= 5;

}
