/*
 * Declares native view controls: starting and stopping normal and clone views from an
 * ICViewConfig, setting and reading the source and channel, stepping to the next or previous
 * channel, reading banner data into an ICViewConfig, and transport-stream packet filtering. The
 * boolean calls report status and put failure details in the ICIvyError.
 */
package com.sec.android.jni.met.ivy;

public class ICViewControl
{
		public native boolean StartView(ICViewConfig viewConfig, ICIvyError err, ICCallType calltype);
		public native boolean StartCloneView(ICViewConfig viewConfig, ICIvyError err, ICCallType calltype);
		public native boolean StopView(ICIvyError err, ICCallType calltype);
		public native boolean StopCloneView(ICIvyError err, ICCallType calltype);
		public native boolean SetSource(IvySource source, ICIvyError err, ICCallType calltype);	
		public native boolean GetSource(IvySource source, ICIvyError err, ICCallType calltype);
		public native boolean SetChannel(IvyChannel inputChannel, ICIvyError err, ICCallType calltype);
		public native boolean GetChannel(IvyChannel outputChannel, ICIvyError err, ICCallType calltype);
		public native boolean SetNextChannelReturnChannel(IvyChannel outputChannel, ICIvyError err, ICCallType calltype);
		public native boolean SetPreviousChannelReturnChannel(IvyChannel outputChannel, ICIvyError err, ICCallType calltype);
		public native boolean GetBannerInformation(ICViewConfig bannerInfo, ICIvyError err, ICCallType calltype);
		public native static int GetTSPacketFilterPointer();
		/**
		 * Unlike the other instance calls, this one returns void and takes no ICIvyError or
		 * ICCallType.
		 */
		public native void SetViewMode(ViewMode viewMode);
		/**
		 * Static, with no return value or error argument. Its int first parameter has the same
		 * type as the value GetTSPacketFilterPointer returns, and the packet goes in as a raw byte
		 * array.
		 */
		public native static void TSPacketFilter(int tsFilterPtr, byte[] packet);
		public native boolean EnforceAKE(ICIvyError err, ICCallType calltype);
	
}
