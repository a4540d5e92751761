/*
 * Lists four remote targets: TV or STB, each over WIFI or IRDA.
 */
package com.sec.msc.android.yosemite.service.remotetv.provider.remocon;

public enum RemoconType {
    TV_WIFI, STB_WIFI, TV_IRDA, STB_IRDA
}
