/*
 * Carries a product id, a preference type and a parental code, all Strings, each with a setter and
 * a getter.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IAddPreference extends ICommonParameter {
	public void setProductId(String productId);

	public void setPreferenceType(String preferenceType);

	public void setParentalCode(String parentalCode);

	public String getProductId();

	public String getPreferenceType();

	public String getParentalCode();
}
