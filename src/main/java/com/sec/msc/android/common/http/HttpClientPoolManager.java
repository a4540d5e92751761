/*
 * Keeps one process-wide pool of HTTP connections and hands out clients that share it, along with
 * header sets and network-state checks for callers. initialize builds the pool manager lazily. It
 * caps the pool at five connections, takes the plain http port from a system property and puts
 * https on 443. Each getHttpClient call wraps the shared manager in a new AdvancedHttpClient and
 * adds a proxy route when the proxy properties written by setHttpClientProperties name a host.
 * shutdown or releaseManager drop the manager, and the next client request builds a new one.
 */
package com.sec.msc.android.common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.net.Proxy;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.utils.MediaHubUtils;

import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.params.ConnPerRoute;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.HeaderGroup;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientPoolManager {
	public static final String	LOG_TAG							= "MusicHub";
	/**
	 * Fallback User-Agent when the UA property is unset; getUAString also uses it when the
	 * property is empty.
	 */
	private static final String	DEFAULT_UA_STRING				= "SAMSUNG-Android";
	/**
	 * System property keys; setHttpClientProperties writes the two proxy keys, and this class only
	 * reads the port and User-Agent keys.
	 */
	public static final String	HTTPCLIENTPOOL_PROXY_HOST = "HTTPCLIENTPOOL_PROXY_HOST";
	public static final String	HTTPCLIENTPOOL_PROXY_PORT = "HTTPCLIENTPOOL_PROXY_PORT";
	public static final String	HTTPCLINETPOOL_PORT			  = "HTTPCLIENTPOOL_PORT";
	public static final String	HTTPCLINETPOOL_USERAGENT	= "HTTPCLIENTPOOL_UA";
	/**
	 * The per-route cap equals the total cap, so a single host can hold all five pooled
	 * connections.
	 */
	private static final int		MAX_CONNECTIONS_PER_ROUTE = 5;
	private static final int		MAX_TOTAL_CONNECTIONS			= 5;
	/**
	 * Used by getHttpClient() and getHttpClient(HttpParams); PostHttpClient.post asks for zero
	 * retries instead.
	 */
	private static final int		DEFAULT_RETRY_COUNT				= 5;
	/**
	 * Created when the class loads, so getInstance needs no locking.
	 */
	private static final HttpClientPoolManager instance						= new HttpClientPoolManager();
	/**
	 * Applied only through getDefaultParams: 20 s to open a connection, 60 s of socket inactivity
	 * while reading.
	 */
	public static final int			DEFAULT_CON_TIMEOUT_MILLI	= 20000;
	public static final int			DEFAULT_SO_TIMEOUT_MILLI	= 60000;

	/**
	 * Read each time a header group is built; when true, the groups ask the server to close the
	 * connection after the response instead of keeping it alive.
	 */
	private static boolean bNotKeepAlive = false;

	/**
	 * Volatile so a manager built or cleared on one thread is seen by others; null means not yet
	 * built or already shut down.
	 */
	private volatile ThreadSafeClientConnManager manager;

	public static HttpClientPoolManager getInstance() {
		return instance;
	}

	/**
	 * Closes expired connections, shuts the pool down and clears the reference so getManager
	 * rebuilds it; it has no null check, so it needs a built manager.
	 */
	public void releaseManager() {
		manager.closeExpiredConnections();
		manager.shutdown();
		manager = null;
	}

	/**
	 * Synchronized, with the null check inside, so concurrent first calls from getManager build
	 * only one manager; when a manager exists the call does nothing.
	 */
	public synchronized void initialize() {
		if (manager == null) {
			HttpParams hParam = new BasicHttpParams();
			hParam.setIntParameter("http.conn-manager.max-total", MAX_TOTAL_CONNECTIONS);
			// Returns the same cap for every route, whatever host or proxy it uses.
			hParam.setParameter("http.conn-manager.max-per-route", new ConnPerRoute() {
				public int getMaxForRoute(HttpRoute route) {
					return MAX_CONNECTIONS_PER_ROUTE;
				}
			});
			// Create and initialize scheme registry
			SchemeRegistry schemeRegistry = new SchemeRegistry();

			// The plain pool port is the default http port; the proxy port applies only to the proxy host
			String ports = System.getProperty(HTTPCLINETPOOL_PORT);

			// An unset or empty pool port property is read again here.
			if ((ports == null) || (ports.length() == 0)) {
				ports = System.getProperty(HTTPCLINETPOOL_PORT);
			}

			int port = 80;

			if (ports != null) {
				// A value that is not a number makes parseInt throw NumberFormatException, which
				// this method does not catch.
				port = Integer.parseInt(ports);
			}

			// Example: "8080" registers plain http with default port 8080; "0" or "70000" falls
			// back to 80.
			if ((port <= 0) || (port > 65535)) {
				port = 80;
			}

			// If any step in this block throws, the catch below leaves manager null, so getManager
			// returns null and the next call tries again.
			try {
				schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), port));
				KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
				TrustManagerFactory tmf;
				tmf = TrustManagerFactory.getInstance("X509");
				tmf.init(trustStore);

				SSLContext sslContext = SSLContext.getInstance("TLS");
				sslContext.init(null, tmf.getTrustManagers(), null);

				// Register the default SSLSocketFactory for port 443
				schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

				// Assigned last, so manager becomes non-null only after both schemes are
				// registered.
				manager = new ThreadSafeClientConnManager(hParam, schemeRegistry);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The volatile read skips the lock once a manager exists; this can return null when initialize
	 * failed.
	 */
	private ThreadSafeClientConnManager getManager() {
		if (manager == null) {
			initialize();
		}
		return manager;
	}

	/**
	 * Uses the User-Agent property as it is, even when empty, unlike getUAString, which swaps an
	 * empty value for the default. PostHttpClient sends these headers when a request has none of
	 * its own.
	 */
	protected HeaderGroup getDefaultHeaderGroup() {
		HeaderGroup headerGroup = new HeaderGroup();
		String ua = System.getProperty(HTTPCLINETPOOL_USERAGENT);
		if (ua != null) {
			headerGroup.addHeader(new BasicHeader("User-Agent", ua));
		} else {
			headerGroup.addHeader(new BasicHeader("User-Agent", DEFAULT_UA_STRING));
		}
		if (SLog.enabled) {
			SLog.d(ua);
		}
		headerGroup.addHeader(new BasicHeader("Accept", "*/*"));
		headerGroup.addHeader(new BasicHeader("x-osp-appid", MediaHubUtils.getAppId()));

		if (bNotKeepAlive) {
			headerGroup.addHeader(new BasicHeader("Connection", "close"));
		} else {
			headerGroup.addHeader(new BasicHeader("Connection", "keep-alive"));
		}

		return headerGroup;
	}

	/**
	 * Sends the same four headers as getDefaultHeaderGroup, but an empty UA property gives the
	 * default User-Agent here.
	 */
	public HeaderGroup getDefaultHeaderGroupMediaHubPost() {
		HeaderGroup headerGroup = new HeaderGroup();
		headerGroup.addHeader(new BasicHeader("User-Agent", getUAString()));

		if (bNotKeepAlive) {
			headerGroup.addHeader(new BasicHeader("Connection", "close"));
		} else {
			headerGroup.addHeader(new BasicHeader("Connection", "keep-alive"));
		}
		headerGroup.addHeader(new BasicHeader("Accept", "*/*"));
		headerGroup.addHeader(new BasicHeader("x-osp-appid", MediaHubUtils.getAppId()));

		return headerGroup;
	}

	/**
	 * Adds a JSON Accept header and the two payment headers to the common set, passing the key and
	 * signature through unchanged.
	 */
	public HeaderGroup getDefaultHeaderGroupPaymentResult(String paymentSignature, String upsApiKey) {
		HeaderGroup headerGroup = new HeaderGroup();
		headerGroup.addHeader(new BasicHeader("User-Agent", getUAString()));
		headerGroup.addHeader(new BasicHeader("Accept", "application/json"));
		headerGroup.addHeader(new BasicHeader("x-osp-appid", MediaHubUtils.getAppId()));
		headerGroup.addHeader(new BasicHeader("x-ups-apikey", upsApiKey));
		headerGroup.addHeader(new BasicHeader("x-ups-signature", paymentSignature));

		if (bNotKeepAlive) {
			headerGroup.addHeader(new BasicHeader("Connection", "close"));
		} else {
			headerGroup.addHeader(new BasicHeader("Connection", "keep-alive"));
		}

		return headerGroup;
	}

	/**
	 * Used only by getHttpClient(int) and getHttpClient().
	 */
	private HttpParams getDefaultParams() {
		HttpParams hParam = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(hParam, DEFAULT_CON_TIMEOUT_MILLI);
		HttpConnectionParams.setSoTimeout(hParam, DEFAULT_SO_TIMEOUT_MILLI);

		return hParam;
	}

	/**
	 * Every call returns a new client over the same pooled manager, so clients share connections
	 * but not parameters. When a proxy is set, the passed params object is changed in place.
	 */
	protected HttpClient getHttpClient(HttpParams hParam, int retryCount) {
		if (hParam == null) {
			hParam = new BasicHttpParams();
		}

		String proxyHost = System.getProperty(HTTPCLIENTPOOL_PROXY_HOST);
		String proxyPort = System.getProperty(HTTPCLIENTPOOL_PROXY_PORT);

		// setHttpClientProperties writes an empty host when there is no proxy, and this check
		// treats that as no proxy. With a host set, the port property must hold a number, or
		// parseInt throws NumberFormatException.
		if ((proxyHost != null) && (proxyHost.length() > 0)) {
			int proxyPortNumber = Integer.parseInt(proxyPort);

			HttpHost proxy = new HttpHost(proxyHost, proxyPortNumber);

			hParam.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			// DEFAULT_HOST also points at the proxy, so requests whose URI has no host go to the
			// proxy.
			hParam.setParameter(ClientPNames.DEFAULT_HOST, proxy);
			if (SLog.enabled) {
				if (proxyPort != null) {
					SLog.i("getHttpClient - Proxy : " + proxyHost + ", " + proxyPort);
				} else {
					SLog.i("getHttpClient - Proxy port is null ");
				}
			}

		} else {
			SLog.i("getHttpClient - Proxy is null ");
		}

		ThreadSafeClientConnManager connectionManager = getManager();
		AdvancedHttpClient httpClient = new AdvancedHttpClient(connectionManager, hParam);
		httpClient.setRetryCount(retryCount);

		return httpClient;
	}

	/**
	 * Keeps the caller's params as they are, which may carry no timeouts, and uses five retries.
	 */
	protected HttpClient getHttpClient(HttpParams hParam) {
		return getHttpClient(hParam, DEFAULT_RETRY_COUNT);
	}

	/**
	 * Gives the default 20 s and 60 s timeouts with the caller's retry count; PostHttpClient.post
	 * passes 0.
	 */
	protected HttpClient getHttpClient(int retryCount) {
		HttpParams hParam = getDefaultParams();
		return getHttpClient(hParam, retryCount);
	}

	/**
	 * Default timeouts and five retries; PostHttpClient.postRetry without a count uses this.
	 */
	protected HttpClient getHttpClient() {
		return getHttpClient(getDefaultParams());
	}

	/**
	 * Does nothing when no manager exists; after it runs, the next getManager call builds a fresh
	 * pool.
	 */
	public void shutdown() {
		if (manager != null) {
			manager.shutdown();
			manager = null;
		}
	}

	public void closeIdleConnections() {
		if (manager != null) {
			if (SLog.enabled) {
				SLog.i(LOG_TAG, "HttpClientPoolManager closeIdleConnections.............");
			}
			// An idle time of zero closes every connection idle at this moment; connections in use
			// stay open.
			manager.closeIdleConnections(0, TimeUnit.SECONDS);
		}
	}

	/**
	 * Copies the Android proxy settings into the properties that getHttpClient reads later. A null
	 * host becomes an empty host with port 0, which getHttpClient takes as no proxy. Clients
	 * created earlier keep their earlier route.
	 */
	public static void setHttpClientProperties(Context context) {
		String proxyHost = Proxy.getHost(context);
		int proxyPort = Proxy.getPort(context);

		if (proxyHost == null) {
			proxyHost = "";
			proxyPort = 0;
		}
		if (SLog.enabled) {
			SLog.i("MOBILE mode : " + proxyHost + ", " + proxyPort + "will be applied!");
		}
		System.setProperty(HTTPCLIENTPOOL_PROXY_HOST, proxyHost);
		System.setProperty(HTTPCLIENTPOOL_PROXY_PORT, "" + proxyPort);
	}

	/**
	 * A null or empty property gives the default string.
	 */
	public static String getUAString() {
		String ua = System.getProperty(HTTPCLINETPOOL_USERAGENT);

		if ((ua == null) || (ua.length() <= 0)) {
			ua = DEFAULT_UA_STRING;
		}

		return ua;
	}

	/**
	 * True only when an active network exists, reports connected and has detailed state CONNECTED;
	 * no active network gives false.
	 */
	public static boolean isNetWorkConnected(Context context) {
		boolean connected = false;

		ConnectivityManager connManager =
		(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

		if ((networkInfo != null) && networkInfo.isConnected()) {
			DetailedState state = networkInfo.getDetailedState();

			if (state == DetailedState.CONNECTED) {
				connected = true;
			}
		}
		return connected;
	}

	public static boolean isWifiConnected(Context context) {
		boolean result = false;
		ConnectivityManager connManager =
		(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

		// Checks the active network's type name, so an active mobile network gives false even if
		// Wi-Fi is also up.
		if ((networkInfo != null) && networkInfo.isConnected() && ("WIFI".equals(networkInfo.getTypeName()))) {
			result = true;
		}

		return result;
	}

	/**
	 * Reads the Wi-Fi network itself, not the active one. An UNKNOWN state gives false; otherwise
	 * idle, scanning or connecting gives true.
	 */
	public static boolean isWifiConnecting(Context context) {
		boolean result = false;

		ConnectivityManager connManager =
		(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// if there is no wifi
		if (networkInfo == null) {
			return result;
		}

		DetailedState detailedState = networkInfo.getDetailedState();
		State state = networkInfo.getState();

		if (state != State.UNKNOWN) {
			if ((detailedState == DetailedState.IDLE)
					|| (detailedState == DetailedState.SCANNING)
					|| (state == State.CONNECTING)) {
				result = true;
			}
		}

		return result;
	}

	public static boolean isbNotKeepAlive() {
		return bNotKeepAlive;
	}

	/**
	 * Affects only header groups built after the call; groups already attached to requests keep
	 * their Connection value.
	 */
	public static void setbNotKeepAlive(boolean flag) {
		bNotKeepAlive = flag;
	}

}
