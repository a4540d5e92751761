/*
 * Declares the device and locale facts the client reads: country codes, operator codes, device
 * identifiers, build data and app version data, plus the calls that drive country detection. In
 * MobileCodeManagerImpl the country getters hold only configured defaults until loadLocation or
 * setGeoIpCountryCode runs, and isCountryChanged stays set until resetCountryChanged clears it.
 */
package com.sec.msc.android.yosemite.client.manager.mobilecode;

import java.util.ArrayList;

public interface IMobileCodeManager {
	public String getCountryCode();
	public String getCountryCodeEpg();
	public ArrayList<String> getLatitudeAndLongitude();
	public String getMCC();
	public String getMNC();
	public String getCSC();
	public String getDeviceID();
	public void setDeviceID(String deviceID);
	public String getLanguage();
	public int getApplicationVersionCode();
	public void setDeviceType(String deviceType);
	public String getDeviceType();
	/**
	 * Negative when the application version name is older than version, compared part by part.
	 */
	public int compareVersion(String version);
	public void loadLocation();
	public boolean isLocationLoaded();
	public boolean isLocatingInprogres();
	public void abortLocating();
	public boolean isWiFiOnlyDevice();
  	public boolean isLocationDetected();
  	public boolean isGpsLocatingEnabled();
  	public boolean isNetworkLocatingEnabled();
  	/**
  	 * Network country code; when a SIM is present this can differ from getCountryCode, which
  	 * follows the SIM.
  	 */
  	public String getActualCountryCode();
  	public boolean isCountryChanged();
  	public void resetCountryChanged();
  	public String getDisplayCountry();
  	public String getMSISDN();
  	public void setGeoIpCountryCode(String countryCode);
  	public boolean isGeoLocatingInprogress();
  	public void detectCountryChange();
  	public String getModelName();
  	public String getModelDeviceName();
  	public String getBrandName();
  	public String getSDKVersion();
  	public String getSDKLevel();
  	public String getApplicationVersionName();
}
