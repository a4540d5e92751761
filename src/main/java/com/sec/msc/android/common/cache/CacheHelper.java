/*
 * Singleton front end that starts one CacheThread per image request, keyed by message id, and
 * tracks live threads in a map guarded by the map's own lock. The first getInstance call sets up
 * the HTTP client pool, the image file cache in the context's cache directory, and WebImage. The
 * URL list is handed to the thread through ContentRepository, and the thread's finish message to
 * mHandlerRequestImageNotification removes it from the map again.
 */
package com.sec.msc.android.common.cache;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sec.msc.android.common.cache.CommonStructure.IWebImage;
import com.sec.msc.android.common.http.HttpClientPoolManager;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.WebImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public class CacheHelper {
	private static Context mContext = null;
	private static String TAG = "CacheHelper";
	private static CacheHelper mInstance = null;
	private static AtomicLong mRequestId = new AtomicLong(0);
	private HashMap<String, CacheThread> mImageThread = new HashMap<String, CacheThread>();
	public static final int SUCCESS = 0;
	public static final int FAIL_TO_SEND_MESSAGE = -1;
	public static final int CANCELED = -1;

	private CacheHelper() {
	}

	public static synchronized CacheHelper getInstance(Context context) {
		if (mInstance == null) {
			// Only the context from the first call is kept; later calls return the existing
			// instance unchanged.
			mContext = context;
			mInstance = new CacheHelper();
			HttpClientPoolManager.getInstance().initialize();

			ImageFileCacheProcessor.getInstance().initialize(
					mContext.getCacheDir());
			WebImage.getInstance().initialize();
		}

		return mInstance;
	}

	private long getRequestId() {
		synchronized (mRequestId) {
			return mRequestId.incrementAndGet();
		}
	}

	public String requestImage(String msgId, String requestId,
			ArrayList<IWebImage> uri, Handler finishHandler) {
		synchronized (mImageThread) {
			try {
				// The list must be stored before the thread starts, since CacheThread.run takes it
				// from ContentRepository under this same id.
				ContentRepository.putImageUri(msgId, uri);
				CacheThread thread = new CacheThread(msgId, requestId,
						mHandlerRequestImageNotification, finishHandler);
				// A second request with the same id replaces the map entry, so only the newer
				// thread can be cancelled by id.
				mImageThread.put(msgId, thread);

				Thread t = new Thread(thread);
				t.start();

				if (SLog.enabled)
					SLog.i(TAG, "ImageThread added"
							+ " id = " + msgId + ", num = "
							+ mImageThread.size());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return msgId;
		}
	}

	public void cancelRequestImage(long msgId) {
		synchronized (mImageThread) {
			try {
				// The map is keyed by strings, so this finds a request only if its id was the
				// decimal form of this long, for example "42" for 42.
				CacheThread thread = mImageThread.get(String.valueOf(msgId));

				if (thread != null) {
					thread.cancel();
					if (SLog.enabled)
						SLog.i(TAG, "ContentProviderService ImageThread cancel"
								+ " id = " + msgId + ", num = "
								+ mImageThread.size());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public boolean checkReqestId(RequestMessage msg, long requestId) {
		if (msg != null)
			return (requestId == msg.reqId);
		else
			return false;
	}
	
	
	public RequestMessage getRequestMessage(Bundle b) {
		// Reads the key under which ContentProviderThread stores its RequestMessage in its reply
		// bundle.
		return b.getParcelable("req_message");
	}
	
	public Handler mHandlerRequestImageNotification = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			synchronized (mImageThread) {
				String msgId = msg.getData().getString("message_id");
				mImageThread.remove(msgId);
				if (SLog.enabled)
					SLog.i(TAG, "ContentProviderService ImageThread removed"
							+ " id = " + msgId + ", num = "	+ mImageThread.size());
			}
		}
	};

}
