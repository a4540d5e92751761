// Robolectric shadow giving ICDeviceCommonControl's native methods (libJNI_MetMW) their stand-in,
// IvyStandIn.
package standin.tv.shadows;

import com.sec.android.jni.met.ivy.ICCallType;
import com.sec.android.jni.met.ivy.ICDeviceCommonControl;
import com.sec.android.jni.met.ivy.ICIvyError;
import com.sec.android.jni.met.ivy.IvySource;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.tv.IvyStandIn;

@Implements(ICDeviceCommonControl.class)
public class ShadowICDeviceCommonControl {

	@Implementation
	protected boolean GetSource(IvySource source, ICIvyError error, ICCallType callType) {
		// callType is dropped; the caller's source and error objects go to IvyStandIn's static
		// methods, so every instance shares one state.
		return IvyStandIn.getSource(source, error);
	}

	@Implementation
	protected boolean SetSource(IvySource source, ICIvyError error, ICCallType callType) {
		// Same routing as GetSource; the boolean returned is IvyStandIn's result.
		return IvyStandIn.setSource(source, error);
	}
}
