/*
 * Keeps one process-wide helper that binds to ContentProviderService and forwards calls to it
 * through the IContentProvider binder interface. getInstance(Context) creates the helper and
 * starts the bind. The connection callback then stores the interface, sets the ready flag and
 * broadcasts READY, so callers must wait for that broadcast (or IsReady) before sendMessage can
 * return anything but FAIL_TO_SEND_MESSAGE. Both a system disconnect and disconnect() clear the
 * shared static state and broadcast DISCONNECTED, after which getInstance(Context) binds again.
 * Image requests first store their URL list in ContentRepository under a fresh service request id,
 * then ask the service to fetch it.
 */
package com.samsung.videohub.contentProvider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.Utils;

import java.util.ArrayList;

public class ContentProviderHelper
{
    /**
     * Returned by sendMessage when the service is not bound or the remote call throws. Real ids
     * come from the service's incrementAndGet counter, so they start at 1 and never collide with
     * this value.
     */
    public static final int FAIL_TO_SEND_MESSAGE = -1;
    /**
     * Context from the first getInstance(Context) call. It is used for the READY and DISCONNECTED
     * broadcasts and for unbinding in disconnect.
     */
    private static Context mContext = null;

    private static boolean mIsReady = false;
    private static IContentProvider mContentProviderService;
    private static ContentProviderHelper mInstance = null;

    private ContentProviderHelper() {}

    /**
     * Returns null before getInstance(Context) has run, and again after onServiceDisconnected,
     * disconnect or init.
     */
    public static ContentProviderHelper getInstance()
    {
        return mInstance;
    }
    
    /**
     * Double-checked creation under the class lock. The bind is made on the application context,
     * and disconnect unbinds through that same application context.
     */
    public static ContentProviderHelper getInstance(Context context)
    {
        if(mInstance == null)
        {
            synchronized (ContentProviderHelper.class)
            {
                if(mInstance == null)
                {
                    mContext = context;
                    mInstance = new ContentProviderHelper();
                    if(!mIsReady)
                    {
                        Context appContext = context.getApplicationContext();
                        Intent intent = new Intent(context, ContentProviderService.class);
                        appContext.bindService(intent, mSrvConn, Context.BIND_AUTO_CREATE);
                    }
                }
            }
        }

        return mInstance;
    }

    /**
     * Both callbacks run after an asynchronous bind and write the shared statics that every
     * instance method reads.
     */
    private static ServiceConnection mSrvConn = new ServiceConnection()
    {
        public void onServiceConnected(ComponentName className, IBinder srv)
        {
            Utils.LogI("VideoHubAPP", "ContentProviderHelper.mSrvConn.onServiceConnected()");
            mContentProviderService = IContentProvider.Stub.asInterface(srv);

            // The flag and interface are set before READY is broadcast, so a receiver that calls
            // sendMessage right away finds a usable interface.
            mIsReady = true;                
            mContext.sendBroadcast(new Intent("com.samsung.videohub.contentProvider.READY"));
        }

        public void onServiceDisconnected(ComponentName className)
        {
            Utils.LogI("VideoHubAPP", "ContentProviderHelper.mSrvConn.onServiceDisconnected()");
            mContentProviderService = null;
            // Clearing mInstance makes the next getInstance(Context) bind again; mContext is kept
            // for the broadcast below.
            mInstance = null;
            mIsReady = false;
            mContext.sendBroadcast(new Intent("com.samsung.videohub.contentProvider.DISCONNECTED"));
        }
    };

    /**
     * Returns the service's request id, which identifies the later RESPONSE broadcast and can be
     * passed to cancelMessage. Returns -1 when not ready or when the remote call fails.
     */
    public long sendMessage(int messageId, Bundle data) 
    {
        try
        {
            if(mIsReady && mContentProviderService != null)
            {
                return mContentProviderService.sendMessage(messageId, data);
            }    
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        return FAIL_TO_SEND_MESSAGE;
    }
    
    public void cancelMessage(long requestId)
    {
        try
        {
            // Negative ids, such as FAIL_TO_SEND_MESSAGE from a failed send, are ignored.
            if(requestId >= 0 && mContentProviderService != null)
            {
                mContentProviderService.cancelSendMessage(requestId);
            }
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Takes a fresh id from the service counter and ignores the boolean the remote call returns.
     * If the service is not bound, the null interface throws and -1 is returned.
     */
    public long requestUMSCheck(boolean isNetwork)
    {
        long reqId = -1;
        try
        {
            reqId = mContentProviderService.getNewRequestId();
            mContentProviderService.requestUMSCheck(isNetwork);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        return reqId;
    }

    public long requestImage(ArrayList<CommonStructure.IWebImage> uri, int imageSize) 
    {
        long reqId = -1;
        try
        {
            reqId = mContentProviderService.getNewRequestId();
            // Must precede the remote call: the service's image worker reads this list from
            // ContentRepository by the same id in its constructor, and removes it there.
            ContentRepository.putImageUri(reqId, uri);
            mContentProviderService.requestImage(reqId, imageSize);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        return reqId;
    }

    public void cancelRequestImage(long requestId) 
    {
        try
        {
            mContentProviderService.cancelRequestImage(requestId);
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    /** Network Checking Method
     * @return boolean
     * return = true -> use data network (3G/WIFI)
     * return = false -> no network
     */
    public boolean isConnectedNetwork()
    {
        // Also returns false when not bound, because the null interface throws
        // NullPointerException, which is caught below.
        try
        {
            return mContentProviderService.isNetworkConnected();
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Lets a receiver match the RequestMessage in a response to the id that sendMessage returned.
     */
    public boolean checkReqestId(RequestMessage msg, long requestId)
    {
        long msgReqId = msg.reqId;
        if(requestId == msgReqId)
        {
            return true;
        }
        return false;
    }

    public RequestMessage getRequestMessage(Bundle data)
    {
        // Same key the service uses when it puts the message into RESPONSE broadcasts.
        RequestMessage msg = (RequestMessage)data.getParcelable("req_message");
        return msg;
    }
    
    /**
     * Broadcasts DISCONNECTED itself because Android does not call onServiceDisconnected when the
     * client unbinds. Exceptions, such as unbinding when not bound, are printed and skipped.
     */
    public void disconnect() 
    {
        try
        {
            if(mContext != null)
            {
                Context appContext = mContext.getApplicationContext();
                appContext.unbindService(mSrvConn);
                mContext.sendBroadcast(new Intent("com.samsung.videohub.contentProvider.DISCONNECTED"));
                init();
            }            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public static boolean IsReady()
    {
        return mIsReady;
    }
    
    /**
     * release this object 
     */
    public static void init()
    {
        // Resets all four statics, so the next getInstance(Context) rebinds; the service's
        // onDestroy also calls this.
        mIsReady = false;
        mInstance = null;
        mContext = null;
        mContentProviderService = null;
    }
}
