/*
 * Holds one related product's ID, type, title and image URL as strings for the lists in
 * CastRelContentsMetaData.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class CastRelProduct 
{
	private String mProductId;
	private String mProductType;
	private String mProductTitle;
	private String mProductImageUrl;
	
	public void setProductId(String productId) {
		this.mProductId = productId;
	}
	
	public String getProductId() {
		return this.mProductId;
	}
	
	public void setProductType(String productType) {
		this.mProductType = productType;
	}
	
	/**
	 * Returns the value stored by setProductType; callers must use this getter name exactly as
	 * spelled.
	 */
	public String getProductTyep() {
		return this.mProductType;
	}
	
	public void setProductTitle(String productTitle) {
		this.mProductTitle = productTitle;
	}
	
	public String getProductTitle() {
		return this.mProductTitle;
	}
	
	public void setProductImageUrl(String productImageUrl) {
		this.mProductImageUrl = productImageUrl;
	}
	
	public String getProductImageUrl() {
		return this.mProductImageUrl;
	}
}
