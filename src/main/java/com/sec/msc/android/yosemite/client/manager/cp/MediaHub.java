/*
 * Wraps one of two content-provider libraries behind a single process-wide facade. The constructor
 * picks MediaHubCP when the stored country code is "US" and VideoHubCP for any other non-empty
 * code, and registers the matching broadcast receiver. Asynchronous calls return a request id,
 * which is stored in requestQueue with its MHREQUEST kind. When the library broadcasts a response,
 * the receiver looks the id up, removes it and passes the fetched data to the single registered
 * IMediaHubResponse, converting VideoHub types through Converter. Callers get the instance with
 * getInstance, set a handler before sending requests, and call deleteMediaHub to unregister the
 * receiver.
 */
package com.sec.msc.android.yosemite.client.manager.cp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.samsung.mediahub.ics.common.AlertDialogHelper;
import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.contentProvider.ContentProviderHelper;
import com.samsung.mediahub.ics.contentProvider.ContentRepository;
import com.samsung.mediahub.ics.contentProvider.RequestMessage;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.download.DownloadHelper;
import com.samsung.mediahub.ics.download.DownloadInfo;
import com.samsung.mediahub.ics.lib.MediaHubLib;
import com.samsung.mediahub.ics.lib.activity.MyDevicesManaging;
import com.samsung.videohub.lib.VideoHubLib;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.connection.NetworkStatusMonitor;
import com.sec.msc.android.yosemite.client.manager.cp.mediahub.Converter;
import com.sec.msc.android.yosemite.client.manager.cp.mediahub.MediaHubCP;
import com.sec.msc.android.yosemite.client.manager.cp.mediahub.MediaHubObject;
import com.sec.msc.android.yosemite.client.manager.cp.mediahub.VideoHubCP;
import com.sec.msc.android.yosemite.client.manager.mobilecode.IMobileCodeManager;
import com.sec.yosemite.common.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Process-wide singleton reached through getInstance. Most public methods first check mLib and
 * return -1, null, false or nothing when no library was set up. That happens when the model is
 * decoupled, when location is not yet loaded, or when the country code is null or empty.
 */
public class MediaHub {
    /**
     * Application context stored by getInstance. It is used for library calls, receiver
     * registration and toasts, so no activity is held past its life.
     */
    private Context ctx = null;

    /**
     * Static lock taken when the handler is replaced and by every receiver branch that reads the
     * handler under lock before calling it. A handler swap therefore waits for a callback already
     * in progress.
     */
    private static Object sync = new Object();
    /**
     * Set lazily by getInstance. Nothing in this class sets it back to null, so the choice of
     * library made by the first construction lasts for the whole process.
     */
    private static MediaHub mediahub = null;

    /**
     * Active library, either MediaHubCP or VideoHubCP, or null when the constructor skipped setup.
     * getHubType reports its type, and removeDevice picks the activity class from that value.
     */
    private MediaHubObject mLib = null;

    /**
     * MediaHub library singletons, set only on the "US" path. They stay null on the VideoHub path,
     * and deleteMediaHub uses that to tell which receiver was registered.
     */
    private ContentProviderBase         mContentProviderBase = null;
    private ContentProviderHelper       mContentProviderHelper = null;
    private DownloadHelper              mDownloadHelper = null;
    private MHDatabaseController        mDBController = null;

    /**
     * VideoHub counterparts of the fields above, set only when the country code is not "US". The
     * country-routed methods below use them for any non-null code other than "US".
     */
    private com.samsung.videohub.contentProvider.ContentProviderBase         mVHContentProviderBase = null;
    private com.samsung.videohub.contentProvider.ContentProviderHelper       mVHContentProviderHelper = null;
    private com.samsung.videohub.download.DownloadHelper                     mVHDownloadHelper = null;
    private com.samsung.videohub.database.MHDatabaseController               mVHDBController = null;

    /**
     * Kinds of asynchronous request whose answers come back in the content-provider RESPONSE
     * broadcast. Each receiver switches on this value to choose the IMediaHubResponse callback and
     * the type that the repository data is cast or converted to.
     */
    public static enum MHREQUEST {
        requestProductDetail,
        requestPaymentMethod,
        requestRegisterVoucher,
        requestPurchase,
        requestRefreshMyMediaList,
        requestMyDevices,
        requestUpdateVoucherName,
        requestUpdateDeviceName,
        requestNewEpisode,
        requestCompleteOrder
    }

    /**
     * Maps a library request id to its kind. Entries are added only for ids above zero and are
     * removed when the matching response arrives. A response whose id is absent is ignored. The
     * map is created only when a library was set up.
     */
    private HashMap<Long, MHREQUEST> requestQueue = null;

    /**
     * Activity class name handed to the library as the target of its notification pending intents,
     * until setNotificationPendignIntentClass supplies another.
     */
    private static String className = "com.sec.msc.android.yosemite.ui.mycontent.MyContentsActivity";
    /**
     * Single callback target: setting a new handler replaces the old one. Most broadcast branches
     * drop their event when no handler is set.
     */
    private IMediaHubResponse response = null;

    /**
     * Top-level list of local media. getMyLocalMedia replaces it on each call, and getParentID and
     * getMedia search it.
     */
    private ArrayList<CommonStructure.MyMediaList> mMyMedia = null;
    /**
     * Nested lists keyed by parent product id, filled by putSeason. The map object also serves as
     * the lock for both this cache and mMyMedia.
     */
    private HashMap<Integer, ArrayList<CommonStructure.MyMediaList>> mSeasonPass = null;

    /**
     * Cleared when a VideoHub content-provider result reports state 8. Nothing here sets it back
     * to true, so from then on isSupport returns false.
     */
    private boolean mIsSupportedCountry = true;
    /**
     * Becomes false for decoupled models, in which case the constructor sets up no library and
     * isSupport returns false.
     */
    private boolean mIsStandAlone = true;

    /**
     * Fields of the last content-provider result, written by the receivers and read by
     * showLastErrorState. They are plain fields with no lock.
     */
    private int mResponseState;
    private int mResponsePosition;
    private int mResponseErrorCode;
    private String mResponseErrorMsg;


    /**
     * Source of the country code and location state for the constructor and showLastErrorState.
     * Most other methods get a fresh manager from ManagerFactory and read the code again at call
     * time.
     */
    IMobileCodeManager mMobileCodeManager = ManagerFactory.createMobileCodeManager();

    /**
     * Starts true, so showLastErrorState does nothing until some content-provider result reports a
     * failure.
     */
    private boolean mResponseResult = true;

    /**
     * Sets up a library only when the model is stand-alone, location has been loaded and the
     * country code is non-empty. Otherwise every library field, requestQueue and mSeasonPass stay
     * null. For each branch it sets up the library, registers the receiver, fetches the library
     * singletons and passes the device uid to the mobile-code manager.
     */
    protected MediaHub(Context context) {
        ctx = context;
        // Decoupling is checked first because only stand-alone models get a library.
        mIsStandAlone = !isDecoupledModel(ctx);
        if( mIsStandAlone ) {
            if( mMobileCodeManager.isLocationLoaded() ) {
                String country = mMobileCodeManager.getCountryCode();

                if( country != null && !"".equals(country) ) {
                    // Exactly "US" selects MediaHubCP. Any other non-empty code, for example "KR",
                    // selects VideoHubCP.
                    if(country.equals("US") ) {
                        mLib = MediaHubCP.initHub(ctx);
                        // The filter lists every action that mMediaHubDataReceiver handles. Some
                        // are literal strings and some are the library's own constants, so a new
                        // action must be added here as well as in the receiver.
                        IntentFilter mhReceiverFilter = new IntentFilter();
                        mhReceiverFilter.addAction("com.samsung.mediahub.ics.contentProvider.RESPONSE");
                        mhReceiverFilter.addAction("com.samsung.mediahub.ics.download.ACTION_DOWNLOADING_STATE");
                        mhReceiverFilter.addAction(MediaHubLib.DOWNLOAD_RESULT_RESPONE);
                        mhReceiverFilter.addAction("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_COMPLETE");
                        mhReceiverFilter.addAction("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_CANCELED");
                        mhReceiverFilter.addAction("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_UI_UPDATE");
                        mhReceiverFilter.addAction(MediaHubLib.CONTENT_PROVIDER_RESULT_RESPONSE);

                        // From API 33 (TIRAMISU), a receiver registered at runtime must declare
                        // whether it is exported. RECEIVER_NOT_EXPORTED keeps broadcasts from
                        // other apps out. Older API levels use the two-argument overload.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            ctx.registerReceiver(mMediaHubDataReceiver, mhReceiverFilter, Context.RECEIVER_NOT_EXPORTED);
                        } else {
                            ctx.registerReceiver(mMediaHubDataReceiver, mhReceiverFilter);
                        }

                        // The receiver later uses mContentProviderHelper to decode responses and
                        // mDownloadHelper to cancel a running download, so both must be set on
                        // this path.
                        mContentProviderBase = ContentProviderBase.getInstance(ctx);
                        mContentProviderHelper = ContentProviderHelper.getInstance(ctx);
                        mDownloadHelper = DownloadHelper.getInstance(ctx);
                        mDBController = MHDatabaseController.getInstance(ctx);

                        // Gives the mobile-code manager the device uid reported by the library
                        // base.
                        mMobileCodeManager.setDeviceID(mContentProviderBase.getDeviceUid());
                    }else{
                        // Same steps as the "US" branch, using the VideoHub action strings,
                        // constants, singletons and mVideoHubDataReceiver.
                        mLib = VideoHubCP.initHub(ctx);
                        IntentFilter mhReceiverFilter = new IntentFilter();
                        mhReceiverFilter.addAction("com.samsung.videohub.contentProvider.RESPONSE");
                        mhReceiverFilter.addAction("com.samsung.videohub.download.ACTION_DOWNLOADING_STATE");
                        mhReceiverFilter.addAction(VideoHubLib.DOWNLOAD_RESULT_RESPONE);
                        mhReceiverFilter.addAction("com.samsung.videohub.download.ACTION_DOWNLOAD_COMPLETE");
                        mhReceiverFilter.addAction("com.samsung.videohub.download.ACTION_DOWNLOAD_CANCELED");
                        mhReceiverFilter.addAction("com.samsung.videohub.download.ACTION_DOWNLOAD_UI_UPDATE");
                        mhReceiverFilter.addAction(VideoHubLib.CONTENT_PROVIDER_RESULT_RESPONSE);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            ctx.registerReceiver(mVideoHubDataReceiver, mhReceiverFilter, Context.RECEIVER_NOT_EXPORTED);
                        } else {
                            ctx.registerReceiver(mVideoHubDataReceiver, mhReceiverFilter);
                        }

                        mVHContentProviderBase = com.samsung.videohub.contentProvider.ContentProviderBase.getInstance(ctx);
                        mVHContentProviderHelper = com.samsung.videohub.contentProvider.ContentProviderHelper.getInstance(ctx);
                        mVHDownloadHelper = com.samsung.videohub.download.DownloadHelper.getInstance(ctx);
                        mVHDBController = com.samsung.videohub.database.MHDatabaseController.getInstance(ctx);

                        mMobileCodeManager.setDeviceID(mVHContentProviderBase.getDeviceUid());
                    }

                    // The season map and requestQueue exist only when a library was set up. That
                    // is why several methods guard on mSeasonPass being non-null before touching
                    // the caches.
                    mSeasonPass = new HashMap<Integer, ArrayList<CommonStructure.MyMediaList>>();

                    // Installs the default activity class for the library's notification intents.
                    mLib.setNotificationPendignIntentClass(ctx, className);

                    requestQueue = new HashMap<Long, MHREQUEST>();
                }
            }
        }
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance. The
     * argument's application context is stored, and on later calls the context is ignored except
     * for that conversion.
     */
    public static synchronized MediaHub getInstance(Context ctx){
        Context context = ctx.getApplicationContext();

        if(mediahub == null)
            mediahub = new MediaHub(context);

        return mediahub;
    }

    /**
     * Takes both the instance monitor and the static sync lock. The receivers hold sync while they
     * read the handler and call it, so the swap cannot interleave with those callbacks.
     */
    public synchronized void setMediaHubResponseHandler(IMediaHubResponse iMediaHub) {
        synchronized (sync){
            response = iMediaHub;
        }
    }

    /**
     * Lets a screen check whether it is still the registered handler, using the handler's equals.
     * Returns false when no handler is set. It reads the field without the sync lock.
     */
    public boolean isOwnedMediaHubResponseHandler(IMediaHubResponse iMediaHub){
        if(response == null){
            return false;
        }else{
            return response.equals(iMediaHub);
        }
    }


    /**
     * Replaces the notification target activity. It is ignored when no library exists.
     */
    public void setNotificationPendignIntentClass(String ClassName) {
        if (mLib != null && ctx != null) {
            mLib.setNotificationPendignIntentClass(ctx, ClassName);
        }
    }

    /**
     * Returns true without touching the library when there is no network or the service is
     * unsupported. It returns false when mLib is null or when checkMediaHubSignIn returns true,
     * and true otherwise. login makes the same checks and also starts the sign-in flow.
     */
    public boolean isLogin() {
        if (!NetworkStatusMonitor.isNetworkAvaible(ctx) || !isSupport()) {
            return true;
        }

        if (mLib == null) {
            SLog.d("LSLEE", "login() : MLib == null ");
            return false;
        }

        if (mLib.checkMediaHubSignIn(ctx)) {
            return false;
        }

        return true;
    }

    /**
     * Toasts the last failed content-provider result and does nothing while mResponseResult is
     * true. A non-empty server message is shown with the code in brackets. Otherwise the text is
     * looked up from the error code in the message table of the library that matches the current
     * country.
     */
    public void showLastErrorState(){
        if(mResponseResult) return;

        // state 4 is reported for a wrong system time
        if(mResponseState == 4){
            Toast.makeText(ctx.getApplicationContext(), R.string.common_system_time_error, Toast.LENGTH_SHORT).show();
            return;
        }

        if(mResponseErrorMsg != null && !"".equals(mResponseErrorMsg)){
            Toast.makeText(ctx.getApplicationContext(), mResponseErrorMsg+" ("+mResponseErrorCode+")", Toast.LENGTH_SHORT).show();
        }else {
            String CountryCodeDependable_Fail_Msg = null;
            // The country code is read again here to choose the message table. For example, code 9
            // with an empty message under "US" shows Utils.getErrorMessage(ctx, null, 9) followed
            // by " (9)".
            if(mMobileCodeManager.getCountryCode().equals("US")){
                CountryCodeDependable_Fail_Msg = Utils.getErrorMessage(ctx, null, mResponseErrorCode);
            }else{
                CountryCodeDependable_Fail_Msg = com.samsung.videohub.common.Utils.getErrorMessage(ctx, null, mResponseErrorCode);
            }
            Toast.makeText(ctx.getApplicationContext(), CountryCodeDependable_Fail_Msg+" ("+mResponseErrorCode+")", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true when the caller may go on: no network, unsupported service, or
     * checkMediaHubSignIn returning false. Returns false when mLib is null or when the library's
     * sign-in dialog has just been started.
     */
    public boolean login(Context context) {
        if (!NetworkStatusMonitor.isNetworkAvaible(ctx) || !isSupport()) {
            return true;
        }

        if (mLib == null) {
            SLog.d("LSLEE", "login() : MLib == null ");
            return false;
        }

        if (mLib.checkMediaHubSignIn(ctx)) {
            Intent intent = new Intent(ctx, mLib.getSigninFlowDialog());

            // An Activity gets the dialog outcome in onActivityResult with request code 1. Any
            // other context starts the dialog without a result.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 1);
            } else {
                context.startActivity(intent);
            }

            return false;
        }

        return true;
    }

    /**
     * Asks the library for payment methods. A positive id is queued as requestPaymentMethod, so
     * the receiver later calls responseofPaymentMethod. Zero or negative ids are returned without
     * queuing, and -1 also means no library.
     */
    public long getPaymentMethod() {
        if (mLib == null) {
            SLog.d("LSLEE", "login() : MLib == null ");
            return -1;
        }

        long reqId = mLib.requestPaymentMethod(ctx);
        if ( reqId > 0 ) {
            requestQueue.put(reqId, MHREQUEST.requestPaymentMethod);
        }

        return reqId;
    }

    /**
     * Same queuing as the no-argument version, but it uses the given context, numeric type and
     * attribute type instead of the stored context.
     */
    public long getPaymentMethod(Context ctx, int type, String attrType) {
        if (mLib == null) {
            SLog.d("LSLEE", "login() : MLib == null ");
            return -1;
        }

        long reqId = mLib.requestPaymentMethod(ctx, type, attrType);
        if ( reqId > 0 ) {
            requestQueue.put(reqId, MHREQUEST.requestPaymentMethod);
        }

        return reqId;
    }

    /**
     * The product id arrives as a string and must parse as an int. A value such as "12a" is logged
     * and -1 is returned. Null or empty ids return -1 without calling the library.
     */
    public long getProductDetailInformation(String productId) {
        if (mLib == null) {
            SLog.d("LSLEE", "getProductDetailInformation(String productId) : MLib == null ");
            return -1;
        }

        if( productId == null || "".equals(productId) ) {
            return -1;
        }

        long reqId = -1;

        try{
            reqId = mLib.requestProductDetail(ctx, Integer.parseInt(productId));
            if ( reqId > 0 ) {
                requestQueue.put(reqId, MHREQUEST.requestProductDetail);
            }

        }catch(NumberFormatException e){ SLog.e("LSLEE", e.toString()); }

        return reqId;
    }

    /**
     * Reloads the top-level list from the library with argument 1, then refreshes the nested list
     * of every item that has a positive parent id. It returns the cached list object itself, which
     * getParentID and getMedia search as well. When mSeasonPass is null no reload happens and the
     * previous value, possibly null, is returned.
     */
    public ArrayList<CommonStructure.MyMediaList> getMyLocalMedia() {
        if (mLib == null) {
            SLog.d("LSLEE", "getProductDetailInformation(String productId) : MLib == null ");
            return null;
        }

        if( mSeasonPass != null) {
            synchronized(mSeasonPass) {
                // The old list is emptied before it is replaced, so a caller still holding the
                // earlier return value sees it become empty.
                if(mMyMedia != null) mMyMedia.clear();
                mMyMedia = mLib.requestMyMediaList(ctx, 1);
            }
        }

        // The loop runs outside the lock, and putSeason takes the lock again for each item.
        if(mMyMedia != null){
            Iterator<CommonStructure.MyMediaList> iter = mMyMedia.iterator();
            while(iter.hasNext()) {
                CommonStructure.MyMediaList data = iter.next();

                // One fetch per item: three episodes that share parent 42 reload the nested list
                // for 42 three times, and the last result stays in the map.
                if(data.mParentProductId > 0 ){
                    putSeason(data.mParentProductId);
                }
            }
        }

        return mMyMedia;
    }

    /**
     * Replaces the cached nested list for one parent with the library's latest result. A null
     * result leaves any earlier list in place, so a stale entry can survive a failed fetch.
     */
    private void putSeason(int parentProductId) {
        if (mLib == null) {
            SLog.d("LSLEE", "getMyLocalMedia(String parentProductId) : MLib == null ");
            return;
        }

        if(mSeasonPass != null){
            synchronized(mSeasonPass) {
                ArrayList<CommonStructure.MyMediaList> temp = mLib.requestMyMediaNestingList(ctx, parentProductId, 1);

                if(temp != null) {
                    if( mSeasonPass.get(parentProductId) != null){
                        mSeasonPass.remove(parentProductId);
                    }
                    mSeasonPass.put(parentProductId, temp);
                }
            }
        }
    }

    /**
     * Finds prodID first in the nested lists and then in the top-level list, and returns the
     * matching item's parent id, or -1 when nothing matches. Matching uses the product id only,
     * and HashMap order decides which parent wins if an id sits under two parents.
     */
    public int getParentID(String prodID, String attrType) {
        if(mSeasonPass != null )
        {
            synchronized(mSeasonPass) {
                Set<Map.Entry<Integer, ArrayList<CommonStructure.MyMediaList>>> entrySet = mSeasonPass.entrySet();
                Iterator<Map.Entry<Integer, ArrayList<CommonStructure.MyMediaList>>> iter = entrySet.iterator();
                while(iter.hasNext()) {
                    Map.Entry<Integer, ArrayList<CommonStructure.MyMediaList>> entry = iter.next();
                    ArrayList<CommonStructure.MyMediaList> value = entry.getValue();

                    CommonStructure.MyMediaList result = getProduct(value, prodID, attrType);
                    if(result != null){
                        return result.mParentProductId;
                    }
                }
            }

        }

        if( mMyMedia != null ) {
            CommonStructure.MyMediaList result = getProduct(mMyMedia, prodID, attrType);
            if(result != null){
                return result.mParentProductId;
            }
        }

        return -1;
    }

    /**
     * Only reads the cache. getMyLocalMedia() must have run for a parent's list to be present.
     * Zero and negative ids return null.
     */
    public ArrayList<CommonStructure.MyMediaList> getMyLocalMedia(int parentProductId) {
        ArrayList<CommonStructure.MyMediaList> result = null;

        synchronized(mSeasonPass){

            if( mSeasonPass != null && parentProductId > 0 )
            {
                result = mSeasonPass.get(parentProductId);
            }

            return result;
        }
    }


    /**
     * Converts string codes to the library's form. Pricing type "03" becomes 0 and any other value
     * becomes 1. Attribute "Y" in any case becomes "01" and anything else becomes "02", so ("03",
     * "y") passes 0 and "01". No request id is queued, and the boolean comes straight from the
     * library.
     */
    public boolean purchaseUnifiedPayment(Context context, CommonStructure.ProductInfo info, String pricingType, String attrTypeCode){
        int nPricingType = 1;
        if(pricingType.equals("03")){
            nPricingType = 0;
        }

        String strAttrCode = "02";
        if(attrTypeCode.equalsIgnoreCase("Y")){
            strAttrCode = "01";
        }

        return mLib.purchaseUnifiedPayment(context, info, nPricingType, strAttrCode);
    }

    /**
     * Sends the payment receipt and signature. A positive id is queued as requestCompleteOrder, so
     * both successful and failed answers reach responseofCompleteOrder.
     */
    public void purchaseCompletingOrder(Context context, String paymentReceipt, String paymentSignature){
        long reqId = mLib.requestPaymentResult(context, paymentReceipt, paymentSignature);
        if ( reqId > 0 ) {
            requestQueue.put(reqId, MHREQUEST.requestCompleteOrder);
        }
    }

    /**
     * Builds the payment list from the methods the user chose. Payment method code 6 is not added;
     * the first pricing entry whose code matches pricingTypeCode gets price 0 and that method's
     * promotion id, which changes the caller's object. Other methods are sent as
     * "userPaymentMethodId,billingPrice", so 17 and 9.99 become "17,9.99".
     */
    public long purchaseContents(CommonStructure.ProductInfo info, String pricingTypeCode, ArrayList<CommonStructure.PaymentMethodsList> product_PaymentMethodsList) {
        if (mLib == null) {
            SLog.d("LSLEE", "getProductDetailInformation(String productId) : MLib == null ");
            return -1;
        }

        if(info == null) {
            return -1;
        }

        long reqId = -1;

        try{
            if (product_PaymentMethodsList != null && product_PaymentMethodsList.size() > 0) {

                ArrayList<String> payment_method_amount = new ArrayList<String>();
                CommonStructure.PaymentMethodsList method;

                for (int i = 0; i < product_PaymentMethodsList.size(); i++) {
                    method = product_PaymentMethodsList.get(i);

                    // A non-numeric mPaymentMethod or mPromotionId throws NumberFormatException.
                    // It is caught below, reqId stays -1 and nothing is queued, though price
                    // changes already applied to info remain.
                    if (6 == Integer.parseInt(method.mPaymentMethod)) {
                        for(int pricing_i=0; pricing_i<info.mProduct.mPricingTypeList.size(); pricing_i++) {
                            if(info.mProduct.mPricingTypeList.get(pricing_i).mPricingTypeCode.equals(pricingTypeCode)) {
                                info.mProduct.mPricingTypeList.get(pricing_i).mPrice = 0f;
                                info.mProduct.mPricingTypeList.get(pricing_i).mPromotionId = Integer.parseInt(method.mPromotionId);
                                break;
                            }
                        }
                    }else{
                        payment_method_amount.add(String.valueOf(method.mUserPaymentMethodId) + "," + String.valueOf(method.mBillingPrice));
                    }
                }
                // When every chosen method had code 6, the list passed here is empty rather than
                // null.
                reqId =  mLib.requestPurchase(ctx, info, pricingTypeCode, null, payment_method_amount);
            }else{
                reqId =  mLib.requestPurchase(ctx, info, pricingTypeCode, null, null);
            }

            if ( reqId > 0 ) {
                requestQueue.put(reqId, MHREQUEST.requestPurchase);
            }


        }catch(NumberFormatException e){ SLog.e("LSLEE", e.toString()); }

        return reqId;
    }

    /**
     * Runs only with a library and the country code "KR". Every method is formatted as "id,price",
     * and the first method's code is passed separately, so the list must not be empty. The result
     * does not go through requestQueue: a static listener set after the request converts it and
     * calls responseofPurchase.
     */
    public void purchaseKorContents(Context context, CommonStructure.ProductInfo info, String pricingTypeCode, ArrayList<CommonStructure.PaymentMethodsList> product_PaymentMethodsList, int promotionID){

        if (mLib == null) {
            return;
        }

        String countryCode = ManagerFactory.createMobileCodeManager().getCountryCode();
        if (countryCode == null || !countryCode.equals("KR")) {
            return;
        }

        ArrayList<String> payment_method_amount = new ArrayList<String>();
        CommonStructure.PaymentMethodsList method;
        for (int i = 0; i < product_PaymentMethodsList.size(); i++) {
            method = product_PaymentMethodsList.get(i);
            payment_method_amount.add(String.valueOf(method.mUserPaymentMethodId) + "," + String.valueOf(method.mBillingPrice));
        }

        mLib.requestKorPurchase(context, info, pricingTypeCode, payment_method_amount, product_PaymentMethodsList.get(0).mPaymentMethod, promotionID);

        com.samsung.videohub.common.Utils.setPurchaseKorListener(new com.samsung.videohub.common.Utils.PurchaseKorListener() {

            @Override
            public void onComplete(com.samsung.videohub.common.CommonStructure.ProductPurchaseRequest r) {
                // The handler field is read when the listener fires, so the handler current at
                // that moment gets the result.
                response.responseofPurchase(Converter.getInstance().getMediaHubProductPurchaseRequest(r));
            }
        });
    }

    /**
     * Opens the library's gift-card registration from the given context. No request id is returned
     * or tracked.
     */
    public void registUnifiedGiftCard(Context context){
        mLib.registUnifiedGiftCard(context);
    }

    /**
     * When the service is unsupported, the handler is told at once with a null list. The method
     * still goes on to send the library request if mLib exists. A positive id is queued, and its
     * response updates the library's stored list before it reaches the handler.
     */
    public long refreshMyMedia() {
        if(!isSupport()) {
            if (response != null) {
                response.responseofRefreshMyMediaList(null);
            }
        }

        if (mLib == null) {
            SLog.d("LSLEE", "getProductDetailInformation(String productId) : MLib == null ");
            return -1;
        }

        long reqId = -1;

        try{
            reqId = mLib.requestRefreshMyMediaList(ctx);
            if ( reqId > 0 ) {
                requestQueue.put(reqId, MHREQUEST.requestRefreshMyMediaList);
            }

        }catch(NumberFormatException e){ SLog.e("LSLEE", e.toString()); }

        return reqId;
    }

    /**
     * True asks for every device. False uses the library's device-limit variant. Both answers come
     * back under requestMyDevices.
     */
    public long getMyDevice(boolean bIncludeUnregisteredDevices) {
        if (mLib == null) {
            SLog.d("LSLEE", "getMyDevice(String productId) : MLib == null ");
            return -1;
        }

        long reqId = -1;

        try{
            if(bIncludeUnregisteredDevices){
                reqId = mLib.requestMyDevices(ctx);
            }else{
                reqId = mLib.requestDeviceLimitMyDevices(ctx);
            }

            if ( reqId > 0 ) {
                requestQueue.put(reqId, MHREQUEST.requestMyDevices);
            }

        }catch(NumberFormatException e){ SLog.e("LSLEE", e.toString()); }

        return reqId;
    }

    /**
     * Returns true only when the library returns exactly 0. Any other value, including a positive
     * id, gives false, and nothing is queued. Progress and completion arrive later through the
     * download broadcasts.
     */
    public boolean download(Context context, CommonStructure.ProductInfo info, String attrTypeCode) {
        if (mLib == null) {
            SLog.d("LSLEE", "download(String productId) : MLib == null ");
            return false;
        }

        if(info == null) return false;

        long reqId = -1;

        try{
            reqId = mLib.requestDownload(context, info, attrTypeCode);

            if ( reqId == 0 ) {
                return true;
            }

        }catch(NumberFormatException e){ SLog.e("LSLEE", e.toString()); }

        return false;
    }

    /**
     * Chooses the helper by the current country code. Any non-null code other than "US" uses the
     * VideoHub helper, and null or "US" use the MediaHub helper. It returns -1 when that helper
     * was not created.
     */
    public int getDownloadingProductId() {
        String countryCode = ManagerFactory.createMobileCodeManager().getCountryCode();
        if(countryCode != null && !countryCode.equals("US")) {
            if (mVHDownloadHelper == null) {
                SLog.d("LSLEE", "getDownloadingProductId() : MLib == null ");
                return -1;
            }else{
                return mVHDownloadHelper.getDownloadingProductId();
            }
        }else{
            if (mDownloadHelper == null) {
                SLog.d("LSLEE", "getDownloadingProductId() : MLib == null ");
                return -1;
            }else{
                return mDownloadHelper.getDownloadingProductId();
            }
        }
    }

    /**
     * Same country routing as getDownloadingProductId, but it guards only on mLib. The helper for
     * the current country must therefore exist.
     */
    public String getDownloadingAttrTypeCode(int productID) {
        if (mLib == null) {
            SLog.d("LSLEE", "getDownloadingProductId() : MLib == null ");
            return null;
        }

        String countryCode = ManagerFactory.createMobileCodeManager().getCountryCode();
        if(countryCode != null && !countryCode.equals("US")) {
            return mVHDownloadHelper.getDownloadAttrTypeCode(productID);
        }else{
            return mDownloadHelper.getDownloadAttrTypeCode(productID);
        }
    }

    /**
     * Reports whether this product and attribute pair is queued in the download helper for the
     * current country. Returns false when there is no library.
     */
    public boolean hasDownloadQueue(int productId, String videoAttrTypeCode) {
        if (mLib == null) {
            SLog.d("LSLEE", "hasDownloadQueue(int productId, String videoAttrTypeCode) : MLib == null ");
            return false;
        }

        String countryCode = ManagerFactory.createMobileCodeManager().getCountryCode();
        if(countryCode != null && !countryCode.equals("US")) {
            return mVHDownloadHelper.hasDownloadQueue(productId, videoAttrTypeCode);
        }else{
            return mDownloadHelper.hasDownloadQueue(productId, videoAttrTypeCode);
        }
    }

    /**
     * Null info is ignored. nSuspendState is passed to the library unchanged.
     */
    public void cancelDownload(CommonStructure.ProductInfo info, String attrTypeCode, int nSuspendState) {
        if (mLib == null) {
            SLog.d("LSLEE", "cancelDownload(String productId) : MLib == null ");
            return;
        }

        if(info == null) return;

        try{
            mLib.cancelDownload(ctx, info, attrTypeCode, nSuspendState);
        }catch(NumberFormatException e){ SLog.e("LSLEE", e.toString()); }
    }

    /**
     * Asks the library to cancel every download. It does nothing without a library.
     */
    public void cancelDownloadAll() {
        if (mLib == null) {
            SLog.d("LSLEE", "cancelDownloadAll : MLib == null ");
            return;
        }

        try{
            mLib.cancelAllDownload(ctx);
        }catch(NumberFormatException e){ SLog.e("LSLEE", e.toString()); }
    }

    /**
     * Plays the product's trailer URL with its title. Null info or a null product does nothing.
     */
    public void playTrailer(CommonStructure.ProductInfo info) {
        if (mLib == null) {
            SLog.d("LSLEE", "playTrailer(ProductInfo info) : MLib == null ");
            return;
        }

        try{
            if(info != null && info.mProduct != null){
                mLib.playTrailer(ctx, info.mProduct.mTrailerUrl, info.mProduct.mProductTitle);
            }

        }catch(NumberFormatException e){ SLog.e("LSLEE", e.toString()); }
    }

    public void playTrailer(String url, String title) {
        if (mLib == null) {
            SLog.d("LSLEE", "playTrailer(String url, String title) : MLib == null ");
            return;
        }

        try{
            mLib.playTrailer(ctx, url, title);

        }catch(NumberFormatException e){ SLog.e("LSLEE", e.toString()); }
    }

    /**
     * Looks the product up in the local caches, so getMyLocalMedia must have filled them first. An
     * id that is not cached or not numeric does nothing.
     */
    public void playContent(Context context, String prodID, String videoAttrTypeCode) {
        CommonStructure.MyMediaList data = getMedia(prodID, videoAttrTypeCode);
        if(data != null) {
            playContent(context, data, videoAttrTypeCode);
        }
    }

    /**
     * Hands the cached item and attribute code to the library's player. A null item is ignored.
     */
    public void playContent(Context context, CommonStructure.MyMediaList data, String videoAttrTypeCode) {
        if (mLib == null) {
            SLog.d("LSLEE", "playContent( String id ) : MLib == null ");
            return;
        }

        if(data == null) return;

        try{
            mLib.playContent(context, data, videoAttrTypeCode);

        }catch(NumberFormatException e){ SLog.e("LSLEE", e.toString()); }
    }

    /**
     * Searches the top-level list before the nested lists, the reverse of getParentID's order.
     * Returns the first item whose id equals prodID read as an int, or null.
     */
    private CommonStructure.MyMediaList getMedia(String prodID, String videoAttrTypeCode) {
        if( mMyMedia != null ){
            CommonStructure.MyMediaList result = getProduct(mMyMedia, prodID, videoAttrTypeCode);
            if( result != null ) return result;
        }

        if( mSeasonPass != null ) {
            synchronized(mSeasonPass) {
                Set<Map.Entry<Integer, ArrayList<CommonStructure.MyMediaList>>> entrySet = mSeasonPass.entrySet();
                Iterator<Map.Entry<Integer, ArrayList<CommonStructure.MyMediaList>>> iter = entrySet.iterator();
                while(iter.hasNext()) {
                    Map.Entry<Integer, ArrayList<CommonStructure.MyMediaList>> entry = iter.next();
                    ArrayList<CommonStructure.MyMediaList> value = entry.getValue();

                    CommonStructure.MyMediaList result = getProduct(value, prodID, videoAttrTypeCode);
                    if(result != null) return result;
                }
            }

        }

        return null;
    }

    /**
     * Opens the active library's device-removal screen with request code 2. Library type 1 uses
     * the MediaHub activity and passes the list unchanged. Other types convert the list to the
     * VideoHub form first. The context is cast to Activity, so it must be one.
     */
    public void removeDevice(Context context, CommonStructure.UserDeviceList userList) {
        if (mLib == null) {
            SLog.d("LSLEE", "removeDevice(UserDeviceList userList) : MLib == null ");
            return;
        }

        if(userList == null) return;

        if( 1 == mLib.getType() ){
            Intent intent = new Intent(ctx, MyDevicesManaging.class);
            Bundle b = new Bundle();
            b.putParcelable("device_remove_user_list", userList);
            intent.putExtras( b );
            ((Activity)context).startActivityForResult(intent, 2);
        }else{
            Converter converter = Converter.getInstance();

            Intent intent = new Intent(ctx, com.samsung.videohub.lib.activity.MyDevicesManaging.class);
            Bundle b = new Bundle();
            b.putParcelable("device_remove_user_list", converter.getVideoHubUserDeviceList(userList));
            intent.putExtras( b );
            ((Activity)context).startActivityForResult(intent, 2);
        }
    }

    /**
     * Any exception from the library is printed and null is returned.
     */
    public String updateDRMLicense() {
        if (mLib == null) {
            SLog.d("LSLEE", "updateDRMLicense() : MLib == null ");
            return null;
        }

        String result = null;
        try {
            result = mLib.updateDRMLicenseStatusAfterPlay(ctx);
        }catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Passes the item's id, title and pricing code along with the attribute code. A null item
     * fails inside the try and also yields null.
     */
    public String updateDRMLicense(CommonStructure.MyMediaList data, String videoAttrTypeCode) {
        if (mLib == null) {
            SLog.d("LSLEE", "updateDRMLicense() : MLib == null ");
            return null;
        }

        String result = null;
        try {
            result = mLib.updateDRMLicenseStatusAfterPlay(ctx, data.mProductId, data.mProductTitle, videoAttrTypeCode, data.mPricingTypeCode);
        }catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Uses the given context rather than the stored one. Exceptions are printed and give null.
     */
    public String getDRMLicenseDueDate(Context ctx, int prodID){
        if (mLib == null) {
            SLog.d("LSLEE", "updateDRMLicense() : MLib == null ");
            return null;
        }

        String result = null;
        try {
            result = mLib.getDRMLicenseDueDate(ctx, prodID);

        }catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Deletes the downloaded file for a cached item. A null item is ignored.
     */
    public void deleteContent(CommonStructure.MyMediaList data, String videoAttrTypeCode) {
        if (mLib == null) {
            SLog.d("LSLEE", "deleteContent(String id) : MLib == null ");
            return;
        }

        if(data == null) return;

        try{
            mLib.deleteContentFile(ctx, data.mProductId, videoAttrTypeCode);

        }catch(NumberFormatException e){ SLog.e("LSLEE", e.toString()); }
    }

    /**
     * Product id 0 counts as no product and is ignored. Negative ids are passed on.
     */
    public void deleteContent(int prodID, String videoAttrTypeCode) {
        if (mLib == null) {
            SLog.d("LSLEE", "deleteContent(String id) : MLib == null ");
            return;
        }

        if(prodID == 0) return;

        try{
            mLib.deleteContentFile(ctx, prodID, videoAttrTypeCode);

        }catch(NumberFormatException e){ SLog.e("LSLEE", e.toString()); }
    }

    /**
     * Returns 3 when there is no library or no item. Otherwise it returns the library's status
     * code and logs it with the product id.
     */
    public int checkDRMLicense(CommonStructure.MyMediaList data, String videoAttrTypeCode) {
        if (mLib == null) {
            SLog.d("LSLEE", "checkDRMLicense(String id) : MLib == null ");
            return 3;
        }

        if(data == null)  return 3;

        int result = mLib.checkDRMLicenseStatus(ctx, data.mProductId, data.mProductTitle, videoAttrTypeCode);

        SLog.d("LSLEE", "content : "+data.mProductId+" License Status : "+result);
        return result;
    }

    /**
     * Returns the library's expiry text, or null when there is no library or no item.
     */
    public String checkDrmExpiraryDate(CommonStructure.MyMediaList data, String videoAttrTypeCode) {
        if (mLib == null) {
            SLog.d("LSLEE", "checkDrmExpiraryDate(String id) : MLib == null ");
            return null;
        }

        if(data == null)  return null;

        String result = mLib.checkDrmExpiraryDate(ctx, data.mProductId, data.mProductTitle, videoAttrTypeCode);
        SLog.d("LSLEE", "content : "+data.mProductId+" License ExpiraryDate : "+result);
        return result;
    }

    /**
     * Returns the library's status object, or null when there is no library or no item.
     */
    public CommonStructure.ContentStatus checkContentStatus(CommonStructure.MyMediaList data, String videoAttrTypeCode) {
        if (mLib == null) {
            SLog.d("LSLEE", "checkContentStatus(String id) : MLib == null ");
            return null;
        }

        if(data == null) return null;

        CommonStructure.ContentStatus result = mLib.checkContentStatus(ctx, data.mProductId, data.mProductTitle, videoAttrTypeCode);
        return result;
    }

    /**
     * Returns the library's suspend flag for the product, or false when there is no library.
     */
    public boolean checkDownloadSuspend(int prodID, String videoAttrTypeCode) {
        boolean result = false;
        if (mLib == null) {
            SLog.d("LSLEE", "checkDownloadSuspend(ProducID = "+prodID+", videoAttrTypeCode = "+videoAttrTypeCode+")");
            return false;
        }

        result = mLib.checkDownloadSuspend(ctx, prodID, videoAttrTypeCode);

        return result;
    }

    /**
     * Inverts checkDownloadSuspend. It returns true when the product is not suspended, and false
     * when it is suspended or when there is no library.
     */
    public boolean isDownloadingCanceledByUser(int prodID, String videoAttrTypeCode) {
        boolean result = false;
        if (mLib == null) {
            SLog.d("LSLEE", "IsDownloadingCanceledByUser(ProducID = "+prodID+", videoAttrTypeCode = "+videoAttrTypeCode+")");
            return false;
        }

        result = mLib.checkDownloadSuspend(ctx, prodID, videoAttrTypeCode);
        if(!result) return true;

        return false;
    }

    /**
     * Uses the stored context. Unlike the overload that takes a Context, exceptions from the
     * library propagate.
     */
    public String getDRMLicenseDueDate(int prodID){
        if (mLib == null) {
            SLog.d("LSLEE", "getDRMLicenseDueDate(Context ctx, int productId) : MLib == null ");
            return null;
        }

        return mLib.getDRMLicenseDueDate(ctx, prodID);
    }


    /**
     * Null or empty codes return -1 without a request. A positive id is queued, so the result
     * reaches responseofRegisterVoucher.
     */
    public long registerVoucher(String code) {
        if (mLib == null) {
            SLog.d("LSLEE", "registerVoucher(String code) : MLib == null ");
            return -1;
        }

        if(code == null || "".equals(code)) return -1;

        long reqId = -1;
        reqId = mLib.requestRegisterVoucher(ctx, code);
        if ( reqId > 0 ) {
            requestQueue.put(reqId, MHREQUEST.requestRegisterVoucher);
        }

        return reqId;
    }

    /**
     * Stores purchase details through the library. It is ignored when either argument is null.
     */
    public void updatePurchaseInfoToDB(CommonStructure.ProductPurchaseRequest purchase, CommonStructure.ProductInfo info) {
        if (mLib == null) {
            SLog.d("LSLEE", "updatePurchaseInfoToDB(...) : MLib == null ");
            return;
        }

        if(purchase == null || info == null) return;

        mLib.updatePurchasedContentInfoToDB(ctx, purchase, info);
    }

    /**
     * Writes a refreshed list to the library. Both receivers call it before passing the same data
     * to the handler.
     */
    public void updateMyMediaList(CommonStructure.Mymedia myMedia) {
        if (mLib == null) {
            SLog.d("LSLEE", "updatePurchaseInfoToDB(...) : MLib == null ");
            return;
        }

        if(myMedia == null) return;

        mLib.updateMyMediaList(ctx, myMedia);
    }


    /**
     * A positive id is queued as requestNewEpisode, so the answer reaches responseofNewEpisode.
     */
    public long requestNewEpisodes() {
        if (mLib == null) {
            SLog.d("LSLEE", "updateVoucherName(...) : MLib == null ");
            return -1;
        }

        long reqId = -1;

        reqId = mLib.requestNewEpisodes(ctx);
        if ( reqId > 0 ) {
            requestQueue.put(reqId, MHREQUEST.requestNewEpisode);
        }

        return reqId;
    }

    /**
     * The long id is cast to int, so values outside the int range wrap; for example 4294967297
     * becomes 1. A positive id is queued as requestUpdateVoucherName.
     */
    public long updateVoucherName(long id, String voucherName) {
        if (mLib == null) {
            SLog.d("LSLEE", "updateVoucherName(...) : MLib == null ");
            return -1;
        }

        long reqId = -1;

        reqId = mLib.requestVoucherRename(ctx, (int)id, voucherName);
        if ( reqId > 0 ) {
            requestQueue.put(reqId, MHREQUEST.requestUpdateVoucherName);
        }

        return reqId;
    }

    /**
     * Returns the library's HD flag, or false when there is no library.
     */
    public boolean getHDSupport() {
        if (mLib == null) {
            SLog.d("LSLEE", "updateDeviceName(...) : MLib == null ");
            return false;
        }

        return mLib.getHDSupport(ctx);
    }

    public ArrayList<CommonStructure.HDSupportDevices> getHDSupportDevices() {
        if (mLib == null) {
            SLog.d("LSLEE", "updateDeviceName(...) : MLib == null ");
            return null;
        }

        return mLib.getHDSupportDevices(ctx);
    }

    /**
     * Sends the selected device and its new name. A positive id is queued, so the answer reaches
     * responseofRenameDeviceName.
     */
    public long updateDeviceName(int paymentMethodId, CommonStructure.UserDeviceList selectedDevice, String deviceName) {
        if (mLib == null) {
            SLog.d("LSLEE", "updateDeviceName(...) : MLib == null ");
            return -1;
        }

        long reqId = -1;

        reqId = mLib.requestDeviceRename(ctx, selectedDevice, deviceName);
        if ( reqId > 0 ) {
            requestQueue.put(reqId, MHREQUEST.requestUpdateDeviceName);
        }

        return reqId;
    }


    /**
     * Returns the library's index for this device in deviceList, or -1 when there is no library.
     */
    public int getMyDeviceIndex(Context ctx, ArrayList<CommonStructure.UserDeviceList> deviceList) {
        if (mLib == null) {
            SLog.d("LSLEE", "updateDeviceName(...) : MLib == null ");
            return -1;
        }

        return mLib.getMyDeviceIndex(ctx, deviceList);
    }

    /**
     * Returns true as soon as any entry in the list has method code 1, the only code the helper
     * below accepts. A null response or a null list gives false.
     */
    public boolean isCreditCardInfo(CommonStructure.PaymentMethod responsePaymentMethod) {
        boolean bCreditCard = false;

        if( responsePaymentMethod != null && responsePaymentMethod.mPaymentMethodsList != null ) {
            for(int i=0; i < responsePaymentMethod.mPaymentMethodsList.size(); i++) {

                CommonStructure.PaymentMethodsList method = responsePaymentMethod.mPaymentMethodsList.get(i);
                if(method != null && isCreditCardInfo(method)) {
                    bCreditCard = true;
                    break;
                }
            }
        }

        return bCreditCard;
    }

    /**
     * Parses the method code as an int. Nothing here catches a failed parse, so a non-numeric code
     * throws NumberFormatException to the caller.
     */
    private boolean isCreditCardInfo(CommonStructure.PaymentMethodsList method){
        boolean bCreditCard = false;

        if (method == null) return false;

        int typeID = Integer.parseInt(method.mPaymentMethod);
        switch(typeID) {
            case 1:
                bCreditCard = true;
                break;
            default:
                bCreditCard = false;
        }

        return bCreditCard;
    }

    /**
     * Compares each item's int id with prodID, parsing it again for every item. A non-numeric
     * prodID logs once per item and returns null. Matching uses the id alone, so the first item
     * with that id is returned.
     */
    private CommonStructure.MyMediaList getProduct(ArrayList<CommonStructure.MyMediaList> value, String prodID, String videoAttrTypeCode) {
        Iterator<CommonStructure.MyMediaList> iter = value.iterator();
        while(iter.hasNext()) {
            CommonStructure.MyMediaList data = iter.next();
            try{
                if(data.mProductId == Integer.parseInt(prodID)) {
                    return data;
                }
            }catch(NumberFormatException e){ SLog.d("LSLEE", e.toString()); }

        }

        return null;
    }

    /**
     * Passes the chosen storage type to the library.
     */
    public void setMyStorage(Context ctx, int type) {
        if (mLib == null) {
            SLog.d("LSLEE", "setMyStorage(...) : MLib == null ");
            return;
        }

        mLib.selectMyStorage(ctx, type);
    }

    /**
     * Returns the library's storage type, or 0 when there is no library.
     */
    public int getMyStorage(Context ctx) {
        if (mLib == null) {
            SLog.d("LSLEE", "getMyStorage(...) : MLib == null ");
            return 0;
        }

        return mLib.getMyStorage(ctx);
    }

    /**
     * Unregisters whichever receiver the constructor registered, found by checking which
     * content-provider base is non-null. unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered, so call this at most once per registration.
     */
    public void deleteMediaHub() {
        if (mContentProviderBase != null) ctx.unregisterReceiver(mMediaHubDataReceiver);
        if (mVHContentProviderBase != null) ctx.unregisterReceiver(mVideoHubDataReceiver);
    }

    /**
     * Uses the MediaHub utility whichever library is active.
     */
    public int getSDCardMountStatus() {
        return Utils.getSDCardMountStatus(ctx);
    }

    /**
     * Returns true only for the code "02". Null gives false.
     */
    public static boolean isRented(String priceType) {
        if(priceType != null && priceType.equals("02")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Groups pricing codes: "02", "04" and "06" map to "02", and anything else, including null,
     * maps to "03". For example, "05" gives "03".
     */
    public static String translateServiceType(String priceType) {
        if(priceType != null && (priceType.equals("02") ||
                priceType.equals("04") ||
                priceType.equals("06"))){
            return "02";
        }else {
            return "03";
        }
    }

    /**
     * Reads mLib directly, so a library must have been set up.
     */
    public int getHubType(){
        return mLib.getType();
    }

    /**
     * Asks the CP manager for the party id under "VideoHub" for any non-null code other than "US",
     * and under "MediaHub" otherwise.
     */
    public String getCPPartyId() {
        String countryCode = ManagerFactory.createMobileCodeManager().getCountryCode();
        if(countryCode != null && !countryCode.equals("US")) {
            return ManagerFactory.createCPManager().getCPPartyId("VideoHub");
        } else {
            return ManagerFactory.createCPManager().getCPPartyId("MediaHub");
        }
    }

    /**
     * Asks the library to compare and refresh its database. Returns false when there is no
     * library.
     */
    public boolean compareDBAndRefreshDB(Context ctx) {
        if (mLib == null) {
            SLog.d("LSLEE", "compareDBAndRefreshDB(...) : MLib == null ");
            return false;
        }

        return mLib.compareDBAndRefreshDB(ctx);
    }

    public boolean checkDownloadThreadExist(Context context, int productID, String attrTypeCode) {
        if (mLib == null) {
            SLog.d("LSLEE", "checkDownloadThreadExist(...) : MLib == null ");
            return false;
        }

        return mLib.checkDownloadThreadExist(context, productID, attrTypeCode);
    }

    public boolean checkDownloadFile(Context context, CommonStructure.ProductInfo productInfo, String attrTypeCode) {
        if (mLib == null) {
            SLog.d("LSLEE", "checkDownloadThreadExist(...) : MLib == null ");
            return false;
        }

        return mLib.checkDownloadFile(context, productInfo, attrTypeCode);
    }


    /**
     * prodID must parse as an int. The position comes from the database controller for the current
     * country, which must exist.
     */
    public long getPausedPosition(String prodID, String attrTypeCode) {
        String countryCode = ManagerFactory.createMobileCodeManager().getCountryCode();
        if(countryCode != null && !countryCode.equals("US")) {
            return mVHDBController.getPausedPosition(Integer.parseInt(prodID));
        }else {
            return mDBController.getPausedPosition(Integer.parseInt(prodID));
        }
    }

    /**
     * orderId must parse as a long before the library is called.
     */
    public void updatePurchasedDrmLicenseStatus(Context ctx, CommonStructure.Product product, String orderId, String attrTypeCode){
        mLib.updatePurchasedDrmLicenseStatus(ctx, product, Long.parseLong(orderId), attrTypeCode);
    }

    /**
     * Returns the device id from the content-provider base for the current country, which must
     * have been created.
     */
    public String getDeviceId() {
        String countryCode = ManagerFactory.createMobileCodeManager().getCountryCode();
        if(countryCode != null && !countryCode.equals("US")) {
            return mVHContentProviderBase.getDeviceId();
        }else {
            return mContentProviderBase.getDeviceId();
        }
    }

    /**
     * Supported only when no state-8 result has been seen, the model is stand-alone, and the
     * configured service type is not 1.
     */
    public boolean isSupport() {
        return mIsSupportedCountry && mIsStandAlone && 1 != YosemiteConfig.getmServiceType();
    }

    public boolean isStandAlone() {
        return mIsStandAlone;
    }


    /**
     * Builds the expected file path with the utility for the current country and checks that the
     * file exists. Returns false when no path can be built.
     */
    public boolean isExistDownloadFile(Context context, CommonStructure.Product product, String attrTypeCode) {

        String reqFilePath = null;
        String countryCode = ManagerFactory.createMobileCodeManager().getCountryCode();
        if(countryCode != null && !countryCode.equals("US")) {
            reqFilePath = com.samsung.videohub.common.Utils.makeFileDownloadPath(context, product.mProductId, product.mEpisodeTitle, attrTypeCode);
        }else {
            reqFilePath = Utils.makeFileDownloadPath(context, product.mProductId, product.mEpisodeTitle, attrTypeCode);
        }

        if(reqFilePath == null) return false;

        File f = new File(reqFilePath);

        return f.exists();
    }

    /**
     * Scans the download directory for a file ending in .pyv, .pya, .wmv or .mp4 and returns true
     * on the first match. A null path, a missing path or a path that is not a directory gives
     * false.
     */
    public boolean isExistDownloadFile(Context ctx, String attrTypecode, int prodID, String prodTitle) {

        String directoryPath = null;

        String countryCode = ManagerFactory.createMobileCodeManager().getCountryCode();
        if(countryCode != null && !countryCode.equals("US")) {
            directoryPath = com.samsung.videohub.common.Utils.getFileDownloadPath(ctx, attrTypecode, prodID, prodTitle);
        }else {
            directoryPath = Utils.getFileDownloadPath(ctx, attrTypecode, prodID, prodTitle);
        }

        if(directoryPath == null) return false;

        File path = new File(directoryPath);
        if( path.exists() && path.isDirectory()){
            File[] contents = path.listFiles();
            String fileName = null;

            for (File f : contents) {
                if(f.getName().endsWith(".pyv") || f.getName().endsWith(".pya") || f.getName().endsWith(".wmv") || f.getName().endsWith(".mp4")){
                    fileName = f.getName();
                    break;
                }
            }

            return (fileName != null) ? true : false;
        }

        return false;
    }

    /**
     * A model counts as decoupled when the CP manager reports "Y" or YosemiteConfig marks the
     * model as a dev model. The ctx argument is only passed to that check.
     */
    public boolean isDecoupledModel(Context ctx) {
        String modelName = ManagerFactory.createMobileCodeManager().getModelName();
        String dec = ManagerFactory.createCPManager().getDecouplingYn();
        return ("Y".equals(dec) || YosemiteConfig.isDevModel(ctx, modelName));
    }

    /**
     * Passes the cancel to the library.
     */
    public void cancel() {
        mLib.cancel();
    }


    /**
     * Handles MediaHub library broadcasts on the main thread. Download completion, cancellation,
     * progress and UI refresh go to the handler. Download results are acted on by state.
     * Content-provider results update the last-error fields, and RESPONSE messages are matched to
     * queued requests.
     */
    BroadcastReceiver mMediaHubDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action != null) {
                // Completion is reported as status 1 with cause -1. The product id is read from
                // the cancel_productId extra, which the cancel branch also uses.
                if(action.equals("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_COMPLETE")) {

                    Bundle b = intent.getExtras();
                    int prodId = b.getInt("com.samsung.mediahub.ics.download.cancel_productId");
                    String attrType = b.getString("com.samsung.mediahub.ics.download.attr_type");

                    // The handler is read under sync, so a concurrent setMediaHubResponseHandler
                    // cannot swap it in the middle of the callback.
                    synchronized(sync){
                        if (response != null) {
                            response.notifyStatusofDownload(1, -1, prodId, attrType);
                        }
                    }
                } else if(action.equals(MediaHubLib.DOWNLOAD_RESULT_RESPONE)) {
                    synchronized(sync){
                        if (response != null) {

                            Bundle bun = intent.getExtras();
                            boolean result = bun.getBoolean("respone_result", false);
                            int state = bun.getInt("respone_state", -1);
                            int errorCode;
                            String errorMsg;

                            // States 1, 3 and 5 tell the handler that the download request
                            // finished, and state 5 also toasts the server message. State 4 reads
                            // its time extras and does nothing else. Any other state is ignored.
                            switch(state) {
                                case 1 :
                                    errorCode = bun.getInt("respone_error_code", -1);
                                    errorMsg = bun.getString("respone_error_msg", null);

                                    response.notifyResultofDownloadRequest();
                                    break;

                                case 3 :
                                    errorCode = bun.getInt("respone_error_code", -1);
                                    errorMsg = bun.getString("respone_error_msg", null);

                                    response.notifyResultofDownloadRequest();

                                    break;

                                case 4 :
                                    String gmt = bun.getString("gmt");
                                    String server_time = bun.getString("server_time");

                                    break;

                                case 5 :
                                    Context AppContext = ctx.getApplicationContext();

                                    errorCode = bun.getInt("respone_error_code", -1);
                                    errorMsg = bun.getString("respone_error_msg", null);

                                    AlertDialogHelper.showToast(AppContext, errorMsg, Toast.LENGTH_SHORT);
                                    response.notifyResultofDownloadRequest();
                                    break;

                            }
                        }
                    }
                } else if(action.equals("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_CANCELED")) {
                    // Cancellation is reported as status 0 with the cause taken from the extras.
                    Bundle b = intent.getExtras();

                    int cause = b.getInt("com.samsung.mediahub.ics.download.cause");
                    int prodId = b.getInt("com.samsung.mediahub.ics.download.cancel_productId");
                    String attrType = b.getString("com.samsung.mediahub.ics.download.attr_type");

                    synchronized(sync){
                        if (response != null) {
                            response.notifyStatusofDownload(0, cause, prodId, attrType);
                        }
                    }
                } else if(action.equals("com.samsung.mediahub.ics.download.ACTION_DOWNLOADING_STATE")) {
                    // Progress broadcasts without extras are ignored. Otherwise the byte counts,
                    // percent and attribute go to notifyDownloadStatus.
                    Bundle b = intent.getExtras();
                    if(b != null) {
                        int id      = b.getInt("id");
                        long current = b.getLong("current");
                        long total   = b.getLong("total");
                        int percent = b.getInt("PROGRESS");
                        String attrType = b.getString("com.samsung.mediahub.ics.download.attr_type");

                        synchronized(sync){
                            if (response != null) {
                                response.notifyDownloadStatus(id, current, total, percent, attrType);
                            }
                        }
                    }
                } else if(action.equals("com.samsung.mediahub.ics.download.ACTION_DOWNLOAD_UI_UPDATE")){
                    synchronized(sync) {
                        if (response != null) {
                            response.notifyDownloadUIUpdate();
                        }
                    }
                } else if(action.equals(MediaHubLib.CONTENT_PROVIDER_RESULT_RESPONSE)){
                    // Stores every field, even when no handler is set, so showLastErrorState can
                    // report it later.
                    Bundle bun = intent.getExtras();

                    mResponseState = bun.getInt("respone_state");
                    mResponsePosition = bun.getInt("respone_position");
                    mResponseErrorCode = bun.getInt("respone_error_code");
                    mResponseErrorMsg = bun.getString("respone_error_msg");
                    mResponseResult = bun.getBoolean("respone_result");

                    // States 1 and 4 at position 3 cancel the download in progress, if there is
                    // one, through the helper with argument 1. Every other combination only
                    // updates the fields.
                    switch(mResponseState){
                        case 1 :
                        case 4 :
                            switch(mResponsePosition){
                                case 3:
                                    DownloadInfo info = mDownloadHelper.getDownloadingProductInfo();

                                    if(info != null){
                                        mDownloadHelper.cancelDownload(info, 1);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;

                        default:
                            break;
                    }
                }
                else if(action.equals("com.samsung.mediahub.ics.contentProvider.RESPONSE")) {
                    // Finds the request kind from the id in the decoded message. Unknown ids are
                    // dropped. A known id is removed before dispatch, so a repeated broadcast for
                    // it is ignored.
                    Bundle b = intent.getExtras();

                    if(b != null) {
                        RequestMessage reqMessage = mContentProviderHelper.getRequestMessage(b);
                        MHREQUEST request = requestQueue.get(reqMessage.reqId);

                        if(request != null){
                        requestQueue.remove(reqMessage.reqId);
                        boolean response_msg = b.getBoolean("response_msg");
                        // On success, the data stored under the request id is fetched from
                        // ContentRepository and cast to the type each MHREQUEST implies. A
                        // mismatched type would throw ClassCastException here.
                        if(response_msg) {
                            synchronized(sync){
                                if(response != null) {
                                    switch(request){
                                        case requestProductDetail:
                                            response.responseofDetailView(  (CommonStructure.ProductInfo) ContentRepository.getData(reqMessage.reqId) );
                                            break;

                                        case requestPaymentMethod:
                                            response.responseofPaymentMethod(  (CommonStructure.PaymentMethod) ContentRepository.getData(reqMessage.reqId) );
                                            break;

                                        case requestRegisterVoucher:
                                            response.responseofRegisterVoucher(  (CommonStructure.ResultCodeClientMessage) ContentRepository.getData(reqMessage.reqId) );
                                            break;

                                        case requestPurchase:
                                            response.responseofPurchase(  (CommonStructure.ProductPurchaseRequest) ContentRepository.getData(reqMessage.reqId) );
                                            break;

                                        case requestCompleteOrder:
                                            response.responseofCompleteOrder(  (CommonStructure.ResultCodeClientMessage) ContentRepository.getData(reqMessage.reqId) );
                                            break;

                                        // The refreshed list is written back to the library before
                                        // the handler sees it.
                                        case requestRefreshMyMediaList:
                                            CommonStructure.Mymedia mymedia = (CommonStructure.Mymedia) ContentRepository.getData(reqMessage.reqId);
                                            updateMyMediaList(mymedia);
                                            response.responseofRefreshMyMediaList( mymedia );
                                            break;

                                        case requestMyDevices:
                                            response.responseofMyDevices( (CommonStructure.UserDeviceInfo) ContentRepository.getData(reqMessage.reqId) );
                                            break;

                                        case requestUpdateVoucherName:
                                            response.responseofRenameVoucher( (CommonStructure.ResultCodeClientMessage) ContentRepository.getData(reqMessage.reqId) );
                                            break;

                                        case requestUpdateDeviceName:
                                            response.responseofRenameDeviceName( (CommonStructure.ResultCodeClientMessage) ContentRepository.getData(reqMessage.reqId) );
                                            break;

                                        case requestNewEpisode :
                                            response.responseofNewEpisode((CommonStructure.NewEpisode)ContentRepository.getData(reqMessage.reqId));
                                            break;
                                    }
                                }
                            }
                        } else {
                            // On failure the error is logged. Complete-order and purchase requests
                            // still reach their callbacks. Every other kind only produces a toast
                            // and an errorHandler call, and only for error codes 1 and 9.
                            int errorCode = b.getInt("error_code");
                            String errorMsg = b.getString("error_msg");

                            SLog.e("LSLEE", "Error Code :"+errorCode+", ErrorMsg : "+errorMsg);

                            switch(request){
                                case requestCompleteOrder:
                                    response.responseofCompleteOrder( (CommonStructure.ResultCodeClientMessage) ContentRepository.getData(reqMessage.reqId) );
                                    break;

                                case requestPurchase:
                                    // A missing purchase result is replaced by one with result
                                    // code 1 and the broadcast's message. A result with an empty
                                    // message gets one looked up from its result code, so code 7
                                    // gets Utils.getErrorMessage(ctx, null, 7).
                                    CommonStructure.ProductPurchaseRequest purchaseRequest = (CommonStructure.ProductPurchaseRequest) ContentRepository.getData(reqMessage.reqId);
                                    if(purchaseRequest == null) {
                                        purchaseRequest = new CommonStructure.ProductPurchaseRequest();
                                        purchaseRequest.mResultCode = 1;
                                        purchaseRequest.mClientMessage = errorMsg;
                                    } else if(purchaseRequest.mClientMessage == null || "".equals(purchaseRequest.mClientMessage)) {
                                        purchaseRequest.mClientMessage = Utils.getErrorMessage(ctx, null, purchaseRequest.mResultCode);
                                    }
                                    response.responseofPurchase(purchaseRequest);
                                    break;

                                default:
                                    // Error codes 1 and 9 toast network_disconnected and go to
                                    // errorHandler. Other codes are only logged.
                                    switch(errorCode){
                                        case 1 :
                                        case 9 :
                                            Toast.makeText(ctx.getApplicationContext(), R.string.network_disconnected, Toast.LENGTH_SHORT).show();
                                            response.errorHandler(errorCode, errorMsg);
                                            break;
                                    }
                                    break;
                            }
                        }
                        }
                    }
                }
            }
        }
    };

    /**
     * Mirrors mMediaHubDataReceiver for the VideoHub library, with three differences. Download
     * state 5 toasts a fixed resource instead of the server message. Content-provider state 8
     * clears mIsSupportedCountry. Every success payload is converted to the MediaHub types through
     * Converter before it reaches the handler.
     */
    BroadcastReceiver mVideoHubDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action != null) {
                if(action.equals("com.samsung.videohub.download.ACTION_DOWNLOAD_COMPLETE")) {

                    Bundle b = intent.getExtras();
                    int prodId = b.getInt("com.samsung.videohub.download.cancel_productId");
                    String attrType = b.getString("com.samsung.videohub.download.attr_type");

                    synchronized(sync) {
                        if (response != null) {
                            response.notifyStatusofDownload(1, -1, prodId, attrType);
                        }
                    }
                } else if(action.equals(VideoHubLib.DOWNLOAD_RESULT_RESPONE)) {
                    synchronized(sync){
                        if (response != null) {

                            Bundle bun = intent.getExtras();
                            boolean result = bun.getBoolean("respone_result", false);
                            int state = bun.getInt("respone_state", -1);
                            int errorCode;
                            String errorMsg;

                            switch(state) {
                                case 1 :
                                    errorCode = bun.getInt("respone_error_code", -1);
                                    errorMsg = bun.getString("respone_error_msg", null);

                                    response.notifyResultofDownloadRequest();
                                    break;

                                case 3 :
                                    errorCode = bun.getInt("respone_error_code", -1);
                                    errorMsg = bun.getString("respone_error_msg", null);

                                    response.notifyResultofDownloadRequest();

                                    break;

                                case 4 :
                                    String gmt = bun.getString("gmt");
                                    String server_time = bun.getString("server_time");

                                    break;

                                case 5 :
                                    Context AppContext = ctx.getApplicationContext();
                                    errorCode = bun.getInt("respone_error_code", -1);
                                    errorMsg = bun.getString("respone_error_msg", null);
                                    // Shows the download_wifi_4g_disconnected resource instead of
                                    // errorMsg.
                                    AlertDialogHelper.showToast(AppContext, R.string.download_wifi_4g_disconnected, Toast.LENGTH_SHORT);
                                    response.notifyResultofDownloadRequest();
                                    break;

                            }
                        }
                    }
                } else if(action.equals("com.samsung.videohub.download.ACTION_DOWNLOAD_CANCELED")) {
                    Bundle b = intent.getExtras();

                    int cause = b.getInt("com.samsung.videohub.download.cause");
                    int prodId = b.getInt("com.samsung.videohub.download.cancel_productId");
                    String attrType = b.getString("com.samsung.videohub.download.attr_type");

                    synchronized(sync) {
                        if (response != null) {
                            response.notifyStatusofDownload(0, cause, prodId, attrType);
                        }
                    }
                } else if(action.equals("com.samsung.videohub.download.ACTION_DOWNLOADING_STATE")) {
                    Bundle b = intent.getExtras();
                    if(b != null) {
                        int id      = b.getInt("id");
                        long current = b.getLong("current");
                        long total   = b.getLong("total");
                        int percent = b.getInt("PROGRESS");
                        String attrType = b.getString("com.samsung.videohub.download.attr_type");

                        synchronized(sync){
                            if (response != null) {
                                response.notifyDownloadStatus(id, current, total, percent, attrType);
                            }
                        }
                    }
                } else if(action.equals("com.samsung.videohub.download.ACTION_DOWNLOAD_UI_UPDATE")){
                    synchronized(sync) {
                        if (response != null) {
                            response.notifyDownloadUIUpdate();
                        }
                    }
                } else if(action.equals(VideoHubLib.CONTENT_PROVIDER_RESULT_RESPONSE)){
                    Bundle bun = intent.getExtras();

                    mResponseState = bun.getInt("respone_state");
                    mResponsePosition = bun.getInt("respone_position");
                    mResponseErrorCode = bun.getInt("respone_error_code");
                    mResponseErrorMsg = bun.getString("respone_error_msg");
                    mResponseResult = bun.getBoolean("respone_result");

                    switch(mResponseState){
                        case 1 :
                        case 4 :

                            switch(mResponsePosition){
                                case 3:
                                    com.samsung.videohub.download.DownloadInfo info = mVHDownloadHelper.getDownloadingProductInfo();

                                    if(info != null){
                                        mVHDownloadHelper.cancelDownload(info, 1);
                                    }
                                    break;
                                default:
                                    break;
                            }
                            break;
                        // State 8 makes isSupport return false for the rest of the singleton's
                        // life. isLogin and login then return true without asking the library.
                        case 8:
                            mIsSupportedCountry = false;
                            break;
                        default:
                            break;
                    }
                }
                else if(action.equals("com.samsung.videohub.contentProvider.RESPONSE")) {
                    Bundle b = intent.getExtras();

                    Converter converter = Converter.getInstance();

                    if(b != null) {
                        // The request message is read straight from the req_message parcelable
                        // rather than through a helper.
                        com.samsung.videohub.contentProvider.RequestMessage reqMessage = (com.samsung.videohub.contentProvider.RequestMessage) b.getParcelable("req_message");
                        MHREQUEST request = requestQueue.get(reqMessage.reqId);

                        if(request != null){
                            requestQueue.remove(reqMessage.reqId);
                            boolean response_msg = b.getBoolean("response_msg");
                            if(response_msg) {
                                synchronized(sync){
                                    if(response != null) {
                                        switch(request){
                                            case requestProductDetail:
                                                com.samsung.videohub.common.CommonStructure.ProductInfo info =  (com.samsung.videohub.common.CommonStructure.ProductInfo) com.samsung.videohub.contentProvider.ContentRepository.getData(reqMessage.reqId);
                                                response.responseofDetailView(converter.getMediaProductInfo(info));
                                                break;

                                            case requestPaymentMethod:
                                                com.samsung.videohub.common.CommonStructure.PaymentMethod paymentMethod =  (com.samsung.videohub.common.CommonStructure.PaymentMethod) com.samsung.videohub.contentProvider.ContentRepository.getData(reqMessage.reqId);
                                                response.responseofPaymentMethod(converter.getMediaHubPaymentMethod(paymentMethod));
                                                break;

                                            case requestRegisterVoucher:
                                                com.samsung.videohub.common.CommonStructure.ResultCodeClientMessage registerVoucher =  (com.samsung.videohub.common.CommonStructure.ResultCodeClientMessage) com.samsung.videohub.contentProvider.ContentRepository.getData(reqMessage.reqId);
                                                response.responseofRegisterVoucher(converter.getMediaHubResultCodeClientMessage(registerVoucher));
                                                break;

                                            case requestPurchase:
                                                com.samsung.videohub.common.CommonStructure.ProductPurchaseRequest vhProductPurchaseRequest =  (com.samsung.videohub.common.CommonStructure.ProductPurchaseRequest) com.samsung.videohub.contentProvider.ContentRepository.getData(reqMessage.reqId);
                                                response.responseofPurchase(converter.getMediaHubProductPurchaseRequest(vhProductPurchaseRequest));
                                                break;

                                            case requestCompleteOrder:
                                                com.samsung.videohub.common.CommonStructure.ResultCodeClientMessage vhResultCodeClientMessage =  (com.samsung.videohub.common.CommonStructure.ResultCodeClientMessage) com.samsung.videohub.contentProvider.ContentRepository.getData(reqMessage.reqId);
                                                response.responseofCompleteOrder(converter.getMediaHubResultCodeClientMessage(vhResultCodeClientMessage));
                                                break;

                                            case requestRefreshMyMediaList:
                                                com.samsung.videohub.common.CommonStructure.Mymedia mymedia = (com.samsung.videohub.common.CommonStructure.Mymedia) com.samsung.videohub.contentProvider.ContentRepository.getData(reqMessage.reqId);
                                                // The VideoHub list is converted once for
                                                // updateMyMediaList and again for the handler.
                                                updateMyMediaList(converter.getMediaHubMymedia(mymedia));
                                                response.responseofRefreshMyMediaList( converter.getMediaHubMymedia(mymedia) );
                                                break;

                                            case requestMyDevices:
                                                com.samsung.videohub.common.CommonStructure.UserDeviceInfo userDeviceInfo =  (com.samsung.videohub.common.CommonStructure.UserDeviceInfo) com.samsung.videohub.contentProvider.ContentRepository.getData(reqMessage.reqId);
                                                response.responseofMyDevices( converter.getMediaHubUserDeviceInfo(userDeviceInfo));
                                                break;

                                            case requestUpdateVoucherName:
                                                com.samsung.videohub.common.CommonStructure.ResultCodeClientMessage renameVoucher =  (com.samsung.videohub.common.CommonStructure.ResultCodeClientMessage) com.samsung.videohub.contentProvider.ContentRepository.getData(reqMessage.reqId);
                                                response.responseofRenameVoucher( converter.getMediaHubResultCodeClientMessage(renameVoucher));
                                                break;

                                            case requestUpdateDeviceName:
                                                com.samsung.videohub.common.CommonStructure.ResultCodeClientMessage renameDeviceName =  (com.samsung.videohub.common.CommonStructure.ResultCodeClientMessage) com.samsung.videohub.contentProvider.ContentRepository.getData(reqMessage.reqId);
                                                response.responseofRenameDeviceName( converter.getMediaHubResultCodeClientMessage(renameDeviceName));
                                                break;

                                            case requestNewEpisode:
                                                com.samsung.videohub.common.CommonStructure.NewEpisode newEpisode =  (com.samsung.videohub.common.CommonStructure.NewEpisode) com.samsung.videohub.contentProvider.ContentRepository.getData(reqMessage.reqId);
                                                response.responseofNewEpisode(converter.getMediaHubNewEpisode(newEpisode));
                                                break;
                                        }
                                    }
                                }
                            } else {
                                int errorCode = b.getInt("error_code");
                                String errorMsg = b.getString("error_msg");

                                SLog.e("LSLEE", "Error Code :"+errorCode+", ErrorMsg : "+errorMsg);

                                switch(request){
                                    case requestCompleteOrder:
                                        response.responseofCompleteOrder( (CommonStructure.ResultCodeClientMessage) ContentRepository.getData(reqMessage.reqId) );
                                        break;

                                    case requestPurchase:
                                        // A missing result is replaced as in the MediaHub
                                        // receiver. Otherwise the converted result, if its message
                                        // is empty, takes its text from the VideoHub message table
                                        // for its result code.
                                        com.samsung.videohub.common.CommonStructure.ProductPurchaseRequest vhProductPurchaseRequest = (com.samsung.videohub.common.CommonStructure.ProductPurchaseRequest) com.samsung.videohub.contentProvider.ContentRepository.getData(reqMessage.reqId);
                                        CommonStructure.ProductPurchaseRequest purchaseRequest;
                                        if(vhProductPurchaseRequest == null) {
                                            purchaseRequest = new CommonStructure.ProductPurchaseRequest();
                                            purchaseRequest.mResultCode = 1;
                                            purchaseRequest.mClientMessage = errorMsg;
                                        } else {
                                            purchaseRequest = converter.getMediaHubProductPurchaseRequest(vhProductPurchaseRequest);
                                            if(purchaseRequest.mClientMessage == null || "".equals(purchaseRequest.mClientMessage)) {
                                                purchaseRequest.mClientMessage = com.samsung.videohub.common.Utils.getErrorMessage(ctx, null, purchaseRequest.mResultCode);
                                            }
                                        }
                                        response.responseofPurchase(purchaseRequest);
                                        break;

                                    default:
                                        // Error codes 1 and 9 toast network_disconnected and go to
                                        // errorHandler. Any other code is only logged.
                                        switch(errorCode){
                                            case 1 :
                                            case 9 :
                                                Toast.makeText(ctx.getApplicationContext(), R.string.network_disconnected, Toast.LENGTH_SHORT).show();
                                                response.errorHandler(errorCode, errorMsg);
                                                break;
                                        }
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        }
    };

}
