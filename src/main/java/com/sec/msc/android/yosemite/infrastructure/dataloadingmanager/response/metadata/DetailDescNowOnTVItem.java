/*
 * Represents one now-on-TV airing inside the detail-description response: channel identity and
 * start and end times, all stored as raw Strings with no parsing or validation.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class DetailDescNowOnTVItem {
    private String mChannelName;
    private String mChannelNumber;
    private String mStartTime;
    private String mEndTime;
    private String mChannelKey;
    
    public void setChannelName(String channelName){
        mChannelName = channelName;
    }
    
    public String getChannelName(){
        return mChannelName;
    }
    
    public void setChannelNumber(String channelNumber){
        mChannelNumber = channelNumber;
    }
    
    /**
     * Reads the value stored by setChannelNumber; callers must use this getter name exactly as
     * spelled.
     */
    public String getChannelNmuber(){
        return mChannelNumber;
    }

    public void setStartTime(String startTime){
        mStartTime = startTime;
    }
    
    public String getStartTime(){
        return mStartTime;
    }
    
    public void setEndTime(String endTime){
        mEndTime = endTime;
    }
    
    public String getEndTime(){
        return mEndTime;
    }
    
    /**
     * The channel key is stored separately from name and number, and nothing keeps the three
     * consistent.
     */
    public void setChannelKey(String channelKey){
        mChannelKey = channelKey;
    }
    
    public String getChannelKey(){
        return mChannelKey;
    }
}
