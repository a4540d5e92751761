/*
 * An immutable value: the four fields are set once in the constructor and only read through
 * getters. No check relates the two times, so the constructor stores whatever it is given.
 */
package com.sec.msc.android.yosemite.infrastructure.calendar;

/**
 * One calendar event as CalendarManager adds, finds and removes it: title, description and the
 * start and end as epoch millis.
 */
public class CalendarInfo {

    private String mTitle;
    private String mDescription;
    private long mStartTime;
    private long mEndTime;

    public CalendarInfo(String title, String description, long startTime, long endTime) {
        mTitle = title;
        mDescription = description;
        mStartTime = startTime;
        mEndTime = endTime;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmDescription() {
        return mDescription;
    }

    public long getmStartTime() {
        return mStartTime;
    }

    public long getmEndTime() {
        return mEndTime;
    }
}
