/*
 * Implementers receive one int code per broadcast and act on its value.
 */
package com.sec.msc.android.yosemite;

/**
 * Told of the app's own broadcasts (YosemiteUIConstant.YOSEMITEBROADCASTRECEIVER_*).
 */
public interface YosemiteBroadcastListener {
	public void onYosemiteBroadCastReceived(int message);
}
