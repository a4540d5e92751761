/*
 * Request parameters for purchase history: filters by purchase type and product type, a sort type,
 * and a start/end paging window, with every value passed as a string.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IPurchaseHistory extends ICommonParameter {
	public String getPurchaseType();

	public void setPurchaseType(String purchaseType);

	public String getStartNum();

	public void setStartNum(String startNum);

	public String getEndNum();

	public void setEndNum(String endNum);

	public String getProductType();

	public void setProductType(String productType);

	public String getPurchaseSortType();

	public void setPurchaseSortType(String purchaseSortType);
}
