/*
 * Carries a state name and start and end numbers, each a String with its own setter and getter.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IDistrictList extends ICommonParameter {
	public void setStartNum(String startNum);

	public void setEndNum(String endNum);

	public String getStartNum();

	public String getEndNum();

	public void setStateName(String stateName);

	public String getStateName();
}
