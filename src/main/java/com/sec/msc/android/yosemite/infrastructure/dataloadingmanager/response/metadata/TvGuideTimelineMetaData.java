/*
 * Gathers one page of timeline TV guide programs: String count and range values, plus a list of
 * TvGuideTimelineProduct items that is empty at construction and filled by
 * addTvGuideTimelineProduct.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class TvGuideTimelineMetaData extends MetaDataBase {
    private String mAllCount;

    private String mEndNum;

    private String mStartNum;

    private String mTotalCount;

    /**
     * Created empty so that adding works without a prior setter call;
     * getTvGuideTimelineProductList returns this same list, so callers that modify it change this
     * object's contents.
     */
    private List<TvGuideTimelineProduct> mTvGuideTimelineProductList = new ArrayList<TvGuideTimelineProduct>();

    public void setTotalCount(String totalCount) {
        mTotalCount = totalCount;
    }

    public String getTotalCount() {
        return mTotalCount;
    }

    public void setStartNum(String num) {
        mStartNum = num;
    }

    public String getStartNum() {
        return mStartNum;
    }

    public void setEndNum(String num) {
        mEndNum = num;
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

    /**
     * Builds a new product without adding it; callers fill it and then pass it to
     * addTvGuideTimelineProduct.
     */
    public TvGuideTimelineProduct newTvGuideTimelineProduct() {
        return new TvGuideTimelineProduct();
    }

    /**
     * Swaps in the caller's list reference; a null here makes addTvGuideTimelineProduct throw
     * NullPointerException.
     */
    public void setTvGuideTimelineProductList(List<TvGuideTimelineProduct> tvGuideTimelineProductList) {
        this.mTvGuideTimelineProductList = tvGuideTimelineProductList;
    }

    public List<TvGuideTimelineProduct> getTvGuideTimelineProductList() {
        return mTvGuideTimelineProductList;
    }

    public void addTvGuideTimelineProduct(TvGuideTimelineProduct tvGuideTimelineProduct) {
        mTvGuideTimelineProductList.add(tvGuideTimelineProduct);
    }
}
