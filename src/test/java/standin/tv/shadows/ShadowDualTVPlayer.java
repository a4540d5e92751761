// Robolectric shadow giving DualTVPlayer's native methods (libDPlayer) their stand-in,
// DPlayerStandIn, one per player.
package standin.tv.shadows;

import com.sec.android.jni.player.DualTVPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import standin.tv.DPlayerStandIn;

@Implements(DualTVPlayer.class)
public class ShadowDualTVPlayer {
	/**
	 * Robolectric injects the DualTVPlayer that this shadow belongs to.
	 */
	@RealObject
	private DualTVPlayer mRealPlayer;
	/**
	 * Created on first use; each player has its own shadow and therefore its own DPlayerStandIn.
	 */
	private DPlayerStandIn mStandIn;

	/**
	 * Synchronized so that calls from several threads create only one DPlayerStandIn per player.
	 */
	public synchronized DPlayerStandIn getStandIn() {
		if (mStandIn == null) {
			mStandIn = new DPlayerStandIn(mRealPlayer);
		}
		return mStandIn;
	}

	@Implementation
	protected int Initialize(String tmpDir) {
		return getStandIn().initialize(tmpDir);
	}

	@Implementation
	protected void Finalize() {
		// The DPlayerStandIn is kept after finish, so a later Initialize on the same player reuses
		// it.
		getStandIn().finish();
	}

	/**
	 * The flag is ignored and reaches nothing.
	 */
	@Implementation
	protected void setPrivatePacketCB(int enable) {
	}

	/**
	 * Ignored, so the decoder choice has no effect.
	 */
	@Implementation
	protected void setSWAudioDecoder(boolean flag) {
	}

	@Implementation
	protected int setDataSource(String uri, int type) {
		return getStandIn().setDataSource(uri, type);
	}

	@Implementation
	protected int setVideoSurface() {
		// Always 0, without involving DPlayerStandIn.
		return 0;
	}

	@Implementation
	protected int start() {
		return getStandIn().start();
	}

	@Implementation
	protected int stop() {
		return getStandIn().stop();
	}

	@Implementation
	protected int restart() {
		return getStandIn().restart();
	}

	/**
	 * Static, so the receiver lives in DPlayerStandIn's static state, shared by all players rather
	 * than held in one player's DPlayerStandIn.
	 */
	@Implementation
	protected static int startReceiver_dn(String dir, String port) {
		return DPlayerStandIn.startReceiver(dir, port);
	}

	@Implementation
	protected static int stopReceiver_dn() {
		return DPlayerStandIn.stopReceiver();
	}
}
