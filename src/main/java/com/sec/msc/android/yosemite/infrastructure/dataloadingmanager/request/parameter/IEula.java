/*
 * Carries one value, set through setEulaType and read through getEulaType.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IEula extends ICommonParameter {
	public void setEulaType(String eula);

	public String getEulaType();
}
