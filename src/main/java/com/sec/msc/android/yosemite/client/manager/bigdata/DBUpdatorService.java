/*
 * Buffers counter records in memory and writes them to a database table through CounterTable, as a
 * started service driven by intents. ADD_LOG intents merge one record into the cache on a worker
 * thread. ADD_LOG_ARRAY replaces the whole cache. END flushes the cache, converts it to
 * BigDataObject records, logs each one and stops the service. A Timer task flushes every 30
 * seconds while records keep arriving and cancels itself once a minute passes with no new record;
 * the cache, its accessors and every flush synchronize on the service instance.
 */
package com.sec.msc.android.yosemite.client.manager.bigdata;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.sec.msc.android.common.log.SLog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DBUpdatorService extends Service {

	CounterTable table;
    Timer timer;
    TimerTask task;
    private long updateTime;
	/**
	 * The shared cache, created lazily by getCacheList so that getter never returns null;
	 * setCacheList installs whatever list it is given.
	 */
	private ArrayList<CounterTableObject> cacheList;
    /**
     * Set while an ADD_LOG worker merges a record, so a tick that finds the list empty during a
     * merge still flushes.
     */
    private boolean isCacheListBsy;
    
	public synchronized ArrayList<CounterTableObject> getCacheList () {
		if( cacheList == null) {
			cacheList = new ArrayList<CounterTableObject>();
		}
		return cacheList;
	}

	public synchronized void setCacheList(ArrayList<CounterTableObject> cacheList) {
		this.cacheList = cacheList;
	}
    
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service is only started, never bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		// Starting the idle clock at creation gives the first task its one-minute window before
		// any record arrives.
		updateTime = System.currentTimeMillis();
		setTimerTask();
	}

	public void setTimerTask() {
		// The null check lets every ADD_LOG call this; a new task and Timer are made only after
		// the previous task cancelled itself and cleared the field.
		if(task == null){
			task = new TimerTask() {

				@Override
				public void run() {
					table = new CounterTable(getApplicationContext());
					if (!getCacheList().isEmpty() || isCacheListBsy) {
						// keep flushing while logs keep arriving; stop after a minute of inactivity
						if ((System.currentTimeMillis() - updateTime) < 60000L) {
							// Flushing under the service lock keeps ADD_LOG merges from changing
							// the list during the insert.
							synchronized (DBUpdatorService.this) {
								table.insertToDB(getCacheList());
							}
						} else {
							// With the last record at 0 s, the tick at 30 s flushes (30000 <
							// 60000), while the tick at 60 s sees 60000 and cancels; clearing task
							// lets the next ADD_LOG schedule a fresh one.
							task.cancel();
							task = null;
						}
					}
				}
			};

			timer = new Timer();
			// First run 30 seconds after scheduling, then every 30 seconds.
			timer.schedule(task, 30*1000, 30*1000);
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		if(intent != null) {
			String action = intent.getStringExtra(BigDataConstants.SERVICE_ACTION);
			if (action!= null && action.equals(BigDataConstants.SERVICE_ADD_LOG)) {
				final CounterTableObject obj = intent.getParcelableExtra("bigobj");

				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						
						setTimerTask();
						isCacheListBsy = true;
						synchronized (DBUpdatorService.this) {
						ArrayList<CounterTableObject> list = getCacheList();

						updateTime = System.currentTimeMillis();

						// An entry equal to the incoming record absorbs it: its count goes up by
						// one, the residence time is added and the log time becomes the newer
						// record's. Otherwise the record is appended.
						if (list.contains(obj)) {
							int index = list.indexOf(obj);
							CounterTableObject listobj = list.get(index);
							listobj.incrementCountNumber();
							listobj.addResidenceTime(obj.getResidencetime());
							listobj.setTimeoflog(obj.getTimeoflog());
							list.set(index, listobj);
						} else {
							list.add(obj);
						}
						}
						isCacheListBsy = false;
					}
				});
				thread.start();
			} else if (action != null && action.equals(BigDataConstants.SERVICE_ADD_LOG_ARRAY)) {
				ArrayList<CounterTableObject> objectRcvd = intent.getParcelableArrayListExtra("bigobj");
				// Replaces the cache outright rather than merging, so records already cached are
				// dropped.
				this.setCacheList(objectRcvd);
			} else if(action != null && action.equals(BigDataConstants.SERVICE_END)){
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						// Cancelling first stops further periodic flushes before the final one.
						timer.cancel();
						table = new CounterTable(getApplicationContext());
						ArrayList<BigDataObject> bigdatalist;
						synchronized (DBUpdatorService.this) {
							table.insertToDB(getCacheList());
							// Converting under the same lock as the insert means the logged
							// records are the same list that was just written.
							bigdatalist = BigDataEventManager.getInstance().changeDbObjectToSPPObject(getCacheList());
						}
								
						for( BigDataObject bigDataObject : bigdatalist) {
							String svcCode = bigDataObject.getSvccode();
							String dTypeCode = bigDataObject.getDevice_type_code();
							long timeStamp = bigDataObject.getTimestamp();
							String appVersion = bigDataObject.getApp_version();
							String activity = bigDataObject.getActivity();
							String platformId = bigDataObject.getPlatform_id();
							String modelId = bigDataObject.getModel_id();
							String deviceId = bigDataObject.getDevice_id();
							String userId = bigDataObject.getUser_id();
							String body = bigDataObject.getBody();
							// One pipe-separated line per record under the tag "Bigdata".
							SLog.i("Bigdata", svcCode +"|"+ dTypeCode +"|"+ timeStamp  +"|"+ appVersion +"|"+ activity +"|"+
										platformId +"|"+ modelId +"|"+ deviceId +"|"+ userId  +"|"+ body);
						}
						// The service stops only after the final flush and logging have finished.
						stopSelf();
					}
				});
				thread.start();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
