/*
 * Mutable holder for one string; it stays null until SetString, which throws NullPointerException
 * on a null argument.
 */
package com.sec.android.jni.met.ivy;

public class ParamString
{
    public String strValue;

    public void SetString(String str)
    {
        strValue = new String(str);
    }

    public String GetString() 
    {
        return strValue;
    }

    public ParamString()
    {
    }
}
