package com.sec.android.jni.player;

import android.os.Handler;
import android.util.Log;
import android.view.Surface;

/**
 * Java side of a native player. Native code calls the *Notify methods, and each one reposts its
 * event to the listener through mHandler.
 */
public class DualTVPlayer {

	private static final String TAG = "TMI-DualTVPlayer";

	// stream type
	public static final int PLAIN_STREAM = 0; // plain (non-encrypted) stream
	public static final int HDCP_STREAM = 1; // HDCP encrypted stream

	// when the Surface contain by this class
	private Surface mSurface = null;

	/**
	 * Handler() binds to the Looper of the thread that constructs this object, so that thread must
	 * have one. All listener callbacks run on that thread.
	 */
	private Handler mHandler = new Handler();
	private DualTVPlayerListener mlistener = null;

	public void SetListener(DualTVPlayerListener listener) {
		this.mlistener = listener;
	}

	/**
	 * The native setVideoSurface takes no argument, so the surface reaches it only through
	 * mSurface, which must be set first. This method always returns 0 and drops the native result.
	 */
	public int setVideoSurface(Surface surface) {
		this.mSurface = surface;
		setVideoSurface();
		return 0;
	}

	// StartVideoNotify receiver
	public void StartVideoNotify() {
		Log.d(TAG, "StartVideoNotify");

		// mlistener is read when the Runnable runs, not when it is posted. A listener cleared or
		// replaced in between gets the event, or nothing, accordingly.
		mHandler.post(new Runnable() {
			public void run() {
				if (mlistener != null) {
					mlistener.StartVideoNotifyMessage();
				}
			}
		});
	}

	// EndOfStreamNotify receiver
	public void EndOfStreamNotify() {
		Log.d(TAG, "EndOfStreamNotify");

		mHandler.post(new Runnable() {
			public void run() {
				if (mlistener != null) {
					mlistener.EndOfStreamNotifyMessage();
				}
			}
		});
	}

	// HDCPStreamNotify receiver
	public void HDCPStreamNotify() {
		Log.d(TAG, "HDCPStreamNotify");

		mHandler.post(new Runnable() {
			public void run() {
				if (mlistener != null) {
					mlistener.HDCPStreamNotifyMessage();
				}
			}
		});
	}

	// ErrorNotify receiver
	public void ErrorNotify(final int msg, final int param1, final int param2) {
		Log.d(TAG, ">>>>>> ErrorNotifyMessage  " + msg + " " + param1 + " " + param2);

		mHandler.post(new Runnable() {
			public void run() {
				if (mlistener != null) {
					mlistener.ErrorNotifyMessage(msg, param1, param2);
				}
			}
		});
	}

	/********************************************************************
	 * 	JNI Methods
	 ********************************************************************/

	// Initialize
	public native int Initialize(String tmpDir);

	// Finalize
	public native void Finalize();

	// SetPrivatePacketCB
	public native void setPrivatePacketCB(int enable);

	// SetStreamUrl
	public native int setDataSource(String uri, int type);

	// SetVideoSurface
	private native int setVideoSurface();

	public native int start();

	public native int stop();

	// restart the current play
	public native int restart();

	// get video width.
	public native int getVideoWidth();

	// get video height.
	public native int getVideoHeight();

    /**
     *  Special use
     * @param flag ( false > use HW AUDIO / true > use SW AUDIO )
     */
    public native void setSWAudioDecoder( boolean flag);

	// start / stop the stream receiver
	public static native int startReceiver_dn(String udpaddr, String udpport);

	public static native int stopReceiver_dn();

}
