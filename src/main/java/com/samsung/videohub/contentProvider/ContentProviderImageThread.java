/*
 * Downloads the images for one image request on two threads that share one UrlQueueData. The
 * constructor takes the request's IWebImage list out of ContentRepository and queues one URL per
 * item, chosen by imageSize. start launches both workers. Each takes URLs until the queue yields
 * null, skips cached ones, fetches the rest through WebImage and puts failed fetches back. cancel
 * clears and nulls the shared queue, and a worker that then finds the field null posts CANCELED
 * and stops. A worker that drains the queue or stops on an IOException posts SUCCESS, so one
 * request can produce two finish messages, one per worker.
 */
package com.samsung.videohub.contentProvider;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.samsung.videohub.common.CommonStructure;
import com.sec.msc.android.common.util.UrlQueueData;
import com.sec.msc.android.common.util.WebImage;

import java.io.IOException;
import java.util.ArrayList;

public class ContentProviderImageThread 
{
    /**
     * Used as Message.what in finishImageUpdate. The service's handler drops the request's map
     * entry on CANCELED.
     */
    public static final int SUCCESS = 0;
    public static final int CANCELED = -1;

    private Handler mNotificationHandler = null;
    private long mRequestId = 0;
    /**
     * Volatile so that a cancel on a binder thread is seen by both workers. Workers copy it into a
     * local wherever a null check and the following call must see the same queue.
     */
    private volatile UrlQueueData mUrlQueue = new UrlQueueData();
    
    public ContentProviderImageThread(long requestId, int imageSize, Handler notificationHandler) 
    {
        mNotificationHandler = notificationHandler;
        mRequestId = requestId;
        // The list must have been stored under requestId beforehand; getThumbnailUrl also removes
        // it. If nothing is stored for the id, the loop below throws NullPointerException.
        ArrayList<CommonStructure.IWebImage> uri = ContentRepository.getThumbnailUrl(requestId);
        for (CommonStructure.IWebImage webImg : uri)
        {
            // Size 0 queues thumbnail URLs, 1 large poster URLs and 2 rating image URLs; any other
            // value queues nothing.
            switch (imageSize)
            {
                case 0:
                    {
                        mUrlQueue.insertLastPosition(webImg.getThumbnailUrl());
                    }
                    break;
                case 1:
                    {
                        mUrlQueue.insertLastPosition(webImg.getLargePosterUrl());
                    }
                    break;
                case 2:
                    {
                        mUrlQueue.insertLastPosition(webImg.getRatingImageUrl());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // two workers drain the same url queue in parallel
    public void start()
    {
        new Thread(workThread1).start();
        new Thread(workThread2).start();
    }
    
    /**
     * Clearing, then nulling, is what both workers react to. The null check makes a second call do
     * nothing.
     */
    public void cancel() 
    {
        if(mUrlQueue != null)
        {
            mUrlQueue.clear();
            mUrlQueue = null;
        }
    }

    /**
     * Loop per URL: cached or fetched URLs go to delUrlSearchCount, failed fetches go back through
     * insertAgain, and the field is re-checked after each step so a cancel stops the worker at its
     * next check.
     */
    Runnable workThread1 = new Runnable()
    {
        public void run() 
        {
            if(mUrlQueue != null)
            {
                String url = mUrlQueue.getData();
                while (url != null)
                {
                    if(mUrlQueue != null)
                    {
                        if(WebImage.getInstance().checkCachedwebImage(url))
                        {
                            UrlQueueData queue = mUrlQueue;
                            if(queue == null)
                            {
                                finishImageUpdate(CANCELED);
                                return;
                            }
                            queue.delUrlSearchCount(url);
                        }
                        else
                        {
                            try
                            {
                                // The request id and handler are passed through, so messages sent
                                // from WebImage reach the same service handler that receives the
                                // finish message.
                                if(WebImage.getInstance().getAndSaveWebImage(
                                        url,
                                        mRequestId,
                                        mNotificationHandler))
                                {
                                    if(mUrlQueue == null)
                                    {
                                        finishImageUpdate(CANCELED);
                                        return;
                                    }
                                    mUrlQueue.delUrlSearchCount(url);
                                }
                                else
                                {
                                    if(mUrlQueue == null)
                                    {
                                        finishImageUpdate(CANCELED);
                                        return;
                                    }
                                    // A false return puts the URL back, so this or the other
                                    // worker may take it again later.
                                    mUrlQueue.insertAgain(url);
                                }
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                                // An IOException ends this worker's loop, and it still reports
                                // SUCCESS below; any other exception is printed and the worker
                                // moves on to the next URL.
                                break;
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        // Read once into a local so the null check and getData use the same queue
                        // even if cancel runs between them.
                        UrlQueueData queue = mUrlQueue;
                        if(queue != null)
                        {
                            url = queue.getData();
                        }
                        else
                        {
                            finishImageUpdate(CANCELED);
                            return;
                        }
                    }
                    else
                    {
                        finishImageUpdate(CANCELED);
                        return;
                    }
                }
                // Reached when getData returns null or after the IOException break.
                finishImageUpdate(SUCCESS);
            }
        }        
    };
    
    /**
     * Same steps as workThread1; a change to one has to be made to both.
     */
    Runnable workThread2 = new Runnable()
    {
        public void run() 
        {
            if(mUrlQueue != null)
            {
                String url = mUrlQueue.getData();
                while (url != null)
                {
                    if(mUrlQueue != null)
                    {
                        if(WebImage.getInstance().checkCachedwebImage(url))
                        {
                            UrlQueueData queue = mUrlQueue;
                            if(queue == null)
                            {
                                finishImageUpdate(CANCELED);
                                return;
                            }
                            queue.delUrlSearchCount(url);
                        }
                        else
                        {
                            try
                            {
                                if(WebImage.getInstance().getAndSaveWebImage(
                                        url,
                                        mRequestId,
                                        mNotificationHandler))
                                {
                                    if(mUrlQueue == null)
                                    {
                                        finishImageUpdate(CANCELED);
                                        return;
                                    }
                                    mUrlQueue.delUrlSearchCount(url);
                                }
                                else
                                {
                                    if(mUrlQueue == null)
                                    {
                                        finishImageUpdate(CANCELED);
                                        return;
                                    }
                                    mUrlQueue.insertAgain(url);
                                }
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                                break;
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }

                        UrlQueueData queue = mUrlQueue;
                        if(queue != null)
                        {
                            url = queue.getData();
                        }
                        else
                        {
                            finishImageUpdate(CANCELED);
                            return;
                        }
                    }
                    else
                    {
                        finishImageUpdate(CANCELED);
                        return;
                    }
                }
                finishImageUpdate(SUCCESS);
            }
        }        
    };
    
    /**
     * Sets response_finish to true. The service handler reads this flag and request_id, and treats
     * messages without the flag as progress. The message is handled on the thread that owns the
     * handler, not on this worker.
     */
    private void finishImageUpdate(int what)
    {
        Bundle b = new Bundle();
        b.putLong("request_id", mRequestId);
        b.putBoolean("response_finish", true);
        Message msg = new Message();  
        msg.what = what;
        msg.setData(b);
        mNotificationHandler.sendMessage(msg);
    }
}
