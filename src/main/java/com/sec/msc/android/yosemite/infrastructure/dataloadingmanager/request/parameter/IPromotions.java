/*
 * Request parameters for promotions, adding a subcategory that this interface lets callers write
 * but not read.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IPromotions extends ICommonParameter {
	public void setSubcategory(String mSubcategory);

}
