/*
 * Defines a Parcelable request message that travels between components, plus the integer operation
 * codes and string key names used with it. Each message holds a long request id, an int message id
 * that picks the operation, and a Bundle of extra values. writeToParcel and readFromParcel must
 * handle the three fields in the same order, and CREATOR rebuilds an instance through the Parcel
 * constructor. The integer codes are grouped into blocks (0x01–0x04, 0xC9–0xCC, 0x12D–0x138,
 * 0x191–0x19E, 0x1F5–0x201, plus 0x807), and every value in the list is distinct. The string
 * constants are key names only; this file reads or writes none of them itself.
 */
package com.samsung.mediahub.ics.contentProvider;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the three public fields reqId, messageId and data travel through a Parcel; the constants
 * are static and are never marshalled.
 */
public class RequestMessage implements Parcelable
{
    /** PHASE 1 */

    /**
     * request token
     */
    public static final int MH_REQ_AUTH_ACCESS_TOKEN = 0x01;
    /**
     * request refresh token
     */
    public static final int MH_REQ_AUTH_ACCESS_BY_REFRESH_TOKEN = 0x02;

    /**
     * check direct billing auth url
     */
    public static final int MH_REQ_DIRECTBILLING_AUTHURL_CHECK = 0x03;
    
    /**
     * Check time stamp
     */
    public static final int MH_REQ_CHECK_TIME = 0x04;
    
    /** PHASE 1 END */
    
    /*
     * CBE packet
     */

    /**
     * request location check
     */
    public static final int MH_REQ_LOCATION_CHECK = 0xC9;

    /**
     * request store data
     */
    public static final int MH_REQ_STORE_DATA = 0xCA;

    /**
     * request EULA
     */
    public static final int MH_REQ_EULA = 0xCB;

    /**
     * request help
     */
    public static final int MH_REQ_HELP = 0xCC;
    
    /*
     * Browser packet
     */
    /**
     * main tab
     */
    public static final int MH_REQ_MAIN = 0x12D;

    /**
     * list products
     */
    public static final int MH_REQ_PRODUCTS = 0x130;

    /**
     * product detail
     */
    public static final int MH_REQ_PRODUCT_DETAIL = 0x131;

    /**
     * confirm not showing a popup again
     */
    public static final int MH_REQ_POPUP_NOT_SHOW_CONFIRM = 0x807;

    /**
     * Banner packet
     */
    public static final int MH_REQ_BANNER = 0x12E;

    /**
     * Categorylist packet
     */
    public static final int MH_REQ_CATEGORY_LIST = 0x12F;

    /**
     * Featured packet
     */
    public static final int MH_REQ_FEATURED = 0x132;

    /**
     * request search result
     */
    public static final int MH_REQ_SEARCH = 0x133;

    /**
     * All S-products
     */
    public static final int MH_REQ_SPRODUCT_ALL = 0x134;

    /**
     * Favorite command
     */
    public static final int MH_REQ_FAVORITE_CMD = 0x137;

    /**
     * Favorite list
     */
    public static final int MH_REQ_FAVORITE_LIST = 0x138;

    /**
     * request OSP search result
     */
    public static final int MH_REQ_OSPSEARCH = 0x136;
    
    /**
     * Member sign in
     */
    public static final int MH_REQ_MEMBER_METHOD_SIGNIN = 0x191;
    /**
     * Check new episode
     */
    public static final int MH_REQ_MEMBER_METHOD_CHECK_NEWEPISODE = 0x192;
    /**
     * My payment methods
     */
    public static final int MH_REQ_MEMBER_MY_PAYMENT_METHODS = 0x193;
    /**
     * Register card
     */
    public static final int MH_REQ_MEMBER_METHOD_REGISTER_CARD = 0x195;
    /**
     * Edit card
     */
    public static final int MH_REQ_MEMBER_METHOD_EDIT_CARD = 0x196;
    /**
     * Register gift card.
     */
    public static final int MH_REQ_MEMBER_METHOD_REGISTER_GIFT_CARD = 0x197;
    /**
     * Delete payment methods.
     */
    public static final int MH_REQ_MEMBER_METHOD_DELETE_PAYMENTMETHODS = 0x198;
    /**
     * Member devices
     */
    public static final int MH_REQ_MEMBER_DEVICES = 0x199;
    /**
     * Register device
     */
    public static final int MH_REQ_MEMBER_METHOD_REGISTER_DEVICE = 0x19A;
    /**
     * Edit device
     */
    public static final int MH_REQ_MEMBER_METHOD_EDIT_DEVICE = 0x19C;
    /**
     * Device domain hardening
     */
    public static final int  MH_REQ_MEMBER_METHOD_DEVICE_DOMAIN_HARDENING  = 0x19D;
    /**
     * Remove device
     */
    public static final int  MH_REQ_MEMBER_METHOD_REMOVE_DEVICE  = 0x19E;
    /**
     * List of card types
     */
    public static final int MH_REQ_COMMON_CARD_TYPES = 0x194;
    /**
     * Member Archive
     */
    public static final int MH_REQ_MEMBER_ARCHIVE = 0x1FD;
    /**
     * Member purchase
     */
    public static final int MH_REQ_MEMBER_PURCHASE = 0x1FB;
    /**
     * Member process MY PURCHASE
     */
    public static final int MH_REQ_MEMBER_MY_PURCHASES = 0x1FA;
    /**
     * Member process MyMedia
     */
    public static final int MH_REQ_MEMBER_MYMEDIA = 0x1FC;
    /**
     * Choose payment methods packet
     */
    public static final int MH_REQ_ORDER_CHOOSEPAYMENTMETHODS = 0x1F5;

    /**
     * Payment result packet
     */
    public static final int MH_REQ_ORDER_METHOD_PAYMENTRESULT = 0x201;

    /**
     * Lastplay saving packet
     */
    public static final int MH_REQ_ORDER_REGISTER_LAST_PLAY_POSITION = 0x200;
    /**
     * Lastplay position packet
     */
    public static final int MH_REQ_ORDER_LAST_PLAY_POSITION = 0x1FF;
    /**
     * First play expiration packet
     */
    public static final int MH_REQ_ORDER_REGISTER_FIRST_PLAY_EXPIRATION = 0x1FE;
    /**
     * Download url packet
     */
    public static final int MH_REQ_ORDER_METHOD_DOWNLOADURL = 0x1F7;

    /**
     * Purchase packet
     */
    public static final int MH_REQ_ORDER_METHOD_PURCHASE = 0x1F6;

    /**
     * Init direct billing packet
     */
    public static final int MH_REQ_ORDER_METHOD_INIT_DIRECT_BILLING = 0x1F8;

    /**
     * Confirm direct billing packet
     */
    public static final int MH_REQ_ORDER_METHOD_CONFIRM_DIRECT_BILLING = 0x1F9;

    /**
     * A Bundle matches keys by exact, case-sensitive string, so the quoted value, not the
     * constant's name, decides which entry is stored or found.
     */
    public static final String MH_REQ_MSG_REQUEST_MSG = "req_message";

    public static final String MH_REQ_EXTRA_VOUCHER_NICKNAME = "voucher_nickname";
    public static final String MH_REQ_EXTRA_VOUCHER_CODE = "voucher_code";

    public static final String MH_REQ_EXTRA_GROUP_ID = "group_id";

    public static final String MH_REQ_EXTRA_TYPE = "type";

    public static final String MH_REQ_EXTRA_VALUE = "value";

    public static final String MH_REQ_EXTRA_ARCHIVE_CMD = "archive_cmd";
    public static final String MH_REQ_EXTRA_ARCHIVE_INFO = "archive_info";

    public static final String MH_REQ_EXTRA_CATEGORY_ID = "category_id";

    public static final String MH_REQ_EXTRA_FAVORITE_CMD = "favorite_cmd";

    public static final String MH_REQ_EXTRA_REFRESH_TOKEN = "refresh_Token";

    public static final String MH_REQ_EXTRA_START_NUM = "start_num";
    public static final String MH_REQ_EXTRA_END_NUM = "end_num";
    public static final String MH_REQ_EXTRA_SORT_TYPE = "sort_type";

    public static final String MH_REQ_EXTRA_PRODUCT_TYPE_CODE = "product_Type_Code";

    public static final String MH_REQ_EXTRA_SERVICE_ID = "service_id";

    public static final String MH_REQ_EXTRA_DEVICE_UID = "device_uid";

    public static final String MH_REQ_EXTRA_SCREEN_ID = "screen_id";

    /**
     * This key differs from MH_REQ_EXTRA_USER_PAYMENT_METHOD_ID ("user_payment_method_id") only in
     * letter case, so the two name separate Bundle entries; a value put under one is not found
     * under the other.
     */
    public static final String MH_REQ_EXTRA_USERPAYMENTMETHODID = "user_Payment_Method_Id";

    public static final String MH_REQ_EXTRA_PROMOTIONID = "promotion_Id";

    /**
     * "payment_method_id" is yet another key, distinct from both user payment method keys.
     */
    public static final String MH_REQ_EXTRA_PAYMENT_METHOD_ID = "payment_method_id";

    public static final String MH_REQ_EXTRA_USER_PAYMENT_METHOD_ID = "user_payment_method_id";


    public static final String MH_REQ_EXTRA_ORDER_ID = "order_id";
    public static final String MH_REQ_EXTRA_IMAGE = "image";

    /**
     * Compare MH_REQ_EXTRA_SIGN_IN_USER_TOKEN, whose value ends in a space; "user_token" and
     * "user_token " are different Bundle keys.
     */
    public static final String MH_REQ_EXTRA_USER_TOKEN = "user_token";

    public static final String MH_REQ_EXTRA_CLIENT_APP_ID = "client_app_id";
    public static final String MH_REQ_EXTRA_CLIENT_APP_Ver = "client_app_ver";

    public static final String MH_REQ_EXTRA_USER_GUIID = "user_guid";

    public static final String MH_REQ_EXTRA_PASSWORD = "password";
    public static final String MH_REQ_EXTRA_EMAIL_ID = "email_id";

    /**
     * The key string is "card_id", so any other code that reads or writes this entry must use that
     * exact text.
     */
    public static final String MH_REQ_EXTRA_CARD_INFO = "card_id";
    public static final String MH_REQ_EXTRA_CARD_NICK_NAME = "card_nick_name";

    public static final String MH_REQ_EXTRA_OLD_USER_ID = "old_user_id";

    public static final String MH_REQ_EXTRA_DEVICE_ID = "device_id";
    public static final String MH_REQ_EXTRA_DEVICE_SN = "device_sn";
    public static final String MH_REQ_EXTRA_DOMAIN = "domain";

    public static final String MH_REQ_EXTRA_PRICING_TYPE_CODE = "price_type_code";

    public static final String MH_REQ_EXTRA_SIGN_UP_INFO = "sign_up_info";
    
    public static final String MH_REQ_EXTRA_DOMAIN_USERID = "domain_userid";
    public static final String MH_REQ_EXTRA_DOMAIN_METHOD = "domain_method";

    public static final String MH_REQ_EXTRA_DEVICE_NICKNAME = "device_nickname";

    public static final String MH_REQ_EXTRA_PRODUCTS_INFO = "productsRequest_info";
    public static final String MH_REQ_EXTRA_PURCHASE_INFO = "purchaseRequest_info";

    public static final String MH_REQ_EXTRA_EULA_TYPECODE = "eula_typeCode";

    public static final String MH_REQ_EXTRA_VIDEP_ATTR_TYPE = "video_attr_type_code";

    public static final String MH_REQ_EXTRA_POPUP_ID = "popup_id";
    public static final String MH_REQ_EXTRA_FILTER = "filter";
    public static final String MH_REQ_EXTRA_RE_RENTAL = "reRentalYn";

    public static final String MH_REQ_EXTRA_DIRECTBILLING_INIT_TOKEN = "directBilling_init_token";
    public static final String MH_REQ_EXTRA_DIRECTBILLING_AUTH_URL = "directBilling_auth_url";
    public static final String MH_REQ_EXTRA_AUTH_CODE = "auth_code";

    public static final String MH_REQ_EXTRA_SEARCH_INFO = "search_info";

    /**
     * The value has a trailing space, so it never matches MH_REQ_EXTRA_USER_TOKEN; anyone who
     * writes this entry and anyone who reads it must both use this constant.
     */
    public static final String MH_REQ_EXTRA_SIGN_IN_USER_TOKEN = "user_token ";

    public static final String MH_REQ_EXTRA_PRODUCT_ID = "product_id";
    public static final String MH_REQ_EXTRA_ORDER_ITEM_ID = "order_Item_Id";
    public static final String MH_REQ_EXTRA_LAST_PLAY_POSITION = "last_play_position";
    public static final String MH_REQ_EXTRA_FIRST_PLAY_EXPIRATION = "register_first_play_expiration_info";
    public static final String MH_REQ_EXTRA_DELETE_DEVICE_UID= "delete_device_uid";
    
    public static final String MH_REQ_EXTRA_DOWNLOAD_TYPE = "download_type";

    public static final String MH_REQ_EXTRA_PAYMENT_ID = "payment_id";
    public static final String MH_REQ_EXTRA_REDEEM_ID = "redeem_id";
    public static final String MH_REQ_EXTRA_PAYMENT_METHOD = "payment_method";
    public static final String MH_REQ_EXTRA_PAYMENT_RECEITE = "payment_receite";
    public static final String MH_REQ_EXTRA_PAYMENT_SIGNATURE = "payment_signature";

    /**
     * The response keys come in pairs that look alike but differ, e.g. MH_RSP_MSG_FINISHED is
     * "response_finish" while MH_RSP_EXTRA_FINISHED is "req_finished".
     */
    public static final String MH_RSP_MSG_REQUEST_ID = "request_id";
    public static final String MH_RSP_MSG_RESULT = "response_msg";
    public static final String MH_RSP_MSG_FINISHED = "response_finish";
    public static final String MH_RSP_MSG_RETRY_CARRIRE_BILLING = "retry_carrire_billing";

    public static final String MH_RSP_EXTRA_FINISHED = "req_finished";
    public static final String MH_RSP_EXTRA_ERROR_CODE = "error_code";
    public static final String MH_RSP_EXTRA_ERROR_MSG = "error_msg";

    /**
     * Public and mutable; callers set the fields directly after using the no-arg constructor.
     */
    public long reqId;
    public int messageId;
    /**
     * A message built with the no-arg constructor keeps Java defaults (reqId 0, messageId 0, data
     * null) until the caller assigns them.
     */
    public Bundle data;

    public RequestMessage()
    {
    }

    /**
     * Returns 0 because the message declares no file descriptors among its contents.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The flags argument is ignored; the write order reqId, messageId, data is the wire layout
     * that readFromParcel expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(reqId);
        dest.writeInt(messageId);
        dest.writeBundle(data);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; swapping two reads would take bytes meant
     * for another field, e.g. reading the int first would consume half of the long id.
     */
    public void readFromParcel(Parcel src)
    {
        this.reqId = src.readLong();
        this.messageId = src.readInt();
        this.data = src.readBundle();
    }

    /**
     * Used by CREATOR so that unmarshalling goes through the same readFromParcel path.
     */
    public RequestMessage(Parcel in)
    {
        readFromParcel(in);
    }

    /**
     * Android's Parcel machinery looks for a public static final field named CREATOR to rebuild
     * instances, for example on the receiving side of a Binder call.
     */
    public static final Parcelable.Creator<RequestMessage> CREATOR = new Parcelable.Creator<RequestMessage>()
    {
        @Override
        public RequestMessage[] newArray(int size)
        {
            // The array's slots start as null; the framework fills them with createFromParcel.
            return new RequestMessage[size];
        }

        @Override
        public RequestMessage createFromParcel(Parcel source)
        {
            return new RequestMessage(source);
        }
    };
}
