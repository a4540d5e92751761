package com.samsung.mediahub.ics.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import com.samsung.mediahub.ics.R;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.contentProvider.DESUtil;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.drm.DrmManager;
import com.samsung.mediahub.ics.lib.MediaHubLib;
import com.sec.msc.android.common.utils.MediaHubUtils;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class Utils {

	public static void setListViewPosition(Context context, ListView lv) {
			if(lv == null) {
				return;
			}
			
			if(lv.getCount() <= 0) {
				return;
			}
	
			String firstVisiblePosition = getMediaHubData(context, "firstVisiblePosition");
			int position = 0;
			
			if(firstVisiblePosition == null) {
				position = 0;
			} else {
				position = Integer.parseInt(firstVisiblePosition);
			}
			
			String positionY = getMediaHubData(context, "positionY");
			if(positionY != null) {
				lv.setSelectionFromTop(position, Integer.parseInt(positionY));
			}
		
	}

	public static void playContent(Context context, String videoAttrTypeCode, int productId, String productTitle, long orderId,
			long orderItemId, String pricingTypeCode, int saffronUserLicenseId, int saffronItemId) {
		MHDatabaseController dbController = MHDatabaseController.getInstance(context);
		CommonStructure.MyMediaList myMediaList = dbController.getMyMediaList(productId);
		long fileSize = 0;
		if(myMediaList != null) {
			fileSize = getFileSize(myMediaList.mFormatList, "02");
		}
		
		boolean isSaffron = existSaffronMediaFile(context, saffronUserLicenseId, saffronItemId, fileSize);
		if(myMediaList != null && isSaffron) {
			String filePath = getSaffronMediaFile(context, myMediaList.mSaffronUserLicenseId, myMediaList.mSaffronItemId).getPath();
			PlayerControl.playContent(context, productId, videoAttrTypeCode, productTitle,
					orderId, orderItemId, pricingTypeCode, filePath, isSaffron);
			return;
		} else {
			String storageStr = getMediaHubData(context, "download_storage");
			if(storageStr == null) {
				storageStr = "0";
			}
			String filepath = getFileDownloadPathByStorage(context,Integer.parseInt(storageStr),videoAttrTypeCode,productId, productTitle);
			if(filepath == null) {
				return;
			}
			File fileUrl = new File(filepath);
			
			if(fileUrl.exists() && fileUrl.isDirectory()) {
				File [] list = fileUrl.listFiles();
				String fileName = null;
				for(File file : list) {
					if(file.getName().endsWith(".pyv")||
					   file.getName().endsWith(".pya")||
					   file.getName().endsWith(".wmv")||
					   file.getName().endsWith(".mp4")) {
						fileName = file.getName();
						break;
					}				
				}
				if(fileName != null) {
					PlayerControl.playContent(context, productId, videoAttrTypeCode, productTitle,
							orderId, orderItemId, pricingTypeCode, filepath + "/" + fileName, isSaffron);
				}			
				
				LogI("MediaHubAPP", "playContent file exists = true");				
				LogI("MediaHubAPP", "playContent productId = " + productId);
				LogI("MediaHubAPP", "playContent productTitle = " + productTitle);
				LogI("MediaHubAPP", "playContent File Path = " + filepath);
			} else {
				LogI("MediaHubAPP", "playContent file exists = false");				
				LogI("MediaHubAPP", "playContent productId = " + productId);
				LogI("MediaHubAPP", "playContent productTitle = " + productTitle);
				LogI("MediaHubAPP", "playContent File Path = " + filepath);
			}
		}
		
	}

	public static boolean checkReRentalEnabled(Context ctx, ArrayList<CommonStructure.PricingTypeList> pricingTypeList, String pricingTypeCode) {
		for(int i = 0 ; i < pricingTypeList.size(); i++) {
			if(pricingTypeList.get(i).mReRentalYn.equals("Y")) {
				return true;
			}
		}
		return false;
	}
	public static boolean isSupportHDMIOut(String hdmiYn) {
		return ConfigManager.ismAllowedHDMIOut() 
		&& hdmiYn!= null && hdmiYn.equals("Y");
	}

	public static boolean isDownloadingStatus(int downloadStatus) {
		if(downloadStatus == 2 ||
		   downloadStatus == 1 ||
		   downloadStatus == 3) {
			return true;
		}
		return false;
	}
	
	public static void checkDidStatus(final Context context, final MHDatabaseController dbController) {
		if(!isDomainSupport(context)) {
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					deliverIMEIInfo(context, dbController);
				}
			}).start();
			
		}
	}
	
	public static void deliverIMEIInfo(Context context, MHDatabaseController dbController) {
		
		if(dbController == null) {
			dbController = MHDatabaseController.getInstance(context);
		}
		
		boolean isSetDid = dbController.getDidCheck();
		
		String path = getPrimaryStoragePath(context) + getDefaultDownloadPath(context);
		
		File filePath = new File(path);
		File sample = new File(path, "fakesample.pyv");
		
		if(!filePath.exists()) {
			filePath.mkdir();
		}
		
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			if(!sample.exists() || !isSetDid) {
				is = context.getResources().openRawResource(R.raw.fakesample);
				int size = is.available();
				byte[] data = new byte[size];
				is.read(data);
				is.close();
				
				String strData = "";
				int i;
				int didContentIndex = 0;

				for(i = 1024 ; i < 2048; i++) {
					if(strData.endsWith("<did>")) {
						didContentIndex = i;
						break;
					}
					if(data[i] != 0) {
						strData += (char)data[i];
					}
				}			
				
				if(didContentIndex > 0) {
					byte[] currentDID = new byte[40];
					for(i = 0; i < 40; i++) {
						currentDID[i] = data[i * 2 + didContentIndex + 1];
					}
					
					String decodedDID = getBase64DecodedString(currentDID);

					if(decodedDID != null && decodedDID.equals("123456789012345678901234567890")) {
						byte[] did = makeEncodedDID(context);					
						if(did != null) {
							String strEncoded = ""; 
							for(i = 0 ; i < did.length; i++) {
								data[i * 2 + didContentIndex + 1] = did[i];
								strEncoded += (char)did[i];
							}
							
							LogI("MediaHubAPP", "deliverIMEIInfo : encoded did = " + strEncoded);					
							
							fos = new FileOutputStream(path + "fakesample.pyv", false);
							fos.write(data);
							fos.close();
							if(MediaHubLib.initMediaHub(context).getContentProviderBase(context).getDeviceUid() != null) {
								dbController.updatDidCheck(true);
							}
						}
					}
				}	
			}
			
			DrmManager.acquireLicense(path + "fakesample.pyv", 0L);		
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	
	private static String makeDID(Context context) {
		String deviceId = MediaHubLib.initMediaHub(context).getContentProviderBase(context).getDeviceUid();
		while(deviceId.length() < 30)  {
			deviceId = "-" + deviceId;
		}
		return deviceId;
	}
	
	private static byte[] makeEncodedDID(Context context) {
		String deviceId = makeDID(context);
		byte[] temp = new byte[deviceId.length()];
		for(int i = 0 ; i < deviceId.length(); i++) {
			temp[i] = (byte)(deviceId.charAt(i) ^ (byte)0xff);			
		}
		return Base64.encode(temp, Base64.NO_WRAP);			
	}
	
	public static void updateProductOrderId(String path, long orderId) {
		RandomAccessFile rafRead = null;
		RandomAccessFile rafWrite = null;
		try {
			byte[] data = new byte[2048];
			rafRead = new RandomAccessFile(path, "rw");
			rafRead.read(data, 0, 2048);
			rafRead.close();
			
			String strData = "";
			int i;
			int muidContentIndex = 0;
			
			for(i = 1024 ; i < 2048; i++) {
				if(strData.endsWith("<muid>")) {
					muidContentIndex = i;
					break;
				}
				if(data[i] != 0) {
					strData += (char)data[i];
				}
			}
			
			if(muidContentIndex > 0) {
				byte[] encodedMUID = new byte[140];
				for(i = 0; i < 140; i++) {
					encodedMUID[i] = data[i * 2 + muidContentIndex + 1];
				}
				
				byte[] decodedMUID = makeDecodedMUID(encodedMUID);
				byte[] refreshedMUID = refreshOrderIdOnMUID(decodedMUID, orderId);

				if(refreshedMUID != null) {
					String strEncoded = ""; 
					for(i = 0 ; i < refreshedMUID.length; i++) {
						data[i * 2 + muidContentIndex + 1] = refreshedMUID[i];
						strEncoded += (char)refreshedMUID[i];
					}
					
					LogI("MediaHubAPP", "updateProductOrderId : encoded muid = " + strEncoded);					
				}
			}
			
			rafWrite = new RandomAccessFile(path, "rw");
			rafWrite.write(data, 0, 2048);
			rafWrite.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private static byte[] refreshOrderIdOnMUID(byte[] muid, long orderId) {
		int i = 0;
		String temp1 = "";
		
		String strOrderId = Long.toString(orderId);
		
		for(i = 0 ; i < muid.length - 20; i++) {
			temp1 += (char)muid[i];		
		}
		
		for(i = strOrderId.length() ; i < 20; i++) {
			strOrderId = "-" + strOrderId;
		}
		
		temp1 += strOrderId;
		
		byte[] temp2 = new byte[temp1.length()];
		
		for(i = 0 ; i < temp1.length(); i++) {
			temp2[i] = (byte)(temp1.charAt(i) ^ (byte)0xff);			
		}
    	return Base64.encode(temp2, Base64.NO_WRAP);			
		
	}
	
	private static String makeMUID(Context context, long orderIdLong) {
		ContentProviderBase cpb = MediaHubLib.initMediaHub(context).getContentProviderBase(context);
		String appId = MediaHubUtils.getAppId();
		String userId = cpb.getUserId();
		String deviceUid = cpb.getDeviceUid();
		String orderId = Long.toString(orderIdLong);
		
		if(userId == null) {
			cpb.setUserId(getMediaHubData(context, "user_id"), true);
			userId = cpb.getUserId();
			if(userId == null) {
				return null;
			}
		}		

		if(deviceUid == null) {
			return null;
		} else if( orderId == null) {
			return null;
		} else {
			while(appId.length() < 20)  {
				appId = "-" + appId;
			}
			while(userId.length() < 30)  {
				userId = "-" + userId;
			}
			while(deviceUid.length() < 30)  {
				deviceUid = "-" + deviceUid;
			}	
			while(orderId.length() < 20)  {
				orderId = "-" + orderId;
			}	
		}
		String muid = appId + ":" + userId + ":" + deviceUid + ":" + orderId;

		return muid;
	}
	private static String makeUserId(Context context) {
		ContentProviderBase cpb = MediaHubLib.initMediaHub(context).getContentProviderBase(context);
		String userId = cpb.getUserId();
		if(userId == null) {
			cpb.setUserId(getMediaHubData(context, "user_id"), true);
			userId = cpb.getUserId();
			if(userId == null) {
				return null;
			}
		}
		
		while(userId.length() < 30)  {
			userId = "-" + userId;
		}
		
		return userId;
	}
	public static byte[] makeEncodedMUID(Context context, long orderIdLong) {
		String temp1 = makeMUID(context, orderIdLong);
		if(temp1 == null) {
			return null;
		}
		
		byte[] temp2 = new byte[temp1.length()];
		
		for(int i = 0 ; i < temp1.length(); i++) {
			temp2[i] = (byte)(temp1.charAt(i) ^ (byte)0xff);
		}
			
		return Base64.encode(temp2, Base64.NO_WRAP);			
	}
	
	private static byte[] makeDecodedMUID(byte[] encoded) {	
		byte[] decoded = Base64.decode(encoded, Base64.NO_WRAP);

		for(int i = 0 ; i < decoded.length; i++) {
			decoded[i] = (byte)(decoded[i] ^ (byte)0xff);			
		}		
			
		return decoded;			
	}
	
	private static String makeDecodedMUIDString(byte[] encoded) {	
		byte[] decoded = Base64.decode(encoded, Base64.NO_WRAP);

		for(int i = 0 ; i < decoded.length; i++) {
			decoded[i] = (byte)(decoded[i] ^ (byte)0xff);			
		}		
		
		String strTemp = "";
		
		for(int i = 0 ; i < decoded.length; i++) {
			strTemp += (char)(decoded[i]);						
		}

		return strTemp;			
	}
	
	public static int checkIdOnContent(Context context, String path) {
		int ret = 3; // default = neither user id nor device id matches
		try {
			byte[] data = new byte[2048];

			FileInputStream fis = new FileInputStream(path);
			fis.read(data, 0, 2048);
			fis.close();

			String strData = "";
			int i;
			int muidContentIndex = 0;

			for(i = 1024 ; i < 2048; i++) {
				if(strData.endsWith("<muid>")) {
					muidContentIndex = i;
					break;
				}
				if(data[i] != 0) {
					strData += (char)data[i];
				}
			}			
			
			if(muidContentIndex > 0) {
				byte[] encodedMUID = new byte[140];

				String strEncoded = ""; 
				for(i = 0; i < 140; i++) {
					encodedMUID[i] = data[i * 2 + muidContentIndex + 1];
					strEncoded += (char)encodedMUID[i];
				}
				
				LogI("MediaHubAPP", "checkIdOnContent() : encoded MUID on content = " + strEncoded);					
							
				String decodedMUID = makeDecodedMUIDString(encodedMUID);

				if(decodedMUID != null) {
					
					String[] decodedIDs = decodedMUID.split(":");
					String decodedUserId = decodedIDs[1];
					String currentUserId = makeUserId(context);
					String decodedDeviceUid = decodedIDs[2];
					String currentDeviceUid = makeDID(context);
					
					if(decodedUserId == null || currentUserId == null)
						return ret;
					
					if(decodedUserId.equals(currentUserId)) { //User ID on content and current phone is same
						if(decodedDeviceUid.equals(currentDeviceUid)){ //Device ID on content and current phone is same
							ret = 0;
						} else { //device id does not match
							ret = 1;
						}
					} else { //Different User ID on content and current phone
						if(decodedDeviceUid.equals(currentDeviceUid)){ //Device ID on content and current phone is same
							ret = 2;
						} else { //device id does not match (user id is different, too)
							ret = 3;
						}
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static boolean isWrittenMUID(String path, Context context, long orderId) {
		boolean ret = false;
		RandomAccessFile rafRead = null;
		try {
			byte[] data = new byte[2048];
			rafRead = new RandomAccessFile(path, "rw");
			rafRead.read(data, 0, 2048);
			rafRead.close();
			
			String strData = "";
			int i;
			int muidContentIndex = 0;
			
			for(i = 1024 ; i < 2048; i++) {
				if(strData.endsWith("<muid>")) {
					muidContentIndex = i;
					break;
				}
				if(data[i] != 0) {
					strData += (char)data[i];
				}
			}
			
			if(muidContentIndex > 0) {
				byte[] encodedMUID = new byte[140];
				for(i = 0; i < 140; i++) {
					encodedMUID[i] = data[i * 2 + muidContentIndex + 1];
				}
				
				String decodedMUID = getBase64DecodedString(encodedMUID);
				
				String strOrderId = Long.toString(orderId);
				
				for(i = strOrderId.length() ; i < 20; i++) {
					strOrderId = "-" + strOrderId;
				}
	
				if(decodedMUID.endsWith(strOrderId))
					return true;
			}
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public static void writeMUID(String path, Context context, long orderId) {
		RandomAccessFile rafRead = null;
		RandomAccessFile rafWrite = null;
		try {
			String strMUID = "";
			
			byte[] data = new byte[2048];
			rafRead = new RandomAccessFile(path, "rw");
			rafRead.read(data, 0, 2048);
			rafRead.close();
			
			String strData = "";
			int i;
			int muidContentIndex = 0;
			
			for(i = 1024 ; i < 2048; i++) {
				if(strData.endsWith("<muid>")) {
					muidContentIndex = i;
					break;
				}
				if(data[i] != 0) {
					strData += (char)data[i];
				}
			}

			byte[] muid = makeEncodedMUID(context, orderId);
					
			if(muid != null) {
				for(i = 0 ; i < muid.length; i++) {
					data[i * 2 + muidContentIndex + 1] = muid[i];
					strMUID += (char)muid[i];
				}
				
				rafWrite = new RandomAccessFile(path, "rw");
				rafWrite.write(data, 0, 2048);
				rafWrite.close();
				LogI("MediaHubAPP", "writeMUID : new MUID = " + strMUID);			
			} else {
				LogI("MediaHubAPP", "writeMUID : Making encoded MUID failed");						
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	public static String getBase64DecodedString(byte[] encoded) {
		String decodedString = "";
    	byte[] decoded = Base64.decode(encoded, Base64.NO_WRAP);

        for(int i = 0 ; i < decoded.length; i++) {
        	decoded[i] = (byte)(decoded[i] ^ (byte)0xff);			
        }

        for(int i = 0 ; i < decoded.length; i++) {
        	decodedString += (char)(decoded[i]);
        }
        
        return decodedString;
    }	
	
	/**
	 * getSaffronMediaDir
	 * 
	 * em 	: Saffron 컨텐츠를 저장하는 폴더 경로반환
	 * param : license id, item id
	 */
	public static File getSaffronMediaDir(Context context, int licenseId, int mediaId) {
		File dirFile = null;
		String path = null;
		
		String userId = null;
		if (ConfigManager.getPhoneOrTabletStyle(context) == 1) {
			String fullUserId = MediaHubLib.initMediaHub(context)
					.getContentProviderBase(context).getSamsungAccount();
			
			if(fullUserId != null)
				userId = fullUserId.substring(0, fullUserId.indexOf("@"));
		}
		
		if (userId != null) {
			path = getPrimaryStoragePath(context) + getSaffronDownloadPath(context) + userId + "/files/"+ licenseId + "/" + mediaId;
		} else {
			path = getPrimaryStoragePath(context) + getSaffronDownloadPath(context) + "files/" + licenseId + "/" + mediaId;
		}
		dirFile = new File(path);
		if(!dirFile.exists() || !dirFile.isDirectory()) {
			if(getSDCardMountStatus(context) == 2) {
				if(userId != null) {
					path = getSecondaryStoragePath(context) + getSaffronDownloadPath(context) + userId + "/files/"+ licenseId + "/" + mediaId;
				} else {
					path = getSecondaryStoragePath(context) + getSaffronDownloadPath(context) + "files/"+ licenseId + "/" + mediaId;
				}
				
				dirFile = new File(path);
			} else {
				dirFile = null;
			}
		}
		return dirFile;
	}
	
	/**
	 * getSaffronMediaFile
	 * 
	 * em 	: Saffron 컨텐츠를 찾음
	 * param : license id, item id
	 */
	public static File getSaffronMediaFile(Context context, int licenseId, int mediaId) {
		File dirFile = getSaffronMediaDir(context, licenseId, mediaId);
		if (dirFile != null && dirFile.isDirectory()) {
			File [] files = dirFile.listFiles();
			for (File file : files) {
				if (file.isFile() && file.getName().endsWith(".pyv")) {
					return file;
				}
			}
		}
		return null;
	}
	
	public static long getSaffronFileDownloadedSize(Context context, int licenseId, int mediaId) {
		long downloadedSize = 0;
		File mediaFile = Utils.getSaffronMediaFile(context, licenseId, mediaId);
		if (mediaFile != null) {
			downloadedSize = mediaFile.length();
		}
		return downloadedSize;
	}
	
	public static boolean existSaffronMediaFile(Context context, int licenseId, int mediaId, long fileSize) {
		long saffronFileSize = getSaffronFileDownloadedSize(context, licenseId, mediaId);
		if ( saffronFileSize > 0) {
			if(saffronFileSize >= fileSize || saffronFileSize >= (fileSize * 0.95)) {
				return true;
			} else {
				String path = Utils.getSaffronMediaDir(context, licenseId, mediaId).getParent();
				Utils.deleteDir(path);
			}
		} return false;

	}
	public static int checkButtonView(Context context) {
		return ConfigManager.getPhoneOrTabletStyle(context) == 1 ? View.GONE : View.INVISIBLE;		
	}
	
	public static boolean isActivityLastStack(Context ctx) {
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1);
		ComponentName topActivity =  task.get(0).topActivity;
		ComponentName baseActivity =  task.get(0).baseActivity;
		String strTopActivity = topActivity.getClassName();
		String strBaseActivity = baseActivity.getClassName();
		return (strBaseActivity.equals(strTopActivity));
	}

	public static String getAccess_token() {
		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		TimeZone timeZone = TimeZone.getTimeZone("GMT+00:00");  
		simpleDateFormat.setTimeZone(timeZone); 

		DESUtil desUtil = new DESUtil();
		String Key = "ACCESS_TOKEN_KEY_PLACEHOLDER" + "|" + simpleDateFormat.format(date);
		String access_token = desUtil.encrypt(Key);
		return access_token;
	}
	public static boolean isDomainSupport(Context context) {
		String domainSupportYn = MediaHubLib.initMediaHub(context).getContentProviderBase(context).getDomainSupportYn();
		if (domainSupportYn != null && !domainSupportYn.equals("")) {
			if (domainSupportYn.equals("Y")) {
				return true;
			}
		}
		return false;
	}

	public static int getContentNumber(String path) {
		File file = new File(path);
		if ( file.exists() == true ) {
			File[] list1 = file.listFiles();
			return list1.length;
		} else {
			return 0;
		}
	}
}
