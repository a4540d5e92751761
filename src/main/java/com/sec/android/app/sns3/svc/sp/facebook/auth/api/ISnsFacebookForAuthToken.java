/*
 * Binder interface with a single call, getAuthTokenNExpires, which returns a Map across processes.
 * Stub is the service side: it answers INTERFACE_TRANSACTION with the descriptor, and for the call
 * code it runs getAuthTokenNExpires and writes the map into the reply. Proxy is the client side
 * that asInterface returns for a remote binder; it writes the interface token, transacts, rethrows
 * any remote exception and reads the map back. Both sides must agree on DESCRIPTOR and on the
 * transaction code.
 */
package com.sec.android.app.sns3.svc.sp.facebook.auth.api;

import android.os.IInterface;

public interface ISnsFacebookForAuthToken extends IInterface
{


	public static abstract class Stub extends android.os.Binder implements com.sec.android.app.sns3.svc.sp.facebook.auth.api.ISnsFacebookForAuthToken
	{
		private static final java.lang.String DESCRIPTOR = "com.sec.android.app.sns3.svc.sp.facebook.auth.api.ISnsFacebookForAuthToken";

		/** Construct the stub at attach it to the interface. */
		public Stub()
		{
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Cast an IBinder object into an
		 * com.sec.android.app.sns3.svc.sp.facebook.auth.api.ISnsFacebookForAuthToken interface,
		 * generating a proxy if needed.
		 */
		public static com.sec.android.app.sns3.svc.sp.facebook.auth.api.ISnsFacebookForAuthToken asInterface(android.os.IBinder obj)
		{
			if ((obj==null)) {
				return null;
			}
			// queryLocalInterface returns the stub itself when the binder lives in this process,
			// so local callers skip the parcel round trip.
			android.os.IInterface iin = (android.os.IInterface)obj.queryLocalInterface(DESCRIPTOR);
			if (((iin!=null)&&(iin instanceof com.sec.android.app.sns3.svc.sp.facebook.auth.api.ISnsFacebookForAuthToken))) {
				return ((com.sec.android.app.sns3.svc.sp.facebook.auth.api.ISnsFacebookForAuthToken)iin);
			}
			return new com.sec.android.app.sns3.svc.sp.facebook.auth.api.ISnsFacebookForAuthToken.Stub.Proxy(obj);
		}

		@Override public android.os.IBinder asBinder()
		{
			return this;
		}

		@Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
		{
			switch (code)
			{
				case INTERFACE_TRANSACTION:
				{
					reply.writeString(DESCRIPTOR);
					return true;
				}
				case TRANSACTION_getAuthTokenNExpires:
				{
					// Checks the token written by the proxy's writeInterfaceToken; a caller that
					// wrote a different descriptor gets a SecurityException.
					data.enforceInterface(DESCRIPTOR);
					java.util.Map _result = this.getAuthTokenNExpires();
					reply.writeNoException();
					reply.writeMap(_result);
					return true;
				}
			}
			// Codes not handled here fall through to Binder.onTransact, which returns false for
			// unknown ones.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements com.sec.android.app.sns3.svc.sp.facebook.auth.api.ISnsFacebookForAuthToken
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

			public java.lang.String getInterfaceDescriptor()
			{
				return DESCRIPTOR;
			}

			@Override public java.util.Map getAuthTokenNExpires() throws android.os.RemoteException
			{
				android.os.Parcel _data = android.os.Parcel.obtain();
				android.os.Parcel _reply = android.os.Parcel.obtain();
				java.util.Map _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getAuthTokenNExpires, _data, _reply, 0);
					// Rethrows an exception that the service side wrote in place of
					// writeNoException.
					_reply.readException();
					java.lang.ClassLoader cl = (java.lang.ClassLoader)this.getClass().getClassLoader();
					// The class loader of this class is used to rebuild any non-framework values
					// stored in the map.
					_result = _reply.readHashMap(cl);
				}
				finally {
					// Both parcels come from a pool, so they are recycled in finally, even when
					// transact throws.
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}
		/**
		 * The code of the first and only method; the stub and the proxy read the same constant, so
		 * they cannot disagree.
		 */
		static final int TRANSACTION_getAuthTokenNExpires = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
	}
	public java.util.Map getAuthTokenNExpires() throws android.os.RemoteException;
}
