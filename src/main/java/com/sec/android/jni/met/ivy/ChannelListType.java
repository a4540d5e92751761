/*
 * Describes one channel list by its ICChannel.ChannelListSupportType plus an ID, a name and a
 * favorite name. The fields are package-private, so classes in this package can read them directly
 * as well as through the getters.
 */
package com.sec.android.jni.met.ivy;

import com.sec.android.jni.met.ivy.ICChannel.ChannelListSupportType;

public class ChannelListType {
	ChannelListSupportType chListType_;
	String chListTypeID_;
	String chListTypeName_;
	String favoriteName_;
	
	/**
	 * The default type is CHLIST_ALL, the mask of all sixteen list bits, and the strings are
	 * empty.
	 */
	public ChannelListType() {
		chListType_ = ChannelListSupportType.CHLIST_ALL;
		chListTypeID_ = "";
		chListTypeName_ = "";
		favoriteName_ = "";
	}
	
	public ChannelListType ( ChannelListSupportType chListType, String chListTypeID, String chListTypeName, String favoriteName ) {
		this.chListType_ = chListType;
		this.chListTypeID_ = chListTypeID;
		this.chListTypeName_ = chListTypeName;
		this.favoriteName_ = favoriteName;		
	}
	public ChannelListSupportType GetChannelListSupportType ( ) {
		return chListType_;
	}
	public void SetChannelListSupportType ( ChannelListSupportType chListType ) {
		chListType_ = chListType;
	}
	
	/**
	 * Only exact codes match: 0x0002 gives CHLIST_TV and 0xFFFF gives CHLIST_ALL, while a
	 * combination such as 0x0003 gives INPUT_PARAM.
	 */
	public void SetChannelListSupportType (int val ) {
		chListType_ = ChannelListSupportType.getEnum(val);
	}
	
	public String GetChannelListTypeID ( ) {
		return chListTypeID_;
	}
	public void SetChannelListTypeID ( String chListTypeID ) {
		this.chListTypeID_ = chListTypeID;
	}
	public String GetChannelListTypeName ( ) {
		return chListTypeName_;
	}
	public void SetChannelListTypeName ( String chListTypeName ) {
		this.chListTypeName_ = chListTypeName;
	}
	public String GetFavoriteName ( ) {
		return favoriteName_;
	}
	public void SetFavoriteName ( String favoriteName ) {
		this.favoriteName_ = favoriteName;
	}
}
