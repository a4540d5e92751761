/*
 * Stand-in for the content store's database: the shop settings, the catalogue, the users with
 * their registered devices and payment methods, and the redeemable vouchers, read from
 * store-data.json and then kept in memory (devices, payment methods and sign-ins change as
 * requests arrive). A user starts owning nothing; purchases come from StoreServer. Used by
 * StoreServer.
 */
package com.sec.msc.stub.store;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreData {
	static final long DAY = 24L * 60 * 60 * 1000;

	public final JSONObject mShop;
	public final Map<Integer, JSONObject> mProducts = new LinkedHashMap<Integer, JSONObject>();
	public final Map<String, User> mUsers = new LinkedHashMap<String, User>();
	public final Map<String, JSONObject> mVouchers = new LinkedHashMap<String, JSONObject>();
	public final JSONArray mCardTypes;
	/** Account token -> user id, one entry per signed-in account. */
	public final Map<String, String> mSignedIn = new HashMap<String, String>();

	private long mNextOrderId = 80001;
	private int mNextPaymentMethodId = 601;

	public static class User {
		public String mUserId;
		public final List<JSONObject> mDevices = new ArrayList<JSONObject>();
		public final List<Order> mOrders = new ArrayList<Order>();
		public final List<JSONObject> mPaymentMethods = new ArrayList<JSONObject>();
		public final Map<Integer, Long> mLastPlayPositions = new HashMap<Integer, Long>();
	}

	public static class Order {
		public long mOrderId;
		public int mProductId;
		public String mPricingTypeCode;
		public long mPurchaseTime;
		/** 0 for a purchase without end. */
		public long mDueTime;
		public int mRentDays;
		/** The amount paid for it. */
		public double mPaid;

		public boolean isRental() {
			return "02".equals(mPricingTypeCode) || "04".equals(mPricingTypeCode) || "06".equals(mPricingTypeCode);
		}

		/** "01" (HD) for pricing types 01/02, "02" (SD) otherwise. */
		public String videoAttrTypeCode() {
			return ("01".equals(mPricingTypeCode) || "02".equals(mPricingTypeCode)) ? "01" : "02";
		}
	}

	public StoreData(JSONObject data) throws JSONException {
		mShop = data.getJSONObject("shop");
		JSONArray products = data.getJSONArray("products");
		for (int i = 0; i < products.length(); i++) {
			JSONObject product = products.getJSONObject(i);
			mProducts.put(product.getInt("productId"), product);
		}
		JSONArray vouchers = data.getJSONArray("vouchers");
		for (int i = 0; i < vouchers.length(); i++) {
			mVouchers.put(vouchers.getJSONObject(i).getString("redeemId"), vouchers.getJSONObject(i));
		}
		mCardTypes = data.getJSONArray("cardTypes");
		JSONArray users = data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			JSONObject u = users.getJSONObject(i);
			User user = new User();
			user.mUserId = u.getString("userId");
			JSONArray devices = u.getJSONArray("devices");
			for (int d = 0; d < devices.length(); d++) {
				user.mDevices.add(devices.getJSONObject(d));
			}
			JSONArray methods = u.getJSONArray("paymentMethods");
			for (int m = 0; m < methods.length(); m++) {
				user.mPaymentMethods.add(methods.getJSONObject(m));
			}
			mUsers.put(user.mUserId, user);
		}
	}

	public static StoreData load() throws Exception {
		InputStream in = StoreData.class.getResourceAsStream("store-data.json");
		if (in == null) {
			in = new FileInputStream(new File(System.getProperty("stub.store.data",
					"stubs/com/sec/msc/stub/store/store-data.json")));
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

	/** A rental ends rentDays after the purchase; a purchase does not end. */
	public Order newOrder(long orderId, int productId, String pricingTypeCode, long purchaseTime) {
		Order order = new Order();
		order.mOrderId = orderId;
		order.mProductId = productId;
		order.mPricingTypeCode = pricingTypeCode;
		order.mPurchaseTime = purchaseTime;
		JSONObject product = mProducts.get(productId);
		order.mRentDays = order.isRental() && product != null ? product.optInt("rentDays", 1) : 0;
		order.mDueTime = order.isRental() ? purchaseTime + order.mRentDays * DAY : 0;
		return order;
	}

	public synchronized long nextOrderId() {
		return mNextOrderId++;
	}

	public synchronized int nextPaymentMethodId() {
		return mNextPaymentMethodId++;
	}

	/** The user an account token is: the one it signed in as, else the setting store.user, else the first user. */
	public synchronized User userOf(String userToken) {
		String userId = mSignedIn.get(userToken);
		return mUsers.get(userId != null ? userId : System.getProperty("store.user", mUsers.keySet().iterator().next()));
	}

	public synchronized User signIn(String userToken) {
		User user = userOf(userToken);
		mSignedIn.put(userToken, user.mUserId);
		return user;
	}

	public synchronized boolean isSignedIn(String userId) {
		return userId != null && mSignedIn.containsValue(userId);
	}

	public static JSONObject findDevice(User user, String deviceUid) {
		for (JSONObject device : user.mDevices) {
			if (device.optString("deviceUid").equals(deviceUid)) {
				return device;
			}
		}
		return null;
	}

	public static Order findOrder(User user, long orderId) {
		for (Order order : user.mOrders) {
			if (order.mOrderId == orderId) {
				return order;
			}
		}
		return null;
	}

	/** The newest order of the product, or null. */
	public static Order findProductOrder(User user, int productId) {
		Order found = null;
		for (Order order : user.mOrders) {
			if (order.mProductId == productId && (found == null || order.mPurchaseTime > found.mPurchaseTime)) {
				found = order;
			}
		}
		return found;
	}

	public static String gmt(long time) {
		if (time == 0) {
			return "";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(new Date(time));
	}

	public static long parseGmt(String text, String pattern) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			return format.parse(text).getTime();
		} catch (Exception e) {
			return -1;
		}
	}
}
