/*
 * Declares native calls that list, add, change and delete schedules, read conflicting schedules,
 * and play or delete recorded items. Each call returns a boolean status and takes an ICIvyError
 * for failure details. Caller-owned Vectors carry lists in and out. The only method with a Java
 * body is a GetList overload that supplies a call type on the caller's behalf.
 */
package com.sec.android.jni.met.ivy;

import java.util.Vector;

public class ICScheduleList
{
	public native boolean GetList(Vector<IvyProperty> getProperties, Vector<IvySchedule> outElements, ICIvyError err, ICCallType calltype);
	public native boolean ChangeSchedule(IvySchedule pEditSchedule, ScheduleParams aEditScheduleParams, ICIvyError err, ICCallType calltype);
	public native boolean AddSchedule(ScheduleParams aNewScheduleParams, ICIvyError err, ICCallType calltype);	
	public native boolean AddScheduleWithProgram(IvyProgram program, ScheduleParams aNewScheduleParams, ICIvyError err, ICCallType calltype);
	public native boolean DeleteSchedule(Vector<IvySchedule> aScheduleList, ICIvyError err, ICCallType calltype);
	/**
	 * Unlike the other operations here, this call takes no ICCallType argument.
	 */
	public native boolean GetConflictScheduleList(Vector<IvySchedule> aConflictedScheduleList, ICIvyError err);
	public native boolean PlayRecordedItemAtTV(IvySchedule schedule, ICIvyError err, ICCallType calltype);
	public native boolean DeleteRecordedItem(Vector<IvySchedule> aScheduleList, ICIvyError err, ICCallType calltype);
	
	/**
	 * Builds a new SYNC ICCallType on each call and delegates to the four-argument native GetList,
	 * so callers that always want synchronous behaviour need not build one.
	 */
	public boolean GetList(Vector<IvyProperty> getProperties, Vector<IvySchedule> outElements, ICIvyError err)
    {
        ICCallType calltype = new ICCallType(ICCallType.ECallType.SYNC);
        return GetList(getProperties, outElements, err, calltype);
    }
}
