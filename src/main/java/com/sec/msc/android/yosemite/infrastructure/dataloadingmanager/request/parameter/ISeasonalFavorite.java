/*
 * Seasonal favorite parameters that combine the common parameters and paging with a subcategory
 * and a promotion id.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface ISeasonalFavorite extends ICommonParameter, ISearch {
	public void setSubcategory(String mSubCategeory);
	public void setPromotionId(String mSeasonalPromoId);

	public String getPromotionId();
}
