/*
 * A multiply-with-carry generator. Each step multiplies the low 32 bits of the state by a fixed
 * constant and adds the high 32 bits as carry; the new low 32 bits are returned, so equal seeds
 * give equal sequences.
 */
package com.sec.msc.android.yosemite.infrastructure.external.uei.util;

public class RandomMwC
{

	private final long multiplier;

	private long x;

	public RandomMwC(long x)
	{

		// Multiply-with-Carry generator
		multiplier = 4294957665L;

		// Random seed
		this.x = System.nanoTime() & 0xffffffffL;

		// The state starts from the passed seed, which keeps the output reproducible.
		this.x = x;
	}

	public int nextInt()
	{
		x = (multiplier * (x & 0xffffffffL) + (x >>> 32));
		return (int)x;
	}
}
