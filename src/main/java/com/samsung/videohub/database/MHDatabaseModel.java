/*
 * Holds the string names of the tables and columns in the app's local database as constants in one
 * nested class, so that SQL and content values built elsewhere spell each name the same way. The
 * file has no logic or state, and every member is a compile-time String constant. Java copies such
 * constants into the classes that use them at compile time, so changing a value only takes effect
 * in code that is recompiled.
 */
package com.samsung.videohub.database;

import android.provider.BaseColumns;

/**
 * Outer holder whose only member is DataInfo; creating an instance of it gives access to nothing.
 */
public class MHDatabaseModel {

    /**
     * Implementing BaseColumns brings in its _ID ("_id") and _COUNT ("_count") constants, so
     * callers can use either DataInfo._ID or ID below for the row id column; the block comments
     * group the remaining names by the table they belong to.
     */
    public static final class DataInfo implements BaseColumns {

        /**
         * Same text as the inherited _ID; Android's CursorAdapter expects the cursor it is given
         * to have a column named _id.
         */
        public static final String ID = "_id";
        public static final String DID = "did";

        /*
         * Mediahub Info Table. - START -
         */
        public static final String MEDIAHUB_INFO_TABLE = "tb_mediahub_info";
        /**
         * Columns of MEDIAHUB_INFO_TABLE; the names alone say nothing about column types, which
         * are set wherever the table is created.
         */
        public static final String EULA_VERSION = "eula_version";
        public static final String CURRENCY_POSITION = "currency_position";
        public static final String CURRENCY_SYMBOL = "currency_symbol";
        /*
         * Mediahub Info Table. - END -
         */

        /*
         * Mediahub Data Table. - START -
         */
        public static final String MEDIAHUB_DATA_TABLE = "tb_mediahub_data";
        /**
         * Key and value pair of MEDIAHUB_DATA_TABLE; the value column's text is
         * "mediahub_data_vaule", spelled as in the constant name, and raw SQL must use that exact
         * spelling.
         */
        public static final String MEDIAHUB_DATA_KEY = "mediahub_data_key";
        public static final String MEDIAHUB_DATA_VAULE = "mediahub_data_vaule";
        /*
         * Mediahub Data Table. - END -
         */

        /*
         * Mediahub Store HD Supported Device List. - START -
         */
        public static final String MEDIAHUB_HD_SUPPORT_DEVICES_TABLE =
                "tb_mediahub_hd_support_devices";
        /**
         * Columns of the HD support device table: an id and a nickname for each device.
         */
        public static final String MEDIAHUB_HD_SUPPORT_DEVICES_ID =
                "hd_support_devices_id";
        public static final String MEDIAHUB_HD_SUPPORT_DEVICES_NICKNAME =
                "hd_support_devices_nickname";
        /*
         * Mediahub Store HD Supported Device List. - END -
         */

        /*
         * Mediahub Card Data Table. - START -
         */
        public static final String MEDIAHUB_CARD_TABLE = "tb_mediahub_card";
        /**
         * The count constant maps to the column text "mediahub_card_data", not a name ending in
         * count, so SQL should go through this constant rather than guessing the column name.
         */
        public static final String MEDIAHUB_CARD_KEY = "mediahub_card_key";
        public static final String MEDIAHUB_CARD_COUNT = "mediahub_card_data";
        /*
         * Mediahub Card Data Table. - END -
         */

        /*
         * Mediahub My Media Table. - START -
         */
        public static final String MYMEDIA_TABLE = "tb_mediahub_mymedia_list";
        /**
         * From here to LICENSED_DATE, the columns of MYMEDIA_TABLE; several values differ from
         * their constant names (PRODUCT_TITLE is "title", RUNNING_TIME is "duration", SUBTITLE is
         * "sub_title"), so check the value before writing raw SQL.
         */
        public static final String PRODUCT_ID = "product_id";
        public static final String PRODUCT_TITLE = "title";
        public static final String PRODUCT_TYPE_CODE = "product_type_code";
        public static final String VIDEO_ATTR_TYPE_CODE = "video_attr_type_code";
        /**
         * The _2 constants pair with an unsuffixed column: VIDEO_ATTR_TYPE_CODE_2 here and
         * DOWNLOAD_FHD_TYPE_2, DOWNLOAD_HD_TYPE_2 and DOWNLOAD_SD_TYPE_2 below each have a
         * same-named column without the suffix.
         */
        public static final String VIDEO_ATTR_TYPE_CODE_2 = "video_attr_type_code_2";
        /**
         * The value "_data" is the column name Android's MediaStore uses for a file path, and
         * ContentProvider.openFileHelper reads a file path from a column of that name.
         */
        public static final String FILE_PATH = "_data";
        public static final String NESTING_STATUS = "nesting_status";
        public static final String SUBTITLE = "sub_title";
        public static final String AUDIO_LANGUAGE = "audio_language";
        /**
         * This table has two sets of size columns: FILE_SIZE_720P and FILE_SIZE_1080P here, and
         * FHD_FILE_SIZE, HD_FILE_SIZE and SD_FILE_SIZE further down; they are distinct columns
         * with different names.
         */
        public static final String FILE_SIZE_720P = "file_size_720p";
        public static final String FILE_SIZE_1080P = "file_size_1080p";
        /**
         * There are three column families for delivery type: download, DASH streaming and plain
         * streaming, each with FHD, HD and SD entries; only the download family also has _2
         * columns.
         */
        public static final String DOWNLOAD_FHD_TYPE = "download_fhd_type";
        public static final String DOWNLOAD_FHD_TYPE_2 = "download_fhd_type_2";
        public static final String DOWNLOAD_HD_TYPE = "download_hd_type";
        public static final String DOWNLOAD_HD_TYPE_2 = "download_hd_type_2";
        public static final String DOWNLOAD_SD_TYPE = "download_sd_type";
        public static final String DOWNLOAD_SD_TYPE_2 = "download_sd_type_2";
        public static final String DOWNLOAD_STORAGE = "download_storage";
        public static final String DASH_STREAMING_FHD_TYPE = "dash_stream_fhd_type";
        public static final String DASH_STREAMING_HD_TYPE = "dash_stream_hd_type";
        public static final String DASH_STREAMING_SD_TYPE = "dash_stream_sd_type";
        public static final String STREAMING_FHD_TYPE = "stream_fhd_type";
        public static final String STREAMING_HD_TYPE = "stream_hd_type";
        public static final String STREAMING_SD_TYPE = "stream_sd_type";
        public static final String LARGE_POSTER_URL = "large_poster_url";
        public static final String THUMBNAIL_URL = "thumbnail_url";
        public static final String FHD_FILE_SIZE = "fhd_file_size";
        public static final String HD_FILE_SIZE = "hd_file_size";
        public static final String SD_FILE_SIZE = "sd_file_size";
        public static final String MPAA_RATING = "mpaa_rating";
        public static final String RUNNING_TIME = "duration";
        public static final String GENRE = "genre";
        public static final String SYNOPSIS = "synopsis";
        public static final String ACTOR = "actor";
        public static final String RELEASE_DATE = "release_date";
        /**
         * This is the only value in the class written in upper case, so raw SQL should refer to it
         * through the constant.
         */
        public static final String DIRECTOR = "DIRECTOR";
        public static final String PARENT_PRODUCT_ID = "parent_product_id";
        public static final String PARENT_PRODUCT_TITLE = "parent_product_title";
        /**
         * Two resume positions are kept: this one for streaming, with the mixed-case text
         * "resumePos_streaming", and RESUMEPOS with no suffix.
         */
        public static final String RESUMEPOS_STREAMING = "resumePos_streaming";
        public static final String RESUMEPOS = "resumePos";
        public static final String EPISODE_TITLE = "episode_title";
        public static final String PARENT_THUMBNAIL_URL = "parent_thumbnail_url";

        /**
         * These are the license and order columns of the same table; the _YN suffix marks
         * ARCHIVE_YN, LAST_EPISODE_YN, HDMI_YN and WFD_YN as flag columns by name, but the values
         * they hold are set by the code that writes them.
         */
        public static final String DRM_LICENSE_STATUS = "drm_license_status";
        public static final String LICENSE = "license";
        public static final String ORDER_ID = "order_id";
        public static final String ORDER_ITEM_ID = "order_item_id";
        public static final String DUE_DATE = "due_date";
        public static final String ARCHIVE_YN = "archive_yn";
        public static final String LAST_EPISODE_YN = "last_episode_yn";
        public static final String SIM_CARD = "sim_card";
        public static final String HDMI_YN = "hdmi_yn";
        public static final String WFD_YN = "wfd_yn";
        public static final String RENT_DAYS = "rent_days";
        public static final String PRICING_TYPE_CODE = "pricing_type_code";
        public static final String FILE_STATUS = "file_status";
        public static final String PURCHASE_DATE = "purchase_date";

        public static final String AVAILABILITY = "availability";
        public static final String LICENSED_DATE = "licensed_date";

        /*
         * Mediahub My Media Table. - END -
         */

        /*
         * Mediahub First Play Table. - START -
         */
        public static final String FIRST_PLAY_TABLE = "tb_mediahub_first_play";
        /**
         * FIRST_PLAY_TABLE has its own prefixed column names instead of reusing PRODUCT_ID and
         * VIDEO_ATTR_TYPE_CODE, so the two tables keep distinct column names.
         */
        public static final String FIRST_PLAY_PRODUCT_ID = "first_play_product_id";
        public static final String FIRST_PLAY_VIDEO_ATTR_TYPE_CODE = "first_play_video_attr_type_code";
        /*
         * Mediahub First Play Table. - END -
         */

        /*
         * Mediahub Smart Popup Table. - START -
         */
        public static final String SMART_POPUP_TABLE = "tb_mediahub_smart_popup";

        /**
         * Columns of SMART_POPUP_TABLE; the value strings keep the "repitition" spelling used in
         * the constant names.
         */
        public static final String SMART_POPUP_NOTICE_ID = "smart_popup_notice_id";
        public static final String SMART_POPUP_Y_N = "smart_popup_y_n";
        public static final String SMART_POPUP_REPITITION_DAYS = "smart_popup_repitition_days";
        public static final String SMART_POPUP_LIMIT_TIME = "smart_popup_limit_time";
        public static final String SMART_POPUP_REPITITION_OPTION = "smart_popup_repitition_option";

        /*
         * Mediahub Smart Popup Table. - END -
         */

        // ///////////// [PRICING_TYPE] - START - /////////////
        public static final String PRICING_TYPE_SD_BUY_TYPE_CODE = "pricing_type_sd_buy_type_code";
        /**
         * Pricing columns come in six groups (SD, HD and 3D, each for buy and rent), and every
         * group has the same five fields: type code, price, rent days, re-rental flag and
         * promotion id. They sit outside any table block, so no table name is tied to them in this
         * class.
         */
        public static final String PRICING_TYPE_SD_BUY_PRICE = "pricing_type_sd_buy_price";
        public static final String PRICING_TYPE_SD_BUY_RENT_DAYS = "pricing_type_sd_buy_rent_days";
        public static final String PRICING_TYPE_SD_BUY_RE_RENTAL_YN = "pricing_type_sd_buy_re_rental_yn";
        public static final String PRICING_TYPE_SD_BUY_PROMOTION_ID = "pricing_type_sd_buy_promotion_id";

        public static final String PRICING_TYPE_SD_RENT_TYPE_CODE = "pricing_type_sd_rent_type_code";
        public static final String PRICING_TYPE_SD_RENT_PRICE = "pricing_type_sd_rent_price";
        public static final String PRICING_TYPE_SD_RENT_RENT_DAYS = "pricing_type_sd_rent_rent_days";
        public static final String PRICING_TYPE_SD_RENT_RE_RENTAL_YN = "pricing_type_sd_rent_re_rental_yn";
        public static final String PRICING_TYPE_SD_RENT_PROMOTION_ID = "pricing_type_sd_rent_promotion_id";

        public static final String PRICING_TYPE_HD_BUY_TYPE_CODE = "pricing_type_hd_buy_type_code";
        public static final String PRICING_TYPE_HD_BUY_PRICE = "pricing_type_hd_buy_price";
        public static final String PRICING_TYPE_HD_BUY_RENT_DAYS = "pricing_type_hd_buy_rent_days";
        public static final String PRICING_TYPE_HD_BUY_RE_RENTAL_YN = "pricing_type_hd_buy_re_rental_yn";
        public static final String PRICING_TYPE_HD_BUY_PROMOTION_ID = "pricing_type_hd_buy_promotion_id";

        public static final String PRICING_TYPE_HD_RENT_TYPE_CODE = "pricing_type_hd_rent_type_code";
        public static final String PRICING_TYPE_HD_RENT_PRICE = "pricing_type_hd_rent_price";
        public static final String PRICING_TYPE_HD_RENT_RENT_DAYS = "pricing_type_hd_rent_rent_days";
        public static final String PRICING_TYPE_HD_RENT_RE_RENTAL_YN = "pricing_type_hd_rent_re_rental_yn";
        public static final String PRICING_TYPE_HD_RENT_PROMOTION_ID = "pricing_type_hd_rent_promotion_id";

        public static final String PRICING_TYPE_3D_BUY_TYPE_CODE = "pricing_type_3d_buy_type_code";
        public static final String PRICING_TYPE_3D_BUY_PRICE = "pricing_type_3d_buy_price";
        public static final String PRICING_TYPE_3D_BUY_RENT_DAYS = "pricing_type_3d_buy_rent_days";
        public static final String PRICING_TYPE_3D_BUY_RE_RENTAL_YN = "pricing_type_3d_buy_re_rental_yn";
        public static final String PRICING_TYPE_3D_BUY_PROMOTION_ID = "pricing_type_3d_buy_promotion_id";

        public static final String PRICING_TYPE_3D_RENT_TYPE_CODE = "pricing_type_3d_rent_type_code";
        public static final String PRICING_TYPE_3D_RENT_PRICE = "pricing_type_3d_rent_price";
        public static final String PRICING_TYPE_3D_RENT_RENT_DAYS = "pricing_type_3d_rent_rent_days";
        public static final String PRICING_TYPE_3D_RENT_RE_RENTAL_YN = "pricing_type_3d_rent_re_rental_yn";
        public static final String PRICING_TYPE_3D_RENT_PROMOTION_ID = "pricing_type_3d_rent_promotion_id";

        // ////////////////////////////////////////////////////////////
        // //// for Drm
        // ///////////////////////////////////////////////////////////
        public static final String SAFFRON_ITEM_ID = "saffron_item_id";
        /**
         * This and SAFFRON_ITEM_ID are the item id and user license id columns for DRM, listed
         * after all table blocks without a table name of their own.
         */
        public static final String SAFFRON_USER_LICENSE_ID = "saffron_user_license_id";
    }

}
