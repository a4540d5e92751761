/*
 * Waits for the mobile code manager to finish locating the device, records whether a country could
 * be found, and afterwards shows the matching error dialog. run() goes first and stores its
 * outcome with setTaskResult; doUIWorkAfterRunning reads it back through isTaskResult. For a
 * failure it builds a dialog whose buttons either open the location source settings or simply end
 * the process. Both methods share the context and manager given to the private constructor through
 * getInstance.
 */
package com.sec.msc.android.yosemite.infrastructure.initialize;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.mobilecode.IMobileCodeManager;
import com.sec.msc.android.yosemite.infrastructure.common.error.ErrorButton;
import com.sec.msc.android.yosemite.infrastructure.common.error.ErrorCode;
import com.sec.msc.android.yosemite.infrastructure.common.error.GlobalErrorHandler;
import com.sec.yosemite.common.R;

public class MobileStatusGetter extends YosemiteTaskItem implements IYosemiteTask {
	private final static String LOG_TAG = MobileStatusGetter.class
			.getSimpleName();
	private IMobileCodeManager mobileManager = null;
	private Context mContext;

	public static MobileStatusGetter getInstance(Context context,
			IMobileCodeManager _mobileManager, String taskID, String taskName,
			String taskStatus) {
		return new MobileStatusGetter(context, _mobileManager, taskID,
				taskName, taskStatus);
	}

	@Override
	public void doUIWorkAfterRunning(ICallbackAfterUI pCallback) {
		// SUCCESS, and any result other than COUNTRY_NOT_DETECTED or LOCATION_SERVICE_NOT_ENABLED,
		// shows nothing; pCallback is not called here.
		if (isTaskResult() != INITTASKRESULT.SUCCESS) {
			if (INITTASKRESULT.COUNTRY_NOT_DETECTED == isTaskResult()) {
				// Network locating is checked again at UI time, so the chosen dialog follows the
				// current setting rather than the state seen during run().
				if (!mobileManager.isNetworkLocatingEnabled()) {
					// Network locating is disabled: offer the location settings
					ErrorButton button1 = new ErrorButton(R.string.common_title_settings,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The settings screen is launched first and the process is
									// killed right after; every button in these dialogs ends the
									// app.
									mContext.startActivity(new Intent(
											android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
									android.os.Process.killProcess(android.os.Process.myPid());
								}
							});
					ErrorButton button2 = new ErrorButton(
							R.string.common_button_ok, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									android.os.Process.killProcess(android.os.Process.myPid());
								}
							});
					GlobalErrorHandler.handleError(mContext,
							ErrorCode.CT_YM_SC_0013, button1, button2);
				} else {
					// Network locating is enabled but the country was still not detected
					GlobalErrorHandler.handleError(mContext,
							ErrorCode.CT_YM_SC_0014, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									android.os.Process.killProcess(android.os.Process.myPid());
								}
							});
				}
			} else if (INITTASKRESULT.LOCATION_SERVICE_NOT_ENABLED == isTaskResult()) {
				ErrorButton button1 = new ErrorButton(R.string.common_title_settings,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								mContext.startActivity(new Intent(
										android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
								android.os.Process.killProcess(android.os.Process.myPid());
							}
						});
				ErrorButton button2 = new ErrorButton(
						R.string.common_button_ok, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								android.os.Process.killProcess(android.os.Process.myPid());
							}
						});
				GlobalErrorHandler.handleError(mContext,
						ErrorCode.CT_YM_SC_0007, button1, button2);
			}

		}

	}

	private MobileStatusGetter(Context context, IMobileCodeManager _mobileManager,
			String taskID, String taskName, String taskStatus) {
		mContext = context;
		mobileManager = _mobileManager;
		setTaskID(taskID);
		setTaskName(taskName);
		setTaskStatus(taskStatus);
	}

	@Override
	public void run() {
		boolean isLocationDetected = false;
		// The service counts as disabled only when the location is not loaded yet, a geo-location
		// is in progress, and both network and GPS locating are off; in every other case the task
		// waits.
		if (!mobileManager.isLocationLoaded() && mobileManager.isGeoLocatingInprogress()
				&& !mobileManager.isNetworkLocatingEnabled() && !mobileManager.isGpsLocatingEnabled()) {
			SLog.d("lifecycle",
					"MobileStatusGetter noticed that location service not enabled");
			setTaskResult(INITTASKRESULT.LOCATION_SERVICE_NOT_ENABLED);

		} else {

			// Polls every 100 ms for at most 100 rounds, about 10 s, stopping as soon as the
			// location is loaded. The first time isLocationDetected turns true, the counter
			// restarts. For example, detection at round 30 gives about 3 s plus a fresh 10 s
			// window, so the wait can reach roughly 20 s.
			for(int i=0; !mobileManager.isLocationLoaded() && i<100; i++) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					// ignored; keep waiting
				}
				if(!isLocationDetected && mobileManager.isLocationDetected()) {
					isLocationDetected = true;
					// restart the wait; the loop increment brings the counter back to 0
					i=-1;
				}
			} // for wait geolocation
			
			// The result rests only on isLocationLoaded, not on whether a location was detected;
			// the country-changed flag is reset only on success.
			if (mobileManager.isLocationLoaded()) {
				mobileManager.resetCountryChanged();
				setTaskResult(INITTASKRESULT.SUCCESS);
			} else {
				setTaskResult(INITTASKRESULT.COUNTRY_NOT_DETECTED);
			}
			
			// Locating is aborted after either outcome of the wait, but not in the
			// LOCATION_SERVICE_NOT_ENABLED branch.
			mobileManager.abortLocating();
		}
	}

	public String getGetterClassName() {
		return LOG_TAG;
	}
}
