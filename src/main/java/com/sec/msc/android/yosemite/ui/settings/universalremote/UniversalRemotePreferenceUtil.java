/*
 * Provides a lazily created single shared instance, created on the first getInstance call, whose
 * clearSharedPreference method has an empty body and changes nothing.
 */
package com.sec.msc.android.yosemite.ui.settings.universalremote;

import android.content.Context;

public class UniversalRemotePreferenceUtil {

    private static UniversalRemotePreferenceUtil mInstance;
    
    public static UniversalRemotePreferenceUtil getInstance() {
        if (mInstance == null) {
            mInstance = new UniversalRemotePreferenceUtil();
            
        }
        
        return mInstance;
    }
    
  public void clearSharedPreference(Context ctx) {
  }
}
