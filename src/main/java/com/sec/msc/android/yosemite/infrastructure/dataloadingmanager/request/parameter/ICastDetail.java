/*
 * Carries a cast id, product type and start and end numbers, and declares setSubcategory itself,
 * because ICommonParameter only lets the subcategory be read.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface ICastDetail extends ICommonParameter {
	public void setSubcategory(String subcategory);

	public void setProductType(String productType);

	public void setCastId(String castId);

	public void setStartNum(String startNum);

	public void setEndNum(String endNum);

	public String getProductType();

	public String getCastId();

	public String getStartNum();

	public String getEndNum();
}
