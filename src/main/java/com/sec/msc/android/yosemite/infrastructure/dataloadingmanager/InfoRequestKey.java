/*
 * Holds the string codes shared by the data-loading requests: function keys that name each kind of
 * request, request method names, subfunction tokens, request IDs, and short numeric-looking codes
 * for product, search, service, preference, video, device, sort, score, agreement, card, purchase
 * and guide fields. Every member is a public static final String and there are no methods, so the
 * class keeps no state and needs no call order; callers read the fields directly. A
 * numeric-looking code only has meaning inside its own group, because several groups reuse the
 * same digits for different things.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager;

/**
 * All fields are compile-time String constants, so Java copies their values into each class that
 * uses them; a changed value only reaches those classes once they are recompiled as well.
 */
public class InfoRequestKey {
    /**
     * Every FUNCTION_ key holds its own name as its value, so a key read back as a plain string
     * matches the constant name exactly.
     */
    public final static String FUNCTION_SEARCHPRODUCTS = "FUNCTION_SEARCHPRODUCTS";
    public final static String FUNCTION_EPGSCHEDULE = "FUNCTION_EPGSCHEDULE";
    public final static String FUNCTION_HEADENDLIST = "FUNCTION_HEADENDLIST";
    public final static String FUNCTION_DISTRICTLIST = "FUNCTION_DISTRICTLIST";
    public final static String FUNCTION_CPSELECTION = "FUNCTION_CPSELECTION";
    public final static String FUNCTION_EPGVIEW = "FUNCTION_EPGVIEW";
    public final static String FUNCTION_HOME = "FUNCTION_HOME";
    public final static String FUNCTION_EPGCHANNELS = "FUNCTION_EPGCHANNELS";
    public final static String FUNCTION_TVPRODUCTDETAIL = "FUNCTION_TVPRODUCTDETAIL";
    public final static String FUNCTION_TVPRODUCTDETAILSEASON = "FUNCTION_TVPRODUCTDETAILSEASON";
    public final static String FUNCTION_ADDCPJUMPCOUNT = "FUNCTION_ADDCPJUMPCOUNT";
    public final static String FUNCTION_ADVANCEDSEARCH = "FUNCTION_ADVANCEDSEARCH";
    public final static String FUNCTION_FAVORITE = "FUNCTION_FAVORITE";
    public final static String FUNCTION_PROMOTIONS = "FUNCTION_PROMOTIONS";
    public final static String FUNCTION_CASTDETAIL = "FUNCTION_CASTDETAIL";
    public final static String FUNCTION_ROTTENTOMATOES = "FUNCTION_ROTTENTOMATOES";
    public final static String FUNCTION_GETTRAILERURL = "FUNCTION_GETTRAILERURL";
    public final static String FUNCTION_STORE_DATA = "FUNCTION_STORE_DATA";
    public final static String FUNCTION_AUTOCOMPLETE = "FUNCTION_AUTOCOMPLETE";
    public final static String FUNCTION_EULA = "FUNCTION_EULA";
    public final static String FUNCTION_AOL_REQUEST = "FUNCTION_AOL_REQUEST";
    public final static String FUNCTION_YOUTUBE_REQUEST = "FUNCTION_YOUTUBE_REQUEST";
    public final static String FUNCTION_ADDTVJUMPCOUNT = "FUNCTION_ADDTVJUMPCOUNT";
    public final static String FUNCTION_PAYMENT_METHODS = "FUNCTION_PAYMENT_METHODS";
    public final static String FUNCTION_GET_SENTENCE = "FUNCTION_GET_SENTENCE";
    public final static String FUNCTION_GET_PRODUCTID = "FUNCTION_GET_PRODUCTID";
    public final static String FUNCTION_DEEPLINKPRODUCTDETAIL = "FUNCTION_DEEPLINKPRODUCTDETAIL";
    public final static String FUNCTION_FAVORITES_UPDATE = "FUNCTION_FAVORITES_UPDATE";
    public final static String FUNCTION_MOVIECATEGORY = "FUNCTION_MOVIECATEGORY";
    public final static String FUNCTION_TVSHOWCATEGORY = "FUNCTION_TVSHOWCATEGORY";
    public final static String FUNCTION_MOVIEPRODUCTDETAIL = "FUNCTION_MOVIEPRODUCTDETAIL";
    public final static String FUNCTION_PURCHASE_HISTORY = "FUNCTION_PURCHASE_HISTORY";
    public final static String FUNCTION_PLAYABLE_PURCHASE_HISTORY = "FUNCTION_PLAYABLE_PURCHASE_HISTORY";
    public final static String FUNCTION_REGISTER_CREDITCARD = "FUNCTION_REGISTER_CREDITCARD";
    public final static String FUNCTION_PURCHASE_NOW = "FUNCTION_PURCHASE_NOW";
    public final static String FUNCTION_EDIT_CREDITCARD= "FUNCTION_EDIT_CREDITCARD";
    public final static String FUNCTION_REMOVE_CREDITCARD = "FUNCTION_REMOVE_CREDITCARD";
    public final static String FUNCTION_PROGRAMDETAILINFO = "FUNCTION_PROGRAMDETAILINFO";
    public final static String FUNCTION_SEASONALFAVORITE = "FUNCTION_SEASONALFAVORITE";

    /**
     * The four agreement keys sit together: check, confirm, revocation and terms.
     */
    public final static String FUNCTION_AGREEMENT_CHECK = "FUNCTION_AGREEMENT_CHECK";
    public final static String FUNCTION_AGREEMENT_CONFIRM = "FUNCTION_AGREEMENT_CONFIRM";
    public final static String FUNCTION_AGREEMENT_REVOCATION = "FUNCTION_AGREEMENT_REVOCATION";
    public final static String FUNCTION_AGREEMENT_TERMS = "FUNCTION_AGREEMENT_TERMS";
    
    public final static String FUNCTION_REMOTE_SETUP_BUGREPORT = "FUNCTION_REMOTE_SETUP_BUGREPORT";
    public final static String FUNCTION_TV_GUIDE_TIMELINE = "FUNCTION_TV_GUIDE_TIMELINE";
    public final static String FUNCTION_TV_GUIDE_RECOMMENDED_NOW = "FUNCTION_TV_GUIDE_RECOMMENDED_NOW";
    public final static String FUNCTION_TV_GUIDE_RECOMMENDED_COMINGUP = "FUNCTION_TV_GUIDE_RECOMMENDED_COMINGUP";
    public final static String FUNCTION_TV_GUIDE_GENRE = "FUNCTION_TV_GUIDE_GENRE";
    
    public final static String FUNCTION_WIDGET_LIST = "FUNCTION_WIDGET_LIST";
    
    public final static String FUNCTION_STATE_LIST = "FUNCTION_STATE_LIST";
    
    /**
     * The IR dump count keys come as a pair, one for adding to the count and one for reading it.
     */
    public final static String FUNCTION_ADD_IR_DUMP_COUNT = "FUNCTION_ADD_IR_DUMP_COUNT";
    public final static String FUNCTION_GET_IR_DUMP_COUNT = "FUNCTION_GET_IR_DUMP_COUNT";
    
    public final static String FUNCTION_ADDPREFERENCE = "FUNCTION_ADDPREFERENCE";

    // ----- Method ---------------------------------------------------------
    public final static String METHOD_GET = "GET";
    /**
     * Unlike the FUNCTION_ keys, the two method constants hold the bare method names "GET" and
     * "POST" with no prefix.
     */
    public final static String METHOD_POST = "POST";

    // ----- ProductSubcategoryType -------------------------------------
    public final static String PRODUCT_TYPE_ALL = "00";
    /**
     * Product type codes: ALL is "00", TV shows get "01" and movies "02", even though movies is
     * declared first, so pick the code by constant name and never by declaration order.
     */
    public final static String PRODUCT_TYPE_MOVIES = "02";
    public final static String PRODUCT_TYPE_TVSHOWS = "01";
    public final static String PRODUCT_TYPE_GUIDE = "03";
    public final static String PRODUCT_TYPE_CHANNEL = "04";

    // ----- Search InputMethod -----------------------------------------
    public final static String SEARCH_INPUTMETHOD_FROMUSER = "iqry";
    /**
     * Search input methods are literal short tokens ("iqry", "ac", "more"), not two-digit codes
     * like most other groups here.
     */
    public final static String SEARCH_INPUTMETHOD_AUTOCOMPLETE = "ac";
    public final static String SEARCH_INPUTMETHOD_NEXTPAGE = "more";

    // ----- Search Type -----------------------------------------
    public final static String SEARCH_TYPE_ALL = "00";

    /**
     * SEARCH_TYPE_ALL holds "00", the same digits as PRODUCT_TYPE_ALL, so the value alone does not
     * say which field it belongs to.
     */
    public final static String SEARCH_TYPE_TITLE = "01";
    public final static String SEARCH_TYPE_CAST = "02";
    public final static String SEARCH_TYPE_DIRECTOR = "03";
    public final static String SEARCH_TYPE_YEAR = "04";

    //--- Search Servicetype
    public final static String SERVICETYPE_SUBSCRRIPTION = "01";
    /**
     * Service type codes run from "01" to "05" with no gaps, subscription through watch.
     */
    public final static String SERVICETYPE_RENT = "02";
    public final static String SERVICETYPE_BUY = "03";    // purchase
    public final static String SERVICETYPE_LIVE = "04";
    public final static String SERVICETYPE_WATCH = "05";



    // ------ Preference Type --------------------------------------
    public final static String PREFERENCETYPE_LIKE = "01"; // like
    /**
     * Preference codes form a pair: "01" for like and "02" for dislike.
     */
    public final static String PREFREENCETYPE_DISLIKE = "02";   // dislike

    // ----convey cp_videoType_code for CP Selection -----------------
    public final static String CP_VIDEOTYPE_HD = "01"; // HD
    /**
     * CP video type numbering is HD "01", SD "02", FHD "03". This is the same numbering as the
     * VIDEOQUALITY_ group at the end of the class.
     */
    public final static String CP_VIDEOTYPE_SD = "02";   // SD
    public final static String CP_VIDEOTYPE_FHD = "03";   // FHD

    // ----convey service_cp_code video resolution id -----------------
    public final static String RESOLUTIONTYPE_SD = "01"; // SD
    /**
     * Resolution codes swap HD and SD compared with CP_VIDEOTYPE: "01" means HD there but SD here.
     * This group also has no "03"; FHD is "04" and 3D is "05". Convert between the two groups by
     * name, never by reusing the digits.
     */
    public final static String RESOLUTIONTYPE_HD = "02"; // HD
    public final static String RESOLUTIONTYPE_FHD = "04";   // FHD
    public final static String RESOLUTIONTYPE_3D = "05";   // 3D

    // ----convey service_cp_code device_type -----------------
    public final static String DEVICE_TYPE_TABLET = "01";
    /**
     * Device type codes: tablet "01", TV "02", phone "03".
     */
    public final static String DEVICE_TYPE_TV = "02";
    public final static String DEVICE_TYPE_PHONE = "03";

    // ----convey service_cp_code device_status -----------------
    public final static String DEVICE_STATUS_ACTIVATE = "01";
    /**
     * Device status codes: "01" activates, while "02" and "03" are both deletions, the second one
     * by an admin.
     */
    public final static String DEVICE_STATUS_DELETE = "02";
    public final static String DEVICE_STATUS_DELETE_BY_ADMIN = "03";

    //EPG
    public final static String SORT_TYPE_RECENTLY_ADDED = "01";
    /**
     * SORT_TYPE_CHANNEL_NUMBER below also holds "01", the same value as SORT_TYPE_RECENTLY_ADDED,
     * so an equality test against either constant also matches the other.
     */
    public final static String SORT_TYPE_ALPHABETICAL = "02";
    public final static String SORT_TYPE_CHANNEL_NUMBER = "01";

    //Movie & TV
    public final static String SUBFUNCTION_WHATS_NEW ="newreleases";
    /**
     * Subfunction values are the tokens themselves, and they need not echo the constant name. For
     * example, WHATS_NEW holds "newreleases" and RECOMMENDED holds "home".
     */
    public final static String SUBFUNCTION_MOST_POPULAR = "bestsellers";
    public final static String SUBFUNCTION_GENRE = "genresList";
    public final static String SUBFUNCTION_PRODUCTS_BY_GENRE = "productbygenre";
    public final static String SUBFUNCTION_TVSHOWS = "tvShows";
    public final static String SUBFUNCTION_MOVIES = "movies";
    public final static String SUBFUNCTION_RECOMMENDED = "home";
    public final static String SUBFUNCTION_PURCHASED_CP_MANAGER ="purchasedcpmanager";
    
    /**
     * The value is the string that is compared or sent, not the constant name. For example, the
     * COMINGUP entry holds "recommendedProgramList_commingup" exactly as written.
     */
    public final static String SUBFUNCTION_TV_GUIDE_TIMELINE ="recommendedProgramList";
    public final static String SUBFUNCTION_TV_GUIDE_RECOMMENDED_NOW ="recommendedProgramList_now";
    public final static String SUBFUNCTION_TV_GUIDE_RECOMMENDED_COMINGUP ="recommendedProgramList_commingup";
    public final static String SUBFUNCTION_TV_GUIDE_GENRE ="genreProgramList";

    //favorites
    public final static String SUBFUNCTION_FAVORITES = "favorites";
    /**
     * Favorites add and remove tokens come in pairs, one pair for titles and one pair for
     * channels.
     */
    public final static String SUBFUNCTION_FAVORITES_TVSHOWS = "favoriteTvshows";
    public final static String SUBFUNCTION_FAVORITES_MOVIES = "favoriteMovies";
    public final static String SUBFUNCTION_FAVORITES_UPDATE_ADD = "addFavorite";
    public final static String SUBFUNCTION_FAVORITES_UPDATE_REMOVE = "removeFavorite";
    public final static String SUBFUNCTION_FAVORITES_CHANNELS = "favoriteChannels";
    public final static String SUBFUNCTION_FAVORITES_UPDATE_ADD_CHANNEL = "addFavoriteChannel";
    public final static String SUBFUNCTION_FAVORITES_UPDATE_REMOVE_CHANNEL = "removeFavoriteChannel";

    /**
     * This token uses an underscore ("purchased_episodes"), while the tokens around it are
     * camelCase.
     */
    public static final String SUBFUNCTION_TV_PURCHASED_EPISODES = "purchased_episodes";
    public final static String SUBFUNCTION_MYCONTENTS_WATCHED = "watched";

    // GUIDE
    public final static String SUBFUNCTION_LIVETV = "liveTv";
    /**
     * Guide subfunctions cover live TV, all schedules and favorite schedules only.
     */
    public final static String SUBFUNCTION_GUIDE_SCHEDULE = "schedules";
    public final static String SUBFUNCTION_GUIDE_FAVORITE_SCHEDULE = "favoriteSchedules";

    //Movie Detail (subfunction)
    public final static String SUBFUNCTION_MOVIE_DESCRIPTION = "description";
    /**
     * Movie detail tokens ("description", "casts", "trailers", "stillShots") are the same strings
     * as the TV detail ones below, so comparing the value alone cannot tell a movie request from a
     * TV one.
     */
    public final static String SUBFUNCTION_MOVIE_CASTS = "casts";
    public final static String SUBFUNCTION_MOVIE_TRAILERS = "trailers";
    public final static String SUBFUNCTION_MOVIE_STILLSHOTS = "stillShots";
    public final static String SUBFUNCTION_GENRES = "genres";

    //TV Detail (subfunction)
    public final static String SUBFUNCTION_TV_DESCRIPTION = "description";
    /**
     * TV detail adds "seasons" and "episodes" to the description, casts, trailers and still-shot
     * tokens it shares with movies.
     */
    public final static String SUBFUNCTION_TV_SEASONS = "seasons";
    public final static String SUBFUNCTION_TV_EPISODES = "episodes";
    public final static String SUBFUNCTION_TV_CASTS = "casts";
    public final static String SUBFUNCTION_TV_TRAILERS = "trailers";
    public final static String SUBFUNCTION_TV_STILLSHOTS = "stillShots";

    //Cast Detail
    public final static String SUBFUNCTION_CAST_DESCRIPTION = "cast";
    /**
     * For cast details, the description token is "cast", while related titles use "castRelated".
     */
    public final static String SUBFUNCTION_CAST_RELATED_TVSHOWS_MOVIES ="castRelated";


    // request IDs
    public final static String REQUEST_ID_SEASONAL_FAVORITE_MOVIES = "REQUEST_ID_SEASONAL_FAVORITE_MOVIES";
    /**
     * Most request IDs hold their own constant name as their value, but a few below do not.
     */
    public final static String REQUEST_ID_SEASONAL_FAVORITE_TVSHOWS = "REQUEST_ID_SEASONAL_FAVORITE_TVSHOWS";
    public final static String REQUEST_ID_SEASONAL_FAVORITE_LIVETV = "REQUEST_ID_SEASONAL_FAVORITE_LIVETV";

    public final static String REQUEST_ID_TVSHOWS_MOVIES_WHATS_NEW = "REQUEST_ID_TVSHOWS_MOVIES_WHATS_NEW";
    /**
     * This value is "REQUEST_ID_TVSHOW_MOVIES_RECOMMENDED", which differs from the constant name
     * (TVSHOW against TVSHOWS). Matching on the ID therefore has to use this constant, not a name
     * rebuilt from its parts.
     */
    public final static String REQUEST_ID_TVSHOWS_MOVIES_RECOMMENDED = "REQUEST_ID_TVSHOW_MOVIES_RECOMMENDED";
    public final static String REQUEST_ID_TVSHOWS_MOVIES_MOST_POPULAR = "REQUEST_ID_TVSHOWS_MOVIES_MOST_POPULAR";
    public final static String REQUEST_ID_TVSHOWS_MOVIES_GENRE = "REQUEST_ID_TVSHOWS_MOVIES_GENRE";
    public final static String REQUEST_ID_TVSHOWS_MOVIES_PRODUCTS_BY_GENRE = "REQUEST_ID_TVSHOWS_MOVIES_PRODUCTS_BY_GENRE";

    public final static String REQUEST_ID_YOSEMITE_SEARCH = "REQUEST_ID_YOSEMITE_SEARCH";
    public final static String REQUEST_ID_MY_PAGE = "REQUEST_ID_MY_PAGE";

    public final static String REQUEST_ID_STORE_DATA = "REQUEST_ID_STORE_DATA";

    // Detail view
    public final static String REQEUST_ID_DETAILVIEW_STILLSHOTS = "REQEUST_ID_DETAILVIEW_STILLSHOTS";
    /**
     * The value here reads "REQUEST_ID_DETAIL_VIEW_DESCRIPTION" with an extra underscore, so it
     * also differs from the constant's name.
     */
    public final static String REQUEST_ID_DETAILVIEW_DESCRIPTION = "REQUEST_ID_DETAIL_VIEW_DESCRIPTION";
    public final static String REQUEST_ID_DETAILVIEW_CASTS = "REQUEST_ID_DETAILVIEW_CASTS";
    public final static String REQUEST_ID_DETAILVIEW_CAST_RELATED_CONTENTS = "REQUEST_ID_DETAILVIEW_CAST_RELATED_CONTENTS";

    // Home
    public final static String REQUEST_ID_HOME_SETNUM_1 = "REQUEST_ID_HOME_SETNUM_1";
    public final static String REQUEST_ID_HOME_SETNUM_2 = "REQUEST_ID_HOME_SETNUM_2";

    //CP Selection
    public final static String REQUEST_ID_CP_SELECTION = "REQUEST_ID_CPSELECTION";

    //Youtube request ID
    public final static String REQUEST_ID_YOUTUBE_SEARCH ="REQUEST_ID_YOUTUBE_SEARCH";

    // AOL request ID
    public final static String REQUEST_ID_AOL_SEARCH = "REQUEST_ID_AOL_SEARCH";

    // Channel Guide
    public final static String REQUEST_ID_CHANNEL_GUIDE = "REQUEST_ID_CHANNEL_GUIDE";    //channel guide
    /**
     * The guide schedule and favorite schedule IDs hold their own names and sit beside
     * REQUEST_ID_CHANNEL_GUIDE.
     */
    public final static String REQUEST_ID_GUIDE_SCHEDULE = "REQUEST_ID_GUIDE_SCHEDULE";    //guide schedule request Id
    public final static String REQUEST_ID_GUIDE_FAVORITE_SCHEDULE = "REQUEST_ID_GUIDE_FAVORITE_SCHEDULE";    //guide favorite schedule request Id


    //favorite : tvshow, movie , channel
    public final static String REQUEST_ID_FAVORITE_TVSHOWS = "REQUEST_ID_FAVORITE_TVSHOWS";
    /**
     * There is one favorites request ID for each kind: TV shows, movies and channels.
     */
    public final static String REQUEST_ID_FAVORITE_MOVIES = "REQUEST_ID_FAVORITE_MOVIES";
    public final static String REQUEST_ID_FAVORITE_CHANNELS = "REQUEST_ID_FAVORITE_CHANNELS";

    public final static String REQUEST_ID_MY_CONTENTS = "REQUEST_ID_MY_CONTENTS";

    /**
     * Each TV guide request ID holds its own name; the genre list has an ID but no matching
     * FUNCTION_ or SUBFUNCTION_ constant in this class.
     */
    public final static String REQUEST_ID_TV_GUIDE_TIMELINE = "REQUEST_ID_TV_GUIDE_TIMELINE";
    public final static String REQUEST_ID_TV_GUIDE_RECOMMENDED_NOW = "REQUEST_ID_TV_GUIDE_RECOMMENDED_NOW";
    public final static String REQUEST_ID_TV_GUIDE_RECOMMENDED_COMINGUP = "REQUEST_ID_TV_GUIDE_RECOMMENDED_COMINGUP";
    public final static String REQUEST_ID_TV_GUIDE_GENRE = "REQUEST_ID_TV_GUIDE_GENRE";
    public final static String REQUEST_ID_TV_GUIDE_GENRE_LIST = "REQUEST_ID_TV_GUIDE_GENRE_LIST";
    public final static String REQUEST_ID_WIDGET_LIST = "REQUEST_ID_WIDGET_LIST";


    /**
     * Score codes are declared out of numeric order: NONE is "03", FRESH is "01" and ROTTEN is
     * "02".
     */
    public final static String ORIGIN_SCORE_CODE_NONE = "03";
    public final static String ORIGIN_SCORE_CODE_FRESH = "01";
    public final static String ORIGIN_SCORE_CODE_ROTTEN = "02";
    
    /**
     * Agreement type codes "01" to "03" cover the privacy notice, the disclaimer and the IR
     * license.
     */
    public final static String AGREEMENT_PRIVACY_NOTICE = "01";
    public final static String AGREEMENT_DISCLAIMER = "02";
    public final static String AGREEMENT_IR_LICENSE = "03";
    
    /**
     * Genre sort codes use "01" for date, "02" for popularity and "03" for alphabetical. These
     * differ from the SORT_TYPE_ group, where alphabetical is "02".
     */
    public final static String GENRE_SORTTYPE_DATE = "01";
    public final static String GENRE_SORTTYPE_POPULARITY = "02";
    public final static String GENRE_SORTTYPE_ALPAHBETICAL = "03";
	
    /**
     * Only two card type codes are defined: "01" and "02".
     */
    public final static String CREDITCARDTYPE_VISA = "01";
    public final static String CREDITCARDTYPE_MASTER = "02";

    /**
     * Purchase status codes run from "01" to "05": free, subscribed, paid, rented and live TV.
     */
    public final static String PURCHASESTATUS_FREE = "01";
    public final static String PURCHASESTATUS_SUBSCRIBED = "02";
    public final static String PURCHASESTATUS_PAID = "03";
    public final static String PURCHASESTATUS_RENTED = "04";
    public final static String PURCHASESTATUS_LIVETV = "05";
    		
    /**
     * Guide moment codes start at "00" for the default case, before now ("01") and coming up
     * ("02").
     */
    public final static String GUIDE_MOMENT_TYPE_DEFAULT = "00";
    public final static String GUIDE_MOMENT_TYPE_NOW = "01";
    public final static String GUIDE_MOMENT_TYPE_COMINGUP = "02";
    
    /**
     * Video quality uses the CP_VIDEOTYPE numbering (HD "01", SD "02", FHD "03"), not the
     * RESOLUTIONTYPE one, so "01" here means HD.
     */
    public final static String VIDEOQUALITY_HD = "01"; // HD
    public final static String VIDEOQUALITY_SD = "02";   // SD
    public final static String VIDEOQUALITY_FHD = "03";   // FHD
    
        
}
