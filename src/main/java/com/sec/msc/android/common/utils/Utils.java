/*
 * Gathers helpers for a music client: duration, date and price formatting, request values (a
 * timestamp in seconds, an MD5 hex nonce, a Base64 HMAC-SHA1), file paths under the external
 * music/MusicHub folder for downloaded tracks and album art, downsampled bitmap loading, a
 * "MusicHub" preference file, an XML element stack, and device, account, network and
 * storage-volume queries. Most methods are static and keep no state, but a few share static state.
 * The density read by setScale is tested by the density checks, and the network type is cached
 * through its setter. The tag set built on the first pushTagStack call is reused by popTagStack.
 * The preference methods need the Context given to the one-argument constructor; with the
 * no-argument constructor they write nothing and read defaults.
 */
package com.sec.msc.android.common.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.sec.msc.android.common.log.SLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class Utils {

    /**
     * Display density factor captured by setScale; it stays 0 until then, so every density check
     * returns false before the first call.
     */
    private static float mScale;

    /**
     * The context must be an Activity, since it is cast to one; any other Context type throws
     * ClassCastException.
     */
    public static void setScale(Context ctx){    	    	
    	Activity main = (Activity)ctx;
    	DisplayMetrics metrics = main.getResources().getDisplayMetrics();
    	mScale = metrics.density;    	
    }
    
    /**
     * Exact float comparison: only densities of exactly 2.0, 1.5 or 1.0 match one of the three
     * checks, so a density such as 3.0 or 1.33 makes all three return false.
     */
    public static boolean isXhdpi() {    	
    	return mScale == 2.0f;    	
    }
    
    public static boolean isHdpi(){	    	
    	return mScale == 1.5f;
    }  
    
    public static boolean isMdpi(){

    	return mScale == 1.0f;
    }    	    	    

	/**
	 * Target bitmap size that getResizeBitmapForPlayList hands to getResizedBitmap.
	 */
	private static final int PLAY_LIST_IMAGE_VIEW_WIDTH = 80;
	private static final int PLAY_LIST_IMAGE_VIEW_HEIGHT = 80;
	
	public Utils() {};
	public Utils(Context context) {
		mContext = context;
	}
	
	/**
	 * Only the preference methods use this; it stays null after the no-argument constructor.
	 */
	private Context mContext;
	private static String mExternalStoragePath = null;
	
	/**
	 * Values above 1000 are taken as milliseconds and divided down to seconds, while values of
	 * 1000 or less are taken as seconds already: "185000" gives 185 s and "03:05", but "900" gives
	 * "15:00". Minutes are not wrapped into hours, so 3725 s prints "62:05". A non-numeric string
	 * throws NumberFormatException from Integer.valueOf.
	 */
	public String calcDuration(String msTime) {
		if (msTime == null) return "00:00";
		Integer sLen = Integer.valueOf(msTime);
		if (sLen > 1000) sLen = sLen / 1000;
		Integer nn = sLen / 60;
		Integer ss = sLen % 60;
		Formatter format = new Formatter();
		return format.format("%02d:%02d", nn, ss).toString();
	}
	
	/**
	 * Always treats the input as milliseconds and truncates to whole seconds: 65500 gives 65 s and
	 * "01:05", and any value under 1000 prints "00:00".
	 */
	public String calcDuration(int msTime) {
		if (msTime <= 0) return "00:00";
		int sLen = msTime / 1000;
		int nn = sLen / 60;
		int ss = sLen % 60;
		Formatter format = new Formatter();
    	return format.format("%02d:%02d", nn, ss).toString();
	}
	
	
	/**
	 * Seconds since the Unix epoch as a decimal string, the kind of value getNounce hashes.
	 */
	public String getTimeStamp(){
		
		return 	String.valueOf(System.currentTimeMillis() / 1000);
		
	}
	
	/**
	 * The nonce is the 32-character lowercase MD5 hex of the timestamp string, so equal timestamps
	 * give equal nonces.
	 */
	public String getNounce(String timeStamp){
		
		
		return hexHash(timeStamp);
	}

	/**
	 * Key and data become bytes in the platform default charset, and the raw 20-byte HMAC-SHA1 is
	 * Base64-encoded with the commons-codec encoder. Null is returned if the algorithm is missing,
	 * the key is rejected or the Mac is in a bad state.
	 */
	public String getHMACSHA1Digest(String data, String key) {
		String result = null;
		try {
			
			SecretKey signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
						
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(signingKey);
			
			byte[] rawData = data.getBytes();
			mac.update(rawData);
		
			byte[] rawHmac = mac.doFinal();
									
			result  = new String(Base64.encodeBase64(rawHmac));
			
			
		} catch (NoSuchAlgorithmException e) {
		
			e.printStackTrace();
		} catch (InvalidKeyException e) {
	
			e.printStackTrace();
		}catch ( IllegalStateException e) {
			
			e.printStackTrace();
		}
		
		return result;
	}
	
	
	/**
	 * Subtracts one day on a GMT calendar; the formatter then renders that instant as yyyyMMdd in
	 * the default time zone.
	 */
	public String getYesterday(){
		
		 	SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");  
		 	Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));  
		 	cal.add(Calendar.DATE, -1);  
		 	Date date = cal.getTime();  
		 	String str_date = fmt.format(date);  
		  
		 	return str_date;
		
	}
	
	/**
	 * Steps back one day at a time to the most recent Monday (today itself if it is Monday), then
	 * moves back count more days: on a Wednesday two steps reach Monday, and count 7 then gives
	 * the Monday before. Date.setDate is lenient, so a day of 0 or below rolls into the previous
	 * month.
	 */
	public String getMondayPrevious(int count){
		
		Date today = new Date();
        SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd");
        
        // getDay(): sunday~saturday -> 0~6
        while(1 != today.getDay()){
        	// step back one day until Monday
        	today.setDate(today.getDate() - 1);
        	
        }
        
        today.setDate(today.getDate() - count);
        
            
		return date.format(today);
		
	}
	
	/**
	 * Returns 11 year strings in ascending order ending with the current year: for current year Y,
	 * index 0 is Y-10 and index 10 is Y.
	 */
	public CharSequence[] getPreviousTenYear(){
		
        Date today = new Date();
        SimpleDateFormat date = new SimpleDateFormat("yyyy");
        
        int year = Integer.valueOf(date.format(today));
        CharSequence[] previousTenYears = new CharSequence[11];
        
        for(int i = 0; i <= 10; i++){
        	
        	previousTenYears[i] = String.valueOf(year+i-10);
        	
        }
        
		return previousTenYears;
	}
	
	
	/**
	 * Same shape as getPreviousTenYear but forward: index 0 is the current year Y and index 10 is
	 * Y+10.
	 */
	public CharSequence[] getLaterTenYear(){
		Date today = new Date();
        SimpleDateFormat date = new SimpleDateFormat("yyyy");
        
        int year = Integer.valueOf(date.format(today));
        CharSequence[] laterTenYears = new CharSequence[11];
        
        for(int i = 0; i <= 10; i++){
        	
        	laterTenYears[i] = String.valueOf(year+i);
        	
        }
        
		return laterTenYears;
	}
	
	
	/**
	 * Reads the string array resource and returns the entry at index; an index outside the array
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public String getContryCode(Context context, String contry, int index, int resourceID){

        CharSequence[] contryCodeList = context.getResources().getTextArray(resourceID);
        
		return contryCodeList[index].toString();
		
	}
	
	/**
	 * gap may be negative; setDate normalizes overflow, so gap 1 on the last day of a month yields
	 * the first day of the next month, formatted yyyyMMdd.
	 */
	public String getSomeDay(int gap){
		
        Date today = new Date();
        SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd");
        
        today.setDate(today.getDate() + gap);
            
		return date.format(today);
		
	}
	
	/**
	 * Input must start with yyyy-MM-dd; output is the abbreviated month, day and year separated by
	 * ", ", with month names from the default locale. Unparseable input returns the fixed string
	 * "Jan, 01, 2000" instead of throwing.
	 */
	public String convertDateMMMddyyyy(String _date){

		String sdate = null;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = format.parse(_date);
			SimpleDateFormat sdt = new SimpleDateFormat("MMM, dd, yyyy");
			sdate = sdt.format(date);
			
		} catch (ParseException e) {
		
			e.printStackTrace();
			sdate = "Jan, 01, 2000";
			
		}
		return sdate;
	}
	
	/**
	 * Strips everything before the first digit and after the last digit, turns commas into dots
	 * and parses the rest: "€1,99" gives "1,99", then "1.99" and 1.99f, and "$12.50 USD" gives
	 * 12.5f. Null, empty and "N/A" give 0, as do strings that still fail to parse. For example,
	 * "Free" has no digit, so the whole string is tried, and "1,234.56" becomes "1.234.56".
	 */
	public static float convertFormattedPriceToValue(String formattedPrice) {
		float retVal = 0f;
		if (formattedPrice == null) return retVal;
		int l = formattedPrice.length();
		if (l == 0) return retVal;
		if (formattedPrice.equals("N/A")) return retVal;
		int i;
		int begin = 0, end = l - 1;
		for (i=0; i<l; i++) {
			char c = formattedPrice.charAt(i);
			if (c >= '0' && c <= '9') {
				begin = i;
				break;
			}
		}

		for (i=l-1; i>=0; i--) {
			char c = formattedPrice.charAt(i);
			if (c >= '0' && c <= '9') {
				end = i;
				break;
			}
		}
		
		String price = formattedPrice.substring(begin, end+1).replace(",", ".");
		if (price.length() > 0) {
			try {
				retVal = Float.parseFloat(price);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return retVal;
	}


	
	
	/**
	 * Returns InputMethodManager.isActive(), which reports whether any view is currently the
	 * active input target.
	 */
	public static boolean isKeyPadActive(Context context){
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		return imm.isActive();
	}
	
	/**
	 * Looks for the downloaded track at external storage
	 * music/MusicHub/mp3/<artist>/<album>/<title>_<audioId>.mp3, each part passed through
	 * validationFileName, so it finds only files saved under the same sanitized names.
	 */
	public static boolean isExistFile(String audioId,String title,String album,String artist){
		return isExistFile(getFilePath(album,artist), getFileName(audioId, title,".mp3"));
	}

	/**
	 * True only when the folder exists as a directory and holds an entry named fileName.
	 */
	public static boolean isExistFile(String folderPath, String fileName) {
		boolean retVal = false;
		File folder = new File(folderPath);
		if (folder.exists() && folder.isDirectory()) {
        	File file = new File(folder, fileName);			
        	if (file.exists()) retVal = true;
        }
		return retVal;
	}
	
	public static boolean isExistFile(String uri) {
		File file = new File(uri);
		return file.exists();
	}
	
	/**
	 * Built from Environment.getExternalStorageDirectory rather than getStoragePath, and the
	 * result ends with a slash.
	 */
	private static String getFilePath(String album,String artist){
		
		String albumFolder = validationFileName(album);
		String artistFolder = validationFileName(artist);

		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/music/MusicHub/mp3/" + artistFolder + "/" + albumFolder + "/";
	}
	
	private static String getFileName(String audioId, String title, String extension){
		
		String fileName = validationFileName(title +"_"+ audioId);
		
		return fileName + extension;
		
	}
	
	/**
	 * getCacheDir returns a File whose string form is concatenated here, giving <cache dir>/data/,
	 * the folder getCacheFileSize inspects.
	 */
	public static String getCacheFolderPath(Context context) {
		return context.getCacheDir() + "/data/";
	}
	
	/**
	 * The context is not consulted; the path is always under external storage
	 * music/MusicHub/cache/.
	 */
	public static String getCacheImageFolderPath(Context context){
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/music/MusicHub/cache/";
	}
	
	private static String getCachedFileName(String url, String extension) {
		String fileName = validationFileName(url);
		
		return fileName + extension;
	}
	
	/**
	 * The password is the device's Settings.Secure ANDROID_ID for every crypt_mode, which is
	 * passed straight to AesCryptUtils.crypt. Any exception is printed and null returned.
	 */
	public static byte[] setCrypt(Context context, int crypt_mode,  byte[] raw ){
		
		byte[] result = null;
		String CRYPTO_SEED_PASSWORD = new String(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		try {
			result = AesCryptUtils.crypt(crypt_mode, CRYPTO_SEED_PASSWORD, raw);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * Returns the cached file's length in bytes, or 0 when the cache folder or file is missing, so
	 * an existing empty file reads the same as a missing one.
	 */
	public static long getCacheFileSize(Context context, String url, String extension) {
		
		long retVal = 0;
		String folderPath = getCacheFolderPath(context);
		String fileName = getCachedFileName(url, extension);
		
		File folder = new File(folderPath);
		if (folder.exists() && folder.isDirectory()) {
        	File file = new File(folder, fileName);			
        	if (file.exists()) {
        		retVal = file.length();
        	}
        }
		return retVal;
	}
	
	/**
	 * Deletes depth-first, removing children and recursing into subdirectories before deleting the
	 * directory itself, because File.delete removes a directory only when it is empty. Null or
	 * nonexistent paths are ignored, and individual delete failures are not reported.
	 */
	public static void deleteDir(String path) {
		if (path == null) 
			return;
		
		File file = new File(path);
		
		if (!file.exists()) { 
			return;
		}
		
		File[] childFileList = file.listFiles();
		
		for (File childFile: childFileList) {
			if (childFile.isDirectory()) {
				deleteDir(childFile.getAbsolutePath());  
			} else {
				childFile.delete();
			}
		}
		file.delete();
	}
	
	/**
	 * Looks first in external music/MusicHub/mp3/albumImage and then in
	 * music/MusicHub/cache/albumImage for <sanitized album><suffix>; album "Best Of" as a
	 * thumbnail becomes "BestOf_AlbumThumb.jpg". The cache folder is tried only when the first
	 * file does not exist. A file that exists in the first folder but fails to load or runs out of
	 * memory yields null without a cache lookup.
	 */
	public static Drawable getDownloadAlbumArt(String album, boolean isThumb) {
        if (album == null) 
        	return null;
        
        String pathBase = Environment.getExternalStorageDirectory().getAbsolutePath();
        String pathImageFile = "/music/MusicHub/mp3/albumImage/";
        String pathAlbumArt = pathBase + pathImageFile;
        String pathImageAlbumFolder = Utils.validationFileName(album);
        
        String extension;
        if (isThumb) {
            extension = "_AlbumThumb.jpg";
        } else {
            extension = "_AlbumArt.jpg";
        }
        
        // Cutting at the last slash drops the folder path's trailing "/", so exactly one separator
        // ends up before the album name.
        String imageUri = pathAlbumArt.substring(0, pathAlbumArt.lastIndexOf("/"));
        imageUri = imageUri.concat("/" + pathImageAlbumFolder) + extension;
        if ( isExistFile(imageUri)){
	        byte[] bytes;
			try {
				bytes = loadFile(imageUri);
			if (bytes == null)
				return null;
			} catch (IOException e) {
				SLog.wt("cache load", e);
				return null;
			}
	        try {
		        BitmapFactory.Options options = new BitmapFactory.Options();
		        // inPurgeable lets older Android versions reclaim the decoded pixel memory under
		        // pressure; newer versions ignore it.
		        options.inPurgeable = true;
		        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		        return new BitmapDrawable(null, bitmap);
	        } catch (OutOfMemoryError oe) {
	        	oe.printStackTrace();
	        }
        }else{
        	pathImageFile = "/music/MusicHub/cache/albumImage/";
        	pathAlbumArt = pathBase + pathImageFile;
        	imageUri = pathAlbumArt.substring(0, pathAlbumArt.lastIndexOf("/"));
            imageUri = imageUri.concat("/" + pathImageAlbumFolder) + extension;
            
            if (isExistFile(imageUri)){
                byte[] bytes = null;
				try {
					bytes = loadFile(imageUri);
				} catch (IOException e){
					SLog.wt("cache load", e);
					return null;
				}
			
				if (bytes == null)
					return null;
		       try {
			        BitmapFactory.Options options = new BitmapFactory.Options();
			        options.inPurgeable = true;
			        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
			        return new BitmapDrawable(null, bitmap);
		        } catch (OutOfMemoryError oe) {
		        	oe.printStackTrace();
		        }
            }
        }
        return null;
    }
	
	/**
	 * Reads the whole file into memory in 1 KB chunks, returning null when the file does not exist
	 * and logging then rethrowing any read error. Both streams are closed in finally, and a failed
	 * close is only logged.
	 */
	public static byte[] loadFile(String path) throws IOException {

		File f = new File(path);

		if (!f.exists()) return null;

		FileInputStream fi = null;
		ByteArrayOutputStream out = null;
		try {
			fi = new FileInputStream(f);
			out = new ByteArrayOutputStream(1024);

			byte[] buffer = new byte[1024];

			int len = 0;
			// read returns -1 at end of file, which ends the loop.
			while ((len = fi.read(buffer)) >= 0) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
			
		} catch (IOException ie) {
			SLog.wt("Failed to load File", ie);
			throw ie;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ie) {
					SLog.wt("Failed to close ByteArrayOutputStream", ie);
				}
			}
			if (fi != null) {
				try {
					fi.close();
				} catch (IOException ie) {
					SLog.wt("Failed to close FileInputStream", ie);		
				}
			}
		}
	}
	
	/**
	 * Replaces each of " : < > | \ / * ? with an underscore and removes spaces; null passes
	 * through as null. "AC/DC: Live" becomes "AC_DC_Live".
	 */
	public static String validationFileName(String _fileName){

		String fileName = _fileName;
		
		if(_fileName != null){
			fileName 	= fileName.replace("\"", "_");
			fileName 	= fileName.replace(":", "_");
			fileName 	= fileName.replace("<", "_");
			fileName 	= fileName.replace(">", "_");
			fileName 	= fileName.replace("|", "_");
			fileName 	= fileName.replace("\\", "_");
			fileName 	= fileName.replace("/", "_");
			fileName 	= fileName.replace("*", "_");
			fileName 	= fileName.replace("?", "_");
			fileName 	= fileName.replace(" ", "");
		}

		return fileName;
	}

	/**
	 * Null in, null out; otherwise each space becomes '+', so "a b c" gives "a+b+c".
	 */
	public static String replaceCharacter(String src) {
		String des = null;

		if(src != null){
			des = src.replace(" ", "+");
		}
		return des;
	}
	
	
	/**
	 * True only for a non-null array and 0 <= Bounds < length.
	 */
	public static boolean validateBounds (CharSequence []array, int Bounds){
		if (array == null) return false;
		return (Bounds >= 0 && Bounds < array.length);
	}

	/**
	 * List form of the same check, using size().
	 */
	public static boolean validateBounds (ArrayList<?> array, int Bounds){
		if (array == null) return false;
		return (Bounds >= 0 && Bounds < array.size());
	}
	
	/* 
	 * 입력되는 인자 예
	 * 입력영상 해상도 100x100 일때 outputimageview가 50x50이면 2를 return하고, outputimageview가 25x25면  4를 return한다.
	 */
	public static int getResizeRate(int width, int height, int originalWidth, int originalHeight) {
		
		// Returns -1 for any zero dimension, or 2 when the target is not smaller than the source
		// in both dimensions. Otherwise it returns the source-to-target ratio along one axis,
		// rounded down to an even number, so 7 becomes 6.
		int rate;
		
		if(width == 0 || height == 0 || originalWidth == 0 || originalHeight ==0){
			return -1;
		}
		
		if (width < originalWidth && height < originalHeight) {
			
			// Aspect ratios are compared with integer division, so 16:9 and 4:3 both count as 1. A
			// target of 80x80 from 500x300 compares 1 >= 1 and takes 300/80 = 3, then 3/2*2 = 2. A
			// ratio below 2 yields 0, as 90/80 = 1 and 1/2*2 = 0, which BitmapFactory treats like
			// 1.
			if(((long)(width/height) >= (long)(originalWidth/originalHeight))){
				rate = originalHeight/height/2*2;
			}else{
				rate = originalWidth/width/2*2;
			}
		
		}else{
			rate = 2;
		}
		
		return rate;
		
	}
	
	/**
	 * Scales to the fixed 80x80 play-list size.
	 */
	public static Bitmap getResizeBitmapForPlayList(ContentResolver resolver, Uri fileUri){
		return getResizedBitmap(resolver, fileUri, PLAY_LIST_IMAGE_VIEW_WIDTH, PLAY_LIST_IMAGE_VIEW_HEIGHT);
	}
	
	/**
	 * Decodes twice: a bounds-only pass reads the source size so getResizeRate can choose
	 * inSampleSize, and a second stream is opened because the first has been consumed. The
	 * subsampled bitmap is then stretched to exactly width x height, so the source aspect ratio is
	 * not kept. Invalid arguments, a missing file, a zero source size or a failed decode give
	 * null.
	 */
	public static Bitmap getResizedBitmap(ContentResolver resolver, Uri fileUri, int width, int height){
		if (resolver == null || fileUri == null || width <= 0 || height <= 0) {
			return null;
		}
		
		int rate;
		
		Bitmap resultimage;
		
		BitmapFactory.Options mBitmapOptions = new BitmapFactory.Options();
		

		try {
			InputStream inputStream = resolver.openInputStream(fileUri);
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds set, only outWidth and outHeight are filled; no pixels are
			// allocated and decodeStream returns null.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(inputStream, null, options);
			
			rate = getResizeRate(width, height, options.outWidth, options.outHeight);
			if(rate == -1){
				resultimage = null;
			}else{
			
				SLog.d("rate : ", String.valueOf(rate));
				
				mBitmapOptions.inSampleSize = rate;
				Bitmap tempimage;
				tempimage = BitmapFactory.decodeStream(resolver.openInputStream(fileUri), null, mBitmapOptions);
				
				if(tempimage == null){
					SLog.d("tempimage is null!!!");
				}
				
				resultimage = (tempimage == null) ? null : Bitmap.createScaledBitmap(tempimage, width, height, true);
				
				if(resultimage == null){
					SLog.d("resultimage is null!!!");
				}
			}
			
		} catch (FileNotFoundException e) {
			SLog.wt("MpListActivity:onActivityResult:decodeStream failed",e);
			e.printStackTrace();
			resultimage = null;
		}
		return resultimage;
		
	}
	
	/**
	 * Doubles each single quote so the value can sit inside a quoted SQLite literal: it's becomes
	 * it''s, and convertSQLiteFormatToString turns it back.
	 */
	public static String convertStringToSQLiteFormat(String in) {
			
		return in == null ? null : in.replace("'", "''");
	    
	}

	public static String convertSQLiteFormatToString(String in) {
		return in == null ? null : in.replace("''", "'");
	}
	
	/**
	 * Hashes obj.toString() with MD5 over its UTF-8 bytes and returns 32 lowercase hex characters.
	 * Any failure is rethrown unchecked with the input text in the message, and a null obj throws
	 * NullPointerException.
	 */
	public static String hexHash(Object obj) {
		String toHash = obj.toString();
		
		try {
	        MessageDigest dg = MessageDigest.getInstance("MD5");
	        dg.update(toHash.getBytes("UTF-8"));

	        return bytesToHex(dg.digest());

		} catch (Exception e) {
	        throw new RuntimeException("Error while hashing string: " + toHash, e);
	    }
	}
	
	/**
	 * Lookup table indexed by one 4-bit value.
	 */
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	private static String bytesToHex(byte[] bytes) {
	    char[] chars = new char[2 * bytes.length];
	    for (int i = 0; i < bytes.length; ++i)
	    {
	        // Masking with 0xFF turns the signed byte into 0..255 so the shifts index the table
	        // correctly: byte 0xA7 gives 167, 167 >> 4 = 10 is 'a' and 167 & 0x0F = 7 is '7', so
	        // "a7"; byte -1 gives 255 and "ff".
	        int iByte = bytes[i] & 0xFF;
	        chars[2*i+0] = HEX_DIGITS[iByte >> 4];
	        chars[2*i+1] = HEX_DIGITS[iByte & 0x0F];
	    }
	    return new String(chars);
	}
	
	
	/**
	 * Day, month and two-digit year with a 12-hour clock and AM/PM marker, in the default locale
	 * and time zone.
	 */
	public static String getCurrentDate(){
		SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yy hh:mm a", Locale.getDefault());  
	 	Date curDate = new Date();
	 	return fmt.format(curDate);
	}
	
	
	/**
	 * Stores into the shared preference file "MusicHub" with the given mode; commit writes
	 * synchronously before returning. Without a context nothing is written.
	 */
	public void writePreference(String key, String value, int mode){
		
		if (mContext != null) {
			SharedPreferences prefs = mContext.getSharedPreferences("MusicHub", mode);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}

	/**
	 * Returns "" both for a missing key and when no context was given.
	 */
	public String readPreference(String key, int mode){
		if (mContext == null) return "";
		SharedPreferences prefs = mContext.getSharedPreferences("MusicHub", mode);
		return prefs.getString(key,"");
	}
    
    /**
     * Boolean counterpart of writePreference, writing to the same "MusicHub" file.
     */
    public void writePreferenceBoolean(String key, boolean value, int mode) {
    	
    	if (mContext != null) {
			SharedPreferences prefs = mContext.getSharedPreferences("MusicHub", mode);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(key, value);
			editor.commit();
    	}
    }
    
    /**
     * false when the key is missing or there is no context.
     */
    public boolean readPreferenceBoolean(String key, int mode) {
    	boolean result = false;
    	if (mContext != null) {
			SharedPreferences prefs = mContext.getSharedPreferences("MusicHub", mode);
			result = prefs.getBoolean(key, false);
    	}
    	return result;
    }

	/**
	 * Accepts "yyyy-MM-dd'T'HH:mm:ss'Z'", where the Z is a literal so the time is read in the
	 * default time zone, or falls back to the first 10 characters as yyyy-MM-dd. Null or
	 * unparseable input returns 0.
	 */
	public static int expiredDay(String date){
		int remainDay = 0;
		if (date != null) {
			Date myDate = null;

			Date today = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

			try {
				myDate = sdf.parse(date);
			} catch (ParseException e) {
				try {
					myDate = getDateSubString(date, 0, 10);
					if (myDate == null) return remainDay;
				} catch (ParseException e1) {
					e.printStackTrace();
					return remainDay;
				}
			}

			// Milliseconds are divided by 86,400,000 and truncated toward zero: 36 hours ahead
			// gives 1, 12 hours ahead or behind gives 0, and 30 hours past gives -1.
			remainDay = (int) ((myDate.getTime() - today.getTime()) / (1000 * 60 * 60 * 24));
		}
		return remainDay;
	}

	/**
	 * Uses the same two formats as expiredDay. Returns true when now is after the parsed date and
	 * also for null or unparseable input; it is false only when a parsed date is still in the
	 * future.
	 */
	public static boolean compareDate(String date) {
		boolean retVal = true;
		if (date != null) {
			Date myDate = null;
			Date today = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
			try {
				myDate = sdf.parse(date);
			} catch (ParseException e) {
				try {
					myDate = getDateSubString(date, 0, 10);
					if (myDate == null) return retVal;
				} catch (ParseException e1) {
					e.printStackTrace();
					return retVal;
				}
			}
			retVal = today.after(myDate);
		}

		return retVal;
	}

	/**
	 * Parses date.substring(start, end) as yyyy-MM-dd. Returns null when the string is not longer
	 * than end characters or the substring does not parse; that parse error is printed here.
	 */
	private static Date getDateSubString(String date, int start, int end) throws ParseException {
		Date retVal = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		if (date.length() > start && date.length() > end) {
			try {
				retVal = sdf.parse(date.substring(start, end));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return retVal;
	}

	/**
	 * Re-renders the leading yyyy-MM-dd in the default locale's medium date style; when it cannot
	 * be parsed, the input string is returned unchanged.
	 */
	public static String convertDateFormat(String date) {
		try {
			Date myDate = getDateSubString(date, 0, 10);

			if (myDate != null) {
				DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
				date = df.format(myDate);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Returns str unchanged when the replacement throws, as with a null target or replacement; a
	 * null str comes back as null.
	 */
	public static String replaceString(String str, String target, String replacement) {
		try {
			str = str.replace(target, replacement);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * Depth 0 is the top of the stack: with [response, track, price] and depth 1, size 3 gives
	 * index 3-1-1 = 1, "track". Returns null when the stack holds depth elements or fewer.
	 */
	public static String getAncestorTag(Stack<String> tagStack, int depth) {
		String retTag = null;
		int size = tagStack.size();
		if (size >= depth + 1) return tagStack.get(size - 1 - depth);
		return retTag;
	}

	/**
	 * Element names kept on the tag stack; pushTagStack and popTagStack ignore all other elements.
	 * "tracks" appears twice and collapses to one entry in the set.
	 */
	static String pushTags[] = {
		"response",
		"track",
		"basketItems",
		"searchResults",
		"tracks",
		"basketItem",
		"searchResult",
		"chart",
		"oauth_request_token",
		"release",
		"chartItem",
		"oauth_access_token",
		"artist",
		"taggedResults",
		"locker",
		"price",
		"taggedItem",
		"lockerReleases",
		"formats",
		"recommendations",
		"lockerRelease",
		"format",
		"recommendedItem",
		"lockerTracks",
		"label",
		"basket",
		"lockerTrack",
		"tracks",
		"amountDue",
		"downloadUrls",
		"downloadUrl",
		"cards",
		"card",
		"homescreen",
		"releases",
		"cardTypes",
		"cardtype",
		"url",
		"list",
		"listItems",
		"listItem",
		"subscription",
		"subscriptionPlans",
		"subscriptionPlan",
		"recurringFee",
		"period",
		"voucher",
		"trial",
		"trialExpiryDate",
		"currentPeriodEndDate",
		"endDate",
		"offlineStatus"
	};

	/**
	 * Built from pushTags on the first pushTagStack call and reused afterwards.
	 */
	static HashSet<String> pushTagsSet = null;

	/**
	 * Pushes tag only when it is one of pushTags.
	 */
	public static void pushTagStack(Stack<String> tagStack, String tag) {
		if (pushTagsSet == null) {
			pushTagsSet = new HashSet<String>(pushTags.length);
			for (String _tag: pushTags) {
				pushTagsSet.add(_tag);
			}
		}
		if (pushTagsSet.contains(tag)) {
			tagStack.push(tag);
		}

	}
	/**
	 * Must follow at least one pushTagStack call, because the set is null until then. Pops
	 * whatever is on top without comparing it, so open and close calls must be balanced for the
	 * stack to stay aligned with the document.
	 */
	public static void popTagStack(Stack<String> tagStack, String tag) {
		if (pushTagsSet.contains(tag)) {
			tagStack.pop();
		}
	}

	/**
	 * Only ORIENTATION_LANDSCAPE gives true; portrait, square and undefined all give false.
	 */
	public static boolean isLandscape(Context context) {
		Configuration config = context.getResources().getConfiguration();
		switch(config.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			return true;
		case Configuration.ORIENTATION_PORTRAIT:
			return false;
		case Configuration.ORIENTATION_SQUARE:
		case Configuration.ORIENTATION_UNDEFINED:
		default:
			return false;
		}
	}

	/**
	 * Checks accounts of type "com.osp.app.signin" and whether that package is installed. When the
	 * package is missing the result stays true; only an installed package with no such account
	 * gives false. Otherwise the first account's name is saved through SettingPreferenceCheck.
	 */
	public static boolean isHaveSamsungAccount(Context context) {
		boolean result = true;
		AccountManager accountManager = AccountManager.get(context);
		Account[] accounts = accountManager.getAccountsByType("com.osp.app.signin");
		PackageInfo packageInfo = getSamsungAccountPackageInfo(context);
		if (packageInfo == null) {
			SLog.w("SamsungAccount", "Is Not Install");
		} else if (accounts == null || accounts.length <= 0) {
			SLog.w("SamsungAccount", "Is Not Account");
			result = false;
		} else {
			SettingPreferenceCheck mSettingController = new SettingPreferenceCheck(context);
			mSettingController.saveSamsungAccountName(accounts[0].name);
		}

		return result;
	}

	// Returns false when there is no account or when it differs from the previously saved account name.
	public static boolean isCheckSamsungAccount(Context context) {
		// As in the method above, a missing package leaves the result true and an installed
		// package without an account gives false.
		boolean result = true;
		AccountManager accountManager = AccountManager.get(context);
		Account[] accounts = accountManager.getAccountsByType("com.osp.app.signin");
		SettingPreferenceCheck mSettingController = new SettingPreferenceCheck(context);
		PackageInfo packageInfo = getSamsungAccountPackageInfo(context);
		if (packageInfo == null) {
			SLog.w("SamsungAccount", "Is Not Install");
		} else if (accounts == null || accounts.length <= 0) {
			SLog.w("SamsungAccount", "Is Not Account");
			result = false;
		} else {
			// The stored name is read before the current first account name overwrites it, so the
			// comparison is against the value saved by an earlier call; when nothing was stored
			// yet the check passes.
			String samsungAccount = mSettingController.readSamsungAccountName();
			mSettingController.saveSamsungAccountName(accounts[0].name);
			if (samsungAccount != null) {
				if (!accounts[0].name.equals(samsungAccount)) result = false;
			}
		}
		return result;
	}
	/**
	 * Returns null when the package is not installed; the lookup exception is swallowed.
	 */
	public static PackageInfo getSamsungAccountPackageInfo(Context context) {
		PackageInfo info = null;
		try {
			info = context.getPackageManager().getPackageInfo("com.osp.app.signin", 0);
		} catch(PackageManager.NameNotFoundException e) {
		}
		return info;
	}

	/**
	 * Always false when Config.VERSION_UP_CHECK is off; otherwise true only when the package named
	 * below is installed.
	 */
	public static boolean isHaveSamsungApps(Context context) {
		boolean result = false;

		if(Config.VERSION_UP_CHECK){
			PackageInfo info = null;
			try {
				info = context.getPackageManager().getPackageInfo("com.sec.android.app.samsungapps", 0);
			} catch(PackageManager.NameNotFoundException e) {
			}
			if (info != null) result = true;
		}
		return result;
	}

	/**
	 * Returns 100 or 300 for extra-large screen layouts and 50 or 150 for every other size, the
	 * smaller value when Small is true.
	 */
	public static int getMiniplayerSmallHeight(Context ctx, Boolean Small){

		Configuration config = ctx.getResources().getConfiguration();
		WindowManager windowManager = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(metrics);

		switch(config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {	
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			return (Small)?50:150;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			return (Small)?100:300;                
		default:                
			return (Small)?50:150;	
		}
	}


	/**
	 * Current Unix time in seconds, offset by Config.BASE_SYSTEM_TIME.
	 */
	public static long getTimeForRequest(){
		return (System.currentTimeMillis()/1000 - Config.BASE_SYSTEM_TIME);
	}


	/**
	 * Total bytes of the data partition; block size and count are widened to long before
	 * multiplying, so the product is not limited to int range.
	 */
	@SuppressWarnings("deprecation")
	public static long getTotalInternalMemorySize() {
	    File path = Environment.getDataDirectory();
	    StatFs stat = new StatFs(path.getPath());
	    long blockSize = stat.getBlockSize();
	    long totalBlocks = stat.getBlockCount();
	    return totalBlocks * blockSize;
	}

	
	/**
	 * Returns ConnectivityManager.TYPE_MOBILE, TYPE_WIFI or TYPE_WIMAX for a usable active
	 * network, and -1 otherwise, including for every other network type. Mobile also needs a ready
	 * SIM and a telephony data state other than DATA_DISCONNECTED. Wi-Fi needs the network to be
	 * available and connected, and WiMAX needs both of those plus a data state that is not
	 * disconnected.
	 */
	public static int isNetworkAvailableForBrowsering(Context context){
		ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();	
		
		if (netInfo != null) {	  
			switch(netInfo.getType()){
			
			case ConnectivityManager.TYPE_MOBILE:
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				int simState = tm.getSimState();
				int data_state = tm.getDataState();
				
				if(simState == TelephonyManager.SIM_STATE_READY && data_state != TelephonyManager.DATA_DISCONNECTED) return ConnectivityManager.TYPE_MOBILE;
				break;
				
			case ConnectivityManager.TYPE_WIFI:
				boolean isWifiAvail = netInfo.isAvailable();
				boolean isWifiConn = netInfo.isConnected();
				if(isWifiAvail && isWifiConn) return ConnectivityManager.TYPE_WIFI;
				break;
				
			case ConnectivityManager.TYPE_WIMAX:
				boolean isWiMaxAvail = netInfo.isAvailable();
				boolean isWiMaxfiConn = netInfo.isConnected();
				TelephonyManager tm2 = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				int data_state2 = tm2.getDataState();
				if( isWiMaxAvail && isWiMaxfiConn && data_state2 != TelephonyManager.DATA_DISCONNECTED) return ConnectivityManager.TYPE_WIMAX;
				break;
			}		
		}
		return -1;
	}
	
	/**
	 * Cached network type set through setNetworkType; it is -1 until then, the same value
	 * isNetworkAvailableForBrowsering returns when nothing is usable.
	 */
	private static int networkType = -1;
	
	public static int getNetworkType(){
		
		return networkType;
	}
	
	public static void setNetworkType(int type){
		networkType = type;
	}
	
	/**
	 * Splits data on '|' into the first count slots of array and fills missing slots with 0:
	 * "3|1|4" with count 5 gives {3, 1, 4, 0, 0}. array must hold at least count elements, and a
	 * non-numeric token throws NumberFormatException. StringTokenizer skips empty tokens, so
	 * "3||4" gives 3 then 4.
	 */
	public static void makeUserCustomArray(String data, int[] array, int count){

		String str = data;
		StringTokenizer strToken = new StringTokenizer(str, "|");
		
		for(int i = 0; i < count; i++){
			if(strToken.hasMoreElements()){

				String token  = strToken.nextElement().toString();
				array [i] = Integer.parseInt(token);
			}else{
				array [i] = 0;
			}
		}

	}
	
	/**
	 * True from API level 16.
	 */
	private static final boolean SUPPORT_STORAGE_MANAGER = 16 <= Build.VERSION.SDK_INT;
	
	/**
	 * 0 selects the primary path and 1 the secondary; any other value returns null.
	 */
	public static String getStoragePath(Context context, int storage) {
		String path = null;
		
		switch (storage) {
		case 0:
			path = getPrimaryStoragePath(context);
			break;
		case 1:
			path = getSecondaryStoragePath(context);
			break;
		}
		
		return path;
	}
	
	/**
	 * null unless external storage is mounted. From API 16, a process running as uid 1000
	 * (Process.SYSTEM_UID) takes the first matching volume from StorageManager; every other case
	 * uses Environment.getExternalStorageDirectory.
	 */
	public static String getPrimaryStoragePath(Context context) {
		String path = null;
		
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			if (SUPPORT_STORAGE_MANAGER) {
				if (android.os.Process.myUid() == 1000) {
					path = getExternalStorageDirectory(context);
				}  else {
					path = Environment.getExternalStorageDirectory().getAbsolutePath();
				}
			} else {
				path = Environment.getExternalStorageDirectory().getAbsolutePath();
			}
		}
		
		return path;
	}
	
	public static String getSecondaryStoragePath(Context context) {
		return getExternalSDCardStoragePath(context);
	}
	
	/**
	 * Picks the first volume that is not removable or whose sub system is "fuse", so list order
	 * decides between several matches; null when none matches.
	 */
	public static String getExternalStorageDirectory(Context context) {
		String primarySDPath = null;
		
		StorageManager sm = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);
		StorageVolume[] vollist = sm.getVolumeList();
		
        for (StorageVolume vol : vollist) {
        	if (!vol.isRemovable() || getSubSystem(vol).equals("fuse")) {
        		primarySDPath = vol.getPath();
        		break;
        	}
        }
        
		return primarySDPath;    
	}
	
	/**
	 * StorageVolume.getSubSystem() is a vendor framework method, so it is reached by reflection;
	 * without it the sub system is "".
	 */
	private static String getSubSystem(StorageVolume vol) {
		try {
			return (String) StorageVolume.class.getMethod("getSubSystem").invoke(vol);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Picks the first volume that is removable or whose sub system is "sd"; null when none
	 * matches.
	 */
	public static String getExternalSDCardStoragePath(Context context) {
		
		String secondarySDPath = null;
		StorageManager sm = (StorageManager)context.getSystemService(Context.STORAGE_SERVICE);
		StorageVolume[] vollist = sm.getVolumeList();
		
        for (StorageVolume vol : vollist) {
        	if (vol.isRemovable() || getSubSystem(vol).equals("sd")) {
        		secondarySDPath = vol.getPath();
        		break;
        	}
        }
        
		return secondarySDPath;    
	}

}
