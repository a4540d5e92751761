/*
 * Declares native calls that reset, connect and disconnect devices, list them (all, cached or
 * new), and read the current device's details and available actions. Each call reports success as
 * a boolean and returns data by filling the vectors, IvyDevice or ICDeviceInfo objects that the
 * caller passes in. Every call except IsPairedDeviceConnected also takes an ICIvyError to receive
 * failure details.
 */
package com.sec.android.jni.met.ivy;

import java.util.Vector;

public class ICDeviceList
{
    native public boolean ResetConnection(ICIvyError errObj, ICCallType callType);
	native public boolean ConnectDevice(IvyDevice devObj, ICIvyError errObj, ICCallType callType);
	native public boolean DisconnectDevice(ICIvyError errObj, ICCallType callType);
	native public boolean GetPairedDeviceData(IvyDevice devObj, ICIvyError errObj, ICCallType callType);
	native public boolean IsPairedDeviceConnected(ICCallType callType);
	native public boolean GetList(Vector<IvyDevice> devObj, Vector<ICDevice> devInfoList, ICIvyError errObj, ICCallType callType);
	native public boolean GetCurrentDeviceInformation(ICDeviceInfo devInfo, ICIvyError errObj, ICCallType callType);
	native public boolean GetCachedDeviceList(Vector<ICDevice> DeviceList, ICIvyError errorInfo, ICCallType callType);
	native public boolean GetNewDeviceList(Vector<ICDevice> deviceList, ICIvyError errorInfo, ICCallType callType);
	native public boolean GetAvailableActions(Vector<String> actionList, ICIvyError errorInfo, ICCallType callType);
}
