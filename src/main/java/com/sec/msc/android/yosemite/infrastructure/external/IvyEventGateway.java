/*
 * Receives middleware events through the PCHandler OnEvent callback, which
 * IvyInterface.initializeIvyMW subscribes. The callback decodes each event's type and param1. Some
 * combinations become IvyEvent values for registered listeners. View events become TV-player
 * notifications on the broadcast pitcher. Listener delivery runs on a new thread per event, using
 * a copy of the list.
 */
package com.sec.msc.android.yosemite.infrastructure.external;

import com.samsung.channel.mw.EventLog;
import com.sec.android.jni.met.ivy.PCHandler;
import com.sec.android.jni.met.ivy.PTEvent;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.BroadcastPitcherFactory;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.TvBroadcastPitcher;

import java.util.ArrayList;
import java.util.Iterator;

public class IvyEventGateway extends PCHandler {
	private static final String LOG_TAG = IvyEventGateway.class.getSimpleName();
	private static final IvyEventGateway instance = new IvyEventGateway();

	/**
	 * Guarded by synchronizing on itself in register, unregister and fireEvent.
	 */
	public ArrayList<IvyEventListener> ivyEventListenerList = new ArrayList<IvyEventListener>();
	public IAppEventGateway iAppEventGateway = IAppEventGateway.getInstance();
	public EventLog ivyEventLog = new EventLog(); // For IVY console
	public TvBroadcastPitcher mBroadcastPitcher;
	
	// Singleton
	public static IvyEventGateway getInstance() {
		return instance;
	}
	
	private IvyEventGateway(){
		// The pitcher is created once, while the singleton is built during class initialization.
		this.mBroadcastPitcher = BroadcastPitcherFactory.createTvBroadcastPicther();
	}

	public void registerIvyEventListener(final IvyEventListener listener) {
		synchronized (ivyEventListenerList) {
			ivyEventListenerList.add(listener);
		}
	}

	public void unregisterIvyEventListener(final IvyEventListener listener) {
		synchronized (ivyEventListenerList) {
			// Removes every entry equal to the listener, so repeated registrations are all undone.
			for (final Iterator<IvyEventListener> iter = ivyEventListenerList.iterator(); iter.hasNext();) {
				final IvyEventListener posListener = iter.next();
				if (posListener.equals(listener)) {
					iter.remove();
				}
			}
		}
	}

	private void fireEvent(final IvyEvent event) {
		new Thread(LOG_TAG + " : fireEvent " + event.name()) {
			@Override
			public void run() {
				final ArrayList<IvyEventListener> snapshot;
				synchronized (ivyEventListenerList) {
					// The copy is made under the lock, so listeners run without it, and
					// registrations made during delivery only affect later events.
					snapshot = new ArrayList<IvyEventListener>(ivyEventListenerList);
				}
				for (final Iterator<IvyEventListener> iter = snapshot.iterator(); iter.hasNext();) {
					final IvyEventListener listener = iter.next();
					listener.onEvent(event);
				}
			}
		}.start();
	}

	@Override
	public void OnEvent(final PTEvent event) {
		// Every event is logged and shown on the console log before decoding, including types the
		// switch ignores.
		SLog.i(LOG_TAG, "OnEvent :: getPTEvent [Type : " + event.type + ", Param1 : " + event.param1 + ", Param2 : " + event.param2 + ", str : " + event.str + "]");
		ivyEventLog.showEvent(event);
		switch (event.type) {
		case 19810712: // TV view events
			switch (event.param1) {
			case 7: // source list updated
				SLog.i(LOG_TAG, "IvyEventsTVView.SOURCE_LIST_UPDATED " + event.param2 + " " + event.str);
				fireEvent(IvyEvent.TV_SOURCE_CHANGED);
				break;
			// Any param1 other than these two is ignored.
			case 21:
				fireEvent(IvyEvent.MBR_DEVICE_LIST_CHANGED);
				break;
			}

			break;
		case 19810713: // TV connection events
			SLog.i(LOG_TAG, "IvyEventsCategory.EVENT_IVY_TV_CONNECTION " + event.param2 + " " + event.str);
			switch (event.param1) {
			// Both codes map to the same disconnected event; other param1 values are ignored.
			case 2:
			case 4:
				fireEvent(IvyEvent.TV_CONNECTION_DISCONNECTED);
				break;
			}
			break;
			
		case 19810711: // view events
			// These events never reach IvyEventListeners; they go straight to the broadcast
			// pitcher.
			switch (event.param1) {
			case 4:
			case 5:
				// notify tvplayer invalid
				mBroadcastPitcher.notifyTvPlayerInvalid();
				break;
			case 6:
			case 7:
			case 8:
				// notify tv player need restart
				mBroadcastPitcher.notifyTvPlayerNeedRestart();
				break;
			}
			break;
		}
	}
}
