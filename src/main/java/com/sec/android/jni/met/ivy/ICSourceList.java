/*
 * Declares two native calls: an instance GetList that takes requested properties and a Vector for
 * the resulting sources, and a static similar-string search that works over two caller-owned
 * String Vectors.
 */
package com.sec.android.jni.met.ivy;

import java.util.Vector;

public class ICSourceList
{
    public native boolean GetList(Vector<IvyProperty> properties, Vector<IvySource> outputSources, ICIvyError err, ICCallType calltype);
    public static native void SearchSimilarStringList(IvyProperty prop, Vector<String> deviceList, Vector<String> similarList);
}
