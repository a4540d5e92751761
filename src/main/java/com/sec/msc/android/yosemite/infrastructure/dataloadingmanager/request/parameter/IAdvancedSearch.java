/*
 * Holds search criteria (title, cast, release dates, cp id, run time, video quality, input method)
 * together with start and end numbers, all as Strings.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IAdvancedSearch extends ICommonParameter {
	public void setProductType(String productType);

	public void setProductTitle(String productTitle);

	public void setCastName(String castName);

	/**
	 * Release dates are set and read as Strings, so their format is whatever the writer and the
	 * reader of this interface agree on.
	 */
	public void setReleaseToDate(String releaseToDate);

	public void setReleaseFromDate(String releaseFromDate);

	public void setCpId(String cpId);

	public void setRunTimeCode(String runTimeCode);

	public void setVideoQuality(String videoQuality);

	public void setStartNum(String startNum);

	public void setEndNum(String endNum);

	public void setInputMethod(String inputMethod);

	public String getProductType();

	public String getProductTitle();

	public String getCastName();

	public String getReleaseToDate();

	public String getReleaseFromDate();

	public String getCpId();

	public String getRunTimeCode();

	public String getVideoQuality();

	public String getStartNum();

	public String getEndNum();

	public String getInputMethod();
}
