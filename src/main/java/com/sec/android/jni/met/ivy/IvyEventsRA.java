/*
 * One RA event code, 1, plus a bound one past it, 2.
 */
package com.sec.android.jni.met.ivy;

public class IvyEventsRA {
	
	 public static final int  REQUEST_TO_DISCONNECT                            =1;
	 public static final int  MAX_IVY_RA_EVENTS                                =REQUEST_TO_DISCONNECT+1;

}
