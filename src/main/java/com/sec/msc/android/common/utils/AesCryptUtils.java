/*
 * The key is the first 16 bytes of the SHA-256 digest of the seed's UTF-8 bytes, so AES-128 is
 * used, and only the same seed decrypts what it encrypted.
 */
package com.sec.msc.android.common.utils;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption and decryption of a byte array with a key derived from a seed string.
 */
public class AesCryptUtils {

	/**
	 * @param mode Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE
	 */
	public static byte[] crypt(int mode, String seed, byte[] raw) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
		SecretKeySpec key = new SecretKeySpec(digest, 0, 16, "AES");
		// PKCS5 padding rounds encrypted output up to a whole 16-byte block; for example 20 input
		// bytes give 32, and 16 give 32.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, key);
		return cipher.doFinal(raw);
	}
}
