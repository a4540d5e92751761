/*
 * A page of TvGuideGenreProduct entries with total, start, end and all counts. It also keeps its
 * own result code and message. Products are created with newTvGuideGenreProduct and appended with
 * addTvGuideGenreProduct.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class TvGuideGenreMetaData extends MetaDataBase{

	/**
	 * These shadow the result state of MetaDataBase: the overrides below read and write only these
	 * fields.
	 */
	private String mResultCode;
	private String mResultMessage;
	private String mTotalCount;
	private String mStartNum;
	private String mEndNum;
	private String mAllCount;
	
	/**
	 * Starts empty, so the getter returns an empty list rather than null until it is replaced.
	 */
	private List<TvGuideGenreProduct> mTvGuideGenreProductList = new ArrayList<TvGuideGenreProduct>();
	
	/**
	 * Does not call super, so a MetaDataBase result field of the same purpose is left untouched,
	 * while calls made through a MetaDataBase reference still land here.
	 */
	@Override
	public void setResultCode(String resultCode) {
		this.mResultCode = resultCode;
	}
	
	/**
	 * Returns this class's own field, so a value set only in the base class is not visible through
	 * this getter.
	 */
	@Override
	public String getResultCode(){
		return mResultCode;
	}

	@Override
	public void setResultMessage(String resultMessage) {
		this.mResultMessage = resultMessage;
	}
	
	@Override
	public String getResultMessage(){
		return mResultMessage;
	}

	/**
	 * The counts are raw strings with no parsing or range check.
	 */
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
	 * Only constructs the product; addTvGuideGenreProduct must be called to put it in the list.
	 */
	public TvGuideGenreProduct newTvGuideGenreProduct() {
		return new TvGuideGenreProduct();
	}
	
	/**
	 * Stores the caller's list reference; passing null makes a later addTvGuideGenreProduct throw
	 * NullPointerException.
	 */
	public void setTvGuideGenreProductList(List<TvGuideGenreProduct> tvshowMovieProductList) {
		this.mTvGuideGenreProductList = tvshowMovieProductList;
	}
	
	public List<TvGuideGenreProduct> getTvGuideGenreProductList(){
		return mTvGuideGenreProductList;
	}
	
	public void addTvGuideGenreProduct(TvGuideGenreProduct product){
		mTvGuideGenreProductList.add(product);
	}
	
	
}
