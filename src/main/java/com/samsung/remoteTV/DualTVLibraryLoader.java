/*
 * Loads the native libraries needed for TV remote control and dual-player playback, and manages
 * the lifecycle of the TvRemoconApi core. Static flags make each library group load at most once
 * successfully and make initializeIApp and unInitializeIApp pair up. Device support is decided by
 * two system properties: media.enable-commonsource must be "true" and ro.hdcp2.rx must be "tz".
 */
package com.samsung.remoteTV;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.util.Log;

import com.sec.android.app.qwertyremocon.rccore.TvRemoconApi;
import com.sec.android.app.qwertyremocon.rccore.TvRemoconEventListener;

public class DualTVLibraryLoader{
	protected static final String LOG_TAG = DualTVLibraryLoader.class.getSimpleName();
	
	protected static boolean isDualViewSupported = false;

	/**
	 * Set only after every library in the group loads, so a failed attempt leaves them false and
	 * the next call retries.
	 */
	protected static boolean isDefaultLibraryLoaded = false;
	protected static boolean isDualPlayerLibraryLoaded = false;
	
	/**
	 * Guards TvRemoconApi so Create runs once until unInitializeIApp calls Destroy.
	 */
	private static boolean isIAppInitialized = false;

	/**
	 * With a null listener nothing is created and the flag stays false, so a later call with a
	 * listener can still initialize.
	 */
	protected static void initializeIApp(Context context, TvRemoconEventListener cbhdr) {
		Log.d(LOG_TAG, "initializeIApp : " + isIAppInitialized);
		if (isIAppInitialized)
			return;
		
		if (cbhdr != null) {
			TvRemoconApi.getinstance().setcallbackHdr(cbhdr);
			// The callback is registered before Create, using the device model, the fixed area
			// string and the app's data directory.
			TvRemoconApi.Create(Build.MODEL, "AREA_US", context.getApplicationInfo().dataDir);
			TvRemoconApi.GetCoreLibVersion();
			
			isIAppInitialized = true;
		}
	}
	
	protected static void unInitializeIApp() {
		Log.d(LOG_TAG, "unInitializeIApp : " + isIAppInitialized);
		// The callback is cleared before Destroy, and the flag is reset so initializeIApp can
		// create the core again.
		if(isIAppInitialized) {
			TvRemoconApi.getinstance().setcallbackHdr(null);
			TvRemoconApi.Destroy();
			
			isIAppInitialized = false;
		}
	}

	public static void loadDefaultLibrary() {
		if (!isDefaultLibraryLoaded) {
			try{
				// If any load fails, the flag stays false; on retry, libraries already loaded by
				// this class loader are ignored by System.loadLibrary.
				System.loadLibrary("CSP");
				System.loadLibrary("UPnP");			
				System.loadLibrary("RemoteApi");			
				System.loadLibrary("JNI_MetMW");			
			    isDefaultLibraryLoaded = true;
			}
			catch(UnsatisfiedLinkError e){
				Log.e(LOG_TAG, "Default loadLibrary Fail");
				Log.e(LOG_TAG, e.toString());
			}
		}
	}

	/**
	 * Both branches load ffmpeg and then DPlayer; the outer catch handles exceptions thrown while
	 * reading the property, and errors other than UnsatisfiedLinkError propagate.
	 */
	public static void loadDualPlayerLibrary() {
		if (!isDualPlayerLibraryLoaded) {
			try {
				if (isTrustZoneSupported()) {
					try {
						System.loadLibrary("ffmpeg");			
						System.loadLibrary("DPlayer");
						isDualPlayerLibraryLoaded = true;
					} catch(UnsatisfiedLinkError e) {
						Log.e(LOG_TAG, "DPlayer loadLibrary Fail");
						Log.e(LOG_TAG, e.toString());
					}
				} else {
					try {
						System.loadLibrary("ffmpeg");			
						System.loadLibrary("DPlayer");		
						isDualPlayerLibraryLoaded = true;
					} catch(UnsatisfiedLinkError e) {
						Log.e(LOG_TAG, "DPlayer loadLibrary Fail");
						Log.e(LOG_TAG, e.toString());
					}
				}
			} catch (Exception e) { 
				Log.e(LOG_TAG, e.toString());
			}
		}		
	}

	public static boolean isDualViewSupported() {
		// True only when both property checks pass, for example "true" and "tz"; the comparisons
		// are exact and case-sensitive, so "TRUE" fails.
		boolean isDualViewSupported = isPlayerSupported() && isTrustZoneSupported();
		Log.i(LOG_TAG, "isDualViewSupported : " + isDualViewSupported);
		return isDualViewSupported;
	}
	
	private static boolean isPlayerSupported() {
		boolean isPlayerSupported = false;
		// An unset or differently valued property leaves the result false.
		String commonSourceFlagStr = SystemProperties.get("media.enable-commonsource");
		Log.i(LOG_TAG, "media.enable-commonsource : " + commonSourceFlagStr);
		if(commonSourceFlagStr != null && commonSourceFlagStr.equals("true"))
			isPlayerSupported = true;					

		Log.i(LOG_TAG, "isPlayerSupported : " + isPlayerSupported);
		return isPlayerSupported;
	}
	
	private static boolean isTrustZoneSupported() {

		boolean isTrustZoneSupported = false;

		// Only the exact value "tz" counts as support.
		String tzFdFlagStr = SystemProperties.get("ro.hdcp2.rx");
		Log.i(LOG_TAG, "ro.hdcp2.rx : " + tzFdFlagStr);
		if(tzFdFlagStr != null && tzFdFlagStr.equals("tz"))
			isTrustZoneSupported = true;					

		Log.i(LOG_TAG, "isTrustZoneSupported : " + isTrustZoneSupported);
		return isTrustZoneSupported;
	}
}
