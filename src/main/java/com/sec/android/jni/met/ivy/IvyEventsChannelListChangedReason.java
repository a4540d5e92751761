/*
 * Reason codes 1 to 3 for a channel list change, with 3 as the unknown case.
 */
package com.sec.android.jni.met.ivy;

public class IvyEventsChannelListChangedReason {
	
	public static final int        CHANNEL_LIST_ANTENNA_CHANGED                  =1;
	public static final int        CHANNEL_LIST_PROPERTY_CHANGED                 =2;
	public static final int        CHANNEL_LIST_UNKNOWN_CHANGED                  =3;
}
