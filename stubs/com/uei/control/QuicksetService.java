// Stand-in for the UEI QuickSet SDK (com.uei.control) services on a phone with an IR blaster.
// Device types, countries, brands and codesets come from the data file quickset.txt (classpath,
// next to this class, or the file named by the system property "quickset.data"); added devices
// are kept in the app's shared preferences as the SDK keeps them in its own storage; sent IR goes
// to IRBlaster. The authentication key is accepted as given: nothing is decoded.
package com.uei.control;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class QuicksetService implements ISetup, IControl {
	private static final String PREFS = "quickset_devices";

	private static class Codeset {
		String type;
		String brand;
		String name;
		List<IRFunction> functions = new ArrayList<IRFunction>();
	}

	private final Set<String> mCountries = new LinkedHashSet<String>();
	private final List<String> mTypes = new ArrayList<String>();
	private final Map<Integer, String> mFunctionNames = new HashMap<Integer, String>();
	private final List<Codeset> mCodesets = new ArrayList<Codeset>();
	private final Map<Integer, Device> mDevices = new LinkedHashMap<Integer, Device>();
	private final SharedPreferences mPrefs;

	private long mSession = 0;
	private long mNextSession = 1000;
	private int mLastResult = ResultCode.SUCCESS;
	private String mCountry = null;
	private int mBrandType = -1;
	private List<String> mBrands = new ArrayList<String>();
	private List<Codeset> mCandidates = new ArrayList<Codeset>();
	private Codeset mTestCodeset = null;
	private int mNextDeviceId = 1;

	QuicksetService(Context ctx) {
		loadData();
		mPrefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		for (String line : mPrefs.getString("devices", "").split("\n")) {
			String[] f = line.split("\\|");
			Codeset cs = f.length == 2 ? findCodeset(f[1]) : null;
			if (cs != null) {
				addDevice(Integer.parseInt(f[0]), cs);
			}
		}
	}

	private void loadData() {
		InputStream in = null;
		try {
			String path = System.getProperty("quickset.data");
			in = path != null ? new FileInputStream(path) : QuicksetService.class.getResourceAsStream("quickset.txt");
			if (in == null) {
				in = new FileInputStream("stubs/com/uei/control/quickset.txt");
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split("\\|");
				if (f[0].equals("country")) {
					mCountries.add(f[1]);
				} else if (f[0].equals("type")) {
					mTypes.add(f[1]);
				} else if (f[0].equals("function")) {
					mFunctionNames.put(Integer.valueOf(f[1]), f[2]);
				} else if (f[0].equals("codeset")) {
					Codeset cs = new Codeset();
					cs.type = f[1];
					cs.brand = f[2];
					cs.name = f[3];
					for (String id : f[4].split(",")) {
						int fid = Integer.parseInt(id.trim());
						cs.functions.add(new IRFunction(fid, mFunctionNames.get(fid)));
					}
					mCodesets.add(cs);
				}
			}
			reader.close();
		} catch (IOException e) {
			throw new IllegalStateException("quickset data not readable", e);
		}
		mCountry = mCountries.isEmpty() ? null : mCountries.iterator().next();
	}

	private Codeset findCodeset(String name) {
		for (Codeset cs : mCodesets) {
			if (cs.name.equals(name)) {
				return cs;
			}
		}
		return null;
	}

	private boolean checkSession(long session) {
		if (session != mSession || mSession == 0) {
			mLastResult = ResultCode.SESSION_EXPIRED;
			return false;
		}
		mLastResult = ResultCode.SUCCESS;
		return true;
	}

	private Device addDevice(int id, Codeset cs) {
		Device device = new Device();
		device.Id = id;
		device.DeviceTypeName = cs.type;
		device.Brand = cs.brand;
		device.Codeset = cs.name;
		device.KeyFunctions = new ArrayList<IRFunction>(cs.functions);
		mDevices.put(id, device);
		mNextDeviceId = Math.max(mNextDeviceId, id + 1);
		return device;
	}

	private void saveDevices() {
		StringBuilder sb = new StringBuilder();
		for (Device d : mDevices.values()) {
			sb.append(d.Id).append('|').append(d.Codeset).append('\n');
		}
		mPrefs.edit().putString("devices", sb.toString()).commit();
	}

	private static boolean hasFunction(List<IRFunction> functions, int functionId) {
		for (IRFunction f : functions) {
			if (f.Id == functionId) {
				return true;
			}
		}
		return false;
	}

	// ISetup

	@Override
	public synchronized long getSession() {
		mSession = mNextSession++;
		mLastResult = ResultCode.SUCCESS;
		return mSession;
	}

	@Override
	public synchronized int validateSession(long session) {
		return (session == mSession && mSession != 0) ? ResultCode.SUCCESS : ResultCode.SESSION_EXPIRED;
	}

	@Override
	public synchronized boolean activateQuicksetService(String authKey) {
		mLastResult = ResultCode.SUCCESS;
		return true;
	}

	@Override
	public synchronized String[] getDeviceTypes(long session, String authKey) {
		if (!checkSession(session)) {
			return null;
		}
		return mTypes.toArray(new String[mTypes.size()]);
	}

	@Override
	public synchronized Set<String> getSupportedCountryList() {
		mLastResult = ResultCode.SUCCESS;
		return new LinkedHashSet<String>(mCountries);
	}

	@Override
	public synchronized boolean selectCountry(String countryCode) {
		if (!mCountries.contains(countryCode)) {
			mLastResult = ResultCode.INVALID_ARGUMENT;
			return false;
		}
		mCountry = countryCode;
		mLastResult = ResultCode.SUCCESS;
		return true;
	}

	@Override
	public synchronized String[] getBrands(long session, String authKey, int deviceTypeIndex, boolean topBrands) {
		if (!checkSession(session)) {
			return null;
		}
		if (deviceTypeIndex < 0 || deviceTypeIndex >= mTypes.size()) {
			mLastResult = ResultCode.INVALID_ARGUMENT;
			return null;
		}
		String type = mTypes.get(deviceTypeIndex);
		LinkedHashSet<String> brands = new LinkedHashSet<String>();
		for (Codeset cs : mCodesets) {
			if (cs.type.equals(type)) {
				brands.add(cs.brand);
			}
		}
		mBrandType = deviceTypeIndex;
		mBrands = new ArrayList<String>(brands);
		// Top brands: the first three of the full list, the order of the data file.
		if (topBrands && mBrands.size() > 3) {
			mBrands = new ArrayList<String>(mBrands.subList(0, 3));
		}
		mCandidates = new ArrayList<Codeset>();
		return mBrands.toArray(new String[mBrands.size()]);
	}

	@Override
	public synchronized int getCodesetCountByBrand(long session, String authKey, int brandIndex) {
		if (!checkSession(session)) {
			return 0;
		}
		if (brandIndex < 0 || brandIndex >= mBrands.size()) {
			mLastResult = ResultCode.INVALID_ARGUMENT;
			return 0;
		}
		String brand = mBrands.get(brandIndex);
		String type = mTypes.get(mBrandType);
		mCandidates = new ArrayList<Codeset>();
		for (Codeset cs : mCodesets) {
			if (cs.type.equals(type) && cs.brand.equals(brand)) {
				mCandidates.add(cs);
			}
		}
		return mCandidates.size();
	}

	@Override
	public synchronized IRFunction[] testCodeset(long session, String authKey, int codesetIndex) {
		if (!checkSession(session)) {
			return null;
		}
		if (codesetIndex < 0 || codesetIndex >= mCandidates.size()) {
			mLastResult = ResultCode.INVALID_ARGUMENT;
			return null;
		}
		mTestCodeset = mCandidates.get(codesetIndex);
		return mTestCodeset.functions.toArray(new IRFunction[mTestCodeset.functions.size()]);
	}

	@Override
	public synchronized String getCurrentTestCodesetName(long session, String authKey) {
		if (!checkSession(session)) {
			return null;
		}
		return mTestCodeset != null ? mTestCodeset.name : null;
	}

	@Override
	public synchronized Device createDeviceByCodeset(long session, String authKey, String brand, String model, String label,
			String codesetName) {
		if (!checkSession(session)) {
			return null;
		}
		Codeset cs = codesetName != null ? findCodeset(codesetName) : null;
		if (cs == null || (brand != null && !brand.equals(cs.brand))) {
			mLastResult = ResultCode.DEVICE_NOT_CREATED;
			return null;
		}
		Device device = addDevice(mNextDeviceId, cs);
		saveDevices();
		return device;
	}

	@Override
	public synchronized Device addDeviceWithLabel(long session, String authKey, int codesetIndex, String label) {
		if (!checkSession(session)) {
			return null;
		}
		if (mTestCodeset == null) {
			mLastResult = ResultCode.DEVICE_NOT_CREATED;
			return null;
		}
		Device device = addDevice(mNextDeviceId, mTestCodeset);
		saveDevices();
		return device;
	}

	@Override
	public synchronized int removeAllDevices(long session, String authKey) {
		if (!checkSession(session)) {
			return mLastResult;
		}
		mDevices.clear();
		saveDevices();
		return mLastResult;
	}

	@Override
	public synchronized int testFunctionStartIR(long session, String authKey, int functionId) {
		if (!checkSession(session)) {
			return mLastResult;
		}
		if (mTestCodeset == null || !hasFunction(mTestCodeset.functions, functionId)) {
			mLastResult = ResultCode.INVALID_ARGUMENT;
			return mLastResult;
		}
		IRBlaster.emit(mTestCodeset.name, functionId);
		return mLastResult;
	}

	@Override
	public synchronized int testFunctionStopIR(long session, String authKey) {
		mLastResult = ResultCode.SUCCESS;
		return mLastResult;
	}

	@Override
	public synchronized int getLastResultcode() {
		return mLastResult;
	}

	// IControl

	@Override
	public synchronized Device[] getDevices() {
		mLastResult = ResultCode.SUCCESS;
		return mDevices.values().toArray(new Device[mDevices.size()]);
	}

	@Override
	public synchronized String[] getAllFunctionLabels(int[] functionIds) {
		mLastResult = ResultCode.SUCCESS;
		String[] labels = new String[functionIds.length];
		for (int i = 0; i < functionIds.length; i++) {
			labels[i] = mFunctionNames.get(functionIds[i]);
		}
		return labels;
	}

	private boolean send(IRAction action) {
		Device device = mDevices.get(action.DeviceId);
		if (device == null || !hasFunction(device.KeyFunctions, action.FunctionId)) {
			mLastResult = ResultCode.INVALID_ARGUMENT;
			return false;
		}
		IRBlaster.emit(device.Codeset, action.FunctionId);
		mLastResult = ResultCode.SUCCESS;
		return true;
	}

	@Override
	public synchronized int sendIR(IRAction action) {
		send(action);
		return mLastResult;
	}

	@Override
	public synchronized int sendIRMacro(IRAction action) {
		send(action);
		return mLastResult;
	}

	@Override
	public synchronized int sendIRList(List<IRAction> actions) {
		int result = ResultCode.SUCCESS;
		for (IRAction action : actions) {
			if (!send(action)) {
				result = mLastResult;
			}
		}
		mLastResult = result;
		return result;
	}

	@Override
	public synchronized int stopIR() {
		mLastResult = ResultCode.SUCCESS;
		return mLastResult;
	}
}
