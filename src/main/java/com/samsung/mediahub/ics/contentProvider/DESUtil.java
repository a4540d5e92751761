/*
 * Builds one DES key from a system property when the object is created, then encrypts text with it
 * into upper-case hex. When that key could not be built, encrypt always returns null.
 */
package com.samsung.mediahub.ics.contentProvider;

import com.samsung.mediahub.ics.common.Utils;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) over UTF-8 text, written out as upper-case hex so the result can go
 * into a URL query and a log line as it is. Used for the request access_token and to mask values
 * in log lines. The key is a setting (system property "store.des.key"); the store server reads
 * the same setting.
 */
public class DESUtil {
	private static final String KEY_PROPERTY = "store.des.key";
	private static final String KEY_PLACEHOLDER = "DES_KEY_PLACEHOLDER";

	private SecretKey mKey;

	public DESUtil() {
		try {
			// When the property is unset, the default constant is used as the key text. DESKeySpec
			// uses the first 8 bytes and throws for fewer, which leaves mKey null.
			String key = System.getProperty(KEY_PROPERTY, KEY_PLACEHOLDER);
			mKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8")));
		} catch (Exception e) {
			Utils.LogE("MediaHubAPP", "DESUtil key", e);
			mKey = null;
		}
	}

	/**
	 * Returns null for a null text or when the cipher is not available.
	 */
	public String encrypt(String text) {
		if (text == null || mKey == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, mKey);
			byte[] out = cipher.doFinal(text.getBytes("UTF-8"));
			// PKCS5 padding rounds up to whole 8-byte blocks. For example, 5 bytes of text give 8
			// cipher bytes and 16 hex characters, and 8 bytes give 16 cipher bytes and 32 hex
			// characters.
			StringBuilder sb = new StringBuilder(out.length * 2);
			for (byte b : out) {
				// The mask makes a negative byte positive first, so byte -1 prints as FF.
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (GeneralSecurityException e) {
			Utils.LogE("MediaHubAPP", "DESUtil encrypt", e);
		} catch (java.io.UnsupportedEncodingException e) {
			Utils.LogE("MediaHubAPP", "DESUtil encrypt", e);
		}
		return null;
	}
}
