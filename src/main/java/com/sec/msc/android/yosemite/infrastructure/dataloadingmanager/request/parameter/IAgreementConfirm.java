/*
 * Carries a version, an agreement type and the value set through setAgreeYn, each a String with a
 * matching getter.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IAgreementConfirm extends ICommonParameter {
	public void setVersion(String version);

	public String getVersion();

	public void setAgreeYn(String Yn);

	public String getAgreeYn();

	public void setAgreementType(String type);

	public String getAgreementType();
}
