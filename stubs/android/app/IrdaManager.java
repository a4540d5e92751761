// Stand-in for the vendor framework's android.app.IrdaManager (the "irda" system service of phones
// with an IR blaster). The app only checks that the service exists; on a phone without one,
// getSystemService("irda") gives null.
package android.app;

public class IrdaManager {
	public IrdaManager() {
	}
}
