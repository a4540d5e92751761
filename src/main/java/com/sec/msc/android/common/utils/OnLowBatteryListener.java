package com.sec.msc.android.common.utils;

import android.os.Handler;

/**
 * Interface for battery low.
 */
public interface OnLowBatteryListener {

	/**
	 * finish activity
	 */
	void onFinishActivity();
	
	/**
	 * get activity's handler
	 * @return the activity's handler
	 */
	Handler getHandler();
}
