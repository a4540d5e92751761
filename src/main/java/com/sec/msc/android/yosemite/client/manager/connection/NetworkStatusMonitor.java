package com.sec.msc.android.yosemite.client.manager.connection;

import android.content.Context;

import com.sec.msc.android.common.utils.Utils;
import com.sec.msc.android.yosemite.YosemiteApplication;

/**
 * A status of -1 from Utils.isNetworkAvailableForBrowsering means no usable network. Any other
 * value counts as available.
 */
public class NetworkStatusMonitor {
	
	static int YOSEMITE_DISCONNECTED = 0;
	static int YOSEMITE_WIFI = 1;
	static int YOSEMITE_MOBILE = 0;
	static int YOSEMITE_WIMAX = 6;
	
	/**
	 * Check if network is available (Wi-Fi or Mobile)
	 * @return true, if Wi-Fi or Mobile connection available. false otherwise.
	 */
	public static boolean isNetworkAvailable() {
        // Uses the application instance as the context, so no caller context is needed.
        boolean isNetworkAvailable = Utils.isNetworkAvailableForBrowsering(YosemiteApplication.getInstance()) != -1;

        return isNetworkAvailable;
	}
	
	/**
	 * Check if network is available (Wi-Fi or Mobile)
	 * @return true, if Wi-Fi or Mobile connection available. false otherwise.
	 */
	@Deprecated
	public static boolean isNetworkAvailable(Context ctx) {
        boolean isNetworkAvailable = Utils.isNetworkAvailableForBrowsering(ctx) != -1;
        
        return isNetworkAvailable;
	}
    
	@Deprecated
	public static boolean isNetworkAvaible(Context ctx) {
        boolean isNetworkAvailable = Utils.isNetworkAvailableForBrowsering(ctx) != -1;
        
        return isNetworkAvailable;
	}


	/**
	 * Returns the raw status, which is -1 when no network is usable.
	 */
	public static int getNetworkStatus(Context ctx) {
	    return Utils.isNetworkAvailableForBrowsering(ctx);
	}
}
