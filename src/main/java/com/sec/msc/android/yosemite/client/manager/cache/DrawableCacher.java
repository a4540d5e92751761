/*
 * Keeps decoded images in memory, keyed by URL, on top of the disk image cache that WebImage
 * provides, behind a single shared instance. Each lookup checks the in-memory map first. On a miss
 * it loads from disk, either on the calling thread or in the background. In the background case
 * the caller gets null now and is told through a listener once the image is in the map. keyQueue
 * records insertion order so the oldest entries can be evicted, and their bitmaps recycled, once
 * the count passes a threshold. The map and queue are shared with background threads and guarded
 * by this object's monitor.
 */
package com.sec.msc.android.yosemite.client.manager.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.sec.msc.android.common.util.WebImage;
import com.sec.msc.android.yosemite.infrastructure.common.util.Null;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class DrawableCacher{

	private static final String LOG_TAG = DrawableCacher.class.getSimpleName();
	/**
	 * Disk-level cache that is consulted whenever the in-memory map misses; it comes from
	 * WebImage's shared instance in the constructor.
	 */
	private WebImage mWebImage; 
	
	/**
	 * Eviction starts only once keyQueue grows past this count, so the 2001st insertion is the
	 * first to trigger it.
	 */
	private final static int minimumCachCount = 2000;
	private final static int cachingSize = 100;
	
	private static final DrawableCacher instance = new DrawableCacher();
	
	/**
	 * The map and queue are kept in step: each put appends the key to keyQueue, and eviction
	 * removes the queue head together with its map entry, which gives first-in-first-out order.
	 */
	HashMap<String, Drawable> hashMap = new HashMap<String, Drawable>();
	List<String> keyQueue = new LinkedList<String>();
	
	public static interface CachedDrawableListener {
		public void onCachedDrawableReady(String url);
	};
	
	/**
	 * Notified only by getCachedDrawableAsync after a background disk load succeeds; replaced by
	 * each setCachedDrawableListner call and may stay null.
	 */
	private CachedDrawableListener mListener = null;
	
	private DrawableCacher(){
		mWebImage = WebImage.getInstance();
	}
	
	public static DrawableCacher getInstance(){
		return instance;
	}
	
	public synchronized boolean isSoftCachedDrawable(String url){
		return hashMap.containsKey(url);
	}
	
	/**
	 * Check cached in hashMap or disk cache
	 * 
	 * @param url
	 * @return
	 */
	public synchronized boolean isCachedDrawable(String url){
		
		return (hashMap.containsKey(url)) ? true : mWebImage.checkCachedwebImage(url);
	}
	
	public synchronized Drawable getCachedDrawable(String url){
		Drawable drawable = null;
		
		// A key mapped to null counts as a miss and is dropped, so the disk path below can refill
		// it.
		if (hashMap.containsKey(url)){
			
			drawable = hashMap.get(url);
			if (drawable != null){
				return drawable;
			}else{
				hashMap.remove(url);
			}
		}
		
		// The disk load runs on the calling thread while this object's monitor is held, so other
		// cache calls wait for it.
		if (true == mWebImage.checkCachedwebImage(url)){
			drawable = mWebImage.getCachedwebImage(url);
		}
		
		if (drawable == null){
			return null;
		}
		// Promotes the disk hit into memory, which may trigger eviction.
		putDrawable(url, drawable);
		return drawable;
	}
	
	/**
	 * Returns a memory hit at once; on a miss it returns null and starts an AsyncTask that reads
	 * the disk cache, and mListener is told when the image has been added, after which a plain
	 * getCachedDrawable call finds it in memory.
	 */
	public synchronized Drawable getCachedDrawableAsync(String url){

		if (hashMap.containsKey(url)){
			
			Drawable drawable = hashMap.get(url);
			if (drawable != null){
				return drawable;
			}else{
				hashMap.remove(url);
			}
		}
		
		new AsyncTask<String, Integer, String>(){

			@Override
			protected String doInBackground(String... url) {
				Drawable drawable = mWebImage.getCachedwebImage(url[0]);
				
				if (drawable == null){
					return null;
				}else{
					// The worker thread takes the same monitor as the synchronized methods before
					// touching the map and queue; this path adds directly rather than through
					// putDrawable, so no eviction check runs here.
					synchronized (DrawableCacher.this) {
						hashMap.put(url[0], drawable);
						keyQueue.add(url[0]);
					}
					return url[0];
				}					
			}

			@Override
			protected void onPostExecute(final String returnUrl) {
				// A null result means the disk cache had no image, so the listener is not called.
				if (mListener != null && returnUrl != null){
					mListener.onCachedDrawableReady(url);
				}
			}
		}.execute(url);
		
		return null;
	}
	
	/**
	 * Returns a memory hit (which can be null if the key maps to null); on a miss it returns null
	 * and loads from disk on a new thread, and the listener is called on that worker thread, only
	 * when a drawable was found.
	 */
	public synchronized Drawable getCachedDrawable(final String url, final CachedDrawableListener listener){

		Drawable drawable = null;
		if (hashMap.containsKey(url)){
			
			drawable = hashMap.get(url);
		} else {
			Thread thread = new Thread(LOG_TAG + " : getCachedDrawable " +Null.NVL(url)){
				public void run(){
					Drawable drawable = mWebImage.getCachedwebImage(url);
					if (drawable != null){
						synchronized (DrawableCacher.this) {
							hashMap.put(url, drawable);
							keyQueue.add(url);
						}
						
						listener.onCachedDrawableReady(url);
					}
				}
			};
			thread.start();
		}
		return drawable;
	}
	
	/**
	 * Put image onto hash map, but doesn't create actual image caches in local directory
	 * 
	 * @param url
	 * @param drawable
	 */
	public synchronized void putDrawable(String url, Drawable drawable){
		hashMap.put(url, drawable);
		keyQueue.add(url);
		// Example: with 2000 keys queued, the next put makes 2001, so the 100 oldest keys are
		// evicted, leaving 1901.
		if (keyQueue.size() > minimumCachCount){
			clearCache(cachingSize);
		}
	}
	
	/**
	 * Does nothing unless the queue is above the threshold, so callers may invoke it freely.
	 */
	public synchronized void clearCache(){
		if (keyQueue.size() > minimumCachCount){
			clearCache(cachingSize);
		}
	}
	
	
	/**
	 * Callers hold the monitor; because run() is called rather than start(), the loop executes
	 * synchronously on the caller's thread and finishes before the caller returns.
	 */
	private void clearCache(final int count){
		Thread thread = new Thread(LOG_TAG + " : clearCache " + count){
			public void run(){
				for (int i=0; i<count;i++){
					String removingUrl= keyQueue.get(0);
					Drawable drawable = hashMap.get(removingUrl);
					keyQueue.remove(0);
					hashMap.remove(removingUrl);
					
					// Only bitmap-backed drawables have their pixel memory released; others are
					// just dropped from the map.
					if (drawable instanceof BitmapDrawable) {
						BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
						Bitmap bitmap = bitmapDrawable.getBitmap();
						bitmap.recycle();
					}
				}
			}
		};
		thread.run();		
	}
	
	/**
	 * Holds a single listener; a new call replaces the previous one.
	 */
	public void setCachedDrawableListner(CachedDrawableListener listener){
		mListener = listener;
	}
}
