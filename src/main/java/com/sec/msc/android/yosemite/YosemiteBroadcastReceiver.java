/*
 * Turns each received intent into one int and passes it to the listener given at construction;
 * which actions arrive depends on the filter the receiver is registered with.
 */
package com.sec.msc.android.yosemite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sec.msc.android.yosemite.ui.constant.YosemiteUIConstant;

/**
 * Passes the app's own broadcast message, and the storage mount events, to its listener.
 */
public class YosemiteBroadcastReceiver extends BroadcastReceiver {
	private final YosemiteBroadcastListener mListener;

	public YosemiteBroadcastReceiver(YosemiteBroadcastListener listener) {
		mListener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (YosemiteUIConstant.YOSEMITEBROADCASTRECEIVER_INTENT_FILTER.equals(action)) {
			// When the intent carries no message extra, the listener receives -1.
			mListener.onYosemiteBroadCastReceived(intent.getIntExtra(YosemiteUIConstant.YOSEMITEBROADCASTRECEIVER_MESSAGE, -1));
		} else if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
			mListener.onYosemiteBroadCastReceived(YosemiteUIConstant.YOSEMITEBROADCASTRECEIVER_SDCARD_MOUNT);
		} else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action) || Intent.ACTION_MEDIA_EJECT.equals(action)
				|| Intent.ACTION_MEDIA_REMOVED.equals(action) || Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action)) {
			// Four different removal actions all become the same unmount code; any action not
			// matched above is ignored without a call.
			mListener.onYosemiteBroadCastReceived(YosemiteUIConstant.YOSEMITEBROADCASTRECEIVER_SDCARD_UNMOUNT);
		}
	}
}
