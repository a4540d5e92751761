package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

/**
 * Describes a detail request by product id, product type, season number and season product id,
 * click log, purchase sort type, and two String ranges, one for items and one for cast.
 */
public interface IDetailView extends ICommonParameter {
	public String getCastStartNum();

	public String getCastEndNum();

	/**
	 * The cast range is written with setStartCastNum and setEndCastNum but read with
	 * getCastStartNum and getCastEndNum.
	 */
	public void setStartCastNum(String startNum);

	public void setEndCastNum(String endNum);

	public void setSubcategory(String subcategory);

	public void setProductType(java.lang.String producType);

	public void setProductId(String productId);

	public void setClickLog(String clickLog);

	public void setSeasonNumber(String seasonNumber);

	public void setSeasonProductId(String seasonProductId);

	public void setStartNum(String startNum);

	public void setEndNum(String endNum);

	public void setPurchaseSortType(String purchaseSortType);

	public String getProductType();

	public String getProductId();

	public String getClickLog();

	public String getSeasonNumber();

	public String getSeasonProductId();

	public String getStartNum();

	public String getEndNum();

	public String getPurchaseSortType();
}
