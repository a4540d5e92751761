/*
 * Android service whose only work is to react to device configuration changes by broadcasting an
 * intent with its update action, so that listeners can refresh. Its other lifecycle callbacks only
 * log through SLog.
 */
package com.sec.msc.android.yosemite.ui.common.appwidget;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

import com.sec.msc.android.common.log.SLog;

public class WatchOnWidgetService extends Service {

    private String Tag = "OnTV-Widget";
    private final String ACTION_SEND_EVENT = "com.sec.msc.android.yosemite.ui.common.appwidget.UPDATE_CONFIGRATION_ACTION";

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        SLog.d(Tag,"Service -- onConfigurationChanged()");

        // The intent carries only the action, so it reaches every receiver registered for that
        // action.
        Intent intent = new Intent();
        intent.setAction(ACTION_SEND_EVENT);
        this.sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        SLog.d(Tag,"Service -- onCreate()");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        SLog.d(Tag,"Service -- onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        SLog.d(Tag,"Service -- onStart()");
    }

    @Override
    public IBinder onBind(Intent intent) {
        SLog.d(Tag,"Service -- onBind()");
        // Returning null gives binding clients no interface, so the service can only be used by
        // starting it.
        return null;
    }

}
