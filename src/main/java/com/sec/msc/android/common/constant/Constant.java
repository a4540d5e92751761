/*
 * Collects the app's shared constants as static fields of one class with no methods: broadcast
 * action and extra-key strings, integer codes for responses, screens, menus, modes and results,
 * storage paths, and text patterns for dates, HTTP and card masks. Callers read the fields
 * directly, and every static final field set from a constant expression is inlined into the code
 * that uses it, so changing such a value only takes effect once those callers are rebuilt. A few
 * fields are not final: the cover-art and image-view sizes, the refresh margin and a boolean
 * sign-in flag. They act as process-wide mutable state shared by whichever code writes and reads
 * them. Many integer groups reuse the same numbers, so a code means something only together with
 * the group it came from.
 */
package com.sec.msc.android.common.constant;

public class Constant {
    /* Debug */
    public static final String APP_TAG = "MusicHub";
    public static final String DEBUG_NULL_STRING = "";

    /* Normal Constant */
    public static final String DOWNLOAD_FOLDER = "/music/MusicHub/mp3/";
    /**
     * Folder paths begin and end with a slash, so a full path is built by plain concatenation:
     * storage root, then folder, then base name, then extension. For example, root /sdcard plus
     * DOWNLOAD_FOLDER plus the name 42 plus DOWNLAOD_FILE_TYPE yields /sdcard, the folder text,
     * then 42.mp3, with no slash added or removed by the caller.
     */
    public static final String CACHE_FOLDER = "/music/MusicHub/cache/";
    public static final String CACHE_DATA_FOLDER = "/data/";
    public static final String DOWNLAOD_FILE_TYPE = ".mp3";
    /**
     * Both extensions include the leading dot, so they are appended directly to a base name: "42"
     * + CACHE_FILE_TYPE gives 42.cache_mp3. A check with String.endsWith on either constant also
     * keeps the two file kinds apart.
     */
    public static final String CACHE_FILE_TYPE = ".cache_mp3";
    public static final String CRYPT_FILE_NAME = "crypt_file";
    
    public static final String KEY_WIDGET_ID = "widget_id";
    /**
     * The widget targets start at 1, so none of them equals 0, the value an int field holds before
     * it is assigned.
     */
    public static final int FROM_WIDGET_TO_DETAIL_ALBUM = 1;
    public static final int FROM_WIDGET_TO_TOP_TRACKS = 2;
    public static final int FROM_WIDGET_TO_PLAYER = 3;

    /* BroadCast Action Intent */
    public static final String ACTION_EXIT = "com.sec.msc.android.yosemite.sample.music.ACTION_EXIT";
    /**
     * Each custom action carries the same package-style prefix. An Intent's action and a
     * receiver's IntentFilter match only on exact string equality, so the sender and the receiver
     * must both use the constant rather than retyping the text. An onReceive that branches on
     * getAction() should compare with equals, not ==.
     */
    public static final String ACTION_PLAYER = "com.sec.msc.android.yosemite.sample.music.PLAYER";
    public static final String ACTION_SIGN_OUT = "com.sec.msc.android.yosemite.sample.music.ACTION_SIGN_OUT";
    public static final String ACTION_MEDIA_STOP = "com.sec.msc.android.yosemite.sample.music.MEDIA_STOP";
    public static final String ACTION_MEDIA_NEXT = "com.sec.msc.android.yosemite.sample.music.MEDIA_NEXT";
    public static final String ACTION_MEDIA_PLAY_PAUSE = "com.sec.msc.android.yosemite.sample.music.MEDIA_PLAY_PAUSE";
    public static final String ACTION_MEDIA_PREVIOUS = "com.sec.msc.android.yosemite.sample.music.MEDIA_PREVIOUS";
    public static final String ACTION_RELOAD_HOME_ALBUM_ART = "com.sec.msc.android.yosemite.sample.music.RELOAD_HOME_ALBUM_ART";
    public static final String ACTION_UPDATE_TOP_ALBUMS_COVER_ART = "com.sec.msc.android.yosemite.sample.music.TOP_ALBUMS_COVER_ART";
    public static final String ACTION_MUTE = "com.sec.msc.android.yosemite.sample.music.MUTE";
    public static final String ACTION_WIFI_ERROR= "com.sec.msc.android.yosemite.sample.music.WIFI_ERROR"; 
    /**
     * Unlike its neighbours, this action sits in the android.settings namespace, so its text is
     * fixed by whoever broadcasts it and must stay as it is rather than take the app prefix.
     */
    public static final String ACTION_FONT_SIZE_CHANGED = "android.settings.FONT_SIZE_CHANGED";
    public static final String ACTION_LOAD_BASKET_COMPLETED = "com.sec.msc.android.yosemite.sample.music.LOAD_BASKET_COMPLETED";
    public static final String ACTION_LOAD_BASKET_FAILED = "com.sec.msc.android.yosemite.sample.music.LOAD_BASKET_FAILED";
    public static final String ACTION_LOWBATTERY_CLOSE = "com.sec.msc.android.yosemite.sample.music.LOWBATTERY_CLOSE";
    public static final String ACTION_START = "com.sec.msc.android.yosemite.sample.music.ACTION_START";
    /**
     * CONTENT_PROVIDER_SERVICE holds a class-style name rather than an action verb. The
     * CONTENT_PROVIDER_* strings after it share one prefix and differ only in the last segment.
     */
    public static final String CONTENT_PROVIDER_SERVICE = "com.sec.msc.android.yosemite.sample.music.contentProvider.ContentProviderService";
    public static final String CONTENT_PROVIDER_READY = "com.sec.msc.android.yosemite.sample.music.contentProvider.READY";
    public static final String CONTENT_PROVIDER_RESPONSE = "com.sec.msc.android.yosemite.sample.music.contentProvider.RESPONSE";
    /**
     * Each RESPONSE_* variant is a separate action string. A filter registered only for
     * CONTENT_PROVIDER_RESPONSE does not receive RESPONSE_UMS_CHECK or the other variants, so a
     * receiver must add every action it wants to hear.
     */
    public static final String CONTENT_PROVIDER_RESPONSE_UMS_CHECK = "com.sec.msc.android.yosemite.sample.music.contentProvider.RESPONSE_UMS_CHECK";
    public static final String CONTENT_PROVIDER_RESPONSE_SONGS_UPDATE = "com.sec.msc.android.yosemite.sample.music.contentProvider.RESPONSE_SONGS_UPDATED";
    public static final String CONTENT_PROVIDER_RESPONSE_IMAGE_UPDATE = "com.sec.msc.android.yosemite.sample.music.contentProvider.RESPONSE_IMAGE_UPDATED";
    public static final String CONTENT_PROVIDER_RESPONSE_PRICE_UPDATE = "com.sec.msc.android.yosemite.sample.music.contentProvider.RESPONSE_PRICE_UPDATED";
    public static final String CONTENT_PROVIDER_RESPONSE_OFFLINE_PLAY_UPDATE = "com.sec.msc.android.yosemite.sample.music.contentProvider.RESPONSE_OFFLINE_PLAY_UPDATED";
    public static final String CONTENT_PROVIDER_DISCONNECTED = "com.sec.msc.android.yosemite.sample.music.contentProvider.DISCONNECTED";

    public static final String WIDGET_ITEM = "com.sec.msc.android.yosemite.sample.music.WIDGET_ITEM";

    /**
     * The value ends in lowercase .widget.update, unlike the uppercase final segments around it.
     * Action matching is case-sensitive, so this exact spelling must appear wherever it is
     * registered or sent.
     */
    public static final String UPDATE_WIDGET = "com.sec.msc.android.yosemite.sample.music.widget.update";
    public static final String WIDGET_WHERE_TO = "com.sec.msc.android.yosemite.sample.music.WIDGET_WHERE_TO";

    public static final String ACTION_UPDATE_MYLIBRARY_SCANNED = "com.sec.msc.android.yosemite.sample.music.ACTION_UPDATE_MYLIBRARY_SCANNED";
    public static final String ACTION_UPDATE_MY_PAGE = "com.sec.msc.android.yosemite.sample.music.ACTION_UPDATE_MY_PAGE";
    public static final String ACTION_LOAD_PURCHASE_LIST_FAILED = "com.sec.msc.android.yosemite.sample.music.ACTION_LOAD_PURCHASE_LIST_FAILED";

    public static final String ACTION_BUFFERING_PERCENT = "com.sec.msc.android.yosemite.sample.music.BUFFERING_PERCENT";
    public static final String ACTION_DETAIL_ALBUM_REFRESH = "com.sec.msc.android.yosemite.sample.music.DETAIL_ALBUM_REFRESH";
    public static final String ACTION_NOW_PLAYING_BAR_UPDATE = "com.sec.msc.android.yosemite.sample.music.NOW_PLAYING_BAR_UPDATE";
    public static final String ACTION_CONFIRM_MOBILE_NETWORK = "com.sec.msc.android.yosemite.sample.music.CONFIRM_MOBILE_NETWORK";
    public static final String ACTION_NETWORK_ERROR = "com.sec.msc.android.yosemite.sample.music.NETWORK_ERROR";
    public static final String ACTION_TIME_OUT = "com.sec.msc.android.yosemite.sample.music.TIME_OUT";

    public static final String ACTION_BASKET_ITEM_REMOVED = "com.sec.msc.android.yosemite.sample.music.ACTION_BASKET_ITEM_REMOVED";
    public static final String ACTION_LOAD_PAYMENT_INFO_LIST_COMPLETED = "com.sec.msc.android.yosemite.sample.music.LOAD_PAYMENT_INFO_LIST_COMPLETED";
    public static final String ACTION_LOAD_PAYMENT_INFO_LIST_FAILED = "com.sec.msc.android.yosemite.sample.music.LOAD_PAYMENT_INFO_LIST_FAILED";

    public static final String ACTION_LOAD_PURCHASE_LIST_COMPLETED = "com.sec.msc.android.yosemite.sample.music.LOAD_PURCHASE_LIST_COMPLETED";
    public static final String ACTION_UPDATE_RECENTLY_LIST = "com.sec.msc.android.yosemite.sample.music.ACTION_UPDATE_RECENTLY_LIST";
    
    /*notification action*/
    public static final String ACTION_QUICK_PANEL_PLAYING = "com.sec.msc.android.yosemite.sample.music.ACTION_QUICK_PANEL_PLAYING";
    public static final String ACTION_QUICK_PANEL_MOVE = "com.sec.msc.android.yosemite.sample.music.ACTION_QUICK_PANEL_MOVE";
    public static final String ACTION_DOWNLOAD_COMPLETED     = "com.sec.msc.android.yosemite.sample.music.DOWNLOAD_COMPLETED";
    public static final String ACTION_DOWNLOAD_CANCELED       = "com.sec.msc.android.yosemite.sample.music.DOWNLOAD_CANCELED";
    public static final String ACTION_DOWNLOAD_FAILED         = "com.sec.msc.android.yosemite.sample.music.DOWNLOAD_FAILED";
    public static final String ACTION_DOWNLOADING_STATE       = "com.sec.msc.android.yosemite.sample.music.ACTION_DOWNLOADING_STATE";
    public static final String ACTION_START_DOWNLOAD = "com.sec.msc.android.yosemite.sample.music.ACTION_START_DOWNLOAD";
    
    public static final String ACTION_NOTIFICATION            = "com.sec.msc.android.yosemite.sample.music.ACTION_NOTIFICATION";
    public static final String ACTION_QUICK_PANEL_DOWNLOADING = "com.sec.msc.android.yosemite.sample.music.ACTION_QUICK_PANEL_DOWNLOADING";
    public static final String ACTION_QUICK_PANEL_FAILED_TO_DOWNLOAD = "com.sec.msc.android.yosemite.sample.music.ACTION_QUICK_PANEL_FAILED_TO_DOWNLOAD";
    
    public static final String ACTION_DELETE_RECENTLY_PLAYED = "com.sec.msc.android.yosemite.sample.music.ACTION_DELETE_RECENTLY_PLAYED";
    public static final String ACTION_DELETE_ALL_RECENTLY_PLAYED = "com.sec.msc.android.yosemite.sample.music.ACTION_DELETE_ALL_RECENTLY_PLAYED";
    
    
    public static final String ACTION_PLAYER_ALBUM_IMAGE_UPDATE = "com.sec.msc.android.yosemite.sample.music.PLAYER_ALBUM_IMAGE_UPDATE";
    public static final String ACTION_PLAYER_BTN_UPDATE = "com.sec.msc.android.yosemite.sample.music.PLAYER_BTN_UPDATE";
    public static final String ACTION_PLAYER_TITLE_UPDATE = "com.sec.msc.android.yosemite.sample.music.PLAYER_TITLE_UPDATE";
    
    /* Key */
    public static final String KEY_LAST_UPDATE = "com.sec.msc.android.yosemite.sample.music.KEY_LAST_UPDATE";
    /**
     * These strings are used as keys, not actions. The long prefixed form keeps them from clashing
     * with other keys in the same Bundle, and putExtra and the matching get call must pass the
     * same constant.
     */
    public static final String NAME_RELEASE_TRACK_ID = "com.sec.msc.android.yosemite.sample.music.NAME_RELEASE_TRACK_ID";
    public static final String NAME_URI = "com.sec.msc.android.yosemite.sample.music.URI";
    public static final String NAME_HOME_ALBUM_ART = "com.sec.msc.android.yosemite.sample.music.NAME_HOME_ALBUM_ART";
    public static final String NAME_FAILED_TO_DOWNLOAD = "com.sec.msc.android.yosemite.sample.music.NAME_FAILED_TO_DOWNLOAD";
    public static final String NAME_QUICK_PANEL_MOVE = "com.sec.msc.android.yosemite.sample.music.NAME_QUICK_PANEL_MOVE";
    public static final String NAME_START = "com.sec.msc.android.yosemite.sample.music.NAME_START";
    public static final String NAME_DELETED_MY_LIST_DATA = "com.sec.msc.android.yosemite.sample.music.NAME_DELETED_MY_LIST_DATA";
    public static final String NAME_ADDED_MY_LIST_DATA = "com.sec.msc.android.yosemite.sample.music.NAME_ADDED_MY_LIST_DATA";
    

    /**
     * Short keys without the prefix. ERROR_CODE and ERROR_MESSAGE are camelCase while the rest use
     * underscores, so copy the constant and never retype its text.
     */
    public static final String RESPONSE = "response";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String ACCESS_TOKEN_SECRET = "access_token_secret";
    public static final String UMS_CHECK = "ums_check";
    public static final String ERROR_CODE = "errorCode";
    public static final String ERROR_MESSAGE = "errorMessage";

    /* ResponseType */
    public static final int RESPONSE_OK = 8192;
    /**
     * The response codes for this block run consecutively upward from 8192 (8192 to 8195). A new
     * code here takes the next free value, 8196, so it does not collide with a neighbour.
     */
    public static final int RESPONSE_FAILED_REQUEST_TOKEN = 8193;
    public static final int RESPONSE_FAILED_ACCESS_TOKEN = 8194;
    public static final int RESPONSE_FAILED_PURCHASE_BASKET = 8195;
    //Download
    public static final int RESPONSE_OK_DOWNLOAD = 20480;
    /**
     * Download results take the consecutive values 20480 to 20483 and stay apart from the 8192
     * block above. A receiver can therefore tell a download result from a token or basket result
     * by value alone.
     */
    public static final int RESPONSE_FAILED_DOWNLOAD = 20481;
    public static final int RESPONSE_CANCELED_DOWNLOAD = 20482;
    public static final int RESPONSE_NOT_ENOUGH_SDCARD = 20483;
    /**
     * Purchase and payment results form a third block, 12288 to 12291.
     * RESPONSE_FAILED_PURCHASE_BASKET (8195) sits in the first block, not here, so a range check
     * from 12288 to 12291 does not catch it.
     */
    public static final int RESPONSE_OK_PURCHASE_BASKET = 12288;
    public static final int RESPONSE_FAILED_CARD_EXPIRED = 12289;
    public static final int RESPONSE_FAILED_NO_CARD = 12290;
    public static final int RESPONSE_FAILED_PURCHASE_PAYMENT = 12291; 
    /**
     * Card results run from 28672 to 28675 and mirror the PAYMENT_CARD_* values below, which are
     * each larger by 256. For example, 28673 + 256 = 28929, so RESPONSE_OK_CARD_ADD pairs with
     * PAYMENT_CARD_ADD.
     */
    public static final int RESPONSE_OK_CARD = 28672;
    public static final int RESPONSE_OK_CARD_ADD = 28673;
    public static final int RESPONSE_OK_CARD_SELECT = 28674;
    public static final int RESPONSE_OK_CARD_DELETE = 28675;
    /**
     * The payment card values keep the same last-digit order as the results above: plain is +0,
     * add is +1, select is +2 and delete is +3, counted from 28928.
     */
    public static final int PAYMENT_CARD = 28928;
    public static final int PAYMENT_CARD_ADD = 28929;
    public static final int PAYMENT_CARD_SELECT = 28930;
    public static final int PAYMENT_CARD_DELETE = 28931;
    
    public static final int LOADED_UMS_OK = 0;
    public static final int LOADED_UMS_NOT_SUPPORTEDCOUNTRY = 1;
    public static final int LOADED_UMS_COUNTRY_CHECK = 2;
    public static final int LOADED_UMS_NETWORK_SIGNAL_TO_BUSY = 3;

    /* Activity ID */
    public static final int ACTIVITY_NONE = 0;
    /**
     * ACTIVITY_NONE is 0, the value an unassigned int field already holds, so an id that was never
     * set reads as none. ACTIVITY_ALBUM_DETAIL_ID (3) and ACTIVITY_DETAIL_ALBUM_ID (8) are
     * separate ids despite their similar names.
     */
    public static final int ACTIVITY_TOP_TRACK_ID = 1;
    public static final int ACTIVITY_FEATURED_ALBUM_MORE_ID = 2;
    public static final int ACTIVITY_ALBUM_DETAIL_ID = 3;
    public static final int ACTIVITY_RECENTLY_PLAYED_ID = 4;
    public static final int ACTIVITY_MY_LIST_ID = 5;
    public static final int ACTIVITY_MY_LIBRARY_ID = 6;
    public static final int ACTIVITY_BASKET_ID = 7;
    public static final int ACTIVITY_DETAIL_ALBUM_ID = 8;

    /* SCREEN ID */
    public static final int SCREEN_ID_NONE = 0x1000;
    /**
     * Screen ids group by their leading hex digit: 0x1000 and 0x1001 in one block, 0x2001 alone,
     * and recently played, my list and my library together at 0x4001 to 0x4003.
     */
    public static final int SCREEN_ID_TOP_TRACK_20 = 0x1001;
    public static final int SCREEN_ID_ALBUM_DETAIL = 0x2001;
    public static final int SCREEN_ID_RECENTLY_PLAYED = 0x4001;
    public static final int SCREEN_ID_MY_LIST = 0x4002;
    public static final int SCREEN_ID_MY_LIBRARY = 0x4003;

    /* TOP ALBUMS COVER ART IMAGE SIZE */
    public static int COVER_ART_WIDTH;
    /**
     * Unlike the fields above, the cover-art width and height are not final. They start at 0 and
     * keep whatever size was last written, so a reader running before any writer sees 0 and must
     * treat it as not yet known. Nothing here synchronizes them, so a write on one thread needs
     * its own synchronization to be seen on another.
     */
    public static int COVER_ART_HEIGHT;
    
    public static final String SHOP_ID = "shop_id";
    public static final String COUNTRY = "country";
    public static final String FULL_STREAMING_COUNTRY = "full_streaming_country";
    /**
     * This is a SimpleDateFormat pattern. The T and the Z are quoted literals, so the Z is matched
     * as a plain letter rather than parsed as a time zone. A parser built from it uses its own
     * default zone unless setTimeZone is called, for example with UTC.
     */
    public static final String RELEASE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * This is a java.util.Formatter pattern with three positional string arguments. String.format
     * places argument one at %1$s, two at %2$s and three at %3$s, so the order of the arguments
     * passed must follow those indexes.
     */
    public static final String HTTP_USER_AGENT = "SAMSUNG-Android/%1$s/MusicHub/%2$s/%3$s";
    /**
     * HttpURLConnection.setRequestMethod accepts only the exact uppercase method names, which
     * these two strings hold.
     */
    public static final String HTTP_GET_METHOD = "GET";
    public static final String HTTP_POST_METHOD = "POST";
    /**
     * The prefix ends in a hyphen so that visible digits are appended directly. For example,
     * appending 1234 gives XXXX-XXXX-XXXX-1234.
     */
    public static final String CARD_NUMBER_TEMPLATE = "XXXX-XXXX-XXXX-";

    /**
     * Editorial section names are compared as text, so the string value, not the field name, is
     * what must match the other side.
     */
    public static final String EDITORIAL_NEW_RELEASES = "new_releases";
    public static final String EDITORIAL_PREORDERS = "preorders";
    public static final String EDITORIAL_FEATURED_ALBUMS = "featured_albums";
    public static final String EDITORIAL_STAFF_RECOMMENDATIONS = "staff_recommendations";
    public static final String EDITORIAL_PROMO_SECTION = "promo_selection";

    /* Download Quality */
    public static final String DOWNLOAD_LOW_QUALITY = "50";
    /**
     * Quality levels are held as strings. Compare them with equals, and parse them with
     * Integer.parseInt before doing any arithmetic.
     */
    public static final String DOWNLOAD_MEDIUM_QUALITY = "26";
    public static final String DOWNLOAD_HIGH_QUALITY = "17";
    /**
     * This segment has a trailing slash but no leading one, so it fits after a folder that already
     * ends in a slash. DOWNLOAD_FOLDER + DOWNLOAD_ALBUM_IMAGE then yields a single slash at the
     * join.
     */
    public static final String DOWNLOAD_ALBUM_IMAGE = "albumImage/";

    public static final String RESUME_DOWNLOAD = "resume_download";

    /* Song List Constant */
    public static final int STORAGE_NONE = -1;
    /**
     * STORAGE_NONE is -1, below both real values 0 and 1, so a test of value >= 0 separates an
     * actual storage from none.
     */
    public static final int STORAGE_PRIMARY = 0;
    public static final int STORAGE_SECONDARY = 1;

    //Download state
    public static final int NOTIFICATION_ID_DOWNLOAD = 0x1001;
    /**
     * NotificationManager.notify replaces any shown notification that has the same id. Giving
     * downloading, completed, failed and canceled their own ids from 0x1001 to 0x1005 lets them
     * appear side by side, while a repeated notify with one id updates it in place.
     */
    public static final int NOTIFICATION_ID_DOWNLOAD_COMPLETED = 0x1002;
    public static final int NOTIFICATION_ID_FAILED_TO_DOWNLOAD = 0x1003;
    public static final int NOTIFICATION_ID_ALL = 0x1004;
    public static final int NOTIFICATION_ID_CANCELED_TO_DOWNLOAD = 0x1005;
    
    public static final int MUSIC_PLAYER = 0x0000;
    public static final int QUICK_PANEL_MUSIC_PLAYER = 0x0001;
    public static final String NAME_NOTIFICATION_ID = "com.sec.msc.android.yosemite.sample.music.NAME_NOTIFICATION_ID";
    
    // Top Album 10 / Top Track 10 define number for tab view pager
    public static final int TOP_ALBUM_20_MORE = 0x1000;
    /**
     * The values are not in declaration order. Sorted by value they run top albums 0x1000,
     * featured 0x1001, top tracks 0x1002, new releases 0x1003.
     */
    public static final int TOP_TRACK_20_MORE = 0x1002;
    public static final int FEATURED_ALBUM_MORE = 0x1001;
    public static final int NEW_RELEASES_MORE = 0x1003;
    // My Page Selection
    public static final int PURCHASES = 1;
    // Tab 
    public static final int TAB_FEATURED = 0x0000;
    public static final int TAB_GENRES = 0x0001;
    public static final int TAB_MUSIC = 0x0002;
    public static final int TAB_MY_PAGE = 0x0003;
    public static final int DEFAULT_MENU_TAB_COUNT = 5;
    
    // Error code define for Top Album / Top Track / Featured Album
    public static final int LOADED_UMS = 0;
    /**
     * LOADED_UMS shares 0 with LOADED_UMS_OK. Each failure code is its success code plus 4: top
     * album 1 becomes 5, top track 2 becomes 6, featured 3 becomes 7 and new releases 4 becomes 8.
     */
    public static final int LOADED_TOP_ALBUM = 1;
    public static final int LOADED_TOP_TRACK = 2;
    public static final int LOADED_FEATURED_ALBUM = 3;
    public static final int LOADED_NEW_RELEASES = 4;
    
    public static final int LOAD_FAILED_TOP_ALBUM = 5;
    public static final int LOAD_FAILED_TOP_TRACK = 6;
    public static final int LOAD_FAILED_FEATURED_ALBUM = 7;
    public static final int LOAD_FAILED_NEW_RELEASES = 8;

    /**
     * This value lies far outside the 0 to 8 load codes above, so a switch over those codes never
     * confuses it with any of them. It does share 0x4001 with SCREEN_ID_RECENTLY_PLAYED, so only
     * its own group gives it meaning.
     */
    public static final int LOAD_FAILED_BASKET_ID = 0x4001;

    // Ranking
    public static final int RANKING_GRADE = 3;

    // Show Animation or Not
    public static final int SHOW_ANIMATION = 1;
    public static final int HIDE_ANIMATION = 0;
    // Contextual Menu
    public static final int CONTEXTMENU_PLAY = 0;
    /**
     * These are item ids for Menu.add(groupId, itemId, order, title). A selected item is
     * identified by the pair getGroupId() and getItemId(), so the same item id, such as 0 for
     * play, can appear under several groups below.
     */
    public static final int CONTEXTMENU_ADD_TO_PLAYLIST = 1;
    public static final int CONTEXTMENU_ADD_TO_WISH_LIST = 2;
    public static final int CONTEXTMENU_PURCHASE_NOW = 3;
    public static final int CONTEXTMENU_INFORMATION = 4;
    public static final int CONTEXTMENU_REMOVE = 5;
    public static final int CONTEXTMENU_REMOVE_FROM_PLAYLIST = 6;
    public static final int CONTEXTMENU_DELETE = 7;
    public static final int CONTEXTMENU_DELETE_LIST = 8;
    public static final int CONTEXTMENU_EDIT_TITLE = 9;
    public static final int CONTEXTMENU_GO_TO_ALBUM_DETAIL = 10;
    public static final int CONTEXTMENU_POST = 11;
    // Context MENU GROUP ID
    public static final int CONTEXT_MENU_GROUP_ID_ALBUMS = 0;
    /**
     * Group ids run 0 to 14 without gaps, one for each screen or list that builds a context menu,
     * and they overlap the item ids above by value.
     */
    public static final int CONTEXT_MENU_GROUP_ID_DETAILALBUM = 1;
    public static final int CONTEXT_MENU_GROUP_ID_DETAILARTIST = 2;
    public static final int CONTEXT_MENU_GROUP_ID_SEARCHRESULT = 3;
    public static final int CONTEXT_MENU_GROUP_ID_SEARCHRESULTTRACK = 4;
    public static final int CONTEXT_MENU_GROUP_ID_TRACKS = 5;
    public static final int CONTEXT_MENU_GROUP_ID_EDITORSPICKS = 6;
    public static final int CONTEXT_MENU_GROUP_ID_GENREALBUMS = 7;
    public static final int CONTEXT_MENU_GROUP_ID_MYALBUM = 8;
    public static final int CONTEXT_MENU_GROUP_ID_MYDEVICEMUSICTRACKS = 9;
    public static final int CONTEXT_MENU_GROUP_ID_MYDOWNLOADTRACKS = 10;
    public static final int CONTEXT_MENU_GROUP_ID_MYOFFLINESYNCEDTRACKS = 11;
    public static final int CONTEXT_MENU_GROUP_ID_MYPLAYLIST = 12;
    public static final int CONTEXT_MENU_GROUP_ID_PAYMENT = 13;
    public static final int CONTEXT_MENU_GROUP_ID_SELECTVOUCHER = 14;

    // Fade In Out
    public static final int FADE_OUT = 0;
    /**
     * FADE_OUT is 0 and FADE_IN is 1, the same pair of values as HIDE_ANIMATION and
     * SHOW_ANIMATION, so 1 means show or fade in in both groups.
     */
    public static final int FADE_IN = 1;

    // Wifi state
    public static final String ACTION_WIFI_STATE_ENABLED = "com.sec.msc.android.yosemite.sample.music.WIFI_STATE_ENABLED";

    // Image Constant

    public static final int MINI_PLAYER_N_H_XLARGE = 300;
    /**
     * Each small height is the normal height divided by 3 in integer arithmetic: 300/3 = 100 and
     * 150/3 = 50. A base that is not a multiple of 3, such as 160, would truncate to 53.
     */
    public static final int MINI_PLAYER_S_H_XLARGE = MINI_PLAYER_N_H_XLARGE/3;
    public static final int MINI_PLAYER_N_H_XHDPI = 150;
    public static final int MINI_PLAYER_S_H_XHDPI = MINI_PLAYER_N_H_XHDPI/3;

    /**
     * Not final and starts at 0, so it holds whatever margin was last assigned anywhere in the
     * process.
     */
    public static int REFRESH_TOP_MARGIN = 0;

    // Call state
    public static final int CALL_STATE_IDLE = 0x10;
    /**
     * Call states use 0x10 to 0x12, the same numbers as the first three login results, so a value
     * is read according to the group it came from.
     */
    public static final int CALL_STATE_IN_COMING = 0x11;
    public static final int CALL_STATE_OUT_GOING = 0x12;

    // Login result
    public static final int LOGIN_SUCCESS = 0x10;
    /**
     * Login results run from 0x10 to 0x16.
     */
    public static final int LOGIN_INVALID_EMAIL_PASSWORD = 0x11;
    public static final int LOGIN_NOT_AUTHORIZED = 0x12;
    public static final int LOGIN_ACCESS_TOKEN_FAILED = 0x13;
    public static final int LOGIN_FAILED = 0x14;
    public static final int LOGIN_SIGN_UP_TIME_OUT = 0x15;
    public static final int LOGIN_CANCEL = 0x16;
    /**
     * SIGN_UP_SUCCESS shares 0x10 with LOGIN_SUCCESS, so a check against 0x10 passes for either
     * outcome.
     */
    public static final int SIGN_UP_SUCCESS = 0x10;

    // Time out (seconds)
    public static final int TIME_OUT_INTERVAL = 180;
    /**
     * Both values are in seconds. APIs that take milliseconds need them multiplied by 1000, giving
     * 180000 and 60000, and the interval is three times the network timeout.
     */
    public static final int TIME_OUT_NETWORK = 60;

    // for samsung account
    public static final String SAMSUNG_ACCOUNT_GET_EXTRA_AUTHCODE = "authcode";
    /**
     * These extra keys are exchanged with an external sign-in component, so their text must stay
     * exactly as that component spells it.
     */
    public static final String SAMSUNG_ACCOUNT_GET_EXTRA_SIGNUP_INFO = "signUpInfo";
    public static final String SAMSUNG_ACCOUNT_GET_EXTRA_PASSWORD_BLOCK = "passwordBlock";

    public static final String SAMSUNG_ACCOUNT_EXTRA_REQUEST_AUTHCODE_MODE = "REQUEST_AUTHCODE";
    public static final String SAMSUNG_ACCOUNT_EXTRA_REQUEST_ACCOUNT_VERIFY_MODE = "ACCOUNT_VERIFY";
    public static final String SAMSUNG_ACCOUNT_EXTRA_CLIENT_ID = "client_id";
    public static final String SAMSUNG_ACCOUNT_EXTRA_CLIENT_SECRET = "client_secret";
    public static final String SAMSUNG_ACCOUNT_EXTRA_ACCOUNT_OSP_VER = "OSP_VER";
    public static final String SAMSUNG_ACCOUNT_EXTRA_ACCOUNT_MODE = "account_mode";
    public static final String SAMSUNG_ACCOUNT_EXTRA_ACCOUNT_OSP_01 = "OSP_01";
    public static final String SAMSUNG_ACCOUNT_EXTRA_ACCOUNT_OSP_02 = "OSP_02";

    /**
     * The package and class strings fit Intent.setClassName(packageName, className), which targets
     * one activity explicitly. If that package is not installed, starting the intent throws
     * ActivityNotFoundException.
     */
    public static final String SAMSUNG_ACCOUNT_PACKAGENAME = "com.osp.app.signin";
    public static final String SAMSUNG_ACCOUNT_CLASSNAME = "com.osp.app.signin.AccountView";
    public static final String SAMSUNG_ACCOUNT_TYPE = "com.osp.app.signin";
    /**
     * Both this action and SAMSUNG_ACCOUNT_SIGNOUT_COMPLETED sit in the android.intent.action
     * namespace, so their text is set by the component that sends them.
     */
    public static final String SAMSUNG_ACCOUNT_REGISTRATION_CANCELED = "android.intent.action.REGISTRATION_CANCELED";

    /**
     * startActivityForResult delivers a result only for a request code of 0 or more, and 1
     * qualifies. onActivityResult compares against this constant to know the reply came from the
     * sign-in request.
     */
    public static final int SAMSUNG_ACCOUNT_REQUEST_CODE = 1;

    /**
     * OK is -1 and CANCELED is 0, the same values as Activity.RESULT_OK and
     * Activity.RESULT_CANCELED, so a resultCode can be compared with either set. The failure codes
     * from 1 to 6 start at Activity.RESULT_FIRST_USER, which is 1.
     */
    public static final int SAMSUNG_ACCOUNT_RESULT_OK = -1;
    public static final int SAMSUNG_ACCOUNT_RESULT_CANCELED = 0;
    public static final int SAMSUNG_ACCOUNT_RESULT_FAILED = 1;
    public static final int SAMSUNG_ACCOUNT_RESULT_SIM_NOT_READY = 2;
    public static final int SAMSUNG_ACCOUNT_RESULT_NETWORK_ERROR = 3;
    public static final int SAMSUNG_ACCOUNT_RESULT_INVALID_CLIENT_ID = 4;
    public static final int SAMSUNG_ACCOUNT_RESULT_INCORRECT_CLIENT_SECRET = 5;
    public static final int SAMSUNG_ACCOUNT_RESULT_INVALID_CONTRYCODE = 6;

    public static final String SAMSUNG_ACCOUNT_SIGNOUT = "osp.signin.SAMSUNG_ACCOUNT_SIGNOUT";
    public static final String SAMSUNG_ACCOUNT_SIGNOUT_COMPLETED = "android.intent.action.SAMSUNGACCOUNT_SIGNOUT_COMPLETED";

    // for apps
    public static final String SAMSUNG_APPS_PACKAGENAME_MAIN = "com.sec.android.app.samsungapps.Main";
    public static final String SAMSUNG_APPS_PACKAGENAME = "com.sec.android.app.samsungapps";

    //for Network Information
    public static final int ACTIVE_NETWORK_TYPE_NONE = 0;
    /**
     * These values are offset from ConnectivityManager.TYPE_MOBILE (0) and TYPE_WIFI (1), and 0
     * here means no network. A platform type has to be mapped to these values rather than passed
     * through.
     */
    public static final int ACTIVE_NETWORK_TYPE_MOBILE = 1;
    public static final int ACTIVE_NETWORK_TYPE_WIFI = 2;

    // signout confirm dialog
    public static final int CONFIRM_SIGNOUT = 1;
    public static final int CONFIRM_CANCEL_DOWNLOAD = 2;
    public static final int CONFIRM_SIGNOUT_AND_CANCEL_DOWNLOAD = 3;
    public static final int CONFIRM_END_MUSIC_HUB = 4;

    // selection
    public static final int SELECTION_TYPE_TRACK = 1;
    public static final int SELECTION_TYPE_TOPTRACK = 2;
    public static final int SELECTION_TYPE_GENRES_ADD_TRACK = 3;
    
    /**
     * Mode values overlap: MODE_CREATE_PLAY_LIST is 1 like MODE_GENRES_ADD_TRACKS, and it is
     * declared after 2. Compare a mode only against the constants of the screen that set it.
     */
    public static final int MODE_GENRES_NORMAL = 0;
    public static final int MODE_GENRES_ADD_TRACKS = 1;
    public static final int MODE_EDIT_PLAY_LIST = 2;
    public static final int MODE_CREATE_PLAY_LIST = 1;
    public static final int MODE_CREATE_ALBUM_ADD_PLAY_LIST = 3;
    public static final int MODE_CREATE_TRACK_ADD_PLAY_LIST = 4;
    public static final int MODE_CREATE_ARTIST_ADD_PLAY_LIST = 5;
    
    public static final int MODE_PLAY_LIST_NORMAL = 1;
    
    /**
     * Each MODE_CREATE_*_ADD_PLAY_LIST value is its MODE_PLAY_LIST_*_ADD counterpart plus 1: album
     * 2 becomes 3, track 3 becomes 4 and artist 4 becomes 5.
     */
    public static final int MODE_PLAY_LIST_ALBUM_ADD = 2;
    public static final int MODE_PLAY_LIST_TRACK_ADD = 3;
    public static final int MODE_PLAY_LIST_ARTIST_ADD = 4;
    

    // sourcetype
    public static final int SOURCETYPE_TOP_ALBUM     = 1;
    /**
     * Top album and top track both hold 1, and artist top track and new releases both hold 2. A
     * switch on source type therefore has one case for each pair.
     */
    public static final int SOURCETYPE_TOP_TRACK     = 1;
    public static final int SOURCETYPE_ARTIST_TOP_TRACK = 2;
    public static final int SOURCETYPE_NEW_RELEASES = 2;
    public static final int SOURCETYPE_FEATURED_ALBUM = 3;
    public static final int SOURCETYPE_TAG = 4;
    public static final int SOURCETYPE_LOCAL = 5;
    

    // ALL Tracks action Add / Delete
    public static final int SELECTION_MODE_ADD_TO_WISH_LIST = 1;
    public static final int SELECTION_MODE_ADD_TO_PLAY_LIST = 2;
    public static final int SELECTION_MODE_ADD_TO_OFFLINE_SYNC_LIST = 3;

    // MyDevice Music
    public static final int MYDEVICEMUSIC_ALL = 1;
    public static final int MYDEVICEMUSIC_ALBUM = 2;
    public static final int MYDEVICEMUSIC_ARTIST = 3;
    public static final int MYDEVICEMUSIC_MY_LIST = 4;
    
    // Menu Setting
    public static final int SETTINGS_MODE_SIGN_IN = 0x1000;
    public static final int SETTINGS_MODE_SIGN_OUT = 0x1001;
    public static final int SETTINGS_MODE_SIGN_UP = 0x1002;
    public static final int SETTINGS_MODE_CREDIT = 0x1003;

    // Play list max track count
    public static final int MAX_PLAYLIST_ITEM_NUM = 999;
    /**
     * Count caps: up to 999 tracks in a playlist, 999 playlists, and 50 entries for the recently
     * played list.
     */
    public static final int MAX_RECENTLY_PLAYLIST_ITEM_NUM = 50;
    public static final int MAX_PLAYLIST_NUM = 999;

    // My Music / All Track OnFastScrollListener Speed
    public static final int MYMUSIC_FAST_SCROLL_SPEED = 20;

    /**
     * -1 lies outside the 1 to 4 range of the MYDEVICEMUSIC_* values above, so it is never
     * mistaken for one of those selectors.
     */
    public static final int MYMUSIC_ALLTRACKS = -1;

    // for voucher
    public static final int VOUCHER_SUBSCRIPTION = 2;
    /**
     * The two action values are 1 and 2, while the error codes start at 0x10, which is 16. A test
     * of value >= 0x10 separates errors (16 to 21) from actions.
     */
    public static final int VOUCHER_APPLY = 1;
    public static final int VOUCHER_MISSING_PARAM = 0x0010;
    public static final int VOUCHER_INVALID_PARAM = 0x0011;
    public static final int VOUCHER_BASKET_NOT_FOUND = 0x0012;
    public static final int VOUCHER_BASKET_UNAVAILABLE = 0x0013;
    public static final int VOUCHER_NOT_APPLY = 0x0014;
    public static final int VOUCHER_INVALID_CODE = 0x0015;

    public static final int EXCEED_ADD_TRACK = 0;
    // for Playback
    public static final int MEDIA_ERROR_NOTSUPPORT = -4; 
    /**
     * Both playback error values are negative, so they cannot be confused with the positive codes
     * used elsewhere. PLAY_PREVIOUS and PLAY_FORWARD are 0x1005 and 0x1006, next to each other.
     */
    public static final int MEDIA_ERROR_CURRUPT = -10;
    public static final int PLAY_PREVIOUS = 0x1005;
    public static final int PLAY_FORWARD = 0x1006;
    
    // Get SamsungAcount Sign In Result
    public static boolean SIGN_IN = false;
    
    // Home Redirect to My Page
    public static final int MOVE_TO_MY_PAGE_PURCHASES= 0x0004;    // Move to My Page - Purchase List
    public static final int MOVE_TO_MY_PAGE_WISH_LIST = 0x0005;   // Move to My Page - WishList

    // SIGN-UP
    public static final int SIGN_UP_INVALID_EMAIL = 0x0011;
    /**
     * SIGN_UP_INVALID_EMAIL and SIGN_UP_TIME_OUT hold the same numbers as
     * LOGIN_INVALID_EMAIL_PASSWORD (0x11) and LOGIN_SIGN_UP_TIME_OUT (0x15). 0x14 is not used in
     * this group.
     */
    public static final int SIGN_UP_ALREADY_REGISTERED = 0x0012;
    public static final int SIGN_UP_FAILED = 0x0013;
    public static final int SIGN_UP_TIME_OUT = 0x0015;
    
    public static final int RETURN_BASKET = 0x2001;
    public static final int RETURN_PURCHASE_LIST = 0x2002;
    //for full streaming subscription
    public static final int RETURN_SUBSCRIPTION_FULLSTREAMING = 0x2003;
    public static final int RETURN_NONE = 0x2003;
    
    /**
     * Mutable like the cover-art sizes: both start at 0 and keep the last value written.
     */
    public static int IMAGE_VIEW_WIDTH = 0;
    public static int IMAGE_VIEW_HEIGHT = 0;
    
    public static final String ACTION_SHOW_LOADING_ANIMATION_HOME = "com.sec.msc.android.yosemite.sample.music.ACTION_SHOW_LOADING_ANIMATION_HOME";
    public static final String ACTION_DISABLE_LOADING_ANIMATION_HOME = "com.sec.msc.android.yosemite.sample.music.DISABLE_LOADING_ANIMATION_HOME";
    
    // Pick image
    public final static int REQUEST_PHOTO_PICKED_WITH_DATA = 1;
    /**
     * Both request codes are 0 or more, so startActivityForResult returns a result for each, and
     * onActivityResult tells the photo pick (1) from the camera capture (2) by this value.
     */
    public final static int REQUEST_CAMERA_PICKED_WITH_DATA = 2;
    
    // Show Top Cars View Pager Cover Art Image
    public static final String EXTRA_TOP_ALBUMS_COVER_ART_POSITION = "top_albums_position";

    /**
     * This is an action, separate from the NAME_DELETED_MY_LIST_DATA key. The broadcast uses this
     * string, while any data it carries travels under the key.
     */
    public static final String ACTION_DELETED_MY_LIST = "com.sec.msc.android.yosemite.sample.music.DELETED_MY_LIST";

}
