package com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener;

import com.sec.msc.android.yosemite.infrastructure.model.device.Device;

/**
 * Tv나 Tv Repeater와 Transport Interface가 맺어졌을 때 불리우는 listener
 * 
 */
public interface TvConnectedListener {

	/** Transport Interface에서 Tv, 혹은 Tv repeater와 연결되었을 때 호출됩니다. */
	public void onTvConnected(Device targetTvDevice);

	/** Transport Interface에서 Tv, 혹은 Tv repeater와 연결을 할 수 없을 때 호출됩니다. */
	public void onTvConnectFailure();

	/** 이전에 연결되었던 Tv의 연결이 끊겼을 때 호출됩니다. */
	public void onTvDisconnected(Device targetTvDevice, boolean reconnecting);

	/**
	 * TV에 연결할 수 있을 때 호출이 됩니다.
	 * 
	 * @param isConnectionAvailable
	 *            TV 연결 가능 여부
	 */
	public void onTvConnectionAvailable(boolean isConnectionAvailable);
}
