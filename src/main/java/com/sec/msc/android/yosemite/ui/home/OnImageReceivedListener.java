/*
 * Single callback a host activity calls on its pages, passing a container string whose meaning
 * caller and implementers share.
 */
package com.sec.msc.android.yosemite.ui.home;

/**
 * Implemented by the home screen pages; the host activity tells them an image has arrived.
 * (Formerly nested in HomeScreenActivity, which made HomeScreenActivity and HomeScreenFragment
 * inherit from each other's members.)
 */
public interface OnImageReceivedListener {
	void onImageReceived(String container);
}
