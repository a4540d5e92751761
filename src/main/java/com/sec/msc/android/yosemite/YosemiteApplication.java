/*
 * An Application subclass that keeps itself in a static field and runs the process-wide setup
 * once. sInstance is set in attachBaseContext, which the platform calls before onCreate, so
 * getInstance is non-null while the initialisers run. onCreate starts logging first, then config,
 * broadcasts, managers and HTTP client properties, and loads the native TV library last.
 */
package com.sec.msc.android.yosemite;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.samsung.remoteTV.DualTVLibraryLoader;
import com.sec.msc.android.common.http.HttpClientPoolManager;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.BroadcastInitializer;

/**
 * The application: its onCreate runs the initialisers the rest of the app relies on.
 */
public class YosemiteApplication extends Application {
	private static YosemiteApplication sInstance = null;

	/** Set by SplashTask when the start-up tasks succeeded. */
	public static boolean initialized = false;

	public static boolean isHomeUserGuideShowed = false;

	public static YosemiteApplication getInstance() {
		return sInstance;
	}

	/**
	 * Starts the app again from its launcher activity, on a fresh task.
	 */
	public static void restart() {
		// Cleared first so that the start-up tasks run again and set it afresh after the relaunch.
		initialized = false;
		Intent intent = sInstance.getPackageManager().getLaunchIntentForPackage(sInstance.getPackageName());
		// NEW_TASK together with CLEAR_TASK drops the current activity stack, so the launcher
		// activity starts alone.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		sInstance.startActivity(intent);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		sInstance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		SLog.init(this);
		YosemiteConfig.initialize(this);
		BroadcastInitializer.initialize();
		ManagerFactory.initialize(this);
		HttpClientPoolManager.setHttpClientProperties(this);
		DualTVLibraryLoader.loadDefaultLibrary();
	}
}
