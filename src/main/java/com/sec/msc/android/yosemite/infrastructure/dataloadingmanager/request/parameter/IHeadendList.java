/*
 * Request parameters for a headend listing: a paging window given by start and end numbers, plus
 * location filters by state name, city and zip code, all held as strings.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IHeadendList extends ICommonParameter {
	public String getStartNum();

	public void setStartNum(String startNum);

	public String getEndNum();

	public void setEndNum(String endNum);

	public String getStateName();

	public void setStateName(String stateName);

	public String getCity();

	public void setCity(String city);

	public String getZipCode();

	public void setZipCode(String zipCode);
}
