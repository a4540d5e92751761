/*
 * Mutable event record holding a type code, two integer parameters and a string, which is the
 * argument that PCHandler.OnEvent receives.
 */
package com.sec.android.jni.met.ivy;

public class PTEvent
{
	public String str = "";
	/**
	 * All three integer fields start at zero.
	 */
	public int type = 0;
	public int param1 = 0;
	public int param2 = 0;
	
    public int GetType()
    {
        return type;
    }

    public int GetParam1()
    {
        return param1;
    }

    public int GetParam2()
    {
        return param2;
    }
    
    public String GetString()
    {
        return str;
    }

    public void SetType(int _type)
    {
        type = _type;
    }

    public void SetParam1(int _param1)
    {
        param1 = _param1;
    }
    
    public void SetParam2(int _param2)
    {
        param2 = _param2;
    }
    
    public void SetString(String _str)
    {
        str = _str;
    }
    
    /**
     * Overrides the empty-string initializer, so GetString returns null until SetString is called.
     */
    public PTEvent()
    {
        str = null;
    }
}
