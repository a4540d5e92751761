/*
 * Runs one purchase of a product whose selection and details arrive in the NaviManager data
 * bundle, showing only a progress layout, toasts and dialogs. onCreate reads the selection and
 * registers mContentReceiver, then setProductInfo picks the pricing entry and calls
 * requestPurchase, which sends either a direct purchase request (price at or below zero) or an
 * Inicis init request. A successful init reply opens the Inicis screen; on return, onResume reads
 * the stored "inicis_result" and sends a confirm request. Replies are matched to the stored
 * request ids, and a success writes media rows and DRM license state, sets result 3 and finishes,
 * while result 4 stays for any other outcome.
 */
package com.samsung.videohub.lib.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.samsung.videohub.NaviManager;
import com.samsung.videohub.R;
import com.samsung.videohub.common.AlertDialogHelper;
import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.samsung.videohub.contentProvider.ContentProviderHelper;
import com.samsung.videohub.contentProvider.ContentRepository;
import com.samsung.videohub.contentProvider.ErrorCode;
import com.samsung.videohub.contentProvider.RequestMessage;
import com.samsung.videohub.database.MHDatabaseController;
import com.samsung.videohub.drm.DrmManager;
import com.sec.msc.android.common.http.HttpClientPoolManager;

import java.util.ArrayList;

/**
 * The activity's result code starts at 4 in onCreate and is replaced by 3, with the purchase reply
 * as an extra, only when a purchase reply reports result code 0.
 */
public class PurchaseFlowKor extends Activity{
	private ContentProviderHelper mContentProviderHelper = null;
	private MHDatabaseController mDBController = null;
	private ProgressDialog mProgressDialog;
	private ProgressDialog mPdialog;
	private AlertDialog mCmdDlg;
	/**
	 * Set only through setProductInfo from the "product_info" parcelable; every success branch of
	 * the receiver dereferences it, so those branches assume a product was delivered.
	 */
	private CommonStructure.ProductInfo mProductInfo;
	/**
	 * Request ids returned by sendMessage, compared in the receiver through checkReqestId to tell
	 * which reply arrived; each resend overwrites its id, so only the latest request's reply is
	 * routed.
	 */
	private long mRequestIdPurchase;
	private int mSelectProductId;
	private String mSelectPricingTypeCode;
	private String mProductType;
	/**
	 * Derived in onCreate: "01" when the pricing type code is "01" or "02", otherwise "02"; it is
	 * passed to makeFileDownloadPath after a successful purchase.
	 */
	private String mReqVideoAttrTypeCode;
	private ArrayList<String> mPaymentMethodAmount;
	private int mPromotionId;
	private String mPaymentType;
	/**
	 * Price of the selected pricing entry; at or below zero requestPurchase takes the promotion
	 * path, and it is cast to int for PaymentInfo, so 1500.9 is sent as 1500.
	 */
	private double mContentPrice;
	private long mRequestIdInitInicisPurchase;
	private long mRequestIdConfirmInicisPurchase;
	private CommonStructure.ProductPurchaseRequest mPurchaseInfo;
	/**
	 * Written into the init result's mRetryCount before that value reaches PaymentInfo, so the
	 * count the Inicis screen gets is always 10, whatever the reply held.
	 */
	private final static int retryCount = 10;
	private CommonStructure.PurchaseRequestInfo mPurchaseRequestInfo;
	private String mInitToken;
	private String mComplteUrl;
	/**
	 * mLoadCompleteProductInfo and mLoadCompleteChoosePaymentMethods both become true only in
	 * setProductInfo; while either is false, mHandlerNotFoundServerPopup closes the activity and
	 * handleError is told loading is incomplete.
	 */
	private boolean mLoadCompleteProductInfo;
	private boolean mLoadCompleteChoosePaymentMethods;
	private boolean mCompletedPurchase;

	private final String SWALLET_PACKAGENAME = "com.samsung.swallet";
	private final String SWALLET_SERVICE_ID = "5ag9yenx6d";
	private final String SWALLET_INTRO_ACTIVITY_NAME = "com.samsung.swallet.receive.ReceiveActivity";
	private final String SWALLET_PAYMENT_COMPLETED = "com.samsung.swallet.PAYMENT_COMPLETED_5ag9yenx6d";
	private final String SWALLET_RETURN_PARAMETER = "videohub://order";
	/**
	 * True between onPause and onResume; passed to ErrorCode.handleError so it knows whether the
	 * activity is in the foreground.
	 */
	private boolean mPause = false;

	private CommonStructure.InitInicisPurchaseResult mInitInicisPurchaseResult = null;

	private static AlertDialogHelper mInsertSDCardDialog = null;

	private CommonStructure.PricingTypeList mSelectPricingTypeList;
	/**
	 * Only Not_Request and Request_Purchase are assigned here; Request_Purchase is recorded when
	 * requestPurchase finds that sign-in is needed and sends nothing.
	 */
	private enum RequestState {
		Not_Request ,Request_CardChange ,Request_Add_Card ,Request_Add_Voucher, Request_Purchase
	}
	private RequestState mRequestState = RequestState.Not_Request;

	/**
	 * The connectivity branch acts only when this is not Not_Change_NetWork: on a connected
	 * network, Res_Data_NULL shows the server-not-found dialog and Res_Result_NOK toasts
	 * mErrorMSG, then the state resets.
	 */
	private enum NetWorkState {
		Not_Change_NetWork, Res_Data_NULL, Res_Result_NOK
	}

	private NetWorkState mNetWorkState = NetWorkState.Not_Change_NetWork;
	private String mErrorMSG = null;

	/**
	 * Given to ErrorCode.handleError; routes by msg.arg1, sending arg1 0 to 2 to the error popup
	 * and 9 to the Wi-Fi popup, and forwards msg.what as the button value those handlers switch
	 * on.
	 */
	public Handler mHandlerResultNetworkError = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch(msg.arg1){
			case 0:
			case 1:
			case 2:
				mHandlerResultErrorPopup.sendEmptyMessage(msg.what);
				break;
			case 9:
				mHandlerResultNotAvailableWifiPopup.sendEmptyMessage(msg.what);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Button value 1 closes the activity only while payment methods are not loaded; once
	 * setProductInfo has run, the dialog is dismissed and the purchase screen stays.
	 */
	public final Handler mHandlerNotFoundServerPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (!mLoadCompleteChoosePaymentMethods)
					finish();
				break;
			}
		}
	};

	/**
	 * Button value 1 always closes the activity; used for result code 5007 from a purchase or
	 * confirm reply.
	 */
	public final Handler mHandlerResultErrorPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				finish();
				break;
			}
		}
	};

	/**
	 * Button value 1 opens a browser view of a fixed web address, reached from handleError's arg1
	 * of 9.
	 */
	public final Handler mHandlerResultNotAvailableWifiPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.google.com")));
				break;
			}
		}
	};

	public final Handler mHandlerResultWrongPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				break;
			}
		}
	};

	/**
	 * Both this handler and the one below finish on any message, ignoring what and arg values.
	 */
	public final Handler mHandlerResultWrongCVN = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			finish();
		}
	};


	public final Handler mHandlerNoAvailableNetworkPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			finish();
		}
	};

	/**
	 * Button value 1 restarts the whole request through requestPurchase, including a new progress
	 * dialog and a new request id.
	 */
	public final Handler mHandlerResultContinuePurchaseFlow = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				requestPurchase();
				break;
			}
		}
	};

	/**
	 * Opens system Wi-Fi settings in a new task; this activity stays underneath.
	 */
	public final Handler mHandlerResultNoAvailableNetworkPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_progress_white);

		// Keep-alive is turned off for the pooled HTTP clients while this flow runs and turned
		// back on in onDestroy; both calls must stay paired.
		HttpClientPoolManager.setbNotKeepAlive(true);
		mContentProviderHelper = ContentProviderHelper.getInstance(this);
		mDBController = MHDatabaseController.getInstance(this);
		IntentFilter filter;
		mLoadCompleteProductInfo = false;
		mLoadCompleteChoosePaymentMethods = false;
		mCompletedPurchase = false;
		mContentPrice = 0;
		// Clearing the three keys first means a value left from an earlier flow can't be read by
		// onResume as this flow's Inicis result.
		Utils.insertVideoHubData(PurchaseFlowKor.this, "inicis_result", null);
		Utils.insertVideoHubData(PurchaseFlowKor.this, "init_token", null);
		Utils.insertVideoHubData(PurchaseFlowKor.this, "req_url", null);

		// Besides content provider replies, the receiver listens for connectivity changes, the SD
		// card dialog broadcasts and the SWALLET_PAYMENT_COMPLETED broadcast that finishes a
		// wallet payment.
		filter = new IntentFilter();
		filter.addAction("com.samsung.videohub.contentProvider.RESPONSE");
		filter.addAction("com.samsung.videohub.contentProvider.RESPONSE_IMAGE_UPDATED");
		filter.addAction("com.samsung.videohub.download.ACTION_DOWNLOAD_UI_UPDATE");
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction("create_insert_sdcard_dialog");
		filter.addAction("dismiss_insert_sdcard_dialog");
		filter.addAction("dismiss_only_insert_sdcard_dialog");
		filter.addAction(SWALLET_PAYMENT_COMPLETED);
		// Registered here and unregistered in onDestroy; the receiver must be registered before
		// setProductInfo sends the first request, or its reply could be missed.
		registerReceiver(mContentReceiver, filter);

		// With no bundle every selection field keeps its default, setProductInfo is never called
		// and no request is sent; the activity only shows the progress layout.
		Bundle b = NaviManager.getData(PurchaseFlowKor.this);

		if (b != null) {
			mSelectProductId = b.getInt("product_id");
			mSelectPricingTypeCode = b.getString("pricing_type_code");
			mProductType = b.getString("product_type");
			mPaymentMethodAmount = b.getStringArrayList("payment_method_amount");
			mPromotionId = b.getInt("promotion_id");
			mPaymentType = b.getString("payment_type");
			// The pricing type code must be present whenever a bundle is; a missing code throws
			// here; for example "02" maps to attribute code "01", "03" to "02".
			if(mSelectPricingTypeCode.equals("01") || mSelectPricingTypeCode.equals("02"))
				mReqVideoAttrTypeCode = "01";
			else
				mReqVideoAttrTypeCode = "02";
		}
		if (b != null) {
			try {
				// setProductInfo immediately starts the purchase, so it must run after the
				// selection fields above are filled; a wrong parcelable type is only logged and no
				// purchase starts.
				setProductInfo((CommonStructure.ProductInfo) b.getParcelable("product_info"));
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		}
		mPurchaseInfo = new CommonStructure.ProductPurchaseRequest();
		// Default result for cancel and failure; only a successful purchase or confirm reply
		// replaces it with 3.
		setResult(4);
		mRequestState = RequestState.Not_Request;
		mNetWorkState = NetWorkState.Not_Change_NetWork;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// After recreation, dialogs managed by id are removed so a restored dialog is not shown
		// again without the flow that opened it.
		if (savedInstanceState != null) {
			removeDialog(10);
			removeDialog(11);
			removeDialog(12);
			removeDialog(1);
			removeDialog(14);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mPause = false;
		// A non-null result exists only after the Inicis screen has run; "inicis_successful" sends
		// confirm request 505 with the init order id, token and completion URL, anything else
		// toasts a cancel and finishes.
		String result = Utils.getVideoHubData(this, "inicis_result");
		if (result != null) {
			if ("inicis_successful".equals(result)) {
				// success
				Utils.LogI("VideoHubAPP", "REQUEST_CODE_INICIS_PURCHASE_RESULT_OK");
				mInitToken = Utils.getVideoHubData(PurchaseFlowKor.this, "init_token");
				mComplteUrl = Utils.getVideoHubData(PurchaseFlowKor.this, "req_url");
				Bundle b = new Bundle();
				// mInitInicisPurchaseResult was set by the init reply before the Inicis screen
				// opened, so it is expected to be non-null whenever a result is present.
				b.putLong("order_id", mInitInicisPurchaseResult.mOrderId);
				b.putString("inicis_purchase_init_token", mInitToken);
				b.putString("inicis_puarchse_complete_url", mComplteUrl);
				mRequestIdConfirmInicisPurchase = mContentProviderHelper.sendMessage(505, b);
			} else {
				// cancel or error
				Utils.LogI("VideoHubAPP", "REQUEST_CODE_INICIS_PURCHASE_RESULT_FAIL");
				Toast.makeText(PurchaseFlowKor.this, getResources().getText(R.string.toast_billing_cancel), Toast.LENGTH_LONG).show();
				finish();
			}
		}
		// Cleared after every resume so that a result is acted on once; without this, returning
		// from any later screen would send the confirm again.
		Utils.insertVideoHubData(PurchaseFlowKor.this, "inicis_result", null);
		Utils.insertVideoHubData(PurchaseFlowKor.this, "init_token", null);
		Utils.insertVideoHubData(PurchaseFlowKor.this, "req_url", null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 7 closes this activity when the launched screen reports cancel; other codes
		// and results are ignored.
		case 7:
			if (resultCode == RESULT_CANCELED) // cancel
				finish();
			break;
		}
	}

	@Override
	protected void onPause() {
		mPause = true;
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		HttpClientPoolManager.setbNotKeepAlive(false);
		// The load and purchase flags are reset here because this activity shows no further UI
		// after destruction.
		mLoadCompleteProductInfo = false;
		mLoadCompleteChoosePaymentMethods = false;
		mCompletedPurchase = false;
		unregisterReceiver(mContentReceiver);
		super.onDestroy();
	}

	@Override
	public void finish() {
		// Every finish, including those from the handlers, closes without a transition animation.
		super.finish();
 		overridePendingTransition(0, 0);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Canceled key events are consumed and never reach the activity's normal key handling.
		if (!event.isCanceled()) {
			return super.dispatchKeyEvent(event);
		}
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder;

		builder = new AlertDialog.Builder(PurchaseFlowKor.this);

		switch (id) {
		case 11:
			builder.setTitle(R.string.carrier_billing_popup);
			builder.setIcon(0);
			builder.setPositiveButton(getText(R.string.agree),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							requestPurchase();
						}
					});
			builder.setNegativeButton(getText(R.string.decline),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			mCmdDlg = builder.create();
			break;
		case 12:
			builder.setTitle(R.string.invalid_pricing_type_code);
			builder.setIcon(0);
			builder.setMessage(R.string.invalid_pricing_type_code_message);
			builder.setPositiveButton(getText(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			builder.setOnKeyListener( new DialogInterface.OnKeyListener() {
		 	    	public boolean onKey(DialogInterface progressDialog, int keyCode, KeyEvent event) {
		 	    		// Returns false after finishing so the key still reaches the dialog's own
		 	    		// handling.
		 	    		finish();
		 	    		return false;
		 	    	}
				});
			mCmdDlg = builder.create();
			break;
		case 14:
			builder.setTitle(R.string.check_mobile_network_settings);
			builder.setIcon(0);
			builder.setMessage(R.string.check_mobile_network_settings_message);
			builder.setPositiveButton(getText(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Utils.gotoMobileNetworkSettings(PurchaseFlowKor.this);
							dialog.cancel();
						}
					});
			builder.setNegativeButton(getText(R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			mCmdDlg = builder.create();
			break;
		}
		return mCmdDlg;
	}

	/**
	 * All replies come back as broadcasts; a reply is acted on only if its request id matches one
	 * this activity sent, so replies meant for other screens pass through.
	 */
	private BroadcastReceiver mContentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean response;
			String action;
			Bundle b;
			if (intent == null)
				return;
			action = intent.getAction();
			if (action == null)
				return;
			if (action.equals("com.samsung.videohub.contentProvider.RESPONSE")) { // respond Intent from ContentProvider
				b = intent.getExtras();
				if (b == null)
					return;
				RequestMessage reqMessage = null;
				reqMessage = mContentProviderHelper.getRequestMessage(b);

				response = b.getBoolean("response_msg");
				// A successful transport response is routed by request id: the direct purchase,
				// the Inicis init, or the Inicis confirm.
				if (response) { // When reqeste is successful
					if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdPurchase)) {
						CommonStructure.ProductPurchaseRequest res = null;
						try {
							// A ClassCastException means the stored object is not a purchase
							// reply; the catch resends request 502 with the same purchase info and
							// waits for the new id.
							res = (CommonStructure.ProductPurchaseRequest) ContentRepository.getData(reqMessage.reqId);
							int errorDialog = -1;
							CharSequence errorMsg = null;
							Handler errorHandler = null;
							if (res != null) {
								// Result code 0 records the purchase: result 3 with the reply,
								// media rows in the database, the DRM license status and the
								// licensed date.
								if (res.mResultCode == 0) {// Successfully purchase is finished.
									b = new Bundle();
									b.putParcelable("products_purchase_info", res);
									PurchaseFlowKor.this.setResult(3, new Intent().putExtras(b));
									String rentPackage;
									// A product with a positive parent id is stored as rent
									// package "02", otherwise "01"; this value is only used by the
									// single-row branch below.
									if (mProductInfo.mProduct.mParentProductId > 0)
										rentPackage = "02";
									else
										rentPackage = "01";
									// Product type "04" stores one row per relevant product under
									// the parent's title and sets the refresh flag; every other
									// type stores one row for the product itself.
									if(mProductInfo.mProduct.mProductType.equals("04")) {
										Utils.insertVideoHubData(PurchaseFlowKor.this,"key_re_fresh_db_yn", "re_fresh_db_y");
										mDBController.setMyMediaDBUpdated(true);
										for(int i = 0; i < mProductInfo.mRelevantProductList.mRelevantList.size(); i++) {
											CommonStructure.MyMediaList mediaList = new CommonStructure.MyMediaList(mProductInfo.mRelevantProductList.mRelevantList.get(i), res,mProductInfo.mProduct.mProductTitle, mProductInfo.mPurchaseData.mRentDays);
											mDBController.insertRow(PurchaseFlowKor.this, mediaList, null);
										}
									}else {
										CommonStructure.MyMediaList mediaList = new CommonStructure.MyMediaList(mProductInfo.mProduct, res, rentPackage, mProductInfo.mPurchaseData.mRentDays);
										mDBController.insertRow(PurchaseFlowKor.this, mediaList, null);
										mDBController.setMyMediaDBUpdated(true);
									}
									mCompletedPurchase = true;
									mPurchaseInfo = res;
									showToast(getText(R.string.toast_payment_success));
									// Built from product id, title and the attribute code derived
									// in onCreate; when a path comes back, the order id is written
									// to it and the license is updated if DrmManager asks for it.
									String filePath = Utils.makeFileDownloadPath(PurchaseFlowKor.this, mProductInfo.mProduct.mProductId, mProductInfo.mProduct.mProductTitle, mReqVideoAttrTypeCode);
									if (mDBController == null)
										mDBController = MHDatabaseController.getInstance(PurchaseFlowKor.this);
									mDBController.updateDrmLicenseStatus(mProductInfo.mProduct.mProductId, 1);
									mDBController.updateLicensedDate(mProductInfo.mProduct.mProductId, mPurchaseInfo.mPurchaseDateGMT);
									if (filePath != null) {
										Utils.updateProductOrderId(filePath, mPurchaseInfo.mOrderId);
										if (DrmManager.isNeedToUpdateLicense())
											DrmManager.updateLicenseStatus(filePath, mPurchaseInfo.mOrderId);
									}
								} else if (res.mResultCode == 5007) {
									errorDialog = 10;
									errorMsg = Utils.getErrorMessage(context, res.mClientMessage, res.mResultCode);
									errorHandler = mHandlerResultErrorPopup;
								} else {
									errorMsg = Utils.getErrorMessage(context, res.mClientMessage, res.mResultCode);
									showToast(errorMsg);
								}
							} else {
								errorDialog = 10;
								errorMsg = getText(R.string.could_not_find_server_videohub);
								errorHandler = mHandlerNotFoundServerPopup;
							}
							// Reached for every purchase reply: the progress dialog is dismissed
							// and finish is requested before the error dialog, if any, is shown
							// with the chosen handler.
							mProgressDialog.dismiss();
							finish();
							showErrorDialog(errorDialog, errorMsg, errorHandler);
						} catch (ClassCastException e) {
							Bundle b1 = new Bundle();
							b1.putParcelable("purchaseRequest_info", mPurchaseRequestInfo);
							mRequestIdPurchase = mContentProviderHelper.sendMessage(502, b1);
						}
					} else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdInitInicisPurchase)) { //Communicating with Inicis Server
						int errorDialog = -1;
						CharSequence errorMsg = null;
						Handler errorHandler = null;
						try {
							// The init reply is read with the stored init id; on
							// ClassCastException the init request 504 is resent with the same
							// purchase info.
							mInitInicisPurchaseResult = (CommonStructure.InitInicisPurchaseResult) ContentRepository.getData(mRequestIdInitInicisPurchase);
							if (mInitInicisPurchaseResult != null) {
								mInitInicisPurchaseResult.mRetryCount = retryCount;
								if (mInitInicisPurchaseResult.mResultCode == 0) {// Receive inicis init data.
									String orderId = "";
									// An order id of zero or less is sent as an empty string; for
									// example 12345 becomes "12345".
									if (mInitInicisPurchaseResult.mOrderId > 0)
										orderId = String.valueOf(mInitInicisPurchaseResult.mOrderId);
									String paymentId = String.valueOf(mInitInicisPurchaseResult.mPaymentId);
									String merchantId = mInitInicisPurchaseResult.mMerchantId;
									String pHubUrl = mInitInicisPurchaseResult.mPHubUrl;
									int retryCount = mInitInicisPurchaseResult.mRetryCount;

									CommonStructure.PaymentInfo paymentInfo = new CommonStructure.PaymentInfo(mProductInfo.mProduct.mProductTitle, (int) mContentPrice, mProductInfo.mProduct.mThumbnailUrl,
											mPurchaseRequestInfo.paymentType, orderId, paymentId, merchantId, pHubUrl, retryCount);
									Bundle b1 = new Bundle();
									b1.putParcelable("inicis_purchase_payment_info", paymentInfo);
									// The progress dialog stays up while the Inicis screen runs;
									// the flow continues in onResume when this activity returns to
									// the front.
									NaviManager.gotoScreen(PurchaseFlowKor.this, NaviManager.SCREEN.INICIS_ACTIVITY, b1);
								} else {// The purchase has been failed.
									// A nonzero init result code dismisses progress, toasts the
									// server message and closes the activity, with no dialog.
									mProgressDialog.dismiss();
									errorMsg = Utils.getErrorMessage(context, mInitInicisPurchaseResult.mClientMessage, mInitInicisPurchaseResult.mResultCode);
									showToast(errorMsg);
									finish();
								}
							} else {
								errorDialog = 10;
								errorMsg = getText(R.string.could_not_find_server_videohub);
								errorHandler = mHandlerNotFoundServerPopup;
							}
						} catch (ClassCastException e) {
							Utils.LogI("VideoHubAPP","ClassCastException");
							Bundle b1 = new Bundle();
							b1.putParcelable("inicis_purchase_reqeust_info", mPurchaseRequestInfo);
							mRequestIdInitInicisPurchase = mContentProviderHelper.sendMessage(504, b1);
						}
						// The dialog id stays -1 except on a null reply, so showErrorDialog does
						// nothing on success or on a failed init code.
						showErrorDialog(errorDialog, errorMsg, errorHandler);
					} else if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdConfirmInicisPurchase)) { //if INICIS's purchase confirm is finished
						int errorDialog = -1;
						CharSequence errorMsg = null;
						Handler errorHandler = null;
						try {
							CommonStructure.ProductPurchaseRequest res = null;
							// Handles the confirm reply the same way as the direct purchase reply,
							// and on ClassCastException resends 505 with the order id, token and
							// URL.
							res = (CommonStructure.ProductPurchaseRequest) ContentRepository.getData(mRequestIdConfirmInicisPurchase);
							if (res != null) {
								if (res.mResultCode == 0) {// Successfully purchase is finished.
									disconnectMobileNetWork(NetWorkState.Not_Change_NetWork);
									b = new Bundle();
									b.putParcelable("products_purchase_info", res);
									PurchaseFlowKor.this.setResult(3, new Intent().putExtras(b));
									String rentPackage;
									if (mProductInfo.mProduct.mParentProductId > 0)
										rentPackage = "02";
									else
										rentPackage = "01";
									if(mProductInfo.mProduct.mProductType.equals("04")) {
										Utils.insertVideoHubData(PurchaseFlowKor.this,"key_re_fresh_db_yn", "re_fresh_db_y");
										mDBController.setMyMediaDBUpdated(true);
										for(int i = 0; i < mProductInfo.mRelevantProductList.mRelevantList.size(); i++) {
											CommonStructure.MyMediaList mediaList = new CommonStructure.MyMediaList(mProductInfo.mRelevantProductList.mRelevantList.get(i), res,mProductInfo.mProduct.mProductTitle, mProductInfo.mPurchaseData.mRentDays);
											mDBController.insertRow(PurchaseFlowKor.this, mediaList, null);
										}
									}else {
										CommonStructure.MyMediaList mediaList = new CommonStructure.MyMediaList(mProductInfo.mProduct, res, rentPackage, mProductInfo.mPurchaseData.mRentDays);
										mDBController.insertRow(PurchaseFlowKor.this, mediaList, null);
										mDBController.setMyMediaDBUpdated(true);
									}
									// Marks the last update date, and only on this confirm path;
									// the direct purchase path doesn't touch it.
									ContentProviderBase.getInstance(PurchaseFlowKor.this).setlastUpdatedDate();
									mCompletedPurchase = true;
									mPurchaseInfo = res;
									showToast(getText(R.string.toast_payment_success));
									String filePath = Utils.makeFileDownloadPath(PurchaseFlowKor.this, mProductInfo.mProduct.mProductId, mProductInfo.mProduct.mProductTitle, mReqVideoAttrTypeCode);
									if (mDBController == null)
										mDBController = MHDatabaseController.getInstance(PurchaseFlowKor.this);
									mDBController.updateDrmLicenseStatus(mProductInfo.mProduct.mProductId, 1);
									if (filePath != null) {
										Utils.updateProductOrderId(filePath, mPurchaseInfo.mOrderId);
										if (DrmManager.isNeedToUpdateLicense())
											DrmManager.updateLicenseStatus(filePath, mPurchaseInfo.mOrderId);
									}
									// Called last, after the database and license updates, with
									// the full confirm reply.
									Utils.onPurchaseKorComplete(res);
								} else if (res.mResultCode == 5007) {
									errorDialog = 10;
									errorMsg = Utils.getErrorMessage(context, res.mClientMessage, res.mResultCode);
									errorHandler = mHandlerResultErrorPopup;
								} else {
									errorMsg = Utils.getErrorMessage(context, res.mClientMessage, res.mResultCode);
									// Unlike the direct purchase path, a failed confirm code is
									// shown as a long toast.
									showToastLong(errorMsg);
								}
							} else {
								errorDialog = 10;
								errorMsg = getText(R.string.could_not_find_server_videohub);
								errorHandler = mHandlerNotFoundServerPopup;
							}
						} catch (ClassCastException e) {
							Bundle b1 = new Bundle();
							b1.putLong("order_id", mInitInicisPurchaseResult.mOrderId);
							b1.putString("inicis_purchase_init_token", mInitToken);
							b1.putString("inicis_puarchse_complete_url", mComplteUrl);
							mRequestIdConfirmInicisPurchase = mContentProviderHelper.sendMessage(505, b1);
						}
						// finish is requested on every outcome of the confirm reply, then any
						// chosen error dialog is shown.
						finish();
						showErrorDialog(errorDialog, errorMsg, errorHandler);
					}
				} else { // When reqeste is failed
					// A failed transport response is handled only when its retry id is 501 or 502;
					// other failures are logged and ignored, so the progress dialog stays.
					int retry_carrire_billing;
					retry_carrire_billing = b.getInt("retry_carrire_billing");
					Utils.LogI("VideoHubAPP", "SocketTimeoutException carrireMessageId == " + retry_carrire_billing);
					if(retry_carrire_billing != 501 && retry_carrire_billing != 502)
						return;
					disconnectMobileNetWork(NetWorkState.Not_Change_NetWork);
					int resCodeId = b.getInt("error_code");
					String resCodeStr = b.getString("error_msg");
					// handleError gets the pause state and whether loading is incomplete, and
					// reports its choice back through mHandlerResultNetworkError.
					ErrorCode.handleError(PurchaseFlowKor.this, mPause, !mLoadCompleteProductInfo || !mLoadCompleteChoosePaymentMethods, resCodeId, resCodeStr, mHandlerResultNetworkError);
					PurchaseFlowKor.this.setResult(4);
				}
			}
			else if (action.equals("com.samsung.videohub.contentProvider.RESPONSE_IMAGE_UPDATED")) {
				// The image-updated broadcast only has this early return, so it never changes the
				// screen.
				if (!mLoadCompleteProductInfo)
					return;
			}
			else if (action.equals("com.samsung.videohub.download.ACTION_DOWNLOAD_UI_UPDATE")) { //status about download is changed.
			}
			else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) { // network state is changed
				Utils.LogI("VideoHubAPP", "CONNECTIVITY_ACTION ");
				// Acted on only after a failure stored a NetWorkState; once a connected network
				// returns, the stored error is shown once and the state resets, otherwise the
				// method returns.
				if(mNetWorkState != NetWorkState.Not_Change_NetWork){
					Utils.LogI("VideoHubAPP", "CONNECTIVITY_ACTION 1");
					ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
					if(activeNetInfo != null) {
						Utils.LogI("VideoHubAPP", "activeNetInfo.getType() == " + activeNetInfo.getType());
						Utils.LogI("VideoHubAPP", "activeNetInfo.isConnected() == " + activeNetInfo.isConnected());
						Utils.LogI("VideoHubAPP", "activeNetInfo.getDetailedState() == " + activeNetInfo.getDetailedState());
					}
					Utils.LogI("VideoHubAPP", "if(mNetWorkState != NetWorkState.Not_Change_NetWork){ else mNetWorkState == " + String.valueOf(mNetWorkState));
					if(activeNetInfo != null && activeNetInfo.isConnected()){
						if(mNetWorkState == NetWorkState.Res_Data_NULL){
							showErrorDialog(10, getText(R.string.could_not_find_server_videohub), mHandlerNotFoundServerPopup);
						}else if(mNetWorkState == NetWorkState.Res_Result_NOK){
							showToast(mErrorMSG);
						}
						mNetWorkState = NetWorkState.Not_Change_NetWork;
					}else {
						Utils.LogI("VideoHubAPP", "return");
						return;
					}
				}
				// Without an active network the server-not-found dialog is shown; it also shows
				// when browsing is not available and the active network reports not connected.
				NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
				if(activeNetworkInfo == null){
					showErrorDialog(10, getText(R.string.could_not_find_server_videohub), mHandlerNotFoundServerPopup);
				}else {
					if(! Utils.isNetworkAvailableForBrowsering(PurchaseFlowKor.this) && ! activeNetworkInfo.isConnected()){
						showErrorDialog(10, getText(R.string.could_not_find_server_videohub), mHandlerNotFoundServerPopup);
					}
				}
			}
			else if(action.equals("dismiss_insert_sdcard_dialog") || action.equals("dismiss_only_insert_sdcard_dialog")){
				// Both dismiss broadcasts close the shared static SD card dialog and clear it so
				// the next dismiss does nothing.
				if(mInsertSDCardDialog != null){
					mInsertSDCardDialog.dismiss();
					mInsertSDCardDialog = null;
				}
			}
			else if(action.equals("create_insert_sdcard_dialog")){

			}else if(action.equals(SWALLET_PAYMENT_COMPLETED)) {
				// The extras are expected to be present; a success whose returnParams matches
				// SWALLET_RETURN_PARAMETER sends confirm request 505 with only the order id, and a
				// failure toasts the error message and code.
				Bundle bundle = intent.getExtras();
				boolean success = bundle.getBoolean("isSuccess");
				Utils.LogI("VideoHubAPP","Swallet isSuccess == " + success);
				if(success) {
					String retParam = bundle.getString("returnParams");
					if(retParam != null && SWALLET_RETURN_PARAMETER.equals(retParam)) {
						Bundle b1 = new Bundle();
						b1.putLong("order_id", mInitInicisPurchaseResult.mOrderId);
						mRequestIdConfirmInicisPurchase = mContentProviderHelper.sendMessage(505, b1);
					}
				}else{
					Utils.LogI("VideoHubAPP",bundle.getString("errorMsg") + "(" + bundle.getString("errorCode") + ")");
					Toast.makeText(PurchaseFlowKor.this, bundle.getString("errorMsg") + "(" + bundle.getString("errorCode") + ")", Toast.LENGTH_LONG).show();
				}
			  }
			}
		};

	/**
	* server sending.. dialog 를 처리해주는 logic
	*
	*/
	private void requestPurchase() {
		// When sign-in is needed only the state is recorded; no progress dialog and no request are
		// sent, so nothing here retries.
		if (Utils.checkNeedSignIn(this)) {
			mRequestState = RequestState.Request_Purchase;
		} else {
			// The progress dialog is not cancelable and its key listener consumes every key, so
			// Back can't dismiss it; only a reply path dismisses it.
			mProgressDialog = ProgressDialog.show(this, "", getText(R.string.ordering), true, false);
			mProgressDialog.setOnKeyListener( new DialogInterface.OnKeyListener() {
	 	    	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
	 	    		return true;
	 	    	}
	 	    });
			mPurchaseRequestInfo = new CommonStructure.PurchaseRequestInfo();
			mPurchaseRequestInfo.productId = mSelectProductId;
			mPurchaseRequestInfo.pricingTypeCode = mSelectPricingTypeCode;
			mPurchaseRequestInfo.reRentalYn = mSelectPricingTypeList.mReRentalYn;
			// A price of zero or less is treated as a promotion: request 502 carries the selected
			// pricing entry's promotion id; otherwise request 504 starts the Inicis flow.
			if(mContentPrice <= 0) {
				mPurchaseRequestInfo.promotionYn = "Y";
				mPurchaseRequestInfo.promotionId = mSelectPricingTypeList.mPromotionId;
				Bundle b = new Bundle();
				b.putParcelable("purchaseRequest_info", mPurchaseRequestInfo);
				mRequestIdPurchase = mContentProviderHelper.sendMessage(502, b);
			} else {
				mPurchaseRequestInfo.promotionYn = "N";
				mPurchaseRequestInfo.promotionId = 0;
				mPurchaseRequestInfo.paymentMethodAmount = mPaymentMethodAmount;
				mPurchaseRequestInfo.paymentType = mPaymentType;
				// The security code is always sent empty here, together with the payment method
				// amounts and the payment type.
				mPurchaseRequestInfo.cvvCode = "";
				Bundle b = new Bundle();
				b.putParcelable("inicis_purchase_reqeust_info", mPurchaseRequestInfo);
				mRequestIdInitInicisPurchase = mContentProviderHelper.sendMessage(504, b);
			}
		}
	}
	/**
	 * Linear scan for an exact code match; an empty list gives false, and a null code throws.
	 */
	private boolean isValidPricingTypeCode(String pricingTypeCode, ArrayList<CommonStructure.PricingTypeList> PricingTypeList) {
		for (CommonStructure.PricingTypeList tmpPricingTypeList : PricingTypeList)
			if (pricingTypeCode.equals(tmpPricingTypeList.mPricingTypeCode))
				return true;
		return false;
	}
	/**
	 * A null product leaves both load flags false and sends no request; otherwise this method
	 * starts the purchase itself.
	 */
	private void setProductInfo(CommonStructure.ProductInfo productInfo) {
		mProductInfo = productInfo;
		if (mProductInfo != null) {
			mLoadCompleteProductInfo = true;
			// An invalid pricing type shows dialog 12, but the method still goes on and the
			// purchase request is sent.
			if (!isValidPricingTypeCode(mSelectPricingTypeCode, mProductInfo.mProduct.mPricingTypeList))
				showDialog(12);
			// Picks the pricing entry for the selected code; its rent days and price feed the
			// media rows and the promotion check.
			mSelectPricingTypeList = Utils.getMediaPriceTypeList(mProductInfo.mProduct.mPricingTypeList, mSelectPricingTypeCode);
			mProductInfo.mPurchaseData.mRentDays = mSelectPricingTypeList.mRentDays;
			if(mSelectPricingTypeList != null)
				mContentPrice = mSelectPricingTypeList.mPrice;
			mLoadCompleteChoosePaymentMethods = true;
			// Called directly once the price is known, so a purchase starts as soon as the product
			// arrives in onCreate.
			requestPurchase();
		}
	}
	private void showToast(CharSequence msg) {
		Toast.makeText(PurchaseFlowKor.this, msg, Toast.LENGTH_SHORT).show();
	}
	private void showToastLong(CharSequence msg) {
		Toast.makeText(PurchaseFlowKor.this, msg, Toast.LENGTH_LONG).show();
	}
	private boolean disconnectMobileNetWork(NetWorkState setNetWorkState) {
		return false;
	}

	/**
	 * -1 means no dialog, 10 shows the result-code dialog and 0 the plain error dialog, each
	 * reporting its button through the given handler; any other id is ignored.
	 */
	private void showErrorDialog(int errorDialog, CharSequence errorMsg, Handler errorHandler) {
		if (errorDialog != -1) {
			if (errorDialog == 10)
				AlertDialogHelper.showResultCodeErrorDialog(PurchaseFlowKor.this, errorMsg, errorHandler);
			else if (errorDialog == 0)
				AlertDialogHelper.showErrorDialog(PurchaseFlowKor.this, errorMsg, errorHandler);
		}
	}

}
