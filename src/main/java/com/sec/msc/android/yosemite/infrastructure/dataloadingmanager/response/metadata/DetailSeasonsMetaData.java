/*
 * Holds one page of seasons: start, end, all and total counts kept as Strings, plus a SeasonItem
 * list. The list starts empty, newSeasonItem makes an unattached item and addSeasonItem appends
 * it, so items must be added explicitly.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class DetailSeasonsMetaData extends MetaDataBase{
    private String mStartNum;
    private String mEndNum;
    private String mAllCount;
    private String mTotalCount;
    private List<SeasonItem> mSeasonItemList;
    
    /**
     * Ensures the list is non-null before any add call.
     */
    public DetailSeasonsMetaData(){
        mSeasonItemList = new ArrayList<SeasonItem>();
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
     * The new item is not stored anywhere until passed to addSeasonItem.
     */
    public SeasonItem newSeasonItem(){
        return new SeasonItem();
    }
    
    /**
     * Replaces the list reference; earlier added items stay in the old list, and null makes
     * addSeasonItem throw NullPointerException.
     */
    public void setSeasonItemList(List<SeasonItem> seasonItemList){
        mSeasonItemList  = seasonItemList;
    }
    
    /**
     * Returns the live list, so caller edits change this object.
     */
    public List<SeasonItem> getSeasonItemList(){
        return mSeasonItemList;
    }
    
    public void addSeasonItem(SeasonItem item){
        mSeasonItemList.add(item);
    }
}
