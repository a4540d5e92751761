/*
 * Native calls that add or remove a PCHandler as a receiver of events.
 */
package com.sec.android.jni.met.ivy;

/**
 * Manages event subscription
 *
 */
public class ICEventManager
{
	public native void  SubscribeEvents(PCHandler handlerObj);
	public native void  UnSubscribeEvents(PCHandler handlerObj);
}
