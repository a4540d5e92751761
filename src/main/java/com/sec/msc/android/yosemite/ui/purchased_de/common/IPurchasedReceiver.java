/*
 * Contract for registering and unregistering a video-player broadcast receiver against a Context,
 * and for asking whether a broadcast has arrived.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.common;

import android.content.Context;

public interface IPurchasedReceiver {
	void registerVideoPlayerReceiver(Context context);
	void unRegisterVideoPlayerReceiver(Context context);
	public boolean isReceivedBroadcast();
}
