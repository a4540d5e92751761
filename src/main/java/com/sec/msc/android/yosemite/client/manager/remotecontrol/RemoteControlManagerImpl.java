/*
 * Gives the client a single process-wide remote control manager that forwards each interface
 * method except showQuickpanelRemocon to RemoteTvServiceHelper. Enum arguments cross that boundary
 * as their name() strings. The error strings coming back from sends and tunes are turned into
 * UniversalRemoconError with valueOf. The only logic of its own is showQuickpanelRemocon, which
 * looks up a receiver class by name and broadcasts an expanded or collapsed action to it.
 */
package com.sec.msc.android.yosemite.client.manager.remotecontrol;

import android.content.Context;
import android.content.Intent;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.helper.RemoteTvServiceHelper;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoconKey;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.UniversalRemoconError;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlActivity;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlContext;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlSetting;

import java.util.List;

/**
 * 
 * REMOCON 동작 및 레퍼런스(자바단)
 *
 */
public class RemoteControlManagerImpl implements IRemoteControlManager {

	/**
	 * Used only by the catch block in showQuickpanelRemocon.
	 */
	private static final String LOG_TAG = RemoteControlManagerImpl.class.getSimpleName();
	/**
	 * Created eagerly when the class is initialised, so getInstance needs no locking and every
	 * caller shares this one object and its helper.
	 */
	private static final IRemoteControlManager instance = new RemoteControlManagerImpl();
	
	/**
	 * Obtained once in the constructor; because the manager is a singleton, all callers go through
	 * this same helper reference.
	 */
	private RemoteTvServiceHelper remoteTvServiceHelper = null;

	/**
	 * Private so the static instance field is the only way to obtain the manager.
	 */
	private RemoteControlManagerImpl() {
		remoteTvServiceHelper = RemoteTvServiceHelper.getInstance();
	}

	public static IRemoteControlManager getInstance() {
		return instance;
	}

	@Override
	public void initializeRemoconLibrary() {
		this.remoteTvServiceHelper.initializeRemoconLibrary();
	}

	@Override
	public boolean isSupportedCountry(String countryCode) {
		return this.remoteTvServiceHelper.isSupportedCountry(countryCode);
	}

	@Override
	public List<String> getBrandList(String countryCode, RemoteControlDeviceType deviceType, boolean isTopBrands) {
		// The device type is passed on as its constant name, so a null deviceType throws
		// NullPointerException here before the helper is reached.
		return this.remoteTvServiceHelper.getBrandList(countryCode, deviceType.name(), isTopBrands);
	}

	@Override
	public int getCandidateCodesetCount(String brand) {
		return this.remoteTvServiceHelper.getCandidateCodesetCount(brand);
	}

	@Override
	public String testCandidateCodeset(int filterIndex, RemoconKey key) {
		return this.remoteTvServiceHelper.testCandidateCodeset(filterIndex, key.name());
	}
	
	@Override
	public UniversalRemoconError sendUniversalRemocon(String ipAddress, RemoteControlActivity.Type remoteType, RemoconKey key, int duration, boolean isUhdSupported) {
		String errorString = this.remoteTvServiceHelper.sendUniversalRemocon(ipAddress, remoteType.name(), key.name(), duration, isUhdSupported);
		// valueOf needs the helper's string to match an enum constant name exactly: an unknown
		// string throws IllegalArgumentException and null throws NullPointerException, and neither
		// is caught here.
		return UniversalRemoconError.valueOf(errorString);
	}
	
	@Override
	public UniversalRemoconError sendRemocon(String ipAddress, RemoteControlDeviceType remocon, RemoconKey key, int duration, boolean isUhdSupported) {
		String errorString = this.remoteTvServiceHelper.sendRemocon(ipAddress, remocon.name(), key.name(), duration, isUhdSupported);
		return UniversalRemoconError.valueOf(errorString);
	}

	@Override
	public UniversalRemoconError tune(String ipAddress, String channelNumber, int duration) {
		String error = this.remoteTvServiceHelper.tune(ipAddress, channelNumber, duration);
		// Converted the same way as the send results, with the same exceptions on an unmatched or
		// null string.
		return UniversalRemoconError.valueOf(error);
	}

	@Override
	public boolean isRemoteControlUsable(String roomId) {
		return this.remoteTvServiceHelper.isRemoteControlUsable(roomId);
	}

	@Override
	public boolean isRemoteControlSetuped(String roomId) {
		return this.remoteTvServiceHelper.isRemoteControlSetuped(roomId);
	}

	@Override
	public void saveRemoteControlSetting(String roomId, RemoteControlDeviceType device, RemoteControlSetting setting) {
		this.remoteTvServiceHelper.saveRemoteControlSetting(roomId, device.name(), setting);
	}

	@Override
	public RemoteControlSetting getRemoteControlSetting(String roomId, RemoteControlDeviceType device) {
		return this.remoteTvServiceHelper.getRemoteControlSetting(roomId, device.name());
	}

	@Override
	public boolean isIrdaSupported() {
		return this.remoteTvServiceHelper.isIrdaSupported();
	}

	@Override
	public boolean isSamsungTvAvailableInRoom(String roomId) {
		return this.remoteTvServiceHelper.isSamsungTvAvailableInRoom(roomId);
	}

	@Override
	public void saveLastRemoteControlStatus(String roomId, RemoteControlActivity.Type activityType, RemoteControlContext.RemoconMode remoconMode, RemoteControlDeviceType deviceType) {
		// Three enums are flattened to their names in one call, so all three must be non-null.
		this.remoteTvServiceHelper.saveLastRemoteControlStatus(roomId, activityType.name(), remoconMode.name(), deviceType.name());
	}

	@Override
	public void saveLastNotiRemoteControlStatus(String roomId, RemoteControlActivity.Type activityType) {
		this.remoteTvServiceHelper.saveLastNotiRemoteControlStatus(roomId, activityType.name());
	}

	@Override
	public RemoteControlContext getRemoteControlContext(String roomId) {
		return this.remoteTvServiceHelper.getRemoteControlContext(roomId);
	}

	@Override
	public RemoteControlContext getNotiRemoteControlContext(String roomId) {
		return this.remoteTvServiceHelper.getNotiRemoteControlContext(roomId);
	}

	@Override
	public List<RemoteControlSetting> getRemoteControlList(String roomId) {
		return this.remoteTvServiceHelper.getRemoteControlList(roomId);
	}

	@Override
	public void showQuickpanelRemocon(Context ctx, boolean on) {
		Class cls;
		try {
			// The quick panel receiver is resolved by name at runtime
			cls = Class.forName("com.sec.msc.android.yosemite.widget.quickpanel.NotiRemoteBroadcastReceiver");

			if( cls != null ) {
				// An explicit intent built from the context and the resolved class, so the
				// broadcast is delivered to that receiver only.
				Intent intent = new Intent(ctx, cls );
				// Showing and hiding differ only in the action string set here; the intent carries
				// no extras.
				if( on ) {
					intent.setAction( "com.sec.yosemite.quickpanel.remocon.EXPANDED" );
				}
				else {
					intent.setAction( "com.sec.yosemite.quickpanel.remocon.COLLAPSED" );
				}
				ctx.sendBroadcast(intent);
			}
		}
		catch (ClassNotFoundException e) {
			// When the receiver class cannot be loaded, nothing is broadcast and the failure is
			// only logged at debug level, so callers get no signal.
			SLog.d( LOG_TAG, e.getMessage() );
		}
	}

}
