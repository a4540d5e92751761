/*
 * RequestMessage carries one request between components as a Parcelable made of three public
 * fields: a long request id, an int message id taken from the MH_REQ_ codes, and a Bundle of
 * extras keyed by the MH_REQ_EXTRA_ strings. The MH_RSP_ strings name keys for result data.
 * writeToParcel writes the three fields in a fixed order, and readFromParcel reads them back in
 * that same order. CREATOR rebuilds an instance through the Parcel constructor, which passes
 * straight to readFromParcel. Callers set and read the fields directly; the class itself does not
 * check them.
 */
package com.sec.msc.android.common.cache;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class RequestMessage implements Parcelable {
    /**
     * Each request code is a distinct int, and together they cover every value from 0 to 73. Only
     * the number travels in messageId, so a new code needs an unused value; a duplicate would make
     * two requests look the same.
     */
    public static final int MH_REQ_TOP_TRACKS     = 0;
    public static final int MH_REQ_TOP_ALBUM      = 1;
    public static final int MH_REQ_NEW_RELEASE    = 2;
    public static final int MH_REQ_FEATURED_ALBUM = 3;

    /**
     * The album codes 4 to 7 are followed by the single-purpose codes 8 to 13, one per request
     * kind, with blank lines marking the groups.
     */
    public static final int MH_REQ_ALBUM_DETAIL = 4;
    public static final int MH_REQ_ALBUM_TRACK  = 5;
    public static final int MH_REQ_ALBUM_TRACK_LIST = 6;
    public static final int MH_REQ_ALBUM_DETAIL_LIST = 7;

    public static final int MH_REQ_ALBUM_RECOMMEND  = 8;

    public static final int MH_REQ_ARTIST_DETAIL = 9;

    public static final int MH_REQ_ARTIST_ALBUMS = 10;

    public static final int MH_REQ_ARTIST_TOP_TRACK = 11;

    public static final int MH_REQ_ALBUM_GENRE_TOP = 12;
    public static final int MH_REQ_ALBUM_GENRE_NEW = 13;

    public static final int MH_REQ_TRACK_SEARCH = 14;

    public static final int MH_REQ_ALBUM_SEARCH = 15;

    public static final int MH_REQ_ARTIST_SEARCH = 16;

    public static final int MH_REQ_MY_GALAXY_MUSIC = 17;
    public static final int MH_REQ_MY_DOWNLOAD_MUSIC = 18;
    public static final int MH_REQ_MY_OFFLINE_SYNCED_MUSIC = 19;

    public static final int MH_REQ_MY_ALBUM_INSERT_PLAYLIST = 20;
    public static final int MH_REQ_MY_ALBUM_REMOVE_TRACKS = 21;
    public static final int MH_REQ_RECENTLY_INSERT_PLAYLIST = 22;

    public static final int MH_REQ_POST_ALBUM_DETAIL = 23;

    //Basket Related.
    //Create Basket
    public static final int MH_REQ_BASKET_CREATE = 24;
    //Add items to basket
    public static final int MH_REQ_BASKET_ADD_ITEM = 25;
    /**
     * The basket codes take every value from 24 to 32, so any new basket request has to go past
     * 73.
     */
    public static final int MH_REQ_BASKET_ADD_ALL = 26;
    public static final int MH_REQ_BASKET_ADD_SELECT = 27;
    public static final int MH_REQ_BASKET_REMOVE_ITEM = 28;
    public static final int MH_REQ_BASKET_REMOVE_ALL = 29;
    public static final int MH_REQ_BASKET_REMOVE_SELECT = 30;
    public static final int MH_REQ_BASKET_GET_ITEM = 31;
    public static final int MH_REQ_BASKET_VOUCHER_APPLY = 32;

    //Sign in.
    public static final int MH_REQ_SIGN_IN = 33;
    public static final int MH_REQ_SIGN_OUT = 34;
    public static final int MH_REQ_SIGN_UP = 35;

    //Payment card registration
    public static final int MH_REQ_PAYMENT_GET_CARD = 36;
    public static final int MH_REQ_PAYMENT_ADD_CARD = 37;
    public static final int MH_REQ_PAYMENT_DEL_CARD = 38;
    /**
     * MH_REQ_PAYMENT_DEL_CARD (38) and MH_REQ_PAYMENT_REMOVE_CARD (39) are separate codes, and
     * nothing in this class maps one to the other.
     */
    public static final int MH_REQ_PAYMENT_REMOVE_CARD = 39;
    public static final int MH_REQ_PAYMENT_SELECT_CARD = 40;
    //Get Card Type
    public static final int MH_REQ_PAYMENT_GET_CARD_TYPE = 41;

    public static final int MH_REQ_PURCHASE_GET_LIST = 42;
    public static final int MH_REQ_PURCHASE_BASKET_BUY = 43;
    public static final int MH_REQ_PURCHASE_BASKET_DOWNLOAD = 44;

    public static final int MH_REQ_BUY_NOW = 45;
    public static final int MH_REQ_BUY_NOW_LIST = 46;
    public static final int MH_REQ_BUY_NOW_DOWNLOAD = 47;
    public static final int MH_REQ_BUY_NOW_DOWNLOAD_ALBUM = 48;

    public static final int MH_REQ_OFFLINE_SYNC_DOWNLOAD = 49;
    public static final int MH_REQ_AUTO_CACHE_DOWNLOAD = 50;

    public static final int MH_REQ_IMAGE_SIZE = 51;

    public static final int MH_REQ_MUSIC_PREVIEW = 52;

    public static final int MH_REQ_GET_POST_INFO = 53;

    //Editorial List Request
    public static final int MH_REQ_EDITORIAL_LIST = 54;

    //Subscription Type Request
    public static final int MH_REQ_SUBCRIPTION_TYPE = 55;

    //Subscription Information Request
    public static final int MH_REQ_SUBCRIPTION_INFO = 56;
    /**
     * The subscription codes run from 55 to 61, counting the type and info requests.
     */
    public static final int MH_REQ_SUBCRIPTION_PURCHASE = 57;

    //Cancel Subscription
    public static final int MH_REQ_SUBCRIPTION_CANCEL = 58;
    public static final int MH_REQ_SUBCRIPTION_RE_ACTIVE = 59;
    public static final int MH_REQ_SUBCRIPTION_BILLING_CHANGE = 60;
    public static final int MH_REQ_SUBCRIPTION_BILLING_INFO = 61;

    /** below are for vouchers **/
    public static final int MH_REQ_GET_VOUCHER_LIST = 62;
    public static final int MH_REQ_ADD_VOUCHER = 63;
    public static final int MH_REQ_REMOVE_VOUCHER = 64;
    public static final int MH_REQ_REMOVE_VOUCHER_LIST = 65;
    public static final int MH_REQ_VOUCHER_DETAIL = 66;

    /** below are for Streaming **/
    public static final int MH_REQ_UNLIMITED_STREAMING = 67;
    public static final int MH_REQ_UNLIMITED_STREAMING_GET_OFFLINE = 68;
    public static final int MH_REQ_UNLIMITED_STREAMING_POST_OFFLINE = 69;

    public static final int MH_REQ_MUSICHUB_VERSION_CHECK = 70;
    public static final int MH_REQ_IMAGE_CACHE = 71;

    /**
     * MH_REQ_PAYMENT_CARD_CHANGE is 72 and sits after the image codes, not beside the payment
     * codes at 36 to 41. So the groups are not contiguous ranges, and a range check such as 36 to
     * 41 for "payment" would miss it.
     */
    public static final int MH_REQ_PAYMENT_CARD_CHANGE = 72;

    public static final int MH_REQ_SERVER_TIME = 73;


    /**
     * The request id is written first, as a long. A message built with the no-argument constructor
     * keeps 0 here until a caller sets it.
     */
    public long reqId;
    /**
     * Holds one of the MH_REQ_ codes. Its default is 0, which equals MH_REQ_TOP_TRACKS, so a
     * message whose id was never set reads as a top-tracks request.
     */
    public int messageId;

    /**
     * SEARCH_LOCAL and SEARCH_REMOTE reuse the values 0 and 1, which are also MH_REQ_ codes. They
     * only mean something in their own context and must not be stored in messageId.
     */
    public static final int SEARCH_LOCAL = 0;
    public static final int SEARCH_REMOTE = 1;

    /**
     * The values 0 to 2 here overlap MH_REQ_ codes and the SEARCH_ values, so they only mean
     * something where a caller reads them as a type selector.
     */
    public static final int TYPE_PRICE = 0;
    public static final int TYPE_ALBUM_PRICE = 1;
    public static final int TYPE_SONGS = 2;

    /**
     * Key strings must match exactly between the side that puts a value into the Bundle and the
     * side that reads it. Always use these constants instead of literal strings.
     */
    public static final String MH_REQ_MSG_REQUEST_MSG = "req_message";

    public static final String MH_REQ_EXTRA_SEARCH_KEYWORD = "search_keyword";
    public static final String MH_REQ_EXTRA_SEARCH_TYPE = "search_type";

    /**
     * MH_REQ_EXTRA_TRACK_ID is "track_id", while MH_RSP_EXTRA_TRACK_ID below is "req_track_id".
     * Because the strings differ, both can sit in one Bundle without overwriting each other.
     */
    public static final String MH_REQ_EXTRA_TRACK_ID = "track_id";
    public static final String MH_REQ_EXTRA_TRACK_LOCAL = "track_local";
    public static final String MH_REQ_EXTRA_TRACK_REMOTE = "track_remote";
    public static final String MH_REQ_EXTRA_ALBUM_ID = "album_id";
    public static final String MH_REQ_EXTRA_ALBUM_ART = "album_art";
    public static final String MH_REQ_EXTRA_ALBUM_ART_URL = "album_art_url";
    public static final String MH_REQ_EXTRA_ALBUM_ART_DATA = "album_art_data";
    public static final String MH_REQ_EXTRA_ALBUM = "album";
    public static final String MH_REQ_EXTRA_ALBUM_LIST_IDS = "album_list_ids";
    public static final String MH_REQ_EXTRA_ORDERBY = "order_by";

    /**
     * The sign-in id and password keys name plain Bundle entries. They go into the parcel along
     * with every other extra in data.
     */
    public static final String MH_REQ_EXTRA_SIGN_IN_ID = "signin_id";
    public static final String MH_REQ_EXTRA_SIGN_IN_PW = "signin_pw";

    public static final String MH_REQ_EXTRA_SUBSCRIPTION_ID = "subscription_id";

    public static final String MH_REQ_EXTRA_PLAYLIST = "playlist";

    public static final String MH_REQ_EXTRA_PLAYLIST_ID = "playlist_id";
    public static final String MH_REQ_EXTRA_PLAYLIST_NAME = "playlist_name";


    public static final String MH_REQ_EXTRA_BASKET_ID = "basket_id";
    public static final String MH_REQ_EXTRA_BASKET_ITEM_ID = "basket_item_id";
    public static final String MH_REQ_EXTRA_BASKET_INFO = "basket_info";

    /**
     * The two download keys for purchases and offline sync are separate strings. A Bundle can
     * therefore carry both without one replacing the other.
     */
    public static final String MH_REQ_EXTRA_BASKET_PURCHASE_DOWNLOAD = "basket_purchase_dw";

    public static final String MH_REQ_EXTRA_ADD_CARD_CHECK = "add_card_check";
    public static final String MH_REQ_EXTRA_CARD_INFO = "card_info";
    public static final String MH_REQ_EXTRA_PAYMENT_INFO = "payment_info";
    public static final String MH_REQ_EXTRA_DELETE_CARD_ID = "delete_card_id";
    public static final String MH_REQ_EXTRA_DEFAULT_CARD = "default_card";


    public static final String MH_REQ_EXTRA_GENRE = "genre";

    public static final String MH_REQ_EXTRA_IMAGE_URL = "image_url";
    public static final String MH_REQ_EXTRA_PAGE = "page";
    public static final String MH_REQ_EXTRA_PAGE_SIZE = "page_size";
    public static final String MH_REQ_EXTRA_AUTO_CACHE_DOWNLOAD = "auto_cache_dw";
    public static final String MH_REQ_EXTRA_OFFLINE_SYNC_DOWNLOAD = "offline_sync_dw";
    public static final String MH_REQ_EXTRA_REMOTE = "remote";

    public static final String MH_REQ_EXTRA_IMAGE = "image";
    public static final String MH_REQ_EXTRA_IMAGE_SIZE = "image_size";

    public static final String MH_REQ_EXTRA_OFFLINE_ENABLE = "offline_enable";
    public static final String MH_REQ_EXTRA_STREAMING_FORM_ID = "streaming_form_id";
    public static final String MH_REQ_EXTRA_PRICE_RRP = "price_rrp";
    /**
     * The constant and its string value both use "furchase", and a reader has to look up that
     * exact string to find the entry.
     */
    public static final String MH_REQ_EXTRA_FURCHASE_SORT = "furchase_sort";
    public static final String MH_REQ_EXTRA_EDITORIAL_KEY = "editorial_key";

    /** below are for register vouchers **/
    public static final String MH_REQ_EXTRA_VOUCHER_CODE = "voucher_code";

    public static final String MH_REQ_EXTRA_ARTIST_ID = "artist_id";
    public static final String MH_REQ_EXTRA_ITEM_INDEX = "item_index";

    /*Response Related*/
    public static final String MH_RSP_MSG_RESULT = "response_msg";
    public static final String MH_RSP_MSG_FINISHED = "response_finish";
    public static final String MH_RSP_MSG_MESSAGE_ID = "message_id";
    public static final String MH_RSP_MSG_REQUEST_ID = "request_id";
    public static final String MH_RSP_EXTRA_IMAGE_URI = "req_image_uri";
    public static final String MH_RSP_EXTRA_CACHE_IMAGE = "req_cache_image";
    public static final String MH_RSP_EXTRA_PLAYLIST_SIZE = "req_playlist_size";

    public static final String MH_RSP_EXTRA_ALBUM_ID = "req_album_id";
    public static final String MH_RSP_EXTRA_TRACK_ID = "req_track_id";
    public static final String MH_RSP_EXTRA_ALBUM_SONGS = "req_album_songs";
    public static final String MH_RSP_EXTRA_ALBUM_PRICE = "req_album_price";
    public static final String MH_RSP_EXTRA_ALBUM_PRICE_RRP = "req_album_price_rrp";
    public static final String MH_RSP_EXTRA_TRACK_PRICE = "req_track_price";
    public static final String MH_RSP_EXTRA_TRACK_PRICE_RRP = "req_track_price_rrp";
    public static final String MH_RSP_EXTRA_TRACK_CURRENCY = "req_track_currency";
    public static final String MH_RSP_EXTRA_ARTIST_TITLE = "req_artist_title";
    public static final String MH_RSP_EXTRA_ARTIST_ID = "req_artist_id";
    public static final String MH_RSP_EXTRA_TOTAL_COUNT = "req_totalcount";
    public static final String MH_RSP_EXTRA_VERSION_CHECK = "req_version_check";
    public static final String MH_RSP_EXTRA_GENRE_ID = "req_genre_id";
    public static final String MH_RSP_EXTRA_GENRE_MODE = "req_genre_mode";
    public static final String MH_RSP_EXTRA_FINISHED = "req_finished";
    public static final String MH_RSP_EXTRA_PLAYLIST_NAME = "req_playlist_name";
    public static final String MH_RSP_EXTRA_ITEM_INDEX = "req_item_index";
    public static final String MH_RSP_EXTRA_POSTED_TRACK_URL = "req_posted_track_url";
    public static final String MH_RSP_EXTRA_POSTED_ALBUM_TRACK_SIZE = "req_posted_album_track_size";
    /**
     * The error keys sit beside the result keys with no separate prefix, so a result Bundle can
     * hold an error code and message next to normal data.
     */
    public static final String MH_RSP_EXTRA_DESCRIPTION_ID = "description_id";
    public static final String MH_RSP_EXTRA_ERROR_CODE = "error_code";
    public static final String MH_RSP_EXTRA_ERROR_MSG = "error_msg";


    /**
     * "function" and "subfunction" do not collide with any other key string defined in this class.
     */
    public static final String MH_RSP_MSG_FUNCTION = "function";
    public static final String MH_RSP_MSG_SUBFUNCTION = "subfunction";

    /**
     * The Bundle is null on a new instance. Parcel.writeBundle accepts null and readBundle then
     * returns null, so a null data survives a round trip, and readers must check for it before
     * calling get methods.
     */
    public Bundle data;

    /**
     * Android finds this field by the required name CREATOR when it unparcels a RequestMessage,
     * including inside arrays and other Bundles.
     */
    public static final Parcelable.Creator<RequestMessage> CREATOR = new Parcelable.Creator<RequestMessage>() {
        @Override
        public RequestMessage[] newArray(int size) {
            // The array that comes back holds only nulls, and the framework fills its slots.
            return new RequestMessage[size];
        }

        @Override
        public RequestMessage createFromParcel(Parcel in) {
            // All field decoding happens in the Parcel constructor, so the read order is defined
            // in one place.
            return new RequestMessage(in);
        }
    };

    /**
     * Leaves reqId and messageId at 0 and data null until the caller assigns them.
     */
    public RequestMessage() {
    }

    /**
     * This constructor relies entirely on readFromParcel, so a change to the fields has to be made
     * in readFromParcel and writeToParcel together.
     */
    public RequestMessage(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        // Returns 0, so no special contents are declared for the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order is long, then int, then Bundle, and it must match readFromParcel exactly.
        // Swapping two writes would make the reader take bytes meant for one field as another. The
        // flags argument is not used.
        out.writeLong(reqId);
        out.writeInt(messageId);
        out.writeBundle(data);
    }

    public void readFromParcel(Parcel in) {
        // Reads in the same order as writeToParcel and overwrites all three fields. Calling it on
        // an existing instance replaces what it held before.
        reqId = in.readLong();
        messageId = in.readInt();
        // Calls the no-argument readBundle, so this method sets no class loader on the Bundle it
        // gets back.
        data = in.readBundle();
    }
}
