/*
 * Stand-in for the device's PlayReady DRM plug-in behind android.drm.DrmManagerClient. It keeps
 * the licences installed on this device, per content file. Acquiring rights reads the file's
 * licence header (content id, licence URL and the ownership record the store library wrote into
 * it) and asks that licence server; a granted licence is installed with its start and expiry
 * time. The rights status of a file follows from its installed licence and the current time.
 * A Robolectric shadow of DrmManagerClient (src/test/java) delegates to this class.
 */
package com.sec.msc.stub.store;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

public class PlayReadyDevice {
	/* android.drm.DrmStore.RightsStatus values */
	public static final int RIGHTS_VALID = 0;
	public static final int RIGHTS_EXPIRED = 2;
	public static final int RIGHTS_NOT_ACQUIRED = 3;

	static class Licence {
		long mStart;
		long mExpiry;
	}

	private static final Map<String, Licence> sLicences = new HashMap<String, Licence>();

	public static synchronized void clear() {
		sLicences.clear();
	}

	public static synchronized int checkRightsStatus(String path) {
		Licence licence = sLicences.get(path);
		if (licence == null) {
			return RIGHTS_NOT_ACQUIRED;
		}
		if (licence.mExpiry > 0 && licence.mExpiry < System.currentTimeMillis()) {
			return RIGHTS_EXPIRED;
		}
		return RIGHTS_VALID;
	}

	/**
	 * Start and expiry of the installed licence as local "yyyy-MM-dd HH:mm:ss" text, the way the
	 * plug-in reports constraints; a licence without end has no expiry entry. Null without a
	 * licence.
	 */
	public static synchronized Map<String, String> getConstraints(String path) {
		Licence licence = sLicences.get(path);
		if (licence == null) {
			return null;
		}
		SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Map<String, String> values = new HashMap<String, String>();
		values.put("license_start_time", local.format(new Date(licence.mStart)));
		if (licence.mExpiry > 0) {
			values.put("license_expiry_time", local.format(new Date(licence.mExpiry)));
		}
		return values;
	}

	public static synchronized boolean removeRights(String path) {
		return sLicences.remove(path) != null;
	}

	/**
	 * Asks the licence server named in the file's header and installs what it grants. Returns
	 * null when installed, else the reason it was not.
	 */
	public static String acquireRights(String path) {
		try {
			Map<String, String> header = readHeader(path);
			String url = header.get("LA_URL");
			if (url == null || header.get("muid") == null) {
				return "no licence header";
			}
			String form = "cid=" + URLEncoder.encode(header.get("CID"), "UTF-8") + "&muid="
					+ URLEncoder.encode(header.get("muid"), "UTF-8");
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			JSONObject answer = new JSONObject(body.toString("UTF-8"));
			if (answer.getInt("resultCode") != 0) {
				return answer.optString("clientMessage");
			}
			Licence licence = new Licence();
			licence.mStart = gmt(answer.getString("startTime"));
			licence.mExpiry = gmt(answer.optString("expiryTime"));
			synchronized (PlayReadyDevice.class) {
				sLicences.put(path, licence);
			}
			return null;
		} catch (Exception e) {
			return e.toString();
		}
	}

	/** CID, LA_URL and muid from the UTF-16LE licence header that starts at byte 1024. */
	static Map<String, String> readHeader(String path) throws Exception {
		byte[] data = new byte[2048];
		InputStream in = new FileInputStream(path);
		int read = 0;
		for (int n; read < data.length && (n = in.read(data, read, data.length - read)) > 0;) {
			read += n;
		}
		in.close();
		StringBuilder text = new StringBuilder();
		for (int i = 1024; i < read; i++) {
			if (data[i] != 0) {
				text.append((char) (data[i] & 0xff));
			}
		}
		Map<String, String> header = new HashMap<String, String>();
		for (String tag : new String[] { "CID", "LA_URL", "muid" }) {
			int start = text.indexOf("<" + tag + ">");
			int end = text.indexOf("</" + tag + ">");
			if (start >= 0 && end > start) {
				header.put(tag, text.substring(start + tag.length() + 2, end));
			}
		}
		return header;
	}

	private static long gmt(String text) {
		if (text == null || text.length() == 0) {
			return 0;
		}
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			return format.parse(text).getTime();
		} catch (Exception e) {
			return 0;
		}
	}
}
