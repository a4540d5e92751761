/*
 * A plain holder with public fields and an empty constructor, so instances are created first and
 * then filled field by field; toString prints every field for logging.
 */
package com.sec.android.app.qwertyremocon.rccore;

/**
 * A TV reported by the remote-control library's discovery. The native side fills the fields.
 */
public class TVINFO {
	public String m_szName;
	public String m_szIP;
	public String m_szModelName;
	public String m_szMAC;
	public int m_nDeviceType;
	public int m_nType;

	public TVINFO() {
	}

	@Override
	public String toString() {
		return "TVINFO [name=" + m_szName + ", ip=" + m_szIP + ", model=" + m_szModelName + ", mac=" + m_szMAC
				+ ", deviceType=" + m_nDeviceType + ", type=" + m_nType + "]";
	}
}
