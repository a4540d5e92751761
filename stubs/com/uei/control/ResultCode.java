// Stand-in for the UEI QuickSet SDK (com.uei.control): result codes of the last SDK call.
package com.uei.control;

public class ResultCode {
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	public static final int INVALID_ARGUMENT = 2;
	public static final int SESSION_EXPIRED = 6;
	public static final int DEVICE_NOT_CREATED = 8;
	public static final int SERVICE_NOT_READY = 9;

	public static String getString(int code) {
		switch (code) {
		case SUCCESS:
			return "Success";
		case ERROR:
			return "Error";
		case INVALID_ARGUMENT:
			return "Invalid argument";
		case SESSION_EXPIRED:
			return "Session expired";
		case DEVICE_NOT_CREATED:
			return "Device not created";
		case SERVICE_NOT_READY:
			return "Service not ready";
		default:
			return "Unknown (" + code + ")";
		}
	}
}
