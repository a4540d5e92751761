/*
 * Tracks one remote-control connection to a TV through two steps. connect opens a native remote
 * session and records the connecting device. A later CONNECT_DEVICE_SUCCESS event from the
 * app-event gateway opens the Ivy link, promotes that device to connected and starts a monitor
 * thread. Authentication events start or stop a sixty-second timeout that raises
 * CONNECT_DEVICE_FAILURE. The monitor thread, the timer thread and the Ivy gateway all report back
 * through the event handler. Device fields are changed under the semaphore lock, while the timeout
 * state is guarded by this.
 */
package com.sec.msc.android.yosemite.service.remotetv.provider.connection;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.sec.android.app.qwertyremocon.rccore.TvRemoconApi;
import com.sec.android.jni.met.ivy.ICSource;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ssdp.SSDPAPI;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.BroadcastPitcherFactory;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.TvBroadcastPitcher;
import com.sec.msc.android.yosemite.infrastructure.common.nativelibloader.YosemiteLibraryLoader;
import com.sec.msc.android.yosemite.infrastructure.common.util.Null;
import com.sec.msc.android.yosemite.infrastructure.constant.discovery.IAppEvent;
import com.sec.msc.android.yosemite.infrastructure.external.IAppEventGateway;
import com.sec.msc.android.yosemite.infrastructure.external.IAppEventListener;
import com.sec.msc.android.yosemite.infrastructure.external.IvyEvent;
import com.sec.msc.android.yosemite.infrastructure.external.IvyEventGateway;
import com.sec.msc.android.yosemite.infrastructure.external.IvyEventListener;
import com.sec.msc.android.yosemite.infrastructure.external.IvyInterface;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;
import com.sec.msc.android.yosemite.service.remotetv.provider.ProviderFactory;
import com.sec.msc.android.yosemite.service.remotetv.provider.discovery.IDiscoveryProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.nscreen.INscreenApiProvider;
import com.sec.msc.android.yosemite.service.remotetv.provider.tvstatus.ITvStatusProvider;

import java.net.InetAddress;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class ConnectionProviderImpl implements IConnectionProvider,
		IAppEventListener, IvyEventListener {
	/**
	 * 60 000 ms, the window an authentication attempt may stay pending.
	 */
	private static final int SIXTY_SECONDS = 1000 * 60;
	private static final String LOG_TAG = ConnectionProviderImpl.class
			.getSimpleName();
	private static ConnectionProviderImpl instance = null;
	private TvBroadcastPitcher tvBroadcastPitcher = BroadcastPitcherFactory
			.createTvBroadcastPicther();
	private IAppEventGateway iAppEventGateway = IAppEventGateway.getInstance();
	private IvyEventGateway ivyEventGateway = IvyEventGateway.getInstance();
	private ITvStatusProvider tvStatusProvider = ProviderFactory
			.createTvStatusProvider();
	/**
	 * Assigned in the constructor from the Context; the monitor thread asks it which app is
	 * running on the TV.
	 */
	private INscreenApiProvider nscreenProvider = null;

	/**
	 * Set only when the native connect call returns 0, and cleared once the Ivy link succeeds or
	 * discovery removes the device.
	 */
	private Device connectingDevice = null;
	/**
	 * Non-null only after CONNECT_DEVICE_SUCCESS has opened the Ivy link; every is-connected query
	 * and the monitor loop key off this field.
	 */
	private Device connectedDevice = null;

	private final Object semaphore = new Object();

	private MonitorThread monitorThread = null;

	private boolean isConnectingInProgress = false;
	private Timer connectionTimer = null;
	private WifiManager mWifiManager = null;

	/**
	 * Registers with both event gateways, so events can arrive as soon as the first instance is
	 * built.
	 */
	private ConnectionProviderImpl(Context ctx) {
		nscreenProvider = ProviderFactory.createNscreenApiProvider(ctx);
		iAppEventGateway.registerIAppEventListener(this);
		ivyEventGateway.registerIvyEventListener(this);
		mWifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
	}

	public static synchronized IConnectionProvider getInstance(Context ctx) {
		if (instance == null) {
			instance = new ConnectionProviderImpl(ctx);
		}
		return instance;
	}

	@Override
	public boolean isConnected() {
		// A device that is still only connecting does not count as connected.
		SLog.d(LOG_TAG, "isConnected : " + Null.NVL(connectedDevice));
		return connectedDevice != null;
	}

	@Override
	public boolean isTvConnected() {
		SLog.d(LOG_TAG, "isConnected : " + connectedDevice);
		// Also requires getDeviceType() to return 0, so a connected device of another type yields
		// false.
		return connectedDevice != null
				&& connectedDevice.getDeviceType() == 0;
	}

	@Override
	public Device getConnectedDevice() {
		return connectedDevice;
	}

	@Override
	public Device getConnectingDevice() {
		return connectingDevice;
	}

	@Override
	public boolean connect(Device device) {
		IvyInterface ivyInterface = IvyInterface.getInstance();

		int ret = 0;

		if (device != null) {
			synchronized (semaphore) {
				SLog.i(LOG_TAG, "connect");
				if (this.isConnected()) {
					// Reconnecting to an equal device is a no-op that returns true; any other
					// connected device is disconnected first.
					if (connectedDevice.equals(device)) {
						return true;
					}
					this.disconnect();
				}

				// Any existing Ivy link and native remote session are closed before the new native
				// connect call, so it starts from no open session.
				if (ivyInterface.isConnectTV()) {
					ivyInterface.disconnectTV();
				}

				if (TvRemoconApi.IsConnect()) {
					TvRemoconApi.CloseConnection();
				}
				ret = TvRemoconApi.ConnectDevice(device.getIpAddress(),
						device.getMacAddress(), device.getName(),
						TvRemoconApi.GetUUID(), 55000);
				// On a nonzero code connectingDevice keeps its previous value and false is
				// returned.
				if (ret == 0) {
					connectingDevice = device;
					return true;
				}

			}
		}

		return false;
	}

	@Override
	public boolean disconnect() {
		SLog.i(LOG_TAG, "disconnect");
		if (this.isConnected()) {

			killMonitorThread();

			if (IvyInterface.getInstance().isConnectTV()) {
				IvyInterface.getInstance().disconnectTV();
			}

			if (TvRemoconApi.IsConnect()) {
				TvRemoconApi.CloseConnection();
			}

			if (connectedDevice != null) {
				tvBroadcastPitcher.notifyDisconnected(connectedDevice, false);
				connectedDevice = null;
			}
		}
		return true;
	}

	@Override
	public boolean isConnectingInProgress() {
		return isConnectingInProgress;
	}

	@Override
	public boolean isConnectionAvailable() {
		WifiInfo wInfo = mWifiManager.getConnectionInfo();
		// WifiInfo reports 0 when no IP address is assigned, meaning there is no network to reach
		// a TV over.
		if (wInfo.getIpAddress() == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The N-screen port stays "80" when the SSDP lookup throws. The argument must be non-null,
	 * since its address is read before anything is stored.
	 */
	private void setConnected(Device connected) {
		synchronized (semaphore) {
			String nScreenPort = "80";
			try {
				nScreenPort = SSDPAPI.getNScreenPort(connected.getIpAddress());
			} catch (Exception e) {
				SLog.et(LOG_TAG, e.getMessage(), e);
			}
			this.connectedDevice = connected;
			connectedDevice.setNscreenPort(nScreenPort);
			this.tvStatusProvider.notifyTvConnected();
			return;
		}
	}

	/**
	 * Callers must send their disconnection broadcast before calling this, because it clears the
	 * device the broadcast needs.
	 */
	private void setDisconnected() {
		synchronized (semaphore) {
			TvRemoconApi.CloseConnection();
			this.connectedDevice = null;
			return;
		}
	}

	/**
	 * Any earlier timer is cancelled first, so a repeated AUTH_TRY_AUTHENTICATE restarts the full
	 * sixty-second window instead of stacking timeouts.
	 */
	private void connectingProgressStarted() {
		synchronized (this) {
			isConnectingInProgress = true;
			if (connectionTimer != null) {
				connectionTimer.cancel();
				connectionTimer.purge();
				connectionTimer = null;
			}
			connectionTimer = new Timer(LOG_TAG
					+ " : connectingProgressStarted");
			// Reports a connection failure if the attempt is still pending after sixty seconds
			connectionTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					// The flag is rechecked because the attempt may have finished just as the
					// timer fired.
					if (isConnectingInProgress) {
						onEvent(IAppEvent.CONNECT_DEVICE_FAILURE, null, false);
					}
				}
			}, SIXTY_SECONDS);
		}
	}

	/**
	 * Clearing the flag and cancelling the timer keeps a stale timeout from reporting failure
	 * after authentication has already resolved.
	 */
	private void connectingProgressFinished() {
		synchronized (this) {

			isConnectingInProgress = false;
			if (connectionTimer != null) {
				connectionTimer.cancel();
				connectionTimer.purge();
				connectionTimer = null;
			}
		}
	}

	/**
	 * Polls the connected TV every three seconds and reports a disconnection
	 * after three failed reachability checks in a row.
	 */
	private class MonitorThread extends Thread {

		/**
		 * Consecutive unreachable checks; a single successful check resets it to 0.
		 */
		private int count = 0;
		private ICSource.SourceType lastSource = null;
		private String lastRunningAppOnTv = "";
		/**
		 * Cleared by killMonitorThread; the loop only sees it at the top of the next iteration.
		 */
		private boolean monitorFlag = true;

		protected void setMonitorFlag(boolean monitorFlag) {
			this.monitorFlag = monitorFlag;
		}

		@Override
		public void run() {

			try {
				SLog.d(LOG_TAG, "TV monitor thread started");
				// The loop also ends once another path clears connectedDevice, so a disconnection
				// made elsewhere stops the monitor after at most one more cycle.
				while (monitorFlag && connectedDevice != null) {
					String ip = connectedDevice.getIpAddress();
					String port = connectedDevice.getNscreenPort();
					InetAddress checkAddress = InetAddress.getByName(ip);

					if (checkAddress.isReachable(1500)) {
						SLog.d(LOG_TAG,
								"TV is alive " + ip + " "
										+ connectedDevice.getName() + " "
										+ connectedDevice.getModelName());

						count = 0;

						SLog.d(LOG_TAG,
								"try lock : YosemiteLibraryLoader in 3sec");
						// Status is queried only while holding the native-library lock; if it is
						// not obtained within 3 s, this cycle skips the status query and
						// broadcast. The finally block releases it on every path once acquired.
						if (YosemiteLibraryLoader.lock.tryLock(3000,
								TimeUnit.MILLISECONDS)) {
							try {
								boolean isIvyConnected = IvyInterface
										.getInstance().isConnectTV();
								boolean isIvyInitialized = YosemiteLibraryLoader
										.isIvyInitialized();
								if (isIvyInitialized && isIvyConnected) {
									ICSource.SourceType currentSource = tvStatusProvider
											.getCurrentSource();
									SLog.v(LOG_TAG,
											"CurrentSource = "
													+ currentSource.name());
									String runningAppOnTv = nscreenProvider
											.getRunningAppOnTv(ip, port);
									SLog.v(LOG_TAG,
											"CurrentRunningApp = "
													+ runningAppOnTv);
									boolean isAvailable = false;
									// Dual view is reported as available whenever the TV's current
									// source is anything but UNKNOWN_SOURCE, and it is broadcast
									// on every successful cycle.
									if (currentSource != ICSource.SourceType.UNKNOWN_SOURCE) {
										isAvailable = true;
									} else {
										isAvailable = false;
									}
									tvBroadcastPitcher
											.notifyTvDualViewAvailable(
													isAvailable, runningAppOnTv);
								}
							} finally {
								SLog.d(LOG_TAG, "unlock");
								YosemiteLibraryLoader.lock.unlock();
							}
						} else {
							SLog.d(LOG_TAG,
									"tryLock is failed, may be initializeing or deinitializing");
						}
					} else {

						count++;

						SLog.d(LOG_TAG,
								"TV is unreachable " + ip + " "
										+ connectedDevice.getName() + " "
										+ connectedDevice.getModelName() + " "
										+ count);

						// Each failed cycle takes up to 1.5 s for the ping plus 3 s of sleep. If
						// the first ping starts at 0 s, the third consecutive failure lands at
						// about 10.5 s. The event raised then stops this thread and clears
						// connectedDevice, so the loop exits.
						if (count >= 3) {
							onEvent(IAppEvent.CONNECT_DEVICE_DISCONNECTED,
									null, true);
						}
					}

					Thread.sleep(3000);
				}
				SLog.d(LOG_TAG, "TV monitor thread ended");
			} catch (Exception e) {
				SLog.et(LOG_TAG, e.getMessage(), e);
			}
		}
	}

	/**
	 * Only clears the flag and drops the reference, without interrupting or joining, so the old
	 * thread may finish its current cycle.
	 */
	private void killMonitorThread() {
		if (monitorThread != null) {
			monitorThread.setMonitorFlag(false);
			monitorThread = null;
		}
	}

	@Override
	public void onEvent(IAppEvent event, Device device, boolean isFromInternal) {
		synchronized (semaphore) {
			switch (event) {
			case AUTH_FULL:
				SLog.i(LOG_TAG, "AUTH_FULL");
				connectingProgressFinished();
				tvBroadcastPitcher.notifyTvAuthenticate(event);
				break;
			case AUTH_DENY:
				SLog.i(LOG_TAG, "AUTH_DENY");
				connectingProgressFinished();
				tvBroadcastPitcher.notifyTvAuthenticate(event);
				break;
			case AUTH_FAIL:
				SLog.i(LOG_TAG, "AUTH_FAIL");
				connectingProgressFinished();
				tvBroadcastPitcher.notifyTvAuthenticate(event);
				break;
			case AUTH_TRY_AUTHENTICATE:
				SLog.i(LOG_TAG, "AUTH_TRY_AUTHENTICATE");
				connectingProgressStarted();
				tvBroadcastPitcher.notifyTvAuthenticate(event);
				break;
			case DISCOVERY_DEVICE_CHANGED:
				SLog.i(LOG_TAG, "DISCOVERY_DEVICE_CHANGED");
				// Replaces the stored connected device with the updated object from discovery when
				// the two compare equal.
				if (connectedDevice != null && connectedDevice.equals(device)) {
					connectedDevice = device;
				}
				break;
			case DISCOVERY_DEVICE_REMOVED:
				SLog.i(LOG_TAG, "DISCOVERY_DEVICE_REMOVED");
				if (connectingDevice != null && connectingDevice.equals(device)) {
					connectingDevice = null;
				}
				if (connectedDevice != null && connectedDevice.equals(device)) {
					killMonitorThread();
					tvBroadcastPitcher.notifyDisconnected(connectedDevice,
							isFromInternal);
					setDisconnected();
				}
				break;
			case CONNECT_DEVICE_FAILURE:
				SLog.i(LOG_TAG, "CONNECT_DEVICE_FAILURE");
				connectingProgressFinished();
				tvBroadcastPitcher.notifyConnectFailure();
				break;
			case CONNECT_DEVICE_DISCONNECTED:
				SLog.i(LOG_TAG, "CONNECT_DEVICE_DISCONNECTED");
				killMonitorThread();
				// The monitor is stopped even when no device is connected. The broadcast and
				// clearing happen only if one is connected.
				if (connectedDevice != null) {
					connectingProgressFinished();
					tvBroadcastPitcher.notifyDisconnected(connectedDevice,
							isFromInternal);
					setDisconnected();
				}
				break;
			case CONNECT_DEVICE_SUCCESS:
				SLog.i(LOG_TAG, "CONNECT_DEVICE_SUCCESS");
				// The Ivy link is opened for the device recorded by connect. If it fails, the
				// native session is closed and the failure path ends the timeout and broadcasts
				// the failure.
				boolean ivyConnectSuccess = IvyInterface.getInstance()
						.connectTV(connectingDevice);
				if (ivyConnectSuccess) {
					setConnected(connectingDevice);
					connectingDevice = null;
					connectingProgressFinished();
					tvBroadcastPitcher.notifyConnected(connectedDevice);
					try {
						// The previous monitor is signalled to stop before the new one starts.
						killMonitorThread();
						monitorThread = new MonitorThread();
						monitorThread.start();
					} catch (Exception e) {
						SLog.et(LOG_TAG, "", e);
					}
				} else {
					TvRemoconApi.CloseConnection();
					onEvent(IAppEvent.CONNECT_DEVICE_FAILURE, null, false);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onEvent(IvyEvent event) {
		switch (event) {
		case TV_CONNECTION_DISCONNECTED:
			SLog.i(LOG_TAG, "TV_CONNECTION_DISCONNECTED");
			if (connectedDevice != null) {
				IDiscoveryProvider discoveryProvider = ProviderFactory
						.createDiscoveryProvider();
				discoveryProvider.registerIgnoreDevice(this.connectedDevice);
				this.onEvent(IAppEvent.CONNECT_DEVICE_DISCONNECTED,
						connectedDevice, false);
			}
			break;
		default:
			break;
		}
	}
}
