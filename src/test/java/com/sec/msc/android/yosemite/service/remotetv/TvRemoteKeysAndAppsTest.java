/*
 * Drives one connected session with StandInTv end to end: setUp starts the TV, binds and
 * initializes the connection manager and connects it, and tearDown disconnects before stopping the
 * TV. The single test first sends a volume key over Wi-Fi. It then moves the TV to HDMI1, so that
 * a channel key aimed at the set-top box goes through the TV's multi-brand remote. Last, it
 * launches an app and checks it both in the TV's launch log and through the connection manager.
 */
package com.sec.msc.android.yosemite.service.remotetv;

import com.sec.android.jni.met.ivy.ICSource;
import com.sec.msc.android.yosemite.client.helper.RemoteTvServiceHelper;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.connection.IConnectionManager;
import com.sec.msc.android.yosemite.client.manager.remotecontrol.IRemoteControlManager;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoconKey;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoteControlDeviceType;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.UniversalRemoconError;
import com.sec.msc.android.yosemite.service.remotetv.provider.ProviderFactory;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.tv.StandInTv;
import standin.tv.TvTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Remote keys to the TV over Wi-Fi and through its multi-brand remote; an app launched on the TV. */
@RunWith(RobolectricTestRunner.class)
public class TvRemoteKeysAndAppsTest {
	/**
	 * A fresh instance per test; the checks below read the keys and launches it records.
	 */
	private StandInTv tv;
	private IConnectionManager connectionManager;

	@Before
	public void setUp() throws Exception {
		tv = StandInTv.start();
		connectionManager = TvTestSupport.bindAndInitialize();
		// connect is handed the running TV, so the TV has to be started first.
		TvTestSupport.connect(connectionManager, tv);
	}

	@After
	public void tearDown() throws Exception {
		// Disconnects while the TV is still up, before it stops.
		TvTestSupport.disconnect(connectionManager);
		StandInTv.stop();
	}

	@Test
	public void keysReachTheTvAndAnAppLaunchedOnItIsReadBack() throws Exception {
		IRemoteControlManager remote = ManagerFactory.createRemoteControlManager();

		// SUCCESS only says the send was accepted; the key reaches the TV later, hence the wait
		// that follows.
		assertEquals(UniversalRemoconError.SUCCESS,
				remote.sendRemocon(null, RemoteControlDeviceType.WIFI_TV, RemoconKey.VOLUME_UP, 0, false));
		TvTestSupport.waitFor("volume key on the TV", new Callable<Boolean>() {
			public Boolean call() {
				// Received keys are recorded as text: here the key name, then the 0 passed to
				// sendRemocon.
				return tv.getReceivedKeys().contains("REMOCON_VOLUP 0");
			}
		}, TvTestSupport.TIMEOUT);

		// On HDMI1 the TV's multi-brand remote drives the cable box there.
		tv.changeSource("HDMI1");
		// The phone learns of the source change through its status provider; a key sent before it
		// reports HDMI1 would not exercise the HDMI1 case.
		TvTestSupport.waitFor("source HDMI1", new Callable<Boolean>() {
			public Boolean call() {
				return ProviderFactory.createTvStatusProvider().getLastSource() == ICSource.SourceType.HDMI1;
			}
		}, TvTestSupport.TIMEOUT);
		remote.sendRemocon(null, RemoteControlDeviceType.WIFI_STB, RemoconKey.CHANNEL_UP, 0, false);
		// Checked at once, with no wait; on failure the message lists every key the TV received.
		assertTrue(tv.getReceivedKeys().toString(), tv.getReceivedKeys().contains("MBR STB 0 KEY_CHANNEL_UP"));

		// Watch now on TV: the provider's app starts on the TV and is read back as running there.
		RemoteTvServiceHelper helper = RemoteTvServiceHelper.getInstance();
		assertEquals(201, helper.launchTvApp("Netflix", "{\"contentid\":\"70143836\"}"));
		// The newest launch is the last entry, recorded as the app name, a space, then the payload
		// exactly as sent.
		assertEquals("Netflix {\"contentid\":\"70143836\"}", tv.getLaunches().get(tv.getLaunches().size() - 1));
		assertEquals("Netflix", connectionManager.getRunningAppOnTv());
	}
}
