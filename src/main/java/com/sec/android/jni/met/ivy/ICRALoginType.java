/*
 * Lists the remote access login kinds together with their integer codes, and maps codes back to
 * constants.
 */
package com.sec.android.jni.met.ivy;

/**
 * <p>Description: Class to enumerate types of Remote Access Login. </p>
 *
 */
public enum ICRALoginType {
	RA_LOGIN_NORMAL (0),
	RA_LOGIN_SSO_OSP1 (1),
	RA_LOGIN_SSO_OSP2 (2),
	RA_LOGIN_SSO_ALLSHAREPLAY (3),
	INPUT_PARAM(14602155);
	
	private final int value;
	private ICRALoginType(int value) {
		this.value = value;
	}
	public int value() {
		return value;
	}
	/**
	 * Compares the code against the four login constants in turn. Any other code returns
	 * INPUT_PARAM, for example 5 or -1. getEnum(14602155) also returns INPUT_PARAM, but only
	 * through the final else.
	 */
	public static ICRALoginType getEnum(int val) {
		if(val == RA_LOGIN_NORMAL.value())
			return RA_LOGIN_NORMAL;
		else if(val == RA_LOGIN_SSO_OSP1.value())
			return RA_LOGIN_SSO_OSP1;
		else if(val == RA_LOGIN_SSO_OSP2.value())
			return RA_LOGIN_SSO_OSP2;
		else if(val == RA_LOGIN_SSO_ALLSHAREPLAY.value())
			return RA_LOGIN_SSO_ALLSHAREPLAY;
		else
			return INPUT_PARAM;
	}
}
