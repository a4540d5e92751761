/*
 * Mutable holder for one int, which starts at -1 instead of Java's default zero.
 */
package com.sec.android.jni.met.ivy;

public class ParamInt
{
    public int intValue;

    public void SetIntValue(int val)
    {
        intValue = val;
    }

    public int GetIntValue()
    {
        return intValue;
    }

    public ParamInt()
    {
        intValue = -1;
    }
};
