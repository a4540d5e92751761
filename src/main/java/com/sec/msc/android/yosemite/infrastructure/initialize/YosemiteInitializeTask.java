/*
 * Runs queued IYosemiteTask objects one after another on an AsyncTask worker thread and reports
 * the outcome to a Handler. execute hands a snapshot of the queue to a fresh YosemiteTasks and
 * empties the queue. Results arrive as Messages whose what is YOSEMITE_INITIALIZE_RESULT and whose
 * obj is an INITTASKRESULT.
 */
package com.sec.msc.android.yosemite.infrastructure.initialize;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.sec.msc.android.common.log.SLog;

import java.util.ArrayList;

/**
 * To initialize all task.
 * 
 * YosemiteInitializeTask's constructor take a handler
 * add all tasks by invoking YosemiteInitializeTask.addTask
 * invoking YosemiteInitializeTask.execute to run all tasks.
 * as one task returns a result other than SUCCESS from isTaskResult, the remaining tasks would be skipped
 * and a message about the failed result is sent to the handler.
 *
 */

public class YosemiteInitializeTask {

	public static int YOSEMITE_INITIALIZE_STATUS = 0;
	public static int YOSEMITE_INITIALIZE_RESULT = 1;
	
	/**
	 * Must be non-null by the time a run finishes, since sendStatus posts to it directly.
	 */
	private Handler mHandle = null;
	
	/**
	 * Guarded by locking on the list itself. Tasks leave from index 0, so the order is first in,
	 * first out, and removeTask gives null when the list is empty.
	 */
	private ArrayList<IYosemiteTask> mTasks = new ArrayList<IYosemiteTask>();
	
	YosemiteTasks mYosemiteTask = new YosemiteTasks();
	
	public YosemiteInitializeTask(Handler hd) {
		mHandle = hd;
	}
	
	public void addTask(IYosemiteTask task) {
		if (null != mTasks) {
			synchronized (mTasks) {
				mTasks.add(task);
			}
		}
	}
	
	public IYosemiteTask removeTask(){

		if (null != mTasks) {
			synchronized (mTasks) {
				if (mTasks.size() > 0) {
					IYosemiteTask task = mTasks.remove(0);
					return task; 
				}
			}	
		}
		
		return null;
	}
	
	public void execute(){
		
		if (null != mTasks) {
			synchronized (mTasks) {
				
				@SuppressWarnings("unchecked")
				ArrayList<IYosemiteTask> task = (ArrayList<IYosemiteTask>)mTasks.clone();
				
				mTasks.clear();
				
				SLog.d("lifecycle", "string initTask");
				// A new instance is needed on each call, since an AsyncTask instance can be
				// executed only once.
				mYosemiteTask = new YosemiteTasks();
				mYosemiteTask.execute(task);
				
			}
		}
	}	
	
	
	private class YosemiteTasks extends AsyncTask<ArrayList<IYosemiteTask>, Void, IYosemiteTask> implements IYosemiteTask.ICallbackAfterUI {

		@Override
		public void callBackResult(INITTASKRESULT result) {
			sendStatus(result, YOSEMITE_INITIALIZE_RESULT);
		} 
		
		/**
		 * Each task runs synchronously on the worker thread. For tasks A, B, C where B reports a
		 * non-SUCCESS result, C never runs and B is returned; an empty list or all successes give
		 * null.
		 */
		@Override
		protected IYosemiteTask doInBackground(ArrayList<IYosemiteTask>... task) {

			IYosemiteTask currentTask = null;
			INITTASKRESULT resultInBackGround = INITTASKRESULT.SUCCESS;
			
			for (ArrayList<IYosemiteTask> array: task) {
				for (IYosemiteTask it: array) {
					currentTask = it;
					
					SLog.d("lifecycle", "starting " + currentTask.getTaskName());
					currentTask.run();
					resultInBackGround = currentTask.isTaskResult();
					SLog.d("lifecycle", "finished " + currentTask.getTaskName() + ", result:" + resultInBackGround);
					
					// stop at the first task that did not succeed
					if(INITTASKRESULT.SUCCESS != resultInBackGround)
						return currentTask;

				}
			}
						
			return null;
			
		}
		
		
		private void sendStatus(Object obj, int status){
			Message msg = Message.obtain();
			msg.what = status;
			msg.obj = obj;
			
			mHandle.sendMessage(msg);			
		}
		
		/**
		 * A failed task gets this object as its callback before the failure result is sent, so the
		 * handler may also receive whatever that task reports through callBackResult.
		 */
		@Override
		protected void onPostExecute(IYosemiteTask itemOnUIThread) {
			SLog.d("lifecycle", "onPostExecute");
			if ( null == itemOnUIThread) {
				sendStatus(INITTASKRESULT.SUCCESS, YOSEMITE_INITIALIZE_RESULT);
			} else {
				itemOnUIThread.doUIWorkAfterRunning(this);
				SLog.w("lifecycle", "failed to init task : " + itemOnUIThread.getTaskName());
				sendStatus( itemOnUIThread.isTaskResult(), YOSEMITE_INITIALIZE_RESULT);
			}
		}

	}
	

}
