/*
 * Carries a headend id, a channel device type and start and end numbers as Strings, each with a
 * setter and a getter.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IEpgChannels extends ICommonParameter {
	public void setHeadendId(String headendId);

	public void setChannelDeviceType(String channelDeviceType);

	public void setStartNum(String startNum);

	public void setEndNum(String endNum);

	public String getHeadendId();

	public String getChannelDeviceType();

	public String getStartNum();

	public String getEndNum();
}
