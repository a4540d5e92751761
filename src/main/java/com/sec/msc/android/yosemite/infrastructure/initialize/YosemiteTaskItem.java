/*
 * Holds a task's id, name and status as Strings and its result as an INITTASKRESULT value, all
 * null until set.
 */
package com.sec.msc.android.yosemite.infrastructure.initialize;

/**
 * Common state of the start-up tasks: id, name, status and result.
 */
public class YosemiteTaskItem {
	private String mTaskID = null;
	private String mTaskName = null;
	private String mTaskStatus = null;
	private INITTASKRESULT mTaskResult = null;

	public String getTaskID() {
		return mTaskID;
	}

	public void setTaskID(String taskID) {
		mTaskID = taskID;
	}

	public String getTaskName() {
		return mTaskName;
	}

	public void setTaskName(String taskName) {
		mTaskName = taskName;
	}

	public String getTaskStatus() {
		return mTaskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		mTaskStatus = taskStatus;
	}

	/**
	 * Despite the is prefix, this returns the stored INITTASKRESULT rather than a boolean, and it
	 * may be null.
	 */
	public INITTASKRESULT isTaskResult() {
		return mTaskResult;
	}

	public void setTaskResult(INITTASKRESULT taskResult) {
		mTaskResult = taskResult;
	}
}
