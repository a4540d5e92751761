/*
 * Holds one static Context shared by every factory that extends it; the last initialize call
 * decides its value.
 */
package com.sec.msc.android.yosemite.infrastructure.common.broadcasting;

import android.content.Context;

public class BroadcastFactory {
    
    protected static Context context = null;
    
    public static void initialize(Context context) {
        
        BroadcastFactory.context = context;
        
    }
    
}
