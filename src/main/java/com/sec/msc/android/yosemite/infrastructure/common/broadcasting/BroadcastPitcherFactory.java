/*
 * Hands out the singleton pitchers, passing them the Context held in BroadcastFactory. initialize
 * has to run before any create call, otherwise a null Context reaches the pitcher's getInstance.
 */
package com.sec.msc.android.yosemite.infrastructure.common.broadcasting;

import android.content.Context;

import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.change.ChangeBroadcastPitcher;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.TvBroadcastPitcher;

public class BroadcastPitcherFactory extends BroadcastFactory {
    
    public static void initialize(Context context) {
        
        // Writes the static field shared through BroadcastFactory, so it also changes the Context
        // seen by BroadcastCatcherFactory.
        BroadcastFactory.context = context;
        
    }
    
    public static TvBroadcastPitcher createTvBroadcastPicther() {
        
        // getInstance returns the already-built singleton on later calls, so a Context set
        // afterwards does not reach it.
        TvBroadcastPitcher broadcastPitcher = TvBroadcastPitcher.getInstance(context);
        
        return broadcastPitcher;
        
    }
    
    public static ChangeBroadcastPitcher createChangeBroadcastPicther() {
        
        ChangeBroadcastPitcher broadcastPitcher = ChangeBroadcastPitcher.getInstance(context);
        
        return broadcastPitcher;
        
    }
    
}
