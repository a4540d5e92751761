package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

/**
 * Base class for favorite items. It holds only a checked flag and a product type.
 */
public class FavoriteEntity {
	/**
	 * isChecked starts false and mProductType starts null. Both change only through their setters.
	 */
	private boolean isChecked;
	private String mProductType = null;
	
	/**
	 * This method gets the flag whether the item is checked or not.
	 * @return boolean checked  or not
	 */
	public boolean isChecked() {
		return isChecked;
	}
	
	/**
	 * This method sets the flag whether the item is checked or not.
	 * @param isChecked boolean checked  or not
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
	/**
	 * This method gets the product type
	 * @return String product type
	 */
	public String getProductType() {
		return mProductType;
	}
	
	/**
	 * This method sets the product type
	 * @param productType String product type
	 */
	public void setProductType(String productType) {
		this.mProductType = productType;
	}
}
