/*
 * A seasonal favourite entry holding id, type, title and image URL strings, plus an Android
 * Drawable for the image once it has been loaded.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import android.graphics.drawable.Drawable;

public class SeasonalFavoriteProduct extends YosemiteEntity{
	
	private String mProductId;
	private String mProductType;
	private String mProductImageUrl;
	/**
	 * This is set on its own and is not derived from mProductImageUrl, so it stays null until
	 * setProductImageDrawable is called and does not change when the URL changes.
	 */
	private Drawable mProductImageDrawable;
	private String mProductTitle;

	/**
	 * This empty public constructor is what newSeasonalFavoriteProduct in SeasonalFavoriteMetaData
	 * calls.
	 */
	public SeasonalFavoriteProduct() {
		
	}
	
	public void setProductId(String productId) {
		this.mProductId = productId;
	}
	public String getProductId() {
		return mProductId;
	}
	
	public void setProductType(String productType){
		this.mProductType = productType;
	}
	
	public String getProductType(){
		return mProductType;
	}
	
	public void setProductImageUrl(String productImageUrl){
		this.mProductImageUrl = productImageUrl;
	}
	
	public String getProductImageUrl(){
		return mProductImageUrl;
	}
	
	public Drawable getProductImageDrawable() {
		return mProductImageDrawable;
	}
	
	public void setProductImageDrawable(Drawable productImageDrawable) {
		this.mProductImageDrawable = productImageDrawable;
	}

	
	public void setProductTitle(String productTitle){
		this.mProductTitle = productTitle;
	}
	
	public String getProductTitle(){
		return mProductTitle;
	}
	

}
