/*
 * Timeline query for the TV guide, taking the same fields as the recommended query plus a period
 * string.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface ITvGuideTimeline extends ICommonParameter {
	public String getStandardTime();

	public void setStandardTime(String standardTime);

	public String getHeadendId();

	public void setHeadendId(String channelID);

	public String getChannelDeviceType();

	public void setChannelDeviceType(String channelDeviceType);

	public String getMomentType();

	public void setMomentType(String momentType);

	@Override
	public String getSubcategory();

	public void setSubcategory(String subcategory);

	public String getStartNum();

	public void setStartNum(String startNum);

	public String getEndNum();

	public void setEndNum(String endNum);

	/**
	 * Period is the only field this query adds beyond the fields it shares with the recommended
	 * query.
	 */
	public String getPeriod();

	public void setPeriod(String period);
}
