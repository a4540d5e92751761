/*
 * Caches the full category listing in two static maps keyed by category id, with category type 05
 * kept in a separate feature map, plus the movie and TV store categories. Getters wrap a cached
 * entry in a new StoreList with its products, and derive the total from the list size when the
 * stored count is not positive. All state is static and unsynchronized, and release discards all
 * of it together.
 */
package com.samsung.mediahub.ics.common;

import java.util.ArrayList;
import java.util.HashMap;

import com.samsung.mediahub.ics.common.CommonStructure.ContentsList;
import com.samsung.mediahub.ics.common.CommonStructure.ProductAllList;
import com.samsung.mediahub.ics.common.CommonStructure.StoreCategory;
import com.samsung.mediahub.ics.common.CommonStructure.StoreList;

public class ProductAllListMap {
	
	public static HashMap<String, ProductAllList> mProductAllLIstHashMap=null;
	public static HashMap<String, ProductAllList> mFeatureListHashMap=null;
	public static StoreCategory mMovieStoreCategory=null;
	public static StoreCategory mTvStoreCategory=null;
	
	/**
	 * Initialize mHasMap for 'list all category'
	 * @param productAllList
	 */
	public static void initHashMap(ArrayList<ProductAllList> productAllList){
		// Both maps are replaced, so entries added earlier by the put methods are dropped; for a
		// duplicate category id the later element wins.
		mProductAllLIstHashMap = new HashMap<String, ProductAllList>();
		mFeatureListHashMap = new HashMap<String, ProductAllList>();
		for(int i=0; i<productAllList.size(); i++){
			// Counts are reset to zero, so the getters derive totals from list size until
			// mTotalCount is set again.
			productAllList.get(i).mTotalCount = 0; 
			// Category type "05" goes to the feature list
			if(productAllList.get(i).mCategoryType.equals("05")){
				mFeatureListHashMap.put(productAllList.get(i).mCategoryId, productAllList.get(i));
			}else{
				mProductAllLIstHashMap.put(productAllList.get(i).mCategoryId, productAllList.get(i));
			}
		}
	}
	
	public static void putProductAllList(ProductAllList category){
		if(mProductAllLIstHashMap==null)
			mProductAllLIstHashMap = new HashMap<String, ProductAllList>();
		mProductAllLIstHashMap.put(category.mCategoryId, category);
	}
	
	/**
	 * 
	 * @param categoryId
	 * @return product list
	 */
	public static StoreList getProductAllList(String categoryId){
		// Stays null when the map has not been created or the id is not cached.
		StoreList getList = null;
		if(mProductAllLIstHashMap!=null){
			ProductAllList productAllList = mProductAllLIstHashMap.get(categoryId);
			if(productAllList != null){
				getList = new StoreList();
				ArrayList<ContentsList> products = productAllList.mProductList;
				// With a nonpositive count and an empty list, result code 9001 is set and the
				// stored count is returned unchanged.
				if(productAllList.mTotalCount<=0){
					if(products.size()<=0){
						getList.mTotalCount = productAllList.mTotalCount;
						getList.mResultCode = 9001;
					}
					else {
						// A size that is not a multiple of 32 is used as is, so 40 gives 40; a
						// multiple of 32 gets one extra, so 64 gives 65.
						if(products.size() % 32 > 0 && products.size() % 32 < 32)
							getList.mTotalCount = products.size();
						else
							getList.mTotalCount = products.size() + 1;
					}
				}
				else {
					getList.mTotalCount = productAllList.mTotalCount;
				}
				// The returned list is new, but the product objects in it are shared with the
				// cache.
				getList.mContentsList.addAll(products);
			}
		}
		return getList;
	}
	
	public static void putFeatureList(ProductAllList productFeatureList){
		if(mFeatureListHashMap==null)
			mFeatureListHashMap = new HashMap<String, ProductAllList>();
		mFeatureListHashMap.put(productFeatureList.mCategoryId, productFeatureList);
	}
	
	/**
	 * 
	 * @param categoryId
	 * @return Features list with Total count
	 */
	public static StoreList getFeatureList(String categoryId){
		StoreList getList = null;
		if(mFeatureListHashMap!=null){
			ProductAllList productFeatureList = mFeatureListHashMap.get(categoryId);
			if(productFeatureList != null){
				getList = new StoreList();
				ArrayList<ContentsList> products = productFeatureList.mProductList;
				// With no stored count, an empty list gives 0 with code 9001, fewer than 32 items
				// give the size, and 32 or more always report 33; for example 50 items give 33.
				if(productFeatureList.mTotalCount<=0){
					if(products.size()<=0){
						getList.mTotalCount = 0;
						getList.mResultCode = 9001;
					}
					else if(products.size() < 32)
						getList.mTotalCount = products.size();
					else
						getList.mTotalCount = 33;
				}
				else {
					getList.mTotalCount = productFeatureList.mTotalCount;
				}
				getList.mContentsList.addAll(products);
			}
		}
		return getList;
	}
	
	public static void setMovieStoreCategory(StoreCategory type){
		mMovieStoreCategory = new StoreCategory();
		mMovieStoreCategory = type;
	}
	
	/**
	 * 
	 * @return mMovieStoreCategory
	 */
	public static StoreCategory getMovieStoreCategory(){
		return mMovieStoreCategory;
	}
	
	public static void setTvStoreCategory(StoreCategory type){
		mTvStoreCategory = new StoreCategory();
		mTvStoreCategory = type;
	}
	
	/**
	 * 
	 * @return mTvStoreCategory
	 */
	public static StoreCategory getTvStoreCategory(){
		return mTvStoreCategory;
	}
	
	/**
	 * Release All
	 */
	public static void release(){
		mProductAllLIstHashMap = null;
		mFeatureListHashMap = null;
		mMovieStoreCategory = null;
		mTvStoreCategory = null;
	}
}
