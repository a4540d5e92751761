package com.sec.msc.android.common.cache;

import com.sec.msc.android.common.cache.CommonStructure.IWebImage;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Process-wide static maps that pass data between request threads and their receivers: image URL
 * lists keyed by message id, and result objects keyed by request id. Both getters remove the entry
 * they return, so each value can be read only once.
 */
public class ContentRepository {
	private static HashMap<String, ArrayList<IWebImage>> mRepositoryImageUri = new HashMap<String, ArrayList<IWebImage>>();
	private static HashMap<String, Object> mRepository = new HashMap<String, Object>();

	public static boolean putData(String requestId, Object dataObject){
		mRepository.put(requestId, dataObject);
		return true;
	}
	
	public static Object getData(String requestId){
		return mRepository.remove(requestId);
	}
	
	public static boolean putImageUri(String requestId,
			ArrayList<IWebImage> uri) {
		mRepositoryImageUri.put(requestId, uri);

		return true;
	}

	public static ArrayList<IWebImage> getImageUri(String requestId) {
		ArrayList<IWebImage> data = mRepositoryImageUri.get(requestId);
		if (data != null)
			mRepositoryImageUri.remove(requestId);
		return data;
	}
	
	/**
	 * Drops every pending entry in both maps.
	 */
	public static void clean(){
		mRepositoryImageUri.clear();
		mRepository.clear();
	}

}
