/*
 * Holds the data shapes of a video catalogue and purchase client as nested static classes with
 * public fields: server responses, request parameters, list rows and purchase records. Many of
 * them implement Parcelable. Each of those writes its fields to a Parcel in a fixed sequence and
 * rebuilds itself through a CREATOR whose constructor reads the same fields back in that sequence,
 * so the writer and the reader must always change together. Several implement the nested IWebImage
 * interface, so image-loading code can ask any of them for thumbnail, poster and rating image
 * URLs. Conversion constructors copy fields between shapes, chiefly in MyMediaList, ProductInfo,
 * SynopsisInfo and ProductAllList, for example turning a Product plus a purchase result into a
 * media library entry.
 */
package com.samsung.videohub.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.videohub.config.ConfigManager;

import java.util.ArrayList;

/**
 * Acts only as a namespace with no fields or methods of its own. Every nested class is declared
 * static, so any of them can be created without an outer CommonStructure instance.
 */
public class CommonStructure {

	/**
	 * Snapshot of one item's DRM status, download status, download progress and play flag. The
	 * no-argument constructor leaves the three ints at 0 and mPlayStatus false.
	 */
	public static class ContentStatus {
		public int mDrmStatus;
		public int mDownloadStatus;
		public int mDownLoadPercent;
		public boolean mPlayStatus;

		public ContentStatus() {

		}

		/**
		 * Copies the four arguments straight into the fields, in parameter order, with no range
		 * checks on the percentage.
		 */
		public ContentStatus(int _drm, int _down, int _percentage, boolean _play) {
			mDrmStatus = _drm;
			mDownloadStatus = _down;
			mDownLoadPercent = _percentage;
			mPlayStatus = _play;
		}
	}

	/**
	 * Pairs a product id with a video attribute type code and has no behaviour of its own.
	 */
	public static class FristPlayList {
		public int mProductId;
		public String mVideoAttrTypeCode;
	}

	/**
	 * Both fields start at zero, so a fresh instance reads as state 0 with a zero period until a
	 * caller sets them.
	 */
	public static class PurchaseLockState {
		public int mState = 0;
		public long mPeriod = 0;
	}

	/**
	 * One selectable option row carrying a price type, data string, pricing type code, re-rent
	 * value and an mIsSelected flag that marks the chosen row.
	 */
	public static class QualityInfo {
		public String mPriceType;
		public String mData;
		public boolean mIsSelected;
		public String mPricingTypeCode;
		public String mReRent;

		public QualityInfo(String _data, boolean _isSelected) {
			mPriceType = _data;
			mIsSelected = _isSelected;
		}

		/**
		 * Sets all five fields directly from the arguments, so a caller can build a complete row
		 * in one call.
		 */
		public QualityInfo(String _priceType, String _data, boolean _isSelected, String _pricingTypeCode, String _reRent) {
			mPriceType = _priceType;
			mData = _data;
			mIsSelected = _isSelected;
			mPricingTypeCode = _pricingTypeCode;
			mReRent = _reRent;
		}
	}

	/*디바이스 정보*/
	public static class DeviceDetail implements Parcelable{
		public String name;//디바이스 이름
		public String model;// 디바이스 모델명
		public String mhVersion;//스마트 허브 버전
		public String added;//디바이스 등록일자
		public String status;//디바이스 등록상태
		
		/**
		 * Plain constructor that stores the five strings as given; nulls are accepted and are
		 * later written to a Parcel as null strings.
		 */
		public DeviceDetail(String _name, String _model, String _mhVersion, String _added, String _status){
			this.name = _name;
			this.model = _model;
			this.mhVersion = _mhVersion;
			this.added = _added;
			this.status = _status;
		}
		
		/**
		 * Reads the five strings in exactly the order writeToParcel writes them. Parcel values
		 * carry no field names, so swapping two reads would silently swap the fields' contents
		 * rather than fail.
		 */
		public DeviceDetail(Parcel in){
			this.name = in.readString();
			this.model = in.readString();
			this.mhVersion = in.readString();
			this.added = in.readString();
			this.status = in.readString();
		}
		
		/**
		 * Returns 0 because no special objects such as file descriptors are written. The other
		 * describeContents methods in this file follow the same rule.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes name, model, mhVersion, added and status in that order. DeviceDetail(Parcel)
		 * depends on this exact sequence.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name);
			dest.writeString(model);
			dest.writeString(mhVersion);
			dest.writeString(added);
			dest.writeString(status);
			
		}
		
		/**
		 * Android finds this static field by name when unparcelling, so it must stay public,
		 * static, final and named CREATOR. createFromParcel delegates to the Parcel constructor,
		 * and newArray only allocates an empty typed array.
		 */
		public static final Parcelable.Creator<DeviceDetail> CREATOR = new Parcelable.Creator<DeviceDetail>(){
			
			@Override
			public DeviceDetail createFromParcel(Parcel in) {
				return new DeviceDetail(in);
			}
			
			@Override
			public DeviceDetail[] newArray(int size) {
				return new DeviceDetail[size];
			}
		};
	}
	
	/*TEST 정보*/
	public static class TestConfig {
		public String mDeviceId;
		public String mUserAgent;	
		public String mMcc;
		public String mMnc;
		public String mCsc;
		public String mImei;
	}

	/**
	 * Parsed fields of an access token response. mExpires_in is the only int field; the remaining
	 * strings stay null when the response did not contain them.
	 */
	public static class AuthAccessToken {
		public String mAccess_token;
		public String mError;
		public String mError_code;
		public String mError_description;
		public int mExpires_in;
		public String mRefresh_token;
		public String mState;
		public String mToken_type;
	}
	
	/**
	 * Category row in the store. It serves its image URL through IWebImage.getThumbnailUrl. Only
	 * seven of its fields travel through a Parcel: the seven string and int values written by
	 * writeToParcel.
	 */
	public static class CategoryList implements IWebImage, Parcelable {
		public String mCategoryId;
		public String mCategoryName;
		public String mCategoryType;
		public String mCategoryImageUrl;
		public String mFocusedYn;
		public int mFocusedProductId;
		public int mCategoryItemCount;
		/**
		 * UI-side flag that starts false and is not written to the Parcel, so an unparcelled copy
		 * always has it false.
		 */
		public boolean mstate = false;
		/**
		 * Drawable loaded for display; it is not parcelled and is null on a freshly unparcelled
		 * copy.
		 */
		public Drawable mImage;

        public CategoryList(){}
		
		/**
		 * Reads five strings and then two ints, matching writeToParcel. mstate keeps its
		 * initializer value false, and mImage stays null.
		 */
		public CategoryList(Parcel in){
			mCategoryId = in.readString();
			mCategoryName = in.readString();
			mCategoryType = in.readString();
			mCategoryImageUrl = in.readString();
			mFocusedYn = in.readString();
			mFocusedProductId = in.readInt();
			mCategoryItemCount = in.readInt();
		}
		
        /**
         * Builds a category that has only a name. The id, type and image URL stay null, so
         * getThumbnailUrl returns null for it and image loaders get nothing to fetch.
         */
        public CategoryList (String _nameString){
            this.mCategoryName = _nameString;
        }
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		@Override
		public String getThumbnailUrl(){
			return mCategoryImageUrl;
		}
		
		/**
		 * Categories carry no poster or rating image, so both getters return null and callers of
		 * IWebImage must handle that.
		 */
		@Override
		public String getLargePosterUrl(){
			return null;
		}
		
		@Override
		public String getRatingImageUrl(){
			return null;
		}	
		
		/**
		 * The two ints come after the five strings. Moving either int ahead of a string would make
		 * CategoryList(Parcel) read string data as ints.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(mCategoryId);
			dest.writeString(mCategoryName);
			dest.writeString(mCategoryType);
			dest.writeString(mCategoryImageUrl);
			dest.writeString(mFocusedYn);
			dest.writeInt(mFocusedProductId);
			dest.writeInt(mCategoryItemCount);
		}
		
		public static final Parcelable.Creator<CategoryList> CREATOR = new Parcelable.Creator<CategoryList>(){
			
			@Override
			public CategoryList createFromParcel(Parcel in) {
				return new CategoryList(in);
			}
			
			@Override
			public CategoryList[] newArray(int size) {
				return new CategoryList[size];
			}
		};
	}

	/**
	 * One purchase option for a product, with a pricing type code, quality code, promotion id,
	 * price, display price string and rental days.
	 */
	public static class PricingTypeList implements Parcelable {
		public String mPricingTypeCode;
		public String mTypeName;
		public String mReRentalYn;
		public int mPromotionId;
		public String mQualityCode;
		public double mPrice;
		public String mDisplayPrice;
		public int mRentDays;
		public double mDiscountPrice;			
		
		public PricingTypeList(){}
		
		/**
		 * Reads in the order string, string, string, int, string, double, string, int. Each read
		 * must use the same primitive type as the matching write, because readInt, readDouble and
		 * readString take raw bytes with no type tag.
		 */
		public PricingTypeList(Parcel in){
			mPricingTypeCode = in.readString();
			mTypeName = in.readString();
			mReRentalYn = in.readString();
			mPromotionId = in.readInt();
			mQualityCode = in.readString();
			mPrice = in.readDouble();
			mDisplayPrice = in.readString();
			mRentDays = in.readInt();
		}
		
		@Override
		public int describeContents() {
			return 0;
		}	
		
		/**
		 * Keep this sequence identical to PricingTypeList(Parcel); adding a field means adding it
		 * at the same position in both.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(mPricingTypeCode);
			dest.writeString(mTypeName);
			dest.writeString(mReRentalYn);
			dest.writeInt(mPromotionId);
			dest.writeString(mQualityCode);
			dest.writeDouble(mPrice);
			dest.writeString(mDisplayPrice);
			dest.writeInt(mRentDays);
		}
		
		public static final Parcelable.Creator<PricingTypeList> CREATOR = new Parcelable.Creator<PricingTypeList>(){
			
			@Override
			public PricingTypeList createFromParcel(Parcel in) {
				return new PricingTypeList(in);
			}
			
			@Override
			public PricingTypeList[] newArray(int size) {
				return new PricingTypeList[size];
			}
		};
		
	}

	/**
	 * Names one format with its type code and a file size held as a long. SynopsisInfo passes
	 * whole lists of these to Utils.getFileSize to derive its sizes.
	 */
	public static class FormatList implements Parcelable {
		public String mTypeName;
		public String mTypeCode;
		public long mFileSize;
		
		public FormatList(){}
		
		/**
		 * Reads two strings and then a long. Because writeLong and readLong are used, sizes above
		 * the int range survive the round trip intact.
		 */
		public FormatList(Parcel in){
			mTypeName = in.readString();
			mTypeCode = in.readString();
			mFileSize = in.readLong();
		}
		
		@Override
		public int describeContents() {
			return 0;
		}	
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(mTypeName);
			dest.writeString(mTypeCode);
			dest.writeLong(mFileSize);
		}
		
		public static final Parcelable.Creator<FormatList> CREATOR = new Parcelable.Creator<FormatList>(){
			
			@Override
			public FormatList createFromParcel(Parcel in) {
				return new FormatList(in);
			}
			
			@Override
			public FormatList[] newArray(int size) {
				return new FormatList[size];
			}
		};

	}

	/**
	 * Pairs a caption language code with its language string. Both values are parcelled as two
	 * strings, code first.
	 */
	public static class CaptionLanguageList implements Parcelable {
		public String mCaptionLanguageCode;
		public String mCaptionLanguage;
		
		public CaptionLanguageList() {}

		public CaptionLanguageList(Parcel in) {
			mCaptionLanguageCode = in.readString();
			mCaptionLanguage = in.readString();
		}
		
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(mCaptionLanguageCode);
			dest.writeString(mCaptionLanguage);
			
		}
		
		public static final Parcelable.Creator<CaptionLanguageList> CREATOR = new Parcelable.Creator<CaptionLanguageList>() {

			@Override
			public CaptionLanguageList createFromParcel(Parcel in) {
				return new CaptionLanguageList(in);
			}
			
			@Override
			public CaptionLanguageList[] newArray(int size) {
				return new CaptionLanguageList[size];
			}
		};

	}

	/**
	 * Full detail record for one title: scalar metadata plus format, pricing and caption lists.
	 * The three lists are created at declaration, so a new Product already has empty, non-null
	 * lists that readTypedList or callers can fill.
	 */
	public static class Product implements IWebImage, Parcelable{
		public ArrayList<FormatList> mFormatList = new ArrayList<FormatList>();
		public ArrayList<PricingTypeList> mPricingTypeList = new ArrayList<PricingTypeList>();
		public ArrayList<CaptionLanguageList> mCaptionLanguageList = new ArrayList<CaptionLanguageList>();			
		public int mProductId;
		public int mSaffronItemId;
		public int mSaffronUserLicenseId;
		public int mCategoryId;
		public String mProductTitle;
		public String mEpisodeTitle;
		public int mParentProductId;
		public String mParentProductTitle;
		public String mProductType;			
		public int mSeasonEpisodeNo;
		public String mAvailability;
		public String mHdmiYn;
		public String mWfdYn;
		public String mLastEpisodeYn;	
		public String mReleaseDate;
		public String mStudio;		
		public String mThumbnailUrl;
		public String mPromoUrl;
		public String mLargePosterUrl;			
		public String mTrailerUrl;
		public int mUserRating;
		public String mMpaaRating;
		public String mRatingImageUrl;
		public String mRatingDesc;
		public String mRunningTime;
		public String mGenre;
		public String mSynopsis;
		public String mActor;
		public String mDirector;
		public String mArchiveYn;
		public String mDisclaimerConfirmYn;
		public String mDisclaimerConfirmMessage;
		public String mSubTitles;			
		public String mAudioLanguage;

		public Product(){}

		/**
		 * Reads 33 scalar fields in the same order writeToParcel writes them, then the three typed
		 * lists. Ints and strings are interleaved, so each read must match the kind of the
		 * corresponding write.
		 */
		public Product(Parcel in){
			mProductId = in.readInt();
			mSaffronItemId = in.readInt();
			mSaffronUserLicenseId = in.readInt();
			mCategoryId = in.readInt();
			mProductTitle = in.readString();
			mEpisodeTitle = in.readString();
			mParentProductId = in.readInt();								
			mParentProductTitle = in.readString();								
			mProductType = in.readString();					
			mSeasonEpisodeNo = in.readInt();
			mAvailability = in.readString();
			mHdmiYn = in.readString();
			mWfdYn = in.readString();
			mLastEpisodeYn = in.readString();
			mReleaseDate = in.readString();	
			mStudio = in.readString();
			mThumbnailUrl = in.readString();
			mPromoUrl = in.readString();
			mLargePosterUrl = in.readString();
			mTrailerUrl = in.readString();
			mUserRating = in.readInt();	
			mMpaaRating = in.readString();	
			mRatingImageUrl = in.readString();	
			mRunningTime = in.readString();	
			mGenre = in.readString();	
			mSynopsis = in.readString();	
			mActor = in.readString();	
			mDirector = in.readString();	
			mArchiveYn = in.readString();	
			mDisclaimerConfirmYn = in.readString();	
			mDisclaimerConfirmMessage = in.readString();	
			mSubTitles = in.readString();
			mAudioLanguage = in.readString();		
			
			// The list initializers have already run before this constructor body, so
			// readTypedList has existing ArrayLists to fill. The lists are read in format,
			// pricing, caption order, matching writeToParcel.
			in.readTypedList(mFormatList, FormatList.CREATOR);
			in.readTypedList(mPricingTypeList, PricingTypeList.CREATOR);
			in.readTypedList(mCaptionLanguageList, CaptionLanguageList.CREATOR);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Picks the image by layout style. When ConfigManager.getPhoneOrTabletStyle(null) returns
		 * 1, the large poster URL serves as the thumbnail; any other value gives mThumbnailUrl.
		 * Either may be null if the server sent none.
		 */
		public String getThumbnailUrl() {
			String thumbNailUrl = null;
			if (ConfigManager.getPhoneOrTabletStyle(null) == 1){
				thumbNailUrl = this.mLargePosterUrl;
			} else {
				thumbNailUrl = this.mThumbnailUrl;
			}
			return thumbNailUrl;
		}

		public String getLargePosterUrl() {
			return this.mLargePosterUrl;
		}

		public String getRatingImageUrl() {
			return this.mRatingImageUrl;
		}

		/**
		 * The list writes come last, in format, pricing, caption order; Product(Parcel) depends on
		 * both their position and their order.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flag) {
			dest.writeInt(mProductId);
			dest.writeInt(mSaffronItemId);
			dest.writeInt(mSaffronUserLicenseId);
			dest.writeInt(mCategoryId);
			dest.writeString(mProductTitle);
			dest.writeString(mEpisodeTitle);
			dest.writeInt(mParentProductId);							
			dest.writeString(mParentProductTitle);							
			dest.writeString(mProductType);				
			dest.writeInt(mSeasonEpisodeNo);
			dest.writeString(mAvailability);
			dest.writeString(mHdmiYn);
			dest.writeString(mWfdYn);
			dest.writeString(mLastEpisodeYn);
			dest.writeString(mReleaseDate);	
			dest.writeString(mStudio);						
			dest.writeString(mThumbnailUrl);
			dest.writeString(mPromoUrl);
			dest.writeString(mLargePosterUrl);
			dest.writeString(mTrailerUrl);
			dest.writeInt(mUserRating);	
			dest.writeString(mMpaaRating);	
			dest.writeString(mRatingImageUrl);	
			dest.writeString(mRunningTime);	
			dest.writeString(mGenre);	
			dest.writeString(mSynopsis);	
			dest.writeString(mActor);	
			dest.writeString(mDirector);	
			dest.writeString(mArchiveYn);	
			dest.writeString(mDisclaimerConfirmYn);	
			dest.writeString(mDisclaimerConfirmMessage);	
			dest.writeString(mSubTitles);	
			dest.writeString(mAudioLanguage);		
			
			dest.writeTypedList(mFormatList);			
			dest.writeTypedList(mPricingTypeList);
			dest.writeTypedList(mCaptionLanguageList);
		}
		
		/**
		 * The parameter is named out but is the source Parcel being read from.
		 */
		public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {

			@Override
			public Product createFromParcel(Parcel out) {
				return new Product(out);
			}

			@Override
			public Product[] newArray(int size) {
				return new Product[size];
			}
		};
		
	}

	/**
	 * A page of related titles. The three ints hold the total count and the start and end numbers,
	 * and mRelevantList holds the ContentsList rows.
	 */
	public static class RelevantProductList implements Parcelable {
		public ArrayList<ContentsList> mRelevantList = new ArrayList<CommonStructure.ContentsList>();
		public int mRelevantTotalCount;
		public int mRelevantStartNum;
		public int mRelevantEndNum;

		public RelevantProductList(){

		}

		/**
		 * Reads the three counters first and then the list, as writeToParcel lays them out. Here
		 * the source Parcel is named out and the writer's destination is named in, the reverse of
		 * their roles.
		 */
		public RelevantProductList(Parcel out) {
			mRelevantTotalCount = out.readInt();
			mRelevantStartNum = out.readInt();
			mRelevantEndNum = out.readInt();

			// Each row is rebuilt through ContentsList.CREATOR, so the layout defined by
			// ContentsList's constructor and writeToParcel also applies inside this list.
			out.readTypedList(mRelevantList, ContentsList.CREATOR);
		}

		public static final Parcelable.Creator<RelevantProductList> CREATOR = new Parcelable.Creator<RelevantProductList>() {
			@Override
			public RelevantProductList createFromParcel(Parcel out) {
				return new RelevantProductList(out);
			}

			@Override
			public RelevantProductList[] newArray(int size) {
				return new RelevantProductList[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel in, int flag) {
			in.writeInt(mRelevantTotalCount);
			in.writeInt(mRelevantStartNum);
			in.writeInt(mRelevantEndNum);

			in.writeTypedList(mRelevantList);
		}
	}

	/**
	 * Order identifiers and rental terms of one purchase. Both ids are longs and must be written
	 * and read as longs to keep the later fields aligned.
	 */
	public static class PurchaseData implements Parcelable{
		public long mOrderId;
		public long mOrderItemId;
		public String mPricingTypeCode;
		public String mDueDate;
		public int mRentDays;

		public PurchaseData(){
		}

		/**
		 * Reads two longs, two strings and an int in the order writeToParcel writes them.
		 */
		public PurchaseData(Parcel out) {
			mOrderId = out.readLong();
			mOrderItemId = out.readLong();
			mPricingTypeCode = out.readString();
			mDueDate = out.readString();
			mRentDays = out.readInt();
		}

		public static final Parcelable.Creator<PurchaseData> CREATOR = new Parcelable.Creator<PurchaseData>() {
			@Override
			public PurchaseData createFromParcel(Parcel out) {
				return new PurchaseData(out);
			}

			@Override
			public PurchaseData[] newArray(int size) {
				return new PurchaseData[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel in, int flag) {			
			in.writeLong(mOrderId);
			in.writeLong(mOrderItemId);
			in.writeString(mPricingTypeCode);
			in.writeString(mDueDate);
			in.writeInt(mRentDays);
		}
	}

	/**
	 * Response wrapper for one product: result code and messages plus purchase data, product
	 * detail and related titles. Nested parts go through writeParcelable, which stores each
	 * object's class name before its fields, so they must be read back with readParcelable and a
	 * class loader.
	 */
	public static class ProductInfo implements Parcelable{
		public PurchaseData mPurchaseData = new PurchaseData();
		public Product mProduct = new Product();
		public RelevantProductList mRelevantProductList = new RelevantProductList();
		public ArrayList<HDSupportDevices> mHDSupportDevices = new ArrayList<HDSupportDevices>();
		public int mResultCode;
		public String mClientMessage;
		public String mClientMessageDetail;

		public ProductInfo(){			
		}
		
		/**
		 * Reads the three header values first and then the three nested parcelables in the same
		 * order. readParcelable replaces the default objects created by the field initializers and
		 * returns null where a null was written.
		 */
		public ProductInfo(Parcel out) {
			mResultCode = out.readInt();
			mClientMessage = out.readString();
			mClientMessageDetail = out.readString();
			
			mPurchaseData = out.readParcelable(PurchaseData.class.getClassLoader());
			mProduct = out.readParcelable(Product.class.getClassLoader());
			mRelevantProductList = out.readParcelable(RelevantProductList.class.getClassLoader());
		}
		
		/**
		 * Builds product detail from a library entry by filling this instance's fresh Product and
		 * PurchaseData. Fields the entry does not supply, such as mUserRating and mStudio, keep
		 * their defaults.
		 */
		public ProductInfo(MyMediaList myMedia){
			mProduct.mProductId = myMedia.mProductId;
			mProduct.mProductTitle = myMedia.mProductTitle;
			mProduct.mProductType = myMedia.mProductTypeCode;
			mProduct.mReleaseDate = myMedia.mReleaseDate;
			// Assigns the entry's ArrayList objects themselves rather than copying them. As a
			// result, adding to or clearing mProduct.mFormatList later also changes the
			// MyMediaList's list, and the other way round; the same holds for the pricing list.
			mProduct.mFormatList = myMedia.mFormatList;
			mProduct.mParentProductId = myMedia.mParentProductId;
			mProduct.mPricingTypeList = myMedia.mPricingTypeList;
			mProduct.mLargePosterUrl = myMedia.mLargePosterUrl;
			mProduct.mSaffronItemId = myMedia.mSaffronItemId;
			mProduct.mSaffronUserLicenseId = myMedia.mSaffronUserLicenseId;
			mProduct.mEpisodeTitle = myMedia.mEpisodeTitle;
			mProduct.mParentProductTitle = myMedia.mParentProductTitle;
			mProduct.mSeasonEpisodeNo = myMedia.mSeasonEpisodeNo;
			mProduct.mLastEpisodeYn = myMedia.mLastEpisodeYn;
			mProduct.mThumbnailUrl = myMedia.mThumbnailUrl;
			mProduct.mPromoUrl = myMedia.mPromoUrl;
			mProduct.mMpaaRating = myMedia.mMpaaRating;
			mProduct.mRatingImageUrl = myMedia.mRatingImageUrl;
			mProduct.mRunningTime = myMedia.mRunningTime;
			mProduct.mActor = myMedia.mActor;
			mProduct.mDirector = myMedia.mDirector;
			mProduct.mArchiveYn = myMedia.mArchiveYn;
			mProduct.mGenre = myMedia.mGenre;
			mProduct.mSynopsis = myMedia.mSynopsis;
			mProduct.mAvailability = myMedia.mAvailability;
			mProduct.mHdmiYn = myMedia.mHdmiYn;
			
			// Only these five purchase fields are taken over; mResultCode stays 0 and both client
			// messages stay null.
			mPurchaseData.mDueDate = myMedia.mDueDate;
			mPurchaseData.mRentDays = myMedia.mRentDays;
			mPurchaseData.mOrderId = myMedia.mOrderId;
			mPurchaseData.mOrderItemId = myMedia.mOrderItemId;
			mPurchaseData.mPricingTypeCode = myMedia.mPricingTypeCode;
		}

		public static final Parcelable.Creator<ProductInfo> CREATOR = new Parcelable.Creator<ProductInfo>() {

			@Override
			public ProductInfo createFromParcel(Parcel out) {
				return new ProductInfo(out);
			}

			@Override
			public ProductInfo[] newArray(int size) {
				return new ProductInfo[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel in, int arg1) {
			in.writeInt(mResultCode);
			in.writeString(mClientMessage);
			in.writeString(mClientMessageDetail);
			
			// The flags value 0 is handed on to each nested writeToParcel call. The order
			// purchase, product, related list must match ProductInfo(Parcel).
			in.writeParcelable(mPurchaseData, 0);
			in.writeParcelable(mProduct, 0);
			in.writeParcelable(mRelevantProductList, 0);
		}
		
	}

	/**
	 * A grouped response with a category count and one ProductAllList per category. Nothing here
	 * keeps mCategoryCount equal to the list's size.
	 */
	public static class ProductAllInfo{
		public int mResultCode;
		public String mClientMessage;
		public String mClientMessageDetail;
		public int mCategoryCount; 
		public ArrayList<ProductAllList> mProductAllList = new ArrayList<CommonStructure.ProductAllList>();
	}

	/**
	 * One category with its product rows. mTotalCount is a separate number from
	 * mProductList.size().
	 */
	public static class ProductAllList {
		public String mCategoryId;
		public String mCategoryName;
		public String mCategoryType;
		public String mProductTypeCode;
		public String mCategoryImageUrl;
		public int mTotalCount;
		public int mFocusedProductId;
		public String mFocusedYn;
		public ArrayList<ContentsList> mProductList = new ArrayList<CommonStructure.ContentsList>();


		public ProductAllList(){

		}
		
		/**
		 * Copies identity and image URL from the category, adds the given rows to this instance's
		 * own list, and takes the total from the caller. For example, 20 rows with _totalCount 150
		 * gives mProductList.size() 20 and mTotalCount 150. A null contentsList throws
		 * NullPointerException from addAll.
		 */
		public ProductAllList(CategoryList categoryList, String _productTypeCode, ArrayList<ContentsList> contentsList, int _totalCount){
			this.mCategoryId = categoryList.mCategoryId;
			this.mCategoryName = categoryList.mCategoryName;
			this.mCategoryType = categoryList.mCategoryType;
			this.mProductTypeCode = _productTypeCode;
			this.mCategoryImageUrl = categoryList.mCategoryImageUrl;
			this.mProductList.addAll(contentsList);
			this.mTotalCount = _totalCount;
		}
		
		/**
		 * Used when no CategoryList object is at hand. Name and image URL become empty strings
		 * rather than null, so string calls on them do not throw.
		 */
		public ProductAllList(String _categoryId, String _categoryType, String _productTypeCode, ArrayList<ContentsList> contentsList, int _totalCount){
			this.mCategoryId = _categoryId;
			this.mCategoryName = "";
			this.mCategoryType = _categoryType;
			this.mProductTypeCode = _productTypeCode;
			this.mCategoryImageUrl = "";
			this.mProductList.addAll(contentsList);
			this.mTotalCount = _totalCount;
		}
	}

	/**
	 * One list row for a title, used in store lists, related titles and category groups. It orders
	 * by release date through compareTo and carries many of the same fields as Product, plus
	 * landscape images and display-only fields such as mWidgetBitmap and mImage.
	 */
	public static class ContentsList implements IWebImage, Comparable<Object>, Parcelable {
		public int mProductId;
		public String mProductTitle;
		public String mEpisodeTitle;
		public String mTitleDuplicateYn;
		public int mParentProductId;
		public String mParentProductTitle;
		public String mThumbnailUrl;
		public String mPromoUrl;
        public String mLargePosterUrl;
		public String mLandscapeImageUrl;
        public String mLandscapeImageUrl2;
        public String mTrailerUrl;
		public String mReleaseDate;
		public String mSynopsis;
		public String mMpaaRating;
		public String mRatingImageUrl;
		public int mUserRating;
		public String mRunningTime;
		public String mActor;
		public String mDirector;
		public String mGenre;
		public String mProductType;
        public String mAvailability;
		public int mSeasonEpisodeNo;
		public String mLastEpisodeYn;
		public String mLeafProductFg;
		public String mCategoryId;
		public int m_Type;
		public ArrayList<PricingTypeList> mPricingTypeList = new ArrayList<PricingTypeList>();
        public ArrayList<CaptionLanguageList> mCaptionLanguageList = new ArrayList<CaptionLanguageList>();
        public ArrayList<FormatList> mFormatList = new ArrayList<FormatList>();
        public String mHdmiYn;
		public String mWfdYn;
		public String mIconUrl;
		public Bitmap mWidgetBitmap;
		public Drawable mImage;
        public String mAudioLanguage;
		public String mFocusedYn;
        public String mSubTitles;
		
		public ContentsList(){
		}
		
		public ContentsList(int _productId){	
			this.mProductId = _productId;			
		}
		
		/**
		 * Reads 31 scalar fields and then the pricing, format and caption lists. This list order
		 * differs from Product's format, pricing, caption order, so a parcel written by one of
		 * these classes cannot be read by the other's constructor.
		 */
		public ContentsList(Parcel out){
			mProductId = out.readInt();
			mProductTitle = out.readString();
			mEpisodeTitle = out.readString();
			mTitleDuplicateYn = out.readString();
			mParentProductId = out.readInt();
			mParentProductTitle = out.readString();
			mThumbnailUrl = out.readString();
			mPromoUrl = out.readString();
			mLargePosterUrl = out.readString();
			mLandscapeImageUrl = out.readString();
            mLandscapeImageUrl2 = out.readString();
            mTrailerUrl = out.readString();
			mReleaseDate = out.readString();
			mSynopsis = out.readString();
			mMpaaRating = out.readString();
			mRatingImageUrl = out.readString();
			mUserRating = out.readInt();
			mRunningTime = out.readString();
			mActor = out.readString();
			mDirector = out.readString();
			mGenre = out.readString();
			mProductType = out.readString();
			mSeasonEpisodeNo = out.readInt();
			mLastEpisodeYn = out.readString();
			mLeafProductFg = out.readString();
			mAvailability = out.readString();
            mHdmiYn = out.readString();
            mWfdYn = out.readString();
			mAudioLanguage = out.readString();
			mFocusedYn = out.readString();
            mSubTitles = out.readString();
			out.readTypedList(mPricingTypeList, PricingTypeList.CREATOR);
            out.readTypedList(mFormatList, FormatList.CREATOR);
            out.readTypedList(mCaptionLanguageList, CaptionLanguageList.CREATOR);
		}
		
		public static final Parcelable.Creator<ContentsList> CREATOR = new Parcelable.Creator<ContentsList>() {
			
			@Override
			public ContentsList createFromParcel(Parcel out) {
				return new ContentsList(out);
			}
			
			@Override
			public ContentsList[] newArray(int size) {
				return new ContentsList[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public String getThumbnailUrl() {
			return mThumbnailUrl;
		}

		@Override
		public String getLargePosterUrl() {
			return mLargePosterUrl;
		}
		
		@Override
		public String getRatingImageUrl() {
			return mRatingImageUrl;
		}
		
		/**
		 * Compares mReleaseDate strings character by character with String.compareTo, so "10"
		 * sorts before "9". Dates sort in time order only if every value uses one fixed-width,
		 * most-significant-first format. A null mReleaseDate on this object throws
		 * NullPointerException, and an argument that is not a ContentsList throws
		 * ClassCastException.
		 */
		@Override
		public int compareTo(Object o) {
			return this.mReleaseDate.compareTo(((ContentsList)o).mReleaseDate);
		}
		/**
		 * Mirrors ContentsList(Parcel) value for value. A field added here must be added at the
		 * same position there, or every later read shifts.
		 */
		@Override
		public void writeToParcel(Parcel in, int flag) {
			in.writeInt(mProductId);
			in.writeString(mProductTitle);
			in.writeString(mEpisodeTitle);
			in.writeString(mTitleDuplicateYn);
			in.writeInt(mParentProductId);
			in.writeString(mParentProductTitle);
			in.writeString(mThumbnailUrl);
			in.writeString(mPromoUrl);
			in.writeString(mLargePosterUrl);
			in.writeString(mLandscapeImageUrl);
            in.writeString(mLandscapeImageUrl2);
            in.writeString(mTrailerUrl);
			in.writeString(mReleaseDate);
			in.writeString(mSynopsis);
			in.writeString(mMpaaRating);
			in.writeString(mRatingImageUrl);
			in.writeInt(mUserRating);
			in.writeString(mRunningTime);
			in.writeString(mActor);
			in.writeString(mDirector);
			in.writeString(mGenre);
			in.writeString(mProductType);
			in.writeInt(mSeasonEpisodeNo);
			in.writeString(mLastEpisodeYn);
			in.writeString(mLeafProductFg);
			in.writeString(mAvailability);
            in.writeString(mHdmiYn);
            in.writeString(mWfdYn);
			in.writeString(mAudioLanguage);
			in.writeString(mFocusedYn);
            in.writeString(mSubTitles);
			in.writeTypedList(mPricingTypeList);
            in.writeTypedList(mFormatList);
            in.writeTypedList(mCaptionLanguageList);
		}
	}
	
	/**
	 * A notice with an image plus optional button and image links and repetition settings. All
	 * three IWebImage getters return the same mNoticeImageUrl, so a consumer asking for any image
	 * kind gets the notice image.
	 */
	public static class NoticeList implements IWebImage{
		public String mNoticeMessage;
		public String mNoticeImageUrl;
		public String mNoticeId;
		public String mNoticeTitle;
		public String mNoticeButtonOption;
		public String mNoticeRepititionOption;
		public String mNoticeRepititionDays;
		public String mButtonLinkTypeCode;
		public int	mbuttonLinkParentProductId;
		public String mButtonLink;
		public String mButtonLinkProductType;
		public String mImageLinkTypeCode;
		public int 	mImageLinkParentProductId;
		public String mImageLink;
		public String mImageLinkProductType;
		
		@Override
		public String getThumbnailUrl() {
			return this.mNoticeImageUrl;
		}
	
		@Override
		public String getLargePosterUrl() {
			return this.mNoticeImageUrl;
	
		}
		@Override
		public String getRatingImageUrl() {
			return this.mNoticeImageUrl;
		}

	} 

    /**
     * Request parameters that name one ordered item by order id, order item id and product id,
     * plus its title. The Parcel constructor delegates to the public readFromParcel, which can
     * also refill an existing instance from a Parcel.
     */
    public static class ArchiveRequestInfo implements Parcelable {
        public long orderId;
        public long orderItemId;
        public int productId;
        public String productTitle;

        public ArchiveRequestInfo() {

        }

        public ArchiveRequestInfo(Parcel source) {
            readFromParcel(source);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes two longs, an int and a string, the order readFromParcel expects.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(orderId);
            dest.writeLong(orderItemId);
            dest.writeInt(productId);
            dest.writeString(productTitle);
        }

        public void readFromParcel(Parcel src) {
            orderId = src.readLong();
            orderItemId = src.readLong();
            productId = src.readInt();
            productTitle = src.readString();
        }

        public static final Creator<ArchiveRequestInfo> CREATOR = new Creator<ArchiveRequestInfo>() {
            @Override
            public ArchiveRequestInfo[] newArray(int size) {
                return new ArchiveRequestInfo[size];
            }

            @Override
            public ArchiveRequestInfo createFromParcel(Parcel source) {
                return new ArchiveRequestInfo(source);
            }
        };
    }

    /**
     * Four string parameters for micro payment authentication, parcelled in declaration order.
     */
    public static class AuthMicroPaymentInfo implements Parcelable {
        public String juminNo;
        public String msisdn;
        public String carrierType;
        public String usimType;

        public AuthMicroPaymentInfo() {

        }

        public AuthMicroPaymentInfo(Parcel source) {
            readFromParcel(source);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(juminNo);
            dest.writeString(msisdn);
            dest.writeString(carrierType);
            dest.writeString(usimType);
        }

        /**
         * Public like the other request classes' readFromParcel, so it can reload an existing
         * object. It must read the strings in writeToParcel's order.
         */
        public void readFromParcel(Parcel src) {
            juminNo = src.readString();
            msisdn = src.readString();
            carrierType = src.readString();
            usimType = src.readString();
        }

        public static final Creator<AuthMicroPaymentInfo> CREATOR = new Creator<AuthMicroPaymentInfo>() {
            @Override
            public AuthMicroPaymentInfo[] newArray(int size) {
                return new AuthMicroPaymentInfo[size];
            }

            @Override
            public AuthMicroPaymentInfo createFromParcel(Parcel source) {
                return new AuthMicroPaymentInfo(source);
            }
        };
    }

    /**
     * Parameters for one purchase call: product, pricing option, promotion, card check code,
     * per-method payment amounts and the micro payment fields.
     */
    public static class PurchaseRequestInfo implements Parcelable {
        public String paymentType;
        public int productId;
        public String pricingTypeCode;			// Pricing Type Code
        public String promotionYn;				// promotion (Y , N)
        public String cvvCode;					// card number cvv
        public int promotionId;					// promotion id
        public String reRentalYn;

        public String juminNo;              // Micro payment parameters
        public String msisdn;
        public String carrierType;
        public String usimType;
        public String otpNo;
        public String tokenId;

        /**
         * Created at declaration so readFromParcel always has a list to fill and writeStringList
         * never sees null on a fresh instance.
         */
        public ArrayList<String> paymentMethodAmount = new ArrayList<String>();

        public PurchaseRequestInfo() {

        }

        public PurchaseRequestInfo(Parcel source) {
            readFromParcel(source);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(paymentType);
            dest.writeInt(productId);
            dest.writeString(pricingTypeCode);
            dest.writeString(promotionYn);
            dest.writeString(cvvCode);
            dest.writeInt(promotionId);
            dest.writeString(reRentalYn);
            // The string list is written after reRentalYn and before the micro payment strings,
            // not at its declared position; readFromParcel mirrors this spot.
            dest.writeStringList(paymentMethodAmount);
            dest.writeString(juminNo);
            dest.writeString(msisdn);
            dest.writeString(carrierType);
            dest.writeString(usimType);
            dest.writeString(otpNo);
            dest.writeString(tokenId);
        }

        public void readFromParcel(Parcel src) {
            paymentType = src.readString();
            productId = src.readInt();
            pricingTypeCode = src.readString();
            promotionYn = src.readString();
            cvvCode = src.readString();
            promotionId = src.readInt();
            reRentalYn = src.readString();
            // readStringList fills the existing list from the field initializer, so the list must
            // be read at exactly this point in the sequence.
            src.readStringList(paymentMethodAmount);
            juminNo = src.readString();
            msisdn = src.readString();
            carrierType = src.readString();
            usimType = src.readString();
            otpNo = src.readString();
            tokenId = src.readString();
        }

        public static final Creator<PurchaseRequestInfo> CREATOR = new Creator<PurchaseRequestInfo>() {
            @Override
            public PurchaseRequestInfo[] newArray(int size) {
                return new PurchaseRequestInfo[size];
            }

            @Override
            public PurchaseRequestInfo createFromParcel(Parcel source) {
                return new PurchaseRequestInfo(source);
            }
        };
    }

	/**
	 * Paging and filter values for a product list request: start and end positions, sort key,
	 * category id and category type.
	 */
	public static class ProductsRequestInfo implements Parcelable {
		public int startNum;
		public int endNum;
		public String sort;
		public String categoryId; 
		public String categoryType;
		
		public ProductsRequestInfo() {
			
		}
		
		public ProductsRequestInfo(Parcel source) {
			readFromParcel(source);
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(startNum);
			dest.writeInt(endNum);
			dest.writeString(sort);
			dest.writeString(categoryId);
			dest.writeString(categoryType);
		}
		
		/**
		 * Two ints first, then three strings, matching writeToParcel.
		 */
		public void readFromParcel(Parcel src) {
			startNum = src.readInt(); 
			endNum = src.readInt();
			sort = src.readString();
			categoryId = src.readString();
			categoryType = src.readString();
		}
		
		public static final Creator<ProductsRequestInfo> CREATOR = new Creator<ProductsRequestInfo>() {
			@Override
			public ProductsRequestInfo[] newArray(int size) {
				return new ProductsRequestInfo[size];
			}
			
			@Override
			public ProductsRequestInfo createFromParcel(Parcel source) {
				return new ProductsRequestInfo(source);
			}
		};
	}

	/**
	 * A paged category list response. mStartNum, mEndNum and mTotalCount describe the page, and
	 * mCategoryList holds its rows.
	 */
	public static class StoreCategory {
		public int mResultCode;
	    public String mClientMessage;
	    public String mClientMessageDetail;
	    public int mStartNum;
	    public int mEndNum;
	    public int mTotalCount;
		public ArrayList<CategoryList> mCategoryList = new ArrayList<CategoryList>();		
	}

	/**
	 * A paged store list response that holds title rows and notices side by side, plus a list
	 * title.
	 */
	public static class StoreList{
		public int mResultCode;
		public String mClientMessage;
		public String mClientMessageDetail;
		public int mStartNum;
		public int mEndNum;
		public int mTotalCount;
		public String mListTitle;
		public ArrayList<ContentsList> mContentsList = new ArrayList<CommonStructure.ContentsList>();
		public ArrayList<NoticeList> mNoticeList = new ArrayList<CommonStructure.NoticeList>();
	}
	
	/**
	 * Help text response: the usual result header plus one description string.
	 */
	public static class HelpMessage {
		public int mResultCode;
		public String mClientMessage;
		public String mClientMessageDetail;
		public String mHelpDescription;
	}
	
	/**
	 * End user licence response: header plus version, URL and description strings.
	 */
	public static class MediaHubEula {
		public int mResultCode;
		public String mClientMessage;
		public String mClientMessageDetail;
		public String mEulaVersion;
		public String mEulaURL;
		public String mEulaDescription;		
	}
	
	/**
	 * Ties an order item and product to a video attribute type code and a licence due date string.
	 * It is parcelled as two longs, an int and two strings, in that order.
	 */
	public static class RegisterFirstPlayExpirationInfo implements Parcelable {
		public long orderId;
		public long orderItemId;
		public int productId;
		public String videoAttrTypeCode;
		public String licenseDueDate;

		public RegisterFirstPlayExpirationInfo() {
		}

		public RegisterFirstPlayExpirationInfo(Parcel source) {
			readFromParcel(source);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeLong(orderId);
			dest.writeLong(orderItemId);
			dest.writeInt(productId);
			dest.writeString(videoAttrTypeCode);
			dest.writeString(licenseDueDate);
		}

		/**
		 * Public so an existing instance can be reloaded; the reads follow writeToParcel's order
		 * exactly.
		 */
		public void readFromParcel(Parcel src) {
			orderId = src.readLong();
			orderItemId = src.readLong();
			productId = src.readInt();
			videoAttrTypeCode = src.readString();
			licenseDueDate = src.readString();
		}

		public static final Creator<RegisterFirstPlayExpirationInfo> CREATOR = new Creator<RegisterFirstPlayExpirationInfo>() {
			@Override
			public RegisterFirstPlayExpirationInfo[] newArray(int size) {
				return new RegisterFirstPlayExpirationInfo[size];
			}

			@Override
			public RegisterFirstPlayExpirationInfo createFromParcel(Parcel source) {
				return new RegisterFirstPlayExpirationInfo(source);
			}
		};
	}	
	
	/**
	 * Region data response: currency symbol, unit and an int position, device status, country
	 * code, old user id, shop time zone and locale.
	 */
	public static class MediaHubDataInfo {
		public int mResultCode;
		public String mClientMessage;
		public String mClientMessageDetail;
		
		public String mCurrencySymbol;
		public String mDeviceStatus;
		public String mCountryCode;
		public String mDeviceOldUserId;
		public String mShopTimeZone;
		public String mLocale;
		public String mCurrencyUnit;
		public int mCurrencyPosition;
		
	}

	/**
	 * One device with a nickname, id and an mTzSupportYn flag, used in sign-in, product and device
	 * removal responses.
	 */
	public static class HDSupportDevices{
		public String mDeviceNickname;
		public String mDeviceId;
		public String mTzSupportYn;
	}

	/**
	 * Holds only the result code and two message strings that many response holders here repeat as
	 * their first three fields. It is not their superclass, so code that reads that header must
	 * handle each type on its own.
	 */
	public static class ResultCodeClientMessage{
		public int mResultCode;
		public String mClientMessage;
		public String mClientMessageDetail;
	}

	public static class LanguageList{
		public String mLanguageCode;
	} 
	/**
	 * Unlike the other classes here whose names end in RequestInfo, this one is not Parcelable, so
	 * it cannot go into an Intent or Bundle as a parcelable value.
	 */
	public static class DownloadUrlRequestInfo{
		public long orderId;
		public long orderItemId; 
		public int productId;
		public int downloadType;
		public String videoAttrTypeCode;
	}

	/**
	 * Download response: file size as a long, plus content id and the index, download and caption
	 * URLs.
	 */
	public static class ProductDownloadUrl{
		public int mResultCode;
		public String mClientMessage;
		public String mClientMessageDetail;
		public long mFileSize;
		public String mContentId;
		public String mIndexURL;
		public String mDownloadURL;
		public String mCaptionUrl;
	}

	/**
	 * A paged response listing products with new episodes.
	 */
	public static class NewEpisode{
	    public int mResultCode;
	    public String mClientMessage;
	    public String mClientMessageDetail;
	    public int mStartNum;
	    public int mEndNum;
	    public int mTotalCount;
		public ArrayList<NewEpisodeList> mNewEpisodeList = new ArrayList<NewEpisodeList>();
	}
	
	/**
	 * One product with its count of new episodes in mNewEpCnt and a thumbnail URL.
	 */
	public static class NewEpisodeList{
		public int mProductId;
		public String mProductTitle;
		public int mNewEpCnt;
		public String mThumbnailUrl;
	}
	
	/**
	 * Reuses NewEpisodeList rows and adds coupon issue and notice messages in one response.
	 */
	public static class GetNotification{
		public int mResultCode;
	    public String mClientMessage;
	    public String mClientMessageDetail;
	    public int mStartNum;
	    public int mEndNum;
	    public int mTotalCount;
		public ArrayList<NewEpisodeList> mNewEpisodeList = new ArrayList<NewEpisodeList>();
		public ArrayList<CouponIssueMessages> mCouponIssueMessages = new ArrayList<CouponIssueMessages>();
		public ArrayList<CouponNoticeMessages> mCouponNoticeMessages = new ArrayList<CouponNoticeMessages>();
	}
	
	/**
	 * Sign-in response with user id, device registration result, rating level and coupon and
	 * device lists. The two Size counters are separate ints, and nothing in this class keeps them
	 * equal to the lists' sizes.
	 */
	public static class SignInResult{
		public int mResultCode;
	    public String mClientMessage;
	    public String mClientMessageDetail;
		
		public String mUserId;
		public int mDeviceRegistResult;
		public int mCouponIssueMessagesSize;
		public int mCouponNoticeMessagesSize;
		public int mRatingLevel;
		public String mHdAvailableDevice;
		public ArrayList<CouponIssueMessages> mCouponIssueMessages = new ArrayList<CouponIssueMessages>();
		public ArrayList<CouponNoticeMessages> mCouponNoticeMessages = new ArrayList<CouponNoticeMessages>();
		public ArrayList<HDSupportDevices> mHDSupportDevices = new ArrayList<HDSupportDevices>();
		public int mBlackListCheck;
	}
	
	/**
	 * One coupon issue message with an available count and a transaction type string.
	 */
	public static class CouponIssueMessages{
		public String mCouponIssueMessage;
		public int mAvailableCount;
		public String mTransactionType;			
	}
	
	public static class CouponNoticeMessages{
		public String mCouponNoticeMessage;
	}

	/**
	 * Pairs a product id with a file status string.
	 */
	public static class SortDBProduct{
		public int mProductId;
		public String mFileStatus;
	}
	 
	/**
	 * Device registration response with voucher details and coupon messages.
	 * mCouponIssueMessagesSize is set independently of mCouponIssueMessages.
	 */
	public static class RegisterDevice{
		public int mResultCode;
	    public String mClientMessage;
	    public String mClientMessageDetail;
		public boolean mCheckVoucherIssued;
		public String mVoucherIssuedYn;
		public String mVoucherAmount;
		public ArrayList<CouponIssueMessages> mCouponIssueMessages = new ArrayList<CouponIssueMessages>();
		public int 	mCouponIssueMessagesSize;
	}
	/**
	 * A paged list of the user's devices plus a delete period and the last removal date string.
	 */
	public static class  UserDeviceInfo {
		public int mResultCode;
	    public String mClientMessage;
	    public String mClientMessageDetail;
	    public int mStartNum;
	    public int mEndNum;
	    public int mDeletePeriod;
	    public String mLastRemovalDate;
		public ArrayList<UserDeviceList> mUserDeviceList = new ArrayList<CommonStructure.UserDeviceList>();
	    public int mTotalCount;
	}
	
	/**
	 * One registered device row. mEditMode is UI state that starts false and is not parcelled, so
	 * an unparcelled copy is never in edit mode.
	 */
	public static class UserDeviceList implements Parcelable{
		public String mDeviceNickname;
		public String mDeviceId;
		public String mDeviceUid;
		public String mDeviceStatus;
		public String mDeviceTypeCode;
		public boolean mEditMode = false;
		public String mConnectedYn;//온라인 상태 정보
		public String mDomainHardeningYn;
		public String mRegDate; //디바이스 등록 일자
		
		public UserDeviceList(){
			
		}
		
		public UserDeviceList(Parcel source){
			readFromParcel(source);
		}
		
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(mDeviceNickname);
			dest.writeString(mDeviceId);
			dest.writeString(mDeviceUid);
			dest.writeString(mDeviceStatus);
			dest.writeString(mDeviceTypeCode);
			dest.writeString(mDomainHardeningYn);
			dest.writeString(mRegDate);
		}

		/**
		 * Reads seven strings in the order writeToParcel writes them; the Parcel constructor calls
		 * this, and other code can use it to refill an instance.
		 */
		public void readFromParcel(Parcel src) {
			mDeviceNickname = src.readString();
			mDeviceId = src.readString();
			mDeviceUid = src.readString();
			mDeviceStatus = src.readString();
			mDeviceTypeCode = src.readString();
			mDomainHardeningYn = src.readString();
			mRegDate = src.readString();
		}
		
		public static final Parcelable.Creator<UserDeviceList> CREATOR = 
			 new Parcelable.Creator<UserDeviceList>() {
			
			@Override
			public UserDeviceList[] newArray(int size) {
				return new UserDeviceList[size];
			}
			
			@Override
			public UserDeviceList createFromParcel(Parcel source) {
				return new UserDeviceList(source);
			}
				
		};
		
	}
	
	/**
	 * Device removal response carrying the remaining devices in mHDSupportDevices.
	 */
	public static class RemoveDevice{
		public int mResultCode;
	    public String mClientMessage;
	    public String mClientMessageDetail;
		public ArrayList<HDSupportDevices> mHDSupportDevices = new ArrayList<HDSupportDevices>();
	}

	/**
	 * Result of starting a purchase that goes through an external payment page: order ids, product
	 * id, mPHubUrl, payment and merchant ids and a retry count.
	 */
	public static class InitInicisPurchaseResult{
		public int mResultCode;
	    public String mClientMessage;
	    public String mClientMessageDetail;
	    public long mOrderId;			
	    public long mOrderItemId;		
	    public int mProductId;
	    public String mPHubUrl;
	    public String mPaymentId;
	    public String mMerchantId;
	    public int mRetryCount;
	}
	
	/**
	 * One purchase in detail: order status, gross, tax and net prices as doubles, rental terms,
	 * licence, payment method and card number. mUserPurchaseProduct starts as an empty object
	 * rather than null.
	 */
	public static class UserPurchaseProductInfo{
		public int mResultCode;
	    public String mClientMessage;
	    public String mClientMessageDetail;
		public long mOrderId;
		public String mOrderStatus;
		public long mOrderItemId;
		public String mPricingTypeCode;
		public double mGrossPrice;
		public double mTaxPrice;
		public double mNetPrice;
		public int mRentDays;
		public String mDueDate;
		public int mLicense;
		public String mPaymentMethod;
		public String mCardNumber;
		public double mCostAmount;
		public double mAdditionalCostSeq;
		public UserPurchaseProduct mUserPurchaseProduct = new UserPurchaseProduct();
	}
	
	/**
	 * The product side of a purchase detail. It reports its thumbnail, poster and rating image
	 * URLs through IWebImage.
	 */
	public static class UserPurchaseProduct implements IWebImage {
		public int mProductId;
		public String mEpisodeTitle;
		public String mProductTitle;
		public int mPurchasePrice;
		public String mPurchaseDate;
		public int mUserRating;
		public String mReleaseDate;
		public String mProductType;			
		public String mThumbnailUrl;
		public String mPromoUrl;
		public String mLargePosterUrl;
		public String mGenre;
		public String mMpaaRating;
		public String mRatingImageUrl;
		public String mDirector;
		public String mActor;
		public String mSubTitles;
		public String mAvailability;
		public String mHdmiYn;
		public String mWfdYn;
		public String mRunningTime;
		public String mSynopsis;
		public String mAudioLanguage;
		public String mPurchaseDateGMT;
		public ArrayList<FormatList> mFormatList = new ArrayList<FormatList>();
		public ArrayList<CaptionLanguageList> mCaptionLanguageList = new ArrayList<CaptionLanguageList>();		
		
		@Override
		public String getThumbnailUrl() {
			return mThumbnailUrl;
		}

		@Override
		public String getLargePosterUrl() {
			return mLargePosterUrl;
		}

		@Override
		public String getRatingImageUrl() {
			return mRatingImageUrl;
		}
	}
	
	public static class UserPurchases{
		public int mResultCode;
	    public String mClientMessage;
	    public String mClientMessageDetail;
	    public int mStartNum;
	    public int mEndNum;
	    public int mTotalCount;
		public ArrayList<UserPurchasesList> mUserPurchasesList = new ArrayList<CommonStructure.UserPurchasesList>();

	}
	
	/**
	 * One row of the purchase history. mUserRating is a String here, while Product and
	 * ContentsList hold an int, so copying between them needs a conversion.
	 */
	public static class UserPurchasesList implements IWebImage{
		public long mOrderId;
		public String mOrderStatus;
		public long mOrderItemId;
		public String mPricingTypeCode;
		public int mProductId;
		public String mProductTitle;	
		public String mVideoAttrTypeCode;
		public double mGrossPrice;
		public double mTaxPrice;
		public double mNetPrice;
		public String mPurchaseDate;
		public String mPurchaseDateGMT;
		public String mDueDate;
		public String mReleaseDate;
		public String mPaymentMethod;
		public String mThumbnailUrl;
		public String mPromoUrl;
		public String mLargePosterUrl;
		public String mRatingImageUrl;
		public String mMpaaRating;
		public String mRunningTime;
		public String mGenre;
		public String mSynopsis;
		public String mDirector;
		public String mActor;
		public String mUserRating;
		public String mFileStatus;
		public int mParentProductId;
		public String mParentProductTitle;
		public ArrayList<FormatList> mFormatList = new ArrayList<FormatList>();
		public int m_Type;
		public int mLicense;
		public boolean mIsNesting;
		public long mPausedPosition;
		public String mLastEpisodeYn;
		public String mCardNumber;
		
		
		@Override
		public String getThumbnailUrl() {
			return this.mThumbnailUrl;
		}
	
		@Override
		public String getLargePosterUrl() {
			return this.mLargePosterUrl;
	
		}
		@Override
		public String getRatingImageUrl() {
			return this.mRatingImageUrl;
		}

	}
	
	/**
	 * A banner entry. mProductId is a String here while the other product types use int, and
	 * getThumbnailUrl returns mImgUrl rather than a thumbnail field.
	 */
	public static class BannerProduct implements IWebImage {
		public String mProductType;
		public String mProductTypeCode;
		public String mProductId;
		public int mBannerTag;
		public String mImgUrl;
		public String mProductTitle;
		public String mReleaseDate;
		public String mGenre;
		public String mLargePosterUrl;
		public String mLandscapeImageUrl;
        public String mLandscapeImageUrl2;
        public String mMpaaRating;
		public String mRatingImageUrl;
		public String mAudioLanguage;
		public ArrayList<CaptionLanguageList> mCaptionLanguageList = new ArrayList<CaptionLanguageList>();		

        @Override
        public String getThumbnailUrl() {
            return this.mImgUrl;
        }

        @Override
        public String getLargePosterUrl() {
            return this.mLargePosterUrl;

        }
		@Override
		public String getRatingImageUrl() {
			return this.mRatingImageUrl;
		}
	}

	/**
	 * Pairs a position with an item id; the no-argument constructor leaves both at 0.
	 */
	public static class BannerItemIndex{
		public int position;
		public int itemId;

		public BannerItemIndex(){

		}

		public BannerItemIndex(int p , int i) {
			this.position = p;
			this.itemId = i;
		}
	}

	 
	/**
	 * Lets image-loading code accept any of these holders and ask for three URLs. CategoryList,
	 * PaymentMethodsList, SystemSupportCardList and DownloadThumbnailUrl return null for the
	 * poster and rating image, so callers must handle null.
	 */
	public interface IWebImage{
		public String getThumbnailUrl();
		public String getLargePosterUrl();
		public String getRatingImageUrl();
	}

	/**
	 * An entry in the media library: order data, title metadata, playback and DRM state, and
	 * caption, pricing and format lists. Each of the three conversion constructors sets mLicense
	 * to 1, mArchiveYn to "N", mIsArchive to false, mPausedPosition to 0 and mDrmLicenseStatus to
	 * -1, and derives mReqVideoAttrTypeCode from the pricing code.
	 */
	public static class MyMediaList implements IWebImage{
		public long mOrderId;
		public long mOrderItemId;
		public int  m_Type;
		public String mPricingTypeCode;
		public int mProductId;
		public String mProductTitle;
        public int mParentProductId;
		public String mParentProductTitle;
        public String mProductTypeCode;
		public String mEpisodeTitle;
		public String mReleaseDate;
		public String mThumbnailUrl;
        public String mPromoUrl;
		public String mLargePosterUrl;
		public String mPurchaseDate;
		public String mPurchaseDateGMT;
		public String mDueDate;
		public int mRentDays;
		public int mLicense;
		public String mRunningTime;
		public String mGenre;
		public String mSynopsis;
		public String mDirector;
		public String mActor;
		public String mUserRating;
		public String mMpaaRating;
		public String mRatingImageUrl;
		public String mSubTitles;
		public String mAudio;
		public String mAvailability;
		public String mHdmiYn;
		public String mWfdYn;
		public String mFileStatus;
		public boolean mIsArchive;
		public String mArchiveYn;
		public boolean mIsNesting;
		public int mSeasonEpisodeNo;
		public int mEpisodesCount;
        public String mLastEpisodeYn;
        public long mPausedPosition;
        public String mReqVideoAttrTypeCode;
        public int mDownloadPath;
        public String mLicensedDate;
        public int mDrmLicenseStatus;
        public int mSaffronItemId;
        public int mSaffronUserLicenseId;
        public String mVideoAttrTypeCode;
        public String mStudio;
        public ArrayList<CaptionLanguageList> mCaptionLanguageList = new ArrayList<CaptionLanguageList>();
		public ArrayList<PricingTypeList> mPricingTypeList = new ArrayList<PricingTypeList>();
		public ArrayList<FormatList> mFormatList = new ArrayList<FormatList>();
		public String mParentThumbnailUrl;


		/**
		 * Only sets mIsArchive, which is already false by default. Every other field keeps its
		 * Java default, including mDrmLicenseStatus 0 rather than the -1 the other constructors
		 * use.
		 */
		public MyMediaList() {
			this.mIsArchive = false;
		}
		
		/**
		 * Builds an entry from a list row and a purchase result. Unlike the other two, it takes
		 * the parent title from a separate argument and always sets mProductTypeCode to "02".
		 * Lists are copied with addAll, so this entry gets its own ArrayLists that share only the
		 * element objects with the row.
		 */
		public MyMediaList(ContentsList _contentsList, ProductPurchaseRequest _productPurchaseRequest, String _parentProductTitle, int _rentDays) {
			this.mOrderId = _productPurchaseRequest.mOrderId;
			this.mOrderItemId = _productPurchaseRequest.mOrderItemId;
			this.mLicense = 1;
			this.mPricingTypeCode = _productPurchaseRequest.mPricingTypeCode;

			this.mEpisodeTitle = _contentsList.mEpisodeTitle;
			this.mProductId = _contentsList.mProductId;
			this.mProductTitle = _contentsList.mProductTitle;
			this.mParentProductId = _contentsList.mParentProductId;
			this.mParentProductTitle = _parentProductTitle;
			this.mReleaseDate = _contentsList.mReleaseDate;
			this.mThumbnailUrl= _contentsList.mThumbnailUrl;
			this.mLargePosterUrl = _contentsList.mLargePosterUrl;
			this.mRunningTime = _contentsList.mRunningTime;
			this.mActor = _contentsList.mActor;
			this.mDirector = _contentsList.mDirector;
			this.mGenre = _contentsList.mGenre;
			this.mPurchaseDate = _productPurchaseRequest.mPurchaseDate;
			this.mDueDate = _productPurchaseRequest.mDueDate;
			this.mRentDays = _rentDays;
			this.mFormatList.addAll(_contentsList.mFormatList);
			this.mAvailability = _contentsList.mAvailability;
            this.mHdmiYn = _contentsList.mHdmiYn;
            this.mWfdYn = _contentsList.mWfdYn;
			this.mArchiveYn = "N";
			this.mSynopsis = _contentsList.mSynopsis;
			this.mProductTypeCode = "02";
			this.mPricingTypeList.addAll(_contentsList.mPricingTypeList);
            this.mCaptionLanguageList.addAll(_contentsList.mCaptionLanguageList);
			this.mMpaaRating = _contentsList.mMpaaRating;
			this.mRatingImageUrl = _contentsList.mRatingImageUrl;
			this.mLastEpisodeYn = _contentsList.mLastEpisodeYn;
			this.mSubTitles = _contentsList.mSubTitles;
            this.mAudio = _contentsList.mAudioLanguage;
            this.mIsArchive = false;
            this.mPausedPosition = 0;
			this.mDrmLicenseStatus = -1;
			
			// Pricing codes "01" and "03" give request code "01", and anything else gives "02";
			// for example "02" gives "02". A null mPricingTypeCode from the purchase result throws
			// NullPointerException here.
			if(this.mPricingTypeCode.equals("01") || this.mPricingTypeCode.equals("03")) {
				this.mReqVideoAttrTypeCode = "01";
			} else {
				this.mReqVideoAttrTypeCode = "02";
			}			
		}
		
		/**
		 * Builds an entry from full product detail and a purchase result. The product type code
		 * comes from the caller instead of being fixed, and studio, audio and subtitles come from
		 * the Product.
		 */
		public MyMediaList(Product _product, ProductPurchaseRequest _productPurchaseRequest, String _productTypeCode, int _rentDays) {
			this.mOrderId = _productPurchaseRequest.mOrderId;
			this.mOrderItemId = _productPurchaseRequest.mOrderItemId;
			this.mLicense = 1;
			this.mPricingTypeCode = _productPurchaseRequest.mPricingTypeCode;

			this.mEpisodeTitle = _product.mEpisodeTitle;
			this.mProductId = _product.mProductId;
			this.mProductTitle = _product.mProductTitle;
			this.mParentProductId = _product.mParentProductId;
			this.mParentProductTitle = _product.mParentProductTitle;
			this.mReleaseDate = _product.mReleaseDate;
			this.mThumbnailUrl= _product.mThumbnailUrl;
			this.mLargePosterUrl = _product.mLargePosterUrl;
			this.mAudio = _product.mAudioLanguage;
			this.mSubTitles = _product.mSubTitles;
			this.mStudio = _product.mStudio;
			this.mRunningTime = _product.mRunningTime;
			this.mActor = _product.mActor;
			this.mDirector = _product.mDirector;
			this.mGenre = _product.mGenre;
			this.mPurchaseDate = _productPurchaseRequest.mPurchaseDate;
			this.mDueDate = _productPurchaseRequest.mDueDate;
			this.mRentDays = _rentDays;
			this.mFormatList.addAll(_product.mFormatList);
			this.mAvailability = _product.mAvailability;
            this.mHdmiYn = _product.mHdmiYn;
            this.mWfdYn = _product.mWfdYn;
			this.mArchiveYn = "N";
			this.mSynopsis = _product.mSynopsis;
			this.mProductTypeCode = _productTypeCode;
			this.mPricingTypeList.addAll(_product.mPricingTypeList);
            this.mCaptionLanguageList.addAll(_product.mCaptionLanguageList);
			this.mMpaaRating = _product.mMpaaRating;
			this.mRatingImageUrl = _product.mRatingImageUrl;
			this.mLastEpisodeYn = _product.mLastEpisodeYn;
            this.mIsArchive = false;
            this.mPausedPosition = 0;
			this.mDrmLicenseStatus = -1;
			
			// Here "01" and "02" map to "01", and every other code maps to "02", for example "03";
			// in the ContentsList constructor, "03" gives "01" instead.
			if(this.mPricingTypeCode.equals("01") ||this.mPricingTypeCode.equals("02")) {
				this.mReqVideoAttrTypeCode = "01";
			} else {
				this.mReqVideoAttrTypeCode = "02";
			}			
		}
		
		/**
		 * Rebuilds an entry from a ProductInfo, drawing order data from mPurchaseData and metadata
		 * from mProduct. A null mPurchaseData or mProduct, which readParcelable can yield, throws
		 * NullPointerException on first use.
		 */
		public MyMediaList(ProductInfo productInfo) {
			this.mOrderId = productInfo.mPurchaseData.mOrderId;
			this.mOrderItemId = productInfo.mPurchaseData.mOrderItemId;
			this.mLicense = 1;
			this.mPricingTypeCode = productInfo.mPurchaseData.mPricingTypeCode;
 
			this.mEpisodeTitle = productInfo.mProduct.mEpisodeTitle;
			this.mProductId = productInfo.mProduct.mProductId;
			this.mProductTitle = productInfo.mProduct.mProductTitle;
			this.mParentProductId = productInfo.mProduct.mParentProductId;
			this.mParentProductTitle = productInfo.mProduct.mParentProductTitle;
			this.mReleaseDate = productInfo.mProduct.mReleaseDate;
			this.mThumbnailUrl= productInfo.mProduct.mThumbnailUrl;
			this.mLargePosterUrl = productInfo.mProduct.mLargePosterUrl;
			this.mAudio = productInfo.mProduct.mAudioLanguage;
			this.mSubTitles = productInfo.mProduct.mSubTitles;
			this.mStudio = productInfo.mProduct.mStudio;
			this.mRunningTime = productInfo.mProduct.mRunningTime;
			this.mActor = productInfo.mProduct.mActor;
			this.mDirector = productInfo.mProduct.mDirector;
			this.mGenre = productInfo.mProduct.mGenre;
			// PurchaseData has no purchase date field, so mPurchaseDate is set to null here.
			this.mPurchaseDate = null;
			this.mDueDate = productInfo.mPurchaseData.mDueDate;
			this.mRentDays = productInfo.mPurchaseData.mRentDays;
			this.mFormatList.addAll(productInfo.mProduct.mFormatList);
			this.mAvailability = productInfo.mProduct.mAvailability;
            this.mHdmiYn = productInfo.mProduct.mHdmiYn;
            this.mWfdYn = productInfo.mProduct.mWfdYn;
			this.mArchiveYn = "N";
			this.mSynopsis = productInfo.mProduct.mSynopsis;
            // Any product type other than "01" becomes "02". A null mProductType throws
            // NullPointerException.
            if (productInfo.mProduct.mProductType.equals("01")){
                this.mProductTypeCode = "01";
            } else {
                this.mProductTypeCode = "02";
            }
			this.mPricingTypeList.addAll(productInfo.mProduct.mPricingTypeList);
            this.mCaptionLanguageList.addAll(productInfo.mProduct.mCaptionLanguageList);
			this.mMpaaRating = productInfo.mProduct.mMpaaRating;
			this.mRatingImageUrl = productInfo.mProduct.mRatingImageUrl;
			this.mLastEpisodeYn = productInfo.mProduct.mLastEpisodeYn;
            this.mIsArchive = false;
			this.mPausedPosition = 0;
			this.mDrmLicenseStatus = -1;
					
			// Uses the same mapping as the Product constructor: "01" or "02" give "01", and for
			// example "04" gives "02".
			if(this.mPricingTypeCode.equals("01") ||this.mPricingTypeCode.equals("02")) {
				this.mReqVideoAttrTypeCode = "01";
			} else {
				this.mReqVideoAttrTypeCode = "02";
			}
			
		}

	    @Override
        public String getThumbnailUrl() {
            return this.mThumbnailUrl;
        }

        @Override
        public String getLargePosterUrl() {
            return this.mLargePosterUrl;

        }
		@Override
		public String getRatingImageUrl() {
			return this.mRatingImageUrl;
		}
	}	 	
	
	/**
	 * A paged list of library entries with the usual result header.
	 */
	public static class Mymedia{
		public int mResultCode;
		public String mClientMessage;
		public String mClientMessageDetail;
		public int mStartNum;
		public int mEndNum;
		public int mTotalCount;
		public ArrayList<MyMediaList> mMyMediaList = new ArrayList<CommonStructure.MyMediaList>();
	}	
	
	/**
	 * A paged list of the user's payment methods; the explicit constructor does nothing beyond the
	 * field initializers.
	 */
	public static class PaymentMethod{
		public int mResultCode;
		public String mClientMessage;
		public String mClientMessageDetail;
		public int mStartNum;
		public int mEndNum;
		public int mTotalCount;
		public ArrayList<PaymentMethodsList> mPaymentMethodsList = new ArrayList<CommonStructure.PaymentMethodsList>();

		public PaymentMethod(){
		}
	}
	
	/**
	 * One payment method the user can pick. The private isChecked and isValid flags start false
	 * and are changed only through their setters, and compareTo supplies the display order.
	 */
	public static class PaymentMethodsList implements IWebImage, Comparable<PaymentMethodsList>{
		public long mUserPaymentMethodId;
		public String mPaymentMethod;
		public String mCardTypeCode;
		public String mCardNumber;
		public String mExpirationDate;
		public String mImageUrl;
		public double mBalance;
		public int mMinAmount;
		public String mFakeCardYn;
		public String mNickname;
		public int m_Type;
		public String mNewCardYn;
		public String mTransactionType;
		public double mBillingPrice;
		public String mPromotionName;
		public String mPromotionId;
		public String mPromotionDesc;
        public int mAvailableMethodYn;

		/**
		 * When Utils.isCurrentCountryKorea() returns true, presets id -1, method code "01" from
		 * String.format("%02d", 1), and mAvailableMethodYn 1. Otherwise every field keeps its
		 * default, so mPaymentMethod stays null and compareTo throws until a code is set.
		 */
		public PaymentMethodsList(){
            if(Utils.isCurrentCountryKorea()) {
                mUserPaymentMethodId = -1;
                mPaymentMethod = String.format("%02d", 1);
                mAvailableMethodYn = 1;
            }
		}

		/**
		 * Same as the no-argument constructor, but with the given code zero-padded to two digits:
		 * 5 becomes "05" and 12 stays "12". A negative value keeps its minus sign, so -1 becomes
		 * "-1".
		 */
		public PaymentMethodsList(int paymentMethod){
			if(Utils.isCurrentCountryKorea()) {
				mUserPaymentMethodId = -1;
				mPaymentMethod = String.format("%02d", paymentMethod);
				mAvailableMethodYn = 1;
			}

		}

		private boolean isChecked;

		public boolean isChecked() {
			return isChecked;
		}

		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}
		
		private boolean isValid;
		
		public boolean isValid() {
			return isValid;
		}
		
		public void setValidity(boolean isValid) {
			this.isValid = isValid;
		}
		
		@Override
		public String getThumbnailUrl() {
			return mImageUrl;
		}

		@Override
		public String getLargePosterUrl() {
			return null;

		}
		@Override
		public String getRatingImageUrl() {
			return null;
		}

		// Orders payment methods by their numeric method code; the ordering differs for Korea.
		@Override
		public int compareTo(PaymentMethodsList another) {
            // Trims both codes in place, which also writes into the other object's field, so that
            // Integer.parseInt reads " 03" as 3. A null code throws NullPointerException and a
            // non-numeric one throws NumberFormatException.
            this.mPaymentMethod = this.mPaymentMethod.trim();
            another.mPaymentMethod = another.mPaymentMethod.trim();
            
			int retValue = 0;
			int thisPaymentMethod = Integer.parseInt(this.mPaymentMethod);
			int anotherPaymentMethod = Integer.parseInt(another.mPaymentMethod);
            // In this branch, code 0 returns -1 against codes 3 and 6 and 1 against anything else.
            // Code 5 always returns -1, and codes 3 and 6 always return 1.
            if(Utils.isCurrentCountryKorea()) {
                switch (thisPaymentMethod) {
                    case 0:
                        if (anotherPaymentMethod == 3 || anotherPaymentMethod == 6) {
                            retValue = -1;
                        } else {
                            retValue = 1;
                        }
                        break;
                    case 1:
                        // When mFakeCardYn is "Y", a code 1 entry returns the same values code 0
                        // would. Otherwise an entry whose mUserPaymentMethodId is 99996 returns -1
                        // only against id 99999, and 1 against anything else.
                        if ("Y".equals(this.mFakeCardYn)) {         //Test card
                            if (anotherPaymentMethod == 3 || anotherPaymentMethod == 6) {
                                retValue = -1;
                            } else {
                                retValue = 1;
                            }
                        } else if (this.mUserPaymentMethodId == 99996) {
                            if (another.mUserPaymentMethodId == 99999) {
                                retValue = -1;
                            } else {
                                retValue = 1;
                            }
                        } else {
                            // For example, this "01" with an ordinary id against another "05"
                            // gives 1, while against another "03" it gives -1.
                            if (anotherPaymentMethod == 5) {
                                retValue = 1;
                            } else {
                                retValue = -1;
                            }
                        }
                        break;
                    case 5:
                        retValue = -1;
                        break;
                    case 3:
                    case 6:
                        retValue = 1;
                        break;
                }
            } else {
                // Outside Korea, code 0 returns 1 against 3 or 6 and -1 against anything else.
                // Code 1 always returns 1, and codes 3 and 6 always return -1.
                switch (thisPaymentMethod) {
                    case 0:
                        if (anotherPaymentMethod == 3 || anotherPaymentMethod == 6) {
                            retValue = 1;
                        } else {
                            retValue = -1;
                        }
                        break;
                    case 1:
                        retValue = 1;
                        break;
                    case 3:
                    case 6:
                        retValue = -1;
                        break;
                }
            }
			// Codes the switch does not handle, such as 2 or 4, and code 5 outside Korea, leave
			// retValue at 0, so they compare as equal to any other entry.
			return retValue;
		}

	}
	
	/**
	 * Values handed to a payment step: title, integer price, thumbnail URL, method, order and
	 * payment ids, two return parameters and a retry count. nProductIdListCnt is not parcelled and
	 * is 0 on an unparcelled copy.
	 */
	public static class PaymentInfo implements Parcelable {
		public String productTitle;
		public int price;
		public String thumbnailImageUrl;
		public String paymentMethod;
		public String orderId;				// Payment Information
		public String paymentId;			// Payment Information
		public String returnParam1;			// Payment Information
		public String returnParam2;			// Payment Information

		public int retryCount;
		public int nProductIdListCnt = 0;
		
		/**
		 * Delegates to the private readFromParcel. Unlike the public readFromParcel methods of the
		 * request classes, this one cannot refill an existing object from outside.
		 */
		public PaymentInfo(Parcel _in){
			readFromParcel(_in);
		}
		
		public PaymentInfo(String productTitle, int price, String thumbnailImageUrl, String paymentMethod, String orderId, String paymentId, String returnParam1, String returnParam2, int retryCount) {
			this.productTitle = productTitle;
			this.price = price;
			this.thumbnailImageUrl = thumbnailImageUrl;
			this.paymentMethod = paymentMethod;
			this.orderId = orderId;
			this.paymentId = paymentId;
			this.returnParam1 = returnParam1;
			this.returnParam2 = returnParam2;
			this.retryCount = retryCount;
		}
		
		@Override
		public int describeContents() {
			return 0;
		}
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.productTitle);
			dest.writeInt(this.price);
			dest.writeString(this.thumbnailImageUrl);
			dest.writeString(this.paymentMethod);
			dest.writeString(this.orderId);
			dest.writeString(this.paymentId);
			dest.writeString(this.returnParam1);
			dest.writeString(this.returnParam2);
			dest.writeInt(this.retryCount);
		}
		
		public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {

			@Override
			public PaymentInfo createFromParcel(Parcel in) {
				return new PaymentInfo(in);
			}

			@Override
			public PaymentInfo[] newArray(int size) {
				return new PaymentInfo[size];
			}
		};
		
		/**
		 * Reads nine values, strings around two ints, in the exact order writeToParcel writes
		 * them.
		 */
		private void readFromParcel(Parcel in){
			this.productTitle = in.readString();
			this.price = in.readInt();
			this.thumbnailImageUrl = in.readString();
			this.paymentMethod = in.readString();
			this.orderId = in.readString();
			this.paymentId = in.readString();
			this.returnParam1 = in.readString();
			this.returnParam2 = in.readString();
			this.retryCount = in.readInt();
		}
		
	}

	/**
	 * Account request values. password and confirmPassword are ints, so they travel with writeInt
	 * and readInt between the string fields.
	 */
	public static class AccountRequestInfo implements Parcelable {
		public String emailId;
		public int password;
		public String confirmEmail;
		public int confirmPassword;
		public String firstname;
		public String lastname;
		public String zipcode;
		public String emailAgreementYn;

		public AccountRequestInfo() {

		}

		public AccountRequestInfo(Parcel source) {
			readFromParcel(source);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(emailId);
			dest.writeInt(password);
			dest.writeString(confirmEmail);
			dest.writeInt(confirmPassword);
			dest.writeString(firstname);
			dest.writeString(lastname);
			dest.writeString(zipcode);
			dest.writeString(emailAgreementYn);
		}

		/**
		 * Reads string, int, string, int and then four strings, mirroring writeToParcel.
		 */
		public void readFromParcel(Parcel src) {
			emailId = src.readString();
			password = src.readInt();
			confirmEmail = src.readString();
			confirmPassword = src.readInt();
			firstname = src.readString();
			lastname = src.readString();
			zipcode = src.readString(); 
			emailAgreementYn = src.readString();
		}

		public static final Creator<AccountRequestInfo> CREATOR = new Creator<AccountRequestInfo>() {
			@Override
			public AccountRequestInfo[] newArray(int size) {
				return new AccountRequestInfo[size];
			}

			@Override
			public AccountRequestInfo createFromParcel(Parcel source) {
				return new AccountRequestInfo(source);
			}
		};
	}

	/**
	 * Card details for adding or editing a payment method: type, number, expiry month and year,
	 * holder name and billing address.
	 */
	public static class CardRequestInfo implements Parcelable {
		public int paymentMethodId;
		public String cardTypeCode;
		public String cardNumber;
		public String expiryMonth;
		public String expiryYear;
		public String cvvCode;
		public String nameOnCard;
		public String address;
		public String city;
		public String state;
		public String zipCode;

		public CardRequestInfo() {

		}

		public CardRequestInfo(Parcel source) {
			readFromParcel(source);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(paymentMethodId);
			dest.writeString(cardTypeCode);
			dest.writeString(cardNumber);
			dest.writeString(expiryMonth); 
			dest.writeString(expiryYear);
			dest.writeString(nameOnCard);
			dest.writeString(address);
			dest.writeString(city);
			dest.writeString(state);
			dest.writeString(zipCode);
		}

		public void readFromParcel(Parcel src) {
			paymentMethodId = src.readInt();
			cardTypeCode = src.readString();
			cardNumber = src.readString();
			expiryMonth = src.readString(); 
			expiryYear = src.readString();
			nameOnCard = src.readString();
			address = src.readString();
			city = src.readString();
			state = src.readString();
			zipCode = src.readString(); 
		}

		public static final Creator<CardRequestInfo> CREATOR = new Creator<CardRequestInfo>() {
			@Override
			public CardRequestInfo[] newArray(int size) {
				return new CardRequestInfo[size];               
			}

			@Override
			public CardRequestInfo createFromParcel(Parcel source) {
				return new CardRequestInfo(source);
			}             
		};  
	}

	/**
	 * A paged list of card types the system supports, plus a payment method id.
	 */
	public static class SystemSupportCardType{
		public int mResultCode;
		public String mClientMessage;
		public String mClientMessageDetail;
        public int mPaymentMethodId;
		public int mStartNum;
		public int mEndNum;
		public int mTotalCount;
		public ArrayList<SystemSupportCardList> mSystemSupportCardList = new ArrayList<CommonStructure.SystemSupportCardList>();
	}
	
	/**
	 * One supported card type with its name and image. Only the thumbnail getter returns a URL;
	 * the other two return null.
	 */
	public static class SystemSupportCardList implements IWebImage{
		public String mCardTypeCode;
		public String mCardName;
		public String mImageUrl;

		@Override
		public String getThumbnailUrl() {
			return mImageUrl;
		}

		@Override
		public String getLargePosterUrl() {
			return null;

		}
		@Override
		public String getRatingImageUrl() {
			return null;
		}
	}
	
	/**
	 * Domain response with a join URL, account and service ids, and the devices to be removed in
	 * mBeDeletedDevices.
	 */
	public static class DeviceDomainHardening {
		public int mResultCode;
		public String mClientMessage;
		public String mClientMessageDetail;
		public String mDeviceJoinDomainUrl;
		public String mAccountId;
		public String mServiceId;
		public ArrayList<BeDeletedDevices> mBeDeletedDevices = new ArrayList<CommonStructure.BeDeletedDevices>();
	}

	/**
	 * One device to leave the domain, with its leave URL and its old account, service and user
	 * ids.
	 */
	public static class BeDeletedDevices {
		public String mDeviceLeaveDomainUrl;
		public String mOldAccountId;
		public String mOldServiceId;
		public String mOldUserId;
	}

	/**
	 * Wraps a bare thumbnail URL so it can go wherever an IWebImage is expected. The poster and
	 * rating getters return null.
	 */
	public static class DownloadThumbnailUrl implements IWebImage {
		public String mThumbnailUrl;

		public DownloadThumbnailUrl(String thumbnailUrl) {
			this.mThumbnailUrl = thumbnailUrl;
		}

		@Override
		public String getThumbnailUrl() {
			return mThumbnailUrl;
		}

		@Override
		public String getLargePosterUrl() {
			return null;

		}

		@Override
		public String getRatingImageUrl() {
			return null;
		}
	}

	/**
	 * Paging and filter values for a search: start and end positions, keyword, sort, product type
	 * code and search type.
	 */
	public static class SearchRequestInfo implements Parcelable {
		public int startNum;
		public int endNum;
		public String keyword;
		public String sort;
		public String productTypeCode;
		public String searchType;

		public SearchRequestInfo() {

		}

		/**
		 * Reads the same six fields writeToParcel writes, in the same order.
		 */
		public SearchRequestInfo(Parcel source) {
			readFromParcel(source);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(startNum);
			dest.writeInt(endNum);
			dest.writeString(keyword);
			dest.writeString(sort);
			dest.writeString(productTypeCode);
			dest.writeString(searchType);
		}

		/**
		 * Public so an existing instance can be refilled; the two ints must be read before the
		 * four strings.
		 */
		public void readFromParcel(Parcel src) {
			startNum = src.readInt();
			endNum = src.readInt();
			keyword = src.readString();
			sort = src.readString();
			productTypeCode = src.readString();
			searchType = src.readString();
		}

		public static final Creator<SearchRequestInfo> CREATOR = new Creator<SearchRequestInfo>() {
			@Override
			public SearchRequestInfo[] newArray(int size) {
				return new SearchRequestInfo[size];
			}

			@Override
			public SearchRequestInfo createFromParcel(Parcel source) {
				return new SearchRequestInfo(source);
			}
		};
	}

	/**
	 * Per-notice display state: a checked flag string, repetition option and days, and mLimitTime
	 * as a long.
	 */
	public static class SmartPopupNotice {
		public String mNoticeId;
		public String mCheckYN;
		public String mRepititionOption;
		public String mRepititionDays;
		public long mLimitTime;
	}

	/**
	 * Pairs an untyped object with a row type. Readers must cast mObject themselves, and a wrong
	 * cast fails only at run time with ClassCastException.
	 */
	public static class ChildInfo {
		public Object mObject;
		public int mRowType;

		public ChildInfo() {

		}

		public ChildInfo(Object _object, int _rowType) {
			mObject = _object;
			mRowType = _rowType;
		}
	}

	/**
	 * A parent object with one ChildInfo and a row type, built by one of three constructors.
	 */
	public static class GroupInfo {
		public Object mParent;
		public ChildInfo mChildInfo;
		public int mRowType;

		public GroupInfo() {

		}

		/**
		 * Defaults the row type to 0; use the three-argument constructor for any other type.
		 */
		public GroupInfo(Object _parent, ChildInfo _child) {
			mParent = _parent;
			mChildInfo = _child;
			mRowType = 0;
		}

		public GroupInfo(Object _parent, ChildInfo _child, int _rowType) {
			mParent = _parent;
			mChildInfo = _child;
			mRowType = _rowType;
		}

	}

	/**
	 * Pairs a nesting count with an episode count; both start at 0.
	 */
	public static class NestingCount{
		public int mNestingCount;
		public int mEpisodeCount;
	}

	/**
	 * Detail text for a title, plus file sizes and a supported format type that Utils derives from
	 * the title's format list.
	 */
	public static class SynopsisInfo {
		public String mRunningTime;
		public String mAvailability;
		public String mSynopsis;
		public String mGenre;
		public String mStudio;
		public String mActors;
		public String mDirectors;
		public int mSupportFormatType;
		public long mFileSize;
		public long mFileSizeSD;

		public SynopsisInfo() {

		}

		/**
		 * Builds from text fields alone: running time and availability are null, both sizes are 0
		 * and mSupportFormatType is -1. The other two constructors instead fill these from a
		 * format list.
		 */
		public SynopsisInfo(String _synopsis,
				String _genre,
				String _studio,
				String _actors,
				String _director) {


			mRunningTime = null;
			mAvailability = null;
			mSynopsis = _synopsis;
			mGenre = _genre;
			mStudio = _studio;
			mActors = _actors;
			mDirectors = _director;
			mSupportFormatType = -1;
			mFileSize = 0;
			mFileSizeSD = 0;
		}
		
		public SynopsisInfo(Product product) {

			mRunningTime = product.mRunningTime;
			mAvailability = product.mAvailability;
			mSynopsis = product.mSynopsis;
			mGenre = product.mGenre;
			mStudio = product.mStudio;
			mActors = product.mActor;
			mDirectors = product.mDirector;
			// mFileSize comes from the format list for code "01" and mFileSizeSD for code "02",
			// both through Utils.getFileSize; mSupportFormatType is computed from the same list.
			mFileSize = Utils.getFileSize(product.mFormatList, "01");
			mFileSizeSD = Utils.getFileSize(product.mFormatList, "02");
			mSupportFormatType = Utils.getSupportMediaTypeByFormatList(product.mFormatList);
		}

		/**
		 * Mirrors the Product constructor field for field, reading the library entry instead.
		 * mActor and mDirector there fill mActors and mDirectors here.
		 */
		public SynopsisInfo(MyMediaList myMediaList) {

			mRunningTime = myMediaList.mRunningTime;
			mAvailability = myMediaList.mAvailability;
			mSynopsis = myMediaList.mSynopsis;
			mGenre = myMediaList.mGenre;
			mStudio = myMediaList.mStudio;
			mActors = myMediaList.mActor;
			mDirectors = myMediaList.mDirector;
			mFileSize = Utils.getFileSize(myMediaList.mFormatList, "01");
			mFileSizeSD = Utils.getFileSize(myMediaList.mFormatList, "02");
			mSupportFormatType = Utils.getSupportMediaTypeByFormatList(myMediaList.mFormatList);
		}
	}
	
	/**
	 * One payment part of a purchase: the amount as a double, the method and the card number.
	 */
	public static class ProductPurchaseList{
		public double mPaymentAmount;
		public String mPaymentMethod;
		public String mCardNumber;		
	} 
		
	/**
	 * Result of a purchase call. The MyMediaList constructors read its order ids, pricing code,
	 * purchase date and due date.
	 */
	public static class ProductPurchaseRequest implements Parcelable {
		public int mResultCode;
		public String mClientMessage;
		public String mClientMessageDetail;
		public long	mOrderId;
		public long mOrderItemId;
		public String mOrderStatus;
		public int mProductId;
		public String mPricingTypeCode;
		public String mPurchaseDate;
		public String mPurchaseDateGMT;
		public double mNetPrice;
		public double mTaxPrice;
		public double mGrossPrice;		
		public double mCostAmount;
		public double mAdditionalCostSeq;
		public String mDueDate;
		public String mMessage;

		public ArrayList<ProductPurchaseList> mProductPurchaseList = new ArrayList<CommonStructure.ProductPurchaseList>();
		
		public ProductPurchaseRequest() {
		}

		public ProductPurchaseRequest(Parcel source) {
			readFromParcel(source);
		}

		/**
		 * Writes the header, order ids, status, product id, pricing code and purchase date, then
		 * five doubles and two trailing strings. readFromParcel must keep this exact order.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(mResultCode);
			dest.writeString(mClientMessage);
			dest.writeString(mClientMessageDetail);
			dest.writeLong(mOrderId);
			dest.writeLong(mOrderItemId);
			dest.writeString(mOrderStatus);
			dest.writeInt(mProductId);
			dest.writeString(mPricingTypeCode);
			dest.writeString(mPurchaseDate);
			dest.writeDouble(mNetPrice);
			dest.writeDouble(mTaxPrice);
			dest.writeDouble(mGrossPrice);		
			dest.writeDouble(mCostAmount);
			dest.writeDouble(mAdditionalCostSeq);
			dest.writeString(mDueDate);
			dest.writeString(mMessage);
		}

		/**
		 * Public so an existing result can be reloaded from a Parcel; the Parcel constructor
		 * delegates here.
		 */
		public void readFromParcel(Parcel src) {
			mResultCode = src.readInt();
			mClientMessage = src.readString();
			mClientMessageDetail = src.readString();
			mOrderId = src.readLong();
			mOrderItemId = src.readLong();
			mOrderStatus = src.readString();
			mProductId = src.readInt();
			mPricingTypeCode = src.readString();
			mPurchaseDate = src.readString();
			mNetPrice = src.readDouble();
			mTaxPrice = src.readDouble();
			mGrossPrice = src.readDouble();
			mCostAmount = src.readDouble();
			mAdditionalCostSeq = src.readDouble();
			mDueDate = src.readString();
			mMessage = src.readString();
		}

		public static final Creator<ProductPurchaseRequest> CREATOR = new Creator<ProductPurchaseRequest>() {
			@Override
			public ProductPurchaseRequest[] newArray(int size) {
				return new ProductPurchaseRequest[size];
			}

			@Override
			public ProductPurchaseRequest createFromParcel(Parcel source) {
				return new ProductPurchaseRequest(source);
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}
	}

	/**
	 * Region configuration response: shop and channel ids, rating level, trailer popup settings,
	 * store and upgrade values, licence version, notice, download network settings, supported
	 * languages and several time strings.
	 */
	public static class RegionsStoreUrl {
		public int mResultCode;
		public String mClientMessage;
		public String mClientMessageDetail;

		public String mShopId;
		public String mChannelId;
		public int mRatingLevel;
		public String mTrailerPopupMessage;
		public String mTrailerPopupYn;
		public String mStoreUrl;
		public String mUpgradeMarket;
		public String mForceUpgradeYn;
		public String mEulaVersion;
		public String mNoticeMessage;
		public int mClientVer;

		public String mDomainSupportYn;
		public String mDownloadNetwork;
		public String mTrailerDownloadNetwork;

		public String mVoucherAvailableYn;
		public String mTvShowYn;
		public ArrayList<LanguageList> mLanguageList = new ArrayList<CommonStructure.LanguageList>();

		public String mCurrentTime;
		public String myGMT;
		public String myTime;
		public String svTime;
	}

	 
}
