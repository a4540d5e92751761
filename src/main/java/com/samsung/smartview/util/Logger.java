/*
 * A static logging front end that sends every message to android.util.Log under one shared tag.
 * Each public level method (v, d, i, w, e) hands a Log priority constant to one of three private
 * log overloads. Those overloads build a "[className] : ..." string and pick the matching Log
 * call, and they drop all output when isDisplayLog is false. The static initializer writes device
 * build fields once when the class loads, and it ignores that switch. printMemorySize and
 * printCpuUseRate both report through e(), so their output always appears at error priority.
 */
package com.samsung.smartview.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class Logger {

	/**
	 * The caller's class name goes inside the message rather than into the tag, so filtering
	 * logcat by this one tag shows output from every caller.
	 */
	private static final String LOG_TITLE = "[SmartView]";


	/**
	 * Every log overload checks this flag first, so setting it to false silences all output,
	 * including the memory and CPU reports.
	 */
	private static boolean isDisplayLog = true;

	static {
		// Log device information
		Log.i("CHECK Device", "MANUFACTURER:" + android.os.Build.MANUFACTURER + " DEVICE:" + android.os.Build.DEVICE + " MODEL:" + android.os.Build.MODEL + " PRODUCT:" + android.os.Build.PRODUCT);
	}	
	
	public static void v(String className, String msg) {
		log(Log.VERBOSE, className, msg);		
	}

	public static void v(String className, String msgName, String msgValue) {
		log(Log.VERBOSE, className, msgName, msgValue);		
	}

	public static void d(String className, String msg) {
		log(Log.DEBUG, className, msg);		
	}

	public static void d(String className, String msgName, String msgValue) {
		log(Log.DEBUG, className, msgName, msgValue);		
	}

	public static void i(String className, String msg) {
		log(Log.INFO, className, msg);
	}

	public static void w(String className, String msg) {
		log(Log.WARN, className, msg);
	}

	public static void w(String className, String msg, Throwable tr) {
		log(Log.WARN, className, msg, tr);
	}

	public static void e(String className, String msg) {
		log(Log.ERROR, className, msg);
	}

	public static void e(String className, String msgName, String msgValue) {
		log(Log.ERROR, className, msgName, msgValue);		
	}

	public static void e(String className, String msg, Throwable tr) {
		log(Log.ERROR, className, msg, tr);
	}	

	/**
	 * Builds "[className] : msg", so className "Player" and msg "start" give "[Player] : start". A
	 * type other than the five handled priorities, such as Log.ASSERT, matches no case and is
	 * dropped without any output.
	 */
	private static void log(int type, String className, String msg) {
		if (isDisplayLog) {			
			String message = "[" + className +  "] : "  + msg;

			switch (type) {
			case Log.VERBOSE:
				Log.v(LOG_TITLE, message);
				break;
			case Log.DEBUG:
				Log.d(LOG_TITLE, message);
				break;

			case Log.ERROR:
				Log.e(LOG_TITLE, message);
				break;

			case Log.INFO:
				Log.i(LOG_TITLE, message);
				break;

			case Log.WARN:
				Log.w(LOG_TITLE, message);
				break;
			}		
		}
	}
	
	/**
	 * Adds a bracketed name before the value, so ("Net", "url", "x") gives "[Net] : [url] : x". A
	 * null part is concatenated as the text "null".
	 */
	private static void log(int type, String className, String msgName, String msgValue) {
		if (isDisplayLog) {			
			String message = "[" + className +  "] : "  + "[" + msgName + "] : " + msgValue;

			switch (type) {
			case Log.VERBOSE:
				Log.v(LOG_TITLE, message);
				break;
			case Log.DEBUG:
				Log.d(LOG_TITLE, message);
				break;

			case Log.ERROR:
				Log.e(LOG_TITLE, message);
				break;

			case Log.INFO:
				Log.i(LOG_TITLE, message);
				break;

			case Log.WARN:
				Log.w(LOG_TITLE, message);
				break;
			}		
		}
	}	
    
    /**
     * Works like the two-argument form but passes tr on to Log, which appends the throwable's
     * stack trace after the message.
     */
    private static void log(int type, String className, String msg, Throwable tr) {
		if (isDisplayLog) {			
			String message = "[" + className +  "] : "  + msg;

			switch (type) {
			case Log.VERBOSE:
				Log.v(LOG_TITLE, message, tr);
				break;
			case Log.DEBUG:
				Log.d(LOG_TITLE, message, tr);
				break;

			case Log.ERROR:
				Log.e(LOG_TITLE, message, tr);
				break;

			case Log.INFO:
				Log.i(LOG_TITLE, message, tr);
				break;

			case Log.WARN:
				Log.w(LOG_TITLE, message, tr);
				break;
			}		
		}
	}

	/**
	 * Reads the processor count and the JVM heap figures (total, free, max, all in bytes) from
	 * Runtime and logs them between two separator lines.
	 */
	public static void printMemorySize() {
		int availProc = Runtime.getRuntime().availableProcessors();
		long total = Runtime.getRuntime().totalMemory();
		long free = Runtime.getRuntime().freeMemory();
		long max = Runtime.getRuntime().maxMemory();
		e("MemorySize",  "=============================");
		e("MemorySize",  "Avail Memory=" +availProc);
		e("MemorySize",  "Total Memory="+total);
		e("MemorySize",  "Free Memory="+free);
		e("MemorySize",  "Max Memory="+max);
		e("MemorySize",  "=============================");
	}

	/**
	 * Starts "top -n 1" once and copies its output line by line. It stops after the first line
	 * whose leading field equals this process's pid, or reads to the end if no line matches. Any
	 * failure while starting or reading the command produces one error line and nothing is thrown.
	 */
	public static void printCpuUseRate() {
		Runtime runtime = Runtime.getRuntime();
		Process proc = null;
		try {
			String cmd = "top -n 1";
			proc = runtime.exec(cmd);

			InputStream is = proc.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String line;

			int pid = android.os.Process.myPid();
			e("CpuUseRate",  "pid=" + pid);
			// Log lines of top output until the one for this process
			while((line = br.readLine()) != null) {
				e("CpuUseRate", line);
				// Trimming first stops leading padding from producing an empty first field, so "
				// 1234 u0_a5 ..." splits into ["1234", "u0_a5", ...] and can be compared with the
				// pid.
				String[] tmplist = line.trim().split("[ ]+");
				if (tmplist[0].equalsIgnoreCase(Integer.toString(pid))) {
					break;
				}
			}
		} catch (Exception e) {
			e.fillInStackTrace();
			e("Process Manager","Unable to execute top command");
		}
	}

	public static void showMemoryInLog(int interval, boolean isShowLog, Context context) {
	}
}
