/*
 * Holds the fixed values the rest of the application shares: log tags, server root addresses,
 * deep-link names, MIME types, folder and file-extension pieces, intent action and extra names,
 * preference keys, and numeric or two-digit text codes for request codes, screens, dialogs, media
 * formats, payment methods, download states and server results. Every member is static, and every
 * field except one is a final constant set from a constant expression, so the compiler copies its
 * value into each class that reads it. The class has no methods and keeps no state of its own. A
 * value only has meaning when it is compared with the same constant elsewhere. Several groups
 * reuse the same numbers or texts, so a raw value has to be read within the group it came from.
 */
package com.samsung.mediahub.ics.constant;

/**
 * Only static members, reached as Constant.NAME or through a static import; no instance is needed.
 * The final fields are compile-time constants, so classes compiled against them keep the old value
 * until they are recompiled, and every user has to be rebuilt after a value changes here.
 */
public class Constant {

    /**
     * Log tags, one per area of the app. Log tags match by exact text, so filtering the log for
     * one area means using the same string as here.
     */
    public static final String APP_TAG = "MediaHubAPP";
    public static final String SIGNIN_TAG = "MediaHubSignIn";
    public static final String REQ_TAG = "MediaHubReq";
    public static final String PARSER_TAG = "MediaHubParser";
    public static final String DOWNLOAD_TAG = "MediaHubDownload";
    public static final String DRM_TAG = "MediaHubDRM";

    /**
     * Three root addresses for the store server that differ only in host. Each one ends without a
     * trailing slash, so any path appended to one has to start with a slash.
     */
    public static final String MEDIA_HUB_ROOT_URL = "http://hub.mediastore.example/store/common/store";
    public static final String MEDIA_HUB_STG_ROOT_URL = "http://stg.usodc.mediastore.example/store/common/store";
    public static final String MEDIA_HUB_EVG_ROOT_URL = "http://evg.mediastore.example/store/common/store";

    // for deep link
    public static final String ODC_DEEP_LINK_SCHEME = "mediahub";
    /**
     * Page names for deep links, used together with ODC_DEEP_LINK_SCHEME just above. Matching is
     * by exact, case-sensitive text, so "movie" does not equal ODC_DEEP_LINK_MOVIE.
     */
    public static final String ODC_DEEP_LINK_MAINPAGE = "MainPage";
    public static final String ODC_DEEP_LINK_CATEGORYLIST = "CategoryList";
    public static final String ODC_DEEP_LINK_PRODUCTDETAIL = "ProductDetail";
    public static final String ODC_DEEP_LINK_MOVIE = "Movie";
    public static final String ODC_DEEP_LINK_TV_SHOW = "TVShow";
    public static final String ODC_DEEP_LINK_TV_SERIES = "TVSeries";
    public static final String ODC_DEEP_LINK_TV_SEASON = "TVSeason";
    public static final String ODC_DEEP_LINK_TV_EPISODE = "TVEpisode";
    public static final String SAMSUNG_ACCOUNT_DOWNLOAD_URL = "http://img.mediastore.example/openevent/samsungaccount.apk";
    public static final String MEDIA_HUB_BETA_DOWNLOAD_URL = "http://img.mediastore.example/openevent/mediahub.apk";
    /**
     * MIME type strings. The caption type's suffix .pye is the same as
     * DEFAULT_DOWNLOAD_CAPTION_FILE_EXT, and the audio and video suffixes are the same as
     * DEFAULT_DOWNLOAD_EXTENSION_PYA and DEFAULT_DOWNLOAD_EXTENSION_PYV. PLAYREADY_DASH_MIME_TYPE
     * is the standard type for DASH manifests.
     */
    public static final String OMA_DRM_MIME_TYPE = "application/vnd.oma.drm.content";
    public static final String PLAYREADY_VIDEO_MIME_TYPE = "video/vnd.ms-playready.media.pyv";
    public static final String PLAYREADY_CAPTION_MIME_TYPE = "video/vnd.ms-playready.media.pye";
    public static final String PLAYREADY_AUDIO_MIME_TYPE = "audio/vnd.ms-playready.media.pya";
    public static final String PLAYREADY_DASH_MIME_TYPE = "application/dash+xml";
    /**
     * Container MIME types. MIME type names are case-insensitive by standard, but String.equals is
     * not, so a received type that differs only in letter case fails an equals test against these
     * constants unless the comparison uses equalsIgnoreCase.
     */
    public static final String MP4_MIME_TYPE = "video/mp4";
    public static final String MKV_MIME_TYPE = "video/mux/MKV";
    public static final String WMV_MIME_TYPE = "video/x-ms-wmv";
    public static final String WMA_MIME_TYPE = "audio/x-ms-wma";
    public static final String DIVX_MIME_TYPE = "video/mux/DivX";
    public static final String AVI_MIME_TYPE = "video/mux/AVI";
    /**
     * Folder name with a slash at each end, so it fits between a storage root and a file name
     * without adding separators. The dot that starts the folder name hides it from ordinary
     * listings on Linux-based file systems.
     */
    public static final String DEFAULT_DOWNLOAD_PATH = "/.samsungvideohub/";
    public static final String FROM_NOTIFICATION = "fromNotification";
    public static final String KEY_NOTIFICATION = "notification";
    public static final String KEY_TERMS_AND_CONDITIONS = "terms_and_conditions";
    public static final String KEY_NOTICE_MESSAGE = "notice_message";
    public static final String KEY_FROM_SIGN_IN = "from_signin";
    public static final String KEY_ACCOUNT_INFO = "account_info";
    /**
     * A three-state flag. FALSE_INT and TRUE_INT keep the usual 0 and 1, and ERROR_INT takes 2, so
     * a boolean cannot hold the error case, and a test such as value != 0 treats an error as true.
     */
    public static final int ERROR_INT = 2;
    public static final int FALSE_INT = 0;
    public static final int TRUE_INT = 1;
    /**
     * Ids for the account screens. Together with MY_PROFILE (8) and MY_MEDIA_PHONE (9) further
     * down, they cover 0 to 9 with no repeats, so all ten can be case labels in one switch. They
     * are not declared in numeric order.
     */
    public static final int MY_INFORMATION = 0;
    public static final int MY_PAYMENT_METHODS = 1;
    public static final int MY_PURCHASES = 2;
    public static final int MY_DEVICE_MANAGING = 3;
    public static final int SAMSUNG_ACCOUNT = 5;
    public static final int My_STORAGE = 4;
    public static final int MY_MEDIA = 7;
    public static final int PARENTAL_CONTORL = 6;

    /**
     * Store screen ids. MAIN_STORE (0), MOVIE_STORE_DETAIL (2) and TV_STORE_SEASON to
     * TV_STORE_EPISODE (4 to 6) further down fill the gaps between these, giving 0 to 6 with no
     * repeats.
     */
    public static final int MOVIE_STORE = 1;
    public static final int TV_STORE = 3;

    public static final int DEFAULT_COMMENTS = 3;

    public static final String EXIT_VIDEOHUB = "exit_videohub";
    public static final String DOWNLOAD_FINISH = "download_finish";

    public static final int SHOW_YEAR = 3;
    public static final int SHOW_MONTH = 4;

    // charge dialog display yes/no
    public static final String CHARGE_DIALOG_DISPLAY_Y = "charge_dialog_display_y";
    public static final String CHARGE_DIALOG_DISPLAY_N = "charge_dialog_display_n";

    public static final String KEY_PRODUCT_CONCLUDED = "product_concluded";
    public static final String KEY_PARENT_VIEW = "parent_view";

    // for Media Format.
    public static final int MEDIA_FORMAT_FHD_INT = 0;
    /**
     * Integer media-format codes. Each code that has a text twin below equals that twin read as a
     * decimal number. For example, MEDIA_FORMAT_SDRM_DASH_HD_INT is 7 and
     * MEDIA_FORMAT_SDRM_DASH_HD is "07": String.format("%02d", 7) gives "07", and
     * Integer.parseInt("07") gives 7 back. The codes run 0 to 9, 11 to 16 and 21 to 25, and they
     * are declared out of numeric order.
     */
    public static final int MEDIA_FORMAT_HD_INT = 1;
    public static final int MEDIA_FORMAT_SD_INT = 2;
    public static final int MEDIA_FORMAT_3D_INT = 3;
    /**
     * MEDIA_FORMAT_DASH_PD shares the value 3 with MEDIA_FORMAT_3D_INT and has no text twin. An
     * int of 3 cannot tell the two apart, and the two cannot both be case labels in one switch.
     */
    public static final int MEDIA_FORMAT_DASH_PD = 3;
    public static final int MEDIA_FORMAT_DASH_3D_INT = 6;
    public static final int MEDIA_FORMAT_DASH_HD_INT = 4;
    public static final int MEDIA_FORMAT_DASH_SD_INT = 5;
    /**
     * MEDIA_FORMAT_SDRM_DASH_PD shares 5 with MEDIA_FORMAT_DASH_SD_INT in the same way, and the
     * text "05" belongs only to MEDIA_FORMAT_DASH_SD.
     */
    public static final int MEDIA_FORMAT_SDRM_DASH_PD = 5;
    public static final int MEDIA_FORMAT_SDRM_DASH_3D_INT = 9;
    public static final int MEDIA_FORMAT_SDRM_DASH_SD_INT = 8;
    public static final int MEDIA_FORMAT_SDRM_DASH_HD_INT = 7;
    public static final int MEDIA_FORMAT_DL_DASH_3D_INT = 13;
    public static final int MEDIA_FORMAT_DL_DASH_HD_INT = 11;
    public static final int MEDIA_FORMAT_DL_DASH_SD_INT = 12;
    public static final int MEDIA_FORMAT_DL_SDRM_DASH_3D_INT = 16;
    public static final int MEDIA_FORMAT_DL_SDRM_DASH_HD_INT = 14;
    public static final int MEDIA_FORMAT_DL_SDRM_DASH_SD_INT = 15;
    /**
     * The FHD variants sit in their own range, 21 to 25, one apart from each other, and each has a
     * text twin further down.
     */
    public static final int MEDIA_FORMAT_SDRM_DASH_FHD_INT = 24;
    public static final int MEDIA_FORMAT_DL_SDRM_DASH_FHD_INT = 25;
    public static final int MEDIA_FORMAT_DASH_FHD_INT = 22;
    public static final int MEDIA_FORMAT_DL_DASH_FHD_INT = 23;
    public static final int MEDIA_FORMAT_MOBILE_FHD_INT = 21;
    /**
     * Two-digit text forms of the format codes, compared as whole strings. Integer.toString(4)
     * gives "4", which does not equal MEDIA_FORMAT_DASH_HD ("04"), so an int must be zero-padded
     * to two digits before it is compared with these.
     */
    public static final String MEDIA_FORMAT_FHD = "00";
    public static final String MEDIA_FORMAT_HD = "01";
    public static final String MEDIA_FORMAT_SD = "02";
    public static final String MEDIA_FORMAT_3D = "03";
    public static final String MEDIA_FORMAT_DASH_3D = "06";
    public static final String MEDIA_FORMAT_DASH_HD = "04";
    public static final String MEDIA_FORMAT_DASH_SD = "05";
    public static final String MEDIA_FORMAT_SDRM_DASH_3D = "09";
    public static final String MEDIA_FORMAT_SDRM_DASH_HD = "07";
    public static final String MEDIA_FORMAT_SDRM_DASH_SD = "08";
    public static final String MEDIA_FORMAT_DL_DASH_3D = "13";
    public static final String MEDIA_FORMAT_DL_DASH_HD = "11";
    public static final String MEDIA_FORMAT_DL_DASH_SD = "12";
    public static final String MEDIA_FORMAT_DL_SDRM_DASH_3D = "16";
    public static final String MEDIA_FORMAT_DL_SDRM_DASH_HD = "14";
    public static final String MEDIA_FORMAT_DL_SDRM_DASH_SD = "15";

    public static final String MEDIA_FORMAT_SDRM_DASH_FHD = "24";
    public static final String MEDIA_FORMAT_DL_SDRM_DASH_FHD = "25";
    public static final String MEDIA_FORMAT_DASH_FHD = "22";
    public static final String MEDIA_FORMAT_DL_DASH_FHD = "23";
    public static final String MEDIA_FORMAT_MOBILE_FHD = "21";

    /**
     * A text code with no integer twin. Parsed, it gives 99, above every integer format code (the
     * highest is 25), so after conversion it cannot collide with one of them.
     */
    public static final String MEDIA_FORMAT_HD_SD = "99";

    public static final String HELP_SCREEN_ID = "help_screen_id";
    /**
     * Four-digit help screen ids kept as text, where the leading zero is part of the value.
     * Integer.parseInt("0110") yields 110, and turning that back into text gives "110", which no
     * longer equals HELP_HOME.
     */
    public static final String HELP_HOME = "0110";
    public static final String HELP_MOVIE_STORE = "0120";
    public static final String HELP_TV_STORE = "0130";
    public static final String HELP_MY_MEIDA = "0140";
    public static final String HELP_LOGIN = "0150";
    public static final String HELP_MY_PROFILE = "0160";
    public static final String HELP_MY_PROFILE_MY_PAYMENT_METHODS = "0162";
    public static final String HELP_MY_PROFILE_MY_PURCHASES = "0163";
    public static final String HELP_MY_PROFILE_MANAGING_MY_DEVICES = "0164";
    public static final String HELP_CHOOSE_PAYMENT_METHODS = "0170";
    /**
     * The minus sign makes these texts differ from any id written with digits alone;
     * "-1".equals("1") is false.
     */
    public static final String LEFT_MENU_FEATURED_TITLE = "-1";
    public static final String LEFT_MENU_GENRE_TITLE = "-2";

    /**
     * Image kinds numbered 0 to 7 with no gaps, so a value in that range can index an eight-entry
     * array laid out in this order.
     */
    public static final int IMAGE_TYPE_LIST = 0;
    public static final int IMAGE_TYPE_GRID = 1;
    public static final int IMAGE_TYPE_POSTER = 2;
    public static final int IMAGE_TYPE_CATEGORY = 3;
    public static final int IMAGE_TYPE_CARRIER_BILLING = 4;
    public static final int IMAGE_TYPE_CREDIT_CARD = 5;
    public static final int IMAGE_TYPE_VOUCHER = 6;
    public static final int IMAGE_TYPE_VOUCHER_UNAVAILABLE = 7;

    public static final int IMAGE_SIZE_THUMBNAIL = 0;
    public static final int IMAGE_SIZE_LARGE_POSTER = 1;

    public static final int AVAILABLE_METHOD_N = 0;
    public static final int AVAILABLE_METHOD_Y = 1;

    public static final int GO_ITEM_CATEGORY = 0;
    public static final int GO_ITEM_DETAIL = 1;

    public static final int CHILD_ROW_TYPE_DETAIL_INFO = 0;
    public static final int CHILD_ROW_TYPE_SYNOPSIS = 1;

    public static final int GROUP_ROW_TYPE_CHILD = 0;
    public static final int GROUP_ROW_TYPE_EPISODE = 1;
    public static final int GROUP_ROW_TYPE_SEPERATE = 2;

    /**
     * Yes/no flags are held as single-letter text rather than as booleans. equals is
     * case-sensitive, so "y" matches none of these Y constants. The Y and N pairs in this class
     * also share the same text, so a value equal to one of them equals any other of them.
     */
    public static final String NEW_CARD_Y = "Y";
    public static final String NEW_CARD_N = "N";

    public static final String PROMOTION_Y = "Y";
    public static final String PROMOTION_N = "N";

    public static final String FUNCTION_SUPPORT_Y = "Y";
    public static final String FUNCTION_SUPPORT_N = "N";

    public static final String DOMAIN_SUPPORT_Y = "Y";
    public static final String DOMAIN_SUPPORT_N = "N";

    /**
     * FORCE_UPGRADE_Y and FORCE_UPGRADE_N use the Y/N texts, while the YOSEMITE pair uses "A" and
     * "B". A received value has to be checked against both pairs, because neither pair contains
     * the other's letters.
     */
    public static final String FORCE_UPGRADE_Y = "Y";
    public static final String FORCE_UPGRADE_N = "N";
    public static final String FORCE_UPGRADE_YOSEMITE_Y = "A";
    public static final String FORCE_UPGRADE_YOSEMITE_N = "B";

    /**
     * Positions numbered from 0, so they fit as indexes into an array or list of three parts.
     * Index 2 is the last one, and reading it from a shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int ODC_DEEP_LINK_PRODUCTTYPE = 0;
    public static final int ODC_DEEP_LINK_PRODUCTID = 1;
    public static final int ODC_DEEP_LINK_TARGET = 2;

    /**
     * Same text as SEARCH_TYPE_DATE further down. equals treats the two as the same, and because
     * both are compile-time constants they are even the same interned String object.
     */
    public static final String DATE = "date";

    public static final String DEFAULT_BROWSER_URL = "http://www.google.com";

    /**
     * Shares the value 1 with REQUEST_CODE_TEST_CONFIG and PROFILEMANAGER_VERSION_CODE. If two of
     * these reach the same result handler as request codes, the handler sees the same number for
     * both.
     */
    public static final int PROFILEMANAGER_REQUEST_CODE = 1;

    /**
     * Each folder piece ends in a slash, and the tablet paths also start with one. Concatenating
     * root + DEFAULT_DOWNLOAD_PATH_TABLET + DEFAULT_DOWNLOAD_PATH_CONTENTS + a file name therefore
     * puts exactly one separator at each joint.
     */
    public static final String DEFAULT_DOWNLOAD_PATH_CONTENTS = "contents/";
    public static final String DEFAULT_DOWNLOAD_PATH_TABLET = "/Download/.SamsungMediaHub/";
    /**
     * Differs from DEFAULT_DOWNLOAD_PATH_TABLET only by lacking the Download folder level above
     * the hidden folder.
     */
    public static final String PREV_DEFAULT_DOWNLOAD_PATH_TABLET = "/.SamsungMediaHub/";
    public static final String DEFAULT_DOWNLOAD_PROTOCOL_HTTPS = "https";

    /**
     * File extensions include the leading dot, so they are appended directly to a name: "movie" +
     * DEFAULT_DOWNLOAD_EXTENSION_PYV ends in .pyv. An endsWith test with one of them also checks
     * the dot.
     */
    public static final String DEFAULT_DOWNLOAD_INDEX_FILE_EXT_MIG = ".index";
    /**
     * There are two caption extensions, .pye and .smi. A caption lookup that tests only one of
     * them misses files that use the other.
     */
    public static final String DEFAULT_DOWNLOAD_CAPTION_FILE_EXT = ".pye";
    public static final String DEFAULT_DOWNLOAD_CAPTION_FILE_SMI = ".smi";
    public static final String DEFAULT_DOWNLOAD_EXTENSION_PYA = ".pya";
    public static final String DEFAULT_DOWNLOAD_EXTENSION_PYV = ".pyv";
    public static final String DEFAULT_DOWNLOAD_EXTENSION_DCF = ".dcf";

    /*
     * For My Device Manage
     */
    public static final String KEY_METHOD_TYPE = "method_type";
    public static final String KEY_DEVICE_DETAIL = "device_detail";

    public static final int MY_PROFILE = 8;
    public static final int MY_MEDIA_PHONE = 9;

    /*
     * For My Storage
     */
    public static final String KEY_MY_STORAGE_PHONE = "0";
    /**
     * Storage choices kept as one-character text. They equal String.valueOf(STORAGE_PRIMARY) and
     * String.valueOf(STORAGE_SECONDARY), which are 0 and 1 at the end of the class. Comparison is
     * exact, so " 0" or "00" matches neither.
     */
    public static final String KEY_MY_STORAGE_MEMORY_CARD = "1";

    /*
     * For Device Registration limit
     */
    public static final int DEVICE_REGISTERATION_LIMIT_NUM = 5;

    /*
     * For Change CVN Code.
     */
    public static final int CVN_MIN_NUM = 3;

    /*
     * For My Storage
     */
    public static final double KILO_BYTE = 1024;
    /**
     * Byte-size divisors held as doubles, so dividing a byte count by one gives a fractional
     * result instead of a truncated one: 1,572,864 / MEGA_BYTE is 1.5. The products are computed
     * in int and only then widened. 1024 * 1024 * 1024 is 1,073,741,824, which still fits in an
     * int, but one more factor of 1024 would overflow before the widening.
     */
    public static final double MEGA_BYTE = 1024 * 1024;
    /**
     * For example, a file of 3,221,225,472 bytes divided by GIGA_BYTE gives exactly 3.0.
     */
    public static final double GIGA_BYTE = 1024 * 1024 * 1024;

    /**
     * A content URI with a scheme and an authority but no path, so a table or item path appended
     * to it needs a leading slash.
     */
    public static final String EVERGLADES_CONTENT_URI = "content://com.samsung.videohub";
    /**
     * Dotted action names that share one prefix. A broadcast receiver only gets an intent whose
     * action exactly equals a name it registered for, so the sender and the receiver must both use
     * these constants.
     */
    public static final String CONTENT_PROVIDER_READY = "com.samsung.mediahub.ics.contentProvider.READY";
    public static final String CONTENT_PROVIDER_RESPONSE = "com.samsung.mediahub.ics.contentProvider.RESPONSE";
    public static final String CONTENT_PROVIDER_RESPONSE_IMAGE_UPDATE = "com.samsung.mediahub.ics.contentProvider.RESPONSE_IMAGE_UPDATED";
    public static final String CONTENT_PROVIDER_RESPONSE_ARCHIVE_UPDATE = "com.samsung.mediahub.ics.contentProvider.RESPONSE_ARCHIVE_UPDATED";
    public static final String CONTENT_PROVIDER_RESPONSE_UMS_CHECK = "com.samsung.mediahub.ics.contentProvider.RESPONSE_UMS_CHECK";
    public static final String CONTENT_PROVIDER_RESPONSE_FINISH_REFRESH = "com.samsung.mediahub.ics.contentProvider.RESPONSE_FINISH_REFRESH";
    public static final String CONTENT_PROVIDER_DISCONNECTED = "com.samsung.mediahub.ics.contentProvider.DISCONNECTED";
    /**
     * Fully qualified class names held as text. Renaming or moving the class does not update the
     * string, so an intent or lookup built from it stops finding the class after such a change.
     */
    public static final String CONTENT_PROVIDER_SERVICE = "com.samsung.mediahub.ics.contentProvider.ContentProviderService";

    /**
     * The join/leave commands and the device status codes both use "01" and "02", so a raw "01"
     * only has meaning next to the field it came from.
     */
    public static final String DEVICE_DOMAIN_HARDENING_JOIN = "01";
    public static final String DEVICE_DOMAIN_HARDENING_LEAVE = "02";

    public static final String DEVICE_STATUS_NEED_DOMAIN_HARDENING = "01";
    public static final String DEVICE_STATUS_NOT_NEED_DOMAIN_HARDENING = "02";

    public static final String KEY_CATEGORY_TYPE = "category_type";
    public static final String KEY_GOTO_TAB = "goto_tab";
    public static final String KEY_IS_VIEW = "isView";

    /**
     * TIME_SERVER has the same text as PREFERENCES_KEY_SERVER_TIME, so if both are used as keys in
     * one store they address the same entry.
     */
    public static final String TIME_GMT = "gmt";
    public static final String TIME_MY = "my_time";
    public static final String TIME_SERVER = "server_time";

    /**
     * Request codes 1 to 22 with no repeats, plus REQUEST_CODE_NONE at -1. When
     * Activity.startActivityForResult gets a negative request code, no result comes back to
     * onActivityResult, so -1 only works where no result is expected.
     */
    public static final int REQUEST_CODE_NONE = -1;
    public static final int REQUEST_CODE_TEST_CONFIG = 1;
    public static final int REQUEST_CODE_LAUNCE_FLOW = 2;
    public static final int REQUEST_CODE_SIGN_IN_FLOW = 3;
    public static final int REQUEST_CODE_PURCHASE_FLOW = 4;
    public static final int REQUEST_CODE_MY_DEVICES_MANANGING = 5;
    public static final int REQUEST_CODE_MY_MEDIA_NESTING = 6;
    public static final int REQUEST_CODE_SERVICE_READY_CHECK = 7;

    public static final int REQUEST_CODE_EULA_CHECK = 8;
    public static final int REQUEST_CODE_MANAGE_MY_DEVICES = 9;

    public static final int REQUEST_CODE_ADD_NEW_CARD = 10;
    public static final int REQUEST_CODE_ADD_NEW_VOUCHER = 11;
    public static final int REQUEST_CODE_CVV_CODE = 12;
    public static final int REQUEST_CODE_RENAME_STRING = 13;

    public static final int REQUEST_CODE_CHANGE_CARD = 14;

    public static final int REQUEST_CODE_AIRPLANE_MODE = 15;
    public static final int REQUEST_CODE_MOBILE_DATA = 16;
    public static final int REQUEST_CODE_DATA_ROAMING = 17;
    public static final int REQUEST_CODE_MOBILE_DATA_LIMIT = 18;
    public static final int REQUEST_CODE_NO_SIGNAL = 19;
    public static final int REQUEST_CODE_UNIFIED_PAYMENT = 20;
    public static final int REQUEST_CODE_UNIFIED_CREDITCARD = 21;

    public static final int REQUEST_CODE_UNIFIED_GIFTCARD = 22;

    public static final String AT_T = "AT&T";
    public static final String VERIZON = "Verizon";

    /**
     * Separator pieces that already carry their spaces: "a" + COMMA + "b" gives "a, b" and "Name"
     * + COLON + "x" gives "Name : x", so callers add no spaces of their own.
     */
    public static final String COMMA = ", ";
    public static final String BLANK = " ";

    public static final String EMPTY = "";

    /**
     * Same text that Boolean.toString produces. Boolean.parseBoolean accepts it in any letter
     * case, while equals against these constants does not.
     */
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    public static final String COLON = " : ";
    public static final String DOT = ". ";
    /**
     * RF is the carriage return. RF + LF gives the two-character CRLF line ending, and LF alone
     * gives the single newline.
     */
    public static final String LF = "\n";
    public static final String RF = "\r";

    public static final String USERAGENT = "stamhub 122/SCH-I800";
    public static final String MSISDN = "5555550002";
    /**
     * Mobile country and network codes are digit strings whose leading zeros count, so they stay
     * text. Integer.parseInt would drop the zeros of MNC, and the result would no longer match a
     * two- or three-digit code.
     */
    public static final String MCC = "310";
    public static final String MNC = "004";

    public static final String DEVICEID = "tDevice01";
    public static final String DEVICE_UID = "1002";

    public static final String ARCHIVE_Y = "Y";
    public static final String ARCHIVE_N = "N";

    public static final String ARCHIVE_CMD_MOVE_TO_ARCHIVE = "01";
    public static final String ARCHIVE_CMD_RESTORE_TO_MY_MEDIA = "02";

    public static final String UPDATE_WIDGET = "com.samsung.mediahub.ics.widget.update";
    public static final String UPDATE_WIDGET_SCREEN_SWITCH = "com.samsung.mediahub.ics.widget.update_screen_switch";
    public static final String WIDGET_START = "com.samsung.mediahub.ics.widget_start";
    public static final String WIDGET_START_DETAIL = "com.samsung.mediahub.ics.widget_start_detail";
    public static final String WIDGET_START_BANNER = "com.samsung.mediahub.ics.widget_start_banner";
    /**
     * Each prefix ends with a colon, so prefix + value keeps the label and the value apart, and
     * text.startsWith(prefix) tells which kind the text is. The value starts at prefix.length();
     * for "SEARCHKEYWORD:abc" that is index 14. Because of the colon, no prefix here is the start
     * of another, so the order of the startsWith checks does not change the outcome.
     */
    public static final String DECODE_TYPE_USER_AGENT = "USERAGENT:";
    public static final String DECODE_TYPE_DEVICEID = "DEVICEID:";
    public static final String DECODE_TYPE_MSISDN = "MSISDN:";
    public static final String DECODE_TYPE_RESPONSE_DIRECT_BILLING = "RESPONSEDIRECTBILLING:";
    public static final String DECODE_TYPE_CONTENT_PATH = "CONTENTPATH:";
    public static final String DECODE_TYPE_EMAIL = "DEMAIL:";
    public static final String DECODE_TYPE_DEVICENICKNAME = "DEVICENICKNAME:";
    public static final String DECODE_TYPE_DEVICEUID = "DEVICEUID:";
    public static final String DECODE_TYPE_SEARCHKEYWORD = "SEARCHKEYWORD:";

    /**
     * File status texts in capitalized words. Comparison with equals is case-sensitive, so
     * "expired" matches none of them.
     */
    public static final String FILE_STATUS_EXPIRED = "Expired";
    public static final String FILE_STATUS_DOWNLOADABLE = "Downloadable";
    public static final String FILE_STATUS_DOWNLOADING = "Downloading";
    public static final String FILE_STATUS_DOWNLOADED = "Downloaded";
    public static final String FILE_STATUS_ARCHIVE = "Archive";

    /**
     * The three search-type texts are declared in the same order as SEARCH_TILTE (0),
     * SEARCH_PEOPLE (1) and SEARCH_GENRE (2) below, so an array of the texts in this order maps
     * each int to its text.
     */
    public static final String SEARCH_TYPE_TLTTLE = "title";
    public static final String SEARCH_TYPE_PEOPLE = "people";
    public static final String SEARCH_TYPE_GENRE = "genre";

    public static final int SEARCH_TILTE = 0;
    public static final int SEARCH_PEOPLE = 1;
    public static final int SEARCH_GENRE = 2;

    public static final int SEARCH_BY_OPTION = 0;
    public static final int SEARCH_BY_LINK = 1;
    public static final int SEARCH_BY_QUICK_CMD = 2;

    /**
     * A limit of 300 on search text. If it is checked with String.length, a character outside the
     * Basic Multilingual Plane counts as two, because length counts UTF-16 units.
     */
    public static final int MAX_SEARCH_TEXT_LEGNTH = 300;

    public static final int CHANGE_PROFILEMANAGER_VERSION_CODE = 1;
    public static final String CHANGE_PROFILEMANAGER_VERSION_NAME = "1.0";

    /**
     * PROFILEMANAGER_RESULT_OK and PROFILEMANAGER_RESULT_CANCELED equal the platform's
     * Activity.RESULT_OK (-1) and Activity.RESULT_CANCELED (0). PROFILEMANAGER_RESULT_FAILED
     * equals Activity.RESULT_FIRST_USER (1), and the codes after it continue up from 2 to 6.
     */
    public static final int PROFILEMANAGER_RESULT_OK = -1;
    public static final int PROFILEMANAGER_RESULT_CANCELED = 0;
    public static final int PROFILEMANAGER_RESULT_FAILED = 1;
    public static final int PROFILEMANAGER_RESULT_SIM_NOT_READY = 2;
    public static final int PROFILEMANAGER_RESULT_NETWORK_ERROR = 3;
    public static final int PROFILEMANAGER_RESULT_INVALID_CLIENT_ID = 4;
    public static final int PROFILEMANAGER_RESULT_INCORRECT_CLIENT_SECRET = 5;
    public static final int PROFILEMANAGER_RESULT_INVALID_CONTRYCODE = 6;

    public static final int PROFILEMANAGER_VERSION_CODE = 1;
    /**
     * The two paused-position action names share no common text, so a receiver that needs both has
     * to register each one.
     */
    public static final String ACTION_MEDIA_HUB_PAUSED_POSITION = "com.sdgtl.stamhubb.PAUSED_POSITION";
    public static final String ACTION_MEDIA_HUB_PAUSED_POSITION_HC = "com.sec.android.app.videoplayer.PAUSED_POSITION";

    public static final String ACTION_CLOSE_DETAIL_VIEW = "close_detail_view";

    /**
     * DESTROY and RESTART both hold 1, so an int alone cannot say which one was meant; they are
     * only distinguishable by the field or key that carries them.
     */
    public static final int DESTROY = 1;

    public static final int RESTART = 1;

    public static final String EULA_TYPECODE_CARRIER_BILLING = "03";
    public static final String EULA_TYPECODE_EULA = "04";

    public static final String SAMSUNG_ACCOUNT_SIGNOUT = "osp.signin.SAMSUNG_ACCOUNT_SIGNOUT";
    public static final String SAMSUNG_ACCOUNT_SIGNOUT_COMPLETED = "android.intent.action.SAMSUNGACCOUNT_SIGNOUT_COMPLETED";
    public static final String SAMSUNG_ACCOUNT_REGISTRATION_CANCELED = "android.intent.action.REGISTRATION_CANCELED";

    public static final int DEFAULT_SIGN_OUT_TIME = 0;
    public static final int DEFAULT_SIGN_IN_KEEP_TIME = 60;

    /**
     * Product type codes. "00" covers all, and "01" also means movie in PRODUCT_TYPE_MOVIE below.
     * "02" is TV here, while PRODUCT_TYPE_* goes on with "03" to "05" for series, season and
     * episode.
     */
    public static final String PRODUCT_TYPE_CODE_ALL = "00";
    public static final String PRODUCT_TYPE_CODE_MOVIE = "01";
    public static final String PRODUCT_TYPE_CODE_TV = "02";

    public static final String KEY_ACTION_BAR_CALL = "action_bar_call";

    /**
     * Equals the platform's Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 (API level 15), so
     * Build.VERSION.SDK_INT >= this value holds on that release and later ones.
     */
    public static final int ICE_CREAM_SANDWICH_MR1 = 15;

    /**
     * Width thresholds in ascending order. A check that walks from the largest down and stops at
     * the first threshold not above a measured width puts 480 in the 400 band.
     */
    public static final int SMALLEST_SCREEN_WIDTH_320 = 320;
    public static final int SMALLEST_SCREEN_WIDTH_360 = 360;
    public static final int SMALLEST_SCREEN_WIDTH_400 = 400;
    public static final int SMALLEST_SCREEN_WIDTH_600 = 600;
    public static final int SMALLEST_SCREEN_WIDTH_640 = 640;
    public static final int SMALLEST_SCREEN_WIDTH_720 = 720;

    /**
     * STYLE_NOT_DEFINED and SCREEN_NOT_DEFINED are -1, below every real style (0, 1) and every
     * screen class (0 to 19), so a test of value >= 0 separates defined values from undefined
     * ones.
     */
    public static final int STYLE_PHONE = 0;
    public static final int STYLE_TABLET = 1;
    public static final int STYLE_NOT_DEFINED = -1;

    public static final int SCREEN_NOT_DEFINED = -1;

    public static final String APPLICATION_INFO_FILE_NAME = "AppInfo.mhi";
    /**
     * Default JSON text for the application info file: an object whose state and period are both
     * 0, with the quotes escaped for Java. Parsed with JSONObject, it gives getInt("state") == 0
     * and getInt("period") == 0.
     */
    public static final String APPLICATION_INFO_DEFAULT = "{\"state\":0,\"period\":0}";

    public static final String ACTION_MEDIA_HUB_PROGRESS = "com.sec.android.app.videoplayer.ACTION_MEDIA_HUB_PROGRESS";
    public static final String ACTION_MEDIA_HUB_STATUS = "com.sec.android.app.videoplayer.ACTION_MEDIA_HUB_STATUS";

    /**
     * KEY_ORDER_ID and KEY_DEVICE_UID further down hold the same text as
     * VIDEO_PLAYER_EXTRA_ORDER_ID and VIDEO_PLAYER_EXTRA_DEVICEUID, so in one Intent or Bundle
     * they address the same entry. Extra names are case-sensitive, so "PROGRESS" and "progress"
     * would be two different extras.
     */
    public static final String VIDEO_PLAYER_EXTRA_ORDER_ID = "order_id";
    public static final String VIDEO_PLAYER_EXTRA_FILE_PATH = "filepath";
    public static final String VIDEO_PLAYER_EXTRA_PROGRESS = "PROGRESS";
    public static final String VIDEO_PLAYER_EXTRA_STATUS = "PLAY_STATUS";
    public static final String VIDEO_PLAYER_EXTRA_TITLE = "title_of_movie";
    public static final String VIDEO_PLAYER_EXTRA_DEVICEUID = "deviceUid";
    public static final String VIDEO_PLAYER_EXTRA_PAUSED_POSITION = "paused_position";

    /**
     * More extensions with the dot included. Letter case matters on Linux-based storage, so a name
     * ending in .MP4 fails endsWith(DEFAULT_DOWNLOAD_EXTENSION_MP4).
     */
    public static final String DEFAULT_DOWNLOAD_EXTENSION_WMV = ".wmv";
    public static final String DEFAULT_DOWNLOAD_EXTENSION_MP4 = ".mp4";
    public static final String DEFAULT_DOWNLOAD_EXTENSION_DIVX = ".divx";
    public static final String DEFAULT_DOWNLOAD_EXTENSION_AVI = ".avi";
    public static final String DEFAULT_DOWNLOAD_EXTENSION_MKV = ".mkv";
    public static final String DEFAULT_DOWNLOAD_EXTENSION_WMA = ".wma";

    /**
     * A lower-case download folder. On a case-sensitive file system it names a different directory
     * from the Download folder in DEFAULT_DOWNLOAD_PATH_TABLET.
     */
    public static final String SAFFRON_DOWNLOAD_PATH_TABLET = "/download/.SamsungMediaHub/";
    public static final String SAFFRON_DOWNLOAD_PATH_FILES = "files/";

    /**
     * Result codes of several flows, each set starting at 1. The numbers repeat across sets: 1 is
     * OK for change-card, sign-in, manage-devices, launch and EULA, but in the purchase set 1 is
     * OK_AND_DOWNLOAD and plain OK is 3. None of these values is -1 or 0, the values of
     * Activity.RESULT_OK and RESULT_CANCELED.
     */
    public static final int CHANGE_CARD_OK = 1;
    public static final int CHANGE_CARD_FAIL = 2;
    public static final int CHANGE_CARD_CANCEL = 3;

    public static final int PURCHASE_FLOW_OK_AND_DOWNLOAD = 1;
    public static final int PURCHASE_FLOW_OK_AND_PLAY = 2;
    public static final int PURCHASE_FLOW_OK = 3;
    public static final int PURCHASE_FLOW_FAIL = 4;

    public static final int PURCHASE_NO_LOCK_STATE = 0;
    public static final int PURCHASE_PASSWORD_LOCK_STATE = 1;
    public static final int PURCHASE_CVN_LOCK_STATE = 2;

    public static final int SIGN_IN_FLOW_OK = 1;
    public static final int SIGN_IN_FLOW_FAIL = 2;
    public static final int SIGN_IN_FLOW_DEVICE_LIMIT = 3;
    public static final int SIGN_IN_FLOW_DE_AUTHORIZATION_FAIL = 4;
    public static final int SIGN_IN_FLOW_DE_AUTHORIZATION_SUCCESS = 5;
    public static final int SIGN_IN_FLOW_INCORRECT_TIME = 6;
    public static final int SIGN_IN_FLOW_COUNTRY_MISMATCH = 7;
    public static final int SIGN_IN_FLOW_DELETE_DEVICE = 8;
    public static final int SIGN_IN_FLOW_ACTION_OK = 9;

    public static final int MANAGE_MY_DEVICES_OK = 1;
    public static final int MANAGE_MY_DEVICES_FAIL = 2;

    public static final int LAUNCH_FLOW_CHECK_OK = 1;
    public static final int LAUNCH_FLOW_CHECK_FAIL = 2;

    public static final int EULA_CHECK_OK = 1;
    public static final int EULA_CHECK_FAIL = 2;

    /**
     * NEED_DEVICE_REGIST_RESULT holds 1, the same as UNREGISTERED_DEVICE, so the two compare equal
     * as ints.
     */
    public static final int REGISTERED_DEVICE = 0;
    public static final int UNREGISTERED_DEVICE = 1;
    public static final int NEED_DEVICE_REGIST_RESULT = 1;

    public static final int BLACKLIST_TRUE = 1;

    /**
     * Cancel reasons declared out of numeric order. They cover -1 to 5 with no repeats, with -1
     * for no reason.
     */
    public static final int DOWNLOAD_SERVICE_CANCEL_FOR_EXCEPTION = 4;
    public static final int DOWNLOAD_SERVICE_CANCEL_FOR_PAUSE = 1;
    public static final int DOWNLOAD_SERVICE_CANCEL_FOR_STREAMING = 3;
    public static final int DOWNLOAD_SERVICE_CANCEL_FOR_STOP = 2;
    public static final int DOWNLOAD_SERVICE_CANCEL_FOR_RESUME = 0;
    public static final int DOWNLOAD_SERVICE_CANCEL_FOR_EXPIRED = 5;
    public static final int DOWNLOAD_SERVICE_CANCEL_NO_REASON = -1;

    /**
     * Download states 0 to 5, rising in declaration order, so comparing two states with < or >
     * follows the order in which they are declared.
     */
    public static final int DOWNLOAD_SERVICE_STATE_DOWNLOAD_NOT_PURCHASE = 0;
    public static final int DOWNLOAD_SERVICE_STATE_DOWNLOAD_READY = 1;
    public static final int DOWNLOAD_SERVICE_STATE_DOWNLOAD_WAIT = 2;
    public static final int DOWNLOAD_SERVICE_STATE_DOWNLOAD_PROCESS = 3;
    public static final int DOWNLOAD_SERVICE_STATE_DOWNLOAD_PAUSE = 4;
    public static final int DOWNLOAD_SERVICE_STATE_DOWNLOAD_COMPLETED = 5;

    /**
     * The download extras and actions all share one dotted prefix. A sender and a receiver match
     * only when both use the same full text.
     */
    public static final String DOWNLOAD_SERVICE_CANCEL_CAUSE = "com.samsung.mediahub.ics.download.cause";
    public static final String DOWNLOAD_SERVICE_DOWNLOAD_PRODUCT_ID = "com.samsung.mediahub.ics.download.cancel_productId";

    public static final String DOWNLOAD_SERVICE_READY = "com.samsung.mediahub.ics.download.READY";
    public static final String DOWNLOAD_SERVIVE_ACTION_DOWNLOAD_READY = "com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_READY";

    public static final String DOWNLOAD_SERVICE_DUMY = "com.samsung.mediahub.ics.download.DownloadServiceDumy";
    public static final String DOWNLOAD_SERVICE = "com.samsung.mediahub.ics.download.DownloadService";
    public static final String DOWNLOAD_SERVICE_DISCONNECTED = "com.samsung.mediahub.ics.download.DISCONNECTED";

    public static final String PROFILEMANAGER_PACKAGE_NAME_SAMSUNG_ACCOUNT = "com.osp.app.signin";
    public static final String PROFILEMANAGER_REQUEST_ADD_SAMSUNG_ACCOUNT = "com.osp.app.signin.action.ADD_SAMSUNG_ACCOUNT";
    public static final String PROFILEMANAGER_ACTION_SAMSUNG_ACCOUNT_SETTINGS = "android.settings.ACCOUNT_SYNC_SETTINGS";
    public static final String PROFILEMANAGER_ACCOUNT = "account";
    /**
     * PROFILEMANAGER_ACCOUNT_TYPE and PROFILEMANAGER_PACKAGENAME hold the same text as the first
     * package-name constant of this group, so changing one leaves the others on the old text. Each
     * *_CLASSNAME is its *_PACKAGENAME followed by .AccountView, which is the fully qualified form
     * an explicit component name needs.
     */
    public static final String PROFILEMANAGER_ACCOUNT_TYPE = "com.osp.app.signin";
    public static final String PROFILEMANAGER_PACKAGENAME = "com.osp.app.signin";
    public static final String PROFILEMANAGER_CLASSNAME = "com.osp.app.signin.AccountView";
    public static final String PROFILEMANAGER_ALTERNATIVE_PACKAGENAME = "com.osp.app.signin.alternative";
    public static final String PROFILEMANAGER_ALTERNATIVE_CLASSNAME = "com.osp.app.signin.alternative.AccountView";

    /**
     * Promotion pricing types 0 to 3, with NONE at -1. Among the four real values, the low bit
     * marks the SD variant and 2 marks rent: PRICING_TYPE_PROMOTION_RENT_SD is 2 + 1 = 3.
     */
    public static final int PRICING_TYPE_PROMOTION_NONE = -1;
    public static final int PRICING_TYPE_PROMOTION_BUY_SD = 1;
    public static final int PRICING_TYPE_PROMOTION_BUY = 0;
    public static final int PRICING_TYPE_PROMOTION_RENT_SD = 3;
    public static final int PRICING_TYPE_PROMOTION_RENT = 2;

    /**
     * PD_N_STREAMING is 4, not PD | STREAMING (which would be 3), so a bit test such as (value &
     * MEDIA_FORMAT_PD) != 0 is false for it: 4 & 1 is 0.
     */
    public static final int MEDIA_FORMAT_NONE = 0;
    public static final int MEDIA_FORMAT_PD = 1;
    public static final int MEDIA_FORMAT_STREAMING = 2;
    public static final int MEDIA_FORMAT_PD_N_STREAMING = 4;

    /**
     * Distinct powers of two, so they combine as bit flags. SUPPORT_DRM_TYPE_PD |
     * SUPPORT_DRM_TYPE_SDRM is 5, and 5 & SUPPORT_DRM_TYPE_DASH is 0, which shows DASH is absent.
     */
    public static final int SUPPORT_DRM_TYPE_PD = 1;
    public static final int SUPPORT_DRM_TYPE_DASH = 2;
    public static final int SUPPORT_DRM_TYPE_SDRM = 4;

    public static final int PROFILEMANAGER_ACCOUNT_INFORMATION = 2;

    public static final String PROFILEMANAGER_EXTRA_REQUEST_ACCOUNT_BACKGROUND = "BACKGROUND";
    public static final String PROFILEMANAGER_EXTRA_REQUEST_ACCOUNT_ADD_ACCOUNT = "ADD_ACCOUNT";
    public static final String PROFILEMANAGER_EXTRA_MY_PACKAGE = "mypackage";
    public static final String PROFILEMANAGER_EXTRA_CLIENT_ID = "client_id";
    public static final String PROFILEMANAGER_EXTRA_CLIENT_SECRET = "client_secret";
    public static final String PROFILEMANAGER_EXTRA_EXPIRED_ACCESS_TOKEN = "expired_access_token";
    public static final String PROFILEMANAGER_EXTRA_ACCOUNT_MODE = "account_mode";
    public static final String PROFILEMANAGER_EXTRA_ACCOUNT_OSP_02 = "OSP_02";
    public static final String PROFILEMANAGER_EXTRA_ACCOUNT_OSP_VER = "OSP_VER";
    public static final String PROFILEMANAGER_EXTRA_REQUEST_ACCOUNT_VERIFY_MODE = "ACCOUNT_VERIFY";
    public static final String PROFILEMANAGER_EXTRA_REQUEST_AUTHCODE_MODE = "REQUEST_AUTHCODE";
    public static final String PROFILEMANAGER_EXTRA_ACCOUNT_MODE_V02 = "MODE";
    public static final String PROFILEMANAGER_GET_EXTRA_ACCOUNT = "login_id";
    public static final String PROFILEMANAGER_GET_EXTRA_PASSWORD_BLOCK = "passwordBlock";
    public static final String PROFILEMANAGER_GET_EXTRA_AUTHCODE = "authcode";
    public static final String PROFILEMANAGER_GET_EXTRA_SIGNUP_INFO = "signUpInfo";
    public static final String PROFILEMANAGER_GET_EXTRA_ACCOUNT_REMOVE = "remove";
    public static final String PROFILEMANAGER_REQUEST_ACCESSTOKEN_V02_ = "com.msc.action.ACCESSTOKEN_V02_REQUEST";
    public static final String PROFILEMANAGER_ACCESSTOKEN_V02_RESPONSE = "com.msc.action.ACCESSTOKEN_V02_RESPONSE";

    public static final String PROFILEMANAGER_MEDIAHUB_PACKAGENAME = "com.osp.app.signin.mediahub";
    public static final String PROFILEMANAGER_MEDIAHUB_CLASSNAME = "com.osp.app.signin.mediahub.AccountView";
    public static final String PROFILEMANAGER_MEDIAHUB_ACCOUNT_INFO = "com.msc.action.samsungaccount.mediahub.accountinfo";
    public static final String PROFILEMANAGER_MEDIAHUB_CHANGEPASSWORD = "com.msc.action.samsungaccount.mediahub.changepassword";
    public static final String PROFILEMANAGER_MEDIAHUB_TERMS_AND_CONDITIONS = "com.msc.action.samsungaccount.mediahub.tncs";
    public static final String PROFILEMANAGER_MEDIAHUB_REMOVE_ACCOUNT = "com.osp.app.singin.mediahub.Remove";
    public static final String PROFILEMANAGER_MEDIAHUB_REMOVE_ACCOUNT_RESPONSE = "com.osp.app.signin.mediahub.RemoveResponse";

    /**
     * The only field here that is not final. It is a plain static variable, so any class can
     * reassign it and every reader then sees the new value; readers fetch it at run time instead
     * of getting a compiled-in copy.
     */
    public static String CORRUPT_CONTENT_FILE = "corrupt_content_file";

    /**
     * Four combinations of two true/false conditions, numbered 0 to 3 as two bits. The user-id
     * condition is the high bit and the device-uid condition the low bit, and a bit is set when
     * its condition is false. USERID_F_DEVICEUID_T is 1×2 + 0 = 2.
     */
    public static final int USERID_T_DEVICEUID_T = 0;
    public static final int USERID_T_DEVICEUID_F = 1;
    public static final int USERID_F_DEVICEUID_T = 2;
    public static final int USERID_F_DEVICEUID_F = 3;

    public static final String X_REMOTE_ADDRESS_FILE_NAME = "X-Remote-Address.txt";

    /**
     * Screen classes 0 to 19 with no gaps, grouped by size (small, normal, large, xlarge), so a
     * value can index a twenty-entry array laid out in this order.
     */
    public static final int SMALL_LOWDENSITY_SCREEN = 0;
    public static final int SMALL_MEDIUMDENSITY_SCREEN = 1;
    public static final int SMALL_HIGHDENSITY_SCREEN = 2;

    public static final int NORMAL_LOWDENSITY_SCREEN = 3;
    public static final int NORMAL_MEDIUMDENSITY_SCREEN = 4;
    public static final int NORMAL_HIGHDENSITY_SCREEN = 5;
    public static final int NORMAL_HIGHDENSITY_QHD_SCREEN = 6;
    public static final int NORMAL_XHIGHDENSITY_HD_SCREEN = 7;
    public static final int NORMAL_XHIGHDENSITY_SCREEN = 8;
    public static final int NORMAL_XXHIGHDENSITY_SCREEN = 9;

    public static final int LARGE_LOWDENSITY_SCREEN = 10;
    public static final int LARGE_MEDIUMDENSITY_SCREEN = 11;
    public static final int LARGE_MEDIUMDENSITY_HD_SCREEN = 12;
    public static final int LARGE_HIGHDENSITY_SCREEN = 13;
    public static final int LARGE_XHIGHDENSITY_SCREEN = 14;
    public static final int LARGE_TVDENSITY_SCREEN = 15;

    public static final int XLARGE_LOWMDENSITY_SCREEN = 16;
    public static final int XLARGE_MEDIUMDENSITY_SCREEN = 17;
    public static final int XLARGE_HIGHDENSITY_SCREEN = 18;
    public static final int XLARGE_XHIGHDENSITY_SCREEN = 19;

    public static final int DB_SORT_BY_MOST_RECENT = 0;
    public static final int DB_SORT_BY_A_TO_Z = 1;
    public static final int DB_SORT_BY_HD = 2;

    public static final int MAIN_STORE = 0;
    public static final int MOVIE_STORE_DETAIL = 2;

    public static final int TV_STORE_SEASON = 4;
    public static final int TV_STORE_SEASON_DETAIL = 5;
    public static final int TV_STORE_EPISODE = 6;

    public static final int GRID_VIEW = 1;
    public static final int LIST_VIEW = 0;

    public static final int HOVERING_LIST_VIEW_NUM = 3;

    /**
     * Paging bounds. If the range is inclusive, ROW_START_NUM to ROW_END_NUM spans 10 rows.
     * ROW_MORE_ADD_NUM is a step of 32, and ROW_CARD_END_NUM is a cap of 999.
     */
    public static final int ROW_START_NUM = 1;
    public static final int ROW_END_NUM = 10;
    public static final int ROW_MORE_ADD_NUM = 32;
    public static final int ROW_CARD_END_NUM = 999;

    /**
     * Card type codes come in two widths: six digits for the first seven and three digits for the
     * rest. Compare them as whole strings; Integer.parseInt would turn "014" into 14 and lose both
     * the zero and the width.
     */
    public static final String VISA = "001001";
    public static final String MASTERCARD = "001002";
    public static final String AMERICAN_EXPRESS = "001003";
    public static final String DISCOVER = "001004";
    public static final String DINERS_CLUB = "001005";
    public static final String CARTE_BLANCHE = "001006";
    public static final String JCB = "001007";
    public static final String ENROUTE = "014";
    public static final String JAL = "021";
    public static final String SOLO_FOR_GLOBAL_COLLECT = "032";
    public static final String VISA_ELECTRON = "033";
    public static final String DANKORT = "034";
    public static final String LASER = "035";
    public static final String CARTE_BLEUE = "036";
    public static final String CARTA_SI = "037";
    public static final String ENCODED_ACCOUNT_NUMBER = "039";
    public static final String UATP = "040";
    public static final String MAESTRO_SOLO = "024";
    public static final String MAESTRO_INTERNATIONAL = "042";
    public static final String DELTA_FOR_GLOBAL_COLLECT = "031";
    public static final String SANTANDER_CARD = "043";

    /**
     * Payment method ids declared out of order. They cover 0, 1, 2, 3, 5 and 6 with no 4, so an
     * array indexed by method id would need seven slots.
     */
    public static final int PAYMENT_METHOD_CREDIT_CARD = 1;
    public static final int PAYMENT_METHOD_GIFT_CARD = 3;
    public static final int PAYMENT_METHOD_COUPON = 6;
    public static final int PAYMENT_METHOD_ZERO_DOLLAR_PROMOTION = 0;
    public static final int PAYMENT_METHOD_DIRECTBILLING = 2;
    public static final int PAYMENT_METHOD_KOR_PHONE = 5;

    /**
     * Transaction type codes as text, with "00" for all, the same pattern as
     * PRODUCT_TYPE_CODE_ALL.
     */
    public static final String PAYMENT_METHOD_TRANSACTION_TYPE_ALL = "00";
    public static final String PAYMENT_METHOD_TRANSACTION_TYPE_OWN = "01";
    public static final String PAYMENT_METHOD_TRANSACTION_TYPE_RENT = "02";

    /**
     * Product type texts. As integers they would be 1, 3, 4 and 5, but they are compared as text,
     * so "1" matches none of them.
     */
    public static final String PRODUCT_TYPE_MOVIE = "01";
    public static final String PRODUCT_TYPE_SERIES = "03";
    public static final String PRODUCT_TYPE_SEASON = "04";
    public static final String PRODUCT_TYPE_EPISODE = "05";

    /**
     * The integer pricing codes (RENT here, BUY as 0 further down) are a different set from the
     * two-digit PRICING_TYPE_CODE_* texts, where "01" is HD buy. Converting between the two forms
     * by parsing does not keep the meaning.
     */
    public static final int PRICING_TYPE_CODE_RENT = 1;

    /**
     * Rating labels kept exactly as written, hyphens and plus signs included. equals is
     * case-sensitive, so "pg-13" does not match MH_RATING_MOVIE_PG13.
     */
    public static final String MH_RATING_MOVIE_G = "G";
    public static final String MH_RATING_MOVIE_PG = "PG";
    public static final String MH_RATING_MOVIE_PG13 = "PG-13";
    public static final String MH_RATING_MOVIE_R = "R";
    public static final String MH_RATING_MOVIE_NC17 = "NC-17";
    public static final String MH_RATING_MOVIE_NR = "NR";

    public static final String MH_RATING_TVY = "TV-Y";
    public static final String MH_RATING_TVY7 = "TV-Y7";
    public static final String MH_RATING_TVG = "TV-G";
    public static final String MH_RATING_TVPG = "TV-PG";
    public static final String MH_RATING_TV14 = "TV-14";
    public static final String MH_RATING_TVMA = "TV-MA";

    public static final String MH_RATING_CARRIER_YA17 = "YA17+";
    public static final String MH_RATING_CARRIER_M18 = "M18+";
    public static final String MH_RATING_CARRIER_T13 = "T13+";
    public static final String MH_RATING_CARRIER_C7 = "C7";

    public static final String KEY_EULA_VALUE = "Eula";

    public static final String KEY_VIEW_MODE = "key_view_mode";

    public static final String KEY_SHOW_THAT_AIRED_DATE = "show_that_aired_date";

    public static final int LIST_MORE_SCROLL_GAP = 30;

    public static final int ID_AT_T = 3;
    public static final int ID_VERIZON = 4;

    public static final String CSC = "ATT";

    public static final String KEY_SIGNIN_CASE = "signin_case";

    /**
     * Sign-in cases 0 to 2. The third case is named as a combination of the first two, but its
     * value is 2, and 0 | 1 gives 1, which is SIGNIN_CASE_AUTHCODE.
     */
    public static final int SIGNIN_CASE_VERIFY = 0;
    public static final int SIGNIN_CASE_AUTHCODE = 1;
    public static final int SIGNIN_CASE_VERIFY_AND_AUTHCODE = 2;

    /**
     * Interaction kinds 0 to 4, declared in the same order as REQUEST_CODE_AIRPLANE_MODE to
     * REQUEST_CODE_NO_SIGNAL (15 to 19), so each request code is its interaction value plus 15.
     */
    public static final int BASIC_INTERACTION_AIRPLANE_MODE = 0;
    public static final int BASIC_INTERACTION_MOBILE_DATA = 1;
    public static final int BASIC_INTERACTION_DATA_ROAMING = 2;
    public static final int BASIC_INTERACTION_MOBILE_DATA_LIMIT = 3;
    public static final int BASIC_INTERACTION_NO_SIGNAL = 4;

    /**
     * Dialog ids. The SHOW_* integers in this class, including SHOW_YEAR and SHOW_MONTH (3, 4) and
     * SHOW_CATEGORY and SHOW_SEARCH_CATEGORY (0, 1), all differ from each other, so any of them
     * can share one switch.
     */
    public static final int SHOW_DELETE_CARD = 21;
    public static final int SHOW_INVALID_VOUCHER = 22;
    public static final int SHOW_EDIT_NAME = 23;
    public static final int SHOW_CLIENT_TIME = 24;
    public static final int SHOW_CLIENT_VERSION = 8;

    public static final int SHOW_ENTER_SECURITY_CODE = 12;
    public static final int SHOW_CARDTYPE = 2;
    public static final int SHOW_PAYMENT_METHODS = 5;
    public static final int SHOW_ENTER_REDEEM = 9;
    public static final int SHOW_STATE = 10;
    public static final int SHOW_STORE_CONTEXTMENU = 11;

    public static final int SHOW_MYMEDIA_ALL_MEDIA_NORMAL = 13;
    public static final int SHOW_MYMEDIA_ALL_MEDIA_NESTING = 14;
    public static final int SHOW_MYMEDIA_DOWNLOADING = 15;
    public static final int SHOW_MYMEDIA_ON_DEVICE = 16;
    public static final int SHOW_MYMEDIA_NOT_ON_DEVICE = 17;
    public static final int SHOW_MYMEDIA_EXPIRED_ON_DEVICE = 18;

    public static final int SHOW_MYMEDIA_EXPIRED_NOT_ON_DEVICE = 19;
    public static final int SHOW_HD_SUPPORT = 20;

    public static final int SHOW_CARRIER_BILLING_POPUP = 26;
    public static final int SHOW_SELECT_PAYMENT_METHOD_TYPE = 25;
    public static final int SHOW_INVALID_PRICING_TYPE_CODE = 27;

    public static final int SHOW_MY_DEVICE = 28;
    public static final int SHOW_CHECK_MOBILE_NETWORK = 29;

    public static final int SHOW_NOTICE_MESSAGE = 100;

    public static final String KEY_EURA_DESCRIPTION = "eura_description";

    public static final String KEY_CVV_CODE = "cvv_code";

    public static final String KEY_RENAME_STRING = "rename_string";
    public static final String KEY_RENAME_DESC = "rename_desc";

    public static final String KEY_REMOVE_PAYMENT_METHOD_ID = "remove_payment_method_id";
    public static final String KEY_CHANGE_PASSWORD = "change_password";

    public static final String KEY_REMOVE_ACCOUNT = "remove_account";

    public static final String KEY_PARENT_PRODUCT_TITLE = "parent_product_title";
    public static final String KEY_PARENT_PRODUCT_ID = "parent_product_id";

    public static final String KEY_TV_CATEGORY_ORDER = "tv_category_order";
    public static final String KEY_MOVIE_CATEGORY_ORDER = "movie_category_order";
    public static final String KEY_MY_MEDIA_CATEGORY_ORDER = "my_media_category_order";
    public static final String KEY_SHOW_THAT_AIRED = "show_that_aired";

    /**
     * KEY_USER_ID has the same text as PREFERENCES_KEY_USER_ID, so in one Bundle or preferences
     * file they address the same entry.
     */
    public static final String KEY_USER_ID = "user_id";

    public static final String KEY_DEVICE_JOIN_DOMAIN_URL = "device_join_domain_url";
    public static final String KEY_DEVICE_STATUS = "device_status";
    public static final String KEY_DEVICE_OLD_USERID = "device_old_user_id";
    public static final String KEY_DEVICE_UID = "deviceUid";

    public static final String KEY_CSC = "csc";

    public static final String KEY_PACKAGE_NAME = "package_name";
    public static final String KEY_DEVICEID = "deviceid";
    public static final String KEY_MCC = "mcc";
    public static final String KEY_MNC = "mnc";
    public static final String KEY_USERAGENT = "useragent";

    public static final String KEY_DOWNLOAD_STORAGE = "download_storage";

    public static final String KEY_PRODUCT_INFO = "product_info";

    public static final String KEY_PRODUCT_TYPE = "product_type";
    public static final String KEY_PRICING_TYPE_CODE = "pricing_type_code";
    /**
     * The integer buy code, the partner of PRICING_TYPE_CODE_RENT (1).
     */
    public static final int PRICING_TYPE_CODE_BUY = 0;

    public static final String KEY_ORDER_ID = "order_id";

    public static final String KEY_PRODUCT_TYPE_CODE = "product_type_code";
    public static final String KEY_GO_CATEGORY = "go_category";

    public static final String KEY_CATEGORY_ID = "category_id";
    public static final String KEY_CATEGORY_ORDER = "category_order";
    public static final String KEY_CATEGORY_LIST = "key_category_list";

    public static final int SHOW_CATEGORY = 0;
    public static final int SHOW_SEARCH_CATEGORY = 1;

    public static final String KEY_MY_STORAGE = "my_storage";

    public static final String KEY_PRODUCT_ID = "product_id";

    public static final String KEY_SORT = "sort";
    public static final String KEY_SORT_BY = "key_sort_by";

    public static final String KEY_START_NUM = "start_num";
    public static final String KEY_END_NUM = "end_num";

    public static final String KEY_GO_TO_HOME = "go_to_home";

    public static final String KEY_MY_EMAIL = "my_email_address";
    public static final String KEY_MY_NAME = "my_name";
    public static final String KEY_MY_ZIP_CODE = "my_zip_code";

    public static final String KEY_PRODUCTS_PURCHASE_INFO = "products_purchase_info";

    public static final String KEY_ORDER_ITEM_ID = "order_item_id";

    public static final String KEY_SEARCH_BY = "search_by";
    public static final String KEY_SEARCH_TYPE = "search_type";

    public static final String APP_SHOW_DATE_SETTINS = "showDateSettings";
    public static final String APP_DESTROY = "app_destory";
    public static final String APP_RESTART = "app_restart";

    public static final String KEY_CLASS_NAME = "class_name";

    public static final String KEY_SELECTED_INDEX = "selected_index";

    public static final String KEY_WIDGET_VIEW_TYPE = "widget_view_type";
    public static final String KEY_WIDGET_ID = "widgetId";
    public static final String KEY_WIDGET_FROM_DETAIL = "widget_from_detail";

    /**
     * Widget kinds start at 1, so 0 stays free; an int extra read with a default of 0 when it is
     * missing matches neither kind.
     */
    public static final int WIDGET_TYPE_WHATS_NEW = 1;
    public static final int WIDGET_TYPE_BANNER = 2;

    /**
     * Banner type codes "01" to "04" as text. CATEGORY_* also uses "01" and "02" with other
     * meanings, so a code is read against the set it came with.
     */
    public static final String BANNER_TYPE_CODE_CORNER = "01";
    public static final String BANNER_TYPE_CODE_GENRE = "02";
    public static final String BANNER_TYPE_CODE_PRODUCT = "03";
    public static final String BANNER_TYPE_CODE_NOW_WATCHING = "04";

    /**
     * Notification ids. Posting again with the same id replaces the notification already shown
     * with that id, so download and episode notifications each replace only their own.
     */
    public static final int NOTIFICATION_ID_DOWNLOAD = 1;
    public static final int NOTIFICATION_ID_EPISODE = 2;

    public static final String KEY_DOWNLOADING_PRODUCT_ID = "downloading_product_id";

    public static final String KEY_DOWNLOADING_VIDEO_ATTR_TYPE_CODE = "downloading_video_attr_type_code";
    public static final String KEY_DOWNLOADING_NOTIFICATION_ID = "downloading_notification_id";

    /**
     * Pricing texts in buy/rent pairs per quality, "01" to "06". For these six, odd codes are buy
     * and even codes are rent, so Integer.parseInt(code) % 2 == 0 picks rent.
     */
    public static final String PRICING_TYPE_CODE_HD_BUY = "01";
    public static final String PRICING_TYPE_CODE_HD_RENT = "02";
    public static final String PRICING_TYPE_CODE_SD_BUY = "03";
    public static final String PRICING_TYPE_CODE_SD_RENT = "04";
    public static final String PRICING_TYPE_CODE_3D_BUY = "05";
    public static final String PRICING_TYPE_CODE_3D_RENT = "06";
    public static final String PRICING_TYPE_CODE_RE_RENTAL_Y = "Y";
    public static final String PRICING_TYPE_CODE_RE_RENTAL_N = "N";

    public static final String FOCUSED_Y = "Y";
    public static final String FOCUSED_N = "N";

    /**
     * MIGRATION_Y is a lower-case "y" while MIGRATION_N is "N". equals is case-sensitive, so an
     * upper-case "Y" matches neither of the two.
     */
    public static final String MIGRATION_Y = "y";
    public static final String MIGRATION_N = "N";

    public static final String MY_DEVICES_STATUS_ACTIVATED = "01";
    public static final String MY_DEVICES_STATUS_TOBEDELETED = "03";
    public static final String MY_DEVICES_STATUS_TOBEDELETED_BYADMIN = "04";

    public static final String LAST_EPISODEYN_Y = "Y";
    public static final String LAST_EPISODEYN_N = "N";

    /**
     * The to-be-deleted status is "02" in this set but "03" in MY_DEVICES_STATUS_*, so a status is
     * read against the set it came from.
     */
    public static final String STORE_DATA_DEVICE_STATUS_NORMAL = "01";
    public static final String STORE_DATA_DEVICE_STATUS_TO_BE_DELETED = "02";

    /**
     * CATEGORY_* and CATEGORY_TYPE_CODE_* agree from "01" to "04" but split at "05", which is
     * feature in the first set and 3D in the second.
     */
    public static final String CATEGORY_GENRE = "01";
    public static final String CATEGORY_CORNER = "02";
    public static final String CATEGORY_SHOW_THAT_AIRED = "03";
    public static final String CATEGORY_NETWORK = "04";
    public static final String CATEGORY_FEATURE = "05";

    public static final String CATEGORY_TYPE_CODE_GENRE = "01";
    public static final String CATEGORY_TYPE_CODE_CORNER = "02";
    public static final String CATEGORY_TYPE_CODE_SHOW_THAT_AIRED = "03";
    public static final String CATEGORY_TYPE_CODE_NETWORK = "04";
    public static final String CATEGORY_TYPE_CODE_3D = "05";
    public static final String CATEGORY_TYPE_CODE_FREE_ZONE = "06";
    public static final String CATEGORY_TYPE_CODE_VOUCHER_ZONE = "07";

    public static final String KEY_KEYWORD = "keyword";
    public static final String KEY_HIDDEN_SIGNIN = "hidden_signin";

    public static final String KEY_MYMEDIA_FILE_STATUS_UPDATE_TIME = "mymedia_file_status_update_time";
    public static final String KEY_MY_MEDIA_CATEGORY = "mymedia_category";
    public static final String KEY_MY_MEDIA_REFRESH_STATUS = "mymedia_refresh_status";

    /**
     * My-media categories 0 to 5 with no gaps, so a value can index a six-entry array laid out in
     * this order.
     */
    public static final int MYMEDIA_CATEGORY_ALL_MEDIA = 0;
    public static final int MYMEDIA_CATEGORY_DOWNLOADING = 1;
    public static final int MYMEDIA_CATEGORY_DOWNLOADABLE = 2;
    public static final int MYMEDIA_CATEGORY_DOWNLOADED = 3;
    public static final int MYMEDIA_CATEGORY_EXPIRED = 4;
    public static final int MYMEDIA_CATEGORY_ARCHIVE = 5;

    /**
     * Menu options 0 to 9 with no gaps, in declaration order.
     */
    public static final int SUPPORTED_OPTION_CANCEL_DOWNLOAD = 0;
    public static final int SUPPORTED_OPTION_MOVE_TO_ARCHIVE = 1;
    public static final int SUPPORTED_OPTION_DOWNLOAD_HD = 2;
    public static final int SUPPORTED_OPTION_DOWNLOAD_SD = 3;
    public static final int SUPPORTED_OPTION_REMOVE_FROM_DEVICE = 4;
    public static final int SUPPORTED_OPTION_REMOVE_HD_FROM_DEVICE = 5;
    public static final int SUPPORTED_OPTION_REMOVE_SD_FROM_DEVICE = 6;
    public static final int SUPPORTED_OPTION_VIEW_DETAIL = 7;
    public static final int SUPPORTED_OPTION_VIEW_EPISODES = 8;
    public static final int SUPPORTED_OPTION_RESTORE_TO_MY_MEDIA = 9;

    public static final String HD_AVAILABLE_DEVICE_Y = "Y";
    public static final String HD_AVAILABLE_DEVICE_N = "N";

    /**
     * Network kinds rise from 3G (1) to 4G (2) to Wi-Fi (3), with -1 for none and no 0. A test
     * such as value >= DOWNLOAD_NETWORK_4G accepts both 4G and Wi-Fi.
     */
    public static final int DOWNLOAD_NETWORK_NONE = -1;
    public static final int DOWNLOAD_NETWORK_3G = 1;
    public static final int DOWNLOAD_NETWORK_4G = 2;
    public static final int DOWNLOAD_NETWORK_WIFI = 3;

    public static final String HDMI_SUPPORT_Y = "Y";
    public static final String HDMI_SUPPORT_N = "N";

    /**
     * USE_* and DOWNLOAD_AVAILABLE_* both use "01" to "03" with other meanings: "03" is Wi-Fi plus
     * mobile in the first set and Wi-Fi only in the second.
     */
    public static final String USE_WIFI = "01";
    public static final String USE_MOBILE = "02";
    public static final String USE_WIFI_MOBILE = "03";

    public static final String DOWNLOAD_AVAILABLE_WIFI_ONLY = "03";
    public static final String DOWNLOAD_AVAILABLE_UPPER_3G = "01";
    public static final String DOWNLOAD_AVAILABLE_UPPER_4G = "02";

    /**
     * Three-character availability masks. The values fit one character each for phone, tablet and
     * TV in that order; for AVAILABILITY_PHONE_TABLET, "110", charAt(2) is '0'. They are compared
     * as text, so "11" or the number 111 matches none of them.
     */
    public static final String AVAILABILITY_NULL = "000";
    public static final String AVAILABILITY_TV = "001";
    public static final String AVAILABILITY_PHONE = "100";
    public static final String AVAILABILITY_PHONE_TABLET = "110";
    public static final String AVAILABILITY_PHONE_TABLET_TV = "111";

    public static final int TICKER_TYPE_NONE = 0;
    public static final int TICKER_TYPE_OWNED = 1;
    public static final int TICKER_TYPE_RENT = 2;
    public static final int TICKER_TYPE_EXPIRED = 3;

    /**
     * 2 * 1024 * 1024 is 2,097,152, held as an int; divided by MEGA_BYTE it gives 2.0.
     */
    public static final int PLAY_LIMIT_SIZE = 2 * 1024 * 1024;

    public static final String PARCELABLE_PRODUCT_PURCHASE_REQUEST = "parcelable_product_purchase_request";

    /**
     * Server result codes. RESULT_CODE_OK is 0 and RESULT_CODE_FAIL is 1, and the rest are
     * four-digit values that all differ from each other, so any of them can be case labels in one
     * switch.
     */
    public static final int RESULT_ALREADY_PURCHASED_PRODUCT = 5007;
    public static final int RESULT_ALREADY_USED_GIFT_CARD = 4024;
    public static final int RESULT_ALREADY_BILLING = 5021;
    public static final int RESULT_NOT_AVAILABLE_PRODUCT = 5010;
    public static final int RESULT_CODE_NOT_AVAILABLE_IN_THIS_SHOP = 4023;
    public static final int RESULT_CODE_OK = 0;
    public static final int RESULT_CODE_ONLY_REGISTER_DEVICE = 1051;
    public static final int RESULT_CODE_NO_DATA = 9001;

    public static final int RESULT_CODE_FAIL = 1;
    public static final int RESULT_CODE_ONLY_REMOVE_DEVICE = 1052;
    public static final int RESULT_CODE_INVALIDE_USER_TOKEN = 4001;

    public static final int RESULT_CODE_DEVICE_REGISTERATION_LIMIT = 4002;
    public static final int RESULT_CODE_ALREADY_REGISTERED_DEVICE = 4005;
    public static final int RESULT_CODE_DELETION_INHIBIT_PERIOD = 4006;
    public static final int RESULT_CODE_CAN_NOT_REMOVE_DEVICE = 4009;
    public static final int RESULT_CODE_INVALIDE_CARD_NICKNAME = 4011;
    public static final int RESULT_CODE_INVALIDE_CARD_TYPE = 4012;
    public static final int RESULT_CODE_INVALIDE_CARD_NUMBER = 4013;
    public static final int RESULT_CODE_INVALIDE_CVV_CODE = 4014;
    public static final int RESULT_CODE_INVALIDE_EXPIRY_DATE = 4015;
    public static final int RESULT_CODE_INVALIDE_NAME = 4016;
    public static final int RESULT_CODE_INVALIDE_ADRESS = 4017;
    public static final int RESULT_CODE_INVALIDE_E_MAIL = 4018;
    public static final int RESULT_CODE_INVALIDE_REDEEM_CODE = 4021;
    public static final int RESULT_CODE_EXP_GIFT_CARD = 4022;

    /**
     * DOWNLOAD_EXTRA_PRODUCT_ID is the short text "id", so it collides with any other "id" key put
     * into the same Intent or Bundle.
     */
    public static final String DOWNLOAD_EXTRA_APPID = "appId";
    public static final String DOWNLOAD_EXTRA_CURRENT_SIZE = "current";
    public static final String DOWNLOAD_EXTRA_TOTAL_SIZE = "total";
    public static final String DOWNLOAD_EXTRA_FILE_PATH = "file_path";
    public static final String DOWNLOAD_EXTRA_PRODUCT_ID = "id";
    public static final String DOWNLOAD_EXTRA_URL = "url";
    public static final String DOWNLOAD_EXTRA_USER_GUID = "user_guid";
    public static final String DOWNLOAD_EXTRA_DOWNLOAD_COMPLETE = "download_complete";

    /**
     * Preference key names. A value saved under one of these texts can only be read back with the
     * same text, so changing a key here leaves data stored under the old key unreachable.
     */
    public static final String PREFERENCES_KEY_CHANNEL_ID = "channel_id";
    public static final String PREFERENCES_KEY_MAIN_CACHING_DATA = "main_caching_data";
    public static final String PREFERENCES_KEY_PROMOTION_BANNER_CACHING_DATA = "promotion_banner_caching_data";
    public static final String PREFERENCES_KEY_SHOP_TIME_ZONE = "shop_time_zone";
    public static final String PREFERENCES_KEY_SHOP_ID = "shop_id";
    public static final String PREFERENCES_KEY_COUNTRY_CODE = "country_code";
    public static final String PREFERENCES_KEY_LANGUAGE_CODE = "language_code";
    public static final String PREFERENCES_KEY_CURRENCY_UNIT = "currency_unit";
    public static final String PREFERENCES_KEY_USER_TOKEN = "user_token";
    public static final String PREFERENCES_KEY_SERVER_TIME = "server_time";
    public static final String PREFERENCES_KEY_RATING_LEVEL = "rating_level";
    public static final String PREFERENCES_KEY_RATING_MARK = "rating_mark";
    public static final String PREFERENCES_KEY_RATING_REQUEST = "rating_request";
    public static final String PREFERENCES_KEY_HD_AVAILABLE_DEVICE = "hd_available_device";
    public static final String PREFERENCES_KEY_DOMAIN_SUPPORT_YN = "domain_support_yn";
    public static final String PREFERENCES_KEY_HD_SUPPORT_DEVICES_DEVICE_NICK_NAME = "hd_support_devices_device_nick_name";
    public static final String PREFERENCES_KEY_HD_SUPPORT_DEVICES_DEVICE_ID = "hd_support_devices_device_id";
    public static final String PREFERENCES_KEY_NO_SIGN_IN_TIME = "no_sign_in_time";
    public static final String PREFERENCES_KEY_DEVICE_TIME = "device_time";
    public static final String PREFERENCES_KEY_FORCE_UPGRADE_YN = "force_upgrade_yn";
    public static final String PREFERENCES_KEY_STORE_URL = "store_url";
    public static final String PREFERENCES_KEY_SERVICE_ID = "service_id";
    public static final String PREFERENCES_KEY_DOWNLOAD_NETWORK = "download_network";
    public static final String PREFERENCES_KEY_BLACK_LIST_CHECK = "black_list_check";
    public static final String PREFERENCES_KEY_BLACK_LIST_REASON = "black_list_reason";

    /**
     * The ask-again setting is stored as one of two texts, "yes" or "no", rather than as a
     * boolean. A read that returns neither, such as a missing entry, matches neither constant.
     */
    public static final String PREFERENCES_KEY_MEASSAGE_AGAIN = "meassage_again";
    public static final String PREFERENCES_KEY_MEASSAGE_AGAIN_YES = "yes";
    public static final String PREFERENCES_KEY_MEASSAGE_AGAIN_NO = "no";

    public static final String PREFERENCES_KEY_ARCHIVING_MEASSAGE_AGAIN = "archiving_meassage_again";

    public static final String PREFERENCES_KEY_ROAMING_DO_NOT_SHOW = "roaming_do_not_show";

    public static final String PREFERENCES_KEY_PURCHASE_LOCK_STATE = "purchase_lock_state";
    public static final String PREFERENCES_KEY_PURCHASE_LOCK_STATE_STATE = "purchase_lock_state_state";
    public static final String PREFERENCES_KEY_PURCHASE_LOCK_STATE_PERIOD = "purchase_lock_state_period";
    public static final String PREFERENCES_KEY_SAMSUNG_ACCOUNT = "samsung_account";

    public static final String PREFERENCES_KEY_MY_ACCOUNT_EMAIL = "email_address";

    public static final String PREFERENCES_KEY_MIGRATION_YN = "migration_yn";

    public static final String PREFERENCES_KEY_REFRESH_TOKEN = "refresh_token";
    public static final String PREFERENCES_KEY_USER_ID = "user_id";

    public static final String PREFERENCES_KEY_WIDGET_CURRENT_INDEX = "widget_current_index";
    public static final String PREFERENCES_KEY_WIDGET_SIZE = "widget_size";
    public static final String PREFERENCES_KEY_WIDGET_LAST_UPDATED = "widget_last_updated";
    public static final String PREFERENCES_KEY_MYMEDIA_LAST_UPDATED = "mymedia_last_updated";

    public static final String PREFERENCES_KEY_MYMEDIA_SORT = "mymedia_sort";

    /**
     * Refresh and update flags as two separate text pairs, each carried under its own KEY_* name
     * just below it.
     */
    public static final String RE_FRESH_DB_Y = "re_fresh_db_y";
    public static final String RE_FRESH_DB_N = "re_fresh_db_n";

    public static final String KEY_RE_FRESH_DB_YN = "key_re_fresh_db_yn";

    public static final String UPDATE_DB_Y = "update_db_y";
    public static final String UPDATE_DB_N = "update_db_n";
    public static final String KEY_UPDATE_DB_YN = "key_update_db_yn";

    public static final int DOWNLOAD_COMPLETE_DURATION = 1;
    public static final int PROGRESS_UPDATE_DURATION = 1;
    /**
     * The upper bound of progress. A percentage computed as current * PROGRESS_MAX / total gives
     * 25 for 512 of 2048. With int operands, the product overflows once current passes 21,474,836;
     * long arithmetic holds it.
     */
    public static final int PROGRESS_MAX = 100;

    public static final int RESTORE_DOWNLOAD = 0;
    public static final int RESTORE_DOWNLOAD_SD = 1;

    public static final String DRM_DOMAIN_EVENT_PROCESSED = "com.samsung.mediahub.ics.drm.EVENT_PROCESSED";
    public static final String DRM_DOMAIN_EVENT_NOT_PROCESSED = "com.samsung.mediahub.ics.drm.EVENT_NOT_PROCESSED";

    /**
     * Fully qualified class names of DRM engines. Class.forName on one of them throws
     * ClassNotFoundException where that class is absent, so these names can serve as a presence
     * test.
     */
    public static final String DRM_ENGINE_ANDROID_DRM = "android.drm.DrmManagerClient";
    public static final String DRM_ENGINE_PLAYREADY = "android.playready.playreadymanager";
    public static final String DRM_ENGINE_SEC_DRM = "sec.drm.DrmManagerClient";

    public static final String DRM_MV_ID = "mv_id";
    public static final String DRM_SVR_ID = "svr_id";

    /**
     * DRM states 0 to 5 with no gaps. DRM_STATUS_VALID is 0 and every other value is a different
     * outcome, so value == DRM_STATUS_VALID is the only test that passes for the valid state.
     */
    public static final int DRM_STATUS_VALID = 0;
    public static final int DRM_STATUS_INVALID = 1;
    public static final int DRM_STATUS_EXPIRED = 2;
    public static final int DRM_STATUS_NOT_ACQUIRED = 3;
    public static final int DRM_STATUS_NO_PLAYREADY = 4;
    public static final int DRM_STATUS_NOT_ACTIVATED = 5;

    public static final String CREATE_INSERT_SD_CARD_DIALOG = "create_insert_sdcard_dialog";
    public static final String DISMISS_INSERT_SD_CARD_DIALOG = "dismiss_insert_sdcard_dialog";
    public static final String DISMISS_ONLY_INSERT_SD_CARD_DIALOG = "dismiss_only_insert_sdcard_dialog";

    public static final String DOWNLOAD_SERVICE_DOWNLOAD_ATTR_TYPE = "com.samsung.mediahub.ics.download.attr_type";
    public static final String DOWNLOAD_SERVICE_DOWNLOAD_ORDER_ID = "com.samsung.mediahub.ics.download.orderid";
    public static final String DOWNLOAD_SERVICE_DOWNLOAD_ITEM_ORDER_ID = "com.samsung.mediahub.ics.download.item_orderid";
    public static final String DOWNLOAD_SERVICE_ACTION_DOWNLOAD_START = "com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_START";

    public static final String DOWNLOAD_SERVICE_PLAY_INFO = "com.samsung.mediahub.ics.download.playinfo";

    public static final String DOWNLOAD_SERVICE_ACTION_DOWNLOAD_RESTART = "com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_RESTART";
    public static final String DOWNLOAD_SERVICE_ACTION_DOWNLOAD_CANCELED = "com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_CANCELED";
    public static final String DOWNLOAD_SERVICE_ACTION_DOWNLOAD_UI_UPDATE = "com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_UI_UPDATE";
    public static final String DOWNLOAD_SERVICE_ACTION_DOWNLOAD_COMPLETE = "com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_COMPLETE";
    public static final String DOWNLOAD_SERVICE_ACTION_DOWNLOADING_STATE = "com.samsung.mediahub.ics.download.ACTION_DOWNLOADING_STATE";
    public static final String DOWNLOAD_SERVICE_ACTION_UPDATE_LICENSE = "com.samsung.mediahub.ics.download.ACTION_UPDATE_LICENSE";

    public static final String REQUEST_LICENSE = "update_downloading";

    /**
     * MEDIA_SUPPORT_* takes -1 for none and then 1 to 3, with no 0, so an int field left at Java's
     * default of 0 equals none of them.
     */
    public static final int MEDIA_SUPPORT_NONE = -1;
    public static final int MEDIA_SUPPORT_HD_SD = 1;
    public static final int MEDIA_SUPPORT_HD_ONLY = 2;
    public static final int MEDIA_SUPPORT_SD_ONLY = 3;

    public static final int DEFAULT_KEY_CATEGORY_ORDER = 1;

    public static final String SEARCH_TYPE_DATE = "date";
    public static final String SEARCH_TYPE_KEYWORD = "keyword";

    /**
     * Grid column counts per orientation. Rows are (n + cols - 1) / cols, so 30 items need 8 rows
     * in portrait (4 columns) and 5 rows in landscape (7 columns).
     */
    public static final int NUM_COL_PORT_GRID_VIEW = 4;
    public static final int NUM_COL_LAND_GRID_VIEW = 7;

    public static final int SD_CARD_MOUNT_NONE = 0;
    public static final int SD_CARD_MOUNT_PRIMARY = 1;
    public static final int SD_CARD_MOUNT_PRIMARY_AND_SECONDARY = 2;

    public static final int STORAGE_NONE = -1;
    public static final int STORAGE_PRIMARY = 0;
    public static final int STORAGE_SECONDARY = 1;

    /**
     * Four tabs. ordinal() runs 0 to 3 in declaration order, so inserting or reordering entries
     * shifts later ordinals, and a stored ordinal would then name a different tab; name() gives
     * stable text such as TV_SHOWS. The semicolon after the closing brace is an empty member
     * declaration and has no effect.
     */
    public enum TAB {
        HOME, MOVIES, TV_SHOWS, MY_MEDIA
    };
}
