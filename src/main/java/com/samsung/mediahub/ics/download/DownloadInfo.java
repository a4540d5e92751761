/*
 * Carries one download request between the app and the download service as a Parcelable with
 * product, order, URL, size and path fields. The three constructors build it from bare ids, from a
 * product record, or from a saved media-list entry. The last two compute the total and already
 * downloaded byte counts, which DownloadHelper subtracts to get the space still needed. Only the
 * fields written in writeToParcel cross the binder.
 */
package com.samsung.mediahub.ics.download;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;

import java.io.File;

public class DownloadInfo implements Parcelable {
    
    /**
     * DownloadHelper uses this for dialogs, strings and broadcasts, so it must be set on any
     * instance passed to requestDownload.
     */
    public Context mContext = null;

    public String mUrl = null;
    public String mSubtitleDownloadUrl =null;   // subtitle download url
    public String mIndexUrl = null;
    public int mProductId;
    public int mParentProductId;
    public String mProductTitle;
    public long mOrderId;
    public long mOrderItemId;
    public String mThumbnailUrl;
    public String mPricingTypeCode;
    public String mGenre;
    public String mProductType;
    /**
     * Together with mDownloadedSize this gives the remaining bytes that DownloadHelper compares
     * with free space.
     */
    public long mContentFileSize;
    public long mDownloadedSize;
    public int mDownloadType;
    public String mVideoAttrTypeCode = null;
    public String mDownloadPath = null;
    public File mTargetFolder = null;
    
    /**
     * Minimal form with no context: size -1, nothing downloaded, order ids -1, and
     * mParentProductId, mPricingTypeCode, mGenre and mProductType left at their defaults (0 or
     * null).
     */
    public DownloadInfo(int productId, String strProductTitle, String videoAttrTypeCode)
    {
        mContext = null;
        mUrl = null;
        mSubtitleDownloadUrl =null;
        mIndexUrl = null;
        mProductId = productId;
        mProductTitle = strProductTitle;
        mOrderId = -1;
        mOrderItemId = -1;
        mThumbnailUrl = null;
        mVideoAttrTypeCode = videoAttrTypeCode;
        mContentFileSize = -1;
        mDownloadedSize = 0;
        mDownloadPath = null;
        mTargetFolder = null;
        mDownloadType = 1;
     }
    
    /**
     * Copies product and purchase data; the total size comes from the format list entry for
     * videoAttrTypeCode, and the downloaded size from what Utils finds under the product id and
     * title.
     */
    public DownloadInfo(Context context, CommonStructure.ProductInfo productInfo, String videoAttrTypeCode)
    {
        mContext = context;
        mUrl = null;
        mSubtitleDownloadUrl =null;
        mIndexUrl = null;
        mContentFileSize = Utils.getFileSize(productInfo.mProduct.mFormatList, videoAttrTypeCode);
        mDownloadedSize  = Utils.getDownloadedFileSize(context, productInfo.mProduct.mProductId, productInfo.mProduct.mProductTitle , videoAttrTypeCode);
        mProductId = productInfo.mProduct.mProductId;
        mParentProductId = productInfo.mProduct.mParentProductId;
        mProductTitle = productInfo.mProduct.mProductTitle;
        mOrderId = productInfo.mPurchaseData.mOrderId;
        mOrderItemId = productInfo.mPurchaseData.mOrderItemId;
        mThumbnailUrl = productInfo.mProduct.mThumbnailUrl;
        mPricingTypeCode = productInfo.mPurchaseData.mPricingTypeCode;
        mGenre = productInfo.mProduct.mGenre;
        mProductType = productInfo.mProduct.mProductType;
        mVideoAttrTypeCode = videoAttrTypeCode;
        mDownloadPath = null;
        mTargetFolder = null;
        mDownloadType = 1;
    }
    
    /**
     * Used by DownloadHelper.downloadReStart; fills the same fields from a media-list entry except
     * mGenre and mProductType, which stay null.
     */
    public DownloadInfo(Context context, CommonStructure.MyMediaList myMediaList, String videoAttrTypeCode)
    {
        mContext = context;
        mUrl = null;
        mSubtitleDownloadUrl =null;
        mIndexUrl = null;

        mContentFileSize = Utils.getFileSize(myMediaList.mFormatList, videoAttrTypeCode);
        mDownloadedSize  = Utils.getDownloadedFileSize(context, myMediaList.mProductId, myMediaList.mProductTitle , videoAttrTypeCode);
        mProductId = myMediaList.mProductId;
        mParentProductId = myMediaList.mParentProductId;
        mProductTitle = myMediaList.mProductTitle;
        mOrderId = myMediaList.mOrderId;
        mOrderItemId = myMediaList.mOrderItemId;
        mThumbnailUrl = myMediaList.mThumbnailUrl;
        mPricingTypeCode = myMediaList.mPricingTypeCode;
        mVideoAttrTypeCode = videoAttrTypeCode;
        mDownloadPath = null;
        mTargetFolder = null;
        mDownloadType = 1; 
    }
    
    /**
     * mContext and mTargetFolder are not restored; they keep their declared initial values (null).
     */
    public DownloadInfo(Parcel in) {
        this.readFromParcel(in);
    }
    
    @Override
    public int describeContents() {
        // 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mUrl);
        out.writeString(mSubtitleDownloadUrl);
        out.writeString(mIndexUrl);
        out.writeInt(mProductId);
        out.writeInt(mParentProductId);
        out.writeString(mProductTitle);
        out.writeLong(mOrderId);
        out.writeLong(mOrderItemId);
        out.writeString(mThumbnailUrl);
        out.writeString(mPricingTypeCode);
        out.writeString(mGenre);
        out.writeString(mProductType);
        out.writeLong(mContentFileSize);
        out.writeLong(mDownloadedSize);
        out.writeInt(mDownloadType);
        out.writeString(mVideoAttrTypeCode);
        out.writeString(mDownloadPath);
    }
    
    public void readFromParcel(Parcel in) {
        mUrl = in.readString();
        mSubtitleDownloadUrl = in.readString();
        mIndexUrl = in.readString();
        mProductId = in.readInt();
        mParentProductId = in.readInt();
        mProductTitle = in.readString();
        mOrderId = in.readLong();
        mOrderItemId = in.readLong();
        mThumbnailUrl = in.readString();
        mPricingTypeCode = in.readString();
        mGenre = in.readString();
        mProductType = in.readString();
        mContentFileSize = in.readLong();
        mDownloadedSize = in.readLong();
        mDownloadType = in.readInt();
        mVideoAttrTypeCode = in.readString();
        mDownloadPath = in.readString();
    }
    
    /**
     * Lets the binder rebuild DownloadInfo objects sent to and from the service, including arrays
     * of them.
     */
    public static final Parcelable.Creator<DownloadInfo> CREATOR = new Parcelable.Creator<DownloadInfo>() {
        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }
    };
}
