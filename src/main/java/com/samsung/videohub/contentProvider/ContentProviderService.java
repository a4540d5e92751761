/*
 * Bound service that runs content requests and image downloads off the caller's thread and answers
 * through broadcasts. sendMessage queues a RequestMessage under a fresh id from a static counter
 * and makes sure one thread is draining the queue. Each dequeued message either starts a
 * ContentProviderThread or, without network, is answered at once with ERROR_NETWORK. Image
 * requests start one ContentProviderImageThread per id. Both kinds of worker report to Handlers
 * created with the service, which turn results into RESPONSE and RESPONSE_IMAGE_UPDATED broadcasts
 * and drop finished entries from the thread maps.
 */
package com.samsung.videohub.contentProvider;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.samsung.videohub.common.Utils;
import com.sec.msc.android.common.cache.ImageFileCacheProcessor;
import com.sec.msc.android.common.http.HttpClientPoolManager;
import com.sec.msc.android.common.util.WebImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ContentProviderService extends Service
{
    /**
     * Static, so one counter serves every service instance in the process; onDestroy sets it back
     * to 0 and then nulls it.
     */
    private static AtomicLong mRequestId = new AtomicLong(0);
    /**
     * Running workers by request id so cancelMessage can reach them; filled by doWork and emptied
     * by mHandlerWorkFinish.
     */
    private HashMap<Long, ContentProviderThread> mWorkThread = new HashMap<Long, ContentProviderThread>();
    private HashMap<Long, ContentProviderImageThread> mImageThread = new HashMap<Long, ContentProviderImageThread>();
    /**
     * Every read and write goes through methods synchronized on the service, or through
     * synchronized blocks in onDestroy.
     */
    private ArrayList<RequestMessage> mMessageQueue = new ArrayList<RequestMessage>();
    private boolean mIsRunningMessageProcess = false;

    /**
     * These methods run on binder threads, not on the service's main thread.
     */
    IContentProvider.Stub mBinder = new IContentProvider.Stub()
    {
        @Override
        public long getNewRequestId() throws RemoteException
        {
            return getRequestId();
        }

        @Override
        public long sendMessage(int messageId, Bundle data) throws RemoteException
        {
            long requestId = putMessage(messageId, data);
            // The id is returned at once; the result comes later as a RESPONSE broadcast carrying
            // the RequestMessage with this id.
            runMessageProcess();

            return requestId;    
        }

        @Override
        public void cancelSendMessage(long requestId) throws RemoteException
        {
            cancelMessage(requestId);
        }
        
        @Override
        public long requestImage(long requestId, int imageSize) throws RemoteException
        {
            // The worker's constructor needs the URL list already stored under this id, so the id
            // must come from getNewRequestId with the list stored first.
            runRequestImageProcess(requestId, imageSize);
            return requestId;
        }

        @Override
        public void cancelRequestImage(long requestId) throws RemoteException
        {
            cancelRequestImageProcess(requestId);
        }

        @Override
        public boolean requestUMSCheck(boolean isNetwork) throws RemoteException
        {
            return isNetwork;
        }

        @Override
        public boolean isNetworkConnected() throws RemoteException
        {
            return isConnectedNetwork();
        }
    };

    public boolean isConnectedNetwork()
    {
        return Utils.isNetworkAvailableForBrowsering(ContentProviderService.this);
    }

    private long getRequestId() 
    {
        // Recreated when null, which is the state onDestroy leaves. With a fresh counter the first
        // id is 1, the next 2.
        if(mRequestId == null)
        {
            mRequestId = new AtomicLong(0);
        }

        return mRequestId.incrementAndGet();
    }

    private synchronized long putMessage(int messageId, Bundle data)
    {
        long requestId = getRequestId();
        RequestMessage msg = new RequestMessage();
        msg.reqId = requestId;
        msg.messageId = messageId;
        msg.data = data;
        mMessageQueue.add(msg);

        return requestId;
    }

    protected synchronized void cancelMessage(long requestId) 
    {
        int size = mMessageQueue.size();
        RequestMessage msg;
        int index = 0;
        int removedCnt = 0;
        // removedCnt shifts the index back past removed items. Example: for ids [5,7,5] and a
        // cancel of 5, i=0 removes index 0, i=1 keeps 7 at index 0, and i=2 removes the 5 now at
        // index 1.
        for(int i = 0; i < size; ++i)
        {
            index = i-removedCnt;
            msg = mMessageQueue.get(index);
            if(msg.reqId == requestId)
            {
                mMessageQueue.remove(index);
                removedCnt++;
            }
        }

        // A message already taken off the queue can only be reached here, through its running
        // worker.
        ContentProviderThread workThread = mWorkThread.get(requestId);
        if(workThread != null)
        {
            workThread.cancel();
        }
        ContentRepository.removeData(requestId);
    }

    private synchronized void processMessage()
    {
        RequestMessage msg;
        if(mMessageQueue != null && mMessageQueue.size() > 0)
        {
            try
            {
                // Queue access is guarded by the service lock, so cancelMessage from a binder
                // thread cannot empty it between the size check and this call.
                msg = mMessageQueue.remove(0);
                
                // Network is checked when the message is dequeued, not when it was queued.
                if(Utils.isNetworkAvailableForBrowsering(this))
                {
                    doWork(msg);
                }
                else 
                {
                    sendBroadcastWithNetwork(msg);
                }
            }
            catch (IndexOutOfBoundsException e) 
            {
                Utils.LogI("VideoHubAPP", "processMessage() IndexOutOfBoundsException !!! ");
                e.printStackTrace();
            }
        }
    }

    private synchronized boolean hasNextMessage()
    {
        // Clearing the flag in the same locked check as the emptiness test means a sendMessage
        // arriving afterwards sees the flag false and starts a new drain thread.
        boolean hasNext = mMessageQueue != null && !mMessageQueue.isEmpty();
        if(!hasNext)
        {
            mIsRunningMessageProcess = false;
        }
        return hasNext;
    }

    /**
     * Starts one draining thread when none is flagged; the flag is set here and cleared by
     * hasNextMessage once the queue is empty.
     */
    private synchronized void runMessageProcess()
    {
        if(mIsRunningMessageProcess != true)
        {
            mIsRunningMessageProcess = true;
            new Thread(new Runnable() 
            {
                public void run() 
                {
                    while (hasNextMessage())
                    {
                        processMessage();
                    }
                }
            }).start();
        }
    }

    /**
     * Runs inside processMessage, so it holds the service lock; mHandlerWorkFinish removes the map
     * entry when the worker reports.
     */
    private void doWork(RequestMessage reqMessage) 
    {
        if (reqMessage != null)
        {
            ContentProviderThread workThread = new ContentProviderThread(
                    ContentProviderService.this,
                    reqMessage, 
                    mHandlerWorkFinish);
            workThread.start();
            mWorkThread.put(reqMessage.reqId, workThread);
        }
    }

    private void runRequestImageProcess(long requestId, int imageSize) 
    {
        ContentProviderImageThread imageThread = new ContentProviderImageThread(
                requestId, 
                imageSize, 
                mHandlerRequestImageNotification);
        // The entry is stored before the threads start, so a cancel arriving right after the call
        // finds it.
        mImageThread.put(requestId, imageThread);
        imageThread.start();
    }

    private void cancelRequestImageProcess(long requestId) 
    {
        // Only stops the worker; its map entry is removed when the worker reports CANCELED.
        ContentProviderImageThread imageThread = mImageThread.get(requestId);
        if(imageThread != null)
        {
            imageThread.cancel();
        }
    }

    private void sendBroadcastImageUpdate(long requestId, boolean bFisihed) 
    {
        // Image updates are not broadcast while the network is unavailable.
        if(Utils.isNetworkAvailableForBrowsering(this))
        {
            Intent i = new Intent("com.samsung.videohub.contentProvider.RESPONSE_IMAGE_UPDATED");
            i.putExtra("req_finished", bFisihed);
            i.putExtra("request_id", requestId);
            sendBroadcast(i);
        }
    }

    /**
     * Answers a message without running it, using the same RESPONSE action as a finished request;
     * receivers tell them apart by response_msg false and error_code ERROR_NETWORK.
     */
    public void sendBroadcastWithNetwork(RequestMessage message) 
    {
        Intent i = new Intent("com.samsung.videohub.contentProvider.RESPONSE");
        Bundle b = new Bundle();
        b.putParcelable("req_message", message);
        b.putBoolean("response_msg", false);
        b.putInt("error_code", ErrorCode.ERROR_NETWORK);
        i.putExtras(b);
        sendBroadcast(i);        
    }

    @Override
    public void onCreate()
    {
        // Sets up the shared HTTP pool, the image file cache in the app cache directory and
        // WebImage, which the workers use; onDestroy shuts all three down.
        super.onCreate();
        HttpClientPoolManager.getInstance().initialize();  
        ImageFileCacheProcessor.getInstance().initialize(getCacheDir());
        WebImage.getInstance().initialize();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Resets the helper's statics from the service side, so the next getInstance(Context)
        // binds again.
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
            synchronized (this)
            {
                mMessageQueue.clear();
            }
        }
        
        HttpClientPoolManager.getInstance().shutdown();
        ImageFileCacheProcessor.getInstance().shutDown();
        WebImage.getInstance().shutDown();
        
        // Nulled last; both handlers recreate their map if a worker reports after this.
        mImageThread = null;
        mWorkThread = null;
        synchronized (this)
        {
            mMessageQueue = null;
        }
        mRequestId = null;
    }

    @Override
    public IBinder onBind(Intent intent) 
    {
        return mBinder;
    }
    
    @Override
    public boolean onUnbind(Intent intent)
    {
        return super.onUnbind(intent);
    }

    public Handler mHandlerWorkFinish = new Handler()
    {
        public void handleMessage(Message msg)
        {
            // Message.what 0 broadcasts the worker's bundle unchanged as RESPONSE. Any other value
            // only drops the worker entry, without a broadcast.
            Bundle b = msg.getData();
            RequestMessage reqMessage = (RequestMessage) b.getParcelable("req_message");    
            if(msg.what == 0)
            {
                Intent i = new Intent("com.samsung.videohub.contentProvider.RESPONSE");
                i.putExtras(b);
                sendBroadcast(i);
            }

            if(mWorkThread == null)
            {
                mWorkThread = new HashMap<Long, ContentProviderThread>();
            }
            mWorkThread.remove(reqMessage.reqId);
        };
    };
    
    public Handler mHandlerRequestImageNotification = new Handler()
    {
        // CANCELED drops the entry silently. A finish message drops the entry and broadcasts
        // req_finished true, but only while the map is non-empty. Any other message is broadcast
        // as progress with req_finished false.
        public void handleMessage(Message msg) 
        {
            long requestId = msg.getData().getLong("request_id");
            boolean bFinished = msg.getData().getBoolean("response_finish", false);
            
            if(mImageThread == null)
            {
                mImageThread = new HashMap<Long, ContentProviderImageThread>();
            }
            
            if(msg.what == ContentProviderImageThread.CANCELED)
            {
                mImageThread.remove(requestId);
            }
            else 
            {
                if(bFinished)
                {
                    if(mImageThread.size() > 0)
                    {
                        mImageThread.remove(requestId);
                        sendBroadcastImageUpdate(requestId, true);
                    }                    
                }
                else
                {
                    sendBroadcastImageUpdate(requestId, false);
                }
            }
        };
    };
}
