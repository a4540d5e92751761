// Robolectric shadow giving ICMBRControl's native methods (libJNI_MetMW) their stand-in, IvyStandIn.
package standin.tv.shadows;

import com.sec.android.jni.met.ivy.ICCallType;
import com.sec.android.jni.met.ivy.ICIvyError;
import com.sec.android.jni.met.ivy.ICMBRControl;
import com.sec.android.jni.met.ivy.ICMBRDeviceList;
import com.sec.android.jni.met.ivy.MBRIRKey;

import java.util.Vector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.tv.IvyStandIn;

@Implements(ICMBRControl.class)
public class ShadowICMBRControl {

	/**
	 * The raw Vector matches the real method's parameter; the annotation silences the raw-type
	 * warning.
	 */
	@SuppressWarnings("rawtypes")
	@Implementation
	protected boolean GetMBRDeviceList(Vector data, ICIvyError error, ICCallType callType) {
		// callType is dropped; data and error go to IvyStandIn.
		return IvyStandIn.getMBRDeviceList(data, error);
	}

	@Implementation
	protected boolean SendMBRIRKey(ICMBRDeviceList.MBRDeviceType type, String deviceId, MBRIRKey key, ICIvyError error, ICCallType callType) {
		// Device type, id and key pass to IvyStandIn unchanged, and callType is dropped.
		return IvyStandIn.sendMBRIRKey(type, deviceId, key, error);
	}
}
