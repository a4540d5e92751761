/*
 * Holds an access point's ssid and bssid; GetAPInformation takes an instance as its output object.
 */
package com.sec.android.jni.met.ivy;

public class ICAPInfo {
	public String ssid;
	public String bssid;
	
	public void Setssid(String tmpStr)	{ssid = tmpStr;};
	public void Setbssid(String tmpStr)	{bssid = tmpStr;};
}
