/*
 * A page of TVShowMovieProduct entries with total, start, end and all counts kept as raw strings.
 * Products are created with newTVShowMovieProduct, filled, and then appended with
 * addTVShowMovieProduct, or the whole list is replaced through the setter. The counts are not
 * checked against the list size.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class TVShowMovieMetaData extends MetaDataBase{
	
	/**
	 * These counts are stored as received, with no parsing or range check.
	 */
	private String mTotalCount;
	private String mStartNum;
	private String mEndNum;
	private String mAllCount;
	
	/**
	 * Starts empty, so the getter returns an empty list rather than null until it is replaced.
	 */
	private List<TVShowMovieProduct> mTVShowMovieProductList = new ArrayList<TVShowMovieProduct>();
	
	public void setTotalCount(String totalCount) {
		this.mTotalCount = totalCount;
	}
	
	public String getTotalCount(){
		return mTotalCount;
	}
	
	public void setStartNum(String startNum) {
		this.mStartNum = startNum;
	}
	
	public String getStartNum(){
		return mStartNum;
	}
	
	public void setEndNum(String endNum) {
		this.mEndNum = endNum;
	}
	
	public String getEndNum(){
		return mEndNum;
	}
	
	public void setAllCount(String allCount) {
		this.mAllCount = allCount;
	}
	
	public String getAllCount(){
		return mAllCount;
	}
	
	
	/**
	 * Only constructs the product; it is not added to the list.
	 */
	public TVShowMovieProduct newTVShowMovieProduct() {
		return new TVShowMovieProduct();
	}
	
	/**
	 * Stores the caller's list reference; passing null makes a later addTVShowMovieProduct throw
	 * NullPointerException.
	 */
	public void setTVShowMovieProductList(List<TVShowMovieProduct> tvshowMovieProductList) {
		this.mTVShowMovieProductList = tvshowMovieProductList;
	}
	
	public List<TVShowMovieProduct> getTVShowMovieProductList(){
		return mTVShowMovieProductList;
	}
	
	public void addTVShowMovieProduct(TVShowMovieProduct product){
		mTVShowMovieProductList.add(product);
	}
}
