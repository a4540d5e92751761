/*
 * Carries a keyword, a search type and start and end numbers as Strings, each with a setter and a
 * matching getter.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IAutoComplete extends ICommonParameter {
	public void setStartNum(String startNum);

	public void setEndNum(String endNum);

	public void setSearchType(String searchType);

	public void setKeyWord(String keyWord);

	public String getStartNum();

	public String getEndNum();

	public String getSearchType();

	public String getKeyWord();
}
