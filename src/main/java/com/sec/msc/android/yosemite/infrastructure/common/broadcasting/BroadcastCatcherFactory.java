/*
 * Hands out the singleton catchers, passing them the Context held in BroadcastFactory. initialize
 * has to run before any create call, otherwise a null Context reaches the catcher's getInstance.
 */
package com.sec.msc.android.yosemite.infrastructure.common.broadcasting;

import android.content.Context;

import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.change.ChangeBroadcastCatcher;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.TvBroadcastCatcher;

public class BroadcastCatcherFactory extends BroadcastFactory {
    
    public static void initialize(Context context) {
        
        // Writes the static field shared through BroadcastFactory, so it also changes the Context
        // seen by BroadcastPitcherFactory.
        BroadcastFactory.context = context;
        
    }
    
    public static TvBroadcastCatcher createTvBroadcastCatcher() {
        
        // getInstance returns the already-built singleton on later calls, so a Context set
        // afterwards does not reach it.
        TvBroadcastCatcher broadcastCatcher = TvBroadcastCatcher.getInstance(context);
        
        return broadcastCatcher;
        
    }
    
    public static ChangeBroadcastCatcher createChangeBroadcastCatcher() {
        
        ChangeBroadcastCatcher broadcastCatcher = ChangeBroadcastCatcher.getInstance(context);
        
        return broadcastCatcher;
        
    }
}
