/*
 * Stand-in for the content store server that the store library com.samsung.videohub talks to
 * (root "store/common/store" on its own host, www/stg.mediastore.example, and the store URL it
 * hands out). It is StoreServer's store over its own shop (video-store-data.json, a Korean shop
 * paying through the Inicis payment service), plus what this library does differently:
 * - the device uid arrives in the library's MCrypt encoding (AES/CBC, zero padded, Base64; key
 *   and IV are the settings store.mcrypt.key and store.mcrypt.iv, as on the client) and device
 *   lists hand it back the same way;
 * - product detail under /video/product/<id>; notices; the device event and view logs;
 * - the Inicis purchase: initInicisPurchase opens a pending order with a payment id for the
 *   payment page, confirmInicisPurchase asks the payment service (the approval URL the page
 *   gave, P_REQ_URL) and turns the order into a purchase only when that payment was approved
 *   for the order's amount;
 * - the reply fields this library's parser requires besides StoreServer's.
 */
package com.sec.msc.stub.store;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoStoreServer extends StoreServer {

	/** An Inicis order waiting for its payment. */
	static class Pending {
		long mOrderId;
		String mUserId;
		int mProductId;
		String mPricingTypeCode;
		long mAmount;
		String mPaymentId;
	}

	private final Map<Long, Pending> mPending = new HashMap<Long, Pending>();

	public static VideoStoreServer start(int port) throws Exception {
		VideoStoreServer server = new VideoStoreServer();
		server.open(port);
		return server;
	}

	@Override
	public void open(int port) throws Exception {
		mData = loadData();
		mServer = HttpServer.create(new InetSocketAddress(address(), port), 0);
		listen(mServer);
	}

	@Override
	public StoreServer startHttps(int port) throws Exception {
		mHttpsServer = HttpsServer.create(new InetSocketAddress(address(), port), 0);
		mHttpsServer.setHttpsConfigurator(new HttpsConfigurator(com.sec.msc.stub.backend.BackendServer.tlsContext()));
		listen(mHttpsServer);
		return this;
	}

	/** The address the library's store host resolves to (jdk.net.hosts.file), else loopback. */
	static InetAddress address() {
		try {
			return InetAddress.getByName(System.getProperty("stub.videostore.host", "www.mediastore.example"));
		} catch (IOException e) {
			return InetAddress.getLoopbackAddress();
		}
	}

	static StoreData loadData() throws Exception {
		InputStream in = VideoStoreServer.class.getResourceAsStream("video-store-data.json");
		if (in == null) {
			in = new FileInputStream(new File(System.getProperty("stub.videostore.data",
					"stubs/com/sec/msc/stub/store/video-store-data.json")));
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return new StoreData(new JSONObject(out.toString("UTF-8")));
		} finally {
			in.close();
		}
	}

	/* ---------------- routing ---------------- */

	@Override
	protected JSONObject answer(Request r) throws JSONException {
		List<String> deviceUid = r.mParams.get("deviceUid");
		if (deviceUid != null) {
			for (int i = 0; i < deviceUid.size(); i++) {
				deviceUid.set(i, decryptUid(deviceUid.get(i)));
			}
		}
		String p = r.mPath;
		if (p.startsWith("/video/product/")) {
			r.mPath = p.substring("/video".length());
		}
		JSONObject answer = null;
		if (p.equals("/common/deviceEventLog") || p.equals("/common/viewLog")) {
			answer = validAccessToken(r.get("access_token")) ? ok() : result(1001, "Invalid access token");
		} else if (p.equals("/order/method/initInicisPurchase") || p.equals("/order/method/confirmInicisPurchase")
				|| p.equals("/member/method/getNotification")) {
			StoreData.User user = mData.mUsers.get(r.get("userId"));
			if (!validAccessToken(r.get("access_token"))) {
				answer = result(1001, "Invalid access token");
			} else if (user == null || !mData.isSignedIn(user.mUserId)) {
				answer = result(4001, "Sign in again");
			} else if (p.endsWith("initInicisPurchase")) {
				answer = initInicisPurchase(r, user);
			} else if (p.endsWith("confirmInicisPurchase")) {
				answer = confirmInicisPurchase(r, user);
			} else {
				answer = ok().put("totalCount", 0).put("startNum", 0).put("endNum", 0).put("list", new JSONArray());
			}
		} else {
			answer = super.answer(r);
		}
		if (answer != null) {
			fill(answer, p);
		}
		return answer;
	}

	/** The fields this library's parser requires that StoreServer's replies leave out. */
	private void fill(JSONObject answer, String path) throws JSONException {
		answer.putOpt("clientMessageDetail", "");
		if (answer.optInt("resultCode") != 0) {
			return;
		}
		if (path.equals("/common/store")) {
			answer.put("voucherAvailableYn", "Y").put("upgradeMarket", "").put("trailerDownloadNetwork", "01")
					.put("trailerPopupYn", "N").put("trailerPopupMessage", "").put("tvShowYn", "Y");
		} else if (path.equals("/common/storeData")) {
			answer.put("locale", mData.mShop.optString("locale", ""));
		} else if (path.equals("/member/method/signIn") || path.equals("/member/method/getNotification")
				|| path.equals("/member/method/registerDevice")) {
			answer.put("couponIssueMessages", new JSONArray()).put("couponNoticeMessages", new JSONArray())
					.put("ratingLevel", mData.mShop.getInt("ratingLevel")).put("voucherIssuedYn", "N")
					.put("voucherAmount", "0");
		} else if (path.startsWith("/video/product/")) {
			answer.put("hdSupportDevices", new JSONArray());
		} else if (path.equals("/order/method/downloadUrl")) {
			answer.putOpt("captionUrl", "");
		}
		fillItems(answer);
	}

	private void fillItems(Object value) throws JSONException {
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			for (int i = 0; i < array.length(); i++) {
				fillItems(array.get(i));
			}
			return;
		}
		if (!(value instanceof JSONObject)) {
			return;
		}
		JSONObject item = (JSONObject) value;
		if (item.has("productId") && item.has("productTitle")) {
			item.putOpt("ratingImageUrl", "").putOpt("ratingDesc", item.optString("mpaaRating"))
					.putOpt("studio", "").putOpt("disclaimerConfirmYn", "N").putOpt("disclaimerConfirmMessage", "");
		}
		if (item.has("pricingTypeCode") && item.has("discountPrice")) {
			item.putOpt("displayPrice", mData.mShop.optString("currencySymbol") + item.getLong("discountPrice"));
		}
		if (item.has("userPaymentMethodId") && item.has("paymentMethod")) {
			item.putOpt("fakeCardYn", "N").putOpt("promotionId", "").putOpt("promotionName", "")
					.putOpt("promotionDesc", "").putOpt("minAmount", 0).putOpt("transactionType", "");
		}
		if (item.has("deviceNickname") && item.has("deviceUid")) {
			item.putOpt("connectedYn", "N");
			item.put("deviceUid", encryptUid(item.getString("deviceUid")));
		} else if (item.has("deviceNickname")) {
			item.putOpt("tzSupportYn", "N");
		}
		Iterator<?> keys = item.keys();
		while (keys.hasNext()) {
			fillItems(item.get((String) keys.next()));
		}
	}

	/* ---------------- Inicis purchase ---------------- */

	/**
	 * Opens the order the payment page is paid for: a product price of the shop (a free
	 * promotion goes through /order/method/purchase instead).
	 */
	protected JSONObject initInicisPurchase(Request r, StoreData.User user) throws JSONException {
		int productId = parseInt(r.get("productId"));
		String pricingTypeCode = r.get("pricingTypeCode");
		JSONObject product = mData.mProducts.get(productId);
		if (product == null || pricingTypeCode == null || !product.getJSONObject("prices").has(pricingTypeCode)) {
			return result(3001, "This title is not available");
		}
		Pending pending = new Pending();
		pending.mOrderId = mData.nextOrderId();
		pending.mUserId = user.mUserId;
		pending.mProductId = productId;
		pending.mPricingTypeCode = pricingTypeCode;
		pending.mAmount = product.getJSONObject("prices").getLong(pricingTypeCode);
		pending.mPaymentId = "VH" + pending.mOrderId;
		mPending.put(pending.mOrderId, pending);
		return ok().put("orderId", pending.mOrderId).put("orderItemId", pending.mOrderId)
				.put("paymentId", pending.mPaymentId).put("productId", productId)
				.put("merchantId", mData.mShop.getString("merchantId"))
				.put("pHubUrl", mData.mShop.getString("paymentHubUrl")).put("retryCount", 10);
	}

	/**
	 * The purchase is made only when the payment service approves the transaction (initToken,
	 * the page's P_TID) for this order's payment id and amount.
	 */
	protected JSONObject confirmInicisPurchase(Request r, StoreData.User user) throws JSONException {
		Pending pending = mPending.get(parseLong(r.get("orderId")));
		if (pending == null || !pending.mUserId.equals(user.mUserId)) {
			return result(4011, "No such order");
		}
		Map<String, String> approval = approve(r.get("completeUrl"), r.get("initToken"));
		if (!"00".equals(approval.get("P_STATUS")) || !pending.mPaymentId.equals(approval.get("P_OID"))
				|| parseLong(approval.get("P_AMT")) != pending.mAmount) {
			return result(5008, "The payment was not completed");
		}
		mPending.remove(pending.mOrderId);
		StoreData.Order order = mData.newOrder(pending.mOrderId, pending.mProductId, pending.mPricingTypeCode,
				System.currentTimeMillis());
		order.mPaid = pending.mAmount;
		user.mOrders.add(order);
		return ok().put("orderId", order.mOrderId).put("orderItemId", order.mOrderId).put("orderStatus", "01")
				.put("productId", order.mProductId).put("pricingTypeCode", order.mPricingTypeCode)
				.put("purchaseDate", StoreData.gmt(order.mPurchaseTime)).put("netPrice", pending.mAmount)
				.put("taxPrice", 0).put("grossPrice", pending.mAmount).put("costAmount", pending.mAmount)
				.put("additionalCostSeq", 0).put("dueDate", StoreData.gmt(order.mDueTime)).put("message", "")
				.put("list", new JSONArray().put(new JSONObject().put("paymentMethod", "01")
						.put("paymentAmount", pending.mAmount).put("cardNumber", "")));
	}

	/** Posts P_TID and P_MID to the payment service's approval URL; its reply is "key=value&…". */
	private Map<String, String> approve(String approvalUrl, String tid) {
		Map<String, String> reply = new HashMap<String, String>();
		if (approvalUrl == null || tid == null) {
			return reply;
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(approvalUrl).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(("P_TID=" + URLEncoder.encode(tid, "UTF-8") + "&P_MID="
					+ URLEncoder.encode(mData.mShop.getString("merchantId"), "UTF-8")).getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			for (String pair : body.toString("UTF-8").trim().split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					reply.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return reply;
	}

	/* ---------------- the library's device uid encoding ---------------- */

	private static Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
		cipher.init(mode, new SecretKeySpec(System.getProperty("store.mcrypt.key", "MCRYPT_KEY_PLACE").getBytes("UTF-8"), "AES"),
				new IvParameterSpec(System.getProperty("store.mcrypt.iv", "MCRYPT_IV_PLACEH").getBytes("UTF-8")));
		return cipher;
	}

	static String encryptUid(String uid) {
		try {
			byte[] bytes = uid.getBytes("UTF-8");
			return java.util.Base64.getEncoder().encodeToString(
					cipher(Cipher.ENCRYPT_MODE).doFinal(Arrays.copyOf(bytes, (bytes.length + 15) / 16 * 16)));
		} catch (Exception e) {
			return uid;
		}
	}

	/** A value that is not in the encoding is taken as it is. */
	static String decryptUid(String value) {
		try {
			byte[] plain = cipher(Cipher.DECRYPT_MODE).doFinal(java.util.Base64.getDecoder().decode(value));
			int end = plain.length;
			while (end > 0 && plain[end - 1] == 0) {
				end--;
			}
			return new String(plain, 0, end, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}
}
