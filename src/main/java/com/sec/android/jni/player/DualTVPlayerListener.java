/*
 * Callbacks that DualTVPlayer posts through its Handler for video start, stream end, HDCP streams
 * and errors.
 */
package com.sec.android.jni.player;

public interface DualTVPlayerListener {
	public void StartVideoNotifyMessage();

	public void EndOfStreamNotifyMessage();

	public void HDCPStreamNotifyMessage();

	public void ErrorNotifyMessage(int msg, int param1, int param2);
}
