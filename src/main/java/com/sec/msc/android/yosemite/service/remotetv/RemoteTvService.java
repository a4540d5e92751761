/*
 * Runs a bound Android service that exposes a remote-TV API through an IRemoteTvService stub and
 * forwards each call to one of eight providers built by ProviderFactory. onCreate creates the
 * providers, initializes the dual-view provider with the application context and registers three
 * broadcast receivers; the stub's methods depend on that, since every provider field stays null
 * until then. Enum arguments cross the binder as strings and are parsed with valueOf, and remocon
 * error results go back as enum constant names. Screen-off, Wi-Fi being disabled and loss of every
 * Wi-Fi or type-13 connection can drop the TV connection, and screen-off, Wi-Fi disabled and
 * onDestroy also uninitialize the native library loader.
 */
package com.sec.msc.android.yosemite.service.remotetv;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.RemoteException;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.BroadcastPitcherFactory;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.TvBroadcastPitcher;
import com.sec.msc.android.yosemite.infrastructure.common.nativelibloader.YosemiteLibraryLoader;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoconKey;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.UniversalRemoconError;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlActivity;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlContext;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlSetting;
import com.sec.msc.android.yosemite.service.remotetv.provider.ProviderFactory;
import com.sec.msc.android.yosemite.service.remotetv.provider.connection.IConnectionProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.discovery.IDiscoveryProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.dualview.IDualViewProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.nscreen.INscreenApiProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.remocon.IUniversalRemoconProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.setup.IRemoteControlSetupProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.tunechannel.ITuneChannelProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.tvstatus.ITvStatusProvider;

import java.util.List;

public class RemoteTvService extends Service {
    private static final String LOG_TAG = RemoteTvService.class.getSimpleName();
    
    // Providers.
    private IDiscoveryProvider discoveryProvider = null;
    /**
     * The same instance is used by the binder's connection calls, the screen-off receiver and the
     * Wi-Fi receiver, so a disconnect made by a broadcast and a later isConnected call through the
     * binder go to one object.
     */
    private IConnectionProvider connectionProvider = null;
    private IUniversalRemoconProvider universalRemoconProvider = null;
    private ITuneChannelProvider tuneChannelProvider = null;
    private IDualViewProvider dualViewProvider = null;
    /**
     * Backs the remote-control setup and settings calls, most of which are keyed by room id.
     */
    private IRemoteControlSetupProvider remoteControlSetupProvider = null;
    private INscreenApiProvider nscreenApiProvider = null;
    private ITvStatusProvider tvStatusProvider = null;
    
    // Broadcasters.
    private TvBroadcastPitcher mTvBroadcastPitcher = BroadcastPitcherFactory.createTvBroadcastPicther();
    
    // define the api
   private final IRemoteTvService.Stub mBinder = new IRemoteTvService.Stub() {

        @Override
        public void onActivityResumed() throws RemoteException {
        }
        
        @Override
        public void onActivityPaused() throws RemoteException {
        }

        @Override
        public List<Device> getDeviceList() throws RemoteException {
            // Discovery results are returned exactly as the discovery provider gives them.
            return discoveryProvider.getDeviceList();
        }

        @Override
        public boolean refreshDevice() throws RemoteException {
            return discoveryProvider.refreshDevice();
        }

        @Override
        public boolean connect(Device device) throws RemoteException {
            return connectionProvider.connect(device);
        }

        @Override
        public boolean disconnect() throws RemoteException {
            return connectionProvider.disconnect();
        }
        
        @Override
        public Device getConnectedDevice() throws RemoteException {
            return connectionProvider.getConnectedDevice();
        }
        
        @Override
        public Device getConnectingDevice() throws RemoteException {
            return connectionProvider.getConnectingDevice();
        }

        @Override
        public boolean isConnected() throws RemoteException {
            return connectionProvider.isConnected();
        }
        
        @Override
        public boolean isConnectingInProgress() throws RemoteException {
            return connectionProvider.isConnectingInProgress();
        }
        
        @Override
        public boolean isConnectionAvailable() throws RemoteException {
            return connectionProvider.isConnectionAvailable();
        }

        @Override
        public boolean isDualViewAvailable() throws RemoteException {
            return dualViewProvider.isDualViewAvailable();
        }

        @Override
        public String tune(String roomId, String channel, int rotation) throws RemoteException {
            UniversalRemoconError error = tuneChannelProvider.tune(roomId, channel, rotation);
            // The result crosses the binder as the enum constant's name, which a caller can turn
            // back into UniversalRemoconError with valueOf.
            return error.name();
        }

        @Override
        public void anyTest() throws RemoteException {
            // Only writes a debug log under its own tag; no provider is touched.
            SLog.d("XXX", "SOURCE CHANGE");
        }

        @Override
        public boolean isIrdaSupported() throws RemoteException {
            return universalRemoconProvider.isIrdaSupported();
        }

        @Override
        public boolean isSamsungTvAvailableInRoom(String roomId) throws RemoteException {
            return universalRemoconProvider.isSamsungTvAvailableInRoom(roomId);
        }
        
        @Override
        public String sendRemocon(String roomId, String deviceTypeString, String keyString, int rotation, boolean isLongClick)
                throws RemoteException {
            // Enum valueOf needs the exact constant name: an unknown string throws
            // IllegalArgumentException and null throws NullPointerException, before anything
            // reaches the provider.
            RemoconKey key = RemoconKey.valueOf(keyString);
            RemoteControlDeviceType devType = RemoteControlDeviceType.valueOf(deviceTypeString);
            UniversalRemoconError error = universalRemoconProvider.sendRemocon(roomId, devType, key, rotation, isLongClick);
            return error.name();
        }

        @Override
        public String sendUniversalRemocon(String roomId, String activityTypeString, String keyString, int rotation, boolean isLongClick)
                throws RemoteException {
            RemoconKey key = RemoconKey.valueOf(keyString);
            // Same string-to-enum scheme as sendRemocon, but the target is picked by activity type
            // instead of device type.
            RemoteControlActivity.Type activityType = RemoteControlActivity.Type.valueOf(activityTypeString);
            UniversalRemoconError error = universalRemoconProvider.sendUniversalRemocon(roomId, activityType, key, rotation, isLongClick);
            return error.name();
        }
        
        @Override
        public String testCandidateCodeset(int candidateIndex, String keyString) throws RemoteException {
            RemoconKey remoconKeyEnum = RemoconKey.valueOf(keyString);
            // The provider's string is passed back unchanged, unlike the remocon calls that turn
            // an error enum into its name.
            return remoteControlSetupProvider.testCandidateCodeset(candidateIndex, remoconKeyEnum);
        }

        @Override
        public String[] requestSyncStartCloneView() throws RemoteException {
            return dualViewProvider.requestSyncStartCloneView();
        }

        @Override
        public void requestSyncStopCloneView() throws RemoteException {
            SLog.d(LOG_TAG, "YosemiteLibraryLoader.isIvyInitialized() : " + YosemiteLibraryLoader.isIvyInitialized());
            // The stop request reaches the dual-view provider only while the loader reports itself
            // initialized; otherwise the call does nothing. Screen-off, Wi-Fi disabled and
            // onDestroy all call uninitialize on the loader.
            if (YosemiteLibraryLoader.isIvyInitialized()) {
                dualViewProvider.requestSyncStopCloneView();
            }
        }
        
        @Override
        public void enforceAKE() throws RemoteException {
            dualViewProvider.enforceAKE();
        }
        
        @Override
        public boolean isDualViewSupportedOnMobile() throws RemoteException {
            return dualViewProvider.isDualViewSupportedOnMobile();
        }

        @Override
        public void initializeRemoconLibrary() throws RemoteException {
            remoteControlSetupProvider.initializeRemoconLibrary();
        }

        @Override
        public List<String> getBrandList(String countryCode, String deviceTypeString, boolean isTopBrands)
                throws RemoteException {
            // The device type must name a constant exactly; countryCode and isTopBrands are passed
            // through untouched.
            RemoteControlDeviceType devType = RemoteControlDeviceType.valueOf(deviceTypeString);
            return remoteControlSetupProvider.getBrandList(countryCode, devType, isTopBrands);
        }

        @Override
        public int getCandidateCodesetCount(String brandName) {
            return remoteControlSetupProvider.getCandidateCodesetCount(brandName);
        }        

        @Override
        public void saveRemoteControlSetting(String roomId, String deviceTypeString, RemoteControlSetting setting) throws RemoteException {
            RemoteControlDeviceType devType = null;
            // A null or empty device type is passed to the provider as null instead of reaching
            // valueOf, where "" would throw IllegalArgumentException.
            if (deviceTypeString != null && !deviceTypeString.isEmpty()) {
                devType = RemoteControlDeviceType.valueOf(deviceTypeString);
            }
            remoteControlSetupProvider.saveRemoteControlSetting(roomId, devType, setting);
        }

        @Override
        public RemoteControlSetting getRemoteControlSetting(String roomId, String deviceTypeString)
                throws RemoteException {
            RemoteControlDeviceType devType = null;
            // Applies the same null-or-empty rule as saveRemoteControlSetting before reading the
            // setting.
            if (deviceTypeString != null && !deviceTypeString.isEmpty()) {
                devType = RemoteControlDeviceType.valueOf(deviceTypeString);
            }
            return remoteControlSetupProvider.getRemoteControlSetting(roomId, devType);
        }

        @Override
        public boolean isRemoteControlUsable(String roomId) throws RemoteException {
            return remoteControlSetupProvider.isRemoteControlUsable(roomId);
        }

        @Override
        public boolean isRemoteControlSetuped(String roomId) throws RemoteException {
            return remoteControlSetupProvider.isRemoteControlSetuped(roomId);
        }

        @Override
        public void deleteAllRemoteControlSetting(String roomId) throws RemoteException {
            remoteControlSetupProvider.deleteAllRemoteControlSetting(roomId);
        }

        @Override
        public void deleteRemoteControlSetting(String roomId, String deviceTypeString) throws RemoteException {
            // No null or empty check here: null throws NullPointerException and "" throws
            // IllegalArgumentException from valueOf.
            RemoteControlDeviceType devType = RemoteControlDeviceType.valueOf(deviceTypeString);
            remoteControlSetupProvider.deleteRemoteControlSetting(roomId, devType);
        }

        @Override
        public void saveLastRemoteControlStatus(String roomId, String activityTypeString, String remoconModeString, String deviceTypeString) throws RemoteException {
            // All three strings are parsed before the provider is called, so a single bad value
            // throws and the provider is never reached.
            RemoteControlActivity.Type activityType = RemoteControlActivity.Type.valueOf(activityTypeString);
            RemoteControlContext.RemoconMode remoconMode = RemoteControlContext.RemoconMode.valueOf(remoconModeString);
            RemoteControlDeviceType devType = RemoteControlDeviceType.valueOf(deviceTypeString);
            remoteControlSetupProvider.saveLastRemoteControlStatus(roomId, activityType, remoconMode, devType);
        }

        @Override
        public void saveLastNotiRemoteControlStatus(String roomId, String activityTypeString) throws RemoteException {
            RemoteControlActivity.Type activityType = RemoteControlActivity.Type.valueOf(activityTypeString);
            remoteControlSetupProvider.saveLastNotiRemoteControlStatus(roomId, activityType);
        }

        @Override
        public RemoteControlContext getRemoteControlContext(String roomId) throws RemoteException {
            return remoteControlSetupProvider.getRemoteControlContext(roomId);
        }

        @Override
        public RemoteControlContext getNotiRemoteControlContext(String roomId) throws RemoteException {
            return remoteControlSetupProvider.getNotiRemoteControlContext(roomId);
        }

        @Override
        public String getTvIpAddress() throws RemoteException {
            return nscreenApiProvider.getTvIpAddress();
        }

        @Override
        public int launchTvApp(String cpAppId, String requestMessage) throws RemoteException {
            return nscreenApiProvider.launchTvApp(cpAppId, requestMessage);
        }

        @Override
        public String getRunningAppOnTv() throws RemoteException {
            return nscreenApiProvider.getRunningAppOnTv();
        }

        @Override
        public boolean isDualViewSupportedOnTv() throws RemoteException {
            return tvStatusProvider.isDualViewSupportedOnTv();
        }

        @Override
        public List<RemoteControlSetting> getRemoteControlList(String roomId) throws RemoteException {
            return remoteControlSetupProvider.getRemoteControlList(roomId);
        }

        @Override
        public void savePreferenceAudioOutDevice(String roomId, String deviceTypeString)
                throws RemoteException {
            RemoteControlDeviceType type = null;
            // Only null maps to a null type here; an empty string still reaches valueOf and throws
            // IllegalArgumentException.
            if (deviceTypeString != null) {
                type = RemoteControlDeviceType.valueOf(deviceTypeString);
            }
            remoteControlSetupProvider.savePreferenceAudioOutDevice(roomId, type);
        }

        @Override
        public String getPreferenceAudioOutDevice(String roomId) throws RemoteException {
            RemoteControlDeviceType deviceType = remoteControlSetupProvider.getPreferenceAudioOutDevice(roomId);
            // A null type is returned as null rather than calling name() on it; otherwise the
            // constant name comes back, the same form savePreferenceAudioOutDevice accepts.
            return deviceType != null ? deviceType.name() : null;
        }
        
        @Override
        public boolean isSupportedCountry(String countryCode) throws RemoteException {
            return remoteControlSetupProvider.isSupportedCountry(countryCode);
        }
    };
    
    @Override
    public void onCreate() {
        SLog.i(LOG_TAG, "onCreate");

        super.onCreate();
        
        // Initialize providers.
        discoveryProvider = ProviderFactory.createDiscoveryProvider();
        // Five factory calls take the application context; the discovery, dual-view and TV-status
        // providers are built without one, and dual view gets its context through initialize
        // below.
        connectionProvider = ProviderFactory.createConnectionProvider(getApplicationContext());
        universalRemoconProvider = ProviderFactory.createUniversalRemoconProvider(getApplicationContext());
        tuneChannelProvider = ProviderFactory.createTuneChannelProvider(getApplicationContext());
        dualViewProvider = ProviderFactory.createDualViewProvider();
        remoteControlSetupProvider = ProviderFactory.createRemoteControlSetupProvider(getApplicationContext());
        nscreenApiProvider = ProviderFactory.createNscreenApiProvider(getApplicationContext());
        tvStatusProvider = ProviderFactory.createTvStatusProvider();

        // Must follow createDualViewProvider because it is called on that new instance, which the
        // binder's dual-view calls then use.
        dualViewProvider.initialize(getApplicationContext());
        
        // Receivers are registered last, after every provider field is set, because the screen-off
        // and Wi-Fi receivers call connectionProvider directly.
        registerReceiver();
    }

    @Override
    public void onDestroy() {
        SLog.i(LOG_TAG, "onDestroy");
        super.onDestroy();
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two must stay matched.
        unregisterReceiver();
        
        // Also done on screen-off and Wi-Fi disabled; here it runs unconditionally when the
        // service ends.
        YosemiteLibraryLoader.uninitialize();
    }
    

    @Override
    public IBinder onBind(Intent intent) {        
        // Every bind gets the same stub, so all clients share one set of providers.
        return mBinder;
    }
    
    @Override
    public boolean onUnbind(Intent intent) {
        SLog.i(LOG_TAG, "onUnbind");
        // Returns the base Service result, false by default, so Android does not call onRebind for
        // later binds.
        return super.onUnbind(intent);
    }
    
    /**
     * Takes no arguments, so the calls inside resolve to the two-argument
     * Context.registerReceiver; each receiver gets its own filter holding only the actions it
     * checks.
     */
    private void registerReceiver() {        
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(LcdOnOffReceiver, filter);
        
        IntentFilter netStatusFilter = new IntentFilter();
        netStatusFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStatusReceiver, netStatusFilter);
        
        IntentFilter wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(wifiStatusReceiver, wifiFilter);
    }

    /**
     * Removes the same three receivers that registerReceiver added; called only from onDestroy.
     */
    private void unregisterReceiver() {
        unregisterReceiver(LcdOnOffReceiver);
        unregisterReceiver(networkStatusReceiver);
        unregisterReceiver(wifiStatusReceiver);
    }

    /**
     * Like the other two receivers, built when the service object is constructed, so it exists
     * before onCreate registers it.
     */
    private BroadcastReceiver LcdOnOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only screen-on and screen-off, so one of these two branches
            // matches each delivered broadcast.
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                SLog.d(LOG_TAG, "Screen went OFF");
                
                // Disconnect from the TV as soon as the screen goes off.
                if (connectionProvider.isConnected()) {
                    connectionProvider.disconnect();
                }
                
                // Runs whether or not a TV was connected.
                YosemiteLibraryLoader.uninitialize();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                // Screen-on is only logged; nothing reconnects here.
                SLog.d(LOG_TAG, "Screen went ON");
            }
        }
    };
    
    /**
     * Monitor NetworkStatus
     */
    private BroadcastReceiver networkStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SLog.d(LOG_TAG, "networkStatusReceiver onReceive");

            // The provider used for the disconnect below comes from the factory with the
            // receiver's context, not from the connectionProvider field used elsewhere.
            IConnectionProvider connectProvider = ProviderFactory.createConnectionProvider(context);
            
            ConnectivityManager connectivityManager = 
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Every network the ConnectivityManager reports is scanned, not only the one the
            // broadcast is about.
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

            // Wi-Fi or type-13 entries whose state is CONNECTED or DISCONNECTED are considered.
            // The connection is available if any of them is CONNECTED; the TV link is dropped
            // only when none is. Entries in CONNECTING, DISCONNECTING or other states are ignored.
            boolean matched = false;
            boolean available = false;
            for (NetworkInfo info : networkInfo) {
                if (info.getState() == NetworkInfo.State.DISCONNECTED
                        || info.getState() == NetworkInfo.State.CONNECTED) {
                    SLog.d(LOG_TAG, "info.getType() = " + info.getType());
                    // 13 is the hidden Wi-Fi P2P network type.
                    if (info.getType() == ConnectivityManager.TYPE_WIFI
                            || info.getType() == 13) {
                        SLog.d(LOG_TAG, info.getState().name());
                        matched = true;
                        if (info.getState() == NetworkInfo.State.CONNECTED) {
                            available = true;
                        }
                    }
                }
            }
            // For example, Wi-Fi DISCONNECTED plus type 13 CONNECTED gives matched and available,
            // so no disconnect and notifyConnectAvailable(true); Wi-Fi DISCONNECTED alone
            // disconnects and notifies false; if only mobile entries are listed, nothing happens
            // at all.
            if (matched) {
                if (!available) {
                    connectProvider.disconnect();
                }
                // Listeners hear both true and false, but only when at least one matching entry
                // was found.
                mTvBroadcastPitcher.notifyConnectAvailable(available);
            }
        }
    };
    
    private BroadcastReceiver wifiStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SLog.d(LOG_TAG, "wifiStatusReceiver onReceive");

            // A missing extra reads as WIFI_STATE_UNKNOWN, which is only logged.
            int wifiStatus = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            switch (wifiStatus) {
                case WifiManager.WIFI_STATE_DISABLED: 
                    SLog.d(LOG_TAG, "WIFI STATE DISABLED");
                    // Only the disabled state acts, in the same way as screen-off: a connected TV
                    // is disconnected, then the loader is uninitialized whether or not one was
                    // connected.
                    if (connectionProvider.isConnected()) {
                        connectionProvider.disconnect();
                    }
                    YosemiteLibraryLoader.uninitialize();
                    break;
                // Disabling, enabled, enabling and unknown are only logged, and any other value
                // falls through the switch with no action.
                case WifiManager.WIFI_STATE_DISABLING:
                    SLog.d(LOG_TAG, "WIFI STATE DISABLING");
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    SLog.d(LOG_TAG, "WIFI STATE ENABLED");
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    SLog.d(LOG_TAG, "WIFI STATE ENABLING");
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                    SLog.d(LOG_TAG, "WIFI STATE UNKNOWN");
                    break;
            }
        }
    };
}
