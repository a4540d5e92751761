/*
 * Runs a card or phone-bill payment in a WebView and reports the outcome to the rest of the app
 * through Utils.insertVideoHubData keys, which onCreate clears first. setPaymentData reads the
 * parcelled PaymentInfo and the SIM and telephony state to build a GET query string and endpoint
 * URL in the url field, and process must run after it because it loads that url.
 * SampleWebViewClient intercepts the custom result, cancel and ISP schemes, parses the gateway
 * result into the p_* fields and hands off to RequestInicisPurchaseConfirm. When the gateway hands
 * off to an external ISP app, onNewIntent and onResume take over. A nested AsyncTask downloads
 * .apk files that the page offers and opens the installer.
 */
package com.samsung.videohub.lib.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.samsung.videohub.Config;
import com.samsung.videohub.R;
import com.samsung.videohub.common.CommonStructure;
import com.samsung.videohub.common.Utils;
import com.samsung.videohub.config.ConfigManager;
import com.samsung.videohub.contentProvider.ContentProviderBase;
import com.samsung.mediahub.ics.contentProvider.DESUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Every exit path writes "inicis_result" as either "inicis_fail" or "inicis_successful" and then
 * finishes; only the successful path also stores "init_token" and "req_url".
 */
public class InicisActivity extends Activity {

	private final static String	INICIS_TAG = "VideoHubInicis";

	/**
	 * Dialog ids for the managed showDialog and onCreateDialog mechanism; each id builds its
	 * dialog once and the framework reuses it.
	 */
	private final static int DIALOG_PROGRESS_WEBVIEW = 0;
	private final static int DIALOG_PROGRESS_MESSAGE = 1;
	private final static int DIALOG_ISP = 2;
	/**
	 * Set inside onCreateDialog, so it stays null until DIALOG_PROGRESS_MESSAGE has been shown
	 * once.
	 */
	private ProgressDialog mProgressDialog;
	private ProgressDialog mWebProgressDialog;
	private AlertDialog alertIsp;
	private FileDownloadTask downloadTask;
	private Context context;

	private WebView wvPaymentView;
	/**
	 * Used as both P_NEXT_URL and P_RETURN_URL so the gateway's final redirect comes back as a URL
	 * the WebView client, or onNewIntent, can recognise.
	 */
	private final String INICIS_RESULT_SCHEME = "videohubinicisresult://";
	private final String INICIS_CANCEL_SCHEME = "videohubiniciscancelresult://";
	private final String ISP_MOBILE_SCHEME = "ispmobile://";

	/**
	 * Filled from the result URL by shouldOverrideUrlLoading; p_tid and p_req_url are later stored
	 * by RequestInicisPurchaseConfirm.
	 */
	private String p_status;
	private String p_rmesg1;
	private String p_tid;
	private String p_req_url;
	private String p_noti;

	private String url = "";
	/**
	 * Copied from PaymentInfo and forced to 25 in ISP mode; RequestInicisPurchaseConfirm treats
	 * zero as failure.
	 */
	private int retryCount = 0;
	/**
	 * Stays empty until onNewIntent receives a VIEW intent, which lets onResume tell a returned
	 * result from a plain return to this screen.
	 */
	private String intentResult = "";
	private boolean bMobileISPMode = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Clearing the result keys first keeps a previous payment's outcome or token from being
		// read as this one's.
		Utils.insertVideoHubData(this, "inicis_result", null);
		Utils.insertVideoHubData(this, "init_token", null);
		Utils.insertVideoHubData(this, "req_url", null);

		setPaymentData();
		process();
	}

	@Override
	protected void onResume() {
		// onNewIntent runs before onResume, so if the ISP app returned through a result or cancel
		// URL, intentResult is already set here. An empty value means the user came back without a
		// callback, and that counts as failure.
		if (bMobileISPMode) {
			Utils.LogI(INICIS_TAG, "bMobileISPMode is true");
			if (intentResult != null && intentResult.isEmpty()) {
				Utils.LogI(INICIS_TAG, "Mobile ISP App close");
				if (((InicisActivity) context) != null) {
					Utils.insertVideoHubData(this, "inicis_result", "inicis_fail");
					((InicisActivity) context).finish();
				}
			}
		}
		super.onResume();
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		// Only VIEW intents carry the scheme callbacks; the cancel scheme fails and finishes,
		// while the result scheme goes straight to confirmation without parsing any parameters.
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			String url = intent.getDataString();
			intentResult = url;

			// Mask the URL when private logging is on
			if (Config.LOG_LEVEL == 1) {
				DESUtil	mDesUtil	= new DESUtil();
				Utils.LogI(INICIS_TAG, "I***** Url : " + mDesUtil.encrypt(url));
			} else {
				Utils.LogI(INICIS_TAG, "Inicis Url : " + url);
			}

			if (url.startsWith(INICIS_CANCEL_SCHEME)) {
				Utils.LogI(INICIS_TAG, "ISP : " + "INICIS_CANCEL_SCHEME");
				if (((InicisActivity) context) != null) {
					Utils.insertVideoHubData(this, "inicis_result", "inicis_fail");
					((InicisActivity) context).finish();
				}
			}
			if (url.startsWith(INICIS_RESULT_SCHEME)) {
				Utils.LogI(INICIS_TAG, "ISP : " + "INICIS_RESULT_SCHEME");
				RequestInicisPurchaseConfirm();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Utils.LogI(INICIS_TAG, "onBackPressed()");
		// JavaScript is turned off before finishing so the page cannot keep running scripts while
		// the activity closes.
		wvPaymentView.getSettings().setJavaScriptEnabled(false);
		Utils.insertVideoHubData(this, "inicis_result", "inicis_fail");
		finish();
	}

	/**
	 * Builds the request in the url field. P_HPP_METHOD and P_RESERVED depend on the telephony
	 * state: a device with no device id, no ready SIM, no line number or an unrecognised operator
	 * gets method "1" and a plain reserved string. A SIM matched by operator name or code gets
	 * method "4" and adds hpp_corp and hpp_noauth=Y. A tablet-style device, where
	 * getPhoneOrTabletStyle returns 1, adds device=tablet in every branch.
	 */
	private void setPaymentData() {

		Bundle videohubbundle = getIntent().getExtras();
		CommonStructure.PaymentInfo paymentInfo = (CommonStructure.PaymentInfo) videohubbundle.getParcelable("inicis_purchase_payment_info");

		String product_name = paymentInfo.productTitle;
		int product_price = paymentInfo.price;
		String image_url = paymentInfo.thumbnailImageUrl;

		String mobileNum = getPhoneNumber();
		String simOperation = "";
		String simOperationName = "";
		boolean isMobileConnect = false;
		boolean isWifiConnect = false;

		// The mobile and Wi-Fi connection flags are only logged and never change the request.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo moblie = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (moblie != null) {
			isMobileConnect = moblie.isConnected();
		}
		if (wifi != null) {
			isWifiConnect = wifi.isConnected();
		}

		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String device_id = tm.getDeviceId();
		String hpp_method = "";
		String reserved = "";
		// A null device id is handled as a device without telephony.
		if (device_id == null) {
			Utils.LogI(INICIS_TAG, "MID model");
			hpp_method = "1";
			if (ConfigManager.getPhoneOrTabletStyle(context) == 1) {
				reserved = "nexturl=get&device=tablet";
			} else {
				reserved = "nexturl=get";
			}
		} else {
			Utils.LogI(INICIS_TAG, "3G model");
			if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
				Utils.LogI(INICIS_TAG, "USIM is not exist");
				hpp_method = "1";
				if (ConfigManager.getPhoneOrTabletStyle(context) == 1) {
					reserved = "nexturl=get&device=tablet";
				} else {
					reserved = "nexturl=get";
				}
			} else {
				Utils.LogI(INICIS_TAG, "USIM is exist");
				mobileNum = getPhoneNumber();
				simOperation = getSimOperator();
				simOperationName = getSimOperatorName();
				// A missing line number skips operator matching entirely, even when the SIM is
				// ready.
				if (mobileNum != null && !mobileNum.isEmpty()) {
					try {
						// Rewrites the international prefix to a domestic one, e.g. a number
						// beginning "+8210" becomes one beginning "010". The catch covers numbers
						// shorter than three characters, for which substring throws.
						if (mobileNum.substring(0, 3).equals("+82")) {
							mobileNum = "0" + mobileNum.substring(3, mobileNum.length());
						}
					} catch (Exception e) {
					}

					String hpp_corp = "";
					// Either the operator name or the numeric SIM operator code is enough to
					// select a carrier branch.
					if (simOperationName.equals("KTF") || simOperation.equals("45008")) {
						Utils.LogI(INICIS_TAG, "KTF : mobileNum : " + mobileNum);
						hpp_corp = "KTF";
						hpp_method = "4";
						if (ConfigManager.getPhoneOrTabletStyle(context) == 1) {
							reserved = "nexturl=get&device=tablet&hpp_corp=" + hpp_corp + "&hpp_noauth=Y";
						} else {
							reserved = "nexturl=get&hpp_corp=" + hpp_corp + "&hpp_noauth=Y";
						}
					} else if (simOperationName.equals("SKTelecom") || simOperation.equals("45005") || simOperation.equals("45002")) {
						Utils.LogI(INICIS_TAG, "SKTelecom : mobileNum : " + mobileNum);
						hpp_corp = "SKT";
						hpp_method = "4";
						if (ConfigManager.getPhoneOrTabletStyle(context) == 1) {
							reserved = "nexturl=get&device=tablet&hpp_corp=" + hpp_corp + "&hpp_noauth=Y";
						} else {
							reserved = "nexturl=get&hpp_corp=" + hpp_corp + "&hpp_noauth=Y";
						}
					} else if (simOperationName.equals("LGT") || simOperation.equals("45006")) {
						Utils.LogI(INICIS_TAG, "LGT : mobileNum : " + mobileNum);
						hpp_corp = "LGT";
						hpp_method = "4";
						if (ConfigManager.getPhoneOrTabletStyle(context) == 1) {
							reserved = "nexturl=get&device=tablet&hpp_corp=" + hpp_corp + "&hpp_noauth=Y";
						} else {
							reserved = "nexturl=get&hpp_corp=" + hpp_corp + "&hpp_noauth=Y";
						}
					} else {
						Utils.LogI(INICIS_TAG, "abroad service : mobileNum : " + mobileNum);
						// Re-reads the raw line number, so the "+82" rewrite above is discarded on
						// this path.
						mobileNum = getPhoneNumber();
						hpp_method = "1";
						if (ConfigManager.getPhoneOrTabletStyle(context) == 1) {
							reserved = "nexturl=get&device=tablet";
						} else {
							reserved = "nexturl=get";
						}
					}
				} else {
					Utils.LogI(INICIS_TAG, "usim info is not correct");
					mobileNum = getPhoneNumber();
					hpp_method = "1";
					if (ConfigManager.getPhoneOrTabletStyle(context) == 1) {
						reserved = "nexturl=get&device=tablet";
					} else {
						reserved = "nexturl=get";
					}
				}
			}
		}

		Utils.LogI(INICIS_TAG, "mobileNum : " + mobileNum);
		Utils.LogI(INICIS_TAG, "simOperation : " + simOperation);
		Utils.LogI(INICIS_TAG, "simOperationName : " + simOperationName);
		Utils.LogI(INICIS_TAG, "isMobileConnect : " + isMobileConnect);
		Utils.LogI(INICIS_TAG, "isWifiConnect :" + isWifiConnect);

		String paymentMethod = "";
		String p_mid = "";
		String p_oid = "";
		String p_amt = "";
		String p_uname = "";
		String p_noti = "";
		String p_next_url = "";
		String p_cancel_url = "";
		String p_noti_url = "";
		String p_return_url = "";
		String p_goods = "";
		String p_mobile = "";
		String p_email = "";
		String p_hpp_method = "";
		String p_vbank_dt = "";
		String p_card_option = "";
		String p_app_base = "";
		String p_mlogo_img = "";
		String p_good_img = "";
		String p_tax = "";
		String p_taxfree = "";

		// A payment method of "01" selects the card endpoint; any other value selects the
		// phone-bill endpoint. The merchant id comes from returnParam1 in both cases.
		if (paymentInfo.paymentMethod.equals("01")) {
			paymentMethod = "creditCard";
			p_mid = paymentInfo.returnParam1;
		} else {
			paymentMethod = "phoneBill";
			p_mid = paymentInfo.returnParam1;
		}
		retryCount = paymentInfo.retryCount;
		p_amt = product_price + "";
		p_uname = "";
		p_noti = "";
		p_next_url = INICIS_RESULT_SCHEME;
		p_cancel_url = INICIS_CANCEL_SCHEME;
		// The notification URL is taken from returnParam2 of the parcelled payment info.
		p_noti_url = paymentInfo.returnParam2;
		p_return_url = INICIS_RESULT_SCHEME;
		p_goods = product_name;
		p_mobile = mobileNum;
		p_email = ContentProviderBase.getInstance(this).getCurrentSamsungAccount();
		p_vbank_dt = "";
		p_card_option = "";
		p_app_base = "";
		p_mlogo_img = "";
		p_good_img = image_url;
		p_hpp_method = hpp_method;
		p_tax = "";
		p_taxfree = "";
		p_oid = paymentInfo.paymentId;

		Utils.LogI(INICIS_TAG, "reserved :" + reserved);
		// P_MID is appended without a leading '&' and without encoding, because makeParam always
		// prefixes '&'. Every later pair is skipped when its value is empty, so the query never
		// holds "KEY=" with no value.
		StringBuffer postData = new StringBuffer();
		
		try {
			postData.append("P_MID=" + p_mid);
			postData.append(makeParam("P_OID", p_oid, false));
			postData.append(makeParam("P_AMT", p_amt, false));
			postData.append(makeParam("P_UNAME", p_uname, false));
			postData.append(makeParam("P_NOTI", p_noti, false));
			postData.append(makeParam("P_NEXT_URL", p_next_url, false));
			postData.append(makeParam("P_CANCEL_URL", p_cancel_url, false));
			postData.append(makeParam("P_NOTI_URL", p_noti_url, false));
			postData.append(makeParam("P_RETURN_URL", p_return_url, false));
			postData.append(makeParam("P_GOODS", p_goods, false));
			postData.append(makeParam("P_MOBILE", p_mobile, false));
			postData.append(makeParam("P_EMAIL", p_email, false));
			postData.append(makeParam("P_HPP_METHOD", p_hpp_method, false));
			postData.append(makeParam("P_VBANK_DT", p_vbank_dt, false));
			postData.append(makeParam("P_CARD_OPTION", p_card_option, false));
			postData.append(makeParam("P_APP_BASE", p_app_base, false));
			postData.append(makeParam("P_MLOGO_IMAGE", p_mlogo_img, false));
			postData.append(makeParam("P_GOOD_IMAGE", p_good_img, false));
			postData.append(makeParam("P_RESERVED", reserved, false));
			postData.append(makeParam("P_TAX", p_tax, false));
			postData.append(makeParam("P_TAXFREE", p_taxfree, false));
			Utils.LogI(INICIS_TAG, " postData = " + postData);
		} catch (Exception e) {
		}

		if (paymentMethod.equals("creditCard")) {
			url = "https://mobile.inicis.com/smart/wcard/?" + postData.toString();
		} else if (paymentMethod.equals("phoneBill")) {
			url = "https://mobile.inicis.com/smart/mobile/?" + postData.toString();
		}
		Utils.LogI(INICIS_TAG, " url = " + url);
	}

	/**
	 * Returns "&k=" plus the value URL-encoded in MS949, e.g. ("P_AMT", "1000", false) gives
	 * "&P_AMT=1000". An empty or null value gives "" unless isMustParam is true, in which case it
	 * throws IllegalArgumentException. Every call in this class passes false.
	 */
	private String makeParam(String k, String v, boolean isMustParam) throws IllegalArgumentException, UnsupportedEncodingException,
			URISyntaxException {
		String ev = "";
		String s = "";

		if (v != null && v.length() > 0) {
			ev = URLEncoder.encode(v, "ms949");
			s = "&" + k + "=" + ev;
		} else {
			if ((v == null || v.length() == 0) && isMustParam) {
				throw new IllegalArgumentException(k + " is null,and " + k + " is mandatory,Please fill with value of " + k);
			} else {
				s = "";
			}
		}
		return s;
	}

	private void process() {
		// The layout must be set before findViewById, and url must already be built by
		// setPaymentData.
		setContentView(R.layout.inicis_activity);

		wvPaymentView = (WebView) findViewById(R.id.wv_payment_view);
		wvPaymentView.setWebChromeClient(new ChromeClient());
		wvPaymentView.setWebViewClient(new SampleWebViewClient());
		wvPaymentView.getSettings().setJavaScriptEnabled(true);
		wvPaymentView.getSettings().setSavePassword(false);

		// Only URLs ending in ".apk" are handled. A running download is cancelled with
		// interruption and replaced, so at most one FileDownloadTask is active.
		wvPaymentView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				if (url.endsWith(".apk")) {
					if (downloadTask == null) {
						Utils.LogI(INICIS_TAG, "downloadTask is null");
						downloadTask = new FileDownloadTask(url, contentLength);
					} else {
						Utils.LogI(INICIS_TAG, "downloadTask is not null");
						Utils.LogI(INICIS_TAG, "downloadTask.cancel");
						downloadTask.cancel(true);
						downloadTask = null;
						downloadTask = new FileDownloadTask(url, contentLength);
					}
					downloadTask.execute();
				}
			}
		});
		wvPaymentView.loadUrl(url);
	}

	private class ChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			InicisActivity.this.setProgress(newProgress * 1000);
		}
	}

	private class SampleWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Utils.LogI(INICIS_TAG, "####URL:" + url);
			if ((url.startsWith("http://") || url.startsWith("https://") || url.startsWith("javascript:"))) {
				view.loadUrl(url);
				return false;
			}

			Utils.LogI(INICIS_TAG, "RESULT URL:" + url);

			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);

			try {
				if (url.startsWith(INICIS_RESULT_SCHEME)) {
					String KEY_STR = null;
					String strResult = url.substring(INICIS_RESULT_SCHEME.length() + 1);

					// Result values arrive in this fixed order, separated by '&'
					String delimiter = "&";
					String[] matchData = { "P_STATUS", "P_RMESG1", "P_TID", "P_REQ_URL", "P_NOTI" };
					String[] temp;
					String msg = strResult;

					temp = msg.split(delimiter);
					for (int j = 0; j < temp.length; j++) {
						KEY_STR = matchData[j];
						// Values are taken by position, not by key: each part loses its first
						// KEY_STR.length() + 1 characters, e.g. "P_STATUS=00" becomes "00" when it
						// is the first part.
						String value = temp[j].substring(KEY_STR.length() + 1);
						if (matchData[j].equals("P_STATUS")) {
							p_status = value;
						}
						if (matchData[j].equals("P_RMESG1")) {
							p_rmesg1 = value;
						}
						if (matchData[j].equals("P_TID")) {
							p_tid = value;
						}
						if (matchData[j].equals("P_REQ_URL")) {
							p_req_url = value;
						}
						if (matchData[j].equals("P_NOTI")) {
							p_noti = value;
						}
					}
					Utils.LogI(INICIS_TAG, "P_STATUS = " + p_status);
					Utils.LogI(INICIS_TAG, "P_RMESG1 = " + p_rmesg1);
					Utils.LogI(INICIS_TAG, "P_TID = " + p_tid);
					Utils.LogI(INICIS_TAG, "P_REQ_URL = " + p_req_url);
					Utils.LogI(INICIS_TAG, "P_NOTI = " + p_noti);
					if (p_status.isEmpty() || p_status.length() == 0) {
						Utils.insertVideoHubData(InicisActivity.this, "inicis_result", "inicis_fail");
						((InicisActivity) context).finish();
						return true;
					}
					// Status "00" proceeds to confirmation; "01" and every other status record a
					// failure and finish.
					if (p_status.equals("00")) {
						RequestInicisPurchaseConfirm();
						return true;
					} else if (p_status.equals("01")) {
						if (((InicisActivity) context) != null) {
							Utils.insertVideoHubData(InicisActivity.this, "inicis_result", "inicis_fail");
							((InicisActivity) context).finish();
						}
						return true;
					} else {
						Utils.insertVideoHubData(InicisActivity.this, "inicis_result", "inicis_fail");
						((InicisActivity) context).finish();
						return true;
					}
				} else if (url.startsWith(ISP_MOBILE_SCHEME)) {
					// The transaction id following the ISP scheme is logged and then cleared.
					// retryCount is set non-zero so that a later confirmation is not rejected by
					// the zero check.
					p_tid = url.substring(ISP_MOBILE_SCHEME.length() + 4);
					Utils.LogI(INICIS_TAG, "P_TID = " + p_tid);
					p_tid = "";
					retryCount = 25;
					bMobileISPMode = true;
					startActivity(intent);
					return true;
				} else {
					startActivity(intent);
				}
			} catch (ActivityNotFoundException e) {
				if (url.startsWith(ISP_MOBILE_SCHEME)) {
					view.loadData("<html><body></body></html>", "text/html", "euc-kr");
					showDialog(DIALOG_ISP);
					return false;
				}
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// showDialog can throw once the activity is finishing; the exception is ignored so
			// navigation continues.
			try {
				showDialog(DIALOG_PROGRESS_WEBVIEW);
			} catch (Exception e) {
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			try {
				// dismissDialog throws for an id that was never shown, so the dialog is only
				// dismissed while it is visible.
				if (mWebProgressDialog != null && mWebProgressDialog.isShowing()) {
					dismissDialog(DIALOG_PROGRESS_WEBVIEW);
				}
			} catch (Exception e) {
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Replaces the failed page with a local message that includes the error code and
			// description.
			String noConnectData = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/></head><body>"
					+ context.getResources().getString(R.string.failed_to_request) + " : (" + errorCode + ")" + description + "</body></html>";
			view.loadData(noConnectData, "text/html", "utf-8");
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			Utils.LogI(INICIS_TAG, "shouldInterceptRequest : " + url);
			return null;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_PROGRESS_WEBVIEW:
			mWebProgressDialog = new ProgressDialog(this);
			mWebProgressDialog.setMessage(context.getResources().getText(R.string.wait_msg));
			mWebProgressDialog.setIndeterminate(true);
			mWebProgressDialog.setCancelable(true);
			dialog = mWebProgressDialog;
			break;
		case DIALOG_PROGRESS_MESSAGE:
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setTitle(context.getResources().getString(R.string.downloaded));
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setMax(100);
			// The cancel button interrupts the download thread; dismissing only marks the task
			// cancelled. doInBackground checks isCancelled before each byte in both cases.
			mProgressDialog.setButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					downloadTask.cancel(true);
				}
			});
			mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					downloadTask.cancel(false);
				}
			});
			dialog = mProgressDialog;
			break;
		case DIALOG_ISP:
			alertIsp = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(context.getResources().getText(R.string.notice))
					.setMessage(context.getResources().getText(R.string.billing_mobile_isp_install_msg))
					.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The download page is loaded just before finish() closes the
							// activity; both buttons record failure.
							String ispUrl = "http://mobile.vpay.co.kr/jsp/MISP/andown.jsp";
							wvPaymentView.loadUrl(ispUrl);
							Utils.insertVideoHubData(InicisActivity.this, "inicis_result", "inicis_fail");
							finish();
						}
					}).setNegativeButton(context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Utils.insertVideoHubData(InicisActivity.this, "inicis_result", "inicis_fail");
							finish();
						}
					}).create();
			dialog = alertIsp;
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * Hides the WebView, then records the outcome. A non-zero retryCount records success and
	 * stores p_tid and p_req_url for the caller; zero records failure.
	 */
	public void RequestInicisPurchaseConfirm() {
		wvPaymentView.setVisibility(View.GONE);
		if (retryCount == 0) {
			Utils.insertVideoHubData(InicisActivity.this, "inicis_result", "inicis_fail");
			((InicisActivity) context).finish();
		} else {
			Utils.insertVideoHubData(InicisActivity.this, "inicis_result", "inicis_successful");
			Utils.insertVideoHubData(this, "init_token", p_tid);
			Utils.insertVideoHubData(this, "req_url", p_req_url);
			((InicisActivity) context).finish();
		}
	}

	/**
	 * Returns "" rather than null when the line number is missing or blank, so callers can use
	 * isEmpty directly.
	 */
	public String getPhoneNumber() {
		String phoneNum = "";
		TelephonyManager mTelephonyMgr;
		mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		Utils.LogI(INICIS_TAG, "phoneNum = " + mTelephonyMgr.getLine1Number());
		if (mTelephonyMgr.getLine1Number() != null && !mTelephonyMgr.getLine1Number().trim().equals("")) {
			phoneNum = mTelephonyMgr.getLine1Number();
		}
		return phoneNum;
	}

	public String getSimOperatorName() {
		String simOperatorName = Utils.getSimOperatorName(this);
		if (simOperatorName == null)
			simOperatorName = "";
		return simOperatorName;
	}

	/**
	 * Returns "" when no operator code is available, so the equals checks in setPaymentData never
	 * see null.
	 */
	public String getSimOperator() {
		String simOperator = "";
		TelephonyManager mTelephonyMgr;
		mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		Utils.LogI(INICIS_TAG, "simOperator = " + mTelephonyMgr.getSimOperator());
		if (mTelephonyMgr.getSimOperator() != null && !mTelephonyMgr.getSimOperator().equals("")) {
			simOperator = mTelephonyMgr.getSimOperator();
		}
		return simOperator;
	}

	/**
	 * Downloads fileUrl byte by byte into the external download directory, reporting progress
	 * through mProgressDialog, and starts the package installer once downloadBytes reaches
	 * contentLength.
	 */
	private class FileDownloadTask extends AsyncTask<Object, Integer, Long> {
		private String fileUrl = null;
		private long contentLength = 0;
		private long downloadBytes = 0;
		private String fileName = "";

		private FileDownloadTask(String fileUrl, long contentLength) {
			this.fileUrl = fileUrl;
			this.contentLength = contentLength;
			// The file name is the last path segment of the URL, e.g. ".../app.apk" gives
			// "app.apk".
			this.fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
		}

		private File getApkFile() {
			String mPath = Environment.getExternalStorageDirectory() + "/download/" + fileName;
			File f = new File(mPath);
			return f;
		}

		@Override
		protected void onPreExecute() {
			File f = getApkFile();
			// A shorter file left from an earlier attempt is deleted. A file whose length equals
			// contentLength counts as already downloaded, so no progress dialog is shown.
			if (f.exists() && f.length() < contentLength) {
				f.delete();
			}
			if (f.length() == contentLength) {
				downloadBytes = contentLength;
			} else {
				downloadBytes = 0;
				showDialog(DIALOG_PROGRESS_MESSAGE);
				mProgressDialog.setProgress(0);

			}

			super.onPreExecute();
		}

		@Override
		protected Long doInBackground(Object... params) {
			URL myFileUrl = null;
			try {
				myFileUrl = new URL(fileUrl);
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return (long) 0;
			}
			try {
				HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();
				FileOutputStream fos = null;
				File f = getApkFile();
				// Bytes are fetched only when onPreExecute did not find a complete file and a new
				// file could be created. Otherwise the download is treated as finished and the
				// installer is started.
				if (downloadBytes == 0 && f.createNewFile()) {
					try {
						fos = new FileOutputStream(f);
						while (true) {
							if (isCancelled()) {
								break;
							}
							int read = is.read();
							if (read == -1) {
								break;
							}
							fos.write(read);
							downloadBytes++;

							// Report progress once per percent of the total size
							if (downloadBytes > 0) {
								// With contentLength 250000 the step is 2500, so progress is
								// published every 2500 bytes, giving 100 one-percent increments,
								// plus once more at the final byte.
								if (downloadBytes % (contentLength / 100) == 0 || downloadBytes == contentLength) {
									Integer[] testInt = { 0 };
									publishProgress(testInt);
								}
							}
						}
						fos.close();
						if (f.exists()) {
							f.delete();
						}
					} catch (Exception e) {
						fos.close();
					}
				} else {
					downloadBytes = contentLength;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Starts the installer for the target file with the package-archive MIME type whenever
			// the byte count reached the expected length.
			if (downloadBytes >= contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(getApkFile()), "application/vnd.android.package-archive");
				startActivity(intent);
			}
			return downloadBytes;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			if (mProgressDialog != null) {
				if (downloadBytes >= contentLength) {
					mProgressDialog.dismiss();
				} else {
					mProgressDialog.incrementProgressBy(1);
				}
			}
		}

		@Override
		protected void onPostExecute(Long result) {
			// The toast is shown only when the returned byte count exactly equals the expected
			// length.
			if (contentLength == result) {
				Toast.makeText(context, context.getResources().getText(R.string.downloading_ing), Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}
}
