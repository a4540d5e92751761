/*
 * Contract for reading and switching the connected TV's input source, reading its MBR device entry
 * and source list, reporting feature support, and refreshing this state when a TV connects.
 */
package com.sec.msc.android.yosemite.service.remotetv.provider.tvstatus;

import com.sec.android.jni.met.ivy.ICSource;
import com.sec.android.jni.met.ivy.IvyMBRDeviceList;
import com.sec.android.jni.met.ivy.IvySource;

import java.util.Vector;

public interface ITvStatusProvider {
	public ICSource.SourceType getCurrentSource();
	public ICSource.SourceType getLastSource();

	public void setSource(IvySource source);
	public IvyMBRDeviceList getCurrentMbrDevice();
	public boolean isMBRSupported();
	public boolean isDualViewSupportedOnTv();
	public Vector<IvySource> getSourceList();
	
	public void notifyTvConnected();
}
