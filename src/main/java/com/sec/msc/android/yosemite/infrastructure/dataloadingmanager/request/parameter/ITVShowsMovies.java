/*
 * Listing parameters for TV shows and movies: product type, a start/end paging window, sort type
 * and genre id, plus a subcategory that can only be written here.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.request.parameter;

public interface ITVShowsMovies extends ICommonParameter {
	public String getProductType();
	public void setProductType(String productType);

	public String getStartNum();
	public void setStartNum(String startNum);

	public String getEndNum();
	public void setEndNum(String endNum);

	public String getSortType();
	public void setSortType(String sortType);

	public String getGenreId();
	public void setGenreId(String genreId);
	
	public void setSubcategory(String mSubCategory);
}
