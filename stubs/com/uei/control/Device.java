// Stand-in for the UEI QuickSet SDK (com.uei.control): a device added from a codeset.
package com.uei.control;

import java.util.List;

public class Device {
	public int Id;
	public String DeviceTypeName;
	public String Brand;
	public String Codeset;
	public List<IRFunction> KeyFunctions;
}
