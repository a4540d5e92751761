/*
 * Holds one download request and travels between the app and the download service as a Parcelable.
 * Each constructor fills the same fields from a different source: bare ids, a product info, a
 * media list entry, or a Parcel. Sizes come from the format list and the bytes already on disk.
 * writeToParcel and readFromParcel must keep the same field order, because the parcel carries
 * values by position only.
 */
package com.samsung.videohub.download;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.Utils;

import java.io.File;

public class DownloadInfo implements Parcelable
{
	public Context				mContext				= null;
	public String				mUrl					= null;
	public String				mSubtitleDownloadUrl	= null;
	public String				mIndexUrl				= null;
	public int					mProductId;
	public int					mParentProductId;
	public String				mProductTitle;
	public long					mOrderId;
	public long					mOrderItemId;
	public String				mThumbnailUrl;
	public long					mContentFileSize;
	public long					mDownloadedSize;
	public String				mVideoAttrTypeCode;
	public String				mDownloadPath;
	public File					mTargetFolder;

	/**
	 * Every non-parcel constructor sets this to 1.
	 */
	public int					mDownloadType;

	public String				mPricingTypeCode;

	/**
	 * Minimal form with no context: the size is -1 and the downloaded size is 0, while the parent
	 * id stays 0 and the pricing code stays null.
	 */
	public DownloadInfo(int productId, String productTitle, String videoAttrTypeCode)
	{
		mContext			= null;
		mUrl				= null;
		mSubtitleDownloadUrl = null;
		mIndexUrl			= null;
		mProductId			= productId;
		mProductTitle		= productTitle;
		mOrderId			= -1L;
		mOrderItemId		= -1L;
		mThumbnailUrl		= null;
		mVideoAttrTypeCode	= videoAttrTypeCode;
		mContentFileSize	= -1L;
		mDownloadedSize		= 0;
		mDownloadPath 	= null;
		mTargetFolder 	= null;

		mDownloadType		= 1;
	}

	public DownloadInfo(Context context, CommonStructure.ProductInfo productInfo, String videoAttrTypeCode)
	{
		mContext			= context;
		mUrl				= null;
		mSubtitleDownloadUrl = null;
		mIndexUrl			= null;
		
		// Total size comes from the format entry for the requested type code, and the resumed size
		// from whatever file is already stored for that product and type.
		mContentFileSize	= Utils.getFileSize(productInfo.mProduct.mFormatList, videoAttrTypeCode);
		mDownloadedSize 	= Utils.getDownloadedFileSize(context, productInfo.mProduct.mProductId, productInfo.mProduct.mProductTitle, videoAttrTypeCode);
		mProductId			= productInfo.mProduct.mProductId;
		mParentProductId	= productInfo.mProduct.mParentProductId;
		mProductTitle		= productInfo.mProduct.mProductTitle;
		mOrderId			= productInfo.mPurchaseData.mOrderId;
		mOrderItemId		= productInfo.mPurchaseData.mOrderItemId;
		mThumbnailUrl		= productInfo.mProduct.mThumbnailUrl;
		mPricingTypeCode	= productInfo.mPurchaseData.mPricingTypeCode;
		mVideoAttrTypeCode	= videoAttrTypeCode;

		mDownloadPath 	= null;
		mTargetFolder 	= null;

		mDownloadType		= 1;
	}

	public DownloadInfo(Context context, CommonStructure.MyMediaList mediaList, String videoAttrTypeCode)
	{
		mContext			= context;
		mUrl				= null;
		mSubtitleDownloadUrl = null;
		mIndexUrl			= null;
		
		mContentFileSize	= Utils.getFileSize(mediaList.mFormatList, videoAttrTypeCode);
		mDownloadedSize 	= Utils.getDownloadedFileSize(context, mediaList.mProductId, mediaList.mProductTitle, videoAttrTypeCode);
		mProductId			= mediaList.mProductId;
		mParentProductId 	= mediaList.mParentProductId;
		mProductTitle		= mediaList.mProductTitle;
		mOrderId			= mediaList.mOrderId;
		mOrderItemId		= mediaList.mOrderItemId;
		mThumbnailUrl		= mediaList.mThumbnailUrl;
		mPricingTypeCode	= mediaList.mPricingTypeCode;
		mVideoAttrTypeCode	= videoAttrTypeCode;

		mDownloadPath 	= null;
		mTargetFolder 	= null;

		mDownloadType		= 1;
	}

	/**
	 * Only the parcel fields are restored; mContext keeps its field default of null.
	 */
	public DownloadInfo(Parcel src)
	{
		readFromParcel(src);
	}

	public int describeContents()
	{
		// 0 because no file descriptors are written.
		return 0;
	}

	/**
	 * All fields except mContext are written; mContext is never carried.
	 */
	public void writeToParcel(Parcel dest, int flags)
	{
		// Field order here must match readFromParcel one-for-one; adding a field means adding it
		// at the same position in both.
		dest.writeString(mUrl);
		dest.writeString(mSubtitleDownloadUrl);
		dest.writeString(mIndexUrl);
		dest.writeInt(mProductId);
		dest.writeInt(mParentProductId);
		dest.writeString(mProductTitle);
		dest.writeLong(mOrderId);
		dest.writeLong(mOrderItemId);
		dest.writeString(mThumbnailUrl);
		dest.writeLong(mContentFileSize);
		dest.writeLong(mDownloadedSize);
		dest.writeString(mVideoAttrTypeCode);
		dest.writeString(mDownloadPath);
		// A File is sent as its path string, and null is kept as null so readFromParcel can
		// rebuild or skip it.
		dest.writeString(mTargetFolder != null ? mTargetFolder.getPath() : null);
		dest.writeInt(mDownloadType);
		dest.writeString(mPricingTypeCode);
	}

	public void readFromParcel(Parcel src)
	{
		mUrl			= src.readString();
		mSubtitleDownloadUrl = src.readString();
		mIndexUrl		= src.readString();
		mProductId		= src.readInt();
		mParentProductId = src.readInt();
		mProductTitle	= src.readString();
		mOrderId		= src.readLong();
		mOrderItemId	= src.readLong();
		mThumbnailUrl	= src.readString();
		mContentFileSize = src.readLong();
		mDownloadedSize	= src.readLong();
		mVideoAttrTypeCode = src.readString();
		mDownloadPath	= src.readString();
		String targetFolder = src.readString();
		mTargetFolder	= targetFolder != null ? new File(targetFolder) : null;
		mDownloadType	= src.readInt();
		mPricingTypeCode = src.readString();
	}

	/**
	 * Used by the Parcel machinery to rebuild instances passed through the binder interface.
	 */
	public static final Parcelable.Creator<DownloadInfo> CREATOR = new Parcelable.Creator<DownloadInfo>()
	{
		public DownloadInfo[] newArray(int size)
		{
			return new DownloadInfo[size];
		}

		public DownloadInfo createFromParcel(Parcel source)
		{
			return new DownloadInfo(source);
		}
	};
}
