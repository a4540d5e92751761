/*
 * Defines integer-coded enums that describe a source: input type, favorite folder, device
 * category, clone-view mode, source name, and the property keys used when querying sources. Each
 * constant stores a fixed int that value() returns. The getEnum helpers turn an int back into a
 * constant by scanning values() in order. When nothing matches they return a per-enum default
 * rather than null. SourceFavoriteFolder and Property have no reverse lookup.
 */
package com.sec.android.jni.met.ivy;

public class ICSource extends ICElement{
	/**
	 * Codes run without gaps from TV at 0 to UNKNOWN_SOURCE at 46, and MAX takes 45, just before
	 * the fallback constant.
	 */
	public enum SourceType
	{
		TV(0), 
	AV(1), AV1(2), AV2(3), AV3(4),
	SVIDEO(5), SVIDEO1(6), SVIDEO2(7), SVIDEO3(8), SVIDEO4(9),
	COMPONENT(10), COMPONENT1(11), COMPONENT2(12), COMPONENT3(13), COMPONENT4(14), 
	PC(15), 
	HDMI(16), HDMI1(17), HDMI2(18), HDMI3(19), HDMI4(20),
	HDMI_DVI(21), HDMI1_DVI(22), HDMI2_DVI(23), HDMI3_DVI(24), HDMI4_DVI(25),
	SCART(26), SCART1(27), SCART2(28), SCART3(29), SCART4(30),
	DVI(31),
	DISPLAY_PORT1(32), DISPLAY_PORT2(33),
	IPTV(34), BLUETOOTH(35), HDMI_CEC(36), USB(37), PVR(38), PTP(39), HDD(40), VOD(41),
	DLNA(42), RUI(43), RVU(44),
	MAX(45), UNKNOWN_SOURCE(46);
	
	private final int value;
	SourceType(int value)
	{
		this.value = value;
	}
	public int value(){
		return value;
	}
	/**
	 * Linear scan over every constant. For example, getEnum(17) returns HDMI1, getEnum(45) returns
	 * MAX, and getEnum(99) or any negative value returns UNKNOWN_SOURCE.
	 */
	public static SourceType getEnum(int val) 
    {
          for (SourceType v : values())
          {
        	  if(v.value() == val)
        	  {
        		  return v;
        	  }
          }
          return UNKNOWN_SOURCE;  
    }
}
	
	/**
	 * The codes are distinct powers of two, so several folders ORed together stay separable. For
	 * example, FAVORITE_ONE | FAVORITE_THREE gives 5, which matches no single constant.
	 */
	public enum SourceFavoriteFolder
	{
		FAVORITE_ONE(1), FAVORITE_TWO(2), FAVORITE_THREE(4), FAVORITE_FOUR(8), FAVORITE_FIVE(16);

		private final int value;
		SourceFavoriteFolder(int value)
		{
			this.value = value;
		}
		public int value(){
			return value;
		}
	}
	public enum SourceDeviceCategory
	{
		PLAYER_DEVICE(0),
		AUDIO_DEVICE(1),
		SATELLITE_DEVICE(2),
		TV_DEVICE(3);

		private final int value;
		SourceDeviceCategory(int value)
		{
			this.value = value;
		}
		public int value(){
			return value;
		}
		/**
		 * An unmatched code falls back to TV_DEVICE, which is also the real code 3. From the
		 * result alone, a caller cannot tell an unknown input from an actual TV device.
		 */
		public static SourceDeviceCategory getEnum(int val) 
	    {
	          for (SourceDeviceCategory v : values())
	          {
	        	  if(v.value() == val)
	        	  {
	        		  return v;
	        	  }
	          }
	          return TV_DEVICE;  
	    }
	}
	public enum CloneViewOtherModeType
	{    
	  	CLONEVIEW_OTHERMODE_NONE(0), 
	    CLONEVIEW_OTHERMODE_BD_DVD(1),
	    CLONEVIEW_OTHERMODE_WISELINK(2),
	    CLONEVIEW_OTHERMODE_RECORDED_CONTENT(3),
	    CLONEVIEW_OTHERMODE_UNKNOWN(4); 
		private final int value;
		CloneViewOtherModeType(int value)
		{
			this.value = value;
		}
		public int value(){
			return value;
		}
		/**
		 * For example, getEnum(3) returns CLONEVIEW_OTHERMODE_RECORDED_CONTENT, while any code
		 * outside 0 to 4 returns CLONEVIEW_OTHERMODE_UNKNOWN.
		 */
		public static CloneViewOtherModeType getEnum(int val) 
	    {
	          for (CloneViewOtherModeType v : values())
	          {
	        	  if(v.value() == val)
	        	  {
	        		  return v;
	        	  }
	          }
	          return CLONEVIEW_OTHERMODE_UNKNOWN;  
	    }
	}
	public enum SourceNameType
	{    
		SOURCENAME_NONE(0),  /**< None */
	    SOURCENAME_VCR(1),  /**< VCR */
	    SOURCENAME_DVD(2),  /**< DVD */
	    SOURCENAME_CABLE_STB(3),  /**< Cable STB */
	    SOURCENAME_SATI_STB(4),  /**< Satellite STB*/
	    SOURCENAME_PVR_STB(5),  /**< PVR STB*/
	    SOURCENAME_AV_RCV(6),  /**< AV RCV*/
	    SOURCENAME_GAME(7),  /**< Game*/
	    SOURCENAME_CAM(8),  /**< Cam*/
	    SOURCENAME_PC(9),  /**< PC*/
	    SOURCENAME_DVI(10),  /**< DVI*/
	    SOURCENAME_DVI_PC(11),  /**< DVI PC*/
	    SOURCENAME_DVI_DEVICES(12),  /**< DVI/Devices*/
	    SOURCENAME_TV(13),  /**< TV*/
	    SOURCENAME_IPTV(14),  /**< IPTV*/
	    SOURCENAME_BLUE_RAY(15),  /**< Blue Ray*/
	    SOURCENAME_HD_DVD(16),  /**< HD DVD*/
	    SOURCENAME_DMA(17),  /**< DMA*/
	    SOURCENAME_UNKNOWN(18);  /**< Unknown*/
		private final int value;
		SourceNameType(int value)
		{
			this.value = value;
		}
		public int value(){
			return value;
		}
		/**
		 * Any code outside 0 to 18 returns SOURCENAME_UNKNOWN, so the result is never null.
		 */
		public static SourceNameType getEnum(int val) 
	    {
	          for (SourceNameType v : values())
	          {
	        	  if(v.value() == val)
	        	  {
	        		  return v;
	        	  }
	          }
	          return SOURCENAME_UNKNOWN;  
	    }
	}
	
	/**
	 * Keys are numbered 0 to 14, with PROP_NULL at 0. The five folder-order keys run from 10 to
	 * 14, matching the count of SourceFavoriteFolder constants.
	 */
	public enum Property
	{
		PROP_NULL(0),
		SOURCE_TYPE_ENUM(1), 
		SOURCE_NAME_TYPE_ENUM(2), 
		SOURCE_CONNECTED_BOOL(3), 
		SOURCE_EDITABLE_BOOL(4), 
		SOURCE_ID_STR(5), 
		SOURCE_DEVICE_NAME_STR(6), 
		SOURCE_DEVICE_CATEGORY_ENUM(7), 
		SOURCE_FAVORITE_BOOL(8), 
		SOURCE_FOLDER_ENUM(9), 
		SOURCE_FOLDER_ONE_ORDER(10), 
		SOURCE_FOLDER_TWO_ORDER(11), 
		SOURCE_FOLDER_THREE_ORDER(12), 
		SOURCE_FOLDER_FOUR_ORDER(13), 
		SOURCE_FOLDER_FIVE_ORDER(14);
		private final int value;
		Property(int value)
		{
			this.value = value;
		}
		public int value(){
			return value;
		}
	}
}
