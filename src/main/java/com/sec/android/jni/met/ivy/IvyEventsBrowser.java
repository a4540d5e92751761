/*
 * Integer codes 1 to 4 for browser states; plain sequential values, not bit flags, and 3 equals
 * 1|2, so OR-combining them would be ambiguous.
 */
package com.sec.android.jni.met.ivy;

public class IvyEventsBrowser {
	 
	 public static final int                BROWSER_ENABLE                           =1;
	 public static final int                BROWSER_DISABLE                          =2;
	 public static final int                BROWSER_POINTER                          =3;
	 public static final int                BROWSER_TAB                              =4;

}
