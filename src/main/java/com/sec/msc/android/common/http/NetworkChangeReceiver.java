/*
 * Broadcast receiver holding one listener with a Wi-Fi-connected callback; setNwChangeListener
 * replaces any earlier listener, and broadcasts arrive at onReceive.
 */
package com.sec.msc.android.common.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {

	public interface INetworkChangeLinster {
		public void onWifiConnected();
	}

	private INetworkChangeLinster nwChangeListener;

	public void setNwChangeListener(INetworkChangeLinster listener) {
		nwChangeListener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
