/*
 * Carries channel device type, product type, sort type and start and end numbers, and adds a
 * setter for the subcategory that ICommonParameter only lets callers read.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IFavoriteMenu extends ICommonParameter {
	public void setSubcategory(String subcategory);

	public void setChannelDeviceType(String channelDeviceType);

	public void setProductType(String productType);

	public void setSortType(String sortType);

	public void setStartNum(String startNum);

	public void setEndNum(String endNum);

	public String getChannelDeviceType();

	public String getProductType();

	public String getSortType();

	public String getStartNum();

	public String getEndNum();
}
