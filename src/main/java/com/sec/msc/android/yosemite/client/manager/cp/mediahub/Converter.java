/*
 * Converts records between two parallel sets of data classes that share field names: the
 * getVideoHub methods turn the nested types imported from the mediahub CommonStructure into the
 * videohub CommonStructure types, and the getMediaHub methods (plus getMediaProductInfo) go back
 * the other way. Each method allocates a new target, copies scalar and reference fields by plain
 * assignment, and hands every element of a nested list to the element converter for the same type,
 * so composite records such as ProductInfo, Mymedia and ProductPurchaseRequest are built from the
 * smaller converters. A few fields are set to null or to a fixed value instead of copied, and only
 * getMediaHubPaymentMethodsList rewrites a value, through getCardType. The class keeps no state,
 * so calls may come in any order.
 */
package com.sec.msc.android.yosemite.client.manager.cp.mediahub;

import com.samsung.mediahub.ics.common.CommonStructure.CaptionLanguageList;
import com.samsung.mediahub.ics.common.CommonStructure.ContentStatus;
import com.samsung.mediahub.ics.common.CommonStructure.ContentsList;
import com.samsung.mediahub.ics.common.CommonStructure.FormatList;
import com.samsung.mediahub.ics.common.CommonStructure.HDSupportDevices;
import com.samsung.mediahub.ics.common.CommonStructure.LanguageList;
import com.samsung.mediahub.ics.common.CommonStructure.MediaHubDataInfo;
import com.samsung.mediahub.ics.common.CommonStructure.MyMediaList;
import com.samsung.mediahub.ics.common.CommonStructure.Mymedia;
import com.samsung.mediahub.ics.common.CommonStructure.NewEpisode;
import com.samsung.mediahub.ics.common.CommonStructure.NewEpisodeList;
import com.samsung.mediahub.ics.common.CommonStructure.PaymentMethod;
import com.samsung.mediahub.ics.common.CommonStructure.PaymentMethodsList;
import com.samsung.mediahub.ics.common.CommonStructure.PricingTypeList;
import com.samsung.mediahub.ics.common.CommonStructure.Product;
import com.samsung.mediahub.ics.common.CommonStructure.ProductInfo;
import com.samsung.mediahub.ics.common.CommonStructure.ProductPurchaseList;
import com.samsung.mediahub.ics.common.CommonStructure.ProductPurchaseRequest;
import com.samsung.mediahub.ics.common.CommonStructure.PurchaseData;
import com.samsung.mediahub.ics.common.CommonStructure.RegionsStoreUrl;
import com.samsung.mediahub.ics.common.CommonStructure.RelevantProductList;
import com.samsung.mediahub.ics.common.CommonStructure.ResultCodeClientMessage;
import com.samsung.mediahub.ics.common.CommonStructure.UserDeviceInfo;
import com.samsung.mediahub.ics.common.CommonStructure.UserDeviceList;
import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.contentProvider.RequestMessage;

public class Converter {
	
	/**
	 * Each call builds a new instance rather than reusing one; since the class has no fields, any
	 * two instances behave the same and callers may keep one or ask each time.
	 */
	public static Converter getInstance(){
		return new Converter();
	}
	
	/**
	 * Private so that instances come only from getInstance.
	 */
	private Converter(){}
	/**
	 * Builds the videohub ProductInfo by copying the result code and message, then calling
	 * getVideoHubPurchaseData, getVideoHubProduct and getVideoHubRelevantProductList for the three
	 * nested records. A null mhProductInfo, or a null nested record, throws NullPointerException
	 * as soon as one of its fields is read.
	 */
	public CommonStructure.ProductInfo getVideoHubProductInfo(ProductInfo mhProductInfo) {
		CommonStructure.ProductInfo vhProductInfo = new CommonStructure.ProductInfo();
		
		vhProductInfo.mResultCode	= 	mhProductInfo.mResultCode;
		vhProductInfo.mClientMessage		= 		mhProductInfo.mClientMessage;
		// The mediahub record supplies no detail text here, so the detail is cleared rather than
		// copied.
		vhProductInfo.mClientMessageDetail = null;
		
		// Each nested record is converted into a fresh object, so changing the result later does
		// not touch the source's nested records.
		vhProductInfo.mPurchaseData	= getVideoHubPurchaseData(mhProductInfo.mPurchaseData);	
		vhProductInfo.mProduct	= getVideoHubProduct(mhProductInfo.mProduct);	
		
		vhProductInfo.mRelevantProductList	= getVideoHubRelevantProductList(mhProductInfo.mRelevantProductList);	
		
		// HD support devices are not carried over even though getVideoHubHDSupportDevices exists;
		// callers get null here and must fill it themselves if they need it.
		vhProductInfo.mHDSupportDevices = null;	
		
		return vhProductInfo;
	}
	
	/**
	 * Five-field copy; mRentDays and mDueDate move unchanged, with no unit or format conversion.
	 */
	public CommonStructure.PurchaseData getVideoHubPurchaseData(PurchaseData mhPurchaseData) {
		CommonStructure.PurchaseData vhPurchaseData=new CommonStructure.PurchaseData();
		
		vhPurchaseData.mOrderId			= 		mhPurchaseData.mOrderId; 
		vhPurchaseData.mOrderItemId		= 		mhPurchaseData.mOrderItemId; 
		vhPurchaseData.mPricingTypeCode	= 		mhPurchaseData.mPricingTypeCode; 
		vhPurchaseData.mDueDate 		= 		mhPurchaseData.mDueDate; 
		vhPurchaseData.mRentDays		= 		mhPurchaseData.mRentDays;
		
		return vhPurchaseData;
	}

	/**
	 * Copies the product's scalar fields one by one, then converts its three lists element by
	 * element. A field added to either Product class is not carried across until a line is added
	 * here and in getMediaHubProduct.
	 */
	public CommonStructure.Product getVideoHubProduct(Product mhProduct) {
		CommonStructure.Product vhProduct = new CommonStructure.Product();
		
		vhProduct.mProductId	=	mhProduct.mProductId;	
		vhProduct.mSaffronItemId	=	mhProduct.mSaffronItemId;
		vhProduct.mSaffronUserLicenseId	=	mhProduct.mSaffronUserLicenseId;
		vhProduct.mCategoryId	=	mhProduct.mCategoryId;
		vhProduct.mProductTitle	=	mhProduct.mProductTitle;	
		
		vhProduct.mEpisodeTitle	=	mhProduct.mEpisodeTitle;	
		vhProduct.mParentProductId	=	mhProduct.mParentProductId;	
		vhProduct.mParentProductTitle	=	mhProduct.mParentProductTitle;	
		vhProduct.mProductType	=	mhProduct.mProductType;
		vhProduct.mSeasonEpisodeNo	=	mhProduct.mSeasonEpisodeNo;
		
		vhProduct.mAvailability	=	mhProduct.mAvailability;
		vhProduct.mHdmiYn	=	mhProduct.mHdmiYn;	
		vhProduct.mWfdYn	=	mhProduct.mWfdYn;	
		vhProduct.mLastEpisodeYn	=	mhProduct.mLastEpisodeYn;	
		vhProduct.mReleaseDate	=	mhProduct.mReleaseDate;
		
		vhProduct.mThumbnailUrl	=	mhProduct.mThumbnailUrl;
		vhProduct.mPromoUrl	=	mhProduct.mPromoUrl;	
		vhProduct.mLargePosterUrl	=	mhProduct.mLargePosterUrl;	
		vhProduct.mTrailerUrl	=	mhProduct.mTrailerUrl;	
		vhProduct.mUserRating	=	mhProduct.mUserRating;	
		
		vhProduct.mMpaaRating	=	mhProduct.mMpaaRating;	
		// The rating image URL, studio and disclaimer fields have no source in the mediahub
		// Product, so they are cleared; getMediaHubProduct does not write them back.
		vhProduct.mRatingImageUrl = null;	
		vhProduct.mSubTitles	=	mhProduct.mSubTitles;	
		vhProduct.mRunningTime	=	mhProduct.mRunningTime;	
		vhProduct.mGenre	=	mhProduct.mGenre;	
		
		vhProduct.mSynopsis	=	mhProduct.mSynopsis;
		vhProduct.mStudio	=	null;	
		vhProduct.mDisclaimerConfirmYn	=	null;	
		vhProduct.mDisclaimerConfirmMessage	=	null;	
		vhProduct.mActor	=	mhProduct.mActor;	
		
		vhProduct.mDirector	=	mhProduct.mDirector;	
		vhProduct.mArchiveYn	=	mhProduct.mArchiveYn;	
		vhProduct.mAudioLanguage	=	mhProduct.mAudioLanguage;	
		
		// Enhanced for over each source list: an empty list gives an empty target list, and a null
		// source list throws NullPointerException. The add calls assume the new target object
		// already holds a list for each of the three fields.
		for(FormatList mhFormatList : mhProduct.mFormatList) {
			vhProduct.mFormatList.add(getVideoHubFormatList(mhFormatList));
		}
		
		for(PricingTypeList mhPricingTypeList : mhProduct.mPricingTypeList) {
			vhProduct.mPricingTypeList.add(getVideoHubPricingTypeList(mhPricingTypeList));
		}
		
		for(CaptionLanguageList mhPricingTypeList : mhProduct.mCaptionLanguageList) {
			vhProduct.mCaptionLanguageList.add(getVideoHubCaptionLanguageList(mhPricingTypeList));
		}
		
		return vhProduct;
	}

	/**
	 * Field-for-field copy of name, code and file size; shared by getVideoHubProduct,
	 * getVideoHubContentsList and getVideoHubMyMediaList for every format element.
	 */
	public CommonStructure.FormatList getVideoHubFormatList(FormatList mhFormatList) {
		CommonStructure.FormatList vhFormatList = new CommonStructure.FormatList();
		
		vhFormatList.mTypeName	= 	mhFormatList.mTypeName;	
		vhFormatList.mTypeCode 	= 	mhFormatList.mTypeCode;	
		vhFormatList.mFileSize 	= 	mhFormatList.mFileSize;	
			
		return vhFormatList;
	}

	/**
	 * Copies pricing fields for one element; used by the Product, ContentsList and MyMediaList
	 * converters, so a change here affects all three.
	 */
	public CommonStructure.PricingTypeList getVideoHubPricingTypeList(PricingTypeList mhPricingTypeList) {
		CommonStructure.PricingTypeList vhPricingTypeList = new CommonStructure.PricingTypeList();
		
		vhPricingTypeList.mPricingTypeCode	=	mhPricingTypeList.mPricingTypeCode;	
		vhPricingTypeList.mTypeName	=	mhPricingTypeList.mTypeName;	
		vhPricingTypeList.mReRentalYn	=	mhPricingTypeList.mReRentalYn;	
		vhPricingTypeList.mPromotionId	=	mhPricingTypeList.mPromotionId;	
		vhPricingTypeList.mQualityCode	=	mhPricingTypeList.mQualityCode;	
		
		vhPricingTypeList.mPrice	=	mhPricingTypeList.mPrice;	
		// The display price is cleared and the discount fixed at 0.0 whatever the source holds;
		// for example a source priced 3.99 comes out with mPrice 3.99 and mDiscountPrice 0.0.
		// getMediaHubPricingTypeList copies neither field back.
		vhPricingTypeList.mDisplayPrice = null;	
		vhPricingTypeList.mDiscountPrice = 0.0;	
		vhPricingTypeList.mRentDays	=	mhPricingTypeList.mRentDays;
		
		return vhPricingTypeList;
	}

	/**
	 * Two-field copy of the caption language code and its name.
	 */
	public CommonStructure.CaptionLanguageList getVideoHubCaptionLanguageList(CaptionLanguageList mhCaptionLanguageList) {
		CommonStructure.CaptionLanguageList vhCaptionLanguageList = new CommonStructure.CaptionLanguageList();

		vhCaptionLanguageList.mCaptionLanguageCode	= 	mhCaptionLanguageList.mCaptionLanguageCode;
		vhCaptionLanguageList.mCaptionLanguage	= 	mhCaptionLanguageList.mCaptionLanguage;

		return vhCaptionLanguageList;
	}

	/**
	 * The paging counters are copied as given, not recomputed from the list: a source with total
	 * 40, start 1 and end 20 keeps those three numbers even if its list holds fewer than 20
	 * entries.
	 */
	public CommonStructure.RelevantProductList getVideoHubRelevantProductList(RelevantProductList mhRelevantProductList) {
		CommonStructure.RelevantProductList vhRelevantProductList = new CommonStructure.RelevantProductList();
		
		vhRelevantProductList.mRelevantTotalCount	=	mhRelevantProductList.mRelevantTotalCount;	
		vhRelevantProductList.mRelevantStartNum	=	mhRelevantProductList.mRelevantStartNum;	
		vhRelevantProductList.mRelevantEndNum	=	mhRelevantProductList.mRelevantEndNum;	
		
		// Each related item goes through getVideoHubContentsList, so the result holds new
		// ContentsList objects in the source order.
		for(ContentsList mhContentsList : mhRelevantProductList.mRelevantList) {
			vhRelevantProductList.mRelevantList.add(getVideoHubContentsList(mhContentsList));
		}
		
		return vhRelevantProductList;
	}

	/**
	 * Copies one catalogue entry: titles, image and trailer URLs, ratings, credits and flags,
	 * followed by its pricing, caption and format lists converted by the shared element
	 * converters.
	 */
	public CommonStructure.ContentsList getVideoHubContentsList(ContentsList mhContentsList) {
		CommonStructure.ContentsList vhContentsList = new CommonStructure.ContentsList();
		
		vhContentsList.mProductId	=	mhContentsList.mProductId;
		vhContentsList.mProductTitle	=	mhContentsList.mProductTitle;
		vhContentsList.mEpisodeTitle	=	mhContentsList.mEpisodeTitle;
		vhContentsList.mTitleDuplicateYn	=	mhContentsList.mTitleDuplicateYn;
		vhContentsList.mParentProductId	=	mhContentsList.mParentProductId;

		vhContentsList.mParentProductTitle	=	mhContentsList.mParentProductTitle;
		vhContentsList.mThumbnailUrl	=	mhContentsList.mThumbnailUrl;
		vhContentsList.mPromoUrl	=	mhContentsList.mPromoUrl;
		vhContentsList.mLargePosterUrl	=	mhContentsList.mLargePosterUrl;
		vhContentsList.mLandscapeImageUrl	=	mhContentsList.mLandscapeImageUrl;
		
		vhContentsList.mLandscapeImageUrl2	=	mhContentsList.mLandscapeImageUrl2;
		vhContentsList.mTrailerUrl	=	mhContentsList.mTrailerUrl;
		vhContentsList.mReleaseDate	=	mhContentsList.mReleaseDate;
		vhContentsList.mSynopsis	=	mhContentsList.mSynopsis;	
		
		vhContentsList.mMpaaRating	=	mhContentsList.mMpaaRating;	
		// The mediahub entry supplies no rating image URL, so it is cleared;
		// getMediaHubContentsList does not copy it back.
		vhContentsList.mRatingImageUrl = null;	
		vhContentsList.mUserRating = mhContentsList.mUserRating;	
		vhContentsList.mRunningTime	=	mhContentsList.mRunningTime;	
		vhContentsList.mActor	=	mhContentsList.mActor;	
		
		vhContentsList.mDirector	=	mhContentsList.mDirector;	
		vhContentsList.mGenre	=	mhContentsList.mGenre;	
		vhContentsList.mProductType	=	mhContentsList.mProductType;	
		vhContentsList.mSeasonEpisodeNo	=	mhContentsList.mSeasonEpisodeNo;	
		vhContentsList.mLastEpisodeYn	=	mhContentsList.mLastEpisodeYn;	
		
		vhContentsList.mLeafProductFg	=	mhContentsList.mLeafProductFg;
		vhContentsList.mAvailability	=	mhContentsList.mAvailability;
		vhContentsList.mHdmiYn	=	mhContentsList.mHdmiYn;	
		vhContentsList.mCategoryId	=	mhContentsList.mCategoryId;
		vhContentsList.mAudioLanguage	=	mhContentsList.mAudioLanguage;
		
		vhContentsList.mFocusedYn	=	mhContentsList.mFocusedYn;	
		vhContentsList.mWfdYn	=	mhContentsList.mWfdYn;
		vhContentsList.mSubTitles	=	mhContentsList.mSubTitles;
		
		// Same list rules as in getVideoHubProduct: null source lists throw, empty ones stay
		// empty, and the target lists must already exist.
		for(PricingTypeList mhPricingTypeList : mhContentsList.mPricingTypeList) {
			vhContentsList.mPricingTypeList.add(getVideoHubPricingTypeList(mhPricingTypeList));
		}
		
		for(CaptionLanguageList CaptionLanguageList : mhContentsList.mCaptionLanguageList) {
			vhContentsList.mCaptionLanguageList.add(getVideoHubCaptionLanguageList(CaptionLanguageList));
		}
		
		for(FormatList mhFormatList : mhContentsList.mFormatList) {
			vhContentsList.mFormatList.add(getVideoHubFormatList(mhFormatList));
		}
		
		// These four are assigned, not copied, so any mutable object among them, such as the
		// bitmap or image, is shared by the source and the result.
		vhContentsList.mIconUrl	=	mhContentsList.mIconUrl;
		vhContentsList.m_Type	=	mhContentsList.m_Type;	
		vhContentsList.mWidgetBitmap	=	mhContentsList.mWidgetBitmap;
		vhContentsList.mImage	=	mhContentsList.mImage;
		
		return vhContentsList;
	}
	
	/**
	 * Two-field copy of device nickname and id into a new videohub record.
	 */
	public CommonStructure.HDSupportDevices getVideoHubHDSupportDevices(HDSupportDevices mhHDSupportDevices) {
		CommonStructure.HDSupportDevices vhHDSupportDevices =  new CommonStructure.HDSupportDevices();
		
		vhHDSupportDevices.mDeviceNickname	=	mhHDSupportDevices.mDeviceNickname;	
		vhHDSupportDevices.mDeviceId	=	mhHDSupportDevices.mDeviceId;

		return vhHDSupportDevices;
	}

	/**
	 * Copies one purchased-media entry: order and purchase data, product details, licence and
	 * rental fields, then the three converted lists, then the local playback and download fields.
	 */
	public CommonStructure.MyMediaList getVideoHubMyMediaList(MyMediaList mhMyMediaList) {
		CommonStructure.MyMediaList vhMyMediaList = new CommonStructure.MyMediaList();
		
		vhMyMediaList.mOrderId	=	mhMyMediaList.mOrderId;	
		vhMyMediaList.mOrderItemId	=	mhMyMediaList.mOrderItemId;	
		vhMyMediaList.mPurchaseDateGMT	=	mhMyMediaList.mPurchaseDateGMT;	
		vhMyMediaList.mPurchaseDate	=	mhMyMediaList.mPurchaseDate;	
		vhMyMediaList.mLicense	=	mhMyMediaList.mLicense;	
		
		vhMyMediaList.mPricingTypeCode	=	mhMyMediaList.mPricingTypeCode;	
		vhMyMediaList.mProductId	=	mhMyMediaList.mProductId;	
		vhMyMediaList.mSaffronItemId	=	mhMyMediaList.mSaffronItemId;	
		vhMyMediaList.mSaffronUserLicenseId	=	mhMyMediaList.mSaffronUserLicenseId;	
		vhMyMediaList.mProductTitle	=	mhMyMediaList.mProductTitle;	
		
		vhMyMediaList.mProductTypeCode	=	mhMyMediaList.mProductTypeCode;	
		vhMyMediaList.mEpisodeTitle	=	mhMyMediaList.mEpisodeTitle;	
		vhMyMediaList.mParentProductId	=	mhMyMediaList.mParentProductId;	
		vhMyMediaList.mParentProductTitle	=	mhMyMediaList.mParentProductTitle;	
		vhMyMediaList.mParentThumbnailUrl	=	mhMyMediaList.mParentThumbnailUrl;	
		
		vhMyMediaList.mSeasonEpisodeNo	=	mhMyMediaList.mSeasonEpisodeNo;	
		vhMyMediaList.mLastEpisodeYn	=	mhMyMediaList.mLastEpisodeYn;	
		vhMyMediaList.mReleaseDate	=	mhMyMediaList.mReleaseDate;	
		vhMyMediaList.mThumbnailUrl	=	mhMyMediaList.mThumbnailUrl;	
		vhMyMediaList.mPromoUrl	=	mhMyMediaList.mPromoUrl;	
		
		vhMyMediaList.mLargePosterUrl	=	mhMyMediaList.mLargePosterUrl;	
		vhMyMediaList.mMpaaRating	=	mhMyMediaList.mMpaaRating;	
		vhMyMediaList.mUserRating	=	mhMyMediaList.mUserRating;	
		vhMyMediaList.mRunningTime	=	mhMyMediaList.mRunningTime;	
		vhMyMediaList.mActor	=	mhMyMediaList.mActor;	
		
		vhMyMediaList.mDirector	=	mhMyMediaList.mDirector;	
		vhMyMediaList.mGenre	=	mhMyMediaList.mGenre;	
		vhMyMediaList.mSynopsis	=	mhMyMediaList.mSynopsis;	
		vhMyMediaList.mDueDate	=	mhMyMediaList.mDueDate;	
		vhMyMediaList.mRentDays	=	mhMyMediaList.mRentDays;	
		
		vhMyMediaList.mVideoAttrTypeCode	=	mhMyMediaList.mVideoAttrTypeCode;	
		vhMyMediaList.mAvailability	=	mhMyMediaList.mAvailability;	
		vhMyMediaList.mHdmiYn	=	mhMyMediaList.mHdmiYn;	
		vhMyMediaList.mWfdYn	=	mhMyMediaList.mWfdYn;	
		vhMyMediaList.mArchiveYn	=	mhMyMediaList.mArchiveYn;
		
		vhMyMediaList.mAudio	=	mhMyMediaList.mAudio;	
		vhMyMediaList.mSubTitles	=	mhMyMediaList.mSubTitles;	
		vhMyMediaList.mLicensedDate	=	mhMyMediaList.mLicensedDate;
		
		// Lists are converted after the scalar fields; the order has no effect on the result
		// because nothing here reads the target back.
		for(FormatList mhFormatList : mhMyMediaList.mFormatList) {
			vhMyMediaList.mFormatList.add(getVideoHubFormatList(mhFormatList));
		}
		
		for(PricingTypeList mhPricingTypeList : mhMyMediaList.mPricingTypeList) {
			vhMyMediaList.mPricingTypeList.add(getVideoHubPricingTypeList(mhPricingTypeList));
		}
		
		for(CaptionLanguageList mhPricingTypeList : mhMyMediaList.mCaptionLanguageList) {
			vhMyMediaList.mCaptionLanguageList.add(getVideoHubCaptionLanguageList(mhPricingTypeList));
		}
		
		// Archive, nesting, file status, paused position, download path and DRM licence status are
		// copied as-is, so the result reflects the source's state at the moment of the call and is
		// not kept in step afterwards.
		vhMyMediaList.m_Type	=	mhMyMediaList.m_Type;	
		vhMyMediaList.mIsArchive	=	mhMyMediaList.mIsArchive;	
		vhMyMediaList.mIsNesting	=	mhMyMediaList.mIsNesting;	
		vhMyMediaList.mFileStatus	=	mhMyMediaList.mFileStatus;	
		
		vhMyMediaList.mPausedPosition	=	mhMyMediaList.mPausedPosition;	
		vhMyMediaList.mReqVideoAttrTypeCode	=	mhMyMediaList.mReqVideoAttrTypeCode;	
		vhMyMediaList.mDownloadPath	=	mhMyMediaList.mDownloadPath;	
		vhMyMediaList.mDrmLicenseStatus	=	mhMyMediaList.mDrmLicenseStatus;	
		vhMyMediaList.mEpisodesCount	=	mhMyMediaList.mEpisodesCount;
		
		return vhMyMediaList;
	}

	/**
	 * Copies one registered device; every field except the connected flag comes from the source.
	 */
	public CommonStructure.UserDeviceList getVideoHubUserDeviceList(UserDeviceList mhUserDeviceList) {
		CommonStructure.UserDeviceList vhUserDeviceList = new CommonStructure.UserDeviceList();
		
		vhUserDeviceList.mDeviceNickname	=	mhUserDeviceList.mDeviceNickname;	
		vhUserDeviceList.mDeviceId	=	mhUserDeviceList.mDeviceId;	
		vhUserDeviceList.mDeviceUid	=	mhUserDeviceList.mDeviceUid;	
		// The connected flag is cleared rather than copied, and getMediaHubUserDeviceList has no
		// counterpart for it.
		vhUserDeviceList.mConnectedYn = null;	
		vhUserDeviceList.mDeviceStatus	=	mhUserDeviceList.mDeviceStatus;	
		vhUserDeviceList.mDeviceTypeCode	=	mhUserDeviceList.mDeviceTypeCode;	
		vhUserDeviceList.mDomainHardeningYn	=	mhUserDeviceList.mDomainHardeningYn;	
		vhUserDeviceList.mRegDate	=	mhUserDeviceList.mRegDate;
		
		return vhUserDeviceList;
	}

	/**
	 * Builds the videohub purchase response from the mediahub one, copying the order identifiers,
	 * status, dates and price fields, then converting each payment line.
	 */
	public CommonStructure.ProductPurchaseRequest getVideoHubProductPurchaseRequest(ProductPurchaseRequest mhProductPurchaseRequest) {
		CommonStructure.ProductPurchaseRequest vhProductPurchaseRequest = new CommonStructure.ProductPurchaseRequest();
		
		vhProductPurchaseRequest.mResultCode	=	mhProductPurchaseRequest.mResultCode;	
		vhProductPurchaseRequest.mClientMessage	=	mhProductPurchaseRequest.mClientMessage;
		// Detail text is cleared here, as in the other result-bearing records of this direction.
		vhProductPurchaseRequest.mClientMessageDetail = null;
		vhProductPurchaseRequest.mOrderId	=	mhProductPurchaseRequest.mOrderId;	
		vhProductPurchaseRequest.mOrderItemId	=	mhProductPurchaseRequest.mOrderItemId;	
		
		vhProductPurchaseRequest.mOrderStatus	=	mhProductPurchaseRequest.mOrderStatus;	
		vhProductPurchaseRequest.mProductId	=	mhProductPurchaseRequest.mProductId;	
		vhProductPurchaseRequest.mPricingTypeCode	=	mhProductPurchaseRequest.mPricingTypeCode;	
		vhProductPurchaseRequest.mPurchaseDateGMT	=	mhProductPurchaseRequest.mPurchaseDateGMT;	
		vhProductPurchaseRequest.mPurchaseDate	=	mhProductPurchaseRequest.mPurchaseDate;	
		
		// Net, tax and gross amounts are copied as three separate values; nothing checks or
		// recomputes that they add up.
		vhProductPurchaseRequest.mNetPrice	=	mhProductPurchaseRequest.mNetPrice;	
		vhProductPurchaseRequest.mTaxPrice	=	mhProductPurchaseRequest.mTaxPrice;	
		vhProductPurchaseRequest.mGrossPrice	=	mhProductPurchaseRequest.mGrossPrice;	
		vhProductPurchaseRequest.mCostAmount	=	mhProductPurchaseRequest.mCostAmount;	
		vhProductPurchaseRequest.mAdditionalCostSeq	=	mhProductPurchaseRequest.mAdditionalCostSeq;	
		
		vhProductPurchaseRequest.mDueDate	=	mhProductPurchaseRequest.mDueDate;	
		vhProductPurchaseRequest.mMessage	=	mhProductPurchaseRequest.mMessage;
		
		// One converted entry per payment line, in the source order.
		for(ProductPurchaseList mhProductPurchaseList : mhProductPurchaseRequest.mProductPurchaseList) {
			vhProductPurchaseRequest.mProductPurchaseList.add(getVideoHubProductPurchaseList(mhProductPurchaseList));
		}
		
		return vhProductPurchaseRequest;
	}

	/**
	 * Copies payment method, amount and card number unchanged; no masking or card-type mapping
	 * happens in this direction.
	 */
	public CommonStructure.ProductPurchaseList getVideoHubProductPurchaseList(ProductPurchaseList mhProductPurchaseList) {
		CommonStructure.ProductPurchaseList vhProductPurchaseList = new CommonStructure.ProductPurchaseList(); 
		
		vhProductPurchaseList.mPaymentMethod	=	mhProductPurchaseList.mPaymentMethod;	
		vhProductPurchaseList.mPaymentAmount	=	mhProductPurchaseList.mPaymentAmount;	
		vhProductPurchaseList.mCardNumber	=	mhProductPurchaseList.mCardNumber;
		
		return vhProductPurchaseList;
	}

	/**
	 * Copies the result code, message and paging counters, then converts each purchased-media
	 * entry through getVideoHubMyMediaList.
	 */
	public CommonStructure.Mymedia getVideoHubMymedia(Mymedia mhMymedia) {
		CommonStructure.Mymedia vhMymedia = new CommonStructure.Mymedia();
		
		vhMymedia.mResultCode	=	mhMymedia.mResultCode;	
		vhMymedia.mClientMessage	=	mhMymedia.mClientMessage;	
		// Detail text is cleared rather than copied.
		vhMymedia.mClientMessageDetail = null;
		vhMymedia.mTotalCount	=	mhMymedia.mTotalCount;	
		vhMymedia.mStartNum	=	mhMymedia.mStartNum;	
		vhMymedia.mEndNum	=	mhMymedia.mEndNum;
		
		// An empty media list yields an empty result list with the counters still copied from the
		// source.
		for(MyMediaList mymedia : mhMymedia.mMyMediaList) {
			vhMymedia.mMyMediaList.add(getVideoHubMyMediaList(mymedia));
		}
		
		return vhMymedia;
	}
	
	/**
	 * Moves request id, message id and payload between the two RequestMessage classes, which live
	 * in different packages despite the shared simple name.
	 */
	public RequestMessage getVideoHubRequestMessage(com.samsung.mediahub.ics.contentProvider.RequestMessage mhRequestMessage) {
		RequestMessage vhRequestMessage = new RequestMessage();
		
		vhRequestMessage.reqId = mhRequestMessage.reqId;
		vhRequestMessage.messageId = mhRequestMessage.messageId;
		// The payload is assigned, so both messages refer to the same data object.
		vhRequestMessage.data = mhRequestMessage.data;
		
		return vhRequestMessage;
	}
	
	/**
	 * Reverse of getVideoHubPurchaseData, with the same five fields copied unchanged.
	 */
	public PurchaseData getMediaHubPurchaseData(CommonStructure.PurchaseData vhPurchaseData){
		PurchaseData mhPurchaseData = new PurchaseData();
		
		mhPurchaseData.mOrderId = vhPurchaseData.mOrderId; 
		mhPurchaseData.mOrderItemId = vhPurchaseData.mOrderItemId; 
		mhPurchaseData.mPricingTypeCode = vhPurchaseData.mPricingTypeCode; 
		mhPurchaseData.mDueDate = vhPurchaseData.mDueDate; 
		mhPurchaseData.mRentDays = vhPurchaseData.mRentDays;
		
		return mhPurchaseData;
	}
	
	/**
	 * Reverse of getVideoHubProductInfo. The detail message and HD support devices are not set, so
	 * they keep whatever a new ProductInfo starts with; the three nested records are converted by
	 * the matching getMediaHub methods.
	 */
	public ProductInfo getMediaProductInfo(CommonStructure.ProductInfo vhProductInfo){
		ProductInfo mhProductInfo = new ProductInfo();
		
		mhProductInfo.mResultCode = vhProductInfo.mResultCode; 
		mhProductInfo.mClientMessage = vhProductInfo.mClientMessage; 
		// A null nested record in the source throws NullPointerException inside the called
		// converter.
		mhProductInfo.mPurchaseData = getMediaHubPurchaseData(vhProductInfo.mPurchaseData); 
		
		mhProductInfo.mProduct = getMediaHubProduct(vhProductInfo.mProduct); 
		mhProductInfo.mRelevantProductList = getMediaHubRelevantProductList(vhProductInfo.mRelevantProductList); 
		
		return mhProductInfo;
	}
	
	/**
	 * Reverse of getVideoHubProduct for the fields both classes share; rating image URL, studio
	 * and disclaimer fields of the videohub product are dropped.
	 */
	public Product getMediaHubProduct(CommonStructure.Product vhProduct){
		Product mhProduct = new Product();
		
		mhProduct.mProductId = vhProduct.mProductId; 
		mhProduct.mSaffronItemId = vhProduct.mSaffronItemId;  
		mhProduct.mSaffronUserLicenseId = vhProduct.mSaffronUserLicenseId;  
		mhProduct.mCategoryId = vhProduct.mCategoryId; 
		mhProduct.mProductTitle = vhProduct.mProductTitle; 
		mhProduct.mEpisodeTitle = vhProduct.mEpisodeTitle; 
		mhProduct.mParentProductId = vhProduct.mParentProductId; 
		mhProduct.mParentProductTitle = vhProduct.mParentProductTitle; 
		mhProduct.mProductType = vhProduct.mProductType; 
		mhProduct.mSeasonEpisodeNo = vhProduct.mSeasonEpisodeNo; 
		
		mhProduct.mAvailability = vhProduct.mAvailability; 
		mhProduct.mHdmiYn = vhProduct.mHdmiYn; 
		mhProduct.mWfdYn = vhProduct.mWfdYn; 
		mhProduct.mLastEpisodeYn = vhProduct.mLastEpisodeYn; 
		mhProduct.mReleaseDate = vhProduct.mReleaseDate; 
		
		mhProduct.mThumbnailUrl = vhProduct.mThumbnailUrl; 
		mhProduct.mPromoUrl = vhProduct.mPromoUrl; 
		mhProduct.mLargePosterUrl = vhProduct.mLargePosterUrl; 
		mhProduct.mTrailerUrl = vhProduct.mTrailerUrl; 
		mhProduct.mUserRating = vhProduct.mUserRating; 
		
		mhProduct.mMpaaRating = vhProduct.mMpaaRating; 
		mhProduct.mSubTitles = vhProduct.mSubTitles; 
		mhProduct.mRunningTime = vhProduct.mRunningTime; 
		mhProduct.mGenre = vhProduct.mGenre; 
		
		mhProduct.mSynopsis = vhProduct.mSynopsis; 
		mhProduct.mActor = vhProduct.mActor; 
		
		mhProduct.mDirector = vhProduct.mDirector; 
		mhProduct.mArchiveYn = vhProduct.mArchiveYn; 
		mhProduct.mAudioLanguage = vhProduct.mAudioLanguage; 
		
		// Each list element is converted into a new mediahub object; the target product's lists
		// must already exist for add to work.
		for(CommonStructure.FormatList vhFormatList : vhProduct.mFormatList){
			mhProduct.mFormatList.add(getMediaHubFormatList(vhFormatList));
		}
			
		for(CommonStructure.PricingTypeList vhPricingTypeList : vhProduct.mPricingTypeList){
			mhProduct.mPricingTypeList.add(getMediaHubPricingTypeList(vhPricingTypeList));
		}

		for(CommonStructure.CaptionLanguageList vhPricingTypeList : vhProduct.mCaptionLanguageList){
			mhProduct.mCaptionLanguageList.add(getMediaHubCaptionLanguageList(vhPricingTypeList));
		}
		
		return mhProduct;
	}
	
	/**
	 * Two-field copy of caption language code and name.
	 */
	public CaptionLanguageList getMediaHubCaptionLanguageList(CommonStructure.CaptionLanguageList vhCaptionLanguageList){
		CaptionLanguageList mhCaptionLanguageList = new CaptionLanguageList();
		
		mhCaptionLanguageList.mCaptionLanguageCode = vhCaptionLanguageList.mCaptionLanguageCode;
		mhCaptionLanguageList.mCaptionLanguage = vhCaptionLanguageList.mCaptionLanguage;

		return mhCaptionLanguageList;
	}
	
	/**
	 * Reverse of getVideoHubFormatList, copying name, code and file size.
	 */
	public FormatList getMediaHubFormatList(CommonStructure.FormatList vhFormatList){
		FormatList mhFormatList = new FormatList();
		
		mhFormatList.mTypeName = vhFormatList.mTypeName; 
		mhFormatList.mTypeCode = vhFormatList.mTypeCode;  
		mhFormatList.mFileSize = vhFormatList.mFileSize;  
			
		return mhFormatList;
	}
	
	/**
	 * Copies the pricing fields both classes share; display price and discount are not carried
	 * back, so a round trip loses any value they held.
	 */
	public PricingTypeList getMediaHubPricingTypeList(CommonStructure.PricingTypeList vhPricingTypeList){
		PricingTypeList mhPricingTypeList = new PricingTypeList();
		
		mhPricingTypeList.mPricingTypeCode = vhPricingTypeList.mPricingTypeCode; 
		mhPricingTypeList.mTypeName = vhPricingTypeList.mTypeName;  
		mhPricingTypeList.mReRentalYn = vhPricingTypeList.mReRentalYn;  
		mhPricingTypeList.mPromotionId = vhPricingTypeList.mPromotionId;  
		mhPricingTypeList.mQualityCode = vhPricingTypeList.mQualityCode;  
		
		mhPricingTypeList.mPrice = vhPricingTypeList.mPrice; 
		mhPricingTypeList.mRentDays = vhPricingTypeList.mRentDays; 
		
		return mhPricingTypeList;
	}
	
	/**
	 * Paging counters are copied as given and each related entry is converted by
	 * getMediaHubContentsList, keeping the source order.
	 */
	public RelevantProductList getMediaHubRelevantProductList(CommonStructure.RelevantProductList vhRelevantProductList){
		
		RelevantProductList mhRelevantProductList = new RelevantProductList();
		
		mhRelevantProductList.mRelevantTotalCount = vhRelevantProductList.mRelevantTotalCount; 
		mhRelevantProductList.mRelevantStartNum = vhRelevantProductList.mRelevantStartNum; 
		mhRelevantProductList.mRelevantEndNum = vhRelevantProductList.mRelevantEndNum; 
		
		for(CommonStructure.ContentsList vhContentsList : vhRelevantProductList.mRelevantList){
			mhRelevantProductList.mRelevantList.add(getMediaHubContentsList(vhContentsList));
		}
		
		return mhRelevantProductList;
	}
	
	/**
	 * Reverse of getVideoHubContentsList; the rating image URL is the one field of that method
	 * that has no line here.
	 */
	public ContentsList getMediaHubContentsList(CommonStructure.ContentsList vhContentsList){
		ContentsList mhContentsList = new ContentsList();
		
		mhContentsList.mProductId = vhContentsList.mProductId; 
		mhContentsList.mProductTitle = vhContentsList.mProductTitle; 
		mhContentsList.mEpisodeTitle = vhContentsList.mEpisodeTitle; 
		mhContentsList.mTitleDuplicateYn = vhContentsList.mTitleDuplicateYn; 
		mhContentsList.mParentProductId = vhContentsList.mParentProductId; 
		
		mhContentsList.mParentProductTitle = vhContentsList.mParentProductTitle; 
		mhContentsList.mThumbnailUrl = vhContentsList.mThumbnailUrl; 
		mhContentsList.mPromoUrl = vhContentsList.mPromoUrl; 
		mhContentsList.mLargePosterUrl = vhContentsList.mLargePosterUrl; 
		mhContentsList.mLandscapeImageUrl = vhContentsList.mLandscapeImageUrl; 
		
		mhContentsList.mLandscapeImageUrl2 = vhContentsList.mLandscapeImageUrl2; 
		mhContentsList.mTrailerUrl = vhContentsList.mTrailerUrl; 
		mhContentsList.mReleaseDate = vhContentsList.mReleaseDate; 
		mhContentsList.mSynopsis = vhContentsList.mSynopsis;  
		
		mhContentsList.mMpaaRating = vhContentsList.mMpaaRating;  
		mhContentsList.mUserRating = vhContentsList.mUserRating;  
		mhContentsList.mRunningTime = vhContentsList.mRunningTime;  
		mhContentsList.mActor = vhContentsList.mActor;  
		
		mhContentsList.mDirector = vhContentsList.mDirector;  
		mhContentsList.mGenre = vhContentsList.mGenre;  
		mhContentsList.mProductType = vhContentsList.mProductType;  
		mhContentsList.mSeasonEpisodeNo = vhContentsList.mSeasonEpisodeNo;  
		mhContentsList.mLastEpisodeYn = vhContentsList.mLastEpisodeYn;  
		
		mhContentsList.mLeafProductFg = vhContentsList.mLeafProductFg; 
		mhContentsList.mAvailability = vhContentsList.mAvailability; 
		mhContentsList.mHdmiYn = vhContentsList.mHdmiYn; 
		mhContentsList.mCategoryId = vhContentsList.mCategoryId; 
		mhContentsList.mAudioLanguage = vhContentsList.mAudioLanguage; 
		
		mhContentsList.mFocusedYn = vhContentsList.mFocusedYn;  
		mhContentsList.mWfdYn = vhContentsList.mWfdYn; 
		mhContentsList.mSubTitles = vhContentsList.mSubTitles; 
		
		// Pricing, caption and format lists are rebuilt element by element; null source lists
		// throw NullPointerException and empty ones give empty lists.
		for(CommonStructure.PricingTypeList vhPricingTypeList : vhContentsList.mPricingTypeList){
			mhContentsList.mPricingTypeList.add(getMediaHubPricingTypeList(vhPricingTypeList));
		}
		
		for(CommonStructure.CaptionLanguageList vhPricingTypeList : vhContentsList.mCaptionLanguageList){
			mhContentsList.mCaptionLanguageList.add(getMediaHubCaptionLanguageList(vhPricingTypeList));
		}
		
		for(CommonStructure.FormatList vhFormatList : vhContentsList.mFormatList){
			mhContentsList.mFormatList.add(getMediaHubFormatList(vhFormatList));
		}
		
		// Assigned by reference, so the bitmap and image objects stay shared with the videohub
		// entry.
		mhContentsList.mIconUrl = vhContentsList.mIconUrl; 
		mhContentsList.m_Type = vhContentsList.m_Type;  
		mhContentsList.mWidgetBitmap = vhContentsList.mWidgetBitmap; 
		mhContentsList.mImage = vhContentsList.mImage; 
	
		return mhContentsList;
	}
	
	/**
	 * Reverse of getVideoHubMyMediaList, including the local playback and download fields.
	 */
	public MyMediaList getMediaHubMyMediaList(CommonStructure.MyMediaList vhMyMediaList){
		MyMediaList mhMyMediaList = new MyMediaList();
		
		mhMyMediaList.mOrderId = vhMyMediaList.mOrderId; 
		mhMyMediaList.mOrderItemId = vhMyMediaList.mOrderItemId; 
		mhMyMediaList.mPurchaseDateGMT = vhMyMediaList.mPurchaseDateGMT; 
		mhMyMediaList.mPurchaseDate = vhMyMediaList.mPurchaseDate; 
		mhMyMediaList.mLicense = vhMyMediaList.mLicense; 
		
		mhMyMediaList.mPricingTypeCode = vhMyMediaList.mPricingTypeCode; 
		mhMyMediaList.mProductId = vhMyMediaList.mProductId; 
		mhMyMediaList.mSaffronItemId = vhMyMediaList.mSaffronItemId; 
		mhMyMediaList.mSaffronUserLicenseId = vhMyMediaList.mSaffronUserLicenseId; 
		mhMyMediaList.mProductTitle = vhMyMediaList.mProductTitle; 
		
		mhMyMediaList.mProductTypeCode = vhMyMediaList.mProductTypeCode; 
		mhMyMediaList.mEpisodeTitle = vhMyMediaList.mEpisodeTitle; 
		mhMyMediaList.mParentProductId = vhMyMediaList.mParentProductId; 
		mhMyMediaList.mParentProductTitle = vhMyMediaList.mParentProductTitle; 
		mhMyMediaList.mParentThumbnailUrl = vhMyMediaList.mParentThumbnailUrl; 
		
		mhMyMediaList.mSeasonEpisodeNo = vhMyMediaList.mSeasonEpisodeNo; 
		mhMyMediaList.mLastEpisodeYn = vhMyMediaList.mLastEpisodeYn; 
		mhMyMediaList.mReleaseDate = vhMyMediaList.mReleaseDate; 
		mhMyMediaList.mThumbnailUrl = vhMyMediaList.mThumbnailUrl; 
		mhMyMediaList.mPromoUrl = vhMyMediaList.mPromoUrl; 
		
		mhMyMediaList.mLargePosterUrl = vhMyMediaList.mLargePosterUrl; 
		mhMyMediaList.mMpaaRating = vhMyMediaList.mMpaaRating; 
		mhMyMediaList.mUserRating = vhMyMediaList.mUserRating; 
		mhMyMediaList.mRunningTime = vhMyMediaList.mRunningTime; 
		mhMyMediaList.mActor = vhMyMediaList.mActor; 
		
		mhMyMediaList.mDirector = vhMyMediaList.mDirector; 
		mhMyMediaList.mGenre = vhMyMediaList.mGenre; 
		mhMyMediaList.mSynopsis = vhMyMediaList.mSynopsis; 
		mhMyMediaList.mDueDate = vhMyMediaList.mDueDate; 
		mhMyMediaList.mRentDays = vhMyMediaList.mRentDays; 
		
		mhMyMediaList.mVideoAttrTypeCode = vhMyMediaList.mVideoAttrTypeCode; 
		mhMyMediaList.mAvailability = vhMyMediaList.mAvailability; 
		mhMyMediaList.mHdmiYn = vhMyMediaList.mHdmiYn; 
		mhMyMediaList.mWfdYn = vhMyMediaList.mWfdYn; 
		mhMyMediaList.mArchiveYn = vhMyMediaList.mArchiveYn; 
		
		mhMyMediaList.mAudio = vhMyMediaList.mAudio; 
		mhMyMediaList.mSubTitles = vhMyMediaList.mSubTitles; 
		// The film company has no source field, so it is cleared.
		mhMyMediaList.mFilmCompany = null; 
		mhMyMediaList.mLicensedDate = vhMyMediaList.mLicensedDate; 
		
		// Lists are converted with the mediahub element converters in the source order.
		for(CommonStructure.FormatList vhFormatList : vhMyMediaList.mFormatList){
			mhMyMediaList.mFormatList.add(getMediaHubFormatList(vhFormatList));
		}
		
		for(CommonStructure.PricingTypeList vhPricingTypeList : vhMyMediaList.mPricingTypeList){
			mhMyMediaList.mPricingTypeList.add(getMediaHubPricingTypeList(vhPricingTypeList));
		}

		for(CommonStructure.CaptionLanguageList vhPricingTypeList : vhMyMediaList.mCaptionLanguageList){
			mhMyMediaList.mCaptionLanguageList.add(getMediaHubCaptionLanguageList(vhPricingTypeList));
		}
		
		mhMyMediaList.m_Type = vhMyMediaList.m_Type; 
		mhMyMediaList.mIsArchive = vhMyMediaList.mIsArchive; 
		mhMyMediaList.mIsNesting = vhMyMediaList.mIsNesting; 
		mhMyMediaList.mFileStatus = vhMyMediaList.mFileStatus; 
		mhMyMediaList.mPausedPosition = vhMyMediaList.mPausedPosition; 
		
		mhMyMediaList.mReqVideoAttrTypeCode = vhMyMediaList.mReqVideoAttrTypeCode; 
		mhMyMediaList.mDownloadPath = vhMyMediaList.mDownloadPath; 
		mhMyMediaList.mDrmLicenseStatus = vhMyMediaList.mDrmLicenseStatus; 
		mhMyMediaList.mEpisodesCount = vhMyMediaList.mEpisodesCount; 
		
		return mhMyMediaList;
	}
	
	/**
	 * Copies DRM, download and play status plus the download percentage; the percentage is moved
	 * unchanged, with no range check.
	 */
	public ContentStatus getMediaHubContentStatus(CommonStructure.ContentStatus vhContentStatus){
		ContentStatus mhContentStatus = new ContentStatus();
		
		mhContentStatus.mDrmStatus = vhContentStatus.mDrmStatus; 
		mhContentStatus.mDownloadStatus = vhContentStatus.mDownloadStatus; 
		mhContentStatus.mDownLoadPercent = vhContentStatus.mDownLoadPercent; 
		mhContentStatus.mPlayStatus = vhContentStatus.mPlayStatus; 
		
		return mhContentStatus;
	}
	
	/**
	 * Two-field copy of device nickname and id into a new mediahub record.
	 */
	public HDSupportDevices getMediaHubHDSupportDevices(CommonStructure.HDSupportDevices vhHDSupportDevices){
		HDSupportDevices mhHDSupportDevices = new HDSupportDevices();
		
		mhHDSupportDevices.mDeviceNickname = vhHDSupportDevices.mDeviceNickname; 
		mhHDSupportDevices.mDeviceId = vhHDSupportDevices.mDeviceId; 
	
		return mhHDSupportDevices;
	}
	
	/**
	 * Copies the store and region settings, clears fields with no videohub source, converts the
	 * language list and copies the time fields.
	 */
	public RegionsStoreUrl getMediaHubRegionsStoreUrl(CommonStructure.RegionsStoreUrl vhRegionsStoreUrl){
		RegionsStoreUrl mhRegionsStoreUrl = new RegionsStoreUrl();
		
		mhRegionsStoreUrl.mResultCode = vhRegionsStoreUrl.mResultCode; 
		mhRegionsStoreUrl.mClientMessage = vhRegionsStoreUrl.mClientMessage; 
		mhRegionsStoreUrl.mNoticeMessage = vhRegionsStoreUrl.mNoticeMessage; 
		mhRegionsStoreUrl.mStoreUrl = vhRegionsStoreUrl.mStoreUrl; 
		mhRegionsStoreUrl.mShopId = vhRegionsStoreUrl.mShopId; 
		
		mhRegionsStoreUrl.mChannelId = vhRegionsStoreUrl.mChannelId; 
		mhRegionsStoreUrl.mRatingLevel = vhRegionsStoreUrl.mRatingLevel; 
		// Rating mark, rating request, 3D support flag and smart popup are cleared because the
		// videohub record does not supply them.
		mhRegionsStoreUrl.mRatingMark = null; 
		mhRegionsStoreUrl.mRatingRequest = null; 
		mhRegionsStoreUrl.mEulaVersion = vhRegionsStoreUrl.mEulaVersion; 
		
		mhRegionsStoreUrl.mClientVer = vhRegionsStoreUrl.mClientVer; 
		mhRegionsStoreUrl.mForceUpgradeYn = vhRegionsStoreUrl.mForceUpgradeYn; 
		mhRegionsStoreUrl.mDownloadNetwork = vhRegionsStoreUrl.mDownloadNetwork; 
		mhRegionsStoreUrl.mDomainSupportYn = vhRegionsStoreUrl.mDomainSupportYn; 
		mhRegionsStoreUrl.mCurrentTime = vhRegionsStoreUrl.mCurrentTime; 
		
		mhRegionsStoreUrl.m3DSupportYn = null; 
		mhRegionsStoreUrl.mSmartPopup = null; 
		
		// Each language entry goes through getMediaHubLanguageList; a null source list throws
		// NullPointerException.
		for(CommonStructure.LanguageList vhLanguageList : vhRegionsStoreUrl.mLanguageList){
			mhRegionsStoreUrl.mLanguageList.add(getMediaHubLanguageList(vhLanguageList));
		}
		
		
		// Server time, local time and GMT offset are copied unchanged; no time-zone arithmetic
		// happens here.
		mhRegionsStoreUrl.svTime = vhRegionsStoreUrl.svTime; 
		mhRegionsStoreUrl.myTime = vhRegionsStoreUrl.myTime; 
		mhRegionsStoreUrl.myGMT = vhRegionsStoreUrl.myGMT; 
		
		
		
		return mhRegionsStoreUrl;
	}
	
	/**
	 * Copies only the language code, so any other field of the mediahub LanguageList keeps its
	 * initial value.
	 */
	public LanguageList getMediaHubLanguageList(CommonStructure.LanguageList vhLanguageList){
		LanguageList mhLanguageList = new LanguageList();
		mhLanguageList.mLanguageCode = vhLanguageList.mLanguageCode;
		return mhLanguageList;
	}
	
	/**
	 * Copies result, country, currency, time-zone and device fields one by one; the currency
	 * symbol and position move unchanged.
	 */
	public MediaHubDataInfo getMediaHubMediaHubDataInfo(CommonStructure.MediaHubDataInfo vhMediaHubDataInfo){
		MediaHubDataInfo mhMediaHubDataInfo = new MediaHubDataInfo();
		
		mhMediaHubDataInfo.mResultCode = vhMediaHubDataInfo.mResultCode; 
		mhMediaHubDataInfo.mClientMessage = vhMediaHubDataInfo.mClientMessage; 
		mhMediaHubDataInfo.mCountryCode = vhMediaHubDataInfo.mCountryCode; 
		mhMediaHubDataInfo.mCurrencyUnit = vhMediaHubDataInfo.mCurrencyUnit; 
		mhMediaHubDataInfo.mCurrencySymbol = vhMediaHubDataInfo.mCurrencySymbol; 
		
		mhMediaHubDataInfo.mCurrencyPosition = vhMediaHubDataInfo.mCurrencyPosition; 
		mhMediaHubDataInfo.mShopTimeZone = vhMediaHubDataInfo.mShopTimeZone; 
		mhMediaHubDataInfo.mDeviceStatus = vhMediaHubDataInfo.mDeviceStatus; 
		mhMediaHubDataInfo.mDeviceOldUserId = vhMediaHubDataInfo.mDeviceOldUserId; 
		
		return mhMediaHubDataInfo;
	}
	
	/**
	 * Reverse of getVideoHubRequestMessage; the payload object is shared, not duplicated.
	 */
	public com.samsung.mediahub.ics.contentProvider.RequestMessage getMediaHubRequestMessage(RequestMessage vhRequestMessage){
		com.samsung.mediahub.ics.contentProvider.RequestMessage mhRequestMessage = new com.samsung.mediahub.ics.contentProvider.RequestMessage();
		
		mhRequestMessage.reqId = vhRequestMessage.reqId; 
		mhRequestMessage.messageId = vhRequestMessage.messageId; 
		mhRequestMessage.data = vhRequestMessage.data; 
		
		return mhRequestMessage;
	}
	
	/**
	 * Copies the result and paging counters, then converts every payment method entry, which is
	 * where card type codes get mapped.
	 */
	public PaymentMethod getMediaHubPaymentMethod(CommonStructure.PaymentMethod vhPaymentMethod){
		PaymentMethod mhPaymentMethod = new PaymentMethod();
		
		mhPaymentMethod.mResultCode = vhPaymentMethod.mResultCode; 
		mhPaymentMethod.mClientMessage = vhPaymentMethod.mClientMessage; 
		mhPaymentMethod.mTotalCount = vhPaymentMethod.mTotalCount; 
		mhPaymentMethod.mStartNum = vhPaymentMethod.mStartNum; 
		mhPaymentMethod.mEndNum = vhPaymentMethod.mEndNum; 
		
		// One converted entry per source entry, in the same order.
		for(CommonStructure.PaymentMethodsList vhPaymentMethodsList : vhPaymentMethod.mPaymentMethodsList){
			mhPaymentMethod.mPaymentMethodsList.add(getMediaHubPaymentMethodsList(vhPaymentMethodsList));
		}
		
		
		return mhPaymentMethod;
	}

	/**
     * Convert Card type from Videohub to MediaHub
     * @param videoHubCardType VideoHub card type code
     * @return MediaHub card type, or the input when it has no mapping
     */
    private String getCardType(String videoHubCardType)
    {
        String mediaHubCardType;

        // Exact, case-sensitive string match against the listed codes: "002" becomes "001002" and
        // "009" becomes "034". Any code not listed, such as "003", is returned as it came in, and
        // a null argument also comes back as null because "001".equals(null) is false.
        if("001".equals(videoHubCardType))
            mediaHubCardType = "001001";
        else if("002".equals(videoHubCardType))
            mediaHubCardType = "001002";
        else if("004".equals(videoHubCardType))
            mediaHubCardType = "001005";
        else if("005".equals(videoHubCardType))
            mediaHubCardType = "001007";
        else if("006".equals(videoHubCardType))
            mediaHubCardType = "001006";
        else if("008".equals(videoHubCardType))
        	mediaHubCardType = "032";
        else if("009".equals(videoHubCardType))
        	mediaHubCardType = "034";
        else
            mediaHubCardType = videoHubCardType;

        // Never null unless the argument was null.
        return mediaHubCardType;
    }
	
	/**
	 * Copies one payment method, mapping its card type code through getCardType; every other field
	 * is copied unchanged.
	 */
	public PaymentMethodsList getMediaHubPaymentMethodsList(CommonStructure.PaymentMethodsList vhPaymentMethodsList){
		PaymentMethodsList mhPaymentMethodsList = new PaymentMethodsList();
		
		mhPaymentMethodsList.mUserPaymentMethodId = vhPaymentMethodsList.mUserPaymentMethodId; 
		mhPaymentMethodsList.mNickname = vhPaymentMethodsList.mNickname; 
		mhPaymentMethodsList.mPaymentMethod = vhPaymentMethodsList.mPaymentMethod; 
		mhPaymentMethodsList.mAvailableMethodYn = vhPaymentMethodsList.mAvailableMethodYn; 
		mhPaymentMethodsList.mImageUrl = vhPaymentMethodsList.mImageUrl; 
		
		// Case-sensitive test: only "Y" takes the first branch, so "y" or "N" fall through to the
		// real card type. A null mFakeCardYn throws NullPointerException because equals is called
		// on it.
		if(vhPaymentMethodsList.mFakeCardYn.equals("Y"))
        {
			// When the card is marked fake, its own type code is ignored and the fixed code "001"
			// is mapped, giving "001001".
			mhPaymentMethodsList.mCardTypeCode = getCardType("001"); 
            
        }
        else {
        	// Otherwise the source's own type code is mapped; for example "004" becomes "001005".
        	mhPaymentMethodsList.mCardTypeCode = getCardType(vhPaymentMethodsList.mCardTypeCode); 
            
        }
        
		// Card number, balance and expiry are copied unchanged, with no masking or formatting.
		mhPaymentMethodsList.mCardNumber = vhPaymentMethodsList.mCardNumber; 
		mhPaymentMethodsList.mNewCardYn = vhPaymentMethodsList.mNewCardYn; 
		mhPaymentMethodsList.mBalance = vhPaymentMethodsList.mBalance; 
		
		mhPaymentMethodsList.mExpirationDate = vhPaymentMethodsList.mExpirationDate; 
		// The fake-card flag is still copied, so the mediahub side can tell that the card type
		// came from the fixed code.
		mhPaymentMethodsList.mFakeCardYn = vhPaymentMethodsList.mFakeCardYn; 
		mhPaymentMethodsList.mPromotionId = vhPaymentMethodsList.mPromotionId; 
		mhPaymentMethodsList.mPromotionName = vhPaymentMethodsList.mPromotionName; 
		mhPaymentMethodsList.mPromotionDesc = vhPaymentMethodsList.mPromotionDesc; 
		
		mhPaymentMethodsList.mMinAmount = vhPaymentMethodsList.mMinAmount; 
		mhPaymentMethodsList.mTransactionType = vhPaymentMethodsList.mTransactionType; 
		mhPaymentMethodsList.m_Type = vhPaymentMethodsList.m_Type; 
		mhPaymentMethodsList.mBillingPrice = vhPaymentMethodsList.mBillingPrice; 
		
		return mhPaymentMethodsList;
	}
	
	/**
	 * Two-field copy of result code and client message.
	 */
	public ResultCodeClientMessage getMediaHubResultCodeClientMessage(CommonStructure.ResultCodeClientMessage vhResultCodeClientMessage){
		ResultCodeClientMessage mhResultCodeClientMessage = new ResultCodeClientMessage();
		
		mhResultCodeClientMessage.mResultCode = vhResultCodeClientMessage.mResultCode; 
		mhResultCodeClientMessage.mClientMessage = vhResultCodeClientMessage.mClientMessage; 
		
		return mhResultCodeClientMessage;
	}
	
	/**
	 * Reverse of getVideoHubProductPurchaseRequest; the detail message is not set here.
	 */
	public ProductPurchaseRequest getMediaHubProductPurchaseRequest(CommonStructure.ProductPurchaseRequest vhProductPurchaseRequest){
		ProductPurchaseRequest mhProductPurchaseRequest = new ProductPurchaseRequest();
		
		mhProductPurchaseRequest.mResultCode = vhProductPurchaseRequest.mResultCode; 
		mhProductPurchaseRequest.mClientMessage = vhProductPurchaseRequest.mClientMessage; 
		mhProductPurchaseRequest.mOrderId = vhProductPurchaseRequest.mOrderId; 
		mhProductPurchaseRequest.mOrderItemId = vhProductPurchaseRequest.mOrderItemId; 
		
		mhProductPurchaseRequest.mOrderStatus = vhProductPurchaseRequest.mOrderStatus; 
		mhProductPurchaseRequest.mProductId = vhProductPurchaseRequest.mProductId; 
		mhProductPurchaseRequest.mPricingTypeCode = vhProductPurchaseRequest.mPricingTypeCode; 
		mhProductPurchaseRequest.mPurchaseDateGMT = vhProductPurchaseRequest.mPurchaseDateGMT; 
		mhProductPurchaseRequest.mPurchaseDate = vhProductPurchaseRequest.mPurchaseDate; 
		
		mhProductPurchaseRequest.mNetPrice = vhProductPurchaseRequest.mNetPrice; 
		mhProductPurchaseRequest.mTaxPrice = vhProductPurchaseRequest.mTaxPrice; 
		mhProductPurchaseRequest.mGrossPrice = vhProductPurchaseRequest.mGrossPrice; 
		mhProductPurchaseRequest.mCostAmount = vhProductPurchaseRequest.mCostAmount; 
		mhProductPurchaseRequest.mAdditionalCostSeq = vhProductPurchaseRequest.mAdditionalCostSeq; 
		
		mhProductPurchaseRequest.mDueDate = vhProductPurchaseRequest.mDueDate; 
		mhProductPurchaseRequest.mMessage = vhProductPurchaseRequest.mMessage; 
		
		// Each payment line is converted by getMediaHubProductPurchaseList, keeping the source
		// order.
		for(CommonStructure.ProductPurchaseList vhProductPurchaseList : vhProductPurchaseRequest.mProductPurchaseList){
			mhProductPurchaseRequest.mProductPurchaseList.add(getMediaHubProductPurchaseList(vhProductPurchaseList));
		}
		
		return mhProductPurchaseRequest;
	}
	
	/**
	 * Copies payment method, amount and card number; the payment method here is not passed through
	 * getCardType.
	 */
	public ProductPurchaseList getMediaHubProductPurchaseList(CommonStructure.ProductPurchaseList vhProductPurchaseList){
		ProductPurchaseList mhProductPurchaseList = new ProductPurchaseList();
		
		mhProductPurchaseList.mPaymentMethod = vhProductPurchaseList.mPaymentMethod; 
		mhProductPurchaseList.mPaymentAmount = vhProductPurchaseList.mPaymentAmount; 
		mhProductPurchaseList.mCardNumber = vhProductPurchaseList.mCardNumber; 
		
		return mhProductPurchaseList;
	}
	
	/**
	 * Copies the result and paging counters, then converts every purchased-media entry with
	 * getMediaHubMyMediaList.
	 */
	public Mymedia getMediaHubMymedia(CommonStructure.Mymedia vhMymedia){
		Mymedia mhMymedia = new Mymedia();
		
		mhMymedia.mResultCode = vhMymedia.mResultCode; 
		mhMymedia.mClientMessage = vhMymedia.mClientMessage; 
		mhMymedia.mTotalCount = vhMymedia.mTotalCount; 
		mhMymedia.mStartNum = vhMymedia.mStartNum; 
		mhMymedia.mEndNum = vhMymedia.mEndNum; 
		
		for(CommonStructure.MyMediaList vhMyMediaList : vhMymedia.mMyMediaList){
			mhMymedia.mMyMediaList.add(getMediaHubMyMediaList(vhMyMediaList));
		}
		
		return mhMymedia;
	}
	
	/**
	 * Copies the result, removal period and date and paging counters, then converts each device
	 * entry.
	 */
	public UserDeviceInfo getMediaHubUserDeviceInfo(CommonStructure.UserDeviceInfo vhUserDeviceInfo){
		UserDeviceInfo mhUserDeviceInfo  = new UserDeviceInfo();
		
		mhUserDeviceInfo.mResultCode = vhUserDeviceInfo.mResultCode; 
		mhUserDeviceInfo.mClientMessage = vhUserDeviceInfo.mClientMessage; 
		mhUserDeviceInfo.mDeletePeriod = vhUserDeviceInfo.mDeletePeriod; 
		mhUserDeviceInfo.mLastRemovalDate = vhUserDeviceInfo.mLastRemovalDate; 
		mhUserDeviceInfo.mTotalCount = vhUserDeviceInfo.mTotalCount;  
		mhUserDeviceInfo.mStartNum = vhUserDeviceInfo.mStartNum;  
		mhUserDeviceInfo.mEndNum = vhUserDeviceInfo.mEndNum; 
		
		// An empty device list yields an empty result list; the counters are still copied from the
		// source.
		for(CommonStructure.UserDeviceList vhUserDeviceList : vhUserDeviceInfo.mUserDeviceList){
			mhUserDeviceInfo.mUserDeviceList.add(getMediaHubUserDeviceList(vhUserDeviceList));
		}
		
		return mhUserDeviceInfo; 
	}
	
	/**
	 * Reverse of getVideoHubUserDeviceList; the connected flag has no line here.
	 */
	public UserDeviceList getMediaHubUserDeviceList(CommonStructure.UserDeviceList vhUserDeviceList){
		UserDeviceList mhUserDeviceList = new UserDeviceList();
		
		mhUserDeviceList.mDeviceNickname = vhUserDeviceList.mDeviceNickname; 
		mhUserDeviceList.mDeviceId = vhUserDeviceList.mDeviceId; 
		mhUserDeviceList.mDeviceUid = vhUserDeviceList.mDeviceUid; 
		mhUserDeviceList.mDeviceStatus = vhUserDeviceList.mDeviceStatus; 
		
		mhUserDeviceList.mDeviceTypeCode = vhUserDeviceList.mDeviceTypeCode; 
		mhUserDeviceList.mDomainHardeningYn = vhUserDeviceList.mDomainHardeningYn; 
		mhUserDeviceList.mRegDate = vhUserDeviceList.mRegDate; 
		return mhUserDeviceList; 
	}
	
	/**
	 * Copies the result and paging counters, then converts each new-episode entry.
	 */
	public NewEpisode getMediaHubNewEpisode(CommonStructure.NewEpisode vhNewEpisode){
		NewEpisode mhNewEpisode = new NewEpisode();
		
		mhNewEpisode.mResultCode = vhNewEpisode.mResultCode; 
		mhNewEpisode.mClientMessage = vhNewEpisode.mClientMessage; 
		mhNewEpisode.mTotalCount = vhNewEpisode.mTotalCount; 
		mhNewEpisode.mStartNum = vhNewEpisode.mStartNum; 
		mhNewEpisode.mEndNum = vhNewEpisode.mEndNum; 

		for(CommonStructure.NewEpisodeList vhNewEpisodeList : vhNewEpisode.mNewEpisodeList){
			mhNewEpisode.mNewEpisodeList.add(getMediaHubNewEpisodeList(vhNewEpisodeList));
		}
		
		return mhNewEpisode;
	}
	
	/**
	 * Copies the product id, title, thumbnail URL and new-episode count, with the count moved
	 * unchanged.
	 */
	public NewEpisodeList getMediaHubNewEpisodeList(CommonStructure.NewEpisodeList vhNewEpisodeList){
		NewEpisodeList mhNewEpisodeList = new NewEpisodeList();
		
		mhNewEpisodeList.mProductId = vhNewEpisodeList.mProductId; 
		mhNewEpisodeList.mProductTitle = vhNewEpisodeList.mProductTitle; 
		mhNewEpisodeList.mThumbnailUrl = vhNewEpisodeList.mThumbnailUrl; 
		mhNewEpisodeList.mNewEpCnt = vhNewEpisodeList.mNewEpCnt; 
		
		return mhNewEpisodeList; 
	}
}
