/*
 * Collects parsed AOL entries, in the order they are added, on top of the common response data.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class AOLMetadata extends MetaDataBase {
	private List<AOLEntry> mAOLList = new ArrayList<AOLEntry>();
	
	/**
	 * Returns the live list, never null, so changes made by the caller show up here.
	 */
	public List<AOLEntry> getmAOLList(){
		return mAOLList;
	}

	public void addAOLList(AOLEntry item){
		mAOLList.add(item);
	}
}
