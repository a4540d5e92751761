/*
 * Holds one page of still-shot items with its paging values. The four counts are raw Strings never
 * compared with the list size. Items are built with newStillShotItem and appended with
 * addStillShotItem, because building one does not attach it.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class DetailStillShotsMetaData extends MetaDataBase{
    private String mStartNum;
    private String mEndNum;
    private String mAllCount;
    private String mTotalCount;
    private List<StillShotItem> mStillShotItemList;
    
    /**
     * Creating the list here lets addStillShotItem run on a fresh object.
     */
    public DetailStillShotsMetaData(){
        mStillShotItemList = new ArrayList<StillShotItem>();
    }
    
    public void setStartNum(String startNum){
        mStartNum = startNum;
    }
    
    public String getStartNum(){
        return mStartNum;
    }
    
    public void setEndNum(String endNum){
        mEndNum = endNum;
    }
    
    public String getEndNum(){
        return mEndNum;
    }
    
    public void setAllCount(String allCount){
        mAllCount = allCount;
    }
    
    public String getAllCount(){
        return mAllCount;
    }
    
    public void setTotalCount(String totalCount){
        mTotalCount = totalCount;
    }
    
    public String getTotalCount(){
        return mTotalCount;
    }
    
    /**
     * Returns a fresh StillShotItem that no list holds yet.
     */
    public StillShotItem newStillShotItem(){
        return new StillShotItem();
    }
    
    /**
     * Stores the caller's list reference itself, so both sides see later changes; null here breaks
     * addStillShotItem.
     */
    public void setStillShotItemList(List<StillShotItem> stillShotItemList){
        mStillShotItemList  = stillShotItemList;
    }
    
    /**
     * Returns the live list, not a copy.
     */
    public List<StillShotItem> getStillShotItemList(){
        return mStillShotItemList;
    }
    
    public void addStillShotItem(StillShotItem item){
        mStillShotItemList.add(item);
    }
}
