// Stand-in for the native side of TvRemoconApi (libRemoteApi): discovery of TVs over SSDP, the
// remote-control connection with its authentication, and key sending, against the TVs on this
// machine (StandInTv). Results come back through TvRemoconApi's static callbacks as the native
// library would call them: OnDeviceDiscoveryCallback and OnCommandResultCallback, with the
// RCEventID ordinal as message id.
package standin.tv;

import com.sec.android.app.qwertyremocon.rccore.REMOCONCODE;
import com.sec.android.app.qwertyremocon.rccore.TVINFO;
import com.sec.android.app.qwertyremocon.rccore.TvRemoconApi;
import com.sec.android.app.qwertyremocon.rccore.TvRemoconEventListener.RCEventID;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteApiStandIn {
	private static final int OK = 0;
	private static final int FAIL = -1;

	private static boolean sCreated = false;
	private static String sUuid = null;
	private static TvLinkClient sLink = null;
	private static boolean sGranted = false;
	private static final Map<String, TvNetwork.FoundTv> sDiscovered = new HashMap<String, TvNetwork.FoundTv>();

	public static synchronized int create(String appName, String langCode, String outDirPath) {
		sCreated = true;
		return OK;
	}

	public static synchronized int destroy() {
		closeConnection();
		sCreated = false;
		return OK;
	}

	public static float getCoreLibVersion() {
		return 1.0f;
	}

	public static synchronized String getUUID() {
		return sUuid;
	}

	public static synchronized boolean setUUID(String uuid) {
		sUuid = uuid;
		return true;
	}

	/**
	 * Starts a search and returns at once. Each answering TV is reported as added; a TV reported
	 * before that no longer answers is reported as deleted.
	 */
	public static synchronized int refreshDiscovery() {
		if (!sCreated) {
			return FAIL;
		}
		Thread search = new Thread("RemoteApiStandIn discovery") {
			@Override
			public void run() {
				List<TvNetwork.FoundTv> found = TvNetwork.search(new TvNetwork.SearchListener() {
					@Override
					public void onFound(TvNetwork.FoundTv tv) {
						synchronized (sDiscovered) {
							sDiscovered.put(tv.mac, tv);
						}
						TvRemoconApi.OnDeviceDiscoveryCallback(RCEventID.MSG_UPNP_DEVICE_ADDED.ordinal(), toTvInfo(tv));
					}
				});
				List<TvNetwork.FoundTv> gone = new ArrayList<TvNetwork.FoundTv>();
				synchronized (sDiscovered) {
					for (TvNetwork.FoundTv known : sDiscovered.values()) {
						boolean answered = false;
						for (TvNetwork.FoundTv tv : found) {
							answered |= tv.mac.equals(known.mac);
						}
						if (!answered) {
							gone.add(known);
						}
					}
					for (TvNetwork.FoundTv tv : gone) {
						sDiscovered.remove(tv.mac);
					}
				}
				for (TvNetwork.FoundTv tv : gone) {
					TvRemoconApi.OnDeviceDiscoveryCallback(RCEventID.MSG_UPNP_DEVICE_DELETED.ordinal(), toTvInfo(tv));
				}
			}
		};
		search.setDaemon(true);
		search.start();
		return OK;
	}

	private static TVINFO toTvInfo(TvNetwork.FoundTv tv) {
		TVINFO info = new TVINFO();
		info.m_szName = tv.name;
		info.m_szIP = tv.ip;
		info.m_szModelName = tv.model;
		info.m_szMAC = tv.mac;
		info.m_nDeviceType = 0;
		info.m_nType = TvRemoconApi.TV_STATUS_DTV;
		return info;
	}

	/**
	 * Starts connecting to a TV found by discovery; returns at once. The TV first asks its viewer
	 * (MSG_AUTHENTICATE), then the result follows: MSG_TV_CONNECT_SUCCESS, MSG_AUTH_DENY or
	 * MSG_TV_CONNECT_FAIL.
	 */
	public static synchronized int connectDevice(final String addr, String mac, final String name, final String uuid, int certificationNumber) {
		final TvNetwork.FoundTv tv = TvNetwork.known(addr);
		if (!sCreated || tv == null) {
			return FAIL;
		}
		closeConnection();
		Thread connect = new Thread("RemoteApiStandIn connect " + addr) {
			@Override
			public void run() {
				connectNow(tv, uuid, name);
			}
		};
		connect.setDaemon(true);
		connect.start();
		return OK;
	}

	private static void connectNow(TvNetwork.FoundTv tv, String uuid, String name) {
		final TvLinkClient link;
		try {
			link = new TvLinkClient(tv.ip, tv.controlPort, new TvLinkClient.Listener() {
				@Override
				public void onEvent(int type, int param1, int param2, String text) {
					// status events are the Ivy layer's
				}

				@Override
				public void onDropped() {
					synchronized (RemoteApiStandIn.class) {
						sGranted = false;
						sLink = null;
					}
					command(RCEventID.MSG_TV_DISCONNECT, null);
				}
			});
		} catch (IOException e) {
			command(RCEventID.MSG_TV_CONNECT_FAIL, tv.ip);
			return;
		}
		synchronized (RemoteApiStandIn.class) {
			sLink = link;
		}
		String reply = link.request("CONNECT " + uuid + " " + name);
		if ("AUTH".equals(reply)) {
			command(RCEventID.MSG_AUTHENTICATE, tv.ip);
			reply = link.next();
		}
		if ("GRANTED".equals(reply)) {
			synchronized (RemoteApiStandIn.class) {
				sGranted = true;
			}
			command(RCEventID.MSG_TV_CONNECT_SUCCESS, tv.ip);
		} else {
			closeConnection();
			command("DENIED".equals(reply) ? RCEventID.MSG_AUTH_DENY : RCEventID.MSG_TV_CONNECT_FAIL, tv.ip);
		}
	}

	private static void command(RCEventID id, String ip) {
		TvRemoconApi.OnCommandResultCallback(id.ordinal(), 0, 0, ip, null);
	}

	public static synchronized boolean isConnect() {
		return sLink != null && sLink.isOpen() && sGranted;
	}

	public static synchronized int closeConnection() {
		if (sLink != null) {
			sLink.close();
			sLink = null;
		}
		sGranted = false;
		return OK;
	}

	public static int sendRemocon(REMOCONCODE code, int mode, boolean power) {
		TvLinkClient link;
		synchronized (RemoteApiStandIn.class) {
			link = sGranted ? sLink : null;
		}
		if (link == null || code == null) {
			return FAIL;
		}
		return "OK".equals(link.request("KEY " + code.name() + " " + mode)) ? OK : FAIL;
	}
}
