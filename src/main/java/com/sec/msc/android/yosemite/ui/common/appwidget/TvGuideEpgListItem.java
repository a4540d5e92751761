/*
 * Plain data holder for one program entry of a TV guide list. It carries channel details, the
 * program id, title, image url and drawable, start and end times as strings and as Calendars, a
 * play rate, a minute value, a dummy marker and a reminder-icon dim state. Most fields are public
 * and also have getters and setters. The channel key, both Calendars and the dummy marker are
 * reachable only through accessors.
 */
package com.sec.msc.android.yosemite.ui.common.appwidget;

import android.graphics.drawable.Drawable;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TvGuideEpgListItem {
    /**
     * Shared formatter for 14-digit timestamps: a four-digit year, then two digits each for month,
     * day, hour, minute and second. SimpleDateFormat keeps internal state, so using it from
     * several threads needs outside synchronization.
     */
    public static final SimpleDateFormat DateFormatStandard = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Values for mIsDummy, passed to the full constructor or to setIsDummy.
     */
    public static final int IS_DUMMY = 1;
    public static final int IS_NOT_DUMMY = 0;

    public Drawable mProgramImageDrawable;
    public String mProgramImageUrl;
    public String mProgramId;
    public String mHeadendId;
    private String mChannelKey;
    public String mSourceId;
    public String mProgramTitle;
    public String mChannelDeviceType;
    public String mChannelNumber;
    /**
     * Kept as raw strings, separate from the Calendars below; nothing in this class keeps the two
     * in step.
     */
    public String mStartTime;
    public String mEndTime;
    public String mStartEndTime;
    /**
     * Neither constructor sets the Calendars; they stay null until setStartCalendar or
     * setEndCalendar is called.
     */
    private Calendar mEndCalendar;
    private Calendar mStartCalendar;
    public int mPlayRate;
    public long mInMin;
    private int mIsDummy;
    public boolean mReminderIconDim;


    /**
     * Stores every argument as given, with no parsing, so mStartTime and mEndTime are not turned
     * into Calendars here; the reminder icon starts undimmed.
     */
    public TvGuideEpgListItem(String headenId, String sourceid, String channeldevicetype, String channelnumber, String i_programImageUrl,
                              String programId, String programTitle, String startime, String endtime, String startendTime, int playrate, long min,
                              int isDummy, String channelKey) {
        mHeadendId = headenId;
        mSourceId = sourceid;
        mChannelDeviceType = channeldevicetype;
        mChannelNumber = channelnumber;
        mProgramImageUrl = i_programImageUrl;
        mProgramId = programId;
        mProgramTitle = programTitle;
        mStartTime = startime;
        mEndTime = endtime;
        mStartEndTime = startendTime;
        mPlayRate = playrate;
        mInMin = min;
        mIsDummy = isDummy;
        mReminderIconDim = false;
        mChannelKey = channelKey;
    }

    /**
     * Stores only the title, program id and image url. Every other field keeps its Java default:
     * strings, Calendars and the drawable are null, numbers are 0, and mIsDummy therefore equals
     * IS_NOT_DUMMY.
     */
    public TvGuideEpgListItem(String startDateStr, String programProgramTitle, String startEntTime, String programId, String programImageUrl) {
        mProgramTitle = programProgramTitle;
        mProgramId = programId;
        mProgramImageUrl = programImageUrl;
        mReminderIconDim = false;
    }

    public void setHeadendId(String headendid) {
        mHeadendId = headendid;
    }

    public String getHeadendId() {
        return mHeadendId;
    }

    public void setSourceId(String sourceid) {
        mSourceId = sourceid;
    }

    public String getSourceId() {
        return mSourceId;
    }

    public void setChannelDeviceType(String channelDeviceType) {
        mChannelDeviceType = channelDeviceType;
    }

    public String getChannelDeviceType() {
        return mChannelDeviceType;
    }

    public void setChannelNumber(String channelNumber) {
        mChannelNumber = channelNumber;
    }

    public String getChannelNumber() {
        return mChannelNumber;
    }

    public void setProgramImageUrl(String programImageUrl) {
        mProgramImageUrl = programImageUrl;
    }

    public String getProgramImageUrl() {
        return mProgramImageUrl;
    }

    public void setProgramImageDrawable(Drawable programImageDrawable) {
        mProgramImageDrawable = programImageDrawable;
    }

    public Drawable getProgramImageDrawable() {
        return mProgramImageDrawable;
    }

    public void setProgramId(String programId) {
        mProgramId = programId;
    }

    public String getProgramId() {
        return mProgramId;
    }

    public void setProgramTitle(String programTitle) {
        mProgramTitle = programTitle;
    }

    public String getProgramTitle() {
        return mProgramTitle;
    }

    public void setStartTime(String startTime) {
        mStartTime = startTime;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setEndTime(String endTime) {
        mEndTime = endTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public void setStartEndTime(String startEndTime) {
        mStartEndTime = startEndTime;
    }

    public String getStartEndTime() {
        return mStartEndTime;
    }

    public void setStartCalendar(Calendar startCalendar) {
        mStartCalendar = startCalendar;
    }

    public Calendar getStartCalendar() {
        return mStartCalendar;
    }

    public void setEndCalendar(Calendar endCalendar) {
        mEndCalendar = endCalendar;
    }

    public Calendar getEndCalendar() {
        return mEndCalendar;
    }

    public void setPlayRate(int playrate) {
        mPlayRate = playrate;
    }

    public int getPlayRate() {
        return mPlayRate;
    }

    public void setInMin(long min) {
        mInMin = min;
    }

    public long getInMin() {
        return mInMin;
    }

    public void setReminderIconDim(boolean isDim) {
        mReminderIconDim = isDim;
    }

    public boolean getReminderIconDim() {
        return mReminderIconDim;
    }

    /**
     * Any int is accepted; nothing limits it to IS_DUMMY or IS_NOT_DUMMY.
     */
    public void setIsDummy(int isDummy) {
        mIsDummy = isDummy;
    }

    public int getIsDummy() {
        return mIsDummy;
    }

    public String getChannelKey() {
        return mChannelKey;
    }

    public void setChannelKey(String channelKey) {
        mChannelKey = channelKey;
    }
}
