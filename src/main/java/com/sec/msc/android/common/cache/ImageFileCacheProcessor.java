/*
 * Keeps a URL-keyed disk cache of image drawables for a single shared instance. Save requests and
 * refresh markers go into a bounded queue, which invokeThreadForSave drains on the caller's thread
 * while holding lock. fileUrlMap maps each URL to its cache file name, and fileUrl keeps the URLs
 * ordered from least to most recently used, so the oldest half can be dropped when free space or
 * file count runs out. initialize must run before the other calls; it starts a thread that
 * rebuilds both indexes from the cache directory and deletes expired files.
 */
package com.sec.msc.android.common.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;

import com.sec.msc.android.common.log.SLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class ImageFileCacheProcessor {
	/**
	 * Free space on the data directory, in MB, below which invokeThreadForSave halves the cache
	 * before saving.
	 */
	public static final long	SAVE_MIN_SIZE	= 10;	// MByte

	private static final String	FILE_EXTENSION	= ".cache_img";
	/**
	 * Once the index holds more than this many entries, the next save is preceded by a shrink.
	 */
	private static final int	FILE_MAX_COUNT	= 1000;
	private static final long	MBYTE_1			= 1024 * 1024;
	/**
	 * 1000*60*60*24*5 = 432,000,000 ms, which fits in an int; it is added to the current time to
	 * form the expiry stored with each file.
	 */
	private static final int	EXPIRE_DATE		= 1000 * 60 * 60 * 24 * 5;	// 5 days
	private static final ImageFileCacheProcessor	instance = new ImageFileCacheProcessor();

	private CacheFileManager		cache = null;
	/**
	 * URL to cache file name, holding only files found unexpired at the last refresh or saved
	 * since then.
	 */
	private ConcurrentHashMap<String, String>	fileUrlMap;
	/**
	 * Saves append here and getImage moves a hit to the end, so the front holds the least recently
	 * used URLs that sharinkExpiredFiles removes first.
	 */
	private ArrayList<String>		fileUrl;
	private BlockingQueue<FileInfo>	queueForSave;
	private File	cacheDir = null;
	private Object	lock = new Object();

	/**
	 * Either a save request (URL plus image) or, when built with the no-argument constructor, a
	 * marker asking the drain loop to rebuild the index.
	 */
	private static class FileInfo {
		private String	url;
		private Drawable	image;
		private boolean	refresh;

		FileInfo(String url, Drawable im)
		{
			this.url = url;
			this.image = im;
			refresh = false;
		}

		FileInfo()
		{
			this.refresh = true;
		}
	}

	private ImageFileCacheProcessor()
	{
	}

	public static ImageFileCacheProcessor getInstance()
	{
		return instance;
	}

	/**
	 * A null dir keeps the previous cacheDir. Replacing the queue and indexes discards pending
	 * saves, and the load thread blocks on lock until this method returns.
	 */
	public void initialize(File dir)
	{
		synchronized (lock) {
			if (dir != null) {
				cacheDir = dir;
			}

			if (SLog.enabled) {
				SLog.d("BitmapFileCacheIdleProcessor intialize.............");
			}

			queueForSave = new ArrayBlockingQueue<FileInfo>(20);
			fileUrlMap = new ConcurrentHashMap<String, String>();
			fileUrl = new ArrayList<String>();
			cache = new CacheFileManager(cacheDir);
			invokeThreadForLoad();
		}
	}

	public void shutDown()
	{
		synchronized (lock) {
			if (SLog.enabled) {
				SLog.d("BitmapFileCacheIdleProcessor shutdown.............");
			}

			if (queueForSave != null) {
				queueForSave.clear();
			}
			// With the queue null, refreshCache does nothing and the drain loop exits at once.
			queueForSave = null;

			if (fileUrlMap != null) {
				fileUrlMap.clear();
			}
			fileUrl.clear();

			fileUrl = null;
			fileUrlMap = null;

			cache = null;
		}
	}

	public boolean putImage(String url, Drawable image, long requestId, Handler notify)
	{
		synchronized(lock) {
			boolean value = false;

			try {
				// offer does not block; it returns false when 20 entries are already pending.
				value = queueForSave.offer(new FileInfo(url, image));
			} catch (ClassCastException e) {
				if (SLog.enabled) {
					e.printStackTrace();
				}
			} catch (NullPointerException e) {
				if (SLog.enabled) {
					e.printStackTrace();
				}
			} catch (IllegalArgumentException e) {
				if (SLog.enabled) {
					e.printStackTrace();
				}
			}

			if (value) {
				// Drains the queue synchronously while this thread still holds lock.
				invokeThreadForSave();
			} else {
				if (SLog.enabled) {
					SLog.d("Increase BitmapFileCacheProcessor queue size........");
				}
			}

			return value;
		}
	}

	public void refreshCache()
	{
		synchronized(lock) {
			if (queueForSave != null) {
				// Queued behind earlier saves, so the rebuild sees their files.
				queueForSave.offer(new FileInfo());
				invokeThreadForSave();
			}
		}
	}

	/**
	 * Rebuilds the index on a new thread under lock, so readers wait until the rebuild has
	 * finished.
	 */
	public void invokeThreadForLoad()
	{
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					synchronized(lock) {
						refreshExpiredFiles();
					}
				} catch (RuntimeException e) {
					SLog.wt("invokeThreadForLoad Exception ........", e);
				}
			}
		});
		thread.start();
	}

	/**
	 * Each file with the cache extension is read through cache.loadUrl; expired files are deleted,
	 * and the rest are indexed in the order cache.list() returns them.
	 */
	private void refreshExpiredFiles()
	{
		if ((cacheDir == null) || (cache == null) || (fileUrlMap == null))
			return;

		String list[] = cache.list();
		if (list == null) return;

		fileUrlMap.clear();
		fileUrl.clear();
		for (String filename : list) {
			// Without a dot, lastIndexOf returns -1 and substring would throw.
			if (filename.indexOf('.') < 0) continue;
			String extention = filename.substring(filename.lastIndexOf('.'));

			if (extention == null) continue;
			if (extention.equals(FILE_EXTENSION)) {
				try {
					HttpFileInfo info = cache.loadUrl(filename);

					if (info == null) return;
					if (info.expire < System.currentTimeMillis()) {
						removeFile(info.filename);
					} else {
						fileUrlMap.putIfAbsent(info.url, info.filename);
						fileUrl.add(info.url);
					}
				} catch (IOException e) {
					SLog.wt("refreshExpiredFiles", e);
				}
			}
		}
	}

	/**
	 * Deletes the first half of fileUrl, that is, the least recently used files. With 1001
	 * entries, cnt is 500 and 501 remain. If the two indexes have drifted apart in size, they are
	 * rebuilt from disk first.
	 */
	private void sharinkExpiredFiles()
	{
		if ((cacheDir == null) || (cache == null) || (fileUrlMap == null))
			return;

		if(fileUrlMap.size() != fileUrl.size())	{
			SLog.w("LSLEE", "sharinkExpiredFiles : fileUrlMap size is different from fileUrl size.");
			refreshExpiredFiles();
		}

		// Drop the older half of the cached entries
		Iterator<String> i = fileUrl.iterator();
		int cnt = fileUrl.size() / 2, sharinkCnt = 0;
		// The post-increment makes the loop run at most cnt times; with one entry, cnt is 0 and
		// nothing is removed.
		while(i.hasNext() && sharinkCnt++ < cnt) {
			String url = i.next();
			String filename = fileUrlMap.get(url);
			if(filename!=null) {
				removeFile(filename);
				fileUrlMap.remove(url);
			}
			i.remove();
			SLog.w("LSLEE", "Sharinked file : "+filename);
		}
	}

	private void removeFile(String filename) {
		if ((filename == null) || (cache == null)) return;

		boolean phase = cache.remove(filename);

		if (phase) {
			if (SLog.enabled) {
				SLog.d("Cache File Delete:" + filename);
			}
		}
	}

	/**
	 * Loops until the queue is empty, a poll times out or shutDown clears the state. Free space is
	 * counted in whole MB, for example 2,000 free blocks of 4,096 bytes gives 8,192,000 /
	 * 1,048,576 = 7, which is below 10 and triggers a shrink.
	 */
	private void invokeThreadForSave()
	{
		boolean	value = true;

		try {
			File path = Environment.getDataDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();

			while (value && (queueForSave != null) && (!queueForSave.isEmpty())
					&& (cacheDir != null)) {
				long blocks = stat.getAvailableBlocks();
				long availableSize = (blocks * blockSize) / MBYTE_1;
				int	fileCnt = fileUrlMap.size();

				if ((availableSize < SAVE_MIN_SIZE) || (fileCnt > FILE_MAX_COUNT)) {
					sharinkExpiredFiles();
				}

				// The loop is entered only with a non-empty queue, so this usually returns at
				// once; a null result ends the loop.
				FileInfo fileInfo = queueForSave.poll(5, TimeUnit.SECONDS);

				if (fileInfo == null) {
					value = false;
					continue;
				}

				if (fileInfo.refresh) {
					refreshExpiredFiles();
				} else {
					saveImage(fileInfo);
				}
			}
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the caller can still see it.
			Thread.currentThread().interrupt();
		} catch (RuntimeException e) {
			SLog.wt("invokeThreadForSave Exception ........", e);
		}
	}

	private void saveImage(FileInfo fileInfo)
	{
		String filename = saveFile(fileInfo.url, fileInfo.image);

		if ((filename != null) && (fileUrlMap != null)) {
			// If the URL was indexed in the meantime, the file just written is deleted so that
			// only one file per URL stays indexed.
			if(fileUrlMap.get(fileInfo.url) == null)	{
				fileUrlMap.putIfAbsent(fileInfo.url, filename);
				fileUrl.add(fileInfo.url);
			}	else	{
				removeFile(filename);
			}
		}
	}

	/**
	 * Writes the image under a free hashed name, as JPEG when the URL ends in jpg or JPG and as
	 * PNG otherwise, at quality 100. Returns null for a recycled bitmap or an already indexed URL.
	 * Once inside the try block, the bitmap is recycled in finally, so the passed drawable's
	 * bitmap is no longer usable afterwards.
	 */
	private String saveFile(String url, Drawable image)
	{
		if ((url == null) || (image == null)) return null;
		String filename = getFilename(cacheDir, url);

		Bitmap bitmap = ((BitmapDrawable)image).getBitmap();
		ByteArrayOutputStream o = null;

		try {
			o = new ByteArrayOutputStream();
			if(bitmap.isRecycled()) return null;
			// For a URL with no dot, lastIndexOf gives -1 and ext becomes the whole URL, which
			// leads to PNG.
			final String ext = url.substring(url.lastIndexOf('.') + 1);
			if(ext.equals("jpg") || ext.equals("JPG")) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, o);
			} else {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
			}

			if (fileUrlMap.get(url) == null) {
				cache.saveFile(filename, url, System.currentTimeMillis() + EXPIRE_DATE, o.toByteArray());
				return filename;
			}
			return null;
		} catch(FileNotFoundException e) {
			SLog.wt("saveBitmap", e);
		} catch(IOException e) {
			SLog.wt("saveBitmap", e);
		} finally {
			if(o != null) {
				try {
					o.close();
				} catch (IOException e) {
					SLog.wt("saveBitmap", e);
				}
			}
			bitmap.recycle();
		}
		return filename;
	}

	/**
	 * Returns true only when the URL is indexed and cache.checkFile confirms its file; otherwise
	 * the stale entry is dropped from both indexes.
	 */
	public boolean checkImage(String url)
	{
		synchronized(lock) {
			if ((url == null) || (fileUrlMap == null)) {
				SLog.d("LSLEE_Image", "url == null || fileUrlMap == null");
				return false;
			}

			String filename;
			filename = fileUrlMap.get(url);

			if (filename == null) {
				fileUrlMap.remove(url);
				fileUrl.remove(url);
				SLog.d("LSLEE_Image", "filename is null");
				return false;
			} else {
				try {
					if (!cache.checkFile(filename)) {
						fileUrlMap.remove(url);
						fileUrl.remove(url);
						SLog.d("LSLEE_Image", "cache.checkFile(filename) is false");
						return false;
					}
				} catch (IOException e) {
					SLog.wt("cache checkFile", e);
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * On a hit, the URL moves to the end of fileUrl so it is shrunk last. A failed load drops the
	 * entry, and running out of memory while decoding yields null.
	 */
	public Drawable getImage(String url)
	{
		Drawable result = null;

		synchronized(lock) {
			if (url == null) return result;

			String filename;
			filename = fileUrlMap.get(url);

			if (filename == null) {
				fileUrlMap.remove(url);
				fileUrl.remove(url);
			} else {
				byte[]	data = null;
				try {
					data = cache.loadFile(filename);
				} catch(IOException e) {
					SLog.wt("cache load", e);
				}

				if (data == null) {
					fileUrlMap.remove(url);
					fileUrl.remove(url);
				} else {
					fileUrl.remove(url);
					fileUrl.add(url);
					try {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inPurgeable = true; // Tell to gc that whether it needs free memory, the Bitmap can be cleared
						Bitmap _b = BitmapFactory.decodeByteArray(data, 0, data.length, options);
						result = new BitmapDrawable(null, _b);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
						result = null;
					}
				}
			}

			return result;
		}
	}

	/**
	 * A hash of 255 gives "000000ff.cache_img". If that file exists, 00000100 and the following
	 * values are tried until a free name is found; past 0x7fffffff, the value wraps to negative
	 * numbers, which print as eight hex digits.
	 */
	private static String getFilename(final File parent, final String url)
	{
		int hashNum = url.hashCode();
		final StringBuilder builder = new StringBuilder(8);

		appendAsHex(hashNum, builder);

		String resultFileName = builder.append(FILE_EXTENSION).toString();
		File file = new File(parent, resultFileName);

		// On a name collision, try the following hash values until a free name is found
		while (file.exists()) {
			final StringBuilder nextBuilder = new StringBuilder(8);
			hashNum++;
			appendAsHex(hashNum, nextBuilder);

			resultFileName = nextBuilder.append(FILE_EXTENSION).toString();
			file = new File(parent, resultFileName);
		}
		return resultFileName;
	}

	/**
	 * Pads the hex form to eight digits, so 0 becomes "00000000". Negative values such as -1
	 * already give eight characters ("ffffffff"), match no case and get no padding.
	 */
	private static void appendAsHex(final int i, final StringBuilder builder) {
		final String as_string = Integer.toHexString(i);
		switch (as_string.length()) {
		case 1:
			builder.append("0000000");
			break;
		case 2:
			builder.append("000000");
			break;
		case 3:
			builder.append("00000");
			break;
		case 4:
			builder.append("0000");
			break;
		case 5:
			builder.append("000");
			break;
		case 6:
			builder.append("00");
			break;
		case 7:
			builder.append("0");
			break;
		}
		builder.append(as_string);
	}
}
