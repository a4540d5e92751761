/*
 * Connection contract for the remote-TV service: state queries, connect and disconnect,
 * authentication-in-progress flag, and whether Wi-Fi allows a connection.
 */
package com.sec.msc.android.yosemite.service.remotetv.provider.connection;

import com.sec.msc.android.yosemite.infrastructure.model.device.Device;

public interface IConnectionProvider {
	public boolean isConnected();

	public boolean isTvConnected();

	public Device getConnectedDevice();

	public Device getConnectingDevice();

	public boolean connect(Device device);

	public boolean disconnect();

	public boolean isConnectingInProgress();

	public boolean isConnectionAvailable();
}
