/*
 * Holds a channel's tuning details as nine text fields: color and sound system, frequency,
 * bandwidth, modulation, symbol rate, satellite name, polarity and provider. Each setter stores
 * its argument as given and each getter returns the stored string. Nothing is parsed or checked,
 * so numeric values such as frequency stay text.
 */
package com.sec.android.jni.met.ivy;

public class ICChannelDetailedInfo {
	String				colorSystem;
	String				soundSystem;	
	String				frequency;
	String				bandwidth;
	String				modulationtype;		
	String				symbolRate;
	String				satelliteName;
	String				polarity;
	String				provider;
	
	/**
	 * Every field starts as an empty string, so a getter returns "" rather than null for any value
	 * never set.
	 */
	public ICChannelDetailedInfo()
	{		
		colorSystem = "";
		soundSystem = "";
		frequency = "";
		bandwidth = "";
		modulationtype = "";
		symbolRate = "";
		satelliteName = "";
		polarity = "";
		provider = "";
	}
	
	public void SetColorSystem(String strInfo)
	{
		colorSystem = strInfo;
	}
	
	public void SetSoundSystem(String strInfo)
	{
		soundSystem = strInfo;		
	}
	
	public void SetFrequency(String strInfo)
	{
		frequency = strInfo;		
	}
	
	public void SetBandWidth(String strInfo)
	{
		bandwidth = strInfo;
	}
	
	public void SetModulationType(String strInfo)
	{ 
		modulationtype = strInfo;
	}
	
	public void SetSymbolRate(String strInfo)
	{
		symbolRate = strInfo;
	}
	
	public void SetSatelliteName(String strInfo)
	{
		satelliteName = strInfo;
	}
	
	public void SetPolarity(String strInfo)
	{
		polarity = strInfo;
	}
	
	public void SetProvider(String strInfo)
	{
		provider = strInfo;
	}
	
	public String GetColorSystem()
	{
		return colorSystem;
	}
	
	public String GetSoundSystem()
	{
		return soundSystem;
	}
	
	public String GetFrequency()
	{
		return frequency;
	}
	
	public String GetBandWidth()
	{
		return bandwidth;
	}
	
	public String GetModulationType()
	{
		return modulationtype;
	}
	
	public String GetSymbolRate()
	{
		return symbolRate;
	}
	
	public String GetSatelliteName()
	{
		return satelliteName;
	}
	
	public String GetPolarity()
	{
	    return polarity;
	}
	
	public String GetProvider()
	{
		return provider;
	}
};
