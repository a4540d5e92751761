/*
 * Holds one home screen entry as plain strings: ids, image URL, title, type, main and promotion
 * flags, promotion id and genre. Setters accept any value including null, and getters return it
 * unchanged.
 */
package com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata;

public class HomeProduct {

    private String mProductId;
    private String mProductImageUrl;
    /**
     * A flag kept as the raw string given, so nothing here parses it.
     */
    private String mProductMainFlag;
    private String mProductTitle;
    private String mProductType;
    /**
     * The promotion flag and promotion id are set independently, so no code here keeps them
     * consistent.
     */
    private String mPromotionFlag;
    private String mPromotionId;
    /**
     * Genre id and name are also stored separately, so setting one leaves the other untouched.
     */
    private String mGenreId;
    private String mGenreName;

    public void setProductId(String ProductId) {
        mProductId = ProductId;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductImageUrl(String ProductImageUrl) {
        mProductImageUrl = ProductImageUrl;
    }

    public String getProductImageUrl() {
        return mProductImageUrl;
    }

    public void setProductMainFlag(String ProductMainFlag) {
        mProductMainFlag = ProductMainFlag;
    }

    public String getProductMainFlag() {
        return mProductMainFlag;
    }

    public void setProductTitle(String ProductTitle) {
        mProductTitle = ProductTitle;
    }

    public String getProductTitle() {
        return mProductTitle;
    }

    public void setProductType(String ProductType) {
        mProductType = ProductType;
    }

    public String getProductType() {
        return mProductType;
    }

    public void setPromotionFlag(String PromotionFlag) {
        mPromotionFlag = PromotionFlag;
    }

    public String getPromotionFlag() {
        return mPromotionFlag;
    }

    public void setPromotionId(String PromotionId) {
        mPromotionId = PromotionId;
    }

    public String getPromotionId() {
        return mPromotionId;
    }

    public void setGenreId(String GenreId) {
        mGenreId = GenreId;
    }

    public String getGenreId() {
        return mGenreId;
    }

    public void setGenreName(String GenreName) {
        mGenreName = GenreName;
    }

    public String getGenreName() {
        return mGenreName;
    }
}
