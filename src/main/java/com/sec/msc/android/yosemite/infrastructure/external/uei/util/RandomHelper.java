/*
 * Derives a reproducible array of 32-bit values from a clock time. The time divided by windowMs
 * seeds a fresh RandomMwC, so any two times within the same window yield identical values.
 * calculateRandoms fills randoms and their little-endian bytes for the given time.
 * calculatePossibles does the same for the time shifted by errorMs either way, so a neighbouring
 * window is covered near a boundary. Set the parameters first; results stay null until a calculate
 * method runs.
 */
package com.sec.msc.android.yosemite.infrastructure.external.uei.util;

public class RandomHelper
{

	/**
	 * Defaults to construction time; callers usually overwrite it through setTimeMs.
	 */
	private long timeMs = System.currentTimeMillis();

	private int windowMs = 5000;

	private int errorMs = 1000;

	private int randomArraySize = 32;

	private int[] randoms = null;

	private byte[] randomBytes = null;

	private int[][] possible = null;

	private byte[][] possibleBytes = null;

	/**
	 * Return the current time in ms.
	 */
	public long getTimeMs()
	{
		return timeMs;
	}

	/**
	 * Set the current time used to derive the seed.
	 */
	public void setTimeMs(long timeMs)
	{
		this.timeMs = timeMs;
	}

	/**
	 * Return the generation window. This is the time before another set of randoms are generated.
	 */
	public int getWindowMs()
	{
		return windowMs;
	}

	/**
	 * Sets the generation window.
	 */
	public void setWindowMs(int windowMs)
	{
		this.windowMs = windowMs;
	}

	/**
	 * Return the error window used for the lower and higher seeds.
	 */
	public int getErrorMs()
	{
		return errorMs;
	}

	/**
	 * Set the error window.
	 */
	public void setErrorMs(int errorMs)
	{
		this.errorMs = errorMs;
	}

	/**
	 * Gets the number of randoms generated.
	 */
	public int getRandomArraySize()
	{
		return randomArraySize;
	}

	/**
	 * Set the number of randoms generated. Default value is 32
	 */
	public void setRandomArraySize(int randomArraySize)
	{
		this.randomArraySize = randomArraySize;
	}

	/**
	 * Gets the randoms calculated.
	 */
	public int[] getRandoms()
	{
		return randoms;
	}

	/**
	 * Gets the byte representation of the randoms generated.
	 */
	public byte[] getRandomBytes()
	{
		return randomBytes;
	}

	/**
	 * Gets the possible randoms for the lower and higher seeds.
	 */
	public int[][] getPossible()
	{
		return possible;
	}

	/**
	 * Gets the byte representation of the possible randoms for the lower and higher seeds.
	 */
	public byte[][] getPossibleBytes()
	{
		return possibleBytes;
	}

	/**
	 * Returns the seed for the current time window.
	 */
	public long getSeed()
	{
		// Integer division: time 12,345 with windowMs 5000 gives seed 2. A windowMs of 0 throws
		// ArithmeticException.
		return timeMs / windowMs;
	}

	public long getHigherSeed()
	{
		// With errorMs 1000 and time 9,500, this gives 10,500/5000 = 2 while getSeed gives 1. Away
		// from a boundary, all three seeds are equal.
		return (timeMs + errorMs) / windowMs;
	}

	public long getLowerSeed()
	{
		return (timeMs - errorMs) / windowMs;
	}

	/**
	 * Calculate the actual randoms generated.
	 */
	public void calculateRandoms()
	{
		randoms = createRandoms();
		randomBytes = convertToBytes(randoms);
	}

	/**
	 * Calculates the possible randoms. Just use the randoms if you can.
	 */
	public void calculatePossibles()
	{
		possible = createPossibles();
		possibleBytes = new byte[2][];
		possibleBytes[0] = convertToBytes(possible[0]);
		possibleBytes[1] = convertToBytes(possible[1]);
	}

	/**
	 * Converts randoms (int) to byte array
	 */
	private byte[] convertToBytes(int[] randInts)
	{
		// The length comes from randomArraySize, which must still match the array's length. Each
		// int is written little-endian, so 0x04030201 becomes 01 02 03 04.
		byte[] buffer = new byte[randomArraySize * 4];

		for (int i = 0; i < randomArraySize; i++)
		{
			buffer[i * 4] = (byte)randInts[i];
			buffer[i * 4 + 1] = (byte)(randInts[i] >>> 8);
			buffer[i * 4 + 2] = (byte)(randInts[i] >>> 16);
			buffer[i * 4 + 3] = (byte)(randInts[i] >>> 24);
		}

		return buffer;
	}

	private int[] createRandoms()
	{
		return createRandoms(getSeed());
	}

	private int[] createRandoms(long seed)
	{
		// A new generator for every call ensures the same seed always reproduces the same
		// sequence.
		RandomMwC rnd = new RandomMwC(seed);
		int[] randomArray = new int[randomArraySize];

		for (int i = 0; i < randomArraySize; i++)
		{
			randomArray[i] = (int)rnd.nextInt();
		}

		return randomArray;
	}

	private int[][] createPossibles()
	{
		int[][] p = new int[2][];
		// Index 0 holds the lower-seed values and index 1 the higher-seed values;
		// calculatePossibles relies on this order.
		p[0] = createRandoms(getLowerSeed());
		p[1] = createRandoms(getHigherSeed());
		return p;
	}

}
