/*
 * The callback contract for the remote-control library: command results come with the peer's IP
 * and raw bytes, discovery results with a TVINFO.
 */
package com.sec.android.app.qwertyremocon.rccore;

/**
 * Receives the remote-control library's callbacks (see TvRemoconApi.OnCommandResultCallback and
 * OnDeviceDiscoveryCallback). The native side passes the message id as the RCEventID ordinal.
 */
public interface TvRemoconEventListener {

	/**
	 * The id arrives as an ordinal, so the order of these constants must match the native
	 * numbering; inserting or reordering one shifts every id after it.
	 */
	public enum RCEventID {
		MSG_TV_CONNECT_SUCCESS,
		MSG_TV_CONNECT_FAIL,
		MSG_TV_DISCONNECT,
		MSG_APP_EXIT,
		MSG_AUTHENTICATE,
		MSG_AUTH_DENY,
		MSG_AUTH_FAIL,
		MSG_AUTH_FULL,
		MSG_UPNP_DEVICE_ADDED,
		MSG_UPNP_DEVICE_DELETED
	}

	void onCommandResultCallback(RCEventID rcEventId, int msgType, int msgCommand, String remoteIP, byte[] data);

	void onDeviceDiscoveryCallback(RCEventID rcEventId, TVINFO tvInfo);
}
