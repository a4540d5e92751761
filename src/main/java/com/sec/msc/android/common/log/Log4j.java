/*
 * A single mutable static flag, false until something sets it.
 */
package com.sec.msc.android.common.log;

/**
 * Debug switch set by the server configuration (staging: true, release: false).
 */
public class Log4j {

	public static boolean bDebug = false;
}
