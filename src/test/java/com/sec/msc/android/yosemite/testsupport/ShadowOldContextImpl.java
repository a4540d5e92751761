/*
 * Replaces two ContextImpl behaviours. validateServiceIntent keeps Robolectric's check against
 * implicit service intents only when the target SDK is 21 or later. bindService handles a
 * component registered through createOnBind once. On the main looper it builds the service,
 * registers its binder with the application shadow and creates it, then lets the normal bind
 * connect. Later binds, and binds of all other services, go straight to Robolectric's own bind.
 */
package com.sec.msc.android.yosemite.testsupport;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host behaviour of the Android versions the app targets: before SDK 21 a service could be bound
 * with an implicit intent, which Robolectric refuses whatever the target. And the system creates
 * a service when the app first binds it; Robolectric creates none, so the services named with
 * createOnBind are created here on their first bind.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ShadowOldContextImpl extends ShadowContextImpl {
	/**
	 * Keyed by class name; static, so a registration lasts until that class is first bound, even
	 * across tests.
	 */
	private static final Map<String, Class<? extends Service>> sCreateOnBind = new HashMap<String, Class<? extends Service>>();

	/** The service is created, and its binder handed out, when the app first binds it. */
	public static void createOnBind(Class<? extends Service> type) {
		// Registering the same class again just replaces its entry.
		sCreateOnBind.put(type.getName(), type);
	}

	@Override
	protected void validateServiceIntent(Intent service) {
		// With a target of 21 or higher the app gets Robolectric's check unchanged.
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= 21) {
			super.validateServiceIntent(service);
		}
	}

	@Implementation
	@Override
	protected boolean bindService(final Intent service, final ServiceConnection conn, final int flags) {
		// remove, not get: only the first bind builds the service, and an implicit intent, with no
		// component, always takes the normal path.
		final Class<? extends Service> type = service.getComponent() == null ? null : sCreateOnBind.remove(service.getComponent().getClassName());
		if (type == null) {
			return super.bindService(service, conn, flags);
		}
		// made on the main thread (its handlers run there), whichever thread binds; connected after
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				ServiceController<? extends Service> controller = Robolectric.buildService(type, service);
				// Registering the binder before the bind below is what makes Robolectric hand this
				// binder to conn.
				shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(service,
						new ComponentName(RuntimeEnvironment.getApplication(), type), controller.get().onBind(service));
				controller.create();
				ShadowOldContextImpl.super.bindService(service, conn, flags);
			}
		});
		// Returns true before the service exists; conn is called back only once the main looper
		// runs the posted task, so callers must turn the looper, as waitFor does.
		return true;
	}
}
