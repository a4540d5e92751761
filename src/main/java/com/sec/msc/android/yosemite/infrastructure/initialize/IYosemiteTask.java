/*
 * The contract for startup tasks: run does the work, isTaskResult reports the outcome, and
 * doUIWorkAfterRunning handles any UI for that outcome. It is given a callback that takes the
 * result.
 */
package com.sec.msc.android.yosemite.infrastructure.initialize;

public interface IYosemiteTask
{

	public void run();
	public void doUIWorkAfterRunning(ICallbackAfterUI pCallback);
	public String getTaskName();
	public String getTaskStatus();
	public String getTaskID();
	public INITTASKRESULT isTaskResult();
	
	/**
	 * A callback through which the UI step can report the task result.
	 */
	public interface ICallbackAfterUI{

		public void callBackResult(INITTASKRESULT pTaskResult);
	}
}
