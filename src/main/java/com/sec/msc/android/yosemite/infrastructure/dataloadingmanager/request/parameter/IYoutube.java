/*
 * YouTube search parameters: the common fields, the paging window, and a keyword.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface IYoutube extends ICommonParameter, ISearch {

	public String getKeyWord();
	
	public void setKeyWord(String mKeyWord);
}
