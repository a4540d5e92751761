/*
 * Declares what a remote-control provider offers callers: the isIrdaSupported capability check, a
 * per-peer TV availability check, and two ways to send a RemoconKey press, each reporting its
 * outcome as a UniversalRemoconError.
 */
package com.sec.msc.android.yosemite.service.remotetv.provider.remocon;

import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoconKey;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.UniversalRemoconError;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlActivity;

public interface IUniversalRemoconProvider {

	public boolean isIrdaSupported();

	public boolean isSamsungTvAvailableInRoom(String peerArn);

	/**
	 * The two send methods differ only in how the target device type is given: a
	 * RemoteControlActivity.Type here, a RemoteControlDeviceType in sendRemocon.
	 */
	public UniversalRemoconError sendUniversalRemocon(String peerArn,
			RemoteControlActivity.Type deviceType, RemoconKey key, int deviceId, boolean isHeld);

	public UniversalRemoconError sendRemocon(String peerArn,
			RemoteControlDeviceType deviceType, RemoconKey key, int deviceId,
			boolean isHeld);

}
