// Robolectric shadow giving ICIvyManager's native methods (libJNI_MetMW) their stand-in, IvyStandIn.
package standin.tv.shadows;

import com.sec.android.jni.met.ivy.ICIvyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.tv.IvyStandIn;

@Implements(ICIvyManager.class)
public class ShadowICIvyManager {

	@Implementation
	protected static boolean InitializeIvyCore(String param) {
		// Static like the native method; param passes to IvyStandIn unchanged, and its boolean is
		// returned.
		return IvyStandIn.initializeIvyCore(param);
	}

	@Implementation
	protected static boolean DeInitializeIvyCore() {
		// Tear-down works the same way and returns IvyStandIn's result.
		return IvyStandIn.deInitializeIvyCore();
	}
}
