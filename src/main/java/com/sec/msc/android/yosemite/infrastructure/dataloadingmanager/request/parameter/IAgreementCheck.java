/*
 * Adds only an agreement type, the same accessor pair IAgreementConfirm and IAgreementTerms
 * declare.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IAgreementCheck extends ICommonParameter {
	public void setAgreementType(String type);

	public String getAgreementType();
}
