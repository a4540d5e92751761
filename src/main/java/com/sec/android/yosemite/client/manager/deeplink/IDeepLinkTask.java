package com.sec.android.yosemite.client.manager.deeplink;

import android.app.Activity;

import java.io.Serializable;

/**
 * Implementations are Serializable, so every field they hold must be serializable too. The
 * Activity is passed to run, not stored.
 */
public interface IDeepLinkTask extends Serializable{
	
	public static final String DEEPLINKTASK = "deepLinkTask";

	public void run(Activity activity);
}
