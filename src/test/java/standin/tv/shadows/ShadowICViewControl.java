// Robolectric shadow giving ICViewControl's native methods (libJNI_MetMW) their stand-in, IvyStandIn.
package standin.tv.shadows;

import com.sec.android.jni.met.ivy.ICCallType;
import com.sec.android.jni.met.ivy.ICIvyError;
import com.sec.android.jni.met.ivy.ICViewConfig;
import com.sec.android.jni.met.ivy.ICViewControl;
import com.sec.android.jni.met.ivy.ViewMode;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.tv.IvyStandIn;

@Implements(ICViewControl.class)
public class ShadowICViewControl {

	@Implementation
	protected void SetViewMode(ViewMode viewMode) {
		// Passes the mode to IvyStandIn; no result comes back.
		IvyStandIn.setViewMode(viewMode);
	}

	@Implementation
	protected boolean StartCloneView(ICViewConfig config, ICIvyError error, ICCallType callType) {
		// callType is ignored here and in the other methods; config and error pass unchanged.
		return IvyStandIn.startCloneView(config, error);
	}

	@Implementation
	protected boolean StopCloneView(ICIvyError error, ICCallType callType) {
		return IvyStandIn.stopCloneView(error);
	}

	@Implementation
	protected boolean EnforceAKE(ICIvyError error, ICCallType callType) {
		// Same routing as above; the result is IvyStandIn's.
		return IvyStandIn.enforceAKE(error);
	}

	@Implementation
	protected static int GetTSPacketFilterPointer() {
		// Static; the int comes straight from IvyStandIn.
		return IvyStandIn.getTSPacketFilterPointer();
	}
}
