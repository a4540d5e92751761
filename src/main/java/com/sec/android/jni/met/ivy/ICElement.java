/*
 * Base type holding a validity flag, which stays true until SetValid changes it.
 */
package com.sec.android.jni.met.ivy;

public class ICElement
{
	private boolean bValidData = true;
	public boolean IsValidData()
	{
 		return bValidData;
	}
	public void SetValid(boolean bValid)
	{
		bValidData = bValid;
	}
}
