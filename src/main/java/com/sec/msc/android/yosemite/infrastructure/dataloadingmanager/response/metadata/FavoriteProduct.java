/*
 * Holds one favorite product's data as a subclass of FavoriteEntity. It adds product details such
 * as id, title, image URL, year, air date, duration and cast, plus channel and headend fields.
 * Every value except the image is kept as the string it was set to. Each setter simply replaces
 * its field, and each getter returns it unchanged, so an unset field reads as null.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import android.graphics.drawable.Drawable;

public class FavoriteProduct extends FavoriteEntity {

    private String mProductId;
    private String mProductTitle;
    private String mProductImageUrl;
    /**
     * The only non-string field: a Drawable kept in memory next to its URL, and no code here loads
     * it from mProductImageUrl.
     */
    private Drawable mProductImageDrawable;
    private String mReleaseYear;
    private String mAirDate;
    private String mBroadcastingTime;
    /**
     * Written by setDuration and read by getDuration, so the field's name differs from its
     * accessors.
     */
    private String mDurtaion;
    private String mCastPeople;

    /**
     * A flag kept as the raw string given, so nothing here checks or converts its value.
     */
    private String mNewEpisodeExistYn;
    private String mPath;
    private String mStandardTime;
    /**
     * The channel fields from here to mChannelKey are independent strings, and no code here checks
     * that they agree with each other or with mHeadendId.
     */
    private String mChannelNumber;
    private String mSourceId;
    private String mHeadendId;
    private String mChannelDeviceType;
    private String mChannelKey;

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductTitle(String productTitle) {
        mProductTitle = productTitle;
    }

    public String getProductTitle() {
        return mProductTitle;
    }

    public void setProductImageUrl(String productImageUrl) {
        mProductImageUrl = productImageUrl;
    }

    public String getProductImageUrl() {
        return mProductImageUrl;
    }

    public void setProductImageDrawable(Drawable drawable) {
        mProductImageDrawable = drawable;
    }

    public Drawable getProductImageDrawable() {
        return mProductImageDrawable;
    }

    /**
     * Accessors are named ReleasedYear while the field is mReleaseYear, so search for both
     * spellings when renaming.
     */
    public void setReleasedYear(String year) {
        mReleaseYear = year;
    }

    public String getReleasedYear() {
        return mReleaseYear;
    }

    /**
     * The parameter is named for a first episode's air date, but the value is stored as given with
     * no check.
     */
    public void setAirDate(String firstEpisodeAirDate) {
        mAirDate = firstEpisodeAirDate;
    }

    public String getAirDate() {
        return mAirDate;
    }

    public void setBroadcastingTime(String broadcastingTime) {
        mBroadcastingTime = broadcastingTime;
    }

    public String getBroadcastingTime() {
        return mBroadcastingTime;
    }

    public void setDuration(String duration) {
        mDurtaion = duration;
    }

    public String getDuration() {
        return mDurtaion;
    }

    public void setCastPeople(String castPeople) {
        mCastPeople = castPeople;
    }

    public String getCastPeople() {
        return mCastPeople;
    }

    public void setNewEpisodeExistYn(String newEpisodeExistYn) {
        mNewEpisodeExistYn = newEpisodeExistYn;
    }

    public String getNewEpisodeExistYn() {
        return mNewEpisodeExistYn;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    public void setStandardTime(String standardTime) {
        mStandardTime = standardTime;
    }

    public String getStandardTime() {
        return mStandardTime;
    }

    public void setChannelNumber(String channelNumber) {
        mChannelNumber = channelNumber;
    }

    public String getChannelNumber() {
        return mChannelNumber;
    }

    public void setSourceId(String sourceId) {
        mSourceId = sourceId;
    }

    public String getSourceId() {
        return mSourceId;
    }

    public void setHeadendId(String headendId) {
        mHeadendId = headendId;
    }

    public String getHeadendId() {
        return mHeadendId;
    }

    public void setChannelDeviceType(String channelDeviceType) {
        mChannelDeviceType = channelDeviceType;
    }

    public String getChannelDeviceType() {
        return mChannelDeviceType;
    }

    public void setChannelKey(String channelKey) {
        mChannelKey = channelKey;
    }

    public String getChannelKey() {
        return mChannelKey;
    }
}
