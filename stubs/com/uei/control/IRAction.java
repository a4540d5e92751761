// Stand-in for the UEI QuickSet SDK (com.uei.control): one IR function to send to a device.
package com.uei.control;

public class IRAction {
	public int DeviceId;
	public int FunctionId;
	public int Duration;

	public IRAction(int deviceId, int functionId, int duration) {
		DeviceId = deviceId;
		FunctionId = functionId;
		Duration = duration;
	}
}
