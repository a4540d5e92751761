/*
 * Maps browser modes to codes 1 to 3; getEnum returns INPUT_PARAM for any code with no exact
 * match, including 0.
 */
package com.sec.android.jni.met.ivy;

public enum BrowserMode{
	TAB(1),POINTER(2),UNKNOWN(3),INPUT_PARAM(14602155);

	private final int value;
	private BrowserMode(int value){
		this.value = value;
	}
	public int value(){
		return value;
	}
	public static BrowserMode getEnum(int val){
		for ( BrowserMode e : BrowserMode.values()){
			if ( e.value() == val)
				return e;
		}
		return INPUT_PARAM;
	}
}
