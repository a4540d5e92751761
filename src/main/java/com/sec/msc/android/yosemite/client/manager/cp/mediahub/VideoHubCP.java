/*
 * Adapts the VideoHubLib library to the MediaHubObject contract. Most overridden methods forward
 * to the single library handle in mVideoHubLib. Along the way they convert arguments and results
 * between the media hub CommonStructure types and the video hub CommonStructure types, using the
 * shared Converter. Outgoing structures are converted before the call, and returned structures or
 * lists are converted afterwards, element by element; plain ids, strings and flags pass through
 * unchanged. Callers obtain the object through initHub, which builds it once and sets the hub type
 * before construction.
 */
package com.sec.msc.android.yosemite.client.manager.cp.mediahub;

import android.content.Context;

import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.videohub.lib.VideoHubLib;
import com.samsung.videohub.lib.activity.InicisActivity;
import com.samsung.videohub.lib.activity.SignInFlowDialog;
import com.sec.msc.android.common.utils.MediaHubUtils;

import java.util.ArrayList;

/**
 * List results are new ArrayList objects built here, not the lists the library returned, and each
 * entry is converted in the library's order.
 */
public class VideoHubCP extends MediaHubObject {
    /**
     * Cached by initHub. It stays null until the first initHub call, and nothing in this class
     * resets it.
     */
    private static VideoHubCP mVideoHubInstance = null;
    /**
     * Set once in the constructor. Every delegating method dereferences it, so construction must
     * finish before any other call.
     */
    private VideoHubLib mVideoHubLib = null;
    /**
     * Obtained during field initialisation, which runs before the constructor body. It translates
     * structures in both directions.
     */
    private Converter mConverter = Converter.getInstance();

    /**
     * Creates the library handle from the given context. Unlike initHub, it neither sets the hub
     * type nor records the instance.
     */
    public VideoHubCP(Context context){
    	mVideoHubLib = VideoHubLib.initVideoHub(context);
    }
    
    /**
     * Lazy singleton. The first call sets the hub type and builds the instance with its context;
     * later calls return the same object and ignore their context argument. The declared return
     * type is MediaHubObject, so callers see only the shared contract.
     */
    public static MediaHubObject initHub(Context context) {
        if(mVideoHubInstance == null) {
        	// The hub type is set before the constructor runs, so it is already in place while
        	// initVideoHub creates the library handle.
        	MediaHubUtils.setHubType(1);
            mVideoHubInstance = new VideoHubCP(context);
        }
        
        return mVideoHubInstance;
    }

    @Override
	public void setNotificationPendignIntentClass(Context ctx, String pendingIntentClassName) {
        mVideoHubLib.setNotificationPendignIntentClass(ctx, pendingIntentClassName);
	}

	@Override
    public long requestProductDetail(Context ctx, int productID) {
        return mVideoHubLib.requestProductDetail(ctx, productID);
    }

	@Override
    public void setSamsungAccountInfo(Context ctx, String accountID, String accessToken) {
		mVideoHubLib.setSamsungAccountInfo(ctx, accountID, accessToken);
    }

	@Override
    public boolean checkMediaHubSignIn(Context ctx) {
        // The generic sign-in check maps to the library's video hub specific method name.
        return mVideoHubLib.checkVideoHubSignIn(ctx);
    }

	@Override
    public long requestPaymentMethod(Context ctx) {
        return mVideoHubLib.requestPaymentMethod(ctx);
    }

	@Override
    public long requestPaymentMethod(Context ctx, int vouchersID, String nonce) {
		return mVideoHubLib.requestPaymentMethod(ctx, vouchersID, nonce);
    }

	@Override
	public long requestRegisterVoucher(Context context, String voucherCode) {
		return mVideoHubLib.requestRegisterVoucher(context, voucherCode);
	}
	
	@Override
    public long requestVoucherRename(Context ctx, int vouchersID, String newName) {
        return 0;
    }

	@Override
    public long requestPurchase(Context ctx, CommonStructure.ProductInfo selectedProduct, String selectedPriceType,
                                String nonce, ArrayList<String> selectedPaymentMethod) {
		// Only the product is converted. The price type, nonce and payment method list go through
		// unchanged.
		com.samsung.videohub.common.CommonStructure.ProductInfo viedeoHubProductInfo = mConverter.getVideoHubProductInfo(selectedProduct);
        return mVideoHubLib.requestPurchase(ctx, viedeoHubProductInfo, selectedPriceType, nonce, selectedPaymentMethod);
	}

	@Override
    public long requestRefreshMyMediaList(Context ctx) {
        return mVideoHubLib.requestRefreshMyMediaList(ctx);
    }

	@Override
    public ArrayList<CommonStructure.MyMediaList> requestMyMediaList(Context ctx, int offset) {
        // Builds a fresh list by converting each library entry in order. The loop needs the
        // library result to be non-null; an empty result gives an empty list. The offset is passed
        // straight to the library.
        ArrayList<CommonStructure.MyMediaList> mhMyMediaList = new ArrayList<CommonStructure.MyMediaList>();
        ArrayList<com.samsung.videohub.common.CommonStructure.MyMediaList> vhMyMediaLists = mVideoHubLib.requestMyMediaList(ctx, offset);
        for( com.samsung.videohub.common.CommonStructure.MyMediaList vhMyMediaList : vhMyMediaLists){
        	mhMyMediaList.add(mConverter.getMediaHubMyMediaList(vhMyMediaList));
        }
        return mhMyMediaList;
    }

	@Override
    public ArrayList<CommonStructure.MyMediaList> requestMyMediaNestingList(Context context, int offset, int parentId) {
		ArrayList<CommonStructure.MyMediaList> mhMyMediaList = new ArrayList<CommonStructure.MyMediaList>();
		// Same conversion as requestMyMediaList, except that the library call is also scoped by
		// parentId.
		ArrayList<com.samsung.videohub.common.CommonStructure.MyMediaList> vhMyMediaNestingList = mVideoHubLib.requestMyMediaNestingList(context, offset, parentId);
		for( com.samsung.videohub.common.CommonStructure.MyMediaList vhMyMediaList : vhMyMediaNestingList){
			mhMyMediaList.add(mConverter.getMediaHubMyMediaList(vhMyMediaList));
        }
		return mhMyMediaList;
	}

	@Override
    public long requestMyDevices(Context ctx) {
        return mVideoHubLib.requestMyDevices(ctx);
    }

	@Override
    public long requestDeviceLimitMyDevices(Context ctx) {
        return mVideoHubLib.requestDeviceLimitMyDevices(ctx);
    }

	@Override
    public long requestDeviceRename(Context ctx, CommonStructure.UserDeviceList selectedDevice, String newDeviceName) {
		// The device is converted first because the library takes its own device type; the new
		// name passes through unchanged.
		com.samsung.videohub.common.CommonStructure.UserDeviceList videoHubUserDeviceList = mConverter.getVideoHubUserDeviceList(selectedDevice);
        return mVideoHubLib.requestDeviceRename(ctx, videoHubUserDeviceList, newDeviceName);
    }

	@Override
    public long requestNewEpisodes(Context ctx) {
        return mVideoHubLib.requestNewEpisodes(ctx);
    }

	@Override
    public long requestDownload(Context ctx, CommonStructure.ProductInfo selectedContent, String drmType) {
		// The requestDownload overloads choose the library overload by argument type: a catalogue
		// ProductInfo here, a MyMediaList entry further down. cancelDownload and playContent split
		// the same way.
		com.samsung.videohub.common.CommonStructure.ProductInfo videoHubProductInfo = mConverter.getVideoHubProductInfo(selectedContent);
        return mVideoHubLib.requestDownload(ctx, videoHubProductInfo, drmType);
    }

	@Override
    public void cancelDownload(Context ctx, CommonStructure.ProductInfo selectedContent, String drmType, int ERROR_CODE) {
		// The product is converted the same way as in requestDownload, so the library receives an
		// equivalent structure for the cancel; drmType and ERROR_CODE are forwarded unchanged.
		com.samsung.videohub.common.CommonStructure.ProductInfo videoHubProductInfo = mConverter.getVideoHubProductInfo(selectedContent);
		mVideoHubLib.cancelDownload(ctx, videoHubProductInfo, drmType, ERROR_CODE);
    }

	@Override
    public void cancelAllDownload(Context ctx) {
		mVideoHubLib.cancelAllDownload(ctx);
    }

	@Override
    public long requestDownload(Context ctx, CommonStructure.MyMediaList selectedMyMediaContent, String drmType) {
		// My-media entries use the MyMediaList converter rather than the ProductInfo one, matching
		// the library overload that takes a MyMediaList.
		com.samsung.videohub.common.CommonStructure.MyMediaList videoHukMyMediaList = mConverter.getVideoHubMyMediaList(selectedMyMediaContent);		
        return mVideoHubLib.requestDownload(ctx, videoHukMyMediaList, drmType);
    }

	@Override
    public void cancelDownload(Context ctx, CommonStructure.MyMediaList selectedMyMediaContent, String drmType, int ERROR_CODE) {
		com.samsung.videohub.common.CommonStructure.MyMediaList videoHukMyMediaList = mConverter.getVideoHubMyMediaList(selectedMyMediaContent);
		mVideoHubLib.cancelDownload(ctx, videoHukMyMediaList, drmType, ERROR_CODE);
    }

	@Override
    public void playTrailer(Context ctx, String trailerURL, String myContentId) {
        mVideoHubLib.playTrailer(ctx, trailerURL, myContentId, 0);
    }

	@Override
    public void playTrailer(Context ctx, CommonStructure.ProductInfo pi) {
		com.samsung.videohub.common.CommonStructure.ProductInfo videoHubProductInfo = mConverter.getVideoHubProductInfo(pi);		
        mVideoHubLib.playTrailer(ctx, videoHubProductInfo);
    }

	@Override
    public void playContent(Context ctx, CommonStructure.ProductInfo mc, String drmType) {
		com.samsung.videohub.common.CommonStructure.ProductInfo videoHubProductInfo = mConverter.getVideoHubProductInfo(mc);	
        mVideoHubLib.playContent(ctx, videoHubProductInfo, drmType);
    }

	@Override
    public void playContent(Context ctx, CommonStructure.MyMediaList mmc, String drmType) {
		com.samsung.videohub.common.CommonStructure.MyMediaList videoHubMyMediaList = mConverter.getVideoHubMyMediaList(mmc);
        mVideoHubLib.playContent(ctx, videoHubMyMediaList, drmType);
    }

	@Override
    public void updatePurchasedDrmLicenseStatus(Context ctx, CommonStructure.Product p, long myContentId, String drmType) {
		// Only the product is converted. The content id here is a long, unlike the int ids taken
		// by the DRM query methods below.
		com.samsung.videohub.common.CommonStructure.Product videoHubProduct = mConverter.getVideoHubProduct(p);
        mVideoHubLib.updatePurchasedDrmLicenseStatus(ctx, videoHubProduct, myContentId, drmType);
    }

	@Override
    public void updatePurchasedContentInfoToDB(Context ctx, CommonStructure.ProductPurchaseRequest pProductPurchaseRequest, CommonStructure.ProductInfo pi) {
		// Both structures are converted, then passed in the library's order: purchase request
		// first, product info second.
		com.samsung.videohub.common.CommonStructure.ProductInfo videoHubProductInfo = mConverter.getVideoHubProductInfo(pi);
		com.samsung.videohub.common.CommonStructure.ProductPurchaseRequest videoHubProductPurchaseRequest = mConverter.getVideoHubProductPurchaseRequest(pProductPurchaseRequest);
		mVideoHubLib.updatePurchasedContentInfoToDB(ctx, videoHubProductPurchaseRequest, videoHubProductInfo);
    }

	@Override
    public void updateMyMediaList(Context ctx, CommonStructure.Mymedia pc) {
		com.samsung.videohub.common.CommonStructure.Mymedia videoHubMymedia = mConverter.getVideoHubMymedia(pc);
        mVideoHubLib.updateMyMediaList(ctx, videoHubMymedia);
    }

	@Override
    public String updateDRMLicenseStatusAfterPlay(Context ctx) {
        return mVideoHubLib.updateDRMLicenseStatusAfterPlay(ctx);
    }
	
	@Override
	public String updateDRMLicenseStatusAfterPlay(Context ctx, int id, String uuid, String drmType, String drmScheme) {
		// Unlike the no-argument overload above, this one passes the content's id, uuid, DRM type
		// and scheme explicitly, and returns the library's string unchanged.
		return mVideoHubLib.updateDRMLicenseStatusAfterPlay(ctx, id, uuid, drmType, drmScheme);
	}


	@Override
    public void deleteContentFile(Context ctx, int productID, String drmType) {
        mVideoHubLib.deleteContentFile(ctx, productID, drmType);
    }

	@Override
    public String getDRMLicenseDueDate(Context ctx, int id) {
        return mVideoHubLib.getDRMLicenseDueDate(ctx, id);
    }
	
	@Override
    public int checkDRMLicenseStatus(Context ctx, int id, String uuid, String drmType) {
        return mVideoHubLib.checkDRMLicenseStatus(ctx, id, uuid, drmType);
    }
	
	@Override
	public String checkDrmExpiraryDate(Context context, int id, String uuid, String drmType){
		return mVideoHubLib.checkDrmExpiraryDate(context, id, uuid, drmType);
	}
	
	@Override
	public boolean checkDownloadSuspend(Context context, int id, String drmType){
		return mVideoHubLib.checkDownloadSuspend(context, id, drmType);
	}
	
	@Override
	public CommonStructure.ContentStatus checkContentStatus(Context context, int id, String uuid, String drmType) {
		// The library status is translated back into the media hub ContentStatus type rather than
		// returned directly.
		com.samsung.videohub.common.CommonStructure.ContentStatus contentStatus = mVideoHubLib.checkContentStatus(context, id, uuid, drmType);		
		return mConverter.getMediaHubContentStatus(contentStatus);
		
	}

	@Override
    public boolean getHDSupport(Context ctx) {
        return mVideoHubLib.getHDSupport(ctx);
    }
	
	@Override
	public ArrayList<CommonStructure.HDSupportDevices> getHDSupportDevices(Context context) {
		ArrayList<CommonStructure.HDSupportDevices> mhHDSupportDevices = new ArrayList<CommonStructure.HDSupportDevices>();
		// Same pattern as the my-media lists: a new list of converted entries. The library's list
		// must be non-null, and an empty one yields an empty result.
		ArrayList<com.samsung.videohub.common.CommonStructure.HDSupportDevices> hdSupportDevices = mVideoHubLib.getHDSupportDevices(context);
		for(com.samsung.videohub.common.CommonStructure.HDSupportDevices hdSupportDevice : hdSupportDevices){
			mhHDSupportDevices.add(mConverter.getMediaHubHDSupportDevices(hdSupportDevice));
		}
		return mhHDSupportDevices;
	}
	
	@Override
    public int getMyDeviceIndex(Context ctx, ArrayList<CommonStructure.UserDeviceList> userDevices) {
		// The caller's devices are converted one to one and in order, so position k of the
		// converted list matches position k of userDevices. For example, three devices in give
		// three converted devices at the same positions; the library computes the returned int
		// from that converted list.
		ArrayList<com.samsung.videohub.common.CommonStructure.UserDeviceList> newUserDevices = new ArrayList<com.samsung.videohub.common.CommonStructure.UserDeviceList>();
		for(CommonStructure.UserDeviceList userDevice : userDevices){
			newUserDevices.add(mConverter.getVideoHubUserDeviceList(userDevice));
		}
        return mVideoHubLib.getMyDeviceIndex(ctx, newUserDevices);
    }
	
	@Override
	public void selectMyStorage(Context context, int offset) {
		mVideoHubLib.selectMyStorage(context, offset);
	}
	
	@Override
	public int getMyStorage(Context context) {
		return mVideoHubLib.getMyStorage(context);
	}
	
	/**
	 * This and the readiness queries below take no Context and map to library methods whose names
	 * begin with a capital letter.
	 */
	@Override
	public boolean isCheckedCurrentTime(){
		return mVideoHubLib.IsCheckedCurrentTime();
	}
	
	@Override
	public long getRequestIdStoreData(){
		return mVideoHubLib.getRequestIdStoreData();
	}
	
	@Override
	public boolean isContentProviderHelperReady() {
		return mVideoHubLib.IsContentProviderHelperReady();
	}
	
	@Override
	public boolean isDownloadHelperReady(){
		return mVideoHubLib.IsDownloadHelperReady();
	}
	
	@Override
	public CommonStructure.RegionsStoreUrl getRegionsStoreUrl() {
		// The region store URLs are converted into the media hub RegionsStoreUrl type before being
		// returned.
		com.samsung.videohub.common.CommonStructure.RegionsStoreUrl regionsStoreUrl = mVideoHubLib.getRegionsStoreUrl();
		return mConverter.getMediaHubRegionsStoreUrl(regionsStoreUrl);
	}
	
	@Override
	public CommonStructure.MediaHubDataInfo getMediaStoreData(){
		// The media store data comes from the library's video store data call and is converted to
		// the media hub MediaHubDataInfo type.
		com.samsung.videohub.common.CommonStructure.MediaHubDataInfo mediaHubDataInfo = mVideoHubLib.getVideoStoreData();
		return mConverter.getMediaHubMediaHubDataInfo(mediaHubDataInfo);
	}
	
	@Override
	public void cancel(){
		mVideoHubLib.cancel();
	}

	@Override
	public Class<SignInFlowDialog> getSigninFlowDialog() {
		return SignInFlowDialog.class;
	}

	@Override
	public int getType() {
		return 2;
	}

	@Override
	public long requestInitInicisPurchase(Context ctx, CommonStructure.ProductInfo selectedProduct, String selectedPriceType, ArrayList<String> selectedPaymentMethod) {
		// Only the product needs conversion. requestConfirmInicisPurchase below forwards orderId,
		// token and resultCode unchanged.
		com.samsung.videohub.common.CommonStructure.ProductInfo videoHubProductInfo = mConverter.getVideoHubProductInfo(selectedProduct);
		return mVideoHubLib.requestInitInicisPurchase(ctx, videoHubProductInfo, selectedPriceType, selectedPaymentMethod);
	}

	@Override
	public long requestConfirmInicisPurchase(Context ctx, long orderId, String token, String resultCode) {
		return mVideoHubLib.requestConfirmInicisPurchase(ctx, orderId, token, resultCode);
	}

	@Override
	public Class<?> getInicisActivity() {
		// Like getSigninFlowDialog, returns the class object of the library activity without
		// creating it.
		return InicisActivity.class;
	}

	@Override
	public void requestKorPurchase(Context ctx,	CommonStructure.ProductInfo selectedProduct, String selectedPriceType, ArrayList<String> selectedPaymentMethod, String paymentKind, int voucherID) {
		// Returns nothing, unlike the other purchase requests. The product is converted, and the
		// remaining arguments, including voucherID, are forwarded as given.
		com.samsung.videohub.common.CommonStructure.ProductInfo videoHubProductInfo = mConverter.getVideoHubProductInfo(selectedProduct);
		mVideoHubLib.requestKorPurchase(ctx, videoHubProductInfo, selectedPriceType, selectedPaymentMethod, paymentKind, voucherID);
	}

	@Override
	public boolean compareDBAndRefreshDB(Context ctx) {
		// A null context short-circuits to false without reaching the library. A false result can
		// therefore mean either no context or the library's own false.
		if(ctx == null)
			return false;
		else
			return mVideoHubLib.compareDBAndRefreshDB(ctx);
	}

	@Override
	public boolean purchaseUnifiedPayment(Context context, CommonStructure.ProductInfo product, int tokenId, String payCode) {
		// The product is converted first, and the library's boolean outcome is returned directly.
		com.samsung.videohub.common.CommonStructure.ProductInfo videoHubProductInfo = mConverter.getVideoHubProductInfo(product);
		return mVideoHubLib.purchaseUnifiedPayment(context, videoHubProductInfo, tokenId, payCode);
	}
	
	@Override
	public void registUnifiedGiftCard(Context context) {
		mVideoHubLib.registUnifiedGiftCard(context);
	}
	
	@Override
	public long requestPaymentResult(Context context, String payload, String email) {
		return mVideoHubLib.requestPaymentResult(context, payload, email);
	}
	
	@Override
	public boolean checkDownloadThreadExist(Context context, int productId, String drmType){
		// Checks by product id and DRM type alone, with nothing converted, unlike
		// checkDownloadFile below.
		return mVideoHubLib.checkDownloadThreadExist(context, productId, drmType);
	}
	
	@Override
	public boolean checkDownloadFile(Context context,  CommonStructure.ProductInfo item, String drmType){
		// Checks by the converted product info rather than by id, so the full structure is
		// translated before the library call.
		com.samsung.videohub.common.CommonStructure.ProductInfo videoHubProductInfo = mConverter.getVideoHubProductInfo(item);
		return mVideoHubLib.checkDownloadFile(context, videoHubProductInfo, drmType);
	}
}
