/*
 * Remote-control device kinds. isWifiType is true only for the four WIFI_ constants, and a null
 * argument throws NullPointerException from the switch.
 */
package com.sec.msc.android.yosemite.infrastructure.constant.remocon;

public enum RemoteControlDeviceType {
    TV,
    STB,
    BD,
    MEDIAPLAYER,
    AUDIO,
    WIFI_TV,
    WIFI_STB,
    WIFI_BD,
    WIFI_HTS,
    UNKNOWN;

    public static boolean isWifiType(RemoteControlDeviceType deviceType) {
        switch (deviceType) {
            case WIFI_TV:
            case WIFI_STB:
            case WIFI_BD:
            case WIFI_HTS:
                return true;
            default:
                return false;
        }
    }
}
