/*
 * Carries jump channel, standard time, sort type, filter and start and end numbers, and makes the
 * subcategory settable alongside the inherited getter.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IEpgView extends ICommonParameter {
	public void setSubcategory(String subcategory);

	public void setJumpChannel(String jumpChannel);

	public void setStandardTime(String standardTime);

	/**
	 * The parameter is named sortType, but the value is read back with getEpgSortType.
	 */
	public void setEpgSortType(String sortType);

	public void setFilter(String filter);

	public void setStartNum(String startNum);

	public void setEndNum(String endNum);

	public String getJumpChannel();

	public String getStandardTime();

	public String getEpgSortType();

	public String getFilter();

	public String getStartNum();

	public String getEndNum();
}
