/*
 * Holds one page of headends with start, end, all and total counts kept as strings, plus the list
 * of HeadendItem entries for that page.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class HeadendListMetaData extends MetaDataBase {

    private String mStartNum;
    private String mEndNum;
    private String mAllCount;
    private String mTotalCount;
    /**
     * Starts as an empty list, so addHeadendItem works without calling setHeadendList first.
     */
    private List<HeadendItem> mHeadendList = new ArrayList<HeadendItem>();

    public void setStartNum(String startNum) {
        mStartNum = startNum;
    }

    public String getStartNum() {
        return mStartNum;
    }

    public void setEndNum(String endNum) {
        mEndNum = endNum;
    }

    public String getEndNum() {
        return mEndNum;
    }

    public void setAllCount(String allCount) {
        mAllCount = allCount;
    }

    public String getAllCount() {
        return mAllCount;
    }

    public void setTotalCount(String totalCount) {
        mTotalCount = totalCount;
    }

    public String getTotalCount() {
        return mTotalCount;
    }

    /**
     * Returns a fresh empty item that is not in the list; the caller fills it and then passes it
     * to addHeadendItem.
     */
    public HeadendItem newHeadendItem() {
        return new HeadendItem();
    }

    /**
     * Stores the given reference, replacing the old list and anything added to it; passing null
     * makes a later addHeadendItem throw.
     */
    public void setHeadendList(List<HeadendItem> headendList) {
        mHeadendList = headendList;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this object.
     */
    public List<HeadendItem> getHeadendList() {
        return mHeadendList;
    }

    public void addHeadendItem(HeadendItem item) {
        mHeadendList.add(item);
    }

}
