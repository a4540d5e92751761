// Stand-in for the vendor framework's android.os.ITvOutService (the "tvoutservice" binder of
// phones with HDMI/TV-out). TVOutRestriction gets it through Stub.asInterface and finds the
// suspend, resume and is-suspended calls by name through reflection.
package android.os;

public interface ITvOutService extends IInterface {

	void TvoutSuspend(String message) throws RemoteException;

	void TvoutResume() throws RemoteException;

	boolean TvoutHDMIIsSuspended() throws RemoteException;

	public static abstract class Stub extends Binder implements ITvOutService {
		private static final String DESCRIPTOR = "android.os.ITvOutService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * The service exists only as a local binder here; any other binder (or none) gives null.
		 */
		public static ITvOutService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			// A binder without a local ITvOutService gives null in this stub, whereas an
			// AIDL-generated Stub wraps such a binder in a Proxy.
			return (iin instanceof ITvOutService) ? (ITvOutService) iin : null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
