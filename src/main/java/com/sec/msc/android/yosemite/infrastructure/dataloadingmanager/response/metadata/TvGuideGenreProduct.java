/*
 * Holds one TV guide entry that combines a genre, a channel and a program airing on that channel,
 * as plain mutable fields written through setters and read back through getters. No method
 * validates, converts or links values. Every String and Calendar field starts as null, and
 * isFavoriteChannel starts as false, until a setter runs. Start and end times are kept in two
 * forms, as Strings and as Calendars, and each form is set on its own, so a caller that changes
 * one must also set the other to keep them matching.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.Calendar;

public class TvGuideGenreProduct {

    private String mGenreId;

    private String mGenreName;

    private String mGenreImageUrl;

    private String mHeadendId;

    private String mSourceId;

    private String mChannelDeviceType;

    private String mChannelNumber;

    private String mProgramImageUrl;

    private String mProgramId;

    private String mProgramTitle;

    private String mStartTime;

    private String mEndTime;

    /**
     * Set only by setStartCalendar; nothing here parses mStartTime into it, so it stays null if a
     * caller sets just the String form.
     */
    private Calendar mStartCalendar;

    private Calendar mEndCalendar;

    private String mChannelName;

    /**
     * A String flag kept apart from the boolean isFavoriteChannel; setting one never changes the
     * other.
     */
    private String mFavoriteFlag;

    private String mChannelLogoImageUrl;

    /**
     * Defaults to false, so an entry reads as not favorite until setFavoriteChannel(true) is
     * called, whatever mFavoriteFlag holds.
     */
    private boolean isFavoriteChannel = false;

    private String mHdResolutionAvailabilityFlag;

    private String mSdResolutionAvailabilityFlag;

    private String mChannelKey;

    public void setGenreId(String genreId) {
        this.mGenreId = genreId;
    }

    public String getGenreId() {
        return this.mGenreId;
    }

    public void setGenreName(String genreName) {
        this.mGenreName = genreName;
    }

    public String getGenreName() {
        return this.mGenreName;
    }

    public void setGenreImageUrl(String genreImageUrl) {
        this.mGenreImageUrl = genreImageUrl;
    }

    public String getGenreImageUrl() {
        return this.mGenreImageUrl;
    }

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
     * The productImageUrl argument is stored in mProgramImageUrl and comes back from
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

    public Calendar getStartCalendar() {
        return this.mStartCalendar;
    }

    /**
     * Stores the given Calendar reference itself, so later changes a caller makes to that object
     * show through getStartCalendar.
     */
    public void setStartCalendar(Calendar startCalendar) {
        this.mStartCalendar = startCalendar;
    }

    public Calendar getEndCalendar() {
        return this.mEndCalendar;
    }

    /**
     * Like setStartCalendar, keeps the caller's object; nothing checks that the end falls after
     * the start.
     */
    public void setEndCalendar(Calendar endCalendar) {
        this.mEndCalendar = endCalendar;
    }

    public void setChannelName(String channelName) {
        this.mChannelName = channelName;
    }

    public String getChannelName() {
        return this.mChannelName;
    }

    public void setFavoriteFlag(String favoriteFlag) {
        this.mFavoriteFlag = favoriteFlag;
    }

    public String getFavoriteFlag() {
        return this.mFavoriteFlag;
    }

    public void setChannelLogoImageUrl(String channelLogoImageUrl) {
        this.mChannelLogoImageUrl = channelLogoImageUrl;
    }

    public String getChannelLogoImageUrl() {
        return this.mChannelLogoImageUrl;
    }

    /**
     * Reads the boolean field only, never mFavoriteFlag.
     */
    public boolean isFavoriteChannel() {
        return isFavoriteChannel;
    }

    public void setFavoriteChannel(boolean isFavoriteChannel) {
        this.isFavoriteChannel = isFavoriteChannel;
    }

    public void setHdResolutionAvailabilityFlag(String hdResolutionAvailabilityFlag) {
        this.mHdResolutionAvailabilityFlag = hdResolutionAvailabilityFlag;
    }

    public String getHdResolutionAvailabilityFlag() {
        return this.mHdResolutionAvailabilityFlag;
    }

    public void setSdResolutionAvailabilityFlag(String sdResolutionAvailabilityFlag) {
        this.mSdResolutionAvailabilityFlag = sdResolutionAvailabilityFlag;
    }

    public String getSdResolutionAvailabilityFlag() {
        return this.mSdResolutionAvailabilityFlag;
    }

    /**
     * Stores the value as given, with no check, so null is accepted.
     */
    public void setChannelKey(String ChannelKey) {
        this.mChannelKey = ChannelKey;
    }

    public String getChannelKey() {
        return this.mChannelKey;
    }
}
