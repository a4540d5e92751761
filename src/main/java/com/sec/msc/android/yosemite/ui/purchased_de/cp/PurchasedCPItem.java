/*
 * Holds the product, party, resolution, service and link details of one purchased item, built only
 * through its nested Builder from an episode, a purchase-history entry or a my-contents entry. The
 * Builder copies the source's values and fills the rest from defaults or chained setters, and
 * build passes itself to the private constructor, which copies every field. Items from my-contents
 * entries are marked as download-supporting, and the product type and resolution getters convert
 * codes through PurchasedUtils only for such items. Several fields stay mutable after building
 * through setters.
 */
package com.sec.msc.android.yosemite.ui.purchased_de.cp;

import android.os.Parcel;
import android.os.Parcelable;

import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.EpisodeItem;
import com.sec.msc.android.yosemite.infrastructure.dataloadingmanager.response.metadata.PurchaseHistoryItem;
import com.sec.msc.android.yosemite.ui.purchased.common.MyContentsItem;
import com.sec.msc.android.yosemite.ui.purchased.common.PurchasedUtil;
import com.sec.msc.android.yosemite.ui.purchased_de.common.PurchasedUtils;

public class PurchasedCPItem implements Parcelable{
	
	private final String mCpName;
	private String mProductId;
	private final String mCaPartyId;
	private String mCaProductId;
	private final String mResolutionType;
	private final String mServiceType;
	private final String mProductType;
	private String mProductLinkUrl;
	private String mProductLinkUrlTV;
	private final boolean mIsDownloadSupport;
	private final long mResuemTime;
	private final boolean mIsEpisodeItem;
	private final String mCaSeasonProductId;
	private String mTvLicenseAvailabilityFlag;
	/**
	 * False only when a builder path left it unset or a setter cleared it; the episode and
	 * purchase-history constructors start it as true.
	 */
	private boolean mIsValidItem;


	public static class Builder {
		private final String mCpName;
		private final String mProductId;
		private final String mResolutionType;
		private final String mServiceType;
		private final String mProductType;
		private final String mCaPartyId;
		
		private final String mProductLinkUrl;
		private final String mProductLinkUrlTV;
		
		private final boolean mIsDownloadSupport;
		/**
		 * These defaults are kept when no constructor or chained setter replaces them. The
		 * my-contents constructor never sets the flag, so its items keep N unless
		 * TvLicenseAvailabilityFlag is called, and no constructor sets the resume time or season
		 * id.
		 */
		private String mTvLicenseAvailabilityFlag = "N";
		private long mResuemTime = 5L;
		private boolean mIsEpisodeItem = false;
		private String mCaSeasonProductId = "";
		private String mCaProductId;
		private boolean mIsValidItem = false;
		
		public Builder(EpisodeItem episodeItem) {
			mCpName				= episodeItem.getCpName();
			mProductId			= episodeItem.getProductId();
			mCaProductId		= episodeItem.getCaProductId();
			mResolutionType		= episodeItem.getResolutionType();
			mServiceType		= episodeItem.getServiceType();
			mProductType		= episodeItem.getProductType();
			mTvLicenseAvailabilityFlag = episodeItem.getTvLicenseAvailabilityFlag();
			mProductLinkUrl		= episodeItem.getProductLinkUrl();
			mProductLinkUrlTV	= episodeItem.getProductLinkUrlTV();
			mCaPartyId			= episodeItem.getCaPartyId();
			// Only this constructor marks the item as an episode; the purchase-history one leaves
			// it false.
			mIsEpisodeItem = true;
			mIsValidItem = true;
				
			mIsDownloadSupport = false;
		}
		
		public Builder(PurchaseHistoryItem purchaseHistoryItem) {
			mCpName				= purchaseHistoryItem.getCpName();
			mProductId			= purchaseHistoryItem.getProductId();
			mCaProductId		= purchaseHistoryItem.getCaProductId();
			mResolutionType		= purchaseHistoryItem.getResolutionType();
			mServiceType		= purchaseHistoryItem.getServiceType();
			mProductType		= purchaseHistoryItem.getProductType();
			mTvLicenseAvailabilityFlag	= purchaseHistoryItem.getTvLicenseAvailabilityFlag();
			mProductLinkUrl		= purchaseHistoryItem.getProductLinkUrl();
			mProductLinkUrlTV	= purchaseHistoryItem.getProductLinkUrlTV();
			mCaPartyId			= purchaseHistoryItem.getCaPartyId();

			mIsValidItem = true;
			
			mIsDownloadSupport = false;
		}
		
		/**
		 * Leaves mIsValidItem false, so items from this path are invalid unless isValidItem(true)
		 * is chained before build.
		 */
		public Builder(MyContentsItem myContentsItem, boolean isEpisodeItem) {
			// Both branches mark download support and blank the links, and differ only in where
			// the product id goes. For a downloadable CP it becomes the CA product id with an
			// empty product id; otherwise it becomes the product id with an empty CA product id.
			if (PurchasedUtils.isDownloadableCP(myContentsItem.getmCPName())) {
				mCpName				= myContentsItem.getmCPName();
				mProductId			= "";
				mCaProductId		= myContentsItem.getmProductId();
				mResolutionType		= myContentsItem.getmReqVideoAttrTypeCode();
				mServiceType		= PurchasedUtil.transeServiceType(myContentsItem.getmVideoAttrTypeCode());
				mProductType		= myContentsItem.getmProductTypeCode();
				mIsEpisodeItem		= isEpisodeItem;
				mCaPartyId			= myContentsItem.getmCaPartyId();
				mIsDownloadSupport = true;
				mProductLinkUrl 	= "";
				mProductLinkUrlTV	= "";
			} else {
				mCpName				= myContentsItem.getmCPName();
				mProductId			= myContentsItem.getmProductId();
				mCaProductId		= "";
				mResolutionType		= myContentsItem.getmReqVideoAttrTypeCode();
				mServiceType		= PurchasedUtil.transeServiceType(myContentsItem.getmVideoAttrTypeCode());
				mProductType		= myContentsItem.getmProductTypeCode();
				mIsEpisodeItem		= isEpisodeItem;
				mCaPartyId			= myContentsItem.getmCaPartyId();
				mIsDownloadSupport  = true;
				mProductLinkUrl 	= "";
				mProductLinkUrlTV	= "";
			}
			
		}
		
		public Builder TvLicenseAvailabilityFlag(String tvLicenseAvailabilityFlag) {
			mTvLicenseAvailabilityFlag = tvLicenseAvailabilityFlag;
			return this;
		}

		/**
		 * Overrides the default of 5; the value is stored as given with no range check.
		 */
		public Builder ResuemTime(long currPos) {
			mResuemTime = currPos;
			return this;
		}
		
		public Builder CaSeasonProductId(String seasonProductId) {
			mCaSeasonProductId = seasonProductId;
			return this;
		}
		
		public Builder isValidItem(boolean isValidItem) {
			mIsValidItem = isValidItem;
			return this;
		}
		
		/**
		 * Each call creates a new item from the builder's current values, so one builder can
		 * produce several items.
		 */
		public PurchasedCPItem build() {
			return new PurchasedCPItem(this);
		} 
	}
	
	/**
	 * Fields declared final cannot change after this copy, while product id, CA product id, links,
	 * license flag and validity can still be changed by the setters below.
	 */
	private PurchasedCPItem(Builder builder) {
		mCpName 				= builder.mCpName;
		mProductId 				= builder.mProductId;
		mCaProductId			= builder.mCaProductId;
		mResolutionType 		= builder.mResolutionType;
		mServiceType 			= builder.mServiceType;
		mProductType 			= builder.mProductType;
		mIsDownloadSupport 		= builder.mIsDownloadSupport;
		mTvLicenseAvailabilityFlag = builder.mTvLicenseAvailabilityFlag;
		mResuemTime 			= builder.mResuemTime;
		mIsEpisodeItem			= builder.mIsEpisodeItem;
		mIsValidItem			= builder.mIsValidItem;
		mProductLinkUrl 		= builder.mProductLinkUrl;
		mProductLinkUrlTV 		= builder.mProductLinkUrlTV;
		mCaPartyId				= builder.mCaPartyId;
		mCaSeasonProductId		= builder.mCaSeasonProductId;
	}
	
	public String getCpName() {
		return mCpName;
	}

	public String getProductId() {
		return mProductId;
	}
	
	public void setCaProductId(String caProductId) {
		mCaProductId = caProductId;
	}

	public String getResolutionType() {
		return mResolutionType;
	}

	public String getServiceType() {
		return mServiceType;
	}

	public String getProductType() {
		// Conversion happens only for download-supporting items whose CP is not downloadable,
		// which are those built by the my-contents constructor's non-downloadable branch. Such an
		// item returns transferProductTypeFromMHtoYM of its stored code, while an episode item
		// returns its code as is.
		if (mIsDownloadSupport) {
			if (PurchasedUtils.isDownloadableCP(mCpName)) {
				return mProductType;
			} else {
				return PurchasedUtils.transferProductTypeFromMHtoYM(mProductType);
			}
		} else {
			return mProductType;
		}
		
	}
	
	public boolean isDownloadSupport() {
		return mIsDownloadSupport;
	}
	
	public String getTvLicenseAvailabilityFlag() {
		return mTvLicenseAvailabilityFlag;
	}
	
	public long getResuemTime() {
		return mResuemTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	public boolean isEpisodeItem() {
		return mIsEpisodeItem;
	}

	public void setTvLicenseAvailabilityFlag(String tvLicenseAvailabilityFlag) {
		mTvLicenseAvailabilityFlag = tvLicenseAvailabilityFlag;
	}

	public String getCaProductId() {
		return mCaProductId;
	}
	
	public boolean isValidItem() {
		return mIsValidItem;
	}
	
	public void setIsValidItem(boolean isValidItem) {
		mIsValidItem = isValidItem;
	}
	
	public String getResolutionTypeForYM() {
		// Unlike getProductType, this converts for every download-supporting item regardless of
		// CP, so both my-contents branches get translated resolution codes.
		if (mIsDownloadSupport) {
			return PurchasedUtils.transferResFromMHtoYM(mResolutionType);
		} else {
			return mResolutionType;
		}
	}

	public String getProductLinkUrl() {
		return mProductLinkUrl;
	}
	
	public String getProductLinkUrlTV() {
		return mProductLinkUrlTV;
	}

	public void setProductLinkUrl(String productLinkUrl) {
		this.mProductLinkUrl = productLinkUrl;
	}
	
	public void setProductLinkUrlTV(String productLinkUrlTV) {
		this.mProductLinkUrlTV = productLinkUrlTV;
	}
	
	public void setProductId(String productId) {
		this.mProductId = productId;
	}

	public String getCaPartyId() {
		return mCaPartyId;
	}
	
	public String getCaSeasonProductId() {
		return mCaSeasonProductId;
	}

}
