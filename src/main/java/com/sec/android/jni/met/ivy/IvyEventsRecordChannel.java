/*
 * Record channel state codes: enable is 1, disable is 2 and unknown is 3; sequential values, not
 * bit flags.
 */
package com.sec.android.jni.met.ivy;

public class IvyEventsRecordChannel {
	 
	 public static final int                RECORD_CHANNEL_ENABLE                    =1;
	 public static final int                RECORD_CHANNEL_DISABLE                   =2;
	 public static final int                RECORD_CHANNEL_UNKNOWN                   =3;
}
