/*
 * Null substitution: each NVL overload returns the string "NULL" in place of null, and otherwise
 * returns its argument unchanged.
 */
package com.sec.msc.android.yosemite.infrastructure.common.util;

public class Null {
    public static final String NULL = "NULL";
    public static String NVL(String value) {
        return value == null ? NULL : value;
    }
    public static Object NVL(Object value) {
        return value == null ? NULL : value;
    }
}
