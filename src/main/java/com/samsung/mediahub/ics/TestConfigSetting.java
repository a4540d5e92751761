/*
 * Provides a test settings screen showing the device UID, carrier, mobile country and network
 * codes, a model-based device id and the user agent. Each field is filled from stored values or
 * device fallbacks. On OK it writes the values back through Utils.insertMediaHubData and returns
 * them to the caller. onCreate builds the views before loading data, because getTestConfigData
 * writes into the fields that setViews looks up. The spinner position, the MCCMNC rows and the
 * CSC_CODE constants share one index, so all three must stay in the same order and length.
 */
package com.samsung.mediahub.ics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.samsung.mediahub.ics.common.Utils;
import com.samsung.mediahub.ics.config.ConfigManager;
import com.sec.msc.android.common.util.YosemiteConfig;

import java.util.ArrayList;

public class TestConfigSetting extends Activity {

    private EditText mEtImei, mEtMcc, mEtMnc, mEtDeviceId, mEtUserAgent;
    private Spinner mSpCsc;

    private CheckBox mCbStagingServer;

    /**
     * Selectors passed to getData; each one picks a case of its switch.
     */
    private final int DEVICE_UID = 0;
    private final int MCC = 1;
    private final int MNC = 2;
    private final int CSC = 3;
    private final int DEVICEID = 4;
    private final int USERAGENT = 5;
    /**
     * Column indexes into each MCCMNC row.
     */
    private final int MCC_TYPE = 0;
    private final int MNC_TYPE = 1;

    private final String PROMPT_CSC = "Select Carrier";
    private ArrayList<String> mCscList = new ArrayList<String>();

    /**
     * Spinner labels; label i matches row i of MCCMNC and constant i of CSC_CODE.
     */
    private final String[] CSC_NAME = {"Verizon", "AT&T", "T-Mobile", "Sprint", "US Cellular", "Cell South", "Known or WiFi"};

    /**
     * Default MCC and MNC pair for each carrier, indexed by spinner position; the selection
     * listener copies the chosen row into the MCC and MNC fields.
     */
    private final String[][] MCCMNC = {
      {"310", "004"},
      {"310", "150"},
      {"310", "026"},
      {"310", "120"},
      {"200", "006"},
      {"000", "000"},
      {"000", "000"}
    };

    /**
     * Carrier codes by spinner position. The OK handler stores the selected constant's name as
     * csc, and getTestConfigData matches YosemiteConfig.mCsc against these names. KNOWN is last,
     * and getTestConfigData falls back to it when nothing matches.
     */
    private enum CSC_CODE {
        VZW,
        ATT,
        TMB,
        SPR,
        USC,
        CSO,
        KNOWN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_config);

        setViews();

        getTestConfigData();

        // Set after loading so that leaving the screen by any path other than OK reports a cancel;
        // only the OK button replaces this with RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    private void setViews() {

        LinearLayout llMain = (LinearLayout)findViewById(R.id.ll_main);

        // A style value of 1 is treated as a tablet: the panel gets a fixed width of 400 pixels
        // instead of the dialog frame background.
        if(ConfigManager.getPhoneOrTabletStyle(this) == 1){
            //For Tablet
            ViewGroup.LayoutParams lParams = llMain.getLayoutParams();
            lParams.width = 400;
            llMain.setLayoutParams(lParams);
        } else {
            //For Phone
            llMain.setBackgroundResource(android.R.drawable.dialog_frame);
        }

        mCbStagingServer = (CheckBox)findViewById(R.id.cb_staging_server);
        Button btnOk = (Button)findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sets the global staging-server flag in Config before any value is saved.
                Config.STG_SERVER_TEST = mCbStagingServer.isChecked();

                // Each saveData call persists the field under its key and returns the same string,
                // so the stored values and the returned extras always match.
                String deviceUid = saveData("deviceUid", mEtImei.getText().toString());
                int positionCsc = mSpCsc.getSelectedItemPosition();
                // The spinner position indexes CSC_CODE, so position 2 stores "TMB".
                String csc = saveData("csc", CSC_CODE.values()[positionCsc].name());
                String mcc = saveData("mcc", mEtMcc.getText().toString());
                String mnc = saveData("mnc", mEtMnc.getText().toString());
                String deviceId = saveData("deviceid", mEtDeviceId.getText().toString());
                // The user agent comes from the system property, not from the text field, and is
                // not saved; the extra may be null.
                String userAgent = System.getProperty("HTTPCLIENTPOOL_UA");

                Intent data = new Intent();
                data.putExtra("deviceUid", deviceUid);
                data.putExtra("mcc", mcc);
                data.putExtra("mnc", mnc);
                data.putExtra("csc", csc);
                data.putExtra("deviceid", deviceId);
                data.putExtra("useragent", userAgent);

                // Replaces the RESULT_CANCELED set in onCreate so the caller receives these
                // extras.
                setResult(RESULT_OK, data);
                finish();
            }
        });

        mEtImei = (EditText)findViewById(R.id.et_device_uid);
        mSpCsc = (Spinner)findViewById(R.id.sp_csc);
        mSpCsc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Also runs for the selection made by getTestConfigData, so it overwrites the
                // loaded MCC and MNC with the table row for that carrier; for example, position 1
                // gives 310 and 150.
                int cscPosition = mSpCsc.getSelectedItemPosition();
                mEtMcc.setText(MCCMNC[cscPosition][MCC_TYPE]);
                mEtMnc.setText(MCCMNC[cscPosition][MNC_TYPE]);
                // The device UID and device id are recomputed here as well, and the UID is written
                // back to storage on every selection.
                mEtImei.setText(getData(DEVICE_UID));

                // Appends the carrier code as a suffix: model tDevice01 with code ATT shows
                // tDevice01_ATT.
                if (YosemiteConfig.mCsc != null && !YosemiteConfig.mCsc.equals("")) {
                    mEtDeviceId.setText(getData(DEVICEID) + "_" + YosemiteConfig.mCsc);
                } else {
                    mEtDeviceId.setText(getData(DEVICEID));
                }
                saveData("deviceUid", mEtImei.getText().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        for (String csc_name : CSC_NAME) {
            mCscList.add(csc_name);
        }

        ArrayAdapter<String> adapterCsc = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mCscList);
        adapterCsc.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpCsc.setPrompt(PROMPT_CSC);
        mSpCsc.setAdapter(adapterCsc);
        // Disabled, so the carrier stays the one derived from YosemiteConfig.mCsc in
        // getTestConfigData.
        mSpCsc.setEnabled(false);

        mEtMcc = (EditText)findViewById(R.id.et_mcc);
        mEtMnc = (EditText)findViewById(R.id.et_mnc);

        mEtDeviceId = (EditText)findViewById(R.id.et_device_id);
        mEtUserAgent = (EditText)findViewById(R.id.et_user_agent);

        // The device UID field is read-only and only displays the value getData resolves.
        mEtImei.setFocusable(false);
        mEtImei.setEnabled(false);
    }

    /**
     * Loads each field and moves the cursor to the end of its text, then selects the spinner row
     * for the current carrier code.
     */
    private void getTestConfigData() {

        mEtImei.setText(getData(DEVICE_UID));
        mEtImei.setSelection(mEtImei.getText().toString().length());

        mEtMcc.setText(getData(MCC));
        mEtMcc.setSelection(mEtMcc.getText().toString().length());

        mEtMnc.setText(getData(MNC));
        mEtMnc.setSelection(mEtMnc.getText().toString().length());

        boolean isMatchedCSC = false;
        int indexCsc = 0;
        String csc = YosemiteConfig.mCsc;
        if (csc != null) {
            // TMK maps to the TMB row; any other code is matched by exact constant name, so "SPR"
            // gives index 3.
            if (csc.equals("TMK")) {
                indexCsc = CSC_CODE.TMB.ordinal();
                isMatchedCSC = true;
            } else {
                for (; indexCsc < CSC_CODE.values().length; indexCsc++) {
                    if (CSC_CODE.values()[indexCsc].name().equals(csc)) {
                        isMatchedCSC = true;
                        break;
                    }
                }
            }
        }
        // A null code leaves the index at 0 and an unmatched code leaves it past the end; in both
        // cases it is reset to the last row, KNOWN.
        if (isMatchedCSC == false) {
            indexCsc = CSC_CODE.values().length - 1;
        }

        if (csc != null && !csc.equals("")) {
            mEtDeviceId.setText(getData(DEVICEID) + "_" + csc);
        } else {
            mEtDeviceId.setText(getData(DEVICEID));
        }

        mSpCsc.setSelection(indexCsc);
        mEtDeviceId.setSelection(mEtDeviceId.getText().toString().length());

        mEtUserAgent.setText(getData(USERAGENT));
        // The user agent's cursor goes to the start, unlike the other fields.
        mEtUserAgent.setSelection(0);
    }

    /**
     * Resolves one value per selector, taking stored MediaHub data first where a key exists and a
     * fixed default when that lookup returns null.
     */
    private String getData(int type) {

        String data = "";
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        switch (type) {
        // Tries in order: the stored deviceUid, the telephony device id, the CPU serial, the
        // hardware serial, the Wi-Fi MAC without colons, and a fixed fallback; ANDROID_ID is used
        // only if the result is still null.
        case DEVICE_UID:
            data = Utils.getMediaHubData(this, "deviceUid");
            WifiManager wifiManager = (WifiManager)this.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            
            String macAddress  = wifiInfo.getMacAddress();
            
            // A SecurityException from getDeviceId, such as when the phone-state permission is
            // missing, is treated like an absent id.
            if (data == null) {
                try {
                    data = telephonyManager.getDeviceId();
                } catch (SecurityException e) {
                    data = null;
                }
            }
            
            // Null or any of these listed literal values is replaced by the CPU serial.
            if (data == null || (data != null && data.equals("0")) || (data != null && data.equals("12345678")) || (data != null && data.equals("004999010640000")) || (data != null && data.equals("B0000000")) || (data != null && data.equals("00000000000000")) || (data != null && data.equals("000000000000000")) || (data != null && data.equals("0000000000000000"))) {
                data = Utils.getCPUSerialNumber();
                // Only an all-zero CPU serial falls through to the hardware serial, and only the
                // result "unknown" from that falls through to the MAC address with its colons
                // stripped.
                if (data != null && data.equals("0000000000000000")) {
                    data = Utils.getHWSerialNumber(this);
                    if (data.equals("unknown")) {
                        if (macAddress == null) {
                            data = "1002";
                        } else {
                            data = macAddress.replaceAll(":", "");
                        }
                    }
                }
            }

            // Reached with null when the CPU serial lookup itself returns null.
            if (data == null) {
                data = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            break;
        // MCC, MNC and CSC each fall back to a fixed default when nothing is stored.
        case MCC:
            data = Utils.getMediaHubData(this, "mcc");
            if (data == null) {
                data = "310";
            }
            break;
        case MNC:
            data = Utils.getMediaHubData(this, "mnc");
            if (data == null) {
                data = "004";
            }
            break;
        case CSC:
            data = Utils.getMediaHubData(this, "csc");
            if (data == null) {
                data = "ATT";
            }
            break;
        case DEVICEID:
            // DEVICEID is the model name from YosemiteConfig, not a stored value.
            data = YosemiteConfig.mModelName;
            if (data == null) {
                data = "tDevice01";
            }
            break;
        case USERAGENT:
            // Read live from the system property, with a fixed string when it is unset.
            data = System.getProperty("HTTPCLIENTPOOL_UA");
            if (data == null) {
                data = "stamhub 122/SCH-I800";
            }
            break;
        default:
            break;
        }
        return data;
    }

    /**
     * Persists the value under the key and returns it unchanged, so callers can store and use it
     * in one step.
     */
    private String saveData(String key, String data) {
        Utils.insertMediaHubData(this, key, data);
        return data;
    }
}
