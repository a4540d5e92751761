/*
 * Immutable record of a provider's id, logo address and name, set once in the constructor and read
 * through the getm getters.
 */
package com.sec.msc.android.yosemite.ui.search;

/**
 * One content provider offered by advanced search: its id, logo address and name.
 */
public class AdvanceSearchListItem {
	private String mId;
	private String mUrl;
	private String mName;

	public AdvanceSearchListItem(String id, String url, String name) {
		mId = id;
		mUrl = url;
		mName = name;
	}

	public String getmId() {
		return mId;
	}

	public String getmUrl() {
		return mUrl;
	}

	public String getmName() {
		return mName;
	}
}
