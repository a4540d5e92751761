package com.sec.android.jni.met.ivy;

/**
 * Native method reporting through its boolean result and the objects passed in.
 */
public class ICBDControl {
	/* for Bluray video ID */
	public native boolean GetBDVideoID(ParamString outBDIDOBJ, ICIvyError outErrorOBJ, ICCallType typeOBJ);
}
