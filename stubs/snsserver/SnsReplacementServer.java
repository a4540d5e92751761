// Stand-in for the Facebook Graph and Twitter REST/OAuth servers, run on this machine (loopback).
// It signs users in (users from users.txt), accepts status updates from a signed-in user and keeps
// them in memory (getPosts), and refuses what the real servers refuse: an unknown token, an empty
// message. Paths: Facebook under /fb/ (point "facebook.graph.url" there), Twitter under /tw/
// (twitter4j.restBaseURL = .../tw/1.1/, twitter4j.oauth.*URL = .../tw/oauth/...). configure()
// sets those system properties for this JVM.
package snsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SnsReplacementServer {

	private static SnsReplacementServer sInstance;

	private static class User {
		String service;
		String id;
		String name;
		String screenName;
	}

	private final List<User> mUsers = new ArrayList<User>();
	private final Map<String, User> mTokens = new HashMap<String, User>();
	private final Map<String, String> mRequestTokenCallbacks = new HashMap<String, String>();
	private final List<String[]> mPosts = new ArrayList<String[]>();
	private int mNextId = 1;
	private HttpServer mServer;

	/** Starts one server for this JVM (first call) and points the SNS clients at it. */
	public static synchronized SnsReplacementServer configure() throws IOException {
		if (sInstance == null) {
			sInstance = new SnsReplacementServer();
			sInstance.start(0);
			String base = "http://127.0.0.1:" + sInstance.getPort();
			System.setProperty("facebook.graph.url", base + "/fb/");
			System.setProperty("twitter4j.restBaseURL", base + "/tw/1.1/");
			System.setProperty("twitter4j.oauth.requestTokenURL", base + "/tw/oauth/request_token");
			System.setProperty("twitter4j.oauth.authorizationURL", base + "/tw/oauth/authorize");
			System.setProperty("twitter4j.oauth.authenticationURL", base + "/tw/oauth/authenticate");
			System.setProperty("twitter4j.oauth.accessTokenURL", base + "/tw/oauth/access_token");
		}
		return sInstance;
	}

	public void start(int port) throws IOException {
		loadUsers();
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		mServer.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					serve(exchange);
				} finally {
					exchange.close();
				}
			}
		});
		mServer.start();
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	/** Posts kept so far, each {service, user name, text}. */
	public synchronized List<String[]> getPosts() {
		return new ArrayList<String[]>(mPosts);
	}

	private void loadUsers() throws IOException {
		InputStream in = SnsReplacementServer.class.getResourceAsStream("users.txt");
		if (in == null) {
			in = new FileInputStream(System.getProperty("sns.users", "stubs/snsserver/users.txt"));
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\\|");
			User user = new User();
			user.service = f[0];
			user.id = f[1];
			user.name = f[2];
			user.screenName = f[3];
			mUsers.add(user);
		}
		reader.close();
	}

	private User findUser(String service, String nameOrScreenName) {
		for (User u : mUsers) {
			if (u.service.equals(service)
					&& (nameOrScreenName == null || nameOrScreenName.equals(u.name) || nameOrScreenName.equals(u.screenName))) {
				return u;
			}
		}
		return null;
	}

	private synchronized String issueToken(User user) {
		String token = user.service.substring(0, 2) + "-" + user.id + "-" + (mNextId++);
		mTokens.put(token, user);
		return token;
	}

	private static Map<String, String> parseForm(String form) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		if (form == null || form.length() == 0) {
			return map;
		}
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		return map;
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream os = exchange.getResponseBody();
		os.write(bytes);
		os.close();
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
		InputStream is = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int n;
		while ((n = is.read(buf)) > 0) {
			body.write(buf, 0, n);
		}
		params.putAll(parseForm(body.toString("UTF-8")));

		if (path.startsWith("/fb/")) {
			serveFacebook(exchange, path.substring(4), params);
		} else if (path.startsWith("/tw/")) {
			serveTwitter(exchange, path.substring(4), params);
		} else {
			send(exchange, 404, "text/plain", "not found");
		}
	}

	private void serveFacebook(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
		String json = "application/json";
		if (path.equals("oauth/access_token")) {
			User user = findUser("facebook", params.get("username"));
			// Any user listed for facebook is signed in by username alone once some client_id is
			// sent; the Graph API instead requires the client secret and a code or other grant,
			// none of which is checked here.
			if (params.get("client_id") == null || user == null) {
				send(exchange, 400, json, "{\"error\":{\"message\":\"Invalid client or user\",\"type\":\"OAuthException\",\"code\":101}}");
			} else {
				// The token never expires here, although expires_in is sent, and stays valid as
				// long as this server runs; a Graph API token stops working once its lifetime is
				// over.
				send(exchange, 200, json, "{\"access_token\":" + quote(issueToken(user)) + ",\"expires_in\":5184000,\"name\":"
						+ quote(user.name) + "}");
			}
			return;
		}
		User user;
		synchronized (this) {
			user = mTokens.get(params.get("access_token"));
		}
		if (user == null) {
			send(exchange, 400, json, "{\"error\":{\"message\":\"Invalid OAuth access token.\",\"type\":\"OAuthException\",\"code\":190}}");
		} else if (path.equals("me") && exchange.getRequestMethod().equals("GET")) {
			send(exchange, 200, json, "{\"id\":" + quote(user.id) + ",\"name\":" + quote(user.name) + "}");
		} else if (path.equals("me/feed") && exchange.getRequestMethod().equals("POST")) {
			String message = params.get("message");
			if (message == null || message.trim().length() == 0) {
				send(exchange, 400, json, "{\"error\":{\"message\":\"(#100) Missing message or attachment\",\"type\":\"OAuthException\",\"code\":100}}");
			} else {
				int id;
				synchronized (this) {
					mPosts.add(new String[] { "facebook", user.name, message });
					id = mNextId++;
				}
				send(exchange, 200, json, "{\"id\":" + quote(user.id + "_" + id) + "}");
			}
		} else if (path.startsWith("me/") && exchange.getRequestMethod().equals("GET")) {
			StringBuilder data = new StringBuilder();
			// Only me/feed has content here, and each post carries its message alone; every other
			// edge under me/ answers with an empty list, where the Graph API returns that edge's
			// data and gives posts with their id and time.
			if (path.equals("me/feed")) {
				for (String[] post : getPosts()) {
					if (post[0].equals("facebook") && post[1].equals(user.name)) {
						data.append(data.length() > 0 ? "," : "").append("{\"message\":").append(quote(post[2])).append("}");
					}
				}
			}
			send(exchange, 200, json, "{\"data\":[" + data + "]}");
		} else {
			send(exchange, 404, json, "{\"error\":{\"message\":\"Unknown path components: /" + path + "\",\"type\":\"OAuthException\",\"code\":2500}}");
		}
	}

	private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

	private void serveTwitter(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		// OAuth header fields are copied into params, overwriting any query or body value of the
		// same name, but the signature, nonce and timestamp are never checked, unlike Twitter,
		// which refuses a request whose signature does not match.
		if (auth != null) {
			Matcher m = OAUTH_PARAM.matcher(auth);
			while (m.find()) {
				params.put(m.group(1), URLDecoder.decode(m.group(2), "UTF-8"));
			}
		}
		String form = "application/x-www-form-urlencoded";
		String json = "application/json";
		if (path.equals("oauth/request_token")) {
			String token = "rt-" + (mNextId++);
			synchronized (this) {
				mRequestTokenCallbacks.put(token, params.get("oauth_callback"));
			}
			send(exchange, 200, form, "oauth_token=" + token + "&oauth_token_secret=" + token + "-secret&oauth_callback_confirmed=true");
		} else if (path.equals("oauth/authorize") || path.equals("oauth/authenticate")) {
			// The user approves at once: back to the app's callback with a verifier.
			String token = params.get("oauth_token");
			String callback;
			synchronized (this) {
				callback = mRequestTokenCallbacks.get(token);
			}
			if (callback == null) {
				send(exchange, 401, "text/plain", "unknown request token");
			} else {
				exchange.getResponseHeaders().set("Location", callback + (callback.contains("?") ? "&" : "?")
						+ "oauth_token=" + token + "&oauth_verifier=v-" + token);
				send(exchange, 302, "text/plain", "");
			}
		} else if (path.equals("oauth/access_token")) {
			User user = null;
			// xAuth signs in any listed twitter user by name or screen name; x_auth_password is
			// never read, unlike Twitter, which checks it.
			if (params.containsKey("x_auth_username")) {
				user = findUser("twitter", params.get("x_auth_username"));
			} else if (params.get("oauth_verifier") != null && params.get("oauth_verifier").equals("v-" + params.get("oauth_token"))) {
				// The verifier is only compared with the token it was derived from (request token
				// rt-3 gives verifier v-rt-3), and a match always yields the first twitter user in
				// users.txt, whereas Twitter returns the account that approved the request token.
				user = findUser("twitter", null);
			}
			if (user == null) {
				send(exchange, 401, json, "{\"errors\":[{\"code\":32,\"message\":\"Could not authenticate you.\"}]}");
			} else {
				String token = issueToken(user);
				send(exchange, 200, form, "oauth_token=" + token + "&oauth_token_secret=" + token + "-secret&user_id=" + user.id
						+ "&screen_name=" + user.screenName);
			}
		} else {
			User user;
			synchronized (this) {
				user = mTokens.get(params.get("oauth_token"));
			}
			if (user == null) {
				send(exchange, 401, json, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
			} else if (path.equals("1.1/account/verify_credentials.json")) {
				send(exchange, 200, json, userJson(user));
			} else if (path.equals("1.1/statuses/update.json") && exchange.getRequestMethod().equals("POST")) {
				String status = params.get("status");
				// Only a missing or blank status is refused; a repeat of an earlier status or one
				// over Twitter's length limit is kept here, where Twitter rejects both.
				if (status == null || status.trim().length() == 0) {
					send(exchange, 403, json, "{\"errors\":[{\"code\":170,\"message\":\"Missing required parameter: status.\"}]}");
				} else {
					int id;
					synchronized (this) {
						mPosts.add(new String[] { "twitter", user.name, status });
						id = mNextId++;
					}
					send(exchange, 200, json, "{\"id\":" + id + ",\"id_str\":\"" + id + "\",\"text\":" + quote(status)
							+ ",\"created_at\":" + quote(now()) + ",\"user\":" + userJson(user) + "}");
				}
			} else {
				send(exchange, 404, json, "{\"errors\":[{\"code\":34,\"message\":\"Sorry, that page does not exist.\"}]}");
			}
		}
	}

	private static String now() {
		return new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH).format(new Date());
	}

	private static String userJson(User user) {
		// created_at is the time of this call, not the account's creation date as Twitter reports
		// it.
		return "{\"id\":" + user.id + ",\"id_str\":\"" + user.id + "\",\"name\":" + quote(user.name) + ",\"screen_name\":"
				+ quote(user.screenName) + ",\"created_at\":" + quote(now()) + "}";
	}
}
