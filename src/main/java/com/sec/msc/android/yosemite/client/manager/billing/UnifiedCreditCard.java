/*
 * Builds the CreditCardData request the payment library needs, from the logged-in account, mobile
 * network and store settings, build and locale data. getUnifiedCreditCardData loads the login
 * manager into a static field and stamps the app ID and UTC offset. It then runs four section
 * setters, each returning whether its required values were present. The setters are public, but
 * setUserInfo reads that static field, so it needs getUnifiedCreditCardData to have run first.
 */
package com.sec.msc.android.yosemite.client.manager.billing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.belvolio.billingup.client.requestparam.CreditCardData;
import com.belvolio.billingup.client.requestparam.DeviceInfo;
import com.belvolio.billingup.client.requestparam.UserInfo;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.util.YosemiteConfig;
import com.sec.msc.android.common.utils.MediaHubUtils;
import com.sec.msc.android.yosemite.client.manager.ManagerFactory;
import com.sec.msc.android.yosemite.client.manager.login.ILoginManager;
import com.sec.msc.android.yosemite.client.manager.mobilecode.IMobileCodeManager;
import com.sec.msc.android.yosemite.infrastructure.common.nativelibloader.YosemiteKeyMgr;
import com.sec.msc.android.yosemite.infrastructure.common.util.Null;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UnifiedCreditCard
{
    private static final String TAG = UnifiedCreditCard.class.getCanonicalName();

    private static final String PAYMENT_ONE_TIME = "1";
    private static final String PAYMENT_SUBSCRIPTION = "2";
    private static final String PAYMETN_SUBSCRIPTION_WITH_TRIAL = "3";

    private static final String USIM_TYPE_NONE = "0";
    private static final String USIM_TYPE_SINGLE_EXIST = "1";

    private static final String DISPLAY_TYPE_MOBILE = "M";
    private static final String DISPLAY_TYPE_TABLET = "T";

    private static final String DEFAULT_MOBILE_CODE = "000";

    /**
     * Login manager read by setUserInfo; replaced on every getUnifiedCreditCardData call.
     */
    private static ILoginManager mLoginManager = null;

    private static String getTimeOffset()
    {
        String result = "";
        // like case "+09:00" // in NW country "-05:00"
        SimpleDateFormat format = new SimpleDateFormat("Z");
        Date date = new Date();
        // The "Z" pattern gives a sign plus four digits, such as "-0530"; characters 0–3 give
        // "-05" and 3–5 give "30", joined as "-05:30".
        result = format.format(date).toString().substring(0, 3) + ":"
                + format.format(date).toString().substring(3, 5);
        return result;
    }

    /**
     * Devices without telephony, or with telephony but no GSM, count as having a SIM. GSM devices
     * report false for the ABSENT and UNKNOWN states and true for any other state.
     */
    private static boolean checkNowInsertedSIMCard(Context ctx)
    {
        PackageManager pm = ctx.getPackageManager();

        if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM)) {
                TelephonyManager telMgr = (TelephonyManager)ctx
                        .getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    int simState = telMgr.getSimState();
                    switch (simState) {
                        case TelephonyManager.SIM_STATE_ABSENT:
                        case TelephonyManager.SIM_STATE_UNKNOWN:
                            return false;
                        default:
                            return true;
                    }
                } catch (SecurityException se) { }
            } else {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * Returns the manifest versionName, or "" when the package cannot be found.
     */
    private static String getAppVersion(Context ctx)
    {
        String appVer = "";
        PackageInfo packageInfo;
        PackageManager packageManager = ctx.getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return appVer;
        }
        appVer = packageInfo.versionName;
        return appVer;
    }

    public static boolean getUnifiedCreditCardData(Context ctx, CreditCardData cardData)
    {
        mLoginManager = ManagerFactory.createLoginManager();

        boolean isDataSettingComplete = true;
        cardData.appServiceID = MediaHubUtils.EG_APP_ID;
        cardData.timeOffset = getTimeOffset();

        // Using &= rather than && runs every setter even after one fails, so all sections are
        // filled and each missing value is logged; the result is true only if all four succeed.
        isDataSettingComplete &= setUserInfo(ctx, cardData);
        isDataSettingComplete &= setBillingServerInfo(cardData);
        isDataSettingComplete &= setStoreInfo(ctx, cardData);
        isDataSettingComplete &= setDeviceInfo(ctx, cardData);

        return isDataSettingComplete;
    }

    public static boolean setUserInfo(Context ctx, CreditCardData cardData)
    {
        boolean isDataRight = true;

        cardData.userInfo = new UserInfo();

        cardData.userInfo.userID = mLoginManager.getUserID();
        cardData.userInfo.userName = "";
        cardData.userInfo.userEmail = mLoginManager.getAccountName();
        cardData.userInfo.accessToken = mLoginManager.getAccessToken();
        cardData.userInfo.authAppID = YosemiteKeyMgr.getYMAppId();

        // A missing or empty user ID, account email or access token each fails the section;
        // userName and authAppID are not checked.
        if (cardData.userInfo.userID == null || cardData.userInfo.userID.length() <= 0) {
            SLog.d(TAG, "UnifiedBilling - setUserInfo - paymentData.userInfo.userID = "
                    + Null.NVL(cardData.userInfo.userID));
            isDataRight = false;
        }
        if (cardData.userInfo.userEmail == null || cardData.userInfo.userEmail.length() <= 0) {
            SLog.d(TAG, "UnifiedBilling - setUserInfo - paymentData.userInfo.userEmail = "
                    + Null.NVL(cardData.userInfo.userEmail));
            isDataRight = false;
        }
        if (cardData.userInfo.accessToken == null || cardData.userInfo.accessToken.length() <= 0) {
            SLog.d(TAG, "UnifiedBilling - setUserInfo - paymentData.userInfo.accessToken = "
                    + Null.NVL(cardData.userInfo.accessToken));
            isDataRight = false;
        }

        return isDataRight;
    }

    public static boolean setBillingServerInfo(CreditCardData cardData)
    {
        boolean result = true;

        // This section never fails; it only chooses the server URL by the staging flag.
        if (YosemiteConfig.isStgServerTest) {
            cardData.upServerURL = "https://stg-api.example";
        } else {
            cardData.upServerURL = "";
        }

        return result;
    }

    public static boolean setStoreInfo(Context ctx, CreditCardData paymentData)
    {
        boolean result = true;
        IMobileCodeManager mc = ManagerFactory.createMobileCodeManager();
        // Locale's constructor throws NullPointerException for a null country code, and
        // getISO3Country throws MissingResourceException when no three-letter code exists;
        // otherwise this section returns true.
        Locale locale = new Locale("", mc.getCountryCode());
        // network country code 2byte(us) to 3byte(usa)
        paymentData.country = locale.getISO3Country();

        return result;
    }

    public static boolean setDeviceInfo(Context ctx, CreditCardData cardData)
    {
        boolean isDataRight = true;
        IMobileCodeManager mc = ManagerFactory.createMobileCodeManager();
        cardData.deviceInfo = new DeviceInfo();
        cardData.deviceInfo.shopID = "";
        cardData.deviceInfo.channelID = ManagerFactory.createSettingPreferenceManager()
                .getChannelId();
        // deviceID is the build model name, while deviceUID comes from the mobile code manager.
        cardData.deviceInfo.deviceID = Build.MODEL;
        cardData.deviceInfo.deviceUID = mc.getDeviceID();
        // Only a missing or empty device UID fails this section; csc and msisdn are copied as
        // returned, and mnc and mcc fall back to "000" when null.
        if (cardData.deviceInfo.deviceUID == null || cardData.deviceInfo.deviceUID.length() <= 0) {
            SLog.i(TAG, "UnifiedBilling - setDeviceInfo - paymentData.deviceInfo.deviceUID = "
                    + cardData.deviceInfo.deviceUID);
            isDataRight = false;
        }
        if (YosemiteConfig.isTablet) {
            cardData.deviceInfo.displayType = DISPLAY_TYPE_TABLET;
        } else {
            cardData.deviceInfo.displayType = DISPLAY_TYPE_MOBILE;
        }
        // Language "en" with country "US" gives "en_US".
        cardData.deviceInfo.language = Locale.getDefault().getLanguage() + "_"
                + Locale.getDefault().getCountry();
        cardData.deviceInfo.mnc = mc.getMNC() == null ? DEFAULT_MOBILE_CODE : mc.getMNC();
        cardData.deviceInfo.mcc = mc.getMCC() == null ? DEFAULT_MOBILE_CODE : mc.getMCC();
        cardData.deviceInfo.csc = mc.getCSC();
        // usimType is "1" when checkNowInsertedSIMCard reports a SIM and "0" otherwise.
        if (checkNowInsertedSIMCard(ctx)) {
            cardData.deviceInfo.usimType = USIM_TYPE_SINGLE_EXIST;
        } else {
            cardData.deviceInfo.usimType = USIM_TYPE_NONE;
        }
        cardData.deviceInfo.msisdn = mc.getMSISDN();
        cardData.deviceInfo.osVersion = Build.VERSION.RELEASE;
        cardData.deviceInfo.appVersion = getAppVersion(ctx);
        cardData.deviceInfo.userAgent = "";

        return isDataRight;
    }
}
