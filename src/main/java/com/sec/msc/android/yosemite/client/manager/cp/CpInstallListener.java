package com.sec.msc.android.yosemite.client.manager.cp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sec.msc.android.common.log.SLog;

/**
 * <code>CpInstallListener</code> is broadcast receiver handling installation of CP.
 * The intent to be triggered is registered along with the data to wait for.
 * When a broadcast carrying that data is received, the registered intent
 * is started and the receiver unregisters itself.
 */
public class CpInstallListener extends BroadcastReceiver {
    
    private Intent intentToBeTriggered;
    private String packageName;
    private String wantedData;
    
    /* (non-Javadoc)
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Exact string match against wantedData. The broadcast must carry data, since a null
        // getData() throws here.
        if (intent.getData().toString().equals(wantedData)) {
            
            SLog.d("CP_MANAGER", "CpInstallListener accepted action:'" + intent.getAction() + "', data:'" + intent.getData() + "', wanted:'" + wantedData + "'");
            
            // intentToBeTriggered must be set before a matching broadcast arrives. The flag is
            // needed because starting an activity from a non-Activity context requires a new task.
            intentToBeTriggered.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentToBeTriggered);
            // Unregistering after the first match makes the listener one-shot, so later broadcasts
            // do not launch the intent again.
            context.unregisterReceiver(this);
        } else {
            SLog.d("CP_MANAGER", "CpInstallListener ignored action:'" + intent.getAction() + "', data:'" + intent.getData() + "', wanted:'" + wantedData + "'");
        }
    }
    
    /**
     * Returns the intent to be triggered.
     * @return The intent to be triggered.
     */
    public Intent getIntentToBeTriggered() {
        return intentToBeTriggered;
    }
    
    /**
     * Registers the intent to be triggered.
     * @param intentToBeTriggered The intent to be triggered.
     */
    public void setIntentToBeTriggered(Intent intentToBeTriggered) {
        this.intentToBeTriggered = intentToBeTriggered;
    }
    
    /**
     * Returns the package name of CP to monitor its installation.
     * @return The name of CP package to monitor its installation.
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Registers the package name to monitor its installation.
     * @param packageName The name of package to monitor its installation.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
    
    /**
     * Returns the data string to wait for.
     * @return The data string to wait for.
     */
    public String getWantedData() {
        return wantedData;
    }

    /**
     * Registers the data string to be monitored.
     * @param wantedData The data string to be monitored.
     */
    public void setWantedData(String wantedData) {
        this.wantedData = wantedData;
    }
}
