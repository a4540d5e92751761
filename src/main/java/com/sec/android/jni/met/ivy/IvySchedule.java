/*
 * Holds one schedule: ID, channel, record and repeat types, a manual-cycle vector, descriptive
 * strings and an overlap flag. The int setters and the full constructor convert native codes
 * through the ICSchedule enums' getEnum, while the enum overloads store the value as given. The
 * default constructor sets the types to TIMER_VIEWING and ONCE, the vector to a new empty one and
 * most strings to empty, but leaves ID, channel, device and fail reason null.
 */
package com.sec.android.jni.met.ivy;

import java.util.Vector;

/**
 * A schedule entry with accessors to get/set the attributes of the schedule
 */
public class IvySchedule extends ICElement{
	String schID_;
	
	IvyChannel channel_;
	ICSchedule.RecordType schRecordType_;
	String schSeriesID_;
	ICSchedule.RepeatType schRepeatType_;
	 // Shares the same vector object with the caller, values are not copied
	 Vector<ICSchedule.ManualCycle> schManualCycle_;
	 String schDevice_;
	 String schFailReason_;
	 String schStartTime_;
	 String schEndTime_;
	 String schProgTitle_;
	 String schDetailInfo_;
	 String schLength_;
	 String schSize_;
	 boolean schOverlapped_;
	
	public IvySchedule() { 
		schID_=null;
		channel_ = null;
		// These defaults keep GetRecordTypeValue and GetRepeatTypeValue from throwing on a fresh
		// schedule.
		schRecordType_=ICSchedule.RecordType.TIMER_VIEWING;
		schSeriesID_ = "";
		schRepeatType_=ICSchedule.RepeatType.ONCE;
		schManualCycle_ = new Vector<ICSchedule.ManualCycle>();
		schDevice_ = null;
		schFailReason_ = null;
		schStartTime_ = "";
		schEndTime_ = "";
		schProgTitle_ = "";
		schDetailInfo_ = "";
		schLength_ = "";
		schSize_ = "";
		schOverlapped_= false;
	
	}
	
	/**
	 * Takes the record and repeat types as native ints and converts them. Every other argument,
	 * including null, is stored as passed, so GetScheduleID and the string getters return whatever
	 * the caller supplied.
	 */
	public IvySchedule(String schID, IvyChannel channel, int schRecordType, String schSeriesID, int schRepeatType,
		Vector<ICSchedule.ManualCycle> schManualCycle, String schDevice, String schFailReason, String schStartTime, String schEndTime,
		String schProgTitle, String schDetailInfo, String schLength, String schSize, boolean schOverlapped) { 

	 	schID_=schID;
	 	channel_ = channel;
	 	schRecordType_=ICSchedule.RecordType.getEnum(schRecordType); 
		schSeriesID_ = schSeriesID;
	 	schRepeatType_=ICSchedule.RepeatType.getEnum(schRepeatType); 
		schManualCycle_ = schManualCycle;
		schDevice_ = schDevice;
		schFailReason_ = schFailReason;
		schStartTime_ = schStartTime;
		schEndTime_ = schEndTime;
		schProgTitle_ = schProgTitle;
		schDetailInfo_ = schDetailInfo;
		schLength_ = schLength;
		schSize_ = schSize;
		schOverlapped_= schOverlapped;
	}
	
	
	/**
	 * Converts the int and appends it to whichever vector schManualCycle_ currently refers to, so
	 * after the full constructor or SetManualCycle the caller's own vector grows too; a null
	 * vector makes this throw NullPointerException.
	 */
	public void AddManualCycle(int nManual)
	{
		schManualCycle_.add(ICSchedule.ManualCycle.getEnum(nManual));
	}
	
	public String GetScheduleID()
	{
		return schID_;
	}
	public IvyChannel GetChannel()
	{
		return channel_;
	}
	/**
	 * Throws NullPointerException if the record type was set to null through the enum overload of
	 * SetRecordType.
	 */
	public int GetRecordTypeValue()
	{
		return schRecordType_.value();
	}
	public ICSchedule.RecordType GetRecordType()
	{
		return schRecordType_;
	}
	public int GetRepeatTypeValue()
	{
		return schRepeatType_.value();
	}
	public ICSchedule.RepeatType GetRepeatType()
	{
		return schRepeatType_;
	}
	/**
	 * Returns the stored vector itself, not a copy.
	 */
	public Vector<ICSchedule.ManualCycle> GetManualCycle()
	{
		return schManualCycle_;
	}
	public String GetScheduleDevice()
	{
		return schDevice_;
	}
	public String GetScheduleFailReason()
	{
		return schFailReason_;
	}

	public String GetScheduleStartTime() 
	{
		return schStartTime_;
	}
	public String GetScheduleEndTime()
	{
		return schEndTime_;
	}
	public String GetScheduleProgTitle()
	{
		return schProgTitle_;
	}
	public String GetScheduleDetailInfo()
	{
		return schDetailInfo_;
	}
	public String GetSeriesID()
	{
		return schSeriesID_;
	}
	public String GetLength()
	{
		return schLength_;
	}
	public String GetSize()
	{
		return schSize_;
	}
	public boolean GetOverlappedStatus()
	{
		return schOverlapped_;
	}
	public void SetScheduleID(String schID)
	{
		this.schID_= schID;
	}
	public void SetChannel(IvyChannel channel)
	{
		this.channel_ = channel;
	}
	public void SetRecordType(int schRecordType)
	{
		this.schRecordType_=ICSchedule.RecordType.getEnum(schRecordType); 
	}
	
	/**
	 * Stores the enum as given with no conversion; null is accepted here and only fails later in
	 * GetRecordTypeValue.
	 */
	public void SetRecordType(ICSchedule.RecordType type){
		schRecordType_ = type;
	}
	
	public void SetRepeatType(int schRepeatType)
	{
		this.schRepeatType_=ICSchedule.RepeatType.getEnum(schRepeatType); 
	}
	
	/**
	 * Like the record-type overload, this stores null unchecked, and GetRepeatTypeValue would then
	 * dereference it.
	 */
	public void SetRepeatType(ICSchedule.RepeatType type){
		schRepeatType_=type;
	}
	public void SetManualCycle(Vector<ICSchedule.ManualCycle> schManualCycle)
	{
		this.schManualCycle_ = schManualCycle;
	}
	public void SetScheduleDevice(String schDevice)
	{
		this.schDevice_= schDevice;
	}
	public void SetScheduleFailReason(String schFailReason)
	{
		this.schFailReason_= schFailReason;
	}
	public void SetScheduleStartTime(String schStartTime)
	{
		this.schStartTime_= schStartTime;
	}
	public void SetScheduleEndTime(String schEndTime)
	{
		this.schEndTime_ = schEndTime;
	}
	public void SetScheduleProgTitle(String schProgTitle)
	{
		this.schProgTitle_= schProgTitle;
	}
	public void SetScheduleDetailInfo(String  schDetailInfo)
	{
		this.schDetailInfo_= schDetailInfo;
	}
	public void SetSeriesID(String schSeriesID)
	{
		this.schSeriesID_= schSeriesID;
	}
	public void SetLength(String schLength)
	{
		this.schLength_ = schLength;
	}
	public void SetSize(String schSize)
	{
		this.schSize_= schSize;
	}
	public void SetOverlappedStatus(boolean  schOverlapped)
	{
		this.schOverlapped_= schOverlapped;
	}
}
