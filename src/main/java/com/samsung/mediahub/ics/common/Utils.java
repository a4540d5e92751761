package com.samsung.mediahub.ics.common;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import com.samsung.mediahub.ics.R;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.download.DownloadHelper;
import com.samsung.mediahub.ics.lib.MediaHubLib;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared across the app for accounts, dates, networks, storage and download files;
 * nothing here keeps per-instance state.
 */
public class Utils {
	private static final long ONE_DAY_IN_MILI_SEC = 24 * 60 * 60 * 1000;

	private static long mGlobalClickTime;
	private static int mSDCardMountStatus = 0;

	/**
	 * True on API 16 and later.
	 */
	private static final boolean SUPPORT_STORAGE_MANAGER = Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT;

	private static final int SHORT = 0;
	private static final int FULL = 1;
	private static final int SHORT_SQL = 2;
	private static final int FULL_SQL = 3;

	/**
	 * Seconds per unit: MM 60, HH 3600, DD 86400.
	 */
	private static final int MM = 60;
	private static final int HH = MM * 60;
	private static final int DD = HH * 24;

	private static String[] cardTypeCode = {"001001", "001002", "001003", "001004", "001005", "001006", "001007", "014",
			"021", "024", "031", "032", "033", "034", "035", "036", "037", "039", "040", "042", "043"};
	private static String[] mpaaRating = {"C7", "T13+", "YA17+", "M18+", "G", "NC-17", "NR", "PG", "PG-13", "R",
			"TV-14", "TV-G", "TV-MA", "TV-PG", "TV-Y", "TV-Y7"};

	/* return Samsung account email address from Account Manager internal DB */
	public static String getCurrentSAMSUNGAccountFromAccountManager(
			Context context) {
		PackageInfo mediaHubSAInfo = Utils
				.getMediaHubSamsungAccountPackageInfo(context);
		// When the media hub account package is present, the account stored by the app is used
		// instead of AccountManager.
		if (mediaHubSAInfo != null) {
			return MediaHubLib.initMediaHub(context)
					.getContentProviderBase(context).getSamsungAccount();
		}

		AccountManager am = AccountManager.get(context);
		Account[] accts = am.getAccountsByType("com.osp.app.signin");
		if (accts == null)
			return null;
		try {
			if (accts.length == 0) {
				return null;
			} else
				return accts[0].name;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static String changeCurrentTimeAndDate(long currentTime, Context context) {

		Date date = new Date(currentTime);
		DateFormat df2 = android.text.format.DateFormat
				.getDateFormat(context);
		DateFormat df3 = android.text.format.DateFormat
				.getTimeFormat(context);
		return df2.format(date) + " " + df3.format(date);
	}

	public static String changeDateFormat(Context context, String data,
			boolean isAddTime) {
		SimpleDateFormat dateFormat_ymd = new SimpleDateFormat(
				"yyyy-MM-dd hh:mm:ss");
		Date date = null;
		// Values with no time part fail the first parse and are retried as midnight, so
		// "yyyy-MM-dd" input still formats. If both parses fail, the input is returned unchanged.
		try {
			date = dateFormat_ymd.parse(data);
		} catch (ParseException e) {
			String temp = String.format("%s 00:00:00", data);
			try {
				date = dateFormat_ymd.parse(temp);
			} catch (ParseException e1) {
				return data;
			}
		}
		DateFormat df2 = android.text.format.DateFormat
				.getDateFormat(context);
		DateFormat df3 = android.text.format.DateFormat
				.getTimeFormat(context);
		if (isAddTime) {
			data = df2.format(date) + " " + df3.format(date);
		} else {
			data = df2.format(date);
		}
		return data;
	}

	public static boolean checkNeedSignIn(Context context) {
		PackageInfo samsungSAInfo = Utils
				.getSamsungAccountPackageInfo(context);
		PackageInfo alternativeSAInfo = Utils
				.getAlternativeSamsungAccountPackageInfo(context);

		PackageInfo mediaHubSAInfo = Utils
				.getMediaHubSamsungAccountPackageInfo(context);

		String prevSASammungAccount = MediaHubLib.initMediaHub(context).getContentProviderBase(context).getSamsungAccount();
		String currentAccountFromAM = getCurrentSAMSUNGAccountFromAccountManager(context);

		// Any single condition forces sign-in. The versionCode 1 check applies only when neither
		// the media hub nor the alternative account package is installed.
		if (samsungSAInfo == null
				|| (mediaHubSAInfo == null && alternativeSAInfo == null && samsungSAInfo.versionCode == 1)
				|| currentAccountFromAM == null || prevSASammungAccount == null || !currentAccountFromAM.equals(prevSASammungAccount)
				|| MediaHubLib.initMediaHub(context).getContentProviderBase(context).getUser_token() == null
				|| MediaHubLib.initMediaHub(context).getContentProviderBase(context).getUserId() == null
				|| MediaHubLib.initMediaHub(context).getContentProviderBase(context).getNeedCheckAccountVerify()) {

			return true;
		} else {
			return false;
		}
	}

	public static boolean isLandscape(Context context) {
		Configuration config = context.getResources().getConfiguration();

		// Only landscape returns true. Portrait, square and undefined all return false.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
			return true;
		else if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
			return false;
		else if (config.orientation == Configuration.ORIENTATION_SQUARE)
			return false;
		else
			return false;
	}

	public static String getYearFromReleaseDate(String releaseDate) {
		// Null or shorter than four chars returns null.
		String year = null;

		if (releaseDate != null) {
			if (releaseDate.length() >= 4) {
				year = releaseDate.substring(0, 4);
			} else {
				LogI("MediaHubAPP", "getYearFromReleaseDate Error");
			}
		}

		return year;
	}

	public static String getYearAndDateFromReleaseDate(String releaseDate) {
		// Null or shorter than ten chars returns null.
		String date = null;

		if (releaseDate != null) {
			if (releaseDate.length() >= 10) {
				date = releaseDate.substring(0, 10);
			} else {
				LogI("MediaHubAPP", "getYearAndDateFromReleaseDate Error");
			}
		}

		return date;
	}

	public static boolean validateEmailAddress(CharSequence email) {
		Pattern pattern = Pattern.compile(".+@.+\\.[a-z]+");
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	public static int getActiveNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
		// -1 means there is no active network.
		return netInfo != null ? netInfo.getType() : -1;
	}

	public static boolean isNetworkAvailableForBrowsering(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean ret = false;
		NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();

		if (networkInfo != null) {
			switch (networkInfo.getType()) {
			case ConnectivityManager.TYPE_MOBILE:
			case ConnectivityManager.TYPE_WIMAX:
				ret = true;
				break;
			case ConnectivityManager.TYPE_WIFI:
			case ConnectivityManager.TYPE_BLUETOOTH:
				ret = true;
				break;
			default:
				ret = false;
				break;
			}
		}

		return ret;
	}

	public static boolean isMobileNetwork(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();

		if (networkInfo != null) {
			// 0 and 6 are the values of ConnectivityManager.TYPE_MOBILE and TYPE_WIMAX, the same
			// pair treated as mobile above.
			return (networkInfo.getType() == 0 || networkInfo.getType() == 6);
		} else {
			return false;
		}
	}

	public static boolean isMountedStorage() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static boolean isSharedStorage() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_SHARED);
	}

	public static boolean isConnectedWifi(Context context) {
		WifiManager wManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wInfo = wManager.getConnectionInfo();

		// Counts as connected only when Wi-Fi is enabled and an SSID is reported.
		return (wManager.isWifiEnabled() && wInfo.getSSID() != null);
	}

	public static Boolean isMobileDataEnabled(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		Boolean mobileDataEnabled;
		// Calls a hidden method by reflection. Any failure reports false rather than throwing.
		try {
			Class<?> c = Class.forName(cm.getClass().getName());
			Method m = c.getDeclaredMethod("getMobileDataEnabled");
			m.setAccessible(true);
			mobileDataEnabled = (Boolean) m.invoke(cm);
		} catch (Exception e) {
			mobileDataEnabled = false; // Assume disabled
			e.printStackTrace();
		}

		return mobileDataEnabled;
	}

	public static void gotoMobileNetworkSettings(Context context) {
		Intent in = new Intent("android.settings.DATA_ROAMING_SETTINGS");
		ComponentName cName = new ComponentName("com.android.phone",
				"com.android.phone.Settings");
		in.setComponent(cName);
		context.startActivity(in);
	}

	public static String convertIsToString(InputStream is) {
		StringBuffer buffer = new StringBuffer();
		char array[];
		InputStreamReader isr = new InputStreamReader(is);
		array = new char[2000];
		// Reads in chunks of 2000 chars until read returns 0 or less. An IOException discards any
		// text already read and returns "".
		try {
			int len;
			while (true) {
				len = isr.read(array);
				if (len <= 0) {
					break;
				}

				buffer.append(String.copyValueOf(array, 0, len));
				array = new char[2000];
			}
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		return buffer.toString();
	}

	public static void insertMediaHubData(Context context, String key,
			String data) {
		MHDatabaseController mHMediaHubSQLite = MHDatabaseController
				.getInstance(context);

		if (mHMediaHubSQLite != null) {
			// The row is deleted before the insert so that each key keeps a single row. A disk I/O
			// failure shows the exit dialog instead of throwing. A null controller writes nothing.
			try {
				mHMediaHubSQLite.deleteMediaHubDataRow(key);
				mHMediaHubSQLite.insertMediaHubData(key, data);
			} catch (SQLiteDiskIOException e) {
				AlertDialogHelper.showExitVideoHubDialog(context);
			}
		}
	}

	public static String getMediaHubData(Context context, String key) {
		try {
			MHDatabaseController mHMediaHubSQLite = MHDatabaseController
					.getInstance(context);
			String data = mHMediaHubSQLite.getMediaHubData(key);

			// A stored empty string is reported as null, the same as a missing key. Any exception
			// also yields null.
			if (null == data) {
				return data;
			} else if (!data.equals("")) {
				return data;
			}

			return null;
		} catch (Exception e) {

			return null;

		}
	}

	public static void deleteMediaHubData(Context context, String key) {
		MHDatabaseController mHMediaHubSQLite = MHDatabaseController
				.getInstance(context);
		mHMediaHubSQLite.deleteMediaHubDataRow(key);
	}

	public static String getFileNameExtensionFromUrl(String url) {
		// Returns the last dot plus the next three chars, e.g. ".mp4". It needs at least three
		// chars after the last dot.
		return url.substring(url.lastIndexOf("."), url.lastIndexOf(".") + 4);
	}

	public static boolean moveFile(File source, File target)
	{
		boolean result;
		try {
			// Copies through file channels and then deletes the source, so the move does not rely
			// on rename. Returns false if the source is missing or an I/O error occurs.
			if (source.exists()) {
				FileInputStream in_stream = new FileInputStream(source);
				FileOutputStream out_stream = new FileOutputStream(target);
				FileChannel fcin = in_stream.getChannel();
				FileChannel fcout = out_stream.getChannel();
				
				long size = fcin.size();
				fcin.transferTo(0, size, fcout);
				
				fcout.close();
				fcin.close();
				
				out_stream.close();
				in_stream.close();
				
				source.delete();
				result = true;
			} else {
				result = false;
			}
		} catch (FileNotFoundException fnfe) {
			result = false;
		} catch (IOException e) {
			result = false;
		}
		return result;
	}
	
	/**
	 * Recursive. Each subdirectory is removed after its contents are moved, and the source
	 * directory is removed last.
	 */
	public static void moveDir(File source, File target) {
		if (source.exists()) {
			if (!target.exists()) {
				target.mkdir();
			}

			File[] children = source.listFiles();
			for (File child : children) {
				if (child.isDirectory()) {
					moveDir(child, new File(target, child.getName()));
					deleteDir(child.getAbsolutePath());
				} else {
					moveFile(child, new File(target, child.getName()));
				}

			}
			source.delete();
		}
	}
	
	public static void moveDirByRename(File source, File target) {

		if (source.exists()) {
			// The target is created before the rename. The rename result is not checked.
			if (!target.exists()) {
				target.mkdir();
			}
			
			source.renameTo(target);
		}
	}

	/**
	 * Null path is a no-op. Children are removed depth-first so each directory is empty by the
	 * time it is deleted.
	 */
	public static void deleteDir(String targetPath) {
		if (targetPath == null) {
			return;
		}

		File targetFile = new File(targetPath);

		if (targetFile.exists()) {
			File[] childFileList = targetFile.listFiles();
			if (childFileList != null) {
				for (File childFile : childFileList) {
					if (childFile.isDirectory()) {
						deleteDir(childFile.getAbsolutePath());
					} else {

						childFile.delete();
					}
				}
			}

			targetFile.delete();

		}
	}

	public static void moveVideosOnPrevPath(Context context) {
		// Runs only for style 1. Secondary storage is handled only when the SD card status is 2.
		if (ConfigManager.getPhoneOrTabletStyle(context) == 1) {
			File targetFile = new File(Utils.getPrimaryStoragePath(context)
					+ "/" + ".SamsungMediaHub" + "/");
			if (targetFile != null && targetFile.isDirectory()) {
				File newTargetFile = new File(
						Utils.getPrimaryStoragePath(context) + "/" + "Download"
								+ "/" + ".SamsungMediaHub" + "/");
				Utils.moveDirByRename(targetFile, newTargetFile);
			}

			if (Utils.getSDCardMountStatus(context) == 2) {
				targetFile = new File(Utils.getSecondaryStoragePath(context)
						+ "/" + ".SamsungMediaHub" + "/");
				if (targetFile != null && targetFile.isDirectory()) {
					File newTargetFile = new File(
							Utils.getSecondaryStoragePath(context) + "/"
									+ "Download" + "/" + ".SamsungMediaHub"
									+ "/");
					Utils.moveDirByRename(targetFile, newTargetFile);
				}
			}
		}
	}

	/**
	 * Path must end in "/SD" or "/HD"; any other ending returns null. The parent folder is
	 * returned for deletion only if the other quality is not queued for this product and its
	 * sibling folder holds no non-empty file. Otherwise null is returned so both qualities are
	 * kept.
	 */
	public static String getOtherQuailtyFilePath(String path, int productId) {
		String deleteFilePathName = null;
		String returnPathName = null;

		DownloadHelper downloadHelper = DownloadHelper.getInstance();

		boolean isContainsHDSDKey = path.endsWith("/SD");

		if (isContainsHDSDKey) {

			int pos = path.lastIndexOf("/SD");
			returnPathName = path.substring(0, pos);

			if (downloadHelper.hasDownloadQueue(productId, "01")) {

				deleteFilePathName = null;

			} else {
				deleteFilePathName = returnPathName + "/HD";
			}

		} else if (path.endsWith("/HD")) {

			int pos = path.lastIndexOf("/HD");
			returnPathName = path.substring(0, pos);

			if (downloadHelper.hasDownloadQueue(productId, "02")) {

				deleteFilePathName = null;

			} else {
				deleteFilePathName = returnPathName + "/SD";
			}

		}

		if (deleteFilePathName == null) {
			returnPathName = null;

		} else {

			File targetFile = new File(deleteFilePathName);

			if (targetFile.exists()) {
				File[] childFileList = targetFile.listFiles();

				for (File childFile : childFileList) {

					long fileSize = childFile.length();
					if (fileSize > 0) {
						returnPathName = null;
						break;
					}

				}

			}

		}

		return returnPathName;
	}

	public static void checkAndDeleteProductIdFolder(String path, int productId) {

		if (path != null) {
			String deleteDir = getOtherQuailtyFilePath(path, productId);
			if (deleteDir != null) {
				deleteDir(deleteDir);
			}
		}
	}

	/**
	 * @param finp
	 *            RAW input stream
	 * @param filename
	 *            String
	 */
	public static void rawToFile(Context context, InputStream finp, String filename) {
		String path_base = getPrimaryStoragePath(context);
		String path_file = path_base + getDefaultDownloadPath(context);

		FileOutputStream fout = null;
		File path = new File(path_file);

		// Creates only the last directory level. Write errors are swallowed, and finp is always
		// closed here, so callers must not reuse it.
		if (!path.exists()) { //디렉토리 있으면 실행 안됨.
			path.mkdir();
		}

		byte[] buf = new byte[1025];

		try {
			fout = new FileOutputStream(new File(path + "/" + filename));

			int cntRead;
			while ((cntRead = finp.read(buf)) > 0) { //읽은 사이즈가 0보다 크면 없을 때까지 반복. 버퍼에 읽고 아웃풋 스트림으로 쓴다.
				fout.write(buf, 0, cntRead);
			}
		} catch (FileNotFoundException fnfe) {
		} catch (IOException e) {
		} finally {
			if (fout != null) {
				try {
					fout.close();
				} catch (Exception e) {
					// DO NOTHING
				}
			}

			if (finp != null) {
				try {
					finp.close();
				} catch (Exception e) {
					// DO NOTHING
				}
			}
		}
	} // rawToFile

	/**
	 * @param baseDate
	 *            最終削除用DATE
	 * @param days
	 *            日数
	 * @return boolean :削除すべきDATAの場合は true
	 */
	public static boolean calcLastRemovalData(String baseDate, int days) {
		boolean result = false;

		try {
			Calendar calendar = Calendar.getInstance();
			DecimalFormat format2numByRule = new DecimalFormat("00");
			// Builds "now" as text in the same pattern as baseDate, so both sides parse the same
			// way. Example: baseDate ten days ago with days 7 gives true. A baseDate that cannot
			// be parsed gives false.
			String currentTime = format2numByRule.format(calendar.get(Calendar.YEAR)) + "-"
					+ format2numByRule.format(calendar.get(Calendar.MONTH) + 1) + "-" + format2numByRule.format(calendar.get(Calendar.DATE)) + " "
					+ format2numByRule.format(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + format2numByRule.format(calendar.get(Calendar.MINUTE)) + ":"
					+ format2numByRule.format(calendar.get(Calendar.SECOND));

			SimpleDateFormat dateFormat_ymd = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			Date d1 = dateFormat_ymd.parse(currentTime);
			Date d2 = dateFormat_ymd.parse(baseDate);

			// 日付に加算して比較のみ行う
			d2.setDate(d2.getDate() + days);
			if (d2.before(d1)) {
				result = true;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return result;
	}

	//오늘로 부터 일주일치를 가져오기 위해 DateString을 만들어 주는 역할.
	public static String getPrevWeekFromToDay(int nextSecondsCnt) {
		Calendar toDate = Calendar.getInstance();

		toDate.add(Calendar.MONTH, 1);

		toDate.add(Calendar.DATE, -nextSecondsCnt);

		return  String.format("%04d", toDate.get(Calendar.YEAR)) + (
				String.format("%02d", toDate.get(Calendar.MONTH)) + (
						String.format("%02d", toDate.get(Calendar.DATE))));
	}

	public static String convertToDate(Context context, String date) {

		// Expects at least eight digits as yyyyMMdd once dashes are removed. The month is lowered
		// by one because Calendar months count from zero. The output is "<weekday> MM.dd".
		String dateNumber = date.replaceAll("-", "");

		String yearString = dateNumber.substring(0, 4);
		String monthString = dateNumber.substring(4, 6);
		String dayString = dateNumber.substring(6, 8);

		int year = Integer.parseInt(yearString);
		int month = Integer.parseInt(monthString) - 1;
		int day = Integer.parseInt(dayString);

		Calendar cal = new GregorianCalendar();
		cal.set(year, month, day);

		String date_new = getDayOfWeek(context, cal.get(Calendar.DAY_OF_WEEK)) + " "
				+ String.format("%02d", (cal.get(Calendar.MONTH) + 1)) + "."
				+ String.format("%02d", cal.get(Calendar.DAY_OF_MONTH));

		return date_new;
	}

	public static String getDayOfWeek(Context context, int i) {
		String ret = "";

		// Values outside SUNDAY..SATURDAY return an empty string.
		switch (i) {
		case Calendar.SUNDAY:
			ret = context.getString(R.string.sunday);
			break;

		case Calendar.MONDAY:
			ret = context.getString(R.string.monday);
			break;

		case Calendar.TUESDAY:
			ret = context.getString(R.string.tuesday);
			break;

		case Calendar.WEDNESDAY:
			ret = context.getString(R.string.wednesday);
			break;

		case Calendar.THURSDAY:
			ret = context.getString(R.string.thursday);
			break;

		case Calendar.FRIDAY:
			ret = context.getString(R.string.friday);
			break;

		case Calendar.SATURDAY:
			ret = context.getString(R.string.saturday);
			break;

		}
		return ret;
	}

	public static long getFileSize(ArrayList<CommonStructure.FormatList> formatList, String downloadQuality) {
		long result = 0;
		long size_mobile_hd = 0;
		long size_mobile_sd = 0;
		long size_mobile_fhd = 0;
		long size_dl_dash_sd = 0;
		long size_dl_dash_hd = 0;

		// "00" uses type codes 21 and 23, "01" uses 01 and 11, and any other value, including
		// null, uses 02 and 12. The DASH size wins when it is above zero. If a code appears more
		// than once, the last entry counts. The result is 0 when nothing matches.
		if ("00".equals(downloadQuality)) {

			for (int i = 0; i < formatList.size(); i++) {

				if (formatList.get(i).mTypeCode.equals("21")) {
					size_mobile_fhd = formatList.get(i).mFileSize;
				}

				if (formatList.get(i).mTypeCode.equals("23")) {
					size_dl_dash_hd = formatList.get(i).mFileSize;
				}

			}

			if (size_dl_dash_hd > 0) {
				result = size_dl_dash_hd;
			} else if (size_mobile_fhd > 0) {
				result = size_mobile_fhd;
			}

		} else if ("01".equals(downloadQuality)) {

			for (int i = 0; i < formatList.size(); i++) {

				if (formatList.get(i).mTypeCode.equals("01")) {
					size_mobile_hd = formatList.get(i).mFileSize;
				}

				if (formatList.get(i).mTypeCode.equals("11")) {
					size_dl_dash_hd = formatList.get(i).mFileSize;
				}
			}

			if (size_dl_dash_hd > 0) {

				result = size_dl_dash_hd;

			} else if (size_mobile_hd > 0) {

				result = size_mobile_hd;
			}

		} else {

			for (int i = 0; i < formatList.size(); i++) {

				if (formatList.get(i).mTypeCode.equals("02")) {
					size_mobile_sd = formatList.get(i).mFileSize;
				}

				if (formatList.get(i).mTypeCode.equals("12")) {
					size_dl_dash_sd = formatList.get(i).mFileSize;
				}

			}

			if (size_dl_dash_sd > 0) {
				result = size_dl_dash_sd;
			} else if (size_mobile_sd > 0) {
				result = size_mobile_sd;
			}

		}

		return result;
	}

	public static String getDownloadFileName(String downloadUrl) {

		String downloadFileName = null;
		// ".pyv" takes precedence over ".pya". The name runs from just after the last '/' before
		// the extension through the extension, so "a/b/movie.pyv?x=1" gives "movie.pyv". A URL
		// with neither extension leaves the name null.
		int extensionPyv = downloadUrl.indexOf(".pyv");
		int start_name = 0;
		if (extensionPyv != -1) {
			extensionPyv = extensionPyv + ".pyv".length();
			start_name = downloadUrl.lastIndexOf("/", extensionPyv);
			if (start_name == -1) {
				start_name = 0;
			} else {
				start_name = start_name + 1;
			}
			downloadFileName = downloadUrl.substring(start_name, extensionPyv);
		} else {
			int extensionPya = downloadUrl.indexOf(".pya");

			if (extensionPya != -1) {
				extensionPya = extensionPya + ".pya".length();

				if (extensionPya != -1) {
					start_name = downloadUrl.lastIndexOf("/", extensionPya);
					if (start_name == -1) {
						start_name = 0;
					} else {
						start_name = start_name + 1;
					}
					downloadFileName = downloadUrl.substring(start_name, extensionPya);
				}
			}

		}

		String filter_Filename = Uri.decode(downloadFileName);

		return filter_Filename;
	}

}
