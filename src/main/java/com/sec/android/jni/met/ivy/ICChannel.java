/*
 * Groups channel code tables as nested enums, each pairing a constant with an int.
 * ChannelFavoriteFolder, ChannelFormat, ChannelListSupportType and AntennaMode give each constant
 * one bit so that several can be OR-ed into a mask, while ChannelType and Property number their
 * constants in sequence. Only ChannelType, ChannelListSupportType and AntennaMode have getEnum.
 * Each of those matches exact values only, so a combined mask never maps back to a single flag.
 * The class declares nothing but these enums.
 */
package com.sec.android.jni.met.ivy;

public class ICChannel extends ICElement {
	
	/**
	 * Five single-bit folder flags from 0x01 to 0x10, so FAVORITE_ONE | FAVORITE_THREE gives 0x05.
	 * This enum has no reverse lookup.
	 */
	public enum ChannelFavoriteFolder{
		FAVORITE_ONE(0x00000001),
		FAVORITE_TWO(0x00000002),
		FAVORITE_THREE(0x00000004),
		FAVORITE_FOUR(0x00000008),
		FAVORITE_FIVE(0x00000010);
		private final int value;
		private ChannelFavoriteFolder(int value){
			this.value = value;
		}
		public int value(){
			return value;
		}
	}

	/**
	 * Codes run without gaps from 0 to 49, followed by UNKNOWN_CHANNEL_TYPE at 50. From 28 up,
	 * most names repeat a name found below 28 with an _EXTSRC suffix.
	 */
	public enum ChannelType{
		CHANNEL_TYPE_TV(0),
		CHANNEL_TYPE_ATV(1),
		CHANNEL_TYPE_DTV(2),
		CHANNEL_TYPE_CATV(3),
		CHANNEL_TYPE_CDTV(4),
		CHANNEL_TYPE_PATV(5),
		CHANNEL_TYPE_PDTV(6),
		CHANNEL_TYPE_SDTV(7),
		CHANNEL_TYPE_FREESAT(8),
		CHANNEL_TYPE_CANALDIGITALSAT(9),
		CHANNEL_TYPE_TIVUSAT(10),
		CHANNEL_TYPE_CD_TVV(11),
		CHANNEL_TYPE_BS(12),
		CHANNEL_TYPE_CS(13),
		CHANNEL_TYPE_ASTRA_HD_PLUS(14),
		CHANNEL_TYPE_TNTSAT(15),
		CHANNEL_TYPE_DIGITAL_PLUS(16),
		CHANNEL_TYPE_CYFRA_PLUS(17),
		CHANNEL_TYPE_DSMART(18),		
		CHANNEL_TYPE_DIGITURK(19),
		CHANNEL_TYPE_FREEVIEWNZ_SAT(20),
		CHANNEL_TYPE_FRANSAT(21),		
		CHANNEL_TYPE_CI_OP_1(22),
		CHANNEL_TYPE_CI_OP_2(23),		
		CHANNEL_TYPE_NNK(24),		
		CHANNEL_TYPE_ORF(25),		
		CHANNEL_TYPE_SKYLINK(26),		
		CHANNEL_TYPE_MEDIA(27),
		CHANNEL_TYPE_AIR_EXTSRC(28),
		CHANNEL_TYPE_CABLE_EXTSRC(29),
		CHANNEL_TYPE_SATELLITE_EXTSRC(30),
		CHANNEL_TYPE_FREESAT_EXTSRC(31),
		CHANNEL_TYPE_CANALDIGITALSAT_EXTSRC(32),
		CHANNEL_TYPE_TIVUSAT_EXTSRC(33),
		CHANNEL_TYPE_CD_TVV_EXTSRC(34),
		CHANNEL_TYPE_BS_EXTSRC(35),
		CHANNEL_TYPE_CS_EXTSRC(36),
		CHANNEL_TYPE_ASTRA_HD_PLUS_EXTSRC(37),
		CHANNEL_TYPE_TNTSAT_EXTSRC(38),
		CHANNEL_TYPE_DIGITAL_PLUS_EXTSRC(39),
		CHANNEL_TYPE_CYFRA_PLUS_EXTSRC(40),
		CHANNEL_TYPE_DSMART_EXTSRC(41),		
		CHANNEL_TYPE_DIGITURK_EXTSRC(42),
		CHANNEL_TYPE_FREEVIEWNZ_SAT_EXTSRC(43),
		CHANNEL_TYPE_FRANSAT_EXTSRC(44),		
		CHANNEL_TYPE_CI_OP_1_EXTSRC(45),
		CHANNEL_TYPE_CI_OP_2_EXTSRC(46),		
		CHANNEL_TYPE_NNK_EXTSRC(47),		
		CHANNEL_TYPE_ORF_EXTSRC(48),		
		CHANNEL_TYPE_SKYLINK_EXTSRC(49),
		
		UNKNOWN_CHANNEL_TYPE(50),		
		INPUT_PARAM(14602155);
		
		private final int value;
		private ChannelType( int value ){
			this.value = value;
		}
		public int value(){
			return value;
		}
		/**
		 * Falls back to UNKNOWN_CHANNEL_TYPE rather than INPUT_PARAM, so 51 or -1 read as an
		 * unknown type. Passing 14602155 still returns INPUT_PARAM, because that is an exact
		 * match.
		 */
		public static ChannelType getEnum(int val){
			for ( ChannelType e : ChannelType.values()){
				if ( e.value() == val)
					return e;
			}
			return UNKNOWN_CHANNEL_TYPE;
		}
	}
	
	/**
	 * Each flag is one bit from 0x1 to 0x10000, so a channel's format can be a combination such as
	 * CHANNEL_TV | CHANNEL_LOCKED = 0x802.
	 */
	public enum ChannelFormat{
		CHANNEL_ADDED(0x00000001),
		CHANNEL_TV(0x00000002),
		CHANNEL_RADIO(0x00000004),
		CHANNEL_DATA_OTHER(0x00000008),
		CHANNEL_SCRAMBLED(0x00000010),
		CHANNEL_SEARCHED(0x00000020),
		CHANNEL_FAVORITE(0x00000040),
		CHANNEL_MYCHANNEL_ONE(0x00000080),
		CHANNEL_MYCHANNEL_TWO(0x00000100),
		CHANNEL_MYCHANNEL_THREE(0x00000200),
		CHANNEL_MYCHANNEL_FOUR(0x00000400),
		CHANNEL_LOCKED(0x00000800),
		CHANNEL_ANALOG(0x00001000),
		CHANNEL_MODIFIED_CHNAME(0x00002000),
		CHANNEL_HIDDEN(0x00004000),
		CHANNEL_MYCHANNEL_FIVE(0x00008000),
		CHANNEL_DIGITAL(0x00010000),

		/**
		 * The OR of all seventeen flags above covers bits 0 through 16, giving 0x1FFFF. It can
		 * name them only because they are declared first: enum constants are built in declaration
		 * order, so moving this constant above any of them would be an illegal forward reference.
		 */
		CHANNEL_ALL(
				        CHANNEL_ADDED.value() |
				        CHANNEL_TV.value() |
				        CHANNEL_RADIO.value() |
				        CHANNEL_DATA_OTHER.value()|
				        CHANNEL_SCRAMBLED.value() |
				        CHANNEL_SEARCHED.value() |
				        CHANNEL_FAVORITE.value() |
				        CHANNEL_MYCHANNEL_ONE.value() |
				        CHANNEL_MYCHANNEL_TWO.value()  |
				        CHANNEL_MYCHANNEL_THREE.value() |
				        CHANNEL_MYCHANNEL_FOUR.value() |
				        CHANNEL_LOCKED.value() |
				        CHANNEL_ANALOG.value() |
				        CHANNEL_MODIFIED_CHNAME.value() |
				        CHANNEL_HIDDEN.value() |
				        CHANNEL_MYCHANNEL_FIVE.value()|
				        CHANNEL_DIGITAL.value()
				),
		INPUT_PARAM(14602155);
		
		private final int value;
		private ChannelFormat(int value){
			this.value = value;
		}
		public int value(){
			return value;
		}
	}
	
	/**
	 * Bits match ChannelFormat up to 0x400 and at 0x1000 and 0x8000, but here 0x800, 0x2000 and
	 * 0x4000 stand for different flags, so a value can't be carried across the two enums
	 * unchanged. The constants are not declared in bit order.
	 */
	public enum ChannelListSupportType {
		CHLIST_ADDED(0x00000001),
		CHLIST_TV(0x00000002),
		CHLIST_RADIO(0x00000004),
		CHLIST_DATA_OTHER(0x00000008),
		CHLIST_SCRAMBLED(0x00000010),
		CHLIST_SEARCHED(0x00000020),
		CHLIST_FAVORITE(0x00000040),
		CHLIST_FAVORITE_ONE(0x00000080),
		CHLIST_FAVORITE_TWO(0x00000100),
		CHLIST_FAVORITE_THREE(0x00000200),
		CHLIST_FAVORITE_FOUR(0x00000400),
		CHLIST_ANALOG(0x00001000),
		CHLIST_FAVORITE_FIVE(0x00008000),
		CHLIST_FREE(0x00000800),
		CHLIST_SATELLITE( 0x00002000 ),
		CHLIST_ASTRA_HDPLUS( 0x00004000 ),
		/**
		 * The OR of the sixteen distinct flags above sets bits 0 through 15, giving 0xFFFF, and
		 * depends on the same declaration order as CHANNEL_ALL.
		 */
		CHLIST_ALL(
				        CHLIST_ADDED.value() |
				        CHLIST_TV.value() |
				        CHLIST_RADIO.value() |
				        CHLIST_DATA_OTHER.value()|
				        CHLIST_SCRAMBLED.value() |
				        CHLIST_RADIO.value() |
				        CHLIST_SEARCHED.value() |
				        CHLIST_FAVORITE.value() |
				        CHLIST_FAVORITE_ONE.value() |
				        CHLIST_FAVORITE_TWO.value()  |
				        CHLIST_FAVORITE_THREE.value() |
				        CHLIST_FAVORITE_FOUR.value() |
				        CHLIST_ANALOG.value() |
				        CHLIST_FAVORITE_FIVE.value()  |
				        CHLIST_FREE.value() |
				        CHLIST_SATELLITE.value() |
				        CHLIST_ASTRA_HDPLUS.value()
				),
		INPUT_PARAM(14602155);
		
		private final int value;
		private ChannelListSupportType(int value){
			this.value = value;
		}
		public int value(){
			return value;
		}
		/**
		 * A linear scan for an exact value: 0x0800 gives CHLIST_FREE and 0xFFFF gives CHLIST_ALL,
		 * while a mix such as 0x0006 gives INPUT_PARAM.
		 */
		public static ChannelListSupportType getEnum(int val){
			for ( ChannelListSupportType e : ChannelListSupportType.values()){
				if ( e.value() == val)
					return e;
			}
			return INPUT_PARAM;
		}
	}
	
	/**
	 * One bit per antenna source, from AIR at 0x1 to UNKNOWN_ANTENNA at 0x1000000, which is
	 * twenty-five bits in all.
	 */
	public enum AntennaMode{
		AIR(0x00000001),
		CABLE(0x00000002),
		SATELLITE(0x00000004),
		POD(0x00000008),
		FREESAT(0x00000010),
		CANALDIGITALSAT(0x00000020),
		TIVUSAT(0x00000040),
		CD_TVV(0x00000080),
		ASTRA_HD_PLUS(0x00000100),
		TNTSAT(0x00000200),
		DIGITAL_PLUS(0x00000400),
		CYFRA_PLUS(0x00000800),	
		DSMART(0x00001000),
		BS(0x00002000),	
		CS(0x00004000),	
		DIGITURK(0x00008000),
		SKYD(0x00010000),
		FRANSAT(0x00020000),
		NNK(0x00040000),
		ORF(0x00080000),
		SKYLINK(0x00100000),
		CI_OP_1(0x00200000),
		CI_OP_2(0x00400000),
		FREEVIEWNZ_SAT(0x00800000),
		UNKNOWN_ANTENNA(0x01000000),
		INPUT_PARAM(14602155);
			
		private final int value;
		private AntennaMode( int value ){
			this.value = value;
		}
		public int value(){
			return value;
		}
		/**
		 * A combined mask such as AIR | CABLE = 3 has no single constant, so it returns
		 * UNKNOWN_ANTENNA.
		 */
		public static AntennaMode getEnum(int val){
			for ( AntennaMode e : AntennaMode.values()){
				if ( e.value() == val)
					return e;
			}
			return UNKNOWN_ANTENNA;
		}
	}

	/**
	 * Property keys are numbered 0 to 29 in declaration order, starting at PROP_NULL. They are not
	 * bit flags, so OR-ing two keys yields another key's code, for example 1 | 2 = 3.
	 */
	public enum Property
	{
		PROP_NULL(0),
		CHANNEL_TYPE_ENUM(1),
		CHANNEL_DISPLAY_NAME(2),
		CHANNEL_DISPLAY_NUMBER(3),
		CHANNEL_MAJOR_NUMBER(4),								
		CHANNEL_MINOR_NUMBER(5),								
		CHANNEL_PTC(6),								
		CHANNEL_PROGRAM_NUMBER(7),
		CHANNEL_ANTENNA_MODE_ENUM(8),
		CHANNEL_LOCKED_BOOL(9),
		CHANNEL_FORMAT_ENUM(10),
		CHANNEL_FAVORITE_BOOL(11),
		CHANNEL_FOLDER_ENUM(12),
		CHANNEL_ADDED_BOOL(13),
		CHANNEL_SEARCHED_BOOL(14),
		CHANNEL_MODIFIED_NAME_BOOL(15),
		CHANNEL_HIDDEN_BOOL(16),
		CHANNEL_SCRAMBLED_BOOL(17),
		CHANNEL_TSID(18),
		CHANNEL_PREDEFINED_CHANNEL_NUMBER(19),
		CHANNEL_FOLDER_ONE_ORDER(20),
		CHANNEL_FOLDER_TWO_ORDER(21),
		CHANNEL_FOLDER_THREE_ORDER(22),
		CHANNEL_FOLDER_FOUR_ORDER(23),
		CHANNEL_FOLDER_FIVE_ORDER(24),
		CHANNEL_SATELLITE_ID(25),
		CHANNEL_ASTRAHD_BOUQUET_ONE_BOOL(26),
		CHANNEL_ASTRAHD_BOUQUET_TWO_BOOL(27),
		CHANNEL_ASTRAHD_BOUQUET_THREE_BOOL(28),
		CHANNEL_ASTRAHD_BOUQUET_FOUR_BOOL(29);
		
		private final int value;
		private Property( int value ){
			this.value = value;
		}
		public int value(){
			return value;
		}
	}
	

}
