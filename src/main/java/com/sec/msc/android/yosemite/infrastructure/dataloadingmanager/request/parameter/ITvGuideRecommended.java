/*
 * Recommended-programs query for the TV guide: a reference time, headend, channel device type,
 * moment type and subcategory, plus a start/end paging window.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface ITvGuideRecommended extends ICommonParameter {
	public String getStandardTime();

	public void setStandardTime(String standardTime);

	public String getHeadendId();

	public void setHeadendId(String channelID);

	public String getChannelDeviceType();

	public void setChannelDeviceType(String channelDeviceType);

	public String getMomentType();

	public void setMomentType(String momentType);

	/**
	 * Restates the inherited getSubcategory so it sits next to its setter.
	 */
	@Override
	public String getSubcategory();

	public void setSubcategory(String subcategory);

	public String getStartNum();

	public void setStartNum(String startNum);

	public String getEndNum();

	public void setEndNum(String endNum);

}
