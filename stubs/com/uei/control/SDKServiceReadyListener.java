// Stand-in for the UEI QuickSet SDK (com.uei.control) on a phone with an IR blaster: only the
// members the app calls. Told once the SDK services are up.
package com.uei.control;

public interface SDKServiceReadyListener {
	void QSSetupIsReady(int result);
}
