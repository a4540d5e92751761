/*
 * Written as the aidl tool would generate it from IDownload.aidl:
 *   long requestDownload(in DownloadInfo info, boolean addQueue);
 *   void cancelDownload(in DownloadInfo info, int cause);
 *   void cancelAllDownload();
 *   boolean isExistRunningThread();
 *   void removeRequestQueque(int product_id, String attrCode);
 *   void removeRequestAllQueque();
 *   boolean hasDownloadQueue(int product_id, String attrCode);
 *   void requestDrmLicense(String filePath, int currentProgress);
 *   String getDownloadAttrTypeCode(int product_id);
 *   DownloadInfo getDownloadingProductInfo();
 *   int getDownloadingProductId();
 *   String getDownloadingProductVideoAttrTypeCode();
 *   long getDownloadedFileLength();
 *   void chagePopupHandling(int state);
 */
package com.samsung.videohub.download;

/**
 * Defines a binder contract for a download service, so another component, possibly in another
 * process, can queue, cancel and inspect downloads and ask for a DRM license. A caller turns an
 * IBinder into an IDownload through Stub.asInterface. That returns either the service object
 * itself or a Proxy that writes the descriptor and arguments into a Parcel, sends it under a
 * numbered transaction code, then reads back an exception header and the result. On the service
 * side, Stub.onTransact reads the same fields in the same order, calls the matching abstract
 * method on the subclass and writes the reply. The two sides agree only through the descriptor,
 * the TRANSACTION_ numbers and the field order, so all three must change together.
 */
public interface IDownload extends android.os.IInterface {

	/**
	 * Base class the service subclasses; as a Binder, an instance can be returned from a bound
	 * service and receives incoming calls through onTransact.
	 */
	public static abstract class Stub extends android.os.Binder implements IDownload {
		/**
		 * Identity string written at the head of every request and checked by enforceInterface; it
		 * also keys the local lookup in asInterface, so changing it breaks both proxies and
		 * same-process callers.
		 */
		private static final java.lang.String DESCRIPTOR = "com.samsung.videohub.download.IDownload";

		public Stub() {
			// Registers this object under DESCRIPTOR so queryLocalInterface can hand it back
			// directly when caller and service share a process, skipping all parceling.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Converts a binder received from a service connection into this interface; a null binder
		 * yields null rather than a proxy.
		 */
		public static IDownload asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// A local Stub is returned as is, so calls reach the implementation as plain Java
			// calls and DownloadInfo arguments arrive as the caller's own references, not rebuilt
			// from a Parcel.
			if (((iin != null) && (iin instanceof IDownload))) {
				return ((IDownload) iin);
			}
			// Any other binder lives elsewhere, so calls are wrapped in a Proxy that marshals
			// them.
			return new IDownload.Stub.Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
			switch (code) {
			// Answers the framework's request for the interface name; no token check is done for
			// this code.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_requestDownload: {
				// Throws SecurityException if the token the Proxy wrote names a different
				// interface; the same check opens every case below and must run before any
				// argument is read.
				data.enforceInterface(DESCRIPTOR);
				DownloadInfo _arg0;
				// A leading int says whether a DownloadInfo follows: 0 means the caller passed
				// null, anything else means its fields come next and are rebuilt through CREATOR.
				if ((0 != data.readInt())) {
					_arg0 = DownloadInfo.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				// Booleans travel as ints, and any nonzero value reads as true.
				boolean _arg1 = (0 != data.readInt());
				long _result = this.requestDownload(_arg0, _arg1);
				// The no-exception header must be written before the result, because the Proxy's
				// readException consumes it before reading the long.
				reply.writeNoException();
				reply.writeLong(_result);
				return true;
			}
			case TRANSACTION_cancelDownload: {
				data.enforceInterface(DESCRIPTOR);
				DownloadInfo _arg0;
				if ((0 != data.readInt())) {
					_arg0 = DownloadInfo.CREATOR.createFromParcel(data);
				} else {
					_arg0 = null;
				}
				// cause is passed through unchanged; its meaning belongs to the implementation.
				int _arg1 = data.readInt();
				this.cancelDownload(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_cancelAllDownload: {
				data.enforceInterface(DESCRIPTOR);
				this.cancelAllDownload();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_isExistRunningThread: {
				data.enforceInterface(DESCRIPTOR);
				boolean _result = this.isExistRunningThread();
				reply.writeNoException();
				// Encoded as 1 or 0, which the Proxy decodes with a nonzero test.
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			case TRANSACTION_removeRequestQueque: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0 = data.readInt();
				// A null attrCode written by the caller reads back as null, so the implementation
				// must accept it.
				java.lang.String _arg1 = data.readString();
				this.removeRequestQueque(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_removeRequestAllQueque: {
				data.enforceInterface(DESCRIPTOR);
				this.removeRequestAllQueque();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_hasDownloadQueue: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0 = data.readInt();
				// Same int-then-string layout as removeRequestQueque, read in the order the Proxy
				// wrote it.
				java.lang.String _arg1 = data.readString();
				boolean _result = this.hasDownloadQueue(_arg0, _arg1);
				reply.writeNoException();
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			case TRANSACTION_requestDrmLicense: {
				data.enforceInterface(DESCRIPTOR);
				// filePath may likewise arrive null; it precedes currentProgress on the wire.
				java.lang.String _arg0 = data.readString();
				int _arg1 = data.readInt();
				this.requestDrmLicense(_arg0, _arg1);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getDownloadAttrTypeCode: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0 = data.readInt();
				java.lang.String _result = this.getDownloadAttrTypeCode(_arg0);
				reply.writeNoException();
				// A null result is written as such and reaches the caller as null.
				reply.writeString(_result);
				return true;
			}
			case TRANSACTION_getDownloadingProductInfo: {
				data.enforceInterface(DESCRIPTOR);
				DownloadInfo _result = this.getDownloadingProductInfo();
				reply.writeNoException();
				// Mirrors the argument encoding: 1 followed by the object's fields, or a lone 0 so
				// the Proxy returns null when the implementation does.
				if ((_result != null)) {
					reply.writeInt(1);
					// PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value when it
					// writes itself.
					_result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			case TRANSACTION_getDownloadingProductId: {
				data.enforceInterface(DESCRIPTOR);
				int _result = this.getDownloadingProductId();
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_getDownloadingProductVideoAttrTypeCode: {
				data.enforceInterface(DESCRIPTOR);
				java.lang.String _result = this.getDownloadingProductVideoAttrTypeCode();
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
			case TRANSACTION_getDownloadedFileLength: {
				data.enforceInterface(DESCRIPTOR);
				long _result = this.getDownloadedFileLength();
				reply.writeNoException();
				reply.writeLong(_result);
				return true;
			}
			case TRANSACTION_chagePopupHandling: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0 = data.readInt();
				this.chagePopupHandling(_arg0);
				reply.writeNoException();
				return true;
			}
			}
			// Codes not matched above, including ones from a client with a different numbering,
			// fall to Binder's default handling, which returns false for unknown codes.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Client side used across processes; its only state is the remote binder, and each call
		 * builds its own Parcels.
		 */
		private static class Proxy implements IDownload {
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder() {
				// Returns the remote binder rather than this object, so the same binder can be
				// passed on or watched with linkToDeath.
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public long requestDownload(DownloadInfo info, boolean addQueue) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				long _result;
				try {
					// Must be written first, because onTransact runs enforceInterface before
					// reading any argument.
					_data.writeInterfaceToken(DESCRIPTOR);
					// Null info is sent as a single 0; otherwise 1 followed by its fields written
					// with flags 0.
					if ((info != null)) {
						_data.writeInt(1);
						info.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					_data.writeInt(((addQueue) ? (1) : (0)));
					// Flag 0 makes the call synchronous: this thread blocks until the service
					// replies, and a dead service surfaces as a RemoteException.
					mRemote.transact(Stub.TRANSACTION_requestDownload, _data, _reply, 0);
					// Rethrows any exception the service reported; the result is read only
					// afterwards, in the order the Stub wrote it.
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void cancelDownload(DownloadInfo info, int cause) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if ((info != null)) {
						_data.writeInt(1);
						info.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					// Written after the info marker and fields, where the Stub reads it.
					_data.writeInt(cause);
					mRemote.transact(Stub.TRANSACTION_cancelDownload, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void cancelAllDownload() throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Carries only the token; the reply holds only the exception header.
					mRemote.transact(Stub.TRANSACTION_cancelAllDownload, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public boolean isExistRunningThread() throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_isExistRunningThread, _data, _reply, 0);
					_reply.readException();
					// Any nonzero int is true, matching the Stub's 1 or 0 encoding.
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void removeRequestQueque(int product_id, java.lang.String attrCode) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// product_id then attrCode, the order onTransact reads them; a null attrCode
					// is carried as null.
					_data.writeInt(product_id);
					_data.writeString(attrCode);
					mRemote.transact(Stub.TRANSACTION_removeRequestQueque, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void removeRequestAllQueque() throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Carries only the token, like cancelAllDownload.
					mRemote.transact(Stub.TRANSACTION_removeRequestAllQueque, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public boolean hasDownloadQueue(int product_id, java.lang.String attrCode) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Same layout as removeRequestQueque, but the reply also carries a boolean as
					// an int.
					_data.writeInt(product_id);
					_data.writeString(attrCode);
					mRemote.transact(Stub.TRANSACTION_hasDownloadQueue, _data, _reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void requestDrmLicense(java.lang.String filePath, int currentProgress) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// filePath before currentProgress; swapping these writes would make the Stub's
					// reads fail or misread.
					_data.writeString(filePath);
					_data.writeInt(currentProgress);
					mRemote.transact(Stub.TRANSACTION_requestDrmLicense, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public java.lang.String getDownloadAttrTypeCode(int product_id) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				java.lang.String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(product_id);
					mRemote.transact(Stub.TRANSACTION_getDownloadAttrTypeCode, _data, _reply, 0);
					_reply.readException();
					// May be null if the service returned null.
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public DownloadInfo getDownloadingProductInfo() throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				DownloadInfo _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getDownloadingProductInfo, _data, _reply, 0);
					_reply.readException();
					// Reads the presence marker the Stub wrote; 0 gives null, so callers must
					// handle a missing DownloadInfo.
					if ((0 != _reply.readInt())) {
						_result = DownloadInfo.CREATOR.createFromParcel(_reply);
					} else {
						_result = null;
					}
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int getDownloadingProductId() throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getDownloadingProductId, _data, _reply, 0);
					_reply.readException();
					// The int is returned as sent; no value is reserved here for the case where
					// nothing is downloading.
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public java.lang.String getDownloadingProductVideoAttrTypeCode() throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				java.lang.String _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getDownloadingProductVideoAttrTypeCode, _data, _reply, 0);
					_reply.readException();
					// May be null, as with getDownloadAttrTypeCode.
					_result = _reply.readString();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public long getDownloadedFileLength() throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				long _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getDownloadedFileLength, _data, _reply, 0);
					_reply.readException();
					// Read as a 64-bit value to match writeLong on the Stub side.
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void chagePopupHandling(int state) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// state is passed through unchanged; its values are defined by the
					// implementation.
					_data.writeInt(state);
					mRemote.transact(Stub.TRANSACTION_chagePopupHandling, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}

		/**
		 * Codes run from FIRST_CALL_TRANSACTION in declaration order; inserting or reordering an
		 * entry shifts every later code, so a client and service built from different lists would
		 * call the wrong method.
		 */
		static final int TRANSACTION_requestDownload = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_cancelDownload = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_cancelAllDownload = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_isExistRunningThread = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_removeRequestQueque = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_removeRequestAllQueque = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_hasDownloadQueue = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_requestDrmLicense = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_getDownloadAttrTypeCode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_getDownloadingProductInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
		static final int TRANSACTION_getDownloadingProductId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
		static final int TRANSACTION_getDownloadingProductVideoAttrTypeCode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
		static final int TRANSACTION_getDownloadedFileLength = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
		static final int TRANSACTION_chagePopupHandling = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
	}

	/**
	 * Through a Proxy every method here can throw RemoteException when the service dies or the
	 * transaction fails; the returned long's meaning is the implementation's.
	 */
	public long requestDownload(DownloadInfo info, boolean addQueue) throws android.os.RemoteException;

	/**
	 * info may be null; the Stub passes null through rather than rejecting it.
	 */
	public void cancelDownload(DownloadInfo info, int cause) throws android.os.RemoteException;

	public void cancelAllDownload() throws android.os.RemoteException;

	public boolean isExistRunningThread() throws android.os.RemoteException;

	/**
	 * Takes the same (product_id, attrCode) pair as hasDownloadQueue, with attrCode possibly null.
	 */
	public void removeRequestQueque(int product_id, java.lang.String attrCode) throws android.os.RemoteException;

	public void removeRequestAllQueque() throws android.os.RemoteException;

	public boolean hasDownloadQueue(int product_id, java.lang.String attrCode) throws android.os.RemoteException;

	public void requestDrmLicense(java.lang.String filePath, int currentProgress) throws android.os.RemoteException;

	public java.lang.String getDownloadAttrTypeCode(int product_id) throws android.os.RemoteException;

	/**
	 * May return null; across processes the null travels as a 0 marker.
	 */
	public DownloadInfo getDownloadingProductInfo() throws android.os.RemoteException;

	public int getDownloadingProductId() throws android.os.RemoteException;

	public java.lang.String getDownloadingProductVideoAttrTypeCode() throws android.os.RemoteException;

	public long getDownloadedFileLength() throws android.os.RemoteException;

	public void chagePopupHandling(int state) throws android.os.RemoteException;
}
