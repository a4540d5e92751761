/*
 * Launches an external video player through ACTION_VIEW intents for trailers, downloaded content,
 * widget playback and streaming, and records what was last played in static fields that the
 * getters expose. The play methods share a lazily fetched MHDatabaseController for the resume
 * position and DRM status, and they read user, device and domain settings from ContentProviderBase
 * when building extras. Every play method catches and prints ActivityNotFoundException instead of
 * rethrowing it, so callers get no signal when no player exists.
 */
package com.samsung.videohub.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Locale;

import com.samsung.videohub.Config;
import com.samsung.videohub.R;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.samsung.videohub.contentProvider.ContentProviderHelper;
import com.samsung.videohub.database.MHDatabaseController;
import com.samsung.videohub.drm.DrmManager;
import com.sec.msc.android.common.utils.MediaHubUtils;

public class PlayerControl {

    /**
     * These fields are written by the play methods and read back through the getters. Each method
     * updates a different set of them, so a value can be left over from an earlier call.
     */
    private static int mPlayedProductId;
    private static String mPlayedProductTitle;
    private static long mPlayedOrderId;
    private static long mPlayedOrderItemId;
    private static String mPlayedPricingTypeCode;
    private static String mPlayedVideoAttrTypeCode = null; 
    
    /**
     * The controller is fetched on first use by playContent, playContentWidget and playStreaming,
     * and it is kept for the life of the process.
     */
    private static MHDatabaseController mDBController = null;
    
    /**
     * Only playContent and playContentWidget set this to true, and only setmIsPlaying can set it
     * back.
     */
    private static boolean mIsPlaying = false;
    
    public PlayerControl() {
        
    }
    
    /**
     * Plays a trailer without recording any played-product state. A null or empty url shows an
     * error dialog instead of launching, and so does an unavailable network.
     */
    public static void playTrailer(Context context, String url, String title, int productId) {
        
        if (url != null && !url.equals("")) {

            if(Utils.isNetworkAvailableForBrowsering(context) == false){
                AlertDialogHelper.showNeutralButtonDialog(context, context.getText(R.string.error),context.getText(R.string.network_disconnected).toString());

            }else {

                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setDataAndType(Uri.parse(url), "video/*");
                    i.putExtra("title_of_movie", title);
                    i.putExtra("PauseAndResume", "Y");
                    // Identity extras are added only when the domain flag is exactly "Y". A null
                    // or any other value launches with just the url, title and PauseAndResume.
                    String DomainSupportYn = ContentProviderBase.getInstance(context).getDomainSupportYn();
                    if(DomainSupportYn != null && DomainSupportYn.equals("Y")){
                        i.putExtra("user_guid", ContentProviderBase.getInstance(context).getUserId());
                        if(true == MediaHubUtils.mSupportUPS) {
                            // Server types 0 and 1 use getAppId and type 2 uses EG_APP_ID, while
                            // any other type adds no appId extra at all. When UPS support is off,
                            // getAppId is always used.
                            switch(MediaHubUtils.getSrvType()) {
                                case 0 :
                                case 1 :
                                    i.putExtra("appId", MediaHubUtils.getAppId());
                                    break;
                                case 2 :
                                    i.putExtra("appId", MediaHubUtils.EG_APP_ID);
                                    break;
                            }
                        }else {
                            i.putExtra("appId", MediaHubUtils.getAppId());
                        }
                        i.putExtra("deviceUid", ContentProviderBase.getInstance(context).getDeviceUid());
                    }

                    context.startActivity(i);
                    
                    // The event 206 with code "TR" is sent only after startActivity returns, so a
                    // missing player skips it.
                    ContentProviderHelper contentProviderHelper = ContentProviderHelper.getInstance(context);
                    Bundle data = new Bundle();
                    data.putString("event_type_code", "TR");
                    data.putInt("product_id", productId);
                    contentProviderHelper.sendMessage(206, data);
                    
                }catch(ActivityNotFoundException e) {
                    e.printStackTrace();
                }            
            }
            
        }
        else {
            AlertDialogHelper.showNeutralButtonDialog(context, context.getText(R.string.error),context.getText(R.string.cannot_access_and_retrieve_trailer).toString());
        }
        
    }
    


    public static void playContent(Context context, int productId, String videoAttrTypeCode, String title, long orderId, long orderItemId, 
            String pricingTypeCode, String url, boolean isSaffron) {
        
        // Resumes content from the stored paused position. The product, order, pricing and quality
        // codes and mIsPlaying are recorded before launching, so the getters report this product
        // even if startActivity throws.
        if(mDBController == null){
            mDBController = MHDatabaseController.getInstance(context);
        }
        long PausedPosition = mDBController.getPausedPosition(productId);

        mPlayedProductId = productId;
        mPlayedProductTitle = title;
        mPlayedOrderId = orderId;
        mPlayedOrderItemId = orderItemId;
        mPlayedPricingTypeCode = pricingTypeCode;
        mPlayedVideoAttrTypeCode = videoAttrTypeCode;
        mIsPlaying = true;
        
        // Any nonzero license status, whatever its value, raises DrmManager's check flag. A status
        // of 0 leaves the flag as it was.
        if(mDBController.getDrmLicenseStatus(productId) != 0){
            // Raise a flag so that the drm license status gets checked
            DrmManager.setmNeedToCheckLicense(true);
        }
        
 
        try{
            
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.putExtra("url", url);                // Mandatory parameters
            i.putExtra("title_of_movie", title);    // Optional parameters
            i.putExtra("paused_position", PausedPosition);
            i.putExtra("PauseAndResume", "Y");
            Utils.LogI("VideoHubAPP", "playContent - pausedPosition = " + PausedPosition);
            
            String DomainSupportYn = ContentProviderBase.getInstance(context).getDomainSupportYn();

            // Here the domain block also adds order_id, mv_id "V" and svr_id, which playTrailer
            // does not send.
            if(DomainSupportYn != null && DomainSupportYn.equals("Y")){
                i.putExtra("user_guid", ContentProviderBase.getInstance(context).getUserId());
                
                if(true == MediaHubUtils.mSupportUPS) {
                    switch(MediaHubUtils.getSrvType()) {
                        case 0 :
                        case 1 :
                            i.putExtra("appId", MediaHubUtils.getAppId());
                            break;
                        case 2 :
                            i.putExtra("appId", MediaHubUtils.EG_APP_ID);
                            break;
                    }
                }else {
                    i.putExtra("appId", MediaHubUtils.getAppId());
                }
                i.putExtra("deviceUid", ContentProviderBase.getInstance(context).getDeviceUid());
                // The order id is zero-padded to 11 digits with US digits, so 42 becomes
                // "00000000042"; longer ids are not truncated.
                i.putExtra("order_id", String.format(Locale.US, "%011d", orderId));
                i.putExtra("mv_id", "V");
                
                // Config.STG_SERVER_TEST selects the "STG" server id, and otherwise "PRD" is sent.
                if(Config.STG_SERVER_TEST)
                    i.putExtra("svr_id", "STG");
                else
                    i.putExtra("svr_id", "PRD");
                
            }
           
            // The data and MIME type are set after all the extras, and the url is also passed in
            // the "url" extra.
            i.setDataAndType(Uri.parse(url), "video/*");
            
            context.startActivity(i);
        }catch(ActivityNotFoundException e){
            e.printStackTrace();
        }
    }

    public static void playContentWidget(Context context, int productId, String videoAttrTypeCode, String title, long orderId, long orderItemId, 
            String pricingTypeCode, String url, boolean isSaffron) {
        // Builds the same intent as playContent and records the same state. The only difference is
        // the flags value set just before launch.
        if(mDBController == null){
            mDBController = MHDatabaseController.getInstance(context);
        }
        long PausedPosition = mDBController.getPausedPosition(productId);
        
        mPlayedProductId = productId;
        mPlayedProductTitle = title;
        mPlayedOrderId = orderId;
        mPlayedOrderItemId = orderItemId;
        mPlayedPricingTypeCode = pricingTypeCode;
        mPlayedVideoAttrTypeCode = videoAttrTypeCode;
        mIsPlaying = true;
        
        if(mDBController.getDrmLicenseStatus(productId) != 0){
            DrmManager.setmNeedToCheckLicense(true);
        }
 
        try{
            
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.putExtra("url", url);                // Mandatory parameters
            i.putExtra("title_of_movie", title);    // Optional parameters
            i.putExtra("paused_position", PausedPosition);
            i.putExtra("PauseAndResume", "Y");
            Utils.LogI("VideoHubAPP", "playContent - pausedPosition = " + PausedPosition);
            
            String DomainSupportYn = ContentProviderBase.getInstance(context).getDomainSupportYn();

            if(DomainSupportYn != null && DomainSupportYn.equals("Y")){
                i.putExtra("user_guid", ContentProviderBase.getInstance(context).getUserId());
                
                if(true == MediaHubUtils.mSupportUPS) {
                    switch(MediaHubUtils.getSrvType()) {
                        case 0 :
                        case 1 :
                            i.putExtra("appId", MediaHubUtils.getAppId());
                            break;
                        case 2 :
                            i.putExtra("appId", MediaHubUtils.EG_APP_ID);
                            break;
                    }
                }else {
                    i.putExtra("appId", MediaHubUtils.getAppId());
                }
                i.putExtra("deviceUid", ContentProviderBase.getInstance(context).getDeviceUid());
                i.putExtra("order_id", String.format(Locale.US, "%011d", orderId));
                i.putExtra("mv_id", "V");
                
                if(Config.STG_SERVER_TEST)
                    i.putExtra("svr_id", "STG");
                else
                    i.putExtra("svr_id", "PRD");
                
            }
            
            i.setDataAndType(Uri.parse(url), "video/*");
            // setFlags overwrites rather than adds, so this single value becomes the intent's
            // whole flag set.
            i.setFlags(268435456);
            context.startActivity(i);
        }catch(ActivityNotFoundException e){
            e.printStackTrace();
        }
    }
    
    
    /**
     * @param context - Context
     * @param productId - product id
     * @param videoAttrTypeCode - video quality
     * @param title - product title
     * @param orderId - order id
     * @param url - content url
     */
    public static void playStreaming(Context context, int productId, String videoAttrTypeCode, String title, long orderId, String url) {
        
        // Unlike playContent, streaming always sends the user, app, device and order extras
        // without checking the domain flag. It records only the product id and quality code, and
        // leaves mIsPlaying, the title and the DRM check flag untouched.
        if(mDBController == null){
            mDBController = MHDatabaseController.getInstance(context);
        }
        long PausedPosition = mDBController.getPausedPosition(productId);
        mPlayedProductId = productId;
        mPlayedVideoAttrTypeCode = videoAttrTypeCode;
        
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse(url), "video/*");
            i.putExtra("url", url);                     // Mandatory parameters                     
            i.putExtra("user_guid", ContentProviderBase.getInstance(context).getUserId());
            
            if(true == MediaHubUtils.mSupportUPS) {
                switch(MediaHubUtils.getSrvType()) {
                    case 0 :
                    case 1 :
                        i.putExtra("appId", MediaHubUtils.getAppId());
                        break;
                    case 2 :
                        i.putExtra("appId", MediaHubUtils.EG_APP_ID);
                        break;
                }
            }else {
                i.putExtra("appId", MediaHubUtils.getAppId());
            }
            
            i.putExtra("title_of_movie", title);    // Optional parameters
            i.putExtra("paused_position", PausedPosition);
            i.putExtra("deviceUid", ContentProviderBase.getInstance(context).getDeviceUid());
            
            
            i.putExtra("order_id", String.format(Locale.US, "%011d", orderId));
            
            i.putExtra("PauseAndResume", "Y");
            
            context.startActivity(i);
        }catch(ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Plays the content as a full stream; the user id, app id, device uid and order id are appended to the url.
     * @param context - Context
     * @param productId - product id
     * @param videoAttrTypeCode - video quality
     * @param title - product title
     * @param orderId - order id
     * @param url - content url
     */
    public static void playFullStreaming(Context context, int productId, String videoAttrTypeCode, String title, long orderId, String url) {
        
        // Records the product, title, order and quality, but reads no paused position, so playback
        // does not resume from a stored point.
        mPlayedProductId = productId;
        mPlayedProductTitle = title;
        mPlayedOrderId = orderId;
        mPlayedVideoAttrTypeCode = videoAttrTypeCode;
        
        // The url, user id, app id, device uid and padded order id are joined with "<>[]" into one
        // string that becomes the intent data. For example, url "U", user "u1", app "A", device
        // "D" and order 42 give "U<>[]u1<>[]A<>[]D<>[]00000000042". This joined string uses
        // getAppId whatever the server type.
        String mSeperator = "<>[]";
        String mParameter = url + mSeperator 
                            + ContentProviderBase.getInstance(context).getUserId() + mSeperator 
                            + MediaHubUtils.getAppId() + mSeperator 
                            + ContentProviderBase.getInstance(context).getDeviceUid() + mSeperator 
                            + String.format(Locale.US, "%011d", orderId);
        url = mParameter;
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse(url), "video/*");            

            i.putExtra("title_of_movie", title);    // Optional parameters
            i.putExtra("PauseAndResume", "Y");
            
            String DomainSupportYn = ContentProviderBase.getInstance(context).getDomainSupportYn();
            if(DomainSupportYn != null && DomainSupportYn.equals("Y")){
                i.putExtra("user_guid", ContentProviderBase.getInstance(context).getUserId());
                
                if(true == MediaHubUtils.mSupportUPS) {
                    switch(MediaHubUtils.getSrvType()) {
                        case 0 :
                        case 1 :
                            i.putExtra("appId", MediaHubUtils.getAppId());
                            break;
                        case 2 :
                            i.putExtra("appId", MediaHubUtils.EG_APP_ID);
                            break;
                    }
                }else {
                    i.putExtra("appId", MediaHubUtils.getAppId());
                }
                i.putExtra("deviceUid", ContentProviderBase.getInstance(context).getDeviceUid());
                i.putExtra("order_id", String.format(Locale.US, "%011d", orderId));
                i.putExtra("mv_id", "V");
                
                if(Config.STG_SERVER_TEST)
                    i.putExtra("svr_id", "STG");
                else
                    i.putExtra("svr_id", "PRD");
                
            }
            
            i.setFlags(268435456);
            context.startActivity(i);
        }catch(ActivityNotFoundException e) {
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Returns 0 until a play method has run, since a static int field with no initializer defaults
     * to 0.
     */
    public static int getPlayedProductId() {
        return mPlayedProductId;
    }
    
    public static String getPlayedProductTitle() {
        return mPlayedProductTitle;
    }
    
    public static long getPlayedOrderId() {
        return mPlayedOrderId;
    }
    
    public static long getPlayedOrderItemId() {
        return mPlayedOrderItemId;
    }
    
    public static String getPlayedPricingTypeCode() {
        return mPlayedPricingTypeCode;
    }
    
    public static String getPlayedVideoAttrTypeCode() {
        return mPlayedVideoAttrTypeCode;
    }

    public static boolean ismIsPlaying() {
        return mIsPlaying;
    }

    /**
     * This is the only way to reset the playing flag, since the play methods only ever set it to
     * true.
     */
    public static void setmIsPlaying(boolean mIsPlaying) {
        PlayerControl.mIsPlaying = mIsPlaying;
    }
    
    /**
     * Only the three string fields return to null; the ids, the order item id and mIsPlaying keep
     * their last values.
     */
    public static void release(){
        mPlayedProductTitle = null;
        mPlayedPricingTypeCode = null;
        mPlayedVideoAttrTypeCode = null;
    }
}
