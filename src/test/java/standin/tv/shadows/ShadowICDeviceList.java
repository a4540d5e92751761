// Robolectric shadow giving ICDeviceList's native methods (libJNI_MetMW) their stand-in, IvyStandIn.
package standin.tv.shadows;

import com.sec.android.jni.met.ivy.ICCallType;
import com.sec.android.jni.met.ivy.ICDeviceList;
import com.sec.android.jni.met.ivy.ICIvyError;
import com.sec.android.jni.met.ivy.IvyDevice;

import java.util.Vector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.tv.IvyStandIn;

@Implements(ICDeviceList.class)
public class ShadowICDeviceList {

	@Implementation
	protected boolean ConnectDevice(IvyDevice device, ICIvyError error, ICCallType callType) {
		// callType is ignored in every method here; the device and error objects go to IvyStandIn
		// unchanged.
		return IvyStandIn.connectDevice(device, error);
	}

	@Implementation
	protected boolean DisconnectDevice(ICIvyError error, ICCallType callType) {
		// No device is named, so IvyStandIn's shared state decides what gets disconnected.
		return IvyStandIn.disconnectDevice(error);
	}

	@Implementation
	protected boolean IsPairedDeviceConnected(ICCallType callType) {
		// Answered from IvyStandIn's static state, which every ICDeviceList shares.
		return IvyStandIn.isPairedDeviceConnected();
	}

	@Implementation
	protected boolean GetAvailableActions(Vector<String> actions, ICIvyError error, ICCallType callType) {
		// The caller's actions vector is handed to IvyStandIn as it is.
		return IvyStandIn.getAvailableActions(actions, error);
	}
}
