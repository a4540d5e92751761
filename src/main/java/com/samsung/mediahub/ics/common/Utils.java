/*
 * Gathers static helpers used across the app for several jobs: sign-in and account checks, network
 * state, date and server-time text, price and pricing-code lookups, download path building and
 * media-file scanning, click throttling, default images, rewriting the header of protected content
 * files, and masked logging. Most download helpers build one layout, storage root +
 * getDefaultDownloadPath + "contents/" + productId + "/HD" or "/SD", and then look for the first
 * .pyv, .pya, .wmv or .mp4 file inside it. The shared mutable state is two static fields. One is
 * the last accepted click time. The other is the SD mount status, which getSDCardMountStatus
 * refreshes from /proc/mounts on every call. Key/value settings pass through MHDatabaseController
 * via insertMediaHubData and getMediaHubData, and so does the stored server/device clock pair that
 * the due-time arithmetic subtracts.
 */
package com.samsung.mediahub.ics.common;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDiskIOException;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import com.samsung.mediahub.ics.Config;
import com.samsung.mediahub.ics.PALWrapper;
import com.samsung.mediahub.ics.R;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.contentProvider.ContentProviderHelper;
import com.samsung.mediahub.ics.contentProvider.DESUtil;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.download.DownloadHelper;
import com.samsung.mediahub.ics.download.DownloadInfo;
import com.samsung.mediahub.ics.drm.DrmManager;
import com.samsung.mediahub.ics.lib.MediaHubLib;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.WebImage;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.common.utils.MediaHubUtils;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

/**
 * Static helpers shared across the app for accounts, dates, networks, storage and download files;
 * nothing here keeps per-instance state.
 *
 * Static helpers for storage paths, downloads, prices and server time strings. Storage IDs are 0
 * for primary and 1 for secondary throughout; other IDs give a null path and 0 bytes.
 *
 * Helpers for dates, pricing, promotions, click throttling, storage cleanup and image display.
 */
public class Utils {
	/**
	 * Worked out as 24 × 60 × 60 × 1000 = 86,400,000 ms in int arithmetic, which fits because it
	 * stays below Integer.MAX_VALUE before being widened to long.
	 */
	private static final long ONE_DAY_IN_MILI_SEC = 24 * 60 * 60 * 1000;

	/**
	 * Holds the time of the last click that isClicking or isFrontPageClicking accepted, or that
	 * initClickTime set. It starts at 0, so the first check after start-up is always far past
	 * either window and passes.
	 */
	private static long mGlobalClickTime = 0L;
	/**
	 * Only checkSDCardMountStatus writes this field: 2 when the removable volume path appears as a
	 * /dev/ mount point, otherwise 1. Because getSDCardMountStatus runs the check before reading,
	 * callers never see the initial 0.
	 */
	private static int mSDCardMountStatus = 0;

    /**
     * True on API level 16 and above. It gates the StorageManager lookup of the primary path,
     * which only a process running as uid 1000 takes.
     */
    private static final boolean SUPPORT_STORAGE_MANAGER = 16 <= Build.VERSION.SDK_INT ? true : false;

	private static final int SHORT = 0;
	private static final int FULL = 1;
	private static final int SHORT_SQL = 2;
	private static final int FULL_SQL = 3;

	/**
	 * These are seconds per minute, per hour (3,600) and per day (86,400), each built from the one
	 * before.
	 */
	private static final int MM = 60;
	private static final int HH = MM * 60;
	private static final int DD = HH * 24;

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
	private static String[] mpaaRating = {"C7", "T13+", "YA17+", "M18+", "G", "NC-17", "NR", "PG", "PG-13", "R",
			"TV-14", "TV-G", "TV-MA", "TV-PG", "TV-Y", "TV-Y7"};

	/* return Samsung account email address from Account Manager internal DB */
	public static String getCurrentSAMSUNGAccountFromAccountManager(
			Context context) {
		// When the dedicated com.osp.app.signin.mediahub package is installed, the account comes
		// from the app's own content-provider store, and AccountManager is not consulted at all.
		PackageInfo mediaHubSAInfo = Utils
				.getMediaHubSamsungAccountPackageInfo(context);
		if (mediaHubSAInfo != null) {
			return MediaHubLib.initMediaHub(context)
					.getContentProviderBase(context).getSamsungAccount();
		}

		// Otherwise the first account of type com.osp.app.signin is used. With several accounts,
		// only index 0 counts, and an empty array gives null.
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
	
	/**
	 * Formats an epoch-millisecond value with the short date format and the time format from the
	 * user's device settings, always date first, joined by one space.
	 */
	public static String changeCurrentTimeAndDate(long currentTime, Context context) {

		Date date = new Date(currentTime);
		DateFormat df2 = android.text.format.DateFormat
				.getDateFormat(context);
		DateFormat df3 = android.text.format.DateFormat
				.getTimeFormat(context);
		return df2.format(date) + " " + df3.format(date);
	}

	/**
	 * Expects server text in "yyyy-MM-dd HH:mm:ss" and renders it with the device's date format,
	 * adding the time format when isAddTime is set.
	 */
	public static String changeDateFormat(Context context, String data,
			boolean isAddTime) {
		SimpleDateFormat dateFormat_ymd = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = dateFormat_ymd.parse(data);
		} catch (ParseException e) {
			// A date-only "yyyy-MM-dd" value fails the first parse, so it is retried with midnight
			// appended. Text that fails both parses is returned unchanged, which means callers may
			// get raw server text back.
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

	/**
	 * Sign-in is needed when any one of these holds: the base sign-in package is missing; neither
	 * the dedicated nor the alternative package is installed and the base package has versionCode
	 * 1; the stored account or the current account is null, or the two differ; the user token or
	 * user id is missing; or the provider flags an account verification.
	 */
	public static boolean checkNeedSignIn(Context context) {
		PackageInfo samsungSAInfo = Utils
				.getSamsungAccountPackageInfo(context);
		PackageInfo alternativeSAInfo = Utils
				.getAlternativeSamsungAccountPackageInfo(context);

		PackageInfo mediaHubSAInfo = Utils
				.getMediaHubSamsungAccountPackageInfo(context);

		// When the dedicated package is installed, the current-account lookup below reads this
		// same stored value. In that case the two compared accounts can only differ by being null.
		String prevSASammungAccount = MediaHubLib.initMediaHub(context).getContentProviderBase(context).getSamsungAccount();
		String currentAccountFromAM = getCurrentSAMSUNGAccountFromAccountManager(context);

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

	/**
	 * Only ORIENTATION_LANDSCAPE gives true. Portrait, square and undefined orientations all give
	 * false.
	 */
	public static boolean isLandscape(Context context) {
		Configuration config = context.getResources().getConfiguration();

		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
			return true;
		else if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
			return false;
		else if (config.orientation == Configuration.ORIENTATION_SQUARE)
			return false;
		else
			return false;
	}

	/**
	 * Returns the first four characters of the release date, that is, the year of a "yyyy…" value.
	 * Null input gives null silently, and input shorter than four characters is logged and also
	 * gives null.
	 */
	public static String getYearFromReleaseDate(String releaseDate) {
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

	/**
	 * Returns the first ten characters, the "yyyy-MM-dd" part of a longer timestamp. Null and
	 * shorter input give null in the same way as getYearFromReleaseDate.
	 */
	public static String getYearAndDateFromReleaseDate(String releaseDate) {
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

	/**
	 * Returns the ConnectivityManager type constant of the active network, or -1 when no network
	 * is active.
	 */
	public static int getActiveNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
		return netInfo != null ? netInfo.getType() : -1;
	}

	/**
	 * Mobile, WiMAX, Wi-Fi and Bluetooth networks give true; any other type, and no active
	 * network, give false. Only the network type is tested, not whether it is actually connected.
	 */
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
			// Types 0 and 6 are TYPE_MOBILE and TYPE_WIMAX, so both count as mobile here.
			return (networkInfo.getType() == 0 || networkInfo.getType() == 6);
		} else {
			return false;
		}
	}

	/**
	 * Compares the primary external storage state with MEDIA_MOUNTED. A read-only mount reports
	 * MEDIA_MOUNTED_READ_ONLY and therefore gives false.
	 */
	public static boolean isMountedStorage() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * True while the storage is in the MEDIA_SHARED state, that is, shared with a host over USB
	 * and not available to apps.
	 */
	public static boolean isSharedStorage() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_SHARED);
	}

	/**
	 * Checks only that Wi-Fi is switched on and the connection info has a non-null SSID. It does
	 * not check that Wi-Fi is the active network.
	 */
	public static boolean isConnectedWifi(Context context) {
		WifiManager wManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wInfo = wManager.getConnectionInfo();

		return (wManager.isWifiEnabled() && wInfo.getSSID() != null);
	}

	/**
	 * Calls the non-public getMobileDataEnabled method on the ConnectivityManager by reflection,
	 * with access forced. Any failure, such as a missing method or a security exception, is
	 * printed and reported as false.
	 */
	public static Boolean isMobileDataEnabled(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		Boolean mobileDataEnabled;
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
		// Uses the data roaming settings action but pins the component to com.android.phone's
		// Settings activity. startActivity throws ActivityNotFoundException when that activity
		// does not exist.
		Intent in = new Intent("android.settings.DATA_ROAMING_SETTINGS");
		ComponentName cName = new ComponentName("com.android.phone",
				"com.android.phone.Settings");
		in.setComponent(cName);
		context.startActivity(in);
	}

	/**
	 * Reads the stream as text in the platform default charset, 2,000 chars at a time, until read
	 * returns 0 or -1. An IOException throws away everything read so far and returns an empty
	 * string. The stream is not closed here, so the caller still owns it.
	 */
	public static String convertIsToString(InputStream is) {
		StringBuffer buffer = new StringBuffer();
		char array[];
		InputStreamReader isr = new InputStreamReader(is);
		array = new char[2000];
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

	/**
	 * Replaces a value by deleting any row for the key and then inserting, so a repeated key never
	 * piles up rows. A disk I/O failure shows the exit dialog instead of being thrown to the
	 * caller.
	 */
	public static void insertMediaHubData(Context context, String key,
			String data) {
		MHDatabaseController mHMediaHubSQLite = MHDatabaseController
				.getInstance(context);

		if (mHMediaHubSQLite != null) {
			try {
				mHMediaHubSQLite.deleteMediaHubDataRow(key);
				mHMediaHubSQLite.insertMediaHubData(key, data);
			} catch (SQLiteDiskIOException e) {
				AlertDialogHelper.showExitVideoHubDialog(context);
			}
		}
	}

	/**
	 * Null and the empty string both come back as null, so callers never see "". Any exception
	 * from the controller also yields null.
	 */
	public static String getMediaHubData(Context context, String key) {
		try {
			MHDatabaseController mHMediaHubSQLite = MHDatabaseController
					.getInstance(context);
			String data = mHMediaHubSQLite.getMediaHubData(key);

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

	/**
	 * Has no null check and no disk-error handling, so errors from the controller reach the
	 * caller.
	 */
	public static void deleteMediaHubData(Context context, String key) {
		MHDatabaseController mHMediaHubSQLite = MHDatabaseController
				.getInstance(context);
		mHMediaHubSQLite.deleteMediaHubDataRow(key);
	}

	/**
	 * Returns the last dot plus the three characters after it, so "movie.mp4?t=1" gives ".mp4". A
	 * name without a dot, or with fewer than three characters after the last dot, throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String getFileNameExtensionFromUrl(String url) {
		return url.substring(url.lastIndexOf("."), url.lastIndexOf(".") + 4);
	}

	/**
	 * Copies with FileChannel.transferTo and deletes the source only after every byte has been
	 * transferred. A missing source, a short copy or an I/O error returns false and leaves the
	 * source in place, although a partial target file may already exist.
	 */
	public static boolean moveFile(File source, File target)
	{
		boolean result;
		try {
			if (source.exists()) {
				FileInputStream in_stream = new FileInputStream(source);
				FileOutputStream out_stream = new FileOutputStream(target);
				FileChannel fcin = in_stream.getChannel();
				FileChannel fcout = out_stream.getChannel();
				
				long size = fcin.size();
				long position = 0;
				long count;
				// A single transferTo call may move fewer bytes than asked for, hence the loop. A
				// call that returns 0 ends the loop early with position < size, and the move is
				// then reported as failed; for example, a 10 MB file that stalls after 4 MB
				// returns false.
				while (position < size
						&& (count = fcin.transferTo(position, size - position, fcout)) > 0) {
					position += count;
				}
				
				fcout.close();
				fcin.close();
				
				out_stream.close();
				in_stream.close();
				
				if (position < size) {
					result = false;
				} else {
					source.delete();
					result = true;
				}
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
	 * Moves a directory tree by creating the target folder, moving each file with moveFile and
	 * each subfolder by recursion, and finally deleting the source folder.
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
					// After the recursive move, deleteDir removes the child folder together with
					// any file that moveFile did not move.
					deleteDir(child.getAbsolutePath());
				} else {
					moveFile(child, new File(target, child.getName()));
				}

			}
			// File.delete removes only an empty directory, so the source folder stays when one of
			// its top-level files could not be moved.
			source.delete();
		}
	}
	
	/**
	 * Creates the target folder and then renames the source onto it. The boolean result of
	 * renameTo is not passed on, so callers cannot see whether the move worked.
	 */
	public static void moveDirByRename(File source, File target) {

		if (source.exists()) {
			if (!target.exists()) {
				target.mkdir();
			}
			
			source.renameTo(target);
		}
	}

	/**
	 * Deletes depth-first, files first and subfolders by recursion, then the folder itself,
	 * because File.delete only removes empty directories. A plain file path is deleted as well,
	 * since listFiles returns null for it. A null or missing path does nothing, and failed
	 * deletions are silent.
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

	/**
	 * On phone-style devices (style 1), moves the hidden media folder at a storage root under
	 * "Download/", which is the same place getDefaultDownloadPath points to. It does this on
	 * primary storage, and also on secondary storage when the card is mounted (status 2).
	 */
	public static void moveVideosOnPrevPath(Context context) {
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
	 * Decides whether the whole product folder above a "/SD" or "/HD" path may go. It returns that
	 * folder only when the other quality has no queued download and no non-empty file. For
	 * example, "/x/contents/42/SD" with no '01' queue and an empty or missing ".../42/HD" returns
	 * "/x/contents/42".
	 */
	public static String getOtherQuailtyFilePath(String path, int productId) {
		String deleteFilePathName = null;
		String returnPathName = null;

		DownloadHelper downloadHelper = DownloadHelper.getInstance();

		// The quality folder in the path itself is not inspected. Only the sibling quality is
		// checked, through its download queue ('01' for HD, '02' for SD) and its files.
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

		// A queued download of the other quality, or a path ending in neither suffix, leaves
		// deleteFilePathName null, so the method returns null and nothing is deleted.
		if (deleteFilePathName == null) {
			returnPathName = null;

		} else {

			File targetFile = new File(deleteFilePathName);

			if (targetFile.exists()) {
				File[] childFileList = targetFile.listFiles();

				// A single file longer than zero bytes in the other quality's folder is enough to
				// keep the product folder. Zero-length files do not count.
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

	/**
	 * Deletes both qualities of the product at once, but only when getOtherQuailtyFilePath
	 * approves. A null path does nothing.
	 */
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
		// Writes to primary root + getDefaultDownloadPath + "/" + filename. mkdir creates only the
		// last directory level, so when a parent folder is missing the open fails. Copy errors are
		// swallowed, and both streams are always closed in finally, so the caller gives up
		// ownership of finp.
		String path_base = getPrimaryStoragePath(context);
		String path_file = path_base + getDefaultDownloadPath(context);

		FileOutputStream fout = null;
		File path = new File(path_file);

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
		// Returns true once baseDate plus days lies before now. For example, a baseDate three days
		// ago with days 2 gives true, and with days 5 gives false. A baseDate that fails to parse
		// gives false.
		boolean result = false;

		try {
			Calendar calendar = Calendar.getInstance();
			DecimalFormat format2numByRule = new DecimalFormat("00");
			// Now is rebuilt as "yyyy-MM-dd HH:mm:ss" text and parsed back. This drops
			// milliseconds, so both sides are compared at whole-second precision.
			String currentTime = format2numByRule.format(calendar.get(Calendar.YEAR)) + "-"
					+ format2numByRule.format(calendar.get(Calendar.MONTH) + 1) + "-" + format2numByRule.format(calendar.get(Calendar.DATE)) + " "
					+ format2numByRule.format(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + format2numByRule.format(calendar.get(Calendar.MINUTE)) + ":"
					+ format2numByRule.format(calendar.get(Calendar.SECOND));

			SimpleDateFormat dateFormat_ymd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d1 = dateFormat_ymd.parse(currentTime);
			Date d2 = dateFormat_ymd.parse(baseDate);

			// 日付に加算して比較のみ行う
			d2.setDate(d2.getDate() + days);
			// setDate above lets the day run past the month end, so the 30th of a 30-day month
			// plus 5 becomes the 5th of the next month. before() is strict, so a value exactly
			// equal to now is not yet due.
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
		// The argument is applied as a number of days (Calendar.DATE) subtracted from today. The
		// result is zero-padded "yyyyMMdd", so 7 gives the compact form of the date one week back.
		Calendar toDate = Calendar.getInstance();

		toDate.add(Calendar.DATE, -nextSecondsCnt);

		return  String.format("%04d", toDate.get(Calendar.YEAR)) + (
				String.format("%02d", toDate.get(Calendar.MONTH) + 1) + (
						String.format("%02d", toDate.get(Calendar.DATE))));
	}

	/**
	 * Removes dashes, then reads digits 0–3, 4–5 and 6–7 as year, month and day, and returns the
	 * localized weekday name followed by "MM.dd". Both "yyyy-MM-dd" and "yyyyMMdd" work. Fewer
	 * than eight digits throw StringIndexOutOfBoundsException, and non-digits throw
	 * NumberFormatException.
	 */
	public static String convertToDate(Context context, String date) {

		String dateNumber = date.replaceAll("-", "");

		String yearString = dateNumber.substring(0, 4);
		String monthString = dateNumber.substring(4, 6);
		String dayString = dateNumber.substring(6, 8);

		int year = Integer.parseInt(yearString);
		// Calendar months are zero-based, so "03" becomes 2 here and is shifted back by +1 when
		// the result is formatted.
		int month = Integer.parseInt(monthString) - 1;
		int day = Integer.parseInt(dayString);

		Calendar cal = new GregorianCalendar();
		// set() keeps the current time of day from new GregorianCalendar(). Only the weekday and
		// date fields are read afterwards, so the time does not affect the result.
		cal.set(year, month, day);

		String date_new = getDayOfWeek(context, cal.get(Calendar.DAY_OF_WEEK)) + " "
				+ String.format("%02d", (cal.get(Calendar.MONTH) + 1)) + "."
				+ String.format("%02d", cal.get(Calendar.DAY_OF_MONTH));

		return date_new;
	}

	/**
	 * Maps a Calendar.DAY_OF_WEEK value (1 = Sunday through 7 = Saturday) to its localized
	 * resource string. Any other number gives "".
	 */
	public static String getDayOfWeek(Context context, int i) {
		String ret = "";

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

	/**
	 * Picks the file size for a quality from the format list. '00' reads codes "21" and "23", '01'
	 * reads "01" and "11", and any other quality, including null, reads "02" and "12". The second
	 * code of each pair wins whenever its size is above zero. For '01', {01: 700 MB, 11: 650 MB}
	 * gives 650 MB, and {01: 700 MB, 11: 0} gives 700 MB. With no match the result is 0, and a
	 * code listed twice keeps the later entry's size.
	 */
	public static long getFileSize(ArrayList<CommonStructure.FormatList> formatList, String downloadQuality) {
		long result = 0;
		long size_mobile_hd = 0;
		long size_mobile_sd = 0;
		long size_mobile_fhd = 0;
		long size_dl_dash_sd = 0;
		long size_dl_dash_hd = 0;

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

	/**
	 * Extracts the name that ends with the first ".pyv" (or, if there is none, the first ".pya"),
	 * starting after the last "/" before it or at index 0, and URL-decodes it. For example,
	 * ".../a/My%20Film.pyv?sig=1" gives "My Film.pyv". With neither extension, downloadFileName is
	 * still null when it reaches Uri.decode.
	 */
	public static String getDownloadFileName(String downloadUrl) {

		String downloadFileName = null;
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


    /**
     * Joins each nickname followed by a space, so the result ends with a space, for example "A B
     * ". A null or empty list returns null rather than "".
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
     * Returns the downloaded share as a floored percentage: 734,003,200 of 1,468,006,400 bytes
     * gives 50. Nothing on disk gives 0 without dividing. A file larger than totalSize gives more
     * than 100, and totalSize 0 with bytes on disk gives Infinity, which the int cast turns into
     * Integer.MAX_VALUE.
     */
    public static int getDownloadPercent(Context ctx, int productId, String productTitle, long totalSize,
            String videoAttrTypeCode) {
        long nDownSize = 0;
        int downloadPercent = 0;

        nDownSize = getDownloadedFileSize(ctx, productId, productTitle, videoAttrTypeCode);
        if (nDownSize > 0) {
            downloadPercent = (int) ((((double) nDownSize / totalSize) * 100));
        }
        return downloadPercent;
    }

    /**
     * Looks up the com.osp.app.signin package and logs its version name. NameNotFoundException
     * becomes null, so null means the package is not installed.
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

    /**
     * Runs the same lookup for com.osp.app.signin.alternative.
     */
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

    /**
     * Runs the same lookup for com.osp.app.signin.mediahub. A non-null result makes the account
     * lookup at the top of the class read the app's own stored account, and it makes
     * isShowMyDetail return true.
     */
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

    /**
     * Maps a server result code to a localized message using two parallel arrays: the message at
     * index i belongs to the code at index i. Adding a code without adding its message at the same
     * index shifts every later mapping. The first matching index wins.
     */
    private static String getResultMessage(Context ctx, int resultCode) {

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

        // An unmatched code keeps this generic server_error_0001 text.
        String returnMsg = ctx.getText(R.string.server_error_0001).toString();

        // The scan is bounded by the message array's length, and codes are compared by value.
        for (int i = 0; i < resultMessageList.length; i++) {
            if (resultCodeList[i] == resultCode) {
                returnMsg = ctx.getText(resultMessageList[i]).toString();
                break;
            }
        }
        return returnMsg;
    }

    /**
     * True when any entry has pricing code "01". The next three methods check "02", "03" and "04"
     * in the same way, and getSupportMediaType groups 01/02 as HD and 03/04 as SD.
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

    /**
     * True when any entry has pricing code "02".
     */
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

    /**
     * True when any entry has pricing code "03".
     */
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

    /**
     * True when any entry has pricing code "04".
     */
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
     * Returns 1 for both HD and SD, 2 for HD only, 3 for SD only, and -1 for neither, which
     * includes an empty list. For example, ["02","04"] gives 1 and ["03"] gives 3.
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
     * Returns the same 1/2/3/-1 result, but usage type 0 looks only at "01" (HD) and "03" (SD),
     * and type 1 only at "02" and "04". Any other usage type gives -1. For example, ["01","04"]
     * gives 2 with usage 0 and 3 with usage 1.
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
     * Returns the same encoding from format codes, where "01" counts as HD and "02" as SD. Codes
     * such as "11" or "12" are ignored here.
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
     * Returns the same 1/2/3/-1 encoding from files on disk. A quality counts only when
     * hasFileHDSD reports its download at 100 percent or more.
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
     * The expected size comes from getFileSize for the type, and a size of 0 (no matching format)
     * returns false without touching the disk.
     */
    public static boolean hasFileHDSD(Context context, CommonStructure.MyMediaList data, String type) {

        long totalSize = getFileSize(data.mFormatList, type);
        if (totalSize <= 0)
            return false;

        // The file must reach 100 percent of the expected size. For example, 999 of 1,000 bytes
        // floors to 99 and gives false.
        int percent = getDownloadPercent(context, data.mProductId, data.mProductTitle, totalSize, type);

        return (percent >= 100);
    }

    /**
     * Returns the first entry whose code equals pricingTypeCode, or null. A null code matches
     * nothing and also gives null.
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
     * Logs a request URL with identifying parts hidden. Scheme prefixes are always starred. "?",
     * "&" and ";" become line breaks, so each parameter lands on its own log line. A non-null
     * keyword is always replaced with encrypted text, whatever the log level.
     */
    public static void reqGetHttpTrace(String apiName, String strReqURL, ContentProviderBase cpb, String keyword) {
        DESUtil desUtil = new DESUtil();

        String storeurl = null;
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

        strReqURL = strReqURL.replace("?", "\n?");
        strReqURL = strReqURL.replace("&", "\n&");
        strReqURL = strReqURL.replace(";", "\n");

        // Only the parameter names are starred at this point. Their values are then replaced by
        // exact text search with DESUtil-encrypted, labeled strings, which also replaces any other
        // place in the URL where the same text appears.
        if (Config.LOG_LEVEL == 1) {
            strReqURL = strReqURL.replace("deviceUid", "d*****Uid");
            strReqURL = strReqURL.replace("msisdn", "m****n");
            strReqURL = strReqURL.replace("deviceId", "d*****Id");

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

        if (keyword != null) {
            strReqURL = strReqURL.replace("keyword", "k**w***");
            strReqURL = strReqURL.replace(keyword, desUtil.encrypt("SEARCHKEYWORD:" + keyword));
        }

        LogI("MediaHubReq", strReqURL);

        LogI("MediaHubReq", "***********************" + apiName + "[END]************************");
    }

    /**
     * A non-empty server message wins. Otherwise the localized text for resultCode is used, and
     * that lookup runs in either case.
     */
    public static String getErrorMessage(Context context, String errorMessage, int resultCode) {
        String errorMessa = getResultMessage(context, resultCode);

        if (errorMessage != null && !errorMessage.equals("")){
        	errorMessa=errorMessage;
        }
        return errorMessa;
    }

    /**
     * Builds root + default download path + "contents/<productID>" + "/SD" for attr "02" or "/HD"
     * for any other attr. The root is the storage where getFileDownloadedStorage found a media
     * file. Returns null when neither storage holds one or productTitle is null.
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
     * Builds the same path for a given storage without looking at the disk. A null attrcode stops
     * at the product folder. An unknown storage id turns the missing root into the text "null" at
     * the front of the path.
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

    /**
     * Prefers the given storage, but when that folder holds no media file it falls back to
     * getFileDownloadPath. That fallback searches both storages and may return null. For example,
     * asking for storage 0 when the file is only on the card gives the card path.
     */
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
        if (!haveMediaFilesInDirectory(downloadPath)) {
            downloadPath = getFileDownloadPath(ctx, attrcode, productID, productTitle);
        }
        return downloadPath;
    }

    /**
     * Returns the length of the first media file in the product's quality folder on whichever
     * storage holds it, and 0 when there is none. A null attrcode is resolved first. A resolved
     * "99" (both qualities present) lands in the HD folder, because only "02" selects SD.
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
            // The order of listFiles is not specified, so with several media files in one folder
            // the length returned may come from any of them.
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
     * Starts from the storage chosen in the "download_storage" setting. When that folder holds no
     * media file, the five-argument path builder falls back to a search of both storages.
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
     * Returns 0 when the primary quality folder holds a media file and 1 when the mounted card's
     * folder does. When both do, 1 wins because the card is checked second. -1 means neither, or a
     * null productTitle.
     */
    public static int getFileDownloadedStorage(Context ctx, int productID, String productTitle, String attrcode) {
        int downloadedStorage = -1;
        if (productTitle == null) {
            return downloadedStorage;
        }

        // The four-argument builder is used here because it only builds the path; the
        // five-argument one calls back into this method through getFileDownloadPath.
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

        // getSDCardMountStatus re-reads /proc/mounts, so each call of this method includes a file
        // scan.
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
     * Returns the extension, dot included, of the first media file in the folder, for example
     * ".pyv". A missing folder or a folder without such a file gives null.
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
     * Finds the folder through getFileDownloadPath first, so a null attrcode or no download on
     * either storage gives null.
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

    /**
     * Reports which quality of a product is on disk. A database row whose content exists as a
     * complete-enough file in the getSaffronMediaDir layout gives "02".
     */
    public static String getDownloadedFileAttrCode(Context context, int productId) {
    	String strAttrCode = null;
    	int attrCode = 0;
		MHDatabaseController dBController = MHDatabaseController.getInstance(context);
		CommonStructure.MyMediaList myMediaList = dBController.getMyMediaList(productId);
		long fileSize = 0;
		
		if (myMediaList != null) {
			// The expected size is the "02" format size, and existSaffronMediaFile compares the
			// file against it. A non-empty file below 95 percent of it is deleted as a side
			// effect.
			fileSize = getFileSize(myMediaList.mFormatList, "02");
		}
		
		if (myMediaList != null
				&& existSaffronMediaFile(context, myMediaList.mSaffronUserLicenseId, myMediaList.mSaffronItemId, fileSize)) {
			strAttrCode = "02";
		} else {
			// Otherwise, on primary storage, bit 1 is set for an existing HD folder and bit 2 for
			// an existing SD folder. Only folder existence counts here, not whether a media file
			// is inside.
			String pathBase = Utils.getStoragePath(context, 0);
			String pathFile = Utils.getDefaultDownloadPath(context) + "contents/" + productId;
	        File targetFolder = new File(pathBase, pathFile);

			if (targetFolder.exists() && targetFolder.isDirectory()) {
				// new File(parent, "/HD") resolves below targetFolder; the leading slash does not
				// make it an absolute path.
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
				
			// Bits from the card are ORed with the primary ones, so HD on one storage and SD on
			// the other also gives 3.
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
		
			// Maps 1 to "01", 2 to "02" and 3 to "99"; 0, meaning no folder anywhere, leaves null.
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
     * True as soon as one regular file with a media extension is found. Null, missing or
     * non-directory input gives false. Extensions match case-sensitively, so "MOVIE.MP4" does not
     * count.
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
     * Runs the same check from a path string; a null string gives false.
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

    /**
     * "mounted" is the value of Environment.MEDIA_MOUNTED, so this returns the same answer as
     * isMountedStorage.
     */
    public static boolean isPrimaryStorageMounted() {
        if (Environment.getExternalStorageState().equals("mounted")) {
        	return true;
        } else {
        	return false;
        }
    }

    /**
     * Returns null whenever primary storage is not mounted.
     */
    public static String getPrimaryStoragePath(Context context) {
        String storagePath = null;

        if (Environment.getExternalStorageState().equals("mounted")) {
        	if (SUPPORT_STORAGE_MANAGER) {
	        	// uid 1000 is the system uid (Process.SYSTEM_UID). Only such a process takes the
	        	// first non-removable or fuse-backed StorageManager volume; every other process
	        	// uses Environment.getExternalStorageDirectory.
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

    /**
     * Returns the removable-volume path whether or not a card is mounted, so callers check
     * getSDCardMountStatus(...) == 2 first.
     */
    public static String getSecondaryStoragePath(Context context) {
    	return getExternalSDCardStoragePath(context);
    }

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
    	// Both returned values start and end with "/", so callers append them straight to a
    	// storage root and then add "contents/" or a file name.
    	int phoneTabletStyle = ConfigManager.getPhoneOrTabletStyle(context);
    	
    	if (phoneTabletStyle == 1) {
    		return "/Download/.SamsungMediaHub/";
    	} else {
    		 return "/.samsungvideohub/";
    	}
    }

    /**
     * Splits on the same device style as getDefaultDownloadPath, but the phone folder begins with
     * lowercase "download". On a case-sensitive filesystem that is a different directory from the
     * one getDefaultDownloadPath returns.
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
    	// Primary storage is preferred. The card is tried only when it is mounted and primary
    	// lacks room. For example, a 2 GB file with 1.5 GB free on primary and 8 GB on the card
    	// gives 1, and the same file with no card gives -1.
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
    
    /**
     * An unknown storage id reports 0 bytes free, so any positive size gives false, while a size
     * of 0 gives true.
     */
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
    	// Ids other than 0 and 1 skip StatFs entirely and report 0.
    	long availableSpace = 0;
    	
    	switch (storage) {
    		case 0:
    		case 1:
		    	try {  
		            StatFs stat = new StatFs(getStoragePath(context, storage));  
		            // Both factors are widened to long before multiplying, so a large volume does
		            // not overflow int. A path that StatFs rejects with IllegalArgumentException
		            // is logged and reported as 0.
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

    /**
     * Shifting right by 20 bits gives whole mebibytes rounded down; for example, 1,572,864 bytes
     * gives 1.
     */
    public static long getStorageAvailableSpaceInMB(Context context, int storage) {
		return getStorageAvailableSpace(context, storage) >> 20;
    }

    /**
     * 
     * @param storage 0 (primary) or 1 (secondary)
     * @return total storage space in Bytes
     */
    public static long getStorageTotalSpace(Context context, int storage) {
    	// Returns total blocks × block size with the same long widening. There is no switch on the
    	// id here; it goes straight to getStoragePath.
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
     * Cancels the active download (cancel reason 4) when it is this product and quality, so the
     * download is stopped before its folder is deleted. Then it removes the quality folder on each
     * storage that still holds a media file.
     */
    public static void removeDownloadedFile(Context ctx, int productIdx, String productTitle, String videoAttrCode) {
    	// The five-argument builder falls back to a search of both storages when storage 0 has no
    	// media file, so this first path may already point at the card.
    	String path = Utils.getFileDownloadPathByStorage(ctx, 0, videoAttrCode, productIdx, productTitle);

        DownloadHelper downloadHelper = DownloadHelper.getInstance();
        DownloadInfo downloadInfo = downloadHelper.getDownloadingProductInfo();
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

    /**
     * cardLengthArray runs parallel to cardTypeCode, so the length at index i belongs to the code
     * at index i. For example, "001003" at index 2 allows 15 digits. Null or unknown codes allow
     * 16. Both arrays must keep the same order and length, currently 21 entries each.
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
     * "Fresh" gives 10 and "Rotten" gives 5. Anything else, including null and "", gives 0, and
     * matching is case-sensitive.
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
    	// A zero price shows the promotion name when one is given, and otherwise the lower-cased
    	// "free" resource text. Any non-zero price goes to makePriceString and ignores the
    	// promotion. For example, 0 with promotion "Launch" gives "Launch".
    	String priceString = null;
    	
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
    	// Formats the price with two decimals in the default locale, so the separator may be a
    	// comma.
    	String priceString = null;
    	String currencySymbol = null;
    	
    	MHDatabaseController mDBController = MHDatabaseController.getInstance(ctx);
		currencySymbol = mDBController.getCurrencySymbol();
		
		if (currencySymbol == null)
			currencySymbol = "";
		
		// Position 0 puts the stored symbol before the number and 1 puts it after, so "$" and 3.5
		// give "$3.50" or "3.50$". Any other stored position returns null, and a missing symbol
		// becomes "".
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
    	// Only the exact texts "0.0" and "0.00" count as free; "0" or "0.000" go on to
    	// makePriceString unchanged. priceString must not be null.
    	String formattedStrPrice = null;
    	
        if (priceString.equals("0.0") || priceString.equals("0.00")) {
        	formattedStrPrice = String.format("%s", ctx.getText(R.string.free).toString().toLowerCase());
        } else {
        	formattedStrPrice = Utils.makePriceString(ctx, priceString);
        }
		
		return formattedStrPrice;
    }

    /**
     * Places the symbol like the numeric overload but uses the text as given, with no rounding, so
     * "4.5" stays "4.5".
     */
    public static String makePriceString(Context ctx, String strPrice) {
    	String priceString = null;
    	String currencySymbol = null;

    	MHDatabaseController mDBController = MHDatabaseController.getInstance(ctx);
		currencySymbol = mDBController.getCurrencySymbol();
		
		if (currencySymbol == null)
			currencySymbol = "";
		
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
     * Divides by powers of 1,024 and picks the unit from the length of the one-decimal KB text.
     */
    public static String makeFileSizeString(Context ctx, long fileSize) {

		String resultString = null;
		String tempString = null;
		String tempString1 = null;
		
		double kiloByte = (double) fileSize / 1024.0;
		double megaByte = (double) fileSize / (1024.0 * 1024.0);
		double gigaByte = (double) fileSize / (1024.0 * 1024.0 * 1024.0);
		
		tempString = String.format("%.1f", kiloByte);

		// More than five characters moves up a unit, so 1,048,576 bytes gives "1024.0" KB, which
		// is six characters, and becomes "1.0" plus the MB text. GB is shown with two decimals.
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
	 * Maps the platform codes "100", "110", "111" and "001" to their resource labels. Any other
	 * code, or null, gives null.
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
     * productTypeCode 0 needs a "01" or "03" entry and 1 needs a "02" or "04" entry. Other type
     * codes and an empty list give false.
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
    	String resultPath	= null;
    	
		if (videoAttrTypeCode == null)
			return resultPath;
			
    	// storage is where a media file already exists; -1 means no download on either storage,
    	// and the result stays null.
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
					
			for (File tempFile : files) {
				if (tempFile.getName().endsWith(".pyv") || 
						tempFile.getName().endsWith(".pya") ||
						tempFile.getName().endsWith(".wmv") ||
						tempFile.getName().endsWith(".mp4")) {
					targetFolderName = tempFile.getName();
					break;
				}
			}
					
			// If the folder exists but holds no media file, targetFolderName stays "" and the
			// result ends with "/", which is the folder itself.
			resultPath = downloadPath + "/" + targetFolderName;
					
		} else {
			// Without a folder, the name is derived from the title with replaceFileName plus
			// ".pyv", so "My Film: Part 2" gives "My_Film_Part_2.pyv".
			String fileName = Utils.replaceFileName(productTitle) + ".pyv";

			resultPath = downloadPath + "/" + fileName;
		}
				
		return resultPath;
    }
 
    /**
     * Converts a server time, read as GMT, to local wall-clock time and keeps the text shape it
     * arrived in. Null or empty input gives "", and input shorter than eight characters is
     * returned unchanged.
     */
    public static String getCurrentTimeZoneTime(String _strSvTime) {
    	String _strSvTimeFormatted = null;
    	
    	if(_strSvTime == null || _strSvTime == "") {
    		return "";
    	}    	
    	
    	// Classification works on text with the spaces removed. Dashes plus colons give type 3,
    	// dashes only give type 2, eight or fewer digits give type 0, and longer digit strings
    	// give type 1.
    	_strSvTimeFormatted = _strSvTime.replaceAll(" ", "");
  
		if(_strSvTime.length() < 8) {
			return _strSvTime;
		}
		
		int type;
		SimpleDateFormat form = null;
		// For types 2 and 3 the separators are removed too, so the digits-only text never matches
		// the dashed pattern and the catch block rebuilds the date from fixed positions. The
		// dashed pattern is still used for formatting, which puts the dashes back.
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
		
		
		// Start value for the rebuild path. Its time of day is midnight, so date-only shapes
		// convert from 00:00:00.
		Date svDate = new Date(0, 0, 1);
		try {
			svDate = form.parse(_strSvTimeFormatted);
		} catch (ParseException e) {
			int year = Integer.parseInt(_strSvTimeFormatted.substring(0, 4));
			int month = Integer.parseInt(_strSvTimeFormatted.substring(4, 6));
			int day = Integer.parseInt(_strSvTimeFormatted.substring(6, 8));
			svDate.setYear(year - 1900);
			svDate.setMonth(month - 1);
			svDate.setDate(day);			
		}
		
		// Types 1 and 3 carry HHmmss at positions 8–13, which are set explicitly here for both the
		// parsed and the rebuilt date.
		if(type == 1 || type == 3) {
			int hour = Integer.parseInt(_strSvTimeFormatted.substring(8, 10));
			int min = Integer.parseInt(_strSvTimeFormatted.substring(10, 12));
			int sec = Integer.parseInt(_strSvTimeFormatted.substring(12, 14));
			svDate.setHours(hour);
			svDate.setMinutes(min);
			svDate.setSeconds(sec);
		}
		
		// The offset is the zone's raw offset plus DST savings when DST is in effect now, not at
		// the converted time. For example, at +09:00 without DST, hour 15 of a type-1 value
		// becomes hour 00 of the next day.
		TimeZone myTimeZone = TimeZone.getDefault();
		Date myDate = new Date();
		int dayLightOffset = 0;
		if (myTimeZone.inDaylightTime(myDate)) {
			dayLightOffset = myTimeZone.getDSTSavings();
		}
		
		myDate.setTime(svDate.getTime() + myTimeZone.getRawOffset()
				+ dayLightOffset);
		_strSvTime = form.format(myDate);
		
		return _strSvTime;
	}
 
    /**
     * Works in the opposite direction: reads "yyyy-MM-dd HH:mm:ss" in the local zone and subtracts
     * the current zone and DST offsets, so 18:30:00 at +05:30 gives 13:00:00. Null gives null, and
     * unparseable text comes back unchanged.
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
     * Returns now shifted by minus the zone and DST offsets, so formatting it in the local zone
     * shows the GMT wall clock. The due-time methods parse server text in the local zone as well,
     * which puts both sides on the same shift.
     */
    public static long getGMTZeroTime() {
		Calendar c = Calendar.getInstance();
        int dstOff = c.get(Calendar.DST_OFFSET);
        int zoneOff = c.get(Calendar.ZONE_OFFSET);	
        return System.currentTimeMillis() - dstOff - zoneOff;
	}

    /**
     * Parsing and re-formatting with "yyyy-MM-dd" pads single-digit months and days and drops any
     * trailing time. Unparseable text gives "".
     */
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
     * Empty, null or unparseable due times count as expired.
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
		// Subtracting the stored server-minus-device difference puts the device clock on server
		// time. For a device 120 s behind the server the difference is +120,000 ms, and the
		// remaining time shrinks by two minutes. Division truncates, so less than one second past
		// due is not yet expired.
		long diffTime = (svDate.getTime() - getGMTZeroTime() - getServerAndDeviceTimeDiff(c)) / 1000;
		
		if(diffTime < 0) {
			return true;
		}
		
		return false;
	}
	
    /**
     * Null or unparseable input, or a due time already past, gives "".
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
		// One day or more shows whole days only, followed by the day or days text and a space; for
		// example, 200,000 s gives "2" and the days text.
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
			// Under a day, whole hours are shown when there are any, then minutes raised to at
			// least 1. So 3,700 s gives "1" hour " 1" min, and 30 s gives "1" min.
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
     * Shows the time left in hours and minutes, never in days. For example, 100,000 s gives "27"
     * with the hours text and "46" with the min text.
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
		
		// Once the hours reach the full rental length (rentDays × 24), the minutes are shown as
		// "0". A 2-day rental with 48 h left therefore reads 48 hours 0 min.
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
     * Takes mRentDays from the last entry with the matching code, because the loop does not stop
     * at the first, and then formats it as hours.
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
     * Shows days as hours, so 2 gives "48" plus the hours text. Zero or negative days fall back to
     * "24".
     */
    public static String getRentalDay(Context ctx, int rentalday) {
		if(rentalday > 0) {
			return String.format("%d%s", rentalday*24, ctx.getText(R.string.hours));
		} else {
			return String.format("%d%s", 24, ctx.getText(R.string.hours));	
		}		
	}

    /**
     * Moves a due time back by rentalday whole days to get the start of the license. Null, empty
     * or unparseable input gives null.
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
		// The (long) cast applies to the leading 24, so the millisecond product is computed in
		// long and does not overflow for large day counts.
		licensedDate.setTime(svDate.getTime() - (long)24*60*60*1000*rentalday);
		strLicensedDate = form.format(licensedDate);
		
		return strLicensedDate;
	}

	
	/**
	 * Adds a fixed 30 days to the purchase time and renders the time left with getDueTime. Null or
	 * empty input gives null, and a result already past gives "".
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
			// 30 × 24 × 60 × 60 = 2,592,000 still fits in int, and the final × 1000L makes the
			// product long, since 2,592,000,000 ms would overflow int.
			dueDate.setTime(serverDate.getTime() + 30 * 24 * 60 * 60 * 1000L);
			strDueDate = getDueTime(ctx, simpleDateFormat.format(dueDate));
		}
		
		return strDueDate;
	}

	public static boolean checkLicensedDateValidation(Context ctx, String strLicensedDate) {
		// Returns false (not expired) only when the licensed time is more than one minute after
		// the GMT-shifted now. Null, empty or unparseable input counts as expired, and unlike the
		// due-time checks the stored clock difference is not applied.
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
	
	
	public static void deleteContentsFolder(Context context, boolean bDisplayToast) {
		// Delete the downloaded content folders on internal storage and, if mounted, on the SD card.
		String path = getStoragePath(context, 0) + getDefaultDownloadPath(context) + "contents/";
		// Only subfolders of "contents/" are removed. Files lying directly in it stay, and so does
		// the folder itself.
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
		
		// Status 2 means the removable volume was found among the /dev mount points; only then is
		// the card's "contents/" folder cleared as well.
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
		
		// The second tree is root + getSaffronDownloadPath + "files/", the layout
		// getSaffronMediaDir uses when it has no account folder. Per-account "<name>/files/"
		// folders sit elsewhere and are not reached here.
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
		// The database update runs once, after all folders are processed, whether or not any
		// deletion succeeded; the toast comes last.
		MHDatabaseController DBController = MHDatabaseController.getInstance(context);
		DBController.updateDBDeleteAll(context);
		if (bDisplayToast)
			AlertDialogHelper.showToast(context, context.getText(R.string.toast_deleting_done), 0);
	}	
	
	/**
	 * Position 0 returns "01" when any entry has that code, and "03" otherwise, even when "03" is
	 * absent. Position 1 does the same with "02" and "04", and other positions give null.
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
	 * Returns the code only when exactly one code of the group is present: "01"/"03" for position
	 * 0, "02"/"04" for position 1. For example, ["01","02","03"] at position 0 counts 2 and gives
	 * null, while ["03","02"] gives "03".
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
	 * Compares the two prices of one group ("01" vs "03" at position 0, "02" vs "04" at position
	 * 1) and formats the lower one with its own promotion name. For example, 5.99 and 3.99 show
	 * the 3.99 text.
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
					// 10000 marks a missing code. When one code is missing, the other is always
					// the lower price. With neither present the price is 0 and the promotion null,
					// which gives the free text. Ties take the first code's price and promotion.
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
	 * Formats the first entry with the code, adding its promotion name when mPromotionId is
	 * positive. No match leaves the price 0 and so gives the free text.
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
	 * Returns the promotion name belonging to the lower of the two group prices, with ties going
	 * to the first code and the same 10000 marker for a missing code. It returns null when that
	 * entry has no positive promotion id or neither code exists.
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
	 * Marks now as the last click, so a following check within 700 ms (300 ms on the front page)
	 * is treated as a repeat.
	 */
	public static void initClickTime() {
		mGlobalClickTime = System.currentTimeMillis();
	}
	/**
	 * A rejected tap does not move the timestamp, so taps at 0, 400 and 800 ms after an accepted
	 * one give reject, reject and accept. Math.abs also rejects a clock that went back by less
	 * than 700 ms.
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
	 * Uses the same rule with a 300 ms window. Both methods share mGlobalClickTime, so a click
	 * accepted by either restarts the window for both.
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
	 * The result depends only on the stored rating level: 99 and -1 give false, and any other
	 * value gives true.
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
	 * True exactly when com.osp.app.signin.mediahub is installed.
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
	 * Scans the registered authenticator types and returns true at the first one equal to
	 * "com.osp.app.signin". No authenticators, or a null array, gives false.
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
	 * Removes ASCII punctuation and turns spaces and tabs into "_", so "Hello, World!" gives
	 * "Hello_World". The title must not be null; makeDownloadFileName is the null-tolerant twin.
	 */
	public static String replaceFileName(String productTitle) {
		String replaceString = productTitle.replaceAll("\\p{Punct}", "").replaceAll("\\p{Blank}", "_"); 
		return replaceString;
	}
	
	/**
	 * Splits on "/" and mkdirs each growing prefix in turn, so "/a/b/c" creates "/", "/a/",
	 * "/a/b/" and "/a/b/c/" as needed. mkdir failures are ignored, and the returned File is the
	 * last prefix.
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
	 * Returns one of five labels: "Downloaded", "Archive", "Downloading", "Downloadable" or
	 * "Expired". A complete-enough file in the getSaffronMediaDir layout wins first, and the
	 * archive flag comes next.
	 */
	public static String getDownloadFileStatus(Context c, DownloadHelper downloadHelper, CommonStructure.MyMediaList info, long fileSize) {
		String strFileStatus;		
		
		long downloadedSize = Utils.getDownloadedFileSize(c, info.mProductId, info.mProductTitle, info.mReqVideoAttrTypeCode);
		boolean bExistSaffronFile = Utils.existSaffronMediaFile(c, info.mSaffronUserLicenseId, info.mSaffronItemId, fileSize);
		
		if (bExistSaffronFile) {
			strFileStatus= "Downloaded";
		} else {
			// The archive flag must be non-null here, because equals is called on it.
			boolean bIsArchived = info.mArchiveYn.equals("Y");
			
			if (bIsArchived) {
				strFileStatus = "Archive";
			} else if (!info.mPricingTypeCode.equals("02") && !info.mPricingTypeCode.equals("04") && !info.mPricingTypeCode.equals("06")) {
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
				// Pricing codes "02", "04" and "06" take this branch, the only one that can answer
				// "Expired".
				ContentProviderBase contentBase = MediaHubLib.initMediaHub(c).getContentProviderBase(c);
				
				if (contentBase != null) {
					contentBase.getDomainSupportYn();
				}
				
				// When not past due, the size on disk decides. Nothing on disk is "Downloading" if
				// queued and "Downloadable" if not, a partial file is "Downloading", and a full
				// one is "Downloaded".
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
		
		// HD is tested first, so when both have a promotion the result is 0. Each id comes from
		// the last "01" or "03" entry in the list.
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
		
		// Follows the same order: a rent-HD promotion gives 2 even when rent-SD also has one. The
		// ids come from the last "02" and "04" entries.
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
	 * Types 2 and 5 clear the foreground image and set the drawable as the background instead.
	 * Unknown types change nothing.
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
			// Alpha stays on the view, and only types 6 and 7 set it. A view drawn grayed with
			// type 7 keeps 0.4 for every other type until type 6 sets it back to 1.0.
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
	 * Shows the cached image for url and returns true. A null url or a cache miss shows the
	 * default for imageType and returns false.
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
	 * A drawable passed in by the caller is shown before any cache lookup. A cache hit is returned
	 * so the caller can keep it. A cache miss shows the default and returns null, and a null url
	 * shows the default but still returns the incoming image unchanged.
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
	 * The expected size comes from the first format whose type code equals videoAttrTypeCode, so
	 * "01" and "02" compare with those formats. For example, 1,000 bytes expected and 1,000 on
	 * disk gives true, and 999 gives false. No matching format (size 0) is never complete.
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
	 * Stores the first visible row index and the top offset of its view under
	 * "firstVisiblePosition" and "positionY", which setListViewPosition reads back. A null or
	 * empty list stores nothing and leaves the old values.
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


	/**
	 * Restores only when "positionY" exists; a missing index then means row 0. A negative offset,
	 * from a first row partly scrolled off, is passed on as is, which keeps the exact scroll
	 * position.
	 */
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
				// A stored value that is not a number throws NumberFormatException here.
				position = Integer.parseInt(firstVisiblePosition);
			}
			
			String positionY = getMediaHubData(context, "positionY");
			if(positionY != null) {
				lv.setSelectionFromTop(position, Integer.parseInt(positionY));
			}
		
	}

	/**
	 * Plays the copy in the getSaffronMediaDir layout when the database row exists and that file
	 * is complete enough. Otherwise it plays the first media file in the folder for the
	 * "download_storage" choice.
	 */
	public static void playContent(Context context, String videoAttrTypeCode, int productId, String productTitle, long orderId,
			long orderItemId, String pricingTypeCode, int saffronUserLicenseId, int saffronItemId) {
		MHDatabaseController dbController = MHDatabaseController.getInstance(context);
		CommonStructure.MyMediaList myMediaList = dbController.getMyMediaList(productId);
		long fileSize = 0;
		if(myMediaList != null) {
			fileSize = getFileSize(myMediaList.mFormatList, "02");
		}
		
		// The presence check uses the ids passed in, while the played path comes from the stored
		// row's ids, so both must name the same item.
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
			// The storage setting defaults to "0". The five-argument builder may switch to the
			// other storage, and nothing plays when the chosen folder has no media file.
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

	/**
	 * Looks at every entry whatever pricingTypeCode is, and returns true when any has mReRentalYn
	 * "Y".
	 */
	public static boolean checkReRentalEnabled(Context ctx, ArrayList<CommonStructure.PricingTypeList> pricingTypeList, String pricingTypeCode) {
		for(int i = 0 ; i < pricingTypeList.size(); i++) {
			if(pricingTypeList.get(i).mReRentalYn.equals("Y")) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Needs both the global allowance from ConfigManager and a per-item "Y"; a null hdmiYn gives
	 * false.
	 */
	public static boolean isSupportHDMIOut(String hdmiYn) {
		return ConfigManager.ismAllowedHDMIOut() 
		&& hdmiYn!= null && hdmiYn.equals("Y");
	}

	/**
	 * Status values 1, 2 and 3 count as downloading, and all others, including 0, do not.
	 */
	public static boolean isDownloadingStatus(int downloadStatus) {
		if(downloadStatus == 2 ||
		   downloadStatus == 1 ||
		   downloadStatus == 3) {
			return true;
		}
		return false;
	}
	
	/**
	 * When the domain feature is off, stamps the device id into the sample file on a new thread,
	 * which keeps the file I/O and license call off the caller's thread. When the feature is on,
	 * nothing happens.
	 */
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
	
	/**
	 * Makes sure the bundled sample file under the default download folder carries this device's
	 * encoded id, then requests a license for it. A null dbController is replaced by the shared
	 * instance.
	 */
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
			// The raw resource is copied again when the file is missing or the database flag says
			// the id was not yet written.
			if(!sample.exists() || !isSetDid) {
				is = context.getResources().openRawResource(R.raw.fakesample);
				// The whole resource is read into one array whose size comes from available().
				int size = is.available();
				byte[] data = new byte[size];
				is.read(data);
				is.close();
				
				String strData = "";
				int i;
				int didContentIndex = 0;

				// Bytes 1024 to 2047 are scanned with zero bytes skipped, building text until it
				// ends with "<did>". didContentIndex is then the first index after the last marker
				// byte.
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
						// Reads 40 bytes from every second position after the marker. The Base64
						// form of a 30-byte id is exactly 40 characters, matching the length
						// makeDID pads to.
						currentDID[i] = data[i * 2 + didContentIndex + 1];
					}
					
					String decodedDID = getBase64DecodedString(currentDID);

					// The id is rewritten only while the decoded value equals this fixed 30-digit
					// literal. A header with any other value is left alone.
					if(decodedDID != null && decodedDID.equals("123456789012345678901234567890")) {
						byte[] did = makeEncodedDID(context);					
						if(did != null) {
							String strEncoded = ""; 
							for(i = 0 ; i < did.length; i++) {
								// Writing back uses the same stride and overwrites the old bytes
								// in place, so the array keeps its length.
								data[i * 2 + didContentIndex + 1] = did[i];
								strEncoded += (char)did[i];
							}
							
							LogI("MediaHubAPP", "deliverIMEIInfo : encoded did = " + strEncoded);					
							
							// path already ends with "/", so appending the file name gives the
							// full file path.
							fos = new FileOutputStream(path + "fakesample.pyv", false);
							fos.write(data);
							fos.close();
							// The database flag is set only when the provider has a device uid.
							if(MediaHubLib.initMediaHub(context).getContentProviderBase(context).getDeviceUid() != null) {
								dbController.updatDidCheck(true);
							}
						}
					}
				}	
			}
			
			// The license request runs on every call, whether or not the file was rewritten.
			DrmManager.acquireLicense(path + "fakesample.pyv", 0L);		
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Left-pads the device uid with "-" to 30 characters, so a 15-character uid gets 15 dashes in
	 * front. Longer uids are kept whole.
	 */
	private static String makeDID(Context context) {
		String deviceId = MediaHubLib.initMediaHub(context).getContentProviderBase(context).getDeviceUid();
		while(deviceId.length() < 30)  {
			deviceId = "-" + deviceId;
		}
		return deviceId;
	}
	
	/**
	 * XORs each character's low byte with 0xff and Base64-encodes without line breaks;
	 * getBase64DecodedString reverses both steps. A 30-character id becomes 40 bytes.
	 */
	private static byte[] makeEncodedDID(Context context) {
		String deviceId = makeDID(context);
		byte[] temp = new byte[deviceId.length()];
		for(int i = 0 ; i < deviceId.length(); i++) {
			temp[i] = (byte)(deviceId.charAt(i) ^ (byte)0xff);			
		}
		return Base64.encode(temp, Base64.NO_WRAP);			
	}
	
	/**
	 * Replaces the order-id part of the MUID held in a content file's first 2,048 bytes and writes
	 * that header back.
	 */
	public static void updateProductOrderId(String path, long orderId) {
		RandomAccessFile rafRead = null;
		RandomAccessFile rafWrite = null;
		try {
			byte[] data = new byte[2048];
			// "rw" mode creates a missing file. A short file leaves the unread part of the buffer
			// zero, and the full 2,048 bytes are written back later anyway.
			rafRead = new RandomAccessFile(path, "rw");
			rafRead.read(data, 0, 2048);
			rafRead.close();
			
			String strData = "";
			int i;
			int muidContentIndex = 0;
			
			// Uses the same marker search as deliverIMEIInfo, here for "<muid>".
			for(i = 1024 ; i < 2048; i++) {
				if(strData.endsWith("<muid>")) {
					muidContentIndex = i;
					break;
				}
				if(data[i] != 0) {
					strData += (char)data[i];
				}
			}
			
			// 140 Base64 bytes decode to the 103-character MUID that makeMUID builds (four padded
			// fields of 20, 30, 30 and 20 plus three colons).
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
			
			// The header is written back even when no marker was found or nothing changed.
			rafWrite = new RandomAccessFile(path, "rw");
			rafWrite.write(data, 0, 2048);
			rafWrite.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Keeps all but the last 20 characters of the decoded MUID and appends the new order id
	 * left-padded with "-" to 20, so 12345 becomes fifteen dashes followed by "12345".
	 */
	private static byte[] refreshOrderIdOnMUID(byte[] muid, long orderId) {
		int i = 0;
		String temp1 = "";
		
		String strOrderId = Long.toString(orderId);
		
		for(i = 0 ; i < muid.length - 20; i++) {
			temp1 += (char)muid[i];		
		}
		
		// A long prints as at most 20 characters, sign included, so the padded id is always
		// exactly 20 characters. The re-encoded MUID therefore keeps its 140-byte length.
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
	
	/**
	 * Builds appId(20) ":" userId(30) ":" deviceUid(30) ":" orderId(20), each left-padded with
	 * "-". That is 103 characters when no part is longer than its width.
	 */
	private static String makeMUID(Context context, long orderIdLong) {
		ContentProviderBase cpb = MediaHubLib.initMediaHub(context).getContentProviderBase(context);
		String appId = MediaHubUtils.getAppId();
		String userId = cpb.getUserId();
		String deviceUid = cpb.getDeviceUid();
		String orderId = Long.toString(orderIdLong);
		
		// A missing user id is reloaded from the stored "user_id" setting. If it is still missing,
		// or there is no device uid, the result is null.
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
		// checkIdOnContent splits on ":", so the padded fields must not contain that character
		// themselves.
		String muid = appId + ":" + userId + ":" + deviceUid + ":" + orderId;

		return muid;
	}
	/**
	 * Pads the user id to 30 characters exactly as makeMUID does, so it compares equal with the
	 * field taken out of a stored MUID.
	 */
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
	/**
	 * The 103-character MUID becomes 140 Base64 bytes, the length the header readers copy. A null
	 * MUID gives null.
	 */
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
	
	/**
	 * Reverses makeEncodedMUID and returns the raw bytes.
	 */
	private static byte[] makeDecodedMUID(byte[] encoded) {	
		byte[] decoded = Base64.decode(encoded, Base64.NO_WRAP);

		for(int i = 0 ; i < decoded.length; i++) {
			decoded[i] = (byte)(decoded[i] ^ (byte)0xff);			
		}		
			
		return decoded;			
	}
	
	/**
	 * Decodes the same way, then turns each byte into a char. Bytes above 0x7f are sign-extended
	 * into U+FF80–U+FFFF, so only ASCII content survives the round trip.
	 */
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
	
	/**
	 * Compares the ids stamped in the file with this device. 0 means user and device both match, 1
	 * user only, 2 device only, and 3 neither, which is also the answer when there is no marker or
	 * the file cannot be read.
	 */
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
			
			// A missing "<muid>" marker keeps the default 3.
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
					
					// After splitting on ":", index 1 is the padded user id and index 2 the padded
					// device uid.
					String[] decodedIDs = decodedMUID.split(":");
					String decodedUserId = decodedIDs[1];
					String currentUserId = makeUserId(context);
					String decodedDeviceUid = decodedIDs[2];
					// makeDID pads to 30 characters, the same width as the stored field, so equal
					// ids compare equal.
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
	
	/**
	 * True when the stamped MUID already ends with this order id padded to 20 characters. No
	 * marker, or a read failure, gives false.
	 */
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
	
				// The order id is the last field of the MUID, so a suffix test is enough.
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
	
	/**
	 * Stamps a freshly built MUID for this user, device and order at the "<muid>" marker with the
	 * every-second-byte layout, then writes the 2,048-byte header back.
	 */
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

			// If the MUID cannot be built or the marker is missing, the file is not written and
			// only a log line records it.
			byte[] muid = makeEncodedMUID(context, orderId);
					
			if(muid != null && muidContentIndex > 0) {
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
	
	
	/**
	 * Base64-decodes, XORs each byte with 0xff and turns each byte into a char. It reads both the
	 * device id and MUID fields.
	 */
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
		// On phone style, the stored account up to "@" becomes a folder level, giving root +
		// getSaffronDownloadPath + "<name>/files/<licenseId>/<mediaId>". Otherwise the path is
		// root + getSaffronDownloadPath + "files/<licenseId>/<mediaId>".
		File dirFile = null;
		String path = null;
		
		String userId = null;
		if (ConfigManager.getPhoneOrTabletStyle(context) == 1) {
			String fullUserId = MediaHubLib.initMediaHub(context)
					.getContentProviderBase(context).getSamsungAccount();
			
			// An account text without "@" makes indexOf return -1, and the substring call then
			// throws.
			if(fullUserId != null)
				userId = fullUserId.substring(0, fullUserId.indexOf("@"));
		}
		
		if (userId != null) {
			path = getPrimaryStoragePath(context) + getSaffronDownloadPath(context) + userId + "/files/"+ licenseId + "/" + mediaId;
		} else {
			path = getPrimaryStoragePath(context) + getSaffronDownloadPath(context) + "files/" + licenseId + "/" + mediaId;
		}
		dirFile = new File(path);
		// If the primary folder is missing, the card path is returned without checking that it
		// exists. With no card mounted the result is null.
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
		// Returns the first regular file ending in ".pyv" in that folder. Other media extensions
		// are not considered, and a missing folder gives null.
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
	
	/**
	 * Gives 0 when no file is found.
	 */
	public static long getSaffronFileDownloadedSize(Context context, int licenseId, int mediaId) {
		long downloadedSize = 0;
		File mediaFile = Utils.getSaffronMediaFile(context, licenseId, mediaId);
		if (mediaFile != null) {
			downloadedSize = mediaFile.length();
		}
		return downloadedSize;
	}
	
	/**
	 * A file counts once it reaches 95 percent of fileSize, so 950 of 1,000 bytes is enough and
	 * 949 is not. With fileSize 0, any non-empty file counts.
	 */
	public static boolean existSaffronMediaFile(Context context, int licenseId, int mediaId, long fileSize) {
		long saffronFileSize = getSaffronFileDownloadedSize(context, licenseId, mediaId);
		if ( saffronFileSize > 0) {
			if(saffronFileSize >= fileSize || saffronFileSize >= (fileSize * 0.95)) {
				return true;
			} else {
				// A smaller non-empty file deletes the parent of the media folder, which is the
				// "<licenseId>" folder with every item in it. Callers of this check therefore also
				// trigger cleanup.
				String path = Utils.getSaffronMediaDir(context, licenseId, mediaId).getParent();
				Utils.deleteDir(path);
			}
		} return false;

	}
	/**
	 * Phone style hides with GONE, which frees the space. Other styles use INVISIBLE, which keeps
	 * the layout slot.
	 */
	public static int checkButtonView(Context context) {
		return ConfigManager.getPhoneOrTabletStyle(context) == 1 ? View.GONE : View.INVISIBLE;		
	}
	
	/**
	 * True when the top and base activity of the most recent task have the same class name.
	 * getRunningTasks must return at least one task.
	 */
	public static boolean isActivityLastStack(Context ctx) {
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> task = am.getRunningTasks(1);
		ComponentName topActivity =  task.get(0).topActivity;
		ComponentName baseActivity =  task.get(0).baseActivity;
		String strTopActivity = topActivity.getClassName();
		String strBaseActivity = baseActivity.getClassName();
		return (strBaseActivity.equals(strTopActivity));
	}

	/**
	 * Encrypts a constant key joined by "|" to the current GMT time in "yyyyMMddHHmmss", so the
	 * token changes every second.
	 */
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
	/**
	 * Only the exact value "Y" counts. Null, empty and any other text give false.
	 */
	public static boolean isDomainSupport(Context context) {
		String domainSupportYn = MediaHubLib.initMediaHub(context).getContentProviderBase(context).getDomainSupportYn();
		if (domainSupportYn != null && !domainSupportYn.equals("")) {
			if (domainSupportYn.equals("Y")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts every direct child of the path, files and folders alike; a path that does not exist
	 * gives 0.
	 */
	public static int getContentNumber(String path) {
		File file = new File(path);
		if ( file.exists() == true ) {
			File[] list1 = file.listFiles();
			return list1.length;
		} else {
			return 0;
		}
	}

	/**
	 * Adds the child counts of the "contents/" and getSaffronDownloadPath "files/" folders on
	 * primary storage, and on the card too when it is mounted.
	 */
	public static int getTotalContentNumber(Context context) {
		int totalNumber = 0;
		String contentPath = Utils.getDefaultDownloadPath(context) + "contents/";
		String saffronContentPath = Utils.getSaffronDownloadPath(context) + "files/";
		
		int sdCardMountStatus = getSDCardMountStatus(context);
		Utils.LogI("MediaHubAPP", "sdCardMountStatus == " + sdCardMountStatus);
		if (Config.LOG_LEVEL == 1) {
			DESUtil desUtil = new DESUtil();
			Utils.LogI("MediaHubAPP", "c******P*** == " + desUtil.encrypt("CONTENTPATH:" + contentPath));
		} else {
			Utils.LogI("MediaHubAPP", "contentPath == " + contentPath);
		}
		
		// getSDCardMountStatus only returns 1 or 2, so the two cases cover every result.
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

	
	/**
	 * Sets the cached status to 2 when the removable volume path equals the mount point, the
	 * second field, of a /proc/mounts line starting with "/dev/", and to 1 otherwise. That
	 * includes the case where the file cannot be opened or read.
	 */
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
					// Lines whose device does not start with "/dev/" are ignored.
					if(data.startsWith("/dev/")) {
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
		
		// Only this assignment pair writes mSDCardMountStatus, so every call replaces the previous
		// result.
		if(heavySDExist) {
			mSDCardMountStatus = 2;
		} else {
			mSDCardMountStatus = 1;
		}
	}
	
	/**
	 * Returns the path of the first volume that is not removable or whose PALWrapper subsystem is
	 * "fuse". A null context logs an error and returns null, and so does a list with no such
	 * volume.
	 */
	public static String getExternalStorageDirectory(Context context) {
		String path = null;
		if(context != null) {
		    StorageManager mStorageManager = (StorageManager) context
		            .getSystemService(Context.STORAGE_SERVICE);
		    StorageVolume[] list = mStorageManager.getVolumeList();
		    for (StorageVolume vol : list) {
		        if (!vol.isRemovable() || "fuse".equals(PALWrapper.getSubSystem(vol))) {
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
	 * Returns the first volume that is removable or whose subsystem is "sd". The path alone does
	 * not show whether a card is mounted, which checkSDCardMountStatus checks against
	 * /proc/mounts.
	 */
	public static String getExternalSDCardStoragePath(Context context) {
		String path = null;
		if(context != null) {
		    StorageManager mStorageManager = (StorageManager) context
		            .getSystemService(Context.STORAGE_SERVICE);
		    StorageVolume[] list = mStorageManager.getVolumeList();
		    for (StorageVolume vol : list) {
		        if (vol.isRemovable() ||  "sd".equals(PALWrapper.getSubSystem(vol))) {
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
	 * Refreshes the cached status on a new thread after a one-second sleep. An interrupt during
	 * the sleep skips the refresh.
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
	 * Re-reads /proc/mounts on every call, so the value is current but each call costs a file
	 * scan.
	 */
	public static int getSDCardMountStatus(Context context) {
		checkSDCardMountStatus(context);
		return mSDCardMountStatus;
	}

	/**
	 * Returns true for xlarge screens, and for large screens only at 160 dpi. It does not store
	 * the result.
	 */
	public static boolean setTabletStyle(Context ctx) {

		Configuration configuration = ctx.getResources().getConfiguration();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);

		boolean istablet = (((configuration.screenLayout) & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
		|| (((configuration.screenLayout) & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
				&& displayMetrics.densityDpi == 160);

		return istablet;
	}
	
	/**
	 * Reads "yyyyMMddHHmmss" in the device's zone; no offset is applied.
	 */
	public static Date convertCurrentToGMT(String currentTime) {
		
		SimpleDateFormat DateFormatter = null;
		Date SvDate = null;
		
		DateFormatter = new SimpleDateFormat ("yyyyMMddHHmmss");
		SvDate = new Date();
		
		try {
			SvDate = DateFormatter.parse (currentTime);
		} catch (ParseException parsedException) {
			// The fallback sets each field from fixed positions and still throws on fewer than 14
			// characters or on non-digits.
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
		
		// The gap is truncated to whole minutes before the compare, so 130 min 59 s still passes
		// and 131 min returns false.
		if(Math.abs(myDate.getTime() - SvDate.getTime()) / (60 * 1000) > (2 * 60 + 10)) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Stores the server instant and the device's current instant as millisecond strings.
	 * getServerAndDeviceTimeDiff returns their difference, and the due-time methods subtract it.
	 */
	public static void setServerAndDeviceTime(Context ctx, Date SvDate) {
		
		Date myDate = new Date();
		
		Utils.insertMediaHubData(ctx, "server_time", String.format("%s", SvDate.getTime()));
		Utils.insertMediaHubData(ctx, "device_time", String.format("%s", myDate.getTime()));
		
	}
	
	/**
	 * Returns server minus device milliseconds at the last sync, positive when the device clock
	 * was behind. It is 0 until both values are stored, and a stored value that is not a number
	 * throws NumberFormatException.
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
	
	/**
	 * Stores the current download's product id and quality under two fixed keys, replacing any
	 * earlier values.
	 */
	public static void setDownloadingInfo(Context context, String productId, String videoAttrTypeCode) {
		insertMediaHubData(context, "downloading_product_id", productId);
		insertMediaHubData(context, "downloading_video_attr_type_code", videoAttrTypeCode);
	}


	/**
	 * The first source is the length of a complete-enough file in the getSaffronMediaDir layout.
	 * That check may delete an undersized one.
	 */
	public static long getDownloadedFileLength(Context context, DownloadHelper downloadHelper, int productId, String productTitle, String videoAttrTypeCode, ArrayList<CommonStructure.FormatList> formats, int itemId, int userLicenseId) {

		long downloadedfilelength = -1;
		long saffronMediaFileSize = Utils.getFileSize(formats, "02");
		if (Utils.existSaffronMediaFile(context, userLicenseId, itemId, saffronMediaFileSize)) {
			downloadedfilelength = Utils.getSaffronFileDownloadedSize(context, userLicenseId, itemId);
		} else {
			if(downloadHelper != null) {
				DownloadInfo downloadInfo = downloadHelper.getDownloadingProductInfo();
				// Next comes the live byte count, used only when DownloadHelper is downloading
				// this very product and quality right now.
				if(downloadInfo != null && productId == downloadInfo.mProductId && downloadInfo.mVideoAttrTypeCode.equals(videoAttrTypeCode)) {
					downloadedfilelength = downloadHelper.getDownloadedFileLength();
				}
			}
			// When the live count is missing or not positive, the size of the media file on disk
			// is used.
			if(downloadedfilelength <= 0) {
				downloadedfilelength = getDownloadedFileSize(context, productId, productTitle, videoAttrTypeCode);
			}
	
			
		}
		return downloadedfilelength;
		
	}
	
	/**
	 * Offline, sign-in is never requested.
	 */
	public static boolean checkMymediaNeedSignIn(Context context) {
		boolean needSignIn = true;
		if (!isNetworkAvailableForBrowsering(context)) needSignIn = false;
		else {
			// network available
			String mFirstSignIN = getMediaHubData(context, "key_update_db_yn");
			// Online, sign-in is needed when the first-update flag is missing or "update_db_n" and
			// the provider asks for account verification.
			if ((mFirstSignIN == null || mFirstSignIN.equals("update_db_n"))
					&& MediaHubLib.initMediaHub(context).getContentProviderBase(context).getNeedCheckAccountVerify()) {
				needSignIn = true;
			} else {
				// check if is current user?
				String prevSigninSamsungAccount = MediaHubLib.initMediaHub(context).getContentProviderBase(context).getSamsungAccount();
				String currentSAMSUNGAccount = getCurrentSAMSUNGAccountFromAccountManager(context);

				// Otherwise sign-in is needed when the stored and current accounts differ or
				// either is null, or when the user token or user id is missing.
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
	
	/**
	 * Logs under the default "MediaHubAPP" tag.
	 */
	public static void printLogNetworkStatus(Context context) {
		printLogNetworkStatus(context,"MediaHubAPP");
	}
	
	/**
	 * Logs the stored "download_network" setting, details of the active network by type (mobile
	 * adds subtype and data-enabled details) and ConfigManager's download availability. It changes
	 * nothing.
	 */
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
	
	/**
	 * For each quality without a queued download ("01", then "02"), deletes the product's quality
	 * folder on each storage when its first media file is empty or there is no media file.
	 */
	public static void checkDownloadFolder(Context context, int productId) {
		boolean isEmptyFolder = true;
		DownloadHelper downloadHelper = DownloadHelper.getInstance(context);
		String path;
		File targetFolder;
		
		// video attr type "01" check
		if(!downloadHelper.hasDownloadQueue(productId, "01")) {
			// isEmptyFolder is reset once per quality, before both storages. A non-empty file
			// found on primary therefore also keeps the secondary folder of that quality.
			isEmptyFolder = true;
			// check Primary SD card
			path = Utils.getFileDownloadPathByStorage(context, 0, "01", productId);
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
				
				// Only the first media file found decides; a zero-length file counts as empty.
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
	
	/**
	 * Runs cat on /proc/cpuinfo and takes 17 characters after the first ": " following "Serial",
	 * with line breaks removed. For example, "Serial\t\t: 0123456789abcdef\n" gives the 16 hex
	 * digits. An IOException gives "".
	 */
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
	        
	        // Without "Serial", indexOf returns -1, and the next search starts from the beginning,
	        // at the first ": " in the text.
	        idx = cpuInfo.indexOf(strPattern);        
	        idx = cpuInfo.indexOf(": ", idx) + 2;  
	        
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
	
	/**
	 * Reads the ro.serialno system property by reflection on android.os.SystemProperties. Any
	 * reflection failure leaves null.
	 */
	public static String getHWSerialNumber(Context context) {

		String serialnum = null; 
		
		try {
			Class<?> serialClass = Class.forName("android.os.SystemProperties");
			Method get = serialClass.getMethod("get", String.class, String.class);
			
			serialnum = (String) get.invoke(serialClass, "ro.serialno", "unknown");
			
			if(!"unknown".equals(serialnum))
			{
				// A real serial gets the last "-" part of the model name in front of it.
				String modeldetail[] = YosemiteConfig.mModelName.split("-");
				String deviceId = modeldetail[modeldetail.length -1];
				int serialnumlen = serialnum.length();
				int deviceIdlen = deviceId.length();
				// When serial and model part together exceed 20 characters, the model part is cut
				// so the total is 20. For example, a 16-character serial and "ABCDE" give "ABCD" +
				// serial. A serial over 20 characters makes substring throw, and the caught
				// exception leaves the raw serial as the result.
				if(serialnumlen + deviceIdlen > 20)
				{
					serialnum = deviceId.substring(0, 20-serialnumlen)+serialnum;
				} else
				{
					serialnum = deviceId +serialnum;
				}
			}
		}catch (Exception ignored) { }
 
	    return serialnum;
	}


	
	/**
	 * Runs only when the last played item used pricing code "02", "04" or "06", and builds the
	 * request from PlayerControl's record of that item.
	 */
	public static void updateFirstPlayExpirationTime(Context context, MHDatabaseController dbController, ContentProviderHelper contentProviderHelper) {
		
		if(PlayerControl.getPlayedPricingTypeCode().equals("02") || PlayerControl.getPlayedPricingTypeCode().equals("04")
				|| PlayerControl.getPlayedPricingTypeCode().equals("06")) {
			
			CommonStructure.RegisterFirstPlayExpirationInfo reqRegisterFirstPlayExpirationInfo = new CommonStructure.RegisterFirstPlayExpirationInfo();
			
			// Removing "-", whitespace and ":" turns "yyyy-MM-dd HH:mm:ss" into "yyyyMMddHHmmss".
			reqRegisterFirstPlayExpirationInfo.licenseDueDate = dbController.getDueData(PlayerControl.getPlayedProductId()).replaceAll("-", "").replaceAll("\\p{space}", "").replaceAll(":", "");
			reqRegisterFirstPlayExpirationInfo.orderId = PlayerControl.getPlayedOrderId();
			reqRegisterFirstPlayExpirationInfo.orderItemId = PlayerControl.getPlayedOrderItemId();
			reqRegisterFirstPlayExpirationInfo.productId = PlayerControl.getPlayedProductId();
			reqRegisterFirstPlayExpirationInfo.videoAttrTypeCode = PlayerControl.getPlayedVideoAttrTypeCode();

			// Online, the request is sent as message 510. Offline, the product id is queued once
			// in the database for the two-argument overload to send later.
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
	 * Sends the queued request for one product when online and then removes it from the queue.
	 * Offline, or when the product has no media-list row, nothing changes.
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
				// The queue entry is removed right after the message is handed off.
				dbController.deleteFirstPlayList(productId);
			}
			
		}
	}

	/**
	 * Walks the view tree depth-first and clears image and background drawables.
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

	        // Children are detached with removeAllViews except inside an AdapterView, which throws
	        // UnsupportedOperationException for that call.
	        if (!(root instanceof AdapterView)) {
	            group.removeAllViews();
	        }
	    }

	    if (root instanceof ImageView) {
	        ((ImageView)root).setImageDrawable(null);
	    }

	    root.setBackgroundDrawable(null);
	}


	

	/*
	 * for log
	 */

	public static boolean getIsProductShip(){
		 // Returns true only when Debug.isProductShip, called by reflection, returns Integer 1. A
		 // missing class or method, or any other failure, also counts as a shipped build.
		 boolean isProductShip = false;
		 try {
		     @SuppressWarnings("rawtypes")
			 Class buildProperties;
			 buildProperties = Class.forName("android.os.Debug");
		
		     // Calls isProductShip by reflection, so a platform without it fails here and is
		     // caught.
		     Object productShip = buildProperties.getMethod("isProductShip").invoke(null);
		
		     // Integer.valueOf(1).equals matches only a boxed Integer, so a Boolean or Long result
		     // would not count as 1.
		     if(Integer.valueOf(1).equals(productShip)) {
		         isProductShip = true;
		     } else {
		         isProductShip = false;
		     }
		
		 } catch (ClassNotFoundException e) {
			 isProductShip = true;
		 } catch (NoSuchMethodException e) {
			 isProductShip = true;
		 } catch (Exception e) {
			 isProductShip = true;
		 }
		return isProductShip;
	}
	/**
	 * Sets the default log level: 0 for a release build that reports product-ship, and 2
	 * otherwise.
	 */
	public static void setLogLevel(Context ctx) {
		String logLevelPath = getStoragePath(ctx, 0) + "/logLevel.ini";
		File f = new File(logLevelPath);

		if(Config.RELEASE) {
			if(getIsProductShip()) {
				Config.LOG_LEVEL = 0;
			} else {
				Config.LOG_LEVEL = 2;
			}
		} else {
			Config.LOG_LEVEL = 2;
		}

		// A "logLevel.ini" file at the primary storage root overrides that default. Its first 64
		// bytes are parsed as JSON such as {"logLevel":1}. Content cut off at 64 bytes, or
		// otherwise unparseable, gives 2.
		if(f.exists()) {
			try {
				FileInputStream ins = new FileInputStream(f);
				if(ins != null) {
					FileChannel inc = ins.getChannel();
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

	/**
	 * Any JSON or key error gives 2.
	 */
	private static int parsingLogLevel(String jStr) {
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(jStr);
			return jsonObj.getInt("logLevel");
		} catch (Exception e) {
			return 2;
		}
	}

	/**
	 * At level 0, messages tagged "MediaHubReq" or "MediaHubParser" are dropped. All others are
	 * masked, prefixed with the version name when known, and passed to SLog with the throwable.
	 */
	public static void LogE(String tag, String msg, Throwable tr) {
		try {
			if((Config.LOG_LEVEL == 0) && (tag.equals("MediaHubReq") || tag.equals("MediaHubParser"))) return;
			if(tag != null && msg != null && tr != null) {
				// replaceAll runs across the whole message, so the "sec" rule also changes
				// ordinary words, for example "second" to "s**ond". Scheme prefixes are starred as
				// well.
				msg = msg.replaceAll("samsung", "s*****g").replaceAll("sec", "s**").replaceAll("http://", "h***://").replaceAll("https://", "h***s://");
				msg = (CommonValue.getmVersionName() != null) ? (CommonValue.getmVersionName() + " : " + msg) : msg;
				SLog.et(tag, msg, tr);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Applies the same dropping and masking as the three-argument overload, without a throwable.
	 */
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

	/**
	 * Uses the same rules at info level. Level 1 does not change this method; it only switches
	 * callers to their encrypted variants.
	 */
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

	/**
	 * Logs a banner with the package, the caller's simple class name, version name and code, and
	 * the current time.
	 */
	public static void printAppInfo(Context context) {

		if(context != null) {
			String tmp[] = context.getClass().getName().split("[.]");
			String className = tmp[tmp.length-1];

			String mPkgName = "";
			String mVerName = "";
			String mVerCode = "";

			// mPkgName always starts as "", so the package lookup runs on every call.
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

	/**
	 * True only for three listed model names, compared exactly and case-sensitively.
	 */
	public static boolean isProgressKill() {
		String model = YosemiteConfig.mModelName;
		boolean result = false;

		if(model.equals("GT-P3113") || model.equals("SCH-I535") || model.equals("SCH-I200")) {
			result = true;
		} 
		return result;
	}

	/**
	 * Reports whether the device has a hardware menu key, according to ViewConfiguration.
	 */
	public static boolean hasPermanentMenuKey(Context context) { 
		return ViewConfiguration.get(context).hasPermanentMenuKey(); 

	} 

	/**
	 * True only for six listed model names, compared exactly.
	 */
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

	/**
	 * "01" gives 1, "02" gives 2 and any other value -1; the code must not be null.
	 */
	public static int changeToIntegerVideoAttrTypeCode(String videoAttrTypeCode) {
		int attrTypeCode = -1;

		if(videoAttrTypeCode.equals("01")) {
			attrTypeCode = 1;
		} else if(videoAttrTypeCode.equals("02")) {
			attrTypeCode = 2;
		}

		return attrTypeCode;
	}


	/**
	 * Removes entries in place depending on the code: "04" removes "04"; "03" removes "03" and
	 * "04"; "02" removes "02" and "04"; any other code removes all four.
	 */
	public static void updatePricingTypeList(Context ctx, ArrayList<CommonStructure.PricingTypeList> pricingTypeList, String pricingTypeCode) {
		int pricingTypeSize = pricingTypeList.size(); 
		// Running from the end means a removal never shifts an entry that has not yet been
		// visited.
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


	/**
	 * Always returns true.
	 */
	public static boolean checkStorageSizeAvailable() {
		boolean result = true;
		String model = Build.MODEL;

		return result;
	}

	/**
	 * Enabled only while the card is mounted (status 2).
	 */
	public static boolean isEnableMyStorageList(Context context) {
		boolean result = true;

		if(getSDCardMountStatus(context) != 2) {
			result = false;
		}
		return result;
	}

	/**
	 * Returns the stored "my_storage" choice, "0" by default.
	 */
	public static String getMyStorage(Context context) {
		String storage = getMediaHubData(context, "my_storage");

		if(storage == null) storage = "0";

		// Since checkStorageSizeAvailable is always true, only the mount check below changes the
		// choice. Without a card it is reset to "0" and saved, so a later remount does not bring
		// back "1" by itself.
		if(!checkStorageSizeAvailable()) {
			storage = "1";
			insertMediaHubData(context, "my_storage", storage);
		} else {
			if(getSDCardMountStatus(context) != 2) {
				storage = "0";
				insertMediaHubData(context, "my_storage", storage);	
			}
		}
		return storage;
	}	

	/**
	 * True when the quality folder on the given storage ("0" or "1" as text) holds a media file.
	 * Null gives false, and text that is not a number throws NumberFormatException.
	 */
	public static boolean checkDownloadFile(Context context, int productId, String productTitle, String videoAttrTypeCode, String downloadStorage) {
		boolean result = false;
		if(downloadStorage == null) return result;

		String storage = downloadStorage;

		String pathFile = getFileDownloadPathByStorage(context, Integer.parseInt(storage), videoAttrTypeCode, productId);
		File targetFolder = new File(pathFile);

		if(targetFolder.exists() &&  targetFolder.isDirectory()) {
			File[] childs = targetFolder.listFiles();
			for(File file : childs) {
				if(file.getName().endsWith(".pyv") || file.getName().endsWith(".pya") || file.getName().endsWith(".wmv") || file.getName().endsWith(".mp4")) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Treats a missing setting as off.
	 */
	public static boolean isAirplaneModeOn(Context context) {
		return Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
	}

	/**
	 * Writes 0 (off) and broadcasts ACTION_AIRPLANE_MODE_CHANGED with state 0, so this only ever
	 * turns the mode off.
	 */
	public static void setAirplaneMode(Context context) {
		Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
		Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		intent.putExtra("state", 0);
		context.sendBroadcast(intent);
	}

	/**
	 * Builds "stamhub <versionName>/<model>; <versionCode>; <versionName>; <package>; <device>;
	 * <fingerprint>". If the package lookup fails, only "stamhub " is stored.
	 */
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

		// Stored as the HTTPCLIENTPOOL_UA system property and logged in encrypted form at level 1.
		System.setProperty("HTTPCLIENTPOOL_UA", ua.toString());

		if(Config.LOG_LEVEL == 1) {
			DESUtil desUtil = new DESUtil();
			LogI("MediaHubAPP", "U*** A**** : " + desUtil.encrypt("USERAGENT:" + ua.toString()));
		} else {
			LogI("MediaHubAPP", "User Agent : " + ua.toString());
		}
	}


	/**
	 * Returns the first entry whose code equals the locale's language, ignoring case, and keeps
	 * the stored spelling: "fr" matches "FR" and returns "FR".
	 */
	public static String getLanguageCode(Context context, ArrayList<CommonStructure.LanguageList> languageList) {
		String mLanguageCode;
		Locale locale = context.getResources().getConfiguration().locale;
		int i;
		for(i = 0; i<languageList.size(); i++) {
			if( languageList.get(i).mLanguageCode.equalsIgnoreCase(locale.getLanguage() )) {
				mLanguageCode=languageList.get(i).mLanguageCode;
				return mLanguageCode;
			}
		}
		// With no match the first entry is used, so an empty list throws
		// IndexOutOfBoundsException.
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
				// Needs MCC "208" and MNC "10" or "11". Null or empty codes give false.
				if (mcc.equals("208") && (mnc.equals("10") || mnc.equals("11"))) {
					sfrNetwork = true;
				}
			}
		}

		return sfrNetwork;
	}


	/**
	 * True only for MCC "222" with MNC "01". The constants are on the left of equals, so null
	 * codes give false.
	 */
	public static boolean isCurrentNetworkTIM(Context ctx) {
		boolean result = false;

		if ( "222".equals(ContentProviderBase.getInstance(ctx).getMcc()) && "01".equals(ContentProviderBase.getInstance(ctx).getMnc())) {
			result = true;
		}

		return result;
	}

	/**
	 * Classifies the formats offered for a quality. Each code counts as PD or as streaming
	 * depending on the quality.
	 */
	public static int getMediaFormatType(Context ctx, String videoAttrTypeCode, ArrayList<CommonStructure.FormatList> formatList) {
		int result = 1;

		boolean isPD = false;
		boolean isStreaming = false;

		for(CommonStructure.FormatList list : formatList) {
			if("00".equals(videoAttrTypeCode)) {
				// The quality '00' counts 21, 23 and 25 as PD and 22 as streaming. '01' counts 1,
				// 11, 14, 21, 23 and 25 as PD and 4 and 22 as streaming. '02' counts 2, 12 and 15
				// as PD and 5 as streaming. '03' counts 3, 13 and 16 as PD and 6 as streaming.
				// Codes are parsed as integers, so a non-numeric code throws.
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

		// 4 means both kinds are present, 2 streaming only, and 1 PD only or nothing at all.
		if(isPD && isStreaming) result = 4;
		else if(isPD && !isStreaming) result = 1;
		else if(!isPD && isStreaming) result = 2;

		return result;
	}

	/*
	 * 1 : PD, 3 : DASH download, 5 : SDRM download; the later check wins.
	 */
	public static int getDownloadPlayTypeCode(String videoAttrTypeCode, ArrayList<CommonStructure.FormatList> formatList) {
		// For each quality, the PD, DASH and SDRM codes are: '00' 21/23/25, '01' 1/11/14, '02'
		// 2/12/15, '03' 3/13/16. With none found, the default 1 stays. For example, '01' with
		// codes 1 and 11 gives 3.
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
		// The order of these three assignments sets the priority, so SDRM beats DASH and DASH
		// beats PD.
		if(isPd) result = 1;
		if(isDash_Download) result = 3;
		if(isSdrm_download) result = 5;

		return result;
	}

	/**
	 * Uses the same code groups as getDownloadPlayTypeCode but returns every supported kind as
	 * bits, 1 PD, 2 DASH and 4 SDRM. For example, '02' with 2 and 15 gives 5, and 0 means no
	 * download format.
	 */
	public static int getSupportDownloadPlayTypeCode(String videoAttrTypeCode, ArrayList<CommonStructure.FormatList> formatList) {
		int result = 0;
		for(CommonStructure.FormatList list : formatList) {
			if("00".equals(videoAttrTypeCode)) {
				switch (Integer.parseInt(list.mTypeCode)) {
				case 21:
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

	/**
	 * Sets bit 2 or bit 4 from two streaming codes per quality: '00' 22 and 24, '01' 4 and 7, '02'
	 * 5 and 8, '03' 6 and 9. For example, '01' with 4 and 7 gives 6.
	 */
	public static int getSupportStreamingPlayTypeCode(String videoAttrTypeCode, ArrayList<CommonStructure.FormatList> formatList) {
		int result = 0;
		for(CommonStructure.FormatList list : formatList) {
			if("00".equals(videoAttrTypeCode)) {
				switch (Integer.parseInt(list.mTypeCode)) {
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


	/**
	 * Requires a media file inside an "HD" or "SD" subfolder and returns the first found, "01" for
	 * HD and "02" for SD, or null.
	 */
	public static String getDownloadedFileAttrCode(Context context, int productId, String produtTitle) {
		String strAttrCode = null;
		String returnValue = null;
		String pathBase = getStoragePath(context, 0);
		String pathFile = getDefaultDownloadPath(context) + "contents/" + productId;

		File targetFolder = new File(pathBase, pathFile);

		// A null title returns null before any scan.
		String fileName = makeDownloadFileName(produtTitle);
		if(fileName == null) return returnValue;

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

		// The card is searched only when primary storage gave no answer. listFiles order decides
		// between HD and SD when both hold files.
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

		// Folder names map back to the codes used elsewhere: "HD" to "01" and "SD" to "02".
		if(strAttrCode != null) {
			if(strAttrCode.equals("HD"))  returnValue = "01";
			else if(strAttrCode.equals("SD")) returnValue = "02";
		}

		return returnValue;
	}

	/**
	 * Applies the same transformation as replaceFileName, but null passes through as null.
	 */
	public static String makeDownloadFileName(String productTitle) {
		if(productTitle != null) 
			productTitle =  productTitle.replaceAll("\\p{Punct}", "").replaceAll("\\p{Blank}", "_");

		return productTitle;
	}

	/**
	 * Formats the "Z" pattern, for example "+0900", and inserts a colon to give "+09:00", using
	 * the device zone at call time.
	 */
	public static String getTimeOffset() {
		 SimpleDateFormat format = new SimpleDateFormat("Z");
		 Date date = new Date();
		 return   format.format(date).toString().substring(0, 3) + ":" +  format.format(date).toString().substring(3, 5);

		}


	/**
	 * Joins now and now plus 2,592,000,000 ms (30 days), each as "yyyyMMddHHmm" in the device
	 * zone, into one 24-character string with no separator.
	 */
	public static String getProductValidityPeriod() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm"); 
		Date date = new Date(); 	
		String startTime =  format.format(date.getTime());
		String endTime =  format.format(date.getTime() + 2592000000L );

		return startTime + endTime;
	}

}
