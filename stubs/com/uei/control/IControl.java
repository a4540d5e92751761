// Stand-in for the UEI QuickSet SDK (com.uei.control): the control service (only called members).
package com.uei.control;

import java.util.List;

public interface IControl {
	Device[] getDevices();

	String[] getAllFunctionLabels(int[] functionIds);

	int sendIR(IRAction action);

	int sendIRMacro(IRAction action);

	int sendIRList(List<IRAction> actions);

	int stopIR();
}
