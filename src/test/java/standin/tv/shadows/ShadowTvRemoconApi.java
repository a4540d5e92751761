// Robolectric shadow giving TvRemoconApi's native methods (libRemoteApi) their stand-in,
// RemoteApiStandIn, which works against the stand-in TV on loopback.
package standin.tv.shadows;

import com.sec.android.app.qwertyremocon.rccore.REMOCONCODE;
import com.sec.android.app.qwertyremocon.rccore.TvRemoconApi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.tv.RemoteApiStandIn;

@Implements(TvRemoconApi.class)
public class ShadowTvRemoconApi {

	/**
	 * Every method here is static, so all state lives in RemoteApiStandIn and is shared by every
	 * caller; arguments always pass through unchanged.
	 */
	@Implementation
	protected static int Create(String appName, String langCode, String outDirPath) {
		return RemoteApiStandIn.create(appName, langCode, outDirPath);
	}

	@Implementation
	protected static int Destroy() {
		return RemoteApiStandIn.destroy();
	}

	/**
	 * The version comes from RemoteApiStandIn, not from any native library.
	 */
	@Implementation
	protected static float GetCoreLibVersion() {
		return RemoteApiStandIn.getCoreLibVersion();
	}

	@Implementation
	protected static String getUUID() {
		return RemoteApiStandIn.getUUID();
	}

	@Implementation
	protected static boolean setUUID(String uuid) {
		return RemoteApiStandIn.setUUID(uuid);
	}

	@Implementation
	protected static int RefreshDiscovery() {
		return RemoteApiStandIn.refreshDiscovery();
	}

	@Implementation
	protected static int ConnectDevice(String addr, String mac, String name, String uuid, int certificationNumber) {
		// All five connection arguments, certificationNumber included, go to RemoteApiStandIn.
		return RemoteApiStandIn.connectDevice(addr, mac, name, uuid, certificationNumber);
	}

	@Implementation
	protected static boolean IsConnect() {
		return RemoteApiStandIn.isConnect();
	}

	@Implementation
	protected static int CloseConnection() {
		return RemoteApiStandIn.closeConnection();
	}

	@Implementation
	protected static int SendRemocon(REMOCONCODE code, int mode, boolean power) {
		// code, mode and power reach RemoteApiStandIn unchanged, and its int is returned.
		return RemoteApiStandIn.sendRemocon(code, mode, power);
	}

	/**
	 * Neither the key nor the length is kept, so later calls behave the same whatever key was
	 * sent.
	 */
	@Implementation
	protected static void SendHTTPAES128Key(byte[] key, int length) {
		// the stand-in TV takes no encrypted HTTP traffic
	}
}
