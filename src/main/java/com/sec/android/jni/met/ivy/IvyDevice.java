/*
 * Device record holding a name, network addresses, a UPnP device id, a type string, a PVR flag and
 * a tuner type. The constructor sets the five strings to empty and the tuner to ONE_TUNER.
 * iDeviceID and fSupportPVR have no accessors, so they keep 0 and false unless code assigns the
 * public fields directly. The tuner type can be read and written either as the ICDevice enum or as
 * its int code.
 */
package com.sec.android.jni.met.ivy;

public class IvyDevice extends ICElement
{
    public int iDeviceID;
    public String m_strName; 
    public String m_strMACAddress; 
    public String m_strIPAddress; 
    public String m_strUPnPDeviceID; 
    public String m_strSType;
    public boolean fSupportPVR;
    public ICDevice.TunerType tunerType;

    
    public IvyDevice() 
    {
        m_strName = "";
        m_strMACAddress = "";
        m_strIPAddress = "";
        m_strUPnPDeviceID = "";
        tunerType = ICDevice.TunerType.ONE_TUNER;
        m_strSType = "";
    }
    
    public void SetName(String strName)
    {
    	m_strName = strName;
    }

    public void SetMACAddress(String strMACAddress)
    {
    	m_strMACAddress = strMACAddress;
    }
    
    public void SetIPAddress(String strIPAddres)
    {
    	m_strIPAddress = strIPAddres;
    }

    public void SetUPnPDeviceID(String strUPnPDeviceID)
    {
    	m_strUPnPDeviceID = strUPnPDeviceID;
    }

    /**
     * Writes m_strSType, which GetSType reads back.
     */
    public void SetType(String sType) 
    {
        m_strSType = sType;
    }
    
    public void SetTunerType(ICDevice.TunerType tuner) {
    	tunerType = tuner;
    }
    
    /**
     * Compares the int against the value() of ONE_TUNER and TWO_TUNER. Any other code, such as 7,
     * falls back to ONE_TUNER, so this path never leaves the field null.
     */
    public void SetTunerTypeByInt(int value) {
    	if(value == ICDevice.TunerType.ONE_TUNER.value())
    		tunerType = ICDevice.TunerType.ONE_TUNER;
    	else if(value == ICDevice.TunerType.TWO_TUNER.value())
    		tunerType = ICDevice.TunerType.TWO_TUNER;
    	else
    		tunerType = ICDevice.TunerType.ONE_TUNER;
    }
    
    public String GetName()
    {
    	return m_strName;
    }

    public String GetMACAddress()
    {
    	return m_strMACAddress;
    }
    
    public String GetIPAddress()
    {
    	return m_strIPAddress;
    }

    public String GetUPnPDeviceID()
    {
    	return m_strUPnPDeviceID;
    }

    public String GetSType() 
    {
        return m_strSType;
    }
    
    public ICDevice.TunerType GetTunerType() {
    	 return tunerType;
    }
    
    /**
     * Returns the enum's int code, and throws NullPointerException if SetTunerType stored null.
     */
    public int GetTunerTypeByInt() {
    	 return tunerType.value();
    }
}
