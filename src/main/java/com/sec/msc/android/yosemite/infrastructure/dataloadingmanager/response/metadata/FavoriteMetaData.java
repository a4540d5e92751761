package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * This class has information about the favorite content list
 */
public class FavoriteMetaData extends MetaDataBase {
	/**
	 * The paging counts are kept as the Strings received. They are never parsed or checked against
	 * the list sizes.
	 */
	private String mTotalCount;
	private String mStartNum;
	private String mEndNum;
	private String mAllCount;
	/**
	 * Content favorites and channel favorites are kept in two lists. Both start empty, so the add
	 * methods work without a prior call to the set methods.
	 */
	private List<FavoriteProduct> mFavoriteProductList = new ArrayList<FavoriteProduct>();
	private List<FavoriteChannelProduct> mFavoriteChannelProductList = new ArrayList<FavoriteChannelProduct>();

	/**
	 * This method sets favorite products list start number
	 * @param startNum String favorite products list start number
	 */
	public void setStartNum(String startNum) {
		mStartNum = startNum;
	}
	/**
	 * This method gets favorite products list start number
	 * @return String favorite products list start number
	 */
	public String getStartNum() {
		return mStartNum;
	}
	/**
	 * This method sets favorite products list end number
	 * @param endNum String favorite products list end number
	 */
	public void setEndNum(String endNum) {
		mEndNum = endNum;
	}
	/**
	 * This method gets favorite products list end number
	 * @return String favorite products list end number
	 */
	public String getEndNum() {
		return mEndNum;
	}
	
	/**
	 * This method sets favorite products list total count for all products
	 * @param allCount String all products total count
	 */
	public void setAllCount(String allCount) {
		mAllCount = allCount;
	}
	
	/**
	 * This method gets favorite products list total count for all products
	 * @return String all products total count
	 */
	public String getAllCount() {
		return mAllCount;
	}
	
	/**
	 * This method sets favorite products total count
	 * @param totalCount String favorite products total count
	 */
	public void setTotalCount(String totalCount) {
		mTotalCount = totalCount;
	}
	
	/**
	 * This method gets favorite products total count
	 * @return String favorite products total count
	 */
	public String getTotalCount() {
		return mTotalCount;
	}
	
	/**
	 * This method creates new favorite vod/content object
	 * @return FavoriteProduct new favorite vod/content object
	 */
	public FavoriteProduct newFavoriteProduct() {
		// Creates the object only. It enters the list only through addFavoriteProduct.
		return new FavoriteProduct();
	}
	
	/**
	 * This method creates new favorite channel object
	 * @return FavoriteChannelProduct new favorite channel object
	 */
	public FavoriteChannelProduct newFavoriteChannelProduct() {
		// Creates the object only. It enters the list only through addFavoriteChannelProduct.
		return new FavoriteChannelProduct();
	}
	
	/**
	 * This method sets favorite products list
	 * @param productList List<FavoriteProduct> favorite products list
	 */
	public void setFavoriteProductList(List<FavoriteProduct> productList) {
		// Stores the caller's list itself, not a copy. Passing null makes a later
		// addFavoriteProduct throw NullPointerException.
		mFavoriteProductList = productList;
	}
	
	/**
	 * This method gets favorite products list
	 * @return List<FavoriteProduct> favorite products list
	 */
	public List<FavoriteProduct> getFavoriteProductList() {
		// Returns the stored list, so edits made by the caller change this object.
		return mFavoriteProductList;
	}
	
	/**
	 * This method adds FavoriteProduct to the list
	 * @param product FavoriteProduct to be added to list
	 */
	public void addFavoriteProduct(FavoriteProduct product) {
		mFavoriteProductList.add(product);
	}
	
	/**
	 * This method sets favorite channel list
	 * @param productList List<FavoriteChannelProduct> favorite channel list
	 */
	public void setFavoriteChannelProductList(
			List<FavoriteChannelProduct> productList) {
		// Stores the caller's list itself. Passing null makes a later addFavoriteChannelProduct
		// throw NullPointerException.
		mFavoriteChannelProductList = productList;
	}
	
	/**
	 * This method gets favorite channel list
	 * @return List<FavoriteChannelProduct> favorite channel list
	 */
	public List<FavoriteChannelProduct> getFavoriteChannelProductList() {
		// Returns the stored list, so edits made by the caller change this object.
		return mFavoriteChannelProductList;
	}
	
	/**
	 * This method adds FavoriteChannelProduct to the list
	 * @param product FavoriteChannelProduct is added to list
	 */
	public void addFavoriteChannelProduct(FavoriteChannelProduct product) {
		mFavoriteChannelProductList.add(product);
	}
	
}
