/*
 * Binder interface of RemoteTvService, in the form the aidl tool generates it from
 * IRemoteTvService.aidl (written from RemoteTvService.mBinder and RemoteTvServiceHelper).
 */
package com.sec.msc.android.yosemite.service.remotetv;

import com.sec.msc.android.yosemite.infrastructure.model.device.Device;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlContext;
import com.sec.msc.android.yosemite.infrastructure.model.remotecontrol.RemoteControlSetting;

/**
 * Declares the calls a client makes on the remote TV service, each mapped to one transaction code.
 * Stub is the receiving side: a service subclasses it and implements the methods, and onTransact
 * unpacks each incoming call into a direct method call. Proxy is the sending side: it packs the
 * arguments into a Parcel, sends them through the remote IBinder and unpacks the reply. Both sides
 * must agree exactly on codes, argument order and value encoding, because nothing in a Parcel
 * names the values it holds; a mismatch reads wrong values rather than failing cleanly.
 */
public interface IRemoteTvService extends android.os.IInterface
{
	/** Local-side IPC implementation stub class. */
	public static abstract class Stub extends android.os.Binder implements com.sec.msc.android.yosemite.service.remotetv.IRemoteTvService
	{
		/**
		 * Written as the interface token at the start of every Proxy call and checked by
		 * enforceInterface on the Stub side; it is also the key under which attachInterface
		 * registers the local object. Changing it on one side only makes every call fail the token
		 * check, and makes queryLocalInterface stop finding the local implementation.
		 */
		private static final java.lang.String DESCRIPTOR = "com.sec.msc.android.yosemite.service.remotetv.IRemoteTvService";
		/** Construct the stub at attach it to the interface. */
		public Stub()
		{
			// Registers this object under DESCRIPTOR, so asInterface called with this binder in
			// the same process gets this object back and calls skip parceling entirely.
			this.attachInterface(this, DESCRIPTOR);
		}
		/**
		 * Cast an IBinder object into an com.sec.msc.android.yosemite.service.remotetv.IRemoteTvService interface,
		 * generating a proxy if needed.
		 */
		public static com.sec.msc.android.yosemite.service.remotetv.IRemoteTvService asInterface(android.os.IBinder obj)
		{
			// A null binder gives null, not a Proxy wrapping null, so callers must check the
			// result before calling through it.
			if ((obj==null)) {
				return null;
			}
			// queryLocalInterface returns the object attached under DESCRIPTOR only when the
			// binder lives in this process; calls are then plain Java calls, and a Device passed
			// to connect is the caller's own object, not a copy. For a binder from another process
			// it returns null and the code falls through to a Proxy, where every argument and
			// result is copied through Parcels and every call can throw RemoteException.
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin!=null)&&(iin instanceof com.sec.msc.android.yosemite.service.remotetv.IRemoteTvService))) {
				return ((com.sec.msc.android.yosemite.service.remotetv.IRemoteTvService)iin);
			}
			return new com.sec.msc.android.yosemite.service.remotetv.IRemoteTvService.Stub.Proxy(obj);
		}
		@Override public android.os.IBinder asBinder()
		{
			return this;
		}
		/**
		 * Dispatches on the transaction code. Each case checks the interface token, reads the
		 * arguments in the order the matching Proxy method wrote them, calls the implementation,
		 * then writes an exception header followed by the result. For a connect call, for example,
		 * the Parcel holds the token, a flag int and the Device fields; the case rebuilds the
		 * Device, calls connect, and replies with the header and 1 or 0. Returning true tells the
		 * binder layer the call was handled.
		 */
		@Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
		{
			switch (code)
			{
				case INTERFACE_TRANSACTION:
				{
					// Answers the standard descriptor query without enforceInterface, since this
					// request carries no interface token.
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_onActivityResumed:
				{
					// enforceInterface reads the token the Proxy wrote first and throws
					// SecurityException if it is not DESCRIPTOR, so a call sent for a different
					// interface never reaches the implementation. It must be the first read in
					// every case, because the token sits before any arguments.
					data.enforceInterface(DESCRIPTOR);
					this.onActivityResumed();
					// A void method still writes the exception header; the Proxy's readException
					// consumes it, and with nothing after it the reply is complete.
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_onActivityPaused:
				{
					data.enforceInterface(DESCRIPTOR);
					this.onActivityPaused();
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getDeviceList:
				{
					data.enforceInterface(DESCRIPTOR);
					java.util.List<Device> _result = this.getDeviceList();
					reply.writeNoException();
					// writeTypedList writes the element count and then, for each Device, a
					// presence flag followed by its fields; two devices give count 2, then 1 plus
					// six fields, twice. A null list is written as count -1, which
					// createTypedArrayList on the Proxy side turns back into null rather than an
					// empty list.
					reply.writeTypedList(_result);
					return true;
				}
				case TRANSACTION_refreshDevice:
				{
					data.enforceInterface(DESCRIPTOR);
					boolean _result = this.refreshDevice();
					reply.writeNoException();
					// Booleans travel as ints: true is written as 1 and false as 0, and the Proxy
					// reads any non-zero value as true.
					reply.writeInt(((_result)?(1):(0)));
					return true;
				}
				case TRANSACTION_connect:
				{
					data.enforceInterface(DESCRIPTOR);
					Device _arg0;
					// A Parcelable argument is preceded by a flag int: 0 means the caller passed
					// null and nothing else follows, any other value means the Device fields
					// follow in writeToParcel order. This mirrors the write in Proxy.connect, so
					// connect(null) arrives here as a null Device and the implementation must cope
					// with it.
					if ((0!=data.readInt())) {
						_arg0 = Device.CREATOR.createFromParcel(data);
					}
					else {
						_arg0 = null;
					}
					boolean _result = this.connect(_arg0);
					reply.writeNoException();
					reply.writeInt(((_result)?(1):(0)));
					return true;
				}
				case TRANSACTION_disconnect:
				{
					data.enforceInterface(DESCRIPTOR);
					boolean _result = this.disconnect();
					reply.writeNoException();
					reply.writeInt(((_result)?(1):(0)));
					return true;
				}
				case TRANSACTION_getConnectedDevice:
				{
					data.enforceInterface(DESCRIPTOR);
					Device _result = this.getConnectedDevice();
					reply.writeNoException();
					if ((_result!=null)) {
						reply.writeInt(1);
						// Return values are written with PARCELABLE_WRITE_RETURN_VALUE;
						// Device.writeToParcel ignores its flags, so the bytes match those of an
						// argument written with flags 0.
						_result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					}
					else {
						reply.writeInt(0);
					}
					return true;
				}
				case TRANSACTION_getConnectingDevice:
				{
					data.enforceInterface(DESCRIPTOR);
					Device _result = this.getConnectingDevice();
					reply.writeNoException();
					if ((_result!=null)) {
						reply.writeInt(1);
						_result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					}
					else {
						reply.writeInt(0);
					}
					return true;
				}
				case TRANSACTION_isConnected:
				{
					data.enforceInterface(DESCRIPTOR);
					boolean _result = this.isConnected();
					reply.writeNoException();
					reply.writeInt(((_result)?(1):(0)));
					return true;
				}
				case TRANSACTION_isConnectingInProgress:
				{
					data.enforceInterface(DESCRIPTOR);
					boolean _result = this.isConnectingInProgress();
					reply.writeNoException();
					reply.writeInt(((_result)?(1):(0)));
					return true;
				}
				case TRANSACTION_isConnectionAvailable:
				{
					data.enforceInterface(DESCRIPTOR);
					boolean _result = this.isConnectionAvailable();
					reply.writeNoException();
					reply.writeInt(((_result)?(1):(0)));
					return true;
				}
				case TRANSACTION_isDualViewAvailable:
				{
					data.enforceInterface(DESCRIPTOR);
					boolean _result = this.isDualViewAvailable();
					reply.writeNoException();
					reply.writeInt(((_result)?(1):(0)));
					return true;
				}
				case TRANSACTION_tune:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					// Arguments are read back in the order Proxy.tune wrote them: roomId, channel,
					// then rotation. For tune("r1", "7", 90) the Parcel holds "r1", "7" and 90
					// after the token; reading the int first would take it from the bytes of "r1"
					// and shift every later read.
					_arg0 = data.readString();
					String _arg1;
					_arg1 = data.readString();
					int _arg2;
					_arg2 = data.readInt();
					String _result = this.tune(_arg0, _arg1, _arg2);
					reply.writeNoException();
					// writeString also encodes null, so a null returned by tune reaches the remote
					// caller as null.
					reply.writeString(_result);
					return true;
				}
				case TRANSACTION_anyTest:
				{
					data.enforceInterface(DESCRIPTOR);
					this.anyTest();
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_isIrdaSupported:
				{
					data.enforceInterface(DESCRIPTOR);
					boolean _result = this.isIrdaSupported();
					reply.writeNoException();
					reply.writeInt(((_result)?(1):(0)));
					return true;
				}
				case TRANSACTION_isSamsungTvAvailableInRoom:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					boolean _result = this.isSamsungTvAvailableInRoom(_arg0);
					reply.writeNoException();
					reply.writeInt(((_result)?(1):(0)));
					return true;
				}
				case TRANSACTION_sendRemocon:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					String _arg1;
					_arg1 = data.readString();
					String _arg2;
					_arg2 = data.readString();
					int _arg3;
					_arg3 = data.readInt();
					boolean _arg4;
					// The boolean was written as 1 or 0, so any non-zero int becomes true; the
					// five reads follow sendRemocon's parameter order exactly, three Strings, then
					// the int, then the flag.
					_arg4 = (0!=data.readInt());
					String _result = this.sendRemocon(_arg0, _arg1, _arg2, _arg3, _arg4);
					reply.writeNoException();
					reply.writeString(_result);
					return true;
				}
				case TRANSACTION_sendUniversalRemocon:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					String _arg1;
					_arg1 = data.readString();
					String _arg2;
					_arg2 = data.readString();
					int _arg3;
					_arg3 = data.readInt();
					boolean _arg4;
					_arg4 = (0!=data.readInt());
					String _result = this.sendUniversalRemocon(_arg0, _arg1, _arg2, _arg3, _arg4);
					reply.writeNoException();
					reply.writeString(_result);
					return true;
				}
				case TRANSACTION_testCandidateCodeset:
				{
					data.enforceInterface(DESCRIPTOR);
					int _arg0;
					_arg0 = data.readInt();
					String _arg1;
					_arg1 = data.readString();
					String _result = this.testCandidateCodeset(_arg0, _arg1);
					reply.writeNoException();
					reply.writeString(_result);
					return true;
				}
				case TRANSACTION_requestSyncStartCloneView:
				{
					data.enforceInterface(DESCRIPTOR);
					String[] _result = this.requestSyncStartCloneView();
					reply.writeNoException();
					// writeStringArray writes the length and then each String; a null array is
					// written as length -1, which createStringArray on the Proxy side returns as
					// null.
					reply.writeStringArray(_result);
					return true;
				}
				case TRANSACTION_requestSyncStopCloneView:
				{
					data.enforceInterface(DESCRIPTOR);
					this.requestSyncStopCloneView();
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_enforceAKE:
				{
					data.enforceInterface(DESCRIPTOR);
					this.enforceAKE();
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_isDualViewSupportedOnMobile:
				{
					data.enforceInterface(DESCRIPTOR);
					boolean _result = this.isDualViewSupportedOnMobile();
					reply.writeNoException();
					reply.writeInt(((_result)?(1):(0)));
					return true;
				}
				case TRANSACTION_initializeRemoconLibrary:
				{
					data.enforceInterface(DESCRIPTOR);
					this.initializeRemoconLibrary();
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getBrandList:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					String _arg1;
					_arg1 = data.readString();
					boolean _arg2;
					_arg2 = (0!=data.readInt());
					java.util.List<String> _result = this.getBrandList(_arg0, _arg1, _arg2);
					reply.writeNoException();
					// writeStringList writes the count and each String; the Proxy rebuilds it with
					// createStringArrayList as a new ArrayList, and a null list comes back as
					// null.
					reply.writeStringList(_result);
					return true;
				}
				case TRANSACTION_getCandidateCodesetCount:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					// An int result is written as it is; the Proxy reads it back with readInt and
					// returns it unchanged.
					int _result = this.getCandidateCodesetCount(_arg0);
					reply.writeNoException();
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_saveRemoteControlSetting:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					String _arg1;
					_arg1 = data.readString();
					RemoteControlSetting _arg2;
					// Same null flag convention as connect: RemoteControlSetting.CREATOR only runs
					// when the flag is non-zero, so a null setting reaches the implementation as
					// null.
					if ((0!=data.readInt())) {
						_arg2 = RemoteControlSetting.CREATOR.createFromParcel(data);
					}
					else {
						_arg2 = null;
					}
					this.saveRemoteControlSetting(_arg0, _arg1, _arg2);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getRemoteControlSetting:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					String _arg1;
					_arg1 = data.readString();
					RemoteControlSetting _result = this.getRemoteControlSetting(_arg0, _arg1);
					reply.writeNoException();
					// A null RemoteControlSetting is answered with a single 0, so
					// getRemoteControlSetting on the Proxy returns null; otherwise the 1 is
					// followed by the setting's own fields.
					if ((_result!=null)) {
						reply.writeInt(1);
						_result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					}
					else {
						reply.writeInt(0);
					}
					return true;
				}
				case TRANSACTION_isRemoteControlUsable:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					boolean _result = this.isRemoteControlUsable(_arg0);
					reply.writeNoException();
					reply.writeInt(((_result)?(1):(0)));
					return true;
				}
				case TRANSACTION_isRemoteControlSetuped:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					boolean _result = this.isRemoteControlSetuped(_arg0);
					reply.writeNoException();
					reply.writeInt(((_result)?(1):(0)));
					return true;
				}
				case TRANSACTION_deleteAllRemoteControlSetting:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					// The reply carries only the exception header, so the caller learns of success
					// only through readException returning normally.
					this.deleteAllRemoteControlSetting(_arg0);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_deleteRemoteControlSetting:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					String _arg1;
					_arg1 = data.readString();
					this.deleteRemoteControlSetting(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_saveLastRemoteControlStatus:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					String _arg1;
					_arg1 = data.readString();
					String _arg2;
					_arg2 = data.readString();
					String _arg3;
					_arg3 = data.readString();
					// Four Strings are read in Proxy order: roomId, activityTypeString,
					// remoconModeString, deviceTypeString. Since all four share one type, a
					// swapped read would not fail; it would silently hand values to the wrong
					// parameters.
					this.saveLastRemoteControlStatus(_arg0, _arg1, _arg2, _arg3);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_saveLastNotiRemoteControlStatus:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					String _arg1;
					_arg1 = data.readString();
					this.saveLastNotiRemoteControlStatus(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getRemoteControlContext:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					RemoteControlContext _result = this.getRemoteControlContext(_arg0);
					reply.writeNoException();
					if ((_result!=null)) {
						reply.writeInt(1);
						_result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					}
					else {
						reply.writeInt(0);
					}
					return true;
				}
				case TRANSACTION_getNotiRemoteControlContext:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					// A different code from getRemoteControlContext but the same reply shape, so
					// the two Proxy methods differ only in the code they send.
					RemoteControlContext _result = this.getNotiRemoteControlContext(_arg0);
					reply.writeNoException();
					if ((_result!=null)) {
						reply.writeInt(1);
						_result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
					}
					else {
						reply.writeInt(0);
					}
					return true;
				}
				case TRANSACTION_getTvIpAddress:
				{
					data.enforceInterface(DESCRIPTOR);
					String _result = this.getTvIpAddress();
					reply.writeNoException();
					// A null address from the implementation is written and read back as null, so
					// callers of getTvIpAddress must check for it.
					reply.writeString(_result);
					return true;
				}
				case TRANSACTION_launchTvApp:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					String _arg1;
					_arg1 = data.readString();
					int _result = this.launchTvApp(_arg0, _arg1);
					reply.writeNoException();
					// The int is passed through unchanged; what its values mean is up to the
					// implementation of launchTvApp, not this dispatch code.
					reply.writeInt(_result);
					return true;
				}
				case TRANSACTION_getRunningAppOnTv:
				{
					data.enforceInterface(DESCRIPTOR);
					String _result = this.getRunningAppOnTv();
					reply.writeNoException();
					reply.writeString(_result);
					return true;
				}
				case TRANSACTION_isDualViewSupportedOnTv:
				{
					data.enforceInterface(DESCRIPTOR);
					boolean _result = this.isDualViewSupportedOnTv();
					reply.writeNoException();
					reply.writeInt(((_result)?(1):(0)));
					return true;
				}
				case TRANSACTION_getRemoteControlList:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					// The list of RemoteControlSetting uses the same count-and-flag typed list
					// format as getDeviceList, and the Proxy rebuilds it with
					// RemoteControlSetting.CREATOR.
					java.util.List<RemoteControlSetting> _result = this.getRemoteControlList(_arg0);
					reply.writeNoException();
					reply.writeTypedList(_result);
					return true;
				}
				case TRANSACTION_savePreferenceAudioOutDevice:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					String _arg1;
					_arg1 = data.readString();
					this.savePreferenceAudioOutDevice(_arg0, _arg1);
					reply.writeNoException();
					return true;
				}
				case TRANSACTION_getPreferenceAudioOutDevice:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					String _result = this.getPreferenceAudioOutDevice(_arg0);
					reply.writeNoException();
					reply.writeString(_result);
					return true;
				}
				case TRANSACTION_isSupportedCountry:
				{
					data.enforceInterface(DESCRIPTOR);
					String _arg0;
					_arg0 = data.readString();
					// The country code is passed through as sent; the Stub only copies the String,
					// so any normalising belongs to the implementation.
					boolean _result = this.isSupportedCountry(_arg0);
					reply.writeNoException();
					reply.writeInt(((_result)?(1):(0)));
					return true;
				}
			}
			// Codes not handled above go to Binder.onTransact, which serves the framework's own
			// standard codes and returns false for an unknown one.
			return super.onTransact(code, data, reply, flags);
		}
		/**
		 * Wraps a binder from another process. Every method follows the same steps: take two
		 * Parcels from the pool, write DESCRIPTOR and then the arguments, transact with flags 0,
		 * call readException, read the result if there is one, and recycle both Parcels in
		 * finally. The order of writes in each method is the contract the matching onTransact case
		 * reads by, so a change to one side must be made to the other.
		 */
		private static class Proxy implements com.sec.msc.android.yosemite.service.remotetv.IRemoteTvService
		{
			private android.os.IBinder mRemote;
			Proxy(android.os.IBinder remote)
			{
				mRemote = remote;
			}
			@Override public android.os.IBinder asBinder()
			{
				return mRemote;
			}
			/**
			 * Not part of IRemoteTvService; it returns the same descriptor the Stub checks.
			 */
			public java.lang.String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}
			@Override public void onActivityResumed() throws android.os.RemoteException
			{
				// Parcels come from a shared pool; the finally block recycles both even when
				// transact throws RemoteException or readException rethrows the service's
				// exception, so no Parcel is leaked and none is used after being recycled.
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Flags 0 make this a two-way call: the calling thread blocks until the
					// service's onTransact returns and the reply is filled. Called on the main
					// thread, every method of this Proxy holds that thread for the service's whole
					// processing time.
					mRemote.transact(Stub.TRANSACTION_onActivityResumed, _data, _reply, 0);
					// readException reads the header the Stub wrote; if the service side reported
					// an exception, it is rethrown here in the caller's process, otherwise reading
					// continues with the result, and a void method has none.
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override public void onActivityPaused() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_onActivityPaused, _data, _reply, 0);
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override public java.util.List<Device> getDeviceList() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				java.util.List<Device> _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getDeviceList, _data, _reply, 0);
					_reply.readException();
					// The list holds new Device objects built by CREATOR from the reply, so
					// changing them does not affect the service's own objects.
					_result = _reply.createTypedArrayList(Device.CREATOR);
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				// _result is only assigned inside try; if transact or a read throws, the exception
				// leaves the method after finally and this return is never reached.
				return _result;
			}
			@Override public boolean refreshDevice() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_refreshDevice, _data, _reply, 0);
					_reply.readException();
					_result = (0!=_reply.readInt());
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public boolean connect(Device device) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Writes the null flag the Stub's connect case checks: 1 followed by the
					// Device fields, or 0 alone when device is null.
					if ((device!=null)) {
						_data.writeInt(1);
						device.writeToParcel(_data, 0);
					}
					else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_connect, _data, _reply, 0);
					_reply.readException();
					_result = (0!=_reply.readInt());
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public boolean disconnect() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_disconnect, _data, _reply, 0);
					_reply.readException();
					_result = (0!=_reply.readInt());
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public Device getConnectedDevice() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				Device _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getConnectedDevice, _data, _reply, 0);
					_reply.readException();
					// Reads the presence flag the Stub wrote; 0 means the service returned null,
					// and null is returned without calling CREATOR.
					if ((0!=_reply.readInt())) {
						_result = Device.CREATOR.createFromParcel(_reply);
					}
					else {
						_result = null;
					}
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public Device getConnectingDevice() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				Device _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getConnectingDevice, _data, _reply, 0);
					_reply.readException();
					if ((0!=_reply.readInt())) {
						_result = Device.CREATOR.createFromParcel(_reply);
					}
					else {
						_result = null;
					}
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public boolean isConnected() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_isConnected, _data, _reply, 0);
					_reply.readException();
					_result = (0!=_reply.readInt());
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public boolean isConnectingInProgress() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_isConnectingInProgress, _data, _reply, 0);
					_reply.readException();
					_result = (0!=_reply.readInt());
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public boolean isConnectionAvailable() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_isConnectionAvailable, _data, _reply, 0);
					_reply.readException();
					_result = (0!=_reply.readInt());
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public boolean isDualViewAvailable() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_isDualViewAvailable, _data, _reply, 0);
					_reply.readException();
					_result = (0!=_reply.readInt());
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public String tune(String roomId, String channel, int rotation) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// roomId, channel and rotation are written in parameter order, the order the
					// Stub's tune case reads them; null Strings are allowed and arrive as null.
					_data.writeString(roomId);
					_data.writeString(channel);
					_data.writeInt(rotation);
					mRemote.transact(Stub.TRANSACTION_tune, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public void anyTest() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_anyTest, _data, _reply, 0);
					// Only the token is sent, but the call still waits for the empty reply, so
					// even a void call blocks until the service has run it.
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override public boolean isIrdaSupported() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_isIrdaSupported, _data, _reply, 0);
					_reply.readException();
					_result = (0!=_reply.readInt());
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public boolean isSamsungTvAvailableInRoom(String roomId) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(roomId);
					mRemote.transact(Stub.TRANSACTION_isSamsungTvAvailableInRoom, _data, _reply, 0);
					_reply.readException();
					_result = (0!=_reply.readInt());
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public String sendRemocon(String roomId, String deviceTypeString, String keyString, int rotation, boolean isLongClick) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(roomId);
					_data.writeString(deviceTypeString);
					_data.writeString(keyString);
					_data.writeInt(rotation);
					// isLongClick is written as 1 or 0 after the int rotation; the Stub decodes it
					// with 0 != readInt.
					_data.writeInt(((isLongClick)?(1):(0)));
					mRemote.transact(Stub.TRANSACTION_sendRemocon, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public String sendUniversalRemocon(String roomId, String activityTypeString, String keyString, int rotation, boolean isLongClick) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(roomId);
					_data.writeString(activityTypeString);
					_data.writeString(keyString);
					_data.writeInt(rotation);
					_data.writeInt(((isLongClick)?(1):(0)));
					mRemote.transact(Stub.TRANSACTION_sendUniversalRemocon, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public String testCandidateCodeset(int candidateIndex, String keyString) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// The int index goes before the key String, matching the Stub's readInt
					// followed by readString.
					_data.writeInt(candidateIndex);
					_data.writeString(keyString);
					mRemote.transact(Stub.TRANSACTION_testCandidateCodeset, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public String[] requestSyncStartCloneView() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				String[] _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_requestSyncStartCloneView, _data, _reply, 0);
					_reply.readException();
					// createStringArray returns null when the service wrote a null array, so
					// callers of requestSyncStartCloneView must handle a null result as well as an
					// empty one.
					_result = _reply.createStringArray();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public void requestSyncStopCloneView() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_requestSyncStopCloneView, _data, _reply, 0);
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override public void enforceAKE() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_enforceAKE, _data, _reply, 0);
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override public boolean isDualViewSupportedOnMobile() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_isDualViewSupportedOnMobile, _data, _reply, 0);
					_reply.readException();
					_result = (0!=_reply.readInt());
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public void initializeRemoconLibrary() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_initializeRemoconLibrary, _data, _reply, 0);
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override public java.util.List<String> getBrandList(String countryCode, String deviceTypeString, boolean isTopBrands) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				java.util.List<String> _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(countryCode);
					_data.writeString(deviceTypeString);
					// isTopBrands travels as 1 or 0 after the two Strings, matching the three
					// reads in the Stub's getBrandList case.
					_data.writeInt(((isTopBrands)?(1):(0)));
					mRemote.transact(Stub.TRANSACTION_getBrandList, _data, _reply, 0);
					_reply.readException();
					_result = _reply.createStringArrayList();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public int getCandidateCodesetCount(String brandName) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(brandName);
					mRemote.transact(Stub.TRANSACTION_getCandidateCodesetCount, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public void saveRemoteControlSetting(String roomId, String deviceTypeString, RemoteControlSetting setting) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(roomId);
					_data.writeString(deviceTypeString);
					if ((setting!=null)) {
						_data.writeInt(1);
						// The setting writes its own fields with flags 0 after the null flag; the
						// Stub rebuilds it with RemoteControlSetting.CREATOR, so the service
						// always works on a copy.
						setting.writeToParcel(_data, 0);
					}
					else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_saveRemoteControlSetting, _data, _reply, 0);
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override public RemoteControlSetting getRemoteControlSetting(String roomId, String deviceTypeString) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				RemoteControlSetting _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(roomId);
					_data.writeString(deviceTypeString);
					mRemote.transact(Stub.TRANSACTION_getRemoteControlSetting, _data, _reply, 0);
					_reply.readException();
					if ((0!=_reply.readInt())) {
						_result = RemoteControlSetting.CREATOR.createFromParcel(_reply);
					}
					else {
						_result = null;
					}
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public boolean isRemoteControlUsable(String roomId) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(roomId);
					mRemote.transact(Stub.TRANSACTION_isRemoteControlUsable, _data, _reply, 0);
					_reply.readException();
					_result = (0!=_reply.readInt());
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public boolean isRemoteControlSetuped(String roomId) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(roomId);
					mRemote.transact(Stub.TRANSACTION_isRemoteControlSetuped, _data, _reply, 0);
					_reply.readException();
					_result = (0!=_reply.readInt());
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public void deleteAllRemoteControlSetting(String roomId) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(roomId);
					// Only roomId is sent, and the reply holds the exception header alone.
					mRemote.transact(Stub.TRANSACTION_deleteAllRemoteControlSetting, _data, _reply, 0);
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override public void deleteRemoteControlSetting(String roomId, String deviceTypeString) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(roomId);
					_data.writeString(deviceTypeString);
					mRemote.transact(Stub.TRANSACTION_deleteRemoteControlSetting, _data, _reply, 0);
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override public void saveLastRemoteControlStatus(String roomId, String activityTypeString, String remoconModeString, String deviceTypeString) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(roomId);
					_data.writeString(activityTypeString);
					_data.writeString(remoconModeString);
					_data.writeString(deviceTypeString);
					mRemote.transact(Stub.TRANSACTION_saveLastRemoteControlStatus, _data, _reply, 0);
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override public void saveLastNotiRemoteControlStatus(String roomId, String activityTypeString) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(roomId);
					_data.writeString(activityTypeString);
					mRemote.transact(Stub.TRANSACTION_saveLastNotiRemoteControlStatus, _data, _reply, 0);
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override public RemoteControlContext getRemoteControlContext(String roomId) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				RemoteControlContext _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(roomId);
					mRemote.transact(Stub.TRANSACTION_getRemoteControlContext, _data, _reply, 0);
					_reply.readException();
					// Same flag-then-fields reply as getRemoteControlSetting;
					// RemoteControlContext.CREATOR runs only for a non-null context.
					if ((0!=_reply.readInt())) {
						_result = RemoteControlContext.CREATOR.createFromParcel(_reply);
					}
					else {
						_result = null;
					}
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public RemoteControlContext getNotiRemoteControlContext(String roomId) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				RemoteControlContext _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(roomId);
					mRemote.transact(Stub.TRANSACTION_getNotiRemoteControlContext, _data, _reply, 0);
					_reply.readException();
					if ((0!=_reply.readInt())) {
						_result = RemoteControlContext.CREATOR.createFromParcel(_reply);
					}
					else {
						_result = null;
					}
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public String getTvIpAddress() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getTvIpAddress, _data, _reply, 0);
					_reply.readException();
					// A null String written by the service reads back as null here.
					_result = _reply.readString();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public int launchTvApp(String cpAppId, String requestMessage) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(cpAppId);
					_data.writeString(requestMessage);
					mRemote.transact(Stub.TRANSACTION_launchTvApp, _data, _reply, 0);
					_reply.readException();
					// The int comes back exactly as the service's implementation returned it; the
					// Proxy attaches no meaning to it.
					_result = _reply.readInt();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public String getRunningAppOnTv() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getRunningAppOnTv, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public boolean isDualViewSupportedOnTv() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_isDualViewSupportedOnTv, _data, _reply, 0);
					_reply.readException();
					_result = (0!=_reply.readInt());
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public java.util.List<RemoteControlSetting> getRemoteControlList(String roomId) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				java.util.List<RemoteControlSetting> _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(roomId);
					mRemote.transact(Stub.TRANSACTION_getRemoteControlList, _data, _reply, 0);
					_reply.readException();
					// Rebuilt with RemoteControlSetting.CREATOR; a null list written by the
					// service comes back as null, not as an empty list.
					_result = _reply.createTypedArrayList(RemoteControlSetting.CREATOR);
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public void savePreferenceAudioOutDevice(String roomId, String deviceTypeString) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Two Strings, roomId then deviceTypeString, in the order the Stub's
					// savePreferenceAudioOutDevice case reads them.
					_data.writeString(roomId);
					_data.writeString(deviceTypeString);
					mRemote.transact(Stub.TRANSACTION_savePreferenceAudioOutDevice, _data, _reply, 0);
					_reply.readException();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
			}
			@Override public String getPreferenceAudioOutDevice(String roomId) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(roomId);
					mRemote.transact(Stub.TRANSACTION_getPreferenceAudioOutDevice, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readString();
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
			@Override public boolean isSupportedCountry(String countryCode) throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// The country code is the only argument after the token; the reply is one int
					// decoded as a boolean.
					_data.writeString(countryCode);
					mRemote.transact(Stub.TRANSACTION_isSupportedCountry, _data, _reply, 0);
					_reply.readException();
					_result = (0!=_reply.readInt());
				}
				finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}
		/**
		 * Each code is FIRST_CALL_TRANSACTION, which is 1, plus the method's position, so
		 * onActivityResumed is 1 and getDeviceList is 3. Proxy and Stub must share this numbering:
		 * inserting a method in the middle shifts every later code, so both ends have to be
		 * rebuilt together or a call would run a different method.
		 */
		static final int TRANSACTION_onActivityResumed = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_onActivityPaused = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_getDeviceList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_refreshDevice = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_connect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_disconnect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_getConnectedDevice = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_getConnectingDevice = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_isConnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_isConnectingInProgress = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
		static final int TRANSACTION_isConnectionAvailable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
		static final int TRANSACTION_isDualViewAvailable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
		static final int TRANSACTION_tune = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
		static final int TRANSACTION_anyTest = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
		static final int TRANSACTION_isIrdaSupported = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
		static final int TRANSACTION_isSamsungTvAvailableInRoom = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
		static final int TRANSACTION_sendRemocon = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
		static final int TRANSACTION_sendUniversalRemocon = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
		static final int TRANSACTION_testCandidateCodeset = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
		static final int TRANSACTION_requestSyncStartCloneView = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
		static final int TRANSACTION_requestSyncStopCloneView = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
		static final int TRANSACTION_enforceAKE = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
		static final int TRANSACTION_isDualViewSupportedOnMobile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
		static final int TRANSACTION_initializeRemoconLibrary = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
		static final int TRANSACTION_getBrandList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
		static final int TRANSACTION_getCandidateCodesetCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
		static final int TRANSACTION_saveRemoteControlSetting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
		static final int TRANSACTION_getRemoteControlSetting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
		static final int TRANSACTION_isRemoteControlUsable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
		static final int TRANSACTION_isRemoteControlSetuped = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
		static final int TRANSACTION_deleteAllRemoteControlSetting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
		static final int TRANSACTION_deleteRemoteControlSetting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
		static final int TRANSACTION_saveLastRemoteControlStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
		static final int TRANSACTION_saveLastNotiRemoteControlStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);
		static final int TRANSACTION_getRemoteControlContext = (android.os.IBinder.FIRST_CALL_TRANSACTION + 34);
		static final int TRANSACTION_getNotiRemoteControlContext = (android.os.IBinder.FIRST_CALL_TRANSACTION + 35);
		static final int TRANSACTION_getTvIpAddress = (android.os.IBinder.FIRST_CALL_TRANSACTION + 36);
		static final int TRANSACTION_launchTvApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 37);
		static final int TRANSACTION_getRunningAppOnTv = (android.os.IBinder.FIRST_CALL_TRANSACTION + 38);
		static final int TRANSACTION_isDualViewSupportedOnTv = (android.os.IBinder.FIRST_CALL_TRANSACTION + 39);
		static final int TRANSACTION_getRemoteControlList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 40);
		static final int TRANSACTION_savePreferenceAudioOutDevice = (android.os.IBinder.FIRST_CALL_TRANSACTION + 41);
		static final int TRANSACTION_getPreferenceAudioOutDevice = (android.os.IBinder.FIRST_CALL_TRANSACTION + 42);
		/**
		 * The highest code is FIRST_CALL_TRANSACTION + 43, that is 44, so 44 calls are defined and
		 * any higher code falls through to Binder.onTransact.
		 */
		static final int TRANSACTION_isSupportedCountry = (android.os.IBinder.FIRST_CALL_TRANSACTION + 43);
	}
	/**
	 * Every method throws RemoteException, which a Proxy caller sees when the transaction fails or
	 * the service's process is gone; a local Stub implementation is called directly and throws
	 * only what it throws itself.
	 */
	public void onActivityResumed() throws android.os.RemoteException;
	public void onActivityPaused() throws android.os.RemoteException;
	public java.util.List<Device> getDeviceList() throws android.os.RemoteException;
	public boolean refreshDevice() throws android.os.RemoteException;
	/**
	 * device may be null; it is sent as a lone 0 flag and reaches the implementation as null.
	 */
	public boolean connect(Device device) throws android.os.RemoteException;
	public boolean disconnect() throws android.os.RemoteException;
	public Device getConnectedDevice() throws android.os.RemoteException;
	public Device getConnectingDevice() throws android.os.RemoteException;
	public boolean isConnected() throws android.os.RemoteException;
	public boolean isConnectingInProgress() throws android.os.RemoteException;
	public boolean isConnectionAvailable() throws android.os.RemoteException;
	public boolean isDualViewAvailable() throws android.os.RemoteException;
	public String tune(String roomId, String channel, int rotation) throws android.os.RemoteException;
	public void anyTest() throws android.os.RemoteException;
	public boolean isIrdaSupported() throws android.os.RemoteException;
	public boolean isSamsungTvAvailableInRoom(String roomId) throws android.os.RemoteException;
	public String sendRemocon(String roomId, String deviceTypeString, String keyString, int rotation, boolean isLongClick) throws android.os.RemoteException;
	public String sendUniversalRemocon(String roomId, String activityTypeString, String keyString, int rotation, boolean isLongClick) throws android.os.RemoteException;
	public String testCandidateCodeset(int candidateIndex, String keyString) throws android.os.RemoteException;
	/**
	 * May return null as well as an empty array, because the Parcel encodes a null array
	 * separately.
	 */
	public String[] requestSyncStartCloneView() throws android.os.RemoteException;
	public void requestSyncStopCloneView() throws android.os.RemoteException;
	public void enforceAKE() throws android.os.RemoteException;
	public boolean isDualViewSupportedOnMobile() throws android.os.RemoteException;
	public void initializeRemoconLibrary() throws android.os.RemoteException;
	public java.util.List<String> getBrandList(String countryCode, String deviceTypeString, boolean isTopBrands) throws android.os.RemoteException;
	public int getCandidateCodesetCount(String brandName) throws android.os.RemoteException;
	/**
	 * setting may be null and is delivered as null; across processes the service receives a copy
	 * built from the Parcel.
	 */
	public void saveRemoteControlSetting(String roomId, String deviceTypeString, RemoteControlSetting setting) throws android.os.RemoteException;
	public RemoteControlSetting getRemoteControlSetting(String roomId, String deviceTypeString) throws android.os.RemoteException;
	public boolean isRemoteControlUsable(String roomId) throws android.os.RemoteException;
	public boolean isRemoteControlSetuped(String roomId) throws android.os.RemoteException;
	public void deleteAllRemoteControlSetting(String roomId) throws android.os.RemoteException;
	public void deleteRemoteControlSetting(String roomId, String deviceTypeString) throws android.os.RemoteException;
	public void saveLastRemoteControlStatus(String roomId, String activityTypeString, String remoconModeString, String deviceTypeString) throws android.os.RemoteException;
	public void saveLastNotiRemoteControlStatus(String roomId, String activityTypeString) throws android.os.RemoteException;
	public RemoteControlContext getRemoteControlContext(String roomId) throws android.os.RemoteException;
	public RemoteControlContext getNotiRemoteControlContext(String roomId) throws android.os.RemoteException;
	public String getTvIpAddress() throws android.os.RemoteException;
	/**
	 * Returns an int produced by the implementation and copied unchanged through the reply.
	 */
	public int launchTvApp(String cpAppId, String requestMessage) throws android.os.RemoteException;
	public String getRunningAppOnTv() throws android.os.RemoteException;
	public boolean isDualViewSupportedOnTv() throws android.os.RemoteException;
	public java.util.List<RemoteControlSetting> getRemoteControlList(String roomId) throws android.os.RemoteException;
	public void savePreferenceAudioOutDevice(String roomId, String deviceTypeString) throws android.os.RemoteException;
	public String getPreferenceAudioOutDevice(String roomId) throws android.os.RemoteException;
	public boolean isSupportedCountry(String countryCode) throws android.os.RemoteException;
}
