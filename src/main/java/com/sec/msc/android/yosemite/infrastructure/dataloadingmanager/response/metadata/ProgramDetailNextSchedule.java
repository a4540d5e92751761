/*
 * Holds one further airing of a program: start and end times as strings, the same times as
 * Calendar objects, and a live availability flag. The strings and the calendars are set separately
 * and never converted into each other here, so a caller must set both to keep them matching.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.Calendar;

public class ProgramDetailNextSchedule {
	private String mStartTime;
	private String mEndTime;
	private Calendar mStartCalendar;
	private Calendar mEndCalendar;
	private String mLiveAvailabilityFlag;
	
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
	public Calendar getStartCalendar() {
		return mStartCalendar;
	}
	public void setStartCalendar(Calendar mStartCalendar) {
		this.mStartCalendar = mStartCalendar;
	}
	public Calendar getEndCalendar() {
		return mEndCalendar;
	}
	public void setEndCalendar(Calendar mEndCalendar) {
		this.mEndCalendar = mEndCalendar;
	}
	public void setLiveAvailabilityFlag(String liveAvailabilityFlag){
		mLiveAvailabilityFlag = liveAvailabilityFlag;
	}
	public String getLiveAvailabilityFlag(){
		return mLiveAvailabilityFlag;
	}

}
