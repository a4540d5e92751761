/*
 * Carries an agreement type and a language String, with the same type accessors IAgreementCheck
 * declares.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IAgreementTerms extends ICommonParameter {
	public void setAgreementType(String type);

	public String getAgreementType();

	public String getLang();

	public void setLang(String lang);
}
