/*
 * Carries sixteen strings describing a product offered in a payment popup, such as ids, promotion
 * data, title, price and currency, and moves them between Android components as a Parcelable.
 * Fields are filled either by the fourteen-argument constructor plus setters, or by reading a
 * Parcel. writeToParcel and readFromParcel walk the same fixed field order, and CREATOR rebuilds
 * an instance by handing the Parcel to the Parcel constructor. No field is parsed or validated, so
 * prices and flags stay exactly the strings given.
 */
package com.sec.msc.android.yosemite.ui.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentMethodPopupItem implements Parcelable {
    /**
     * Every field defaults to null; Parcel.writeString and readString carry null through, so an
     * item with unset fields still round-trips with the same nulls.
     */
    private String mProductId;
    private String mSeasonProductId;
    private String mPromotionId;
    private String mPromotionFlag;
    private String mProductTitle;
    private String mEpisodeInfo;
    private String mPriceType;
    private String mThumbUrl;
    private String mPrice;
    private String mProductCurrencyUnit;
    private String mReleaseDate;
    private String mServiceType;
    private String mHdResolutionAvailability;
    private String mRentalType;
    /**
     * mResolutionType and mSeasonPassFlag are not constructor arguments, so they get values only
     * from their setters or from readFromParcel.
     */
    private String mResolutionType;
    private String mSeasonPassFlag;

    public String getmProductCurrencyUnit() {
        return mProductCurrencyUnit;
    }

    public void setmProductCurrencyUnit(String mProductCurrencyUnit) {
        this.mProductCurrencyUnit = mProductCurrencyUnit;
    }

    /**
     * Leaves every field null until setters run; writeToParcel then writes sixteen nulls.
     */
    public PaymentMethodPopupItem(){}

    /**
     * Used by CREATOR; the Parcel must sit at the first string writeToParcel wrote for this item,
     * because readFromParcel consumes exactly sixteen strings from that position.
     */
    public PaymentMethodPopupItem(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Assigns fourteen fields in parameter order; resolution type and season pass flag stay null
     * unless their setters are called afterwards.
     */
    public PaymentMethodPopupItem(String productId, String seasonProductId, String promotionId, String promotionFlag,
            String productTitle, String episodeInfo, String priceType, String thumbUrl, String price,
            String productCurrencyUnit, String releasedDate, String serviceType, String hdAvailability, String rentalType) {
        this.mProductId = productId;
        this.mSeasonProductId = seasonProductId;
        this.mPromotionId = promotionId;
        this.mPromotionFlag = promotionFlag;
        this.mProductTitle = productTitle;
        this.mEpisodeInfo = episodeInfo;
        this.mPriceType = priceType;
        this.mThumbUrl = thumbUrl;
        this.mPrice = price;
        this.mProductCurrencyUnit = productCurrencyUnit;
        this.mReleaseDate = releasedDate;
        this.mServiceType = serviceType;
        this.mHdResolutionAvailability = hdAvailability;
        this.mRentalType = rentalType;
    }

    public String getmHdResolutionAvailability() {
        return mHdResolutionAvailability;
    }

    public void setmHdResolutionAvailability(String mHdResolutionAvailability) {
        this.mHdResolutionAvailability = mHdResolutionAvailability;
    }

    public String getmServiceType() {
        return mServiceType;
    }

    public void setmServiceType(String mServiceType) {
        this.mServiceType = mServiceType;
    }

    public String getmReleaseDate() {
        return mReleaseDate;
    }

    public void setmReleaseDate(String mReleaseDate) {
        this.mReleaseDate = mReleaseDate;
    }

    /**
     * @return the mProductId
     */
    public String getmProductId() {
        return mProductId;
    }

    /**
     * @param productId the mProductId to set
     */
    public void setmProductId(String productId) {
        this.mProductId = productId;
    }

    /**
     * @return the mSeasonProductId
     */
    public String getmSeasonProductId() {
        return mSeasonProductId;
    }

    /**
     * @param seasonProductId the mSeasonProductId to set
     */
    public void setmSeasonProductId(String seasonProductId) {
        this.mSeasonProductId = seasonProductId;
    }

    /**
     * @return the mPromotionId
     */
    public String getmPromotionId() {
        return mPromotionId;
    }

    /**
     * @param promotionId the mPromotionId to set
     */
    public void setmPromotionId(String promotionId) {
        this.mPromotionId = promotionId;
    }

    /**
     * @return the mPromotionFlag
     */
    public String getmPromotionFlag() {
        return mPromotionFlag;
    }

    /**
     * @param promotionFlag the mPromotionFlag to set
     */
    public void setmPromotionFlag(String promotionFlag) {
        this.mPromotionFlag = promotionFlag;
    }

    /**
     * @return the mProductTitle
     */
    public String getmProductTitle() {
        return mProductTitle;
    }

    /**
     * @param episodeInfo the mEpisodeInfo to set
     */
    public void setmEpisodeInfo(String episodeInfo) {
        this.mEpisodeInfo = episodeInfo;
    }

    /**
     * @return the mEpisodeInfo
     */
    public String getmEpisodeInfo() {
        return mEpisodeInfo;
    }

    /**
     * @param productTitle the mProductTitle to set
     */
    public void setmProductTitle(String productTitle) {
        this.mProductTitle = productTitle;
    }

    /**
     * @return the mPriceType
     */
    public String getmPriceType() {
        return mPriceType;
    }

    /**
     * @param priceType the mPriceType to set
     */
    public void setmPriceType(String priceType) {
        this.mPriceType = priceType;
    }


    /**
     * @return the mThumbUrl
     */
    public String getmProductThumbnail() {
        return mThumbUrl;
    }

    /**
     * @param productThumbnail the mThumbUrl to set
     */
    public void setmProductThumbnail(String productThumbnail) {
        this.mThumbUrl = productThumbnail;
    }


    /**
     * @return the mPrice
     */
    public String getmPrice() {
        return mPrice;
    }

    /**
     * @param price the mPrice to set
     */
    public void setmPrice(String price) {
        this.mPrice = price;
    }

    /**
     * @return the mRentalType
     */
    public String getmRentalType() {
        return mRentalType;
    }

    /**
     * @param rentalType the mRentalType to set
     */
    public void setmRentalType(String rentalType) {
        this.mRentalType = rentalType;
    }

    /**
     * @param resolutionType the mResolutionType to set
     */
    public void setResolutionType(String resolutionType) {
        mResolutionType = resolutionType;
    }

    /**
     * @return the mResolutionType
     */
    public String getResolutionType() {
        return mResolutionType;
    }

    /**
     * @param seasonPassFlag the mSeasonPassFlag to set
     */
    public void setSeasonPassFlag(String seasonPassFlag) {
        mSeasonPassFlag = seasonPassFlag;
    }

    /**
     * @return the mSeasonPassFlag
     */
    public String getSeasonPassFlag() {
        return mSeasonPassFlag;
    }

    /**
     * Zero means the parcelled content holds no file descriptors, which fits since only strings
     * are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the sixteen strings in a fixed order that readFromParcel must mirror exactly; the
     * flag argument is ignored. A field added to one method but not the other, or at another
     * position, shifts every later value: inserting a string before mPrice here would make the
     * reader store that string in mPrice and the price in mProductCurrencyUnit.
     */
    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeString(mProductId);
        dest.writeString(mSeasonProductId);
        dest.writeString(mPromotionId);
        dest.writeString(mPromotionFlag);
        dest.writeString(mProductTitle);
        dest.writeString(mEpisodeInfo);
        dest.writeString(mPriceType);
        dest.writeString(mThumbUrl);
        dest.writeString(mPrice);
        dest.writeString(mProductCurrencyUnit);
        dest.writeString(mReleaseDate);
        dest.writeString(mServiceType);
        dest.writeString(mHdResolutionAvailability);
        dest.writeString(mRentalType);
        dest.writeString(mResolutionType);
        dest.writeString(mSeasonPassFlag);
    }

    /**
     * Android finds this public static field by name when unmarshalling; createFromParcel builds
     * one item from the Parcel's current position, and newArray returns an array of the requested
     * size filled with nulls.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public PaymentMethodPopupItem createFromParcel(Parcel in) {
            return new PaymentMethodPopupItem(in);
        }

        @Override
        public PaymentMethodPopupItem[] newArray(int size) {
            return new PaymentMethodPopupItem[size];
        }
    };

    /**
     * Reads values from parcelable object
     *
     * @param parcel
     *            parcelable object.
     */
    private void readFromParcel(Parcel parcel) {

        // Reads in the same order writeToParcel wrote, so position decides the field: the eighth
        // string becomes mThumbUrl and the ninth mPrice.
        this.mProductId = parcel.readString();
        this.mSeasonProductId = parcel.readString();
        this.mPromotionId = parcel.readString();
        this.mPromotionFlag = parcel.readString();
        this.mProductTitle = parcel.readString();
        this.mEpisodeInfo = parcel.readString();
        this.mPriceType = parcel.readString();
        this.mThumbUrl = parcel.readString();
        this.mPrice = parcel.readString();
        this.mProductCurrencyUnit = parcel.readString();
        this.mReleaseDate = parcel.readString();
        this.mServiceType = parcel.readString();
        this.mHdResolutionAvailability = parcel.readString();
        this.mRentalType = parcel.readString();
        // The last two strings fill the fields the long constructor leaves out, so they survive a
        // round trip even though that constructor never sets them.
        this.mResolutionType = parcel.readString();
        this.mSeasonPassFlag = parcel.readString();
    }
}
