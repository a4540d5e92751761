/*
 * Runs one initialization task that initializes YosemiteKeyMgr and creates the cache database
 * manager, then records SUCCESS or GENERAL_FAIL as the task result.
 */
package com.sec.msc.android.yosemite.infrastructure.initialize;

import android.content.Context;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.helper.RemoteTvServiceHelper;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.cachedb.ICacheDBManager;
import com.sec.msc.android.yosemite.infrastructure.common.nativelibloader.YosemiteKeyMgr;

public class LibraryGetter extends YosemiteTaskItem implements IYosemiteTask{

	private Context mContext;
	private static final String LOG_TAG = LibraryGetter.class.getSimpleName();
	private ICacheDBManager mCacheDBManager;
	private RemoteTvServiceHelper mServiceHelper;
	
	public LibraryGetter(Context context,String taskID,String taskName,String taskStatus)
	{
		mContext=context;
		this.setTaskID(taskID);
		this.setTaskName(taskName);
		this.setTaskStatus(taskStatus);
	}
	
	@Override
	public void run() {
		try{
			// Waits 100 ms first; an InterruptedException here is caught below and reported as a
			// failure.
			Thread.sleep(100);			
			YosemiteKeyMgr.initialize();
			this.mCacheDBManager = ManagerFactory.createCacheDBManager(); 
			// Reached only if both key initialization and manager creation returned without
			// throwing.
			this.setTaskResult(INITTASKRESULT.SUCCESS);
		}
		catch(Exception ex)
		{
			this.setTaskResult(INITTASKRESULT.GENERAL_FAIL);
			SLog.e(LOG_TAG, "Failed to initialize");
		}
	}

	/**
	 * Empty, so the given callback is never invoked.
	 */
	@Override
	public void doUIWorkAfterRunning(ICallbackAfterUI pCallback) {
	}

}
