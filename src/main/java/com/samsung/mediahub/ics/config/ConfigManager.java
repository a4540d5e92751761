/*
 * Holds process-wide device settings in static fields and derives download and display decisions
 * from them. Network checks read the user's download-network code from the content provider, the
 * active connection type and the CSC value. isNetworkAvailableForDownload must run before
 * isDisplayChargePopupForDownload, because the second method reuses the network types the first
 * one stores. SIM checks query TelephonyManager and may record the outcome through
 * MHDatabaseController. Screen mode and external storage path are computed lazily and cached until
 * overwritten.
 */
package com.samsung.mediahub.ics.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.samsung.mediahub.ics.Config;
import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.sec.msc.android.common.util.YosemiteConfig;

import java.util.ArrayList;

public class ConfigManager {

	private static String mCarrier = null;
	private static boolean mAllowedHDMIOut = false;

	/**
	 * ConnectivityManager type found by the last isNetworkAvailableForDownload call, or -1 when
	 * there was no active network.
	 */
	private static int mCurrentActiveNetwork = -1;
	/**
	 * TelephonyManager network type, set only when the active network is mobile; otherwise -1
	 * after each availability check.
	 */
	private static int mCurrentActiveMobileNetwork = -1;

	public static void configModelInfo(Context context, String phoneModel, String carrier) {
		// Stores HDMI support and carrier; phoneModel and context are not read here.
		setmAllowedHDMIOut(isExistHDMIOut());
		setmCarrier(carrier);
	}

	// Method added to check if the currently tested device has TvOutService
	// class Object which signifies HDMIOut Support
	private static boolean isExistHDMIOut() {
		// True only when the class loads; any Throwable during the lookup is logged and leaves
		// false.
		boolean retBool = false;
		try {
			if (Class.forName("com.android.server.TvOutService") != null) {
				retBool = true;
			} else {
				retBool = false;
			}
		} catch (Throwable e) {
			Utils.LogI("MediaHubAPP", "com.android.server.TvOutService Class Not Found ");
		}
		return retBool;
	}

	/**
	 * Check current availble network type. 
	 * 
	 * @param context
	 * @return 
	 */
	public static boolean isNetworkAvailableForDownload(Context context) {

		// check currently available network
		boolean retVal = false;
		// Reset first so a missing active network leaves -1 rather than the previous call's types,
		// which isDisplayChargePopupForDownload later reads.
		mCurrentActiveNetwork = -1;
		mCurrentActiveMobileNetwork = -1;
		String downloadNetwork = ContentProviderBase.getInstance(context)
				.getDownloadNetwork();

		// A null preference falls back to "03", which matches none of the "01"/"02" tests below,
		// so only the Wi-Fi, Bluetooth and Ethernet cases can pass.
		if (downloadNetwork == null)
			downloadNetwork = "03";

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ani = cm.getActiveNetworkInfo();

		if (ani != null) {
			// current active network type
			mCurrentActiveNetwork = ani.getType();
		}

		switch (mCurrentActiveNetwork) {
		// These three types allow downloads whatever the preference code is.
		case ConnectivityManager.TYPE_WIFI:
		case ConnectivityManager.TYPE_BLUETOOTH:
		case ConnectivityManager.TYPE_ETHERNET:
			retVal = true;
			break;
		case ConnectivityManager.TYPE_WIMAX:
			if (downloadNetwork.equals("02")
					|| downloadNetwork.equals("01")) {
				retVal = true;
			}
			break;
		case ConnectivityManager.TYPE_MOBILE:

			TelephonyManager telMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			try {
				// Without permission the subtype becomes NETWORK_TYPE_UNKNOWN, which falls through
				// to the default branch.
				mCurrentActiveMobileNetwork = telMgr.getNetworkType();
			} catch (SecurityException se) {
				mCurrentActiveMobileNetwork = TelephonyManager.NETWORK_TYPE_UNKNOWN;
			}
			String csc = YosemiteConfig.mCsc;
			switch (mCurrentActiveMobileNetwork) {
			case TelephonyManager.NETWORK_TYPE_LTE:

				if (downloadNetwork.equals("02")
						|| downloadNetwork.equals("01")) {
					retVal = true;
				}

				break;
			default:
				// For "TMK"/"TMB", codes "01" and "02" both allow download except on GPRS or EDGE.
				// Example: code "02" on HSPA gives true, and on EDGE gives false. For any other
				// CSC, only code "01" allows non-LTE mobile download.
				if (csc.equals("TMK") || csc.equals("TMB")) {
					if (!((downloadNetwork.equals("01") || downloadNetwork
							.equals("02"))
							&& mCurrentActiveMobileNetwork != TelephonyManager.NETWORK_TYPE_GPRS
							&& mCurrentActiveMobileNetwork != TelephonyManager.NETWORK_TYPE_EDGE))
						break;
					retVal = true;
				} else {
					if (downloadNetwork.equals("01")) {
						retVal = true;
					} else {
						retVal = false;
					}
				}
				break;
			}
			break;
		default:
			retVal = false;
			break;
		}
		
		return retVal;
	}
	
	/**
	 * Returns 3, 2, 1 or -1 from the types stored by the last isNetworkAvailableForDownload call.
	 * Called first, both fields are -1 and the result is -1.
	 */
	public static int isDisplayChargePopupForDownload(Context context) {

		// check currently available network
		int retVal = -1;
		
		String csc = YosemiteConfig.mCsc;
		
		String downloadNetwork = ContentProviderBase.getInstance(context)
				.getDownloadNetwork();

		if (downloadNetwork == null)
			downloadNetwork = "03";

		switch (mCurrentActiveNetwork) {
		case ConnectivityManager.TYPE_WIFI:
		case ConnectivityManager.TYPE_BLUETOOTH:
		case ConnectivityManager.TYPE_ETHERNET:
			retVal = 3;
			break;
		case ConnectivityManager.TYPE_WIMAX:
			if (downloadNetwork.equals("02")
					|| downloadNetwork.equals("01")) {
				retVal = 2;
			}
			break;
		case ConnectivityManager.TYPE_MOBILE:
			
			// For "TMK"/"TMB" the mobile subtype is ignored. Codes "01"/"02" give 1 on the four
			// listed model names and 2 on any other model; other codes leave -1.
			if (csc.equals("TMK") || csc.equals("TMB")) {
				if (downloadNetwork.equals("02")
						|| downloadNetwork.equals("01")) {
					String model_name = YosemiteConfig.mModelName;
					if (model_name != null && (model_name.equals("SAMSUNG-SGH-T849")
							|| model_name.equals("SGH-T849") || model_name.equals("SAMSUNG-SGH-T959") || model_name.equals("SGH-T959")))
						retVal = 1;
					else
						retVal = 2;
				}
			} else {
				// Other CSCs: LTE with "01"/"02" gives 2, non-LTE with "01" gives 1, and anything
				// else stays -1.
				switch (mCurrentActiveMobileNetwork) {
				case TelephonyManager.NETWORK_TYPE_LTE:
					if (downloadNetwork.equals("02")
							|| downloadNetwork.equals("01")) {
						retVal = 2;
					}
					break;
				default:
					if (downloadNetwork.equals("01")) {
						retVal = 1;
					}
					break;
				}
			}
			break;
		default:
			retVal = -1;
			break;
		}
		return retVal;
	}	

	public static void setmCarrier(String carrier) {
		ConfigManager.mCarrier = carrier;
	}

	public static String getmCarrier() {
		return mCarrier;
	}

	public static void setmAllowedHDMIOut(boolean mAllowedHDMIOut) {
		ConfigManager.mAllowedHDMIOut = mAllowedHDMIOut;
	}

	public static boolean ismAllowedHDMIOut() {
		return mAllowedHDMIOut;
	}

	/**
	 * get current active network
	 */
	public static int getmCurrentActiveNetwork() {
		return mCurrentActiveNetwork;
	}

	/**
	 * set current active network
	 */
	public static void setmCurrentActiveNetwork(int mCurrentActiveNetwork) {
		ConfigManager.mCurrentActiveNetwork = mCurrentActiveNetwork;
	}

	/**
	 * get current active mobile phone network
	 */
	public static int getmCurrentActiveMobileNetwork() {
		return mCurrentActiveMobileNetwork;
	}

	/**
	 * set current active mobile phone network
	 */
	public static void setmCurrentActiveMobileNetwork(
			int mCurrentActiveMobileNetwork) {
		ConfigManager.mCurrentActiveMobileNetwork = mCurrentActiveMobileNetwork;
	}
	
	/**
	 * check inserted SIM card
	 * 
	 * @return true : A SIM card exists in Device. false : A SIM card does not
	 *         exist in Device.
	 */
	public static boolean checkInsertedSIMCard(Context context) {

		// Defaults to true; only an absent or unknown GSM SIM state, or a telephony device that
		// reports neither GSM nor CDMA, returns false.
		boolean retVal = true;
		boolean isSimChecked = false;
		MHDatabaseController dbController = MHDatabaseController.getInstance(context);
		
		// The stored flag is consulted only on release builds where Utils.getIsProductShip() is
		// true. Otherwise the method returns true without touching telephony.
		if (Config.RELEASE) {
			if (Utils.getIsProductShip()) {
				isSimChecked = dbController.getSimCardCheck();
			} else {
				isSimChecked = true;
			}
		} else {
			isSimChecked = true;
		}
		
		Utils.LogI("MediaHubAPP", "isSimChecked == " + isSimChecked);
		
		if (isSimChecked == false) {
			PackageManager pm = context.getPackageManager();
			if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {

				Utils.LogI("MediaHubAPP",
						"PackageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)  == "
								+ pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY));
				if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM)) {
					Utils.LogI("MediaHubAPP",
							"PackageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM)  == "
									+ pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM));

					int simState = TelephonyManager.SIM_STATE_ABSENT;
					TelephonyManager telMgr = (TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE);
					try {
						simState = telMgr.getSimState();

						if (simState == TelephonyManager.SIM_STATE_ABSENT
								|| simState == TelephonyManager.SIM_STATE_UNKNOWN) {
							retVal = false;
							// Records false for an absent or unknown SIM state; any other state
							// records true.
							dbController.updateSimCardCardCheck(false);

						} else {
							dbController.updateSimCardCardCheck(true);
						}

					} catch (SecurityException se) {
						// no permission IGNORE
						dbController.updateSimCardCardCheck(true);
					} 
				} else if (pm
						.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA)) {
					Utils.LogI("MediaHubAPP",
							"PackageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM)  == "
									+ pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM));
					// CDMA devices are recorded as having a SIM without reading the SIM state.
					dbController.updateSimCardCardCheck(true);

				} else {
					Utils.LogI("MediaHubAPP",
							"PackageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA)  == "
									+ pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_CDMA));
					Utils.LogI("MediaHubAPP",
							"PackageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM)  == "
									+ pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM));

					// Telephony but neither GSM nor CDMA returns false and records nothing.
					retVal = false;
				}
			} else {
				// Devices without telephony are recorded as checked, and true is returned.
				dbController.updateSimCardCardCheck(true);
			}
		}
		
		return retVal;
	}
	
	/**
	 * Reads the live SIM state without the stored flag and records nothing. Non-GSM and
	 * non-telephony devices always return true, while a SecurityException returns false.
	 */
	public static boolean checkNowInsertedSIMCard(Context context) {

		boolean retVal = true;
		
		PackageManager pm = context.getPackageManager();
		if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {

			if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM)) {
				int simState = TelephonyManager.SIM_STATE_ABSENT;
				TelephonyManager telMgr = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				try {
					simState = telMgr.getSimState();

					if (simState == TelephonyManager.SIM_STATE_ABSENT
							|| simState == TelephonyManager.SIM_STATE_UNKNOWN) {
						retVal = false;
					}

				} catch (SecurityException se) {
					// no permission IGNORE
					retVal = false;
				} 
			}
		}
		
		return retVal;
	}	
	
	private static final int SCREEN_SIZE_MASK = Configuration.SCREENLAYOUT_SIZE_MASK;
	private static final int DENSITY_MEDIUM = DisplayMetrics.DENSITY_MEDIUM;
	private static final int DENSITY_HIGH = DisplayMetrics.DENSITY_HIGH;
	private static final int DENSITY_XHIGH = DisplayMetrics.DENSITY_XHIGH;
	private static final int mHdDeviceWidth = 720;
	/**
	 * Cached result of getDeviceScreenConfiguration; -1 means not yet computed or unrecognised.
	 */
	private static int mScreenMode = -1;
	private static int mPhoneOrTabletStyle = -1;
	
	// Returns a cached screen mode code derived from screen size and density, -1 if unknown
	public static int getDeviceScreenConfiguration(Context context) {

		// A non -1 value is never recomputed. A -1 result is retried on the next call, and a null
		// context just returns the cache, which may still be -1.
		if (mScreenMode != -1 || context == null) {
			return mScreenMode;
		}

		Configuration configuration = context.getResources().getConfiguration();
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics);
		int smallestScreenWidthDp = configuration.smallestScreenWidthDp;

		// Only the size bits of screenLayout are kept, so the layout-long and direction bits do
		// not affect the switch.
		final int screenLayout = configuration.screenLayout & SCREEN_SIZE_MASK;

		switch (screenLayout) {
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			if (metrics.densityDpi == 120) {
				mScreenMode = 0;
			} else if (metrics.densityDpi == DENSITY_MEDIUM) {
				mScreenMode = 1;
			} else if (metrics.densityDpi == DENSITY_HIGH) {
				mScreenMode = 2;
			} else {
				mScreenMode = -1;
			}
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			if (metrics.densityDpi == 120) {
				mScreenMode = 3;
			} else if (metrics.densityDpi == DENSITY_MEDIUM) {
				mScreenMode = 4;
			} else if (metrics.densityDpi == DENSITY_HIGH) {
				// With normal size and high density, a smallest width of 360dp gives 6 and any
				// other width gives 5.
				if (smallestScreenWidthDp == 360) {
					mScreenMode = 6;
				} else {
					mScreenMode = 5;
				}
			} else if (metrics.densityDpi == DENSITY_XHIGH) {
				if (smallestScreenWidthDp == 360) {
					mScreenMode = 7;
				} else {
					mScreenMode = 8;
				}
			} else if (metrics.densityDpi == 480) {
				mScreenMode = 9;
			} else {
				mScreenMode = -1;
			}
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			if (metrics.densityDpi == 120) {
				mScreenMode = 10;
			} else if (metrics.densityDpi == DENSITY_MEDIUM) {
				// The 720 constant is compared with smallestScreenWidthDp, a dp value, so a large
				// medium-density screen whose smallest width is 720dp gives 12 and any other width
				// gives 11.
				if (smallestScreenWidthDp == mHdDeviceWidth) {
					mScreenMode = 12;
				} else {
					mScreenMode = 11;
				}

			} else if (metrics.densityDpi == DENSITY_HIGH) {
				mScreenMode = 13;
			} else if (metrics.densityDpi == DENSITY_XHIGH) {
				mScreenMode = 14;
			} else if (metrics.densityDpi == 213) {
				mScreenMode = 15;
			} else {
				mScreenMode = -1;
			}
			break;
		case 4:
			if (metrics.densityDpi == 120) {
				mScreenMode = 16;
			} else if (metrics.densityDpi == DENSITY_MEDIUM) {
				mScreenMode = 17;
			} else if (metrics.densityDpi == DENSITY_HIGH) {
				mScreenMode = 18;
			} else if (metrics.densityDpi == DENSITY_XHIGH) {
				mScreenMode = 19;
			} else {
				mScreenMode = -1;
			}
			break;
		}

		return mScreenMode;
	}

	// 1 for tablet, 0 for phone
	public static int getPhoneOrTabletStyle(Context context) {

		// Recomputed on every call from YosemiteConfig.isTablet, so the field only mirrors the
		// last result.
		if (YosemiteConfig.isTablet) {
			mPhoneOrTabletStyle = 1;
		} else {
			mPhoneOrTabletStyle = 0;
		}

		return mPhoneOrTabletStyle;
	}
	
	/**
	 * check inserted SIM card
	 * 
	 * @return true : A SIM card exists in Device. false : A SIM card does not
	 *         exist in Device.
	 */
	public static boolean isExistSIMCard(Context context) {

		// Unlike checkInsertedSIMCard, a SecurityException here returns false.
		boolean retVal = true;

		int simState = TelephonyManager.SIM_STATE_ABSENT;
		TelephonyManager telMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			simState = telMgr.getSimState();

			if (simState == TelephonyManager.SIM_STATE_ABSENT
					|| simState == TelephonyManager.SIM_STATE_UNKNOWN) {
				retVal = false;
			}

		} catch (SecurityException se) {
			// no permission IGNORE
			return false;
		}
		return retVal;
	}
	
	/**
	 * Get HD Available Device
	 */
	 public static boolean getHdAvailableDevice(Context context) {
		  String itemValue = Utils.getMediaHubData(context, "hd_available_device");
		  // Only the exact string "Y" counts as HD available; null or any other value gives false.
		  if (itemValue == null || !itemValue.equals("Y")) {
			  return false;
		  }
		  else {
			  return true;
		  }
	 }
	
	public static void setHDSupportDevices(
			Context context,
			ArrayList<CommonStructure.HDSupportDevices> mHDSupportDevices) {
 		MHDatabaseController dbController = MHDatabaseController.getInstance(context);
 
 		// Stored devices are deleted before the inserts, so the list replaces rather than extends
 		// them. A null list just clears them.
 		dbController.deleteMediaHubHDSupportDevices();

 		if (mHDSupportDevices != null) {
 			for (int i = 0; i < mHDSupportDevices.size(); i++) {
 				dbController
 						.insertMediaHubHDSupportDevices(mHDSupportDevices.get(i));
 			}
 		}
 	}
	 
 	public static ArrayList<CommonStructure.HDSupportDevices> getHDSupportDevices(Context context) {

 		MHDatabaseController dbController = MHDatabaseController
 				.getInstance(context);

 		return dbController.getMediaHubHDSupportDevices();
 	}
 	
 	private static String mExternalStoragePath = null;
 	public static String getmExternalStoragePath(Context context) {
 		
 		// The path is cached after the first non-null lookup; a null result makes the next call
 		// query Utils again.
 		if (mExternalStoragePath == null) {
 			mExternalStoragePath = Utils.getExternalSDCardStoragePath(context);
 		}
		return mExternalStoragePath;
	}

	/**
	 * Setting null forces the next getmExternalStoragePath call to look the path up again.
	 */
	public static void setmExternalStoragePath(String mExternalStoragePath) {
		ConfigManager.mExternalStoragePath = mExternalStoragePath;
	}

	public static void release() {
		
		// Only the carrier is cleared; network, screen, HDMI and storage fields keep their values.
		mCarrier = null;
	}

}
