// Part of the stand-in for the TV middleware's native libraries: one remote-control connection to a
// TV, speaking StandInTv's line protocol. Replies are taken in order; "EVENT ..." lines pushed by
// the TV go to the event listener, and a link the TV drops is reported once.
package standin.tv;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TvLinkClient {
	private static final int REPLY_TIMEOUT = 5000;

	public interface Listener {
		/** "EVENT type param1 param2 text" split into its parts. */
		void onEvent(int type, int param1, int param2, String text);

		/** The TV ended the link (not called after close()). */
		void onDropped();
	}

	private final Socket mSocket = new Socket();
	private final LinkedBlockingQueue<String> mReplies = new LinkedBlockingQueue<String>();
	private PrintWriter mOut;
	private volatile boolean mClosed = false;
	private volatile boolean mOpen = false;

	public TvLinkClient(String ip, int port, final Listener listener) throws IOException {
		mSocket.connect(new InetSocketAddress(ip, port), 3000);
		mOut = new PrintWriter(mSocket.getOutputStream());
		final BufferedReader in = new BufferedReader(new InputStreamReader(mSocket.getInputStream(), "UTF-8"));
		mOpen = true;
		Thread reader = new Thread("TvLinkClient " + ip) {
			@Override
			public void run() {
				try {
					String line;
					while ((line = in.readLine()) != null) {
						if (line.startsWith("EVENT ")) {
							String[] parts = line.split(" ", 5);
							listener.onEvent(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]),
									parts.length > 4 ? parts[4] : "");
						} else {
							mReplies.add(line);
						}
					}
				} catch (IOException e) {
					// link dropped
				}
				mOpen = false;
				if (!mClosed) {
					listener.onDropped();
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	public boolean isOpen() {
		return mOpen;
	}

	/** Sends a request and gives its reply line, or null when the TV does not answer. */
	public synchronized String request(String line) {
		if (!mOpen) {
			return null;
		}
		mOut.print(line + "\n");
		mOut.flush();
		return next();
	}

	/** The next reply line, or null after REPLY_TIMEOUT ms. */
	public String next() {
		try {
			return mReplies.poll(REPLY_TIMEOUT, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			return null;
		}
	}

	public void close() {
		mClosed = true;
		mOpen = false;
		try {
			mSocket.close();
		} catch (IOException e) {
			// already closed
		}
	}
}
