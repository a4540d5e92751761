/*
 * Holds UI constants shared across screens: an action string and extra key for in-app broadcasts
 * with their int message codes, paging bounds for requests, an intent extra key, a tag string and
 * two media format codes. There is no behaviour here; callers pair the values by convention.
 */
package com.sec.msc.android.yosemite.ui.constant;

public class YosemiteUIConstant {

	public final static String YOSEMITEBROADCASTRECEIVER_INTENT_FILTER = "com.sec.msc.android.yosemite.YosemiteBroadCastReceiver";
	public final static String YOSEMITEBROADCASTRECEIVER_MESSAGE = "YOSEMITE_BROADCAST_MESSAGE";
	/**
	 * The message codes below run from 1 to 19 with no repeats, so a receiver can switch on them;
	 * NONE (-1) lies outside that range and can serve as the default when the extra is absent.
	 */
	public final static int YOSEMITEBROADCASTRECEIVER_NONE_MESSAGE = -1;
	public final static int YOSEMITEBROADCASTRECEIVER_ADD_FAVORITE_MESSAGE = 1;
	public final static int YOSEMITEBROADCASTRECEIVER_REMOVE_FAVORITE_MESSAGE = 2;
	public final static int YOSEMITEBROADCASTRECEIVER_LIKE_MESSAGE = 3;
	public final static int YOSEMITEBROADCASTRECEIVER_DISLIKE_MESSAGE = 4;
	public final static int YOSEMITEBROADCASTRECEIVER_PARENTALCODE_MESSAGE = 5;
	public final static int YOSEMITEBROADCASTRECEIVER_EPGSETUP_MESSAGE = 6;
	public final static int YOSEMITEBROADCASTRECEIVER_ACCOUNT_SIGNIN = 7;
	public final static int YOSEMITEBROADCASTRECEIVER_SAMSUNGACCOUNT_SIGN_OUT = 8;
	public final static int YOSEMITEBROADCASTRECEIVER_SAMSUNGACCOUNT_SIGNIN_CANCEL = 9;
	public final static int YOSEMITEBROADCASTRECEIVER_SAMSUNGACCOUNT_SIGNIN_SUCCESS = 10;
	public final static int YOSEMITEBROADCASTRECEIVER_SAMSUNGACCOUNT_SIGNIN_REQUEST = 11;
	public final static int YOSEMITEBROADCASTRECEIVER_SDCARD_MOUNT = 12;
	public final static int YOSEMITEBROADCASTRECEIVER_SDCARD_UNMOUNT = 13;
	public final static int YOSEMITEBROADCASTRECEIVER_TV_APP_LAUNCHED = 14;
	public final static int YOSEMITEBROADCASTRECEIVER_PEEL_LAUNCHED = 15;
	public final static int YOSEMITEBROADCASTRECEIVER_ADD_CHANNEL_FAVORITE_MESSAGE = 16;
	public final static int YOSEMITEBROADCASTRECEIVER_REMOVE_CHANNEL_FAVORITE_MESSAGE = 17;
	public final static int YOSEMITEBROADCASTRECEIVER_COUNTRY_CHANGED = 18;
	public final static int YOSEMITEBROADCASTRECEIVER_FINISH_ACTIVITY = 19;

	/**
	 * Paging bounds: requests start at item 1 and end at 20, 30, 100 or 1000, so a first page from
	 * 1 to 20 covers twenty items.
	 */
	public static final int REQUEST_START_NUM = 1;
	public static final int REQUEST_END_NUM_TWENTY = 20;
	public static final int REQUEST_END_NUM_THIRTY = 30;
	public static final int REQUEST_END_NUM_HUNDRED = 100;
	public static final int REUQEST_END_NUM_THOUSAND = 1000;

	public final static String YOSEMITE_INTENT_EXTRA_LAUNCH_FROM_BEGINNING = "launch_from_beginning";

	public final static String YOSEMITEBROADCASTRECEIVER_TAG = "YosemiteBroadcastReceiver";
	/**
	 * Format codes are two-digit strings compared as text, so "01" and "1" are different values.
	 */
	public final static String MEDIA_FORMAT_SD = "02";
	public final static String MEDIA_FORMAT_HD = "01";

}
