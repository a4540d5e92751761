/*
 * Keeps one process-wide handle to a bound ContentProviderService and forwards message, image and
 * cancel requests to it through its IContentProvider binder interface. All state is static.
 * getInstance(Context) stores the context, creates the instance and binds the service. The
 * ServiceConnection then fills in the binder, sets the ready flag and broadcasts a ready or
 * disconnected intent. Calls made before the connection arrives fail softly and return -1 or
 * false, and disconnect() unbinds before init() clears every static field.
 */
package com.samsung.mediahub.ics.contentProvider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;

import java.util.ArrayList;

public class ContentProviderHelper {
	public final static int FAIL_TO_SEND_MESSAGE = -1;

	/**
	 * Reads mContext, so getInstance(Context) must assign the context before constructing.
	 */
	private ContentProviderHelper() {
		Utils.printAppInfo(mContext);
	}

	/**
	 * Returns null until getInstance(Context) has run, and again after init() or disconnect().
	 */
	public static ContentProviderHelper getInstance() {
		return mInstance;
	}

	/**
	 * Binding is asynchronous: the service handle is set only when onServiceConnected runs, so
	 * callers should wait for the ready broadcast or IsReady() before sending.
	 */
	public static ContentProviderHelper getInstance(Context context) {
		if (mInstance == null) {
			mContext = context;
			mInstance = new ContentProviderHelper();
			if(false == mIsReady)
			{
				context.getApplicationContext().bindService(
						new Intent(mContext,ContentProviderService.class),
						mSrvConn, Context.BIND_AUTO_CREATE);
			}					
		}
		return mInstance;
	}

	/**
	 * Returns the id assigned by the service. It returns FAIL_TO_SEND_MESSAGE (-1) when the
	 * service is not yet connected, has dropped, or the remote call throws.
	 */
	public long sendMessage(int messageId, Bundle data) {
		try {
			if(mIsReady)
			{
				if(mContentProviderService != null)
				{
					return mContentProviderService.sendMessage(messageId, data);
				}
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		return ContentProviderHelper.FAIL_TO_SEND_MESSAGE;
	}

	public void cancelMessage(long requestId) {
		try {
			// Negative ids are skipped, so passing the -1 from a failed send does nothing.
			if(requestId >=0 && mContentProviderService != null)
			{
				mContentProviderService.cancelSendMessage(requestId);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Allocates and returns a fresh request id, and the result of the service call is not used. If
	 * the service is not bound, the NullPointerException is caught and -1 is returned.
	 */
	public long requestUMSCheck(boolean isNetwork) {
		long reqId = -1;
		try {
			reqId = mContentProviderService.getNewRequestId();
			mContentProviderService.requestUMSCheck(isNetwork);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return reqId;
	}

	/**
	 * The list must be stored under the id before requestImage is called, because the service's
	 * image job looks it up by that id when it is constructed, and removes it. Returns -1 if the
	 * service is not bound.
	 */
	public long requestImage(ArrayList<CommonStructure.IWebImage> uri, int imageSize) {
		long reqId = -1;
		try {
			reqId = mContentProviderService.getNewRequestId();
			ContentRepository.putImageUri(reqId, uri);
			mContentProviderService.requestImage(reqId, imageSize);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return reqId;
	}

	public void cancelRequestImage(long requestId) {
		try {
			mContentProviderService.cancelRequestImage(requestId);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	public boolean isConnectedNetwork(){
		try {
			return mContentProviderService.isNetworkConnected();
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * True when the message carries the given id, so a receiver of the response broadcast can tell
	 * its own request from others.
	 */
	public boolean checkReqestId(RequestMessage msg, long requestId) {
		long msgReqId = msg.reqId;
		return requestId == msgReqId ? true : false;
	}

	/**
	 * Reads the RequestMessage that the service puts under "req_message" in its response
	 * broadcasts.
	 */
	public RequestMessage getRequestMessage(Bundle data) {
		RequestMessage msg = data.getParcelable("req_message");
		return msg;
	}

	public void disconnect() {
		try {
			if(mContext != null)
			{
				mContext.getApplicationContext().unbindService(mSrvConn);
				mContext.sendBroadcast(new Intent("com.samsung.mediahub.ics.contentProvider.DISCONNECTED"));
				// Clears the static state so the next getInstance(Context) creates a new instance
				// and binds again.
				init();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static boolean IsReady()
	{
		return mIsReady;
	}

	private static boolean mIsReady = false;
	private static ContentProviderHelper mInstance = null;
	private static Context mContext = null;
	private static IContentProvider mContentProviderService;

	/**
	 * Used by both bind and unbind, since unbindService needs the same connection object that was
	 * bound.
	 */
	private static ServiceConnection mSrvConn = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) {
			Utils.LogI("MediaHubAPP", "ContentProviderHelper.mSrvConn.onServiceConnected()");
			mContentProviderService = IContentProvider.Stub.asInterface(service);
			mIsReady = true;
			mContext.sendBroadcast(new Intent(
					"com.samsung.mediahub.ics.contentProvider.READY"));
		}

		public void onServiceDisconnected(ComponentName name) {
			Utils.LogI("MediaHubAPP", "ContentProviderHelper.mSrvConn.onServiceDisconnected()");
			mContentProviderService = null;
			mIsReady = false;
			mContext.sendBroadcast(new Intent(
					"com.samsung.mediahub.ics.contentProvider.DISCONNECTED"));
		}
	};
	
	public static void init(){
		mIsReady = false;
		mInstance = null;
		mContext = null;
		mContentProviderService = null;		
	}
}
