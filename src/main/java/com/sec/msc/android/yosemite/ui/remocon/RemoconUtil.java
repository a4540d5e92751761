/*
 * Builds display labels for remote-control devices and activities from string resources.
 * getRemoteControlActivityLabel picks one device from the activity and passes it to
 * getRemoteControlDeviceLabel, always asking for the brand name to be included.
 */
package com.sec.msc.android.yosemite.ui.remocon;

import android.content.Context;
import android.content.res.Resources;

import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlActivity;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlDevice;
import com.sec.yosemite.common.R;

public class RemoconUtil {
    public static String getRemoteControlDeviceLabel(Context ctx, RemoteControlDevice rc, boolean exceptOther) {

        String deviceGroup = "";
        
        String brandName = "";
        // With exceptOther true, the brand plus a trailing space becomes part of the label; for a
        // brand "X" and a TV, the label is "X " followed by the TV string. With false, the brand
        // part is empty and the label is the resource text alone.
        if (exceptOther) {
            brandName = rc.getBrandName() + " ";
        }
        Resources resources = ctx.getResources();

        switch (rc.getDeviceType()) {
            case TV:
                deviceGroup = brandName + resources.getString(R.string.common_text_tv);
                break;
            case STB:
                deviceGroup = brandName + resources.getString(R.string.common_text_settop);
                break;
            case BD:
                deviceGroup = brandName + resources.getString(R.string.common_text_dvd_player);
                break;
            case MEDIAPLAYER:
                deviceGroup = brandName + resources.getString(R.string.common_text_media_player);
                break;
            // The Wi-Fi variants use the resource string as a format pattern and pass the brand,
            // with its trailing space or empty, as the argument, so the pattern decides where the
            // brand appears.
            case WIFI_TV:
                String wifi_tv_str_format = resources.getString(R.string.common_text_wifi_tv);
                deviceGroup = String.format(wifi_tv_str_format, brandName);
                break;
            case WIFI_STB:
                String wifi_stb_str_format = resources.getString(R.string.common_text_wifi_settop);
                deviceGroup = String.format(wifi_stb_str_format, brandName);
                break;
            case WIFI_BD:
                String wifi_bd_str_format = resources.getString(R.string.common_text_wifi_dvd_player);
                deviceGroup = String.format(wifi_bd_str_format, brandName);
                break;
            case WIFI_HTS:
                String wifi_hts_str_format = resources.getString(R.string.common_text_wifi_hts);
                deviceGroup = String.format(wifi_hts_str_format, brandName);
                break;
            // Any other device type yields an empty label.
            default:
                deviceGroup = "";
                break;
        }
        return deviceGroup;

    }

    public static String getRemoteControlActivityLabel(Context ctx,
            RemoteControlActivity rca) {
        RemoteControlDevice[] rcdList = rca.getRemoteControlDevices();

        // Prefers the device in slot 1 and falls back to slot 0 when slot 1 is null; the array
        // must have at least two entries.
        if (rcdList[1] == null) {
            return getRemoteControlDeviceLabel(ctx, rcdList[0], true);
        } else {
            return getRemoteControlDeviceLabel(ctx, rcdList[1], true);
        }
    }
}
