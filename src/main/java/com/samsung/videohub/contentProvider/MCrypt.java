/*
 * Turns short text identifiers into AES cipher bytes and back, using one Cipher set up in the
 * constructor. encrypt and decrypt both re-initialise that Cipher on every call. base64Encode and
 * bytesToHex convert the raw bytes to text.
 */
package com.samsung.videohub.contentProvider;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The deviceUid encoding of the store protocol: AES/CBC with the text zero-padded to whole
 * 16-byte blocks, sent Base64; the server hands device ids back the same way. decrypt takes the
 * cipher text as a hex string and gives the padded bytes (callers trim the NULs). Key and IV are
 * settings (system properties "store.mcrypt.key" and "store.mcrypt.iv", 16 characters each); the
 * store server reads the same settings.
 */
public class MCrypt {
	private static final String KEY_PROPERTY = "store.mcrypt.key";
	private static final String IV_PROPERTY = "store.mcrypt.iv";
	private static final String KEY_PLACEHOLDER = "MCRYPT_KEY_PLACE";
	private static final String IV_PLACEHOLDER = "MCRYPT_IV_PLACEH";

	private IvParameterSpec mIvSpec;
	private SecretKeySpec mKeySpec;
	private Cipher mCipher;

	public MCrypt() {
		try {
			// The key and IV are the UTF-8 bytes of the property values. A 16-character ASCII
			// setting gives the 16 bytes AES-128 and CBC need.
			mIvSpec = new IvParameterSpec(System.getProperty(IV_PROPERTY, IV_PLACEHOLDER).getBytes("UTF-8"));
			mKeySpec = new SecretKeySpec(System.getProperty(KEY_PROPERTY, KEY_PLACEHOLDER).getBytes("UTF-8"), "AES");
			// With NoPadding, doFinal accepts only whole 16-byte blocks. encrypt pads the input
			// itself, and decrypt input must already be whole blocks (32 hex characters per
			// block).
			mCipher = Cipher.getInstance("AES/CBC/NoPadding");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public byte[] encrypt(String text) throws Exception {
		if (text == null || text.length() == 0) {
			throw new Exception("Empty string");
		}
		mCipher.init(Cipher.ENCRYPT_MODE, mKeySpec, mIvSpec);
		byte[] bytes = text.getBytes("UTF-8");
		// Rounds up to whole blocks with zero bytes: 20 bytes become (20+15)/16*16 = 32, so 12
		// zeros are added, while 16 bytes stay 16.
		return mCipher.doFinal(Arrays.copyOf(bytes, (bytes.length + 15) / 16 * 16));
	}

	public byte[] decrypt(String code) throws Exception {
		if (code == null || code.length() == 0) {
			throw new Exception("Empty string");
		}
		mCipher.init(Cipher.DECRYPT_MODE, mKeySpec, mIvSpec);
		return mCipher.doFinal(hexToBytes(code));
	}

	public String base64Encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static String bytesToHex(byte[] data) {
		if (data == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			// Masking with 0xff keeps negative bytes as two digits: -1 prints "ff", not a
			// sign-extended value.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	private static byte[] hexToBytes(String str) {
		// Two hex characters make one byte. With an odd length the last character is dropped, so
		// "a1b" yields one byte.
		byte[] buffer = new byte[str.length() / 2];
		for (int i = 0; i < buffer.length; i++) {
			buffer[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
		}
		return buffer;
	}
}
