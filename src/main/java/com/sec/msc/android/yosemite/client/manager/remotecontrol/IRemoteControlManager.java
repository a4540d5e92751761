/*
 * Declares the universal remote control operations the client uses. They cover loading the remote
 * control library, going through brands and candidate codesets while setting up a device, and
 * reading and saving per-room settings and last status. They also send keys or channel tunes to a
 * given IP address. Device types, keys, activity types and errors are passed as enums from the
 * infrastructure constants and models.
 */
package com.sec.msc.android.yosemite.client.manager.remotecontrol;

import android.content.Context;

import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoconKey;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.UniversalRemoconError;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlActivity;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlContext;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlSetting;

import java.util.List;

public interface IRemoteControlManager {
	
	void initializeRemoconLibrary();
	
	boolean isSupportedCountry(String countryCode);
	
	List<String> getBrandList(String countryCode, RemoteControlDeviceType device, boolean isUsingTopBrandList);
	
	int getCandidateCodesetCount(String brand);
	
	String testCandidateCodeset(int filterIndex, RemoconKey key);
	
	boolean isRemoteControlUsable(String roomId);
	
	boolean isRemoteControlSetuped(String roomId);
	
	boolean isIrdaSupported();
	
	boolean isSamsungTvAvailableInRoom(String roomId);
	
	RemoteControlContext getRemoteControlContext(String roomId);
	
	RemoteControlContext getNotiRemoteControlContext(String roomId);
	
	List<RemoteControlSetting> getRemoteControlList(String roomId);
	
	RemoteControlSetting getRemoteControlSetting(String roomId, RemoteControlDeviceType device);
	
	void saveRemoteControlSetting(String roomId, RemoteControlDeviceType device, RemoteControlSetting setting);
	
	void saveLastRemoteControlStatus(String roomId, RemoteControlActivity.Type activityType, RemoteControlContext.RemoconMode remoconMode, RemoteControlDeviceType device);
	
	void saveLastNotiRemoteControlStatus(String roomId, RemoteControlActivity.Type activityType);

	/**
	 * sendRemocon addresses a device type and sendUniversalRemocon an activity type; both, like
	 * tune, report their outcome as a UniversalRemoconError value.
	 */
	UniversalRemoconError sendRemocon(String ipAddress, RemoteControlDeviceType remocon, RemoconKey key, int duration, boolean isUhdSupported);
	
	UniversalRemoconError sendUniversalRemocon(String ipAddress, RemoteControlActivity.Type remoteType, RemoconKey key, int duration, boolean isUhdSupported);

	UniversalRemoconError tune(String ipAddress, String channelNumber, int duration);
	
	/**
	 * The boolean chooses between showing the quick panel remote expanded or collapsed.
	 */
	void showQuickpanelRemocon(Context ctx, boolean on);
}
