/*
 * Callback that IAppEventGateway calls on a worker thread for each fired event.
 */
package com.sec.msc.android.yosemite.infrastructure.external;

import com.sec.msc.android.yosemite.infrastructure.constant.discovery.IAppEvent;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;

public interface IAppEventListener {
	public void onEvent(IAppEvent event, Device device, boolean isChanged);
}
