/*
 * Turns remote-control library callbacks into IAppEvent notifications for registered listeners.
 * Connection and authentication results become events with no device attached. Discovery callbacks
 * turn the reported TV info into a Device. Each fireEvent call starts its own thread, which walks
 * the listener list under its lock, so the caller returns at once and separate events may reach
 * listeners in either order. Deletions are held back: the delete thread parks the device in the
 * waiting map, and an add for the same MAC before it wakes clears that entry's active flag and
 * fires a change instead of a removal.
 */
package com.sec.msc.android.yosemite.infrastructure.external;

import com.sec.android.app.qwertyremocon.rccore.TVINFO;
import com.sec.android.app.qwertyremocon.rccore.TvRemoconEventListener;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.constant.discovery.IAppEvent;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class IAppEventGateway implements TvRemoconEventListener {
	private static final String LOG_TAG = IAppEventGateway.class.getSimpleName();
	/**
	 * Eager singleton created at class load; the private constructor keeps it the only instance.
	 */
	private static final IAppEventGateway instance = new IAppEventGateway();

	// Devices reported as deleted wait here for 1.5 seconds before the removal is fired.
	// If the same device is added again meanwhile, a change is fired instead.
	private final HashMap<String, WaitingDevice> deleteWaitingList = new HashMap<String, WaitingDevice>();

	/**
	 * Guarded by synchronizing on the list itself, both in register/unregister and in the delivery
	 * thread.
	 */
	private final ArrayList<IAppEventListener> iAppEventListenerList = new ArrayList<IAppEventListener>();

	// Singleton Construct
	private IAppEventGateway() {
	}

	public static IAppEventGateway getInstance() {
		return instance;
	}

	/**
	 * Duplicates are not checked, so a listener registered twice receives every event twice.
	 */
	public void registerIAppEventListener(final IAppEventListener listener) {
		synchronized (iAppEventListenerList) {
			iAppEventListenerList.add(listener);
		}
	}

	public void unregisterIAppEventListener(final IAppEventListener listener) {
		synchronized (iAppEventListenerList) {
			// Removes every entry equal to the listener, so one call undoes any number of
			// registrations.
			for (final Iterator<IAppEventListener> iter = iAppEventListenerList.iterator(); iter.hasNext();) {
				final IAppEventListener posListener = iter.next();
				if (posListener.equals(listener)) {
					iter.remove();
				}
			}
		}
	}

	public void fireEvent(final IAppEvent event, final Device device) {
		// The "NULL" placeholders only go into the thread name; listeners still receive the real
		// event and device, which may be null.
		String eventName = "NULL";
		String deviceName = "NULL";
		if (event != null) {
			eventName = event.name();
		}
		if (device != null) {
			deviceName = device.getName();
		}

		// Delivery runs on a fresh thread; isChanged is always passed as false from here.
		new Thread(LOG_TAG + " : fireEvent " + eventName + " " + deviceName) {
			@Override
			public void run() {
				synchronized (iAppEventListenerList) {
					// The lock is held for the whole loop, so register and unregister calls from
					// other threads wait until every listener has returned.
					for (final Iterator<IAppEventListener> iter = iAppEventListenerList.iterator(); iter.hasNext();) {
						final IAppEventListener listener = iter.next();
						listener.onEvent(event, device, false);
					}
				}
			}
		}.start();
	}

	@Override
	public void onCommandResultCallback(final RCEventID rcEventId, final int msgType, final int msgCommand, final String remoteIP, final byte[] data) {
		// Both TV disconnect and app exit map to CONNECT_DEVICE_DISCONNECTED, and none of these
		// events carry a device.
		switch (rcEventId) {
		case MSG_TV_CONNECT_SUCCESS:
			SLog.i(LOG_TAG, "MSG_TV_CONNECT_SUCCESS");
			fireEvent(IAppEvent.CONNECT_DEVICE_SUCCESS, null);
			break;
		case MSG_TV_CONNECT_FAIL:
			SLog.i(LOG_TAG, "MSG_TV_CONNECT_FAIL");
			fireEvent(IAppEvent.CONNECT_DEVICE_FAILURE, null);
			break;
		case MSG_TV_DISCONNECT:
			SLog.i(LOG_TAG, "MSG_TV_DISCONNECT");
			fireEvent(IAppEvent.CONNECT_DEVICE_DISCONNECTED, null);
			break;
		case MSG_APP_EXIT:
			SLog.i(LOG_TAG, "MSG_APP_EXIT");
			fireEvent(IAppEvent.CONNECT_DEVICE_DISCONNECTED, null);
			break;
		case MSG_AUTHENTICATE:
			SLog.i(LOG_TAG, "MSG_AUTHENTICATE");
			fireEvent(IAppEvent.AUTH_TRY_AUTHENTICATE, null);
			break;
		case MSG_AUTH_DENY:
			SLog.i(LOG_TAG, "MSG_AUTH_DENY");
			fireEvent(IAppEvent.AUTH_DENY, null);
			break;
		case MSG_AUTH_FAIL:
			SLog.i(LOG_TAG, "MSG_AUTH_FAIL");
			fireEvent(IAppEvent.AUTH_FAIL, null);
			break;
		case MSG_AUTH_FULL:
			SLog.i(LOG_TAG, "MSG_AUTH_FULL");
			fireEvent(IAppEvent.AUTH_FULL, null);
			break;
		// Any other ID is only logged.
		default:
			SLog.i(LOG_TAG, "DEFAULT : " + rcEventId);
			break;
		}
	}

	@Override
	public void onDeviceDiscoveryCallback(final RCEventID rcEventId, final TVINFO tvInfo) {
		// tvInfo is dereferenced before the switch, so it must be non-null for every event ID.
		SLog.d(LOG_TAG, "onDeviceDiscoveryCallback : " + tvInfo.toString() + " " + tvInfo.m_nDeviceType + " " + tvInfo.m_nType);
		// Converted up front for every ID; each converted device starts active.
		final WaitingDevice waitingDevice = convertTvInfo(tvInfo);
		switch (rcEventId) {
		case MSG_TV_DISCONNECT:
			SLog.i(LOG_TAG, "MSG_TV_DISCONNECT with Device " + waitingDevice.getName());
			// The device name is only logged; listeners receive a null device.
			fireEvent(IAppEvent.CONNECT_DEVICE_DISCONNECTED, null);
			break;
		case MSG_UPNP_DEVICE_ADDED:
			SLog.i(LOG_TAG, "MSG_UPNP_DEVICE_ADDED");
			new Thread(LOG_TAG + " : onDeviceDiscoveryCallback " + rcEventId.name()) {
				@Override
				public void run() {
					// Keyed by MAC address. Example: a delete for MAC X at 0 s parks X; an add for
					// X at 1.0 s finds it, clears its flag and fires CHANGED; at 1.5 s the delete
					// thread sees X inactive and fires nothing.
					final WaitingDevice deletedDevice = deleteWaitingList.get(waitingDevice.getMacAddress());
					if (deletedDevice != null) {
						// 이전에 Delete 상태가 있었다면 CHANGE로 동작
						SLog.i(LOG_TAG, "CHANGED!!!!");
						deletedDevice.setActive(false);
						// Listeners get a new Device built from the fresh add report, not the
						// parked entry.
						fireEvent(IAppEvent.DISCOVERY_DEVICE_CHANGED, convertDevice(waitingDevice));
					} else {
						// 이전에 Delete 상태가 없었다면 ADD로 동작
						SLog.i(LOG_TAG, "ADDED!!!!");
						fireEvent(IAppEvent.DISCOVERY_DEVICE_DETECTED, convertDevice(waitingDevice));
					}
				}
			}.start();
			break;
		case MSG_UPNP_DEVICE_DELETED:
			SLog.i(LOG_TAG, "MSG_UPNP_DEVICE_DELETED");
			new Thread(LOG_TAG + " : onDeviceDiscoveryCallback " + rcEventId.name()) {
				@Override
				public void run() {
					SLog.i(LOG_TAG, "THREAD SLEEP START");
					try {
						// Parked before sleeping so that adds arriving during the wait can find
						// it.
						deleteWaitingList.put(waitingDevice.getMacAddress(), waitingDevice);
						Thread.sleep(1500);
						// Removed after the wait either way, so an add arriving later than 1.5 s
						// is reported as a new detection.
						deleteWaitingList.remove(waitingDevice.getMacAddress());

						// Still active means no add for this MAC arrived during the wait.
						if (waitingDevice.isActive()) {
							SLog.i(LOG_TAG, "DELETED!!!!");
							fireEvent(IAppEvent.DISCOVERY_DEVICE_REMOVED, convertDevice(waitingDevice));
						}
					} catch (final InterruptedException e) {
						SLog.et(LOG_TAG, e);
					}
					SLog.i(LOG_TAG, "THREAD SLEEP END");
				}
			}.start();
			break;
		default:
			SLog.i(LOG_TAG, "DEFAULT : " + rcEventId);
			break;
		}
	}

	/**
	 * Copies name, IP, model, MAC and device type; active is set true so an unmatched delete ends
	 * in a removal.
	 */
	private WaitingDevice convertTvInfo(final TVINFO tvInfo) {
		final WaitingDevice device = new WaitingDevice();
		device.setName(tvInfo.m_szName);
		device.setIpAddress(tvInfo.m_szIP);
		device.setModelName(tvInfo.m_szModelName);
		device.setMacAddress(tvInfo.m_szMAC);
		device.setDeviceType(tvInfo.m_nDeviceType);
		device.setActive(true);
		return device;
	}

	/**
	 * Builds a plain Device from the same five fields, dropping the active flag.
	 */
	private Device convertDevice(final WaitingDevice waitingDevice) {
		final Device device = new Device();
		device.setIpAddress(waitingDevice.getIpAddress());
		device.setMacAddress(waitingDevice.getMacAddress());
		device.setModelName(waitingDevice.getModelName());
		device.setName(waitingDevice.getName());
		device.setDeviceType(waitingDevice.getDeviceType());
		return device;
	}

	/**
	 * Device plus a flag that the add path clears to cancel a pending removal.
	 */
	private class WaitingDevice extends Device {
		private boolean isActive;

		public boolean isActive() {
			return isActive;
		}

		public void setActive(final boolean isActive) {
			this.isActive = isActive;
		}

	}

}
