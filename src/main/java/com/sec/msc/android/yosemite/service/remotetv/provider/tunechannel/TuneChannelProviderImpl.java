/*
 * Sends a channel number as infrared key presses through the universal remote. The remote instance
 * and the setup provider are held by a lazily created singleton, and the setup provider comes from
 * the factory. tune asks the setup provider for the room's set-top box setting first and its TV
 * setting second. It then passes the chosen setting's device id, the channel's characters and the
 * rotation value to fireIr.
 */
package com.sec.msc.android.yosemite.service.remotetv.provider.tunechannel;

import android.content.Context;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.UniversalRemoconError;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlSetting;
import com.sec.msc.android.yosemite.service.remotetv.provider.ProviderFactory;
import com.sec.msc.android.yosemite.service.remotetv.provider.remocon.universal.UeiRemocon;
import com.sec.msc.android.yosemite.service.remotetv.provider.setup.IRemoteControlSetupProvider;

public class TuneChannelProviderImpl implements ITuneChannelProvider {
    private static final String LOG_TAG = TuneChannelProviderImpl.class.getSimpleName();

	/**
	 * Created on the first getInstance call; later calls ignore the context they pass.
	 */
	private static TuneChannelProviderImpl instance = null;
	private UeiRemocon mUeiRemocon = null;
	private IRemoteControlSetupProvider remoteControlSetupProvider = null;
	@SuppressWarnings("unused")
	private Context context = null;
	
	private TuneChannelProviderImpl(Context context) {
		this.context = context;
		mUeiRemocon =  UeiRemocon.getInstance(context);
		remoteControlSetupProvider = ProviderFactory.createRemoteControlSetupProvider(context);
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance.
	 */
	public static synchronized ITuneChannelProvider getInstance(Context context) {
		if(instance == null) {
			instance = new TuneChannelProviderImpl(context);
		}
		return instance;
	}

	@Override
	public UniversalRemoconError tune(String roomId, String channel, int rotation) {
		SLog.d(LOG_TAG, "tune() : " + SLog.makeLogString(roomId, channel, rotation));
		UniversalRemoconError result;
		// A null or empty channel fails before any setting lookup, so nothing is fired.
		if (channel == null || channel.length() <= 0) {
			return UniversalRemoconError.FAILURE;
		}
		// Prefer the set-top box remote, fall back to the TV remote
		RemoteControlSetting remoteControlInfo = remoteControlSetupProvider.getRemoteControlSetting(roomId, RemoteControlDeviceType.STB);
		if(remoteControlInfo != null) {
			int deviceId = remoteControlInfo.getDeviceId();
			char[] numberArray = channel.toCharArray();
			// Each digit goes out as its own character, e.g. "105" becomes '1', '0', '5', sent to
			// the STB's device id together with the rotation value.
			result = mUeiRemocon.fireIr(deviceId, numberArray, rotation, true);
			return result;
		} else {
			remoteControlInfo = remoteControlSetupProvider.getRemoteControlSetting(roomId, RemoteControlDeviceType.TV);
			if(remoteControlInfo != null) {
				int deviceId = remoteControlInfo.getDeviceId();
				char[] numberArray = channel.toCharArray();
				// Same firing path as the STB branch, used only when the room has no STB setting.
				result = mUeiRemocon.fireIr(deviceId, numberArray, rotation, true);
				return result;
			} else {
				// Neither an STB nor a TV setting exists for the room, so no IR is sent and setup
				// is reported as required.
				return UniversalRemoconError.UNIVERSAL_REMOTE_SETUP_REQUIRED_MOBILE;
			}
		}
	}

	public boolean isUniversalRemoteSetupReady() {
		return false;
	}
}
