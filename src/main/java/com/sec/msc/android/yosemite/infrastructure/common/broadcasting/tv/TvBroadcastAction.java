/*
 * Holds the action strings shared by TvBroadcastPitcher, which sets them on outgoing intents, and
 * TvBroadcastCatcher, which lists them in its intent filters and compares them with equals in its
 * receivers. Each value equals its constant's name and all values differ, which lets each
 * receiver's if-chain pick exactly one branch per action.
 */
package com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv;

public class TvBroadcastAction {

	public static final String TV_CONNECTED                  = "TV_CONNECTED";
	public static final String TV_DISCONNECTED               = "TV_DISCONNECTED";
	public static final String TV_AUTHENTICATE               = "TV_AUTHENTICATE";
	public static final String TV_CONNECT_FAILURE            = "TV_CONNECT_FAILURE";
	public static final String TV_DEVICE_CHANGED             = "TV_DEVICE_CHANGED";
	public static final String TV_DEVICE_DECTED              = "TV_DEVICE_DECTED";
	public static final String TV_DEVICE_REMOVED             = "TV_DEVICE_REMOVED";
	public static final String TV_DUALVIEW_AVAILABLE         = "TV_DUALVIEW_AVAILABLE";
	public static final String TV_SOURCE_CHANGED             = "TV_SOURCE_CHANGED";
	public static final String REMOTE_CONTROL_ERROR          = "REMOTE_CONTROL_ERROR";
	public static final String TV_CONNECT_AVAILABLE          = "TV_CONNECT_AVAILABLE";
	public static final String TV_MBR_SETTING_CHANGED        = "TV_MBR_SETTING_CHANGED";
	public static final String TV_PLAYER_INVALID             = "TV_PLAYER_INVALID";
	public static final String TV_PLAYER_NEED_RESTART        = "TV_PLAYER_NEED_RESTART";	

}
