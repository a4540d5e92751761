/*
 * Eases animation progress with five quadratic Bézier curves over equal fifths of the input. Each
 * row of segments holds one curve's start, control and end value.
 */
package com.sec.msc.android.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class SineInOut90 implements Interpolator {

	private static final float segments[][] = new float[][] { { 0.0f, 0.000f, 0.247f }, { 0.247f, 0.480f, 0.720f },
			{ 0.700f, 0.835f, 0.905f }, { 0.910f, 0.955f, 0.978f }, { 0.978f, 0.9999f, 1.0f } };

	public SineInOut90() {
	}

	public SineInOut90(Context context, AttributeSet attrs) {
	}

	public float getInterpolation(float input) {
		final float iL = input / 1.0f;

		int ssI = (int) Math.floor(segments.length * iL);
		// An input of 1.0 gives index 5. It is clamped to 4, so the local position is 1 and the
		// result is that row's end value, 1.0.
		if (ssI >= segments.length) {
			ssI = segments.length - 1;
		}
		final int ss = segments.length;
		final float[] s = segments[ssI];

		final float sL = (iL - (ssI * (1.0f / ss))) * ss;
		return 0.0f + (s[0] + ((2.0f * (1.0f - sL) * (s[1] - s[0])) + ((s[2] - s[0]) * sL)) * sL) * 1.0f;
	}
}
