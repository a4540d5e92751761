/*
 * Represents one scheduled program on a channel. It holds the program's id, title, image URL and
 * HD and SD availability flags. Times are kept in two independent forms: Calendar objects and raw
 * Strings. Setting one form never updates the other, so whoever fills this entry must set both if
 * callers read both.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.Calendar;

public class EPGChannelSchedule extends YosemiteEntity {

    /**
     * Calendar bounds of the airing; stored by reference, so a caller that later mutates the
     * Calendar it passed in changes this schedule too.
     */
    private Calendar mStartCaneldar;
    private Calendar mEndCalendar;
    
    /**
     * String forms of the same bounds, stored verbatim with no parsing or sync with the Calendar
     * fields.
     */
    private String mStartTime;
    private String mEndTime;
    private String mProgramId;
    private String mProgramTitle;
    private String mProgramImageUrl;
    private String mHdResolutionAvailabilityFlag;
    private String mSdResolutionAvailabilityFlag;
    
    public void setStartTime(String startTime){
        mStartTime = startTime;
    }

    public String getStartTime (){
        return mStartTime;
    }
    
    public void setEndTime(String endTime){
        mEndTime = endTime;
    }

    public String getEndTime (){
        return mEndTime;
    }
    

    /**
     * Pairs with setStartCaneldar; both use this spelling and return or store the same reference.
     */
    public Calendar getStartCaneldar() {
        return mStartCaneldar;
    }

    public void setStartCaneldar(Calendar startCaneldar) {
        mStartCaneldar = startCaneldar;
    }

    public Calendar getEndCalendar() {
        return mEndCalendar;
    }
    public void setEndCalendar(Calendar endCalendar) {
        mEndCalendar = endCalendar;
    }

    public void setProgramId(String programId){
        mProgramId = programId;
    }
    
    public String getProgramId(){
        return mProgramId;
    }
    
    public void setProgramTitle(String programTitle){
        mProgramTitle = programTitle;
    }
    
    public String getProgramTitle(){
        return mProgramTitle;
    }
    
    public void setProgramImageUrl(String programImageUrl){
        mProgramImageUrl = programImageUrl;
    }
    
    public String getProgramImageUrl(){
        return mProgramImageUrl;
    }
    
    /**
     * Resolution availability flags are raw Strings; nothing here maps them to booleans or checks
     * that HD and SD agree.
     */
    public void setHdResolutionAvailabilityFlag(String hdResolutionAvailabilityFlag){
        mHdResolutionAvailabilityFlag = hdResolutionAvailabilityFlag;
    }
    
    public String getHdResolutionAvailabilityFlag(){
        return mHdResolutionAvailabilityFlag;
    }
    
    public void setSdResolutionAvailabilityFlag(String sdResolutionAvailabilityFlag){
        mSdResolutionAvailabilityFlag = sdResolutionAvailabilityFlag;
    }
    
    public String getSdResolutionAvailabilityFlag(){
        return mSdResolutionAvailabilityFlag;
    }
}
