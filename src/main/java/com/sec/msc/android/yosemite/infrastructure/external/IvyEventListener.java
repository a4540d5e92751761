/*
 * Callback IvyEventGateway invokes on a worker thread per decoded event.
 */
package com.sec.msc.android.yosemite.infrastructure.external;

public interface IvyEventListener {
	public void onEvent(IvyEvent event);
}
