/*
 * Holds one MBR device record with four string fields and two public enum fields. The strings
 * start as empty strings, so their getters return non-null values until a setter passes null. The
 * two enums stay null until SetMBRDevType or SetSrcType converts a native int through the
 * ICMBRDeviceList enums' getEnum.
 */
package com.sec.android.jni.met.ivy;

public class IvyMBRDeviceList {
	String strActivityIndex;
	String strID;
	/**
	 * Public, so callers may read or overwrite it directly and bypass the int setter.
	 */
	public ICMBRDeviceList.MBRDeviceType deviceType;
	public ICMBRDeviceList.SourceType srcType;
	String strBrandName;
	String strModelNumber;
	
	public IvyMBRDeviceList(){
		strActivityIndex="";
		strID="";
		strBrandName="";
		strModelNumber="";
	}
	public void SetMBRDevType(int value){
		this.deviceType = ICMBRDeviceList.MBRDeviceType.getEnum(value);
	}
	public void SetSrcType(int value){
		this.srcType = ICMBRDeviceList.SourceType.getEnum(value);
	}
	public String GetActivityIndex(){
		return this.strActivityIndex;
	}
	public void SetActivityIndex(String _strActivityIndex){
		this.strActivityIndex=_strActivityIndex;
	}
	public String GetID(){
		return this.strID;
	}
	public void SetID(String _strID){
		this.strID=_strID;
	}
	public String GetBrandName(){
		return this.strBrandName;
	}
	public void SetBrandName(String _strBrandName){
		this.strBrandName=_strBrandName;
	}
	public String GetModelNumber(){
		return this.strModelNumber;
	}
	public void SetModelNumber(String _strModelNumber){
		this.strModelNumber=_strModelNumber;
	}
}
