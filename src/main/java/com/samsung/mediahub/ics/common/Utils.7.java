package com.samsung.mediahub.ics.common;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.view.ViewConfiguration;

import com.samsung.mediahub.ics.Config;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.contentProvider.DESUtil;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class Utils {

	

	/*
	 * for log
	 */

	public static boolean getIsProductShip(){
		 boolean isProductShip = false;
		 try {
		     @SuppressWarnings("rawtypes")
			 Class buildProperties;
			 buildProperties = Class.forName("android.os.Debug");
		
		     // Looks up isProductShip by reflection before calling it, so a platform without it
		     // fails here and is caught instead of failing in the direct call below.
		     buildProperties.getMethod("isProductShip");
		
		     if(Debug.isProductShip() == 1) {
		         isProductShip = true;
		     } else {
		         isProductShip = false;
		     }
		
		 } catch (ClassNotFoundException e) {
			 // Any failure counts as a ship build, which makes setLogLevel pick level 0 in release
			 // builds.
			 isProductShip = true;
		 } catch (NoSuchMethodException e) {
			 isProductShip = true;
		 } catch (Exception e) {
			 isProductShip = true;
		 }
		return isProductShip;
	}
	public static void setLogLevel(Context ctx) {
		String logLevelPath = getStoragePath(ctx, 0) + "/logLevel.ini";
		File f = new File(logLevelPath);

		// The defaults go in first so that a readable logLevel.ini overrides them, and an
		// unreadable one leaves them in place.
		if(Config.RELEASE) {
			if(getIsProductShip()) {
				Config.LOG_LEVEL = 0;
			} else {
				Config.LOG_LEVEL = 2;
			}
		} else {
			Config.LOG_LEVEL = 2;
		}

		if(f.exists()) {
			try {
				FileInputStream ins = new FileInputStream(f);
				if(ins != null) {
					FileChannel inc = ins.getChannel();
					// Only the first 64 bytes are read, so a longer file is cut off. Content that
					// does not parse gives level 2.
					ByteBuffer inb = ByteBuffer.allocate(64); 
					inc.read(inb);
					String jStr = new String(inb.array());
					Config.LOG_LEVEL = parsingLogLevel(jStr);
					inc.close();
					inb.clear();
				}
				ins.close();
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		}
	}

	private static int parsingLogLevel(String jStr) {
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(jStr);
			return jsonObj.getInt("logLevel");
		} catch (Exception e) {
			return 2;
		}
	}

	public static void LogE(String tag, String msg, Throwable tr) {
		try {
			// At level 0 the request and parser tags are dropped entirely. A null tag throws here
			// and is swallowed by the catch below.
			if((Config.LOG_LEVEL == 0) && (tag.equals("MediaHubReq") || tag.equals("MediaHubParser"))) return;
			if(tag != null && msg != null && tr != null) {
				// replaceAll takes a regex, and these patterns match anywhere, so "sec" is also
				// masked inside words such as "second".
				msg = msg.replaceAll("samsung", "s*****g").replaceAll("sec", "s**").replaceAll("http://", "h***://").replaceAll("https://", "h***s://");
				msg = (CommonValue.getmVersionName() != null) ? (CommonValue.getmVersionName() + " : " + msg) : msg;
				SLog.et(tag, msg, tr);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void LogE(String tag, String msg) {
		try {
			if((Config.LOG_LEVEL == 0) && (tag.equals("MediaHubReq") || tag.equals("MediaHubParser"))) return;
			if(tag != null && msg != null) {
				msg = msg.replaceAll("samsung", "s*****g").replaceAll("sec", "s**").replaceAll("http://", "h***://").replaceAll("https://", "h***s://");
				msg = (CommonValue.getmVersionName() != null) ? (CommonValue.getmVersionName() + " : " + msg) : msg;
				SLog.e(tag, msg);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void LogI(String tag, String msg) {
		try {
			if((Config.LOG_LEVEL == 0) && (tag.equals("MediaHubReq") || tag.equals("MediaHubParser"))) return;

			if(tag != null && msg != null) {
				msg = msg.replaceAll("samsung", "s*****g").replaceAll("sec", "s**").replaceAll("http://", "h***://").replaceAll("https://", "h***s://");
				msg = (CommonValue.getmVersionName() != null) ? (CommonValue.getmVersionName() + " : " + msg) : msg;
				SLog.i(tag, msg);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void printAppInfo(Context context) {

		if(context != null) {
			// Keeps the simple class name, so "a.b.MainActivity" gives "MainActivity".
			String tmp[] = context.getClass().getName().split("[.]");
			String className = tmp[tmp.length-1];

			String mPkgName = "";
			String mVerName = "";
			String mVerCode = "";

			if("".equals(mPkgName)) {
				PackageManager manager = context.getPackageManager();
				try {
					PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
					mPkgName = info.packageName;
					mVerName = info.versionName;
					mVerCode = Integer.toString(info.versionCode);
				} catch(PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}

			Date today = new Date();
			LogI("MediaHubAPP", "====================================================================================================================");
			LogI("MediaHubAPP", "PackageName : " + mPkgName + "." + className + " [Version : " + mVerName + " ] [ " + mVerCode + " ] ");
			LogI("MediaHubAPP", "Current Time : " + today);
			LogI("MediaHubAPP", "====================================================================================================================");

			
		}
	}

	public static boolean isProgressKill() {
		String model = YosemiteConfig.mModelName;
		boolean result = false;

		// A null model name throws here.
		if(model.equals("GT-P3113") || model.equals("SCH-I535") || model.equals("SCH-I200")) {
			result = true;
		} 
		return result;
	}

	public static boolean hasPermanentMenuKey(Context context) { 
		return ViewConfiguration.get(context).hasPermanentMenuKey(); 

	} 

	public static boolean isPositiveNegativeButtonConcept(Context ctx) {
		boolean result = false;
		String deviceModel = YosemiteConfig.mModelName;


		if(deviceModel.equals("GT-P3100") 
				|| deviceModel.equals("GT-P3110") 
				|| deviceModel.equals("GT-P3113") 
				|| deviceModel.equals("GT-P5100") 
				|| deviceModel.equals("GT-P5110") 
				|| deviceModel.equals(("GT-P5113"))) {
			result = true;
		} 

		return result;
	}

	public static int changeToIntegerVideoAttrTypeCode(String videoAttrTypeCode) {
		int attrTypeCode = -1;

		// Only "01" and "02" map to 1 and 2; anything else gives -1, and null throws.
		if(videoAttrTypeCode.equals("01")) {
			attrTypeCode = 1;
		} else if(videoAttrTypeCode.equals("02")) {
			attrTypeCode = 2;
		}

		return attrTypeCode;
	}


	public static void updatePricingTypeList(Context ctx, ArrayList<CommonStructure.PricingTypeList> pricingTypeList, String pricingTypeCode) {
		int pricingTypeSize = pricingTypeList.size(); 
		// Walks backwards so that remove(i) only shifts entries already visited; a forward loop
		// would skip the entry after each removal. Code "04" drops only "04" entries, "03" and
		// "02" also drop their own code, and any other code drops all four.
		for(int i = pricingTypeSize-1; i >= 0; i--) {
			if(pricingTypeCode.equals("04")) {
				if(pricingTypeList.get(i).mPricingTypeCode.equals("04")) pricingTypeList.remove(i);
			} 
			else if(pricingTypeCode.equals("03")) {
				if(pricingTypeList.get(i).mPricingTypeCode.equals("03") || pricingTypeList.get(i).mPricingTypeCode.equals("04")) pricingTypeList.remove(i);
			}
			else if(pricingTypeCode.equals("02")) {
				if(pricingTypeList.get(i).mPricingTypeCode.equals("02") || pricingTypeList.get(i).mPricingTypeCode.equals("04")) pricingTypeList.remove(i);
			}
			else {
				if(pricingTypeList.get(i).mPricingTypeCode.equals("01") 
						|| pricingTypeList.get(i).mPricingTypeCode.equals("02")
						|| pricingTypeList.get(i).mPricingTypeCode.equals("04")
						|| pricingTypeList.get(i).mPricingTypeCode.equals("03")) pricingTypeList.remove(i);
			}
		}
	}


	public static boolean checkStorageSizeAvailable() {
		boolean result = true;
		String model = Build.MODEL;

		return result;
	}

	public static boolean isEnableMyStorageList(Context context) {
		boolean result = true;

		// Mount status 2 is the only value that enables the list.
		if(getSDCardMountStatus(context) != 2) {
			result = false;
		}
		return result;
	}

	public static String getMyStorage(Context context) {
		String storage = getMediaHubData(context, "my_storage");

		if(storage == null) storage = "0";

		if(!checkStorageSizeAvailable()) {
			storage = "1";
			insertMediaHubData(context, "my_storage", storage);
		} else {
			// When the card status is not 2, the saved choice is forced back to "0" and written
			// back, so later reads agree.
			if(getSDCardMountStatus(context) != 2) {
				storage = "0";
				insertMediaHubData(context, "my_storage", storage);	
			}
		}
		return storage;
	}	

	public static boolean checkDownloadFile(Context context, int productId, String productTitle, String videoAttrTypeCode, String downloadStorage) {
		boolean result = false;
		if(downloadStorage == null) return result;

		String storage = downloadStorage;

		// downloadStorage must be a decimal string; anything else throws NumberFormatException.
		String pathFile = getFileDownloadPathByStorage(context, Integer.parseInt(storage), videoAttrTypeCode, productId);
		File targetFolder = new File(pathFile);

		if(targetFolder.exists() &&  targetFolder.isDirectory()) {
			File[] childs = targetFolder.listFiles();
			for(File file : childs) {
				// Any one file with one of these four extensions counts as a finished download.
				if(file.getName().endsWith(".pyv") || file.getName().endsWith(".pya") || file.getName().endsWith(".wmv") || file.getName().endsWith(".mp4")) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	public static boolean isAirplaneModeOn(Context context) {
		return Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
	}

	public static void setAirplaneMode(Context context) {
		// Always turns airplane mode off, then broadcasts the change so listeners see the new
		// state.
		Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
		Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		intent.putExtra("state", 0);
		context.sendBroadcast(intent);
	}

	public static void setUserAgent(Context context) {
		StringBuilder ua = new StringBuilder();

		ua.append("stamhub").append(" ");
		try {
			String appPackageName = context.getPackageName();
			PackageInfo info = context.getPackageManager().getPackageInfo(appPackageName, 0);
			ua.append(info.versionName)
			.append("/")
			.append(Build.MODEL)
			.append("; ").append(info.versionCode)
			.append("; ").append(info.versionName)
			.append("; ").append(appPackageName)
			.append("; ").append(Build.DEVICE)
			.append("; ").append(Build.FINGERPRINT);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// The agent string is published as a JVM system property. If package lookup fails, it is
		// only "stamhub " with a trailing space.
		System.setProperty("HTTPCLIENTPOOL_UA", ua.toString());

		// At log level 1 the agent is logged encrypted instead of in plain text.
		if(Config.LOG_LEVEL == 1) {
			DESUtil desUtil = new DESUtil();
			LogI("MediaHubAPP", "U*** A**** : " + desUtil.encrypt("USERAGENT:" + ua.toString()));
		} else {
			LogI("MediaHubAPP", "User Agent : " + ua.toString());
		}
	}


	public static String getLanguageCode(Context context, ArrayList<CommonStructure.LanguageList> languageList) {
		String mLanguageCode;
		Locale locale = context.getResources().getConfiguration().locale;
		int i;
		for(i = 0; i<languageList.size(); i++) {
			// The match ignores case. When nothing matches, the first entry is used, so an empty
			// list throws IndexOutOfBoundsException.
			if( languageList.get(i).mLanguageCode.equalsIgnoreCase(locale.getLanguage() )) {
				mLanguageCode=languageList.get(i).mLanguageCode;
				return mLanguageCode;
			}
		}
		// Fallback when the device language is not in the list.
		mLanguageCode=languageList.get(0).mLanguageCode;
		return mLanguageCode;
	}


	/**
	 * Check if current network is SFR
	 * 
	 * @param context
	 *            Context
	 * @return true if SFR, else false
	 */
	public static boolean isCurrentNetworkSFR(Context context) {
		boolean sfrNetwork = false;

		if (context != null) {
			String mcc = ContentProviderBase.getInstance(context).getMcc();
			String mnc = ContentProviderBase.getInstance(context).getMnc();

			if (mcc != null && mcc.length() > 0 && mnc != null
					&& mnc.length() > 0) {
				// Codes are compared as strings, so "010" or "208 " would not match.
				if (mcc.equals("208") && (mnc.equals("10") || mnc.equals("11"))) {
					sfrNetwork = true;
				}
			}
		}

		return sfrNetwork;
	}


	public static boolean isCurrentNetworkTIM(Context ctx) {
		boolean result = false;

		// Putting the constant first makes a null MCC or MNC give false instead of throwing.
		if ( "222".equals(ContentProviderBase.getInstance(ctx).getMcc()) && "01".equals(ContentProviderBase.getInstance(ctx).getMnc())) {
			result = true;
		}

		return result;
	}

	public static int getMediaFormatType(Context ctx, String videoAttrTypeCode, ArrayList<CommonStructure.FormatList> formatList) {
		int result = 1;

		boolean isPD = false;
		boolean isStreaming = false;

		for(CommonStructure.FormatList list : formatList) {
			if("00".equals(videoAttrTypeCode)) {
				// mTypeCode must parse as an integer, or NumberFormatException escapes to the
				// caller.
				switch (Integer.parseInt(list.mTypeCode)) {
				case 21:
				case 23:
				case 25:
					isPD = true;
					break;
				case 22:
					isStreaming = true;
					break;
				default:
					break;
				}
			} else if("01".equals(videoAttrTypeCode)) {
				switch (Integer.parseInt(list.mTypeCode)) {
				case 1:
				case 11:
				case 14:
				case 21:
				case 23:
				case 25:
					isPD = true;
					break;
				case 4:
				case 22:
					isStreaming = true;
					break;
				default:
					break;
				}
			} else if("02".equals(videoAttrTypeCode)) {
				switch (Integer.parseInt(list.mTypeCode)) {
				case 2:
				case 12:
				case 15:
					isPD = true;
					break;
				case 5:
					isStreaming = true;
					break;
				default:
					break;
				}
			} else if("03".equals(videoAttrTypeCode)) {
				switch (Integer.parseInt(list.mTypeCode)) {
				case 3:
				case 13:
				case 16:
					isPD = true;
					break;
				case 6:
					isStreaming = true;
					break;
				default:
					break;
				}
			}
		}

		// If neither flag is set, the default of 1 is kept, the same value as PD only.
		if(isPD && isStreaming) result = 4;
		else if(isPD && !isStreaming) result = 1;
		else if(!isPD && isStreaming) result = 2;

		return result;
	}

	/*
	 * 1 : PD, 3 : DASH download, 5 : SDRM download; the later check wins.
	 */
	public static int getDownloadPlayTypeCode(String videoAttrTypeCode, ArrayList<CommonStructure.FormatList> formatList) {
		int result = 1;
		boolean isPd = false;
		boolean isDash_Download = false;
		boolean isSdrm_download = false;


		for(CommonStructure.FormatList list : formatList) {
			if("00".equals(videoAttrTypeCode)) {
				switch (Integer.parseInt(list.mTypeCode)) {
				case 21:
					isPd = true;
					break;
				case 25:
					isSdrm_download = true;
					break;
				case 23:
					isDash_Download = true;
					break;
				default:
					break;
				}
			} else if("01".equals(videoAttrTypeCode)) {
				switch (Integer.parseInt(list.mTypeCode)) {
				case 1:
					isPd = true;
					break;
				case 14:
					isSdrm_download = true;
					break;
				case 11:
					isDash_Download = true;
					break;
				default:
					break;
				}
			} else if("02".equals(videoAttrTypeCode)) {
				switch (Integer.parseInt(list.mTypeCode)) {
				case 2:
					isPd = true;
					break;
				case 15:
					isSdrm_download = true;
					break;
				case 12:
					isDash_Download = true;
					break;
				default:
					break;
				}
			} else if("03".equals(videoAttrTypeCode)) {
				switch (Integer.parseInt(list.mTypeCode)) {
				case 3:
					isPd = true;
					break;
				case 16:
					isSdrm_download = true;
					break;
				case 13:
					isDash_Download = true;
					break;
				default:
					break;
				}
			}
		}
		// With an unrecognised videoAttrTypeCode no flag is set and 1 is returned.
		if(isPd) result = 1;
		if(isDash_Download) result = 3;
		if(isSdrm_download) result = 5;

		return result;
	}

	public static int getSupportDownloadPlayTypeCode(String videoAttrTypeCode, ArrayList<CommonStructure.FormatList> formatList) {
		int result = 0;
		for(CommonStructure.FormatList list : formatList) {
			if("00".equals(videoAttrTypeCode)) {
				switch (Integer.parseInt(list.mTypeCode)) {
				case 21:
					// Builds a bit set rather than picking one code. Bit 1, bit 2 and bit 4 match
					// the groups that set isPd, isDash_Download and isSdrm_download in
					// getDownloadPlayTypeCode, so "00" with type codes 21 and 23 gives 1 | 2 = 3.
					result |= 1;
					break;
				case 25:
					result |= 4;
					break;
				case 23:
					result |= 2;
					break;
				default:
					break;
				}
			} else if("01".equals(videoAttrTypeCode)) {
				switch (Integer.parseInt(list.mTypeCode)) {
				case 1:
					result |= 1;
					break;
				case 14:
					result |= 4;
					break;
				case 11:
					result |= 2;
					break;
				default:
					break;
				}
			} else if("02".equals(videoAttrTypeCode)) {
				switch (Integer.parseInt(list.mTypeCode)) {
				case 2:
					result |= 1;
					break;
				case 15:
					result |= 4;
					break;
				case 12:
					result |= 2;
					break;
				default:
					break;
				}
			} else if("03".equals(videoAttrTypeCode)) {
				switch (Integer.parseInt(list.mTypeCode)) {
				case 3:
					result |= 1;
					break;
				case 16:
					result |= 4;
					break;
				case 13:
					result |= 2;
					break;
				default:
					break;
				}
			}
		}
		return result;
	}	

	public static int getSupportStreamingPlayTypeCode(String videoAttrTypeCode, ArrayList<CommonStructure.FormatList> formatList) {
		int result = 0;
		for(CommonStructure.FormatList list : formatList) {
			if("00".equals(videoAttrTypeCode)) {
				switch (Integer.parseInt(list.mTypeCode)) {
				// Same bit-set scheme for streaming type codes; a list with none of them gives 0.
				case 24:
					result |= 4;
					break;
				case 22:
					result |= 2;
					break;
				default:
					break;
				}
			} else if("01".equals(videoAttrTypeCode)) {
				switch (Integer.parseInt(list.mTypeCode)) {
				case 7:
					result |= 4;
					break;
				case 4:
					result |= 2;
					break;
				default:
					break;
				}
			} else if("02".equals(videoAttrTypeCode)) {
				switch (Integer.parseInt(list.mTypeCode)) {
				case 8:
					result |= 4;
					break;
				case 5:
					result |= 2;
					break;
				default:
					break;
				}
			} else if("03".equals(videoAttrTypeCode)) {
				switch (Integer.parseInt(list.mTypeCode)) {
				case 9:
					result |= 4;
					break;
				case 6:
					result |= 2;
					break;
				default:
					break;
				}
			}
		}
		return result;
	}	


	public static String getDownloadedFileAttrCode(Context context, int productId, String produtTitle) {
		String strAttrCode = null;
		String returnValue = null;
		String pathBase = getStoragePath(context, 0);
		String pathFile = getDefaultDownloadPath(context) + "contents/" + productId;

		File targetFolder = new File(pathBase, pathFile);

		String fileName = makeDownloadFileName(produtTitle);
		if(fileName == null) return returnValue;

		// Internal storage (index 0) is searched first, and external storage (index 1) only when
		// nothing was found and the mount status is 2. The first HD or SD folder holding a media
		// file wins.
		if(targetFolder.exists() && targetFolder.isDirectory()) {
			File[] folders = null;
			if(targetFolder.listFiles().length > 0) {
				folders = targetFolder.listFiles();
				for(File folder : folders) {
					if(folder.isDirectory() &&
							(folder.getName().equals("HD") ||  folder.getName().equals("SD") )		) {
						File[] childs = folder.listFiles();

						for(File file : childs) {
							if(file.getName().endsWith(".pyv") || file.getName().endsWith(".pya") || file.getName().endsWith(".wmv") || file.getName().endsWith(".mp4")) {
								strAttrCode = folder.getName();
								break;
							}
						}

						if(strAttrCode != null) break;
					}
				}
			}
		}

		if(strAttrCode == null && getSDCardMountStatus(context) == 2) {
			pathBase = getStoragePath(context, 1);
			targetFolder = new File(pathBase, pathFile);

			if(targetFolder.exists() && targetFolder.isDirectory()) {
				File[] folders = null;
				if(targetFolder.listFiles().length > 0) {
					folders = targetFolder.listFiles();
					for(File folder : folders) {
						if(folder.isDirectory() &&
								(folder.getName().equals("HD") ||  folder.getName().equals("SD") )		) {
							File[] childs = folder.listFiles();

							for(File file : childs) {
								if(file.getName().endsWith(".pyv") || file.getName().endsWith(".pya") || file.getName().endsWith(".wmv") || file.getName().endsWith(".mp4")) {
									strAttrCode = folder.getName();
									break;
								}
							}

							if(strAttrCode != null) break;
						}
					}
				}
			}
		}

		// "HD" maps to "01" and "SD" to "02", the same codes changeToIntegerVideoAttrTypeCode
		// accepts.
		if(strAttrCode != null) {
			if(strAttrCode.equals("HD"))  returnValue = "01";
			else if(strAttrCode.equals("SD")) returnValue = "02";
		}

		return returnValue;
	}

	public static String makeDownloadFileName(String productTitle) {
		if(productTitle != null) 
			productTitle =  productTitle.replaceAll("\\p{Punct}", "").replaceAll("\\p{Blank}", "_");

		return productTitle;
	}

	public static String getTimeOffset() {
		 SimpleDateFormat format = new SimpleDateFormat("Z");
		 Date date = new Date();
		 // The "Z" pattern yields a sign plus four digits, so "+0900" becomes "+09:00" and "-0530"
		 // becomes "-05:30".
		 return   format.format(date).toString().substring(0, 3) + ":" +  format.format(date).toString().substring(3, 5);

		}


	public static String getProductValidityPeriod() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm"); 
		Date date = new Date(); 	
		String startTime =  format.format(date.getTime());
		// 2592000000 ms is 30 days (30 × 24 × 3600 × 1000). The result is two 12-digit stamps
		// joined with no separator, 24 characters in all.
		String endTime =  format.format(date.getTime() + 2592000000L );

		return startTime + endTime;
	}

}
