/*
 * Auxiliary view states, each tied to an int code, with getEnum mapping a code back to its
 * constant.
 */
package com.sec.android.jni.met.ivy;

public enum ViewAuxInfo
{
	VIEWAUXINFO_NO_SIGNAL(0),
	VIEWAUXINFO_LOCKED(0x01),
	VIEWAUXINFO_SERVICE_NOT_AVAILABLE(0x02),
	VIEWAUXINFO_3D_NOT_AVAILABLE(0x03),
	VIEWAUXINFO_SCRAMBLED_CHANNEL(0x04),
	VIEWAUXINFO_DATA_SERVICE(0x05),
	VIEWAUXINFO_CHECK_CABLE(0x06),
	VIEWAUXINFO_ADULT_SCENE_BLOCK(0x07),
	VIEWAUXINFO_PARENTAL_LOCK(0x08),
	VIEWAUXINFO_NOT_AVAILABLE(0x09),
	VIEWAUXINFO_OK(0x0A),

	INPUT_PARAM(14602155);
    
    
	private final int value;
	private ViewAuxInfo(int value) { this.value = value; }
	public int value() { return value; }
	/**
	 * Scans values() in declaration order and returns the first match, so getEnum(0x0A) gives
	 * VIEWAUXINFO_OK; an unmatched code such as 11 falls back to INPUT_PARAM.
	 */
	public static ViewAuxInfo getEnum(int val)
    {
        for (ViewAuxInfo nType : values())
        {
            if (nType.value() == val) return nType;
        }
        return INPUT_PARAM;	//Input Param
    }
};
