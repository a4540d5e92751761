// Stand-in for the phone's IR blaster behind the UEI QuickSet SDK (com.uei.control): instead of
// emitting light it keeps each sent IR function as "codeset:functionId", in order, for tests.
package com.uei.control;

import java.util.ArrayList;
import java.util.List;

public class IRBlaster {
	private static final List<String> sSent = new ArrayList<String>();

	static synchronized void emit(String codeset, int functionId) {
		sSent.add(codeset + ":" + functionId);
	}

	public static synchronized List<String> getSent() {
		return new ArrayList<String>(sSent);
	}

	public static synchronized void clear() {
		sSent.clear();
	}
}
