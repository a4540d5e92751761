/*
 * TV view event codes, consecutive from 1 to 26 with no gaps. They cover channel and source
 * changes for the main, second and clone views, list updates for channels, sources and schedules,
 * HTS speaker and audio changes, and browser, AV-off, device list and banner notices.
 */
package com.sec.android.jni.met.ivy;

public class IvyEventsTVView{

	 /**
	  * Main and second TV each get a channel code and a source code; the pairs are 1/2 for
	  * channels and 5/6 for sources, not adjacent per view.
	  */
	 public static final int        MAINTV_CHANNEL_CHANGED                   =1;
	 public static final int        SECONDTV_CHANNEL_CHANGED                 =2;
	 public static final int        CHANNEL_LIST_UPDATED                     =3;
	 public static final int        PROGRAM_CHANGED                          =4;
	 public static final int        MAINTV_SOURCE_CHANGED                    =5;
	 public static final int        SECONDTV_SOURCE_CHANGED                   =6;
	 public static final int        SOURCE_LIST_UPDATED                      =7;	
	 public static final int        SCHEDULE_LIST_UPDATED                    =8;	
	 public static final int        VIEW_STOPPED_DISCONNECT_SOURCE           =9;	 
	 public static final int        AVAILABLE_CLONEVIEW                      =10;	
	 public static final int        RECORD_CHANNEL_CHANGED                   =11;	
	 /**
	  * Clone view codes 12 and 13 sit apart from AVAILABLE_CLONEVIEW at 10.
	  */
	 public static final int        CLONEVIEW_CHANNEL_CHANGED                =12;
	 public static final int        CLONEVIEW_SOURCE_CHANGED                 =13;
	 public static final int        CHANNEL_LIST_TYPE_CHANGED                =14;
	 public static final int        UPDATE_BANNER_INFORMATION                =15;
	 public static final int        HTS_AUDIO_EFFECT_CHANGED                 =16;
	 public static final int        HTS_SPEAKER_DISTANCE_CHANGED             =17;
	 public static final int        HTS_SPEAKER_LEVEL_CHANGED                =18;
	 public static final int        BROWSER_CHANGED                          =19;
	 public static final int        AV_OFF_CHANGED                           =20;
	 public static final int        MBR_DEVICE_LIST_CHANGED                  =21;
	 public static final int        VIEW_DISCONNECT_PRIORITY                 =22;
	 public static final int        FAVORITE_NAME_CHANGED                    =23;
	 public static final int        ACR_CHANNEL_CHANGED                      =24;
	 public static final int        ACR_MESSAGE_CHANGED                      =25;
	 /**
	  * Highest code in the set; the next free value is 27.
	  */
	 public static final int        HTS_SPEAKER_LAYOUT_CHANGED               =26;
	 

}
