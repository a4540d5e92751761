/*
 * Request parameters for home data, adding only a page number string.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IHome extends ICommonParameter {
	public String getPageNum();

	public void setPageNum(String pageNum);
}
