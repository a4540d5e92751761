/*
 * Singleton that gathers device, operator and country data from Android system services, system
 * properties and build config, and caches most of it in fields. init runs once per instance and
 * reads app version data, the WiFi-only flag, a private preferences file and a device ID;
 * sharedPreferences must be set there before any country-detection path runs. loadLocation then
 * derives MCC/MNC, MSISDN and country codes from the SIM or the network. WiFi-only devices leave
 * the country to setGeoIpCountryCode, and for them detectCountryChange starts
 * ServiceDomainGetter.getCountryCode on a background thread. Each accepted country is compared
 * with the one cached in preferences to set isCountryChanged.
 */
package com.sec.msc.android.yosemite.client.manager.mobilecode;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemProperties;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.CurrentLocation;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.infrastructure.common.nativelibloader.YosemiteKeyMgr;
import com.sec.msc.android.yosemite.infrastructure.initialize.ServiceDomainGetter;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

public class MobileCodeManagerImpl implements IMobileCodeManager {
	/**
	 * Shared singleton; getInstance() and getNewInstance replace it, and detectCountryChange
	 * passes it to its lookup.
	 */
	private static MobileCodeManagerImpl instance = null;
	private Context context = null;
	/**
	 * Field initializers run in declaration order, so countryCodeEpg and actualCountryCode see
	 * this value: the configured code, or "" when none is configured.
	 */
	private String countryCode = YosemiteConfig.mCountryCode == null ? "" : YosemiteConfig.mCountryCode;
	private String countryCodeEpg = YosemiteConfig.mCountryCodeEpg == null ? countryCode : YosemiteConfig.mCountryCodeEpg;
	private String actualCountryCode = countryCode;
	/**
	 * Preset from config; loadLocation overwrites MCC and MNC only when the matching config value
	 * is null.
	 */
	private String mcc = YosemiteConfig.mMcc; 			//Mobile Country Code
	private String mnc = YosemiteConfig.mMnc; 			//Mobile Network Code
	private String msisdn = null;
	private String latitude = null;
	private String longitude = null;
	private String csc = YosemiteConfig.mCsc;
	private String modelName = YosemiteConfig.mModelName;
	private String modelDeviceName = null;
	private String brandName = null;  
	private String sdkVersion = null;
	private String sdkLevel = null;
	private String applicationVersionName = null;
	private int applicationVersionCode = 0;
	/**
	 * "01" for tablets and "03" otherwise, until setDeviceType overrides it.
	 */
	private String deviceType = YosemiteConfig.isTablet ? "01" : "03";
	private CurrentLocation location = null;
	private boolean isLocationLoaded = false;
	private String deviceID = null;
	private boolean isLocatingInprogress = false;
	private boolean isGeoLocatingInprogress = false;   
	private boolean abortLocating = false;
	private PackageManager packageManager = null;
	private boolean isWiFiOnlyDevice = false;
	private SharedPreferences sharedPreferences = null;
	private boolean isCountryChanged = false;
	private String displayCountry = null;
	/**
	 * True only when init finished without an exception.
	 */
	private boolean isInitialized = false;
	
	/**
	 * All setup happens in init; a failure there is logged and leaves a partly filled instance
	 * rather than throwing.
	 */
	private MobileCodeManagerImpl(Context ctx) {
		init(ctx);
	}
	
	@Deprecated
	public static synchronized IMobileCodeManager getInstance(Context context) {
		if (instance == null) {
			instance = new MobileCodeManagerImpl(context);
		}
		return instance;
	}
	
	/**
	 * Creates the instance with the application object as its context when none exists.
	 */
	public static IMobileCodeManager getInstance() {
		if (instance == null) {
			instance = new MobileCodeManagerImpl(YosemiteApplication.getInstance());
		}
		return instance;
	}
	
	/**
	 * Drops the current singleton so that the new instance is built with the given context.
	 */
	public static IMobileCodeManager getNewInstance(Context context) {
		clearInstance();
		return getInstance(context);
	}
	
	public static void clearInstance() {
		instance = null;
	}
	
	private void init(Context ctx) {
		try {
			SLog.d("lifecycle", "MobileCodeManagerImpl.init() called with ctx="+ctx);
			
			this.context = ctx;
			packageManager = context.getPackageManager();
			// On a fresh instance both package reads always happen, because the fields start as
			// null and 0. A missing package yields name "0.0.0" and code 0, so compareVersion
			// still gets a parsable string.
			if (applicationVersionName == null) {
				try {
					PackageInfo pinfo = packageManager.getPackageInfo(context.getPackageName(), 0);
					applicationVersionName = pinfo.versionName;
					
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					applicationVersionName = "0.0.0";
				}
			}	
			if (applicationVersionCode == 0) {
				try {
					PackageInfo pinfo = packageManager.getPackageInfo(context.getPackageName(), 0);
					applicationVersionCode = pinfo.versionCode;
					
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
					applicationVersionCode = 0;
				}
			}	
			isWiFiOnlyDevice = isWiFiOnlyDevice(context);
			SLog.d("lifecycle", "isWiFiOnlyDevice="+isWiFiOnlyDevice);
			// Must be set before setCachedCountryCode is reached from loadLocation or
			// setGeoIpCountryCode, which read and write the "countryCode" key here.
			sharedPreferences = context.getSharedPreferences("MobileCodeManager", Context.MODE_PRIVATE);
			// The raw ID from getDeviceUniqueID goes through YosemiteKeyMgr.getDUID, the same step
			// that setDeviceID uses.
			deviceID = YosemiteKeyMgr.getDUID(getDeviceUniqueID());
			isInitialized = true;
			
		} catch (Exception ex) {
			// Any exception ends setup early: fields assigned before it keep their values and
			// isInitialized stays false.
			SLog.et("lifecycle", "failed to initialize MobileCodeManagerImpl", ex);
			
		}
	}

	/**
	 * True when ConnectivityManager reports no support for the mobile network type.
	 */
	public boolean isWiFiOnlyDevice(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return !cm.isNetworkSupported(ConnectivityManager.TYPE_MOBILE);
	}
	
	@Override
	public void loadLocation() {
		SLog.d("lifecycle", "loadLocation called (isLocationLoaded:" + isLocationLoaded + ", isLocatingInProgress:" + isLocatingInprogress + ", ctx:" + context + ")");
		
		// The flag blocks reentry while a run is active; each of the three branches below clears
		// it again at its end.
		if (!isLocatingInprogress) {
			isLocatingInprogress = true;
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String simCountryIso = tm.getSimCountryIso();
			String simOperatorInfo = tm.getSimOperator();
			String networkCountryIso = tm.getNetworkCountryIso();
			String networkOperatorInfo = tm.getNetworkOperator();
			try {
			// Diagnostic dump only; several of these getters need the phone-state permission, so a
			// SecurityException just skips the log line.
			SLog.d("lifecycle", "SIM :: getSimState()=" + tm.getSimState()
					+ ", getDeviceId()=" + tm.getDeviceId()
					+ ", getSimCountryIso()=" + simCountryIso
					+ ", getSimOperator()=" + simOperatorInfo
					+ ", getSimOperatorName()=" + tm.getSimOperatorName()
					+ ", getNetworkCountryIso()=" + networkCountryIso
					+ ", getNetworkOperator()=" + tm.getNetworkOperator()
					+ ", getNetworkOperatorName()=" + tm.getNetworkOperatorName()
					+ ", getLine1Number()=" + tm.getLine1Number()
					+ ", getMsisdn()=" + tm.getMsisdn()
					+ ", getNetworkType()=" + tm.getNetworkType()
					+ ", getNetworkTypeName()=" + tm.getNetworkTypeName()
					+ ", getPhoneType()=" + tm.getPhoneType()
					+ ", getSubscriberId()=" + tm.getSubscriberId()
					+ ", isWifiOnlyDevice=" + isWiFiOnlyDevice
					+ ", YosemiteConfig.mCountryCode=" + YosemiteConfig.mCountryCode
					+ ", YosemiteConfig.mMcc=" + YosemiteConfig.mMcc
					+ ", YosemiteConfig.mMnc=" + YosemiteConfig.mMnc);
			} catch (SecurityException e) {
				// phone-state permission missing, the values are not logged
			}
			
			if (!isWiFiOnlyDevice) {	// WiFi only devices keep MCC/MNC from the config
				// Whether a SIM is present decides the source. An operator string is split after
				// its third digit, so "123456" gives MCC "123" and MNC "456"; strings of three
				// characters or fewer are ignored and the config values stay.
				if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
					// no SIM card: take the operator of the current network
					if (!(networkOperatorInfo.isEmpty()) && networkOperatorInfo.length() > 3) {
						if (YosemiteConfig.mMcc == null) {
							mcc = networkOperatorInfo.substring(0, 3); //MCC:Mobile Country Code 3 Digit
							SLog.d("lifecycle", "loadLocation accepted " + mcc + " from getNetworkOperator()");
						}
						if (YosemiteConfig.mMnc == null) {
							mnc = networkOperatorInfo.substring(3); //MNC:Mobile Network Code 2~3 Digit
							SLog.d("lifecycle", "loadLocation accepted " + mnc + " from getNetworkOperator()");
						}
					}
				} else {
					if (!(simOperatorInfo.isEmpty()) && simOperatorInfo.length() > 3) {
						if (YosemiteConfig.mMcc == null) {
							mcc = simOperatorInfo.substring(0, 3);
							SLog.d("lifecycle", "loadLocation accepted " + mcc + " from getSimOperator()");
						}
						if (YosemiteConfig.mMnc == null) {
							mnc = simOperatorInfo.substring(3);
							SLog.d("lifecycle", "loadLocation accepted " + mnc + " from getSimOperator()");
						}
					}
				}
				// A null line number or a missing permission leaves the fixed fallback as the
				// MSISDN.
				String tempMsisdn = null;
				try {
					tempMsisdn = tm.getLine1Number();
				} catch (SecurityException e) {
					// phone-state permission missing, the fixed value is used
				}
				if (tempMsisdn == null) {
					msisdn = "5555550002";
				} else {
					msisdn = tempMsisdn;
				}
			}
			// A configured country wins: the location counts as loaded, but the preference cache
			// and isCountryChanged are not touched.
			if (isCountryCodeForced()) {
				SLog.d("lifecycle", "loadLocation accepted country from properties : " + countryCode);
				
				isLocationLoaded = true;
				isLocatingInprogress = false;

			} else if (isWiFiOnlyDevice) {
				// isLocationLoaded stays false here; the country is set only once
				// setGeoIpCountryCode is called.
				SLog.d("lifecycle", "countryCode for WiFi only device will be get from server");
				isLocatingInprogress = false;
				
			} else {
				// With a SIM, the country follows the SIM ISO code while actualCountryCode follows
				// the network, so SIM "de" on network "fr" gives "DE" and "FR". If neither branch
				// matches, the country and isLocationLoaded are left as they were.
				if (tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT && simCountryIso != null && simCountryIso.length() == 2) {
					countryCode = simCountryIso.toUpperCase();
					if (YosemiteConfig.mCountryCodeEpg == null) {
						countryCodeEpg = countryCode;			
					}

					actualCountryCode = networkCountryIso.toUpperCase();
					isLocationLoaded = true;
					// True only when a different code was cached before; a first detection stores
					// the code and returns false.
					isCountryChanged = setCachedCountryCode(countryCode);
					SLog.d("lifecycle", "loadLocation detected country from getSimCountryIso : " + countryCode + ", simState : " + tm.getSimState());
						
				} else if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT && networkCountryIso != null && networkCountryIso.length() == 2) {
					countryCode = networkCountryIso.toUpperCase();
					actualCountryCode = networkCountryIso.toUpperCase();
					if (YosemiteConfig.mCountryCodeEpg == null) {
						countryCodeEpg = countryCode;			
					}
					isLocationLoaded = true;
					isCountryChanged = setCachedCountryCode(countryCode);
					SLog.d("lifecycle", "loadLocation detected country from getNetworkCountryIso : " + countryCode + ", simState : " + tm.getSimState());
				}
				isLocatingInprogress = false;
			}
		}
	}

	/**
	 * A country code from YosemiteConfig counts as forced; it also stops detectCountryChange from
	 * starting a lookup.
	 */
	private boolean isCountryCodeForced() {
		return YosemiteConfig.mCountryCode != null;
	}
	
	@Override
	public boolean isLocationLoaded() {
		return isLocationLoaded;
	}

	@Override
	public boolean isLocationDetected() {
		// False while no CurrentLocation is held; the provider queries below use the same null
		// check.
		return location == null ? false : location.isGetLocation();
	}
	
	@Override
	public boolean isLocatingInprogres() {
		return isLocatingInprogress;
	}
	
	@Override
	public String getCountryCode() {
		return countryCode;
	}
	
	@Override
	public String getCountryCodeEpg() {
		return countryCodeEpg;
	}
	
	@Override
	public ArrayList<String> getLatitudeAndLongitude() {
		// Returns a new list on each call: latitude then longitude, or an empty list unless both
		// are set.
		ArrayList<String> latitudeAndLongitude = new ArrayList<String>();
    	if (latitude != null && longitude != null) {
    		latitudeAndLongitude.add(latitude);
    		latitudeAndLongitude.add(longitude);
    	}
		return latitudeAndLongitude;
	}
	
	@Override
	public String getMCC() {
		return mcc;
	}
	
	@Override
	public String getMNC() {
		return mnc;
	}
	
	@Override
	public String getCSC() {
		// Read from system properties only when no value was preset from config, then kept; the
		// lazy getters below follow the same pattern.
		if(csc == null)
			csc = SystemProperties.get("ro.csc.sales_code"); //Get CSC keyword
		return csc;
	}  

	@Override
	public String getModelName() {
		if(modelName == null)
			modelName = SystemProperties.get("ro.product.model"); 
		return modelName;
	}
	
	@Override
	public String getModelDeviceName() {
		if(modelDeviceName == null)
			modelDeviceName = SystemProperties.get("ro.product.name"); 
		return modelDeviceName;
	}	

	
	@Override
	public String getBrandName() {
		if(brandName == null)
			brandName = SystemProperties.get("ro.product.brand");
		return brandName;
	}	
	
	@Override
	public String getSDKVersion() {
		if(sdkVersion == null)
			sdkVersion = SystemProperties.get("ro.build.version.release");
		return sdkVersion;
	}	
	
	@Override
	public String getSDKLevel() {
		if(sdkLevel == null)
			sdkLevel = SystemProperties.get("ro.build.version.sdk");
		return sdkLevel;
	}	
	
	@Override
	public String getApplicationVersionName() {
		return applicationVersionName;
	}	
	
	// Serial number
	private static String getHWSerialNumber(Context context){
		String serialnum = null;
		try{
			// Reflection calls the two-argument SystemProperties.get, so an unset serial comes
			// back as "unknown"; the receiver argument is ignored because the method is static.
			Class<?> propertiesClass = Class.forName("android.os.SystemProperties");
			Method get = propertiesClass.getMethod("get", new Class[]{String.class,String.class});
			serialnum = (String)get.invoke(propertiesClass, "ro.serialno", "unknown");
		
			// Prefix the serial number with the last part of the model name, 20 characters at most
			if( !"unknown".equals(serialnum) )
			{
				// The prefix is the text after the last dash of the configured model name, and it
				// is cut when prefix plus serial exceed 20 characters. For example, prefix "C123"
				// with an 18-character serial totals 22, so n = 2 and the result is "C1" plus the
				// serial, which is 20 characters.
				String []ida = YosemiteConfig.mModelName.split("-");
				String deviceId = ida[ida.length-1];		// prefix
				int num1 = deviceId.length();
				int num2 = serialnum.length();
				if( (num1+num2) > 20 )
				{
					int n = 20 - num2;
					serialnum = deviceId.substring(0,n) + serialnum;
				}else{
					serialnum = deviceId + serialnum;
				}
			}

		}catch (Exception e){
		}
		// Any exception is swallowed. The result is null when reflection fails, or the unprefixed
		// serial when only the prefix step fails, for instance with a null model name.
		return serialnum;
	}
	
	public static String getCPUSerialNumber() {
		String str = "", strCPU = "", cpuAddress;
		
		try {
			//read CPU info from /proc/cpuinfo
			String[] args={"/system/bin/cat","/proc/cpuinfo"};
			// Runs cat on /proc/cpuinfo and gathers its whole output, decoding each 1024-byte
			// chunk with the platform charset.
			ProcessBuilder cmd= new ProcessBuilder(args);
			Process process = cmd.start();
			InputStream in=process.getInputStream();
			byte[] re= new byte[1024];
			int len;
			while((len = in.read(re))!=-1){
				str = str + new String(re, 0, len);
			}
			// get the serial number from CPU info
			int serialIndex=str.indexOf("Serial");
			// indexOf treats a negative start as 0, so both indexes are checked. The value starts
			// two characters after the colon, is at most 17 characters long and is clipped at the
			// end of the text.
			int colonIndex=str.indexOf(": ", serialIndex);
			if (serialIndex >= 0 && colonIndex >= 0) {
				strCPU = str.substring(colonIndex+2, Math.min(colonIndex+19, str.length()));
			}
			in.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
		// Line breaks caught in the 17-character window are removed; with no Serial line, or after
		// an IOException, the result is "".
		cpuAddress=strCPU.replace("\n", "");
		cpuAddress=cpuAddress.replace("\r", "");
		
		return cpuAddress;
	}	
	
	
	/**
	 * Picks the first usable identifier in a fixed order: telephony device ID, CPU serial,
	 * hardware serial, then the WiFi MAC without colons or "1002", and ANDROID_ID if the chain
	 * still ends in null.
	 */
	private String getDeviceUniqueID() {
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceUid = null;
		try {
			deviceUid = telephonyManager.getDeviceId();
		} catch (SecurityException e) {
			// no problem
		}
		
		// The MAC is read up front even when the device ID is accepted; "aa:bb:cc:dd:ee:ff"
		// becomes "aabbccddeeff" below.
		WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String macAddress = wifiInfo.getMacAddress();

		
		// Null, empty or any listed value counts as no device ID, and the search moves on to the
		// CPU serial.
		if (deviceUid == null || deviceUid.equals("") || deviceUid.equals("0") || deviceUid.equals("12345678")
				|| deviceUid.equals("004999010640000") || deviceUid.equals("B0000000") || deviceUid.equals("00000000000000")
				|| deviceUid.equals("000000000000000") || deviceUid.equals("0000000000000000")) {
			deviceUid = getCPUSerialNumber();
			// An empty CPU serial or sixteen zeros falls through to the hardware serial.
			if (deviceUid.isEmpty() || deviceUid.equals("0000000000000000")) {
				deviceUid = getHWSerialNumber(context);
				if (deviceUid != null && deviceUid.equals("unknown")) { // check null first, so Yosemite will not crash 
					if (macAddress == null) {
						deviceUid = "1002";
					} else {
						deviceUid = macAddress.replaceAll(":", "");
					}
				} else if ("303001201202032f".equals(deviceUid)) {
					if (macAddress == null) {
						deviceUid = "1002";
					} else {
						deviceUid = macAddress.replaceAll(":", "");
					}
				}
			}
		}
		// fall back to ANDROID_ID when no other identifier was found
		if(deviceUid == null) deviceUid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return deviceUid;
	}

	@Override
	public String getDeviceID() {
		return deviceID;
	}

	@Override
	public void setDeviceID(String deviceID) {
		// Stored in the same getDUID form as the ID built during init.
		this.deviceID = YosemiteKeyMgr.getDUID(deviceID);
	}

	@Override
	public String getLanguage() {
		// Null only when init was given a null context; otherwise it is the language of the
		// current resource configuration.
		return context!=null ? context.getResources().getConfiguration().locale.getLanguage() : null;
	}

	@Override
	public boolean isNetworkLocatingEnabled() {
		return location == null ? false : location.isNetworkProviderEnabled();
	}
	
	@Override
	public boolean isGpsLocatingEnabled() {
		return location == null ? false : location.isGpsProviderEnabled();
	}

	@Override
	public int getApplicationVersionCode() {
		return applicationVersionCode;
	}
	
	@Override
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
		SLog.d("lifecycle", "forced deviceType to " + deviceType);
	}
	
	@Override
	public String getDeviceType() {
		return deviceType;
	}

	@Override
	public int compareVersion(String version) {
		// Part by part, numbers by value, so "1.10.0" sorts after "1.9.0". Other parts keep string
		// order; with equal leading parts the version with fewer parts is the older.
		String[] installed = applicationVersionName.split("\\.");
		String[] other = version.split("\\.");
		for (int i = 0; i < installed.length && i < other.length; i++) {
			int result = installed[i].matches("\\d{1,9}") && other[i].matches("\\d{1,9}")
					? Integer.parseInt(installed[i]) - Integer.parseInt(other[i]) : installed[i].compareTo(other[i]);
			if (result != 0) {
				return result;
			}
		}
		return installed.length - other.length;
	}

	@Override
	public void abortLocating() {
		abortLocating = true;
	}

	@Override
	public boolean isWiFiOnlyDevice() {
		return isWiFiOnlyDevice;
	}
	
	/**
	 * An empty cached value means nothing has been stored yet. A first value and a changed value
	 * are both written with a synchronous commit, but only a change from a different earlier code
	 * returns true.
	 */
	private boolean setCachedCountryCode(String newCountryCode) {
		boolean changed = false;
		String oldCountryCode = getCachedCountryCode();
		if (oldCountryCode.equals("")) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("countryCode", newCountryCode);
			editor.commit();
			SLog.d("lifecycle", "setCachedCountryCode noticed countryCode newly detected (" + newCountryCode + ")");
			
		} else if (oldCountryCode.equals(newCountryCode)) {
			SLog.d("lifecycle", "setCachedCountryCode noticed countryCode not changed (" + oldCountryCode + ")");
			
		} else {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString("countryCode", newCountryCode);
			editor.commit();
			SLog.d("lifecycle", "setCachedCountryCode noticed countryCode changed (" + oldCountryCode + " -> " + newCountryCode + ")");
			changed = true;
		}
		return changed;
	}
	
	@Override
	public void setGeoIpCountryCode(String countryCode) {
		// Sets both the shown and the actual country to the given code, keeps a configured EPG
		// code, and runs the same cache comparison as loadLocation.
		this.countryCode = countryCode;
		actualCountryCode = countryCode;
		if (YosemiteConfig.mCountryCodeEpg == null) {
			countryCodeEpg = countryCode;			
		}
		isLocationLoaded = true;
		isCountryChanged = setCachedCountryCode(countryCode);
	}
	
	private String getCachedCountryCode() {
		// "" doubles as the nothing-cached marker for setCachedCountryCode.
		return sharedPreferences.getString("countryCode", "");
	}
	
	@Override
	public String getActualCountryCode() {
		return actualCountryCode;
	}

	@Override
	public boolean isCountryChanged() {
		return isCountryChanged;
	}
	
	@Override
	public void resetCountryChanged() {
		// The flag is set again only by a later detection that finds a different cached code.
		isCountryChanged = false;
	}
	
	@Override
	public String getDisplayCountry() {
		// The name is given in the default locale's language; an empty countryCode gives an empty
		// name.
		return new Locale("", countryCode).getDisplayCountry();
	}

	@Override
	public String getMSISDN() {
		return msisdn;
	} 

	@Override
	public boolean isGeoLocatingInprogress() {
		return isGeoLocatingInprogress;
	}

	@Override
	public void detectCountryChange() {
		// Only WiFi-only devices without a configured country start a lookup. It runs on a new
		// thread so that this method returns at once, and it is handed the singleton held in
		// instance.
		if (isWiFiOnlyDevice && !isCountryCodeForced()) {
			new Thread() {
				@Override
				public void run() {
					ServiceDomainGetter.getCountryCode(context, instance);
				}
			}.start();
		}
	}
}
