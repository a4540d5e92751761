/*
 * Holds one entry of the user's content list (product, episode, DRM, download progress and check
 * and button state) and moves it between Android components as a Parcelable. writeToParcel writes
 * fields in a fixed sequence that readFromParcel, reached through the Parcel constructor and
 * CREATOR, reads back in the same sequence, so the two methods must change together. Drawables and
 * the rotate and season-pass flags are not parcelled. The rest is getters and setters, a few of
 * which map to differently named fields or convert between int and boolean.
 */
package com.sec.msc.android.yosemite.ui.purchased.common;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.mediahub.ics.common.CommonStructure;

import java.util.ArrayList;

public class MyContentsItem implements Parcelable{

    /**
     * Written with writeSerializable as a whole, so every FormatList element must itself be
     * Serializable for writing to succeed; the constructor and setter store the caller's list
     * reference.
     */
    private ArrayList<CommonStructure.FormatList> mFormatList;
    private String 	mProductId;
    private String 	mProductSubTitle;
    private String 	mProductTitle;
    private String 	mProductType;
    private String 	mRunningTime;
    private String 	mVideoAttrTypeCode;
    private String mFileStatus;
    private String 	mThumbnailUrl;
    private String 	mReleaseDate;
    private String 	mActor;
    private String	mExpired;
    private int    	mOrdering;
    private boolean  mIsChecked;
    private String mParentProductId;
    private String mParentProductTitle;
    private String mPurchaseDate;
    private String mDownLoadingTxt;
    private String mTotalSizeTxt;
    /**
     * Boxed Long rather than long: writeToParcel unboxes both sizes through writeLong, so each
     * must be non-null before the item is parcelled, and the no-argument constructor leaves them
     * null.
     */
    private Long mCurrentSize;
    private Long mTotalSize;
    private String mDownloadingStatus;
    private int 	mDrmLicenseStatus;
    /**
     * Starts at IS_DUMMY (1); of the constructors only the Parcel one changes it, so an item built
     * from fields stays a dummy until setmIsDummy(IS_NOT_DUMMY) is called.
     */
    private int 	mIsDummy=1;
    public static final int IS_DUMMY = 1;
    public static final int IS_NOT_DUMMY = 0;

    /**
     * The same numbers writeToParcel uses for mIsChecked: 1 when checked, 0 when not.
     */
    public static final int CHECKED_IS_TRUE = 1;
    public static final int CHECKED_IS_FALSE = 0;


    private String mReqVideoAttrTypeCode;

    private String mProductTypeCode;


    /**
     * This and the next three fields are left out of writeToParcel, so an item rebuilt from a
     * Parcel has null drawables and false rotate and season-pass flags.
     */
    private Drawable mThumbnailImg;
    private Drawable mProductImageDrawable;
    private boolean  mIsRotate;
    private boolean  mSeasonPassTF;

    private String   mEpisodeTitle;
    private String   mEpisodesCount;
    private String   mSeasonEpisodeNo;
    private String   mLastEpisodeYn;
    private int   mDrmStatus;
    private int   mDownloadStatus;
    private int   mDownLoadPercent;
    /**
     * A boolean kept as an int, 1 for true and 0 for false, so it passes straight through writeInt
     * and readInt.
     */
    private int   mPlayStatus;
    private String mExpiredStatus;
    private String mCPName;
    private boolean mIsDownoloadBtnClicked;
    private boolean mIsPauseBtnClicked;
    private boolean mIsStopBtnClicked;
    private String mCaPartyId;


    /**
     * Every field but mIsDummy keeps its Java default, so string getters return null
     * (getmProductType returns "none") and both sizes stay null until set.
     */
    public MyContentsItem(){

    }
    /**
     * The path CREATOR uses; it delegates to readFromParcel.
     */
    public MyContentsItem(Parcel src){
        readFromParcel(src);
    }

    /**
     * Sets every field except mProductType, mRunningTime, mReleaseDate, mActor, mIsChecked,
     * mIsDummy, mProductImageDrawable, mIsRotate and mSeasonPassTF, so the item starts unchecked,
     * marked as a dummy, and with getmProductType returning "none".
     */
    public MyContentsItem(String productId, String productSubTitle, String productTitle, String videoAttrTypeCode, String fileStatus, String thumbnailUrl, Drawable pThumbnailDrawable,
            int ordering, String productTypeCode, String expired, int drmLicenseStatus, String parentProductId, String parentProductTitle, String purchaseDate, String reqVideoAttrTypeCode,
            String EpisodeTitle, String EpisodesCount, String SeasonEpisodeNo, String LastEpisodeYn, int DrmStatus, int DownloadStatus, int DownLoadPercent, boolean PlayStatus,
            String ExpiredInfo, String CPName, long DownloadTotSize, long DownloadedSize, String caPartyId,ArrayList<CommonStructure.FormatList> FormatList){
        super();

        this.mProductId = productId ;
        this.mProductSubTitle = productSubTitle;
        this.mProductTitle = productTitle;
        this.mThumbnailImg = pThumbnailDrawable;
        this.mVideoAttrTypeCode = videoAttrTypeCode;
        this.mFileStatus = fileStatus;
        this.mThumbnailUrl = thumbnailUrl;  //Thumbnail File Path
        this.mOrdering = ordering;
        this.mProductTypeCode = productTypeCode;
        this.mExpired = expired;
        this.mDrmLicenseStatus = drmLicenseStatus;
        this.mParentProductId = parentProductId;
        this.mParentProductTitle = parentProductTitle;
        this.mPurchaseDate = purchaseDate;
        // The two progress texts and the downloading status start as empty strings rather than
        // null, and the three button flags below start false.
        this.mDownLoadingTxt = "";
        this.mTotalSizeTxt = "";
        // The parameters list the total size before the downloaded size; they land in mTotalSize
        // and mCurrentSize, boxed from long, so neither is null afterwards.
        this.mCurrentSize = DownloadedSize;
        this.mTotalSize = DownloadTotSize;
        this.mDownloadingStatus = "";
        this.mReqVideoAttrTypeCode = reqVideoAttrTypeCode;

        this.mEpisodeTitle = EpisodeTitle;
        this.mEpisodesCount = EpisodesCount;
        this.mSeasonEpisodeNo = SeasonEpisodeNo;
        this.mLastEpisodeYn = LastEpisodeYn;
        this.mDrmStatus = DrmStatus;
        this.mDownloadStatus = DownloadStatus;
        this.mDownLoadPercent = DownLoadPercent;
        // Encoded as 1 or 0 to match how getmPlayStatus and the Parcel read the field.
        this.mPlayStatus = PlayStatus ? 1: 0;
        this.mExpiredStatus = ExpiredInfo;
        this.mIsDownoloadBtnClicked = false;
        this.mIsPauseBtnClicked = false;
        this.mIsStopBtnClicked = false;
        this.mCPName = CPName;
        this.mCaPartyId = caPartyId;
        this.mFormatList = FormatList;
    }
    /**
     * 0 means the written data holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
    /**
     * Each write here has a matching read at the same position in readFromParcel; adding, removing
     * or reordering one without the other shifts every later field and mixes up values and types.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mProductId);
        dest.writeString(this.mProductSubTitle);
        dest.writeString(this.mProductTitle);
        dest.writeString(this.mProductType);
        dest.writeString(this.mRunningTime);
        dest.writeString(this.mVideoAttrTypeCode);
        dest.writeString(this.mThumbnailUrl);
        dest.writeString(this.mReleaseDate);
        dest.writeString(this.mActor);
        dest.writeString(this.mExpired);
        dest.writeInt(this.mOrdering);
        // The boolean goes out as 1 or 0, the same values as CHECKED_IS_TRUE and CHECKED_IS_FALSE.
        dest.writeInt(this.mIsChecked? 1:0);
        dest.writeInt(this.mDrmLicenseStatus);

        dest.writeString(this.mParentProductId);
        dest.writeString(this.mFileStatus);
        dest.writeString(this.mProductTypeCode);
        // mVideoAttrTypeCode is written a second time here, and readFromParcel reads it twice at
        // the same positions, so both writes must stay or go together.
        dest.writeString(this.mVideoAttrTypeCode);
        dest.writeInt(this.mIsDummy);//add for dummy Item


        dest.writeString(this.mParentProductTitle);
        dest.writeString(this.mPurchaseDate);
        dest.writeString(this.mTotalSizeTxt);
        dest.writeString(this.mDownLoadingTxt);
        // writeLong takes a primitive, so a null mCurrentSize or mTotalSize is unboxed and throws
        // NullPointerException.
        dest.writeLong(this.mCurrentSize);
        dest.writeLong(this.mTotalSize);
        dest.writeString(this.mDownloadingStatus);
        dest.writeString(this.mReqVideoAttrTypeCode);

        dest.writeString(this.mEpisodeTitle);
        dest.writeString(this.mEpisodesCount);
        dest.writeString(this.mSeasonEpisodeNo);
        dest.writeString(this.mLastEpisodeYn);
        dest.writeInt(this.mDrmStatus);
        dest.writeInt(this.mDownloadStatus);
        dest.writeInt(this.mDownLoadPercent);
        dest.writeInt(this.mPlayStatus);
        dest.writeString(this.mExpiredStatus);
        dest.writeInt(this.mIsDownoloadBtnClicked ? 1:0);
        dest.writeInt(this.mIsPauseBtnClicked ? 1:0);
        dest.writeInt(this.mIsStopBtnClicked ? 1:0);
        dest.writeString(this.mCPName);
        dest.writeString(this.mCaPartyId);
        // Last value written, read last by readFromParcel through Java serialization of the whole
        // list.
        dest.writeSerializable(this.mFormatList);
    }

    /**
     * Public, so it can also refill an existing item; it overwrites every parcelled field and
     * leaves the drawables and the rotate and season-pass flags as they were.
     */
    public void readFromParcel(Parcel src){
        this.mProductId = src.readString();
        this.mProductSubTitle = src.readString();
        this.mProductTitle = src.readString();
        this.mProductType = src.readString();
        this.mRunningTime = src.readString();
        this.mVideoAttrTypeCode = src.readString();
        this.mThumbnailUrl = src.readString();  //Thumbnail File Path
        this.mReleaseDate = src.readString();
        this.mActor= src.readString();
        this.mExpired= src.readString();
        this.mOrdering= src.readInt();
        // Any non-zero int restores true; writeToParcel only ever writes 1 or 0.
        this.mIsChecked=(src.readInt()==0)? false:true;
        this.mDrmLicenseStatus=src.readInt();

        this.mParentProductId =src.readString();
        this.mFileStatus=src.readString();
        this.mProductTypeCode=src.readString();
        // Second read of mVideoAttrTypeCode, matching the second write; it overwrites the value
        // read earlier with the same one.
        this.mVideoAttrTypeCode=src.readString();
        this.mIsDummy=src.readInt();//add for dummy Item

        this.mParentProductTitle = src.readString();
        this.mPurchaseDate = src.readString();
        this.mTotalSizeTxt = src.readString();
        this.mDownLoadingTxt= src.readString();
        // readLong returns a primitive that is boxed into the Long fields, so after unparcelling
        // neither size is null.
        this.mCurrentSize = src.readLong();
        this.mTotalSize = src.readLong();
        this.mDownloadingStatus= src.readString();
        this.mReqVideoAttrTypeCode= src.readString();

        this.mEpisodeTitle= src.readString();
        this.mEpisodesCount= src.readString();
        this.mSeasonEpisodeNo= src.readString();
        this.mLastEpisodeYn = src.readString();
        this.mDrmStatus = src.readInt();
        this.mDownloadStatus = src.readInt();
        this.mDownLoadPercent = src.readInt();
        this.mPlayStatus = src.readInt();
        this.mExpiredStatus = src.readString();
        this.mIsDownoloadBtnClicked = src.readInt() == 0 ? false : true;
        this.mIsPauseBtnClicked = src.readInt() == 0 ? false : true;
        this.mIsStopBtnClicked = src.readInt() == 0 ? false : true;
        this.mCPName = src.readString();
        this.mCaPartyId = src.readString();
        // The cast checks only that the object is an ArrayList; element types are not checked
        // until elements are used as FormatList.
        this.mFormatList=(ArrayList<CommonStructure.FormatList>)src.readSerializable();

    }

    /**
     * Required by Parcelable: createFromParcel rebuilds an item through the Parcel constructor,
     * and newArray allocates an array of the requested size with null slots.
     */
    public static final Parcelable.Creator<MyContentsItem> CREATOR  = new Parcelable.Creator<MyContentsItem>(){

        public MyContentsItem[] newArray(int size) {
            return new MyContentsItem[size];
        }
        public MyContentsItem createFromParcel(Parcel in) {
            return new MyContentsItem(in);
        }

    };
    public void  setmReqVideoAttrTypeCode(String reqVideoAttrTypeCode){
        mReqVideoAttrTypeCode = reqVideoAttrTypeCode;
    }
    public String  getmReqVideoAttrTypeCode(){
        return mReqVideoAttrTypeCode;
    }

    public void setmDownLoadingStatus(String src){
        this.mDownloadingStatus = src ;
    }

    public String getmDownLoadingStatus(){
        return this.mDownloadingStatus;
    }

    public Long getmTotalSize(){
        return this.mTotalSize;
    }

    public void setmTotalSize(Long size){
        this.mTotalSize = size;
    }

    public void setmCurrentSize(Long size){
        this.mCurrentSize = size;
    }

    public Long getmCurrentSize(){
        return this.mCurrentSize;
    }

    public void setmDownLoadingTxt(String downLoadingTxt){
        this.mDownLoadingTxt = downLoadingTxt;
    }

    public String getmDownLoadingTxt(){
        return this.mDownLoadingTxt;
    }

    public void setmTotalSizeTxt(String totalSizeTxt){
        this.mTotalSizeTxt = totalSizeTxt;
    }

    public String getmTotalSizeTxt(){
        return this.mTotalSizeTxt;
    }

    public int getmDrmLicenseStatus(){
        return mDrmLicenseStatus;
    }

    public void setmDrmLicenseStatus(int mDrmLicenseStatus){
        this.mDrmLicenseStatus = mDrmLicenseStatus;
    }

    public void setmPurchaseDate(String purchaseDate){
        this.mPurchaseDate = purchaseDate;
    }

    public String getmPurchaseDate(){
        return this.mPurchaseDate;
    }

    public String getmParentProductTitle(){
        return this.mParentProductTitle;
    }

    public void setmParentProductTitle(String parentProductTitle){
        this.mParentProductTitle = parentProductTitle;
    }
    public String getmParentProductId(){
        return this.mParentProductId;
    }

    public void setmParentProductId(String parentProductId){
        this.mParentProductId = parentProductId;
    }

    public String getmFileStatus(){
        return this.mFileStatus;
    }

    public void setmFileStatus(String mFileStatus){
        this.mFileStatus  = mFileStatus ;
    }

    public String getmProductTypeCode(){
        return this.mProductTypeCode;
    }

    public void setmProductTypeCode(String productTypeCode){
        this.mProductTypeCode = productTypeCode;
    }

    public String getmProductId() {
        return this.mProductId;
    }
    public void setmProductId(String mProductId) {
        this.mProductId = mProductId;
    }
    public String getmProductSubTitle() {
        return this.mProductSubTitle;
    }
    public void setmProductSubTitle(String mProductSubTitle) {
        this.mProductSubTitle = mProductSubTitle;
    }
    public String getmProductTitle() {
        return this.mProductTitle;
    }
    public void setmProductTitle(String mProductTitle) {
        this.mProductTitle = mProductTitle;
    }
    /**
     * Never returns null: a missing type reads as "none", which is what items from the two
     * non-Parcel constructors report until setmProductType runs.
     */
    public String getmProductType() {
        return this.mProductType == null ? "none" : this.mProductType;
    }
    public void setmProductType(String mProductType) {
        this.mProductType = mProductType;
    }
    public String getmRunningTime() {
        return this.mRunningTime;
    }
    public void setmRunningTime(String mRunningTime) {
        this.mRunningTime = mRunningTime;
    }
    public String getmVideoAttrTypeCode() {
        return this.mVideoAttrTypeCode;
    }
    public void setmVideoAttrTypeCode(String mVideoAttrTypeCode) {
        this.mVideoAttrTypeCode = mVideoAttrTypeCode;
    }
    public String getmThumbnailUrl() {
        return this.mThumbnailUrl;
    }
    public void setmThumbnailUrl(String mThumbnailUrl) {
        this.mThumbnailUrl = mThumbnailUrl;
    }
    public Drawable getmProductImageDrawable() {
        return this.mProductImageDrawable;
    }
    public void setmProductImageDrawable(Drawable mProductImageDrawable) {
        this.mProductImageDrawable = mProductImageDrawable;
    }
    public String getmReleaseDate() {
        return this.mReleaseDate;
    }
    public void setmReleaseDate(String mReleaseDate) {
        this.mReleaseDate = mReleaseDate;
    }
    public String getmActor() {
        return this.mActor;
    }

    /**
     * Sets mActor, the value getmActor returns.
     */
    public void setmAirDate(String mActor) {
        this.mActor = mActor;
    }
    public Drawable getmThumbnailImg() {
        return mThumbnailImg;
    }
    public void setmThumbnailImg(Drawable mThumbnailImg) {
        this.mThumbnailImg = mThumbnailImg;
    }


    public String getmExpired() {
        return this.mExpired;
    }
    /**
     * Sets mExpired, read back through getmExpired.
     */
    public void setmExpried(String mExpired) {
        this.mExpired = mExpired;
    }
    public int getmOrdering() {
        return mOrdering;
    }
    public void setmOrdering(int mOrdering) {
        this.mOrdering = mOrdering;
    }
    public boolean getmIsChecked() {
        return mIsChecked;
    }
    public void setmIsChecked(boolean mIsChecked) {
        this.mIsChecked = mIsChecked;
    }

    /**
     * Takes IS_DUMMY or IS_NOT_DUMMY; the int is parcelled as given.
     */
    public void setmIsDummy(int mIsDummy) {
        this.mIsDummy = mIsDummy;
    }
    public int getmIsDummy() {
        return mIsDummy;
    }



    public void setmIsRotate(boolean mIsRotate) {
        this.mIsRotate = mIsRotate;
    }

    public boolean getmIsRotate(){
        return mIsRotate;
    }


    public void setmSeasonPassTF(boolean mSeasonPassTF) {
        this.mSeasonPassTF = mSeasonPassTF;
    }

    public boolean getmSeasonPassTF(){
        return mSeasonPassTF;
    }


    public void setmEpisodeTitle(String EpisodeTitle) {
        this.mEpisodeTitle = EpisodeTitle;
    }

    public String getmEpisodeTitle(){
        return mEpisodeTitle;
    }


    public void setmEpisodesCount(String EpisodesCount) {
        this.mEpisodesCount = EpisodesCount;
    }

    public String getmEpisodesCount(){
        return mEpisodesCount;
    }



    /**
     * This setter and getmEpisodeNo store and return mSeasonEpisodeNo.
     */
    public void setmEpisodeNo(String SeasonEpisodeNo) {
        this.mSeasonEpisodeNo = SeasonEpisodeNo;
    }

    public String getmEpisodeNo(){
        return mSeasonEpisodeNo;
    }


    public void setmLastEpisodeYn(String LastEpisodeYn) {
        this.mLastEpisodeYn = LastEpisodeYn;
    }

    public String getmLastEpisodeYn(){
        return mLastEpisodeYn;
    }


    public void setmDrmStatus(int pDrmStatus) {
        this.mDrmStatus = pDrmStatus;
    }

    public int getmDrmStatus(){
        return mDrmStatus;
    }


    public void setmDownloadStatus(int pDownloadStatus) {
        this.mDownloadStatus = pDownloadStatus;
    }

    public int getmDownloadStatus(){
        return mDownloadStatus;
    }


    public void setmDownLoadPercent(int pDownLoadPercent) {
        this.mDownLoadPercent = pDownLoadPercent;
    }

    public int getmDownLoadPercent(){
        return mDownLoadPercent;
    }



    /**
     * Stores 1 for true and 0 for false.
     */
    public void setmPlayStatus(boolean pPlayStatus) {
        if(pPlayStatus == true){
            this.mPlayStatus = 1;
        }else{
            this.mPlayStatus = 0;
        }
    }

    /**
     * True only when mPlayStatus is exactly 1; any other stored int, such as one restored from a
     * Parcel, counts as false.
     */
    public boolean getmPlayStatus(){
        if(mPlayStatus == 1){
            return true;
        }else{
            return false;
        }
    }



    public void setmExpiredStatus(String pExpiredStatus) {
        this.mExpiredStatus = pExpiredStatus;
    }

    public String getmExpiredStatus(){
        return mExpiredStatus;
    }


    /**
     * These three button flags start false in the full constructor and are parcelled as 1 or 0.
     */
    public void setmIsDownloadBtnClicked(boolean click){
        this.mIsDownoloadBtnClicked = click;
    }

    public boolean getmIsDownloadBtnClicked(){
        return this.mIsDownoloadBtnClicked;
    }

    public void setmIsPauseBtnClicked(boolean click){
        this.mIsPauseBtnClicked = click;
    }

    public boolean getmIsPauseBtnClicked(){
        return this.mIsPauseBtnClicked;
    }

    public void setmIsStopBtnClicked(boolean click){
        this.mIsStopBtnClicked = click;
    }

    public boolean getmIsStopBtnClicked(){
        return this.mIsStopBtnClicked;
    }


    public void setmCPName(String pCPName) {
        this.mCPName = pCPName;
    }

    public String getmCPName(){
        return mCPName;
    }

    public void setmCaPartyId(String caPartyId) {
        this.mCaPartyId = caPartyId;
    }

    public String getmCaPartyId(){
        return mCaPartyId;
    }


    /**
     * Returns the stored list itself, so changes the caller makes show up in this item and in what
     * writeToParcel serializes.
     */
    public  ArrayList<CommonStructure.FormatList> getmFormatList() {
        return mFormatList;
    }

    public void setmFormatList(ArrayList<CommonStructure.FormatList> mFormatList) {
        this.mFormatList = mFormatList;
    }

}
