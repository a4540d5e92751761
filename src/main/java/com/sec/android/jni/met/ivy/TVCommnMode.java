/*
 * Communication modes with fixed int codes 0 to 2, read back through value().
 */
package com.sec.android.jni.met.ivy;

public enum TVCommnMode
{
    TVCOMMN_MODE_WIDGET(0),
    TVCOMMN_MODE_BROWSER(1),
    TVCOMMN_MODE_UNKNOWN(2);

	private final int value;
	private TVCommnMode(int value) { this.value = value; }
	public int value() { return value; }

};
