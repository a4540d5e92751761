// Stand-in for the push service's data log collector AIDL (com.sec.spp.push.dlc.api.IDlcService),
// written as an AIDL-generated interface with the one call the app makes.
package com.sec.spp.push.dlc.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDlcService extends IInterface {

	int requestSend(String category, String svcCode, long timestamp, String activity, String deviceId, String userId,
			String appVersion, String body) throws RemoteException;

	public static abstract class Stub extends Binder implements IDlcService {
		private static final String DESCRIPTOR = "com.sec.spp.push.dlc.api.IDlcService";
		static final int TRANSACTION_requestSend = IBinder.FIRST_CALL_TRANSACTION;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IDlcService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof IDlcService) {
				return (IDlcService) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			if (code == TRANSACTION_requestSend) {
				data.enforceInterface(DESCRIPTOR);
				int result = requestSend(data.readString(), data.readString(), data.readLong(), data.readString(),
						data.readString(), data.readString(), data.readString(), data.readString());
				reply.writeNoException();
				reply.writeInt(result);
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IDlcService {
			private final IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public int requestSend(String category, String svcCode, long timestamp, String activity, String deviceId,
					String userId, String appVersion, String body) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(category);
					data.writeString(svcCode);
					data.writeLong(timestamp);
					data.writeString(activity);
					data.writeString(deviceId);
					data.writeString(userId);
					data.writeString(appVersion);
					data.writeString(body);
					mRemote.transact(TRANSACTION_requestSend, data, reply, 0);
					reply.readException();
					return reply.readInt();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
