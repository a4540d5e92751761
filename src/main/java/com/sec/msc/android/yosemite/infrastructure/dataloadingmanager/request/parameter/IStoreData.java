/*
 * Store data request parameters, adding only a device id string.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IStoreData extends ICommonParameter {
	public String getDeviceId();
	public void setDeviceId(String deviceid);
}
