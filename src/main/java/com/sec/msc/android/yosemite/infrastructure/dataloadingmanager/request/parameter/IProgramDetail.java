/*
 * Request parameters for one program's detail. The program and its channel are identified by
 * several keys, alongside a reference time, a channel device type and a click log. A start/end
 * paging window is also included, and every value is a string.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IProgramDetail extends ICommonParameter {
	public String getProgramId();

	public void setProgramId(String programId);

	public String getChannelKey();

	public void setChannelKey(String channelKey);

	public String getStandardTime();

	public void setStandardTime(String standardTime);

	public String getChannelDeviceType();

	public void setChannelDeviceType(String channelDeviceType);

	public String getClickLog();

	public void setClickLog(String clickLog);

	/**
	 * Start and end numbers bound a paging window and are passed as strings.
	 */
	public String getStartNum();

	public void setStartNum(String startNum);

	public String getEndNum();

	public void setEndNum(String endNum);

	public String getSourceId();

	public void setSourceId(String sourceId);

	public String getHeadendId();

	public void setHeadendId(String headendId);

	public String getChannelId();

	public void setChannelId(String mChannelId);

	public String getChannelNumber();

	public void setChannelNumber(String mChannelNumber);
}
