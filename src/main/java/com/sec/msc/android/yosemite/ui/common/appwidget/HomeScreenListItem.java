/*
 * Parcelable holder for one home-screen product shown in the widget. It is built from a
 * HomeProduct, from separate strings or from a Parcel. writeToParcel writes the nine strings and
 * the no-image flag in the same order that the Parcel constructor reads them back. The widget
 * index and the loaded Drawable live only in memory and are not parceled, so they must be set
 * again after an item crosses a Parcel.
 */
package com.sec.msc.android.yosemite.ui.common.appwidget;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.HomeProduct;

public class HomeScreenListItem implements Parcelable {

    private static final String PROMOTION_ID = "promotionId";
    private static final String PROMOTION_FLAG = "promotionFlag";
    private static final String PRODUCT_MAIN_FLAG = "productMainFlag";
    private static final String PRODUCT_IMAGE_URL = "productImageUrl";
    private static final String PRODUCT_TYPE = "productType";
    private static final String PRODUCT_ID = "productId";
    private static final String PRODUCT_TITLE = "productTitle";

    private int mWidgetIndex = -1;  /* Position of HomeScreenListItem in main array List */
    private Drawable mDrawable;     /* Image to be drawn */

    private String mPromotionId;
    private String mPromotionFlag;
    private String mProductMainFlag;
    private String mProductImageUrl;
    private String mProductType;
    private String mProductId;
    private String mProductTitle;
    private String mGenreId;
    private String mGenreName;
    /**
     * Changed only through setNoImage or a Parcel; the constructors leave it at false or set it to
     * false.
     */
    private boolean mNoImageFlag;

    /**
     * Copies the product's nine string fields. mNoImageFlag keeps its default of false, and
     * mWidgetIndex is set to -1, the same value as its initializer.
     */
    public HomeScreenListItem(HomeProduct product) {

        mPromotionId = product.getPromotionId();
        mPromotionFlag = product.getPromotionFlag();
        mProductMainFlag = product.getProductMainFlag();
        mProductImageUrl = product.getProductImageUrl();
        mProductType = product.getProductType();
        mProductId = product.getProductId();
        mProductTitle = product.getProductTitle();
        mGenreId = product.getGenreId();
        mGenreName = product.getGenreName();

        mWidgetIndex = -1;
    }

    /**
     * mWidgetIndex stays at its initial -1; the explicit false for mNoImageFlag matches the
     * default.
     */
    public HomeScreenListItem(String promotionId, String promotionFlag, String productMainFlag,
                              String productImageUrl, String productType, String productId,
                              String productTitle, String productGenreId, String productGenreName) {

        mPromotionId = promotionId;
        mPromotionFlag = promotionFlag;
        mProductMainFlag = productMainFlag;
        mProductImageUrl = productImageUrl;
        mProductType = productType;
        mProductId = productId;
        mProductTitle = productTitle;
        mGenreId = productGenreId;
        mGenreName = productGenreName;

        mNoImageFlag = false;
    }

    /**
     * Reads must follow the exact order of writeToParcel, so adding a field means changing both
     * methods. mWidgetIndex comes back as -1 and mDrawable as null, because neither of them is
     * written.
     */
    public HomeScreenListItem(Parcel src) {
        mPromotionId = src.readString();
        mPromotionFlag = src.readString();
        mProductMainFlag = src.readString();
        mProductImageUrl = src.readString();
        mProductType = src.readString();
        mProductId = src.readString();
        mProductTitle = src.readString();
        mGenreId = src.readString();
        mGenreName = src.readString();

        // Byte 1 means true and any other value means false, matching the 1 or 0 that
        // writeToParcel writes.
        mNoImageFlag = src.readByte() == 1 ? true : false;
    }

    public int getmWidgetIndex() {
        return mWidgetIndex;
    }

    /**
     * Stays -1 until a caller sets it.
     */
    public void setmWidgetIndex(int mWidgetIndex) {
        this.mWidgetIndex = mWidgetIndex;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    /**
     * Not parceled, so an item rebuilt from a Parcel has a null drawable until this is called
     * again.
     */
    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    public String getPromotionId() {
        return mPromotionId;
    }

    public void setPromotionId(String promotionId) {
        mPromotionId = promotionId;
    }

    public String getPromotionFlag() {
        return mPromotionFlag;
    }

    public void setPromotionFlag(String promotionFlag) {
        mPromotionFlag = promotionFlag;
    }

    public String getProductMainFlag() {
        return mProductMainFlag;
    }

    public void setProductMainFlag(String productMainFlag) {
        mProductMainFlag = productMainFlag;
    }

    public String getProductImageURL() {
        return mProductImageUrl;
    }

    public void setProductImageURL(String productImageURL) {
        mProductImageUrl = productImageURL;
    }

    public String getProductType() {
        return mProductType;
    }

    public void setProductType(String productType) {
        mProductType = productType;
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public String getProductTitle() {
        return mProductTitle;
    }

    public void setProductTitle(String productTitle) {
        mProductTitle = productTitle;
    }

    public void setGenreId(String genreId) {
        mGenreId = genreId;
    }

    public String getGenreId() {
        return mGenreId;
    }

    public void setGenreName(String genreName) {
        mGenreName = genreName;
    }

    public String getGenreName() {
        return mGenreName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPromotionId);
        dest.writeString(mPromotionFlag);
        dest.writeString(mProductMainFlag);
        dest.writeString(mProductImageUrl);
        dest.writeString(mProductType);
        dest.writeString(mProductId);
        dest.writeString(mProductTitle);
        dest.writeString(mGenreId);
        dest.writeString(mGenreName);
        dest.writeByte((byte) (mNoImageFlag ? 1 : 0));
    }

    /**
     * Required by the Parcelable contract to rebuild single items, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<HomeScreenListItem> CREATOR = new Creator<HomeScreenListItem>() {
        @Override
        public HomeScreenListItem[] newArray(int size) {
            return new HomeScreenListItem[size];
        }

        @Override
        public HomeScreenListItem createFromParcel(Parcel source) {
            return new HomeScreenListItem(source);
        }
    };

    /**
     * Travels through a Parcel as a single byte.
     */
    public void setNoImage(boolean noImageFlag) {
        mNoImageFlag = noImageFlag;
    }

    public boolean getNoImage() {
        return mNoImageFlag;
    }
}
