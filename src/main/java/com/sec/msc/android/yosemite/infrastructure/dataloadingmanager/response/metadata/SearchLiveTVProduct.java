/*
 * Holds one live-TV search result as plain string fields, all null until set. It also serves the
 * generic IProductInformation view by mapping its display slots onto its own fields: thumbnail to
 * image URL, main information to title, and the three sub-information slots to air date, duration
 * and cast. Changing one of those fields through its setter therefore also changes what the
 * generic view shows. The click log and the headend, source and channel-device fields are reached
 * only through their own accessors.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class SearchLiveTVProduct implements IProductInformation{

    private String mProductId;
    private String mProductTitle;
    private String mProductType;
    private String mProductImageUrl;
    private String mAirDate;
    private String mBoradcastingTime;
    private String mLiveAvailabilityFlag;
    private String mDuration;
    private String mCastPeople;
    private String mGenre;
    private String mHeadendId;
    private String mSourceId;
    private String mChannelDeviceType;

    /**
     * Not part of the IProductInformation mapping; it is set and read only through setClickLog and
     * getClickLog.
     */
    private String mClickLog;

    public void setProductId(String mProductId) {
        this.mProductId = mProductId;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductType(String mProductType) {
        this.mProductType = mProductType;
    }

    @Override
    public String getProductType() {
        return mProductType;
    }

    public void setProductTitle(String mProductTitle) {
        this.mProductTitle = mProductTitle;
    }

    public String getProductTitle() {
        return mProductTitle;
    }

    public void setProductImageUrl(String mProductImageUrl) {
        this.mProductImageUrl = mProductImageUrl;
    }

    public String getProductImageUrl() {
        return mProductImageUrl;
    }

    public void setAirDate(String mAirDate) {
        this.mAirDate = mAirDate;
    }

    public String getAirDate() {
        return mAirDate;
    }

    /**
     * Backs the broadcasting-time accessors; note that no IProductInformation slot reads this
     * value.
     */
    public void setBroadcastingTime(String mBoradcastingTime) {
        this.mBoradcastingTime = mBoradcastingTime;
    }

    public String getBroadcastingTime() {
        return mBoradcastingTime;
    }

    public void setLiveAvailabilityFlag(String mLiveAvailabilityFlag) {
        this.mLiveAvailabilityFlag = mLiveAvailabilityFlag;
    }

    public String getLiveAvailabilityFlag() {
        return mLiveAvailabilityFlag;
    }

    public void setDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setCastPeople(String mCastPeople) {
        this.mCastPeople = mCastPeople;
    }

    public String getCastPeople() {
        return mCastPeople;
    }

    public void setGenre(String mGenre) {
        this.mGenre = mGenre;
    }

    public String getGenre() {
        return mGenre;
    }

    public void setHeadendId(String mHeadendId) {
        this.mHeadendId = mHeadendId;
    }

    public String getHeadendId() {
        return mHeadendId;
    }

    public void setSourceId(String mSourceId) {
        this.mSourceId = mSourceId;
    }

    public String getSourceId() {
        return mSourceId;
    }

    public void setChannelDeviceType(String channelDeviceType) {
        this.mChannelDeviceType = channelDeviceType;
    }

    public String getChannelDeviceType() {
        return mChannelDeviceType;
    }

    @Override
    public String getThumbnailUrl() {
        return this.getProductImageUrl();
    }

    @Override
    public String getMainInformation() {
        return this.getProductTitle();
    }

    @Override
    public String getSubInformation1() {
        return this.getAirDate();
    }

    @Override
    public String getSubInformation2() {
        // Duration goes in the second sub slot, so a caller showing sub1 and sub2 gets air date
        // then duration.
        return this.getDuration();
    }

    @Override
    public String getSubInformation3() {
        // The cast string fills the third sub slot as one unsplit value.
        return this.getCastPeople();
    }

    public String getClickLog() {
        return mClickLog;
    }

    public void setClickLog(String mClickLog) {
        this.mClickLog = mClickLog;
    }
}
