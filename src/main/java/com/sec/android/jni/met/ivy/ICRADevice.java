/*
 * Declares the native calls for a remote access device: connecting with an ICRASettingInfo, a port
 * and a PIN string, disconnecting, and reading device information and available actions into
 * caller-supplied containers. Each call reports success as a boolean, and most also fill an
 * ICIvyError.
 */
package com.sec.android.jni.met.ivy;

import java.util.Vector;

public class ICRADevice {

	public native boolean ConnectDevice(ICRASettingInfo setting_info,int port,String wps_pin,ICIvyError data,ICCallType call_data);
	public native boolean DisconnectDevice(ICIvyError data,ICCallType call_data);
	/**
	 * Unlike the other calls, this one takes no ICIvyError, so the boolean result is the only
	 * failure signal.
	 */
	public native boolean GetDefaultActions(Vector available,ICCallType call_data);
	public native boolean GetDeviceInformation(ICDeviceInfo info, ICIvyError data,ICCallType call_data);
	public native boolean GetAvailableActions(Vector availableActions, ICIvyError data,ICCallType call_data);
	
}
