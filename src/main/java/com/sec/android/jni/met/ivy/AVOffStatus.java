/*
 * Maps integer codes to AV on/off states; getEnum scans values() for an exact code and falls back
 * to INPUT_PARAM.
 */
package com.sec.android.jni.met.ivy;

public enum AVOffStatus{
	AV_TOGGLE(1),AV_ON(2),AV_OFF(3),AV_UNKNOWN(4),INPUT_PARAM(14602155);

	private final int value;
	private AVOffStatus(int value){
		this.value = value;
	}
	public int value(){
		return value;
	}
	public static AVOffStatus getEnum(int val){
		for ( AVOffStatus e : AVOffStatus.values()){
			if ( e.value() == val)
				return e;
		}
		return INPUT_PARAM;
	}
}
