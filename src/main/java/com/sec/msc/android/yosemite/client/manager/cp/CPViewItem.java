/*
 * Holds one provider entry for a list view, extending YosemiteEntity. It pairs a CPItem with a
 * content status and an int category type through plain get/set pairs, with no logic between them.
 */
package com.sec.msc.android.yosemite.client.manager.cp;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.CPItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.YosemiteEntity;

public class CPViewItem extends YosemiteEntity{
	
	/**
	 * Category values meant for setCategoryType. The field is a plain int, so nothing checks that
	 * a stored value is one of these four, and an item whose type was never set reads 0.
	 */
	public static final int CATEGOTY_WATCH					= 1;
	public static final int CATEGOTY_RENT					= 2;
	public static final int CATEGOTY_BUY					= 3;
	public static final int CATEGOTY_SUB					= 4;
	
	
	private boolean mIsCategory;
	private CPItem mCPItem;
	private CommonStructure.ContentStatus mCPStatus;
	private int mCategoryTitle;
	private int mCategotyType;
	
	
	public void setCPItem(CPItem sc){
		mCPItem = sc;
	}
	
	public CPItem getCPItem(){
		return mCPItem;
	}

	public void setCategoryType(int type){
		mCategotyType = type;
	}
	
	public int getCategoryType(){
		return mCategotyType;
	}
	
	public CommonStructure.ContentStatus getCPStatus() {
        return mCPStatus;
    }

    public void setCPStatus(CommonStructure.ContentStatus mContentStatus) {
        this.mCPStatus = mContentStatus;
    }

}
