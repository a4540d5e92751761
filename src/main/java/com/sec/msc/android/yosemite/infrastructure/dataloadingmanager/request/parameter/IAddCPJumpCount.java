/*
 * Adds two product id values, set through setCAProductId and setProductId, to the inherited
 * subcategory.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IAddCPJumpCount extends ICommonParameter {
	public void setCAProductId(String cAProductId);

	public String getCAProductId();

	public void setProductId(String productId);

	public String getProductId();
}
