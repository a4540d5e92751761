/*
 * Player event codes. Values run 1 to 8, then 10 and 11; no constant uses 9, so a switch over all
 * of them has ten named cases.
 */
package com.sec.android.jni.met.ivy;

public class IvyEventsPlayer {
	
	 public static final int        PLAY_MEDIA_AUDIO_ONLY         =1;
	 public static final int        PLAY_MEDIA_VIDEO_ONLY         =2;
	 public static final int        PLAY_MEDIA_AUDIO_VIDEO        =3;
	 public static final int        PLAY_MEDIA_INVALID    =4;
	 public static final int        PLAY_MEDIA_ERROR         =5;
	 public static final int        PLAY_RESOLUTION_CHANGED            =6;
	 public static final int        PLAY_AUDIO_SAMPLING_RATE_CHANGED                =7;
	 public static final int        PLAY_PMT_INFO_CHANGED                =8;
	 public static final int        PLAY_GENERAL_ERROR                =10;
	 public static final int        PLAY_UNKNOWN=11;

}
