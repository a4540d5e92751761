/*
 * Runs one video download on a background thread. run() optionally fetches a caption file and an
 * index file, then the movie file, into a target folder, and resumes the movie with an HTTP Range
 * request from the bytes already on disk. The start of a new movie file is held in memory until
 * 2048 bytes have arrived, searched for a <muid> tag, and patched with an encoded value before it
 * is written. Later chunks go straight to the file, with checks on each chunk for cancel, file
 * existence, free space and file length. Progress goes out through broadcasts and a notification,
 * and the result code and any exception label are posted to the finish handler at the end of
 * run().
 */
package com.samsung.videohub.download;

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

import com.samsung.videohub.R;
import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.NotificationDummy;
import com.samsung.videohub.common.PlayerControl;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.config.ConfigManager;
import com.samsung.videohub.constant.Constant;
import com.samsung.videohub.contentProvider.ContentProviderHelper;
import com.samsung.videohub.database.MHDatabaseController;
import com.samsung.videohub.drm.DrmManager;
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
 * Extends Thread, so each instance runs once through start(). Shared fields such as mTargetFile,
 * the two connection fields and mDownloadedSize are rewritten by each download step in turn.
 */
public class DownloadThread extends Thread{

    /**
     * Size of the read array and of the in-memory buffer that downloadIndex and downloadCaption
     * write out once it fills to this size. downloadMovie also uses it as the input stream buffer
     * size.
     */
    private final int BUFFER_SIZE_INPUT         = 1024*512; //512KB
    /**
     * Buffer size of the stream wrapping the movie file. The movie loop flushes after every write,
     * so each chunk reaches the file regardless of this size.
     */
    private final int BUFFER_SIZE_OUTPUT        = 1024*1024; //1M
    /**
     * Connect and read timeout in milliseconds (60 s) for every connection opened here. In
     * downloadMovie a timeout ends as RETRY.
     */
    private final int TIME_OUT                  = 60000;
    /**
     * Result codes returned by the download steps. run() sends them as Message.what to the finish
     * handler.
     */
    public  static final int SUCCESS            = 0x00;
    public  static final int CANCELED           = 0x01;
    public  static final int RETRY              = 0x02;
    public  static final int NOT_ENOUGH_SPACE   = 0x03;
    public  static final int FAILED             = -1;
    /**
     * Default pixel size of the notification thumbnail. getRemoteViews uses the image's intrinsic
     * size instead when getPhoneOrTabletStyle returns 1.
     */
    public  static final int NOTIFI_IMAGE_W     = 80;
    public  static final int NOTIFI_IMAGE_H     = 100;
    /**
     * Number of bytes the movie's first buffered chunk must reach before it is searched for the
     * <muid> tag. A resumed file at least this long is treated as already having its header
     * written.
     */
    private final int PYV_HEADER_LENGTH         = 2048;
    /**
     * Bound on the header buffer (10 MB), checked on each appended chunk before the header test.
     * Exceeding it raises MuidMakingFailException, which ends as CANCELED.
     */
    private final int MAX_BAF_LENGTH            = 1024*1024*10; // 10MB

    private DownloadThread mInstance;

    private String mDefaultDownloadPath = null;
    /**
     * Folder that receives every file of this download. It is cleared by run() on exit and by both
     * setCanceled overloads.
     */
    private File mTargetFolder = null;
    /**
     * File being written by the current step. checkStorageAvailable reassigns it for each file
     * type, so getTargetFile reflects the last step that ran, which is the movie in the normal
     * flow.
     */
    private File mTargetFile = null;
    private File mTargetFileIndex = null;
    /**
     * Set only when a caption step runs with a non-empty subtitle file name. Returned by
     * getSubTileFile.
     */
    private File mSubTitleFile = null;
    private String mFileName = null;
    private String mSubTitleFileName = null;
    /**
     * Storage choice read from stored app data at the start of run(). A null or "0" value selects
     * internal storage, any other value external, in both space checks.
     */
    private String mDownloadStorage = null;
    /**
     * Cause code exposed to callers. It starts at -1, and downloadMovie sets it to 2 on
     * corrupt-file failures, missing-file failures and cancels that carry a message.
     */
    private int mDownloadCancelCause = -1;
    /**
     * Kept in fields so that the finally block of downloadMovie can close the movie's output
     * streams and null them.
     */
    private FileOutputStream mOutputStream = null;
    private BufferedOutputStream mBufferedOutputStream = null;
    /**
     * Cancel flag, set through setCanceled(boolean). downloadMovie polls it before connecting,
     * before opening the output, and on each chunk after the header.
     */
    private boolean mCanceled = false;
    /**
     * Becomes true on the first throttled progress report of the movie body. This class never sets
     * it back to false after that; callers read it through getmResetRetry.
     */
    private boolean mResetRetry = false;
    
    /**
     * At most one of these two is non-null during a step, chosen by whether the URL starts with
     * "https". Each step nulls both at its start and disconnects them in its finally block.
     */
    private HttpURLConnection mHttpUrlConnection = null;
    private HttpsURLConnection mHttpsUrlConnection = null;

    /**
     * Notification reused across the progress updates of one run. run() drops it at the end so the
     * next run builds a new one.
     */
    private Notification mNotification;

    /**
     * File-type selectors passed to checkStorageAvailable, which picks the target file name from
     * them.
     */
    private final int MOVIEFILE   = 0;
    private final int INDEXFILE   = 1;
    private final int CAPTIONFILE = 2;

    /**
     * Bytes of the movie on disk or received so far. downloadMovie resets it, seeds it from the
     * existing file length when resuming, and adds each read to it.
     */
    private long mDownloadedSize;

    /**
     * Receives the result Message at the end of run(). When null, the result is not posted at all.
     */
    private Handler mFinishHandler;
    /**
     * Product and URLs to fetch. Every step reads it, and run() does no download work without it.
     */
    private DownloadInfo mDownloadInfo;

    /**
     * Last-Modified header of the most recent connection made by any step, in milliseconds, or 0
     * when the header is absent.
     */
    private long mLastModified;
    /**
     * Failure label, set by the catch blocks in downloadMovie or by run()'s SSLException handler.
     * It is sent as Message.obj, and the label "IOException" delays that message by 300 ms.
     */
    private String mExceptionMsg;

    /**
     * Static, so every instance shares the context of the most recently constructed one.
     */
    private static Context mContext;

    /**
     * Leaves mDownloadInfo null, so run() reports FAILED until setDownloadInfo is called.
     */
    public DownloadThread(Context context, Handler finishHandler) {
        mContext = context;
        mFinishHandler = finishHandler;
        mCanceled = false;
    }

    /**
     * Sets neither a handler nor a DownloadInfo. Without a DownloadInfo run() does no work, and
     * without a handler its result is not posted.
     */
    public DownloadThread(Context context) {
        mContext = context;
        mCanceled = false;
        mResetRetry = false;
        mDownloadedSize = 0;
        mTargetFolder = null;
    }

    /**
     * Starts without a finish handler, so setFinishHandler must be called for run()'s result to be
     * posted.
     */
    public DownloadThread(Context context, DownloadInfo downloadInfo) {
        mContext = context;
        mCanceled = false;
        mDownloadInfo = downloadInfo;
        mDownloadedSize = 0;
        mTargetFolder = null;
    }

    public DownloadThread getInstance() {
        return mInstance;
    }

    public void setFinishHandler(Handler finishHandler) {
        mFinishHandler = finishHandler;
    }

    public Handler getFinishHandler() {
        return mFinishHandler;
    }

    public void setDownloadInfo(DownloadInfo info) {
        mDownloadInfo = info;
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
     * Returns -1 when no DownloadInfo is set.
     */
    public int getProductId() {
        if (mDownloadInfo != null)
            return mDownloadInfo.mProductId;
        else
            return -1;
    }

    /**
     * Returns an empty string when no DownloadInfo is set.
     */
    public String getProductVideoAttrTypeCode() {
        if (mDownloadInfo != null)
            return mDownloadInfo.mVideoAttrTypeCode;
        else
            return "";
    }

    /**
     * Unlike getProductId, this reads mDownloadInfo without a null check.
     */
    public String getURL() {
        return mDownloadInfo.mUrl;
    }

    public String getIndexURL() {
        return mDownloadInfo.mIndexUrl;
    }

    public String getDefaultDownloadPath() {
        return mDefaultDownloadPath;
    }

    public void setDefaultDownloadPath(String defaultDownloadPath) {
        this.mDefaultDownloadPath = defaultDownloadPath;
    }

    public void setTargetFolder(File targetFolder) {
        mTargetFolder = targetFolder;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }

    public String getSubTitleFileName() {
        return mSubTitleFileName;
    }

    public void setSubTitleFileName(String subTitleFileName) {
        this.mSubTitleFileName = subTitleFileName;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * Besides setting the flag, clears the cached size and the folder. getDownloadedSize then
     * returns 0 until a folder is set again.
     */
    public void setCanceled(boolean mCanceled) {
        this.mCanceled = mCanceled;
        mDownloadedSize = 0;
        mTargetFolder = null;
    }

    /**
     * Clears the cancel flag and the target folder, leaving mDownloadedSize unchanged.
     */
    public void setCanceled() {
        mCanceled = false;
        mTargetFolder = null;
    }
    
    /**
     * Reports whether downloadMovie has sent at least one throttled progress report since this
     * object was created.
     */
    public boolean getmResetRetry() {
        return mResetRetry;
    } 

    /**
     * Steps run in a fixed order: caption, then index, then movie, and each one reassigns
     * mTargetFile through checkStorageAvailable. The caption result never decides the outcome. An
     * index result other than NOT_ENOUGH_SPACE is overwritten by the movie step's result.
     */
    @Override
    public void run() {
        // Thread.run with no Runnable target does nothing here.
        super.run();

        // Stays FAILED when no DownloadInfo is set, and that is the value the handler then
        // receives.
        int downloadResult = DownloadThread.FAILED;
        // Cleared on each run so that a label from an earlier run neither reaches the handler nor
        // triggers the file cleanup.
        mExceptionMsg = null;
        
        // All download and notification work depends on a DownloadInfo. Without one, only the
        // field reset and the handler message below happen.
        if (mDownloadInfo != null) {
            // Record the product being downloaded.
            Utils.setDownloadingInfo(mDownloadInfo.mContext,
                        Integer.toString(mDownloadInfo.mProductId),
                        mDownloadInfo.mVideoAttrTypeCode);

            // Store the id of the product whose download notification is shown.
            Utils.insertVideoHubData(mContext,
                    "downloading_notification_id",
                    Integer.toString(mDownloadInfo.mProductId));
            
            // Read once per run. Both space checks map this value to internal or external storage.
            mDownloadStorage = Utils.getVideoHubData(mContext, "download_storage");

            try {
                // A cancel set before start skips every step and reports CANCELED without a label,
                // so the cleanup block below does not run. Otherwise a caption is fetched first,
                // and only for a non-empty subtitle URL; its failure does not stop the movie.
                if (!mCanceled) {
                    //caption download
                    if ((mDownloadInfo.mSubtitleDownloadUrl != null) && !(mDownloadInfo.mSubtitleDownloadUrl.equals("")) && (DownloadThread.SUCCESS == downloadCaption(mTargetFolder))) {
                        // mTargetFile here is the caption file that checkStorageAvailable has just
                        // set.
                        if (mTargetFile != null) {
                            Utils.LogI("VideoHubDownload", "CAPTION file path by mTargetFile.getAbsolutePath() : " + mTargetFile.getAbsolutePath());
                            // A caption license is requested only when the subtitle URL's
                            // extension is not .smi and no playback is active.
                            if (!(".smi".equals(Utils.getFileNameExtensionFromUrl(mDownloadInfo.mSubtitleDownloadUrl))) && !PlayerControl.ismIsPlaying()){
                                //Request DRM license for caption.
                                DrmManager.requestDrmCaptionLicense(mTargetFile.getAbsolutePath());
                            }
                        }
                    }
                    //Movie download
                    if (mDownloadInfo.mIndexUrl != null && !mDownloadInfo.mIndexUrl.equals("")) {
                        // The index is fetched first when an index URL exists. Only
                        // NOT_ENOUGH_SPACE skips the movie; for example, a FAILED index still
                        // leads to downloadMovie, whose result replaces it.
                        downloadResult = downloadIndex(mTargetFolder);
                        if (downloadResult != DownloadThread.NOT_ENOUGH_SPACE) {
                            downloadResult = downloadMovie(mTargetFolder);                            
                        }
                    } else {
                        downloadResult = downloadMovie(mTargetFolder);
                    }
                } else {
                    downloadResult = DownloadThread.CANCELED;
                }
            } catch (SSLException e) {
                e.printStackTrace();
                // Treated as retryable unless the network check below reports that downloading is
                // not possible, which turns it into CANCELED.
                downloadResult = DownloadThread.RETRY;
                mExceptionMsg = "SSLException";
                
                
                boolean isNetworkAvailable = false;
                isNetworkAvailable = ConfigManager.isNetworkAvailableForDownload(mDownloadInfo.mContext);
                if (!isNetworkAvailable) {
                    downloadResult = DownloadThread.CANCELED;
                }
                
            }
            
            // delete aborted files.
            if ((downloadResult == DownloadThread.CANCELED && mExceptionMsg != null)) {
                // Cleanup runs only for a CANCELED result that carries an exception label, so a
                // plain user cancel keeps its partial files.
                MHDatabaseController mDBController = MHDatabaseController.getInstance(mDownloadInfo.mContext);
                String fileStatus =mDBController.getFileStatus(mDownloadInfo.mProductId);
                // Files are kept when the product's status equals the archive string or when some
                // downloaded bytes are reported. Otherwise the attribute-specific folder is
                // deleted, the product-id folder is passed to checkAndDeleteProductIdFolder, and
                // the row is reset to Downloadable with paused position 0.
                if (!fileStatus.equals(mDownloadInfo.mContext.getText(R.string.archive).toString()) 
                        && Utils.getDownloadedFileSize(mDownloadInfo.mContext, mDownloadInfo.mProductId, mDownloadInfo.mProductTitle, mDownloadInfo.mVideoAttrTypeCode) <= 0 ) {
                    //delete file related to VideoAttrTypeCode
                    String deleteFilePath = Utils.getFileDownloadPath(mDownloadInfo.mContext, mDownloadInfo.mVideoAttrTypeCode, mDownloadInfo.mProductId, mDownloadInfo.mProductTitle);
                    Utils.deleteDir(deleteFilePath);
                    Utils.checkAndDeleteProductIdFolder(deleteFilePath, mDownloadInfo.mProductId);
                    //reset DB
                    mDBController.updateFileStatus(mDownloadInfo.mContext, mDownloadInfo.mProductId, "Downloadable");
                    mDBController.updatePausedPosition(mDownloadInfo.mProductId, 0L);
                    mDBController.updateVideoAttrTypeCode(mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode);
                }
            }

            if (downloadResult == DownloadThread.SUCCESS) {
                // A success redraws the notification in its completed form (progress 100); any
                // other result removes it.
                updateNotification(100);
            } else {
                //cancel notification when download fail.
                NotificationManager notificationManager =(NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification id is the product id followed by the attribute type code,
                // parsed as an int. For example, product 123 with code "02" gives id 12302, and
                // updateNotification uses the same id.
                notificationManager.cancel(Integer.parseInt(String.format("%d%s", mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode)));
            }

            // Dropping the object makes the next updateNotification build a new Notification.
            mNotification = null;
        }

        // Reset even when there is no DownloadInfo, so getDownloadedSize returns 0 until a new
        // folder is set.
        mDownloadedSize = 0;
        mTargetFolder = null;

        // what carries the result code, arg1 and arg2 identify the product and its attribute type,
        // and obj carries the exception label or null.
        Message msg = new Message();
        msg.what = downloadResult;
        if (mDownloadInfo != null) {
            msg.arg1 = mDownloadInfo.mProductId;
            msg.arg2 = Utils.changeToIntegerVideoAttrTypeCode(mDownloadInfo.mVideoAttrTypeCode);
        }
        msg.obj = mExceptionMsg;
        if(mFinishHandler != null) {
            // An IOException result is posted 300 ms late; every other result is posted at once.
            if(mExceptionMsg != null && mExceptionMsg.equals("IOException")) {
                mFinishHandler.sendMessageDelayed(msg, 300);
            } else {
                mFinishHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Thrown from the movie loop when the target file no longer exists during the body phase. It
     * ends as CANCELED with cause 2.
     */
    static class DownloadFileNotExistException extends Exception {
        private static final long serialVersionUID = 1L;

        public DownloadFileNotExistException() {
        }
    }

    /**
     * Thrown on cancel. When it carries an errMsg, that message becomes the exception label and
     * sets cause 2; otherwise the cancel carries no label.
     */
    static class UserCancelException extends Exception {
        private static final long serialVersionUID = 1L;
        private String errMsg = null;
        public UserCancelException() {
            errMsg = null;
        }

        public UserCancelException(String errMsg){
            this.errMsg = errMsg;
        }
    }

    /**
     * Thrown when the file length no longer matches the counted bytes. It maps to CANCELED with
     * cause 2 and Constant.CORRUPT_CONTENT_FILE as the label.
     */
    static class FileCorruptException extends Exception {
        private static final long serialVersionUID = 1L;
        private String errMsg = null;
        public FileCorruptException() {
            errMsg = null;
        }

        public FileCorruptException(String errMsg){
            this.errMsg = errMsg;
        }
    }

    /**
     * Compares the file length with the expected byte count. For example, a 2048-byte resume plus
     * one 4096-byte read must leave a 6144-byte file.
     */
    private boolean downloadCheck(File targetFile, long downloadSize) {
        if (targetFile.length() == downloadSize) {
            return true;
        }
        return false;
    }

    /**
     * Fetches the whole index into mTargetFile, which checkStorageAvailable names after the movie
     * file plus ".index", replacing any earlier copy. Success requires a positive Content-Length.
     * A missing length (-1) or any exception leaves the result FAILED, and exceptions are only
     * printed.
     */
    private int downloadIndex(File targetFolder) {
        int result = DownloadThread.FAILED;
        long bytesInTotal = 0;
        long contentLength = 0;
        BufferedInputStream bis = null;
        ByteArrayBuffer baf = null;
        RandomAccessFile raf = null;
        mHttpUrlConnection = null;
        mHttpsUrlConnection = null;
        
        //If not enough space, report error.
        if (!checkStorageAvailable(targetFolder, INDEXFILE)) {
            printStorageSpaceLog();
            return NOT_ENOUGH_SPACE;
        }

        try {
            URL url = new URL(mDownloadInfo.mIndexUrl);
            byte data[] = null;
            String userAgent = System.getProperty("HTTPCLIENTPOOL_UA");

            // The scheme is chosen from the URL's first five characters; anything other than
            // "https" takes the plain connection branch.
            String prefixString = mDownloadInfo.mIndexUrl.substring(0, "https".length());
            if(prefixString.equals("https")){
                mHttpsUrlConnection = (HttpsURLConnection)url.openConnection();
                // Connection: close asks the server not to keep the socket open after this
                // transfer.
                mHttpsUrlConnection.setRequestProperty("Connection", "close");
                mHttpsUrlConnection.setDoInput(true);
                mHttpsUrlConnection.setConnectTimeout(TIME_OUT);
                mHttpsUrlConnection.setReadTimeout(TIME_OUT);
                // The user agent comes from a system property when one is set, with a fixed
                // fallback string otherwise.
                if(userAgent != null)
                    mHttpsUrlConnection.setRequestProperty("User-Agent", userAgent);
                else
                    mHttpsUrlConnection.setRequestProperty("User-Agent", "SAMSUNG-Android");
                mHttpsUrlConnection.connect();

                // contentLength starts at 0, so += simply stores the header value, or -1 when the
                // length is unknown.
                contentLength += mHttpsUrlConnection.getContentLength();
                mLastModified = mHttpsUrlConnection.getLastModified();
                bis = new BufferedInputStream(mHttpsUrlConnection.getInputStream());
            }
            else{
                mHttpUrlConnection = (HttpURLConnection)url.openConnection();
                mHttpUrlConnection.setRequestProperty("Connection", "close");
                mHttpUrlConnection.setDoInput(true);
                mHttpUrlConnection.setConnectTimeout(TIME_OUT);
                mHttpUrlConnection.setReadTimeout(TIME_OUT);
                if(userAgent != null)
                    mHttpUrlConnection.setRequestProperty("User-Agent", userAgent);
                else
                    mHttpUrlConnection.setRequestProperty("User-Agent", "SAMSUNG-Android");
                mHttpUrlConnection.connect();

                contentLength += mHttpUrlConnection.getContentLength();
                mLastModified = mHttpUrlConnection.getLastModified();
                bis = new BufferedInputStream(mHttpUrlConnection.getInputStream());
            }

            data = new byte[BUFFER_SIZE_INPUT];
            baf = new ByteArrayBuffer(BUFFER_SIZE_INPUT);
            // Mode "rw" creates the file when it is missing.
            raf = new RandomAccessFile(mTargetFile, "rw");
            bytesInTotal = raf.length();

            // Overwrites any existing index file, since the whole index is fetched again.
            raf.setLength(0);

            int current = 0;
            // Without a positive Content-Length nothing is read and the result stays FAILED.
            if(contentLength > 0) {
                while((current = bis.read(data)) != -1) {
                    baf.append(data, 0, current);
                    // Reads are gathered in baf and written once it holds at least 512 KB. For
                    // example, two reads of 300 KB are written together as 600 KB.
                    if (baf.length() >= BUFFER_SIZE_INPUT) {
                        raf.write(baf.toByteArray() );
                        baf.clear();
                    }

                }
                // Writes the remainder that never reached the threshold.
                if (baf.length() > 0) {
                    raf.write(baf.toByteArray());
                }
                // SUCCESS depends on reaching the end of the stream, not on the byte count
                // matching contentLength.
                result = DownloadThread.SUCCESS;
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
            if(baf != null) {
                baf.clear();
            }

            if(raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(mHttpsUrlConnection != null) {
                mHttpsUrlConnection.disconnect();
                mHttpsUrlConnection = null;
            }

            if(mHttpUrlConnection != null) {
                mHttpUrlConnection.disconnect();
                mHttpUrlConnection = null;
            }
        }

        return result;
    }

    /**
     * Fills the size from the movie file on disk when no count is cached and both the folder and
     * the name are set. Because 0 means "not cached", a real count of 0 triggers the disk read
     * again on each call.
     */
    public long getDownloadedSize() {
        if (mDownloadedSize == 0) {
            if (mTargetFolder != null) {
                if (mFileName != null) {
                    File targetFile = new File(mTargetFolder, mFileName);
                    if (targetFile.exists()) {
                        mDownloadedSize = targetFile.length(); 
                    }
                }
            }
        }

        return mDownloadedSize;
    }

    /**
     * Downloads the movie into mTargetFile, resuming from the existing file length. When the file
     * holds fewer than 2048 bytes, the start of the stream is buffered and searched for the <muid>
     * tag before anything is written. Each failure is mapped to a result code and a label in the
     * catch blocks. SUCCESS requires the counted bytes to reach mContentFileSize; a shorter stream
     * gives RETRY.
     */
    private int downloadMovie(File targetFolder) throws SSLException {
        int result = DownloadThread.FAILED;
        long contentLength = 0;
        boolean setMuidForChunk = true;
        long lastNotificationTime = -1;
        BufferedInputStream bis = null;
        mHttpUrlConnection = null;
        mHttpsUrlConnection = null;
        // Reset first so the count reflects only this attempt. It is seeded below from the file
        // length when resuming.
        mDownloadedSize = 0;
        
        //If not enough space, report error.
        if (!checkStorageAvailable(targetFolder, MOVIEFILE)) {
            printStorageSpaceLog();
            return NOT_ENOUGH_SPACE;
        }
        
        // Returns CANCELED without an exception label, so run() leaves any partial files in place.
        if (!ConfigManager.isNetworkAvailableForDownload(mContext)) {
            return CANCELED;
        }
        
        try {
            URL url = new URL(mDownloadInfo.mUrl);
            String userAgent = System.getProperty("HTTPCLIENTPOOL_UA");
            String prefixString = mDownloadInfo.mUrl.substring(0, "https".length());

            if(prefixString.equals("https")) {
                mHttpsUrlConnection = (HttpsURLConnection)url.openConnection();
                mHttpsUrlConnection.setRequestProperty("Connection", "close");
                // Cancel is checked after the connection object exists but before connect(), so
                // the finally block still disconnects it.
                if (mCanceled) {
                    throw new UserCancelException();
                }
                mHttpsUrlConnection.setDoInput(true);
                mHttpsUrlConnection.setConnectTimeout(TIME_OUT);
                mHttpsUrlConnection.setReadTimeout(TIME_OUT);
                if(userAgent != null) {
                    mHttpsUrlConnection.setRequestProperty("User-Agent", userAgent);
                } else {
                    mHttpsUrlConnection.setRequestProperty("User-Agent", "SAMSUNG-Android");
                }

                // Resumes from the current file length. For example, 5000 bytes on disk sends
                // "Range: bytes=5000-", and an empty existing file sends "bytes=0-".
                if (mTargetFile.exists()) {
                    mDownloadedSize = mTargetFile.length();
                    mHttpsUrlConnection.setRequestProperty("Range",
                            String.format("bytes=%s-", Long.toString(mDownloadedSize)));
                    // At 2048 bytes or more the header counts as written, so header patching is
                    // skipped and the resumed progress is shown at once.
                    if (mDownloadedSize >= PYV_HEADER_LENGTH) {
                        setMuidForChunk = false;
                        sendDownloadBytes(mDownloadedSize, mDownloadInfo.mContentFileSize);
                    }
                }

                mHttpsUrlConnection.connect();
                mLastModified = mHttpsUrlConnection.getLastModified();                
                // For a ranged reply this is the length of the remaining part, or -1 when the
                // server gives none.
                contentLength = mHttpsUrlConnection.getContentLength();
                bis = new BufferedInputStream(mHttpsUrlConnection.getInputStream(), BUFFER_SIZE_INPUT);
            } else {
                mHttpUrlConnection = (HttpURLConnection)url.openConnection();
                mHttpUrlConnection.setRequestProperty("Connection", "close");
                if (mCanceled) {
                    throw new UserCancelException();
                }
                mHttpUrlConnection.setDoInput(true);
                mHttpUrlConnection.setConnectTimeout(TIME_OUT);
                mHttpUrlConnection.setReadTimeout(TIME_OUT);
                if(userAgent != null) {
                    mHttpUrlConnection.setRequestProperty("User-Agent", userAgent);
                } else {
                    mHttpUrlConnection.setRequestProperty("User-Agent", "SAMSUNG-Android");
                }
                
                if (mTargetFile.exists()) {
                    mDownloadedSize = mTargetFile.length();
                    mHttpUrlConnection.setRequestProperty("Range",
                            String.format("bytes=%s-", Long.toString(mDownloadedSize)));
                    if (mDownloadedSize >= PYV_HEADER_LENGTH) {
                        setMuidForChunk = false;
                        sendDownloadBytes(mDownloadedSize, mDownloadInfo.mContentFileSize);
                    }
                }

                mHttpUrlConnection.connect();
                mLastModified = mHttpUrlConnection.getLastModified();
                contentLength = mHttpUrlConnection.getContentLength();
                bis = new BufferedInputStream(mHttpUrlConnection.getInputStream(), BUFFER_SIZE_INPUT);
            }
            
            // Nothing is read when the file already holds the full size, and the result then stays
            // FAILED.
            if (mDownloadedSize < mDownloadInfo.mContentFileSize) {
                // Detects a reply that ignored the Range header and sent the whole file. For
                // example, with size 1000, 400 bytes on disk and a reply length of 1000, the sum
                // 1400 exceeds 1000 and the reply length equals the size, so the partial file is
                // deleted and writing restarts from 0 with header patching.
                if (mDownloadInfo.mContentFileSize < (contentLength + mDownloadedSize)) {
                    if (mDownloadInfo.mContentFileSize == contentLength) {
                        if (mTargetFile.exists()) {
                            mTargetFile.delete();
                            mDownloadedSize = 0;
                            setMuidForChunk = true;
                        }
                    }
                }
                
                byte data[] = new byte[BUFFER_SIZE_INPUT];
                ByteArrayBuffer baf = new ByteArrayBuffer(BUFFER_SIZE_INPUT);
                // Opens in append mode so that resumed bytes follow the existing ones.
                mOutputStream = new FileOutputStream(mTargetFile, true);
                mBufferedOutputStream = new BufferedOutputStream(mOutputStream, BUFFER_SIZE_OUTPUT);
                
                if (mCanceled) {
                    throw new UserCancelException();
                }
                // Seeds DrmManager's next license-request checkpoints from the current percentage.
                // For example, 250 of 1000 bytes gives 25.
                DrmManager.setNextProgressRequestLicense(DrmManager.getRequestLicenseCheckIndex((int)((mDownloadedSize * 100) / mDownloadInfo.mContentFileSize)));
                DrmManager.setNextProgressRequestCaptionLicense(DrmManager.getRequestLicenseCaptionCheckIndex((int)((mDownloadedSize * 100) / mDownloadInfo.mContentFileSize)));
                
                int current = 0;
                if (mDownloadInfo.mContentFileSize > 0) {
                    Utils.LogI("VideoHubDownload",  "downloadMovie - Movie download start !!! - mContentFileSize = " + mDownloadInfo.mContentFileSize);
                    while ((current = bis.read(data)) != -1) {
                        // Counted before writing, so the count runs ahead of the file until the
                        // write and the length check below.
                        mDownloadedSize += current;
                        // Header phase: reads are only buffered here, and nothing reaches the file
                        // until the <muid> search has run.
                        if (setMuidForChunk) {
                            baf.append(data, 0, current);
                            if (baf.length() > MAX_BAF_LENGTH) {
                                throw new MuidMakingFailException();
                            }
                            // Once 2048 bytes are buffered, bytes 1024 to 2047 are collected as
                            // text, skipping zero bytes. muidContentIndex becomes the first index
                            // at which the collected text ends with "<muid>".
                            if (baf.length() >= PYV_HEADER_LENGTH) {
                                String strBaf = "";
                                byte [] ba = baf.toByteArray();
                                int muidContentIndex = 0;
                                for (int i = PYV_HEADER_LENGTH/2; i < PYV_HEADER_LENGTH; i++) {
                                    if (strBaf.endsWith("<muid>")) {
                                        muidContentIndex = i;
                                        break;
                                    }
                                    
                                    if (ba[i] != 0) {
                                        strBaf = strBaf + (char) ba[i];
                                    }
                                }

                                // When the tag is found, the encoded value is written into the
                                // buffer, and the whole buffer then goes to the file in one write.
                                if (muidContentIndex > 0) {
                                    byte [] muid = Utils.makeEncodedMUID(mDownloadInfo.mContext, mDownloadInfo.mOrderId);
                                    // A null encoded value ends the download as CANCELED with the
                                    // MuidMakingFailException label.
                                    if (muid == null) {
                                        throw new MuidMakingFailException();
                                    }
                                    
                                    // Write the encoded MUID into the header right after the <muid> tag.
                                    for (int i= 0; i < muid.length; i++) {
                                        // Places encoded byte k at muidContentIndex + 1 + 2k. For
                                        // example, with muidContentIndex 1200 the bytes go to
                                        // 1201, 1203, 1205 and so on.
                                        ba[(i<<1)+muidContentIndex+1] = muid[i];
                                    }
                                    mBufferedOutputStream.write(ba);
                                    mBufferedOutputStream.flush();

                                    baf.clear();
                                    // baf is released because the header phase happens at most
                                    // once per call.
                                    baf = null;

                                    Bundle extras = new Bundle();
                                    extras.putLong("order_id", mDownloadInfo.mOrderId);
                                    extras.putString("pricing_type_code", mDownloadInfo.mPricingTypeCode);
                                    extras.putLong("current", mDownloadedSize);
                                    extras.putLong("total", mDownloadInfo.mContentFileSize);
                                    // This broadcast, like the one in the body loop, carries order
                                    // and pricing details alongside the byte counts.
                                    Intent intent = new Intent("update_downloading");
                                    intent.putExtras(extras);
                                    mContext.sendBroadcast(intent);

                                    sendDownloadBytes(mDownloadedSize, mDownloadInfo.mContentFileSize);

                                    // Checks the file length right after the header write; a
                                    // mismatch ends as CANCELED with cause 2.
                                    if (mDownloadedSize != 0 && (!downloadCheck(mTargetFile, mDownloadedSize))) {
                                        throw new FileCorruptException(Constant.CORRUPT_CONTENT_FILE);
                                    }
                                }

                                // Cleared after any header attempt so that later reads take the
                                // direct write path.
                                setMuidForChunk = false;
                            }
                        } else {
                            // Checked on every chunk, so a cancel takes effect within one read of
                            // at most 512 KB.
                            if (mCanceled) {
                                throw new UserCancelException();
                            }
                            
                            if (!mTargetFile.exists()) {
                                throw new DownloadFileNotExistException();
                            }
                            
                            // Each chunk rechecks free space for the content size minus the bytes
                            // counted so far. For example, 700 MB counted of 1000 MB requires 300
                            // MB.
                            if (!checkStorageEnoughSpace(mDownloadedSize)) {
                                throw new NotEnoughSpaceException();
                            }
                            
                            // download
                            mBufferedOutputStream.write(data, 0, current);
                            // Flushed on each chunk so that the length check below sees every byte
                            // written.
                            mBufferedOutputStream.flush();
                            
                            if (mDownloadedSize != 0 && (!downloadCheck(mTargetFile, mDownloadedSize))) {
                                throw new FileCorruptException(Constant.CORRUPT_CONTENT_FILE);
                            }
                            
                            // Limit extra information notifications.
                            if ((System.currentTimeMillis() - lastNotificationTime) > 3000) {
                                lastNotificationTime = System.currentTimeMillis();
                                Bundle extras = new Bundle();
                                extras.putLong("order_id", mDownloadInfo.mOrderId);
                                extras.putString("pricing_type_code", mDownloadInfo.mPricingTypeCode);
                                extras.putLong("current", mDownloadedSize);
                                extras.putLong("total", mDownloadInfo.mContentFileSize);
                                Intent intent = new Intent("update_downloading");
                                intent.putExtras(extras);
                                mContext.sendBroadcast(intent);

                                sendDownloadBytes(mDownloadedSize, mDownloadInfo.mContentFileSize);
                                mResetRetry = true;
                                
                                // A count above the expected size stops reading early, but only on
                                // a chunk that reports progress.
                                if (mDownloadedSize > mDownloadInfo.mContentFileSize) {
                                    break;
                                }
                            }
                        }
                    }                 
                }
                
                Utils.LogI("VideoHubDownload",  "downloadMovie - Movie download completed !!!, downloaded size = " + mDownloadedSize);
                
                // Completion is judged by the counted bytes. A stream that ends short yields
                // RETRY, so the next attempt can resume with a Range request.
                if (mDownloadInfo.mContentFileSize <= mDownloadedSize) {
                    result = DownloadThread.SUCCESS;

                    // Report the final progress.
                    sendDownloadBytes(mDownloadedSize, mDownloadInfo.mContentFileSize);
                } else {
                    result = DownloadThread.RETRY;
                }
            } 
        } catch (NullPointerException e) {
            Utils.LogI("VideoHubDownload",  "downloadMovie - NullPointerException - " + e.getMessage());
            mExceptionMsg = "NullPointerException";
            result = CANCELED;
        } catch (SocketTimeoutException e) {
            Utils.LogI("VideoHubDownload",  "downloadMovie - SocketTimeoutException - " + e.getMessage());
            mExceptionMsg = "SocketTimeoutException";
            result = RETRY;
        } catch (MalformedURLException e) {
            Utils.LogI("VideoHubDownload",  "downloadMovie - MalformedURLException - " + e.getMessage());
            mExceptionMsg = "MalformedURLException";
            result = CANCELED;
        } catch (FileNotFoundException e) {
            Utils.LogI("VideoHubDownload",  "downloadMovie - FileNotFoundException - " + e.getMessage());
            mExceptionMsg = "FileNotFoundException";
            if (e.toString().contains("Read-only file system")) {
                result = RETRY;
            } else {
                result = CANCELED;
            }
        } catch (IOException e) {
            // Other I/O errors are retryable, and run() posts this label's message 300 ms late.
            Utils.LogI("VideoHubDownload",  "downloadMovie - IOException - " + e.getMessage());
            mExceptionMsg = "IOException";
            result = RETRY;
        } catch (FileCorruptException e) {
            Utils.LogI("VideoHubDownload",  "downloadMovie - FileCorruptException - " + e.getMessage());
            mExceptionMsg = Constant.CORRUPT_CONTENT_FILE;
            mDownloadCancelCause = 2;
            result = CANCELED;
        } catch (UserCancelException e) {
            Utils.LogI("VideoHubDownload",  "downloadMovie - UserCancelException - " + e.getMessage());
            if (e.errMsg != null) {
                mExceptionMsg = e.errMsg;
                mDownloadCancelCause = 2;
            }
            result = DownloadThread.CANCELED;
        } catch (DownloadFileNotExistException e) {
            Utils.LogI("VideoHubDownload",  "downloadMovie - DownloadFileNotExistException - " + e.getMessage());
            mExceptionMsg = "DownloadFileNotExistException";
            result = CANCELED;
            mDownloadCancelCause = 2;
        } catch (NotEnoughSpaceException e) {
            Utils.LogI("VideoHubDownload",  "downloadMovie - NotEnoughSpaceException - " + e.getMessage());
            printStorageSpaceLog();
            result = DownloadThread.NOT_ENOUGH_SPACE;
        } catch (MuidMakingFailException e) {
            Utils.LogI("VideoHubDownload",  "downloadMovie - MuidMakingFailException - " + e.getMessage());
            mExceptionMsg = "MuidMakingFailException";
            result = DownloadThread.CANCELED;
        } catch (Exception e) {
            Utils.LogI("VideoHubDownload",  "downloadMovie - Exception - " + e.getMessage());
            mExceptionMsg = "Exception";
            result = DownloadThread.CANCELED;
        } finally {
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

            if(bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(mHttpsUrlConnection != null) {
                mHttpsUrlConnection.disconnect();
                mHttpsUrlConnection = null;
            }

            if(mHttpUrlConnection != null) {
                mHttpUrlConnection.disconnect();
                mHttpUrlConnection = null;
            }
        }
        
        return result;
    }

    /**
     * Picks the file name for the requested type and stores the target in mTargetFile as a side
     * effect, then asks Utils whether the chosen storage has room. The space asked for is always
     * mContentFileSize minus the movie file's current length, even for the index or caption. For
     * example, 1000 MB of content with 400 MB on disk asks for 600 MB.
     */
    private boolean checkStorageAvailable(File targetFolder, int fileTypeToDownload) {
        boolean result = true;
        String fileName = mFileName;
        
        // divide fileType
        if (fileTypeToDownload == MOVIEFILE) {
            fileName = mFileName;
        } else if (fileTypeToDownload == INDEXFILE) {
            fileName = mFileName + ".index";
        } else if (fileTypeToDownload == CAPTIONFILE) {           
            if (mSubTitleFileName != null && mSubTitleFileName.length() > 0) {
                fileName = mSubTitleFileName;
                mSubTitleFile = new File(targetFolder, fileName);
            } else {
                // With no caption file name the check passes without touching mTargetFile or
                // mSubTitleFile.
                return result;
            }
        }

        // Every other path reaches this line, and the download steps rely on mTargetFile naming
        // the file they are about to write.
        mTargetFile = new File(targetFolder, fileName);

        // Only the movie file already on disk is subtracted from the content size.
        long downloadedSize = 0;
        // The movie file is measured even when checking for the index or caption.
        File downloadedVideoFile = new File(targetFolder, mFileName);
        if (downloadedVideoFile.exists()) {
            downloadedSize = downloadedVideoFile.length();
        }

        int downloadStorage; //0: internal, 1: SD card
        if (mDownloadStorage == null) {
            downloadStorage = 0;
        } else {
            if (mDownloadStorage.equals("0")) {
                //Internal storage
                downloadStorage = 0;
            } else {
                //External storage
                downloadStorage = 1;
            }
        }

        result = Utils.hasStorageEnoughSpace(mContext, downloadStorage, mDownloadInfo.mContentFileSize-downloadedSize);
        return result;
    }

    /**
     * Uses the same storage mapping as checkStorageAvailable, but the remaining size comes from
     * the caller's running count rather than the file length.
     */
    private boolean checkStorageEnoughSpace(long downloadedSize) {
        int downloadStorage; //0: internal, 1: SD card
        if (mDownloadStorage == null) {
            downloadStorage = 0;
        } else {
            if (mDownloadStorage.equals("0")) {
                //Internal storage
                downloadStorage = 0;
            } else {
                //External storage
                downloadStorage = 1;
            }
        }

        return Utils.hasStorageEnoughSpace(mContext, downloadStorage,  mDownloadInfo.mContentFileSize - downloadedSize);
    }

    /**
     * Logs free megabytes for storage 0, and for storage 1 only when getSDCardMountStatus returns
     * 2.
     */
    private void printStorageSpaceLog() {
        Utils.LogI("VideoHubDownload", "printStorageSpaceLog : primary storage space = "
                + Utils.getStorageAvailableSpaceInMB(mContext, 0) + " MB");
        if (Utils.getSDCardMountStatus(mContext) == 2) {
            Utils.LogI(
                    "VideoHubDownload",
                    "printStorageSpaceLog : secondary storage space = "
                            + Utils.getStorageAvailableSpaceInMB(mContext, 1) + " MB");
        }
    }

    /**
     * Converts bytes to a whole percentage (512 of 2048 gives 25), broadcasts it with both counts
     * and the file path, and redraws the notification with it. total must be non-zero for the
     * division.
     */
    private void sendDownloadBytes(long current, long total) {
        int progress = (int) (current * 100 / total);
        
        Bundle extras = new Bundle();
        extras.putInt("id", mDownloadInfo.mProductId);
        extras.putLong("current", current);
        extras.putLong("total", total);
        extras.putInt("PROGRESS", progress);
        extras.putString("file_path", mDownloadInfo.mDownloadPath + "/" +mFileName);
        extras.putString("com.samsung.videohub.download.attr_type", mDownloadInfo.mVideoAttrTypeCode);

        Intent i = new Intent();
        i.setAction("com.samsung.videohub.download.ACTION_DOWNLOADING_STATE");
        i.putExtras(extras);
        mContext.sendBroadcast(i);

        updateNotification(progress);

    }
    
    /**
     * Below 100, shows an ongoing progress notification under this download's id. At 100 or above,
     * cancels the ids for both codes "01" and "02", then posts an auto-cancel completion notice
     * under this download's id.
     */
    private void updateNotification(int progress) {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Reused across progress updates, so flags set by earlier updates stay until the completed
        // branch replaces them.
        if (mNotification == null) {
            mNotification = new Notification();
        }

        RemoteViews remoteViews = getRemoteViews();
        
        // Only the completed icon depends on getPhoneOrTabletStyle; the in-progress icon is the
        // platform download icon either way.
        if (ConfigManager.getPhoneOrTabletStyle(mContext) == 1) {
            if (progress < 100) {
                mNotification.icon = android.R.drawable.stat_sys_download;
            } else {
                mNotification.icon = R.drawable.icon_48;
            }
        } else {
            if (progress < 100) {
                mNotification.icon = android.R.drawable.stat_sys_download;
            } else {
                mNotification.icon = R.drawable.icon;
            }
        }

        if (progress < 100) {
            Intent notificationIntent = new Intent(mContext, NotificationDummy.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            notificationIntent.putExtra("fromNotification", true);
            notificationIntent.putExtra("product_id", mDownloadInfo.mProductId);
            notificationIntent.putExtra("parent_product_id", mDownloadInfo.mParentProductId);
            
            // The product id is the request code, so each product gets its own PendingIntent.
            PendingIntent contentIntent = PendingIntent.getActivity(mContext, mDownloadInfo.mProductId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setProgressBar(R.id.pb_notifi_download, 100, progress, false);
            remoteViews.setTextViewText(R.id.tv_notifi_download_status, mContext.getText(R.string.downloading));
            remoteViews.setTextViewText(R.id.tv_notifi_download_percent, "(" + String.format("%d", progress) + "%)");
            remoteViews.setViewVisibility(R.id.tv_notifi_download_percent, View.VISIBLE);

            mNotification.tickerText = mContext.getText(R.string.app_name_videohub);
            mNotification.contentView = remoteViews;
            mNotification.contentIntent = contentIntent;
            // The ongoing flag keeps the notification from being dismissed by the user while the
            // download runs.
            mNotification.flags |= Notification.FLAG_ONGOING_EVENT; 
            mNotification.tickerText = null;
            notificationManager.notify(Integer.parseInt(String.format("%d%s", mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode)), mNotification);
        } else {
            // cancel the notifications of both attribute type codes.
            notificationManager.cancel(Integer.parseInt(String.format("%d%s", mDownloadInfo.mProductId, "02")));
            // Both attribute codes are cleared so that no progress notification for this product
            // remains beside the completion notice.
            notificationManager.cancel(Integer.parseInt(String.format("%d%s", mDownloadInfo.mProductId, "01")));
            
            Intent notificationIntent = new Intent(mContext, NotificationDummy.class);
            notificationIntent.setAction(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            notificationIntent.putExtra("fromNotification", true);
            notificationIntent.putExtra("download_finish", true);
            notificationIntent.putExtra("product_id", mDownloadInfo.mProductId);
            notificationIntent.putExtra("parent_product_id", mDownloadInfo.mParentProductId);
            
            // The product id is the request code, so each product gets its own PendingIntent.
            PendingIntent contentIntent = PendingIntent.getActivity(mContext.getApplicationContext(), mDownloadInfo.mProductId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setTextViewText(R.id.tv_notifi_download_status, mContext.getText(R.string.download_completed));
            remoteViews.setViewVisibility(R.id.tv_notifi_download_percent, View.GONE);
            remoteViews.setViewVisibility(R.id.pb_notifi_download, View.GONE);
            remoteViews.setProgressBar(R.id.pb_notifi_download, 100, 100, false);
            mNotification.tickerText = mContext.getText(R.string.app_name_videohub);
            mNotification.contentView = remoteViews;
            mNotification.contentIntent = contentIntent;
            // Plain assignment rather than |=, so the ongoing flag from earlier updates is dropped
            // and tapping dismisses the notice.
            mNotification.flags = Notification.FLAG_AUTO_CANCEL; 
            mNotification.tickerText = null;
            notificationManager.notify(Integer.parseInt(String.format("%d%s", mDownloadInfo.mProductId, mDownloadInfo.mVideoAttrTypeCode)), mNotification);
        }
        
    }
    
    /**
     * Builds the notification layout anew for each update: thumbnail, title, and a progress bar at
     * 0 that updateNotification then sets or hides.
     */
    private RemoteViews getRemoteViews() {
        RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.notification);

        //thumbnail, title, progress bar
        if (mDownloadInfo.mThumbnailUrl != null) {
            Drawable webImage = WebImage.getInstance().getCachedwebImage(mDownloadInfo.mThumbnailUrl);
            // A cached image is drawn into a new bitmap of the chosen size. Without one, an image
            // fetch is requested through ContentProviderHelper and the default picture is shown.
            if (webImage != null) {
                int bitmap_width = NOTIFI_IMAGE_W;
                int bitmap_height = NOTIFI_IMAGE_H;
                if (ConfigManager.getPhoneOrTabletStyle(mContext) == 1) {
                    bitmap_width = webImage.getIntrinsicWidth();
                    bitmap_height = webImage.getIntrinsicHeight();
                }
                Bitmap notificationBitmap = Bitmap.createBitmap(bitmap_width, bitmap_height, Bitmap.Config.ARGB_8888);
                Canvas notificationCanvas = new Canvas(notificationBitmap);
                webImage.setBounds(0, 0, bitmap_width, bitmap_height);
                webImage.draw(notificationCanvas);
                remoteViews.setImageViewBitmap(R.id.iv_thumbnail, notificationBitmap);
            }
            else {
                ContentProviderHelper contentProviderHelper =  ContentProviderHelper.getInstance(mContext);

                ArrayList<CommonStructure.IWebImage> downloadUrls = new ArrayList<CommonStructure.IWebImage>();
                downloadUrls.add(new CommonStructure.DownloadThumbnailUrl(mDownloadInfo.mThumbnailUrl));

                contentProviderHelper.requestImage(downloadUrls, 0);
                remoteViews.setImageViewResource(R.id.iv_thumbnail, R.drawable.default_thumnail_grid_view);
            }
        } else {
            remoteViews.setImageViewResource(R.id.iv_thumbnail, R.drawable.default_thumnail_grid_view);
        }

        remoteViews.setTextViewText(R.id.tv_notifi_title, mDownloadInfo.mProductTitle);
        remoteViews.setProgressBar(R.id.pb_notifi_download, 100, 0, false);

        return remoteViews;
    }

    /**
     * Returns the Last-Modified value from whichever step connected last, which is the movie step
     * whenever that step connected.
     */
    public long getLastModified() {
        return mLastModified;
    }

    public File getTargetFile() {
        return mTargetFile;
    }

    public File getSubTileFile() {
        return mSubTitleFile;
    }

    /**
     * Follows the same flow as downloadIndex, but writes to the subtitle file name, and a failed
     * space check returns NOT_ENOUGH_SPACE without logging storage. run() acts on the result only
     * when it is SUCCESS.
     */
    private int downloadCaption(File targetFolder) {
        int result = DownloadThread.FAILED;
        long bytesInTotal = 0;
        long contentLength = 0;
        BufferedInputStream bis = null;
        ByteArrayBuffer baf = null;
        RandomAccessFile raf = null;
        mHttpUrlConnection = null;
        mHttpsUrlConnection = null;

        //If not enough space, report error.
        if (!checkStorageAvailable(targetFolder, CAPTIONFILE)) {
            return NOT_ENOUGH_SPACE;
        }

        try {
            URL url = new URL(mDownloadInfo.mSubtitleDownloadUrl);
            byte data[] = null;
            String userAgent = System.getProperty("HTTPCLIENTPOOL_UA");

            String prefixString = mDownloadInfo.mSubtitleDownloadUrl.substring(0, "https".length());
            if(prefixString.equals("https")){
                mHttpsUrlConnection = (HttpsURLConnection)url.openConnection();
                mHttpsUrlConnection.setRequestProperty("Connection", "close");
                mHttpsUrlConnection.setDoInput(true);
                mHttpsUrlConnection.setConnectTimeout(TIME_OUT);
                mHttpsUrlConnection.setReadTimeout(TIME_OUT);
                if(userAgent != null)
                    mHttpsUrlConnection.setRequestProperty("User-Agent", userAgent);
                else
                    mHttpsUrlConnection.setRequestProperty("User-Agent", "SAMSUNG-Android");
                mHttpsUrlConnection.connect();

                contentLength += mHttpsUrlConnection.getContentLength();
                mLastModified = mHttpsUrlConnection.getLastModified();
                bis = new BufferedInputStream(mHttpsUrlConnection.getInputStream());
            }
            else{
                mHttpUrlConnection = (HttpURLConnection)url.openConnection();
                mHttpUrlConnection.setRequestProperty("Connection", "close");
                mHttpUrlConnection.setDoInput(true);
                mHttpUrlConnection.setConnectTimeout(TIME_OUT);
                mHttpUrlConnection.setReadTimeout(TIME_OUT);
                if(userAgent != null)
                    mHttpUrlConnection.setRequestProperty("User-Agent", userAgent);
                else
                    mHttpUrlConnection.setRequestProperty("User-Agent", "SAMSUNG-Android");
                mHttpUrlConnection.connect();

                contentLength += mHttpUrlConnection.getContentLength();
                mLastModified = mHttpUrlConnection.getLastModified();
                bis = new BufferedInputStream(mHttpUrlConnection.getInputStream());
            }

            data = new byte[BUFFER_SIZE_INPUT];
            baf = new ByteArrayBuffer(BUFFER_SIZE_INPUT);
            raf = new RandomAccessFile(mTargetFile, "rw");
            bytesInTotal = raf.length();

            // Overwrites any existing caption file, since the whole caption is fetched again.
            raf.setLength(0);

            int current = 0;
            // As in downloadIndex, a missing Content-Length leaves the result FAILED, so run()
            // requests no caption license.
            if(contentLength > 0) {
                while((current = bis.read(data)) != -1) {
                    baf.append(data, 0, current);
                    if (baf.length() >= BUFFER_SIZE_INPUT) {
                        raf.write(baf.toByteArray() );
                        baf.clear();
                    }

                }
                if (baf.length() > 0) {
                    raf.write(baf.toByteArray());
                }
                result = DownloadThread.SUCCESS;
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
            if(baf != null) {
                baf.clear();
            }

            if(raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if(mHttpsUrlConnection != null) {
                mHttpsUrlConnection.disconnect();
                mHttpsUrlConnection = null;
            }

            if(mHttpUrlConnection != null) {
                mHttpUrlConnection.disconnect();
                mHttpUrlConnection = null;
            }
        }

        return result;
    }

    /**
     * Thrown when the header buffer exceeds its bound or no encoded value can be made. It maps to
     * CANCELED with its own label.
     */
    static class MuidMakingFailException extends Exception {
        private static final long serialVersionUID = 1L;

        public MuidMakingFailException() {
        }
    }
    
    /**
     * Thrown by the per-chunk space check. downloadMovie turns it into NOT_ENOUGH_SPACE and logs
     * the free space.
     */
    static class NotEnoughSpaceException extends Exception {
        private static final long serialVersionUID = 1L;

        public NotEnoughSpaceException() {
        }
    }
}
