package com.samsung.mediahub.ics.common;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.samsung.mediahub.ics.Config;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.contentProvider.ContentProviderHelper;
import com.samsung.mediahub.ics.contentProvider.DESUtil;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.download.DownloadHelper;
import com.samsung.mediahub.ics.download.DownloadInfo;
import com.samsung.mediahub.ics.lib.MediaHubLib;
import com.sec.msc.android.common.util.YosemiteConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Utils {
	private static int mSDCardMountStatus = 0;
	private static final boolean SUPPORT_STORAGE_MANAGER = (16 <= Build.VERSION.SDK_INT) ? true : false;  //getVolumeList for android 4.1

	public static int getTotalContentNumber(Context context) {
		int totalNumber = 0;
		String contentPath = Utils.getDefaultDownloadPath(context) + "contents/";
		String saffronContentPath = Utils.getSaffronDownloadPath(context) + "files/";
		
		int sdCardMountStatus = getSDCardMountStatus(context);
		Utils.LogI("MediaHubAPP", "sdCardMountStatus == " + sdCardMountStatus);
		// At log level 1, the path is logged only in encrypted form.
		if (Config.LOG_LEVEL == 1) {
			DESUtil desUtil = new DESUtil();
			Utils.LogI("MediaHubAPP", "c******P*** == " + desUtil.encrypt("CONTENTPATH:" + contentPath));
		} else {
			Utils.LogI("MediaHubAPP", "contentPath == " + contentPath);
		}
		
		// The primary storage is always counted. The secondary card is added only when status 2
		// shows a removable card is mounted.
		switch (sdCardMountStatus) {
		case 1:
			totalNumber = getContentNumber (getPrimaryStoragePath(context) + contentPath);
			//Saffron Content
			totalNumber += getContentNumber (getPrimaryStoragePath(context) + saffronContentPath);
			break;
			
		case 2:
			totalNumber = getContentNumber (getPrimaryStoragePath(context) + contentPath)
			+ getContentNumber (getSecondaryStoragePath(context) + contentPath);
			//Saffron Content
			totalNumber += getContentNumber (getPrimaryStoragePath(context) + saffronContentPath)
			+ getContentNumber (getSecondaryStoragePath(context) + saffronContentPath);
			break;
		}
		
		return totalNumber;
	}
	
	public static boolean hasTotalContentItem(Context context) {
		if(getTotalContentNumber(context) > 0) {
			return true;
		} else {
			return false;
		}
	}

	
	public static void checkSDCardMountStatus(Context context) {
		
		File file = new File("/proc/mounts"); 
		// /proc/mounts의 마운트 경로와 저장소 경로를 비교해 외장 SD카드 장착 여부를 확인한다.
		boolean heavySDExist = false;
		FileReader fr = null;
		BufferedReader reader = null;
		
		String secondarySDPath = "";
		String primarySDPath = "";

		if(SUPPORT_STORAGE_MANAGER) {
			int apID = android.os.Process.myUid();
			// UID 1000 is the Android system UID. For that UID, the primary path is taken from
			// StorageManager instead of Environment.
			if (apID == 1000) {
				primarySDPath = getExternalStorageDirectory(context);
			}
			else {
				primarySDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			}
		}
		else {
			primarySDPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		secondarySDPath = getExternalSDCardStoragePath(context);
		
		try {
			
			fr = new FileReader(file);
		} catch (FileNotFoundException e1) {
			Utils.LogI("MediaHubAPP", "checkSDCardMountStatus - file not found!!");
		}

		
		if (fr != null) {
			try {
				reader = new BufferedReader(fr);
				String data = reader.readLine();
				while (data != null) {
					if(data.startsWith("/dev/")) {
						// A /proc/mounts line is "device mountpoint fstype options ...". The
						// second whitespace-separated field is the mount point that is compared
						// with the volume paths.
						String mountPoint = data.split("\\s")[1];
						if(primarySDPath != null && primarySDPath.equals(mountPoint)) {
							//internal memory has sd card
						}
						if(secondarySDPath != null && secondarySDPath.equals(mountPoint)) {
							heavySDExist = true;
						}
					}
					data = reader.readLine();
				}
			} catch (IOException e) {
				Utils.LogI("MediaHubAPP", "checkSDCardMountStatus - IOException");
			} finally {
				
				// Closing the reader also closes the underlying FileReader. Both are closed so
				// that fr is released even if the reader was never created.
				try {
					if(fr != null) {
						fr.close();
					}
		            if(reader != null) {
		            	reader.close();
		            }
				} catch (IOException e1) {
					Utils.LogI("MediaHubAPP", "checkSDCardMountStatus - finally - IOException");
				}
				
			}
			
		}
		
		// Only 1 (primary only) or 2 (removable card also mounted) is ever stored. If the file
		// cannot be read or no removable volume exists, the result is 1.
		if(heavySDExist) {
			mSDCardMountStatus = 2;
		} else {
			mSDCardMountStatus = 1;
		}
	}
	
	public static String getExternalStorageDirectory(Context context) {
		String path = null;
		if(context != null) {
		    StorageManager mStorageManager = (StorageManager) context
		            .getSystemService(Context.STORAGE_SERVICE);
		    StorageVolume[] list = mStorageManager.getVolumeList();
		    for (StorageVolume vol : list) {
		        // The first volume that is not removable or is on the "fuse" subsystem counts as
		        // primary storage. The result is null when no volume matches or the context is
		        // null.
		        if (!vol.isRemovable() || vol.getSubSystem().equals("fuse")) {
		            path = vol.getPath();
		            break;
		        }
		    }
		} else {
			Utils.LogE("MediaHubAPP", "context is null");
		}
	    return path;
	}
	
	public static String getExternalSDCardStoragePath(Context context) {
		String path = null;
		if(context != null) {
		    StorageManager mStorageManager = (StorageManager) context
		            .getSystemService(Context.STORAGE_SERVICE);
		    StorageVolume[] list = mStorageManager.getVolumeList();
		    for (StorageVolume vol : list) {
		        // The first removable or "sd" volume counts as the external card. If this is null,
		        // no mount line can match and the status stays 1.
		        if (vol.isRemovable() ||  vol.getSubSystem().equals("sd")) {
		            path = vol.getPath();
		            break;
		        }
		    }
		} else {
			Utils.LogE("MediaHubAPP", "context is null");
		}
	    return path;
	}
	
	/**
	 * The check runs on a new thread after a one-second delay, and its only result is the static
	 * status. If the thread is interrupted during the sleep, the check is skipped.
	 */
	public static void checkSDCardMountStatusDelayed(final Context context) {
		Thread t = new Thread(new Runnable(){ 
		    public void run() { 
				try {
					Thread.sleep(1000);
					checkSDCardMountStatus(context);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		    }        
		}); 
		t.start();
	}
	
	/**
	 * Every call rescans /proc/mounts, so the status always reflects the current mounts. The
	 * initial 0 is never returned.
	 */
	public static int getSDCardMountStatus(Context context) {
		checkSDCardMountStatus(context);
		return mSDCardMountStatus;
	}

	public static boolean setTabletStyle(Context ctx) {

		Configuration configuration = ctx.getResources().getConfiguration();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);

		// Counts as a tablet when the screen is xlarge, or when it is large at exactly 160 dpi.
		boolean istablet = (((configuration.screenLayout) & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
		|| (((configuration.screenLayout) & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
				&& displayMetrics.densityDpi == 160);

		return istablet;
	}
	
	public static Date convertCurrentToGMT(String currentTime) {
		
		SimpleDateFormat DateFormatter = null;
		Date SvDate = null;
		
		// SimpleDateFormat parses in the device's default time zone. "yyyyMMddHHmmss" expects
		// exactly 14 digits.
		DateFormatter = new SimpleDateFormat ("yyyyMMddHHmmss");
		SvDate = new Date();
		
		try {
			SvDate = DateFormatter.parse (currentTime);
		} catch (ParseException parsedException) {
			// This runs only when the pattern fails to parse. It overwrites the fields of the
			// current date using the deprecated setters, so the year is stored minus 1900 and the
			// month is zero-based: month "03" becomes 2. The string must still have at least 14
			// digits, or substring and parseInt throw.
			SvDate.setYear(Integer.parseInt(currentTime.substring(0, 4)) - 1900);
			SvDate.setMonth(Integer.parseInt(currentTime.substring(4, 6)) - 1);
			SvDate.setDate(Integer.parseInt(currentTime.substring(6, 8)));
			SvDate.setHours(Integer.parseInt(currentTime.substring(8, 10)));
			SvDate.setMinutes(Integer.parseInt(currentTime.substring(10, 12)));
			SvDate.setSeconds(Integer.parseInt(currentTime.substring(12, 14)));
		}
		
		return SvDate;
	}
	
	// between server and device, maximum time diff: 2 hours 10 min
	public static boolean checkServerAndDeviceTime(Date myDate , Date SvDate) {
		
		Utils.LogE("MediaHubAPP", "My Date : " + myDate.getTime());
		Utils.LogE("MediaHubAPP", "Server Date : " + SvDate.getTime());
		
		// The minute difference uses integer division, so partial minutes are dropped: 7,859,000
		// ms is 130 minutes and still passes, while 7,860,000 ms is 131 and fails. The limit is 2
		// × 60 + 10 = 130 minutes in either direction.
		if(Math.abs(myDate.getTime() - SvDate.getTime()) / (60 * 1000) > (2 * 60 + 10)) {
			return false;
		} else {
			return true;
		}
	}
	
	public static void setServerAndDeviceTime(Context ctx, Date SvDate) {
		
		Date myDate = new Date();
		
		Utils.insertMediaHubData(ctx, "server_time", String.format("%s", SvDate.getTime()));
		Utils.insertMediaHubData(ctx, "device_time", String.format("%s", myDate.getTime()));
		
	}
	
	/**
	 * Returns server time minus device time in milliseconds, as recorded by the last
	 * setServerAndDeviceTime call. For example, server 1000 and device 400 give 600. If either
	 * value was never stored, it returns 0. Non-numeric stored text makes parseLong throw.
	 */
	public static long getServerAndDeviceTimeDiff(Context ctx) {
		
		long SeTime = 0, MyTime = 0;
		
		String st = Utils.getMediaHubData(ctx, "server_time");
		String mt = Utils.getMediaHubData(ctx, "device_time");
		
		if(st == null || mt == null) {
			return 0;
		}
		
		SeTime = Long.parseLong(st);
		
		MyTime = Long.parseLong(mt);
		
		return SeTime - MyTime;
		
	}
	
	public static void setDownloadingInfo(Context context, String productId, String videoAttrTypeCode) {
		insertMediaHubData(context, "downloading_product_id", productId);
		insertMediaHubData(context, "downloading_video_attr_type_code", videoAttrTypeCode);
	}


	/**
	 * A Saffron media file takes priority. Otherwise, the live length from the download helper is
	 * used only when the same product and video type are downloading now. Anything not above zero
	 * falls back to the stored file size.
	 */
	public static long getDownloadedFileLength(Context context, DownloadHelper downloadHelper, int productId, String productTitle, String videoAttrTypeCode, ArrayList<CommonStructure.FormatList> formats, int itemId, int userLicenseId) {

		long downloadedfilelength = -1;
		// The existence check uses the size of format "02".
		long saffronMediaFileSize = Utils.getFileSize(formats, "02");
		if (Utils.existSaffronMediaFile(context, userLicenseId, itemId, saffronMediaFileSize)) {
			downloadedfilelength = Utils.getSaffronFileDownloadedSize(context, userLicenseId, itemId);
		} else {
			if(downloadHelper != null) {
				DownloadInfo downloadInfo = downloadHelper.getDownloadingProductInfo();
				if(downloadInfo != null && productId == downloadInfo.mProductId && downloadInfo.mVideoAttrTypeCode.equals(videoAttrTypeCode)) {
					downloadedfilelength = downloadHelper.getDownloadedFileLength();
				}
			}
			if(downloadedfilelength <= 0) {
				downloadedfilelength = getDownloadedFileSize(context, productId, productTitle, videoAttrTypeCode);
			}
	
			
		}
		return downloadedfilelength;
		
	}
	
	/**
	 * Offline, sign-in is never required. Online, it is required when the DB was never updated and
	 * account verification is pending, or when the stored account differs from the current one, or
	 * when the token or user id is missing.
	 */
	public static boolean checkMymediaNeedSignIn(Context context) {
		boolean needSignIn = true;
		if (!isNetworkAvailableForBrowsering(context)) needSignIn = false;
		else {
			// network available
			String mFirstSignIN = getMediaHubData(context, "key_update_db_yn");
			if ((mFirstSignIN == null || mFirstSignIN.equals("update_db_n"))
					&& MediaHubLib.initMediaHub(context).getContentProviderBase(context).getNeedCheckAccountVerify()) {
				needSignIn = true;
			} else {
				// check if is current user?
				String prevSigninSamsungAccount = MediaHubLib.initMediaHub(context).getContentProviderBase(context).getSamsungAccount();
				String currentSAMSUNGAccount = getCurrentSAMSUNGAccountFromAccountManager(context);

				if (currentSAMSUNGAccount == null
						|| prevSigninSamsungAccount == null
						|| !currentSAMSUNGAccount.equals(prevSigninSamsungAccount)
						|| (MediaHubLib.initMediaHub(context).getContentProviderBase(context).getUser_token() == null)
						|| (MediaHubLib.initMediaHub(context).getContentProviderBase(context).getUserId() == null)) {
					// not current user : sign in necessarily!!
					needSignIn = true;
				} else {
					needSignIn = false;
				}
			}
		}
		return needSignIn;
	}
	
	public static void printLogNetworkStatus(Context context) {
		printLogNetworkStatus(context,"MediaHubAPP");
	}
	
	public static void printLogNetworkStatus(Context context, String tag) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		
		Utils.LogI(tag, "printLogNetworkStatus - availableNetwork = "+Utils.getMediaHubData(context, "download_network"));
		if(activeNetwork != null) {
			switch(activeNetwork.getType()) {
			case ConnectivityManager.TYPE_WIMAX:
				Utils.LogI(tag, "printLogNetworkStatus - ConnectivityManager.TYPE_WIMAX isConnected = "+activeNetwork.isConnected());
				break;
			case ConnectivityManager.TYPE_ETHERNET:
			case ConnectivityManager.TYPE_WIFI:
				Utils.LogI(tag, "printLogNetworkStatus - ConnectivityManager.TYPE_WIFI or TYPE_ETHERNET isConnected = "+ activeNetwork.isConnected() );
				break;
			case ConnectivityManager.TYPE_MOBILE:
				Utils.LogI(tag, "printLogNetworkStatus - ConnectivityManager.TYPE_MOBILE isConnected = "+ activeNetwork.isConnected() );
				Utils.LogI(tag, "printLogNetworkStatus - ConfigManager Mobile Network type = " + ConfigManager.getmCurrentActiveMobileNetwork());
				Utils.LogI(tag, "printLogNetworkStatus - Mobile Network type = " + activeNetwork.getType());
				Utils.LogI(tag, "printLogNetworkStatus - Mobile Network type name = " + activeNetwork.getTypeName());
				Utils.LogI(tag, "printLogNetworkStatus - Mobile Network Subtype = " + activeNetwork.getSubtype());
				Utils.LogI(tag, "printLogNetworkStatus - Mobile Network Subtype name = " + activeNetwork.getSubtypeName());
				Utils.LogI(tag, "printLogNetworkStatus - Mobile Network Enable = " + isMobileDataEnabled(context));
				break;
			}
		}
		Utils.LogI(tag, "printLogNetworkStatus - isNetworkAvailable = " + ConfigManager.isNetworkAvailableForDownload(context));
	}
	
	public static void checkDownloadFolder(Context context, int productId) {
		boolean isEmptyFolder = true;
		DownloadHelper downloadHelper = DownloadHelper.getInstance(context);
		String path;
		File targetFolder;
		
		// video attr type "01" check
		if(!downloadHelper.hasDownloadQueue(productId, "01")) {
			isEmptyFolder = true;
			// check Primary SD card
			path = Utils.getFileDownloadPathByStorage(context, 0, "01", productId);
			targetFolder = new File(path);
			if(targetFolder.exists() && targetFolder.isDirectory()) {
				File[] files = targetFolder.listFiles();
				// Only the first file with a media extension decides the result. A zero-length
				// first match leaves the folder marked empty, and a folder with no media files is
				// deleted too.
				for(File file : files) {
					if(file.getName().endsWith(".pyv")
							|| file.getName().endsWith(".pya") || file.getName().endsWith(".wmv") 
							|| file.getName().endsWith(".mp4")) {
						// file exist
						if (file.length() > 0) {
							isEmptyFolder = false;
						} 
						break;
					}
				}
				
				if(isEmptyFolder) {
					Utils.deleteDir(path);
				}
				
			}
			
			// check Secondary SD card
			path = Utils.getFileDownloadPathByStorage(context, 1, "01", productId);
			targetFolder = new File(path);
			if(targetFolder.exists() && targetFolder.isDirectory()) {
				File[] files = targetFolder.listFiles();
				for(File file : files) {
					if(file.getName().endsWith(".pyv")
							|| file.getName().endsWith(".pya") || file.getName().endsWith(".wmv") 
							|| file.getName().endsWith(".mp4")) {
						// file exist
						if (file.length() > 0) {
							isEmptyFolder = false;
						} 
						break;
					}
				}
				
				if(isEmptyFolder) {
					Utils.deleteDir(path);
				}
				
			}
		}
		
		// video attr type "02" check
		if(!downloadHelper.hasDownloadQueue(productId, "02")) {
			isEmptyFolder = true;
			// check Primary SD card
			path = Utils.getFileDownloadPathByStorage(context, 0, "02", productId);
			targetFolder = new File(path);
			if(targetFolder.exists() && targetFolder.isDirectory()) {
				File[] files = targetFolder.listFiles();
				for(File file : files) {
					if(file.getName().endsWith(".pyv")
							|| file.getName().endsWith(".pya") || file.getName().endsWith(".wmv") 
							|| file.getName().endsWith(".mp4")) {
						// file exist
						if (file.length() > 0) {
							isEmptyFolder = false;
						} 
						break;
					}
				}
				
				if(isEmptyFolder) {
					Utils.deleteDir(path);
				}
				
			}
			
			// check Secondary SD card
			path = Utils.getFileDownloadPathByStorage(context, 1, "02", productId);
			targetFolder = new File(path);
			if(targetFolder.exists() && targetFolder.isDirectory()) {
				File[] files = targetFolder.listFiles();
				for(File file : files) {
					if(file.getName().endsWith(".pyv")
							|| file.getName().endsWith(".pya") || file.getName().endsWith(".wmv") 
							|| file.getName().endsWith(".mp4")) {
						// file exist
						if (file.length() > 0) {
							isEmptyFolder = false;
						} 
						break;
					}
				}
				
				if(isEmptyFolder) {
					Utils.deleteDir(path);
				}
				
			}
			
		}
	}
	
	public static String getCPUSerialNumber() {

		String cpuInfo = "";
		String serialnum = "";        
		String cpuinfoPath = "/proc/cpuinfo";
		
	    try        
	    {            
	        String[] cmd = {"/system/bin/cat", cpuinfoPath };            
	        ProcessBuilder bld = new ProcessBuilder(cmd);            
	        Process pro = bld.start();            
	        
	        InputStream in = pro.getInputStream();            
	        byte[] re = new byte[1024];            
	        while(in.read(re) != -1)            
	        {                
	            cpuInfo = cpuInfo + new String(re);            
	        }            
	        int idx = 0;
	        String strPattern = "Serial";
	        
	        idx = cpuInfo.indexOf(strPattern);        
	        idx = cpuInfo.indexOf(": ", idx) + 2;  
	        
	        // Takes the 17 characters that follow the first ": " after "Serial". Any line breaks
	        // among them are stripped below, so the result can be shorter than 17.
	        serialnum = cpuInfo.substring(idx, idx + 17);             
	        
	        in.close();            
	    } 
	    catch (IOException ex) 
	    {            
	        ex.printStackTrace();        
	    }  
	    
	    serialnum = serialnum.replace("\n", "");
	    serialnum = serialnum.replace("\r", "");
	    
	    return serialnum;
	}
	
	public static String getHWSerialNumber(Context context) {

		String serialnum = null; 
		
		try {
			Class<?> serialClass = Class.forName("android.os.SystemProperties");
			Method get = serialClass.getMethod("get", String.class, String.class);
			
			serialnum = (String) get.invoke(serialClass, "ro.serialno", "unknown");
			
			// "unknown" is the default passed to SystemProperties.get, so a missing property is
			// returned as "unknown" with no suffix added. If any reflection step throws, null is
			// returned.
			if(!"unknown".equals(serialnum))
			{
				String modeldetail[] = YosemiteConfig.mModelName.split("-");
				String deviceId = modeldetail[modeldetail.length -1];
				int serialnumlen = serialnum.length();
				int deviceIdlen = deviceId.length();
				if(serialnumlen + deviceIdlen > 20)
				{
					// The serial is capped at 20 characters by cutting the model suffix from the
					// right. A 12-character serial with a 10-character suffix gives 8 suffix
					// characters plus the serial. If the serial alone is longer than 20, substring
					// throws, the exception is swallowed, and the raw serial is returned.
					serialnum = deviceId.substring(0, 20-serialnumlen)+serialnum;
				} else
				{
					serialnum = deviceId +serialnum;
				}
			}
		}catch (Exception ignored) { }
 
	    return serialnum;
	}


	
	public static void updateFirstPlayExpirationTime(Context context, MHDatabaseController dbController, ContentProviderHelper contentProviderHelper) {
		
		// Only pricing type codes "02", "04" and "06" register a first-play expiration.
		if(PlayerControl.getPlayedPricingTypeCode().equals("02") || PlayerControl.getPlayedPricingTypeCode().equals("04")
				|| PlayerControl.getPlayedPricingTypeCode().equals("06")) {
			
			CommonStructure.RegisterFirstPlayExpirationInfo reqRegisterFirstPlayExpirationInfo = new CommonStructure.RegisterFirstPlayExpirationInfo();
			
			// Strips "-", whitespace and ":", so "yyyy-MM-dd HH:mm:ss" becomes "yyyyMMddHHmmss".
			reqRegisterFirstPlayExpirationInfo.licenseDueDate = dbController.getDueData(PlayerControl.getPlayedProductId()).replaceAll("-", "").replaceAll("\\p{space}", "").replaceAll(":", "");
			reqRegisterFirstPlayExpirationInfo.orderId = PlayerControl.getPlayedOrderId();
			reqRegisterFirstPlayExpirationInfo.orderItemId = PlayerControl.getPlayedOrderItemId();
			reqRegisterFirstPlayExpirationInfo.productId = PlayerControl.getPlayedProductId();
			reqRegisterFirstPlayExpirationInfo.videoAttrTypeCode = PlayerControl.getPlayedVideoAttrTypeCode();

			if(isNetworkAvailableForBrowsering(context)) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("register_first_play_expiration_info", reqRegisterFirstPlayExpirationInfo);
				contentProviderHelper.sendMessage(510, bundle);
			} else {
				//save to db
				if(!dbController.hasFirstPlayList(reqRegisterFirstPlayExpirationInfo.productId)) {
					dbController.insertFirstPlayList(reqRegisterFirstPlayExpirationInfo.productId);
				}
			}
		}
	}
	
	/**
	 * This works only online and only for products found in the media list. After the request is
	 * sent, the product is removed from the pending first-play list.
	 */
	public static void updateFirstPlayExpirationTime(Context context, int productId) {
		
		if(isNetworkAvailableForBrowsering(context)) {
			ContentProviderHelper contentProviderHelper = ContentProviderHelper.getInstance(context);
			MHDatabaseController dbController = MHDatabaseController.getInstance(context);
			CommonStructure.RegisterFirstPlayExpirationInfo reqRegisterFirstPlayExpirationInfo = new CommonStructure.RegisterFirstPlayExpirationInfo();
			
			CommonStructure.MyMediaList mediaItem = dbController.getMyMediaList(productId);
			
			String strDueData = dbController.getDueData(productId);
			
			if(mediaItem != null) {
				reqRegisterFirstPlayExpirationInfo.licenseDueDate = strDueData.replaceAll("-", "").replaceAll("\\p{space}", "").replaceAll(":", "");
				reqRegisterFirstPlayExpirationInfo.orderId = mediaItem.mOrderId;
				reqRegisterFirstPlayExpirationInfo.orderItemId = mediaItem.mOrderItemId;
				reqRegisterFirstPlayExpirationInfo.productId = productId;
				reqRegisterFirstPlayExpirationInfo.videoAttrTypeCode = mediaItem.mReqVideoAttrTypeCode;
				
				
				Bundle bundle = new Bundle();
				bundle.putParcelable("register_first_play_expiration_info", reqRegisterFirstPlayExpirationInfo);
				contentProviderHelper.sendMessage(510, bundle);
				dbController.deleteFirstPlayList(productId);
			}
			
		}
	}

	/**
	 * Children are cleared before their parent, and drawables are set to null so the views stop
	 * holding image references.
	 */
	public static void recursiveRecycle(View root) {
	    if (root == null)
	        return;

	    if (root instanceof ViewGroup) {
	        ViewGroup group = (ViewGroup)root;
	        int count = group.getChildCount();
	        for (int i = 0; i < count; i++) {
	            recursiveRecycle(group.getChildAt(i));
	        }

	        // AdapterView throws UnsupportedOperationException from removeAllViews, so its
	        // children are recycled but not detached.
	        if (!(root instanceof AdapterView)) {
	            group.removeAllViews();
	        }
	    }

	    if (root instanceof ImageView) {
	        ((ImageView)root).setImageDrawable(null);
	    }

	    root.setBackgroundDrawable(null);
	}
}
