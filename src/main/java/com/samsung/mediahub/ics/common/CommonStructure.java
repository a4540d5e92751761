/*
 * Groups the plain data holders the media client passes around, as public static nested classes of
 * one outer class with no state of its own. Response-style holders carry a result code and client
 * message plus ArrayLists of item classes. Items that have pictures implement IWebImage, so one
 * image loader can ask any of them for a thumbnail or poster URL. Many classes implement
 * Parcelable and write and read their fields in one fixed order, so they can travel in a Parcel. A
 * few constructors convert one shape into another, such as MyMediaList from a product and purchase
 * reply, or ProductInfo from a MyMediaList.
 */
package com.samsung.mediahub.ics.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.mediahub.ics.config.ConfigManager;

import java.util.ArrayList;

/**
 * Every nested class is static, so instances are created as new CommonStructure.X() with no outer
 * instance, and none of them shares state with the others.
 */
public class CommonStructure {

	/**
	 * Device identity strings kept as bare public fields with no defaults; each stays null until a
	 * caller sets it, and nothing in this class checks or reads them.
	 */
	public static class TestConfig {
		public String mMcc;
		public String mMnc;
		public String mCsc;
		public String mImei;
		public String mDeviceId;
		public String mUserAgent;
	}
	
	/**
	 * Time values are kept as text and never parsed here, so any format rule belongs to whoever
	 * fills or reads these strings; mResultCode defaults to 0 until set.
	 */
	public static class CheckTime {
		public String svTime;
		public String myTime;
		public String myGMT;
		public String mCurrentTime;
		public int mResultCode;
	}

	/**
	 * Field names follow snake_case reply keys; both token fields and error fields exist side by
	 * side, and mExpires_in is an int, so a value beyond Integer.MAX_VALUE cannot be held.
	 */
	public static class AuthAccessToken {
		public String mAccess_token;
		public String mToken_type;
		public String mError;
		public String mError_description;
		public String mError_code;
		public int mExpires_in;
		public String mRefresh_token;
		public String mState;
	}

	/**
	 * A whole-catalog reply: one ProductAllList per category, with mCategoryCount stored on its
	 * own rather than taken from the list size.
	 */
	public static class ProductAllInfo {
		public int mResultCode;
		public String mClientMessage;
		public ArrayList<ProductAllList> mProductAllList;
		public int mCategoryCount;
		
		/**
		 * Creating the list here lets callers add entries at once without a null check.
		 */
		public ProductAllInfo() {
			mProductAllList = new ArrayList<ProductAllList>();
		}
	}

	/**
	 * Common view of anything with an image. Several implementers below return null from
	 * getLargePosterUrl when they have only one image, so callers must accept null from it.
	 */
	public interface IWebImage {
		String getThumbnailUrl();
		String getLargePosterUrl();
	}
	
	/**
	 * mTotalCount, mStartNum and mEndNum describe a window into a longer category list;
	 * mCategoryList holds only the entries of that window.
	 */
	public static class StoreCategory {
		public int mResultCode;
		public String mClientMessage;
		public int mTotalCount;
		public int mStartNum;
		public int mEndNum;
		public ArrayList<CategoryList> mCategoryList;

		public StoreCategory() {
			mCategoryList = new ArrayList<CategoryList>();
		}
	}
	
	/**
	 * Category entry that can be parcelled. Only the seven fields written in writeToParcel survive
	 * a round trip; mImage and mstate come back as null and false on a rebuilt instance.
	 */
	public static class CategoryList implements IWebImage, Parcelable{
		public String mCategoryId;
		public String mCategoryName;
		public String mCategoryType;
		public String mCategoryImageUrl;
		public String mFocusedYn;
		public int mFocusedProductId;
		
		public int mCategoryItemCount;
		public Drawable mImage;
		/**
		 * Starts false on every instance, including those rebuilt from a Parcel, since the parcel
		 * constructor never sets it.
		 */
		public boolean mstate = false;	
		
		public CategoryList() {
		}

		/**
		 * Sets only the name; id, type and image URL stay null, so getThumbnailUrl on such an
		 * entry returns null.
		 */
		public CategoryList(String category) {
			mCategoryName = category;
		}

		/**
		 * The parameter named out is the parcel being read. Reads follow writeToParcel exactly:
		 * five strings, then mFocusedProductId, then mCategoryItemCount; changing one side without
		 * the other shifts every later field.
		 */
		public CategoryList(Parcel out){
			mCategoryId = out.readString();
			mCategoryName = out.readString();
			mCategoryType = out.readString();
			mCategoryImageUrl = out.readString();
			mFocusedYn = out.readString();
			mFocusedProductId = out.readInt();
			mCategoryItemCount = out.readInt();
		}
		
		@Override
		public String getThumbnailUrl() {
			return mCategoryImageUrl;
		}
		
		/**
		 * A category carries one image only, so there is never a large poster here.
		 */
		@Override
		public String getLargePosterUrl() {
			return null;
		}
		
		/**
		 * Parcelable needs this public static CREATOR; Android finds it by reflection to rebuild
		 * single instances and arrays when unmarshalling.
		 */
		public static final Parcelable.Creator<CategoryList> CREATOR = new Parcelable.Creator<CategoryList>() {
			@Override
			public CategoryList createFromParcel(Parcel out) {
				return new CategoryList(out);
			}
			@Override
			public CategoryList[] newArray(int size) {
				return new CategoryList[size];
			}
		};
		/**
		 * Returns 0 because the object holds no file descriptors; the same holds for every
		 * describeContents in this file.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The flag is ignored; the write order here is the wire format that CategoryList(Parcel)
		 * must mirror.
		 */
		@Override
		public void writeToParcel(Parcel in, int flag) {
			in.writeString(mCategoryId);
			in.writeString(mCategoryName);
			in.writeString(mCategoryType);
			in.writeString(mCategoryImageUrl);
			in.writeString(mFocusedYn);
			in.writeInt(mFocusedProductId);
			in.writeInt(mCategoryItemCount);
		}

	}
	
	/**
	 * Banner item, not Parcelable. The caption list is created by its initializer, so it is never
	 * null on a new instance.
	 */
	public static class BannerProduct implements IWebImage {
		public String mProductId;
		public String mProductTitle;
		public String mProductType;
		public String mProductTypeCode;
		public String mImgUrl;
		public String mLargePosterUrl;
		public String mLandscapeImageUrl;
		public String mLandscapeImageUrl2;
		public String mRatingImageUrl;
		public String mReleaseDate;
		public String mGenre;
		public String mMpaaRating;
		public String mAudioLanguage;
		public String mFavoriteYn;
		public int mBannerTag;
		/**
		 * Created inline, so it exists before any code can add to it.
		 */
		public ArrayList<CaptionLanguageList> mCaptionLanguageList = new ArrayList<CaptionLanguageList>();
		
		@Override
		public String getThumbnailUrl() {
			return mImgUrl;
		}
		
		@Override
		public String getLargePosterUrl() {
			return mLargePosterUrl;
		}
	}
	
	/**
	 * A category header together with the products shown under it; mTotalCount is kept separately
	 * from the size of mProductList.
	 */
	public static class ProductAllList {
		public String mCategoryId;
		public String mCategoryName;
		public String mCategoryType;
		public String mProductTypeCode;
		public String mCategoryImageUrl;
		public int mTotalCount;
		public ArrayList<ContentsList> mProductList = new ArrayList<ContentsList>();
		
		public ProductAllList() {
			
		}
		
		/**
		 * Copies the given products with addAll into the list made by the field initializer, so
		 * later changes to productList do not change this entry, though the ContentsList elements
		 * themselves are shared. A null productList throws NullPointerException.
		 */
		public ProductAllList(final String categoryId,
							  final String categoryType,
							  final String productTypeCode,
							  final ArrayList<ContentsList> productList,
							  final int totalcount ) {
			mCategoryId = categoryId;
			// No category object is given to this constructor, so name and image URL are set to
			// empty strings instead of being left null.
			mCategoryName = "";
			mCategoryType = categoryType;
			mProductTypeCode = productTypeCode;
			mCategoryImageUrl = "";
			mProductList.addAll(productList);
			mTotalCount = totalcount;
		}
		
		/**
		 * Takes id, name, type and image URL from category, which must be non-null;
		 * mProductTypeCode comes from the argument since CategoryList has no such field. The
		 * products are copied with addAll as in the other constructor.
		 */
		public ProductAllList(final CategoryList category,
				final String productTypeCode,
				final ArrayList<ContentsList> productList,
				final int totalcount ) {
			mCategoryId = category.mCategoryId;
			mCategoryName = category.mCategoryName;
			mCategoryType = category.mCategoryType;
			mProductTypeCode = productTypeCode;
			mCategoryImageUrl = category.mCategoryImageUrl;
			mProductList.addAll(productList);
			mTotalCount = totalcount;
		}
	}
	
	/**
	 * Store item. Comparable orders items by release date, and Parcelable carries a fixed subset
	 * of the fields declared below.
	 */
	public static class ContentsList implements IWebImage,Comparable<Object>, Parcelable{

		public int m_Type;
		public String mProductType;
		/**
		 * Never written to a Parcel, so it is null on any instance built by the parcel
		 * constructor; the same holds for mWidgetBitmap.
		 */
		public Drawable mImage;
		
		public String mSynopsis;
		public String mDirector;
		public String mLeafProductFg;
		
		public String mProductTitle;
		public String mEpisodeTitle;
		public String mTitleDuplicateYn;
		public int mParentProductId;
		public String mParentProductTitle;
		public String mFilmCompany;
		public String mThumbnailUrl;
		public String mPromoUrl;
		public String mLargePosterUrl;
		public String mLandscapeImageUrl;
		public String mLandscapeImageUrl2;
		public String mFavoriteYn;
		public String mTrailerUrl;
		public String mReleaseDate;
		public String mMpaaRating;
		public int mUserRating;
		public String mRunningTime;
		public String mActor;
		
		public String mGenre;
		
		public int mSeasonEpisodeNo;
		public String mLastEpisodeYn;
		public String mAvailability;
		public String mHdmiYn;
		
		public String mWfdYn;
		public String mFocusedYn;
		
		public String mIconUrl;
		
		public int mProductId;
		public Bitmap mWidgetBitmap;
		
		public String mCategoryId;
		/**
		 * Field initializers run before any constructor body, so these three lists already exist
		 * when ContentsList(Parcel) calls readTypedList on them.
		 */
		public ArrayList<PricingTypeList> mPricingTypeList = new ArrayList<PricingTypeList>();

		public ArrayList<FormatList> mFormatList = new ArrayList<FormatList>();
		public ArrayList<CaptionLanguageList> mCaptionLanguageList = new ArrayList<CaptionLanguageList>();		
		public String mSubTitles;
		public String mAudioLanguage;
		

		public ContentsList() {
		}
		
		/**
		 * Mirrors writeToParcel field for field; the type of each slot matters as much as its
		 * position. m_Type, mIconUrl, mCategoryId and mFavoriteYn are not in the sequence, so they
		 * keep their defaults on a rebuilt item.
		 */
		public ContentsList(Parcel out){
			mProductId = out.readInt();
			mProductTitle = out.readString();
			mEpisodeTitle = out.readString();
			mTitleDuplicateYn = out.readString();
			mParentProductId = out.readInt();
			mParentProductTitle = out.readString();
			mFilmCompany = out.readString();
			mThumbnailUrl = out.readString();
			mPromoUrl = out.readString();
			mLargePosterUrl = out.readString();
			mLandscapeImageUrl = out.readString();
			mLandscapeImageUrl2 = out.readString();
			mTrailerUrl = out.readString();
			mReleaseDate = out.readString();
			mSynopsis = out.readString();
			mMpaaRating = out.readString();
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
			
			// The three typed lists come after all scalar fields, in the order pricing, formats,
			// captions, and each element is rebuilt through its own class's CREATOR.
			out.readTypedList(mPricingTypeList, PricingTypeList.CREATOR);			
			out.readTypedList(mFormatList, FormatList.CREATOR);			
			out.readTypedList(mCaptionLanguageList, CaptionLanguageList.CREATOR);			
		}
		
		/**
		 * Sets only the id; every other field keeps its default, null for objects and 0 for
		 * numbers, and the three lists are empty.
		 */
		public ContentsList(int product_id ) {
			mProductId = product_id;
		}
		
		public String getThumbnailUrl() {
			return mThumbnailUrl;
		}
		
		public String getLargePosterUrl() {
			return mLargePosterUrl;
		}

		/**
		 * Orders items by String.compareTo on mReleaseDate, which compares character by character,
		 * so items sort by time only when the strings share one fixed-width, largest-unit-first
		 * form. Both dates must be non-null, and another must be a ContentsList or the cast throws
		 * ClassCastException.
		 */
		@Override
		public int compareTo(Object another) {
			return mReleaseDate.compareTo(((ContentsList)another).mReleaseDate);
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
		public void writeToParcel(Parcel in, int flag) {
			// Writes the same sequence the parcel constructor reads; reading an int slot as a
			// string, or the reverse, would misread every later field.
			in.writeInt(mProductId);
			in.writeString(mProductTitle);
			in.writeString(mEpisodeTitle);
			in.writeString(mTitleDuplicateYn);
			in.writeInt(mParentProductId);
			in.writeString(mParentProductTitle);
			in.writeString(mFilmCompany);
			in.writeString(mThumbnailUrl);
			in.writeString(mPromoUrl);
			in.writeString(mLargePosterUrl);
			in.writeString(mLandscapeImageUrl);
			in.writeString(mLandscapeImageUrl2);
			in.writeString(mTrailerUrl);
			in.writeString(mReleaseDate);
			in.writeString(mSynopsis);
			in.writeString(mMpaaRating);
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
			
			// writeTypedList writes the element count and then each element through its own
			// writeToParcel, so nested lists of any length fit in one parcel.
			in.writeTypedList(mPricingTypeList);
			in.writeTypedList(mFormatList);
			in.writeTypedList(mCaptionLanguageList);
		}
	}
	
	/**
	 * One media format with its type name, type code and size; mFileSize is a long, so values
	 * above Integer.MAX_VALUE fit and are parcelled with writeLong.
	 */
	public static class FormatList implements Parcelable {
		public String mTypeName;
		public String mTypeCode;
		public long mFileSize;
		
		public FormatList() {
			
		}
		/**
		 * Reads string, string, long, matching writeToParcel below.
		 */
		public FormatList(Parcel out){
			mTypeName = out.readString();
			mTypeCode = out.readString();
			mFileSize = out.readLong();
		}
		
		public static final Parcelable.Creator<FormatList> CREATOR = new Parcelable.Creator<FormatList>() {
			@Override
			public FormatList createFromParcel(Parcel out) {
				return new FormatList(out);
			}
			@Override
			public FormatList[] newArray(int size) {
				return new FormatList[size];
			}
		};
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel in, int flag) {
			in.writeString(mTypeName);
			in.writeString(mTypeCode);
			in.writeLong(mFileSize);
		}		
	}
	
	/**
	 * One price option. mPrice is a double parcelled with writeDouble, so the binary value
	 * round-trips exactly, though a decimal amount such as 0.1 is only approximated in the first
	 * place.
	 */
	public static class PricingTypeList implements Parcelable {
		public String mPricingTypeCode;		
		public String mTypeName;
		public String mReRentalYn;
		public int mPromotionId;
		public String mQualityCode;
		public double mPrice;
		
		public String mDesc;		
		public int mRentDays;
		public String mDisplayPromotion;
		
		public PricingTypeList() {
			
		}

		/**
		 * Reads in the order string, string, string, int, string, double, string, int, string,
		 * matching writeToParcel slot for slot.
		 */
		public PricingTypeList(Parcel out){
			mPricingTypeCode = out.readString();
			mTypeName = out.readString();
			mReRentalYn = out.readString();
			mPromotionId = out.readInt();
			mQualityCode = out.readString();
			mPrice = out.readDouble();
			mDesc = out.readString();
			mRentDays = out.readInt();
			mDisplayPromotion = out.readString();
		}
		
		public static final Parcelable.Creator<PricingTypeList> CREATOR = new Parcelable.Creator<PricingTypeList>() {
			@Override
			public PricingTypeList createFromParcel(Parcel out) {
				return new PricingTypeList(out);
			}
			@Override
			public PricingTypeList[] newArray(int size) {
				return new PricingTypeList[size];
			}
		};
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel in, int flag) {
			in.writeString(mPricingTypeCode);
			in.writeString(mTypeName);
			in.writeString(mReRentalYn);
			in.writeInt(mPromotionId);
			in.writeString(mQualityCode);
			in.writeDouble(mPrice);
			in.writeString(mDesc);
			in.writeInt(mRentDays);
			in.writeString(mDisplayPromotion);
		}
	}
	
	/**
	 * A caption language as code then display name, parcelled in that order as two strings.
	 */
	public static class CaptionLanguageList implements Parcelable {
		public String mCaptionLanguageCode;
		public String mCaptionLanguage;
		
		public CaptionLanguageList() {
			
		}
		
		public CaptionLanguageList(Parcel out){
			mCaptionLanguageCode = out.readString();
			mCaptionLanguage = out.readString();
		}
		
		public static final Parcelable.Creator<CaptionLanguageList> CREATOR = new Parcelable.Creator<CaptionLanguageList>() {
			@Override
			public CaptionLanguageList createFromParcel(Parcel out) {
				return new CaptionLanguageList(out);
			}
			@Override
			public CaptionLanguageList[] newArray(int size) {
				return new CaptionLanguageList[size];
			}
		};
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel in, int flag) {
			in.writeString(mCaptionLanguageCode);
			in.writeString(mCaptionLanguage);
		}
	}
	

	/**
	 * Product detail. Its parcel ends with typed lists in the order formats, pricing, captions,
	 * which differs from ContentsList's order of pricing, formats, captions, so the two wire
	 * formats cannot be read as each other.
	 */
	public static class Product implements Parcelable, IWebImage {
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
		public String mFilmCompany;
		public String mThumbnailUrl;
		public String mPromoUrl;
		public String mLargePosterUrl;
		public String mTrailerUrl;
		public int mUserRating;
		public String mMpaaRating;
		public String mRunningTime;
		public String mGenre;
		public String mSynopsis;
		public String mActor;
		public String mDirector;
		public String mArchiveYn;
		public String mFavoriteYn;
		public String mSubTitles;
		public String mAudioLanguage;
		
		
		public ArrayList<FormatList> mFormatList = new ArrayList<FormatList>();
		public ArrayList<PricingTypeList> mPricingTypeList = new ArrayList<PricingTypeList>();
		public ArrayList<CaptionLanguageList> mCaptionLanguageList = new ArrayList<CaptionLanguageList>();
		

		/**
		 * Reads the same sequence writeToParcel writes; mFavoriteYn is not part of that sequence,
		 * so it is null on a rebuilt Product.
		 */
		public Product(Parcel out){
			mProductId = out.readInt();
			mSaffronItemId = out.readInt();
			mSaffronUserLicenseId = out.readInt();
			mCategoryId = out.readInt();
			mProductTitle = out.readString();
			mEpisodeTitle = out.readString();
			mParentProductId = out.readInt();
			mParentProductTitle = out.readString();
			mProductType = out.readString();
			mSeasonEpisodeNo = out.readInt();
			mAvailability = out.readString();
			mHdmiYn = out.readString();
			mWfdYn = out.readString();
			mLastEpisodeYn = out.readString();
			mReleaseDate = out.readString();
			mFilmCompany = out.readString();
			mThumbnailUrl = out.readString();
			mPromoUrl = out.readString();
			mLargePosterUrl = out.readString();
			mTrailerUrl = out.readString();
			mUserRating = out.readInt();
			mMpaaRating = out.readString();
			mRunningTime = out.readString();
			mGenre = out.readString();
			mSynopsis = out.readString();
			mActor = out.readString();
			mDirector = out.readString();
			mArchiveYn = out.readString();
			mSubTitles = out.readString();
			mAudioLanguage = out.readString();
			
			out.readTypedList(mFormatList, FormatList.CREATOR);			
			out.readTypedList(mPricingTypeList, PricingTypeList.CREATOR);			
			out.readTypedList(mCaptionLanguageList, CaptionLanguageList.CREATOR);
		}
		
		/**
		 * Leaves strings null, numbers 0 and the three lists empty; ProductInfo relies on this
		 * constructor to pre-create its mProduct.
		 */
		public Product(){
		}
		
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
		@Override
		public int describeContents() {
			return 0;
		}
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
			dest.writeString(mFilmCompany);
			dest.writeString(mThumbnailUrl);
			dest.writeString(mPromoUrl);
			dest.writeString(mLargePosterUrl);
			dest.writeString(mTrailerUrl);
			dest.writeInt(mUserRating);
			dest.writeString(mMpaaRating);
			dest.writeString(mRunningTime);
			dest.writeString(mGenre);
			dest.writeString(mSynopsis);
			dest.writeString(mActor);
			dest.writeString(mDirector);
			dest.writeString(mArchiveYn);
			dest.writeString(mSubTitles);
			dest.writeString(mAudioLanguage);
			
			dest.writeTypedList(mFormatList);
			dest.writeTypedList(mPricingTypeList);
			dest.writeTypedList(mCaptionLanguageList);
		}

		/**
		 * When ConfigManager.getPhoneOrTabletStyle(null) returns 1, the large poster URL is
		 * returned in place of the thumbnail URL, so IWebImage callers get the bigger image for
		 * that style; for any other value mThumbnailUrl is returned.
		 */
		public String getThumbnailUrl() {
			return (ConfigManager.getPhoneOrTabletStyle(null) == 1) ?
					mLargePosterUrl : mThumbnailUrl;
		}
		
		public String getLargePosterUrl() {
			return mLargePosterUrl;
		}
		
		
	}

	/**
	 * Purchase terms for one order item; both ids are longs and travel with writeLong.
	 */
	public static class PurchaseData implements Parcelable {

		public long mOrderId;
		public long mOrderItemId;
		public String mPricingTypeCode;
		public String mDueDate;
		public int mRentDays;

		public PurchaseData(){
		}

		/**
		 * Reads long, long, string, string, int, matching writeToParcel below.
		 */
		public PurchaseData(Parcel out){
			mOrderId = out.readLong();
			mOrderItemId = out.readLong();
			mPricingTypeCode = out.readString();
			mDueDate =out.readString();
			mRentDays = out.readInt();
		}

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
	}

	/**
	 * One page of related items: total count, window start and end, then the items, each nested as
	 * a full ContentsList parcel.
	 */
	public static class RelevantProductList implements Parcelable {
		public int mRelevantTotalCount;
		public int mRelevantStartNum;
		public int mRelevantEndNum;

		public ArrayList<ContentsList> mRelevantList = new ArrayList<ContentsList>();
		
		public RelevantProductList() {
			
		}
		
		public RelevantProductList(Parcel out){
			mRelevantTotalCount = out.readInt();
			mRelevantStartNum = out.readInt();
			mRelevantEndNum = out.readInt();

			// Fills the list created by the field initializer, using ContentsList.CREATOR for each
			// element.
			out.readTypedList(mRelevantList, ContentsList.CREATOR);
		}

		public static final Parcelable.Creator<RelevantProductList> CREATOR
		= new Parcelable.Creator<RelevantProductList>() {

			public RelevantProductList createFromParcel(Parcel out) {
				return new RelevantProductList(out);
			}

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
	 * Bundles purchase terms, product detail and related items. The field initializers create all
	 * three parts, so a new instance never has null parts.
	 */
	public static class ProductInfo implements Parcelable {
		public int mResultCode;
		public String mClientMessage;

		public PurchaseData mPurchaseData=new PurchaseData();
		public Product mProduct=new Product();
		public RelevantProductList mRelevantProductList=new RelevantProductList();

		public ProductInfo(){
		}
		
		/**
		 * Copies the listed scalars and strings from mymedialist, which must be non-null.
		 * mFormatList and mPricingTypeList are assigned by reference, so this ProductInfo and the
		 * source share those two lists; captions are not copied and stay as Product's empty list.
		 */
		public ProductInfo(MyMediaList mymedialist){
			mProduct.mProductId=mymedialist.mProductId;
			mProduct.mProductTitle=mymedialist.mProductTitle;
			// Product type is taken from the source's product type code; MyMediaList(ProductInfo)
			// later maps it back, keeping "01" and turning anything else into "02".
			mProduct.mProductType=mymedialist.mProductTypeCode;
			mProduct.mReleaseDate=mymedialist.mReleaseDate;
			mProduct.mFormatList=mymedialist.mFormatList;
			mProduct.mParentProductId = mymedialist.mParentProductId;
			mProduct.mPricingTypeList=mymedialist.mPricingTypeList;
			mProduct.mLargePosterUrl=mymedialist.mLargePosterUrl;
			mProduct.mSaffronItemId=mymedialist.mSaffronItemId;
			mProduct.mSaffronUserLicenseId=mymedialist.mSaffronUserLicenseId;
			mProduct.mEpisodeTitle=mymedialist.mEpisodeTitle;
			mProduct.mParentProductTitle=mymedialist.mParentProductTitle;
			mProduct.mSeasonEpisodeNo=mymedialist.mSeasonEpisodeNo;
			mProduct.mLastEpisodeYn=mymedialist.mLastEpisodeYn;
			mProduct.mThumbnailUrl = mymedialist.mThumbnailUrl;
			mProduct.mPromoUrl = mymedialist.mPromoUrl;
			mProduct.mMpaaRating = mymedialist.mMpaaRating;
			mProduct.mRunningTime = mymedialist.mRunningTime;
			mProduct.mActor = mymedialist.mActor;
			mProduct.mDirector = mymedialist.mDirector;
			mProduct.mArchiveYn= mymedialist.mArchiveYn;
			mProduct.mGenre = mymedialist.mGenre;
			mProduct.mSynopsis = mymedialist.mSynopsis;
			mProduct.mAvailability = mymedialist.mAvailability;
			mProduct.mHdmiYn = mymedialist.mHdmiYn;
			
			// Purchase terms come from the same source, so mPurchaseData and mProduct describe one
			// order item.
			mPurchaseData.mDueDate=mymedialist.mDueDate;
			mPurchaseData.mRentDays=mymedialist.mRentDays;
			mPurchaseData.mOrderId = mymedialist.mOrderId;
			mPurchaseData.mOrderItemId = mymedialist.mOrderItemId;
			mPurchaseData.mPricingTypeCode = mymedialist.mPricingTypeCode;
			
		}

		/**
		 * Nested parts are read with readParcelable using each class's loader; if null was written
		 * in a slot, the field becomes null and replaces the initializer's object.
		 */
		public ProductInfo(Parcel out){
			mResultCode = out.readInt();
			mClientMessage = out.readString();

			mPurchaseData = out.readParcelable(PurchaseData.class.getClassLoader());
			mProduct = out.readParcelable(Product.class.getClassLoader());
			mRelevantProductList = out.readParcelable(RelevantProductList.class.getClassLoader());
		}

		public static final Parcelable.Creator<ProductInfo> CREATOR
		= new Parcelable.Creator<ProductInfo>() {

			public ProductInfo createFromParcel(Parcel out) {
				return new ProductInfo(out);
			}

			public ProductInfo[] newArray(int size) {
				return new ProductInfo[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * writeParcelable writes each object's class name before its contents, which is how
		 * readParcelable picks the right CREATOR; the order purchase data, product, related list
		 * must match the parcel constructor.
		 */
		@Override
		public void writeToParcel(Parcel in, int flag) {
			in.writeInt(mResultCode);
			in.writeString(mClientMessage);

			in.writeParcelable(mPurchaseData, 0);
			in.writeParcelable(mProduct, 0);
			in.writeParcelable(mRelevantProductList, 0);
		}
	}

	/**
	 * Purchase reply. The parcel carries the scalar fields only; mPurchaseDateGMT and
	 * mProductPurchaseList are not written, so they come back null and empty.
	 */
	public static class ProductPurchaseRequest implements Parcelable {
		public int mResultCode;
		public String mClientMessage;
		public long mOrderId;
		public long mOrderItemId;
		public String mOrderStatus;
		public int mProductId;
		public String mPricingTypeCode;
		public String mPurchaseDate;
		public String mPurchaseDateGMT;
		
		public ArrayList<ProductPurchaseList> mProductPurchaseList = new ArrayList<ProductPurchaseList>();
		public double mNetPrice;
		public double mTaxPrice;
		public double mGrossPrice;
		public double mCostAmount;
		public double mAdditionalCostSeq;
		public String mDueDate;
		public String mMessage;

		public ProductPurchaseRequest() {
		}
		/**
		 * Delegates to readFromParcel so construction and refilling an existing instance share one
		 * read sequence.
		 */
		public ProductPurchaseRequest(Parcel out){
			readFromParcel(out);
		}

		/**
		 * Public so an existing object can be refilled in place; the order int, string, long,
		 * long, string, int, string, string, five doubles, string, string must match
		 * writeToParcel.
		 */
		public void readFromParcel(Parcel out) {
			mResultCode = out.readInt();
			mClientMessage = out.readString();
			mOrderId = out.readLong();
			mOrderItemId = out.readLong();
			mOrderStatus = out.readString();
			mProductId = out.readInt();
			mPricingTypeCode = out.readString();
			mPurchaseDate = out.readString();
			mNetPrice = out.readDouble();
			mTaxPrice = out.readDouble();
			mGrossPrice = out.readDouble();
			mCostAmount = out.readDouble();
			mAdditionalCostSeq = out.readDouble();
			mDueDate = out.readString();
			mMessage = out.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flag) {
			dest.writeInt(mResultCode);
			dest.writeString(mClientMessage);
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

		public static final Parcelable.Creator<ProductPurchaseRequest> CREATOR
		= new Parcelable.Creator<ProductPurchaseRequest>() {

			public ProductPurchaseRequest createFromParcel(Parcel out) {
				return new ProductPurchaseRequest(out);
			}

			public ProductPurchaseRequest[] newArray(int size) {
				return new ProductPurchaseRequest[size];
			}

		};
	}

	/**
	 * One payment line of a purchase; plain fields only, not Parcelable.
	 */
	public static class ProductPurchaseList {
		public String mPaymentMethod;
		public String mCardNumber;
		public double mPaymentAmount;
	}

	/**
	 * Download reply with URLs plus a resume point; mFileSize and mLastPlayPosition are longs, and
	 * the class is not Parcelable.
	 */
	public static class ProductDownloadUrl {
		public int mResultCode;
		public String mClientMessage;
		public String mDownloadURL;
		public String mIndexURL;
		public String mCaptionUrl;
		public long mFileSize;
		

		public String mServiceId;
		public String mContentId;
		public long mLastPlayPosition;
	}
	
	/**
	 * Reply holding only a stored play position as a long next to the usual result code and
	 * message.
	 */
	public static class LastPlayPosition {
		public int mResultCode;
		public String mClientMessage;
		public long mLastPlayPosition;
	}
	
	/**
	 * Paged purchase history; the constructor creates the list so callers can append at once.
	 */
	public static class UserPurchases  
	{
		public int mResultCode;
		public String mClientMessage;
		public int mTotalCount;
		public int mStartNum;
		public int mEndNum;			
		
			
		public ArrayList<UserPurchasesList> mUserPurchasesList;
		
		public UserPurchases() {
			mUserPurchasesList = new ArrayList<UserPurchasesList>();
		}

	}

	/**
	 * One purchase row. mUserRating is a String here, unlike the int field of the same name in
	 * ContentsList and Product, so values cannot be copied across without conversion.
	 */
	public static class UserPurchasesList implements IWebImage {
		public long mOrderId;
		public long mOrderItemId;
		public String mOrderStatus;
		public int  mProductId; 
		public String  mProductTitle;  
		public String  mPricingTypeCode;
		public String  mPricingTypeDescription;
		public String  mReleaseDate;
		public double  mGrossPrice;
		public double  mNetPrice; 
		public double  mTaxPrice; 
		public int  mLicense;
		public String  mPurchaseDate;
		public String  mPurchaseDateGMT;
		public String  mDueDate;
		public String  mPaymentMethod;
		public String  mCardNumber;
		public String   mThumbnailUrl;
		public String   mPromoUrl;
		public String   mGenre;
		public String   mSynopsis;
		public String   mMpaaRating;
		public String   mUserRating;
		public String   mDirector;
		public String   mActor;
		public String   mRunningTime;
		public String   mLargePosterUrl;
		public ArrayList<FormatList> mFormatList = new ArrayList<FormatList>();

		public String  mParentProductTitle;
		public int  mParentProductId;
		public String  mLastEpisodeYn;
		public String  mVideoAttrTypeCode;

		/**
		 * Stored as a long so long positions do not overflow.
		 */
		public long mPausedPosition;
		public int m_Type;
		public String mFileStatus;
		
		
		public boolean mIsNesting;
		
		
		public String getThumbnailUrl() {
			return mThumbnailUrl;
		}
		

		public String getLargePosterUrl() {
			return mLargePosterUrl;
		}
		
	}

	/**
	 * Details of one purchase; the constructor creates the nested product, so mUserPurchaseProduct
	 * is never null on a new instance.
	 */
	public static class UserPurchaseProductInfo  
	{
		public long mOrderId;
		public long mOrderItemId;
		public double mGrossPrice;
		public double mNetPrice;
		public double mTaxPrice;
		public String mPaymentMethod; 
		public String mCardNumber; 
		
		public String mOrderStatus;
		public String mPricingTypeCode;
		public String mPricingTypeDescription;
		public String mDueDate;
		public int mRentDays;
		public int mLicense;
		
		public double mCostAmount; 
		public double mAdditionalCostSeq;
		
		
		public int mResultCode;
		public String mClientMessage;
		
		public UserPurchaseProduct mUserPurchaseProduct;
		
		public UserPurchaseProductInfo() {
			mUserPurchaseProduct = new UserPurchaseProduct();
		}

		
	}

	/**
	 * Product side of a purchase; the constructor creates both lists, so they are empty rather
	 * than null.
	 */
	public static class UserPurchaseProduct implements IWebImage 
	{

		public int  mProductId;
		public String  mProductTitle;
		public String  mEpisodeTitle;
		public String  mProductType;
		public String  mReleaseDate;
		public String   mLargePosterUrl;
		public String   mThumbnailUrl;
		public ArrayList<FormatList> mFormatList;
		public String   mFilmCompany;
		public String   mPromoUrl;
		public int   mPurchasePrice;
		public String   mMpaaRating;
		public String   mRunningTime;
		public String   mGenre;
		public String   mSynopsis;
		public String   mActor;
		public String   mDirector;
		public String   mAvailability;
		public int   mUserRating;
		public String   mHdmiYn;
		public String   mWfdYn;
		public String   mSubTitles;
		public String   mAudioLanguage;
		public String   mPurchaseDate;
		public String   mPurchaseDateGMT;
		public ArrayList<CaptionLanguageList> mCaptionLanguageList;
		
		
		
		public UserPurchaseProduct() {
			mFormatList = new ArrayList<FormatList>();
			mCaptionLanguageList = new ArrayList<CaptionLanguageList>();
		}

		public String getThumbnailUrl() {
			return mThumbnailUrl;
		}

		public String getLargePosterUrl() {
			return mLargePosterUrl;
		}
	}
	
	/**
	 * Registered device. Seven strings are parcelled in declaration order; mEditMode is not part
	 * of the parcel.
	 */
	public static class UserDeviceList implements Parcelable {
		public String   mDeviceNickname;       
		public String   mDeviceId;             
		public String   mDeviceUid;            
		public String   mDeviceStatus;         
		public String   mDeviceTypeCode;         
		public String   mDomainHardeningYn;         
		public String	mRegDate;

		/**
		 * Not parcelled; starts false on every instance, including those rebuilt from a Parcel.
		 */
		public boolean	mEditMode = false;

		public UserDeviceList(){
		}		
		
		public UserDeviceList(Parcel out){
			readFromParcel(out);
		}

		/**
		 * Public so an existing instance can be refilled; the read order must match writeToParcel
		 * below.
		 */
		public void readFromParcel(Parcel out) {
			mDeviceNickname = out.readString();
			mDeviceId = out.readString();
			mDeviceUid = out.readString();
			mDeviceStatus = out.readString();
			mDeviceTypeCode = out.readString();
			mDomainHardeningYn = out.readString();
			mRegDate = out.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flag) {
			dest.writeString(mDeviceNickname);
			dest.writeString(mDeviceId);
			dest.writeString(mDeviceUid);
			dest.writeString(mDeviceStatus);
			dest.writeString(mDeviceTypeCode);
			dest.writeString(mDomainHardeningYn);
			dest.writeString(mRegDate);
		}

		public static final Parcelable.Creator<UserDeviceList> CREATOR = new Parcelable.Creator<UserDeviceList>() {

			@Override
			public UserDeviceList createFromParcel(Parcel out) {
				return new UserDeviceList(out);
			}
			@Override
			public UserDeviceList[] newArray(int size) {
				return new UserDeviceList[size];
			}
		};
	}

	/**
	 * Paged device list plus mDeletePeriod and mLastRemovalDate; the constructor creates the list.
	 */
	public static class UserDeviceInfo {
		public int mResultCode;
		public String mClientMessage;
		public ArrayList<UserDeviceList> mUserDeviceList;
		public int mTotalCount;
		public int mStartNum;
		public int mEndNum;
		public int mDeletePeriod;
		public String mLastRemovalDate;
		
		public UserDeviceInfo() {
			mUserDeviceList = new ArrayList<UserDeviceList>();
		}
	}

	/**
	 * Plain reply holder with order ids as longs and an int retry count; nothing here validates
	 * the values.
	 */
	public static class InitDirectBillingPurchaseResult
	{
		public int mResultCode;
		public String mClientMessage;
		public long   mOrderId;
		public long   mOrderItemId;
		public int    mProductId;
		public String   mAuthUrl;
		public int	  mRetryCount;
		public String mInitToken; 
	}
	
	/**
	 * The constructor creates mBeDeletedDevices, so it is empty rather than null when a reply
	 * lists no devices.
	 */
	public static class DeviceDomainHardening
	{
		public int mResultCode;
		public String mClientMessage;
		public String mAccountId;
		public String mServiceId; 
		public String mDeviceJoinDomainUrl; 
		public ArrayList<BeDeletedDevices> mBeDeletedDevices;

		public DeviceDomainHardening() {
			mBeDeletedDevices = new ArrayList<BeDeletedDevices>();
		}

	}

	/**
	 * Plain holder with four strings and no constructor logic.
	 */
	public static class BeDeletedDevices
	{
		public String mOldUserId;
		public String mOldServiceId;
		public String mOldAccountId; 
		public String mDeviceLeaveDomainUrl;
	}
	
	/**
	 * The constructor creates the device list, so callers can iterate it without a null check.
	 */
	public static class RemoveDevice {
		public int mResultCode;
		public String mClientMessage;
		public ArrayList<HDSupportDevices> mHDSupportDevices;
		public RemoveDevice() {
			mHDSupportDevices = new ArrayList<HDSupportDevices>();
		}
	}

	/**
	 * Plain reply holder; mCurrencyPosition is an int code whose values are not interpreted here.
	 */
	public static class MediaHubDataInfo {
		public int mResultCode;
		public String mClientMessage;
		public String mDeviceOldUserId;
		public String mShopTimeZone;
		public String mCountryCode;
		public String mCurrencySymbol;
		public String mCurrencyUnit;
		public int mCurrencyPosition;
		public String mDeviceStatus;
		
	}

	
	/**
	 * The constructor creates mHDSupportDevices; other fields keep defaults until filled.
	 */
	public static class SignInResult {
		public int mResultCode;
	    public String mClientMessage;
	    public String mUserId;
	    public int mBlackListCheck;
	    public String mBlackListReason;
	    public String mMigrationYn;
	    public int mDeviceRegistResult;
	    public String mHdAvailableDevice;
	    public ArrayList<HDSupportDevices> mHDSupportDevices;
	    
	    public SignInResult() {
			mHDSupportDevices = new ArrayList<HDSupportDevices>();
		}
	}
	
	
	/**
	 * Paged library reply; the constructor creates the list of MyMediaList entries.
	 */
	public static class Mymedia {
		public int mResultCode;
		public String mClientMessage;
		public int mTotalCount;
		public int mStartNum;
		public int mEndNum;			

		public ArrayList<MyMediaList> mMyMediaList;

		public Mymedia() {
			mMyMediaList = new ArrayList<MyMediaList>();
		}
	}

	/**
	 * Library entry. The three conversion constructors copy product and purchase data and then set
	 * one starting state: license 1, archive flag "N" and false, paused position 0, DRM license
	 * status -1.
	 */
	public  static class MyMediaList implements IWebImage{
		
		/**
		 * Created inline, so the conversion constructors below can addAll into them directly.
		 */
		public ArrayList<FormatList> mFormatList = new ArrayList<FormatList>();
		public ArrayList<PricingTypeList> mPricingTypeList = new ArrayList<PricingTypeList>();
		public ArrayList<CaptionLanguageList> mCaptionLanguageList = new ArrayList<CaptionLanguageList>();
		
		public boolean mIsArchive;
		public boolean mIsNesting;
		public int m_Type;
		
		public int mProductId;
		public String mProductTitle;
		public String mEpisodeTitle;
		public int mParentProductId;
		public String mParentProductTitle;
		public String mParentThumbnailUrl;
		public int mSeasonEpisodeNo;
		public String mAvailability;
		public String mHdmiYn;
		public String mWfdYn;
		public String mLastEpisodeYn;
		public String mReleaseDate;
		public String mFilmCompany;
		public String mThumbnailUrl;
		public String mPromoUrl;
		public String mLargePosterUrl;
		public String mUserRating;
		public String mMpaaRating;
		public String mRunningTime;
		public String mGenre;
		public String mSynopsis;
		public String mActor;
		public String mDirector;
		public String mArchiveYn;
		public String mSubTitles;
		public String mAudio;
		
		public long mOrderId;
		public long mOrderItemId;
		public int mLicense;
		public String mPurchaseDate;
		public String mPurchaseDateGMT;
		public String mDueDate;
		public int mRentDays;
		public String mProductTypeCode;
		public String mPricingTypeCode;
		public int mDownloadPath;
		
		public String mVideoAttrTypeCode;
		public String mFileStatus;
		public long mPausedPosition;
		public String mLicensedDate;
		public int mSaffronItemId;
		public int mSaffronUserLicenseId;
		
		public int mDrmLicenseStatus;
		
		public int mEpisodesCount;
		public String mReqVideoAttrTypeCode;
				
		/**
		 * mIsArchive is already false by default; every other field keeps its Java default.
		 */
		public MyMediaList() {
			mIsArchive = false;
		}

		/**
		 * Builds an entry from a product and its purchase reply. mProductTypeCode comes from the
		 * argument and mPurchaseDate from the reply. The lists are copied with addAll, so the
		 * entry owns its lists but shares their elements. mPricingTypeCode must be non-null or the
		 * check below throws.
		 */
		public MyMediaList(CommonStructure.Product product, 
				CommonStructure.ProductPurchaseRequest productpurchaserequest, 
				String producttypecode, int rentdays) {
			mOrderId = productpurchaserequest.mOrderId;
			mOrderItemId = productpurchaserequest.mOrderItemId;
			mLicense = 1;
			
			mPricingTypeCode = productpurchaserequest.mPricingTypeCode;
			mEpisodeTitle = product.mEpisodeTitle;
			mProductId = product.mProductId;
			mProductTitle = product.mProductTitle;
			mParentProductId = product.mParentProductId;
			mParentProductTitle = product.mParentProductTitle;
			mReleaseDate = product.mReleaseDate;
			mThumbnailUrl = product.mThumbnailUrl;
			mLargePosterUrl = product.mLargePosterUrl;
			mAudio = product.mAudioLanguage;
			mSubTitles = product.mSubTitles;
			mFilmCompany = product.mFilmCompany;
			mRunningTime = product.mRunningTime;
			mActor = product.mActor;
			mDirector = product.mDirector;
			mGenre = product.mGenre;
			mPurchaseDate = productpurchaserequest.mPurchaseDate;
			mDueDate = productpurchaserequest.mDueDate;
			mRentDays = rentdays;
			mFormatList.addAll(product.mFormatList);	
			mAvailability = product.mAvailability;
			mHdmiYn = product.mHdmiYn;
			mWfdYn = product.mWfdYn;
			mArchiveYn = "N";
			mSynopsis = product.mSynopsis;
			mProductTypeCode = producttypecode;
			mPricingTypeList.addAll(product.mPricingTypeList);
			mCaptionLanguageList.addAll(product.mCaptionLanguageList);
			mMpaaRating = product.mMpaaRating;
			mLastEpisodeYn = product.mLastEpisodeYn;
			mIsArchive = false;
			mPausedPosition = 0;
			mDrmLicenseStatus = -1;
			// Pricing codes "01" and "02" give "01"; any other code, for example "03", gives "02".
			if( mPricingTypeCode.equals("01") || mPricingTypeCode.equals("02") ) {
				mReqVideoAttrTypeCode = "01";
			} else {
				mReqVideoAttrTypeCode = "02";
			}
		}
		
		/**
		 * Builds an entry from a store item and its purchase reply. The parent title comes from
		 * the argument instead of the item, mProductTypeCode is always "02", and the item's lists
		 * are copied with addAll.
		 */
		public MyMediaList(CommonStructure.ContentsList ContentsList, 
				CommonStructure.ProductPurchaseRequest productpurchaserequest, 
				String saffronparentproducttitle,
				int rentdays) {
			mOrderId = productpurchaserequest.mOrderId;
			mOrderItemId = productpurchaserequest.mOrderItemId;
			mLicense = 1;
			mPricingTypeCode = productpurchaserequest.mPricingTypeCode;
			mEpisodeTitle = ContentsList.mEpisodeTitle;
			mProductId = ContentsList.mProductId;
			mProductTitle = ContentsList.mProductTitle;
			mParentProductId = ContentsList.mParentProductId;
			mParentProductTitle = saffronparentproducttitle;
			mReleaseDate = ContentsList.mReleaseDate;
			mThumbnailUrl = ContentsList.mThumbnailUrl;
			mLargePosterUrl = ContentsList.mLargePosterUrl;
			mRunningTime = ContentsList.mRunningTime;
			mActor = ContentsList.mActor;
			mDirector = ContentsList.mDirector;
			mGenre = ContentsList.mGenre;
			mPurchaseDate = productpurchaserequest.mPurchaseDate;
			mDueDate = productpurchaserequest.mDueDate;
			mRentDays = rentdays;
			mFormatList.addAll(ContentsList.mFormatList);	
			mAvailability = ContentsList.mAvailability;
			mHdmiYn = ContentsList.mHdmiYn;
			mWfdYn = ContentsList.mWfdYn;
			mArchiveYn = "N";
			mSynopsis = ContentsList.mSynopsis;
			mProductTypeCode = "02";
			mPricingTypeList.addAll(ContentsList.mPricingTypeList);
			mCaptionLanguageList.addAll(ContentsList.mCaptionLanguageList);
			mMpaaRating = ContentsList.mMpaaRating;
			mLastEpisodeYn = ContentsList.mLastEpisodeYn;
			mSubTitles = ContentsList.mSubTitles;
			mAudio = ContentsList.mAudioLanguage;
			mIsArchive = false;
			mPausedPosition = 0;
			mDrmLicenseStatus = -1;

			// Same mapping as the Product constructor: "01" or "02" give "01", any other code
			// gives "02".
			if( mPricingTypeCode.equals("01") || mPricingTypeCode.equals("02") ) {
				mReqVideoAttrTypeCode = "01";
			} else {
				mReqVideoAttrTypeCode = "02";
			}			
		}
		
		/**
		 * Builds an entry back from a ProductInfo: ids, pricing code, due date and rent days come
		 * from mPurchaseData, and mPurchaseDate is set to null. mProduct.mProductType and
		 * mPurchaseData.mPricingTypeCode must be non-null or the equals calls throw.
		 */
		public MyMediaList(ProductInfo productinfo){
			mOrderId = productinfo.mPurchaseData.mOrderId;   
			mOrderItemId = productinfo.mPurchaseData.mOrderItemId;
			mLicense = 1;
			
			mPricingTypeCode = productinfo.mPurchaseData.mPricingTypeCode;
			mEpisodeTitle = productinfo.mProduct.mEpisodeTitle;
			mProductId = productinfo.mProduct.mProductId;
			mProductTitle = productinfo.mProduct.mProductTitle;
			mParentProductId = productinfo.mProduct.mParentProductId;
			mParentProductTitle = productinfo.mProduct.mParentProductTitle;
			mReleaseDate = productinfo.mProduct.mReleaseDate;
			mThumbnailUrl = productinfo.mProduct.mThumbnailUrl;
			mLargePosterUrl = productinfo.mProduct.mLargePosterUrl;
			mAudio = productinfo.mProduct.mAudioLanguage;
			mSubTitles = productinfo.mProduct.mSubTitles;
			mFilmCompany = productinfo.mProduct.mFilmCompany;
			mRunningTime = productinfo.mProduct.mRunningTime;
			mActor = productinfo.mProduct.mActor;
			mDirector = productinfo.mProduct.mDirector;
			mGenre = productinfo.mProduct.mGenre;
			mPurchaseDate = null;
			mDueDate = productinfo.mPurchaseData.mDueDate;
			mRentDays = productinfo.mPurchaseData.mRentDays;
			mFormatList.addAll(productinfo.mProduct.mFormatList);	
			mAvailability = productinfo.mProduct.mAvailability;
			mHdmiYn = productinfo.mProduct.mHdmiYn;
			mWfdYn = productinfo.mProduct.mWfdYn;
			mArchiveYn = "N";
			mSynopsis = productinfo.mProduct.mSynopsis;
			
			// Only "01" is kept; any other product type, such as "03", is stored as "02".
			if (productinfo.mProduct.mProductType.equals("01")){
				mProductTypeCode = "01";
			}else {
				mProductTypeCode ="02";
			}
			mPricingTypeList.addAll(productinfo.mProduct.mPricingTypeList);
			mCaptionLanguageList.addAll(productinfo.mProduct.mCaptionLanguageList);
			mMpaaRating = productinfo.mProduct.mMpaaRating;
			mLastEpisodeYn = productinfo.mProduct.mLastEpisodeYn;
			mIsArchive = false;
			mPausedPosition = 0;
			mDrmLicenseStatus = -1;

			// In this constructor the codes "01" and "03" give "01", and every other code, "02"
			// included, gives "02".
			if( mPricingTypeCode.equals("01") || mPricingTypeCode.equals("03") ) {
				mReqVideoAttrTypeCode = "01";
			} else {
				mReqVideoAttrTypeCode = "02";
			}			
		}
		
		public String getThumbnailUrl() {
			return mThumbnailUrl;
		}

		public String getLargePosterUrl() {
			return mLargePosterUrl;
		}
	}
	
	
	/**
	 * Region and store settings reply. The constructor creates mLanguageList only; mSmartPopup
	 * stays null until set.
	 */
	public static class RegionsStoreUrl {
		public int mResultCode;
		public String mClientMessage;
		
		public ArrayList<LanguageList> mLanguageList;
		public String mDownloadNetwork;

		public String svTime;
		public String myTime;
		public String myGMT;
		public String mStoreUrl;
		public String mNoticeMessage;
		public String mChannelId;
		public String mForceUpgradeYn;
		public String mShopId;
		public String mRatingMark;
		public int mClientVer;
		public String mCurrentTime;
		public String m3DSupportYn;
		public String mDomainSupportYn;
		public String mEulaVersion;
		public String mRatingRequest;
		public int mRatingLevel;
		/**
		 * Not created by the constructor, so it must be checked for null before use.
		 */
		public SmartPopup mSmartPopup;
		public RegionsStoreUrl() {
			mLanguageList= new ArrayList<LanguageList>();
		}

	}

	public static class LanguageList {
		public String mLanguageCode;
	}
	
	/**
	 * Pop-up product data. mSeasonEpisodeNo is a String here, unlike the int in Product; the
	 * constructor creates both lists.
	 */
	public static class SmartPopup {
		public int mPopupId; 
		public String mPopupTitle;
		public String mPopupMessage;
		public int mProductId;
		public String mThumbnailUrl;
		public String mLargePosterUrl;
		public ArrayList<PricingTypeList> mPricingTypeList;
		public String mPromoUrl;
		public int mSaffronItemId;
		public int mParentProductId;
		public String mSeasonEpisodeNo;
		public int mSaffronUserLicenseId;
		public String mProductTitle;
		public String mEpisodeTitle;
		public int mUserRating;
		public String mSynopsis;
		public String mFilmCompany;
		public String mDirector;
		public String mActor;
		public String mProductType;
		public String mAvailability;
		
		public String mHdmiYn;
		public String mWfdYn;
		public String mLastEpisodeYn;
		
		public String mTrailerUrl;
		public String mGenre;
		public String mReleaseDate;
		public String mRunningTime;
		public String mParentProductTitle;
		public String mMpaaRating;
		public ArrayList<FormatList> mFormatList;
		
		public SmartPopup() {
			mPricingTypeList = new ArrayList<PricingTypeList>();
			mFormatList = new ArrayList<FormatList>();
			
		}
	}
	
	/**
	 * Plain pair of device id and nickname, used by the lists in SignInResult and RemoveDevice.
	 */
	public static class HDSupportDevices {
		public String mDeviceId;
		public String mDeviceNickname;
	}

	/**
	 * Paged reply; the constructor creates the list of NewEpisodeList entries.
	 */
	public static class NewEpisode {
		public int mResultCode;
		public String mClientMessage;
		public int mTotalCount;
		public int mStartNum;
		public int mEndNum;			
		public ArrayList<NewEpisodeList> mNewEpisodeList;

		public NewEpisode() {
			mNewEpisodeList = new ArrayList<NewEpisodeList>();
		}

	}

	/**
	 * One item with a count of new episodes in mNewEpCnt; plain fields only.
	 */
	public static class NewEpisodeList {
		public int mProductId;
		public String mThumbnailUrl;
		public String mProductTitle;
		public int mNewEpCnt;

	}

	/**
	 * Paged card type list for one payment method id; the constructor creates the list.
	 */
	public static class SystemSupportCardType {
		public int mResultCode;
		public String mClientMessage;
		public int mTotalCount;
		public int mStartNum;
		public int mEndNum;
		public int mPaymentMethodId;
		public ArrayList<SystemSupportCardList> mSystemSupportCardList;

		public SystemSupportCardType() {
			mSystemSupportCardList = new ArrayList<SystemSupportCardList>();
		}

	}

	/**
	 * Card type with one image, so getLargePosterUrl is always null.
	 */
	public static class SystemSupportCardList implements IWebImage {
		public String mCardTypeCode;
		public String mCardName;
		public String mImageUrl;
		public String getThumbnailUrl() {
			return mImageUrl;
		}
		public String getLargePosterUrl() {
			return null;
		}

	}

	/**
	 * Paged payment method reply; the constructor creates the list.
	 */
	public static class PaymentMethod {
		public int mResultCode;
		public String mClientMessage;
		public int mTotalCount;
		public int mStartNum;
		public int mEndNum;			
		public ArrayList<PaymentMethodsList> mPaymentMethodsList;
		
		public PaymentMethod() {
			mPaymentMethodsList = new ArrayList<PaymentMethodsList>();
		}
		
	}
	/**
	 * Saved payment method. isChecked and isValid are private with accessors and both start false.
	 */
	public static class PaymentMethodsList implements IWebImage, Comparable<PaymentMethodsList> {
		public int m_Type;
		public long   mUserPaymentMethodId;
		public String mCardNumber;
		public String mNickname;
		public String mPaymentMethod;
		public String mExpirationDate;
		public String mNewCardYn;
		public String mImageUrl;
		public String mCardTypeCode;
		public String mPromotionId;
		public String mPromotionName;
		public String mTransactionType;
		public String mFakeCardYn;
		public double mBillingPrice;
		public double mBalance;
		public int mMinAmount;
		public String mPromotionDesc;
		public int mAvailableMethodYn;
		private boolean isChecked;
		private boolean isValid;
		
		public boolean isChecked() {
			return isChecked;
		}

		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}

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

		// Same method: order by nickname; otherwise by a fixed ranking of payment method codes
		@Override
		public int compareTo(PaymentMethodsList another) {
			int compareResult = 0;
			// Trimming writes back into both objects, so compareTo changes mPaymentMethod on this
			// and on another as a side effect; both must be non-null.
			mPaymentMethod = mPaymentMethod.trim();
			another.mPaymentMethod= another.mPaymentMethod.trim();
			if (mPaymentMethod.equals(another.mPaymentMethod)) {
				// Equal codes compare nicknames ignoring case, so "alpha" sorts before "Beta";
				// mNickname on this must be non-null.
				compareResult = mNickname.
						compareToIgnoreCase(another.mNickname);
			} else {
				// Both codes must parse as ints or Integer.parseInt throws NumberFormatException.
				int thisPaymentMethod = Integer.parseInt(mPaymentMethod);
				int paramPaymentMethod = Integer.parseInt(another.mPaymentMethod);
				// Traced case by case this ranks code 2 first, then 1, then 0, then 3: this "0"
				// against "3" gives -1, against "1" gives 1; this "1" against "2" gives 1. A code
				// outside 0 to 3 on this side gives 0.
				switch (thisPaymentMethod) {
					case 0:
						compareResult = paramPaymentMethod == 3 ? -1 : 1;
						break;
					case 2:
						compareResult = -1;
						break;
					case 3:
						compareResult = 1;
						break;
					case 1:
						compareResult = paramPaymentMethod == 2 ? 1 : -1;
						break;
					default:
						break;
				}
			}
			return compareResult;
		}
	}
	
	/**
	 * Widget item; plain fields only, kept apart from ContentsList in StoreList.
	 */
	public static class WidgetList {
		public int mProductId;
		public String mProductTitle;
		public String mEpisodeTitle;
		public int mParentProductId;
		public String mParentProductTitle;
		public String mPromoUrl;
		public String mThumbnailUrl;
		public String mLargePosterUrl;
		public String mLandscapeImageUrl;
		public String mLandscapeImageUrl2;
		public String mProductType;
		public String mTitleDuplicateYn;
		public int mSeasonEpisodeNo;
		public String mWidgetTitle;
		public String mSynopsis;
		public String mLastEpisodeYn;
	}

	/**
	 * Store list reply with two lists, each with its own paging triple; the constructor creates
	 * both.
	 */
	public static class StoreList {
		public int mResultCode;
		public String mClientMessage;
		public String mListTitle;
		public int mTotalCount;
		public int mStartNum;
		public int mEndNum;
		public int mWidgetTotalCount;
		public int mWidgetStartNum;
		public int mWidgetEndNum;
		
		public ArrayList<ContentsList> mContentsList;
		public ArrayList<WidgetList> mWidgetList;
		
		public StoreList() {
			mContentsList = new ArrayList<CommonStructure.ContentsList>();
			mWidgetList = new ArrayList<CommonStructure.WidgetList>();
		}
	}
	
	/**
	 * Paged favourites; the constructor creates the list of ContentsList entries.
	 */
	public static class FavoritesList {
		public int mResultCode;
		public String mClientMessage;
		public int mTotalCount;
		public int mStartNum;
		public int mEndNum;
		public ArrayList<ContentsList> mContentsList;
		
		public FavoritesList() {
			mContentsList = new ArrayList<CommonStructure.ContentsList>();
		}
	}
	
	/**
	 * Plain reply with a version and a description string.
	 */
	public static class MediaHubEula {
		public int mResultCode;
		public String mClientMessage;
		public String mEulaVersion;
		public String mEulaDescription;
	}
	
	/**
	 * Plain reply with one description string.
	 */
	public static class HelpMessage {
		public int mResultCode;
		public String mClientMessage;
		public String mHelpDescription;
	}
	
	/**
	 * Four strings taken as given; the constructor's appliedtype argument is stored in
	 * mAppliedTarget.
	 */
	public static class ODCDeepLink {
		public String mHost;
		public String mProductType;
		public String mProductId;
		public String mAppliedTarget;
		
		public ODCDeepLink(final String host,
					final String producttype,
					final String productid,
					final String appliedtype) {
			mHost = host;
			mProductType = producttype;
			mProductId = productid;
			mAppliedTarget = appliedtype;
		}
	}
	
    /**
     * Device detail with five strings parcelled in declaration order; there is no no-argument
     * constructor.
     */
    public static class DeviceDetail implements Parcelable {
        public String name;
        public String model;
        public String mhVersion;
        public String added;
        public String status;

        public DeviceDetail(String name, String model, String mhVersion, String added, String status) {
            this.name = name;
            this.model = model;
            this.mhVersion = mhVersion;
            this.added = added;
            this.status = status;
        }

        /**
         * Reads the five strings in the same order writeToParcel writes them.
         */
        public DeviceDetail (Parcel in) {
            name = in.readString();
            model = in.readString();
            mhVersion = in.readString();
            added = in.readString();
            status = in.readString();
        }

        public static final Parcelable.Creator<DeviceDetail> CREATOR = new Parcelable.Creator<DeviceDetail>() {
            public DeviceDetail createFromParcel(Parcel in) {
                return new DeviceDetail(in);
            }

            public DeviceDetail[] newArray(int size) {
                return new DeviceDetail[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel in, int arg1) {
            in.writeString(name);
            in.writeString(model);
            in.writeString(mhVersion);
            in.writeString(added);
            in.writeString(status);
        }
    }

    /**
     * Wraps a single URL so it can be passed wherever an IWebImage is expected; there is no
     * poster, so getLargePosterUrl returns null.
     */
    public static class DownloadThumbnailUrl implements IWebImage {
        public String mThumbnailUrl;
        public DownloadThumbnailUrl (String mThumbnailUrl) {this.mThumbnailUrl = mThumbnailUrl;}
        public String getThumbnailUrl() {
            return mThumbnailUrl;
        }

        public String getLargePosterUrl() {
            return null;
        }
    }

    /**
     * The no-argument constructor leaves all status values 0 and mPlayStatus false.
     */
    public static class ContentStatus {
    	public int mDrmStatus;
    	public int mDownloadStatus;
    	public int mDownLoadPercent;
    	public boolean mPlayStatus;

    	public ContentStatus() {
    	}

    	public ContentStatus(int drm, int down, int percentage, boolean play) {
    		mDrmStatus = drm;
    		mDownloadStatus = down;
    		mDownLoadPercent = percentage;
    		mPlayStatus = play;
    	}
    }

    /**
     * Both fields start at 0 explicitly; nothing here gives meaning to the values.
     */
    public static class PurchaseLockState {
    	public int mState = 0;
    	public long mPeriod = 0;
    }

    public static class QualityInfo {
    	public String mPriceType;
    	public String mData;
    	public boolean mIsSelected;
    	public String mPricingTypeCode;
    	public String mReRent;

    	// Note: the single value is stored as the price type, not as mData
    	public QualityInfo(String data, boolean isSelected) {
    		mPriceType = data;
    		mIsSelected = isSelected;
    	}

    	/**
    	 * Sets all five fields; the two-argument constructor above leaves mData, mPricingTypeCode
    	 * and mReRent null.
    	 */
    	public QualityInfo(String pricetype, String data, boolean isSelected,
    			String pricingtypecode, String rerent) {
    		mPriceType = pricetype;
    		mData = data;
    		mIsSelected = isSelected;
    		mPricingTypeCode = pricingtypecode;
    		mReRent = rerent;
    	}
    }

    /**
     * Holds any object with a row type; nothing here checks that mObject matches mRowType, so
     * readers must cast with care.
     */
    public static class ChildInfo {
    	public Object mObject;
    	public int mRowType;

    	public ChildInfo() {
    	}

    	public ChildInfo(Object object, int rowtype) {
    		mObject = object;
    		mRowType = rowtype;
    	}
    }

    public static class GroupInfo {
    	public Object mParent;
    	public ChildInfo mChildInfo;
    	public int mRowType;

    	public GroupInfo() {
    	}

    	/**
    	 * The two-argument form fixes mRowType at 0; use the three-argument form for any other row
    	 * type.
    	 */
    	public GroupInfo(Object parent, ChildInfo child) {
    		mParent = parent;
    		mChildInfo = child;
    		mRowType = 0;
    	}

    	public GroupInfo(Object parent, ChildInfo child, int rowtype) {
    		mParent = parent;
    		mChildInfo = child;
    		mRowType = rowtype;
    	}
    }

    /**
     * Detail text plus format data for display.
     */
    public static class SynopsisInfo {
    	public String mSynopsis;
    	public String mGenre;
    	public String mFilmCompany;
    	public String mActors;
    	public String mDirectors;
    	public long mFileSize;
    	public long mFileSizeSD;
    	public int mSupportFormatType;

    	public SynopsisInfo() {
    	}

    	/**
    	 * Built from separate strings, with mSupportFormatType set to -1 and both sizes to 0.
    	 */
    	public SynopsisInfo(String synopsis, String genre, String studio, String actors, String director) {
    		mSynopsis = synopsis;
    		mGenre = genre;
    		mFilmCompany = studio;
    		mActors = actors;
    		mDirectors = director;
    		mSupportFormatType = -1;
    		mFileSize = 0;
    		mFileSizeSD = 0;
    	}

    	/**
    	 * Text comes from product; sizes come from Utils.getFileSize over mFormatList with codes
    	 * "01" and "02", the second stored in mFileSizeSD, and the support type from
    	 * Utils.getSupportMediaTypeByFormatList.
    	 */
    	public SynopsisInfo(Product product) {
    		mSynopsis = product.mSynopsis;
    		mGenre = product.mGenre;
    		mFilmCompany = product.mFilmCompany;
    		mActors = product.mActor;
    		mDirectors = product.mDirector;
    		mFileSize = Utils.getFileSize(product.mFormatList, "01");
    		mFileSizeSD = Utils.getFileSize(product.mFormatList, "02");
    		mSupportFormatType = Utils.getSupportMediaTypeByFormatList(product.mFormatList);
    	}

    	/**
    	 * Same derivation as the Product constructor, taken from a library entry instead.
    	 */
    	public SynopsisInfo(MyMediaList mymedia) {
    		mSynopsis = mymedia.mSynopsis;
    		mGenre = mymedia.mGenre;
    		mFilmCompany = mymedia.mFilmCompany;
    		mActors = mymedia.mActor;
    		mDirectors = mymedia.mDirector;
    		mFileSize = Utils.getFileSize(mymedia.mFormatList, "01");
    		mFileSizeSD = Utils.getFileSize(mymedia.mFormatList, "02");
    		mSupportFormatType = Utils.getSupportMediaTypeByFormatList(mymedia.mFormatList);
    	}
    }

    /**
     * Search request. readFromParcel is public and shared with the parcel constructor; the order
     * is int, int, then four strings.
     */
    public static class SearchRequestInfo implements Parcelable {
    	public int startNum;
    	public int endNum;
    	public String keyword;
    	public String sort;
    	public String searchType;
    	public String productTypeCode;

    	public SearchRequestInfo() {
    	}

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
    		dest.writeString(searchType);
    		dest.writeString(productTypeCode);
    	}

    	public void readFromParcel(Parcel source) {
    		startNum = source.readInt();
    		endNum = source.readInt();
    		keyword = source.readString();
    		sort = source.readString();
    		searchType = source.readString();
    		productTypeCode = source.readString();
    	}

    	public static final Parcelable.Creator<SearchRequestInfo> CREATOR = new Parcelable.Creator<SearchRequestInfo>() {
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
     * Card request; int id then nine strings, written and read in the same order.
     */
    public static class CardRequestInfo implements Parcelable {
    	public int paymentMethodId;
    	public String cardTypeCode;
    	public String cardNumber;
    	public String expiryMonth;
    	public String expiryYear;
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

    	public void readFromParcel(Parcel source) {
    		paymentMethodId = source.readInt();
    		cardTypeCode = source.readString();
    		cardNumber = source.readString();
    		expiryMonth = source.readString();
    		expiryYear = source.readString();
    		nameOnCard = source.readString();
    		address = source.readString();
    		city = source.readString();
    		state = source.readString();
    		zipCode = source.readString();
    	}

    	public static final Parcelable.Creator<CardRequestInfo> CREATOR = new Parcelable.Creator<CardRequestInfo>() {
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
     * Account request; the two password fields are ints and travel with writeInt between the
     * string fields.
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

    	public void readFromParcel(Parcel source) {
    		emailId = source.readString();
    		password = source.readInt();
    		confirmEmail = source.readString();
    		confirmPassword = source.readInt();
    		firstname = source.readString();
    		lastname = source.readString();
    		zipcode = source.readString();
    		emailAgreementYn = source.readString();
    	}

    	public static final Parcelable.Creator<AccountRequestInfo> CREATOR = new Parcelable.Creator<AccountRequestInfo>() {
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
     * Request with two long ids, an int product id and two strings, in that parcel order.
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

    	public void readFromParcel(Parcel source) {
    		orderId = source.readLong();
    		orderItemId = source.readLong();
    		productId = source.readInt();
    		videoAttrTypeCode = source.readString();
    		licenseDueDate = source.readString();
    	}

    	public static final Parcelable.Creator<RegisterFirstPlayExpirationInfo> CREATOR = new Parcelable.Creator<RegisterFirstPlayExpirationInfo>() {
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
     * Plain request holder, not Parcelable; downloadType is an int code not interpreted here.
     */
    public static class DownloadUrlRequestInfo {
    	public long orderId;
    	public long orderItemId;
    	public int productId;
    	public String videoAttrTypeCode;
    	public String captionLanguage;
    	public int downloadType;
    }

    /**
     * Purchase request; paymentMethodAmount is created inline so readStringList in readFromParcel
     * has a list to fill.
     */
    public static class PurchaseRequestInfo implements Parcelable {
    	public int productId;
    	public String pricingTypeCode;
    	public String promotionYn;
    	public String cvvCode;
    	public int promotionId;
    	public String reRentalYn;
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
    		dest.writeInt(productId);
    		dest.writeString(pricingTypeCode);
    		dest.writeString(promotionYn);
    		dest.writeString(cvvCode);
    		dest.writeInt(promotionId);
    		dest.writeString(reRentalYn);
    		// writeStringList writes a count and then each string, matching readStringList below.
    		dest.writeStringList(paymentMethodAmount);
    	}

    	public void readFromParcel(Parcel source) {
    		productId = source.readInt();
    		pricingTypeCode = source.readString();
    		promotionYn = source.readString();
    		cvvCode = source.readString();
    		promotionId = source.readInt();
    		reRentalYn = source.readString();
    		source.readStringList(paymentMethodAmount);
    	}

    	public static final Parcelable.Creator<PurchaseRequestInfo> CREATOR = new Parcelable.Creator<PurchaseRequestInfo>() {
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
     * Product page request: int, int, then three strings in parcel order.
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

    	public void readFromParcel(Parcel source) {
    		startNum = source.readInt();
    		endNum = source.readInt();
    		sort = source.readString();
    		categoryId = source.readString();
    		categoryType = source.readString();
    	}

    	public static final Parcelable.Creator<ProductsRequestInfo> CREATOR = new Parcelable.Creator<ProductsRequestInfo>() {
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
     * Minimal reply holder with only a result code and a client message.
     */
    public static class ResultCodeClientMessage {
    	public int mResultCode;
    	public String mClientMessage;
    }

    
    /**
     * Plain pair of product id and video attribute code.
     */
    public static class FristPlayList {
        public int mProductId;
        public String mVideoAttrTypeCode;
    }
    
    
    /**
     * Plain pair of product id and file status.
     */
    public static class SortDBProduct {
		public int mProductId;
		public String mFileStatus;
    }
	
	/**
	 * Archive request: two long ids, an int product id and a title string, parcelled in that
	 * order.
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

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeLong(orderId);
			dest.writeLong(orderItemId);
			dest.writeInt(productId);
			dest.writeString(productTitle);
		}
		
		public void readFromParcel(Parcel source) {
			orderId = source.readLong();
			orderItemId = source.readLong();
			productId = source.readInt();
			productTitle = source.readString();
		}
		
		public static final Parcelable.Creator<ArchiveRequestInfo> CREATOR = new Parcelable.Creator<ArchiveRequestInfo>() {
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

}
