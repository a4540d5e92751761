/*
 * Speaker layout codes: simple is 1, multi is 2, and 3 is unknown.
 */
package com.sec.android.jni.met.ivy;

public class IvyEventsHTSSpeakerLayout {
	
	 public static final int                HTS_SPEAKER_LAYOUT_SIMPLE                =1;
	 public static final int                HTS_SPEAKER_LAYOUT_MULTI                 =2;
	 public static final int                HTS_SPEAKER_UNKNOWN                      =3;
}
