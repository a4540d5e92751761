/*
 * Product search parameters: the common parameters and the ISearch paging window, plus keyword,
 * search type, input method and product type strings.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface ISearchProducts extends ICommonParameter, ISearch {
	public String getKeyWord();
	public void setKeyWord(String keyWord);
	
	public String getSearchType();
	public void setSearchType(String searchType);
	
	public String getInputMethod();
	public void setInputMethod(String inputMethod);
	
	public String getProductType();
	public void setProductType(String productType);
}
