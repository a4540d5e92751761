/*
 * Routes a help contact string to a browser, a mail app or the phone dialer. processData picks the
 * path from the string's shape. Text with a scheme separator is treated as a site base:
 * callBrowser appends a support path plus device, account and app parameters, then opens the
 * result through CallSBrowser. Text with an at sign becomes a mailto intent. Anything else dials
 * the number fetched from the Webtrends manager. setContext must be called first, because every
 * path starts activities or reads services through mContext.
 */
package com.sec.msc.android.yosemite.ui.common.help;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.client.manager.mobilecode.IMobileCodeManager;
import com.sec.msc.android.yosemite.client.manager.webtrends.IWebtrendsManager;
import com.sec.msc.android.yosemite.client.manager.webtrends.WebtrendsManagerImpl;
import com.sec.msc.android.yosemite.ui.common.custom.YosemiteToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HelpManager {
	
	/**
	 * The browser activity that CallSBrowser prefers when it is installed.
	 */
	private static final ComponentName FIRST_SEND_PACKAGE = new ComponentName("com.sec.android.app.sbrowser", "com.sec.android.app.sbrowser.SBrowserMainActivity");
	private static final String TAG = "HelpManager"; 
	private Context mContext;
	private IWebtrendsManager mWebtrendsManager;
	/**
	 * Static, so the last support base built by callBrowser is shared across instances.
	 */
	private static String mNSupportUrl = "";
	private String mPhoneNum = "";
	private static String target_url = "/link/link.do";
	private static String channel_code = "odc";
	private static String service_code = "yosemite";

	/*
	 * Creates a new instance.
	 */
	public static HelpManager newInstance() {
		return new HelpManager();
	}
	
	public void setContext(Context context) {
		this.mContext = context;
	}
	
	public void setPhoneNum(String num) {
		this.mPhoneNum = num;
	}
	
	/*
	 * 
	 * 	Process data (ex. url, callnumber, email)
	 * 
	 * */
	public void processData(String data) {
		// A null string does nothing. The scheme check runs first, so a URL that also contains an
		// at sign opens the browser. The dial branch ignores data and uses mPhoneNum instead.
		if(data != null) {
			if(data.contains("://")) {
				try {
					callBrowser(data);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else if(data.contains("@")) {
				callEmail(data);
			} else {
				processCallNumber();
			}
		}
	}

	/*
	 * 
	 * 	SBrowser Call
	 * 
	 * */
	public void CallSBrowser(String mHtml) {
		Intent callBrowserIntent = new Intent(Intent.ACTION_VIEW);
		Uri u = Uri.parse(mHtml);
		callBrowserIntent.setData(u);
		
		PackageManager pm = mContext.getPackageManager();
		try {
			// getActivityInfo serves as an installed check. If it succeeds, the intent is pinned
			// to that activity in a new task; a NameNotFoundException instead starts the plain
			// intent so the system picks a viewer.
			pm.getActivityInfo(FIRST_SEND_PACKAGE, PackageManager.GET_META_DATA);
			callBrowserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			callBrowserIntent.setComponent(FIRST_SEND_PACKAGE);
			mContext.startActivity(callBrowserIntent);
			} catch (PackageManager.NameNotFoundException e) {
				mContext.startActivity(callBrowserIntent);
			}
	}
	
	/*
	 * 
	 * 	Process the phone number call. 
	 * 
	 * */
	public void processCallNumber() {
		// The Webtrends manager is fetched only once. Its number overwrites mPhoneNum only on that
		// first call, so a setPhoneNum made before it is replaced, while one made after it is
		// kept.
		if (mWebtrendsManager == null) {
			mWebtrendsManager = WebtrendsManagerImpl.getInstance(mContext);
			setPhoneNum(mWebtrendsManager.getCallNumber());
		}
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		SLog.d(TAG, "PHONE_TYPE : " + tm.getPhoneType());
		
		// Devices with no telephony radio skip the dial. ACTION_DIAL opens the dialer with the
		// number filled in but does not place the call.
		if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
			Intent callIntent = new Intent(Intent.ACTION_DIAL);
			callIntent.setData(Uri.parse("tel:" + mPhoneNum));
			mContext.startActivity(callIntent);
			SLog.d(TAG, "calling ACTION_DIAL with tel:" + mPhoneNum);
		}

		// reset cached meta data
		ManagerFactory.createCacheDBManager().resetCachedMetaData();
	}

	/*
	 * 
	 * Process Call Email for the email event.
	 * 
	 * */
	public void callEmail(String address) {
		// ACTION_SENDTO with a mailto URI limits handlers to mail apps. When none is installed,
		// ActivityNotFoundException is caught and a toast is shown instead.
		Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
		i.putExtra(Intent.EXTRA_SUBJECT, "Yosemite CBT Issue");
		try {
			mContext.startActivity(i);
		} catch (ActivityNotFoundException ex) {
			YosemiteToast.makeText(mContext, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		}
	}
	
	/*
	 * 
	 * Process Browser Call for the URL event.
	 * 
	 * */
	public void callBrowser(String address) throws UnsupportedEncodingException {
		ILoginManager loginManager = ManagerFactory.createLoginManager();
		String accountOnDevice = loginManager.getAccountNameOnDevice();  
		IMobileCodeManager manager = ManagerFactory.createMobileCodeManager();
		String language = manager.getLanguage();
		String brandName = manager.getBrandName();
		mContext.getResources().getConfiguration().locale.getCountry();
		String mHtml = null;
		// The result is the given base plus the support path, followed by query parameters. Only
		// targetUrl is URL-encoded, so the fixed path becomes %2Flink%2Flink.do; all other values
		// are appended exactly as the managers return them.
		mNSupportUrl = address + "/csmobile/auth/gosupport.do";
		mHtml = mNSupportUrl + "?";
		
		mHtml = mHtml + "serviceCd=" +service_code;  //yosemite service code
		mHtml = mHtml + "&_common_country=" + manager.getCountryCode();  //common Country code 
		mHtml = mHtml + "&_common_lang=" + language;  //common Lang
		mHtml = mHtml + "&targetUrl=" + URLEncoder.encode(target_url,"UTF-8");  //yosemite url - /link/link.do
		mHtml = mHtml + "&chnlCd=" +channel_code;
		mHtml = mHtml + "&mcc=" + manager.getMCC();  //Mobile Country Code
		mHtml = mHtml + "&email=" + accountOnDevice;   // account email address
		mHtml = mHtml + "&mnc=" + manager.getMNC();  //Mobile Network Code
		mHtml = mHtml + "&brandNm=" + brandName;  //Brand name
		mHtml = mHtml + "&dvcModelCd=" + manager.getModelName();   //Device ModelName
		mHtml = mHtml + "&odcVersion=" + manager.getApplicationVersionName();  //Yosemite Version Name
		
        CallSBrowser(mHtml);
        SLog.d(TAG, mHtml);
	}

}
