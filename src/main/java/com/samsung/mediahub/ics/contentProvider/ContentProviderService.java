/*
 * Bound service that queues message requests and image requests, runs each on a worker object and
 * reports results as broadcasts. Binder calls add messages to mMessageQueue. A single drain thread
 * takes them in order and starts a ContentProviderThread if the network is up, or broadcasts a
 * network error if it is not. Workers report back through mHandlerWorkFinish, and image jobs
 * through mHandlerRequestImageNotification; both turn results into broadcasts. Request ids come
 * from one static counter shared by messages and images.
 */
package com.samsung.mediahub.ics.contentProvider;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.samsung.mediahub.ics.common.Utils;
import com.sec.msc.android.common.cache.ImageFileCacheProcessor;
import com.sec.msc.android.common.http.HttpClientPoolManager;
import com.sec.msc.android.common.util.WebImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ContentProviderService extends Service {
	public static final String TAG = "MediaHubCP";

	@Override
	public void onCreate() {
		super.onCreate();
		Utils.printAppInfo(this);
		HttpClientPoolManager.getInstance().initialize();
		// The image file cache lives in the service's cache directory.
		ImageFileCacheProcessor.getInstance().initialize(getCacheDir());
		WebImage.getInstance().initialize();
	}

	@Override
	public void onDestroy() {
		// Resets the helper's static state so clients must bind again.
		if(ContentProviderHelper.IsReady())
		{
			ContentProviderHelper.init();
		}
		if(mRequestId != null)
		{
			mRequestId.set(0);
		}
		if(mMessageQueue != null)
		{
			synchronized (this) {
				mMessageQueue.clear();
			}
		}
		HttpClientPoolManager.getInstance().shutdown();
		ImageFileCacheProcessor.getInstance().shutDown();
		WebImage.getInstance().shutDown();
		mImageThread.clear();
		mWorkThread.clear();
		// getRequestId recreates the counter lazily, so ids restart at 1 after the service is
		// destroyed.
		mRequestId = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}
	
	public boolean isConnectedNetwork(){
		return Utils.isNetworkAvailableForBrowsering(this);
	}

	/**
	 * Ids start at 1 and grow by one per call, for messages and images alike; for example, after
	 * ids 1 and 2 the next call returns 3.
	 */
	private long getRequestId() {
		if(mRequestId == null)
		{
			mRequestId = new AtomicLong(0);
		}
		return mRequestId.incrementAndGet();
	}

	/**
	 * Synchronized with the drain thread's take so the queue is never read and written at the same
	 * time.
	 */
	private synchronized long putMessage(int messageId, Bundle data) {
		long requestId = getRequestId();
		RequestMessage msg = new RequestMessage();
		msg.reqId = requestId;
		msg.messageId = messageId;
		msg.data = data;
		mMessageQueue.add(msg);
		return requestId;
	}

	/**
	 * Removes every queued message with the id, then cancels a worker that is already running it
	 * and drops its stored data.
	 */
	protected synchronized void cancelMessage(long requestId) {
		int size = mMessageQueue.size();
		int removedCnt = 0;
		for (int i = 0; i < size; i++) {
			// Each removal shifts later items left, so the index is reduced by the count removed.
			// Example: for ids [5, 7, 5] and requestId 5, i=0 removes index 0 to give [7, 5]; i=1
			// reads index 0 (7); i=2 reads index 1 (5) and removes it.
			int index = i - removedCnt;
			RequestMessage msg = mMessageQueue.get(index);
			if (msg.reqId == requestId) {
				mMessageQueue.remove(index);
				removedCnt++;
			}
		}
		ContentProviderThread workThread = mWorkThread.get(requestId);
		if (workThread != null) {
			workThread.cancel();
		}
		ContentRepository.removeData(requestId);
	}

	/**
	 * Only the removal of the head runs under the lock; the network check and dispatch run outside
	 * it.
	 */
	private void processMessage() {
		if (hasNextMessage()){
			try{
			RequestMessage msg;
			synchronized (this) {
				msg = mMessageQueue.remove(0);
			}
			if(Utils.isNetworkAvailableForBrowsering(this)){
				doWork(msg);
			}
			else
				sendBroadcastWithNetwork(msg);
			} catch(IndexOutOfBoundsException e){
				Utils.LogI("MediaHubAPP", "processMessage() IndexOutOfBoundsException !!! ");
				e.printStackTrace();
			}
		}
	}
	
	private synchronized boolean hasNextMessage() {
		return !mMessageQueue.isEmpty();
	}

	/**
	 * At most one drain thread runs at a time. The thread clears the flag under the same lock as
	 * its empty check, so a message queued after that check starts a new thread instead of being
	 * stranded.
	 */
	private synchronized void runMessageProcess() {
		if (!mIsRunningMessageProcess) {
			mIsRunningMessageProcess = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
					while(true) {
						synchronized (ContentProviderService.this) {
							if (!hasNextMessage()) {
								mIsRunningMessageProcess = false;
								return;
							}
						}
						// Dispatch only starts a worker, so messages are taken in order but their
						// work runs concurrently.
						processMessage();
					}
				}
			}).start();
		}
	}
	

	private void doWork(RequestMessage reqMessage) {
		if(reqMessage != null)
		{
			ContentProviderThread workThread = new ContentProviderThread(this,
				reqMessage, mHandlerWorkFinish);
			workThread.start();
			// cancelMessage uses this entry to stop a running worker, and mHandlerWorkFinish
			// removes it when the worker reports.
			mWorkThread.put(reqMessage.reqId, workThread);
		}
	}

	private void runRequestImageProcess(long requestId, int imageSize) {
		ContentProviderImageThread imageThread = new ContentProviderImageThread(
				requestId, imageSize, mHandlerRequestImageNotification);
		mImageThread.put(requestId, imageThread);
		imageThread.start();
	}

	private void cancelRequestImageProcess(long requestId) {
		ContentProviderImageThread imageThread = mImageThread.get(requestId);
		if (imageThread != null) {
			imageThread.cancel();
		}
	}

	/**
	 * Nothing is broadcast while the network is unavailable.
	 */
	private void sendBroadcastImageUpdate(long requestId, boolean bFisihed) {
		if(Utils.isNetworkAvailableForBrowsering(this)){
			Intent i = new Intent(
					"com.samsung.mediahub.ics.contentProvider.RESPONSE_IMAGE_UPDATED");
			i.putExtra("req_finished", bFisihed);
			i.putExtra("request_id", requestId);
			sendBroadcast(i);
		}
	}
	
	/**
	 * Returns the message as a failed response with ERROR_NETWORK. It uses the same layout as
	 * normal responses, so clients can read it with getRequestMessage.
	 */
	public void sendBroadcastWithNetwork(
			RequestMessage message) {
		Intent i = new Intent("com.samsung.mediahub.ics.contentProvider.RESPONSE");
		Bundle b = new Bundle();
		b.putParcelable("req_message", message);
		b.putBoolean("response_msg", false);
		b.putInt("error_code", ErrorCode.ERROR_NETWORK);
		i.putExtras(b);
		sendBroadcast(i);
	}

	/**
	 * Created with no looper argument while the service is constructed, so messages are handled on
	 * the main thread. what 0 is broadcast as the response with the worker's whole bundle, and any
	 * other value is dropped. Either way the worker is removed from the map, which needs
	 * "req_message" in the bundle.
	 */
	public Handler mHandlerWorkFinish = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle b = msg.getData();
			RequestMessage reqMessage = b.getParcelable("req_message");
			switch (msg.what) {
			case 0:
				Intent i = new Intent(
						"com.samsung.mediahub.ics.contentProvider.RESPONSE");
				i.putExtras(b);
				sendBroadcast(i);
				break;
			default:
			}

			if(mWorkThread == null)
			{
				mWorkThread = new HashMap<Long, ContentProviderThread>();
			}
			mWorkThread.remove(reqMessage.reqId);
		}
	};

	/**
	 * CANCELED removes the job without a broadcast. A final message removes the job and broadcasts
	 * completion. A message without response_finish is broadcast as progress.
	 */
	public Handler mHandlerRequestImageNotification = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			long requestId = msg.getData().getLong(
					"request_id");
			boolean bFinished = msg.getData().getBoolean(
					"response_finish", false);

			if(mImageThread == null)
			{
				mImageThread = new HashMap<Long, ContentProviderImageThread>();
			}
			
			if(msg.what == ContentProviderImageThread.CANCELED)
				mImageThread.remove(requestId);
			else if (bFinished) {
				// When the map is already empty, a final message is not broadcast.
				if(mImageThread.size()>0)
				{
					mImageThread.remove(requestId);
					sendBroadcastImageUpdate(requestId, true);
				}
			} else {
				sendBroadcastImageUpdate(requestId, false);
			}
		}
	};

	/**
	 * Binder interface handed to clients in onBind.
	 */
	IContentProvider.Stub mBinder = new IContentProvider.Stub() {

		@Override
		public long getNewRequestId() throws RemoteException {
			return ContentProviderService.this.getRequestId();
		}

		@Override
		public long sendMessage(int messageId, Bundle data) throws RemoteException {
			long requestId = ContentProviderService.this.putMessage(messageId, data);
			ContentProviderService.this.runMessageProcess();

			return requestId;
		}

		@Override
		public void cancelSendMessage(long requestId) throws RemoteException {
			ContentProviderService.this.cancelMessage(requestId);
		}

		@Override
		public long requestImage(long requestId, int imageSize)
				throws RemoteException {
			ContentProviderService.this.runRequestImageProcess(requestId,
					imageSize);
			return requestId;
		}

		@Override
		public void cancelRequestImage(long requestId) throws RemoteException {
			ContentProviderService.this.cancelRequestImageProcess(requestId);
		}

		@Override
		public boolean requestUMSCheck(boolean isNetwork) throws RemoteException {
			// Returns the argument unchanged.
			return isNetwork;
		}

		@Override
		public boolean isNetworkConnected() throws RemoteException {
			return ContentProviderService.this.isConnectedNetwork();
		}
	};

	private HashMap<Long, ContentProviderThread> mWorkThread = new HashMap<Long, ContentProviderThread>();
	private HashMap<Long, ContentProviderImageThread> mImageThread = new HashMap<Long, ContentProviderImageThread>();
	/**
	 * Static, so every instance of the service in the process shares the counter.
	 */
	private static AtomicLong mRequestId = new AtomicLong(0);
	private ArrayList<RequestMessage> mMessageQueue = new ArrayList<RequestMessage>();
	/**
	 * Guarded by the service's lock; true while a drain thread is running.
	 */
	private boolean mIsRunningMessageProcess = false;
}
