/*
 * Holds process-wide device and network settings in static fields and answers whether downloads,
 * trailers and charge popups are allowed on the current connection. isNetworkAvailableForDownload
 * records the active connection type and mobile network type in shared fields, and
 * isDisplayChargePopupForDownload reads those recorded values instead of querying again, so it
 * must follow a fresh availability check. The screen mode and external storage path are computed
 * once and cached until they are reset. HD-capable device lists go through the database
 * controller, and the remaining settings come from stored app data or telephony state.
 */
package com.samsung.videohub.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.samsung.videohub.database.MHDatabaseController;
import com.sec.msc.android.common.util.YosemiteConfig;

import java.util.ArrayList;

public class ConfigManager {
	/**
	 * Set by configModelInfo and cleared by release.
	 */
	private static String mCarrier = null;
	private static boolean mAllowedHDMIOut = false;
	/**
	 * A value of -1 means no active connection was found by the last download check, or no check
	 * has run yet.
	 */
	private static int mCurrentActiveNetwork = -1;
	/**
	 * Stays -1 unless the last download check found a mobile connection.
	 */
	private static int mCurrentActiveMobileNetwork = -1;
	private static int mScreenMode = -1;
	private static int mPhoneOrTabletStyle = -1;
	private static String mExternalStoragePath = null;
	
    /**
     * Must run before ismAllowedHDMIOut or getmCarrier are read, or they return false and null.
     */
    public static void configModelInfo(Context context, String country, String carrier) {
        setmAllowedHDMIOut(isExistHDMIOut());
        setmCarrier(carrier);
    }

    // TV-out support is detected by the presence of the TvOutService class
    private static boolean isExistHDMIOut() {
    	// Class.forName throws when the class is absent, so reaching the assignment means it
    	// exists, and the catch leaves the result false.
    	boolean exist = false;
    	try {
    	  if (Class.forName("com.android.server.TvOutService") != null) {
    		  exist = true;
    	  }
    	} catch (Throwable e) {	  		 
    		Utils.LogI("VideoHubAPP","com.android.server.TvOutService Class Not Found ");
    	}
    	return exist;
    }
    
    public static boolean isNetworkAvailableForDownload(Context context) {
		boolean result = false;
		// Both fields are reset first so that a missing network leaves them at -1 for
		// isDisplayChargePopupForDownload.
		mCurrentActiveNetwork = -1;
		mCurrentActiveMobileNetwork = -1;
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if(netInfo != null) {
			String availableNetwork = ContentProviderBase.getInstance(context).getDownloadNetwork();
			if(availableNetwork == null) {
				// With no stored setting, the code "03" is used, and it matches none of the
				// comparisons below, so only Wi-Fi, Bluetooth and Ethernet pass.
				availableNetwork = "03";
			}
			mCurrentActiveNetwork = netInfo.getType();
			switch(mCurrentActiveNetwork) {
			case ConnectivityManager.TYPE_WIFI:
			case ConnectivityManager.TYPE_BLUETOOTH:
			case ConnectivityManager.TYPE_ETHERNET:
				result = true;
				break;
			case ConnectivityManager.TYPE_WIMAX:
				// WiMAX is allowed for setting "01" or "02".
				if(availableNetwork.equals("02") || 
					availableNetwork.equals("01")) {
					result = true;
				}
				break;
			case ConnectivityManager.TYPE_MOBILE:
				TelephonyManager telMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
				try {
					mCurrentActiveMobileNetwork = telMgr.getNetworkType();
				}
				catch(SecurityException e) {
					// An unreadable network type falls into the default branch below, which needs
					// setting "01".
					mCurrentActiveMobileNetwork = TelephonyManager.NETWORK_TYPE_UNKNOWN;
				}
				
				switch(mCurrentActiveMobileNetwork) {
				// For example, with setting "02", LTE is allowed, but any other mobile type needs
				// "01", so a 3G connection returns false.
				case TelephonyManager.NETWORK_TYPE_LTE:
					if(availableNetwork.equals("02") || 
						availableNetwork.equals("01")) {
						result = true;
					}
					break;
				default:
					if(availableNetwork.equals("01")) {
						result = true;
					}
					break;					
				}
				break;
				default:
					result = false;
					break;
			}
			
			if(!result) {
				Utils.LogI("VideoHubDownload", "network is not available : "+availableNetwork);
			}
		}
		return result;
    }
    
    /**
     * Follows the same rules as the download check, but reads its setting from the stored trailer
     * value and does not change the shared network fields.
     */
    public static boolean isNetworkAvailableForTrailer(Context context) {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if(netInfo != null) {
			String availableNetwork = Utils.getVideoHubData(context, "trailer_download_network");
			if(availableNetwork == null) {
				availableNetwork = "03";
			}
			switch(netInfo.getType()) {
			case ConnectivityManager.TYPE_WIFI:
			case ConnectivityManager.TYPE_BLUETOOTH:
			case ConnectivityManager.TYPE_ETHERNET:
				result = true;
				break;
			case ConnectivityManager.TYPE_WIMAX:
				if(availableNetwork.equals("02") || 
					availableNetwork.equals("01")) {
					result = true;
				}
				break;
			case ConnectivityManager.TYPE_MOBILE:
				TelephonyManager telMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
				int currentActiveMobileNetwork = 0;
				try {
					currentActiveMobileNetwork = telMgr.getNetworkType();
				}
				catch(SecurityException e) {
					// Zero is the value of NETWORK_TYPE_UNKNOWN, so this case takes the default
					// branch, which requires "01".
					currentActiveMobileNetwork = 0;
				}
				
				switch(currentActiveMobileNetwork) {
				case TelephonyManager.NETWORK_TYPE_LTE:
					if(availableNetwork.equals("02") || 
						availableNetwork.equals("01")) {
						result = true;
					}
					break;
				default:
					if(availableNetwork.equals("01")) {
						result = true;
					}
					break;					
				}
				break;
				default:
					result = false;
					break;
			}
		}
		return result;
    }
    
    /**
     * Returns 3 for Wi-Fi, Bluetooth or Ethernet, 2 for WiMAX or LTE under setting "01" or "02", 1
     * for other mobile types under "01", and -1 otherwise. The result depends on the fields
     * recorded by the last isNetworkAvailableForDownload call, so a stale or missing check gives a
     * stale answer or -1. For example, LTE with setting "03" leaves -1.
     */
    public static int isDisplayChargePopupForDownload(Context context) {
		int result = -1;
		String availableNetwork = ContentProviderBase.getInstance(context).getDownloadNetwork();
		if(availableNetwork == null) {
			availableNetwork = "03";
		}
	
		switch(mCurrentActiveNetwork) {
		case ConnectivityManager.TYPE_WIFI:
		case ConnectivityManager.TYPE_BLUETOOTH:
		case ConnectivityManager.TYPE_ETHERNET:
			result = 3;
			break;
		case ConnectivityManager.TYPE_WIMAX:
			if(availableNetwork.equals("02") || 
				availableNetwork.equals("01")) {
				result = 2;
			}
			break;
		case ConnectivityManager.TYPE_MOBILE:				
			switch(mCurrentActiveMobileNetwork) {
			case TelephonyManager.NETWORK_TYPE_LTE:
				if(availableNetwork.equals("02") || 
					availableNetwork.equals("01")) {
					result = 2;
				}
				break;
			default:
				if(availableNetwork.equals("01")) {
					result = 1;
				}
				break;					
			}
			break;
			default:					
				break;
		}
		
		return result;
    }
    
    /**
     * Ignores any stored setting and returns true only for a mobile or WiMAX connection, and false
     * when there is no active network.
     */
    public static boolean isDisplayChargingPopupForDownloadTrailer(Context context) {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if(netInfo != null) {
			switch(netInfo.getType()) {
			case ConnectivityManager.TYPE_WIFI:
			case ConnectivityManager.TYPE_BLUETOOTH:
			case ConnectivityManager.TYPE_ETHERNET:
				result = false;
				break;
			case ConnectivityManager.TYPE_MOBILE:
			case ConnectivityManager.TYPE_WIMAX:
				result = true;
				break;
			default:
				result = false;
				break;
			}
		}
		return result;
    }

    public static void setmCarrier(String mCarrier) {
        ConfigManager.mCarrier = mCarrier;
    }

    public static String getmCarrier() {
        return mCarrier;
    }
  
    public static void setmAllowedHDMIOut(boolean allowed) {
		ConfigManager.mAllowedHDMIOut = allowed;
    }
	
	public static boolean ismAllowedHDMIOut() {
		return mAllowedHDMIOut;
	}
	
	public static int getmCurrentActiveNetwork() {
		return mCurrentActiveNetwork;
	}
	
	public static void setmCurrentActiveNetwork(int value) {
		mCurrentActiveNetwork = value;
	}
	
	public static int getmCurrentActiveMobileNetwork() {
		return mCurrentActiveMobileNetwork;
	}
	
	public static void setmCurrentActiveMobileNetwork(int value) {
		mCurrentActiveMobileNetwork = value;
	}

	/**
	 * Devices without both the telephony and the GSM feature are reported as having a SIM, so
	 * callers do not block them.
	 */
	public static boolean checkNowInsertedSIMCard(Context context) {		
		boolean result = true;
		PackageManager pm = context.getPackageManager();
		if(!pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) || !pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM)) {
			return result;
		}

		TelephonyManager telMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// An absent or unknown SIM state, or a denied state query, counts as no SIM.
			if(telMgr.getSimState() == TelephonyManager.SIM_STATE_ABSENT || telMgr.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN) {
				result = false;
			}
		}
		catch(SecurityException e) { result = false; }
		return result;
	}
	
	public static int getDeviceScreenConfiguration(Context context) {		
		// A cached mode is returned at once. Because -1 also marks an unmatched density, such
		// devices recompute on every call, and a null context returns the cached value, which may
		// be -1.
		if(mScreenMode != -1 || context == null) {
			return mScreenMode;
		}
		
		Configuration config = context.getResources().getConfiguration();
		DisplayMetrics metrics = new DisplayMetrics();
		final WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics); 
		int smallestScreenWidthDp = config.smallestScreenWidthDp;
		// The mode is chosen from the layout size bucket, then the exact densityDpi, and in two
		// cases the smallest width. For example, a normal layout at 320 dpi gives 7 when the
		// smallest width is 360 dp and 8 otherwise. A size outside these four cases leaves
		// mScreenMode unchanged.
		switch(config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			if(metrics.densityDpi == 120 ) {
				mScreenMode = 0;
			} else if(metrics.densityDpi == 160) {
				mScreenMode = 1;
			} else if(metrics.densityDpi == 240) {
				mScreenMode = 2;
			} else {
				mScreenMode = -1;
			}
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			if(metrics.densityDpi == 120 ) {
				mScreenMode = 3;
			} else if(metrics.densityDpi == 160) {
				mScreenMode = 4;
			} else if(metrics.densityDpi == 240) {
				if(smallestScreenWidthDp == 360) {
					mScreenMode = 6;					
				} else {
					mScreenMode = 5;					
				}					
			} else if(metrics.densityDpi == 320) {
				if(smallestScreenWidthDp == 360) {
					mScreenMode = 7;
				} else {
					mScreenMode = 8;					
				}				
			} else if(metrics.densityDpi == 480) {
				mScreenMode = 9;
			} else {
				mScreenMode = -1;
			}
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			if(metrics.densityDpi == 120 ) {
				mScreenMode = 10;
			} else if(metrics.densityDpi == 160) {
				if(smallestScreenWidthDp == 720) {
					mScreenMode = 12;					
				} else {
					mScreenMode = 11;					
				}
			} else if(metrics.densityDpi == 240) {
				mScreenMode = 13;
			} else if(metrics.densityDpi == 320) {
				mScreenMode = 14;
			} else if(metrics.densityDpi == 213) {
				mScreenMode = 15;
			} else {
				mScreenMode = -1;
			}
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			if(metrics.densityDpi == 120 ) {
				mScreenMode = 16;
			} else if(metrics.densityDpi == 160) {
				mScreenMode = 17;
			} else if(metrics.densityDpi == 240) {
				mScreenMode = 18;
			} else if(metrics.densityDpi == 320) {
				mScreenMode = 19;
			} else {
				mScreenMode = -1;
			}
			break;
		}
		
		return mScreenMode;
	}
	
	/**
	 * Recomputed on every call from the static tablet flag: 1 for a tablet and 0 otherwise.
	 */
	public static int getPhoneOrTabletStyle(Context context) {
		if(YosemiteConfig.isTablet) {
			mPhoneOrTabletStyle = 1;			
		} else {
			mPhoneOrTabletStyle = 0;			
		}
		return mPhoneOrTabletStyle;
	}
	
	/**
	 * Like checkNowInsertedSIMCard, but without the telephony feature check, so a device without
	 * telephony is judged only by its SIM state.
	 */
	public static boolean isExistSIMCard(Context context)
    {
        // check SIM
        boolean result = true;
        TelephonyManager telMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
	        if(telMgr.getSimState() == TelephonyManager.SIM_STATE_ABSENT || telMgr.getSimState() == TelephonyManager.SIM_STATE_UNKNOWN) {
	        	result = false;
	        }
        }
        catch(SecurityException e) {result = false; }
		return result;
    }

	public static boolean getHdAvailableDevice(Context context) {
		boolean retValue = false;
		
		String value = Utils.getVideoHubData(context, "hd_available_device");
		// Only the exact value "Y" enables HD; null or any other text gives false.
		if(value != null && value.equals("Y")) {
			retValue = true;
		}
		
		return retValue;
	}
	
	public static void setHDSupportDevices(Context context, ArrayList<CommonStructure.HDSupportDevices> data) {
		MHDatabaseController db = MHDatabaseController.getInstance(context);
		// Existing rows are deleted before the insert, so the table is replaced, and a null or
		// empty list leaves it empty.
		db.deleteMediaHubHDSupportDevices();
		if(data != null) {
			for(int i = 0; i < data.size(); i++) {
				db.insertMediaHubHDSupportDevices(data.get(i));
			}
		}
	}
		
	public static ArrayList<CommonStructure.HDSupportDevices> getHDSupportDevices(Context context) {
		MHDatabaseController db = MHDatabaseController.getInstance(context);
		return db.getMediaHubHDSupportDevices();		
	}
	
	public static String getmExternalStoragePath(Context context) {
		// Resolved on first use and then cached. If the lookup returns null, it is tried again on
		// the next call.
		if(mExternalStoragePath == null) {
			mExternalStoragePath = Utils.getExternalSDCardStoragePath(context);
		}
		return mExternalStoragePath;
	}
	
	public static void setmExternalStoragePath(String path) {
		mExternalStoragePath = path;
	}
	
	/**
	 * Only the carrier is cleared; the cached network, screen and storage values survive.
	 */
	public static void release() {
    	mCarrier = null;
    }
}
