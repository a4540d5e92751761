/*
 * Channel record passed to and from native code. It holds plain int and boolean fields with getter
 * and setter pairs, three ICChannel enum fields, and two display strings. The constructor sets the
 * enums to INPUT_PARAM and the strings to empty, while ints and booleans keep Java's defaults of 0
 * and false. Each enum field has an int setter that maps through getEnum, an enum setter, and an
 * int getter that returns value(). Three native calls fetch program data for the channel.
 */
package com.sec.android.jni.met.ivy;

import java.util.Vector;

public class IvyChannel extends ICElement
{
	/**
	 * The fields are package-private, so code outside this package reaches them only through the
	 * accessors.
	 */
	int majorChannel;
	int minorChannel;
	int nFolder;
	int nPTC;
	int ProgramNumber;
	int SatelliteId;
	int ChannelInformation;
	int AstraHDPlusBouquetInfo;
	int channelID;
	int nChannelNameLength;
	int format;
	int favorite1order;
	int favorite2order;
	int favorite3order;
	int favorite4order;
	int favorite5order;
	
	boolean bLocked;
	boolean bFavorite;
	boolean bAdded;
	boolean bSearched;
	boolean bMofiedName;
	boolean bHidden;
	boolean bScrambled;
	
	int nTSID;
	int nPreDefinedChannelNumber;
	ICChannel.ChannelType type;
	ICChannel.ChannelListSupportType chlistSupportType;
	ICChannel.AntennaMode antennaMode;
	String displayNumber;
	String displayName;
	
	/**
	 * Only the enums and strings are set here. A new channel therefore reports majorChannel 0,
	 * bLocked false, and so on, until setters or native code fill it in.
	 */
	public IvyChannel()
	{
		this.type = ICChannel.ChannelType.INPUT_PARAM;
		this.chlistSupportType = ICChannel.ChannelListSupportType.INPUT_PARAM;
		this.antennaMode = ICChannel.AntennaMode.INPUT_PARAM;
		this.displayNumber = "";
		this.displayName = "";
	}
	
	/**
	 * These native calls return a boolean status, report failures through err, and use
	 * caller-owned IvyProgram objects or Vectors as their data arguments.
	 */
	public native boolean GetCurrentProgram(IvyProgram program, ICIvyError err, ICCallType calltype);
	public native boolean GetDetailProgramInfo(IvyProgram info, String startTime, ICIvyError err,ICCallType calltype); 
	public native boolean GetAllPrograms(Vector<IvyProgram> program, Vector<ScheduleParams> aScheduleParamsList, ICIvyError err,ICCallType calltype);
	
	
	
	/**
	 * Each flag has both an IsX getter and a GetbX getter, and both read the same field, so either
	 * can be used.
	 */
	public boolean IsLocked()
	{
		return bLocked;
	}
	
	public boolean IsFavorite()
	{
		return bFavorite;
	}
	
	public boolean IsAdded()
	{
		return bAdded;
	}
	
	public boolean IsSearched()
	{
		return bSearched;
	}
	
	public boolean IsMofiedName()
	{
		return bMofiedName;
	}
	
	public boolean IsHidden()
	{
		return bHidden;
	}
	
	public boolean IsScrambled()
	{
		return bScrambled;
	}
	
	public boolean GetbLocked()
	{
		return bLocked;
	}
	
	public boolean GetbFavorite()
	{
		return bFavorite;
	}
	
	public boolean GetbAdded()
	{
		return bAdded;
	}
	
	public boolean GetbSearched()
	{
		return bSearched;
	}
	
	public boolean GetbMofiedName()
	{
		return bMofiedName;
	}
	
	public boolean GetbHidden()
	{
		return bHidden;
	}
	
	public boolean GetbScrambled()
	{
		return bScrambled;
	}

	public int GetChannelID()
	{
		return channelID;
	}
	public void SetChannelID(int nChannel){
		channelID = nChannel;
	}
	public int GetChannelNameLength()
	{
		return nChannelNameLength;
	}
	
	public void SetChannelNameLength(int nLength){
		nChannelNameLength = nLength;
	}
	
	public String GetDisplayNumber()
	{
		return this.displayNumber;
	}
	
	public String GetDisplayName()
	{
		return this.displayName;
	}
	
	public int GetMajorchannel()
	{
		return this.majorChannel;
	}
	
	public int GetMinorChannel()
	{
		return this.minorChannel;
	}
	/**
	 * GetnForder and SetnForder read and write the nFolder field.
	 */
	public int GetnForder()
	{
		return nFolder;
	}
	
	public int GetnPTC()
	{
		return nPTC;
	}
	
	public int GetProgramNumber()
	{
		return this.ProgramNumber;
	}
	
	public int GetSatelliteId()
	{
		return this.SatelliteId;
	}
	
	public int GetChannelInformation()
	{
		return this.ChannelInformation;
	}
	
	public int GetAstraHDPlusBouquetInfo()
	{
		return this.AstraHDPlusBouquetInfo;
	}
	
	public int GetTSID()
	{
		return nTSID;
	}
	
	public int GetPreDefinedChannelNumber()
	{
		return nPreDefinedChannelNumber;
	}
	public int GetFavorite1order()
	{
		return favorite1order;
	}
	
	public int GetFavorite2order()
	{
		return favorite2order;
	}
	
	public int GetFavorite3order()
	{
		return favorite3order;
	}
	
	public int GetFavorite4order()
	{
		return favorite4order;
	}
	
	public int GetFavorite5order()
	{
		return favorite5order;
	}
	
	/**
	 * The int overload maps through ChannelType.getEnum, while the enum overload stores its
	 * argument directly, including null.
	 */
	public void SetChannelType(int value)
	{
		this.type = ICChannel.ChannelType.getEnum(value);
	}
	public void SetChannelType(ICChannel.ChannelType eType)
	{
		type = eType;
	}
	
	/**
	 * Calls value() on the stored enum, so it throws NullPointerException if null was set through
	 * the enum setter.
	 */
	public int GetChannelTypeValue()
	{
		return this.type.value();
	}
	
	public ICChannel.ChannelType GetChannelType()
	{
		return this.type;
	}
	
	/**
	 * format is stored as a raw int with no enum mapping, unlike type.
	 */
	public void SetChannelFormat(int value)
	{
		this.format = value;
	}
	
	public int GetChannelFormatValue()
	{
		return this.format;
	}
	
	public void SetChannelSupportType(int value)
	{
		this.chlistSupportType = ICChannel.ChannelListSupportType.getEnum(value);
	}
	
	public void SetChannelSupportType(ICChannel.ChannelListSupportType eType)
	{
		chlistSupportType = eType;
	}
	
	public int GetChannelSupportTypeValue()
	{
		return this.chlistSupportType.value();
	}
	
	public ICChannel.ChannelListSupportType GetChannelSupportType()
	{
		return this.chlistSupportType;
	}
	
	/**
	 * Stores the argument as given, so passing null makes GetDisplayNumber return null rather than
	 * the constructor's empty string.
	 */
	public void SetDisplayNumber(String _displayNumber)
	{
		this.displayNumber = _displayNumber;
	}
	
	public void SetDisplayName(String _displayName)
	{	
		this.displayName = _displayName;
	}
	
	/**
	 * Follows the same pattern as type: an int code goes through AntennaMode.getEnum, and an enum
	 * is stored directly.
	 */
	public void SetChannelAntennaMode(int value)
	{
		this.antennaMode = ICChannel.AntennaMode.getEnum(value);
	}
	
	public void SetChannelAntennaMode(ICChannel.AntennaMode eMode)
	{
		this.antennaMode = eMode;
	}
	
	public int GetChannelAntennaModeValue()
	{
		return this.antennaMode.value();
	}
	
	public ICChannel.AntennaMode GetChannelAntennaMode()
	{
		return this.antennaMode;
	}
	
	public void SetbLocked(boolean value)
	{
		this.bLocked = value;
	}
	public void SetbFavorite(boolean value)
	{
		this.bFavorite = value;
	}
	public void SetbAdded(boolean value)
	{
		this.bAdded = value;
	}
	public void SetbSearched(boolean value)
	{
		this.bSearched = value;
	}
	public void SetbMofiedName(boolean value)
	{
		this.bMofiedName = value;
	}
	public void SetbHidden(boolean value)
	{
		this.bHidden = value;
	}
	public void SetbScrambled(boolean value)
	{
		this.bScrambled = value;
	}
	
	/**
	 * The numeric setters store values with no range checks, so negative or out-of-range numbers
	 * are kept as given.
	 */
	public void SetMajorchannel(int majorChannel)
	{
		this.majorChannel = majorChannel;
	}
	
	public void SetMinorChannel(int minorChannel)
	{
		this.minorChannel = minorChannel;
	}
	
	public void SetnForder(int num)
	{
		this.nFolder = num;
	}
	
	public void SetnPTC(int nPTC)
	{
		this.nPTC = nPTC;
	}
	
	public void SetProgramNumber(int value)
	{
		this.ProgramNumber = value;
	}
	public void SetSatelliteId(int value)
	{
		this.SatelliteId = value;
	}
	public void SetChannelInformation(int value)
	{
		this.ChannelInformation = value;
	}
	public void SetAstraHDPlusBouquetInfo(int value)
	{
		this.AstraHDPlusBouquetInfo = value;
	}
	public void SetTSID(int value)
	{
		nTSID = value;
	}
	public void SetPreDefinedChannelNumber(int value)
	{
		nPreDefinedChannelNumber = value;
	}
	/**
	 * The five favorite-order fields are independent ints, and nothing here keeps them consistent
	 * with bFavorite.
	 */
	public void SetFavorite1order(int value)
	{
		favorite1order = value;
	}
	public void SetFavorite2order(int value)
	{
		favorite2order = value;
	}
	public void SetFavorite3order(int value)
	{
		favorite3order = value;
	}
	public void SetFavorite4order(int value)
	{
		favorite4order = value;
	}
	public void SetFavorite5order(int value)
	{
		favorite5order = value;
	}
}
