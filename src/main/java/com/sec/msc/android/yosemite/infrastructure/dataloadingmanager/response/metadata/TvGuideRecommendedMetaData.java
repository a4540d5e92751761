/*
 * Collects a page of recommended TV guide programs: count and range values as Strings, plus a list
 * of TvGuideRecommendedProduct items that starts empty and grows through
 * addTvGuideRecommendedProduct.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class TvGuideRecommendedMetaData extends MetaDataBase {
    /**
     * The four count fields are kept as unparsed Strings; nothing here checks that start, end and
     * totals agree.
     */
    private String mAllCount;

    private String mEndNum;

    private String mStartNum;

    private String mTotalCount;

    private List<TvGuideRecommendedProduct> mTvGuideRecommendedProductList = new ArrayList<TvGuideRecommendedProduct>();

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
     * Returns a fresh product that is not yet in the list; it appears there only after it is
     * passed to addTvGuideRecommendedProduct.
     */
    public TvGuideRecommendedProduct newTvGuideRecommendedProduct() {
        return new TvGuideRecommendedProduct();
    }

    /**
     * Replaces the list reference, so later adds go into the caller's list; passing null makes the
     * next add throw NullPointerException.
     */
    public void setTvGuideRecommendedProductList(List<TvGuideRecommendedProduct> tvGuideRecommendedProductList) {
        this.mTvGuideRecommendedProductList = tvGuideRecommendedProductList;
    }

    public List<TvGuideRecommendedProduct> getTvGuideRecommendedProductList() {
        return mTvGuideRecommendedProductList;
    }

    public void addTvGuideRecommendedProduct(TvGuideRecommendedProduct tvGuideRecommendedProduct) {
        mTvGuideRecommendedProductList.add(tvGuideRecommendedProduct);
    }
}
