/*
 * Identifies a channel several ways at once (channel id, headend and source ids, channel number,
 * channel key) next to a standard time and start and end numbers.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IEpgSchedule extends ICommonParameter {
	public void setChannelId(String channelId);

	public void setHeadendId(String headendId);

	public void setSourceId(String sourceId);

	public void setChannelDeviceType(String channelDeviceType);

	public void setChannelNumber(String channelNumber);

	public void setStandardTime(String standardTime);

	public void setStartNum(String startNum);

	public void setEndNum(String endNum);

	public String getChannelId();

	public String getHeadendId();

	public String getSourceId();

	public String getChannelDeviceType();

	public String getChannelNumber();

	public String getStandardTime();

	public String getStartNum();

	public String getEndNum();

	/**
	 * The channel key pair is declared apart from the other accessors but is set and read the same
	 * way.
	 */
	public void setChannelKey(String channelKey);

	public String getChannelKey();
}
