/*
 * Callback that receives the device list each time the tracked TV devices change.
 */
package com.sec.msc.android.yosemite.client.manager.connection;

import com.sec.msc.android.yosemite.infrastructure.model.device.Device;

import java.util.List;

public interface DeviceListChangedListener {

	public void onDeviceListChanged(List<Device> list);
}
