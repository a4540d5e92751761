/*
 * Carries one device's identity: name, type, IP address, UUID, MAC address, tuner type and three
 * flags. Every field is public, and the setters and getters only assign and return the string
 * fields; tuner type and the flags have no accessors and are read or written directly.
 */
package com.sec.android.jni.met.ivy;

public class CDeviceData {
	public String				m_strName;
	public String				m_strType;
	public String				m_strIPAddress;
	public String				m_strUUID;
	public ICDevice.TunerType	tunerType;
	public String				m_strMacAddress;
	public boolean				fSupportPVR;
	public boolean fSeialized;
	public boolean				fValid;
	//constructor
	public CDeviceData(){
		this.m_strName = "";
		this.m_strType = "";
		this.m_strIPAddress = "";
		this.m_strUUID = "";
		this.tunerType = ICDevice.TunerType.ONE_TUNER;
		this.m_strMacAddress = "";
		fSupportPVR = false;
		fSeialized = false;
		fValid = false;
	}
	/**
	 * Starts from the same defaults as the no-argument constructor, then stores ipAddress, so the
	 * IP field holds whatever is passed, null included.
	 */
	public CDeviceData(String ipAddress){
		this.m_strName = "";
		this.m_strType = "";
		this.m_strIPAddress = "";
		this.m_strUUID = "";
		this.tunerType = ICDevice.TunerType.ONE_TUNER;
		this.m_strMacAddress = "";
		this.m_strIPAddress = ipAddress;
		fSupportPVR = false;
		fSeialized = false;
		fValid = false;
	}
	public void SetName(String name){
		m_strName = name;
	}
	public void SetIPAddress(String ipAddress){
		m_strIPAddress = ipAddress;
	}
	public void SetType(String type){
		m_strType = type;
	}
	public void SetUUID(String uuid){
		m_strUUID = uuid;
	}
	public void SetMACAddress(String macAddress){
		m_strMacAddress = macAddress;
	}
	public String GetIPAddress(){
		return m_strIPAddress;
	}
	public String GetUUID(){
		return m_strUUID;
	}
	public String GetMACAddress(){
		return m_strMacAddress;
	}
	public String GetType(){
		return m_strType;
	}
	public String GetName(){
		return m_strName;
	}
}
