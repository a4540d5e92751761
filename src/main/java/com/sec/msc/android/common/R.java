package com.sec.msc.android.common;

public final class R
{
    public final static class array
    {
        public final static int DevModelList = 0x7f080000;
    }
}
