/*
 * Holds one page of district names as plain Strings with its paging values. The paging values stay
 * unparsed Strings. Names are appended with addDistrictItem or supplied as a whole list through
 * setDistrictList.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class DistrictListMetaData extends MetaDataBase{
    private String mStartNum;
    private String mEndNum;
    private String mAllCount;
    private String mTotalCount;
    
    /**
     * Starts as an empty ArrayList; duplicates and nulls are accepted because add does no
     * checking.
     */
    private List<String> mDistrictList;
    
    public DistrictListMetaData(){
        mDistrictList = new ArrayList<String>();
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
     * Returns a new empty String and adds nothing to the list; since Strings are immutable, the
     * result cannot be filled in afterwards the way the other factories' items can.
     */
    public String newCityItem(){
        return new String();
    }
    
    /**
     * Replaces the list reference; passing null makes addDistrictItem throw NullPointerException.
     */
    public void setDistrictList(List<String> districtList){
        mDistrictList  = districtList;
    }
    
    public List<String> getDistrictList(){
        return mDistrictList;
    }
    
    public void addDistrictItem(String item){
        mDistrictList.add(item);
    }
}
