/*
 * Request parameters for reviews of one product: its id plus a start/end paging window, as
 * strings.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IRottenTomatoes extends ICommonParameter {

	public String getProductId();
	public void setProductId(String productId);
	
	public String getStartNum();
	public void setStartNum(String startNum);
	
	public String getEndNum();
	public void setEndNum(String endNum);
}
