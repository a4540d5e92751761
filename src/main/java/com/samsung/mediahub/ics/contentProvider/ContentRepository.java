/*
 * Static hand-off store, keyed by request id, that carries data from the code issuing a request to
 * the worker serving it. Both getters remove the entry they return, so each stored value is read
 * once. The maps are recreated lazily after release().
 */
package com.samsung.mediahub.ics.contentProvider;

import com.samsung.mediahub.ics.common.CommonStructure;

import java.util.ArrayList;
import java.util.HashMap;

public class ContentRepository {

	public static boolean putData(long requestId, Object data) {
		if(mRepository == null)
		{
			mRepository = new HashMap<Long, Object>();
		}
		mRepository.put(requestId, data);
		return true;
	}

	/**
	 * Returns and removes the stored value, or null if there is none. For example, after
	 * putData(3, x), the first getData(3) gives x and a second gives null.
	 */
	public static Object getData(long requestId) {
		if(mRepository == null)
		{
			mRepository = new HashMap<Long, Object>();
		}
		return mRepository.remove(requestId);
	}

	public static void removeData(long requestId) {
		// Reuses getData's removal and discards the value.
		getData(requestId);
	}

	public static boolean putImageUri(long requestId, ArrayList<CommonStructure.IWebImage> uri) {
		if(mRepositoryImageUri == null)
		{
			mRepositoryImageUri = new HashMap<Long, ArrayList<CommonStructure.IWebImage>>();
		}
		mRepositoryImageUri.put(requestId, uri);
		return true;
	}

	public static ArrayList<CommonStructure.IWebImage> getThumbnailUrl(long requestId) {
		if(mRepositoryImageUri == null)
		{
			mRepositoryImageUri = new HashMap<Long, ArrayList<CommonStructure.IWebImage>>();
		}
		// Null if nothing is stored for the id; a found list is removed so it is handed out once.
		ArrayList<CommonStructure.IWebImage> uri = mRepositoryImageUri.get(requestId);
		if(uri != null)
		{
			if(mRepositoryImageUri == null)
			{
				mRepositoryImageUri = new HashMap<Long, ArrayList<CommonStructure.IWebImage>>();
			}
			mRepositoryImageUri.remove(requestId);
		}
		return uri;
	}

	/**
	 * Later calls recreate empty maps, so everything stored so far is dropped.
	 */
	public static void release() {
		mRepository = null;
		mRepositoryImageUri = null;
	}

	private static HashMap<Long, ArrayList<CommonStructure.IWebImage>> mRepositoryImageUri = new HashMap<Long, ArrayList<CommonStructure.IWebImage>>();
	private static HashMap<Long, Object> mRepository = new HashMap<Long, Object>();
}
