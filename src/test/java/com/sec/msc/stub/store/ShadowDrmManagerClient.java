/*
 * Stand-in for the framework's android.drm.DrmManagerClient with the device's PlayReady plug-in:
 * a Robolectric shadow that hands every call to PlayReadyDevice (stubs/), which holds no licence,
 * and reports the refusal of a rights request to the client's error listener on the main looper,
 * as the framework does.
 * Register it with @Config(shadows = ShadowDrmManagerClient.class) or robolectric.properties.
 */
package com.sec.msc.stub.store;

import android.content.ContentValues;
import android.content.Context;
import android.drm.DrmErrorEvent;
import android.drm.DrmInfo;
import android.drm.DrmInfoRequest;
import android.drm.DrmManagerClient;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(DrmManagerClient.class)
public class ShadowDrmManagerClient {
	/**
	 * Robolectric injects the shadowed client here; it is handed back to the error listener so the
	 * app sees its own client.
	 */
	@RealObject
	private DrmManagerClient mReal;
	/**
	 * Only one listener is kept: a later set replaces it, and while it is null, refusals are
	 * dropped.
	 */
	private DrmManagerClient.OnErrorListener mErrorListener;

	/**
	 * Empty, so none of the framework constructor's work with the context runs.
	 */
	@Implementation
	protected void __constructor__(Context context) {
	}

	/** No rights are ever installed, so no event is sent. */
	@Implementation
	protected void setOnEventListener(DrmManagerClient.OnEventListener listener) {
	}

	@Implementation
	protected void setOnErrorListener(DrmManagerClient.OnErrorListener listener) {
		// Stored for acquireRights, which delivers its refusal to this listener.
		mErrorListener = listener;
	}

	@Implementation
	protected int checkRightsStatus(String path) {
		// The status for the path comes from PlayReadyDevice.
		return PlayReadyDevice.checkRightsStatus(path);
	}

	@Implementation
	protected int checkRightsStatus(String path, int action) {
		// The action argument is ignored, so both overloads give the same status for a path.
		return PlayReadyDevice.checkRightsStatus(path);
	}

	/** No licence, so no constraints. */
	@Implementation
	protected ContentValues getConstraints(String path, int action) {
		return null;
	}

	@Implementation
	protected int acquireRights(final DrmInfoRequest request) {
		// The path is read under the key "drm_path"; a request without that key passes null on.
		final String path = (String) request.get("drm_path");
		// The request runs on a new thread, so acquireRights returns at once and the outcome
		// arrives later, never as the return value.
		new Thread(new Runnable() {
			public void run() {
				final String refused = PlayReadyDevice.acquireRights(path);
				// The refusal is posted to the main looper, so in a test the listener runs only
				// when that looper is idled, as TvTestSupport.waitFor does.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (mErrorListener != null) {
							// The listener is read when the post runs, not when the request was
							// made. The event carries unique id 0, the rights-not-installed type
							// and the device's refusal text as its message.
							mErrorListener.onError(mReal, new DrmErrorEvent(0, DrmErrorEvent.TYPE_RIGHTS_NOT_INSTALLED, refused));
						}
					}
				});
			}
		}).start();
		// Always ERROR_NONE: the request is accepted, and failure is reported only through the
		// listener.
		return DrmManagerClient.ERROR_NONE;
	}

	/** There are no rights to remove. */
	@Implementation
	protected int removeRights(String path) {
		// Always fails, whatever the path.
		return DrmManagerClient.ERROR_UNKNOWN;
	}

	/** Domain join and leave: this device keeps no domain, so both succeed. */
	@Implementation
	protected int processDrmInfo(DrmInfo info) {
		return DrmManagerClient.ERROR_NONE;
	}

	/** Domain query: "1", a member in good standing. */
	@Implementation
	protected DrmInfo acquireDrmInfo(DrmInfoRequest request) {
		// The reply keeps the request's info type and MIME type; its data is the bytes of "1".
		return new DrmInfo(request.getInfoType(), "1".getBytes(), request.getMimeType());
	}

	/**
	 * Nothing is held, so there is nothing to release.
	 */
	@Implementation
	protected void release() {
	}
}
