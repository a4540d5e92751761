/*
 * Produces a time-dependent encrypted token. getEncryptedKey seeds a RandomHelper with the current
 * clock and this object's window, error and count settings, then encrypts the resulting random
 * bytes with CryptographyTEA under the caller's key. getEncryptedStringBase64 returns that result
 * as Base64 text. Settings changed through the setters only affect calls made after the change.
 */
package com.sec.msc.android.yosemite.infrastructure.external.uei.util;

import android.util.Base64;

public class CallerHelper
{

	private int windowMs = 5000;

	private int errorMs = 1000;

	private int randomArraySize = 32;

	public int getWindowMs()
	{
		return windowMs;
	}

	public void setWindowMs(int windowMs)
	{
		this.windowMs = windowMs;
	}

	public int getErrorMs()
	{
		return errorMs;
	}

	public void setErrorMs(int errorMs)
	{
		this.errorMs = errorMs;
	}

	public int getRandomArraySize()
	{
		return randomArraySize;
	}

	public void setRandomArraySize(int randomArraySize)
	{
		this.randomArraySize = randomArraySize;
	}

	public String getEncryptedStringBase64(byte[] secretKey)
	{
		return Base64.encodeToString(getEncryptedKey(secretKey), Base64.DEFAULT);
	}

	public byte[] getEncryptedKey(byte[] secretKey)
	{

		RandomHelper rndHelper = new RandomHelper();
		rndHelper.setTimeMs(System.currentTimeMillis());
		rndHelper.setWindowMs(windowMs);
		rndHelper.setErrorMs(errorMs);
		rndHelper.setRandomArraySize(randomArraySize);
		// calculateRandoms must run before getRandomBytes; until it does, getRandomBytes returns
		// null.
		rndHelper.calculateRandoms();

		CryptographyTEA tea = new CryptographyTEA();

		byte[] callerEncrypted;
		try
		{
			// With the default 32 randoms the plaintext is 128 bytes, giving 16 word pairs plus
			// one length word: 33 ints, or 132 encrypted bytes.
			callerEncrypted = tea.encryptData(rndHelper.getRandomBytes(), secretKey);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// Any failure, such as a null key or one shorter than 16 bytes, comes back as an empty
			// array instead of an exception, so callers must check for zero length.
			callerEncrypted = new byte[0];
		}

		return callerEncrypted;
	}


}
