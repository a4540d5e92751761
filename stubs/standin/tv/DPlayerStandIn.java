// Stand-in for the native side of DualTVPlayer (libDPlayer/libffmpeg): one per player. It reads
// the TV's clone-view stream from the URL given to setDataSource (188-byte transport-stream
// packets over HTTP) and reports to the player as the native library would: StartVideoNotify once
// the first whole packet arrived, EndOfStreamNotify when the TV ends the stream, ErrorNotify when
// the stream cannot be read. Nothing is decoded or drawn.
package standin.tv;

import com.sec.android.jni.player.DualTVPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DPlayerStandIn {
	private static final int PACKET_SIZE = 188;
	private static final int ERROR_NETWORK = 1;

	private static boolean sReceiverStarted = false;

	private final DualTVPlayer mPlayer;
	private String mUrl = null;
	private boolean mInitialized = false;
	private volatile Thread mReader = null;
	private volatile InputStream mStream = null;
	private volatile long mPackets = 0;

	public DPlayerStandIn(DualTVPlayer player) {
		mPlayer = player;
	}

	public static synchronized int startReceiver(String dir, String port) {
		sReceiverStarted = true;
		return 0;
	}

	public static synchronized int stopReceiver() {
		sReceiverStarted = false;
		return 0;
	}

	public static synchronized boolean isReceiverStarted() {
		return sReceiverStarted;
	}

	public int initialize(String tmpDir) {
		mInitialized = true;
		return 0;
	}

	public int setDataSource(String uri, int type) {
		if (uri == null || !uri.startsWith("http://")) {
			return -1;
		}
		mUrl = uri;
		return 0;
	}

	/** Transport-stream packets read so far. */
	public long getPackets() {
		return mPackets;
	}

	public synchronized int start() {
		if (!mInitialized || mUrl == null || mReader != null) {
			return -1;
		}
		final String url = mUrl;
		mReader = new Thread("DPlayerStandIn " + url) {
			@Override
			public void run() {
				read(url, this);
			}
		};
		mReader.setDaemon(true);
		mReader.start();
		return 0;
	}

	private void read(String url, Thread self) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(3000);
			if (connection.getResponseCode() != 200) {
				throw new IOException("stream answered " + connection.getResponseCode());
			}
			mStream = connection.getInputStream();
			byte[] packet = new byte[PACKET_SIZE];
			int filled = 0;
			int n;
			while ((n = mStream.read(packet, filled, PACKET_SIZE - filled)) != -1) {
				filled += n;
				if (filled == PACKET_SIZE) {
					filled = 0;
					if (packet[0] != 0x47) {
						throw new IOException("lost transport-stream sync");
					}
					if (++mPackets == 1) {
						mPlayer.StartVideoNotify();
					}
				}
			}
			if (mReader == self) {
				mPlayer.EndOfStreamNotify();
			}
		} catch (IOException e) {
			if (mReader == self) {
				mPlayer.ErrorNotify(ERROR_NETWORK, 0, 0);
			}
		}
	}

	public synchronized int stop() {
		mReader = null;
		InputStream stream = mStream;
		mStream = null;
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				// already closed
			}
		}
		return 0;
	}

	public synchronized int restart() {
		stop();
		mPackets = 0;
		return start();
	}

	public void finish() {
		stop();
		mInitialized = false;
	}
}
