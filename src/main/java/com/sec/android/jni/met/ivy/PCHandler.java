/*
 * Event sink whose OnEvent receives a PTEvent and ignores it.
 */
package com.sec.android.jni.met.ivy;

public class PCHandler
{
	public void OnEvent(PTEvent evt)
	{
		return;
	}
}
