/*
 * Pairs an item string with its description; both public fields are null until set and are stored
 * as given.
 */
package com.sec.android.jni.met.ivy;

public class ProgramItemInfo
{
	public String item_;
	public String itemDesc_;

	public String GetItem()
	{
		return item_;
	}

	public String GetItemDesc()
	{
		return itemDesc_;
	}

	public void SetItem(String item)
	{
		item_ = item;
	}

	public void SetItemDesc(String itemDesc)
	{
		itemDesc_ = itemDesc;
	}
}
