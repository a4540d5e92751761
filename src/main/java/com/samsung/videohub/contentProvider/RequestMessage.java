/*
 * Carries one request as a Parcelable: a long request id, an int message id selecting the
 * operation, and a Bundle of arguments. The String constants are Bundle keys for those arguments
 * and for reply fields, and the int constants are message ids grouped into bands of hundreds. An
 * instance is flattened by writeToParcel and rebuilt through CREATOR, which calls the Parcel
 * constructor and so readFromParcel. Both sides handle the same three fields in the same order, so
 * they must be changed together.
 */
package com.samsung.videohub.contentProvider;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields are public and mutable; callers set them directly after the no-argument constructor, and
 * nothing in this class validates them.
 */
public class RequestMessage implements Parcelable {
    /**
     * Identifier of this request; nothing in this class assigns it, so it stays 0 unless the
     * sender sets it.
     */
    public long reqId;
    /**
     * Meant to hold one of the MH_REQ_* int constants below, though any int is carried across the
     * Parcel unchanged.
     */
    public int messageId;
    /**
     * Arguments keyed by the MH_REQ_EXTRA_* strings; it is null after the default constructor
     * until a caller assigns it.
     */
    public Bundle data;

    /**
     * Constant declare
     */
    public static final String MH_REQ_EXTRA_EMAIL_ID = "email_id";
    /**
     * Bundle keys are matched exactly, so the casing and spacing inside each string are part of
     * the contract with whatever reads the Bundle; changing a value here breaks any sender or
     * reader still using the old text.
     */
    public static final String MH_REQ_EXTRA_USER_TOKEN = "user_token";
    public static final String MH_REQ_EXTRA_USER_GUIID = "user_guid";
    public static final String MH_REQ_EXTRA_OLD_USER_ID = "old_user_id";
    public static final String MH_REQ_EXTRA_PASSWORD = "password";
    public static final String MH_REQ_EXTRA_REFRESH_TOKEN = "refresh_Token";
    public static final String MH_REQ_EXTRA_AUTH_CODE = "auth_code";
    public static final String MH_REQ_EXTRA_START_NUM = "start_num";
    public static final String MH_REQ_EXTRA_END_NUM = "end_num";
    public static final String MH_REQ_EXTRA_GROUP_ID = "group_id";
    public static final String MH_REQ_EXTRA_FIRST_PLAY_EXPIRATION = "register_first_play_expiration_info";
    public static final String MH_REQ_EXTRA_CARD_INFO = "card_id";
    public static final String MH_REQ_EXTRA_CARD_NICK_NAME = "card_nick_name";
    public static final String MH_REQ_EXTRA_VOUCHER_CODE = "voucher_code";
    public static final String MH_REQ_EXTRA_VOUCHER_NICKNAME = "voucher_nickname";
    public static final String MH_REQ_EXTRA_DEFAULT_CARD_YN = "default_card_Yn";
    public static final String MH_REQ_EXTRA_EULA_TYPECODE = "eula_typecode";
    public static final String MH_REQ_EXTRA_EVENT_TYPE_CODE = "event_type_code";
    public static final String MH_REQ_EXTRA_FILTER = "filter";
    public static final String MH_REQ_EXTRA_SORT_TYPE = "sort_type";
    public static final String MH_REQ_EXTRA_SERVICE_ID = "service_id";
    public static final String MH_REQ_EXTRA_DOMAIN = "domain";
    public static final String MH_REQ_EXTRA_DOMAIN_METHOD = "domain_method";
    public static final String MH_REQ_EXTRA_DOMAIN_USERID = "domain_userid";
    public static final String MH_REQ_EXTRA_DEVICE_NICKNAME = "device_nickname";
    public static final String MH_REQ_EXTRA_DEVICE_UID = "device_uid";
    public static final String MH_REQ_EXTRA_DEVICE_SN = "device_sn";
    public static final String MH_REQ_EXTRA_DEVICE_ID = "device_id";
    public static final String MH_REQ_EXTRA_DELETE_DEVICE_UID = "delete_device_uid";
    public static final String MH_REQ_EXTRA_USER_PAYMENT_METHOD_ID = "user_payment_method_id";
    public static final String MH_REQ_EXTRA_PAYMENT_METHOD_ID = "payment_method_id";
    public static final String MH_REQ_EXTRA_ORDER_ID = "order_id";
    public static final String MH_REQ_EXTRA_PAYMENT_ID = "payment_id";
    public static final String MH_REQ_EXTRA_CATEGORY_ID = "category_id";
    public static final String MH_REQ_EXTRA_PROMOTIONID = "promotion_Id";
    public static final String MH_REQ_EXTRA_PRODUCT_ID = "product_id";
    public static final String MH_REQ_EXTRA_ORDER_ITEM_ID = "order_Item_Id";
    public static final String MH_REQ_EXTRA_SIGN_IN_USER_TOKEN = "user_token ";
    public static final String MH_REQ_EXTRA_REDEEM_ID = "redeem_id";

    public static final String MH_REQ_EXTRA_PRODUCT_TYPE_CODE = "product_Type_Code";
    public static final String MH_REQ_EXTRA_USERPAYMENTMETHODID = "user_Payment_Method_Id";
    public static final String MH_REQ_EXTRA_VIDEP_ATTR_TYPE = "video_attr_type_code";
    public static final String MH_REQ_EXTRA_PRICING_TYPE_CODE = "price_type_code";
    public static final String MH_REQ_EXTRA_DOWNLOAD_TYPE = "download_type";
    public static final String MH_REQ_EXTRA_SEARCH_INFO = "search_info";
    public static final String MH_REQ_EXTRA_PAYMENT_RECEITE = "payment_receite";
    public static final String MH_REQ_EXTRA_PAYMENT_SIGNATURE = "payment_signature";
    public static final String MH_REQ_EXTRA_PAYMENT_METHOD = "payment_method";
    public static final String MH_REQ_EXTRA_SCREEN_ID = "screen_id";
    public static final String MH_REQ_EXTRA_LOG_MESSAGE = "log_message";

    public static final String MH_REQ_EXTRA_ARCHIVE_CMD = "archive_cmd";
    public static final String MH_REQ_EXTRA_ARCHIVE_INFO = "archive_info";
    public static final String MH_REQ_EXTRA_RE_RENTAL = "reRentalYn";
    public static final String MH_REQ_EXTRA_IMAGE = "image";

    public static final String MH_REQ_EXTRA_INICIS_PURCHASE_INFO = "inicis_purchase_reqeust_info";
    public static final String MH_REQ_EXTRA_INICIS_PURCHASE_PAYMENT_INFO = "inicis_purchase_payment_info";
    public static final String MH_REQ_EXTRA_INICIS_PURCHASE_INIT_TOKEN = "inicis_purchase_init_token";
    public static final String MH_REQ_EXTRA_INICIS_PURCHASE_CONFIRM = "inicis_purchase_confirm";
    public static final String MH_REQ_EXTRA_INICIS_PURCHASE_COMPLETE_URL = "inicis_puarchse_complete_url";

    public static final String MH_REQ_EXTRA_VALUE = "value";
    public static final String MH_REQ_EXTRA_TYPE = "type";
    public static final String MH_REQ_EXTRA_PRODUCTS_INFO = "productsRequest_info";
    public static final String MH_REQ_EXTRA_PURCHASE_INFO = "purchaseRequest_info";
    public static final String MH_REQ_EXTRA_SIGN_UP_INFO = "sign_up_info";
    public static final String MH_REQ_EXTRA_CLIENT_APP_ID = "client_app_id";
    public static final String MH_REQ_EXTRA_CLIENT_APP_Ver = "client_app_ver";

    /////////////////////200////////////////////
    public static final int MH_REQ_AUTH_ACCESS_TOKEN = 1;
    /**
     * Ids 1 to 3 sit under the 200 banner but outside the 2xx band used by the rest of this group;
     * code that sorts a request by messageId / 100 would put them in band 0, since 1 / 100 = 0
     * while 205 / 100 = 2.
     */
    public static final int MH_REQ_AUTH_ACCESS_BY_REFRESH_TOKEN = 2;
    public static final int MH_REQ_CHECK_TIME = 3;
    public static final int MH_REQ_LOCATION_CHECK = 201;
    public static final int MH_REQ_STORE_DATA = 202;
    public static final int MH_REQ_EULA = 203;
    public static final int MH_REQ_HELP = 204;
    public static final int MH_REQ_DEVICE_EVENT_LOG = 205;
    public static final int MH_REQ_VIEW_LOG = 206;


    /////////////////////300////////////////////
    public static final int MH_REQ_MAIN = 301;
    /**
     * Every id must stay unique across all bands, because messageId is the only field that tells
     * one request type from another once the message is unparceled.
     */
    public static final int MH_REQ_BANNER = 302;
    public static final int MH_REQ_CATEGORY_LIST = 303;
    public static final int MH_REQ_PRODUCTS = 304;
    public static final int MH_REQ_PRODUCT_DETAIL = 305;
    public static final int MH_REQ_FEATURED = 306;
    public static final int MH_REQ_PRODUCT_ALL = 307;
    public static final int MH_REQ_OSPSEARCH = 308;


    /////////////////////400////////////////////
    public static final int MH_REQ_MEMBER_METHOD_SIGNIN = 401;
    public static final int MH_REQ_MEMBER_METHOD_CHECK_NEWEPISODE = 402;
    public static final int MH_REQ_MEMBER_MY_PAYMENT_METHODS = 403;
    public static final int MH_REQ_COMMON_CARD_TYPES = 404;
    public static final int MH_REQ_MEMBER_METHOD_REGISTER_CARD = 405;
    public static final int MH_REQ_MEMBER_METHOD_REGISTER_GIFT_CARD = 406;
    public static final int MH_REQ_MEMBER_METHOD_DELETE_PAYMENTMETHODS = 407;
    public static final int MH_REQ_MEMBER_DEVICES = 408;
    public static final int MH_REQ_MEMBER_METHOD_REGISTER_DEVICE = 409;
    public static final int MH_REQ_MEMBER_METHOD_EDIT_DEVICE = 410;
    public static final int MH_REQ_MEMBER_METHOD_DEVICE_DOMAIN_HARDENING = 411;
    public static final int MH_REQ_MEMBER_METHOD_REMOVE_DEVICE = 412;
    public static final int MH_REQ_MEMBER_METHOD_GET_NOTIFICATION = 413;


    /////////////////////500////////////////////
    public static final int MH_REQ_ORDER_CHOOSEPAYMENTMETHODS = 501;
    /**
     * The 5xx band mixes ORDER and MEMBER names, with 507 to 510 carrying MEMBER prefixes, so the
     * band number does not follow the name prefix.
     */
    public static final int MH_REQ_ORDER_METHOD_PURCHASE = 502;
    public static final int MH_REQ_ORDER_METHOD_DOWNLOADURL = 503;
    public static final int MH_REQ_ORDER_METHOD_INIT_INICIS_PURCHASE = 504;
    public static final int MH_REQ_ORDER_METHOD_CONFIRM_INICIS_PURCHASE = 505;
    public static final int MH_REQ_MEMBER_MY_PURCHASES = 507;
    public static final int MH_REQ_MEMBER_PURCHASE = 508;
    public static final int MH_REQ_MEMBER_MYMEDIA = 509;
    public static final int MH_REQ_MEMBER_ARCHIVE = 510;
    public static final int MH_REQ_ORDER_REGISTER_FIRST_PLAY_EXPIRATION = 511;
    public static final int MH_REQ_ORDER_METHOD_PAYMENTRESULT = 512;

    /**
     * Keys carrying the MH_RSP prefix, plus a few others, used for reply Bundles rather than
     * request arguments; this class itself never reads or writes any of them.
     */
    public static final String MH_RSP_MSG_FINISHED = "response_finish";
    public static final String MH_REQ_MSG_REQUEST_MSG = "req_message";
    public static final String MH_RSP_MSG_REQUEST_ID = "request_id";
    public static final String MH_RSP_MSG_RESULT = "response_msg";
    public static final String MH_RSP_MSG_RETRY_INICIS_PURCHASE = "retry_inicis_purchase";
    public static final String MH_RSP_MSG_RETRY_CARRIRE_BILLING = "retry_carrire_billing";
    public static final String MH_RSP_EXTRA_ERROR_CODE = "error_code";
    public static final String MH_RSP_EXTRA_ERROR_MSG = "error_msg";
    public static final String MH_RSP_EXTRA_FINISHED = "req_finished";

    /**
     * The Parcelable contract requires this public static field; the platform looks it up by name
     * to rebuild instances when unparceling.
     */
    public static final Creator<RequestMessage> CREATOR = new Creator<RequestMessage>() {
        @Override
        public RequestMessage[] newArray(int size) {
            // Returns an array of nulls of the requested length, which the platform fills when
            // reading typed arrays.
            return new RequestMessage[size];
        }


        @Override
        public RequestMessage createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor so the field-reading order lives in one place,
            // readFromParcel.
            return new RequestMessage(source);
        }
    };

    /**
     * Leaves reqId and messageId at 0 and data null until the caller fills the public fields.
     */
    public RequestMessage() {

    }

    /**
     * Expects the Parcel positioned at the start of data written by writeToParcel; CREATOR is its
     * caller here.
     */
    public RequestMessage(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors in the flattened form.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of long, int and Bundle must match readFromParcel exactly; reading an
        // int first would consume half of the 8-byte long and shift every later field.
        dest.writeLong(reqId);
        dest.writeInt(messageId);
        // The flags argument is ignored; the Bundle, null included, is written as the last field.
        dest.writeBundle(data);

    }

    public void readFromParcel(Parcel src) {
        // Reads back in the same order writeToParcel used; a mismatch here silently corrupts every
        // field after it.
        reqId = src.readLong();
        messageId = src.readInt();
        data = src.readBundle();
    }
}
