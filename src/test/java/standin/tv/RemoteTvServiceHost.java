// Test-side host for RemoteTvService: Robolectric does not create a service on bindService, so this
// creates it as the system would on the app's bind and hands its binder to the app's binding
// (RemoteTvServiceHelper binds with the implicit action IRemoteTvService's class name).
package standin.tv;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.sec.msc.android.yosemite.service.remotetv.IRemoteTvService;
import com.sec.msc.android.yosemite.service.remotetv.RemoteTvService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class RemoteTvServiceHost {

	/** Makes the app's bind to IRemoteTvService reach a created RemoteTvService. */
	public static RemoteTvService host() {
		Application app = RuntimeEnvironment.getApplication();
		// The action is the interface's class name, which matches the implicit bind the app makes.
		Intent intent = new Intent(IRemoteTvService.class.getName());
		// create() runs the service's onCreate, as the system would do before binding.
		RemoteTvService service = Robolectric.buildService(RemoteTvService.class, intent).create().get();
		// The binder from the service's own onBind is registered for this intent, so the app's
		// bindService receives it along with a component name for RemoteTvService. Each call
		// creates another service and registers a new binder, which is why TvTestSupport calls
		// this only while the app is unbound.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(app, RemoteTvService.class), service.onBind(intent));
		// Returned so that a test can reach the running service.
		return service;
	}
}
