/*
 * Holds a single image URL string for one still shot.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class StillShotItem {
	
	private String mProductImageUrl;
	
	public void setProductImageUrl(String productImageUrl) {
		this.mProductImageUrl = productImageUrl;
	}
	
	public String getProductImageUrl(){
		return mProductImageUrl;
	}
	
}
