/*
 * Robolectric tests of TV discovery and connection through IConnectionManager, run against the
 * StandInTv started before each test. setUp starts the TV, binds and initializes the manager and
 * disconnects it, so every test begins with no connection. tearDown disconnects again and stops
 * the TV. The first test follows one connection from the device list through the connection
 * dialog, a connectivity broadcast, a source change and the disconnect, each time waiting for the
 * app's broadcast before it asserts state. The second checks that a removal event for another TV
 * leaves the connection and its repeated dual-view reports running, and the third covers an empty
 * list.
 */
package com.sec.msc.android.yosemite.service.remotetv;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sec.android.app.qwertyremocon.rccore.TVINFO;
import com.sec.android.app.qwertyremocon.rccore.TvRemoconApi;
import com.sec.android.app.qwertyremocon.rccore.TvRemoconEventListener.RCEventID;
import com.sec.android.jni.met.ivy.ICSource;
import com.sec.msc.android.yosemite.client.manager.connection.IConnectionManager;
import com.sec.msc.android.yosemite.infrastructure.common.broadcasting.tv.TvBroadcastAction;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;
import com.sec.msc.android.yosemite.service.remotetv.provider.ProviderFactory;
import com.sec.msc.android.yosemite.testsupport.AppTestEnv;
import com.sec.msc.android.yosemite.ui.common.popup.TvConnectionDialog;
import com.sec.yosemite.phone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.tv.StandInTv;
import standin.tv.TvTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find and connect a TV; TV status events. */
@RunWith(RobolectricTestRunner.class)
public class TvConnectionTest {
	/**
	 * Handle of the TV started in setUp; the tests look it up in the device list and drive its
	 * source changes.
	 */
	private StandInTv tv;
	/**
	 * Bound and initialized in setUp; both setUp and tearDown disconnect it, so a connection made
	 * in one test never carries into the next.
	 */
	private IConnectionManager connectionManager;

	@Before
	public void setUp() throws Exception {
		tv = StandInTv.start();
		connectionManager = TvTestSupport.bindAndInitialize();
		// Disconnecting right after binding gives the first test's dialog the "no connection"
		// state it needs to pick the TV by itself.
		TvTestSupport.disconnect(connectionManager);
	}

	@After
	public void tearDown() throws Exception {
		TvTestSupport.disconnect(connectionManager);
		// Stopping comes after disconnecting; the empty-list test has already stopped the TV, so
		// stop runs twice for that test.
		StandInTv.stop();
	}

	@Test
	public void listsConnectsFollowsSourceAndDisconnects() throws Exception {
		List<Device> devices = connectionManager.getDeviceList();
		// find picks the listed Device for this TV; the two asserts below check that it carries
		// the TV's name and address.
		final Device listed = TvTestSupport.find(devices, tv);
		assertNotNull(listed);
		assertEquals(tv.getName(), listed.getName());
		assertEquals(tv.getAddress(), listed.getIpAddress());

		// Connect TV: with one TV and no connection the dialog picks it for the user.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Only onTvSelected acts: the dialog's automatic pick of the single TV calls it, and that
		// starts the connection. The other two callbacks do nothing in this test.
		new TvConnectionDialog(activity, new ArrayList<Device>(devices), null, new TvConnectionDialog.TvSelectedListener() {
			public void onTvSelected(Device device) {
				connectionManager.connect(device);
			}

			public void onOffSelected() {
			}

			public void onTurnOnTvSelected() {
			}
		}).show();
		// Connecting is asynchronous, so the test polls until a TV_CONNECTED broadcast exists, up
		// to TvTestSupport.TIMEOUT, before it reads the manager's state.
		TvTestSupport.waitFor("TV_CONNECTED", new Callable<Boolean>() {
			public Boolean call() {
				return TvTestSupport.lastBroadcast(TvBroadcastAction.TV_CONNECTED) != null;
			}
		}, TvTestSupport.TIMEOUT);
		assertTrue(connectionManager.isConnected());
		// Equality with the listed Device ties the connection to the TV that discovery found.
		assertEquals(listed, connectionManager.getConnectedDevice());
		assertTrue(connectionManager.isDualViewSupportedOnTv());

		// A network change that leaves Wi-Fi connected (mobile data, say) keeps the TV connected.
		AppTestEnv.onWifi();
		// CONNECTIVITY_ACTION goes to the app's receivers, and idling the main looper runs them,
		// so the following assert sees their outcome.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(connectionManager.isConnected());

		// The viewer switches the TV to HDMI1: the app hears it and reads the new source.
		tv.changeSource("HDMI1");
		// The source change starts on the TV side; the status provider is read only after
		// TV_SOURCE_CHANGED, so it holds HDMI1.
		TvTestSupport.waitFor("TV_SOURCE_CHANGED", new Callable<Boolean>() {
			public Boolean call() {
				return TvTestSupport.lastBroadcast(TvBroadcastAction.TV_SOURCE_CHANGED) != null;
			}
		}, TvTestSupport.TIMEOUT);
		assertEquals(ICSource.SourceType.HDMI1, ProviderFactory.createTvStatusProvider().getLastSource());

		// Disconnecting reports the device that was disconnected.
		TvTestSupport.disconnect(connectionManager);
		TvTestSupport.waitFor("TV_DISCONNECTED", new Callable<Boolean>() {
			public Boolean call() {
				return TvTestSupport.lastBroadcast(TvBroadcastAction.TV_DISCONNECTED) != null;
			}
		}, TvTestSupport.TIMEOUT);
		// The Device extra of the disconnect broadcast must equal the device that was connected
		// above.
		Intent disconnected = TvTestSupport.lastBroadcast(TvBroadcastAction.TV_DISCONNECTED);
		assertEquals(listed, disconnected.getParcelableExtra("Device"));
		assertFalse(connectionManager.isConnected());
	}

	/** How many times the app has broadcast this action. */
	private static int broadcasts(String action) {
		// Counts every intent with this action that the shadow application recorded as broadcast.
		// Comparing a later count with an earlier one gives the number of new broadcasts.
		int count = 0;
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			count += action.equals(intent.getAction()) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void anotherTvLeavingKeepsTheConnectedTvWatched() throws Exception {
		// A TV back within 1.5 s of leaving (as after the test without a TV) is reported changed,
		// not detected, so the list may miss it at first.
		TvTestSupport.waitFor("TV listed", new Callable<Boolean>() {
			public Boolean call() {
				return TvTestSupport.find(connectionManager.getDeviceList(), tv) != null;
			}
		}, TvTestSupport.TIMEOUT);
		TvTestSupport.connect(connectionManager, tv);
		// Another TV on the network is switched off: the middleware reports it gone.
		TVINFO other = new TVINFO();
		other.m_szName = "Bedroom TV";
		other.m_szIP = "127.0.0.2";
		other.m_szModelName = "UN32STANDIN";
		other.m_szMAC = "02:00:7f:00:00:02";
		// Calls the middleware's discovery callback directly with the device-deleted event id,
		// then waits for the app to turn it into TV_DEVICE_REMOVED.
		TvRemoconApi.OnDeviceDiscoveryCallback(RCEventID.MSG_UPNP_DEVICE_DELETED.ordinal(), other);
		TvTestSupport.waitFor("TV_DEVICE_REMOVED", new Callable<Boolean>() {
			public Boolean call() {
				return TvTestSupport.lastBroadcast(TvBroadcastAction.TV_DEVICE_REMOVED) != null;
			}
		}, TvTestSupport.TIMEOUT);

		// The app goes on checking the connected TV, reporting each time what it can show.
		final int reports = broadcasts(TvBroadcastAction.TV_DUALVIEW_AVAILABLE);
		TvTestSupport.waitFor("TV_DUALVIEW_AVAILABLE twice more", new Callable<Boolean>() {
			public Boolean call() {
				return broadcasts(TvBroadcastAction.TV_DUALVIEW_AVAILABLE) >= reports + 2;
			}
		}, TvTestSupport.TIMEOUT);
		assertTrue(connectionManager.isConnected());
	}

	@Test
	public void withNoTvTheListIsEmptyAndTheDialogSaysSo() throws Exception {
		// With the TV stopped before listing, discovery finds nothing and getDeviceList is
		// expected to be empty.
		StandInTv.stop();
		List<Device> devices = connectionManager.getDeviceList();
		assertTrue(devices.isEmpty());

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A null listener is enough because this test only inspects the dialog and never selects
		// anything.
		new TvConnectionDialog(activity, devices, null, null).show();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog returns the dialog just shown; its no-detected text must be visible and
		// its button must read OK.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.txt_nodetected).getVisibility());
		assertEquals(activity.getString(R.string.common_button_ok),
				((TextView) dialog.findViewById(R.id.tvconnection_button_text)).getText().toString());
	}
}
