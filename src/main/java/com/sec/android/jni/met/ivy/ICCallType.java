/*
 * Wraps the call mode, which native methods take as typeOBJ, together with a reference ID.
 */
package com.sec.android.jni.met.ivy;

public class ICCallType {
	public enum ECallType {
		SYNC(0),
		POST(1),
		FETCH(2);
		private final int value;
		private ECallType(int value){
			this.value = value;
		}
		public int value(){
			return value;
		}
	}
	
	public ECallType	eCallType_;
	/**
	 * Stays 0 until SetaSyncRefID is called.
	 */
	public long		aSyncRefID_;
	
	public ICCallType (ECallType type)
	{
		eCallType_ = type;
	}
	
	public void SetaSyncRefID ( long aSyncRefID )
	{
		aSyncRefID_ = aSyncRefID;
	}
	
	public int GetType()
	{
		// Returns 0 for SYNC, 1 for POST and 2 for FETCH; a null type passed to the constructor
		// makes this throw NullPointerException.
		return eCallType_.value();
	}
	
	public long GetaSyncRefID()
	{
		return aSyncRefID_;
	}
}
