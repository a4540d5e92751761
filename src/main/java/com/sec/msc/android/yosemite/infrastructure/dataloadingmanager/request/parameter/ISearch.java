/*
 * Start/end paging window shared by search-style requests; it does not itself extend
 * ICommonParameter.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface ISearch {
	public String getStartNum();
	public void setStartNum(String startNum);

	public String getEndNum();
	public void setEndNum(String endNum);
}
