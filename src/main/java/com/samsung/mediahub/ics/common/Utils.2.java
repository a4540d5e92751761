package com.samsung.mediahub.ics.common;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.samsung.mediahub.ics.Config;
import com.samsung.mediahub.ics.R;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.contentProvider.DESUtil;
import java.io.File;
import java.util.ArrayList;

public class Utils {

    /**
     * Returns each device nickname followed by a space, for example "A B " for two devices.
     * Returns null when there are no devices.
     */
    public static String getHDSupportDevices(Context context) {

        ArrayList<CommonStructure.HDSupportDevices> hDSupportDevicesList = ConfigManager.getHDSupportDevices(context);

        String devicesList = "";

        if (hDSupportDevicesList != null && hDSupportDevicesList.size() > 0) {
            for (int i = 0; i < hDSupportDevicesList.size(); i++) {
                devicesList += hDSupportDevicesList.get(i).mDeviceNickname + " ";
            }
            return devicesList;
        } else {
            return null;
        }

    }


    /**
     * Returns 0 when nothing is found on disk for this product and attribute code.
     */
    public static int getDownloadPercent(Context ctx, int productId, String productTitle, long totalSize,
            String videoAttrTypeCode) {
        long nDownSize = 0;
        int downloadPercent = 0;

        nDownSize = getDownloadedFileSize(ctx, productId, productTitle, videoAttrTypeCode);
        if (nDownSize > 0) {
            // The cast truncates. For example, 999 of 1000 bytes gives 99, so only a file at or
            // past the expected size reaches 100. Callers should pass a positive totalSize, and
            // hasFileHDSD checks this before calling.
            downloadPercent = (int) ((((double) nDownSize / totalSize) * 100));
        }
        return downloadPercent;
    }

    /**
     * Returns null when the package is not installed, since getPackageInfo throws
     * NameNotFoundException in that case.
     */
    public static PackageInfo getSamsungAccountPackageInfo(Context context) {
        PackageInfo returnInfo = null;
        final String samsungAccountPackageName = "com.osp.app.signin";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(samsungAccountPackageName, 0);
            LogI("MediaHubAPP", "getS******A******PackageInfo packageInfo.versionName == " + info.versionName);
            returnInfo = info;
        } catch (PackageManager.NameNotFoundException e) {
            returnInfo = null;
        }
        return returnInfo;
    }

    public static PackageInfo getAlternativeSamsungAccountPackageInfo(Context context) {
        PackageInfo returnInfo = null;
        final String samsungAccountPackageName = "com.osp.app.signin.alternative";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(samsungAccountPackageName, 0);
            LogI("MediaHubAPP",
                    "getAlternativeS******A******PackageInfo packageInfo.versionName == " + info.versionName);
            returnInfo = info;
        } catch (PackageManager.NameNotFoundException e) {
            returnInfo = null;
        }
        return returnInfo;
    }

    public static PackageInfo getMediaHubSamsungAccountPackageInfo(Context context) {
        PackageInfo returnInfo = null;
        final String samsungAccountPackageName = "com.osp.app.signin.mediahub";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(samsungAccountPackageName, 0);
            LogI("MediaHubAPP",
                    "getMediaHubS******A******PackageInfo packageInfo.versionName == " + info.versionName);
            returnInfo = info;
        } catch (PackageManager.NameNotFoundException e) {
            returnInfo = null;
        }
        return returnInfo;
    }

    private static String getResultMessage(Context ctx, int resultCode) {

        // The two arrays are paired by index: resultCodeList[i] is shown with
        // resultMessageList[i]. An entry added to or removed from one list must go in at the same
        // position in the other, or every later code shows the wrong message.
        int resultCodeList[] = {
        		1,
        		1001, 1002, 1003, 1004, 1005, 1006, 1007,
                1008, 1009, 1010, 1011, 1012, 1013, 1014, 1015,
                1016, 1017, 1018, 1021, 1022, 1023, 1024, 1025,
                1026, 1031, 1032, 1033, 1034, 1035, 1036, 1037,
                1038, 1039, 1040, 1041, 1042, 1043, 1044, 1045,
                1051, 1052, 1053, 1054, 1055, 1061, 1062, 1063,
                1084, 1065, 1066, 1067, 1068, 1069, 1070, 1071,
                1072, 1073, 1074, 1075, 1076, 2001, 2002, 2003,
                4000, 4001, 4002, 4003, 4004, 4005, 4006,
                4007, 4008, 4009, 4010, 4011, 4012, 4013,
                4014, 4015, 4016, 4017, 4018,
                4019, 4020, 4021, 4022, 4023,
                4024, 4025, 4026, 4027, 4029, 4030,
                5001, 5002, 5003, 5004, 5005, 5006, 5007, 5008, 5009, 5010,
                5011, 5012, 5013, 5014, 5015, 5016, 5017, 5018, 5019, 5020,
                5021, 5022, 5023, 5024, 5025, 5026, 5027, 5028, 5029, 5040,
                9000, 9001, 9002, 9003, 9004, 9005 };

        int resultMessageList[] = {
        		R.string.server_error_0001,
        		R.string.server_error_1001, R.string.server_error_1002,
                R.string.server_error_1003, R.string.server_error_1004,
                R.string.server_error_1005, R.string.server_error_1006,
                R.string.server_error_1007, R.string.server_error_1008,
                R.string.server_error_1009, R.string.server_error_1010,
                R.string.server_error_1011, R.string.server_error_1012,
                R.string.server_error_1013, R.string.server_error_1014,
                R.string.server_error_1015, R.string.server_error_1016,
                R.string.server_error_1017, R.string.server_error_1018,
                R.string.server_error_1021, R.string.server_error_1022,
                R.string.server_error_1023, R.string.server_error_1024,
                R.string.server_error_1025, R.string.server_error_1026,
                R.string.server_error_1031, R.string.server_error_1032,
                R.string.server_error_1033, R.string.server_error_1034, // 31~34
                R.string.server_error_1035, R.string.server_error_1036, // 35~36
                R.string.server_error_1037, R.string.server_error_1038, // 37~38
                R.string.server_error_1039, R.string.server_error_1040, // 39~40
                R.string.server_error_1041, R.string.server_error_1042, // 41~42
                R.string.server_error_1043, R.string.server_error_1044, // 43~44
                R.string.server_error_1045, R.string.server_error_1051, // 45~51
                R.string.server_error_1052, R.string.server_error_1053, // 52~53
                R.string.server_error_1054, R.string.server_error_1055, // 54~55
                R.string.server_error_1061, R.string.server_error_1062, // 61~62
                R.string.server_error_1063,
                R.string.server_error_1084,
                R.string.server_error_1065, R.string.server_error_1066,
                R.string.server_error_1067, R.string.server_error_1068,
                R.string.server_error_1069,  R.string.server_error_1070, R.string.server_error_1071, 
                R.string.server_error_1072, R.string.server_error_1073, R.string.server_error_1074,
                R.string.server_error_1075, R.string.server_error_1076,
                
                R.string.server_error_2001, R.string.server_error_4001, 
                R.string.server_error_2003,
                R.string.server_error_4000, R.string.server_error_4001, 
                R.string.server_error_4002, R.string.server_error_4003,
                R.string.server_error_4004, R.string.server_error_4005,
                R.string.server_error_4006, R.string.server_error_4007, 
                R.string.server_error_4008, R.string.server_error_4009,
                R.string.server_error_4010, R.string.server_error_4011, 
                R.string.server_error_4012, R.string.server_error_4013,
                R.string.server_error_4014, R.string.server_error_4015, 
                R.string.server_error_4016, R.string.server_error_4017,
                R.string.server_error_4018, R.string.server_error_4019, 
                R.string.server_error_4020, R.string.server_error_4021,
                R.string.server_error_4022, R.string.server_error_4023,
                R.string.server_error_4024, R.string.server_error_4025,
                R.string.server_error_4026, R.string.server_error_4027,
                R.string.server_error_4029, R.string.server_error_4030,
                
                R.string.server_error_5001, R.string.server_error_5002,
                R.string.server_error_5003, R.string.server_error_5004,
                R.string.server_error_5005, R.string.server_error_5006,
                R.string.server_error_5007, R.string.server_error_5008,
                R.string.server_error_5009, R.string.server_error_5010, 
                R.string.server_error_5011, R.string.server_error_5012, 
                R.string.server_error_5013, R.string.server_error_5014, 
                R.string.server_error_5015, R.string.server_error_5016, 
                R.string.server_error_5017, R.string.server_error_5018, 
                R.string.server_error_5019, R.string.server_error_5020, 
                R.string.server_error_5021, R.string.server_error_5022,
                R.string.server_error_5023, R.string.server_error_5024,
                R.string.server_error_5025, R.string.server_error_5026, 
                R.string.server_error_5027, R.string.server_error_5028,
                R.string.server_error_5029,
                
                R.string.server_error_9000, R.string.server_error_9001, 
                R.string.server_error_9002, R.string.server_error_9003,
                R.string.server_error_9004, R.string.server_error_9005 };

        // A code that is not found in the list falls back to the server_error_0001 text, so this
        // method never returns null.
        String returnMsg = ctx.getText(R.string.server_error_0001).toString();

        for (int i = 0; i < resultMessageList.length; i++) {
            if (resultCodeList[i] == resultCode) {
                returnMsg = ctx.getText(resultMessageList[i]).toString();
                break;
            }
        }
        return returnMsg;
    }

    /**
     * Each of these four checks tests for one pricing code and stops at the first match. An empty
     * list gives false.
     */
    public static boolean getSupportHDBuy(CommonStructure.Product data) {
        boolean bSupport = false;

        for (int i = 0; i < data.mPricingTypeList.size(); i++) {
            if (data.mPricingTypeList.get(i).mPricingTypeCode.equals("01")) {
                bSupport = true;
                break;
            }
        }
        return bSupport;
    }

    public static boolean getSupportHDRent(CommonStructure.Product data) {
        boolean bSupport = false;

        for (int i = 0; i < data.mPricingTypeList.size(); i++) {
            if (data.mPricingTypeList.get(i).mPricingTypeCode.equals("02")) {
                bSupport = true;
                break;
            }
        }
        return bSupport;
    }

    public static boolean getSupportSDBuy(CommonStructure.Product data) {
        boolean bSupport = false;

        for (int i = 0; i < data.mPricingTypeList.size(); i++) {
            if (data.mPricingTypeList.get(i).mPricingTypeCode.equals("03")) {
                bSupport = true;
                break;
            }
        }
        return bSupport;
    }

    public static boolean getSupportSDRent(CommonStructure.Product data) {
        boolean bSupport = false;

        for (int i = 0; i < data.mPricingTypeList.size(); i++) {
            if (data.mPricingTypeList.get(i).mPricingTypeCode.equals("04")) {
                bSupport = true;
                break;
            }
        }
        return bSupport;
    }

    /**
     * Pricing codes "01" and "02" count as HD, and "03" and "04" count as SD. When neither is
     * present, the result stays -1.
     */
    public static int getSupportMediaType(ArrayList<CommonStructure.PricingTypeList> data) {
        boolean bSupportHDVideo = false;
        boolean bSupportSDVideo = false;
        int nResult = -1;

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).mPricingTypeCode.equals("01") || data.get(i).mPricingTypeCode.equals("02")) {
                bSupportHDVideo = true;
            }
            if (data.get(i).mPricingTypeCode.equals("03") || data.get(i).mPricingTypeCode.equals("04")) {
                bSupportSDVideo = true;
            }
        }

        if (bSupportHDVideo == true && bSupportSDVideo == true) { // HD + SD
            nResult = 1;
        } else if (bSupportHDVideo == true && bSupportSDVideo == false) { // HD
            nResult = 2;
        } else if (bSupportHDVideo == false && bSupportSDVideo == true) { // SD
            nResult = 3;
        }

        return nResult;
    }

    /**
     * nUsageType 0 checks the buy codes ("01" HD, "03" SD) and 1 checks the rent codes ("02" HD,
     * "04" SD). Any other value gives -1.
     */
    public static int getSupportMediaTypeByPricingType(ArrayList<CommonStructure.PricingTypeList> data, int nUsageType) {
        boolean bSupportHDVideo = false;
        boolean bSupportSDVideo = false;
        int nResult = -1;

        if (nUsageType == 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).mPricingTypeCode.equals("01")) {
                    bSupportHDVideo = true;
                }
                if (data.get(i).mPricingTypeCode.equals("03")) {
                    bSupportSDVideo = true;
                }
            }
        } else if (nUsageType == 1) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).mPricingTypeCode.equals("02")) {
                    bSupportHDVideo = true;
                }
                if (data.get(i).mPricingTypeCode.equals("04")) {
                    bSupportSDVideo = true;
                }
            }
        }

        if (bSupportHDVideo == true && bSupportSDVideo == true) { // HD + SD
            nResult = 1;
        } else if (bSupportHDVideo == true && bSupportSDVideo == false) { // HD
            nResult = 2;
        } else if (bSupportHDVideo == false && bSupportSDVideo == true) { // SD
            nResult = 3;
        }

        return nResult;
    }

    /**
     * Format type codes differ from pricing codes: "01" is HD and "02" is SD. Returns -1 when
     * neither is present.
     */
    public static int getSupportMediaTypeByFormatList(ArrayList<CommonStructure.FormatList> data) {
        boolean bSupportHDVideo = false;
        boolean bSupportSDVideo = false;
        int nResult = -1;

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).mTypeCode.equals("01")) {
                bSupportHDVideo = true;
            }
            if (data.get(i).mTypeCode.equals("02")) {
                bSupportSDVideo = true;
            }
        }

        if (bSupportHDVideo == true && bSupportSDVideo == true) { // HD + SD
            nResult = 1;
        } else if (bSupportHDVideo == true && bSupportSDVideo == false) { // HD
            nResult = 2;
        } else if (bSupportHDVideo == false && bSupportSDVideo == true) { // SD
            nResult = 3;
        }

        return nResult;
    }

    /**
     * Uses the same 1/2/3 result values as getSupportMediaType, but counts only fully downloaded
     * files. Returns -1 when neither type is complete on disk.
     */
    public static int getDownloadFileExistForType(Context context, CommonStructure.MyMediaList data) {
        boolean bSupportHDVideo = false;
        boolean bSupportSDVideo = false;
        int nResult = -1;

        bSupportHDVideo = hasFileHDSD(context, data, "01");
        bSupportSDVideo = hasFileHDSD(context, data, "02");

        if (bSupportHDVideo == true && bSupportSDVideo == true) {
            nResult = 1;
        } else if (bSupportHDVideo == true && bSupportSDVideo == false) { 
            nResult = 2;
        } else if (bSupportHDVideo == false && bSupportSDVideo == true) {
            nResult = 3;
        }

        return nResult;
    }

    /**
     * True only when the downloaded file for this type ("01" HD, "02" SD) is at least as large as
     * the size in the format list.
     */
    public static boolean hasFileHDSD(Context context, CommonStructure.MyMediaList data, String type) {

        long totalSize = getFileSize(data.mFormatList, type);
        // With no positive expected size there is nothing to compare against. This check also
        // keeps getDownloadPercent from dividing by zero.
        if (totalSize <= 0)
            return false;

        int percent = getDownloadPercent(context, data.mProductId, data.mProductTitle, totalSize, type);

        return (percent >= 100);
    }

    /**
     * Returns the first entry with a matching code, or null if none matches.
     */
    public static CommonStructure.PricingTypeList getMediaPriceTypeList(ArrayList<CommonStructure.PricingTypeList> PricingTypeList,
            String pricingTypeCode) {
        CommonStructure.PricingTypeList mediaPriceTypeList = null;
        for (int i = 0; i < PricingTypeList.size(); i++) {
            if (PricingTypeList.get(i).mPricingTypeCode.equals(pricingTypeCode)) {
                mediaPriceTypeList = PricingTypeList.get(i);
                break;
            }
        }

        return mediaPriceTypeList;

    }

    /**
     * Order matters here. The store host is masked while the URL still carries its scheme, and
     * before "?", "&" and ";" are turned into line breaks, so the host still matches as one piece.
     */
    public static void reqGetHttpTrace(String apiName, String strReqURL, ContentProviderBase cpb, String keyword) {
        DESUtil desUtil = new DESUtil();

        String storeurl = null;
        // Host and device-identifier masking only happen when LOG_LEVEL is 1. The scheme and
        // keyword masking below run at every level.
        if (Config.LOG_LEVEL == 1) {
            if (cpb != null) {
                storeurl = cpb.getStoreUrl(false);
            }
            if (storeurl == null && cpb != null) {
                storeurl = cpb.getRootUrl();
            }

            if (storeurl != null) {
                storeurl = storeurl.replace("http://", "");
                strReqURL = strReqURL.replace(storeurl, "*******************************");
            }

        }
        strReqURL = strReqURL.replace("http://", "h***://");
        strReqURL = strReqURL.replace("https://", "h***s://");

        LogI("MediaHubReq", "***********************" + apiName + "[START]***********************");

        // Each query parameter goes on its own log line. The parameter-name masking further down
        // runs on this split text.
        strReqURL = strReqURL.replace("?", "\n?");
        strReqURL = strReqURL.replace("&", "\n&");
        strReqURL = strReqURL.replace(";", "\n");

        if (Config.LOG_LEVEL == 1) {
            strReqURL = strReqURL.replace("deviceUid", "d*****Uid");
            strReqURL = strReqURL.replace("msisdn", "m****n");
            strReqURL = strReqURL.replace("deviceId", "d*****Id");

            // Each identifier value is swapped for the DES-encrypted form of a labelled string,
            // for example "MSISDN:" plus the value. The label shows which identifier was hidden.
            // Null or empty values are skipped.
            if (cpb != null) {
                if (cpb.getMsisdn() != null && !cpb.getMsisdn().equals("")) {
                    strReqURL = strReqURL.replace(cpb.getMsisdn(), desUtil.encrypt("MSISDN:" + cpb.getMsisdn()));
                }

                if (cpb.getDeviceUid() != null && !cpb.getDeviceUid().equals("")) {
                    strReqURL = strReqURL.replace(cpb.getDeviceUid(),
                            desUtil.encrypt("DEVICEUID:" + cpb.getDeviceUid()));
                }

                if (cpb.getDeviceId() != null && !cpb.getDeviceId().equals("")) {
                    strReqURL = strReqURL.replace(cpb.getDeviceId(), desUtil.encrypt("DEVICEID:" + cpb.getDeviceId()));
                }
            }
        }

        // The parameter name is masked first, then every occurrence of the keyword text in the URL
        // is swapped for its encrypted form.
        if (keyword != null) {
            strReqURL = strReqURL.replace("keyword", "k**w***");
            strReqURL = strReqURL.replace(keyword, desUtil.encrypt("SEARCHKEYWORD:" + keyword));
        }

        LogI("MediaHubReq", strReqURL);

        LogI("MediaHubReq", "***********************" + apiName + "[END]************************");
    }

    /**
     * A non-empty message from the server takes priority. Otherwise the message is looked up by
     * result code.
     */
    public static String getErrorMessage(Context context, String errorMessage, int resultCode) {
        String errorMessa = getResultMessage(context, resultCode);

        if (errorMessage != null && !errorMessage.equals("")){
        	errorMessa=errorMessage;
        }
        return errorMessa;
    }

    /**
     * Returns null when no storage holds a media file for this product. Attribute code "02" maps
     * to the SD folder and any other code maps to HD. For example, product 123 with "02" gives
     * <storage><default path>contents/123/SD.
     */
    public static String getFileDownloadPath(Context ctx, String attrcode, int productID, String productTitle) {
        String downloadPath = null;
        int downloadedStorage = getFileDownloadedStorage(ctx, productID, productTitle, attrcode);

        if (downloadedStorage != -1) {
            downloadPath = downloadPath = getStoragePath(ctx, downloadedStorage) + getDefaultDownloadPath(ctx)
                    + "contents/" + productID;
            if (attrcode.equals("02")) { // SD
                downloadPath += "/SD";
            } else { // HD
                downloadPath += "/HD";
            }
        }
        return downloadPath;
    }

    /**
     * A null attrcode gives the product folder itself, with no SD/HD suffix. This overload does
     * not check whether any file exists.
     */
    public static String getFileDownloadPathByStorage(Context ctx, int storageLocation, String attrcode, int productID) {
        String downloadPath = null;
        downloadPath = downloadPath = getStoragePath(ctx, storageLocation) + getDefaultDownloadPath(ctx) + "contents/"
                + productID;
        if (attrcode != null) {
            if (attrcode.equals("02")) { // SD
                downloadPath += "/SD";
            } else { // HD
                downloadPath += "/HD";
            }
        }

        return downloadPath;
    }

    public static String getFileDownloadPathByStorage(Context ctx, int storageLocation, String attrcode, int productID,
            String productTitle) {
        String downloadPath = null;
        downloadPath = downloadPath = getStoragePath(ctx, storageLocation) + getDefaultDownloadPath(ctx) + "contents/"
                + productID;
        if (attrcode != null) {
            if (attrcode.equals("02")) { // SD
                downloadPath += "/SD";
            } else { // HD
                downloadPath += "/HD";
            }
        }
        // If the chosen storage has no media files, fall back to whichever storage actually holds
        // them. The result may then be null.
        if (!haveMediaFilesInDirectory(downloadPath)) {
            downloadPath = getFileDownloadPath(ctx, attrcode, productID, productTitle);
        }
        return downloadPath;
    }

    /**
     * A null attrcode is resolved from the stored download record. The result is the length of the
     * first media file found, or 0 if there is none. When several files match, the one returned
     * depends on File.listFiles order, which is unspecified.
     */
    public static long getDownloadedFileSize(Context ctx, int productID, String productTitle, String attrcode) {

        if (attrcode == null) {
            attrcode = getDownloadedFileAttrCode(ctx, productID);
            if (attrcode == null)
                return 0L;
        }

        String pathFile = getFileDownloadPath(ctx, attrcode, productID, productTitle);

        if (pathFile == null)
            return 0L;
        File file2 = new File(pathFile);
        if (file2.exists() && file2.isDirectory()) {
            for (File file1 : file2.listFiles()) {
                // Only these four extensions count as downloaded media. The same set is used by
                // every lookup in this class.
                if (file1.getName().endsWith(".pyv") || file1.getName().endsWith(".pya")
                        || file1.getName().endsWith(".wmv") || file1.getName().endsWith(".mp4")) {
                    return file1.length();
                }
            }
        } else {
            return 0L;
        }

        return 0L;
    }

    /**
     * Looks in the storage chosen in the "download_storage" setting first. Through
     * getFileDownloadPathByStorage, it falls back to the storage that actually holds the file.
     */
    public static long getDownloadedFileSizeByStorage(Context ctx, int productID, String productTitle, String attrcode) {

        int downloadedStorage = 0;

        if (attrcode == null) {
            attrcode = getDownloadedFileAttrCode(ctx, productID);
            if (attrcode == null)
                return 0L;
        }

        // No stored setting or "0" means internal storage (0); any other value means storage 1
        String strData = getMediaHubData(ctx, "download_storage");
        if (strData == null || strData.equals("0")) {
            downloadedStorage = 0;
        } else {
            downloadedStorage = 1;
        }

        String pathFile = getFileDownloadPathByStorage(ctx, downloadedStorage, attrcode, productID, productTitle);

        if (pathFile == null)
            return 0L;
        File file2 = new File(pathFile);
        if (file2.exists() && file2.isDirectory()) {
            for (File file1 : file2.listFiles()) {
                if (file1.getName().endsWith(".pyv") || file1.getName().endsWith(".pya")
                        || file1.getName().endsWith(".wmv") || file1.getName().endsWith(".mp4")) {
                    return file1.length();
                }
            }
        } else {
            return 0L;
        }

        return 0L;
    }

    /**
     * Returns 0 if media files are found in storage 0, 1 if they are found in storage 1, and -1 if
     * they are found in neither. Storage 1 is checked second, so it wins when both hold files.
     */
    public static int getFileDownloadedStorage(Context ctx, int productID, String productTitle, String attrcode) {
        int downloadedStorage = -1;
        // A null title returns -1 without looking on disk.
        if (productTitle == null) {
            return downloadedStorage;
        }

        String pathFile = getFileDownloadPathByStorage(ctx, 0, attrcode, productID);

        File file2 = new File(pathFile);
        if (file2.exists() && file2.isDirectory()) {
            for (File file1 : file2.listFiles()) {
                if (file1.getName().endsWith(".pyv") || file1.getName().endsWith(".pya")
                        || file1.getName().endsWith(".wmv") || file1.getName().endsWith(".mp4")) {
                    downloadedStorage = 0;
                    break;
                }
            }

        }

        // Storage 1 is only searched when getSDCardMountStatus reports 2.
        if (Utils.getSDCardMountStatus(ctx) == 2) {
            pathFile = getFileDownloadPathByStorage(ctx, 1, attrcode, productID);

            file2 = new File(pathFile);
            if (file2.exists() && file2.isDirectory()) {
                for (File file1 : file2.listFiles()) {
                    if (file1.getName().endsWith(".pyv") || file1.getName().endsWith(".pya")
                            || file1.getName().endsWith(".wmv") || file1.getName().endsWith(".mp4")) {
                        downloadedStorage = 1;
                        break;
                    }
                }

            }
        }

        return downloadedStorage;
    }

    /**
     * Returns the extension with its dot, such as ".mp4", for the first media file in pathFile.
     * Returns null when the folder is missing or holds no media file.
     */
    public static String getDownloadedFileExtension(Context ctx, String pathFile, String productTitle, String attrcode) {

        File file2 = new File(pathFile);

        if (file2.exists() && file2.isDirectory()) {
            for (File file1 : file2.listFiles()) {
                String downloadFileName = null;
                if (file1.getName().endsWith(".pyv") || file1.getName().endsWith(".pya")
                        || file1.getName().endsWith(".wmv") || file1.getName().endsWith(".mp4")) {
                    downloadFileName = file1.getName();
                    String fileExt = downloadFileName.substring(downloadFileName.lastIndexOf('.'));
                    return fileExt;
                }
            }
        } else {
            return null;
        }

        return null;
    }

    /**
     * Unlike getDownloadedFileSize, a null attrcode is not resolved here and simply gives null.
     */
    public static String getDownloadedFileExtension(Context ctx, int productID, String productTitle, String attrcode) {
        String fileExt = null;

        if (attrcode == null) {
            return null;
        }
        String pathFile = getFileDownloadPath(ctx, attrcode, productID, productTitle);

        if (pathFile == null)
            return null;
        File file2 = new File(pathFile);
        if (file2.exists() && file2.isDirectory()) {
            for (File file1 : file2.listFiles()) {
                String downloadFileName = null;
                if (file1.getName().endsWith(".pyv") || file1.getName().endsWith(".pya")
                        || file1.getName().endsWith(".wmv") || file1.getName().endsWith(".mp4")) {
                    downloadFileName = file1.getName();
                    fileExt = downloadFileName.substring(downloadFileName.lastIndexOf('.'));
                    return fileExt;
                }
            }
        } else {
            return fileExt;
        }

        return fileExt;
    }

}
