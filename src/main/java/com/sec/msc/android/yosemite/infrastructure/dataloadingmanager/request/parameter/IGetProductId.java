/*
 * Carries the values set through setMHProductId and setCAPartyId, and redeclares setSubcategory so
 * the subcategory can be written.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IGetProductId extends ICommonParameter {
	public void setMHProductId(String id);

	public String getMHProductId();

	public void setCAPartyId(String partyId);

	public String getCAPartyId();

	public void setSubcategory(String subCategory);
}
