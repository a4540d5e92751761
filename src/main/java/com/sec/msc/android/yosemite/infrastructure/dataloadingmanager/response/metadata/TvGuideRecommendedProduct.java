/*
 * Holds one recommended TV program with its channel, program fields, a moment type and its start
 * and end times, all as mutable fields that start null. Times are stored both as Strings and as
 * Calendars. Each pair is set separately and nothing converts one form into the other, so callers
 * must keep them consistent.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.Calendar;

public class TvGuideRecommendedProduct {
    private String mHeadendId;

    private String mSourceId;

    private String mChannelDeviceType;

    private String mChannelNumber;

    private String mProgramImageUrl;

    private String mProgramId;

    private String mProgramTitle;

    /**
     * Stored as a raw String with no check of its value; only the recommended product carries this
     * field.
     */
    private String mMomentType;

    private String mStartTime;

    private String mEndTime;

    /**
     * Filled only by setStartCalendar, independent of mStartTime.
     */
    private Calendar mStartCalendar;

    private Calendar mEndCalendar;

    private String mChannelKey;

    public void setHeadendId(String headendId) {
        this.mHeadendId = headendId;
    }

    public String getHeadendId() {
        return this.mHeadendId;
    }

    public void setSourceId(String sourceId) {
        this.mSourceId = sourceId;
    }

    public String getSourceId() {
        return this.mSourceId;
    }

    public void setChannelDeviceType(String channelDeviceType) {
        this.mChannelDeviceType = channelDeviceType;
    }

    public String getChannelDeviceType() {
        return this.mChannelDeviceType;
    }

    public void setChannelNumber(String channelNumber) {
        this.mChannelNumber = channelNumber;
    }

    public String getChannelNumber() {
        return this.mChannelNumber;
    }

    /**
     * The productImageUrl argument is stored as the program image URL returned by
     * getProgramImageUrl.
     */
    public void setProgramImageUrl(String productImageUrl) {
        this.mProgramImageUrl = productImageUrl;
    }

    public String getProgramImageUrl() {
        return this.mProgramImageUrl;
    }

    public void setProgramId(String programId) {
        this.mProgramId = programId;
    }

    public String getProgramId() {
        return this.mProgramId;
    }

    public void setProgramTitle(String programTitle) {
        this.mProgramTitle = programTitle;
    }

    public String getProgramTitle() {
        return this.mProgramTitle;
    }

    public void setMomentType(String momentType) {
        this.mMomentType = momentType;
    }

    public String getMomentType() {
        return this.mMomentType;
    }

    public void setStartTime(String startTime) {
        this.mStartTime = startTime;
    }

    public String getStartTime() {
        return this.mStartTime;
    }

    public void setEndTime(String endTime) {
        this.mEndTime = endTime;
    }

    public String getEndTime() {
        return this.mEndTime;
    }

    /**
     * Keeps the caller's Calendar object itself, so changes made to it afterward show through
     * getStartCalendar.
     */
    public void setStartCalendar(Calendar startCalendar) {
        this.mStartCalendar = startCalendar;
    }

    public Calendar getStartCalendar() {
        return this.mStartCalendar;
    }

    public void setEndCalendar(Calendar endCalendar) {
        this.mEndCalendar = endCalendar;
    }

    public Calendar getEndCalendar() {
        return this.mEndCalendar;
    }

    /**
     * Stored without checks; a null key is accepted as given.
     */
    public void setChannelKey(String ChannelKey) {
        this.mChannelKey = ChannelKey;
    }

    public String getChannelKey() {
        return this.mChannelKey;
    }

}
