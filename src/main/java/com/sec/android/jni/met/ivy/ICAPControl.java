package com.sec.android.jni.met.ivy;

/**
 * Both methods are native and report through the boolean result and the objects passed in.
 */
public class ICAPControl {
	/* Destroy AP */
	public native boolean DestroyGroupOwner(ICIvyError outErrorOBJ, ICCallType typeOBJ);
	
	/* for getting pair value */
	public native boolean GetAPInformation(ICAPInfo outAPInfoOBJ, ICIvyError outErrorOBJ, ICCallType typeOBJ);
}
