/*
 * Keeps a single shared list of TV devices reported by remote-control discovery and passes every
 * discovery event on to the TV broadcast pitcher. The constructor registers the instance with the
 * app-event gateway, so detected, removed and changed events arrive through onEvent. onEvent adds
 * newly detected devices to the list. getDeviceList clears the list, starts a new discovery, waits
 * two seconds for onEvent to refill it, and returns a snapshot. registerIgnoreDevice names one
 * device whose detected events are dropped for 3000 ms, after which a timer task clears that mark.
 */
package com.sec.msc.android.yosemite.service.remotetv.provider.discovery;

import com.sec.android.app.qwertyremocon.rccore.TvRemoconApi;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.BroadcastPitcherFactory;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.TvBroadcastPitcher;
import com.sec.msc.android.yosemite.infrastructure.constant.discovery.IAppEvent;
import com.sec.msc.android.yosemite.infrastructure.external.IAppEventGateway;
import com.sec.msc.android.yosemite.infrastructure.external.IAppEventListener;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryProviderImpl implements IDiscoveryProvider, IAppEventListener {
    private static final String LOG_TAG = DiscoveryProviderImpl.class.getSimpleName();

    /**
     * Created lazily by the first getInstance call. Constructing it also registers the listener
     * with the gateway.
     */
    private static DiscoveryProviderImpl instance = null;

    /**
     * A copy-on-write list, so getDeviceList can copy it while onEvent adds entries, without a
     * ConcurrentModificationException.
     */
    private List<Device> deviceList = null;
    private IAppEventGateway iAppEventGateway = null;
    private TvBroadcastPitcher tvBroadcastPitcher = null;
    /**
     * The device whose detected events are dropped; null means none. It is set by
     * registerIgnoreDevice and cleared by that method's timer task after 3000 ms.
     */
    private Device ignoreDevice = null;
    /**
     * Holds the timer for the pending unignore task. It is replaced on each new registration and
     * set to null when the task runs.
     */
    private Timer unignoreDeiceTimer = null;

    private DiscoveryProviderImpl() {
        deviceList = new CopyOnWriteArrayList<Device>();
        iAppEventGateway = IAppEventGateway.getInstance();
        tvBroadcastPitcher = BroadcastPitcherFactory.createTvBroadcastPicther();
        unignoreDeiceTimer = new Timer(LOG_TAG + " : unignoreDeviceTimer");
        // From here on, the gateway delivers discovery events to onEvent; finalize removes this
        // registration.
        iAppEventGateway.registerIAppEventListener(this);
    }

    public static IDiscoveryProvider getInstance() {
        if (instance == null) {
            instance = new DiscoveryProviderImpl();
        }

        return (IDiscoveryProvider) instance;
    }

    @Override
    public synchronized List<Device> getDeviceList() {
        SLog.d(LOG_TAG, "start getDeviceList");
        // Because the list is cleared first, the result holds only devices detected after this
        // call. A TV that sends no detected event within the two seconds is missing from the
        // result.
        deviceList.clear();
        TvRemoconApi.RefreshDiscovery();
        // If interrupted, the wait ends early and the list is returned as it stands. The caller
        // receives a copy, not the live field.
        try { Thread.sleep(2 * 1000); } catch(InterruptedException e) { SLog.et(LOG_TAG, e); }
        SLog.d(LOG_TAG, "end getDeviceList");
        return new ArrayList<Device>(deviceList);
    }

    @Override
    public boolean refreshDevice() {
        // Returns true only when RefreshDiscovery returns 0; any other code, such as -1, gives
        // false. Unlike getDeviceList, it neither clears the list nor waits.
        int ret = TvRemoconApi.RefreshDiscovery();
        return (ret == 0)? true : false;
    }

    @Override
    public void registerIgnoreDevice(final Device device) {
        try {
            // Null is ignored. Registering the device that is already ignored does nothing, so its
            // current 3000 ms window is not extended.
            if (device != null && !device.equals(ignoreDevice)) {
                ignoreDevice = device;
                SLog.d(LOG_TAG, "registerIgnoreDevice : " + device.getName());

                // Cancelling the old timer drops its pending unignore task. For example, if device
                // B is registered 1 s after device A, A stops being ignored at once because
                // ignoreDevice is replaced, and B gets a fresh 3000 ms window.
                if (unignoreDeiceTimer != null) {
                    unignoreDeiceTimer.cancel();
                    unignoreDeiceTimer.purge();
                    unignoreDeiceTimer = null;
                }

                unignoreDeiceTimer = new Timer(LOG_TAG + " : registerIgnoreDevice " + device.getName());
                unignoreDeiceTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            SLog.d(LOG_TAG, "unregisterIgnoreDevice : " + device.getName());
                            // Runs on the timer's thread. After this, detected events for the
                            // device reach the broadcast and the list again.
                            ignoreDevice = null;

                            // Calling cancel from inside the timer's own task makes this run the
                            // last one, so the timer thread can end.
                            if (unignoreDeiceTimer != null) {
                                unignoreDeiceTimer.cancel();
                                unignoreDeiceTimer.purge();
                                unignoreDeiceTimer = null;
                            }
                        } catch (Exception e) {
                            SLog.et(LOG_TAG, e.getMessage(), e);
                        }
                    }
                }, 3000L);
            }
        } catch (Exception e) {
            SLog.et(LOG_TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onEvent(IAppEvent event, Device device, boolean internalDevice) {
        switch (event) {
        case DISCOVERY_DEVICE_DETECTED:
            SLog.i(LOG_TAG, "DISCOVERY_DEVICE_DETECTED");
            // Ignored detections are neither broadcast nor added to the list.
            if (ignoreDevice != null && device.equals(ignoreDevice)) {
                SLog.d(LOG_TAG, "device detection is ignored : " + device.getName() + " " + device.getIpAddress());
            } else {
                // The broadcast goes out for every detection that is not ignored, even for a
                // device already listed. Only the list insert is deduplicated.
                tvBroadcastPitcher.notifyDeviceDectected(device);

                // contains compares with Device.equals, so a device that is detected again stays
                // as a single entry.
                boolean isContained = deviceList.contains(device);

                if (isContained == false) {
                    deviceList.add(device);
                }
            }
            break;
        case DISCOVERY_DEVICE_REMOVED:
            SLog.i(LOG_TAG, "DISCOVERY_DEVICE_REMOVED");
            // Removed and changed events are only broadcast. A removed device stays in deviceList
            // until the next getDeviceList clears the list.
            tvBroadcastPitcher.notifyDeviceRemoved(device);
            break;
        case DISCOVERY_DEVICE_CHANGED:
            SLog.i(LOG_TAG, "DISCOVERY_DEVICE_CHANGED");
            tvBroadcastPitcher.notifyDeviceChanged(device);
            break;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        iAppEventGateway.unregisterIAppEventListener(this);
    }
}
