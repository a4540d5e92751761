package com.sec.msc.android.yosemite.service.remotetv.provider.discovery;

import com.sec.msc.android.yosemite.infrastructure.model.device.Device;

import java.util.List;

/**
 * Discovery access for remote TV devices. A device registered as ignored is hidden from detection
 * for a short while.
 */
public interface IDiscoveryProvider {
    /**
     * This method returns the discovered device list
     * @return devcice list
     */
    List<Device> getDeviceList();

    /**
     * This method request remote tv to initiated device search
     */
    boolean refreshDevice();

    /**
     * Register discovery ignore device
     * @param device
     */
    void registerIgnoreDevice(final Device device);
}
