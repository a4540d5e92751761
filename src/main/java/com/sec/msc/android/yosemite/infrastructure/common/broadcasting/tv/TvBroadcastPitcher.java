/*
 * Sends the app's TV events as Android broadcasts, which TvBroadcastCatcher turns into listener
 * calls. Each notify method builds an Intent with one TvBroadcastAction, limits it to this app's
 * own package and attaches its arguments under fixed extra keys that the catcher reads back by the
 * same names. The single instance keeps the context from the first getInstance call. sendBroadcast
 * returns before delivery, so listeners run after a notify method has returned.
 */
package com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv;

import android.content.Context;
import android.content.Intent;

import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.BroadcastPitcher;
import com.sec.msc.android.yosemite.infrastructure.constant.discovery.IAppEvent;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.UniversalRemoconError;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;

public class TvBroadcastPitcher extends BroadcastPitcher {

	private static TvBroadcastPitcher instance = null;

	private TvBroadcastPitcher() {
		// nothing
	}

	private TvBroadcastPitcher(Context context) {
		this.context  = context;
	}

	/**
	 * Synchronized so only one instance is built; any context passed on a later call is ignored.
	 */
	public synchronized static TvBroadcastPitcher getInstance(Context context) {

		if (instance == null) {
			instance = new TvBroadcastPitcher(context);
		}
		return instance;

	}

	public void notifyConnected(Device device) {

		Intent intent = new Intent();
		intent.setAction(TvBroadcastAction.TV_CONNECTED);
		// Setting the package limits delivery to receivers inside this app, and every notify
		// method below does the same.
		intent.setPackage(context.getPackageName());
		// Device goes in as a Parcelable, matching the catcher's getParcelableExtra under the same
		// key.
		intent.putExtra("Device", device);
		context.sendBroadcast(intent);

	}

	public void notifyDisconnected(Device device, boolean isFromInternal) {

		Intent intent = new Intent();
		intent.setAction(TvBroadcastAction.TV_DISCONNECTED);
		intent.setPackage(context.getPackageName());
		intent.putExtra("Device", device);
		intent.putExtra("IsFromInternal", isFromInternal);
		context.sendBroadcast(intent);

	}

	public void notifyDeviceDectected(Device device) {

		Intent intent = new Intent();
		intent.setAction(TvBroadcastAction.TV_DEVICE_DECTED);
		intent.setPackage(context.getPackageName());
		intent.putExtra("Device", device);
		context.sendBroadcast(intent);

	}

	public void notifyDeviceRemoved(Device device) {

		Intent intent = new Intent();
		intent.setAction(TvBroadcastAction.TV_DEVICE_REMOVED);
		intent.setPackage(context.getPackageName());
		intent.putExtra("Device", device);
		context.sendBroadcast(intent);

	}

	public void notifyDeviceChanged(Device device) {

		Intent intent = new Intent();
		intent.setAction(TvBroadcastAction.TV_DEVICE_CHANGED);
		intent.setPackage(context.getPackageName());
		intent.putExtra("Device", device);
		context.sendBroadcast(intent);

	}

	public void notifyTvAuthenticate(IAppEvent authEvent) {

		Intent intent = new Intent();
		intent.setAction(TvBroadcastAction.TV_AUTHENTICATE);
		intent.setPackage(context.getPackageName());
		// The enum travels as a Serializable; a null authEvent makes the catcher skip every
		// authenticate callback.
		intent.putExtra("IAppEvent", authEvent);
		context.sendBroadcast(intent);

	}

	public void notifyConnectFailure() {

		Intent intent = new Intent();
		// No Device extra is sent, so the catcher's device is null for this action, and
		// onTvConnectFailure takes no argument.
		intent.setAction(TvBroadcastAction.TV_CONNECT_FAILURE);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);

	}

	public void notifyConnectAvailable(boolean isAvailable) {

		Intent intent = new Intent();
		intent.setAction(TvBroadcastAction.TV_CONNECT_AVAILABLE);
		intent.setPackage(context.getPackageName());
		// The lower-case key must match the catcher's getBooleanExtra("isAvailable", true). With
		// any other key, every listener would see true.
		intent.putExtra("isAvailable", isAvailable);
		context.sendBroadcast(intent);

	}

	public void notifyTvDualViewAvailable(boolean isAvailable, String runningAppOnTv) {

		Intent intent = new Intent();
		intent.setAction(TvBroadcastAction.TV_DUALVIEW_AVAILABLE);
		intent.setPackage(context.getPackageName());
		// The upper-case key IsAvailable is used here, unlike notifyConnectAvailable; the catcher
		// reads it with a default of false.
		intent.putExtra("IsAvailable", isAvailable);
		intent.putExtra("RunningAppOnTv", runningAppOnTv);
		context.sendBroadcast(intent);

	}

	public void notifyTvSourceChanged() {

		Intent intent = new Intent();
		intent.setAction(TvBroadcastAction.TV_SOURCE_CHANGED);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);

	}

	/**
	 * The catcher's status receiver accepts this action but has no branch for it, so no listener
	 * method runs.
	 */
	public void notifyTvMbrSettingChanged() {

		Intent intent = new Intent();
		intent.setAction(TvBroadcastAction.TV_MBR_SETTING_CHANGED);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);

	}

	public void notifyRemoteControlError(UniversalRemoconError error) {

		Intent intent = new Intent();
		intent.setAction(TvBroadcastAction.REMOTE_CONTROL_ERROR);
		intent.setPackage(context.getPackageName());
		// A null error is sent as a null extra and reaches onError as null.
		intent.putExtra("UniversalRemoconError", error);
		context.sendBroadcast(intent);

	}

	public void notifyTvPlayerInvalid() {

		Intent intent = new Intent();
		intent.setAction(TvBroadcastAction.TV_PLAYER_INVALID);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);

	}

	public void notifyTvPlayerNeedRestart() {

		Intent intent = new Intent();
		intent.setAction(TvBroadcastAction.TV_PLAYER_NEED_RESTART);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);

	}

}
