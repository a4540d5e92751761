/*
 * Tracks TVs found on the network and manages the connection to one of them, passing connect and
 * disconnect requests to RemoteTvServiceHelper. Discovery, connection and authentication events
 * arrive through the callbacks registered in the constructor. These callbacks update a local
 * device list and notify registered DeviceListChangedListeners with a copy of it. Two preference
 * values link disconnect, onTvConnected and the failure callbacks to onDeviceDetected: an
 * explicit-disconnect flag and the last connected device. Together they decide whether a newly
 * detected TV is reconnected automatically.
 */
package com.sec.msc.android.yosemite.client.manager.connection;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.helper.RemoteTvServiceHelper;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.preference.ISettingPreferenceManager;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.BroadcastCatcherFactory;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.TvBroadcastCatcher;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener.TvAuthenticateListener;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener.TvConnectedListener;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener.TvDiscoveredListener;
import com.sec.msc.android.yosemite.infrastructure.common.nativelibloader.YosemiteLibraryLoader;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ConnectionManagerImpl implements IConnectionManager, TvConnectedListener, TvDiscoveredListener,TvAuthenticateListener {
    private static final String LOG_TAG = ConnectionManagerImpl.class.getSimpleName();

    private static final int TEN_SECONDS = 10*1000;
    private static final int NINETY_SECONDS = 90*1000;

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static IConnectionManager instance = null;

	private RemoteTvServiceHelper remoteTvServiceHelper = null;
	private TvBroadcastCatcher tvBroadcastCatcher = null;
	private ISettingPreferenceManager setPrefManager = null;
	
	/**
	 * Devices reported by discovery callbacks, used for change events; its own monitor guards the
	 * compound updates below, and getDeviceList does not read it.
	 */
	private List<Device> deviceList = new Vector<Device>();
	private List<DeviceListChangedListener> deviceListChangedListener = new ArrayList<DeviceListChangedListener>();

	/**
	 * Only assigned here; it gates the auto-connect branch in onDeviceDetected.
	 */
	private boolean isUseAutoConnect = true;
	
	public static IConnectionManager getInstance() {
		if(instance == null) {
			instance = new ConnectionManagerImpl();
		}
		return instance;
	}

    /**
     * Registers this object for discovery, connection and authentication callbacks; the preference
     * manager and helper are set up first because those handlers use them.
     */
    private ConnectionManagerImpl() {
		setPrefManager = ManagerFactory.createSettingPreferenceManager();
		
		remoteTvServiceHelper = RemoteTvServiceHelper.getInstance();

		tvBroadcastCatcher = BroadcastCatcherFactory.createTvBroadcastCatcher();

		tvBroadcastCatcher.registerTvDiscoveredListener(this);
		tvBroadcastCatcher.registerTvConnectedListener(this);
		tvBroadcastCatcher.registerTvAuthenticateListener(this);
    }

	@Override
	public boolean isConnected() {
	    boolean ret;
	    if (remoteTvServiceHelper == null) {
	        ret = false;
	    } else {
	        ret = remoteTvServiceHelper.isConnected();
	        SLog.d(LOG_TAG, "isConnected === " + ret);
	    }
		return ret;
	}

	/**
	 * The helper's connect runs on a new named thread so the caller is not blocked; true is
	 * returned whether or not a request was made, including for a null device.
	 */
	@Override
	public boolean connect(final Device device) {
		SLog.i(LOG_TAG, "connect");
		if (device != null) {
			Thread connect_thread = new Thread(LOG_TAG + " : connect " + device.getName()) {
				@Override
				public void run() {
					if (remoteTvServiceHelper != null) {
						remoteTvServiceHelper.connect(device);
					}
				}
			};
			connect_thread.start();
		}
		return true;
	}

	@Override
	public void retryConnect() {
        SLog.i(LOG_TAG, "retryConnect");

		Device device = remoteTvServiceHelper.getConnectingDevice();
		if(device != null) {
			remoteTvServiceHelper.connect(device);
		}
	}

	@Override
    public boolean disconnect() {
	    SLog.i(LOG_TAG, "disconnect");
		Thread disconnect_thread = new Thread(LOG_TAG + " : disconnect") {
			@Override
			public void run() {
			    setPrefManager.saveIsExplicitDisconnected(true);

			    if (remoteTvServiceHelper != null) {
			        remoteTvServiceHelper.disconnect();
                }
			}
		};
		disconnect_thread.start();
		return true;
    }

	@Override
	public boolean disconnectImplicit() {
		SLog.i(LOG_TAG, "disconnectImplicit");
		if(remoteTvServiceHelper != null) {
			remoteTvServiceHelper.disconnect();
		}
		return true;
	}

    @Override
    public boolean isInitializeYosemiteLibrary() {
        return YosemiteLibraryLoader.isIvyInitialized();
    }

    @Override
    public void initializeYosemiteLibrary() {
        YosemiteLibraryLoader.initialize();
    }

    @Override
    public void uninitializeYosemiteLibrary() {
        // Disconnects while the library is still initialised, before unloading it.
        if (isConnected()) {
            disconnectImplicit();
        }
        YosemiteLibraryLoader.uninitialize();
    }

	@Override
	public List<Device> getDeviceList() {
		SLog.i(LOG_TAG, "getDeviceList");

		List<Device> deviceList = null;

		if(remoteTvServiceHelper != null) {
			deviceList = remoteTvServiceHelper.getDeviceList();
		}

		return deviceList;
	}

	@Override
	public Device getConnectedDevice() {
		SLog.i(LOG_TAG, "getConnectedDevice");

		Device device = null;

		if(remoteTvServiceHelper != null) {
			device = remoteTvServiceHelper.getConnectedDevice();
		}

		return device;
	}
	
	@Override
	public Device getConnectingDevice() {
		SLog.i(LOG_TAG, "getConnectedDevice");

		Device device = null;

		if(remoteTvServiceHelper != null) {
			device = remoteTvServiceHelper.getConnectingDevice();
		}

		return device;
	}

	@Override
	public boolean refreshDevice() {

		boolean isSuccess = false;

		// check service is binded
		if(remoteTvServiceHelper != null && remoteTvServiceHelper.isBinded()) {

			SLog.i(LOG_TAG, "refreshDevice");

			synchronized (deviceList) {
				deviceList.clear();
			}

			isSuccess = remoteTvServiceHelper.refreshDevice();
		} else {
			SLog.i(LOG_TAG, "refreshDevice is fail because service is unbinded");
		}

		return isSuccess;
	}

	@Override
	public void onDeviceDetected(Device newDevice) {
		SLog.i(LOG_TAG, "onDeviceDetected");
		
		synchronized (deviceList) {
			boolean isNew = true;
			Iterator<Device> iter = deviceList.iterator();
			while(iter.hasNext()) {
				Device exist = iter.next();
				if(exist.equals(newDevice)) {
					isNew = false;
					break;
				}
			}
			if(isNew) {
				deviceList.add(newDevice);
				fireDeviceListChangedEvent();
			}

			boolean isConnected = remoteTvServiceHelper.isConnected();
			boolean isExplicitDisconnected = setPrefManager.loadIsExplicitDisconnected();
			Device lastConnectedDevice = setPrefManager.loadLastConnectedDevice();

			// Example: after onTvConnected saved TV A with the flag false, detecting A while not
			// connected calls connect(A); after disconnect() or a failure callback set the flag
			// true, nothing happens.
			if(isUseAutoConnect) {
			    if(isConnected == false && isExplicitDisconnected == false) {
                    if(lastConnectedDevice != null && newDevice.equals(lastConnectedDevice)) {
        		        SLog.i(LOG_TAG, "TRY AUTOCONNECT to " + newDevice.getName());
        		        connect(newDevice);
        		    }
    		    }
            }
		}
	}

	@Override
	public void onDeviceRemoved(Device device) {
	    SLog.i(LOG_TAG, "onDeviceRemoved");
		synchronized (deviceList) {
			Iterator<Device> iter = deviceList.iterator();
			while(iter.hasNext()) {
				Device exist = iter.next();
				if(exist.equals(device)) {
					iter.remove();
					break;
				}
			}
			fireDeviceListChangedEvent();
		}
	}

	@Override
	public void onDeviceChanged(Device device) {
	    SLog.i(LOG_TAG, "onDeviceChanged");
		synchronized (deviceList) {
			Iterator<Device> iter = deviceList.iterator();
			while(iter.hasNext()) {
				Device exist = iter.next();
				if(exist.equals(device)) {
					iter.remove();
					break;
				}
			}
			deviceList.add(device);
			fireDeviceListChangedEvent();
		}
	}

	@Override
	public void onTvConnected(Device device) {
	    SLog.i(LOG_TAG, "onTvConnected");
		setPrefManager.saveIsExplicitDisconnected(false);
		setPrefManager.saveLastConnectedDevice(device);
	}

	@Override
	public void onTvDisconnected(Device device, boolean isFromInternal) {
        SLog.i(LOG_TAG, "onTvDisconnected");
	}

	@Override
	public void onTvConnectFailure() {
		setPrefManager.saveIsExplicitDisconnected(true);
	}
	
	@Override
	public void onTvConnectionAvailable(boolean isRemoteServiceAvailable) {
		//Do nothing.
	}

	//------------------------
	// DeviceListChangedListener
	//------------------------
	@Override
	public synchronized void registerDeviceListChangedListener(DeviceListChangedListener listener) {
		// Duplicates are allowed, so a listener registered twice receives two calls per event.
		synchronized (deviceListChangedListener) {
			deviceListChangedListener.add(listener);
		}
	}
	
	@Override
	public synchronized void unregisterDeviceListChangedListener(DeviceListChangedListener listener) {
		synchronized (deviceListChangedListener) {
			// Matches by reference and removes every matching entry.
			Iterator<DeviceListChangedListener> iter = deviceListChangedListener.iterator();
			while(iter.hasNext()) {
				DeviceListChangedListener exist = iter.next();
				if(exist == (listener)) {
					iter.remove();
				}
			}
		}
	}
	
	/**
	 * The listener list is copied under its own lock so listeners may register or unregister
	 * during callbacks. The deviceList lock is held throughout, so the list cannot change
	 * mid-notification. The lock order is deviceList then listeners. Each listener gets its own
	 * Vector copy and runs on the thread that delivered the device event.
	 */
	public void fireDeviceListChangedEvent() {
		synchronized (deviceList) {
			List<DeviceListChangedListener> listeners;
			synchronized (deviceListChangedListener) {
				listeners = new ArrayList<DeviceListChangedListener>(deviceListChangedListener);
			}
			Iterator<DeviceListChangedListener> iter = listeners.iterator();
			while(iter.hasNext()) {
				List<Device> passingDeviceList = new Vector<Device>();
				passingDeviceList.addAll(deviceList);
				
				DeviceListChangedListener listener = iter.next();
				listener.onDeviceListChanged(passingDeviceList);
			}
		}
	}

	@Override
	public boolean isConnectingInProgress() {
		return remoteTvServiceHelper.isConnectingInProgress();
	}

	@Override
	public boolean isConnectionAvailable() {
		return remoteTvServiceHelper.isConnectionAvailable();
	}

	@Override
	public boolean isDualViewSupportedOnMobile() {
        return remoteTvServiceHelper.isDualViewSupportedOnMobile();
	}

	@Override
	public boolean isDualViewSupportedOnTv() {
        return remoteTvServiceHelper.isDualViewSupportedOnTv();
	}

    @Override
    public boolean isDualViewAvailable() {
        // A missing helper is reported as dual view not available.
        return remoteTvServiceHelper == null ? false : remoteTvServiceHelper.isDualViewAvailable();
    }

    @Override
    public String getRunningAppOnTv() {
        return remoteTvServiceHelper == null ? null : remoteTvServiceHelper.getRunningAppOnTv();
    }

    @Override
    public void onTryAuthenticate() {

    }

    /**
     * Denied, failed or full authentication all set the explicit flag, blocking auto-connect until
     * a later successful connection clears it.
     */
    @Override
    public void onAuthenticateDeny() {
        setPrefManager.saveIsExplicitDisconnected(true);
    }

    @Override
    public void onAuthenticateFailure() {
        setPrefManager.saveIsExplicitDisconnected(true);
    }

    @Override
    public void onAuthenticateFull() {
        setPrefManager.saveIsExplicitDisconnected(true);
    }
	
}
