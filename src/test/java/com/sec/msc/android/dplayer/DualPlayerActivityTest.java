package com.sec.msc.android.dplayer;

import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.sec.android.jni.player.DualTVPlayer;
import com.sec.msc.android.yosemite.client.manager.connection.IConnectionManager;
import com.sec.msc.android.yosemite.infrastructure.model.device.Device;
import com.sec.yosemite.phone.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import standin.tv.StandInTv;
import standin.tv.TvTestSupport;
import standin.tv.shadows.ShadowDualTVPlayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Bring from TV, the dual-view player on the TV's clone-view stream. */
@RunWith(RobolectricTestRunner.class)
public class DualPlayerActivityTest {
	private StandInTv tv;
	private IConnectionManager connectionManager;

	@Before
	public void setUp() throws Exception {
		tv = StandInTv.start();
		connectionManager = TvTestSupport.bindAndInitialize();
	}

	@After
	public void tearDown() throws Exception {
		TvTestSupport.disconnect(connectionManager);
		StandInTv.stop();
	}

	@Test
	public void playsTheTvStreamUntilPaused() throws Exception {
		Device device = TvTestSupport.connect(connectionManager, tv);

		// As YosemiteMenuManager's bring-from-TV starts it.
		Intent intent = new Intent();
		// The TV's IP address goes in the URI host after the symdp scheme, and the Device object
		// itself goes in the Device extra.
		intent.setData(Uri.parse("symdp://" + device.getIpAddress()));
		intent.putExtra("Device", device);
		ActivityController<DualPlayerActivity> controller = Robolectric.buildActivity(DualPlayerActivity.class, intent).setup();
		final DualPlayerActivity activity = controller.get();
		assertFalse(activity.isFinishing());

		SurfaceView video = (SurfaceView) activity.findViewById(R.id.dualtv_videoview);
		// Robolectric creates no real surface, so surfaceCreated is called only if the test calls
		// it; every callback the activity registered on the fake holder is called here.
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(video)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		TvTestSupport.waitFor("stream packets", new Callable<Boolean>() {
			public Boolean call() {
				DualTVPlayer player = ReflectionHelpers.getField(activity, "mPlayer");
				return player != null && ((ShadowDualTVPlayer) Shadow.extract(player)).getStandIn().getPackets() > 3;
			}
		}, TvTestSupport.TIMEOUT);
		assertTrue(tv.isCloneViewOn());
		assertFalse(activity.isFinishing());

		// Leaving the player stops the TV's clone view.
		controller.pause();
		TvTestSupport.waitFor("clone view stopped", new Callable<Boolean>() {
			public Boolean call() {
				return !tv.isCloneViewOn();
			}
		}, TvTestSupport.TIMEOUT);
		// The test never calls finish, so isFinishing turning true shows the activity finished
		// itself on pause.
		assertTrue(activity.isFinishing());
	}
}
