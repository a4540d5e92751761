/*
 * Maps native TV mode codes 0 and 1 to TVMODE_TUNER and TVMODE_WIDGET, with INPUT_PARAM as the
 * result for unmatched codes.
 */
package com.sec.android.jni.met.ivy;

public enum IvyEnumTVModeInfo {

	TVMODE_TUNER(0),
	TVMODE_WIDGET(1),
	INPUT_PARAM(14602155);
	
	private final int value;	
	IvyEnumTVModeInfo( int value)
	{
		this.value = value;
	}
	//return native value
	public int value()
	{
		return this.value;
	}
	public static IvyEnumTVModeInfo getEnum(int val)
	{
        IvyEnumTVModeInfo[] modes = values();
        for ( IvyEnumTVModeInfo mode : modes )
        {
            if ( mode.value() == val )
            {
                return mode;
            }
        }
        // Reached when no constant matches, e.g. getEnum(7) returns INPUT_PARAM here.
        return INPUT_PARAM;
	}
}
