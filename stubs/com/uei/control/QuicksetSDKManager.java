// Stand-in for the UEI QuickSet SDK (com.uei.control) entry point: starts the set-up and control
// services (one QuicksetService), then reports readiness on the main looper as the real SDK does
// once its service is bound.
package com.uei.control;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class QuicksetSDKManager {
	private static final List<SDKServiceReadyListener> sListeners = new ArrayList<SDKServiceReadyListener>();
	private static QuicksetSDKManager sSingleton = null;

	private QuicksetService mService;

	private QuicksetSDKManager(Context ctx) {
		mService = new QuicksetService(ctx);
	}

	public static synchronized void setSDKServiceReadyListener(SDKServiceReadyListener listener) {
		if (!sListeners.contains(listener)) {
			sListeners.add(listener);
		}
	}

	public static synchronized void removeSDKServiceReadyListener(SDKServiceReadyListener listener) {
		sListeners.remove(listener);
	}

	public static synchronized QuicksetSDKManager initialize(Context ctx) {
		if (sSingleton == null) {
			sSingleton = new QuicksetSDKManager(ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				List<SDKServiceReadyListener> listeners;
				synchronized (QuicksetSDKManager.class) {
					listeners = new ArrayList<SDKServiceReadyListener>(sListeners);
				}
				int result = sSingleton != null ? ResultCode.SUCCESS : ResultCode.SERVICE_NOT_READY;
				for (SDKServiceReadyListener l : listeners) {
					l.QSSetupIsReady(result);
				}
			}
		});
		return sSingleton;
	}

	public static synchronized QuicksetSDKManager singleton() {
		return sSingleton;
	}

	public ISetup getSetupService() {
		return mService;
	}

	public IControl getControlService() {
		return mService;
	}

	public void close() {
		synchronized (QuicksetSDKManager.class) {
			if (sSingleton == this) {
				sSingleton = null;
			}
		}
	}
}
