/*
 * Bundles the inputs of one recording schedule: channel, start and end time strings, repeat and
 * record types, manual repeat cycles and a series ID. A caller builds it either from int codes,
 * which go through the ICSchedule enums' getEnum, or from enum values directly, then can change
 * any field through its setter. The int getters read back through the enums' value(), so they need
 * the matching enum field to be set.
 */
package com.sec.android.jni.met.ivy;

import java.util.Vector;

public class ScheduleParams
{
    IvyChannel channel;
    String startTime = "";
    String endTime = "";
    ICSchedule.RepeatType repeatType;
    ICSchedule.RecordType recordType;
    Vector<ICSchedule.ManualCycle> manualRepeat;
    /**
     * Neither constructor sets this, so it is null until SetSeriesID is called.
     */
    String seriesID;

    /**
     * Routes the two int codes through the same setters used after construction, so both paths map
     * codes the same way.
     */
    public ScheduleParams(IvyChannel inChannel , String inStartTIme , String inEndTime , 
                          int inRepeatType , int inRecordType , Vector<ICSchedule.ManualCycle> inManualRepeat)
    {
        channel = inChannel;
        startTime = inStartTIme;
        endTime = inEndTime;
        SetRepeatTypeValue(inRepeatType);
        SetRecordType(inRecordType);
        // Keeps the caller's Vector reference, so later changes to that Vector show up here.
        manualRepeat = inManualRepeat;
    }

    public ScheduleParams(IvyChannel inChannel , String inStartTIme , String inEndTime , 
                          ICSchedule.RepeatType inRepeatType , ICSchedule.RecordType inRecordType , Vector<ICSchedule.ManualCycle> inManualRepeat)
    {
        channel = inChannel;
        startTime = inStartTIme;
        endTime = inEndTime;
        repeatType = inRepeatType;
        recordType = inRecordType;
        manualRepeat = inManualRepeat;
    }

    public void SetChannel(IvyChannel inChannel)
    {
        channel = inChannel;
    }

    public IvyChannel GetChannel()
    {
        return channel;
    }

    public void SetStartTime(String inStartTime)
    {
        startTime = inStartTime;
    }

    public String GetStartTime()
    {
        return startTime;
    }

    public void SetEndTime(String inEndTime)
    {
        endTime = inEndTime;
    }

    public String GetEndTime()
    {
        return endTime;
    }

    public  void SetRepeatTypeValue(int scRepeatType)
    {
        repeatType = ICSchedule.RepeatType.getEnum(scRepeatType);
    }
	public void SetRepeatType(ICSchedule.RepeatType type){repeatType = type;}
    /**
     * Throws NullPointerException if repeatType is null, as happens when the enum constructor was
     * given a null type.
     */
    public int GetRepeatTypeValue()
    {
        return repeatType.value();
    }

    public ICSchedule.RepeatType GetRepeatType()
    {
        return repeatType;
    }

    public void SetRecordType( int schRecordType )
    {
              recordType = ICSchedule.RecordType.getEnum( schRecordType );
    }
    
	public void SetRecordType( ICSchedule.RecordType type) {	recordType = type; }    
    /**
     * Follows the same null rule as GetRepeatTypeValue, applied to recordType.
     */
    public int GetRecordTypeValue()
    {
        return recordType.value();
    }
    
    public ICSchedule.RecordType GetRecordType()
    {
        return recordType;
    }

    public String GetSeriesID(){return seriesID;}    
    public void SetSeriesID(String seriesIDParam){seriesID = seriesIDParam;}
    public Vector<ICSchedule.ManualCycle> GetManualRepeat(){return manualRepeat;}
    public void SetManualRepeat(Vector<ICSchedule.ManualCycle> inManualRepeat){manualRepeat=inManualRepeat;}
};
