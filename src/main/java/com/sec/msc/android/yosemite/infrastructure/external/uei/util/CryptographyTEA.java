/*
 * Encrypts and decrypts byte arrays with 32-round TEA over pairs of 32-bit words. encryptData
 * stores the input length in word 0, packs the bytes big-endian from word 1 and scrambles each
 * word pair with four seed words taken from the key, then unpacks the whole buffer. decryptData
 * packs all words back, unscrambles them and trims the zero padding using the length word. The
 * seed is an instance field rewritten at the start of every public call, so concurrent calls on
 * one instance would interfere.
 */
package com.sec.msc.android.yosemite.infrastructure.external.uei.util;

public class CryptographyTEA
{

	/**
	 * Only the first 16 key bytes are read; longer keys are accepted and their extra bytes are
	 * ignored.
	 */
	final static private int MINIMUMKEYSIZE = 16; // 16byte
	final static private int PRIVATESEEDSIZE = 4; // 4int

	final static private int Delta = 0x9e3779b9;
	final static private int Cycles = 32;
	/**
	 * Equals Delta times Cycles truncated to 32 bits (0x9e3779b9 × 32 = 0x13c6ef3720, giving
	 * 0xc6ef3720). This is the sum reached after the last encryption round, so decryption starts
	 * from it and walks back to 0.
	 */
	final static private int DecryptSum = 0xc6ef3720;

	/**
	 * Four key words read by the round functions; makeSeed sets them before any scrambling.
	 */
	private int[] _privateSeed = new int[PRIVATESEEDSIZE];


	public byte[] encryptData(byte[] data, byte[] key) throws RuntimeException
	{
		if (key == null)
		{
			throw new RuntimeException("Invalid key: Key was null");
		}

		if (key.length < MINIMUMKEYSIZE)
		{
			throw new RuntimeException("Invalid key: Length was less than " + MINIMUMKEYSIZE
					+ " bytes");
		}

		if (data == null)
		{
			throw new RuntimeException("No data to encrypt!");
		}

		// The seed must be set before scrambleData runs. The buffer then holds ceil(n/8)*2+1
		// words: 10 input bytes give 2 blocks, 4 data words plus the length word, so 5 ints and 20
		// output bytes. An empty input gives a single word holding 0.
		makeSeed(key);

		// encrypted data should be multiples of 8 bytes long
		// first 4 bytes of data is used to save the data length
		// - adjust the size + 1 because we need to save the data length in our encrypted data
		int dataLength = (data.length / 8 + (data.length % 8 == 0 ? 0 : 1)) * 2 + 1;

		// add 0 paddings so that data length can be dividable by 2
		int[] dataBuffer = new int[dataLength];
		// initialize data length information
		dataBuffer[0] = data.length;
		// store data into the buffer
		packInputData(data, dataBuffer, 1);

		// scramble the data
		scrambleData(dataBuffer);

		// copy the result back to our data object
		return unpackInputData(dataBuffer, 0, dataBuffer.length * 4);
	}

	public byte[] decryptData(byte[] data, byte[] key) throws RuntimeException
	{
		if (key == null)
		{
			throw new RuntimeException("Invalid key: Key was null");
		}

		if (key.length < MINIMUMKEYSIZE)
		{
			throw new RuntimeException("Invalid key: Length was less than " + MINIMUMKEYSIZE
					+ " bytes");
		}

		if (data == null)
		{
			throw new RuntimeException("No data to encrypt!");
		}

		// encrypted data must be an odd number of 4-byte words (length word + pairs)
		if (data.length % 4 != 0 || (data.length / 4) % 2 != 1)
		{
			// The check requires a whole number of words and an odd count (length word plus
			// pairs), e.g. 20 bytes, which is 5 words, passes, while 16 bytes is rejected.
			throw new RuntimeException("Encrypted data size not matched.");
		}

		makeSeed(key);

		// store data into buffer
		int[] dataBuffer = new int[data.length / 4];
		// Offset 0 here, because the length word travels inside the ciphertext like the data
		// words.
		packInputData(data, dataBuffer, 0);

		// unscramble the data
		unscrambleData(dataBuffer);

		// get decrypted data length from the first 4 bytes
		int decryptedSize = dataBuffer[0];

		// Word 0 is skipped by both scramble loops, so its value comes back as stored. The result
		// takes decryptedSize bytes starting at word 1, which drops the padding: 5 words with
		// length 10 yield the 10 bytes held in words 1 to 3.
		return unpackInputData(dataBuffer, 1, decryptedSize);
	}

	/**
	 * Builds the four seed words from the first 16 key bytes (little endian).
	 */
	private void makeSeed(byte[] key)
	{
		if (key != null)
		{
			_privateSeed = new int[PRIVATESEEDSIZE];
			int index = 0;
			for (int i = 0; i < 4; i++)
			{
				// Little-endian, unlike packInputData: key bytes 01 02 03 04 become seed word
				// 0x04030201.
				_privateSeed[i] = (key[index++] & 0xFF);
				_privateSeed[i]
						|= ((key[index++] & 0xFF) << 8);
				_privateSeed[i] |= ((key[index++] & 0xFF) << 16);
				_privateSeed[i] |= ((key[index++] & 0xFF) << 24);
			}
		}
	}

	/**
	 * Scramble data
	 * 
	 * @param data
	 *            : Data to scramble, first word holds the length
	 */
	void scrambleData(int[] data)
	{
		// data after the length word must be integer multiples of 2
		assert (data.length % 2 == 1);

		// Starts at 1 so the length word is left unchanged; each pass handles data[i] and
		// data[i+1] as one 64-bit block.
		int i = 1;
		while (i < data.length)
		{
			int y = data[i];
			int z = data[i + 1];
			int sum = 0;

			int n = Cycles;
			while (n-- > 0)
			{
				// Sum grows by Delta before mixing in each round, so after 32 rounds it equals
				// DecryptSum.
				sum += Delta;

				// The unsigned shift >>> keeps negative words from smearing sign bits; y is mixed
				// with z, then z with the already-updated y.
				y += ((z << 4) + _privateSeed[0] ^ z) + (z >>> 5 ^ sum) + _privateSeed[1];
				z += ((y << 4) + _privateSeed[2] ^ y) + (y >>> 5 ^ sum) + _privateSeed[3];
			}
			data[i] = y;
			data[i + 1] = z;

			i += 2;
		}
	}

	/**
	 * Unscramble data (result: get the original data)
	 * 
	 * @param data
	 *            : Encrypted data
	 */
	void unscrambleData(int[] data)
	{
		// data after the length word must be integer multiples of 2
		assert (data.length % 2 == 1);

		int i = 1;
		while (i < data.length)
		{
			int y = data[i];
			int z = data[i + 1];
			int sum = DecryptSum;

			int n = Cycles;
			while (n-- > 0)
			{
				// Undoes encryption in exact reverse: z before y, using the round's sum, and only
				// then stepping sum back by Delta.
				z -= ((y << 4) + _privateSeed[2] ^ y) + (y >>> 5 ^ sum) + _privateSeed[3];
				y -= ((z << 4) + _privateSeed[0] ^ z) + (z >>> 5 ^ sum) + _privateSeed[1];
				sum -= Delta;
			}
			data[i] = y;
			data[i + 1] = z;

			i += 2;
		}
	}

	/**
	 * Pack data into int array
	 * 
	 * @param src
	 *            : Original data
	 * @param dest
	 *            : Buffer to pack the src data
	 * @param destExtraData
	 *            : Destination offset point to apply the src data in the destination buffer
	 */
	void packInputData(byte[] src, int[] dest, int destExtraData)
	{
		// Requires dest to have room after the offset; the last word may be only partly filled,
		// leaving its low bytes zero as padding.
		assert (src.length / 4 + destExtraData <= dest.length);

		int bitsModulus = 32;
		int destIndex = destExtraData;
		// Big-endian: the first byte goes into the top 8 bits, so 01 02 03 04 packs to 0x01020304.
		int destOffset = bitsModulus - 8;
		dest[destIndex] = 0;
		for (byte i : src)
		{
			// i &0xFF => unsigned byte
			dest[destIndex] |= (i & 0xFF) << destOffset;
			// move offset
			if (destOffset == 0)
			{
				destOffset = bitsModulus - 8;
				destIndex++;
				// The guard avoids writing past the array when the input exactly fills the last
				// word.
				if (destIndex < dest.length)
				{
					dest[destIndex] = 0;
				}
			}
			else
			{
				destOffset -= 8;
			}
		}
	}

	/**
	 * Unpack the data
	 * 
	 * @param src
	 *            : source data
	 * @param srcExtraData
	 *            : source data offset to start unpack
	 * @param destSize
	 *            : buffer size (to unpacked data)
	 */
	byte[] unpackInputData(int[] src, int srcExtraData, int destSize)
	{
		assert (destSize <= (src.length - srcExtraData) * 4);

		byte[] dest = new byte[destSize];

		int offset = 0;
		int bitsModulus = 32;
		int srcIndex = srcExtraData;
		for (int i = 0; i < dest.length; i++)
		{
			// Shifts 24, 16, 8 and 0 bits for byte positions 0 to 3; the 0xFF mask discards the
			// sign bits that the arithmetic shift >> brings in.
			dest[i] = (byte)((src[srcIndex] >> (bitsModulus - 8 - offset * 8)) & 0xFF);
			offset++;
			if (offset == 4)
			{
				offset = 0;
				srcIndex++;
			}
		}

		return dest;
	}
}
