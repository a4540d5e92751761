/*
 * Turns in-app TV broadcasts back into typed listener callbacks. The single instance registers six
 * receivers with the first context it is given, each receiver matching a group of
 * TvBroadcastAction actions. Callers add listeners to the matching list. When a broadcast arrives,
 * the receiver locks that list, reads the intent's extras and calls the method for that action on
 * every listener in registration order. The extra keys read here must match those written by
 * TvBroadcastPitcher exactly, or the value falls back to null or its default.
 */
package com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.BroadcastCatcher;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener.RemoteControlErrorListener;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener.TvAuthenticateListener;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener.TvConnectedListener;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener.TvDiscoveredListener;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener.TvPlayerEventListener;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.listener.TvStatusChangedListener;
import com.sec.msc.android.yosemite.infrastructure.constant.discovery.IAppEvent;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.UniversalRemoconError;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;

import java.util.ArrayList;
import java.util.Iterator;

public class TvBroadcastCatcher extends BroadcastCatcher {

	/**
	 * Created once by getInstance and never reset here, so the receivers registered in the
	 * constructor stay registered for as long as this instance lives.
	 */
	private static TvBroadcastCatcher instance = null;

	/**
	 * One list per listener kind, and each list is also the monitor guarding it in register,
	 * unregister and dispatch. Duplicates are kept, so a listener added twice is called twice per
	 * broadcast.
	 */
	private final ArrayList<TvConnectedListener> tvConnectedListenerList = new ArrayList<TvConnectedListener>();
	private final ArrayList<TvStatusChangedListener> tvStatusChangedListenerList = new ArrayList<TvStatusChangedListener>();
	private final ArrayList<TvDiscoveredListener> tvDiscoveredListenerList = new ArrayList<TvDiscoveredListener>();
	private final ArrayList<TvAuthenticateListener> tvAuthenticateListenerList = new ArrayList<TvAuthenticateListener>();
	private final ArrayList<TvPlayerEventListener> tvPlayerEventListenerList = new ArrayList<TvPlayerEventListener>();
	private final ArrayList<RemoteControlErrorListener> remoteControlErrorListenerList = new ArrayList<RemoteControlErrorListener>();

	private TvBroadcastCatcher() {
		// nothing
	}

	/**
	 * The receiver fields are initialised before this body runs, so they are non-null when
	 * registered here. The context kept is the one from the first getInstance call.
	 */
	private TvBroadcastCatcher(Context context) {

		this.context = context;

        IntentFilter connectedFilter = new IntentFilter();
        connectedFilter.addAction(TvBroadcastAction.TV_CONNECTED);
        connectedFilter.addAction(TvBroadcastAction.TV_DISCONNECTED);
        connectedFilter.addAction(TvBroadcastAction.TV_CONNECT_FAILURE);
        connectedFilter.addAction(TvBroadcastAction.TV_CONNECT_AVAILABLE);
        // Registered without a handler, so onReceive, and with it every listener callback below,
        // runs on the process's main thread.
        this.context.registerReceiver(connectedReceiver, connectedFilter);

        IntentFilter authenticateFilter = new IntentFilter();
        authenticateFilter.addAction(TvBroadcastAction.TV_AUTHENTICATE);
        this.context.registerReceiver(authenticateReceiver, authenticateFilter);

        IntentFilter statusFilter = new IntentFilter();
        statusFilter.addAction(TvBroadcastAction.TV_SOURCE_CHANGED);
        statusFilter.addAction(TvBroadcastAction.TV_DUALVIEW_AVAILABLE);
        statusFilter.addAction(TvBroadcastAction.TV_MBR_SETTING_CHANGED);
        this.context.registerReceiver(statusChangedReceiver, statusFilter);

        IntentFilter discoveredFilter = new IntentFilter();
        discoveredFilter.addAction(TvBroadcastAction.TV_DEVICE_DECTED);
        discoveredFilter.addAction(TvBroadcastAction.TV_DEVICE_REMOVED);
        discoveredFilter.addAction(TvBroadcastAction.TV_DEVICE_CHANGED);
        this.context.registerReceiver(discoveredReceiver, discoveredFilter);

        IntentFilter playerEventFilter = new IntentFilter();
        playerEventFilter.addAction(TvBroadcastAction.TV_PLAYER_INVALID);
        playerEventFilter.addAction(TvBroadcastAction.TV_PLAYER_NEED_RESTART);
        this.context.registerReceiver(tvPlayerEventReceiver, playerEventFilter);

        IntentFilter remoconEventFilter = new IntentFilter();
        remoconEventFilter.addAction(TvBroadcastAction.REMOTE_CONTROL_ERROR);
        this.context.registerReceiver(remoteControlErrorReceiver, remoconEventFilter);

	}
	/**
	 * Synchronized on the class so two threads cannot both build an instance and register the
	 * receivers twice. Only the first call's context is used; later arguments are ignored even if
	 * they differ.
	 */
	public synchronized static TvBroadcastCatcher getInstance(Context context) {

		if (instance == null) {
			instance = new TvBroadcastCatcher(context);
		}

		return instance;

	}

    /**
     * Appends without a duplicate check, and a registration from another thread waits while a
     * broadcast for this list is being dispatched.
     */
    public void registerTvAuthenticateListener(TvAuthenticateListener listener) {

    	synchronized(tvAuthenticateListenerList) {
    		tvAuthenticateListenerList.add(listener);
    	}

    }

	/**
	 * Removes every entry equal to the listener, not only the first, so one call undoes repeated
	 * registrations. An unknown listener leaves the list unchanged. Equality is whatever the
	 * listener's equals defines, identity by default.
	 */
	public void unregisterTvAuthenticateListener(TvAuthenticateListener listener) {

		synchronized(tvAuthenticateListenerList) {
			Iterator<TvAuthenticateListener> iter = tvAuthenticateListenerList.iterator();
			while(iter.hasNext()) {
				TvAuthenticateListener exist = iter.next();
				if(exist.equals(listener)) {
					// Removing through the iterator keeps the loop valid; removing through the
					// list here would make the next iter.next() throw
					// ConcurrentModificationException.
					iter.remove();
				}
			}
		}

	}

    /**
     * The same rules as the authenticate pair hold for this and every later pair: no duplicate
     * check on add, and every equal entry is removed on unregister.
     */
    public void registerTvConnectedListener(TvConnectedListener listener) {

    	synchronized(tvConnectedListenerList) {
    		tvConnectedListenerList.add(listener);
    	}

    }

    public void unregisterTvConnectedListener(TvConnectedListener listener) {

    	synchronized(tvConnectedListenerList) {
    		Iterator<TvConnectedListener> iter = tvConnectedListenerList.iterator();
    		while(iter.hasNext()) {
    			TvConnectedListener exist = iter.next();
    			if(exist.equals(listener)) {
    				iter.remove();
    			}
    		}
    	}

    }

    public void registerTvStatusChangedListener(TvStatusChangedListener listener) {

    	synchronized(tvStatusChangedListenerList) {
    		tvStatusChangedListenerList.add(listener);
    	}

    }

    public void unregisterTvStatusChangedListener(TvStatusChangedListener listener) {

    	synchronized(tvStatusChangedListenerList) {
    		Iterator<TvStatusChangedListener> iter = tvStatusChangedListenerList.iterator();
    		while(iter.hasNext()) {
    			TvStatusChangedListener exist = iter.next();
    			if(exist.equals(listener)) {
    				iter.remove();
    			}
    		}
    	}

    }

    public void registerRemoteControlErrorListener(RemoteControlErrorListener listener) {

    	synchronized(remoteControlErrorListenerList) {
    		remoteControlErrorListenerList.add(listener);
    	}

    }

    public void unregisterRemoteControlErrorListener(RemoteControlErrorListener listener) {

    	synchronized(remoteControlErrorListenerList) {
    		Iterator<RemoteControlErrorListener> iter = remoteControlErrorListenerList.iterator();
    		while(iter.hasNext()) {
    			RemoteControlErrorListener exist = iter.next();
    			if(exist.equals(listener)) {
    				iter.remove();
    			}
    		}
    	}

    }


    public void registerTvDiscoveredListener(TvDiscoveredListener listener) {

    	synchronized(tvDiscoveredListenerList) {
    		tvDiscoveredListenerList.add(listener);
    	}

    }

    public void unregisterTvDiscoveredListener(TvDiscoveredListener listener) {

    	synchronized(tvDiscoveredListenerList) {
    		Iterator<TvDiscoveredListener> iter = tvDiscoveredListenerList.iterator();
    		while(iter.hasNext()) {
    			TvDiscoveredListener exist = iter.next();
    			if(exist.equals(listener)) {
    				iter.remove();
    			}
    		}
    	}

    }

    public void registerTvPlayerEventListener(TvPlayerEventListener listener) {

    	synchronized(tvPlayerEventListenerList) {
    		tvPlayerEventListenerList.add(listener);
    	}

    }

    public void unregisterTvPlayerEventListener(TvPlayerEventListener listener) {

    	synchronized(tvPlayerEventListenerList) {
    		Iterator<TvPlayerEventListener> iter = tvPlayerEventListenerList.iterator();
    		while(iter.hasNext()) {
    			TvPlayerEventListener exist = iter.next();
    			if(exist.equals(listener)) {
    				iter.remove();
    			}
    		}
    	}

    }

    private BroadcastReceiver connectedReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Callbacks run while this list's lock is held. A listener that adds or removes an
			// entry on this same list from inside its callback changes the list mid-loop, and the
			// iterator then throws ConcurrentModificationException.
			synchronized(tvConnectedListenerList) {
				// Read once before the loop. The pitcher attaches no Device for TV_CONNECT_FAILURE
				// or TV_CONNECT_AVAILABLE, so this is null for those actions and goes unused.
				Device device = intent.getParcelableExtra("Device");
				Iterator<TvConnectedListener> iter = tvConnectedListenerList.iterator();
				while(iter.hasNext()) {
					TvConnectedListener listener = iter.next();

					// The action is tested again for each listener. With an empty list the loop
					// does nothing and the broadcast is simply dropped.
					if(intent.getAction().equals(TvBroadcastAction.TV_CONNECTED)) {
						listener.onTvConnected(device);
					} else if(intent.getAction().equals(TvBroadcastAction.TV_DISCONNECTED)) {
						// Defaults to false when the extra is missing.
						boolean isFromInternal = intent.getBooleanExtra("IsFromInternal", false);
						listener.onTvDisconnected(device, isFromInternal);
					} else if(intent.getAction().equals(TvBroadcastAction.TV_CONNECT_FAILURE)) {
						listener.onTvConnectFailure();
					} else if(intent.getAction().equals(TvBroadcastAction.TV_CONNECT_AVAILABLE)) {
						// The key is lower-case isAvailable here, unlike the dual-view IsAvailable
						// key, and it defaults to true. For example, an intent with no such extra
						// reports the connection as available.
						boolean isAvailable = intent.getBooleanExtra("isAvailable", true);
						listener.onTvConnectionAvailable(isAvailable);

					}
				}
			}

		}

	};

    private BroadcastReceiver authenticateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			synchronized(tvAuthenticateListenerList) {
				Iterator<TvAuthenticateListener> iter = tvAuthenticateListenerList.iterator();
				while(iter.hasNext()) {
					TvAuthenticateListener listener = iter.next();

					if(intent.getAction().equals(TvBroadcastAction.TV_AUTHENTICATE)) {
						// The enum is read as a Serializable extra. A missing or null extra skips
						// all callbacks, and IAppEvent values other than the four cases below fall
						// to default and are ignored.
						IAppEvent authEvent = (IAppEvent) intent.getSerializableExtra("IAppEvent");
						if(authEvent != null) {
							switch(authEvent) {
							case AUTH_TRY_AUTHENTICATE:
								listener.onTryAuthenticate();
								break;
							case AUTH_DENY:
								listener.onAuthenticateDeny();
								break;
							case AUTH_FAIL:
								listener.onAuthenticateFailure();
								break;
							case AUTH_FULL:
								listener.onAuthenticateFull();
								break;
							default:
								break;
							}
						}
					}
				}
			}

		}

	};

    private BroadcastReceiver discoveredReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			synchronized(tvDiscoveredListenerList) {
				// Passed to the listener as is; every pitcher method for these three actions
				// attaches a Device under this key.
				Device device = intent.getParcelableExtra("Device");
				Iterator<TvDiscoveredListener> iter = tvDiscoveredListenerList.iterator();
				while(iter.hasNext()) {
					TvDiscoveredListener listener = iter.next();

					if(intent.getAction().equals(TvBroadcastAction.TV_DEVICE_DECTED)) {
						listener.onDeviceDetected(device);
					} else if(intent.getAction().equals(TvBroadcastAction.TV_DEVICE_REMOVED)) {
						listener.onDeviceRemoved(device);
					} else if(intent.getAction().equals(TvBroadcastAction.TV_DEVICE_CHANGED)) {
						listener.onDeviceChanged(device);
					}
				}
			}

		}

	};

    private BroadcastReceiver statusChangedReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			synchronized(tvStatusChangedListenerList) {
				Iterator<TvStatusChangedListener> iter = tvStatusChangedListenerList.iterator();
				while(iter.hasNext()) {
					TvStatusChangedListener listener = iter.next();

					// Only source-change and dual-view have branches, so a TV_MBR_SETTING_CHANGED
					// broadcast, though accepted by the filter, passes every listener without a
					// call.
					if(intent.getAction().equals(TvBroadcastAction.TV_SOURCE_CHANGED)) {
						listener.onInputSourceChanged();
					} else if(intent.getAction().equals(TvBroadcastAction.TV_DUALVIEW_AVAILABLE)) {
						// Defaults to false when missing, and runningAppOnTv is null when its
						// extra is absent.
						boolean isAvailable = intent.getBooleanExtra("IsAvailable", false);
						String runningAppOnTv = intent.getStringExtra("RunningAppOnTv");
						listener.onDualViewAvailable(isAvailable, runningAppOnTv);
					}
				}
			}

		}

	};

	private BroadcastReceiver remoteControlErrorReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			synchronized(remoteControlErrorListenerList) {
				Iterator<RemoteControlErrorListener> iter = remoteControlErrorListenerList.iterator();
				while(iter.hasNext()) {
					RemoteControlErrorListener listener = iter.next();

					if(intent.getAction().equals(TvBroadcastAction.REMOTE_CONTROL_ERROR)) {
						// Null when the extra is missing, and passed to onError without a check.
						UniversalRemoconError error = (UniversalRemoconError) intent.getSerializableExtra("UniversalRemoconError");
						listener.onError(error);
					}
				}
			}
		}

	};

	private BroadcastReceiver tvPlayerEventReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			synchronized(tvPlayerEventListenerList) {
				Iterator<TvPlayerEventListener> iter = tvPlayerEventListenerList.iterator();
				while(iter.hasNext()) {
					TvPlayerEventListener listener = iter.next();

					// Neither player action carries extras, so the listener learns only which of
					// the two happened.
					if(intent.getAction().equals(TvBroadcastAction.TV_PLAYER_INVALID)) {
						listener.onPlayerInvalid();
					} else if(intent.getAction().equals(TvBroadcastAction.TV_PLAYER_NEED_RESTART)) {
						listener.onPlayerNeedRestart();
					}
				}
			}
		}

	};

}
