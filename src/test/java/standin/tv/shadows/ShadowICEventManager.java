// Robolectric shadow giving ICEventManager's native methods (libJNI_MetMW) their stand-in, IvyStandIn.
package standin.tv.shadows;

import com.sec.android.jni.met.ivy.ICEventManager;
import com.sec.android.jni.met.ivy.PCHandler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.tv.IvyStandIn;

@Implements(ICEventManager.class)
public class ShadowICEventManager {

	@Implementation
	protected void SubscribeEvents(PCHandler handler) {
		// The handler is registered in IvyStandIn's static state, which every ICEventManager
		// instance shares.
		IvyStandIn.subscribeEvents(handler);
	}

	@Implementation
	protected void UnSubscribeEvents(PCHandler handler) {
		// Removal goes by the same handler object that was subscribed.
		IvyStandIn.unSubscribeEvents(handler);
	}
}
