/*
 * Eases animation progress with five quadratic Bézier curves, one for each fifth of the input
 * range. getInterpolation picks the curve for the input, rescales the input within that fifth and
 * evaluates the curve.
 */
package com.sec.msc.android.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

public class SineInOut80 implements Interpolator {

	/**
	 * Each row holds one curve's start value, control value and end value.
	 */
	private static final float[][] segments = new float[][] { { 0.0f, 0.0f, 0.195f }, { 0.195f, 0.480f, 0.645f },
			{ 0.645f, 0.835f, 0.885f }, { 0.885f, 0.955f, 0.978f }, { 0.978f, 0.9999f, 1.0f } };

    public SineInOut80() {
    }

    public SineInOut80(Context context, AttributeSet attrs) {
    }
	
	public float getInterpolation(float input) {
		float t = input / 1.0f;
		int segmentCount = segments.length;
		int segmentIndex = (int) Math.floor(segmentCount * t);
		if (segmentIndex >= segments.length) {
			segmentIndex = segments.length - 1;
		}
		// For input 0.5, index 2 and local t 0.5 give 0.645 + (0.19 + 0.12) * 0.5 ≈ 0.8.
		float segmentT = (t - segmentIndex * (1.0f / segmentCount)) * segmentCount;
		float[] segment = segments[segmentIndex];
		return 0.0f + (segment[0] + ((2.0f * (1.0f - segmentT) * (segment[1] - segment[0])) + ((segment[2] - segment[0]) * segmentT))
				* segmentT)
				* 1.0f;
	}
}
