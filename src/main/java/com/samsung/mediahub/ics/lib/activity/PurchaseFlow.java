/*
 * Runs a purchase screen that sends purchase requests through ContentProviderHelper and acts on
 * the answers, which arrive as RESPONSE broadcasts matched against stored request ids. A purchase
 * without carrier billing is a single request (502). Carrier billing is a chain: an init request
 * (504), a polled auth-URL check (3) and a confirm (505). Wi-Fi is switched off before the check
 * and back on before the confirm, so the check goes over mobile data. mNetWorkState carries that
 * chain across connectivity broadcasts, which resume it once the network has changed. A confirmed
 * purchase sets result 3 with the order, writes rows to the local media database and updates
 * license data; otherwise result 4 stays set.
 */
package com.samsung.mediahub.ics.lib.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.samsung.mediahub.ics.R;
import com.samsung.mediahub.ics.common.AlertDialogHelper;
import com.samsung.mediahub.ics.common.CommonStructure;
import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.samsung.mediahub.ics.contentProvider.ContentProviderHelper;
import com.samsung.mediahub.ics.contentProvider.ContentRepository;
import com.samsung.mediahub.ics.contentProvider.ErrorCode;
import com.samsung.mediahub.ics.contentProvider.RequestMessage;
import com.samsung.mediahub.ics.database.MHDatabaseController;
import com.samsung.mediahub.ics.drm.DrmManager;
import com.samsung.mediahub.ics.lib.MediaHubLib;
import com.sec.msc.android.common.http.HttpClientPoolManager;

import java.util.ArrayList;

public class PurchaseFlow extends Activity {
	private ArrayList<CommonStructure.PaymentMethodsList> mPrevPaymentMethodArray = null;
	/**
	 * Shared base for the three carrier-billing retry counters; the receiver allows retryCount / 3
	 * timeouts per step, which with integer division is 3 each.
	 */
	private static final int retryCount = 10;
	/**
	 * Set in onPause and cleared in onResume; passed to ErrorCode.handleError so it knows whether
	 * the screen is in the foreground.
	 */
	private boolean mPause = false;
	private CommonStructure.MediaHubEula mMediaHubEula = null;
	private CommonStructure.InitDirectBillingPurchaseResult mInitDirectBillingPurchaseResult = null;
	/**
	 * When non-null, requestPurchase takes the carrier-billing chain instead of sending a single
	 * purchase request; it is checked before mCreditCardPaymentMethod, so a card is ignored if
	 * both are set.
	 */
	private CommonStructure.PaymentMethodsList mDirectPaymentMethod = null;
	private CommonStructure.PaymentMethodsList mCreditCardPaymentMethod = null;
	/**
	 * Every entry is appended to the request as an extra id,price pair, whichever main method is
	 * chosen.
	 */
	private ArrayList<CommonStructure.PaymentMethodsList> mGiftCardMethodsList = new ArrayList<CommonStructure.PaymentMethodsList>();
	/**
	 * A value above zero sends the order as non-promotional; zero or less marks it as a promotion
	 * using the selected pricing type's promotion id.
	 */
	private double mContentPrice;
	private CommonStructure.ProductPurchaseRequest mPurchaseInfo;
	private boolean mGotoHome = true;
	private RequestState mRequestState = RequestState.Not_Request;
	/**
	 * Pending step to run on the next connectivity broadcast; Not_Change_NetWork means no Wi-Fi
	 * toggle is in progress, and connectivity broadcasts are then ignored.
	 */
	private NetWorkState mNetWorkState = NetWorkState.Not_Change_NetWork;
	private ProgressDialog mProgressDialog;
	/**
	 * Carrier-billing failure text held while Wi-Fi is being re-enabled, shown once the
	 * connectivity broadcast arrives in state Res_Result_NOK.
	 */
	private String mErrorMSG = null;

	/**
	 * Timeout retry counts for requests 504, 3 and 505; all three are reset when a new carrier
	 * purchase starts and when retries give up.
	 */
	private int mInitDirectBillingRetryCount = 0;
	private int mDirectBillingAuthUrlCheckRetryCount = 0;
	private int mConfirmDirectBillingRetryCount = 0;
	private MHDatabaseController mDBController;
	/**
	 * Built by requestPurchase and kept so that a timed-out or mistyped init request can be resent
	 * with the same content.
	 */
	private CommonStructure.PurchaseRequestInfo mPurchaseRequestInfo;
	private CommonStructure.ProductInfo mProductInfo;
	private CommonStructure.PricingTypeList mSelectPricingTypeList;
	private String mSelectPricingTypeCode;
	private int mSelectProductId;
	private String mStrRedeemCode;
	private String mCvnCode;
	/**
	 * Ids returned by sendMessage; the receiver compares each response against them, so a response
	 * acts only if it answers the latest request of its kind.
	 */
	private long mRequestIdEula;
	private long mRequestIdPurchase;
	private long mRequestIdInitDirectBilling;
	private long mRequestIdDirectBillingAuthUrlCheck;
	private long mRequestIdConfirmDirectBilling;
	private long mRequestIdRegisterVoucher;
	private String mReqVideoAttrTypeCode;

	/**
	 * Used only by the no-argument showLoading and hideLoading, which require it to be non-null.
	 */
	private ProgressDialog mPdialog;
	private ContentProviderHelper mContentProviderHelper;
	private LinearLayout mProgress;
	private AlertDialog mCmdDlg;
	private AlertDialog mVoucherDlg;

	/**
	 * Both start false; handleError is told loading is incomplete while either is false, and the
	 * server-not-found popup finishes the activity only while the payment-method flag is false.
	 */
	private boolean mLoadCompleteProductInfo;
	private boolean mLoadCompleteChoosePaymentMethods;

	/**
	 * DirectBillingAuthUrlCheck waits for a non-Wi-Fi connection to send the auth check,
	 * ConfirmDirectBilling waits for any connection to send the confirm, and Res_Data_NULL and
	 * Res_Result_NOK wait to report an error after Wi-Fi is restored.
	 */
	private enum NetWorkState {
		Not_Change_NetWork, DirectBillingAuthUrlCheck, ConfirmDirectBilling, Res_Data_NULL, Res_Result_NOK
	};

	private enum RequestState {
		Not_Request, Request_Register_Card
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turned off again in onDestroy, so keep-alive connections are disabled only while this
		// screen exists.
		HttpClientPoolManager.setbNotKeepAlive(true);
		mContentProviderHelper = ContentProviderHelper.getInstance(this);
		mDBController = MHDatabaseController.getInstance(PurchaseFlow.this);
		mLoadCompleteProductInfo = false;
		mLoadCompleteChoosePaymentMethods = false;
		mContentPrice = 0.0;
		
		// One receiver takes both request responses and network changes; it is unregistered in
		// onDestroy, so the two calls must stay paired.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.samsung.mediahub.ics.contentProvider.RESPONSE");
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

		registerReceiver(mContentReceiver, filter);
		setViews();
		mPurchaseInfo = new CommonStructure.ProductPurchaseRequest();
		mCvnCode = null;
		// Result 4 is the default outcome; only a confirmed carrier purchase replaces it with
		// result 3.
		this.setResult(4);
		mRequestState = RequestState.Not_Request;
		mNetWorkState = NetWorkState.Not_Change_NetWork;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// A non-null bundle means the activity is being recreated, so managed dialogs saved with
		// the old instance are removed instead of being shown again.
		if (savedInstanceState != null) {
			removeDialog(12);
			removeDialog(25);
			removeDialog(26);
			removeDialog(27);
			removeDialog(1);
			removeDialog(29);

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mPause = false;
		// Shows the progress view found in setViews each time the screen returns to the
		// foreground.
		showLoading(mProgress, null);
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
		// Undoes the keep-alive change made in onCreate.
		HttpClientPoolManager.setbNotKeepAlive(false);
		mLoadCompleteProductInfo = false;
		mLoadCompleteChoosePaymentMethods = false;
		unregisterReceiver(mContentReceiver);
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
		// Passing 0 for both animations closes the screen without a transition.
		overridePendingTransition(0, 0);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:

				break;
			default:
				break;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Started when mHandlerResultHDSupport receives what == 1. Requires mSelectPricingTypeList and
	 * the selected product and pricing code to be set beforehand; builds the request, then either
	 * starts the carrier chain or sends one purchase request.
	 */
	private void requestPurchase() {

		// The dialog is created non-cancelable and its key listener consumes every key, so neither
		// back nor search can close it; it ends only where code calls dismiss.
		mProgressDialog = ProgressDialog.show(PurchaseFlow.this, "", getText(R.string.ordering), true, false);
		mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_SEARCH:
					return true;

				default:
					return true;
				}
			}
		});

		mPurchaseRequestInfo = new CommonStructure.PurchaseRequestInfo();
		mPurchaseRequestInfo.productId = mSelectProductId;
		mPurchaseRequestInfo.pricingTypeCode = mSelectPricingTypeCode;
		mPurchaseRequestInfo.reRentalYn = mSelectPricingTypeList.mReRentalYn;
		// Example: a price of 2.5 sends promotionYn N with id 0, while a price of 0 sends Y with
		// the pricing type's promotion id.
		if (mContentPrice > 0) {
			mPurchaseRequestInfo.promotionYn = "N";
			mPurchaseRequestInfo.promotionId = 0;
		} else {
			mPurchaseRequestInfo.promotionYn = "Y";
			mPurchaseRequestInfo.promotionId = mSelectPricingTypeList.mPromotionId;
		}

		// Chooses the main method: a carrier method wins over a card, and only a card adds its cvv
		// code and an id,price entry.
		if (mDirectPaymentMethod != null) {
			// carrier billing adds no payment method amount here
		} else if (mCreditCardPaymentMethod != null) {
			mPurchaseRequestInfo.cvvCode = mCvnCode;
			CommonStructure.PaymentMethodsList paymentMethodsList = mCreditCardPaymentMethod;

			// The entry is the user payment method id and the billing price joined by a comma, one
			// string per method.
			String paymentMethodAmount = String.valueOf(paymentMethodsList.mUserPaymentMethodId) + ","
					+ String.valueOf(paymentMethodsList.mBillingPrice);
			mPurchaseRequestInfo.paymentMethodAmount.add(paymentMethodAmount);

		}
		// Gift cards are added after the main method, so a card plus two gift cards gives three
		// entries in that order.
		if (mGiftCardMethodsList.size() > 0) {
			for (CommonStructure.PaymentMethodsList paymentMethodsList : mGiftCardMethodsList) {
				String paymentMethodAmount = String.valueOf(paymentMethodsList.mUserPaymentMethodId) + ","
						+ String.valueOf(paymentMethodsList.mBillingPrice);
				mPurchaseRequestInfo.paymentMethodAmount.add(paymentMethodAmount);
			}
		}

		Bundle data = new Bundle();
		data.putParcelable("purchaseRequest_info", mPurchaseRequestInfo);
		if (mDirectPaymentMethod != null) {
			// Carrier billing needs mobile data on; otherwise the progress dialog is closed and
			// dialog 29 is shown instead of sending.
			boolean isMobileDataEnabled = Utils.isMobileDataEnabled(PurchaseFlow.this);

			if (isMobileDataEnabled) {
				// Counters restart at zero so earlier attempts don't use up this purchase's
				// retries.
				mInitDirectBillingRetryCount = 0;
				mDirectBillingAuthUrlCheckRetryCount = 0;
				mConfirmDirectBillingRetryCount = 0;

				mRequestIdInitDirectBilling = mContentProviderHelper
						.sendMessage(504, data);
			} else {
				mProgressDialog.dismiss();
				showDialog(29);
			}
		} else {
			mRequestIdPurchase = mContentProviderHelper.sendMessage(502, data);

			Handler handler = new Handler();
			// After 1500 * 10 = 15000 ms the progress dialog is closed if no network is usable, so
			// the screen isn't left blocked; if the network is up, this runnable leaves the dialog
			// open.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					if (Utils.isNetworkAvailableForBrowsering(PurchaseFlow.this) == false) {
						mProgressDialog.dismiss();
					}
				}
			}, 1500 * 10);
		}
	}
	
	private void setViews() {
		setContentView(R.layout.common_progress_white);
		mProgress = (LinearLayout) findViewById(R.id.ll_progress);
	}
	
	/**
	 * Linear scan comparing the selected code with each entry's mPricingTypeCode; stops at the
	 * first match and returns false for an empty list. The selected code must be non-null because
	 * equals is called on it.
	 */
	private boolean isValidPricingTypeCode(String selectPricingTypeCode, ArrayList<CommonStructure.PricingTypeList> pricingTypeList) {

		boolean isValidPricingTypeCode = false;
		for (CommonStructure.PricingTypeList item : pricingTypeList) {
			if (selectPricingTypeCode.equals(item.mPricingTypeCode)) {
				isValidPricingTypeCode = true;
				break;
			}
		}

		return isValidPricingTypeCode;
	}

	/**
	 * Either view may be null and is then skipped; the matching hideLoading does the reverse.
	 */
	private void showLoading(View progress, View content) {
		if (progress != null) {
			progress.setVisibility(View.VISIBLE);
		}

		if (content != null) {
			content.setVisibility(View.GONE);
		}
	}

	private void hideLoading(View progress, View content) {
		if (progress != null) {
			progress.setVisibility(View.GONE);
		}

		if (content != null) {
			content.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Codes 4021 through 4024 show errorMsg as a short toast and return true so the caller can
	 * stop; any other code returns false and shows nothing.
	 */
	private Boolean checkInvalidDataError(int errorCode, CharSequence errorMsg) {
		Boolean ret = false;
		switch (errorCode) {
		case 4021:
		case 4022:
		case 4023:
		case 4024:
			showToast(errorMsg);
			ret = true;
			break;
		default:
			ret = false;
			break;
		}

		return ret;
	}

	/**
	 * Dialog-based variant using mPdialog, which the user cannot cancel while it is shown.
	 */
	private void showLoading() {
		mPdialog.setCancelable(false);
		mPdialog.setMessage(getText(R.string.saving));
		mPdialog.show();
	}

	private void hideLoading() {
		// hide rather than dismiss keeps the dialog instance for the next showLoading call.
		mPdialog.hide();
	}

	private void showToast(CharSequence text) {
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.show();
	}

	private void showToastLong(CharSequence text) {
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * -1 means no dialog; 10 shows the result-code style dialog and 0 the plain one, both
	 * reporting to handler; any other value does nothing.
	 */
	private void showErrorDialog(int errorDialog, CharSequence errorMsg, Handler handler) {
		if (errorDialog != -1) {
			switch (errorDialog) {
			case 10:
				AlertDialogHelper.showResultCodeErrorDialog(this, errorMsg, handler);
				break;
			case 0:
				AlertDialogHelper.showErrorDialog(this, errorMsg, handler);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 
	 * @return true if Wi-Fi was switched off so the request can go over mobile data
	 */
	private boolean connectMobileNetWork() {
		// Clears mNetWorkState first; only if the active network is Wi-Fi does it turn Wi-Fi off
		// and set DirectBillingAuthUrlCheck, so the next connectivity broadcast sends the auth
		// check. Expects an active network, since getType is called on it.
		boolean bConnect= false;
		ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		mNetWorkState = NetWorkState.Not_Change_NetWork;
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		int networkType = networkInfo.getType();

		if (networkType == ConnectivityManager.TYPE_WIFI) {
			mNetWorkState = NetWorkState.DirectBillingAuthUrlCheck;
			WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
			wm.setWifiEnabled(false);
			bConnect= true;
		}
		return bConnect;
	}
	/**
	 * 
	 * @param changeNetWorkState state to continue with once Wi-Fi is back on
	 * @return true if Wi-Fi was switched back on
	 */
	private boolean disconnectMobileNetWork( NetWorkState changeNetWorkState) {
		boolean bDisconnect= false;
		// Acts only after connectMobileNetWork turned Wi-Fi off; the new state tells the
		// connectivity receiver what to do once Wi-Fi is back. The state changes on the first
		// call, so a second call returns false and does nothing.
		if (mNetWorkState == NetWorkState.DirectBillingAuthUrlCheck) {
			WifiManager wm = (WifiManager) getSystemService(WIFI_SERVICE);
			wm.setWifiEnabled(true);
			mNetWorkState = changeNetWorkState;
			bDisconnect= true;
		}
		return bDisconnect;
	}
	/**
	 * Routes dialog results by msg.arg1: 0 to 2 go to the popup that finishes on what == 1, 9 goes
	 * to the popup that opens a browser view on what == 1, and other values are dropped.
	 */
	public Handler mHandlerResultNetworkError = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.arg1) {
			case 0:
			case 1:
			case 2:
				mHandlerResultErrorPopup.sendEmptyMessage(msg.what);
				break;
			case 9:
				mHandlerResultNotAvailableWifiPopup.sendEmptyMessage(msg.what);
				break;
			}
		}
	};

	/**
	 * what == 1 is the only trigger for requestPurchase in this class.
	 */
	public final Handler mHandlerResultHDSupport = new Handler() {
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
	 * Closes the screen after the server-not-found dialog only if payment methods never finished
	 * loading; otherwise the user stays on the screen.
	 */
	public final Handler mHandlerNotFoundServerPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (mLoadCompleteChoosePaymentMethods == false) {
					finish();
				}
				break;
			}
		}
	};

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

	public final Handler mHandlerResultNotAvailableWifiPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
		        startActivity(intent);
				break;
			}
		}
	};

	public final Handler mHandlerResultWrongPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			}
		}
	};

	/**
	 * Finishes on any message, whatever its what value.
	 */
	public final Handler mHandlerResultWrongCVN = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			finish();
		}
	};

	/**
	 * what == 1 opens the Wi-Fi settings screen in a new task.
	 */
	public final Handler mHandlerResultNoAvailableNetworkPopup = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Intent dialogIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				dialogIntent.addCategory(Intent.CATEGORY_DEFAULT);
				dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(dialogIntent);
				break;
			}
		}
	};

	/**
	 * Handles two actions: RESPONSE broadcasts, routed to the carrier-billing step whose request
	 * id matches, and connectivity changes, which resume a step held back by a Wi-Fi toggle.
	 */
	private BroadcastReceiver mContentReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}

			String action = intent.getAction();
			if (action == null) {
				return;
			}

			if (action.equals("com.samsung.mediahub.ics.contentProvider.RESPONSE") == true) {

				Bundle b = intent.getExtras();

				if (b != null) {
					RequestMessage reqMessage = mContentProviderHelper.getRequestMessage(b);

					// response_msg false signals a failed request; retry_carrire_billing then
					// names which request it was.
					boolean result = b.getBoolean("response_msg");
					if (result == false) {

						int carrireMessageId = b.getInt("retry_carrire_billing");

						Utils.LogI("MediaHubAPP", "SocketTimeoutException carrireMessageId == " + carrireMessageId);

						Utils.LogI("MediaHubAPP", "mRequestIdInitDirectBillingRetryCount == "
								+ mInitDirectBillingRetryCount);

						Utils.LogI("MediaHubAPP", "mRequestIdInitDirectBillingRetryCount == "
								+ mDirectBillingAuthUrlCheckRetryCount);

						Utils.LogI("MediaHubAPP", "mRequestIdInitDirectBillingRetryCount == "
								+ mConfirmDirectBillingRetryCount);

						// Only these request ids are handled on failure and others are ignored.
						// 504, 3 and 505 are resent with the same parameters up to retryCount / 3
						// = 3 times each; 501, 502 and 203, and any of the three out of retries,
						// fall through to error handling.
						if (carrireMessageId == 504
								|| carrireMessageId == 3
								|| carrireMessageId == 505
								|| carrireMessageId == 501
								|| carrireMessageId == 502
								|| carrireMessageId == 203) {
							if (carrireMessageId == 504
									&& mInitDirectBillingRetryCount < retryCount / 3) {
								mInitDirectBillingRetryCount++;

								Bundle data = new Bundle();
								data.putParcelable("purchaseRequest_info", mPurchaseRequestInfo);
								mRequestIdInitDirectBilling = mContentProviderHelper.sendMessage(
										504, data);
							} else if (carrireMessageId == 3
									&& mDirectBillingAuthUrlCheckRetryCount < retryCount / 3) {
								mDirectBillingAuthUrlCheckRetryCount++;

								Bundle data = new Bundle();
								data.putString("directBilling_auth_url",
										mInitDirectBillingPurchaseResult.mAuthUrl);
								mRequestIdDirectBillingAuthUrlCheck = mContentProviderHelper.sendMessage(
										3, data);
							} else if (carrireMessageId == 505
									&& mConfirmDirectBillingRetryCount < retryCount / 3) {
								mConfirmDirectBillingRetryCount++;

								Bundle data = new Bundle();
								data.putLong("order_id", mInitDirectBillingPurchaseResult.mOrderId);
								data.putString("directBilling_init_token",
										mInitDirectBillingPurchaseResult.mInitToken);

								mRequestIdConfirmDirectBilling = mContentProviderHelper.sendMessage(
										505, data);
							} else {
								// Giving up: counters reset, Wi-Fi is restored if this screen
								// turned it off, and the error is reported with a flag telling
								// handleError whether loading was still incomplete.
								mInitDirectBillingRetryCount = 0;
								mDirectBillingAuthUrlCheckRetryCount = 0;
								mConfirmDirectBillingRetryCount = 0;

								disconnectMobileNetWork( NetWorkState.Not_Change_NetWork);

								int errorCode = b.getInt("error_code");
								String errorMsg = b.getString("error_msg");

								ErrorCode.handleError(PurchaseFlow.this, mPause, !mLoadCompleteProductInfo
										|| !mLoadCompleteChoosePaymentMethods, errorCode, errorMsg,
										mHandlerResultNetworkError);

								if (null != mProgressDialog)
									mProgressDialog.dismiss();
								// Marks the outcome as failed for the calling screen.
								PurchaseFlow.this.setResult(4);
							}
						}
					} else {
						// Init response: result 0 moves on to the auth check; any other result
						// ends the purchase with a toast.
						if (mContentProviderHelper.checkReqestId(reqMessage, mRequestIdInitDirectBilling) == true) {

							try {
								mInitDirectBillingPurchaseResult = (CommonStructure.InitDirectBillingPurchaseResult) ContentRepository
										.getData(mRequestIdInitDirectBilling);

								if (mInitDirectBillingPurchaseResult != null) {
									// Arms the auth-check poll budget: each null or non-success
									// answer costs one and resends, and once it reaches 0 the next
									// answer ends in failure, so the check is sent at most 1 + 10
									// = 11 times.
									mInitDirectBillingPurchaseResult.mRetryCount = 10;
									if (mInitDirectBillingPurchaseResult.mResultCode == 0) { 
										// the auth check runs once Wi-Fi is off, from the connectivity change
										if (!connectMobileNetWork()) {
											Bundle data = new Bundle();
											data
													.putString(
															"directBilling_auth_url",
															mInitDirectBillingPurchaseResult.mAuthUrl);
											mRequestIdDirectBillingAuthUrlCheck = mContentProviderHelper
													.sendMessage(3,
															data);
										}
									} else {
										// A non-zero init result closes the dialog and shows the
										// message from Utils.getErrorMessage; no later step is
										// sent.
										mProgressDialog.dismiss();

										CharSequence errorMessage = Utils.getErrorMessage(context,
												mInitDirectBillingPurchaseResult.mClientMessage,
												mInitDirectBillingPurchaseResult.mResultCode);
										showToast(errorMessage);
									}
								} else {
									getText(R.string.could_not_find_server);
								}
							} catch (ClassCastException ee) {
								Bundle data = new Bundle();
								data.putParcelable("purchaseRequest_info", mPurchaseRequestInfo);
								mRequestIdInitDirectBilling = mContentProviderHelper.sendMessage(
										504, data);
							}

						} else if (mContentProviderHelper.checkReqestId(reqMessage,
								mRequestIdDirectBillingAuthUrlCheck) == true) {

							try {
								// Auth-check response: a null answer or one not containing
								// success, ignoring case, costs one retry and resends; a success
								// answer moves on to the confirm step.
								String directBillingPurchaseResult = (String) ContentRepository
										.getData(mRequestIdDirectBillingAuthUrlCheck);

								if (mInitDirectBillingPurchaseResult != null) {
									if (mInitDirectBillingPurchaseResult.mRetryCount == 0) { 

										// With Wi-Fi to restore, the failure toast waits in
										// mErrorMSG for the connectivity broadcast; otherwise it
										// is shown now.
										if(!disconnectMobileNetWork(NetWorkState.Res_Result_NOK)) { 
											mProgressDialog.dismiss();
											showToast(getText(R.string.carrier_billing_fail));
										} else {
											mErrorMSG = getText(R.string.carrier_billing_fail).toString();
										}
									} else {

										if (directBillingPurchaseResult == null) { 
											mInitDirectBillingPurchaseResult.mRetryCount--;
											Bundle data = new Bundle();
											data
													.putString(
															"directBilling_auth_url",
															mInitDirectBillingPurchaseResult.mAuthUrl);
											mRequestIdDirectBillingAuthUrlCheck = mContentProviderHelper
													.sendMessage(3,
															data);
										} else if (directBillingPurchaseResult.toLowerCase().indexOf("success") != -1) { 

											// If Wi-Fi was turned off it is switched back on and
											// the confirm is sent from the connectivity broadcast;
											// otherwise the confirm goes out at once.
											if(!disconnectMobileNetWork(NetWorkState.ConfirmDirectBilling)){ 

												Bundle data = new Bundle();
												data.putLong("order_id",
														mInitDirectBillingPurchaseResult.mOrderId);
												data.putString("directBilling_init_token",
														mInitDirectBillingPurchaseResult.mInitToken);

												mRequestIdConfirmDirectBilling = mContentProviderHelper
														.sendMessage(505,
																data);
											}
										} else { 
											mInitDirectBillingPurchaseResult.mRetryCount--;
											Bundle data = new Bundle();
											data
													.putString(
															"directBilling_auth_url",
															mInitDirectBillingPurchaseResult.mAuthUrl);
											mRequestIdDirectBillingAuthUrlCheck = mContentProviderHelper
													.sendMessage(3,
															data);
										}
									}
								} else {
									if(!disconnectMobileNetWork(NetWorkState.Res_Data_NULL)){
										getText(R.string.could_not_find_server);
									}
								}
							} catch (ClassCastException ee) {
								Bundle data = new Bundle();
								data.putString("directBilling_auth_url",
										mInitDirectBillingPurchaseResult.mAuthUrl);
								mRequestIdDirectBillingAuthUrlCheck = mContentProviderHelper.sendMessage(
										3, data);
							}

						} else if (mContentProviderHelper.checkReqestId(reqMessage,
								mRequestIdConfirmDirectBilling) == true) {
							// Confirm response: result 0 completes the purchase, 5007 shows no
							// toast, and other codes show a long toast. The progress dialog is
							// closed in each of these cases, but stays open if the data has the
							// wrong type.
							try {
								CommonStructure.ProductPurchaseRequest purchaseRequest = (CommonStructure.ProductPurchaseRequest) ContentRepository
										.getData(mRequestIdConfirmDirectBilling);

								if (purchaseRequest != null) {
									if (purchaseRequest.mResultCode == 0) { 
										// Acts only if Wi-Fi is still off; it then resets the
										// state so the connectivity receiver ignores the
										// broadcasts that follow.
										disconnectMobileNetWork(NetWorkState.Not_Change_NetWork);

										Bundle data = new Bundle();
										data.putParcelable("products_purchase_info", purchaseRequest);
										// Result 3 carries the confirmed purchase back to the
										// caller under products_purchase_info.
										PurchaseFlow.this.setResult(3, new Intent().putExtras(data));

										// Products with a parent id above 0 are stored with type
										// 02, others with 01; a parent id of 15 gives 02.
										String productType = "";
										if (mProductInfo.mProduct.mParentProductId > 0)
											productType = "02";
										else
											productType = "01";

										// Product type 04 sets the refresh flag and inserts one
										// media row per relevant product; every other type inserts
										// a single row for the product itself.
										if (mProductInfo.mProduct.mProductType
												.equals("04")) {

											Utils.insertMediaHubData(PurchaseFlow.this, "key_re_fresh_db_yn",
													"re_fresh_db_y");

											for (int i = 0; i < mProductInfo.mRelevantProductList.mRelevantList
													.size(); i++) {
												CommonStructure.MyMediaList myMediaData = new CommonStructure.MyMediaList(
														mProductInfo.mRelevantProductList.mRelevantList.get(i),
														purchaseRequest, mProductInfo.mProduct.mProductTitle,
														mProductInfo.mPurchaseData.mRentDays);

												mDBController.insertRow(PurchaseFlow.this, myMediaData, null); 

											}
										} else {
											CommonStructure.MyMediaList myMediaData = new CommonStructure.MyMediaList(
													mProductInfo.mProduct, purchaseRequest, productType,
													mProductInfo.mPurchaseData.mRentDays);

											mDBController.insertRow(PurchaseFlow.this, myMediaData, null); 
										}

										
										MediaHubLib.initMediaHub(PurchaseFlow.this).getContentProviderBase(PurchaseFlow.this).setlastUpdatedDate();

										mPurchaseInfo = purchaseRequest;

										if (ConfigManager.getPhoneOrTabletStyle(PurchaseFlow.this) == 0) {
											showToast(getText(R.string.toast_payment_success));
										}
										// The path is built from product id, title and
										// mReqVideoAttrTypeCode; when it is null only the database
										// license status is updated, not the file's order id or
										// DRM license.
										String cidPath = Utils.makeFileDownloadPath(PurchaseFlow.this, mProductInfo.mProduct.mProductId, mProductInfo.mProduct.mProductTitle, mReqVideoAttrTypeCode);
										if (null == mDBController)
											mDBController = MHDatabaseController.getInstance(PurchaseFlow.this);
										mDBController.updateDrmLicenseStatus(mProductInfo.mProduct.mProductId, 1);
										if (null != cidPath) {
											Utils.updateProductOrderId(cidPath, mPurchaseInfo.mOrderId);
											if (DrmManager.isNeedToUpdateLicense()) {
												DrmManager.updateLicenseStatus(cidPath, mPurchaseInfo.mOrderId);
											}
										}

									} else if (purchaseRequest.mResultCode == 5007) { 
										Utils.getErrorMessage(context,
												purchaseRequest.mClientMessage, purchaseRequest.mResultCode);

									} else {

										CharSequence errorMessage = Utils.getErrorMessage(context,
												purchaseRequest.mClientMessage, purchaseRequest.mResultCode);
										showToastLong(errorMessage);

									}
								} else {
									getText(R.string.could_not_find_server);
								}

								mProgressDialog.dismiss();
							} catch (ClassCastException ee) {
								Bundle data = new Bundle();
								data.putLong("order_id", mInitDirectBillingPurchaseResult.mOrderId);
								data.putString("directBilling_init_token",
										mInitDirectBillingPurchaseResult.mInitToken);
								mRequestIdConfirmDirectBilling = mContentProviderHelper.sendMessage(
										505, data);
							}
						}
					}
				}
			} else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				Utils.LogI("MediaHubAPP","CONNECTIVITY_ACTION ");
				// Connectivity broadcasts matter only while a Wi-Fi toggle is pending; otherwise
				// they are ignored.
				if (mNetWorkState != NetWorkState.Not_Change_NetWork) {
					Utils.LogI("MediaHubAPP","CONNECTIVITY_ACTION 1");
					ConnectivityManager conManager = (ConnectivityManager) context
					.getSystemService(CONNECTIVITY_SERVICE);
					NetworkInfo activeNetInfo = conManager.getActiveNetworkInfo();
					if(activeNetInfo != null)
					{
					Utils.LogI("MediaHubAPP","activeNetInfo.getType() == " + activeNetInfo.getType());
					Utils.LogI("MediaHubAPP","activeNetInfo.isConnected() == " + activeNetInfo.isConnected());
					Utils.LogI("MediaHubAPP","activeNetInfo.getDetailedState() == " + activeNetInfo.getDetailedState());
					}
					
					// The auth check is sent only once a connected non-Wi-Fi network is active;
					// other broadcasts leave the state unchanged, so a later broadcast can still
					// send it.
					if (mNetWorkState == NetWorkState.DirectBillingAuthUrlCheck) {
						if (activeNetInfo != null && activeNetInfo.isConnected() == true 
								&& activeNetInfo.getType() != ConnectivityManager.TYPE_WIFI) {
							Bundle data = new Bundle();
							data.putString("directBilling_auth_url", mInitDirectBillingPurchaseResult.mAuthUrl);
							mRequestIdDirectBillingAuthUrlCheck = mContentProviderHelper.sendMessage(3, data);
						}
					} else {
                        Utils.LogI("MediaHubAPP","if(mNetWorkState != NetWorkState.Not_Change_NetWork){ else mNetWorkState == " + String.valueOf(mNetWorkState));
						// Only ConfirmDirectBilling waits for a connected network; the two error
						// states act on the first broadcast. After acting, the state is reset so
						// later broadcasts do nothing.
						if (  activeNetInfo != null && activeNetInfo.isConnected() == true
								||  mNetWorkState != NetWorkState.ConfirmDirectBilling ) {
							if (mNetWorkState == NetWorkState.Res_Data_NULL) {
								showErrorDialog(10, getText(R.string.could_not_find_server),
									mHandlerNotFoundServerPopup);
							}
							else if( mNetWorkState == NetWorkState.Res_Result_NOK){
								mProgressDialog.dismiss();
								showToast(mErrorMSG);
							}else if( mNetWorkState == NetWorkState.ConfirmDirectBilling){
								Bundle data = new Bundle();
								data.putLong("order_id", mInitDirectBillingPurchaseResult.mOrderId);
								data.putString("directBilling_init_token", mInitDirectBillingPurchaseResult.mInitToken);

								mRequestIdConfirmDirectBilling = mContentProviderHelper.sendMessage(505, data);
							}
							mNetWorkState = NetWorkState.Not_Change_NetWork;
						}else{
							Utils.LogI("MediaHubAPP","return");
							// Leaves ConfirmDirectBilling pending so a later broadcast with a
							// connection sends the confirm.
							return;
						}
					}
				}
			}
		}
	};

}
