/*
 * Tracks whether the video player has reported a paused position since the last check. A single
 * eagerly created instance registers an inner broadcast receiver for four video player actions.
 * The receiver sets a shared atomic flag only on the two paused-position actions, and
 * isReceivedBroadcast reads and clears that flag in one step. Callers must register before
 * unregistering with the same context.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sec.msc.android.common.log.SLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class PurchasedVideoPlayerReceiver implements IPurchasedReceiver {
	
	private static final String LOG_TAG = PurchasedVideoPlayerReceiver.class.getSimpleName();
	/**
	 * Created at class load, so getInstance never returns null and every caller shares one flag.
	 */
	private static PurchasedVideoPlayerReceiver mInstance = new PurchasedVideoPlayerReceiver();
	
	private VideoPlayerReceiver mVideoPlayerReceiver;
	
	/**
	 * Set by onReceive and read-and-reset by isReceivedBroadcast; getAndSet keeps a broadcast
	 * arriving between the read and the reset from being lost.
	 */
	private AtomicBoolean mIsReceivedBroadcast = new AtomicBoolean(false);
	
	private static final String ACTION_MEDIA_HUB_STATUS 			 = "com.sec.android.app.videoplayer.ACTION_MEDIA_HUB_STATUS";
	private static final String ACTION_MEDIA_HUB_PROGRESS 			 = "com.sec.android.app.videoplayer.ACTION_MEDIA_HUB_PROGRESS";
	private static final String ACTION_MEDIA_HUB_PAUSED_POSITION 	 = "com.sdgtl.stamhubb.PAUSED_POSITION";
	private static final String ACTION_MEDIA_HUB_PAUSED_POSITION_HC	 = "com.sec.android.app.videoplayer.PAUSED_POSITION";
	
	private PurchasedVideoPlayerReceiver() {
	};
	
	public static IPurchasedReceiver getInstance() {
		return mInstance;
	}
	
	@Override
	public void registerVideoPlayerReceiver(Context context) {
		// Each call replaces the stored receiver, so unregister removes only the most recently
		// registered one.
		mVideoPlayerReceiver = new VideoPlayerReceiver();
		
		IntentFilter videoPlayerReceiverIntentFilter = new IntentFilter();
		videoPlayerReceiverIntentFilter.addAction(ACTION_MEDIA_HUB_STATUS);
		videoPlayerReceiverIntentFilter.addAction(ACTION_MEDIA_HUB_PROGRESS);
		videoPlayerReceiverIntentFilter.addAction(ACTION_MEDIA_HUB_PAUSED_POSITION);
		videoPlayerReceiverIntentFilter.addAction(ACTION_MEDIA_HUB_PAUSED_POSITION_HC);
		
		context.registerReceiver(mVideoPlayerReceiver, videoPlayerReceiverIntentFilter);
	}

	@Override
	public void unRegisterVideoPlayerReceiver(Context context) {
		context.unregisterReceiver(mVideoPlayerReceiver);
	}
	
	@Override
	public boolean isReceivedBroadcast() {
		return mIsReceivedBroadcast.getAndSet(false);	
	}
	
	private class VideoPlayerReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			final String Action = intent.getAction();
			// Status and progress actions also pass the filter and reach here, but they change
			// nothing.
			if (Action.equals(ACTION_MEDIA_HUB_PAUSED_POSITION) || Action.equals(ACTION_MEDIA_HUB_PAUSED_POSITION_HC)) {
				SLog.d(LOG_TAG, "VideoPlayerReceiver Received action is =>" + Action);
				mIsReceivedBroadcast.set(true);
			}
			
		}
	}

}
