/*
 * Fixed-size ring buffer of 50 BigDataObject logs. putLog writes at sIndex and getLog reads at
 * rIndex, both wrapping to 0, while nLogs counts the held logs. Put and get synchronize on the
 * instance; the urgency flag is only stored for callers.
 */
package com.sec.msc.android.yosemite.client.manager.bigdata;

public class LogQueueManager {
	
	private final int qSize = 50;
	private int sIndex, rIndex;
	private int nLogs;
	private BigDataObject [] queue;
	private boolean isUrgentQueue;
	
	public LogQueueManager(boolean isUrgent) {
		
		queue = new BigDataObject [qSize];
		this.sIndex = 0;
		this.rIndex = 0;
		this.nLogs = 0;
		
		this.isUrgentQueue = isUrgent;
	}
	
	public void onDestroy() {
		
		queue = null;
	}
	
	public synchronized void putLog(BigDataObject log) {
		
		queue[sIndex++] = log;
		
		// when full, the oldest log is overwritten
		if (qSize == nLogs) {
			// When full, sIndex equals rIndex before the write, so advancing rIndex drops the
			// overwritten log. After 50 puts both are 0; a 51st put writes slot 0 and moves both
			// to 1, making slot 1 the oldest.
			rIndex++;
		} else {
			nLogs++;
		}
		
		if (sIndex >= qSize) {
			sIndex = 0;
		}
		if (rIndex >= qSize) {
			rIndex = 0;
		}
	}
	
	public synchronized BigDataObject getLog() {
		
		BigDataObject object = null;
		
		// An empty queue yields null. The read slot is nulled, so the queue keeps no reference to
		// returned logs.
		if (0 != nLogs) {
			object = queue[rIndex];
			queue[rIndex++] = null;
			
			if (rIndex >= qSize) {
				rIndex = 0;
			}
			
			nLogs--;
		}
		
		return object;
	}
	
	public int getCurrNumOfLogs() {
		
		return nLogs;
	}

	public boolean isQueueEmpty() {
		
		return nLogs == 0 ? true : false;
	}
	
	public boolean isUrgentQueue() {
		return isUrgentQueue;
	}
}
