/*
 * Carries a product id and start and end numbers, all Strings, with a getter for each setter.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface ICPSelection extends ICommonParameter {
	public void setProductId(String productId);

	public void setStartNum(String startNum);

	public void setEndNum(String endNum);

	public String getProductId();

	public String getStartNum();

	public String getEndNum();
}
