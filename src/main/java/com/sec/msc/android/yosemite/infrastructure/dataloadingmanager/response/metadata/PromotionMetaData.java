/*
 * Response metadata listing promotion products with a total count; the count is a string set
 * separately and is never compared with the list size.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class PromotionMetaData extends MetaDataBase {

	private String mTotalCount;
	private List<PromotionProduct> mPromotionProduct = new ArrayList<PromotionProduct>();
	
	public void setTotalCount(String totalCount){
		mTotalCount = totalCount;
	}
	public String getTotalCount(){
		return mTotalCount;
	}
	public PromotionProduct newPromotionProduct(){
		return new PromotionProduct();
	}
	/**
	 * Replaces the list by reference; passing null makes addPromotionProduct throw
	 * NullPointerException.
	 */
	public void setPromotionProductList(List<PromotionProduct> promotionProductList){
		mPromotionProduct = promotionProductList;
	}
	public List<PromotionProduct> getPromotionProductList(){
		return mPromotionProduct;
	}
	public void addPromotionProduct(PromotionProduct promotionProduct){
		mPromotionProduct.add(promotionProduct);
	}
}
