// Stand-in for the UEI QuickSet SDK (com.uei.control): the set-up service (only called members).
package com.uei.control;

import java.util.Set;

public interface ISetup {
	long getSession();

	int validateSession(long session);

	boolean activateQuicksetService(String authKey);

	String[] getDeviceTypes(long session, String authKey);

	Set<String> getSupportedCountryList();

	boolean selectCountry(String countryCode);

	String[] getBrands(long session, String authKey, int deviceTypeIndex, boolean topBrands);

	int getCodesetCountByBrand(long session, String authKey, int brandIndex);

	IRFunction[] testCodeset(long session, String authKey, int codesetIndex);

	String getCurrentTestCodesetName(long session, String authKey);

	Device createDeviceByCodeset(long session, String authKey, String brand, String model, String label, String codesetName);

	Device addDeviceWithLabel(long session, String authKey, int codesetIndex, String label);

	int removeAllDevices(long session, String authKey);

	int testFunctionStartIR(long session, String authKey, int functionId);

	int testFunctionStopIR(long session, String authKey);

	int getLastResultcode();
}
