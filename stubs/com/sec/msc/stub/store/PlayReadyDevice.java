/*
 * Stand-in for the device's PlayReady DRM plug-in behind android.drm.DrmManagerClient. Acquiring
 * rights reads the file's licence header (content id, licence URL and the ownership record the
 * store library wrote into it) and asks that licence server. The licence server stand-in refuses
 * every request, so this device installs no licence and holds rights to no file.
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PlayReadyDevice {
	/* android.drm.DrmStore.RightsStatus value */
	public static final int RIGHTS_NOT_ACQUIRED = 3;

	/** No licence is installed on this device. */
	public static int checkRightsStatus(String path) {
		// Every path gets RIGHTS_NOT_ACQUIRED here, since the argument is never read, whereas
		// DrmManagerClient.checkRightsStatus reports the state of the rights actually installed
		// for that content.
		return RIGHTS_NOT_ACQUIRED;
	}

	/**
	 * Asks the licence server named in the file's header. Returns the reason the licence was not
	 * installed: the server's refusal, or what kept the request from being made.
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
			return new JSONObject(body.toString("UTF-8")).optString("clientMessage");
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
}
