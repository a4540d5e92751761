/*
 * View modes with int codes 0 to 6 plus INPUT_PARAM; getEnum converts an int back to its constant.
 */
package com.sec.android.jni.met.ivy;

public enum ViewMode
{
	VIEWMODE_CLONE_VIEW(0),
	VIEWMODE_SECOND_TV_VIEW(1),
	VIEWMODE_EXTERNAL_SOURCE_VIEW(2),
	VIEWMODE_YOUTUBE_TVCOMMN_BROWSER(3),
	VIEWMODE_FORCED_SECOND_TV_VIEW(4),
	VIEWMODE_NO_VIEW(5),
	VIEWMODE_UNKNOWN(6),
	INPUT_PARAM(14602155);
    
	private final int value;
	private ViewMode(int value) { this.value = value; }
	public int value() { return value; }
    /**
     * Scans values() in order, so getEnum(2) returns VIEWMODE_EXTERNAL_SOURCE_VIEW, while 7 or -1
     * returns INPUT_PARAM.
     */
    public static ViewMode getEnum(int val)
	{
        for (ViewMode nType : values())
        {
            if (nType.value() == val) return nType;
        }
        return INPUT_PARAM;	//Input Param
	}
};
