/*
 * Holds the home screen response on top of MetaDataBase: a total count and set number as strings,
 * plus two separate HomeProduct lists. One list holds regular entries and the other holds featured
 * entries. Each list is filled one item at a time with its add method or replaced whole with its
 * setter.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

import java.util.ArrayList;
import java.util.List;

public class HomeMetaData extends MetaDataBase {
    private String mTotalCount;
    private String mSetNum;
    /**
     * Both lists start empty, so the add methods can be used at once.
     */
    private List<HomeProduct> mHomeProductList = new ArrayList<HomeProduct>();
    private List<HomeProduct> mHomeFeaturedProductList = new ArrayList<HomeProduct>();

    /**
     * Protected, so only code in this package or a subclass can construct one directly.
     */
    protected HomeMetaData() {

    }

    public void setTotalCount(String TotalCount) {
        mTotalCount = TotalCount;
    }

    public String getTotalCount() {
        return mTotalCount;
    }

    public void setSetNum(String SetNum) {
        mSetNum = SetNum;
    }

    public String getSetNum() {
        return mSetNum;
    }

    /**
     * The new HomeProduct is not added to either list; the caller must pass it to addHomeProduct
     * or addHomeFeaturedProduct.
     */
    public HomeProduct newHomeProduct() {
        return new HomeProduct();
    }

    /**
     * Stores the reference itself, dropping anything added earlier through addHomeProduct.
     */
    public void setHomeProductList(List<HomeProduct> HomeProductList) {
        mHomeProductList = HomeProductList;
    }

    public List<HomeProduct> getHomeProductList() {
        return mHomeProductList;
    }

    public void addHomeProduct(HomeProduct HomeProduct) {
        mHomeProductList.add(HomeProduct);
    }

    public void addHomeFeaturedProduct(HomeProduct HomeFeaturedProduct) {
        mHomeFeaturedProductList.add(HomeFeaturedProduct);
    }

    public List<HomeProduct> getHomeFeaturedProductList() {
        return mHomeFeaturedProductList;
    }

    /**
     * Stores the reference itself, dropping anything added earlier through addHomeFeaturedProduct.
     */
    public void setHomeFeaturedProductList(List<HomeProduct> HomeFeaturedProductList) {
        mHomeFeaturedProductList = HomeFeaturedProductList;
    }
}
