/*
 * TV connection event codes 1 to 6, covering connect and disconnect, cache update, power off, and
 * a TV being added or deleted; plain sequential values, not bit flags.
 */
package com.sec.android.jni.met.ivy;

public class IvyEventsTVConnection {
	
	 public static final int        TV_CONNECTED                                   =1;
	 public static final int        TV_DISCONNECTED                                =2;
	 public static final int        TV_ACTION_CACHE_UPDATE                         =3;
	 public static final int        TV_POWER_OFF                                   =4;
	 public static final int        TV_ADDED                                       =5;
	 public static final int        TV_DELETED                                     =6;
}
