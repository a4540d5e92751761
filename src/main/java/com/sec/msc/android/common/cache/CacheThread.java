package com.sec.msc.android.common.cache;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sec.msc.android.common.cache.CommonStructure.IWebImage;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.WebImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Downloads a batch of image URLs in parallel and reports progress through two handlers. run takes
 * the batch from ContentRepository and runs one ImageThread per URL on a bounded pool. Each URL is
 * reported to the UI handler as soon as its image is found or saved. After the pool finishes or
 * times out, run sends a finish message to the notification handler, then a final
 * "<requestId>_FINISH" message to the UI handler. cancel and closeExecutorService share the pool
 * field under the object lock.
 */
public class CacheThread implements Runnable{

	private Handler mNotificationHandler;
	private Handler mUIHandler;
	private String mMsgId;
	private String mRequestId;
	private int MAX_WAIT_SECONDS =  20;
	private volatile ExecutorService mExecutor = null;
	private final String FINISH_DOWNLOAD_REQUEST = "FINISH";
	
	public static final int SUCCESS = 0;
	public static final int CANCELED = -1;
	private static final int NTHREADS = 10;


	public CacheThread(String msgId, String requestId, Handler notificationHandler, Handler uiHandler){	 	
		mNotificationHandler = notificationHandler;
		mUIHandler = uiHandler;
		mMsgId = msgId;
		mRequestId = requestId;
	}
	
	public synchronized void closeExecutorService(){
		if(mExecutor!=null)
			mExecutor.shutdown();
	}
	
	public Handler getUiHandler(){
		return mUIHandler;
	}
	
	
	public void run() {
		int nErrorCode = SUCCESS;
		ArrayList<IWebImage> uri = ContentRepository.getImageUri(mMsgId);
		if(uri != null && !uri.isEmpty()){
			IWebImage img = null;
		
			// Pool size is the smaller of the batch size and NTHREADS; for example 3 URLs get 3
			// threads and 25 URLs get 10.
			mExecutor = Executors.newFixedThreadPool(
					(uri.size()<NTHREADS) ? uri.size() : NTHREADS);
			
			for(int i=0; i<uri.size(); i++){
				img = uri.get(i);
				ImageThread t = new ImageThread(img.getImageUri());
				mExecutor.execute(t);
			}
			
			try {
			    // Shutting down after queuing lets awaitTermination return as soon as the queued
			    // tasks end; without it the wait would always last the full MAX_WAIT_SECONDS.
			    closeExecutorService();
				// If tasks are still running after 20 seconds, the finish message carries CANCELED
				// instead of SUCCESS.
				if(!mExecutor.awaitTermination(MAX_WAIT_SECONDS, TimeUnit.SECONDS)){
					nErrorCode = CANCELED;
					finishImageUpdate(nErrorCode);
		     	}
				else{
					finishImageUpdate(nErrorCode);
				}
				String finishNoti = mRequestId + "_" + FINISH_DOWNLOAD_REQUEST;
				sendCachedImageUrl(finishNoti,false);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			mExecutor = null;
		}
			
	}
	
	/**
	 * shutdownNow interrupts running downloads and drops queued ones; it does nothing before run
	 * has created the pool or after run has cleared it.
	 */
	public synchronized void cancel() {
		if(mExecutor!=null)
			mExecutor.shutdownNow();
	}
	
	private void finishImageUpdate(int errorCode){
		Bundle b = new Bundle();
		b.putString("message_id", mMsgId);
		b.putBoolean("response_finish", true);
		b.putString("request_id", mRequestId);
		
		Message m = new Message();
		m.what = errorCode;
		m.setData(b);
		mNotificationHandler.sendMessage(m);
	}
	
    private void sendCachedImageUrl(String url, boolean bCheck)
    {
    	try{
	    	// With bCheck, the cache is checked up to twice with a 500 ms sleep after each miss,
	    	// so the wait is at most about one second; the message is sent whether or not the
	    	// image became readable.
	    	if(bCheck)
	    	{
	    		for(int i=0; i<2; i++)
	    		{
	    			if(!WebImage.getInstance().checkCachedwebImage(url))
	    			{
	    				SLog.d("JDOE", "Can't read : " + 
	    					((url.lastIndexOf("amazonaws.com")>0) ? url.substring(url.lastIndexOf("amazonaws.com")) : url));
	    				Thread.sleep(500);
	    			}
	    		}
	    	}
	
	        Bundle b = new Bundle();
	        b.putString("message_id", mMsgId);
			b.putBoolean("req_finished", true);
	        b.putString("req_image_uri", url);
	        b.putString("request_id", mRequestId);
	        
	        Message message = new Message();
	        message.what = SUCCESS;
	        message.setData(b);
	        mUIHandler.sendMessage(message);
    	}catch(Exception e){}
    }
    
    private class ImageThread implements Runnable{
        String url = null;
        
        public ImageThread(String value){
        	url = value;
        }
        
        
        public void run() { 
      	  if(url!=null){
      		  // Already-cached URLs are reported at once; others are downloaded and saved first,
      		  // then reported after the readability check.
      		  if(WebImage.getInstance().checkCachedwebImage(url))
      		  {
      			  sendCachedImageUrl(url, false);
      		  }else
				try {
					WebImage.getInstance().getAndSaveWebImage(url, -1, null);
					sendCachedImageUrl(url, true);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
      	}
     }
}
