/*
 * Carries one program's attributes: text fields, a linked channel, a freeCAMode flag and a vector
 * of item info. The constructor sets every string to empty, the flag to false and the vector to a
 * new empty one, while the channel stays null until SetChannel.
 */
package com.sec.android.jni.met.ivy;

import java.util.Vector;

/**
 * A program entry with accessors to get/set the attributes of the program
 */
public class IvyProgram extends ICElement {
	String strProgTitle;
	String strProgStartTime;
	String strProgEndTime;
	String strProgDetail;
	String strProgChannelDisplayNumber;
	String strProgChannelDisplayName;
	String strGenre;
	String strSeriesID;
	IvyChannel pChannel;
	boolean freeCAMode;
	Vector<ProgramItemInfo> vecItemInfo_;

	/**
	 * Returns the same field as GetChannel; the two are interchangeable.
	 */
	public IvyChannel GetAssociatedChannel() {
		return this.pChannel;
	}

	public void SetChannel(IvyChannel inChannel) {
		this.pChannel = inChannel;
	}

	public IvyChannel GetChannel() {
		return this.pChannel;
	}

	public String GetProgChannelDisplayName() {
		return this.strProgChannelDisplayName;
	}

	public void SetProgChannelDisplayName(String _strProgChannelDisplayName) {
		this.strProgChannelDisplayName = _strProgChannelDisplayName;
	}

	public String GetProgChannelDisplayNumber() {
		return this.strProgChannelDisplayNumber;
	}

	public void SetProgChannelDisplayNumber(String _strProgChannelDisplayNumber) {
		this.strProgChannelDisplayNumber = _strProgChannelDisplayNumber;
	}

	public String GetProgTitle() {
		return this.strProgTitle;
	}

	public void SetProgTitle(String _strProgTitle) {
		this.strProgTitle = _strProgTitle;
	}

	public String GetProgDetail() {
		return this.strProgDetail;
	}

	public void SetProgDetail(String _strProgDetail) {
		this.strProgDetail = _strProgDetail;
	}

	public String GetProgStartTime() {
		return this.strProgStartTime;
	}

	public void SetProgStartTime(String _strProgStartTime) {
		this.strProgStartTime = _strProgStartTime;
	}

	public String GetProgEndTime() {
		return this.strProgEndTime;
	}

	public void SetProgEndTime(String _strstrProgEndTime) {
		this.strProgEndTime = _strstrProgEndTime;
	}

	public String GetGenre() {
		return this.strGenre;
	}

	public void SetGenre(String genre) {
		this.strGenre = genre;
	}

	public String GetSeriesID() {
		return strSeriesID;
	}

	public void SetSeriesID(String seriesID) {
		this.strSeriesID = seriesID;
	}

	public IvyProgram() {
		this.strProgTitle = "";
		this.strProgDetail = "";
		this.strProgStartTime = "";
		this.strProgEndTime = "";
		this.strProgChannelDisplayNumber = "";
		this.strProgChannelDisplayName = "";
		this.strGenre = "";
		this.strSeriesID = "";
		this.freeCAMode = false;
		this.vecItemInfo_ = new Vector<ProgramItemInfo>();
	}

	/**
	 * Returns the live vector, not a copy, so changes the caller makes show up in this program and
	 * vice versa.
	 */
	public Vector<ProgramItemInfo> GetProgramItemInfo() {
		return this.vecItemInfo_;
	}

	/**
	 * Replaces the vector with the caller's own object; passing null makes later
	 * AddProgramItemInfo and ClearProgramItemInfo throw NullPointerException.
	 */
	public void SetProgramItemInfo(Vector<ProgramItemInfo> value) {
		this.vecItemInfo_ = value;
	}

	/**
	 * Appends without checking for duplicates, so adding the same item twice stores it twice.
	 */
	public void AddProgramItemInfo(ProgramItemInfo itemInfo) {
		this.vecItemInfo_.add(itemInfo);
	}

	public void ClearProgramItemInfo() {
		this.vecItemInfo_.clear();
	}

	public void SetFreeCAMode(boolean value) {
		this.freeCAMode = value;
	}

	public boolean GetFreeCAMode() {
		return freeCAMode;
	}

	/**
	 * Same result as GetFreeCAMode.
	 */
	public boolean IsFreeCAMode() {
		return freeCAMode;
	}
}
