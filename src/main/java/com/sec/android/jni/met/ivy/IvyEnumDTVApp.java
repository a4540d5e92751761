/*
 * Single-constant enum DTV_APP_WLAN with int code 0, read through value().
 */
package com.sec.android.jni.met.ivy;

public enum IvyEnumDTVApp
{
    DTV_APP_WLAN(0), /**< WLAN App */
    ;
    
	private final int value;
	IvyEnumDTVApp(int value)
	{
		this.value = value;
	}
	public int value(){
		return value;
	}
}
