/*
 * Wraps a bound remote TV service behind one process-wide object so callers can invoke its
 * operations without handling binder state or RemoteException. bindService starts an asynchronous
 * bind; the private ServiceConnection later stores the proxy in remoteTvService, sets isBinded,
 * starts the remote control library when an IR system service exists, and then calls the optional
 * listener. Nearly every other public method reads remoteTvService, forwards the call, and on a
 * null proxy or a RemoteException logs and returns a fixed fallback value. unbindService resets
 * only the flag, while the proxy reference is cleared only by onServiceDisconnected.
 */
package com.sec.msc.android.yosemite.client.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.samsung.remoteTV.DualTVLibraryLoader;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.YosemiteApplication;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlContext;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlSetting;
import com.sec.msc.android.yosemite.service.remotetv.IRemoteTvService;

import java.util.List;

/**
 * Extends the generated stub so it exposes the same method set as the remote interface, yet each
 * forwarding method delegates to the proxy held in remoteTvService instead of doing the work
 * itself. Callers reach the single object through getInstance, since the constructor is private.
 */
public class RemoteTvServiceHelper extends IRemoteTvService.Stub {
    /**
     * Callback passed to bindService; onBinded runs inside onServiceConnected after the proxy is
     * stored and the remote control library start is requested, so the forwarding methods already
     * reach the service when it fires.
     */
    public interface OnRemoteTvServiceBindedListener {
        void onBinded();
    }
    
    private static final String LOG_TAG = RemoteTvServiceHelper.class.getSimpleName();
    
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static RemoteTvServiceHelper instance = new RemoteTvServiceHelper();
    /**
     * Context given to the last bindService call; unbindService must unbind through this same
     * context, so it is kept until then.
     */
    private Context                      context = null;
    /**
     * True only between onServiceConnected and either unbindService or onServiceDisconnected;
     * bindService skips binding while it is true.
     */
    private boolean                      isBinded = false;
    /**
     * Cached result of looking up the IR system service; it stays null when the device has none,
     * and then the lookup is repeated on each isIrdaSupported call.
     */
    private Object                       irdaIndicator = null;
    
    /**
     * Set by bindService and read in onServiceConnected; null when a no-listener overload was
     * used, in which case nothing is notified.
     */
    private OnRemoteTvServiceBindedListener listener = null;
    /**
     * Binder proxy received in onServiceConnected; null before the first connection and after
     * onServiceDisconnected, and this null state is what every forwarding method checks.
     */
    private IRemoteTvService remoteTvService = null;
    
    private RemoteTvServiceHelper() {  }
    
    public static RemoteTvServiceHelper getInstance() {
        return instance;
    }
    
    public boolean isBinded() {
        return isBinded;
    }
    
    /**
     * Forwards the activity lifecycle change to the service; when no proxy is held it only logs,
     * so a call made before binding completes is simply dropped.
     */
    public void onActivityResumed() {
        if (remoteTvService != null) {
            try {
                remoteTvService.onActivityResumed();
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
    }
    
    /**
     * Same pattern as onActivityResumed: dropped with a debug log when no proxy is held, and a
     * RemoteException is logged and swallowed.
     */
    public void onActivityPaused() {
        if (remoteTvService != null) {
            try {
                remoteTvService.onActivityPaused();
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
    }
    
    //==========================================================================================
    // Override IRemoteTvService
    public boolean isConnected() {
        // Forwarding pattern shared by the methods below: a null proxy means unbound, so the call
        // is skipped and the fallback is returned; a RemoteException, such as one from a dead
        // service process, is logged and the same fallback is returned. Callers therefore cannot
        // tell an unbound helper from a real negative answer by the result alone.
        if (remoteTvService != null) {
            try {
                return remoteTvService.isConnected();
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return false;
    }
    
    public void anyTest() {
        try {
            remoteTvService.anyTest();
        } catch (RemoteException e) {
            SLog.e(LOG_TAG, Log.getStackTraceString(e));
        }
    }
    
    /**
     * Returns the service's own result; false comes back both when the service reports failure and
     * when it cannot be reached at all.
     */
    public boolean connect(Device device) {
        if (remoteTvService != null) {
            try {
                return remoteTvService.connect(device);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return false;
    }
    
    /**
     * null covers both an unbound helper and a failed call, so callers must null-check the list
     * before iterating it.
     */
    public List<Device> getDeviceList() {
        if (remoteTvService != null) {
            try {
                return remoteTvService.getDeviceList();
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return null;
    }
    
    public boolean refreshDevice() {
        if (remoteTvService != null) {
            try {
                return remoteTvService.refreshDevice();
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return false;
    }
    
    public boolean disconnect() {
        if (remoteTvService != null) {
            try {
                return remoteTvService.disconnect();
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return false;
    }
    
    /**
     * null means either no proxy, a failed call, or the service's own answer that nothing is
     * connected.
     */
    public Device getConnectedDevice() {
        if (remoteTvService != null) {
            try {
                return remoteTvService.getConnectedDevice();
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return null;
    }
    
    public Device getConnectingDevice() {
        if (remoteTvService != null) {
            try {
                return remoteTvService.getConnectingDevice();
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return null;
    }
    
    public boolean isConnectingInProgress() {
        if (remoteTvService != null) {
            try {
                return remoteTvService.isConnectingInProgress();
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return false;
    }
    
    public boolean isConnectionAvailable() {
        if (remoteTvService != null) {
            try {
                return remoteTvService.isConnectionAvailable();
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        // Unlike the other boolean queries, the fallback here is true: when unbound or on a
        // RemoteException the helper reports a connection as available rather than unavailable.
        return true;
    }
    
    public boolean isDualViewAvailable() {
        if (remoteTvService != null) {
            try {
                return remoteTvService.isDualViewAvailable();
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return false;
    }
    
    /**
     * The returned string comes straight from the service; null means no proxy, a failed call, or
     * a null from the service.
     */
    public String tune(String roomId, String channel, int rotation) {
        if (remoteTvService != null) {
            try {
                return remoteTvService.tune(roomId, channel, rotation);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return null;
    }
    
    /**
     * Passes all five arguments through unchanged, including rotation and the long-press flag; any
     * interpretation of the key string happens in the service.
     */
    public String sendRemocon(String roomId, String deviceTypeString, String keyString, int rotation, boolean isLongClick) {
        if (remoteTvService != null) {
            try {
                return remoteTvService.sendRemocon(roomId, deviceTypeString, keyString, rotation, isLongClick);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return null;
    }
    
    public String sendUniversalRemocon(String roomId, String activityTypeString, String keyString, int rotation, boolean isLongClick) {
        if (remoteTvService != null) {
            try {
                return remoteTvService.sendUniversalRemocon(roomId, activityTypeString, keyString, rotation, isLongClick);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return null;
    }
    
    /**
     * Returns the service's array as is, or null when unbound or on failure.
     */
    public String [] requestSyncStartCloneView() {
        if (remoteTvService != null) {
            try {
                return remoteTvService.requestSyncStartCloneView();
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return null;
    }
    
    public void requestSyncStopCloneView() {
        if (remoteTvService != null) {
            try {
                remoteTvService.requestSyncStopCloneView();
                // Returns right after a successful call, so the log lines below run only on
                // failure or when unbound.
                return;
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
    }

    public void enforceAKE() {
        if (remoteTvService != null) {
            try {
                remoteTvService.enforceAKE();
                return;
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
    }

    public boolean isDualViewSupportedOnMobile() {
        // Answers from the local library loader, not the service, so it works before binding and
        // never logs the unbound message.
        return DualTVLibraryLoader.isDualViewSupported();
    }
    
    /**
     * The TV-side check, by contrast, needs the bound service and falls back to false without it.
     */
    public boolean isDualViewSupportedOnTv() {
        if (remoteTvService != null) {
            try {
                return remoteTvService.isDualViewSupportedOnTv();
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return false;
    }

    public boolean isIrdaSupported() {
        // Looks the service up only while the cached value is null: with an IR service present the
        // first call stores it and later calls return true without a lookup; without one
        // getSystemService returns null each time, so every call repeats the lookup and returns
        // false.
        if (irdaIndicator == null) {
            // Uses the application instance rather than the stored context, so this works even
            // before bindService has stored one.
            irdaIndicator = YosemiteApplication.getInstance().getSystemService("irda");
        }
        
        return irdaIndicator != null;
    }
    
    public boolean isSamsungTvAvailableInRoom(String roomId) {
        if (remoteTvService != null) {
            try {
                return remoteTvService.isSamsungTvAvailableInRoom(roomId);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return false;
    }
    
    public boolean isSupportedCountry(String countryCode) {
        if (remoteTvService != null) {
            try {
                return remoteTvService.isSupportedCountry(countryCode);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return false;
    }
    
    /**
     * onServiceConnected already calls this once per connection when isIrdaSupported is true.
     */
    public void initializeRemoconLibrary() {
        if (remoteTvService != null) {
            try {
                remoteTvService.initializeRemoconLibrary();
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
    }
    
    public List<String> getBrandList(String countryCode, String deviceTypeString, boolean isTopBrands) {
        if (remoteTvService != null) {
            try {
                return remoteTvService.getBrandList(countryCode, deviceTypeString, isTopBrands);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return null;
    }
    
    /**
     * Fallback 0 is returned when unbound or on failure, which reads the same as a real count of
     * zero.
     */
    public int getCandidateCodesetCount(String brandName) {
        if (remoteTvService != null) {
            try {
                return remoteTvService.getCandidateCodesetCount(brandName);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return 0;
    }
    
    public String testCandidateCodeset(int deviceNumber, String keyString) {
        if (remoteTvService != null) {
            try {
                return remoteTvService.testCandidateCodeset(deviceNumber, keyString);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return null;
    }
    
    public boolean isRemoteControlUsable(String roomId) {
        if (remoteTvService != null) {
            try {
                return remoteTvService.isRemoteControlUsable(roomId);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return false;
    }
    
    public boolean isRemoteControlSetuped(String roomId) {
        if (remoteTvService != null) {
            try {
                return remoteTvService.isRemoteControlSetuped(roomId);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return false;
    }

    /**
     * Write operations like this one return nothing, so a skipped or failed save is visible only
     * in the log.
     */
    public void saveRemoteControlSetting(String roomId, String deviceTypeString, RemoteControlSetting setting) {
        if (remoteTvService != null) {
            try {
                remoteTvService.saveRemoteControlSetting(roomId, deviceTypeString, setting);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
    }
    
    public RemoteControlSetting getRemoteControlSetting(String roomId, String deviceTypeString) {
        if (remoteTvService != null) {
            try {
                return remoteTvService.getRemoteControlSetting(roomId, deviceTypeString);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return null;
    }
    
    public List<RemoteControlSetting> getRemoteControlList(String roomId) {
        if (remoteTvService != null) {
            try {
                return remoteTvService.getRemoteControlList(roomId);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return null;
    }
    
    /**
     * Same log-only failure behaviour as saveRemoteControlSetting; the caller gets no signal that
     * nothing was deleted.
     */
    public void deleteAllRemoteControlSetting(String roomId) {
        if (remoteTvService != null) {
            try {
                remoteTvService.deleteAllRemoteControlSetting(roomId);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
    }

    public void deleteRemoteControlSetting(String roomId, String deviceTypeString) {
        if (remoteTvService != null) {
            try {
                remoteTvService.deleteRemoteControlSetting(roomId, deviceTypeString);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
    }
    
    public void saveLastRemoteControlStatus(String roomId, String activityTypeString, String remoconModeString, String deviceTypeString) {
        if (remoteTvService != null) {
            try {
                remoteTvService.saveLastRemoteControlStatus(roomId, activityTypeString, remoconModeString, deviceTypeString);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
    }

    public void saveLastNotiRemoteControlStatus(String roomId, String activityTypeString) {
        if (remoteTvService != null) {
            try {
                remoteTvService.saveLastNotiRemoteControlStatus(roomId, activityTypeString);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
    }
    
    public RemoteControlContext getRemoteControlContext(String roomId) {
        if (remoteTvService != null) {
            try {
                return remoteTvService.getRemoteControlContext(roomId);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return null;
    }

    public RemoteControlContext getNotiRemoteControlContext(String roomId) {
        if (remoteTvService != null) {
            try {
                return remoteTvService.getNotiRemoteControlContext(roomId);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return null;
    }
    public void savePreferenceAudioOutDevice(String roomId, String deviceTypeString) {
        if (remoteTvService != null) {
            try {
                remoteTvService.savePreferenceAudioOutDevice(roomId, deviceTypeString);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
    }

    public String getPreferenceAudioOutDevice(String roomId) {
        if (remoteTvService != null) {
            try {
                return remoteTvService.getPreferenceAudioOutDevice(roomId);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return null;
    }

    public String getTvIpAddress() {
        if (remoteTvService != null) {
            try {
                return remoteTvService.getTvIpAddress();
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return null;
    }
    
    /**
     * Fallback -1 is returned when unbound or on a failed call; any other value comes from the
     * service.
     */
    public int launchTvApp(String cpAppId, String requestMessage) {
        if (remoteTvService != null) {
            try {
                return remoteTvService.launchTvApp(cpAppId, requestMessage);
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return -1;
    }
    
    public String getRunningAppOnTv() {
        if (remoteTvService != null) {
            try {
                return remoteTvService.getRunningAppOnTv();
            } catch (RemoteException e) {
                SLog.e(LOG_TAG, Log.getStackTraceString(e));
            }
        } else {
            SLog.d(LOG_TAG, "RemoteTvService is not binded");
        }
        return null;
    }
    
    /**
     * Binding is asynchronous: this returns before the proxy exists, and the forwarding methods
     * keep returning fallbacks until onServiceConnected runs. Because isBinded becomes true only
     * in that callback, a second call made before the connection arrives binds again and replaces
     * the stored context and listener.
     */
    public void bindService(Context ctx, OnRemoteTvServiceBindedListener listener) {
        if (!isBinded) {
            context = ctx;
            this.listener = listener;
            // The intent carries only an action named after the interface, so the system resolves
            // which service answers; BIND_AUTO_CREATE starts the service if it is not already
            // running.
            ctx.bindService(new Intent(IRemoteTvService.class.getName()), connection, Context.BIND_AUTO_CREATE);
        }
    }
    
    /**
     * Binds with the given context and no listener, so callers must poll isBinded to learn when
     * the proxy is ready.
     */
    @Deprecated
    public void bindService(Context ctx) {
        bindService(ctx, null);
    }
    
    /**
     * Binds through the application object, so the binding is not tied to an activity lifecycle;
     * no listener is notified.
     */
    public void bindService() {
        bindService(YosemiteApplication.getInstance(), null);
    }
    
    /**
     * Does nothing unless onServiceConnected has run. remoteTvService is left as it is, so the
     * forwarding methods still hold the previous proxy after this returns.
     */
    public void unbindService() {
        if (isBinded) {
            // Must use the same context and connection object as bindService, which is why the
            // context was stored there.
            context.unbindService(connection);
            // onServiceDisconnected is not called on an explicit unbind
            isBinded = false;
        }
    }
    
    /**
     * One connection object per helper, and there is only one helper, so bindService and
     * unbindService always pass the same instance.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            // Converts the raw binder into a typed proxy; every forwarding method depends on this
            // assignment.
            remoteTvService = IRemoteTvService.Stub.asInterface(binder);
            // Set before the library start and the listener so both see the helper as bound.
            isBinded = true;
            // With an IR blaster the IR library starts now: it reports ready later, on the main
            // looper, and the remote set-up's brand steps need it ready.
            if (isIrdaSupported()) {
                initializeRemoconLibrary();
            }
            
            // Runs last, after the library start request, on the main thread where Android
            // delivers connection callbacks.
            if (listener != null) {
                listener.onBinded();
            }
            
            SLog.i(LOG_TAG, "onServiceConnected !!!!!");
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Called when the service process goes away; clearing both fields makes every
            // forwarding method fall back and lets a later bindService bind again.
            remoteTvService = null;
            isBinded = false;
            
            SLog.i(LOG_TAG, "onServiceDisconnected !!!!!");
        }
    };

    @Override
    public IBinder asBinder() {
        // Returns null instead of a binder for this stub object.
        return null;
    }
}
