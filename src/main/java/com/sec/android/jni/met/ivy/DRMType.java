/*
 * Maps DRM kinds to the single-bit codes 1, 2 and 4.
 */
package com.sec.android.jni.met.ivy;

public enum DRMType{
	DRMTYPE_HDCP(1),DRMTYPE_PRIVATE(2),DRMTYPE_PRIVATE_TZ(4);

	private final int value;
	private DRMType(int value){
		this.value = value;
	}
	public int value(){
		return value;
	}
	public static DRMType getEnum(int val){
		for ( DRMType e : DRMType.values()){
			if ( e.value() == val)
				return e;
		}
		// An unknown code, such as 3, yields DRMTYPE_HDCP instead of a marker constant.
		return DRMTYPE_HDCP;
	}
}
