/*
 * Wraps the Quickset setup and control services behind one lazily created instance for device
 * setup and IR sending. initialize loads a key from the app assets, scrambles it and starts the
 * SDK through QuicksetServiceHelper; readiness arrives later through the listener. Most calls
 * first pass hasValidSession, which validates, renews or activates the session, and send an
 * authentication key derived from the scrambled key. A setup flow runs retrieveBrands (which
 * records brand positions), getCandidateCodesetCount, retrieveCodesets or testIrFunction, then
 * addCurrentCodeset or addCodesetByCodesetName. The send, start and stop IR methods then act on
 * added devices. Most failures are logged and surface as null, 0 or no action.
 */
package com.sec.msc.android.yosemite.infrastructure.external.uei;

import android.content.Context;
import android.util.Log;

import com.sec.msc.android.common.log.SLog;
import com.sec.msc.android.yosemite.infrastructure.constant.remocon.RemoconKey;
import com.sec.msc.android.yosemite.infrastructure.external.uei.util.CallerHelper;
import com.sec.msc.android.yosemite.infrastructure.external.uei.util.Scrambler;
import com.sec.msc.android.yosemite.service.remotetv.provider.remocon.ButtonMap;
import com.uei.control.Device;
import com.uei.control.IRAction;
import com.uei.control.IRFunction;
import com.uei.control.ISetup;
import com.uei.control.ResultCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UeiApi {

    private static final String LOGTAG = UeiApi.class.getSimpleName();

    /**
     * Created by the first getInstance call; the Context of any later call is ignored.
     */
    private static UeiApi instance = null;
    protected boolean _init;
    private Context mContext = null;
    private OnUeiApiReadyListener mReadyListener = null;
    private QuicksetServiceHelper mServiceHelper = null;
    /**
     * Set once startQuicksetSDK has returned without throwing, so it does not mean the SDK
     * services are ready yet.
     */
    private boolean mIsInitialized = false;

    /**
     * QuicksetServiceHelper only calls this after a result of 0, so the API listener is only ever
     * told true.
     */
    private QuicksetServiceHelper.QSSetupIsReadyListener mQSSetupIsReadyListener = new QuicksetServiceHelper.QSSetupIsReadyListener() {

        @Override
        public void OnQSSetupIsReady() {
            if (mReadyListener != null) {
                mReadyListener.onUeiApiReady(true);
            }
        }
    };

    private CallerHelper _authenticator = new CallerHelper();
    /**
     * Scrambled form of the asset bytes; stays null if the asset cannot be read, and
     * getAuthenticationKey then works from null.
     */
    private byte[] _encryptionKey = null;
    /**
     * Replaced by each setCodesetToTest run with a positive count.
     */
    private ArrayList<IRFunction> _currentCodesetFunctions = null;
    /**
     * Appended by setCodesetToTest and not cleared in this class, so names from successive tested
     * codesets accumulate.
     */
    private ArrayList<String> _deviceFunctions = new ArrayList<String>();
    /**
     * Maps each brand name to its position in the array from the last successful retrieveBrands; a
     * repeated name keeps its last position.
     */
    private Map<String, Integer> mCandidateBrandIndexMap = new HashMap<String, Integer>();

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public static synchronized UeiApi getInstance(Context ctx) {
        if (instance == null) {
            instance = new UeiApi(ctx);
        }
        return instance;
    }

    private UeiApi(Context ctx) {
        mContext = ctx;
    }

    public interface OnUeiApiReadyListener {
        public void onUeiApiReady(boolean isSuccess);
    }

    /**
     * Runs only while not initialized; later calls ignore their listener. The key is loaded before
     * the SDK starts, and the listener is stored first so the ready callback can reach it.
     */
    public void initialize(OnUeiApiReadyListener listener) {
        try {
            if(!isInitialized()) {
                mReadyListener = listener;
                initEncryptionKey();
                // If the class cannot be loaded, forName throws and the catch leaves the API
                // uninitialized.
                Class serviceHelper = Class.forName(QuicksetServiceHelper.class.getName());
                if (serviceHelper != null) {
                    mServiceHelper = QuicksetServiceHelper.getSingleton();
                    mServiceHelper.startQuicksetSDK(mContext, mQSSetupIsReadyListener);
                    setInitialized(true);
                }
            }
        } catch (Exception e) {
            SLog.d(LOGTAG, e.getMessage());
        }
    }

    /**
     * Reads the asset in one read into a buffer sized by available(), then stores the result of
     * Scrambler.vencr on those bytes.
     */
    private void initEncryptionKey() {
        try {
            InputStream is = mContext.getAssets().open("publickey");
            byte [] buff = new byte[is.available()];
            is.read(buff);
            is.close();
            _encryptionKey = Scrambler.vencr(buff);
        } catch (IOException e) {
            SLog.d(LOGTAG, "Package Name : " + mContext.getPackageName());
            SLog.e(LOGTAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Returns null when the session check fails or any call throws.
     */
    public String[] retrieveDeviceTypes() {
        String[] deviceTypes = null;

        try {

            if (hasValidSession()) {

                deviceTypes = QuicksetServiceHelper.getSetup().getDeviceTypes(QuicksetServiceHelper.getSession(), getAuthenticationKey());
                SLog.d(LOGTAG, "Retrieve Device types: " + deviceTypes.length);
                getLastResultCode("retrieve device types: ");

                for(String deviceType : deviceTypes) {
                    SLog.d(LOGTAG, "deviceTypes : " + deviceType);
                }
            }
        } catch (Exception e) {
            SLog.e(LOGTAG, Log.getStackTraceString(e));
            deviceTypes = null;
        }

        return deviceTypes;
    }

    /**
     * Returns null when the session check fails or the call throws.
     */
    public Set<String> getSupportedCountryList() {
        Set<String> countrySet = null;

        try {

            if (hasValidSession()) {

                countrySet = QuicksetServiceHelper.getSetup().getSupportedCountryList();
                SLog.d(LOGTAG, "get supported country list");
                getLastResultCode("retrieve device types: ");
                return countrySet;
            }
        } catch (Exception e) {
            SLog.e(LOGTAG, Log.getStackTraceString(e));
        }

        return countrySet;
    }

    /**
     * A null countryCode skips selectCountry. On success the candidate map is rebuilt from the
     * result: brands ["A", "B"] give A→0 and B→1, so getCandidateCodesetCount("B") later queries
     * brand index 1.
     */
    public String[] retrieveBrands(String countryCode, int deviceTypeIndex, boolean topBrands) {
        SLog.d(LOGTAG, "retrieveBrands deviceTypeIndex : " + deviceTypeIndex);
        String[] brands = null;
        try {

            if (hasValidSession()) {

                SLog.d(LOGTAG, "retrieveBrands countryCode : " + countryCode);
                SLog.d(LOGTAG, "retrieveBrands deviceTypeIndex : " + deviceTypeIndex);
                SLog.d(LOGTAG, "retrieveBrands isTopBrands : " + topBrands);

                if (countryCode != null) {
                    QuicksetServiceHelper.getSetup().selectCountry(countryCode);
                }

                brands = QuicksetServiceHelper.getSetup().getBrands(QuicksetServiceHelper.getSession(), getAuthenticationKey(), deviceTypeIndex, topBrands);
                getLastResultCode("Retrieve brands: ");
                // Cleared only after getBrands returned, so a failing call leaves the previous map
                // in place.
                mCandidateBrandIndexMap.clear();
                for (int i = 0; i < brands.length; i++) {
                    String brand = brands[i];
                    mCandidateBrandIndexMap.put(brand, i);
                }
            }
        } catch (Exception e) {
            SLog.e(LOGTAG, Log.getStackTraceString(e));
        }
        return brands;
    }

    /**
     * Calls the setup service without a session check; any exception yields 0.
     */
    public int retriveCosetsCountByBrand(int brandIndex) {
        SLog.d(LOGTAG, "retriveCosetsCountByBrand brandIndex : " + brandIndex);
        int codesetCount = 0;
        try {

            codesetCount = QuicksetServiceHelper.getSetup().getCodesetCountByBrand(QuicksetServiceHelper.getSession(), getAuthenticationKey(), brandIndex);

        } catch (Exception e) {
            SLog.e(LOGTAG, Log.getStackTraceString(e));
        }
        return codesetCount;
    }

    /**
     * Turns a brand name into its index from the last retrieveBrands; an unknown name returns 0
     * without any SDK call.
     */
    public int getCandidateCodesetCount(String checkedCandidateBrand) {
        SLog.d(LOGTAG, "getCandidateCodesetCount brandName : " + checkedCandidateBrand);
        int codesetCount = 0;
        if (mCandidateBrandIndexMap != null) {
            Integer index = mCandidateBrandIndexMap.get(checkedCandidateBrand);
            if (index != null) {
                codesetCount = retriveCosetsCountByBrand(index);
            }
        }
        SLog.d(LOGTAG, "getCandidateCodesetCount codesetCount : " + codesetCount);
        return codesetCount;
    }

    /**
     * The session is checked here and again inside setCodesetToTest; the arguments are passed on
     * as count first, then index.
     */
    public String[] retrieveCodesets(int codesetIndex, int codesetCount) {
        String[] buttons = null;

        try {

            if (hasValidSession()) {

                getLastResultCode("retrieveCodesets result: ");

                buttons = setCodesetToTest(codesetCount, codesetIndex);
            }

        } catch (Exception e) {
            SLog.e(LOGTAG, Log.getStackTraceString(e));
        }

        return buttons;
    }

    /**
     * Selects the codeset at codesetIndex for testing and returns its function names in the order
     * the SDK gives them. A count of 0 or less returns null without an SDK call. The log numbers
     * codesets from 1, so index 0 of 5 logs "Testing Code 1 of 5".
     */
    private String[] setCodesetToTest(int count, int codesetIndex) {
        String[] buttons = null;

        if ( !hasValidSession() ) {
            return buttons;
        }

        try {

            if (count > 0) {

                SLog.d(LOGTAG, "Testing Code " + (codesetIndex + 1) + " of " + count );
                IRFunction[] deviceCodeFunctions = QuicksetServiceHelper.getSetup().testCodeset(QuicksetServiceHelper.getSession(), getAuthenticationKey(), codesetIndex);

                // Reset before the null check, so a null result from the SDK leaves an empty list
                // and returns null.
                _currentCodesetFunctions = new ArrayList<IRFunction>();

                if (deviceCodeFunctions != null) {

                    _currentCodesetFunctions.addAll(Arrays.asList(deviceCodeFunctions));
                    buttons = new String[deviceCodeFunctions.length];
                    for (int i = 0; i < deviceCodeFunctions.length; i++) {
                        _deviceFunctions.add(deviceCodeFunctions[i].Name);
                        SLog.d(LOGTAG, "----- Test function: " + deviceCodeFunctions[i].Name + " - " + deviceCodeFunctions[i].Id );
                        buttons[i] = deviceCodeFunctions[i].Name;
                    }
                }
            } else {
                SLog.d(LOGTAG, "No codes found!");
            }
        } catch (Exception e) {
            SLog.e(LOGTAG, Log.getStackTraceString(e));
        }
        return buttons;
    }

    /**
     * Returns the name of the codeset most recently selected by testCodeset, or null when the
     * session check fails or the call throws.
     */
    public String getCurrentCodesetName() {
        String codesetName = null;

        if(hasValidSession()) {
            try {
                codesetName = QuicksetServiceHelper.getSetup().getCurrentTestCodesetName(QuicksetServiceHelper.getSession(), getAuthenticationKey());
                SLog.d(LOGTAG, "getCurrentCodesetName : " + codesetName);
            } catch (Exception e) {
                SLog.e(LOGTAG, Log.getStackTraceString(e));
            }
        }

        return codesetName;
    }

    /**
     * Creates a device from a brand and codeset name, passing null for the two middle arguments.
     * Returns null when the session check fails, a call throws, or the SDK returns no device.
     */
    public Device addCodesetByCodesetName(String brand, String codesetName) {
        Device device = null;

        try {

            SLog.d(LOGTAG, "addCodesetByCodesetName: " + brand + " " + codesetName);
            if (!hasValidSession()) {
                return device;
            }

            device = QuicksetServiceHelper.getSetup().createDeviceByCodeset(QuicksetServiceHelper.getSession(), getAuthenticationKey(), brand, null, null, codesetName);

            getLastResultCode("addCurrentCodeset result: ");
        } catch (Exception e) {
            SLog.e(LOGTAG, Log.getStackTraceString(e));
            return null;
        }

        if (device == null) {
            try {
                if (QuicksetServiceHelper.getSetup().getLastResultcode() == 8) {
                    return null;
                }
            } catch (Exception e) {
            }
        }

        return device;

    }

    /**
     * Adds a device through addDeviceWithLabel with the given count and an empty label. Returns
     * null when the session check fails, a call throws, or the SDK returns no device.
     */
    public Device addCurrentCodeset(int count) {
        Device device = null;

        try {

            SLog.d(LOGTAG, "addCurrentCodeset: " + count);
            if (!hasValidSession()) {
                return device;
            }

            device = QuicksetServiceHelper.getSetup().addDeviceWithLabel(QuicksetServiceHelper.getSession(), getAuthenticationKey(), count, "");

            getLastResultCode("addCurrentCodeset result: ");
        } catch (Exception e) {
            SLog.e(LOGTAG, Log.getStackTraceString(e));
            return null;
        }

        if (device == null) {
            try {
                if (QuicksetServiceHelper.getSetup().getLastResultcode() == 8) {
                    return null;
                }
            } catch (Exception e) {
            }
        }
        return device;
    }

    /**
     * Removes every device known to the setup service; does nothing when the session check fails.
     */
    public void removeAllDevices() {
        SLog.d(LOGTAG, "removeAllDevices: start");

        try {
            if (hasValidSession()) {

                QuicksetServiceHelper.getSetup().removeAllDevices(QuicksetServiceHelper.getSession(), getAuthenticationKey());
                getLastResultCode("Remove all devices: ");
            }
        } catch (Exception e) {
            SLog.e(LOGTAG, Log.getStackTraceString(e));
        }
    }


    /**
     * Reads the device list from the control service rather than the setup service; null when the
     * session check fails or the call throws.
     */
    public Device[] retrieveDevices() {
        Device[] devices = null;
        try {
            SLog.d(LOGTAG, "retrieveDevices: start");
            if (hasValidSession()) {
                devices = QuicksetServiceHelper.getControl().getDevices();
                SLog.d(LOGTAG, "retrieveDevices: " + (devices == null ? "null" : devices.length));
                getLastResultCode("retrieve devices: ");
            }
        } catch (Exception e) {
            SLog.e(LOGTAG, Log.getStackTraceString(e));
        }

        return devices;

    }

    /**
     * Finds the first device whose Id equals deviceId by a linear scan of the control service's
     * list; null if none matches or anything throws.
     */
    public Device retrieveDevice(int deviceId) {
        Device find = null;
        try {
            SLog.d(LOGTAG, "retrieveDevices: start : " + deviceId);
            if (hasValidSession()) {
                Device[] devices = QuicksetServiceHelper.getControl().getDevices();
                for (Device tmp : devices) {
                    if (tmp.Id == deviceId) {
                        find = tmp;
                        break;
                    }
                }

                SLog.d(LOGTAG, "retrieveDevices: " + (devices == null ? "null" : devices.length));
                getLastResultCode("retrieve devices: ");
            }
        } catch (Exception e) {
            SLog.e(LOGTAG, Log.getStackTraceString(e));
        }

        return find;

    }

    /**
     * Asks the control service for labels of the given function ids; the log prints each label's
     * position in the result, not its id.
     */
    public String[] retrieveAllFunctionLabels(int[] functionIds) {

        String[] functionLables = null;
        try {
            SLog.d(LOGTAG, "retrieveAllFunctionLabel: start : " + functionIds);
            if (hasValidSession()) {
                functionLables = QuicksetServiceHelper.getControl().getAllFunctionLabels(functionIds);
                SLog.d(LOGTAG, "getAllFunctionLabelsByDevice: " + functionLables.length);
                for (int i = 0; i < functionLables.length; i++) {
                    SLog.d(LOGTAG, "id = " + i + " function = " + functionLables[i]);
                }
                getLastResultCode("retrieve All Function Labels By Device: ");
            }
        } catch (Exception e) {
            SLog.e(LOGTAG, Log.getStackTraceString(e));
        }

        return functionLables;

    }
    /**
     * Reselects the codeset at codesetIndex, then starts and stops IR for the function at position
     * functionIndex in that codeset's list. An index outside the list throws and is only logged.
     */
    public void testIrFunction(int codesetIndex, int functionIndex) {

        SLog.d(LOGTAG, "testIrFunction codesetIndex : " + codesetIndex);

        ISetup setup = QuicksetServiceHelper.getSetup();

        try {

            IRFunction[] deviceCodeFunctions = setup.testCodeset(QuicksetServiceHelper.getSession(), getAuthenticationKey(), codesetIndex);

            setup.testFunctionStartIR(QuicksetServiceHelper.getSession(), getAuthenticationKey(), deviceCodeFunctions[functionIndex].Id);
            // Stop follows start directly, so the test transmission started here is ended before
            // the method returns.
            setup.testFunctionStopIR(QuicksetServiceHelper.getSession(), getAuthenticationKey());

        } catch (Exception e) {
            SLog.e(LOGTAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Maps the app key to an SDK function id through ButtonMap and tests it on the codeset at
     * codesetIndex. IR is sent only when a function with that id exists. The codeset name is
     * returned whenever the codeset has functions and the key maps, even without a match;
     * otherwise null.
     */
    public String testIrFunction(int codesetIndex, RemoconKey remoconKey) {

        SLog.d(LOGTAG, "testIrFunction codesetIndex : " + codesetIndex);

        ISetup setup = QuicksetServiceHelper.getSetup();

        String codesetName = null;

        try {

            IRFunction[] deviceCodeFunctions = setup.testCodeset(QuicksetServiceHelper.getSession(), getAuthenticationKey(), codesetIndex);

            Integer keyId = ButtonMap.getUeiRemoconKey(remoconKey);

            if (deviceCodeFunctions.length > 0 && keyId != null) {

                int functionId = -1;
                boolean match = false;
                // Read after testCodeset, so the name belongs to the codeset just selected.
                codesetName = getCurrentCodesetName();
                for (int i = 0; i < deviceCodeFunctions.length; i++) {

                    // Takes the first function whose Id equals the mapped key; functionId holds
                    // its position in the array.
                    if (deviceCodeFunctions[i].Id == keyId) {
                        functionId = i;
                        match = true;
                        break;
                    }
                }

                if (match) {

                    setup.testFunctionStartIR(QuicksetServiceHelper.getSession(), getAuthenticationKey(), deviceCodeFunctions[functionId].Id);
                    setup.testFunctionStopIR(QuicksetServiceHelper.getSession(), getAuthenticationKey());
                }
            }

        } catch (Exception e) {
            SLog.e(LOGTAG, Log.getStackTraceString(e));
        }

        return codesetName;
    }

    /**
     * Sends one action through sendIRMacro; nothing is sent when the session check fails.
     */
    public void sendIrFunction(int deviceId, int functionId) {
        SLog.d(LOGTAG, "sendIrFunction : " + deviceId + " " + functionId);

        IRAction action = new IRAction(deviceId, functionId, 0);

        if (hasValidSession()) {

            try {
                QuicksetServiceHelper.getControl().sendIRMacro(action);
            } catch (Exception e) {
                SLog.e(LOGTAG, Log.getStackTraceString(e));
            }

        }

    }

    /**
     * Starts IR for one function through sendIR; stopIrFunction ends it.
     */
    public void startIrFunction(int deviceId, int functionId) {
        SLog.d(LOGTAG, "startIr : " + deviceId + " " + functionId);
        IRAction action = new IRAction(deviceId, functionId, 0);

        if (hasValidSession()) {
            try {
                QuicksetServiceHelper.getControl().sendIR(action);
            } catch (Exception e) {
                SLog.e(LOGTAG, Log.getStackTraceString(e));
            }
        }

    }

    public void stopIrFunction() {
        SLog.d(LOGTAG, "stopIr");
        if (hasValidSession()) {
            try {
                QuicksetServiceHelper.getControl().stopIR();
            } catch (Exception e) {
                SLog.e(LOGTAG, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Builds one action per id in the given order before checking the session, so a null array
     * throws here, outside any catch.
     */
    public void sendIrFunctionList(int deviceId, int[] functionIds) {
        SLog.d(LOGTAG, "sendIrFunctionList Length : " + functionIds.length);

        List<IRAction> actions = new ArrayList<IRAction>();
        for (int functionId : functionIds) {
            SLog.d(LOGTAG, "sendIrFunction : " + deviceId + " " + functionId);
            IRAction action = new IRAction(deviceId, functionId, 0);
            actions.add(action);
        }



        if (hasValidSession()) {

            try {
                QuicksetServiceHelper.getControl().sendIRList(actions);
            } catch (Exception e) {
                SLog.e(LOGTAG, Log.getStackTraceString(e));
            }

        }

    }

    /**
     * Tests whether the session is valid. If there's a recoverable session
     * error, restores the session automatically.
     */
    private boolean hasValidSession() {
        // Only one path leaves result false without returning early: an exception caught below.
        // Only then does showInvalidSession run.
        boolean result = false;
        ISetup setupService = QuicksetServiceHelper.getSetup();
        long sessionId = QuicksetServiceHelper.getSession();
        try {

            // A missing setup service or an unset ready flag fails at once without contacting the
            // SDK.
            if (setupService == null || !QuicksetServiceHelper.isQSServicesReady()) {
                handleServicesDisconnected();
                return false;
            }

            // 0 means valid; any other value is handled by the branches below.
            int sessionState = setupService.validateSession(sessionId);
            if (sessionState != 0) {

                getLastResultCode("Invalid session result: ");

                if (sessionState == 6) {
                    // Renew session automatically, with no user notification.
                    QuicksetServiceHelper.renewSession();
                    // Reported valid right after renewal, without validating the new session id
                    // again.
                    result = true;
                } else {
                    if (sessionState == -1) {
                        try {
                            // For state -1 the service is activated with the authentication key;
                            // success counts as a valid session, and failure or an exception
                            // returns false.
                            if (QuicksetServiceHelper.getSetup().activateQuicksetService(getAuthenticationKey())) {
                                SLog.d(LOGTAG, "Activated Quickset services.");
                                return true;
                            }
                        } catch (Exception e) {
                            SLog.e(LOGTAG, Log.getStackTraceString(e));
                        }
                        getLastResultCode("Failed to activated Quickset services. ");
                        return false;
                    } else if (sessionState == 9) {
                        getLastResultCode("Quickset services are not ready!");

                        return false;
                    } else {
                        // Any state other than 0, 6, -1 or 9 ends here and returns false.
                        showFatalError();
                        return false;
                    }
                }
            } else {
                result = true;
            }

        } catch (Exception e) {
            SLog.e(LOGTAG, Log.getStackTraceString(e));
        }

        if (!result) {
            showInvalidSession();
        }

        return result;
    }

    /**
     * Recomputed on every call from the scrambled key.
     */
    private String getAuthenticationKey() {
        return _authenticator.getEncryptedStringBase64(_encryptionKey);
    }

    /**
     * Only logs the SDK's last result code with its text; if reading the code throws, the value 1
     * is logged instead. Does nothing when there is no setup service.
     */
    private void getLastResultCode(String text) {
        if (QuicksetServiceHelper.getSetup() != null) {

            int error = 1;
            try {
                error = QuicksetServiceHelper.getSetup().getLastResultcode();
            } catch (Exception e) {
                SLog.e(LOGTAG, Log.getStackTraceString(e));
            }
            SLog.d(LOGTAG, text + " Last result code = " + error + " - " + ResultCode.getString(error));
        }
    }

    // Error handling stuff
    private void showFatalError() {
    }

    private void showInvalidSession() {
    }

    private void handleServicesDisconnected() {
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public void setInitialized(boolean isInitialized) {
        this.mIsInitialized = isInitialized;
    }


    /**
     * For device type indices 0 to 4 with country US, writes the brand names one per line to the
     * file at the same position in fileNames, replacing any existing file. Types whose brand list
     * is null are skipped. Each retrieveBrands call also rebuilds the candidate map, so it ends
     * holding the last type's brands.
     */
    public void makeBrandDump() {
        try {
            String root = "/data/data/";
            String[] fileNames = new String[] {
                    "dump_tv",
                    "dump_stb",
                    "dump_dvd_bd",
                    "dump_mediaplayer",
                    "dump_audio",
            };

            for (int i = 0; i < fileNames.length; i++) {
                String[] brands = retrieveBrands("US", i, false);
                if (brands != null) {

                    File dumpFile = new File(root + fileNames[i]);
                    if (dumpFile.exists()) {
                        dumpFile.delete();
                    }

                    dumpFile.createNewFile();
                    OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(dumpFile));

                    for (int j = 0; j < brands.length; j++) {
                        writer.write(brands[j] + "\n");
                    }

                    writer.flush();
                    writer.close();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
