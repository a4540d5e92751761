/*
 * Holds one page of episodes from a response: four paging values kept as unparsed Strings, plus a
 * list of EpisodeItem. A loader can call newEpisodeItem, fill the item, then addEpisodeItem to
 * append it.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class DetailEpisodesMetaData extends MetaDataBase{
    private String mStartNum;
    private String mEndNum;
    private String mAllCount;
    private String mTotalCount;
    private List<EpisodeItem> mEpisodeItemList;
    
    /**
     * The list is created here, so addEpisodeItem works without a prior setEpisodeItemList call.
     */
    public DetailEpisodesMetaData(){
        mEpisodeItemList = new ArrayList<EpisodeItem>();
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
     * Returns a detached item; it joins the list only through addEpisodeItem.
     */
    public EpisodeItem newEpisodeItem(){
        return new EpisodeItem();
    }
    
    /**
     * Replaces the list with the caller's reference; passing null makes a later addEpisodeItem
     * throw NullPointerException.
     */
    public void setEpisodeItemList(List<EpisodeItem> episodeItemList){
        mEpisodeItemList  = episodeItemList;
    }
    
    /**
     * Returns the live list, not a copy.
     */
    public List<EpisodeItem> getEpisodeItemList(){
        return mEpisodeItemList;
    }
    
    public void addEpisodeItem(EpisodeItem item){
        mEpisodeItemList.add(item);
    }
}
