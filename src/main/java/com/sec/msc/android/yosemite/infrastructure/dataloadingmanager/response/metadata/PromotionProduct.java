/*
 * One promotion entry with product and promotion ids, an image URL, a title, a loaded image
 * Drawable and a last refreshed date, passable between Android components as a Parcelable. Only
 * the four strings go through the parcel, so the Drawable and the refreshed date come back null
 * after unparceling.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class PromotionProduct extends YosemiteEntity 
implements Parcelable {
	private String mProductId;
	private String mPromotionId;
	private String mPromotionImageUrl;
	private String mPromotionTitle;
	private Drawable mPromotionImageDrawable;
	
	private String mLastRefreshedDate = null;
	
	public String getmLastRefreshedDate() {
		return mLastRefreshedDate;
	}
	public void setmLastRefreshedDate(String mLastRefreshedDate) {
		this.mLastRefreshedDate = mLastRefreshedDate;
	}
	public void setProductId(String productId){
		mProductId = productId;
	}
	public String getProductId(){
		return mProductId;
	}
	public void setPromotionId(String promotionId){
		mPromotionId = promotionId;
	}
	public String getPromotionId(){
		return mPromotionId;
	}
	public void setPromotionImageUrl(String promotionImageUrl){
		mPromotionImageUrl = promotionImageUrl;
	}
	public String getPromotionImageUrl(){
		return mPromotionImageUrl;
	}
	
	public Drawable getPromotionImageDrawable() {
		return mPromotionImageDrawable;
	}
	public void setPromotionImageDrawable(Drawable promotionImageDrawable) {
		mPromotionImageDrawable = promotionImageDrawable;
	}
	
	public void setPromotionTitle(String promotionTitle){
		mPromotionTitle = promotionTitle;
	}
	public String getPromotionTitle(){
		return mPromotionTitle;
	}
	
	/**
	 * Returns 0 because no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Writes the four strings in a fixed order that the Parcel constructor reads back in the same
	 * order, so adding a field means changing both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mProductId);
		dest.writeString(mPromotionId);
		dest.writeString(mPromotionImageUrl);
		dest.writeString(mPromotionTitle);
	}
	
	public PromotionProduct() {
	}
	
	/**
	 * Private, so instances rebuilt from a parcel come only through CREATOR.
	 */
	private PromotionProduct(Parcel in) {
		mProductId = in.readString();
		mPromotionId = in.readString();
		mPromotionImageUrl = in.readString();
		mPromotionTitle = in.readString();
	}
	
	/**
	 * Android looks up this static field to rebuild instances from a parcel.
	 */
	public static final Parcelable.Creator<PromotionProduct> CREATOR = new Parcelable.Creator<PromotionProduct>() {
		@Override
		public PromotionProduct createFromParcel(Parcel in) {
			return new PromotionProduct(in);
		}
		
		@Override
		public PromotionProduct[] newArray(int size) {
			return new PromotionProduct[size];
		}
	};
	
}
