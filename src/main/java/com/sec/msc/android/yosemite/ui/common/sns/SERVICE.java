/*
 * Supported social networks; AccountAdapterFactory switches on these two values.
 */
package com.sec.msc.android.yosemite.ui.common.sns;

public enum SERVICE {
	FACEBOOK, TWITTER;
}
