/*
 * Static debug logger gated by the shared enabled flag, which init() turns on only when the vendor
 * ship-build check does not return 1. Each level method prefixes the tag with TAG_PREFIX and
 * passes a new Exception or the caller's Throwable to the four-argument println. That println
 * reads frame 1 of the trace to put "file:line >> " before the message, writes it in pieces of
 * BUFF_SIZE characters and, at ERROR level, also writes the later stack frames. The wtf methods
 * call Log.wtf directly, with none of that processing.
 */
package com.sec.msc.android.common.log;

import android.content.Context;
import android.os.Debug;
import android.util.Log;

public class SLog {

	public static final String TAG_PREFIX = "Yosemite:";
	/**
	 * Largest piece of a message written by one native log call; longer messages are split.
	 */
	private static final int BUFF_SIZE = 4000;

	/**
	 * Checked first by every logging method; it is public and settable through setEanbled, so it
	 * can change after init().
	 */
	public static boolean enabled = false;

	public static void init(Context context) {
		// A missing method or a failed reflective call also yields 1, so logging stays off in that
		// case.
		if (isProductShip() == 1) {
			enabled = false;
		} else {
			enabled = true;
			SLog.i("lifecycle", "SLog enabled by default");
		}
	}

	/**
	 * Debug.isProductShip() is a vendor framework method, so it is reached by reflection. A
	 * platform without it counts as a ship build (1).
	 */
	private static int isProductShip() {
		try {
			return (Integer) Debug.class.getMethod("isProductShip").invoke(null);
		} catch (Exception e) {
			return 1;
		}
	}

	public static void setEanbled(boolean enabled) {
		SLog.enabled = enabled;
	}

	public static void v(String msg) {
		if (enabled) {
			println(Log.VERBOSE, TAG_PREFIX, msg, new Exception());
		}
	}

	public static void v(String tag, String msg) {
		if (enabled) {
			println(Log.VERBOSE, TAG_PREFIX + tag, msg, new Exception());
		}
	}

	public static void d(String msg) {
		if (enabled) {
			println(Log.DEBUG, TAG_PREFIX, msg, new Exception());
		}
	}

	public static void d(String tag, String msg) {
		if (enabled) {
			println(Log.DEBUG, TAG_PREFIX + tag, msg, new Exception());
		}
	}

	public static void i(String msg) {
		if (enabled) {
			println(Log.INFO, TAG_PREFIX, msg, new Exception());
		}
	}

	public static void i(String tag, String msg) {
		if (enabled) {
			println(Log.INFO, TAG_PREFIX + tag, msg, new Exception());
		}
	}

	public static void w(String msg) {
		if (enabled) {
			println(Log.WARN, TAG_PREFIX, msg, new Exception());
		}
	}

	public static void w(String tag, String msg) {
		if (enabled) {
			println(Log.WARN, TAG_PREFIX + tag, msg, new Exception());
		}
	}

	/**
	 * The location prefix comes from frame 1 of tr, so it names the frame below where tr was
	 * created, not the caller of this method.
	 */
	public static void wt(String msg, Throwable tr) {
		if (enabled) {
			println(Log.WARN, TAG_PREFIX, msg, tr);
		}
	}

	public static void e(String msg) {
		if (enabled) {
			println(Log.ERROR, TAG_PREFIX, msg, new Exception());
		}
	}

	public static void e(String tag, String msg) {
		if (enabled) {
			println(Log.ERROR, TAG_PREFIX + tag, msg, new Exception());
		}
	}

	public static void et(String msg, Throwable tr) {
		if (enabled) {
			println(Log.ERROR, TAG_PREFIX, msg, tr);
		}
	}

	public static void et(String tag, String msg, Throwable tr) {
		if (enabled) {
			println(Log.ERROR, TAG_PREFIX + tag, msg, tr);
		}
	}

	public static void wtf(String tag, String msg) {
		if (enabled) {
			Log.wtf(TAG_PREFIX + tag, msg);
		}
	}

	public static void wtf(String tag, String msg, Throwable tr) {
		if (enabled) {
			Log.wtf(TAG_PREFIX + tag, msg, tr);
		}
	}

	public static void wtf(String tag, Throwable tr) {
		if (enabled) {
			Log.wtf(TAG_PREFIX + tag, tr);
		}
	}

	/**
	 * 로그 메시지 출력 (기본 TAG 사용)
	 */
	public static void println(int level, String msg, Exception e) {
		// A null e skips both the location prefix and the stack dump below.
		if (enabled) {
			println(level, TAG_PREFIX, msg, e);
		}
	}

	/**
	 * 로그 메시지 출력 (StackTrace의 1번 idx 위치를 "파일명:라인" 형태로 앞에 붙임)
	 */
	public static void println(int level, String tag, String msg, Throwable tr) {
		if (enabled) {
			// Replaced so the length and substring calls below do not fail on null.
			if (msg == null) {
				msg = "null";
			}
			int idx = 0;
			// StackTrace 추가인 경우
			if (tr != null) {

				// When the trace comes from a new Exception() built inside v(), d() or another
				// level method, frame 0 is that method and frame 1 is its caller.
				StackTraceElement[] list = tr.getStackTrace();
				// 1번 idx (호출한 위치)
				if (list.length > 1) {
					// fileName + ":" + num
					StringBuilder sb = new StringBuilder();
					sb.append(list[1].getFileName()).append(":").append(list[1].getLineNumber());
					msg = sb.append(" >> ").append(msg).toString();
				}

				// MSG
				final int len = msg.length();
				// Example: a 9000-character message goes out as characters 0–4000, 4000–8000 and
				// 8000–9000; an empty message writes nothing.
				while (len > idx) {
					Log.println_native(
							Log.LOG_ID_MAIN, level, tag, msg.substring(idx, Math.min(len - idx, BUFF_SIZE) + idx));
					idx += BUFF_SIZE;
				}

				// Exception StackTrace
				if (level == Log.ERROR) {
					// Starts at frame 1, which skips the logging method's own frame when the trace
					// came from new Exception().
					for (int i = 1; i < list.length; i++) {
						Log.println_native(Log.LOG_ID_MAIN, level, tag, list[i].toString());
					}
				}
			} else {
				final int len = msg.length();
				while (len > idx) {
					Log.println_native(
							Log.LOG_ID_MAIN, level, tag, msg.substring(idx, Math.min(len - idx, BUFF_SIZE) + idx));
					idx += BUFF_SIZE;
				}
			}

		}
	}

	private static int println(int level, String tag, String msg) {
		final int len = msg.length();
		int ret = Log.println_native(Log.LOG_ID_MAIN, level, tag, msg);
		if (ret < len) {
			// MSG
			ret += println(level, tag, msg.substring(ret + 1));
		}
		return ret;
	}

	/**
	 * 파라메터로 받은 Object를 출력용 문자열로 만들어 리턴함
	 */
	public static String makeLogString(Object... params) {
		// Example: ("a", null, 3) gives "a, null, 3"; no arguments give an empty string.
		StringBuffer paramLog = new StringBuffer();
		for (Object param : params) {
			if (paramLog.length() > 0) {
				paramLog.append(", ");
			}

			paramLog.append(param != null ? param.toString() : "null");
		}

		return paramLog.toString();
	}
}
