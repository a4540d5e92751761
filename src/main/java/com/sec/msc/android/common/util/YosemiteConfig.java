/*
 * Holds process-wide configuration in static fields that initialize fills once at startup.
 * initialize first sets the tablet and big-data flags from the build characteristics property. It
 * then reads the msc_service.prop XML through DecryptUtil, and if that does not turn dev mode on,
 * the plain ym.prop properties file; each can override model, server, country, MCC, MNC and CSC.
 * It fills the remaining gaps from the device build and system properties, then chooses debug or
 * release endpoints by whether the server type contains "staging". Other code reads the public
 * fields directly, so they only hold settled values after initialize has run.
 */
package com.sec.msc.android.common.util;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.util.Xml;

import com.sec.log.util.DecryptUtil;
import com.sec.msc.android.common.R;
import com.sec.msc.android.common.log.Log4j;
import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.common.utils.Utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class YosemiteConfig {

    public static final String LOG_PARENTALCONTROL = "parentalControl";

    /**
     * Null until initialize runs; afterwards it falls back to Build.MODEL when no file supplies a
     * model.
     */
    public static String mModelName = null;
    public static String mCountryCode = null;
    public static String mCountryCodeEpg = null;
    public static String mMcc = null;
    public static String mMnc = null;
    public static String mCsc = null;
    /**
     * The XML path sets it to "staging", "staging2" or "product", while ym.prop stores its
     * server.type value unchanged. initialize turns null into "" and sends any value containing
     * "staging" to debug.
     */
    public static String mServerType = null;

    public static boolean isLogEnabled = false;
    public static boolean isRelease = true;
    public static boolean isTablet = false;
    public static boolean showAolResult = false;
    public static boolean isStgServerTest = false;
    public static boolean isCountryRestricted = false;
    /**
     * Being empty, contains always returns false on it, so with isCountryRestricted set any
     * non-null country code ends the process in initialize.
     */
    private static String[] restrictedCountries = {};

    public static String mCenterDomain;
    public static String mSamsungAccountGetAccessTokenUrl;
    public static String mBelvoLioGetExternalUserTokenUrl;

    /**
     * Assigned only in debug; release leaves it unchanged.
     */
    private static String stageMark = null;

    public static boolean isBigDataEnabled = false;

    public static final boolean isPerformanceCheckEnabled = false;

    public static boolean isDevMode = false;

    public static String parentalControl = null;

    /**
     * Stays -1 until setmServiceType is called; nothing else in this class assigns it.
     */
    private static int mServiceType = -1;

    public static String getParentalControl() {
        return parentalControl;
    }

    public static void setParentalControl(String arg) {
        parentalControl = arg;
    }

    public static int getmServiceType() {
        return mServiceType;
    }

    public static void setmServiceType(int _mServiceType) {
        mServiceType = _mServiceType;
    }

    /**
     * Checks whether the given model name appears in the DevModelList resource array.
     */
    public static boolean isDevModel(Context context, String modelName) {
        String[] stringArray = context.getResources().getStringArray(R.array.DevModelList);
        for (String model : stringArray) {
            // Matches by substring of the list entry: the name "G99" matches an entry "SM-G991",
            // and an empty name matches any entry.
            if (model.contains(modelName)) {
                return true;
            }
        }
        return false;
    }

    // Moves to the next start tag, then skips until the given nesting depth is closed.
    private static void skip(XmlPullParser parser, int depth)
            throws XmlPullParserException, IOException {
        while (parser.getEventType() != XmlPullParser.START_TAG) {
            parser.next();
        }

        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }

        // Depth counts open elements from the current start tag: each nested start adds one and
        // each end subtracts one. With 1 it stops right after the element's own end tag; with 2,
        // as readEntry passes it, it also closes the parent.
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    SLog.d("YosemiteConfig", parser.getName());
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    SLog.d("YosemiteConfig", parser.getName());
                    depth++;
                    break;
            }
        }
    }

    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        // Returns "" when the element has no text. When there is text, nextTag leaves the parser
        // on the element's end tag.
        if (parser.next() == XmlPullParser.TEXT) {
            SLog.d("YosemiteConfig", parser.getName() + ":" + parser.getText());
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    private static String readEntry(XmlPullParser parser, String key, String targetTag)
            throws XmlPullParserException, IOException {
        String retval = null;
        // Walks the children of the current key element until an end tag is met, returning the
        // first targetTag text found, or null.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            SLog.d("YosemiteConfig", name);
            if (key.equals("service") && "name".equals(name)) {
                // Only the "samsungwatchon" service entry is read; any other service is skipped.
                if ("samsungwatchon".equals(readText(parser))) {
                    continue;
                }
                // For a service whose name is not the one wanted, it steps past the name's end tag
                // and skips out of the whole service element. It then breaks with null so readFeed
                // moves on to the next element.
                parser.next();
                skip(parser, 2);
                break;
            } else if (name.equals(targetTag)) {
                String s = readText(parser);
                if (s != null) {
                    retval = s;
                    break;
                }
                continue;
            } else {
                // A child that is neither a service name nor the target tag is skipped whole,
                // nested content included.
                skip(parser, 1);
                continue;
            }
        }
        return retval;
    }

    private static String readFeed(String configXML, String key, String targetTag)
            throws XmlPullParserException, IOException {
        // The whole XML is parsed again on every call, so each key lookup in
        // loadingYosemiteProperties is a full pass.
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(configXML));
        parser.nextTag();

        try {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                SLog.d("YosemiteConfig", name);
                // Returns the first non-null value among matching key elements. For example, with
                // key "service", only the samsungwatchon service block that holds the tag yields a
                // value.
                if (name.equals(key)) {
                    String s = readEntry(parser, key, targetTag);
                    if (s != null)
                        return s;
                } else {
                    skip(parser, 1);
                }
            }
        } catch (Exception ex) {
            SLog.w("lifecycle", "msc_service.prop :" + ex.toString());
        }
        return null;
    }

    private static void loadingYosemiteProperties(Context context) throws Exception {
        try {

            String storagePath = Utils.getStoragePath(context, 0);

            String configXML = DecryptUtil.decrypt(storagePath + "/" + "msc_service.prop");
            SLog.d("lifeCyle", "msc_service.prop : " + DecryptUtil.getUserName() + ", "
                    + DecryptUtil.getExpDate().toString());

            // When the validity check fails nothing is changed and isDevMode stays false, which
            // lets initialize go on to ym.prop.
            if (!DecryptUtil.isPropValid()) {
                return;
            }

            // Set Dev Mode
            isDevMode = true;

            // Set Log Enabled
            String sLogEnable = readFeed(configXML, "service", "log.enable");

            // Values other than exactly "true" or "false" leave the log flag as it was.
            if (sLogEnable != null) {
                if (sLogEnable.equals("true")) {
                    isLogEnabled = true;
                    SLog.setEanbled(isLogEnabled);
                    SLog.d("lifecycle", "forced log.enable to " + isLogEnabled);
                } else if (sLogEnable.equals("false")) {
                    isLogEnabled = false;
                    SLog.d("lifecycle", "forced log.enable to " + isLogEnabled);
                    SLog.setEanbled(isLogEnabled);
                }
            }

            // The service-level value wins; the common block is read only when the service value
            // is missing or blank.
            String sModelName = nullize(readFeed(configXML, "service", "model"));
            if (sModelName == null) {
                sModelName = nullize(readFeed(configXML, "common", "model"));
            }

            if (sModelName != null) {
                mModelName = sModelName;
                SLog.d("lifecycle", "forced model.name to " + mModelName);
            }

            String serverType = nullize(readFeed(configXML, "service", "server"));

            if (serverType == null) {
                serverType = nullize(readFeed(configXML, "common", "server"));
            }

            // STG1 and STG2 are matched case-insensitively; PROD and any other non-blank value
            // become product. For example, "stg2" gives "staging2" and "qa" gives "product".
            if (serverType != null && !"".equals(serverType)) {
                if ("STG1".equalsIgnoreCase(serverType)) {
                    mServerType = "staging";
                } else if ("STG2".equalsIgnoreCase(serverType)) {
                    mServerType = "staging2";
                } else if ("PROD".equalsIgnoreCase(serverType)) {
                    mServerType = "product";
                } else {
                    mServerType = "product";
                }
            }

            // Country codes have no common fallback and are assigned even when absent, replacing
            // earlier values with null.
            mCountryCode = nullize(readFeed(configXML, "service", "country.code"));

            mCountryCodeEpg = nullize(readFeed(configXML, "service", "country.code.epg"));

            mMcc = nullize(readFeed(configXML, "service", "mcc"));
            if (mMcc == null) {
                mMcc = nullize(readFeed(configXML, "common", "mcc"));
            }

            if (mMcc != null) {
                SLog.d("lifecycle", "forced mcc to " + mMcc);
            }

            mMnc = nullize(readFeed(configXML, "service", "mnc"));
            if (mMnc == null) {
                mMnc = nullize(readFeed(configXML, "common", "mnc"));
            }

            if (mMnc != null) {
                SLog.d("lifecycle", "forced mnc to " + mMnc);
            }

            mCsc = nullize(readFeed(configXML, "service", "csc"));
            if (mCsc == null) {
                mCsc = nullize(readFeed(configXML, "common", "csc"));
            }

            if (mCsc != null) {
                SLog.d("lifecycle", "forced csc to " + mCsc);
            }

        } catch (final Exception e) {
            
            // Decrypt, parse or any other failure here is only logged, so initialize still tries
            // ym.prop when dev mode was not set.
            SLog.d("lifecycle", e.getMessage());

        }

    }

    public static void loadingYosemiteProperties_ymProp(Context context) throws Exception {
        FileInputStream propStream = null;
        Properties prop;
        try {
            SystemProperties.get("ro.build.characteristics");
            String storagePath = Utils.getStoragePath(context, 0);

            prop = new Properties();
            propStream = new FileInputStream(storagePath + "/" + "ym.prop");
            prop.load(propStream);

            // Any property in the file, even an unrelated one, switches dev mode on.
            if (!prop.isEmpty()) {
                // Set Dev Mode
                isDevMode = true;
                SLog.d("lifecycle", "ym.prop file will be applied.");
            }

            // Set Log Enabled
            final String sLogEnable = prop.getProperty("log.enable");
            if (sLogEnable != null) {
                if (sLogEnable.equals("true")) {
                    isLogEnabled = true;
                    SLog.setEanbled(isLogEnabled);
                    SLog.d("lifecycle", "forced log.enable to " + isLogEnabled);
                } else if (sLogEnable.equals("false")) {
                    isLogEnabled = false;
                    SLog.d("lifecycle", "forced log.enable to " + isLogEnabled);
                    SLog.setEanbled(isLogEnabled);
                }
            }

            // Set Server type
            YosemiteConfig.mServerType = YosemiteConfig.nullize(prop.getProperty("server.type"));

            // Set Model Name
            String sModelName = null;
            // Picks the tablet or phone model key from isTablet, which initialize sets before
            // calling this method.
            if (YosemiteConfig.isTablet) {
                sModelName = YosemiteConfig.nullize(prop.getProperty("model.name.tablet"));
            } else {
                sModelName = YosemiteConfig.nullize(prop.getProperty("model.name.phone"));
            }
            if (sModelName != null) {
                YosemiteConfig.mModelName = sModelName;
                SLog.d("lifecycle", "forced model.name to " + YosemiteConfig.mModelName);
            }

            // Unlike the model, these fields are assigned even when the key is absent, which
            // replaces earlier values with null.
            YosemiteConfig.mCountryCode = YosemiteConfig.nullize(prop.getProperty("country.code"));

            YosemiteConfig.mCountryCodeEpg = YosemiteConfig.nullize(prop.getProperty("country.code.epg"));

            YosemiteConfig.mMcc = YosemiteConfig.nullize(prop.getProperty("mcc"));
            if (YosemiteConfig.mMcc != null) {
                SLog.d("lifecycle", "forced mcc to " + YosemiteConfig.mMcc);
            }

            YosemiteConfig.mMnc = YosemiteConfig.nullize(prop.getProperty("mnc"));
            if (YosemiteConfig.mMnc != null) {
                SLog.d("lifecycle", "forced mnc to " + YosemiteConfig.mMnc);
            }

            YosemiteConfig.mCsc = YosemiteConfig.nullize(prop.getProperty("csc"));
            if (YosemiteConfig.mCsc != null) {
                SLog.d("lifecycle", "forced csc to " + YosemiteConfig.mCsc);
            }

        } catch (final Exception e) {
            // Logged here and then rethrown, so initialize logs it again. A missing ym.prop ends
            // up here as a FileNotFoundException.
            SLog.d("lifecycle", e.getMessage());
            throw e;
        } finally {
            // Closes the stream on every path; a failure while closing is logged and not thrown.
            if (propStream != null) {
                try {
                    propStream.close();
                } catch (IOException e) {
                    SLog.et("lifecycle", e.getMessage(), e);
                }
            }
        }

    }

    public static void initialize(Context context) {
        String buildChar = SystemProperties.get("ro.build.characteristics");
        // Tablet builds turn on both isTablet and isBigDataEnabled; every other build clears both.
        if (buildChar != null && buildChar.contains("tablet")) {
            YosemiteConfig.isTablet = true;
            YosemiteConfig.isBigDataEnabled = true;
        } else {
            YosemiteConfig.isTablet = false;
            YosemiteConfig.isBigDataEnabled = false;
        }

        try {
            loadingYosemiteProperties(context);
            // ym.prop is read only while isDevMode is still false after the XML step, so a valid
            // XML file takes the place of ym.prop.
            if (!isDevMode)
                loadingYosemiteProperties_ymProp(context);
        } catch (Exception ex) {
            SLog.w("lifecycle", "ym.prop / msc_service.prop can't be applied" + ex.getMessage());
        } finally {
            // Runs even when loading throws, so the fields always get defaults. The server type
            // becomes "", a blank model becomes Build.MODEL and a blank CSC becomes the
            // ro.csc.sales_code property.
            if (YosemiteConfig.mServerType == null) {
                mServerType = "";
            }
            if (YosemiteConfig.mModelName == null || YosemiteConfig.mModelName.equals("")) {
                YosemiteConfig.mModelName = Build.MODEL;
            }
            if (YosemiteConfig.mCsc == null || YosemiteConfig.mCsc.equals("")) {
                YosemiteConfig.mCsc = SystemProperties.get("ro.csc.sales_code");
            }

            // The "" default contains no "staging", so without any config file the release
            // endpoints are chosen.
            if (YosemiteConfig.mServerType.contains("staging")) {
                SLog.d("lifecycle", "forced server.type to " + YosemiteConfig.mServerType);
                debug();
            } else {
                if (!YosemiteConfig.mServerType.equals(""))
                    SLog.d("lifecycle", "forced server.type to " + YosemiteConfig.mServerType);
                release();
            }

            if (YosemiteConfig.mCountryCode != null) {
                // contains needs a non-null code, which the enclosing check ensures. When the
                // process is killed, the log line after it is never reached.
                if (YosemiteConfig.isCountryRestricted && !contains(restrictedCountries, YosemiteConfig.mCountryCode)) {
                    SLog.d("lifecycle", "Not allowed country specified : " + YosemiteConfig.mCountryCode);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                SLog.d("lifecycle", "forced mCountryCode to " + YosemiteConfig.mCountryCode);
            }

            if (YosemiteConfig.mCountryCodeEpg != null) {
                SLog.d("lifecycle", "forced mCountryCodeEpg to " + YosemiteConfig.mCountryCodeEpg);
            }

        }
    }

    static void debug() {
        YosemiteConfig.mSamsungAccountGetAccessTokenUrl = "https://stg-auth.belvolio.com/auth/oauth2/token";
        mBelvoLioGetExternalUserTokenUrl = "https://stg-auth.belvolio.com/auth/oauth2/getSignedUserInfo";
        // Only "staging2" selects the second stage domain and mark; "staging" or anything else
        // gets the first.
        if (mServerType != null && mServerType.equals("staging2")) {
            YosemiteConfig.stageMark = "(STAGE2)";
            YosemiteConfig.mCenterDomain = "http://hub-stage2.example/";
        } else {
            YosemiteConfig.stageMark = "(STAGE)";
            YosemiteConfig.mCenterDomain = "http://hub-stage1.example/";
        }

        // Debug mode also turns on Log4j.bDebug, which release turns off again.
        Log4j.bDebug = true;
        YosemiteConfig.isStgServerTest = true;
        YosemiteConfig.isRelease = false;

        SLog.d("lifecycle", "forced center domain to " + YosemiteConfig.mCenterDomain);
    }

    static void release() {
        YosemiteConfig.mSamsungAccountGetAccessTokenUrl = "https://auth.belvolio.com/auth/oauth2/token";
        mBelvoLioGetExternalUserTokenUrl = "https://auth.belvolio.com/auth/oauth2/getSignedUserInfo";
        YosemiteConfig.mCenterDomain = "http://hub.example/";

        Log4j.bDebug = false;
        YosemiteConfig.isStgServerTest = false;
        YosemiteConfig.isRelease = true;

        SLog.d("lifecycle", "forced center domain to " + YosemiteConfig.mCenterDomain);
    }

    public static String getStagingMarkedTitle(String title) {
        // Appends the stage mark once, and only outside release mode. After debug, "Home" becomes
        // "Home (STAGE)", while a title that already holds the mark comes back unchanged.
        return title != null && YosemiteConfig.stageMark != null && !YosemiteConfig.isRelease
                && !title.contains(YosemiteConfig.stageMark) ? title + " " + YosemiteConfig.stageMark : title;
    }

    public static String getStagingMarkedTitle(CharSequence title) {
        // A null CharSequence is treated as "", which in debug mode becomes a space followed by
        // the mark.
        return title == null ? getStagingMarkedTitle("") : getStagingMarkedTitle(title.toString());
    }

    private static String nullize(String str) {
        // Whitespace-only strings count as missing, but a non-blank value comes back untrimmed, so
        // " 450" stays " 450".
        return str == null || str.trim().equals("") ? null : str;
    }

    private static boolean contains(String[] set, String str) {
        for (String key : set) {
            // str must be non-null because equals is called on it; initialize only calls this with
            // a checked country code.
            if (str.equals(key))
                return true;
        }
        return false;
    }

    public static boolean isNonPrivacyPolicyCountry(String countryCode) {
        // Returns false for every country code, including null.
        return false;
    }

}
