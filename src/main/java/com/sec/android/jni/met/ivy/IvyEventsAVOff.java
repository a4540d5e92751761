/*
 * Two bit-flag codes, 1 and 2, which can be OR-combined into 3.
 */
package com.sec.android.jni.met.ivy;

public class IvyEventsAVOff {
	
	 public static final int        AVOFF_AV_ON                              =1<<0;
	 public static final int        AVOFF_AV_OFF                             =1<<1;
}
