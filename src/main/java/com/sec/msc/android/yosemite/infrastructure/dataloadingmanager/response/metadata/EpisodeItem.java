/*
 * Holds one episode's or product's values as plain strings, each kept by its own getter and setter
 * pair with no parsing, validation or conversion. Every field starts as null and stays null until
 * its setter runs, so callers reading it must handle null. No call order is needed: each setter
 * may run any number of times, and the last value stored wins. Unlike most other types in this
 * package, it extends no base class and adds no list or factory methods.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class EpisodeItem {
	
	/**
	 * Start time, duration and end time are stored separately as text, and setting one never
	 * updates the others, so a duration of "30" beside differing start and end values is kept
	 * exactly as given.
	 */
	private String mStartTime;
	private String mDuration;
	private String mEndTime;
	private String mLiveAvailabilityFlag;
	private String mServiceType;
	private String mRentalType;
	private String mProductType;
	private String mProductId;

	private String mEpisodeNumber;
	private String mEpisodeTitle;
	private String mEpisodeImageUrl;
	private String mGenreName;
	
	/**
	 * These identifiers are plain strings with no link between them, so setting an id leaves the
	 * matching name untouched.
	 */
	private String mCaPartyId;
	private String mCpId;
	private String mCpName;

	/**
	 * Dates are kept as the text supplied; no format is checked, so "2" and any longer date string
	 * are both stored unchanged.
	 */
	private String mPurchaseDate;
	private String mProductDueDate;
	private String mReleasedYear;

	private String mCaProductId;
	private String mOrderId;
	private String mResolutionType;

	private String mEpisodetDescription;
	private String mProductLinkUrl;
	private String mProductLinkUrlTV;
	private String mDeepLinkType;

	/**
	 * Purchase resolution type is a field separate from resolution type above, and neither setter
	 * copies into the other.
	 */
	private String mPurchaseResolutionType;
	private String mRecommendedFlag;
	private String mWatchStatusFlag;
	/**
	 * Price and currency unit are independent: storing "4.99" as the price keeps exactly "4.99"
	 * with no rounding, and the unit may still be null.
	 */
	private String mProductPrice;
	private String mProductCurrencyUnit;
	private String mReleaseDate;
	private String mRatingCode;
	private String mTvLicenseAvailabilityFlag;

	/**
	 * Returns the stored reference directly, or null when setStartTime has not been called.
	 */
	public String getStartTime() {
		return mStartTime;
	}
	public void setStartTime(String startTime) {
		this.mStartTime = startTime;
	}
	public String getDuration() {
		return mDuration;
	}
	public void setDuration(String duration) {
		this.mDuration = duration;
	}
	public String getEndTime() {
		return mEndTime;
	}
	public void setEndTime(String endTime) {
		this.mEndTime = endTime;
	}
	public String getLiveAvailabilityFlag() {
		return mLiveAvailabilityFlag;
	}
	public void setLiveAvailabilityFlag(String liveAvailabilityFlag) {
		this.mLiveAvailabilityFlag = liveAvailabilityFlag;
	}
	public String getServiceType() {
		return mServiceType;
	}
	public void setServiceType(String serviceType) {
		this.mServiceType = serviceType;
	}
	public String getRentalType() {
		return mRentalType;
	}
	public void setRentalType(String rentalType) {
		this.mRentalType = rentalType;
	}
	public String getProductType() {
		return mProductType;
	}
	public void setProductType(String productType) {
		this.mProductType = productType;
	}
	public String getProductId() {
		return mProductId;
	}
	public void setProductId(String productId) {
		this.mProductId = productId;
	}
	public String getEpisodeNumber() {
		return mEpisodeNumber;
	}
	public void setEpisodeNumber(String episodeNumber) {
		this.mEpisodeNumber = episodeNumber;
	}
	public String getEpisodeTitle() {
		return mEpisodeTitle;
	}
	public void setEpisodeTitle(String episodeTitle) {
		this.mEpisodeTitle = episodeTitle;
	}
	public String getEpisodeImageUrl() {
		return mEpisodeImageUrl;
	}
	public void setEpisodeImageUrl(String episodeImageUrl) {
		this.mEpisodeImageUrl = episodeImageUrl;
	}
	public String getGenreName() {
		return mGenreName;
	}
	public void setGenreName(String genreName) {
		this.mGenreName = genreName;
	}
	public String getCaPartyId() {
		return mCaPartyId;
	}
	public void setCaPartyId(String caPartyId) {
		this.mCaPartyId = caPartyId;
	}
	public String getCpId() {
		return mCpId;
	}
	public void setCpId(String cpId) {
		this.mCpId = cpId;
	}
	public String getCpName() {
		return mCpName;
	}
	public void setCpName(String cpName) {
		this.mCpName = cpName;
	}
	public String getPurchaseDate() {
		return mPurchaseDate;
	}
	public void setPurchaseDate(String purchaseDate) {
		this.mPurchaseDate = purchaseDate;
	}
	public String getProductDueDate() {
		return mProductDueDate;
	}
	public void setProductDueDate(String productDueDate) {
		this.mProductDueDate = productDueDate;
	}
	/**
	 * Released year and release date are separate fields; setReleaseDate stores its argument
	 * without deriving or changing the year, and setReleasedYear does not touch the date.
	 */
	public String getReleasedYear() {
		return mReleasedYear;
	}
	public void setReleasedYear(String releasedYear) {
		this.mReleasedYear = releasedYear;
	}
	public void setReleaseDate(String date) {
		this.mReleaseDate = date;
	}
	public String getReleaseDate() {
		return mReleaseDate;
	}
	public String getRatingCode() {
		return this.mRatingCode;
	}
	public void setRatingCode(String ratingCode) {
		this.mRatingCode = ratingCode;
	}
	public String getCaProductId() {
		return mCaProductId;
	}
	public void setCaProductId(String caProductId) {
		this.mCaProductId = caProductId;
	}
	public String getOrderId() {
		return mOrderId;
	}
	public void setOrderId(String orderId) {
		this.mOrderId = orderId;
	}
	public String getResolutionType() {
		return mResolutionType;
	}
	public void setResolutionType(String resolutionType) {
		this.mResolutionType = resolutionType;
	}
	public String getEpisodetDescription() {
		return mEpisodetDescription;
	}
	public void setEpisodetDescription(String episodetDescription) {
		this.mEpisodetDescription = episodetDescription;
	}
	/**
	 * The two link fields are read independently: getProductLinkUrl never falls back to the TV
	 * value, and getProductLinkUrlTV never falls back to the other, so each returns null unless
	 * its own setter ran.
	 */
	public String getProductLinkUrl() {
		return mProductLinkUrl;
	}
	public void setProductLinkUrl(String productLinkUrl) {
		this.mProductLinkUrl = productLinkUrl;
	}
	public String getProductLinkUrlTV() {
		return mProductLinkUrlTV;
	}
	public void setProductLinkUrlTV(String productLinkUrlTV) {
		this.mProductLinkUrlTV = productLinkUrlTV;
	}
	public String getDeepLinkType() {
		return mDeepLinkType;
	}
	public void setDeepLinkType(String deepLinkType) {
		this.mDeepLinkType = deepLinkType;
	}
	public String getPurchaseResolutionType() {
		return mPurchaseResolutionType;
	}
	public void setPurchaseResolutionType(String purchaseResolutionType) {
		this.mPurchaseResolutionType = purchaseResolutionType;
	}
	public String getRecommendedFlag() {
		return mRecommendedFlag;
	}
	public void setRecommendedFlag(String recommendedFlag) {
		this.mRecommendedFlag = recommendedFlag;
	}
	public String getWatchStatusFlag() {
		return mWatchStatusFlag;
	}
	public void setWatchStatusFlag(String watchStatusFlag) {
		this.mWatchStatusFlag = watchStatusFlag;
	}

	/**
	 * Getters and setters for price and TV license flag are interleaved here, but each pair
	 * touches only its own field, so their order in the class has no effect.
	 */
	public String getProductPrice() {
		return mProductPrice;
	}
	public String getTvLicenseAvailabilityFlag() {
		return mTvLicenseAvailabilityFlag;
	}

	public void setProductPrice(String productPrice) {
		this.mProductPrice = productPrice;
	}
	public void setTvLicenseAvailabilityFlag(String tvLicenseAvailabilityFlag) {
		this.mTvLicenseAvailabilityFlag = tvLicenseAvailabilityFlag;
	}
	public String getProductCurrencyUnit() {
		return mProductCurrencyUnit;
	}
	/**
	 * Stores the currency unit as given; passing null clears a unit stored earlier.
	 */
	public void setProductCurrencyUnit(String currencyUnit) {
		this.mProductCurrencyUnit = currencyUnit;
	}
}
