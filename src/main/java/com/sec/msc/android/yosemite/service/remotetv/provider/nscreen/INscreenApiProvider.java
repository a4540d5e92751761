package com.sec.msc.android.yosemite.service.remotetv.provider.nscreen;

/**
 * Access to the TV's nscreen app endpoints. The implementation returns null, or -1 from
 * launchTvApp, when no TV is connected or the request throws.
 */
public interface INscreenApiProvider {
    /**
     * This method gets current running app on the tv device which connected to
     * @return the current running app on tv device
     */
    String getRunningAppOnTv();

    /**
     * This method gets the current running app on the tv device
     * @return the current running app on tv
     * @param tvIP the tv ip address
     * @param port the port
     */
    String getRunningAppOnTv(String tvIP, String port);

    /**
     * This method launch tv app
     */
    int launchTvApp(String cpAppId, String requestMessage);

    /**
     * This method gets the tv IP address
     * @return tv IP address
     */
    String getTvIpAddress();
}
