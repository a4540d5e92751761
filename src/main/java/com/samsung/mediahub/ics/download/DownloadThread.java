/*
 * Runs one media download on a worker thread: an optional caption file, an optional index file,
 * then the movie file, each fetched over HTTP or HTTPS into a target folder. run() chains the
 * three fetches and maps the outcome to SUCCESS, CANCELED, FAILED, RETRY or NOT_ENOUGH_SPACE. It
 * then updates the status notification and posts that result to the finish handler. Before each
 * fetch, checkStorageAvailable sets mTargetFile, which the fetch then writes, so that check must
 * come before the write. The movie fetch resumes a partial file with a Range request, patches an
 * encoded MUID into the file header on a fresh start, and reports progress through broadcasts and
 * the notification. Callers bind the download info, target folder and file names before start(),
 * and may set the cancel flag, which the movie loop polls.
 */
package com.samsung.mediahub.ics.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;

import com.samsung.mediahub.ics.R;
import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.NotificationDummy;
import com.samsung.mediahub.ics.common.PlayerControl;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.constant.Constant;
import com.samsung.mediahub.ics.contentProvider.ContentProviderHelper;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.drm.DrmManager;
import com.samsung.mediahub.ics.lib.MediaHubLib;
import com.sec.msc.android.common.util.WebImage;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

import org.apache.http.util.ByteArrayBuffer;

/**
 * Each instance is configured through its setters and then started; the fields below hold per-run
 * state, and a finished run leaves mDownloadedSize at 0 and mTargetFolder null.
 */
public class DownloadThread extends Thread {
    /**
     * Return value when the movie file reaches its expected size.
     */
    public static final int SUCCESS = 0;
    /** Return value when download is cancelled */
    public static final int CANCELED = 1;
    /** Return value when download fails */
    public static final int FAILED = -1;
    /** Return value when download should be retried */
    public static final int RETRY = 2;
    /**
     * Return value when free space is below what remains to be fetched, found either before a
     * fetch starts or during the movie loop.
     */
    public static final int NOT_ENOUGH_SPACE = 3;
	
	/**
	 * Read chunk size, and also the threshold at which the index and caption writers move their
	 * ByteArrayBuffer to disk.
	 */
	private final int BUFFER_SIZE_INPUT = 512*1024;
	/**
	 * Buffer size for the movie output stream; each chunk is flushed right after it is written, so
	 * the file length can be checked against the byte count.
	 */
	private final int BUFFER_SIZE_OUTPUT = 1024*1024;
	/**
	 * Applied as both the connect and the read timeout, in milliseconds; a read timeout in the
	 * movie fetch maps to RETRY.
	 */
	private final int TIME_OUT = 60 * 1000;
	/**
	 * Size of the movie header region: bytes 1024 to 2047 are scanned for the muid tag, and a
	 * resumed file at least this long is taken to already hold the MUID.
	 */
	private final int PYV_HEADER_LENGTH = 2 * 1024;
	/**
	 * Upper bound on bytes held in memory while waiting to patch the MUID; past it the movie fetch
	 * gives up with MuidMakingFailException.
	 */
	private final int MAX_BAF_LENGTH = 10 * 1024 * 1024;
	/**
	 * Thumbnail size drawn into the notification, unless phone or tablet style 1 uses the image's
	 * intrinsic size instead.
	 */
	public static final int NOTIFI_IMAGE_W = 80;
	public static final int NOTIFI_IMAGE_H = 100;
	
	private DownloadThread mInstance;
	/**
	 * Static, so each constructor call replaces the context seen by all instances of this class.
	 */
	private static Context mContext;
	private DownloadInfo mDownloadInfo;	
	private String mDefaultDownloadPath = null;
	private File mTargetFolder = null;
	private File mTargetFile = null;
	private File mTargetFileIndex = null;
	private File mSubTitleFile = null;
	private String mFileName = null;
	private String mSubTitleFileName = null;
	private String mDownloadStorage = null;
	/**
	 * Stays -1 until a failure in downloadMovie sets it to 2 (corrupt file, missing file, or a
	 * cancel carrying a message); callers can also set it.
	 */
	private int mDownloadCancelCause = -1;
	private FileOutputStream mOutputStream = null;
	private BufferedOutputStream mBufferedOutputStream = null;
	/**
	 * Polled by downloadMovie before and during the transfer; run() also checks it once before
	 * starting any fetch.
	 */
	private boolean mCanceled = false;
	/**
	 * Becomes true the first time the movie loop broadcasts throttled progress, showing that bytes
	 * were written during this run.
	 */
	private boolean mResetRetry = false;
	
	/**
	 * Each fetch keeps its open connection in one of these fields and clears it in its finally
	 * block; only the one matching the URL scheme is set during a fetch.
	 */
	private HttpURLConnection mHttpUrlConnection = null;
    private HttpsURLConnection mHttpsUrlConnection = null;
    private Handler mFinishHandler;
    /**
     * Last-Modified of whichever connection was opened most recently, so after a full run it
     * normally reflects the movie response.
     */
    private long mLastModified;
    /**
     * Selectors for checkStorageAvailable, which picks the target file name from them.
     */
    private final int MOVIEFILE = 0;
    private final int INDEXFILE = 1;
    private final int CAPTIONFILE = 2;
    /**
     * Short failure label set by downloadMovie or run(); it travels as msg.obj and decides both
     * the 300 ms delay and whether an empty download is reset.
     */
    private String mExceptionMsg;
    
    MediaHubLib mMediaHubLib;
    
    /**
     * Leaves the finish handler null, so run() posts no result unless setFinishHandler is called.
     */
    public DownloadThread(Context context) {
        super();
        mContext = context;
        mCanceled = false;
        mResetRetry = false;
        mDownloadedSize = 0;
        mTargetFolder = null;
        mMediaHubLib = MediaHubLib.getInstance();
    }
    
    /**
     * Does not fetch MediaHubLib, so notification intents built by this instance carry no package
     * or class name extras.
     */
    public DownloadThread(Context context, Handler finishHandler) {
        super();
        mContext = context;
        mFinishHandler = finishHandler;
        mCanceled = false;
    }
    
	/**
	 * Binds the download description up front; the finish handler, target folder and file names
	 * still need to be set.
	 */
	public DownloadThread(Context context, DownloadInfo d){
		super();
		mContext = context;
		mCanceled = false;
		mDownloadInfo = d;
        mDownloadedSize = 0;
        mTargetFolder = null;
        mMediaHubLib = MediaHubLib.getInstance();
	}
	
	public DownloadThread getInstance() {
		return mInstance;
	}
	
	/**
	 * The handler receives exactly one result message per run; while it is null the result is not
	 * delivered.
	 */
	public void setFinishHandler(Handler handler) {
	    mFinishHandler = handler;
	}
	
	public Handler getFinishHandler() {
        return mFinishHandler;
    }
	
	public void setDownloadInfo(DownloadInfo downloadinfo) {
        mDownloadInfo = downloadinfo;
    }
	
	public DownloadInfo getDownloadInfo() {
        return mDownloadInfo;
    }
	
	public void setDownloadCancelCause(int cause) {
	    mDownloadCancelCause = cause;
	}
	
	public int getDownloadCancelCause() {
        return mDownloadCancelCause;
    }
	
	/**
	 * Returns -1 when no download info is bound, which getProductVideoAttrTypeCode mirrors with an
	 * empty string.
	 */
	public int getProductId(){
		return mDownloadInfo!=null ? mDownloadInfo.mProductId : -1;
	}
	
	public String getProductVideoAttrTypeCode(){
        return mDownloadInfo!=null ? mDownloadInfo.mVideoAttrTypeCode : "";
    }
	
	/**
	 * Unlike getProductId, this dereferences mDownloadInfo directly, so it throws
	 * NullPointerException when no info is bound.
	 */
	public String getURL(){
		return mDownloadInfo.mUrl;
	}
	
	public String getIndexURL(){
        return mDownloadInfo.mIndexUrl;
    }
	
	public String getDefaultDownloadPath(){
		return mDefaultDownloadPath;
	}
	
	public void setDefaultDownloadPath(String path){
		mDefaultDownloadPath = path;
	}
	
	/**
	 * Must be set before start(); each fetch builds its target file inside this folder, and run()
	 * clears it when done.
	 */
	public void setTargetFolder(File targetpath){
		mTargetFolder = targetpath;
	}
	
	public String getFileName(){
		return mFileName;
	}
	
	public void setFileName(String fileName){
		mFileName = fileName;
	}
	
	public String getSubTitleFileName(){
        return mSubTitleFileName;
    }
	
	public void setSubTitleFileName(String fileName){
        mSubTitleFileName = fileName;
    }
	
	public boolean isCanceled(){
		return mCanceled;
	}
	
	/**
	 * Besides setting the flag, resets the byte count and the target folder, which makes
	 * getDownloadedSize return 0 until a folder is set again.
	 */
	public void setCanceled(boolean state){
		mCanceled = state;
		mDownloadedSize = 0;
		mTargetFolder = null;
	}
	
	/**
	 * Clears the cancel flag and the target folder but keeps the byte count.
	 */
	public void setCanceled(){
        mCanceled = false;
        mTargetFolder = null;
    }
	
	public boolean getmResetRetry(){
	    return mResetRetry;
	}
	
	/**
	 * Stores which product is downloading, fetches caption, index and movie in that order, tidies
	 * up after a labelled cancel with nothing saved, updates the notification and reports the
	 * result.
	 */
	@Override
	public void run() {
		super.run();
		
		// Stays FAILED if no download info is bound, and the finish message then carries product 0
		// and code 0.
		int nRetVal = FAILED;
		mExceptionMsg = null;
		
		if (mDownloadInfo != null) {
		    // Records the active product and its notification id key so other components can tell
		    // which download is running.
		    Utils.setDownloadingInfo(mDownloadInfo.mContext, Integer.toString(mDownloadInfo.mProductId)
		            , mDownloadInfo.mVideoAttrTypeCode);
		    Utils.insertMediaHubData(mContext, "downloading_notification_id"
		            , String.format("%d%s", mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode));
		    // The storage preference read here drives both space checks: null or 0 selects storage
		    // 0, any other value storage 1.
		    mDownloadStorage = Utils.getMediaHubData(mContext, "download_storage");
		    
    		try {
    		    // A cancel requested before the thread started skips every fetch and reports
    		    // CANCELED with no failure label.
    		    if (!mCanceled) {
                    // The caption is optional and its result never stops the movie; only its
                    // SUCCESS leads on to a caption license request.
                    if ((mDownloadInfo.mSubtitleDownloadUrl!=null) && !(mDownloadInfo.mSubtitleDownloadUrl.equals(""))) {
                        int subtitlefileRetCode = downloadCaption(mTargetFolder);
                        if(subtitlefileRetCode == SUCCESS) {
                            // When a subtitle name was set, mTargetFile is the caption file chosen
                            // by checkStorageAvailable, so this path is the saved caption.
                            if( mTargetFile != null) {
                                Utils.LogI("MediaHubDownload", "CAPTION file path by mTargetFile.getAbsolutePath() : " + mTargetFile.getAbsolutePath());
                                // No caption license is requested for .smi subtitles or while playing
                                if ( !(".smi".equals(Utils.getFileNameExtensionFromUrl(mDownloadInfo.mSubtitleDownloadUrl))) && (PlayerControl.ismIsPlaying() != true)) {
                                    DrmManager.requestDrmCaptionLicense(mTargetFile.getAbsolutePath());
                                }
                            }
                        }
                    }
                    // The index is fetched only when an index URL is present; only
                    // NOT_ENOUGH_SPACE from it ends the run, and any other index result still goes
                    // on to the movie.
                    if((mDownloadInfo.mIndexUrl!=null) && !(mDownloadInfo.mIndexUrl.equals(""))){
                        int nRet = downloadIndex(mTargetFolder);
                        if (nRet == NOT_ENOUGH_SPACE)
                            nRetVal = nRet;
                        else
                            nRetVal = downloadMovie(mTargetFolder);
                    }else{
                        nRetVal = downloadMovie(mTargetFolder);
                    }
    		    } else {
    		        nRetVal = CANCELED;
    		    }
    		} catch (SSLException e) {
                e.printStackTrace();
                mExceptionMsg = "SSLException";
                if (ConfigManager.isNetworkAvailableForDownload(mDownloadInfo.mContext))
                    nRetVal = RETRY;
                else
                    nRetVal = CANCELED;
            }
    		// Runs only for cancels that carry a failure label; a cancel raised from the flag
    		// before start has no label and leaves the record untouched.
    		if(nRetVal==CANCELED && null!=mExceptionMsg) {
                // Reset the product to downloadable when nothing has been downloaded yet
    		    MHDatabaseController mDBController = MHDatabaseController.getInstance(mDownloadInfo.mContext);
    		    String fileStatus = mDBController.getFileStatus(mDownloadInfo.mProductId);
    		    // The reset applies only to products not in archive status whose saved size is
    		    // zero or less; for example, a corrupt-file cancel at 0 bytes clears the folder
    		    // and marks the product Downloadable, with no attribute code and position 0.
    		    if ( !fileStatus.equals(mContext.getResources().getString(R.string.archive)) && (Utils.getDownloadedFileSize(mDownloadInfo.mContext
    		                                                            , mDownloadInfo.mProductId, mDownloadInfo.mProductTitle, mDownloadInfo.mVideoAttrTypeCode)<= 0)) {
    		        String downloadedFilePath = Utils.getFileDownloadPath (mDownloadInfo.mContext, mDownloadInfo.mVideoAttrTypeCode, mDownloadInfo.mProductId ,mDownloadInfo.mProductTitle);
                    Utils.deleteDir(downloadedFilePath);
                    Utils.checkAndDeleteProductIdFolder(downloadedFilePath, mDownloadInfo.mProductId);
                    mDBController.updateFileStatus(mDownloadInfo.mContext, mDownloadInfo.mProductId, "Downloadable");
                    mDBController.updateVideoAttrTypeCode(mDownloadInfo.mContext, mDownloadInfo.mProductId, null);
                    mDBController.updatePausedPosition(mDownloadInfo.mProductId, 0);
    		    }
            }
    		
    		// On success the notification switches to the completed layout; any other result
    		// removes it, using the same id as updateNotification: the product id with the
    		// attribute code appended, so 1234 and 01 give 123401.
    		if (nRetVal == SUCCESS) {
    		    updateNotification(100);
            } else {
                NotificationManager nm = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
                nm.cancel(Integer.parseInt(String.format("%d%s", mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode)));
            }
    		// Dropping the notification object makes the next run build a fresh one.
    		mNotification = null;
		}
		
		// Clearing both fields means getDownloadedSize returns 0 after a run until a new target
		// folder is set.
		mDownloadedSize = 0;
		mTargetFolder = null;
		
		// In the result message, what is the result code, arg1 the product id, arg2 the attribute
		// code as an integer, and obj the failure label.
		Message msg = new Message();
		msg.what = nRetVal;
		msg.arg1 = mDownloadInfo!=null?mDownloadInfo.mProductId:0;
		msg.arg2 = mDownloadInfo!=null?Utils.changeToIntegerVideoAttrTypeCode(mDownloadInfo.mVideoAttrTypeCode):0;
		msg.obj = mExceptionMsg;
		if(mFinishHandler!=null){
		    // An IOException result is delivered 300 ms late; every other result is sent at once.
		    if(mExceptionMsg!=null && mExceptionMsg.equals("IOException")){
		        mFinishHandler.sendMessageDelayed(msg, 300);
		    }else{
		        mFinishHandler.sendMessage(msg);
		    }
		}
	}
	
	/**
	 * True only when the file on disk holds exactly fileLen bytes; the movie loop calls it after
	 * each flush to detect truncation or outside changes.
	 */
	private boolean downloadCheck(File targetFile, long fileLen){
	    return ((targetFile.length() == fileLen) ? true : false);
	}
	
	/**
	 * Writes the index file over any existing content, in 512 KB blocks. Any exception is logged
	 * and the method returns FAILED.
	 */
	private int downloadIndex(File targetFolder) {
        int result = FAILED;
        long contentFileSize = 0;
        BufferedInputStream bis = null;
        ByteArrayBuffer baf = null;
        RandomAccessFile raf = null;            
        mHttpUrlConnection = null;
        mHttpsUrlConnection = null;
        
        // The check also points mTargetFile at the movie name plus .index, which the write below
        // uses, so it has to run first.
        if (!checkStorageAvailable(targetFolder, INDEXFILE)) {
            printStorageSpaceLog();
            result = NOT_ENOUGH_SPACE;
            return result;
        }
        
        try {
            URL url = new URL(mDownloadInfo.mIndexUrl);
            String useragent = System.getProperty("HTTPCLIENTPOOL_UA");
            
            // The scheme is chosen by comparing the first five characters with https; the two
            // branches differ only in the connection class.
            if (mDownloadInfo.mIndexUrl.substring(0, "https".length()).equals("https")){
                mHttpsUrlConnection = (HttpsURLConnection)url.openConnection();
                mHttpsUrlConnection.setRequestProperty("Connection", "close");
                mHttpsUrlConnection.setDoInput(true);
                mHttpsUrlConnection.setConnectTimeout(TIME_OUT);
                mHttpsUrlConnection.setReadTimeout(TIME_OUT);
                if(useragent != null) {
                    mHttpsUrlConnection.setRequestProperty("User-Agent", useragent);
                } else {
                    mHttpsUrlConnection.setRequestProperty("User-Agent", "SAMSUNG-Android");
                }
                mHttpsUrlConnection.connect();
                // getContentLength yields -1 when the server sends no length, which leaves
                // contentFileSize at or below zero and skips the copy below with FAILED.
                contentFileSize += mHttpsUrlConnection.getContentLength();
                mLastModified = mHttpsUrlConnection.getLastModified();
                bis = new BufferedInputStream(mHttpsUrlConnection.getInputStream());
            }
            else {
                mHttpUrlConnection = (HttpURLConnection)url.openConnection();
                mHttpUrlConnection.setRequestProperty("Connection", "close");
                mHttpUrlConnection.setDoInput(true);
                mHttpUrlConnection.setConnectTimeout(TIME_OUT);
                mHttpUrlConnection.setReadTimeout(TIME_OUT);
                if(useragent != null) {
                    mHttpUrlConnection.setRequestProperty("User-Agent", useragent);
                } else {
                    mHttpUrlConnection.setRequestProperty("User-Agent", "SAMSUNG-Android");
                }
                mHttpUrlConnection.connect();
                contentFileSize += mHttpUrlConnection.getContentLength();
                mLastModified = mHttpUrlConnection.getLastModified();
                bis = new BufferedInputStream(mHttpUrlConnection.getInputStream());
            }
            byte[] buffer = new byte[BUFFER_SIZE_INPUT];
            baf = new ByteArrayBuffer(BUFFER_SIZE_INPUT);
            
            int current_byte = 0;
            // Opened read-write and truncated, so a retried run rewrites the index from scratch
            // instead of appending to it.
            raf = new RandomAccessFile(mTargetFile, "rw");
            raf.setLength(0);
            
            // Chunks gather in baf and go to disk once 512 KB or more are held, with the remainder
            // written after end of stream; for example, reads of 300 KB and 300 KB produce one 600
            // KB write.
            if( contentFileSize > 0 ){
                while (true) {
                    current_byte = bis.read(buffer);
                    if (current_byte == -1) {
                        break;
                    }
                    baf.append(buffer, 0, current_byte);
                    if( baf.length() >= BUFFER_SIZE_INPUT ) {
                        raf.write(baf.toByteArray());
                        baf.clear();
                    }
                }
                if( baf.length() > 0 )
                    raf.write(baf.toByteArray());
            
                result = SUCCESS;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleanup runs on every path and nulls both connection fields, so the next fetch
            // starts with neither set.
            if (baf != null) {
                baf.clear();
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (mHttpsUrlConnection != null) {
                mHttpsUrlConnection.disconnect();
                mHttpsUrlConnection = null;
            }
            if (mHttpUrlConnection != null) {
                mHttpUrlConnection.disconnect();
                mHttpUrlConnection = null;
            }
        }
        return result;
    }
	
	/**
	 * Fetches the movie into mTargetFile, resuming from its current length, and returns a result
	 * code; SSLException is the one failure passed to the caller, and every other caught failure
	 * maps to a code, usually with a label in mExceptionMsg.
	 */
	private int downloadMovie(File targetFolder) throws SSLException  {
        int result = FAILED;
        long lastUpdated = -1;
        BufferedInputStream bis = null;
        ByteArrayBuffer baf = null;
        mHttpUrlConnection = null;
        mHttpsUrlConnection = null;
        // True while the MUID still has to be written into the header; until then, incoming data
        // is held in baf instead of being written.
        boolean bNeedSetMUID = true;
        mDownloadedSize = 0;
        
        // This also points mTargetFile at the movie file, and it requires enough space for the
        // whole remaining size.
        if( !checkStorageAvailable(targetFolder, MOVIEFILE) ) {
            printStorageSpaceLog();
            result = NOT_ENOUGH_SPACE;
            return result;
        }
        
        // Without a usable network the fetch ends as CANCELED before any connection is opened, and
        // no failure label is set.
        if( !ConfigManager.isNetworkAvailableForDownload(mContext) ) {
            result = CANCELED;
            return result;
        }
        
        try {
            URL url = new URL(mDownloadInfo.mUrl);
            String useragent = System.getProperty("HTTPCLIENTPOOL_UA");
            
            long contentFileSize = 0;
            if (mDownloadInfo.mUrl.substring(0, "https".length()).equals("https")){
                mHttpsUrlConnection = (HttpsURLConnection)url.openConnection();
                mHttpsUrlConnection.setRequestProperty("Connection", "close");
                
                if (mCanceled) {    // 사용자가 CANCEL 요청했을 경우
                    throw new UserCancelException();
                }
                
                mHttpsUrlConnection.setDoInput(true);
                mHttpsUrlConnection.setConnectTimeout(TIME_OUT);
                mHttpsUrlConnection.setReadTimeout(TIME_OUT);
                if(useragent != null) {
                    mHttpsUrlConnection.setRequestProperty("User-Agent", useragent);
                } else {
                    mHttpsUrlConnection.setRequestProperty("User-Agent", "SAMSUNG-Android");
                }
                // When resuming, the Range header asks for bytes from the current length, so
                // 5000000 bytes on disk send bytes=5000000-. A file of 2048 bytes or more is taken
                // to hold the patched header already, and progress is reported at once.
                if (mTargetFile.exists()){
                    // If file is already exist, set mDownloadedSize
                    mDownloadedSize = mTargetFile.length();
                    mHttpsUrlConnection.setRequestProperty("Range", String.format("bytes=%s-", Long.toString(mDownloadedSize)) );
                    if (mDownloadedSize >= PYV_HEADER_LENGTH) {
                        bNeedSetMUID = false;
                        sendDownloadBytes(mDownloadedSize, mDownloadInfo.mContentFileSize);
                    }
                }
                mHttpsUrlConnection.connect();

                mLastModified = mHttpsUrlConnection.getLastModified();
                // This is the length of this response, which is the remaining range when the
                // server honours Range, or -1 when no length is sent.
                contentFileSize = mHttpsUrlConnection.getContentLength();
                bis = new BufferedInputStream(mHttpsUrlConnection.getInputStream(), BUFFER_SIZE_INPUT);
            }
            else {
                mHttpUrlConnection = (HttpURLConnection)url.openConnection();
                mHttpUrlConnection.setRequestProperty("Connection", "close");
                
                if (mCanceled) {    // 사용자가 CANCEL 요청했을 경우
                    throw new UserCancelException();
                }
                
                mHttpUrlConnection.setDoInput(true);
                mHttpUrlConnection.setConnectTimeout(TIME_OUT);
                mHttpUrlConnection.setReadTimeout(TIME_OUT);
                if(useragent != null) {
                    mHttpUrlConnection.setRequestProperty("User-Agent", useragent);
                } else {
                    mHttpUrlConnection.setRequestProperty("User-Agent", "SAMSUNG-Android");
                }
                if (mTargetFile.exists()){
                    // If file is already exist, set mDownloadedSize
                    mDownloadedSize = mTargetFile.length();
                    mHttpUrlConnection.setRequestProperty("Range", String.format("bytes=%s-", Long.toString(mDownloadedSize)) );
                    if (mDownloadedSize >= PYV_HEADER_LENGTH) {
                        bNeedSetMUID = false;
                        sendDownloadBytes(mDownloadedSize, mDownloadInfo.mContentFileSize);
                    }
                }
                    
                mHttpUrlConnection.connect();
                mLastModified = mHttpUrlConnection.getLastModified();
                contentFileSize = mHttpUrlConnection.getContentLength();
                bis = new BufferedInputStream(mHttpUrlConnection.getInputStream(), BUFFER_SIZE_INPUT);
            }
            // Start download
            if ( mDownloadedSize < mDownloadInfo.mContentFileSize ) {
                // Detects a server that ignored Range and sent the whole file. With 100 MB
                // expected, 30 MB on disk and a 100 MB response, 30 plus 100 exceeds 100 and the
                // response equals the total, so the partial file is deleted and the download
                // restarts with the MUID patch.
                if (mDownloadInfo.mContentFileSize < (mDownloadedSize+contentFileSize) && 
                        mDownloadInfo.mContentFileSize == contentFileSize && mTargetFile.exists()) {
                    mTargetFile.delete();
                    mDownloadedSize = 0;
                    bNeedSetMUID = true;
                }
                
                byte[] buffer = new byte[BUFFER_SIZE_INPUT];
                baf = new ByteArrayBuffer(BUFFER_SIZE_INPUT);
                // Opened in append mode, so a resumed download continues after the existing bytes;
                // after the delete above, it creates a new file.
                mOutputStream = new FileOutputStream(mTargetFile, true);
                mBufferedOutputStream = new BufferedOutputStream(mOutputStream, BUFFER_SIZE_OUTPUT);
                
                if (mCanceled) {    // 사용자가 CANCEL 요청했을 경우
                    throw new UserCancelException();
                }
                // Set the progress points at which DRM licenses are requested next
                DrmManager.setNextProgressRequestLicense(DrmManager.getRequestLicenseCheckIndex(
                        (int)(mDownloadedSize * 100 / mDownloadInfo.mContentFileSize)));
                // Both license schedules start from the current percentage, so 30 MB of 100 MB
                // gives 30.
                DrmManager.setNextProgressRequestCaptionLicense(DrmManager.getRequestLicenseCaptionCheckIndex(
                        (int)(mDownloadedSize * 100 / mDownloadInfo.mContentFileSize)));
                int current_byte = 0;
                if (mDownloadInfo.mContentFileSize > 0) {
                    Utils.LogI("MediaHubDownload", "downloadMovie - Movie download start !!! - mContentFileSize = " + mDownloadInfo.mContentFileSize);
                    while (true) {
                        current_byte = bis.read(buffer);
                        if (current_byte == -1) {
                            break;
                        }
                        // The count advances before the bytes are written, so during the header
                        // phase it includes data still held in baf.
                        mDownloadedSize += current_byte;
                        // Header phase: each chunk is kept in memory until at least 2048 bytes are
                        // held, and only then is the header scanned.
                        if( bNeedSetMUID ) {
                            baf.append(buffer, 0, current_byte);
                            if( baf.length() > MAX_BAF_LENGTH ) {   // <muid> tag not found within the buffer limit
                                throw new MuidMakingFailException();
                            }
                            
                            // With fewer than 2048 bytes held, the loop just reads the next chunk.
                            if( baf.length() >= PYV_HEADER_LENGTH ) {
                                // MUID 추출
                                int contentChunkIndex = 1024;
                                String strBaf = "";
                                byte[] ba = baf.toByteArray();
                                int muidContentIndex = 0;
                                while(contentChunkIndex < PYV_HEADER_LENGTH) {
                                    if( strBaf.endsWith("<muid>") ) {
                                        muidContentIndex = contentChunkIndex;
                                        break;
                                    } else if(ba[contentChunkIndex]!=0) {
                                        strBaf += (char)ba[contentChunkIndex];
                                    }
                                    contentChunkIndex++;
                                }
                                // When no tag appears in that window, the bytes stay in baf. The
                                // window does not change as baf grows, so the search keeps failing
                                // until baf passes 10 MB and MuidMakingFailException ends the
                                // fetch.
                                if(muidContentIndex>0) {
                                    byte[] encodedMUID = Utils.makeEncodedMUID(mDownloadInfo.mContext, mDownloadInfo.mOrderId);
                                    // A null encoded MUID also ends the fetch as CANCELED with the
                                    // MuidMakingFailException label.
                                    if( encodedMUID == null ) {
                                        throw new MuidMakingFailException();
                                    }
                                    // Each encoded byte goes to every second position after the
                                    // tag, starting one past muidContentIndex: with 1101, the
                                    // bytes land at 1102, 1104, 1106 and so on.
                                    for(int i = 0; i < encodedMUID.length; i++) {
                                        ba[(i<<1)+muidContentIndex+1] = encodedMUID[i];
                                    }
                                    
                                    // The whole held buffer, header plus all data read so far, is
                                    // written in one go, and the header phase ends.
                                    mBufferedOutputStream.write(ba); 
                                    mBufferedOutputStream.flush();
                                    
                                    baf.clear();
                                    baf = null;
                                    bNeedSetMUID = false;
                                    
                                    // Progress is broadcast right after the header write, so
                                    // listeners see the first update as soon as the MUID is in
                                    // place.
                                    Bundle data = new Bundle();
                                    data.putLong("order_id", mDownloadInfo.mOrderId);
                                    data.putString("pricing_type_code", mDownloadInfo.mPricingTypeCode);
                                    data.putLong("current", mDownloadedSize);
                                    data.putLong("total", mDownloadInfo.mContentFileSize);
                                    Intent mIntent = new Intent("update_downloading");
                                    mIntent.putExtras(data);
                                    mContext.sendBroadcast(mIntent);
                                    sendDownloadBytes(mDownloadedSize, mDownloadInfo.mContentFileSize);
    
                                    // Verify that the file on disk matches the downloaded size
                                    if( mDownloadedSize != 0 && downloadCheck(mTargetFile, mDownloadedSize) == false ) {
                                        throw new FileCorruptException(Constant.CORRUPT_CONTENT_FILE);
                                    }
                                }
                            } else {
                                continue;
                            }
                        } else {
                            if (mCanceled) {    // 사용자가 CANCEL 요청했을 경우
                                throw new UserCancelException();
                            }
    
                            // 다운로드가 진행되는도중에 파일이 지원지 않는 경우 처리
                            if( mTargetFile.exists() == false )
                                throw new DownloadFileNotExistException();
                            else if (checkStorageEnoughSpace(mDownloadedSize) == false) {
                                throw new NotEnoughSpaceException();
                            }
                            // Flushing each chunk keeps the file length in step with
                            // mDownloadedSize for the check that follows.
                            mBufferedOutputStream.write(buffer, 0, current_byte);
                            mBufferedOutputStream.flush();
    
                            // Verify that the file on disk matches the downloaded size
                            if( mDownloadedSize != 0 && downloadCheck(mTargetFile, mDownloadedSize) == false ) {
                                throw new FileCorruptException(Constant.CORRUPT_CONTENT_FILE);
                            }
                            // UI 처리는 3초에 한번씩 한다.
                            if( (System.currentTimeMillis() - lastUpdated) > 3000 ) {
                                // lastUpdated starts at -1, so the first chunk after the header
                                // phase always reports progress.
                                lastUpdated = System.currentTimeMillis();
                                Bundle data = new Bundle();
                                data.putLong("order_id", mDownloadInfo.mOrderId);
                                data.putString("pricing_type_code", mDownloadInfo.mPricingTypeCode);
                                data.putLong("current", mDownloadedSize);
                                data.putLong("total", mDownloadInfo.mContentFileSize);
                                Intent mIntent = new Intent("update_downloading");
                                mIntent.putExtras(data);
                                mContext.sendBroadcast(mIntent);
                                sendDownloadBytes(mDownloadedSize, mDownloadInfo.mContentFileSize);
                                mResetRetry = true;
                                // An overrun past the expected size stops the loop, but it is only
                                // checked at these 3-second checkpoints.
                                if (mDownloadedSize > mDownloadInfo.mContentFileSize) {
                                    break;
                                } 
                            }
                        }
                    }
                }
                Utils.LogI("MediaHubDownload", "downloadMovie - Movie download completed !!!, downloaded size = " + mDownloadedSize);
                // A stream that ends short of the expected size gives RETRY, so the caller can
                // resume from the partial file.
                if (mDownloadInfo.mContentFileSize <= mDownloadedSize) {
                    result = SUCCESS;
                    sendDownloadBytes(mDownloadedSize, mDownloadInfo.mContentFileSize);
                }else{
                    result = RETRY;
                }
                
            }
        } catch (UserCancelException e) {
            Utils.LogI("MediaHubDownload", "downloadMovie - UserCancelException - " + e.getMessage());
            result = CANCELED;
            // Cancels raised in this method carry no message, so the label and cancel cause 2 are
            // set only when a message was given.
            if( e.errMsg != null ) {
                mExceptionMsg = e.errMsg;
                mDownloadCancelCause = 2;
            }
        } catch(FileCorruptException e) {
            Utils.LogI("MediaHubDownload", "downloadMovie - FileCorruptException - " + e.getMessage());
            result = CANCELED;
            mExceptionMsg = Constant.CORRUPT_CONTENT_FILE;
            mDownloadCancelCause = 2;
        } catch(NullPointerException e) {
            Utils.LogI("MediaHubDownload", "downloadMovie - NullPointerException - " + e.getMessage());
            result = CANCELED;
            mExceptionMsg = "NullPointerException";
        } catch(FileNotFoundException e) {
            Utils.LogI("MediaHubDownload", "downloadMovie - FileNotFoundException - " + e.getMessage());
            mExceptionMsg = "FileNotFoundException";
            // A read-only file system is retried; any other failure to open the file cancels.
            if (e.toString().contains("Read-only file system"))
                result = RETRY;
            else
                result = CANCELED;
        } catch(MalformedURLException e) {
            Utils.LogI("MediaHubDownload", "downloadMovie - MalformedURLException - " + e.getMessage());
            mExceptionMsg = "MalformedURLException";
            result = CANCELED;
        } catch(SocketTimeoutException e) {
            Utils.LogI("MediaHubDownload", "downloadMovie - SocketTimeoutException - " + e.getMessage());
            mExceptionMsg = "SocketTimeoutException";
            result = RETRY;
        } catch(IOException e) {
            Utils.LogI("MediaHubDownload", "downloadMovie - IOException - " + e.getMessage());
            result = RETRY;
            mExceptionMsg = "IOException";
        } catch(DownloadFileNotExistException e) {
            Utils.LogI("MediaHubDownload", "downloadMovie - DownloadFileNotExistException - " + e.getMessage());
            mExceptionMsg = "DownloadFileNotExistException";
            mDownloadCancelCause = 2;
            result = CANCELED;
        } catch(NotEnoughSpaceException e) {
            // This maps to NOT_ENOUGH_SPACE without a label, after logging free space per storage.
            Utils.LogI("MediaHubDownload", "downloadMovie - NotEnoughSpaceException - " + e.getMessage());
            printStorageSpaceLog();
            result = NOT_ENOUGH_SPACE;
        } catch (MuidMakingFailException e) {
            Utils.LogI("MediaHubDownload", "downloadMovie - MuidMakingFailException - " + e.getMessage());
            mExceptionMsg = "MuidMakingFailException";
            result = CANCELED;
        } catch (Exception e) {
            Utils.LogI("MediaHubDownload", "downloadMovie - Exception - " + e.getMessage());
            mExceptionMsg = "Exception";
            result = CANCELED;
        } finally {
            // Streams are closed and the stream and connection fields cleared on every path, so a
            // later fetch never finds a stale handle in them.
            if (mBufferedOutputStream != null) {
                try {
                    mBufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mBufferedOutputStream = null;
            }
            if (mOutputStream != null) {
                try {
                    mOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mOutputStream = null;
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (mHttpsUrlConnection != null) {
                mHttpsUrlConnection.disconnect();
                mHttpsUrlConnection = null;
            }
            if (mHttpUrlConnection != null) {
                mHttpUrlConnection.disconnect();
                mHttpUrlConnection = null;
            }
        }
        return result;
    }
	
	/**
	 * Besides checking space, this sets mTargetFile (and mSubTitleFile for captions), which the
	 * fetch then writes to. The space needed is always the expected movie size minus the movie
	 * file's current length, even for index and caption files: 700 MB expected with 200 MB saved
	 * asks for 500 MB.
	 */
	private boolean checkStorageAvailable(File targetFolder, int fileTypeToDownload) {
        String fileName = mFileName;
        if(fileTypeToDownload == MOVIEFILE)
            fileName = mFileName;
        else if(fileTypeToDownload == INDEXFILE)
            fileName = mFileName + ".index";
        else if(fileTypeToDownload == CAPTIONFILE) {
            if((mSubTitleFileName != null) && (mSubTitleFileName.length()>0)) {
                fileName = mSubTitleFileName;
                mSubTitleFile = new File(targetFolder, fileName);
            } else {
                // With no subtitle name the caption check passes, and mTargetFile keeps its
                // earlier value.
                return true;
            }
        }
        mTargetFile = new File(targetFolder, fileName);
        long downloadedSize = 0;
        File contentFile = new File(targetFolder, mFileName);
        if (contentFile.exists()){
            downloadedSize = contentFile.length();
        }
        int downloadStorage = 0;
        if (mDownloadStorage == null)       // not set picker yet
            downloadStorage = 0;
        else if (mDownloadStorage.equals("0"))
            downloadStorage = 0;
        else
            downloadStorage = 1;
        return Utils.hasStorageEnoughSpace(mContext, downloadStorage, mDownloadInfo.mContentFileSize - downloadedSize);
    }
    
    /**
     * Used inside the movie loop with the running byte count, so the required space shrinks as the
     * download advances.
     */
    private boolean checkStorageEnoughSpace(long downloadedSize) {
        int downloadStorage = 0;
        if (mDownloadStorage == null)       // not set picker yet
            downloadStorage = 0;
        else if (mDownloadStorage.equals("0"))
            downloadStorage = 0;
        else
            downloadStorage = 1;
        return Utils.hasStorageEnoughSpace(mContext, downloadStorage, mDownloadInfo.mContentFileSize - downloadedSize);
    }
	
	/**
	 * Logs free space in MB for storage 0, and for storage 1 only when the SD mount status is 2.
	 */
	private void printStorageSpaceLog() {
        Utils.LogI("MediaHubDownload", 
                "printStorageSpaceLog : primary storage space = " + Utils.getStorageAvailableSpaceInMB(mContext, 0) + " MB");
        if (Utils.getSDCardMountStatus(mContext) == 2)
            Utils.LogI("MediaHubDownload", 
                    "printStorageSpaceLog : secondary storage space = " + Utils.getStorageAvailableSpaceInMB(mContext, 1) + " MB"); 
	}
	/**
	 * Broadcasts the progress state and refreshes the notification. The percentage is 100 times
	 * current divided by total in long arithmetic, so 250 of 1000 gives 25, and total must be
	 * nonzero.
	 */
	private void sendDownloadBytes(long current, long total) {
        int iCurrentPosAtPercent = (int) (((long) 100 * current) / total);
        
        Bundle data = new Bundle();
        data.putInt("id", mDownloadInfo.mProductId);
        data.putLong("current", current);
        data.putLong("total", total);
        data.putString("file_path", mDownloadInfo.mDownloadPath + "/" + mFileName);
        data.putInt("PROGRESS", iCurrentPosAtPercent);
        data.putString("com.samsung.mediahub.ics.download.attr_type", mDownloadInfo.mVideoAttrTypeCode);
        Intent i = new Intent();
        i.setAction("com.samsung.mediahub.ics.download.ACTION_DOWNLOADING_STATE");
        i.putExtras(data);
        mContext.sendBroadcast(i);
        updateNotification(iCurrentPosAtPercent);
	}
	
	/**
	 * Reused across progress updates within a run, and cleared by run() at the end.
	 */
	Notification mNotification = null;
    /**
     * A percentage below 100 shows an ongoing progress notification; 100 or more shows the
     * completed layout.
     */
    private void updateNotification(int iCurrentPosAtPercent){
        NotificationManager nm = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        
        if (mNotification == null) {
            mNotification = new Notification();
        }
        
        RemoteViews contentView = getRemoteViews();
        if (ConfigManager.getPhoneOrTabletStyle(mContext) == 1) {
            if(iCurrentPosAtPercent < 100){
                mNotification.icon = android.R.drawable.stat_sys_download;
            }else{
                mNotification.icon = R.drawable.icon_48;
            }
        } else {
            if(iCurrentPosAtPercent < 100){
                mNotification.icon = android.R.drawable.stat_sys_download;
            }else{
                mNotification.icon = R.drawable.icon;
            }
        }
        
        // In the ongoing state, the tap intent opens NotificationDummy for this product. The
        // request code is the product id, so FLAG_UPDATE_CURRENT replaces the extras of that
        // product's earlier intent.
        if(iCurrentPosAtPercent < 100){
            Intent i = new Intent(mContext, NotificationDummy.class);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.putExtra("fromNotification", true);
            i.putExtra("product_id", mDownloadInfo.mProductId);
            i.putExtra("parent_product_id", mDownloadInfo.mParentProductId);
            if(mMediaHubLib!=null){
                i.putExtra("package_name", mMediaHubLib.mPakageName);
                i.putExtra("class_name", mMediaHubLib.mClassName);
            }
            PendingIntent contentIntent = PendingIntent.getActivity(mContext, mDownloadInfo.mProductId, i,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            contentView.setProgressBar(R.id.pb_notifi_download, 100, iCurrentPosAtPercent, false);
            contentView.setTextViewText(R.id.tv_notifi_download_status, mContext.getText(R.string.downloading));
            contentView.setTextViewText(R.id.tv_notifi_download_percent, "(" + String.format("%d", iCurrentPosAtPercent) + "%" + ")");
            contentView.setViewVisibility(R.id.tv_notifi_download_percent, View.VISIBLE);
            mNotification.tickerText = mContext.getText(R.string.app_name);
            mNotification.contentView = contentView;
            mNotification.contentIntent = contentIntent;
            // FLAG_ONGOING_EVENT is OR-ed in, so the progress notification cannot be swiped away.
            mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
            mNotification.tickerText = null;
            nm.notify(Integer.parseInt(String.format("%d%s", mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode)), mNotification);
        }else{
            // In the completed state, notifications for this product under the 01 and 02 attribute
            // codes are removed before the completed one is posted under the current code.
            nm.cancel(Integer.parseInt(String.format("%d%s", mDownloadInfo.mProductId, "02")));
            nm.cancel(Integer.parseInt(String.format("%d%s", mDownloadInfo.mProductId, "01")));
            
            Intent i = new Intent(mContext, NotificationDummy.class);
            i.setAction("android.intent.action.MAIN");
            i.addCategory("android.intent.category.LAUNCHER");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            i.putExtra("fromNotification", true);
            i.putExtra("download_finish", true);
            i.putExtra("product_id", mDownloadInfo.mProductId);
            i.putExtra("parent_product_id", mDownloadInfo.mParentProductId);
            if(mMediaHubLib!=null){
                i.putExtra("package_name", mMediaHubLib.mPakageName);
                i.putExtra("class_name", mMediaHubLib.mClassName);
            }
            PendingIntent contentIntent = PendingIntent.getActivity(mContext.getApplicationContext(), mDownloadInfo.mProductId, i,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            contentView.setTextViewText(R.id.tv_notifi_download_status, mContext.getText(R.string.download_completed));
            contentView.setViewVisibility(R.id.tv_notifi_download_percent, View.GONE);
            contentView.setViewVisibility(R.id.pb_notifi_download, View.GONE);
            contentView.setProgressBar(R.id.pb_notifi_download, 100, 100, false);
            mNotification.tickerText = mContext.getText(R.string.app_name);
            mNotification.contentView = contentView;
            mNotification.contentIntent = contentIntent;
            // Plain assignment replaces the ongoing flag, so the completed notification can be
            // dismissed and goes away when tapped.
            mNotification.flags = Notification.FLAG_AUTO_CANCEL;
            mNotification.tickerText = null;
            nm.notify(Integer.parseInt(String.format("%d%s", mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode)), mNotification);
        }
    }
    
    /**
     * Builds the notification layout with the title and an empty progress bar; updateNotification
     * then fills in progress and status.
     */
    private RemoteViews getRemoteViews() {
        RemoteViews contentView = new RemoteViews(mContext.getPackageName(), R.layout.notification);
        if (mDownloadInfo.mThumbnailUrl != null) {
            Drawable cachedWebImage = WebImage.getInstance().getCachedwebImage(mDownloadInfo.mThumbnailUrl);
            // A cached thumbnail is drawn into a new bitmap of 80 by 100, or of the image's own
            // size in style 1. On a cache miss, a load is requested and the default image is
            // shown, so a later update can pick up the cached copy.
            if(cachedWebImage!=null){
                int _notifi_image_w = NOTIFI_IMAGE_W;
                int _notifi_image_h = NOTIFI_IMAGE_H;
                if (ConfigManager.getPhoneOrTabletStyle(mContext) == 1) {
                    _notifi_image_w = cachedWebImage.getIntrinsicWidth();
                    _notifi_image_h = cachedWebImage.getIntrinsicHeight();
                }
                Bitmap bitmap = Bitmap.createBitmap(_notifi_image_w, _notifi_image_h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                cachedWebImage.setBounds(0, 0, _notifi_image_w, _notifi_image_h);
                cachedWebImage.draw(canvas);
                contentView.setImageViewBitmap(R.id.iv_thumbnail, bitmap);
            }else{
                ContentProviderHelper contentProviderHelper = ContentProviderHelper.getInstance(mContext);
                ArrayList<CommonStructure.IWebImage> imageData = new ArrayList<CommonStructure.IWebImage>();
                imageData.add(new CommonStructure.DownloadThumbnailUrl(mDownloadInfo.mThumbnailUrl));
                contentProviderHelper.requestImage(imageData, 0);
                contentView.setImageViewResource(R.id.iv_thumbnail, R.drawable.default_thumnail_grid_view); 
            }
        } else {
            contentView.setImageViewResource(R.id.iv_thumbnail, R.drawable.default_thumnail_grid_view); 
        }
        contentView.setTextViewText(R.id.tv_notifi_title, mDownloadInfo.mProductTitle);
        contentView.setProgressBar(R.id.pb_notifi_download, 100, 0, false);
        return contentView;
    }
    
    public long getLastModified() {
        return mLastModified;
    }
    
    /**
     * Bytes of the movie counted so far, including bytes already on disk when resuming.
     */
    private long mDownloadedSize = 0;
    public long getDownloadedSize() {
        // When the count is zero and both folder and name are known, this falls back to the movie
        // file length, so a caller can read the size of a paused download.
        if(mDownloadedSize == 0 && mTargetFolder!= null && mFileName != null ) {
            File targetFile = new File(mTargetFolder, mFileName);
            if(targetFile.exists())
                mDownloadedSize = targetFile.length();
        }
        return mDownloadedSize;
    }
    
    public File getTargetFile() {
        return mTargetFile;
    }
    public File getSubTileFile() {
        return mSubTitleFile;
    }
    
    /**
     * Fetches the subtitle file named by mSubTitleFileName; when that name is empty, the space
     * check passes without choosing a new target.
     */
    private int downloadCaption(File targetFolder) {
        int result = FAILED;
        long contentFileSize = 0;
        
        BufferedInputStream bis = null;
        ByteArrayBuffer baf = null;
        RandomAccessFile raf = null;            
        mHttpUrlConnection = null;
        mHttpsUrlConnection = null;
        
        if (!checkStorageAvailable(targetFolder, CAPTIONFILE)) {
            result = NOT_ENOUGH_SPACE;
            return result;
        }
        
        try {
            URL url = new URL(mDownloadInfo.mSubtitleDownloadUrl);
            String useragent = System.getProperty("HTTPCLIENTPOOL_UA");
            
            if (mDownloadInfo.mSubtitleDownloadUrl.substring(0, "https".length()).equals("https")){
                mHttpsUrlConnection = (HttpsURLConnection)url.openConnection();
                mHttpsUrlConnection.setRequestProperty("Connection", "close");
                mHttpsUrlConnection.setDoInput(true);
                mHttpsUrlConnection.setConnectTimeout(TIME_OUT);
                mHttpsUrlConnection.setReadTimeout(TIME_OUT);
                if(useragent != null) {
                    mHttpsUrlConnection.setRequestProperty("User-Agent", useragent);
                } else {
                    mHttpsUrlConnection.setRequestProperty("User-Agent", "SAMSUNG-Android");
                }
                mHttpsUrlConnection.connect();
                contentFileSize += mHttpsUrlConnection.getContentLength();
                mLastModified = mHttpsUrlConnection.getLastModified();
                bis = new BufferedInputStream(mHttpsUrlConnection.getInputStream());
            }
            else {
                mHttpUrlConnection = (HttpURLConnection)url.openConnection();
                mHttpUrlConnection.setRequestProperty("Connection", "close");
                mHttpUrlConnection.setDoInput(true);
                mHttpUrlConnection.setConnectTimeout(TIME_OUT);
                mHttpUrlConnection.setReadTimeout(TIME_OUT);
                if(useragent != null) {
                    mHttpUrlConnection.setRequestProperty("User-Agent", useragent);
                } else {
                    mHttpUrlConnection.setRequestProperty("User-Agent", "SAMSUNG-Android");
                }
                mHttpUrlConnection.connect();
                contentFileSize += mHttpUrlConnection.getContentLength();
                mLastModified = mHttpUrlConnection.getLastModified();
                bis = new BufferedInputStream(mHttpUrlConnection.getInputStream());
            }
            byte[] buffer = new byte[BUFFER_SIZE_INPUT];
            baf = new ByteArrayBuffer(BUFFER_SIZE_INPUT);
            
            int current_byte = 0;
            // When the subtitle name was set, mTargetFile and mSubTitleFile are the same path and
            // the file is truncated; otherwise writing starts after whatever mTargetFile already
            // holds.
            raf = new RandomAccessFile(mTargetFile, "rw");
            if (mTargetFile.equals(mSubTitleFile))
                raf.setLength(0);
            raf.seek(raf.length());
            
            // As in downloadIndex, an unknown or zero length skips the copy and returns FAILED,
            // which run() ignores for captions.
            if( contentFileSize > 0 ){
                while (true) {
                    current_byte = bis.read(buffer);
                    if (current_byte == -1) {
                        break;
                    }
                    baf.append(buffer, 0, current_byte);
                    if( baf.length() >= BUFFER_SIZE_INPUT ) {
                        raf.write(baf.toByteArray());
                        baf.clear();
                    }
                }
                if( baf.length() > 0 )
                    raf.write(baf.toByteArray());
            
                result = SUCCESS;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (baf != null) {
                baf.clear();
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (mHttpsUrlConnection != null) {
                mHttpsUrlConnection.disconnect();
                mHttpsUrlConnection = null;
            }
            if (mHttpUrlConnection != null) {
                mHttpUrlConnection.disconnect();
                mHttpUrlConnection = null;
            }
        }
        return result;
    }
    
    /**
     * Thrown when the cancel flag is seen; downloadMovie copies errMsg into the failure label only
     * when one was given.
     */
    static class UserCancelException extends Exception {
        private static final long serialVersionUID = 1L;
        private String errMsg = null;
        public UserCancelException() {
            errMsg = null;
        }
        public UserCancelException(String errorMsg){
            errMsg = errorMsg;
        }
    }
    /**
     * Thrown when the file length no longer equals the counted bytes; the catch in downloadMovie
     * sets its own label regardless of errMsg.
     */
    static class FileCorruptException extends Exception {
        private static final long serialVersionUID = 1L;
        private String errMsg = null;
        public FileCorruptException() {
            errMsg = null;
        }
        public FileCorruptException(String errorMsg) {
            errMsg = errorMsg;
        }
    }
    /**
     * Thrown when the movie file disappears mid-download; it maps to CANCELED with cancel cause 2.
     */
    static class DownloadFileNotExistException extends Exception {
        private static final long serialVersionUID = 1L;    
        public DownloadFileNotExistException() {}
    }
    /**
     * Thrown when remaining space falls short during the movie loop; it maps to NOT_ENOUGH_SPACE.
     */
    static class NotEnoughSpaceException extends Exception {
        private static final long serialVersionUID = 1L;    
        public NotEnoughSpaceException() {}
    }
    /**
     * Thrown when the MUID cannot be placed, either because no tag appears within 10 MB or because
     * no encoded MUID is returned; it maps to CANCELED.
     */
    static class MuidMakingFailException extends Exception {
        private static final long serialVersionUID = 1L;    
        public MuidMakingFailException() {}
    }
}
