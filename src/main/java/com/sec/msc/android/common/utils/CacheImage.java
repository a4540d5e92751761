/*
 * Keeps one shared in-memory cache of drawables keyed by URI. The drawables are split into remote,
 * local and remote-artist maps, and each map has a list that records insertion order. The host
 * type picks which map getImage reads from. putImageLocal stores only while the host type is not
 * REMOTE_HOST; it decodes the file into an 80x80 thumbnail and evicts the oldest entry once the
 * map is full. clearCacheImage empties every map and list together.
 */
package com.sec.msc.android.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

public final class CacheImage  {

	/**
	 * Created eagerly when the class loads, and getInstance hands out this single instance.
	 */
	private static CacheImage cacheImage = new CacheImage();
	
	public final static int REMOTE_HOST = 0;
	public final static int LOCAL_HOST = 1;
	
	// map for store remote image
	// key: uri, value: image drawable
	private HashMap<String, Drawable> mImagesRemote;
	// map for store local image
	private HashMap<String, Drawable> mImagesLocal;
	// map for store remote artist image
	private HashMap<String, Drawable> mArtistImagesRemote;
	
	// record the order of the insertion for  image
	private ArrayList<String> cacheImagesHistoryRemote;
	private ArrayList<String> cacheImagesHistoryLocal;
	private ArrayList<String> cacheArtistImagesHistoryRemote;
	
	/**
	 * With 100 entries already stored, manageCache removes the oldest entry before the 101st is
	 * added, so putImageLocal never grows a map past 100.
	 */
	private static final int MAX_CACHE_IMAGE = 100;
	
	/**
	 * Starts as REMOTE_HOST, and setHostType accepts any int.
	 */
	private int mHostType;

	private CacheImage() {
		mImagesRemote = new HashMap<String, Drawable>();
		mImagesRemote.clear();
		
		
		mImagesLocal = new HashMap<String, Drawable>();
		mImagesLocal.clear();
		
		mArtistImagesRemote = new HashMap<String, Drawable>();
		mArtistImagesRemote.clear();
			
		cacheImagesHistoryRemote = new ArrayList<String>();
		cacheImagesHistoryRemote.clear();
		
		cacheImagesHistoryLocal = new ArrayList<String>();
		cacheImagesHistoryLocal.clear();
		
		cacheArtistImagesHistoryRemote = new ArrayList<String>();
		cacheArtistImagesHistoryRemote.clear();
		
		mHostType = REMOTE_HOST;
	}
	
	public static CacheImage getInstance() {
		return cacheImage;
	}
	
	public int getHostType() {
		return mHostType;
	}
	
	public void setHostType(int type) {
		mHostType = type;
	}

	/**
	 * A null URI returns null. A host type other than the two constants matches no case and also
	 * returns null.
	 */
	public Drawable getImage(String imageUri) {
		Drawable bitmap = null;
		if(imageUri == null) {

		} else {
			switch (mHostType) {
				case REMOTE_HOST:
					bitmap = mImagesRemote.get(imageUri);
					break;

				case LOCAL_HOST:
					bitmap = mImagesLocal.get(imageUri);
					break;
			}

		}
		return bitmap;
	}
			
	/**
	 * Only the REMOTE_HOST type reads the artist map, so under LOCAL_HOST this returns null.
	 */
	public Drawable getArtistImage(String artistImageUri) {
		Drawable bitmap = null;
		if(artistImageUri == null) {
			
		} else {
			switch (mHostType) {
				case REMOTE_HOST:
					bitmap = mArtistImagesRemote.get(artistImageUri);
					break;

			}

		}
		return bitmap;
	}
		
		public void putImageLocal(final String url) {
		// A file path that cannot be decoded leaves drawable null, and nothing is cached.
		if(url == null || mHostType == CacheImage.REMOTE_HOST) {
			return;
		}
		Drawable drawable = null;

		// decode the image file and scale it to a thumbnail
		Bitmap bmp = BitmapFactory.decodeFile(url);
		if (bmp != null) {
			// The image is stretched to 80x80 without keeping its aspect ratio. The original is
			// recycled only when a new bitmap was made, so a bitmap already 80x80 is not recycled
			// under the drawable that wraps it.
			Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, 80, 80, true);
			if (scaledBitmap != bmp)
				bmp.recycle();
			bmp = scaledBitmap;
			drawable = new BitmapDrawable(null, bmp);
		}
		
		if (drawable != null) {
			// Eviction runs before the add. Adding a URL that is already cached replaces its map
			// value but appends a second history entry.
			manageCache(mImagesLocal, cacheImagesHistoryLocal);
			cacheImagesHistoryLocal.add(url);
			
			mImagesLocal.put(url, drawable);
		}
		
	}
	
	// drop the oldest entry once the cache is full
	private void manageCache(HashMap<String, Drawable> map, ArrayList<String> list) {
		// Index 0 holds the oldest recorded URL, which is removed from both the map and the list.
		if (map.size() >= MAX_CACHE_IMAGE) {
			map.remove(list.get(0));
			list.remove(0);
		}
	}
	
	
	@Deprecated
	public int getDefaultThumbnailResourceId() {		
		return -1;
	}

	@Deprecated
	public int getDefaultThumbnail480ResourceId() {
		return -1;
	}
	
	public void clearCacheImage() {
		mImagesRemote.clear();
		mImagesLocal.clear();
		mArtistImagesRemote.clear();
		cacheImagesHistoryRemote.clear();
		cacheImagesHistoryLocal.clear();
		cacheArtistImagesHistoryRemote.clear();
	}
}
