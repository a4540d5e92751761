/*
 * Holds one rating-and-reviews response: counts, the rating, the title, start and end numbers and
 * a release date, all kept as strings exactly as set, plus a list of critic entries. A parser gets
 * blank entries from newCriticItem, fills them, and appends them with addCriticItem.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class RottenTomatoesMetaData extends MetaDataBase {
    private String mAllCount;
    private String mRottenTomatoesRating;
    private String mTotalCount;
    private String mProductTitle;
    private String mStartNum;
    private String mEndNum;
    private String ReleasedDate;

    /**
     * Starts as an empty list, so addCriticItem works without a prior setCriticItemList call.
     */
    private List<CriticItem> mCriticItemList = new ArrayList<CriticItem>();

    public void setAllCount(String mAllCount) {
        this.mAllCount = mAllCount;
    }

    public String getAllCount() {
        return mAllCount;
    }

    public void setRottenTomatoesRating(String mRottenTomatoesRating) {
        this.mRottenTomatoesRating = mRottenTomatoesRating;
    }

    public String getRottenTomatoesRating() {
        return mRottenTomatoesRating;
    }

    public void setTotalCount(String mTotalCount) {
        this.mTotalCount = mTotalCount;
    }

    public String getTotalCount() {
        return mTotalCount;
    }

    public void setProductTitle(String mProductTitle) {
        this.mProductTitle = mProductTitle;
    }

    public String getProductTitle() {
        return mProductTitle;
    }

    public void setStartNum(String mStartNum) {
        this.mStartNum = mStartNum;
    }

    public String getStartNum() {
        return mStartNum;
    }

    public void setEndNum(String mEndNum) {
        this.mEndNum = mEndNum;
    }

    public String getEndNum() {
        return mEndNum;
    }

    public void setReleasedDate(String releasedDate) {
        this.ReleasedDate = releasedDate;
    }

    public String getReleasedDate() {
        return ReleasedDate;
    }
    /**
     * The new item is not added to the list; the caller must pass it to addCriticItem.
     */
    public CriticItem newCriticItem() {
        return new CriticItem();
    }
    public void setCriticItemList(List<CriticItem> mCriticItemList) {
        // Replaces the list reference itself, so later addCriticItem calls append to the caller's
        // list; passing null makes the next addCriticItem throw NullPointerException.
        this.mCriticItemList = mCriticItemList;
    }

    public List<CriticItem> getCriticItemList() {
        // Returns the stored list itself, so changes made through it show up in this object.
        return mCriticItemList;
    }

    public void addCriticItem(CriticItem criticItem) {
        mCriticItemList.add(criticItem);
    }

}
