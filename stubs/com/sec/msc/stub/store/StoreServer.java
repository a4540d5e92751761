/*
 * Stand-in for the content store server that the store library com.samsung.mediahub.ics talks to
 * (root "store/common/store" and the store URL it hands out), plus the PlayReady licence server
 * and the content download host. One JDK HTTP server on the loopback address answers from
 * StoreData (store-data.json) and the request: the session (location, store data, server time),
 * account sign-in with device registration up to the shop's device limit, device list, rename and
 * removal, my media and purchases per user, product detail (signed for the billing service),
 * payment methods and vouchers, download URLs and content files (with Range) for what the user
 * owns. A billing stand-in: every purchase is answered unpaid, and a user owns a title only when a
 * test's own call (grant) grants it. The licence server refuses every request.
 *
 * Every store request carries access_token = DES("<key>|yyyyMMddHHmmss" GMT) in upper-case hex,
 * as the library's DESUtil makes it. The DES key and the expected key part are settings
 * (system properties store.des.key and store.access.key; their defaults are the library's own
 * placeholders). Requests without a valid token get resultCode 1001. Billing receipts
 * (order/method/paymentResult) are refused, as the billing stand-in answers unpaid.
 *
 * Subclasses add paths by overriding answer(Request) and falling back to super.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreServer {
	public static final String ROOT = "/store";

	/** The stores open in this sandbox; the backend stand-in lists their paid orders. */
	private static final CopyOnWriteArrayList<StoreServer> sOpen = new CopyOnWriteArrayList<StoreServer>();

	protected HttpServer mServer;
	protected HttpsServer mHttpsServer;
	protected StoreData mData;

	/** One parsed request: path below ROOT, query and form parameters, headers. */
	public static class Request {
		public String mMethod;
		public String mPath;
		public String mHost;
		public Map<String, List<String>> mParams = new HashMap<String, List<String>>();
		public HttpExchange mExchange;

		public String get(String name) {
			List<String> values = mParams.get(name);
			return values == null || values.isEmpty() ? null : values.get(0);
		}

		/** The store URL as seen by the client: http://host[:port]/store. */
		public String base() {
			return (mExchange instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://") + mHost + ROOT;
		}
	}

	public static StoreServer start(int port) throws Exception {
		StoreServer server = new StoreServer();
		server.open(port);
		return server;
	}

	/** Listens on the address the store's host name resolves to (jdk.net.hosts.file), else loopback; port 0 takes a free one. */
	public void open(int port) throws Exception {
		mData = StoreData.load();
		mServer = HttpServer.create(new InetSocketAddress(bindAddress(), port), 0);
		listen(mServer);
	}

	/**
	 * Adds a TLS listener (outside staging the library sends account, member and order calls over
	 * https). Uses the backend stand-in's certificate, which must name the store hosts (system
	 * property stub.tls.hosts).
	 */
	public StoreServer startHttps(int port) throws Exception {
		mHttpsServer = HttpsServer.create(new InetSocketAddress(bindAddress(), port), 0);
		mHttpsServer.setHttpsConfigurator(new HttpsConfigurator(com.sec.msc.stub.backend.BackendServer.tlsContext()));
		listen(mHttpsServer);
		return this;
	}

	protected void listen(HttpServer server) {
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "stub-store");
				thread.setDaemon(true);
				return thread;
			}
		}));
		server.start();
		sOpen.addIfAbsent(this);
	}

	static InetAddress bindAddress() {
		try {
			return InetAddress.getByName(System.getProperty("stub.store.host", "www.contentstore.example"));
		} catch (IOException e) {
			return InetAddress.getLoopbackAddress();
		}
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	public StoreData getData() {
		return mData;
	}

	public void stop() {
		sOpen.remove(this);
		if (mServer != null) {
			mServer.stop(0);
			mServer = null;
		}
		if (mHttpsServer != null) {
			mHttpsServer.stop(0);
			mHttpsServer = null;
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			Request r = parse(exchange);
			if (r.mPath.startsWith("/content/")) {
				serveContent(r);
				return;
			}
			if (r.mPath.startsWith("/images/")) {
				serveImage(r);
				return;
			}
			JSONObject answer;
			synchronized (mData) {
				answer = answer(r);
			}
			if (answer == null) {
				answer = result(404, "Unknown request " + r.mPath);
			}
			byte[] body = answer.toString().getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		}
	}

	protected Request parse(HttpExchange exchange) throws IOException {
		Request r = new Request();
		r.mExchange = exchange;
		r.mMethod = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getRawPath();
		r.mPath = path.startsWith(ROOT) ? path.substring(ROOT.length()) : path;
		r.mHost = exchange.getRequestHeaders().getFirst("Host");
		addParams(r, exchange.getRequestURI().getRawQuery());
		if ("POST".equals(r.mMethod)) {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			if (contentType == null || contentType.contains("x-www-form-urlencoded")) {
				addParams(r, out.toString("UTF-8"));
			} else {
				r.mParams.put("body", java.util.Collections.singletonList(out.toString("UTF-8")));
			}
		}
		return r;
	}

	private static void addParams(Request r, String query) throws IOException {
		if (query == null || query.length() == 0) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			List<String> values = r.mParams.get(name);
			if (values == null) {
				values = new ArrayList<String>();
				r.mParams.put(name, values);
			}
			values.add(value);
		}
	}

	/* ---------------- routing ---------------- */

	protected JSONObject answer(Request r) throws JSONException {
		String p = r.mPath;
		if (p.equals("/common/store")) {
			return location(r);
		}
		if (p.equals("/drm/license")) {
			return license(r);
		}
		if (p.equals("/order/method/paymentResult")) {
			return paymentResult(r);
		}
		if (!validAccessToken(r.get("access_token"))) {
			return result(1001, "Invalid access token");
		}
		if (p.equals("/common/storeData")) {
			return storeData(r);
		} else if (p.equals("/common/eula")) {
			return ok().put("eulaDescription", mData.mShop.getString("eula")).put("eulaVersion", mData.mShop.getString("eulaVersion"));
		} else if (p.equals("/common/help")) {
			return ok().put("helpDescription", mData.mShop.getString("help"));
		} else if (p.equals("/common/cardTypes")) {
			return cardTypes();
		} else if (p.startsWith("/product/")) {
			return productDetail(r, Integer.parseInt(p.substring("/product/".length())));
		} else if (p.equals("/member/method/signIn")) {
			return signIn(r);
		}

		StoreData.User user = mData.mUsers.get(r.get("userId"));
		if (user == null || !mData.isSignedIn(user.mUserId)) {
			return result(4001, "Sign in again");
		}
		if (p.equals("/member/myMedia")) {
			return myMedia(r, user);
		} else if (p.equals("/member/myPurchases")) {
			return myMedia(r, user);
		} else if (p.equals("/member/devices")) {
			return devices(user);
		} else if (p.equals("/member/method/deviceDomainHardening")) {
			return domainHardening(r, user);
		} else if (p.equals("/member/method/registerDevice")) {
			return registerDevice(r, user);
		} else if (p.equals("/member/method/editDevice")) {
			return editDevice(r, user);
		} else if (p.equals("/member/method/removeDevice")) {
			return removeDevice(r, user);
		} else if (p.equals("/member/myPaymentMethods") || p.equals("/member/choosePaymentMethods")) {
			return paymentMethods(user);
		} else if (p.equals("/member/method/registerGiftCard")) {
			return registerGiftCard(r, user);
		} else if (p.equals("/member/method/registerCard")) {
			return registerCard(r, user);
		} else if (p.equals("/member/method/editCard")) {
			return editCard(r, user);
		} else if (p.equals("/member/method/deletePaymentMethod")) {
			return deletePaymentMethod(r, user);
		} else if (p.equals("/member/method/checkNewEpisode")) {
			return ok().put("totalCount", 0).put("startNum", 0).put("endNum", 0).put("list", new JSONArray());
		} else if (p.equals("/order/method/purchase")) {
			return purchase(r, user);
		} else if (p.equals("/order/method/downloadUrl")) {
			return downloadUrl(r, user);
		} else if (p.equals("/order/registerFirstPlayExpiration")) {
			StoreData.Order order = StoreData.findOrder(user, parseLong(r.get("orderId")));
			return order == null ? result(4011, "No such order") : ok();
		} else if (p.equals("/order/lastPlayPosition")) {
			Long position = user.mLastPlayPositions.get(parseInt(r.get("productId")));
			return ok().put("lastPlayPosition", position == null ? 0 : position.longValue());
		} else if (p.equals("/order/registerLastPlayPosition")) {
			user.mLastPlayPositions.put(parseInt(r.get("productId")), parseLong(r.get("lastPlayPosition")));
			return ok();
		}
		return null;
	}

	/* ---------------- session ---------------- */

	protected JSONObject location(Request r) throws JSONException {
		if (r.get("deviceId") == null || r.get("deviceId").length() == 0) {
			return result(2001, "Unknown device").put("noticeMessage", "");
		}
		JSONObject shop = mData.mShop;
		JSONArray languages = new JSONArray();
		JSONArray codes = shop.getJSONArray("languages");
		for (int i = 0; i < codes.length(); i++) {
			languages.put(new JSONObject().put("languageCode", codes.getString(i)));
		}
		return ok().put("noticeMessage", "")
				.put("storeUrl", r.base())
				.put("shopId", shop.getString("shopId"))
				.put("channelId", shop.getString("channelId"))
				.put("ratingLevel", shop.getInt("ratingLevel"))
				.put("ratingMark", shop.getString("ratingMark"))
				.put("ratingRequest", shop.getString("ratingRequest"))
				.put("eulaVersion", shop.getString("eulaVersion"))
				.put("clientVer", shop.getInt("clientVer"))
				.put("forceUpgradeYn", "N")
				.put("downloadNetwork", shop.getString("downloadNetwork"))
				.put("domainSupportYn", shop.getString("domainSupportYn"))
				.put("currentTime", StoreData.gmt(System.currentTimeMillis()).replaceAll("[- :]", ""))
				.put("list", languages);
	}

	protected JSONObject storeData(Request r) throws JSONException {
		JSONObject shop = mData.mShop;
		return ok().put("countryCode", shop.getString("countryCode"))
				.put("currencyUnit", shop.getString("currencyUnit"))
				.put("currencySymbol", shop.getString("currencySymbol"))
				.put("currencyPosition", shop.getInt("currencyPosition"))
				.put("shopTimeZone", shop.getString("shopTimeZone"))
				.put("deviceStatus", "01")
				.put("deviceOldUserId", "");
	}

	/** The access token decodes to "<key>|<GMT time>" with the expected key and a recent time. */
	protected boolean validAccessToken(String token) {
		if (token == null || token.length() == 0 || token.length() % 16 != 0) {
			return false;
		}
		try {
			byte[] data = new byte[token.length() / 2];
			for (int i = 0; i < data.length; i++) {
				data[i] = (byte) Integer.parseInt(token.substring(i * 2, i * 2 + 2), 16);
			}
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(
					new DESKeySpec(System.getProperty("store.des.key", "DES_KEY_PLACEHOLDER").getBytes("UTF-8"))));
			String text = new String(cipher.doFinal(data), "UTF-8");
			int bar = text.lastIndexOf('|');
			if (bar < 0 || !text.substring(0, bar).equals(System.getProperty("store.access.key", "ACCESS_TOKEN_KEY_PLACEHOLDER"))) {
				return false;
			}
			long time = StoreData.parseGmt(text.substring(bar + 1), "yyyyMMddHHmmss");
			long window = mData.mShop.optLong("accessTokenWindowMinutes", 30) * 60 * 1000;
			return time > 0 && Math.abs(System.currentTimeMillis() - time) <= window;
		} catch (Exception e) {
			return false;
		}
	}

	/* ---------------- account and devices ---------------- */

	protected JSONObject signIn(Request r) throws JSONException {
		String userToken = r.get("userToken");
		if (userToken == null || userToken.length() == 0) {
			return result(4001, "Sign in again");
		}
		StoreData.User user = mData.signIn(userToken);
		boolean registered = StoreData.findDevice(user, r.get("deviceUid")) != null;
		return ok().put("userId", user.mUserId)
				.put("blackListCheck", 0)
				.put("blackListReason", "")
				.put("deviceRegistResult", registered ? 0 : 1)
				.put("hdAvailableDevice", "Y")
				.put("migrationYn", "N")
				.put("hdSupportDevices", hdDevices(user));
	}

	private JSONArray hdDevices(StoreData.User user) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject device : user.mDevices) {
			list.put(new JSONObject().put("deviceNickname", device.getString("deviceNickname"))
					.put("deviceId", device.getString("deviceId")));
		}
		return list;
	}

	private boolean atDeviceLimit(StoreData.User user, String deviceUid) {
		return StoreData.findDevice(user, deviceUid) == null
				&& user.mDevices.size() >= mData.mShop.optInt("deviceLimit", 3);
	}

	protected JSONObject devices(StoreData.User user) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject device : user.mDevices) {
			list.put(new JSONObject(device.toString()).put("deviceStatus", "01").put("domainHardeningYn", "N"));
		}
		return ok().put("deletePeriod", 30).put("lastRemovalDate", "")
				.put("totalCount", list.length()).put("startNum", list.length() > 0 ? 1 : 0)
				.put("endNum", list.length()).put("list", list);
	}

	protected JSONObject domainHardening(Request r, StoreData.User user) throws JSONException {
		String deviceUid = r.get("deviceUid");
		if ("01".equals(r.get("method")) && atDeviceLimit(user, deviceUid)) {
			return result(4002, "You have reached the maximum number of devices");
		}
		JSONArray beDeleted = new JSONArray();
		if ("02".equals(r.get("method"))) {
			beDeleted.put(new JSONObject().put("oldUserId", user.mUserId)
					.put("deviceLeaveDomainUrl", r.base() + "/drm/domain")
					.put("oldServiceId", "svc-" + user.mUserId).put("oldAccountId", "acc-" + user.mUserId));
		}
		return ok().put("serviceId", "svc-" + user.mUserId).put("accountId", "acc-" + user.mUserId)
				.put("deviceJoinDomainUrl", r.base() + "/drm/domain").put("beDeletedDevices", beDeleted);
	}

	protected JSONObject registerDevice(Request r, StoreData.User user) throws JSONException {
		String deviceUid = r.get("deviceUid");
		if (StoreData.findDevice(user, deviceUid) != null) {
			return ok();
		}
		if (atDeviceLimit(user, deviceUid)) {
			return result(4002, "You have reached the maximum number of devices");
		}
		user.mDevices.add(new JSONObject().put("deviceUid", deviceUid).put("deviceId", r.get("deviceId"))
				.put("deviceNickname", r.get("deviceId")).put("deviceTypeCode", "01")
				.put("regDate", StoreData.gmt(System.currentTimeMillis())));
		return ok();
	}

	protected JSONObject editDevice(Request r, StoreData.User user) throws JSONException {
		JSONObject device = StoreData.findDevice(user, r.get("targetDeviceUid"));
		String nickname = r.get("deviceNickname");
		if (device == null) {
			return result(4010, "This device is not registered");
		}
		if (nickname == null || nickname.trim().length() == 0) {
			return result(4012, "Enter a device name");
		}
		device.put("deviceNickname", nickname.trim());
		return ok();
	}

	protected JSONObject removeDevice(Request r, StoreData.User user) throws JSONException {
		String target = r.get("targetDeviceUid");
		if (target == null || target.length() == 0) {
			target = r.get("deviceUid");
		}
		JSONObject device = StoreData.findDevice(user, target);
		if (device == null) {
			return result(4010, "This device is not registered");
		}
		user.mDevices.remove(device);
		return ok().put("hdSupportDevices", hdDevices(user));
	}

	/* ---------------- catalogue and my media ---------------- */

	protected JSONArray formatList(JSONObject product) throws JSONException {
		JSONObject prices = product.getJSONObject("prices");
		long size = product.getLong("fileSize");
		JSONArray list = new JSONArray();
		if (prices.has("01") || prices.has("02")) {
			list.put(new JSONObject().put("typeName", "HD").put("typeCode", "01").put("fileSize", size));
		}
		if (prices.has("03") || prices.has("04")) {
			list.put(new JSONObject().put("typeName", "SD").put("typeCode", "02").put("fileSize", sdSize(size)));
		}
		return list;
	}

	static long sdSize(long hdSize) {
		return hdSize * 3 / 5;
	}

	protected JSONArray pricingTypeList(JSONObject product) throws JSONException {
		String[] names = { "HD Buy", "HD Rent", "SD Buy", "SD Rent", "3D Buy", "3D Rent" };
		JSONObject prices = product.getJSONObject("prices");
		JSONArray list = new JSONArray();
		for (int i = 0; i < names.length; i++) {
			String code = String.format("%02d", i + 1);
			if (prices.has(code)) {
				boolean rent = i % 2 == 1;
				list.put(new JSONObject().put("pricingTypeCode", code).put("typeName", names[i])
						.put("reRentalYn", "N").put("promotionId", 0).put("displayPromotion", "")
						.put("qualityCode", i < 2 ? "01" : "02").put("discountPrice", prices.getDouble(code))
						.put("desc", names[i]).put("rentDays", rent ? product.optInt("rentDays", 1) : 0));
			}
		}
		return list;
	}

	private JSONObject productFields(JSONObject product, Request r) throws JSONException {
		int id = product.getInt("productId");
		String image = r.base() + "/images/" + id + ".png";
		return new JSONObject().put("productId", id).put("saffronItemId", 0).put("saffronUserLicenseId", 0)
				.put("categoryId", 0)
				.put("productTitle", product.getString("productTitle"))
				.put("episodeTitle", product.optString("episodeTitle", ""))
				.put("parentProductId", product.optInt("parentProductId", 0))
				.put("parentProductTitle", product.optString("parentProductTitle", ""))
				.put("parentThumbnailUrl", image)
				.put("productType", product.getString("productType"))
				.put("productTypeCode", product.getString("productType"))
				.put("seasonEpisodeNo", product.optInt("seasonEpisodeNo", 0))
				.put("availability", "Y").put("hdmiYn", "Y").put("wfdYn", "Y").put("lastEpisodeYn", "N")
				.put("releaseDate", product.getString("releaseDate"))
				.put("filmCompany", "").put("thumbnailUrl", image).put("promoUrl", "")
				.put("largePosterUrl", image).put("trailerUrl", "")
				.put("userRating", 4).put("mpaaRating", product.getString("mpaaRating"))
				.put("runningTime", product.getString("runningTime"))
				.put("genre", product.getString("genre")).put("synopsis", product.getString("synopsis"))
				.put("actor", product.getString("actor")).put("director", product.getString("director"))
				.put("favoriteYn", "N").put("archiveYn", "N").put("audioLanguage", "English")
				.put("formatList", formatList(product)).put("pricingTypeList", pricingTypeList(product))
				.put("captionLanguageList", new JSONArray());
	}

	protected JSONObject productDetail(Request r, int productId) throws JSONException {
		JSONObject product = mData.mProducts.get(productId);
		if (product == null) {
			return result(3001, "This title is not available");
		}
		JSONObject purchaseData = new JSONObject().put("orderId", 0).put("orderItemId", 0)
				.put("pricingTypeCode", "").put("dueDate", "").put("rentDays", 0);
		StoreData.User user = mData.mUsers.get(r.get("userId"));
		StoreData.Order order = user == null ? null : StoreData.findProductOrder(user, productId);
		if (order != null && mData.isSignedIn(user.mUserId)) {
			purchaseData.put("orderId", order.mOrderId).put("orderItemId", order.mOrderId)
					.put("pricingTypeCode", order.mPricingTypeCode).put("dueDate", StoreData.gmt(order.mDueTime))
					.put("rentDays", order.mRentDays);
		}
		JSONArray relevant = new JSONArray();
		sign(r, product);
		return ok().put("purchaseData", purchaseData).put("product", productFields(product, r))
				.put("relevantProductList", new JSONObject().put("relevantTotalCount", 0)
						.put("relevantStartNum", 0).put("relevantEndNum", 0).put("relevantProducts", relevant));
	}

	/**
	 * The store signs what it says about a product, for the unified billing service to check an
	 * order against: x-mhs-timeStamp (GMT), x-mhs-baseString (product, prices, time stamp) and
	 * x-mhs-signature, the Base64 HMAC-SHA256 of the base string under the setting store.sign.key.
	 */
	protected void sign(Request r, JSONObject product) throws JSONException {
		String timeStamp = StoreData.gmt(System.currentTimeMillis()).replaceAll("[- :]", "");
		String baseString = "productId=" + product.getInt("productId") + "&prices=" + product.getJSONObject("prices")
				+ "&timeStamp=" + timeStamp;
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(System.getProperty("store.sign.key", "SIGN_KEY_PLACEHOLDER").getBytes("UTF-8"), "HmacSHA256"));
			String signature = java.util.Base64.getEncoder().encodeToString(mac.doFinal(baseString.getBytes("UTF-8")));
			r.mExchange.getResponseHeaders().set("x-mhs-timeStamp", timeStamp);
			r.mExchange.getResponseHeaders().set("x-mhs-baseString", baseString);
			r.mExchange.getResponseHeaders().set("x-mhs-signature", signature);
		} catch (Exception e) {
			throw new IllegalStateException("cannot sign", e);
		}
	}

	protected JSONObject myMedia(Request r, StoreData.User user) throws JSONException {
		JSONArray list = new JSONArray();
		for (StoreData.Order order : user.mOrders) {
			JSONObject product = mData.mProducts.get(order.mProductId);
			JSONObject item = productFields(product, r);
			item.put("orderId", order.mOrderId).put("orderItemId", order.mOrderId).put("license", 1)
					.put("pricingTypeCode", order.mPricingTypeCode)
					.put("purchaseDate", StoreData.gmt(order.mPurchaseTime))
					.put("dueDate", StoreData.gmt(order.mDueTime)).put("rentDays", order.mRentDays)
					.put("videoAttrTypeCode", order.videoAttrTypeCode());
			list.put(item);
		}
		return ok().put("totalCount", list.length()).put("startNum", list.length() > 0 ? 1 : 0)
				.put("endNum", list.length()).put("list", list);
	}

	/* ---------------- payment methods and purchases ---------------- */

	protected JSONObject paymentMethods(StoreData.User user) throws JSONException {
		JSONArray list = new JSONArray();
		for (JSONObject method : user.mPaymentMethods) {
			String number = method.optString("cardNumber", "");
			list.put(new JSONObject().put("userPaymentMethodId", method.getInt("userPaymentMethodId"))
					.put("nickname", method.optString("nickname", ""))
					.put("paymentMethod", method.getString("paymentMethod"))
					.put("availableMethodYn", 1).put("imageUrl", "")
					.put("cardTypeCode", method.optString("cardTypeCode", ""))
					.put("cardNumber", number.length() > 4 ? "************" + number.substring(number.length() - 4) : number)
					.put("newCardYn", "N").put("balance", method.optDouble("balance", 0))
					.put("expirationDate", method.optString("expirationDate", "")));
		}
		return ok().put("totalCount", list.length()).put("startNum", list.length() > 0 ? 1 : 0)
				.put("endNum", list.length()).put("list", list);
	}

	protected JSONObject cardTypes() throws JSONException {
		JSONArray list = new JSONArray();
		for (int i = 0; i < mData.mCardTypes.length(); i++) {
			list.put(new JSONObject(mData.mCardTypes.getJSONObject(i).toString()).put("imageUrl", ""));
		}
		return ok().put("paymentMethodId", 1).put("totalCount", list.length()).put("startNum", 1)
				.put("endNum", list.length()).put("list", list);
	}

	private JSONObject findPaymentMethod(StoreData.User user, int id) {
		for (JSONObject method : user.mPaymentMethods) {
			if (method.optInt("userPaymentMethodId") == id) {
				return method;
			}
		}
		return null;
	}

	/** A voucher code is used once; it becomes a payment method (paymentMethod "02") with its amount. */
	protected JSONObject registerGiftCard(Request r, StoreData.User user) throws JSONException {
		String redeemId = r.get("redeemId");
		JSONObject voucher = redeemId == null ? null : mData.mVouchers.get(redeemId.toUpperCase());
		if (voucher == null) {
			return result(5001, "This voucher code is not valid");
		}
		if (voucher.optBoolean("used")) {
			return result(5002, "This voucher has already been used");
		}
		voucher.put("used", true);
		user.mPaymentMethods.add(new JSONObject().put("userPaymentMethodId", mData.nextPaymentMethodId())
				.put("paymentMethod", "02").put("nickname", voucher.getString("redeemId"))
				.put("balance", voucher.getDouble("amount"))
				.put("expirationDate", voucher.getString("expirationDate")));
		return ok();
	}

	protected JSONObject registerCard(Request r, StoreData.User user) throws JSONException {
		String number = r.get("cardNumber");
		if (number == null || !number.matches("\\d{13,19}")) {
			return result(5003, "Check the card number");
		}
		user.mPaymentMethods.add(new JSONObject().put("userPaymentMethodId", mData.nextPaymentMethodId())
				.put("paymentMethod", "01").put("nickname", r.get("cardTypeCode"))
				.put("cardTypeCode", r.get("cardTypeCode")).put("cardNumber", number)
				.put("expirationDate", r.get("expiryYear") + "-" + r.get("expiryMonth")));
		return ok();
	}

	protected JSONObject editCard(Request r, StoreData.User user) throws JSONException {
		JSONObject method = findPaymentMethod(user, parseInt(r.get("userPaymentMethodId")));
		if (method == null) {
			return result(5004, "This payment method is not registered");
		}
		method.put("nickname", r.get("nickName"));
		return ok();
	}

	protected JSONObject deletePaymentMethod(Request r, StoreData.User user) throws JSONException {
		JSONObject method = findPaymentMethod(user, parseInt(r.get("userPaymentMethodId")));
		if (method == null) {
			return result(5004, "This payment method is not registered");
		}
		user.mPaymentMethods.remove(method);
		return ok();
	}

	/** Every purchase is answered unpaid. */
	protected JSONObject purchase(Request r, StoreData.User user) throws JSONException {
		// The request and user are not read and no order is created: a fixed code 5008 always
		// comes back, whereas a store's purchase call records the order once payment succeeds, so
		// here a user comes to own a title only through grant.
		return result(5008, "The payment was not completed");
	}

	/**
	 * A test's own call, and the only way a user comes to own a title: the user has bought the
	 * product at the pricing type and paid its price.
	 */
	public StoreData.Order grant(String userId, int productId, String pricingTypeCode) throws JSONException {
		synchronized (mData) {
			StoreData.Order order = mData.newOrder(mData.nextOrderId(), productId, pricingTypeCode, System.currentTimeMillis());
			order.mPaid = mData.mProducts.get(productId).getJSONObject("prices").getDouble(pricingTypeCode);
			mData.mUsers.get(userId).mOrders.add(order);
			return order;
		}
	}

	/** The orders (each one paid) of the account with this token in every open store, each with its product. */
	public static List<Object[]> paidOrders(String accountToken) {
		List<Object[]> paid = new ArrayList<Object[]>();
		for (StoreServer store : sOpen) {
			synchronized (store.mData) {
				for (StoreData.Order order : store.mData.userOf(accountToken).mOrders) {
					paid.add(new Object[] { store.mData.mProducts.get(order.mProductId), order });
				}
			}
		}
		return paid;
	}

	/**
	 * A unified-billing receipt, signed by the billing service. The device key must be the
	 * setting store.device.key; no signature from the billing stand-in (which answers unpaid)
	 * verifies, so every receipt is refused.
	 */
	protected JSONObject paymentResult(Request r) throws JSONException {
		String key = r.mExchange.getRequestHeaders().getFirst("x-ups-apikey");
		if (key == null || !key.equals(System.getProperty("store.device.key", "DEVICE_KEY_PLACEHOLDER"))) {
			return result(1001, "Invalid device key");
		}
		// Once the device key matches, the receipt body and its signature are never read and code
		// 5010 is always returned, whereas a receipt endpoint checks the signed receipt and
		// accepts a valid one.
		return result(5010, "The payment could not be verified");
	}

	/* ---------------- downloads and licences ---------------- */

	protected JSONObject downloadUrl(Request r, StoreData.User user) throws JSONException {
		StoreData.Order order = StoreData.findOrder(user, parseLong(r.get("orderId")));
		if (order == null || order.mProductId != parseInt(r.get("productId"))) {
			return result(4011, "No such order");
		}
		if (StoreData.findDevice(user, r.get("deviceUid")) == null) {
			return result(4010, "This device is not registered");
		}
		if (order.isRental() && order.mDueTime < System.currentTimeMillis()) {
			return result(4013, "The rental period has ended");
		}
		String attr = r.get("videoAttrTypeCode");
		JSONObject product = mData.mProducts.get(order.mProductId);
		Long position = user.mLastPlayPositions.get(order.mProductId);
		return ok().put("serviceId", "svc-" + user.mUserId).put("contentId", order.mProductId + "-" + attr)
				.put("downloadURL", r.base() + "/content/" + order.mProductId + "/" + attr + ".pyv")
				.put("indexURL", "").put("lastPlayPosition", position == null ? 0 : position.longValue())
				.put("fileSize", contentSize(product, attr));
	}

	static long contentSize(JSONObject product, String attr) throws JSONException {
		long size = product.getLong("fileSize");
		return "02".equals(attr) ? sdSize(size) : size;
	}

	/** The licence server refuses every request. */
	protected JSONObject license(Request r) throws JSONException {
		// The request is not read: every caller gets the fixed code 6003 and no licence, whereas a
		// licence server issues a licence to a client entitled to the content.
		return result(6003, "No licence is issued for this content");
	}

	/**
	 * /content/<productId>/<attr>.pyv: 1 KB of file header, a UTF-16LE licence header at 1024
	 * (content id, licence URL and an empty muid field the client fills in), then bytes computed
	 * from the position. Honours "Range: bytes=N-".
	 */
	protected void serveContent(Request r) throws IOException, JSONException {
		String[] parts = r.mPath.split("/");
		JSONObject product = parts.length == 4 ? mData.mProducts.get(parseInt(parts[2])) : null;
		if (product == null) {
			r.mExchange.sendResponseHeaders(404, -1);
			r.mExchange.close();
			return;
		}
		String attr = parts[3].replace(".pyv", "");
		long size = contentSize(product, attr);
		byte[] header = contentHeader(product.getInt("productId"), r.base() + "/drm/license");
		long from = 0;
		String range = r.mExchange.getRequestHeaders().getFirst("Range");
		if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
			from = Math.min(size, parseLong(range.substring(6, range.length() - 1)));
			r.mExchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
			r.mExchange.sendResponseHeaders(206, size - from);
		} else {
			r.mExchange.sendResponseHeaders(200, size);
		}
		OutputStream out = r.mExchange.getResponseBody();
		byte[] buf = new byte[8192];
		for (long pos = from; pos < size;) {
			int n = (int) Math.min(buf.length, size - pos);
			for (int i = 0; i < n; i++) {
				long at = pos + i;
				buf[i] = at < header.length ? header[(int) at] : (byte) (at * 31 + 7);
			}
			out.write(buf, 0, n);
			pos += n;
		}
		out.close();
	}

	/** /images/<productId>.png: a small plain picture whose colour follows the product id. */
	protected void serveImage(Request r) throws IOException {
		int id = parseInt(r.mPath.substring("/images/".length()).replace(".png", ""));
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 240,
				java.awt.image.BufferedImage.TYPE_INT_RGB);
		int rgb = 0x303030 + ((id * 0x2f1b37) & 0x9f9f9f);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		javax.imageio.ImageIO.write(image, "png", png);
		r.mExchange.getResponseHeaders().set("Content-Type", "image/png");
		r.mExchange.sendResponseHeaders(200, png.size());
		OutputStream out = r.mExchange.getResponseBody();
		png.writeTo(out);
		out.close();
	}

	static byte[] contentHeader(int productId, String licenseUrl) {
		StringBuilder text = new StringBuilder("<WRMHEADER><DATA><CID>" + productId + "</CID><LA_URL>" + licenseUrl
				+ "</LA_URL><muid>");
		for (int i = 0; i < 140; i++) {
			text.append('=');
		}
		text.append("</muid></DATA></WRMHEADER>");
		byte[] header = new byte[2048];
		byte[] magic = { 'P', 'Y', 'V', '1' };
		System.arraycopy(magic, 0, header, 0, magic.length);
		for (int i = 0; i < text.length() && 1024 + i * 2 + 1 < header.length; i++) {
			header[1024 + i * 2] = (byte) text.charAt(i);
		}
		return header;
	}

	/* ---------------- helpers ---------------- */

	public static JSONObject ok() throws JSONException {
		return result(0, "");
	}

	public static JSONObject result(int code, String message) throws JSONException {
		return new JSONObject().put("resultCode", code).put("clientMessage", message);
	}

	static int parseInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return -1;
		}
	}

	static long parseLong(String text) {
		try {
			return Long.parseLong(text.trim());
		} catch (Exception e) {
			return -1;
		}
	}
}
