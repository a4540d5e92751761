/*
 * Decides whether the IR LED layout applies, using build properties read once at class load and
 * the screen size passed to init.
 */
package com.sec.msc.android.yosemite.infrastructure.common.util;

import android.content.res.Configuration;
import android.os.Build;
import android.os.SystemProperties;

public class RotationChecker {
    private static String characteristics = SystemProperties.get("ro.build.characteristics");
    private static String sdk = SystemProperties.get("ro.build.version.sdk");
    private static int screenType = Configuration.SCREENLAYOUT_SIZE_UNDEFINED;


    public static void init(int screenLayout){
        // Keeps only the size bits. Until init runs, the size stays undefined and getIrLedPosition
        // returns 0.
        screenType = screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    public static int getIrLedPosition(){
        // Returns 1 only for API 16 or later, a tablet build, and a size of large or smaller; a
        // large tablet gives 1, an xlarge one gives 0.
        if(Integer.parseInt(sdk) >= Build.VERSION_CODES.JELLY_BEAN
                && screenType != Configuration.SCREENLAYOUT_SIZE_UNDEFINED
                && characteristics.contains("tablet") && screenType <= Configuration.SCREENLAYOUT_SIZE_LARGE){
            //android support handle ir layout.
            return 1;
        }
        else {
            //android does not support handle ir layout.
            return 0;
        }
    };
}
