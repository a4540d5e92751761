/*
 * Runs on the looper passed in; subclasses only implement handleEventMessage.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the DataLoadingManager's event messages and hands the ParcMessage
 * carried under ParcMessage.EVENT_NOTI to handleEventMessage.
 */
public abstract class DataLoadingEventHandler extends Handler {

	public DataLoadingEventHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		// Setting the bundle's class loader first lets getParcelable rebuild a ParcMessage;
		// without it, unparcelling the app class can fail.
		msg.getData().setClassLoader(ParcMessage.class.getClassLoader());
		// A message without this key gives null, and that null is passed on to handleEventMessage.
		ParcMessage cvm = msg.getData().getParcelable(ParcMessage.EVENT_NOTI);
		handleEventMessage(cvm);
	}

	public abstract void handleEventMessage(ParcMessage cvm);
}
