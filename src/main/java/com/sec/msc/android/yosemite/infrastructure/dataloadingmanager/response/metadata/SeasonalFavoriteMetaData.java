/*
 * A page of seasonal favourite products under a promotion title, with start, end, total and all
 * counts kept as raw strings. Items are created with newSeasonalFavoriteProduct, filled, and then
 * appended with addSeasonalFavoriteProduct. Nothing here checks that the counts agree with the
 * list size.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class SeasonalFavoriteMetaData extends MetaDataBase{
	
	private String mPromotionTitle;
	/**
	 * The start and end numbers are stored as received, with no parsing or range check.
	 */
	private String mStartNum;
	private String mEndNum;
	private String mTotalCount;
	private String mAllCount;
	
	/**
	 * Starts empty, so the getter returns an empty list rather than null until the setter replaces
	 * it.
	 */
	private List<SeasonalFavoriteProduct> mSeasonalProductList = new ArrayList<SeasonalFavoriteProduct>();
	
	public void setPromotionTitle(String promotionTitle) {
		this.mPromotionTitle = promotionTitle;
	}
	
	public String getPromotionTitle(){
		return mPromotionTitle;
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
	
	public void setTotalCount(String totalCount) {
		this.mTotalCount = totalCount;
	}
	
	public String getTotalCount(){
		return mTotalCount;
	}
	
	public void setAllCount(String allCount) {
		this.mAllCount = allCount;
	}
	
	public String getAllCount(){
		return mAllCount;
	}
	
	
	
	/**
	 * Only constructs the product; addSeasonalFavoriteProduct must be called for it to appear in
	 * the list.
	 */
	public SeasonalFavoriteProduct newSeasonalFavoriteProduct() {
		return new SeasonalFavoriteProduct();
	}
	
	/**
	 * Stores the caller's list reference; passing null makes a later addSeasonalFavoriteProduct
	 * throw NullPointerException.
	 */
	public void setSeasonalProductList(List<SeasonalFavoriteProduct> seasonalProductList) {
		this.mSeasonalProductList = seasonalProductList;
	}
	
	public List<SeasonalFavoriteProduct> getSeasonalFavoriteProductList(){
		return mSeasonalProductList;
	}
	
	public void addSeasonalFavoriteProduct(SeasonalFavoriteProduct product){
		mSeasonalProductList.add(product);
	}
	
}
