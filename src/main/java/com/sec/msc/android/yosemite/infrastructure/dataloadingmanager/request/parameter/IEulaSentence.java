/*
 * Carries one String URL, set through setEulaUrl and read back through getEulaUrl.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IEulaSentence extends ICommonParameter {
	public void setEulaUrl(String url);

	public String getEulaUrl();
}
