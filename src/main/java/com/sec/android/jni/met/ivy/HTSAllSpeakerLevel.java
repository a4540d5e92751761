/*
 * A plain holder with one int level per speaker position, eight in all; each starts at 0.
 */
package com.sec.android.jni.met.ivy;

public class HTSAllSpeakerLevel {
	public int frontLeft;
	public int frontRight;
	public int center;
	public int LFE;
	public int surroundLeft;
	public int surroundRight;
	public int surroundBackLeft;
	public int surroundBackRight;
}
