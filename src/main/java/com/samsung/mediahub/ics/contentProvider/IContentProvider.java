/*
 * Written as the aidl tool would generate it from IContentProvider.aidl:
 *   long getNewRequestId();
 *   long sendMessage(int messageId, in Bundle data);
 *   void cancelSendMessage(long requestId);
 *   long requestImage(long requestId, int imageSize);
 *   void cancelRequestImage(long requestId);
 *   boolean requestUMSCheck(boolean isNetwork);
 *   boolean isNetworkConnected();
 */
package com.samsung.mediahub.ics.contentProvider;

/**
 * A Binder interface whose Stub side serves calls in the owning process and whose Proxy side
 * marshals calls from a client. Each method maps to one transaction code.
 */
public interface IContentProvider extends android.os.IInterface {

	/**
	 * Implementations extend Stub and supply the seven methods. The constructor registers this
	 * object under DESCRIPTOR, so a caller in the same process gets it back directly from
	 * asInterface.
	 */
	public static abstract class Stub extends android.os.Binder implements IContentProvider {
		private static final java.lang.String DESCRIPTOR = "com.samsung.mediahub.ics.contentProvider.IContentProvider";

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder. Returns the local object itself when the binder lives in
		 * this process, and otherwise a Proxy that turns every call into a transaction.
		 */
		public static IContentProvider asInterface(android.os.IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IContentProvider))) {
				return ((IContentProvider) iin);
			}
			return new IContentProvider.Stub.Proxy(obj);
		}

		@Override
		public android.os.IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
			switch (code) {
			// Answers the framework's descriptor query without checking an interface token.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_getNewRequestId: {
				// Throws when the parcel's token is not DESCRIPTOR, so a parcel written for
				// another interface never reaches these methods.
				data.enforceInterface(DESCRIPTOR);
				long _result = this.getNewRequestId();
				reply.writeNoException();
				reply.writeLong(_result);
				return true;
			}
			case TRANSACTION_sendMessage: {
				data.enforceInterface(DESCRIPTOR);
				int _arg0 = data.readInt();
				android.os.Bundle _arg1;
				// A leading int says whether a Bundle follows: 0 means null, and any other value
				// means a Bundle is read. This must match the 1 or 0 that Proxy.sendMessage
				// writes.
				if ((0 != data.readInt())) {
					_arg1 = android.os.Bundle.CREATOR.createFromParcel(data);
				} else {
					_arg1 = null;
				}
				long _result = this.sendMessage(_arg0, _arg1);
				reply.writeNoException();
				reply.writeLong(_result);
				return true;
			}
			case TRANSACTION_cancelSendMessage: {
				data.enforceInterface(DESCRIPTOR);
				long _arg0 = data.readLong();
				this.cancelSendMessage(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_requestImage: {
				data.enforceInterface(DESCRIPTOR);
				long _arg0 = data.readLong();
				int _arg1 = data.readInt();
				long _result = this.requestImage(_arg0, _arg1);
				reply.writeNoException();
				reply.writeLong(_result);
				return true;
			}
			case TRANSACTION_cancelRequestImage: {
				data.enforceInterface(DESCRIPTOR);
				long _arg0 = data.readLong();
				this.cancelRequestImage(_arg0);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_requestUMSCheck: {
				data.enforceInterface(DESCRIPTOR);
				// Booleans cross as ints, and any non-zero value is true.
				boolean _arg0 = (0 != data.readInt());
				boolean _result = this.requestUMSCheck(_arg0);
				reply.writeNoException();
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			case TRANSACTION_isNetworkConnected: {
				data.enforceInterface(DESCRIPTOR);
				boolean _result = this.isNetworkConnected();
				reply.writeNoException();
				reply.writeInt(((_result) ? (1) : (0)));
				return true;
			}
			}
			// Codes not listed here go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * The client side writes the token and the arguments in the exact order onTransact reads
		 * them. It then reads the reply in the order onTransact writes it.
		 */
		private static class Proxy implements IContentProvider {
			private android.os.IBinder mRemote;

			Proxy(android.os.IBinder remote) {
				mRemote = remote;
			}

			@Override
			public android.os.IBinder asBinder() {
				return mRemote;
			}

			public java.lang.String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public long getNewRequestId() throws android.os.RemoteException {
				// Parcels come from a pool and are recycled in finally, also when transact or
				// readException throws.
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				long _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getNewRequestId, _data, _reply, 0);
					// Rethrows an exception that the remote side wrote in place of
					// writeNoException, before any result is read.
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public long sendMessage(int messageId, android.os.Bundle data) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				long _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeInt(messageId);
					// The 1 or 0 flag lets a null Bundle cross; the Stub turns 0 back into null.
					if ((data != null)) {
						_data.writeInt(1);
						data.writeToParcel(_data, 0);
					} else {
						_data.writeInt(0);
					}
					mRemote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void cancelSendMessage(long requestId) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(requestId);
					mRemote.transact(Stub.TRANSACTION_cancelSendMessage, _data, _reply, 0);
					// Void calls still read the reply, so a remote exception reaches the caller.
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public long requestImage(long requestId, int imageSize) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				long _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(requestId);
					_data.writeInt(imageSize);
					mRemote.transact(Stub.TRANSACTION_requestImage, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void cancelRequestImage(long requestId) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(requestId);
					mRemote.transact(Stub.TRANSACTION_cancelRequestImage, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public boolean requestUMSCheck(boolean isNetwork) throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Sent as 1 or 0 and read back as non-zero on the Stub side.
					_data.writeInt(((isNetwork) ? (1) : (0)));
					mRemote.transact(Stub.TRANSACTION_requestUMSCheck, _data, _reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public boolean isNetworkConnected() throws android.os.RemoteException {
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				boolean _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_isNetworkConnected, _data, _reply, 0);
					_reply.readException();
					_result = (0 != _reply.readInt());
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}

		/**
		 * Each code is FIRST_CALL_TRANSACTION plus the method's position. Both processes must
		 * agree on these numbers, so inserting or reordering a method changes what every code
		 * means.
		 */
		static final int TRANSACTION_getNewRequestId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_sendMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_cancelSendMessage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_requestImage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_cancelRequestImage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_requestUMSCheck = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_isNetworkConnected = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
	}

	/**
	 * Like every method here, it throws RemoteException when the call cannot reach the other
	 * process.
	 */
	public long getNewRequestId() throws android.os.RemoteException;

	public long sendMessage(int messageId, android.os.Bundle data) throws android.os.RemoteException;

	public void cancelSendMessage(long requestId) throws android.os.RemoteException;

	public long requestImage(long requestId, int imageSize) throws android.os.RemoteException;

	public void cancelRequestImage(long requestId) throws android.os.RemoteException;

	public boolean requestUMSCheck(boolean isNetwork) throws android.os.RemoteException;

	public boolean isNetworkConnected() throws android.os.RemoteException;
}
