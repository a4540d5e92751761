/*
 * Declares native device-list fetches in three forms: plain, Async_ and AsyncFetch_. None of them
 * takes an ICCallType. It also declares static grouping and sorting helpers whose signatures match
 * the ones on ICChannelList.
 */
package com.sec.android.jni.met.ivy;

import java.util.Vector;

public class ICElementList 
{
	native public boolean GetList(Vector<IvyDevice> allChannels, Vector<ICDevice> channelList, ICIvyError errorInfo);
	native public boolean Async_GetList(Vector<IvyDevice> allChannels, Vector<ICDevice> channelList, ICIvyError errorInfo);
	native public boolean AsyncFetch_GetList(Vector<IvyDevice> allChannels, Vector<ICDevice> channelList, ICIvyError errorInfo);	
	
    public static native void SearchSimilarStringList(IvyProperty searchProp, Vector<IvyChannel> sourceList, Vector<Vector<IvyChannel>> resultList);
    public static native void SortList(Vector<Vector<IvyChannel>> multiChannelList, Vector<IvyChannel> singleChannelList);    	
}
