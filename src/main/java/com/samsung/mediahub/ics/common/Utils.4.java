package com.samsung.mediahub.ics.common;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import com.samsung.mediahub.ics.R;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.download.DownloadHelper;
import com.samsung.mediahub.ics.lib.MediaHubLib;
import com.sec.msc.android.common.util.WebImage;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

// Helpers for dates, pricing, promotions, click throttling, storage cleanup and image display.
public class Utils {
	private static long mGlobalClickTime = 0L;
	
	/**
	 * The due date is the purchase time plus 30 days, formatted with the same pattern and passed
	 * to getDueTime. Returns null when the date is null, empty or not in "yyyy-MM-dd HH:mm:ss".
	 */
	public static String getDueTimeFromPurchaseDate(Context ctx, String strPurchaseDate) {
		String strDueDate = null;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date serverDate = new Date();
		
		if (strPurchaseDate != null && !strPurchaseDate.equals("")) {
			try {
				serverDate= simpleDateFormat.parse(strPurchaseDate);
			} catch (ParseException e) {
				e.printStackTrace();
				return strDueDate;
			}
			Date dueDate = new Date();			
			// The 1000L makes the product a long. 30*24*60*60 is 2,592,000, and times 1000 that is
			// 2,592,000,000 ms, which is above the int maximum of 2,147,483,647, so an int product
			// would wrap.
			dueDate.setTime(serverDate.getTime() + 30 * 24 * 60 * 60 * 1000L);
			strDueDate = getDueTime(ctx, simpleDateFormat.format(dueDate));
		}
		
		return strDueDate;
	}

	/**
	 * The result starts as expired, so a null, empty or unparseable date counts as expired. A
	 * license is valid only if it ends more than one minute after getGMTZeroTime(), so one ending
	 * 30 seconds from now is already expired.
	 */
	public static boolean checkLicensedDateValidation(Context ctx, String strLicensedDate) {
		boolean licenseExpired = true;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date licensedDate = new Date();
		Calendar licensedCalendar = Calendar.getInstance(); 
		
		if (strLicensedDate != null && !strLicensedDate.equals("")) {
			try {
				licensedCalendar.setTime(simpleDateFormat.parse(strLicensedDate));
				licensedDate = simpleDateFormat.parse(strLicensedDate);
			} catch (ParseException e) {
				e.printStackTrace();
				return licenseExpired;
			}
			// One minute of tolerance against the GMT time
			if(getGMTZeroTime() +  60000L <  licensedDate.getTime()) {
				licenseExpired = false;
			}
		}
		return licenseExpired;
	}
	
	
	/**
	 * Only subdirectories of contents/ are removed, and plain files there stay. The SD card pass
	 * runs only when getSDCardMountStatus returns 2.
	 */
	public static void deleteContentsFolder(Context context, boolean bDisplayToast) {
		// Delete the downloaded content folders on internal storage and, if mounted, on the SD card.
		String path = getStoragePath(context, 0) + getDefaultDownloadPath(context) + "contents/";
		File folder = new File(path);
		File[] files;
		if (folder != null && folder.exists() && folder.isDirectory()) {
			files = folder.listFiles();
			for ( File file : files ) {
				if ( file.isDirectory() ) {
					deleteDir( file.getPath() );
				}
			}
		}
		
		int mediaStoragePath = getSDCardMountStatus(context);
		if (mediaStoragePath == 2) {
			path = getStoragePath(context, 1) + getDefaultDownloadPath(context) + "contents/";
			folder = new File(path);
			
			if (folder != null && folder.exists() && folder.isDirectory()) {
				files = folder.listFiles();
				for ( File file : files ) {
					if ( file.isDirectory() ) {
						deleteDir( file.getPath() );
					}
				}
			}
		}
		
		if (bDisplayToast)
			AlertDialogHelper.showToast(context, context.getText(R.string.toast_deleting_done), 0);
	}
	
	public static void deleteAllContents(Context context, boolean bDisplayToast) {
		// Delete the downloaded content and Saffron folders on internal storage and, if mounted, on the SD card.
		String path = getStoragePath(context, 0) + getDefaultDownloadPath(context) + "contents/";
		File folder = new File(path);
		File[] files;
		if (folder != null && folder.exists() && folder.isDirectory()) {
			files = folder.listFiles();
			for ( File file : files ) {
				if ( file.isDirectory() ) {
					deleteDir( file.getPath() );
				}
			}
		}
		
		path = getStoragePath(context, 0) + getSaffronDownloadPath(context) + "files/";
		folder = new File(path);
		if (folder != null && folder.exists() && folder.isDirectory()) {
			files = folder.listFiles();
			for ( File file : files ) {
				if ( file.isDirectory() ) {
					deleteDir( file.getPath() );
				}
			}
		}
		
		int mediaStoragePath = getSDCardMountStatus(context);
		if (mediaStoragePath == 2) {
			path = getStoragePath(context, 1) + getDefaultDownloadPath(context) + "contents/";
			folder = new File(path);
			
			if (folder != null && folder.exists() && folder.isDirectory()) {
				files = folder.listFiles();
				for ( File file : files ) {
					if ( file.isDirectory() ) {
						deleteDir( file.getPath() );
					}
				}
			}
			
			path = getStoragePath(context, 1) + getSaffronDownloadPath(context) + "files/";
			folder = new File(path);
			if (folder != null && folder.exists() && folder.isDirectory()) {
				files = folder.listFiles();
				for ( File file : files ) {
					if ( file.isDirectory() ) {
						deleteDir( file.getPath() );
					}
				}
			}			
		}
		// Download records are cleared only after both storage passes, and the toast comes last.
		MHDatabaseController DBController = MHDatabaseController.getInstance(context);
		DBController.updateDBDeleteAll(context);
		if (bDisplayToast)
			AlertDialogHelper.showToast(context, context.getText(R.string.toast_deleting_done), 0);
	}	
	
	/**
	 * Position 0 returns "01" if it is listed and otherwise "03", even when "03" is absent.
	 * Position 1 works the same with "02" and "04". Any other position returns null.
	 */
	public static String getHighQualityByType(ArrayList<CommonStructure.PricingTypeList> pricingTypeList, int iBuySelectedPosition) {
		String highQuality = null;
		
		switch(iBuySelectedPosition) {
			case 0:
				for (int i = 0; i < pricingTypeList.size(); i++) {
					if (pricingTypeList.get(i).mPricingTypeCode.equals("01")) {
						highQuality = "01";
					}
				}
				  
				if (highQuality == null) {
					highQuality = "03";
				}
				break;
			case 1:
				for (int i = 0; i < pricingTypeList.size(); i++) {
					if (pricingTypeList.get(i).mPricingTypeCode.equals("02")) {
						highQuality = "02";
					}
				}
				  
				if (highQuality == null) {
					highQuality = "04";
				}
				break;
		}
		return highQuality;
	}
		
	/**
	 * A code is returned only when exactly one code of the pair is listed. None, both, or the same
	 * code listed twice gives null.
	 */
	public static String getOnePriceBypricingTypeList(ArrayList<CommonStructure.PricingTypeList> pricingTypeList, int iBuySelectedPosition) {
		String returnPricingTypeCode = null;
		int pricingCount = 0;
		String tempPricingTypeCode = null;
		
		switch(iBuySelectedPosition) {
			case 0:
				for (int i = 0; i < pricingTypeList.size(); i++) {
					if (pricingTypeList.get(i).mPricingTypeCode.equals("01") || pricingTypeList.get(i).mPricingTypeCode.equals("03")) {
						pricingCount++;
						tempPricingTypeCode = pricingTypeList.get(i).mPricingTypeCode;
					}
				}
				if (pricingCount == 1) {
					returnPricingTypeCode = tempPricingTypeCode;
				}
				break;
			case 1:
				for (int i = 0; i < pricingTypeList.size(); i++) {
					if (pricingTypeList.get(i).mPricingTypeCode.equals("02") || pricingTypeList.get(i).mPricingTypeCode.equals("04")) {
						pricingCount++;
						tempPricingTypeCode = pricingTypeList.get(i).mPricingTypeCode;
					}
				}
				if (pricingCount == 1) {
					returnPricingTypeCode = tempPricingTypeCode;
				}
				break;
		}
		return returnPricingTypeCode;
	}
	
	/**
	 * 10000 marks a missing price, so a real price of 10000 counts as missing. With neither code
	 * listed the price is 0, and on a tie the first code ("01" or "02") wins. E.g. "01" at 3.99
	 * and "03" at 2.99 gives 2.99 with the "03" promotion name. Positions other than 0 and 1 give
	 * 0 with no promotion. A later entry with the same code overwrites an earlier one.
	 */
	public static String getLowerPriceByType(Context context, ArrayList<CommonStructure.PricingTypeList> pricingTypeList, int iBuySelectedPosition) {		
		double firstPrice = 10000;
		double secondPrice = 10000;
		double lowerPrice = 0d;
		String promotionNameFirst = null;
		String promotionNameSecond = null;
		String promotionName = null;

		switch(iBuySelectedPosition) {
			case 0:
				for (int i = 0; i < pricingTypeList.size(); i++) {
					if (pricingTypeList.get(i).mPricingTypeCode.equals("01")) {
						firstPrice = (double)pricingTypeList.get(i).mPrice;
						if (pricingTypeList.get(i).mPromotionId > 0)
							promotionNameFirst = pricingTypeList.get(i).mDisplayPromotion;
					}
					if (pricingTypeList.get(i).mPricingTypeCode.equals("03")) {
						secondPrice = (double)pricingTypeList.get(i).mPrice;
						if (pricingTypeList.get(i).mPromotionId > 0)
							promotionNameSecond = pricingTypeList.get(i).mDisplayPromotion;
					}
					if (firstPrice == 10000 && secondPrice == 10000) {
						lowerPrice = 0d;
					} else {
						if (firstPrice > secondPrice) {
							lowerPrice = secondPrice;
						} else {
							lowerPrice = firstPrice;
						}
					}
					if (firstPrice > secondPrice) {
						promotionName = promotionNameSecond;							
					} else {
						promotionName = promotionNameFirst;
					}
				}
				break;
			case 1:
				for (int i = 0; i < pricingTypeList.size(); i++) {
					if (pricingTypeList.get(i).mPricingTypeCode.equals("02")) {
						firstPrice = (double)pricingTypeList.get(i).mPrice;
						if (pricingTypeList.get(i).mPromotionId > 0)
							promotionNameFirst = pricingTypeList.get(i).mDisplayPromotion;
					}
					if (pricingTypeList.get(i).mPricingTypeCode.equals("04")) {
						secondPrice = (double)pricingTypeList.get(i).mPrice;
						if (pricingTypeList.get(i).mPromotionId > 0)
							promotionNameSecond = pricingTypeList.get(i).mDisplayPromotion;
					}
					if (firstPrice == 10000 && secondPrice == 10000) {
						lowerPrice = 0d;
					} else {
						if (firstPrice > secondPrice) {
							lowerPrice = secondPrice;
						} else {
							lowerPrice = firstPrice;
						}
					}
					if (firstPrice > secondPrice) {
						promotionName = promotionNameSecond;							
					} else {
						promotionName = promotionNameFirst;
					}
				}
				break;
		}
		
        return makePriceStringCheckFree(context, lowerPrice, promotionName);		
	}	
		
	/**
	 * The first entry with the code is used. With no match the price is 0 and there is no
	 * promotion.
	 */
	public static String getPriceByType(Context context, ArrayList<CommonStructure.PricingTypeList> pricingTypeList, String pricintType) {
		double getPrice = 0;
		String promotionName = null;
		
		for (int i = 0; i < pricingTypeList.size(); i++) {
			if (pricingTypeList.get(i).mPricingTypeCode.equals(pricintType)) {
				getPrice = pricingTypeList.get(i).mPrice;
				if (pricingTypeList.get(i).mPromotionId > 0)
					promotionName = pricingTypeList.get(i).mDisplayPromotion;
				break;
			}
		}			
		return makePriceStringCheckFree(context, getPrice, promotionName);
	}
	
	/**
	 * This picks the promotion of the cheaper code exactly as getLowerPriceByType does. It gives
	 * null when that entry has no promotion id above 0 or neither code is listed.
	 */
	public static String getPromotionStringByType(Context context, ArrayList<CommonStructure.PricingTypeList> pricingTypeList, int pricingType) {		
		double firstPrice = 10000;
		double secondPrice = 10000;
		String promotionNameFirst = null;
		String promotionNameSecond = null;
		String promotionName = null;
		
		switch(pricingType) {
		case 0:
			for (int i = 0; i < pricingTypeList.size(); i++) {
				if (pricingTypeList.get(i).mPricingTypeCode.equals("01")) {
					firstPrice = (double)pricingTypeList.get(i).mPrice;
					if (pricingTypeList.get(i).mPromotionId > 0)
						promotionNameFirst = pricingTypeList.get(i).mDisplayPromotion;
				}
				if (pricingTypeList.get(i).mPricingTypeCode.equals("03")) {
					secondPrice = (double)pricingTypeList.get(i).mPrice;
					if (pricingTypeList.get(i).mPromotionId > 0)
						promotionNameSecond = pricingTypeList.get(i).mDisplayPromotion;
				}						
				if (firstPrice > secondPrice) {
					promotionName = promotionNameSecond;							
				} else {
					promotionName = promotionNameFirst;
				}
			}
			break;
		case 1:
			for (int i = 0; i < pricingTypeList.size(); i++) {
				if (pricingTypeList.get(i).mPricingTypeCode.equals("02")) {
					firstPrice = (double)pricingTypeList.get(i).mPrice;
					if (pricingTypeList.get(i).mPromotionId > 0)
						promotionNameFirst = pricingTypeList.get(i).mDisplayPromotion;
				}
				if (pricingTypeList.get(i).mPricingTypeCode.equals("04")) {
					secondPrice = (double)pricingTypeList.get(i).mPrice;
					if (pricingTypeList.get(i).mPromotionId > 0)
						promotionNameSecond = pricingTypeList.get(i).mDisplayPromotion;
				}						
				if (firstPrice > secondPrice) {
					promotionName = promotionNameSecond;							
				} else {
					promotionName = promotionNameFirst;
				}
			}
			break;
		}
		
        return promotionName;
	}
		

	/**
	 * This stamps the current time, so isClicking rejects clicks for the next 700 ms and
	 * isFrontPageClicking for the next 300 ms.
	 */
	public static void initClickTime() {
		mGlobalClickTime = System.currentTimeMillis();
	}
	/**
	 * Both throttles share mGlobalClickTime. The stamp moves only when a click is accepted, so
	 * rapid taps do not stretch the 700 ms window. Math.abs stops a clock set back by more than
	 * 700 ms from blocking clicks until it catches up.
	 */
	public static boolean isClicking() {
		// To prevent double touch, touch event is missed for a while.
		boolean isClicking;
		long clickTime = System.currentTimeMillis() - mGlobalClickTime;
		long absClickTime = Math.abs(clickTime);
		
		if (absClickTime < 700) {
			isClicking = true;
		} else {
			mGlobalClickTime = System.currentTimeMillis();
			isClicking = false;
		}
		
		return isClicking;
	}
	
	/**
	 * This works like isClicking with a 300 ms window. A click accepted here also restarts the
	 * window that isClicking checks.
	 */
	public static boolean isFrontPageClicking() {
		// To prevent double touch, touch event is missed for a while.
		boolean isClicking;
		long clickTime = System.currentTimeMillis() - mGlobalClickTime;
		long absClickTime = Math.abs(clickTime);
		
		if (absClickTime < 300) {
			isClicking = true;
		} else {
			mGlobalClickTime = System.currentTimeMillis();
			isClicking = false;
		}
		
		return isClicking;
	}
	
	/**
	 * Returns false only for rating level 99 or -1.
	 */
	public static boolean isVerizon(Context ctx) {
		boolean verizonFlag = true;
		
	    MediaHubLib mediaHubLib = MediaHubLib.initMediaHub(ctx); 
	    ContentProviderBase contentBase = mediaHubLib.getContentProviderBase(ctx);
	    int ratingLevel = contentBase.getRatingLevel();
	    if (ratingLevel == 99 || ratingLevel == -1) {
	    	verizonFlag = false;
	    }    			
		
		return verizonFlag;
	}
	
	/**
	 * True whenever getMediaHubSamsungAccountPackageInfo returns non-null.
	 */
	public static boolean isShowMyDetail(Context ctx) {
		boolean bShowMyDetail = false;
		PackageInfo packageInfo = getMediaHubSamsungAccountPackageInfo(ctx);
		if (packageInfo != null) {		
			bShowMyDetail = true;
		}
		
		return bShowMyDetail;
	}
	
	/**
	 * True when any registered authenticator has the type "com.osp.app.signin".
	 */
	public static boolean isUsedMediaHubSAMSUNGAccount(Context ctx) {
		 AccountManager accountManager = AccountManager.get(ctx);			        
		 AuthenticatorDescription[] AD = accountManager.getAuthenticatorTypes();
		 boolean bIsUsedAlternativeSAMSUNGAccount = false;
		 
         if ( AD != null ) {
			 int iPosition;
			 for(iPosition = 0; iPosition < AD.length; iPosition++) {
				 if (AD[iPosition].type != null) {
					 if ("com.osp.app.signin".equals(AD[iPosition].type)){
						 bIsUsedAlternativeSAMSUNGAccount = true;
						 break;
					 }
				 }
			 }				        
         }
         
         return bIsUsedAlternativeSAMSUNGAccount;
	}
	
	/**
	 * ASCII punctuation is stripped first, then each space or tab becomes an underscore, e.g.
	 * "Tom's Movie: Part 2" becomes "Toms_Movie_Part_2". productTitle must not be null.
	 */
	public static String replaceFileName(String productTitle) {
		String replaceString = productTitle.replaceAll("\\p{Punct}", "").replaceAll("\\p{Blank}", "_"); 
		return replaceString;
	}
	
	/**
	 * Each level of the path is created in turn, e.g. "/a/b" makes "/", "/a/" and "/a/b/". A
	 * leading slash gives an empty first token, so the walk starts at root. Returns the last File
	 * built, which ends with a slash.
	 */
	public static File mkDirIfNecessary(String filePath) {
		File folder = null;
		String[] token = filePath.split("/");
		int i;
		StringBuffer sbBase = new StringBuffer("");
		try {
			for (i = 0; i < token.length; i++) {
				sbBase.append(token[i]).append("/");
				folder = new File(sbBase.toString());
				if (!folder.exists() || !folder.isDirectory()) {
					folder.mkdir();
				}			
			}
		 } catch ( NullPointerException e) {
			e.printStackTrace();
		 }
		 return folder;
	}	


	public static void setScreenOrientationMode(Activity activity) {
		// Phone-style devices with screen configuration 11, 12 or 13 are locked to sensor landscape (6)
		if (ConfigManager.getPhoneOrTabletStyle(activity.getApplicationContext()) == 1) {
			if (ConfigManager.getDeviceScreenConfiguration(activity.getApplicationContext()) == 11 
					|| ConfigManager.getDeviceScreenConfiguration(activity.getApplicationContext()) == 12 
					|| ConfigManager.getDeviceScreenConfiguration(activity.getApplicationContext()) == 13) {
				activity.setRequestedOrientation(6);				
			}
		}
	}
	
	/**
	 * Checks run in this order: a Saffron file wins over everything, then the archive flag, then
	 * the due date for codes "02", "04" and "06". Other codes skip the expiry check. Callers get
	 * one of the literal strings "Downloaded", "Archive", "Expired", "Downloading" or
	 * "Downloadable".
	 */
	public static String getDownloadFileStatus(Context c, DownloadHelper downloadHelper, CommonStructure.MyMediaList info, long fileSize) {
		String strFileStatus;		
		
		long downloadedSize = Utils.getDownloadedFileSize(c, info.mProductId, info.mProductTitle, info.mReqVideoAttrTypeCode);
		boolean bExistSaffronFile = Utils.existSaffronMediaFile(c, info.mSaffronUserLicenseId, info.mSaffronItemId, fileSize);
		
		if (bExistSaffronFile) {
			strFileStatus= "Downloaded";
		} else {
			boolean bIsArchived = info.mArchiveYn.equals("Y");
			
			if (bIsArchived) {
				strFileStatus = "Archive";
			} else if (!info.mPricingTypeCode.equals("02") && !info.mPricingTypeCode.equals("04") && !info.mPricingTypeCode.equals("06")) {
				// Even with nothing on disk, the status reads Downloading when this product and
				// format are queued.
				if (downloadedSize <= 0) {
					if (downloadHelper.hasDownloadQueue(info.mProductId, info.mReqVideoAttrTypeCode)) {
						strFileStatus = "Downloading";
					} else {
						strFileStatus = "Downloadable";
					}
				} else if (downloadedSize < fileSize) {
					strFileStatus = "Downloading";
				} else {
					strFileStatus = "Downloaded";
				}
			} else {
				ContentProviderBase contentBase = MediaHubLib.initMediaHub(c).getContentProviderBase(c);
				
				if (contentBase != null) {
					contentBase.getDomainSupportYn();
				}
				
				if (Utils.checkDueDateExpired(c, info.mDueDate)) {
					strFileStatus = "Expired";
				} else {
					if (downloadedSize <= 0) {
						if (downloadHelper.hasDownloadQueue(info.mProductId, info.mReqVideoAttrTypeCode)) {
							strFileStatus = "Downloading";
						} else {
							strFileStatus = "Downloadable";
						}
					} else if (downloadedSize < fileSize) {
						strFileStatus = "Downloading";
					} else {
						strFileStatus = "Downloaded";
					}
				}
			}
		}
		
		return strFileStatus;
	}
	
	/*
	 * Promotion check between buy HD and buy SD:
	 * 0 if HD has a promotion, 1 if only SD has one, otherwise -1
	 */	
	public static int checkPromotionBuy(Context ctx, ArrayList<CommonStructure.PricingTypeList> pricingTypeList) {
		int promotionBuyHD = 0;
		int promotionBuySD = 0;
	
		for (int i = 0; i < pricingTypeList.size(); i++) {
			if (pricingTypeList.get(i).mPricingTypeCode.equals("01")) {
				promotionBuyHD = pricingTypeList.get(i).mPromotionId;
			}
			if (pricingTypeList.get(i).mPricingTypeCode.equals("03")) {
				promotionBuySD = pricingTypeList.get(i).mPromotionId;
			}					
		}
		
		if (promotionBuyHD <= 0) {
			if (promotionBuySD > 0) {
				return 1;
			}
		} else {
			return 0;
		}
		return -1;
	}
	
	
	/*
	 * Promotion check between rent HD and rent SD:
	 * 2 if HD has a promotion, 3 if only SD has one, otherwise -1
	 */
	public static int checkPromotionRent(Context ctx, ArrayList<CommonStructure.PricingTypeList> pricingTypeList) {
		int promotionRentHD = 0;
		int promotionRentSD = 0;
	
		for (int i = 0; i < pricingTypeList.size(); i++) {
			if (pricingTypeList.get(i).mPricingTypeCode.equals("02")) {
				promotionRentHD = pricingTypeList.get(i).mPromotionId;
			}
			if (pricingTypeList.get(i).mPricingTypeCode.equals("04")) {
				promotionRentSD = pricingTypeList.get(i).mPromotionId;
			}					
		}
		
		if (promotionRentHD <= 0) {
			if (promotionRentSD > 0) {
				return 3;
			}
		} else {
			return 2;
		}
		return -1;
	}
	
	/**
	 * Types 2 and 5 clear the foreground so the background resource shows. Alpha stays on the
	 * view, so type 6 resets it to 1.0 after type 7 has dimmed it. Unknown types leave the view
	 * unchanged.
	 */
	public static void setDefaultImage(ImageView iv, int imageType) {
		
		switch (imageType) {
		case 0: // list item
			iv.setImageResource(R.drawable.default_thumail_list);
			break;
		case 1: // grid item
			iv.setImageResource(R.drawable.default_thumnail_grid_view);
			break;
		case 2: // detail view
			iv.setImageDrawable(null);
			iv.setBackgroundResource(R.drawable.default_thumnail_detail_view);
			break;
		case 3: // category
			iv.setImageResource(R.drawable.empty_image_category);
			break;
		case 4: // carrier icon
			iv.setImageResource(R.drawable.payment_icon_carrier);
			break;
		case 5: // carrier icon as background
			iv.setImageDrawable(null);
			iv.setBackgroundResource(R.drawable.payment_icon_carrier);
			break;
		case 6: // voucher icon
			iv.setAlpha(1.0f);
			iv.setImageResource(R.drawable.payment_icon_vaucher);
			break;
		case 7: // grayed voucher icon
			iv.setAlpha(0.4f);
			iv.setImageResource(R.drawable.payment_icon_vaucher);
			break;
		default:
			break;				
		}		
	}
	
	/**
	 * Returns true only when a cached image was found. False means the placeholder for imageType
	 * is shown.
	 */
	public static boolean setImage(ImageView iv, String url, int imageType) {
		boolean bResult;
		Drawable mWebImage = null;
		
		bResult = true;
		if (url != null) {
			mWebImage = WebImage.getInstance().getCachedwebImage(url);
			if (mWebImage != null) {
				iv.setImageDrawable(mWebImage);
				
			} else {
				setDefaultImage(iv, imageType);
				bResult = false;
			}
		} else {
			setDefaultImage(iv, imageType);
			bResult = false;
		}
		
		return bResult;
	}	
	
	/**
	 * A passed image is used only when url is non-null. Returns the cached drawable when one is
	 * found, otherwise the image argument as it was given.
	 */
	public static Drawable setImageAndGetDrawable(ImageView iv, String url, Drawable image, int imageType) {
		Drawable mWebImage;
		
		mWebImage = null;
		
		if (url != null) {
			if (image != null) {
				iv.setImageDrawable(image);
				mWebImage = image;
			} else {
				mWebImage = WebImage.getInstance().getCachedwebImage(url);
				if (mWebImage != null) {
					iv.setImageDrawable(mWebImage);
					image = mWebImage;
				} else {
					setDefaultImage(iv, imageType);
				}
			}
		} else {
			setDefaultImage(iv, imageType);
		}		
		
		return image;
	}	
	
	/**
	 * The first format with the type code supplies the size. A missing format or a size of 0 never
	 * counts as complete.
	 */
	public static boolean isContentDownloadCompleted(Context ctx, ArrayList<CommonStructure.FormatList> formatList, int productId, String productTitle, String videoAttrTypeCode) {
		boolean isCompleted = false;
		
		long downloadedSize = Utils.getDownloadedFileSize(ctx, productId, productTitle, videoAttrTypeCode);
		long contentSize = 0L;
		
		for (int i = 0; i < formatList.size(); i++) {
			if (formatList.get(i).mTypeCode.equals(videoAttrTypeCode)) {
				contentSize = formatList.get(i).mFileSize;
				break;
			}
		}
		
		if ( contentSize != 0 && downloadedSize >= contentSize) {
			isCompleted = true;
		}
		return isCompleted;
	}	
	
	public static boolean isHDSDContentDownloadCompleted(Context ctx, ArrayList<CommonStructure.FormatList> formatList, int productId, String productTitle) {
		boolean isCompleted = false;
		
		// HD is "01", SD is "02"; SD is only checked when HD is complete
		if (isContentDownloadCompleted(ctx, formatList, productId, productTitle, "01")
				&& isContentDownloadCompleted(ctx, formatList, productId, productTitle, "02")) {
			isCompleted = true;
		}
		
		return isCompleted;
	}	
	
	/**
	 * Saves the first visible position and the top child's pixel offset, which is negative when
	 * that child is partly scrolled off. A null or empty list saves nothing.
	 */
	public static void saveListViewPosition(Context context, ListView lv) {
		if( ( lv != null ) && (lv.getCount() > 0)){
				
			int position = lv.getFirstVisiblePosition();
			insertMediaHubData(context, "firstVisiblePosition",  Integer.toString(position) );
			
			View v = lv.getChildAt(0);
			if (v != null) {
				insertMediaHubData(context, "positionY", Integer.toString(v.getTop()));
			}
			
		}
		
	}	
}
