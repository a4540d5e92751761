/*
 * Pairs each browser command with an int code from 0 to 9, and getEnum turns a code back into its
 * constant by a linear search over values().
 */
package com.sec.android.jni.met.ivy;

public enum BrowserCommand{
	SetTabMode(0),SetPointerMode(1),SetZoomIn(2),SetZoomOut(3),SetZoomDefault(4),GoBack(5),GoForward(6),
	Refresh(7),Stop(8),GoHomepage(9),INPUT_PARAM(14602155);

	private final int value;
	private BrowserCommand(int value){
		this.value = value;
	}
	public int value(){
		return value;
	}
	public static BrowserCommand getEnum(int intVal){
		for ( BrowserCommand e : BrowserCommand.values()){
			if ( e.value() == intVal)
				return e;
		}
		// Codes with no exact match, such as 10 or -1, land here.
		return INPUT_PARAM;
	}
}
