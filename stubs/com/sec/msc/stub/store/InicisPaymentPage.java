/*
 * Stand-in for the Inicis mobile payment service: the payment pages the video store library's
 * InicisActivity opens in its WebView (https://mobile.inicis.com/smart/wcard/ for a card,
 * /smart/mobile/ for a phone bill) and the approval URL (P_REQ_URL) the store server asks about
 * a transaction. A billing service: every payment is answered unpaid (P_STATUS 01) unless a
 * test itself calls setPayAnswer(true). Each page visit opens one transaction (P_TID) for the
 * merchant (P_MID), order (P_OID) and amount (P_AMT) it was given, then sends the browser on to
 * P_NEXT_URL with the result in the order P_STATUS, P_RMESG1, P_TID, P_REQ_URL, P_NOTI.
 * Listens on the address its host name resolves to (jdk.net.hosts.file, setting
 * stub.inicis.host), else loopback.
 */
package com.sec.msc.stub.store;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class InicisPaymentPage {
	private static boolean sPayAnswer = false;

	private final Map<String, String[]> mTransactions = new HashMap<String, String[]>();
	private int mNextTid = 1;
	private HttpServer mServer;

	/** Only a test's own call makes the service approve payments. */
	public static synchronized void setPayAnswer(boolean paid) {
		sPayAnswer = paid;
	}

	static synchronized boolean payAnswer() {
		return sPayAnswer;
	}

	public static InicisPaymentPage start(int port) throws Exception {
		InicisPaymentPage page = new InicisPaymentPage();
		page.mServer = HttpServer.create(new InetSocketAddress(address(), port), 0);
		page.listen(page.mServer);
		return page;
	}

	public static InicisPaymentPage startHttps(int port) throws Exception {
		InicisPaymentPage page = new InicisPaymentPage();
		HttpsServer server = HttpsServer.create(new InetSocketAddress(address(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(com.sec.msc.stub.backend.BackendServer.tlsContext()));
		page.mServer = server;
		page.listen(server);
		return page;
	}

	static InetAddress address() {
		try {
			return InetAddress.getByName(System.getProperty("stub.inicis.host", "mobile.inicis.com"));
		} catch (IOException e) {
			return InetAddress.getLoopbackAddress();
		}
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	public InetSocketAddress getAddress() {
		return mServer.getAddress();
	}

	public void stop() {
		mServer.stop(0);
	}

	private void listen(HttpServer server) {
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.start();
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
		if ("POST".equals(exchange.getRequestMethod())) {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			params.putAll(params(body.toString("UTF-8")));
		}
		String scheme = exchange instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://";
		String base = scheme + exchange.getRequestHeaders().getFirst("Host");
		if (path.equals("/smart/wcard/") || path.equals("/smart/mobile/")) {
			page(exchange, params, base);
		} else if (path.equals("/smart/payReq")) {
			reply(exchange, 200, "text/plain", approval(params.get("P_TID"), params.get("P_MID")));
		} else {
			reply(exchange, 404, "text/plain", "");
		}
	}

	/** Opens the transaction and sends the browser on with its result. */
	private void page(HttpExchange exchange, Map<String, String> params, String base) throws IOException {
		String next = params.get("P_NEXT_URL");
		if (params.get("P_MID") == null || params.get("P_OID") == null || params.get("P_AMT") == null || next == null) {
			reply(exchange, 400, "text/html", "<html><body>Missing payment parameters</body></html>");
			return;
		}
		boolean paid = payAnswer();
		String tid;
		synchronized (mTransactions) {
			tid = "INIMX" + (mNextTid++);
			mTransactions.put(tid, new String[] { params.get("P_MID"), params.get("P_OID"), params.get("P_AMT"),
					paid ? "00" : "01" });
		}
		String result = next + "?P_STATUS=" + (paid ? "00" : "01") + "&P_RMESG1=" + (paid ? "approved" : "unpaid")
				+ "&P_TID=" + tid + "&P_REQ_URL=" + base + "/smart/payReq" + "&P_NOTI="
				+ (params.get("P_NOTI") == null ? "" : params.get("P_NOTI"));
		reply(exchange, 200, "text/html", "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + result
				+ "\"></head><body>" + params.get("P_AMT") + "</body></html>");
	}

	/** "P_STATUS=00&…" for an approved transaction of this merchant, else "P_STATUS=01&…". */
	String approval(String tid, String mid) {
		String[] transaction;
		synchronized (mTransactions) {
			transaction = tid == null ? null : mTransactions.get(tid);
		}
		if (transaction == null || !transaction[0].equals(mid) || !"00".equals(transaction[3])) {
			return "P_STATUS=01&P_RMESG1=unpaid&P_TID=" + (tid == null ? "" : tid);
		}
		return "P_STATUS=00&P_RMESG1=approved&P_TID=" + tid + "&P_OID=" + transaction[1] + "&P_AMT=" + transaction[2];
	}

	private static Map<String, String> params(String query) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (query == null || query.length() == 0) {
			return params;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				// The pages are sent in MS949, the approval in UTF-8; both are ASCII for the fields read.
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "ISO-8859-1"));
			}
		}
		return params;
	}

	private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
		byte[] body = text.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", type + ";charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
