/*
 * Carries the attributes of one entry as plain strings, filled one field at a time through setters
 * and read back through matching getters. No method validates, parses or converts a value, and
 * every field stays null until its setter runs. Instances start empty, either built directly or
 * through CPSelectionMetaData.newCPItem, and are collected in that class's list. The class
 * declares Parcelable, and describeContents returns 0.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import android.os.Parcel;
import android.os.Parcelable;

public class CPItem implements Parcelable
{
	/**
	 * Every field below is a String, including flags, counts, hours, prices and dates. Any
	 * comparison or arithmetic is left to whoever reads the object, and it has to handle null and
	 * non-numeric text.
	 */
	private String mCpWidgetId;
	private String mSamsungAppsWidgetId;
	private String mTvLicenseAvailabilityFlag;
	private String mChannelKey;	
	private String mChannelName;
	private String mChannelNumber;
	private String mChannelLogoImageUrl;	
	private String mSeasonPassFlag;
	private String mProductLinkUrl;
	private String mProductLinkUrlTV;	
	private String mCaProductId;
	private String mCaSeasonProductId;
	private String mServiceType;
	/**
	 * Remaining hours are kept as received text; nothing here turns them into a number or counts
	 * them down.
	 */
	private String mRemainingHours;	
	private String mRentalType;
	
	private String mCpId;
	private String mCpName;

	private String mCpLogoImageUrl;
	private String mLiveAvailabilityFlag;
	private String mSdResolutionAvailabilityFlag;
	private String mHdResolutionAvailabilityFlag;
	
	private String mResolutionType;
	private String mSourceId;
	private String mDeepLinkType;
	private String mProductDueDate;
	private String mPurchaseStatus;
	
	/**
	 * Price and currency unit live in separate fields with separate setters, so setting one never
	 * updates the other; showing a price means reading both.
	 */
	private String mProductPrice;
	private String mProductCurrencyUnit;
	
	
	/**
	 * Unlike most accessors here, this pair keeps the m prefix in its name, so callers must use
	 * getmProductCurrencyUnit and setmProductCurrencyUnit exactly as spelled.
	 */
	public String getmProductCurrencyUnit() {
		return mProductCurrencyUnit;
	}

	public void setmProductCurrencyUnit(String mProductCurrencyUnit) {
		this.mProductCurrencyUnit = mProductCurrencyUnit;
	}

	public void setProductPrice(String productPrice) {
		this.mProductPrice = productPrice;
	}
	
	public String getProductPrice() {
		return this.mProductPrice;
	}

	public void setServiceType(String serviceType) {
		this.mServiceType = serviceType;
	}
	
	public String getServiceType() {
		return this.mServiceType;
	}
	
	public void setRentalType(String rentalType) {
		this.mRentalType = rentalType;
	}
	
	public String getRentalType() {
		return this.mRentalType;
	}	
	
	public void setRemainingHours(String remainingHours) {
		this.mRemainingHours = remainingHours;
	}
	
	public String getRemainingHours() {
		return this.mRemainingHours;
	}	
		
	public void setPurchaseStatus(String purchaseStatus) {
		this.mPurchaseStatus = purchaseStatus;
	}
	
	public String getPurchaseStatus() {
		return this.mPurchaseStatus;
	}
	
	public void setCpId(String cpId) {
		this.mCpId = cpId;
	}
	
	public String getCpId() {
		return this.mCpId;
	}

	public void setCpName(String cpName) {
		this.mCpName = cpName;
	}
	
	public String getCpName() {
		return this.mCpName;
	}
	
	public void setCpLogoImageUrl(String cpLogoImageUrl) {
		this.mCpLogoImageUrl = cpLogoImageUrl;
	}
	
	/**
	 * Returns the value stored by setCpLogoImageUrl. The getter name differs from the setter and
	 * field names, so a rename or search has to cover both spellings.
	 */
	public String getCpLogImageUrl() {
		return this.mCpLogoImageUrl;
	}
	
	/**
	 * Writes the field that getLiveAvailabilityFlag reads, even though the setter name is spelled
	 * differently.
	 */
	public void setLiveAvailabilityFalg(String liveAvailabilityFlag) {
		this.mLiveAvailabilityFlag = liveAvailabilityFlag;
	}
	
	public String getLiveAvailabilityFlag() {
		return this.mLiveAvailabilityFlag;
	}
		
	public void setSdResolutionAvailabilityFlag(String sdResolutionAvailabilityFlag) {
		this.mSdResolutionAvailabilityFlag = sdResolutionAvailabilityFlag;
	}
	
	public String getSdResolutionAvailabilityFlag() {
		return this.mSdResolutionAvailabilityFlag;
	}
		
	public void setHdResolutionAvailabilityFlag(String hdResolutionAvailabilityFlag) {
		this.mHdResolutionAvailabilityFlag= hdResolutionAvailabilityFlag;
	}
	
	public String getHdResolutionAvailabilityFlag() {
		return this.mHdResolutionAvailabilityFlag;
	}
		
	/**
	 * Returns 0, the Parcelable bitmask meaning the flattened object holds no special content such
	 * as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {		
	}

	/**
	 * The product ID and the season product ID are independent fields; setting either leaves the
	 * other untouched.
	 */
	public void setCaProductId(String caProductId) {
		this.mCaProductId = caProductId;
	}
	
	public String getCaProductId() {
		return this.mCaProductId;
	}
	
	public void setCaSeasonProductId(String caSeasonProductId) {
		this.mCaSeasonProductId = caSeasonProductId;
	}

	public String getCaSeasonProductId() {
		return this.mCaSeasonProductId;
	}
	
	public void setChannelName(String channelName) {
		this.mChannelName = channelName;
	}	
	
	public String getChannelName() {
		return this.mChannelName;
	}
	
	public void setChannelNumber(String channelNumber) {
		this.mChannelNumber = channelNumber;
	}	
	
	public String getChannelNumber() {
		return this.mChannelNumber;
	}
	
	public void setChannelLogoImageUrl(String channelLogoImageUrl) {
		this.mChannelLogoImageUrl = channelLogoImageUrl;
	}	
	
	public String getChannelLogoImageUrl() {
		return this.mChannelLogoImageUrl;
	}
	
	public void setProductLinkUrl(String productLinkUrl) {
		this.mProductLinkUrl = productLinkUrl;
	}
	
	public String getProductLinkUrl() {
		return this.mProductLinkUrl;
	}
	
	/**
	 * Holds a link kept apart from mProductLinkUrl; the two are set and read independently, and
	 * this pair keeps the m prefix in its accessor names.
	 */
	public String getmProductLinkUrlTV() {
		return mProductLinkUrlTV;
	}

	public void setmProductLinkUrlTV(String mProductLinkUrlTV) {
		this.mProductLinkUrlTV = mProductLinkUrlTV;
	}
	
	public void setSeasonPassFlag(String seasonPassFlag) {
		this.mSeasonPassFlag = seasonPassFlag;
	}
	
	public String getSeasonPassFlag() {
		return this.mSeasonPassFlag;
	}

	public void setResolutionType(String resolutionType) {
		this.mResolutionType = resolutionType;
	}
		
	public String getResolutionType() {
		return this.mResolutionType;
	}
	
	public void setSourceId(String sourceId) {
		this.mSourceId = sourceId;
	}
	
	public String getSourceId() {
		return this.mSourceId;
	}
	
	public void setDeepLinkType(String deepLinkType) {
		this.mDeepLinkType = deepLinkType;
	}
	
	public String getDeepLinkType() {
		return this.mDeepLinkType;
	}
	
	public void setProductDueDate(String productDueDate) {
		this.mProductDueDate = productDueDate;
	}
	
	public String getProductDueDate() {
		return this.mProductDueDate;
	}
	
	public void setCpWidgetId(String cpWidgetId) {
		this.mCpWidgetId = cpWidgetId;
	}
	
	public String getCpWidgetId() {
		return this.mCpWidgetId;
	}
	
	public void setSamsungAppsWidgetId(String samsungWidgetId) {
		this.mSamsungAppsWidgetId = samsungWidgetId;
	}
	
	public String getSamsungAppsWidgetId() {
		return this.mSamsungAppsWidgetId;
	}
	
	/**
	 * Like the other availability flags, this is stored as text, and no set of allowed values is
	 * enforced here.
	 */
	public void setTvLicenseAvailabilityFlag(String tvLicenseAvailabilityFlag) {
		this.mTvLicenseAvailabilityFlag = tvLicenseAvailabilityFlag;
	}
	
	public String getTvLicenseAvailabilityFlag() {
		return this.mTvLicenseAvailabilityFlag;
	}
	
	public void setChannelKey(String channelKey) {
		this.mChannelKey = channelKey;
	}
	
	public String getChannelKey() {
		return this.mChannelKey;
	}
}
