/*
 * Sets the Context for the pitcher and catcher factories, and must run before any pitcher or
 * catcher is created.
 */
package com.sec.msc.android.yosemite.infrastructure.common.broadcasting;

import android.content.Context;

import com.sec.msc.android.yosemite.YosemiteApplication;

public class BroadcastInitializer {

    @Deprecated
    public static void initialize(Context context) {

        BroadcastPitcherFactory.initialize(context);
        BroadcastCatcherFactory.initialize(context);

    }

    public static void initialize() {

        // Takes the application object as Context, which lives as long as the process.
        Context context = YosemiteApplication.getInstance();

        // Both calls write the same shared static field.
        BroadcastPitcherFactory.initialize(context);
        BroadcastCatcherFactory.initialize(context);

    }

}
