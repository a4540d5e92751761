/*
 * Downloads the thumbnail or large-poster images for one request, using two worker threads that
 * drain one shared URL queue. The constructor takes the request's image list out of
 * ContentRepository and fills the queue. start() launches both workers, and cancel() empties and
 * nulls the queue. Each worker skips cached images, downloads uncached ones and requeues failed
 * URLs. Through the supplied Handler it reports SUCCESS when the queue runs dry, or CANCELED when
 * it finds the queue gone.
 */
package com.samsung.mediahub.ics.contentProvider;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.sec.msc.android.common.util.UrlQueueData;
import com.sec.msc.android.common.util.WebImage;

import java.io.IOException;
import java.util.ArrayList;

public class ContentProviderImageThread {
	public static final int SUCCESS = 0;
	public static final int CANCELED = -1;

	public ContentProviderImageThread(long requestId, int imageSize, Handler handler) {
		mNotificationHandler = handler;
		mRequestId = requestId;
		// getThumbnailUrl also removes the list from the repository, so only one image job can
		// start per request id.
		ArrayList<CommonStructure.IWebImage> uri = ContentRepository.getThumbnailUrl(requestId);
		for(CommonStructure.IWebImage webImg:uri)
		{
			// Size 0 queues the thumbnail URL and size 1 the large-poster URL. Any other size
			// queues nothing, so the workers finish at once.
			switch(imageSize)
			{
			case 0 :
				mUrlQueue.insertLastPosition(webImg.getThumbnailUrl());
				break;
			case 1:
				mUrlQueue.insertLastPosition(webImg.getLargePosterUrl());			
				break;
			}
		}
	}

	/**
	 * Both workers run the same loop on the shared queue, and each sends its own finish message,
	 * so the handler may receive two per request.
	 */
	public void start() {
		new Thread(workThread1).start();
		new Thread(workThread2).start();
	}

	/**
	 * Nulling the queue is the cancel signal: the workers see it at their next check and send
	 * CANCELED.
	 */
	public void cancel() {
		if(mUrlQueue != null)
		{
			mUrlQueue.clear();
			mUrlQueue = null;
		}
	}

	/**
	 * what is SUCCESS (0) or CANCELED (-1). response_finish marks the message as final; the
	 * service treats messages without it as progress.
	 */
	private void finishImageUpdate(int what) {
		Bundle b = new Bundle();
		b.putLong("request_id", mRequestId);
		b.putBoolean("response_finish", true);
		Message msg = new Message();
		msg.what = what;
		msg.setData(b);
		mNotificationHandler.sendMessage(msg);
	}
	
	/**
	 * Volatile so that a cancel() from another thread is seen by the workers. The workers copy it
	 * to a local before use so it cannot become null between the check and the call.
	 */
	private volatile UrlQueueData mUrlQueue = new UrlQueueData();
	Runnable workThread1 = new Runnable() {
		public void run() {
			String url;
			
			if(mUrlQueue!=null){
				url = mUrlQueue.getData();
				while (url != null) {
					if(mUrlQueue != null){
						// A cached image needs no download, so the URL is only marked done in the
						// queue.
						if (WebImage.getInstance().checkCachedwebImage(url)) {
							UrlQueueData queue = mUrlQueue;
							if(queue == null)
							{
								finishImageUpdate(ContentProviderImageThread.CANCELED);								
								return ;
							}
								queue.delUrlSearchCount(url);							
						} else {
							try {
								// A failed download is put back with insertAgain, so either worker
								// can retry it later.
								if (WebImage.getInstance().getAndSaveWebImage(url,mRequestId, mNotificationHandler)) {
									if(mUrlQueue == null)
										{
											finishImageUpdate(ContentProviderImageThread.CANCELED);
											return ;
										}	
									mUrlQueue.delUrlSearchCount(url);		
								} else {
									if(mUrlQueue == null)
										{
											finishImageUpdate(ContentProviderImageThread.CANCELED);
											return ;
										}
									mUrlQueue.insertAgain(url);
								}
							} catch (IOException e) {
								e.printStackTrace();
								return ;
							} catch (Exception e) {
								e.printStackTrace();
							} 
						}
						UrlQueueData queue = mUrlQueue;
						if(queue != null){
							url = queue.getData();
						} else{
							finishImageUpdate(ContentProviderImageThread.CANCELED);
							return ;
						}
					} else{
						finishImageUpdate(ContentProviderImageThread.CANCELED);
						return ;
					}
				}
				// Reached when getData returns null.
				finishImageUpdate(ContentProviderImageThread.SUCCESS);
			}
		}
	};

	/**
	 * Runs the same loop as workThread1, on the second thread.
	 */
	Runnable workThread2 = new Runnable() {
		public void run() {
			String url;
			
			if(mUrlQueue!=null){
				url = mUrlQueue.getData();
				while (url != null) {
					if(mUrlQueue != null){
						if (WebImage.getInstance()
								.checkCachedwebImage(url)) {
							UrlQueueData queue = mUrlQueue;
							if(queue!=null)
								queue.delUrlSearchCount(url);	
							else
								{
								finishImageUpdate(ContentProviderImageThread.CANCELED);
								return ;
								}
						} else {
							try {
								if (WebImage.getInstance()
										.getAndSaveWebImage(url, mRequestId, mNotificationHandler)){
									if(mUrlQueue== null)
										{
											finishImageUpdate(ContentProviderImageThread.CANCELED);
											return ;
										}
	
									mUrlQueue.delUrlSearchCount(url);
								} else{
									if(mUrlQueue== null)
									{
										finishImageUpdate(ContentProviderImageThread.CANCELED);
										return ;
									}
									mUrlQueue.insertAgain(url);
								}
							} catch (IOException e) {
								e.printStackTrace();
								return ;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						UrlQueueData queue = mUrlQueue;
						if(queue != null){
							url = queue.getData();
						} else{
							finishImageUpdate(ContentProviderImageThread.CANCELED);
							return ;
						}
					} else {
						finishImageUpdate(ContentProviderImageThread.CANCELED);
						return ;
					}
				}
				finishImageUpdate(ContentProviderImageThread.SUCCESS);
			}		
		}
	};
	
	private long mRequestId = 0;
	private Handler mNotificationHandler;
}
