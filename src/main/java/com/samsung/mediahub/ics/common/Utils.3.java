package com.samsung.mediahub.ics.common;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import com.samsung.mediahub.ics.R;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.download.DownloadHelper;
import com.samsung.mediahub.ics.download.DownloadInfo;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Static helpers for storage paths, downloads, prices and server time strings. Storage IDs are 0
 * for primary and 1 for secondary throughout; other IDs give a null path and 0 bytes.
 */
public class Utils {

    /**
     * The Context-based storage lookup is used only on API level 16 or later.
     */
    private static final boolean SUPPORT_STORAGE_MANAGER = 16 <= Build.VERSION.SDK_INT ? true : false;

    /**
     * Returns "02" when a Saffron file for this product exists. Otherwise it returns a code from
     * the HD/SD folders under contents/<productId>: HD only gives "01", SD only gives "02", both
     * give "99", and neither gives null.
     */
    public static String getDownloadedFileAttrCode(Context context, int productId) {
    	String strAttrCode = null;
    	int attrCode = 0;
		MHDatabaseController dBController = MHDatabaseController.getInstance(context);
		CommonStructure.MyMediaList myMediaList = dBController.getMyMediaList(productId);
		long fileSize = 0;
		
		if (myMediaList != null) {
			// The size of the "02" format is what existSaffronMediaFile is checked against. It
			// stays 0 when there is no media-list row.
			fileSize = getFileSize(myMediaList.mFormatList, "02");
		}
		
		if (myMediaList != null
				&& existSaffronMediaFile(context, myMediaList.mSaffronUserLicenseId, myMediaList.mSaffronItemId, fileSize)) {
			strAttrCode = "02";
		} else {
			String pathBase = Utils.getStoragePath(context, 0);
			String pathFile = Utils.getDefaultDownloadPath(context) + "contents/" + productId;
	        File targetFolder = new File(pathBase, pathFile);

			// Bit 1 marks an HD folder and bit 2 marks an SD folder. Both branches test SD, so the
			// nesting does not change the result.
			if (targetFolder.exists() && targetFolder.isDirectory()) {
				File attrFolder = new File(targetFolder, "/HD");
	    		if (attrFolder.exists() && attrFolder.isDirectory()) {
					attrCode |= 1;
				
		        	attrFolder = new File(targetFolder, "/SD");
		    		if (attrFolder.exists() && attrFolder.isDirectory())
		    			attrCode |= 2;
	    		} else {
	    			attrFolder = new File(targetFolder, "/SD");
		    		if (attrFolder.exists() && attrFolder.isDirectory())
		    			attrCode |= 2;
	    		}
			}
				
			// The card is scanned only when the mount status is 2. Bits are ORed across both
			// storages, so HD on primary plus SD on the card gives "99".
			if(getSDCardMountStatus(context) == 2) {
                pathBase = Utils.getStoragePath(context, 1);
                targetFolder = new File(pathBase, pathFile);

            	if (targetFolder.exists() && targetFolder.isDirectory()) {
                    File attrFolder = new File(targetFolder, "/HD");
                    if (attrFolder.exists() && attrFolder.isDirectory()) {
                        attrCode |= 1;
    		
                        attrFolder = new File(targetFolder, "/SD");
                        if (attrFolder.exists() && attrFolder.isDirectory())
                            attrCode |= 2;
                    } else {
                        attrFolder = new File(targetFolder, "/SD");
                        if (attrFolder.exists() && attrFolder.isDirectory())
                            attrCode |= 2;
                    }
            	}
			}
		
			switch (attrCode) {
			case 1:
				strAttrCode = "01";
				break;
			case 2:
				strAttrCode = "02";
				break;
			case 3:
				strAttrCode = "99";
				break;
			}
		}
		
        return strAttrCode;
    }
    
    /**
     * True only for a regular file directly inside the folder with a .pyv, .pya, .wmv or .mp4
     * ending. The match is case-sensitive and subfolders are not searched. A null or missing
     * folder gives false.
     */
    public static boolean haveMediaFilesInDirectory(File dirPath) {
    	File[] files = null;
    	boolean result = false;
    	
    	if (dirPath != null) {
    		if(!dirPath.exists() || !dirPath.isDirectory())
    			return result;
    		
    		files = dirPath.listFiles();

    		for (File tempFile : files) {
                if (tempFile.isFile() &&
                		(tempFile.getName().endsWith(".pyv") ||
                		 tempFile.getName().endsWith(".pya") ||
                		 tempFile.getName().endsWith(".wmv") ||
                		 tempFile.getName().endsWith(".mp4"))) {
                	return true;
        		}
    		}
    	}
    	
    	return result;
    }
    
    /**
     * Same rules as the File overload, starting from a path string.
     */
    public static boolean haveMediaFilesInDirectory(String dirPath) {
    	File dirFile = null;
    	File[] files = null;
    	boolean result = false;
    	
    	if (dirPath != null) {
    		dirFile = new File(dirPath);
    		
    		if(!dirFile.exists() || !dirFile.isDirectory())
    			return result;
    		
    		files = dirFile.listFiles();

    		for (File tempFile : files) {
                if (tempFile.isFile() &&
                		(tempFile.getName().endsWith(".pyv") ||
                		 tempFile.getName().endsWith(".pya") ||
                		 tempFile.getName().endsWith(".wmv") ||
                		 tempFile.getName().endsWith(".mp4"))) {
                	return true;
        		}
    		}
    	}
    	
    	return result;
    }

    public static boolean isPrimaryStorageMounted() {
        if (Environment.getExternalStorageState().equals("mounted")) {
        	return true;
        } else {
        	return false;
        }
    }

    /**
     * Returns null when primary storage is not mounted. On API 16 or later, a process running as
     * uid 1000 resolves the path through the Context-based helper, and all other processes use
     * Environment.
     */
    public static String getPrimaryStoragePath(Context context) {
        String storagePath = null;

        if (Environment.getExternalStorageState().equals("mounted")) {
        	if (SUPPORT_STORAGE_MANAGER) {
	        	if (android.os.Process.myUid() == 1000) {
	        		storagePath = getExternalStorageDirectory(context);
	        	} else {
	        		storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
	        	}
        	} else {
        		storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        	}
        }
        
        return storagePath;
    }

    public static String getSecondaryStoragePath(Context context) {
    	return getExternalSDCardStoragePath(context);
    }

    /**
     * 0 selects primary and 1 selects secondary. Any other value returns null.
     */
    public static String getStoragePath(Context context, int storage) {
    	String storagePath = null;
    	
        switch (storage) {
        	case 0:
        		storagePath = getPrimaryStoragePath(context);
        		break;
        	case 1:
	    		storagePath = getSecondaryStoragePath(context);
	    		break;
	    	default:
	    		break;
        }
        
        return storagePath;
    }

    /**
     * 
     * @return "/Download/.SamsungMediaHub/" for phone style, "/.samsungvideohub/" otherwise
     */
    public static String getDefaultDownloadPath(Context context) {
    	// Only style 1 gets the phone path. Every other value gets the tablet path.
    	int phoneTabletStyle = ConfigManager.getPhoneOrTabletStyle(context);
    	
    	if (phoneTabletStyle == 1) {
    		return "/Download/.SamsungMediaHub/";
    	} else {
    		 return "/.samsungvideohub/";
    	}
    }

    /**
     * This differs from getDefaultDownloadPath only in the lowercase "download". On a
     * case-sensitive file system the two are separate folders.
     */
    public static String getSaffronDownloadPath(Context context) {
    	int phoneTabletStyle = ConfigManager.getPhoneOrTabletStyle(context);
    	
    	if (phoneTabletStyle == 1) {
    		return "/download/.SamsungMediaHub/";
    	} else {
    		 return "/.samsungvideohub/";
    	}
    }

    /**
     * Search all available storage for downloading and return it.
     * 
     * @param context
     * @param fileSize size of the file to download
     * @return storage ID or -1 if there is no available storage to download a file whose size is fileSize.
     */
    public static int getAvailableStorageType(Context context, long fileSize) {
    	// Primary storage is preferred. The card is tried only when its mount status is 2 and
    	// primary is short. Free space equal to fileSize counts as enough.
    	int storage = -1;
    	
        if(getSDCardMountStatus(context) == 2) {
        	if (getStorageAvailableSpace(context, 0) >= fileSize) {
        		storage = 0;
        	} else {
        		if (getStorageAvailableSpace(context, 1) >= fileSize)
        			storage = 1;
        	}
        } else {
        	if (getStorageAvailableSpace(context, 0) >= fileSize)
    			storage = 0;
        }
        
        return storage;
    }
    
    public static boolean hasStorageEnoughSpace(Context context, int storage, long size) {
		return (getStorageAvailableSpace(context, storage) >= size) ? true : false;
    }

    /**
     * 
     * @param context
     * @param storage 0 (primary) or 1 (secondary)
     * @return available storage space in Bytes
     */
    public static long getStorageAvailableSpace(Context context, int storage) {
    	// An unknown storage ID or a path that StatFs rejects gives 0. Callers therefore see "no
    	// space" rather than an exception.
    	long availableSpace = 0;
    	
    	switch (storage) {
    		case 0:
    		case 1:
		    	try {  
		            StatFs stat = new StatFs(getStoragePath(context, storage));  
		            // Both factors are widened before multiplying. For example, 2,000,000 blocks ×
		            // 4096 bytes = 8,192,000,000, which is beyond int range.
		            availableSpace = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
		        } catch (IllegalArgumentException e) {
		        	e.printStackTrace();
		        }
		    	break;
	    	default:
	    		break;
    	}
    	
    	return availableSpace;
    }

    public static long getStorageAvailableSpaceInMB(Context context, int storage) {
		// The shift by 20 divides by 1,048,576 and rounds down, so 1,572,864 bytes reports 1.
		return getStorageAvailableSpace(context, storage) >> 20;
    }

    /**
     * 
     * @param storage 0 (primary) or 1 (secondary)
     * @return total storage space in Bytes
     */
    public static long getStorageTotalSpace(Context context, int storage) {
    	long totalSpace = 0;

    	try {  
            StatFs stat = new StatFs(getStoragePath(context, storage));  
            totalSpace = (long) stat.getBlockCount() * (long) stat.getBlockSize();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    	return totalSpace;
    }

    /**
     * Both storages are cleaned, and each folder is deleted only if it holds a media file.
     */
    public static void removeDownloadedFile(Context ctx, int productIdx, String productTitle, String videoAttrCode) {
    	String path = Utils.getFileDownloadPathByStorage(ctx, 0, videoAttrCode, productIdx, productTitle);

        DownloadHelper downloadHelper = DownloadHelper.getInstance();
        DownloadInfo downloadInfo = downloadHelper.getDownloadingProductInfo();
        // A running download is cancelled with reason 4 first, but only when both the product and
        // the attribute code match.
        if(downloadInfo != null && downloadInfo.mProductId == productIdx) {
        	if(downloadInfo.mVideoAttrTypeCode.equals(videoAttrCode))
        		downloadHelper.cancelDownload(downloadInfo, 4);
        }
        
        if (path != null && haveMediaFilesInDirectory(path))
        	Utils.deleteDir(path);
        
        path = Utils.getFileDownloadPathByStorage(ctx, 1, videoAttrCode, productIdx, productTitle);

        if (path != null && haveMediaFilesInDirectory(path))
        	Utils.deleteDir(path);
    }

    // Card type codes; getCardMaxLength maps each one by index to its maximum number length.
    private static String[] cardTypeCode = {
		"001001",
		"001002",
		"001003",
		"001004",
		"001005",
		"001006",
		"001007",
		"014",
		"021",
		"024",
		"031",
		"032",
		"033",
		"034",
		"035",
		"036",
		"037",
		"039",
		"040",
		"042",
		"043"
    };

    /**
     * cardLengthArray is matched to cardTypeCode by index, so both arrays must keep the same
     * length and order. A null or unknown code gives 16.
     */
    public static int getCardMaxLength(String creditCardCode) {
    	int defaultMaxLen = 16;
    	
    	if (creditCardCode == null)
    		return defaultMaxLen;
    	
    	int[] cardLengthArray = {
    		16,
    		16,
    		15,
    		16,
    		14,
    		14,
    		16,
    		14,
    		16,
    		16,
    		16,
    		16,
    		16,
    		16,
    		16,
    		16,
    		16,
    		16,
    		15,
    		16,
    		16
    	};
    	
    	for (int i = 0; i < cardTypeCode.length; i++) {
    		if (creditCardCode.equals(cardTypeCode[i]))
    			return cardLengthArray[i];
    	}
    	
    	return defaultMaxLen;
    }

    /**
     * "Fresh" gives 10, "Rotten" gives 5, and anything else, including null, gives 0.
     */
    public static float getReviewScore(String reviewCategoryCode) {
    	
		float score = 0f;
		
		if (reviewCategoryCode != null && !reviewCategoryCode.equals("")) {
			if (reviewCategoryCode.equals("Fresh"))
				score = 10;
			else if (reviewCategoryCode.equals("Rotten"))
				score = 5;
		} 
		return score;
    }

    /**
     * 
     * @param curPrice current price
     * @param promotionName promotion name shown instead of a zero price
     * @return String representation of price
     */
    public static String makePriceStringCheckFree(Context ctx, double curPrice, String promotionName) {
    	String priceString = null;
    	
		// The promotion name replaces the price only when the price is exactly 0. A zero price
		// with no promotion shows the lowercase "free" text.
		if ((promotionName != null) && (curPrice == 0)) {
			priceString = String.format("%s", promotionName);
		} else if (curPrice == 0) {
	    	priceString = String.format("%s", ctx.getText(R.string.free).toString().toLowerCase());
        } else {
        	priceString = Utils.makePriceString(ctx, curPrice);
        }
		
		return priceString;
    }

    /**
     * 
     * @param price
     * @return String representation of price
     */
    public static String makePriceString(Context ctx, double price) {
    	String priceString = null;
    	String currencySymbol = null;
    	
    	MHDatabaseController mDBController = MHDatabaseController.getInstance(ctx);
		currencySymbol = mDBController.getCurrencySymbol();
		
		if (currencySymbol == null)
			currencySymbol = "";
		
		// Position 0 puts the symbol before the amount and 1 puts it after; any other value
		// returns null. With "$" and 3.5, position 0 gives "$3.50". The decimal separator follows
		// the default locale.
		switch (mDBController.getCurrencySymbolPosition()) {
			case 0:
				priceString = String.format("%s%.2f", currencySymbol, price);
				break;
			case 1:
				priceString = String.format("%.2f%s", price, currencySymbol);
				break;
		}
		
		return priceString;
    }

    /**
     * 
     * @param priceString price as text
     * @return String representation of price, or the lower-case "free" text for a zero price
     */
    public static String makePriceStringCheckFree(Context ctx, String priceString) {
    	String formattedStrPrice = null;
    	
        // Only "0.0" and "0.00" count as free, so "0" is shown as a price. priceString must not be
        // null.
        if (priceString.equals("0.0") || priceString.equals("0.00")) {
        	formattedStrPrice = String.format("%s", ctx.getText(R.string.free).toString().toLowerCase());
        } else {
        	formattedStrPrice = Utils.makePriceString(ctx, priceString);
        }
		
		return formattedStrPrice;
    }

    public static String makePriceString(Context ctx, String strPrice) {
    	String priceString = null;
    	String currencySymbol = null;

    	MHDatabaseController mDBController = MHDatabaseController.getInstance(ctx);
		currencySymbol = mDBController.getCurrencySymbol();
		
		if (currencySymbol == null)
			currencySymbol = "";
		
		// The text is used as given, with no rounding. Symbol placement follows the same 0/1 rule
		// as the double overload, and other values return null.
		switch (mDBController.getCurrencySymbolPosition()) {
			case 0:
				priceString = String.format("%s%s", currencySymbol, strPrice);
				break;
			case 1:
				priceString = String.format("%s%s", strPrice, currencySymbol);
				break;
		}
		
		return priceString;
    }
    
    /**
     * The unit is chosen by the width of the one-decimal text. KB is used while it fits in 5
     * characters (up to "999.9"), then MB under the same rule, then GB with two decimals. For
     * example, 1,536 bytes gives "1.5" KB, and 2,097,152 bytes gives "2048.0" KB (6 characters),
     * so it becomes "2.0" MB.
     */
    public static String makeFileSizeString(Context ctx, long fileSize) {

		String resultString = null;
		String tempString = null;
		String tempString1 = null;
		
		double kiloByte = (double) fileSize / 1024.0;
		double megaByte = (double) fileSize / (1024.0 * 1024.0);
		double gigaByte = (double) fileSize / (1024.0 * 1024.0 * 1024.0);
		
		tempString = String.format("%.1f", kiloByte);

		if (tempString.length() > 5) {
			tempString1 = String.format("%.1f", megaByte);
			
			if (tempString1.length() > 5) {
				tempString = String.format("%.2f", gigaByte);
				resultString = String.format("%s%s", tempString, ctx.getText(R.string.gigabyte));
			} else {
				resultString = String.format("%s%s", tempString1, ctx.getText(R.string.mb));
			}
		} else {
			resultString = String.format("%s%s", tempString, ctx.getText(R.string.kilobyte));
		}
    	
    	return resultString;
    }
    
	/**
	 * Maps platform codes "100", "110", "111" and "001" to their labels. Any other code, or null,
	 * returns null.
	 */
	public static String getAvailabilityString(Context context, String strPlatform) {
    	String strAvailability = null;
    	
		if (strPlatform != null) {
			if(strPlatform.equals("100"))
				strAvailability = (String) context.getText(R.string.phone);
			else if(strPlatform.equals("110"))
				strAvailability = (String) context.getText(R.string.phone_tablet);
			else if(strPlatform.equals("111"))
				strAvailability = (String) context.getText(R.string.phone_tablet_tv);
			else if(strPlatform.equals("001"))
				strAvailability = (String) context.getText(R.string.tv);
		}
		
		return strAvailability;
	}

    /**
     * Product type 0 accepts pricing codes "01" or "03", and type 1 accepts "02" or "04". An empty
     * list or any other type gives false. typeList must not be null.
     */
    public static boolean checkPricingTypeList(int productTypeCode, ArrayList<CommonStructure.PricingTypeList> typeList) {
    	boolean bEnablePurchase = false;
    	
		if( typeList.size() == 0 )
			bEnablePurchase = false;
		else {
			if (productTypeCode == 0) {
				for (int i = 0; i < typeList.size(); i++) {
					if (typeList.get(i).mPricingTypeCode.equals("01") || typeList.get(i).mPricingTypeCode.equals("03")) {
						bEnablePurchase = true;
						break;
					}
				}
			} else if (productTypeCode  == 1) {
				for (int i = 0; i < typeList.size(); i++) {
					if (typeList.get(i).mPricingTypeCode.equals("02") || typeList.get(i).mPricingTypeCode.equals("04")) {
						bEnablePurchase = true;
						break;
					}
				}
			}
		}
		
		return bEnablePurchase;
    }

	/**
	 * This function will search the downloaded file(s) and make its path
	 * 
	 * @param context
	 * @param productID		Product ID
	 * @param productTitle	Product Title
	 * @param videoAttrTypeCode		Video attribute type code ("02" for SD, otherwise HD)
	 * 
	 * @return the file path to be opened
	 */
    public static String makeFileDownloadPath(Context context, int productID, String productTitle, String videoAttrTypeCode) {
    	// "02" selects the SD folder and any other code selects HD. Returns null when the code is
    	// null or no storage holds the download.
    	String resultPath	= null;
    	
		if (videoAttrTypeCode == null)
			return resultPath;
			
    	int storage = getFileDownloadedStorage(context, productID, productTitle, videoAttrTypeCode);

		if (storage == -1) {
			return resultPath;
		}

		String	downloadPath = getStoragePath(context, storage) + getDefaultDownloadPath(context) + "contents/" + productID;
		if (videoAttrTypeCode.equals("02")) {
			downloadPath += "/SD";
		} else {
			downloadPath += "/HD";
		}
		
		String targetFolderName = "";
		File downloadFolder = new File(downloadPath);

		if (downloadFolder != null && downloadFolder.exists()
				&& downloadFolder.isDirectory()) {
						
			File[] files = downloadFolder.listFiles();
					
			// The first media file in listFiles order is taken. If there is none, the name stays
			// empty and the path ends in "/".
			for (File tempFile : files) {
				if (tempFile.getName().endsWith(".pyv") || 
						tempFile.getName().endsWith(".pya") ||
						tempFile.getName().endsWith(".wmv") ||
						tempFile.getName().endsWith(".mp4")) {
					targetFolderName = tempFile.getName();
					break;
				}
			}
					
			resultPath = downloadPath + "/" + targetFolderName;
					
		} else {
			// When the folder is missing, the name comes from the title plus ".pyv".
			String fileName = Utils.replaceFileName(productTitle) + ".pyv";

			resultPath = downloadPath + "/" + fileName;
		}
				
		return resultPath;
    }
 
    /**
     * Treats the server time as GMT and shifts it to the device zone. Input shorter than 8
     * characters is returned as is. Types: 0 is yyyyMMdd, 1 is yyyyMMddHHmmss, 2 is a dashed date,
     * and 3 is a dashed date-time. The output uses the pattern of the detected type.
     */
    public static String getCurrentTimeZoneTime(String _strSvTime) {
    	String _strSvTimeFormatted = null;
    	
    	if(_strSvTime == null || _strSvTime == "") {
    		return "";
    	}    	
    	
    	_strSvTimeFormatted = _strSvTime.replaceAll(" ", "");
  
		if(_strSvTime.length() < 8) {
			return _strSvTime;
		}
		
		int type;
		SimpleDateFormat form = null;
		if(_strSvTimeFormatted.indexOf("-") != -1) {
			_strSvTimeFormatted = _strSvTimeFormatted.replaceAll("-", "");
			
			if(_strSvTimeFormatted.indexOf(":") != -1) {
				_strSvTimeFormatted = _strSvTimeFormatted.replaceAll(":", "");
				type = 3;
				form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");				
			} else {
				type = 2;
				form = new SimpleDateFormat("yyyy-MM-dd");
			}
		} else {
			if(_strSvTimeFormatted.length() <= 8) {
				type = 0;
				form = new SimpleDateFormat("yyyyMMdd");
			} else {
				type = 1;
				form = new SimpleDateFormat("yyyyMMddHHmmss");
			}
		}
		
		
		// 1900-01-01 is the starting value, which the parse or the digit fallback then overwrites.
		Date svDate = new Date(0, 0, 1);
		try {
			svDate = form.parse(_strSvTimeFormatted);
		} catch (ParseException e) {
			// When parsing fails, the date is read from the first 8 digits after spaces, dashes
			// and colons were removed.
			int year = Integer.parseInt(_strSvTimeFormatted.substring(0, 4));
			int month = Integer.parseInt(_strSvTimeFormatted.substring(4, 6));
			int day = Integer.parseInt(_strSvTimeFormatted.substring(6, 8));
			svDate.setYear(year - 1900);
			svDate.setMonth(month - 1);
			svDate.setDate(day);			
		}
		
		// Time fields come from digits 8–14 of the stripped string, for example "20240102153000"
		// gives 15:30:00.
		if(type == 1 || type == 3) {
			int hour = Integer.parseInt(_strSvTimeFormatted.substring(8, 10));
			int min = Integer.parseInt(_strSvTimeFormatted.substring(10, 12));
			int sec = Integer.parseInt(_strSvTimeFormatted.substring(12, 14));
			svDate.setHours(hour);
			svDate.setMinutes(min);
			svDate.setSeconds(sec);
		}
		
		TimeZone myTimeZone = TimeZone.getDefault();
		Date myDate = new Date();
		int dayLightOffset = 0;
		// DST savings are added based on the current moment, not on the converted date.
		if (myTimeZone.inDaylightTime(myDate)) {
			dayLightOffset = myTimeZone.getDSTSavings();
		}
		
		myDate.setTime(svDate.getTime() + myTimeZone.getRawOffset()
				+ dayLightOffset);
		_strSvTime = form.format(myDate);
		
		return _strSvTime;
	}
 
    /**
     * Converts a local "yyyy-MM-dd HH:mm:ss" string to GMT using the zone and DST offsets in force
     * now. Text that cannot be parsed is returned unchanged.
     */
    public static String getGMTZeroTime(String stringDate) {
		if (stringDate == null) {
			return null;
		}

		SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date myDate = new Date();
		Date svDate;
		try {
			svDate = form.parse(stringDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return stringDate;
		}

		Calendar c = Calendar.getInstance();
        int dstOff = c.get(Calendar.DST_OFFSET);
        int zoneOff = c.get(Calendar.ZONE_OFFSET);	
        myDate.setTime(svDate.getTime() - dstOff - zoneOff);

		stringDate = form.format(myDate.getTime());
		return stringDate;
	}
	
    /**
     * The current instant is shifted so that formatting it in the default zone shows GMT
     * wall-clock time. This matches server strings, which are parsed in the default zone.
     */
    public static long getGMTZeroTime() {
		Calendar c = Calendar.getInstance();
        int dstOff = c.get(Calendar.DST_OFFSET);
        int zoneOff = c.get(Calendar.ZONE_OFFSET);	
        return System.currentTimeMillis() - dstOff - zoneOff;
	}

    public static String getDateYYYYMMDD(String stringDate) {
		SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
		Date svDate = new Date();

		String strDate = "";
		try {
			svDate = form.parse(stringDate);
		} catch (ParseException e) {
			return strDate;
		}
		
		strDate = form.format(svDate).toString();

		return strDate;
	}
 
    /**
     * A null, empty or unparsable due time counts as expired. The server-to-device clock
     * difference is subtracted before comparing.
     */
    public static boolean checkDueDateExpired(Context c, String strDueTime) {
		SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date svDate = new Date();
		if(strDueTime == null || strDueTime.equals("")) {
			return true;
		}
		
		try {
			svDate = form.parse(strDueTime);
		} catch (ParseException e) {
			return true;
		}
		long diffTime = (svDate.getTime() - getGMTZeroTime() - getServerAndDeviceTimeDiff(c)) / 1000;
		
		if(diffTime < 0) {
			return true;
		}
		
		return false;
	}
	
    /**
     * With one day or more left, only whole days are shown. Otherwise hours and minutes are shown:
     * 5,430 s gives 1 hour 30 min. An expired or unparsable time returns "".
     */
    public static String getDueTime(Context c, String strDueTime) {
		SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date svDate = new Date();
		
		if(strDueTime == null) {
			return "";
		}
		
		try {
			svDate = form.parse(strDueTime);
		} catch (ParseException e) {
			return "";
		}
		long diffTime = (svDate.getTime() - getGMTZeroTime() - getServerAndDeviceTimeDiff(c)) / 1000; 

		if(diffTime < 0) {
			return "";
		}
		
		String strDueTimeFinal = "";
		long days = diffTime / (24*60*60);
		
		if(days > 0) {
			strDueTimeFinal = Long.toString(days);				
			if(days > 1) {
				strDueTimeFinal += (String) c.getText(R.string.days).toString();
			} else {
				strDueTimeFinal += (String) c.getText(R.string.day).toString();
			}
			strDueTimeFinal += " ";
		} else {
			diffTime = diffTime % (24*60*60);
			long hours = diffTime / (60*60);
			if(hours > 0) {
				strDueTimeFinal = Long.toString(hours);	
				if(hours > 1) {
					strDueTimeFinal += (String) c.getText(R.string.hours).toString();
				} else {
					strDueTimeFinal += (String) c.getText(R.string.hour).toString();
				}	
				strDueTimeFinal += " ";
			}
			long minutes = (diffTime % (60*60)) / 60;
			// 0 and 1 both become 1, so less than a minute left still shows 1 min.
			if(minutes <= 1) {
				minutes = 1;
			}
			strDueTimeFinal += Long.toString(minutes);
			strDueTimeFinal += (String) c.getText(R.string.min).toString();
		}
		
		return strDueTimeFinal;
	}
 
    /**
     * There is no day unit here, so hours can exceed 24. When hours reach rentDays × 24, minutes
     * show 0: with rentDays 2 and 49 h 10 min left, the result is 49 hours 0 min.
     */
    public static String getDueTimeAfterActivate(Context c, String strDueTime, int rentDays) {
		SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date svDate = new Date();
		
		if(strDueTime == null) {
			return "";
		}
		
		try {
			svDate = form.parse(strDueTime);
		} catch (ParseException e) {
			return "";
		}

		//diffTime in sec
		long diffTime = (svDate.getTime() - getGMTZeroTime() - getServerAndDeviceTimeDiff(c)) / 1000; 

		if(diffTime < 0) {
			return "";
		}
		
		String strDueTimeFinal = "";
		
		long hours = diffTime / (60*60);
		if(hours > 0) {
			strDueTimeFinal = Long.toString(hours);	
			if(hours > 1) {
				strDueTimeFinal += (String) c.getText(R.string.hours).toString();
			} else {
				strDueTimeFinal += (String) c.getText(R.string.hour).toString();
			}	
			strDueTimeFinal += " ";
		}
		
		if(hours >= rentDays*24) {
			strDueTimeFinal += "0";
			strDueTimeFinal += (String) c.getText(R.string.min).toString();
		} else {
			long minutes = (diffTime % (60*60)) / 60;
			if(minutes <= 1) {
				minutes = 1;
			}
			strDueTimeFinal += Long.toString(minutes);
			strDueTimeFinal += (String) c.getText(R.string.min).toString();
		}
		
		return strDueTimeFinal;
	}
	
    /**
     * The last matching pricing entry wins. No match gives 0, which is shown as 24 hours.
     */
    public static String getRentalDay(Context ctx, ArrayList<CommonStructure.PricingTypeList> typeList, String paymentMethodTypeCode) {
		int rentalday = 0;
		
		for (int i = 0; i < typeList.size(); i++) {
			if (typeList.get(i).mPricingTypeCode.equals(paymentMethodTypeCode)) {
				rentalday = typeList.get(i).mRentDays;
			}
		}
		
		return getRentalDay(ctx, rentalday);
	}

    /**
     * rentalday 3 gives "72" plus the hours text. Values of 0 or less are shown as 24 hours.
     */
    public static String getRentalDay(Context ctx, int rentalday) {
		if(rentalday > 0) {
			return String.format("%d%s", rentalday*24, ctx.getText(R.string.hours));
		} else {
			return String.format("%d%s", 24, ctx.getText(R.string.hours));	
		}		
	}

    /**
     * Subtracts rentalday days from the due time and returns null on null, empty or unparsable
     * input.
     */
    public static String getLicensedDate(Context ctx, String strDueTime, int rentalday) {
		SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date svDate = new Date();
		Date licensedDate = new Date();
		String strLicensedDate = null;
		
		if(strDueTime == null || strDueTime.equals("")) {
			return strLicensedDate;
		}
		
		try {
			svDate = form.parse(strDueTime);
		} catch (ParseException e) {
			e.printStackTrace();
			return strLicensedDate;
		}		
		// The long cast comes before the multiplication, so 30 days = 2,592,000,000 ms stays
		// correct instead of overflowing int.
		licensedDate.setTime(svDate.getTime() - (long)24*60*60*1000*rentalday);
		strLicensedDate = form.format(licensedDate);
		
		return strLicensedDate;
	}
    

}
